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
import com.info.dreampestservices.CRM.Company.activity.CRM_ADDCompaniesActivity;
import com.info.dreampestservices.CRM.Company.activity.CRM_CompaniesActivity;
import com.info.dreampestservices.CRM.Contact.CRM_Add_Contact_Activity;
import com.info.dreampestservices.CRM.Contact.CRM_ContactActivity;
import com.info.dreampestservices.CRM.Lead.CRM_LeadActivity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_Add_Activities;
import com.info.dreampestservices.CRM.TaskActivity.CRM_Add_Task_Activity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_TaskDetailActivity;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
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

    @Test
    public void aContactAddedIsListedOnTheContactsScreen() throws Exception {
        Activity main = loggedIn();
        CRM_Add_Contact_Activity add = Robolectric.buildActivity(CRM_Add_Contact_Activity.class,
                new Intent(main, CRM_Add_Contact_Activity.class)).setup().get();
        type(add, R.id.edt_crm_firstname, "Rosa");
        type(add, R.id.edt_crm_lastname, "Quinlan");
        type(add, R.id.edt_crm_email, "rosa@example.com");
        add.findViewById(R.id.SaveBtn).performClick();
        MainLooperWait.until(add::isFinishing, 30_000);

        CRM_ContactActivity list = Robolectric.buildActivity(CRM_ContactActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        MainLooperWait.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0, 30_000);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        assertTrue(texts(rows), texts(rows).contains("Rosa"));
    }

    @Test
    public void aContactNeedsANameAndValidEmails() throws Exception {
        Activity main = loggedIn();
        CRM_Add_Contact_Activity add = Robolectric.buildActivity(CRM_Add_Contact_Activity.class,
                new Intent(main, CRM_Add_Contact_Activity.class)).setup().get();
        type(add, R.id.edt_crm_email, "not-an-address");
        add.findViewById(R.id.SaveBtn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Enter First Name or Last Name\nEnter valid Primary Email\n", required());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void aTaskAddedForAContactIsShownInItsDetailAndCanBeMarkedDone() throws Exception {
        Activity main = loggedIn();
        String contactId = new JSONObject(call(main, "POST", "CreateContactAssociateCrmCompany",
                "{\"FirstName\":\"Ada\",\"LastName\":\"Byrne\"}")).getString("CrmContactId");
        Intent intent = new Intent(main, CRM_Add_Task_Activity.class);
        intent.putExtra(ParameterUtill.CrmContactId, contactId);
        intent.putExtra(ParameterUtill.CrmContactName, "Ada Byrne");
        intent.putExtra("From", "Contact");
        CRM_Add_Task_Activity add = Robolectric.buildActivity(CRM_Add_Task_Activity.class, intent).setup().get();
        assertEquals("Ada Byrne", ((TextView) add.findViewById(R.id.contact_edt)).getText().toString());
        type(add, R.id.edtTaskName, "Call back about the quote");
        pickNow(add, R.id.edtDueDateTime);
        ((android.widget.Spinner) add.findViewById(R.id.spinnerPrority)).setSelection(1);
        add.findViewById(R.id.SaveBtn).performClick();
        MainLooperWait.until(add::isFinishing, 30_000);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        String taskId = shadowOf(add).getResultIntent().getStringExtra(ParameterUtill.LeadTaskId);

        JSONArray tasks = new JSONObject(call(main, "POST", "GetTasksByRefIdAndRefTypeAsyncV3",
                "{\"RefType\":\"CrmContact\",\"RefId\":\"" + contactId + "\"}")).getJSONArray("Tasks");
        assertEquals(1, tasks.length());
        assertEquals("Call back about the quote", tasks.getJSONObject(0).getString("TaskName"));

        Intent open = new Intent(main, CRM_TaskDetailActivity.class);
        open.putExtra(ParameterUtill.LeadTaskId, taskId);
        CRM_TaskDetailActivity detail = Robolectric.buildActivity(CRM_TaskDetailActivity.class, open).setup().get();
        TextView title = detail.findViewById(R.id.Titletxt);
        MainLooperWait.until(() -> title.getText().toString().equals("Call back about the quote"), 30_000);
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
        Activity main = loggedIn();
        CRM_Add_Task_Activity add = Robolectric.buildActivity(CRM_Add_Task_Activity.class,
                new Intent(main, CRM_Add_Task_Activity.class)).setup().get();
        add.findViewById(R.id.SaveBtn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Enter Task Name\nSelect Task Due Date\nSet Priority\n", required());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void aNoteAddedToAContactArrivesWithTheContact() throws Exception {
        Activity main = loggedIn();
        Intent intent = new Intent(main, CRM_AddUpdateNotesActivity.class);
        intent.putExtra("reftype", "CrmContact");
        String contactId = new JSONObject(call(main, "POST", "CreateContactAssociateCrmCompany",
                "{\"FirstName\":\"Ines\",\"LastName\":\"Bauer\"}")).getString("CrmContactId");
        intent.putExtra("refid", contactId);
        CRM_AddUpdateNotesActivity add = Robolectric.buildActivity(CRM_AddUpdateNotesActivity.class, intent).setup().get();
        type(add, R.id.edtTitle, "Prefers morning visits");
        add.findViewById(R.id.crm_addnote).performClick();
        MainLooperWait.until(add::isFinishing, 30_000);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JSONArray notes = new JSONArray(call(main, "GET", "GetLeadNotesListV2?refid=" + contactId + "&reftype=CrmContact", null));
        assertEquals(1, notes.length());
        assertEquals("Prefers morning visits", notes.getJSONObject(0).getString("Note"));
    }

    @Test
    public void aCompanyAddedIsListedOnTheCompaniesScreen() throws Exception {
        Activity main = loggedIn();
        CRM_ADDCompaniesActivity add = Robolectric.buildActivity(CRM_ADDCompaniesActivity.class,
                new Intent(main, CRM_ADDCompaniesActivity.class)).setup().get();
        type(add, R.id.edt_crm_companyName, "Northwind Grain");
        add.findViewById(R.id.btn_crm_AddCompany).performClick();
        MainLooperWait.until(add::isFinishing, 30_000);

        CRM_CompaniesActivity list = Robolectric.buildActivity(CRM_CompaniesActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view_company);
        MainLooperWait.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0, 30_000);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        assertTrue(texts(rows), texts(rows).contains("Northwind Grain"));
    }

    @Test
    public void anActivityLoggedForAContactIsListedWithIt() throws Exception {
        Activity main = loggedIn();
        String contactId = new JSONObject(call(main, "POST", "CreateContactAssociateCrmCompany",
                "{\"FirstName\":\"Lena\",\"LastName\":\"Ortiz\"}")).getString("CrmContactId");
        CRM_Add_Activities add = Robolectric.buildActivity(CRM_Add_Activities.class,
                new Intent(main, CRM_Add_Activities.class)).setup().get();
        Intent picked = new Intent();
        picked.putExtra(ParameterUtill.CrmContactId, contactId);
        picked.putExtra(ParameterUtill.Name, "Lena Ortiz");
        add.findViewById(R.id.contact_edt).performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, picked);
        ((TextView) add.findViewById(R.id.edtAgenda)).setText("Walked the property with her");
        ((MultiSelectionSpinner) add.findViewById(R.id.spinnerParticipants)).setSelection(new String[]{"Sam Carter"});
        ((android.widget.Spinner) add.findViewById(R.id.spinnerLogType)).setSelection(1);
        add.findViewById(R.id.SaveBtn).performClick();
        MainLooperWait.until(add::isFinishing, 30_000);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        JSONArray activities = new JSONObject(call(main, "POST", "GetActivitiesByRefIdAndRefTypeAsyncV3",
                "{\"RefType\":\"CrmContact\",\"RefId\":\"" + contactId + "\"}")).getJSONArray("Activities");
        assertEquals(1, activities.length());
        assertEquals("Walked the property with her", activities.getJSONObject(0).getString("Agenda"));
    }

    @Test
    public void aWebLeadIsCountedUnderItsStatusOnTheLeadsScreen() throws Exception {
        Activity main = loggedIn();
        String contactId = new JSONObject(call(main, "POST", "CreateContactAssociateCrmCompany",
                "{\"FirstName\":\"Omar\",\"LastName\":\"Haddad\"}")).getString("CrmContactId");
        call(main, "POST", "AddLeadOpportunity", "{\"RefType\":\"WebLead\",\"CrmContactId\":\"" + contactId + "\",\"SourceIds\":[\"1\"]}");

        CRM_LeadActivity leads = Robolectric.buildActivity(CRM_LeadActivity.class).setup().get();
        com.google.android.material.tabs.TabLayout tabs = leads.findViewById(R.id.webleadtabs);
        MainLooperWait.until(() -> tabs.getTabCount() > 0 && tabs.getTabAt(0).getCustomView() != null, 30_000);
        JSONArray all = new JSONArray(call(main, "GET", "GetWebLeadsDetailsByEmployeeNoV2", null));
        int fresh = 0;
        for (int i = 0; i < all.length(); i++) {
            fresh += all.getJSONObject(i).getString("StatusName").equals("New") ? 1 : 0;
        }
        assertTrue(all.toString(), all.toString().contains("Omar Haddad"));
        assertEquals("New\n" + fresh, ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.text2)).getText().toString());
    }
}
