package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "PaymentAccountUpdate", strict = false)
public final class PaymentAccountUpdateMessage extends Message {
	public PaymentAccountUpdateMessage() {}

	public PaymentAccountUpdateMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
