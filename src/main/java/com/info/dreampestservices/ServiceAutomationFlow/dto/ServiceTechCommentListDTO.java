/*
 * Carries one note record as thirteen string fields, each exposed only through a plain getter and
 * setter pair. Ids, yes/no flags and dates are all kept as String with no parsing, validation or
 * defaults, so every field stays null until its setter is called. Whatever meaning a flag value
 * has is left to the code that reads the object.
 */
package com.info.dreampestservices.ServiceAutomationFlow.dto;

public class ServiceTechCommentListDTO {
    private String CompanyId;
    private String CreatedBy;
    /**
     * Dates are held as received, and no format is imposed or checked here.
     */
    private String CreatedDate;
    private String Description;
    private String EmployeeId;
    /**
     * Flag fields such as this one and IsFavorite are free text, so no fixed set of values is
     * enforced.
     */
    private String IsActive;
    private String IsFavorite;
    /**
     * Kept apart from NoteId, and this class neither links the two ids nor requires either one to
     * be set.
     */
    private String MobileNoteId;
    private String ModifiedDate;
    private String NoteId;
    /**
     * An id of its own, set independently of NoteId and IsFavorite, with no consistency kept
     * between them.
     */
    private String ServiceNoteFavoriteDetailId;
    private String Title;
    private String WorkOrderId;

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getIsFavorite() {
        return IsFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        IsFavorite = isFavorite;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getNoteId() {
        return NoteId;
    }

    public void setNoteId(String noteId) {
        NoteId = noteId;
    }

    public String getMobileNoteId() {
        return MobileNoteId;
    }

    public void setMobileNoteId(String mobileNoteId) {
        MobileNoteId = mobileNoteId;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getWorkOrderId() {
        return WorkOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        WorkOrderId = workOrderId;
    }

    public String getServiceNoteFavoriteDetailId() {
        return ServiceNoteFavoriteDetailId;
    }

    public void setServiceNoteFavoriteDetailId(String serviceNoteFavoriteDetailId) {
        ServiceNoteFavoriteDetailId = serviceNoteFavoriteDetailId;
    }
}
