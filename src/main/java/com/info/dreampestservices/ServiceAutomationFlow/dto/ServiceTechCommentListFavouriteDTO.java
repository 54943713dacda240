/*
 * Carries one note record as fourteen string fields, each with a plain getter and setter pair.
 * Compared with the non-favourite record it has no MobileNoteId, and it adds ModifiedBy and
 * isUpdatedFromMobile. Every value, including ids, flags and dates, is stored as an unparsed
 * String that stays null until set. No method reads or changes more than its own field, so setters
 * can be called in any order.
 */
package com.info.dreampestservices.ServiceAutomationFlow.dto;

public class ServiceTechCommentListFavouriteDTO {
    private String CompanyId;
    private String CreatedBy;
    private String CreatedDate;
    private String Description;
    private String EmployeeId;
    private String IsActive;
    private String IsFavorite;
    /**
     * Paired with ModifiedDate below. The class does not require the two to be set together.
     */
    private String ModifiedBy;

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getIsUpdatedFromMobile() {
        return isUpdatedFromMobile;
    }

    /**
     * This setter needs the this qualifier because its parameter has exactly the field's name. The
     * other setters can skip it because their fields start with a capital letter.
     */
    public void setIsUpdatedFromMobile(String isUpdatedFromMobile) {
        this.isUpdatedFromMobile = isUpdatedFromMobile;
    }

    /**
     * Declared below its accessors. Java allows this, and field order does not change how the
     * accessors above behave.
     */
    private String isUpdatedFromMobile;
    private String ModifiedDate;
    private String NoteId;
    /**
     * Set independently of NoteId and IsFavorite, and no relation between them is checked.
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
