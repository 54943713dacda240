package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "CheckReturn", strict = false)
public final class CheckReturnMessage extends Message {
	public CheckReturnMessage() {}

	public CheckReturnMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
