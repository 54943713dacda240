/*
 * A second serializable activity bean that mirrors most of LeadActicvityDto's fields but keeps
 * ActivityCommentExtDcs and ChildTasks as single Strings instead of lists. It adds an Id field,
 * and it lacks StateName, CountryName, LogTypeStr and ClientModifiedDate. Accessors only read and
 * write fields, and this class does not convert between the list form and the String form. Many
 * fields are public as well as having accessors, so values can be read or set either way.
 */
package com.info.dreampestservices.leadNow.dto;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the fields. Any change to the field
 * set breaks reading streams written before the change.
 */
public class LeadActicvityDtoString implements Serializable {

    /**
     * Field visibility is mixed. AccountNo through LeadNo are private, ActivityTime through
     * IsPrimary are public except Id, StateId through ChildTasks are private, and the last three
     * are public. Because every setter only assigns, writing a public field directly gives the
     * same result as calling its setter.
     */
    private String AccountNo;
    private String Address1;
    private String Address2;
    private String ZipCode;
    private String LeadNo;
    public String ActivityTime;
    public String LastName;
    public String PrimaryPhone;
    public String SecondaryPhone;
    public String PrimaryEmail;
    public String SecondaryEmail;
    public String CrmContactId;
    /**
     * Id has no counterpart in LeadActicvityDto. Copying field by field between the two classes
     * therefore leaves it unset in one direction and drops it in the other.
     */
    private String Id;
    public String WebLeadNumber;
    public String ParentTaskId;
    public String ParentTask;
    public String CellPhone1;
    public String CellPhone2;
    public String AddressLine1;
    public String AddressLine2;
    public String FirstName;
    public String MiddleName;
    public String City;
    public String CompanyName;
    public String CompanyId;
    public String IsPrimary;
    /**
     * StateId and CountryId are kept, but there is no StateName or CountryName here, unlike the
     * list-based class.
     */
    private String StateId;
    private String CountryId;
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
    private String RelatedLeads;
    private String Participants;
    private String LogTypeId;
    private String Agenda;
    private String CityName;
    private String ClientCreatedDate;
    /**
     * The comment collection is held as one String. Despite the shared name, the nested
     * ActivityCommentExtDcs class below is not this field's type.
     */
    private String ActivityCommentExtDcs;
    /**
     * ChildTasks is a String here, so getChildTasks returns String rather than List. Code written
     * against the List form in LeadActicvityDto will not compile against this class.
     */
    private String ChildTasks;
    /**
     * These two URL fields start initialized, whereas the private fields start null. Being public,
     * they can be assigned directly.
     */
    public String accountinfo_url = "";
    public String leadinfo_url = "";
    /**
     * IsSystem starts false. Its accessors isSystem and setSystem expose it as the bean property
     * system.
     */
    public boolean IsSystem = false;

    /**
     * As in the list-based class, each accessor returns or stores the field as given, so a null
     * passed in comes back out as null.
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

    public boolean isSystem() {
        return IsSystem;
    }

    public void setSystem(boolean isSystem) {
        IsSystem = isSystem;
    }

    /**
     * This method has the same name as LeadActicvityDto.getChildTasks but a different return type,
     * so the two classes cannot be used in place of each other through this property.
     */
    public String getChildTasks() {
        return ChildTasks;
    }

    public void setChildTasks(String childTasks) {
        ChildTasks = childTasks;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getActivityCommentExtDcs() {
        return ActivityCommentExtDcs;
    }

    /**
     * Stores the text unchanged. Nothing here checks whether it holds a list or any other
     * structure.
     */
    public void setActivityCommentExtDcs(String activityCommentExtDcs) {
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
     * The parameter shadows the field, so this. is required. Without it, the field would keep its
     * old value.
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
         * This class has the same three String fields and accessors as the ActivityCommentExtDcs
         * nested in LeadActicvityDto, but it is a separate class, so an instance of one cannot be
         * assigned to a variable of the other. It is package-private and Serializable.
         */
        static class ActivityCommentExtDcs implements Serializable {
            private String EmployeeId;
        /**
         * ActivityId is text here, matching the outer class's String ActivityId, so no conversion
         * is needed between them.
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
