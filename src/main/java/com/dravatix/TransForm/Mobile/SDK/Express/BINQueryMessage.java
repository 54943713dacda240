package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "BINQuery", strict = false)
public final class BINQueryMessage extends Message {
	public BINQueryMessage() {}

	public BINQueryMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
