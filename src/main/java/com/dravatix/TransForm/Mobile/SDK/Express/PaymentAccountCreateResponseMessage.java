package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "PaymentAccountCreateResponse", strict = false)
public final class PaymentAccountCreateResponseMessage extends ResponseMessage {
}
