/*
 * Holds scheduling, work order, lead, contact, address, billing, task and employee block-time
 * values for one record as plain fields, read and written through getter and setter methods, with
 * several also reachable directly because they are public. No method derives one value from
 * another; getPrimaryEmail alone alters what it returns, turning a stored null into an empty
 * string. A new instance holds null in most String fields, an empty string where a field has an
 * initializer, zero in numeric fields and false in booleans. Flags, amounts, dates and coordinates
 * are mostly kept as unparsed Strings, so their formats are set by the callers.
 */
package com.info.dreampestservices.dto;

import java.io.Serializable;

/**
 * Default Java serialization writes every non-static, non-transient field, public or private, so
 * all values below travel with the object. With no serialVersionUID declared, the JVM derives one
 * from the class shape, so adding, removing or retyping a field changes it and bytes written
 * before such a change no longer read back. Only the implicit no-argument constructor exists, and
 * it runs the field initializers in declaration order. No method synchronizes, so a write from one
 * thread is only guaranteed visible to another through outside synchronization.
 */
public class AppointmentInfoDto implements Serializable {

    /**
     * Field names start with a capital letter while accessor names follow bean style, so any tool
     * reading fields sees WorkOrderNo, whereas one going through getWorkOrderNo sees a property
     * named workOrderNo. Renaming either side changes what such a tool reads or writes.
     */
    private String WorkOrderNo;
    private String EmployeeNo;
    private String SalesRepId;
    private String LeadId;
    private String ServiceDateTime;
    /**
     * The empty-string initializer means a fresh object returns "" from getAccountNo rather than
     * null, and the same holds for ThirdPartyAccountNo. The setter stores whatever it receives, so
     * passing null later makes the getter return null again.
     */
    private String AccountNo = "";
    private String ThirdPartyAccountNo = "";

    /**
     * Kept as a String and never parsed here, so whatever text a caller stores is exactly what
     * getTotalEstimationTime returns.
     */
    private String TotalEstimationTime;
    private String WorkorderStatus;
    private String Attributes;
    private String ServiceInstruction;
    private String Direction;
    private String OtherInstruction;
    private String SubCategory;
    private String CategoryName;
    /**
     * TimeIn and TimeOut start as empty strings, unlike the nearby InspectionCompletedTime, which
     * starts as null, so a caller testing for an unset value must handle "" or null depending on
     * the field.
     */
    private String TimeIn = "";
    private String TimeOut = "";
    /**
     * Several Is-prefixed values here are Strings, not booleans, and no method in the class
     * compares or converts them, so the accepted spellings are fixed only by the code that writes
     * them.
     */
    private String IsInspectionCompleted;
    private String InspectionCompletedTime;
    private String AudioFilePath = "";
    private String LeadNumber = "";
    private String CurrentServices;
    private String LastServices;
    private String ProductionAmount;
    private String PreviousBalance;
    /**
     * The one amount held as a float, which keeps about seven significant digits: 12345.67f is
     * stored as 12345.669921875, though Float.toString still prints 12345.67. Unset, it reads as
     * 0.0, the same as an explicit zero.
     */
    private float InvoiceAmount;
    /**
     * Tax is free text and TaxPercent is a separate double; neither setter touches the other, so
     * keeping them consistent is left to the caller.
     */
    private String Tax;
    private String CustomerSignaturePath;
    private String TechnicianSignaturePath;
    private String InvoicePath;
    private String IsPDFGenerated;
    private String IsElectronicSignatureAvailable;
    private String IsMailSent;
    private String IsFail;
    private String OperateMedium;
    private String IsActive;
    private String PaymentInfo;
    /**
     * PaymentInfo and ImagesDetail hold text as given; if a caller stores structured data here,
     * the class keeps it opaque and never splits or validates it.
     */
    private String ImagesDetail;
    private String CloseDate;
    /**
     * These service-address coordinates are independent of Latitude, Longitude and the time-in,
     * time-out and on-my-way coordinate pairs further down; each pair is set and read on its own.
     */
    private String ServiceAddressLatitude;
    private String ServiceAddressLongitude;
    /**
     * The SysName fields are opaque Strings; the class neither checks them against a list nor
     * links one to another.
     */
    private String SourceSysName;
    private String Tags;
    private String Description;
    private String Notes;
    private String StageSysName;
    private String StatusSysName;
    private String ServiceGroupSysName;
    private String PrioritySysName;
    private String VisibilitySysName;
    private String PrimaryServiceId;
    private String EstimatedValue;
    private String BranchId;
    /**
     * ScheduleOn, ScheduleStartDate and ScheduleStartDateTime are three independent Strings; none
     * is derived from another here.
     */
    private String ScheduleOn;
    /**
     * Declared public, so other code may read or assign BranchSysName directly as well as through
     * getBranchSysName and setBranchSysName; both routes share this one field, and a direct
     * assignment runs no setter.
     */
    public String BranchSysName;
    /**
     * A separate private field: setting BranchSysNameNew leaves BranchSysName untouched and the
     * reverse also holds.
     */
    private String BranchSysNameNew;
    private String IsAgreementGenerated;
    private String CreatedDate;
    private String CreatedBy;
    /**
     * Collected and billed amounts are Strings that nothing here adds, compares or formats, while
     * InvoiceAmount above is a float, so mixing them needs explicit parsing by the caller.
     */
    private String CollectedAmount;
    private String BilledAmount;
    private String ModifiedDate;
    private String ModifiedBy;
    private String Company;
    private String ServicesAddress1;
    private String ServiceAddress2;
    private String ServiceCountry;
    private String ServiceState;
    private String ServiceCity;
    private String BillingAddress1;
    private String BillingAddress2;
    private String BillingCity;
    private String BillingState;
    private String BillingCountry;
    private String BillingZipcode;
    private String ServiceZipcode;
    /**
     * Services, CurrentServices and LastServices are three separate fields; nothing here copies
     * one into another.
     */
    private String Services;
    private String OfficeNotes;
    private String TechnicianComment;
    /**
     * The only field whose name starts in lower case, so an accessor-based tool sees a property
     * named syncedToServer, spelled exactly like the field.
     */
    private String syncedToServer;
    private String SurveyID;
    private String ScheduleStartDateTime;
    private String ScheduleEndDateTime;
    /**
     * Two fields in one declaration without initializers, so both start as null.
     */
    private String ServicePOCId, BillingPOCId;
    private String ServiceGateCode;
    /**
     * A primitive int, so an unset ResetId reads as 0 and cannot be told apart from an explicit 0;
     * ResetDescription beside it starts as null.
     */
    private int ResetId;
    private String ResetDescription;

