package com.info.dreampestservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.LoginActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.Activity.ServiceWizardActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.NPMA.activity.NPMA_AddCoduciveConditionActivity;
import com.info.dreampestservices.NPMA.activity.NPMA_AddProblemIdentificationActivity;
import com.info.dreampestservices.NPMA.activity.NPMA_AgreementActivity;
import com.info.dreampestservices.NPMA.activity.NPMA_FinalizeReportActivity;
import com.info.dreampestservices.NPMA.activity.NPMA_GeneralInfoActivity;
import com.info.dreampestservices.NPMA.activity.NPMA_InspectionActivity;
import com.info.dreampestservices.NPMA.activity.NPMA_ProposalActivity;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.tablet.Activity.Tab_AppointmentActivity;
import com.info.dreampestservices.tablet.Activity.Tab_CaptureImage;
import com.info.dreampestservices.tablet.Activity.Tab_LoginActivity;
import com.info.dreampestservices.tablet.Activity.Tab_MainActivity;
import com.info.dreampestservices.tablet.Activity.Tab_ServiceWizardActivity;
import com.info.dreampestservices.tablet.WDO.Tab_WDO_AddDisclaimerActivity;
import com.info.dreampestservices.tablet.WDO.Tab_WDO_AddGeneralNotesActivity;
import com.info.dreampestservices.tablet.WDO.Tab_WDO_AddProblemIdentificationActivity;
import com.info.dreampestservices.tablet.WDO.Tab_WDO_AgreementActivity;
import com.info.dreampestservices.tablet.WDO.Tab_WDO_CodeSearchList;
import com.info.dreampestservices.tablet.WDO.Tab_WDO_ConfigureProposal;
import com.info.dreampestservices.tablet.WDO.Tab_WDO_GeneralInfoActivity;
import com.info.dreampestservices.tablet.WDO.Tab_WDO_ProblemIdentificationActivity;
import com.info.dreampestservices.tablet.WDO.Tab_WDO_ServiceHistory;
import com.info.dreampestservices.utills.CompatibilityUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.webapi.WebApiServer;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The WDO and NPMA inspections of their own work orders. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InspectionTest {

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void aWdoInspectionIsSavedReachesItsAgreementAndComesBackAfterTheUpload() throws Exception {
        // a California termite work order's row opens the WDO inspection
        View row = ServiceVisitTest.appointmentRow("WO-5501");
        // the day's block time, in the same list, shows its title, times and description alone
        android.widget.ListView list = (android.widget.ListView) row.getParent();
        String today = com.info.dreampestservices.utills.CommonFunction.getCurrentDate_MMDDYYYY(), block = "";
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof AppointmentInfoDto && ((AppointmentInfoDto) list.getItemAtPosition(i)).isEmployeeBlockTime()) {
                block = shown(ShownRows.row(list, i));
            }
        }
        assertEquals("Team meeting\n" + today + " 12:00 PM\n" + today + " 12:45 PM\nWeekly team meeting at the office.\n", block);
        row.findViewById(R.id.clickViewLayout).performClick();
        Activity appointments = (Activity) row.getContext();
        Tab_WDO_GeneralInfoActivity general = (Tab_WDO_GeneralInfoActivity) ServiceVisitTest.next(appointments);
        assertFalse(general.findViewById(R.id.edtFirstName).isFocusable()); // the customer's name shows, not to be typed
        DpsFunctionFlow db = new DpsFunctionFlow(context());
        general.findViewById(R.id.btnStartTime).performClick();
        general.findViewById(R.id.btnsaveandcontinue).performClick();
        Tab_WDO_ProblemIdentificationActivity problems = Robolectric.buildActivity(Tab_WDO_ProblemIdentificationActivity.class,
                shadowOf(general).getNextStartedActivity()).setup().get();
        assertTrue(!problems.findViewById(R.id.WebViewWithJavaScript).isShown()); // the form shows from the top, the graph on its tab
        ((Spinner) problems.findViewById(R.id.PAST_PCO_TAG_POSTED_SPN)).setSelection(1); // a past tag posted elsewhere, where told in words
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) problems.findViewById(R.id.PastPCOTagPosted_edt)).setText("On the water heater");
        problems.findViewById(R.id.Findings_RadioBtn).performClick(); // the findings tab shows the findings and TIP warranty, not the form
        assertTrue(problems.findViewById(R.id.TIPWarrantyRadioGroup).isShown() && !problems.findViewById(R.id.YearOfStructure_edt).isShown());

        Tab_WDO_AddProblemIdentificationActivity finding = step(problems, R.id.ProblemIdentificationAdd_img, Tab_WDO_AddProblemIdentificationActivity.class);
        shadowOf((LocationManager) finding.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(finding).clickMenuItem(R.id.gallery_menu_icon);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // from the gallery
        Intent toCapture = shadowOf(finding).getNextStartedActivityForResult().intent;
        Tab_CaptureImage capture = Robolectric.buildActivity(Tab_CaptureImage.class, toCapture).setup().get();
        Intent toGallery = shadowOf(capture).getNextStartedActivityForResult().intent;
        File picture = new File(context().getCacheDir(), "tubes.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(capture).receiveResult(toGallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(finding).receiveResult(toCapture, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        Dialog caption = ShadowDialog.getLatestDialog();
        ((EditText) caption.findViewById(R.id.edtxt_caption)).setText("Mud tubes");
        caption.findViewById(R.id.Savebtn).performClick();
        ((EditText) finding.findViewById(R.id.IssueCode_edt)).setText("F1");
        Tab_WDO_CodeSearchList favorites = step(finding, R.id.FindingCodeFavorite, Tab_WDO_CodeSearchList.class);
        androidx.recyclerview.widget.RecyclerView codes = favorites.findViewById(R.id.rvList);
        MainLooperWait.until(() -> codes.getAdapter() != null, 30_000); // the technician's favourites at the stand-in
        assertEquals(2, codes.getAdapter().getItemCount()); // its letter's header and the one favourite code
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the next frame lays the rows out
        TextView favourite = (TextView) codes.getChildAt(1).findViewById(R.id.CodeName);
        assertEquals("2B", favourite.getText().toString());
        tap(favourite); // the technician taps the code's row
        assertTrue(favorites.isFinishing());
        shadowOf(finding).receiveResult(shadowOf(finding).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(favorites).getResultIntent());
        assertEquals("2B", ((Spinner) finding.findViewById(R.id.SubsectionCode_SPN)).getSelectedItem().toString());
        ((Spinner) finding.findViewById(R.id.RecommendationCode_SPN)).setSelection(2);
        ((RadioButton) finding.findViewById(R.id.LiveRadioBtn)).setChecked(true);
        finding.findViewById(R.id.Addbtn).performClick();
        backTo(problems, finding);
        // its row shows its codes; a 1990 house in one report has no lead test or infestation to show
        String findingRow = shown(((ViewGroup) problems.findViewById(R.id.ProblemIdentificationView)).getChildAt(0));
        assertTrue(findingRow.contains("2B") && !findingRow.contains("null"));
        assertTrue(findingRow, findingRow.contains("\nDrywood termite pellets in the attic.\n") && !findingRow.contains("<p")); // the finding and recommendation as written, not their markup
        problems.findViewById(R.id.Disclaimer_RadioBtn).performClick();
        Tab_WDO_AddDisclaimerActivity disclaimer = step(problems, R.id.DisclaimerAdd_img, Tab_WDO_AddDisclaimerActivity.class);
        ((Spinner) disclaimer.findViewById(R.id.Disclaimer_SPN)).setSelection(1);
        disclaimer.findViewById(R.id.Savebtn).performClick();
        backTo(problems, disclaimer);
        // a Limited report brings its disclaimer; switched to a Supplemental report, it goes again
        ViewGroup disclaimers = problems.findViewById(R.id.DisclaimerView);
        ((RadioButton) problems.findViewById(R.id.LimitedReportRadioBtn)).setChecked(true);
        assertTrue(shown(disclaimers).contains("Limited scope"));
        ((RadioButton) problems.findViewById(R.id.SupplementalReportRadioBtn)).setChecked(true);
        assertFalse(shown(disclaimers).contains("Limited scope"));
        View decks = null;
        for (int i = 0; i < disclaimers.getChildCount(); i++) {
            decks = shown(disclaimers.getChildAt(i)).contains("Wood decks") ? disclaimers.getChildAt(i) : decks;
        }
        decks.findViewById(R.id.DisclaimerDelete_img).performClick(); // the deck's delete, answered No, keeps it
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        problems.findViewById(R.id.GeneralNotes_RadioBtn).performClick();
        Tab_WDO_AddGeneralNotesActivity notes = step(problems, R.id.GeneralNotesAdd_img, Tab_WDO_AddGeneralNotesActivity.class);
        ((Spinner) notes.findViewById(R.id.GeneralNotes_SPN)).setSelection(1);
        notes.findViewById(R.id.Savebtn).performClick();
        backTo(problems, notes);
        ((RadioButton) problems.findViewById(R.id.CompleteReportRadioBtn)).setChecked(true);
        ((RadioButton) problems.findViewById(R.id.TIPWarrantyNoRadioBtn)).setChecked(true);
        ((RadioButton) problems.findViewById(R.id.FURNISHEDRadioBtn)).setChecked(true);
        problems.findViewById(R.id.btnsaveandcontinue).performClick();
        assertEquals("2B", db.getAllActiceProblems("5501").getJSONObject(0).getString("SubsectionCode"));
        assertTrue(db.getAllWDODisclaimer("5501").toString().contains("Wood decks") && !db.getAllWDODisclaimer("5501").toString().contains("Limited scope"));
        assertTrue(db.getAllWDOGeneralNotes("5501").toString().contains("Quarterly service"));
        assertTrue(db.getAllProblemIdentificationImages("5501").toString().contains("Mud tubes"));
        MainLooperWait.until(() -> !db.getLeadIdByRelatedOpportunityNumber("LD-8502").isEmpty(), 30_000);
        problems.findViewById(R.id.Document_Icon).performClick(); // the account's documents, their Other type picked, list that one alone
        MainLooperWait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.listofdocument) != null, 30_000);
        Dialog documents = ShadowDialog.getLatestDialog();
        Spinner types = documents.findViewById(R.id.document_spinner);
        types.setSelection(((android.widget.ArrayAdapter) types.getAdapter()).getPosition("Other"));
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView listed = documents.findViewById(R.id.listofdocument);
        assertEquals(1, listed.getAdapter().getCount());
        ShownRows.tapItem(listed, 0); // and its row opens that report
        assertTrue(shadowOf(problems).getNextStartedActivity().getDataString().endsWith("/Report_LD-8502.pdf"));
        documents.findViewById(R.id.btnOk_doc).performClick();
        problems.findViewById(R.id.Proposalbtn).performClick();
        Tab_WDO_ConfigureProposal proposal = Robolectric.buildActivity(Tab_WDO_ConfigureProposal.class,
                shadowOf(problems).getNextStartedActivity()).setup().get();
        View bidRow = ((ViewGroup) proposal.findViewById(R.id.CreateBidDynamicRootLout)).getChildAt(0);
        String bid = shown(bidRow); // the finding's bid, each figure beside its caption
        assertTrue(bid, bid.contains("Hours:\n0\nMaterials:\n0\nSub Fee:\n0\nLinear Ft Soil Treatment:\n0\nLinear Ft Drilled Concrete:\n0\nCubic Ft:\n0\n") && bid.contains("Total:\n0.00\n"));
        ShownRows.tap(bidRow.findViewById(R.id.Calculate_chx)); // the bid priced by hand, 589.45 less a 39.45 discount
        ShownRows.tap(bidRow.findViewById(R.id.Discount_chx));
        ((EditText) bidRow.findViewById(R.id.SubTotal_edt)).setText("589.45");
        ((EditText) bidRow.findViewById(R.id.Discount_edt)).setText("39.45");
        assertEquals("550.00", ((TextView) bidRow.findViewById(R.id.Total_edt)).getText().toString());
        ShownRows.tap(proposal.findViewById(R.id.TermsandConditionscollapseexpand_img)); // a section folds by the arrow in its header
        assertFalse(proposal.findViewById(R.id.TermsandConditions_SPN).isShown());
        proposal.findViewById(R.id.btnsaveandcontinue).performClick();
        Tab_WDO_AgreementActivity agreement = Robolectric.buildActivity(Tab_WDO_AgreementActivity.class,
                shadowOf(proposal).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle(); // the agreement lists the proposal's service, not sold yet
        assertEquals(1, ((RecyclerView) agreement.findViewById(R.id.recycler_nonstandard_sales_five)).getAdapter().getItemCount());
        assertEquals("Billing Amount: $550.00", ((TextView) agreement.findViewById(R.id.txt_billing_amount_sales_five)).getText().toString()); // the bid's total, its discount taken off
        JSONObject lead = signed(agreement, "LD-8502");
        String leadId = db.getLeadIdByRelatedOpportunityNumber("LD-8502");
        assertEquals("true 550.00 550.00", lead.getJSONArray("SoldServiceNonStandardDetail").getJSONObject(0).getString("IsSold") + " "
                + lead.getJSONObject("LeadDetail").getString("BilledAmount") + " " + lead.getJSONObject("PaymentInfo").getString("Amount"));
        assertEquals("550.00 550.00", db.getSalesDTODetail(leadId).getBilledAmount() + " " + db.getPaymentInfoSalesDetail(leadId).getAmount());

        shadowOf(appointments).clickMenuItem(R.id.action_sync); // back on the appointments, the technician syncs
        MainLooperWait.until(() -> "yesSynced".equals(db.getServiceDTODetial("5501").getSyncedToServer()), 60_000);
        org.json.JSONObject uploaded = ServiceVisitTest.standInsWorkOrder("5501");
        assertEquals("2B", uploaded.getJSONArray("WoWdoProblemIdentificationExtSerDcs").getJSONObject(0).getString("SubsectionCode"));
        assertTrue(uploaded.getJSONArray("WoWdoDisclaimerExtSerDcs").toString().contains("Wood decks"));
        assertTrue(uploaded.getJSONArray("WoWdoGeneralNotesExtSerDcs").toString().contains("Quarterly service"));
        Tab_WDO_ServiceHistory history = step(problems, R.id.History_Icon, Tab_WDO_ServiceHistory.class);
        ViewGroup visits = history.findViewById(R.id.ServicesRootLout);
        MainLooperWait.until(() -> visits.getChildCount() == 1, 30_000); // the account's one visit
        Tab_WDO_ProblemIdentificationActivity reopened = Robolectric.buildActivity(Tab_WDO_ProblemIdentificationActivity.class, problems.getIntent()).setup().get();
        assertTrue(((RadioButton) reopened.findViewById(R.id.FURNISHEDRadioBtn)).isChecked()); // reopened, the house is still furnished
        assertEquals("On the water heater", ((EditText) reopened.findViewById(R.id.PastPCOTagPosted_edt)).getText().toString()); // and the past tag where it was
        assertTrue(((RadioButton) reopened.findViewById(R.id.TIPWarrantyNoRadioBtn)).isChecked()); // and no TIP warranty, as answered
        assertEquals("yesSynced", db.getServiceDTODetial("5501").getSyncedToServer()); // an answer changed and saved is to be uploaded again
        ((RadioButton) reopened.findViewById(R.id.UNFURNISHEDRadioBtn)).setChecked(true);
        reopened.findViewById(R.id.btnsaveandcontinue).performClick();
        assertEquals("2 notSynced", db.getWDOInspectionDetailDTO("5501").getFurnishedUnfurnished() + " " + db.getServiceDTODetial("5501").getSyncedToServer()); // 2: unfurnished
    }

    @Test
    public void anNpmaInspectionIsSavedReachesItsAgreementAndComesBackAfterTheUpload() throws Exception {
        // an NPMA termite work order's row opens the NPMA inspection
        View row = ServiceVisitTest.appointmentRow("WO-5502");
        row.findViewById(R.id.clickViewLayout).performClick();
        Activity appointments = (Activity) row.getContext();
        NPMA_GeneralInfoActivity general = (NPMA_GeneralInfoActivity) ServiceVisitTest.next(appointments);
        assertEquals("Springfield North (# R-101)", ((TextView) general.findViewById(R.id.edtRouteName)).getText().toString()); // the technician's route
        // the customer reads as lines; its edit fields show once its pencil is tapped
        assertTrue(general.findViewById(R.id.CustomerPhoneTxt).isShown() && !general.findViewById(R.id.edtFirstName).isShown());
        general.findViewById(R.id.CustomerInfoEditIMG).performClick();
        assertTrue(general.findViewById(R.id.edtFirstName).isShown() && !general.findViewById(R.id.CustomerPhoneTxt).isShown());
        assertFalse(general.findViewById(R.id.edtFirstName).isFocusable()); // the name shows, not to be typed: the screen saves none
        DpsFunctionFlow db = new DpsFunctionFlow(context());
        general.findViewById(R.id.btnStartTime).performClick();
        general.findViewById(R.id.btnsaveandcontinue).performClick();
        NPMA_InspectionActivity inspection = Robolectric.buildActivity(NPMA_InspectionActivity.class,
                shadowOf(general).getNextStartedActivity()).setup().get();
        // the form shows from the top; the graph shows on its own tab
        View graph = inspection.findViewById(R.id.WebViewWithJavaScript);
        assertTrue(!graph.isShown());
        inspection.findViewById(R.id.Graph_RadioBtn).performClick();
        assertTrue(graph.isShown());
        inspection.findViewById(R.id.GeneralDescription_RadioBtn).performClick();
        inspection.findViewById(R.id.Findings_RadioBtn).performClick(); // the findings tab shows its list alone
        assertTrue(inspection.findViewById(R.id.AddNewFinding_btn).isShown() && !inspection.findViewById(R.id.IsLiveInsect_chx).isShown());

        NPMA_AddProblemIdentificationActivity finding = step(inspection, R.id.AddNewFinding_btn, NPMA_AddProblemIdentificationActivity.class);
        ((Spinner) finding.findViewById(R.id.SubsectionCode_SPN)).setSelection(2);
        ((Spinner) finding.findViewById(R.id.RecommendationCode_SPN)).setSelection(2);
        // the finding's description, written in the editor that its edit icon opens, with a word in bold
        ((EditText) finding.findViewById(R.id.IssueCodeFinding_edt)).setText("Mud tubes on the sill");
        finding.findViewById(R.id.FindingDescriptionEdit_img).performClick();
        Intent toEditor = shadowOf(finding).getNextStartedActivityForResult().intent;
        Activity editor = Robolectric.buildActivity(com.info.dreampestservices.html_text_editor.RichEditorActivity.class, toEditor).setup().get();
        ((EditText) editor.findViewById(R.id.editor)).setSelection(0, 3);
        editor.findViewById(R.id.action_bold).performClick();
        editor.findViewById(R.id.btn_save).performClick();
        backTo(finding, editor);
        finding.findViewById(R.id.Addbtn).performClick();
        assertTrue(db.getAllActiceProblems("5502").getJSONObject(0).getString("Finding").contains("<b>Mud</b> tubes on the sill"));
        inspection.findViewById(R.id.OtherDetails_RadioBtn).performClick();
        inspection.findViewById(R.id.ConditionsLout).performClick();
        NPMA_AddCoduciveConditionActivity condition = step(inspection, R.id.AddConduciveCondition_btn, NPMA_AddCoduciveConditionActivity.class);
        ((Spinner) condition.findViewById(R.id.Category_spn)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) condition.findViewById(R.id.ConductiveCondition_spn)).setSelection(1);
        ((Spinner) condition.findViewById(R.id.Responsibility_spn)).setSelection(1);
        ((Spinner) condition.findViewById(R.id.Priority_spn)).setSelection(1);
        condition.findViewById(R.id.Add_btn).performClick();
        backTo(inspection, condition); // added without a comment, the condition gets one through its row's edit
        NPMA_AddCoduciveConditionActivity edit = step(inspection, R.id.EditCondition_img, NPMA_AddCoduciveConditionActivity.class);
        ((Spinner) edit.findViewById(R.id.Priority_spn)).setSelection(1); // picked again: here the spinners call their listeners in another order than on a device
        ((EditText) edit.findViewById(R.id.comment_edt)).setText("Drips on the sill plate");
        edit.findViewById(R.id.Add_btn).performClick();
        String conditionId = db.getNPMAConduciveCondition_WOId("5502").getJSONObject(0).getString("MobileSAConduciveConditionId");
        assertTrue(db.getAllconditioncomment(conditionId).toString().contains("Drips on the sill plate"));
        inspection.findViewById(R.id.btnsaveandcontinue).performClick();
        assertEquals("2B", db.getAllActiceProblems("5502").getJSONObject(0).getString("SubsectionCode"));
        assertEquals("Leaking faucet", db.getNPMAConduciveCondition_WOId("5502").getJSONObject(0).getString("SAConduciveConditionName"));
        MainLooperWait.until(() -> !db.getLeadIdByRelatedOpportunityNumber("LD-8503").isEmpty(), 30_000);
        inspection.findViewById(R.id.Proposalbtn).performClick();
        NPMA_ProposalActivity proposal = Robolectric.buildActivity(NPMA_ProposalActivity.class,
                shadowOf(inspection).getNextStartedActivity()).setup().get();
        ShownRows.tap(proposal.findViewById(R.id.TermsandConditionscollapseexpand_img)); // a section folds by the arrow in its header
        assertFalse(proposal.findViewById(R.id.TermsandConditions_SPN).isShown());
        ((Spinner) proposal.findViewById(R.id.ServiceCategory_spn)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) proposal.findViewById(R.id.Service_spn)).setSelection(1);
        ((Spinner) proposal.findViewById(R.id.Frequency_spn)).setSelection(1);
        ((EditText) proposal.findViewById(R.id.Initial_Price_edt)).setText("450");
        ((EditText) proposal.findViewById(R.id.Maintenance_Price_edt)).setText("40");
        proposal.findViewById(R.id.StanderdService_btn).performClick();
        proposal.findViewById(R.id.btnsaveandcontinue).performClick();
        assertEquals(1, db.getAllSalesStandardDetail("LeadId", "8503").length()); // the proposed service, on the opportunity
        NPMA_AgreementActivity agreement = Robolectric.buildActivity(NPMA_AgreementActivity.class,
                shadowOf(proposal).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle(); // the agreement lists the proposed service with its amount
        assertEquals("Billing Amount: $450.00", ((TextView) agreement.findViewById(R.id.txt_billing_amount_sales_five)).getText().toString());
        View service = ((RecyclerView) agreement.findViewById(R.id.recycler_maintenance_sales_five)).getChildAt(0);
        assertEquals("$ 450.00 $ 40.00", ((TextView) service.findViewById(R.id.tv_salesfivemaintenance_initialpricevalue)).getText() + " "
                + ((TextView) service.findViewById(R.id.tv_salesfivemaintenance_maintainprice)).getText());
        assertTrue(service.isShown() && !service.findViewById(R.id.txtTotalInitialPrice_salesfivemaintenance).isShown()); // no bundle, no bundle's totals
        JSONObject lead = signed(agreement, "LD-8503");
        assertEquals("true 450.00", lead.getJSONArray("SoldServiceStandardDetail").getJSONObject(0).getString("IsSold") + " "
                + lead.getJSONObject("PaymentInfo").getString("Amount"));

        NPMA_FinalizeReportActivity report = step(inspection, R.id.FinalizeReportbtn, NPMA_FinalizeReportActivity.class);
        ((CheckBox) report.findViewById(R.id.chk_crawl)).setChecked(true);
        ((EditText) report.findViewById(R.id.edt_comment99b)).setText("Moisture under the porch");
        report.findViewById(R.id.btn_save).performClick();
        assertTrue(db.getFinalizeReportDetial("5502").isCrawl());

        shadowOf(appointments).clickMenuItem(R.id.action_sync); // back on the appointments, the technician syncs
        MainLooperWait.until(() -> "yesSynced".equals(db.getServiceDTODetial("5502").getSyncedToServer()), 60_000);
        org.json.JSONObject uploaded = ServiceVisitTest.standInsWorkOrder("5502");
        assertEquals("2B", uploaded.getJSONArray("WoWdoProblemIdentificationExtSerDcs").getJSONObject(0).getString("RecommendationCode"));
        assertTrue(uploaded.getJSONArray("WoWdoProblemIdentificationExtSerDcs").getJSONObject(0).getString("Finding").contains("<b>Mud</b> tubes"));
        assertTrue(uploaded.getJSONArray("ServiceConditions").toString().contains("Leaking faucet"));
        assertEquals("Moisture under the porch", uploaded.getJSONObject("WoNPMAFinalizeReportDetailExtSerDc").getString("CommentFor99B"));
    }

    /** The agreement signed by the customer and the rep, paid in cash and completed: the lead as the stand-in then holds it. */
    private static JSONObject signed(Activity agreement, String leadNumber) throws Exception {
        ((RadioButton) agreement.findViewById(R.id.rb_cash_sales_five)).setChecked(true);
        SalesWizardTest.sign(agreement.findViewById(R.id.customerSignView));
        SalesWizardTest.sign(agreement.findViewById(R.id.salesSignView));
        agreement.findViewById(R.id.btn_complete_sales_five).performClick();
        // the job waits for the lead's upload, then opens the appointments in the agreement's place
        MainLooperWait.until(agreement::isFinishing, 60_000);
        assertEquals(AppointmentActivity.class.getName(), shadowOf(agreement).getNextStartedActivity().getComponent().getClassName());
        return SalesWizardTest.lead(leadNumber);
    }

    /** The texts that a row shows, a line each, its hidden parts left out. */
    static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        String texts = view instanceof TextView ? ((TextView) view).getText() + "\n" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += shown(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }

    /** A finger's tap on the middle of the view, through its window. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the add icon of a section and opens the screen it starts. */
    private static <T extends Activity> T step(Activity from, int icon, Class<T> screen) {
        from.findViewById(icon).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Hands the result of a finished screen back to the screen that opened it. */
    private static void backTo(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
