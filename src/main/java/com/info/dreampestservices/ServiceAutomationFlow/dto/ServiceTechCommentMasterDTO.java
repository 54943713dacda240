/*
 * Carries one general note as eleven string fields, each exposed only through a plain getter and
 * setter pair. Ids, keys, flags and text are all kept as unparsed Strings that stay null until
 * set. No field depends on another, so callers can fill the object in any order.
 */
package com.info.dreampestservices.ServiceAutomationFlow.dto;

public class ServiceTechCommentMasterDTO {
    private String CompanyId;

    /**
     * Stored alongside CompanyId as a separate value, and nothing here derives one from the other.
     */
    private String CompanyKey;

    private String EmployeeId;

    /**
     * Held separately from GeneralNoteId. This class does not require either id or tie them
     * together.
     */
    private String GeneralMobileNoteId;
    private String GeneralNoteDescription;
    private String GeneralNoteId;
    private String IsActive;
    /**
     * Separate from isUpdatedFromMobile below, so the two flags can be set to different values.
     */
    private String IsCreatedByMobile;
    private String IsFavorite;
    private String Title;
    private String isUpdatedFromMobile;

    public String getIsUpdatedFromMobile() {
        return isUpdatedFromMobile;
    }

    public void setIsUpdatedFromMobile(String isUpdatedFromMobile) {
        // The this qualifier is needed here because the parameter shares the field's lower-case
        // name.
        this.isUpdatedFromMobile = isUpdatedFromMobile;
    }

    public String getIsFavorite() {
        return IsFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        IsFavorite = isFavorite;
    }

    public String getGeneralMobileNoteId() {
        return GeneralMobileNoteId;
    }

    public void setGeneralMobileNoteId(String generalMobileNoteId) {
        GeneralMobileNoteId = generalMobileNoteId;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
    }

    public String getGeneralNoteId() {
        return GeneralNoteId;
    }

    public void setGeneralNoteId(String generalNoteId) {
        GeneralNoteId = generalNoteId;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getGeneralNoteDescription() {
        return GeneralNoteDescription;
    }

    public void setGeneralNoteDescription(String generalNoteDescription) {
        GeneralNoteDescription = generalNoteDescription;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getIsCreatedByMobile() {
        return IsCreatedByMobile;
    }

    public void setIsCreatedByMobile(String isCreatedByMobile) {
        IsCreatedByMobile = isCreatedByMobile;
    }
}
