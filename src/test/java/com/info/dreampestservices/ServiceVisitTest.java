package com.info.dreampestservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.alamkanak.weekview.WeekViewEvent;
import com.info.dreampestservices.Activity.AddDocument_Sales;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.BeforeAfterImages;
import com.info.dreampestservices.Activity.CaptureImage;
import com.info.dreampestservices.Activity.GenerateWOActviy;
import com.info.dreampestservices.Activity.LoginActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.Activity.PrintDocument;
import com.info.dreampestservices.Activity.ServiceHistory;
import com.info.dreampestservices.Activity.ServiceWizardActivity;
import com.info.dreampestservices.Activity.WeeklyCalendarActivity;
import com.info.dreampestservices.Activity.WeeklyCalendarBaseActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.datasynch.SalesModuleDataSynch;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.ViewAppointmentDTO;
import com.info.dreampestservices.fragment.AppointmentUpcomingFragmentList;
import com.info.dreampestservices.tablet.Activity.Tab_AddDocument_Sales;
import com.info.dreampestservices.tablet.Activity.Tab_AppointmentActivity;
import com.info.dreampestservices.tablet.Activity.Tab_GenerateWOActviy;
import com.info.dreampestservices.tablet.Activity.Tab_LoginActivity;
import com.info.dreampestservices.tablet.Activity.Tab_MainActivity;
import com.info.dreampestservices.tablet.Activity.Tab_PrintDocument;
import com.info.dreampestservices.tablet.Activity.Tab_ServiceWizardActivity;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CompatibilityUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.webapi.WebApiServer;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The service visit: the appointments, the wizard to Complete (phone and tablet), the regular flow's materials, the images and the history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServiceVisitTest {

    /** Logs in as the technician and opens the schedule, which downloads the technician's appointments. */
    private static void logIn() throws Exception {
        WebApiServer.start();
        boolean tablet = CompatibilityUtil.isTablet(context());
        LoginTest.mainScreen(LoginTest.logIn(tablet ? Tab_LoginActivity.class : LoginActivity.class, LoginTest.COMPANY, LoginTest.USER,
                LoginTest.PASSWORD), tablet ? Tab_MainActivity.class : MainActivity.class);
        Class<? extends Activity> schedule = tablet ? Tab_AppointmentActivity.class : AppointmentActivity.class;
        Robolectric.buildActivity(schedule).setup();
        MainLooperWait.until(() -> new DpsFunctionFlow(context()).getServiceDTODetial("5002") != null, 30_000);
        Context app = context();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void appointmentsShowTodaysVisitsAndTheWeekViewOpensOne() throws Exception {
        logIn();
        AppointmentActivity appointments = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        ListView today = child(appointments, AppointmentUpcomingFragmentList.class).getView().findViewById(android.R.id.list);
        MainLooperWait.until(() -> today.getAdapter() != null && today.getAdapter().getCount() > 0, 30_000);
        java.util.Set<String> shown = new java.util.HashSet<>();
        for (int i = 0; i < today.getAdapter().getCount(); i++) {
            shown.add(((AppointmentInfoDto) today.getAdapter().getItem(i)).getWorkOrderNo());
        }
        // today's open visit of this technician, neither tomorrow's nor another technician's
        assertTrue(shown.contains("WO-5002"));
        assertFalse(shown.contains("WO-5003") || shown.contains("WO-5005"));

        WeeklyCalendarActivity week = Robolectric.buildActivity(WeeklyCalendarActivity.class).setup().get();
        WeekViewEvent visit = null;
        for (WeekViewEvent event : WeeklyCalendarBaseActivity.events) {
            if (event.getName().startsWith("WO #: WO-5001,")) {
                visit = event;
            }
        }
        week.onEventClick(visit, null);
        Intent opened = shadowOf(week).getNextStartedActivity();
        assertEquals(ServiceWizardActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("5001", opened.getStringExtra(ParameterUtill.WorkorderId));
    }

    @Test
    public void aVisitTappedInTheAppointmentsIsCompletedThroughTheWizardAndUploaded() throws Exception {
        completeAVisit("WO-5003", "5003", "Grace  Young", 0);
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void theTabletCompletesAVisitTappedInItsAppointmentsToo() throws Exception {
        completeAVisit("WO-5010", "5010", "Olivia  Hart", 1);
    }

    /**
     * Opens the visit from the appointments, passes step one with the stand-in's contacts, the start
     * time and a picture from the gallery, looks at the account's history and documents (a signed
     * agreement downloads from the stand-in), goes
     * through each step by its own button, signs and completes; then reads the visit in DpsDB, at
     * the stand-in and on screen.
     */
    private static void completeAVisit(String workOrderNo, String workOrderId, String contact, int documentCount) throws Exception {
        FragmentActivity wizard = (FragmentActivity) openFromTheAppointments(workOrderNo);
        assertEquals(CompatibilityUtil.isTablet(context()) ? Tab_ServiceWizardActivity.class : ServiceWizardActivity.class, wizard.getClass());
        assertEquals(contact, ((Spinner) wizard.findViewById(R.id.spnServiceContact)).getSelectedItem().toString());
        wizard.findViewById(R.id.btnStartTime).performClick();
        addABeforePicture(wizard);

        wizard.findViewById(R.id.History_Icon).performClick();
        ServiceHistory history = Robolectric.buildActivity(ServiceHistory.class, shadowOf(wizard).getNextStartedActivity()).setup().get();
        ViewGroup visits = history.findViewById(R.id.ServicesRootLout);
        MainLooperWait.until(() -> visits.getChildCount() > 0, 30_000);
        assertTrue(((TextView) visits.getChildAt(0).findViewById(R.id.WorkOrderNO)).getText().toString().contains(workOrderNo));

        shadowOf(wizard).clickMenuItem(R.id.action_document);
        if (documentCount == 0) {
            MainLooperWait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && "No Document Available".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 30_000);
        } else { // the account's signed agreement: its row downloads it from the stand-in, which serves it there
            MainLooperWait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.listofdocument) != null, 30_000);
            ListView documents = ShadowDialog.getLatestDialog().findViewById(R.id.listofdocument);
            assertEquals(documentCount, documents.getAdapter().getCount());
            documents.performItemClick(documents.getAdapter().getView(0, null, documents), 0, 0);
            String address = ((com.info.dreampestservices.dto.Document_Service_DTO) documents.getAdapter().getItem(0)).getFileName();
            try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(address).openStream(), "UTF-8")) {
                assertTrue(address, in.useDelimiter("\\A").next().startsWith("%PDF"));
            }
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOk_doc).performClick();
        }

        boolean equipped = false;
        for (int step = 0; step < 5 && wizard.findViewById(R.id.btnComplete) == null; step++) {
            java.util.List<Fragment> shown = wizard.getSupportFragmentManager().getFragments();
            View top = shown.get(shown.size() - 1).getView(), save = top.findViewById(R.id.btnsaveandcontinue); // the step on top
            if (!equipped && top.findViewById(R.id.btnAddEquipment) != null && top.findViewById(R.id.btnAddEquipment).isShown()) {
                addABaitStationInTheGarage(wizard, top.findViewById(R.id.btnAddEquipment));
                equipped = true;
            }
            (save != null ? save : top.findViewById(R.id.btnsaveandcontinue_serviceSecond)).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        ((EditText) wizard.findViewById(R.id.edtTechnicianComment)).setText("Baited the garage");
        ((EditText) wizard.findViewById(R.id.edtOfficeNotes)).setText("Gate code at the office");
        wizard.findViewById(R.id.AfterImage_Icon).performClick();
        Activity after = Robolectric.buildActivity(BeforeAfterImages.class, shadowOf(wizard).getNextStartedActivity()).setup().get();
        shadowOf(after).clickMenuItem(R.id.action_add_beforeafterimage);
        pickFromTheGallery(after, "Treated garage");
        sign(wizard.findViewById(R.id.technicianSignView));
        wizard.findViewById(R.id.btnComplete).performClick();
        assertEquals("Please take customer signature", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        sign(wizard.findViewById(R.id.customerSignView));
        wizard.findViewById(R.id.btnComplete).performClick();

        DpsFunctionFlow db = new DpsFunctionFlow(context());
        MainLooperWait.until(() -> "yesSynced".equals(db.getServiceDTODetial(workOrderId).getSyncedToServer()), 60_000);
        assertEquals(ParameterUtill.Completed, db.getServiceDTODetial(workOrderId).getWorkorderStatus());
        org.json.JSONObject uploaded = standInsWorkOrder(workOrderId);
        assertEquals(ParameterUtill.Completed, uploaded.getJSONObject("WorkorderDetail").getString("WorkorderStatus"));
        assertTrue(uploaded.getJSONObject("WorkorderDetail").getString("CustomerSignaturePath").startsWith("/Documents/UploadImages/CustomerSign_" + workOrderId));
        assertTrue(uploaded.getJSONArray("ImagesDetail").toString().contains("Front door"));
        assertTrue(uploaded.getJSONArray("ImagesDetail").toString().contains("\"WoImageType\":\"After\""));
        assertEquals("Baited the garage Gate code at the office", uploaded.getJSONObject("WorkorderDetail").getString("TechnicianComment")
                + " " + uploaded.getJSONObject("WorkorderDetail").getString("OfficeNotes"));
        assertEquals("Garage", uploaded.getJSONArray("WoEquipmentDetail").getJSONObject(0).getString("AreaSysName"));
        assertEquals(AppointmentActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
    }

    /** The commercial service's Add Equipment on the step: a bait station picked with its area, added and kept in DpsDB. */
    private static void addABaitStationInTheGarage(FragmentActivity wizard, View addEquipment) {
        addEquipment.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        java.util.List<Fragment> shown = wizard.getSupportFragmentManager().getFragments();
        View step = shown.get(shown.size() - 1).getView();
        String workOrderId = shown.get(shown.size() - 1).getArguments().getString(ParameterUtill.WorkorderId);
        for (Object[] pick : new Object[][]{{R.id.spnCategory, "Rodent Stations"}, {R.id.spnEquipment, "Equipment"},
                {R.id.spnEquipmentName, "Exterior Bait Station"}, {R.id.spnArea, "Garage"}}) {
            Spinner spinner = step.findViewById((Integer) pick[0]);
            for (int i = 0; i < spinner.getCount(); i++) {
                if (pick[1].equals(spinner.getItemAtPosition(i).toString())) {
                    spinner.setSelection(i);
                }
            }
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(pick[1], spinner.getSelectedItem().toString());
        }
        step.findViewById(R.id.AddEquipment).performClick();
        AlertDialog told = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(told != null && told.isShowing() && String.valueOf(shadowOf(told).getMessage()).startsWith("Please Select"));
        step.findViewById(R.id.saveandcontinue).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        JSONArray kept = new DpsFunctionFlow(context()).getAllRecordByWorkOrderId("TABLE_EQUIPMENT_DETAIL", ParameterUtill.WorkorderId, workOrderId);
        assertEquals(1, kept.length());
        assertEquals("Garage", kept.optJSONObject(0).optString("AreaSysName"));
    }

    /** A completed lead's resend button offers the customer's survey, whose questions the survey host answers. */
    @Test
    public void aCompletedLeadsSurveyBeginsFromItsAppointmentRow() throws Exception {
        View row = appointmentRow("LD-8003");
        row.findViewById(R.id.resend_emailBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnBeginSurvey_Sales).performClick();
        Activity audit = next((Activity) row.getContext());
        assertEquals(com.info.dreampestservices.GGQ.BeginAuditActivity.class, audit.getClass());
        ViewGroup questions = audit.findViewById(R.id.questions_layout);
        MainLooperWait.until(() -> questions.getChildCount() == 6, 30_000); // three questions, each with its answer
        assertEquals("Was the technician on time?", ((TextView) questions.getChildAt(0)).getText().toString());
    }

    /** The appointments' filter finds a work order by its number as the office writes it. */
    @Test
    public void theFilterFindsAWorkOrderByItsNumberInCapitals() throws Exception {
        View row = appointmentRow("WO-5008");
        FragmentActivity appointments = (FragmentActivity) row.getContext();
        Fragment all = child(appointments, com.info.dreampestservices.fragment.AppointmentFragmentList.class);
        all.getView().findViewById(R.id.FilterIcon).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        ((EditText) filter.findViewById(R.id.workOrderNumber)).setText("WO-5008");
        filter.findViewById(R.id.apply).performClick();
        ListView rows = all.getView().findViewById(android.R.id.list);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("WO-5008", ((AppointmentInfoDto) rows.getAdapter().getItem(0)).getWorkOrderNo());
    }

    /** Logs in, opens the appointments from the drawer, lists them all and taps the work order's row; answers the screen it opens. */
    static Activity openFromTheAppointments(String workOrderNo) throws Exception {
        View row = appointmentRow(workOrderNo);
        row.findViewById(R.id.clickViewLayout).performClick();
        return next((Activity) row.getContext());
    }

    /** Logs in, opens the appointments from the drawer, lists them all and answers the row of the work order or lead number. */
    static View appointmentRow(String workOrderNo) throws Exception {
        WebApiServer.start();
        boolean tablet = CompatibilityUtil.isTablet(context());
        Activity main = LoginTest.mainScreen(LoginTest.logIn(tablet ? Tab_LoginActivity.class : LoginActivity.class, LoginTest.COMPANY, LoginTest.USER,
                LoginTest.PASSWORD), tablet ? Tab_MainActivity.class : MainActivity.class);
        com.google.android.material.navigation.NavigationView drawer = main.findViewById(R.id.nav_view);
        MainLooperWait.until(() -> drawer.getMenu().findItem(2) != null, 30_000);
        drawer.getMenu().performIdentifierAction(2, 0);
        FragmentActivity appointments = (FragmentActivity) next(main);
        shadowOf((LocationManager) appointments.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf((LocationManager) appointments.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        com.google.android.material.tabs.TabLayout tabs = appointments.findViewById(R.id.tabLayout);
        MainLooperWait.until(() -> tabs.getTabCount() == 2, 60_000); // once the work orders are downloaded
        tabs.getTabAt(1).select();
        Class<? extends Fragment> allTab = tablet ? com.info.dreampestservices.tablet.fragment.Tab_AppointmentFragmentList.class
                : com.info.dreampestservices.fragment.AppointmentFragmentList.class;
        Fragment all = child(appointments, allTab);
        View allButton = all.getView().findViewById(R.id.All_RadioBtn);
        if (allButton != null) {
            allButton.performClick();
        }
        ListView rows = all.getView().findViewById(android.R.id.list);
        View[] row = new View[1];
        MainLooperWait.until(() -> (row[0] = shownRow(rows, workOrderNo)) != null, 30_000);
        return row[0];
    }

    /** The row that the list shows for the work order, or null. */
    private static View shownRow(ListView rows, String workOrderNo) {
        rows.getRootView().measure(View.MeasureSpec.makeMeasureSpec(rows.getRootView().getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rows.getRootView().getHeight(), View.MeasureSpec.EXACTLY));
        rows.getRootView().layout(0, 0, rows.getRootView().getWidth(), rows.getRootView().getHeight());
        for (int i = 0; i < rows.getChildCount(); i++) {
            Object shown = rows.getAdapter().getItem(rows.getFirstVisiblePosition() + i);
            if (shown instanceof AppointmentInfoDto && (workOrderNo.equals(((AppointmentInfoDto) shown).getWorkOrderNo())
                    || workOrderNo.equals(((AppointmentInfoDto) shown).getLeadNumber()))) {
                return rows.getChildAt(i);
            }
        }
        if (rows.getChildCount() > 0 && rows.getLastVisiblePosition() < rows.getAdapter().getCount() - 1) {
            rows.setSelection(rows.getLastVisiblePosition() + 1); // the user scrolls down
        }
        return null;
    }

    /** The screen that the last one started, built from its intent. */
    @SuppressWarnings("unchecked")
    static Activity next(Activity from) throws Exception {
        MainLooperWait.until(() -> shadowOf(from).peekNextStartedActivity() != null, 30_000);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Step one's camera icon, "Gallery", the picked picture and its caption. */
    static void addABeforePicture(Activity wizard) throws Exception {
        shadowOf((LocationManager) wizard.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf((LocationManager) wizard.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        wizard.findViewById(R.id.btnCamera).performClick();
        pickFromTheGallery(wizard, "Front door");
    }

    /** "Gallery" in the screen's picture dialog, the picked picture and its caption. */
    private static void pickFromTheGallery(Activity wizard, String text) throws Exception {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent toCapture = shadowOf(wizard).getNextStartedActivityForResult().intent;
        Activity capture = Robolectric.buildActivity(Class.forName(toCapture.getComponent().getClassName()).asSubclass(Activity.class), toCapture).setup().get();
        Intent toGallery = shadowOf(capture).getNextStartedActivityForResult().intent;
        File picture = new File(context().getCacheDir(), "front.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(capture).receiveResult(toGallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(wizard).receiveResult(toCapture, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        Dialog caption = ShadowDialog.getLatestDialog();
        ((EditText) caption.findViewById(R.id.edtxt_caption)).setText(text);
        caption.findViewById(R.id.Savebtn).performClick();
    }

    /** The work order as the stand-in now answers it to the technician's sync. */
    static org.json.JSONObject standInsWorkOrder(String workOrderId) throws Exception {
        java.net.HttpURLConnection sync = (java.net.HttpURLConnection) new java.net.URL(WebApiServer.start()
                + "api/MobileToServiceAuto/GetWorkOrderByEmployee_spV1").openConnection();
        sync.setDoOutput(true);
        sync.getOutputStream().write(("{\"CompanyKey\":\"" + LoginTest.COMPANY + "\",\"EmployeeNo\":\"E101\",\"WorkOrderIds\":\""
                + workOrderId + "\"}").getBytes("UTF-8"));
        try (java.util.Scanner in = new java.util.Scanner(sync.getInputStream(), "UTF-8")) {
            return new org.json.JSONObject(in.useDelimiter("\\A").next()).getJSONArray("WorkOrderExtSerDcs").getJSONObject(0);
        }
    }

    @Test
    public void aPictureFromTheGalleryIsKeptWithItsCaption() throws Exception {
        logIn();
        Intent start = new Intent(context(), BeforeAfterImages.class).putExtra("WorkOrderID", "5002")
                .putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE).putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SERVICE);
        BeforeAfterImages images = Robolectric.buildActivity(BeforeAfterImages.class, start).setup().get();
        shadowOf((LocationManager) images.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf((LocationManager) images.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        images.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_beforeafterimage));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent toCapture = shadowOf(images).getNextStartedActivityForResult().intent;

        CaptureImage capture = Robolectric.buildActivity(CaptureImage.class, toCapture).setup().get();
        Intent toGallery = shadowOf(capture).getNextStartedActivityForResult().intent;
        File picture = new File(context().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(capture).receiveResult(toGallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(capture.isFinishing());
        Intent picked = shadowOf(capture).getResultIntent();
        assertTrue(CommonFunction.getFileLocation(context(), picked.getStringExtra(ParameterUtill.file_name)).length() > 0);

        shadowOf(images).receiveResult(toCapture, Activity.RESULT_OK, picked);
        Dialog caption = ShadowDialog.getLatestDialog();
        ((EditText) caption.findViewById(R.id.edtxt_caption)).setText("Front door");
        caption.findViewById(R.id.Savebtn).performClick();
        JSONArray stored = new DpsFunctionFlow(context()).getAllWorkOrderImages("5002");
        assertEquals(picked.getStringExtra(ParameterUtill.file_name), stored.getJSONObject(stored.length() - 1).getString("WoImagePath"));
        assertEquals("Front door", stored.getJSONObject(stored.length() - 1).getString("ImageCaption"));
    }

    @Test
    public void aDocumentAddedToALeadIsListedUploadedAndPrinted() throws Exception {
        logIn();
        addUploadAndPrint(AddDocument_Sales.class, PrintDocument.class, "8001");
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void theTabletAddsUploadsAndPrintsTheDocumentToo() throws Exception {
        logIn();
        addUploadAndPrint(Tab_AddDocument_Sales.class, Tab_PrintDocument.class, "8002");
    }

    /**
     * Adds a picked PDF to the lead from its documents list, uploads the lead as its wizard's last
     * step does, and prints the document that the server then lists for the lead.
     */
    private static void addUploadAndPrint(Class<? extends Activity> listScreen, Class<? extends Activity> printScreen, String leadId) throws Exception {
        DpsFunctionFlow db = new DpsFunctionFlow(context());
        MainLooperWait.until(() -> db.getSalesDTODetail(leadId) != null, 30_000);
        ActivityController<? extends Activity> list = Robolectric.buildActivity(listScreen,
                new Intent().putExtra("LeadId", leadId)).setup();
        Activity documents = list.get();
        documents.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_document));
        Intent toAdd = shadowOf(documents).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Activity add = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(toAdd.getComponent().getClassName()), toAdd).setup().get();
        add.findViewById(R.id.browse_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtAddDocument).performClick();
        Intent toChooser = shadowOf(add).getNextStartedActivityForResult().intent;
        File pdf = new File(context().getCacheDir(), "notes-" + leadId + ".pdf");
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4 service notes".getBytes("UTF-8"));
        shadowOf(add).receiveResult(toChooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        ((EditText) add.findViewById(R.id.title_ed_text)).setText("Service notes");
        add.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        assertTrue(add.isFinishing());
        JSONArray stored = db.getLeadDocuments_Others(leadId, "Other");
        assertEquals(pdf.getName(), stored.getJSONObject(stored.length() - 1).getString("FileName"));
        list.pause().resume();
        assertEquals(stored.length(), ((ViewGroup) documents.findViewById(R.id.layout__attach_file)).getChildCount());

        new SalesModuleDataSynch(documents, "SalesStepFive").postLeadDetailWithImages(leadId);
        MainLooperWait.until(() -> shadowOf(documents).peekNextStartedActivity() != null, 60_000);

        String number = db.getSalesDTODetail(leadId).getLeadNumber();
        Activity print = Robolectric.buildActivity(printScreen, new Intent().putExtra(ParameterUtill.LeadId, leadId)
                .putExtra(ParameterUtill.LeadNumber, number)).setup().get();
        ViewGroup rows = print.findViewById(R.id.DocumentRootLout);
        MainLooperWait.until(() -> rows.getChildCount() > 0, 30_000);
        assertEquals("Service notes", ((TextView) rows.getChildAt(0).findViewById(R.id.documentname_txt)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.print_btn).performClick();
        java.util.List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        MainLooperWait.until(() -> !sent.isEmpty() && sent.get(sent.size() - 1).hasExtra("filepath"), 30_000);
        File printed = new File(sent.get(sent.size() - 1).getStringExtra("filepath"));
        assertEquals("%PDF-1.4 service notes", new String(java.nio.file.Files.readAllBytes(printed.toPath()), "UTF-8"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the screen hands it to printing
    }

    @Test
    public void aSoldLeadsOneTimeWorkOrderIsGeneratedOnTheSuggestedRoute() throws Exception {
        logIn();
        generateWorkOrder(GenerateWOActviy.class, 9);
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void theTabletGeneratesTheWorkOrderToo() throws Exception {
        logIn();
        generateWorkOrder(Tab_GenerateWOActviy.class, 10);
    }

    /**
     * Generates the sold one-time service of the completed lead as the appointment row's link opens
     * it, on the route serving the lead's zip code, then reads the route's visits of that day back.
     */
    private static void generateWorkOrder(Class<? extends Activity> screen, int inDays) throws Exception {
        DpsFunctionFlow db = new DpsFunctionFlow(context());
        MainLooperWait.until(() -> db.getSalesDTODetail("8003") != null, 30_000);
        Intent start = new Intent(context(), screen).putExtra("LeadDetailDto", db.getSalesDTODetail("8003"));
        String day = new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() + inDays * 86_400_000L));
        Activity generate = openGenerateWO(screen, start, day);
        pickRow(generate, R.id.spinnerInitialServices, 0);
        ((TextView) generate.findViewById(R.id.txtGenerateWO_FromTime)).setText("09:00");
        ((TextView) generate.findViewById(R.id.txtGenerateWO_ToTime)).setText("10:00");
        generate.findViewById(R.id.btnsaveandgenerate_wo).performClick();
        MainLooperWait.until(() -> shadowOf(generate).peekNextStartedActivity() != null, 30_000);
        assertEquals(AppointmentActivity.class.getName(), shadowOf(generate).getNextStartedActivity().getComponent().getClassName());
        assertEquals("true", db.getSalesDTODetail("8003").getIsInitialSetupCreated());

        Activity again = openGenerateWO(screen, start, day);
        again.findViewById(R.id.ViewAppointment).performClick();
        MainLooperWait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.listViewAppointment) != null, 30_000);
        ListView visits = ShadowDialog.getLatestDialog().findViewById(R.id.listViewAppointment);
        assertEquals(1, visits.getAdapter().getCount());
        assertEquals("AC-8103", ((ViewAppointmentDTO) visits.getAdapter().getItem(0)).getAccountNumber());
    }

    /** The work order is sent only with a service, a date, both times and a single route. */
    @Test
    public void aWorkOrderWantsAServiceADateBothTimesAndASingleRoute() throws Exception {
        logIn();
        MainLooperWait.until(() -> new DpsFunctionFlow(context()).getSalesDTODetail("8003") != null, 30_000);
        Activity generate = openGenerateWO(GenerateWOActviy.class, new Intent(context(), GenerateWOActviy.class)
                .putExtra("LeadDetailDto", new DpsFunctionFlow(context()).getSalesDTODetail("8003")), "");
        View save = generate.findViewById(R.id.btnsaveandgenerate_wo);
        save.performClick();
        assertEquals("Please select Service", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        pickRow(generate, R.id.spinnerInitialServices, 0);
        save.performClick();
        assertEquals("Please select Service Date.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((TextView) generate.findViewById(R.id.txtGenetrateWO_ServiceDate)).setText("12/01/2030");
        save.performClick();
        assertEquals("Please select Service from Time.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((TextView) generate.findViewById(R.id.txtGenerateWO_FromTime)).setText("09:00");
        save.performClick();
        assertEquals("Please select Service to Time.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((TextView) generate.findViewById(R.id.txtGenerateWO_ToTime)).setText("10:00");
        pickRow(generate, R.id.Routes_tview, 1); // the other route besides the suggested one
        ShadowDialog.getLatestDialog().findViewById(R.id.getresult_route).performClick();
        save.performClick();
        assertEquals("You can select a single route at a time.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Opens the picker behind the view and taps the row at that position of its list. */
    private static void pickRow(Activity screen, int picker, int position) {
        screen.findViewById(picker).performClick();
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
    }

    private static Activity openGenerateWO(Class<? extends Activity> screen, Intent start, String day) throws Exception {
        Activity generate = Robolectric.buildActivity(screen, start).setup().get();
        TextView routes = generate.findViewById(R.id.Routes_tview);
        MainLooperWait.until(() -> routes.getText().length() > 0, 30_000);
        assertEquals("Springfield North", routes.getText().toString());
        ((TextView) generate.findViewById(R.id.txtGenetrateWO_ServiceDate)).setText(day);
        return generate;
    }

    /** The child fragment of that type under the screen's fragments. */
    private static <T extends Fragment> T child(FragmentActivity screen, Class<T> type) throws Exception {
        MainLooperWait.until(() -> find(screen.getSupportFragmentManager().getFragments(), type) != null, 30_000);
        return find(screen.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
            T inner = find(fragment.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Draws one stroke across the pad. */
    private static void sign(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 50, 0));
    }

    /** A lead's document kept at the web API opens from the lead's media list in the document viewer. */
    @Test
    public void aLeadsDocumentOpensFromItsMediaListInTheViewer() throws Exception {
        java.net.HttpURLConnection upload = (java.net.HttpURLConnection) new java.net.URL(WebApiServer.start() + "api/File/UploadOtherDocsAsync").openConnection();
        upload.setDoOutput(true);
        upload.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
        upload.getOutputStream().write(("--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"termite-report.pdf\"\r\n\r\n"
                + "%PDF-1.4 report\r\n--b--\r\n").getBytes("UTF-8"));
        assertEquals(200, upload.getResponseCode());
        String url = WebApiServer.start() + "Documents/UploadImages/termite-report.pdf";
        JSONArray media = new JSONArray().put(new org.json.JSONObject().put("Title", "Termite report").put("MediaTypeSysName", "Document")
                .put("MediaSourceSysName", "LeadNow").put("Path", url));
        Activity list = Robolectric.buildActivity(com.info.dreampestservices.leadNow.Activity.LeadMediaActivity.class,
                new Intent(context(), com.info.dreampestservices.leadNow.Activity.LeadMediaActivity.class).putExtra("leadMediaDc", media.toString())).setup().get();
        ListView rows = list.findViewById(android.R.id.list);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.viewBtn).performClick();
        PaymentTest.until(() -> shadowOf(list).peekNextStartedActivity() != null);
        Activity viewer = Robolectric.buildActivity(com.info.dreampestservices.Activity.DocumentsViewActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(url, shadowOf((android.webkit.WebView) viewer.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
