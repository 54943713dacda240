/*
 * Carries one company entry's display data as plain strings and flags: active and delete state,
 * profile image, created date, an address property name and a combined address, the company id and
 * name, plus a separator flag and a header title. The ten-argument constructor fills every field
 * at once, and the getters and setters then read or replace single values. Nothing is parsed or
 * checked, so each string is kept exactly as passed, null included.
 */
package com.info.dreampestservices.CRM.Company.dto;

public class CRM_CompanyDetailDTO_Sepatator {
    private boolean IsActive ;
    private String ProfileImage ;
    private String CreatedDate ;
    private boolean IsDelete ;
    private String AddressPropertyName ;
    private String CombinedAddress ;

    /**
     * Field initializers run before this body, even those declared below it. The arguments passed
     * here for AddSeperator and header_Title therefore replace their defaults of false and the
     * empty string.
     */
    public CRM_CompanyDetailDTO_Sepatator(boolean isActive, String profileImage, String createdDate, boolean isDelete, String addressPropertyName, String combinedAddress, String crmCompanyId, String name, boolean addSeperator, String header_Title) {
        IsActive = isActive;
        ProfileImage = profileImage;
        CreatedDate = createdDate;
        IsDelete = isDelete;
        AddressPropertyName = addressPropertyName;
        CombinedAddress = combinedAddress;
        CrmCompanyId = crmCompanyId;
        Name = name;
        AddSeperator = addSeperator;
        this.header_Title = header_Title;
    }

    private String CrmCompanyId ;
    private String Name ;
    private boolean AddSeperator = false;
    private String header_Title = "";

    /**
     * Accessors for the two boolean fields drop the Is prefix. IsActive is read through isActive
     * and set through setActive, and IsDelete likewise through isDelete and setDelete.
     */
    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public boolean isDelete() {
        return IsDelete;
    }

    public void setDelete(boolean delete) {
        IsDelete = delete;
    }

    public boolean isAddSeperator() {
        return AddSeperator;
    }

    public void setAddSeperator(boolean addSeperator) {
        AddSeperator = addSeperator;
    }

    public String getHeader_Title() {
        return header_Title;
    }

    public void setHeader_Title(String header_Title) {
        this.header_Title = header_Title;
    }

    public String getProfileImage() {
        return ProfileImage;
    }

    public void setProfileImage(String profileImage) {
        ProfileImage = profileImage;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getAddressPropertyName() {
        return AddressPropertyName;
    }

    public void setAddressPropertyName(String addressPropertyName) {
        AddressPropertyName = addressPropertyName;
    }

    public String getCombinedAddress() {
        return CombinedAddress;
    }

    public void setCombinedAddress(String combinedAddress) {
        CombinedAddress = combinedAddress;
    }

    public String getCrmCompanyId() {
        return CrmCompanyId;
    }

    public void setCrmCompanyId(String crmCompanyId) {
        CrmCompanyId = crmCompanyId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
