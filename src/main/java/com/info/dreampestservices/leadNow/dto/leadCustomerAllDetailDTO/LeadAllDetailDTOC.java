/*
 * Carries one lead's full detail as a flat set of values with no behaviour beyond plain get and
 * set. Nearly every value is kept as a String, including amounts, dates, times and yes/no flags,
 * so callers must parse and format them themselves. The one typed exception is the boolean for
 * whether the billing address matches the service address. There is no constructor, so a fresh
 * instance has every String null and that boolean false. Nothing checks or links related fields
 * when one of them is set.
 */
package com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO;

import java.io.Serializable;

/**
 * Serialization uses the default stream identifier, which the JVM computes from the class's
 * members. Adding, removing or retyping a field therefore changes it, and objects serialized
 * before such a change fail to read back with InvalidClassException.
 */
public class LeadAllDetailDTOC implements Serializable {
    /**
     * Each accessor pair reads and writes the field of the same name with no trimming, validation
     * or null handling, so a null or empty value set here comes back unchanged.
     */
    private String Account;
    private String AccountCompany;
    private String AccountContact;
    private String AssignedToStr;
    /**
     * The money fields here (billed, collected, estimated, final, proposed and lead value) are
     * Strings, so no arithmetic is done on them. Compared as text, "100" sorts before "20", so
     * convert them to a numeric type before summing or sorting.
     */
    private String BilledAmount;
    /**
     * Public as well as wrapped by accessors, so it can be assigned directly without going through
     * the setter, like the other public fields here. As a primitive it defaults to false and can
     * never be null, unlike every other field in this class.
     */
    public boolean BillingAddressSameAsService;
    private String BillingLocationDc;
    private String BillingLocationId;
    private String BranchId;
    public String BranchSysName;
    /**
     * CloseDate and the other date fields hold text in whatever format the producer used. This
     * class neither parses nor checks them, so any ordering by these values is text ordering, not
     * date ordering.
     */
    private String CloseDate;
    private String CollectedAmount;
    private String CompanyId;
    private String CompanyKey;
    private String Confidence;
    private String CreatedDate;
    /**
     * The fields ending in Dc, ExtDc or Dcs each hold a single String rather than a typed object,
     * and nothing here parses or validates their contents.
     */
    private String CustomerExtDc;
    private String CustomerId;
    private String CustomerPocExtDc;
    private String CustomerTypeId;
    private String DateGrabbed;
    private String Description;
    /**
     * DriveTime and TotalEstimationTime are Strings with no unit fixed by this class, so the
     * reader must know what the text means before converting it to a duration.
     */
    public String DriveTime;
    private String EstimatedValue;
    private String FieldSalesPerson;
    private String FinalAmount;
    public String FlowType;
    private String FollowUpDate;
    private String IndustryId;
    private String InsideSalesPerson;
    private String InspectionCompletedTime;
    /**
     * These Is-named flags are Strings, not booleans, so null, the empty string and any spelling
     * of a yes value are all distinct to this class. Compare them explicitly rather than relying
     * on a default.
     */
    private String IsAgreementGenerated;
    private String IsInspectionCompleted;
    private String LeadCode;
    private String LeadContact;
    /**
     * LeadId, LeadCode and LeadNumber are separate values, and nothing here keeps them consistent
     * or checks that any of them is set.
     */
    private String LeadId;
    /**
     * Backs two accessor pairs: getLeadMediaExtDcs/setLeadMediaExtDcs and
     * getLeadMediaDcs/setLeadMediaDcs both read and write this same field, so the last setter
     * called through either name wins.
     */
    private String LeadMediaExtDcs;
    private String LeadNumber;
    private String LeadSources;
    private String LeadTypeId;
    private String LeadValue;
    private String ModifiedDate;
    private String Name;
    private String OpenedBy;
    private String PocId;
    private String PrimaryServiceId;
    private String PriorityId;
    private String ProposedAmount;
    private String SalesAppDate;
    /**
     * ScheduleDate and ScheduleTime are stored apart from ScheduleStartDate and ScheduleEndDate,
     * so setting one group leaves the other untouched.
     */
    public String ScheduleDate;
    private String ScheduleEndDate;
    private String ScheduleStartDate;
    public String ScheduleTime;
    public String ServiceCategoryId;
    private String ServiceGroupId;
    private String ServiceLocationDc;
    private String ServiceLocationId;
    private String SizeId;
    /**
     * SourceId, SourceIdsList and LeadSources are three independent Strings, and none is derived
     * from or updated by the others.
     */
    private String SourceId;
    public String SourceIdsList;
    /**
     * Stage/StageId and Status/StatusId are stored separately, so changing an id does not refresh
     * the matching name, and vice versa.
     */
    private String Stage;
    private String StageId;
    private String Status;
    private String StatusId;
    private String SubmittedBy;
    private String SubmittedByDetailExtDc;
    private String SubmittedDate;
    private String Tags;
    private String TechNote;
    public String TotalEstimationTime;
    private String UrgencyId;

