/*
 * Stores and reads app settings as key-value pairs in one private SharedPreferences file, through
 * static helpers that need only a Context. Each key constant names one stored setting, and it is
 * the string value, not the Java name, that lands on disk. Every write goes through getPreferences
 * and then getEditor, sets one key and commits at once, so each call is its own persisted write.
 * Reads take a caller-supplied default, which is returned whenever the key has never been written
 * or was removed. A key should be read back with the same typed method that wrote it.
 */
package com.info.dreampestservices.utills;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * All members are static and the class holds no state of its own, so any Context from the same app
 * reaches the same stored values.
 */
public class PreferenceConnector {
	/**
	 * Changing this file name would leave earlier saved settings in the old file, and every read
	 * would then fall back to its default.
	 */
	public static final String PREF_NAME = "PEOPLE_PREFERENCES";
	/**
	 * Private mode limits the file to this app's own user ID.
	 */
	public static final int MODE = Context.MODE_PRIVATE;

	/**
	 * The helpers here store any value as given and never parse it, so the JSON format is up to
	 * whoever writes and reads this key.
	 */
	public static final String LOGIN_JSON = "LOGIN_JSON";
	public static final String COMPANY_ADDRESS1 = "COMPANY_ADDRESS1";
	public static final String COMPANY_ADDRESS_2 = "COMPANY_ADDRESS_2";
	public static final String COMPANY_USERNAME = "COMPANY_USERNAME";
	public static final String COMPANY_ZIPCODE = "COMPANY_ZIPCODE";
	public static final String COMPANY_NAME = "COMPANY_NAME";
	public static final String COMPANY_CITYNAME = "COMPANY_CITYNAME";
	public static final String COMPANY_STATENAME = "COMPANY_STATENAME";
	public static final String COMPANY_PRIMARYPHONE = "COMPANY_PRIMARYPHONE";
	public static final String COMPANY_BusinessLicenceNo = "COMPANY_BusinessLicenceNo";
	public static final String COMPANYLISTDATA_LASTSYNCDATETIME = "COMPANYLISTDATA_LASTSYNCDATETIME";

	public static final String  BRANCH_ADDRESSLINE_1= "BRANCH_ADDRESSLINE_1";
	public static final String BRANCH_ADDRESSLINE_2= "BRANCH_ADDRESSLINE_2";
	public static final String BRANCH_CITY= "BRANCH_CITY";
	public static final String BRANCH_STATE= "BRANCH_STATE";
	public static final String BRANCH_COUNTRY= "BRANCH_COUNTRY";
	public static final String BRANCH_ZIPCODE= "BRANCH_ZIPCODE";
    public  static final String CLIENT_TIME_ZONE= "CLIENT_TIME_ZONE";
    public  static final String HRMSSERVICEMODULE_URL= "HRMSSERVICEMODULE_URL";

    //LOCAL FILTER
	public static final String APPOINTMENT_LOCALFILTER_WONO= "APPOINTMENT_LOCALFILTER_WONO";
	/**
	 * The local-filter keys share a prefix only by naming; the file holds them as unrelated
	 * entries, so clearing a filter means calling remove once per key.
	 */
	public static final String APPOINTMENT_LOCALFILTER_LEADNO= "APPOINTMENT_LOCALFILTER_LEADNO";
	public static final String APPOINTMENT_LOCALFILTER_STATUS= "APPOINTMENT_LOCALFILTER_STATUS";
	public static final String APPOINTMENT_LOCALFILTER_ACCOUNT= "APPOINTMENT_LOCALFILTER_ACCOUNT";
	public static final String APPOINTMENT_LOCALFILTER_FIRSTNAME= "APPOINTMENT_LOCALFILTER_FIRSTNAME";
	public static final String APPOINTMENT_LOCALFILTER_LASTNAME= "APPOINTMENT_LOCALFILTER_LASTNAME";
    public static final String APPOINTMENT_LOCALFILTER_FROMDATE= "APPOINTMENT_LOCALFILTER_FROMDATE";
    public static final String APPOINTMENT_LOCALFILTER_TODATE= "APPOINTMENT_LOCALFILTER_TODATE";

    public static final String ISAPPOINTMENT_SORT_BY_SHEDULEDDATE= "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE";
    public static final String ISAPPOINTMENT_SORT_BY_SHEDULEDDATE_ASCENDING= "ISAPPOINTMENT_SORT_BY_SHEDULEDDATE_ASCENDING";
    public static final String ISAPPOINTMENT_SORT_BY_MODIFIEDDATE_ASCENDING= "ISAPPOINTMENT_SORT_BY_MODIFIEDDATE_ASCENDING";

