package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "BatchItemQuery", strict = false)
public final class BatchItemQueryMessage extends Message {
	public BatchItemQueryMessage() {}

	public BatchItemQueryMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
