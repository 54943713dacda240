/*
 * Stores and reads string and long settings in one app-private SharedPreferences file, with every
 * key spelled out as a constant below. The first call to any accessor opens the file through the
 * Context it was given and caches the handle in the static sPreference. Every later call reuses
 * that handle and ignores its own context. Writes go through an Editor and commit synchronously,
 * so a read that follows a put sees the new value. Every accessor catches any exception, prints
 * the stack trace and falls back to null, 0 or nothing.
 */
package com.info.dreampestservices.utills;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtility {
    /**
     * Each constant is the exact string key a value is stored under in the preference file.
     * Renaming a constant is harmless, but changing its string value orphans whatever was saved
     * under the old key, and those settings read back as defaults.
     */
    public static final String AssignAreaLat = "AssignAreaLat";
    public static final String AssignAreaLon = "AssignAreaLon";
    public static final String Assign_Area_Adress = "Assign_Area_Adress";
    public static final String CUSTOM_MESSAGE = "MessagePref";
    public static final String Crm_Company_Filtered_AddressPropertyTypeId = "Crm_Company_Filtered_AddressPropertyTypeId";
    public static final String Crm_Company_Filtered_Fromdate = "Crm_Company_Filtered_Fromdate";
    public static final String Crm_Company_Filtered_cellphone = "Crm_Company_Filtered_cellphone";
    public static final String Crm_Company_Filtered_companyname = "Crm_Company_Filtered_companyname";
    public static final String Crm_Company_Filtered_primaryemail = "Crm_Company_Filtered_primaryemail";
    public static final String Crm_Company_Filtered_primaryphone = "Crm_Company_Filtered_primaryphone";
    public static final String Crm_Company_Filtered_todate = "Crm_Company_Filtered_todate";
    public static final String Crm_Company_Filtered_website = "Crm_Company_Filtered_website";
    /**
     * The string values of this key and the four Timeline keys after it drop the
     * "Company_Timeline" part of their constant names. Always refer to them through the constant
     * rather than building the key from the name.
     */
    public static final String Crm_Company_Timeline_EmployeeId = "Crm_Filtered_EmployeeId";
    public static final String Crm_Company_Timeline_Filtered_Fromdate = "Crm_Filtered_Fromdate";
    public static final String Crm_Company_Timeline_Filtered_Interactions = "Crm_Filtered_Interactions";
    public static final String Crm_Company_Timeline_Filtered_Overdue = "Crm_Filtered_Overdue";
    public static final String Crm_Company_Timeline_Filtered_todate = "Crm_Filtered_todate";
    public static final String D2D_Filter_current_custom_assign = "D2D_Filter_current_custom_assign";
    public static final String D2D_Map_Setting = "D2D_Map_Setting";
    public static final String DefaultUrgency = "DefaultUrgency";
    public static final String EndDate = "EndDate";
    public static final String EndDate_Statistics = "EndDate_Statistics";
    public static final String Filter_D2D_Latitude = "Filter_D2D_Latitude";
    public static final String Filter_D2D_Longitude = "Filter_D2D_Longitude";
    public static final String Filter_D2D_assign_area_Latitude = "Filter_D2D_assign_area_Latitude";
    public static final String Filter_D2D_assign_area_Longitude = "Filter_D2D_assign_area_Longitude";
    public static final String Filtered_CellNo_Contact = "Filtered_CellNo_Contact";
    public static final String Filtered_CompanyName_Contact = "Filtered_CompanyName_Contact";
    public static final String Filtered_EmployeeId_LeadActivity = "Filtered_EmployeeId_LeadActivity";
    public static final String Filtered_EmployeeId_Task = "Filtered_EmployeeId_Task";
    public static final String Filtered_EmployeeId_opportunity = "Filtered_EmployeeId_opportunity";
    public static final String Filtered_EmployeeNo_lead = "Filtered_EmployeeNo_lead";
    public static final String Filtered_Enddate_Contact = "Filtered_Enddate_Contact";
    public static final String Filtered_Enddate_LeadActivity = "Filtered_Enddate_LeadActivity";
    public static final String Filtered_Enddate_Task = "Filtered_Enddate_Task";
    public static final String Filtered_FirstName_Contact = "Filtered_FirstName_Contact";
    public static final String Filtered_Fromdate = "Filtered_Fromdate";
    public static final String Filtered_Fromdate_lead = "Filtered_Fromdate_lead";
    public static final String Filtered_Fromdate_opportunity = "Filtered_Fromdate_opportunity";
    public static final String Filtered_LastName_Contact = "Filtered_LastName_Contact";
    public static final String Filtered_LogType_LeadActivity = "Filtered_LogType_LeadActivity";
    public static final String Filtered_MiddleName_Contact = "Filtered_MiddleName_Contact";
    public static final String Filtered_Overdue_LeadActivity = "Filtered_Overdue_LeadActivity";
    public static final String Filtered_Overdue_Task = "Filtered_Overdue_Task";
    public static final String Filtered_Overdue_lead = "Filtered_Overdue_lead";
    public static final String Filtered_Overdue_opportunity = "Filtered_Overdue_opportunity";
    public static final String Filtered_PrimaryEmail_Contact = "Filtered_PrimaryEmail_Contact";
    public static final String Filtered_PrimaryPhone_Contact = "Filtered_PrimaryPhone_Contact";
    public static final String Filtered_PriorityId_Task = "Filtered_PriorityId_Task";
    public static final String Filtered_Priority_Task = "Filtered_Priority_Task";
    public static final String Filtered_PropertyAddressTypeID = "Filtered_PropertyAddressTypeID";
    public static final String Filtered_SortByAlphabetic_Task = "Filtered_SortByAlphabetic_Task";
    public static final String Filtered_SortBy_Task = "Filtered_SortBy_Task";
    public static final String Filtered_Startdate_Contact = "Filtered_Startdate_Contact";
    public static final String Filtered_Startdate_LeadActivity = "Filtered_Startdate_LeadActivity";
    public static final String Filtered_Startdate_Task = "Filtered_Startdate_Task";
    public static final String Filtered_Status_Task = "Filtered_Status_Task";
    public static final String Filtered_Status_lead = "Filtered_Status_lead";
    public static final String Filtered_Status_opportunity = "Filtered_Status_opportunity";
    public static final String Filtered_TaskTypeId_Task = "Filtered_TaskTypeId_Task";
    public static final String Filtered_UrgencyTypeID = "Filtered_UrgencyTypeID";
    public static final String Filtered_todate = "Filtered_todate";
    public static final String Filtered_todate_lead = "Filtered_todate_lead";
    public static final String Filtered_todate_opportunity = "Filtered_todate_opportunity";
    public static final String FormBuilderPDf = "FormBuilderPDf";
    /**
     * Like several keys here, the stored string differs from the constant name ("GoogleMapKey"),
     * so searching saved data by constant name will not find it.
     */
    public static final String GOOGLE_MAP_KEY = "GoogleMapKey";
    public static final String IS_SYNC_INITIAL_SETUP_WO = "IS_SYNC_INITIAL_SETUP_WO";
    public static final String IsDefault = "IsDefault";
    public static final String IsPaymentIntegration = "IsPaymentIntegration";
    /**
     * The stored key "clockcurrentdatetime" does not resemble the constant name.
     */
    public static final String KEY_CLOCK_LAST_SAVED_DATE_TIME = "clockcurrentdatetime";
    public static final String KEY_COMAPANY_EMAIL = "key_company_email";
    public static final String KEY_COMPANYKEY = "CompanyKey";
    public static final String KEY_CORE_SERVICE_ACTIVE = "core_service_active";
    public static final String KEY_CORE_SERVICE_URL = "CoreServiceUrlServiceUrl";
    public static final String KEY_CREATEDBY = "CreatedBy";
    public static final String KEY_CoreCompanyId = "CoreCompanyId";
    public static final String KEY_D2D_Filter_BY_Address = "KEY_D2D_Filter_BY_Address";
    public static final String KEY_D2D_Filter_BY_Address_assign_area = "KEY_D2D_Filter_BY_Address_assign_area";
    public static final String KEY_D2D_Filter_BY_OPPORTUNITY_STATUS = "KEY_D2D_Filter_BY_OPPORTUNITY_STATUS";
    public static final String KEY_D2D_Filter_BY_VISIT_STATUS = "KEY_D2D_Filter_BY_VISIT_STATUS";
    public static final String KEY_D2D_Filter_BY_WEB_LEAD_STATUS = "KEY_D2D_Filter_BY_WEB_LEAD_STATUS";
    public static final String KEY_D2D_Filter_By_Miles = "KEY_D2D_Filter_By_Miles";
    public static final String KEY_D2D_Switch_Account = "KEY_D2D_Switch_Account";
    public static final String KEY_D2D_Switch_Opportunity = "KEY_D2D_Switch_Opportunity";
    public static final String KEY_D2D_Switch_lead = "KEY_D2D_Switch_lead";
    public static final String KEY_D2D_VISIT_LOG_OBJECTIONS_STATUS = "KEY_D2D_VISIT_LOG_OBJECTIONS_STATUS";
    public static final String KEY_DASHBOARD_CHART_PERFORMANCE_RESPONSE = "KEY_DASHBOARD_CHART_PERFORMANCE_RESPONSE";
    public static final String KEY_DASHBOARD_EMPLOYEE_PERFORMANCE_RESPONSE = "KEY_DASHBOARD_EMPLOYEE_PERFORMANCE_RESPONSE";
    public static final String KEY_DASHBOARD_SERVICE_RESPONSE = "DashboardServiceResponse";
    public static final String KEY_EMPLOYEE_BRANCHID = "EmployeeBranchId";
    public static final String KEY_EMPLOYEE_BRANCHSYSNAME = "EmployeeBranchSysName";
    public static final String KEY_EMPLOYEE_DEFAULT_BRANCHID = "EmployeeDefaultBranchId";
    public static final String KEY_EMPLOYEE_EMAIL = "KEY_EMPLOYEE_EMAIL";
    public static final String KEY_EMPLOYEE_EPROFILE = "EmployeeEprofile";
    public static final String KEY_EMPLOYEE_ID = "EmployeeId";
    public static final String KEY_EMPLOYEE_IS_BRANCH_CHANGED = "KEY_EMPLOYEE_IS_BRANCH_CHANGED";
    public static final String KEY_EMPLOYEE_NAME = "EmployeeName";
    public static final String KEY_EMPLOYEE_NUMBER = "EmployeeNumber";
    public static final String KEY_EMPLOYEE_PHOTO = "EmployeePhoto";
    public static final String KEY_GGQ_CompanyKey = "ggq_companykey";
    public static final String KEY_HRMS_FILESERVERBASE_ADDRESS = "HrmsFileServerBaseAdd";
    public static final String KEY_HrmsCompanyId = "HrmsCompanyId";
    public static final String KEY_IDCARDNUMBER = "IDCARDNUMBER";
    public static final String KEY_ISCORPORATEUSER = "IsCorporateUser";
    public static final String KEY_IS_ELECTRONIC_AUTH_FORM = "is_electronic_autorization_form";
    public static final String KEY_IsAddress = "IsAddress";
    public static final String KEY_IsBoth = "IsBoth";
    public static final String KEY_IsComment = "IsComment";
    public static final String KEY_IsCustomerDetail = "IsCustomerDetail";
    public static final String KEY_IsExistingCustomer = "IsExistingCustomer";
    public static final String KEY_IsGGQ_Integrated = "is_ggq_integrated";
    public static final String KEY_IsNewCustomer = "IsNewCustomer";
    public static final String KEY_IsSignedAgreementRequired = "IsSignedAgreementRequired";
    public static final String KEY_IsZipEnabled = "IsZipEnabled";
    public static final String KEY_LOGO_IMAGE_PATH = "logo_image_path";
    public static final String KEY_PASS = "password";
    public static final String KEY_SALESAUTO_FILESERVERBASE_ADDRESS = "SalesAutoFileServerBaseAdd";
    public static final String KEY_SALESPROCESSCOMPANYID = "SalesProcessCompanyId";
    public static final String KEY_SALESPROCESS_FILESERVERBASE_ADDRESS = "SalesProcessFileServerBaseAdd";
    public static final String KEY_SALES_ACTIVE = "sales_process_active";
    public static final String KEY_SALES_AUTOMATION_COMPANYKEY = "sales_automation_companykey";
    public static final String KEY_SALES_AUTOMATION_FROM_DATE = "KEY_SALES_AUTOMATION_FROM_DATE";
    public static final String KEY_SALES_AUTOMATION_TO_DATE = "KEY_SALES_AUTOMATION_TO_DATE";
    public static final String KEY_SALES_AUTOMATION_URL = "SalesAutoServiceUrl";
    public static final String KEY_SALE_AUTOMATION_ACTIVE = "sales_automation_active";
    public static final String KEY_SERVICEAUTOFILE_SERVERBASE_ADDRESS = "ServiceAutoFileServerBaseAdd";
    public static final String KEY_SERVICE_AUTOMATION_ACTIVE = "service_automation_active";
    public static final String KEY_SERVICE_AUTOMATION_COMPANYKEY = "service_automation_companykey";
    public static final String KEY_SERVICE_AUTOMATION_FROM_DATE = "KEY_SERVICE_AUTOMATION_FROM_DATE";
    public static final String KEY_SERVICE_AUTOMATION_TO_DATE = "KEY_SERVICE_AUTOMATION_TO_DATE";
    public static final String KEY_SERVICE_AUTOMATION_URL = "ServiceAutoServiceUrl";
    public static final String KEY_SESSION = "Session";
    public static final String KEY_USERID = "UserId";
    public static final String KEY_USER_NAME = "userName";
    public static final String LAST_LATITUDE_TRACK_LOCATION = "LAST_LATITUDE_TRACK_LOCATION";
    public static final String LAST_LONGITUDE_TRACK_LOCATION = "LAST_LONGITUDE_TRACK_LOCATION";
    public static final String MELISSA_KEY = "MELISSA_KEY";
    public static final String MinimumPackageCost = "MinimumPackageCost";
    public static final String MinimumPackageMaintCost = "MinimumPackageMaintCost";
    public static final String OAuthClientID = "OAuthClientID";
    public static final String OAuthClientSecret = "OAuthClientSecret";
    public static final String OverwriteCustomerInfo = "OverwriteCustomerInfo";
    /**
     * Unlike the other constants, this is the name of the preference file, not a key inside it.
     * Changing it points every accessor at a different, empty file.
     */
    public static final String PREF_FILE_NAME = "DPS_SHAREDPREFERENCE";
    /**
     * Note the distinct key strings "Password" here and "password" under KEY_PASS; preference keys
     * are case-sensitive, so these are two separate entries.
     */
    public static final String Password = "Password";
    public static final String PestPacCompanyKey = "PestPacCompanyKey";
    public static final String Routeno = "Routeno";
    public static final String ServiceReportFormat = "ServiceReportFormat";
    public static final String StartDate = "StartDate";
    public static final String StartDate_Statistics = "StartDate_Statistics";
    public static final String UserName = "UserName";
    public static final String VersionDate = "VersionDate";
    public static final String Version_no = "Version_no";
    public static final String checkitem = "checkitem";
    public static final String ApiTokenBaseUri = "ApiTokenBaseUri";
    public static final String ApiBaseUri = "ApiBaseUri";
    public static final String DeviceVersion = "DeviceVersion";
    public static final String DeviceName = "DeviceName";
    public static final String ApiKey = "ApiKey";
    public static final String Activityresponse = "Activityresponse";
    /**
     * The cached handle shared by all accessors. It is null until the first accessor runs, and
     * then holds the preferences object opened from that first caller's context. It is public and
     * mutable, so any code that reassigns it changes where every later read and write goes.
     */
    public static SharedPreferences sPreference;
    public static final String IsPestPacIntegration = "IsPestPacIntegration";

    /**
     * Returns the string stored under key, or null when the key has never been written. It also
     * returns null when anything throws. One example is SharedPreferences.getString throwing
     * ClassCastException because a long was stored under the same key through putLongPreferences.
     * Callers cannot tell these cases apart.
     */
    public static String getStringPreferences(Context context, String key) {
        try {
            if (sPreference == null) {
                // Mode 0 is Context.MODE_PRIVATE. The context is consulted only on this first
                // call; after that the cached handle is used no matter which context is passed in.
                sPreference = context.getSharedPreferences(PREF_FILE_NAME, 0);
            }
            return sPreference.getString(key, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same lookup as getStringPreferences, except a missing key yields the string "0" instead of
     * null. For example, an unset StartDate_Statistics returns "0". A failure, such as a type
     * mismatch, still returns null, so callers must handle both "0" and null.
     */
    public static String getStringPreferences_statistics(Context context, String key) {
        try {
            if (sPreference == null) {
                sPreference = context.getSharedPreferences(PREF_FILE_NAME, 0);
            }
            return sPreference.getString(key, "0");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the long stored under key, or 0 when the key is absent or the read throws. A stored
     * 0 is therefore indistinguishable from "never saved". This method and putLongPreferences take
     * an Activity, so callers outside an Activity must use the string accessors or rely on
     * sPreference already being initialised.
     */
    public static long getLongPreferences(Activity context, String key) {
        try {
            if (sPreference == null) {
                sPreference = context.getSharedPreferences(PREF_FILE_NAME, 0);
            }
            // getLong throws ClassCastException if a string was saved under this key. That
            // exception is caught, so the result is 0.
            return sPreference.getLong(key, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Writes value under key, replacing any earlier value of any type. A null value makes the
     * Editor remove the key, so a later getStringPreferences returns null and
     * getStringPreferences_statistics returns "0".
     */
    public static void putStringPreferences(Context context, String key, String value) {
        try {
            if (sPreference == null) {
                sPreference = context.getSharedPreferences(PREF_FILE_NAME, 0);
            }
            // A fresh Editor is taken per call, so each put is its own transaction and writes are
            // not batched together.
            SharedPreferences.Editor editor = sPreference.edit();
            editor.putString(key, value);
            // commit blocks the calling thread until the change is written to disk. Its boolean
            // result is not inspected here.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a long under key, replacing any earlier value of any type. Read it back with
     * getLongPreferences: the string getters hit ClassCastException on this key and return null.
     */
    public static void putLongPreferences(Activity context, String key, long value) {
        try {
            if (sPreference == null) {
                sPreference = context.getSharedPreferences(PREF_FILE_NAME, 0);
            }
            SharedPreferences.Editor editor = sPreference.edit();
            editor.putLong(key, value);
            // Synchronous commit, as in putStringPreferences, so a getLongPreferences call made
            // right after returns this value.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
