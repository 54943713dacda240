/*
 * Holds a large set of named values as a plain serializable bean. Each field has its own getter
 * and setter that read or assign only that field, except getPrimaryEmail, which turns null into an
 * empty string. Almost every value is kept as text, including dates, amounts, coordinates, ids and
 * several yes/no flags, so any parsing, ordering or arithmetic happens in the code that uses the
 * object. Many fields are also public, and because the setters only assign, writing the field
 * directly and calling its setter leave the object in the same state. A few fields can be reached
 * through more than one getter or setter name; every such name touches the same single field.
 */
package com.alamkanak.weekview;

import java.io.Serializable;

/**
 * Java object serialization writes every non-static, non-transient field, and no field here is
 * marked transient, so the whole object travels as one unit. Each field is a String, int, boolean,
 * float or double, all of which serialize; a new field of a type that does not implement
 * Serializable would make writeObject throw NotSerializableException. No serialVersionUID is
 * declared, so the runtime computes one from the class's shape. Adding, removing or renaming a
 * field changes that value, and copies written before the change can no longer be read back.
 */
public class AppointmentInfoDto implements Serializable{
        /**
         * Declared without an initializer, so getLeadId returns null until setLeadId runs.
         */
        private String LeadId;
        /**
         * These two start as empty strings, not null, so a fresh object reports "" for them. A
         * later set with null replaces the default, and after that the getter returns null.
         */
        private String LeadNumber = "";
        private String AccountNo = "";
        /**
         * An int field defaults to 0, so a value that was never set cannot be told apart from a
         * real 0.
         */
        private int CompanyId;
        private String LeadName;
        private String FirstName;
        private String MiddleName;
        private String LastName;
        private String CompanyName;
        /**
         * Read through getPrimaryEmail, which substitutes "" for null. The other email and phone
         * fields here have no such fallback.
         */
        private String PrimaryEmail;
        private String SecondaryEmail;
        private String PrimaryPhone;
        private String SecondaryPhone;
        /**
         * Public, and also exposed through getCellNo and setCellNo further down. Both paths reach
         * the same field.
         */
        public String CellNo;
        /**
         * The Billing-prefixed contact values are stored separately from the unprefixed FirstName,
         * PrimaryEmail and similar fields. Nothing copies or falls back between the two sets, so
         * filling one leaves the other null.
         */
        public String BillingFirstName;
        public String BillingMiddleName;
        public String BillingLastName;
        public String BillingPrimaryEmail;
        public String BillingSecondaryEmail;
        public String BillingPrimaryPhone;
        public String BillingSecondaryPhone;
        public String BillingCellNo;

        /**
         * The Service-prefixed contact values are a third independent set, also null until
         * assigned. No accessor falls back to the billing or unprefixed values when one of these
         * is missing.
         */
        public String ServiceFirstName;
        public String ServiceMiddleName;
        public String ServiceLastName;
        public String ServicePrimaryEmail;
        public String ServiceSecondaryEmail;
        public String ServicePrimaryPhone;
        public String ServiceSecondaryPhone;
        public String ServiceCellNo;

        /**
         * This accessor reads a field declared a few lines below it. Java lets a method use any
         * field in the class body, so the order of declarations here has no effect on behavior.
         */
        public String getScheduleEndDate() {
                return ScheduleEndDate;
        }

        public void setScheduleEndDate(String scheduleEndDate) {
                ScheduleEndDate = scheduleEndDate;
        }

        private String ScheduleEndDate;
        /**
         * Ids are held as text, so no numeric check or normalization happens: "007" and "7" stay
         * two different values when compared with equals.
         */
        private String SalesRepId;
        private String ScheduleOn;
        /**
         * Kept as a String rather than a number. Summing or comparing values needs parsing by the
         * caller, and text that is not a number is stored without complaint.
         */
        private String EstimatedValue;
        private String PrimaryServiceId;
        private String StageSysName;
        /**
         * The SysName values are stored exactly as given. No case folding or trimming is done, so
         * "Open" and "open " remain distinct when compared.
         */
        private String StatusSysName;
        private String ServiceGroupSysName;
        private String PrioritySysName;
        private String VisibilitySysName;
        private String BranchId;
        private String CustomerName;
        private String SourceSysName;
        private String Tags;
        private String Description;
        private String Notes;
        /**
         * A yes/no value held as text rather than a boolean. Any string, or null, is accepted, so
         * code that tests it must compare the text itself.
         */
        private String IsInspectionCompleted;

        private String InspectionCompletedTime;

        /**
         * Reads the boolean IsNPMATermite, which is false until setNPMATermite(true) is called.
         */
        public boolean isNPMATermite() {
                return IsNPMATermite;
        }

        public void setNPMATermite(boolean NPMATermite) {
                IsNPMATermite = NPMATermite;
        }

        private boolean IsNPMATermite;

        /**
         * The getter and setter follow the boolean "is" naming pattern, but the backing field is
         * also public, so direct writes reach it too.
         */
        public boolean isTypeTask() {
                return IsTypeTask;
        }

        public void setTypeTask(boolean typeTask) {
                IsTypeTask = typeTask;
        }

        public boolean IsTypeTask;

        /**
         * The Task_ values form their own group of text fields. They are not linked to the
         * similarly named unprefixed fields: setting Task_ModifiedDate leaves ModifiedDate
         * untouched.
         */
        public String getTask_Status() {
                return Task_Status;
        }

        public void setTask_Status(String task_Status) {
                Task_Status = task_Status;
        }

        private String Task_Status;

        public String getTask_ClientModifiedDate() {
                return Task_ClientModifiedDate;
        }

        public void setTask_ClientModifiedDate(String task_ClientModifiedDate) {
                Task_ClientModifiedDate = task_ClientModifiedDate;
        }

        private String Task_ClientModifiedDate;

        public String getTask_CreatedBy() {
                return Task_CreatedBy;
        }

        public void setTask_CreatedBy(String task_CreatedBy) {
                Task_CreatedBy = task_CreatedBy;
        }

        private String Task_CreatedBy;

        public String getTask_PriorityStr() {
                return Task_PriorityStr;
        }

