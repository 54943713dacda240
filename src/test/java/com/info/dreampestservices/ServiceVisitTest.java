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

import com.info.dreampestservices.Activity.AddDocument_Sales;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.BeforeAfterImages;
import com.info.dreampestservices.Activity.GenerateWOActviy;
import com.info.dreampestservices.Activity.LoginActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.Activity.PrintDocument;
import com.info.dreampestservices.Activity.ServiceHistory;
import com.info.dreampestservices.Activity.ServiceWizardActivity;
import com.info.dreampestservices.Activity.WeeklyCalendarActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.ViewAppointmentDTO;
import com.info.dreampestservices.fragment.AppointmentUpcomingFragmentList;
import com.info.dreampestservices.tablet.Activity.Tab_AddDocument_Sales;
import com.info.dreampestservices.tablet.Activity.Tab_GenerateWOActviy;
import com.info.dreampestservices.tablet.Activity.Tab_LoginActivity;
import com.info.dreampestservices.tablet.Activity.Tab_MainActivity;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The service visit: the appointments, the wizard to Complete (phone and tablet), the regular flow's materials, the images and the history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServiceVisitTest {

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void appointmentsShowTodaysVisitsAndTheWeekViewOpensOne() throws Exception {
        locate(39.8003, -89.6497);
        View row = appointmentRow("WO-5002");
        assertTrue(row.findViewById(R.id.smsBtn).isShown() && row.findViewById(R.id.emailBtn).isShown()); // an open visit with its survey
        row.findViewById(R.id.emailBtn).performClick(); // the customer is mailed that the technician is on the way
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // "Yes"
        assertEquals("1 39.8003 -89.6497", onMyWay("5002"));
        FragmentActivity appointments = (FragmentActivity) row.getContext();
        com.google.android.material.tabs.TabLayout tabs = appointments.findViewById(R.id.tabLayout);
        androidx.viewpager.widget.ViewPager pager = appointments.findViewById(R.id.viewPager);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShownRows.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(0)); // the Today's tab, shown above the pager
        assertEquals(0, pager.getCurrentItem());
        ListView today = child(appointments, AppointmentUpcomingFragmentList.class).getView().findViewById(android.R.id.list);
        MainLooperWait.until(() -> today.getAdapter() != null && today.getAdapter().getCount() > 0, 30_000);
        java.util.Set<String> shown = new java.util.HashSet<>();
        for (int i = 0; i < today.getAdapter().getCount(); i++) {
            shown.add(((AppointmentInfoDto) today.getAdapter().getItem(i)).getWorkOrderNo());
        }
        // today's open visit of this technician, neither tomorrow's nor another technician's
        assertTrue(shown.contains("WO-5002"));
        assertFalse(shown.contains("WO-5003") || shown.contains("WO-5005"));

        ShownRows.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1)); // All
        assertEquals(1, pager.getCurrentItem());
        Fragment all = child(appointments, com.info.dreampestservices.fragment.AppointmentFragmentList.class);
        ((com.google.android.material.tabs.TabLayout) all.getView().findViewById(R.id.TabLout)).getTabAt(1).select(); // Calendar
        WeeklyCalendarActivity week = (WeeklyCalendarActivity) next(appointments);
        View days = week.findViewById(R.id.weekView);
        int[] at = null;
        for (int scroll = 0; scroll < 6 && (at = shownWorkOrder(days, week.getResources().getColor(R.color.event_color_workorder))) == null; scroll++) {
            drag(days, 0, -days.getHeight() / 3); // the user scrolls on to the day's later hours
        }
        tap(days, at[0], at[1]);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Intent opened = shadowOf(week).getNextStartedActivity();
        assertEquals(ServiceWizardActivity.class.getName(), opened.getComponent().getClassName());
        String workOrderNo = new DpsFunctionFlow(context()).getServiceDTODetial(opened.getStringExtra(ParameterUtill.WorkorderId)).getWorkOrderNo();
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), org.robolectric.shadows.ShadowToast.getTextOfLatestToast().startsWith("WO #: " + workOrderNo + ","));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void theTabletsOnMyWayCarriesItsNewestPosition() throws Exception {
        locate(35.2271, -80.8431); // a fix before the appointments open
        View row = appointmentRow("WO-5001");
        locate(35.2309, -80.8396); // the tablet has moved on while they are open
        row.findViewById(R.id.emailBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // "Yes"
        assertEquals("1 35.2309 -80.8396", onMyWay("5001"));
    }

    /** The phone's appointments pulled to refresh open again and still follow the device: on-my-way carries the newest position. */
    @Test
    public void theAppointmentsPulledToRefreshStillFollowTheLocation() throws Exception {
        locate(41.8781, -87.6298); // a fix before the appointments open
        WebApiServer.start();
        Activity main = LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD), MainActivity.class);
        com.google.android.material.navigation.NavigationView drawer = main.findViewById(R.id.nav_view);
        MainLooperWait.until(() -> drawer.getMenu().findItem(2) != null, 30_000);
        drawer.getMenu().performIdentifierAction(2, 0);
        ActivityController<AppointmentActivity> first = Robolectric.buildActivity(AppointmentActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        rowIn(first.get(), "WO-5002");
        View all = child(first.get(), com.info.dreampestservices.fragment.AppointmentFragmentList.class).getView();
        ((ListView) all.findViewById(android.R.id.list)).setSelection(0); // back at the top of the list
        View screen = all.getRootView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        ViewGroup pulled = all.findViewById(R.id.swipeToRefresh);
        long t = SystemClock.uptimeMillis(); // the user pulls the list down from its top
        for (int i = 0; i <= 11; i++) {
            pulled.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, pulled.getWidth() / 2f, 10 + 40 * Math.min(i, 10), 0));
        }
        for (int i = 0; i < pulled.getChildCount(); i++) { // its spinner's animation ends, as the frames would end it
            if (pulled.getChildAt(i).getAnimation() != null) {
                java.lang.reflect.Method end = pulled.getChildAt(i).getClass().getMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(pulled.getChildAt(i));
            }
        }
        Intent again = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(AppointmentActivity.class.getName(), again.getComponent().getClassName());
        first.pause(); // the screen closes as the new one opens
        AppointmentActivity refreshed = Robolectric.buildActivity(AppointmentActivity.class, again).setup().get();
        first.stop().destroy();
        locate(41.8827, -87.6233); // the phone has moved on since
        rowIn(refreshed, "WO-5002").findViewById(R.id.emailBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // "Yes"
        String[] kept = new String[1];
        try { // until this post replaces an earlier one at the stand-in
            MainLooperWait.until(() -> {
                try {
                    return (kept[0] = onMyWay("5002")).equals("1 41.8827 -87.6233");
                } catch (Exception e) {
                    return false;
                }
            }, 30_000);
        } catch (AssertionError e) {
            assertEquals("1 41.8827 -87.6233", kept[0]);
        }
    }

    /** The device's position, as its location service reports it. */
    private static void locate(double latitude, double longitude) {
        LocationManager location = context().getSystemService(LocationManager.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf(location).simulateLocation(fix);
    }

    /** The on-my-way post that the stand-in keeps on the work order, once it came: its status and position. */
    @SuppressWarnings("unchecked")
    private static String onMyWay(String workorderId) throws Exception {
        java.util.function.Function<String, String> store = (java.util.function.Function<String, String>) System.getProperties().get("dps.store");
        com.google.gson.JsonObject[] kept = new com.google.gson.JsonObject[1];
        MainLooperWait.until(() -> {
            for (com.google.gson.JsonElement order : com.google.gson.JsonParser.parseString(store.apply("workorders")).getAsJsonArray()) {
                if (order.getAsJsonObject().getAsJsonObject("WorkorderDetail").get("WorkorderId").getAsString().equals(workorderId)) {
                    kept[0] = order.getAsJsonObject().getAsJsonObject("OnMyWay");
                }
            }
            return kept[0] != null;
        }, 30_000);
        return kept[0].get("Status").getAsString() + " " + kept[0].get("OnMyWayLatitude").getAsString() + " " + kept[0].get("OnMyWayLongitude").getAsString();
    }

    /** Draws the week view and answers a point inside a block of that colour (a work order's), or null. */
    private static int[] shownWorkOrder(View days, int colour) {
        Bitmap drawn = Bitmap.createBitmap(days.getWidth(), days.getHeight(), Bitmap.Config.ARGB_8888);
        days.draw(new android.graphics.Canvas(drawn)); // the first drawing settles the view's scroll
        days.draw(new android.graphics.Canvas(drawn));
        for (int y = 0; y + 6 < drawn.getHeight(); y++) {
            for (int x = 0; x + 6 < drawn.getWidth(); x++) {
                if (drawn.getPixel(x, y) == colour && drawn.getPixel(x + 6, y + 6) == colour) {
                    return new int[]{x + 6, y + 6};
                }
            }
        }
        return null;
    }

    static void tap(View view, int x, int y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void drag(View view, int dx, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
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

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void saveAndCountOnStepOneShowsOneStepOne() throws Exception {
        tapSaveAndCountOnStepOne();
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void theTabletsSaveAndCountOnStepOneShowsOneStepOneToo() throws Exception {
        tapSaveAndCountOnStepOne();
    }

    /** Opens a visit from the appointments and taps Save And Count on step one: step one stands once, not over another. */
    private static void tapSaveAndCountOnStepOne() throws Exception {
        FragmentActivity wizard = (FragmentActivity) openFromTheAppointments("WO-5001");
        wizard.findViewById(R.id.btnSaveAndCount).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) wizard.findViewById(R.id.fragmentParentViewGroup)).getChildCount());
    }

    /**
     * Opens the visit from the appointments, passes step one with the stand-in's contacts, the start
     * time and a picture from the gallery, looks at the account's history (a row's service report
     * downloads from the stand-in) and documents (a signed agreement downloads from the stand-in),
     * goes through each step by its own button, answering the inspection form and the added equipment's, signs and completes;
     * then reads the visit and the answers in DpsDB, at the stand-in and on screen.
     */
    private static void completeAVisit(String workOrderNo, String workOrderId, String contact, int documentCount) throws Exception {
        FragmentActivity wizard = (FragmentActivity) openFromTheAppointments(workOrderNo);
        assertEquals(CompatibilityUtil.isTablet(context()) ? Tab_ServiceWizardActivity.class : ServiceWizardActivity.class, wizard.getClass());
        assertEquals(contact, ((Spinner) wizard.findViewById(R.id.spnServiceContact)).getSelectedItem().toString());
        if (!CompatibilityUtil.isTablet(context())) { // the phone's step one folds its sections
            View section = wizard.findViewById(R.id.ServiceContactAddressLout), arrow = wizard.findViewById(R.id.ServiceContactcollapseexpand_img);
            assertEquals(section, arrow.getParent()); // the arrow stands in its header
            ShownRows.tap(arrow);
            assertFalse(wizard.findViewById(R.id.spnServiceContact).isShown()); // the section's fields fold with it
            section.performClick();
            assertEquals(wizard.findViewById(R.id.BillingContactAddressLout).getBottom(), wizard.findViewById(R.id.BillingContactView).getTop()); // the billing fields under their header
        }
        wizard.findViewById(R.id.btnStartTime).performClick();
        addABeforePicture(wizard);

        wizard.findViewById(R.id.History_Icon).performClick();
        ServiceHistory history = Robolectric.buildActivity(ServiceHistory.class, shadowOf(wizard).getNextStartedActivity()).setup().get();
        ViewGroup visits = history.findViewById(R.id.ServicesRootLout);
        MainLooperWait.until(() -> visits.getChildCount() > 0, 30_000);
        assertTrue(((TextView) visits.getChildAt(0).findViewById(R.id.WorkOrderNO)).getText().toString().contains(workOrderNo));
        assertEquals(visits.getWidth(), visits.getChildAt(0).getWidth()); // a visit is a row across the list, the next one under it
        String tomorrow = new java.text.SimpleDateFormat("MM/dd/yyyy").format(new java.util.Date(System.currentTimeMillis() + 86_400_000L));
        assertTrue(((TextView) visits.getChildAt(0).findViewById(R.id.SchStartDateTime)).getText().toString().startsWith(tomorrow));
        assertEquals("R-101", ((TextView) visits.getChildAt(0).findViewById(R.id.Route)).getText().toString()); // the technician's route
        visits.getChildAt(0).findViewById(R.id.PDF_File).performClick(); // the row's Service Report downloads from the stand-in
        org.robolectric.shadows.ShadowDownloadManager downloads = shadowOf((android.app.DownloadManager) context().getSystemService(Context.DOWNLOAD_SERVICE));
        assertTrue(assertAPdfAt(shadowOf(downloads.getRequest(downloads.getRequestCount() - 1)).getUri().toString()).contains("(Service report " + workOrderNo + ")"));

        shadowOf(wizard).clickMenuItem(R.id.action_document);
        if (documentCount == 0) {
            MainLooperWait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && "No Document Available".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 30_000);
        } else { // the account's signed agreement: its row downloads it from the stand-in, which serves it there
            MainLooperWait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.listofdocument) != null, 30_000);
            ListView documents = ShadowDialog.getLatestDialog().findViewById(R.id.listofdocument);
            assertEquals(documentCount, documents.getAdapter().getCount());
            ShownRows.tapItem(documents, 0);
            assertAPdfAt(((com.info.dreampestservices.dto.Document_Service_DTO) documents.getAdapter().getItem(0)).getFileName());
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
            if (top.findViewById(R.id.OtherTargets_tview) != null) { // the other product's Targets picker: one checkable name a row, buttons that fit a target
                ShownRows.tap(top.findViewById(R.id.OtherTargets_tview));
                Dialog picker = ShadowDialog.getLatestDialog();
                ListView targets = picker.findViewById(R.id.list);
                assertEquals("OK Cancel", ((TextView) picker.findViewById(R.id.getresult_route)).getText() + " " + ((TextView) picker.findViewById(R.id.cancel_route)).getText());
                if (targets.getCount() == 0) { // the phone's inspection step loads no targets (left as found)
                    picker.findViewById(R.id.cancel_route).performClick();
                } else {
                    ShownRows.tapItem(targets, 1);
                    ViewGroup roaches = (ViewGroup) ShownRows.row(targets, 1);
                    assertEquals(1, roaches.getChildCount());
                    assertTrue(((android.widget.CheckedTextView) roaches.getChildAt(0)).isChecked());
                    ShownRows.tap(picker.findViewById(R.id.getresult_route));
                    ((EditText) top.findViewById(R.id.edtOtherProductTitle)).setText("Boric acid");
                    ((Spinner) top.findViewById(R.id.spnUnit_Other)).setSelection(1);
                    ShownRows.tap(top.findViewById(R.id.btnAddOtherProduct));
                    ViewGroup others = top.findViewById(R.id.llChemicalList_other); // its amount and percentage then edited in its row
                    ((EditText) others.getChildAt(others.getChildCount() - 1).findViewById(R.id.edtAmount)).setText("12.5");
                    ((EditText) others.getChildAt(others.getChildCount() - 1).findViewById(R.id.edtPercenetage)).setText("40");
                }
            }
            if (top.findViewById(R.id.HideBottomView_graph) != null) { // the graph sheet opens and closes by its handle
                ShownRows.tap(top.findViewById(R.id.HideBottomView_graph));
                ShownRows.tap(top.findViewById(R.id.HideBottomView_graph));
                assertFalse(top.findViewById(R.id.bottomsheet_lout_graphimage).isShown());
            }
            if (top.findViewById(R.id.llInspectionDetail) != null) {
                answerTheInspection(top.findViewById(R.id.llInspectionDetail), "Droppings under the sink", "Roaches", "Medium");
                shadowOf(android.os.Looper.getMainLooper()).idle();
                ViewGroup form = top.findViewById(R.id.llInspectionDetail);
                assertTrue(form.getChildCount() == 0 || form.getChildAt(0).getWidth() == form.getWidth()); // the form spans its step (the phone's service step holds none)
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
        org.json.JSONObject other = uploaded.getJSONArray("WoOtherProductDetail").getJSONObject(0);
        assertEquals("Boric acid 2", other.getString("ProductName") + " " + other.getString("Targets")); // the picked target, Roaches
        assertEquals("12.5 40.0", other.getDouble("ProductAmount") + " " + other.getDouble("DefaultPercentage"));
        assertEquals("Garage", uploaded.getJSONArray("WoEquipmentDetail").getJSONObject(0).getString("AreaSysName"));
        assertEquals("Roaches Medium Droppings under the sink", answers(new JSONArray(db.getServiceStepSecondDetail(workOrderId)).getJSONObject(0)));
        assertEquals("Roaches Medium Droppings under the sink", uploadedAnswers("serviceForms", "WorkorderId", workOrderId));
        assertEquals("Damaged 100%", answers(db.getAllServiceEquipmentInspection(workOrderId).getJSONObject(0)));
        assertEquals("Damaged 100%, Good 25%", uploadedAnswers("equipmentForms", "WorkorderId", workOrderId)); // each station's form
        assertEquals(AppointmentActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
    }

    /** The file at that address, which the stand-in serves as a PDF; answers its text. */
    private static String assertAPdfAt(String address) throws Exception {
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(address).openStream(), "UTF-8")) {
            String pdf = in.useDelimiter("\\A").next();
            assertTrue(address, pdf.startsWith("%PDF"));
            return pdf;
        }
    }

    /** Answers an inspection form as the user does: picks those options in its dropdowns and radios and writes the note, if any, in its text fields. */
    static void answerTheInspection(View view, String note, String... picks) {
        java.util.List<String> chosen = java.util.Arrays.asList(picks);
        if (view instanceof Spinner) {
            for (int i = 0; i < ((Spinner) view).getCount(); i++) {
                if (chosen.contains(((Spinner) view).getItemAtPosition(i).toString())) {
                    ((Spinner) view).setSelection(i);
                }
            }
        } else if (view instanceof android.widget.RadioButton && chosen.contains(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof EditText && note != null) {
            ((EditText) view).setText(note);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                answerTheInspection(((ViewGroup) view).getChildAt(i), note, picks);
            }
        }
    }

    /** The answers of the forms that the stand-in holds in that list under that id. */
    static String uploadedAnswers(String list, String key, String id) throws Exception {
        JSONArray forms = LoginTest.atStandIn(list);
        String answers = "";
        for (int i = 0; i < forms.length(); i++) {
            answers += id.equals(forms.getJSONObject(i).optString(key)) ? (answers.isEmpty() ? "" : ", ") + answers(forms.getJSONObject(i)) : "";
        }
        return answers;
    }

    /** The inspection form's answers, its controls' values in order. */
    static String answers(org.json.JSONObject form) throws Exception {
        JSONArray controls = form.getJSONArray("Sections").getJSONObject(0).getJSONArray("Controls");
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < controls.length(); i++) {
            values.append(i > 0 ? " " : "").append(controls.getJSONObject(i).getString("Value"));
        }
        return values.toString();
    }

    /** The commercial service's Add Equipment on the step: two bait stations picked with their area, added, each one's inspection form answered and kept in DpsDB. */
    private static void addABaitStationInTheGarage(FragmentActivity wizard, View addEquipment) {
        addEquipment.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        java.util.List<Fragment> shown = wizard.getSupportFragmentManager().getFragments();
        View step = shown.get(shown.size() - 1).getView();
        String workOrderId = shown.get(shown.size() - 1).getArguments().getString(ParameterUtill.WorkorderId);
        for (String[] answer : new String[][]{{"Damaged", "100%"}, {"Good", "25%"}}) {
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
            android.app.Dialog form = ShadowDialog.getLatestDialog(); // the equipment's inspection form
            shadowOf(android.os.Looper.getMainLooper()).idle();
            android.util.DisplayMetrics screen = context().getResources().getDisplayMetrics();
            assertTrue(form.getWindow().getDecorView().getWidth() >= Math.min(360 * screen.density, screen.widthPixels)); // it spans the phone, as send_email_dialog
            assertEquals(form.findViewById(R.id.saveinspection).getTop(), form.findViewById(R.id.btnCancel).getTop());
            answerTheInspection(form.findViewById(R.id.llInspectionDetail), null, answer);
            form.findViewById(R.id.saveinspection).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the user turns to the next station
        }
        step.findViewById(R.id.saveandcontinue).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        JSONArray kept = new DpsFunctionFlow(context()).getAllRecordByWorkOrderId("TABLE_EQUIPMENT_DETAIL", ParameterUtill.WorkorderId, workOrderId);
        assertEquals(2, kept.length());
        assertEquals("Garage", kept.optJSONObject(0).optString("AreaSysName"));
    }

    /**
     * A completed lead's resend button offers the customer's survey, whose questions the survey host
     * answers; the answers are uploaded and come back when it is begun again from the row.
     */
    @Test
    public void aCompletedLeadsSurveyBeginsFromItsAppointmentRowAndKeepsItsAnswers() throws Exception {
        View row = appointmentRow("LD-8003");
        Activity audit = beginSurvey(row);
        ViewGroup questions = audit.findViewById(R.id.questions_layout);
        assertEquals("Was the technician on time?", ((TextView) questions.getChildAt(0)).getText().toString());
        ((EditText) questions.getChildAt(1)).setText("Yes");
        ((EditText) questions.getChildAt(3)).setText("5");
        audit.findViewById(R.id.btn_submit).performClick();
        MainLooperWait.until(audit::isFinishing, 30_000);
        assertEquals(Activity.RESULT_OK, shadowOf(audit).getResultCode());

        ViewGroup again = beginSurvey(row).findViewById(R.id.questions_layout);
        assertEquals("Yes", ((EditText) again.getChildAt(1)).getText().toString());
        assertEquals("5", ((EditText) again.getChildAt(3)).getText().toString());
    }

    /** The row's resend button, then Begin Survey: the audit screen, once its questions are shown. */
    private static Activity beginSurvey(View row) throws Exception {
        row.findViewById(R.id.resend_emailBtn).performClick();
        String mails = InspectionTest.shown(ShadowDialog.getLatestDialog().findViewById(R.id.lstEmailList)); // the lead's addresses, no "null" row, each box unlabelled
        assertTrue(mails, mails.contains("iris.lane@customer.example\n") && mails.contains("iris.lane@work.example\n") && !mails.contains("null") && !mails.contains("Email Address"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnBeginSurvey_Sales).performClick();
        Activity audit = next((Activity) row.getContext());
        assertEquals(com.info.dreampestservices.GGQ.BeginAuditActivity.class, audit.getClass());
        ViewGroup questions = audit.findViewById(R.id.questions_layout);
        MainLooperWait.until(() -> questions.getChildCount() == 6, 30_000); // three questions, each with its answer
        return audit;
    }

    /** A completed visit's resend button opens its send-email dialog as wide as send_email_dialog (360dp, or the phone's width), Send Email, Add and Cancel side by side; its Send Email resends the invoice mail. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aCompletedVisitsSendEmailDialogTakesTheWidth() throws Exception {
        resendDialogIsWide();
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void theTabletsVisitSendEmailDialogTakesTheWidthToo() throws Exception {
        resendDialogIsWide();
    }

    @SuppressWarnings("unchecked")
    private static void resendDialogIsWide() throws Exception {
        View row = appointmentRow("WO-5004");
        assertEquals(View.GONE, ((ViewGroup) row.findViewById(R.id.smsBtn).getParent()).getChildAt(1).getVisibility()); // the hidden SMS icon's word hides with it
        row.findViewById(R.id.resend_emailBtn).performClick();
        Dialog mail = ShadowDialog.getLatestDialog();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.util.DisplayMetrics screen = context().getResources().getDisplayMetrics();
        assertTrue(mail.getWindow().getDecorView().getWidth() >= Math.min(360 * screen.density, screen.widthPixels));
        assertEquals(mail.findViewById(R.id.btnSendEmail).getTop(), mail.findViewById(R.id.btnCancel).getTop());
        java.util.function.Function<String, String> store = (java.util.function.Function<String, String>) System.getProperties().get("dps.store");
        String before = store.apply("invoiceMails");
        mail.findViewById(R.id.btnSendEmail).performClick(); // the invoice mail is resent, and the stand-in records it to the customer's address
        MainLooperWait.until(() -> !store.apply("invoiceMails").equals(before), 30_000);
        JSONArray mails = LoginTest.atStandIn("invoiceMails");
        org.json.JSONObject sent = mails.getJSONObject(mails.length() - 1);
        assertEquals("5004 henry.ford@customer.example", sent.getString("WorkorderId") + " " + sent.getString("EmailTo"));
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

    /** What the appointments' filter finds is listed in scheduled order, as the list was before it. */
    @Test
    public void theFilterListsWhatItFindsInScheduledOrder() throws Exception {
        Fragment all = child((FragmentActivity) appointmentRow("WO-5008").getContext(), com.info.dreampestservices.fragment.AppointmentFragmentList.class);
        all.getView().findViewById(R.id.FilterIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.apply).performClick(); // the filter as it opens: the whole range, all statuses
        ListView rows = all.getView().findViewById(android.R.id.list);
        assertTrue(rows.getAdapter().getCount() > 2);
        for (int i = 1; i < rows.getAdapter().getCount(); i++) {
            String before = CommonFunction.checkString(((AppointmentInfoDto) rows.getAdapter().getItem(i - 1)).getSortScheduleDate(), "~"); // undated last
            String date = CommonFunction.checkString(((AppointmentInfoDto) rows.getAdapter().getItem(i)).getSortScheduleDate(), "~");
            assertTrue(before + " before " + date, before.compareTo(date) <= 0);
        }
    }

    /** Logs in, opens the appointments from the drawer, lists them all and taps the work order's row; answers the screen it opens. */
    static Activity openFromTheAppointments(String workOrderNo) throws Exception {
        View row = appointmentRow(workOrderNo);
        row.findViewById(R.id.clickViewLayout).performClick();
        return next((Activity) row.getContext());
    }

    /** Logs in, opens the appointments from the drawer, lists them all and answers the row of the work order or lead number. */
    static View appointmentRow(String workOrderNo) throws Exception {
        return appointmentRow(LoginTest.USER, LoginTest.PASSWORD, workOrderNo);
    }

    /** Logs in as that user, opens the appointments from the drawer and answers the row of the work order or lead number. */
    static View appointmentRow(String user, String password, String workOrderNo) throws Exception {
        WebApiServer.start();
        boolean tablet = CompatibilityUtil.isTablet(context());
        Activity main = LoginTest.mainScreen(LoginTest.logIn(tablet ? Tab_LoginActivity.class : LoginActivity.class, LoginTest.COMPANY, user,
                password), tablet ? Tab_MainActivity.class : MainActivity.class);
        com.google.android.material.navigation.NavigationView drawer = main.findViewById(R.id.nav_view);
        MainLooperWait.until(() -> drawer.getMenu().findItem(2) != null, 30_000);
        drawer.getMenu().performIdentifierAction(2, 0);
        return rowIn((FragmentActivity) next(main), workOrderNo);
    }

    /** Lists all on the appointments screen and answers the row of the work order or lead number, once it is listed. */
    static View rowIn(FragmentActivity appointments, String workOrderNo) throws Exception {
        boolean tablet = !(appointments instanceof AppointmentActivity); // the tablet's generate and setup screens go back to the phone's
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

    /** Step one's before-image sheet opened by its handle, its camera icon, "Gallery", the picked picture and its caption. */
    static void addABeforePicture(Activity wizard) throws Exception {
        shadowOf((LocationManager) wizard.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf((LocationManager) wizard.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertFalse(wizard.findViewById(R.id.bottomsheet_lout).isShown()); // the before-image sheet opens by its handle
        ShownRows.tap(wizard.findViewById(R.id.HideBottomView));
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the next frame lays the sheet out
        ShownRows.tap(wizard.findViewById(R.id.btnCamera));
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
    public void aVideoAddedToALeadIsListedPlaysAndIsUploadedWithTheLead() throws Exception {
        addAndUpload("LD-8001", "8001", "visit-8001.mp4", AddDocument_Sales.class);
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void theTabletAddsADocumentToALeadAndUploadsIt() throws Exception {
        addAndUpload("LD-8002", "8002", "notes-8002.pdf", Tab_AddDocument_Sales.class);
    }

    /**
     * Opens the lead from its appointment row, and from its wizard's first step the lead's documents;
     * adds a file picked on the device, which is listed (a video plays from its row); back on the
     * appointments the sync uploads the lead, and the stand-in holds the document and its file.
     */
    private static void addAndUpload(String leadNumber, String leadId, String fileName, Class<? extends Activity> listScreen) throws Exception {
        View row = appointmentRow(leadNumber);
        FragmentActivity appointments = (FragmentActivity) row.getContext();
        row.findViewById(R.id.clickViewLayout).performClick();
        Activity wizard = next(appointments);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        wizard.findViewById(R.id.AfterImage_Icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.AddDocument).performClick();
        Intent toList = shadowOf(wizard).getNextStartedActivity();
        assertEquals(listScreen.getName(), toList.getComponent().getClassName());
        ActivityController<? extends Activity> list = Robolectric.buildActivity(listScreen, toList).setup();
        Activity documents = list.get();
        shadowOf(documents).clickMenuItem(R.id.action_add_document);
        Activity add = next(documents);
        add.findViewById(R.id.browse_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtAddDocument).performClick();
        Intent toChooser = shadowOf(add).getNextStartedActivityForResult().intent;
        File picked = new File(context().getCacheDir(), fileName);
        java.nio.file.Files.write(picked.toPath(), ("content of " + fileName).getBytes("UTF-8"));
        shadowOf(add).receiveResult(toChooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ((EditText) add.findViewById(R.id.title_ed_text)).setText("Service notes");
        shadowOf(add).clickMenuItem(R.id.save);
        assertTrue(add.isFinishing());
        DpsFunctionFlow db = new DpsFunctionFlow(context());
        JSONArray stored = db.getLeadDocuments_Others(leadId, "Other");
        assertEquals(fileName, stored.getJSONObject(stored.length() - 1).getString("FileName"));
        list.pause().resume();
        ViewGroup shown = documents.findViewById(R.id.layout__attach_file);
        assertEquals(stored.length(), shown.getChildCount());
        if (fileName.endsWith(".mp4")) {
            shown.getChildAt(shown.getChildCount() - 1).findViewById(R.id.txt_attach_file_name).performClick();
            Activity player = next(documents);
            android.widget.VideoView video = player.findViewById(R.id.videoView);
            assertEquals(CommonFunction.getFileLocation(context(), fileName).getAbsolutePath(), shadowOf(video).getVideoURIString());
            assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        }

        shadowOf(appointments).clickMenuItem(R.id.action_sync); // back on the appointments, the technician syncs
        MainLooperWait.until(() -> {
            try {
                return PaymentTest.lead(leadNumber).getJSONArray("DocumentsDetail").toString().contains(fileName);
            } catch (Exception e) {
                return false;
            }
        }, 60_000);
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(WebApiServer.start() + "Documents/UploadImages/" + fileName).openStream(), "UTF-8")) {
            assertEquals("content of " + fileName, in.useDelimiter("\\A").next());
        }
    }

    /** A document added to a lead opens from its row in a viewer for its type, from the copy the phone keeps. */
    @Test
    public void aDocumentAddedToALeadOpensFromItsRow() throws Exception {
        View row = appointmentRow("LD-8001");
        row.findViewById(R.id.clickViewLayout).performClick();
        Activity wizard = next((Activity) row.getContext());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        wizard.findViewById(R.id.AfterImage_Icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.AddDocument).performClick();
        ActivityController<AddDocument_Sales> list = Robolectric.buildActivity(AddDocument_Sales.class, shadowOf(wizard).getNextStartedActivity()).setup();
        AddDocument_Sales documents = list.get();
        shadowOf(documents).clickMenuItem(R.id.action_add_document);
        Activity add = next(documents);
        add.findViewById(R.id.browse_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtAddDocument).performClick();
        Intent toChooser = shadowOf(add).getNextStartedActivityForResult().intent;
        File picked = new File(context().getCacheDir(), "quote-8001.pdf");
        java.nio.file.Files.write(picked.toPath(), "%PDF-1.4 quote".getBytes("UTF-8"));
        shadowOf(add).receiveResult(toChooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ((EditText) add.findViewById(R.id.title_ed_text)).setText("Quote");
        shadowOf(add).clickMenuItem(R.id.save);
        list.pause().resume();
        ViewGroup shown = documents.findViewById(R.id.layout__attach_file);
        shown.getChildAt(shown.getChildCount() - 1).findViewById(R.id.txt_attach_file_name).performClick();
        Intent viewer = shadowOf(documents).getNextStartedActivity();
        assertTrue("the document opens from its row", viewer != null && Intent.ACTION_VIEW.equals(viewer.getAction()));
        assertEquals("application/pdf", viewer.getType());
        try (java.util.Scanner in = new java.util.Scanner(context().getContentResolver().openInputStream(viewer.getData()), "UTF-8")) {
            assertEquals("%PDF-1.4 quote", in.useDelimiter("\\A").next());
        }
    }

    /** A completed lead's row prints its signed agreement, which the print screen downloads from the stand-in. */
    @Test
    public void aCompletedLeadsAgreementIsPrintedFromItsRow() throws Exception {
        View row = appointmentRow("LD-8003");
        assertEquals(View.VISIBLE, row.findViewById(R.id.print_lout).getVisibility());
        row.findViewById(R.id.print_btn).performClick();
        Activity print = next((Activity) row.getContext());
        assertEquals(PrintDocument.class, print.getClass());
        ViewGroup rows = print.findViewById(R.id.DocumentRootLout);
        MainLooperWait.until(() -> rows.getChildCount() > 0, 30_000);
        assertEquals("Service agreement", ((TextView) rows.getChildAt(0).findViewById(R.id.documentname_txt)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.print_btn).performClick();
        java.util.List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        MainLooperWait.until(() -> !sent.isEmpty() && sent.get(sent.size() - 1).hasExtra("filepath"), 30_000);
        File printed = new File(sent.get(sent.size() - 1).getStringExtra("filepath"));
        assertTrue(new String(java.nio.file.Files.readAllBytes(printed.toPath()), "UTF-8").contains("(One-time service agreement - LD-8003 - Iris Lane)"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the screen hands it to printing
    }

    @Test
    public void aSoldLeadsOneTimeWorkOrderIsGeneratedOnTheSuggestedRoute() throws Exception {
        generateWorkOrder(9);
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void theTabletGeneratesTheWorkOrderToo() throws Exception {
        generateWorkOrder(10);
    }

    /** The tablet's account search for a quote keeps its receiver while the screens it opens stand over it, which close it through it, and releases it when destroyed. */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void theTabletsAccountSearchReleasesItsReceiverWhenDestroyed() throws Exception {
        Activity main = LoginTest.mainScreen(LoginTest.logIn(Tab_LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD), Tab_MainActivity.class);
        Activity history = Robolectric.buildActivity(com.info.dreampestservices.tablet.Activity.Tab_Mechanical_QuoteHistory.class,
                LoginTest.fromDrawer(main, main.getString(R.string.quote_history), com.info.dreampestservices.tablet.Activity.Tab_Mechanical_QuoteHistory.class)).setup().get();
        history.findViewById(R.id.btnCreateQuote).performClick();
        ActivityController<com.info.dreampestservices.tablet.Activity.Tab_GenerateWorkOrderActivity> search = Robolectric.buildActivity(
                com.info.dreampestservices.tablet.Activity.Tab_GenerateWorkOrderActivity.class, shadowOf(history).getNextStartedActivity()).setup();
        search.pause();
        main.sendBroadcast(new Intent(ParameterUtill.TAB_MACHANICAL_CREATE_WO));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(search.get().isFinishing());
        search.stop().destroy();
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.getBroadcastReceiver().getClass().getName().startsWith(com.info.dreampestservices.tablet.Activity.Tab_GenerateWorkOrderActivity.class.getName() + "$")).count());
    }

    /**
     * Generates the sold one-time service of the completed lead from its appointment row's link, on
     * the route serving the lead's zip code; the appointments that it goes back to offer the link
     * again, where the route's visits of that day show the new one.
     */
    private static void generateWorkOrder(int inDays) throws Exception {
        DpsFunctionFlow db = new DpsFunctionFlow(context());
        Activity generate = openGenerateWO(appointmentRow("LD-8003"));
        pickRow(generate, R.id.spinnerInitialServices, 0);
        pickDay(generate, R.id.txtGenetrateWO_ServiceDate, inDays);
        pickTime(generate, R.id.txtGenerateWO_FromTime, 9);
        pickTime(generate, R.id.txtGenerateWO_ToTime, 10);
        generate.findViewById(R.id.btnsaveandgenerate_wo).performClick();
        MainLooperWait.until(() -> shadowOf(generate).peekNextStartedActivity() != null, 30_000);
        assertEquals("true", db.getSalesDTODetail("8003").getIsInitialSetupCreated());
        FragmentActivity appointments = (FragmentActivity) next(generate);
        assertEquals(AppointmentActivity.class, appointments.getClass());

        Activity again = openGenerateWO(rowIn(appointments, "LD-8003"));
        pickDay(again, R.id.txtGenetrateWO_ServiceDate, inDays);
        again.findViewById(R.id.ViewAppointment).performClick();
        MainLooperWait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.listViewAppointment) != null, 30_000);
        ListView visits = ShadowDialog.getLatestDialog().findViewById(R.id.listViewAppointment);
        assertEquals(1, visits.getAdapter().getCount());
        assertEquals("AC-8103", ((ViewAppointmentDTO) visits.getAdapter().getItem(0)).getAccountNumber());
    }

    /** The work order is sent only with a service, a date, both times and a single route. */
    @Test
    public void aWorkOrderWantsAServiceADateBothTimesAndASingleRoute() throws Exception {
        Activity generate = openGenerateWO(appointmentRow("LD-8003"));
        View save = generate.findViewById(R.id.btnsaveandgenerate_wo);
        save.performClick();
        assertEquals("Please select Service", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        pickRow(generate, R.id.spinnerInitialServices, 0);
        save.performClick();
        assertEquals("Please select Service Date.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        pickDay(generate, R.id.txtGenetrateWO_ServiceDate, 30);
        save.performClick();
        assertEquals("Please select Service from Time.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        pickTime(generate, R.id.txtGenerateWO_FromTime, 9);
        save.performClick();
        assertEquals("Please select Service to Time.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        pickTime(generate, R.id.txtGenerateWO_ToTime, 10);
        pickRow(generate, R.id.Routes_tview, 1); // the other route besides the suggested one
        ShadowDialog.getLatestDialog().findViewById(R.id.getresult_route).performClick();
        save.performClick();
        assertEquals("You can select a single route at a time.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Opens the picker behind the view and taps the row at that position of its list. */
    private static void pickRow(Activity screen, int picker, int position) {
        screen.findViewById(picker).performClick();
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        ShownRows.tapItem(rows, position);
    }

    /** Picks the day that many days ahead in the date picker that the field opens. */
    private static void pickDay(Activity screen, int field, int inDays) {
        screen.findViewById(field).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, inDays);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Picks that hour in the time picker that the field opens. */
    private static void pickTime(Activity screen, int field, int hour) {
        screen.findViewById(field).performClick();
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, 0);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the lead row's Generate WO and answers the screen it opens, once it suggests the route serving the lead. */
    private static Activity openGenerateWO(View row) throws Exception {
        View link = row.findViewById(R.id.txtGenerateWO);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        Activity generate = next((Activity) row.getContext());
        assertEquals(CompatibilityUtil.isTablet(context()) ? Tab_GenerateWOActviy.class : GenerateWOActviy.class, generate.getClass());
        TextView routes = generate.findViewById(R.id.Routes_tview);
        MainLooperWait.until(() -> routes.getText().length() > 0, 30_000);
        assertEquals("Springfield North", routes.getText().toString());
        return generate;
    }

    /** The regular flow's areas: one opened inside another is inspected, and areas edited before they are synced keep their place. */
    @Test
    public void theRegularFlowsAreasAreInspectedAsOpenedAndKeepTheirPlaceWhenEdited() throws Exception {
        WebApiServer.start();
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        FragmentActivity wizard = ServiceFormsTest.passStepOne(ServiceFormsTest.openFromTheAppointments("WO-5011"));
        wizard.findViewById(R.id.btnsaveandcontinue).performClick(); // step two goes on to the regular flow
        Activity detail = ServiceFormsTest.next(wizard, com.info.dreampestservices.ServiceAutomationFlow.ServiceDetailActivity_ServicePestRegular.class);
        detail.findViewById(R.id.areaLout).performClick();
        Activity areas = ServiceFormsTest.next(detail, com.info.dreampestservices.ServiceAutomationFlow.AreaListActivity.class);
        areas.findViewById(R.id.fbtnAddActivity).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtAddArea).performClick();
        saveArea(areas, "Kitchen");
        areaRow(areas, "Kitchen").findViewById(R.id.areaLout).performClick(); // opened the first time, so checked inspected
        areas.findViewById(R.id.fbtnAddActivity).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtAddArea).performClick();
        saveArea(areas, "Pantry");
        areaRow(areas, "Pantry").findViewById(R.id.imgEditArea).performClick();
        saveArea(areas, "Pantry shelf"); // its parent is not picked again
        areaRow(areas, "Pantry shelf").findViewById(R.id.areaLout).performClick(); // the box is still checked from the kitchen
        ((ViewGroup) areas.findViewById(R.id.areaNameLout)).getChildAt(0).performClick(); // back to the top level
        areaRow(areas, "Kitchen").findViewById(R.id.imgEditArea).performClick();
        saveArea(areas, "Kitchen and pantry"); // a top-level area not yet synced

        DpsFunctionFlow db = new DpsFunctionFlow(context());
        org.json.JSONObject kitchen = db.getAllAreaBy_WOId_ParentAddressId("5011", "").getJSONObject(0);
        org.json.JSONObject pantry = db.getAllAreaBy_WOId_ParentAddressId("5011", kitchen.getString("MobileAddressAreaId")).getJSONObject(0);
        assertEquals("Kitchen and pantry", kitchen.getString("AddressAreaName"));
        assertEquals("Pantry shelf true", pantry.getString("AddressAreaName") + " " + pantry.getString("IsInspected"));
    }

    /** A device added among the regular flow's areas and inspected the first time is stored as a device in use. */
    @Test
    public void aDeviceInspectedTheFirstTimeIsStoredInUse() throws Exception {
        WebApiServer.start();
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        FragmentActivity wizard = ServiceFormsTest.passStepOne(ServiceFormsTest.openFromTheAppointments("WO-5011"));
        wizard.findViewById(R.id.btnsaveandcontinue).performClick();
        Activity detail = ServiceFormsTest.next(wizard, com.info.dreampestservices.ServiceAutomationFlow.ServiceDetailActivity_ServicePestRegular.class);
        detail.findViewById(R.id.areaLout).performClick();
        Activity areas = ServiceFormsTest.next(detail, com.info.dreampestservices.ServiceAutomationFlow.AreaListActivity.class);
        areas.findViewById(R.id.fbtnAddActivity).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtAddDevice).performClick();
        Activity device = ServiceFormsTest.next(areas, com.info.dreampestservices.ServiceAutomationFlow.AddDeviceActivity.class);
        ((EditText) device.findViewById(R.id.edtName)).setText("Station 1");
        ((Spinner) device.findViewById(R.id.spnDeviceType)).setSelection(1); // Bait Station
        shadowOf(device).clickMenuItem(R.id.save);
        Activity added = ServiceFormsTest.next(device, com.info.dreampestservices.ServiceAutomationFlow.DeviceDetailActivity.class);
        added.findViewById(R.id.deviceInspectLout).performClick();
        Activity inspection = ServiceFormsTest.next(added, com.info.dreampestservices.ServiceAutomationFlow.DeviceInspectionActivity.class);
        shadowOf(inspection).clickMenuItem(R.id.save);
        assertFalse(new DpsFunctionFlow(context()).getDeviceInspectionDetail("5011", added.getIntent().getStringExtra(ParameterUtill.MobileDeviceId)).getIsDeletedDevice());
    }

    /** Two clips recorded among the regular flow's documents: playing the second gives the first its play button back. */
    @Test
    public void playingASecondRecordedClipGivesTheFirstItsPlayButtonBack() throws Exception {
        WebApiServer.start();
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        FragmentActivity wizard = ServiceFormsTest.passStepOne(ServiceFormsTest.openFromTheAppointments("WO-5011"));
        wizard.findViewById(R.id.btnsaveandcontinue).performClick();
        Activity detail = ServiceFormsTest.next(wizard, com.info.dreampestservices.ServiceAutomationFlow.ServiceDetailActivity_ServicePestRegular.class);
        detail.findViewById(R.id.documentLout).performClick();
        Activity documents = ServiceFormsTest.next(detail, com.info.dreampestservices.ServiceAutomationFlow.ShowDocumentActiviy.class);
        for (String clip : new String[] {"Front yard.3gp", "Back yard.3gp"}) {
            documents.findViewById(R.id.fab_bundle).performClick();
            Activity form = ServiceFormsTest.next(documents, com.info.dreampestservices.ServiceAutomationFlow.AddDocumentActivity.class);
            form.findViewById(R.id.browse_btn).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.txtAddRecord).performClick();
            Intent recorder = shadowOf(form).getNextStartedActivityForResult().intent;
            shadowOf(form).receiveResult(recorder, Activity.RESULT_OK, new Intent().putExtra("AudioFileName", clip)); // the recorder's part
            shadowOf(form).clickMenuItem(R.id.save);
            documents = ServiceFormsTest.next(form, com.info.dreampestservices.ServiceAutomationFlow.ShowDocumentActiviy.class);
        }
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0)); // the device's player
        ViewGroup rows = documents.findViewById(R.id.linear_document);
        rows.getChildAt(0).findViewById(R.id.btnPlayAudio).performClick();
        rows.getChildAt(1).findViewById(R.id.btnPlayAudio).performClick();
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.btnPlayAudio).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.btnPauseAudio).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.btnPauseAudio).getVisibility());
    }

    /** Saves the area form that the list started with that title and hands its result back to the list. */
    private static void saveArea(Activity areas, String title) {
        Intent started = shadowOf(areas).getNextStartedActivity();
        Activity form = Robolectric.buildActivity(com.info.dreampestservices.ServiceAutomationFlow.AddAreaActivity.class, started).setup().get();
        ((EditText) form.findViewById(R.id.edtTitle)).setText(title);
        shadowOf(form).clickMenuItem(R.id.save);
        assertTrue(title, form.isFinishing());
        shadowOf(areas).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    /** The row that the area list shows for that name at its current level. */
    private static View areaRow(Activity areas, String name) {
        ViewGroup rows = areas.findViewById(R.id.areaListLout_root);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(((TextView) rows.getChildAt(i).findViewById(R.id.txtAreaName)).getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /** The child fragment of that type under the screen's fragments. */
    static <T extends Fragment> T child(FragmentActivity screen, Class<T> type) throws Exception {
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
}
