package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "PaymentAccountCreateWithTransIDResponse", strict = false)
public final class PaymentAccountCreateWithTransIDResponseMessage extends ResponseMessage {
}
