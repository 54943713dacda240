package com.info.dreampestservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.info.dreampestservices.Activity.CurrentSetupActivity;
import com.info.dreampestservices.Activity.DashBoardFilterActivity;
import com.info.dreampestservices.Activity.InitialSetupActviy;
import com.info.dreampestservices.Activity.LauncherActivity;
import com.info.dreampestservices.Activity.LeadersActivity;
import com.info.dreampestservices.Activity.LeadersFilterActivity;
import com.info.dreampestservices.Activity.LoginActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.Activity.PunchInOutActivity;
import com.info.dreampestservices.Activity.StatisticsActivity;
import com.info.dreampestservices.Activity.StatisticsSetting;
import com.info.dreampestservices.Activity.SwitchBranchActivity;
import com.info.dreampestservices.Activity.UserSettingActivity_New;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_HelpActivity;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_LiveTrackingActivity;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.tablet.Activity.Tab_ChangePasswordActivity;
import com.info.dreampestservices.tablet.Activity.Tab_ForgotPasswordActivity;
import com.info.dreampestservices.tablet.Activity.Tab_InitialSetupActviy;
import com.info.dreampestservices.tablet.Activity.Tab_LoginActivity;
import com.info.dreampestservices.tablet.Activity.Tab_MainActivity;
import com.info.dreampestservices.tablet.fragment.Tab_DashboardFragmentNew;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.webapi.WebApiServer;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import dmax.dialog.SpotsDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The dashboard, statistics, leaders, settings, branch, password and the initial setups. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        WebApiServer.start();
    }

    private static Activity loggedIn() throws Exception {
        return LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
    }

    private static Tab_MainActivity tabletLoggedIn() throws Exception {
        return (Tab_MainActivity) LoginTest.mainScreen(LoginTest.logIn(Tab_LoginActivity.class, LoginTest.COMPANY, LoginTest.USER,
                LoginTest.PASSWORD), Tab_MainActivity.class);
    }

    private static boolean idle() {
        return !(ShadowAlertDialog.getLatestAlertDialog() instanceof SpotsDialog) || !ShadowAlertDialog.getLatestAlertDialog().isShowing();
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp") // a phone on which the leaders' list has room below its figures
    public void dashboardDownloadsTheEmployeesAndItsLeadersTabRanksTheBranchInTheFiltersRange() throws Exception {
        Activity main = loggedIn();
        DpsFunctionFlow db = new DpsFunctionFlow(main);
        MainLooperWait.until(() -> db.getAllTableData("tbl_assigned_to").length() == 3, 30_000);

        main.findViewById(R.id.LeadersTab).performClick();
        Intent leaders = shadowOf(main).getNextStartedActivity();
        assertEquals(LeadersActivity.class.getName(), leaders.getComponent().getClassName());
        LeadersActivity screen = Robolectric.buildActivity(LeadersActivity.class, leaders).setup().get();
        MainLooperWait.until(() -> ((TextView) screen.findViewById(R.id.SalesTotal_txt)).getText().toString().equals("$600.00"), 30_000); // tech1's won lead of this month

        screen.findViewById(R.id.FilterBtn).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        LeadersFilterActivity filter = Robolectric.buildActivity(LeadersFilterActivity.class, asked).setup().get();
        ((CheckBox) filter.findViewById(R.id.TomorrowCheckbox)).setChecked(true);
        filter.findViewById(R.id.SaveBtn).performClick();
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        MainLooperWait.until(() -> ((TextView) screen.findViewById(R.id.SalesTotal_txt)).getText().toString().equals("$0.00"), 30_000);

        screen.findViewById(R.id.FilterBtn).performClick(); // the last 60 days: tech1's sale and a former employee's
        asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        LeadersFilterActivity dates = Robolectric.buildActivity(LeadersFilterActivity.class, asked).setup().get();
        ((CheckBox) dates.findViewById(R.id.TomorrowCheckbox)).setChecked(false);
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -60);
        pickDate(dates, R.id.edtFromDate, from);
        pickDate(dates, R.id.edtToDate, Calendar.getInstance());
        dates.findViewById(R.id.SaveBtn).performClick();
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(dates).getResultIntent());
        MainLooperWait.until(() -> ((TextView) screen.findViewById(R.id.SalesTotal_txt)).getText().toString().equals("$1200.00"), 30_000);
        RecyclerView rows = screen.findViewById(R.id.LeadersRecyclerView);
        double sum = 0; // each row as the list shows it, one under the other
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            sum += Double.parseDouble(((TextView) ShownRows.row(rows, i).findViewById(R.id.SalesTotal_txt)).getText().toString().substring(1));
        }
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(1200.0, sum, 0.001); // the header's total
    }

    /** How many web leads the web API holds for tech1 (id 101) made today (WL9401 at least; other classes add and release some). */
    private static long webLeadsToday() throws Exception {
        org.json.JSONArray held = LoginTest.atStandIn("crmWebLeads");
        return java.util.stream.IntStream.range(0, held.length()).mapToObj(held::optJSONObject).filter(l -> l.optString("AssignedToId").equals("101")
                && l.optString("CreatedDate").startsWith(java.time.LocalDate.now().toString())).count();
    }

    /** The texts of the dashboard's figures: title, count and value of each. */
    private static String figures(Activity main) {
        GridView grid = main.findViewById(R.id.gridViewWidgets);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; grid != null && grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            View widget = ShownRows.row(grid, i);
            for (int id : new int[]{R.id.text_widget_title, R.id.text_widget_count, R.id.text_widget_value}) {
                shown.append(((TextView) widget.findViewById(id)).getText()).append(id == R.id.text_widget_value ? "\n" : "|");
            }
        }
        return shown.toString();
    }

    @Test
    public void dashboardFilterRangeChangesTheDashboard() throws Exception {
        Activity login = LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD);
        MainLooperWait.until(() -> shadowOf(login).peekNextStartedActivity() != null, 30_000);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        MainActivity main = screen.get();
        MainLooperWait.until(() -> figures(main).contains("Sales|$600.00|"), 30_000); // this month: tech1's won lead
        assertTrue(figures(main).contains("Lead Created|" + webLeadsToday() + "|")); // and tech1's web leads, all of today

        MainActivity.FilterBtn.performClick();
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(DashBoardFilterActivity.class.getName(), asked.getComponent().getClassName());
        screen.pause().stop();
        DashBoardFilterActivity filter = Robolectric.buildActivity(DashBoardFilterActivity.class, asked).setup().get();
        ((CheckBox) filter.findViewById(R.id.LastWeekCheckbox)).setChecked(true);
        filter.findViewById(R.id.edtFromDate).performClick(); // a day range is chosen: no date besides
        assertEquals("Please select either days or date", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        filter.findViewById(R.id.ApplyBtn).performClick();
        assertTrue(filter.isFinishing());
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        screen.restart().resume();
        MainLooperWait.until(() -> figures(main).contains("Sales|$0.00|"), 30_000); // last week: none

        MainActivity.FilterBtn.performClick(); // everyone of the branch, for forty days
        asked = shadowOf(main).getNextStartedActivityForResult().intent;
        screen.pause().stop();
        filter = Robolectric.buildActivity(DashBoardFilterActivity.class, asked).setup().get();
        filter.findViewById(R.id.EveryoneCheckbox).performClick();
        Calendar fortyDaysAgo = Calendar.getInstance();
        fortyDaysAgo.add(Calendar.DAY_OF_MONTH, -40);
        pickDate(filter, R.id.edtFromDate, fortyDaysAgo);
        pickDate(filter, R.id.edtToDate, Calendar.getInstance());
        filter.findViewById(R.id.ApplyBtn).performClick();
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        screen.restart().resume();
        MainLooperWait.until(() -> figures(main).contains("Sales|$1200.00|"), 30_000); // tech1's and former3's won leads
    }

    /** sales2 opens the phone's appointments twice, making no sale: the leads the app posts back as held keep their dates, the dashboards their sales. */
    @Test
    @Config(qualifiers = "w360dp-h740dp") // a phone on which the appointments' list has room below its bars
    public void reopenedAppointmentsLeaveTheSalesAsTheyWere() throws Exception {
        String sales = salesOfSales2(), modified = SalesWizardTest.lead("LD-8090").getJSONObject("LeadDetail").getString("ModifiedDate");
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, "sales2", "Sales@456"), MainActivity.class);
        for (int i = 0; i < 2; i++) { // the second download posts back each lead it keeps
            ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(2, 0); // Appointment
            ServiceVisitTest.rowIn((androidx.fragment.app.FragmentActivity) ServiceVisitTest.next(main), "LD-8090");
        }
        MainLooperWait.until(() -> ShadowLog.getLogsForTag("FINAL ").stream().anyMatch(l -> l.msg.contains("\"LeadId\":8090")), 30_000); // the post answered
        assertEquals(sales, salesOfSales2());
        assertEquals(modified, SalesWizardTest.lead("LD-8090").getJSONObject("LeadDetail").getString("ModifiedDate")); // won 400 days ago
    }

    /** sales2's phone dashboard's sold amount and tablet dashboard's signed agreements, each from a new login. */
    private static String salesOfSales2() throws Exception {
        Activity phone = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, "sales2", "Sales@456"), MainActivity.class);
        MainLooperWait.until(() -> figures(phone).contains("Sales|"), 30_000);
        RuntimeEnvironment.setQualifiers("xlarge-land");
        ShadowLog.clear();
        Activity tablet = LoginTest.mainScreen(LoginTest.logIn(Tab_LoginActivity.class, LoginTest.COMPANY, "sales2", "Sales@456"), Tab_MainActivity.class);
        MainLooperWait.until(() -> ShadowLog.getLogsForTag("Url").stream().anyMatch(l -> l.msg.contains("GetSignedAgreementCount")), 30_000);
        RuntimeEnvironment.setQualifiers("w360dp-h740dp");
        return figures(phone).replaceAll("(?s).*\n(Sales\\|[^\n]*).*", "$1") + " Signed Agreements " + ((TextView) tablet.findViewById(R.id.txt_count_signedagreement)).getText();
    }

    /** Picks that date in the filter's date picker, opened from the field. */
    private static void pickDate(Activity filter, int field, Calendar day) {
        filter.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletDashboardFilterDatesChangeTheDashboard() throws Exception {
        Activity login = LoginTest.logIn(Tab_LoginActivity.class, LoginTest.COMPANY, "sales2", "Sales@456"); // of Riverside
        MainLooperWait.until(() -> shadowOf(login).peekNextStartedActivity() != null, 30_000);
        ActivityController<Tab_MainActivity> screen = Robolectric.buildActivity(Tab_MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        Tab_MainActivity main = screen.get();
        TextView production = main.findViewById(R.id.text_total_prod_of_month);
        MainLooperWait.until(() -> !production.getText().toString().equals("$0.00"), 30_000); // this month's work orders
        String thisMonth = production.getText().toString();

        // a lead added from the dashboard's Add Lead for an account, with Riverside's service: its Leads row names it, its account and customer, and opens its status's tab
        DpsFunctionFlow db = LeadNowTest.leadMasters(main);
        ((EditText) main.findViewById(R.id.editTxtAccountNumber)).setText("AC-9102");
        main.findViewById(R.id.btnAddLead).performClick();
        Activity form = LeadNowTest.saveLead(shadowOf(main).getNextStartedActivity(), R.id.Residential_radio_btn, null);
        assertEquals("Termite Inspection", ((TextView) form.findViewById(R.id.btnService)).getText().toString());
        LeadNowTest.upload(main);
        assertTrue(LoginTest.atStandIn("leadNowLeads").toString().contains("\"ServiceSysName\":\"TermiteInspection\""));
        screen.pause().resume();
        LinearLayout leads = main.findViewById(R.id.lead_list_layout);
        MainLooperWait.until(() -> leadRow(leads) != null, 30_000);
        leadRow(leads).performClick();
        Intent tabs = shadowOf(main).getNextStartedActivity();
        assertEquals("Open", tabs.getStringExtra(com.info.dreampestservices.utills.ParameterUtill.SelectedTabStatus));
        com.google.android.material.tabs.TabLayout strip = Robolectric.buildActivity(
                com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess.Tab_LeadNowTabLayoutActivity.class, tabs).setup().get().findViewById(R.id.tabs);
        assertEquals("Open", strip.getTabAt(strip.getSelectedTabPosition()).getText().toString());
        MainLooperWait.until(() -> db.getLeadDetailStatus("Status", "Open").toString().contains("\"Name\":\"Ruth Vance\""), 30_000);
        assertTrue(db.getLeadDetailStatus("Status", "Open").toString().contains("\"PrimaryServiceId\":\"2\""));

        main.findViewById(R.id.FilterBtn).performClick();
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        screen.pause().stop();
        DashBoardFilterActivity filter = Robolectric.buildActivity(DashBoardFilterActivity.class, asked).setup().get();
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        pickDate(filter, R.id.edtFromDate, lastYear);
        pickDate(filter, R.id.edtToDate, lastYear);
        filter.findViewById(R.id.ApplyBtn).performClick();
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        screen.restart().resume();
        MainLooperWait.until(() -> production.getText().toString().equals("$0.00"), 30_000); // none a year ago
        assertTrue(thisMonth, !thisMonth.equals("$0.00"));
    }

    /** The tablet dashboard's Leads row that names Ruth Vance's lead, her account and her as its customer, or null. */
    private static View leadRow(LinearLayout leads) {
        for (int i = 0; i < leads.getChildCount(); i++) {
            if (((TextView) leads.getChildAt(i).findViewById(R.id.txtLeadName)).getText().toString().equals("Ruth Vance | Acc# AC-9102 | Ruth Vance")) {
                return leads.getChildAt(i);
            }
        }
        return null;
    }

    /** The drawer's slide run to its end, as the next frames draw it. */
    private static void slide(Activity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = main.getWindow().getDecorView();
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void phoneDrawerOpensEachOfItsEntries() throws Exception {
        Activity main = loggedIn();
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            titles.append(menu.getItem(i).getTitle()).append('|');
        }
        assertEquals("Dashboard|Appointment|Manage Opportunity/Lead|Signed Agreement|Task|Activity|Contacts List|Settings|"
                + "Opportunity/Lead History|Sync Masters|Day Clock In/Out|Statistics|Nearby|Change Password|View Schedule|Assign an Area|"
                + "Live Tracking|Help|Switch Branch|Logout|", titles.toString());
        DpsFunctionFlow db = new DpsFunctionFlow(main);

        Tab_DashboardFragmentNew.leftCenterMenu = null; // as on a fresh start: only the tablet's dashboard sets it
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        java.util.ArrayList<View> hamburger = new java.util.ArrayList<>();
        main.findViewById(R.id.toolbar).findViewsWithText(hamburger, main.getString(R.string.navigation_drawer_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ShownRows.tap(hamburger.get(0));
        slide(main);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        Intent started = LoginTest.fromDrawer(main, "Live Tracking", D2D_LiveTrackingActivity.class); // it closes the drawer as it starts
        slide(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        D2D_LiveTrackingActivity tracking = Robolectric.buildActivity(D2D_LiveTrackingActivity.class, started).setup().get();
        ListView positions = tracking.findViewById(R.id.list);
        MainLooperWait.until(() -> positions.getAdapter().getCount() > 0, 30_000);
        assertTrue(positions.getAdapter().getItem(0).toString().startsWith("Rita Lopez (E102)\n39.7817, -89.6501")); // her last position at the stand-in
        tracking.onMapReady(MapStandIn.map());

        MainLooperWait.until(() -> db.getAllTableData("table_lead_employee_help_document").length() == 2, 30_000);
        D2D_HelpActivity help = Robolectric.buildActivity(D2D_HelpActivity.class,
                LoginTest.fromDrawer(main, "Help", D2D_HelpActivity.class)).setup().get();
        ListView documents = help.findViewById(R.id.list);
        ShownRows.tapItem(documents, 1);
        Intent opened = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(SharedPreferencesUtility.getStringPreferences(main, "Session") + "Documents/Help/assign-area.mp4", opened.getDataString());
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(opened.getDataString()).openConnection()).getResponseCode()); // served

        LoginTest.fromDrawer(main, main.getString(R.string.clock_in_out), PunchInOutActivity.class);

        SwitchBranchActivity branch = Robolectric.buildActivity(SwitchBranchActivity.class,
                LoginTest.fromDrawer(main, "Switch Branch", SwitchBranchActivity.class)).setup().get();
        Spinner branches = branch.findViewById(R.id.Branch_spn);
        assertEquals("Springfield Branch", branches.getSelectedItem());
        branches.setSelection(1); // Riverside Branch, listed by name
        branch.findViewById(R.id.SaveBtn).performClick();
        MainLooperWait.until(branch::isFinishing, 30_000);
        assertEquals("Riverside", SharedPreferencesUtility.getStringPreferences(main, "EmployeeBranchSysName"));
        assertEquals("8 River Road", PreferenceConnector.readString(main, "BRANCH_ADDRESSLINE_1", ""));

        assertNull(LoginTest.fromDrawer(main, "Logout"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletDrawerOpensSwitchBranchLiveTrackingHelpAndStatistics() throws Exception {
        Tab_MainActivity main = tabletLoggedIn();
        LoginTest.fromDrawer(main, "Switch Branch", SwitchBranchActivity.class);
        LoginTest.fromDrawer(main, "Live Tracking", D2D_LiveTrackingActivity.class);
        LoginTest.fromDrawer(main, "Help", D2D_HelpActivity.class);

        StatisticsActivity statistics = Robolectric.buildActivity(StatisticsActivity.class,
                LoginTest.fromDrawer(main, main.getString(R.string.statistics), StatisticsActivity.class))
                .setup().get();
        LinearLayout today = statistics.findViewById(R.id.linear); // no range chosen yet: today's, with tech1's web leads
        MainLooperWait.until(() -> today.getChildCount() == 2, 30_000);
        assertEquals("Web Leads : " + webLeadsToday(), ((TextView) today.getChildAt(0).findViewById(R.id.text1)).getText() + ""
                + ((TextView) today.getChildAt(0).findViewById(R.id.text1_value)).getText());
        shadowOf(statistics).clickMenuItem(R.id.action_filter);
        StatisticsSetting setting = Robolectric.buildActivity(StatisticsSetting.class, shadowOf(statistics).getNextStartedActivity())
                .setup().get();
        ListView ranges = setting.findViewById(R.id.listview);
        ShownRows.tap(ShownRows.row(ranges, 6).findViewById(R.id.checkbox));
        assertEquals("01/01/" + Calendar.getInstance().get(Calendar.YEAR),
                SharedPreferencesUtility.getStringPreferences(setting, "StartDate_Statistics"));

        StatisticsActivity again = Robolectric.buildActivity(StatisticsActivity.class, shadowOf(setting).getNextStartedActivity())
                .setup().get();
        LinearLayout rows = again.findViewById(R.id.linear);
        MainLooperWait.until(() -> rows.getChildCount() == 2, 30_000);
        View second = rows.getChildAt(1);
        assertEquals("Sold", ((TextView) second.findViewById(R.id.text1)).getText().toString());
        assertEquals(" : 1", ((TextView) second.findViewById(R.id.text1_value)).getText().toString());
        assertFalse(second.findViewById(R.id.text3_value).isShown()); // Sold and Lost: the third place is hidden with its container

        assertNull(LoginTest.fromDrawer(main, "Logout"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Tab_LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStatisticsRangeUncheckedInItsSettingStaysUnchecked() throws Exception {
        Activity main = loggedIn();
        Intent toStatistics = LoginTest.fromDrawer(main, main.getString(R.string.statistics), StatisticsActivity.class);
        for (int time = 0; time < 2; time++) { // checks This Week, which opens the statistics again; then unchecks it there
            StatisticsActivity statistics = Robolectric.buildActivity(StatisticsActivity.class, toStatistics).setup().get();
            shadowOf(statistics).clickMenuItem(R.id.action_filter);
            StatisticsSetting setting = Robolectric.buildActivity(StatisticsSetting.class, shadowOf(statistics).getNextStartedActivity()).setup().get();
            ListView ranges = setting.findViewById(R.id.listview);
            ShownRows.tap(ShownRows.row(ranges, 2).findViewById(R.id.checkbox));
            assertEquals(time == 0, ((CheckBox) ShownRows.row(ranges, 2).findViewById(R.id.checkbox)).isChecked());
            toStatistics = shadowOf(setting).getNextStartedActivity();
        }
    }

    /**
     * Makes the sold quarterly plan's initial setup (sales2's lead) from its row in the drawer's appointments, on the
     * suggested route, whose appointments of today it views first; the setup comes back from the server and is kept in
     * DpsDB. Answers the appointments it goes back to.
     */
    private static Activity initialSetupIsSavedFromItsRow(Class<? extends Activity> screen, int inDays) throws Exception {
        View row = ServiceVisitTest.appointmentRow("sales2", "Sales@456", "LD-8090");
        row.findViewById(R.id.txtCreateinitialSetup).performClick();
        Activity setup = ServiceVisitTest.next((Activity) row.getContext());
        assertEquals(screen, setup.getClass());
        DpsFunctionFlow db = new DpsFunctionFlow(setup);
        TextView routes = setup.findViewById(R.id.Routes_tview);
        MainLooperWait.until(() -> routes.getText().length() > 0, 30_000);
        String today = CommonFunction.getCurrentDate_MMDDYYYY(); // the route's appointments today: WO-5002 at 13:00
        ((TextView) setup.findViewById(R.id.txtinitialSetup_initialServiceDate)).setText(today);
        setup.findViewById(R.id.ViewAppointment).performClick();
        MainLooperWait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.listViewAppointment) != null, 30_000);
        Dialog appointments = ShadowDialog.getLatestDialog();
        ListView booked = appointments.findViewById(R.id.listViewAppointment);
        String shown = "";
        for (int i = 0; i < booked.getAdapter().getCount(); i++) {
            View order = ShownRows.row(booked, i);
            if (((TextView) order.findViewById(R.id.Workorder_Number)).getText().toString().endsWith("WO-5002")) {
                shown = ((TextView) order.findViewById(R.id.Time)).getText().toString();
            }
        }
        assertTrue(shown, shown.endsWith(" " + today + " 13:00:00"));
        appointments.dismiss();
        setup.findViewById(R.id.spinnerInitialServices).performClick();
        Dialog services = ShadowDialog.getLatestDialog();
        ListView list = services.findViewById(R.id.list);
        ShownRows.tapItem(list, 0);
        services.findViewById(R.id.btnOk).performClick();
        assertEquals("150.0", ((TextView) setup.findViewById(R.id.txtinitialSetup_initialServicePrice)).getText().toString());
        String day = new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() + inDays * 86_400_000L));
        ((TextView) setup.findViewById(R.id.txtinitialSetup_initialServiceDate)).setText(day);
        ((TextView) setup.findViewById(R.id.txtinitialSetup_initialServiceDuration)).setText("01:00");
        setup.findViewById(R.id.txtinitialSetup_initialServiceTime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(14, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        setup.findViewById(R.id.btnsaveandcontinueInitialSetup).performClick();
        MainLooperWait.until(setup::isFinishing, 30_000);
        assertEquals("true", db.getSalesDTODetail("8090").getIsInitialSetupCreated());
        return ServiceVisitTest.next(setup);
    }

    /** The account's current setups, opened from the lead's sales screen, show the setup back from the server. */
    @Test
    @Config(qualifiers = "w360dp-h740dp") // a phone on which the appointments' list has room below its bars
    public void initialSetupIsSavedAndShownInTheCurrentSetups() throws Exception {
        Activity appointments = initialSetupIsSavedFromItsRow(InitialSetupActviy.class, 20);
        String day = new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US).format(new java.util.Date(System.currentTimeMillis() + 20 * 86_400_000L));
        DpsFunctionFlow db = new DpsFunctionFlow(appointments);
        ServiceVisitTest.rowIn((androidx.fragment.app.FragmentActivity) appointments, "LD-8090").findViewById(R.id.clickViewLayout).performClick();
        Activity sales = ServiceVisitTest.next(appointments);
        shadowOf(sales).clickMenuItem(R.id.action_clock);
        ShadowDialog.getLatestDialog().findViewById(R.id.setuphistoryByLout).performClick();
        Activity current = ServiceVisitTest.next(sales);
        assertEquals(CurrentSetupActivity.class, current.getClass());
        RecyclerView rows = current.findViewById(R.id.recyclerView);
        MainLooperWait.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0, 30_000);
        String kept = db.getAllCurrentSetup(LoginTest.COMPANY, "AC-8190").toString();
        assertTrue(kept, kept.contains("\"NextServiceDate\":\"" + day.replace("/", "\\/") + "\"") && kept.contains("\"PrimaryRoute\""));
        assertEquals(db.getAllCurrentSetup(LoginTest.COMPANY, "AC-8190").length(), rows.getAdapter().getItemCount());
    }

    /**
     * Offline, the current setups of a lead (no work order stands behind it) open from its sales screen with the
     * setups fetched there online: a setup that the office made for the lead's account. Cancel closes them.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void currentSetupsOfALeadOpenOfflineWithTheOnesLastFetched() throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty("dps.urlLogin") + "api/MobileAppToCore/SaveSetup").openConnection();
        post.setDoOutput(true);
        post.setRequestMethod("POST");
        post.getOutputStream().write(("{\"companykey\":\"" + LoginTest.COMPANY + "\",\"AccountNumber\":\"AC-8190\",\"LeadNo\":\"LD-8090\","
                + "\"InitialServiceSysNames\":\"GeneralPestControl\",\"RouteSysName\":\"R-101\",\"InitialServicePrice\":\"150.00\"}").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
        View row = ServiceVisitTest.appointmentRow("sales2", "Sales@456", "LD-8090");
        row.findViewById(R.id.clickViewLayout).performClick();
        Activity sales = ServiceVisitTest.next((Activity) row.getContext());
        shadowOf(sales).clickMenuItem(R.id.action_clock);
        ShadowDialog.getLatestDialog().findViewById(R.id.setuphistoryByLout).performClick();
        Activity online = ServiceVisitTest.next(sales);
        RecyclerView fetched = online.findViewById(R.id.recyclerView);
        MainLooperWait.until(() -> fetched.getAdapter() != null && fetched.getAdapter().getItemCount() > 0, 30_000);
        online.findViewById(R.id.Cancel_btn).performClick();
        assertTrue(online.isFinishing());

        ConnectivityManager network = (ConnectivityManager) sales.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        try {
            shadowOf(sales).clickMenuItem(R.id.action_clock);
            ShadowDialog.getLatestDialog().findViewById(R.id.setuphistoryByLout).performClick();
            Activity offline = ServiceVisitTest.next(sales);
            assertEquals(CurrentSetupActivity.class, offline.getClass());
            RecyclerView kept = offline.findViewById(R.id.recyclerView);
            assertEquals(fetched.getAdapter().getItemCount(), kept.getAdapter().getItemCount());
            View setup = ShownRows.row(kept, 0);
            assertEquals("R-101 $150.00", ((TextView) setup.findViewById(R.id.textRouteName)).getText() + " "
                    + ((TextView) setup.findViewById(R.id.textAmount)).getText());
        } finally {
            shadowOf(network).setActiveNetworkInfo(connected);
        }
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletInitialSetupIsSavedFromItsRow() throws Exception {
        initialSetupIsSavedFromItsRow(Tab_InitialSetupActviy.class, 21);
    }

    /** The tablet's e-mail button on a completed lead's row opens the lead's e-mail dialog. */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletEmailButtonOfACompletedLeadOpensItsDialog() throws Exception {
        View email = ServiceVisitTest.appointmentRow("sales2", "Sales@456", "LD-8012").findViewById(R.id.resend_emailBtn);
        assertEquals(View.VISIBLE, email.getVisibility());
        email.performClick();
        assertEquals("Re-Send Email", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btnSendEmail)).getText().toString());
    }

    /**
     * Picks the company's second custom message, and to list only the Complete appointments, on the drawer's settings: the
     * appointments then list only tech1's won lead, and its row's text message carries the chosen message.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp") // a phone on which the appointments' list has room below its bars
    public void settingsKeepTheChosenCustomMessageAndStatusesToList() throws Exception {
        Activity main = loggedIn();
        Activity settings = Robolectric.buildActivity(UserSettingActivity_New.class,
                LoginTest.fromDrawer(main, main.getString(R.string.setting), UserSettingActivity_New.class)).setup().get();
        MainLooperWait.until(DashboardTest::idle, 30_000);
        settings.findViewById(R.id.txtCustomMessage).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("We are running late and will arrive soon.", PreferenceConnector.readString(main, "CUSTOM_MESSAGE", ""));
        settings.findViewById(R.id.AllApointments_ChxBox).performClick(); // not all: by status
        String captions = InspectionTest.shown(settings.getWindow().getDecorView()); // each picker and field under its caption
        assertTrue(captions, captions.contains("Appointment Statuses To List:\n") && captions.contains("Scheduled Date Order:\nAscending\nDescending\n"));
        settings.findViewById(R.id.spinnerAppointmentListByStatus).performClick();
        AlertDialog statuses = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Complete", statuses.getListView().getAdapter().getItem(0).toString());
        shadowOf(statuses).clickOnItem(0);
        statuses.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Complete", PreferenceConnector.readString(main, "APPOINTMENTLIST_DISPLAY_BY_STAUS", ""));

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(2, 0); // Appointment
        Activity appointments = ServiceVisitTest.next(main);
        View row = ServiceVisitTest.rowIn((androidx.fragment.app.FragmentActivity) appointments, "LD-8003");
        ListView rows = (ListView) row.getParent();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            AppointmentInfoDto shown = (AppointmentInfoDto) rows.getAdapter().getItem(i);
            if (!shown.isEmployeeBlockTime()) { // the day's block time is listed whatever the status
                assertEquals("Complete", shown.getServices() == null ? shown.getStatusSysName() : shown.getWorkorderStatus());
            } else { // with its title, times and description alone
                String today = com.info.dreampestservices.utills.CommonFunction.getCurrentDate_MMDDYYYY();
                assertEquals("Team meeting\n" + today + " 12:00 PM\n" + today + " 12:45 PM\nWeekly team meeting at the office.\n",
                        InspectionTest.shown(ShownRows.row(rows, i)));
            }
        }
        assertEquals("Open", new DpsFunctionFlow(main).getSalesDTODetail("8001").getStatusSysName()); // held, not listed
        row.findViewById(R.id.smsBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // "Yes"
        shadowOf(Looper.getMainLooper()).idle();
        Intent text = shadowOf(appointments).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, text.getAction());
        assertEquals("We are running late and will arrive soon.", text.getStringExtra("sms_body"));
    }

    private static void changePassword(Intent open, String oldPassword, String newPassword) throws Exception {
        Tab_ChangePasswordActivity screen = Robolectric.buildActivity(Tab_ChangePasswordActivity.class, open).setup().get();
        ((EditText) screen.findViewById(R.id.oldpasswordEditText)).setText(oldPassword);
        ((EditText) screen.findViewById(R.id.newpasswordEditText)).setText(newPassword);
        ((EditText) screen.findViewById(R.id.confirmPasswordEditText)).setText(newPassword);
        screen.findViewById(R.id.btnChangePassword).performClick();
        MainLooperWait.until(() -> newPassword.equals(SharedPreferencesUtility.getStringPreferences(screen, "password")), 30_000);
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void changedPasswordIsTheOneTheServerAccepts() throws Exception {
        Tab_MainActivity main = tabletLoggedIn();
        changePassword(LoginTest.fromDrawer(main, main.getString(R.string.Changepassword), Tab_ChangePasswordActivity.class), LoginTest.PASSWORD, "Fresh@321");
        assertEquals("Fresh@321", LoginTest.atStandIn("employees").getJSONObject(0).getString("Password")); // tech1's, first of the employees
        Activity refused = LoginTest.logIn(Tab_LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD);
        MainLooperWait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Invalid User Name or Password.".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 30_000);
        assertNull(shadowOf(refused).getNextStartedActivity());
        Activity again = LoginTest.mainScreen(LoginTest.logIn(Tab_LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, "Fresh@321"),
                Tab_MainActivity.class);
        changePassword(LoginTest.fromDrawer(again, again.getString(R.string.Changepassword), Tab_ChangePasswordActivity.class), "Fresh@321", LoginTest.PASSWORD);
    }

    @Test
    public void forgottenPasswordSendsTheResetLinkToTheUsersEmail() throws Exception {
        Intent next = shadowOf(Robolectric.buildActivity(LauncherActivity.class).setup().get()).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        login.findViewById(R.id.txtForgotPassword).performClick();
        Tab_ForgotPasswordActivity forgot = Robolectric.buildActivity(Tab_ForgotPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) forgot.findViewById(R.id.companykeyText)).setText(LoginTest.COMPANY);
        ((EditText) forgot.findViewById(R.id.emailEditText)).setText(LoginTest.USER);
        forgot.findViewById(R.id.submitbtn).performClick();
        MainLooperWait.until(DashboardTest::idle, 30_000);
        AlertDialog sent = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A link to reset your password has been sent to sam.carter@demopest.example.", shadowOf(sent).getMessage().toString());
        sent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MainLooperWait.until(forgot::isFinishing, 5_000);
    }
}
