package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "CheckReversalResponse", strict = false)
public final class CheckReversalResponseMessage extends ResponseMessage {
}
