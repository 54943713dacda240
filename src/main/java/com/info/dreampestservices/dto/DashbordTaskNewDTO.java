/*
 * Carries one task record as twelve text fields: a due date, who assigned it, a reference id and
 * type, audit stamps, the contact's name, cell phone and company, and the task name. Getters
 * return what was stored and setters overwrite it without checks, so any field never set reads as
 * null.
 */
package com.info.dreampestservices.dto;

public class DashbordTaskNewDTO
{
    /**
     * DueDate is plain text, like the created and modified dates below it, and nothing here parses
     * it or checks its format.
     */
    private String DueDate;
    /**
     * AssignedByStr holds the assigner as a single string, and this class has no separate id field
     * for the assigner.
     */
    private String AssignedByStr;
    private String RefId;
    private String RefType;
    private String ModifiedBy;
    private String CreatedBy;
    private String CreatedDate;
    private String ModifiedDate;
    private String ContactName;
    private String CellPhone;
    private String CrmCompanyName;
    private String TaskName;

    /**
     * The accessors are listed in a different order from the fields. Each pair still reads or
     * writes only its own field, so reordering either side changes nothing.
     */
    public String getCrmCompanyName() {
        return CrmCompanyName;
    }

    public void setCrmCompanyName(String crmCompanyName) {
        CrmCompanyName = crmCompanyName;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getCellPhone() {
        return CellPhone;
    }

    public void setCellPhone(String cellPhone) {
        CellPhone = cellPhone;
    }

    public String getRefType() {
        return RefType;
    }

    public void setRefType(String refType) {
        RefType = refType;
    }

    public String getRefId() {
        return RefId;
    }

    public void setRefId(String refId) {
        RefId = refId;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

  
    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String dueDate) {
        DueDate = dueDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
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

    public String getAssignedByStr() {
        return AssignedByStr;
    }

    public void setAssignedByStr(String assignedByStr) {
        AssignedByStr = assignedByStr;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }
}
