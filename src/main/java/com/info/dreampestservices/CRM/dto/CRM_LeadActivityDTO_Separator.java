/*
 * Holds an activity entry in the same shape as CRM_LeadActivityDTO but without ChildTasks, adding
 * a separator flag, an int sort type and a header string. The single constructor fills the ten
 * activity fields, those three extras and IsSystem. Every contact, address and company field,
 * together with Participants, ParentTaskId, RefId, RefType and ActivityComments, starts null and
 * has to be set afterwards through setters. Getters and setters store and return values unchanged
 * and perform no validation.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_LeadActivityDTO_Separator {
    /**
     * The initializer to false is always replaced, because the only constructor assigns IsSystem
     * from its issystem argument.
     */
    public boolean IsSystem = false;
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
    String StateId;
    String Zipcode;
    String CountryId;
    String CompanyName;
    String RefId;
    String CompanyKey;
    String RefType;
    String ActivityComments;
    String Participants;
    String ParentTaskId;
    /**
     * AddSeperator is private, unlike the package-private activity fields, so other classes in the
     * package must go through isAddSeperator and setAddSeperator; its false initializer is always
     * replaced by the constructor argument.
     */
    private boolean AddSeperator = false;
    /**
     * Any int is accepted, including negatives and zero; the class itself attaches no meaning to
     * particular values and performs no range check.
     */
    private int sorttype;
    //    Header
    private String Alphabet_Header = "";

    /**
     * Because this constructor is declared, Java supplies no no-argument constructor, so every
     * instance must be created with all fourteen arguments in this exact order. Alphabet_Header
     * and sorttype share their field names, so the this. prefix is what makes those lines assign
     * the fields; removing it would assign each parameter to itself and leave the field at its
     * initial value.
     */
    public CRM_LeadActivityDTO_Separator(String activityId, String agenda, String logTypeId, String clientCreatedDate, String toDate, String fromDate, String activityTime, String createdDate, String modifiedDate, String createdBy, boolean Addseperator, int sorttype, String Alphabet_Header, boolean issystem) {
        ActivityId = activityId;
        Agenda = agenda;
        LogTypeId = logTypeId;
        ClientCreatedDate = clientCreatedDate;
        ToDate = toDate;
        FromDate = fromDate;
        ActivityTime = activityTime;
        CreatedDate = createdDate;
        ModifiedDate = modifiedDate;
        CreatedBy = createdBy;
        // The parameter Addseperator differs from the field AddSeperator only in case, so this
        // line would assign the field even without this.
        this.AddSeperator = Addseperator;
        this.sorttype = sorttype;
        this.Alphabet_Header = Alphabet_Header;
        // Setting IsSystem last has no ordering effect; all fourteen assignments are independent
        // of one another.
        this.IsSystem = issystem;
    }

    public String getParticipants() {
        return Participants;
    }

    public void setParticipants(String participants) {
        Participants = participants;
    }

    public String getParentTaskId() {
        return ParentTaskId;
    }

    public void setParentTaskId(String parentTaskId) {
        ParentTaskId = parentTaskId;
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

    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
    }

    public String getActivityComments() {
        return ActivityComments;
    }

    public void setActivityComments(String activityComments) {
        ActivityComments = activityComments;
    }

    /**
     * The getter name follows the field's spelling, so bean tools expose this property as
     * addSeperator.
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

    /**
     * Here the parameter has the same name as the field, so this. is required; without it the
     * field would keep its old value.
     */
    public void setSorttype(int sorttype) {
        this.sorttype = sorttype;
    }

    public String getAlphabet_Header() {
        return Alphabet_Header;
    }

    /**
     * The parameter alphabet_Header differs from the field only in its first letter, which is what
     * lets this assignment reach the field without this.
     */
    public void setAlphabet_Header(String alphabet_Header) {
        Alphabet_Header = alphabet_Header;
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

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    /**
     * Returns the same public field that callers can also read directly as IsSystem.
     */
    public boolean isSystem() {
        return IsSystem;
    }

    /**
     * Writes the public IsSystem field, overwriting the value the constructor set; callers can
     * also assign the field directly.
     */
    public void setSystem(boolean system) {
        IsSystem = system;
    }
}
