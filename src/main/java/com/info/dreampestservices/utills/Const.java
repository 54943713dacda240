/*
 * Collects the app's server endpoint paths and turns them into full request URLs and HTTP header
 * maps. A few absolute URLs are fixed once, at class initialization, by joining a base read from
 * the dps.urlLogin system property to a path. Many relative paths are joined by builder methods to
 * a base URL read through SharedPreferencesUtility on every call; nothing is cached in this class.
 * The header methods build a new map per call from stored login values and flow flags. The public
 * non-final fields are state shared across the whole process.
 */
package com.info.dreampestservices.utills;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.info.dreampestservices.leadNow.dto.TaskDto1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static. Apart from the header methods, each method is a one-line concatenation
 * of a stored base and a path constant. Only the base key differs from method to method, so the
 * choice of key decides which back end a call reaches.
 */
public class Const {

    /**
     * Read once, when the class is initialized: the dps.urlLogin system property if it is set,
     * otherwise the default literal. The field is not final, so code may reassign it later. The
     * final URLs below have already captured the value from initialization and do not follow such
     * a change.
     */
    public static String urlLogin = System.getProperty("dps.urlLogin", "https://portal.example/"); // WebUrl

    /**
     * Not a compile-time constant, because urlLogin is not final, so it is computed during class
     * initialization in textual order. It must stay below urlLogin: a static initializer that
     * names a later-declared static field by its simple name does not compile. The path is
     * appended as it stands, with no separator added or removed.
     */
    public static final String URL_lOGIN = urlLogin + "/api/Account/Login";
    /**
     * Public and non-final, like the other settings down to the image paths. Any code can reassign
     * it, and every reader in the process sees the latest value.
     */
    public static String SERVER_NAME = "Production";
    /**
     * Holds a plain label string. Nothing in this class reads it, so its effect depends entirely
     * on the code that compares against it.
     */
    public static String WORKORDER_TYPE = "Termite"; // Termite
    /**
     * An IANA zone identifier. If it is handed to java.util.TimeZone.getTimeZone, a mistyped id
     * silently yields GMT instead of throwing, so any edit has to keep a valid id.
     */
    public static String TIME_ZONE = "America/New_York";
    /**
     * Relative folder paths with a leading and a trailing slash, so a base can go in front and a
     * file name behind without adding separators. The Florida, termite and mechanical paths hold
     * the same text; the pest-flow path below is the only one that differs.
     */
    public static String FLORIDA_IMAGE_RELATIVEPATH = "/Documents/UploadImages/";
    public static String PESTFLOW_IMAGE_RELATIVEPATH = "/Documents/ServiceAddressDocs/";
    public static String TERMITE_IMAGE_RELATIVEPATH = "/Documents/UploadImages/"; // Termite
    public static String MECHANICAL_IMAGE_RELATIVEPATH = "/Documents/UploadImages/";
    /**
     * Like URL_lOGIN, fixed at class initialization from whatever urlLogin held at that moment.
     * The same holds for every urlLogin-based URL from here down to URL_LOCATION_TRACKING.
     */
    public static final String URL_ForgotPassword = urlLogin + "/api/Account/SendForgotPasswordLinkByEmail";
    public static final String URL_GETTRANSACTION_ID = urlLogin + "/api/SalesAutoToCore/CreateCreditMemoFromSales";
    public static final String URL_GETSAVEDCARDS = urlLogin + "/api/Cardmaster/Getcards";
    /**
     * This path starts without a slash, unlike URL_ForgotPassword above. The join is plain
     * concatenation, so the result is urlLogin's text followed directly by "api/CardMaster/...".
     */
    public static final String URL_SAVECARDONSERVER = urlLogin + "api/CardMaster/AddUpdateCardMaster";
    public static final String URL_CHECKALLCARDS_EXPIRY = urlLogin + "api/Payment/CheckAllCreditCardForMobile";
    public static final String URL_CARD_PAYMENT_REQUEST = urlLogin + "api/Payment/ProcessPaymentForMobile";
    public static final String URL_SAVETRANSACTION = urlLogin + "api/Payment/SaveTrancation";
    /**
     * Built the same way as URL_lOGIN, with a leading slash on the path, and also fixed when the
     * class is initialized.
     */
    public static final String URL_LOCATION_TRACKING = urlLogin + "/api/EmployeeCurrentLocation/AddEmployeeCurrentLocation";
    /**
     * One list shared by the whole process for as long as the class stays loaded. It starts empty,
     * and nothing in this class adds, removes or clears items, so whatever one caller stores is
     * seen by every other caller. ArrayList has no locking of its own.
     */
    public static ArrayList<TaskDto1> TaskDtoList=new ArrayList<>();