        public void setTask_PriorityStr(String task_PriorityStr) {
                Task_PriorityStr = task_PriorityStr;
        }

        private String Task_PriorityStr;

        public String getTask_Priority() {
                return Task_Priority;
        }

        public void setTask_Priority(String task_Priority) {
                Task_Priority = task_Priority;
        }

        private String Task_Priority;

        public String getTask_TaskTypeId() {
                return Task_TaskTypeId;
        }

        public void setTask_TaskTypeId(String task_TaskTypeId) {
                Task_TaskTypeId = task_TaskTypeId;
        }

        private String Task_TaskTypeId;

        public String getTask_AssignedByStr() {
                return Task_AssignedByStr;
        }

        public void setTask_AssignedByStr(String task_AssignedByStr) {
                Task_AssignedByStr = task_AssignedByStr;
        }

        private String Task_AssignedByStr;

        /**
         * Reminder, due, end and created dates are stored as independent strings. No ordering
         * between them is checked, so a reminder later than the due date is kept as given.
         */
        public String getTask_ReminderDate() {
                return Task_ReminderDate;
        }

        public void setTask_ReminderDate(String task_ReminderDate) {
                Task_ReminderDate = task_ReminderDate;
        }

        private String Task_ReminderDate;

        public String getTask_FollowUpFromTaskId() {
                return Task_FollowUpFromTaskId;
        }

        public void setTask_FollowUpFromTaskId(String task_FollowUpFromTaskId) {
                Task_FollowUpFromTaskId = task_FollowUpFromTaskId;
        }

        private String Task_FollowUpFromTaskId;

        public String getTask_CrmCompanyName() {
                return Task_CrmCompanyName;
        }

        public void setTask_CrmCompanyName(String task_CrmCompanyName) {
                Task_CrmCompanyName = task_CrmCompanyName;
        }

        private String Task_CrmCompanyName;

        /**
         * Separate from getModifiedDate and from Task_ClientModifiedDate. Each of the three holds
         * only what its own setter wrote.
         */
        public String getTask_ModifiedDate() {
                return Task_ModifiedDate;
        }

        public void setTask_ModifiedDate(String task_ModifiedDate) {
                Task_ModifiedDate = task_ModifiedDate;
        }

        private String Task_ModifiedDate;

        public String getTask_ModifiedBy() {
                return Task_ModifiedBy;
        }

        public void setTask_ModifiedBy(String task_ModifiedBy) {
                Task_ModifiedBy = task_ModifiedBy;
        }

        private String Task_ModifiedBy;

        public String getTask_EndDate() {
                return Task_EndDate;
        }

        public void setTask_EndDate(String task_EndDate) {
                Task_EndDate = task_EndDate;
        }

        private String Task_EndDate;

        public String getTask_AssignedToStr() {
                return Task_AssignedToStr;
        }

        public void setTask_AssignedToStr(String task_AssignedToStr) {
                Task_AssignedToStr = task_AssignedToStr;
        }

        private String Task_AssignedToStr;

        public String getTask_LeadTaskId() {
                return Task_LeadTaskId;
        }

        public void setTask_LeadTaskId(String task_LeadTaskId) {
                Task_LeadTaskId = task_LeadTaskId;
        }

        private String Task_LeadTaskId;

        public String getTask_AssignedTo() {
                return Task_AssignedTo;
        }

        public void setTask_AssignedTo(String task_AssignedTo) {
                Task_AssignedTo = task_AssignedTo;
        }

        private String Task_AssignedTo;

        public String getTask_ClientCreatedDate() {
                return Task_ClientCreatedDate;
        }

        public void setTask_ClientCreatedDate(String task_ClientCreatedDate) {
                Task_ClientCreatedDate = task_ClientCreatedDate;
        }

        private String Task_ClientCreatedDate;

        public String getTask_CrmContactName() {
                return Task_CrmContactName;
        }

        public void setTask_CrmContactName(String task_CrmContactName) {
                Task_CrmContactName = task_CrmContactName;
        }

        private String Task_CrmContactName;

        public String getTask_TaskName() {
                return Task_TaskName;
        }

        public void setTask_TaskName(String task_TaskName) {
                Task_TaskName = task_TaskName;
        }

        private String Task_TaskName;

        public String getTask_CreatedDate() {
                return Task_CreatedDate;
        }

        public void setTask_CreatedDate(String task_CreatedDate) {
                Task_CreatedDate = task_CreatedDate;
        }

        private String Task_CreatedDate;

        public String getTask_DueDate() {
                return Task_DueDate;
        }

        public void setTask_DueDate(String task_DueDate) {
                Task_DueDate = task_DueDate;
        }

        private String Task_DueDate;


        /**
         * AccountName is independent of AccountNo and AccountDescription; none is derived from
         * another.
         */
        public String getAccountName() {
                return AccountName;
        }

        public void setAccountName(String accountName) {
                AccountName = accountName;
        }

        public String AccountName;

        /**
         * This "Str" field is separate from EarliestStartTime, declared further down. Setting
         * either one leaves the other unchanged, so code that reads both must keep them consistent
         * itself.
         */
        public String getEarliestStartTimeStr() {
                return EarliestStartTimeStr;
        }

        public void setEarliestStartTimeStr(String earliestStartTimeStr) {
                EarliestStartTimeStr = earliestStartTimeStr;
        }

        public String EarliestStartTimeStr;

        public String getLatestStartTimeStr() {
                return LatestStartTimeStr;
        }

        public void setLatestStartTimeStr(String latestStartTimeStr) {
                LatestStartTimeStr = latestStartTimeStr;
        }

        public String LatestStartTimeStr;

        public String getServiceReportFormat() {
                return ServiceReportFormat;
        }

        public void setServiceReportFormat(String serviceReportFormat) {
                ServiceReportFormat = serviceReportFormat;
        }

        public String ServiceReportFormat;

        /**
         * A double that defaults to 0.0. It is not linked to the text field Tax or to
         * InvoiceAmount, so no tax is ever computed inside this object.
         */
        public double getTaxPercent() {
                return TaxPercent;
        }

