/*
 * Holds an id, a company id and a terms text as three strings, read and written through plain
 * accessors.
 */
package com.info.dreampestservices.dto;

public class GeneralTermsandConditinsDTO {
    /**
     * No initializers, so all three fields start null.
     */
    private String Id,CompanyId,TermsConditions;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getTermsConditions() {
        return TermsConditions;
    }

    public void setTermsConditions(String termsConditions) {
        TermsConditions = termsConditions;
    }
}
