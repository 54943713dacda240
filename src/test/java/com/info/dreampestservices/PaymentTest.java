package com.info.dreampestservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.info.dreampestservices.Activity.LoginActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.Activity.PayNowActviy;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.tablet.Activity.Tab_LoginActivity;
import com.info.dreampestservices.tablet.Activity.Tab_MainActivity;
import com.info.dreampestservices.tablet.Activity.Tab_PayNowActviy;
import com.info.dreampestservices.webapi.WebApiServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Payments: saved cards, the card payment through the gateway stand-in, and saving a new card. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        WebApiServer.start();
    }

    @After
    public void unpaid() {
        System.clearProperty("dps.paymentApproved");
    }

    /** Logs in, then opens the pay screen for the account (tech1's first work order's unless one is given). */
    static PayNowActviy payNow(String... account) throws Exception {
        return (PayNowActviy) payNow(LoginActivity.class, MainActivity.class, PayNowActviy.class, account);
    }

    static Activity payNow(Class<? extends Activity> login, Class<? extends Activity> main, Class<? extends Activity> screen, String... account) throws Exception {
        LoginTest.mainScreen(LoginTest.logIn(login, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD), main);
        AppointmentInfoDtoSales lead = new AppointmentInfoDtoSales();
        lead.setLeadId("1");
        lead.setAccountNo(account.length > 0 ? account[0] : "AC-5101");
        lead.setFirstName("Ann");
        lead.setBilledAmount("25.00");
        return Robolectric.buildActivity(screen, new Intent().putExtra("LeadDetailDto", lead)).setup().get();
    }

    /** Adds a card row and waits for the saved cards to fill its spinner. */
    static Spinner cardRow(Activity pay, int cards) throws Exception {
        pay.findViewById(R.id.AddMoreCards).performClick();
        Spinner spinner = pay.findViewById(R.id.spnCards);
        MainLooperWait.until(() -> spinner.getAdapter().getCount() == cards + 1, 30_000);
        return spinner;
    }

    static void payWith(Activity pay, Spinner spinner, int position) throws Exception {
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
        ((EditText) pay.findViewById(R.id.edtAmount)).setText("25");
        pay.findViewById(R.id.Paynowbtn).performClick();
    }

    /** Waits for a shown dialog whose message holds text. */
    static void awaitMessage(String message) throws Exception {
        MainLooperWait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains(message), 30_000);
    }

    @Test
    public void savedCardsAreListedAnExpiredOneRefusedAndThePaymentDeclinedUntilApproved() throws Exception {
        PayNowActviy pay = payNow();
        Spinner spinner = cardRow(pay, 2);
        assertEquals("1111", spinner.getAdapter().getItem(1));
        payWith(pay, spinner, 2);
        awaitMessage("ending with 2222");

        payWith(pay, spinner, 1); // declined: the screen shows nothing and stays
        MainLooperWait.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 30_000);
        assertTrue(!pay.isFinishing());

        System.setProperty("dps.paymentApproved", "true");
        payWith(pay, spinner, 1);
        awaitMessage("Thank You, Your payment has been processed successfully.");
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletPaysWithASavedCardOnceApproved() throws Exception {
        Activity pay = payNow(Tab_LoginActivity.class, Tab_MainActivity.class, Tab_PayNowActviy.class);
        Spinner spinner = cardRow(pay, 2);
        payWith(pay, spinner, 2);
        awaitMessage("ending with 2222");
        System.setProperty("dps.paymentApproved", "true");
        payWith(pay, spinner, 1);
        awaitMessage("Thank You, Your payment has been processed successfully.");
    }
}
