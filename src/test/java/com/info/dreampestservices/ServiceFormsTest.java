package com.info.dreampestservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.LoginActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.ServiceAutomationFlow.Activity.Service_Pest_EditCustomerInfoActivity;
import com.info.dreampestservices.ServiceAutomationFlow.Activity.Service_Pest_EditReScheduleActivity;
import com.info.dreampestservices.ServiceAutomationFlow.AddConductiveConditions;
import com.info.dreampestservices.ServiceAutomationFlow.AddConductiveDocumentActivity;
import com.info.dreampestservices.ServiceAutomationFlow.AddMaterialActivity;
import com.info.dreampestservices.ServiceAutomationFlow.ConductiveGroupMasterlistActivity;
import com.info.dreampestservices.ServiceAutomationFlow.CorrectiveActionActivity;
import com.info.dreampestservices.ServiceAutomationFlow.MaterialGrouplistActivity;
import com.info.dreampestservices.ServiceAutomationFlow.PestGrouplistActivity;
import com.info.dreampestservices.ServiceAutomationFlow.ServiceDetailActivity_ServicePestRegular;
import com.info.dreampestservices.ServiceAutomationFlow.Service_Pest_WizardStepFour;
import com.info.dreampestservices.ServiceAutomationFlow.ShowConductiveCondition_Document;
import com.info.dreampestservices.ServiceAutomationFlow.ShowConductiveConditions;
import com.info.dreampestservices.ServiceAutomationFlow.ShowMaterialActivity;
import com.info.dreampestservices.ServiceAutomationFlow.ShowPestActivity;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.fragment.AppointmentFragmentList;
import com.info.dreampestservices.fragment.ServiceWizardServiceDetailFragment;
import com.info.dreampestservices.fragment.TermiteInspectionFragment;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferenceData;
import com.info.dreampestservices.webapi.WebApiServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

