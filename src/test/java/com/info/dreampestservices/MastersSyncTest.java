package com.info.dreampestservices;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.DatabaseUtils;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.datasynch.DownloadLeadDetailMaster;
import com.info.dreampestservices.datasynch.DownloadSalesAutomationMaster;
import com.info.dreampestservices.datasynch.Download_Mechanical_Masters;
import com.info.dreampestservices.tablet.Activity.Tab_LoginActivity;
import com.info.dreampestservices.tablet.Activity.Tab_MainActivity;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.webapi.WebApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class MastersSyncTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        WebApiServer.start();
    }

    private static long charges() {
        return DatabaseUtils.queryNumEntries(DpsFunctionFlow.getWritableDB(), "TABLE_MECHANICAL_CHARGE_MASTER");
    }

    private static long pricingSetups() {
        return DatabaseUtils.queryNumEntries(DpsFunctionFlow.getWritableDB(), "TABLE_SERVICE_PRICING_SETUP");
    }

    @Test
    public void aNewSyncReplacesTheMastersInsteadOfAddingToThem() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(Tab_LoginActivity.class, LoginTest.COMPANY, LoginTest.USER,
                LoginTest.PASSWORD), Tab_MainActivity.class);
        MainLooperWait.until(() -> charges() == 3, 30_000); // the company's three charges, loaded at login

        Download_Mechanical_Masters.Download_Mechanical_Masters(main);
        long settled = System.currentTimeMillis() + 3_000;
        MainLooperWait.until(() -> System.currentTimeMillis() > settled, 10_000);
        assertEquals(3, charges());
    }

    @Test
    public void mechanicalMastersThatDoNotAddUpAreDownloadedOnceMoreNotWithoutEnd() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(Tab_LoginActivity.class, LoginTest.COMPANY, LoginTest.USER,
                LoginTest.PASSWORD), Tab_MainActivity.class);
        MainLooperWait.until(() -> charges() == 3, 30_000); // the masters loaded at login
        // the hour setups can't be stored while their table is away, so their count falls short of the server's total
        DpsFunctionFlow.getWritableDB().execSQL("ALTER TABLE TABLE_MECHANICAL_HOURSCONFIG_MASTER RENAME TO HOURSCONFIG_AWAY");
        try {
            int[] downloads = {0};
            AppController.getInstance().getRequestQueue().addRequestFinishedListener(
                    request -> downloads[0] += request.getUrl().contains("GetPlumbingMasterNewByCompanyKey") ? 1 : 0);

            Download_Mechanical_Masters.Download_Mechanical_Masters(main);
            long settled = System.currentTimeMillis() + 5_000;
            MainLooperWait.until(() -> System.currentTimeMillis() > settled, 10_000);
            assertEquals(2, downloads[0]);
        } finally {
            DpsFunctionFlow.getWritableDB().execSQL("ALTER TABLE HOURSCONFIG_AWAY RENAME TO TABLE_MECHANICAL_HOURSCONFIG_MASTER");
        }
    }

    @Test
    public void aNewSalesMasterSyncReplacesItsPricingSetups() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(Tab_LoginActivity.class, LoginTest.COMPANY, LoginTest.USER,
                LoginTest.PASSWORD), Tab_MainActivity.class);
        MainLooperWait.until(() -> pricingSetups() > 0, 30_000); // the company's one pricing setup, loaded at login

        DownloadSalesAutomationMaster.sendRequestSalesAutomationMaster(main);
        long settled = System.currentTimeMillis() + 3_000;
        MainLooperWait.until(() -> System.currentTimeMillis() > settled, 10_000);
        assertEquals(1, pricingSetups());
    }

    @Test
    public void aLeadMasterSyncThatStopsMidwayKeepsTheEarlierMasters() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(Tab_LoginActivity.class, LoginTest.COMPANY, LoginTest.USER,
                LoginTest.PASSWORD), Tab_MainActivity.class);
        MainLooperWait.until(() -> DatabaseUtils.queryNumEntries(DpsFunctionFlow.getWritableDB(), "tbl_logtype") == 2, 30_000); // loaded at login
        // the teams can't be cleared while their table is away, so the sync stops after clearing the log types
        DpsFunctionFlow.getWritableDB().execSQL("ALTER TABLE TABLE_LEAD_DETAIL_TEAM RENAME TO TEAM_AWAY");
        try {
            int[] downloads = {0};
            AppController.getInstance().getRequestQueue().addRequestFinishedListener(
                    request -> downloads[0] += request.getUrl().contains("GetAllMasterAsync_SP") ? 1 : 0);

            DownloadLeadDetailMaster.downloadLeadDetailMaster(main);
            MainLooperWait.until(() -> downloads[0] > 0, 30_000);
            assertEquals(2, DatabaseUtils.queryNumEntries(DpsFunctionFlow.getWritableDB(), "tbl_logtype"));
        } finally {
            DpsFunctionFlow.getWritableDB().execSQL("ALTER TABLE TEAM_AWAY RENAME TO TABLE_LEAD_DETAIL_TEAM");
        }
    }
}
