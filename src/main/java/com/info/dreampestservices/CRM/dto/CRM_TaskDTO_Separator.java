/*
 * Holds one task row as twenty text fields plus three extra values: a separator flag, an integer
 * sort type and an alphabet header string. All of them are supplied together through a single
 * constructor. After construction, each value can be read or replaced through its own getter and
 * setter pair. None of these accessors validates, trims or converts anything, so null and empty
 * strings pass straight through. Dates and ids are kept as strings, so any ordering or comparison
 * by date or number has to parse them elsewhere.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_TaskDTO_Separator {

    /**
     * Private, unlike the twenty task strings below, so outside code reaches it only through
     * isAddSeperator and setAddSeperator.
     */
    private boolean AddSeperator = false;
    private String Alphabet_Header="";
    /**
     * No access modifier, so any class in this package can read or write these fields directly and
     * skip the accessors. Each is assigned from the constructor argument of the matching name, so
     * passing null leaves it null.
     */
    String LeadTaskId, FollowUpFromTaskId, TaskName, DueDate, ReminderDate, ClientCreatedDate, ClientModifiedDate, ModifiedDate, CreatedDate, ModifiedBy, CreatedBy, Status, AssignedTo, Priority, TaskTypeId, AssignedByStr, AssignedToStr, PriorityStr, CrmContactName, CrmCompanyName;
    /**
     * Plain int with no range check; the constructor and setSorttype store whatever they receive,
     * including zero or negative values.
     */
    private int sorttype;

    /**
     * Takes the twenty task strings in the same order as their field declaration, then
     * addSeperator, sorttype and alphabet_Header. Because twenty arguments share the String type,
     * the compiler cannot catch two of them being swapped, so callers must match positions
     * exactly. Declaring this constructor means Java generates no no-argument one, so every
     * instance needs all 23 values up front.
     */
    public CRM_TaskDTO_Separator(String leadTaskId, String followUpFromTaskId, String taskName, String dueDate, String reminderDate, String clientCreatedDate, String clientModifiedDate, String modifiedDate, String createdDate, String modifiedBy, String createdBy, String status, String assignedTo, String priority, String taskTypeId, String assignedByStr, String assignedToStr, String priorityStr, String crmContactName, String crmCompanyName,boolean addSeperator,int sorttype,String alphabet_Header) {
        LeadTaskId = leadTaskId;
        FollowUpFromTaskId = followUpFromTaskId;
        TaskName = taskName;
        DueDate = dueDate;
        ReminderDate = reminderDate;
        ClientCreatedDate = clientCreatedDate;
        ClientModifiedDate = clientModifiedDate;
        ModifiedDate = modifiedDate;
        CreatedDate = createdDate;
        ModifiedBy = modifiedBy;
        CreatedBy = createdBy;
        Status = status;
        AssignedTo = assignedTo;
        Priority = priority;
        TaskTypeId = taskTypeId;
        AssignedByStr = assignedByStr;
        AssignedToStr = assignedToStr;
        PriorityStr = priorityStr;
        CrmContactName = crmContactName;
        CrmCompanyName = crmCompanyName;
        // The last three arguments arrive in the order boolean, int, String, which differs from
        // the order in which the matching fields are declared above.
        AddSeperator = addSeperator;
        // this. is needed only here because the parameter and field share the exact name sorttype;
        // the other assignments differ by the initial capital.
        this.sorttype = sorttype;
        Alphabet_Header=alphabet_Header;
    }

    /**
     * Uses the is prefix because the field is boolean, and the property name follows the spelling
     * AddSeperator exactly, so any lookup by name must use that spelling.
     */
    public boolean isAddSeperator() {
        return AddSeperator;
    }

    public void setAddSeperator(boolean addSeperator) {
        AddSeperator = addSeperator;
    }

    public int getSorttype() {
        return sorttype;
    }

    public void setSorttype(int sorttype) {
        this.sorttype = sorttype;
    }

    /**
     * Returns whatever the constructor or setter last stored, which is null if null was passed in.
     */
    public String getAlphabet_Header() {
        return Alphabet_Header;
    }

    public void setAlphabet_Header(String alphabet_Header) {
        Alphabet_Header = alphabet_Header;
    }

    /**
     * Getters from here on return the stored reference unchanged; no default value replaces null.
     */
    public String getLeadTaskId() {
        return LeadTaskId;
    }

    public void setLeadTaskId(String leadTaskId) {
        LeadTaskId = leadTaskId;
    }

    public String getFollowUpFromTaskId() {
        return FollowUpFromTaskId;
    }

    public void setFollowUpFromTaskId(String followUpFromTaskId) {
        FollowUpFromTaskId = followUpFromTaskId;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    /**
     * DueDate and ReminderDate come back as exactly the text that was stored, with no format
     * imposed, so callers comparing or sorting them must parse first.
     */
    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String dueDate) {
        DueDate = dueDate;
    }

    public String getReminderDate() {
        return ReminderDate;
    }

    public void setReminderDate(String reminderDate) {
        ReminderDate = reminderDate;
    }

    public String getClientCreatedDate() {
        return ClientCreatedDate;
    }

    public void setClientCreatedDate(String clientCreatedDate) {
        ClientCreatedDate = clientCreatedDate;
    }

    public String getClientModifiedDate() {
        return ClientModifiedDate;
    }

    public void setClientModifiedDate(String clientModifiedDate) {
        ClientModifiedDate = clientModifiedDate;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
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

    /**
     * Status, AssignedTo and Priority are held as raw text beside their Str counterparts below.
     * Nothing here keeps those pairs in step, so setting one leaves the other as it was.
     */
    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getAssignedTo() {
        return AssignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        AssignedTo = assignedTo;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    public String getTaskTypeId() {
        return TaskTypeId;
    }

    public void setTaskTypeId(String taskTypeId) {
        TaskTypeId = taskTypeId;
    }

    public String getAssignedByStr() {
        return AssignedByStr;
    }

    public void setAssignedByStr(String assignedByStr) {
        AssignedByStr = assignedByStr;
    }

    public String getAssignedToStr() {
        return AssignedToStr;
    }

    public void setAssignedToStr(String assignedToStr) {
        AssignedToStr = assignedToStr;
    }

    public String getPriorityStr() {
        return PriorityStr;
    }

    public void setPriorityStr(String priorityStr) {
        PriorityStr = priorityStr;
    }

    public String getCrmContactName() {
        return CrmContactName;
    }

    public void setCrmContactName(String crmContactName) {
        CrmContactName = crmContactName;
    }

    public String getCrmCompanyName() {
        return CrmCompanyName;
    }

    /**
     * Like every other setter here, it replaces the reference with no check, so passing null
     * clears the company name.
     */
    public void setCrmCompanyName(String crmCompanyName) {
        CrmCompanyName = crmCompanyName;
    }
}
