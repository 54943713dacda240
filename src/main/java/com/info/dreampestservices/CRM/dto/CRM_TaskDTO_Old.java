/*
 * Holds the same 44 String task properties as CRM_TaskDTO1, covering task, reference, audit,
 * assignment, contact, address and phone fields, but without its separator flag, sort type or
 * header. It has no declared constructor, so instances come from the compiler's default one with
 * every field null and are filled afterwards through the setters. Each getter returns the field as
 * stored, and no accessor parses, validates or relates one field to another.
 */
package com.info.dreampestservices.CRM.dto;

/**
 * Because the class declares no constructor, Java supplies a public no-argument one. Unlike
 * CRM_TaskDTO1, there is no way to set the fields at creation time.
 */
public class CRM_TaskDTO_Old {


    /**
     * All 44 fields share one declaration with no access modifier, which makes them
     * package-private Strings that start null. Same-package code can assign them directly,
     * bypassing the setters.
     */
    String ChildActivities, LeadTaskId,FollowUpFromTaskId,TaskName,DueDate,RefId,RefType,Tags,ReminderDate,ClientCreatedDate,ClientModifiedDate,ModifiedDate,CreatedDate,ModifiedBy,CreatedBy,TaskDescription,Status,AssignedTo,Priority,ParentActivityId,AssignedByStr,AssignedToStr,PriorityStr,LeadNo,AccountNo,WebLeadNo,AddressLine1,AddressLine2,CityName,StateId,Zipcode,CountryId,FirstName,MiddleName,LastName,CellPhone1,CellPhone2,PrimaryPhone,PrimaryPhoneExt,SecondaryPhone,SecondaryPhoneExt,PrimaryEmail,SecondaryEmail,CompanyName;

    /**
     * ChildActivities is listed first here but is still an independent String, and this class does
     * not split or parse it.
     */
    public String getChildActivities() {
        return ChildActivities;
    }

    public void setChildActivities(String childActivities) {
        ChildActivities = childActivities;
    }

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
     * DueDate, ReminderDate and the created and modified dates are text. Comparing or ordering
     * them needs the caller to parse a format this class does not enforce.
     */
    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String dueDate) {
        DueDate = dueDate;
    }

    public String getRefId() {
        return RefId;
    }

    public void setRefId(String refId) {
        RefId = refId;
    }

    public String getRefType() {
        return RefType;
    }

    public void setRefType(String refType) {
        RefType = refType;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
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

    public String getTaskDescription() {
        return TaskDescription;
    }

    public void setTaskDescription(String taskDescription) {
        TaskDescription = taskDescription;
    }

    /**
     * Status and Priority are free text, and no setter restricts them to a set of allowed values.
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

    /**
     * ParentActivityId and ChildActivities are unrelated fields as far as this class goes, so
     * setting one leaves the other unchanged.
     */
    public String getParentActivityId() {
        return ParentActivityId;
    }

    public void setParentActivityId(String parentActivityId) {
        ParentActivityId = parentActivityId;
    }

    /**
     * The Str fields are separate from AssignedTo and Priority, so both members of each pair must
     * be set if both are read.
     */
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

    /**
     * LeadNo, AccountNo and WebLeadNo are each stored as text, and nothing here requires that only
     * one of them be filled.
     */
    public String getLeadNo() {
        return LeadNo;
    }

    public void setLeadNo(String leadNo) {
        LeadNo = leadNo;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getWebLeadNo() {
        return WebLeadNo;
    }

    public void setWebLeadNo(String webLeadNo) {
        WebLeadNo = webLeadNo;
    }

    public String getAddressLine1() {
        return AddressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        AddressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return AddressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        AddressLine2 = addressLine2;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }

    public String getZipcode() {
        return Zipcode;
    }

    public void setZipcode(String zipcode) {
        Zipcode = zipcode;
    }

    /**
     * CountryId is a String here, unlike the int CountryId in CRM_Service_AddressDTO, so a value
     * copied between the two classes has to be converted.
     */
    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    /**
     * FirstName, MiddleName and LastName are kept apart, and this class builds no combined full
     * name.
     */
    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getCellPhone1() {
        return CellPhone1;
    }

    public void setCellPhone1(String cellPhone1) {
        CellPhone1 = cellPhone1;
    }

    public String getCellPhone2() {
        return CellPhone2;
    }

    public void setCellPhone2(String cellPhone2) {
        CellPhone2 = cellPhone2;
    }

    public String getPrimaryPhone() {
        return PrimaryPhone;
    }

    public void setPrimaryPhone(String primaryPhone) {
        PrimaryPhone = primaryPhone;
    }

    /**
     * Each phone extension is a separate field from its number, so setting a number does not clear
     * or change its extension.
     */
    public String getPrimaryPhoneExt() {
        return PrimaryPhoneExt;
    }

    public void setPrimaryPhoneExt(String primaryPhoneExt) {
        PrimaryPhoneExt = primaryPhoneExt;
    }

    public String getSecondaryPhone() {
        return SecondaryPhone;
    }

    public void setSecondaryPhone(String secondaryPhone) {
        SecondaryPhone = secondaryPhone;
    }

    public String getSecondaryPhoneExt() {
        return SecondaryPhoneExt;
    }

    public void setSecondaryPhoneExt(String secondaryPhoneExt) {
        SecondaryPhoneExt = secondaryPhoneExt;
    }

    /**
     * Email addresses are stored as given, without format checks or lower-casing.
     */
    public String getPrimaryEmail() {
        return PrimaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        PrimaryEmail = primaryEmail;
    }

    public String getSecondaryEmail() {
        return SecondaryEmail;
    }

    public void setSecondaryEmail(String secondaryEmail) {
        SecondaryEmail = secondaryEmail;
    }

    /**
     * CompanyName is the last pair, and like every accessor here it returns or overwrites the
     * field and accepts null.
     */
    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }
}
