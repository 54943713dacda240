package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "CreditCardIncrementalAuthorizationResponse", strict = false)
public final class CreditCardIncrementalAuthorizationResponseMessage extends ResponseMessage {
}
