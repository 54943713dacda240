package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "CheckSaleResponse", strict = false)
public final class CheckSaleResponseMessage extends ResponseMessage {
}
