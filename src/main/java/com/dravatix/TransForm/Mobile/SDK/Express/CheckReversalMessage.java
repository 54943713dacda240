package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "CheckReversal", strict = false)
public final class CheckReversalMessage extends Message {
	public CheckReversalMessage() {}

	public CheckReversalMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
