package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "CreditCardForceResponse", strict = false)
public final class CreditCardForceResponseMessage extends ResponseMessage {
}
