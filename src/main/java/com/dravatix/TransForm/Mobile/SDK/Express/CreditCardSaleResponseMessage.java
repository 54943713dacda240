package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "CreditCardSaleResponse", strict = false)
public final class CreditCardSaleResponseMessage extends ResponseMessage {
}
