/*
 * Drives a dashboard screen inside an Android activity: it shows task, appointment, activity and
 * signed-agreement counts, a production pace figure and a three-colour progress bar, and sends
 * taps to the CRM, appointment, lead and agreement screens. Data arrives by two paths. A cached
 * dashboard JSON in shared preferences is parsed on resume and again whenever
 * DashBoardGraphDataSync reports back through serviceResponse. Direct network calls fetch the
 * signed-agreement count and the lead count report, and the report is written into the local
 * lead_dashboard table. The lifecycle order matters: onCreateView binds the fragment's own layout,
 * and onActivityCreated looks up the activity-level controls, the flat-icon anchor and the seek
 * bar and builds the floating menu, before onResume writes into them. A broadcast receiver
 * registered in onCreate and removed in onDestroy closes the floating menu when the drawer-open
 * action arrives.
 */
package com.info.dreampestservices.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.LoginActivity;
import com.info.dreampestservices.Activity.SignedAgreement;
import com.info.dreampestservices.CRM.Contact.CRM_ContactActivity;
import com.info.dreampestservices.CRM.Lead.CRM_LeadActivity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_Add_Activities;
import com.info.dreampestservices.CRM.TaskActivity.CRM_Add_Task_Activity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_LeadActivityMain_Activity;
import com.info.dreampestservices.CRM.TaskActivity.CRM_TaskMainActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.activity.D2D_Nearbymeactivity;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.DashBoardGraphDataSync;
import com.info.dreampestservices.datasynch.DownloadEmployeeBlockTime;
import com.info.dreampestservices.datasynch.DownloadInspectionEquipmentMaster;
import com.info.dreampestservices.datasynch.DownloadInspectionSalesMasterSynch;
import com.info.dreampestservices.datasynch.DownloadInspectionServiceMasterSynch;
import com.info.dreampestservices.datasynch.DownloadLeadDetailMaster;
import com.info.dreampestservices.datasynch.DownloadMasters;
import com.info.dreampestservices.datasynch.DownloadSalesAutomationMaster;
import com.info.dreampestservices.fcm.Download_Employee;
import com.info.dreampestservices.tablet.leadNow.Activity.Tab_CreateLeadActivity;
import com.info.dreampestservices.leadNow.Activity.LeadNowActivity;
import com.info.dreampestservices.leadNow.dto.LeadStageStatusListDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.CustomSeekBar;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.ProgressItem;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for every view registered with setOnClickListener(this), and as
 * the OnResponse target handed to DashBoardGraphDataSync.
 */
public class DashboardFragmentOld extends Fragment implements View.OnClickListener, OnResponse<String> {

    ImageView img_task, img_appointment, img_Activity, img_amount;
    TextView txt_count_task;
    TextView txt_count_appointment;
    TextView txt_count_Activity;
    TextView txt_count_signedagreement;
    TextView text_due_Appointment;
    TextView text_open_Appointment;
    TextView text_complete_Appointment;
    TextView text_due_Appointment_count;
    TextView text_open_Appointment_count;
    TextView text_complete_Appointment_count;
    LinearLayout layout_due_Appointment;
    LinearLayout layout_open_Appointment;
    LinearLayout layout_complete_Appointment;
    /**
     * Task breakdown rows: each label has a count view and a clickable row layout, all filled or
     * wired in initializeView and setServiceData.
     */
    TextView text_overdue_Task, text_upcomimg_Task, text_complete_Task;
    TextView text_overdue_Task_count, text_upcomimg_Task_count, text_complete_Task_count;
    LinearLayout layout_overdue_Task, layout_upcomimg_Task, layout_complete_Task;
    /**
     * Pace widgets: text_current_pace gets a percentage, the other three get the working-day count
     * and two dollar amounts, and layout_current_pace changes background by pace band in
     * setServiceData.
     */
    TextView text_current_pace, text_number_of_days, text_total_prod_of_month, text_current_production;
    LinearLayout layout_current_pace;

    /**
     * Anchor for the circular menu, assigned in onActivityCreated from the activity's
     * layout_flat_icon and passed to attachTo; it is separate from the local view in onCreateView.
     */
    View view;

    CustomSeekBar seekbar;
    /**
     * Segments handed to the seek bar, rebuilt from scratch on every initDataToSeekbar call.
     */
    private ArrayList<ProgressItem> progressItemList;
    private ProgressItem mProgressItem;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Static so one Volley queue outlives each fragment instance; created lazily in
     * getCountService.
     */
    private static RequestQueue leadCountQueue;

