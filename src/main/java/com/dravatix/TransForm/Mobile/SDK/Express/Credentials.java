/*
 * Holds the account identity that goes with a request: three required values and an optional
 * replacement token. Simple XML maps each field to an element of the same name, and strict = false
 * lets unknown elements be skipped when reading.
 */
package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Credentials extends Base {
	/**
	 * With required = true, Simple XML treats XML that lacks this element as an error when
	 * reading. AccountToken and AcceptorID follow the same rule.
	 */
	@Element(name = "AccountID", required = true)
	private String AccountID = null;

	public String getAccountID() {
		return AccountID;
	}

	public void setAccountID(String pValue) {
		AccountID = pValue;
	}

	@Element(name = "AccountToken", required = true)
	private String AccountToken = null;

	public String getAccountToken() {
		return AccountToken;
	}

	public void setAccountToken(String pValue) {
		AccountToken = pValue;
	}

	@Element(name = "AcceptorID", required = true)
	private String AcceptorID = null;

	public String getAcceptorID() {
		return AcceptorID;
	}

	public void setAcceptorID(String pValue) {
		AcceptorID = pValue;
	}

	/**
	 * Optional, so reading succeeds without it.
	 */
	@Element(name = "NewAccountToken", required = false)
	private String NewAccountToken = null;

	public String getNewAccountToken() {
		return NewAccountToken;
	}

	public void setNewAccountToken(String pValue) {
		NewAccountToken = pValue;
	}

	public Credentials() {
		super();
	}

	public Credentials(String pAccountID, String pAccountToken,
			String pAcceptorID, String pNewAccountToken) {
		// Calling this() first runs Base's constructor before the four fields are set. Nothing
		// here rejects a null argument, even for the three required fields.
		this();
		AccountID = pAccountID;
		AccountToken = pAccountToken;
		AcceptorID = pAcceptorID;
		NewAccountToken = pNewAccountToken;
	}
}
