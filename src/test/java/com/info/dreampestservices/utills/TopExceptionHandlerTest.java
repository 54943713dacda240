package com.info.dreampestservices.utills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The crash report that the screens' handler writes and mails before the platform's handler ends the app. */
@RunWith(RobolectricTestRunner.class)
public class TopExceptionHandlerTest {

    @Test
    public void aCrashIsMailedWithItsTraceBeforeThePlatformEndsTheApp() {
        Thread.UncaughtExceptionHandler platform = Thread.getDefaultUncaughtExceptionHandler();
        List<Integer> mailsTriedFirst = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> mailsTriedFirst.add(ShadowLog.getLogsForTag("issend").size()));
        try {
            Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
            TopExceptionHandler handler = new TopExceptionHandler(screen);
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            assertEquals(List.of(1), mailsTriedFirst); // no mail account here: the try is logged as issend false
            assertTrue(screen.isFinishing());
            assertTrue(handler.body, handler.body.contains("<br>java.lang.IllegalStateException: boom<br>"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(platform);
        }
    }
}
