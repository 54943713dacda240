package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "CreditCardAuthorizationCompletion", strict = false)
public final class CreditCardAuthorizationCompletionMessage extends Message {
	public CreditCardAuthorizationCompletionMessage() {}

	public CreditCardAuthorizationCompletionMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
