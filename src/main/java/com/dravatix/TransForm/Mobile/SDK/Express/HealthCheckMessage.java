package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "HealthCheck", strict = false)
public final class HealthCheckMessage extends Message {
	public HealthCheckMessage() {}

	public HealthCheckMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
