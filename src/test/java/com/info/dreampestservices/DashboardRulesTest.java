package com.info.dreampestservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.info.dreampestservices.Activity.CallReceiver;
import com.info.dreampestservices.GGQ.SharedPreference;
import com.info.dreampestservices.tablet.Activity.Tab_ChangePasswordActivity;
import com.info.dreampestservices.utills.PhonecallReceiver;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

/** The rules under the call log and the GGQ audit downloads. */
@RunWith(RobolectricTestRunner.class)
public class DashboardRulesTest {

    /** Records which callback each call state fires. */
    static class Calls extends PhonecallReceiver {
        final List<String> seen = new ArrayList<>();

        Calls(Context context) {
            super(context);
        }

        @Override protected void onIncomingCallReceived(Context ctx, String number, Date start) { seen.add("ringing " + number); }
        @Override protected void onIncomingCallAnswered(Context ctx, String number, Date start) { seen.add("answered " + number); }
        @Override protected void onIncomingCallEnded(Context ctx, String number, Date start, Date end) { seen.add("ended " + number); }
        @Override protected void onOutgoingCallStarted(Context ctx, String number, Date start) { seen.add("outgoing"); }
        @Override protected void onOutgoingCallEnded(Context ctx, String number, Date start, Date end) { seen.add("outgoing ended"); }
        @Override protected void onMissedCall(Context ctx, String number, Date start) { seen.add("missed " + number); }
    }

    @Test
    public void callStatesBecomeOneCallbackPerTransition() {
        Context context = RuntimeEnvironment.getApplication();
        Calls calls = new Calls(context);
        calls.onCallStateChanged(context, TelephonyManager.CALL_STATE_RINGING, "555-0101");
        calls.onCallStateChanged(context, TelephonyManager.CALL_STATE_RINGING, "555-0101"); // repeated: nothing
        calls.onCallStateChanged(context, TelephonyManager.CALL_STATE_IDLE, null);
        calls.onCallStateChanged(context, TelephonyManager.CALL_STATE_RINGING, "555-0102");
        calls.onCallStateChanged(context, TelephonyManager.CALL_STATE_OFFHOOK, null);
        calls.onCallStateChanged(context, TelephonyManager.CALL_STATE_IDLE, null);
        calls.onCallStateChanged(context, TelephonyManager.CALL_STATE_OFFHOOK, "555-0199");
        calls.onCallStateChanged(context, TelephonyManager.CALL_STATE_IDLE, null);
        assertEquals(List.of("ringing 555-0101", "missed 555-0101", "ringing 555-0102", "answered 555-0102", "ended 555-0102",
                "outgoing", "outgoing ended"), calls.seen);
    }

    @Test
    public void theCallScreenOpensThePasswordScreenWhenItsCallEndsNotAsItIsPlaced() {
        CallReceiver screen = Robolectric.buildActivity(CallReceiver.class).setup().get();
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_CALL, shadowOf(screen).getNextStartedActivity().getAction());
        assertNull(shadowOf(screen).getNextStartedActivity()); // idle as the listener is registered: no password screen yet
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Tab_ChangePasswordActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(screen).getNextStartedActivity()); // once for the call's end, not again for the repeated idle
    }

    @Test
    public void theCallScreenClosedWatchesNoMoreCalls() {
        org.robolectric.android.controller.ActivityController<CallReceiver> controller = Robolectric.buildActivity(CallReceiver.class).setup();
        CallReceiver screen = controller.get();
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_CALL, shadowOf(screen).getNextStartedActivity().getAction());
        controller.pause().stop().destroy();
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity()); // no password screen from a closed screen
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("android.intent.action.NEW_OUTGOING_CALL")).isEmpty());
    }

    @Test
    public void auditDownloadCountsAndProgressReadTextAsNumbers() {
        assertTrue(SharedPreference.isDownload("3", "5"));
        assertFalse(SharedPreference.isDownload("5", "5"));
        assertFalse(SharedPreference.isDownload("1", "none"));
        assertEquals(12, SharedPreference.parseInt(" 1 2 "));
        assertTrue(SharedPreference.isShowProgress("soon"));
        assertFalse(SharedPreference.isShowProgress("15"));
    }
}
