package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "HealthCheckResponse", strict = false)
public final class HealthCheckResponseMessage extends ResponseMessage {
}