    public static final String LEADERS_FILTER_BRANCHES= "LEADERS_FILTER_BRANCHES";
    public static final String LEADERS_FILTER_DAY_TYPE= "LEADERS_FILTER_DAY_TYPE";
    public static final String LEADERS_FILTER_START_DATE= "LEADERS_FILTER_START_DATE";
    public static final String LEADERS_FILTER_END_DATE= "LEADERS_FILTER_END_DATE";

	public static final String NEARBY_LEAD_STATUS= "NEARBY_LEAD_STATUS";
	public static final String NEARBY_OPPORTUNITY_STATUS= "NEARBY_OPPORTUNITY_STATUS";
	public static final String NEARBY_DISTANCE_MILES= "NEARBY_DISTANCE_MILES";
	public static final String DISPLAY_OPPORTUNITY_DAYS= "DISPLAY_OPPORTUNITY_DAYS";
	public static final String ALLOWDIRECTLEADSCHEDULE= "ALLOWDIRECTLEADSCHEDULE";

	public static final String ALLOWCHANGELEADASSIGNEE= "ALLOWCHANGELEADASSIGNEE";
	public static final String KEY_NOCHEMICAL_SERVICEAUTO= "KEY_NOCHEMICAL_SERVICEAUTO";

    public static final String CREATE_WO_ANYTIME="CREATE_WO_ANYTIME";
	public static final String APPOINTMENTLIST_DISPLAY_BY_STAUS= "APPOINTMENTLIST_DISPLAY_BY_STAUS";
	public static final String EMPLOYEE_BLOCK_TIME="EMPLOYEE_BLOCK_TIME";
	public static final String SENDSERVICEREPORT="SENDSERVICEREPORT";
	public static final String EMPLOYEE_SIGNATURE = "EMPLOYEE_SIGNATURE";
	public static final String EMPLOYEE_SIGNATURE_DATE = "EMPLOYEE_SIGNATURE_DATE";
	public static final String CUSTOM_MESSAGE = "CUSTOM_MESSAGE";
	public static final String SHOWPRICINGANDNOTES = "SHOWPRICINGANDNOTES";
	public static final String ISTECHADDSUBWORKORDER = "ISTECHADDSUBWORKORDER";
    public static final String ISWEBLEADSOURCEREQUIRED = "ISWEBLEADSOURCEREQUIRED";
	public static final String TAXCODEREQUIRED = "TAXCODEREQUIRED";
    public static final String UNSIGNED_DOCUMENT_WO_NUMBER = "UNSIGNED_DOCUMENT_WO_NUMBER";
    public static final String ISBEFORE_IMAGE_SERVICE="ISBEFORE_IMAGE_SERVICE";
    public static final String ISAFTER_IMAGE_SERVICE="ISAFTER_IMAGE_SERVICE";

