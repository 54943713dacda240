package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "BatchTotalsQuery", strict = false)
public final class BatchTotalsQueryMessage extends Message {
	public BatchTotalsQueryMessage() {}

	public BatchTotalsQueryMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
