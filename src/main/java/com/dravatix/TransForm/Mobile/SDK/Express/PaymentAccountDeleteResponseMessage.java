package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "PaymentAccountDeleteResponse", strict = false)
public final class PaymentAccountDeleteResponseMessage extends ResponseMessage {
}
