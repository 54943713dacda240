package com.info.dreampestservices;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.ElectronicAuthorizationForm;
import com.info.dreampestservices.Activity.SplashWebViewActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.SalesModule.Sales_MainActivity;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The form-builder agreement of a lead sold a service with a form template: the page is played by
 * the test through the WebView's callbacks and the page's JavaScript interface.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SalesFormBuilderTest.PageWebView.class)
public class SalesFormBuilderTest {

    private static final String LEAD = "8008", COMPLETED = "8012";

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void signedFormGivesTheContractPdfAndTheLeadIsSentWithItsCheck() throws Exception {
        Sales_MainActivity wizard = SalesWizardTest.openLead(LEAD, Sales_MainActivity.class);
        for (int step = 1; step <= 4; step++) { // steps one to four as they stand; step four opens the lead's form
            wizard.findViewById(R.id.btnSaveAndContinue).performClick();
            idle();
        }
        MainLooperWait.until(() -> shadowOf(wizard).peekNextStartedActivity() != null, 30_000);
        Intent started = shadowOf(wizard).getNextStartedActivity();
        assertEquals(SplashWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("termite-agreement", started.getStringExtra("TemplateKey"));
        SplashWebViewActivity form = Robolectric.buildActivity(SplashWebViewActivity.class, started).setup().get();

        // the customer fills and signs the electronic authorization form, kept with the lead
        fillElectronicForm(form, R.id.textViewElectronicAutoForm_SalesFive, "Hugo Reyes", "1500.50");
        JSONObject kept = new JSONObject(new DpsFunctionFlow(context()).getElectronicAuthForm(LEAD));
        assertEquals("Hugo Reyes true 1500.5 01/15/2027", kept.getString("AccountHolderName") + " " + kept.getBoolean("IsTermsAccepted")
                + " " + kept.getDouble("AuthorizedAmount") + " " + kept.getString("FirstDebitDate"));

        // the page loads and is handed the lead's data; it holds no contract yet
        WebView browser = form.findViewById(R.id.webView);
        PageWebView page = Shadow.extract(browser);
        page.getWebViewClient().onPageFinished(browser, page.getLastLoadedUrl());
        assertTrue(page.getLastEvaluatedJavascript().startsWith("window.localStorage.setItem('templateData',")
                && page.getLastEvaluatedJavascript().contains("hugo.reyes@customer.example"));
        byte[] pdf = "%PDF-1.4 agreement of LD-8008".getBytes(StandardCharsets.UTF_8);
        page.answer("window.localStorage.setItem", "null");
        page.answer("window.buttonClicked", "{}");

        // the sales person signs, and the page answers the signed contract and its PDF: they go to
        // the server and are read back on review
        JSONObject signed = new JSONObject();
        ((SplashWebViewActivity.WebAppInterface) page.getJavascriptInterface("buttonClicked")).postMessage(signed);
        page.answer("window.localStorage.getItem('resContractId')", "\"C-8008\"");
        page.answer("window.localStorage.getItem('resPdfBase64')", "\"data:application/pdf;base64," + Base64.getEncoder().encodeToString(pdf) + "\"");
        MainLooperWait.until(() -> ("" + SharedPreferencesUtility.getStringPreferences(context(), SharedPreferencesUtility.FormBuilderPDf)).contains("C-8008.pdf"), 30_000);
        String pdfUrl = SharedPreferencesUtility.getStringPreferences(context(), SharedPreferencesUtility.FormBuilderPDf).replace("\"", "");
        try (InputStream in = new URL(pdfUrl).openStream()) {
            assertArrayEquals(pdf, in.readAllBytes());
        }
        assertFalse(form.findViewById(R.id.btn_paymentmethod).isShown()); // the payment fields wait for the payment step
        // the customer signs: the payment step
        ((SplashWebViewActivity.WebAppInterface) page.getJavascriptInterface("buttonClicked")).postMessage(signed);
        idle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.linear_paymentscreen).getVisibility());
        String figures = ""; // each figure beside its caption
        for (int id : new int[] {R.id.PaymentInfo_Subtotal_txt, R.id.PaymentInfo_total_txt, R.id.PaymentInfo_TaxAmount_txt, R.id.PaymentInfo_BillingAmount_txt})
            figures += InspectionTest.shown((View) form.findViewById(id).getParent());
        assertEquals("Subtotal:\n200.00\nTotal:\n200.00\nTax:\n0.00\nBilling Amount:\n200.00\n", figures);
        assertFalse(form.findViewById(R.id.btnSaveAndContinue_review).isShown()); // one Save And Continue, the payment step's
        form.findViewById(R.id.btn_paymentmethod).performClick();
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rb_d2d_check)).setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_done).performClick();
        ((EditText) form.findViewById(R.id.txtPriceInfo_paidamount_salesFive)).setText("200");
        ((EditText) form.findViewById(R.id.edtPriceInfo_checknumber_salesFive)).setText("1187");
        shadowOf(Looper.getMainLooper()).idle(); // the next frame lays out the check's rows
        ShownRows.tap(form.findViewById(R.id.btnSaveAndContinue)); // the bar stays on the phone's screen below the check's rows
        ShadowWebView review = Shadow.extract(form.findViewById(R.id.webView_review));
        assertTrue(review.getLastLoadedUrl().endsWith(pdfUrl));
        assertFalse(form.findViewById(R.id.txtPriceInfo_paidamount_salesFive).isShown()); // and leave the review

        // completed and sent with the appointment
        form.findViewById(R.id.btnSaveAndContinue_review).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSendEmail).performClick();
        assertEquals("Check 1187", new DpsFunctionFlow(context()).getPaymentInfoSalesDetail(LEAD).getPaymentMode() + " " + new DpsFunctionFlow(context()).getPaymentInfoSalesDetail(LEAD).getCheckNo());
        MainLooperWait.until(() -> shadowOf(form).peekNextStartedActivity() != null, 60_000);
        Intent appointments = shadowOf(form).getNextStartedActivity();
        assertEquals(AppointmentActivity.class.getName(), appointments.getComponent().getClassName());
        Robolectric.buildActivity(AppointmentActivity.class, appointments).setup(); // its sync uploads the completed lead
        MainLooperWait.until(() -> lead().optJSONObject("LeadDetail").optString("StatusSysName").equals("Complete"), 60_000);
        JSONObject lead = lead();
        assertEquals("termite-agreement", lead.getJSONObject("LeadDetail").getString("TemplateKey"));
        assertEquals("Check 1187", lead.getJSONObject("PaymentInfo").getString("PaymentMode") + " " + lead.getJSONObject("PaymentInfo").getString("CheckNo"));
        assertElectronicFormAtStandIn(lead, "Hugo Reyes", 1500.5);
    }

    /** A lead already Complete and Won: its form, opened from the agreement, is saved online at once. */
    @Test
    public void completedLeadsElectronicFormIsSavedOnline() throws Exception {
        Sales_MainActivity wizard = SalesWizardTest.openLead(COMPLETED, Sales_MainActivity.class, true);
        for (int step = 1; step <= 4; step++) {
            wizard.findViewById(R.id.btnSaveAndContinue).performClick();
            idle();
        }
        MainLooperWait.until(() -> shadowOf(wizard).peekNextStartedActivity() != null, 30_000);
        SplashWebViewActivity agreement = Robolectric.buildActivity(SplashWebViewActivity.class, shadowOf(wizard).getNextStartedActivity()).setup().get();
        assertEquals("(Signed Form Not Available on Account)", ((TextView) agreement.findViewById(R.id.textViewElectronicAutoForm_SalesFive_Status)).getText().toString());
        ElectronicAuthorizationForm form = fillElectronicForm(agreement, R.id.textViewElectronicAutoForm_SalesFive, null, "200");
        MainLooperWait.until(form::isFinishing, 30_000);
        JSONObject lead = SalesWizardTest.lead("LD-" + COMPLETED);
        assertEquals("Prairie State Bank", lead.getJSONObject("ElectronicAuthorizationForm").getString("BankName"));
        assertElectronicFormAtStandIn(lead, "Ada Quinn", 200);
    }

    /** Opens the electronic authorization form from its row, fills what is empty, ticks the terms, signs and saves. */
    static ElectronicAuthorizationForm fillElectronicForm(Activity from, int row, String holder, String amount) {
        from.findViewById(row).performClick();
        ElectronicAuthorizationForm form = SalesWizardTest.next(from, ElectronicAuthorizationForm.class);
        form.findViewById(R.id.btn_save_electronic_form).performClick();
        assertEquals("Please take customer signature", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        if (holder != null) {
            ((EditText) field(form, "Account Holder Name")).setText(holder);
            ((EditText) field(form, "Bank Name")).setText("Prairie State Bank");
            ((EditText) field(form, "Routing Number")).setText("071000013");
        }
        ((EditText) field(form, "Bank Account Number")).setText("000123456789");
        ((EditText) field(form, "Authorized Amount")).setText(amount);
        field(form, "First Debit Date").performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2027, 0, 15);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        ((CheckBox) field(form, "Is Terms Accepted")).setChecked(true);
        SalesWizardTest.sign(form.findViewById(R.id.electronicSignView));
        form.findViewById(R.id.btn_save_electronic_form).performClick();
        idle();
        return form;
    }

    /** The form's field shown under (or as) the label. */
    private static View field(ElectronicAuthorizationForm form, String label) {
        ViewGroup fields = form.findViewById(R.id.ll_fields_electronic_form);
        for (int i = 0; i < fields.getChildCount(); i++) {
            View view = fields.getChildAt(i);
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(label)) {
                return view instanceof CheckBox ? view : fields.getChildAt(i + 1);
            }
        }
        throw new AssertionError("no field " + label);
    }

    /** The lead at the stand-in carries the form as entered, and its signature file was uploaded. */
    static void assertElectronicFormAtStandIn(JSONObject lead, String holder, double amount) throws Exception {
        JSONObject sent = lead.getJSONObject("ElectronicAuthorizationForm");
        assertEquals(holder + " 000123456789 true 01/15/2027 true", sent.getString("AccountHolderName") + " " + sent.getString("BankAccountNumber")
                + " " + sent.getBoolean("IsCheckingAccount") + " " + sent.getString("FirstDebitDate") + " " + sent.getBoolean("IsTermsAccepted"));
        assertEquals(amount, sent.getDouble("AuthorizedAmount"), 0.001);
        String signature = sent.getString("SignaturePath");
        assertTrue(signature, signature.startsWith("ElectronicSign_"));
        SalesWizardTest.assertUploadedFile(signature);
    }

    /** The lead as the stand-in holds it. */
    private static JSONObject lead() {
        try (InputStream in = new URL(System.getProperty("dps.urlLogin") + "api/MobileToSaleAuto/GetLeadByLeadNo?LeadNo=LD-" + LEAD).openStream()) {
            return new JSONObject(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
    /** A WebView whose page answers each script the app evaluates, when the test says so. */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        private final Map<String, ValueCallback<String>> scripts = new HashMap<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            super.evaluateJavascript(script, callback);
            scripts.put(script, callback);
        }

        void answer(String scriptStart, String value) {
            for (Map.Entry<String, ValueCallback<String>> script : new HashMap<>(scripts).entrySet()) {
                if (script.getKey().startsWith(scriptStart)) {
                    script.getValue().onReceiveValue(value);
                    return;
                }
            }
            throw new AssertionError("not evaluated: " + scriptStart);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
