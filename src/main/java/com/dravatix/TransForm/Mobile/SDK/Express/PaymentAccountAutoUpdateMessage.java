package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "PaymentAccountAutoUpdate", strict = false)
public final class PaymentAccountAutoUpdateMessage extends Message {
	public PaymentAccountAutoUpdateMessage() {}

	public PaymentAccountAutoUpdateMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
