package com.info.dreampestservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.Activity.LoginActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.CRM.CRM_AddUpdateNotesActivity;
import com.info.dreampestservices.CRM.CRM_EmailDetailActivity;
import com.info.dreampestservices.CRM.Company.activity.CRM_ADDCompaniesActivity;
import com.info.dreampestservices.CRM.Company.activity.CRM_CompaniesActivity;
import com.info.dreampestservices.CRM.Company.activity.CRM_CompanyAssociatecontact;
import com.info.dreampestservices.CRM.Company.activity.CRM_CompanyDetailActivity;
import com.info.dreampestservices.CRM.Company.activity.CRM_FilterCompany;
import com.info.dreampestservices.CRM.Company.activity.CRM_LogAsActivity;
import com.info.dreampestservices.CRM.Contact.CRM_Add_Contact_Activity;
import com.info.dreampestservices.CRM.Contact.CRM_Associate_Account_Filter_Activity;
import com.info.dreampestservices.CRM.Contact.CRM_ContactActivity;
import com.info.dreampestservices.CRM.Contact.CRM_Contact_Associate_AccountActivity;
import com.info.dreampestservices.CRM.Contact.CRM_Contact_Associate_CompanyActivity;
import com.info.dreampestservices.CRM.Contact.CRM_Contact_DetailActivity;
import com.info.dreampestservices.CRM.Contact.CRM_Contact_Filter_Activity;
import com.info.dreampestservices.CRM.Lead.CRM_AddDocumentActivity;
import com.info.dreampestservices.CRM.Lead.CRM_AddLeadActivity;
import com.info.dreampestservices.CRM.Lead.CRM_ConvertToOpportunity;
import com.info.dreampestservices.CRM.Lead.CRM_EditLeadActivity;
import com.info.dreampestservices.CRM.Lead.CRM_LeadDetailActivity;
import com.info.dreampestservices.CRM.Lead.CRM_MatchingAccountList;
import com.info.dreampestservices.CRM.Lead.CRM_NearByMeLead;
import com.info.dreampestservices.CRM.Lead.CRM_EditOpportunityActivity;
import com.info.dreampestservices.CRM.Lead.CRM_OpportunityActivity;
import com.info.dreampestservices.CRM.Lead.CRM_OpportunityDetailActivity;
import com.info.dreampestservices.CRM.Lead.CRM_OpportunityFilterActivity;
import com.info.dreampestservices.CRM.Opportunity.CRM_ScheduleNowActivity;
import com.info.dreampestservices.CRM.Lead.CRM_LeadActivity;
import com.info.dreampestservices.CRM.Lead.CRM_LeadFilterActivity;
import com.info.dreampestservices.CRM.Lead.CRM_ServiceActivity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_Add_Activities;
import com.info.dreampestservices.CRM.TaskActivity.CRM_Add_Task_Activity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_TaskDetailActivity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_Add_LeadAcivity_Comment;
import com.info.dreampestservices.CRM.TaskActivity.CRM_CommentList_Activity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_LeadActivityMain_Activity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_LeadActivity_Filter;
import com.info.dreampestservices.CRM.TaskActivity.CRM_TaskMainActivity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_Task_CreateFallowUpActivity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_Task_Filter_Activity;
import com.info.dreampestservices.dto.ContactsListDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.ContactDetail;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.ContactsList;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.NearByMeSearchSetting;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.webapi.WebApiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** The CRM on the phone: contacts, tasks and notes, against the web API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CrmTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        WebApiServer.start();
    }

    /**
     * Stops the animations an earlier test left running: a "Please wait" spinner whose answer that
     * test did not wait for turns for ever on this thread and keeps the main looper from idling.
     */
    @org.junit.Before
    public void noSpinnersLeftTurning() throws Exception {
        // and each test reads its own app's preferences (the utility keeps the first one it was given)
        org.robolectric.util.ReflectionHelpers.setStaticField(SharedPreferencesUtility.class, "sPreference", null);
        stopSpinners();
    }

    private static void stopSpinners() throws Exception {
        Object animations = org.robolectric.util.ReflectionHelpers.callStaticMethod(Class.forName("android.animation.AnimationHandler"), "getInstance");
        ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(animations, "mAnimationCallbacks")).clear();
    }

    /** Logs in, so that the preferences are as the login leaves them. */
    private static Activity loggedIn() throws Exception {
        return LoginTest.mainScreen(LoginTest.logIn(LoginActivity.class, LoginTest.COMPANY, LoginTest.USER, LoginTest.PASSWORD),
                MainActivity.class);
    }

    /** A request to the stand-in as the app makes it, answered as text. */
    private static String call(Activity context, String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SharedPreferencesUtility.getStringPreferences(context, "Session")
                + "/api/LeadNowAppToSalesProcess/" + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Opens the date-time picker of that field and presses OK on the moment it starts at (now). */
    private static void pickNow(FragmentActivity screen, int field) {
        screen.findViewById(field).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog picker = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("DateTimePicker")).getDialog();
        ((AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The items of the "Required Information" list that the screen shows. */
    private static String required() {
        android.widget.ListView items = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            shown.append(items.getAdapter().getItem(i)).append('\n');
        }
        return shown.toString();
    }

    private static String texts(View view) {
        StringBuilder shown = new StringBuilder();
        if (view instanceof TextView) {
            shown.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return shown.toString();
    }

    /** Clicks the row of a list that shows text, where its adapter listens. */
    /** The add-lead screen's contact picked through its contact picker: Nora Quell. */
    private static void pickNoraQuell(CRM_AddLeadActivity add) throws Exception {
        add.findViewById(R.id.Conatct_edtxt).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        CRM_CompanyAssociatecontact picker = Robolectric.buildActivity(CRM_CompanyAssociatecontact.class, pick).create().start().postCreate(null).resume().get();
        stopSpinners();
        RecyclerView contactRows = picker.findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> contactRows.getAdapter() != null && shown(contactRows).contains("Nora Quell"), 30_000);
        clickRow(contactRows, "Nora Quell");
        shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void clickRow(RecyclerView rows, String text) throws Exception {
        clickable(row(rows, text)).performClick();
        stopSpinners();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The row of a list that shows text. */
    private static View row(RecyclerView rows, String text) {
        shown(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + texts(rows));
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aContactNeedsANameAndValidEmails() throws Exception {
        CRM_ContactActivity contacts = contacts(loggedIn()).get();
        contacts.findViewById(R.id.imgAddContact).performClick();
        CRM_Add_Contact_Activity add = opened(contacts, CRM_Add_Contact_Activity.class).get();
        type(add, R.id.edt_crm_email, "not-an-address");
        add.findViewById(R.id.SaveBtn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Enter First Name or Last Name\nEnter valid Primary Email\n", required());
        assertTrue(!add.isFinishing());
    }

    /** The screen that the last one started, set up. */
    private static <T extends Activity> org.robolectric.android.controller.ActivityController<T> opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The CRM's sales screens as the dashboard's Sales opens them, moved to that tab (3 tasks, 4 activities). */
    private static <T extends Activity> org.robolectric.android.controller.ActivityController<T> salesTab(Activity main, int tab, Class<T> type) {
        main.findViewById(R.id.Sales_lout).performClick();
        CRM_LeadActivity leads = opened(main, CRM_LeadActivity.class).get();
        ((com.google.android.material.tabs.TabLayout) leads.findViewById(R.id.salesTabs)).getTabAt(tab).select();
        return opened(leads, type);
    }

    /** The contacts screen as the dashboard's Account opens it. */
    private static org.robolectric.android.controller.ActivityController<CRM_ContactActivity> contacts(Activity main) {
        main.findViewById(R.id.Account_lout).performClick();
        return opened(main, CRM_ContactActivity.class);
    }

    @Test
    public void aContactAddedIsListedAndANoteAddedInItsDetailArrivesWithIt() throws Exception {
        Activity main = loggedIn();
        org.robolectric.android.controller.ActivityController<CRM_ContactActivity> contacts = contacts(main);
        contacts.get().findViewById(R.id.imgAddContact).performClick();
        CRM_Add_Contact_Activity add = opened(contacts.get(), CRM_Add_Contact_Activity.class).get();
        type(add, R.id.edt_crm_firstname, "Rosa");
        type(add, R.id.edt_crm_lastname, "Quinlan");
        type(add, R.id.edt_crm_email, "rosa@example.com");
        add.findViewById(R.id.SaveBtn).performClick();
        MainLooperWait.until(add::isFinishing, 30_000);

        // back on the list (it searches again on resume), the contact is listed and opens in its detail
        contacts.pause().resume();
        RecyclerView rows = contacts.get().findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> rows.getAdapter() != null && shown(rows).contains("Quinlan"), 30_000);
        assertTrue(contacts.get().findViewById(R.id.NearByLout) == null); // the more sheet is not on the screen
        clickRow(rows, "Quinlan");
        CRM_Contact_DetailActivity detail = opened(contacts.get(), CRM_Contact_DetailActivity.class).get();
        String contactId = detail.getIntent().getStringExtra(ParameterUtill.CrmContactId);
        detail.findViewById(R.id.AddBtn).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.AddNoteLout).performClick();
        CRM_AddUpdateNotesActivity note = opened(detail, CRM_AddUpdateNotesActivity.class).get();
        type(note, R.id.edtTitle, "Prefers morning visits");
        note.findViewById(R.id.crm_addnote).performClick();
        MainLooperWait.until(note::isFinishing, 30_000);
        JSONArray notes = new JSONArray(call(main, "GET", "GetLeadNotesListV2?refid=" + contactId + "&reftype=CrmContact", null));
        assertEquals(1, notes.length());
        assertEquals("Prefers morning visits", notes.getJSONObject(0).getString("Note"));

        // the lead screen's contact search finds her too, and a tap on her row shown opens her
        main.findViewById(R.id.Sales_lout).performClick();
        CRM_LeadActivity leads = opened(main, CRM_LeadActivity.class).get();
        leads.findViewById(R.id.ContactListImage_lout).performClick();
        ContactsList search = opened(leads, ContactsList.class).get();
        type(search, R.id.LastName, "Quinlan");
        search.findViewById(R.id.Search).performClick();
        ViewGroup found = search.findViewById(R.id.ContactsRootLout);
        MainLooperWait.until(() -> found.getChildCount() == 1, 30_000);
        ShownRows.tap(((ViewGroup) found.getChildAt(0)).getChildAt(0)); // the row's one child, holding its lines
        assertEquals("Quinlan", ((ContactsListDTO) opened(search, ContactDetail.class).get().getIntent().getSerializableExtra("Details")).getLastName());
    }

    @Test
    public void aTaskAddedFromTheTaskListIsListedAndMarkedDoneFromItsDetail() throws Exception {
        Activity main = loggedIn();
        org.robolectric.android.controller.ActivityController<CRM_TaskMainActivity> tasks = salesTab(main, 3, CRM_TaskMainActivity.class);
        tasks.get().findViewById(R.id.imgAddTask).performClick();
        CRM_Add_Task_Activity add = opened(tasks.get(), CRM_Add_Task_Activity.class).get();
        type(add, R.id.edtTaskName, "Call back about the quote");
        pickNow(add, R.id.edtDueDateTime);
        ((android.widget.Spinner) add.findViewById(R.id.spinnerPrority)).setSelection(1);
        add.findViewById(R.id.SaveBtn).performClick();
        MainLooperWait.until(add::isFinishing, 30_000);

        // back on the list, the new task is listed under its due day
        tasks.pause().resume();
        RecyclerView rows = tasks.get().findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> rows.getAdapter() != null && shown(rows).contains("Call back about the quote"), 30_000);
        assertTrue(tasks.get().findViewById(R.id.date_Lout) == null); // the sort sheet is not on the screen
        clickRow(rows, "Call back about the quote");
        CRM_TaskDetailActivity detail = opened(tasks.get(), CRM_TaskDetailActivity.class).get();
        TextView title = detail.findViewById(R.id.Titletxt);
        MainLooperWait.until(() -> title.getText().toString().equals("Call back about the quote"), 30_000);
        assertTrue(!detail.findViewById(R.id.imgContactDissociate).isShown()); // a task with no contact offers no contact to dissociate
        String taskId = detail.getIntent().getStringExtra(ParameterUtill.LeadTaskId);
        detail.findViewById(R.id.btnTaskStatus).performClick();
        MainLooperWait.until(() -> {
            try {
                return call(main, "GET", "GetTaskById?LeadTaskId=" + taskId, null).contains("\"Status\":\"Done\"");
            } catch (Exception e) {
                return false;
            }
        }, 30_000);
    }

    @Test
    public void aTaskNeedsANameADueDateAndAPriority() throws Exception {
        CRM_TaskMainActivity tasks = salesTab(loggedIn(), 3, CRM_TaskMainActivity.class).get();
        tasks.findViewById(R.id.imgAddTask).performClick();
        CRM_Add_Task_Activity add = opened(tasks, CRM_Add_Task_Activity.class).get();
        add.findViewById(R.id.SaveBtn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Enter Task Name\nSelect Task Due Date\nSet Priority\n", required());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void anActivityAddedFromTheActivityListIsListedForItsCreatorAndShownInItsDetail() throws Exception {
        Activity main = loggedIn();
        org.robolectric.android.controller.ActivityController<CRM_LeadActivityMain_Activity> activities = salesTab(main, 4, CRM_LeadActivityMain_Activity.class);
        activities.get().findViewById(R.id.img_crm_add_company).performClick();
        Intent adding = shadowOf(activities.get()).peekNextStartedActivity();
        CRM_Add_Activities add = opened(activities.get(), CRM_Add_Activities.class).get();
        ((TextView) add.findViewById(R.id.edtAgenda)).setText("Walked the property with her");
        // another employee takes part: the activity is still its creator's
        ((MultiSelectionSpinner) add.findViewById(R.id.spinnerParticipants)).setSelection(new String[]{"Rita Lopez"});
        ((android.widget.Spinner) add.findViewById(R.id.spinnerLogType)).setSelection(1);
        add.findViewById(R.id.account_edt).performClick(); // the account picked stays in its field once its records are looked up
        Intent accountPick = shadowOf(add).getNextStartedActivity();
        CRM_Contact_Associate_AccountActivity accounts = pickOwenHart(accountPick);
        shadowOf(add).receiveResult(accountPick, shadowOf(accounts).getResultCode(), shadowOf(accounts).getResultIntent());
        MainLooperWait.until(() -> !org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing(), 30_000);
        assertEquals("Owen Hart", ((TextView) add.findViewById(R.id.account_edt)).getText().toString());
        add.findViewById(R.id.SaveBtn).performClick();
        MainLooperWait.until(add::isFinishing, 30_000);
        shadowOf(activities.get()).receiveResult(adding, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

        RecyclerView rows = activities.get().findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> rows.getAdapter() != null && shown(rows).contains("Walked the property with her"), 30_000);
        clickRow(rows, "Walked the property with her");
        com.info.dreampestservices.CRM.TaskActivity.CRM_LeadActivityDetail_Activity detail =
                opened(activities.get(), com.info.dreampestservices.CRM.TaskActivity.CRM_LeadActivityDetail_Activity.class).get();
        TextView participants = detail.findViewById(R.id.txtParticipants);
        MainLooperWait.until(() -> participants.getText().toString().equals("Rita Lopez"), 30_000);
        assertEquals("Walked the property with her", ((TextView) detail.findViewById(R.id.txtAgenda)).getText().toString());
        assertEquals("Owen Hart", ((TextView) detail.findViewById(R.id.txtAccountName)).getText().toString());
        assertTrue(!detail.findViewById(R.id.img_dissociate_contact).isShown()); // nor an activity with none
    }

    @Test
    public void anActivityKeepsTheAfternoonTimePickedForIt() throws Exception {
        Activity main = loggedIn();
        org.robolectric.android.controller.ActivityController<CRM_LeadActivityMain_Activity> activities = salesTab(main, 4, CRM_LeadActivityMain_Activity.class);
        activities.get().findViewById(R.id.img_crm_add_company).performClick();
        Intent adding = shadowOf(activities.get()).peekNextStartedActivity();
        CRM_Add_Activities add = opened(activities.get(), CRM_Add_Activities.class).get();
        ((TextView) add.findViewById(R.id.edtAgenda)).setText("Set bait boxes by the gate");
        ((MultiSelectionSpinner) add.findViewById(R.id.spinnerParticipants)).setSelection(new String[]{"Rita Lopez"});
        ((android.widget.Spinner) add.findViewById(R.id.spinnerLogType)).setSelection(1);
        add.findViewById(R.id.edtFromDateTime).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ((DialogFragment) add.getSupportFragmentManager().findFragmentByTag("DateTimePicker")).getDialog();
        ViewGroup scrolled = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        android.widget.TimePicker clock = (android.widget.TimePicker) ((ViewGroup) scrolled.getChildAt(0)).getChildAt(1); // below the day
        clock.setHour(15);
        clock.setMinute(30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        add.findViewById(R.id.SaveBtn).performClick();
        MainLooperWait.until(add::isFinishing, 30_000);
        JSONArray kept = LoginTest.atStandIn("crmActivities");
        String time = null;
        for (int i = 0; i < kept.length(); i++) {
            time = "Set bait boxes by the gate".equals(kept.getJSONObject(i).optString("Agenda")) ? kept.getJSONObject(i).optString("ActivityTime") : time;
        }
        assertEquals("15:30:00", time);

        // and editing it shows that time again
        shadowOf(activities.get()).receiveResult(adding, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        RecyclerView rows = activities.get().findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> rows.getAdapter() != null && shown(rows).contains("Set bait boxes by the gate"), 30_000);
        clickRow(rows, "Set bait boxes by the gate");
        com.info.dreampestservices.CRM.TaskActivity.CRM_LeadActivityDetail_Activity detail =
                opened(activities.get(), com.info.dreampestservices.CRM.TaskActivity.CRM_LeadActivityDetail_Activity.class).get();
        MainLooperWait.until(() -> ((TextView) detail.findViewById(R.id.txtAgenda)).getText().toString().equals("Set bait boxes by the gate"), 30_000);
        detail.findViewById(R.id.imgeditactivity).performClick();
        CRM_Add_Activities edit = opened(detail, CRM_Add_Activities.class).get();
        String shown = ((TextView) edit.findViewById(R.id.edtFromDateTime)).getText().toString();
        assertTrue(shown, shown.endsWith(" 03:30 PM"));
    }

    @Test
    public void anActivitysTimePickerOpenAsThePhoneTurnsIsShownAgain() throws Exception {
        org.robolectric.android.controller.ActivityController<CRM_LeadActivityMain_Activity> activities = salesTab(loggedIn(), 4, CRM_LeadActivityMain_Activity.class);
        activities.get().findViewById(R.id.img_crm_add_company).performClick();
        org.robolectric.android.controller.ActivityController<CRM_Add_Activities> add = opened(activities.get(), CRM_Add_Activities.class);
        add.get().findViewById(R.id.edtFromDateTime).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        add.recreate(); // the screen is built anew, the picker still open
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((DialogFragment) add.get().getSupportFragmentManager().findFragmentByTag("DateTimePicker")).getDialog().isShowing());
    }

    /** An activity's detail opened offline has nothing loaded: a tap on its edit, company or contact leaves it open. */
    @Test
    public void anActivitysDetailOpenedOfflineStaysOpenWhenItsEditCompanyOrContactIsTapped() throws Exception {
        CRM_LeadActivityMain_Activity activities = salesTab(loggedIn(), 4, CRM_LeadActivityMain_Activity.class).get();
        RecyclerView rows = activities.findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> rows.getAdapter() != null && shown(rows).contains("Called about termites"), 30_000);
        shadowOf((android.net.ConnectivityManager) activities.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        clickRow(rows, "Called about termites");
        com.info.dreampestservices.CRM.TaskActivity.CRM_LeadActivityDetail_Activity detail =
                opened(activities, com.info.dreampestservices.CRM.TaskActivity.CRM_LeadActivityDetail_Activity.class).get();
        for (int id : new int[]{R.id.imgeditactivity, R.id.linear_company, R.id.linear_contact}) {
            detail.findViewById(id).performClick();
        }
        assertTrue(shadowOf(detail).getNextStartedActivity() == null && !detail.isFinishing());
    }

    /** An activity's detail closed listens no more for the list's refresh. */
    @Test
    public void anActivitysDetailClosedListensNoMore() throws Exception {
        CRM_LeadActivityMain_Activity activities = salesTab(loggedIn(), 4, CRM_LeadActivityMain_Activity.class).get();
        RecyclerView rows = activities.findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> rows.getAdapter() != null && shown(rows).contains("Called about termites"), 30_000);
        clickRow(rows, "Called about termites");
        org.robolectric.android.controller.ActivityController<com.info.dreampestservices.CRM.TaskActivity.CRM_LeadActivityDetail_Activity> detail =
                opened(activities, com.info.dreampestservices.CRM.TaskActivity.CRM_LeadActivityDetail_Activity.class);
        detail.pause().stop().destroy();
        shadowOf(activities.getApplication()).assertNoBroadcastListenersOfActionRegistered(detail.get(), ParameterUtill.TASK_ACTIVITY_REFRESH_ACTION);
    }

    @Test
    public void activitiesFilteredToTomorrowLeaveTodaysOut() throws Exception {
        CRM_LeadActivityMain_Activity activities = salesTab(loggedIn(), 4, CRM_LeadActivityMain_Activity.class).get();
        RecyclerView rows = activities.findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> rows.getAdapter() != null && shown(rows).contains("Called about termites"), 30_000);
        activities.findViewById(R.id.img_crm_filter_company).performClick();
        Intent filter = shadowOf(activities).getNextStartedActivity();
        CRM_LeadActivity_Filter filterScreen = Robolectric.buildActivity(CRM_LeadActivity_Filter.class, filter).setup().get();
        filterScreen.findViewById(R.id.TomorrowCheckbox).performClick();
        filterScreen.findViewById(R.id.SaveBtn).performClick();
        shadowOf(activities).receiveResult(filter, shadowOf(filterScreen).getResultCode(), shadowOf(filterScreen).getResultIntent());
        MainLooperWait.until(() -> !shown(rows).contains("Called about termites"), 30_000);
    }

    /** Waits for the dialog that tells the outcome; a list of what is still required fails at once, naming it. */
    private static void awaitDialog(String expected) throws Exception {
        MainLooperWait.until(() -> {
            AlertDialog shown = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            return shown != null && shown.isShowing() && (texts(shown.getWindow().getDecorView()).contains(expected)
                    || shown.getListView() != null && shown.getListView().getAdapter() != null && shown.getListView().getAdapter().getCount() > 0);
        }, 30_000);
        AlertDialog shown = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        String text = texts(shown.getWindow().getDecorView());
        assertTrue(text.contains(expected) ? text : required(), text.contains(expected));
    }


    /** Presses the positive button of the dialog shown last. */
    private static void ok() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The texts of the rows a list shows, once laid out. */
    private static String shown(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);
        return texts(rows);
    }

    @Test
    public void aLeadAddedForAContactIsListedUnderNewFoundBySearchAndKeptByTheStatusFilter() throws Exception {
        Activity main = loggedIn();
        main.findViewById(R.id.Sales_lout).performClick();
        CRM_LeadActivity list = opened(main, CRM_LeadActivity.class).get();
        list.findViewById(R.id.AddBtn).performClick();
        CRM_AddLeadActivity add = opened(list, CRM_AddLeadActivity.class).get();
        ((android.widget.Spinner) add.findViewById(R.id.SelectType_spn)).setSelection(1);
        android.widget.Spinner propertyTypes = add.findViewById(R.id.PropertyType_spn); // "Property Type", then the sales masters' three
        assertEquals(4, propertyTypes.getAdapter().getCount());
        propertyTypes.setSelection(2);
        assertEquals("Apartment", propertyTypes.getSelectedItem());
        pickNoraQuell(add);
        TextView address = add.findViewById(R.id.Address_edtxt);
        MainLooperWait.until(() -> address.getText().toString().contains("4 Oak Lane"), 30_000);
        add.findViewById(R.id.Services_edtxt).performClick();
        Intent servicePick = shadowOf(add).getNextStartedActivity();
        CRM_ServiceActivity services = Robolectric.buildActivity(CRM_ServiceActivity.class, servicePick).setup().get();
        View serviceRow = ((ViewGroup) services.findViewById(R.id.ServicesRootLout)).getChildAt(0);
        serviceRow.findViewById(R.id.PrimaryService_chx).performClick();
        services.findViewById(R.id.Done_btn).performClick();
        shadowOf(add).receiveResult(servicePick, shadowOf(services).getResultCode(), shadowOf(services).getResultIntent());
        add.findViewById(R.id.Submit_btn).performClick();
        awaitDialog("Lead Added");
        ok();
        assertTrue(add.isFinishing());

        // the list the lead was added from loads again
        com.google.android.material.tabs.TabLayout tabs = list.findViewById(R.id.webleadtabs);
        RecyclerView rows = listed(list, R.id.crm_recycler_view_lead, "Nora Quell");
        assertTrue(tabs.getGlobalVisibleRect(new android.graphics.Rect())); // the status tabs above the page, on screen
        ((EditText) list.findViewById(R.id.SearchLead_edtxt)).setText("zzz-nobody");
        MainLooperWait.until(() -> rows.getAdapter().getItemCount() == 0, 30_000);
        ((EditText) list.findViewById(R.id.SearchLead_edtxt)).setText("apartment"); // its property type's name
        MainLooperWait.until(() -> rows.getAdapter().getItemCount() == 1, 30_000);
        ((EditText) list.findViewById(R.id.SearchLead_edtxt)).setText("quell");
        MainLooperWait.until(() -> rows.getAdapter().getItemCount() == 1, 30_000);

        list.findViewById(R.id.FilterBtn).performClick();
        Intent filter = shadowOf(list).getNextStartedActivity();
        CRM_LeadFilterActivity filterScreen = Robolectric.buildActivity(CRM_LeadFilterActivity.class, filter).setup().get();
        checkOnly(filterScreen.findViewById(R.id.statusRoot_Lout), "New");
        checkOnly(filterScreen.findViewById(R.id.PropertyTypeRoot_Lout), "Apartment");
        filterScreen.findViewById(R.id.SaveBtn).performClick();
        shadowOf(list).receiveResult(filter, shadowOf(filterScreen).getResultCode(), shadowOf(filterScreen).getResultIntent());
        MainLooperWait.until(() -> tabs.getTabCount() == 1 && tabs.getTabAt(0).getCustomView() != null
                && ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.text2)).getText().toString().startsWith("New"), 30_000);
        assertTrue(!shown(listed(list, R.id.crm_recycler_view_lead, "Nora Quell")).contains("Greta Holm")); // a single family home
        // its detail names who created it
        clickRow(listed(list, R.id.crm_recycler_view_lead, "Nora Quell"), "Nora Quell");
        CRM_LeadDetailActivity detail = opened(list, CRM_LeadDetailActivity.class).get();
        TextView createdBy = detail.findViewById(R.id.CreatedBy);
        MainLooperWait.until(() -> createdBy.getText().toString().equals("Created By: Sam Carter"), 30_000);
        // and the service chosen when it was added
        assertEquals("Service: " + ((TextView) serviceRow.findViewById(R.id.ServiceName)).getText(), ((TextView) detail.findViewById(R.id.Service)).getText().toString());
    }

    @Test
    public void anOpportunitysTimelineFilteredToTheLastYearShowsItsTaskOfToday() throws Exception {
        Activity main = loggedIn();
        CRM_ContactActivity contacts = contacts(main).get();
        clickRow(listed(contacts, R.id.recycler_view, "Larsen"), "Larsen");
        CRM_Contact_DetailActivity contact = opened(contacts, CRM_Contact_DetailActivity.class).get();
        contact.findViewById(R.id.AssociationsLout_tab).performClick();
        ViewGroup opportunities = contact.findViewById(R.id.OpportunityRootLout);
        MainLooperWait.until(() -> opportunities.getChildCount() == 1, 30_000);
        opportunities.getChildAt(0).performClick();
        CRM_OpportunityDetailActivity detail = opened(contact, CRM_OpportunityDetailActivity.class).get();
        detail.findViewById(R.id.TimelineTab).performClick();
        MainLooperWait.until(() -> texts(detail.findViewById(R.id.TimeLineRootLout)).contains("Send invoice copy"), 30_000); // due today
        detail.findViewById(R.id.FilterBtn).performClick();
        Intent asked = shadowOf(detail).getNextStartedActivity();
        com.info.dreampestservices.CRM.Company.activity.CRM_TimelineFilterActivity filter = Robolectric.buildActivity(
                com.info.dreampestservices.CRM.Company.activity.CRM_TimelineFilterActivity.class, asked).setup().get();
        checkOnly(filter.findViewById(R.id.statusRoot_Lout), "Task");
        filter.findViewById(R.id.cleardate_btn).performClick(); // no filter saved yet: a period box needs the dates cleared
        ((android.widget.CheckBox) filter.findViewById(R.id.oneyearCheckbox)).setChecked(true);
        filter.findViewById(R.id.SaveBtn).performClick();
        shadowOf(detail).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        MainLooperWait.until(() -> !loading.isShowing(), 30_000);
        assertTrue(texts(detail.findViewById(R.id.TimeLineRootLout)).contains("Send invoice copy"));
    }

    /** Checks the filter's row that shows text, and no other. */
    private static void checkOnly(ViewGroup rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.widget.CheckBox box = rows.getChildAt(i).findViewById(R.id.Checkbox);
            box.setChecked(box.getText().toString().equals(text));
        }
    }

    /** The list of that id on the screen once it shows text. */
    private static RecyclerView listed(Activity screen, int id, String text) throws Exception {
        MainLooperWait.until(() -> {
            RecyclerView rows = screen.findViewById(id);
            return rows != null && rows.getAdapter() != null && shown(rows).contains(text);
        }, 30_000);
        return screen.findViewById(id);
    }

    /** The detail of a web lead, opened from its row in the lead list of the dashboard's Sales. */
    private static CRM_LeadDetailActivity leadDetail(Activity main, String name) throws Exception {
        main.findViewById(R.id.Sales_lout).performClick();
        CRM_LeadActivity leads = opened(main, CRM_LeadActivity.class).get();
        clickRow(listed(leads, R.id.crm_recycler_view_lead, name), name);
        return opened(leads, CRM_LeadDetailActivity.class).get();
    }

    @Test
    public void aLeadEditedFromItsDetailIsConvertedToAnOpportunity() throws Exception {
        Activity main = loggedIn();
        CRM_LeadDetailActivity detail = leadDetail(main, "Ilse Brandt");
        String leadId = detail.getIntent().getStringExtra(ParameterUtill.LeadId);
        TextView name = detail.findViewById(R.id.Name);
        MainLooperWait.until(() -> name.getText().toString().contains("Brandt"), 30_000);

        detail.findViewById(R.id.Edit).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        CRM_EditLeadActivity editScreen = Robolectric.buildActivity(CRM_EditLeadActivity.class, edit).setup().get();
        EditText leadName = editScreen.findViewById(R.id.LeadName_edtxt);
        MainLooperWait.until(() -> leadName.getText().toString().contains("Ilse"), 30_000);
        leadName.setText("Ilse Brandt - garage");
        ((android.widget.Spinner) editScreen.findViewById(R.id.BranchSPN)).setSelection(1);
        editScreen.findViewById(R.id.AddBtn).performClick();
        awaitDialog("Lead Updated");
        ok();
        assertEquals("Ilse Brandt - garage", new JSONObject(call(main, "GET", "GetWebLeadById?WebLeadId=" + leadId, null)).getString("LeadName"));

        // grabbed, then a follow-up that releases it to one technician: the dialog shows one picker per choice
        detail.findViewById(R.id.Statustxt).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.Grab_lout).performClick();
        awaitDialog("Lead Grabbed Successfully.");
        ok();
        MainLooperWait.until(() -> ((TextView) detail.findViewById(R.id.Statustxt)).getText().toString().equals("Grabbed"), 30_000);
        detail.findViewById(R.id.Statustxt).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.CreateFollowUp_lout).performClick();
        Dialog followUp = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.Spinner technicians = followUp.findViewById(R.id.technician_spn);
        assertTrue(!technicians.isShown() && !followUp.findViewById(R.id.AssignTypeRadioGroup).isShown());
        ((android.widget.CheckBox) followUp.findViewById(R.id.isReleaseLead)).setChecked(true);
        followUp.findViewById(R.id.Team_radio_btn).performClick();
        assertTrue(followUp.findViewById(R.id.TeamSPN).isShown() && !technicians.isShown());
        followUp.findViewById(R.id.Individual_radio_btn).performClick();
        assertTrue(technicians.isShown() && !followUp.findViewById(R.id.teamlout).isShown());
        technicians.setSelection(1);
        followUp.findViewById(R.id.Savebtn).performClick();
        awaitDialog("FollowUp created successfully.");
        ok();
        assertEquals(technicians.getSelectedItem().toString(), new JSONObject(call(main, "GET", "GetWebLeadById?WebLeadId=" + leadId, null)).getString("AssignedToName"));
        detail.findViewById(R.id.Statustxt).performClick(); // and one that releases it to a team: the team is named
        shadowOf(android.os.Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.CreateFollowUp_lout).performClick();
        Dialog toTeam = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.CheckBox) toTeam.findViewById(R.id.isReleaseLead)).setChecked(true);
        toTeam.findViewById(R.id.Team_radio_btn).performClick();
        ((android.widget.Spinner) toTeam.findViewById(R.id.TeamSPN)).setSelection(1);
        toTeam.findViewById(R.id.Savebtn).performClick();
        awaitDialog("FollowUp created successfully.");
        ok();
        assertEquals("Springfield team", new JSONObject(call(main, "GET", "GetWebLeadById?WebLeadId=" + leadId, null)).getString("AssignedToName"));
        // the team is the user's branch's: Manage Opportunity/Lead still lists the lead, as it stores it on the device
        com.info.dreampestservices.DBhelper.DpsFunctionFlow db = new com.info.dreampestservices.DBhelper.DpsFunctionFlow(main);
        LeadNowTest.manageLeads(main);
        MainLooperWait.until(() -> db.getWebLeadDetailStatus("LeadNumber", "WL" + leadId).length() == 1, 30_000);
        // released to the team, it is New again, and the user, of that team, grabs it back
        MainLooperWait.until(() -> ((TextView) detail.findViewById(R.id.Statustxt)).getText().toString().equals("New"), 30_000);
        detail.findViewById(R.id.Statustxt).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShownRows.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.Grab_lout));
        awaitDialog("Lead Grabbed Successfully.");
        ok();
        // grabbed and followed up, the lead list's filter finds it under My Leads, in that tab, and not a lead that sales2 grabbed
        main.findViewById(R.id.Sales_lout).performClick();
        CRM_LeadActivity leads = opened(main, CRM_LeadActivity.class).get();
        leads.findViewById(R.id.FilterBtn).performClick();
        Intent asked = shadowOf(leads).getNextStartedActivity();
        CRM_LeadFilterActivity filter = Robolectric.buildActivity(CRM_LeadFilterActivity.class, asked).setup().get();
        checkOnly(filter.findViewById(R.id.statusRoot_Lout), "My Leads");
        filter.findViewById(R.id.SaveBtn).performClick();
        shadowOf(leads).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        com.google.android.material.tabs.TabLayout tabs = leads.findViewById(R.id.webleadtabs);
        assertTrue(!shown(listed(leads, R.id.crm_recycler_view_lead, "Ilse Brandt - garage")).contains("Kurt Lamm"));
        assertTrue(tabs.getTabCount() == 1 && ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.text2)).getText().toString().startsWith("My Leads"));

        detail.findViewById(R.id.Statustxt).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ConvertToOpportunity_lout).performClick();
        CRM_MatchingAccountList matching = Robolectric.buildActivity(CRM_MatchingAccountList.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        MainLooperWait.until(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
                && org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing(), 30_000);
        ok();
        CRM_ConvertToOpportunity convert = Robolectric.buildActivity(CRM_ConvertToOpportunity.class, shadowOf(matching).getNextStartedActivity()).setup().get();
        TextView address = convert.findViewById(R.id.Address_edtxt);
        MainLooperWait.until(() -> address.getText().toString().contains("4 Oak Lane"), 30_000);
        ((android.widget.Spinner) convert.findViewById(R.id.BranchSPN)).setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((android.widget.Spinner) convert.findViewById(R.id.Department_spn)).setSelection(1);
        ((MultiSelectionSpinner) convert.findViewById(R.id.SourceSPN)).setSelection(new int[]{0});
        convert.findViewById(R.id.AddBtn).performClick();
        awaitDialog("Converted");
        ok();
        assertEquals("Converted", new JSONObject(call(main, "GET", "GetWebLeadById?WebLeadId=" + leadId, null)).getString("StatusName"));
        assertTrue(call(main, "GET", "GetAllLeadsForEmployeeAsyncV2", null).contains("Ilse Brandt"));
    }

    @Test
    public void aLeadEditedWithoutTheServicePickerKeepsItsServices() throws Exception {
        Activity main = loggedIn();
        main.findViewById(R.id.Sales_lout).performClick();
        CRM_LeadActivity list = opened(main, CRM_LeadActivity.class).get();
        list.findViewById(R.id.AddBtn).performClick();
        CRM_AddLeadActivity add = opened(list, CRM_AddLeadActivity.class).get();
        ((android.widget.Spinner) add.findViewById(R.id.SelectType_spn)).setSelection(1);
        pickNoraQuell(add);
        MainLooperWait.until(() -> ((TextView) add.findViewById(R.id.Address_edtxt)).getText().toString().contains("4 Oak Lane"), 30_000);
        add.findViewById(R.id.Services_edtxt).performClick();
        Intent servicePick = shadowOf(add).getNextStartedActivity();
        CRM_ServiceActivity services = Robolectric.buildActivity(CRM_ServiceActivity.class, servicePick).setup().get();
        View serviceRow = ((ViewGroup) services.findViewById(R.id.ServicesRootLout)).getChildAt(0);
        serviceRow.findViewById(R.id.PrimaryService_chx).performClick();
        services.findViewById(R.id.Done_btn).performClick();
        shadowOf(add).receiveResult(servicePick, shadowOf(services).getResultCode(), shadowOf(services).getResultIntent());
        add.findViewById(R.id.Submit_btn).performClick();
        awaitDialog("Lead Added");
        ok();

        // its detail shows the service; its name is edited, the service picker left alone
        clickRow(listed(list, R.id.crm_recycler_view_lead, "Nora Quell"), "Nora Quell");
        CRM_LeadDetailActivity detail = opened(list, CRM_LeadDetailActivity.class).get();
        TextView service = detail.findViewById(R.id.Service);
        String chosen = "Service: " + ((TextView) serviceRow.findViewById(R.id.ServiceName)).getText();
        MainLooperWait.until(() -> service.getText().toString().equals(chosen), 30_000);
        detail.findViewById(R.id.Edit).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        CRM_EditLeadActivity editScreen = Robolectric.buildActivity(CRM_EditLeadActivity.class, edit).setup().get();
        EditText leadName = editScreen.findViewById(R.id.LeadName_edtxt);
        MainLooperWait.until(() -> leadName.getText().toString().contains("Nora"), 30_000);
        leadName.setText("Oak Lane shed");
        editScreen.findViewById(R.id.AddBtn).performClick();
        awaitDialog("Lead Updated");
        ok();
        shadowOf(detail).receiveResult(edit, shadowOf(editScreen).getResultCode(), shadowOf(editScreen).getResultIntent());
        TextView name = detail.findViewById(R.id.Titletxt);
        MainLooperWait.until(() -> name.getText().toString().equals("Oak Lane shed"), 30_000);
        assertEquals(chosen, service.getText().toString());
        String leadId = detail.getIntent().getStringExtra(ParameterUtill.LeadId);
        assertEquals(1, new JSONObject(call(main, "GET", "GetWebLeadById?WebLeadId=" + leadId, null)).getJSONArray("WebLeadServices").length());
    }

    @Test
    public void anOpportunityFilteredByStatusIsEditedAndScheduledFromItsDetail() throws Exception {
        Activity main = loggedIn();
        String opportunityId = "9451";

        CRM_OpportunityActivity list = salesTab(main, 1, CRM_OpportunityActivity.class).get();
        list.findViewById(R.id.FilterBtn).performClick();
        Intent filter = shadowOf(list).getNextStartedActivity();
        CRM_OpportunityFilterActivity filterScreen = Robolectric.buildActivity(CRM_OpportunityFilterActivity.class, filter).setup().get();
        ViewGroup statuses = filterScreen.findViewById(R.id.statusRoot_Lout);
        for (int i = 0; i < statuses.getChildCount(); i++) {
            android.widget.CheckBox box = statuses.getChildAt(i).findViewById(R.id.Checkbox);
            box.setChecked(box.getText().toString().equals("Open"));
        }
        filterScreen.findViewById(R.id.SaveBtn).performClick();
        shadowOf(list).receiveResult(filter, shadowOf(filterScreen).getResultCode(), shadowOf(filterScreen).getResultIntent());
        com.google.android.material.tabs.TabLayout tabs = list.findViewById(R.id.leadtabs);
        RecyclerView rows = list.findViewById(R.id.crm_recycler_view_opportunity);
        MainLooperWait.until(() -> tabs.getTabCount() == 1 && list.findViewById(R.id.crm_recycler_view_opportunity) != null
                && shown(list.findViewById(R.id.crm_recycler_view_opportunity)).contains("Pia Larsen"), 30_000);

        clickRow(list.findViewById(R.id.crm_recycler_view_opportunity), "Pia Larsen");
        CRM_OpportunityDetailActivity detail = opened(list, CRM_OpportunityDetailActivity.class).get();
        MainLooperWait.until(() -> texts(detail.getWindow().getDecorView()).contains("Pia Larsen"), 30_000);
        detail.findViewById(R.id.DocumentsTab).performClick(); // its tab shows the documents in place of the general details
        assertTrue(detail.findViewById(R.id.DocumentsListRootLout).isShown() && !detail.findViewById(R.id.Stagetxt).isShown());
        detail.findViewById(R.id.Edit).performClick();
        CRM_EditOpportunityActivity edit = Robolectric.buildActivity(CRM_EditOpportunityActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        type(edit, R.id.ProjectedAmount_edtxt, "1250");
        ((android.widget.Spinner) edit.findViewById(R.id.SubmittedBy_spn)).setSelection(1);
        ((android.widget.CheckBox) edit.findViewById(R.id.SameAsServiceAddress_chx)).setChecked(true);
        edit.findViewById(R.id.SaveBtn).performClick();
        awaitDialog("Opportunity Updated");
        ok();
        JSONObject kept = new JSONObject(call(main, "GET", "GetLeadById?LeadId=" + opportunityId, null));
        assertEquals("1250", kept.getString("OpportunityValue"));

        detail.findViewById(R.id.schedule_btn).performClick();
        CRM_ScheduleNowActivity schedule = Robolectric.buildActivity(CRM_ScheduleNowActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("9 Mill Road", ((TextView) schedule.findViewById(R.id.edtAddress)).getText().toString().split(",")[0]);
        pickNow(schedule, R.id.edtScheduleDateTime);
        schedule.findViewById(R.id.SaveBtn).performClick();
        MainLooperWait.until(() -> {
            try {
                return !new JSONObject(call(main, "GET", "GetLeadById?LeadId=" + opportunityId, null)).optString("ScheduleDate").isEmpty();
            } catch (Exception e) {
                return false;
            }
        }, 30_000);
    }

    @Test
    public void contactsAreFilteredByNameAndAContactIsAssociatedWithAnAccountAndACompany() throws Exception {
        Activity main = loggedIn();
        org.robolectric.android.controller.ActivityController<CRM_ContactActivity> contacts = contacts(main);
        CRM_ContactActivity list = contacts.get();
        list.findViewById(R.id.imgFilterContact).performClick();
        Intent filter = shadowOf(list).getNextStartedActivity();
        CRM_Contact_Filter_Activity filterScreen = Robolectric.buildActivity(CRM_Contact_Filter_Activity.class, filter).setup().get();
        type(filterScreen, R.id.edtFirstName, "Yara");
        filterScreen.findViewById(R.id.SaveBtn).performClick();
        shadowOf(list).receiveResult(filter, shadowOf(filterScreen).getResultCode(), shadowOf(filterScreen).getResultIntent());
        contacts.pause().resume(); // the list searches again on resume
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> shown(rows).contains("Yara") && !shown(rows).contains("Zeno"), 30_000);

        clickRow(rows, "Yara");
        CRM_Contact_DetailActivity detail = opened(list, CRM_Contact_DetailActivity.class).get();
        detail.findViewById(R.id.AddBtn).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.AssociateAccountLout).performClick();
        pickOwenHart(shadowOf(detail).getNextStartedActivity());
        awaitDialog("Associated Successfully");
        ok();

        detail.findViewById(R.id.AddBtn).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.AssociateCompanyLout).performClick();
        CRM_Contact_Associate_CompanyActivity companies = Robolectric.buildActivity(CRM_Contact_Associate_CompanyActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView companyRows = companies.findViewById(R.id.recycler_view_company);
        MainLooperWait.until(() -> shown(companyRows).contains("Okafor Holdings"), 30_000);
        clickRow(companyRows, "Okafor Holdings");
        awaitDialog("Associated");
        ok();

        JSONObject associations = new JSONObject(call(main, "GET", "GetCrmContactAssociation?CrmContactId="
                + detail.getIntent().getStringExtra(ParameterUtill.CrmContactId), null));
        assertEquals("9101", associations.getJSONArray("Accounts").getJSONObject(0).getString("AccountId"));
        assertEquals("Okafor Holdings", associations.getJSONArray("CrmCompanies").getJSONObject(0).getString("Name"));
    }

    /** The account list that the account filter opens for "Owen", Owen Hart's row clicked. */
    private static CRM_Contact_Associate_AccountActivity pickOwenHart(Intent filter) throws Exception {
        CRM_Associate_Account_Filter_Activity accountFilter = Robolectric.buildActivity(CRM_Associate_Account_Filter_Activity.class, filter).setup().get();
        type(accountFilter, R.id.edtAccountName, "Owen");
        accountFilter.findViewById(R.id.SaveBtn).performClick();
        CRM_Contact_Associate_AccountActivity accounts = Robolectric.buildActivity(CRM_Contact_Associate_AccountActivity.class,
                shadowOf(accountFilter).getNextStartedActivity()).setup().get();
        RecyclerView accountRows = accounts.findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> shown(accountRows).contains("Owen Hart") && !shown(accountRows).contains("Ruth Vance"), 30_000);
        clickRow(accountRows, "Owen Hart");
        return accounts;
    }

    @Test
    public void aCompanyAddedIsFoundByNameAndAssociatesAContactAndLogsAnEmailAsAnActivity() throws Exception {
        Activity main = loggedIn();
        CRM_ContactActivity contactList = contacts(main).get();
        ((com.google.android.material.tabs.TabLayout) contactList.findViewById(R.id.salesTabs)).getTabAt(1).select();
        org.robolectric.android.controller.ActivityController<CRM_CompaniesActivity> companies = opened(contactList, CRM_CompaniesActivity.class);
        CRM_CompaniesActivity list = companies.get();
        assertTrue(list.findViewById(R.id.NearByLout) == null); // the more sheet is not on the screen
        list.findViewById(R.id.img_crm_add_company).performClick();
        CRM_ADDCompaniesActivity add = opened(list, CRM_ADDCompaniesActivity.class).get();
        type(add, R.id.edt_crm_companyName, "Quarry Feeds");
        add.findViewById(R.id.btn_crm_MoreDetail).performClick(); // the e-mail is among the more details
        type(add, R.id.edt_crm_email, "office@quarry.example");
        add.findViewById(R.id.btn_crm_AddCompany).performClick();
        MainLooperWait.until(add::isFinishing, 30_000);
        companies.pause().resume(); // back on the list, which searches again
        RecyclerView rows = list.findViewById(R.id.recycler_view_company);
        MainLooperWait.until(() -> rows.getAdapter() != null && shown(rows).contains("Quarry Feeds") && shown(rows).contains("Elm Bakery"), 30_000);

        list.findViewById(R.id.img_crm_filter_company).performClick();
        Intent filter = shadowOf(list).getNextStartedActivity();
        CRM_FilterCompany filterScreen = Robolectric.buildActivity(CRM_FilterCompany.class, filter).setup().get();
        type(filterScreen, R.id.edt_crm_companyname, "Quarry");
        filterScreen.findViewById(R.id.SaveBtn).performClick();
        shadowOf(list).receiveResult(filter, shadowOf(filterScreen).getResultCode(), shadowOf(filterScreen).getResultIntent());
        MainLooperWait.until(() -> shown(rows).contains("Quarry Feeds") && !shown(rows).contains("Elm Bakery"), 30_000);

        clickRow(rows, "Quarry Feeds");
        CRM_CompanyDetailActivity detail = opened(list, CRM_CompanyDetailActivity.class).get();
        String companyId = detail.getIntent().getStringExtra("CRM_CompanyId");
        TextView email = detail.findViewById(R.id.txtPrimaryEmail);
        MainLooperWait.until(() -> email.getText().toString().equals("office@quarry.example"), 30_000);
        detail.findViewById(R.id.AddBtn).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.AssociateContactLout).performClick();
        Intent associate = shadowOf(detail).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<CRM_CompanyAssociatecontact> opening =
                Robolectric.buildActivity(CRM_CompanyAssociatecontact.class, associate).create().start().postCreate(null).resume();
        stopSpinners(); // its wait spinner turns until the contacts are shown; its frames would keep the looper from idling
        CRM_CompanyAssociatecontact contacts = opening.visible().get();
        RecyclerView contactRows = contacts.findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> contactRows.getAdapter() != null && shown(contactRows).contains("Tove"), 30_000);
        clickRow(contactRows, "Tove");
        awaitDialog("Associated Successfully");
        ok();
        shadowOf(detail).receiveResult(associate, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        MainLooperWait.until(() -> texts(detail.getWindow().getDecorView()).contains("Tove"), 30_000);
        assertTrue(detail.findViewById(R.id.ContactRootLout).isShown() && !detail.findViewById(R.id.txtPrimaryEmail).isShown()); // the Associations tab hides the details
        assertEquals("9303", new JSONObject(call(main, "GET", "GetCrmCompanyAssociation?CrmCompanyId=" + companyId, null))
                .getJSONArray("Contacts").getJSONObject(0).getString("CrmContactId"));
        detail.findViewById(R.id.imgPrimaryEmail_call).performClick();
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        CRM_LogAsActivity log = Robolectric.buildActivity(CRM_LogAsActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ((android.widget.CheckBox) log.findViewById(R.id.isLogAsActivity)).setChecked(true);
        type(log, R.id.edtAgenda, "Sent the yearly contract");
        log.findViewById(R.id.btnContinue).performClick();
        awaitDialog("Activity Logged");
        JSONArray activities = new JSONObject(call(main, "POST", "GetActivitiesByRefIdAndRefTypeAsyncV3",
                "{\"RefType\":\"CrmCompany\",\"RefId\":\"" + companyId + "\"}")).getJSONArray("Activities");
        assertEquals("Sent the yearly contract", activities.getJSONObject(0).getString("Agenda"));
    }

    @Test
    public void eachContactAssociatedWithACompanyOpensItsOwnDetailFromTheCompanysDetail() throws Exception {
        Activity main = loggedIn();
        CRM_ContactActivity contactList = contacts(main).get();
        ((com.google.android.material.tabs.TabLayout) contactList.findViewById(R.id.salesTabs)).getTabAt(1).select();
        CRM_CompaniesActivity companies = opened(contactList, CRM_CompaniesActivity.class).get();
        RecyclerView rows = companies.findViewById(R.id.recycler_view_company);
        MainLooperWait.until(() -> rows.getAdapter() != null && shown(rows).contains("Elm Bakery"), 30_000);
        clickRow(rows, "Elm Bakery");
        CRM_CompanyDetailActivity detail = opened(companies, CRM_CompanyDetailActivity.class).get();
        ViewGroup contactRows = detail.findViewById(R.id.ContactRootLout);
        for (String name : new String[]{"Yara", "Zeno"}) {
            detail.findViewById(R.id.AddBtn).performClick();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.AssociateContactLout).performClick();
            Intent associate = shadowOf(detail).getNextStartedActivity();
            org.robolectric.android.controller.ActivityController<CRM_CompanyAssociatecontact> opening =
                    Robolectric.buildActivity(CRM_CompanyAssociatecontact.class, associate).create().start().postCreate(null).resume();
            stopSpinners();
            CRM_CompanyAssociatecontact pick = opening.visible().get();
            RecyclerView pickRows = pick.findViewById(R.id.recycler_view);
            MainLooperWait.until(() -> pickRows.getAdapter() != null && shown(pickRows).contains(name), 30_000);
            clickRow(pickRows, name);
            awaitDialog("Associated Successfully");
            ok();
            shadowOf(detail).receiveResult(associate, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
            MainLooperWait.until(() -> texts(contactRows).contains(name), 30_000);
        }
        for (int i = 0; i < contactRows.getChildCount(); i++) { // Yara's row, though Zeno's was drawn last
            if (texts(contactRows.getChildAt(i)).contains("Yara")) {
                contactRows.getChildAt(i).performClick();
            }
        }
        assertEquals("9301", opened(detail, CRM_Contact_DetailActivity.class).get().getIntent().getStringExtra(ParameterUtill.CrmContactId));
    }

    @Test
    public void tasksAreFilteredByStatusAndAReopenedTaskGetsAFollowUp() throws Exception {
        Activity main = loggedIn();
        org.robolectric.android.controller.ActivityController<CRM_TaskMainActivity> tasks = salesTab(main, 3, CRM_TaskMainActivity.class);
        tasks.get().findViewById(R.id.imgFilterTask).performClick();
        Intent filter = shadowOf(tasks.get()).getNextStartedActivity();
        CRM_Task_Filter_Activity filterScreen = Robolectric.buildActivity(CRM_Task_Filter_Activity.class, filter).setup().get();
        ((android.widget.CheckBox) filterScreen.findViewById(R.id.OpenCheckbox)).setChecked(false);
        ((android.widget.CheckBox) filterScreen.findViewById(R.id.DoneCheckbox)).setChecked(true);
        filterScreen.findViewById(R.id.SaveBtn).performClick();
        shadowOf(tasks.get()).receiveResult(filter, shadowOf(filterScreen).getResultCode(), shadowOf(filterScreen).getResultIntent());
        tasks.pause().resume();
        RecyclerView rows = tasks.get().findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> shown(rows).contains("Send invoice copy") && !shown(rows).contains("Check bait stations"), 30_000);

        clickRow(rows, "Send invoice copy");
        CRM_TaskDetailActivity detail = opened(tasks.get(), CRM_TaskDetailActivity.class).get();
        String doneId = detail.getIntent().getStringExtra(ParameterUtill.LeadTaskId);
        TextView status = detail.findViewById(R.id.btnTaskStatus);
        MainLooperWait.until(() -> status.getText().toString().equals("Open Task"), 30_000);
        status.performClick();
        MainLooperWait.until(() -> shadowOf(detail).peekNextStartedActivity() != null, 30_000);
        CRM_Task_CreateFallowUpActivity next = Robolectric.buildActivity(CRM_Task_CreateFallowUpActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((android.widget.CheckBox) next.findViewById(R.id.isCreateFollowUpTask)).setChecked(true);
        next.findViewById(R.id.btnContinue).performClick();
        CRM_Add_Task_Activity followUp = Robolectric.buildActivity(CRM_Add_Task_Activity.class, shadowOf(next).getNextStartedActivity()).setup().get();
        assertEquals("Send invoice copy", ((TextView) followUp.findViewById(R.id.edtTaskName)).getText().toString());
        pickNow(followUp, R.id.edtDueDateTime);
        followUp.findViewById(R.id.SaveBtn).performClick();
        MainLooperWait.until(followUp::isFinishing, 30_000);
        JSONArray all = new JSONObject(call(main, "POST", "GetTasksByRefIdAndRefTypeAsyncV3", "{}")).getJSONArray("Tasks");
        int followUps = 0;
        for (int i = 0; i < all.length(); i++) {
            followUps += doneId.equals(all.getJSONObject(i).optString("FollowUpFromTaskId")) ? 1 : 0;
        }
        assertEquals(1, followUps);
    }

    @Test
    public void activitiesAreFilteredByLogTypeAndACommentIsAddedToOne() throws Exception {
        Activity main = loggedIn();
        // a lead now for an account the web API doesn't hold yet opens that account there
        LeadNowTest.leadMasters(main);
        LeadNowTest.saveLead(LeadNowTest.leadForm(LeadNowTest.manageLeads(main).get(), com.info.dreampestservices.leadNow.Activity.LeadNowActivity.class,
                "AC-9301", "Cordelia", "Wexley"), R.id.Residential_radio_btn, null);
        LeadNowTest.upload(main);
        CRM_LeadActivityMain_Activity activities = salesTab(main, 4, CRM_LeadActivityMain_Activity.class).get();
        RecyclerView rows = activities.findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> shown(rows).contains("Visited the barn"), 30_000);
        // an activity with no account shows none, not the new one
        clickRow(rows, "Visited the barn");
        com.info.dreampestservices.CRM.TaskActivity.CRM_LeadActivityDetail_Activity visit =
                opened(activities, com.info.dreampestservices.CRM.TaskActivity.CRM_LeadActivityDetail_Activity.class).get();
        MainLooperWait.until(() -> ((TextView) visit.findViewById(R.id.txtAgenda)).getText().toString().equals("Visited the barn"), 30_000);
        assertTrue(!visit.findViewById(R.id.linear_account).isShown());
        // the sort sheet is not on the screen, and a date header row shows its date alone
        assertTrue(activities.findViewById(R.id.date_Lout) == null);
        assertTrue(rows.getChildAt(0).findViewById(R.id.headerdate).isShown() && !rows.getChildAt(0).findViewById(R.id.txtLogtype).isShown());
        activities.findViewById(R.id.img_crm_filter_company).performClick();
        Intent filter = shadowOf(activities).getNextStartedActivity();
        CRM_LeadActivity_Filter filterScreen = Robolectric.buildActivity(CRM_LeadActivity_Filter.class, filter).setup().get();
        ViewGroup logTypes = filterScreen.findViewById(R.id.logTypeRoot_Lout);
        for (int i = 0; i < logTypes.getChildCount(); i++) {
            android.widget.CheckBox box = logTypes.getChildAt(i).findViewById(R.id.Checkbox);
            box.setChecked(box.getText().toString().equals("Call"));
        }
        filterScreen.findViewById(R.id.SaveBtn).performClick();
        shadowOf(activities).receiveResult(filter, shadowOf(filterScreen).getResultCode(), shadowOf(filterScreen).getResultIntent());
        MainLooperWait.until(() -> shown(rows).contains("Called about termites") && !shown(rows).contains("Visited the barn"), 30_000);

        row(rows, "Called about termites").findViewById(R.id.lin_comment).performClick();
        CRM_CommentList_Activity comments = opened(activities, CRM_CommentList_Activity.class).get();
        comments.findViewById(R.id.AddBtn).performClick();
        Intent add = shadowOf(comments).getNextStartedActivity();
        CRM_Add_LeadAcivity_Comment addScreen = Robolectric.buildActivity(CRM_Add_LeadAcivity_Comment.class, add).setup().get();
        type(addScreen, R.id.edtComment, "She wants a second quote");
        addScreen.findViewById(R.id.btnSave).performClick();
        MainLooperWait.until(addScreen::isFinishing, 30_000);
        shadowOf(comments).receiveResult(add, shadowOf(addScreen).getResultCode(), shadowOf(addScreen).getResultIntent());
        MainLooperWait.until(() -> texts(comments.findViewById(R.id.linearcommentlayout)).contains("She wants a second quote"), 30_000);
        assertTrue(call(main, "GET", "GetActivityComments?ActivityId=" + comments.getIntent().getStringExtra(ParameterUtill.ActivityId), null)
                .contains("She wants a second quote"));
    }

    @Test
    public void aVoiceNoteIsAddedAsADocumentOfALeadAndASentEmailShowsInAContactsTimeline() throws Exception {
        Activity main = loggedIn();
        CRM_LeadDetailActivity detail = leadDetail(main, "Greta Holm");
        String leadId = detail.getIntent().getStringExtra(ParameterUtill.LeadId);
        // its own task and contact, not the other leads'
        View tasks = detail.findViewById(R.id.OpenTaskRootLout), people = detail.findViewById(R.id.ContactRootLout);
        MainLooperWait.until(() -> texts(tasks).contains("Check bait stations") && texts(people).contains("Greta"), 30_000);
        assertTrue(texts(tasks) + texts(people), !texts(tasks).contains("Measure the garage") && !texts(people).contains("Ilse"));
        assertTrue(((TextView) detail.findViewById(R.id.Branch)).getText().toString().endsWith("Springfield Branch"));
        detail.findViewById(R.id.AddBtn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.AddDocument_lout).performClick();
        Intent add = shadowOf(detail).getNextStartedActivity();
        CRM_AddDocumentActivity document = Robolectric.buildActivity(CRM_AddDocumentActivity.class, add).setup().get();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        document.findViewById(R.id.browse_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.VoiceNote_lout).performClick();
        Intent record = shadowOf(document).getNextStartedActivity();
        com.info.dreampestservices.leadNow.Activity.RecorderActivity recorder = Robolectric.buildActivity(
                com.info.dreampestservices.leadNow.Activity.RecorderActivity.class, record).setup().get();
        recorder.findViewById(R.id.recordBtn).performClick();
        recorder.findViewById(R.id.recordBtn).performClick();
        assertTrue(recorder.findViewById(R.id.saveRecordingBtn).isEnabled());
        recorder.findViewById(R.id.saveRecordingBtn).performClick();
        // what the microphone gave, in the file that the recorder named
        java.nio.file.Files.write(com.info.dreampestservices.utills.CommonFunction.getFileLocation(document,
                shadowOf(recorder).getResultIntent().getStringExtra("AudioFileName")).toPath(), new byte[]{1, 2, 3});
        shadowOf(document).receiveResult(record, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        type(document, R.id.title_ed_text, "Barking in the attic");
        document.findViewById(R.id.AddBtn).performClick();
        awaitDialog("Document uploaded");
        ok();
        shadowOf(detail).receiveResult(add, shadowOf(document).getResultCode(), shadowOf(document).getResultIntent());
        MainLooperWait.until(() -> texts(detail.getWindow().getDecorView()).contains("Barking in the attic"), 30_000);
        detail.findViewById(R.id.DocumentsTab).performClick(); // its tab shows the documents in place of the details
        assertTrue(detail.findViewById(R.id.DocumentsListRootLout).isShown() && !detail.findViewById(R.id.LeadNo).isShown());
        JSONObject kept = new JSONArray(call(main, "GET", "GetDocumentsByRefIdAndRefType?refid=" + leadId + "&reftype=WebLead", null)).getJSONObject(0);
        assertEquals("Audio", kept.getString("MediaTypeSysName"));

        CRM_ContactActivity contacts = contacts(main).get();
        clickRow(listed(contacts, R.id.recycler_view, "Holm"), "Holm");
        CRM_Contact_DetailActivity contactDetail = opened(contacts, CRM_Contact_DetailActivity.class).get();
        contactDetail.findViewById(R.id.TimelineLout_tab).performClick();
        MainLooperWait.until(() -> texts(contactDetail.getWindow().getDecorView()).contains("Your inspection report"), 30_000);
        assertTrue(!texts(contactDetail.getWindow().getDecorView()).contains("Service reminder"));
        assertTrue(!contactDetail.findViewById(R.id.txtOwner).isShown()); // the Timeline tab hides the details
        java.util.ArrayList<View> subjects = new java.util.ArrayList<>();
        contactDetail.getWindow().getDecorView().findViewsWithText(subjects, "Your inspection report", View.FIND_VIEWS_WITH_TEXT);
        View row = subjects.get(0);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        CRM_EmailDetailActivity email = Robolectric.buildActivity(CRM_EmailDetailActivity.class, shadowOf(contactDetail).getNextStartedActivity()).setup().get();
        assertEquals("From: office@dreampest.example", ((TextView) email.findViewById(R.id.txtFrom)).getText().toString());
    }

    @Test
    public void aLeadNeedsATypeAndAContactOrCompanyAndItsFilterAStatus() throws Exception {
        Activity main = loggedIn();
        main.findViewById(R.id.Sales_lout).performClick();
        CRM_LeadActivity leads = opened(main, CRM_LeadActivity.class).get();
        leads.findViewById(R.id.AddBtn).performClick();
        CRM_AddLeadActivity add = opened(leads, CRM_AddLeadActivity.class).get();
        add.findViewById(R.id.Submit_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Please select type.\nPlease select contact or company.\n", required());
        assertTrue(!add.isFinishing());

        leads.findViewById(R.id.FilterBtn).performClick();
        CRM_LeadFilterActivity filter = opened(leads, CRM_LeadFilterActivity.class).get();
        ViewGroup statuses = filter.findViewById(R.id.statusRoot_Lout);
        for (int i = 0; i < statuses.getChildCount(); i++) {
            ((android.widget.CheckBox) statuses.getChildAt(i).findViewById(R.id.Checkbox)).setChecked(false);
        }
        filter.findViewById(R.id.SaveBtn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(texts(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("Please Select Status"));
        assertTrue(!filter.isFinishing());
    }

    /** A status filter saved for a status the company has since switched off leaves no tab: a search typed then leaves the list open. */
    @Test
    public void aSearchTypedWhileNoStatusHasATabLeavesTheListOpen() throws Exception {
        Activity main = loggedIn();
        main.findViewById(R.id.Sales_lout).performClick();
        CRM_LeadActivity leads = opened(main, CRM_LeadActivity.class).get();
        leads.findViewById(R.id.FilterBtn).performClick();
        CRM_LeadFilterActivity filter = opened(leads, CRM_LeadFilterActivity.class).get();
        checkOnly(filter.findViewById(R.id.statusRoot_Lout), "Dead");
        filter.findViewById(R.id.SaveBtn).performClick();
        // the masters' next download brings Dead switched off
        com.info.dreampestservices.DBhelper.DpsFunctionFlow db = new com.info.dreampestservices.DBhelper.DpsFunctionFlow(main);
        JSONArray statuses = db.getWebLeadDetailStatus();
        for (int i = 0; i < statuses.length(); i++) {
            statuses.getJSONObject(i).put("IsActive", String.valueOf(!"Dead".equals(statuses.getJSONObject(i).getString("Name"))));
        }
        db.deleteAllTableData("table_web_lead_detail_status");
        db.insertMultipleRecords_ContentValues(statuses, "table_web_lead_detail_status");
        main.findViewById(R.id.Sales_lout).performClick();
        CRM_LeadActivity list = opened(main, CRM_LeadActivity.class).get();
        Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        MainLooperWait.until(() -> !loading.isShowing(), 30_000);
        assertEquals(0, ((com.google.android.material.tabs.TabLayout) list.findViewById(R.id.webleadtabs)).getTabCount());
        ((EditText) list.findViewById(R.id.SearchLead_edtxt)).setText("quell");
        assertTrue(!list.isFinishing());
    }

    /** An account picked for an existing customer is not posted once the lead is for a new customer. */
    @Test
    public void aLeadForANewCustomerPostsNoAccountPickedBefore() throws Exception {
        Activity main = loggedIn();
        main.findViewById(R.id.Sales_lout).performClick();
        CRM_LeadActivity list = opened(main, CRM_LeadActivity.class).get();
        list.findViewById(R.id.AddBtn).performClick();
        CRM_AddLeadActivity add = opened(list, CRM_AddLeadActivity.class).get();
        ((android.widget.Spinner) add.findViewById(R.id.SelectType_spn)).setSelection(1);
        type(add, R.id.Title_edtxt, "Moving in next month");
        pickNoraQuell(add);
        TextView address = add.findViewById(R.id.Address_edtxt);
        MainLooperWait.until(() -> address.getText().toString().contains("4 Oak Lane"), 30_000);
        // an existing customer's account picked, then a new customer after all
        add.findViewById(R.id.ExistingCustomer_radio_btn).performClick();
        add.findViewById(R.id.Account_edtxt).performClick();
        Intent accountPick = shadowOf(add).getNextStartedActivity();
        CRM_Contact_Associate_AccountActivity accounts = pickOwenHart(accountPick);
        shadowOf(add).receiveResult(accountPick, shadowOf(accounts).getResultCode(), shadowOf(accounts).getResultIntent());
        awaitDialog("Do you want to replace it?"); // the account's address: hers stays
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        MainLooperWait.until(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .noneMatch(shown -> shown.isShowing() && ((android.content.ContextWrapper) shown.getContext()).getBaseContext() == add), 30_000); // and the look-up of the account's contact and company has answered
        assertEquals("Owen Hart", ((TextView) add.findViewById(R.id.Account_edtxt)).getText().toString());
        add.findViewById(R.id.NewCustomer_radio_btn).performClick();
        add.findViewById(R.id.Submit_btn).performClick();
        awaitDialog("Lead Added");
        ok();
        JSONArray leads = LoginTest.atStandIn("crmWebLeads");
        JSONObject lead = null;
        for (int i = 0; i < leads.length(); i++) {
            lead = "Moving in next month".equals(leads.getJSONObject(i).optString("Title")) ? leads.getJSONObject(i) : lead;
        }
        assertTrue(lead.getBoolean("CreateNewAccount"));
        assertEquals("", lead.getString("AccountId"));
    }

    /** Of a contact's two companies, a tap on the first opens that one, not the last. */
    @Test
    public void aContactsFirstCompanyTappedOpensThatCompany() throws Exception {
        CRM_ContactActivity contacts = contacts(loggedIn()).get();
        clickRow(listed(contacts, R.id.recycler_view, "Pratt"), "Pratt");
        CRM_Contact_DetailActivity detail = opened(contacts, CRM_Contact_DetailActivity.class).get();
        for (String name : new String[]{"Okafor Holdings", "Elm Bakery"}) {
            detail.findViewById(R.id.AddBtn).performClick();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.AssociateCompanyLout).performClick();
            Intent associate = shadowOf(detail).getNextStartedActivity();
            CRM_Contact_Associate_CompanyActivity companies = Robolectric.buildActivity(CRM_Contact_Associate_CompanyActivity.class, associate).setup().get();
            RecyclerView companyRows = companies.findViewById(R.id.recycler_view_company);
            MainLooperWait.until(() -> shown(companyRows).contains(name), 30_000);
            clickRow(companyRows, name);
            awaitDialog("Associated");
            ok();
            shadowOf(detail).receiveResult(associate, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        }
        detail.findViewById(R.id.AssociationsLout_tab).performClick();
        ViewGroup rows = detail.findViewById(R.id.CompanyRootLout);
        MainLooperWait.until(() -> rows.getChildCount() == 2, 30_000);
        String first = texts(rows.getChildAt(0));
        ShownRows.tap(rows.getChildAt(0));
        assertEquals(first.contains("Okafor Holdings") ? "9351" : "9352",
                opened(detail, CRM_CompanyDetailActivity.class).get().getIntent().getStringExtra("CRM_CompanyId"));
    }

    @Test
    public void aContactsTimelineOpenedWhenTheWebApiCannotBeReachedSaysSo() throws Exception {
        CRM_ContactActivity contacts = contacts(loggedIn()).get();
        clickRow(listed(contacts, R.id.recycler_view, "Larsen"), "Larsen");
        CRM_Contact_DetailActivity contact = opened(contacts, CRM_Contact_DetailActivity.class).get();
        MainLooperWait.until(() -> ((TextView) contact.findViewById(R.id.txtOwner)).getText().length() > 0, 30_000);
        // the connection drops: nothing answers at the web API's address any more
        int closed;
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            closed = free.getLocalPort();
        }
        SharedPreferencesUtility.putStringPreferences(contact, "Session", "http://127.0.0.1:" + closed);
        contact.findViewById(R.id.TimelineLout_tab).performClick();
        stopSpinners();
        awaitDialog("Something went wrong please try again later.");
    }

    /** The lead list's search filters the status page on show, not the page loaded beside it. */
    @Test
    public void aLeadSearchFiltersTheStatusPageOnShow() throws Exception {
        Activity main = loggedIn();
        main.findViewById(R.id.Sales_lout).performClick();
        CRM_LeadActivity leads = opened(main, CRM_LeadActivity.class).get();
        RecyclerView[] pages = new RecyclerView[2]; // New on show, Grabbed beside it
        MainLooperWait.until(() -> {
            for (androidx.fragment.app.Fragment page : leads.getSupportFragmentManager().getFragments()) {
                RecyclerView rows = page.getView() == null ? null : page.getView().findViewById(R.id.crm_recycler_view_lead);
                pages[page.isMenuVisible() ? 0 : 1] = rows != null && rows.getAdapter() != null ? rows : pages[page.isMenuVisible() ? 0 : 1];
            }
            return pages[0] != null && pages[1] != null && shown(pages[0]).contains("Greta Holm");
        }, 30_000);
        com.info.dreampestservices.CRM.Lead.CRM_LeadStatusFragment.searchView.setQuery("greta", false);
        MainLooperWait.until(() -> pages[0].getAdapter().getItemCount() == 1, 30_000);
    }

    /** A fresh lead list handed to a status page is what the page shows. */
    @Test
    public void aFreshLeadListHandedToAStatusPageIsShown() throws Exception {
        Activity main = loggedIn();
        main.findViewById(R.id.Sales_lout).performClick();
        CRM_LeadActivity leads = opened(main, CRM_LeadActivity.class).get();
        RecyclerView rows = listed(leads, R.id.crm_recycler_view_lead, "Greta Holm");
        assertTrue(shown(rows).contains("Ilse Brandt"));
        java.util.List<com.info.dreampestservices.CRM.dto.CRM_LeadDTO> fresh = new java.util.ArrayList<>();
        for (int i = 0; i < CRM_LeadActivity.lead_list_json.length(); i++) {
            if (CRM_LeadActivity.lead_list_json.getJSONObject(i).optString("LeadName").equals("Greta Holm")) {
                fresh.add(new com.google.gson.Gson().fromJson(CRM_LeadActivity.lead_list_json.getJSONObject(i).toString(), com.info.dreampestservices.CRM.dto.CRM_LeadDTO.class));
            }
        }
        ((com.info.dreampestservices.CRM.adapter.CRM_LeadStatusAdapter) rows.getAdapter()).setFilter(fresh);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(rows).contains("Greta Holm") && !shown(rows).contains("Ilse Brandt"));
    }

    /** The leads of a cluster on the nearby map, tapped at the map's closest zoom, are listed by name and cell phone. */
    @Test
    public void theLeadsOfANearbyClusterAreListedByName() throws Exception {
        Activity main = loggedIn();
        android.location.LocationManager location = main.getSystemService(android.location.LocationManager.class);
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(location).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.7650); // where the CRM's web leads of 62711 stand
        fix.setLongitude(-89.7280);
        shadowOf(location).simulateLocation(fix);
        // the filter's lead statuses (Open, Complete) are not a web lead's: with none picked, every status is searched
        CRM_NearByMeLead nearBy = Robolectric.buildActivity(CRM_NearByMeLead.class).setup().get();
        shadowOf(nearBy).clickMenuItem(R.id.action_filter);
        NearByMeSearchSetting filter = opened(nearBy, NearByMeSearchSetting.class).get();
        ((MultiSelectionSpinner) filter.findViewById(R.id.spinnerLeadStatus)).setSelection(new int[0]);
        filter.findViewById(R.id.Savebtn).performClick();
        nearBy = Robolectric.buildActivity(CRM_NearByMeLead.class).setup().get(); // opened again: it searches with the filter
        nearBy.onMapReady(MapStandIn.map());
        com.google.maps.android.clustering.ClusterManager<?> clusters = org.robolectric.util.ReflectionHelpers.getField(nearBy, "mClusterManager");
        MainLooperWait.until(() -> clusters.getAlgorithm().getItems().size() >= 2, 30_000);
        com.google.maps.android.clustering.Cluster cluster = clusters.getAlgorithm().getClusters(21).stream()
                .filter(c -> c.getSize() >= 2).findFirst().get();
        com.google.maps.android.clustering.ClusterManager.OnClusterClickListener tap = org.robolectric.util.ReflectionHelpers.getField(clusters, "mOnClusterClickListener");
        tap.onClusterClick(cluster); // zooms in to the closest zoom
        tap.onClusterClick(cluster); // lists the cluster's leads
        android.widget.ListView listed = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.listofdocument);
        StringBuilder names = new StringBuilder(), leads = new StringBuilder();
        for (int i = 0; i < listed.getAdapter().getCount(); i++) {
            names.append(texts(listed.getAdapter().getView(i, null, listed)));
            com.info.dreampestservices.CRM.dto.CRM_WebLeadAllDetailDTO lead = ((com.info.dreampestservices.CRM.dto.CRM_NearByMeLeadClusterDTO) listed.getAdapter().getItem(i)).getContactdto();
            leads.append(lead.getLeadName()).append('\n').append(lead.getCellPhone1() == null ? "" : lead.getCellPhone1()).append('\n');
        }
        assertEquals(leads.toString(), names.toString());
        assertTrue(names.toString(), names.toString().contains("Greta Holm\n217-555-0141\n"));
    }

    /** A task marked done on the list stays done when the list is shown again by another choice. */
    @Test
    public void aTaskMarkedDoneOnTheListStaysDoneWhenAnotherChoiceShowsTheList() throws Exception {
        Activity main = loggedIn();
        org.robolectric.android.controller.ActivityController<CRM_TaskMainActivity> tasks = salesTab(main, 3, CRM_TaskMainActivity.class);
        tasks.get().findViewById(R.id.imgAddTask).performClick();
        CRM_Add_Task_Activity add = opened(tasks.get(), CRM_Add_Task_Activity.class).get();
        type(add, R.id.edtTaskName, "Order more bait");
        pickNow(add, R.id.edtDueDateTime);
        ((android.widget.Spinner) add.findViewById(R.id.spinnerPrority)).setSelection(1);
        add.findViewById(R.id.SaveBtn).performClick();
        MainLooperWait.until(add::isFinishing, 30_000);
        tasks.pause().resume();
        RecyclerView rows = tasks.get().findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> rows.getAdapter() != null && shown(rows).contains("Order more bait"), 30_000);
        row(rows, "Order more bait").findViewById(R.id.Mark_As_Done_chx).performClick();
        stopSpinners();
        Dialog wait = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        MainLooperWait.until(() -> !wait.isShowing(), 30_000);
        tasks.get().findViewById(R.id.OverdueTask).performClick();
        tasks.get().findViewById(R.id.AllTask).performClick();
        assertTrue(((android.widget.CheckBox) row(rows, "Order more bait").findViewById(R.id.Mark_As_Done_chx)).isChecked());
    }

    /** A task marked done while the list is searched is the one shown done, and no other. */
    @Test
    public void aTaskMarkedDoneWhileTheListIsSearchedIsTheOneShownDone() throws Exception {
        Activity main = loggedIn();
        org.robolectric.android.controller.ActivityController<CRM_TaskMainActivity> tasks = salesTab(main, 3, CRM_TaskMainActivity.class);
        for (String name : new String[] {"Spray the shed", "Spray the porch"}) {
            tasks.get().findViewById(R.id.imgAddTask).performClick();
            CRM_Add_Task_Activity add = opened(tasks.get(), CRM_Add_Task_Activity.class).get();
            type(add, R.id.edtTaskName, name);
            pickNow(add, R.id.edtDueDateTime);
            ((android.widget.Spinner) add.findViewById(R.id.spinnerPrority)).setSelection(1);
            add.findViewById(R.id.SaveBtn).performClick();
            MainLooperWait.until(add::isFinishing, 30_000);
        }
        tasks.pause().resume();
        RecyclerView rows = tasks.get().findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> rows.getAdapter() != null && shown(rows).contains("Spray the porch") && shown(rows).contains("Spray the shed"), 30_000);
        type(tasks.get(), R.id.edtSearch, "spray the");
        MainLooperWait.until(() -> rows.getAdapter().getItemCount() == 2, 30_000);
        shown(rows);
        String tapped = texts(rows.getChildAt(1)).contains("Spray the shed") ? "Spray the shed" : "Spray the porch";
        String other = tapped.equals("Spray the shed") ? "Spray the porch" : "Spray the shed";
        row(rows, tapped).findViewById(R.id.Mark_As_Done_chx).performClick();
        stopSpinners();
        Dialog wait = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        MainLooperWait.until(() -> !wait.isShowing(), 30_000);
        assertTrue(((android.widget.CheckBox) row(rows, tapped).findViewById(R.id.Mark_As_Done_chx)).isChecked());
        assertTrue(!((android.widget.CheckBox) row(rows, other).findViewById(R.id.Mark_As_Done_chx)).isChecked());
    }
}
