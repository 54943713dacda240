package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "PaymentAccountAutoUpdateResponse", strict = false)
public final class PaymentAccountAutoUpdateResponseMessage extends ResponseMessage {
}
