package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "TransactionSetupExpire", strict = false)
public final class TransactionSetupExpireMessage extends Message {
	public TransactionSetupExpireMessage() {}

	public TransactionSetupExpireMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
