/*
 * Holds one contact's name parts, full name and address, phones, emails, coordinates, a contact id
 * and an aerial distance, all as strings. It is a plain mutable bean with a getter and setter per
 * field, only the default constructor and no checks, so every field is null until set.
 */
package com.info.dreampestservices.dto;

public class chemicalSensitivityDTO {

	/**
	 * Distance is kept as text, not a number, so any unit or numeric format is left to whoever
	 * sets and reads it.
	 */
	private String AerialDistance;
	public String getAerialDistance() {
		return AerialDistance;
	}


	public void setAerialDistance(String aerialDistance) {
		AerialDistance = aerialDistance;
	}


	private String CellPhone1;
	private String CrmContactId;
	private String FirstName;
	private String FullAddress;
	/**
	 * FullName and FullAddress are stored apart from the name parts and not derived from them;
	 * setting FirstName leaves FullName unchanged.
	 */
	private String FullName;
	/**
	 * A flag kept as a string rather than a boolean; its accepted values are not checked here, so
	 * compare it in the form the source writes.
	 */
	private String IsPrimaryForAccountOrCompany;
	private String LastName;
	/**
	 * Latitude and Longitude are strings, so callers must parse them before any distance or map
	 * math and handle null or non-numeric text.
	 */
	private String Latitude;
	private String Longitude;
	private String MiddleName;
	private String PrimaryEmail;
	private String PrimaryPhone;
	private String SecondaryEmail;
	private String SecondaryPhone;
	
	

	
	
	
	
	public String getCellPhone1() {
		return CellPhone1;
	}

	public void setCellPhone1(String cellPhone1) {
		CellPhone1 = cellPhone1;
	}

	public String getCrmContactId() {
		return CrmContactId;
	}

	public void setCrmContactId(String crmContactId) {
		CrmContactId = crmContactId;
	}

	public String getFirstName() {
		return FirstName;
	}

	public void setFirstName(String firstName) {
		FirstName = firstName;
	}

	public String getFullAddress() {
		return FullAddress;
	}

	public void setFullAddress(String fullAddress) {
		FullAddress = fullAddress;
	}

	public String getFullName() {
		return FullName;
	}

	public void setFullName(String fullName) {
		FullName = fullName;
	}

	public String getIsPrimaryForAccountOrCompany() {
		return IsPrimaryForAccountOrCompany;
	}

	public void setIsPrimaryForAccountOrCompany(String isPrimaryForAccountOrCompany) {
		IsPrimaryForAccountOrCompany = isPrimaryForAccountOrCompany;
	}

	public String getLastName() {
		return LastName;
	}

	public void setLastName(String lastName) {
		LastName = lastName;
	}

	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	public String getLongitude() {
		return Longitude;
	}

	public void setLongitude(String longitude) {
		Longitude = longitude;
	}

	public String getMiddleName() {
		return MiddleName;
	}

	public void setMiddleName(String middleName) {
		MiddleName = middleName;
	}

	public String getPrimaryEmail() {
		return PrimaryEmail;
	}

	public void setPrimaryEmail(String primaryEmail) {
		PrimaryEmail = primaryEmail;
	}

	public String getPrimaryPhone() {
		return PrimaryPhone;
	}

	public void setPrimaryPhone(String primaryPhone) {
		PrimaryPhone = primaryPhone;
	}

	public String getSecondaryEmail() {
		return SecondaryEmail;
	}

	public void setSecondaryEmail(String secondaryEmail) {
		SecondaryEmail = secondaryEmail;
	}

	public String getSecondaryPhone() {
		return SecondaryPhone;
	}

	public void setSecondaryPhone(String secondaryPhone) {
		SecondaryPhone = secondaryPhone;
	}

	
	


	


	
	
	
	
}
