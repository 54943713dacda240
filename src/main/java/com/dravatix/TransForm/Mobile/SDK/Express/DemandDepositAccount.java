/*
 * Describes a bank checking account or check for Simple XML binding. Every element is optional, so
 * a partly filled record reads and writes without error. When the persister uses ExpressMatcher,
 * the two enums go through EnumTransform. They have no getValue method, so each constant travels
 * as its position in the declaration.
 */
package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class DemandDepositAccount extends Base {
	/**
	 * Only one constant exists, so Checking is position 0 on the wire.
	 */
	public enum DDAAccountType {
		Checking
	}
	
	@Element(name = "DDAAccountType", required = false)
	private DDAAccountType DDAAccountType = null;

	public DDAAccountType getDDAAccountType() {
		return DDAAccountType;
	}

	public void setDDAAccountType(DDAAccountType pValue) {
		DDAAccountType = pValue;
	}

	/**
	 * Full account and routing numbers sit beside their truncated forms. Nothing in this class
	 * derives one from the other.
	 */
	@Element(name = "AccountNumber", required = false)
	private String AccountNumber = null;

	public String getAccountNumber() {
		return AccountNumber;
	}

	public void setAccountNumber(String pValue) {
		AccountNumber = pValue;
	}

	@Element(name = "RoutingNumber", required = false)
	private String RoutingNumber = null;

	public String getRoutingNumber() {
		return RoutingNumber;
	}

	public void setRoutingNumber(String pValue) {
		RoutingNumber = pValue;
	}

	@Element(name = "CheckNumber", required = false)
	private String CheckNumber = null;

	public String getCheckNumber() {
		return CheckNumber;
	}

	public void setCheckNumber(String pValue) {
		CheckNumber = pValue;
	}

	/**
	 * The declaration order is the wire value: Personal is 0 and Business is 1. Reordering these
	 * constants changes what is read and written.
	 */
	public enum CheckType {
		Personal,
		Business
	}
	
	@Element(name = "CheckType", required = false)
	private CheckType CheckType = null;

	public CheckType getCheckType() {
		return CheckType;
	}

	public void setCheckType(CheckType pValue) {
		CheckType = pValue;
	}

	@Element(name = "TruncatedAccountNumber", required = false)
	private String TruncatedAccountNumber = null;

	public String getTruncatedAccountNumber() {
		return TruncatedAccountNumber;
	}

	public void setTruncatedAccountNumber(String pValue) {
		TruncatedAccountNumber = pValue;
	}

	@Element(name = "TruncatedRoutingNumber", required = false)
	private String TruncatedRoutingNumber = null;

	public String getTruncatedRoutingNumber() {
		return TruncatedRoutingNumber;
	}

	public void setTruncatedRoutingNumber(String pValue) {
		TruncatedRoutingNumber = pValue;
	}
}