    /**
     * Bean-style access takes property names from the methods, so this pair forms the property
     * branchSysName even though the field is spelled BranchSysName.
     */
    public String getBranchSysName() {
        return BranchSysName;
    }

    public void setBranchSysName(String branchSysName) {
        BranchSysName = branchSysName;
    }

    /**
     * The boolean getter uses the is-prefix, so bean introspection exposes the property as
     * billingAddressSameAsService.
     */
    public boolean isBillingAddressSameAsService() {
        return BillingAddressSameAsService;
    }

    public void setBillingAddressSameAsService(boolean billingAddressSameAsService) {
        BillingAddressSameAsService = billingAddressSameAsService;
    }

    public String getSourceIdsList() {
        return SourceIdsList;
    }

    public void setSourceIdsList(String sourceIdsList) {
        SourceIdsList = sourceIdsList;
    }

    public String getFlowType() {
        return FlowType;
    }

    public void setFlowType(String flowType) {
        FlowType = flowType;
    }

    public String getDriveTime() {
        return DriveTime;
    }

    public void setDriveTime(String driveTime) {
        DriveTime = driveTime;
    }

    public String getTotalEstimationTime() {
        return TotalEstimationTime;
    }

    public void setTotalEstimationTime(String totalEstimationTime) {
        TotalEstimationTime = totalEstimationTime;
    }

    public String getScheduleTime() {
        return ScheduleTime;
    }

    public void setScheduleTime(String scheduleTime) {
        ScheduleTime = scheduleTime;
    }

    public String getScheduleDate() {
        return ScheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        ScheduleDate = scheduleDate;
    }

    public String getServiceCategoryId() {
        return ServiceCategoryId;
    }

    public void setServiceCategoryId(String serviceCategoryId) {
        ServiceCategoryId = serviceCategoryId;
    }

    public String getLeadMediaExtDcs() {
        return LeadMediaExtDcs;
    }

    public void setLeadMediaExtDcs(String leadMediaExtDcs) {
        LeadMediaExtDcs = leadMediaExtDcs;
    }

    public String getLeadNumber() {
        return LeadNumber;
    }

