package com.info.dreampestservices.utills;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The addresses the app builds for the web API: what the server decodes from them. */
@RunWith(RobolectricTestRunner.class)
public class ConstRulesTest {

    @Test
    public void theWorkOrderSyncCarriesTheReportEmailWhole() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtility.putStringPreferences(context, "ServiceAutoServiceUrl", "http://127.0.0.1:8085/");
        SharedPreferencesUtility.putStringPreferences(context, "KEY_EMPLOYEE_EMAIL", "tech+reports@example.com");
        String url = Const.getSubWorkOrderDetailSyncURL(context);
        assertEquals("tech+reports@example.com", Uri.parse(url).getQueryParameter("EmployeeEmail"));
    }
}
