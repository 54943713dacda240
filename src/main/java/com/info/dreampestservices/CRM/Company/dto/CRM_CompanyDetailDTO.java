package com.info.dreampestservices.CRM.Company.dto;

/**
 * One company of the company search, as the server sends it and TABLE_CRM_COMPANY_LIST keeps it.
 */
public class CRM_CompanyDetailDTO {
    private String CrmCompanyId;
    private String Name;
    private String ProfileImage;
    private String CreatedDate;
    private String AddressPropertyName;
    private String CombinedAddress;
    private String CellPhone;
    private String PrimaryPhone;
    private String PrimaryEmail;
    private String Website;
    private String AddressPropertyTypeId;
    private boolean IsActive;
    private boolean IsDelete;

    public String getCrmCompanyId() {
        return CrmCompanyId;
    }

    public String getName() {
        return Name;
    }

    public String getProfileImage() {
        return ProfileImage;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public String getAddressPropertyName() {
        return AddressPropertyName;
    }

    public String getCombinedAddress() {
        return CombinedAddress;
    }

    public boolean isActive() {
        return IsActive;
    }

    public boolean isDelete() {
        return IsDelete;
    }
}
