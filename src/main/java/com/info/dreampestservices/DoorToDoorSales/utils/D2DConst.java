/*
 * Holds server API paths as string constants, plus static getters that build full request URLs
 * from them. Each getter reads a base string from SharedPreferencesUtility under one of three keys
 * ("Session", "SalesAutoServiceUrl" or "CoreServiceUrlServiceUrl") and prefixes it to one path by
 * plain concatenation. The key chosen decides which server a request reaches, so a path must be
 * paired with the key for the service that hosts it. Getters read preferences on every call, so a
 * base stored later is picked up without restarting.
 */
package com.info.dreampestservices.DoorToDoorSales.utils;

import android.content.Context;

import com.info.dreampestservices.utills.SharedPreferencesUtility;

public class D2DConst {

    /**
     * Relative paths. No separator is inserted between base and path, so the stored base must end
     * the way these strings expect.
     */
    public static final String UploadWebLeadAddressImagesAsync = "api/File/UploadWebLeadAddressImagesAsync";
    public static final String AddLeadOpportunity_DoorToDoor_DetailResult = "api/LeadNowAppToSalesProcess/AddLeadOpportunity_DoorToDoor_DetailResult";
    public static final String GetWebleadListByAerialDistanceV2 = "api/LeadNowAppToSalesProcess/GetWebleadListByAerialDistanceV2";
    public static final String GetAccountListByAerialDistance = "api/LeadNowAppToSalesProcess/GetAccountListByAerialDistance";
    public static final String GetOpportunityListByAerialDistanceV2 = "api/LeadNowAppToSalesProcess/GetOpportunityListByAerialDistanceV2";
    /**
     * Ends with "?companyKey=", so the caller appends the key value directly to the URL returned
     * by GetDoorToDoorLeadByLeadId(Context).
     */
    public static final String GetDoorToDoorLeadByLeadId = "api/MobileToSaleAuto/GetDoorToDoorLeadByLeadId?companyKey=";
    public static final String EditWebLead_DoorToDoor_DetailResult = "api/LeadNowAppToSalesProcess/EditWebLead_DoorToDoor_DetailResult";
    /**
     * Ends with "?" for caller-appended query parameters, and starts with '/', which is kept
     * exactly as written after the SalesAutoServiceUrl base.
     */
    public static final String GetTaxByTaxCode = "/api/MobileToSaleAuto/GetTaxByTaxCode?";
    /**
     * Read by getSalesAppointmentUploadURL, which prefixes it with the SalesAutoServiceUrl base;
     * the string value decides the endpoint reached.
     */
    public static final String UpdateMobileDoorToDoorLead_V1 = "api/MobileToSaleAuto/UpdateMobileDoorToDoorLead_V2";
    public static final String GetBestFitEmployees = "api/Employee/GetBestFitEmployees";
    public static final String SendWorkOrderScheduleConfirmationEmail = "api/MobileAppToCore/SendWorkOrderScheduleConfirmationEmail";
    /**
     * Paired with the "Session" base by GetLeadViewScheduleStatusByEmployee.
     */
    public static final String GetLeadViewScheduleStatusByEmployee = "api/LeadNowAppToSalesProcess/GetLeadViewScheduleStatusByEmployeeV1";
    public static final String DeleteWebLeadById = "api/LeadNowAppToSalesProcess/DeleteWebLeadById";
    public static final String DeleteLeadByLeadNo = "api/LeadNowAppToSalesProcess/DeleteLeadByLeadNo";
    public static final String EditCustomerAddressNotes_DoorToDoor = "api/LeadNowAppToSalesProcess/EditCustomerAddressNotes_DoorToDoor";