        public void setTaxPercent(double taxPercent) {
                TaxPercent = taxPercent;
        }

        public double TaxPercent;



        public String getRelatedOpportunityNo() {
                return RelatedOpportunityNo;
        }

        public void setRelatedOpportunityNo(String relatedOpportunityNo) {
                RelatedOpportunityNo = relatedOpportunityNo;
        }

        public String RelatedOpportunityNo;

        public boolean isWhetherShow() {
                return IsWhetherShow;
        }

        public void setWhetherShow(boolean whetherShow) {
                IsWhetherShow = whetherShow;
        }

        /**
         * Two public booleans declared on one line. Both start as false and each has its own
         * accessor pair.
         */
        public boolean IsWhetherShow, IsRegularPestFlowOnBranch;


        public boolean isRegularPestFlowOnBranch() {
                return IsRegularPestFlowOnBranch;
        }

        public void setRegularPestFlowOnBranch(boolean regularPestFlowOnBranch) {
                IsRegularPestFlowOnBranch = regularPestFlowOnBranch;
        }

        /**
         * IsRegularPestFlow and IsRegularPestFlowOnBranch are independent flags. Setting one never
         * changes the other.
         */
        public boolean isRegularPestFlow() {
                return IsRegularPestFlow;
        }

        public void setRegularPestFlow(boolean regularPestFlow) {
                IsRegularPestFlow = regularPestFlow;
        }

        public boolean IsRegularPestFlow;

        public boolean isCollectPayment() {
                return IsCollectPayment;
        }

        public void setCollectPayment(boolean collectPayment) {
                IsCollectPayment = collectPayment;
        }

        public boolean IsCollectPayment;

        /**
         * Defaults to false, so an object that never had this set reports the same value as one
         * explicitly set to false.
         */
        public  boolean isBatchReleased() {
                return IsBatchReleased;
        }

        public void setBatchReleased( boolean batchReleased) {
                IsBatchReleased = batchReleased;
        }

        public  boolean IsBatchReleased;

        /**
         * The BlockTime_ values are a separate group of public text fields. From and to dates are
         * stored as given, with no check that one comes before the other.
         */
        public String getBlockTime_fromDate() {
                return BlockTime_fromDate;
        }

        public void setBlockTime_fromDate(String blockTime_fromDate) {
                BlockTime_fromDate = blockTime_fromDate;
        }

        public String BlockTime_fromDate;
        public String getBlockTime_Description() {
                return BlockTime_Description;
        }

        public void setBlockTime_Description(String blockTime_Description) {
                BlockTime_Description = blockTime_Description;
        }

        public String BlockTime_Description;
        public String getBlockTime_modifyDate() {
                return BlockTime_modifyDate;
        }

        public void setBlockTime_modifyDate(String blockTime_modifyDate) {
                BlockTime_modifyDate = blockTime_modifyDate;
        }

        public String BlockTime_modifyDate;
        public String getBlockTime_EmployeeBlockTimeId() {
                return BlockTime_EmployeeBlockTimeId;
        }

        public void setBlockTime_EmployeeBlockTimeId(String blockTime_EmployeeBlockTimeId) {
                BlockTime_EmployeeBlockTimeId = blockTime_EmployeeBlockTimeId;
        }

        public String BlockTime_EmployeeBlockTimeId;

        public String getBlockTime_BlockType() {
                return BlockTime_BlockType;
        }

        public void setBlockTime_BlockType(String blockTime_BlockType) {
                BlockTime_BlockType = blockTime_BlockType;
        }

        public String BlockTime_BlockType;

        /**
         * Unlike the boolean IsEmployeeBlockTime below, this flag is a String, so its true and
         * false forms are whatever text the caller supplies.
         */
        public String getBlockTime_IsActive() {
                return BlockTime_IsActive;
        }

        public void setBlockTime_IsActive(String blockTime_IsActive) {
                BlockTime_IsActive = blockTime_IsActive;
        }

        public String BlockTime_IsActive;

        public String getBlockTime_toDate() {
                return BlockTime_toDate;
        }

        public void setBlockTime_toDate(String blockTime_toDate) {
                BlockTime_toDate = blockTime_toDate;
        }

        public String BlockTime_toDate;

        public String getBlockTime_EmployeeBlockTimeAssignmentId() {
                return BlockTime_EmployeeBlockTimeAssignmentId;
        }

        public void setBlockTime_EmployeeBlockTimeAssignmentId(String blockTime_EmployeeBlockTimeAssignmentId) {
                BlockTime_EmployeeBlockTimeAssignmentId = blockTime_EmployeeBlockTimeAssignmentId;
        }

        public String BlockTime_EmployeeBlockTimeAssignmentId;
        public String getBlockTime_Title() {
                return BlockTime_Title;
        }

        public void setBlockTime_Title(String blockTime_Title) {
                BlockTime_Title = blockTime_Title;
        }



        public String BlockTime_Title;
        public String getBlockTime_EmployeeNo() {
                return BlockTime_EmployeeNo;
        }

        public void setBlockTime_EmployeeNo(String blockTime_EmployeeNo) {
                BlockTime_EmployeeNo = blockTime_EmployeeNo;
        }

        public String BlockTime_EmployeeNo;
        public String getBlockTime_EmployeeName() {
                return BlockTime_EmployeeName;
        }

        public void setBlockTime_EmployeeName(String blockTime_EmployeeName) {
                BlockTime_EmployeeName = blockTime_EmployeeName;
        }

        public String BlockTime_EmployeeName;




        public boolean isEmployeeBlockTime() {
                return IsEmployeeBlockTime;
        }

        public void setEmployeeBlockTime(boolean employeeBlockTime) {
                IsEmployeeBlockTime = employeeBlockTime;
        }

        /**
         * The explicit false matches Java's default for a boolean field. The flag is not set from,
         * or checked against, any BlockTime_ value.
         */
        public boolean IsEmployeeBlockTime = false;

        public String getSortScheduleDate() {
                return SortScheduleDate;
        }

        public void setSortScheduleDate(String sortScheduleDate) {
                SortScheduleDate = sortScheduleDate;
        }

