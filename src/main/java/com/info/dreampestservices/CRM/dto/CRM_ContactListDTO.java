/*
 * Holds one row of a contact list as Strings that setters store and getters return unchanged:
 * company id and name, contact id, name parts, primary flag, image, emails, phones, website,
 * titles and creation date. It has the same contact fields as the separator row type but no
 * separator flag or header text. With no constructor declared, instances start with every field
 * null and are filled one setter at a time.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_ContactListDTO {

    /**
     * Unlike the detail type, the list row carries the company id as well as the company name.
     */
    String CrmCompanyId;
    String CrmCompanyName;

    String CrmContactId;
    String FirstName;
    String MiddleName;
    String LastName;
    /**
     * The primary flag is a String rather than a boolean, so callers must compare its text; this
     * class fixes no accepted values and rejects nothing.
     */
    String IsPrimary;
    String ProfileImage;

    String PrimaryEmail;
    String SecondaryEmail;
    String PrimaryPhone;
    String SecondaryPhone;
    String PrimaryPhoneExt;
    String SecondaryPhoneExt;
    String CellPhone1;//Mobile
    String Website;
    String Title;
    String JobTitle;
    /**
     * The creation date is plain text with no parsing, so sorting by it compares strings and only
     * follows date order if the filler uses a sortable format.
     */
    String CreatedDate;

    public String getCrmCompanyId() {
        return CrmCompanyId;
    }

    public void setCrmCompanyId(String crmCompanyId) {
        CrmCompanyId = crmCompanyId;
    }

    public String getCrmCompanyName() {
        return CrmCompanyName;
    }

    public void setCrmCompanyName(String crmCompanyName) {
        CrmCompanyName = crmCompanyName;
    }

    public String getIsPrimary() {
        return IsPrimary;
    }

    public void setIsPrimary(String isPrimary) {
        // As elsewhere, the assignment works only because the field and the parameter differ in
        // case; there is no this. to fall back on.
        IsPrimary = isPrimary;
    }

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

    public String getPrimaryPhone() {
        return PrimaryPhone;
    }

    public void setPrimaryPhone(String primaryPhone) {
        PrimaryPhone = primaryPhone;
    }

    public String getSecondaryPhone() {
        return SecondaryPhone;
    }

    public void setSecondaryPhone(String secondaryPhone) {
        SecondaryPhone = secondaryPhone;
    }

    public String getPrimaryPhoneExt() {
        return PrimaryPhoneExt;
    }

    public void setPrimaryPhoneExt(String primaryPhoneExt) {
        PrimaryPhoneExt = primaryPhoneExt;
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

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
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

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }
}
