package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "PaymentAccountCreate", strict = false)
public final class PaymentAccountCreateMessage extends Message {
	public PaymentAccountCreateMessage() {}

	public PaymentAccountCreateMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
