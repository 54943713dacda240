package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "CreditCardAuthorizationResponse", strict = false)
public final class CreditCardAuthorizationResponseMessage extends ResponseMessage {
}
