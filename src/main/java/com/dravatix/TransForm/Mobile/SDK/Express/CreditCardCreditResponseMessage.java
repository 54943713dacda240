package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "CreditCardCreditResponse", strict = false)
public final class CreditCardCreditResponseMessage extends ResponseMessage {
}
