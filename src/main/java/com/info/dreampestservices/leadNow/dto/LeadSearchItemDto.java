package com.info.dreampestservices.leadNow.dto;

/** One existing customer found by the lead search. */
public class LeadSearchItemDto {
	private String accountTxt;
	private String fullNameTxt;
	private String phoneTxt;
	private String emailTxt;
	private String zipcodeTxt;
	private String addressTxt;

	public String getAccountTxt() {
		return accountTxt;
	}

	public void setAccountTxt(String accountTxt) {
		this.accountTxt = accountTxt;
	}

	public String getFullNameTxt() {
		return fullNameTxt;
	}

	public void setFullNameTxt(String fullNameTxt) {
		this.fullNameTxt = fullNameTxt;
	}

	public String getPhoneTxt() {
		return phoneTxt;
	}

	public void setPhoneTxt(String phoneTxt) {
		this.phoneTxt = phoneTxt;
	}

	public String getEmailTxt() {
		return emailTxt;
	}

	public void setEmailTxt(String emailTxt) {
		this.emailTxt = emailTxt;
	}

	public String getZipcodeTxt() {
		return zipcodeTxt;
	}

	public void setZipcodeTxt(String zipcodeTxt) {
		this.zipcodeTxt = zipcodeTxt;
	}

	public String getAddressTxt() {
		return addressTxt;
	}

	public void setAddressTxt(String addressTxt) {
		this.addressTxt = addressTxt;
	}
}
