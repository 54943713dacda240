package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "PaymentAccountQuery", strict = false)
public final class PaymentAccountQueryMessage extends Message {
	public PaymentAccountQueryMessage() {}

	public PaymentAccountQueryMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
