package com.info.dreampestservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.LoginActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.Activity.SelectServiceActivity;
import com.info.dreampestservices.Activity.SalesWizardActivity;
import com.info.dreampestservices.Activity.Sales_EditdescriptionActivity;
import com.info.dreampestservices.Activity.WeeklyCalendarActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.SalesModule.Sales_MainActivity;
import com.info.dreampestservices.SalesModule.Activity.Sales_AddBundleService;
import com.info.dreampestservices.SalesModule.Activity.Sales_ShowBundlelistActivity;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.fragment.AppointmentFragmentList;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.PaymentInfoSalesDTO;
import com.info.dreampestservices.tablet.Activity.Tab_AppointmentActivity;
import com.info.dreampestservices.tablet.Activity.Tab_LoginActivity;
import com.info.dreampestservices.tablet.Activity.Tab_MainActivity;
import com.info.dreampestservices.tablet.Activity.Tab_SalesWizardActivity;
import com.info.dreampestservices.webapi.WebApiServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The sales rep's wizards from the appointments to the signed agreement: a residential lead on the tablet sold a
 * standard service with a coupon and a bundle, and a commercial lead with its target, scope, terms and a service; each completed, stored and
 * uploaded with its payment and signatures.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesWizardTest {

    static final String USER = "sales2", PASSWORD = "Sales@456";

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletResidentialWizardSellsAServiceAndTheSignedAgreementIsUploaded() throws Exception {
        Tab_SalesWizardActivity wizard = openLead("8004", Tab_SalesWizardActivity.class);
        wizard.findViewById(R.id.btnsaveandcontinue_sales_one).performClick(); // the tablet's step one
        idle();
        answerTheSurvey(wizard);
        wizard.findViewById(R.id.btnSaveAndContinue).performClick(); // step two
        idle();
        SalesNewFlowTest.addStandardService(wizard); // step three, in the rep's own branch, and a bundle
        wizard.findViewById(R.id.txtAddServices).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bundledserviceByLout).performClick();
        Sales_AddBundleService bundle = next(wizard, Sales_AddBundleService.class);
        bundle.findViewById(R.id.edtbundletxt).performClick();
        SalesNewFlowTest.back(bundle, SalesNewFlowTest.pick(next(bundle, Sales_ShowBundlelistActivity.class), "Home shield"));
        bundle.findViewById(R.id.btn_save).performClick();
        SalesNewFlowTest.back(wizard, bundle);
        SalesNewFlowTest.sellFirstStandardService(wizard.findViewById(R.id.recycler_view_standard), R.id.isSold_threeStd);
        ((EditText) wizard.findViewById(R.id.edtCouponBox)).setText("SPRING10");
        wizard.findViewById(R.id.txtApplyCoupon).performClick();
        wizard.findViewById(R.id.btnSaveAndContinue).performClick(); // to step four
        idle();
        ((ViewGroup) wizard.findViewById(R.id.layoutStandardItems)).getChildAt(1).findViewById(R.id.txtBundleName_fourStd).performClick(); // the bundle sold too
        assertEquals("235.00", ((TextView) wizard.findViewById(R.id.txtPriceInfo_bilingamount_salesFive)).getText().toString());
        wizard.findViewById(R.id.btnSaveAndContinue).performClick(); // step four, to the agreement
        idle();

        assertEquals("Billing Amount: $235.00", ((TextView) wizard.findViewById(R.id.txt_billing_amount_sales_five)).getText().toString());
        ((RadioButton) wizard.findViewById(R.id.rb_cash_sales_five)).setChecked(true);
        ((EditText) wizard.findViewById(R.id.edt_paidamount_sales_five)).setText("235");
        wizard.findViewById(R.id.btn_complete_sales_five).performClick();
        assertEquals("Please take customer signature", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        sign(wizard.findViewById(R.id.customerSignView));
        sign(wizard.findViewById(R.id.salesSignView));
        wizard.findViewById(R.id.btn_complete_sales_five).performClick();

        AppointmentInfoDtoSales stored = db().getSalesDTODetail("8004");
        assertEquals("Complete Won true 235", stored.getStatusSysName() + " " + stored.getStageSysName() + " " + stored.getIsAgreementSigned()
                + " " + stored.getCollectedAmount());
        PaymentInfoSalesDTO payment = db().getPaymentInfoSalesDetail("8004");
        MainLooperWait.until(() -> shadowOf(wizard).peekNextStartedActivity() != null, 60_000);
        assertEquals(AppointmentActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
        JSONObject lead = lead("LD-8004");
        assertEquals("Complete Won", lead.getJSONObject("LeadDetail").getString("StatusSysName") + " " + lead.getJSONObject("LeadDetail").getString("StageSysName"));
        assertEquals("Cash 235.00 SPRING10", lead.getJSONObject("PaymentInfo").getString("PaymentMode") + " " + lead.getJSONObject("PaymentInfo").getString("Amount")
                + " " + lead.getJSONArray("LeadAppliedDiscounts").getJSONObject(0).getString("DiscountCode"));
        // both signatures arrived with the lead, as files at the stand-in
        assertUploaded(lead.getJSONObject("PaymentInfo").getString("CustomerSignature"), payment.getCustomerSignature());
        assertUploaded(lead.getJSONObject("PaymentInfo").getString("SalesSignature"), payment.getSalesSignature());
        assertSurveyAnswered("8004");
    }

    /** On the tablet's step three a service priced by the unit, its units cleared and then set to one, totals its price once again. */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletStepThreeRepricesAUnitBasedServiceChangedToOneUnit() throws Exception {
        Tab_SalesWizardActivity wizard = openLead("8006", Tab_SalesWizardActivity.class);
        wizard.findViewById(R.id.btnsaveandcontinue_sales_one).performClick();
        idle();
        answerTheSurvey(wizard);
        wizard.findViewById(R.id.btnSaveAndContinue).performClick();
        idle();
        SalesNewFlowTest.addStandardService(wizard, "Yellow Jacket", "Trap plan", "25", "10", "");
        RecyclerView services = wizard.findViewById(R.id.recycler_view_standard);
        View row = ShownRows.row(services, services.getAdapter().getItemCount() - 1);
        assertTrue(((TextView) row.findViewById(R.id.txtService_threeStd)).getText().toString().startsWith("Yellow Jacket Traps"));
        EditText units = row.findViewById(R.id.txtUnit_threeStd);
        units.requestFocus();
        units.setText("");
        units.setText("1");
        assertEquals("25.0 10.0", ((TextView) row.findViewById(R.id.txtTotalInitialPrice_threeStd)).getText() + " "
                + ((TextView) row.findViewById(R.id.txtTotalMaintenancePrice_threeStd)).getText());
    }

    /** tech1's lead tapped in the phone's calendar (Appointment, All, Calendar) opens the wizard on it; its steps run to an agreement completed by check. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the week view is drawn to find the lead's block
    public void phoneCalendarOpensALeadIntoTheWizardThatCompletesItsAgreementByCheck() throws Exception {
        SCREENS.clear();
        FragmentActivity appointments = (FragmentActivity) ServiceVisitTest.appointmentRow("LD-8002").getContext(); // the All tab
        ((TabLayout) ServiceVisitTest.child(appointments, AppointmentFragmentList.class).getView().findViewById(R.id.TabLout)).getTabAt(1).select();
        WeeklyCalendarActivity week = next(appointments, WeeklyCalendarActivity.class);
        View days = week.findViewById(R.id.weekView);
        List<int[]> leads;
        for (int scroll = 0; (leads = shownLastDaysLeads(days)).isEmpty() && scroll < 6; scroll++) {
            ServiceVisitTest.drag(days, 0, -days.getHeight() / 3); // on to the day's later hours
        }
        for (int[] block : leads) { // the three leads side by side at 2 PM two days on, in the order the week view places them
            ServiceVisitTest.tap(days, block[0], block[1]);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            if (ShadowToast.getTextOfLatestToast().startsWith("Opp #: LD-8002, ")) {
                break;
            }
            shadowOf(week).getNextStartedActivity(); // another lead's wizard, left unopened
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Opp #: LD-8002, "));
        SalesWizardActivity wizard = next(week, SalesWizardActivity.class);
        assertEquals("Victor Hale victor.hale@customer.example", ((TextView) wizard.findViewById(R.id.txtCustomerName)).getText() + " "
                + ((TextView) wizard.findViewById(R.id.txtPrimaryEmail_sales_one)).getText());
        wizard.findViewById(R.id.btnsaveandcontinue_sales_one).performClick();
        idle();
        answerTheSurvey(wizard);
        wizard.findViewById(R.id.btnSaveAndContinue).performClick(); // step two
        idle();
        SalesNewFlowTest.addStandardService(wizard);
        SalesNewFlowTest.sellFirstStandardService(wizard.findViewById(R.id.recycler_view_standard), R.id.isSold_threeStd);
        wizard.findViewById(R.id.btnSaveAndContinue).performClick(); // step three
        idle();
        String billed = ((TextView) wizard.findViewById(R.id.txtPriceInfo_bilingamount_salesFive)).getText().toString();
        wizard.findViewById(R.id.btnSaveAndContinue).performClick(); // step four
        idle();
        assertEquals("Billing Amount: $" + billed, ((TextView) wizard.findViewById(R.id.txt_billing_amount_sales_five)).getText().toString());
        ((RadioButton) wizard.findViewById(R.id.rb_check_sales_five)).setChecked(true);
        ((EditText) wizard.findViewById(R.id.edt_paidamount_sales_five)).setText(billed);
        ((EditText) wizard.findViewById(R.id.edt_checknumber_sales_five)).setText("3107");
        sign(wizard.findViewById(R.id.customerSignView));
        sign(wizard.findViewById(R.id.salesSignView));
        wizard.findViewById(R.id.btn_complete_sales_five).performClick();
        AppointmentInfoDtoSales stored = db().getSalesDTODetail("8002");
        assertEquals("Complete Won 3107", stored.getStatusSysName() + " " + stored.getStageSysName() + " " + db().getPaymentInfoSalesDetail("8002").getCheckNo());
        MainLooperWait.until(() -> shadowOf(wizard).peekNextStartedActivity() != null, 60_000);
        JSONObject lead = lead("LD-8002");
        assertEquals("Complete Won Check 3107 " + billed, lead.getJSONObject("LeadDetail").getString("StatusSysName") + " " + lead.getJSONObject("LeadDetail").getString("StageSysName")
                + " " + lead.getJSONObject("PaymentInfo").getString("PaymentMode") + " " + lead.getJSONObject("PaymentInfo").getString("CheckNo") + " " + lead.getJSONObject("PaymentInfo").getString("Amount"));
    }

    @Test
    public void commercialWizardTakesTargetScopeTermsAndAServiceToTheAgreement() throws Exception {
        Sales_MainActivity wizard = openLead("8005", Sales_MainActivity.class);
        wizard.findViewById(R.id.btnsaveandcontinue_sales_one).performClick();
        idle();
        answerTheSurvey(wizard);
        wizard.findViewById(R.id.btnsaveandcontinue_second).performClick();
        idle();
        // step three: a target and a scope from the masters, the terms of service, three services, two agreed to
        assertNull(wizard.findViewById(R.id.checkbox_isagreement)); // no agreement box of its own, only in its service rows
        wizard.findViewById(R.id.fab_plus_service).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.target_txt).performClick();
        pickInDialog("Ants");
        wizard.findViewById(R.id.fab_plus_service).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.target_txt).performClick();
        pickInDialog("Roaches");
        ((ViewGroup) wizard.findViewById(R.id.lineartarget_custom_view)).getChildAt(1).findViewById(R.id.edt_target).performClick();
        Sales_EditdescriptionActivity edit = next(wizard, Sales_EditdescriptionActivity.class);
        ((EditText) edit.findViewById(R.id.Notes_Description_edt)).setText("In the kitchen");
        edit.findViewById(R.id.Save_btn).performClick();
        back(wizard, null, 0, null);
        org.json.JSONArray targets = db().getfinalCommercialTarget("8005");
        assertEquals("false In the kitchen", targets.getJSONObject(0).getString("IsChangedTargetDesc") + " " + targets.getJSONObject(1).getString("TargetDescription")); // Roaches only
        ((ViewGroup) wizard.findViewById(R.id.lineartarget_custom_view)).getChildAt(1).findViewById(R.id.deleteicon).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); // Roaches only (find 76)
        idle();
        wizard.findViewById(R.id.fab_plus_service).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.scope_txt).performClick();
        pickInDialog("Exterior only");
        ((Spinner) wizard.findViewById(R.id.spinner_termsofservice)).setSelection(1);
        String[] prices = {"365", "140", "220"}; // the category's services by name: Entry Point Sealing, General Pest Control, Termite Inspection
        for (int i = 0; i < prices.length; i++) {
            wizard.findViewById(R.id.fab_plus_service).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.service_txt).performClick();
            SelectServiceActivity service = next(wizard, SelectServiceActivity.class);
            ((Spinner) service.findViewById(R.id.spinner_category)).setSelection(2); // Residential, after Plumbing
            idle();
            ((Spinner) service.findViewById(R.id.spinner_service)).setSelection(i);
            idle();
            pickQuarterly(service);
            ((EditText) service.findViewById(R.id.initialprice_edttxt)).setText(prices[i]);
            ((EditText) service.findViewById(R.id.maintprice_edttxt)).setText("90");
            service.findViewById(R.id.add_btn).performClick();
            assertTrue(service.isFinishing());
            back(wizard, null, 0, null); // started without asking a result
        }
        // a service not in the catalogue: Non Standard shows its own form, whose Add keeps it with its department and frequency
        wizard.findViewById(R.id.fab_plus_service).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.service_txt).performClick();
        SelectServiceActivity other = next(wizard, SelectServiceActivity.class);
        other.findViewById(R.id.nonstandardbtn).performClick();
        idle();
        other.findViewById(R.id.standardbtn).performClick(); // back and forth before any service is picked
        idle();
        other.findViewById(R.id.nonstandardbtn).performClick();
        idle();
        assertTrue(other.findViewById(R.id.edtServiceName_salesThree_NonStandard).isShown() && !other.findViewById(R.id.add_btn).isShown());
        ((EditText) other.findViewById(R.id.edtServiceName_salesThree_NonStandard)).setText("Gutter Guard");
        ((Spinner) other.findViewById(R.id.departmentSpinner_salesThree_NonStandardService)).setSelection(1);
        ((Spinner) other.findViewById(R.id.frequencySpinner_salesThree_Non_StandardService)).setSelection(2);
        ((EditText) other.findViewById(R.id.nonstnrdinitialprice_edttxt)).setText("150");
        ((EditText) other.findViewById(R.id.nonstndrdmaintprice_edttxt)).setText("40");
        idle();
        other.findViewById(R.id.btnAdd_NonStandard).performClick();
        assertTrue(other.isFinishing());
        back(wizard, null, 0, null);
        JSONObject added = db().getAllSalesNonStandardDetail("LeadId", "8005").getJSONObject(0);
        assertEquals("Gutter Guard Pest Quarterly", added.getString("ServiceName") + " " + added.getString("DepartmentSysname") + " " + added.getString("FrequencySysName"));
        assertEquals("Ants 1", db().getfinalCommercialTarget("8005").getJSONObject(0).getString("Name") + " " + db().getfinalCommercialTarget("8005").length());
        RecyclerView services = wizard.findViewById(R.id.recycler_view_service);
        StringBuilder agreed = new StringBuilder();
        for (int i = 0; i < 2; i++) { // Termite Inspection not agreed to
            ShownRows.tap(ShownRows.row(services, i).findViewById(R.id.checkbox_isagreement));
            agreed.append(((TextView) ShownRows.row(services, i).findViewById(R.id.service_sysname_head)).getText()).append(' ');
        }
        assertEquals("Entry Point Sealing General Pest Control ", agreed.toString());
        agree(wizard.findViewById(R.id.recycler_view_non_standardservice), 0); // Gutter Guard agreed to as well
        wizard.findViewById(R.id.btnsaveandcontinue_sales_three).performClick();
        idle();
        assertAgreed(wizard, "8005");

        // step four: the agreed standard services' quarterly visits billed monthly, a coupon off their initial prices, on to the agreement
        assertEquals("$60.00/Monthly", ((TextView) ((ViewGroup) wizard.findViewById(R.id.layoutBillingFrequency)).getChildAt(0)
                .findViewById(R.id.tvbillingFrequencyTotal)).getText().toString());
        ((EditText) wizard.findViewById(R.id.edtCouponBox)).setText("SPRING10");
        wizard.findViewById(R.id.txtApplyCoupon).performClick();
        assertEquals("Total Initial Price: $645.00", ((TextView) wizard.findViewById(R.id.txt_total_initial_commercial_four)).getText().toString());
        wizard.findViewById(R.id.btnsaveandcontinue_commercial_four).performClick();
        idle();
        assertEquals("Billing Amount: $645.00", ((TextView) wizard.findViewById(R.id.txt_billing_amount_sales_five)).getText().toString());
        ((RadioButton) wizard.findViewById(R.id.rb_check_sales_five)).setChecked(true);
        ((EditText) wizard.findViewById(R.id.edt_paidamount_sales_five)).setText("645");
        ((EditText) wizard.findViewById(R.id.edt_checknumber_sales_five)).setText("2201");
        ((Switch) wizard.findViewById(R.id.switch_customer_sales_five)).setChecked(true); // signed later, as pending
        sign(wizard.findViewById(R.id.salesSignView));
        wizard.findViewById(R.id.btn_complete_sales_five).performClick();
        assertEquals("Complete CompletePending", db().getSalesDTODetail("8005").getStatusSysName() + " " + db().getSalesDTODetail("8005").getStageSysName());
        MainLooperWait.until(() -> shadowOf(wizard).peekNextStartedActivity() != null, 60_000);
        JSONObject lead = lead("LD-8005");
        assertEquals("Ants", lead.getJSONArray("LeadCommercialTargetExtDc").getJSONObject(0).getString("Name"));
        assertEquals("Exterior only", lead.getJSONArray("LeadCommercialScopeExtDc").getJSONObject(0).getString("Title"));
        assertEquals("TwelveMonth", lead.getJSONObject("LeadCommercialDetailExtDc").getString("TermsOfServiceSysName"));
        assertEquals("365", lead.getJSONArray("SoldServiceStandardDetail").getJSONObject(0).getString("InitialPrice"));
        assertEquals("2201 645.00 645.00", lead.getJSONObject("PaymentInfo").getString("CheckNo") + " " + lead.getJSONObject("PaymentInfo").getString("Amount")
                + " " + lead.getJSONObject("LeadDetail").getString("BilledAmount"));
        assertEquals("SPRING10 10.00", lead.getJSONArray("LeadCommercialDiscountExtDc").getJSONObject(0).getString("DiscountCode") + " "
                + lead.getJSONArray("LeadCommercialDiscountExtDc").getJSONObject(0).getString("AppliedInitialDiscount"));
        assertEquals("Gutter Guard true", lead.getJSONArray("SoldServiceNonStandardDetail").getJSONObject(0).getString("ServiceName") + " "
                + lead.getJSONArray("SoldServiceNonStandardDetail").getJSONObject(0).getString("IsSold"));
        assertSurveyAnswered("8005");
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletCommercialWizardTakesTheCouponOffAgreedNonStandardServices() throws Exception {
        Tab_SalesWizardActivity wizard = atStepThreeWithEntryPointSealing("8013", Tab_SalesWizardActivity.class);
        for (String target : new String[] {"Ants", "Roaches"}) {
            wizard.findViewById(R.id.fab_plus_service).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.target_txt).performClick();
            pickInDialog(target);
        }
        ((ViewGroup) wizard.findViewById(R.id.lineartarget_custom_view)).getChildAt(1).findViewById(R.id.deleteicon).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); // Roaches only (find 76)
        idle();
        assertEquals("Ants 1", db().getfinalCommercialTarget("8013").getJSONObject(0).getString("Name") + " " + db().getfinalCommercialTarget("8013").length());
        // step three, beside that standard service (not agreed to: step four is then handed the lead as leadId), two non-standard ones, Dumpster agreed to
        for (String[] added : new String[][] {{"Dumpster", "275"}, {"Drain fly", "120"}}) {
            wizard.findViewById(R.id.fab_plus_service).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.service_txt).performClick();
            SelectServiceActivity service = next(wizard, SelectServiceActivity.class);
            service.findViewById(R.id.nonstandardbtn).performClick();
            ((EditText) service.findViewById(R.id.edtServiceName_salesThree_NonStandard)).setText(added[0]);
            ((Spinner) service.findViewById(R.id.departmentSpinner_salesThree_NonStandardService)).setSelection(1);
            ((EditText) service.findViewById(R.id.nonstnrdinitialprice_edttxt)).setText(added[1]);
            ((EditText) service.findViewById(R.id.nonstndrdmaintprice_edttxt)).setText("0");
            idle();
            service.findViewById(R.id.btnAdd_NonStandard).performClick();
            back(wizard, null, 0, null);
        }
        agree(wizard.findViewById(R.id.recycler_view_non_standardservice), 0);
        wizard.findViewById(R.id.btnsaveandcontinue_sales_three).performClick();
        idle();

        // step four: Dumpster still agreed to, Drain fly agreed to here, SPRING10 off their $395.00
        assertAgreed(wizard, "8013");
        agree(wizard.findViewById(R.id.recycler_nonstandard_commercial_four), 1);
        ((EditText) wizard.findViewById(R.id.edtCouponBox)).setText("SPRING10");
        wizard.findViewById(R.id.txtApplyCoupon).performClick();
        assertEquals("Total Initial Price: $385.00", ((TextView) wizard.findViewById(R.id.txt_total_initial_commercial_four)).getText().toString());
        wizard.findViewById(R.id.btnsaveandcontinue_commercial_four).performClick();
        idle();
        assertEquals("Billing Amount: $385.00", ((TextView) wizard.findViewById(R.id.txt_billing_amount_sales_five)).getText().toString());
        ((RadioButton) wizard.findViewById(R.id.rb_cash_sales_five)).setChecked(true);
        ((EditText) wizard.findViewById(R.id.edt_paidamount_sales_five)).setText("385");
        ((Switch) wizard.findViewById(R.id.switch_customer_sales_five)).setChecked(true);
        sign(wizard.findViewById(R.id.salesSignView));
        wizard.findViewById(R.id.btn_complete_sales_five).performClick();
        MainLooperWait.until(() -> shadowOf(wizard).peekNextStartedActivity() != null, 60_000);
        JSONObject lead = lead("LD-8013");
        assertEquals("385.00 SPRING10 10.00", lead.getJSONObject("LeadDetail").getString("BilledAmount") + " "
                + lead.getJSONArray("LeadCommercialDiscountExtDc").getJSONObject(0).getString("DiscountCode") + " "
                + lead.getJSONArray("LeadCommercialDiscountExtDc").getJSONObject(0).getString("AppliedInitialDiscount"));
    }

    @Test
    public void commercialProposalAgreedAtStepFiveHoldsItsServiceOnceSold() throws Exception {
        Sales_MainActivity wizard = atStepThreeWithEntryPointSealing("8014", Sales_MainActivity.class);
        wizard.findViewById(R.id.btnsaveandcontinue_sales_three).performClick();
        idle();
        // step four sends it as a proposal, which the customer agrees to at step five
        wizard.findViewById(R.id.btnsendproposal_commercial_four).performClick();
        idle();
        assertEquals("Billing Amount: $365.00", ((TextView) wizard.findViewById(R.id.txt_billing_amount_sales_five)).getText().toString());
        ((RadioButton) wizard.findViewById(R.id.rb_cash_sales_five)).setChecked(true);
        ((EditText) wizard.findViewById(R.id.edt_paidamount_sales_five)).setText("365");
        ((Switch) wizard.findViewById(R.id.switch_customer_sales_five)).setChecked(true);
        sign(wizard.findViewById(R.id.salesSignView));
        wizard.findViewById(R.id.btn_complete_sales_five).performClick();
        MainLooperWait.until(() -> shadowOf(wizard).peekNextStartedActivity() != null, 60_000);
        org.json.JSONArray stored = db().getAllSalesStandardDetail("LeadId", "8014"), atStandIn = lead("LD-8014").getJSONArray("SoldServiceStandardDetail");
        assertEquals("1 EntryPointSealing true", stored.length() + " " + stored.getJSONObject(0).getString("ServiceSysName") + " " + stored.getJSONObject(0).getString("IsSold"));
        assertEquals("1 EntryPointSealing true", atStandIn.length() + " " + atStandIn.getJSONObject(0).getString("ServiceSysName") + " " + atStandIn.getJSONObject(0).getString("IsSold"));
        String addressImage = lead("LD-8014").getJSONObject("LeadDetail").optString("ServiceAddressImagePath"); // the lead has no address picture, so none is sent
        assertTrue(addressImage, !addressImage.endsWith("/null"));
    }

    /** A target that another device gave a commercial lead, with no pictures, is synced to that lead once, and the leads after it still come. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aTargetSyncedWithoutPicturesStaysWithItsOwnLead() throws Exception {
        WebApiServer.start();
        JSONObject lead = lead("LD-8005"), before = new JSONObject(lead.toString());
        lead.put("LeadCommercialTargetExtDc", new org.json.JSONArray().put(new JSONObject().put("LeadId", "8005").put("TargetSysName", "Ants").put("Name", "Ants")));
        lead.getJSONObject("LeadDetail").remove("ModifiedDate"); // a change, which the server dates; so is the one back, after which the rep's copy is older
        try {
            upload(lead);
            ServiceVisitTest.appointmentRow(USER, PASSWORD, "LD-8090"); // the rep's appointments, synced
            assertEquals(1, db().getfinalCommercialTarget("8005").length());
        } finally {
            upload(before);
        }
    }

    /** Uploads the lead as another device does: its own (Other) documents only, its mail already sent. */
    private static void upload(JSONObject lead) throws Exception {
        org.json.JSONArray documents = lead.getJSONArray("DocumentsDetail"), own = new org.json.JSONArray();
        for (int i = 0; i < documents.length(); i++) {
            if ("Other".equalsIgnoreCase(documents.getJSONObject(i).optString("DocType"))) {
                own.put(documents.get(i));
            }
        }
        lead.put("DocumentsDetail", own).getJSONObject("LeadDetail").put("IsMailSend", "false");
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new URL(System.getProperty("dps.urlLogin") + "api/MobileToSaleAuto/UpdateMobileLeadDetail_NewV1").openConnection();
        post.setDoOutput(true);
        post.setRequestMethod("POST");
        post.getOutputStream().write(lead.toString().getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
    }

    /** Save and Continue at commercial step three with no initial price typed stores no empty price row. */
    @Test
    public void commercialStepThreeStoresNoEmptyInitialPrice() throws Exception {
        Sales_MainActivity wizard = openLead("8005", Sales_MainActivity.class, true); // open, or left complete (pending) by the commercial wizard's test
        wizard.findViewById(R.id.btnsaveandcontinue_sales_one).performClick();
        idle();
        answerTheSurvey(wizard);
        wizard.findViewById(R.id.btnsaveandcontinue_second).performClick();
        idle();
        wizard.findViewById(R.id.btnsaveandcontinue_sales_three).performClick();
        idle();
        assertEquals("[]", db().getfinalCommercialInitialInfo("8005").toString());
    }

    /** Select Service at commercial step three: Add before a service is picked asks for one, and a picked service offers its own frequencies only. */
    @Test
    public void selectServiceAsksForAServiceAndOffersThePickedServicesFrequencies() throws Exception {
        Sales_MainActivity wizard = openLead("8005", Sales_MainActivity.class, true); // open, or left complete (pending) by the commercial wizard's test
        SelectServiceActivity service = selectServiceAtStepThree(wizard);
        service.findViewById(R.id.add_btn).performClick();
        assertEquals("Service Should not be blank", ShadowToast.getTextOfLatestToast());
        ((Spinner) service.findViewById(R.id.spinner_category)).setSelection(2); // Residential, its first service Entry Point Sealing picked
        idle();
        ((Spinner) service.findViewById(R.id.spinner_service)).setSelection(1); // then General Pest Control
        idle();
        Spinner frequencies = service.findViewById(R.id.spinner_frequency);
        String offered = "";
        for (int i = 0; i < frequencies.getCount(); i++) {
            offered += frequencies.getItemAtPosition(i) + "; ";
        }
        assertEquals("Monthly; One Time; Quarterly; ", offered);
    }

    /** Opens the commercial lead on to step three, where Entry Point Sealing is added through Select Service, not agreed to yet. */
    private static <T extends Activity> T atStepThreeWithEntryPointSealing(String leadId, Class<T> screen) throws Exception {
        T wizard = openLead(leadId, screen);
        SelectServiceActivity service = selectServiceAtStepThree(wizard);
        ((Spinner) service.findViewById(R.id.spinner_category)).setSelection(2);
        idle();
        pickQuarterly(service);
        ((EditText) service.findViewById(R.id.initialprice_edttxt)).setText("365");
        ((EditText) service.findViewById(R.id.maintprice_edttxt)).setText("90");
        service.findViewById(R.id.add_btn).performClick();
        back(wizard, null, 0, null);
        return wizard;
    }

    /** From the commercial wizard's step one, past the survey, to step three's Select Service. */
    private static SelectServiceActivity selectServiceAtStepThree(Activity wizard) throws Exception {
        wizard.findViewById(R.id.btnsaveandcontinue_sales_one).performClick();
        idle();
        answerTheSurvey(wizard);
        wizard.findViewById(R.id.btnsaveandcontinue_second).performClick();
        idle();
        wizard.findViewById(R.id.fab_plus_service).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.service_txt).performClick();
        SelectServiceActivity service = next(wizard, SelectServiceActivity.class);
        return service;
    }

    /** Picks Quarterly among the frequencies Select Service offers for the picked service. */
    private static void pickQuarterly(SelectServiceActivity service) {
        Spinner frequencies = service.findViewById(R.id.spinner_frequency);
        for (int i = 0; i < frequencies.getCount(); i++) {
            if ("Quarterly".equals(frequencies.getItemAtPosition(i))) {
                frequencies.setSelection(i);
            }
        }
    }

    /** Draws the week view and answers points inside the blocks of the leads side by side on the last day shown, left to right (none: empty). */
    private static List<int[]> shownLastDaysLeads(View days) {
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(days.getWidth(), days.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        days.draw(new android.graphics.Canvas(drawn)); // the first drawing settles the view's scroll
        days.draw(new android.graphics.Canvas(drawn));
        int lead = context().getColor(R.color.event_color_opportunity);
        for (int x = drawn.getWidth() - 1; x >= 0; x--) {
            for (int y = 0; y + 6 < drawn.getHeight(); y++) {
                if (drawn.getPixel(x, y) == lead && drawn.getPixel(x, y + 6) == lead) { // the last day's first lead: the blocks on its row
                    List<int[]> shown = new java.util.ArrayList<>();
                    for (int left = 0; left <= x; left++) {
                        if (drawn.getPixel(left, y + 6) == lead && (left == 0 || drawn.getPixel(left - 1, y + 6) != lead)) {
                            shown.add(new int[]{left + 6, y + 6});
                        }
                    }
                    return shown;
                }
            }
        }
        return new java.util.ArrayList<>();
    }

    /** Ticks the agreement box of the list's rows on screen at those positions, as the rep does. */
    private static void agree(RecyclerView services, int... rows) {
        for (int i : rows) {
            ShownRows.tap(ShownRows.row(services, i).findViewById(R.id.checkbox_isagreement));
        }
    }

    /** Step four shows the first non-standard service, agreed to at step three, agreed: its box on screen and in DpsDB. */
    private static void assertAgreed(Activity wizard, String leadId) throws Exception {
        RecyclerView services = wizard.findViewById(R.id.recycler_nonstandard_commercial_four);
        assertTrue(((android.widget.CheckBox) ShownRows.row(services, 0).findViewById(R.id.checkbox_isagreement)).isChecked());
        assertEquals("true", db().getAllSalesNonStandardDetail("LeadId", leadId).getJSONObject(0).getString("IsSold"));
    }

    /** Step two's property survey, as the rep answers it: opened from its header where it has one, the property is an apartment. */
    static void answerTheSurvey(Activity wizard) {
        ViewGroup survey = wizard.findViewById(R.id.llInspectionDetail);
        java.util.ArrayList<View> named = new java.util.ArrayList<>();
        survey.findViewsWithText(named, "Property Survey", View.FIND_VIEWS_WITH_TEXT);
        if (((View) named.get(0).getParent()).hasOnClickListeners()) {
            ((View) named.get(0).getParent()).performClick();
        }
        ServiceVisitTest.answerTheInspection(survey, null, "Apartment");
        idle();
    }

    /** The survey's answer, as DpsDB and the stand-in hold it. */
    static void assertSurveyAnswered(String leadId) throws Exception {
        assertEquals("Apartment", ServiceVisitTest.answers(new org.json.JSONArray(db().getSalesStepSecondDetail(leadId)).getJSONObject(0)).trim());
        assertEquals("Apartment", ServiceVisitTest.uploadedAnswers("salesForms", "LeadId", leadId).trim());
    }

    /** Picks the entry in the open target or scope dialog and saves it. */
    private static void pickInDialog(String entry) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner entries = dialog.findViewById(R.id.spinner_service);
        for (int i = 0; i < entries.getCount(); i++) {
            if (entries.getItemAtPosition(i).toString().equals(entry)) {
                entries.setSelection(i);
            }
        }
        idle();
        dialog.findViewById(R.id.save_btn).performClick();
        idle();
    }

    /** Logs in as the rep, opens the appointments from the drawer and taps the lead's row: the wizard it opens. */
    static <T extends Activity> T openLead(String leadId, Class<T> wizard) throws Exception {
        return openLead(leadId, wizard, false);
    }

    /** With all, the appointments' All shortcut is tapped first: Today lists no completed lead. */
    static <T extends Activity> T openLead(String leadId, Class<T> wizard, boolean all) throws Exception {
        WebApiServer.start();
        SCREENS.clear();
        boolean tablet = wizard == Tab_SalesWizardActivity.class;
        Activity main = LoginTest.mainScreen(LoginTest.logIn(tablet ? Tab_LoginActivity.class : LoginActivity.class, LoginTest.COMPANY, USER, PASSWORD),
                tablet ? Tab_MainActivity.class : MainActivity.class);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(2, 0); // Appointments
        Class<? extends FragmentActivity> schedule = tablet ? Tab_AppointmentActivity.class : AppointmentActivity.class;
        FragmentActivity appointments = next(main, schedule);
        ListView[] rows = new ListView[1];
        int[] at = {-1};
        MainLooperWait.until(() -> {
            if (all) {
                tapAll(appointments.getSupportFragmentManager().getFragments());
            }
            for (ListView list : lists(appointments.getSupportFragmentManager().getFragments(), new java.util.ArrayList<>())) {
                for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                    if (leadId.equals(((AppointmentInfoDto) list.getAdapter().getItem(i)).getLeadId())) {
                        rows[0] = list;
                        at[0] = i;
                        return true;
                    }
                }
            }
            return false;
        }, 30_000);
        ShownRows.tap(ShownRows.row(rows[0], at[0]).findViewById(R.id.clickViewLayout));
        T opened = next(appointments, wizard);
        idle();
        return opened;
    }

    /** The All tab's All shortcut, tapped again on each list the downloads make anew. */
    private static void tapAll(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof AppointmentFragmentList && fragment.getView() != null
                    && !((RadioButton) fragment.getView().findViewById(R.id.All_RadioBtn)).isChecked()) {
                fragment.getView().findViewById(R.id.All_RadioBtn).performClick();
            }
            tapAll(fragment.getChildFragmentManager().getFragments());
        }
    }

    private static List<ListView> lists(List<Fragment> fragments, List<ListView> found) {
        for (Fragment fragment : fragments) {
            if (fragment.getView() != null && fragment.getView().findViewById(android.R.id.list) instanceof ListView) {
                found.add(fragment.getView().findViewById(android.R.id.list));
            }
            lists(fragment.getChildFragmentManager().getFragments(), found);
        }
        return found;
    }

    private static final Map<Activity, ActivityController<?>> SCREENS = new HashMap<>();

    /** The screen the last one started, built from the intent it was started with. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        idle();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        if (SCREENS.containsKey(from)) {
            SCREENS.get(from).pause().stop(); // the new screen covers it
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, started).setup();
        SCREENS.put(controller.get(), controller);
        return controller.get();
    }

    /** The result (if it asked one) of a screen it started comes back to the screen, which comes to the front again. */
    static void back(Activity to, Intent started, int resultCode, Intent result) {
        ActivityController<?> controller = SCREENS.get(to);
        controller.restart();
        if (started != null) {
            shadowOf(to).receiveResult(started, resultCode, result);
        }
        controller.resume();
        idle();
    }

    /** A stroke on a signature pad. */
    static void sign(View pad) {
        long t = System.currentTimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 60, 0));
    }

    /** The stand-in keeps the uploaded signature under the name the lead carries. */
    private static void assertUploaded(String atStandIn, String stored) throws Exception {
        assertTrue(stored, stored.startsWith("CustomerSign_") || stored.startsWith("SalesSign_"));
        assertTrue(atStandIn, atStandIn.endsWith(stored));
        assertUploadedFile(stored);
    }

    /** The stand-in holds an uploaded image of that name. */
    static void assertUploadedFile(String name) throws InterruptedException {
        MainLooperWait.until(() -> {
            try (InputStream in = new URL(System.getProperty("dps.urlLogin") + "Documents/UploadImages/" + name).openStream()) {
                return in.readAllBytes().length > 0;
            } catch (Exception e) {
                return false;
            }
        }, 30_000);
    }

    /** The lead as the stand-in holds it. */
    static JSONObject lead(String leadNumber) throws Exception {
        try (InputStream in = new URL(System.getProperty("dps.urlLogin") + "api/MobileToSaleAuto/GetLeadByLeadNo?LeadNo=" + leadNumber).openStream()) {
            return new JSONObject(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
        }
    }

    static DpsFunctionFlow db() {
        return new DpsFunctionFlow(context());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
