/*
 * Carries one appointment record as a flat, serializable set of values. It holds lead and work
 * order identifiers, billing and service contacts and addresses, scheduled and actual times with
 * their coordinates, invoice and signature data, and a group of employee block-time fields. There
 * is no behaviour beyond storing values: each setter writes one field and each getter reads one
 * back, and getPrimaryEmail is the only getter that alters what it returns. Most fields are public
 * and also have accessors, so callers can reach the same state either way, and no method depends
 * on another having run first. Dates, times, amounts, coordinates and most Is-prefixed fields are
 * plain strings, so any parsing or checking happens in the code that fills or reads them.
 */
package com.info.dreampestservices.dto;

import java.io.Serializable;

/**
 * The class declares no constructor, so Java supplies a public no-argument one and every field
 * starts at its initializer or at its Java default. It implements Serializable without declaring
 * serialVersionUID, so the runtime derives the id from the class structure. Adding, removing or
 * retyping a field therefore changes that id, and objects serialized before such a change no
 * longer deserialize into the new class.
 */
public class Appointment_List_Dto  implements Serializable {

    private String LeadId;
    private String WorkorderId;
    /**
     * LeadNumber, AccountNo and ThirdPartyAccountNo start as "", so their getters return an empty
     * string on a fresh instance. LeadId, WorkorderId, WorkOrderNo and EmployeeNo have no
     * initializer, so their getters return null until a setter runs.
     */
    private String LeadNumber = "";
    private String AccountNo = "";
    private String ThirdPartyAccountNo = "";
    private String WorkOrderNo;
    private String EmployeeNo;
    /**
     * This is a primitive int, so it starts at 0 and can never hold null. An instance whose
     * company was never set reads the same as one set to id 0.
     */
    private int CompanyId;
    /**
     * Both schedule bounds are stored as given. Nothing here parses them or checks that the end
     * comes after the start.
     */
    private String ScheduleStartDateTime;
    private String ScheduleEndDateTime;
    /**
     * TimeIn, TimeOut and AudioFilePath default to "", so reading them before they are set yields
     * an empty string, not null.
     */
    private String TimeIn = "";
    private String TimeOut = "";
    private String AudioFilePath = "";
    /**
     * Three latitude/longitude pairs are kept here: the on-my-way SMS pair, the time-in pair and
     * the time-out pair. Each half has its own setter, so a latitude can be filled while its
     * longitude stays "". Readers cannot assume a pair is complete.
     */
    public String OnMyWaySentSMSTimeLatitude = "";
    public String OnMyWaySentSMSTimeLongitude = "";
    public String TimeInLatitude = "";
    public String TimeInLongitude = "";
    public String TimeOutLatitude = "";
    public String TimeOutLongitude = "";
    private String ServiceDateTime;
    /**
     * The billing and service contact fields have no initializer, so each getter returns null
     * until set. That differs from getPrimaryEmail, which turns null into "".
     */
    public String BillingFirstName;
    public String BillingMiddleName;
    public String BillingLastName;
    public String BillingPrimaryEmail;
    public String BillingSecondaryEmail;
    public String BillingPrimaryPhone;
    public String BillingSecondaryPhone;
    public String BillingCellNo;
    public String ServiceFirstName;
    public String ServiceMiddleName;
    public String ServiceLastName;
    public String ServicePrimaryEmail;
    public String ServiceSecondaryEmail;
    public String ServicePrimaryPhone;
    public String ServiceSecondaryPhone;
    public String ServiceCellNo;
    /**
     * The accessors for this field are isResendInvoiceMail and setResendInvoiceMail, without the
     * Is prefix. A caller searching for getIsResendInvoiceMail will not find one.
     */
    public boolean IsResendInvoiceMail;
    public String InvoicePayType;
    public String CompanyKey;
    /**
     * Two accessor pairs reach this field: getIsClientApprovalReq with setIsClientApprovalReq, and
     * isClientApprovalReq with setClientApprovalReq. A value written through either pair is seen
     * through both.
     */
    public boolean IsClientApprovalReq;
    /**
     * AddressSubType, CustomerPONumber, ServiceCounty, ServiceSchoolDistrict and BillingCounty
     * start as "". BillingSchoolDistrict, declared between them, has no initializer. On a fresh
     * instance getServiceSchoolDistrict() returns "" while getBillingSchoolDistrict() returns
     * null.
     */
    public String AddressSubType = "";
    public String CustomerPONumber = "";
    public String ServiceCounty = "";
    public String ServiceSchoolDistrict = "";
    public String BillingSchoolDistrict;
    public String BillingCounty = "";
    /**
     * Unlike most neighbouring fields, the two POC ids are private, so only
     * getServicePOCId/setServicePOCId and getBillingPOCId/setBillingPOCId can reach them.
     */
    private String ServicePOCId;
    private String BillingPOCId;
    /**
     * DepartmentSysName through ArrivalDuration are public with no initializer. Direct field
     * writes and setter calls land in the same place, and untouched values read as null.
     */
    public String DepartmentSysName;
    public  String DepartmentType;
    public String ServiceMapCode;
    public String AccountDescription;
    public String ServiceJobDescriptionId;
    public String ServiceJobDescription;
    public String CategorySysName;
    public String PrimaryServiceSysName;
    public String BranchSysName;
    public String ServiceNotes;
    public String KeyMap;
    public String ServiceDescription;
    public String ProblemDescription;
    public String ArrivalDuration;
    /**
     * ServiceGateCode is private, unlike the public fields just above it, so code outside the
     * class must go through getServiceGateCode and setServiceGateCode.
     */
    private String ServiceGateCode;

