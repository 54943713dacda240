/*
 * Collects everything sent to update one lead: the lead's own fields, plus four nested DTOs for
 * the customer, the point of contact, the primary service address and the primary billing address.
 * Callers build the nested objects, attach them with their setters and read them back through the
 * getters, which return the same objects. All four nested classes also implement Serializable, so
 * Java serialization writes the whole graph, and any nested field left null is written as null.
 */
package com.info.dreampestservices.leadNow.dto.leadUpdateDTO;

import java.io.Serializable;

public class UpdateLeadAllDetailDTO implements Serializable {

    /**
     * All dates, including SalesAppDate, CloseDate, FollowUpDate, DateGrabbed and the schedule
     * dates, are unparsed strings. Nothing checks that ScheduleStartDate comes before
     * ScheduleEndDate.
     */
    private String SalesAppDate;
    /**
     * LeadId and LeadCode are separate fields. Nothing ties one to the other.
     */
    private String LeadId;
    private String LeadCode;
    private String CompanyId;
    private String Name;
    private String Description;
    private String CustomerId;
    /**
     * LeadValue, ProposedAmount and FinalAmount are text, so arithmetic on them requires parsing
     * first. An empty or non-numeric value is stored without complaint.
     */
    private String LeadValue;
    private String CloseDate;
    /**
     * Confidence is a String with no enforced range.
     */
    private String Confidence;
    private String StatusId;
    private String StageId;
    private String SubmittedBy;
    private String PrimaryServiceId;
    private String UrgencyId;
    private String InsideSalesPerson;
    private String DateGrabbed;
    private String FollowUpDate;
    private String ProposedAmount;
    private String FinalAmount;
    private String SizeId;
    private String LeadTypeId;
    private String IndustryId;
    private String ScheduleStartDate;
    private String ScheduleEndDate;
    private String TechNote;
    /**
     * Industry is kept alongside IndustryId, and SourceStr alongside SourceId. Each pair is set
     * independently and nothing keeps the text consistent with the id.
     */
    private String Industry;
    private String SourceId;
    private String SourceStr;
    /**
     * ExpectedClosingDate exists in addition to CloseDate. The two are separate fields and neither
     * one is derived from the other.
     */
    private String ExpectedClosingDate;
    /**
     * The field name UpdateLeadCustomerExtDc differs from its type name, so its accessors are
     * getUpdateLeadCustomerExtDc and setUpdateLeadCustomerExtDc.
     */
    private UpdateCustomerExtDcDTO UpdateLeadCustomerExtDc;
    private UpdateCustomerPocExtDcDTO CustomerPocExtDc;
    /**
     * The service address and the billing address have identical fields but distinct types.
     * Passing a billing object to the service-address setter, or the reverse, therefore fails to
     * compile instead of silently swapping the addresses.
     */
    private UpdateServiceLocationDcDTO CustomerPrimaryServiceAddressDc;
    private UpdateBillingLocationDcDTO CustomerPrimaryBillingAddressDc;

    public String getSalesAppDate() {
        return SalesAppDate;
    }

    public void setSalesAppDate(String salesAppDate) {
        SalesAppDate = salesAppDate;
    }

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

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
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

    public String getConfidence() {
        return Confidence;
    }

    public void setConfidence(String confidence) {
        Confidence = confidence;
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

    public String getSubmittedBy() {
        return SubmittedBy;
    }

    public void setSubmittedBy(String submittedBy) {
        SubmittedBy = submittedBy;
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

    public String getInsideSalesPerson() {
        return InsideSalesPerson;
    }

    public void setInsideSalesPerson(String insideSalesPerson) {
        InsideSalesPerson = insideSalesPerson;
    }

    public String getDateGrabbed() {
        return DateGrabbed;
    }

    public void setDateGrabbed(String dateGrabbed) {
        DateGrabbed = dateGrabbed;
    }

    public String getFollowUpDate() {
        return FollowUpDate;
    }

    public void setFollowUpDate(String followUpDate) {
        FollowUpDate = followUpDate;
    }

    public String getProposedAmount() {
        return ProposedAmount;
    }

    public void setProposedAmount(String proposedAmount) {
        ProposedAmount = proposedAmount;
    }

    public String getFinalAmount() {
        return FinalAmount;
    }

    public void setFinalAmount(String finalAmount) {
        FinalAmount = finalAmount;
    }

    public String getSizeId() {
        return SizeId;
    }

    public void setSizeId(String sizeId) {
        SizeId = sizeId;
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

    public String getTechNote() {
        return TechNote;
    }

    public void setTechNote(String techNote) {
        TechNote = techNote;
    }

    public String getIndustry() {
        return Industry;
    }

    public void setIndustry(String industry) {
        Industry = industry;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String sourceId) {
        SourceId = sourceId;
    }

    public String getSourceStr() {
        return SourceStr;
    }

    public void setSourceStr(String sourceStr) {
        SourceStr = sourceStr;
    }

    public String getExpectedClosingDate() {
        return ExpectedClosingDate;
    }

    public void setExpectedClosingDate(String expectedClosingDate) {
        ExpectedClosingDate = expectedClosingDate;
    }

    /**
     * Returns the stored nested object itself, not a copy. Edits made through the returned object
     * change this DTO, and the result is null until the setter has been called.
     */
    public UpdateCustomerExtDcDTO getUpdateLeadCustomerExtDc() {
        return UpdateLeadCustomerExtDc;
    }

    /**
     * Stores the caller's object by reference. Later changes the caller makes to that object are
     * visible here.
     */
    public void setUpdateLeadCustomerExtDc(UpdateCustomerExtDcDTO updateLeadCustomerExtDc) {
        UpdateLeadCustomerExtDc = updateLeadCustomerExtDc;
    }

    public UpdateCustomerPocExtDcDTO getCustomerPocExtDc() {
        return CustomerPocExtDc;
    }

    public void setCustomerPocExtDc(UpdateCustomerPocExtDcDTO customerPocExtDc) {
        CustomerPocExtDc = customerPocExtDc;
    }

    public UpdateServiceLocationDcDTO getCustomerPrimaryServiceAddressDc() {
        return CustomerPrimaryServiceAddressDc;
    }

    public void setCustomerPrimaryServiceAddressDc(UpdateServiceLocationDcDTO customerPrimaryServiceAddressDc) {
        CustomerPrimaryServiceAddressDc = customerPrimaryServiceAddressDc;
    }

    public UpdateBillingLocationDcDTO getCustomerPrimaryBillingAddressDc() {
        return CustomerPrimaryBillingAddressDc;
    }

    public void setCustomerPrimaryBillingAddressDc(UpdateBillingLocationDcDTO customerPrimaryBillingAddressDc) {
        CustomerPrimaryBillingAddressDc = customerPrimaryBillingAddressDc;
    }
}
