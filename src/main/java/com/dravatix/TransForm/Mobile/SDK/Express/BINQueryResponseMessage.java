package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "BINQueryResponse", strict = false)
public final class BINQueryResponseMessage extends ResponseMessage {
}