    /**
     * Reads the same field as isClientApprovalReq. After setClientApprovalReq(true), this also
     * returns true.
     */
    public boolean getIsClientApprovalReq() {
        return IsClientApprovalReq;
    }

    public void setIsClientApprovalReq(boolean clientApprovalReq) {
        IsClientApprovalReq = clientApprovalReq;
    }

    /**
     * The field sits between methods, but Java gives it the same storage and default (false)
     * wherever it is declared. Like IsClientApprovalReq, it has two accessor pairs: the
     * getIs/setIs pair here and isEmployeePresetSignature/setEmployeePresetSignature further down.
     */
    public boolean IsEmployeePresetSignature;
    public boolean getIsEmployeePresetSignature() {
        return IsEmployeePresetSignature;
    }

    public void setIsEmployeePresetSignature(boolean employeePresetSignature) {
        IsEmployeePresetSignature = employeePresetSignature;
    }
    public String getDepartmentSysName() {
        return DepartmentSysName;
    }

    public void setDepartmentSysName(String departmentSysName) {
        DepartmentSysName = departmentSysName;
    }
    public String getDepartmentType() {
        return DepartmentType;
    }

    public void setDepartmentType(String departmentType) {
        DepartmentType = departmentType;
    }

    /**
     * Reads CellNo, which is declared a few lines below. Java allows method bodies to use a field
     * declared later in the class. CellNo is a separate field from BillingCellNo and
     * ServiceCellNo, so setting one leaves the other two unchanged.
     */
    public String getCellNo() {
        return CellNo;
    }

    public void setCellNo(String cellNo) {
        CellNo = cellNo;
    }

    public String CellNo;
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
     * Returns false on a fresh instance because the primitive boolean defaults to false. There is
     * no way to tell "not set" from "set to false".
     */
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

    /**
     * The billing counterpart of ServiceMapCode. The two are independent fields with no
     * initializer, so both read null until set.
     */
    public String BillingMapCode;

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

    public String getBillingSchoolDistrict() {
        return BillingSchoolDistrict;
    }

    public void setBillingSchoolDistrict(String billingSchoolDistrict) {
        BillingSchoolDistrict = billingSchoolDistrict;
    }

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
     * Both fields default to "". getServiceAddressId() on a new instance therefore returns an
     * empty string rather than null, unlike ServicePOCId.
     */
    public String TermiteStateType = "";
    public String ServiceAddressId = "";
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

    /**
     * ServiceAddressImagePath has no initializer, so its getter returns null until set. It is
     * separate from AudioFilePath, which starts as "".
     */
    public String ServiceAddressImagePath;


