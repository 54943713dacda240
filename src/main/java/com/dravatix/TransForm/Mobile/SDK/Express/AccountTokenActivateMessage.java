package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Root;

@Root(name = "AccountTokenActivate", strict = false)
public final class AccountTokenActivateMessage extends Message {
	public AccountTokenActivateMessage() {}

	public AccountTokenActivateMessage(Credentials credentials, Application application) {
		super(credentials, application);
	}
}
