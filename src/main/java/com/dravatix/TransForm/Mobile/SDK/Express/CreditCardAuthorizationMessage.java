package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "CreditCardAuthorization", strict = false)
public final class CreditCardAuthorizationMessage extends Message {
	public CreditCardAuthorizationMessage() {}

	public CreditCardAuthorizationMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
