/*
 * Holds an account number and a mobile account id as two independent String values, each read and
 * written through a plain getter and setter.
 */
package com.info.dreampestservices.dto;

public class AccountDTONew {
	public String getAccountNo() {
		return AccountNo;
	}
	public void setAccountNo(String accountNo) {
		AccountNo = accountNo;
	}
	public String getMobileAccountId() {
		return MobileAccountId;
	}
	public void setMobileAccountId(String mobileAccountId) {
		MobileAccountId = mobileAccountId;
	}
	private String AccountNo;
	private String MobileAccountId;
}
