/*
 * Aggregates what is known about one lead in a single Serializable bean. It holds scalar fields
 * for ids, stage and status, sales people, schedule and amounts, plus nested customer,
 * point-of-contact, service-location and billing-location objects, account and contact records,
 * submitter detail and a list of media entries. Every scalar field except
 * BillingAddressSameAsService is a String that is null until set, and that boolean starts false.
 * Accessors store and return references, so nested objects and the media list are shared with
 * whoever set or read them. No method cross-checks fields, so ids and their matching text or
 * nested objects can disagree.
 */
package com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO;

import com.info.dreampestservices.dto.AccountCompanyDTO;
import com.info.dreampestservices.dto.AccountContactDTO;
import com.info.dreampestservices.dto.AccountDTO;
import com.info.dreampestservices.dto.LeadContactDTO;
import com.info.dreampestservices.leadNow.dto.SubmittedByDetailExtDcDTO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an instance also writes every non-null nested object and list element, so
 * their classes must be serializable as well. With no serialVersionUID declared, the runtime
 * derives one from the class shape, so adding, removing or retyping a member makes earlier
 * serialized forms unreadable.
 */
public class LeadAllDetailDTO implements Serializable {

    /**
     * The nine fields from here down to TotalEstimationTime are public and also have accessors.
     * Writing the field directly and calling its setter change the same storage.
     */
    public String BranchSysName;
    /**
     * A primitive flag, so it is false until set. It only records the choice: nothing here copies
     * ServiceLocationDc into BillingLocationDc or clears one when the flag changes.
     */
    public boolean BillingAddressSameAsService;
    public String DriveTime;
    public String ScheduleTime;
    public String ScheduleDate;
    public String ServiceCategoryId;
    public String FlowType;
    /**
     * SourceIdsList, SourceId and LeadSources are three separate strings. None is derived from the
     * others, so a caller that changes one must update the rest itself.
     */
    public String SourceIdsList;
    public String TotalEstimationTime;
    /**
     * Backs two accessor pairs, getLeadMediaExtDcs/setLeadMediaExtDcs and
     * getLeadMediaDcs/setLeadMediaDcs. Both read and replace this one list, which stays null until
     * one of the setters runs.
     */
    private ArrayList<LeadMediaDcsDTO> LeadMediaExtDcs;
    private SubmittedByDetailExtDcDTO SubmittedByDetailExtDc;
    /**
     * The account, company, contact and lead contact records are held by reference, apart from
     * CustomerExtDc and CustomerPocExtDc. Nothing here copies values between them or checks that
     * they agree.
     */
    private AccountDTO Account;
    private AccountCompanyDTO AccountCompany;
    private AccountContactDTO AccountContact;
    private LeadContactDTO LeadContact;
    private String SourceId;
    /**
     * SubmittedBy and SubmittedDate are plain strings kept apart from SubmittedByDetailExtDc, and
     * setting one does not fill the other.
     */
    private String SubmittedDate;
    private String SubmittedBy;
    private String CreatedDate;
    private String LeadNumber;
    private String ModifiedDate;
    private String EmployeeId;
    private String LeadId;
    private String LeadCode;
    private String CompanyId;
    private String Name;
    private String Description;
    /**
     * These id strings are set independently of the nested CustomerExtDc, CustomerPocExtDc,
     * ServiceLocationDc and BillingLocationDc objects; no setter updates one from the other.
     */
    private String CustomerId;
    private String PocId;
    private String AssignedToStr;
    private String CompanyKey;
    private String ServiceLocationId;
    private String BillingLocationId;
    private String CloseDate;
    private String Confidence;
    /**
     * StatusId and Status, and likewise StageId and Stage, are stored as independent strings, so
     * setting an id does not update its text, or the reverse.
     */
    private String StatusId;
    private String StageId;
    private String Stage;
    private String Status;
    private String PrimaryServiceId;
    private String UrgencyId;
    private String Tags;
    private String LeadSources;
    /**
     * OpenedBy, FieldSalesPerson and InsideSalesPerson are plain text kept apart from EmployeeId,
     * and nothing here checks them against it.
     */
    private String OpenedBy;
    private String FieldSalesPerson;
    private String InsideSalesPerson;
    private String DateGrabbed;
    private String FollowUpDate;
    private String SalesAppDate;
    /**
     * The amounts, like EstimatedValue and LeadValue, are strings. Arithmetic or comparison needs
     * parsing by the caller, and each is null until set.
     */
    private String ProposedAmount;
    private String FinalAmount;
    private String LeadTypeId;
    private String IndustryId;
    private String SizeId;
    /**
     * The schedule start and end dates are free text. Nothing checks that the end comes after the
     * start or that they match ScheduleDate and ScheduleTime.
     */
    private String ScheduleStartDate;
    private String ScheduleEndDate;
    private String EstimatedValue;
    private String ServiceGroupId;
    private String PriorityId;
    /**
     * IsInspectionCompleted and IsAgreementGenerated are text flags, unlike the boolean
     * BillingAddressSameAsService, so callers compare their text and allow for null.
     */
    private String IsInspectionCompleted;
    private String InspectionCompletedTime;
    private String BranchId;
    private String IsAgreementGenerated;
    private String CollectedAmount;
    private String BilledAmount;
    private CustomerExtDcDTO CustomerExtDc;
    private CustomerPocExtDcDTO CustomerPocExtDc;
    private ServiceLocationDcDTO ServiceLocationDc;
    private BillingLocationDcDTO BillingLocationDc;
    private String LeadValue;
    private String TechNote;

