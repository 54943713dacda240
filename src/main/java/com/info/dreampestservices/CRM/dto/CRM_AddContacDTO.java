/*
 * Holds one contact's name, phones, emails and address as plain strings for passing between parts
 * of the CRM code. Each getter and setter only reads or assigns its field, with no trimming,
 * format checks or defaults. The fields are package-private, so same-package code can bypass the
 * accessors. All values start as null.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_AddContacDTO {

    /**
     * CrmContactId is null on a new object. The class has no rule that ties it to any other id.
     */
    String CrmContactId;
    String CompanyKey;

    String Title;
    String JobTitle;
    String FirstName;
    String MiddleName;
    String LastName;
    /**
     * Each phone number and its extension are stored as separate strings. Nothing joins them, and
     * no digit format is enforced, so any text, including an empty string, is accepted.
     */
    String PrimaryPhone;
    String PrimaryPhoneExt;
    String SecondaryPhone;
    String SecondaryPhoneExt;
    String CellPhone1;
    /**
     * The emails are unvalidated strings, and nothing requires the primary and secondary values to
     * differ.
     */
    String PrimaryEmail;
    String SecondaryEmail;
    String SourceId;
    /**
     * Owner is a free string with no link to EmployeeId inside this class.
     */
    String Owner;
    String Address1;
    String Address2;
    String CityName;
    String StateId;
    String ZipCode;
    String CountryId;
    /**
     * CrmCompanyId and ProfileImage share one declaration, so both are String and package-private.
     */
    String CrmCompanyId,ProfileImage;
    String EmployeeId;

    /**
     * Returns whatever text was stored. Nothing here reads or checks the image content.
     */
    public String getProfileImage() {
        return ProfileImage;
    }

    public void setProfileImage(String profileImage) {
        ProfileImage = profileImage;
    }

    public String getCrmContactId() {
        return CrmContactId;
    }

    public void setCrmContactId(String crmContactId) {
        CrmContactId = crmContactId;
    }

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String jobTitle) {
        JobTitle = jobTitle;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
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

    public String getPrimaryPhoneExt() {
        return PrimaryPhoneExt;
    }

    public void setPrimaryPhoneExt(String primaryPhoneExt) {
        PrimaryPhoneExt = primaryPhoneExt;
    }

    public String getSecondaryPhone() {
        return SecondaryPhone;
    }

    public void setSecondaryPhone(String secondaryPhone) {
        SecondaryPhone = secondaryPhone;
    }

    public String getSecondaryPhoneExt() {
        return SecondaryPhoneExt;
    }

    public void setSecondaryPhoneExt(String secondaryPhoneExt) {
        SecondaryPhoneExt = secondaryPhoneExt;
    }

    public String getCellPhone1() {
        return CellPhone1;
    }

    public void setCellPhone1(String cellPhone1) {
        CellPhone1 = cellPhone1;
    }

    public String getPrimaryEmail() {
        return PrimaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        PrimaryEmail = primaryEmail;
    }

    public String getSecondaryEmail() {
        return SecondaryEmail;
    }

    public void setSecondaryEmail(String secondaryEmail) {
        SecondaryEmail = secondaryEmail;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String sourceId) {
        SourceId = sourceId;
    }

    public String getOwner() {
        return Owner;
    }

    public void setOwner(String owner) {
        Owner = owner;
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

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getCrmCompanyId() {
        return CrmCompanyId;
    }

    public void setCrmCompanyId(String crmCompanyId) {
        CrmCompanyId = crmCompanyId;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }
}
