/*
 * Holds a customer's account, contact, type and address details, every value a string left null
 * until set. The fields are public, so code can read or write them directly as well as through the
 * getters and setters, and both routes reach the same storage.
 */
package com.info.dreampestservices.leadNow.dto;

public class CustomerDto {
	/**
	 * A direct assignment to a public field skips the setter; because each setter only assigns,
	 * the result is the same either way.
	 */
	public String AccountNo, FirstName,CompanyName, LastName, PrimaryEmail, PrimaryPhone, CustomerTypeId, Address1, Address2, CityName, StateId, CountryId, ZipCode;

	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	/**
	 * CustomerTypeId is text, so matching it against a CustomerTypeDto id is a string comparison.
	 */
	public String getCustomerTypeId() {
		return CustomerTypeId;
	}

	public void setCustomerTypeId(String customerTypeId) {
		CustomerTypeId = customerTypeId;
	}

	public String getAccountNo() {
		return AccountNo;
	}

	public void setAccountNo(String accountNo) {
		AccountNo = accountNo;
	}

	public String getFirstName() {
		return FirstName;
	}

	public void setFirstName(String firstName) {
		FirstName = firstName;
	}

	public String getLastName() {
		return LastName;
	}

	public void setLastName(String lastName) {
		LastName = lastName;
	}

	public String getPrimaryPhone() {
		return PrimaryPhone;
	}

	public void setPrimaryPhone(String primaryPhone) {
		PrimaryPhone = primaryPhone;
	}

	public String getPrimaryEmail() {
		return PrimaryEmail;
	}

	public void setPrimaryEmail(String primaryEmail) {
		PrimaryEmail = primaryEmail;
	}

	public String getAddress1() {
		return Address1;
	}

	public void setAddress1(String address1) {
		Address1 = address1;
	}

	public String getAddress2() {
		return Address2;
	}

	public void setAddress2(String address2) {
		Address2 = address2;
	}

	/**
	 * The city is stored by name while state and country are stored by id, so the three are
	 * resolved differently.
	 */
	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}

	public String getStateId() {
		return StateId;
	}

	public void setStateId(String stateId) {
		StateId = stateId;
	}

	public String getCountryId() {
		return CountryId;
	}

	public void setCountryId(String countryId) {
		CountryId = countryId;
	}

	public String getZipCode() {
		return ZipCode;
	}

	public void setZipCode(String zipCode) {
		ZipCode = zipCode;
	}
}
