package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "CreditCardBalanceInquiryResponse", strict = false)
public final class CreditCardBalanceInquiryResponseMessage extends ResponseMessage {
}
