package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "CreditCardVoid", strict = false)
public final class CreditCardVoidMessage extends Message {
	public CreditCardVoidMessage() {}

	public CreditCardVoidMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
