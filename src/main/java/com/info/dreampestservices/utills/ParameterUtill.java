package com.info.dreampestservices.utills;

/**
 * Shared string keys, status values, action names and int codes. Java string comparison and map or
 * JSON key lookup are exact, so case, spaces and underscores in a value all count, and the field
 * name is only a handle. Most fields here are not final: they are read at run time, cannot be
 * switch case labels, and an assignment anywhere changes the value for every reader. The final
 * ones are compile-time constants.
 */
public class ParameterUtill {

	public static String Service_JsonResponse = "Service_JsonResponse";
	public static String Sales_JsonResponse = "Sales_JsonResponse";

	public static String Service_workorder_id = "Service_workorder_id";
	public static String Service_workorder_synch_status = "Service_workorder_synch_status";
	public static String Sales_lead_synch_status = "Sales_lead_synch_status";
	public static String Sales_Lead_Id = "Sales_Lead_Id";
	public static String Sales_Inspection_Master_Json = "Sales_Inspection_Master_Json";
	public static String Mechanical_Inspection_JsonResponse = "Mechanical_Inspection_JsonResponse";
	public static String Mechanical_Inspection_synch_status = "Mechanical_Inspection_synch_status";
	public static String Service_Inspection_Master_Json = "Service_Inspection_Master_Json";
	public static String Service_equipment_Inspection_Master_Json = "Service_equipment_Inspection_Master_Json";
	public static String ISUPDATE_REQUEST = "ISUPDATE_REQUEST";
	public static String LeadId = "LeadId";
	public static String ISFAVORITEREQUEST = "ISFAVORITEREQUEST";
	public static String GENERALNOTEID = "GENERALNOTEID";

	public static String DISCLAIMERID = "DISCLAIMERID";
	public static String EDITED_HTML_TEXT = "EDITED_HTML_TEXT";
	public static String SALES_FOUR_FRAGMENT = "SALES_FOUR_FRAGMENT";
	public static String IS_SHOW_LEADTEST = "IS_SHOW_LEADTEST";
	public static String SALES_THREE_FRAGMENT = "SALES_THREE_FRAGMENT";
	public static String SERVICE_THIRD_FRAGMENT = "SERVICE_THIRD_FRAGMENT";
	public static String SALES_TWO_FRAGMENT = "SALES_TWO_FRAGMENT";
	public static String TERMITE_MAIN_FRAGMENT = "TERMITE_MAIN_FRAGMENT";
	public static String TERMITE_INSPECTION_FRAGMENT = "TERMITE_INSPECTION_FRAGMENT";
	public static String TERMITE_FLORIDA_INSPECTION = "TERMITE_FLORIDA_INSPECTION";
	public static String SALES_ONE_FRAGMENT = "SALES_ONE_FRAGMENT";
	public static String SERVICE_SERVICEDETAIL_FRAGMENT = "SERVICE_SERVICEDETAIL_FRAGMENT";
	public static String SERVICE_SUMMERY_FRAGMENT = "SERVICE_SUMMERY_FRAGMENT";
	public static String SERVICE_EQUIPMENT_FRAGMENT = "SERVICE_EQUIPMENT_FRAGMENT";
	public static String SERVICE_INVOICE_FRAGMENT = "SERVICE_INVOICE_FRAGMENT";
	public static String SERVICE_DETAIL_FRAGMENT = "SERVICE_DETAIL_FRAGMENT";
	public static String SERVICE_GENERAL_INFO_FRAGMENT = "SERVICE_GENERAL_INFO_FRAGMENT";
	public static String SALES_SIGNATURE_REQUEST = "SALES_SIGNATURE_REQUEST";
	public static String SERVICE_SIGNATURE_REQUEST = "SERVICE_SIGNATURE_REQUEST";
	public static String FLORIDA_INSPECTION_FRAGMENT = "FLORIDA_INSPECTION_FRAGMENT";
	public static String Selected_Service_OutBox_Activity = "Selected_Service_OutBox_Activity";

	/**
	 * The value is a dotted name, not the field's name. Whatever matches on this must use that
	 * exact string.
	 */
	public static String Selected_Service_Refresh_Activity = "com.info.dreampestservices.leadNow.Activity";

	/**
	 * TAB_REFRESH_CHECKIMAGES holds a dotted value, while TAB_REFRESH_OPPORTUNITYDATA holds its
	 * own name.
	 */
	public static String TAB_REFRESH_CHECKIMAGES = "com.refresh.checkimages";
	public static String TAB_REFRESH_OPPORTUNITYDATA = "TAB_REFRESH_OPPORTUNITYDATA";

	public static String REQUEST_FOR_DELETE_WO = "REQUEST_FOR_DELETE_WO";
	/**
	 * The "android.intent.action." prefix is part of the value. The whole string must be identical
	 * where it is sent and where it is matched.
	 */
	public static String UPDATE_TECHCOMMENT_OFFICENOTE_ACTION = "android.intent.action.update_techcomment_officenote";
	public static String UPDATE_WDOINSPECTIONDETAIL_ACTION = "android.intent.action.update_wdoinspection";
	public static String UPDATE_WDO_GRAPHANDOTHERDETAIL_ACTION = "android.intent.action.update_wdographandotherdetail";
	public static String UPDATE_WDO_SALESAPPOINTMENT_ACTION = "android.intent.action.update_wdosalesappointment";
	public static String UPDATE_CREATE_FOLLOW_UP_TASK_DETAIL = "UPDATE_CREATE_FOLLOW_UP_TASK_DETAIL";
	public static String UPDATE_LEAD_OPP_lIST_IN_CONTACT_DETAIL = "UPDATE_LEAD_OPP_lIST_IN_CONTACT_DETAIL";
	public static String UPDATE_COMPLETE_WORKORDER_ACTION = "android.intent.action.update_complete_workorder";
	/**
	 * Intent actions are matched as whole strings. WO_LEAD_REFRESH_STEP_FIVE only extends this
	 * value, so it is a different action, and a filter for one does not catch the other.
	 */
	public static String WO_LEAD_REFRESH_ACTIVITY_ACTION = "com.refresh.sales.activity";
	public static String WO_LEAD_REFRESH_STEP_FIVE = "com.refresh.sales.activity_stepfive";
	public static String LEAD_ACTIVITY_REFRESH_ACTION = "com.refresh.lead.activity";
	public static String TASK_ACTIVITY_REFRESH_ACTION = "com.refresh.task.activity";
	/**
	 * 208 is 0x00D0 and 201 is 0x00C9. Both sit inside the hex range used under "service static"
	 * (0x00CA = 202 to 0x00D3 = 211). A new code has to be checked against the hex and the decimal
	 * declarations.
	 */
	public static final int SALES_DATA = 208;
	public static final int SERVICE_DATA = 201;
	public static String NumberOfStories = "NumberOfStories";
	public static String LastServices = "LastServices";
	public static String RoofingMaterial = "RoofingMaterial";
	public static String SubareaAccess = "SubareaAccess";
	public static String PastPcoTagPosted = "PastPcoTagPosted";

	public static String FollowUpInspectionId = "FollowUpInspectionId";
	public static String LeadMailId = "LeadMailId";
	public static String TotalTIPDiscount = "TotalTIPDiscount";
	public static String IsTipWarranty = "IsTipWarranty";
	public static String NeedTipService = "NeedTipService";
	public static String IsTipEligible = "IsTipEligible";
	public static String IsApplyTipDiscount = "IsApplyTipDiscount";
	public static String AppliedMaintDiscount = "AppliedMaintDiscount";
	public static String AppliedInitialDiscount = "AppliedInitialDiscount";
	public static String AddressSubType = "AddressSubType";
	public static String IsInspectionCompleted = "IsInspectionCompleted";
	public static String GrabbedDate = "GrabbedDate";

	/**
	 * The values differ from the field names: "TexasTermite_Section7A" and
	 * "TexasTermite_Section8".
	 */
	public static String TEXASTERMITESECTION7A_IMAGE_TYPE = "TexasTermite_Section7A";
	public static String TEXASTERMITESECTION8_IMAGE_TYPE = "TexasTermite_Section8";

	public static String LeadTypeId = "LeadTypeId";
	public static String ZipCode = "ZipCode";
	public static String CompanyKey = "CompanyKey";
	public static String TermsOfServiceContent = "TermsOfServiceContent";
	public static String OrderedBy = "OrderedBy";
	public static String SalesTaxConfigMasterId = "SalesTaxConfigMasterId";
	public static String LastGenerationDate = "LastGenerationDate";
	public static String NextGenerationDate = "NextGenerationDate";
	public static String RecurringServiceMonth = "RecurringServiceMonth";
	public static String CancelReason = "CancelReason";
	public static String VendorMasterId = "VendorMasterId";
	public static String VendorQuoteNo = "VendorQuoteNo";
	public static String TaxAmt = "TaxAmt";
	public static String OtherDiscount = "OtherDiscount";
	public static String CompanyMappingKey = "CompanyMappingKey";
	public static String QBTaxMappingName = "QBTaxMappingName";
	public static String QBDiscountMappingName = "QBDiscountMappingName";
	public static String IsSync = "IsSync";
	public static String InspectionCompletedTime = "InspectionCompletedTime";
	public static String IsInspected = "IsInspected";
	public static String TimeIn = "TimeIn";
	public static String TimeOut = "TimeOut";
	public static String TimeInLatitude = "TimeInLatitude";
	public static String TimeInLongitude = "TimeInLongitude";
	public static String TimeOutLatitude = "TimeOutLatitude";
	public static String TimeOutLongitude = "TimeOutLongitude";
	public static String Remarks = "Remarks";
	public static String JobDesc = "JobDesc";
	public static String Materials = "Materials";
	public static String LaborHours = "LaborHours";
	public static String LookupPricingId = "LookupPricingId";
	public static String RepairLaborMasterId = "RepairLaborMasterId";
	public static String RepirLaborImagePath = "RepirLaborImagePath";
	public static String RepirLaborDesc = "RepirLaborDesc";
	public static String RepairLaborOrder = "RepairLaborOrder";
	public static String RepairLaborId = "RepairLaborId";
	public static String MaterialMultiplier = "MaterialMultiplier";
	public static String BundleName = "BundleName";
	/**
	 * Final, unlike most fields around them. initialPrice and maintenancePrice further down are
	 * separate lower-case keys.
	 */
	public static final String InitialPrice = "InitialPrice";
	public static final String MaintenancePrice = "MaintenancePrice";
	public static final String Price = "Price";
	public static String BundleId = "BundleId";
	public static String Count = "Count";
	public static String AgreementChecklistId = "AgreementChecklistId";
	public static String DueDays = "DueDays";
	public static String AgreementChecklistSysName = "AgreementChecklistSysName";
	public static String Text = "Text";
	public static String IsCollectPayment = "IsCollectPayment";
	public static String TotalValue = "TotalValue";
	public static String AssignCrewIds = "AssignCrewIds";
	public static String AssociateEntities = "AssociateEntities";
	public static String BlockTime_EmployeeNo = "BlockTime_EmployeeNo";
	public static String BlockTime_EmployeeName = "BlockTime_EmployeeName";
	public static String BlockTime_EmployeeBlockTimeAssignmentId = "BlockTime_EmployeeBlockTimeAssignmentId";
	public static String BlockTime_EmployeeBlockTimeId = "BlockTime_EmployeeBlockTimeId";
	public static String BlockTime_BlockType = "BlockTime_BlockType";
	public static String BlockTime_toDate = "BlockTime_toDate";
	public static String BlockTime_modifyDate = "BlockTime_modifyDate";
	public static String BlockTime_Title = "BlockTime_Title";
	public static String BlockTime_IsActive = "BlockTime_IsActive";
	public static String BlockTime_Description = "BlockTime_Description";
	public static String BlockTime_fromDate = "BlockTime_fromDate";
	public static String ModuleType = "ModuleType";
	public static String TextTemplateId = "TextTemplateId";
	public static String Title = "Title";
	public static String ColorCode = "ColorCode";
	public static String ParentTask = "ParentTask";
	public static String LeadTaskId = "LeadTaskId";
	public static String TaskTypeId = "TaskTypeId";
	public static String Status = "Status";
	public static String DueDate = "DueDate";
	public static String DueTime = "DueTime";
	public static String AssignedTo = "AssignedTo";
	public static String AssignedToStr = "AssignedToStr";
	public static String Subject = "Subject";
	public static String Priority = "Priority";
	public static String ParentTaskId = "ParentTaskId";
	public static String EndDate = "EndDate";
	public static String ClientCreatedDate = "ClientCreatedDate";
	public static String ClientModifiedDate = "ClientModifiedDate";
	public static String CreatedBy = "CreatedBy";
	public static String ModifiedBy = "ModifiedBy";
	public static String CreatedDate = "CreatedDate";
	public static String ModifiedDate = "ModifiedDate";
	public static String IsResetNotification = "IsResetNotification";
	public static String CalculatedActualTimeInt = "CalculatedActualTimeInt";
	public static String ModuleKey = "ModuleKey";
	public static String ObjectionMasterId = "ObjectionMasterId";
	public static String Objection = "Objection";
	public static String JobType = "JobType";
	public static String GoToAppointmentFromScheduleOpp = "GoToAppointmentFromScheduleOpp";
	public static String NewEmailNotificationEmail = "NewEmailNotificationEmail";
	public static String IsNewEmailNotification = "IsNewEmailNotification";
	public static String ResetNotificationEmail = "ResetNotificationEmail";
	public static String PhoneReminders = "PhoneReminders";
	public static String EmailReminders = "EmailReminders";
	public static String IconName = "IconName";
	public static String StateMasterExtDc = "StateMasterExtDc";
	public static String MobileSAConditionId = "MobileSAConditionId";
	public static String CountryMasterExtDc = "CountryMasterExtDc";
	public static String IsAgreementGenerated = "IsAgreementGenerated";
	public static String IsCalculate = "IsCalculate";
	public static String LeadImagePath = "LeadImagePath";
	public static String LeadImageCaption = "LeadImageCaption";
	public static String LeadImageType = "LeadImageType";
	public static String ServiceSysName = "ServiceSysName";
	public static String TermiteStateType = "TermiteStateType";
	public static String OfficeNotesNotificationEmail = "OfficeNotesNotificationEmail";
	public static String IsOfficeNotesNotification = "IsOfficeNotesNotification";
	public static String AttributeId = "AttributeId";
	public static String SalesCommission = "SalesCommission";
	public static String CategoryName = "CategoryName";
	public static String CategorySysName = "CategorySysName";
	public static String SubCategory = "SubCategory";
	public static String SubCategorySysName = "SubCategorySysName";
	public static String Multiplier = "Multiplier";
	public static String Value = "Value";
	public static String ScheduleStartDateTime = "ScheduleStartDateTime";
	public static String ScheduleEndDateTime = "ScheduleEndDateTime";
	public static String ServiceDescription = "ServiceDescription";
	public static String ServiceDirection = "ServiceDirection";
	public static String ExternalMaterial = "ExternalMaterial";
	public static String HolidayLaborWrntyPrice = "HolidayLaborWrntyPrice";
	public static String SubsectionCodeId = "SubsectionCodeId";
	public static String FilePath = "FilePath";
	public static String LeadImageId = "LeadImageId";
	public static String Company_Key = "Company_Key";
	public static String ServiceGroupSysName = "ServiceGroupSysName";
	public static String Selected = "Selected";
	public static String SourceIdsList = "SourceIdsList";
	public static String TotalMaintPrice = "TotalMaintPrice";
	public static String TotalInitialPrice = "TotalInitialPrice";
	public static String OfficeNotes = "OfficeNotes";
	public static String OtherDiagnosticChargesAmt = "OtherDiagnosticChargesAmt";
	public static String DiagnosticChargeAmt = "DiagnosticChargeAmt";
	public static String MiscChargeAmt = "MiscChargeAmt";
	public static String MileageChargeAmt = "MileageChargeAmt";
	public static String MileageChargeName = "MileageChargeName";
	public static String TripChargeAmt = "TripChargeAmt";
	public static String TripChargeName = "TripChargeName";
	public static String DefaultPercentage = "DefaultPercentage";
	public static String MinMaintenancePrice = "MinMaintenancePrice";
	public static String MinInitialPrice = "MinInitialPrice";
	public static String AdditionalParameterPriceDcs = "AdditionalParameterPriceDcs";
	public static String Itemcode = "Itemcode";
	public static String LetterTemplateId = "LetterTemplateId";
	public static String discountPercent = "discountPercent";
	/**
	 * Four keys differ only by case or underscore: CompanyKey, Company_Key, this one, and
	 * companyKey further down. Because lookups are case sensitive, each reaches a different entry.
	 */
	public static String companykey = "companykey";
	public static String ScheduleOnStartDateTime = "ScheduleOnStartDateTime";
	public static String ScheduleOnEndDateTime = "ScheduleOnEndDateTime";
	public static String PreviousBalance = "PreviousBalance";
	public static String InvoicePayType = "InvoicePayType";
	public static String IsPlusService = "IsPlusService";
	public static String ValidFrom = "ValidFrom";
	public static String ValidTo = "ValidTo";
	public static String IsChangeStdPartPrice = "IsChangeStdPartPrice";
	public static String accountDiscountSetupDcs = "accountDiscountSetupDcs";
	public static String ValidTill = "ValidTill";
	public static String IsChangeServiceDesc = "IsChangeServiceDesc";
	public static String SubTotalMaintAmount = "SubTotalMaintAmount";
	public static String SubTotal = "SubTotal";
	public static String AppliedDiscountAmt = "AppliedDiscountAmt";
	public static String FinalAmount = "FinalAmount";
	public static String IsApplied = "IsApplied";
	public static final String InitialEstimatedDuration = "InitialEstimatedDuration";
	public static String OtherUnitCharges = "OtherUnitCharges";
	public static String UnitCharges = "UnitCharges";
	public static String FinalUnitBasedInitialPrice = "FinalUnitBasedInitialPrice";
	public static String FinalUnitBasedMaintPrice = "FinalUnitBasedMaintPrice";
	public static String FlowType = "FlowType";
	public static String ModelNumber = "ModelNumber";
	public static String SerialNumber = "SerialNumber";
	public static String SubWOActualHourId = "SubWOActualHourId";
	public static String SubWOEmployeeWorkingTimeId = "SubWOEmployeeWorkingTimeId";
	public static String SubWoPaymentId = "SubWoPaymentId";
	public static String PaidAmount = "PaidAmount";
	public static String InvoiceAmount = "InvoiceAmount";
	public static String LaborPercent = "LaborPercent";
	public static String PartPercent = "PartPercent";
	public static String IsLeadTest = "IsLeadTest";
	public static String ServiceCommentId = "ServiceCommentId";
	public static String AssociationType = "AssociationType";
	public static String MiddleName = "MiddleName";
	public static String RefId = "RefId";
	public static String RefType = "RefType";
	public static String MobileTimeIn = "MobileTimeIn";
	public static String MobileTimeOut = "MobileTimeOut";
	public static String ContentId = "ContentId";
	public static String Barocode = "Barocode";
	public static String ProductName = "ProductName";
	public static String IsAddToAgreement = "IsAddToAgreement";
	public static String ServiceMiddleName = "ServiceMiddleName";
	public static String BillingMiddleName = "BillingMiddleName";
	public static String DepartmentId = "DepartmentId";
	public static String InvoicePath = "InvoicePath";

