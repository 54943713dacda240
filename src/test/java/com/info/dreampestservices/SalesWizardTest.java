package com.info.dreampestservices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.LoginActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.SalesModule.Sales_MainActivity;
import com.info.dreampestservices.SalesModule.Tab_Sales_MainActivity;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.tablet.Activity.Tab_LoginActivity;
import com.info.dreampestservices.tablet.Activity.Tab_MainActivity;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.webapi.WebApiServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The sales rep's wizard, agreement step, on phone and tablet: the lead completed with its payment, stored and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class SalesWizardTest {

    private static final String LEAD = "8004", COMMERCIAL = "8005", USER = "sales2", PASSWORD = "Sales@456";

    @Test
    public void phoneAgreementCompletesTheLeadWithItsPaymentAndUploadsIt() throws Exception {
        logIn(LoginActivity.class, MainActivity.class);
        Sales_MainActivity wizard = Robolectric.buildActivity(Sales_MainActivity.class, lead(LEAD)).setup().get();
        wizard.onItemClick(4);
        complete(wizard, LEAD, false);
        assertUploaded(LEAD, "Complete", "Won");
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletAgreementCompletesTheLeadWithItsPaymentAndUploadsIt() throws Exception {
        logIn(Tab_LoginActivity.class, Tab_MainActivity.class);
        Tab_Sales_MainActivity wizard = Robolectric.buildActivity(Tab_Sales_MainActivity.class, lead(LEAD)).setup().get();
        wizard.onItemClick(4);
        complete(wizard, LEAD, false);
        assertUploaded(LEAD, "Complete", "Won");
    }

    /** Without the customer the agreement is left unsigned and the lead waits as CompletePending. */
    @Test
    public void customerNotPresentLeavesTheAgreementUnsignedAndPending() throws Exception {
        logIn(LoginActivity.class, MainActivity.class);
        Sales_MainActivity wizard = Robolectric.buildActivity(Sales_MainActivity.class, lead(LEAD)).setup().get();
        wizard.onItemClick(4);
        complete(wizard, LEAD, true);
        AppointmentInfoDtoSales stored = new DpsFunctionFlow(context()).getSalesDTODetail(LEAD);
        assertEquals("CompletePending", stored.getStageSysName());
        assertEquals("false", stored.getIsAgreementSigned());
        assertUploaded(LEAD, "Complete", "CompletePending");
    }

    /** A commercial lead's wizard goes from its pricing step to the agreement. */
    @Test
    public void commercialLeadGoesFromPricingToTheAgreementAndUploads() throws Exception {
        logIn(LoginActivity.class, MainActivity.class);
        Sales_MainActivity wizard = Robolectric.buildActivity(Sales_MainActivity.class, lead(COMMERCIAL)).setup().get();
        wizard.onItemClick(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        wizard.findViewById(R.id.btnsaveandcontinue_commercial_four).performClick();
        complete(wizard, COMMERCIAL, false);
        assertUploaded(COMMERCIAL, "Complete", "Won");
    }

    private static void logIn(Class<? extends Activity> loginScreen, Class<? extends Activity> mainScreen) throws Exception {
        WebApiServer.start();
        LoginTest.mainScreen(LoginTest.logIn(loginScreen, LoginTest.COMPANY, USER, PASSWORD), mainScreen);
        if (mainScreen == MainActivity.class) { // the phone's appointments download the rep's leads
            Robolectric.buildActivity(AppointmentActivity.class).setup();
        }
        MainLooperWait.until(() -> new DpsFunctionFlow(context()).getSalesDTODetail(LEAD) != null
                && new DpsFunctionFlow(context()).getSalesDTODetail(COMMERCIAL) != null, 30_000);
    }

    private static Intent lead(String leadId) {
        return new Intent(context(), Sales_MainActivity.class).putExtra(ParameterUtill.LeadId, leadId);
    }

    /** Picks Cash with 150 paid on step five and completes; waits for the upload to open the appointments. */
    private static void complete(AppCompatActivity wizard, String leadId, boolean customerNotPresent) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((RadioButton) wizard.findViewById(R.id.rb_cash_sales_five)).setChecked(true);
        ((EditText) wizard.findViewById(R.id.edt_paidamount_sales_five)).setText("150");
        ((Switch) wizard.findViewById(R.id.switch_customer_sales_five)).setChecked(customerNotPresent);
        wizard.findViewById(R.id.btn_complete_sales_five).performClick();

        AppointmentInfoDtoSales stored = new DpsFunctionFlow(context()).getSalesDTODetail(leadId);
        assertEquals("Complete", stored.getStatusSysName());
        assertEquals("150", stored.getCollectedAmount());
        assertEquals("Cash", new DpsFunctionFlow(context()).getPaymentInfoSalesDetail(leadId).getPaymentMode());
        MainLooperWait.until(() -> shadowOf(wizard).peekNextStartedActivity() != null, 60_000);
        assertEquals(AppointmentActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
    }

    /** The lead as the stand-in now holds it, and answers it on the next sync. */
    private static void assertUploaded(String leadId, String status, String stage) throws Exception {
        try (InputStream in = new URL(System.getProperty("dps.urlLogin") + "api/MobileToSaleAuto/GetLeadByLeadNo?LeadNo=LD-" + leadId).openStream()) {
            JsonObject lead = JsonParser.parseString(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next()).getAsJsonObject();
            assertEquals(status, lead.getAsJsonObject("LeadDetail").get("StatusSysName").getAsString());
            assertEquals(stage, lead.getAsJsonObject("LeadDetail").get("StageSysName").getAsString());
            assertEquals("Cash", lead.getAsJsonObject("PaymentInfo").get("PaymentMode").getAsString());
        }
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
