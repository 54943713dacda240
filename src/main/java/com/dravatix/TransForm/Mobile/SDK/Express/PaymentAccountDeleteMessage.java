package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "PaymentAccountDelete", strict = false)
public final class PaymentAccountDeleteMessage extends Message {
	public PaymentAccountDeleteMessage() {}

	public PaymentAccountDeleteMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
