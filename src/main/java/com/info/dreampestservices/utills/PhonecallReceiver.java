package com.info.dreampestservices.utills;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.util.Date;

/**
 * Abstract base that turns a sequence of call states, fed one at a time into onCallStateChanged,
 * into one callback per call transition for subclasses to implement.
 */
public abstract class PhonecallReceiver extends BroadcastReceiver {

	// region constructor

    Context context;

    public PhonecallReceiver(Context context) {
        this.context = context;
    }

    // endregion

    //The receiver will be recreated whenever android feels like it.  We need a static variable to remember data between instantiations

    private static int lastState = TelephonyManager.CALL_STATE_IDLE;
    /**
     * Set on ringing and again on going off-hook, so an answered call's end callback gets the
     * answer time as start, while a missed call gets the ringing time.
     */
    private static Date callStartTime;
    private static boolean isIncoming;
    private static String savedNumber, incoming_number;

    private static final String TAG = "PhoneStatReceiver";
    private static boolean incomingFlag;


    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the outgoing-call broadcast is handled here; any other action is ignored, and the
        // dialed number is saved for the outgoing callbacks and shown in a toast.
        if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
            incomingFlag = false;
            String phoneNumber = intent
                    .getStringExtra(android.content.Intent.EXTRA_PHONE_NUMBER);
            savedNumber = phoneNumber;
            Toast.makeText(context, "Outgoing: " + phoneNumber, Toast.LENGTH_LONG).show();

        }
    }

    /**
     * A repeated state returns early, so each real transition fires exactly one callback.
     * lastState changes only after the switch, because the cases must compare against the previous
     * state. A state outside the three cases fires nothing but is still recorded.
     */
    public void onCallStateChanged(Context context, int state, String number) {
        if (lastState == state) {
            //No change
            return;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                isIncoming = true;
                callStartTime = new Date();
                // Ringing stores the number, as does the outgoing-call broadcast. Later off-hook and
                // idle callbacks report this saved value, never their own number argument.
                savedNumber = number;
                onIncomingCallReceived(context, number, callStartTime);
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK:
                //Ringing->offhook is an answered incoming call, anything else an outgoing call
                if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                    isIncoming = false;
                    callStartTime = new Date();
                    onOutgoingCallStarted(context, savedNumber, callStartTime);
                } else{
                    isIncoming = true;
                    callStartTime = new Date();
                    onIncomingCallAnswered(context, savedNumber, callStartTime);
                }

                break;

            case TelephonyManager.CALL_STATE_IDLE:
                //Went to idle-  this is the end of a call.  What type depends on previous state(s)
                if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                    //Ring but no pickup-  a miss
                    onMissedCall(context, savedNumber, callStartTime);
                } else if (isIncoming) {
                    // isIncoming is still true from ringing or answering, so an answered incoming
                    // call ends here rather than as outgoing.
                    onIncomingCallEnded(context, savedNumber, callStartTime, new Date());
                } else {
                    onOutgoingCallEnded(context, savedNumber, callStartTime, new Date());
                }
                break;
        }
        // Must stay last; every case above reads the previous state.
        lastState = state;
    }
    protected abstract void onIncomingCallReceived(Context ctx, String number, Date start);
    protected abstract void onIncomingCallAnswered(Context ctx, String number, Date start);
    protected abstract void onIncomingCallEnded(Context ctx, String number, Date start, Date end);

    protected abstract void onOutgoingCallStarted(Context ctx, String number, Date start);
    protected abstract void onOutgoingCallEnded(Context ctx, String number, Date start, Date end);

    protected abstract void onMissedCall(Context ctx, String number, Date start);
}
