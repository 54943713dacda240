/*
 * Holds three package-private strings, Amount, Value and Title, with plain accessors. Code in the
 * same package can also read or write the fields directly.
 */
package com.info.dreampestservices.dto;

public class Statistics_OpportunityDeshboards_DTO {

	String Amount;

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}

	String Value;

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	String Title;

}
