package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "TransactionSetupResponse", strict = false)
public final class TransactionSetupResponseMessage extends ResponseMessage {
}