        /**
         * Starts as "". String's natural order compares character by character, so
         * "10".compareTo("9") is negative because '1' comes before '9'. Any ordering on this text
         * therefore depends on the format stored in it.
         */
        public String SortScheduleDate = "";


        public String getSortModifiedDate() {
                return SortModifiedDate;
        }

        public void setSortModifiedDate(String sortModifiedDate) {
                SortModifiedDate = sortModifiedDate;
        }

        /**
         * Also defaults to "", so a fresh object returns empty text rather than null for both sort
         * keys.
         */
        public String SortModifiedDate = "";




        public String getDriveTime() {
                return DriveTime;
        }

        public void setDriveTime(String driveTime) {
                DriveTime = driveTime;
        }

        /**
         * Defaults to empty text, with no unit or format enforced.
         */
        public String DriveTime = "";

        /**
         * These accessors come before the fields they use. The fields are declared together just
         * below the latest start time setter.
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

        public String EarliestStartTime;
        public String LatestStartTime;
        public String getThirdPartyAccountNo() {
                return ThirdPartyAccountNo;
        }

        public void setThirdPartyAccountNo(String thirdPartyAccountNo) {
                ThirdPartyAccountNo = thirdPartyAccountNo;
        }

        /**
         * Private and initialized to "", so getThirdPartyAccountNo never yields null unless null
         * is set explicitly.
         */
        private String ThirdPartyAccountNo = "";

        public String getServiceCounty() {
                return ServiceCounty;
        }

        public void setServiceCounty(String serviceCounty) {
                ServiceCounty = serviceCounty;
        }

        /**
         * Defaults differ across the address extras. ServiceCounty, ServiceSchoolDistrict and
         * BillingCounty start as "", but BillingSchoolDistrict below starts as null. A fresh
         * object therefore returns "" from getBillingCounty and null from
         * getBillingSchoolDistrict.
         */
        public String ServiceCounty  = "";

        public String getServiceSchoolDistrict() {
                return ServiceSchoolDistrict;
        }

        public void setServiceSchoolDistrict(String serviceSchoolDistrict) {
                ServiceSchoolDistrict = serviceSchoolDistrict;
        }

        public String ServiceSchoolDistrict = "";

        public String getBillingCounty() {
                return BillingCounty;
        }

        public void setBillingCounty(String billingCounty) {
                BillingCounty = billingCounty;
        }

        public String BillingCounty = "";
        public String getBillingSchoolDistrict() {
                return BillingSchoolDistrict;
        }

        public void setBillingSchoolDistrict(String billingSchoolDistrict) {
                BillingSchoolDistrict = billingSchoolDistrict;
        }

        /**
         * No initializer, so this one is null by default, unlike its three sibling fields above.
         */
        public String BillingSchoolDistrict;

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

        /**
         * Both are private with no initializer, so they are null until set.
         */
        private String ServicePOCId;
        private String BillingPOCId;


        public String getCustomerPONumber() {
                return CustomerPONumber;
        }

        public void setCustomerPONumber(String customerPONumber) {
                CustomerPONumber = customerPONumber;
        }

        /**
         * Starts as an empty string.
         */
        public String CustomerPONumber = "";

        /**
         * The getters and setters for the three fields declared together below are interleaved.
         * Each still touches only its own field.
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
         * All three start as "". Setting one never changes another.
         */
        public String  TermiteStateType = "";
        public String  ServiceAddressId = "";
        public String  AddressSubType = "";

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

        /**
         * The on-my-way coordinates are text defaulting to "". No numeric range check is made, so
         * "" (never set) and "0" (a real coordinate) stay distinct.
         */
        public String OnMyWaySentSMSTimeLatitude = "";

        public String getOnMyWaySentSMSTimeLongitude() {
                return OnMyWaySentSMSTimeLongitude;
        }

        public void setOnMyWaySentSMSTimeLongitude(String onMyWaySentSMSTimeLongitude) {
                OnMyWaySentSMSTimeLongitude = onMyWaySentSMSTimeLongitude;
        }

        public String OnMyWaySentSMSTimeLongitude = "";

        /**
         * The time-in and time-out coordinates also default to "". They are separate from Latitude
         * and Longitude and from the ServiceAddress coordinates, each of which starts as null.
         */
        public String TimeInLatitude = "";
        public String TimeInLongitude = "";
        public String TimeOutLatitude = "";
        public String TimeOutLongitude = "";

        public String getServiceAddressImagePath() {
                return ServiceAddressImagePath;
        }

        public void setServiceAddressImagePath(String serviceAddressImagePath) {
                ServiceAddressImagePath = serviceAddressImagePath;
        }

        /**
         * Null until set, unlike the coordinate fields above, which start as "".
         */
        public String ServiceAddressImagePath;


        /**
         * Reads the same field as getIsEmployeePresetSignature. setEmployeePresetSignature and
         * setIsEmployeePresetSignature both write it, so any of the four names sees the latest
         * write.
         */
        public boolean isEmployeePresetSignature() {
                return IsEmployeePresetSignature;
        }

        public void setEmployeePresetSignature(boolean employeePresetSignature) {
                IsEmployeePresetSignature = employeePresetSignature;
        }

        /**
         * Reads IsClientApprovalReq, which is declared further down. getIsClientApprovalReq
         * returns the same field, and setClientApprovalReq and setIsClientApprovalReq both assign
         * it.
         */
        public boolean isClientApprovalReq() {
                return IsClientApprovalReq;
        }

        public void setClientApprovalReq(boolean clientApprovalReq) {
                IsClientApprovalReq = clientApprovalReq;
        }

        /**
         * Public, so it can also be written directly, bypassing all four accessor names.
         */
        public  boolean IsEmployeePresetSignature;


        /**
         * From here to the service cell number setter, each accessor only reads or writes one of
         * the public contact fields declared at the top of the class.
         */
        public String getCellNo() {
                return CellNo;
        }

        public void setCellNo(String cellNo) {
                CellNo = cellNo;
        }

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

        /**
         * Defaults to false.
         */
        public boolean isResendInvoiceMail() {
                return IsResendInvoiceMail;
        }

