/*
 * Groups one lead's identifiers, company and creator details with a customer object and a list of
 * lead services, so the whole lead can be passed as one value. Every field is public and also has
 * a getter and setter, so direct field access and the accessors read and write the same storage.
 */
package com.info.dreampestservices.leadNow.dto;

import java.util.List;

public class LeadDto {

    public String LeadId;
    public String CustomerId;
    public String PocId;
    public String PrimaryServiceId;
    /**
     * IsAgreementGenerated is a String, so its meaning must be read by comparing text; null means
     * it was never set.
     */
    public String IsAgreementGenerated;
    public String CompanyId;
    public String CompanyKey;
    public String CreatedDateTime;
    public String CreatedBy;
    public  String UserName;

    /**
     * CustomerExtDc and LeadServiceExtDcs stay null until set, so code that walks the list or
     * reads the customer should check for null first.
     */
    public CustomerDto CustomerExtDc;
    public List<LeadServicesDto> LeadServiceExtDcs;


    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String value) {
        this.LeadId = value;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String value) {
        this.CustomerId = value;
    }

    public String getPocId() {
        return PocId;
    }

    public void setPocId(String value) {
        this.PocId = value;
    }

    public String getPrimaryServiceId() {
        return PrimaryServiceId;
    }

    public void setPrimaryServiceId(String value) {
        this.PrimaryServiceId = value;
    }

    public String getIsAgreementGenerated() {
        return IsAgreementGenerated;
    }

    public void setIsAgreementGenerated(String value) {
        this.IsAgreementGenerated = value;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String value) {
        this.CompanyId = value;
    }

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String value) {
        this.CompanyKey = value;
    }

    public String getCreatedDateTime() {
        return CreatedDateTime;
    }

    public void setCreatedDateTime(String value) {
        this.CreatedDateTime = value;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String value) {
        this.CreatedBy = value;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public CustomerDto getCustomerExtDc() {
        return CustomerExtDc;
    }

    public void setCustomerExtDc(CustomerDto value) {
        this.CustomerExtDc = value;
    }

    public List<LeadServicesDto> getLeadServiceExtDcs() {
        return LeadServiceExtDcs;
    }

    /**
     * The setter keeps the caller's list reference rather than a copy, so later additions or
     * removals on that list show through this object, and the reverse.
     */
    public void setLeadServiceExtDcs(List<LeadServicesDto> value) {
        this.LeadServiceExtDcs = value;
    }




}
