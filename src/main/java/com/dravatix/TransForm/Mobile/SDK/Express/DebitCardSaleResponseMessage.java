package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "DebitCardSaleResponse", strict = false)
public final class DebitCardSaleResponseMessage extends ResponseMessage {
}