        public void setResendInvoiceMail(boolean resendInvoiceMail) {
                IsResendInvoiceMail = resendInvoiceMail;
        }

        public boolean IsResendInvoiceMail;
        /**
         * Held as free text; no set of allowed values is enforced.
         */
        public String getInvoicePayType() {
                return InvoicePayType;
        }

        public void setInvoicePayType(String invoicePayType) {
                InvoicePayType = invoicePayType;
        }

        public String InvoicePayType;
        public String getBillingMapCode() {
                return BillingMapCode;
        }

        public void setBillingMapCode(String billingMapCode) {
                BillingMapCode = billingMapCode;
        }

        public String BillingMapCode;
        /**
         * CompanyKey, CompanyId and Company are three unrelated fields. Assigning one does not
         * fill in the others.
         */
        public String getCompanyKey() {
                return CompanyKey;
        }

        public void setCompanyKey(String companyKey) {
                CompanyKey = companyKey;
        }

        public String CompanyKey;
        /**
         * The single backing field behind both isClientApprovalReq and getIsClientApprovalReq; it
         * defaults to false.
         */
        public boolean IsClientApprovalReq;

        /**
         * A second getter for the same field. It returns exactly what isClientApprovalReq returns.
         */
        public boolean getIsClientApprovalReq() {
                return IsClientApprovalReq;
        }

        public void setIsClientApprovalReq(boolean isClientApprovalReq) {
                IsClientApprovalReq = isClientApprovalReq;
        }

        /**
         * DepartmentSysName, DepartmentType and DepartmentId are stored independently, with no
         * lookup from one to another.
         */
        public String getDepartmentSysName() {
                return DepartmentSysName;
        }

        public void setDepartmentSysName(String departmentSysName) {
                DepartmentSysName = departmentSysName;
        }

        public String DepartmentSysName;

        public String getServiceMapCode() {
                return ServiceMapCode;
        }

        public void setServiceMapCode(String serviceMapCode) {
                ServiceMapCode = serviceMapCode;
        }

        public String ServiceMapCode;

        public String getAccountDescription() {
                return AccountDescription;
        }

        public void setAccountDescription(String accountDescription) {
                AccountDescription = accountDescription;
        }

        public String AccountDescription;

        public String getDepartmentType() {
                return DepartmentType;
        }

        public void setDepartmentType(String departmentType) {
                DepartmentType = departmentType;
        }

        public String DepartmentType;

        /**
         * A duplicate getter, equivalent to isEmployeePresetSignature.
         */
        public boolean getIsEmployeePresetSignature() {
                return IsEmployeePresetSignature;
        }

        public void setIsEmployeePresetSignature(boolean isEmployeePresetSignature) {
                IsEmployeePresetSignature = isEmployeePresetSignature;
        }

        /**
         * The id and the text below are set separately. Changing the id does not change
         * ServiceJobDescription, so both must be assigned together when one changes.
         */
        public String getServiceJobDescriptionId() {
                return ServiceJobDescriptionId;
        }

        public void setServiceJobDescriptionId(String serviceJobDescriptionId) {
                ServiceJobDescriptionId = serviceJobDescriptionId;
        }

        public String ServiceJobDescriptionId;

        public String getServiceJobDescription() {
                return ServiceJobDescription;
        }

        public void setServiceJobDescription(String serviceJobDescription) {
                ServiceJobDescription = serviceJobDescription;
        }

        public String ServiceJobDescription;

        public String getCategorySysName() {
                return CategorySysName;
        }

        public void setCategorySysName(String categorySysName) {
                CategorySysName = categorySysName;
        }

        public String CategorySysName;

        public String getPrimaryServiceSysName() {
                return PrimaryServiceSysName;
        }

        public void setPrimaryServiceSysName(String primaryServiceSysName) {
                PrimaryServiceSysName = primaryServiceSysName;
        }

        public String PrimaryServiceSysName;


        public String getBranchSysName() {
                return BranchSysName;
        }

        public void setBranchSysName(String branchSysName) {
                BranchSysName = branchSysName;
        }

        public String BranchSysName;


        public String getServiceNotes() {
                return ServiceNotes;
        }

        public void setServiceNotes(String serviceNotes) {
                ServiceNotes = serviceNotes;
        }

        public String ServiceNotes;

        public String getKeyMap() {
                return KeyMap;
        }

        public void setKeyMap(String keyMap) {
                KeyMap = keyMap;
        }

        public String KeyMap;

        /**
         * Written on one line, but it behaves the same as the multi-line accessors: it returns the
         * field unchanged, null included.
         */
        public String getServiceDescription() { return ServiceDescription; }

        public void setServiceDescription(String serviceDescription) {
                ServiceDescription = serviceDescription;
        }

        public String ServiceDescription;

        public String getProblemDescription() {
                return ProblemDescription;
        }

        public void setProblemDescription(String problemDescription) {
                ProblemDescription = problemDescription;
        }

        public String ProblemDescription;


        /**
         * A duration kept as text with no stated unit; callers must parse it.
         */
        public String getArrivalDuration() {
                return ArrivalDuration;
        }

        public void setArrivalDuration(String arrivalDuration) {
                ArrivalDuration = arrivalDuration;
        }

        public String ArrivalDuration;
        /**
         * Private, with one-line accessors right after it; it starts as null.
         */
        private String ServiceGateCode;

        public String getServiceGateCode() { return ServiceGateCode; }

        public void setServiceGateCode(String serviceGateCode) { ServiceGateCode = serviceGateCode; }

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
         * Two text fields declared together. Nothing checks that the count in TotalallowCrew
         * matches the ids in AssignCrewIds, so "2" alongside three ids is stored as given.
         */
        public String TotalallowCrew, AssignCrewIds;

        /**
         * Another flag kept as a String, so "true", "1" or null are all accepted and left to
         * callers to read.
         */
        public String getIsProposalFromMobile() {
                return IsProposalFromMobile;
        }

        public void setIsProposalFromMobile(String isProposalFromMobile) {
                IsProposalFromMobile = isProposalFromMobile;
        }

        public String IsProposalFromMobile;

