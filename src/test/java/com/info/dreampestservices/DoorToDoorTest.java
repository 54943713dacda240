package com.info.dreampestservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.Activity.LoginActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.DoorToDoorSales.activity.D2DConfirmAppointment;
import com.info.dreampestservices.DoorToDoorSales.activity.D2DGetQuoteActivity;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Area_history;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_AssignAnAreaActivity_Mithi;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Billingaddress;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Edit_ViewScheduleActivity;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Nearbymeactivity;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_ScheduleServicesActivity;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_View_Schedule_Activity;
import com.info.dreampestservices.DoorToDoorSales.activity.VisitLogActivity;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DAppointmentDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DLeadDetailSales;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.webapi.WebApiServer;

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
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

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

    /** The names the nearby list shows, each row bound as the list binds it. */
    private static List<String> names(RecyclerView list) {
        return texts(list, R.id.txt_name);
    }

    /** The text of one view in each row of a list, each row bound as the list binds it. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> names = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return names;
    }

    /**
     * Opens the nearby screen as the dashboard's Nearby leaves the filter, centred on Springfield
     * (as the filter screen saves a chosen address) and with accounts on.
     */
    private static D2D_Nearbymeactivity nearby(Activity main) {
        for (String[] p : new String[][]{{"KEY_D2D_Filter_BY_VISIT_STATUS", ""}, {"KEY_D2D_Filter_BY_OPPORTUNITY_STATUS", ""},
                {"KEY_D2D_Filter_BY_WEB_LEAD_STATUS", ""}, {"KEY_D2D_Filter_By_Miles", "4.0"}, {"Filter_D2D_Latitude", "39.8003"},
                {"Filter_D2D_Longitude", "-89.6497"}, {"KEY_D2D_Switch_Account", "true"}, {"KEY_D2D_Switch_lead", "true"},
                {"KEY_D2D_Switch_Opportunity", "true"}}) {
            SharedPreferencesUtility.putStringPreferences(main, p[0], p[1]);
        }
        return Robolectric.buildActivity(D2D_Nearbymeactivity.class).setup().get();
    }

    /** Lays the list out as the screen shows it and clicks the view id in one of its rows. */
    private static void click(RecyclerView list, int row, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
    }

    /**
     * Job 1: the accounts and leads within the filter's distance, then the filter narrowed to
     * another visit status.
     */
    @Test
    public void nearbyShowsWhatIsCloseAndFilters() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        // a door visited before, in ZIP 62702, whose visit went "Interested"
        call(main, "LeadNowAppToSalesProcess/AddLeadOpportunity_DoorToDoor_DetailResult", "{\"CompanyKey\":\"" + LoginTest.COMPANY + "\",\"FirstName\":\"Dora\","
                + "\"LastName\":\"Nearby\",\"Address1\":\"5 Oak Street\",\"CityName\":\"Springfield\",\"Zipcode\":\"62702\","
                + "\"VisitStatusId\":\"2\",\"VisitCount\":\"1\",\"SourceIds\":[],\"ObjectionIds\":[]}");
        D2D_Nearbymeactivity nearby = nearby(main);
        RecyclerView list = nearby.findViewById(R.id.recycler_nearby);
        MainLooperWait.until(() -> names(list).contains("Owen Hart") && names(list).contains("Dora Nearby"), 30_000);
        assertFalse(names(list).contains("Ruth Vance")); // an account in Riverside, far away

        nearby.findViewById(R.id.img_filter).performClick();
        Intent filter = shadowOf(nearby).getNextStartedActivity();
        SharedPreferencesUtility.putStringPreferences(nearby, "KEY_D2D_Filter_BY_VISIT_STATUS", "Not home");
        shadowOf(nearby).receiveResult(filter, Activity.RESULT_OK, new Intent());
        MainLooperWait.until(() -> names(list).contains("Owen Hart"), 30_000);
        long settled = System.currentTimeMillis() + 2_000;
        MainLooperWait.until(() -> System.currentTimeMillis() > settled, 10_000);
        assertFalse(names(list).contains("Dora Nearby"));
        assertTrue(names(list).contains("Owen Hart"));
    }

    /**
     * Job 2: an area assigned to an employee (as the screen posts it once drawn on the map) is
     * listed, renamed, its history shows both, and it is deleted.
     */
    @Test
    public void assignedAreaIsRenamedWithHistoryAndDeleted() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        String employeeId = SharedPreferencesUtility.getStringPreferences(main, "EmployeeId");
        call(main, "MobileAppToCore/AddUpdateEmployeeGeoFencingArea", "{\"EmployeeGeoFencingAreaId\":\"0\",\"CompanyKey\":\""
                + LoginTest.COMPANY + "\",\"Area\":\"Oak Blocks\",\"ModeType\":\"polygon\",\"MapCenterLatLng\":"
                + "\"{\\\"lat\\\":39.80,\\\"lng\\\":-89.65}\",\"PolygonLatLngArray\":\"[]\",\"CreatedBy\":\"" + employeeId + "\","
                + "\"EmployeeGeoFencingAreaAssignmentDcs\":[{\"EmployeeId\":\"" + employeeId + "\",\"IsActive\":true}]}");

        D2D_AssignAnAreaActivity_Mithi areas = Robolectric.buildActivity(D2D_AssignAnAreaActivity_Mithi.class).setup().get();
        RecyclerView list = areas.findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> list.getAdapter() != null && texts(list, R.id.txt_areaname).contains("Oak Blocks"), 30_000);
        click(list, texts(list, R.id.txt_areaname).indexOf("Oak Blocks"), R.id.ll_main);
        Dialog sheet = ShadowDialog.getLatestDialog();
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
    }

    /**
     * Job 3: a door on the map is visited: its visit status is chosen, the visit log is saved, and
     * the lead comes back from the server with that status.
     */
    @Test
    public void visitingADoorSavesItsVisitStatus() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        call(main, "LeadNowAppToSalesProcess/AddLeadOpportunity_DoorToDoor_DetailResult", "{\"CompanyKey\":\"" + LoginTest.COMPANY
                + "\",\"FirstName\":\"Vera\",\"LastName\":\"Visit\",\"Address1\":\"9 Pine Street\",\"CityName\":\"Springfield\","
                + "\"StateId\":\"14\",\"Zipcode\":\"62703\",\"VisitStatusId\":\"1\",\"VisitCount\":\"1\",\"SourceIds\":[],\"ObjectionIds\":[]}");
        D2D_Nearbymeactivity nearby = nearby(main);
        RecyclerView list = nearby.findViewById(R.id.recycler_nearby);
        MainLooperWait.until(() -> names(list).contains("Vera Visit"), 30_000);

        click(list, names(list).indexOf("Vera Visit"), R.id.ll_main);
        RecyclerView statuses = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_visit_status);
        click(statuses, texts(statuses, R.id.txt_visit_status_name).indexOf("Interested"), R.id.radio_visit_status);
        Intent visit = shadowOf(nearby).getNextStartedActivity();
        assertEquals(VisitLogActivity.class.getName(), visit.getComponent().getClassName());

        VisitLogActivity log = Robolectric.buildActivity(VisitLogActivity.class, visit).setup().get();
        ((EditText) log.findViewById(R.id.edt_phone)).setText("5550104567");
        ((EditText) log.findViewById(R.id.edtdescription)).setText("Asked for a quote next week");
        log.findViewById(R.id.txt_done).performClick();
        MainLooperWait.until(log::isFinishing, 30_000);

        String near = call(main, "LeadNowAppToSalesProcess/GetWebleadListByAerialDistanceV2", "{\"CompanyKey\":\"" + LoginTest.COMPANY
                + "\",\"Latitude\":\"39.8003\",\"Longitude\":\"-89.6497\",\"AerialDistance\":\"4\",\"VisitStatus\":\"Interested\"}");
        assertTrue(near.contains("\"Vera\"") && near.contains("Asked for a quote next week"));
    }

    /**
     * Job 4: a lead's quote (one of two services sold, at a changed price; another billing
     * address) is sent, a technician's opening and a time range are chosen, the appointment is
     * confirmed by email, and the schedule (opened from the drawer) lists it; the customer's notes
     * are edited there and the visit is moved to another opening.
     */
    @Test
    public void quoteIsScheduledConfirmedAndEdited() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
        call(main, "LeadNowAppToSalesProcess/AddLeadOpportunity_DoorToDoor_DetailResult", "{\"CompanyKey\":\"" + LoginTest.COMPANY
                + "\",\"FirstName\":\"Quinn\",\"LastName\":\"Quote\",\"PrimaryEmail\":\"quinn@example.com\",\"PrimaryPhone\":\"5550107777\","
                + "\"Address1\":\"12 Birch Street\",\"CityName\":\"Springfield\",\"StateId\":\"14\",\"Zipcode\":\"62703\","
                + "\"VisitStatusId\":\"2\",\"VisitCount\":\"1\",\"SourceIds\":[],\"ObjectionIds\":[]}");
        D2D_Nearbymeactivity nearby = nearby(main);
        RecyclerView doors = nearby.findViewById(R.id.recycler_nearby);
        MainLooperWait.until(() -> names(doors).contains("Quinn Quote"), 30_000);
        click(doors, names(doors).indexOf("Quinn Quote"), R.id.ll_main);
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
        EditText price = services.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtInitialPrice_threeStd);
        price.requestFocus();
        price.setText("130");
        assertEquals("130.00", total.getText().toString());

        quote.findViewById(R.id.btn_billing_address).performClick();
        D2D_Billingaddress billing = Robolectric.buildActivity(D2D_Billingaddress.class, shadowOf(quote).getNextStartedActivity()).setup().get();
        ((CheckBox) billing.findViewById(R.id.checkbox_sameas_stepone)).setChecked(false);
        ((EditText) billing.findViewById(R.id.edt_enterbillingaddress)).setText("7 Elm Road,Springfield,Illinois,62704");
        ((EditText) billing.findViewById(R.id.edt_firstname)).setText("Quinn");
        ((EditText) billing.findViewById(R.id.edt_contactnumber)).setText("5550107777");
        billing.findViewById(R.id.btn_save).performClick();
        assertTrue(billing.isFinishing());

        quote.findViewById(R.id.btn_continue).performClick();
        MainLooperWait.until(() -> shadowOf(quote).peekNextStartedActivity() != null, 30_000);
        D2D_ScheduleServicesActivity schedule = Robolectric.buildActivity(D2D_ScheduleServicesActivity.class,
                shadowOf(quote).getNextStartedActivity()).setup().get();
        RecyclerView openings = schedule.findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> openings.getAdapter() != null && openings.getAdapter().getItemCount() > 0, 30_000);
        click(openings, 0, R.id.radio_select);
        String booked = CommonFunction.getLocalToUTCDateTime(texts(openings, R.id.txt_available_date).get(0));
        schedule.findViewById(R.id.edt_select_time_range).performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.taskTypeList_Lout)).getChildAt(0).performClick();
        schedule.findViewById(R.id.btn_continue).performClick();

        D2DConfirmAppointment confirm = Robolectric.buildActivity(D2DConfirmAppointment.class, shadowOf(schedule).getNextStartedActivity()).setup().get();
        confirm.findViewById(R.id.btn_sendemail).performClick();
        MainLooperWait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnSendEmail) != null, 30_000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSendEmail).performClick();
        MainLooperWait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "Thankyou".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()), 30_000);

        D2D_View_Schedule_Activity scheduled = Robolectric.buildActivity(D2D_View_Schedule_Activity.class, LoginTest.fromDrawer(main, "View Schedule")).setup().get();
        RecyclerView rows = scheduled.findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> rows.getAdapter() != null && texts(rows, R.id.txt_customer_name).contains("Quinn Quote"), 30_000);
        click(rows, texts(rows, R.id.txt_customer_name).indexOf("Quinn Quote"), R.id.txt_edit);
        D2D_Edit_ViewScheduleActivity edit = Robolectric.buildActivity(D2D_Edit_ViewScheduleActivity.class, shadowOf(scheduled).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.edt_customer_notes)).setText("Gate code 4411");
        edit.findViewById(R.id.btn_update_info).performClick();
        MainLooperWait.until(edit::isFinishing, 30_000);

        String list = call(main, "LeadNowAppToSalesProcess/GetLeadViewScheduleStatusByEmployeeV1?employeeid="
                + SharedPreferencesUtility.getStringPreferences(main, "EmployeeId"), null);
        assertTrue(list.contains("Gate code 4411") && list.contains("7 Elm Road"));
        String lead = call(main, "MobileToSaleAuto/GetDoorToDoorLeadByLeadId?LeadNumber=" + D2DGetQuoteActivity.appointment_list.get(0).getLeadNumber(), null);
        assertTrue(lead, lead.contains("\"InitialPrice\":\"130\"") && lead.contains("\"IsInitialSetupCreated\":\"true\""));

        // the visit is moved to the second opening
        click(rows, texts(rows, R.id.txt_customer_name).indexOf("Quinn Quote"), R.id.txt_reschedule);
        MainLooperWait.until(() -> shadowOf(scheduled).peekNextStartedActivity() != null, 30_000);
        D2D_ScheduleServicesActivity moving = Robolectric.buildActivity(D2D_ScheduleServicesActivity.class,
                shadowOf(scheduled).getNextStartedActivity()).setup().get();
        RecyclerView later = moving.findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> later.getAdapter() != null && later.getAdapter().getItemCount() > 1, 30_000);
        click(later, 1, R.id.radio_select);
        String moved = CommonFunction.getLocalToUTCDateTime(texts(later, R.id.txt_available_date).get(1));
        moving.findViewById(R.id.edt_select_time_range).performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.taskTypeList_Lout)).getChildAt(0).performClick();
        moving.findViewById(R.id.btn_continue).performClick();
        D2DConfirmAppointment reconfirm = Robolectric.buildActivity(D2DConfirmAppointment.class, shadowOf(moving).getNextStartedActivity()).setup().get();
        reconfirm.findViewById(R.id.btn_sendemail).performClick();
        MainLooperWait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnSendEmail) != null, 30_000);
        list = call(main, "LeadNowAppToSalesProcess/GetLeadViewScheduleStatusByEmployeeV1?employeeid="
                + SharedPreferencesUtility.getStringPreferences(main, "EmployeeId"), null);
        assertTrue(list.contains("\"ServiceDate\":\"" + moved + "\"") && !list.contains("\"ServiceDate\":\"" + booked + "\""));
    }

    /**
     * The technicians' openings are paged: five first, three more a press until all show, then
     * "less" takes rows off again.
     */
    @Test
    public void scheduleOpeningsArePaged() throws Exception {
        LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD), MainActivity.class);
        D2DLeadDetailSales detail = new D2DLeadDetailSales();
        detail.setServicesAddress1("3 Cedar Lane");
        detail.setLatitude("39.78");
        detail.setLongitude("-89.64");
        D2DAppointmentDTO quote = new D2DAppointmentDTO();
        quote.setLeadDetail(detail);
        D2DGetQuoteActivity.appointment_list = new ArrayList<>(List.of(quote));
        D2D_ScheduleServicesActivity schedule = Robolectric.buildActivity(D2D_ScheduleServicesActivity.class,
                new Intent().putExtra("from", "GetQuote")).setup().get();
        RecyclerView openings = schedule.findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> openings.getAdapter() != null, 30_000);
        assertEquals(5, openings.getAdapter().getItemCount());
        View more = schedule.findViewById(R.id.btn_more_options), less = schedule.findViewById(R.id.btn_less_options);
        more.performClick();
        assertEquals(8, openings.getAdapter().getItemCount());
        int shown = 8;
        while (more.getVisibility() == View.VISIBLE) {
            more.performClick();
            assertTrue(openings.getAdapter().getItemCount() - shown <= 3);
            shown = openings.getAdapter().getItemCount();
        }
        assertEquals(View.VISIBLE, less.getVisibility());
        assertTrue(shown > 8);
        less.performClick();
        assertEquals(shown - 2, openings.getAdapter().getItemCount());
    }
}
