package com.info.dreampestservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.info.dreampestservices.Activity.LauncherActivity;
import com.info.dreampestservices.Activity.LoginActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.tablet.Activity.Tab_LoginActivity;
import com.info.dreampestservices.tablet.Activity.Tab_MainActivity;
import com.info.dreampestservices.webapi.WebApiServer;

import dmax.dialog.SpotsDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: launcher, login against the web API stand-in, and the main screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    static final String COMPANY = "demo", USER = "tech1", PASSWORD = "Pest@123";

    @BeforeClass
    public static void startStandIn() throws Exception {
        WebApiServer.start();
    }

    /** Runs the launcher, checks the login screen it opens, and logs in there. */
    static Activity logIn(Class<? extends Activity> loginScreen, String company, String user, String password) {
        Intent next = shadowOf(Robolectric.buildActivity(LauncherActivity.class).setup().get()).getNextStartedActivity();
        assertEquals(loginScreen.getName(), next.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(loginScreen, next).setup().get();
        ((EditText) login.findViewById(R.id.companykeyText)).setText(company);
        ((EditText) login.findViewById(R.id.emailEditText)).setText(user);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /** Waits for the login to open the main screen, checks which, and starts it. */
    static Activity mainScreen(Activity login, Class<? extends Activity> expected) throws Exception {
        MainLooperWait.until(() -> shadowOf(login).peekNextStartedActivity() != null, 30_000);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Taps the drawer's entry of that title on the main screen; answers the screen it starts (null for none). */
    static Intent fromDrawer(Activity main, String title) {
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                return shadowOf(main).getNextStartedActivity();
            }
        }
        throw new AssertionError("no drawer entry " + title);
    }

    /** Taps the drawer's entry of that title; checks that it starts that screen, and answers its intent. */
    static Intent fromDrawer(Activity main, String title, Class<? extends Activity> screen) {
        Intent next = fromDrawer(main, title);
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** The stand-in's list of that name (its JsonStore), as it holds it now. */
    @SuppressWarnings("unchecked")
    static org.json.JSONArray atStandIn(String list) throws Exception {
        return new org.json.JSONArray(((java.util.function.Function<String, String>) System.getProperties().get("dps.store")).apply(list));
    }

    @Test
    public void phoneLoginOpensTheMainScreenWithTodaysAppointmentCount() throws Exception {
        Activity main = mainScreen(logIn(LoginActivity.class, COMPANY, USER, PASSWORD), MainActivity.class);
        TextView schedule = main.findViewById(R.id.txt_count_schedule);
        MainLooperWait.until(() -> schedule.getText().length() > 0, 30_000);
        assertEquals("4", schedule.getText().toString()); // tech1's three work orders and one opportunity of today
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletLoginOpensTheMainScreenWithTodaysAppointments() throws Exception {
        Activity main = mainScreen(logIn(Tab_LoginActivity.class, COMPANY, USER, PASSWORD), Tab_MainActivity.class);
        ViewGroup rows = main.findViewById(R.id.appointment_list_layout);
        MainLooperWait.until(() -> rows.getChildCount() > 0, 30_000);
        // tech1's four of today: other test classes complete some of them (at the shared stand-in and DpsDB), never WO-6001
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            String row = ((TextView) rows.getChildAt(i).findViewById(R.id.txtAppointmentName)).getText().toString();
            assertTrue(row, row.matches("(Wo#: WO-500[12]|Wo#: WO-6001|Opportunity#: LD-8001) .*"));
            shown.append(row).append('\n');
        }
        assertTrue(shown.toString(), shown.toString().contains("WO-6001"));
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStaysOnLogin() throws Exception {
        Activity login = logIn(LoginActivity.class, COMPANY, USER, "wrong");
        MainLooperWait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof SpotsDialog), 30_000);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Invalid User Name or Password.", shadowOf(error).getMessage().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