        public String getIsInitialSetupCreated() {
                return IsInitialSetupCreated;
        }

        public void setIsInitialSetupCreated(String isInitialSetupCreated) {
                IsInitialSetupCreated = isInitialSetupCreated;
        }

        public String IsInitialSetupCreated;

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

        /**
         * Both fields start as null and are written only through their own setters or by direct
         * assignment.
         */
        public String DeviceVersion,DeviceName;

        public String getVersionDate() {
                return VersionDate;
        }

        public void setVersionDate(String versionDate) {
                VersionDate = versionDate;
        }

        public String VersionDate;

        public String getVersionNumber() {
                return VersionNumber;
        }

        public void setVersionNumber(String versionNumber) {
                VersionNumber = versionNumber;
        }

        public String VersionNumber;

        /**
         * Both start as "". getTimeIn and setTimeIn are further down the class, while the TimeOut
         * accessors follow immediately.
         */
        private String TimeIn = "", TimeOut= "";

        public String getTimeOut() { return TimeOut; }

        public void setTimeOut(String timeOut) {  TimeOut = timeOut; }

        /**
         * Also defaults to "", so getAudioFilePath returns empty text, not null, before any set.
         */
        private String AudioFilePath = "";
        public String DrivingLicenseNo;

        public String getDrivingLicenseNo() { return DrivingLicenseNo; }

        public void setDrivingLicenseNo(String drivingLicenseNo) { DrivingLicenseNo = drivingLicenseNo; }

        public String RouteNo;

        public String getRouteNo() { return RouteNo; }

        public void setRouteNo(String routeNo) { RouteNo = routeNo; }
        /**
         * Declared here, but its accessors are the last methods in the class.
         */
        public String LoginLocalEmployeeNo;

        public String getRouteName() { return RouteName; }

        public void setRouteName(String routeName) { RouteName = routeName; }

        public String RouteName;

        /**
         * Private and null until set; its accessors follow Targets.
         */
        private String SurveyStatus;

        public String Targets;

        public String getTargets() { return Targets; }

        public void setTargets(String targets) { Targets = targets; }

        public String getSurveyStatus() {
                return SurveyStatus;
        }

        public void setSurveyStatus(String surveyStatus) {
                SurveyStatus = surveyStatus;
        }

        /**
         * Separate from ScheduleStartDateTime and from ScheduleOn. None of them is computed from
         * another.
         */
        public String getScheduleStartDate() {
                return ScheduleStartDate; }

        public void setScheduleStartDate(String scheduleStartDate) {
                ScheduleStartDate = scheduleStartDate; }

        public String ScheduleStartDate;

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
         * Two public text fields on one line. They are unrelated to ServiceAddressLatitude and
         * ServiceAddressLongitude.
         */
        public String Latitude, Longitude;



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

        /**
         * Both private and null by default. They are set only through the two setters above.
         */
        private String ScheduleStartDateTime, ScheduleEndDateTime;

        public String getSurveyID() {
                return SurveyID;
        }

        public void setSurveyID(String surveyID) {
                SurveyID = surveyID;
        }

        /**
         * Private text id, null until set.
         */
        private String SurveyID;


        public String getSyncedToServer(){ return syncedToServer;}

        /**
         * The only setter here that must write through this., because its parameter has exactly
         * the same name as the field. Without this., the assignment would only change the
         * parameter.
         */
        public void setSyncedToServer (String syncedToServer){ this.syncedToServer = syncedToServer;}
        private String syncedToServer;

        public String getResetDescription() {
                return ResetDescription;
        }

        public void setResetDescription(String resetDescription) {
                ResetDescription = resetDescription;
        }

        private String ResetDescription;

        /**
         * An int that defaults to 0.
         */
        public int getResetId() {
                return ResetId;
        }

        public void setResetId(int resetId) {
                ResetId = resetId;
        }

        private int ResetId;

        public boolean isCustomerNotPresent() {
                return IsCustomerNotPresent;
        }

        /**
         * One of two setters for IsCustomerNotPresent; setCustomerNotPresent, further down,
         * assigns the same field.
         */
        public void setIsCustomerNotPresent(boolean isCustomerNotPresent) {
                IsCustomerNotPresent = isCustomerNotPresent;
        }
        private boolean IsCustomerNotPresent;

        /**
         * Defaults to 0, so an unset department id cannot be told apart from 0.
         */
        public int getDepartmentId() {
                return DepartmentId;
        }

        public void setDepartmentId(int departmentId) {
                DepartmentId = departmentId;
        }
        private int DepartmentId;

        public String getSpecialInstruction() {
                return SpecialInstruction;
        }

        public void setSpecialInstruction(String specialInstruction) {
                SpecialInstruction = specialInstruction;
        }

        private String SpecialInstruction;

        /**
         * WorkorderId and WorkOrderNo are different fields, and their capitalization differs, so
         * accessor names must match exactly.
         */
        public String getWorkorderId() {
                return WorkorderId;
        }

        public void setWorkorderId(String workorderId) {
                WorkorderId = workorderId;
        }

        private String WorkorderId;

        public String getWorkOrderNo() {
                return WorkOrderNo;
        }

        public void setWorkOrderNo(String workOrderNo) {
                WorkOrderNo = workOrderNo;
        }

        private String WorkOrderNo;

        public String getEmployeeNo() {
                return EmployeeNo;
        }

        public void setEmployeeNo(String employeeNo) {
                EmployeeNo = employeeNo;
        }

        private String EmployeeNo;

        public String getServiceDateTime() {
                return ServiceDateTime;
        }

        public void setServiceDateTime(String serviceDateTime) {
                ServiceDateTime = serviceDateTime;
        }

        private String ServiceDateTime;

        public String getTotalEstimationTime() {
                return TotalEstimationTime;
        }

        public void setTotalEstimationTime(String totalEstimationTime) {
                TotalEstimationTime = totalEstimationTime;
        }

        private String TotalEstimationTime;


        /**
         * Status is free text; no transitions between values are enforced here.
         */
        public String getWorkorderStatus() {
                return WorkorderStatus;
        }

