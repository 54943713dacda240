/*
 * Holds a service setup's schedule and billing summary: its services, frequency, start and end
 * dates, last and next generation dates, next service date, status, amount, route, technician,
 * address and contact. All fields are strings that start as null. Dates and the amount keep
 * whatever text format they were set with, so callers must parse them before comparing or adding.
 * Each accessor pair reads or replaces one field directly.
 */
package com.info.dreampestservices.dto;

public class CurrentSetupDTO {

	/**
	 * Services is a single string, not a collection, so any splitting into separate services is up
	 * to the caller.
	 */
	private String Services,LastGenerationDate,NextGenerationDate,NextServiceDate,ServiceSetupId;
	/**
	 * WorkOrderGenerated is held as a string, not a boolean, so its value is compared as text.
	 */
	private String WorkOrderGenerated,SetupStartDate,SetupEndDate,Status,Amount,AccountNo,CompanyKey;
	private String PrimaryRoute,ContactName;
	private String Address,PrimaryTechnicain,Frequency;

	public String getContactName() {
		return ContactName;
	}

	public void setContactName(String contactName) {
		ContactName = contactName;
	}

	public String getServices() {
		return Services;
	}

	public void setServices(String services) {
		Services = services;
	}

	public String getFrequency() {
		return Frequency;
	}

	public void setFrequency(String frequency) {
		Frequency = frequency;
	}

	public String getLastGenerationDate() {
		return LastGenerationDate;
	}

	public void setLastGenerationDate(String lastGenerationDate) {
		LastGenerationDate = lastGenerationDate;
	}

	public String getNextGenerationDate() {
		return NextGenerationDate;
	}

	public void setNextGenerationDate(String nextGenerationDate) {
		NextGenerationDate = nextGenerationDate;
	}

	public String getWorkOrderGenerated() {
		return WorkOrderGenerated;
	}

	public void setWorkOrderGenerated(String workOrderGenerated) {
		WorkOrderGenerated = workOrderGenerated;
	}

	public String getSetupStartDate() {
		return SetupStartDate;
	}

	public void setSetupStartDate(String setupStartDate) {
		SetupStartDate = setupStartDate;
	}

	public String getSetupEndDate() {
		return SetupEndDate;
	}

	public void setSetupEndDate(String setupEndDate) {
		SetupEndDate = setupEndDate;
	}

	public String getPrimaryRoute() {
		return PrimaryRoute;
	}

	public void setPrimaryRoute(String primaryRoute) {
		PrimaryRoute = primaryRoute;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	/**
	 * The accessor name keeps the field's spelling PrimaryTechnicain, so callers and any
	 * name-based mapping must use that exact spelling.
	 */
	public String getPrimaryTechnicain() {
		return PrimaryTechnicain;
	}

	public void setPrimaryTechnicain(String primaryTechnicain) {
		PrimaryTechnicain = primaryTechnicain;
	}

	public String getNextServiceDate() {
		return NextServiceDate;
	}

	public void setNextServiceDate(String nextServiceDate) {
		NextServiceDate = nextServiceDate;
	}

	public String getServiceSetupId() {
		return ServiceSetupId;
	}

	public void setServiceSetupId(String serviceSetupId) {
		ServiceSetupId = serviceSetupId;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	/**
	 * Returns the amount as stored text, so arithmetic needs parsing first. A null amount means it
	 * was never set.
	 */
	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public String getAccountNo() {
		return AccountNo;
	}

	public void setAccountNo(String accountNo) {
		AccountNo = accountNo;
	}

	public String getCompanyKey() {
		return CompanyKey;
	}

	public void setCompanyKey(String companyKey) {
		CompanyKey = companyKey;
	}

}