    /**
     * Like CompanyId below, a primitive int defaulting to 0, while the similarly named BranchId
     * and WorkorderId are Strings defaulting to null.
     */
    private int DepartmentId;
    private String SpecialInstruction;
    private String WorkorderId;
    /**
     * DepartmentType and RelatedOpportunityNo are public, so they can be assigned without their
     * setters; both remain null until some code writes them.
     */
    public String DepartmentType;
    public String RelatedOpportunityNo;
    /**
     * LeadName, CustomerName and the name parts below are separate fields; no getter composes a
     * full name from FirstName, MiddleName and LastName.
     */
    private String LeadName;
    private int CompanyId;
    private String FirstName;
    private String MiddleName;
    private String LastName;
    private String CompanyName;
    /**
     * Read back through getPrimaryEmail, which maps null to an empty string, while SecondaryEmail,
     * PrimaryPhone and SecondaryPhone are returned as stored, null included.
     */
    private String PrimaryEmail;
    private String SecondaryEmail;
    private String PrimaryPhone;
    private String SecondaryPhone;
    public String ServiceReportFormat;
    /**
     * Written by two setters, setIsCustomerNotPresent and setCustomerNotPresent, which assign this
     * same field; either may be called and the last call wins.
     */
    private boolean IsCustomerNotPresent;
    public String LoginLocalEmployeeNo;
    /**
     * The device and version fields are public and start as null; the class records them but never
     * reads them itself.
     */
    public String DeviceVersion;
    public String DeviceName;
    public String VersionNumber;
    public String VersionDate;
    /**
     * These three public Strings start empty rather than null, so their getters return "" on a
     * fresh object.
     */
    public String TermiteStateType = "";
    public String ServiceAddressId = "";
    public String AddressSubType = "";
    private String CustomerName;
    /**
     * Latitude and Longitude are kept as text; no range check or numeric conversion happens here,
     * so an empty, null or out-of-range value is stored as given.
     */
    public String Latitude;
    public String Longitude;
    /**
     * The on-my-way, time-in and time-out coordinate pairs all start as empty strings, so a fresh
     * object reports "" for each of these six values rather than null.
     */
    public String OnMyWaySentSMSTimeLatitude = "";
    public String OnMyWaySentSMSTimeLongitude = "";
    public String TimeInLatitude = "";
    public String TimeInLongitude = "";
    public String TimeOutLatitude = "";
    public String TimeOutLongitude = "";
    /**
     * Public and null by default; separate from ScheduleStartDateTime, which is private.
     */
    public String ScheduleStartDate;
    private String SurveyStatus;
    /**
     * The initializer binds only to DriveTime: Targets starts as null while DriveTime starts as
     * "", so getTargets and getDriveTime differ on a fresh object.
     */
    public String Targets, DriveTime = "";
    public String RouteNo, RouteName;
    public String DrivingLicenseNo;
    /**
     * Five public booleans in one declaration, all false until set. Their accessors drop the Is
     * prefix, so isWhetherShow and setWhetherShow form a bean property named whetherShow, not
     * isWhetherShow.
     */
    public boolean IsWhetherShow, IsRegularPestFlowOnBranch, IsRegularPestFlow, IsCollectPayment, IsBatchReleased;
    public String KeyMap, ServiceNotes;
    public String CategorySysName, PrimaryServiceSysName;
    public String ServiceJobDescriptionId, ServiceJobDescription;
    /**
     * Each of these two booleans has two getter and two setter names, isX/setX and getIsX/setIsX,
     * all reading or writing the same field, so a value set through either pair is seen by both.
     */
    public boolean IsClientApprovalReq, IsEmployeePresetSignature;
    /**
     * A double defaulting to 0.0, held apart from the String Tax; nothing here multiplies it into
     * an amount.
     */
    public double TaxPercent;
    /**
     * Is-prefixed but String-typed, so its accessors keep the prefix as getIsProposalFromMobile
     * rather than using an is-getter.
     */
    public String IsProposalFromMobile;
    public String IsInitialSetupCreated;
    public String TotalallowCrew;
    public String AssignCrewIds;
    /**
     * All service and billing contact fields in these declarations are public and start as null;
     * none is copied from FirstName, PrimaryEmail or the other customer fields above.
     */
    public String ServiceCellNo, ServicePrimaryEmail, ServiceSecondaryEmail, ServicePrimaryPhone, ServiceSecondaryPhone, ServiceMiddleName, CellNo;
    public String ServiceFirstName, ServiceLastName;
    public String BillingCellNo, BillingPrimaryEmail, BillingSecondaryEmail, BillingPrimaryPhone, BillingSecondaryPhone, BillingFirstName, BillingMiddleName, BillingLastName;
    /**
     * EarliestStartTime and LatestStartTime are distinct from the Str-suffixed fields below;
     * setting one never updates its counterpart.
     */
    public String EarliestStartTime, LatestStartTime;

    public String DepartmentSysName;
    public String ServiceAddressImagePath;

    /**
     * A public boolean, false until set; InvoicePayType and ArrivalDuration beside it are Strings
     * starting as null.
     */
    public boolean IsResendInvoiceMail;
    public String InvoicePayType;
    public String ArrivalDuration;


    /**
     * Public, so readable and writable without its accessors; starts as null.
     */
    public String CompanyKey;
    public String ProblemDescription;
    /**
     * Independent copies of start-time text; the class does not format EarliestStartTime into
     * EarliestStartTimeStr or the reverse.
     */
    public String EarliestStartTimeStr;
    public String LatestStartTimeStr;
    /**
     * BillingMapCode and ServiceMapCode share a declaration and both start as null.
     */
    public String BillingMapCode, ServiceMapCode;

    public String ServiceDescription;


    /**
     * AccountName and AccountDescription are public and null until set, whereas AccountNo is
     * private and starts empty.
     */
    public String AccountName;
    public String AccountDescription;
    /**
     * The Task_ fields are private Strings, all null on a fresh object, including dates and ids,
     * which are kept as text without parsing.
     */
    private String Task_TaskName;
    /**
     * Task_Priority and Task_PriorityStr, like Task_AssignedTo and Task_AssignedToStr, are
     * separate fields; the class does not derive the Str form from the other.
     */
    private String Task_Priority, Task_PriorityStr, Task_AssignedTo, Task_AssignedToStr;
    private String Task_CreatedDate, Task_ModifiedDate;
    private String Task_FollowUpFromTaskId, Task_AssignedByStr;
    private String Task_CreatedBy, Task_ModifiedBy;
    private String Task_EndDate, Task_LeadTaskId;
    private String Task_CrmCompanyName, Task_TaskTypeId, Task_ReminderDate;
    private String Task_ClientCreatedDate, Task_ClientModifiedDate, Task_Status, Task_CrmContactName;
    private String Task_DueDate;

    /**
     * Its accessors are isNPMATermite and setNPMATermite, so a bean property built from them is
     * named NPMATermite with the capitals kept, since a name whose first two letters are capitals
     * is left as is.
     */
    private boolean IsNPMATermite;

    /**
     * Explicitly false, which matches the default a boolean field has anyway; the BlockTime_
     * fields that follow are all null until set.
     */
    public boolean IsEmployeeBlockTime = false;
    /**
     * Public Strings, including BlockTime_IsActive, which holds text rather than a boolean; the
     * declaration spans two lines and none of its eleven names has an initializer.
     */
    public String BlockTime_fromDate, BlockTime_Description, BlockTime_modifyDate, BlockTime_EmployeeBlockTimeId, BlockTime_BlockType, BlockTime_IsActive, BlockTime_toDate,
            BlockTime_EmployeeBlockTimeAssignmentId, BlockTime_Title, BlockTime_EmployeeNo, BlockTime_EmployeeName;

    /**
     * Both sort fields start as empty strings and change only through their setters or direct
     * assignment; nothing here derives them from the schedule or modified dates.
     */
    public String SortScheduleDate = "";
    public String SortModifiedDate = "";

