package com.info.dreampestservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.GraphImageEditActivity;
import com.info.dreampestservices.Activity.PdfActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.SalesModule.SalesNewEmailHistory;
import com.info.dreampestservices.SalesModule.Sales_Noteshistory;
import com.info.dreampestservices.SalesModule.Sales_MainActivity;
import com.info.dreampestservices.SalesModule.Activity.Sales_AddBundleService;
import com.info.dreampestservices.SalesModule.Activity.Sales_Edit_Billing_Address_Activity;
import com.info.dreampestservices.SalesModule.Activity.Sales_Edit_GeneralInfoActivity;
import com.info.dreampestservices.SalesModule.Activity.Sales_Edit_Main_Information_Activity;
import com.info.dreampestservices.SalesModule.Activity.Sales_Edit_Service_Address_Activity;
import com.info.dreampestservices.SalesModule.Activity.Sales_Edit_Tag_Activity;
import com.info.dreampestservices.SalesModule.Activity.Sales_SelectSourceActivity;
import com.info.dreampestservices.SalesModule.Activity.Sales_Send_Proposal_Activity;
import com.info.dreampestservices.SalesModule.Activity.Sales_ShowBundlelistActivity;
import com.info.dreampestservices.SalesModule.Activity.Sales_ShowCategoryActivity;
import com.info.dreampestservices.SalesModule.Activity.Sales_ShowPackageActivity;
import com.info.dreampestservices.SalesModule.Activity.Sales_ShowServiceActivity;
import com.info.dreampestservices.SalesModule.Activity.Sales_StandardService;
import com.info.dreampestservices.SalesModule.adapter.SalesNewStepFiveAdapterMaintenance;
import com.info.dreampestservices.SalesModule.adapter.SalesNewStepFiveAdapterNonStandard;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.EmailSalesDTO;
import com.info.dreampestservices.utills.ParameterUtill;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The new sales flow of a residential lead opened from the rep's appointments: its main, service (tax code) and billing
 * information edited, two services and a bundle added, one sold with a coupon, the others proposed by text and email; its email
 * history (with a document opened) and notes history; another lead's sold services reviewed on step five and its
 * agreement completed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // a graph drawn is kept as an image
public class SalesNewFlowTest {

    private static final String LEAD = "8006", REVIEWED = "8009", AWAY = "8015";

