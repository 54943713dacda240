package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "PaymentAccountQueryRecordCount", strict = false)
public final class PaymentAccountQueryRecordCountMessage extends Message {
	public PaymentAccountQueryRecordCountMessage() {}

	public PaymentAccountQueryRecordCountMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