        public void setWorkorderStatus(String workorderStatus) {
                WorkorderStatus = workorderStatus;
        }

        private String WorkorderStatus;

        public String getAttributes() {
                return Attributes;
        }

        public void setAttributes(String attributes) {
                Attributes = attributes;
        }

        private String Attributes;

        public String getServiceInstruction() {
                return ServiceInstruction;
        }

        public void setServiceInstruction(String serviceInstruction) {
                ServiceInstruction = serviceInstruction;
        }

        private String ServiceInstruction;

        public String getDirection() {
                return Direction;
        }

        public void setDirection(String direction) {
                Direction = direction;
        }

        private String Direction;

        public String getOtherInstruction() {
                return OtherInstruction;
        }

        public void setOtherInstruction(String otherInstruction) {
                OtherInstruction = otherInstruction;
        }

        private String OtherInstruction;

        public String getCategoryName() {
                return CategoryName;
        }

        public void setCategoryName(String categoryName) {
                CategoryName = categoryName;
        }

        private String CategoryName;

        public String getSubCategory() {
                return SubCategory;
        }

        public void setSubCategory(String subCategory) {
                SubCategory = subCategory;
        }

        private String SubCategory;

        public String getServices() {
                return Services;
        }

        public void setServices(String services) {
                Services = services;
        }

        private String Services;

        public String getCurrentServices() {
                return CurrentServices;
        }

        public void setCurrentServices(String currentServices) {
                CurrentServices = currentServices;
        }

        private String CurrentServices;

        public String getLastServices() {
                return LastServices;
        }

        public void setLastServices(String lastServices) {
                LastServices = lastServices;
        }

        private String LastServices;

        public String getTechnicianComment() {
                return TechnicianComment;
        }

        public void setTechnicianComment(String technicianComment) {
                TechnicianComment = technicianComment;
        }

        private String TechnicianComment;

        public String getOfficeNotes() {
                return OfficeNotes;
        }

        public void setOfficeNotes(String officeNotes) {
                OfficeNotes = officeNotes;
        }

        private String OfficeNotes;

        /**
         * Returns "" until setTimeIn is called, because the field is initialized to empty text.
         */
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

        private String ProductionAmount;

        public String getPreviousBalance() {
                return PreviousBalance;
        }

        public void setPreviousBalance(String previousBalance) {
                PreviousBalance = previousBalance;
        }

        private String PreviousBalance;

        /**
         * A float keeps about seven significant digits. setInvoiceAmount(123456.78f) therefore
         * stores exactly 123456.78125, because at that size adjacent floats are 1/128 apart:
         * 123456.78 × 128 = 15802467.84 rounds to 15802468, and 15802468 / 128 = 123456.78125.
         */
        public float getInvoiceAmount() {
                return InvoiceAmount;
        }

        public void setInvoiceAmount(float invoiceAmount) {
                InvoiceAmount = invoiceAmount;
        }

        private float InvoiceAmount;

        /**
         * Text, independent of the numeric TaxPercent and InvoiceAmount.
         */
        public String getTax() {
                return Tax;
        }

        public void setTax(String tax) {
                Tax = tax;
        }

        private String Tax;

        public String getCustomerSignaturePath() {
                return CustomerSignaturePath;
        }

        public void setCustomerSignaturePath(String customerSignaturePath) {
                CustomerSignaturePath = customerSignaturePath;
        }

        private String CustomerSignaturePath;

        public String getTechnicianSignaturePath() {
                return TechnicianSignaturePath;
        }

        public void setTechnicianSignaturePath(String technicianSignaturePath) {
                TechnicianSignaturePath = technicianSignaturePath;
        }

        private String TechnicianSignaturePath;

        public String getInvoicePath() {
                return InvoicePath;
        }

        public void setInvoicePath(String invoicePath) {
                InvoicePath = invoicePath;
        }

        private String InvoicePath;

        /**
         * Like the other Is-prefixed String fields, any text is accepted and null means never set.
         */
        public String getIsPDFGenerated() {
                return IsPDFGenerated;
        }

        public void setIsPDFGenerated(String isPDFGenerated) {
                IsPDFGenerated = isPDFGenerated;
        }

        private String IsPDFGenerated;

        public String getIsMailSent() {
                return IsMailSent;
        }

        public void setIsMailSent(String isMailSent) {
                IsMailSent = isMailSent;
        }

        private String IsMailSent;

        public String getIsElectronicSignatureAvailable() {
                return IsElectronicSignatureAvailable;
        }

        public void setIsElectronicSignatureAvailable(String isElectronicSignatureAvailable) {
                IsElectronicSignatureAvailable = isElectronicSignatureAvailable;
        }

        private String IsElectronicSignatureAvailable;

        /**
         * Also a String flag; nothing maps it to a boolean.
         */
        public String getIsFail() {
                return IsFail;
        }

        public void setIsFail(String isFail) {
                IsFail = isFail;
        }

        private String IsFail;

        public String getOperateMedium() {
                return OperateMedium;
        }

        public void setOperateMedium(String operateMedium) {
                OperateMedium = operateMedium;
        }

    private String OperateMedium;

    /**
     * A text flag, distinct from BlockTime_IsActive.
     */
    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    private String IsActive;

    public String getPaymentInfo() {
        return PaymentInfo;
    }

    public void setPaymentInfo(String paymentInfo) {
        PaymentInfo = paymentInfo;
    }

    private String PaymentInfo;

    public String getImagesDetail() {
        return ImagesDetail;
    }

    public void setImagesDetail(String imagesDetail) {
        ImagesDetail = imagesDetail;
    }

    private String ImagesDetail;

    public String getCloseDate() {
        return CloseDate;
    }

    public void setCloseDate(String closeDate) {
        CloseDate = closeDate;
    }

    private String CloseDate;

    /**
     * These coordinates start as null, unlike the time-in and time-out ones, which start as "".
     */
    public String getServiceAddressLatitude() {
        return ServiceAddressLatitude;
    }

    public void setServiceAddressLatitude(String serviceAddressLatitude) {
        ServiceAddressLatitude = serviceAddressLatitude;
    }

    public String getServiceAddressLongitude() {
        return ServiceAddressLongitude;
    }