    @Test
    public void editedLeadGetsItsProposalEmailedAndInItsHistory() throws Exception {
        Sales_MainActivity wizard = SalesWizardTest.openLead(LEAD, Sales_MainActivity.class);

        // main information with a tag
        wizard.findViewById(R.id.IV_residential).performClick();
        Sales_Edit_GeneralInfoActivity edit = next(wizard, Sales_Edit_GeneralInfoActivity.class);
        edit.findViewById(R.id.ll_edit_main_info).performClick();
        Sales_Edit_Main_Information_Activity main = next(edit, Sales_Edit_Main_Information_Activity.class);
        ((EditText) main.findViewById(R.id.edt_Primary_phone)).setText("2175550199");
        ((EditText) main.findViewById(R.id.edt_Primary_email)).setText("nora@quinn.example");
        main.findViewById(R.id.edtTags).performClick();
        Sales_Edit_Tag_Activity tags = next(main, Sales_Edit_Tag_Activity.class);
        ((CheckBox) ((ViewGroup) tags.findViewById(R.id.ServicesRootLout)).getChildAt(0).findViewById(R.id.SourceSelection_chx)).setChecked(true);
        tags.findViewById(R.id.Done_btn).performClick();
        back(main, tags);
        main.findViewById(R.id.btn_save).performClick();
        back(edit, main);

        // service information with a tax code priced by the stand-in, billing information
        edit.findViewById(R.id.ll_edit_service_address_info).performClick();
        Sales_Edit_Service_Address_Activity address = next(edit, Sales_Edit_Service_Address_Activity.class);
        address.findViewById(R.id.edtTaxCode).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.layoutList)).getChildAt(1).performClick();
        address.findViewById(R.id.btnSave).performClick();
        MainLooperWait.until(address::isFinishing, 30_000);
        back(edit, address);
        edit.findViewById(R.id.ll_edit_billig_info).performClick();
        Sales_Edit_Billing_Address_Activity billing = next(edit, Sales_Edit_Billing_Address_Activity.class);
        ((EditText) billing.findViewById(R.id.edtMapCode)).setText("MC-17");
        billing.findViewById(R.id.btnSave).performClick();
        back(edit, billing);
        back(wizard, edit);
        AppointmentInfoDtoSales stored = new DpsFunctionFlow(context()).getSalesDTODetail(LEAD);
        assertEquals("2175550199", stored.getPrimaryPhone());
        assertEquals("IL 6.25 MC-17", stored.getTaxSysName() + " " + stored.getTax() + " " + stored.getBillingMapcode());
        assertEquals("102", stored.getModifiedBy()); // the signed-in rep
        assertEquals(1, new DpsFunctionFlow(context()).getleadtagextdc(LEAD).length());

        // on to step three, the survey answered: two standard services with their packages and discounts
        wizard.findViewById(R.id.btnSaveAndContinue).performClick();
        idle();
        SalesWizardTest.answerTheSurvey(wizard);
        wizard.findViewById(R.id.btnSaveAndContinue).performClick();
        idle();
        addStandardService(wizard, "General", "Quarterly plan", "150", "120", "10");
        addStandardService(wizard, "Wasp", "Season plan", "189", "41", "9"); // left as it is: saved with its totals, before step three stores its rows
        org.json.JSONObject left = new DpsFunctionFlow(context()).getAllSalesStandardDetail("LeadId", LEAD).getJSONObject(1);
        assertEquals("WaspNestRemoval 189 41", left.getString("ServiceSysName") + " " + left.getString("TotalInitialPrice") + " " + left.getString("TotalMaintPrice"));
        wizard.findViewById(R.id.txtAddServices).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bundledserviceByLout).performClick();
        Sales_AddBundleService bundle = next(wizard, Sales_AddBundleService.class);
        bundle.findViewById(R.id.edtbundletxt).performClick();
        back(bundle, pick(next(bundle, Sales_ShowBundlelistActivity.class), "Home shield"));
        bundle.findViewById(R.id.btn_save).performClick();
        back(wizard, bundle);
        assertEquals(3, new DpsFunctionFlow(context()).getAllSalesStandardDetailForSummaryUnSold("LeadId", LEAD).length());

        // the first standard service sold with a coupon, the other and the bundle proposed
        sellFirstStandardService(wizard.findViewById(R.id.recycler_view_standard), R.id.isSold_threeStd);
        wizard.findViewById(R.id.btnSaveAndContinue).performClick();
        idle();
        ((EditText) wizard.findViewById(R.id.edtCouponBox)).setText("SPRING10");
        wizard.findViewById(R.id.txtApplyCoupon).performClick();
        // the sold service's row shows no bundle totals ("$ null") nor a bundle's name box, the proposed bundle's
        // footer row its totals and no unit or discount
        View soldRow = ((ViewGroup) wizard.findViewById(R.id.layoutStandardItems)).getChildAt(0);
        assertFalse(soldRow.findViewById(R.id.txtTotalInitialPrice_fourStd).isShown() || soldRow.findViewById(R.id.txtBundleName_fourStd).isShown());
        // the sold one and the one left as it is at their prices, less their discounts
        View leftRow = ((ViewGroup) wizard.findViewById(R.id.layoutStandardItems)).getChildAt(1);
        assertEquals("$ 150.0 $ 140.00, $ 189.0 $ 180.00 $ 41.0", text(soldRow, R.id.txtInitialPrice_fourStd) + " " + text(soldRow, R.id.txtFinalPrice_fourStd) + ", "
                + text(leftRow, R.id.txtInitialPrice_fourStd) + " " + text(leftRow, R.id.txtFinalPrice_fourStd) + " " + text(leftRow, R.id.txtMaintenancePrice_fourStd));
        wizard.findViewById(R.id.btnSendProposal).performClick();
        Sales_Send_Proposal_Activity proposal = next(wizard, Sales_Send_Proposal_Activity.class);
        RecyclerView proposedRows = proposal.findViewById(R.id.recycler_view_standerd_services);
        View leftOne = ShownRows.row(proposedRows, 0), bundleRow = ShownRows.row(proposedRows, 1);
        assertEquals("$ 189.00 $ 41.00", text(leftOne, R.id.tv_salesfivemaintenance_initialpricevalue) + " " + text(leftOne, R.id.tv_salesfivemaintenance_maintainprice));
        assertTrue(bundleRow.findViewById(R.id.txtTotalInitialPrice_salesfivemaintenance).isShown());
        assertFalse(bundleRow.findViewById(R.id.tv_salesfivemaintenance_unit).isShown() || bundleRow.findViewById(R.id.tv_salesfivemaintenance_Discount).isShown());
        // its sheets start closed and their handles, tapped as shown, open them
        assertFalse(proposal.findViewById(R.id.bottomsheet_lout_addimage).isShown() || proposal.findViewById(R.id.btnGraphCamera_bottonsheet).isShown());
        ShownRows.tap(proposal.findViewById(R.id.HideBottomView));
        ShownRows.tap(proposal.findViewById(R.id.HideBottomView_graph));
        assertTrue(proposal.findViewById(R.id.bottomsheet_lout_addimage).isShown() && proposal.findViewById(R.id.btnGraphCamera_bottonsheet).isShown());
        // a graph drawn through the graph sheet's camera is kept for the lead with its caption and shown in that sheet
        shadowOf((LocationManager) proposal.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the next frame lays the opened sheets out
        ShownRows.tap(proposal.findViewById(R.id.btnGraphCamera_bottonsheet));
        GraphImageEditActivity graph = next(proposal, GraphImageEditActivity.class);
        graph.findViewById(R.id.btnSave).performClick();
        back(proposal, graph);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtxt_caption)).setText("Crawl space");
        ShadowDialog.getLatestDialog().findViewById(R.id.Savebtn).performClick();
        String drawn = graph.getIntent().getStringExtra("ImageName");
        assertEquals("Crawl space", new DpsFunctionFlow(context()).getLeadImages_Caption(LEAD, ParameterUtill.GRAPH_IMAGE_TYPE, drawn).getJSONObject(0).getString("LeadImageCaption"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the screen scrolls down to its sheets
        AdapterView<?> graphs = proposal.findViewById(R.id.listGraphImages_bottomsheet);
        assertTrue(graphs.getAdapter().getCount() == 1 && graphs.getChildAt(0).isShown() && graphs.getChildAt(0).getHeight() > 0);
        String proposed = ((TextView) bundleRow.findViewById(R.id.txtBundleName_salesfivemaintenance)).getText() + ": "
                + ((TextView) bundleRow.findViewById(R.id.tv_salesfivemaintenance_servicename)).getText()
                + ": initial " + ((TextView) bundleRow.findViewById(R.id.tv_salesfivemaintenance_initialpricevalue)).getText()
                + ", maintenance " + ((TextView) bundleRow.findViewById(R.id.tv_salesfivemaintenance_maintainprice)).getText();
        assertEquals("SPRING10 10.0", new DpsFunctionFlow(context()).getAllCouponCreditByLeadId(LEAD).getJSONObject(0).getString("DiscountCode")
                + " " + new DpsFunctionFlow(context()).getAllCouponCreditByLeadId(LEAD).getJSONObject(0).getString("AppliedInitialDiscount"));
        proposal.findViewById(R.id.btnSaveAndContinue).performClick();
        // the text half: a number added is listed, and the text posts the lead with it and opens the composer
        Dialog send = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) send.findViewById(R.id.rbEmail_salesFive)).isChecked()); // it opens on its e-mail half, that choice ticked
        send.findViewById(R.id.rbText_salesFive).performClick();
        ((EditText) send.findViewById(R.id.edtcontactno)).setText("2175550142");
        send.findViewById(R.id.text_btnAdd).performClick();
        ViewGroup numbers = send.findViewById(R.id.lstContactList);
        assertEquals("2175550142", ((TextView) numbers.getChildAt(numbers.getChildCount() - 1).findViewById(R.id.listview_TeamWins)).getText().toString());
        send.findViewById(R.id.text_btnSendEmail).performClick();
        android.content.Intent text = shadowOf(proposal).getNextStartedActivity();
        assertTrue(text.getDataString().endsWith(";2175550142"));
        // composed again once the lead is posted: the link names the proposal the stand-in made, which lists the proposed
        // service and amounts the screen showed, not the sold one
        MainLooperWait.until(() -> shadowOf(proposal).peekNextStartedActivity() != null, 60_000);
        String body = shadowOf(proposal).getNextStartedActivity().getStringExtra("sms_body");
        assertTrue(body, body.matches("(?s)Thank you for your time today\\. .*:\nhttp\\S+/Documents/Proposals/LD-" + LEAD + "\\.txt"));
        try (InputStream in = new URL(body.substring(body.lastIndexOf('\n') + 1)).openStream()) {
            String page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(page, page.contains(proposed) && page.contains("Wasp Nest Removal: Season plan: initial $ 189.00, maintenance $ 41.00") && !page.contains("General Pest Control"));
        }
        assertTrue(SalesWizardTest.lead("LD-" + LEAD).toString().contains("\"ContactNumber\":\"2175550142\""));
        proposal.findViewById(R.id.btnSaveAndContinue).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtemail_subject)).setText("Harborview Lofts - pest proposal for unit 4B");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSendEmail).performClick();
        MainLooperWait.until(() -> shadowOf(proposal).getNextStartedActivity() != null, 60_000);
        assertEquals("Proposed", new DpsFunctionFlow(context()).getSalesDTODetail(LEAD).getStageSysName());

        try (InputStream in = new URL(System.getProperty("dps.urlLogin") + "api/MobileToSaleAuto/GetLeadByLeadNo?LeadNo=LD-" + LEAD).openStream()) {
            String lead = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(lead.contains("\"PrimaryPhone\":\"2175550199\"") && lead.contains("\"StageSysName\":\"Proposed\""));
        }
        SalesWizardTest.assertSurveyAnswered(LEAD);

        // the mail in the lead's email history
        shadowOf(wizard).clearNextStartedActivities();
        shadowOf(wizard).clickMenuItem(R.id.action_clock);
        ShadowDialog.getLatestDialog().findViewById(R.id.emailhistoryByLout).performClick();
        SalesNewEmailHistory history = next(wizard, SalesNewEmailHistory.class);
        ListView mails = history.findViewById(R.id.listofnotes);
        MainLooperWait.until(() -> mails.getCount() > 0, 30_000);
        assertEquals("nora@quinn.example", ((EmailSalesDTO) mails.getItemAtPosition(0)).getEmailTo());
        assertEquals("Harborview Lofts - pest proposal for unit 4B", ((TextView) ShownRows.row(mails, mails.getCount() - 1) // the mail, after the text's
                .findViewById(R.id.textsubject)).getText().toString().trim());
        assertTrue(LoginTest.atStandIn("salesMails").toString().contains("\"EmailSubject\":\"Harborview Lofts - pest proposal for unit 4B\""));
        ShownRows.tap(ShownRows.row(mails, 0).findViewById(R.id.viewagreement_txt));
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.linear_sales)).getChildAt(0).findViewById(R.id.linear_agreement).performClick();
        PdfActivity pdf = next(history, PdfActivity.class);
        assertTrue(shadowOf((WebView) pdf.findViewById(R.id.pdfView)).getLastLoadedUrl().endsWith(Uri.encode("Report_LD-8006.pdf")));

        // the account's notes history
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty("dps.urlLogin") + "api/LeadNowAppToSalesProcess/AddUpdateNoteRefTypeRefId").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        post.getOutputStream().write("{\"RefType\":\"Account\",\"RefId\":\"AC-8106\",\"Note\":\"Call before the visit\",\"CreatedBy\":\"101\"}".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
        shadowOf(wizard).clickMenuItem(R.id.action_clock);
        ShadowDialog.getLatestDialog().findViewById(R.id.noteshistoryLout).performClick();
        Sales_Noteshistory notes = next(wizard, Sales_Noteshistory.class);
        ListView noted = notes.findViewById(R.id.listofnotes);
        MainLooperWait.until(() -> noted.getAdapter() != null && noted.getCount() > 0, 30_000);
        assertEquals("Call before the visit", ((AccountNotesDTO) noted.getItemAtPosition(0)).getNote());
        assertEquals("Sam Carter", ((TextView) ShownRows.row(noted, 0).findViewById(R.id.textEmployeeName)).getText().toString());
        org.json.JSONArray kept = new DpsFunctionFlow(context()).getAllAccountNotes(com.info.dreampestservices.utills.SharedPreferencesUtility.getStringPreferences(context(), "CompanyKey"), "AC-8106");
        assertEquals("Call before the visit", kept.getJSONObject(0).getString("Note")); // as the offline notes read it
    }

    /** A lead whose customer is away, proposed by text: the text waits for the posted lead's signature link and carries it. */
    @Test
    public void textToACustomerNotPresentCarriesTheSignatureLink() throws Exception {
        Sales_MainActivity wizard = SalesWizardTest.openLead(AWAY, Sales_MainActivity.class);
        wizard.findViewById(R.id.btnSaveAndContinue).performClick();
        idle();
        SalesWizardTest.answerTheSurvey(wizard);
        wizard.findViewById(R.id.btnSaveAndContinue).performClick();
        idle();
        addStandardService(wizard);
        wizard.findViewById(R.id.btnSaveAndContinue).performClick();
        idle();
        wizard.findViewById(R.id.btnSendProposal).performClick();
        Sales_Send_Proposal_Activity proposal = next(wizard, Sales_Send_Proposal_Activity.class);
        proposal.findViewById(R.id.btnSaveAndContinue).performClick();
        Dialog send = ShadowDialog.getLatestDialog();
        send.findViewById(R.id.rbText_salesFive).performClick();
        send.findViewById(R.id.text_btnSendEmail).performClick();
        String link = "sign it here:\nhttps://portal.example/api/MobileToSaleAuto/GetLeadByLeadNo?LeadNo=LD-" + AWAY;
        MainLooperWait.until(() -> shadowOf(proposal).peekNextStartedActivity() != null
                && shadowOf(proposal).peekNextStartedActivity().getStringExtra("sms_body").endsWith(link), 60_000); // once the lead is posted
        shadowOf(proposal).getNextStartedActivity();
        assertNull(shadowOf(proposal).getNextStartedActivity()); // no text opened before it without the link
        assertEquals("Proposed", SalesWizardTest.lead("LD-" + AWAY).getJSONObject("LeadDetail").getString("StageSysName"));
    }

    /**
     * A lead sold a maintenance and a non-standard service: step four goes on to the review, a row per sold service
     * in the new flow's rows, and the agreement, signed by the rep alone while the customer is away, completed as
     * pending for the reviewed total opens the appointments.
     */
    @Test
    public void soldServicesAreReviewedOnStepFiveAndTheAgreementCompleted() throws Exception {
        Sales_MainActivity wizard = SalesWizardTest.openLead(REVIEWED, Sales_MainActivity.class);
        for (int step = 1; step <= 4; step++) { // steps one to four as they stand, a coupon off on step four
            if (step == 4) {
                ((EditText) wizard.findViewById(R.id.edtCouponBox)).setText("SPRING10");
                ViewGroup coupon = (ViewGroup) wizard.findViewById(R.id.edtCouponBox).getParent(); // typed beside its Apply
                assertEquals(coupon.indexOfChild(wizard.findViewById(R.id.edtCouponBox)) + 1, coupon.indexOfChild(wizard.findViewById(R.id.txtApplyCoupon)));
                wizard.findViewById(R.id.txtApplyCoupon).performClick();
                assertEquals("220.00", ((TextView) wizard.findViewById(R.id.txtPriceInfo_bilingamount_salesFive)).getText().toString());
                assertEquals(1, ((ViewGroup) wizard.findViewById(R.id.layoutNonStandardItems)).getChildCount()); // rebuilt, not added twice
                // the graph sheet's camera stays in the closed sheet until its handle opens it
                View camera = wizard.findViewById(R.id.btnGraphCamera_bottonsheet);
                assertFalse(camera.isShown());
                assertEquals("Show/Hide Graph Images\n", InspectionTest.shown((View) wizard.findViewById(R.id.HideBottomView_graph).getParent())); // its handle names its toggle
                wizard.findViewById(R.id.HideBottomView_graph).performClick();
                assertTrue(camera.isShown());
            }
            wizard.findViewById(R.id.btnSaveAndContinue).performClick();
            idle();
        }

        RecyclerView maintenance = wizard.findViewById(R.id.recycler_maintenance_sales_five);
        RecyclerView nonStandard = wizard.findViewById(R.id.recycler_nonstandard_sales_five);
        assertTrue(maintenance.getAdapter() instanceof SalesNewStepFiveAdapterMaintenance && maintenance.getAdapter().getItemCount() == 1);
        assertTrue(nonStandard.getAdapter() instanceof SalesNewStepFiveAdapterNonStandard && nonStandard.getAdapter().getItemCount() == 1);
        View row = ShownRows.row(maintenance, 0);
        assertEquals("General Pest Control $ 150.00 $ 120.00", text(row, R.id.tv_salesfivemaintenance_servicename).split(":")[0]
                + " " + text(row, R.id.tv_salesfivemaintenance_initialpricevalue) + " " + text(row, R.id.tv_salesfivemaintenance_maintainprice));
        row = ShownRows.row(nonStandard, 0);
        assertEquals("Gutter clean-out 80.00", text(row, R.id.tv_salesfivenonstd_servicename) + " " + text(row, R.id.tv_salesfivenonstd_initialpricevalue));
        assertEquals("Billing Amount: $220.00", ((TextView) wizard.findViewById(R.id.txt_billing_amount_sales_five)).getText().toString());

        ((RadioButton) wizard.findViewById(R.id.rb_check_sales_five)).setChecked(true);
        ((EditText) wizard.findViewById(R.id.edt_paidamount_sales_five)).setText("220");
        ((EditText) wizard.findViewById(R.id.edt_checknumber_sales_five)).setText("1042");
        ((Switch) wizard.findViewById(R.id.switch_customer_sales_five)).setChecked(true); // signs later
        SalesWizardTest.sign(wizard.findViewById(R.id.salesSignView));
        wizard.findViewById(R.id.btn_complete_sales_five).performClick();
        AppointmentInfoDtoSales stored = new DpsFunctionFlow(context()).getSalesDTODetail(REVIEWED);
        assertEquals("Complete CompletePending 220.00", stored.getStatusSysName() + " " + stored.getStageSysName() + " " + stored.getBilledAmount());
        assertEquals("1042", new DpsFunctionFlow(context()).getPaymentInfoSalesDetail(REVIEWED).getCheckNo());
        MainLooperWait.until(() -> shadowOf(wizard).peekNextStartedActivity() != null, 60_000);
        assertEquals(AppointmentActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
        assertEquals("220.00", SalesWizardTest.lead("LD-" + REVIEWED).getJSONObject("PaymentInfo").getString("Amount"));
    }

    /**
     * A graph drawn on the new flow's step one is kept for the lead with its caption and shown in the step's graph
     * sheet, and the step opened again lists it.
     */
    @Test
    public void graphDrawnOnStepOneIsKeptAndShownWhenTheStepOpensAgain() throws Exception {
        Sales_MainActivity wizard = SalesWizardTest.openLead(LEAD, Sales_MainActivity.class);
        AdapterView<?> graphs = wizard.findViewById(R.id.listGraphImages_bottomsheet);
        int kept = graphs.getAdapter().getCount(); // the lead's graphs, listed as the step opens
        shadowOf((LocationManager) wizard.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ShownRows.tap(wizard.findViewById(R.id.HideBottomView_graph));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the next frame lays the opened sheet out
        ShownRows.tap(wizard.findViewById(R.id.btnGraphCamera_bottonsheet));
        GraphImageEditActivity graph = next(wizard, GraphImageEditActivity.class);
        graph.findViewById(R.id.btnSave).performClick();
        back(wizard, graph);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtxt_caption)).setText("Attic beam");
        ShadowDialog.getLatestDialog().findViewById(R.id.Savebtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the step scrolls down to its sheets
        String drawn = graph.getIntent().getStringExtra("ImageName");
        assertEquals("Attic beam", new DpsFunctionFlow(context()).getLeadImages_Caption(LEAD, ParameterUtill.GRAPH_IMAGE_TYPE, drawn).getJSONObject(0).getString("LeadImageCaption"));
        assertEquals(kept + 1, graphs.getAdapter().getCount());
        Sales_MainActivity again = org.robolectric.Robolectric.buildActivity(Sales_MainActivity.class, wizard.getIntent()).setup().get();
        assertEquals(kept + 1, ((AdapterView<?>) again.findViewById(R.id.listGraphImages_bottomsheet)).getAdapter().getCount());
    }

    /** The new flow's wizard turned while on step two stays on step two, and Up then goes back to step one. */
    @Test
    public void wizardTurnedOnStepTwoKeepsItAndUpGoesBackAStep() throws Exception {
        Sales_MainActivity opened = SalesWizardTest.openLead(LEAD, Sales_MainActivity.class);
        org.robolectric.android.controller.ActivityController<Sales_MainActivity> turned = org.robolectric.Robolectric.buildActivity(Sales_MainActivity.class, opened.getIntent()).setup();
        turned.get().findViewById(R.id.btnSaveAndContinue).performClick();
        idle();
        turned.recreate();
        idle();
        Sales_MainActivity wizard = turned.get();
        assertTrue(wizard.getSupportFragmentManager().findFragmentById(R.id.fragmentParentViewGroup) instanceof com.info.dreampestservices.SalesModule.fragment.SalesNewStepTwoFragment);
        shadowOf(wizard).clickMenuItem(android.R.id.home);
        idle();
        assertFalse(wizard.isFinishing());
        assertTrue(wizard.getSupportFragmentManager().findFragmentById(R.id.fragmentParentViewGroup) instanceof com.info.dreampestservices.SalesModule.fragment.SalesNewStepOneFragment);
    }

    /**
     * The lead's main information keeps a tag and a source ticked before a search hid them, and its service address
     * edit shows and keeps the county saved before, not the country.
     */
    @Test
    public void generalInfoEditsKeepChoicesASearchHidesAndTheCounty() throws Exception {
        Sales_MainActivity wizard = SalesWizardTest.openLead(LEAD, Sales_MainActivity.class, true);
        wizard.findViewById(R.id.IV_residential).performClick();
        Sales_Edit_GeneralInfoActivity edit = next(wizard, Sales_Edit_GeneralInfoActivity.class);
        edit.findViewById(R.id.ll_edit_main_info).performClick();
        Sales_Edit_Main_Information_Activity main = next(edit, Sales_Edit_Main_Information_Activity.class);
        main.findViewById(R.id.edtTags).performClick();
        Activity tags = tickHiddenBySearch(next(main, Sales_Edit_Tag_Activity.class), "Referral", "repeat", "Repeat customer");
        assertEquals("1, 2", shadowOf(tags).getResultIntent().getStringExtra(ParameterUtill.TagMasterId));
        back(main, tags);
        main.findViewById(R.id.edtSource).performClick();
        Activity sources = tickHiddenBySearch(next(main, Sales_SelectSourceActivity.class), "Phone", "web", "Web");
        assertEquals("Phone, Web", shadowOf(sources).getResultIntent().getStringExtra(ParameterUtill.SourceSysName));
        back(main, sources);
        main.findViewById(R.id.btn_save).performClick();
        back(edit, main);
        assertEquals("Phone, Web", new DpsFunctionFlow(context()).getSalesDTODetail(LEAD).getSourceSysName());
        assertEquals(2, new DpsFunctionFlow(context()).getleadtagextdc(LEAD).length());

        for (String county : new String[] {"Champaign", null}) { // typed and saved, then seen again and saved as it is
            edit.findViewById(R.id.ll_edit_service_address_info).performClick();
            Sales_Edit_Service_Address_Activity address = next(edit, Sales_Edit_Service_Address_Activity.class);
            EditText field = address.findViewById(R.id.edtCounty);
            if (county != null) {
                field.setText(county);
            }
            assertEquals("Champaign", field.getText().toString());
            address.findViewById(R.id.btnSave).performClick();
            back(edit, address);
        }
        assertEquals("Champaign", new DpsFunctionFlow(context()).getSalesDTODetail(LEAD).getServiceCounty());
    }

    /** Ticks the row named first, types the search, which hides it, ticks the row named then and taps Done. */
    private static Activity tickHiddenBySearch(Activity picker, String first, String search, String then) {
        tickRow(picker, first);
        ((EditText) picker.findViewById(R.id.SearchLead_edtxt)).setText(search);
        tickRow(picker, then);
        picker.findViewById(R.id.Done_btn).performClick();
        return picker;
    }

    private static void tickRow(Activity picker, String name) {
        ViewGroup rows = picker.findViewById(R.id.ServicesRootLout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i), R.id.SourceName).equals(name)) {
                ((CheckBox) rows.getChildAt(i).findViewById(R.id.SourceSelection_chx)).setChecked(true);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Adds the general pest control service with its quarterly package on step three of the new flow. */
    static void addStandardService(Activity wizard) {
        addStandardService(wizard, "General", "Quarterly plan", "150", "120", "");
    }

    /** Adds the residential service so named, with that package where it has one, quarterly at those prices and discount. */
    static void addStandardService(Activity wizard, String name, String plan, String initial, String maintenance, String discount) {
        wizard.findViewById(R.id.txtAddServices).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.standardsreviceByLout).performClick();
        Sales_StandardService service = next(wizard, Sales_StandardService.class);
        service.findViewById(R.id.edtcategorytxt).performClick();
        back(service, pick(next(service, Sales_ShowCategoryActivity.class), "Residential"));
        service.findViewById(R.id.edt_service).performClick();
        back(service, pick(next(service, Sales_ShowServiceActivity.class), name));
        if (plan != null) {
            service.findViewById(R.id.edt_package).performClick();
            back(service, pick(next(service, Sales_ShowPackageActivity.class), plan));
        }
        service.findViewById(R.id.edt_frequency).performClick();
        choose("Quarterly");
        service.findViewById(R.id.edt_billingfrequency).performClick();
        choose("Quarterly");
        ((EditText) service.findViewById(R.id.edt_initialprice)).setText(initial);
        ((EditText) service.findViewById(R.id.edt_maintainanceprice)).setText(maintenance);
        ((EditText) service.findViewById(R.id.edt_discount)).setText(discount);
        service.findViewById(R.id.btn_save).performClick();
        back(wizard, service);
    }

    /** Ticks Sold (the box of that id) on the first row of step three's standard services. */
    static void sellFirstStandardService(RecyclerView services, int soldBox) {
        ShownRows.tap(ShownRows.row(services, 0).findViewById(soldBox));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        return SalesWizardTest.next(from, screen);
    }

    /** Hands the finished screen's result back to the one that started it, which comes to the front again. */
    static void back(Activity from, Activity screen) {
        assertTrue(screen.isFinishing());
        SalesWizardTest.back(from, screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Taps the first row of the picker's list that shows the text. */
    static Activity pick(Activity picker, String text) {
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.txtBundleName)).getText().toString().contains(text)) {
                list.getChildAt(i).findViewById(R.id.cardview_bundlelout).performClick();
                return picker;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Picks the row of the open frequency sheet and closes it with Done. */
    static void choose(String text) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup rows = sheet.findViewById(R.id.frequency_Layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = rows.getChildAt(i).findViewById(R.id.txt_frequency);
            if (row.getText().toString().equals(text)) {
                row.performClick();
            }
        }
        sheet.findViewById(R.id.txt_done).performClick();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
