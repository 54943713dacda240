/*
 * Holds one lead activity record as a mutable, serializable bean. Most of its state is a flat set
 * of String fields for contact, address, reference and audit data, and it also carries two nested
 * lists: one of ChildTasks and one of ActivityCommentExtDcs comment entries. Setters only assign a
 * field and getters only return one, with no parsing, validation or conversion, so dates, ids and
 * flags stay exactly as the caller supplied them. The outer class and every nested class implement
 * Serializable, which Java serialization requires of the list elements as well as of the outer
 * object.
 */
package com.info.dreampestservices.leadNow.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping any field changes that id, and streams written before the change no longer
 * deserialize.
 */
public class LeadActicvityDto implements Serializable {

    /**
     * Field names start with a capital letter, while the accessors use the usual bean form. For
     * example, AccountNo is reached through getAccountNo and setAccountNo, and bean introspection
     * reports that property as accountNo. Keep the field, getter and setter names in step when
     * renaming, because the field spelling and the property spelling differ.
     */
    private String AccountNo;
    private String Address1;
    private String Address2;
    private String ZipCode;
    private String LeadNo;
    /**
     * ActivityTime, like CreatedDate, ModifiedDate, FromDate, ToDate and the Client dates, is
     * stored as plain text. No format is checked or normalized here, so any date parsing is left
     * to the code that reads the value.
     */
    private String ActivityTime;
    private String LastName;
    private String PrimaryPhone;
    private String SecondaryPhone;
    private String PrimaryEmail;
    private String SecondaryEmail;
    private String CrmContactId;
    private String WebLeadNumber;
    private String ParentTaskId;
    private String ParentTask;
    private String CellPhone1;
    private String CellPhone2;
    /**
     * AddressLine1 and AddressLine2 sit beside Address1 and Address2, and City sits beside
     * CityName. Each has its own getter and setter, and none copies into the other, so filling one
     * of a pair leaves its partner null.
     */
    private String AddressLine1;
    private String AddressLine2;
    private String FirstName;
    private String MiddleName;
    private String City;
    private String CompanyName;
    private String CompanyId;
    /**
     * IsPrimary is a String, not a boolean, so its meaning depends on the text stored. IsSystem
     * below, by contrast, is a real boolean.
     */
    private String IsPrimary;
    private String StateName;
    private String CountryName;
    /**
     * LeadId, ActivityId, RefId, CompanyId, StateId and CountryId are Strings here, while the
     * matching ids in ChildTasks are ints. Moving a value between the two needs explicit parsing
     * or formatting.
     */
    private String LeadId;
    private String ActivityId;
    private String RefId;
    private String RefType;
    private String CreatedBy;
    private String CreatedDate;
    private String ModifiedBy;
    private String ModifiedDate;
    private String FromDate;
    private String ToDate;
    /**
     * RelatedLeads and Participants are single Strings rather than lists, unlike ChildTasks and
     * ActivityCommentExtDcs. Any splitting into separate items is not done by this class.
     */
    private String RelatedLeads;
    private String Participants;
    /**
     * LogTypeId and LogTypeStr are set independently, so changing one does not update the other.
     */
    private String LogTypeId;
    private String LogTypeStr;
    private String Agenda;
    private String CityName;
    private String StateId;
    private String CountryId;
    private String ClientCreatedDate;
    private String ClientModifiedDate;
    /**
     * This field is declared as the concrete ArrayList, while ChildTasks uses the List interface.
     * It starts null, so callers must set a list before iterating what the getter returns.
     */
    private ArrayList<ActivityCommentExtDcs> ActivityCommentExtDcs;
    /**
     * This list starts null until setChildTasks is called. The field shares its name with the
     * nested ChildTasks type, but Java keeps field and type names apart.
     */
    private List<ChildTasks> ChildTasks;
    /**
     * Unlike the private fields, which start null, these two URL fields are initialized at
     * construction. Being public, they can also be assigned directly, without going through the
     * setters.
     */
    public String accountinfo_url = "";
    public String leadinfo_url = "";
    /**
     * IsSystem is public and starts false. Its accessors are named isSystem and setSystem, so bean
     * introspection reports the property as system, not IsSystem.
     */
    public boolean IsSystem = false;

    /**
     * Each accessor in this class returns or stores the field reference directly. Nothing is
     * trimmed, defaulted or checked, so a null passed in comes back out as null.
     */
    public String getActivityTime() {
        return ActivityTime;
    }

