/*
 * Carries the detail of a single lead as a flat set of text values, with a getter and a setter for
 * each field and no other behaviour. Every field is a String that starts as null, including ids,
 * dates, amounts, ratings and the IsActive flag, and no method parses, checks or converts it.
 * Several values come in pairs, such as StatusId with Status or CityId with CitySysName. Each
 * setter writes only its own field, so keeping a pair consistent is up to the caller. Some fields
 * are public and can also be read or written directly, bypassing the accessors.
 */
package com.info.dreampestservices.leadNow.dto;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so Java derives the stream version
 * from the class shape. Adding, removing or retyping a field changes that value, and data written
 * before the change no longer deserializes into the new class. Every field is a String, which is
 * itself serializable, so an instance can be written without extra handling.
 */
public class LeadListDetailStatusDto implements Serializable
{

    /**
     * Field names start with a capital letter while the accessors follow bean naming. Reflection
     * that reads fields sees AccountNumber, whereas bean introspection sees accountNumber, so
     * renaming a field changes the first view but not the second.
     */
    private String AccountNumber;

    private String Address1;

    private String Address2;

    private String AssignedTo;

    private String AssignedToStr;

    /**
     * CityId and CitySysName are stored independently, as are StateId with StateSysName and
     * CountryId with CountrySysName; changing an id leaves the matching name as it was.
     */
    private String CityId;

    private String CitySysName;

    /**
     * Dates such as this one are kept as raw text with no format enforced, so sorting or comparing
     * them needs parsing by the caller. As plain strings they order character by character, not by
     * time.
     */
    private String CloseDate;

    private String CompanyId;

    private String CompanyName;

    private String CompanySize;

    private String Confidence;

    private String CountryId;

    private String CountrySysName;

    private String CustomerId;

    private String CustomerImage;

    private String CustomerRating;

    private String DateGrabbed;

    private String Description;

    private String ExpectedClosingDate;

    private String FeedbackRating;

    /**
     * Money values such as FinalAmount, LeadValue, ProposedAmount and TotalValue are also text.
     * Compared as strings, "9" sorts after "10.5" because the character 9 comes after 1, so any
     * arithmetic or ordering must parse them first.
     */
    private String FinalAmount;

    private String FirstName;

    private String FollowUpDate;

    private String ImageUrl;

    private String Industry;

    private String IndustryId;

    private String InsideSalesPerson;

    private String InsideSalesPersonName;

    /**
     * The active flag is text rather than a boolean and is null until set, so a check on it has to
     * compare strings and decide how to treat null.
     */
    private String IsActive;

    private String LastName;

    private String LeadCode;

    private String LeadId;

    private String LeadMediaDcs;
    /**
     * LeadSources and the Poc and ServiceAddress fields below are public, so code can assign them
     * directly. The getter then returns whatever was assigned, because it reads the same field.
     */
    public String LeadSources;

    private String LeadType;

    private String LeadTypeId;

    private String LeadValue;

    private String MiddleName;

    private String Name;
    public String PocFirstName;

    public String PocMiddleName;

    public String PocLastName;

    public String PocPrimaryEmail;

    public String PocPrimaryPhone;

    private String PrimaryEmail;

    private String PrimaryPhone;

    private String PrimaryServiceId;

    private String ProposedAmount;

    private String SalesAppDate;

    private String ScheduleEndDate;

    private String ScheduleStartDate;

    /**
     * ServiceAddress1 onwards describe a second address kept apart from Address1, Address2,
     * CityId, StateId, CountryId and Zip; setting one group never touches the other.
     */
    public String ServiceAddress1;

    public String ServiceAddress2;

    public String ServiceAddressCityId;

    public String ServiceAddressCountryId;

    public String ServiceAddressStateId;

    /**
     * ServiceAddressStr is its own stored value and is not assembled from the ServiceAddress
     * fields, so changing those parts leaves this text as it was.
     */
    private String ServiceAddressStr;

    public String ServiceAddressZip;

    private String ServiceName;

    private String SizeId;

    private String SourceId;

    private String Stage;

    private String StageId;

    private String StateId;

    private String StateSysName;

    /**
     * Status holds text next to StatusId, and Stage likewise sits next to StageId. Each is set on
     * its own, so a caller that changes the id must also set the text, or the two will disagree.
     */
    private String Status;

    private String StatusId;

    private String SubmittedBy;

    private String SubmittedDate;

    private String TechNote;

    private String TotalValue;

    private String UrgencyId;

    private String UrgencyName;

    private String Zip;

    /**
     * Each getter returns the stored reference unchanged and yields null for any field that was
     * never set.
     */
    public String getSizeId() {
        return SizeId;
    }

    /**
     * The assignment needs no this because the parameter differs from the field only in case.
     * Renaming the parameter to SizeId would make the line assign the parameter to itself and
     * leave the field untouched. Null and empty values are accepted as given.
     */
    public void setSizeId(String sizeId) {
        SizeId = sizeId;
    }

