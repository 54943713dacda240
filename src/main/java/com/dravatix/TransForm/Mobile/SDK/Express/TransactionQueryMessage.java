package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "TransactionQuery", strict = false)
public final class TransactionQueryMessage extends Message {
	public TransactionQueryMessage() {}

	public TransactionQueryMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
