package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "AccountTokenActivateResponse", strict = false)
public final class AccountTokenActivateResponseMessage extends ResponseMessage {
}
