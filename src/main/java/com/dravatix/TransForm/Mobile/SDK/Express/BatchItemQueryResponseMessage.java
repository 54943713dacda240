package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "BatchItemQueryResponse", strict = false)
public final class BatchItemQueryResponseMessage extends ResponseMessage {
}
