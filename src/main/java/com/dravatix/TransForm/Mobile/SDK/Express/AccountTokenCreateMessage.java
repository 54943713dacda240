package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "AccountTokenCreate", strict = false)
public final class AccountTokenCreateMessage extends Message {
	public AccountTokenCreateMessage() {}

	public AccountTokenCreateMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
