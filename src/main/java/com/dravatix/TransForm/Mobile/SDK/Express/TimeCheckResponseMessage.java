package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "TimeCheckResponse", strict = false)
public final class TimeCheckResponseMessage extends ResponseMessage {
}
