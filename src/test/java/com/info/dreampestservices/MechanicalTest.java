package com.info.dreampestservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.tablet.Activity.Tab_AppointmentActivity;
import com.info.dreampestservices.tablet.Activity.Tab_CaptureImage;
import com.info.dreampestservices.tablet.Activity.Tab_GenerateWorkOrderActivity;
import com.info.dreampestservices.tablet.Activity.Tab_Mechanical_SubWorkOrderDetail;
import com.info.dreampestservices.tablet.Activity.Tab_LoginActivity;
import com.info.dreampestservices.tablet.Activity.Tab_MainActivity;
import com.info.dreampestservices.tablet.Activity.Tab_Mechanical_AddQuote;
import com.info.dreampestservices.tablet.Activity.Tab_MechanicalActivity;
import com.info.dreampestservices.tablet.Activity.Tab_MechanicalAddEquipment;
import com.info.dreampestservices.tablet.Activity.Tab_MechanicalAddEquipment_old;
import com.info.dreampestservices.tablet.Activity.Tab_MechanicalEquipmentHistory;
import com.info.dreampestservices.tablet.Activity.Tab_MechanicalSubmitStandardPO;
import com.info.dreampestservices.tablet.Activity.Tab_Mechanical_ClientApproval;
import com.info.dreampestservices.tablet.Activity.Tab_Mechanical_EmpWorkingTime_SeparateActivity;
import com.info.dreampestservices.tablet.Activity.Tab_Mechanical_TimeIn_SubWOStartRepair;
import com.info.dreampestservices.tablet.Activity.Tab_Mechanical_InvoiceActivity;
import com.info.dreampestservices.tablet.Activity.Tab_Mechanical_PO;
import com.info.dreampestservices.tablet.Activity.Tab_Mechanical_POHistory;
import com.info.dreampestservices.tablet.Activity.Tab_Mechanical_WOPOHistory;
import com.info.dreampestservices.tablet.Activity.Tab_PODetailActivity;
import com.info.dreampestservices.tablet.Activity.Tab_Mechanical_QuoteHistory;
import com.info.dreampestservices.tablet.Activity.Tab_QuoteDetailActivity;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.MillisecindstoStrings;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.webapi.WebApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The mechanical work orders on the tablet: quotes, purchase orders, the work order itself. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class MechanicalTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        WebApiServer.start();
    }

    private static Tab_MainActivity mainScreen() throws Exception {
        return (Tab_MainActivity) LoginTest.mainScreen(LoginTest.logIn(Tab_LoginActivity.class,
                LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD), Tab_MainActivity.class);
    }

    /** Picks the drawer's item of that title, as a user taps it, and starts the screen it opens. */
    private static <T extends Activity> T openFromMenu(Tab_MainActivity main, int title, Class<T> screen) {
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (main.getString(title).contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        }
        return Robolectric.buildActivity(screen, started(main, screen)).setup().get();
    }

    /**
     * The drawer's Appointment opens the tablet's appointments, which download the employee's work
     * orders; the work order's row, in today's tab or, tapped first, the tab of all, opens it.
     */
    private static Tab_MechanicalActivity workOrder(Tab_MainActivity main, String workOrderNo) throws Exception {
        Activity appointments = openFromMenu(main, R.string.appointment, Tab_AppointmentActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) appointments.findViewById(R.id.tabLayout)).getChildAt(0);
        MainLooperWait.until(() -> tabs.getChildCount() == 2 && row(appointments, workOrderNo + " ") != null
                || tabs.getChildCount() == 2 && tabs.getChildAt(1).performClick() && row(appointments, workOrderNo) != null, 60_000);
        ShownRows.tap(row(appointments, workOrderNo).findViewById(R.id.clickViewLayout));
        return Robolectric.buildActivity(Tab_MechanicalActivity.class, started(appointments, Tab_MechanicalActivity.class)).setup().get();
    }

    /** The row of that work order in the appointment list shown. */
    private static View row(Activity appointments, String workOrderNo) {
        ViewPager pager = appointments.findViewById(R.id.viewPager);
        ListView list = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView().findViewById(android.R.id.list);
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = ShownRows.row(list, i);
            if ((((TextView) row.findViewById(R.id.txtWorkOrderNo)).getText() + " ").contains("Wo#: " + workOrderNo.trim() + " ")) {
                return row;
            }
        }
        return null;
    }

    /** On the work order, moves its first sub work order on (Receive, On My Way, Arrive) and opens its detail. */
    private static Tab_Mechanical_SubWorkOrderDetail subWorkOrder(Tab_MechanicalActivity workOrder) throws Exception {
        ViewGroup subs = workOrder.findViewById(R.id.Subworkorder_lout1);
        for (int step = 0; step < 3 && subs.getChildAt(0).findViewById(R.id.ChangeStatus_btn).getVisibility() == View.VISIBLE; step++) {
            String before = ((TextView) subs.getChildAt(0).findViewById(R.id.ChangeStatus_btn)).getText().toString();
            subs.getChildAt(0).findViewById(R.id.ChangeStatus_btn).performClick();
            MainLooperWait.until(() -> subs.getChildAt(0).findViewById(R.id.ChangeStatus_btn).getVisibility() != View.VISIBLE
                    || !before.equals(((TextView) subs.getChildAt(0).findViewById(R.id.ChangeStatus_btn)).getText().toString()), 30_000);
        }
        workOrder.findViewById(R.id.btnsaveandcontinue).performClick();
        return Robolectric.buildActivity(Tab_Mechanical_SubWorkOrderDetail.class,
                started(workOrder, Tab_Mechanical_SubWorkOrderDetail.class)).setup().get();
    }

    /** The last screen that activity started of that class. */
    private static Intent started(Activity activity, Class<?> screen) {
        Intent found = null;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                found = next;
            }
        }
        assertEquals(screen.getName(), found == null ? null : found.getComponent().getClassName());
        return found;
    }

    /** Selects the spinner's item of that text. */
    private static void select(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A stroke across a signature pad. */
    private static void sign(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 60, 0));
    }

    /** The message of the last alert the app showed. */
    private static String lastMessage() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void aQuoteWithEquipmentPartsLabourAndChargesCreatedForAFoundAccountIsListedAndShownInItsDetail() throws Exception {
        Tab_MainActivity main = mainScreen();
        Activity history = openFromMenu(main, R.string.quote_history, Tab_Mechanical_QuoteHistory.class);
        history.findViewById(R.id.btnCreateQuote).performClick();
        Activity search = Robolectric.buildActivity(Tab_GenerateWorkOrderActivity.class,
                started(history, Tab_GenerateWorkOrderActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.edtAccountName)).setText("Ada Price");
        search.findViewById(R.id.btnSearchAccount).performClick();
        ViewGroup accounts = search.findViewById(R.id.linearLayout_Account);
        MainLooperWait.until(() -> accounts.getChildCount() > 0, 30_000);
        accounts.getChildAt(0).findViewById(R.id.btnGenerateWorkorder).performClick();
        Dialog department = ShadowDialog.getLatestDialog();
        select(department.findViewById(R.id.branchSpinner), "Springfield Branch");
        select(department.findViewById(R.id.departmentSpinner), "Plumbing");
        department.findViewById(R.id.btnAdd).performClick();

        Activity addQuote = Robolectric.buildActivity(Tab_Mechanical_AddQuote.class, started(search, Tab_Mechanical_AddQuote.class)).setup().get();
        select(addQuote.findViewById(R.id.spnService), "Drain Cleaning");
        ((EditText) addQuote.findViewById(R.id.edtQuoteDesc)).setText("Replace the water heater");
        ((EditText) addQuote.findViewById(R.id.edtCustomerPONumber)).setText("PO-88");
        select(addQuote.findViewById(R.id.spnQuoteEquipment), "40 Gallon Water Heater");
        select(addQuote.findViewById(R.id.spnQuotePart), "Anode Rod");
        ((EditText) addQuote.findViewById(R.id.edtQuotePartQty)).setText("2");
        addQuote.findViewById(R.id.btnAddQuotePart).performClick();
        ((EditText) addQuote.findViewById(R.id.edtQuoteLaborHours)).setText("1.5");
        addQuote.findViewById(R.id.btnAddQuoteLabor).performClick();
        ((CheckBox) addQuote.findViewById(R.id.chkDiagnosticCharge)).setChecked(true);
        ((EditText) addQuote.findViewById(R.id.edtTripChargesQty)).setText("1");
        ((EditText) addQuote.findViewById(R.id.edtTotalMileage)).setText("10");
        ((EditText) addQuote.findViewById(R.id.edtQuoteMiscCharge)).setText("5");
        ((EditText) addQuote.findViewById(R.id.edtQuoteTaxAmount)).setText("8");
        ((CheckBox) addQuote.findViewById(R.id.chkCustomerNotPresent)).setChecked(true);
        addQuote.findViewById(R.id.btnSaveQuote).performClick();
        assertEquals("Please take customer and technician signature.", lastMessage());
        sign(addQuote.findViewById(R.id.technicianSignView));
        int padWidth = addQuote.findViewById(R.id.technicianSignView).getWidth();
        addQuote.findViewById(R.id.btnSaveQuote).performClick();
        MainLooperWait.until(addQuote::isFinishing, 30_000);
        JSONArray quotesSent = LoginTest.atStandIn("quotes");
        String signature = quotesSent.getJSONObject(quotesSent.length() - 1).getString("TechnicianSignaturePath"); // the newest quote's
        assertTrue(signature, signature.startsWith("/Documents/UploadImages/QuoteTechSign_"));
        assertTrue(new URL(System.getProperty("dps.urlLogin") + signature.substring(1)).openStream().readAllBytes().length > 0); // served under that name

        Activity quotes = openFromMenu(main, R.string.quote_history, Tab_Mechanical_QuoteHistory.class);
        ListView list = quotes.findViewById(R.id.list);
        MainLooperWait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 30_000);
        View row = null; // the account's newest quote; other classes may have added quotes of other accounts
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View shown = ShownRows.row(list, i);
            row = ((TextView) shown.findViewById(R.id.txtAccountNo)).getText().toString().equals("AC-6101") ? shown : row;
        }
        assertEquals("New", ((TextView) row.findViewById(R.id.txtStatus)).getText().toString());
        String shown = InspectionTest.shown(row); // each value beside its caption
        assertTrue(shown, shown.contains("Account No:\nAC-6101\n") && shown.contains("Status:\nNew\n"));

        ShownRows.tap(row.findViewById(R.id.RootItem));
        if (com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) { // set up for this tablet's screen, as in a new process, not another class's phone
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().destroy();
        }
        Activity detail = Robolectric.buildActivity(Tab_QuoteDetailActivity.class,
                started(quotes, Tab_QuoteDetailActivity.class)).setup().get();
        ImageView techSign = detail.findViewById(R.id.Technician_sign); // the uploaded signature, not the placeholder
        MainLooperWait.until(() -> techSign.getDrawable() != null && techSign.getDrawable().getIntrinsicWidth() == padWidth, 30_000);
        assertEquals("Replace the water heater", ((TextView) detail.findViewById(R.id.QuoteDescription)).getText().toString());
        assertEquals("PO-88", ((TextView) detail.findViewById(R.id.CustomerPONO)).getText().toString());
        assertEquals("Drain Cleaning", ((TextView) detail.findViewById(R.id.Service)).getText().toString());
        assertEquals("Sam Carter", ((TextView) detail.findViewById(R.id.Mechanic)).getText().toString()); // the employee's name, not the login
        assertEquals("Anode Rod", ((TextView) ((ViewGroup) detail.findViewById(R.id.PartsRootLout)).getChildAt(0).findViewById(R.id.PartName)).getText().toString());
        assertEquals("73.50", ((TextView) ((ViewGroup) detail.findViewById(R.id.PartsRootLout)).getChildAt(0).findViewById(R.id.TotalPrice)).getText().toString()); // 2 at 24.50 x the 0-100 range's 1.5, as the invoice prices it
        assertEquals("142.50", ((TextView) ((ViewGroup) detail.findViewById(R.id.LaborRootLout)).getChildAt(0).findViewById(R.id.Amount)).getText().toString());
        assertEquals("45.00", ((TextView) detail.findViewById(R.id.TripChargeAmount)).getText().toString());
        assertEquals("337.50", ((TextView) detail.findViewById(R.id.SubTotalAmount)).getText().toString()); // parts, labour, diagnostic, trip, 10 miles, misc
        assertEquals("345.50", ((TextView) detail.findViewById(R.id.TotalAmount)).getText().toString());
        assertTrue(detail.findViewById(R.id.QuoteDescription).isShown());
        assertFalse(detail.findViewById(R.id.WarrantyExpirationDate_txt).isShown()); // no warranty date: its hidden row holds its value
    }

    @Test
    public void aFlatRateSubWorkOrderInvoicedFromItsDetailForItsRepairsIsPaidByCheckCompletedAndUploaded() throws Exception {
        Tab_MainActivity main = mainScreen();
        DpsFunctionFlow db = new DpsFunctionFlow(main);
        Tab_MechanicalActivity workOrder = workOrder(main, "WO-6003");
        assertEquals("WO-6003", ((TextView) workOrder.findViewById(R.id.edtWorkOrderNumber)).getText().toString());
        Activity detail = subWorkOrder(workOrder);
        detail.findViewById(R.id.btnAddServiceIssue).performClick(); // the issue found, and a standard Plumbing repair for it
        Dialog issue = ShadowDialog.getLatestDialog();
        ((EditText) issue.findViewById(R.id.issue_ed_text)).setText("Valve leaks");
        issue.findViewById(R.id.Savebtn).performClick();
        ((ViewGroup) detail.findViewById(R.id.IssueRootLout)).getChildAt(0).findViewById(R.id.btnAddRepair).performClick();
        Dialog repair = ShadowDialog.getLatestDialog();
        select(repair.findViewById(R.id.repair_spn), "Replace anode rod");
        ((EditText) repair.findViewById(R.id.repairQty_edtxt)).setText("2");
        repair.findViewById(R.id.Savebtn).performClick();
        JSONObject repaired = db.getAllTableData("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR").getJSONObject(0);
        assertEquals("Replace anode rod", repaired.getString("RepairName"));
        String shown = ((TextView) detail.findViewById(R.id.IssueRootLout).findViewById(R.id.TotalAmountTxt)).getText().toString();
        assertEquals("263.50", shown); // the row's total: 2 at 95.00 labour and its anode rod's 24.50 x 1.5
        double repairs = Double.parseDouble(shown);
        detail.findViewById(R.id.Invoicebtn).performClick();
        Intent toInvoice = started(detail, Tab_Mechanical_InvoiceActivity.class);
        Activity invoice = Robolectric.buildActivity(Tab_Mechanical_InvoiceActivity.class, toInvoice).setup().get();
        assertEquals(CommonFunction.round_string(repairs, 2), ((TextView) invoice.findViewById(R.id.txtRepairAmount)).getText().toString());
        assertEquals("25.00", ((TextView) invoice.findViewById(R.id.txtTripAmount)).getText().toString());
        ((EditText) invoice.findViewById(R.id.edtMiscCharge)).setText("45.50");
        String tax = CommonFunction.round_string((repairs + 70.50) * 0.10, 2), total = CommonFunction.round_string((repairs + 70.50) * 1.10, 2);
        assertEquals(tax, ((TextView) invoice.findViewById(R.id.txtTaxAmount)).getText().toString()); // the work order's 10 %
        assertEquals(total, ((TextView) invoice.findViewById(R.id.edtInvoiceAmount)).getText().toString());
        ((RadioButton) invoice.findViewById(R.id.radioCheck)).setChecked(true);
        ((EditText) invoice.findViewById(R.id.edtPaidAmount)).setText(total);
        ((EditText) invoice.findViewById(R.id.edtCheckNo)).setText("1042");
        ((EditText) invoice.findViewById(R.id.edtDrivingLicence)).setText("D123-4567");
        ((EditText) invoice.findViewById(R.id.edtExpirationDate)).setText("12/31/2028");
        invoice.findViewById(R.id.btnFrontImage).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // from the gallery
        Intent toCapture = shadowOf(invoice).getNextStartedActivityForResult().intent;
        Tab_CaptureImage capture = Robolectric.buildActivity(Tab_CaptureImage.class, toCapture).setup().get();
        Intent toGallery = shadowOf(capture).getNextStartedActivityForResult().intent;
        File picture = new File(main.getCacheDir(), "check.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(capture).receiveResult(toGallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(invoice).receiveResult(toCapture, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        ((CheckBox) invoice.findViewById(R.id.chkEmailSendForMobile)).setChecked(true);
        sign(invoice.findViewById(R.id.customerSignView));
        invoice.findViewById(R.id.btnComplete).performClick();
        assertEquals("Please take customer and technician signature.", lastMessage());
        sign(invoice.findViewById(R.id.technicianSignView));
        invoice.findViewById(R.id.btnComplete).performClick();
        MainLooperWait.until(invoice::isFinishing, 60_000);
        assertEquals("Completed", db.getSubWorkOrderDetial("6003", "7003").getSubWOStatus());
        assertEquals("Completed", db.getServiceDTODetial("6003").getWorkorderStatus());
        assertEquals("Springfield", db.getServiceDTODetial("6003").getBranchSysNameNew()); // the row's branch, checked before a row opens

        String url = WebApiServer.start() + "api/MobileToServiceAuto/GetplumbingWorkOrderByEmployee_SP?CompanyKey="
                + SharedPreferencesUtility.getStringPreferences(main, "CompanyKey") + "&EmployeeNo="
                + SharedPreferencesUtility.getStringPreferences(main, "EmployeeNumber");
        JsonObject atServer = null;
        try (InputStreamReader in = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement w : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("WorkOrderExtSerDcs")) {
                if (w.getAsJsonObject().getAsJsonObject("WorkorderDetail").get("WorkorderId").getAsString().equals("6003")) {
                    atServer = w.getAsJsonObject().getAsJsonArray("SubWorkOrder").get(0).getAsJsonObject();
                }
            }
        }
        assertEquals("Completed", atServer.get("SubWOStatus").getAsString());
        assertEquals(total, atServer.get("InvoiceAmt").getAsString());
        assertEquals(tax, atServer.get("TaxAmt").getAsString());
        assertEquals(total, atServer.get("AmtPaid").getAsString());
        JsonObject issueSent = atServer.getAsJsonArray("SubWorkOrderIssueDcs").get(0).getAsJsonObject();
        assertEquals("Valve leaks", issueSent.get("ServiceIssue").getAsString());
        JsonObject repairSent = issueSent.getAsJsonArray("SubWOIssueRepairDcs").get(0).getAsJsonObject();
        assertEquals(131.75, repairSent.get("RepairAmt").getAsDouble(), 0.001); // a flat rate order's repair, per unit
        assertEquals("AnodeRod", repairSent.getAsJsonArray("SubWOIssueRepairPartDcs").get(0).getAsJsonObject().get("PartCode").getAsString()); // with its part
        assertEquals("true", atServer.get("IsEmailSendForMobile").getAsString());
        JsonObject payment = atServer.getAsJsonArray("SubWOPaymentDetailDcs").get(0).getAsJsonObject();
        assertEquals("Check", payment.get("PaymentMode").getAsString());
        assertEquals("1042", payment.get("CheckNo").getAsString());
        assertEquals("D123-4567", payment.get("DrivingLicenseNo").getAsString());
        assertEquals(db.getSubWOPaymentInfo("6003", "7003").getJSONObject(0).getString("CheckFrontImagePath"), payment.get("CheckFrontImagePath").getAsString());
        assertTrue(payment.get("CheckFrontImagePath").getAsString().length() > 0);

        Activity appointments = openFromMenu(main, R.string.appointment, Tab_AppointmentActivity.class); // the completed row resends the invoice mail
        ViewGroup tabs = (ViewGroup) ((ViewGroup) appointments.findViewById(R.id.tabLayout)).getChildAt(0);
        MainLooperWait.until(() -> tabs.getChildCount() == 2 && tabs.getChildAt(1).performClick() && row(appointments, "WO-6003") != null, 60_000);
        ShownRows.tap(row(appointments, "WO-6003").findViewById(R.id.resend_emailBtn));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSendEmail).performClick();
        java.util.function.Function<String, String> store = (java.util.function.Function<String, String>) System.getProperties().get("dps.store");
        MainLooperWait.until(() -> store.apply("invoiceMails").contains("\"6003\""), 30_000);
    }

    @Test
    public void aStandardPurchaseOrderForASubWorkOrderIsSubmittedAndShownInThePurchaseOrderHistoryAndDetail() throws Exception {
        Tab_MainActivity main = mainScreen();
        DpsFunctionFlow db = new DpsFunctionFlow(main);
        MainLooperWait.until(() -> db.getAllTableData("TABLE_VENDOR_MASTER").length() > 0, 30_000); // the masters the main screen downloads
        Tab_MechanicalActivity workOrder = workOrder(main, "WO-6001");
        workOrder.findViewById(R.id.PurchaseOrderbtn).performClick();
        Activity subWorkOrderPOs = Robolectric.buildActivity(Tab_Mechanical_WOPOHistory.class,
                started(workOrder, Tab_Mechanical_WOPOHistory.class)).setup().get();
        subWorkOrderPOs.findViewById(R.id.btnAddPO).performClick();
        Activity po = Robolectric.buildActivity(Tab_Mechanical_PO.class, started(subWorkOrderPOs, Tab_Mechanical_PO.class)).setup().get();
        ((RadioButton) po.findViewById(R.id.rbStandard)).setChecked(true);
        po.findViewById(R.id.AddPart_btn).performClick();
        Dialog part = ShadowDialog.getLatestDialog();
        ((Spinner) part.findViewById(R.id.spnCategory_po)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        select(part.findViewById(R.id.spnPart_po), "Anode Rod");
        ((EditText) part.findViewById(R.id.edttxtQuantity_po)).setText("2");
        part.findViewById(R.id.btnSave_po).performClick();
        po.findViewById(R.id.AddPart_btn).performClick(); // a part that another vendor supplies first
        Dialog heater = ShadowDialog.getLatestDialog();
        ((Spinner) heater.findViewById(R.id.spnCategory_po)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        select(heater.findViewById(R.id.spnPart_po), "40 Gallon Water Heater");
        ((EditText) heater.findViewById(R.id.edttxtQuantity_po)).setText("1");
        heater.findViewById(R.id.btnSave_po).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the screen is laid out, as on a device
        po.findViewById(R.id.btnSubmitRequest_po).performClick();

        Activity submit = Robolectric.buildActivity(Tab_MechanicalSubmitStandardPO.class,
                started(po, Tab_MechanicalSubmitStandardPO.class)).setup().get();
        ViewGroup vendors = submit.findViewById(R.id.layout_SubmitPO);
        assertEquals(2, vendors.getChildCount()); // one purchase order a vendor
        for (int i = 0; i < vendors.getChildCount(); i++) {
            vendors.getChildAt(i).findViewById(R.id.spnVendorLocation_submitpo).performClick();
            ListView locations = ShadowDialog.getLatestDialog().findViewById(R.id.list);
            locations.performItemClick(null, 1, 1);
        }
        submit.findViewById(R.id.btnSubmit).performClick();
        MainLooperWait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("Purchase Order#"), 60_000);
        String alert = lastMessage();
        assertTrue(alert, alert.matches("Purchase Order# \\d+, \\d+ created successfully for route# R-101")); // both orders, the technician's route

        Activity history = openFromMenu(main, R.string.po_history, Tab_Mechanical_POHistory.class);
        ListView list = history.findViewById(R.id.list);
        MainLooperWait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 30_000);
        StringBuilder orders = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = ShownRows.row(list, i);
            assertEquals("WO-6001", ((TextView) row.findViewById(R.id.txtWONumber)).getText().toString());
            assertEquals("Pending", ((TextView) row.findViewById(R.id.txtStatus)).getText().toString());
            assertTrue(alert, alert.contains(((TextView) row.findViewById(R.id.txtPONumber)).getText()));
            orders.append(((TextView) row.findViewById(R.id.txtLocation)).getText()).append(", ").append(((TextView) row.findViewById(R.id.txtRoute)).getText()).append(", ");
            String shown = InspectionTest.shown(row); // each value beside its caption
            assertTrue(shown, shown.contains("Vendor Location:\n" + ((TextView) row.findViewById(R.id.txtLocation)).getText()) && shown.contains("Route:\nSpringfield North\n"));
            ShownRows.tap(row.findViewById(R.id.POItemRootLout));
            Activity detail = Robolectric.buildActivity(Tab_PODetailActivity.class, started(history, Tab_PODetailActivity.class)).setup().get();
            TextView vendor = detail.findViewById(R.id.txtVendor);
            MainLooperWait.until(() -> vendor.getText().length() > 0, 30_000);
            ViewGroup items = detail.findViewById(R.id.layoutPOItems);
            orders.append(vendor.getText()).append(" (").append(((TextView) detail.findViewById(R.id.txtVendorLocation)).getText()).append("): ").append(((TextView) items.getChildAt(0)).getText()).append('\n');
        }
        assertTrue(orders.toString(), orders.toString().contains("Downtown Counter, Springfield North, Metro Plumbing Supply (Downtown Counter): Anode Rod  Qty: 2  Received: 0\n"));
        assertTrue(orders.toString(), orders.toString().contains("North Yard, Springfield North, Prairie Supply House (North Yard): 40 Gallon Water Heater  Qty: 1  Received: 0\n"));

        subWorkOrderPOs.findViewById(R.id.btnAddPO).performClick(); // a generic order: a vendor and a description, no parts
        Activity generic = Robolectric.buildActivity(Tab_Mechanical_PO.class, started(subWorkOrderPOs, Tab_Mechanical_PO.class)).setup().get();
        ((RadioButton) generic.findViewById(R.id.rbGeneric)).setChecked(true);
        select(generic.findViewById(R.id.spnVendor), "Prairie Supply House");
        select(generic.findViewById(R.id.spnVendorLocation), "North Yard");
        ((EditText) generic.findViewById(R.id.edttxtPODescription)).setText("Drain auger rental");
        generic.findViewById(R.id.btnSubmitRequest_po).performClick();
        MainLooperWait.until(() -> !alert.equals(lastMessage()), 60_000);
        assertTrue(lastMessage(), lastMessage().matches("Purchase Order# \\d+ created successfully for route# R-101"));
        ListView rows = openFromMenu(main, R.string.po_history, Tab_Mechanical_POHistory.class).findViewById(R.id.list);
        MainLooperWait.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3, 30_000);
        String shown = "";
        for (int i = 0; i < 3; i++) {
            shown += InspectionTest.shown(ShownRows.row(rows, i));
        }
        assertTrue(shown, shown.contains("Generic\nVendor:\nPrairie Supply House\n")); // named by the vendor id it was sent with
    }

    @Test
    public void equipmentAddedOnASubWorkOrderGetsABarcodeAndAnEquipmentNumberShowsItsRepairHistory() throws Exception {
        Tab_MainActivity main = mainScreen();
        Tab_MechanicalActivity workOrder = workOrder(main, "WO-6002");
        Activity detail = subWorkOrder(workOrder);
        detail.findViewById(R.id.btnAddEquipment).performClick();
        Intent toAdd = started(detail, Tab_MechanicalAddEquipment.class);
        Activity add = Robolectric.buildActivity(Tab_MechanicalAddEquipment.class, toAdd).setup().get();
        ((Spinner) add.findViewById(R.id.spnCategory)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) add.findViewById(R.id.spnEquipmentName)).setSelection(1);
        ((EditText) add.findViewById(R.id.edtName)).setText("Kitchen heater");
        AutoCompleteTextView manufacturer = add.findViewById(R.id.edtmanufacturer);
        assertEquals("Acme Heating", manufacturer.getAdapter().getItem(0)); // the masters' manufacturers
        manufacturer.setText(manufacturer.getAdapter().getItem(0).toString());
        add.findViewById(R.id.AddEquipment).performClick();
        add.findViewById(R.id.btnGenerateBarcode).performClick();
        DpsFunctionFlow db = new DpsFunctionFlow(main);
        MainLooperWait.until(() -> db.getAllActiveEquipmentsofWorkOrder("6002").optJSONObject(0).optString("BarcodeUrl").endsWith(".png"), 30_000);
        JSONArray equipment = db.getAllActiveEquipmentsofWorkOrder("6002");
        assertEquals(1, equipment.length());
        assertEquals("Kitchen heater", equipment.getJSONObject(0).getString("ItemCustomName"));
        assertEquals("Acme Heating", equipment.getJSONObject(0).getString("Manufacturer"));

        shadowOf(workOrder).clickMenuItem(R.id.view_equipment_history);
        Activity history = Robolectric.buildActivity(Tab_MechanicalEquipmentHistory.class,
                started(workOrder, Tab_MechanicalEquipmentHistory.class)).setup().get();
        history.findViewById(R.id.EnterEquipmentNobtn).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.equipmentno_edtxt)).setText("WH-1187");
        search.findViewById(R.id.Search_btn).performClick();
        ViewGroup rows = history.findViewById(R.id.EquipmentList_Lout);
        MainLooperWait.until(() -> rows.getChildCount() > 0, 30_000);
        assertEquals("WO-5901", ((TextView) rows.getChildAt(0).findViewById(R.id.WONO)).getText().toString());
        assertEquals("Anode rod worn through; replaced.", ((TextView) rows.getChildAt(0).findViewById(R.id.txtinspectionresults)).getText().toString());

        // the older add screen, opened for the same sub work order, adds an equipment through its dialog and saves it beside the first
        Activity older = Robolectric.buildActivity(Tab_MechanicalAddEquipment_old.class, new Intent(toAdd).setClass(main, Tab_MechanicalAddEquipment_old.class)).setup().get();
        Dialog form = ShadowDialog.getLatestDialog();
        ((Spinner) form.findViewById(R.id.spnCategory)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) form.findViewById(R.id.spnEquipmentName)).setSelection(1);
        ((Spinner) form.findViewById(R.id.spnArea)).setSelection(1);
        form.findViewById(R.id.AddEquipment).performClick();
        older.findViewById(R.id.saveandcontinue).performClick();
        equipment = db.getAllActiveEquipmentsofWorkOrder("6002");
        assertEquals(2, equipment.length());
        assertTrue(equipment.toString(), equipment.toString().contains("\"InstalledArea\":\"Upstair\""));
    }

    @Test
    public void workingTimeEnteredOnATimeAndMaterialSubWorkOrderIsSentShownAgainAndInvoicedWithItsParts() throws Exception {
        Tab_MainActivity main = mainScreen();
        Activity detail = subWorkOrder(workOrder(main, "WO-6002"));
        detail.findViewById(R.id.EmpWorkingTime_Icon).performClick();
        Activity time = Robolectric.buildActivity(Tab_Mechanical_EmpWorkingTime_SeparateActivity.class,
                started(detail, Tab_Mechanical_EmpWorkingTime_SeparateActivity.class)).setup().get();
        shadowOf(time).clickMenuItem(R.id.action_add_employeeworkingtime);
        Dialog add = ShadowDialog.getLatestDialog();
        ViewGroup cells = add.findViewById(R.id.StopJobRootDynamicRootLout);
        cells = (ViewGroup) cells.getChildAt(cells.getChildCount() - 1);
        ((EditText) cells.getChildAt(1)).setText("01:30"); // Regular
        add.findViewById(R.id.Savebtn).performClick();
        time.findViewById(R.id.btnSave).performClick();
        MainLooperWait.until(time::isFinishing, 30_000);

        String url = System.getProperty("dps.urlLogin") + "api/MobileToServiceAuto/GetplumbingWorkOrderByEmployee_SP?CompanyKey="
                + LoginTest.COMPANY + "&EmployeeNo=" + SharedPreferencesUtility.getStringPreferences(main, "EmployeeNumber");
        String atServer = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(atServer, atServer.contains("\"BillableDurationInMin\":\"90\""));
        String sent = atServer.substring(atServer.indexOf("\"WorkOrderNo\":\"WO-6002\""));
        sent = sent.contains("\"WorkorderDetail\"") ? sent.substring(0, sent.indexOf("\"WorkorderDetail\"")) : sent; // WO-6002's alone
        assertEquals(atServer, 2, sent.split("\"BillableDurationInMin\"").length); // the Regular time alone, not the date cell
        detail.findViewById(R.id.EmpWorkingTime_Icon).performClick();
        Activity again = Robolectric.buildActivity(Tab_Mechanical_EmpWorkingTime_SeparateActivity.class,
                started(detail, Tab_Mechanical_EmpWorkingTime_SeparateActivity.class)).setup().get();
        String shown = texts(again.findViewById(R.id.hoursSpentDynamicRootLout));
        assertTrue(shown, shown.contains("[01:30]"));

        // a time and material order bills its parts, added on the start repair screen, and its billable working time
        detail.findViewById(R.id.btnAddServiceIssue).performClick();
        Dialog issue = ShadowDialog.getLatestDialog();
        ((EditText) issue.findViewById(R.id.issue_ed_text)).setText("Valve leaks");
        issue.findViewById(R.id.Savebtn).performClick();
        detail.findViewById(R.id.StartRepairbtn).performClick();
        Activity repair = Robolectric.buildActivity(Tab_Mechanical_TimeIn_SubWOStartRepair.class,
                started(detail, Tab_Mechanical_TimeIn_SubWOStartRepair.class)).setup().get();
        repair.findViewById(R.id.AddPart_btn).performClick();
        Dialog part = ShadowDialog.getLatestDialog();
        ((RadioButton) part.findViewById(R.id.standard_radio_btn)).setChecked(true);
        ((Spinner) part.findViewById(R.id.issue_spn)).setSelection(1);
        ((Spinner) part.findViewById(R.id.category_spn)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        select(part.findViewById(R.id.part_spn), "Anode Rod");
        ((EditText) part.findViewById(R.id.quantity_ed_text)).setText("2");
        part.findViewById(R.id.Savebtn).performClick();
        String parts = ((TextView) repair.findViewById(R.id.IssueRootLout).findViewById(R.id.TotalPriceTxt)).getText().toString();
        Spinner helpers = repair.findViewById(R.id.spinnerHelper); // a helper joins the repair: listed at once, and when the screen opens again
        helpers.setSelection(1);
        String helper = "[" + helpers.getSelectedItem() + "]";
        repair.findViewById(R.id.btnAddHelper).performClick();
        assertTrue(texts(repair.findViewById(R.id.HelperRootLout)), texts(repair.findViewById(R.id.HelperRootLout)).contains(helper));
        detail.findViewById(R.id.StartRepairbtn).performClick();
        Activity reopened = Robolectric.buildActivity(Tab_Mechanical_TimeIn_SubWOStartRepair.class,
                started(detail, Tab_Mechanical_TimeIn_SubWOStartRepair.class)).setup().get();
        assertTrue(texts(reopened.findViewById(R.id.HelperRootLout)), texts(reopened.findViewById(R.id.HelperRootLout)).contains(helper));
        detail.findViewById(R.id.Invoicebtn).performClick();
        Activity invoice = Robolectric.buildActivity(Tab_Mechanical_InvoiceActivity.class, started(detail, Tab_Mechanical_InvoiceActivity.class)).setup().get();
        double billable = 0;
        JSONArray booked = new DpsFunctionFlow(main).getAllTableData("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME");
        for (int i = 0; i < booked.length(); i++) {
            billable += booked.getJSONObject(i).getString("SubWorkOrderId").equals("7002") ? booked.getJSONObject(i).optDouble("BillableAmt", 0) : 0;
        }
        assertTrue(parts, billable > 0 && Double.parseDouble(parts) > 0);
        assertEquals(parts, ((TextView) invoice.findViewById(R.id.txtPartAmount)).getText().toString());
        assertEquals(CommonFunction.round_string(billable, 2), ((TextView) invoice.findViewById(R.id.txtLaborAmount)).getText().toString());
        String total = CommonFunction.round_string((Double.parseDouble(parts) + billable + 25) * 1.10, 2); // the trip and the work order's 10 % tax
        assertEquals(total, ((TextView) invoice.findViewById(R.id.edtInvoiceAmount)).getText().toString());
        ((RadioButton) invoice.findViewById(R.id.radioBill)).setChecked(true);
        sign(invoice.findViewById(R.id.customerSignView));
        sign(invoice.findViewById(R.id.technicianSignView));
        invoice.findViewById(R.id.btnComplete).performClick();
        MainLooperWait.until(invoice::isFinishing, 60_000);
        JSONObject sentOrder = null;
        JSONArray orders = LoginTest.atStandIn("workorders");
        for (int i = 0; i < orders.length(); i++) {
            JSONObject order = orders.getJSONObject(i);
            sentOrder = order.getJSONObject("WorkorderDetail").getString("WorkorderId").equals("6002") ? order.getJSONArray("SubWorkOrder").getJSONObject(0) : sentOrder;
        }
        assertEquals(total, sentOrder.getString("InvoiceAmt"));
        assertEquals("Anode Rod", sentOrder.getJSONArray("SubWorkOrderIssueDcs").getJSONObject(0).getJSONArray("SubWOIssueRepairPartDcs").getJSONObject(0).getString("PartName"));
    }

    /** The equipment history's scan button: the barcode that the camera reads is looked up, and the equipment's repairs are shown. */
    @Test
    public void aScannedEquipmentBarcodeShowsItsRepairHistory() throws Exception {
        Tab_MechanicalActivity workOrder = workOrder(mainScreen(), "WO-6002");
        shadowOf(workOrder).clickMenuItem(R.id.view_equipment_history);
        Activity history = Robolectric.buildActivity(Tab_MechanicalEquipmentHistory.class,
                started(workOrder, Tab_MechanicalEquipmentHistory.class)).setup().get();
        history.findViewById(R.id.ScanEquipmentbtn).performClick();
        Intent toScanner = shadowOf(history).getNextStartedActivityForResult().intent;
        com.info.dreampestservices.Activity.QRCodeScaneerActivity scanner = Robolectric.buildActivity(
                com.info.dreampestservices.Activity.QRCodeScaneerActivity.class, toScanner).setup().get();
        scanner.handleResult(new com.google.zxing.Result("WH-1187", null, null, com.google.zxing.BarcodeFormat.QR_CODE)); // the camera reads the code
        assertTrue(scanner.isFinishing());
        shadowOf(history).receiveResult(toScanner, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        ViewGroup rows = history.findViewById(R.id.EquipmentList_Lout);
        MainLooperWait.until(() -> rows.getChildCount() > 0, 30_000);
        assertEquals("WO-5901", ((TextView) rows.getChildAt(0).findViewById(R.id.WONO)).getText().toString());
    }

    @Test
    public void aClientApprovalNeedsBothSignaturesAndARepairStartedAfterItBooksTheTechniciansWorkingTime() throws Exception {
        Tab_MainActivity main = mainScreen();
        DpsFunctionFlow db = new DpsFunctionFlow(main);
        Activity detail = subWorkOrder(workOrder(main, "WO-6001"));
        assertEquals(View.GONE, detail.findViewById(R.id.Invoicebtn).getVisibility()); // the sub work order needs the client's approval first
        detail.findViewById(R.id.ClientApprovalbtn).performClick();
        Activity approval = Robolectric.buildActivity(Tab_Mechanical_ClientApproval.class, started(detail, Tab_Mechanical_ClientApproval.class)).setup().get();
        sign(approval.findViewById(R.id.customerSignView));
        approval.findViewById(R.id.btnApprove).performClick();
        assertEquals("Please take customer and technician signature.", lastMessage());
        assertFalse(db.getSubWorkOrderDetial("6001", "7001").getIsClientApproved());

        sign(approval.findViewById(R.id.technicianSignView));
        approval.findViewById(R.id.btnApprove).performClick();
        MainLooperWait.until(approval::isFinishing, 60_000);
        Intent startRepair = started(approval, Tab_Mechanical_TimeIn_SubWOStartRepair.class);
        assertEquals("Client Approval", startRepair.getStringExtra("From"));
        assertTrue(db.getSubWorkOrderDetial("6001", "7001").getIsClientApproved());
        assertEquals("Approved", db.getSubWorkOrderDetial("6001", "7001").getSubWOStatus());

        // the repair, started there and stopped half a minute later, books the technician's working time
        Activity repair = Robolectric.buildActivity(Tab_Mechanical_TimeIn_SubWOStartRepair.class, startRepair).setup().get();
        long stopAt = System.currentTimeMillis() + 31_000;
        MainLooperWait.until(() -> System.currentTimeMillis() > stopAt, 60_000);
        repair.findViewById(R.id.Stop_Jobbtn).performClick();
        Dialog stop = ShadowDialog.getLatestDialog();
        ((Spinner) stop.findViewById(R.id.stop_job_spn)).setSelection(1);
        stop.findViewById(R.id.Savebtn).performClick();
        JSONObject booked = db.getAllTableData("TABLE_MECHANICAL_SUBWOEMPLOYEEWORKINGTIME").getJSONObject(0);
        assertEquals("E101", booked.getString("EmployeeNo"));
        long minutes = Long.parseLong(booked.getString("ActualDurationInMin"));
        assertTrue(minutes > 0);
        repair.findViewById(R.id.EmpWorkingTime_Icon).performClick();
        Activity workingTime = Robolectric.buildActivity(Tab_Mechanical_EmpWorkingTime_SeparateActivity.class,
                started(repair, Tab_Mechanical_EmpWorkingTime_SeparateActivity.class)).setup().get();
        assertTrue(texts(workingTime.getWindow().getDecorView()), texts(workingTime.getWindow().getDecorView()).contains("[Sam Carter]"));
        assertTrue(texts(workingTime.getWindow().getDecorView()), texts(workingTime.getWindow().getDecorView()).contains("[" + MillisecindstoStrings.minutesToString(minutes) + "]"));
    }

    /** The texts a screen shows, in order. */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? "[" + ((TextView) view).getText() + "]" : "";
        }
        StringBuilder shown = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return shown.toString();
    }
}