    /**
     * ServiceSchoolDistrict, ServiceCounty and BillingCounty start empty, but
     * BillingSchoolDistrict has no initializer and starts as null, so these four getters differ on
     * a fresh object.
     */
    public String ServiceSchoolDistrict = "";
    public String ServiceCounty = "";
    public String BillingCounty = "";
    public String BillingSchoolDistrict;

    /**
     * Starts empty, so getCustomerPONumber returns null only after null has been set explicitly.
     */
    public String CustomerPONumber = "";
    /**
     * Explicitly false; the accessors isTypeTask and setTypeTask drop the Is prefix.
     */
    public boolean IsTypeTask = false;

    /**
     * Returns BranchSysNameNew only; it never falls back to BranchSysName when this field is null.
     */
    public String getBranchSysNameNew() {
        return BranchSysNameNew;
    }

    public void setBranchSysNameNew(String branchSysNameNew) {
        BranchSysNameNew = branchSysNameNew;
    }

    /**
     * Reads the field behind the NPMATermite property; false on a fresh object.
     */
    public boolean isNPMATermite() {
        return IsNPMATermite;
    }

    public void setNPMATermite(boolean NPMATermite) {
        IsNPMATermite = NPMATermite;
    }

    public boolean isTypeTask() {
        return IsTypeTask;
    }

    /**
     * Overwrites IsTypeTask, which is also public and may be written directly without this method.
     */
    public void setTypeTask(boolean typeTask) {
        IsTypeTask = typeTask;
    }

    /**
     * The Task_ getters and setters that follow each read or write one field with no conversion,
     * so an unset task value reads as null.
     */
    public String getTask_Status() {
        return Task_Status;
    }

    public void setTask_Status(String task_Status) {
        Task_Status = task_Status;
    }

    public String getTask_ClientModifiedDate() {
        return Task_ClientModifiedDate;
    }

    public void setTask_ClientModifiedDate(String task_ClientModifiedDate) {
        Task_ClientModifiedDate = task_ClientModifiedDate;
    }

    public String getTask_CreatedBy() {
        return Task_CreatedBy;
    }

    public void setTask_CreatedBy(String task_CreatedBy) {
        Task_CreatedBy = task_CreatedBy;
    }

    public String getTask_PriorityStr() {
        return Task_PriorityStr;
    }

    public void setTask_PriorityStr(String task_PriorityStr) {
        Task_PriorityStr = task_PriorityStr;
    }

    public String getTask_Priority() {
        return Task_Priority;
    }

    public void setTask_Priority(String task_Priority) {
        Task_Priority = task_Priority;
    }

    public String getTask_TaskTypeId() {
        return Task_TaskTypeId;
    }

    public void setTask_TaskTypeId(String task_TaskTypeId) {
        Task_TaskTypeId = task_TaskTypeId;
    }

    public String getTask_AssignedByStr() {
        return Task_AssignedByStr;
    }

    public void setTask_AssignedByStr(String task_AssignedByStr) {
        Task_AssignedByStr = task_AssignedByStr;
    }

    public String getTask_ReminderDate() {
        return Task_ReminderDate;
    }

    public void setTask_ReminderDate(String task_ReminderDate) {
        Task_ReminderDate = task_ReminderDate;
    }

    public String getTask_FollowUpFromTaskId() {
        return Task_FollowUpFromTaskId;
    }

    public void setTask_FollowUpFromTaskId(String task_FollowUpFromTaskId) {
        Task_FollowUpFromTaskId = task_FollowUpFromTaskId;
    }

    public String getTask_CrmCompanyName() {
        return Task_CrmCompanyName;
    }

    public void setTask_CrmCompanyName(String task_CrmCompanyName) {
        Task_CrmCompanyName = task_CrmCompanyName;
    }

    public String getTask_ModifiedDate() {
        return Task_ModifiedDate;
    }

    public void setTask_ModifiedDate(String task_ModifiedDate) {
        Task_ModifiedDate = task_ModifiedDate;
    }

    public String getTask_ModifiedBy() {
        return Task_ModifiedBy;
    }

    public void setTask_ModifiedBy(String task_ModifiedBy) {
        Task_ModifiedBy = task_ModifiedBy;
    }

    public String getTask_EndDate() {
        return Task_EndDate;
    }

    public void setTask_EndDate(String task_EndDate) {
        Task_EndDate = task_EndDate;
    }

    public String getTask_AssignedToStr() {
        return Task_AssignedToStr;
    }

    public void setTask_AssignedToStr(String task_AssignedToStr) {
        Task_AssignedToStr = task_AssignedToStr;
    }

    public String getTask_LeadTaskId() {
        return Task_LeadTaskId;
    }

    public void setTask_LeadTaskId(String task_LeadTaskId) {
        Task_LeadTaskId = task_LeadTaskId;
    }

    public String getTask_AssignedTo() {
        return Task_AssignedTo;
    }

    public void setTask_AssignedTo(String task_AssignedTo) {
        Task_AssignedTo = task_AssignedTo;
    }

    public String getTask_ClientCreatedDate() {
        return Task_ClientCreatedDate;
    }

    public void setTask_ClientCreatedDate(String task_ClientCreatedDate) {
        Task_ClientCreatedDate = task_ClientCreatedDate;
    }

    public String getTask_CrmContactName() {
        return Task_CrmContactName;
    }

    public void setTask_CrmContactName(String task_CrmContactName) {
        Task_CrmContactName = task_CrmContactName;
    }

    public String getTask_TaskName() {
        return Task_TaskName;
    }

    public void setTask_TaskName(String task_TaskName) {
        Task_TaskName = task_TaskName;
    }

    public String getTask_CreatedDate() {
        return Task_CreatedDate;
    }

    public void setTask_CreatedDate(String task_CreatedDate) {
        Task_CreatedDate = task_CreatedDate;
    }

    public String getTask_DueDate() {
        return Task_DueDate;
    }

    public void setTask_DueDate(String task_DueDate) {
        Task_DueDate = task_DueDate;
    }

    /**
     * AccountName is public, so this getter returns whatever was last assigned, either here or by
     * direct field access.
     */
    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public String getEarliestStartTimeStr() {
        return EarliestStartTimeStr;
    }

    public void setEarliestStartTimeStr(String earliestStartTimeStr) {
        EarliestStartTimeStr = earliestStartTimeStr;
    }

    public String getLatestStartTimeStr() {
        return LatestStartTimeStr;
    }

    public void setLatestStartTimeStr(String latestStartTimeStr) {
        LatestStartTimeStr = latestStartTimeStr;
    }

    /**
     * Returns the public ServiceReportFormat field, null until set.
     */
    public String getServiceReportFormat() {
        return ServiceReportFormat;
    }

    public void setServiceReportFormat(String serviceReportFormat) {
        ServiceReportFormat = serviceReportFormat;
    }

    /**
     * Returns the raw double; with 0.0 as the default, an unset rate and a zero rate look the same
     * to callers.
     */
    public double getTaxPercent() {
        return TaxPercent;
    }

    public void setTaxPercent(double taxPercent) {
        TaxPercent = taxPercent;
    }

    public String getRelatedOpportunityNo() {
        return RelatedOpportunityNo;
    }

