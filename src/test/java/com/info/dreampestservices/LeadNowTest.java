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
import com.google.android.material.tabs.TabLayout;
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
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_AddTaskActivity;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_ConvertToOpportunity;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_LeadNowTabLayoutActivity;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_MatchingAccountList;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_NearByMeLead;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_NearByMeSearchSetting;
import com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_TaskActivity;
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
import java.util.List;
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

    /** The screen of that type that the app started last, set up. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        return opened(from, type).get();
    }

    /** The screen of that type that the app started last, set up, as a controller. */
    private static <T extends Activity> ActivityController<T> opened(Activity from, Class<T> type) {
        Intent intent = null;
        for (Intent started; (started = shadowOf(from).getNextStartedActivity()) != null; ) {
            intent = type.getName().equals(started.getComponent().getClassName()) ? started : intent;
        }
        assertTrue(type.getName() + " was not started", intent != null);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The web lead tabs, opened online as a user does: they download the web leads from the web API. */
    private static ActivityController<LeadNowTabLayoutActivity_WebLead> webLeadTabs(Intent intent) {
        return Robolectric.buildActivity(LeadNowTabLayoutActivity_WebLead.class, intent).setup();
    }

    /** Once the download that a tab screen opening online starts has answered (its progress closed), taps each of its tabs, last to first: the pager turns to it. */
    private static void switchTabs(Activity screen, int strip, int pager) throws Exception {
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        MainLooperWait.until(() -> !loading.isShowing(), 30_000);
        TabLayout tabs = screen.findViewById(strip);
        assertTrue(tabs.getTabCount() > 1);
        for (int tab = tabs.getTabCount() - 1; tab >= 0; tab--) {
            ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(tab).performClick();
            assertEquals(tab, ((androidx.viewpager.widget.ViewPager) screen.findViewById(pager)).getCurrentItem());
        }
    }

    /** The lead now screen's Lead tab: a new customer's lead typed in, its ZIP before its state, and added. */
    private static void addNewCustomerLead(Activity leadNow, String first, String last) {
        addNewCustomerLead(leadNow, first, last, "");
    }

    /** The same, with the customer's e-mail. */
    private static void addNewCustomerLead(Activity leadNow, String first, String last, String email) {
        leadNow.findViewById(R.id.CreateNew_btn).performClick();
        assertTrue(leadNow.findViewById(R.id.FirstName).isShown() && !leadNow.findViewById(R.id.FirstName_Search).isShown()); // the form in place of the search
        ((EditText) leadNow.findViewById(R.id.FirstName)).setText(first);
        ((EditText) leadNow.findViewById(R.id.LastName)).setText(last);
        ((EditText) leadNow.findViewById(R.id.emailEdt)).setText(email);
        ((EditText) leadNow.findViewById(R.id.Address1)).setText("5 Elm Street");
        ((EditText) leadNow.findViewById(R.id.CityName)).setText("Springfield");
        ((EditText) leadNow.findViewById(R.id.zipCodeEdt)).setText("62701");
        Spinner states = leadNow.findViewById(R.id.sppinerState);
        assertTrue(states.getCount() > 1); // the state list stays in place once the ZIP is typed
        for (int i = 0; i < states.getCount(); i++) {
            if (String.valueOf(states.getItemAtPosition(i)).equals("Illinois")) {
                states.setSelection(i);
            }
        }
        ((RadioButton) leadNow.findViewById(R.id.Residential_radio_btn)).performClick();
        ((MultiSelectionSpinner) leadNow.findViewById(R.id.BranchSPN)).setSelection(new int[]{0});
        Spinner technicians = leadNow.findViewById(R.id.technician_spn);
        for (int i = 0; i < technicians.getCount(); i++) {
            if (String.valueOf(technicians.getItemAtPosition(i)).equals("Sam Carter")) {
                technicians.setSelection(i); // the user's own
            }
        }
        ((MultiSelectionSpinner) leadNow.findViewById(R.id.SourceSPN)).setSelection(new int[]{0});
        leadNow.findViewById(R.id.btnAddLead).performClick();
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
    static DpsFunctionFlow leadMasters(Activity main) throws Exception {
        DpsFunctionFlow db = new DpsFunctionFlow(main);
        MainLooperWait.until(() -> db.getAllTableData("table_lead_detail_service").length() > 0
                && db.getAllTableData("tbl_Lead_Urgency").length() > 0, 60_000);
        return db;
    }

    /**
     * The lead form opened by that intent, with the customer type, the first service (no urgency
     * picked: the company's default), and a new service address when one is given, saved and its
     * services submitted.
     */
    static Tab_CreateLeadActivity saveLead(Intent create, int customerType, String newAddress) {
        return saveLead(create, customerType, newAddress, null);
    }

    /** The same, with a picture picked from the gallery through the form's gallery button, when one is named. */
    private static Tab_CreateLeadActivity saveLead(Intent create, int customerType, String newAddress, String picture) {
        Tab_CreateLeadActivity form = fillLead(create, customerType, newAddress, picture);
        Robolectric.buildActivity(SelectedServicesDisplayClass.class, shadowOf(form).getNextStartedActivityForResult().intent)
                .setup().get().findViewById(R.id.submitAllServicesBtn).performClick();
        return form;
    }

    /** The lead form filled as saveLead fills it and saved, its services screen started but not yet submitted. */
    private static Tab_CreateLeadActivity fillLead(Intent create, int customerType, String newAddress, String picture) {
        Tab_CreateLeadActivity form = Robolectric.buildActivity(Tab_CreateLeadActivity.class, create).setup().get();
        if (picture != null) {
            pickPicture(form, picture);
        }
        if (newAddress != null) {
            form.findViewById(R.id.btnAddAddress).performClick();
            Intent adding = shadowOf(form).getNextStartedActivityForResult().intent;
            Activity address = Robolectric.buildActivity(com.info.dreampestservices.tablet.leadNow.Activity.Tab_AddAddressActivity.class, adding).setup().get();
            ((EditText) address.findViewById(R.id.address1_edtxt)).setText(newAddress);
            ((EditText) address.findViewById(R.id.city_ed_text)).setText("Springfield");
            ((EditText) address.findViewById(R.id.zipcode_ed_text)).setText("62701");
            Spinner states = address.findViewById(R.id.state_spn);
            for (int i = 0; i < states.getCount(); i++) {
                if (String.valueOf(states.getItemAtPosition(i)).equals("Illinois")) {
                    states.setSelection(i);
                }
            }
            ((Spinner) address.findViewById(R.id.addresssubtype_spn)).setSelection(1);
            address.findViewById(R.id.Savebtn).performClick();
            assertTrue(address.isFinishing());
            shadowOf(form).receiveResult(adding, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        }
        form.findViewById(customerType).performClick();
        form.findViewById(R.id.btnService).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        form.findViewById(R.id.saveLeadBtn).performClick();
        return form;
    }

    /** A picture of that name picked from the gallery through the form's gallery button; answers the name the form keeps it under. */
    private static String pickPicture(Activity form, String picture) {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // the device's storage
        form.findViewById(R.id.btnGallery).performClick();
        Intent toCapture = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity capture = Robolectric.buildActivity(com.info.dreampestservices.tablet.Activity.Tab_CaptureImage.class, toCapture).setup().get();
        Intent toGallery = shadowOf(capture).getNextStartedActivityForResult().intent;
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), picture);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(capture).receiveResult(toGallery, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        shadowOf(form).receiveResult(toCapture, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        shadowOf(form).getNextStartedActivity(); // the capture screen and the system's picker, done with
        shadowOf(capture).getNextStartedActivity();
        return shadowOf(capture).getResultIntent().getStringExtra(com.info.dreampestservices.utills.ParameterUtill.file_name);
    }

    /** True when the upload of the outbox was among the services started since the last look. */
    private static boolean startedUpload() {
        boolean started = false;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started |= i.getComponent().getClassName().equals(UploadingService.class.getName());
        }
        return started;
    }

    /** Taps the drawer entry of that title on the main screen; answers the screen it starts. */
    private static Intent drawer(Activity main, int title) {
        android.view.Menu menu = ((com.google.android.material.navigation.NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        shadowOf(main).clearNextStartedActivities();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(main.getString(title))) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                return shadowOf(main).getNextStartedActivity();
            }
        }
        throw new AssertionError(main.getString(title) + " is not in the drawer");
    }

    /** The web lead tabs as the drawer's Manage Opportunity/Lead opens them. */
    static ActivityController<LeadNowTabLayoutActivity_WebLead> manageLeads(Activity main) {
        return webLeadTabs(drawer(main, R.string.manage_lead));
    }

    /** The list of the web lead tabs' page at that index. */
    private static ListView page(Activity tabs, int index) {
        android.view.View page = ((androidx.fragment.app.FragmentStatePagerAdapter) ((androidx.viewpager.widget.ViewPager) tabs.findViewById(R.id.webleadviewpager))
                .getAdapter()).getItem(index).getView();
        return page == null ? null : page.findViewById(android.R.id.list);
    }

    /** Where that page lists the web lead of that name, or -1. */
    private static int rowOf(Activity tabs, int index, String name) {
        ListView list = page(tabs, index);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (name.equals(((com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.WebLeadAllDetailDTO) list.getAdapter().getItem(i)).getLeadName())) {
                return i;
            }
        }
        return -1;
    }

    /** Taps that entry of the web lead tabs' add sheet. */
    private static void addSheet(Activity tabs, int entry) {
        tabs.findViewById(R.id.AddLeadbtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
    }

    /** The lead form for that account, as the add sheet's lead now screen opens it with the customer's names. */
    static Intent leadForm(Activity tabs, Class<? extends Activity> leadNowScreen, String account, String first, String last) {
        tabs.findViewById(R.id.AddLeadbtn).performClick();
        boolean opportunity = ShadowDialog.getLatestDialog().findViewById(R.id.Opportunity_Bottomsheet).isShown(); // the web lead tabs offer Lead in its place
        ShadowDialog.getLatestDialog().findViewById(opportunity ? R.id.Opportunity_Bottomsheet : R.id.Leadlout).performClick();
        Activity leadNow = next(tabs, leadNowScreen);
        if (!opportunity) {
            ((TabLayout) leadNow.findViewById(R.id.tabs)).getTabAt(0).select(); // its Opportunity page
        }
        ((EditText) leadNow.findViewById(R.id.editTxtAcc)).setText(account);
        ((EditText) leadNow.findViewById(R.id.fNameEdt)).setText(first);
        ((EditText) leadNow.findViewById(R.id.lNameEdt)).setText(last);
        android.view.ViewGroup form = (android.view.ViewGroup) leadNow.findViewById(R.id.btnNext).getParent(); // Next after the fields it sends
        assertTrue(form.indexOfChild(form.findViewById(R.id.btnNext)) > form.indexOfChild(form.findViewById(R.id.emailEdt)));
        leadNow.findViewById(R.id.btnNext).performClick();
        Intent create = shadowOf(leadNow).getNextStartedActivity();
        assertEquals(Tab_CreateLeadActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(account, create.getStringExtra("accNo"));
        return create;
    }

    /** Sends the outbox as the system runs the started upload, until it is empty. */
    static void upload(Activity main) throws Exception {
        // the upload's callback holds its service weakly: the system keeps a running service, so the test does too
        ServiceController<UploadingService> upload = Robolectric.buildService(UploadingService.class).create();
        MainLooperWait.until(() -> new MasterControllerClass(main).getAllMasterEntryForUploading().isEmpty(), 30_000);
        upload.destroy();
    }

    /** A lead for that account sent from the lead now screen, as the lead tabs download it and its row opens its detail. */
    private static LeadDetailView sentLeadDetail(Activity main, DpsFunctionFlow db, String account, String first, String last, String picture) throws Exception {
        LeadNowTabLayoutActivity_WebLead webLeads = manageLeads(main).get();
        saveLead(leadForm(webLeads, LeadNowActivity.class, account, first, last), R.id.Residential_radio_btn, null, picture);
        upload(main);

        // the tabs' Opportunity choice opens the lead tabs, which download it: their Open tab
        // lists the Open leads; a tap on it opens its detail
        ((RadioButton) webLeads.findViewById(R.id.Opportunity)).performClick();
        Tab_LeadNowTabLayoutActivity tabs = next(webLeads, Tab_LeadNowTabLayoutActivity.class);
        ListView[] list = new ListView[1];
        MainLooperWait.until(() -> db.getLeadDetailStatus("Status", "Open").toString().contains(first + " " + last)
                && (list[0] = (ListView) tabs.findViewById(android.R.id.list)) != null && list[0].getAdapter() != null
                && list[0].getAdapter().getCount() == db.getLeadDetailStatus("Status", "Open").length(), 30_000);
        assertEquals("Open", ((TabLayout) tabs.findViewById(R.id.tabs)).getTabAt(0).getText().toString());
        int row = 0;
        while (!((LeadAllDetailDTOC) list[0].getAdapter().getItem(row)).getName().equals(first + " " + last)) {
            row++;
        }
        list[0].performItemClick(null, row, row);
        LeadDetailView detail = next(tabs, LeadDetailView.class);
        return detail;
    }

    @Test
    public void leadWaitsInTheOutboxUntilTheNetworkReturnsThenShowsInHistory() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        DpsFunctionFlow db = leadMasters(main);
        LeadNowTabLayoutActivity_WebLead tabs = manageLeads(main).get();
        Intent create = leadForm(tabs, LeadNowActivity.class, "AC-9101", "Owen", "Hart");

        // offline: the lead, with a new service address of the account, is saved on the device and waits in the outbox
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        saveLead(create, R.id.Residential_radio_btn, "3 Barn Road");
        assertTrue(startedUpload());
        Robolectric.buildService(UploadingService.class).create();
        addSheet(tabs, R.id.Hestory_Bottomsheet);
        LeadNowHistoryActivity history = next(tabs, LeadNowHistoryActivity.class);
        shadowOf(history).clickMenuItem(R.id.action_outbox_detail);
        ListView waiting = (ListView) next(history, OutBoxActivity.class).findViewById(android.R.id.list);
        assertEquals(1, waiting.getAdapter().getCount());
        assertEquals(1, new MasterControllerClass(main).getAllMasterEntryForUploading().size());

        // the network returns: the receiver starts the upload and the lead leaves the outbox, its service rows too
        shadowOf(cm).setActiveNetworkInfo(online);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(startedUpload());
        upload(main);
        MainLooperWait.until(() -> waiting.getAdapter().getCount() == 0, 10_000);
        assertEquals(0, db.getAllTableData("tbl_Selected_Service").length());
        // the account's addresses on the device are the web API's, the new one with them
        String addresses = db.getAllLeadAddress("AC-9101", SharedPreferencesUtility.getStringPreferences(main, "CompanyKey"),
                PreferenceConnector.readString(main, "COMPANY_USERNAME", "")).toString();
        assertTrue(addresses, addresses.contains("12 Elm Street") && addresses.contains("3 Barn Road"));
        // no urgency was picked: the lead went with the company's default
        assertTrue(LoginTest.atStandIn("leadNowLeads").toString().contains("\"UrgencySysName\":\"Normal\""));

        // and comes back in the lead history from the web API
        shadowOf(history).clickMenuItem(R.id.action_sync);
        ListView sent = (ListView) history.findViewById(android.R.id.list);
        MainLooperWait.until(() -> {
            for (int i = 0; sent.getAdapter() != null && i < sent.getAdapter().getCount(); i++) {
                TextView account = (TextView) ShownRows.row(sent, i).findViewById(R.id.txtaccNumber);
                if (account.getText().toString().equals("Acc# AC-9101")) {
                    return true;
                }
            }
            return false;
        }, 30_000);
    }

    /**
     * A lead for an account the web API does not know, with the one address added on its form (none
     * is primary), is saved, scheduled from its services and sent: at that address, and, with no
     * employee list on the device, for the user.
     */
    @Test
    public void aNewAccountsLeadIsScheduledAtTheAddressAddedOnItsFormForTheUser() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        DpsFunctionFlow db = leadMasters(main);
        MainLooperWait.until(() -> db.getAllTableData("tbl_assigned_to").length() > 0, 60_000);
        db.deleteSelectedTableData1("tbl_assigned_to", null, null); // as on a device whose employee list has not come down
        Tab_CreateLeadActivity form = fillLead(leadForm(manageLeads(main).get(), LeadNowActivity.class, "AC-7001", "Lena", "Frost"),
                R.id.Residential_radio_btn, "9 Mill Lane", null);
        Activity services = Robolectric.buildActivity(SelectedServicesDisplayClass.class, shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
        ShownRows.tap(ShownRows.row((ListView) services.findViewById(R.id.selectedServicesListView), 0).findViewById(R.id.btnSchedule));
        Activity schedule = next(services, com.info.dreampestservices.leadNow.Activity.ScheduleNowActivity.class);
        String day = java.time.LocalDate.now().plusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        ((EditText) schedule.findViewById(R.id.schedulestartdate_ed_text)).setText(day + " 10:00 AM");
        ((EditText) schedule.findViewById(R.id.scheduleenddate_ed_text)).setText(day + " 11:00 AM");
        schedule.findViewById(R.id.Savebtn).performClick();
        assertTrue(schedule.isFinishing());
        JSONObject address = db.getAllLeadAddress("AC-7001", SharedPreferencesUtility.getStringPreferences(main, "CompanyKey"),
                PreferenceConnector.readString(main, "COMPANY_USERNAME", "")).getJSONObject(0);
        JSONObject service = db.getAllTableData("tbl_Selected_Service").getJSONObject(0);
        assertEquals("9 Mill Lane", address.getString("Address1"));
        assertEquals(address.getString("MobileAddressId"), service.getString("ScheduleServiceAddressMobileId"));
        assertEquals(SharedPreferencesUtility.getStringPreferences(main, "EmployeeId"), service.getString("FieldSalesPerson"));
        services.findViewById(R.id.submitAllServicesBtn).performClick();
        upload(main);
        JSONArray held = LoginTest.atStandIn("leadNowLeads");
        String sent = java.util.stream.IntStream.range(0, held.length()).mapToObj(held::optJSONObject)
                .filter(l -> l.optString("AccountNumber").equals("AC-7001")).findFirst().get().toString();
        assertTrue(sent, sent.contains("\"FieldSalesPerson\":\"" + service.getString("FieldSalesPerson") + "\""));
    }

    /** The lead form keeps its receivers while it is paused under its services screen, which closes it through them, and releases them when destroyed. */
    @Test
    public void theLeadFormReleasesItsReceiversWhenDestroyed() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        Intent create = leadForm(manageLeads(main).get(), LeadNowActivity.class, "AC-9101", "Owen", "Hart");
        ActivityController<Tab_CreateLeadActivity> form = Robolectric.buildActivity(Tab_CreateLeadActivity.class, create).setup();
        form.pause().resume().pause();
        main.sendBroadcast(new Intent(com.info.dreampestservices.utills.ParameterUtill.Selected_Service_OutBox_Activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.get().isFinishing());
        form.stop().destroy();
        long left = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.getBroadcastReceiver().getClass().getName().startsWith(Tab_CreateLeadActivity.class.getName() + "$")).count();
        assertEquals(0, left);
    }

    /** A lead sent from the lead now screen comes down into the lead tabs, opens in its detail, and is edited and scheduled from there. */
    @Test
    public void aSentLeadIsShownInItsDetailAndEditedAndScheduledFromThere() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        DpsFunctionFlow db = leadMasters(main);
        LeadDetailView detail = sentLeadDetail(main, db, "AC-9102", "Ruth", "Vance", "porch.png");
        assertEquals("Ruth Vance", ((TextView) detail.findViewById(R.id.leadNameTxt)).getText().toString());
        // its other details and its status, in the fragments it hosts
        JSONObject service = db.getAllTableData("table_lead_detail_service").getJSONObject(0);
        assertEquals(service.getString("Name"), ((TextView) detail.findViewById(R.id.txtService)).getText().toString());
        assertEquals("Status: Open / Scheduled", ((TextView) detail.findViewById(R.id.status_txtView)).getText().toString());

        // the picture sent with it is in its media, and opens in the document viewer from where its upload keeps it
        detail.findViewById(R.id.leadMediaBtn).performClick();
        Activity media = next(detail, com.info.dreampestservices.leadNow.Activity.LeadMediaActivity.class);
        ListView shown = media.findViewById(android.R.id.list);
        assertEquals(1, shown.getAdapter().getCount());
        android.view.View picture = ShownRows.row(shown, 0);
        String title = ((TextView) picture.findViewById(R.id.docName)).getText().toString().replace("Document Name: ", "");
        ShownRows.tap(picture.findViewById(R.id.viewBtn));
        PaymentTest.until(() -> shadowOf(media).peekNextStartedActivity() != null); // once the address answers
        Activity viewer = next(media, com.info.dreampestservices.Activity.DocumentsViewActivity.class);
        assertEquals(SharedPreferencesUtility.getStringPreferences(main, "Session") + "Documents/UploadImages/" + title,
                shadowOf((android.webkit.WebView) viewer.findViewById(R.id.webView)).getLastLoadedUrl());

        // edited and scheduled now: kept at the web API, and back in the lead lists on the next download
        detail.findViewById(R.id.leadEditBtn).performClick();
        EditOpportunity form = next(detail, EditOpportunity.class);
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

    /** The lead tabs' search, typed in its box, still filters the list when the user comes back from a lead's detail. */
    @Test
    public void theLeadSearchStillFiltersBackFromALeadsDetail() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        DpsFunctionFlow db = leadMasters(main);
        LeadNowTabLayoutActivity_WebLead webLeads = manageLeads(main).get();
        saveLead(leadForm(webLeads, LeadNowActivity.class, "AC-9101", "Opal", "Reyes"), R.id.Residential_radio_btn, null);
        saveLead(leadForm(webLeads, LeadNowActivity.class, "AC-9102", "Wade", "Marsh"), R.id.Residential_radio_btn, null);
        upload(main);
        ((RadioButton) webLeads.findViewById(R.id.Opportunity)).performClick();
        ActivityController<Tab_LeadNowTabLayoutActivity> tabs = opened(webLeads, Tab_LeadNowTabLayoutActivity.class);
        ListView[] list = new ListView[1];
        MainLooperWait.until(() -> (list[0] = (ListView) tabs.get().findViewById(android.R.id.list)) != null && list[0].getAdapter() != null
                && list[0].getAdapter().getCount() > 1 && list[0].getAdapter().getCount() == db.getLeadDetailStatus("Status", "Open").length(), 30_000);
        String name = "Opal Reyes";
        androidx.core.view.MenuItemCompat.expandActionView(com.info.dreampestservices.tablet.leadNow.fragment.Tab_LeadListStatusFragment.item_lead);
        com.info.dreampestservices.tablet.leadNow.fragment.Tab_LeadListStatusFragment.searchView.setQuery(name, false);
        shadowOf(Looper.getMainLooper()).idle();
        int found = list[0].getAdapter().getCount();
        assertTrue(found > 0 && found < db.getLeadDetailStatus("Status", "Open").length());
        list[0].performItemClick(null, 0, 0);
        next(tabs.get(), LeadDetailView.class);

        android.widget.ListAdapter before = list[0].getAdapter();
        tabs.pause().stop().restart().start().resume(); // back from the detail: the tab reloads its leads
        MainLooperWait.until(() -> list[0].getAdapter() != before, 30_000);
        assertEquals(name, String.valueOf(com.info.dreampestservices.tablet.leadNow.fragment.Tab_LeadListStatusFragment.searchView.getQuery()));
        assertEquals(found, list[0].getAdapter().getCount());
        androidx.core.view.MenuItemCompat.collapseActionView(com.info.dreampestservices.tablet.leadNow.fragment.Tab_LeadListStatusFragment.item_lead); // closed: the next lead tabs start unsearched
        tabs.pause().stop().destroy();
    }

    /**
     * A web lead entered on the lead now screen for a new customer comes down into the web lead
     * tabs and is found there by its name; from its detail it is edited, gets a note and is
     * converted to an opportunity, each kept at the web API and back on the device.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the tabs' titles measured as drawn
    public void aWebLeadIsFoundByNameEditedNotedAndConvertedFromItsDetail() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        DpsFunctionFlow db = new DpsFunctionFlow(main);
        MainLooperWait.until(() -> db.getAllTableData("tbl_assigned_to").length() > 0 && db.getAllActiveBranches().length() > 0, 60_000);
        ActivityController<LeadNowTabLayoutActivity_WebLead> tabs = manageLeads(main);
        MainLooperWait.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 30_000);
        android.view.ViewGroup titles = (android.view.ViewGroup) ((TabLayout) tabs.get().findViewById(R.id.webleadtabs)).getChildAt(0);
        for (int tab = 0; tab < titles.getChildCount(); tab++) { // each status tab's title fits on one line
            TextView title = (TextView) ((android.view.ViewGroup) titles.getChildAt(tab)).getChildAt(1);
            assertEquals(title.getText().toString(), 1, title.getLineCount());
        }

        // the add sheet's lead opens the new customer form
        addSheet(tabs.get(), R.id.Leadlout);
        LeadNowActivity leadNow = next(tabs.get(), LeadNowActivity.class);
        // its tab strip stands on screen above the pages, and a tap on a tab turns to its page
        TabLayout strip = leadNow.findViewById(R.id.tabs);
        assertTrue(strip.getGlobalVisibleRect(new android.graphics.Rect()));
        for (int tab : new int[]{0, 1}) {
            ((android.view.ViewGroup) strip.getChildAt(0)).getChildAt(tab).performClick();
            assertEquals(tab, ((androidx.viewpager.widget.ViewPager) leadNow.findViewById(R.id.viewpager)).getCurrentItem());
        }
        addNewCustomerLead(leadNow, "Iris", "Quinn");
        answer("Lead Created Successfully.");
        tabs.pause().stop().destroy(); // the form closes the web lead tabs

        // the web lead tabs download it, and a search by its name finds it in its status tab (beside a lead the
        // office left with no company); a tap opens its detail
        call(main, "EditWebLead", "{\"LeadId\":\"9401\",\"CompanyName\":null}");
        tabs = manageLeads(main);
        ListView[] list = new ListView[1];
        ActivityController<LeadNowTabLayoutActivity_WebLead> open = tabs;
        MainLooperWait.until(() -> webLeadIs(db, "Iris", "New") && (list[0] = (ListView) open.get().findViewById(android.R.id.list)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getCount() > 0, 30_000);
        com.info.dreampestservices.leadNow.fragment.WebLeadListStatusFragment.searchView.setQuery("iris quinn", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list[0].getAdapter().getCount());
        call(main, "EditWebLead", "{\"LeadId\":\"9401\",\"CompanyName\":\"\"}");
        list[0].performItemClick(null, 0, 0);
        ContactsLeadList detail = next(tabs.get(), ContactsLeadList.class);

        // edited: its branch is kept, and the new name is kept at the web API and comes down again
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
        manageLeads(main);
        MainLooperWait.until(() -> webLeadIs(db, "Irene", "Converted"), 30_000);
    }

    /** A web lead with an account's e-mail is converted into that account: the conversion screen shows the account's number. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aWebLeadConvertedIntoItsMatchingAccountShowsTheAccountNumber() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        DpsFunctionFlow db = new DpsFunctionFlow(main);
        MainLooperWait.until(() -> db.getAllTableData("tbl_assigned_to").length() > 0 && db.getAllActiveBranches().length() > 0, 60_000);
        ActivityController<LeadNowTabLayoutActivity_WebLead> tabs = manageLeads(main);
        MainLooperWait.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 30_000);
        addSheet(tabs.get(), R.id.Leadlout);
        LeadNowActivity leadNow = next(tabs.get(), LeadNowActivity.class);
        addNewCustomerLead(leadNow, "Opal", "Hartley", "owen.hart@customer.example");
        answer("Lead Created Successfully.");
        tabs.pause().stop().destroy();

        tabs = manageLeads(main);
        ListView[] list = new ListView[1];
        ActivityController<LeadNowTabLayoutActivity_WebLead> open = tabs;
        MainLooperWait.until(() -> webLeadIs(db, "Opal", "New") && (list[0] = (ListView) open.get().findViewById(android.R.id.list)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getCount() > 0, 30_000);
        com.info.dreampestservices.leadNow.fragment.WebLeadListStatusFragment.searchView.setQuery("opal hartley", false);
        shadowOf(Looper.getMainLooper()).idle();
        list[0].performItemClick(null, 0, 0);
        ContactsLeadList detail = next(tabs.get(), ContactsLeadList.class);
        tabs.pause().stop().destroy();
        detail.findViewById(R.id.ConverttoOpportunity).performClick();
        Tab_MatchingAccountList matching = next(detail, Tab_MatchingAccountList.class);
        MainLooperWait.until(() -> matching.findViewById(R.id.Account_Selection) != null, 30_000);
        ((android.widget.CheckBox) matching.findViewById(R.id.Account_Selection)).setChecked(true);
        matching.findViewById(R.id.Convertbtn).performClick();
        Tab_ConvertToOpportunity convert = next(matching, Tab_ConvertToOpportunity.class);
        assertEquals("AC-9101", ((TextView) convert.findViewById(R.id.Account)).getText().toString());
    }

    /**
     * A web lead that the office gives to the user's branch's team, edited from its detail, is saved with
     * Team checked: no technician is asked for, and it stays the team's.
     */
    @Test
    public void aTeamsWebLeadIsEditedAndStaysTheTeams() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        DpsFunctionFlow db = new DpsFunctionFlow(main);
        MainLooperWait.until(() -> db.getAllTableData("tbl_assigned_to").length() > 0 && db.getAllActiveTeams().length() > 0, 60_000);
        call(main, "WebLeadReleaseOrFollowUp", "{\"WebLeadId\":\"9403\",\"AssignTo\":\"1\",\"AssignToType\":\"Team\",\"ReleaseLead\":true}");
        LeadNowTabLayoutActivity_WebLead tabs = manageLeads(main).get();
        int[] row = {-1};
        MainLooperWait.until(() -> (row[0] = rowOf(tabs, 0, "Hanna Voss")) >= 0, 30_000);
        ShownRows.tapItem(page(tabs, 0), row[0]);
        ContactsLeadList detail = next(tabs, ContactsLeadList.class);
        detail.findViewById(R.id.EditLead).performClick();
        EditLeadActivity edit = next(detail, EditLeadActivity.class);
        assertTrue(((RadioButton) edit.findViewById(R.id.Team_radio_btn)).isChecked());
        edit.findViewById(R.id.btnAddLead).performClick();
        answer("Lead Updated");
        JSONArray held = LoginTest.atStandIn("crmWebLeads");
        JSONObject hanna = java.util.stream.IntStream.range(0, held.length()).mapToObj(held::optJSONObject).filter(l -> l.optString("LeadId").equals("9403")).findFirst().get();
        assertEquals("Team 1", hanna.getString("AssignedType") + " " + hanna.getString("AssignedToId"));
        call(main, "EditWebLead", "{\"LeadId\":\"9403\",\"LeadName\":\"Hanna Voss\"}"); // the edit sends her last name as her lead's name: the name that the other tests find her by
    }

    /**
     * On a tablet, Manage Opportunity/Lead and its lead tabs open online and switch tabs; a team's web
     * lead grabbed from Manage Opportunity/Lead is the user's alone; their lead
     * now screen adds a new customer's lead with its ZIP and state, and starts a lead for the account
     * entered: saved offline, it waits in the outbox that the history opens, and the history lists it once sent.
     */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletHistoryShowsTheOutboxThenTheSentLead() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(Tab_LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                Tab_MainActivity.class);
        DpsFunctionFlow db = leadMasters(main);
        // a new start of the app: no lead list has made its search menu yet
        com.info.dreampestservices.leadNow.fragment.WebLeadListStatusFragment.searchView = null;
        com.info.dreampestservices.tablet.leadNow.fragment.Tab_LeadListStatusFragment.searchView = null;
        // online, as the drawer opens it: Manage Opportunity/Lead, then its lead tabs, each downloads and turns to each tab tapped
        LeadNowTabLayoutActivity_WebLead webLeads = manageLeads(main).get();
        switchTabs(webLeads, R.id.webleadtabs, R.id.webleadviewpager);

        // a web lead released to the user's branch's team, grabbed from its row, comes down under Grabbed as the user's, and no one else's
        int[] row = {-1};
        MainLooperWait.until(() -> (row[0] = rowOf(webLeads, 0, "Hanna Voss")) >= 0, 30_000);
        ShownRows.tapItem(page(webLeads, 0), row[0]);
        ShownRows.tap(next(webLeads, ContactsLeadList.class).findViewById(R.id.Grab));
        answer("Lead Grabbed Successfully.");
        LeadNowTabLayoutActivity_WebLead grabbed = manageLeads(main).get();
        MainLooperWait.until(() -> webLeadIs(db, "Hanna", "Grabbed"), 30_000);
        ((android.view.ViewGroup) ((TabLayout) grabbed.findViewById(R.id.webleadtabs)).getChildAt(0)).getChildAt(1).performClick();
        MainLooperWait.until(() -> rowOf(grabbed, 1, "Hanna Voss") >= 0, 30_000);
        for (String version : new String[]{"", "V2"}) { // Ned Moss, of the same branch
            assertTrue(!call(main, "GetWebLeadsDetailsByEmployeeNo" + version + "?EmployeeNo=E103", null).contains("Hanna"));
        }
        // released from her row to the team, she leaves the Grabbed tab, is the team's and New again, and its member grabs her back
        ShownRows.tapItem(page(grabbed, 1), rowOf(grabbed, 1, "Hanna Voss"));
        ShownRows.tap(next(grabbed, ContactsLeadList.class).findViewById(R.id.Release));
        android.app.Dialog release = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle(); // laid out
        ShownRows.tap(release.findViewById(R.id.Team_radio_btn));
        Spinner teams = release.findViewById(R.id.TeamSPN);
        for (int i = 0; i < teams.getCount(); i++) {
            if (String.valueOf(teams.getItemAtPosition(i)).equals("Springfield team")) {
                teams.setSelection(i);
            }
        }
        ShownRows.tap(release.findViewById(R.id.Savebtn));
        answer("Lead released successfully.");
        LeadNowTabLayoutActivity_WebLead released = manageLeads(main).get();
        MainLooperWait.until(() -> webLeadIs(db, "Hanna", "New") && rowOf(released, 0, "Hanna Voss") >= 0, 30_000);
        android.view.ViewGroup strip = (android.view.ViewGroup) ((TabLayout) released.findViewById(R.id.webleadtabs)).getChildAt(0);
        strip.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, rowOf(released, 1, "Hanna Voss"));
        JSONArray held = LoginTest.atStandIn("crmWebLeads");
        JSONObject hanna = java.util.stream.IntStream.range(0, held.length()).mapToObj(held::optJSONObject).filter(l -> l.optString("LeadId").equals("9403")).findFirst().get();
        assertEquals("New Team 1", hanna.getString("StatusName") + " " + hanna.getString("AssignedType") + " " + hanna.getString("AssignedToId"));
        strip.getChildAt(0).performClick(); // the team's New tab offers her Grab (Ned Moss, its other member, is inactive: the user takes her)
        ShownRows.tapItem(page(released, 0), rowOf(released, 0, "Hanna Voss"));
        ShownRows.tap(next(released, ContactsLeadList.class).findViewById(R.id.Grab));
        answer("Lead Grabbed Successfully.");

        ((RadioButton) webLeads.findViewById(R.id.Opportunity)).performClick();
        Tab_LeadNowTabLayoutActivity tabs = next(webLeads, Tab_LeadNowTabLayoutActivity.class);
        switchTabs(tabs, R.id.tabs, R.id.viewpager);

        // the lead now screen's Lead tab adds a new customer's lead, its ZIP and state kept at the web API and on the device
        addSheet(tabs, R.id.Opportunity_Bottomsheet);
        Tab_LeadNowActivity leadNow = next(tabs, Tab_LeadNowActivity.class);
        ((android.view.ViewGroup) ((TabLayout) leadNow.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(1).performClick();
        addNewCustomerLead(leadNow, "Nora", "Pike");
        answer("Lead Created Successfully.");
        next(leadNow, LeadNowTabLayoutActivity_WebLead.class);
        MainLooperWait.until(() -> webLeadIs(db, "Nora", "New"), 30_000);
        JSONObject nora = db.getWebLeadDetailStatus("FirstName", "Nora").getJSONObject(0);
        assertEquals("62701", nora.getString("Zipcode"));
        assertEquals(com.info.dreampestservices.utills.StateHelper.stateDtoHashMap.get("Illinois").getStateId(), nora.getString("StateId"));

        // offline: the lead is saved on the device
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        saveLead(leadForm(tabs, Tab_LeadNowActivity.class, "AC-9102", "Tessa", "Quinn"), R.id.Residential_radio_btn, null);
        assertTrue(startedUpload());

        // the lead tabs' menu opens the history, whose menu opens the outbox with the waiting lead
        addSheet(tabs, R.id.Hestory_Bottomsheet);
        Tab_LeadNowHistoryActivity history = next(tabs, Tab_LeadNowHistoryActivity.class);
        shadowOf(history).clickMenuItem(R.id.action_outbox_detail);
        ListView waiting = (ListView) next(history, Tab_OutBoxActivity.class).findViewById(android.R.id.list);
        assertTrue(waiting.getAdapter() instanceof Tab_OutBoxAdapter);
        assertEquals(1, waiting.getAdapter().getCount());
        assertEquals("AC-9102", ((TextView) ShownRows.row(waiting, 0).findViewById(R.id.account_No_Txt)).getText().toString());

        // the network returns, the lead is sent, and the history's sync lists it
        shadowOf(cm).setActiveNetworkInfo(online);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(startedUpload());
        upload(main);
        shadowOf(history).clickMenuItem(R.id.action_sync);
        ListView sent = (ListView) history.findViewById(android.R.id.list);
        MainLooperWait.until(() -> {
            for (int i = 0; sent.getAdapter() != null && i < sent.getAdapter().getCount(); i++) {
                if (((TextView) ShownRows.row(sent, i).findViewById(R.id.txtname)).getText().toString().equals("Tessa Quinn")) {
                    return true;
                }
            }
            return false;
        }, 30_000);
    }

    /** On a tablet, the settings that the drawer opens offer every lead stage as a lead status to show. */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletSettingsOfferEveryLeadStage() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(Tab_LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                Tab_MainActivity.class);
        DpsFunctionFlow db = new DpsFunctionFlow(main);
        MainLooperWait.until(() -> db.getAllLeadDashboardDetail().length() > 0, 30_000);
        Intent settings = drawer(main, R.string.setting);
        Activity screen = Robolectric.buildActivity(com.info.dreampestservices.tablet.Activity.Tab_UserSettingActivity_New.class, settings).setup().get();
        assertTrue(InspectionTest.shown(screen.getWindow().getDecorView()).contains("Lead Statuses To Show:\nScheduled, Won, Lost\n")); // the picker under its caption
        screen.findViewById(R.id.spinnerSelectStatus).performClick();
        ListView offered = ShadowAlertDialog.getLatestAlertDialog().getListView();
        StringBuilder stages = new StringBuilder();
        for (int i = 0; i < offered.getAdapter().getCount(); i++) {
            stages.append(offered.getAdapter().getItem(i)).append(i + 1 < offered.getAdapter().getCount() ? ", " : "");
        }
        assertEquals("Scheduled, Won, Lost", stages.toString());
    }

    /** The lead now screen's stage report lists the stages chosen in the settings, online and offline alike. */
    @Test
    public void theLeadNowReportListsTheStagesChosenInTheSettingsOffline() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        DpsFunctionFlow db = new DpsFunctionFlow(main);
        MainLooperWait.until(() -> db.getAllLeadDashboardDetail().length() > 0, 30_000);
        Activity settings = Robolectric.buildActivity(com.info.dreampestservices.Activity.UserSettingActivity_New.class, drawer(main, R.string.setting)).setup().get();
        MultiSelectionSpinner stages = settings.findViewById(R.id.spinnerSelectStatus);
        stages.setSelection(new String[]{"Won"});
        stages.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        LeadNowTabLayoutActivity_WebLead tabs = manageLeads(main).get();
        addSheet(tabs, R.id.Leadlout);
        LeadNowActivity leadNow = next(tabs, LeadNowActivity.class);
        ((TabLayout) leadNow.findViewById(R.id.tabs)).getTabAt(0).select(); // its Opportunity page
        ListView report = leadNow.findViewById(R.id.reportListView);
        MainLooperWait.until(() -> report.getAdapter() != null && report.getAdapter().getCount() == 1, 30_000);
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(leadNow).clickMenuItem(R.id.action_offline);
        assertEquals(1, report.getAdapter().getCount());
    }

    /** The lead stage report fragments, the phone's and the tablet's, opened online list each stage that the web API counts for the user. */
    @Test
    public void theLeadReportFragmentsListTheStagesOnline() throws Exception {
        androidx.appcompat.app.AppCompatActivity main = (androidx.appcompat.app.AppCompatActivity) LoginTest.mainScreen(
                LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD), MainActivity.class);
        int stages = new JSONObject(call(main, "GetLeadCountReportAsync?employeeId=" + SharedPreferencesUtility.getStringPreferences(main, "EmployeeId"), null))
                .getJSONArray("LeadStageStatusList").length();
        for (androidx.fragment.app.Fragment report : new androidx.fragment.app.Fragment[]{new com.info.dreampestservices.leadNow.fragment.ReportFragment(),
                new com.info.dreampestservices.tablet.leadNow.fragment.Tab_ReportFragment()}) {
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, report).commitNow();
            ListView list = report.getView().findViewById(android.R.id.list);
            MainLooperWait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == stages, 30_000);
        }
    }

    /**
     * A sent lead's customer detail opens its tasks and activities: a task and an activity added
     * there come back from the web API into its lists, and a task deleted from its row leaves them.
     */
    @Test
    public void aLeadsTasksAndActivitiesAreAddedFromItsCustomerDetailAndATaskIsDeleted() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        DpsFunctionFlow db = leadMasters(main);
        MainLooperWait.until(() -> db.getAllTableData("tbl_assigned_to").length() > 0 && db.getAllTableData("tbl_priority").length() > 0
                && db.getAllTableData("tbl_logtype").length() > 0, 60_000);
        LeadDetailView lead = sentLeadDetail(main, db, "AC-9101", "Owen", "Hart", null);
        lead.findViewById(R.id.leadCustomerDetailBtn).performClick();
        Activity customer = next(lead, com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.LeadCustomerDetail.class);

        customer.findViewById(R.id.taskBtn).performClick();
        ActivityController<TaskActivity> tasks = opened(customer, TaskActivity.class);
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

        // the task's row deletes it once confirmed; the list comes back without it
        ListView rows = tasks.get().findViewById(R.id.listViewTask);
        MainLooperWait.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0, 30_000);
        int row = 0;
        while (!((TextView) ShownRows.row(rows, row).findViewById(R.id.textView_TaskName)).getText().toString().contains("Inspect the attic")) {
            row++;
        }
        ShownRows.tap(ShownRows.row(rows, row).findViewById(R.id.imageDelete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooperWait.until(tasks.get()::isFinishing, 10_000);
        next(tasks.get(), TaskActivity.class);
        MainLooperWait.until(() -> !db.getAllTableData("tbl_task_list").toString().contains("Inspect the attic"), 30_000);

        customer.findViewById(R.id.activityBtn).performClick();
        LeadActivities activities = next(customer, LeadActivities.class);
        activities.findViewById(R.id.fbtnAddActivity).performClick();
        Activity addActivity = next(activities, com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.AddLeadActivities.class);
        ((EditText) addActivity.findViewById(R.id.edtAgenda)).setText("Called about the ants");
        ((MultiSelectionSpinner) addActivity.findViewById(R.id.spinnerParticipants)).setSelection(new String[]{"Sam Carter"});
        addActivity.findViewById(R.id.btnSave).performClick();
        MainLooperWait.until(addActivity::isFinishing, 30_000);
        next(addActivity, LeadActivities.class);
        MainLooperWait.until(() -> db.getAllTableData("tbl_lead_activity").toString().contains("Called about the ants"), 30_000);
    }

    /** A task from the web lead tabs' add sheet, due at 2:30 PM with a reminder at 11:00 AM that day, is saved with its afternoon hour. */
    @Test
    public void aTaskDueInTheAfternoonIsSavedWithItsHour() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        DpsFunctionFlow db = new DpsFunctionFlow(main);
        MainLooperWait.until(() -> db.getAllTableData("tbl_assigned_to").length() > 0 && db.getAllTableData("tbl_priority").length() > 0, 60_000);
        LeadNowTabLayoutActivity_WebLead tabs = manageLeads(main).get();
        addSheet(tabs, R.id.Task_Bottomsheet);
        ActivityController<TaskActivity> tasks = opened(tabs, TaskActivity.class);
        shadowOf(tasks.get()).clickMenuItem(R.id.action_add_task);
        AddTaskActivity add = next(tasks.get(), AddTaskActivity.class);
        String day = java.time.LocalDate.now().plusDays(2).format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        ((EditText) add.findViewById(R.id.edtTaskName)).setText("Call about the quote");
        ((EditText) add.findViewById(R.id.edtDueDate)).setText(day);
        ((EditText) add.findViewById(R.id.edtRemainderDate)).setText(day);
        for (int[] time : new int[][]{{R.id.edtDueTime, 14, 30}, {R.id.edtRemainderTime, 11, 0}}) { // through the time picker
            add.findViewById(time[0]).performClick();
            android.app.TimePickerDialog picker = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(time[1], time[2]);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        add.findViewById(R.id.btnSave).performClick();
        assertTrue(add.isFinishing());
        tasks.pause().resume();
        MainLooperWait.until(() -> db.getAllTableData("tbl_task_list").toString().contains("Call about the quote"), 30_000);
        JSONArray held = LoginTest.atStandIn("crmTasks");
        JSONObject task = java.util.stream.IntStream.range(0, held.length()).mapToObj(held::optJSONObject)
                .filter(t -> t.optString("TaskName").equals("Call about the quote")).findFirst().get();
        assertTrue(task.getString("DueDate"), task.getString("DueDate").endsWith("T14:30:00"));
    }

    /** The tablet's task list sorted A-Z: a task named in lower case and one in capitals of the same letter stand once, under one header. */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletTasksSortedByNameStandOnceUnderTheirLetter() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(Tab_LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                Tab_MainActivity.class);
        DpsFunctionFlow db = new DpsFunctionFlow(main);
        MainLooperWait.until(() -> db.getAllTableData("tbl_assigned_to").length() > 0 && db.getAllTableData("tbl_priority").length() > 0, 60_000);
        ActivityController<Tab_TaskActivity> tasks = Robolectric.buildActivity(Tab_TaskActivity.class, LoginTest.fromDrawer(main, "Task", Tab_TaskActivity.class)).setup();
        shadowOf(tasks.get()).clickMenuItem(R.id.action_add_task);
        Tab_AddTaskActivity add = next(tasks.get(), Tab_AddTaskActivity.class);
        ((EditText) add.findViewById(R.id.edtTaskName)).setText("call the owner");
        ((EditText) add.findViewById(R.id.edtDueDate)).setText(java.time.LocalDate.now().plusDays(2).format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy")));
        add.findViewById(R.id.btnSave).performClick();
        assertTrue(add.isFinishing());
        tasks.pause().resume();
        Tab_TaskActivity sorted = tasks.get();
        ListView rows = sorted.findViewById(R.id.listViewTask);
        MainLooperWait.until(() -> db.getAllTableData("tbl_task_list").toString().contains("call the owner") && rows.getAdapter() != null
                && names(rows).contains("Check bait stations"), 30_000);

        sorted.onWindowFocusChanged(true); // where the sort popup stands
        sorted.findViewById(R.id.Sort_By).performClick();
        shadowOf(sorted.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.Alphabetical).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = names(rows);
        assertEquals(shown.toString(), 1, java.util.Collections.frequency(shown, "call the owner"));
        assertEquals(shown.toString(), 1, java.util.Collections.frequency(shown, "Check bait stations"));
        assertEquals(shown.toString(), 1, java.util.Collections.frequency(shown, "[C]"));
        assertEquals("C", ((android.widget.TextView) ShownRows.row(rows, shown.indexOf("[C]")).findViewById(R.id.headerdate)).getText().toString());
    }

    /** The lead form turned, once and again, as on a rotation, with a picture picked: its service is saved with that one picture. */
    @Test
    public void theLeadFormTurnedKeepsItsPicture() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        DpsFunctionFlow db = leadMasters(main);
        Intent create = leadForm(manageLeads(main).get(), LeadNowActivity.class, "AC-9101", "Owen", "Hart");
        ActivityController<Tab_CreateLeadActivity> form = Robolectric.buildActivity(Tab_CreateLeadActivity.class, create).setup();
        String picked = pickPicture(form.get(), "porch.png");
        form.recreate().recreate();
        form.get().findViewById(R.id.Residential_radio_btn).performClick();
        form.get().findViewById(R.id.btnService).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        form.get().findViewById(R.id.saveLeadBtn).performClick();
        JSONArray services = db.getAllTableData("tbl_Selected_Service");
        assertEquals(picked, services.getJSONObject(services.length() - 1).getString("imageName"));
    }

    /**
     * A clip recorded for a lead's first service goes with that service alone: not with the service
     * added after it, still with the first once it is edited, and not with the next lead's service.
     */
    @Test
    public void aRecordedClipStaysWithItsOwnService() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        DpsFunctionFlow db = leadMasters(main);
        LeadNowTabLayoutActivity_WebLead tabs = manageLeads(main).get();
        Tab_CreateLeadActivity form = Robolectric.buildActivity(Tab_CreateLeadActivity.class, leadForm(tabs, LeadNowActivity.class, "AC-9101", "Owen", "Hart")).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        form.findViewById(R.id.btnRecord).performClick();
        Intent recorder = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(recorder, Activity.RESULT_OK, new Intent().putExtra("AudioFileName", "Porch.3gp")); // the recorder's part
        int before = db.getAllTableData("tbl_Selected_Service").length(); // other cases' services, not sent
        for (int service = 0; service < 2; service++) { // the first with the clip, then Add more and the second
            form.findViewById(R.id.Residential_radio_btn).performClick();
            form.findViewById(R.id.btnService).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            ((EditText) form.findViewById(R.id.commentsEdt)).setText(service == 0 ? "Porch" : "Garage");
            form.findViewById(R.id.saveLeadBtn).performClick();
            Intent shown = shadowOf(form).getNextStartedActivityForResult().intent;
            Activity services = Robolectric.buildActivity(SelectedServicesDisplayClass.class, shown).setup().get();
            ListView rows = services.findViewById(R.id.selectedServicesListView);
            ShownRows.tap(service == 0 ? services.findViewById(R.id.addMoreServicesBtn) : ShownRows.row(rows, 0).findViewById(R.id.btnUpdate));
            shadowOf(form).receiveResult(shown, shadowOf(services).getResultCode(), shadowOf(services).getResultIntent());
        }
        form.findViewById(R.id.saveLeadBtn).performClick(); // the first, edited, saved again
        Robolectric.buildActivity(SelectedServicesDisplayClass.class, shadowOf(form).getNextStartedActivityForResult().intent)
                .setup().get().findViewById(R.id.submitAllServicesBtn).performClick();
        saveLead(leadForm(tabs, LeadNowActivity.class, "AC-9102", "Ruth", "Vance"), R.id.Residential_radio_btn, null);
        JSONArray saved = db.getAllTableData("tbl_Selected_Service");
        List<String> clips = new java.util.ArrayList<>();
        for (int i = before; i < saved.length(); i++) {
            clips.add(saved.getJSONObject(i).getString("comment") + ":" + saved.getJSONObject(i).getString("audioName"));
        }
        assertEquals(java.util.Arrays.asList("Garage:", "Porch:Porch.3gp", ":"), clips);
        upload(main); // the outbox left empty for the other cases
    }

    /** The tablet task list's rows: each task's name, each header's letter in brackets. */
    private static List<String> names(ListView rows) {
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            com.info.dreampestservices.leadNow.dto.TaskDto1 row = (com.info.dreampestservices.leadNow.dto.TaskDto1) rows.getAdapter().getItem(i);
            names.add(row.isAddSeperator() ? "[" + row.getAlphabet_Header() + "]" : row.getTaskName());
        }
        return names;
    }

    /** An activity added offline, not yet sent, is kept to the to date picked for it, and is deleted from its row: it leaves the list and the device. */
    @Test
    public void anActivityAddedOfflineIsDeletedFromItsRow() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        DpsFunctionFlow db = leadMasters(main);
        MainLooperWait.until(() -> db.getAllTableData("tbl_logtype").length() > 0, 60_000);
        LeadNowTabLayoutActivity_WebLead tabs = manageLeads(main).get();
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        addSheet(tabs, R.id.Activity_Bottomsheet);
        LeadActivities activities = next(tabs, LeadActivities.class);
        activities.findViewById(R.id.fbtnAddActivity).performClick();
        Activity addActivity = next(activities, com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.AddLeadActivities.class);
        ((EditText) addActivity.findViewById(R.id.edtAgenda)).setText("Left a door hanger");
        ((MultiSelectionSpinner) addActivity.findViewById(R.id.spinnerParticipants)).setSelection(new String[]{"Sam Carter"});
        String to = pickToDate(addActivity, java.time.LocalDate.now().plusDays(2));
        addActivity.findViewById(R.id.btnSave).performClick();
        ListView rows = next(addActivity, LeadActivities.class).findViewById(R.id.listViewActivities);
        assertEquals(to, activity(db.getAllTableData("tbl_lead_activity"), "Left a door hanger").getString("ToDate"));
        int row = 0;
        while (!"Left a door hanger".equals(((com.info.dreampestservices.leadNow.dto.LeadActicvityDtoString_Separator) rows.getAdapter().getItem(row)).getAgenda())) {
            row++;
        }
        ShownRows.tap(ShownRows.row(rows, row).findViewById(R.id.imageDeleteActivity));
        for (int i = 0; i < rows.getAdapter().getCount(); i++) { // each row left is drawn, and none is the deleted one
            assertTrue(!((TextView) ShownRows.row(rows, i).findViewById(R.id.textViewActivities)).getText().toString().equals("Left a door hanger"));
        }
        assertTrue(!db.getAllTableData("tbl_lead_activity").toString().contains("Left a door hanger"));
    }

    /** The tech note of the lead with that customer at the web API. */
    private static String techNoteAtStandIn(String first) {
        try {
            JSONArray leads = LoginTest.atStandIn("leadNowLeads");
            String note = null;
            for (int i = 0; i < leads.length(); i++) {
                note = first.equals(leads.getJSONObject(i).optJSONObject("AccountContact").optString("FirstName")) ? leads.getJSONObject(i).optString("TechNote") : note;
            }
            return note;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A lead's customer detail saved goes up with the lead tabs' sync; saved again while that sync is out, it waits for the next. */
    @Test
    public void aLeadsCustomerDetailIsSyncedAndOneSavedDuringTheSyncWaitsForTheNext() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        DpsFunctionFlow db = leadMasters(main);
        LeadDetailView detail = sentLeadDetail(main, db, "AC-9101", "Nell", "Pike", null);
        Activity[] forms = new Activity[2];
        for (int i = 0; i < 2; i++) {
            detail.findViewById(R.id.leadCustomerDetailBtn).performClick();
            forms[i] = next(detail, com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.LeadCustomerDetail.class);
            ((Spinner) forms[i].findViewById(R.id.sppinerTxtIndustry)).setSelection(0);
            ((Spinner) forms[i].findViewById(R.id.sppinerTxtSize)).setSelection(0);
            ((EditText) forms[i].findViewById(R.id.edtTxtTechNote)).setText(i == 0 ? "Gate code 4411" : "Gate code 5522");
        }
        forms[0].findViewById(R.id.btnUpdate).performClick();
        Tab_LeadNowTabLayoutActivity tabs = Robolectric.buildActivity(Tab_LeadNowTabLayoutActivity.class).setup().get();
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        MainLooperWait.until(() -> !loading.isShowing(), 30_000);
        shadowOf(tabs).clickMenuItem(R.id.action_sync);
        forms[1].findViewById(R.id.btnUpdate).performClick(); // before the sync's answer
        MainLooperWait.until(() -> "Gate code 4411".equals(techNoteAtStandIn("Nell")) && !ShadowDialog.getLatestDialog().isShowing(), 30_000);
        assertTrue(db.getAllLeadUpdate().toString().contains("Gate code 5522"));
        shadowOf(tabs).clickMenuItem(R.id.action_sync);
        MainLooperWait.until(() -> "Gate code 5522".equals(techNoteAtStandIn("Nell")) && db.getAllLeadUpdate().length() == 0, 30_000);
    }

    /** On a tablet, an activity added from the dashboard's menu is sent with the to date picked for it. */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletActivityIsSentWithItsToDate() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(Tab_LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                Tab_MainActivity.class);
        DpsFunctionFlow db = leadMasters(main);
        MainLooperWait.until(() -> db.getAllTableData("tbl_logtype").length() > 0 && db.getAllTableData("tbl_assigned_to").length() > 0, 60_000);
        main.findViewById(R.id.layout_flat_icon).performClick(); // the dashboard's menu, and its activity entry
        ((android.view.ViewGroup) com.info.dreampestservices.tablet.fragment.Tab_DashboardFragmentNew.leftCenterMenu.getSubActionItems().get(2).view).getChildAt(0).performClick();
        Activity add = next(main, com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_AddLeadActivities.class);
        ((EditText) add.findViewById(R.id.edtAgenda)).setText("Measured the porch");
        ((MultiSelectionSpinner) add.findViewById(R.id.spinnerParticipants)).setSelection(new String[]{"Sam Carter"});
        java.time.LocalDate to = java.time.LocalDate.now().plusDays(3);
        pickToDate(add, to);
        add.findViewById(R.id.btnSave).performClick();
        MainLooperWait.until(add::isFinishing, 30_000);
        assertEquals(to + "T00:00:00", activity(LoginTest.atStandIn("crmActivities"), "Measured the porch").getString("ToDate"));
    }

    /** Picks that day as the activity form's to date through its date picker; answers it as the form shows it. */
    private static String pickToDate(Activity form, java.time.LocalDate day) {
        form.findViewById(R.id.edtToDateTime).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the picker shown
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ((EditText) form.findViewById(R.id.edtToDateTime)).getText().toString();
        assertEquals(day.format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy")), shown);
        return shown;
    }

    /** The activity of that agenda among those held. */
    private static JSONObject activity(JSONArray held, String agenda) {
        return java.util.stream.IntStream.range(0, held.length()).mapToObj(held::optJSONObject)
                .filter(a -> a.optString("Agenda").equals(agenda)).findFirst().get();
    }

    /** The lead now screen, opened from the web lead tabs' add sheet and closed, releases its outbox receiver. */
    @Test
    public void theLeadNowScreenReleasesItsReceiverWhenClosed() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        LeadNowTabLayoutActivity_WebLead tabs = manageLeads(main).get();
        addSheet(tabs, R.id.Leadlout);
        ActivityController<LeadNowActivity> leadNow = opened(tabs, LeadNowActivity.class);
        shadowOf(leadNow.get()).clickMenuItem(android.R.id.home);
        assertTrue(leadNow.get().isFinishing());
        leadNow.pause().stop().destroy();
        long left = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.getBroadcastReceiver().getClass().getName().startsWith(LeadNowActivity.class.getName() + "$")).count();
        assertEquals(0, left);
    }

    /** An activity logged as a call, opened for editing once the company has retired calls, still shows its log type. */
    @Test
    public void anActivityOfARetiredLogTypeIsEditedWithItsLogType() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        DpsFunctionFlow db = leadMasters(main);
        MainLooperWait.until(() -> db.getAllTableData("tbl_logtype").length() > 0, 60_000);
        LeadNowTabLayoutActivity_WebLead tabs = manageLeads(main).get();
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        addSheet(tabs, R.id.Activity_Bottomsheet);
        LeadActivities activities = next(tabs, LeadActivities.class);
        activities.findViewById(R.id.fbtnAddActivity).performClick();
        Activity addActivity = next(activities, com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.AddLeadActivities.class);
        ((EditText) addActivity.findViewById(R.id.edtAgenda)).setText("Phoned the neighbour");
        ((MultiSelectionSpinner) addActivity.findViewById(R.id.spinnerParticipants)).setSelection(new String[]{"Sam Carter"});
        assertEquals("Call", ((Spinner) addActivity.findViewById(R.id.spinnerLogType)).getSelectedItem());
        addActivity.findViewById(R.id.btnSave).performClick();
        LeadActivities listed = next(addActivity, LeadActivities.class);
        ListView rows = listed.findViewById(R.id.listViewActivities);
        DpsFunctionFlow.getWritableDB().execSQL("update tbl_logtype set IsActive='false' where Name='Call'"); // as the company's masters now send it
        try {
            int row = 0;
            while (!"Phoned the neighbour".equals(((com.info.dreampestservices.leadNow.dto.LeadActicvityDtoString_Separator) rows.getAdapter().getItem(row)).getAgenda())) {
                row++;
            }
            ShownRows.tap(ShownRows.row(rows, row).findViewById(R.id.imageEditActivity));
            Activity edit = next(listed, com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.AddLeadActivities.class);
            assertEquals("Call", ((Spinner) edit.findViewById(R.id.spinnerLogType)).getSelectedItem());
        } finally {
            DpsFunctionFlow.getWritableDB().execSQL("update tbl_logtype set IsActive='true' where Name='Call'");
            for (String queue : new String[]{"tbl_lead_activity", "tbl_add_lead_activity"}) { // not left to be sent with a later test's activity
                DpsFunctionFlow.getWritableDB().delete(queue, "Agenda=?", new String[]{"Phoned the neighbour"});
            }
        }
    }

    /** A task logged as a call, opened for editing once the company has retired calls, still offers Call as its log type. */
    @Test
    public void aTaskLoggedAsARetiredLogTypeIsEditedWithItsLogType() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        DpsFunctionFlow db = new DpsFunctionFlow(main);
        MainLooperWait.until(() -> db.getAllTableData("tbl_assigned_to").length() > 0 && db.getAllTableData("tbl_priority").length() > 0
                && db.getAllTableData("tbl_logtype").length() > 0, 60_000);
        LeadNowTabLayoutActivity_WebLead tabs = manageLeads(main).get();
        addSheet(tabs, R.id.Task_Bottomsheet);
        ActivityController<TaskActivity> tasks = opened(tabs, TaskActivity.class);
        shadowOf(tasks.get()).clickMenuItem(R.id.action_add_task);
        AddTaskActivity add = next(tasks.get(), AddTaskActivity.class);
        ((EditText) add.findViewById(R.id.edtTaskName)).setText("Call about the wasp nest");
        java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy");
        ((EditText) add.findViewById(R.id.edtDueDate)).setText(java.time.LocalDate.now().plusDays(2).format(day));
        ((EditText) add.findViewById(R.id.edtRemainderDate)).setText(java.time.LocalDate.now().plusDays(1).format(day));
        for (int field : new int[]{R.id.edtDueTime, R.id.edtRemainderTime}) { // through the time picker
            add.findViewById(field).performClick();
            android.app.TimePickerDialog picker = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(10, 0);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        add.findViewById(R.id.isLogAsActivity).performClick();
        assertEquals("Call", ((Spinner) add.findViewById(R.id.spinnerLogType)).getSelectedItem());
        add.findViewById(R.id.btnSave).performClick();
        assertTrue(add.isFinishing());
        tasks.pause().resume();
        ListView rows = tasks.get().findViewById(R.id.listViewTask);
        int[] row = {-1};
        MainLooperWait.until(() -> {
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
                row[0] = "Call about the wasp nest".equals(((com.info.dreampestservices.leadNow.dto.TaskDto1) rows.getAdapter().getItem(i)).getTaskName()) ? i : row[0];
            }
            return row[0] != -1;
        }, 30_000);
        DpsFunctionFlow.getWritableDB().execSQL("update tbl_logtype set IsActive='false' where Name='Call'"); // as the company's masters now send it
        try {
            ShownRows.tap(ShownRows.row(rows, row[0]).findViewById(R.id.imageEdit));
            Spinner logTypes = next(tasks.get(), AddTaskActivity.class).findViewById(R.id.spinnerLogType);
            List<Object> offered = new java.util.ArrayList<>();
            for (int i = 0; i < logTypes.getCount(); i++) {
                offered.add(logTypes.getItemAtPosition(i));
            }
            assertTrue(offered.toString(), offered.contains("Call"));
        } finally {
            DpsFunctionFlow.getWritableDB().execSQL("update tbl_logtype set IsActive='true' where Name='Call'");
        }
    }

    /**
     * An activity for a lead, saved offline from the user's activity form, and one saved from a
     * second form once online, for an account whose search finds no lead (it shows NA): the save
     * sends both, the first as its lead's and the second as the user's.
     */
    @Test
    public void queuedActivitiesAreSentAsTheirOwnLeadsOrTheUsersWhenTheAccountHasNoLead() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        LeadNowTabLayoutActivity_WebLead tabs = manageLeads(main).get();
        queuedActivitiesAreSentAsTheirOwns(main, "Ivy", () -> {
            addSheet(tabs, R.id.Activity_Bottomsheet);
            LeadActivities list = next(tabs, LeadActivities.class);
            list.findViewById(R.id.fbtnAddActivity).performClick();
            return next(list, com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.AddLeadActivities.class);
        });
    }

    /** The same on a tablet, the activity forms opened from the dashboard's menu. */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletQueuedActivitiesAreSentAsTheirOwnLeadsOrTheUsersWhenTheAccountHasNoLead() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(Tab_LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                Tab_MainActivity.class);
        queuedActivitiesAreSentAsTheirOwns(main, "Ira", () -> {
            main.findViewById(R.id.layout_flat_icon).performClick(); // the dashboard's menu, and its activity entry
            ((android.view.ViewGroup) com.info.dreampestservices.tablet.fragment.Tab_DashboardFragmentNew.leftCenterMenu.getSubActionItems().get(2).view).getChildAt(0).performClick();
            return next(main, com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_AddLeadActivities.class);
        });
    }

    /** The activity for the lead is saved offline as above; the user's activity list, opened once online, sends it as its lead's. */
    @Test
    public void anActivityQueuedOfflineIsSentAsItsLeadsWhenTheListOpensOnline() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        LeadNowTabLayoutActivity_WebLead tabs = manageLeads(main).get();
        DpsFunctionFlow db = sendLead(main, "Ada");
        addSheet(tabs, R.id.Activity_Bottomsheet);
        LeadActivities list = next(tabs, LeadActivities.class);
        list.findViewById(R.id.fbtnAddActivity).performClick();
        Activity add = next(list, com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.AddLeadActivities.class);
        String lead = activityForm(add, "AC-9101", "Ada Lowe", "Quoted for Ada");
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        add.findViewById(R.id.btnSave).performClick();
        Intent listing = shadowOf(add).getNextStartedActivity();
        shadowOf(network).setActiveNetworkInfo(online);
        Robolectric.buildActivity(LeadActivities.class, listing).setup();
        MainLooperWait.until(() -> db.getAllacitivtiesarray().length() == 0, 30_000);
        assertEquals("Lead " + lead, reference(LoginTest.atStandIn("crmActivities"), "Quoted for Ada"));
    }

    /** A lead for AC-9101's customer of that first name and the last name Lowe, sent from the lead now screen once the lead masters are down. */
    private static DpsFunctionFlow sendLead(Activity main, String first) throws Exception {
        DpsFunctionFlow db = leadMasters(main);
        MainLooperWait.until(() -> db.getAllTableData("tbl_logtype").length() > 0 && db.getAllTableData("tbl_assigned_to").length() > 0, 60_000);
        saveLead(leadForm(manageLeads(main).get(), LeadNowActivity.class, "AC-9101", first, "Lowe"), R.id.Residential_radio_btn, null);
        upload(main);
        return db;
    }

    /** The cases above: the first form, opened online, saved offline; the second opened offline and saved online; none left queued. */
    private static void queuedActivitiesAreSentAsTheirOwns(Activity main, String first, java.util.concurrent.Callable<Activity> opener) throws Exception {
        DpsFunctionFlow db = sendLead(main, first);
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        Activity add = opener.call();
        String lead = activityForm(add, "AC-9101", first + " Lowe", "Quoted for " + first);
        shadowOf(network).setActiveNetworkInfo(null);
        add.findViewById(R.id.btnSave).performClick();
        add = opener.call();
        shadowOf(network).setActiveNetworkInfo(online);
        assertEquals(null, activityForm(add, "AC-9199", null, "Walked the fence for " + first));
        add.findViewById(R.id.btnSave).performClick();
        MainLooperWait.until(() -> db.getAllacitivtiesarray().length() == 0, 30_000);
        JSONArray held = LoginTest.atStandIn("crmActivities");
        assertEquals("Lead " + lead, reference(held, "Quoted for " + first));
        assertEquals("Employee " + SharedPreferencesUtility.getStringPreferences(main, "EmployeeId"), reference(held, "Walked the fence for " + first));
    }

    /**
     * The activity form, online: that account searched through its search button and the lead of
     * that name picked from its leads, or, with none named, the account showing NA for no lead
     * found; the agenda typed and the user picked as participant. Answers the picked lead's id.
     */
    private static String activityForm(Activity add, String account, String lead, String agenda) throws Exception {
        ((EditText) add.findViewById(R.id.Searchtextbox)).setText(account);
        add.findViewById(R.id.SearchLeadByAccountNo).performClick();
        String picked = null;
        if (lead == null) {
            MainLooperWait.until(() -> "NA".equals(((TextView) add.findViewById(R.id.txtAccountNo)).getText().toString()), 30_000);
        } else {
            MainLooperWait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.listofleads) != null, 30_000);
            ListView leads = ShadowDialog.getLatestDialog().findViewById(R.id.listofleads);
            int row = 0;
            while (!lead.equals(((com.info.dreampestservices.dto.SearchedLeadByAccountNoDTO) leads.getAdapter().getItem(row)).getName())) {
                row++;
            }
            picked = ((com.info.dreampestservices.dto.SearchedLeadByAccountNoDTO) leads.getAdapter().getItem(row)).getLeadId();
            leads.performItemClick(null, row, row);
        }
        ((EditText) add.findViewById(R.id.edtAgenda)).setText(agenda);
        ((MultiSelectionSpinner) add.findViewById(R.id.spinnerParticipants)).setSelection(new String[]{"Sam Carter"});
        return picked;
    }

    /** The RefType and RefId that the activity of that agenda is held under. */
    private static String reference(JSONArray held, String agenda) throws Exception {
        JSONObject activity = activity(held, agenda);
        return activity.getString("RefType") + " " + activity.getString("RefId");
    }
}
