package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "PaymentAccountQueryTokenReportResponse", strict = false)
public final class PaymentAccountQueryTokenReportResponseMessage extends ResponseMessage {
}