    /**
     * Live-tracking, geo-fencing and branch paths below, except UpdateCardInfoDetail, are paired
     * with the "CoreServiceUrlServiceUrl" base by their getters.
     */
    public static final String GetLiveTrackingMultiEmployeeCurrentLocation ="api/MobileAppToCore/GetLiveTrackingMultiEmployeeCurrentLocation";
    public static final String GetEmployeeGeoFencingAreaByEmployeeId = "api/MobileAppToCore/GetEmployeeGeoFencingAreaByEmployeeId";
    public static final String GetAllEmployeeGeoFencingAreaByEmployeeId = "api/MobileAppToCore/GetAllEmployeeGeoFencingAreaByEmployeeId";
    public static final String UpdateEmployeeGeoFencingAreaNameById = "api/MobileAppToCore/UpdateEmployeeGeoFencingAreaNameById";
    public static final String DeleteEmployeeGeoFencingAreaById="api/MobileAppToCore/DeleteEmployeeGeoFencingAreaById";
    public static final String GetEmployeeGeoFencingAreaHistoryByAreaId="api/MobileAppToCore/GetEmployeeGeoFencingAreaHistoryByAreaId";
    public static final String UnassignedEmployeeGeoFencingAreaById="api/MobileAppToCore/UnassignedEmployeeGeoFencingAreaById";
    public static final String IsGeoFencingAreaExists="api/MobileAppToCore/IsGeoFencingAreaExists";
    public static final String AddUpdateEmployeeGeoFencingArea="api/MobileAppToCore/AddUpdateEmployeeGeoFencingArea";
    /**
     * Paired with the "SalesAutoServiceUrl" base by D2DUpdateCardInfoDetail.
     */
    public static final String UpdateCardInfoDetail="api/MobileToSaleAuto/UpdateCardInfoDetail";
    public static final String GetEmployeeBranchByEmployeeId="api/MobileAppToCore/GetEmployeeBranchByEmployeeId";

    /**
     * Starts with '/', like GetTaxByTaxCode, and is appended verbatim after the
     * SalesAutoServiceUrl base.
     */
    public static final String GetDoorToDoorRefreshLeadId="/api/MobileToSaleAuto/GetDoorToDoorRefreshLeadId";

    public static final String RescheduleServiceOrder= "api/MobileAppToCore/RescheduleServiceOrder";
    /**
     * These three have no prefixing getter in this class. The first two are relative paths; the
     * third is already a complete address.
     */
    public static final String SUGESTEDROUTES_AND_OTHER="api/MobileAppToCore/GetSuggestedRouteAndOtherRoutesAsyncForDoorToDoor";
    public static final String GET_ALL_RANGE_OF_TIME="api/MobileAppToCore/GetAllRangeofTimeAsync";
    public static final String D2DPayment_GetAccessToken = "https://is.workwave.com/oauth2/token?scope=openid";




    /**
     * Builds the URL on the "Session" base, the same key used by the list, delete and note-editing
     * getters that follow.
     */
    public static String UploadWebLeadAddressImagesAsync(Context context){
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + UploadWebLeadAddressImagesAsync;
    }
	public static String  AddLeadOpportunity_DoorToDoor_DetailResult(Context context){
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + AddLeadOpportunity_DoorToDoor_DetailResult;
    }


    public static String GetWebleadListByAerialDistanceV2(Context context){
	    return SharedPreferencesUtility.getStringPreferences(context, "Session")+GetWebleadListByAerialDistanceV2;
    }
    public static String GetAccountListByAerialDistance(Context context){
	    return SharedPreferencesUtility.getStringPreferences(context, "Session")+GetAccountListByAerialDistance;
    }
    public static String GetOpportunityListByAerialDistanceV2(Context context){
	    return SharedPreferencesUtility.getStringPreferences(context, "Session")+GetOpportunityListByAerialDistanceV2;
    }


    /**
     * Uses the "SalesAutoServiceUrl" base; the returned string ends in "?companyKey=" and is
     * incomplete until the caller adds the key value.
     */
    public static String GetDoorToDoorLeadByLeadId(Context context){
	    return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl")+GetDoorToDoorLeadByLeadId;
    }

  public static String EditWebLead_DoorToDoor_DetailResult(Context context){
	    return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl")+EditWebLead_DoorToDoor_DetailResult;
    }

