package com.info.dreampestservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.Gson;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.info.dreampestservices.Activity.LoginActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.ContactsListDTO;
import com.info.dreampestservices.dto.NearByMeContactsClusterDTO;
import com.info.dreampestservices.leadNow.Activity.LeadNowActivity;
import com.info.dreampestservices.leadNow.Activity.LeadNowHistoryActivity;
import com.info.dreampestservices.leadNow.Activity.OutBoxActivity;
import com.info.dreampestservices.leadNow.Activity.SelectedServicesDisplayClass;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.AddTaskActivity;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.ContactDetail;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.ContactsLeadList;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.ContactsNotesList;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.EditLeadActivity;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.EditOpportunity;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.LeadActivities;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.LeadDetailView;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.LeadNowTabLayoutActivity_WebLead;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.NearByMeCompany;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.NearByMeContacts;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.NearByMeSearchSetting;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.OpportunityList;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.TaskActivity;
import com.info.dreampestservices.leadNow.Service.MasterControllerClass;
import com.info.dreampestservices.leadNow.backgroundservices.UploadingService;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTOC;
import com.info.dreampestservices.tablet.Activity.Tab_LoginActivity;
import com.info.dreampestservices.tablet.Activity.Tab_MainActivity;
import com.info.dreampestservices.tablet.leadNow.Activity.Tab_CreateLeadActivity;
import com.info.dreampestservices.tablet.leadNow.Activity.Tab_LeadNowActivity;
import com.info.dreampestservices.tablet.leadNow.Activity.Tab_LeadNowHistoryActivity;
import com.info.dreampestservices.tablet.leadNow.Activity.Tab_OutBoxActivity;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_ConvertToOpportunity;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_LeadNowTabLayoutActivity;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_MatchingAccountList;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_NearByMeLead;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_NearByMeSearchSetting;
import com.info.dreampestservices.tablet.leadNow.adapter.Tab_OutBoxAdapter;
import com.info.dreampestservices.tablet.leadNow.fragment.Tab_LeadNowExistingUserFragment;
import com.info.dreampestservices.utills.ParamUtil;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.webapi.WebApiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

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

    /** A request to the stand-in's lead endpoints as the app makes it, answered as text. */
    private static String call(Activity context, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SharedPreferencesUtility.getStringPreferences(context, "Session")
                + "/api/LeadNowAppToSalesProcess/" + path).openConnection();
        if (body != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
    }

    /** The screen that the last one started, set up. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = null;
        for (Intent started; (started = shadowOf(from).getNextStartedActivity()) != null; ) {
            intent = started;
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The web lead tabs, opened offline from the stored leads, then synced with the web API by
     * their sync button (opened online, the download can answer before the tabs' search menu exists).
     */
    private static ActivityController<LeadNowTabLayoutActivity_WebLead> webLeadTabs(Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<LeadNowTabLayoutActivity_WebLead> tabs = Robolectric.buildActivity(LeadNowTabLayoutActivity_WebLead.class, intent).setup();
        shadowOf(cm).setActiveNetworkInfo(online);
        shadowOf(tabs.get()).clickMenuItem(R.id.action_sync);
        return tabs;
    }

    /** Waits for the alert whose message starts with that text, and presses its positive button. */
    private static void answer(String message) throws Exception {
        MainLooperWait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith(message), 10_000);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True when the stored web lead of that name has that status once the web lead tabs have downloaded them. */
    private static boolean webLeadIs(DpsFunctionFlow db, String name, String status) {
        return db.getWebLeadDetailStatus(ParamUtil.StatusName, status).toString().contains("\"FirstName\":\"" + name + "\"");
    }

    /** The device's database once the lead services and urgencies have come down after the login. */
    private static DpsFunctionFlow leadMasters(Activity main) throws Exception {
        DpsFunctionFlow db = new DpsFunctionFlow(main);
        MainLooperWait.until(() -> db.getAllTableData("table_lead_detail_service").length() > 0
                && db.getAllTableData("tbl_Lead_Urgency").length() > 0, 60_000);
        return db;
    }

    /** The lead form opened by that intent, with the customer type, the first service and urgency, saved and its services submitted. */
    private static Tab_CreateLeadActivity saveLead(Intent create, int customerType) {
        Tab_CreateLeadActivity form = Robolectric.buildActivity(Tab_CreateLeadActivity.class, create).setup().get();
        form.findViewById(customerType).performClick();
        form.findViewById(R.id.btnService).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        form.findViewById(R.id.btnUrgency).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        form.findViewById(R.id.saveLeadBtn).performClick();
        Robolectric.buildActivity(SelectedServicesDisplayClass.class, shadowOf(form).getNextStartedActivityForResult().intent)
                .setup().get().findViewById(R.id.submitAllServicesBtn).performClick();
        return form;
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
        DpsFunctionFlow db = leadMasters(main);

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
        saveLead(create, R.id.Residential_radio_btn);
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
        // the upload's callback holds its service weakly: the system keeps a running service, so the test does too
        ServiceController<UploadingService> upload = Robolectric.buildService(UploadingService.class).create();
        MainLooperWait.until(() -> new MasterControllerClass(main).getAllMasterEntryForUploading().isEmpty(), 30_000);
        MainLooperWait.until(() -> waiting.getAdapter().getCount() == 0, 10_000);
        upload.destroy();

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

    /** A lead of this employee at the web API comes down into the lead lists, opens in its detail, and is edited and scheduled from there. */
    @Test
    public void aDownloadedLeadIsEditedAndScheduledFromItsDetail() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        String employeeId = SharedPreferencesUtility.getStringPreferences(main, "EmployeeId");
        call(main, "AddLeadWithDirectScheduleOption", "{\"Description\":\"Termites in the garage\",\"CreatedBy\":\"" + employeeId
                + "\",\"Account\":{\"AccountNo\":\"AC-9102\"},\"AccountContact\":{\"FirstName\":\"Ruth\",\"LastName\":\"Vance\"}}");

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

        // edited and scheduled now: kept at the web API, and back in the lead lists on the next download
        EditOpportunity form = Robolectric.buildActivity(EditOpportunity.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.FirstName)).setText("Ruthie");
        ((MultiSelectionSpinner) form.findViewById(R.id.SourceSPN)).setSelection(new int[]{0});
        ((Spinner) form.findViewById(R.id.Servicestate_spn)).setSelection(5);
        ((Spinner) form.findViewById(R.id.Billingstate_spn)).setSelection(5);
        ((CheckBox) form.findViewById(R.id.ScheduleNow)).setChecked(true);
        ((Spinner) form.findViewById(R.id.FieldSalesPersonSPN)).setSelection(1);
        String day = java.time.LocalDate.now().plusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        ((EditText) form.findViewById(R.id.edtScheduleDate)).setText(day);
        ((EditText) form.findViewById(R.id.edtTime)).setText("10:00 AM");
        ((EditText) form.findViewById(R.id.edtTime_serversync)).setText("10:00");
        form.findViewById(R.id.UpdateOpportunitybtn).performClick();
        MainLooperWait.until(form::isFinishing, 10_000);
        next(form, Tab_LeadNowTabLayoutActivity.class);
        MainLooperWait.until(() -> db.getLeadDetailStatus("Status", "Open").toString().contains("Ruthie Vance"), 30_000);
        for (LeadAllDetailDTOC open : new Gson().fromJson(db.getLeadDetailStatus("Status", "Open").toString(), LeadAllDetailDTOC[].class)) {
            assertTrue(!"Ruthie Vance".equals(open.getName()) || day.equals(open.getScheduleDate()));
        }
    }

    /**
     * A web lead of this employee comes down into the web lead tabs; from its detail it is edited,
     * gets a note and is converted to an opportunity, each kept at the web API and back on the device.
     */
    @Test
    public void aWebLeadIsEditedNotedAndConvertedFromItsDetail() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        DpsFunctionFlow db = new DpsFunctionFlow(main);
        MainLooperWait.until(() -> db.getAllTableData("tbl_assigned_to").length() > 0 && db.getAllActiveBranches().length() > 0, 60_000);
        call(main, "AddLeadOpportunity", "{\"RefType\":\"WebLead\",\"FirstName\":\"Iris\",\"LastName\":\"Quinn\",\"FlowType\":\"Residential\","
                + "\"Address1\":\"5 Elm Street\",\"CityName\":\"Springfield\",\"StateId\":\"14\",\"Zipcode\":\"62701\",\"BranchesSysNames\":[\"Springfield\"],"
                + "\"AssignedToId\":\"" + SharedPreferencesUtility.getStringPreferences(main, "EmployeeId") + "\",\"SourceIds\":[\"1\"]}");

        // the web lead tabs download it; a tap on it in its status tab opens its detail
        ActivityController<LeadNowTabLayoutActivity_WebLead> tabs = webLeadTabs(new Intent(main, LeadNowTabLayoutActivity_WebLead.class));
        ListView[] list = new ListView[1];
        MainLooperWait.until(() -> webLeadIs(db, "Iris", "New") && (list[0] = (ListView) tabs.get().findViewById(android.R.id.list)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getCount() > 0, 30_000);
        list[0].performItemClick(null, 0, 0);
        ContactsLeadList detail = next(tabs.get(), ContactsLeadList.class);

        // edited: the new name is kept at the web API and comes down again
        detail.findViewById(R.id.EditLead).performClick();
        EditLeadActivity edit = next(detail, EditLeadActivity.class);
        ((EditText) edit.findViewById(R.id.FirstName)).setText("Irene");
        edit.findViewById(R.id.btnAddLead).performClick();
        answer("Lead Updated");
        ActivityController<LeadNowTabLayoutActivity_WebLead> edited = webLeadTabs(shadowOf(edit).getNextStartedActivity());
        MainLooperWait.until(() -> webLeadIs(db, "Irene", "New"), 30_000);
        // a conversion restarts the open tab screens from their receiver; Android hands that receiver
        // its screen, Robolectric its base context, which can't start a screen: they are closed first
        tabs.pause().stop().destroy();
        edited.pause().stop().destroy();

        // a note: kept at the web API and listed back
        detail.findViewById(R.id.AddNote).performClick();
        ContactsNotesList notes = next(detail, ContactsNotesList.class);
        ((EditText) notes.findViewById(R.id.note_ed_text)).setText("Wants a quote by Friday");
        notes.findViewById(R.id.AddNotebtn).performClick();
        MainLooperWait.until(() -> ((TextView) notes.findViewById(R.id.Notes)) != null
                && ((TextView) notes.findViewById(R.id.Notes)).getText().toString().equals("Wants a quote by Friday"), 10_000);

        // converted: no account matches, so a new one; the lead comes down again as converted
        detail.findViewById(R.id.ConverttoOpportunity).performClick();
        Tab_MatchingAccountList matching = next(detail, Tab_MatchingAccountList.class);
        answer("No matching account");
        Tab_ConvertToOpportunity convert = next(matching, Tab_ConvertToOpportunity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) convert.findViewById(R.id.spinnerDepartment)).setSelection(1);
        ((MultiSelectionSpinner) convert.findViewById(R.id.spinnerSource)).setSelection(new int[]{1});
        convert.findViewById(R.id.Savebtn).performClick();
        MainLooperWait.until(convert::isFinishing, 10_000);
        webLeadTabs(new Intent(main, LeadNowTabLayoutActivity_WebLead.class));
        MainLooperWait.until(() -> webLeadIs(db, "Irene", "Converted"), 30_000);
    }

    /** On a tablet, the lead tabs' menu opens the lead now screen, whose opportunity tab starts a lead for the account entered. */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletLeadNowStartsALeadForTheAccountEntered() throws Exception {
        LoginTest.mainScreen(LoginTest.logIn(Tab_LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD), Tab_MainActivity.class);
        Tab_LeadNowTabLayoutActivity tabs = Robolectric.buildActivity(Tab_LeadNowTabLayoutActivity.class).setup().get();
        tabs.findViewById(R.id.AddLeadbtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Opportunity_Bottomsheet).performClick();
        Tab_LeadNowActivity leadNow = next(tabs, Tab_LeadNowActivity.class);
        assertTrue(leadNow.getSupportFragmentManager().getFragments().get(0) instanceof Tab_LeadNowExistingUserFragment);
        ((EditText) leadNow.findViewById(R.id.editTxtAcc)).setText("AC-9103");
        ((EditText) leadNow.findViewById(R.id.fNameEdt)).setText("Lena");
        leadNow.findViewById(R.id.btnNext).performClick();
        Intent create = shadowOf(leadNow).getNextStartedActivity();
        assertEquals(Tab_CreateLeadActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("AC-9103", create.getStringExtra("accNo"));
        assertEquals("Lena", create.getStringExtra("fname"));
    }

    /** On a tablet, a lead for a customer with no account opens one at the web API when it is sent. */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletLeadForANewCustomerOpensItsAccount() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(Tab_LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                Tab_MainActivity.class);
        DpsFunctionFlow db = leadMasters(main);
        Intent create = new Intent(main, Tab_CreateLeadActivity.class).putExtra("accNo", "").putExtra("companyName", "")
                .putExtra("fname", "Nina").putExtra("lname", "Park").putExtra("address", "77 Birch Lane")
                .putExtra("zipCode", "62701").putExtra("cityId", "Springfield");
        saveLead(create, R.id.Commercial_radio_btn);
        ServiceController<UploadingService> upload = Robolectric.buildService(UploadingService.class).create();
        MainLooperWait.until(() -> new MasterControllerClass(main).getAllMasterEntryForUploading().isEmpty(), 30_000);
        upload.destroy();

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

    /** On a tablet, the history that the lead tabs open lists, through its outbox, a lead saved offline, and the lead once it is sent. */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletHistoryShowsTheOutboxThenTheSentLead() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(Tab_LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                Tab_MainActivity.class);
        DpsFunctionFlow db = leadMasters(main);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent create = new Intent(main, Tab_CreateLeadActivity.class).putExtra("accNo", "AC-9102").putExtra("companyName", "")
                .putExtra("fname", "Tessa").putExtra("lname", "Quinn");
        Tab_CreateLeadActivity form = saveLead(create, R.id.Residential_radio_btn);
        assertTrue(startedUpload());
        shadowOf(form).clearNextStartedActivities();

        // the lead tabs' menu opens the history, whose menu opens the outbox with the waiting lead
        Tab_LeadNowTabLayoutActivity tabs = Robolectric.buildActivity(Tab_LeadNowTabLayoutActivity.class).setup().get();
        tabs.findViewById(R.id.AddLeadbtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Hestory_Bottomsheet).performClick();
        Tab_LeadNowHistoryActivity history = next(tabs, Tab_LeadNowHistoryActivity.class);
        shadowOf(history).clickMenuItem(R.id.action_outbox_detail);
        ListView waiting = (ListView) next(history, Tab_OutBoxActivity.class).findViewById(android.R.id.list);
        assertTrue(waiting.getAdapter() instanceof Tab_OutBoxAdapter);
        assertEquals(1, waiting.getAdapter().getCount());
        assertEquals("AC-9102", ((TextView) waiting.getAdapter().getView(0, null, waiting).findViewById(R.id.account_No_Txt)).getText().toString());

        // the network returns, the lead is sent, and the history's sync lists it
        shadowOf(cm).setActiveNetworkInfo(online);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(startedUpload());
        ServiceController<UploadingService> upload = Robolectric.buildService(UploadingService.class).create();
        MainLooperWait.until(() -> new MasterControllerClass(main).getAllMasterEntryForUploading().isEmpty(), 30_000);
        upload.destroy();
        shadowOf(history).clickMenuItem(R.id.action_sync);
        ListView sent = (ListView) history.findViewById(android.R.id.list);
        MainLooperWait.until(() -> {
            for (int i = 0; sent.getAdapter() != null && i < sent.getAdapter().getCount(); i++) {
                if (((TextView) sent.getAdapter().getView(i, null, sent).findViewById(R.id.txtname)).getText().toString().equals("Tessa Quinn")) {
                    return true;
                }
            }
            return false;
        }, 30_000);
    }

    /**
     * A lead's task tab (as its customer detail opens it, with the lead's id): a task added there
     * and an activity of the lead come back from the web API into its task and activity tabs, and
     * a deleted task leaves the tab.
     */
    @Test
    public void aLeadsTasksAndActivitiesAreListedInItsTabsAndATaskIsDeleted() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        DpsFunctionFlow db = new DpsFunctionFlow(main);
        MainLooperWait.until(() -> db.getAllTableData("tbl_assigned_to").length() > 0 && db.getAllTableData("tbl_priority").length() > 0, 60_000);
        String employeeId = SharedPreferencesUtility.getStringPreferences(main, "EmployeeId");
        String leadId = new JSONObject(call(main, "AddLeadWithDirectScheduleOption", "{\"Description\":\"Ants\",\"CreatedBy\":\"" + employeeId
                + "\",\"Account\":{\"AccountNo\":\"AC-9101\"},\"AccountContact\":{\"FirstName\":\"Owen\"}}")).getString("LeadNumber").replaceAll("\\D", "");

        ActivityController<TaskActivity> tasks = Robolectric.buildActivity(TaskActivity.class,
                new Intent(main, TaskActivity.class).putExtra("LeadId", leadId)).setup();
        shadowOf(tasks.get()).clickMenuItem(R.id.action_add_task);
        AddTaskActivity add = next(tasks.get(), AddTaskActivity.class);
        java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy");
        ((EditText) add.findViewById(R.id.edtTaskName)).setText("Inspect the attic");
        ((EditText) add.findViewById(R.id.edtDueDate)).setText(java.time.LocalDate.now().plusDays(2).format(day));
        ((EditText) add.findViewById(R.id.edtRemainderDate)).setText(java.time.LocalDate.now().plusDays(1).format(day));
        add.findViewById(R.id.btnSave).performClick();
        assertTrue(add.isFinishing());
        tasks.pause().resume();
        MainLooperWait.until(() -> db.getAllTableData("tbl_task_list").toString().contains("Inspect the attic"), 30_000);

        call(main, "AddUpdateActivity", "{\"ActivityId\":\"\",\"RefType\":\"Lead\",\"RefId\":\"" + leadId + "\",\"Agenda\":\"Called about the ants\","
                + "\"FromDate\":\"" + java.time.LocalDate.now().format(day) + "\",\"ChildTasks\":[],\"CreatedBy\":\"" + employeeId + "\"}");
        Robolectric.buildActivity(LeadActivities.class, new Intent(main, LeadActivities.class).putExtra("LeadId", leadId)).setup();
        MainLooperWait.until(() -> db.getAllTableData("tbl_lead_activity").toString().contains("Called about the ants"), 30_000);

        String taskId = db.getAllTableData("tbl_task_list").getJSONObject(0).getString("LeadTaskId");
        tasks.get().deleteTask(taskId);
        MainLooperWait.until(tasks.get()::isFinishing, 10_000);
        next(tasks.get(), TaskActivity.class);
        MainLooperWait.until(() -> !db.getAllTableData("tbl_task_list").toString().contains("Inspect the attic"), 30_000);
    }

    /** From a contact's detail, its leads and its opportunities at the web API are listed. */
    @Test
    public void aContactsLeadsAndOpportunitiesAreListedFromItsDetail() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        String contact = call(main, "CreateContactAssociateCrmCompany", "{\"FirstName\":\"Vera\",\"LastName\":\"Lind\"}");
        String contactId = new JSONObject(contact).getString("CrmContactId");
        call(main, "AddLeadOpportunity", "{\"RefType\":\"WebLead\",\"CrmContactId\":\"" + contactId + "\"}");
        call(main, "AddLeadOpportunity", "{\"RefType\":\"Lead\",\"CrmContactId\":\"" + contactId + "\"}");

        ContactDetail detail = Robolectric.buildActivity(ContactDetail.class, new Intent(main, ContactDetail.class)
                .putExtra("Details", new Gson().fromJson(contact, ContactsListDTO.class))).setup().get();
        detail.findViewById(R.id.Leadsbtn).performClick();
        ContactsLeadList leads = next(detail, ContactsLeadList.class);
        MainLooperWait.until(() -> ((LinearLayout) leads.findViewById(R.id.LeadRootLout)).getChildCount() == 1, 10_000);
        detail.findViewById(R.id.Opportunitybtn).performClick();
        OpportunityList opportunities = next(detail, OpportunityList.class);
        MainLooperWait.until(() -> ((LinearLayout) opportunities.findViewById(R.id.OpportunityRootLout)).getChildCount() == 1, 10_000);
    }

    /** The names on a nearby screen's map once its map is ready (as Google's map would call it) and its search has answered. */
    private static String mapped(Activity nearby) throws Exception {
        ((OnMapReadyCallback) nearby).onMapReady(MapStandIn.map());
        ClusterManager<ClusterItem> markers = ReflectionHelpers.getField(nearby, "mClusterManager");
        MainLooperWait.until(() -> !markers.getAlgorithm().getItems().isEmpty(), 10_000);
        StringBuilder names = new StringBuilder();
        for (ClusterItem marker : markers.getAlgorithm().getItems()) {
            names.append(marker.getTitle()).append(marker instanceof NearByMeContactsClusterDTO
                    ? ((NearByMeContactsClusterDTO) marker).getContactdto().getCompanyName() : "").append('\n');
        }
        return names.toString();
    }

    /** The device stands in Springfield, with leave to read its location. */
    private static void standInSpringfield(Activity main) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.7817);
        here.setLongitude(-89.6501);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** The distance kept by the nearby search setting bounds the contacts and companies the nearby maps show around the device. */
    @Test
    public void nearbyMapsShowTheContactsAndCompaniesWithinTheSetDistance() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        call(main, "CreateContactAssociateCrmCompany", "{\"FirstName\":\"Nora\",\"LastName\":\"Bell\",\"Latitude\":\"39.83\",\"Longitude\":\"-89.65\"}");
        call(main, "CreateContactAssociateCrmCompany", "{\"FirstName\":\"Otto\",\"LastName\":\"Farr\",\"Latitude\":\"40.2\",\"Longitude\":\"-89.65\"}");
        call(main, "CreateCrmCompanyAssociateContactV2", "{\"Name\":\"Near Pest Co\",\"Latitude\":\"39.73\",\"Longitude\":\"-89.65\"}");
        call(main, "CreateCrmCompanyAssociateContactV2", "{\"Name\":\"Far Farms\",\"Latitude\":\"40.3\",\"Longitude\":\"-89.6\"}");
        standInSpringfield(main);

        NearByMeSearchSetting setting = Robolectric.buildActivity(NearByMeSearchSetting.class,
                new Intent(main, NearByMeSearchSetting.class)).setup().get();
        ((EditText) setting.findViewById(R.id.miles_ed_text)).setText("5");
        ((MultiSelectionSpinner) setting.findViewById(R.id.spinnerLeadStatus)).setSelection(new int[]{0});
        setting.findViewById(R.id.Savebtn).performClick();
        assertEquals(1, PreferenceConnector.readset(main, "NEARBY_LEAD_STATUS", null).size());
        assertTrue(setting.isFinishing());

        NearByMeContacts contacts = Robolectric.buildActivity(NearByMeContacts.class).setup().get();
        String shown = mapped(contacts);
        assertTrue(shown, shown.contains("Nora Bell") && !shown.contains("Otto Farr") && !shown.contains("Near Pest Co"));
        ((RadioButton) contacts.findViewById(R.id.Company)).setChecked(true);
        shown = mapped(next(contacts, NearByMeCompany.class));
        assertTrue(shown, shown.contains("Near Pest Co") && !shown.contains("Far Farms") && !shown.contains("Nora Bell"));
    }

    /** On a tablet, the nearby leads map shows the web leads within the set distance whose status the setting keeps. */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletNearbyLeadsFollowTheSearchSetting() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(Tab_LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                Tab_MainActivity.class);
        DpsFunctionFlow db = new DpsFunctionFlow(main);
        MainLooperWait.until(() -> db.getAllTableData("table_web_lead_detail_status").length() > 0, 60_000);
        String[] ids = new String[3];
        String[][] leads = {{"Nell", "39.83"}, {"Dana", "39.83"}, {"Faye", "40.2"}};
        for (int i = 0; i < leads.length; i++) {
            ids[i] = new JSONObject(call(main, "AddLeadOpportunity", "{\"RefType\":\"WebLead\",\"FirstName\":\"" + leads[i][0]
                    + "\",\"Latitude\":\"" + leads[i][1] + "\",\"Longitude\":\"-89.65\"}")).getString("WebLeadId");
        }
        call(main, "MarkWebLeadAsDead?WebLeadId=" + ids[1], null);
        standInSpringfield(main);

        Tab_NearByMeSearchSetting setting = Robolectric.buildActivity(Tab_NearByMeSearchSetting.class).setup().get();
        ((EditText) setting.findViewById(R.id.miles_ed_text)).setText("5");
        ((MultiSelectionSpinner) setting.findViewById(R.id.spinnerOpportunityStatus)).setSelection(new String[]{"New"});
        setting.findViewById(R.id.Savebtn).performClick();
        String shown = mapped(Robolectric.buildActivity(Tab_NearByMeLead.class).setup().get());
        assertTrue(shown, shown.contains("Nell") && !shown.contains("Dana") && !shown.contains("Faye"));
    }
}
