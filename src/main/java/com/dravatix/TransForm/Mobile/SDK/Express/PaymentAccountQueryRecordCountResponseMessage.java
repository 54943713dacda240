package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "PaymentAccountQueryRecordCountResponse", strict = false)
public final class PaymentAccountQueryRecordCountResponseMessage extends ResponseMessage {
}
