package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "CreditCardAdjustmentResponse", strict = false)
public final class CreditCardAdjustmentResponseMessage extends ResponseMessage {
}
