/*
 * Saves and loads strings by key in a preferences file separate from the one PreferenceConnector
 * uses, through one static setter and one getter.
 */
package com.info.dreampestservices.utills;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceData {

	public static final String DPS_SHARED_PREFERENCE_FILE = "DPS_SHAREDPREFERENCE";
	public static final String INVOICE_FORM_DETAIL = "invoice_form_detail";
    public static final String MASTER_DETAIL = "master_detail";
	public static final String PAY_PERIOD_MASTER = "PayPeriodDc";
	public static final String CUSTOMER_TYPE_MASTER = "CustomerTypeMasterExtDcs";
	public static final String LEAD_DETAIL_LAST_MODIFIED_DATE = "leadDetailLastModifiedDate";
	public static final String CUSTOME_MESSAGE_ARRAY = "CustomMessageArray";
	public static final String DASHBOARD_WIDGET_MASTER = "DashboardWidgetMasters";
	/**
	 * Opens a fresh editor, puts one string and commits synchronously, so every call is its own
	 * write.
	 */
	public static void setSharedPrefer(Context context, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				DPS_SHARED_PREFERENCE_FILE, Context.MODE_APPEND).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Returns an empty string when the key is missing, so callers cannot tell an absent key from a
	 * stored empty value.
	 */
	public static String getSharedPrefer(Context context, String key) {
		SharedPreferences sharedPrefer = context.getSharedPreferences(
				DPS_SHARED_PREFERENCE_FILE, Context.MODE_APPEND);
		return sharedPrefer.getString(key, "");

	}
}