    public void setRelatedOpportunityNo(String relatedOpportunityNo) {
        RelatedOpportunityNo = relatedOpportunityNo;
    }

    /**
     * Reads IsWhetherShow; there is no getIsWhetherShow, so only the is-prefixed name exposes it.
     */
    public boolean isWhetherShow() {
        return IsWhetherShow;
    }

    public void setWhetherShow(boolean whetherShow) {
        IsWhetherShow = whetherShow;
    }

    public boolean isRegularPestFlowOnBranch() {
        return IsRegularPestFlowOnBranch;
    }

    public void setRegularPestFlowOnBranch(boolean regularPestFlowOnBranch) {
        IsRegularPestFlowOnBranch = regularPestFlowOnBranch;
    }

    public boolean isRegularPestFlow() {
        return IsRegularPestFlow;
    }

    public void setRegularPestFlow(boolean regularPestFlow) {
        IsRegularPestFlow = regularPestFlow;
    }

    public boolean isCollectPayment() {
        return IsCollectPayment;
    }

    public void setCollectPayment(boolean collectPayment) {
        IsCollectPayment = collectPayment;
    }

    public boolean isBatchReleased() {
        return IsBatchReleased;
    }

    public void setBatchReleased(boolean batchReleased) {
        IsBatchReleased = batchReleased;
    }

    /**
     * Each BlockTime_ accessor pair below moves one String in or out unchanged; from and to dates
     * are not compared or ordered here.
     */
    public String getBlockTime_fromDate() {
        return BlockTime_fromDate;
    }

    public void setBlockTime_fromDate(String blockTime_fromDate) {
        BlockTime_fromDate = blockTime_fromDate;
    }

    public String getBlockTime_Description() {
        return BlockTime_Description;
    }

    public void setBlockTime_Description(String blockTime_Description) {
        BlockTime_Description = blockTime_Description;
    }

    public String getBlockTime_modifyDate() {
        return BlockTime_modifyDate;
    }

    public void setBlockTime_modifyDate(String blockTime_modifyDate) {
        BlockTime_modifyDate = blockTime_modifyDate;
    }

    public String getBlockTime_EmployeeBlockTimeId() {
        return BlockTime_EmployeeBlockTimeId;
    }

    public void setBlockTime_EmployeeBlockTimeId(String blockTime_EmployeeBlockTimeId) {
        BlockTime_EmployeeBlockTimeId = blockTime_EmployeeBlockTimeId;
    }

    public String getBlockTime_BlockType() {
        return BlockTime_BlockType;
    }

    public void setBlockTime_BlockType(String blockTime_BlockType) {
        BlockTime_BlockType = blockTime_BlockType;
    }

    /**
     * Returns the text flag as stored, null until set, unlike isEmployeeBlockTime, which is a
     * boolean defaulting to false.
     */
    public String getBlockTime_IsActive() {
        return BlockTime_IsActive;
    }

    public void setBlockTime_IsActive(String blockTime_IsActive) {
        BlockTime_IsActive = blockTime_IsActive;
    }

    public String getBlockTime_toDate() {
        return BlockTime_toDate;
    }

    public void setBlockTime_toDate(String blockTime_toDate) {
        BlockTime_toDate = blockTime_toDate;
    }

    public String getBlockTime_EmployeeBlockTimeAssignmentId() {
        return BlockTime_EmployeeBlockTimeAssignmentId;
    }

    public void setBlockTime_EmployeeBlockTimeAssignmentId(String blockTime_EmployeeBlockTimeAssignmentId) {
        BlockTime_EmployeeBlockTimeAssignmentId = blockTime_EmployeeBlockTimeAssignmentId;
    }

    public String getBlockTime_Title() {
        return BlockTime_Title;
    }

    public void setBlockTime_Title(String blockTime_Title) {
        BlockTime_Title = blockTime_Title;
    }

    public String getBlockTime_EmployeeNo() {
        return BlockTime_EmployeeNo;
    }

    public void setBlockTime_EmployeeNo(String blockTime_EmployeeNo) {
        BlockTime_EmployeeNo = blockTime_EmployeeNo;
    }

    public String getBlockTime_EmployeeName() {
        return BlockTime_EmployeeName;
    }

    public void setBlockTime_EmployeeName(String blockTime_EmployeeName) {
        BlockTime_EmployeeName = blockTime_EmployeeName;
    }

    /**
     * Looks at no BlockTime_ field; it returns only the stored flag.
     */
    public boolean isEmployeeBlockTime() {
        return IsEmployeeBlockTime;
    }

    public void setEmployeeBlockTime(boolean employeeBlockTime) {
        IsEmployeeBlockTime = employeeBlockTime;
    }

    /**
     * Returns "" on a fresh object because of the field initializer.
     */
    public String getSortScheduleDate() {
        return SortScheduleDate;
    }

    public void setSortScheduleDate(String sortScheduleDate) {
        SortScheduleDate = sortScheduleDate;
    }

    public String getSortModifiedDate() {
        return SortModifiedDate;
    }

    public void setSortModifiedDate(String sortModifiedDate) {
        SortModifiedDate = sortModifiedDate;
    }

    /**
     * Returns "" until set, while getTargets, from the same declaration, returns null.
     */
    public String getDriveTime() {
        return DriveTime;
    }

    public void setDriveTime(String driveTime) {
        DriveTime = driveTime;
    }

    /**
     * Returns the raw EarliestStartTime text, not EarliestStartTimeStr.
     */
    public String getEarliestStartTime() {
        return EarliestStartTime;
    }

    public void setEarliestStartTime(String earliestStartTime) {
        EarliestStartTime = earliestStartTime;
    }

    public String getLatestStartTime() {
        return LatestStartTime;
    }

    public void setLatestStartTime(String latestStartTime) {
        LatestStartTime = latestStartTime;
    }

    public String getThirdPartyAccountNo() {
        return ThirdPartyAccountNo;
    }

    public void setThirdPartyAccountNo(String thirdPartyAccountNo) {
        ThirdPartyAccountNo = thirdPartyAccountNo;
    }

    public String getServiceCounty() {
        return ServiceCounty;
    }

    public void setServiceCounty(String serviceCounty) {
        ServiceCounty = serviceCounty;
    }

    public String getServiceSchoolDistrict() {
        return ServiceSchoolDistrict;
    }

    public void setServiceSchoolDistrict(String serviceSchoolDistrict) {
        ServiceSchoolDistrict = serviceSchoolDistrict;
    }

    public String getBillingCounty() {
        return BillingCounty;
    }

    public void setBillingCounty(String billingCounty) {
        BillingCounty = billingCounty;
    }

    /**
     * Returns null on a fresh object, unlike getBillingCounty, which returns "".
     */
    public String getBillingSchoolDistrict() {
        return BillingSchoolDistrict;
    }

    public void setBillingSchoolDistrict(String billingSchoolDistrict) {
        BillingSchoolDistrict = billingSchoolDistrict;
    }

    /**
     * ServicePOCId and BillingPOCId are separate ids and neither setter copies into the other.
     */
    public String getServicePOCId() {
        return ServicePOCId;
    }

    public void setServicePOCId(String servicePOCId) {
        ServicePOCId = servicePOCId;
    }

    public String getBillingPOCId() {
        return BillingPOCId;
    }