    public String getLeadMediaDcs() {
        return LeadMediaDcs;
    }

    public void setLeadMediaDcs(String leadMediaDcs) {
        LeadMediaDcs = leadMediaDcs;
    }

    public String getLeadSources() {
        return LeadSources;
    }

    public void setLeadSources(String leadSources) {
        LeadSources = leadSources;
    }

    public String getPocFirstName() {
        return PocFirstName;
    }

    /**
     * Writing through this setter has the same effect as writing straight to the public field, and
     * the last write wins.
     */
    public void setPocFirstName(String pocFirstName) {
        PocFirstName = pocFirstName;
    }

    public String getPocMiddleName() {
        return PocMiddleName;
    }

    public void setPocMiddleName(String pocMiddleName) {
        PocMiddleName = pocMiddleName;
    }

    public String getPocLastName() {
        return PocLastName;
    }

    public void setPocLastName(String pocLastName) {
        PocLastName = pocLastName;
    }

    public String getPocPrimaryEmail() {
        return PocPrimaryEmail;
    }

    public void setPocPrimaryEmail(String pocPrimaryEmail) {
        PocPrimaryEmail = pocPrimaryEmail;
    }

    public String getPocPrimaryPhone() {
        return PocPrimaryPhone;
    }

    public void setPocPrimaryPhone(String pocPrimaryPhone) {
        PocPrimaryPhone = pocPrimaryPhone;
    }

    public String getServiceAddressCityId() {
        return ServiceAddressCityId;
    }

    public void setServiceAddressCityId(String serviceAddressCityId) {
        ServiceAddressCityId = serviceAddressCityId;
    }

    public String getServiceAddressStateId() {
        return ServiceAddressStateId;
    }

    public void setServiceAddressStateId(String serviceAddressStateId) {
        ServiceAddressStateId = serviceAddressStateId;
    }

    public String getServiceAddressCountryId() {
        return ServiceAddressCountryId;
    }