    public void setLeadNumber(String leadNumber) {
        LeadNumber = leadNumber;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getSubmittedByDetailExtDc() {
        return SubmittedByDetailExtDc;
    }

    public void setSubmittedByDetailExtDc(String submittedByDetailExtDc) {
        SubmittedByDetailExtDc = submittedByDetailExtDc;
    }

    public String getLeadContact() {
        return LeadContact;
    }

    public void setLeadContact(String leadContact) {
        LeadContact = leadContact;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getAccountCompany() {
        return AccountCompany;
    }

    public void setAccountCompany(String accountCompany) {
        AccountCompany = accountCompany;
    }

    public String getAccountContact() {
        return AccountContact;
    }

    public void setAccountContact(String accountContact) {
        AccountContact = accountContact;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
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

    public String getCustomerTypeId() {
        return CustomerTypeId;
    }

    public void setCustomerTypeId(String customerTypeId) {
        CustomerTypeId = customerTypeId;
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

    public String getPocId() {
        return PocId;
    }

    public void setPocId(String pocId) {
        PocId = pocId;
    }

    public String getAssignedToStr() {
        return AssignedToStr;
    }

    public void setAssignedToStr(String assignedToStr) {
        AssignedToStr = assignedToStr;
    }

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
    }

    public String getServiceLocationId() {
        return ServiceLocationId;
    }

    public void setServiceLocationId(String serviceLocationId) {
        ServiceLocationId = serviceLocationId;
    }

    public String getBillingLocationId() {
        return BillingLocationId;
    }

    public void setBillingLocationId(String billingLocationId) {
        BillingLocationId = billingLocationId;
    }

    public String getLeadSources() {
        return LeadSources;
    }

    public void setLeadSources(String leadSources) {
        LeadSources = leadSources;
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

    public String getSubmittedDate() {
        return SubmittedDate;
    }

    public void setSubmittedDate(String submittedDate) {
        SubmittedDate = submittedDate;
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

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public String getOpenedBy() {
        return OpenedBy;
    }

    public void setOpenedBy(String openedBy) {
        OpenedBy = openedBy;
    }

    public String getFieldSalesPerson() {
        return FieldSalesPerson;
    }

    public void setFieldSalesPerson(String fieldSalesPerson) {
        FieldSalesPerson = fieldSalesPerson;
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

    public String getSalesAppDate() {
        return SalesAppDate;
    }

    public void setSalesAppDate(String salesAppDate) {
        SalesAppDate = salesAppDate;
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

    public String getSizeId() {
        return SizeId;
    }

    public void setSizeId(String sizeId) {
        SizeId = sizeId;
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

    public String getEstimatedValue() {
        return EstimatedValue;
    }

    public void setEstimatedValue(String estimatedValue) {
        EstimatedValue = estimatedValue;
    }

    public String getServiceGroupId() {
        return ServiceGroupId;
    }

    public void setServiceGroupId(String serviceGroupId) {
        ServiceGroupId = serviceGroupId;
    }

    public String getPriorityId() {
        return PriorityId;
    }

    public void setPriorityId(String priorityId) {
        PriorityId = priorityId;
    }

    public String getIsInspectionCompleted() {
        return IsInspectionCompleted;
    }

    public void setIsInspectionCompleted(String isInspectionCompleted) {
        IsInspectionCompleted = isInspectionCompleted;
    }

    public String getInspectionCompletedTime() {
        return InspectionCompletedTime;
    }

    public void setInspectionCompletedTime(String inspectionCompletedTime) {
        InspectionCompletedTime = inspectionCompletedTime;
    }

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public String getIsAgreementGenerated() {
        return IsAgreementGenerated;
    }

    public void setIsAgreementGenerated(String isAgreementGenerated) {
        IsAgreementGenerated = isAgreementGenerated;
    }

    public String getCollectedAmount() {
        return CollectedAmount;
    }

    public void setCollectedAmount(String collectedAmount) {
        CollectedAmount = collectedAmount;
    }

    public String getBilledAmount() {
        return BilledAmount;
    }

    public void setBilledAmount(String billedAmount) {
        BilledAmount = billedAmount;
    }

    public String getTechNote() {
        return TechNote;
    }

    public void setTechNote(String techNote) {
        TechNote = techNote;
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

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String sourceId) {
        SourceId = sourceId;
    }

    public String getCustomerExtDc() {
        return CustomerExtDc;
    }

    public void setCustomerExtDc(String customerExtDc) {
        CustomerExtDc = customerExtDc;
    }

    public String getCustomerPocExtDc() {
        return CustomerPocExtDc;
    }

    public void setCustomerPocExtDc(String customerPocExtDc) {
        CustomerPocExtDc = customerPocExtDc;
    }

    public String getServiceLocationDc() {
        return ServiceLocationDc;
    }

    public void setServiceLocationDc(String serviceLocationDc) {
        ServiceLocationDc = serviceLocationDc;
    }

    public String getBillingLocationDc() {
        return BillingLocationDc;
    }

    public void setBillingLocationDc(String billingLocationDc) {
        BillingLocationDc = billingLocationDc;
    }

    /**
     * Alias for getLeadMediaExtDcs that returns the same LeadMediaExtDcs field, so both getters
     * always return the same reference.
     */
    public String getLeadMediaDcs() {
        return LeadMediaExtDcs;
    }

    /**
     * Writes LeadMediaExtDcs and overwrites whatever setLeadMediaExtDcs stored. For example,
     * setLeadMediaExtDcs("a") followed by setLeadMediaDcs("b") leaves both getters returning "b".
     */
    public void setLeadMediaDcs(String leadMediaDcs) {
        LeadMediaExtDcs = leadMediaDcs;
    }
}
