/*
 * Shows the confirmation screen for a door-to-door sales appointment and runs what happens after
 * the rep confirms it. onCreate takes the appointment from a static list held by the screen that
 * launched it. It then fills the lead's contact rows, the stored route name, date and time range,
 * and one row per sold service. The Email and Text buttons post either a new setup with a work
 * order or a reschedule of an existing work order, then mark the lead's setup flag, and only after
 * that open a full-screen dialog for choosing recipients. The email path posts a
 * confirmation-email request for the returned work order; the text path fills a stored SMS
 * template, opens the SMS app and, when that returns, posts the contact list. These steps share
 * state through fields: the appointment object, the two recipient lists, the work order number and
 * the chosen channel.
 */
package com.info.dreampestservices.DoorToDoorSales.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.info.dreampestservices.CRM.dto.CRM_AddTaskDto;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DoorToDoorSales.datasync.D2D_FollowUp_AddTask_Sync;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DAppointmentDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_ContactDetailExtserdc;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_EmailDetailSalesDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_SoldServiceStandardDTO;
import com.info.dreampestservices.DoorToDoorSales.utils.D2DConst;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as click listener for the two send buttons and as the DoorToDoor_VolleyCallback handed to
 * the follow-up task sync; every callback overload at the end of the class has an empty body.
 */
public class D2DConfirmAppointment extends AppCompatActivity implements View.OnClickListener, DoorToDoor_VolleyCallback {

    /**
     * str_from picks the source list and the reschedule branch. casestr records which send button
     * was pressed and is read later inside an async callback. PrimartServiceSysname,
     * initialservicesprice and initialservices are filled from the sold services for the setup
     * request. workorder holds the number returned by the server for the notify steps, and
     * routeavailabledate feeds the SMS placeholders.
     */
    String str_from = "", str_workorderid = "", casestr = "", PrimartServiceSysname = "",
            initialservices = "", initialservicesprice = "", workorder = "",
            routename = "", routeavailabledate = "", str_date = "", time = "", createdBy;
    TextView tvName, tvTimeDate, txt_name, txt_mailid, txt_number, txt_address, txt_time_range;
    LinearLayout linear_servicelist, linear_name, linear_email, linear_contact, linear_address;
    Button btn_sendemail, btn_sendtext;
    Context mcontext;
    ImageView nearbymap_icon;
    private DisplayImageOptions options;
    AQuery aq;
    /**
     * Rebuilt from Gson output by the notify methods each time they run, so they carry nothing
     * from one send to the next.
     */
    JSONArray jsEmailDetail, jaa, jscontactdetail;
    AlertDialog.Builder dialogBuilder;
    AlertDialog alertDialog;
    EditText edt_date, edt_note;
    /**
     * Recipient list for the email dialog. It outlives the dialog, so reopening it keeps earlier
     * entries and the duplicate check skips them. setEmailAddressList swaps it for a filtered
     * copy.
     */
    ArrayList<D2D_EmailDetailSalesDTO> emaillist = new ArrayList<>();
    Dialog sendEmailDialog, sendContactDialog;
    String strDescription_task = "", strDate_task = "";
    /**
     * Phone-number counterpart of emaillist, filled by addcontactnumber and drawn by setphoneList;
     * unlike the email list it is never filtered.
     */
    ArrayList<D2D_ContactDetailExtserdc> contactlist = new ArrayList<>();
    D2DAppointmentDTO appointmentInfoDto;
    /**
     * Created once in init and overwritten field by field by getData on each follow-up submit, so
     * a second task reuses the same object.
     */
    CRM_AddTaskDto addTaskDto;
    DpsFunctionFlow dpsFunctionFlow;
    public ProgressBar progress;
    ImageView img_appointment, txt_attach_file_name;

