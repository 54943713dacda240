/*
 * Holds one task row together with its contact, address and phone details, plus three list-display
 * values: a separator flag, a sort type and a header string. Instances are built through a single
 * 47-argument constructor that copies each argument into its field. Afterwards every field can
 * still be replaced through its setter, and each getter returns the field as stored. Apart from
 * the int and the boolean, every value is a String, so dates, ids and phone numbers are kept as
 * text without parsing or checks.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_TaskDTO1 {

    /**
     * This false initializer runs before the constructor body, which always overwrites the field
     * with its AddSeperator1 argument, so the starting value never survives construction.
     */
    private boolean AddSeperator = false;
    /**
     * The empty-string default is likewise always replaced by the constructor's Alphabet_Header1
     * argument. Passing null there leaves this field null, not empty.
     */
    private String Alphabet_Header = "";
    /**
     * The task, contact and address fields below have no access modifier, so code in the same
     * package can read or assign them without the accessors.
     */
    String LeadTaskId;
    String FollowUpFromTaskId;
    String TaskName;
    String DueDate;
    String RefId;
    String RefType;
    String Tags;
    String ReminderDate;
    String ClientCreatedDate;
    String ClientModifiedDate;
    String ModifiedDate;
    String CreatedDate;
    String ModifiedBy;
    String CreatedBy;
    String TaskDescription;
    String Status;
    String AssignedTo;
    String Priority;
    String ParentActivityId;
    String AssignedByStr;
    String AssignedToStr;
    String PriorityStr;
    String LeadNo;
    String AccountNo;
    String WebLeadNo;
    String AddressLine1;
    String AddressLine2;
    String CityName;
    String StateId;
    String Zipcode;
    /**
     * CountryId is a String here, so a caller holding a numeric country id must convert it to text
     * before construction.
     */
    String CountryId;
    String FirstName;
    String MiddleName;
    String LastName;
    String CellPhone1;
    String CellPhone2;
    String PrimaryPhone;
    String PrimaryPhoneExt;
    String SecondaryPhone;
    String SecondaryPhoneExt;
    String PrimaryEmail;
    String SecondaryEmail;
    String CompanyName;
    /**
     * ChildActivities is held as one String, and this class does not split or parse it.
     */
    String ChildActivities;
    /**
     * sorttype is 0 only if the constructor is given 0. Its getter and setter use the spelling
     * Sorttype, which fixes the bean property name as sorttype.
     */
    private int sorttype;
    /**
     * This is the only constructor, so Java supplies no no-argument one and every instance must
     * pass all 47 values in this order: 44 Strings from leadTaskId to childActivities, then the
     * boolean separator flag, the int sort type and the header String. Because the first 44 are
     * all String, swapping two of them still compiles and silently stores each value in the wrong
     * field, so a call site must match this list position by position.
     */
    public CRM_TaskDTO1(String leadTaskId,String followUpFromTaskId,String taskName,String dueDate,String refId,String refType,String tags,
    String reminderDate,String clientCreatedDate,String clientModifiedDate,String modifiedDate,String createdDate,String modifiedBy,
    String createdBy,String taskDescription,String status,String assignedTo,String priority,String parentActivityId,String assignedByStr,
    String assignedToStr,String priorityStr,String leadNo,String accountNo,String webLeadNo,String addressLine1,String addressLine2,
    String cityName,String stateId,String zipcode,String countryId,String firstName,String middleName,String lastName,String cellPhone1,
    String cellPhone2,String primaryPhone,String primaryPhoneExt,String secondaryPhone,String secondaryPhoneExt,String primaryEmail,
    String secondaryEmail,String companyName,String childActivities,boolean AddSeperator1,int sortType,String Alphabet_Header1)
    {
        // Each argument is stored as given, with no null check or trimming, so a null or empty
        // argument becomes the field's value.
        LeadTaskId = leadTaskId;
        FollowUpFromTaskId = followUpFromTaskId;
        TaskName = taskName;
        DueDate = dueDate;
        RefId = refId;
        RefType = refType;
        Tags = tags;
        ReminderDate = reminderDate;
        ClientCreatedDate = clientCreatedDate;
        ClientModifiedDate = clientModifiedDate;
        ModifiedDate = modifiedDate;
        CreatedDate = createdDate;
        ModifiedBy = modifiedBy;
        CreatedBy = createdBy;
        TaskDescription = taskDescription;
        Status = status;
        AssignedTo = assignedTo;
        Priority = priority;
        ParentActivityId = parentActivityId;
        AssignedByStr = assignedByStr;
        AssignedToStr = assignedToStr;
        PriorityStr = priorityStr;
        LeadNo = leadNo;
        AccountNo = accountNo;
        WebLeadNo = webLeadNo;
        AddressLine1 = addressLine1;
        AddressLine2 = addressLine2;
        CityName = cityName;
        StateId = stateId;
        Zipcode = zipcode;
        CountryId = countryId;
        FirstName = firstName;
        MiddleName = middleName;
        LastName = lastName;
        CellPhone1 = cellPhone1;
        CellPhone2 = cellPhone2;
        PrimaryPhone = primaryPhone;
        PrimaryPhoneExt = primaryPhoneExt;
        SecondaryPhone = secondaryPhone;
        SecondaryPhoneExt = secondaryPhoneExt;
        PrimaryEmail = primaryEmail;
        SecondaryEmail = secondaryEmail;
        CompanyName = companyName;
        ChildActivities = childActivities;
        // AddSeperator1 and Alphabet_Header1 are named apart from their fields, so the bare
        // assignment reaches the field. The parameter sortType is a different identifier from
        // sorttype, and the this prefix only makes the target explicit.
        AddSeperator = AddSeperator1;
        this.sorttype = sortType;
        this.Alphabet_Header = Alphabet_Header1;
    }


    /**
     * The separator flag, sort type and header can be changed after construction through these
     * setters without rebuilding the object. Nothing here keeps the three consistent with each
     * other.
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

    public String getAlphabet_Header() {
        return Alphabet_Header;
    }

    public void setAlphabet_Header(String alphabet_Header) {
        Alphabet_Header = alphabet_Header;
    }

    /**
     * ChildActivities is set from the forty-fourth constructor argument, the last String before
     * the boolean separator flag.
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
     * DueDate and ReminderDate come back as the stored text, so any date comparison needs the
     * caller to parse them.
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
     * ParentActivityId is an independent String, and setting it does not touch ChildActivities or
     * any other field.
     */
    public String getParentActivityId() {
        return ParentActivityId;
    }

    public void setParentActivityId(String parentActivityId) {
        ParentActivityId = parentActivityId;
    }

    /**
     * AssignedByStr, AssignedToStr and PriorityStr are stored separately from AssignedTo and
     * Priority. Updating one through its setter leaves its counterpart as it was.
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

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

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
     * Phone extensions are separate Strings from their numbers, so setting a phone does not clear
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
     * CompanyName is the last accessor pair, and like the rest it returns or replaces the field
     * with no checks.
     */
    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }
}
