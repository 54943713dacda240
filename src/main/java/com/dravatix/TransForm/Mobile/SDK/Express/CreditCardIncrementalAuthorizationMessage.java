package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "CreditCardIncrementalAuthorization", strict = false)
public final class CreditCardIncrementalAuthorizationMessage extends Message {
	public CreditCardIncrementalAuthorizationMessage() {}

	public CreditCardIncrementalAuthorizationMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
