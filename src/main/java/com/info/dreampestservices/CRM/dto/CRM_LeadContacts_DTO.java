/*
 * Holds one contact's details as a plain mutable bean: names, titles, phones, emails, website,
 * profile image, creation date and the company it belongs to. Every value is a String except the
 * primary flag, and each getter returns what its setter last stored, or null for Strings never
 * set. The company is kept as an id and a name side by side, and nothing here checks that they
 * match.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_LeadContacts_DTO
{


    public String getPrimaryPhoneExt() {
        return PrimaryPhoneExt;
    }

    public void setPrimaryPhoneExt(String primaryPhoneExt) {
        this.PrimaryPhoneExt = primaryPhoneExt;
    }

    public String getPrimaryPhone() {
        return PrimaryPhone;
    }

    public void setPrimaryPhone(String primaryPhone) {
        this.PrimaryPhone = primaryPhone;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        this.FirstName = firstName;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        this.Website = website;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getPrimaryEmail() {
        return PrimaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        this.PrimaryEmail = primaryEmail;
    }

    public String getCrmCompanyName() {
        return CrmCompanyName;
    }

    public void setCrmCompanyName(String crmCompanyName) {
        this.CrmCompanyName = crmCompanyName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        this.MiddleName = middleName;
    }

    public String getCellPhone1() {
        return CellPhone1;
    }

    public void setCellPhone1(String cellPhone1) {
        this.CellPhone1 = cellPhone1;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.JobTitle = jobTitle;
    }

    /**
     * Setting the company id leaves CrmCompanyName unchanged, so both have to be set to move a
     * contact to another company consistently.
     */
    public String getCrmCompanyId() {
        return CrmCompanyId;
    }

    public void setCrmCompanyId(String crmCompanyId) {
        this.CrmCompanyId = crmCompanyId;
    }

    public String getSecondaryPhoneExt() {
        return SecondaryPhoneExt;
    }

    public void setSecondaryPhoneExt(String secondaryPhoneExt) {
        this.SecondaryPhoneExt = secondaryPhoneExt;
    }

    public String getSecondaryPhone() {
        return SecondaryPhone;
    }

    public void setSecondaryPhone(String secondaryPhone) {
        this.SecondaryPhone = secondaryPhone;
    }

    /**
     * The contact's own id, separate from the company id. No value is generated here, so it stays
     * null until set.
     */
    public String getCrmContactId() {
        return CrmContactId;
    }

    public void setCrmContactId(String crmContactId) {
        this.CrmContactId = crmContactId;
    }

    public String getProfileImage() {
        return ProfileImage;
    }

    public void setProfileImage(String profileImage) {
        this.ProfileImage = profileImage;
    }

    /**
     * The creation date is stored as the given text, and no format is checked.
     */
    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        this.CreatedDate = createdDate;
    }

    /**
     * Returns the primitive field, so a contact whose flag was never set reads as false, the same
     * as one explicitly marked not primary.
     */
    public boolean getIsPrimary() {
        return IsPrimary;
    }

    public void setIsPrimary(boolean primary) {
        this.IsPrimary = primary;
    }

    public String getSecondaryEmail() {
        return SecondaryEmail;
    }

    public void setSecondaryEmail(String secondaryEmail) {
        this.SecondaryEmail = secondaryEmail;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        this.LastName = lastName;
    }

    private String PrimaryPhoneExt;
    private String PrimaryPhone;

    private String FirstName;
    private String Website;
    private String Title;
    private String PrimaryEmail;
    private String CrmCompanyName;
    private String MiddleName;
    private String CellPhone1;
    private String JobTitle;
    private String CrmCompanyId;
    private String SecondaryPhoneExt;
    private String SecondaryPhone;
    private String CrmContactId;
    private String ProfileImage;
    private String CreatedDate;
    /**
     * A primitive boolean that defaults to false and can never be null, unlike the String
     * IsPrimary on the lead's service entries.
     */
    private boolean IsPrimary;
    private String SecondaryEmail;
    private String LastName;


}