    public String getServiceAddressImagePath() {
        return ServiceAddressImagePath;
    }

    public void setServiceAddressImagePath(String serviceAddressImagePath) {
        ServiceAddressImagePath = serviceAddressImagePath;
    }

    /**
     * This is the second accessor pair for IsEmployeePresetSignature.
     * setEmployeePresetSignature(false) here is also seen by getIsEmployeePresetSignature().
     */
    public boolean isEmployeePresetSignature() {
        return IsEmployeePresetSignature;
    }

    public void setEmployeePresetSignature(boolean employeePresetSignature) {
        IsEmployeePresetSignature = employeePresetSignature;
    }

    /**
     * Same field as getIsClientApprovalReq. Whichever setter ran last decides the value both
     * getters return.
     */
    public boolean isClientApprovalReq() {
        return IsClientApprovalReq;
    }

    public void setClientApprovalReq(boolean clientApprovalReq) {
        IsClientApprovalReq = clientApprovalReq;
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

    /**
     * Held as a single String. This class neither converts it to a number nor splits AssignCrewIds
     * into separate ids, so that work falls to callers.
     */
    public String TotalallowCrew;

    public String getTotalallowCrew() {
        return TotalallowCrew;
    }

    public void setTotalallowCrew(String totalallowCrew) {
        TotalallowCrew = totalallowCrew;
    }

    public String AssignCrewIds;
    public String getAssignCrewIds() {
        return AssignCrewIds;
    }

    public void setAssignCrewIds(String assignCrewIds) {
        AssignCrewIds = assignCrewIds;
    }


    /**
     * Despite the Is prefix, IsProposalFromMobile and IsInitialSetupCreated are Strings, not
     * booleans. They read null until set and must be compared with equals, not used as conditions.
     */
    public String IsProposalFromMobile;

    public String getIsProposalFromMobile() {
        return IsProposalFromMobile;
    }

    public void setIsProposalFromMobile(String isProposalFromMobile) {
        IsProposalFromMobile = isProposalFromMobile;
    }

    public String IsInitialSetupCreated;

    public String getIsInitialSetupCreated() {
        return IsInitialSetupCreated;
    }

    public void setIsInitialSetupCreated(String isInitialSetupCreated) {
        IsInitialSetupCreated = isInitialSetupCreated;
    }

    /**
     * DeviceVersion, DeviceName, VersionDate and VersionNumber are public Strings with no
     * initializer, and nothing here checks their content.
     */
    public String DeviceVersion;
    public String DeviceName;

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

    public String VersionDate;
    public String VersionNumber;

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
     * DrivingLicenseNo is public and also has accessors. It reads null until set.
     */
    public String DrivingLicenseNo;

    /**
     * Returns the TimeOut field declared near the top, which starts as "". An unset time-out
     * therefore reads as an empty string, not null.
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

    /**
     * RouteNo, RouteName and Targets are independent public Strings. Setting a route number does
     * not fill the route name.
     */
    public String RouteNo;

    public String getRouteNo() {
        return RouteNo;
    }

    public void setRouteNo(String routeNo) {
        RouteNo = routeNo;
    }

    public String RouteName;

    public String getRouteName() {
        return RouteName;
    }

    public void setRouteName(String routeName) {
        RouteName = routeName;
    }

    public String Targets;

    public String getTargets() {
        return Targets;
    }

    public void setTargets(String targets) {
        Targets = targets;
    }

    /**
     * SurveyStatus is private and reads null until setSurveyStatus runs.
     */
    private String SurveyStatus;
    public String getSurveyStatus() {
        return SurveyStatus;
    }

    public void setSurveyStatus(String surveyStatus) {
        SurveyStatus = surveyStatus;
    }

    /**
     * Reads ScheduleStartDate, a field separate from ScheduleStartDateTime. Setting one leaves the
     * other unchanged, so a record can hold a start date-time while this getter still returns
     * null.
     */
    public String getScheduleStartDate() {
        return ScheduleStartDate;
    }

    public void setScheduleStartDate(String scheduleStartDate) {
        ScheduleStartDate = scheduleStartDate;
    }

    public String ScheduleStartDate;
    /**
     * Latitude and Longitude, declared just below, form another coordinate pair. It is distinct
     * from the time-in, time-out, on-my-way and service address pairs, and unlike the time-in pair
     * it has no "" default.
     */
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

    public String Latitude;
    public String Longitude;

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
     * SurveyID through SpecialInstruction are private. ResetId and DepartmentId are ints starting
     * at 0, IsCustomerNotPresent is a boolean starting at false, and the String fields start at
     * null.
     */
    private String SurveyID;
    private String syncedToServer;
    private String ResetDescription;
    private int ResetId;
    private boolean IsCustomerNotPresent;
    private int DepartmentId;
    private String SpecialInstruction;


    public String getSurveyID() {
        return SurveyID;
    }

    public void setSurveyID(String surveyID) {
        SurveyID = surveyID;
    }

    public String getSyncedToServer() {
        return syncedToServer;
    }

    public void setSyncedToServer(String syncedToServer) {
        // The parameter has the same name as the field, so this. is needed. Without it the line
        // would assign the parameter to itself and leave the field unchanged. The other setters
        // avoid this because their parameters start lowercase while the fields start uppercase.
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
     * Two setters write this field: setIsCustomerNotPresent and setCustomerNotPresent. Whichever
     * ran last decides what this returns.
     */
    public boolean isCustomerNotPresent() {
        return IsCustomerNotPresent;
    }

    public void setIsCustomerNotPresent(boolean customerNotPresent) {
        IsCustomerNotPresent = customerNotPresent;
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
     * WorkorderId and WorkOrderNo are different fields whose names differ only in case and suffix.
     * getWorkorderId returns the id, getWorkOrderNo the number.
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


    public String getServiceDateTime() {
        return ServiceDateTime;
    }

    public void setServiceDateTime(String serviceDateTime) {
        ServiceDateTime = serviceDateTime;
    }

    /**
     * Stored as text. Nothing here converts it to a duration or checks it against the scheduled
     * start and end.
     */
    private String TotalEstimationTime;

    public String getTotalEstimationTime() {
        return TotalEstimationTime;
    }

    public void setTotalEstimationTime(String totalEstimationTime) {
        TotalEstimationTime = totalEstimationTime;
    }



    /**
     * The status is an unchecked String, so any value a caller passes is kept as is, including
     * null.
     */
    private String WorkorderStatus;

    public String getWorkorderStatus() {
        return WorkorderStatus;
    }

    public void setWorkorderStatus(String workorderStatus) {
        WorkorderStatus = workorderStatus;
    }

    private String Attributes;

    public String getAttributes() {
        return Attributes;
    }

    public void setAttributes(String attributes) {
        Attributes = attributes;
    }

    /**
     * ServiceInstruction, Direction and OtherInstruction are separate private text fields, each
     * null until its setter runs.
     */
    private String ServiceInstruction;

    public String getServiceInstruction() {
        return ServiceInstruction;
    }

    public void setServiceInstruction(String serviceInstruction) {
        ServiceInstruction = serviceInstruction;
    }

    private String Direction;

    public String getDirection() {
        return Direction;
    }

    public void setDirection(String direction) {
        Direction = direction;
    }

    private String OtherInstruction;


    public String getOtherInstruction() {
        return OtherInstruction;
    }

    public void setOtherInstruction(String otherInstruction) {
        OtherInstruction = otherInstruction;
    }

    /**
     * CategoryName through OfficeNotes are private Strings with no initializer, so each getter
     * returns null on a fresh instance.
     */
    private String CategoryName;
    private String SubCategory;
    private String Services;
    private String CurrentServices;
    private String LastServices;
    private String TechnicianComment;
    private String OfficeNotes;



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



    /**
     * Returns the TimeIn field declared near the top, which starts as "", so an unset time-in
     * reads as an empty string.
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

    /**
     * ProductionAmount, PreviousBalance and Tax are Strings, while InvoiceAmount is a float. Any
     * arithmetic across them needs the Strings parsed first.
     */
    private String ProductionAmount;
    private String PreviousBalance;
    /**
     * As a float, InvoiceAmount keeps only the nearest binary value. setInvoiceAmount(19.99f)
     * stores 19.9899997711181640625, which prints as 19.99. Sums of many such values can drift by
     * small fractions.
     */
    private float InvoiceAmount;
    private String Tax;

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
     * Returns 0.0f when never set, since a primitive float cannot be null.
     */
    public float getInvoiceAmount() {
        return InvoiceAmount;
    }

    public void setInvoiceAmount(float invoiceAmount) {
        InvoiceAmount = invoiceAmount;
    }

    public String getTax() {
        return Tax;
    }

    public void setTax(String tax) {
        Tax = tax;
    }

    /**
     * CustomerSignaturePath through IsMailSent are private Strings. IsPDFGenerated and IsMailSent
     * are text, not booleans, and read null until set.
     */
    private String CustomerSignaturePath;
    private String TechnicianSignaturePath;
    private String InvoicePath;
    private String IsPDFGenerated;
    private String IsMailSent;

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

    /**
     * IsElectronicSignatureAvailable and IsFail are also Strings, so callers compare them by value
     * with equals and must allow for null.
     */
    private String IsElectronicSignatureAvailable;
    private String IsFail;

    public String getIsElectronicSignatureAvailable() {
        return IsElectronicSignatureAvailable;
    }

    public void setIsElectronicSignatureAvailable(String isElectronicSignatureAvailable) {
        IsElectronicSignatureAvailable = isElectronicSignatureAvailable;
    }

    public String getIsFail() {
        return IsFail;
    }

    public void setIsFail(String isFail) {
        IsFail = isFail;
    }

    /**
     * OperateMedium is private and reads null until set.
     */
    private String OperateMedium;

    public String getOperateMedium() {
        return OperateMedium;
    }

    public void setOperateMedium(String operateMedium) {
        OperateMedium = operateMedium;
    }

    /**
     * IsActive is a String, not a boolean, and starts as null.
     */
    private String IsActive;

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    /**
     * PaymentInfo is held as one String. This class does not split it into separate parts.
     */
    private String PaymentInfo;

    public String getPaymentInfo() {
        return PaymentInfo;
    }

    public void setPaymentInfo(String paymentInfo) {
        PaymentInfo = paymentInfo;
    }

    /**
     * ImagesDetail is stored as one String, so any list of images inside it is left for callers to
     * parse.
     */
    private String ImagesDetail;

    public String getImagesDetail() {
        return ImagesDetail;
    }

    public void setImagesDetail(String imagesDetail) {
        ImagesDetail = imagesDetail;
    }

    /**
     * CloseDate is text with no format check here.
     */
    private String CloseDate;

    public String getCloseDate() {
        return CloseDate;
    }

    public void setCloseDate(String closeDate) {
        CloseDate = closeDate;
    }

    /**
     * This service address coordinate pair is private with no initializer, so both getters return
     * null. The public time-in and time-out coordinates start as "" instead.
     */
    private String ServiceAddressLatitude;
    private String ServiceAddressLongitude;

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
     * Writes the same field as setIsCustomerNotPresent above. Calling both leaves whichever value
     * was set last.
     */
    public void setCustomerNotPresent(boolean customerNotPresent) {
        IsCustomerNotPresent = customerNotPresent;
    }

    /**
     * Returns 0 on a fresh instance because CompanyId is a primitive int.
     */
    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    /**
     * LeadName through ServiceGroupSysName are private Strings with no initializer. Only
     * PrimaryEmail among them gets special handling, in its getter.
     */
    private String LeadName;
    private String FirstName;
    private String MiddleName;
    private String LastName;
    private String CompanyName;
    private String PrimaryEmail;
    private String SecondaryEmail;
    private String PrimaryPhone;
    private String SecondaryPhone;
    private String SalesRepId;
    private String ScheduleOn;
    private String BranchId;
    private String EstimatedValue;
    private String PrimaryServiceId;
    private String StageSysName;
    private String StatusSysName;
    private String ServiceGroupSysName;

    /**
     * This one declaration creates five separate private String fields, each starting at null and
     * each with its own accessor pair.
     */
    private String PrioritySysName,VisibilitySysName,CustomerName,SourceSysName,Tags;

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
     * This is the only getter here that does not return its field as is: a null PrimaryEmail comes
     * back as "". After setPrimaryEmail(null), getPrimaryEmail() returns "" while the field itself
     * is still null.
     */
    public String getPrimaryEmail() {
        return PrimaryEmail != null ? PrimaryEmail : "";
    }

    public void setPrimaryEmail(String primaryEmail) {
        PrimaryEmail = primaryEmail;
    }

    /**
     * Unlike getPrimaryEmail, this returns null as is when SecondaryEmail was never set.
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

    /**
     * Description and Notes are two private Strings declared together, each null until set.
     */
    private String Description,Notes;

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

    /**
     * Both values are Strings. Nothing here ties the completed flag to the completion time, so
     * either can be set without the other.
     */
    private String IsInspectionCompleted,InspectionCompletedTime;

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

    /**
     * IsAgreementGenerated is a String, not a boolean, and reads null until set.
     */
    private String IsAgreementGenerated;

    public String getIsAgreementGenerated() {
        return IsAgreementGenerated;
    }

    public void setIsAgreementGenerated(String isAgreementGenerated) {
        IsAgreementGenerated = isAgreementGenerated;
    }

    /**
     * CollectedAmount and BilledAmount are Strings, so comparing or subtracting them needs parsing
     * first. They are unrelated to the float InvoiceAmount.
     */
    private String CollectedAmount;
    private String BilledAmount;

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
     * Thirteen private Strings are declared here, all null until set. The first service line is
     * named ServicesAddress1, with an s, while the second is ServiceAddress2. Their accessors keep
     * the same spelling.
     */
    private String BillingAddress1,BillingAddress2,BillingCountry,BillingState,BillingCity,BillingZipcode,ServicesAddress1,ServiceAddress2,ServiceCountry,ServiceState,ServiceCity,ServiceZipcode,Company;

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
     * The accessor name follows the field as spelled, getServicesAddress1. A call to
     * getServiceAddress1 does not exist.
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

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }

    /**
     * The four audit fields are Strings, so CreatedDate and ModifiedDate are not parsed or
     * compared as dates here.
     */
    private String CreatedDate,CreatedBy,ModifiedDate,ModifiedBy;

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
     * LoginLocalEmployeeNo is a separate field from EmployeeNo and BlockTime_EmployeeNo. Setting
     * one does not change the others.
     */
    public String LoginLocalEmployeeNo;

    public String getLoginLocalEmployeeNo() {
        return LoginLocalEmployeeNo;
    }

    public void setLoginLocalEmployeeNo(String loginLocalEmployeeNo) {
        LoginLocalEmployeeNo = loginLocalEmployeeNo;
    }


    /**
     * The default is the six-character text "(null)", not a null reference. On a fresh instance
     * getDriveTime() == null is false, and only equals("(null)") detects the untouched value.
     */
    public String DriveTime = "(null)";

    public String getDriveTime() {
        return DriveTime;
    }

    public void setDriveTime(String driveTime) {
        DriveTime = driveTime;
    }

    /**
     * EarliestStartTime and LatestStartTime are independent Strings. Nothing here checks that the
     * earliest precedes the latest.
     */
    public String EarliestStartTime;

    public String getEarliestStartTime() {
        return EarliestStartTime;
    }

    public void setEarliestStartTime(String earliestStartTime) {
        EarliestStartTime = earliestStartTime;
    }

    public String LatestStartTime;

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

    /**
     * Both sort fields start as "". Under String.compareTo, "" orders before any non-empty string,
     * so untouched records come first in an ascending comparison and never trigger a null
     * dereference.
     */
    public String SortModifiedDate="";
    public String SortScheduleDate="";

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
     * The explicit false matches the Java default for booleans. The accessors are
     * isEmployeeBlockTime and setEmployeeBlockTime.
     */
    public boolean IsEmployeeBlockTime=false;

    public boolean isEmployeeBlockTime() {
        return IsEmployeeBlockTime;
    }

    public void setEmployeeBlockTime(boolean employeeBlockTime) {
        IsEmployeeBlockTime = employeeBlockTime;
    }


    // Employee block time data
    public String BlockTime_fromDate;

    /**
     * Every BlockTime_ field is public with no initializer, so each reads null until set. These
     * fields are separate from the appointment fields above: BlockTime_fromDate does not touch
     * ScheduleStartDateTime.
     */
    public String getBlockTime_fromDate() {
        return BlockTime_fromDate;
    }

    public void setBlockTime_fromDate(String blockTime_fromDate) {
        BlockTime_fromDate = blockTime_fromDate;
    }

    public String BlockTime_Description;

    public String getBlockTime_Description() {
        return BlockTime_Description;
    }

    public void setBlockTime_Description(String blockTime_Description) {
        BlockTime_Description = blockTime_Description;
    }

    public String BlockTime_modifyDate;

    public String getBlockTime_modifyDate() {
        return BlockTime_modifyDate;
    }

    public void setBlockTime_modifyDate(String blockTime_modifyDate) {
        BlockTime_modifyDate = blockTime_modifyDate;
    }

    /**
     * BlockTime_EmployeeBlockTimeId and BlockTime_EmployeeBlockTimeAssignmentId are two
     * independent Strings. Setting one does not set the other.
     */
    public String BlockTime_EmployeeBlockTimeId;

    public String getBlockTime_EmployeeBlockTimeId() {
        return BlockTime_EmployeeBlockTimeId;
    }

    public void setBlockTime_EmployeeBlockTimeId(String blockTime_EmployeeBlockTimeId) {
        BlockTime_EmployeeBlockTimeId = blockTime_EmployeeBlockTimeId;
    }

    public String BlockTime_BlockType;

    public String getBlockTime_BlockType() {
        return BlockTime_BlockType;
    }

    public void setBlockTime_BlockType(String blockTime_BlockType) {
        BlockTime_BlockType = blockTime_BlockType;
    }

    /**
     * BlockTime_IsActive is a String, unlike the boolean IsEmployeeBlockTime. The two are separate
     * fields, and neither is updated when the other changes.
     */
    public String BlockTime_IsActive;

    public String getBlockTime_IsActive() {
        return BlockTime_IsActive;
    }

    public void setBlockTime_IsActive(String blockTime_IsActive) {
        BlockTime_IsActive = blockTime_IsActive;
    }

    /**
     * BlockTime_toDate is stored as text. Nothing here checks it against BlockTime_fromDate.
     */
    public String BlockTime_toDate;

    public String getBlockTime_toDate() {
        return BlockTime_toDate;
    }

    public void setBlockTime_toDate(String blockTime_toDate) {
        BlockTime_toDate = blockTime_toDate;
    }

    public String BlockTime_EmployeeBlockTimeAssignmentId;

    public String getBlockTime_EmployeeBlockTimeAssignmentId() {
        return BlockTime_EmployeeBlockTimeAssignmentId;
    }

    public void setBlockTime_EmployeeBlockTimeAssignmentId(String blockTime_EmployeeBlockTimeAssignmentId) {
        BlockTime_EmployeeBlockTimeAssignmentId = blockTime_EmployeeBlockTimeAssignmentId;
    }

    public String BlockTime_Title;

    public String getBlockTime_Title() {
        return BlockTime_Title;
    }

    public void setBlockTime_Title(String blockTime_Title) {
        BlockTime_Title = blockTime_Title;
    }

    /**
     * BlockTime_EmployeeNo and BlockTime_EmployeeName are kept apart from EmployeeNo and
     * LoginLocalEmployeeNo. A block-time record can carry an employee number different from the
     * appointment's.
     */
    public String BlockTime_EmployeeNo;

    public String getBlockTime_EmployeeNo() {
        return BlockTime_EmployeeNo;
    }

    public void setBlockTime_EmployeeNo(String blockTime_EmployeeNo) {
        BlockTime_EmployeeNo = blockTime_EmployeeNo;
    }

    public String BlockTime_EmployeeName;

    public String getBlockTime_EmployeeName() {
        return BlockTime_EmployeeName;
    }

    public void setBlockTime_EmployeeName(String blockTime_EmployeeName) {
        BlockTime_EmployeeName = blockTime_EmployeeName;
    }

}