	//============= SALES ==========/
    public static final String ISBEFORE_IMAGE_SALES="ISBEFORE_IMAGE_SALES";
    public static final String ISAFTER_IMAGE_SALES="ISAFTER_IMAGE_SALES";
    public static final String DISPLAY_LEAD_FOR = "DISPLAY_LEAD_FOR";
    public static final String DISPLAY_WEBLEAD_DAYS = "DISPLAY_WEBLEAD_DAYS";
    public static final String DISPLAY_WEBLEAD_FOR = "DISPLAY_WEBLEAD_FOR";
    public static final String SALES_MASTER_DOWNLOAD_DATE = "SALES_MASTER_DOWNLOAD_DATE";
    public static final String IS_SALES_MODULE_ACTIVE = "IS_SALES_MODULE_ACTIVE";
    public static final String IS_MECHANICAL_FLOW = "IS_MECHANICAL_FLOW";
    public static final String IS_COMMERCIALSERVICE = "IS_COMMERCIALSERVICE";
    public static final String IS_SERVICE_MODULE_ACTIVE = "IS_SERVICE_MODULE_ACTIVE";
    public static final String SALES_REPORT_TYPE = "SALES_REPORT_TYPE";
	public static final String SALES_REPORT_EMAIL = "SALES_REPORT_EMAIL";
	public static final String MECHANICAL_PAYMENT_MODEDC = "MECHANICAL_PAYMENT_MODEDC";
	public static final String MECHANICAL_MASTER_DOWNLOAD_DATE = "MECHANICAL_MASTER_DOWNLOAD_DATE";
	public static final String SERVICE_REPORT_TYPE = "SERVICE_REPORT_TYPE";
	public static final String SERVICE_REPORT_EMAIL = "SERVICE_REPORT_EMAIL";
    public static final String APP_VERSION_FORCE_UPDATE = "APP_VERSION_FORCE_UPDATE";
    public static final String CRM_MASTER_DOWNLOAD_DATE = "CRM_MASTER_DOWNLOAD_DATE";
	public static final String IS_CRM_MODULE_ACTIVE = "IS_CRM_MODULE_ACTIVE";
	public static final String USER_FAVORITE_NOTE_JSON = "USER_FAVORITE_NOTE_JSON";
    public static final String USER_FAVORITE_JSON = "USER_FAVORITE_JSON";
    public static final String DASHBOARD_DISPLAY_SELECTED_WIDGET = "DASHBOARD_DISPLAY_SELECTED_WIDGET";
    public static final String IS_DISPLAY_ALL_APPOINTMENTS = "IS_DISPLAY_ALL_APPOINTMENTS";
    public static final String IS_FROM_USER_DISPLAY = "IS_FROM_USER_DISPLAY";
    public static final String IS_PREFERRED_MONTH = "IS_PREFERRED_MONTH";
    public static final String UNSIGNED_DOCUMENT = "UNSIGNED_DOCUMENT";
    public static final String LASTDATE_SIGNEDAGREEMENT_READING = "LASTDATE_SIGNEDAGREEMENT_READING";
    public static final String SERVICEAUTO_MASTER_DOWNLOAD_DATE = "SERVICEAUTO_MASTER_DOWNLOAD_DATE";
	public static final String IS_RESCHEDULE_SALES_APPOINTMENT = "IS_RESCHEDULE_SALES_APPOINTMENT";
	public static final String IS_RESCHEDULE_SERVICE_APPOINTMENT = "IS_RESCHEDULE_SERVICE_APPOINTMENT";
	public static final String IS_TERMITE_8_SECTIONIMAGEPREVIEW = "IS_TERMITE_8_SECTIONIMAGEPREVIEW";

    //=======PEST NEW FLOW ==========//
    public static final String IS_PESTCONTROL_FLOW = "IS_PESTCONTROL_FLOW";
    public static final String IS_TERMITESERVICE_FLOW = "IS_TERMITESERVICE_FLOW";
    public static final String IS_SHOW_PRICE_QUOTE = "IS_SHOW_PRICE_QUOTE";

    //============INSPECTION =======//
    public static final String DOWNLOAD_INSPECTION_SERVICE_MASTERS = "DOWNLOAD_INSPECTION_SERVICE_MASTERS";
    public static final String DOWNLOAD_INSPECTION_SALES_MASTERS = "DOWNLOAD_INSPECTION_SALES_MASTERS";
    public static final String DOWNLOAD_INSPECTION_SERVICE_MASTERS_EQUIPMENT = "DOWNLOAD_INSPECTION_SERVICE_MASTERS_EQUIPMENT";
    public static final String RESPONSE_INSPECTION_SERVICE_MASTERS_EQUIPMENT = "RESPONSE_INSPECTION_SERVICE_MASTERS_EQUIPMENT";

	public static final String IS_EMPLOYEE_PRESET_SIGNATURE_SALESAUTO="IS_EMPLOYEE_PRESET_SIGNATURE_SALESAUTO";
	public static final String IS_EMPLOYEE_PRESET_SIGNATURE_SERVICEAUTO="IS_EMPLOYEE_PRESET_SIGNATURE_SERVICEAUTO";

    /**
     * The stored key drops the KEY_ prefix, so the on-disk entry is
     * "MaintenancePriceCalculationUsing"; changing the string makes values already saved under it
     * unreachable.
     */
    public static final String KEY_MaintenancePriceCalculationUsing="MaintenancePriceCalculationUsing";

    public static final String KEY_ShowTextOnMobile="KEY_ShowTextOnMobile";
    public static final String KEY_SERVICEJOBDESC_SERVICEAUTO = "KEY_SERVICEJOBDESC_SERVICEAUTO";

