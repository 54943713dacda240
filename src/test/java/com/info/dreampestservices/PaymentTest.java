package com.info.dreampestservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.LoginActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.Activity.PayNowActviy;
import com.info.dreampestservices.SalesModule.Sales_MainActivity;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.Activity.SplashWebViewActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.tablet.Activity.Tab_PayNowActviy;
import com.info.dreampestservices.webapi.WebApiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.Scanner;

/** Payments: saved cards, the card payment through the gateway stand-ins, saving a new card, and a check taken on a visit. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    private static final String LEAD = "8010", FORM_LEAD = "8011";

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

    /**
     * Waits for a successful (or declined) transaction record to arrive at the stand-in after its first ones (before), and checks it:
     * the screen's card payment, on the credit memo that the stand-in made for it.
     */
    static void savedTransaction(int before, boolean success) throws Exception {
        JSONObject[] saved = new JSONObject[1];
        until(() -> {
            try {
                JSONArray all = LoginTest.atStandIn("transactions");
                for (int i = before; i < all.length(); i++) {
                    saved[0] = all.getJSONObject(i).getBoolean("IsSuccess") == success ? all.getJSONObject(i) : saved[0];
                }
                return saved[0] != null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals("Credit Card", saved[0].getString("PaymentMethod"));
        assertTrue(saved[0].toString(), LoginTest.atStandIn("creditMemos").toString().contains("\"TransactionId\":\"" + saved[0].getString("TransactionId") + "\""));
    }

    /**
     * Logs in as the lead's sales person, opens the lead from today's appointments and goes through
     * steps one to four of the new sales flow as they stand.
     */
    static Activity throughStepFour(String leadId) throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, "sales2", "Sales@456"), MainActivity.class);
        main.findViewById(R.id.Appointment_lout).performClick();
        AppointmentActivity appointments = Robolectric.buildActivity(AppointmentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView[] rows = new ListView[1];
        int[] at = {-1};
        MainLooperWait.until(() -> {
            rows[0] = appointments.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0).getView().findViewById(android.R.id.list);
            for (int i = 0; rows[0].getAdapter() != null && i < rows[0].getAdapter().getCount(); i++) {
                if (leadId.equals(((AppointmentInfoDto) rows[0].getAdapter().getItem(i)).getLeadId())) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        }, 30_000);
        ShownRows.tap(ShownRows.row(rows[0], at[0]).findViewById(R.id.clickViewLayout));
        Activity wizard = Robolectric.buildActivity(Sales_MainActivity.class, shadowOf(appointments).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int step = 1; step <= 4; step++) {
            wizard.findViewById(R.id.btnSaveAndContinue).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return wizard;
    }

    /** Through step four, then completes the agreement on step five by credit card: the pay screen that step five opens for the lead. */
    static PayNowActviy payScreen(String leadId) throws Exception {
        Activity wizard = throughStepFour(leadId);
        ((RadioButton) wizard.findViewById(R.id.rb_creditcard_sales_five)).setChecked(true);
        SalesWizardTest.sign(wizard.findViewById(R.id.customerSignView));
        SalesWizardTest.sign(wizard.findViewById(R.id.salesSignView));
        wizard.findViewById(R.id.btn_complete_sales_five).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WIZARD[0] = wizard;
        return Robolectric.buildActivity(PayNowActviy.class, shadowOf(wizard).getNextStartedActivity()).setup().get();
    }

    /** The wizard that opened the last pay screen. */
    static final Activity[] WIZARD = new Activity[1];

    /** The lead as the stand-in holds it. */
    static JSONObject lead(String leadNumber) throws Exception {
        try (InputStream in = new URL(System.getProperty("dps.urlLogin") + "api/MobileToSaleAuto/GetLeadByLeadNo?LeadNo=" + leadNumber).openStream()) {
            return new JSONObject(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
        }
    }

    /**
     * Runs the main looper a task at a time until a condition holds: while the pay screen's wait
     * spinner shows, its animation restarts for ever, so the looper is never idle (Robolectric issue 6158).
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
        spinner.setSelection(position);
        runTasks(20);
        ((EditText) pay.findViewById(R.id.edtAmount)).setText("25");
        pay.findViewById(R.id.Paynowbtn).performClick();
    }

    /** Waits for a dialog on screen whose message holds text. */
    static void awaitMessage(String message) throws Exception {
        until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(android.R.id.message) != null
                && ((TextView) d.findViewById(android.R.id.message)).getText().toString().contains(message)));
    }

    /**
     * A card on the agreement: an expired saved card is refused, a saved card and a new card are
     * declined with their messages, the new card's decline recorded at the stand-in, and leave the
     * lead open; once approved, a new card saved through the hosted page leaves it open too and is
     * listed next time, where an emptied amount pays nothing and leaves it open, and paying with it completes the lead as paid by card, uploaded.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCardOnTheAgreementIsDeclinedWithItsMessageAndOnlyAnApprovedOneCompletesTheLead() throws Exception {
        PayNowActviy pay = payScreen(LEAD);
        assertEquals("150.00", ((TextView) pay.findViewById(R.id.PaymentAmount)).getText().toString());
        Spinner spinner = cardRow(pay, 2);
        assertEquals("1111", spinner.getAdapter().getItem(1));
        payWith(pay, spinner, 2);
        awaitMessage("ending with 2222");
        payWith(pay, spinner, 1);
        awaitMessage("Declined");
        picture(pay, "pay-declined");
        int transactions = LoginTest.atStandIn("transactions").length();
        ((RadioButton) pay.findViewById(R.id.NewCardscheck)).setChecked(true);
        awaitMessage("Transaction Error");
        savedTransaction(transactions, false);
        assertTrue(!pay.isFinishing());
        assertEquals("Open", new DpsFunctionFlow(RuntimeEnvironment.getApplication()).getSalesDTODetail(LEAD).getStatusSysName());

        // approved: a new card saved through the hosted page is no payment, the lead stays open
        transactions = LoginTest.atStandIn("transactions").length();
        System.setProperty("dps.paymentApproved", "true");
        ((RadioButton) pay.findViewById(R.id.SavedCardscheck)).setChecked(true);
        ((RadioButton) pay.findViewById(R.id.NewCardscheck)).setChecked(true);
        String salePage = hostedPage(pay, null);
        ((CheckBox) pay.findViewById(R.id.SaveCards_check)).setChecked(true);
        keyCard(pay, hostedPage(pay, salePage), "4000056655664242");
        awaitMessage("Thank You, Your payment has been processed successfully.");
        savedTransaction(transactions, true);
        backToStepFive(pay);
        assertEquals("Open", new DpsFunctionFlow(RuntimeEnvironment.getApplication()).getSalesDTODetail(LEAD).getStatusSysName());

        // the saved card is listed on the next pay screen, and paying with it completes the lead
        WIZARD[0].findViewById(R.id.btn_complete_sales_five).performClick();
        pay = Robolectric.buildActivity(PayNowActviy.class, shadowOf(WIZARD[0]).getNextStartedActivity()).setup().get();
        spinner = cardRow(pay, 3);
        assertEquals("************4242", spinner.getAdapter().getItem(3));
        // the amount emptied: Pay makes no payment, and the lead stays open with none, on the device and at the stand-in
        int payments = LoginTest.atStandIn("cardPayments").length();
        spinner.setSelection(3);
        runTasks(20);
        ((EditText) pay.findViewById(R.id.edtAmount)).setText("");
        pay.findViewById(R.id.Paynowbtn).performClick();
        awaitMessage("Please select card & enter valid amount."); // not a payment reported made, the screen stays for one
        assertTrue(!pay.isFinishing());
        DpsFunctionFlow db = new DpsFunctionFlow(RuntimeEnvironment.getApplication());
        assertEquals("Open ", db.getSalesDTODetail(LEAD).getStatusSysName() + " " + db.getPaymentInfoSalesDetail(LEAD).getPaymentMode());
        assertEquals(payments, LoginTest.atStandIn("cardPayments").length());
        assertEquals("Open ", lead("LD-" + LEAD).getJSONObject("LeadDetail").getString("StatusSysName") + " " + lead("LD-" + LEAD).getJSONObject("PaymentInfo").getString("PaymentMode"));
        payWith(pay, spinner, 3);
        awaitMessage("Thank You, Your payment has been processed successfully.");
        backToStepFive(pay);
        AppointmentInfoDtoSales lead = new DpsFunctionFlow(RuntimeEnvironment.getApplication()).getSalesDTODetail(LEAD);
        assertEquals("Complete Won", lead.getStatusSysName() + " " + lead.getStageSysName());
        assertEquals("Credit Card", new DpsFunctionFlow(RuntimeEnvironment.getApplication()).getPaymentInfoSalesDetail(LEAD).getPaymentMode());
        MainLooperWait.until(() -> {
            try {
                return lead("LD-" + LEAD).getJSONObject("LeadDetail").getString("StatusSysName").equals("Complete");
            } catch (Exception e) {
                return false;
            }
        }, 60_000);
        assertEquals("Credit Card", lead("LD-" + LEAD).getJSONObject("PaymentInfo").getString("PaymentMode"));
    }

    /**
     * A card on the form-builder agreement: the company API sets up the hosted page, where a decline
     * shows its message and leaves the lead open; once approved the lead is completed as paid by card.
     */
    @Test
    @Config(shadows = SalesFormBuilderTest.PageWebView.class)
    public void aCardOnTheFormBuilderAgreementIsDeclinedWithItsMessageUntilApproved() throws Exception {
        Activity wizard = throughStepFour(FORM_LEAD);
        SplashWebViewActivity form = Robolectric.buildActivity(SplashWebViewActivity.class, shadowOf(wizard).getNextStartedActivity()).setup().get();
        WebView browser = form.findViewById(R.id.webView);
        SalesFormBuilderTest.PageWebView page = Shadow.extract(browser);
        page.getWebViewClient().onPageFinished(browser, page.getLastLoadedUrl());
        page.answer("window.localStorage.setItem", "null");
        page.answer("window.buttonClicked", "{}");
        ((SplashWebViewActivity.WebAppInterface) page.getJavascriptInterface("buttonClicked")).postMessage(new JSONObject()); // the sales person signs
        page.answer("window.localStorage.getItem('resContractId')", "\"C-" + FORM_LEAD + "\"");
        page.answer("window.localStorage.getItem('resPdfBase64')", "\"data:application/pdf;base64," + Base64.getEncoder().encodeToString("%PDF-1.4".getBytes(StandardCharsets.UTF_8)) + "\"");
        MainLooperWait.until(() -> ("" + SharedPreferencesUtility.getStringPreferences(form, SharedPreferencesUtility.FormBuilderPDf)).contains("C-" + FORM_LEAD), 30_000);
        ((SplashWebViewActivity.WebAppInterface) page.getJavascriptInterface("buttonClicked")).postMessage(new JSONObject()); // the customer signs
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.btn_paymentmethod).performClick();
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rb_d2d_cerditcard)).setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_done).performClick();
        ((EditText) form.findViewById(R.id.txtPriceInfo_paidamount_salesFive)).setText("200");
        form.findViewById(R.id.btnSaveAndContinue).performClick();

        form.findViewById(R.id.btnSaveAndContinue_review).performClick();
        String declinedPage = hostedPage(form, null);
        keyCard(form, declinedPage, "4111111111111111");
        awaitMessage("Declined");
        assertEquals("Open", new DpsFunctionFlow(form).getSalesDTODetail(FORM_LEAD).getStatusSysName());

        System.setProperty("dps.paymentApproved", "true");
        form.findViewById(R.id.btnSaveAndContinue_review).performClick();
        keyCard(form, hostedPage(form, declinedPage), "4111111111111111");
        awaitMessage("Payment processed successfully");
        AppointmentInfoDtoSales lead = new DpsFunctionFlow(form).getSalesDTODetail(FORM_LEAD);
        assertEquals("Complete Won", lead.getStatusSysName() + " " + lead.getStageSysName());
        assertEquals("Credit Card", new DpsFunctionFlow(form).getPaymentInfoSalesDetail(FORM_LEAD).getPaymentMode());
    }

    /**
     * The tablet's pay now, offered by a completed lead's row, takes a card row's amount begun with its dot or a minus sign as no amount yet,
     * records a declined new card, then takes one on the hosted page for the lead's billed amount.
     */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void theTabletsPayNowOnACompletedLeadsRowTakesANewCard() throws Exception {
        int transactions = LoginTest.atStandIn("transactions").length();
        View row = ServiceVisitTest.appointmentRow("LD-8003");
        row.findViewById(R.id.resend_emailBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.PayNowbtn).performClick();
        Activity pay = ServiceVisitTest.next((Activity) row.getContext());
        assertEquals(Tab_PayNowActviy.class, pay.getClass());
        assertEquals("150.00", ((TextView) pay.findViewById(R.id.PaymentAmount)).getText().toString());
        pay.findViewById(R.id.AddMoreCards).performClick();
        ((EditText) pay.findViewById(R.id.edtAmount)).setText(".");
        ((EditText) pay.findViewById(R.id.edtAmount)).setText("-");
        assertTrue(!pay.isFinishing());
        pay.findViewById(R.id.NewCardscheck).performClick();
        awaitMessage("Transaction Error");
        savedTransaction(transactions, false);
        transactions = LoginTest.atStandIn("transactions").length();
        System.setProperty("dps.paymentApproved", "true");
        pay.findViewById(R.id.SavedCardscheck).performClick();
        pay.findViewById(R.id.NewCardscheck).performClick();
        keyCard(pay, hostedPage(pay, null), "4111111111111111");
        awaitMessage("Thank You, Your payment has been processed successfully.");
        savedTransaction(transactions, true);
        // Save Card ticked while the saved cards are chosen: one setup, its wait gone once its page shows
        ((CheckBox) pay.findViewById(R.id.SaveCards_check)).setChecked(true);
        hostedPage(pay, null);
        assertTrue(pay.findViewById(R.id.newcards_root).isShown() && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof SpotsDialog && d.isShowing()));
    }

    /** OK on the pay screen's message: it closes, and its result comes back to step five. */
    static void backToStepFive(PayNowActviy pay) throws Exception {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(pay::isFinishing);
        closeSpinners();
        shadowOf(WIZARD[0]).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), null);
    }

    /** Runs what the finished pay screen still had queued and closes its wait spinners, which it only hid and which animate for ever. */
    static void closeSpinners() {
        runTasks(500);
        for (Dialog spinner : ShadowDialog.getShownDialogs()) {
            if (spinner instanceof SpotsDialog) {
                spinner.dismiss();
            }
        }
    }

    /** A check taken on the visit's service step is kept with the work order, uploaded with it and answered on the next sync. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCheckTakenOnTheVisitIsKeptWithTheWorkOrderAndUploaded() throws Exception {
        takeCheck("WO-5007", "5007", com.info.dreampestservices.fragment.ServiceWizardServiceDetailFragment.class, R.id.btnsaveandcontinue);
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTabletTakesTheCheckOnTheVisitToo() throws Exception {
        takeCheck("WO-5008", "5008", com.info.dreampestservices.tablet.fragment.Tab_ServiceWizardStepTwoFragment.class, R.id.btnsaveandcontinue_serviceSecond);
    }

    /**
     * Opens the visit from the appointments, passes step one (start time, a picture before) and each step by its own
     * button up to the payment, takes a check, signs, completes and checks the device and the next sync.
     */
    private static void takeCheck(String workOrderNo, String workOrderId, Class<?> paymentStep, int saveButton) throws Exception {
        DpsFunctionFlow db = new DpsFunctionFlow(RuntimeEnvironment.getApplication());
        androidx.fragment.app.FragmentActivity wizard = (androidx.fragment.app.FragmentActivity) ServiceVisitTest.openFromTheAppointments(workOrderNo);
        wizard.findViewById(R.id.btnStartTime).performClick();
        ServiceVisitTest.addABeforePicture(wizard);
        java.util.List<androidx.fragment.app.Fragment> shown = wizard.getSupportFragmentManager().getFragments();
        for (int step = 0; step < 5 && !paymentStep.isInstance(shown.get(shown.size() - 1)); step++) {
            View top = shown.get(shown.size() - 1).getView(), save = top.findViewById(R.id.btnsaveandcontinue); // the step on top
            (save != null ? save : top.findViewById(R.id.btnsaveandcontinue_serviceSecond)).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shown = wizard.getSupportFragmentManager().getFragments();
        }
        View payment = shown.get(shown.size() - 1).getView();
        payment.findViewById(R.id.radioCheck).performClick();
        ((EditText) payment.findViewById(R.id.edtPaidAmount)).setText("110");
        payment.findViewById(saveButton).performClick(); // a check without its number is refused
        assertTrue(Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()).contains("Enter Check #."));
        ((EditText) payment.findViewById(R.id.edtCheckNo)).setText("1207");
        payment.findViewById(saveButton).performClick();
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

    /** Draws the screen to target/NAME.png, to look at. */
    static void picture(Activity screen, String name) throws Exception {
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
