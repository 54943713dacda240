package com.info.dreampestservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.Activity.PunchInOutActivity;
import com.info.dreampestservices.Activity.LoginActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.tablet.Activity.Tab_LoginActivity;
import com.info.dreampestservices.tablet.Activity.Tab_MainActivity;
import com.info.dreampestservices.tablet.Activity.Tab_NonBillableTimeFilter;
import com.info.dreampestservices.tablet.Activity.Tab_NonBillableTimeList;
import com.info.dreampestservices.tablet.Activity.Tab_PunchInOutActivity;
import com.info.dreampestservices.tablet.Activity.Tab_WeeklyTimeSheet;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.MillisecindstoStrings;
import com.info.dreampestservices.webapi.WebApiServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The time clock: clocking in and out with breaks, non-billable time, the weekly time sheet. */
@RunWith(RobolectricTestRunner.class)
public class TimeTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        WebApiServer.start();
    }

    private static Tab_MainActivity mainScreen(Class<? extends Activity> loginScreen, Class<? extends Activity> mainScreen,
                                               String user, String password) throws Exception {
        return (Tab_MainActivity) LoginTest.mainScreen(LoginTest.logIn(loginScreen, LoginTest.COMPANY, user, password), mainScreen);
    }

    /** Picks the main screen's menu item of that title and starts the screen it opens. */
    private static <T extends Activity> T openFromMenu(Tab_MainActivity main, String title, Class<T> screen) {
        return Robolectric.buildActivity(screen, LoginTest.fromDrawer(main, title, screen)).setup().get();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Presses the button once its caption is that text, a second later (clock times are in seconds). */
    private static void press(Activity screen, int id, String caption) throws Exception {
        MainLooperWait.until(() -> text(screen.getWindow().getDecorView(), id).equals(caption), 30_000);
        Thread.sleep(1100);
        screen.findViewById(id).performClick();
    }

    /** Starts the day, takes a break, ends it and ends the day on the screen; answers its rows of the day. */
    private static ViewGroup workADayWithABreak(Activity clock) throws Exception {
        ViewGroup rows = clock.findViewById(R.id.layoutClockinoutDetail);
        press(clock, R.id.btnPunch, "Start Day");
        MainLooperWait.until(() -> rows.getChildCount() == 1, 30_000);
        press(clock, R.id.btnBreak, "Take Break");
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.edtTxtReason)).setText("Lunch");
        reason.findViewById(R.id.Savebtn).performClick();
        MainLooperWait.until(() -> rows.getChildCount() == 2, 30_000);
        press(clock, R.id.btnBreak, "End Break");
        // the entry it opens is stored as working time, before the stand-in's copy comes back
        assertEquals("WorkingTime", new DpsFunctionFlow(clock).getCurrentWorkingTimeEntry().getString("WorkingStatus"));
        MainLooperWait.until(() -> rows.getChildCount() == 3, 30_000);
        press(clock, R.id.btnPunch, "End Day");
        Dialog confirm = ShadowDialog.getLatestDialog(); // the phone's is a framework AlertDialog, the tablet's AppCompat's
        (confirm instanceof AlertDialog ? ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        MainLooperWait.until(() -> text(clock.getWindow().getDecorView(), R.id.btnPunch).equals("Clocked out for the Day")
                && !text(rows.getChildAt(2), R.id.txtTimeOut).isEmpty(), 30_000);
        return rows;
    }

    @Test
    public void phoneClockInBreakAndClockOutStoresTheDayAndShowsItsHours() throws Exception {
        Tab_MainActivity main = mainScreen(LoginActivity.class, MainActivity.class, LoginTest.USER, LoginTest.PASSWORD);
        PunchInOutActivity clock = openFromMenu(main, "Day Clock In/Out", PunchInOutActivity.class);
        ViewGroup rows = workADayWithABreak(clock);

        assertEquals("BreakTime", text(rows.getChildAt(0), R.id.txtWorkingStatus));
        assertEquals("WorkingTime", text(rows.getChildAt(1), R.id.txtWorkingStatus));
        assertEquals("EndDay", text(rows.getChildAt(2), R.id.txtWorkingStatus));
        // on screen, each row under the one before it
        assertTrue(rows.getChildAt(0).getBottom() > 0 && rows.getChildAt(1).getTop() >= rows.getChildAt(0).getBottom());
        // stored in DpsDB as the stand-in answers them back, each with the stand-in's id
        JSONArray stored = new DpsFunctionFlow(clock).getAllClockinoutData("101");
        assertEquals(3, stored.length());
        assertNotEquals("0", stored.getJSONObject(2).getString("EmployeeClockInOutId"));
        // the day's hours: the two worked stretches, not the break between them
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        long worked = 0;
        for (int i : new int[]{0, 2}) {
            worked += format.parse(stored.getJSONObject(i).getString("TimeOut")).getTime()
                    - format.parse(stored.getJSONObject(i).getString("TimeIn")).getTime();
        }
        assertEquals(MillisecindstoStrings.msToString(worked), text(clock.getWindow().getDecorView(), R.id.edtCurrentTime));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletClockInBreakAndClockOutStoresTheDay() throws Exception {
        Tab_MainActivity main = mainScreen(Tab_LoginActivity.class, Tab_MainActivity.class, "sales2", "Sales@456");
        Tab_PunchInOutActivity clock = openFromMenu(main, "Day Clock In/Out", Tab_PunchInOutActivity.class);
        workADayWithABreak(clock);
        JSONArray stored = new DpsFunctionFlow(clock).getAllClockinoutData("102");
        assertEquals(3, stored.length());
        assertEquals("EndDay", stored.getJSONObject(2).getString("WorkingStatus"));
    }

    /** The texts the list shows, one line per row. */
    private static String shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1200, 4000);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                if (row.getChildAt(j) instanceof TextView && row.getChildAt(j).getVisibility() == View.VISIBLE) {
                    rows.append(((TextView) row.getChildAt(j)).getText());
                }
            }
            rows.append('\n');
        }
        return rows.toString();
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletNonBillableTimeAddedOnTheClockIsListedAndFilteredByDate() throws Exception {
        Tab_MainActivity main = mainScreen(Tab_LoginActivity.class, Tab_MainActivity.class, LoginTest.USER, LoginTest.PASSWORD);
        Tab_PunchInOutActivity clock = openFromMenu(main, "Day Clock In/Out", Tab_PunchInOutActivity.class);
        MainLooperWait.until(() -> !text(clock.getWindow().getDecorView(), R.id.btnPunch).equals("Punch"), 30_000);
        clock.findViewById(R.id.btnAddNonBillable).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edtTxtFromTime)).setText("01:00 PM");
        ((EditText) add.findViewById(R.id.edtTxtToTime)).setText("02:30 PM");
        ((EditText) add.findViewById(R.id.edtDescription)).setText("Team meeting");
        add.findViewById(R.id.Savebtn).performClick();
        // stored in DpsDB as today's date-times, before the stand-in's copy comes back (find 80)
        DpsFunctionFlow db = new DpsFunctionFlow(clock);
        assertTrue(db.getAllNonBillableTime("101").toString().contains("\"ToDate\":\"" + CommonFunction.getCurrentDate() + "T14:30:00"));
        // sent, and back from the stand-in with its id
        MainLooperWait.until(() -> db.getAllNonBillableTime("101").toString().contains("\"FromDate\":\"" + CommonFunction.getCurrentDate() + "T13:00:00"), 30_000);
        ViewGroup entries = clock.findViewById(R.id.layoutWODetail); // the day's entries, each a row across the screen
        MainLooperWait.until(() -> entries.getChildCount() > 0 && entries.getChildAt(0).getWidth() == entries.getWidth(), 30_000);

        Tab_NonBillableTimeList list = openFromMenu(main, "Non Billable Hours", Tab_NonBillableTimeList.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        MainLooperWait.until(() -> rows.getAdapter() != null && shown(rows).contains("\nRegular - 01:00 PM - 02:30 PMTeam meeting01:30 hrs\n"), 30_000);
        assertTrue(shown(rows).startsWith(CommonFunction.getCurrentDate_MMDDYYYY() + "\n")); // under today's header, its date alone

        shadowOf(list).clickMenuItem(R.id.action_filter);
        Intent asked = shadowOf(list).getNextStartedActivity();
        Tab_NonBillableTimeFilter filter = Robolectric.buildActivity(Tab_NonBillableTimeFilter.class, asked).setup().get();
        // it opens on yesterday to today while no filter was chosen, and refuses a from date after the to date
        assertEquals(CommonFunction.getCurrentDate_MMDDYYYY(), text(filter.getWindow().getDecorView(), R.id.ToDate_Search));
        ((EditText) filter.findViewById(R.id.FromDate_Search)).setText("02/01/2020");
        ((EditText) filter.findViewById(R.id.ToDate_Search)).setText("01/01/2020");
        filter.findViewById(R.id.Search_btn).performClick();
        assertTrue(!filter.isFinishing());
        ((EditText) filter.findViewById(R.id.FromDate_Search)).setText("01/01/2020");
        ((EditText) filter.findViewById(R.id.ToDate_Search)).setText("01/31/2020");
        filter.findViewById(R.id.Search_btn).performClick();
        assertTrue(filter.isFinishing());
        shadowOf(list).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        MainLooperWait.until(() -> rows.getAdapter().getItemCount() == 0, 30_000);
        assertEquals("01/01/2020", Tab_NonBillableTimeList.fromdate);
    }

    @Test
    public void phoneNonBillableTimeAddedOnTheClockIsSentAndComesBack() throws Exception {
        Tab_MainActivity main = mainScreen(LoginActivity.class, MainActivity.class, LoginTest.USER, LoginTest.PASSWORD);
        DpsFunctionFlow db = new DpsFunctionFlow(main);
        PunchInOutActivity clock = openFromMenu(main, "Day Clock In/Out", PunchInOutActivity.class);
        MainLooperWait.until(() -> !text(clock.getWindow().getDecorView(), R.id.btnPunch).equals("Punch"), 30_000);
        clock.findViewById(R.id.btnAddNonBillable).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edtTxtFromTime)).setText("08:00 AM");
        ((EditText) add.findViewById(R.id.edtTxtToTime)).setText("08:45 AM");
        ((EditText) add.findViewById(R.id.edtDescription)).setText("Truck inspection");
        add.findViewById(R.id.Savebtn).performClick();
        assertTrue(db.getAllNonBillableTime("101").toString().contains("\"FromDate\":\"" + CommonFunction.getCurrentDate() + "T08:00:00"));

        ViewGroup rows = clock.findViewById(R.id.layoutWODetail);
        MainLooperWait.until(() -> texts(rows).contains("Non Billable Time|" + CommonFunction.getCurrentDate_MMDDYYYY() + "|08:00 AM|08:45 AM|"), 30_000);
        // back from the stand-in with its id
        JSONArray stored = db.getAllNonBillableTime("101");
        String kept = stored.toString();
        assertTrue(kept, kept.contains("\"Description\":\"Truck inspection\""));
        assertTrue(kept, !kept.contains("\"EmployeeNonBillableTimeId\":\"0\""));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void weeklyTimeSheetShowsTheDaysNonBillableTimeAndItsTotals() throws Exception {
        Tab_MainActivity main = mainScreen(Tab_LoginActivity.class, Tab_MainActivity.class, "sales2", "Sales@456");
        // an entry the employee added on another device
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty("dps.urlLogin")
                + "api/EmployeeNonBillableTime/AddUpdateEmployeeNonBillableTimeExt_New").openConnection();
        post.setDoOutput(true);
        post.setRequestMethod("POST");
        post.getOutputStream().write(("{\"EmployeeNonBillableTimeId\":\"0\",\"EmployeeId\":\"102\",\"FromDate\":\"09:00 AM\","
                + "\"ToDate\":\"10:15 AM\",\"Description\":\"Training\"}").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());

        Tab_WeeklyTimeSheet sheet = openFromMenu(main, "Weekly Time Sheet", Tab_WeeklyTimeSheet.class);
        ((EditText) sheet.findViewById(R.id.StartDatetxt)).setText(CommonFunction.getCurrentDate_MMDDYYYY());
        ((EditText) sheet.findViewById(R.id.EndDatetxt)).setText(CommonFunction.getCurrentDate_MMDDYYYY());
        sheet.findViewById(R.id.btnSearch).performClick();
        ViewGroup grid = sheet.findViewById(R.id.StopJobRootDynamicRootLout);
        MainLooperWait.until(() -> grid.getChildCount() > 2, 30_000);
        String shown = texts(grid);
        assertTrue(shown, shown.contains("Training|01:15|"));
        assertTrue(shown, shown.contains("Total|Regular - 01:15|") && !shown.contains("Title Name"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int row = 1; row < 3; row++) { // each day's hours and total under its header, the cells one width
            for (int day = 1; day < 8; day++) {
                assertEquals(((ViewGroup) grid.getChildAt(0)).getChildAt(day).getLeft(), ((ViewGroup) grid.getChildAt(row)).getChildAt(day).getLeft());
            }
        }
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