    /**
     * Order matters here. setContentView must come before any findViewById. setToolbar must
     * precede the source check because it assigns nearbymap_icon. progress must be assigned before
     * showimage because the image listener writes to it. init must run before setallpreferencedata
     * and setserviceDetailsOnView because both write into views that init looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed before the layout is inflated, so a crash anywhere in the screen's setup
        // already reaches TopExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(D2DConfirmAppointment.this));
        setContentView(R.layout.d2d_activity_confirmappointment);
        // The caller must pass a "from" extra, because it is compared with equalsIgnoreCase below
        // with no null check; the workorderid extra matters only on the reschedule path.
        str_from = getIntent().getStringExtra("from");
        str_workorderid = getIntent().getStringExtra("workorderid");
        createdBy = SharedPreferencesUtility.getStringPreferences(D2DConfirmAppointment.this, "CreatedBy");
        mcontext = D2DConfirmAppointment.this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        setToolbar();
        if (str_from.equalsIgnoreCase("Reschedule") || str_from.equalsIgnoreCase("Schedule")) {
            // Takes element 0 of the list held by the schedule screen; that list must be non-empty
            // or get(0) throws IndexOutOfBoundsException before anything is shown.
            appointmentInfoDto = D2D_View_Schedule_Activity.appointment_list.get(0);
            nearbymap_icon.setClickable(false);
            // The int overload of setAlpha uses a 0 to 255 scale, so 51 dims the map icon to a
            // fifth of full opacity while it is unclickable.
            nearbymap_icon.setAlpha(51);
        } else {
            // Every other source value reads the quote screen's list, with the same non-empty
            // requirement.
            appointmentInfoDto = D2DGetQuoteActivity.appointment_list.get(0);
        }
        progress = (ProgressBar) findViewById(R.id.progress);
        txt_attach_file_name = (ImageView) findViewById(R.id.txt_attach_file_name);
        // The address image path comes from preferences, not from the appointment object.
        showimage(SharedPreferencesUtility.getStringPreferences(D2DConfirmAppointment.this, "AddressImagePath"), txt_attach_file_name);
        init();
        setallpreferencedata();
        setserviceDetailsOnView(appointmentInfoDto.getSoldServiceStandardDetail());
    }

    /**
     * Wires the title bar and creates the shared aq instance that notify_user later posts with.
     */
    private void setToolbar() {
        aq = new AQuery(D2DConfirmAppointment.this);
        TextView txt_title = (TextView) findViewById(R.id.Titletxt);
        txt_title.setText("Confirm Appointment");
        ImageView back = (ImageView) findViewById(R.id.BackBtn);
        nearbymap_icon = (ImageView) findViewById(R.id.nearbymap_icon);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only schedules the close, so the two preference writes still run;
                // clearing the route name and date keeps the next confirmation screen from showing
                // this appointment's route.
                D2DConfirmAppointment.this.finish();
                SharedPreferencesUtility.putStringPreferences(mcontext, ParameterUtill.D2d_Route_name, "");
                SharedPreferencesUtility.putStringPreferences(mcontext, ParameterUtill.D2d_Route_Available_date, "");
            }
        });
        nearbymap_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens D2D_Nearbymeactivity and closes this screen; in Schedule and Reschedule
                // mode onCreate has already made the icon unclickable.
                Intent intent = new Intent(D2DConfirmAppointment.this, D2D_Nearbymeactivity.class);
                startActivity(intent);
                D2DConfirmAppointment.this.finish();
            }
        });
    }

    /**
     * Copies lead fields and stored route values into the views. A row is hidden when checkString
     * of its value, with "" as default, gives an empty string, but its text view is still filled.
     */
    private void setallpreferencedata() {
        if (CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getFirstName(), "").equalsIgnoreCase("")) {
            linear_name.setVisibility(View.GONE);
        }
        if (CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getPrimaryEmail(), "").equalsIgnoreCase("")) {
            linear_email.setVisibility(View.GONE);
        }
        if (CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getPrimaryPhone(), "").equalsIgnoreCase("")) {
            linear_contact.setVisibility(View.GONE);
        }
        if (CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getServicesAddress1(), "").equalsIgnoreCase("")) {
            linear_address.setVisibility(View.GONE);
        }
        // Java string concatenation turns a null first or last name into the text "null"; the row
        // is hidden only when the first name is blank.
        txt_name.setText(appointmentInfoDto.getLeadDetail().getFirstName() + " " + appointmentInfoDto.getLeadDetail().getLastName());
        txt_mailid.setText(appointmentInfoDto.getLeadDetail().getPrimaryEmail());
        txt_number.setText(appointmentInfoDto.getLeadDetail().getPrimaryPhone());
        // Blank parts keep their separators: street "12 Main St", city "Springfield", empty state
        // and zip "12345" display as "12 Main St, Springfield, , 12345".
        txt_address.setText(CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getServicesAddress1(), "") + ", " +
                CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getServiceCity(), "") + ", " +
                CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getServiceState(), "") + ", " +
                CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getServiceZipcode(), ""));
        tvName.setText(SharedPreferencesUtility.getStringPreferences(D2DConfirmAppointment.this, ParameterUtill.D2d_Route_name));
        // Kept in a field because tags_html later derives the ##ScheduleDate## and
        // ##ScheduleTime## values from this same string.
        routeavailabledate = SharedPreferencesUtility.getStringPreferences(D2DConfirmAppointment.this, ParameterUtill.D2d_Route_Available_date);
        tvTimeDate.setText(routeavailabledate);
    }

    /**
     * Looks up views and attaches listeners; it also creates addTaskDto, which must exist before
     * any follow-up dialog submits.
     */
    private void init() {
        addTaskDto = new CRM_AddTaskDto();
        linear_name = (LinearLayout) findViewById(R.id.linear_name);
        linear_email = (LinearLayout) findViewById(R.id.linear_email);
        linear_contact = (LinearLayout) findViewById(R.id.linear_contact);
        linear_address = (LinearLayout) findViewById(R.id.linear_address);
        tvName = (TextView) findViewById(R.id.tvName);
        txt_time_range = (TextView) findViewById(R.id.txt_time_range);
        tvTimeDate = (TextView) findViewById(R.id.tvTimeDate);
        img_appointment = (ImageView) findViewById(R.id.img_appointment);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_mailid = (TextView) findViewById(R.id.txt_mailid);
        txt_mailid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Fully qualified because two classes named CommonFunction are in use: the
                    // import points at the utills one, while the mail and dial helpers come from
                    // the DoorToDoorSales utils one. Exceptions are only printed, so a failed
                    // launch leaves the screen as it was.
                    com.info.dreampestservices.DoorToDoorSales.utils.CommonFunction.sendEmail(txt_mailid.getText().toString(), D2DConfirmAppointment.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        txt_number = (TextView) findViewById(R.id.txt_number);
        txt_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    com.info.dreampestservices.DoorToDoorSales.utils.CommonFunction.callToContactNumber(txt_number.getText().toString(), D2DConfirmAppointment.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        txt_address = (TextView) findViewById(R.id.txt_address);
        linear_servicelist = (LinearLayout) findViewById(R.id.linear_servicelist);
        btn_sendtext = (Button) findViewById(R.id.btn_sendtext);
        btn_sendtext.setOnClickListener(this);
        btn_sendemail = (Button) findViewById(R.id.btn_sendemail);
        btn_sendemail.setOnClickListener(this);
        // The time range label comes from preferences, the same store that later supplies
        // RangeofTimeId to both setup requests.
        txt_time_range.setText(SharedPreferencesUtility.getStringPreferences(D2DConfirmAppointment.this, ParameterUtill.D2d_TimeRange));
    }

    /**
     * Draws only entries with isSold() true. As a side effect it builds the service names and
     * price that SaveInitialSetup sends, so it has to run before either send button is used.
     */
    private void setserviceDetailsOnView(ArrayList<D2D_SoldServiceStandardDTO> soldservicelist) {
        Log.e("comeinview", "soldservicelist " + soldservicelist.size());
        // Clears earlier rows so a repeated call does not stack duplicates.
        linear_servicelist.removeAllViews();
        for (int i = 0; i < soldservicelist.size(); i++) {
            if (soldservicelist.get(i).isSold()) {
                View view = LayoutInflater.from(this).inflate(R.layout.d2d_servicedetail_confirm_app, null);
                TextView txt_servicename = view.findViewById(R.id.txt_servicename);
                TextView txt_initialprice = view.findViewById(R.id.initialprice_txt);
                TextView txt_myValueTitaniumSystem = view.findViewById(R.id.MaintenencePrice_txt);
                TextView description_txt = view.findViewById(R.id.txt_description);
                TextView frequency_txt = view.findViewById(R.id.txt_frequency);
                // The total price wins when present: with total "" and base "99" the row reads "$
                // 99", and with total "120" it reads "$ 120".
                if (CommonFunction.checkString(soldservicelist.get(i).getTotalInitialPrice(), "").equalsIgnoreCase("")) {
                    txt_initialprice.setText("$ " + soldservicelist.get(i).getInitialPrice());
                } else {
                    txt_initialprice.setText("$ " + soldservicelist.get(i).getTotalInitialPrice());
                }
                frequency_txt.setText("" + soldservicelist.get(i).getServiceFrequency());
                // The maintenance price follows the same rule: the total when present, otherwise
                // the base maintenance price.
                if (CommonFunction.checkString(soldservicelist.get(i).getTotalMaintPrice(), "").equalsIgnoreCase("")) {
                    txt_myValueTitaniumSystem.setText("$ " + soldservicelist.get(i).getMaintenancePrice());
                } else {
                    txt_myValueTitaniumSystem.setText("$ " + soldservicelist.get(i).getTotalMaintPrice());
                }
                if (CommonFunction.checkString(soldservicelist.get(i).getServicePackageName(), "").equals("")) {
                    txt_servicename.setText(dpsFunctionFlow.getServiceName(soldservicelist.get(i).getServiceSysName()));
                } else {
                    txt_servicename.setText(dpsFunctionFlow.getServiceName(soldservicelist.get(i).getServiceSysName()));
                }
                // The description falls back from the service's own Description to
                // ServiceDescription, and the text view is hidden only when both are blank. The
                // chosen text is rendered as HTML.
                if (CommonFunction.checkString(soldservicelist.get(i).getDescription(), "").equalsIgnoreCase("")) {
                    if (CommonFunction.checkString(soldservicelist.get(i).getServiceDescription(), "").equalsIgnoreCase("")) {
                        description_txt.setVisibility(View.GONE);
                    } else {
                        description_txt.setVisibility(View.VISIBLE);
                        description_txt.setText(Html.fromHtml(soldservicelist.get(i).getServiceDescription()));
                    }
                } else {
                    description_txt.setVisibility(View.VISIBLE);
                    description_txt.setText(Html.fromHtml(soldservicelist.get(i).getDescription()));
                }
                // initialservices is empty only before the first sold service is appended, so the
                // primary sys name and price come from that first sold service. Sold A priced "50"
                // followed by sold B gives PrimartServiceSysname "A", initialservicesprice "50"
                // and initialservices "A,B,".
                if (initialservices.equals("")) {
                    PrimartServiceSysname = CommonFunction.checkString(soldservicelist.get(i).getServiceSysName(), "");
                    initialservicesprice = soldservicelist.get(i).getInitialPrice();
                }
                // Every sold name is followed by a comma; SaveInitialSetup trims the last one
                // before sending.
                initialservices = initialservices + soldservicelist.get(i).getServiceSysName() + ",";
                linear_servicelist.addView(view);
            }
        }
    }

    /**
     * Posts a new initial setup to the core service and expects a JSON reply carrying WorkOrderNo.
     * Success continues in finishAll; any failure ends in an alert and no recipient dialog opens.
     */
    public void SaveInitialSetup() {
        SharedPreferencesUtility.getStringPreferences(D2DConfirmAppointment.this, ParameterUtill.D2d_Route_name);
        String routedate = SharedPreferencesUtility.getStringPreferences(D2DConfirmAppointment.this,
                ParameterUtill.D2d_Route_Available_date);

        String coreServiceUrlServiceUrl = SharedPreferencesUtility.getStringPreferences(D2DConfirmAppointment.this, "CoreServiceUrlServiceUrl");
        // The path is appended with no separator, so the stored base URL has to end with "/".
        String coreURL = coreServiceUrlServiceUrl + "api/MobileAppToCore/SaveSetupandGenerateWorkOrder";

        String companykey = SharedPreferencesUtility.getStringPreferences(D2DConfirmAppointment.this, "CompanyKey");

        Uri.Builder builder = Uri.parse(coreURL).buildUpon();
        String myUrl = builder.build().toString();

        try {
            // The field itself is trimmed, so "A,B," becomes "A,B" and a second click sends the
            // same list instead of cutting another character.
            if (initialservices.endsWith(",")) {
                initialservices = initialservices.substring(0, initialservices.length() - 1);
            }
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("PrimaryServiceSysName", PrimartServiceSysname);
            jsonObject.put("AccountNumber", appointmentInfoDto.getLeadDetail().getAccountNo());
            jsonObject.put("Companykey", companykey);
            // The setup start comes from the stored route date converted to UTC, while
            // InitialServiceDate and InitialServiceTime come from CommonFunction's current-moment
            // helpers rather than the route date.
            jsonObject.put("SetupStartDate", CommonFunction.getLocalToUTCDateTime(routedate));
            jsonObject.put("LeadNo", appointmentInfoDto.getLeadDetail().getLeadNumber());
            jsonObject.put("Typeoftime", "1");
            jsonObject.put("PreferablerangeSysName", "");
            jsonObject.put("NonPreferablerangeSysName", "");
            jsonObject.put("RouteSysName", SharedPreferencesUtility.getStringPreferences(D2DConfirmAppointment.this, "Routeno"));
            jsonObject.put("InitialServicePrice", initialservicesprice);
            jsonObject.put("InitialServiceDuration", "");
            jsonObject.put("InitialServiceDate", CommonFunction.getUTCCurrentDateTime());
            jsonObject.put("InitialServiceSysNames", initialservices);
            jsonObject.put("InitialServiceTime", CommonFunction.getCurrentTime());
            jsonObject.put("LockInitialRoute", "");
            jsonObject.put("LockInitialtime", "");
            jsonObject.put("InitialServiceInstruction", "");
            jsonObject.put("SetupInstruction", "");
            // Route number and time range id are read straight from preferences; nothing here
            // checks that they were stored.
            jsonObject.put("RangeofTimeId", SharedPreferencesUtility.getStringPreferences(D2DConfirmAppointment.this,
                    ParameterUtill.D2d_TimeRangeid));
            Log.e("FINAL ", "SaveInitialSetup--->" + jsonObject);
            // Without a connection nothing is posted and no message is shown; onClick makes the
            // same check first.
            if (CommonFunction.haveInternet(D2DConfirmAppointment.this)) {
                AQuery aq = new AQuery(this);
                AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject json, AjaxStatus status) {
                        Log.e("--", "SaveInitialSetup Url--->" + url);
                        Log.e("--", "SaveInitialSetup Res--->" + json);
                        if (json != null) {
                            try {
                                // getString throws JSONException when WorkOrderNo is missing,
                                // which leads to the alert below instead of continuing.
                                workorder = json.getString("WorkOrderNo");
                                final android.app.AlertDialog progressDialog1 = new SpotsDialog(D2DConfirmAppointment.this,
                                        "Please wait...");
                                progressDialog1.show();
                                // "true" sets the lead's initial-setup flag. finishAll reuses the
                                // spinner passed here and opens the email or contact dialog when
                                // its request answers.
                                finishAll(progressDialog1, "true");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                new android.app.AlertDialog.Builder(D2DConfirmAppointment.this)
                                        .setMessage("There is some issue during Initial Setup process, Please contact your administrator.")
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show();
                            }
                        } else {
                            // AQuery passes a null json to the callback when the request or the
                            // JSON parse fails, so HTTP errors and format errors both end here.
                            new android.app.AlertDialog.Builder(D2DConfirmAppointment.this)
                                    .setMessage("There is some issue during Initial Setup process, Please contact your administrator.")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                    }
                };
                // The headers include the employee's sales email through Const, and AQuery shows
                // the Utility progress dialog while the post runs.
                cb.headers(Const.getHeadersMap_with_emp_email_sales(D2DConfirmAppointment.this));
                aq.progress(Utility.GetDialog("Please wait...", D2DConfirmAppointment.this)).
                        post(myUrl, jsonObject, JSONObject.class, cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reschedules the work order passed in the "workorderid" extra to the currently stored route
     * date and time range. The reply is handled as in SaveInitialSetup, including reading a
     * WorkOrderNo.
     */
    public void Reschdule_InitialSetup() {
        SharedPreferencesUtility.getStringPreferences(D2DConfirmAppointment.this, ParameterUtill.D2d_Route_name);
        String routedate = SharedPreferencesUtility.getStringPreferences(D2DConfirmAppointment.this, ParameterUtill.D2d_Route_Available_date);

        String coreURL = D2DConst.RescheduleServiceOrder(this);

        String companykey = SharedPreferencesUtility.getStringPreferences(D2DConfirmAppointment.this, "CompanyKey");

        Uri.Builder builder = Uri.parse(coreURL).buildUpon();
        String myUrl = builder.build().toString();
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("CreatedBy", SharedPreferencesUtility.getStringPreferences(D2DConfirmAppointment.this, "EmployeeId"));
            jsonObject.put("Result", "");
            jsonObject.put("Errors", "");
            // Both the new date and the new time are derived from the same stored route date
            // string through two converters.
            jsonObject.put("RescheduleDate", CommonFunction.getLocalToUTCDateTime(routedate));
            // If the extra was absent, str_workorderid is null, and org.json's put with a null
            // value removes the key, so WorkOrderId is missing from the body.
            jsonObject.put("WorkOrderId", str_workorderid);
            jsonObject.put("RouteSysName", SharedPreferencesUtility.getStringPreferences(D2DConfirmAppointment.this, "Routeno"));
            jsonObject.put("Companykey", companykey);
            jsonObject.put("RescheduleTime", CommonFunction.getLocalToUTCTime(routedate));
            jsonObject.put("RangeofTimeId", SharedPreferencesUtility.getStringPreferences(D2DConfirmAppointment.this,
                    ParameterUtill.D2d_TimeRangeid));
            Log.e("FINAL ", "SaveInitialSetup--->" + jsonObject);
            if (CommonFunction.haveInternet(D2DConfirmAppointment.this)) {
                AQuery aq = new AQuery(this);
                AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject json, AjaxStatus status) {
                        Log.e("--", "Reschedule Url--->" + url);
                        Log.e("--", "Reschedule Res--->" + json);
                        if (json != null) {
                            try {
                                // Overwrites workorder, which notify_user later sends as
                                // WorkOrderNo.
                                workorder = json.getString("WorkOrderNo");
                                final android.app.AlertDialog progressDialog1 = new SpotsDialog(D2DConfirmAppointment.this,
                                        "Please wait...");
                                progressDialog1.show();
                                finishAll(progressDialog1, "true");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                new android.app.AlertDialog.Builder(D2DConfirmAppointment.this)
                                        .setMessage("There is some issue during Initial Setup process, Please contact your administrator.")
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .show();
                            }
                        } else {
                            new android.app.AlertDialog.Builder(D2DConfirmAppointment.this)
                                    .setMessage("There is some issue during Initial Setup process, Please contact your administrator.")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                    }
                };
                cb.headers(Const.getHeadersMap_with_emp_email_sales(D2DConfirmAppointment.this));
                aq.progress(Utility.GetDialog("Please wait...", D2DConfirmAppointment.this)).
                        post(myUrl, jsonObject, JSONObject.class, cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the lead's initial-setup flag with a POST whose data travel in the query string, then
     * opens the recipient dialog that matches casestr. Both listeners dismiss the dialog passed
     * in.
     */
    private void finishAll(final android.app.AlertDialog progressDialog, final String isIniyialSetup) {
        progressDialog.show();
        // Lead id "42" and "true" give ?leadId=42&IsInitialSetup=true appended to the URL from
        // Const; Uri.Builder encodes the values.
        final Uri.Builder builder = Uri.parse(Const.updateIsInitialSetupByLeadId(this)).buildUpon()
                .appendQueryParameter("leadId", appointmentInfoDto.getLeadId())
                .appendQueryParameter("IsInitialSetup", isIniyialSetup);
        final String requestUrl = builder.build().toString();
        // A new queue is created on each call; both listeners stop it, so its worker threads end
        // once this single request completes.
        final RequestQueue requestQueue = Volley.newRequestQueue(D2DConfirmAppointment.this);
        Log.e("URI", "" + requestUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, requestUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        requestQueue.stop();
                        if (response != null) {
                            // onClick set casestr before the first request. "Email" opens the
                            // email dialog, and any other value opens the contact dialog.
                            if (casestr.equalsIgnoreCase("Email")) {
                                showSendEmailDailog();
                            } else {
                                showSendContactDailog();
                            }
                        } else {
                            CommonFunction.AlertBox("Setup not Created", mcontext);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a Volley error the spinner is closed and the queue stopped, but no recipient
                // dialog opens, so this attempt sends nothing further.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                requestQueue.stop();
                Toast.makeText(D2DConfirmAppointment.this, "Setup created sucessfully", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Uses the basic headers from Const, whereas the earlier setup call used the sales
                // header map.
                Map<String, String> headers = Const.getBasicHeader(D2DConfirmAppointment.this);
                return headers;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Both buttons run one flow and differ only in casestr. casestr must be set before the request
     * starts because finishAll reads it from an asynchronous callback.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sendemail:
                casestr = "Email";
                if (CommonFunction.haveInternet(D2DConfirmAppointment.this)) {
                    // Only "Reschedule" reuses the existing work order; "Schedule" and every other
                    // source create a new setup.
                    if (str_from.equalsIgnoreCase("Reschedule")) {
                        Reschdule_InitialSetup();
                    } else {
                        SaveInitialSetup();
                    }
                }
                break;
            case R.id.btn_sendtext:
                casestr = "Text";
                if (CommonFunction.haveInternet(D2DConfirmAppointment.this)) {
                    if (str_from.equalsIgnoreCase("Reschedule")) {
                        Reschdule_InitialSetup();
                    } else {
                        SaveInitialSetup();
                    }
                }
                break;
        }
    }

    /**
     * Loads the stored address image into the given view through Universal Image Loader's
     * singleton and drives the shared progress bar from the loading listener.
     */
    private void showimage(String imagepath, ImageView imageView) {
        // Built on each call and kept in options. An empty URI or a failed load shows the contact
        // placeholder, and RGB_565 uses two bytes per pixel instead of four.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_sensitivity_contact)
                .showImageOnFail(R.drawable.ic_sensitivity_contact)
                .resetViewBeforeLoading(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        ImageLoader.getInstance().displayImage(imagepath, imageView, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // Reset to zero so a bar left over from an earlier load does not show an
                        // old value.
                        progress.setProgress(0);
                        progress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        String message = null;
                        switch (failReason.getType()) {
                            case IO_ERROR:
                                message = "Input/Output error";
                                break;
                            case DECODING_ERROR:
                                message = "Image can't be decoded";
                                break;
                            case NETWORK_DENIED:
                                message = "Downloads are denied";
                                break;
                            case OUT_OF_MEMORY:
                                message = "Out Of Memory error";
                                break;
                            case UNKNOWN:
                                message = "Unknown error";
                                break;
                        }
                        // Whatever the failure type, the bar is hidden and the placeholder from
                        // options stays.
                        progress.setVisibility(View.GONE);

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        progress.setVisibility(View.GONE);
                    }
                },
                new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String imageUri, View view, int current, int total) {
                        // Converts bytes to a percentage: 512 of 2048 gives round(25.0) = 25.
                        progress.setProgress(Math.round(100.0f * current / total));
                    }
                });
    }

    private void Notifycustomer(int layoutResourceId) {
        dialogBuilder = new AlertDialog.Builder(D2DConfirmAppointment.this);
        final View contactPopupView = getLayoutInflater().inflate(layoutResourceId, null);
        final Button btnSubmit = (Button) contactPopupView.findViewById(R.id.btnSubmit);
        final Switch switch_email = (Switch) contactPopupView.findViewById(R.id.switch_email);
        final Switch switch_text = (Switch) contactPopupView.findViewById(R.id.switch_text);
        final LinearLayout linear_email = (LinearLayout) contactPopupView.findViewById(R.id.linear_email);
        final LinearLayout linear_text = (LinearLayout) contactPopupView.findViewById(R.id.linear_text);
        if (appointmentInfoDto.getEmailDetail() != null) {
            linear_email.setVisibility(View.VISIBLE);
        } else {
            linear_text.setVisibility(View.VISIBLE);
        }
        dialogBuilder.setView(contactPopupView);
        alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        alertDialog.setCancelable(false);
        alertDialog.show();

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                showSendEmailDailog();
            }
        });
    }

    /**
     * Sends the confirmation email for workorder to every recipient whose IsMailSent is "true",
     * then shows a thank-you dialog whose button leaves the screen.
     */
    private void notify_user() {
        JSONObject contact = new JSONObject();
        String companykey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        Gson gson = new Gson();
        // Gson turns the recipient list into JSON. A null list becomes the text "null", which
        // JSONArray rejects with JSONException, so the method alerts "Not notify" and returns
        // without posting.
        String myjson = gson.toJson(appointmentInfoDto.getEmailDetail());
        try {
            jsEmailDetail = new JSONArray(myjson);
            String email = "";
            jaa = new JSONArray();
            for (int i = 0; i < jsEmailDetail.length(); i++) {
                JSONObject issueObj = jsEmailDetail.getJSONObject(i);
                email = issueObj.getString("EmailId");
                // Index i addresses the same entry in the JSON array and in the source list,
                // because one was serialized from the other. With a@x marked "true" and b@y
                // unticked ("false"), ToEmails is ["a@x"].
                if ("true".equalsIgnoreCase(appointmentInfoDto.getEmailDetail().get(i).getIsMailSent())) {
                    jaa.put(email);
                }
            }
            contact.put("CompanyKey", companykey);
            contact.put("WorkOrderNo", workorder);
            contact.put("ToEmails", jaa);
        } catch (JSONException e) {
            e.printStackTrace();
            CommonFunction.AlertBox("Not notify", mcontext);
            return;
        }
        String locallinkService = D2DConst.SendWorkOrderScheduleConfirmationEmail(this);
        Uri.Builder builder = Uri.parse(locallinkService).buildUpon();
        String myUrl = builder.build().toString();
        AjaxCallback<String> cb = new AjaxCallback<String>() {
            @Override
            public void callback(String url, String json, AjaxStatus status) {
                Log.e("--", "ScheduleConfirmationEmail--->" + url);
                Log.e("--", "ScheduleConfirmationEmail--->" + json);
                if (json != null) {
                    new android.app.AlertDialog.Builder(D2DConfirmAppointment.this)
                            .setTitle("Thankyou")
                            .setMessage("Your Appointment has been Schedule")
                            .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Schedule and Reschedule return to the schedule list and any
                                    // other source goes to D2D_Nearbymeactivity; in both cases
                                    // this screen finishes.
                                    if (str_from.equalsIgnoreCase("Reschedule") || str_from.equalsIgnoreCase("Schedule")) {
                                        Intent intent = new Intent(D2DConfirmAppointment.this, D2D_View_Schedule_Activity.class);
                                        startActivity(intent);
                                        D2DConfirmAppointment.this.finish();
                                    } else {
                                        Intent intent = new Intent(D2DConfirmAppointment.this, D2D_Nearbymeactivity.class);
                                        startActivity(intent);
                                        D2DConfirmAppointment.this.finish();
                                    }
                                }
                            })
                            .show();
                } else {
                    CommonFunction.AlertBox("Not notify", mcontext);
                }
            }
        };
        cb.headers(Const.getHeadersMap_with_emp_email(this));
        // Reuses aq from setToolbar; the user cannot cancel the progress dialog shown here.
        aq.progress(Utility.GetDialog_NotCanceable("Please wait...", this)).
                post(myUrl, contact, String.class, cb);
    }

    private void notify_text(final android.app.AlertDialog progressDialog) {
        String companykey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        Gson gson = new Gson();
        String myjson = gson.toJson(appointmentInfoDto.getContactDetail());
        try {
            jscontactdetail = new JSONArray(myjson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        progressDialog.show();
        final Uri.Builder builder = Uri.parse(D2DConst.SendWorkOrderScheduleConfirmationEmail(this)).buildUpon()
                .appendQueryParameter("CompanyKey", companykey)
                .appendQueryParameter("WorkOrderNo", workorder)
                .appendQueryParameter("ToEmails", String.valueOf(jscontactdetail));
        final String requestUrl = builder.build().toString();
        RequestQueue requestQueue = Volley.newRequestQueue(D2DConfirmAppointment.this);
        Log.e("URI", "" + requestUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, requestUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (response != null) {
                            new android.app.AlertDialog.Builder(D2DConfirmAppointment.this)
                                    .setTitle("Thankyou")
                                    .setMessage("Your Appointment has been Schedule")
                                    .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(D2DConfirmAppointment.this, D2D_Nearbymeactivity.class);
                                            startActivity(intent);
                                            D2DConfirmAppointment.this.finish();
                                        }
                                    })
                                    .show();
                        } else {
                            CommonFunction.AlertBox("Not notify", mcontext);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(D2DConfirmAppointment.this, "Setup created sucessfully", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(D2DConfirmAppointment.this);
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Builds a full-screen, non-cancelable dialog that preloads recipients from the appointment
     * and lets the rep add more, send, or start a follow-up task.
     */
    private void showSendEmailDailog() {
        // A new Dialog is built on every call, while emaillist keeps the addresses gathered in
        // earlier calls.
        sendEmailDialog = new Dialog(D2DConfirmAppointment.this);
        sendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sendEmailDialog.setContentView(R.layout.d2d_send_email_dialog);
        sendEmailDialog.setCancelable(false);
        sendEmailDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        sendEmailDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sendEmailDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sendEmailDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final Button btnSendEmail = (Button) sendEmailDialog.findViewById(R.id.btnSendEmail);
        final Button btn_followup = (Button) sendEmailDialog.findViewById(R.id.btn_followup);
        final TextView txt_sendmail = (TextView) sendEmailDialog.findViewById(R.id.txt_sendmail);
        ImageView BackBtn = (ImageView) sendEmailDialog.findViewById(R.id.BackBtn);
        LinearLayout linear_subject = (LinearLayout) sendEmailDialog.findViewById(R.id.linear_subject);
        // The subject row is hidden, but edtemail_subject is still read and stored as the subject
        // of each address added below.
        linear_subject.setVisibility(View.GONE);
        btn_followup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createTaskAlertDialog(R.layout.d2d_create_task_dialog);
            }
        });
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmailDialog.dismiss();
            }
        });
        final EditText edtemail_subject = (EditText) sendEmailDialog.findViewById(R.id.edtemail_subject);
        final Button btnAdd = (Button) sendEmailDialog.findViewById(R.id.btnAdd);
        final Button btnCancel = (Button) sendEmailDialog.findViewById(R.id.btnCancel);
        LinearLayout layoutDocument = (LinearLayout) sendEmailDialog.findViewById(R.id.layoutDocument);
        final LinearLayout lstDocList = (LinearLayout) sendEmailDialog.findViewById(R.id.lstDocList);
        final LinearLayout lstEmailList = (LinearLayout) sendEmailDialog.findViewById(R.id.lstEmailList);
        final Switch switch_addtoprofile = (Switch) sendEmailDialog.findViewById(R.id.switch_addtoprofile);
        TextView txtfrom = (TextView) sendEmailDialog.findViewById(R.id.txtFrom);
        // Only sets the displayed From text: the sales report email when SALES_REPORT_TYPE is
        // "CompanyEmail", otherwise the employee email, or the company email when the employee
        // email is blank.
        String fromemail = SharedPreferencesUtility.getStringPreferences(D2DConfirmAppointment.this, "KEY_EMPLOYEE_EMAIL");
        String salesreporttype = PreferenceConnector.readString(this, "SALES_REPORT_TYPE", "");
        if (salesreporttype.equalsIgnoreCase("CompanyEmail")) {
            txtfrom.setText(CommonFunction.checkString(PreferenceConnector.readString(this, "SALES_REPORT_EMAIL", ""), ""));
        } else {
            if (!CommonFunction.checkString(fromemail, "").equals("")) {
                txtfrom.setText(CommonFunction.checkString(fromemail, ""));
            } else {
                txtfrom.setText(CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(D2DConfirmAppointment.this, "key_company_email"), ""));
            }
        }
        final EditText edtemailAddress = (EditText) sendEmailDialog.findViewById(R.id.edtemailAddress);
        String[] emails = null;
        String myjson = "";
        Gson gson = new Gson();
        // An empty recipient list serializes to "[]", which is not blank, so the JSON branch runs,
        // finds no entries and leaves emails null. The lead's own addresses are used only when
        // checkString reports the serialized text empty.
        myjson = gson.toJson(appointmentInfoDto.getEmailDetail());
        if (CommonFunction.checkString(myjson, "").equalsIgnoreCase("")) {
            if (CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getPrimaryEmail(), "").equals("")) {
                // The two addresses are joined with a comma, so the string always contains one and
                // emails is always set in this branch.
                String billingemail = CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getServicePrimaryEmail(), "") +
                        "," + CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getServiceSecondaryEmail(), "");
                // Only one separator kind is normalised: "a@x;b@y" becomes "a@x,b@y", but when
                // both ':' and ';' are present only the colons are replaced.
                if (billingemail.contains(":")) {
                    billingemail = billingemail.replaceAll(":", ",");
                } else if (billingemail.contains(";")) {
                    billingemail = billingemail.replaceAll(";", ",");
                }
                if (billingemail.contains(",")) {
                    // split drops trailing empty strings, so "a@x," yields ["a@x"]. ",b@y" yields
                    // ["", "b@y"], and the loop below skips the blank.
                    emails = billingemail.split(",");
                }
            } else {
                String billingemail = CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getPrimaryEmail(), "") +
                        "," + CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getSecondaryEmail(), "");
                if (billingemail.contains(":")) {
                    billingemail = billingemail.replaceAll(":", ",");
                } else if (billingemail.contains(";")) {
                    billingemail = billingemail.replaceAll(";", ",");
                }
                if (billingemail.contains(",")) {
                    emails = billingemail.split(",");
                }
            }
        } else {
            try {
                JSONArray jsEmailDetail = new JSONArray(myjson);
                String email = "";
                ArrayList<String> stringArrayList = new ArrayList<>();
                // Each pass replaces emails with a copy of the growing list, so after the loop it
                // holds every EmailId in order.
                for (int i = 0; i < jsEmailDetail.length(); i++) {
                    JSONObject issueObj = jsEmailDetail.getJSONObject(i);
                    email = issueObj.getString("EmailId");
                    stringArrayList.add(email);
                    String[] strings = stringArrayList.toArray(new String[0]);
                    emails = strings;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Blank entries are skipped and stray commas removed. Duplicates are dropped without a
        // message because showToastMsg is false. A null emails throws inside this try, and then no
        // address is pre-added.
        try {
            for (int i = 0; i < emails.length; i++) {
                if (!CommonFunction.checkString(emails[i], "").equals("")) {
                    // Only entries from the JSON branch can still contain a comma; the comma is
                    // deleted in place rather than split on.
                    if (emails[i].contains(",")) {
                        addEmailAddress(emails[i].replace(",", ""), "true", false,
                                edtemail_subject.getText().toString(), "false");
                    } else {
                        addEmailAddress(emails[i], "true", false,
                                edtemail_subject.getText().toString(), "false");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also removes entries that fail isValidEmail from emaillist before drawing the rows.
        setEmailAddressList(lstEmailList, txt_sendmail);
        layoutDocument.setVisibility(View.GONE);
        btnSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request; notify_user reads the ticked state that
                // the row checkboxes wrote into the DTOs.
                sendEmailDialog.dismiss();
                notify_user();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmailDialog.dismiss();
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strEmailAddress = edtemailAddress.getText().toString();
                String primaryemail = appointmentInfoDto.getLeadDetail().getPrimaryEmail();
                // Empty input and input rejected by eMailValidation get the same message; an
                // accepted address hides the keyboard first.
                if (strEmailAddress.equalsIgnoreCase("")) {
                    CommonFunction.messageBox("Please enter valid Email", D2DConfirmAppointment.this);
                } else {
                    if (D2DConfirmAppointment.this.eMailValidation(strEmailAddress)) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(edtemailAddress.getWindowToken(), 0);
                        // With add-to-profile on, the address is also joined to the lead's primary
                        // email with a comma, so "a@x" plus "b@y" gives "a@x,b@y", and
                        // addEmailAddress records isAddtoProfile "true".
                        if (switch_addtoprofile.isChecked()) {
                            addEmailAddress(strEmailAddress, "true", true, edtemail_subject.getText().toString(), "true");
                            if (!CommonFunction.checkString(primaryemail, "").equalsIgnoreCase("")) {
                                strEmailAddress = primaryemail + "," + strEmailAddress;
                            }
                            // strEmailAddress is non-empty here because it passed the regex, so
                            // substring(0, 1) cannot throw.
                            String firstletter = strEmailAddress.substring(0, 1);
                            if (firstletter.equalsIgnoreCase(",")) {
                                strEmailAddress = strEmailAddress.substring(1);
                            }
                            // Changes only the in-memory lead; the mail text on the main screen is
                            // not refreshed.
                            appointmentInfoDto.getLeadDetail().setPrimaryEmail(strEmailAddress);
                        } else {
                            addEmailAddress(strEmailAddress, "true", true, edtemail_subject.getText().toString(), "false");
                        }
                        setEmailAddressList(lstEmailList, txt_sendmail);
                        edtemailAddress.setText("");
                    } else {
                        CommonFunction.messageBox("Please enter valid Email", D2DConfirmAppointment.this);
                    }
                }
            }
        });
        sendEmailDialog.show();
    }

    public boolean eMailValidation(String email) {
        Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Shows the follow-up task dialog. It stores edt_note and edt_date in fields because
     * checkValidation and getData read them, and it reuses the alertDialog field.
     */
    private void createTaskAlertDialog(int layoutResourceId) {
        dialogBuilder = new AlertDialog.Builder(D2DConfirmAppointment.this);
        View contactPopupView = getLayoutInflater().inflate(layoutResourceId, null);
        final Button btnSubmit = (Button) contactPopupView.findViewById(R.id.btnSubmit);
        final Button btnCancel = (Button) contactPopupView.findViewById(R.id.btnCancel);
        edt_note = (EditText) contactPopupView.findViewById(R.id.edt_note);
        edt_date = (EditText) contactPopupView.findViewById(R.id.edt_date);
        dialogBuilder.setView(contactPopupView);
        alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        alertDialog.setCancelable(false);
        alertDialog.show();
        edt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the date field opens a date picker, then a time picker, and both write
                // the due date into it.
                calander(edt_date);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonFunction.haveInternet(D2DConfirmAppointment.this)) {
                    // Validation runs before dismiss, so an incomplete form stays open; when
                    // offline, only a message appears and the dialog stays.
                    if (checkValidation()) {
                        alertDialog.dismiss();
                        getData();
                        try {
                            Gson gson = new Gson();
                            // The DTO filled by getData is serialized with Gson and handed to the
                            // sync helper with this activity as callback, whose methods do nothing
                            // here.
                            JSONObject reqObj = new JSONObject(gson.toJson(addTaskDto));
                            Log.e("json for create task-------------->", reqObj.toString());
                            D2D_FollowUp_AddTask_Sync.addTaskReqMethod(D2DConfirmAppointment.this, reqObj, D2DConfirmAppointment.this);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    CommonFunction.messageBox("Please connect to Internet.", D2DConfirmAppointment.this);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Checks the note first, then the date, and focuses the first empty field; whitespace-only
     * text passes here and is trimmed later by getData.
     */
    private boolean checkValidation() {
        if (edt_note.getText().toString().equalsIgnoreCase("")) {
            CommonFunction.AlertBox("Description is Required.", D2DConfirmAppointment.this);
            edt_note.requestFocus();
            return false;
        } else if (edt_date.getText().toString().equalsIgnoreCase("")) {
            CommonFunction.AlertBox("Select date & time.", D2DConfirmAppointment.this);
            edt_date.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Opens a date picker preset to today; on selection it writes the date and chains into the
     * time picker.
     */
    private void calander(final EditText edt_date) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(D2DConfirmAppointment.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are 0-based, so March arrives as 2 and becomes 3.
                        month = (month + 1);
                        String finalmonth = "", finaldayOfMonth = "";
                        if ((month) <= 9)
                            finalmonth = "0" + month;
                        else
                            finalmonth = "" + month;

                        if (dayOfMonth <= 9)
                            finaldayOfMonth = "0" + dayOfMonth;
                        else
                            finaldayOfMonth = "" + dayOfMonth;
                        // No zero padding is applied: month 3 and day 5 produce "3/5/" followed by
                        // the year. str_date keeps this text so time() can append to it.
                        str_date = month + "/" + dayOfMonth + "/" + year;
                        String finalvaluetime = dayOfMonth + "/" + month + "/" + year;
                        edt_date.setText(month + "/" + dayOfMonth + "/" + year);
                        // If the time picker is cancelled, the field keeps only the date, which
                        // checkValidation still accepts.
                        time(edt_date.getText().toString(), finalvaluetime, edt_date);
                    }
                }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Opens a 24-hour time picker preset to now and appends the chosen time to str_date.
     */
    private void time(String s, String s1, final EditText edt_date) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(D2DConfirmAppointment.this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i1) {
                        try {
                            // Hour 9 and minute 5 give "9:5", which is parsed with HH:mm and
                            // formatted back padded as "09:05".
                            String valueofdate = i + ":" + i1;
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                            SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm a");
                            Date date = sdf.parse(valueofdate);
                            time = sdf.format(date);
                            // str_date grows from the value calander stored, "3/5/" plus the year,
                            // then " 09:05"; the field shows the full text and getData uses it as
                            // the due date.
                            str_date = str_date + " " + time;
                            edt_date.setText(str_date);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, hour, minute, true);
        timePickerDialog.show();
    }

    /**
     * Appends one recipient unless emaillist already has the address ignoring case, then points
     * the appointment at emaillist. showToastMsg decides whether a duplicate produces a message.
     */
    public void addEmailAddress(String emailaddress, String isMailsent, boolean showToastMsg,
                                String subject, String isAddtoProfile) {
        if (!isEmailAdressAlreadyAddedSales(appointmentInfoDto.getLeadId(), emailaddress)) {
            D2D_EmailDetailSalesDTO emailDetailDTO = new D2D_EmailDetailSalesDTO();
            emailDetailDTO.setLeadId(appointmentInfoDto.getLeadId());
            // CreatedBy stays empty, while ModifiedBy takes the CreatedBy preference read in
            // onCreate; IsCustomerEmail is "false" for every entry made here.
            emailDetailDTO.setCreatedBy("");
            emailDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
            emailDetailDTO.setEmailId(emailaddress);
            emailDetailDTO.setModifiedBy(createdBy);
            emailDetailDTO.setSubject(subject);
            emailDetailDTO.setLeadMailId("");
            emailDetailDTO.setIsCustomerEmail("false");
            emailDetailDTO.setIsAddToProfile(isAddtoProfile);
            emailDetailDTO.setIsMailSent(isMailsent);
            emaillist.add(emailDetailDTO);
            try {
                appointmentInfoDto.setEmailDetail(emaillist);
            } catch (Exception ex) {
                LoggerUtil.e("Exception in AgreementMailId", ex.toString());
            }
        } else {
            if (showToastMsg) {
                CommonFunction.messageBox("Email Address Already Added", D2DConfirmAppointment.this);
            }

        }
    }

    /**
     * Copies the dialog input into addTaskDto. The trimmed note becomes TaskName, the picker text
     * becomes DueDate, and the current employee is both creator and assignee of an "Open" task.
     */
    private void getData() {
        String employeeID = SharedPreferencesUtility.getStringPreferences(D2DConfirmAppointment.this, "EmployeeId");
        strDescription_task = edt_note.getText().toString().trim();
        strDate_task = edt_date.getText().toString().trim();
        addTaskDto.setStatus("Open");
        addTaskDto.setTaskName(strDescription_task);
        addTaskDto.setDueDate(strDate_task);
        addTaskDto.setDescription("");
        addTaskDto.setCreatedBy(employeeID);
        addTaskDto.setAssignedTo(employeeID);
        // Priority is sent as the fixed string "8".
        addTaskDto.setPriority("8");
        addTaskDto.setAccountId("");
        addTaskDto.setLeadId(appointmentInfoDto.getLeadId());
        addTaskDto.setWebLeadId(appointmentInfoDto.getWebLeadId());
    }

    public boolean isEmailAdressAlreadyAddedSales(String leadid, String emailaddress) {
        boolean isExit = false;
        for (int i = 0; i < emaillist.size(); i++) {
            if (emaillist.get(i).getEmailId().equalsIgnoreCase(emailaddress)) {
                isExit = true;
                break;
            }
        }
        return isExit;
    }

    /**
     * Runs the same scan over contactlist; numbers compare as text, so "555-1234" and "5551234"
     * are different entries.
     */
    public boolean isContactAlreadyAddedSales(String leadId, String contactdetails) {
        boolean isExit = false;
        for (int i = 0; i < contactlist.size(); i++) {
            if (contactlist.get(i).getContactNumber().equalsIgnoreCase(contactdetails)) {
                isExit = true;
                break;
            }
        }
        return isExit;
    }

    /**
     * Keeps only entries whose trimmed address passes CommonFunction.isValidEmail, makes that list
     * the new emaillist, then draws one checkbox row per entry.
     */
    public void setEmailAddressList(LinearLayout lstEmailList, TextView txt_sendmail) {
        lstEmailList.removeAllViews();
        ArrayList<D2D_EmailDetailSalesDTO> details = emaillist;
        ArrayList<D2D_EmailDetailSalesDTO> filterlist = new ArrayList<D2D_EmailDetailSalesDTO>();
        if (details != null) {
            for (int i = 0; i < details.size(); i++) {
                // The label becomes visible as soon as the list has any entry, even one that is
                // filtered out next.
                txt_sendmail.setVisibility(View.VISIBLE);
                if (CommonFunction.isValidEmail(details.get(i).getEmailId().trim())) {
                    filterlist.add(details.get(i));
                }
            }
        }
        // Dropped entries are also gone for later duplicate checks.
        emaillist = filterlist;
        for (int i = 0; i < emaillist.size(); i++) {
            final D2D_EmailDetailSalesDTO emailDetailDTO = emaillist.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.d2d_row_email_serviceauto, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView textView = (TextView) view.findViewById(R.id.listview_TeamWins);
            // An entry holding several addresses is shown one per line, split on the first
            // separator kind found, so "a@x;b@y" displays as "a@x\nb@y\n".
            if (emailDetailDTO.getEmailId().contains(";") || emailDetailDTO.getEmailId().contains(":") ||
                    emailDetailDTO.getEmailId().contains(",")) {
                String[] items = null;
                if (emailDetailDTO.getEmailId().contains(";")) {
                    items = emailDetailDTO.getEmailId().split(";");
                } else if (emailDetailDTO.getEmailId().contains(":")) {
                    items = emailDetailDTO.getEmailId().split(":");
                } else {
                    items = emailDetailDTO.getEmailId().split(",");
                }
                List<String> list = Arrays.asList(items);
                String strEmail = "";
                for (int n = 0; n < list.size(); n++) {
                    strEmail = strEmail + list.get(n).toString() + "\n";
                }
                textView.setText(strEmail);
            } else {
                textView.setText(emailDetailDTO.getEmailId());
            }
            CheckBox chkEmailAddress = (CheckBox) view.findViewById(R.id.chkemailAddress);
            if (emailDetailDTO.getIsMailSent().equalsIgnoreCase("true")) {
                chkEmailAddress.setChecked(true);
            } else {
                chkEmailAddress.setChecked(false);
            }
            // Attached after setChecked, so setting the initial state writes nothing back. Later
            // taps set IsMailSent on the shared DTO that notify_user reads.
            chkEmailAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        emailDetailDTO.setIsMailSent("true");
                    } else {
                        emailDetailDTO.setIsMailSent("false");
                    }
                }
            });
            lstEmailList.addView(view, params);
        }
    }

    /**
     * Phone counterpart of the email dialog: it preloads numbers from the appointment, accepts new
     * 10-character numbers and hands off to sendmessage.
     */
    private void showSendContactDailog() {
        sendContactDialog = new Dialog(D2DConfirmAppointment.this);
        sendContactDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sendContactDialog.setContentView(R.layout.d2d_send_contact_dialog);
        sendContactDialog.setCancelable(false);
        sendContactDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sendContactDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sendContactDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final Button btnSendEmail = (Button) sendContactDialog.findViewById(R.id.btnSendEmail);
        ImageView BackBtn = (ImageView) sendContactDialog.findViewById(R.id.BackBtn);
        final Button btn_followup = (Button) sendContactDialog.findViewById(R.id.btn_followup);
        final TextView txt_sendmsg = (TextView) sendContactDialog.findViewById(R.id.txt_sendmsg);
        btn_followup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTaskAlertDialog(R.layout.d2d_create_task_dialog);
            }
        });

        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendContactDialog.dismiss();
            }
        });
        final Button btnAdd = (Button) sendContactDialog.findViewById(R.id.btnAdd);
        final Button btnCancel = (Button) sendContactDialog.findViewById(R.id.btnCancel);
        final LinearLayout lstContactList = (LinearLayout) sendContactDialog.findViewById(R.id.lstContactList);
        TextView txtfrom = (TextView) sendContactDialog.findViewById(R.id.txtFrom);
        SharedPreferencesUtility.getStringPreferences(D2DConfirmAppointment.this, "KEY_EMPLOYEE_EMAIL");
        PreferenceConnector.readString(this, "SALES_REPORT_TYPE", "");
        txtfrom.setVisibility(View.GONE);
        final EditText edtcontactno = (EditText) sendContactDialog.findViewById(R.id.edtcontactno);
        String myjson = "";
        Gson gson = new Gson();
        // As in the email dialog, an empty contact list serializes to "[]", so the JSON branch
        // runs and leaves phoneNumbers null. The lead's phone is used only when the serialized
        // text is reported empty.
        myjson = gson.toJson(appointmentInfoDto.getContactDetail());
        String[] phoneNumbers = null;
        if (CommonFunction.checkString(myjson, "").equalsIgnoreCase("")) {
            String numbers = "";
            if (CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getPrimaryPhone(), "").equals("")) {
                numbers = "";
            } else {
                // The trailing comma lets split return the number: "5551234567," gives one entry.
                // With no phone the string stays empty and phoneNumbers stays null. The loop below then
                // throws inside its try and adds nothing.
                numbers = CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getPrimaryPhone(), "") + ",";
            }
            // Applies the same one-kind separator rule as the email addresses.
            if (numbers.contains(":")) {
                numbers = numbers.replaceAll(":", ",");
            } else if (numbers.contains(";")) {
                numbers = numbers.replaceAll(";", ",");
            }
            if (numbers.contains(",")) {
                phoneNumbers = numbers.split(",");
            }
        } else {
            try {
                JSONArray jsContactDetail = new JSONArray(myjson);
                String phone = "";
                ArrayList<String> stringArrayList = new ArrayList<>();
                // Reads the ContactNumber key written by Gson. A missing key throws JSONException,
                // and phoneNumbers then keeps only the entries read before it.
                for (int i = 0; i < jsContactDetail.length(); i++) {
                    JSONObject issueObj = jsContactDetail.getJSONObject(i);
                    phone = issueObj.getString("ContactNumber");
                    stringArrayList.add(phone);
                    String[] strings = stringArrayList.toArray(new String[0]);
                    phoneNumbers = strings;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            for (int i = 0; i < phoneNumbers.length; i++) {
                if (!CommonFunction.checkString(phoneNumbers[i], "").equals("")) {
                    if (phoneNumbers[i].contains(",")) {
                        addcontactnumber(phoneNumbers[i].replace(",", ""), true, false);
                    } else {
                        addcontactnumber(phoneNumbers[i], true, false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Draws contactlist, which also holds numbers from earlier openings.
        setphoneList(lstContactList, txt_sendmsg);
        btnSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before sendmessage leaves for the SMS app.
                sendContactDialog.dismiss();
                sendmessage();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendContactDialog.dismiss();
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_number = edtcontactno.getText().toString();
                // Only numbers that pass CheckValidation are added, and a duplicate produces a
                // message because showMessage is true.
                if (CheckValidation(str_number, edtcontactno)) {
                    addcontactnumber(str_number, true, true);
                    setphoneList(lstContactList, txt_sendmsg);
                    edtcontactno.setText("");
                }
            }
        });
        sendContactDialog.show();
    }

    /**
     * Only the length is tested: exactly 10 characters pass, so "5551234567" is accepted, 9
     * characters give the first message and 11 give the second. Focus moves only in the empty
     * case.
     */
    private boolean CheckValidation(String str_number, EditText edtcontactno) {
        if (str_number.equalsIgnoreCase("")) {
            CommonFunction.AlertBox("Please enter number.", D2DConfirmAppointment.this);
            edtcontactno.requestFocus();
            return false;
        } else if (!str_number.equalsIgnoreCase("") && str_number.length() < 10) {
            CommonFunction.AlertBox("Enter valid mobile number.", D2DConfirmAppointment.this);
            return false;
        } else if (!str_number.equalsIgnoreCase("") && str_number.length() > 10) {
            CommonFunction.AlertBox("Mobile number limit is exceed.", D2DConfirmAppointment.this);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Appends one number unless contactlist already has it, then points the appointment at
     * contactlist; the boolean is stored as "true" or "false".
     */
    public void addcontactnumber(final String contactnumber,
                                 final boolean isMessageSent, final boolean showMessage) {
        if (!isContactAlreadyAddedSales(appointmentInfoDto.getLeadId(), contactnumber)) {
            D2D_ContactDetailExtserdc ContactDetailDTO = new D2D_ContactDetailExtserdc();
            ContactDetailDTO.setLeadId(appointmentInfoDto.getLeadId());
            ContactDetailDTO.setLeadContactId("");
            ContactDetailDTO.setCreatedBy("");
            ContactDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
            ContactDetailDTO.setContactNumber(contactnumber);
            ContactDetailDTO.setModifiedBy(createdBy);
            ContactDetailDTO.setSubject("");
            ContactDetailDTO.setIsCustomerNumber("false");
            ContactDetailDTO.setIsMessageSent(String.valueOf(isMessageSent));
            contactlist.add(ContactDetailDTO);
            try {
                appointmentInfoDto.setContactDetail(contactlist);
            } catch (Exception ex) {
                LoggerUtil.e("Exception in AgreementMailId", ex.toString());
            }
        } else {
            if (showMessage) {
                CommonFunction.messageBox("Contact Address Already Added", D2DConfirmAppointment.this);
            }

        }
    }

    /**
     * Draws one checkbox row per contactlist entry without filtering. Boolean.parseBoolean ticks
     * the box only for "true" in any letter case, so null or any other text shows unticked.
     */
    public void setphoneList(LinearLayout lstContactList, TextView txt_sendmsg) {
        lstContactList.removeAllViews();
        for (int i = 0; i < contactlist.size(); i++) {
            txt_sendmsg.setVisibility(View.VISIBLE);
            final D2D_ContactDetailExtserdc ContactDetailDTO = contactlist.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.d2d_row_contact_serviceauto, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView textView = (TextView) view.findViewById(R.id.listview_TeamWins);
            // Entries with several numbers are split on the first separator kind found and shown
            // one per line.
            if (ContactDetailDTO.getContactNumber().contains(";") || ContactDetailDTO.getContactNumber().contains(":") ||
                    ContactDetailDTO.getContactNumber().contains(",")) {
                List<String> items = null;
                if (ContactDetailDTO.getContactNumber().contains(";")) {
                    items = Arrays.asList(ContactDetailDTO.getContactNumber().split(";"));
                } else if (ContactDetailDTO.getContactNumber().contains(":")) {
                    items = Arrays.asList(ContactDetailDTO.getContactNumber().split(":"));
                } else {
                    items = Arrays.asList(ContactDetailDTO.getContactNumber().split(","));
                }
                String strEmail = "";
                for (int n = 0; n < items.size(); n++) {
                    strEmail = strEmail + items.get(n).toString() + "\n";
                }
                textView.setText(strEmail);
            } else {
                textView.setText(ContactDetailDTO.getContactNumber());
            }
            CheckBox chkEmailAddress = (CheckBox) view.findViewById(R.id.chkemailAddress);
            chkEmailAddress.setChecked(Boolean.parseBoolean(ContactDetailDTO.getIsMessageSent()));
            chkEmailAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        ContactDetailDTO.setIsMessageSent("true");
                    } else {
                        ContactDetailDTO.setIsMessageSent("false");
                    }
                }
            });
            lstContactList.addView(view, params);
        }
    }

    /**
     * Builds the recipient list and the message body and opens the default SMS app; its return
     * lands in onActivityResult.
     */
    private void sendmessage() {
        String template_name = "", template_html = "";
        String[] strings = new String[]{""};
        // Points the appointment at contactlist, so the numbers added in the dialog are the ones
        // sent and later posted.
        if (contactlist.size() > 0) {
            appointmentInfoDto.setContactDetail(contactlist);
        }
        String str_phone = "";
        // Each number is offered to addcontactnumber, whose duplicate check keeps contactlist from
        // getting it twice. Every number, blank included, is joined with ';' whatever its checkbox
        // state.
        for (int i = 0; i < appointmentInfoDto.getContactDetail().size(); i++) {
            if (!CommonFunction.checkString(appointmentInfoDto.getContactDetail().get(i).getContactNumber(), "").equals("")) {
                addcontactnumber(appointmentInfoDto.getContactDetail().get(i).getContactNumber(), true, false);
            }
            str_phone = str_phone + appointmentInfoDto.getContactDetail().get(i).getContactNumber() + ";";
        }
        // Drops the final ';', so "5551234567;5559876543;" becomes "5551234567;5559876543"; with
        // no contacts the result is "".
        String phonemsg = str_phone.isEmpty() ? "" : str_phone.substring(0, str_phone.length() - 1);

        JSONArray jatemplate_texttemp = new JSONArray();
        // Text templates are read through DpsFunctionFlow; an empty array leaves template_html as
        // "".
        jatemplate_texttemp = dpsFunctionFlow.gettexttemplateselectiondc();
        appointmentInfoDto.getPaymentInfoDTOFromServer();
        SharedPreferencesUtility.getStringPreferences(D2DConfirmAppointment.this, "SalesAutoServiceUrl");
        String blankImg = "";
        Log.e("thiscontent", blankImg + "");
        // The last readable template becomes the SMS body
        for (int j = 0; j < jatemplate_texttemp.length(); j++) {
            try {
                // A template missing either key throws JSONException and is skipped, leaving
                // template_html as the previous template made it.
                template_name = jatemplate_texttemp.getJSONObject(j).getString("TemplateName");
                template_html = jatemplate_texttemp.getJSONObject(j).getString("TemplateContent");
                strings[0] = template_html;
                String thiscontent = "";
                Log.e("Templatename", strings[0]);
                thiscontent = strings[0];
                // Placeholders are filled for each template, so the body that survives already
                // carries the schedule, customer and technician values.
                thiscontent = tags_html(thiscontent);
                template_html = thiscontent;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // An smsto: URI with ';' between numbers addresses several recipients;
        // startActivityForResult throws ActivityNotFoundException if no app handles ACTION_SENDTO.
        Uri uri = Uri.parse("smsto:" + phonemsg);
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
        sendIntent.putExtra("sms_body", template_html);
        // SENDTEXT_RESIDENTIAL must match the case in onActivityResult, which starts the resend post.
        startActivityForResult(sendIntent, ParameterUtill.SENDTEXT_RESIDENTIAL);
    }

    /**
     * Replaces six ## placeholders as plain text and leaves unknown tags in place; "Hi
     * ##CustomerName##" with first name "Ann" becomes "Hi Ann". Both schedule values come from
     * routeavailabledate, read in setallpreferencedata.
     */
    private String tags_html(String thiscontent) {
        thiscontent = thiscontent.replace("##ScheduleDate##", CommonFunction.getLocalToDate(routeavailabledate));
        thiscontent = thiscontent.replace("##ScheduleTime##", CommonFunction.get_AMPM_to_24Hours(routeavailabledate));
        thiscontent = thiscontent.replace("##CustomerName##", CommonFunction.checkString(appointmentInfoDto.getLeadDetail().getFirstName(), ""));
        thiscontent = thiscontent.replace("##TechnicianName##", "" + SharedPreferencesUtility.getStringPreferences(D2DConfirmAppointment.this, "EmployeeName"));
        thiscontent = thiscontent.replace("##TechnicianPhone##", "" + SharedPreferencesUtility.getStringPreferences(D2DConfirmAppointment.this, "EmployeeNumber"));
        thiscontent = thiscontent.replace("##TechnicianEmail##", "" + SharedPreferencesUtility.getStringPreferences(D2DConfirmAppointment.this, "KEY_EMPLOYEE_EMAIL"));
        return thiscontent;
    }

    /**
     * resultCode is not checked, so returning from the SMS app posts the contact data whether or
     * not a message went out.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("resultcode", "resultcode");
        switch (requestCode) {
            case ParameterUtill.SENDTEXT_RESIDENTIAL:
                // Falls back to contactlist only when the appointment holds no contacts.
                if (appointmentInfoDto.getContactDetail().size() == 0) {
                    appointmentInfoDto.setContactDetail(contactlist);
                }
                postResendContactData();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the lead's contact and document details to the resend contact URL; a reply shows the
     * same thank-you dialog and navigation as notify_user.
     */
    public void postResendContactData() {
        JSONArray jsContactDetail = new JSONArray();
        JSONArray jsDocumentDetail = new JSONArray();
        // Contacts are converted first. If the documents then fail, for example a null list
        // serializing to "null", the contact array is kept, the documents stay an empty array and
        // the post still goes out.
        try {
            Gson gson = new Gson();
            String json = gson.toJson(appointmentInfoDto.getContactDetail());
            jsContactDetail = new JSONArray(json);
            String proposaldetail_json = gson.toJson(appointmentInfoDto.getDocumentsDetail());
            jsDocumentDetail = new JSONArray(proposaldetail_json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The body pairs identifiers from the lead detail with the two arrays built above.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("LeadId", appointmentInfoDto.getLeadDetail().getLeadId());
            jsonObject.put("LeadNumber", appointmentInfoDto.getLeadDetail().getLeadNumber());
            jsonObject.put("CompanyId", appointmentInfoDto.getLeadDetail().getCompanyId());
            jsonObject.put("IsProposalFromMobile", appointmentInfoDto.getLeadDetail().getIsProposalFromMobile());
            jsonObject.put("DocumentsDetail", jsDocumentDetail);
            jsonObject.put("LeadContactDetailextDC", jsContactDetail);
            Log.e("FINAL RESEND SALES JSON", "----->" + jsonObject);
            final android.app.AlertDialog progressDialog = new SpotsDialog(this, "Sending email...");
            // Shown only while the activity is not finishing, so no dialog is attached to a
            // closing window.
            if (!D2DConfirmAppointment.this.isFinishing()) {
                progressDialog.show();
            }
            AQuery aq = new AQuery(this);
            final AjaxCallback<String> cb = new AjaxCallback<String>() {
                @Override
                public void callback(String url, String json, AjaxStatus status) {
                    Log.e("--", "Resend Url--->" + url);
                    Log.e("--", "Resend Res--->" + json);
                    // Closed on every reply, success or failure, before the result is examined.
                    progressDialog.dismiss();
                    if (json != null) {
                        new android.app.AlertDialog.Builder(D2DConfirmAppointment.this)
                                .setTitle("Thankyou")
                                .setMessage("Your Appointment has been Schedule")
                                .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (str_from.equalsIgnoreCase("Reschedule") || str_from.equalsIgnoreCase("Schedule")) {
                                            Intent intent = new Intent(D2DConfirmAppointment.this, D2D_View_Schedule_Activity.class);
                                            startActivity(intent);
                                            D2DConfirmAppointment.this.finish();
                                        } else {
                                            Intent intent = new Intent(D2DConfirmAppointment.this, D2D_Nearbymeactivity.class);
                                            startActivity(intent);
                                            D2DConfirmAppointment.this.finish();
                                        }
                                    }
                                })
                                .show();
                    } else {
                        CommonFunction.AlertBox("Not notify", mcontext);
                    }
                }
            };
            cb.headers(Const.getBasicHeader(D2DConfirmAppointment.this));
            aq.progress(Utility.GetDialog("Please wait...", D2DConfirmAppointment.this)).
                    post(Const.getSalesAppointmentResendContactURL(this), jsonObject, String.class, cb);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * None of the callback overloads does anything, so a follow-up task sent with this activity as
     * callback finishes without any change on this screen.
     */
    @Override
    public void onSuccess(boolean isSuccess) {

    }

    @Override
    public void customOnSuccess(boolean isSuccess) {

    }

    @Override
    public void onSuccess(boolean isSuccess, SetupActions setupAction) {

    }

    @Override
    public void onSuccess(boolean isSuccess, SetupActions setupAction, boolean isFollowUpPage) {

    }

    @Override
    public void onSuccess(boolean isSuccess, SetupActions setupAction, JSONArray imgs, String pestimgs) {

    }

    @Override
    public void onSuccess(boolean isSuccess, SetupActions setupAction, JSONObject obj) {

    }
}