    private String companyKey;
    private AQuery aq;
    private AppCompatEditText editTxtAccountNumber;
    private AppCompatButton btnAddLead;
    private AppCompatButton btnAddUser;
    /**
     * Overwritten from the EmployeeId preference each time loadSignedAgreementCounts runs.
     */
    private String employeeId="";
    private RelativeLayout SignedAgreementIcon;
    private LinearLayout More_lout,Contact_lout,Appointment_lout,Task_lout,Lead_lout;
    private CheckBox LeadCheckbox,TaskCheckbox,ContactCheckbox,ScheduleCheckbox,MoreCheckbox;
    /**
     * Public and static, so it holds the menu built by the most recently created instance; it
     * stays null until showCircleMenu runs, which is why circularMenuClose checks it.
     */
    public static FloatingActionMenu leftCenterMenu;
    /**
     * Matches only the drawer_open action and is registered in onCreate together with
     * drawerBroadcastReceiver.
     */
    IntentFilter filter = new IntentFilter("android.intent.action.drawer_open");
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and the sync action appears.
        setHasOptionsMenu(true);
        // Registered on the host activity and paired with the unregister in onDestroy; the
        // receiver field is initialised at construction, so it is non-null here.
        getActivity().registerReceiver(drawerBroadcastReceiver,filter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {

        // Replaces the process-wide default handler each time a view is created, so uncaught
        // exceptions on any thread go to TopExceptionHandler built with this activity.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        aq = new AQuery(getActivity());
        // Inflated without attaching; the fragment manager adds the returned view to container.
        View view = inflater.inflate(R.layout.fragment_dashboard_old,container,false);
        // Binds only widgets inside this layout; the activity-level controls are looked up later
        // in onActivityCreated.
        initializeView(view);
        return view ;
    }

    /**
     * Fetches the signed agreement count and shows it on the dashboard
     */
    private void loadSignedAgreementCounts()
    {
        // The last reading date falls back to a current date from CommonFunction when the
        // preference was never written; it is sent with the company key and employee id as query
        // parameters.
        String lastdate = PreferenceConnector.readString(getActivity(), "LASTDATE_SIGNEDAGREEMENT_READING",CommonFunction.getESTCurrentDateTime_SignedAgreement());
        String companykey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        employeeId= SharedPreferencesUtility.getStringPreferences(getActivity(),"EmployeeId");
        // Uri.Builder encodes each appended value, so keys or dates containing spaces or symbols
        // stay valid in the query string.
        final Uri.Builder builder = Uri.parse(Const.getSignedAgreementCounts(getActivity())).buildUpon();
        builder.appendQueryParameter("lastdate", lastdate);
        builder.appendQueryParameter("companyKey", companykey);
        builder.appendQueryParameter("employeeId",employeeId);
        String url = builder.build().toString();
        // Runs with the raw body; a null body leaves the previous count on screen, and any
        // non-null body is shown exactly as received.
        AjaxCallback<String> cb = new AjaxCallback<String>()
        {
            @Override
            public void callback(String url, String response, AjaxStatus status)
            {
                Log.e("Url", "--->" + url);
                Log.e("", "Response--->" + response);
                Log.e("", "status--->" + status.getMessage() + "---" + status.getCode());
                if(response!=null)
                    txt_count_signedagreement.setText(response);
            }
        };
        // Same header map the Volley request in getCountService uses.
        cb.headers(Const.getHeadersMap(getActivity()));
        // Lets AQuery reuse a cached response up to 300000 ms (five minutes) old instead of
        // calling the server on every resume.
        cb.expire(5 * 60 * 1000);
        aq.ajax(url, String.class, cb);
    }

    /**
     * Runs on each return to the screen, after onActivityCreated on the first pass, so every
     * widget it touches is already bound.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        loadSignedAgreementCounts();
        // editTxtAccountNumber is assigned in onActivityCreated, which runs before the first
        // onResume, so the field exists here.
        editTxtAccountNumber.setText("");

        // A fresh id is generated and stored under auto_id on every resume; commit writes it
        // synchronously before the method continues.
        String UNIQUE_ID = CommonFunction.creatAutoId();
        SharedPreferences token_id = getActivity().getSharedPreferences("autoIdPref", Context.MODE_APPEND);
        SharedPreferences.Editor autoEditor = token_id.edit();
        autoEditor.putString("auto_id", UNIQUE_ID);
        autoEditor.commit();

        // The remote refresh starts only when connected; its result arrives later through
        // serviceResponse.
        if (CommonFunction.haveInternet(getActivity())) {
            new DashBoardGraphDataSync(this,getActivity(),false).getDashBoardGraphData();
        }

        // The cached JSON is parsed at once so the last saved figures show without waiting for the
        // network; when the preference is null nothing is parsed and the grey placeholder bar
        // stays.
        String dashboard_response = SharedPreferencesUtility.getStringPreferences(getActivity(), "DashboardServiceResponse");
        if (dashboard_response != null) {
            try {
                // A malformed cache is only printed; the widgets keep their current values.
                parseDashBoadrdResponse(new JSONObject(dashboard_response));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }




    }

    /**
     * Runs after onCreateView and before the first onResume: starts the background downloads, then
     * wires the activity-level controls, the circular menu and the placeholder seek bar.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs on every activity creation, outside the date check below.
        DownloadEmployeeBlockTime.DownloadEmployeeBlockTime(getActivity());

        // Holds the date compared below; it defaults to empty, so a first launch always takes the
        // download branch.
        String inspectionservicemaster = PreferenceConnector.readString(getActivity(), "DOWNLOAD_INSPECTION_SERVICE_MASTERS", "");

        // The master downloads run only when the stored value differs from today's date from
        // CommonFunction; on a match the whole block is skipped.
        if (!CommonFunction.getCurrentDate().equals(inspectionservicemaster)) {

            // Each module flag defaults to false, so a module whose flag was never saved gets no
            // master download.
            if(PreferenceConnector.readBoolean(getActivity(), "IS_SALES_MODULE_ACTIVE",false)) {
                DownloadInspectionSalesMasterSynch.DownloadInspectionSalesMasterSynch(getActivity());
                DownloadSalesAutomationMaster.sendRequestSalesAutomationMaster(getActivity());
            }

            if(PreferenceConnector.readBoolean(getActivity(), "IS_SERVICE_MODULE_ACTIVE",false)) {
                DownloadInspectionEquipmentMaster.DownloadInspectionEquipmentMaster(getActivity());
                DownloadMasters.downloadMastersByCompanyKey(getActivity());
                DownloadInspectionServiceMasterSynch.DownloadInspectionServiceMasterSynch(getActivity());

            }
            if(PreferenceConnector.readBoolean(getActivity(), "IS_CRM_MODULE_ACTIVE",false)) {
                DownloadLeadDetailMaster.downloadLeadDetailMaster(getActivity());
            }


            // Runs whenever the date check passes, whatever the module flags hold.
            Download_Employee.Download_Employee(getActivity());


        }






        // The lead count report is requested on every activity creation, regardless of the date
        // check.
        getCountService(getActivity());

        companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        // Opens the login screen but does not return, so the rest of this setup still runs.
        if (companyKey == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }

        // These controls are looked up in the activity's hierarchy, not in the fragment's own
        // view.
        editTxtAccountNumber = ((AppCompatEditText) getActivity().findViewById(R.id.editTxtAccountNumber));
        btnAddUser = (AppCompatButton) getActivity().findViewById(R.id.btnAddUser);
        btnAddLead = (AppCompatButton) getActivity().findViewById(R.id.btnAddLead);
        // Both clicks go to onClick, which tells these two apart by view id.
        btnAddUser.setOnClickListener(this);
        btnAddLead.setOnClickListener(this);

        dpsFunctionFlow = new DpsFunctionFlow(getActivity());

        String newCustomerValue = SharedPreferencesUtility.getStringPreferences(getActivity(), "IsNewCustomer");
        String isBothValue = SharedPreferencesUtility.getStringPreferences(getActivity(), "IsBoth");

        // Add User is shown only when either preference holds the exact string true.
        if (newCustomerValue.equals("true") || isBothValue.equals("true")) {
            btnAddUser.setVisibility(View.VISIBLE);
        } else {
            btnAddUser.setVisibility(View.GONE);
        }

        // Only afterTextChanged does work: the button gets the theme colour while text is present
        // and the dark variant when the field is empty, so clearing the field in onResume or
        // onClick also resets the colour.
        editTxtAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                btnAddLead.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.theam_color));
                if (s.toString().equalsIgnoreCase("")) {
                    btnAddLead.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.theam_color_dark));
                }
            }
        });


        // Logs the stored sales lead ids for this company, keyed by the EmployeeNumber preference
        // rather than the EmployeeId key used elsewhere.
        String companykey= SharedPreferencesUtility.getStringPreferences(getActivity(),"CompanyKey");
        String employeeid =SharedPreferencesUtility.getStringPreferences(getActivity(),"EmployeeNumber");
        Log.e("All IDS--->", "--" + dpsFunctionFlow.getAllSalesLeadID(companykey, employeeid));


        // Must be assigned before showCircleMenu, which attaches the floating menu to this view.
        view = getActivity().findViewById(R.id.layout_flat_icon);
        seekbar = (CustomSeekBar) getActivity().findViewById(R.id.seekBar0);

        showCircleMenu();


        // All-zero input takes the placeholder branch, one grey segment at 100 percent, until real
        // figures are parsed.
        initDataToSeekbar(0, 0, 0, 0);

    }

    @Override
    public void onClick(View v)
    {

        // Buttons found in the activity are matched by id; layouts and icons bound in
        // initializeView are matched by reference.
        if(v.getId()==R.id.btnAddUser)
        {


            // indexNo 1 is the same extra the floating menu's add-lead action sends to
            // LeadNowActivity.
            Intent intent = new Intent(getActivity(), LeadNowActivity.class);
            intent.putExtra("indexNo", 1);
            startActivity(intent);
        }
        else if(v.getId()==R.id.btnAddLead)
        {
            // An empty field only shows the error; any non-empty text opens the create-lead screen
            // with that text as accNo.
            int length = editTxtAccountNumber.getText().toString().length();
            if (length > 0) {
                if (length < 1) {
                    CommonFunction.accountAlert(getString(R.string.account_number_min_validation), getActivity(), "Account Number!");
                    return;
                } else {
                    Intent intent = new Intent(getActivity(), Tab_CreateLeadActivity.class);
                    intent.putExtra("accNo", editTxtAccountNumber.getText().toString());
                    startActivity(intent);
                }
            } else {
                editTxtAccountNumber.setError("Field Required");
            }
            // Cleared on both paths, so the account text never survives a tap.
            editTxtAccountNumber.setText("");
        }
        else if(v == SignedAgreementIcon || v == img_amount) {
            // Closes the floating menu first so it is not left open behind the next screen.
            circularMenuClose();
            startActivity(new Intent(getActivity(), SignedAgreement.class));
        }
        else if(v == Lead_lout){
            // Lead, task and contact finish the host activity after starting their target; the
            // appointment branch does not, so only that screen leaves the dashboard on the back
            // stack.
            startActivity(new Intent(getActivity(), CRM_LeadActivity.class));
            getActivity().finish();
        }
        else if(v == Task_lout){
            startActivity(new Intent(getActivity(), CRM_TaskMainActivity.class));
            getActivity().finish();
        }
        else if(v == Appointment_lout){
            startActivity(new Intent(getActivity(), AppointmentActivity.class));
        }
        else if(v == Contact_lout){
            startActivity(new Intent(getActivity(), CRM_ContactActivity.class));
            getActivity().finish();
        }
        else if(v == More_lout){
            showMore_Dialog();
        }
    }

    /**
     * Builds a fresh bottom sheet on each call; with setCancelable(false) it closes only through
     * the dismiss button or after one of the two options starts its screen.
     */
    private void showMore_Dialog() {
        final Dialog Mdialog = new BottomSheetDialog(getActivity());
        Mdialog.setCancelable(false);
        // Must precede setContentView, since window features cannot be requested once content is
        // added.
        Mdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View sheetView = View.inflate(getActivity(), R.layout.crm_lead_more_dialog,null);
        Mdialog.setContentView(sheetView);
        Button DismissBtn = (Button) Mdialog.findViewById(R.id.DismissBtn);
        LinearLayout NearByLout = (LinearLayout) Mdialog.findViewById(R.id.NearByLout);
        LinearLayout SignedViewAgreementLout = (LinearLayout) Mdialog.findViewById(R.id.SignedViewAgreementsLout);

        DismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Mdialog.dismiss();
            }
        });
        NearByLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Resets every door-to-door filter before opening the nearby screen: empty status,
                // address and coordinate filters, a 4.0 miles radius, and the account, lead and
                // opportunity switches all set to true.
                SharedPreferencesUtility.putStringPreferences(getActivity(), "KEY_D2D_Filter_BY_VISIT_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(getActivity(), "KEY_D2D_Filter_BY_OPPORTUNITY_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(getActivity(), "KEY_D2D_Filter_BY_WEB_LEAD_STATUS", "");
                SharedPreferencesUtility.putStringPreferences(getActivity(), "KEY_D2D_Filter_BY_Address", "");
                SharedPreferencesUtility.putStringPreferences(getActivity(), "KEY_D2D_Filter_By_Miles", "4.0");
                SharedPreferencesUtility.putStringPreferences(getActivity(), "Filter_D2D_Latitude", "");
                SharedPreferencesUtility.putStringPreferences(getActivity(), "Filter_D2D_Longitude", "");
                SharedPreferencesUtility.putStringPreferences(getActivity(), "KEY_D2D_Switch_Account","true");
                SharedPreferencesUtility.putStringPreferences(getActivity(), "KEY_D2D_Switch_lead","true");
                SharedPreferencesUtility.putStringPreferences(getActivity(), "KEY_D2D_Switch_Opportunity","true");
                Intent i = new Intent(getActivity(), D2D_Nearbymeactivity.class);
                startActivity(i);
                // Dismissed after startActivity so the sheet is gone when the user comes back.
                Mdialog.dismiss();
            }
        });
        SignedViewAgreementLout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SignedAgreement.class);
                startActivity(intent);
                Mdialog.dismiss();
            }
        });
        // Shown first; the next statement then makes the sheet's parent container transparent, so
        // only the inflated layout's own background is visible.
        Mdialog.show();
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Requests the lead count report for the EmployeeId preference and replaces the local
     * lead_dashboard table with the returned rows; it builds its own DpsFunctionFlow from the
     * given context instead of using the field.
     */
    private void getCountService(final Context context)
    {
        final DpsFunctionFlow dpsFunctionFlow=new DpsFunctionFlow(context);
        String employeeId = SharedPreferencesUtility.getStringPreferences(context, "EmployeeId");
        // The base address comes from the Session preference, with a single employeeId query
        // parameter added.
        String URL = SharedPreferencesUtility.getStringPreferences(context, "Session") +"/api/LeadNowAppToSalesProcess/GetLeadCountReportAsync?employeeId=" + employeeId;
        // The constructor without a method argument issues a GET.
        StringRequest leadtask_request = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response)
                    {
                        try
                        {

                            // The response is checked for the lead list before the rows are
                            // deleted, so a malformed body leaves the existing rows in place.
                            new JSONObject(response.toString()).getJSONArray("LeadStageStatusList");
                            // Clearing before the insert means the table holds only the latest
                            // report; an empty list clears it and inserts nothing.
                            dpsFunctionFlow.deleteSelectedTableData1("lead_dashboard",null,null);
                            insertLeadDashboard(response.toString(),dpsFunctionFlow);


                        }



                        catch(Exception e)
                        {
                            // Any exception is only printed, and no retry is made.
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {

            // Network errors leave the table untouched, since the delete happens only in the
            // success path.
            @Override
            public void onErrorResponse(VolleyError error) {

             }
        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // The header map is rebuilt from the context on each request.
                return Const.getHeadersMap(context);
            }
        };
        // One Volley queue is created once and shared by all calls.
        if (leadCountQueue == null) {
            // Built with the application context, so the static queue does not keep this activity
            // alive.
            leadCountQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        RequestQueue requestQueue = leadCountQueue;
        requestQueue.add(leadtask_request);

    }



    /**
     * Parses LeadStageStatusList into DTOs with Gson, then writes each DTO back to JSON and hands
     * it to addLeadDashboardDetail, one database call per entry.
     */
    private void insertLeadDashboard(String response,DpsFunctionFlow dpsFunctionFlow) {
        try
        {
            JSONObject jsonObject =new JSONObject(response);
            JSONArray responceJsonArray=jsonObject.getJSONArray("LeadStageStatusList");
            // An empty list skips the Gson parse and inserts nothing.
            if(responceJsonArray.length()>0)
            {
                List<LeadStageStatusListDto> moduleDetailDtoList=new Gson().fromJson(
                        responceJsonArray.toString(),new TypeToken<List<LeadStageStatusListDto>>(){}.getType());
                Log.e("serviceDatalist.size","serviceDatalist.size at main>>>>>>"+ moduleDetailDtoList.size());
                int i =0;
                // Indexes the Gson list with the JSONArray length; both come from the same array,
                // so the sizes match.
                for(i=0;i<responceJsonArray.length();i++)
                {
                    LeadStageStatusListDto moduleDetailDto=moduleDetailDtoList.get(i);
                    // The round trip through Gson gives the database layer a JSONObject keyed by
                    // the DTO's serialised field names.
                    dpsFunctionFlow.addLeadDashboardDetail(new JSONObject(new Gson().toJson(moduleDetailDto)));
                }

            }
        }
        catch(JSONException e)
        {
            // A JSON failure midway leaves the rows inserted so far in the table.
            e.printStackTrace();
        }

    }

    /**
     * Copies the parsed counts into their text views, then formats the pace and production values
     * and picks the pace background.
     */
    private void setServiceData(String overdue_task_count, String upcomming_task_count,
                                String complete_task_count, String due_appointment_count,
                                String open_appointment_count, String complete_appointment_count,
                                String open_task_count, String open_appointment,
                                String open_lead, String activity_count,
                                float currentPace,
                                String TotalWorkingDays_till_current_date,
                                float total_prod_of_month,
                                float appointment_complete_current_month_prod_value_total) {


        // The header tiles take the open task, open appointment and activity totals; the breakdown
        // rows take the due, open, complete, overdue and upcoming counts.
        txt_count_task.setText(open_task_count);
        txt_count_appointment.setText(open_appointment);
        txt_count_Activity.setText(activity_count);
        text_due_Appointment_count.setText(due_appointment_count);
        text_open_Appointment_count.setText(open_appointment_count);
        text_complete_Appointment_count.setText(complete_appointment_count);
        text_overdue_Task_count.setText(overdue_task_count);
        text_upcomimg_Task_count.setText(upcomming_task_count);
        text_complete_Task_count.setText(complete_task_count);
        // String.format uses the default locale, so the decimal separator can be a comma; 87.456
        // shows as 87.46% in an English locale.
        text_current_pace.setText(String.format("%.2f", currentPace) + "%");
        text_number_of_days.setText(TotalWorkingDays_till_current_date);
        // Production values get a dollar prefix and two decimals with no grouping, so 4000 becomes
        // $4000.00.
        text_total_prod_of_month.setText("$" + String.format("%.2f", total_prod_of_month));
        text_current_production.setText("$" + String.format("%.2f", appointment_complete_current_month_prod_value_total));

        // Up to 40 is red, above 40 up to 80 yellow, above 80 green: 80.00 is yellow and 80.01
        // green. A NaN pace fails both comparisons and lands on green.
        if (currentPace <= (float) 40) {
            layout_current_pace.setBackgroundResource(R.drawable.red_bg_rounded);
        } else if (currentPace <= 80) {
            layout_current_pace.setBackgroundResource(R.drawable.yellow_bg_rounded);
        } else {
            layout_current_pace.setBackgroundResource(R.drawable.green_bg_rounded);
        }

    }


    /**
     * Hides the given chart while the soft keyboard is open and shows it again when it closes, by
     * comparing the root view height with the visible window frame on every global layout pass.
     */
    public void hideChartView(final PieChart pieChart) {

        // getView() is non-null only between onCreateView and onDestroyView, so this must be
        // called in that window.
        final View activityRootView = getView().findViewById(R.id.headLinearLayout);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        activityRootView.getWindowVisibleDisplayFrame(r);
                        int screenHeight = activityRootView.getRootView()
                                .getHeight();

                        // if keypad is shown, the visible frame is smaller
                        // than the root view.
                        int keypadHeight = screenHeight - (r.bottom - r.top);

                        // A gap over 300 px counts as the keyboard: a 1920 root with an 1100 frame
                        // gives 820 and hides the chart, while an 1800 frame gives 120 and shows
                        // it.
                        if (keypadHeight > 300) {
                            // keyboard is opened
                            pieChart.setVisibility(View.GONE);

                        } else {
                            // keyboard is closed
                            pieChart.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the menu that holds the action_sync item handled below.
        inflater.inflate(R.menu.menu_service_wizard, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Unlike onResume, an offline manual sync shows a message instead of silently skipping;
        // the third constructor argument is true here and false there.
        if (id == R.id.action_sync) {

            if (CommonFunction.haveInternet(getActivity())) {
                new DashBoardGraphDataSync(this, getActivity(), true).getDashBoardGraphData();
            } else {
                CommonFunction.messageBox(getString(R.string.no_internet_connection), getActivity());
            }

            // Consumed even when offline, so the item does not reach other handlers.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds every widget inside the fragment's own layout and attaches their listeners; it must
     * run before any parse, since setServiceData writes into these fields.
     */
    private void initializeView(View view) {
        LeadCheckbox = (CheckBox)view.findViewById(R.id.LeadCheckbox);
        // The checkboxes cannot be clicked, so taps fall through to the surrounding layouts that
        // carry the listeners.
        LeadCheckbox.setClickable(false);
        TaskCheckbox = (CheckBox)view.findViewById(R.id.TaskCheckbox);
        TaskCheckbox.setClickable(false);
        ContactCheckbox = (CheckBox)view.findViewById(R.id.ContactCheckbox);
        ContactCheckbox.setClickable(false);
        ScheduleCheckbox = (CheckBox)view.findViewById(R.id.ScheduleCheckbox);
        ScheduleCheckbox.setClickable(false);
        MoreCheckbox = (CheckBox)view.findViewById(R.id.MoreCheckbox);
        MoreCheckbox.setClickable(false);

        Lead_lout = (LinearLayout)view.findViewById(R.id.Lead_lout);
        Task_lout = (LinearLayout)view.findViewById(R.id.Task_lout);
        Appointment_lout = (LinearLayout)view.findViewById(R.id.Appointment_lout);
        Contact_lout = (LinearLayout)view.findViewById(R.id.Contact_lout);
        More_lout = (LinearLayout)view.findViewById(R.id.More_lout);

        // All five go to onClick, which matches them by reference.
        Lead_lout.setOnClickListener(this);
        Task_lout.setOnClickListener(this);
        Appointment_lout.setOnClickListener(this);
        Contact_lout.setOnClickListener(this);
        More_lout.setOnClickListener(this);
        SignedAgreementIcon = (RelativeLayout) view.findViewById(R.id.SignedAgreementIcon);
        SignedAgreementIcon.setOnClickListener(this);

        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        img_task = (ImageView) view.findViewById(R.id.img_task);
        img_appointment = (ImageView) view.findViewById(R.id.img_appointment);
        img_Activity = (ImageView) view.findViewById(R.id.img_Activity);
        img_amount = (ImageView) view.findViewById(R.id.img_amount);
        // img_amount shares the SignedAgreementIcon branch in onClick.
        img_amount.setOnClickListener(this);


        txt_count_task = (TextView) view.findViewById(R.id.txt_count_task);
        txt_count_appointment = (TextView) view.findViewById(R.id.txt_count_appointment);
        txt_count_Activity = (TextView) view.findViewById(R.id.txt_count_Activity);
        txt_count_signedagreement = (TextView) view.findViewById(R.id.txt_count_signedagreement);

        text_due_Appointment = (TextView) view.findViewById(R.id.text_due_Appointment);
        text_open_Appointment = (TextView) view.findViewById(R.id.text_open_Appointment);
        text_complete_Appointment = (TextView) view.findViewById(R.id.text_complete_Appointment);
        text_due_Appointment_count = (TextView) view.findViewById(R.id.text_due_Appointment_count);
        text_open_Appointment_count = (TextView) view.findViewById(R.id.text_open_Appointment_count);
        text_complete_Appointment_count = (TextView) view.findViewById(R.id.text_complete_Appointment_count);
        layout_due_Appointment = (LinearLayout) view.findViewById(R.id.layout_due_Appointment);
        layout_open_Appointment = (LinearLayout) view.findViewById(R.id.layout_open_Appointment);
        layout_complete_Appointment = (LinearLayout) view.findViewById(R.id.layout_complete_Appointment);
        text_overdue_Task = (TextView) view.findViewById(R.id.text_overdue_Task);

        text_upcomimg_Task = (TextView) view.findViewById(R.id.text_upcomimg_Task);
        text_complete_Task = (TextView) view.findViewById(R.id.text_complete_Task);
        text_overdue_Task_count = (TextView) view.findViewById(R.id.text_overdue_Task_count);
        text_upcomimg_Task_count = (TextView) view.findViewById(R.id.text_upcomimg_Task_count);
        text_complete_Task_count = (TextView) view.findViewById(R.id.text_complete_Task_count);
        layout_overdue_Task = (LinearLayout) view.findViewById(R.id.layout_overdue_Task);
        layout_upcomimg_Task = (LinearLayout) view.findViewById(R.id.layout_upcomimg_Task);
        layout_complete_Task = (LinearLayout) view.findViewById(R.id.layout_complete_Task);

        text_current_pace = (TextView) view.findViewById(R.id.text_current_pace);
        text_number_of_days = (TextView) view.findViewById(R.id.text_number_of_days);
        text_total_prod_of_month = (TextView) view.findViewById(R.id.text_total_prod_of_month);
        text_current_production = (TextView) view.findViewById(R.id.text_current_production);
        layout_current_pace = (LinearLayout) view.findViewById(R.id.layout_current_pace);


        // Each tile and row tap closes the floating menu before opening its screen.
        img_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                circularMenuClose();
                startActivity(new Intent(getActivity(), CRM_TaskMainActivity.class));
            }
        });

        img_Activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0)
            {
                circularMenuClose();
                // Before the list opens, the five stored lead-activity filter values are cleared
                // and IsDefault is set to true.
                SharedPreferencesUtility.putStringPreferences(getActivity(), "Filtered_Startdate_LeadActivity", "");
                SharedPreferencesUtility.putStringPreferences(getActivity(), "Filtered_Enddate_LeadActivity", "");
                SharedPreferencesUtility.putStringPreferences(getActivity(), "Filtered_LogType_LeadActivity", "");
                SharedPreferencesUtility.putStringPreferences(getActivity(), "Filtered_EmployeeId_LeadActivity", "");
                SharedPreferencesUtility.putStringPreferences(getActivity(), "Filtered_Overdue_LeadActivity", "");
                SharedPreferencesUtility.putStringPreferences(getActivity(), "IsDefault", "true");

                Intent intent = new Intent(getActivity(), CRM_LeadActivityMain_Activity.class);
                startActivity(intent);
            }
        });

        img_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0)
            {
                circularMenuClose();
                Intent intent = new Intent(getActivity(), AppointmentActivity.class);
                startActivity(intent);
            }
        });

        // The three appointment rows all open AppointmentActivity with no extras, so which row was
        // tapped is not passed on.
        layout_due_Appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                circularMenuClose();
                Intent intent = new Intent(getActivity(), AppointmentActivity.class);
                startActivity(intent);
            }
        });

        layout_open_Appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                circularMenuClose();
                Intent intent = new Intent(getActivity(), AppointmentActivity.class);
                startActivity(intent);
            }
        });

        layout_complete_Appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                circularMenuClose();
                Intent intent = new Intent(getActivity(), AppointmentActivity.class);
                startActivity(intent);
            }
        });

        layout_overdue_Task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                circularMenuClose();
                Intent intent = new Intent(getActivity(), CRM_TaskMainActivity.class);
                startActivity(intent);
            }
        });

        layout_overdue_Task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                circularMenuClose();
                Intent intent = new Intent(getActivity(), CRM_TaskMainActivity.class);
                startActivity(intent);
            }
        });

        // Task rows open CRM_TaskMainActivity without extras, like the task tile.
        layout_upcomimg_Task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                circularMenuClose();
                Intent intent = new Intent(getActivity(), CRM_TaskMainActivity.class);
                startActivity(intent);
            }
        });

        layout_complete_Task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                circularMenuClose();
                Intent intent = new Intent(getActivity(), CRM_TaskMainActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Rebuilds the seek bar segments: with a positive total it adds red, blue and green segments
     * with the given percentages in that order; otherwise it shows one grey segment at 100. The
     * last argument only picks the branch and is not drawn.
     */
    private void initDataToSeekbar(float red_data, float blue_data, float green_data, float total_pro_value) {
        progressItemList = new ArrayList<ProgressItem>();

        // Zero, negative or NaN totals take the grey branch, so the NaN percentages that a zero
        // total yields in parseDashBoadrdResponse are never drawn.
        if (total_pro_value > 0) {


            mProgressItem = new ProgressItem();
            mProgressItem.progressItemPercentage = red_data;
            // color holds a colour resource id, not a resolved ARGB value.
            mProgressItem.color = R.color.notification_red;
            progressItemList.add(mProgressItem);

            mProgressItem = new ProgressItem();
            mProgressItem.progressItemPercentage = blue_data;
            mProgressItem.color = R.color.notification_blue;
            progressItemList.add(mProgressItem);

            mProgressItem = new ProgressItem();
            mProgressItem.progressItemPercentage = green_data;
            mProgressItem.color = R.color.notification_green;
            progressItemList.add(mProgressItem);

        } else {

            progressItemList = new ArrayList<ProgressItem>();
            mProgressItem = new ProgressItem();
            mProgressItem.progressItemPercentage = 100;
            mProgressItem.color = android.R.color.darker_gray;
            progressItemList.add(mProgressItem) ;

        }


        // initData replaces the bar's segments and invalidate forces a redraw; seekbar must
        // already be assigned in onActivityCreated.
        seekbar.initData(progressItemList);
        seekbar.invalidate();
    }




    /**
     * Builds a five-button circular floating menu on the view field and stores it in the static
     * leftCenterMenu, so view must be assigned first.
     */
    private void showCircleMenu() {
        // All three values are in pixels, as returned by getDimensionPixelSize.
        int margin = getResources().getDimensionPixelSize(R.dimen.blue_sub_action_button_content_margin);
        int RadiusSizeInDp = getResources().getDimensionPixelSize(R.dimen.red_action_menu_radius);
        int sizeInDp = getResources().getDimensionPixelSize(R.dimen.blue_sub_action_button_size);
        SubActionButton.Builder lCSubBuilder = new SubActionButton.Builder(getActivity());
        lCSubBuilder.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_action_blue_selector));
        FrameLayout.LayoutParams blueContentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        blueContentParams.setMargins(margin, margin, margin, margin);
        lCSubBuilder.setLayoutParams(blueContentParams);
        // This second call replaces the first, so each sub-button is sizeInDp pixels square, while
        // blueContentParams with its margins is still passed with each icon below.
        lCSubBuilder.setLayoutParams(new FrameLayout.LayoutParams(sizeInDp, sizeInDp));
        ImageView cancelMenuIcon = new ImageView(getActivity());
        ImageView contactMenuIcon = new ImageView(getActivity());
        ImageView addTaskMenuIcon = new ImageView(getActivity());
        ImageView addLeadMenuIcon = new ImageView(getActivity());
        ImageView activityMenuIcon = new ImageView(getActivity());

        activityMenuIcon.setImageDrawable(getResources().getDrawable(R.drawable.activity_footer_menu));
        addTaskMenuIcon.setImageDrawable(getResources().getDrawable(R.drawable.add_task_footer_menu));
        addLeadMenuIcon.setImageDrawable(getResources().getDrawable(R.drawable.add_leads__footer_menu));
        contactMenuIcon.setImageDrawable(getResources().getDrawable(R.drawable.contact_footer_menu));
        cancelMenuIcon.setImageDrawable(getResources().getDrawable(R.drawable.cancel_footer_menu));
        // Sub-buttons are added in this order (cancel, contact, activity, add task, add lead) on
        // an arc from 0 to -180 degrees with radius RadiusSizeInDp.
        leftCenterMenu = new FloatingActionMenu.Builder(getActivity())
                .addSubActionView(lCSubBuilder.setContentView(cancelMenuIcon, blueContentParams).build())
                .addSubActionView(lCSubBuilder.setContentView(contactMenuIcon, blueContentParams).build())
                .addSubActionView(lCSubBuilder.setContentView(activityMenuIcon, blueContentParams).build())
                .addSubActionView(lCSubBuilder.setContentView(addTaskMenuIcon, blueContentParams).build())
                .addSubActionView(lCSubBuilder.setContentView(addLeadMenuIcon, blueContentParams).build())
                .setRadius(RadiusSizeInDp)
                .setStartAngle(0).setEndAngle(-180)
                .attachTo(view)
                .build();
        activityMenuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CRM_Add_Activities.class);
                // LeadId is sent as an explicit null string extra.
                intent.putExtra("LeadId", (String)null);
                startActivity(intent);
                // Each option closes the menu with animation after acting.
                leftCenterMenu.close(true);
            }
        });

        contactMenuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contact option only shows a toast.
                Toast.makeText(getActivity(),"Coming soon....",Toast.LENGTH_LONG).show();
                leftCenterMenu.close(true);
            }
        });
        addTaskMenuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ArrayList<>();
                Intent intent = new Intent(getActivity(), CRM_Add_Task_Activity.class);
                intent.putExtra("LeadId", (String)null);
                startActivity(intent);
                leftCenterMenu.close(true);
            }
        });
        addLeadMenuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LeadNowActivity.class);
                intent.putExtra("indexNo", 1);
                startActivity(intent);

                leftCenterMenu.close(true);
            }
        });

        cancelMenuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftCenterMenu.close(true);
            }
        });
    }

    /**
     * Builds a dialog form of the account-number controls with the same validation, Add User rule
     * and targets as the inline buttons, except that each successful action also dismisses the
     * dialog.
     */
    private void showAddLeadDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.add_lead_dialog);
        final EditText editTxtAccount_Number = (EditText)
                dialog.findViewById(R.id.editTxtAccountNumber);
        Button btnAddLead = (Button) dialog.findViewById(R.id.btnAddLead);
        Button btnAddUser = (Button) dialog.findViewById(R.id.btnAddUser);

        String newCustomerValue = SharedPreferencesUtility.getStringPreferences(getActivity(), "IsNewCustomer");
        String isBothValue = SharedPreferencesUtility.getStringPreferences(getActivity(), "IsBoth");

        // Here both preferences pass through CommonFunction.checkString with a false default
        // before the comparison, unlike the direct equals in onActivityCreated.
        if (CommonFunction.checkString(newCustomerValue, "false").equals("true") || CommonFunction.checkString(isBothValue, "false").equals("true")) {
            btnAddUser.setVisibility(View.VISIBLE);
        } else {
            btnAddUser.setVisibility(View.GONE);
        }

        btnAddLead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int length = editTxtAccount_Number.getText().toString().length();
                if (length > 0) {
                    if (length < 1) {
                        CommonFunction.accountAlert(getString(R.string.account_number_min_validation), getActivity(), "Account Number!");
                        return;
                    } else {
                        Intent intent = new Intent(getActivity(), Tab_CreateLeadActivity.class);
                        intent.putExtra("accNo", editTxtAccount_Number.getText().toString());
                        startActivity(intent);
                        dialog.dismiss();
                    }
                } else {
                    editTxtAccount_Number.setError("Field Required");
                }
                // The field is cleared after every tap, the error case included.
                editTxtAccount_Number.setText("");
            }
        });
        btnAddUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LeadNowActivity.class);
                intent.putExtra("indexNo", 1);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void serviceResponse(String response) {
        // Reacts only to the DashboardResponse signal, and re-reads the data from the
        // DashboardServiceResponse preference instead of the argument.
        if (response.equals(ParameterUtill.DashboardResponse)) {
            String dashboard_response = SharedPreferencesUtility.getStringPreferences(getActivity(), "DashboardServiceResponse");
            try {
                parseDashBoadrdResponse(new JSONObject(dashboard_response));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads every count and production field from the dashboard JSON, derives the pace, fills the
     * seek bar, then the text views. A missing key or non-numeric production value stops the whole
     * update before any widget changes.
     */
    private void parseDashBoadrdResponse(JSONObject jsonObject) {
        try {
            JSONObject jsonObj=jsonObject;

            // getString throws JSONException for a missing key and turns numbers into text, so the
            // counts arrive as strings.
            String overdue_task_count = jsonObj.getString("task_overdue_count");
            String upcomming_task_count = jsonObj.getString("task_upcoming_count");
            String complete_task_count = jsonObj.getString("task_complete_count");

            String due_appointment_count = jsonObj.getString("appointment_due_count");
            String open_appointment_count = jsonObj.getString("appointment_open_count");
            String complete_appointment_count = jsonObj.getString("appointment_complete_count");

            String open_task_count = jsonObj.getString("open_task_count");
            String open_appointment = jsonObj.getString("open_appointment_count");
            String open_lead = jsonObj.getString("open_lead_count");
            String activity_count = jsonObj.getString("activity_total_count");


            String total_working_days = jsonObj.getString("TotalWorkingDays");
            String appointment_current_month_prod_value_total = jsonObj.getString("appointment_current_month_prod_value_total");
            String appointment_complete_current_month_prod_value_total = jsonObj.getString("appointment_complete_current_month_prod_value_total");

            String appointment_current_month_count = jsonObj.getString("appointment_current_month_count");
            String appointment_complete_current_month_count = jsonObj.getString("appointment_complete_current_month_count");

            // working days elapsed so far, used to find the current pace
            String TotalWorkingDays_till_current_date = jsonObj.getString("TotalWorkingDays_till_current_date");

            // Float.parseFloat throws NumberFormatException on a non-numeric value. The catch
            // below handles it along with JSONException.
            float total_working_days_float = Float.parseFloat(total_working_days);
            float total_prod_of_month_float = Float.parseFloat(appointment_current_month_prod_value_total);
            float currentWorkingDays_float = Float.parseFloat(TotalWorkingDays_till_current_date);
            float currentProduction_float = Float.parseFloat(appointment_complete_current_month_prod_value_total);


            // Example: a month total of 10000 over 20 working days gives 500 per day, so after 10
            // days the expected production is 5000.
            float perDayProduction_float = total_prod_of_month_float / total_working_days_float;

            float expectedCurrentProduction_float = currentWorkingDays_float * perDayProduction_float;

            // With 4000 done against 5000 expected the pace is 80, the top of the yellow band. A
            // zero expectation yields 0 instead of Infinity or NaN.
            float currentPace_float = 0;
            if (expectedCurrentProduction_float == 0) {
                currentPace_float = 0;
            } else {
                currentPace_float = (currentProduction_float / expectedCurrentProduction_float) * 100;
            }
            float PendingProduction_float = expectedCurrentProduction_float - currentProduction_float;
            // At or behind target the bar shows done, the gap to expected, and the rest after
            // expected: 4000, 1000 and 5000 of 10000 give 40, 10 and 50 percent.
            if (currentProduction_float <= expectedCurrentProduction_float) {
                initDataToSeekbar((currentProduction_float / total_prod_of_month_float) * 100, (PendingProduction_float / total_prod_of_month_float) * 100, ((total_prod_of_month_float - expectedCurrentProduction_float) / total_prod_of_month_float) * 100, total_prod_of_month_float);
            } else {
                // Ahead of target there is no gap: 6000 done of 10000 with 5000 expected gives 60,
                // 0 and 40 percent.
                initDataToSeekbar((currentProduction_float / total_prod_of_month_float) * 100, ((0 / total_prod_of_month_float) * 100), ((total_prod_of_month_float - currentProduction_float) / total_prod_of_month_float) * 100, total_prod_of_month_float);
            }


            // Reached only after every parse succeeded, so a bad field leaves the previous figures
            // in place.
            setServiceData(overdue_task_count, upcomming_task_count, complete_task_count,
                    due_appointment_count, open_appointment_count, complete_appointment_count,

                    open_task_count, open_appointment, open_lead, activity_count,
                    currentPace_float, TotalWorkingDays_till_current_date,
                    total_prod_of_month_float,
                    currentProduction_float);

        }catch (JSONException | NumberFormatException ex) {
            // Parse errors are logged and go no further.
            Log.e("Exception ", ex.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate; both go through getActivity(), so the same
        // activity registers and unregisters.
        getActivity().unregisterReceiver(drawerBroadcastReceiver);
    }

    /**
     * Closes the floating menu whenever the drawer-open broadcast arrives, so it is not left open
     * under the drawer.
     */
    private BroadcastReceiver drawerBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("smsBroadcastReceiver", "onReceive");
            circularMenuClose();
        }
    };

    /**
     * Closes with animation only when a menu exists and is open, so it can be called before
     * showCircleMenu has run.
     */
    void circularMenuClose(){
        if(leftCenterMenu != null && leftCenterMenu.isOpen()){
            leftCenterMenu.close(true);
        }
    }
}
