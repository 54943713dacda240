package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "CreditCardReversal", strict = false)
public final class CreditCardReversalMessage extends Message {
	public CreditCardReversalMessage() {}

	public CreditCardReversalMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