/** The service visit's own forms, each reached from the login through the appointments list: the termite reports and the regular flow's materials. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServiceFormsTest {

    @Before
    public void standIn() throws Exception {
        WebApiServer.start();
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void aTexasTermiteReportIsFilledSavedInPlaceOfTheFormAndUploadedWithTheVisit() throws Exception {
        FragmentActivity wizard = passStepOne(openFromTheAppointments("WO-5503"));
        wizard.findViewById(R.id.btn_texas).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup form = wizard.findViewById(R.id.lout_fields);
        ((EditText) form.findViewWithTag("InspectorName")).setText("Ann Inspector");
        ((EditText) form.findViewWithTag("SPCSBuisnessLicenseNo")).setText("SPCS-7781");
        ((CheckBox) form.findViewWithTag("SubterraneanTermites_ActiveInfestation")).setChecked(true);
        ((CheckBox) form.findViewWithTag("ScopeOfInspection_J")).setChecked(true);
        sign(((ViewGroup) form.findViewWithTag("Inspector_SignaturePath")).getChildAt(0));
        wizard.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        DpsFunctionFlow db = new DpsFunctionFlow(context());
        JSONObject saved = new JSONObject(db.getTermiteInspection("5503"));
        assertEquals("Ann Inspector SPCS-7781", saved.getString("InspectorName") + " " + saved.getString("SPCSBuisnessLicenseNo"));
        assertTrue(saved.getBoolean("SubterraneanTermites_ActiveInfestation") && saved.getBoolean("ScopeOfInspection_J"));
        assertTrue(CommonFunction.getFileLocation(context(), saved.getString("Inspector_SignaturePath")).length() > 0);
        assertEquals("Texas", db.getServiceDTODetial("5503").getTermiteStateType());
        // the service detail step stands in place of the form
        assertTrue(current(wizard) instanceof ServiceWizardServiceDetailFragment);
        assertNull(find(wizard, TermiteInspectionFragment.class));

        completeTheVisit(wizard, "5503");
        JsonObject uploaded = atTheStandIn("5503");
        JsonObject texas = uploaded.getAsJsonArray("TexasTermiteServiceDetail").get(0).getAsJsonObject();
        assertEquals("Ann Inspector", texas.get("InspectorName").getAsString());
        assertTrue(texas.get("ScopeOfInspection_J").getAsBoolean());
        assertEquals("Texas", uploaded.getAsJsonObject("WorkorderDetail").get("TermiteStateType").getAsString());
    }

    @Test
    public void aFloridaReportKeepsItsStateSoTheCompletedVisitShowsOnlyItsForm() throws Exception {
        FragmentActivity wizard = passStepOne(openFromTheAppointments("WO-5504"));
        wizard.findViewById(R.id.btn_florida).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup form = wizard.findViewById(R.id.lout_fields);
        ((EditText) form.findViewWithTag("InspectorName")).setText("Bo Inspector");
        ((EditText) form.findViewWithTag("Attic_Reason")).setText("No access panel");
        ((CheckBox) form.findViewWithTag("LiveWDO")).setChecked(true);
        wizard.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        JSONObject saved = new JSONObject(new DpsFunctionFlow(context()).getFloridaInspection("5504"));
        assertEquals("Bo Inspector No access panel", saved.getString("InspectorName") + " " + saved.getString("Attic_Reason"));
        assertTrue(saved.getBoolean("LiveWDO"));
        completeTheVisit(wizard, "5504");
        assertEquals("Bo Inspector", atTheStandIn("5504").getAsJsonArray("FloridaTermiteServiceDetail").get(0).getAsJsonObject().get("InspectorName").getAsString());

        // the completed visit opens again on its Florida report alone
        Intent back = shadowOf(wizard).getNextStartedActivity();
        FragmentActivity again = passStepOne(tapTheRow(Robolectric.buildActivity(AppointmentActivity.class, back).setup().get(), "WO-5504"));
        assertEquals(View.GONE, again.findViewById(R.id.btn_texas).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_florida).getVisibility());
    }

    @Test
    public void aRegularFlowVisitTakesPestsMaterialsAndConditionsAndUploadsThem() throws Exception {
        FragmentActivity wizard = passStepOne(openFromTheAppointments("WO-5009"));
        wizard.findViewById(R.id.btnsaveandcontinue).performClick(); // step two goes on to the regular flow
        Activity detail = next(wizard, ServiceDetailActivity_ServicePestRegular.class);
        detail.findViewById(R.id.materialsLout).performClick();
        Activity materials = next(detail, ShowMaterialActivity.class);
        materials.findViewById(R.id.fab_bundle).performClick();
        Activity products = tapFirst(tapFirst(next(materials, MaterialGrouplistActivity.class), "Liquid Insecticides"), "Bifenthrin 7.9%");
        AddMaterialActivity add = (AddMaterialActivity) products;
        assertEquals("Perimeter Spray", ((Spinner) add.findViewById(R.id.appmethod_spn)).getSelectedItem());
        ((EditText) add.findViewById(R.id.quantity_edt)).setText("2.5");
        ((Spinner) add.findViewById(R.id.apprate_spn)).setSelection(1);
        ((EditText) add.findViewById(R.id.squareft_edt)).setText("1200");
        ((EditText) add.findViewById(R.id.windvelocity_edt)).setText("4");
        ((Spinner) add.findViewById(R.id.winddirection_spn)).setSelection(2);
        ((Spinner) add.findViewById(R.id.skycondition_spn)).setSelection(1);
        shadowOf(add).clickMenuItem(R.id.save);

        JSONObject kept = new DpsFunctionFlow(context()).getAllProduct("", "Area", "5009").getJSONObject(0);
        assertEquals("2.5 1 2 1200 4 S Cloudy", kept.getString("Quantity") + " " + kept.getString("ApplicationMethodId") + " " + kept.getString("ApplicationRateId")
                + " " + kept.getString("Squareft") + " " + kept.getString("WindVelocity") + " " + kept.getString("WindDirection") + " " + kept.getString("SkyCondition"));
        Activity listed = next(add, ShowMaterialActivity.class);
        assertEquals(1, ((ViewGroup) listed.findViewById(R.id.linear_material)).getChildCount());

        detail.findViewById(R.id.pestsLout).performClick();
        Activity pests = next(detail, ShowPestActivity.class);
        pests.findViewById(R.id.fab_bundle).performClick();
        Activity pest = tapFirst(tapFirst(next(pests, PestGrouplistActivity.class), "Crawling Insects"), "Ants");
        pest.findViewById(R.id.selectactionedt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtSighted).performClick();
        ((EditText) pest.findViewById(R.id.quantity_edt)).setText("3");
        shadowOf(pest).clickMenuItem(R.id.save);
        JSONObject sighted = new DpsFunctionFlow(context()).getAllPest("", "Area", "5009").getJSONObject(0);
        assertEquals("Ants 2 3", sighted.getString("TargetName") + " " + sighted.getString("PestStatus") + " " + sighted.getString("Quantity"));

        detail.findViewById(R.id.conditionsLout).performClick();
        Activity conditions = next(detail, ShowConductiveConditions.class);
        conditions.findViewById(R.id.fab_bundle).performClick();
        AddConductiveConditions condition = (AddConductiveConditions) tapFirst(tapFirst(next(conditions, ConductiveGroupMasterlistActivity.class), "Moisture"), "Leaking faucet");
        assertEquals("Customer Medium", ((Spinner) condition.findViewById(R.id.Responsibility_spn)).getSelectedItem() + " "
                + ((Spinner) condition.findViewById(R.id.Priority_spn)).getSelectedItem()); // from the condition's master
        ((Spinner) condition.findViewById(R.id.Status_spn)).setSelection(1);
        ((Spinner) condition.findViewById(R.id.CorrectiveAction_spn)).setSelection(1);
        shadowOf(condition).clickMenuItem(R.id.save);
        View row = ((ViewGroup) next(condition, ShowConductiveConditions.class).findViewById(R.id.linear_conduciveconditions)).getChildAt(0);
        assertEquals("Status:Resolve Medium", ((TextView) row.findViewById(R.id.statustext)).getText() + " " + ((TextView) row.findViewById(R.id.priority)).getText());

        detail.findViewById(R.id.btnsaveandcontinue).performClick(); // no area or device left to inspect
        FragmentActivity last = (FragmentActivity) next(detail, Service_Pest_WizardStepFour.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sign(last.findViewById(R.id.customerSignView));
        sign(last.findViewById(R.id.technicianSignView));
        last.findViewById(R.id.btnComplete).performClick();
        MainLooperWait.until(() -> "yesSynced".equals(new DpsFunctionFlow(context()).getServiceDTODetial("5009").getSyncedToServer()), 60_000);
        JsonObject uploaded = atTheStandIn("5009").getAsJsonArray("ServiceProducts").get(0).getAsJsonObject();
        assertEquals("Ants", atTheStandIn("5009").getAsJsonArray("ServicePests").get(0).getAsJsonObject().get("TargetName").getAsString());
        assertEquals("1200 Cloudy", uploaded.get("Squareft").getAsString() + " " + uploaded.get("SkyCondition").getAsString());
        JsonObject found = atTheStandIn("5009").getAsJsonArray("ServiceConditions").get(0).getAsJsonObject();
        assertEquals("3 2 951", found.get("ConditionStatus").getAsString() + " " + found.get("PriorityId").getAsString() + " " + found.get("CorrectiveActionId").getAsString());
    }

    @Test
    public void theGroupListsCloseOnTheirBroadcastWhilePausedAndReleaseTheirReceiverWhenDestroyed() {
        Object[][] lists = {{ConductiveGroupMasterlistActivity.class, ParameterUtill.Condition},
                {PestGrouplistActivity.class, ParameterUtill.Pest}, {MaterialGrouplistActivity.class, ParameterUtill.Materials}};
        for (Object[] list : lists) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(((Class<?>) list[0]).asSubclass(Activity.class)).setup().pause().stop();
            context().sendBroadcast(new Intent((String) list[1])); // the item picked on the list opened over it
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.get().isFinishing());
            screen.destroy();
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent((String) list[1])).isEmpty());
        }
    }

    /** The screen the last one started, checked and built. */
    static Activity next(Activity from, Class<? extends Activity> expected) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    /** Taps the first row of a master list, which shows that name, and builds the screen it opens. */
    static Activity tapFirst(Activity list, String name) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.toString(), findText(row, name));
        row.performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the row of a master list that shows that name. */
    static void tapRow(Activity list, String name) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (findText(rows.getChildAt(i), name)) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    static boolean findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (findText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Logs in on the phone, opens the appointments from the dashboard and taps the work order's row. */
    static FragmentActivity openFromTheAppointments(String workOrderNo) throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD), MainActivity.class);
        PreferenceConnector.writeBoolean(main, PreferenceConnector.ISBEFORE_IMAGE_SERVICE, false); // a company that asks for no pictures first
        main.findViewById(R.id.Appointment_lout).performClick();
        return tapTheRow(Robolectric.buildActivity(AppointmentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get(), workOrderNo);
    }

    /** Lists all appointments and taps the work order's row. */
    static FragmentActivity tapTheRow(AppointmentActivity appointments, String workOrderNo) throws Exception {
        MainLooperWait.until(() -> find(appointments, AppointmentFragmentList.class) != null, 30_000);
        View list = find(appointments, AppointmentFragmentList.class).getView();
        ListView rows = list.findViewById(android.R.id.list);
        int[] row = {-1};
        MainLooperWait.until(() -> {
            list.findViewById(R.id.All_RadioBtn).performClick();
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
                if (workOrderNo.equals(((AppointmentInfoDto) rows.getAdapter().getItem(i)).getWorkOrderNo())) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        }, 30_000);
        ShownRows.tap(ShownRows.row(rows, row[0]).findViewById(R.id.clickViewLayout));
        Intent opened = shadowOf(appointments).getNextStartedActivity();
        return (FragmentActivity) Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup().get();
    }

    /** Starts the visit's time, picks the work order's service and billing contacts on step one and goes on. */
    static FragmentActivity passStepOne(FragmentActivity wizard) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        wizard.findViewById(R.id.btnStartTime).performClick();
        ((Spinner) wizard.findViewById(R.id.spnServiceContact)).setSelection(1);
        ((Spinner) wizard.findViewById(R.id.spnBillingContact)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        wizard.findViewById(R.id.btnsaveandcontinue).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return wizard;
    }

    /** Goes on from the service detail step to the last one, signs both pads and completes the visit. */
    static void completeTheVisit(FragmentActivity wizard, String workOrderId) throws Exception {
        wizard.findViewById(R.id.btnsaveandcontinue).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sign(wizard.findViewById(R.id.customerSignView));
        sign(wizard.findViewById(R.id.technicianSignView));
        wizard.findViewById(R.id.btnComplete).performClick();
        DpsFunctionFlow db = new DpsFunctionFlow(context());
        MainLooperWait.until(() -> "yesSynced".equals(db.getServiceDTODetial(workOrderId).getSyncedToServer()), 60_000);
    }

    /** The work order as the stand-in now answers it to the technician's next sync. */
    static JsonObject atTheStandIn(String workOrderId) throws Exception {
        HttpURLConnection sync = (HttpURLConnection) new URL(System.getProperty("dps.urlLogin") + "api/MobileToServiceAuto/GetWorkOrderByEmployee_spV1").openConnection();
        sync.setDoOutput(true);
        sync.getOutputStream().write(("{\"CompanyKey\":\"" + LoginTest.COMPANY + "\",\"EmployeeNo\":\"E101\",\"WorkOrderIds\":\"" + workOrderId + "\"}").getBytes(StandardCharsets.UTF_8));
        try (InputStream in = sync.getInputStream()) {
            return JsonParser.parseString(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next()).getAsJsonObject()
                    .getAsJsonArray("WorkOrderExtSerDcs").get(0).getAsJsonObject();
        }
    }

    static Fragment current(FragmentActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.fragmentParentViewGroup);
    }

    static <T extends Fragment> T find(FragmentActivity screen, Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child) && child.getView() != null) {
                    return type.cast(child);
                }
            }
        }
        return null;
    }

    static void sign(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 50, 0));
    }

    @Test
    public void aMaterialGroupWithNoIdShowsTheAlertAndOpensNothing() throws Exception {
        FragmentActivity wizard = passStepOne(openFromTheAppointments("WO-5011"));
        wizard.findViewById(R.id.btnsaveandcontinue).performClick(); // step two goes on to the regular flow
        Activity detail = next(wizard, ServiceDetailActivity_ServicePestRegular.class);
        detail.findViewById(R.id.materialsLout).performClick();
        Activity materials = next(detail, ShowMaterialActivity.class);
        String masters = SharedPreferenceData.getSharedPrefer(context(), SharedPreferenceData.MASTER_DETAIL);
        JsonObject withNoId = JsonParser.parseString(masters).getAsJsonObject();
        JsonObject category = new JsonObject();
        category.addProperty("ProductCategoryName", "Unsorted");
        withNoId.getAsJsonArray("ProductCategoryMasters").add(category); // a category whose id is null in the local masters
        SharedPreferenceData.setSharedPrefer(context(), SharedPreferenceData.MASTER_DETAIL, withNoId.toString());
        try {
            materials.findViewById(R.id.fab_bundle).performClick();
            Activity groups = next(materials, MaterialGrouplistActivity.class);
            tapRow(groups, "Unsorted");
            assertNull(shadowOf(groups).getNextStartedActivity());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("Sorry ,Data Not Available", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        } finally {
            SharedPreferenceData.setSharedPrefer(context(), SharedPreferenceData.MASTER_DETAIL, masters);
        }
    }

    @Test
    public void anEditedConditionDocumentKeepsItsNewTitle() throws Exception {
        DpsFunctionFlow db = new DpsFunctionFlow(context());
        db.addServiceconditiondocument(new JSONObject().put("SAConditionDocumentId", "D-71").put("MobileSAConditionId", "C-71")
                .put("DocumnetTitle", "Crack photo").put("DocumentPath", "crack.pdf").put("DocumentType", "pdf").put("WorkOrderId", "5071"));
        // no screen of the app starts the condition's document list (README): it is opened with the extras it reads, and its row tapped
        Intent list = new Intent(context(), ShowConductiveCondition_Document.class).putExtra(ParameterUtill.MobileSAConditionId, "C-71")
                .putExtra(ParameterUtill.WorkorderId, "5071").putExtra(ParameterUtill.AssociationId, "").putExtra(ParameterUtill.AssociationType, "Area");
        Activity documents = Robolectric.buildActivity(ShowConductiveCondition_Document.class, list).setup().get();
        View row = ((ViewGroup) documents.findViewById(R.id.linear_document)).getChildAt(0);
        assertTrue(findText(row, "crack.pdf"));
        ShownRows.tap(row);
        Activity form = next(documents, AddConductiveDocumentActivity.class);
        EditText title = form.findViewById(R.id.title_ed_text);
        assertEquals("Crack photo", title.getText().toString());
        title.setText("Foundation crack");
        shadowOf(form).clickMenuItem(R.id.save);
        assertEquals("Foundation crack", db.get_condition_documentby_ID("D-71", "C-71").getDocumnetTitle());
        next(form, ShowConductiveCondition_Document.class);
    }

    @Test
    public void editedServiceContactsAreStoredAsModifiedByTheTechnician() throws Exception {
        LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD), MainActivity.class);
        DpsFunctionFlow db = new DpsFunctionFlow(context());
        db.addServiceAppointmentDetail(new JSONObject().put("WorkorderId", "5071").put("WorkOrderNo", "WO-5071").put("FirstName", "Ida")
                .put("LastName", "Moss").put("ModifiedBy", "1").put("LoginLocalEmployeeNo", "E171"));
        Intent edit = new Intent(context(), Service_Pest_EditCustomerInfoActivity.class).putExtra(ParameterUtill.WorkorderId, "5071");
        Service_Pest_EditCustomerInfoActivity form = Robolectric.buildActivity(Service_Pest_EditCustomerInfoActivity.class, edit).setup().get();
        ((EditText) form.findViewById(R.id.edt_secondary_email)).setText("second@customer.example");
        form.findViewById(R.id.btn_save).performClick();
        AppointmentInfoDto stored = db.getServiceDTODetial("5071");
        assertEquals("second@customer.example 101", stored.getServiceSecondaryEmail() + " " + stored.getModifiedBy());
    }

    @Test
    public void theCorrectiveActionPickerReturnsTheRowsLeftChecked() throws Exception {
        LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD), MainActivity.class);
        String masters = SharedPreferenceData.getSharedPrefer(context(), SharedPreferenceData.MASTER_DETAIL);
        JsonObject withTwo = JsonParser.parseString(masters).getAsJsonObject();
        JsonObject seal = new JsonObject();
        seal.addProperty("CorrectiveActionId", "952");
        seal.addProperty("CorrectiveActionName", "Seal the gap");
        seal.addProperty("IsActive", "true");
        withTwo.getAsJsonArray("correctiveActionMasters").add(seal); // a second action in the local masters
        SharedPreferenceData.setSharedPrefer(context(), SharedPreferenceData.MASTER_DETAIL, withTwo.toString());
        try {
            // no screen of the app starts the picker (README): it is opened with the ids it reads, 951 chosen before
            Intent open = new Intent(context(), CorrectiveActionActivity.class).putExtra("correctiveactionid", "951");
            CorrectiveActionActivity picker = Robolectric.buildActivity(CorrectiveActionActivity.class, open).setup().get();
            ListView rows = picker.findViewById(R.id.listView);
            for (int tap = 0; tap < 3; tap++) {
                ShownRows.tapItem(rows, 1); // checks, unchecks and checks "Seal the gap" again
            }
            shadowOf(picker).clickMenuItem(R.id.save);
            Intent chosen = shadowOf(picker).getResultIntent();
            assertEquals("Repair the leak,Seal the gap 0,1 951,952", chosen.getStringExtra("MESSAGE") + " "
                    + chosen.getStringExtra("value_position") + " " + chosen.getStringExtra("correctiveaction_id"));
        } finally {
            SharedPreferenceData.setSharedPrefer(context(), SharedPreferenceData.MASTER_DETAIL, masters);
        }
    }

    @Test
    public void aRescheduleThatCannotBeStoredKeepsItsScreenOpenAndSaysSo() throws Exception {
        LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD), MainActivity.class);
        DpsFunctionFlow db = new DpsFunctionFlow(context());
        MainLooperWait.until(() -> db.getAllTableData("TABLE_RANGE_OF_TIME_MASTER").length() > 0, 30_000); // the dashboard downloads the ranges
        db.addServiceAppointmentDetail(new JSONObject().put("WorkorderId", "5072").put("WorkOrderNo", "WO-5072").put("ScheduleStartDateTime", "2026-12-21T07:00:00")
                .put("EarliestStartTime", "07:00:00").put("LatestStartTime", "09:00:00").put("EarliestStartTimeStr", "07:00 AM").put("LatestStartTimeStr", "09:00 AM"));
        // no screen of the app starts the reschedule (README): it is opened with the work order it reads
        Intent edit = new Intent(context(), Service_Pest_EditReScheduleActivity.class).putExtra(ParameterUtill.WorkorderId, "5072");
        Service_Pest_EditReScheduleActivity form = Robolectric.buildActivity(Service_Pest_EditReScheduleActivity.class, edit).setup().get();
        EditText window = form.findViewById(R.id.edt_select_time_range);
        assertEquals("07:00 AM - 09:00 AM", window.getText().toString()); // a window that matches no listed range
        form.findViewById(R.id.Save_btn).performClick();
        assertFalse(form.isFinishing());
        assertEquals("Schedule not saved", ShadowToast.getTextOfLatestToast());

        window.performClick();
        ViewGroup ranges = ShadowDialog.getLatestDialog().findViewById(R.id.layoutList);
        assertTrue(findText(ranges.getChildAt(1), "12:00 PM - 04:00 PM"));
        ranges.getChildAt(1).performClick();
        form.findViewById(R.id.Save_btn).performClick();
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        AppointmentInfoDto stored = db.getServiceDTODetial("5072");
        assertEquals("2026-12-21T12:00:00 12:00 PM 04:00 PM", stored.getScheduleStartDateTime() + " " + stored.getEarliestStartTimeStr() + " " + stored.getLatestStartTimeStr());
    }
}