	public static String SubTotalAmount = "SubTotalAmount";
	public static String TaxPercent = "TaxPercent";
	public static String AmtPaid = "AmtPaid";
	public static String PaymentMode = "PaymentMode";
	public static String InternalNotes = "InternalNotes";
	public static String CompleteSWO_TechSignPath = "CompleteSWO_TechSignPath";
	public static String CompleteSWO_CustSignPath = "CompleteSWO_CustSignPath";
	public static String CompleteSWO_IsCustomerNotPresent = "CompleteSWO_IsCustomerNotPresent";
	public static String KeyMap = "KeyMap";
	public static String TaxSysName = "TaxSysName";

	public static String ProductId = "ProductId";
	public static String Qty = "Qty";

	public static String QuoteId = "QuoteId";
	public static String QuoteNo = "QuoteNo";
	public static String QuoteMobileId = "QuoteMobileId";

	public static String MobileDeviceId = "MobileDeviceId";
	public static String QuoteDesc = "QuoteDesc";
	public static String QuoteStatus = "QuoteStatus";
	public static String QuoteLaborId = "QuoteLaborId";
	public static String QuoteEquipmentId = "QuoteEquipmentId";
	public static String DeviceId = "DeviceId";
	public static String DeviceSysName = "DeviceSysName";
	public static String Name = "Name";
	public static String QuoteEquipmentLaborId = "QuoteEquipmentLaborId";
	public static String LaborType = "LaborType";
	public static String QuoteEquipmentPartId = "QuoteEquipmentPartId";
	public static String ItemMasterId = "ItemMasterId";
	public static String ItemTypeId = "ItemTypeId";
	public static String ItemSysName = "ItemSysName";
	public static String ItemName = "ItemName";
	public static String Description = "Description";
	public static String QuotePartId = "QuotePartId";
	public static String Amount = "Amount";
	public static String OpportunityId = "OpportunityId";
	public static String ProposalDescription = "ProposalDescription";
	public static String LeadTypeSysName = "LeadTypeSysName";
	public static String Company = "Company";
	public static String HolidayLaborPrice = "HolidayLaborPrice";
	public static String HourConfigMasterId = "HourConfigMasterId";
	public static String HourConfigId = "HourConfigId";
	public static String DiscountName = "DiscountName";
	public static String BranchMasterId = "BranchMasterId";
	public static String LeadServiceSysName = "LeadServiceSysName";
	public static String LeadServiceId = "LeadServiceId";
	public static String LeadMediaDcs = "LeadMediaDcs";
	public static String LeadTagId = "LeadTagId";
	public static String SourceId = "SourceId";
	public static String SourceName = "SourceName";
	public static String TagMasterId = "TagMasterId";
	public static String WorkordersDcs = "WorkordersDcs";
	public static String CustomerPrimaryServiceAddressDc = "CustomerPrimaryServiceAddressDc";
	public static String SalesRepId = "SalesRepId";
	public static String BillingAddress1 = "BillingAddress1";
	public static String BillingAddress2 = "BillingAddress2";
	public static String BillingAddressName = "BillingAddressName";
	public static String BillingCellNo = "BillingCellNo";
	public static String BillingCity = "BillingCity";
	public static String BillingZipcode = "BillingZipcode";
	public static String BillingToLocationId = "BillingToLocationId";
	public static String BillingLocationId = "BillingLocationId";
	public static String BillingFirstName = "BillingFirstName";
	public static String BillingFrequencyPrice = "BillingFrequencyPrice";
	public static String BillingLastName = "BillingLastName";
	public static String BillingPrimaryEmail = "BillingPrimaryEmail";
	public static String BillingPOCId = "BillingPOCId";
	public static String BillingPrimaryPhone = "BillingPrimaryPhone";
	public static String BillingState = "BillingState";
	public static String BillingCountry = "BillingCountry";
	public static String BillingSecondaryEmail = "BillingSecondaryEmail";
	public static String BillingSchoolDistrict = "BillingSchoolDistrict";
	public static String BillingSecondaryPhone = "BillingSecondaryPhone";
	public static String BillingCounty = "BillingCounty";
	public static String WdoProblemIdentificationId = "WdoProblemIdentificationId";

	public static String PreferredMonths = "PreferredMonths";
	public static String ConditionGroupId = "ConditionGroupId";
	public static String Comment = "Comment";
	public static String Condition = "Condition";
	public static String LeadNo = "LeadNo";
	public static String PropertyType = "PropertyType";
	public static String ResponsibilityId = "ResponsibilityId";
	public static String ServiceDateTime = "ServiceDateTime";
	public static String ServiceTimeSlot = "ServiceTimeSlot";
	public static String IsNPMATermite = "IsNPMATermite";
	public static String Stages = "Stages";
	public static String IssueRepairId = "IssueRepairId";
	public static String ItemAccountType = "ItemAccountType";
	public static String IsMessageSent = "IsMessageSent";
	public static String ServicePackageDcs = "ServicePackageDcs";
	public static String IsDiscount = "IsDiscount";
	public static String StateId = "StateId";
	public static String CityId = "CityId";
	public static String Tab_WebLeadListStatusFragment = "Tab_WebLeadListStatusFragment";
	public static String AssociatedWith = "AssociatedWith";
	public static String TotalEstimationTimeInt = "TotalEstimationTimeInt";
	public static String TotalEstimationTime = "TotalEstimationTime";
	public static String ReportTypeId = "ReportTypeId";
	public static String IsTaxable = "IsTaxable";
	public static String SoldServiceId = "SoldServiceId";
	public static String ExpirationDate = "ExpirationDate";
	public static String SetupStartDate = "SetupStartDate";
	public static String SetupEndDate = "SetupEndDate";
	public static String TimeSlotTitle = "TimeSlotTitle";
	public static String SpecialInstruction = "SpecialInstruction";
	public static String strServiceStatus = "strServiceStatus";
	public static String HolidayDate = "HolidayDate";
	public static String HolidayQBPayrollItemName = "HolidayQBPayrollItemName";
	public static String IssuesCode = "IssuesCode";
	public static String InspectionDate = "InspectionDate";
	public static String audioUploader = "audioUploader";
	public static String imageUploader = "imageUploader";
	public static String strLastServiceDate = "strLastServiceDate";

	public static String CustomerName = "CustomerName";
	public static String IsChangedTargetDesc = "IsChangedTargetDesc";
	public static String IsChangedScopeDesc = "IsChangedScopeDesc";
	public static String FullName = "FullName";
	public static String ModuleType_Sales = "ModuleType_Sales";
	public static String ModuleType_Service = "ModuleType_Service";
	/**
	 * These hold the upper-case values "SALES" and "SERVICE". The ModuleType_Sales and
	 * ModuleType_Service fields just above hold their own names instead.
	 */
	public static String MODULE_TYPE_SALES = "SALES";
	public static String MODULE_TYPE_SERVICE = "SERVICE";
	public static String NextServiceDate = "NextServiceDate";
	public static String InitialServiceDate = "InitialServiceDate";

	public static String Hours = "Hours";

	public static String PaymentInfo = "PaymentInfo";
	public static String PONotes = "PONotes";
	public static String SkyCondition = "SkyCondition";
	public static String AirTemperature = "AirTemperature";
	public static String Pest = "Pest";
	public static String WindVelocity = "WindVelocity";
	public static String SlabRaised = "SlabRaised";
	public static String MobileSAConduciveConditionId = "MobileSAConduciveConditionId";
	public static String ConduciveConditionId = "ConduciveConditionId";
	public static String ConduciveConditiondDetail = "ConduciveConditiondDetail";
	public static String SAConditionId = "SAConditionId";
	public static String ConditionStatus = "ConditionStatus";
	public static String PocFirstName = "PocFirstName";
	public static String GeneralDescription = "GeneralDescription";
	public static String ResolvedDate = "ResolvedDate";
	public static String IsResolved = "IsResolved";
	/**
	 * Username, UserName, userName and User_Name are four separate keys.
	 */
	public static String Username = "Username";
	public static String MobileAssociationId = "MobileAssociationId";
	public static String ServiceFollowUpDays = "ServiceFollowUpDays";
	public static String WdoTermiteIssueCodeSysNames = "WdoTermiteIssueCodeSysNames";
	public static String OperateMedium = "OperateMedium";
	public static String NonStdServiceTermsConditions = "NonStdServiceTermsConditions";
	public static String OtherInstruction = "OtherInstruction";
	public static String ReportSentTo = "ReportSentTo";
	public static String ServiceType = "ServiceType";
	public static String UrgencyName = "UrgencyName";
	public static String TechnicianName = "TechnicianName";
	public static String SourceSubCategoryId = "SourceSubCategoryId";
	public static String initialDescription = "initialDescription";
	public static String maintenanceDescription = "maintenanceDescription";
	public static String MobileTargetId = "MobileTargetId";
	public static String TargetGroupId = "TargetGroupId";

	public static String RangeFrom = "RangeFrom";
	public static String RangeTo = "RangeTo";
	public static String ScopeSysName = "ScopeSysName";
	public static String SortByAlphabetic = "SortByAlphabetic";
	public static String TargetImageDetailId = "TargetImageDetailId";
	public static String ImageDescription = "ImageDescription";

	public static String SizeId = "SizeId";
	public static String ServiceIssue = "ServiceIssue";
	public static String TechNote = "TechNote";
	public static String Size = "Size";

	public static String DateOfNonBillableHours = "DateOfNonBillableHours";
	public static String EmployeeNonBillableTimeId = "EmployeeNonBillableTimeId";
	public static String IsCustomerEmail = "IsCustomerEmail";
	public static String SmsReminders = "SmsReminders";
	public static String EmployeeDc = "EmployeeDc";
	public static String BarcodeUrl = "BarcodeUrl";
	public static String HTML_EDITOR_REQUEST_TYPE = "HTML_EDITOR_REQUEST_TYPE";
	public static String HTML_EDITOR_TEXT = "HTML_EDITOR_TEXT";

