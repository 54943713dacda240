/*
 * Holds one activity entry together with contact, address, company and reference fields, all as
 * strings apart from the IsSystem flag. Each field has a plain getter and setter that store and
 * return values unchanged, with no validation and no link between fields, so unset strings stay
 * null and IsSystem stays false. The class keeps no shared state and needs no particular call
 * order.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_LeadActivityDTO {
    /**
     * IsSystem is public and is also reached through isSystem and setSystem, which under JavaBeans
     * naming form a property called system, so tools that map by field name and tools that map by
     * bean property see different names for the same value.
     */
    public boolean IsSystem = false;
    /**
     * The activity fields keep FromDate, ToDate, ActivityTime and the created and modified dates
     * as unparsed strings, so any check that FromDate comes before ToDate has to be done by the
     * caller.
     */
    String ActivityId;
    String Agenda;
    String LogTypeId;
    String ClientCreatedDate;
    String ToDate;
    String FromDate;
    String ActivityTime;
    String CreatedDate;
    String ModifiedDate;
    String CreatedBy;

    /**
     * The contact block starts here; each phone number and its extension are separate fields, and
     * nothing in the class joins or formats them.
     */
    String LeadNo;
    String AccountNo;
    String WebLeadNo;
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
    String AddressLine1;
    String AddressLine2;
    String CityName;
    /**
     * StateId and CountryId are kept as id strings, so turning them into readable names needs a
     * lookup outside this class.
     */
    String StateId;
    String Zipcode;
    String CountryId;
    String CompanyName;
    /**
     * RefId, CompanyKey and RefType are stored independently; setting one does not check or change
     * the others, so a caller must keep them consistent.
     */
    String RefId;
    String CompanyKey;
    String RefType;
    /**
     * ActivityComments is an ordinary string field with no length limit or trimming applied here.
     */
    String ActivityComments;

    /**
     * Participants is one string rather than a list, so any structure inside it, such as
     * separators between entries, is defined only by the code that writes and reads it.
     */
    String Participants;

    /**
     * ParentTaskId is not checked against ActivityId, so nothing stops an entry from naming itself
     * as its parent.
     */
    String ParentTaskId;

    /**
     * ChildTasks is likewise a single string whose internal structure is set entirely by its
     * producers and consumers.
     */
    String ChildTasks;


    public boolean isSystem() {
        return IsSystem;
    }

    /**
     * Writes the same public field that callers can also assign directly, so both routes must be
     * considered when tracing where the flag changes.
     */
    public void setSystem(boolean system) {
        IsSystem = system;
    }

    public String getActivityComments() {
        return ActivityComments;
    }

    public void setActivityComments(String activityComments) {
        ActivityComments = activityComments;
    }

    /**
     * Returns the stored string as is, which is null if setChildTasks was never called.
     */
    public String getChildTasks() {
        return ChildTasks;
    }

    public void setChildTasks(String childTasks) {
        ChildTasks = childTasks;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getAgenda() {
        return Agenda;
    }

    public void setAgenda(String agenda) {
        Agenda = agenda;
    }

    public String getLogTypeId() {
        return LogTypeId;
    }

    public void setLogTypeId(String logTypeId) {
        LogTypeId = logTypeId;
    }

    public String getClientCreatedDate() {
        return ClientCreatedDate;
    }

    public void setClientCreatedDate(String clientCreatedDate) {
        ClientCreatedDate = clientCreatedDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getParticipants() {
        return Participants;
    }

    public void setParticipants(String participants) {
        Participants = participants;
    }

    public String getActivityTime() {
        return ActivityTime;
    }

    public void setActivityTime(String activityTime) {
        ActivityTime = activityTime;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getParentTaskId() {
        return ParentTaskId;
    }

    public void setParentTaskId(String parentTaskId) {
        ParentTaskId = parentTaskId;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getLeadNo() {
        return LeadNo;
    }

    /**
     * Like the other setters, this relies on leadNo differing in case from LeadNo; without that
     * difference the line would assign the parameter to itself.
     */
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

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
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

    public String getCompanyKey() {
        return CompanyKey;
    }

    /**
     * Replaces CompanyKey without touching CompanyName, so the two can disagree if only one is
     * updated.
     */
    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
    }
}
