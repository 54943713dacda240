package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

/** A response message of the gateway; its Response block holds the result. */
@Root(name = "Response", strict = false)
public class ResponseMessage extends Message {
}
