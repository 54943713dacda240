package com.info.dreampestservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.info.dreampestservices.Activity.LoginActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.leadNow.Activity.LeadNowActivity;
import com.info.dreampestservices.leadNow.Activity.LeadNowHistoryActivity;
import com.info.dreampestservices.leadNow.Activity.OutBoxActivity;
import com.info.dreampestservices.leadNow.Activity.SelectedServicesDisplayClass;
import com.info.dreampestservices.leadNow.Service.MasterControllerClass;
import com.info.dreampestservices.leadNow.backgroundservices.UploadingService;
import com.info.dreampestservices.tablet.leadNow.Activity.Tab_CreateLeadActivity;
import com.google.gson.Gson;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.EditOpportunity;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.LeadDetailView;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.NearByMeSearchSetting;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTOC;
import com.info.dreampestservices.tablet.Activity.Tab_LoginActivity;
import com.info.dreampestservices.tablet.Activity.Tab_MainActivity;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_LeadNowTabLayoutActivity;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.webapi.WebApiServer;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Lead now on the phone: a lead for an existing customer, kept in the outbox offline, sent when the network returns. */
@RunWith(RobolectricTestRunner.class)
public class LeadNowTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        WebApiServer.start();
    }

    /** True when the upload of the outbox was among the services started since the last look. */
    private static boolean startedUpload() {
        boolean started = false;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started |= i.getComponent().getClassName().equals(UploadingService.class.getName());
        }
        return started;
    }

    @Test
    public void leadWaitsInTheOutboxUntilTheNetworkReturnsThenShowsInHistory() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        DpsFunctionFlow db = new DpsFunctionFlow(main);
        MainLooperWait.until(() -> db.getAllTableData("table_lead_detail_service").length() > 0
                && db.getAllTableData("tbl_Lead_Urgency").length() > 0, 60_000);

        // the existing customer's account number goes in on the lead now screen
        LeadNowActivity leadNow = Robolectric.buildActivity(LeadNowActivity.class,
                new Intent(main, LeadNowActivity.class).putExtra("indexNo", 0)).setup().get();
        ((EditText) leadNow.findViewById(R.id.editTxtAcc)).setText("AC-9101");
        ((EditText) leadNow.findViewById(R.id.fNameEdt)).setText("Owen");
        ((EditText) leadNow.findViewById(R.id.lNameEdt)).setText("Hart");
        leadNow.findViewById(R.id.btnNext).performClick();
        Intent create = shadowOf(leadNow).getNextStartedActivity();
        assertEquals("AC-9101", create.getStringExtra("accNo"));

        // offline: the lead is saved on the device and waits in the outbox
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Tab_CreateLeadActivity form = Robolectric.buildActivity(Tab_CreateLeadActivity.class, create).setup().get();
        form.findViewById(R.id.Residential_radio_btn).performClick();
        form.findViewById(R.id.btnService).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        form.findViewById(R.id.btnUrgency).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        form.findViewById(R.id.saveLeadBtn).performClick();
        SelectedServicesDisplayClass services = Robolectric.buildActivity(SelectedServicesDisplayClass.class,
                shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
        services.findViewById(R.id.submitAllServicesBtn).performClick();
        assertTrue(startedUpload());
        Robolectric.buildService(UploadingService.class).create();
        OutBoxActivity outbox = Robolectric.buildActivity(OutBoxActivity.class).setup().get();
        ListView waiting = (ListView) outbox.findViewById(android.R.id.list);
        assertEquals(1, waiting.getAdapter().getCount());
        assertEquals(1, new MasterControllerClass(main).getAllMasterEntryForUploading().size());

        // the network returns: the receiver starts the upload and the lead leaves the outbox
        shadowOf(cm).setActiveNetworkInfo(online);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(startedUpload());
        Robolectric.buildService(UploadingService.class).create();
        MainLooperWait.until(() -> new MasterControllerClass(main).getAllMasterEntryForUploading().isEmpty(), 30_000);
        MainLooperWait.until(() -> waiting.getAdapter().getCount() == 0, 10_000);

        // and comes back in the lead history from the web API
        LeadNowHistoryActivity history = Robolectric.buildActivity(LeadNowHistoryActivity.class).setup().get();
        ListView sent = (ListView) history.findViewById(android.R.id.list);
        MainLooperWait.until(() -> sent.getAdapter() != null && sent.getAdapter().getCount() > 0, 30_000);
        boolean listed = false;
        for (int i = 0; i < sent.getAdapter().getCount(); i++) {
            TextView account = (TextView) sent.getAdapter().getView(i, null, sent).findViewById(R.id.txtaccNumber);
            listed |= account.getText().toString().equals("Acc# AC-9101");
        }
        assertTrue(listed);
    }

    /** A lead of this employee at the web API comes down into the lead lists and opens in its detail, with its edit form one tap away. */
    @Test
    public void aDownloadedLeadOpensInItsDetailAndEditForm() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        String employeeId = SharedPreferencesUtility.getStringPreferences(main, "EmployeeId");
        HttpURLConnection post = (HttpURLConnection) new URL(SharedPreferencesUtility.getStringPreferences(main, "Session")
                + "/api/LeadNowAppToSalesProcess/AddLeadWithDirectScheduleOption").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"Description\":\"Termites in the garage\",\"CreatedBy\":\"" + employeeId
                    + "\",\"Account\":{\"AccountNo\":\"AC-9102\"},\"AccountContact\":{\"FirstName\":\"Ruth\",\"LastName\":\"Vance\"}}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());

        Robolectric.buildActivity(Tab_LeadNowTabLayoutActivity.class).setup();
        DpsFunctionFlow db = new DpsFunctionFlow(main);
        MainLooperWait.until(() -> db.getLeadDetailStatus("Status", "Open").toString().contains("Ruth Vance"), 30_000);
        LeadAllDetailDTOC lead = null;
        for (LeadAllDetailDTOC open : new Gson().fromJson(db.getLeadDetailStatus("Status", "Open").toString(), LeadAllDetailDTOC[].class)) {
            lead = "Ruth Vance".equals(open.getName()) ? open : lead;
        }

        LeadDetailView detail = Robolectric.buildActivity(LeadDetailView.class,
                new Intent(main, LeadDetailView.class).putExtra("leadAllDetail", lead)).setup().get();
        assertEquals("Ruth Vance", ((TextView) detail.findViewById(R.id.leadNameTxt)).getText().toString());
        detail.findViewById(R.id.leadEditBtn).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditOpportunity.class.getName(), edit.getComponent().getClassName());
        assertEquals(lead.getLeadId(), ((LeadAllDetailDTOC) edit.getSerializableExtra("leadAllDetail")).getLeadId());
    }

    /** On a tablet, a lead for a customer with no account opens one at the web API when it is sent. */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletLeadForANewCustomerOpensItsAccount() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(Tab_LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                Tab_MainActivity.class);
        DpsFunctionFlow db = new DpsFunctionFlow(main);
        MainLooperWait.until(() -> db.getAllTableData("table_lead_detail_service").length() > 0
                && db.getAllTableData("tbl_Lead_Urgency").length() > 0, 60_000);
        Intent create = new Intent(main, Tab_CreateLeadActivity.class).putExtra("accNo", "").putExtra("companyName", "")
                .putExtra("fname", "Nina").putExtra("lname", "Park").putExtra("address", "77 Birch Lane")
                .putExtra("zipCode", "62701").putExtra("cityId", "Springfield");
        Tab_CreateLeadActivity form = Robolectric.buildActivity(Tab_CreateLeadActivity.class, create).setup().get();
        form.findViewById(R.id.Commercial_radio_btn).performClick();
        form.findViewById(R.id.btnService).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        form.findViewById(R.id.btnUrgency).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        form.findViewById(R.id.saveLeadBtn).performClick();
        SelectedServicesDisplayClass services = Robolectric.buildActivity(SelectedServicesDisplayClass.class,
                shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
        services.findViewById(R.id.submitAllServicesBtn).performClick();
        Robolectric.buildService(UploadingService.class).create();
        MainLooperWait.until(() -> new MasterControllerClass(main).getAllMasterEntryForUploading().isEmpty(), 30_000);

        // the account the web API opened is found by the customer search, with the lead's address
        HttpURLConnection search = (HttpURLConnection) new URL(SharedPreferencesUtility.getStringPreferences(main, "Session")
                + "/api/LeadNowAppToSalesProcess/SearchCustomer?globalQuery=Nina%20Park").openConnection();
        try (Scanner in = new Scanner(search.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            JSONArray found = new JSONArray(in.next());
            assertEquals(1, found.length());
            assertEquals("77 Birch Lane", found.getJSONObject(0).getString("Address1"));
            // and its addresses replace the device's, under the new account number
            assertEquals(1, db.getAllLeadAddress(found.getJSONObject(0).getString("AccountNo"),
                    SharedPreferencesUtility.getStringPreferences(main, "CompanyKey"),
                    PreferenceConnector.readString(main, "COMPANY_USERNAME", "")).length());
        }
    }

    /** The nearby search setting keeps the distance and the lead statuses that the nearby maps send with their searches. */
    @Test
    public void nearbySearchSettingKeepsDistanceAndStatuses() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        NearByMeSearchSetting setting = Robolectric.buildActivity(NearByMeSearchSetting.class,
                new Intent(main, NearByMeSearchSetting.class)).setup().get();
        ((EditText) setting.findViewById(R.id.miles_ed_text)).setText("5");
        ((MultiSelectionSpinner) setting.findViewById(R.id.spinnerLeadStatus)).setSelection(new int[]{0});
        setting.findViewById(R.id.Savebtn).performClick();
        assertEquals("5", PreferenceConnector.readString(main, "NEARBY_DISTANCE_MILES", "2"));
        assertEquals(1, PreferenceConnector.readset(main, "NEARBY_LEAD_STATUS", null).size());
        assertTrue(setting.isFinishing());
    }
}
