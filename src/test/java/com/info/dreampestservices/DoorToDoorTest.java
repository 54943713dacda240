package com.info.dreampestservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.info.dreampestservices.Activity.LoginActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.DoorToDoorSales.activity.D2DConfirmAppointment;
import com.info.dreampestservices.Activity.ElectronicAuthorizationForm;
import com.info.dreampestservices.DoorToDoorSales.activity.D2DGetQuoteActivity;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Area_history;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_AssignAnAreaActivity_Mithi;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_AssignAreaFilterActivity;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Billingaddress;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Edit_ViewScheduleActivity;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_FilterActivity;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Nearbymeactivity;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_ScheduleServicesActivity;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_View_Schedule_Activity;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_WebViewActivity;
import com.info.dreampestservices.DoorToDoorSales.activity.VisitLogActivity;
import com.info.dreampestservices.SalesModule.Activity.Sales_ShowPackageActivity;
import com.info.dreampestservices.SalesModule.Activity.Sales_ShowPlusServiceActivity;
import com.info.dreampestservices.SalesModule.Activity.Sales_StandardPlusService;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.webapi.WebApiServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.TimeZone;

/** Door-to-door sales on the phone, against the web API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DoorToDoorTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        WebApiServer.start();
    }

    /**
     * The map screens check the Google Play services version that the manifest's meta-data names;
     * Robolectric's package manager does not carry it over, so it is given here. With no Google
     * services installed the maps then draw nothing, as on such a device.
     */
    @Before
    public void playServicesVersion() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        if (info.applicationInfo.metaData == null) {
            info.applicationInfo.metaData = new Bundle();
        }
        info.applicationInfo.metaData.putInt("com.google.android.gms.version", 12451000);
    }

    /** A request to the stand-in as the app makes it (a GET when there is no body), answered as text. */
    private static String call(Activity context, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SharedPreferencesUtility.getStringPreferences(context, "Session")
                + "api/" + path).openConnection();
        if (body != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /** The names the nearby list shows. */
    private static List<String> names(RecyclerView list) {
        return texts(list, R.id.txt_name);
    }

    /** The text of one view in each row of a list, as the screen shows it. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return names;
    }

    /**
     * The phone at Springfield, as its location service reports it, with the app allowed to read
     * it; then the login.
     */
    private static MainActivity atSpringfield() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager location = app.getSystemService(LocationManager.class);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.8003);
        fix.setLongitude(-89.6497);
        fix.setTime(System.currentTimeMillis());
        shadowOf(location).simulateLocation(fix);
        return (MainActivity) LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
    }

    /** Taps a door of the nearby list: whether the dialog that opens offers a quote. */
    private static boolean quoteOffered(RecyclerView doors, int row) {
        click(doors, row, R.id.ll_main);
        return ShadowDialog.getLatestDialog().findViewById(R.id.btn_get_quote).getVisibility() == View.VISIBLE;
    }

    /** Taps the view id in one of the list's rows, as the screen shows it. */
    private static void click(RecyclerView list, int row, int id) {
        ShownRows.tap(row(list, row).findViewById(id));
    }

    /** One row of a list, as the screen shows it. */
    private static View row(RecyclerView list, int row) {
        return ShownRows.row(list, row);
    }

    /** The schedule, opened from the drawer, once it lists the customer: that customer's row. */
    private static View scheduleRow(MainActivity main, String customer) throws Exception {
        RecyclerView rows = Robolectric.buildActivity(D2D_View_Schedule_Activity.class,
                LoginTest.fromDrawer(main, "View Schedule", D2D_View_Schedule_Activity.class)).setup().get().findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> rows.getAdapter() != null && texts(rows, R.id.txt_customer_name).contains(customer), 30_000);
        return row(rows, texts(rows, R.id.txt_customer_name).indexOf(customer));
    }

    /**
     * Job 1: an area drawn on the map (a circle's radius widened, then a rectangle from two taps) is assigned to an employee,
     * listed, renamed, its history shows both names, and it is deleted, the next area saved listing only its own history; the area filter's address
     * (picked on the address picker) takes the map there.
     */
    @Test
    public void drawnAreaIsAssignedRenamedWithHistoryAndDeleted() throws Exception {
        MainActivity main = atSpringfield();
        MainLooperWait.until(() -> new DpsFunctionFlow(main).getAllTableData("tbl_assigned_to").length() == 3, 30_000);
        // the nearby screen keeps where the phone is, where the area screen's map opens
        Robolectric.buildActivity(D2D_Nearbymeactivity.class, LoginTest.fromDrawer(main, "Nearby", D2D_Nearbymeactivity.class)).setup();
        D2D_AssignAnAreaActivity_Mithi areas = Robolectric.buildActivity(D2D_AssignAnAreaActivity_Mithi.class,
                LoginTest.fromDrawer(main, "Assign an Area", D2D_AssignAnAreaActivity_Mithi.class)).setup().get();
        GoogleMap map = MapStandIn.map();
        areas.onMapReady(map);
        areas.findViewById(R.id.btn_filter).performClick();
        Intent asked = shadowOf(areas).getNextStartedActivityForResult().intent;
        D2D_AssignAreaFilterActivity filter = Robolectric.buildActivity(D2D_AssignAreaFilterActivity.class, asked).setup().get();
        filter.findViewById(R.id.Address_edtxt).performClick();
        Intent picker = shadowOf(filter).getNextStartedActivityForResult().intent; // the place, as the picker hands it back
        shadowOf(filter).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("places.address", "1 Capitol Ave, Springfield, IL")
                .putExtra("places.latitude", 39.7983).putExtra("places.longitude", -89.6544));
        filter.findViewById(R.id.txt_done).performClick();
        shadowOf(areas).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        assertEquals(new LatLng(39.7983, -89.6544), map.getCameraPosition().target);

        areas.findViewById(R.id.imgAddArea).performClick();
        areas.findViewById(R.id.ll_circle).performClick();
        MapStandIn.tap(new LatLng(39.8000, -89.6500));
        areas.findViewById(R.id.btn_plus).performClick(); // the circle's radius: 20 m to start, a metre more
        assertEquals("21", ((TextView) areas.findViewById(R.id.btn_total_radius)).getText().toString());
        String kept = saveArea(main, areas, "Oak Blocks");
        assertTrue(kept, kept.contains("\"ModeType\":\"rectangle\"") && kept.contains("39.801") && kept.contains("Sam Carter"));

        areas = areaTapped(main, "Oak Blocks"); // the list, as the screen opens again
        RecyclerView list = areas.findViewById(R.id.recycler_view);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(0xFFFFFFFF, ((ColorDrawable) ((View) sheet.findViewById(R.id.edit_areaname).getParent()).getBackground()).getColor()); // over the list
        sheet.findViewById(R.id.iv_edit).performClick();
        ((EditText) sheet.findViewById(R.id.edit_areaname)).setText("Elm Blocks");
        sheet.findViewById(R.id.iv_correct).performClick();
        MainLooperWait.until(() -> texts(list, R.id.txt_areaname).contains("Elm Blocks"), 30_000);

        sheet.findViewById(R.id.ll_history).performClick();
        Intent history = shadowOf(areas).getNextStartedActivity();
        RecyclerView lines = Robolectric.buildActivity(D2D_Area_history.class, history).setup().get().findViewById(R.id.recycler_view_history);
        MainLooperWait.until(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2, 30_000);
        assertTrue(texts(lines, R.id.txt_areaname).get(1).contains("Elm Blocks"));

        sheet.findViewById(R.id.ll_delete).performClick();
        MainLooperWait.until(() -> !texts(list, R.id.txt_areaname).contains("Elm Blocks"), 30_000);
        // the next area saved takes the deleted one's id: its History lists its own line only
        areas = Robolectric.buildActivity(D2D_AssignAnAreaActivity_Mithi.class, LoginTest.fromDrawer(main, "Assign an Area", D2D_AssignAnAreaActivity_Mithi.class)).setup().get();
        areas.onMapReady(MapStandIn.map());
        areas.findViewById(R.id.imgAddArea).performClick();
        saveArea(main, areas, "Ash Blocks");
        areas = areaTapped(main, "Ash Blocks");
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_history).performClick();
        RecyclerView own = Robolectric.buildActivity(D2D_Area_history.class, shadowOf(areas).getNextStartedActivity()).setup().get().findViewById(R.id.recycler_view_history);
        MainLooperWait.until(() -> own.getAdapter() != null, 30_000);
        assertEquals(List.of("Area Ash Blocks created, assigned to Sam Carter"), texts(own, R.id.txt_areaname));
    }

    /** The area drawn as a rectangle from two taps, named, assigned to Sam Carter and saved: the stand-in's areas once it holds it. */
    private static String saveArea(MainActivity main, D2D_AssignAnAreaActivity_Mithi areas, String name) throws Exception {
        areas.findViewById(R.id.ll_rectangle).performClick();
        MapStandIn.tap(new LatLng(39.8010, -89.6510));
        MapStandIn.tap(new LatLng(39.7990, -89.6480));
        areas.findViewById(R.id.btn_assign).performClick();
        Dialog assign = ShadowDialog.getLatestDialog();
        ((EditText) assign.findViewById(R.id.edtAreaName)).setText(name);
        assign.findViewById(R.id.spinnerAssignTo).performClick();
        AlertDialog technicians = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(technicians).clickOnItem(2); // Sam Carter, after "Select Technician" and Rita Lopez
        technicians.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assign.findViewById(R.id.btnSaveArea).performClick();
        String all = "MobileAppToCore/GetAllEmployeeGeoFencingAreaByEmployeeId?CompanyKey=" + LoginTest.COMPANY;
        MainLooperWait.until(() -> {
            try {
                return call(main, all, null).contains(name);
            } catch (Exception notYet) {
                return false;
            }
        }, 30_000);
        return call(main, all, null);
    }

    /** The Assign an Area screen opened from the drawer, its list shown and the area's row tapped. */
    private static D2D_AssignAnAreaActivity_Mithi areaTapped(MainActivity main, String name) throws Exception {
        D2D_AssignAnAreaActivity_Mithi areas = Robolectric.buildActivity(D2D_AssignAnAreaActivity_Mithi.class,
                LoginTest.fromDrawer(main, "Assign an Area", D2D_AssignAnAreaActivity_Mithi.class)).setup().get();
        areas.findViewById(R.id.txt_list).performClick();
        RecyclerView list = areas.findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> list.getAdapter() != null && texts(list, R.id.txt_areaname).contains(name), 30_000);
        click(list, texts(list, R.id.txt_areaname).indexOf(name), R.id.ll_main);
        return areas;
    }

    /**
     * An area is not saved while no technician is chosen, or only the list's "Select Technician"
     * line: the dialog stays open and says so; nor is a rectangle of one corner: its shape is asked for.
     */
    @Test
    public void areaIsNotSavedWithoutATechnicianOrAWholeShape() throws Exception {
        MainActivity main = atSpringfield();
        MainLooperWait.until(() -> new DpsFunctionFlow(main).getAllTableData("tbl_assigned_to").length() == 3, 30_000);
        Robolectric.buildActivity(D2D_Nearbymeactivity.class, LoginTest.fromDrawer(main, "Nearby", D2D_Nearbymeactivity.class)).setup();
        D2D_AssignAnAreaActivity_Mithi areas = Robolectric.buildActivity(D2D_AssignAnAreaActivity_Mithi.class,
                LoginTest.fromDrawer(main, "Assign an Area", D2D_AssignAnAreaActivity_Mithi.class)).setup().get();
        areas.onMapReady(MapStandIn.map());
        areas.findViewById(R.id.imgAddArea).performClick();
        areas.findViewById(R.id.ll_rectangle).performClick();
        MapStandIn.tap(new LatLng(39.8010, -89.6510)); // one corner only
        areas.findViewById(R.id.btn_assign).performClick();
        Dialog assign = ShadowDialog.getLatestDialog();
        ((EditText) assign.findViewById(R.id.edtAreaName)).setText("Pine Blocks");
        for (int chosen = -1; chosen <= 0; chosen++) { // nobody, then "Select Technician" ticked
            if (chosen == 0) {
                assign.findViewById(R.id.spinnerAssignTo).performClick();
                AlertDialog technicians = ShadowAlertDialog.getLatestAlertDialog();
                shadowOf(technicians).clickOnItem(0);
                technicians.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            assign.findViewById(R.id.btnSaveArea).performClick();
            assertTrue(assign.isShowing());
            assertEquals("Please Select Employee.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
        assign.findViewById(R.id.spinnerAssignTo).performClick();
        AlertDialog technicians = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(technicians).clickOnItem(2); // Sam Carter as well
        technicians.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assign.findViewById(R.id.btnSaveArea).performClick();
        assertEquals("Please complete the area shape.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * The filter's web lead statuses: Grabbed is listed as My Leads; the ticks kept while the list
     * is searched, and all of them saved with Done and shown on the filter.
     */
    @Test
    public void leadStatusesTickedBeforeASearchAreKept() throws Exception {
        MainActivity main = atSpringfield();
        D2D_Nearbymeactivity nearby = Robolectric.buildActivity(D2D_Nearbymeactivity.class,
                LoginTest.fromDrawer(main, "Nearby", D2D_Nearbymeactivity.class)).setup().get();
        nearby.findViewById(R.id.img_filter).performClick();
        D2D_FilterActivity filter = Robolectric.buildActivity(D2D_FilterActivity.class,
                shadowOf(nearby).getNextStartedActivityForResult().intent).setup().get();
        filter.findViewById(R.id.img_weblead_filter).performClick();
        Intent asked = shadowOf(filter).getNextStartedActivityForResult().intent;
        com.info.dreampestservices.DoorToDoorSales.activity.D2D_Filter_ShowList statuses = Robolectric.buildActivity(
                com.info.dreampestservices.DoorToDoorSales.activity.D2D_Filter_ShowList.class, asked).setup().get();
        LinearLayout rows = statuses.findViewById(R.id.leadRoot_Lout);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            CheckBox box = rows.getChildAt(i).findViewById(R.id.Checkbox);
            shown.add(box.getText().toString());
            if (!box.getTag().equals("Converted") && !box.getTag().equals("Dead")) {
                box.performClick(); // New and My Leads
            }
        }
        assertEquals(List.of("New", "My Leads", "Converted", "Dead"), shown);
        ((EditText) statuses.findViewById(R.id.leadedt_search)).setText("dea");
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).findViewById(R.id.Checkbox).performClick();
        statuses.findViewById(R.id.txt_done).performClick();
        shadowOf(filter).receiveResult(asked, shadowOf(statuses).getResultCode(), shadowOf(statuses).getResultIntent());
        assertEquals(List.of("New", "Grabbed", "Dead"),
                ((com.info.tagsedittext.TagsEditText) filter.findViewById(R.id.leads_edtxt)).getTags());
    }

    /**
     * Job 2: the doors near the phone, with the filter's accounts on (the near one, not the far
     * one); one is visited (its status chosen, the visit log saved) and comes back as a lead; its
     * quote (one of two services sold; an add-on to it on the sales flow's plus service screen,
     * sold with three of its entry points; its price typed, then edited on the sales flow's screen;
     * another billing address; the visit's phone) is sent with the total it shows (the schedule lists it Incomplete), a technician's opening (openings paged) and a time range are chosen, the
     * appointment is confirmed by email, and the schedule (opened from the drawer) lists it; the
     * customer's notes are edited there (and, while Incomplete, its address), the confirmation reaches an added address, the visit is moved to another technician's opening, the schedule's
     * filter stays off, and a card added on the row's card page is kept for the lead and shown on the row; the quote sent again is
     * booked on a route and time picked from the fields under the list (each opening its picker on the first tap, taking no typing).
     */
    @Test
    public void doorIsVisitedQuotedScheduledConfirmedAndEdited() throws Exception {
        MainActivity main = atSpringfield();
        D2D_Nearbymeactivity nearby = Robolectric.buildActivity(D2D_Nearbymeactivity.class,
                LoginTest.fromDrawer(main, "Nearby", D2D_Nearbymeactivity.class)).setup().get();
        RecyclerView doors = nearby.findViewById(R.id.recycler_nearby);
        ShownRows.tap(nearby.findViewById(R.id.txt_list)); // the list, in place of the map
        nearby.findViewById(R.id.img_filter).performClick();
        Intent asked = shadowOf(nearby).getNextStartedActivityForResult().intent;
        D2D_FilterActivity filter = Robolectric.buildActivity(D2D_FilterActivity.class, asked).setup().get();
        ((CompoundButton) filter.findViewById(R.id.switch_account)).setChecked(true);
        ((EditText) filter.findViewById(R.id.radius_edtxt)).setText("5"); // as far as the CRM's web leads in 62711
        filter.findViewById(R.id.txt_done).performClick();
        shadowOf(nearby).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        MainLooperWait.until(() -> names(doors).contains("Owen Hart") && names(doors).contains("Greta Holm"), 30_000);
        assertFalse(names(doors).contains("Ruth Vance")); // an account in Riverside, far away

        click(doors, names(doors).indexOf("Owen Hart"), R.id.ll_main);
        RecyclerView statuses = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_visit_status);
        click(statuses, texts(statuses, R.id.txt_visit_status_name).indexOf("Interested"), R.id.radio_visit_status);
        Intent visit = shadowOf(nearby).getNextStartedActivityForResult().intent;
        VisitLogActivity log = Robolectric.buildActivity(VisitLogActivity.class, visit).setup().get();
        ((EditText) log.findViewById(R.id.edt_phone)).setText("5550104567");
        ((EditText) log.findViewById(R.id.edtdescription)).setText("Asked for a quote next week");
        log.findViewById(R.id.txt_done).performClick();
        MainLooperWait.until(log::isFinishing, 30_000);
        shadowOf(nearby).receiveResult(visit, Activity.RESULT_OK, shadowOf(log).getResultIntent());
        String near = call(main, "LeadNowAppToSalesProcess/GetWebleadListByAerialDistanceV2", "{\"CompanyKey\":\"" + LoginTest.COMPANY
                + "\",\"Latitude\":\"39.8003\",\"Longitude\":\"-89.6497\",\"AerialDistance\":\"4\",\"VisitStatus\":\"Interested\"}");
        assertTrue(near, near.contains("\"Owen\"") && near.contains("Asked for a quote next week"));
        MainLooperWait.until(() -> names(doors).lastIndexOf("Owen Hart") != names(doors).indexOf("Owen Hart"), 30_000); // the account and its lead
        List<String> listed = names(doors);
        for (int row = 0; !listed.get(row).equals("Owen Hart") || !quoteOffered(doors, row); row++) {
            // the account's row and the lead's: the lead's offers the quote
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_get_quote).performClick();

        D2DGetQuoteActivity quote = Robolectric.buildActivity(D2DGetQuoteActivity.class, shadowOf(nearby).getNextStartedActivity()).setup().get();
        TextView total = quote.findViewById(R.id.txt_total);
        for (int service = 0; service < 2; service++) {
            quote.findViewById(R.id.btn_add_service).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(service);
        }
        assertEquals("245.00", total.getText().toString());
        RecyclerView services = quote.findViewById(R.id.recycler_services);
        click(services, 1, R.id.isSold_threeStd); // the termite inspection is left unsold
        assertEquals("150.00", total.getText().toString());
        // an add-on to the general pest control on the sales flow's plus service screen, priced by its pricing setup, sold, three entry points at 12 each
        click(services, 0, R.id.btn_addon_plusservice);
        Sales_StandardPlusService addOn = SalesWizardTest.next(quote, Sales_StandardPlusService.class);
        addOn.findViewById(R.id.edt_service).performClick();
        SalesNewFlowTest.back(addOn, SalesNewFlowTest.pick(SalesWizardTest.next(addOn, Sales_ShowPlusServiceActivity.class), "Entry Point Sealing"));
        addOn.findViewById(R.id.edt_frequency).performClick();
        SalesNewFlowTest.choose("Quarterly");
        addOn.findViewById(R.id.btn_save).performClick();
        shadowOf(quote).receiveResult(addOn.getIntent(), shadowOf(addOn).getResultCode(), shadowOf(addOn).getResultIntent());
        click(services, 2, R.id.isSold_threeStd);
        assertEquals("190.00", total.getText().toString());
        EditText entryPoints = row(services, 2).findViewById(R.id.txtParameterUnit_threeStd);
        entryPoints.requestFocus();
        entryPoints.setText("3");
        assertEquals("226.00", total.getText().toString());
        EditText price = row(services, 0).findViewById(R.id.txtInitialPrice_threeStd);
        price.requestFocus();
        price.setText("130");
        assertEquals("206.00", total.getText().toString());
        // the general pest control edited where the sales flow edits a service with add-ons: its package, and another price
        click(services, 0, R.id.edt_service);
        Sales_StandardPlusService edited = SalesWizardTest.next(quote, Sales_StandardPlusService.class);
        edited.findViewById(R.id.edt_package).performClick();
        SalesNewFlowTest.back(edited, SalesNewFlowTest.pick(SalesWizardTest.next(edited, Sales_ShowPackageActivity.class), "Quarterly plan"));
        edited.findViewById(R.id.edt_frequency).performClick();
        SalesNewFlowTest.choose("Quarterly");
        ((EditText) edited.findViewById(R.id.edt_initialprice)).setText("140");
        edited.findViewById(R.id.btn_save).performClick();
        shadowOf(quote).receiveResult(edited.getIntent(), shadowOf(edited).getResultCode(), shadowOf(edited).getResultIntent());
        click(services, 0, R.id.txtService_threeStd); // the rows as the list shows them again
        assertEquals("216.00", total.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        click(services, 0, R.id.txtService_threeStd);
        assertEquals("140.00", ((TextView) row(services, 0).findViewById(R.id.txtInitialPrice_threeStd)).getText().toString());

        quote.findViewById(R.id.btn_billing_address).performClick();
        D2D_Billingaddress billing = Robolectric.buildActivity(D2D_Billingaddress.class, shadowOf(quote).getNextStartedActivity()).setup().get();
        ((CheckBox) billing.findViewById(R.id.checkbox_sameas_stepone)).setChecked(false);
        ((EditText) billing.findViewById(R.id.edt_enterbillingaddress)).setText("7 Elm Road,Springfield,Illinois,62704");
        ((EditText) billing.findViewById(R.id.edt_firstname)).setText("Owen");
        ((EditText) billing.findViewById(R.id.edt_contactnumber)).setText("5550107777");
        billing.findViewById(R.id.btn_save).performClick();
        assertTrue(billing.isFinishing());

        // the customer fills and signs the electronic authorization form, sent with the quote
        ElectronicAuthorizationForm form = SalesFormBuilderTest.fillElectronicForm(quote, R.id.btn_electronic_form, "Owen Hart", "130");
        shadowOf(quote).receiveResult(form.getIntent(), Activity.RESULT_OK, shadowOf(form).getResultIntent());

        quote.findViewById(R.id.btn_continue).performClick();
        MainLooperWait.until(() -> shadowOf(quote).peekNextStartedActivity() != null, 30_000);
        // sold, not yet scheduled: the schedule lists it Incomplete, its link Schedule, without the card actions of a scheduled row
        View unscheduled = scheduleRow(main, "Owen Hart");
        assertEquals("Incomplete Schedule", ((TextView) unscheduled.findViewById(R.id.txt_schedule_date_time)).getText() + " "
                + ((TextView) unscheduled.findViewById(R.id.txt_reschedule)).getText());
        assertFalse(unscheduled.findViewById(R.id.txt_add_card).isShown());
        // its date line, and its address naming the state
        assertTrue(((TextView) unscheduled.findViewById(R.id.txt_date)).getText().toString().matches("\\d\\d/\\d\\d/\\d{4}")
                && ((TextView) unscheduled.findViewById(R.id.txt_address)).getText().toString().contains("Springfield, Illinois, 627"));
        // its Edit, with notes and an address in another state from the add-address dialog, is kept for the lead and shown on the row
        unscheduled.findViewById(R.id.txt_edit).performClick();
        D2D_Edit_ViewScheduleActivity fix = Robolectric.buildActivity(D2D_Edit_ViewScheduleActivity.class,
                shadowOf((Activity) unscheduled.getContext()).getNextStartedActivity()).setup().get();
        ((EditText) fix.findViewById(R.id.edt_customer_notes)).setText("Blue side door, ring twice");
        fix.findViewById(R.id.btnAddAddress).performClick();
        Dialog address = ShadowDialog.getLatestDialog();
        ((EditText) address.findViewById(R.id.AddressLine1_edtxt)).setText("12 Oak Street");
        ((EditText) address.findViewById(R.id.City_edtxt)).setText("Springfield");
        Spinner state = address.findViewById(R.id.State_spn);
        state.setSelection(((ArrayAdapter<String>) state.getAdapter()).getPosition("Missouri"));
        ((EditText) address.findViewById(R.id.ZipCode_edtxt)).setText("65806");
        address.findViewById(R.id.Add_btn).performClick();
        fix.findViewById(R.id.btn_update_info).performClick();
        MainLooperWait.until(fix::isFinishing, 30_000);
        assertEquals("12 Oak Street, Springfield, Missouri, 65806", ((TextView) scheduleRow(main, "Owen Hart").findViewById(R.id.txt_address)).getText().toString());
        D2D_ScheduleServicesActivity schedule = Robolectric.buildActivity(D2D_ScheduleServicesActivity.class,
                shadowOf(quote).getNextStartedActivity()).setup().get();
        RecyclerView openings = schedule.findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> openings.getAdapter() != null && openings.getAdapter().getItemCount() > 0, 30_000);
        // the openings are paged: five first, three more a press until all show, then "less" takes rows off again
        assertEquals(5, openings.getAdapter().getItemCount());
        View more = schedule.findViewById(R.id.btn_more_options), less = schedule.findViewById(R.id.btn_less_options);
        assertFalse(less.isShown()); // offered once every opening is listed
        int shown = 5;
        while (more.getVisibility() == View.VISIBLE) {
            more.performClick();
            assertTrue(openings.getAdapter().getItemCount() - shown <= 3);
            shown = openings.getAdapter().getItemCount();
        }
        assertTrue(shown > 8);
        row(openings, shown - 1); // scrolled down to the last opening, then Less under it
        ShownRows.tap(less);
        assertEquals(shown - 2, openings.getAdapter().getItemCount());
        click(openings, 0, R.id.radio_select);
        String booked = CommonFunction.getLocalToUTCDateTime(texts(openings, R.id.txt_available_date).get(0));
        schedule.findViewById(R.id.edt_select_time_range).performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.taskTypeList_Lout)).getChildAt(0).performClick();
        ShownRows.tap(schedule.findViewById(R.id.btn_continue));

        D2DConfirmAppointment confirm = Robolectric.buildActivity(D2DConfirmAppointment.class, shadowOf(schedule).getNextStartedActivity()).setup().get();
        assertNull(confirm.findViewById(R.id.switch_email)); // the service rows hold no other dialog's views
        confirm.findViewById(R.id.btn_sendemail).performClick();
        MainLooperWait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnSendEmail) != null, 30_000);
        Dialog mail = ShadowDialog.getLatestDialog(); // the customer's own address listed, ticked; another added, listed; the confirmation sent to both
        assertTrue(InspectionTest.shown(mail.getWindow().getDecorView()), InspectionTest.shown(mail.getWindow().getDecorView()).matches(
                "Back\nFrom\n.+@.+\nSend the e-mail to\nowen.hart@customer.example\n\n\nAdd\nAdd to Profile\nSend Email\nFollow Up\nCancel\n"));
        LinearLayout addresses = mail.findViewById(R.id.lstEmailList);
        assertTrue(addresses.getChildAt(0).isShown() && ((CheckBox) addresses.getChildAt(0).findViewById(R.id.chkemailAddress)).isChecked());
        assertEquals("owen.hart@customer.example", ((TextView) addresses.getChildAt(0).findViewById(R.id.listview_TeamWins)).getText().toString());
        assertFalse(mail.findViewById(R.id.edtemail_subject).isShown()); // the confirmation takes no subject
        ((EditText) mail.findViewById(R.id.edtemailAddress)).setText("owen.hart@example.com");
        mail.findViewById(R.id.btnAdd).performClick();
        assertEquals("owen.hart@example.com", ((TextView) addresses.getChildAt(addresses.getChildCount() - 1).findViewById(R.id.listview_TeamWins)).getText().toString());
        mail.findViewById(R.id.btnSendEmail).performClick();
        MainLooperWait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "Thankyou".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()), 30_000);
        String emails = LoginTest.atStandIn("d2dEmails").toString();
        assertTrue(emails, emails.contains("owen.hart@example.com") && emails.contains("owen.hart@customer.example"));

        D2D_View_Schedule_Activity scheduled = Robolectric.buildActivity(D2D_View_Schedule_Activity.class,
                LoginTest.fromDrawer(main, "View Schedule", D2D_View_Schedule_Activity.class)).setup().get();
        RecyclerView rows = scheduled.findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> rows.getAdapter() != null && texts(rows, R.id.txt_customer_name).contains("Owen Hart"), 30_000);
        click(rows, texts(rows, R.id.txt_customer_name).indexOf("Owen Hart"), R.id.txt_edit);
        D2D_Edit_ViewScheduleActivity edit = Robolectric.buildActivity(D2D_Edit_ViewScheduleActivity.class, shadowOf(scheduled).getNextStartedActivity()).setup().get();
        assertEquals("Blue side door, ring twice", ((EditText) edit.findViewById(R.id.edt_customer_notes)).getText().toString()); // the notes the Incomplete row was given
        ((EditText) edit.findViewById(R.id.edt_customer_notes)).setText("Gate code 4411");
        edit.findViewById(R.id.btn_update_info).performClick();
        MainLooperWait.until(edit::isFinishing, 30_000);

        String list = call(main, "LeadNowAppToSalesProcess/GetLeadViewScheduleStatusByEmployeeV1?employeeid="
                + SharedPreferencesUtility.getStringPreferences(main, "EmployeeId"), null);
        assertTrue(list.contains("Gate code 4411") && list.contains("7 Elm Road"));
        String lead = call(main, "MobileToSaleAuto/GetDoorToDoorLeadByLeadId?LeadNumber=" + D2DGetQuoteActivity.appointment_list.get(0).getLeadNumber(), null);
        assertTrue(lead, lead.contains("\"InitialPrice\":\"140\"") && lead.contains("\"IsInitialSetupCreated\":\"true\"")
                && lead.contains("\"PrimaryPhone\":\"5550104567\"")); // the visit's phone
        double sent = 0; // the quote's total as it arrived: its sold services' initial totals less their discounts
        for (JsonElement service : JsonParser.parseString(lead).getAsJsonObject().getAsJsonArray("SoldServiceStandardDetail")) {
            JsonObject sold = service.getAsJsonObject();
            if (sold.get("IsSold").getAsBoolean()) {
                sent += sold.get("TotalInitialPrice").getAsDouble() - sold.get("Discount").getAsDouble();
            }
            if (sold.get("ServiceSysName").getAsString().equals("EntryPointSealing")) {
                JsonObject points = sold.getAsJsonArray("AdditionalParameterPriceDcs").get(0).getAsJsonObject();
                assertEquals("3 36.0", points.get("Unit").getAsString() + " " + points.get("FinalInitialUnitPrice").getAsString());
            }
        }
        assertEquals(total.getText().toString(), String.format(Locale.US, "%.2f", sent));
        SalesFormBuilderTest.assertElectronicFormAtStandIn(new JSONObject(lead), "Owen Hart", 130);

        // the visit is moved to Rita Lopez's first opening (route Springfield South), from the row's Reschedule link; the next screen shows the booked visit
        TextView reschedule = row(rows, texts(rows, R.id.txt_customer_name).indexOf("Owen Hart")).findViewById(R.id.txt_reschedule);
        assertTrue(reschedule.isShown() && reschedule.getWidth() > 0 && "Reschedule".contentEquals(reschedule.getText()));
        reschedule.performClick();
        MainLooperWait.until(() -> shadowOf(scheduled).peekNextStartedActivity() != null, 30_000);
        D2D_ScheduleServicesActivity moving = Robolectric.buildActivity(D2D_ScheduleServicesActivity.class,
                shadowOf(scheduled).getNextStartedActivity()).setup().get();
        assertTrue(moving.findViewById(R.id.txt_scheduled_datetime).isShown());
        assertEquals("12 Oak Street, Springfield, Missouri, 65806", ((TextView) moving.findViewById(R.id.txt_address)).getText().toString()); // the lead's state as edited
        RecyclerView later = moving.findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> later.getAdapter() != null && later.getAdapter().getItemCount() > 1, 30_000);
        while (!texts(later, R.id.txt_employee_name).contains("Rita Lopez")) {
            moving.findViewById(R.id.btn_more_options).performClick();
        }
        int rita = texts(later, R.id.txt_employee_name).indexOf("Rita Lopez");
        click(later, rita, R.id.radio_select);
        String opening = texts(later, R.id.txt_available_date).get(rita), moved = CommonFunction.getLocalToUTCDateTime(opening);
        moving.findViewById(R.id.edt_select_time_range).performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.taskTypeList_Lout)).getChildAt(0).performClick();
        moving.findViewById(R.id.btn_continue).performClick();
        D2DConfirmAppointment reconfirm = Robolectric.buildActivity(D2DConfirmAppointment.class, shadowOf(moving).getNextStartedActivity()).setup().get();
        reconfirm.findViewById(R.id.btn_sendtext).performClick(); // the confirmation texted to the number typed in: the template's words, its tags filled
        MainLooperWait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnSendEmail) != null, 30_000);
        Dialog texting = ShadowDialog.getLatestDialog();
        ((EditText) texting.findViewById(R.id.edtcontactno)).setText("5550104567");
        texting.findViewById(R.id.btnAdd).performClick();
        TimeZone zone = TimeZone.getDefault();
        try { // sent from a phone set to Chicago: the date and the time both as the opening shows them
            TimeZone.setDefault(TimeZone.getTimeZone("America/Chicago"));
            texting.findViewById(R.id.btnSendEmail).performClick();
        } finally {
            TimeZone.setDefault(zone);
        }
        Intent sms = shadowOf(reconfirm).getNextStartedActivity();
        String text = sms.getStringExtra("sms_body");
        assertTrue(text, text.startsWith("Hi Owen, your visit is booked for " + CommonFunction.getLocalToDate(opening) + " at "
                + opening.substring(opening.indexOf(' ') + 1) + ":00 with ") && !text.contains("##"));
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(reconfirm).receiveResult(sms, Activity.RESULT_OK, null); // back from the SMS app: the thank-you, its Done to the schedule
        MainLooperWait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != before && "Thankyou".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()), 30_000);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(D2D_View_Schedule_Activity.class.getName(), shadowOf(reconfirm).getNextStartedActivity().getComponent().getClassName());
        lead = call(main, "MobileToSaleAuto/GetDoorToDoorLeadByLeadId?LeadNumber=" + D2DGetQuoteActivity.appointment_list.get(0).getLeadNumber(), null);
        assertTrue(lead, lead.contains("\"ContactNumber\":\"5550104567\"")); // the texted number kept on the lead
        list = call(main, "LeadNowAppToSalesProcess/GetLeadViewScheduleStatusByEmployeeV1?employeeid="
                + SharedPreferencesUtility.getStringPreferences(main, "EmployeeId"), null);
        assertTrue(list.contains("\"ServiceDate\":\"" + moved + "\"") // the same start when both routes' first openings fall on one day (after a weekend)
                && (moved.equals(booked) || !list.contains("\"ServiceDate\":\"" + booked + "\"")));
        assertEquals("E102", lastOrder("Owen Hart").getString("EmployeeNo")); // Springfield South's technician

        shadowOf(scheduled).clearNextStartedActivities();
        scheduled.findViewById(R.id.filterBtn).performClick(); // drawn dimmed, it opens nothing
        assertNull(shadowOf(scheduled).getNextStartedActivity());

        int owen = texts(rows, R.id.txt_customer_name).indexOf("Owen Hart");
        click(rows, owen, R.id.txt_add_card);
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(owen).itemView.findViewById(R.id.ll_add_card).getVisibility());
        MainLooperWait.until(() -> shadowOf(scheduled).peekNextStartedActivityForResult() != null, 30_000);
        Intent cards = shadowOf(scheduled).getNextStartedActivityForResult().intent;
        D2D_WebViewActivity card = Robolectric.buildActivity(D2D_WebViewActivity.class, cards).setup().get();
        WebView page = card.findViewById(R.id.webView);
        Uri keyed = Uri.parse(cards.getStringExtra("WebviewUrl") + "&NameOnCard=Owen+Hart&CardNumber=4111111111111111&ExpirationDate=2029-12");
        // the page's form sent, as the WebView hands it to the screen
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, (WebResourceRequest) Proxy.newProxyInstance(
                WebResourceRequest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class}, (self, method, args) -> keyed));
        MainLooperWait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Card Successfully Added".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()), 30_000);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(scheduled).receiveResult(cards, shadowOf(card).getResultCode(), null);
        MainLooperWait.until(() -> texts(rows, R.id.txt_card_no).contains("Visa 1111"), 30_000);
        String kept = LoginTest.atStandIn("d2dLeadCards").toString();
        assertTrue(kept, kept.contains("\"AccountNumber\":\"************1111\"") && kept.contains("\"NameOnCard\":\"Owen Hart\""));

        // back on the quote, sent again and its new visit confirmed by text: the customer's number offered
        quote.findViewById(R.id.btn_continue).performClick();
        MainLooperWait.until(() -> shadowOf(quote).peekNextStartedActivity() != null, 30_000);
        D2D_ScheduleServicesActivity again = Robolectric.buildActivity(D2D_ScheduleServicesActivity.class, shadowOf(quote).getNextStartedActivity()).setup().get();
        RecyclerView free = again.findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> free.getAdapter() != null && free.getAdapter().getItemCount() > 0, 30_000);
        ShownRows.tap(again.findViewById(R.id.btn_more_options));
        assertEquals(8, free.getAdapter().getItemCount());
        click(free, 7, R.id.radio_select); // the eighth opening (Sam Carter's); then another route and a time picked under the list
        LinearLayout routes = firstTap(again.findViewById(R.id.edt_select_technician)).findViewById(R.id.taskTypeList_Lout);
        assertEquals("Springfield South", ((TextView) routes.getChildAt(1).findViewById(R.id.txtTaskTypeName)).getText().toString());
        routes.getChildAt(1).performClick();
        firstTap(again.findViewById(R.id.edt_date_time)).findViewById(android.R.id.button1).performClick(); // today, then now
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((LinearLayout) firstTap(again.findViewById(R.id.edt_select_time_range)).findViewById(R.id.taskTypeList_Lout)).getChildAt(0).performClick();
        ShownRows.tap(again.findViewById(R.id.btn_continue));
        D2DConfirmAppointment texted = Robolectric.buildActivity(D2DConfirmAppointment.class, shadowOf(again).getNextStartedActivity()).setup().get();
        texted.findViewById(R.id.btn_sendtext).performClick();
        MainLooperWait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lstContactList) != null, 30_000);
        LinearLayout numbers = ShadowDialog.getLatestDialog().findViewById(R.id.lstContactList);
        assertEquals("5550104567", ((TextView) numbers.getChildAt(0).findViewById(R.id.listview_TeamWins)).getText().toString());
        JSONObject order = lastOrder("Owen Hart"); // a new one, on the picked route's technician at the picked time
        assertEquals("E102 " + CommonFunction.getLocalToUTCDateTime(((TextView) again.findViewById(R.id.edt_date_time)).getText().toString()),
                order.getString("EmployeeNo") + " " + order.getString("ScheduleStartDateTime"));
    }

    /**
     * A door's quote, one service, sent: the scheduler's openings, all listed with More, taken off with Less until
     * More shows again; More then lists the next openings, in order, none skipped.
     */
    @Test
    public void schedulerListsOpeningsInOrderAfterLess() throws Exception {
        MainActivity main = atSpringfield();
        D2D_Nearbymeactivity nearby = Robolectric.buildActivity(D2D_Nearbymeactivity.class,
                LoginTest.fromDrawer(main, "Nearby", D2D_Nearbymeactivity.class)).setup().get();
        RecyclerView doors = nearby.findViewById(R.id.recycler_nearby);
        ShownRows.tap(nearby.findViewById(R.id.txt_list));
        nearby.findViewById(R.id.img_filter).performClick();
        Intent asked = shadowOf(nearby).getNextStartedActivityForResult().intent;
        D2D_FilterActivity filter = Robolectric.buildActivity(D2D_FilterActivity.class, asked).setup().get();
        ((EditText) filter.findViewById(R.id.radius_edtxt)).setText("5");
        filter.findViewById(R.id.txt_done).performClick();
        shadowOf(nearby).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        MainLooperWait.until(() -> names(doors).contains("Greta Holm"), 30_000);
        click(doors, names(doors).indexOf("Greta Holm"), R.id.ll_main);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_get_quote).performClick();
        D2DGetQuoteActivity quote = Robolectric.buildActivity(D2DGetQuoteActivity.class, shadowOf(nearby).getNextStartedActivity()).setup().get();
        quote.findViewById(R.id.btn_add_service).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        quote.findViewById(R.id.btn_continue).performClick();
        MainLooperWait.until(() -> shadowOf(quote).peekNextStartedActivity() != null, 30_000);
        D2D_ScheduleServicesActivity schedule = Robolectric.buildActivity(D2D_ScheduleServicesActivity.class, shadowOf(quote).getNextStartedActivity()).setup().get();
        RecyclerView openings = schedule.findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> openings.getAdapter() != null && openings.getAdapter().getItemCount() > 0, 30_000);
        View more = schedule.findViewById(R.id.btn_more_options), less = schedule.findViewById(R.id.btn_less_options);
        while (more.getVisibility() == View.VISIBLE) {
            more.performClick();
        }
        List<String> all = texts(openings, R.id.txt_available_date);
        while (more.getVisibility() != View.VISIBLE) {
            less.performClick();
        }
        int kept = openings.getAdapter().getItemCount();
        ShownRows.tap(more);
        assertEquals(all.subList(0, kept + 3), texts(openings, R.id.txt_available_date));
    }

    /** A finger's first tap on a field the scheduler fills from a picker, then a key pressed: the key typed nothing; the picker the tap opened. */
    private static Dialog firstTap(TextView field) {
        Dialog before = ShadowDialog.getLatestDialog();
        String text = field.getText().toString();
        long t = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        field.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_X));
        assertEquals(text, field.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The doors near the phone loaded again, as each saved filter loads them: the second load's downloads
     * run on the request threads that the first started, and start none of their own.
     */
    @Test
    public void nearbyLoadedAgainStartsNoNewRequestThreads() throws Exception {
        MainActivity main = atSpringfield();
        D2D_Nearbymeactivity nearby = Robolectric.buildActivity(D2D_Nearbymeactivity.class,
                LoginTest.fromDrawer(main, "Nearby", D2D_Nearbymeactivity.class)).setup().get();
        RecyclerView doors = nearby.findViewById(R.id.recycler_nearby);
        ShownRows.tap(nearby.findViewById(R.id.txt_list));
        long[] threads = new long[2];
        for (int load = 0; load < 2; load++) {
            nearby.findViewById(R.id.img_filter).performClick();
            Intent asked = shadowOf(nearby).getNextStartedActivityForResult().intent;
            D2D_FilterActivity filter = Robolectric.buildActivity(D2D_FilterActivity.class, asked).setup().get();
            ((CompoundButton) filter.findViewById(R.id.switch_account)).setChecked(true);
            ((EditText) filter.findViewById(R.id.radius_edtxt)).setText("5");
            filter.findViewById(R.id.txt_done).performClick();
            shadowOf(nearby).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
            // the request queues' dispatcher threads alive once the load's downloads are queued
            threads[load] = Thread.getAllStackTraces().keySet().stream()
                    .filter(t -> t.isAlive() && t.getClass().getName().startsWith("com.android.volley.")).count();
            MainLooperWait.until(() -> names(doors).contains("Owen Hart") && names(doors).contains("Greta Holm"), 30_000);
        }
        assertEquals(threads[0], threads[1]);
    }

    /** The customer's newest work order at the stand-in. */
    private static JSONObject lastOrder(String customer) throws Exception {
        JSONObject last = null;
        org.json.JSONArray orders = LoginTest.atStandIn("workorders");
        for (int i = 0; i < orders.length(); i++) {
            JSONObject order = orders.getJSONObject(i).getJSONObject("WorkorderDetail");
            last = order.optString("CustomerName").equals(customer) ? order : last;
        }
        return last;
    }
}
