/*
 * Holds one task template as string fields with plain accessors: the due-time values, type and
 * priority ids, name, description, company, active status and audit data. Every value, including
 * ids, day counts and dates, is a String, so nothing is parsed or checked and unset fields stay
 * null. toString is the only method that does more than read or write a single field.
 */
package com.info.dreampestservices.dto;

public class TaskTemplatesDTO 
{
    /**
     * The three due-time fields are declared ahead of the others but behave the same way: each is
     * stored and returned unchanged, and no rule ties the type to the custom or day values.
     */
    private String DueTimeType;
    private String DueTimeCustom;
    /**
     * DueDays is text, so a caller must parse it before doing any arithmetic with it.
     */
    private String DueDays;

    public String getDueTimeType ()
    {
        return DueTimeType;
    }

    public void setDueTimeType (String DueTimeType)
    {
        this.DueTimeType = DueTimeType;
    }

    public String getDueTimeCustom ()
    {
        return DueTimeCustom;
    }

    public void setDueTimeCustom (String DueTimeCustom)
    {
        this.DueTimeCustom = DueTimeCustom;
    }

    public String getDueDays ()
    {
        return DueDays;
    }

    public void setDueDays (String DueDays)
    {
        this.DueDays = DueDays;
    }

    private String TaskTypeId;

    private String PriorityId;

    private String ModifiedDate;

    private String Description;

    private String IsActive;

    private String CompanyId;

    private String ModifiedBy;

    private String CreatedBy;

    private String CreatedDate;

    private String TaskName;

    private String TaskTemplateId;

    public String getTaskTypeId ()
    {
        return TaskTypeId;
    }

    public void setTaskTypeId (String TaskTypeId)
    {
        this.TaskTypeId = TaskTypeId;
    }

    public String getPriorityId ()
    {
        return PriorityId;
    }

    public void setPriorityId (String PriorityId)
    {
        this.PriorityId = PriorityId;
    }

    public String getModifiedDate ()
    {
        return ModifiedDate;
    }

    public void setModifiedDate (String ModifiedDate)
    {
        this.ModifiedDate = ModifiedDate;
    }

    public String getDescription ()
    {
        return Description;
    }

    public void setDescription (String Description)
    {
        this.Description = Description;
    }

    public String getIsActive ()
    {
        return IsActive;
    }

    public void setIsActive (String IsActive)
    {
        this.IsActive = IsActive;
    }

    public String getCompanyId ()
    {
        return CompanyId;
    }

    public void setCompanyId (String CompanyId)
    {
        this.CompanyId = CompanyId;
    }

    public String getModifiedBy ()
    {
        return ModifiedBy;
    }

    public void setModifiedBy (String ModifiedBy)
    {
        this.ModifiedBy = ModifiedBy;
    }

    public String getCreatedBy ()
    {
        return CreatedBy;
    }

    public void setCreatedBy (String CreatedBy)
    {
        this.CreatedBy = CreatedBy;
    }

    public String getCreatedDate ()
    {
        return CreatedDate;
    }

    public void setCreatedDate (String CreatedDate)
    {
        this.CreatedDate = CreatedDate;
    }

    public String getTaskName ()
    {
        return TaskName;
    }

    public void setTaskName (String TaskName)
    {
        this.TaskName = TaskName;
    }

    public String getTaskTemplateId ()
    {
        return TaskTemplateId;
    }

    public void setTaskTemplateId (String TaskTemplateId)
    {
        this.TaskTemplateId = TaskTemplateId;
    }

    /**
     * Joins nine fields into one line that starts with the literal ClassPojo. The three due-time
     * fields, TaskTypeId and PriorityId do not appear. A null field prints as null; for example,
     * an unset TaskName gives "TaskName = null".
     */
    @Override
    public String toString()
    {
        return "ClassPojo [ModifiedDate = "+ModifiedDate+", Description = "+Description+", IsActive = "+IsActive+", CompanyId = "+CompanyId+", ModifiedBy = "+ModifiedBy+", CreatedBy = "+CreatedBy+", CreatedDate = "+CreatedDate+", TaskName = "+TaskName+", TaskTemplateId = "+TaskTemplateId+"]";
    }
}
