package com.info.dreampestservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.LoginActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.Activity.PayNowActviy;
import com.info.dreampestservices.Activity.ServiceWizardActivity;
import com.info.dreampestservices.Activity.SplashWebViewActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.tablet.Activity.Tab_AppointmentActivity;
import com.info.dreampestservices.tablet.Activity.Tab_LoginActivity;
import com.info.dreampestservices.tablet.Activity.Tab_MainActivity;
import com.info.dreampestservices.tablet.Activity.Tab_PayNowActviy;
import com.info.dreampestservices.tablet.Activity.Tab_ServiceWizardActivity;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.webapi.WebApiServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import dmax.dialog.SpotsDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Scanner;

/** Payments: saved cards, the card payment through the gateway stand-ins, saving a new card, and a check taken on a visit. */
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

    /** Waits for the screen to load a hosted page other than the last one and lets it finish loading, as the WebView would. */
    static String hostedPage(Activity pay, String last) throws Exception {
        WebView page = pay.findViewById(R.id.webViewHostedPayments);
        until(() -> shadowOf(page).getLastLoadedUrl() != null && shadowOf(page).getLastLoadedUrl().contains("TransactionSetupID=")
                && !shadowOf(page).getLastLoadedUrl().equals(last));
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        return shadowOf(page).getLastLoadedUrl();
    }

    /** Keys the card on the hosted page and hands the address the page returns to the screen, as the WebView would. */
    static void keyCard(Activity pay, String hostedPage, String cardNumber) throws Exception {
        WebView page = pay.findViewById(R.id.webViewHostedPayments);
        try (InputStream in = new URL(hostedPage + "&CardNumber=" + cardNumber).openStream()) {
            String returnUrl = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, returnUrl));
        }
    }

    /** The transaction log the screen posted last, with the stand-in's answer. */
    static String savedTransaction() throws Exception {
        StringBuilder log = new StringBuilder();
        until(() -> ShadowLog.getLogsForTag("--").stream().anyMatch(l -> l.msg.startsWith("SaveTrancation Res--->") && !l.msg.endsWith("null")));
        ShadowLog.getLogsForTag("--").stream().filter(l -> l.msg.startsWith("SaveTrancation")).forEach(l -> log.append(l.msg).append('\n'));
        return log.toString();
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

    /**
     * Runs the main looper a task at a time until a condition holds: the pay screen only hides its
     * wait spinner, whose animation restarts for ever, so the looper is never idle (Robolectric issue 6158).
     */
    static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.nanoTime() + 30_000_000_000L;
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                throw new AssertionError("condition not met within 30 s");
            }
            runTasks(100);
            Thread.sleep(5);
        }
    }

    static void runTasks(int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
    }

    /** Adds a card row and waits for the saved cards to fill its spinner. */
    static Spinner cardRow(Activity pay, int cards) throws Exception {
        pay.findViewById(R.id.AddMoreCards).performClick();
        Spinner spinner = pay.findViewById(R.id.spnCards);
        until(() -> spinner.getAdapter().getCount() == cards + 1);
        return spinner;
    }

    static void payWith(Activity pay, Spinner spinner, int position) throws Exception {
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
        ((EditText) pay.findViewById(R.id.edtAmount)).setText("25");
        pay.findViewById(R.id.Paynowbtn).performClick();
    }

    /** Waits for a shown dialog whose message holds text. */
    static void awaitMessage(String message) throws Exception {
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains(message));
    }

    @Test
    public void savedCardsAreListedAnExpiredOneRefusedAndThePaymentDeclinedUntilApproved() throws Exception {
        PayNowActviy pay = payNow();
        Spinner spinner = cardRow(pay, 2);
        assertEquals("1111", spinner.getAdapter().getItem(1));
        payWith(pay, spinner, 2);
        awaitMessage("ending with 2222");

        payWith(pay, spinner, 1);
        awaitMessage("Declined");
        assertTrue(!pay.isFinishing());

        System.setProperty("dps.paymentApproved", "true");
        payWith(pay, spinner, 1);
        awaitMessage("Thank You, Your payment has been processed successfully.");
    }

    @Test
    public void aNewCardSaleIsDeclinedWithItsMessageUntilApprovedAndTheTransactionIsSaved() throws Exception {
        PayNowActviy pay = payNow();
        ((RadioButton) pay.findViewById(R.id.NewCardscheck)).setChecked(true);
        awaitMessage("Transaction Error");

        System.setProperty("dps.paymentApproved", "true");
        ((RadioButton) pay.findViewById(R.id.SavedCardscheck)).setChecked(true);
        ((RadioButton) pay.findViewById(R.id.NewCardscheck)).setChecked(true);
        keyCard(pay, hostedPage(pay, null), "4111111111111111");
        awaitMessage("Thank You, Your payment has been processed successfully.");
        assertTrue(savedTransaction().contains("\"IsSuccess\":true"));
    }

    @Test
    public void aCardSavedThroughTheHostedPageIsListedNextTime() throws Exception {
        saveACard(LoginActivity.class, MainActivity.class, PayNowActviy.class, "AC-5102");
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void theTabletSavesACardThroughTheHostedPageToo() throws Exception {
        saveACard(Tab_LoginActivity.class, Tab_MainActivity.class, Tab_PayNowActviy.class, "AC-5103");
    }

    /** Picks a new card, asks to save it, keys it on the hosted page, and finds it among the saved cards the next time. */
    private static void saveACard(Class<? extends Activity> login, Class<? extends Activity> main, Class<? extends Activity> screen, String account) throws Exception {
        System.setProperty("dps.paymentApproved", "true");
        Activity pay = payNow(login, main, screen, account);
        cardRow(pay, 0);
        ((RadioButton) pay.findViewById(R.id.NewCardscheck)).setChecked(true);
        String salePage = hostedPage(pay, null);
        ((CheckBox) pay.findViewById(R.id.SaveCards_check)).setChecked(true);
        keyCard(pay, hostedPage(pay, salePage), "4000056655664242");
        awaitMessage("Thank You, Your payment has been processed successfully.");
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(pay::isFinishing);
        runTasks(500); // what the finished screen still had queued
        for (Dialog spinner : ShadowDialog.getShownDialogs()) {
            if (spinner instanceof SpotsDialog) {
                spinner.dismiss(); // the finished screen only hid its wait spinners, which animate for ever
            }
        }

        Activity next = Robolectric.buildActivity(screen, pay.getIntent()).setup().get();
        assertEquals("************4242", cardRow(next, 1).getAdapter().getItem(1));
    }

    /** The won lead's send dialog, at the end of its agreement, opens the pay screen for the lead. */
    @Test
    public void theAgreementsSendDialogOpensThePayScreenForTheLead() throws Exception {
        LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD), MainActivity.class);
        Robolectric.buildActivity(AppointmentActivity.class).setup(); // downloads the rep's leads
        MainLooperWait.until(() -> new DpsFunctionFlow(RuntimeEnvironment.getApplication()).getSalesDTODetail("8003") != null, 30_000);
        Activity agreement = Robolectric.buildActivity(SplashWebViewActivity.class, new Intent().putExtra(ParameterUtill.leadId, "8003")).setup().get();
        agreement.findViewById(R.id.btnSaveAndContinue_review).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.PayNowbtn).performClick();
        Intent pay = shadowOf(agreement).getNextStartedActivity();
        assertEquals(PayNowActviy.class.getName(), pay.getComponent().getClassName());
        assertEquals("AC-8103", ((AppointmentInfoDtoSales) pay.getSerializableExtra("LeadDetailDto")).getAccountNo());
    }

    /** A check taken on the visit's service step is kept with the work order, uploaded with it and answered on the next sync. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCheckTakenOnTheVisitIsKeptWithTheWorkOrderAndUploaded() throws Exception {
        LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD), MainActivity.class);
        Robolectric.buildActivity(AppointmentActivity.class).setup(); // downloads the technician's work orders
        takeCheck(ServiceWizardActivity.class, "5007", 7, R.id.btnsaveandcontinue);
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTabletTakesTheCheckOnTheVisitToo() throws Exception {
        LoginTest.mainScreen(LoginTest.logIn(Tab_LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD), Tab_MainActivity.class);
        Robolectric.buildActivity(Tab_AppointmentActivity.class).setup();
        takeCheck(Tab_ServiceWizardActivity.class, "5008", 1, R.id.btnsaveandcontinue_serviceSecond);
    }

    /** Opens the wizard's payment step, takes a check, signs, completes and checks the device and the next sync. */
    private static void takeCheck(Class<? extends Activity> wizardScreen, String workOrderId, int paymentStep, int saveButton) throws Exception {
        DpsFunctionFlow db = new DpsFunctionFlow(RuntimeEnvironment.getApplication());
        MainLooperWait.until(() -> db.getServiceDTODetial(workOrderId) != null, 30_000);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        PreferenceConnector.writeBoolean(RuntimeEnvironment.getApplication(), PreferenceConnector.ISBEFORE_IMAGE_SERVICE, false); // a company that asks for no pictures first
        Activity wizard = Robolectric.buildActivity(wizardScreen, new Intent().putExtra(ParameterUtill.WorkorderId, workOrderId)).setup().get();
        wizardScreen.getMethod("onItemClick", int.class).invoke(wizard, paymentStep);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((RadioButton) wizard.findViewById(R.id.radioCheck)).setChecked(true);
        ((EditText) wizard.findViewById(R.id.edtPaidAmount)).setText("110");
        wizard.findViewById(saveButton).performClick(); // a check without its number is refused
        assertTrue(Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()).contains("Enter Check #."));
        ((EditText) wizard.findViewById(R.id.edtCheckNo)).setText("1207");
        wizard.findViewById(saveButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Arrays.toString(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()), wizard.findViewById(R.id.customerSignView) != null);
        sign(wizard.findViewById(R.id.customerSignView));
        sign(wizard.findViewById(R.id.technicianSignView));
        wizard.findViewById(R.id.btnComplete).performClick();

        MainLooperWait.until(() -> "yesSynced".equals(db.getServiceDTODetial(workOrderId).getSyncedToServer()), 60_000);
        assertEquals("Check", db.getPaymentInfoDetial(workOrderId).getPaymentMode());
        assertEquals("1207", db.getPaymentInfoDetial(workOrderId).getCheckNo());
        HttpURLConnection sync = (HttpURLConnection) new URL(System.getProperty("dps.urlLogin") + "api/MobileToServiceAuto/GetWorkOrderByEmployee_spV1").openConnection();
        sync.setDoOutput(true);
        sync.getOutputStream().write(("{\"CompanyKey\":\"" + LoginTest.COMPANY + "\",\"EmployeeNo\":\"E101\",\"WorkOrderIds\":\"" + workOrderId + "\"}").getBytes(StandardCharsets.UTF_8));
        try (InputStream in = sync.getInputStream()) {
            JsonObject paid = JsonParser.parseString(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next()).getAsJsonObject()
                    .getAsJsonArray("WorkOrderExtSerDcs").get(0).getAsJsonObject().getAsJsonObject("PaymentInfo");
            assertEquals("Check", paid.get("PaymentMode").getAsString());
            assertEquals("1207", paid.get("CheckNo").getAsString());
        }
    }

    private static void sign(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 50, 0));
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
