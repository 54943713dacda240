package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "AccountTokenCreateResponse", strict = false)
public final class AccountTokenCreateResponseMessage extends ResponseMessage {
}