    public void setActivityTime(String activityTime) {
        ActivityTime = activityTime;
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

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getSecondaryEmail() {
        return SecondaryEmail;
    }

    public void setSecondaryEmail(String secondaryEmail) {
        SecondaryEmail = secondaryEmail;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getPrimaryPhone() {
        return PrimaryPhone;
    }

    public void setPrimaryPhone(String primaryPhone) {
        PrimaryPhone = primaryPhone;
    }

    public String getSecondaryPhone() {
        return SecondaryPhone;
    }

    public void setSecondaryPhone(String secondaryPhone) {
        SecondaryPhone = secondaryPhone;
    }

    public String getPrimaryEmail() {
        return PrimaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        PrimaryEmail = primaryEmail;
    }

    public String getParentTaskId() {
        return ParentTaskId;
    }

    public void setParentTaskId(String parentTaskId) {
        ParentTaskId = parentTaskId;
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

    public String getWebLeadNumber() {
        return WebLeadNumber;
    }

    public void setWebLeadNumber(String webLeadNumber) {
        WebLeadNumber = webLeadNumber;
    }

    public String getParentTask() {
        return ParentTask;
    }

    public void setParentTask(String parentTask) {
        ParentTask = parentTask;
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

    public String getCrmContactId() {
        return CrmContactId;
    }

    public void setCrmContactId(String crmContactId) {
        CrmContactId = crmContactId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getIsPrimary() {
        return IsPrimary;
    }

    public void setIsPrimary(String isPrimary) {
        IsPrimary = isPrimary;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    /**
     * For a boolean, the is-prefix getter takes the place of a get-prefix one. Together with
     * setSystem, it forms the bean property system.
     */
    public boolean isSystem() {
        return IsSystem;
    }

    public void setSystem(boolean isSystem) {
        IsSystem = isSystem;
    }

    /**
     * Returns the stored list itself rather than a copy. A caller that adds to or removes from it
     * therefore changes this object's tasks, and the method returns null until a list has been
     * set.
     */
    public List<ChildTasks> getChildTasks() {
        return ChildTasks;
    }

    /**
     * Keeps the caller's list without copying it. Later changes the caller makes to that list show
     * through this object.
     */
    public void setChildTasks(List<ChildTasks> childTasks) {
        ChildTasks = childTasks;
    }

    public String getLogTypeStr() {
        return LogTypeStr;
    }

    public void setLogTypeStr(String logTypeStr) {
        LogTypeStr = logTypeStr;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    /**
     * Returns the stored ArrayList itself, so edits made through it change this object. It returns
     * null until setActivityCommentExtDcs is called.
     */
    public ArrayList<ActivityCommentExtDcs> getActivityCommentExtDcs() {
        return ActivityCommentExtDcs;
    }

    /**
     * Accepts only an ArrayList, because of the field's declared type. A List of another
     * implementation must be wrapped in an ArrayList before it can be passed here.
     */
    public void setActivityCommentExtDcs(ArrayList<ActivityCommentExtDcs> activityCommentExtDcs) {
        ActivityCommentExtDcs = activityCommentExtDcs;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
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

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public String getRelatedLeads() {
        return RelatedLeads;
    }

    public void setRelatedLeads(String relatedLeads) {
        RelatedLeads = relatedLeads;
    }

    public String getParticipants() {
        return Participants;
    }

    public void setParticipants(String participants) {
        Participants = participants;
    }

    public String getLogTypeId() {
        return LogTypeId;
    }

    public void setLogTypeId(String logTypeId) {
        LogTypeId = logTypeId;
    }

    public String getAgenda() {
        return Agenda;
    }

    public void setAgenda(String agenda) {
        Agenda = agenda;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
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

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    public String getAccountinfo_url() {
        return accountinfo_url;
    }

    /**
     * The parameter has the same name as the field, so this. is required. Without it, the
     * assignment would write the parameter to itself and leave the field unchanged.
     */
    public void setAccountinfo_url(String accountinfo_url) {
        this.accountinfo_url = accountinfo_url;
    }

    public String getLeadinfo_url() {
        return leadinfo_url;
    }

    public void setLeadinfo_url(String leadinfo_url) {
        this.leadinfo_url = leadinfo_url;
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

    /**
     * Represents one task attached to the activity and held in the outer ChildTasks list. Each
     * task has its own audit fields and its own list of ChildActivities, which forms an activity,
     * then tasks, then activities nesting. It must stay Serializable because the outer object's
     * list holds its instances.
     */
    public static class ChildTasks implements Serializable {

        private String EmployeeExtDc;
        private String AssignedByEmployeeExt;
        private String CreatedDate;
        /**
         * CreatedBy is an int here, while ModifiedBy is a String. An unset int reads as 0 rather
         * than null, so a never-set value cannot be told apart from a stored 0.
         */
        private int CreatedBy;
        private String ModifiedDate;
        private String ModifiedBy;
        /**
         * LeadTaskId, RefId, CompanyId and ParentActivityId are also ints and read as 0 until set.
         * For example, a task built with only setTaskName returns 0 from getParentActivityId.
         */
        private int LeadTaskId;
        private int RefId;
        private String RefType;
        private String TaskName;
        private String DueDate;
        private String ReminderDate;
        private String Description;
        private String Tags;
        private String AssignedTo;
        /**
         * AssignedTo and AssignedToStr are separate fields, as are Priority and PriorityStr, and
         * AssignedByStr and AssignedByEmployeeExt. Setting one field of a pair never fills the
         * other.
         */
        private String AssignedToStr;
        private String AssignedByStr;
        private String Priority;
        private String PriorityStr;
        private String Status;
        private int CompanyId;
        private String LeadNumber;
        private String AccountNo;
        private int ParentActivityId;
        /**
         * FollowUpFromTaskId is a String, although LeadTaskId is an int. Matching the two requires
         * a conversion.
         */
        private String FollowUpFromTaskId;
        /**
         * This list starts null and is reached through getChildActivities and setChildActivities,
         * which pass the reference through uncopied.
         */
        private List<ChildActivities> ChildActivities;

        public int getLeadTaskId() {
            return LeadTaskId;
        }

        public void setLeadTaskId(int leadTaskId) {
            LeadTaskId = leadTaskId;
        }

        public int getRefId() {
            return RefId;
        }

        public void setRefId(int refId) {
            RefId = refId;
        }

        public String getRefType() {
            return RefType;
        }

        public void setRefType(String refType) {
            RefType = refType;
        }

        public String getTaskName() {
            return TaskName;
        }

        public void setTaskName(String taskName) {
            TaskName = taskName;
        }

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

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getTags() {
            return Tags;
        }

        public void setTags(String tags) {
            Tags = tags;
        }

        public String getAssignedTo() {
            return AssignedTo;
        }

        public void setAssignedTo(String assignedTo) {
            AssignedTo = assignedTo;
        }

        public String getAssignedToStr() {
            return AssignedToStr;
        }

        public void setAssignedToStr(String assignedToStr) {
            AssignedToStr = assignedToStr;
        }

        public String getPriority() {
            return Priority;
        }

        public void setPriority(String priority) {
            Priority = priority;
        }

        public String getPriorityStr() {
            return PriorityStr;
        }

        public void setPriorityStr(String priorityStr) {
            PriorityStr = priorityStr;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public int getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(int companyId) {
            CompanyId = companyId;
        }

        public String getLeadNumber() {
            return LeadNumber;
        }

        public void setLeadNumber(String leadNumber) {
            LeadNumber = leadNumber;
        }

        public String getAccountNo() {
            return AccountNo;
        }

        public void setAccountNo(String accountNo) {
            AccountNo = accountNo;
        }

        public int getParentActivityId() {
            return ParentActivityId;
        }

        public void setParentActivityId(int parentActivityId) {
            ParentActivityId = parentActivityId;
        }

        public String getFollowUpFromTaskId() {
            return FollowUpFromTaskId;
        }

        public void setFollowUpFromTaskId(String followUpFromTaskId) {
            FollowUpFromTaskId = followUpFromTaskId;
        }

        public String getAssignedByStr() {
            return AssignedByStr;
        }

        public void setAssignedByStr(String assignedByStr) {
            AssignedByStr = assignedByStr;
        }

        public String getEmployeeExtDc() {
            return EmployeeExtDc;
        }

        public void setEmployeeExtDc(String employeeExtDc) {
            EmployeeExtDc = employeeExtDc;
        }

        public String getAssignedByEmployeeExt() {
            return AssignedByEmployeeExt;
        }

        public void setAssignedByEmployeeExt(String assignedByEmployeeExt) {
            AssignedByEmployeeExt = assignedByEmployeeExt;
        }

        /**
         * The return type names the nested ChildActivities class by its fully qualified name. It
         * is the same type as the short name used on the field.
         */
        public List<com.info.dreampestservices.leadNow.dto.LeadActicvityDto.ChildActivities> getChildActivities() {
            return ChildActivities;
        }

        public void setChildActivities(List<com.info.dreampestservices.leadNow.dto.LeadActicvityDto.ChildActivities> childActivities) {
            ChildActivities = childActivities;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String createdDate) {
            CreatedDate = createdDate;
        }

        public int getCreatedBy() {
            return CreatedBy;
        }

        public void setCreatedBy(int createdBy) {
            CreatedBy = createdBy;
        }

        public String getModifiedDate() {
            return ModifiedDate;
        }

        public void setModifiedDate(String modifiedDate) {
            ModifiedDate = modifiedDate;
        }

        public String getModifiedBy() {
            return ModifiedBy;
        }

        public void setModifiedBy(String modifiedBy) {
            ModifiedBy = modifiedBy;
        }
    }

    /**
     * Declares no fields or methods, so its instances carry no data. A ChildActivities list can
     * only record how many elements it holds, not any content for them.
     */
    public static class ChildActivities implements Serializable {

    }

    /**
     * This class is package-private, so code outside this package cannot name the element type,
     * even though the public getter hands out the list. Each entry holds an employee id, an
     * activity id and comment text, all as Strings.
     */
    static class ActivityCommentExtDcs implements Serializable {
        private String EmployeeId;
        /**
         * Nothing links this ActivityId to the outer record's ActivityId. Each one must be set
         * separately.
         */
        private String ActivityId;
        private String Comment;

        public String getEmployeeId() {
            return EmployeeId;
        }

        public void setEmployeeId(String employeeId) {
            EmployeeId = employeeId;
        }

        public String getActivityId() {
            return ActivityId;
        }

        public void setActivityId(String activityId) {
            ActivityId = activityId;
        }

        public String getComment() {
            return Comment;
        }

        public void setComment(String comment) {
            Comment = comment;
        }
    }
}
