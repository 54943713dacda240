package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "CheckCreditResponse", strict = false)
public final class CheckCreditResponseMessage extends ResponseMessage {
}
