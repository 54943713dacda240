package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "CheckVoid", strict = false)
public final class CheckVoidMessage extends Message {
	public CheckVoidMessage() {}

	public CheckVoidMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
