package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "TransactionQueryResponse", strict = false)
public final class TransactionQueryResponseMessage extends ResponseMessage {
}