    public void setServiceAddressCountryId(String serviceAddressCountryId) {
        ServiceAddressCountryId = serviceAddressCountryId;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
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

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    /**
     * AssignedTo and AssignedToStr are separate fields with no link in code; setting AssignedTo
     * does not refresh this text.
     */
    public String getAssignedToStr() {
        return AssignedToStr;
    }

    public void setAssignedToStr(String assignedToStr) {
        AssignedToStr = assignedToStr;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String sourceId) {
        SourceId = sourceId;
    }

    public String getLeadValue() {
        return LeadValue;
    }

    public void setLeadValue(String leadValue) {
        LeadValue = leadValue;
    }

    public String getCloseDate() {
        return CloseDate;
    }

    public void setCloseDate(String closeDate) {
        CloseDate = closeDate;
    }

    public String getStatusId() {
        return StatusId;
    }

    public void setStatusId(String statusId) {
        StatusId = statusId;
    }

    public String getStageId() {
        return StageId;
    }

    public void setStageId(String stageId) {
        StageId = stageId;
    }

    public String getPrimaryServiceId() {
        return PrimaryServiceId;
    }

    public void setPrimaryServiceId(String primaryServiceId) {
        PrimaryServiceId = primaryServiceId;
    }

    public String getUrgencyId() {
        return UrgencyId;
    }

    public void setUrgencyId(String urgencyId) {
        UrgencyId = urgencyId;
    }

    /**
     * InsideSalesPerson and InsideSalesPersonName are set separately, like UrgencyId and
     * UrgencyName, and neither setter updates the other.
     */
    public String getInsideSalesPerson() {
        return InsideSalesPerson;
    }

    public void setInsideSalesPerson(String insideSalesPerson) {
        InsideSalesPerson = insideSalesPerson;
    }

    public String getFinalAmount() {
        return FinalAmount;
    }

    public void setFinalAmount(String finalAmount) {
        FinalAmount = finalAmount;
    }

    public String getLeadTypeId() {
        return LeadTypeId;
    }

    public void setLeadTypeId(String leadTypeId) {
        LeadTypeId = leadTypeId;
    }

    public String getIndustryId() {
        return IndustryId;
    }

    public void setIndustryId(String industryId) {
        IndustryId = industryId;
    }

    /**
     * Start and end dates are stored independently, with no check that the start comes first or
     * that either is a valid date.
     */
    public String getScheduleStartDate() {
        return ScheduleStartDate;
    }

    public void setScheduleStartDate(String scheduleStartDate) {
        ScheduleStartDate = scheduleStartDate;
    }

    public String getScheduleEndDate() {
        return ScheduleEndDate;
    }

    public void setScheduleEndDate(String scheduleEndDate) {
        ScheduleEndDate = scheduleEndDate;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getConfidence() {
        return Confidence;
    }

    public void setConfidence(String confidence) {
        Confidence = confidence;
    }

    public String getUrgencyName() {
        return UrgencyName;
    }

    public void setUrgencyName(String urgencyName) {
        UrgencyName = urgencyName;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String getProposedAmount() {
        return ProposedAmount;
    }

    public void setProposedAmount(String proposedAmount) {
        ProposedAmount = proposedAmount;
    }

    /**
     * LeadType and LeadTypeId, like Industry and IndustryId, are independent fields; the class
     * does no lookup between an id and its text.
     */
    public String getLeadType() {
        return LeadType;
    }

    public void setLeadType(String leadType) {
        LeadType = leadType;
    }

    public String getSubmittedBy() {
        return SubmittedBy;
    }

    public void setSubmittedBy(String submittedBy) {
        SubmittedBy = submittedBy;
    }

    public String getTechNote() {
        return TechNote;
    }

    public void setTechNote(String techNote) {
        TechNote = techNote;
    }

    public String getFollowUpDate() {
        return FollowUpDate;
    }

    public void setFollowUpDate(String followUpDate) {
        FollowUpDate = followUpDate;
    }

    public String getSalesAppDate() {
        return SalesAppDate;
    }

    public void setSalesAppDate(String salesAppDate) {
        SalesAppDate = salesAppDate;
    }

    public String getCompanySize() {
        return CompanySize;
    }

    public void setCompanySize(String companySize) {
        CompanySize = companySize;
    }

    public String getIndustry() {
        return Industry;
    }

    public void setIndustry(String industry) {
        Industry = industry;
    }

    public String getInsideSalesPersonName() {
        return InsideSalesPersonName;
    }

    public void setInsideSalesPersonName(String insideSalesPersonName) {
        InsideSalesPersonName = insideSalesPersonName;
    }

    public String getDateGrabbed() {
        return DateGrabbed;
    }

    public void setDateGrabbed(String dateGrabbed) {
        DateGrabbed = dateGrabbed;
    }

    public String getSubmittedDate() {
        return SubmittedDate;
    }

    public void setSubmittedDate(String submittedDate) {
        SubmittedDate = submittedDate;
    }

    public String getExpectedClosingDate() {
        return ExpectedClosingDate;
    }

    public void setExpectedClosingDate(String expectedClosingDate) {
        ExpectedClosingDate = expectedClosingDate;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public String getCustomerImage() {
        return CustomerImage;
    }

    public void setCustomerImage(String customerImage) {
        CustomerImage = customerImage;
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

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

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

    public String getCitySysName() {
        return CitySysName;
    }

    public void setCitySysName(String citySysName) {
        CitySysName = citySysName;
    }

    public String getStateSysName() {
        return StateSysName;
    }

    public void setStateSysName(String stateSysName) {
        StateSysName = stateSysName;
    }

    public String getCountrySysName() {
        return CountrySysName;
    }

    public void setCountrySysName(String countrySysName) {
        CountrySysName = countrySysName;
    }

    public String getZip() {
        return Zip;
    }

    public void setZip(String zip) {
        Zip = zip;
    }

    public String getCustomerRating() {
        return CustomerRating;
    }

    public void setCustomerRating(String customerRating) {
        CustomerRating = customerRating;
    }

    public String getFeedbackRating() {
        return FeedbackRating;
    }

    public void setFeedbackRating(String feedbackRating) {
        FeedbackRating = feedbackRating;
    }

    /**
     * Returns the flag as the String that was stored, possibly null, not as a boolean; bean
     * introspection exposes it as a String property named isActive.
     */
    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getTotalValue() {
        return TotalValue;
    }

    public void setTotalValue(String totalValue) {
        TotalValue = totalValue;
    }

    public String getServiceAddress1() {
        return ServiceAddress1;
    }

    public void setServiceAddress1(String serviceAddress1) {
        ServiceAddress1 = serviceAddress1;
    }

    public String getServiceAddress2() {
        return ServiceAddress2;
    }

    public void setServiceAddress2(String serviceAddress2) {
        ServiceAddress2 = serviceAddress2;
    }

    public String getServiceAddressZip() {
        return ServiceAddressZip;
    }

    public void setServiceAddressZip(String serviceAddressZip) {
        ServiceAddressZip = serviceAddressZip;
    }

    /**
     * Ids are Strings, so callers must compare them with equals rather than ==, and "7" and "07"
     * count as different values.
     */
    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getLeadCode() {
        return LeadCode;
    }

    public void setLeadCode(String leadCode) {
        LeadCode = leadCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getStage() {
        return Stage;
    }

    public void setStage(String stage) {
        Stage = stage;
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

    public String getServiceAddressStr() {
        return ServiceAddressStr;
    }

    public void setServiceAddressStr(String serviceAddressStr) {
        ServiceAddressStr = serviceAddressStr;
    }
}
