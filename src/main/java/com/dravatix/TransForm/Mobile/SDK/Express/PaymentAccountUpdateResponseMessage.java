package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "PaymentAccountUpdateResponse", strict = false)
public final class PaymentAccountUpdateResponseMessage extends ResponseMessage {
}