	/**
	 * 319 is 0x013F, the single value between SENDTEXT_RESIDENTIAL (0x013E) and
	 * EDIT_DESCRIPTION_REQUEST (0x0140).
	 */
	public static final int EDIT_TERMS_REQUEST = 319;
	public static String Appointment = "Appointment";
	public static String ImageUrl = "ImageUrl";
	public static String Path = "Path";
	public static String AudioFile = "AudioFile";
	public static String PrimaryPhone = "PrimaryPhone";
	public static String SecondaryPhone = "SecondaryPhone";
	public static String PrimaryEmail = "PrimaryEmail";
	public static String SecondaryEmail = "SecondaryEmail";
	public static String AddressLine1 = "AddressLine1";
	public static String AddressLine2 = "AddressLine2";
	public static String CountryId = "CountryId";
	public static String Squareft = "Squareft";
	public static String Linearft = "Linearft";
	public static String LinearFtDrilledConcrete = "LinearFtDrilledConcrete";
	public static String LinearFtDrilledConcreteRate = "LinearFtDrilledConcreteRate";
	public static String LinearFtSoilTreatment = "LinearFtSoilTreatment";
	public static String LinearFtSoilTreatmentRate = "LinearFtSoilTreatmentRate";
	public static String ReportSentToAddress = "ReportSentToAddress";

	public static String ScheduleOn = "ScheduleOn";
	public static String EstimatedTimeReq = "EstimatedTimeReq";
	public static String Stage = "Stage";
	public static String Industry = "Industry";
	public static String SubWorkOrderIssueId = "SubWorkOrderIssueId";
	public static String StatusSysName = "StatusSysName";
	public static String StageSysName = "StageSysName";
	public static String IsInvisible = "IsInvisible";
	public static String AccountNo = "AccountNo";
	public static String SortBy = "SortBy";
	public static String OrderBy = "OrderBy";
	public static String Account = "Account";
	public static String IsValid = "IsValid";
	public static String Phone = "Phone";
	public static String Latitude = "Latitude";
	public static String Longitude = "Longitude";
	public static final String DeviceName = "DeviceName";
	public static String ActualTime = "ActualTime";
	public static String Id = "Id";
	/**
	 * No initializer, so it is 0 until assigned. There is one copy, shared by every class that
	 * reads or writes it.
	 */
	public static int created_by;
	/**
	 * lead_id, LeadId, leadId and Sales_Lead_Id are four different keys, not spellings of one.
	 */
	public static String lead_id = "lead_id";
	public static String auto_id = "auto_id";
	public static String _id = "_id";
	public static String AccountName = "AccountName";
	public static String AccountNumber = "AccountNumber";
	/**
	 * The value drops the _TYPE suffix: "TERMITE_GRAPH_IMAGE".
	 */
	public static String TERMITE_GRAPH_IMAGE_TYPE = "TERMITE_GRAPH_IMAGE";
	public static String TITLE = "TITLE";
	public static String SCHEDULE_DATE = "SCHEDULE_DATE";
	public static String SCHEDULE_TIME = "SCHEDULE_TIME";
	public static String SCHEDULE_ADDRESS = "SCHEDULE_ADDRESS";
	public static String SCHEDULE_ADDRESS_DTO = "SCHEDULE_ADDRESS_DTO";
	public static String SCHEDULE_ASSIGNEDTO = "SCHEDULE_ASSIGNEDTO";

	//earliest , latest start time string
	public static final String EarliestStartTimeStr = "EarliestStartTimeStr";
	public static final String LatestStartTimeStr = "LatestStartTimeStr";

	//earliest , latest start time
	public static final String EarliestStartTime = "EarliestStartTime";
	public static final String LatestStartTime = "LatestStartTime";
	
	public static String Quantity = "Quantity";
	public static String WorkorderStatus = "WorkorderStatus";
	public static String InvoiceAmt = "InvoiceAmt";
	public static String WorkorderServiceId = "WorkorderServiceId";
	public static String Discount = "Discount";
	public static String EmployeeName = "EmployeeName";
	public static String FrequencyName = "FrequencyName";
	public static String Barcode = "Barcode";

	public static String WorkorderId = "WorkorderId";
	public static String LastPaymentMode = "LastPaymentMode ";
	public static String EntityId = "EntityId";
	public static String EntityType = "EntityType";

	public static String AreaName = "AreaName";
	public static String AreaFrom = "AreaFrom";
	public static String AreaTo = "AreaTo";
	public static String FrequencySysName = "FrequencySysName";

	public static String CustomerId = "CustomerId";
	public static String ItemType = "ItemType";
	public static String Unit = "Unit";
	public static String Notes = "Notes";
	/**
	 * The value is "Ischange" with a lower-case c, so it is a different key from "IsChange", and
	 * from IsChanged further down.
	 */
	public static String IsChange = "Ischange";
	public static String ModifyDate = "ModifyDate";
	public static String IsTBD = "IsTBD";
	public static String IsDeleted = "IsDeleted";
	/**
	 * Lower-case values. USING_CAMERA_OR_GALLERY further down also holds a lower-case value.
	 */
	public static String DOCUMENT = "document";
	public static String CAMERA = "camera";
	public static String GALLERY = "gallery";

	public static String CheckNo = "CheckNo";
	public static String LeadSourceCatagoryId = "LeadSourceCatagoryId";
	public static String LeadSourceSubCategoryId = "LeadSourceSubCategoryId";
	public static String EndInterval = "EndInterval";
	public static final String EmailContent = "EmailContent";
	/**
	 * EmailID here and EmailId further down differ only in case.
	 */
	public static final String EmailID = "EmailID";
	public static final String EmailType = "EmailType";
	public static String FieldSalesPersonId = "FieldSalesPersonId";
	public static String InsideSalesPersonId = "InsideSalesPersonId";
	public static String LeadName = "LeadName";
	public static String IsActive = "IsActive";
	public static String WorkingStatus = "WorkingStatus";
	public static String HolidayHelperPrice = "HolidayHelperPrice";
	public static String HolidayHelperWrntyPrice = "HolidayHelperWrntyPrice";
	public static String HelperStdPrice = "HelperStdPrice";
	public static String HelperWrntyStdPrice = "HelperWrntyStdPrice";
	public static String HelperHours = "HelperHours";
	public static String CoverLetterSysName = "CoverLetterSysName";
	public static String IssueRepairLaborId = "IssueRepairLaborId";
	public static String ScheduleEndDate = "ScheduleEndDate";
	public static String IsDefault = "IsDefault";
	public static String LaborDescription = "LaborDescription";
	public static String CostAdjustment = "CostAdjustment";

	public static String WDOLeadId = "WDOLeadId";
	public static String LaborHrsPrice = "LaborHrsPrice";
	public static String LaborPrice = "LaborPrice";
	public static String PriorityId = "PriorityId";
	public static String Type = "Type";
	public static String Address1 = "Address1";
	public static String RepairDesc = "RepairDesc";

	public static String PurchaseStepOrder = "PurchaseStepOrder";
	public static String SalesAppDate = "SalesAppDate";
	public static String CellNo = "CellNo";
	public static String CompanyName = "CompanyName";

	public static String WoImagePath = "WoImagePath";
	public static String ImageCaption = "ImageCaption";
	public static String CustomerSignaturePath = "CustomerSignaturePath";
	public static String TechnicianSignaturePath = "TechnicianSignaturePath";
	public static String CheckFrontImagePath = "CheckFrontImagePath";
	public static String CheckBackImagePath = "CheckBackImagePath";
	public static String OpportunityName = "OpportunityName";
	public static String OpportunityNumber = "OpportunityNumber";
	public static String CrmContactName = "CrmContactName";
	public static String Activity = "Activity";
	public static String MobileUniqueId = "MobileUniqueId";
	public static String CrmContactId = "CrmContactId";
	public static String WorkingDate = "WorkingDate";
	// service static
	public static final int SERVICE_IMAGE = 0x00CA;
	/**
	 * Request codes in hex. From SERVICE_IMAGE just above, this block spans 0x00CA to 0x00D3,
	 * which is 202 to 211: SERVICE_IMAGE 202, SIGNATURE_IMAGE 203, NO_IMAGE 204, SD_CARD_IMAGE
	 * 205, NO_SIGNATURE 206, PROFILE_IMAGE 207, SALES_IMAGE 209, TERMITE_7A_IMAGE 210,
	 * TERMITE_8_IMAGE 211. 201 and 208 are taken by SERVICE_DATA and SALES_DATA, which are written
	 * in decimal near the top. Check both notations before picking a new value.
	 */
	public static final int SD_CARD_IMAGE = 0x00CD;
	public static final int SIGNATURE_IMAGE = 0x00CB;
	public static final int NO_SIGNATURE = 0x00CE;
	public static final int PROFILE_IMAGE = 0x00CF;
	public static final int SALES_IMAGE = 0x00D1;
	/**
	 * 0x0068 to 0x006D are 104 to 109: BEFORE_IMAGE 104, AFTER_IMAGE 105, REQUEST_AUDIO_RECORD
	 * 106, FRONT_IMAGE 107, BACK_IMAGE 108, D2D_IMAGE 109.
	 */
	public static final int AFTER_IMAGE = 0x0069;
	public static final int BEFORE_IMAGE = 0x0068;
	public static final int FRONT_IMAGE = 0x006B;
	public static final int REQUEST_AUDIO_RECORD = 0x006A;
	public static final int BACK_IMAGE = 0x006C;
	public static final int D2D_IMAGE = 0x006D;
	public static final int TERMITE_7A_IMAGE = 0x00D2;
	public static final int TERMITE_8_IMAGE = 0x00D3;
	public static final int NO_IMAGE = 0x00CC;
	/**
	 * 0x012D is 301 and 0x012E is 302. The next value, 303, is GRAPH_IMAGE, which is written in
	 * decimal further down.
	 */
	public static final int SALES_DOCUMENT = 0x012D;
	public static final int NO_DOCUMENT = 0x012E;
	/**
	 * 0x0191 to 0x0196 are 401 to 406: NO_IMAGE_TERMITE 401, IMAGE_TERMITE 402, TARGET_IMAGE 403,
	 * NO_TARGET_IMAGE 404, Newgraph_xml 405, No_Newgraph_xml 406.
	 */
	public static final int TARGET_IMAGE = 0x0193;
	public static final int NO_TARGET_IMAGE = 0x0194;
	public static final int Newgraph_xml = 0x0195;
	public static final int No_Newgraph_xml = 0x0196;
	public static final int IMAGE_TERMITE = 0x0192;
	public static final int NO_IMAGE_TERMITE = 0x0191;
	/**
	 * From 0x0130 up, the codes run 304 to 320: SURVEY_SALES 304, SURVEY_SERVICE 305,
	 * SERVICE_ADDRESS_IMAGE 306, NO_SERVICE_ADDRESS_IMAGE 307, SURVEY_MECHANICAL 308, EDIT_LABOR
	 * 309, NO_PROBLEMIDENTIFICATION_IMAGE 310, PROBLEMIDENTIFICATION_IMAGE 311,
	 * PROBLEMIDENTIFICATION_GRAPH_XML 312, NO_PROBLEMIDENTIFICATION_GRAPH_XML 313,
	 * REGULAR_PEST_FLOW_DOCUMENT 314, REGULAR_PEST_FLOW_CONDITION_DOCUMENT 316,
	 * NO_REGULAR_PEST_FLOW_CONDITION_DOCUMENT 317, SENDTEXT_RESIDENTIAL 318,
	 * EDIT_DESCRIPTION_REQUEST 320. The gaps at 315 and 319 are filled by decimal constants
	 * declared elsewhere in the class.
	 */
	public static final int SURVEY_SALES = 0x0130;
	public static final int SERVICE_ADDRESS_IMAGE = 0x0132;
	public static final int SURVEY_SERVICE = 0x0131;
	public static final int NO_SERVICE_ADDRESS_IMAGE = 0x0133;
	public static final int SURVEY_MECHANICAL = 0x0134;
	public static final int PROBLEMIDENTIFICATION_IMAGE = 0x0137;
	public static final int NO_PROBLEMIDENTIFICATION_IMAGE = 0x0136;
	public static final int EDIT_PART = 0x0132;
	public static final int PROBLEMIDENTIFICATION_GRAPH_XML = 0x0138;
	public static final int EDIT_LABOR = 0x0135;
	public static final int NO_PROBLEMIDENTIFICATION_GRAPH_XML = 0x0139;
	public static final int REGULAR_PEST_FLOW_DOCUMENT = 0x013A;
	public static final int REGULAR_PEST_FLOW_CONDITION_DOCUMENT = 0x013C;
	public static final int NO_REGULAR_PEST_FLOW_CONDITION_DOCUMENT = 0x013D;
	public static final int SENDTEXT_RESIDENTIAL = 0x013E;
	public static final int EDIT_DESCRIPTION_REQUEST = 0x0140;

	public static final String ProposalLeadId = "ProposalLeadId";
	public static String IsServiceFollowUp = "IsServiceFollowUp";
	public static String IsProposalFollowUp = "IsProposalFollowUp";
	public static String TaskName = "TaskName";
	public static final String ActivityTime = "ActivityTime";
	public static String LogTypeId = "LogTypeId";
	public static String AssignedByStr = "AssignedByStr";
	public static String OpportunityType = "OpportunityType";

	public static String LeadStatusId = "LeadStatusId";
	public static String Comments = "Comments";
	public static String CompanyId = "CompanyId";
	public static String SalesType = "SalesType";
	public static String IsWarranty = "IsWarranty";

	public static String SourceFullName = "SourceFullName";
	public static String AccountContactName = "AccountContactName";
	public static String ServiceHelpDoc = "ServiceHelpDoc";
	public static String ProfileImage = "ProfileImage";
	public static String City = "City";
	public static String State = "State";
	public static String County = "County";
	public static String IsSelectionAllowedForCustomer = "IsSelectionAllowedForCustomer";
	public static String BranchName = "BranchName";
	public static String OnMyWaySentSMSTime = "OnMyWaySentSMSTime";

	public static String IsPreferred = "IsPreferred";
	public static String HelperPrice = "HelperPrice";
	public static String NoteId = "NoteId";
	public static String DescriptionImageDetail = "DescriptionImageDetail";

	public static String CardNumber = "CardNumber";
	public static String Address = "Address";

	// Sales PO response
	public static String PurchaseOrderId = "PurchaseOrderId";
	public static String VendorName = "VendorName";
	public static String PurchaseOrderNumber = "PurchaseOrderNumber";
	public static String TotalPrice = "TotalPrice";
	public static String POType = "POType";
	public static String PurchaseDate = "PurchaseDate";
	public static String PurchaseOrderDetailDcs = "PurchaseOrderDetailDcs";
	public static String UnitPrice = "UnitPrice";
	public static String ProductionAmount = "ProductionAmount";
	public static String ItemNumber = "ItemNumber";
	public static String PartCode = "PartCode";
	public static String PurchaseDetailId = "PurchaseDetailId";

	public static String VendorId = "VendorId";
	public static String Address2 = "Address2";
	public static String ScheduleDate = "ScheduleDate";
	public static String Checked = "Checked";
	public static String LeadCode = "LeadCode";
	public static String SysName = "SysName";

	public static String MobileAccountNo = "MobileAccountNo";

	public static String IsParameterizedPriced = "IsParameterizedPriced";

	public static final String ServicePricingSetupId = "ServicePricingSetupId";
	public static String ServicePackageId = "ServicePackageId";

