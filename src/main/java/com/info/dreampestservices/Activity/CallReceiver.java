/*
 * Chains three call hooks. An ACTION_CALL started with request code 101, a PhonecallReceiver
 * subclass registered for outgoing-call broadcasts, and a PhoneStateListener. The listener
 * forwards every call-state change to the receiver before running its own switch, so the
 * receiver's callbacks see both the broadcast and the listener's states. onDestroy removes the
 * listener and unregisters the receiver, and onActivityResult shows a toast when request 101
 * returns.
 */
package com.info.dreampestservices.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.info.dreampestservices.tablet.Activity.Tab_ChangePasswordActivity;
import com.info.dreampestservices.utills.PhonecallReceiver;

import java.util.Date;

/**
 * Places a call as soon as it is created, then watches call state to open Tab_ChangePasswordActivity
 * when the line goes back to idle after a call.
 */
public class CallReceiver extends AppCompatActivity {
    PhonecallReceiver phonecallReceiver;
    MyPhoneStateListener phoneStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same value appears as the literal case 101 in onActivityResult; the two must stay
        // equal or that toast never shows.
        int MY_ACTION_CALL_CODE = 101;

        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:5550100123"));
        // ACTION_CALL dials without the user confirming and needs the CALL_PHONE permission;
        // without it the system throws a SecurityException.
        startActivityForResult(intent,MY_ACTION_CALL_CODE);

        // Logs each call it is told of, and toasts the number of an outgoing call it receives.
        phonecallReceiver = new PhonecallReceiver(this) {
            @Override protected void onIncomingCallReceived(Context ctx, String number, Date start) { Log.d("DEBUG", "Incoming call from " + number); }
            @Override protected void onIncomingCallAnswered(Context ctx, String number, Date start) { Log.d("DEBUG", "Answered call from " + number); }
            @Override protected void onIncomingCallEnded(Context ctx, String number, Date start, Date end) { Log.d("DEBUG", "Ended call from " + number); }
            @Override protected void onOutgoingCallStarted(Context ctx, String number, Date start) { Log.d("DEBUG", "Outgoing call"); }
            @Override protected void onOutgoingCallEnded(Context ctx, String number, Date start, Date end) { Log.d("DEBUG", "Outgoing call ended"); }
            @Override protected void onMissedCall(Context ctx, String number, Date start) { Log.d("DEBUG", "Missed call from " + number); }
        };
        // The filter holds only the outgoing-call action, so incoming states reach the receiver
        // only through the listener's forwarding.
        registerReceiver(phonecallReceiver, new IntentFilter("android.intent.action.NEW_OUTGOING_CALL"));

        phoneStateListener = new MyPhoneStateListener();
        TelephonyManager telephonyManager =
                ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        // Removed in onDestroy, with the receiver above.
        telephonyManager.listen(phoneStateListener,
                PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        unregisterReceiver(phonecallReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                // Runs whenever the call activity returns with request 101, whatever resultCode it
                // carries.
                Toast.makeText(this, "Outgoing: " + "", Toast.LENGTH_LONG).show();
                break;
        }
    }

    public class MyPhoneStateListener extends PhoneStateListener {
        /**
         * True only while the most recent state was RINGING; OFFHOOK and IDLE both clear it.
         */
        public Boolean phoneRinging = false;
        /**
         * Holds the state from the previous callback, because it is overwritten only after the
         * switch has compared against it.
         */
        int lastState = TelephonyManager.CALL_STATE_IDLE;

        @Override
        public void onCallStateChanged(int state, String IncomingNumber) {
            // Forwarded before the switch, so the receiver sees each state, including the IDLE
            // that launches the next screen.
            phonecallReceiver.onCallStateChanged(CallReceiver.this, state, IncomingNumber);

            switch (state) {
//CALL_STATE_IDLE==0
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.d("DEBUG", "IDLE");
                    // Only a return to idle from a call starts Tab_ChangePasswordActivity, not the
                    // idle state reported right after registration or a repeated idle.
                    phoneRinging = false;
                    if (lastState != TelephonyManager.CALL_STATE_IDLE) {
                        Intent i = new Intent(CallReceiver.this, Tab_ChangePasswordActivity.class);
                        startActivity(i);
                    }
                    break;
//CALL_STATE_OFFHOOK
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.d("DEBUG", "OFFHOOK");
                    phoneRinging = false;
                    break;
//CALL_STATE_RINGING==1
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.d("DEBUG", "RINGING");
                    phoneRinging = true;
                    break;

            }
            // Example: RINGING, OFFHOOK, IDLE. At IDLE, lastState is OFFHOOK, so the password
            // screen opens and lastState becomes IDLE. A second IDLE then finds lastState IDLE and
            // opens nothing.
            lastState = state;
        }

    }
}
