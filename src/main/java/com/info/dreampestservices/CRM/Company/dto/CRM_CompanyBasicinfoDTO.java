package com.info.dreampestservices.CRM.Company.dto;

/**
 * The basic information of one company (GetCrmCompanyBasicInfoById).
 */
public class CRM_CompanyBasicinfoDTO {
    private String CrmCompanyId;
    private String Name;
    private String ProfileImage;
    private String PrimaryPhone;
    private String PrimaryPhoneExt;
    private String SecondaryPhone;
    private String SecondaryPhoneExt;
    private String PrimaryEmail;
    private String SecondaryEmail;
    private String Website;
    private String SourceId;
    private String Address1;
    private String Address2;
    private String CityName;
    private String StateId;
    private String ZipCode;
    private String AddressPropertyTypeId;
    private String EmployeeCount;
    private String AnnualRevenue;
    private String Description;

    public String getCrmCompanyId() {
        return CrmCompanyId;
    }

    public String getName() {
        return Name;
    }

    public String getProfileImage() {
        return ProfileImage;
    }

    public String getPrimaryPhone() {
        return PrimaryPhone;
    }

    public String getPrimaryPhoneExt() {
        return PrimaryPhoneExt;
    }

    public String getSecondaryPhone() {
        return SecondaryPhone;
    }

    public String getSecondaryPhoneExt() {
        return SecondaryPhoneExt;
    }

    public String getPrimaryEmail() {
        return PrimaryEmail;
    }

    public String getSecondaryEmail() {
        return SecondaryEmail;
    }

    public String getWebsite() {
        return Website;
    }

    public String getSourceId() {
        return SourceId;
    }

    public String getAddress1() {
        return Address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public String getCityName() {
        return CityName;
    }

    public String getStateId() {
        return StateId;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public String getAddressPropertyTypeId() {
        return AddressPropertyTypeId;
    }

    public String getEmployeeCount() {
        return EmployeeCount;
    }

    public String getAnnualRevenue() {
        return AnnualRevenue;
    }

    public String getDescription() {
        return Description;
    }
}
