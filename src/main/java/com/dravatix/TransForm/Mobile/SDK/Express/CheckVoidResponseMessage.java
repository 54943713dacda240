package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "CheckVoidResponse", strict = false)
public final class CheckVoidResponseMessage extends ResponseMessage {
}
