package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "TransactionSetup", strict = false)
public final class TransactionSetupMessage extends Message {
	public TransactionSetupMessage() {}

	public TransactionSetupMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
