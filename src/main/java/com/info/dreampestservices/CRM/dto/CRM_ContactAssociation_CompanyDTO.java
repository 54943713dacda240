/*
 * Pairs a CRM company id with its name for a contact's company link. Both fields are null until
 * set.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_ContactAssociation_CompanyDTO {
    String CrmCompanyId;
    String Name;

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
