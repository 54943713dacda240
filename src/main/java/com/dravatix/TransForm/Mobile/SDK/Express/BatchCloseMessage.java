package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "BatchClose", strict = false)
public final class BatchCloseMessage extends Message {
	public BatchCloseMessage() {}

	public BatchCloseMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
