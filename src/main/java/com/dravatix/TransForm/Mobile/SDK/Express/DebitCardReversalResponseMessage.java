package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "DebitCardReversalResponse", strict = false)
public final class DebitCardReversalResponseMessage extends ResponseMessage {
}
