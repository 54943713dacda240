/*
 * Holds one employee's profile, contact, address, organisation, social link and audit fields, each
 * as a string. Every field starts as the empty string, so a freshly built object reads "" rather
 * than null for anything not set. Getters return exactly what the setters stored, with no
 * trimming, checks or derived values.
 */
package com.info.dreampestservices.leadNow.dto;

public class EmployeeDto {
	/**
	 * The "" defaults last only until a setter runs. Setters accept null and store it, so after a
	 * call with null the matching getter returns null.
	 */
	private String  AddressLine1 = "", AddressLine2 = "", BranchMasterId = "" , CellPhone1 = "" , CellPhone2 = "",CityId = "" ,
			CountryId = "" ,CreatedBy = "" ,CreatedDate = "" ,DepartmentMasterId = "" ,
			DivisionMasterId = "" ,EmployeeId = "" ,EmployeeNo = "" ,EmployeeTypeId = "" ,FacebookLink = "" ,FirstName = "" ,
			FullName = "" ,GoogleLink = "" ,IsActive = "" ,LastName = "" ,LicenceNo = "" ,LinkedInLink = "" ,MiddleName = "" ,
			ModifiedBy = "" ,ModifiedDate = "" ,PrimaryEmail = "" ,PrimaryPhone = "" ,SecondaryEmail = "" ,SecondaryPhone = "" ,
			StartLocation = "" ,StateId = "" ,Status = "" ,TwitterLink = "",Website = "",ZipCode = "";

	public String getAddressLine1() {
		return AddressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		AddressLine1 = addressLine1;
	}

	public String getAddressLine2() {
		return AddressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		AddressLine2 = addressLine2;
	}

	/**
	 * Branch, department and division are held as ids in text rather than as nested objects, and
	 * resolving them is left to callers.
	 */
	public String getBranchMasterId() {
		return BranchMasterId;
	}

	public void setBranchMasterId(String branchMasterId) {
		BranchMasterId = branchMasterId;
	}

	/**
	 * CellPhone1, CellPhone2, PrimaryPhone and SecondaryPhone are four independent fields, and
	 * none falls back to another when it is empty.
	 */
	public String getCellPhone1() {
		return CellPhone1;
	}

	public void setCellPhone1(String cellPhone1) {
		CellPhone1 = cellPhone1;
	}

	public String getCellPhone2() {
		return CellPhone2;
	}

	public void setCellPhone2(String cellPhone2) {
		CellPhone2 = cellPhone2;
	}

	public String getCityId() {
		return CityId;
	}

	public void setCityId(String cityId) {
		CityId = cityId;
	}

	public String getCountryId() {
		return CountryId;
	}

	public void setCountryId(String countryId) {
		CountryId = countryId;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}

	/**
	 * Created and modified dates are plain text with no parsing, so comparing them compares
	 * characters, not points in time.
	 */
	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public String getDepartmentMasterId() {
		return DepartmentMasterId;
	}

	public void setDepartmentMasterId(String departmentMasterId) {
		DepartmentMasterId = departmentMasterId;
	}

	public String getDivisionMasterId() {
		return DivisionMasterId;
	}

	public void setDivisionMasterId(String divisionMasterId) {
		DivisionMasterId = divisionMasterId;
	}

	public String getEmployeeId() {
		return EmployeeId;
	}

	public void setEmployeeId(String employeeId) {
		EmployeeId = employeeId;
	}

	public String getEmployeeNo() {
		return EmployeeNo;
	}

	public void setEmployeeNo(String employeeNo) {
		EmployeeNo = employeeNo;
	}

	public String getEmployeeTypeId() {
		return EmployeeTypeId;
	}

	public void setEmployeeTypeId(String employeeTypeId) {
		EmployeeTypeId = employeeTypeId;
	}

	/**
	 * The Facebook, Google, LinkedIn and Twitter links and Website are stored exactly as given,
	 * with no format checks.
	 */
	public String getFacebookLink() {
		return FacebookLink;
	}

	public void setFacebookLink(String facebookLink) {
		FacebookLink = facebookLink;
	}

	public String getFirstName() {
		return FirstName;
	}

	public void setFirstName(String firstName) {
		FirstName = firstName;
	}

	/**
	 * FullName is stored on its own and is not built from FirstName, MiddleName and LastName.
	 * Setting the name parts leaves it unchanged, so both must be set for them to agree.
	 */
	public String getFullName() {
		return FullName;
	}

	public void setFullName(String fullName) {
		FullName = fullName;
	}

	public String getGoogleLink() {
		return GoogleLink;
	}

	public void setGoogleLink(String googleLink) {
		GoogleLink = googleLink;
	}

	/**
	 * IsActive is text rather than a boolean, so checks on it are string comparisons. Its default
	 * "" is an ordinary value, distinct from any flag text a caller sets.
	 */
	public String getIsActive() {
		return IsActive;
	}

	public void setIsActive(String isActive) {
		IsActive = isActive;
	}

	public String getLastName() {
		return LastName;
	}

	public void setLastName(String lastName) {
		LastName = lastName;
	}

	public String getLicenceNo() {
		return LicenceNo;
	}

	public void setLicenceNo(String licenceNo) {
		LicenceNo = licenceNo;
	}

	public String getLinkedInLink() {
		return LinkedInLink;
	}

	public void setLinkedInLink(String linkedInLink) {
		LinkedInLink = linkedInLink;
	}

	public String getMiddleName() {
		return MiddleName;
	}

	public void setMiddleName(String middleName) {
		MiddleName = middleName;
	}

	public String getModifiedBy() {
		return ModifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}

	public String getModifiedDate() {
		return ModifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		ModifiedDate = modifiedDate;
	}

	/**
	 * PrimaryEmail and SecondaryEmail are independent, and nothing here stops them from holding
	 * the same address.
	 */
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

	public String getStartLocation() {
		return StartLocation;
	}

	public void setStartLocation(String startLocation) {
		StartLocation = startLocation;
	}

	public String getStateId() {
		return StateId;
	}

	public void setStateId(String stateId) {
		StateId = stateId;
	}

	/**
	 * Status is kept apart from IsActive, and updating one leaves the other as it was.
	 */
	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getTwitterLink() {
		return TwitterLink;
	}

	public void setTwitterLink(String twitterLink) {
		TwitterLink = twitterLink;
	}

	public String getWebsite() {
		return Website;
	}

	public void setWebsite(String website) {
		Website = website;
	}

	public String getZipCode() {
		return ZipCode;
	}

	public void setZipCode(String zipCode) {
		ZipCode = zipCode;
	}


}
