/*
 * Declares String key names as static fields, and every value except one spells its own field
 * name. Unlike the fields in NPMA_ParameterUtill, these are not final. They are therefore read at
 * runtime rather than copied into calling classes at compile time, and an assignment to any one of
 * them changes that key for all code that reads it afterwards. The class has no methods and serves
 * only as a shared table of names.
 */
package com.info.dreampestservices.utills;

/**
 * A lookup must use exactly the case and spelling shown here, because two fields can differ by one
 * letter's case, as ZipCode and Zipcode do.
 */
public class ParamUtil {
    /**
     * AssignedToId, AssignedToName and AssignedType share a prefix with AssignedToStr further
     * down, but each of the four is a separate key.
     */
    public static String FlowType = "FlowType";
    public static String AssignedToId = "AssignedToId";
    public static String AssignedToName = "AssignedToName";
    public static String AssignedType = "AssignedType";
    /**
     * Address1 and Address2 have no prefix. They are distinct from the ServiceAddress1/2 and
     * BillingAddress1/2 keys below.
     */
    public static String Address1 = "Address1";
    public static String Address2 = "Address2";
    public static String CategoryId = "CategoryId";
    public static String CityName = "CityName";
    public static String CompanyId = "CompanyId";
    /**
     * CompanyKey, CreatedBy, CreatedDate, ModifiedBy and ModifiedDate hold the same strings as the
     * fields with those names in NPMA_ParameterUtill, so both classes give equal keys. Only the
     * NPMA_ParameterUtill copies are constants.
     */
    public static String CompanyKey = "CompanyKey";
    public static String CompanyName = "CompanyName";
    public static String CountryId = "CountryId";
    public static String CountyName = "CountyName";
    public static String CreatedBy = "CreatedBy";
    public static String CreatedDate = "CreatedDate";
    public static String CrmCompanyId = "CrmCompanyId";
    public static String CrmContactId = "CrmContactId";
    public static String CustomerId = "CustomerId";
    public static String CustomerImage = "CustomerImage";
    public static String CustomerRating = "CustomerRating";
    public static String Description = "Description";
    public static String EmployeeId = "EmployeeId";
    /**
     * FirstName, LastName and MiddleName are repeated with a Poc prefix below. The prefixed and
     * unprefixed keys never equal each other.
     */
    public static String FirstName = "FirstName";
    public static String LastName = "LastName";
    public static String MiddleName = "MiddleName";
    public static String ModifiedBy = "ModifiedBy";
    public static String ModifiedDate = "ModifiedDate";
    public static String Name = "Name";
    public static String LeadNumber = "LeadNumber";
    public static String PrimaryEmail = "PrimaryEmail";
    public static String PrimaryPhone = "PrimaryPhone";
    public static String PrimaryPhoneExt = "PrimaryPhoneExt";
    public static String SecondaryEmail = "SecondaryEmail";
    public static String SecondaryPhone = "SecondaryPhone";
    public static String SecondaryPhoneExt = "SecondaryPhoneExt";
    public static String PocFirstName = "PocFirstName";
    public static String PocLastName = "PocLastName";
    public static String PocMiddleName = "PocMiddleName";
    public static String PocId = "PocId";
    public static String CellPhone1 = "CellPhone1";
    public static String SchoolDistrict = "SchoolDistrict";
    /**
     * The Service-prefixed and Billing-prefixed keys form two matching sets of fourteen: Address1,
     * Address2, CityId, CityName, CountryId, CountryName, Latitude, Longitude, StateId, StateName,
     * Zipcode, CombinedAddress, FullAddress and LocationDc. The two FullAddress keys sit apart
     * from the rest of their sets.
     */
    public static String ServiceAddress1 = "ServiceAddress1";
    public static String ServiceAddress2 = "ServiceAddress2";
    public static String ServiceFullAddress = "ServiceFullAddress";
    public static String BillingFullAddress = "BillingFullAddress";
    public static String ServiceCityId = "ServiceCityId";
    public static String ServiceCityName = "ServiceCityName";
    public static String ServiceCountryId = "ServiceCountryId";
    public static String ServiceCountryName = "ServiceCountryName";
    /**
     * ServiceLatitude and ServiceLongitude are different keys from the unprefixed Latitude and
     * Longitude declared further down.
     */
    public static String ServiceLatitude = "ServiceLatitude";
    public static String ServiceLongitude = "ServiceLongitude";
    public static String ServiceStateId = "ServiceStateId";
    public static String ServiceStateName = "ServiceStateName";
    /**
     * ServiceZipcode and BillingZipcode use a lower-case "c", as Zipcode does, whereas ZipCode
     * uses an upper-case "C".
     */
    public static String ServiceZipcode = "ServiceZipcode";
    public static String ServiceCombinedAddress = "ServiceCombinedAddress";
    public static String ServiceLocationDc = "ServiceLocationDc";
    public static String BillingCombinedAddress = "BillingCombinedAddress";
    public static String BillingAddress1 = "BillingAddress1";
    public static String BillingAddress2 = "BillingAddress2";
    public static String BillingCityId = "BillingCityId";
    public static String BillingCityName = "BillingCityName";
    public static String BillingCountryId = "BillingCountryId";
    public static String BillingCountryName = "BillingCountryName";
    public static String BillingLatitude = "BillingLatitude";
    public static String BillingLongitude = "BillingLongitude";
    public static String BillingStateId = "BillingStateId";
    public static String BillingStateName = "BillingStateName";
    public static String BillingZipcode = "BillingZipcode";
    public static String BillingLocationDc = "BillingLocationDc";
    public static String StateId = "StateId";
    /**
     * IsActive has the same string as NPMA_ParameterUtill.IsActive.
     */
    public static String IsActive = "IsActive";
    /**
     * CustomerPocExtDc and CustomerExtDc are separate keys. Neither one shares its suffix with
     * LeadDc or SubmittedByDetailExtDc.
     */
    public static String CustomerPocExtDc = "CustomerPocExtDc";
    public static String CustomerExtDc = "CustomerExtDc";
    public static String EstimatedTimeReq = "EstimatedTimeReq";
    public static String PreferredDays = "PreferredDays";
    public static String PreferredEndTime = "PreferredEndTime";
    public static String PreferredStartTime = "PreferredStartTime";
    public static String PreferredStartDate = "PreferredStartDate";
    public static String ServiceCategoryId = "ServiceCategoryId";
    public static String ServiceDescription = "ServiceDescription";
    public static String ServiceDirection = "ServiceDirection";
    public static String ServiceGroupId = "ServiceGroupId";
    /**
     * ServiceId, ServiceName and ServiceSysName hold the same strings as the NPMA_ParameterUtill
     * fields with those names.
     */
    public static String ServiceId = "ServiceId";
    public static String ServiceName = "ServiceName";
    /**
     * ServiceTermsConditions and TermCondition are two distinct keys even though their names are
     * close.
     */
    public static String ServiceTermsConditions = "ServiceTermsConditions";
    public static String ServiceTypeId = "ServiceTypeId";
    public static String SpecialInstructions = "SpecialInstructions";
    public static String TechNote = "TechNote";
    public static String TermCondition = "TermCondition";
    public static String PreferredTechnician = "PreferredTechnician";
    public static String LeadTypeId = "LeadTypeId";
    public static String Tags = "Tags";
    public static String Amount = "Amount";
    public static String Discount = "Discount";
    public static String FinalPrice = "FinalPrice";
    public static String ScheduleDate = "ScheduleDate";
    public static String SubmittedDate = "SubmittedDate";
    public static String ScheduleTime = "ScheduleTime";
    public static String LeadName = "LeadName";
    public static String LeadContact = "LeadContact";
    public static String LeadId = "LeadId";
    public static String FrequencyType = "FrequencyType";
    public static String FrequencySysName = "FrequencySysName";
    public static String SysName = "SysName";
    public static String ServiceSysName = "ServiceSysName";
    public static String LeadValue = "LeadValue";
    public static String CustomerTypeId = "CustomerTypeId";
    /**
     * ZipCode and Zipcode differ only in the case of the letter C. Java string comparison is
     * case-sensitive, so they are two different keys and neither one matches the other.
     */
    public static String ZipCode = "ZipCode";
    public static String Zipcode = "Zipcode";
    public static String AssignedToStr = "AssignedToStr";
    public static String AccountNo = "AccountNo";
    /**
     * IsSold and the fields that follow it up to SubmittedByDetailExtDc are formatted without a
     * space before the "=", but this has no effect on their values.
     */
    public static String IsSold= "IsSold";
    public static String Status= "Status";
    public static String StatusDate = "StatusDate";
    public static String StatusName = "StatusName";
    public static String FinalAmount= "FinalAmount";
    public static String FrequencyId= "FrequencyId";
    public static String FrequencyName= "FrequencyName";
    public static String ServiceFrequency= "ServiceFrequency";
    public static String SoldServiceStandardId= "SoldServiceStandardId";
    public static String SoldServiceNonStandardId= "SoldServiceNonStandardId";
    public static String Agreement= "Agreement";
    public static String Proposal= "Proposal";
    public static String InsideSalesPerson= "InsideSalesPerson";
    public static String FieldSalesPerson= "FieldSalesPerson";
    /**
     * This is the only field whose value differs from its name: LeadMediaDcs holds
     * "LeadMediaExtDcs". Code must read this field rather than writing the field name as a
     * literal.
     */
    public static String LeadMediaDcs= "LeadMediaExtDcs";
    public static String SubmittedByDetailExtDc= "SubmittedByDetailExtDc";
    public static String IsTBD = "IsTBD";
    public static String PaymentMode = "PaymentMode";
    public static String CheckNo = "CheckNo";
    public static String ProposalAdditionalNotes = "ProposalAdditionalNotes";
    public static String LeadPreferenceId = "LeadPreferenceId";
    public static String BillingLocationId = "BillingLocationId";
    public static String ServiceLocationId = "ServiceLocationId";
    public static String IsAgreementGenerated= "IsAgreementGenerated";
    public static String ExpirationDate = "ExpirationDate";
    public static String CloseDate = "CloseDate";
    public static String LeadPaymentDetailId= "LeadPaymentDetailId";
    /**
     * MaintenancePrice and InitialPrice each have a Modified counterpart further down,
     * ModifiedMaintenancePrice and ModifiedInitialPrice, and those are separate keys.
     */
    public static String MaintenancePrice = "MaintenancePrice";
    public static String InitialPrice = "InitialPrice";
    public static String FeedbackRating = "FeedbackRating";
    public static String Stage= "Stage";
    public static String SalesAppDate= "SalesAppDate";
    public static String LeadSources= "LeadSources";
    /**
     * StatusId and StageId sit alongside Status and Stage declared above. Status also has the
     * related keys StatusDate and StatusName.
     */
    public static String StatusId= "StatusId";
    public static String StageId= "StageId";
    public static String EstimatedValue= "EstimatedValue";
    public static String PriorityId = "PriorityId";
    public static String PrioritySysName = "PrioritySysName";
    public static String Latitude = "Latitude";
    public static String Longitude = "Longitude";
    public static String LeadCode = "LeadCode";
    public static String Confidence = "Confidence";
    /**
     * SourceId, WebLeadSourceId, SourceIdsList and LeadSources are four separate keys even though
     * their names share "Source".
     */
    public static String SourceId= "SourceId";
    public static String WebLeadSourceId= "WebLeadSourceId";
    public static String SourceIdsList= "SourceIdsList";
    public static String Account= "Account";
    public static String AccountContact= "AccountContact";
    public static String AccountCompany= "AccountCompany";
    public static String BilledAmount= "BilledAmount";
    public static String ProposedAmount= "ProposedAmount";
    public static String PackageId= "PackageId";
    public static String LicenseNo= "LicenseNo";
    public static String SizeId= "SizeId";
    public static String IndustryId= "IndustryId";
    public static String TotalEstimationTime= "TotalEstimationTime";
    public static String FollowUpDate= "FollowUpDate";
    public static String LeadDc= "LeadDc";
    public static String DateGrabbed = "DateGrabbed";
    public static String BillingAddressSameAsService = "BillingAddressSameAsService";
    public static String UrgencyId = "UrgencyId";
    public static String TotalValue = "TotalValue";
    public static String Inspection = "Inspection";
    /**
     * ServiceMasterId and ServiceMasters differ in their endings and are separate keys.
     */
    public static String ServiceMasterId = "ServiceMasterId";
    public static String ServiceMasters = "ServiceMasters";
    public static String IsInspectionCompleted = "IsInspectionCompleted";
    public static String ModifiedInitialPrice = "ModifiedInitialPrice";
    public static String ModifiedMaintenancePrice = "ModifiedMaintenancePrice";
    public static String ProfileImage = "ProfileImage";
    public static String OpenedBy = "OpenedBy";
    public static String VisibilityId = "VisibilityId";
    /**
     * DepartmentSysname ends in a lower-case "name", unlike BranchSysName, CategorySysName,
     * SysName and the other keys that end in SysName, so it never matches that spelling.
     */
    public static String DepartmentSysname = "DepartmentSysname";
    public static String SubmittedBy = "SubmittedBy";
    public static String Frequencies = "Frequencies";
    public static String FrequencyValue = "FrequencyValue";
    public static String YearlyOccurrence = "YearlyOccurrence";
    /**
     * The Renewal-prefixed keys form one group. RenewalFrequencySysName is distinct from
     * FrequencySysName above.
     */
    public static String RenewalServiceId = "RenewalServiceId";
    public static String RenewalDescription = "RenewalDescription";
    public static String RenewalAmount = "RenewalAmount";
    public static String RenewalFrequencySysName = "RenewalFrequencySysName";
    public static String RenewalPercentage = "RenewalPercentage";
    public static String ScheduleStartDate = "ScheduleStartDate";
    public static String ScheduleEndDate = "ScheduleEndDate";
    /**
     * BranchSysName and BranchesSysNames differ in their plural forms and are separate keys.
     */
    public static String BranchId = "BranchId";
    public static String BranchSysName = "BranchSysName";
    public static String BranchesSysNames = "BranchesSysNames";
    public static String CategorySysName = "CategorySysName";
    public static String CollectedAmount = "CollectedAmount";
    public static String PrimaryServiceId = "PrimaryServiceId";
    public static String CustomerSignature = "CustomerSignature";
    public static String SalesSignature = "SalesSignature";
    public static String DriveTime = "DriveTime";
    public static String InspectionCompletedTime = "InspectionCompletedTime";

}
