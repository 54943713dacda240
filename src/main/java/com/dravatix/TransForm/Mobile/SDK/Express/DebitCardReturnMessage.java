package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "DebitCardReturn", strict = false)
public final class DebitCardReturnMessage extends Message {
	public DebitCardReturnMessage() {}

	public DebitCardReturnMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
