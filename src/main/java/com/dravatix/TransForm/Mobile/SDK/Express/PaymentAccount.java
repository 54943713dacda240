package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A stored payment account (a saved card or bank account) at the gateway, named by its
 * PaymentAccountID and the merchant's reference number.
 */
@Root(strict = false)
public final class PaymentAccount extends Base {

	public enum Type {
		CreditCard,
		Checking,
		Savings,
		ACH,
		Other,
	}

	@Element(name = "PaymentAccountID", required = false)
	private String PaymentAccountID = null;

	@Element(name = "PaymentAccountType", required = false)
	private Type PaymentAccountType = null;

	@Element(name = "PaymentAccountReferenceNumber", required = false)
	private String PaymentAccountReferenceNumber = null;

	public String getPaymentAccountID() {
		return PaymentAccountID;
	}

	public void setPaymentAccountID(String pValue) {
		PaymentAccountID = pValue;
	}

	public Type getPaymentAccountType() {
		return PaymentAccountType;
	}

	public void setPaymentAccountType(Type pValue) {
		PaymentAccountType = pValue;
	}

	public String getPaymentAccountReferenceNumber() {
		return PaymentAccountReferenceNumber;
	}

	public void setPaymentAccountReferenceNumber(String pValue) {
		PaymentAccountReferenceNumber = pValue;
	}
}
