/*
 * Pairs the contact list row fields, which match CRM_ContactListDTO one for one, with a separator
 * flag and a header title. The only constructor sets all twenty-one values at once; after that,
 * each setter replaces one value and each getter returns it unchanged. There is no no-argument
 * constructor, so every instance must be built with the full argument list.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_ContactListDTO_Separator {

    /**
     * These initial values never survive construction: field initializers run first, then the
     * constructor body overwrites both fields with its last two arguments, so an object holds
     * false and "" here only if it was passed them.
     */
    private boolean AddSeperator = false;
    private String header_Title ="";

    /**
     * Package-private, like the other contact fields, so code in the same package may change them
     * without the setters.
     */
    String CrmCompanyId;
    String CrmCompanyName;

    String CrmContactId;
    String FirstName;
    String MiddleName;
    String LastName;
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
    String CreatedDate;

    /**
     * The argument order differs from the field order: the contact id and contact fields come
     * first, then the company id and name, primary flag and image, with the two separator values
     * last. The first nineteen parameters are all Strings, so swapping two of them compiles
     * without error and stores data in the wrong field; check each call site against this order.
     */
    public CRM_ContactListDTO_Separator(String crmContactId, String firstName, String middleName, String lastName, String primaryEmail, String secondaryEmail, String primaryPhone, String secondaryPhone, String primaryPhoneExt, String secondaryPhoneExt, String cellPhone1, String website, String title, String jobTitle, String createdDate, String crmCompanyId, String crmCompanyName, String isPrimary, String profileImage, boolean addSeperator, String header_Title) {
        CrmContactId = crmContactId;
        FirstName = firstName;
        MiddleName = middleName;
        LastName = lastName;
        PrimaryEmail = primaryEmail;
        SecondaryEmail = secondaryEmail;
        PrimaryPhone = primaryPhone;
        SecondaryPhone = secondaryPhone;
        PrimaryPhoneExt = primaryPhoneExt;
        SecondaryPhoneExt = secondaryPhoneExt;
        CellPhone1 = cellPhone1;
        Website = website;
        Title = title;
        JobTitle = jobTitle;
        CreatedDate = createdDate;
        CrmCompanyId = crmCompanyId;
        CrmCompanyName = crmCompanyName;
        IsPrimary = isPrimary;
        ProfileImage = profileImage;
        AddSeperator = addSeperator;
        // this. is needed here because the parameter has exactly the field's name; without it the
        // parameter would be assigned to itself and the field would keep its initial "".
        this.header_Title = header_Title;
    }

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
        IsPrimary = isPrimary;
    }

    public String getProfileImage() {
        return ProfileImage;
    }

    public void setProfileImage(String profileImage) {
        ProfileImage = profileImage;
    }

    public String getHeader_Title() {
        return header_Title;
    }

    /**
     * The header text can be replaced on its own; nothing ties a non-empty title to AddSeperator
     * being true.
     */
    public void setHeader_Title(String header_Title) {
        this.header_Title = header_Title;
    }

    /**
     * Uses the is prefix because the field is a boolean; it returns whatever the constructor or
     * setAddSeperator last stored.
     */
    public boolean isAddSeperator() {
        return AddSeperator;
    }

    public void setAddSeperator(boolean addSeperator) {
        AddSeperator = addSeperator;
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