    public String getBranchSysName() {
        return BranchSysName;
    }

    public void setBranchSysName(String branchSysName) {
        BranchSysName = branchSysName;
    }

    /**
     * Returns the list object itself, so adding to or clearing the result changes the list this
     * DTO holds.
     */
    public ArrayList<LeadMediaDcsDTO> getLeadMediaExtDcs() {
        return LeadMediaExtDcs;
    }

    public void setLeadMediaExtDcs(ArrayList<LeadMediaDcsDTO> leadMediaExtDcs) {
        LeadMediaExtDcs = leadMediaExtDcs;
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

    public String getFlowType() {
        return FlowType;
    }

    public void setFlowType(String flowType) {
        FlowType = flowType;
    }

    public String getSourceIdsList() {
        return SourceIdsList;
    }

    public void setSourceIdsList(String sourceIdsList) {
        SourceIdsList = sourceIdsList;
    }

    /**
     * Uses the is prefix that bean naming gives a primitive boolean property, so the property name
     * is billingAddressSameAsService.
     */
    public boolean isBillingAddressSameAsService() {
        return BillingAddressSameAsService;
    }

    public void setBillingAddressSameAsService(boolean billingAddressSameAsService) {
        BillingAddressSameAsService = billingAddressSameAsService;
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

    public SubmittedByDetailExtDcDTO getSubmittedByDetailExtDc() {
        return SubmittedByDetailExtDc;
    }

    public void setSubmittedByDetailExtDc(SubmittedByDetailExtDcDTO submittedByDetailExtDc) {
        SubmittedByDetailExtDc = submittedByDetailExtDc;
    }

    public LeadContactDTO getLeadContact() {
        return LeadContact;
    }

    public void setLeadContact(LeadContactDTO leadContact) {
        LeadContact = leadContact;
    }

    public AccountDTO getAccount() {
        return Account;
    }

    public void setAccount(AccountDTO account) {
        Account = account;
    }

    public AccountCompanyDTO getAccountCompany() {
        return AccountCompany;
    }

    public void setAccountCompany(AccountCompanyDTO accountCompany) {
        AccountCompany = accountCompany;
    }

    public AccountContactDTO getAccountContact() {
        return AccountContact;
    }

    public void setAccountContact(AccountContactDTO accountContact) {
        AccountContact = accountContact;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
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

    public String getLeadSources() {
        return LeadSources;
    }

    public void setLeadSources(String leadSources) {
        LeadSources = leadSources;
    }

    /**
     * This setter sits apart from getCustomerId, after the LeadSources accessors, and touches only
     * the CustomerId field.
     */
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

    /**
     * SourceId is read and written on its own; SourceIdsList and LeadSources have their own
     * accessors and are not consulted here.
     */
    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String sourceId) {
        SourceId = sourceId;
    }

    /**
     * Returns the nested customer object itself, or null if never set, so a chain such as
     * getCustomerExtDc().getFullCustomerName() throws NullPointerException on a lead without one.
     */
    public CustomerExtDcDTO getCustomerExtDc() {
        return CustomerExtDc;
    }

    public void setCustomerExtDc(CustomerExtDcDTO customerExtDc) {
        CustomerExtDc = customerExtDc;
    }

    public CustomerPocExtDcDTO getCustomerPocExtDc() {
        return CustomerPocExtDc;
    }

    public void setCustomerPocExtDc(CustomerPocExtDcDTO customerPocExtDc) {
        CustomerPocExtDc = customerPocExtDc;
    }

    /**
     * Returns the stored service location itself, null until set, and never derived from
     * BillingLocationDc.
     */
    public ServiceLocationDcDTO getServiceLocationDc() {
        return ServiceLocationDc;
    }

    public void setServiceLocationDc(ServiceLocationDcDTO serviceLocationDc) {
        ServiceLocationDc = serviceLocationDc;
    }

    /**
     * Returns the stored object, not a copy, so changes made through the result, such as
     * setZipcode, show up in this lead.
     */
    public BillingLocationDcDTO getBillingLocationDc() {
        return BillingLocationDc;
    }

    public void setBillingLocationDc(BillingLocationDcDTO billingLocationDc) {
        BillingLocationDc = billingLocationDc;
    }

    /**
     * Alias of getLeadMediaExtDcs: it returns the same field, so both getters give the same list
     * object.
     */
    public ArrayList<LeadMediaDcsDTO> getLeadMediaDcs() {
        return LeadMediaExtDcs;
    }

    /**
     * Alias of setLeadMediaExtDcs. Whichever setter runs last decides the list both getters
     * return.
     */
    public void setLeadMediaDcs(ArrayList<LeadMediaDcsDTO> leadMediaDcs) {
        LeadMediaExtDcs = leadMediaDcs;
    }
}