	public static String MobileParentAddressAreaId = "MobileParentAddressAreaId";
	public static String MobileTargetImageId = "MobileTargetImageId";
	public static final String ServicePricingParameterId = "ServicePricingParameterId";
	public static String SourceSysName = "SourceSysName";
	public static String EmployeeId = "EmployeeId";
	public static String EquipmentCode = "EquipmentCode";

	public static String MobileServiceDeviceId = "MobileServiceDeviceId";
	public static String MobileServiceAreaId = "MobileServiceAreaId";
	public static String DepartmentTypeSysName = "DepartmentTypeSysName";

	/**
	 * Action values here come in two forms: dotted names, and plain names equal to the field
	 * (FINISH_SALES_MAIN_ACTIVITY_ACTION). Either way, the value is what has to match.
	 */
	public static String FINISH_PAGER_ACTIVITY_ACTION = "com.finish.pageractivity";
	public static String ACTION_REFRESH_UNSIGNED_DOC = "com.refresh.unsigned.document";
	public static String ACTION_REFRESH_SEARCHACCOUNTLIST_ACTIVITY = "com.refresh.searchaccount.activity";
	public static String WDO_UPDATE_PROBLEMIDENTIFICATIONARRAY = "com.updateproblemidentificationarray";
	public static String FRONT_BACK_IMAGE_DELETE_ACTION = "com.refresh.sales.front_back_image";
	public static String CRM_COMPANY_REFRESH_ACTION = "com.refresh.crm.company";
	public static String SELECTED_STATUS_SETTINGS = "com.status.selectsettings";
	public static String CRM_SERVICEHISTORY_FILTER_TEXT = "CRM_SERVICEHISTORY_FILTER_TEXT";
	public static String CRM_CONTACT_REFRESH_ACTION = "com.refresh.crm.contact";
	public static String FINISH_SALES_MAIN_ACTIVITY_ACTION = "FINISH_SALES_MAIN_ACTIVITY_ACTION";

	public static String FINISH_SALES_APPOINTMENT_ACTIVITY_ACTION = "FINISH_SALES_APPOINTMENT_ACTIVITY_ACTION";

	/**
	 * Mobile menu Id
	 */

	public static final int NAV_MENU_ITEM_ID_DASHBOARD = 1;
	/**
	 * This group is not in declaration order. 19 and 20 follow 13, 23 is declared before 22, and
	 * 14 to 18 sit at the end of the group. Every number from 1 to 25 is taken, so scan the whole
	 * group before adding one.
	 */
	public static final int NAV_MENU_ITEM_ID_APPOINTMENT = 2;
	public static final int NAV_MENU_ITEM_ID_MANAGELEAD = 3;
	public static final int NAV_MENU_ITEM_ID_SIGNEDAGREEMENT = 4;
	public static final int NAV_MENU_ITEM_ID_TASK = 5;
	public static final int NAV_MENU_ITEM_ID_ACTIVITY = 6;
	public static final int NAV_MENU_ITEM_ID_CONTACTLIST = 7;
	public static final int NAV_MENU_ITEM_ID_SETTING = 8;
	public static final int NAV_MENU_ITEM_ID_LEADHISTORY = 9;
	public static final int NAV_MENU_ITEM_ID_SYNCMASTER = 10;
	public static final int NAV_MENU_ITEM_ID_PUNCHINOUT = 11;
	public static final int NAV_MENU_ITEM_ID_STATISTICS = 12;
	public static final int NAV_MENU_ITEM_ID_NEARBY = 13;
	public static final int NAV_MENU_ITEM_ID_CHANGEPASSWORD = 19;
	public static final int NAV_MENU_ITEM_ID_LOGOUT = 20;
	public static final int NAV_MENU_ITEM_ID_VIEW_SCHEDULE = 21;
	public static final int NAV_MENU_ITEM_ID_LIVE_TRACKING = 23;
	public static final int NAV_MENU_ITEM_ID_ASSIGN_AREA = 22;
	public static final int NAV_MENU_ITEM_ID_HELP = 24;
	public static final int NAV_MENU_ITEM_ID_SWITCH_BRANCH = 25;
    public static final int NAV_MENU_ITEM_ID_GENERATEWORKORDER = 15;

	public static final int NAV_MENU_ITEM_ID_WEEKLYENTRY = 14;
	public static final int NAV_MENU_ITEM_ID_POHISTORY = 16;
	public static final int NAV_MENU_ITEM_ID_QUOTEHISTORY = 17;
	public static final int NAV_MENU_ITEM_ID_PORECIEVE = 18;

	public static String MODULE_TYPE_TARGET_SALES="Target";
	/**
	 * Final, but holds the same value as the non-final Complete further down.
	 */
	public static final String Sales_Complete ="Complete";



	public static String TAB_MACHANICAL_PO = "com.refresh.mechanical.po";
	public static String TAB_MACHANICAL_CREATE_WO = "com.refresh.mechanical.create_wo";
	public static String TAB_INVOICE = "com.refresh.mechanical.completeandsyncsubwo";


	public static String TAB_CLIENTAPPROVAL = "com.refresh.mechanical.syncsubworkorder";

	public static String TAB_FINISHACTIVITY_WEBLEAD = "com.refresh.crm.weblead";
	public static String TAB_FINISHACTIVITY_MATCHINGACCOUNT = "com.refresh.crm.matchingaccount";
	public static String TAB_FINISHACTIVITY_CONVERTOPPORTUNITY = "com.refresh.mechanical.convertopportunity";
	public static String TAB_FINISHACTIVITY_UPDATECOMPANYDETAIL = "com.refresh.mechanical.updatecompanydetail";
	public static String TAB_FINISHACTIVITY_EDITOPPORTUNITY = "com.refresh.mechanical.editopportunity";
	public static String TAB_FINISHEMPLOYEETIMESHEET_WOCOMPLETION = "com.refresh.mechanical.finishemployetimesheetonworkordercompletion";
	public static String TAB_FINISHACTIVITY_STOPJOB = "com.refresh.activity.stopjob_mechanical";

	public static String User_Name = "User_Name";
	public static String User_Info_Id = "User_Info_Id";
	public static String USING_CAMERA_OR_GALLERY = "using_camera_or_gallery";

	public static String EmployeeClockInOutId = "EmployeeClockInOutId";

	public static String LoginLocalEmployeeNo = "LoginLocalEmployeeNo";
	public static String Keep_Me_Logged_In = "Keep_Me_Logged_In";
	/**
	 * A String, not an int; compare it with equals().
	 */
	public static final String COUNTRY_ID = "1";

