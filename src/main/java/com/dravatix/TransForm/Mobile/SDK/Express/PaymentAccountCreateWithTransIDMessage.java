package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "PaymentAccountCreateWithTransID", strict = false)
public final class PaymentAccountCreateWithTransIDMessage extends Message {
	public PaymentAccountCreateWithTransIDMessage() {}

	public PaymentAccountCreateWithTransIDMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