    public void setBillingPOCId(String billingPOCId) {
        BillingPOCId = billingPOCId;
    }

    public String getCustomerPONumber() {
        return CustomerPONumber;
    }

    public void setCustomerPONumber(String customerPONumber) {
        CustomerPONumber = customerPONumber;
    }

    /**
     * Getters and setters in this stretch are interleaved rather than paired; the order has no
     * effect, as each method touches only its own field.
     */
    public String getTermiteStateType() {
        return TermiteStateType;
    }

    public String getServiceAddressId() {
        return ServiceAddressId;
    }

    public void setTermiteStateType(String termiteStateType) {
        TermiteStateType = termiteStateType;
    }

    public void setServiceAddressId(String serviceAddressId) {
        ServiceAddressId = serviceAddressId;
    }

    public String getAddressSubType() {
        return AddressSubType;
    }

    public void setAddressSubType(String addressSubType) {
        AddressSubType = addressSubType;
    }

    /**
     * The time-in and time-out coordinate getters return "" until set and are not filled from
     * Latitude or Longitude.
     */
    public String getTimeInLatitude() {
        return TimeInLatitude;
    }

    public void setTimeInLatitude(String timeInLatitude) {
        TimeInLatitude = timeInLatitude;
    }

    public String getTimeInLongitude() {
        return TimeInLongitude;
    }

    public void setTimeInLongitude(String timeInLongitude) {
        TimeInLongitude = timeInLongitude;
    }

    public String getTimeOutLatitude() {
        return TimeOutLatitude;
    }

    public void setTimeOutLatitude(String timeOutLatitude) {
        TimeOutLatitude = timeOutLatitude;
    }

    public String getTimeOutLongitude() {
        return TimeOutLongitude;
    }

    public void setTimeOutLongitude(String timeOutLongitude) {
        TimeOutLongitude = timeOutLongitude;
    }

    public String getOnMyWaySentSMSTimeLatitude() {
        return OnMyWaySentSMSTimeLatitude;
    }

    public void setOnMyWaySentSMSTimeLatitude(String onMyWaySentSMSTimeLatitude) {
        OnMyWaySentSMSTimeLatitude = onMyWaySentSMSTimeLatitude;
    }

    public String getOnMyWaySentSMSTimeLongitude() {
        return OnMyWaySentSMSTimeLongitude;
    }

    public void setOnMyWaySentSMSTimeLongitude(String onMyWaySentSMSTimeLongitude) {
        OnMyWaySentSMSTimeLongitude = onMyWaySentSMSTimeLongitude;
    }

    public String getServiceAddressImagePath() {
        return ServiceAddressImagePath;
    }

    public void setServiceAddressImagePath(String serviceAddressImagePath) {
        ServiceAddressImagePath = serviceAddressImagePath;
    }

    /**
     * Reads the same field as getIsEmployeePresetSignature further down.
     */
    public boolean isEmployeePresetSignature() {
        return IsEmployeePresetSignature;
    }

    public void setEmployeePresetSignature(boolean employeePresetSignature) {
        IsEmployeePresetSignature = employeePresetSignature;
    }

    /**
     * Reads the same field as getIsClientApprovalReq; the setters setClientApprovalReq and
     * setIsClientApprovalReq are interchangeable.
     */
    public boolean isClientApprovalReq() {
        return IsClientApprovalReq;
    }

    public void setClientApprovalReq(boolean clientApprovalReq) {
        IsClientApprovalReq = clientApprovalReq;
    }

    /**
     * CellNo is public and separate from ServiceCellNo and BillingCellNo.
     */
    public String getCellNo() {
        return CellNo;
    }

    public void setCellNo(String cellNo) {
        CellNo = cellNo;
    }

    /**
     * Billing name and contact getters return their own fields as stored; none falls back to the
     * service or customer values.
     */
    public String getBillingFirstName() {
        return BillingFirstName;
    }

    public void setBillingFirstName(String billingFirstName) {
        BillingFirstName = billingFirstName;
    }

    public String getBillingMiddleName() {
        return BillingMiddleName;
    }

    public void setBillingMiddleName(String billingMiddleName) {
        BillingMiddleName = billingMiddleName;
    }

    public String getBillingLastName() {
        return BillingLastName;
    }

    public void setBillingLastName(String billingLastName) {
        BillingLastName = billingLastName;
    }

    public String getBillingPrimaryEmail() {
        return BillingPrimaryEmail;
    }

    public void setBillingPrimaryEmail(String billingPrimaryEmail) {
        BillingPrimaryEmail = billingPrimaryEmail;
    }

    public String getBillingSecondaryEmail() {
        return BillingSecondaryEmail;
    }

    public void setBillingSecondaryEmail(String billingSecondaryEmail) {
        BillingSecondaryEmail = billingSecondaryEmail;
    }

    public String getBillingPrimaryPhone() {
        return BillingPrimaryPhone;
    }

    public void setBillingPrimaryPhone(String billingPrimaryPhone) {
        BillingPrimaryPhone = billingPrimaryPhone;
    }

    public String getBillingSecondaryPhone() {
        return BillingSecondaryPhone;
    }

    public void setBillingSecondaryPhone(String billingSecondaryPhone) {
        BillingSecondaryPhone = billingSecondaryPhone;
    }

    public String getBillingCellNo() {
        return BillingCellNo;
    }

    public void setBillingCellNo(String billingCellNo) {
        BillingCellNo = billingCellNo;
    }

    /**
     * The service contact accessors mirror the billing ones but use separate fields, so copying
     * billing data to service data takes one call per field.
     */
    public String getServiceFirstName() {
        return ServiceFirstName;
    }

    public void setServiceFirstName(String serviceFirstName) {
        ServiceFirstName = serviceFirstName;
    }

    public String getServiceMiddleName() {
        return ServiceMiddleName;
    }

    public void setServiceMiddleName(String serviceMiddleName) {
        ServiceMiddleName = serviceMiddleName;
    }

    public String getServiceLastName() {
        return ServiceLastName;
    }

    public void setServiceLastName(String serviceLastName) {
        ServiceLastName = serviceLastName;
    }

    public String getServicePrimaryEmail() {
        return ServicePrimaryEmail;
    }

    public void setServicePrimaryEmail(String servicePrimaryEmail) {
        ServicePrimaryEmail = servicePrimaryEmail;
    }

    public String getServiceSecondaryEmail() {
        return ServiceSecondaryEmail;
    }

    public void setServiceSecondaryEmail(String serviceSecondaryEmail) {
        ServiceSecondaryEmail = serviceSecondaryEmail;
    }

    public String getServicePrimaryPhone() {
        return ServicePrimaryPhone;
    }

    public void setServicePrimaryPhone(String servicePrimaryPhone) {
        ServicePrimaryPhone = servicePrimaryPhone;
    }

    public String getServiceSecondaryPhone() {
        return ServiceSecondaryPhone;
    }

    public void setServiceSecondaryPhone(String serviceSecondaryPhone) {
        ServiceSecondaryPhone = serviceSecondaryPhone;
    }

    public String getServiceCellNo() {
        return ServiceCellNo;
    }

    public void setServiceCellNo(String serviceCellNo) {
        ServiceCellNo = serviceCellNo;
    }

    public boolean isResendInvoiceMail() {
        return IsResendInvoiceMail;
    }