	public static String AD_Commnet = "AD_Commnet";
	public static String AD_Customer_Detail = "AD_Customer_Detail";
	public static String AD_ZipCode = "AD_ZipCode";
	/**
	 * Image type values follow no single pattern. "After" and "Before" are bare words, while front
	 * and back are "FrontImage" and "BackImage".
	 */
	public static String AFTER_IMAGE_TYPE = "After";
	public static final String AUDIO_RECORDER_FOLDER = "GoGetQuality";
	public static String AccountDescription = "AccountDescription";
	public static String AccountDetail = "AccountDetail";
	public static String AccountElectronicAuthorizationFormSigned = "AccountElectronicAuthorizationFormSigned";
	public static String AccountId = "AccountId";
	public static String AccountItemHistoryId = "AccountItemHistoryId";
	public static String AccountManagerEmail = "AccountManagerEmail";
	public static String AccountManagerId = "AccountManagerId";
	public static String AccountManagerName = "AccountManagerName";
	public static String AccountManagerNo = "AccountManagerNo";
	public static String AccountManagerPrimaryPhone = "AccountManagerPrimaryPhone";
	public static String AccountPSPId = "AccountPSPId";
	public static String ActHrsDescription = "ActHrsDescription";
	public static String Action = "Action";
	public static String ActionId = "ActionId";
	public static String ActiveIngredient = "ActiveIngredient";
	public static String ActivityCommentExtDcs = "ActivityCommentExtDcs";
	public static String ActivityComments = "ActivityComments";
	public static String ActivityId = "ActivityId";
	public static String ActivityLogTypeMasterExtDc = "ActivityLogTypeMasterExtDc";
	public static String ActivityResponse = "ActivityResponse";
	public static String ActivityTemplateId = "ActivityTemplateId";
	public static String ActualAmt = "ActualAmt";
	public static String ActualDurationInMin = "ActualDurationInMin";
	public static String ActualLaborHrsPrice = "ActualLaborHrsPrice ";
	public static String ActualQty = "ActualQty";
	public static String ActualTimeInt = "ActualTimeInt";
	public static String AddressAreaId = "AddressAreaId";
	public static String AddressAreaName = "AddressAreaName";
	public static String AddressPropertyName = "AddressPropertyName";
	public static String AddressPropertyTypeId = "AddressPropertyTypeId";
	public static String AddressType = "AddressType";
	public static String AddressTypeId = "AddressTypeId";
	public static String AerialDistance = "AerialDistance";
	public static String AftHrsStdPrice = "AftHrsStdPrice";
	public static String AfterHourRateConfigId = "AfterHourRateConfigId";
	public static String AfterHrsDuration = "AfterHrsDuration";
	public static String Agenda = "Agenda";
	public static String ApplicableForInitial = "ApplicableForInitial";
	public static String ApplicableForMaintenance = "ApplicableForMaintenance";
	public static String ApplicationMethodId = "ApplicationMethodId";
	public static String ApplicationMethodName = "ApplicationMethodName";
	public static String ApplicationMethods = "ApplicationMethods";
	public static String ApplicationRateId = "ApplicationRateId";
	public static String ApplyOnLaborPrice = "ApplyOnLaborPrice";
	public static String ApplyOnPartPrice = "ApplyOnPartPrice";
	public static String AppointmentInfoDto = "AppointmentInfoDto";
	public static String AppplicationEquipmentId = "AppplicationEquipmentId";
	public static String Area = "Area";
	public static String AreaId = "AreaId";
	public static String AreaSysName = "AreaSysName";
	public static String ArrivalDuration = "ArrivalDuration";
	public static String AssignedByEmployeeExt = "AssignedByEmployeeExt";
	public static String AssociationId = "AssociationId";
	public static String Attributes = "Attributes";
	public static String AudioFilePath = "AudioFilePath";
	public static String BACK_IMAGE_TYPE = "BackImage";
	public static String BEFORE_IMAGE_TYPE = "Before";
	/**
	 * The value starts and ends with a literal double-quote character, so it equals a JSON-quoted
	 * string rather than a bare "data:image/jpeg;base64,..." value. Comparing it with an unquoted
	 * one never matches.
	 */
	public static final String BLANKIMAGE_RESPONSE = "\"data:image/jpeg;base64,/9j/4AAQSkZJRgABAQAAAQABAAD/2wBDAAMCAgICAgMCAgIDAwMDBAYEBAQEBAgGBgUGCQgKCgkICQkKDA8MCgsOCwkJDRENDg8QEBEQCgwSExIQEw8QEBD/2wBDAQMDAwQDBAgEBAgQCwkLEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBD/wAARCAABAAEDASIAAhEBAxEB/8QAFQABAQAAAAAAAAAAAAAAAAAAAAj/xAAUEAEAAAAAAAAAAAAAAAAAAAAA/8QAFAEBAAAAAAAAAAAAAAAAAAAAB//EABQRAQAAAAAAAAAAAAAAAAAAAAD/2gAMAwEAAhEDEQA/AKbANAnf/9k=\"";
	public static String BRANCHES = "BRANCHES";
	public static String BillableAmt = "BillableAmt";
	public static String BillableDurationInMin = "BillableDurationInMin";
	public static String BilledAmount = "BilledAmount";
	public static String BillingAddressSameAsService = "BillingAddressSameAsService";
	public static String BillingFrequencySysName = "BillingFrequencySysName";
	/**
	 * The field name has a trailing underscore but the value does not. The next field differs from
	 * this value only by the lower-case "c" in "Mapcode".
	 */
	public static String BillingMapCode_ = "BillingMapCode";
	public static String BillingMapcode = "BillingMapcode";
	public static String BillingStageMasterDcs = "BillingStageMasterDcs";
	public static String BranchId = "BranchId";
	public static String BranchSysName = "BranchSysName";
	public static String BranchSysNameNew = "BranchSysNameNew";
	public static String BreakTime = "BreakTime";
	public static String BreakTimeInSeconds = "BreakTimeInSeconds";
	public static String BuildingPermitAmount = "BuildingPermitAmount";
	public static String BundleCost = "BundleCost";
	public static String BundleDetailId = "BundleDetailId";
	public static String BundleMaintCost = "BundleMaintCost";
	public static String CREATE_BID_CONFIGURE_PROPOSAL = "CREATE_BID_CONFIGURE_PROPOSAL";
	public static String CancelReasonMasterId = "CancelReasonMasterId";
	public static String CategoryId = "CategoryId";
	public static String CategoryMasterDc = "CategoryMasterDc";
	public static String CategoryMasterId = "CategoryMasterId";
	public static String Cell = "Cell";
	public static String CellPhone = "CellPhone";
	public static String CellPhone1 = "CellPhone1";
	public static String CellPhone2 = "CellPhone2";
	public static String ChargeAmount = "ChargeAmount";
	public static String ChargeMasterId = "ChargeMasterId";
	public static String ChargeName = "ChargeName";
	public static String ChargeType = "ChargeType";
	public static String CheckedItemPosition = "CheckedItemPosition";
	public static String ChildActivities = "ChildActivities";
	public static String ChildTasks = "ChildTasks";
	public static String CityName = "CityName";
	public static String CitySysName = "CitySysName";
	public static String ClockStatus = "ClockStatus";
	public static String CloseDate = "CloseDate";
	public static String CollectedAmount = "CollectedAmount";
	public static String CombinedAddress = "CombinedAddress";
	public static String CommFRFullTax = "CommFRFullTax";
	public static String CommFRLaborTax = "CommFRLaborTax";
	public static String CommFRMaterialTax = "CommFRMaterialTax";
	public static String CommFRPartPriceType = "CommFRPartPriceType";
	public static String CommTMFullTax = "CommTMFullTax";
	public static String CommTMLaborTax = "CommTMLaborTax";
	public static String CommTMMaterialTax = "CommTMMaterialTax";
	public static String CommTMPartPriceType = "CommTMPartPriceType";
	public static String CommentDetail = "CommentDetail";
	public static String CommentId = "CommentId";
	public static String CompanyAddressLine1 = "CompanyAddressLine1";
	public static String CompanyAddressLine2 = "CompanyAddressLine2";
	public static String CompanyCity = "CompanyCity";
	public static String CompanyCountry = "CompanyCountry";
	public static String CompanyHolidaysMasterId = "CompanyHolidaysMasterId";
	public static String CompanyMasterDc = "CompanyMasterDc";
	public static String CompanyMastersDc = "CompanyMastersDc";
	public static String CompanySize = "CompanySize";
	public static String CompanySlogan = "CompanySlogan";
	public static String CompanyState = "CompanyState";
	public static String CompanySysName = "CompanySysName";
	public static String CompanyWebsite = "CompanyWebsite";
	public static String CompanyZipcode = "CompanyZipcode";
	public static String Company_Id = "Company_Id";
	public static String Complete = "Complete";
	public static final String CompletePending = "CompletePending";
	/**
	 * Has a space, unlike CompletePending just above, so the two never compare equal.
	 */
	public static final String Complete_Pending = "Complete Pending";
	public static final String Completed = "Completed";
	public static String Concentration = "Concentration";
	public static String Confidence = "Confidence";
	public static String ConfidenceLevel = "ConfidenceLevel";
	public static String ContactId = "ContactId";
	public static String ContactName = "ContactName";
	public static String ContactNumber = "ContactNumber";
	public static String ContentSysName = "ContentSysName";
	public static String CoreServiceMasterId = "CoreServiceMasterId";
	public static String CorrectiveActionId = "CorrectiveActionId";
	public static String CorrectiveActionName = "CorrectiveActionName";
	public static String Country = "Country";
	public static String CountryName = "CountryName";
	public static String CountrySysName = "CountrySysName";
	public static String CouponDiscount = "CouponDiscount";
	public static String CpcInspTagPosted = "CpcInspTagPosted";
	public static String CreatedByDevice = "CreatedByDevice";
	public static String CreatedByName = "CreatedByName";
	public static String CrmCompany = "CrmCompany";
	public static String CrmCompanyId = "CrmCompanyId";
	public static String CrmCompanyName = "CrmCompanyName";
	public static String CrmContact = "CrmContact";
	public static String CubicFt = "CubicFt";
	public static String CubicFtRate = "CubicFtRate";
	/**
	 * Differs from CubicFt only in case; a separate key.
	 */
	public static String Cubicft = "Cubicft";
	public static String CurrentOutstanding = "CurrentOutstanding";
	public static String CurrentServiceDetail = "CurrentServiceDetail";
	public static String CurrentServices = "CurrentServices";
	public static String CustomerAddressId = "CustomerAddressId";
	public static String CustomerExtDc = "CustomerExtDc";
	public static String CustomerFeedback = "CustomerFeedback";
	public static String CustomerImage = "CustomerImage";
	public static String CustomerPONumber = "CustomerPONumber";
	public static String CustomerPocExtDc = "CustomerPocExtDc";
	public static String CustomerRating = "CustomerRating";
	public static String CustomerTypeId = "CustomerTypeId";
	public static String D2d_AddressLine1 = "D2d_AddressLine1";
	public static String D2d_CityName = "D2d_CityName";
	public static String D2d_Contact = "D2d_Contact";
	public static String D2d_CurrentServicesProvider = "D2d_CurrentServicesProvider";
	public static String D2d_Email = "D2d_Email";
	public static String D2d_First_name = "D2d_First_name";
	public static String D2d_GetEmployeeGeoFencingAreaByEmployeeId = "D2d_GetEmployeeGeoFencingAreaByEmployeeId";
	public static String D2d_Last_name = "D2d_Last_name";
	public static String D2d_Latitude = "D2d_Latitude";
	public static String D2d_Longitude = "D2d_Longitude";
	public static String D2d_No_of_batroom = "D2d_No_of_batroom";
	public static String D2d_No_of_bedroom = "D2d_No_of_bedroom";
	public static String D2d_NoofStory = "D2d_NoofStory";
	public static String D2d_ObjectionIds = "D2d_ObjectionIds";
	public static String D2d_Route_Available_date = "D2d_Route_Available_date";
	public static String D2d_Route_name = "D2d_Route_name";
	public static String D2d_TimeRange = "D2d_TimeRange";
	public static String D2d_TimeRangeid = "D2d_TimeRangeid";
	public static String D2d_VisitCount = "D2d_VisitCount";
	public static String D2d_VisitStatusId = "D2d_VisitStatusId";
	public static String D2d_VisitStatusName = "D2d_VisitStatusName";
	public static String D2d_country = "D2d_country";
	public static String D2d_sq_ft = "D2d_sq_ft";
	public static String D2d_state = "D2d_state";
	public static String D2d_story = "D2d_story";
	public static String D2d_visit_description = "D2d_visit_description";
	public static String D2d_visit_image = "D2d_visit_image";
	public static String D2d_zip = "D2d_zip";
	public static String DAYS_TYPE = "DAYS_TYPE";
	/**
	 * Default menu as a JSON array of objects with MobileMenuLinkMasterId, Title and Icon. The
	 * Java source "\\/" puts "\/" in the string, which a JSON parser reads as "/", so a title such
	 * as "Manage Opportunity\/Lead" comes out with a plain slash. These MobileMenuLinkMasterId
	 * numbers are separate from NAV_MENU_ITEM_ID_*: Dashboard is 2 here, but
	 * NAV_MENU_ITEM_ID_DASHBOARD is 1. This list has no ids 1, 13 to 17, 21 or 23 to 26.
	 */
	public static final String DEFAULT_NAV_MENU_ITEM_MOBILE = "[{\"MobileMenuLinkMasterId\":2,\"Title\":\"Dashboard\",\"Icon\":\"dashboard.png\"},{\"MobileMenuLinkMasterId\":3,\"Title\":\"Appointment\",\"Icon\":\"appointment.png\"},{\"MobileMenuLinkMasterId\":4,\"Title\":\"Manage Opportunity\\/Lead\",\"Icon\":\"leads.png\"},{\"MobileMenuLinkMasterId\":5,\"Title\":\"Signed Agreement\",\"Icon\":\"signed_agreements.png\"},{\"MobileMenuLinkMasterId\":6,\"Title\":\"Task\",\"Icon\":\"task1.png\"},{\"MobileMenuLinkMasterId\":7,\"Title\":\"Activity\",\"Icon\":\"activity.png\"},{\"MobileMenuLinkMasterId\":8,\"Title\":\"Contacts List\",\"Icon\":\"contact_list.png\"},{\"MobileMenuLinkMasterId\":9,\"Title\":\"Settings\",\"Icon\":\"services.png\"},{\"MobileMenuLinkMasterId\":10,\"Title\":\"Opportunity\\/Lead History\",\"Icon\":\"lead_history_icon.png\"},{\"MobileMenuLinkMasterId\":11,\"Title\":\"Sync Masters\",\"Icon\":\"sync master.png\"},{\"MobileMenuLinkMasterId\":12,\"Title\":\"Day Clock In\\/Out\",\"Icon\":\"clock\"},{\"MobileMenuLinkMasterId\":18,\"Title\":\"Statistics\",\"Icon\":\"statistics.png\"},{\"MobileMenuLinkMasterId\":19,\"Title\":\"Nearby\",\"Icon\":\"nearby.png\"},{\"MobileMenuLinkMasterId\":20,\"Title\":\"Change Password\",\"Icon\":\"change_password.png\"},{\"MobileMenuLinkMasterId\":22,\"Title\":\"View Schedule\",\"Icon\":\"ViewSchedule.png\"},{\"MobileMenuLinkMasterId\":27,\"Title\":\"Assign an Area\",\"Icon\":\"AssignArea.png\"},{\"MobileMenuLinkMasterId\":28,\"Title\":\"Live Tracking\",\"Icon\":\"LiveTracking.png\"},{\"MobileMenuLinkMasterId\":29,\"Title\":\"Help\",\"Icon\":\"helpD2D.png\"},{\"MobileMenuLinkMasterId\":30,\"Title\":\"Switch Branch\",\"Icon\":\"services.png\"}]";
	/**
	 * Same entries and order as the phone list, plus ids 13 to 17 (Weekly Time Sheet, Generate
	 * WorkOrder, Purchase Order History, Quote History, Receive Purchase Order), inserted between
	 * Day Clock In/Out and Statistics. An edit to a shared entry has to be made in both strings.
	 */
	public static final String DEFAULT_NAV_MENU_ITEM_TABLET = "[{\"MobileMenuLinkMasterId\":2,\"Title\":\"Dashboard\",\"Icon\":\"dashboard.png\"},{\"MobileMenuLinkMasterId\":3,\"Title\":\"Appointment\",\"Icon\":\"appointment.png\"},{\"MobileMenuLinkMasterId\":4,\"Title\":\"Manage Opportunity\\/Lead\",\"Icon\":\"leads.png\"},{\"MobileMenuLinkMasterId\":5,\"Title\":\"Signed Agreement\",\"Icon\":\"signed_agreements.png\"},{\"MobileMenuLinkMasterId\":6,\"Title\":\"Task\",\"Icon\":\"task1.png\"},{\"MobileMenuLinkMasterId\":7,\"Title\":\"Activity\",\"Icon\":\"activity.png\"},{\"MobileMenuLinkMasterId\":8,\"Title\":\"Contacts List\",\"Icon\":\"contact_list.png\"},{\"MobileMenuLinkMasterId\":9,\"Title\":\"Settings\",\"Icon\":\"services.png\"},{\"MobileMenuLinkMasterId\":10,\"Title\":\"Opportunity\\/Lead History\",\"Icon\":\"lead_history_icon.png\"},{\"MobileMenuLinkMasterId\":11,\"Title\":\"Sync Masters\",\"Icon\":\"sync master.png\"},{\"MobileMenuLinkMasterId\":12,\"Title\":\"Day Clock In\\/Out\",\"Icon\":\"clock\"},{\"MobileMenuLinkMasterId\":13,\"Title\":\"Weekly Time Sheet\",\"Icon\":\"weekly_time_sheet.png\"},{\"MobileMenuLinkMasterId\":14,\"Title\":\"Generate WorkOrder\",\"Icon\":\"GenerateWorkOrder.png\"},{\"MobileMenuLinkMasterId\":15,\"Title\":\"Purchase Order History\",\"Icon\":\"POhistory.png\"},{\"MobileMenuLinkMasterId\":16,\"Title\":\"Quote History\",\"Icon\":\"Quotehistory.png\"},{\"MobileMenuLinkMasterId\":17,\"Title\":\"Receive Purchase Order\",\"Icon\":\"Receive-Purchase-order.png\"},{\"MobileMenuLinkMasterId\":18,\"Title\":\"Statistics\",\"Icon\":\"statistics.png\"},{\"MobileMenuLinkMasterId\":19,\"Title\":\"Nearby\",\"Icon\":\"nearby.png\"},{\"MobileMenuLinkMasterId\":20,\"Title\":\"Change Password\",\"Icon\":\"change_password.png\"},{\"MobileMenuLinkMasterId\":22,\"Title\":\"View Schedule\",\"Icon\":\"ViewSchedule.png\"},{\"MobileMenuLinkMasterId\":27,\"Title\":\"Assign an Area\",\"Icon\":\"AssignArea.png\"},{\"MobileMenuLinkMasterId\":28,\"Title\":\"Live Tracking\",\"Icon\":\"LiveTracking.png\"},{\"MobileMenuLinkMasterId\":29,\"Title\":\"Help\",\"Icon\":\"helpD2D.png\"},{\"MobileMenuLinkMasterId\":30,\"Title\":\"Switch Branch\",\"Icon\":\"services.png\"}]";
	/**
	 * DEVICE_TYPE_PHONE and the non-final Phone field both hold "Phone".
	 */
	public static final String DEVICE_TYPE_PHONE = "Phone";
	public static final String DEVICE_TYPE_TABLET = "Tablet";
	public static final String DRYWOODTERMITES = "DRYWOODTERMITES";
	public static String DashboardChartResponse = "DashboardChartResponse";
	public static String DashboardResponse = "DashboardResponse";
	public static String DateGrabbed = "DateGrabbed";
	public static String DateOfPrevPco = "DateOfPrevPco";
	public static String DayWiseClockInOutExtSerDcs = "DayWiseClockInOutExtSerDcs";
	public static String DeclineMessage = "DeclineMessage";
	public static String DeclineReason = "DeclineReason";
	public static String DefaultBillingFrequency = "DefaultBillingFrequency";
	public static String DefaultBillingFrequencySysName = "DefaultBillingFrequencySysName";
	public static final String DefaultLabel = "DefaultLabel";
	public static String DefaultServiceFrequencySysName = "DefaultServiceFrequencySysName";
	public static String DepartmentExtSerDc = "DepartmentExtSerDc";
	public static String DepartmentMasterId = "DepartmentMasterId";
	public static final String DepartmentName = "DepartmentName";
	public static String DepartmentSysName = "DepartmentSysName";
	public static String DepartmentType = "DepartmentType";
	public static String DeviceDescription = "DeviceDescription";
	public static String DeviceInspectionId = "DeviceInspectionId";
	public static String DeviceReplacementReasonId = "DeviceReplacementReasonId";
	public static String DeviceReplacementReasonName = "DeviceReplacementReasonName";
	public static final String DeviceVersion = "DeviceVersion";
	public static String DevieTypeId = "DevieTypeId";
	public static String DiagnosticChargeMasterId = "DiagnosticChargeMasterId";
	public static String DiagnosticChargeName = "DiagnosticChargeName";
	public static String Direction = "Direction";
	public static String DisclaimerMasterId = "DisclaimerMasterId";
	public static String DisclaimerName = "DisclaimerName";
	public static String DiscountAmount = "DiscountAmount";
	public static String DiscountAmt = "DiscountAmt";
	public static String DiscountCode = "DiscountCode";
	public static String DiscountDescription = "DiscountDescription";
	public static String DiscountPercent = "DiscountPercent";
	public static String DiscountPercentage = "DiscountPercentage";
	public static String DiscountSetupId = "DiscountSetupId";
	public static String DiscountSetupName = "DiscountSetupName";
	public static String DiscountSetupSysName = "DiscountSetupSysName";
	public static String DiscountSysName = "DiscountSysName";
	public static String DiscountType = "DiscountType";
	public static final String Dispatch = "Dispatch";
	public static String DispatchTime = "DispatchTime";
	public static String DisplayLeadDays = "DisplayLeadDays";
	public static String DisplayLeadFor = "DisplayLeadFor";
	public static String DivisionMasterId = "DivisionMasterId";
	public static String DivisionSysName = "DivisionSysName";
	public static String DocFormatType = "DocFormatType";
	public static String DocType = "DocType";
	public static String DocumentPath = "DocumentPath";
	public static String DocumentType = "DocumentType";
	public static String DocumnetTitle = "DocumnetTitle";
	public static final String DriveTime = "DriveTime";
	public static String DrivingLicenseNo = "DrivingLicenseNo";
	public static String DueTimeCustom = "DueTimeCustom";
	public static String DueTimeType = "DueTimeType";
	public static String EDIT_DESCRIPTION_HTML = "EDIT_DESCRIPTION_HTML";
	public static String EDIT_DISCLAIMER_HTML = "EDIT_DISCLAIMER_HTML";
	public static String EDIT_FINDINGDESCRIPTION_HTML = "EDIT_FINDINGDESCRIPTION_HTML";
	public static String EDIT_RECOMMENDATIONDESCRIPTION_HTML = "EDIT_RECOMMENDATIONDESCRIPTION_HTML";
	public static String EPARegNo = "EPARegNo";
	public static String EPARegNumber = "EPARegNumber";
	public static String ElectronicAuthForm = "ElectronicAuthForm";
	public static String Email = "Email";
	public static String EmailId = "EmailId";
	public static final String EmailSiteURL = "EmailSiteURL";
	public static final String EmailSubject = "EmailSubject";
	public static String EmployeeEmail = "EmployeeEmail";
	public static String EmployeeExtDc = "EmployeeExtDc";
	public static String EmployeeExtDcs = "EmployeeExtDcs";
	public static String EmployeeNo = "EmployeeNo";
	public static String EmployeeNo_Mobile = "EmployeeNo_Mobile";
	public static String EmployeeStatus = "EmployeeStatus";
	public static String EmployeeTrainingMaterialId = "EmployeeTrainingMaterialId";
	public static String EmployeeTypeId = "EmployeeTypeId";
	public static String EndDay = "EndDay";
	/**
	 * End_Break, End_Day, Start_Day and Take_Break hold spaced phrases, not their field names.
	 */
	public static String End_Break = "End Break";
	public static String End_Day = "End Day";
	public static String EquipmentCategorySysName = "EquipmentCategorySysName";
	public static String EquipmentCustomName = "EquipmentCustomName";
	public static String EquipmentDesc = "EquipmentDesc";
	public static String EquipmentName = "EquipmentName";
	public static String EquipmentNo = "EquipmentNo";
	public static String EquipmentNumber = "EquipmentNumber";
	public static String EquipmentType = "EquipmentType";
	public static String ErrorMessage = "ErrorMessage";
	public static String EstimatedValue = "EstimatedValue";
	public static String ExpectedClosingDate = "ExpectedClosingDate";
	public static String FINISH_ACTIVITY_FROM_ASSOCIATE_LEAD_OPP = "FINISH_ACTIVITY_FROM_ASSOCIATE_LEAD_OPP";
	public static String FINISH_LEAD_ACTIVITY = "FINISH_LEAD_ACTIVITY";
	public static String FINISH_OPPORTUNITY_ACTIVITY = "FINISH_OPPORTUNITY_ACTIVITY";
	public static String FROM_DATE = "FROM_DATE";
	public static String FRONT_IMAGE_TYPE = "FrontImage";
	public static final String FUNGUSDRYROT = "FUNGUSDRYROT";
	public static final String FURTHERINSPECTION = "FURTHERINSPECTION";
	public static String FacebookLink = "FacebookLink";
	public static String FaxNo = "FaxNo";
	public static String FeedbackRating = "FeedbackRating";
	public static String FieldSalesPerson = "FieldSalesPerson";
	public static String FileName = "FileName";
	/**
	 * FillIn and Fillin differ only in case and are separate keys.
	 */
	public static String FillIn = "FillIn";
	public static String Fillin = "Fillin";
	public static String Finding = "Finding";
	public static String FindingFillIn = "FindingFillIn";
	public static String FirstName = "FirstName";
	public static final String Florida = "Florida";
	public static String FollowUpDate = "FollowUpDate";
	public static String FollowUpFromTaskId = "FollowUpFromTaskId";
	public static final String FollowupDate = "FollowupDate";
	public static String Frequency = "Frequency";
	public static String FrequencyId = "FrequencyId";
	public static String FrequencySysNames = "FrequencySysNames";
	public static String From = "From";
	public static String FromDate = "FromDate";
	public static String FromDateStr = "FromDateStr";
	public static String FromDateStrGroup = "FromDateStrGroup";
	public static String FromTime = "FromTime";
	public static String FullAddress = "FullAddress";
	public static String FurnishedUnfurnished = "FurnishedUnfurnished";
	/**
	 * 303 is 0x012F, between NO_DOCUMENT (0x012E) and SURVEY_SALES (0x0130).
	 */
	public static final int GRAPH_IMAGE = 303;
	public static String GRAPH_IMAGE_TYPE = "Graph";
	public static String GateCode = "GateCode";
	public static String GeneralMobileNoteId = "GeneralMobileNoteId";
	public static String GeneralNoteDescription = "GeneralNoteDescription";
	public static String GeneralNoteId = "GeneralNoteId";
	public static String GeneralNoteMasterId = "GeneralNoteMasterId";
	public static String GeneralNotes = "GeneralNotes";
	public static String GoogleLink = "GoogleLink";
	public static String GraphXmlPath = "GraphXmlPath";
	public static String HelperAftHrsStdPrice = "HelperAftHrsStdPrice";
	public static String HelperWrntyAftHrsStdPrice = "HelperWrntyAftHrsStdPrice";
	public static String HelperWrntyPrice = "HelperWrntyPrice";
	public static String HourConfigDescription = "HourConfigDescription";
	public static String HourlyRate = "HourlyRate";
	public static String IAgreeTerms = "IAgreeTerms";
	public static String IS_SCHEDULE_ADDRESS_FROMGOOGLEAPI = "IS_SCHEDULE_ADDRESS_FROMGOOGLEAPI";
	public static String IS_SCHEDULE_ADDRESS_FROMLOCALAPI = "IS_SCHEDULE_ADDRESS_FROMLOCALAPI";
	public static String IS_SHOW_INFESTATION = "IS_SHOW_INFESTATION";
	public static String ImagesDetail = "ImagesDetail";
	public static final String Incomplete = "Incomplete";
	public static String IndustryId = "IndustryId";
	public static String IndustryName = "IndustryName";
	public static String Infestation = "Infestation";
	public static final String InitialServiceMasterId = "InitialServiceMasterId";
	public static final String InitialServiceSysName = "InitialServiceSysName";
	public static String InsideSalesPerson = "InsideSalesPerson";
	public static String InsideSalesPersonName = "InsideSalesPersonName";
	public static String Inspectionresults = "Inspectionresults";
	public static String InstallationDate = "InstallationDate";
	public static String InstalledArea = "InstalledArea";
	public static String InstalledOn = "InstalledOn";
	public static String Interaction = "Interaction";
	public static String IntroContent = "IntroContent";
	public static String IntroSysName = "IntroSysName";
	public static String IsAddedAfterApproval = "IsAddedAfterApproval";
	public static String IsAddendum = "IsAddendum";
	public static String IsAgreementSigned = "IsAgreementSigned";
	public static String IsAgreementValidFor = "IsAgreementValidFor";
	public static String IsApprove = "IsApprove";
	public static String IsBatchReleased = "IsBatchReleased";
	public static String IsBidOnRequest = "IsBidOnRequest";
	public static String IsBillingAddressSame = "IsBillingAddressSame";
	public static String IsBuildingPermit = "IsBuildingPermit";
	public static String IsChanged = "IsChanged";
	public static String IsChargeTaxOnFullAmount = "IsChargeTaxOnFullAmount";
	public static String IsChecked = "IsChecked";
	public static String IsClientApprovalReq = "IsClientApprovalReq";
	public static String IsClientApproved = "IsClientApproved";
	public static String IsCommLeadUpdated = "IsCommLeadUpdated";
	public static String IsCommTaxUpdated = "IsCommTaxUpdated";
	public static String IsCommercialTaxable = "IsCommercialTaxable";
	public static String IsCompleted = "IsCompleted";
	public static String IsControllable = "IsControllable";
	public static String IsCouponApplied = "IsCouponApplied";
	public static String IsCreateWOforInCompleteIssue = "IsCreateWOforInCompleteIssue";
	public static String IsCreatedByMobile = "IsCreatedByMobile";
	public static String IsCustomerNotPresent = "IsCustomerNotPresent";
	public static String IsCustomerNumber = "IsCustomerNumber";
	public static String IsDefaultEmail = "IsDefaultEmail";
	public static String IsDelete = "IsDelete";
	public static String IsDeletedArea = "IsDeletedArea";
	public static String IsDeletedDevice = "IsDeletedDevice";
	public static String IsDiscountPercent = "IsDiscountPercent";
	public static String IsDoortodoor = "IsDoortodoor";
	public static String IsElectronicSignatureAvailable = "IsElectronicSignatureAvailable";
	public static String IsEmailSendForMobile = "IsEmailSendForMobile";
	public static String IsEmployeeBlockTime = "IsEmployeeBlockTime";
	public static String IsEmployeePresetSignature = "IsEmployeePresetSignature";
	public static String IsFail = "IsFail";
	public static String IsFavorite = "IsFavorite";
	public static final String IsHelper = "IsHelper";
	public static String IsHolidayHrs = "IsHolidayHrs";
	public static String IsIncludeDetailOnInvoice = "IsIncludeDetailOnInvoice";
	public static final String IsInitialService = "IsInitialService";
	public static final String IsInitialSetupCreated = "IsInitialSetupCreated";
	public static String IsInitialTaxApplicable = "IsInitialTaxApplicable";
	public static final String IsInvoiceMailSent = "IsInvoiceMailSent ";
	public static String IsLaborTaxable = "IsLaborTaxable";
	public static String IsMailSend = "IsMailSend";
	public static String IsMailSent = "IsMailSent";
	public static String IsMaintTaxApplicable = "IsMaintTaxApplicable";
	public static String IsNewGraph = "IsNewGraph";
	public static String IsPDFGenerated = "IsPDFGenerated";
	public static String IsPartTaxable = "IsPartTaxable";
	public static String IsPrimary = "IsPrimary";
	public static String IsPrimaryForAccountOrCompany = "IsPrimaryForAccountOrCompany";
	public static String IsProblemIdentifaction = "IsProblemIdentifaction";
	public static String IsProposalFromMobile = "IsProposalFromMobile";
	public static String IsRegularPestFlow = "IsRegularPestFlow";
	public static String IsRegularPestFlowOnBranch = "IsRegularPestFlowOnBranch";
	public static String IsRemoved = "IsRemoved";
	public static String IsRenewal = "IsRenewal";
	public static String IsReopen = "IsReopen";
	public static String IsReopenOpportunityData = "";
	public static String IsReopenOpportunityPosition = "";
	public static String IsResendAgreementProposalMail = "IsResendAgreementProposalMail";
	public static String IsResendInvoiceMail = "IsResendInvoiceMail";
	public static String IsResidentialTaxable = "IsResidentialTaxable";
	public static String IsSendDocWithOutSign = "IsSendDocWithOutSign";
	public static String IsSeparateReport = "IsSeparateReport";
	public static String IsServiceAddrTaxExempt = "IsServiceAddrTaxExempt";
	public static String IsServiceBased = "IsServiceBased";
	public static String IsServiceStatus = "IsServiceStatus";
	public static String IsStandard = "IsStandard";
	public static String IsStdPrice = "IsStdPrice";
	public static String IsSystem = "IsSystem";
	public static String IsTaxExempt = "IsTaxExempt";
	public static String IsTypeTask = "IsTypeTask";
	public static String IsUnitBasedService = "IsUnitBasedService";
	public static String IsVendorPayTax = "IsVendorPayTax";
	public static String IsWhetherShow = "IsWhetherShow";
	public static String IsYearUnknown = "IsYearUnknown";
	public static String IsZipEnabled = "IsZipEnabled";
	public static String IssueRepairPartId = "IssueRepairPartId";
	public static String ItemCustomName = "ItemCustomName";
	public static String ItemNo = "ItemNo";
	public static String ItemVendorMappingId = "ItemVendorMappingId";
	public static String Key = "Key";
	public static final String Label = "Label";
	public static String LaborCost = "LaborCost";
	public static String LaborCostType = "LaborCostType";
	public static String LaborWrntyPrice = "LaborWrntyPrice";
	public static String LastName = "LastName";
	public static String Lead = "Lead";
	public static String LeadAgreementChecklistSetupId = "LeadAgreementChecklistSetupId";
	public static String LeadAppliedDiscountId = "LeadAppliedDiscountId";
	public static String LeadBranch = "LeadBranch";
	public static String LeadCommInitialInfoId = "LeadCommInitialInfoId";
	public static String LeadCommMaintInfoId = "LeadCommMaintInfoId";
	public static String LeadCommercialDetailId = "LeadCommercialDetailId";
	public static String LeadCommercialDiscountId = "LeadCommercialDiscountId";
	public static String LeadCommercialScopeId = "LeadCommercialScopeId";
	public static String LeadCommercialTargetId = "LeadCommercialTargetId";
	public static String LeadCommercialTermsId = "LeadCommercialTermsId";
	public static String LeadContactId = "LeadContactId";
	public static String LeadDocumentId = "LeadDocumentId";
	public static String LeadExtDcs = "LeadExtDcs";
	public static String LeadGeneralTermsConditions = "LeadGeneralTermsConditions";
	public static String LeadInspectionFee = "LeadInspectionFee";
	public static String LeadNoteId = "LeadNoteId";
	public static String LeadNumber = "LeadNumber";
	public static String LeadServiceName = "LeadServiceName";
	public static String LeadSourceCatagoryName = "LeadSourceCatagoryName";
	public static String LeadStageId = "LeadStageId";
	public static String LeadStageName = "LeadStageName";
	public static String LeadStageStatusName = "LeadStageStatusName";
	public static String LeadStageSysName = "LeadStageSysName";
	public static String LeadStatusName = "LeadStatusName";
	public static String LeadStatusSysName = "LeadStatusSysName";
	public static String LeadType = "LeadType";
	public static String LeadTypeName = "LeadTypeName";
	public static String LeadValue = "LeadValue";
	public static String LeadXmlPath = "LeadXmlPath";
	public static String LeadersData = "LeadersData";
	public static String LetterTemplateType = "LetterTemplateType";
	public static String LicenceNo = "LicenceNo";
	public static String LinearSqFt = "LinearSqFt";
	public static String LinearSqFtMasterId = "LinearSqFtMasterId";
	public static String LinkedInLink = "LinkedInLink";
	public static String LogTypeStr = "LogTypeStr";
	public static String LogoImagePath = "LogoImagePath";
	public static String LotNo = "LotNo";
	/**
	 * MECHANICAL and Mechanical are distinct values; equals() never treats them as one.
	 */
	public static String MECHANICAL = "MECHANICAL";
	public static String Manufacturer = "Manufacturer";
	public static String MapCode = "MapCode";
	public static String Mechanical = "Mechanical";
	public static String MileageChargesAmt = "MileageChargesAmt";
	public static String MileageChargesName = "MileageChargesName";
	public static String MinPackageCost = "MinPackageCost";
	public static String MinPackageMaintCost = "MinPackageMaintCost";
	public static String MobileAddressAreaId = "MobileAddressAreaId";
	public static String MobileAddressId = "MobileAddressId";
	public static String MobileId = "MobileId";
	public static String MobileServiceAddressAreaId = "MobileServiceAddressAreaId";
	public static String MobileServiceAddressDocId = "MobileServiceAddressDocId";
	public static String MobileServiceAddressPestId = "MobileServiceAddressPestId";
	public static String MobileServiceCommentId = "MobileServiceCommentId";
	public static String MobileServiceProductId = "MobileServiceProductId";
	public static String MonthlyAmount = "MonthlyAmount";
	public static String Months = "Months";
	public static final String NEARBY_LEAD_STATUS = "NEARBY_LEAD_STATUS";
	public static final String NEARBY_OPPORTUNITY_STATUS = "NEARBY_OPPORTUNITY_STATUS";
	/**
	 * 315 is 0x013B, between REGULAR_PEST_FLOW_DOCUMENT (0x013A) and
	 * REGULAR_PEST_FLOW_CONDITION_DOCUMENT (0x013C).
	 */
	public static final int NO_REGULAR_PEST_FLOW_DOCUMENT = 315;
	public static String NameOfPrevPco = "NameOfPrevPco";
	public static final String New = "New";
	public static String NoOfAreas = "NoOfAreas";
	public static String NoOfConditions = "NoOfConditions";
	public static String NoOfDevices = "NoOfDevices";
	public static String NoOfStory = "NoOfStory";
	public static String NonBillabeDate = "NonBillabeDate";
	public static String NonStdLaborAmt = "NonStdLaborAmt";
	public static String NonStdPartAmt = "NonStdPartAmt";
	public static String NonStdRepairAmt = "NonStdRepairAmt";
	public static String NoofBathroom = "NoofBathroom";
	public static String NoofBedroom = "NoofBedroom";
	/**
	 * The value has a space: "Not Started".
	 */
	public static final String NotStarted = "Not Started";
	public static String Note = "Note";
	public static final String OTHERFINDINGS = "OTHERFINDINGS";
	public static String OccupiedVacant = "OccupiedVacant";
	public static String OnMyWaySentSMSTimeLatitude = "OnMyWaySentSMSTimeLatitude";
	public static String OnMyWaySentSMSTimeLongitude = "OnMyWaySentSMSTimeLongitude";
	public static final String OnRoute = "OnRoute";
	public static String OpportunityContactFullName = "OpportunityContactFullName";
	public static String OpportunityContactProfileImage = "OpportunityContactProfileImage";
	public static String OpportunityDescription = "OpportunityDescription";
	public static String OpportunityStage = "OpportunityStage";
	public static String OpportunityStatus = "OpportunityStatus";
	public static String OpportunityValue = "OpportunityValue";
	public static String OrderedByAddress = "OrderedByAddress";
	public static String OtherDocName = "OtherDocName";
	public static String OtherDocSysName = "OtherDocSysName";
	public static String OtherDocumentId = "OtherDocumentId";
	public static String OtherDocumentPath = "OtherDocumentPath";
	public static String OtherTripChargesAmt = "OtherTripChargesAmt";
	public static String OthersCpcTagLocated = "OthersCpcTagLocated";
	public static String OthersExteriorMaterial = "OthersExteriorMaterial";
	public static String OthersNumberofStories = "OthersNumberofStories";
	public static String OthersOtherPcoTag = "OthersOtherPcoTag";
	public static String OthersRoofMaterials = "OthersRoofMaterials";
	public static String OthersStructureDescription = "OthersStructureDescription";
	public static String OthersSubAreaAccess = "OthersSubAreaAccess";
	public static String Overdue = "Overdue";
	public static String POCFirstName = "POCFirstName";
	public static String POCLastName = "POCLastName";
	public static String POCMiddleName = "POCMiddleName";
	public static String PODescription = "PODescription";
	public static String PROBLEM_IDENTIFICATION_ID = "PROBLEM_IDENTIFICATION_ID";
	public static String PROBLEM_IDENTIFICATION_MOBILE_ID = "PROBLEM_IDENTIFICATION_MOBILE_ID";
	public static String PSPCharges = "PSPCharges";
	public static String PSPDiscount = "PSPDiscount";
	public static String PSPMasterDc = "PSPMasterDc";
	public static String PSPMasterId = "PSPMasterId";
	public static String PSPTitle = "PSPTitle";
	public static String PackageCost = "PackageCost";
	public static String PackageDetailId = "PackageDetailId";
	public static String PackageMaintCost = "PackageMaintCost";
	public static String PackageName = "PackageName";
	public static final String ParameterSysName = "ParameterSysName";
	public static String ParentActivity = "ParentActivity";
	public static String ParentActivityId = "ParentActivityId";
	public static String ParentAreaName = "ParentAreaName";
	public static String ParentId = "ParentId";
	public static String ParentSysName = "ParentSysName";
	public static String Part = "Part";
	public static String PartCategorySysName = "PartCategorySysName";
	public static String PartCostAdjustment = "PartCostAdjustment";
	public static String PartDesc = "PartDesc";
	public static String PartName = "PartName";
	public static String PartNumber = "PartNumber";
	public static String PartPriceType = "PartPriceType";
	public static String PartType = "PartType";
	public static String Participants = "Participants";
	public static String PdfPath = "PdfPath";
	public static String PestStatus = "PestStatus";
	public static String PocCell = "PocCell";
	public static String PocEmail = "PocEmail";
	public static String PocLastName = "PocLastName";
	public static String PocMiddleName = "PocMiddleName";
	public static String PriceChangeReasonId = "PriceChangeReasonId";
	public static String PriceNotToExceed = "PriceNotToExceed";
	public static String PrimaryPhoneExt = "PrimaryPhoneExt";
	public static String PrimaryRoute = "PrimaryRoute";
	public static String PrimaryServiceId = "PrimaryServiceId";
	public static String PrimaryServiceSysName = "PrimaryServiceSysName";
	public static String PrimaryTechnicain = "PrimaryTechnicain";
	public static String PrimayPhone = "PrimayPhone";
	public static String PriorityStr = "PriorityStr";
	public static String PrioritySysName = "PrioritySysName";
	public static String ProblemDescription = "ProblemDescription";
	public static String ProblemIdentificationId = "ProblemIdentificationId";
	public static String ProblemIdentificationPricingId = "ProblemIdentificationPricingId";
	public static String Product = "Product";
	public static String ProductAmount = "ProductAmount";
	public static String ProductCategoryMasterId = "ProductCategoryMasterId";
	public static String ProductMasterId = "ProductMasterId";
	public static String ProductionValue = "ProductionValue";
	public static String PromotionalCode = "PromotionalCode";
	public static String PropertyOwner = "PropertyOwner";
	public static String PropertyOwnerAddress = "PropertyOwnerAddress";
	public static String ProposalFollowUpDays = "ProposalFollowUpDays";
	public static final String ProposalFollowupDate = "ProposalFollowupDate";
	public static final String ProposalId = "ProposalId";
	public static final String ProposalNotes = "ProposalNotes";
	public static final String ProposalServiceId = "ProposalServiceId";
	public static final String ProposalServiceName = "ProposalServiceName";
	public static final String ProposalServiceSysName = "ProposalServiceSysName";
	public static String ProposedAmount = "ProposedAmount";
	public static String QBPayrollItem = "QBPayrollItem";
	public static String QBPayrollItemName = "QBPayrollItemName";
	public static String REFRESH_LEAD_ACTIVITY = "REFRESH_LEAD_ACTIVITY";
	public static String REFRESH_OPPORTUNITY_ACTIVITY = "REFRESH_OPPORTUNITY_ACTIVITY";
	public static String RangeofTimeId = "RangeofTimeId";
	public static String Reason = "Reason";
	public static String RecieptPath = "RecieptPath";
	public static String Recommendation = "Recommendation";
	public static String RecommendationCode = "RecommendationCode";
	public static String RecommendationCodeId = "RecommendationCodeId";
	public static String RecommendationFillIn = "RecommendationFillIn";
	public static String RelatedLeads = "RelatedLeads";
	public static String RelatedOpportunityNo = "RelatedOpportunityNo";
	public static String ReminderDate = "ReminderDate";
	public static String RepairAftHrsCost = "RepairAftHrsCost";
	public static String RepairAmt = "RepairAmt";
	public static String RepairLaborTitle = "RepairLaborTitle";
	public static String RepairMasterId = "RepairMasterId";
	public static String RepairName = "RepairName";
	public static String RepairNo = "RepairNo";
	public static String RepairPartMasterId = "RepairPartMasterId";
	public static String RepairStdCost = "RepairStdCost";
	public static String RepairWrntyAftHrsCost = "RepairWrntyAftHrsCost";
	public static String RepairWrntyHrsCost = "RepairWrntyHrsCost";
	public static String RepirImagePath = "RepirImagePath";
	public static String ReportSysName = "ReportSysName";
	public static String ReportTypeName = "ReportTypeName";
	public static String ReportTypeSysName = "ReportTypeSysName";
	public static String ResFRFullTax = "ResFRFullTax";
	public static String ResFRLaborTax = "ResFRLaborTax";
	public static String ResFRMaterialTax = "ResFRMaterialTax";
	public static String ResFRPartPriceType = "ResFRPartPriceType";
	public static String ResTMFullTax = "ResTMFullTax";
	public static String ResTMLaborTax = "ResTMLaborTax";
	public static String ResTMMaterialTax = "ResTMMaterialTax";
	public static String ResTMPartPriceType = "ResTMPartPriceType";
	public static final String Reset = "Reset";
	public static String ResetDescription = "ResetDescription";
	public static String ResetId = "ResetId";
	public static String ResponsibilityName = "ResponsibilityName";
	public static String RouteName = "RouteName";
	public static String RouteNo = "RouteNo";
	public static String SAConditionCommentId = "SAConditionCommentId";
	public static String SAConditionDocumentId = "SAConditionDocumentId";
	public static String SAConduciveConditionId = "SAConduciveConditionId";
	public static String SAConduciveConditionName = "SAConduciveConditionName";
	public static final String SUBTERRANEANTERMITES = "SUBTERRANEANTERMITES";
	public static String SalesAutoReportEmail = "SalesAutoReportEmail";
	public static String SalesAutoReportType = "SalesAutoReportType";
	public static String ScheduleServiceAddressId = "ScheduleServiceAddressId";
	public static String ScheduleServiceAddressMobileId = "ScheduleServiceAddressMobileId";
	public static String ScheduleStartDate = "ScheduleStartDate";
	public static String ScheduleTime = "ScheduleTime";
	public static String ScheduleTimeType = "ScheduleTimeType";
	public static String SchoolDistrict = "SchoolDistrict";
	public static String ScopeDescription = "ScopeDescription";
	public static String ScopeId = "ScopeId";
	public static String SecondaryPhoneExt = "SecondaryPhoneExt";
	public static String SelectedTabStatus = "SelectedTabStatus";
	public static String SendDate = "SendDate";
	public static String Sequence = "Sequence";
	public static String SequenceNo = "SequenceNo";
	public static String Service = "Service";
	public static String ServiceAddrTaxExemptionNo = "ServiceAddrTaxExemptionNo";
	public static String ServiceAddress1 = "ServiceAddress1";
	public static String ServiceAddress2 = "ServiceAddress2";
	public static String ServiceAddressAreaId = "ServiceAddressAreaId";
	public static String ServiceAddressCityId = "ServiceAddressCityId";
	public static String ServiceAddressCountryId = "ServiceAddressCountryId";
	public static String ServiceAddressDocId = "ServiceAddressDocId";
	public static String ServiceAddressDocName = "ServiceAddressDocName";
	public static String ServiceAddressDocPath = "ServiceAddressDocPath";
	public static String ServiceAddressId = "ServiceAddressId";
	public static String ServiceAddressImagePath = "ServiceAddressImagePath";
	public static String ServiceAddressLatitude = "ServiceAddressLatitude";
	public static String ServiceAddressLongitude = "ServiceAddressLongitude";
	public static String ServiceAddressName = "ServiceAddressName";
	public static String ServiceAddressPestId = "ServiceAddressPestId";
	public static String ServiceAddressPropertyTypeSysName = "ServiceAddressPropertyTypeSysName";
	public static String ServiceAddressStateId = "ServiceAddressStateId";
	public static String ServiceAddressStr = "ServiceAddressStr";
	public static String ServiceAddressSubType = "ServiceAddressSubType";
	public static String ServiceAddressZip = "ServiceAddressZip";
	public static String ServiceAreaDescription = "ServiceAreaDescription";
	public static String ServiceAreaId = "ServiceAreaId";
	public static String ServiceAttributes = "ServiceAttributes";
	public static String ServiceBundleId = "ServiceBundleId";
	public static String ServiceCategoryId = "ServiceCategoryId";
	public static String ServiceCellNo = "ServiceCellNo";
	public static String ServiceCity = "ServiceCity";
	public static String ServiceCommentDetail = "ServiceCommentDetail";
	public static String ServiceCountry = "ServiceCountry";
	public static String ServiceCounty = "ServiceCounty";
	public static String ServiceDeviceId = "ServiceDeviceId";
	public static String ServiceFirstName = "ServiceFirstName";
	public static String ServiceGateCode = "ServiceGateCode";
	public static String ServiceId = "ServiceId";
	public static String ServiceInstruction = "ServiceInstruction";
	public static String ServiceJobDescription = "ServiceJobDescription";
	public static String ServiceJobDescriptionId = "ServiceJobDescriptionId";
	public static String ServiceJson = "ServiceJson";
	public static String ServiceLastName = "ServiceLastName";
	public static String ServiceLocationId = "ServiceLocationId";
	public static String ServiceMapCode = "ServiceMapCode";
	public static String ServiceMaster = "ServiceMaster";
	public static String ServiceMasterDc = "ServiceMasterDc";
	public static String ServiceMasterId = "ServiceMasterId";
	public static String ServiceMasterRenewalPrices = "ServiceMasterRenewalPrices";
	public static String ServiceName = "ServiceName";
	public static String ServiceNoteFavoriteDetailId = "ServiceNoteFavoriteDetailId";
	public static String ServiceNotes = "ServiceNotes";
	public static String ServicePOCId = "ServicePOCId";
	public static String ServicePackageDc = "ServicePackageDc";
	public static String ServicePackageName = "ServicePackageName";
	public static String ServiceParametersDcs = "ServiceParametersDcs";
	public static String ServicePocId = "ServicePocId";
	public static final String ServicePricingDetailDc = "ServicePricingDetailDc";
	public static final String ServicePricingDetailDcs = "ServicePricingDetailDcs";
	public static final String ServicePricingDetailId = "ServicePricingDetailId";
	public static final String ServicePricingParameterDcs = "ServicePricingParameterDcs";
	public static final String ServicePricingSetupDc = "ServicePricingSetupDc";
	public static String ServicePrimaryEmail = "ServicePrimaryEmail";
	public static String ServicePrimaryPhone = "ServicePrimaryPhone";
	public static String ServiceProductId = "ServiceProductId";
	public static String ServiceProductName = "ServiceProductName";
	public static String ServiceReportFormat = "ServiceReportFormat";
	public static String ServiceSchoolDistrict = "ServiceSchoolDistrict";
	public static String ServiceSecondaryEmail = "ServiceSecondaryEmail";
	public static String ServiceSecondaryPhone = "ServiceSecondaryPhone";
	public static String ServiceSetupId = "ServiceSetupId";
	public static String ServiceStartEndTime = "ServiceStartEndTime";
	public static String ServiceStartStartTime = "ServiceStartStartTime";
	public static String ServiceState = "ServiceState";
	public static String ServiceTargets = "ServiceTargets";
	public static String ServiceTypeId = "ServiceTypeId";
	public static String ServiceZipcode = "ServiceZipcode";
	public static String Services = "Services";
	public static String ServicesAddress1 = "ServicesAddress1";
	public static String SignatureLinkforAgree = "SignatureLinkforAgree";
	public static String SignedAgreement = "SignedAgreement";
	public static String SoldServiceNonStandard = "SoldServiceNonStandard";
	public static String SoldServiceNonStandardId = "SoldServiceNonStandardId";
	public static String SoldServiceStandard = "SoldServiceStandard";
	public static String SoldServiceStandardDcs = "SoldServiceStandardDcs";
	public static String SoldServiceStandardId = "SoldServiceStandardId";
	public static String SortModifiedDate = "SortModifiedDate";
	public static String SortScheduleDate = "SortScheduleDate";
	public static String SourceCatagory = "SourceCatagory";
	public static String SourceCategoryId = "SourceCategoryId";
	public static String StageId = "StageId";
	public static String StartDate = "StartDate";
	public static String StartInterval = "StartInterval";
	public static String StartLocation = "StartLocation";
	public static String Start_Day = "Start Day";
	public static String StateMasterDc = "StateMasterDc";
	public static String StateName = "StateName";
	public static String StateSysName = "StateSysName";
	public static String StatusId = "StatusId";
	public static String StatusName = "StatusName";
	public static String StdPrice = "StdPrice";
	public static String StdQBPayrollItemName = "StdQBPayrollItemName";
	public static String StepOrder = "StepOrder";
	public static String StrCorrectiveActionIds = "StrCorrectiveActionIds";
	public static String StructureDescription = "StructureDescription";
	public static String SubFee = "SubFee";
	public static String SubFeeMultiplier = "SubFeeMultiplier";
	public static String SubWOActualHourNo = "SubWOActualHourNo";
	public static String SubWOCompleteTimeId = "SubWOCompleteTimeId";
	public static String SubWOInspectionId = "SubWOInspectionId";
	public static String SubWOStatus = "SubWOStatus";
	public static String SubWOType = "SubWOType";
	public static String SubWorkOrderActualHourId = "SubWorkOrderActualHourId";
	public static String SubWorkOrderId = "SubWorkOrderId";
	public static String SubWorkOrderNo = "SubWorkOrderNo";
	public static String SubWorkOrderNoteId = "SubWorkOrderNoteId";
	public static String SubWorkOrderTechnicianId = "SubWorkOrderTechnicianId";
	public static String Subdomain = "Subdomain";
	public static String SubmittedBy = "SubmittedBy";
	public static String SubmittedById = "SubmittedById";
	public static String SubmittedDate = "SubmittedDate";
	public static String SubsectionCode = "SubsectionCode";
	public static String SupervisorStatus = "SupervisorStatus";
	public static String SurveyID = "SurveyID";
	public static String SurveyStatus = "SurveyStatus";
	public static String SwitchBranch = "SwitchBranch";
	/**
	 * The value is "goforsurvey", not the field name.
	 */
	public static String TAKE_SURVEY = "goforsurvey";
	public static String TARGET_IMAGE_TYPE = "Target";
	public static String TIPMasterId = "TIPMasterId";
	public static String TIPMasterName = "TIPMasterName";
	public static String TO_DATE = "TO_DATE";
	public static String Tag = "Tag";
	public static String Tags = "Tags";
	public static String Take_Break = "Take Break";
	public static String TargetAbbreviation = "TargetAbbreviation";
	public static String TargetDescription = "TargetDescription";
	public static String TargetGroupName = "TargetGroupName";
	public static String TargetId = "TargetId";
	public static String TargetName = "TargetName";
	public static String TargetSysName = "TargetSysName";
	/**
	 * Same value as TARGET_IMAGE_TYPE and MODULE_TYPE_TARGET_SALES ("Target"). A check by value
	 * cannot tell which of the three a string came from.
	 */
	public static String Target_Image_Type = "Target";
	public static String Targets = "Targets";
	public static String TaskDescription = "TaskDescription";
	public static String TaskNotification = "TaskNotification";
	public static String TaskResponse = "TaskResponse";
	public static final String TaskTemplateId = "TaskTemplateId";
	public static String Task_AssignedByStr = "Task_AssignedByStr";
	public static String Task_AssignedTo = "Task_AssignedTo";
	public static String Task_AssignedToStr = "Task_AssignedToStr";
	public static String Task_ClientCreatedDate = "Task_ClientCreatedDate";
	public static String Task_ClientModifiedDate = "Task_ClientModifiedDate";
	public static String Task_CreatedBy = "Task_CreatedBy";
	public static String Task_CreatedDate = "Task_CreatedDate";
	public static String Task_CrmCompanyName = "Task_CrmCompanyName";
	public static String Task_CrmContactName = "Task_CrmContactName";
	public static String Task_DueDate = "Task_DueDate";
	public static String Task_EndDate = "Task_EndDate";
	public static String Task_FollowUpFromTaskId = "Task_FollowUpFromTaskId";
	public static String Task_LeadTaskId = "Task_LeadTaskId";
	public static String Task_ModifiedBy = "Task_ModifiedBy";
	public static String Task_ModifiedDate = "Task_ModifiedDate";
	public static String Task_Priority = "Task_Priority";
	public static String Task_PriorityStr = "Task_PriorityStr";
	public static String Task_ReminderDate = "Task_ReminderDate";
	public static String Task_Status = "Task_Status";
	public static String Task_TaskName = "Task_TaskName";
	public static String Task_TaskTypeId = "Task_TaskTypeId";
	public static String Tax = "Tax";
	public static String TaxAmount = "TaxAmount";
	public static String TaxId = "TaxId";
	public static String TaxMaintAmount = "TaxMaintAmount";
	public static String TaxableAmount = "TaxableAmount";
	public static String TaxableMaintAmount = "TaxableMaintAmount";
	public static final String TeamId = "TeamId";
	public static String TechnicianComment = "TechnicianComment";
	public static String TemplateContent = "TemplateContent";
	public static String TemplateFooter = "TemplateFooter";
	public static String TemplateHeader = "TemplateHeader";
	public static String TemplateKey = "TemplateKey";
	public static String TemplateName = "TemplateName";
	public static String TemplateSubject = "TemplateSubject";
	public static String TermsConditions = "TermsConditions";
	public static String TermsId = "TermsId";
	public static String TermsOfServiceSysName = "TermsOfServiceSysName";
	public static String TermsTitle = "TermsTitle";
	public static String TermsType = "TermsType";
	public static String TermsnConditions = "TermsnConditions";
	public static final String Texas = "Texas";
	public static String ThirdPartyAccountNo = "ThirdPartyAccountNo";
	public static String TimeInStr = "TimeInStr";
	public static String TimeOutStr = "TimeOutStr";
	public static String TimeRangeId = "TimeRangeId";
	public static String TimeSlot = "TimeSlot";
	public static String TipDiscount = "TipDiscount";
	public static String ToDate = "ToDate";
	public static String ToDateStr = "ToDateStr";
	public static String ToTime = "ToTime";
	public static String Total = "Total";
	public static String TotalApprovedAmt = "TotalApprovedAmt";
	public static String TotalMileage = "TotalMileage";
	public static String TotalallowCrew = "TotalallowCrew";
	public static String TripChargeMasterId = "TripChargeMasterId";
	public static final String TripChargesQty = "TripChargesQty";
	public static String TurfAreaStoryId = "TurfAreaStoryId";
	public static String TwitterLink = "TwitterLink";
	public static String UndilutedQty = "UndilutedQty";
	public static String UnitId = "UnitId";
	public static String UnitName = "UnitName";
	public static String Urgency = "Urgency";
	public static String UrgencyId = "UrgencyId";
	public static String Usage = "Usage";
	public static String UserName = "UserName";
	public static String ValidFor = "ValidFor";
	public static String VendorItemNumber = "VendorItemNumber";
	public static String VendorLocationId = "VendorLocationId";
	public static String VendorPartNo = "VendorPartNo";
	public static String VendorPartNumber = "VendorPartNumber";
	public static String VendorPayTax = "VendorPayTax";
	public static final String VersionDate = "VersionDate";
	public static final String VersionNumber = "VersionNumber";
	public static String VisibilityId = "VisibilityId";
	public static String VisibilitySysName = "VisibilitySysName";
	public static String VisitStatusId = "VisitStatusId";
	public static String VisitStatusName = "VisitStatusName";
	public static String VisitStatusSysName = "VisitStatusSysName";
	/**
	 * Each report type comes as a pair. WDO_REPORT_TYPE_N has no space, and WDO_REPORT_TYPE_N_NAME
	 * holds the same words with a space, so the two never compare equal.
	 */
	public static String WDO_REPORT_TYPE_1 = "CompleteReport";
	public static String WDO_REPORT_TYPE_1_NAME = "Complete Report";
	public static String WDO_REPORT_TYPE_2 = "LimitedReport";
	public static String WDO_REPORT_TYPE_2_NAME = "Limited Report";
	public static String WDO_REPORT_TYPE_3 = "SupplementalReport";
	public static String WDO_REPORT_TYPE_3_NAME = "Supplemental Report";
	public static String WDO_REPORT_TYPE_4 = "ReinspectionReport";
	public static String WDO_REPORT_TYPE_4_NAME = "Reinspection Report";
	public static String WOEquipmentHistoryDcs = "WOEquipmentHistoryDcs";
	public static String WOEquipmentId = "WOEquipmentId";
	public static String WOEquipmentInspectionFormHtmlStr = "WOEquipmentInspectionFormHtmlStr";
	public static String WOOtherDocId = "WOOtherDocId";
	public static String WOOtherDocPath = "WOOtherDocPath";
	public static String WOOtherDocTitle = "WOOtherDocTitle";
	public static String WOServiceAreaId = "WOServiceAreaId";
	public static String WOServiceDeviceId = "WOServiceDeviceId";
	public static String WarrantyDate = "WarrantyDate";
	public static String WarrantyExpireDate = "WarrantyExpireDate";
	public static String WdoGeneralNoteId = "WdoGeneralNoteId";
	public static String WebLead = "WebLead";
	public static String WebLeadNo = "WebLeadNo";
	public static String WebLeadNumber = "WebLeadNumber";
	public static String Website = "Website";
	public static String WindDirection = "WindDirection";
	public static String WoImageId = "WoImageId";
	public static String WoImageType = "WoImageType";
	public static String WoInvoiceMailId = "WoInvoiceMailId";
	public static String WoOtherDocDescription = "WoOtherDocDescription";
	public static String WoOtherDocumentId = "WoOtherDocumentId";
	public static String WoOtherProductId = "WoOtherProductId";
	public static String WoPaymentId = "WoPaymentId";
	public static String WoProductId = "WoProductId";
	public static String WoTexasTermiteImageId = "WoTexasTermiteImageId";
	public static String WoWdoDisclaimerId = "WoWdoDisclaimerId";
	public static String WoWdoInspectionId = "WoWdoInspectionId";
	public static String WoWdoPricingMultiplierId = "WoWdoPricingMultiplierId";
	public static String WorkOrderAppliedDiscountId = "WorkOrderAppliedDiscountId";
	public static String WorkOrderDc = "WorkOrderDc";
	public static String WorkOrderGenerated = "WorkOrderGenerated";
	public static String WorkOrderId = "WorkOrderId";
	public static String WorkOrderNo = "WorkOrderNo";
	public static String WorkingTime = "WorkingTime";
	public static String WorkingTimeInSeconds = "WorkingTimeInSeconds";
	public static String WorkingType = "WorkingType";
	public static String WrntyAftHrsStdPrice = "WrntyAftHrsStdPrice";
	public static String WrntyStdPrice = "WrntyStdPrice";
	public static String Year = "Year";
	public static String YearOfStructure = "YearOfStructure";
	public static String Zip = "Zip";
	public static String Zipcode = "Zipcode";
	public static String accNo = "accNo";
	public static String accountinfo_url = "accountinfo_url";
	public static String acomment = "acomment";
	/**
	 * Differs from companykey and CompanyKey only by case; the three are not interchangeable.
	 */
	public static String companyKey = "companyKey";
	public static String companyMaster = "companyMaster";
	public static String confidentpercent = "confidentpercent";
	public static String description = "description";
	public static String email_id = "email_id";
	public static final String expandbeforeedit = "expandbeforeedit";
	public static String file_name = "file_name";
	public static String fname = "fname";
	public static String frequencySysName = "frequencySysName";
	public static String handler = "handler";
	public static String imagelink = "imagelink";
	/**
	 * Lower-case initial letter; not the same key as InitialPrice.
	 */
	public static String initialPrice = "initialPrice";
	public static String isInspectingFirstTime = "isInspectingFirstTime";
	public static String isUpdatedFromMobile = "isUpdatedFromMobile";
	public static String leadCommInitialInfoId = "leadCommInitialInfoId";
	public static String leadCommMaintInfoId = "leadCommMaintInfoId";
	public static String leadId = "leadId";
	public static String leadNo = "leadNo";
	public static String leadinfo_url = "leadinfo_url";
	public static String linearSqFt = "linearSqFt";
	public static String lname = "lname";
	/**
	 * lost, open, proposed and won hold capitalised values ("Lost", "Open", "Proposed", "Won"). A
	 * case-sensitive comparison needs that exact form.
	 */
	public static String lost = "Lost";
	public static String lotSizeSqFt = "lotSizeSqFt";
	public static String maintenancePrice = "maintenancePrice";
	/**
	 * newSynced, notSynced and yesSynced are final and each equals its own field name.
	 * syncedToServer is a separate, non-final key.
	 */
	public static final String newSynced = "newSynced";
	public static final String notSynced = "notSynced";
	public static String open = "Open";
	public static String password = "password";
	/**
	 * Holds "CompletePending", the same value as CompletePending, not the spaced value of
	 * Complete_Pending.
	 */
	public static String pending = "CompletePending";
	public static String phno = "phno";
	public static String proposed = "Proposed";
	public static String requestCode = "requestCode";
	public static String shrubArea = "shrubArea";
	public static String status = "status";
	public static String strAssociatedWith = "strAssociatedWith";
	public static String strInstalledOn = "strInstalledOn";
	public static String strNextServiceDate = "strNextServiceDate";
	public static String strPreferredMonth = "strPreferredMonth";
	public static String strServiceDate = "strServiceDate";
	public static String strWOEquipmentHistoryId = "strWOEquipmentHistoryId";
	public static String strWarrantyDate = "strWarrantyDate";
	public static String syncedToServer = "syncedToServer";
	public static String turfArea = "turfArea";
	public static String userName = "userName";
	public static String webLeadId = "webLeadId";
	public static String won = "Won";
	public static String yearBuilt = "yearBuilt";
	public static final String yesSynced = "yesSynced";
}
