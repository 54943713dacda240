/*
 * Groups the five text values used for a device registration: employee number, company id, token
 * id, ImeiNo and company key. Setters store values unchanged and getters hand them back. Nothing
 * is validated, so missing values stay null.
 */
package com.info.dreampestservices.dto;

public class DeviceRegistrationModel 
{
    private String EmployeeNo;
    private String CompanyId;
    private String TokenId;
    private String ImeiNo;
    private String CompanyKey;

    public String getEmployeeNo() {
        return EmployeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        EmployeeNo = employeeNo;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getTokenId() {
        return TokenId;
    }

    public void setTokenId(String tokenId) {
        TokenId = tokenId;
    }

    public String getImeiNo() {
        return ImeiNo;
    }

    public void setImeiNo(String imeiNo) {
        ImeiNo = imeiNo;
    }

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
    }
}