    /**
     * Lower-case name, but it returns the GetTaxByTaxCode path on the "SalesAutoServiceUrl" base.
     */
    public  static String getTaxByTaxCode(Context context){
	    return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl")+GetTaxByTaxCode;
    }

    /**
     * Returns the UpdateMobileDoorToDoorLead_V1 path on the "SalesAutoServiceUrl" base.
     */
    public static String getSalesAppointmentUploadURL(Context context){
	    return SharedPreferencesUtility.getStringPreferences(context,"SalesAutoServiceUrl")+UpdateMobileDoorToDoorLead_V1;
    }

    /**
     * Lookup is by exact string, so "CoreServiceUrlServiceUrl" must match the key under which the
     * core base was stored.
     */
    public static String GetBestFitEmployees(Context context){
        return SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl") + GetBestFitEmployees;
    }
    public static String SendWorkOrderScheduleConfirmationEmail(Context context){
        return SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl") + SendWorkOrderScheduleConfirmationEmail;
    }

    /**
     * Uses the "Session" base, not the core key used by the neighbouring employee getters.
     */
    public static String GetLeadViewScheduleStatusByEmployee(Context context){
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + GetLeadViewScheduleStatusByEmployee;
    }

    public  static String DeleteWebLeadById(Context context){
	    return SharedPreferencesUtility.getStringPreferences(context, "Session")+DeleteWebLeadById;
    }
    public  static String DeleteLeadByLeadNo(Context context){
	    return SharedPreferencesUtility.getStringPreferences(context, "Session")+DeleteLeadByLeadNo;
    }
    public static String EditCustomerAddressNotes_DoorToDoor(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session")+EditCustomerAddressNotes_DoorToDoor;
    }


    /**
     * Method name differs from its constant: it returns the
     * GetLiveTrackingMultiEmployeeCurrentLocation path on the core base.
     */
    public static String GetEmployeeLiveTracking(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl")+GetLiveTrackingMultiEmployeeCurrentLocation;
    }
    public static String GetEmployeeGeoFencingAreaByEmployeeId(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl")+GetEmployeeGeoFencingAreaByEmployeeId;
    }
    public static String GetAllEmployeeGeoFencingAreaByEmployeeId(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl")+GetAllEmployeeGeoFencingAreaByEmployeeId;
    }

    public static String UpdateEmployeeGeoFencingAreaNameById(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl")+UpdateEmployeeGeoFencingAreaNameById;
    }
    public static String DeleteEmployeeGeoFencingAreaById(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl")+DeleteEmployeeGeoFencingAreaById;
    }

    public static String GetEmployeeGeoFencingAreaHistoryByAreaId(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl")+GetEmployeeGeoFencingAreaHistoryByAreaId;
    }
    public  static String UnassignedEmployeeGeoFencingAreaById(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl")+UnassignedEmployeeGeoFencingAreaById;
    }
    /**
     * Returns the IsGeoFencingAreaExists path on the core base.
     */
    public  static String CheckGeoFencingAreaExists(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl")+IsGeoFencingAreaExists;
    }

    public static String AddUpdateEmployeeGeoFencingArea(Context context) {
         return SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl")+AddUpdateEmployeeGeoFencingArea;
    }

    /**
     * Card update uses the "SalesAutoServiceUrl" base, not the core one.
     */
    public static String D2DUpdateCardInfoDetail(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl")+UpdateCardInfoDetail;
    }
    public static String GetEmployeeBranchByEmployeeId(Context context){
        return SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl") + GetEmployeeBranchByEmployeeId;
    }

    /**
     * Because the path starts with '/', the result is the base immediately followed by "/api/...".
     */
    public static String GetDoorToDoorRefreshLeadId(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl")+GetDoorToDoorRefreshLeadId;
    }

    /**
     * Returns the RescheduleServiceOrder path on the "CoreServiceUrlServiceUrl" base.
     */
    public static String RescheduleServiceOrder(Context context){
        return SharedPreferencesUtility.getStringPreferences(context,"CoreServiceUrlServiceUrl")+ RescheduleServiceOrder;
    }


}
