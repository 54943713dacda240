/*
 * Collects the contact, address, opportunity and signing details of one agreement as String fields
 * that callers fill through setters and read back through getters. Several contact values overlap,
 * such as PrimaryPhone, SecondaryPhone, CellNo and PhoneNo, and PrimaryEmail, SecondaryEmail and
 * Email, and each is stored on its own with nothing keeping them in step. Dates and the estimated
 * value are text, so formatting and parsing are left to the code that builds or reads the object.
 */
package com.info.dreampestservices.dto;

/**
 * With no constructor, equals or toString defined, every field starts as null and instances
 * compare by identity.
 */
public class SignedAgreementDTO {
    private String SalesPersonName;

    private String SalesPersonId;
    /**
     * Each phone and email field is independent; setting PrimaryPhone does not fill PhoneNo or
     * CellNo, so a reader wanting any number must check each field it cares about.
     */
    private String PrimaryPhone;
    private String SecondaryPhone;
    private String PrimaryEmail;
    private String SecondaryEmail;
    private String CellNo;
    /**
     * FirstName, MiddleName and LastName are held separately and never joined here; a caller
     * building a full name must handle a null MiddleName itself.
     */
    private String FirstName;
    private String LastName;

    private String MiddleName;
    private String LeadId;
    private String Email;
    private String OpportunityNo;

    private String OpportunityName;
    /**
     * FlowType is a free-form string with no fixed set of values here.
     */
    private String FlowType;
    private String CompanyName;

    private String AccountNo;
    /**
     * ServiceAddress and BillingAddress are each a single string, so any street, city or postal
     * parts are already combined by whoever sets them.
     */
    private String ServiceAddress;
    private String BillingAddress;
    private String PhoneNo;
    /**
     * The three signing dates are separate strings, and nothing here checks their format or that
     * they agree with each other.
     */
    private String ClientSignedDate;
    private String AgreementSignedDate;
    private String ServerSignedDate;
    /**
     * EstimatedValue is text, so a value such as "1500.00" must be parsed before any sum or
     * comparison; an empty or non-numeric string is accepted as is.
     */
    private String EstimatedValue;
    private String ScheduleFor;

    public String getPrimaryPhone() {
        return PrimaryPhone;
    }

    public void setPrimaryPhone(String primaryPhone) {
        PrimaryPhone = primaryPhone;
    }

    public String getPrimaryEmail() {
        return PrimaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        PrimaryEmail = primaryEmail;
    }

    public String getSecondaryPhone() {
        return SecondaryPhone;
    }

    public void setSecondaryPhone(String secondaryPhone) {
        SecondaryPhone = secondaryPhone;
    }

    public String getCellNo() {
        return CellNo;
    }

    public void setCellNo(String cellNo) {
        CellNo = cellNo;
    }

    public String getSecondaryEmail() {
        return SecondaryEmail;
    }

    public void setSecondaryEmail(String secondaryEmail) {
        SecondaryEmail = secondaryEmail;
    }

    public String getServiceAddress() {
        return ServiceAddress;
    }

    public void setServiceAddress(String serviceAddress) {
        ServiceAddress = serviceAddress;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getAgreementSignedDate() {
        return AgreementSignedDate;
    }

    public void setAgreementSignedDate(String agreementSignedDate) {
        AgreementSignedDate = agreementSignedDate;
    }

    public String getSalesPersonName() {
        return SalesPersonName;
    }

    public void setSalesPersonName(String salesPersonName) {
        SalesPersonName = salesPersonName;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getClientSignedDate() {
        return ClientSignedDate;
    }

    public void setClientSignedDate(String clientSignedDate) {
        ClientSignedDate = clientSignedDate;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getOpportunityNo() {
        return OpportunityNo;
    }

    public void setOpportunityNo(String opportunityNo) {
        OpportunityNo = opportunityNo;
    }

    public String getBillingAddress() {
        return BillingAddress;
    }

    public void setBillingAddress(String billingAddress) {
        BillingAddress = billingAddress;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getOpportunityName() {
        return OpportunityName;
    }

    public void setOpportunityName(String opportunityName) {
        OpportunityName = opportunityName;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public String getScheduleFor() {
        return ScheduleFor;
    }

    public void setScheduleFor(String scheduleFor) {
        ScheduleFor = scheduleFor;
    }

    public String getServerSignedDate() {
        return ServerSignedDate;
    }

    public void setServerSignedDate(String serverSignedDate) {
        ServerSignedDate = serverSignedDate;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getFlowType() {
        return FlowType;
    }

    public void setFlowType(String flowType) {
        FlowType = flowType;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getEstimatedValue() {
        return EstimatedValue;
    }

    public void setEstimatedValue(String estimatedValue) {
        EstimatedValue = estimatedValue;
    }

    public String getSalesPersonId() {
        return SalesPersonId;
    }

    public void setSalesPersonId(String salesPersonId) {
        SalesPersonId = salesPersonId;
    }
}
