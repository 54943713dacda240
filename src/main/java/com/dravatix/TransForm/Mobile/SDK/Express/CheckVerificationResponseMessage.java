package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "CheckVerificationResponse", strict = false)
public final class CheckVerificationResponseMessage extends ResponseMessage {
}
