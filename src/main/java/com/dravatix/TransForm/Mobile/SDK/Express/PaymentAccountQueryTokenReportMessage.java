package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "PaymentAccountQueryTokenReport", strict = false)
public final class PaymentAccountQueryTokenReportMessage extends Message {
	public PaymentAccountQueryTokenReportMessage() {}

	public PaymentAccountQueryTokenReportMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