    /**
     * Like the other KEY_ constants nearby, this stored string differs from its Java name, which
     * matters when inspecting the file or moving data.
     */
    public static final String KEY_IsSignedAgreementRequired="IsSignedAgreementRequired";
    public static final String KEY_ISTERMSOF_SERVICE="IsTermsOfService";
    public static final String IS_ELEMENT_INTEGRATION="IS_ELEMENT_INTEGRATION";
    public static final String IS_CREDIT_CARD="IS_CREDIT_CARD";
    /**
     * Stored as "IsCustomerSignatureSR", a spelling unrelated to the constant name.
     */
    public static final String KEY_CUSTOMERSIGN_SR="IsCustomerSignatureSR";

    /**
     * These two constants use mixed-case names equal to their values, unlike most keys in this
     * class.
     */
    public static final String CityStateLookupEnabled = "CityStateLookupEnabled";
    public static final String CityStateLookupKey = "CityStateLookupKey";
    public static final String ISINCLUDETRAVELTIME = "ISINCLUDETRAVELTIME";
    public static final String EmployeeBranchLogoImagePath = "EmployeeBranchLogoImagePath";

	public static final String IS_TERMITE_7A_SECTIONIMAGEPREVIEW = "IS_TERMITE_7A_SECTIONIMAGEPREVIEW";

	/**
	 * commit blocks the calling thread until the change is written to storage, and its success
	 * flag is not passed back to the caller.
	 */
	public static void writeBoolean(Context context, String key, boolean value) {
		getEditor(context).putBoolean(key, value).commit();
	}


	/**
	 * Returns defaultValue when the key is absent; if the key holds another type, getBoolean
	 * throws ClassCastException.
	 */
	public static boolean readBoolean(Context context, String key,
			boolean defaultValue) {
		return getPreferences(context).getBoolean(key, defaultValue);
	}


	/**
	 * Stores a 32-bit int; values wider than int need writeLong, and the two are not
	 * interchangeable when read back.
	 */
	public static void writeInteger(Context context, String key, int value) {
		getEditor(context).putInt(key, value).commit();
	}


	public static int readInteger(Context context, String key, int defaultValue) {
		return getPreferences(context).getInt(key, defaultValue);
	}


	/**
	 * A null value removes the key in SharedPreferences, so a later readString returns its
	 * default.
	 */
	public static void writeString(Context context, String key, String value) {
		getEditor(context).putString(key, value).commit();
	}


	/**
	 * Example: readString(ctx, COMPANY_NAME, "") before any write returns ""; after
	 * writeString(ctx, COMPANY_NAME, "A1") it returns "A1".
	 */
	public static String readString(Context context, String key,
			String defaultValue) {
		return getPreferences(context).getString(key, defaultValue);
	}


	/**
	 * A float keeps about seven significant digits, so a double narrowed to float here may read
	 * back slightly different.
	 */
	public static void writeFloat(Context context, String key, float value) {
		getEditor(context).putFloat(key, value).commit();
	}


	public static float readFloat(Context context, String key, float defaultValue) {
		return getPreferences(context).getFloat(key, defaultValue);
	}


	/**
	 * A long holds values such as epoch-millisecond timestamps, which overflow an int.
	 */
	public static void writeLong(Context context, String key, long value) {
		getEditor(context).putLong(key, value).commit();
	}


	public static long readLong(Context context, String key, long defaultValue) {
		return getPreferences(context).getLong(key, defaultValue);
	}

	/**
	 * Every helper routes through here, so all of them share the one file named by PREF_NAME; the
	 * platform caches the instance, so repeated calls are cheap.
	 */
	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREF_NAME, MODE);
	}

	/**
	 * Returns a fresh Editor on each call; to change several keys in one commit, call this once,
	 * chain the puts, then commit, because the write helpers commit one key at a time.
	 */
	public static SharedPreferences.Editor getEditor(Context context) {
		return getPreferences(context).edit();
	}

	/**
	 * Removing a key that was never stored is harmless: the commit still runs, and later reads
	 * return their defaults.
	 */
	public static void remove(Context context, String key) {
		getEditor(context).remove(key).commit();
	}

	/**
	 * The whole set replaces whatever set was stored under the key; there is no helper that adds a
	 * single element.
	 */
	public  static void writeset(Context context, String key, Set<String> values) {
		getEditor(context).putStringSet(key, values).commit();
	}

	/**
	 * Returns defaultvalues when the key is absent; copy the result before changing it, because
	 * the preferences object may return its cached set instance.
	 */
	public  static Set<String> readset(Context context, String key, Set<String> defaultvalues) {
		return getPreferences(context).getStringSet(key, defaultvalues);
	}
}
