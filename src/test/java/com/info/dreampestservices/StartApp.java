package com.info.dreampestservices;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.info.dreampestservices.Activity.LoginActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.tablet.Activity.Tab_LoginActivity;
import com.info.dreampestservices.tablet.Activity.Tab_MainActivity;
import com.info.dreampestservices.webapi.WebApiServer;

import dmax.dialog.SpotsDialog;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start (not a test; run by name: mvn -B test -Dtest=StartApp): starts the web API stand-in,
 * runs the launcher under Robolectric on a phone and on a tablet screen, logs in with a company,
 * user and password of the stand-in's data (or -Ddps.company, -Ddps.user, -Ddps.password), and
 * prints the texts that the screens show, leaving a picture of each main screen in target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void phone() throws Exception {
        run("phone", LoginActivity.class, MainActivity.class);
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tablet() throws Exception {
        run("tablet", Tab_LoginActivity.class, Tab_MainActivity.class);
    }

    private static void run(String device, Class<? extends Activity> loginScreen, Class<? extends Activity> mainScreen)
            throws Exception {
        System.out.println("Web API stand-in at " + WebApiServer.start());
        Activity login = LoginTest.logIn(loginScreen, System.getProperty("dps.company", LoginTest.COMPANY),
                System.getProperty("dps.user", LoginTest.USER), System.getProperty("dps.password", LoginTest.PASSWORD));
        MainLooperWait.until(() -> shadowOf(login).peekNextStartedActivity() != null
                || !(ShadowAlertDialog.getLatestAlertDialog() instanceof SpotsDialog), 60_000);
        print(device + " login", login.getWindow().getDecorView());
        if (shadowOf(login).peekNextStartedActivity() == null) {
            AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("login failed: " + (error == null ? "" : shadowOf(error).getMessage()));
            return;
        }
        Activity main = LoginTest.mainScreen(login, mainScreen);
        long settled = System.currentTimeMillis() + 5_000; // the dashboard's downloads answer meanwhile
        MainLooperWait.until(() -> System.currentTimeMillis() > settled, 60_000);
        View screen = main.getWindow().getDecorView();
        print(device + " main screen", screen);
        int width = screen.getWidth(), height = screen.getHeight();
        // the rows added since the last frame: lay them out before drawing
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/main-screen-" + device + ".png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/main-screen-" + device + ".png");
    }

    private static void print(String title, View root) {
        System.out.println("===== " + title);
        print(root);
    }

    /** Prints each shown text, and an empty field's hint in brackets. */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof EditText && ((EditText) view).getText().length() == 0) {
            System.out.println("[" + ((EditText) view).getHint() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
