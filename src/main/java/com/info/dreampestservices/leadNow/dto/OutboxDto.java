package com.info.dreampestservices.leadNow.dto;

/** One lead waiting in the outbox: its customer, the date it was saved and its auto id. */
public class OutboxDto {
	private String fname;
	private String lname;
	private String accNo;
	private String SendDate;
	private String UserName;
	private String companyName;
	private String autoId;

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public String getLname() {
		return lname;
	}

	public void setLname(String lname) {
		this.lname = lname;
	}

	public String getAccNo() {
		return accNo;
	}

	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}

	public String getSendDate() {
		return SendDate;
	}

	public void setSendDate(String SendDate) {
		this.SendDate = SendDate;
	}

	public void setUserName(String UserName) {
		this.UserName = UserName;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getAutoId() {
		return autoId;
	}

	public void setAutoId(String autoId) {
		this.autoId = autoId;
	}
}
