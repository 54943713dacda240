package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "BatchTotalsQueryResponse", strict = false)
public final class BatchTotalsQueryResponseMessage extends ResponseMessage {
}
