package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "TimeCheck", strict = false)
public final class TimeCheckMessage extends Message {
	public TimeCheckMessage() {}

	public TimeCheckMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
