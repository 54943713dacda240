/*
 * Carries the full record of one contact: company, name parts, profile image, phones with
 * extensions, emails, website, address, reporting line and owner, all as Strings. Every setter
 * stores its argument as given and every getter returns it, with no validation or derived values,
 * so unset fields read as null. Two facts appear twice, as an id and as a display name
 * (ReportToContactId with ReportToContactFullName, Owner with OwnerFullName); the class keeps no
 * link between the halves, so whoever fills it must set both halves of each pair together.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_ContactDetailDTO {

    /**
     * Only the company name is held here, with no company id field.
     */
    String CrmCompanyName;

    String CrmContactId;
    String FirstName;
    String MiddleName;
    String LastName;
    String ProfileImage;

    /**
     * Each phone number is paired with its own extension field, and the class never combines the
     * two.
     */
    String PrimaryPhone;
    String PrimaryPhoneExt;
    String SecondaryPhone;
    String SecondaryPhoneExt;
    String CellPhone1;//Mobile
    String PrimaryEmail;
    String SecondaryEmail;
    String Website;
    String SourceId;


    String Title;
    String JobTitle;
    /**
     * The address is split into two free-text lines plus separate city, county, zip code and
     * school district fields, none of which are checked for format.
     */
    String Address1;
    String Address2;
    /**
     * Country and state are stored as ids while the city is a free-text name, so a readable
     * country or state name is not available from this object alone.
     */
    String CountryId;
    String StateId;
    String CityName;
    String ZipCode;
    String County;
    String SchoolDistrict;

    /**
     * Setting the id does not update the full name, or the reverse; the pair goes stale if only
     * one of the two setters is called.
     */
    String ReportToContactId;
    String ReportToContactFullName;
    String Owner;
    String OwnerFullName;


    public String getCrmCompanyName() {
        return CrmCompanyName;
    }

    public void setCrmCompanyName(String crmCompanyName) {
        CrmCompanyName = crmCompanyName;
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

    public String getProfileImage() {
        return ProfileImage;
    }

    public void setProfileImage(String profileImage) {
        ProfileImage = profileImage;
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

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String sourceId) {
        SourceId = sourceId;
    }

    /**
     * These accessors sit apart from their full-name partners, setReportToContactFullName and
     * setOwnerFullName, further down; a change to one half of a pair should be matched there.
     */
    public String getReportToContactId() {
        return ReportToContactId;
    }

    public void setReportToContactId(String reportToContactId) {
        ReportToContactId = reportToContactId;
    }

    public String getOwner() {
        return Owner;
    }

    public void setOwner(String owner) {
        Owner = owner;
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

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    public String getCounty() {
        return County;
    }

    public void setCounty(String county) {
        County = county;
    }

    public String getSchoolDistrict() {
        return SchoolDistrict;
    }

    public void setSchoolDistrict(String schoolDistrict) {
        SchoolDistrict = schoolDistrict;
    }

    public String getReportToContactFullName() {
        return ReportToContactFullName;
    }

    public void setReportToContactFullName(String reportToContactFullName) {
        // Only stores the display text; nothing here confirms that it matches the contact named by
        // ReportToContactId.
        ReportToContactFullName = reportToContactFullName;
    }

    public String getOwnerFullName() {
        return OwnerFullName;
    }

    public void setOwnerFullName(String ownerFullName) {
        OwnerFullName = ownerFullName;
    }
}