    public void setServiceAddressLongitude(String serviceAddressLongitude) { ServiceAddressLongitude = serviceAddressLongitude; }

    private  String ServiceAddressLatitude, ServiceAddressLongitude;


// --------------------------- Getter and Setter --------------------------------------------------- //

    public String getLeadId() {
        return LeadId;
    }

    /**
     * Writing through this. here has the same effect as the bare field assignments used by most
     * setters, because the parameter name differs from the field name.
     */
    public void setLeadId(String leadId) {
        this.LeadId = leadId;
    }

    public String getLeadNumber() {
        return LeadNumber;
    }

    public void setLeadNumber(String leadNumber) {
        this.LeadNumber = leadNumber;
    }

    /**
     * Assigns the same field as setIsCustomerNotPresent; isCustomerNotPresent reads the result of
     * whichever ran last.
     */
    public void setCustomerNotPresent(boolean customerNotPresent) {
        this.IsCustomerNotPresent = customerNotPresent;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int companyId) {
        this.CompanyId = companyId;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        this.AccountNo = accountNo;
    }

    public String getLeadName() {
        return LeadName;
    }

    public void setLeadName(String leadName) {
        this.LeadName = leadName;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        this.FirstName = firstName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        this.MiddleName = middleName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        this.LastName = lastName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        this.CompanyName = companyName;
    }

    /**
     * The one getter with logic. A stored null comes back as "", so callers never need a null
     * check here. For example, after setPrimaryEmail(null) it returns "", and after
     * setPrimaryEmail(" ") it returns " " unchanged, since nothing is trimmed. Because of this,
     * callers cannot tell an unset email from an empty one.
     */
    public String getPrimaryEmail() {
        if (PrimaryEmail != null) {
            return PrimaryEmail;
        }else {
            return "";
        }
    }

    public void setPrimaryEmail(String primaryEmail) {
        this.PrimaryEmail = primaryEmail;
    }

    /**
     * Unlike getPrimaryEmail, this returns null when nothing was set.
     */
    public String getSecondaryEmail() {
        return SecondaryEmail;
    }

    public void setSecondaryEmail(String secondaryEmail) {
        this.SecondaryEmail = secondaryEmail;
    }

    public String getPrimaryPhone() {
        return PrimaryPhone;
    }

    public void setPrimaryPhone(String primaryPhone) {
        this.PrimaryPhone = primaryPhone;
    }

    public String getSecondaryPhone() {
        return SecondaryPhone;
    }

    public void setSecondaryPhone(String secondaryPhone) {
        this.SecondaryPhone = secondaryPhone;
    }

    public String getSalesRepId() {
        return SalesRepId;
    }

    public void setSalesRepId(String salesRepId) {
        this.SalesRepId = salesRepId;
    }

    public String getScheduleOn() {
        return ScheduleOn;
    }

    public void setScheduleOn(String scheduleOn) {
        this.ScheduleOn = scheduleOn;
    }

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String branchId) {
        this.BranchId = branchId;
    }

    public String getEstimatedValue() {
        return EstimatedValue;
    }

    public void setEstimatedValue(String estimatedValue) {
        this.EstimatedValue = estimatedValue;
    }

    public String getPrimaryServiceId() {
        return PrimaryServiceId;
    }

    public void setPrimaryServiceId(String primaryServiceId) {
        this.PrimaryServiceId = primaryServiceId;
    }

    public String getStageSysName() {
        return StageSysName;
    }

    public void setStageSysName(String stageSysName) {
        this.StageSysName = stageSysName;
    }

    public String getStatusSysName() {
        return StatusSysName;
    }

    public void setStatusSysName(String statusSysName) {
        this.StatusSysName = statusSysName;
    }

    public String getServiceGroupSysName() {
        return ServiceGroupSysName;
    }

    public void setServiceGroupSysName(String serviceGroupSysName) {
        this.ServiceGroupSysName = serviceGroupSysName;
    }

    public String getPrioritySysName() {
        return PrioritySysName;
    }

    public void setPrioritySysName(String prioritySysName) {
        this.PrioritySysName = prioritySysName;
    }

    public String getVisibilitySysName() {
        return VisibilitySysName;
    }

    public void setVisibilitySysName(String visibilitySysName) {
        this.VisibilitySysName = visibilitySysName;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        this.CustomerName = customerName;
    }

    public String getSourceSysName() {
        return SourceSysName;
    }

    public void setSourceSysName(String sourceSysName) {
        this.SourceSysName = sourceSysName;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        this.Tags = tags;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        this.Notes = notes;
    }

    /**
     * Returns the text flag exactly as stored.
     */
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

    /**
     * Both amounts are strings, so "100" and "100.0" are unequal as text. Any total or comparison
     * needs parsing by the caller.
     */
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

    /**
     * The billing address fields are declared together near the end of the class; each getter and
     * setter pair reaches only its own field.
     */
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
     * Uses the name ServicesAddress1, while the other service address accessors are singular
     * (getServiceAddress2, getServiceCity). Callers must use these exact names.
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
     * Company, CreatedDate, CreatedBy, ModifiedDate and ModifiedBy are separate from the Task_
     * fields of similar names.
     */
    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }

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
     * These private fields are declared after their accessors and start as null.
     */
    private String IsAgreementGenerated;
    private String CollectedAmount;
    private String BilledAmount;

    /**
     * Each comma list declares several private String fields, all null until set.
     */
    private String BillingAddress1,BillingAddress2,BillingCountry,BillingState,BillingCity,BillingZipcode;
    private String ServicesAddress1,ServiceAddress2,ServiceCountry,ServiceState,ServiceCity,ServiceZipcode;

    private String Company,CreatedDate,CreatedBy,ModifiedDate,ModifiedBy;

    /**
     * The accessors for the public field declared beside the route fields.
     */
    public String getLoginLocalEmployeeNo() {
        return LoginLocalEmployeeNo;
    }

    public void setLoginLocalEmployeeNo(String loginLocalEmployeeNo) {
        LoginLocalEmployeeNo = loginLocalEmployeeNo;
    }
}