    public void setResendInvoiceMail(boolean resendInvoiceMail) {
        IsResendInvoiceMail = resendInvoiceMail;
    }

    public String getInvoicePayType() {
        return InvoicePayType;
    }

    public void setInvoicePayType(String invoicePayType) {
        InvoicePayType = invoicePayType;
    }

    public String getBillingMapCode() {
        return BillingMapCode;
    }

    public void setBillingMapCode(String billingMapCode) {
        BillingMapCode = billingMapCode;
    }

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
    }

    /**
     * A second getter for IsClientApprovalReq; bean introspection exposes it as property
     * isClientApprovalReq, alongside clientApprovalReq from isClientApprovalReq, both backed by
     * the same field.
     */
    public boolean getIsClientApprovalReq() {
        return IsClientApprovalReq;
    }

    /**
     * Assigns the same field as setClientApprovalReq.
     */
    public void setIsClientApprovalReq(boolean isClientApprovalReq) {
        IsClientApprovalReq = isClientApprovalReq;
    }

    public String getDepartmentSysName() {
        return DepartmentSysName;
    }

    public void setDepartmentSysName(String departmentSysName) {
        DepartmentSysName = departmentSysName;
    }

    public String getServiceMapCode() {
        return ServiceMapCode;
    }

    public void setServiceMapCode(String serviceMapCode) {
        ServiceMapCode = serviceMapCode;
    }

    public String getAccountDescription() {
        return AccountDescription;
    }

    public void setAccountDescription(String accountDescription) {
        AccountDescription = accountDescription;
    }

    public String getDepartmentType() {
        return DepartmentType;
    }

    public void setDepartmentType(String departmentType) {
        DepartmentType = departmentType;
    }

    /**
     * Reads the same field as isEmployeePresetSignature; setIsEmployeePresetSignature and
     * setEmployeePresetSignature likewise write one field.
     */
    public boolean getIsEmployeePresetSignature() {
        return IsEmployeePresetSignature;
    }

    public void setIsEmployeePresetSignature(boolean isEmployeePresetSignature) {
        IsEmployeePresetSignature = isEmployeePresetSignature;
    }

    public String getServiceJobDescriptionId() {
        return ServiceJobDescriptionId;
    }

    public void setServiceJobDescriptionId(String serviceJobDescriptionId) {
        ServiceJobDescriptionId = serviceJobDescriptionId;
    }

    public String getServiceJobDescription() {
        return ServiceJobDescription;
    }

    public void setServiceJobDescription(String serviceJobDescription) {
        ServiceJobDescription = serviceJobDescription;
    }

    public String getCategorySysName() {
        return CategorySysName;
    }

    public void setCategorySysName(String categorySysName) {
        CategorySysName = categorySysName;
    }

    public String getPrimaryServiceSysName() {
        return PrimaryServiceSysName;
    }

    public void setPrimaryServiceSysName(String primaryServiceSysName) {
        PrimaryServiceSysName = primaryServiceSysName;
    }

    /**
     * Returns the public BranchSysName field, which may also have been assigned directly;
     * getBranchSysNameNew reads a different field.
     */
    public String getBranchSysName() {
        return BranchSysName;
    }

    public void setBranchSysName(String branchSysName) {
        BranchSysName = branchSysName;
    }

    public String getServiceNotes() {
        return ServiceNotes;
    }

    public void setServiceNotes(String serviceNotes) {
        ServiceNotes = serviceNotes;
    }

    public String getKeyMap() {
        return KeyMap;
    }

    public void setKeyMap(String keyMap) {
        KeyMap = keyMap;
    }

    public String getServiceDescription() {
        return ServiceDescription;
    }

    public void setServiceDescription(String serviceDescription) {
        ServiceDescription = serviceDescription;
    }

    public String getProblemDescription() {
        return ProblemDescription;
    }

    public void setProblemDescription(String problemDescription) {
        ProblemDescription = problemDescription;
    }

    public String getArrivalDuration() {
        return ArrivalDuration;
    }

    public void setArrivalDuration(String arrivalDuration) {
        ArrivalDuration = arrivalDuration;
    }

    public String getServiceGateCode() {
        return ServiceGateCode;
    }

    public void setServiceGateCode(String serviceGateCode) {
        ServiceGateCode = serviceGateCode;
    }

    public String getTotalallowCrew() {
        return TotalallowCrew;
    }

    public void setTotalallowCrew(String totalallowCrew) {
        TotalallowCrew = totalallowCrew;
    }

    public String getAssignCrewIds() {
        return AssignCrewIds;
    }

    public void setAssignCrewIds(String assignCrewIds) {
        AssignCrewIds = assignCrewIds;
    }

    /**
     * Returns a String, not a boolean, so callers compare the text themselves.
     */
    public String getIsProposalFromMobile() {
        return IsProposalFromMobile;
    }

    public void setIsProposalFromMobile(String isProposalFromMobile) {
        IsProposalFromMobile = isProposalFromMobile;
    }

    public String getIsInitialSetupCreated() {
        return IsInitialSetupCreated;
    }

    public void setIsInitialSetupCreated(String isInitialSetupCreated) {
        IsInitialSetupCreated = isInitialSetupCreated;
    }

    public String getDeviceVersion() {
        return DeviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        DeviceVersion = deviceVersion;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public String getVersionDate() {
        return VersionDate;
    }

    public void setVersionDate(String versionDate) {
        VersionDate = versionDate;
    }

    public String getVersionNumber() {
        return VersionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        VersionNumber = versionNumber;
    }

    /**
     * Returns "" on a fresh object; getTimeIn behaves the same way.
     */
    public String getTimeOut() {
        return TimeOut;
    }

    public void setTimeOut(String timeOut) {
        TimeOut = timeOut;
    }

    public String getDrivingLicenseNo() {
        return DrivingLicenseNo;
    }

    public void setDrivingLicenseNo(String drivingLicenseNo) {
        DrivingLicenseNo = drivingLicenseNo;
    }

    public String getRouteNo() {
        return RouteNo;
    }

    public void setRouteNo(String routeNo) {
        RouteNo = routeNo;
    }

    public String getRouteName() {
        return RouteName;
    }

    public void setRouteName(String routeName) {
        RouteName = routeName;
    }

    public String getTargets() {
        return Targets;
    }

    public void setTargets(String targets) {
        Targets = targets;
    }

    public String getSurveyStatus() {
        return SurveyStatus;
    }

    public void setSurveyStatus(String surveyStatus) {
        SurveyStatus = surveyStatus;
    }

    public String getScheduleStartDate() {
        return ScheduleStartDate;
    }

    public void setScheduleStartDate(String scheduleStartDate) {
        ScheduleStartDate = scheduleStartDate;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    /**
     * ScheduleStartDateTime and ScheduleEndDateTime are stored independently; an end earlier than
     * the start, or an end set with no start, is accepted as given.
     */
    public String getScheduleStartDateTime() {
        return ScheduleStartDateTime;
    }

    public void setScheduleStartDateTime(String scheduleStartDateTime) {
        ScheduleStartDateTime = scheduleStartDateTime;
    }

    public String getScheduleEndDateTime() {
        return ScheduleEndDateTime;
    }

    public void setScheduleEndDateTime(String scheduleEndDateTime) {
        ScheduleEndDateTime = scheduleEndDateTime;
    }

    public String getSurveyID() {
        return SurveyID;
    }

    public void setSurveyID(String surveyID) {
        SurveyID = surveyID;
    }

    /**
     * Returns the lower-case syncedToServer field, a String rather than a boolean.
     */
    public String getSyncedToServer() {
        return syncedToServer;
    }

    public void setSyncedToServer(String syncedToServer) {
        // Needs this. because the parameter shares the field's name; without it the assignment
        // would only change the parameter and the field would stay as it was.
        this.syncedToServer = syncedToServer;
    }

    public String getResetDescription() {
        return ResetDescription;
    }

    public void setResetDescription(String resetDescription) {
        ResetDescription = resetDescription;
    }

    public int getResetId() {
        return ResetId;
    }

    public void setResetId(int resetId) {
        ResetId = resetId;
    }

    /**
     * The single getter for a flag that two setters write.
     */
    public boolean isCustomerNotPresent() {
        return IsCustomerNotPresent;
    }

    /**
     * Uses this. while setCustomerNotPresent does not; both assign IsCustomerNotPresent, since no
     * parameter here shadows it.
     */
    public void setIsCustomerNotPresent(boolean customerNotPresent) {
        this.IsCustomerNotPresent = customerNotPresent;
    }

    public int getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(int departmentId) {
        DepartmentId = departmentId;
    }

    public String getSpecialInstruction() {
        return SpecialInstruction;
    }

    public void setSpecialInstruction(String specialInstruction) {
        SpecialInstruction = specialInstruction;
    }

    /**
     * WorkorderId and WorkOrderNo are independent Strings, and callers must match the differing
     * capitalization of getWorkorderId and getWorkOrderNo exactly.
     */
    public String getWorkorderId() {
        return WorkorderId;
    }

    public void setWorkorderId(String workorderId) {
        WorkorderId = workorderId;
    }

    public String getWorkOrderNo() {
        return WorkOrderNo;
    }

    public void setWorkOrderNo(String workOrderNo) {
        WorkOrderNo = workOrderNo;
    }

    public String getEmployeeNo() {
        return EmployeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        EmployeeNo = employeeNo;
    }

    /**
     * Returns the stored text; it is not tied to ScheduleStartDateTime or ScheduleOn.
     */
    public String getServiceDateTime() {
        return ServiceDateTime;
    }

    public void setServiceDateTime(String serviceDateTime) {
        ServiceDateTime = serviceDateTime;
    }

    public String getTotalEstimationTime() {
        return TotalEstimationTime;
    }

    public void setTotalEstimationTime(String totalEstimationTime) {
        TotalEstimationTime = totalEstimationTime;
    }

    public String getWorkorderStatus() {
        return WorkorderStatus;
    }

    public void setWorkorderStatus(String workorderStatus) {
        WorkorderStatus = workorderStatus;
    }

    public String getAttributes() {
        return Attributes;
    }

    public void setAttributes(String attributes) {
        Attributes = attributes;
    }

    public String getServiceInstruction() {
        return ServiceInstruction;
    }

    public void setServiceInstruction(String serviceInstruction) {
        ServiceInstruction = serviceInstruction;
    }

    public String getDirection() {
        return Direction;
    }

    public void setDirection(String direction) {
        Direction = direction;
    }

    public String getOtherInstruction() {
        return OtherInstruction;
    }

    public void setOtherInstruction(String otherInstruction) {
        OtherInstruction = otherInstruction;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getSubCategory() {
        return SubCategory;
    }

    public void setSubCategory(String subCategory) {
        SubCategory = subCategory;
    }

    public String getServices() {
        return Services;
    }

    public void setServices(String services) {
        Services = services;
    }

    public String getCurrentServices() {
        return CurrentServices;
    }

    public void setCurrentServices(String currentServices) {
        CurrentServices = currentServices;
    }

    public String getLastServices() {
        return LastServices;
    }

    public void setLastServices(String lastServices) {
        LastServices = lastServices;
    }

    public String getTechnicianComment() {
        return TechnicianComment;
    }

    public void setTechnicianComment(String technicianComment) {
        TechnicianComment = technicianComment;
    }

    public String getOfficeNotes() {
        return OfficeNotes;
    }

    public void setOfficeNotes(String officeNotes) {
        OfficeNotes = officeNotes;
    }

    public String getTimeIn() {
        return TimeIn;
    }

    public void setTimeIn(String timeIn) {
        TimeIn = timeIn;
    }

    public String getAudioFilePath() {
        return AudioFilePath;
    }

    public void setAudioFilePath(String audioFilePath) {
        AudioFilePath = audioFilePath;
    }

    public String getProductionAmount() {
        return ProductionAmount;
    }

    public void setProductionAmount(String productionAmount) {
        ProductionAmount = productionAmount;
    }

    public String getPreviousBalance() {
        return PreviousBalance;
    }

    public void setPreviousBalance(String previousBalance) {
        PreviousBalance = previousBalance;
    }

    /**
     * Returns the float as stored; converting it for display, or for arithmetic with the String
     * amounts, is left to callers.
     */
    public float getInvoiceAmount() {
        return InvoiceAmount;
    }

    /**
     * Accepts any float, including negatives, NaN and infinities; nothing is rounded or checked.
     */
    public void setInvoiceAmount(float invoiceAmount) {
        InvoiceAmount = invoiceAmount;
    }

    public String getTax() {
        return Tax;
    }

    public void setTax(String tax) {
        Tax = tax;
    }

    public String getCustomerSignaturePath() {
        return CustomerSignaturePath;
    }

    public void setCustomerSignaturePath(String customerSignaturePath) {
        CustomerSignaturePath = customerSignaturePath;
    }

    public String getTechnicianSignaturePath() {
        return TechnicianSignaturePath;
    }

    public void setTechnicianSignaturePath(String technicianSignaturePath) {
        TechnicianSignaturePath = technicianSignaturePath;
    }

    public String getInvoicePath() {
        return InvoicePath;
    }

    public void setInvoicePath(String invoicePath) {
        InvoicePath = invoicePath;
    }

    /**
     * Returns the text flag unchanged, so null, an empty string or any other value reaches the
     * caller as stored.
     */
    public String getIsPDFGenerated() {
        return IsPDFGenerated;
    }

    public void setIsPDFGenerated(String isPDFGenerated) {
        IsPDFGenerated = isPDFGenerated;
    }

    public String getIsMailSent() {
        return IsMailSent;
    }

    public void setIsMailSent(String isMailSent) {
        IsMailSent = isMailSent;
    }

    public String getIsElectronicSignatureAvailable() {
        return IsElectronicSignatureAvailable;
    }

    public void setIsElectronicSignatureAvailable(
            String isElectronicSignatureAvailable) {
        IsElectronicSignatureAvailable = isElectronicSignatureAvailable;
    }

    public String getIsFail() {
        return IsFail;
    }

    public void setIsFail(String isFail) {
        IsFail = isFail;
    }

    public String getOperateMedium() {
        return OperateMedium;
    }

    public void setOperateMedium(String operateMedium) {
        OperateMedium = operateMedium;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getPaymentInfo() {
        return PaymentInfo;
    }

    public void setPaymentInfo(String paymentInfo) {
        PaymentInfo = paymentInfo;
    }

    public String getImagesDetail() {
        return ImagesDetail;
    }

    public void setImagesDetail(String imagesDetail) {
        ImagesDetail = imagesDetail;
    }

    public String getCloseDate() {
        return CloseDate;
    }

    public void setCloseDate(String closeDate) {
        CloseDate = closeDate;
    }

    public String getServiceAddressLatitude() {
        return ServiceAddressLatitude;
    }

    public void setServiceAddressLatitude(String serviceAddressLatitude) {
        ServiceAddressLatitude = serviceAddressLatitude;
    }

    public String getServiceAddressLongitude() {
        return ServiceAddressLongitude;
    }

    public void setServiceAddressLongitude(String serviceAddressLongitude) {
        ServiceAddressLongitude = serviceAddressLongitude;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getLeadNumber() {
        return LeadNumber;
    }

    public void setLeadNumber(String leadNumber) {
        LeadNumber = leadNumber;
    }

    /**
     * A second setter for IsCustomerNotPresent, identical in effect to setIsCustomerNotPresent.
     */
    public void setCustomerNotPresent(boolean customerNotPresent) {
        IsCustomerNotPresent = customerNotPresent;
    }

    /**
     * Returns 0 when never set.
     */
    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    /**
     * Returns "" on a fresh object because of the initializer, unlike getLeadName or getFirstName,
     * which return null.
     */
    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getLeadName() {
        return LeadName;
    }

    public void setLeadName(String leadName) {
        LeadName = leadName;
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

    /**
     * The only getter in the class that changes what it returns: a null PrimaryEmail comes back as
     * "", so callers can call String methods on the result without a null check, while the stored
     * field stays null.
     */
    public String getPrimaryEmail() {
        if (PrimaryEmail != null)
            return PrimaryEmail;
        // Reached when nothing or null was set; an explicit "" is returned by the branch above
        // instead, with the same visible result.
        return "";
    }

    /**
     * Stores null as given; the substitution happens only on read, so serialization still writes
     * null.
     */
    public void setPrimaryEmail(String primaryEmail) {
        PrimaryEmail = primaryEmail;
    }

    /**
     * No null substitution here, unlike getPrimaryEmail; a fresh object returns null.
     */
    public String getSecondaryEmail() {
        return SecondaryEmail;
    }

    public void setSecondaryEmail(String secondaryEmail) {
        SecondaryEmail = secondaryEmail;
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

    public String getSalesRepId() {
        return SalesRepId;
    }

    public void setSalesRepId(String salesRepId) {
        SalesRepId = salesRepId;
    }

    public String getScheduleOn() {
        return ScheduleOn;
    }

    public void setScheduleOn(String scheduleOn) {
        ScheduleOn = scheduleOn;
    }

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public String getEstimatedValue() {
        return EstimatedValue;
    }

    public void setEstimatedValue(String estimatedValue) {
        EstimatedValue = estimatedValue;
    }

    public String getPrimaryServiceId() {
        return PrimaryServiceId;
    }

    public void setPrimaryServiceId(String primaryServiceId) {
        PrimaryServiceId = primaryServiceId;
    }

    public String getStageSysName() {
        return StageSysName;
    }

    public void setStageSysName(String stageSysName) {
        StageSysName = stageSysName;
    }

    public String getStatusSysName() {
        return StatusSysName;
    }

    public void setStatusSysName(String statusSysName) {
        StatusSysName = statusSysName;
    }

    public String getServiceGroupSysName() {
        return ServiceGroupSysName;
    }

    public void setServiceGroupSysName(String serviceGroupSysName) {
        ServiceGroupSysName = serviceGroupSysName;
    }

    public String getPrioritySysName() {
        return PrioritySysName;
    }

    public void setPrioritySysName(String prioritySysName) {
        PrioritySysName = prioritySysName;
    }

    public String getVisibilitySysName() {
        return VisibilitySysName;
    }

    public void setVisibilitySysName(String visibilitySysName) {
        VisibilitySysName = visibilitySysName;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getSourceSysName() {
        return SourceSysName;
    }

    public void setSourceSysName(String sourceSysName) {
        SourceSysName = sourceSysName;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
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

    /**
     * Returns text, so comparing billed and collected amounts requires parsing both.
     */
    public String getBilledAmount() {
        return BilledAmount;
    }

    public void setBilledAmount(String billedAmount) {
        BilledAmount = billedAmount;
    }

    public String getBillingAddress1() {
        return BillingAddress1;
    }

    public void setBillingAddress1(String billingAddress1) {
        BillingAddress1 = billingAddress1;
    }

    public String getBillingAddress2() {
        return BillingAddress2;
    }

    public void setBillingAddress2(String billingAddress2) {
        BillingAddress2 = billingAddress2;
    }

    public String getBillingCountry() {
        return BillingCountry;
    }

    public void setBillingCountry(String billingCountry) {
        BillingCountry = billingCountry;
    }

    public String getBillingState() {
        return BillingState;
    }

    public void setBillingState(String billingState) {
        BillingState = billingState;
    }

    public String getBillingCity() {
        return BillingCity;
    }

    public void setBillingCity(String billingCity) {
        BillingCity = billingCity;
    }

    public String getBillingZipcode() {
        return BillingZipcode;
    }

    public void setBillingZipcode(String billingZipcode) {
        BillingZipcode = billingZipcode;
    }

    /**
     * The accessor follows the field spelling ServicesAddress1, while the second line's accessor
     * is getServiceAddress2, so a search for one name does not find the other.
     */
    public String getServicesAddress1() {
        return ServicesAddress1;
    }

    public void setServicesAddress1(String servicesAddress1) {
        ServicesAddress1 = servicesAddress1;
    }

    public String getServiceAddress2() {
        return ServiceAddress2;
    }

    public void setServiceAddress2(String serviceAddress2) {
        ServiceAddress2 = serviceAddress2;
    }

    public String getServiceCountry() {
        return ServiceCountry;
    }

    public void setServiceCountry(String serviceCountry) {
        ServiceCountry = serviceCountry;
    }

    public String getServiceState() {
        return ServiceState;
    }

    public void setServiceState(String serviceState) {
        ServiceState = serviceState;
    }

    public String getServiceCity() {
        return ServiceCity;
    }

    public void setServiceCity(String serviceCity) {
        ServiceCity = serviceCity;
    }

    public String getServiceZipcode() {
        return ServiceZipcode;
    }

    public void setServiceZipcode(String serviceZipcode) {
        ServiceZipcode = serviceZipcode;
    }

    /**
     * Company and CompanyName are distinct fields, as is the int CompanyId; setting one leaves the
     * others unchanged.
     */
    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }

    /**
     * CreatedDate and ModifiedDate are plain text; nothing sets them when any other setter runs.
     */
    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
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

    /**
     * LoginLocalEmployeeNo is public and separate from EmployeeNo and BlockTime_EmployeeNo; each
     * is set on its own.
     */
    public String getLoginLocalEmployeeNo() {
        return LoginLocalEmployeeNo;
    }

    /**
     * Like the other setters, a plain assignment with no validation or side effects.
     */
    public void setLoginLocalEmployeeNo(String loginLocalEmployeeNo) {
        LoginLocalEmployeeNo = loginLocalEmployeeNo;
    }

}
