package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "CreditCardAuthorizationCompletionResponse", strict = false)
public final class CreditCardAuthorizationCompletionResponseMessage extends ResponseMessage {
}
