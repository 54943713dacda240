/*
 * Holds one company's settings record: contact and address strings, notification switches with
 * their target emails, follow-up settings, sales auto-report settings and audit fields. Every
 * method reads or writes one field directly, with no validation or conversion, so dates, IDs and
 * day counts stay as the raw strings they were given. Fields are independent, so setters can be
 * called in any order. Unset strings read as null, the int ID as 0 and the three boolean switches
 * as false.
 */
package com.info.dreampestservices.dto;

public class SalesCompanyDTO {
	/**
	 * This is the only numeric field. Because it is a primitive int, a record never given an ID
	 * reports 0 rather than null, so through this getter an unset ID looks the same as a real 0.
	 */
	private int CompanyId;
	/**
	 * One declaration for thirty-one String fields, each starting as null. Dates and the industry
	 * ID are kept as text, so any parsing or format check happens in the caller.
	 */
	private String CompanyName, POCFirstName, POCLastName, POCMiddleName,City, Email, PrimayPhone, FaxNo,
	CompanyAddressLine1, CompanyAddressLine2, CompanyCountry, CompanyState, CompanyCity, CompanyZipcode,
	Subdomain, LogoImagePath, CompanyMappingKey, CompanyWebsite, OfficeNotesNotificationEmail, 
	NewEmailNotificationEmail, ResetNotificationEmail, IndustryId, ExpirationDate, 
	WorkordersDcs, CreatedDate, CreatedBy, ModifiedDate, ModifiedBy,PocEmail,CompanySlogan,ModuleKey;
	/**
	 * Each switch has a matching ...NotificationEmail string, but the pairing is by name only.
	 * Nothing here requires or checks an email when a switch is turned on.
	 */
	private boolean IsOfficeNotesNotification,IsNewEmailNotification,IsResetNotification;
	
	/**
	 * The report type and report email are set separately, and this class does not check one
	 * against the other.
	 */
	private String SalesAutoReportType;
	private String SalesAutoReportEmail;
	public String getSalesAutoReportType() {
		return SalesAutoReportType;
	}
	public void setSalesAutoReportType(String salesAutoReportType) {
		SalesAutoReportType = salesAutoReportType;
	}
	public String getSalesAutoReportEmail() {
		return SalesAutoReportEmail;
	}
	public void setSalesAutoReportEmail(String salesAutoReportEmail) {
		SalesAutoReportEmail = salesAutoReportEmail;
	}
	/**
	 * All three follow-up settings are text, including IsServiceFollowUp and both ...Days values.
	 * A caller that needs numbers must parse them and handle null or non-numeric text.
	 */
	private String IsServiceFollowUp,ServiceFollowUpDays,ProposalFollowUpDays;
	
