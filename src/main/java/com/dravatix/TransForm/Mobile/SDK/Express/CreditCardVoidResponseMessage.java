package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "CreditCardVoidResponse", strict = false)
public final class CreditCardVoidResponseMessage extends ResponseMessage {
}
