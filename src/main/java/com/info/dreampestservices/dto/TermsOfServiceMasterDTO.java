package com.info.dreampestservices.dto;

/**
 * One terms-of-service text of the service masters, as the sales masters download keeps it in
 * TABLE_SERVICE_TERMS_OF_SERVICE_MASTER (its fields are the table's columns).
 */
public class TermsOfServiceMasterDTO {
    private String BranchName;
    private String BranchMasterId;
    private String IsActive;
    private String Description;
    private String SysName;
    private String Title;
    private String CompanyId;
    private String CreatedDate;
    private String CreatedBy;
    private String ModifiedDate;
    private String ModifiedBy;

    public String getDescription() {
        return Description;
    }

    public String getSysName() {
        return SysName;
    }

    public String getTitle() {
        return Title;
    }
}
