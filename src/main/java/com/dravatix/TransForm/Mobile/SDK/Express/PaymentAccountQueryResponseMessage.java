package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "PaymentAccountQueryResponse", strict = false)
public final class PaymentAccountQueryResponseMessage extends ResponseMessage {
}