	public String getPocEmail() {
		return PocEmail;
	}
	public void setPocEmail(String pocEmail) {
		PocEmail = pocEmail;
	}
	public String getCompanySlogan() {
		return CompanySlogan;
	}
	public void setCompanySlogan(String companySlogan) {
		CompanySlogan = companySlogan;
	}
	public String getModuleKey() {
		return ModuleKey;
	}
	public void setModuleKey(String moduleKey) {
		ModuleKey = moduleKey;
	}
	public int getCompanyId() {
		return CompanyId;
	}
	public void setCompanyId(int companyId) {
		CompanyId = companyId;
	}
	public String getCompanyName() {
		return CompanyName;
	}
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
	public String getPOCFirstName() {
		return POCFirstName;
	}
	public void setPOCFirstName(String pOCFirstName) {
		POCFirstName = pOCFirstName;
	}
	public String getPOCMiddleName() {
		return POCMiddleName;
	}
	public void setPOCMiddleName(String pOCMiddleName) {
		POCMiddleName = pOCMiddleName;
	}
	public String getPOCLastName() {
		return POCLastName;
	}
	public void setPOCLastName(String pOCLastName) {
		POCLastName = pOCLastName;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public String getPrimayPhone() {
		return PrimayPhone;
	}
	public void setPrimayPhone(String primayPhone) {
		PrimayPhone = primayPhone;
	}
	public String getFaxNo() {
		return FaxNo;
	}
	public void setFaxNo(String faxNo) {
		FaxNo = faxNo;
	}
	public String getCompanyAddressLine1() {
		return CompanyAddressLine1;
	}
	public void setCompanyAddressLine1(String companyAddressLine1) {
		CompanyAddressLine1 = companyAddressLine1;
	}
	public String getCompanyAddressLine2() {
		return CompanyAddressLine2;
	}
	public void setCompanyAddressLine2(String companyAddressLine2) {
		CompanyAddressLine2 = companyAddressLine2;
	}
	public String getCompanyCountry() {
		return CompanyCountry;
	}
	public void setCompanyCountry(String companyCountry) {
		CompanyCountry = companyCountry;
	}
	public String getCompanyState() {
		return CompanyState;
	}
	public void setCompanyState(String companyState) {
		CompanyState = companyState;
	}
	public String getCompanyCity() {
		return CompanyCity;
	}
	public void setCompanyCity(String companyCity) {
		CompanyCity = companyCity;
	}
	public String getCompanyZipcode() {
		return CompanyZipcode;
	}
	public void setCompanyZipcode(String companyZipcode) {
		CompanyZipcode = companyZipcode;
	}
	public String getSubdomain() {
		return Subdomain;
	}
	public void setSubdomain(String subdomain) {
		Subdomain = subdomain;
	}
	public String getLogoImagePath() {
		return LogoImagePath;
	}
	public void setLogoImagePath(String logoImagePath) {
		LogoImagePath = logoImagePath;
	}
	public String getCompanyMappingKey() {
		return CompanyMappingKey;
	}
	public void setCompanyMappingKey(String companyMappingKey) {
		CompanyMappingKey = companyMappingKey;
	}
	public String getCompanyWebsite() {
		return CompanyWebsite;
	}
	public void setCompanyWebsite(String companyWebsite) {
		CompanyWebsite = companyWebsite;
	}
	/**
	 * Reads the office-notes switch. Two setters write it, setIsOfficeNotesNotification here and
	 * setOfficeNotesNotification further down, and each overwrites whatever the other stored.
	 */
	public boolean isOfficeNotesNotification() {
		return IsOfficeNotesNotification;
	}
	public void setIsOfficeNotesNotification(boolean isOfficeNotesNotification) {
		IsOfficeNotesNotification = isOfficeNotesNotification;
	}
	public String getOfficeNotesNotificationEmail() {
		return OfficeNotesNotificationEmail;
	}
	public void setOfficeNotesNotificationEmail(String officeNotesNotificationEmail) {
		OfficeNotesNotificationEmail = officeNotesNotificationEmail;
	}
	/**
	 * Like the office-notes switch, this one is written by both setIsNewEmailNotification and
	 * setNewEmailNotification.
	 */
	public boolean isNewEmailNotification() {
		return IsNewEmailNotification;
	}
	public void setIsNewEmailNotification(boolean isNewEmailNotification) {
		IsNewEmailNotification = isNewEmailNotification;
	}
	public String getNewEmailNotificationEmail() {
		return NewEmailNotificationEmail;
	}
	public void setNewEmailNotificationEmail(String newEmailNotificationEmail) {
		NewEmailNotificationEmail = newEmailNotificationEmail;
	}
	/**
	 * Written by both setIsResetNotification and setResetNotification; the last call wins.
	 */
	public boolean isResetNotification() {
		return IsResetNotification;
	}
	public void setIsResetNotification(boolean isResetNotification) {
		IsResetNotification = isResetNotification;
	}
	public String getResetNotificationEmail() {
		return ResetNotificationEmail;
	}
	public void setResetNotificationEmail(String resetNotificationEmail) {
		ResetNotificationEmail = resetNotificationEmail;
	}
	public String getIndustryId() {
		return IndustryId;
	}
	public void setIndustryId(String industryId) {
		IndustryId = industryId;
	}
	/**
	 * Kept exactly as the string given; nothing here parses it or compares it with the current
	 * date.
	 */
	public String getExpirationDate() {
		return ExpirationDate;
	}
	public void setExpirationDate(String expirationDate) {
		ExpirationDate = expirationDate;
	}
	public String getWorkordersDcs() {
		return WorkordersDcs;
	}
	public void setWorkordersDcs(String workordersDcs) {
		WorkordersDcs = workordersDcs;
	}
	/**
	 * The caller sets the created and modified audit values; nothing in this class fills them in
	 * automatically.
	 */
	public String getCreatedDate() {
		return CreatedDate;
	}
	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}
	public String getCreatedBy() {
		return CreatedBy;
	}
	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}
	public String getModifiedDate() {
		return ModifiedDate;
	}
	public void setModifiedDate(String modifiedDate) {
		ModifiedDate = modifiedDate;
	}
	public String getModifiedBy() {
		return ModifiedBy;
	}
	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}
	/**
	 * City is a separate field from CompanyCity, with its own accessors, so setting one leaves the
	 * other unchanged.
	 */
	public String getCity() {
		return City;
	}
	public void setCity(String city) {
		City = city;
	}
	/**
	 * A second writer for IsOfficeNotesNotification with the same effect as
	 * setIsOfficeNotesNotification; whichever is called last decides the value.
	 */
	public void setOfficeNotesNotification(boolean isOfficeNotesNotification) {
		IsOfficeNotesNotification = isOfficeNotesNotification;
	}
	/**
	 * Writes the same field as setIsNewEmailNotification.
	 */
	public void setNewEmailNotification(boolean isNewEmailNotification) {
		IsNewEmailNotification = isNewEmailNotification;
	}
	/**
	 * Writes the same field as setIsResetNotification.
	 */
	public void setResetNotification(boolean isResetNotification) {
		IsResetNotification = isResetNotification;
	}
	public String getIsServiceFollowUp() {
		return IsServiceFollowUp;
	}
	public void setIsServiceFollowUp(String isServiceFollowUp) {
		IsServiceFollowUp = isServiceFollowUp;
	}
	public String getServiceFollowUpDays() {
		return ServiceFollowUpDays;
	}
	public void setServiceFollowUpDays(String serviceFollowUpDays) {
		ServiceFollowUpDays = serviceFollowUpDays;
	}
	public String getProposalFollowUpDays() {
		return ProposalFollowUpDays;
	}
	public void setProposalFollowUpDays(String proposalFollowUpDays) {
		ProposalFollowUpDays = proposalFollowUpDays;
	}
	
}
