/*
 * Carries one initial-service price line for a commercial lead, together with a user name and
 * company key, as mutable string fields behind plain getters and setters. Prices and dates stay as
 * text, so any numeric or date handling happens in callers. toString prints every field in
 * declaration order.
 */
package com.info.dreampestservices.dto;

public class LeadCommercialInitialInfoExtDcDTO {
    /**
     * The fields have no access modifier, so other classes in this package can read and write them
     * directly, bypassing the accessors.
     */
    String LeadCommInitialInfoId;
    String LeadId;
    String initialDescription;
    /**
     * InitialPrice is a string and nothing here parses it, so a malformed or empty price passes
     * through unchanged.
     */
    String InitialPrice;
    String CreatedDate;
    String CreatedBy;
    String ModifiedDate;
    String ModifiedBy;
    String userName;
    String companyKey;

    public String getInitialDescription() {
        return initialDescription;
    }

    public void setInitialDescription(String initialDescription) {
        this.initialDescription = initialDescription;
    }

    /**
     * Concatenates all ten fields, and a null field prints as the word null. Each value is wrapped
     * in single quotes with no escaping of quotes inside it.
     */
    @Override
    public String toString() {
        return "LeadCommercialInitialInfoExtDcDTO{" +
                "LeadCommInitialInfoId='" + LeadCommInitialInfoId + '\'' +
                ", LeadId='" + LeadId + '\'' +
                ", initialDescription='" + initialDescription + '\'' +
                ", InitialPrice='" + InitialPrice + '\'' +
                ", CreatedDate='" + CreatedDate + '\'' +
                ", CreatedBy='" + CreatedBy + '\'' +
                ", ModifiedDate='" + ModifiedDate + '\'' +
                ", ModifiedBy='" + ModifiedBy + '\'' +
                ", userName='" + userName + '\'' +
                ", companyKey='" + companyKey + '\'' +
                '}';
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCompanyKey() {
        return companyKey;
    }

    public void setCompanyKey(String companyKey) {
        this.companyKey = companyKey;
    }

    public String getLeadCommInitialInfoId() {
        return LeadCommInitialInfoId;
    }

    public void setLeadCommInitialInfoId(String leadCommInitialInfoId) {
        LeadCommInitialInfoId = leadCommInitialInfoId;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getInitialPrice() {
        return InitialPrice;
    }

    public void setInitialPrice(String initialPrice) {
        InitialPrice = initialPrice;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

}
