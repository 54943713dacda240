package com.info.dreampestservices.CRM.Company.dto;

/**
 * A contact associated with a company.
 */
public class CRM_CompanyAssociation_ContactDTO {
    private String CrmContactId;
    private String FirstName;

    public String getCrmContactId() {
        return CrmContactId;
    }

    public String getFirstName() {
        return FirstName;
    }
}