    /**
     * Despite its name, this method only reads: it returns the string stored under the "Session"
     * key. That same value is what getCRMBaseURL returns and what the CRM builders below put in
     * front of their paths.
     */
    public static String putStringInPreferences(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context,
                "Session");
    }

    /**
     * Builds the full header set for calls that carry the signed-in user's identity. Each call
     * creates a new HashMap and re-reads every value, so the headers follow the latest login and
     * branch choice. Callers may change the returned map without affecting later calls. Sixteen
     * entries are put before the log lines and two flow flags after them, so the returned map
     * holds 18 distinct headers.
     */
    public static Map<String, String> getHeadersMap(Context context) {
        Map<String, String> params = new HashMap<>();
        // The same Content-Type string appears in getBasicHeader. getBasicHeader1 leaves this
        // header out.
        params.put("Content-Type", "application/json; charset=utf-8");
        // Always sent as an empty string. The device's address travels in the VisitorIP header
        // instead.
        params.put("IpAddress", "");
        // The company, employee and creator values come straight from preferences saved for the
        // user, and here each header name matches its preference key. Further down, BranchId does
        // not match its key.
        params.put("CoreCompanyId", SharedPreferencesUtility
                .getStringPreferences(context, "CoreCompanyId"));
        params.put("SalesProcessCompanyId", SharedPreferencesUtility
                .getStringPreferences(context, "SalesProcessCompanyId"));
        params.put("HrmsCompanyId", SharedPreferencesUtility
                .getStringPreferences(context, "HrmsCompanyId"));
        params.put("CompanyKey", SharedPreferencesUtility
                .getStringPreferences(context, "CompanyKey"));
        params.put("EmployeeId", SharedPreferencesUtility
                .getStringPreferences(context, "EmployeeId"));
        params.put("CreatedBy", SharedPreferencesUtility
                .getStringPreferences(context, "CreatedBy"));
        params.put("EmployeeNumber", SharedPreferencesUtility
                .getStringPreferences(context, "EmployeeNumber"));
        params.put("EmployeeName", SharedPreferencesUtility
                .getStringPreferences(context, "EmployeeName"));
        // Passes the application context, not the caller's context, to GetIPAddress.NetwordDetect,
        // and whatever that returns becomes VisitorIP.
        params.put("VisitorIP", GetIPAddress.NetwordDetect(context.getApplicationContext()));
        // PLATFORM_TYPE is the compile-time constant "Android", so every header map built here
        // reports the same Browser value.
        params.put("Browser", PLATFORM_TYPE);

        // Here the header name and the preference key differ. BranchId is read from
        // "EmployeeBranchId", and BranchSysName below is read from "EmployeeBranchSysName".
        params.put("BranchId", SharedPreferencesUtility
                .getStringPreferences(context, "EmployeeBranchId"));

        params.put("BranchSysName", SharedPreferencesUtility
                .getStringPreferences(context, "EmployeeBranchSysName"));

        // Fixed at "false" in every header map this class builds; no stored value changes it.
        params.put("IsCorporateUser", "false");
        // Read through PreferenceConnector with "" passed as the default. When no time zone was
        // saved, the header is still present, but with an empty value.
        params.put("ClientTimeZone", PreferenceConnector.readString(context,"CLIENT_TIME_ZONE",""));
        // Only the header names and their count are logged, never the values. Only entries put so
        // far are logged: the two flow flags are added after this point and never appear here.
        Log.e("Keys", "" + params.keySet().toString());
        Log.e("Values", "" + params.size());

        // String concatenation turns each stored boolean into "true" or "false", and false is
        // passed as the default. For example, IS_PESTCONTROL_FLOW saved as true with
        // IS_TERMITESERVICE_FLOW never saved gives IsPestControl "true" and IsTermiteService
        // "false".
        params.put("IsPestControl", ""+PreferenceConnector.readBoolean(context,"IS_PESTCONTROL_FLOW",false));
        params.put("IsTermiteService", ""+PreferenceConnector.readBoolean(context,"IS_TERMITESERVICE_FLOW",false));


        // The map is created inside this call and kept nowhere else, so the caller owns it
        // outright.
        return params;
    }

    /**
     * Adds EmployeeEmail, read from "KEY_EMPLOYEE_EMAIL", to a freshly built getHeadersMap result,
     * giving 19 headers. Because the base map is new on every call, adding to it changes no other
     * caller's headers.
     */
    public static Map<String, String> getHeadersMap_with_emp_email(Activity context) {
        Map<String, String> params = getHeadersMap(context);
        String empEmail = SharedPreferencesUtility.getStringPreferences(context, "KEY_EMPLOYEE_EMAIL");
        params.put("EmployeeEmail", empEmail);
        return params;
    }

    /**
     * Same as getHeadersMap_with_emp_email plus a CompanyId header, giving 20 headers in all.
     */
    public static Map<String, String> getHeadersMap_with_emp_email_sales(Activity context) {
        Map<String, String> params = getHeadersMap(context);
        String empEmail = SharedPreferencesUtility.getStringPreferences(context, "KEY_EMPLOYEE_EMAIL");
        params.put("EmployeeEmail", empEmail);
        // CompanyId repeats the "CoreCompanyId" preference, so this map carries that value under
        // two header names: CoreCompanyId and CompanyId.
        String sysCompanyId = SharedPreferencesUtility.getStringPreferences(context, "CoreCompanyId");
        params.put("CompanyId", sysCompanyId);
        return params;
    }

    /**
     * Lighter header set with no company, employee or creator identity. It holds Content-Type,
     * visitor address, platform, branch, corporate flag, time zone and the two flow flags: nine
     * distinct headers. Like getHeadersMap, it is built fresh on each call and takes an Activity
     * rather than any Context.
     */
    public static Map<String, String> getBasicHeader(Activity activity) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Content-Type", "application/json; charset=utf-8");
        // Goes through the application context for the address lookup, as getHeadersMap does.
        params.put("VisitorIP", GetIPAddress.NetwordDetect(activity.getApplicationContext()));
        params.put("Browser", PLATFORM_TYPE);
        params.put("BranchId", SharedPreferencesUtility.getStringPreferences(activity, "EmployeeBranchId"));
        params.put("BranchSysName", SharedPreferencesUtility.getStringPreferences(activity, "EmployeeBranchSysName"));


        params.put("IsCorporateUser", "false");
        params.put("ClientTimeZone", PreferenceConnector.readString(activity, "CLIENT_TIME_ZONE", ""));
        params.put("IsCorporateUser", "false");

        // Same string form as in getHeadersMap: each flag becomes "true" or "false", and a flag
        // that was never saved is sent as "false".
        params.put("IsPestControl", ""+PreferenceConnector.readBoolean(activity,"IS_PESTCONTROL_FLOW",false));
        params.put("IsTermiteService", ""+PreferenceConnector.readBoolean(activity,"IS_TERMITESERVICE_FLOW",false));

        return params;
    }
    /**
     * Same as getBasicHeader except that no Content-Type header is put, leaving eight headers:
     * visitor address, platform, branch id and name, corporate flag, time zone and the two flow
     * flags.
     */
    public static Map<String, String> getBasicHeader1(Activity activity) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("VisitorIP", GetIPAddress.NetwordDetect(activity.getApplicationContext()));
        params.put("Browser", PLATFORM_TYPE);
        params.put("BranchId", SharedPreferencesUtility.getStringPreferences(activity, "EmployeeBranchId"));
        params.put("BranchSysName", SharedPreferencesUtility.getStringPreferences(activity, "EmployeeBranchSysName"));


        params.put("IsCorporateUser", "false");
        params.put("ClientTimeZone", PreferenceConnector.readString(activity, "CLIENT_TIME_ZONE", ""));


        params.put("IsPestControl", ""+PreferenceConnector.readBoolean(activity,"IS_PESTCONTROL_FLOW",false));
        params.put("IsTermiteService", ""+PreferenceConnector.readBoolean(activity,"IS_TERMITESERVICE_FLOW",false));

        return params;
    }

    /**
     * From here on, paths are string literals, so each is a compile-time constant. Java copies its
     * value into any class that reads it at compile time, so editing a value here reaches those
     * classes only after they are recompiled as well.
     */
    public static final String URL_ADD_UPDATE_LEAD = "/api/LeadNowAppToSalesProcess/AddLead";
    /**
     * Ends in a slash with no action name, so the caller appends the method segment.
     * URL_LEAD_REPORT below holds exactly the same string.
     */
    public static final String URL_lEAD_HISTORY = "/api/LeadNowAppToSalesProcess/";
    /**
     * Ends in "?", so the caller appends the whole query string, parameter names included.
     */
    public static final String URL_LEAD_TASK = "/api/LeadNowAppToSalesProcess/GetTasksForEmployeeAsync?";
    /**
     * Ends in "refId=", so the caller appends the id value and any further parameters. The V2 path
     * on the next line spells the parameter "refid".
     */
    public static final String URL_LEAD_TASK_LEAD = "/api/LeadNowAppToSalesProcess/GetTasksByRefIdAndRefTypeAsync?refId=";
    public static final String URL_LEAD_TASK_LEAD_V2 = "/api/LeadNowAppToSalesProcess/GetTasksByRefIdAndRefTypeAsyncV2_SubObjs?refid=";
    /**
     * The caller appends the task id directly after "leadTaskId=". URL_DELETE_ACTIVITY follows the
     * same pattern with "activityId=".
     */
    public static final String URL_DELETE_TASK = "/api/LeadNowAppToSalesProcess/DeleteTaskById?leadTaskId=";
    public static final String URL_DELETE_ACTIVITY = "/api/LeadNowAppToSalesProcess/DeleteActivityById?activityId=";
    /**
     * Starts without a slash. With plain concatenation, the separator then has to come from the
     * end of the base the caller puts in front.
     */
    public static final String URL_ADD_UPDATE_TASK = "api/LeadNowAppToSalesProcess/AddUpdateTask";
    /**
     * Ends in "refId=" for the id value; the V2 form two lines below uses "refid=".
     */
    public static final String URL_GET_ACTIVITY = "/api/LeadNowAppToSalesProcess/GetActivitiesByRefIdAndRefTypeAsync?refId=";
    public static final String URL_GET_ACTIVITY_V2 = "/api/LeadNowAppToSalesProcess/GetActivitiesByRefIdAndRefTypeAsyncV2_SubObjs?refid=";
    public static final String URL_ADD_ACTIVITY = "/api/LeadNowAppToSalesProcess/AddUpdateActivity";
    /**
     * The base for updateLeadTasksStatus, which puts the "Session" value in front. The trailing
     * "?" leaves the query to the caller.
     */
    public static final String URL_LEAD_TASK_STATUS = "/api/LeadNowAppToSalesProcess/ChangeTaskStatus?";
    public static final String URL_LEAD_REPORT = "/api/LeadNowAppToSalesProcess/";
    /**
     * getProductMasterURL puts the "ServiceAutoServiceUrl" base in front of this path.
     */
    public static final String URL_PRODUCT_MASTER = "/api/MobileToServiceAuto/GetAllProductByCompany";
    /**
     * Relative path with a leading slash; the caller supplies the base.
     */
    public static final String URL_LEAD_ACCOUNT_NOTES = "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
    /**
     * getUrlQuote puts the "CoreServiceUrlServiceUrl" base in front of this path, which starts
     * without a slash.
     */
    public static final String URL_QUOTE = "api/MobileAppToCore/ManageQuote";
    /**
     * getAllMechanicalInspectionForm joins this path to the service base. getMechanicalMasters and
     * getUpdateMechanicalMasters use the next two paths the same way.
     */
    public static final String URL_ALLMECHANICAL_INSPECTION_FORM = "/api/MobileToServiceAuto/GetMultipleJsonFormsBySubWorkorderandCompanyId";
    public static final String URL_MECHANICAL_MASTERS = "/api/MobileToServiceAuto/GetPlumbingMasterNewByCompanyKey";
    public static final String URL_UPDATE_MECHANICAL_MASTERS = "/api/MobileToServiceAuto/GetPlumbingMasterForAccountAddress";
    /**
     * getMechanicalUpdateOnRouteTimeoutURL puts the service base in front of this path.
     */
    public static final String URL_MEHANICAL_UPDATE_ONROUTE_TIMEOUT = "/api/MobileToServiceAuto/UpdateSubWOStatusWhenStartInspention";
    /**
     * Starts without a slash; getMechanicalUpdateTimeInOutURL joins it to the service base.
     */
    public static final String URL_MEHANICALC_UPDATE_TIME_IN_OUT = "api/MobileToServiceAuto/ManageSubWOActualHours";
    /**
     * The segment is written "/API/" in upper case and the path ends in "?".
     * getMechanicalUpdateEstTime returns it after the service base, and the caller adds the query.
     */
    public static final String URL_MEHANICAL_UPDATE_EST_TIME = "/API/MobileToServiceAuto/UpdateEstimateTime?";
    /**
     * Purchase-order history, joined to the service base by getPurchaseOrderHistory.
     */
    public static final String URL_MECHANICAL_PO_HISTORY = "/api/MobileToServiceAuto/GetPurchaseOrderListForMobile";
    /**
     * Starts with "/Api/"; getQuoteHistory joins it to the core base, not the service base.
     */
    public static final String URL_MECHANICAL_QUOTE_HISTORY = "/Api/MobileAppToCore/GetQuoteByEmployeeNoForMobile";
    /**
     * getMechanicalTax, getAccountPSP and getMechanicalPSPDiscount join this path and the next two
     * to the service base.
     */
    public static final String URL_MECHANICAL_TAX = "/api/MobileToServiceAuto/GetPlumbingWorkOrderTax";
    public static final String URL_MECHANICAL_PSP = "/api/MobileToServiceAuto/GetAccounPSP";
    public static final String URL_MECHANICAL_PSP_DISCOUNT = "/api/MobileToServiceAuto/GetAccountPSPPercent";
    /**
     * getMechanicalUpdateStatusURL joins this to the service base. UPDATE_SUBWO_STATUS_MECHANICAL
     * further down has the same text apart from the leading slash.
     */
    public static final String URL_MEHANICALC_UPDATE_SUBWO_STATUS = "/api/MobileToServiceAuto/UpdateSubWOStatusFromGenralInfo";
    /**
     * Ends in "?", so the caller supplies the query.
     */
    public static final String URL_SAVE_PURCHASE_ORDERS = "/api/MobileToServiceAuto/AddUpdatePurchaseOrder?";
    /**
     * Starts with "api/Mobiletoserviceauto", with no leading slash; getLocationContact joins it to
     * the service base.
     */
    public static final String URL_MECHANICAL_lOCATION_CONTACT = "api/Mobiletoserviceauto/GetAddressPocByAddressId";
    /**
     * getWorkOrderOtherDoc joins this to the service base.
     */
    public static final String URL_MECHANICAL_UPLOAD_WO_DOCUMENT = "/api/File/UploadWorkOrderOtherDocForMobileAsyncNew";
    /**
     * getHoursConfigurationByAccount puts the service base in front of this path, which starts
     * without a slash.
     */
    public static final String URL_MECHANICAL_HOURS_CONFIGURATION = "api/MobileToServiceAuto/GetHourConfigByAccountForMobileAsync";
    /**
     * GetNonPreferrableDayAndTime joins this to the core base, not the service base.
     */
    public static final String URL_NON_PREFERRABLE_DAY_TIME = "/Api/MobileAppToCore/GetNonPreferrableDayAndTime";
    /**
     * Relative path without a leading slash; the caller supplies the base.
     */
    public static final String VIEW_APPOINTMENTS = "api/MobileAppToCore/GetViewAppointmentAsync";


    //************Key Base URL Provider**********//

    public static final String URL_DEVICE_REGISTRATION = "api/LeadNowAppToSalesProcess/AddUpdateDeviceRegistration";

    /**
     * Returns the sales base followed by "/Documents/". The caller appends the document's own
     * relative path to get the download location.
     */
    public static String salesAutomationDownloadURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl")
                + URL_APPOINTMENT_INFO_SALES_DOWNLOAD;

    }

    /**
     * Returns the stored sales base unchanged; the other sales builders add their paths to this
     * same value.
     */
    public static String salesAutomationBaseURL_Base(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl");

    }

    /**
     * The returned URL ends in "CompanyKey=", so the caller must append the company key. For
     * example, a stored base B gives B +
     * "/api/MobileToSaleAuto/GetLeadByCompanyKey_SP?CompanyKey=", and appending a key K completes
     * the request URL.
     */
    public static String salesAutomationBaseURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl")
                + URL_APPOINTMENT_INFO_SALES;

    }

    /**
     * Same pattern for the masters endpoint: the result ends in "CompanyKey=" and still needs the
     * key appended.
     */
    public static String salesAutomationMaster(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl")
                + URL_APPOINTMENT_INFO_SALES_MASTER;

    }

    /**
     * Used by salesAutomationBaseURL even though it is declared further down. A compile-time
     * constant can be named inside a method before its declaration with no effect on ordering.
     */
    public static final String URL_APPOINTMENT_INFO_SALES = "/api/MobileToSaleAuto/GetLeadByCompanyKey_SP?CompanyKey=";

    public static final String URL_APPOINTMENT_INFO_SALES_MASTER = "/api/MobileToSaleAuto/GetMastersByCompanyKey_SP?CompanyKey=";
    /**
     * The folder segment that salesAutomationDownloadURL adds after the sales base.
     */
    public static final String URL_APPOINTMENT_INFO_SALES_DOWNLOAD = "/Documents/";

    /**
     * Each of the following sales builders joins the "SalesAutoServiceUrl" value to one path and
     * re-reads that preference on every call.
     */
    public static String getSalesAppointmentUploadURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl")
                + URL_POST_LEAD_DETAIL;
    }

    public static String getSalesAppointmentResendEmailURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl")
                + URL_RESEND_EMAIL_SALES;
    }

    /**
     * Joins the sales base to URL_UpdateScheduleTimeInformation, so schedule-time updates go to
     * the sales back end.
     */
    public static String getUpdateScheduleTimeInformation(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl")
                + URL_UpdateScheduleTimeInformation;
    }


    public static String getSalesAppointmentResendContactURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl")
                + URL_RESEND_CONTACT_SALES;
    }

    /**
     * From here, the builders read "ServiceAutoServiceUrl" instead. The plumbing variant below
     * differs only in its path.
     */
    public static String getServiceAppointmentResendEmailURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl")
                + URL_RESEND_EMAIL_SERVICE;
    }

    public static String getPlumbingAppointmentResendEmailURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl")
                + URL_RESEND_EMAIL_SERVICE_PLUMBING;
    }

    /**
     * Service base plus the inventory-detail path; any item number has to come from the caller.
     */
    public static String get_ItemInventoryDetailByItemNumber(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl")
                + URL_EQUIPMENT_DETAIL_SERVICE;
    }

    /**
     * Sub-work-order management also goes to the service base.
     */
    public static String get_CreateSubWorkOrderURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl")
                + URL_CREATE_SUBWORKORDER;
    }

    /**
     * The plain service base with no path, for callers that add their own.
     */
    public static String serviceAutomationBaseURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl");
    }

    public static String serviceAutomationDownloadURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_APPOINTMENT_INFO_SERVICE;
    }

    /**
     * Plumbing work orders are downloaded from the service base; no separate base key is read for
     * them.
     */
    public static String mechanicalAppointmentDownloadURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_MEHANICALC_APPOINTMENT;
    }

    public static String getProductMasterURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_PRODUCT_MASTER;
    }

    public static String getInvoiceFormDetailURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_GET_INVOICE_FORM_DETAIL;
    }

    public static String getMasterByCompanyKeyURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_GET_MASTER_BY_COMPANY_KEY;
    }

    /**
     * Starts without a slash; see URL_GET_WDO_MASTER_BY_COMPANY_KEY.
     */
    public static String getWDOMasterByCompanyKeyURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_GET_WDO_MASTER_BY_COMPANY_KEY;
    }

    /**
     * Unlike its neighbours, this reads "CoreServiceUrlServiceUrl", so block times come from the
     * core back end.
     */
    public static String getEmployeeBlockTime(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl") + URL_GET_EMPLOYEE_BLOCK_TIME;
    }

    public static String getWorkOrderDetailURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_POST_WORK_ORDER_DETAIL;
    }

    /**
     * Chooses the email for the sync URL. When SERVICE_REPORT_TYPE equals "CompanyEmail" ignoring
     * case, so "companyemail" also matches, SERVICE_REPORT_EMAIL is used. Otherwise, including
     * when the type was never saved and reads as "", the employee's own KEY_EMPLOYEE_EMAIL is
     * used.
     */
    public static String getSubWorkOrderDetailSyncURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_MEHANICALC_SYNC + Uri.encode(PreferenceConnector.readString(context, "SERVICE_REPORT_TYPE", "").equalsIgnoreCase(
                "CompanyEmail") ? PreferenceConnector.readString(context, "SERVICE_REPORT_EMAIL", "") : SharedPreferencesUtility.getStringPreferences(context, "KEY_EMPLOYEE_EMAIL"));
    }

    /**
     * Inspection-form download from the service base; the equipment and device variants further
     * down use the same base.
     */
    public static String getAllServiceInspectionForm(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_ALLSERVICE_INSPECTION_FORM;
    }

    /**
     * Joins the service base to the unsigned-agreement list path.
     */
    public static String getAllUnSignedDocument(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_ALLUNSIGNEDDOCUMENT;
    }

    /**
     * From here, the CRM builders join the "Session" value to a lead-and-contact path. It is the
     * same string that putStringInPreferences and getCRMBaseURL return.
     */
    public static String getNearByContacts(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_NEARBYCONTACTS;
    }

    public static String getNearByLeads(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_NEARBYLEADS;
    }

    /**
     * Each V2 builder pairs with its own V2 path constant. Both versions stay available, and the
     * caller decides which one to call.
     */
    public static String getNearByLeadsV2(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_NEARBYLEADS_V2;
    }

    public static String getNearByCompany(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_NEARBYCONMPANY;
    }

    public static String getNearByOpportunity(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_NEARBYOPPORTUNITY;
    }

    public static String getNearByOpportunity_V2(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_NEARBYOPPORTUNITY_V2;
    }

    /**
     * Uses GETCONTACTSLISTSEARCH, a constant named without the URL_ prefix, but joins it the same
     * way.
     */
    public static String getContactListSearch(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + GETCONTACTSLISTSEARCH;
    }

    public static String getUpdateContact(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_UPDATECONTACT;
    }

    public static String getUpdateCompanyDetail(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_UPDATECOMPANYDETAIL;
    }

    public static String getstatitics(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_STATITICS;
    }

    /**
     * Web-lead listing on the Session base; the V2 form on the next builder differs only in the
     * path.
     */
    public static String getAllWebLeads(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_GET_ALL_WEBLEAD;
    }

    public static String getAllWebLeads_V2(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_GET_ALL_WEBLEAD_V2;
    }

    public static String getAllOpportunity(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_All_lEAD_BY_LAST_MODIFIED;
    }

    public static String getAllOpportunity_V2(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_All_lEAD_BY_LAST_MODIFIED_V2;
    }

    /**
     * URL_CREATEFOLLOWUP_RELEASELEAD starts without a slash, so the Session base is followed
     * directly by "api/...".
     */
    public static String getCreateFollowUp_ReleaseLead(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_CREATEFOLLOWUP_RELEASELEAD;
    }

    public static String getConvertWebLeadToOpportunity(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_CONVERTWEBLEADTOOPPORTUNITY;
    }

    public static String getAddWebLead(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_ADDWEBLEAD;
    }

    public static String getUpdateLead(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_UPDATELEAD;
    }

    /**
     * URL_UpdateOpportunity starts without a slash, and so does its V2 form.
     */
    public static String getUpdateOpportunity(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_UpdateOpportunity;
    }

    public static String getUpdateOpportunity_V2(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_UpdateOpportunity_V2;
    }

    public static String getSearchContact(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_SEARCHCONTACT;
    }

    public static String getAddContactNote(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_ADDCONTACTNOTE;
    }

    public static String getOpportunity(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_GETOPPORTUNITY;
    }

    public static String getOpportunityByCompany(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_GETOPPORTUNITY_BY_COMPANY;
    }

    public static String getMatchingAccounts(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_GETMATCHINGACCOUNTS;
    }

    public static String getContactsLead(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_GETCONTACTLEAD;
    }

    public static String getContactsLeadByCompany(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_GETCONTACTLEAD_BY_COMPANY;
    }

    public static String getGrabLead(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_GRABLEAD;
    }

    public static String getMarkAsLead(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_MARKASLEAD;
    }

    public static String getContactsNotesHistory(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_GETCONTACTNOTEHISTORY;
    }

    public static String getContactsNotesHistoryV2(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_GETCONTACTNOTEHISTORYV2;
    }

    public static String getdocumentNotesHistoryV2(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_GETDOCUMENTHISTORY;
    }

    /**
     * The signed-agreement builders use the sales base even though they sit among the
     * Session-based CRM builders.
     */
    public static String getSignedAgreementCounts(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl") + URL_GETSIGNEDAGREEMENTCOUNTS;
    }

    public static String getSignedAgreements(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl") + URL_GETSIGNEDAGREEMENTS;
    }

    /**
     * The only builder that reads its base through PreferenceConnector, with "" as the default, so
     * an unsaved HRMS base leaves just the relative path. That path ends in "?" and needs the
     * caller's query.
     */
    public static String getNonBillableHours(Context context) {
        return PreferenceConnector.readString(context, "HRMSSERVICEMODULE_URL", "") + URL_GETNONBILLABLEHOURS;
    }

    /**
     * Equipment inspection forms come from the service base, like the service and device forms.
     */
    public static String getAllServiceEquipmentInspectionForm(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_ALLSERVICE_EQUIPMENT_INSPECTION_FORM;
    }

    public static String getAllMechanicalInspectionForm(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_ALLMECHANICAL_INSPECTION_FORM;
    }

    public static String getMechanicalMasters(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_MECHANICAL_MASTERS;
    }

    public static String getUpdateMechanicalMasters(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_UPDATE_MECHANICAL_MASTERS;
    }

    /**
     * The mechanical status, on-route, time-in-out and estimate builders all join the service base
     * to one of the mechanical paths declared near the top.
     */
    public static String getMechanicalUpdateStatusURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_MEHANICALC_UPDATE_SUBWO_STATUS;
    }

    public static String getMechanicalUpdateOnRouteTimeoutURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_MEHANICAL_UPDATE_ONROUTE_TIMEOUT;
    }

    public static String getMechanicalUpdateTimeInOutURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_MEHANICALC_UPDATE_TIME_IN_OUT;
    }

    public static String getMechanicalUpdateEstTime(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_MEHANICAL_UPDATE_EST_TIME;
    }

    /**
     * Barcode generation for account equipment goes to the service base.
     */
    public static String getMechanicalGenerateBarCodeURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_MEHANICALC_GENERATE_BARCODE;
    }

    /**
     * URL_MEHANICALC_HISTORY starts without a slash.
     */
    public static String getHistory(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_MEHANICALC_HISTORY;
    }

    public static String getMechanicalEquipmentHistory(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_MECHANICAL_EQUIPMENT_HISTORY;
    }

    /**
     * Sales inspection forms come from the sales base, unlike the service and mechanical forms
     * above.
     */
    public static String getAllSalesInspectionForm(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl") + URL_ALLSALES_INSPECTION_FORM;
    }

    /**
     * Upload endpoints. The base chosen here, not only the path, decides which back end receives
     * the file.
     */
    public static String getUploadServiceImage(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_UPLOAD_SERVICE_IMAGE;
    }
    /**
     * Uses UploadServiceAddressDocAsync, a path constant named without the URL_ prefix.
     */
    public static String getUploadServiceImage_Pest_Doc_Image(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + UploadServiceAddressDocAsync;
    }

    /**
     * Uses UploadConditionImageAsync, also named without the URL_ prefix, on the service base.
     */
    public static String getUpload_Condition_ServiceImage_Pest_Doc_Image(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + UploadConditionImageAsync;
    }

    /**
     * Joins the check-image path to the service base. getUploadSalesCheckImage joins the same path
     * to the sales base.
     */
    public static String getUploadServiceImage_test(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_UPLOAD_SALES_CHECK_IMAGE;
    }
    /**
     * URL_UPLOAD_SERVICE_AUDIO has the same text as URL_UPLOAD_SALES_AUDIO; this builder differs
     * from getUploadSalesAudio only in its base.
     */
    public static String getUploadServiceAudio(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_UPLOAD_SERVICE_AUDIO;
    }

    /**
     * getUploadGraphXML and getUploadGraphXML_Sales share one path and differ only in using the
     * service or the sales base.
     */
    public static String getUploadGraphXML(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_UPLOAD_GRAPH_XML_PROBLEMIDENTIFICATION;
    }

    public static String getUploadGraphXML_Sales(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl") + URL_UPLOAD_GRAPH_XML_PROBLEMIDENTIFICATION;
    }

    public static String getUploadSalesAudio(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl") + URL_UPLOAD_SALES_AUDIO;
    }

    /**
     * Multiple-image upload on the sales base; single service images use URL_UPLOAD_SERVICE_IMAGE
     * on the service base.
     */
    public static String getUploadSalesImage(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl") + URL_UPLOAD_SALES_IMAGE;
    }

    public static String getURL_UploadOtherDocsAsync(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl") + URL_UploadOtherDocsAsync;
    }

    /**
     * Target images go to the sales base.
     */
    public static String getUploadTargetImage(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl") + URL_UPLOAD_Target_IMAGE;
    }

    /**
     * Three signature builders: service base here, "Session" base next, sales base after that. The
     * sales one uses URL_UPLOAD_ELECTRONIC_SIGNATURE_IMAGE, whose text equals
     * URL_UPLOAD_SIGNATURE_IMAGE.
     */
    public static String getUploadSignatureImage(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_UPLOAD_SIGNATURE_IMAGE;
    }

    public static String getUploadSignatureImageElectronicForm(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_UPLOAD_SIGNATURE_IMAGE;
    }

    public static String getUploadSalesSignatureImage(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl") + URL_UPLOAD_ELECTRONIC_SIGNATURE_IMAGE;
    }

    public static String getUploadSalesCheckImage(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl") + URL_UPLOAD_SALES_CHECK_IMAGE;
    }

    /**
     * Inspection masters: sales base here, service base for the next two.
     */
    public static String getInspectionSalesMasterURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl") + URL_SALES_INSPECTION_MASTER;
    }

    public static String getInspectionServiceMasterURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_SERVICE_INSPECTION_MASTER;
    }

    public static String getInspectionEquipmentsMasterURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_EQUIPMENT_INSPECTION_MASTER;
    }

    /**
     * The dashboard and lead-address lookups use the "Session" base.
     */
    public static String getUrlGetDashbaordDetails(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_GET_DASHBAORD_DETAILS;
    }

    public static String getURLLeadAddress(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_LEAD_ADDRESS;
    }

    /**
     * URL_DEVICE_REGISTRATION starts without a slash, so the Session base is followed directly by
     * "api/...".
     */
    public static String getUrlDeviceRegistration(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_DEVICE_REGISTRATION;
    }

    /**
     * Shares its path with getUploadSalesAddressImage; this one uses the "Session" base, that one
     * the sales base.
     */
    public static String getUploadServiceAddressImage(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_UPLOAD_SERVICE_ADDRESS_IMAGE;
    }

    public static String getUploadSalesAddressImage(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl") + URL_UPLOAD_SERVICE_ADDRESS_IMAGE;
    }

    /**
     * Problem-identification images go to the service base.
     */
    public static String getUploadProblemIdentificationImageURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_UPLOAD_PROBLEMIDENTIFICATION_IMAGE;
    }

    /**
     * Survey status uses the sales base for leads and, in the next builder, the service base for
     * work orders. Both paths start without a slash.
     */
    public static String getSalesAppointmentUploadSurveyStatus(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl") + UPDATE_LEAD_SURVEY_SALES_STATUS;
    }

    public static String getServiceAppointmentUploadSurveyStatus(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + UPDATE_WORKORDER_SURVEY_SERVEY_STATUS;
    }

    /**
     * Tax lookups against the sales base: by service address here and by tax code next.
     */
    public static String getTaxByAddress(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl") + URL_GET_SALES_TAX;
    }

    public static String getTaxByTaxCode(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl") + URL_GET_SALES_TAX_byTAXCODE;
    }

    /**
     * Initial-setup flag updates go to the sales base.
     */
    public static String updateIsInitialSetupByLeadId(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl") + URL_UPDATE_ISINITIALSETUP;
    }

    /**
     * The mechanical pricing and tax lookups use the service base.
     */
    public static String getAccountPSP(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_MECHANICAL_PSP;
    }

    public static String getMechanicalTax(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_MECHANICAL_TAX;
    }

    public static String getMechanicalPSPDiscount(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_MECHANICAL_PSP_DISCOUNT;
    }

    public static String getPurchaseOrderHistory(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_MECHANICAL_PO_HISTORY;
    }

    /**
     * URL_MEHANICALC_SERVICE_ADDRESS starts without a slash.
     */
    public static String getServiceAddress(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_MEHANICALC_SERVICE_ADDRESS;
    }

    /**
     * Actual-hours updates after completion go to the service base.
     */
    public static String getEmployeeWorkingTimeUpdateURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_MEHANICALC_EMPLOYEEWORKINGTIMEUPDATE;
    }

    /**
     * On-my-way updates go to the core base, not the service base.
     */
    public static String getUpdateOnMyWayDetail(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl") + URL_MEHANICALC_UPDATEONMYWAYDETAIL;
    }

    public static String getLocationContact(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_MECHANICAL_lOCATION_CONTACT;
    }

    /**
     * The quote endpoints below all use the core base. The quote, tax and exists paths start
     * without a slash; the signature upload path starts with one.
     */
    public static String getUrlQuote(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl") + URL_QUOTE;
    }

    public static String getQuoteTax(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl") + URL_GET_QUOTE_ACCOUNT_TAX_DETAIL;
    }

    public static String getUploadQuoteSignImage(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl") + URL_UPLOAD_QUOTE_SIGN_IMAGE;
    }

    public static String getQuoteExist(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl") + URL_QUOTE_EXIST;
    }

    /**
     * Account search also uses the core base, with a path that starts without a slash.
     */
    public static String getUrlAccountSearch(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl") + URL_SEARCH_ACCOUNT;
    }

    public static String getHoursConfigurationByAccount(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_MECHANICAL_HOURS_CONFIGURATION;
    }

    public static String getWorkOrderOtherDoc(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_MECHANICAL_UPLOAD_WO_DOCUMENT;
    }

    /**
     * Work-order creation uses the core base; its path starts without a slash.
     */
    public static String getUrlCreateWorkOrder(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl") + URL_MEHANICALC_CREATE_WORKORDER;
    }

    /**
     * Purchase-order lookup and receiving use the core base, while getPurchaseOrderHistory above
     * uses the service base.
     */
    public static String GetPurchaseOrderListByPONumber(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl") + URL_MECHANICAL_PO_LIST_BY_NUMBER;
    }

    public static String GetManageReceiveItem(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl") + URL_MECHANICAL_MANAGE_RECIEVE_ITEM;
    }

    public static String getQuoteHistory(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl") + URL_MECHANICAL_QUOTE_HISTORY;
    }

    /**
     * Builds the sales-base URL for fetching a lead by its number.
     */
    public static String salesAutomationPrintDocumentURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl") + URL_PRINT_DOCUMENT_SALES;
    }

    /**
     * Deletion shares the service base with getWorkOrderOtherDoc; its path segment is spelled
     * "/Api/".
     */
    public static String deleteUrlWorkOrderOtherDoc(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_MECHANICAL_DELETE_WO_DOCUMENT;
    }

    /**
     * Device inspection forms use the service base; the path starts with "/Api/".
     */
    public static String getAllServiceDeviceInspectionForm(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_ALLSERVICE_DEVICE_INSPECTION_FORM;
    }

    /**
     * The web-lead, contact and association builders from here join the Session base.
     */
    public static String getLeadBasicInfo(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_LEADBASICINFO;
    }

    public static String getCompanyDisAssociation(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_COMPANYDISASSOCIATION;
    }

    public static String getLeadContacts(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_LEADCONTACTS;
    }

    public static String getContactDisAssociation(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_CONTACTDISASSOCIATION;
    }

    /**
     * Uses URL_LEADTASK, the V3 task path, not URL_LEAD_TASK or URL_LEAD_TASK_LEAD.
     */
    public static String getLeadTasks(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_LEADTASK;
    }

    /**
     * The result ends in "?", so the caller appends the status query.
     */
    public static String updateLeadTasksStatus(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_LEAD_TASK_STATUS;
    }

    /**
     * Same value as putStringInPreferences: the stored "Session" string with no path.
     */
    public static String getCRMBaseURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session");
    }

    /**
     * URL_LEADUPDATE edits a web lead; URL_UPDATELEAD, used by getUpdateLead, is a separate path.
     */
    public static String getCRMUpdateLead(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_LEADUPDATE;
    }

    public static String getCRMLEADADDRESS(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_LEADADDRESS;
    }

    public static String getCRMAddLead(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_ADDLEAD;
    }

    public static String getOpportunityBasicInfo(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_OPPORTUNUTYBASICINFO;
    }

    /**
     * The three email-history paths each end in "?", so the caller adds the query.
     */
    public static String getURL_EmailHistory(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_EmailHistory;
    }

    public static String getURL_EmailMessage(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_EmailMessage;
    }

    public static String getURL_Emaildetail(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_Emaildetail;
    }

    /**
     * Ends in "?" for the caller's query.
     */
    public static String updateOpportunityConfidenceLevel(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_UPDATE_CONFIDENCE_LEVEL;
    }

    /**
     * Ends in "?"; the caller appends the account query.
     */
    public static String getCRMServiceAddress(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_GET_CRM_SERVICE_ADDRESS;
    }

    public static String scheduleOpportunity(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_SCHEDULE_OPPORTUNITY;
    }

    public static String getCRMConvertToOpportunity(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_CONVERT_OPPORTUNITY;
    }

    public static String getGetAssociatedEntities(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_ASSOCIATEDENTITIES;
    }

    public static String getCrmContactAddress(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_GET_CRM_CONTACT_ADDRESS;
    }

    /**
     * Work-order history is loaded from the service base even though this builder sits among the
     * CRM ones.
     */
    public static String getLoadHistoryData(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_LOADWOHISTORYDATA;
    }

    /**
     * Ends in "?" for the caller's query.
     */
    public static String updateOpportunityValue(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_UPDATE_OPPORTUNITY_VALUE;
    }

    public static String getCrmCompanyAddress(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_GET_CRM_COMPANY_ADDRESS;
    }

    /**
     * The dashboard performance and chart builders use the Session base, like
     * getUrlGetDashbaordDetails.
     */
    public static String getUrlGetDashbaordEmpPerformanceDetails(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_GET_DASHBAORD_EMPLOYEE_PERFORMANCE;
    }

    public static String getUrlGetDashbaordChartDetails(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_GET_DASHBAORD_SOLD_PROPOSED_CHART;

    }

    /**
     * Purchase-order detail by number uses the core base.
     */
    public static String GetPurchaseOrderDetailByPONumber(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl") + URL_MECHANICAL_PODETAIL_BYPONUMBER;
    }

    /**
     * Reopening goes to the sales base; the path ends in "?".
     */
    public static String ReOpenOpportunityURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl") + URL_REOPEN_OPPORTUNITY;
    }

    public static String getLeadersDetails(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "Session") + URL_DASHBOARD_LEADERSDETAIL;
    }

    /**
     * Detail and basic-info download pairs: sales, mechanical and service each have one builder
     * for full detail and one for basic info. Only the sales pair's paths end in "CompanyKey=",
     * which the caller must complete with a key.
     */
    public static String salesAutomationDetailInfoURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl") + URL_APPOINTMENT_INFO_SALES_V1;
    }

    public static String salesAutomationBasicInfoURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl") + URL_APPOINTMENT_INFO_SALES_BASIC_INFO;
    }

    public static String mechanicalAppointmentDetailInfoURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_MECHANICAL_APPOINTMENT_DETAIL_INFO;
    }

    public static String mechanicalAppointmentBasicInfoURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_MECHANICAL_APPOINTMENT_BASIC_INFO;
    }

    public static String serviceAutomationDetailInfoURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_APPOINTMENT_SERVICE_DETAIL_INFO;
    }

    public static String serviceAutomationBasicInfoURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_APPOINTMENT_SERVICE_BASIC_INFO;
    }

    /**
     * Branch switching uses the core base.
     */
    public static String getSwitchBranchInfoURL(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl") + URL_SWITCH_BRANCH;
    }

    /**
     * The favorite-detail update and read both use the service base.
     */
    public static String getUpdateFavoriteDetail(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_UPDATE_FINDING_RECOMMENDATION_FAVORITE;
    }

    public static String getFavoriteDetail(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_FINDING_RECOMMENDATION_FAVORITE;
    }

    /**
     * The method and the string constant share the name GetSalesReportTemplateByServiceForMobile.
     * Java keeps method and field names apart, so the unqualified name in the body is the field,
     * not a recursive call.
     */
    public static String GetSalesReportTemplateByServiceForMobile(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "SalesAutoServiceUrl") + GetSalesReportTemplateByServiceForMobile;
    }

    /**
     * Service-note favorites, both the add-update here and the list and master reads below, use
     * the service base.
     */
    public static String AddUpdateServiceTechCommentFavoriteDetail(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_ADD_UPDATE_SERVICE_TECH_COMMENT_FAVORITE_DETAIL;
    }

    public static String GetServiceNoteFavoriteDetailByEmployee(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_GET_SERVICE_TECH_COMMENT_LIST;
    }

    public static String GetNonPreferrableDayAndTime(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "CoreServiceUrlServiceUrl") + URL_NON_PREFERRABLE_DAY_TIME;
    }

    public static String GetServiceTechCommentMaster(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_GET_SERVICE_TECH_COMMENT_MASTER;
    }

    public static String AddServiceNoteFavorite(Context context) {
        return SharedPreferencesUtility.getStringPreferences(context, "ServiceAutoServiceUrl") + URL_ADD_SERVICE_NOTE_FAVORITE;
    }

    /**
     * Shared by getUploadSalesCheckImage and getUploadServiceImage_test, which differ only in
     * their base.
     */
    public static final String URL_UPLOAD_SALES_CHECK_IMAGE = "/api/File/UploadCheckImagesAsync";

    /**
     * Scheduling and conversion paths; the caller supplies the base.
     */
    public static final String URL_SCHEDULE_OPPORTUNITY = "/api/LeadNowAppToSalesProcess/ScheduleLeadById";
    public static final String URL_CONVERT_OPPORTUNITY = "/api/LeadNowAppToSalesProcess/ConvertWebLeadToOpportunityV2";
    public static final String URL_GETOPPORTUNITY = "/api/LeadNowAppToSalesProcess/GetOpportunityDetailsByContactId";
    public static final String URL_GETOPPORTUNITY_BY_COMPANY = "/api/LeadNowAppToSalesProcess/GetOpportunityDetailsByCrmCompanyId";
    public static final String URL_OPPORTUNUTYBASICINFO = "/api/LeadNowAppToSalesProcess/GetLeadById";
    /**
     * Ends in "?"; getCRMServiceAddress returns it after the Session base, ready for the caller's
     * query.
     */
    public static final String URL_GET_CRM_SERVICE_ADDRESS = "/api/LeadNowAppToSalesProcess/GetServiceAddressesByAccountId?";

    public static final String URL_UPDATE_OPPORTUNITY_VALUE = "/api/LeadNowAppToSalesProcess/UpdateOpportunitValuebyId?";
    /**
     * Ends in "companyKey=" with a lower-case c, unlike the "CompanyKey=" sales download paths;
     * the caller appends the key.
     */
    public static final String URL_LEAD_DETAIL_MASTER = "/api/LeadNowAppToSalesProcess/GetAllMasterAsync_SP?companyKey=";
    public static final String URL_UPDATE_CUSTOMER_LEAD_DETAIL = "/api/LeadNowAppToSalesProcess/UpdateLead";
    public static final String URL_LEAD_ADDRESS = "/api/LeadNowAppToSalesProcess/GetServiceAddrContactCompByAccountNo";
    /**
     * The caller appends the search text after "globalQuery="; this class encodes nothing for it.
     */
    public static final String URL_CUSTOMER_SEARCH = "/api/LeadNowAppToSalesProcess/SearchCustomer?globalQuery=";
    public static final String URL_GET_CHEMICALSENSITIVITY_LIST = "/api/crmcontact/GetChemicalSensitiveContactListByAddress";

    // ************* SWITCH BRANCH *********************
    public static final String URL_SWITCH_BRANCH = "/api/mobileapptocore/GetBranchDetaildByBranchId";

    // ************* GET HEADER MAP *********************
    public static final String PLATFORM_TYPE = "Android";

    // ************* EMPLOYEE NON-BILLABLE TIME - START *********************
    public static final String URL_ADD_NON_BILLABLE_TIME = "/api/EmployeeNonBillableTime/AddUpdateEmployeeNonBillableTimeExt_New";

    // ************* EMPLOYEE NON-BILLABLE TIME - END *********************

    // ************* EMPLOYEE Clock In and Clockout URL - START *********************
    public static final String URL_ADD_UPDATE_EMPLOYEE_CLOCKIN_CLOCKOUT = "/api/EmployeeClockInOut/AddUpdateEmployeeClockInOutExt";
    /**
     * Clock-in and clock-out display path; the caller supplies the base.
     */
    public static final String URL_EMPLOYEE_CLOCKIN_CLOCKOUT_DISPLAY = "/api/EmployeeClockInOut/EmployeeClockInOutForDisplayExt";
    /**
     * Ends in "?"; the caller adds the date query.
     */
    public static final String URL_EMPLOYEE_CLOCKIN_CLOCKOUT_DISPLAY_BY_DATE = "/api/EmployeeClockInOut/GetClockInOutByEmployeeNoExt?";
    /**
     * Non-billable time by date, also ending in "?".
     */
    public static final String URL_EMPLOYEE_NONBILLABLE_TIME_DISPLAY_BY_DATE = "/api/EmployeeNonBillableTime/GetNonBillableTimeByEmployeeNoExt?";
    // ************* EMPLOYEE Clock In and Clock OUT URL - END *********************

    public static final String URL_CHANGE_PASSWORD = "/api/Account/ChangePassword";
    /**
     * Adds a comment to an activity; the caller supplies the base.
     */
    public static final String URL_ADD_COMMENT = "/api/LeadNowAppToSalesProcess/AddCommentToActivity";

    // RangeofTime ID
    public static final String GET_ALL_RANGE_OF_TIME = "api/MobileAppToCore/GetAllRangeofTimeAsync";


    /**
     * getSignedAgreementCounts joins this to the sales base, and getSignedAgreements does the same
     * with the next path.
     */
    public static final String URL_GETSIGNEDAGREEMENTCOUNTS = "api/MobileToSaleAuto/GetSignedAgreementCount";
    public static final String URL_GETSIGNEDAGREEMENTS = "api/MobileToSaleAuto/GetSignedAgreementLeads";
    /**
     * getNonBillableHours joins this to the HRMS base; the trailing "?" leaves the query to the
     * caller.
     */
    public static final String URL_GETNONBILLABLEHOURS = "api/EmployeeNonBillableTime/GetNonBillableTimeByEmployeeNoForPastDateExt?";

    /**
     * Starts without a slash, unlike URL_CURRENT_SETUP on the next line.
     */
    public static final String URL_ACCOUNT_PAST_DUE = "api/MobileAppToCore/GetAccountPastDueByAccountNo";
    public static final String URL_CURRENT_SETUP = "/api/MobileAppToCore/GetCurrentSetupByAccountNo";
    public static final String COPYSUBWORKORDER = "/api/MobileToServiceAuto/CopySubWorkOrderAsync";
    /**
     * Payment-processing paths start without a slash; the caller puts the base in front.
     */
    public static final String URL_PEST_ELEMENT_PAYMENT = "api/MobileAppToCore/ProcessPayment";
    public static final String URL_SAVE_ACTIVE_TRANSACTION = "api/MobileAppToCore/ActivePayment";
    public static final String URL_SAVE_ELEMENT_TRANSACTIONSYNC = "api/MobileAppToCore/SaveTrancation";
    public static final String URL_SAVE_ELECTRONICAUTH_FORM_ONCOMPLETE = "/api/LeadNowAppToSalesProcess/SaveElectronicAuthorizationFormAsync";
    public static final String URL_DISCOUNT_FOR_ACCOUNTS = "/api/CoreToSaleAuto/GetDiscountsForAccountExcludingLeadNo";

    /**
     * Route lookup path without a leading slash.
     */
    public static final String URL_ROUTES_BY_CUSTOMER_SERVICE_ADDRESS = "api/MobileAppToCore/GetRoutesByCustomerServiceAddressAndDateNew";

    /**
     * The setup and wizard paths start without a slash.
     */
    public static final String SAVE_INITIAL_SETUP = "api/MobileAppToCore/SaveSetup";
    public static final String GET_SERVICE_WIZARD_DOCUMENT = "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";
    public static final String GET_SALES_WIZARD_SECOND_STEP = "api/MobileToSaleAuto/GetJsonFormsByCompanyId";
    public static final String GET_SERVICE_WIZARD_SECOND_STEP = "api/Mobiletoserviceauto/GetJsonFormsByCompanyId";
    public static final String UPDATE_SERVICE_WIZARD_SECOND_STEP = "api/Mobiletoserviceauto/UpdateJsonFormsByCompanyId";
    /**
     * Bulk sync of device inspections; SYNC_ALL_EQUIPMENT_INSPECTION below does the same for
     * equipment.
     */
    public static final String SYNC_ALL_DEVICE_INSPECTION = "api/Mobiletoserviceauto/UpdateDeviceJsonFormsByCompanyIdForMultiple";
    public static final String UPDATE_SALES_WIZARD_SECOND_STEP = "api/MobileToSaleAuto/UpdateJsonFormsByCompanyId";
    public static final String SUGESTEDROUTES_AND_OTHER = "api/MobileAppToCore/GetSuggestedRouteAndOtherRoutesAsync";
    /**
     * getUpdateScheduleTimeInformation joins this to the sales base.
     */
    public static final String URL_UpdateScheduleTimeInformation = "/api/MobileToSaleAuto/UpdateScheduleTimeInformation";
    public static final String SAVE_GENERATE_WO = "api/WorkOrder/AddOneTimeWorkOrderForMobile";
    /**
     * Named without the URL_ prefix. getUpload_Condition_ServiceImage_Pest_Doc_Image uses this
     * one, and getUploadServiceImage_Pest_Doc_Image uses the next; both put the service base in
     * front.
     */
    public static final String UploadConditionImageAsync = "/api/File/UploadConditionImageAsync";
    public static final String UploadServiceAddressDocAsync = "/api/File/UploadServiceAddressDocAsync";
    public static final String SYNC_ALL_EQUIPMENT_INSPECTION = "api/Mobiletoserviceauto/UpdateEquipmentJsonFormsByCompanyId";
    public static final String SAVE_GENERATE_WO_INITIAL_SETUP = "api/MobileAppToCore/SaveSetupandGenerateWorkOrder";
    public static final String UPDATE_MECHANICAL_INSPECTIONFORM = "api/Mobiletoserviceauto/UpdateSubWorkorderJsonFormsByCompanyId";
    public static final String GET_WEEKLYEMPLOYEE_WORKINGTIME = "api/MobileToServiceAuto/GetEmployeeWorkingTime";
    /**
     * Same text as URL_MEHANICALC_UPDATE_SUBWO_STATUS except for the missing leading slash.
     */
    public static final String UPDATE_SUBWO_STATUS_MECHANICAL = "api/MobileToServiceAuto/UpdateSubWOStatusFromGenralInfo";
    public static final String URL_ADD_UPDATE_SERVICE_TECH_COMMENT_FAVORITE_DETAIL = "/api/MobileToServiceAuto/AddUpdateServiceNoteFavoriteDetail";

    /**
     * Named without the URL_ prefix; used by getContactListSearch.
     */
    public static final String GETCONTACTSLISTSEARCH = "/api/LeadNowAppToSalesProcess/GetContactListSearch";
    public static final String GET_LEADS_BY_ACCOUNT_NUMBER = "api/LeadNowAppToSalesProcess/GetLeadsListByAccountNo";
    /**
     * Named exactly like the builder method that uses it.
     */
    public static final String GetSalesReportTemplateByServiceForMobile = "/api/MobileToSaleAuto/GetSalesReportTemplateByServiceForMobile";
    public static final String UPDATE_LEAD_SURVEY_SALES_STATUS = "api/MobileToSaleAuto/UpdateLeadSurveyStatus";
    public static final String UPDATE_WORKORDER_SURVEY_SERVEY_STATUS = "api/Mobiletoserviceauto/UpdateWorkorderSurveyStatus";
    public static final String URL_ADDCONTACTNOTE = "/api/LeadNowAppToSalesProcess/AddLeadNotes";
    public static final String URL_ADDLEAD = "/api/LeadNowAppToSalesProcess/AddLeadOpportunity";
    public static final String URL_ADDWEBLEAD = "/api/LeadNowAppToSalesProcess/AddWebLeadv2";
    /**
     * The multiple-activity and multiple-task variants sit beside the single ones near the top.
     */
    public static final String URL_ADD_ACTIVITY_MULTIPAL = "/api/LeadNowAppToSalesProcess/AddUpdateActivityMultiple";
    public static final String URL_ADD_SERVICE_NOTE_FAVORITE = "/api/MobileToServiceAuto/AddServiceNoteFavorite";
    public static final String URL_ADD_UPDATE_LEAD_NEW = "/api/LeadNowAppToSalesProcess/AddLeadWithDirectScheduleOption";
    public static final String URL_ADD_UPDATE_TASK_MULTIPAL = "/api/LeadNowAppToSalesProcess/AddUpdateTaskMultiple";
    public static final String URL_ALLSALES_INSPECTION_FORM = "/api/MobileToSaleAuto/GetMultipleJsonFormsByLeadandCompanyId";
    public static final String URL_ALLSERVICE_DEVICE_INSPECTION_FORM = "/Api/MobileToServiceAuto/GetMultipleDeviceJsonFormsByWorkorderandCompanyId";
    public static final String URL_ALLSERVICE_EQUIPMENT_INSPECTION_FORM = "/api/MobileToServiceAuto/GetMultipleEquipmentJsonFormsByWorkorderandCompanyId";
    public static final String URL_ALLSERVICE_INSPECTION_FORM = "/api/MobileToServiceAuto/GetMultipleJsonFormsByWorkorderandCompanyId";
    public static final String URL_ALLUNSIGNEDDOCUMENT = "/api/MobileToServiceAuto/GetUnsignedAgreementWorkorderNosNew";
    /**
     * Basic-info and detail download paths for sales, used by salesAutomationBasicInfoURL and
     * salesAutomationDetailInfoURL; both end in "CompanyKey=".
     */
    public static final String URL_APPOINTMENT_INFO_SALES_BASIC_INFO = "/api/MobileToSaleAuto/GetAllLeadBasicInfoByCompanyKey?CompanyKey=";
    public static final String URL_APPOINTMENT_INFO_SALES_V1 = "/api/MobileToSaleAuto/GetLeadByCompanyKey_SPV1?CompanyKey=";
    /**
     * Service download paths for the full list, basic info and detail, used by
     * serviceAutomationDownloadURL, serviceAutomationBasicInfoURL and
     * serviceAutomationDetailInfoURL.
     */
    public static final String URL_APPOINTMENT_INFO_SERVICE = "/api/MobileToServiceAuto/GetWorkOrderByEmployee_sp";
    public static final String URL_APPOINTMENT_SERVICE_BASIC_INFO = "/api/MobileToServiceAuto/GetWorkOrdersBasicInfoByEmployee";
    public static final String URL_APPOINTMENT_SERVICE_DETAIL_INFO = "/api/MobileToServiceAuto/GetWorkOrderByEmployee_spV1";
    public static final String URL_ASSOCIATEDENTITIES = "/api/LeadNowAppToSalesProcess/GetAssociatedEntitiesForTaskActivityAssociations";
    public static final String URL_All_lEAD_BY_LAST_MODIFIED = "/api/LeadNowAppToSalesProcess/GetAllLeadsForEmployeeAsync";
    public static final String URL_All_lEAD_BY_LAST_MODIFIED_V2 = "/api/LeadNowAppToSalesProcess/GetAllLeadsForEmployeeAsyncV2";
    public static final String URL_COMPANYDISASSOCIATION = "/api/LeadNowAppToSalesProcess/DissociateCrmCompanyWithRefTypeRefId";
    public static final String URL_CONTACTDISASSOCIATION = "/api/LeadNowAppToSalesProcess/DissociateContactWithRefTypeRefId";
    public static final String URL_CONVERTWEBLEADTOOPPORTUNITY = "/api/LeadNowAppToSalesProcess/ConvertWebLeadToOpportunity";
    public static final String URL_CREATEFOLLOWUP_RELEASELEAD = "api/LeadNowAppToSalesProcess/WebLeadReleaseOrFollowUp";
    public static final String URL_CREATE_SUBWORKORDER = "/api/MobileToServiceAuto/ManageSubWorkOrder";
    public static final String URL_DASHBOARD_LEADERSDETAIL = "/api/Dashboard/GetLeaderboardDetails";
    public static final String URL_EQUIPMENT_DETAIL_SERVICE = "/api/MobileToServiceAuto/GetItemInventoryDetailByItemNumber";
    public static final String URL_EQUIPMENT_INSPECTION_MASTER = "/api/MobileToServiceAuto/GetEquipmentInspectionMastersByCompanykey";
    /**
     * The email history, message and detail paths end in "?" for queries the caller builds.
     */
    public static final String URL_EmailHistory = "/api/LeadNowAppToSalesProcess/GetEmailHistoryForMobile?";
    public static final String URL_EmailMessage = "/api/LeadNowAppToSalesProcess/GetEmailHistoryMessageById?";
    public static final String URL_Emaildetail = "/api/LeadNowAppToSalesProcess/GetEmailHistoryDetailsById?";
    public static final String URL_FINDING_RECOMMENDATION_FAVORITE = "/api/MobileToServiceAuto/GetWdoNoteAndFindingFavoriteDetail";
    public static final String URL_GETCONTACTLEAD = "/api/LeadNowAppToSalesProcess/GetLeadsDetailsByContactId";
    public static final String URL_GETCONTACTLEAD_BY_COMPANY = "/api/LeadNowAppToSalesProcess/GetLeadsDetailsByCrmCompanyId";
    public static final String URL_GETCONTACTNOTEHISTORY = "/api/LeadNowAppToSalesProcess/GetLeadNotesList";
    public static final String URL_GETCONTACTNOTEHISTORYV2 = "/api/LeadNowAppToSalesProcess/GetLeadNotesListV2";
    public static final String URL_GETDOCUMENTHISTORY = "/api/LeadNowAppToSalesProcess/GetDocumentsByRefIdAndRefType";
    public static final String URL_GETMATCHINGACCOUNTS = "/api/LeadNowAppToSalesProcess/GetMatchingAccountsToConvertWebLead";
    public static final String URL_GET_ALL_WEBLEAD = "/api/LeadNowAppToSalesProcess/GetWebLeadsDetailsByEmployeeNo";
    public static final String URL_GET_ALL_WEBLEAD_V2 = "/api/LeadNowAppToSalesProcess/GetWebLeadsDetailsByEmployeeNoV2";
    /**
     * Location lookups: the caller appends the state, company or country id after the trailing
     * "=". URL_GET_STATE below works the same way with "countryId=".
     */
    public static final String URL_GET_CITY = "/api/LeadNowAppToSalesProcess/GetCitiesByStateIdAsync?stateId=";
    public static final String URL_GET_COUNTRY = "/api/LeadNowAppToSalesProcess/GetAllCountryAsync?companyKey=";
    public static final String URL_GET_CRM_COMPANY_ADDRESS = "/api/LeadNowAppToSalesProcess/GetCrmCompanyAddress?";
    public static final String URL_GET_CRM_CONTACT_ADDRESS = "/api/LeadNowAppToSalesProcess/GetCrmContactAddress?";
    public static final String URL_GET_DASHBAORD_DETAILS = "/api/Dashboard/GetDashboardDetails";
    public static final String URL_GET_DASHBAORD_EMPLOYEE_PERFORMANCE = "/api/Dashboard/GetEmployeePerformanceDetails";
    public static final String URL_GET_DASHBAORD_SOLD_PROPOSED_CHART = "/api/Dashboard/GetSoldProposedChartDetails";
    /**
     * Ends in "companyKey="; the caller appends the key.
     */
    public static final String URL_GET_EMPLOYE = "/api/LeadNowAppToSalesProcess/GetAllEmployees?companyKey=";
    /**
     * getEmployeeBlockTime joins this to the core base.
     */
    public static final String URL_GET_EMPLOYEE_BLOCK_TIME = "/api/EmployeeBlockTime/GetEmployeeBlockTimesForMobile_SP";
    public static final String URL_GET_INVOICE_FORM_DETAIL = "/api/MobileToServiceAuto/GetFormDetail";
    public static final String URL_GET_MASTER_BY_COMPANY_KEY = "/api/MobileToServiceAuto/GetMastersByCompanyKey";
    public static final String URL_GET_QUOTE_ACCOUNT_TAX_DETAIL = "api/MobileAppToCore/GetAccountTaxExemptDetailsWithTax";
    public static final String URL_GET_SALES_TAX = "/api/MobileToSaleAuto/GetTaxByServiceAddress";
    public static final String URL_GET_SALES_TAX_byTAXCODE = "/api/MobileToSaleAuto/GetTaxByTaxCode";
    public static final String URL_GET_SERVICE_TECH_COMMENT_LIST = "/api/MobileToServiceAuto/GetServiceNoteFavoriteDetailByEmployee";
    public static final String URL_GET_SERVICE_TECH_COMMENT_MASTER = "/api/MobileToServiceAuto/GetByCompanyIdAsync";
    public static final String URL_GET_STATE = "/api/LeadNowAppToSalesProcess/GetStatesByCountryIdAsync?countryId=";
    /**
     * Starts without a slash; getWDOMasterByCompanyKeyURL joins it to the service base.
     */
    public static final String URL_GET_WDO_MASTER_BY_COMPANY_KEY = "api/MobileToServiceAuto/GetWDOMastersByCompanyKey";
    public static final String URL_GRABLEAD = "/api/LeadNowAppToSalesProcess/GrabWebLead";
    public static final String URL_LEADADDRESS = "/api/LeadNowAppToSalesProcess/GetServiceAddressesByAccountId";
    public static final String URL_LEADBASICINFO = "/api/LeadNowAppToSalesProcess/GetWebLeadById";
    public static final String URL_LEADCONTACTS = "/api/LeadNowAppToSalesProcess/SearchCrmContact";
    /**
     * The V3 task path, the one getLeadTasks uses.
     */
    public static final String URL_LEADTASK = "/api/LeadNowAppToSalesProcess/GetTasksByRefIdAndRefTypeAsyncV3";
    public static final String URL_LEADUPDATE = "/api/LeadNowAppToSalesProcess/EditWebLead";
    public static final String URL_LOADWOHISTORYDATA = "/api/MobileToServiceAuto/GetWorkOrderLoadDataExtSer";
    public static final String URL_MARKASLEAD = "/api/LeadNowAppToSalesProcess/MarkWebLeadAsDead";
    public static final String URL_MECHANICAL_APPOINTMENT_BASIC_INFO = "/api/MobileToServiceAuto/GetPlumbingWorkOrdersBasicInfoByEmployee";
    public static final String URL_MECHANICAL_APPOINTMENT_DETAIL_INFO = "/api/MobileToServiceAuto/GetPlumbingWorkOrderByEmployee_SPV1";
    public static final String URL_MECHANICAL_DELETE_WO_DOCUMENT = "/Api/MobileToServiceAuto/DeleteWoOtherDoc";
    public static final String URL_MECHANICAL_EQUIPMENT_HISTORY = "/api/MobileToServiceAuto/GetEquipmentHistory";
    public static final String URL_MECHANICAL_MANAGE_RECIEVE_ITEM = "/api/MobileAppToCore/ManageReceiveItem";
    public static final String URL_MECHANICAL_PODETAIL_BYPONUMBER = "/api/MobileAppToCore/GetPurchaseOrderWithDetailByPurchaseOrderNumber";
    public static final String URL_MECHANICAL_PO_LIST_BY_NUMBER = "/api/MobileAppToCore/GetPurchaseOrderListByPurchaseOrderNumber";
    /**
     * The mechanical appointment paths use plumbing segment names, and all of them are joined to
     * the service base.
     */
    public static final String URL_MEHANICALC_APPOINTMENT = "/api/MobileToServiceAuto/GetplumbingWorkOrderByEmployee_SP";
    public static final String URL_MEHANICALC_CREATE_WORKORDER = "api/MobileAppToCore/CreatePlumbingWorkOrderForMobile";
    public static final String URL_MEHANICALC_EMPLOYEEWORKINGTIMEUPDATE = "/api/MobileToServiceAuto/ManageSubWOActualHoursAfterCompleted_V1";
    public static final String URL_MEHANICALC_GENERATE_BARCODE = "/api/MobileToServiceAuto/ManageAccountEquipmentWithGenerateBarCode";
    /**
     * The history and service-address paths start without a slash.
     */
    public static final String URL_MEHANICALC_HISTORY = "api/MobileToServiceAuto/GetServiceHistoryByAccountNo";
    public static final String URL_MEHANICALC_SERVICE_ADDRESS = "api/MobileToServiceAuto/GetCustomerServiceAddress";
    /**
     * Ends in "EmployeeEmail=". getSubWorkOrderDetailSyncURL appends the chosen email, URL-encoded,
     * after it.
     */
    public static final String URL_MEHANICALC_SYNC = "api/MobileToServiceAuto/UpdatePlumbingWorkOrder?EmployeeEmail=";
    /**
     * getUpdateOnMyWayDetail joins this to the core base.
     */
    public static final String URL_MEHANICALC_UPDATEONMYWAYDETAIL = "/api/MobileAppToCore/ManageWorkOrderOnMyWay";
    /**
     * The nearby-company and nearby-opportunity paths start without a slash; the contact and lead
     * ones start with one.
     */
    public static final String URL_NEARBYCONMPANY = "api/LeadNowAppToSalesProcess/GetCrmCompanyListByAerialDistance";
    public static final String URL_NEARBYCONTACTS = "/api/LeadNowAppToSalesProcess/GetCrmContactListByAerialDistance";
    public static final String URL_NEARBYLEADS = "/api/LeadNowAppToSalesProcess/GetWebleadListByAerialDistance";
    public static final String URL_NEARBYLEADS_V2 = "/api/LeadNowAppToSalesProcess/GetWebleadListByAerialDistanceV2";
    public static final String URL_NEARBYOPPORTUNITY = "api/LeadNowAppToSalesProcess/GetOpportunityListByAerialDistance";
    public static final String URL_NEARBYOPPORTUNITY_V2 = "api/LeadNowAppToSalesProcess/GetOpportunityListByAerialDistanceV2";
    /**
     * getSalesAppointmentUploadURL sends lead detail to the sales base; the work-order path below
     * goes through getWorkOrderDetailURL on the service base.
     */
    public static final String URL_POST_LEAD_DETAIL = "/api/MobileToSaleAuto/UpdateMobileLeadDetail_NewV1";
    public static final String URL_POST_WORK_ORDER_DETAIL = "/api/MobileToServiceAuto/UpdateWorkorderDetailNew";
    public static final String URL_PRINT_DOCUMENT_SALES = "/api/MobileToSaleAuto/GetLeadByLeadNo";
    public static final String URL_QUOTE_EXIST = "api/MobileAppToCore/IsExistQuote";
    /**
     * Ends in "?" for the caller's query.
     */
    public static final String URL_REOPEN_OPPORTUNITY = "/api/MobileToSaleAuto/ReopenOpportunity?";
    public static final String URL_RESEND_CONTACT_SALES = "/api/MobileToSaleAuto/UpdateTextContactDetail";
    public static final String URL_RESEND_EMAIL_SALES = "/api/MobileToSaleAuto/MobileResendAgreementProposalMail";
    public static final String URL_RESEND_EMAIL_SERVICE = "/api/MobileToServiceAuto/MobileResendInvoiceMail";
    public static final String URL_RESEND_EMAIL_SERVICE_PLUMBING = "/api/MobileToServiceAuto/PlumbingMobileResendInvoiceMail";
    public static final String URL_SALES_INSPECTION_MASTER = "/api/MobileToSaleAuto/GetAllInspectionMastersByCompanykey";
    public static final String URL_SEARCHCONTACT = "/api/LeadNowAppToSalesProcess/SearchContacts";
    /**
     * getUrlAccountSearch joins this to the core base.
     */
    public static final String URL_SEARCH_ACCOUNT = "api/MobileAppToCore/SearchAccountForMobileApp";
    public static final String URL_SERVICE_INSPECTION_MASTER = "/api/MobileToServiceAuto/GetInspectionMastersByCompanykeyNew";
    public static final String URL_STATITICS = "/api/LeadNowAppToSalesProcess/GetWebLeadOpportunityDataForMobile";
    public static final String URL_UPDATECOMPANYDETAIL = "/api/LeadNowAppToSalesProcess/UpdateCompanyListDetails";
    public static final String URL_UPDATECONTACT = "/api/LeadNowAppToSalesProcess/UpdateContactListDetails";
    public static final String URL_UPDATELEAD = "/api/LeadNowAppToSalesProcess/UpdateLeadsDetailsByContactId";
    public static final String URL_UPDATE_CONFIDENCE_LEVEL = "/api/LeadNowAppToSalesProcess/UpdateOpportunityConfidenceLevel?";
    public static final String URL_UPDATE_FINDING_RECOMMENDATION_FAVORITE = "/api/MobileToServiceAuto/AddUpdateNoteAndFindingFavoriteDetail";
    public static final String URL_UPDATE_ISINITIALSETUP = "/api/MobileToSaleAuto/UpdateLeadInitialSetup";
    /**
     * Generic file-upload path; the caller puts the base in front.
     */
    public static final String URL_UPLOAD = "/api/File/UploadAsync";
    public static final String URL_UPLOAD_COMPANYLOGO_IMAGE = "/api/File/UploadCrmCompanyImagesAsync";
    public static final String URL_UPLOAD_CUSTOMER_PROFILE_IMAGE = "/api/file/UploadProfileImageAsync";
    /**
     * URL_UPLOAD_ELECTRONIC_SIGNATURE_IMAGE and URL_UPLOAD_SIGNATURE_IMAGE hold the same text, so
     * only the base chosen by their builders tells the two apart.
     */
    public static final String URL_UPLOAD_ELECTRONIC_SIGNATURE_IMAGE = "/api/File/UploadSignatureAsync";
    public static final String URL_UPLOAD_GRAPH_XML_PROBLEMIDENTIFICATION = "/api/File/UploadGraphXMLFileAsync";
    public static final String URL_UPLOAD_PROBLEMIDENTIFICATION_IMAGE = "/api/File/UploadWoWdoProblemIdentificationImageAsync";
    public static final String URL_UPLOAD_QUOTE_SIGN_IMAGE = "/api/File/UploadQuoteSignaturesAsync";
    /**
     * The sales and service audio uploads share this text.
     */
    public static final String URL_UPLOAD_SALES_AUDIO = "/api/File/UploadAudioAsync";
    public static final String URL_UPLOAD_SALES_IMAGE = "/api/File/UploadMultipleImageAsync";
    public static final String URL_UPLOAD_SERVICE_ADDRESS_IMAGE = "/api/File/UploadCustomerAddressImageAsync";
    public static final String URL_UPLOAD_SERVICE_AUDIO = "/api/File/UploadAudioAsync";
    public static final String URL_UPLOAD_SERVICE_IMAGE = "/api/File/UploadImageAsync";
    public static final String URL_UPLOAD_SIGNATURE_IMAGE = "/api/File/UploadSignatureAsync";
    public static final String URL_UPLOAD_Target_IMAGE = "/api/File/UploadTargetImageAsync";
    /**
     * Urgency-type list path; the caller supplies the base.
     */
    public static final String URL_URGENCY = "/api/UrgencyMaster/GetAllUrgencyTypes";
    /**
     * The edit-opportunity paths start without a slash; getUpdateOpportunity and
     * getUpdateOpportunity_V2 join them to the Session base.
     */
    public static final String URL_UpdateOpportunity = "api/LeadNowAppToSalesProcess/EditOpportunity";
    public static final String URL_UpdateOpportunity_V2 = "api/LeadNowAppToSalesProcess/EditOpportunityV2";
    public static final String URL_UploadOtherDocsAsync = "/api/File/UploadOtherDocsAsync";
}
