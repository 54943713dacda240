package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.DisplaySubWOCompleteTimeDTO;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.SubWOIssueRepairPartDTO;
import com.info.dreampestservices.dto.SubWOTechHelperDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderActualHoursDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.dto.SubWorkOrderIssueDTO;
import com.info.dreampestservices.dto.SubWorkOrderNoteDcsDTO;
import com.info.dreampestservices.dto.VendorDTO;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.MillisecindstoStrings;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Toast;
import com.info.dreampestservices.leadNow.dto.LeadUrgencyDto;
import java.util.Collections;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.info.dreampestservices.dto.RepairMasterDTO;
import com.info.dreampestservices.dto.RepairPartMasterDTO;
import com.info.dreampestservices.dto.SubWOIssueRepairDTO;
import com.info.dreampestservices.dto.SubWOIssueRepairLabourDTO;
import java.util.Arrays;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import androidx.core.content.ContextCompat;
import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.dto.AfterHourRateDTO;
import com.info.dreampestservices.dto.SubWOEmployeeWorkingTimeDTO;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import android.text.Html;
import android.text.Spanned;
import com.info.dreampestservices.Activity.QRCodeScaneerActivity;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.info.dreampestservices.dto.ItemVendorMappingDTO;
import com.info.dreampestservices.dto.MechanicalWOOtherDocument_DTO;
import com.info.dreampestservices.utills.LoggerUtil;
import java.lang.reflect.Type;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import com.info.dreampestservices.tablet.fragment.Tab_ImagePagerFragment;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.Const;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;
import java.io.FileOutputStream;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.dreampestservices.datasynch.GetAllUnSignedDocument;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
import com.info.dreampestservices.utills.Utility;
import android.app.DownloadManager;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import com.info.dreampestservices.tablet.adapter.Tab_History_Service_Adapter;
import com.ipaulpro.afilechooser.utils.FileUtils;
import android.content.ActivityNotFoundException;
import android.graphics.Color;
import android.util.DisplayMetrics;
import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.info.dreampestservices.volley.AppController;
import dmax.dialog.SpotsDialog;
import java.util.HashMap;
import java.util.Map;

/**
 * Screen for starting repair on a sub work order. It fills the helper spinner from the assigned-to
 * table and offers dialogs that save issues and notes through DpsFunctionFlow.
 *
 * Screen for a mechanical sub work order where repairs are added to an issue. Each repair is saved
 * locally together with its labour, helper and part rows.
 *
 * Activity for a mechanical sub work order's start/stop repair timer. This part builds the stop
 * job dialog, which shows each employee's working time split into Standard, after-hour and Holiday
 * columns.
 *
 * Sub work order repair screen; adds parts to an issue through a dialog and stores them for later
 * sync.
 *
 * Screen for starting and completing repair work on a sub work order, and for its before-images.
 * It records clock-in/out rows, keeps the elapsed-time display and saves photos.
 *
 * Screen helpers for a mechanical sub work order: capturing before images, posting time in/out,
 * and showing customer documents and service history.
 */
public class Tab_Mechanical_TimeIn_SubWOStartRepair extends AppCompatActivity implements OnClickListener
{
    private LinearLayout bottomsheet_lout;
    private Button btnBackToRecommendation, btnAddNote, btnAddHelper;
    private ImageView btnCamera;
    private AQuery aq;
    private String COMPANYKEY;
    private String companyKey;
    private Gson gson;
    private Activity mcontext;
    //==============================================
    private LinearLayout NoteRootLout, HelperRootLout,IssueRootLout,IssuePartsRootLout;

    public static int SCANNER_REQUEST_CODE = 107;
    private Toolbar toolbar;
    private Button Timerbtn;
    private String WorkOrderID, SubWorkOrderID, From, UsernName, userId, EmployeeName;
    private String employeeNumber;
    private String hourly_rate;
    private TextView Acc_WO_Name_TV, StatusTxt;
    private TextView tv_charsadditionalinfo;
    private EditText txtTecnicianComment;
    private EditText additional_info_ed_text;
    private AppointmentInfoDto appointmentInfoDto;

    /**
     * Static lists are shared by every instance of this screen; both dialogs append to them and
     * render the new item at its list index.
     *
     * Static, so it is shared by every instance of this activity.
     */
    public static ArrayList<SubWorkOrderIssueDTO> issuedtoList;
    /**
     * These static lists are shared by every instance of this activity and are replaced on each
     * load, not cleared.
     */
    public static ArrayList<SubWorkOrderNoteDcsDTO> notedtoList;
    /**
     * Static, so it is shared by every instance of this screen. New helpers are appended, and
     * their index is passed to addHelperToView.
     */
    public static ArrayList<SubWOTechHelperDcsDTO> helperdtoList;
    public static ArrayList<SubWOIssueRepairPartDTO> partdtoList;
    public static ArrayList<SubWOIssueRepairPartDTO> IssuepartdtoList;
    public static ArrayList<View> note_view_list;
    public static ArrayList<View> helper_view_list;
    public static ArrayList<View> issue_view_list;
    public static ArrayList<RelativeLayout> issue_Headerlout_List;
    public static ArrayList<LinearLayout> issue_Hiddenlout_List;
    public static ArrayList<ImageView> issue_Headerimage_List;
    private String docFilePath, employee_username;
    private File direct;
    private Button btnAddServiceIssue, Quotebtn, EstTimebtn, Start_Jobbtn, Stop_Jobbtn, AddPart_btn, CompleteSubWObtn,PurchaseOrderbtn;
    private ImageView History_Icon, Document_Icon, EmpWorkingTime_Icon, AddImage_Icon,HideBottomView;
    private HorizontalListView listBeforeImages;
    private SubWorkOrderDetailDTO subworkorderInfoDto;
    /**
     * Documents currently shown after the spinner filter is applied.
     */
    private ArrayList<Document_Service_DTO> doc_final_list;
    private ScrollView detail_scrollview;
    private DpsFunctionFlow dpsFunctionFlow;
    private ArrayList<String> employeeIdList;
    private ArrayList<String> employeeList;
    private Spinner spinnerHelper;
    boolean isincludetraveltime;
    private static final int REQUEST_UPLOAD_DOCUMENT = 6384;
    TextView txt_doc_name;
    ArrayList<String> MandatoryList;
    Spinner category_spn;
    Spinner part_spn;
    CharSequence[] charSequenceItems;
    //Displays all subworkorder times
    // List for add time
    List<DisplaySubWOCompleteTimeDTO> displaysubwotimeslots_list;
    ArrayList<EmployeeDto> employeeDtoArrayList;
    GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    /**
     * Each DTO list runs parallel to its spinner's name list, and index 0 in both is a
     * placeholder. A spinner position can therefore index the DTO list directly, and position 0
     * means nothing chosen.
     */
    ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> inventory_category_dto_list;
    ArrayList<DPServiceMasters.InventoryItemsDTO> inventory_part_dto_list;
    ArrayList<String> inventory_part_name_list;
    CheckBox isInclude_detail_invoice;
    ArrayList<SubWorkOrderIssueDTO> issue_dtolist;
    CameraIntentHelper mCameraIntentHelper1;
    ArrayList<Double> partlist_pricenotexceed;
    private CountDownTimer priceTimer;

    private BroadcastReceiver mReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The filter admits only TAB_INVOICE, so the action is non-null here. An invoice
            // broadcast closes this screen.
            if (intent.getAction().equals(ParameterUtill.TAB_INVOICE))
            {
                finish();
                Log.i("finish ", "Tab_Mechanical_TimeIn_SubWorkOrderDetail----->");

            }
        }
    };

    private long startTime = 0L;

    private Handler myHandler = new Handler();

    long timeInMillies = 0L;
    long timeSwap = 0L;
    long finalTime = 0L;

    private String beforeImages = "";
    ArrayList<ImagesDetailDTO> imagesDetailList = new ArrayList<>();
    /**
     * Gates note, service issue, helper and estimated-time actions. It is set only by Start Job,
     * and nothing in onClick resets it.
     */
    boolean click_restriction = false;
    double parts_total_price = 0.0;
    double Total_Parts_Amount = 0.0;
    /**
     * True once the unit price field has changed since the dialog opened or the part was last
     * selected. It decides which price is saved and which standard price calculation the quantity
     * watcher uses.
     */
    boolean isuseredited = false;
    private String LoginUsernName = "";
    String strSelectedEstTime = "00:00";
    boolean isclock_run_on_onresume = true;
    int slot_width = 0;
    int slot_height = 0;
    String additionalnotes = "";
    private ArrayList<VendorDTO> vendorDTOArrayList = new ArrayList<>();
    ArrayList<String> vendorNameList = new ArrayList<>();
    ArrayList<String> inventory_category_name_list = new ArrayList<>();
    EditText focusableedtxt = null;
    JSONObject update_object = null;
    int textlength = 0;
    /**
     * These fields are not reset when the dialog opens. They keep 1.0 and 0.00 until a part
     * selection or a price or quantity change sets them, and otherwise hold values from an earlier
     * dialog.
     */
    double addpart_issue_multiplier_final = 1.0;
    double addpart_unitprice_final = 0.0;
    /**
     * Holds index 2 of the most recent price calculation and is saved as the part's multiplier. It
     * stays 1 until a calculation runs.
     */
    double addpart_multiplier_final = 1.0;

    // Shows the stored time plus the time elapsed since startTime, and reschedules itself
    private Runnable updateTimerMethod = new Runnable()
    {
        @Override
        public void run()
        {
            // startTime marks when the current run began and timeSwap holds the finished entries,
            // so the button shows both. For example, timeSwap 3,600,000 plus 90,000 ms since start
            // gives finalTime 3,690,000 ms.
            timeInMillies = System.currentTimeMillis() - startTime;
            finalTime = timeSwap + timeInMillies;
            Timerbtn.setText(MillisecindstoStrings.msToString(finalTime));
            // This re-posts itself every millisecond, so it keeps running until removeCallbacks is
            // called in onResume or onDestroy.
            myHandler.postDelayed(this, 1L);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This replaces the default handler for every thread in the process, not just for this
        // screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_mechanical_subwo_timein_startrepair);
        mcontext = this;
        isclock_run_on_onresume = true;
        aq = new AQuery(mcontext);
        gson = new Gson();
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        EmployeeName = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeName");

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

        isincludetraveltime = PreferenceConnector.readBoolean(mcontext, "ISINCLUDETRAVELTIME", false);
        LoginUsernName = SharedPreferencesUtility.getStringPreferences(mcontext, "userName");

        employeeNumber = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeNumber");


        if (toolbar != null)
        {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Start Repair");

        initializeView();
        getScreenDimension();
        LoadEmployeeDetails();
        loadNoteList();
        loadHelperList();
        loadIssueList();
        setupCameraIntentHelper();
        setViewForCompleteWorkOrder();
        // This dereferences subworkorderInfoDto and IssuePartsRootLout, so both must be set by the
        // calls before it.
        loadPartsList_ofIssue();

        getLocationLatitudeLongitude=new GetLocationLatitudeLongitude(Tab_Mechanical_TimeIn_SubWOStartRepair.this);
        IntentFilter filter = new IntentFilter(ParameterUtill.TAB_INVOICE);
        // This is registered here and unregistered in onDestroy, so it is active for the whole
        // life of the activity.
        registerReceiver(mReceiver, filter);
        // The delay lets the rows added above lay out before scrolling back to the top.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                detail_scrollview.smoothScrollTo(0, 0);
            }
        }, 200);

    }

    @Override
    public void onResume()
    {
        // The appointment is reloaded on every resume, so the technician comment and the images
        // reflect changes made while this screen was paused.
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial_Tab(WorkOrderID);
        txtTecnicianComment.setText(appointmentInfoDto.getTechnicianComment());
        getBeforeImages();
        previewBeforeImages();
        if (isclock_run_on_onresume == true)
        {
            // Removing any queued copy first keeps a single chain of updateTimerMethod running;
            // each resume would otherwise add another chain updating the same button.
            myHandler.removeCallbacks(updateTimerMethod);
            startjobtimer();
        }
        getLocationLatitudeLongitude.onResume();
        // The clock and the location helper are resumed before the superclass call.
        super.onResume();
    }


    // Sums the finished actual-hours entries (travel time only when included) into timeSwap
    private void setClockTimer()
    {
        JSONArray jarr = dpsFunctionFlow.getActualHours("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS", ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID);
        List<SubWorkOrderActualHoursDcsDTO> subworkorderhourslist = new Gson().fromJson(jarr.toString(), new TypeToken<List<SubWorkOrderActualHoursDcsDTO>>()
        {
        }.getType());
        long millisecond = 0;
        for (int i = 0; i < subworkorderhourslist.size(); i++)
        {
            SubWorkOrderActualHoursDcsDTO subHoursDcsDTO = subworkorderhourslist.get(i);
            // OnRoute entries count only when travel time is included; every other status is
            // always counted once it has a time out.
            if (subHoursDcsDTO.getStatus().equals("OnRoute"))
            {
                if (isincludetraveltime)
                {
                    String startDateTime = CommonFunction.checkString(subHoursDcsDTO.getMobileTimeIn(), "");
                    String endDateTime = CommonFunction.checkString(subHoursDcsDTO.getMobileTimeOut(), "");
                    // An entry with no time out is still open and is left out of the sum; its
                    // running time is shown by the live timer instead.
                    if (endDateTime.equals("")) {
                        if (!subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")&&!subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
                            CommonFunction.getTimeinmillisfromstring(startDateTime);
                        }
                        continue;
                    }

                    // Only closed entries reach here. For example, two closed entries of 30 and 45
                    // minutes give 4,500,000 ms.
                    long millis = CommonFunction.getTimeDifference(startDateTime, endDateTime);
                    millisecond = millisecond + millis;
                }
                else {
                    continue;
                }

            } else
            {
                String startDateTime = CommonFunction.checkString(subHoursDcsDTO.getMobileTimeIn(), "");
                String endDateTime = CommonFunction.checkString(subHoursDcsDTO.getMobileTimeOut(), "");
                if (endDateTime.equals("")) {
                    if (!subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")&&!subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
                        CommonFunction.getTimeinmillisfromstring(startDateTime);
                    }
                    continue;
                }

                long millis = CommonFunction.getTimeDifference(startDateTime, endDateTime);
                millisecond = millisecond + millis;

            }
        }
        // timeSwap is replaced, not added to, so calling this again does not count the same
        // entries twice.
        this.timeSwap = millisecond;
        Timerbtn.setText(MillisecindstoStrings.msToString(this.timeSwap));

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        try
        {
            // This is caught so that a failed unregister does not stop the timer callbacks from
            // being removed below.
            unregisterReceiver(mReceiver);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            myHandler.removeCallbacks(updateTimerMethod);
            if (priceTimer != null) {
                priceTimer.cancel();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    private void loadPartsList_ofIssue()
    {

        // Clearing first means repeated loads do not stack duplicate rows.
        IssuePartsRootLout.removeAllViews();
        IssuePartsRootLout.invalidate();

        IssuepartdtoList = new ArrayList<>();
        JSONArray jarr = dpsFunctionFlow.getAllParts_of_SubWO_isCustomerFeedbackForTrue("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART",
                ParameterUtill.WorkorderId, WorkOrderID,
                ParameterUtill.SubWorkOrderId, SubWorkOrderID);
        IssuepartdtoList = new Gson().fromJson(jarr.toString(), new TypeToken<List<SubWOIssueRepairPartDTO>>()
        {
        }.getType());

        for (int i = 0; i < IssuepartdtoList.size(); i++)
        {
            // The index i is kept by the row's text watcher to find its part later.
            addIssuePartToView(IssuepartdtoList.get(i), i);

        }

    }

    public void addIssuePartToView(SubWOIssueRepairPartDTO partdco, final int position){
        // With a null parent, the layout parameters from the row layout's root are not applied.
        View repairView = LayoutInflater.from(mcontext).inflate(R.layout.tab_mechanical_part_row, null);
        repairView.setBackgroundResource(R.drawable.product_item_background);
        Log.e("view added", "...." + new Gson().toJson(partdco, SubWOIssueRepairPartDTO.class));

        TextView PartTxt = (TextView) repairView.findViewById(R.id.PartTxt);
        TextView Qtyxt = (TextView) repairView.findViewById(R.id.Qtyxt);
        TextView TotalPriceTxt = (TextView) repairView.findViewById(R.id.TotalPriceTxt);
        TextView DescriptionTxt = (TextView) repairView.findViewById(R.id.DescriptionTxt);

        ImageView EditPart = (ImageView) repairView.findViewById(R.id.EditPart);
        ImageView DeletePart = (ImageView) repairView.findViewById(R.id.DeletePart);

        final EditText ActualQtyTxt = (EditText) repairView.findViewById(R.id.ActualQtyTxt);

        PartTxt.setText(partdco.getPartName());
        Qtyxt.setText(partdco.getQty()+"");
        ActualQtyTxt.setText(partdco.getActualQty()+"");
        // This puts the cursor at the end of the prefilled quantity.
        ActualQtyTxt.setSelection(ActualQtyTxt.getText().length());

        // Completed and CompletePending sub work orders lock the actual quantity so it cannot be
        // edited.
        if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")||subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending"))
        {
            ActualQtyTxt.setEnabled(false);
            ActualQtyTxt.setFocusable(false);
            ActualQtyTxt.setFocusableInTouchMode(false);
            ActualQtyTxt.setClickable(false);
        }

        ActualQtyTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit to the actual quantity marks the work order notSynced with the current
                // time, even when the field is cleared.
                dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(),"notSynced", CommonFunction.getESTCurrentDateTime());
                // An empty field is stored as zero rather than left at the previous quantity.
                if (editable.toString().length() == 0) {
                    IssuepartdtoList.get(position).setActualQty(0);
                } else
                {
                    IssuepartdtoList.get(position).setActualQty(Integer.parseInt(editable.toString()));
                }

                try {
                    String json = new Gson().toJson(IssuepartdtoList.get(position), SubWOIssueRepairPartDTO.class);
                    Log.e("----", "---Update Part---->" + dpsFunctionFlow.updatePart(new JSONObject(json),IssuepartdtoList.get(position).getWorkorderId(),IssuepartdtoList.get(position).getSubWorkOrderId(),
                            IssuepartdtoList.get(position).getSubWorkOrderIssueId(), IssuepartdtoList.get(position).getIssueRepairPartId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        try{
            // The row total uses the planned Qty, not the actual quantity typed in. For example, 3
            // × 12.5 gives 37.50.
            Double total=partdco.getQty()* partdco.getUnitPrice();
            TotalPriceTxt.setText(CommonFunction.round_string(total,2));
        }catch (Exception e){
            e.printStackTrace();
        }

        DescriptionTxt.setText(partdco.getPartDesc());

        // The tag carries the part, its row view and its container, in that order, so the dialog
        // can delete the record and remove the row without looking them up again.
        ArrayList<Object> tagArray=new ArrayList<Object>();
        tagArray.add(partdco);
        tagArray.add(repairView);
        tagArray.add(IssuePartsRootLout);

        DeletePart.setTag(tagArray);
        DeletePart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
                builder.setTitle("Delete Part");
                builder.setMessage("Are you sure you want to remove this part?");
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // v is the delete icon, whose tag was set above to the three-item list.
                        ArrayList<Object> datalist= (ArrayList<Object>) v.getTag();

                        Log.e("posjson", "--" + datalist.get(0));
                        Log.e("repairview", "--" + datalist.get(1));
                        Log.e("IssueHidden_lout", "--" + datalist.get(2));

                        try {
                            SubWOIssueRepairPartDTO getpartdata = (SubWOIssueRepairPartDTO) datalist.get(0);

                            dpsFunctionFlow.deletePart(WorkOrderID, SubWorkOrderID,
                                    getpartdata.getSubWorkOrderIssueId(), getpartdata.getIssueRepairId(), getpartdata.getIssueRepairPartId());

                            View repairView = (View) datalist.get(1);
                            LinearLayout IssueHidden_lout = (LinearLayout) datalist.get(2);
                            // The row is removed only after deletePart returns; if it throws, the
                            // row stays on screen.
                            IssueHidden_lout.removeView(repairView);
                            IssueHidden_lout.invalidate();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();

            }

        });
        EditPart.setTag(partdco);
        EditPart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                try{
                    SubWOIssueRepairPartDTO repair_part_dto = (SubWOIssueRepairPartDTO) v.getTag();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // For locked sub work orders the edit and delete icons stay visible but do nothing when
        // tapped.
        if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")||subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending"))
        {
            EditPart.setOnClickListener(null);
            DeletePart.setOnClickListener(null);
        }

        IssuePartsRootLout.addView(repairView);
        IssuePartsRootLout.invalidate();

    }

    // Sums the finished time entries and, if an entry is still open, resumes the running timer
    private void startjobtimer() {

        subworkorderInfoDto.getSubWOStatus();

        JSONArray ja = dpsFunctionFlow.getActualHours(
                "TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS", ParameterUtill.WorkorderId, WorkOrderID,
                ParameterUtill.SubWorkOrderId, SubWorkOrderID);

        Gson gson = new Gson();

        List<SubWorkOrderActualHoursDcsDTO> list = gson.fromJson(ja.toString(),
                new TypeToken<List<SubWorkOrderActualHoursDcsDTO>>() {
                }.getType());
        long millis = 0;
        long startTimeStart = 0;
        boolean is_any_action_pending = false;
        for (int i = 0; i < list.size(); i++) {
            SubWorkOrderActualHoursDcsDTO obj = list.get(i);

            // OnRoute entries count toward the timer only when travel time is included. Otherwise
            // they are skipped entirely and never start a running timer.
            if (obj.getStatus().equals("OnRoute")) {
                if (isincludetraveltime == false) {

                } else {
                    String millisStart = CommonFunction.checkString(obj.getMobileTimeIn(), "");
                    String millisEnd = CommonFunction.checkString(obj.getMobileTimeOut(), "");
                    // A closed entry adds its in-out difference to the finished total. An open
                    // entry means the job is still running, unless the sub work order is already
                    // completed. If several entries are open, the last one in the list sets the
                    // start time.
                    if (!millisEnd.equals("")) {
                        millis += CommonFunction.getTimeDifference(millisStart, millisEnd);
                    } else {
                        if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")
                                || subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {

                        } else {
                            is_any_action_pending = true;
                            startTimeStart = CommonFunction.getTimeinmillisfromstring(millisStart);
                        }

                    }
                }
            } else {
                String millisStart = CommonFunction.checkString(obj.getMobileTimeIn(), "");
                String millisEnd = CommonFunction.checkString(obj.getMobileTimeOut(), "");
                if (!millisEnd.equals("")) {
                    millis += CommonFunction.getTimeDifference(millisStart, millisEnd);
                } else {
                    if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")
                            || subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {

                    } else {
                        is_any_action_pending = true;
                        startTimeStart = CommonFunction.getTimeinmillisfromstring(millisStart);
                    }
                }
            }
        }
        // timeSwap holds only the finished time. With a running entry, startTime is that entry's
        // time-in, and the handler is posted with no delay so the display updates at once.
        timeSwap = millis;
        if (is_any_action_pending) {
            startTime = startTimeStart;
            myHandler.postDelayed(updateTimerMethod, 0);
            Start_Jobbtn.setVisibility(View.GONE);
            Stop_Jobbtn.setVisibility(View.VISIBLE);

        } else {
            if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")
                    || subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {

            } else {
                startJobFunction();
            }
            Timerbtn.setText(MillisecindstoStrings.msToString(timeSwap));

        }
    }


    /**
     * Removing the listeners leaves the buttons visible but inert. This must run after
     * initializeView, which attaches them; otherwise the handlers come back.
     */
    public void setViewForCompleteWorkOrder() {
        imagesDetailList = new ArrayList<>();
        if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")
                || subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")
        ) {

            btnCamera.setEnabled(false);
            btnAddHelper.setOnClickListener(null);
            btnAddNote.setOnClickListener(null);
            btnAddServiceIssue.setOnClickListener(null);
            spinnerHelper.setEnabled(false);
            btnBackToRecommendation.setOnClickListener(null);
            AddPart_btn.setOnClickListener(null);
            Start_Jobbtn.setOnClickListener(null);
            Stop_Jobbtn.setOnClickListener(null);
            EstTimebtn.setOnClickListener(null);


            additional_info_ed_text.setEnabled(false);
            additional_info_ed_text.setFocusable(false);
            additional_info_ed_text.setFocusableInTouchMode(false);
            additional_info_ed_text.setClickable(false);

            isInclude_detail_invoice.setClickable(false);
            isInclude_detail_invoice.setFocusable(false);

            PurchaseOrderbtn.setVisibility(View.GONE);
            Quotebtn.setVisibility(View.GONE);
        }

        // The technician comment is locked only when the parent work order, not just this sub work
        // order, is completed and its batch is released. This matches the save guard in its text
        // watcher.
        if ((appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed")
                || appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("CompletePending"))
                && appointmentInfoDto.isBatchReleased()
        ) {
            txtTecnicianComment.setEnabled(false);
            txtTecnicianComment.setFocusable(false);
            txtTecnicianComment.setFocusableInTouchMode(false);
            txtTecnicianComment.setClickable(false);


        }


    }

    private void initializeView() {
        // The work order and sub work order IDs and the From value are all read from the launching
        // intent's extras.
        Bundle bun = getIntent().getExtras();
        WorkOrderID = bun.getString("WorkOrderID");
        SubWorkOrderID = bun.getString("SubWorkOrderID");

        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(WorkOrderID);
        subworkorderInfoDto = dpsFunctionFlow.getSubWorkOrderDetial(WorkOrderID, SubWorkOrderID);
        From = bun.getString("From");
        isInclude_detail_invoice = findViewById(R.id.isInclude_detail_invoice);
        Log.e("subworkorderInfoDto","....1" +subworkorderInfoDto.getIsIncludeDetailOnInvoice());
        // setChecked takes a primitive boolean, so a null flag would throw when unboxed; default
        // it to false before binding.
        if(subworkorderInfoDto.getIsIncludeDetailOnInvoice() == null){
            subworkorderInfoDto.setIsIncludeDetailOnInvoice(false);
            Log.e("subworkorderInfoDto","....2" +subworkorderInfoDto.getIsIncludeDetailOnInvoice());
        }
        // The box is set before its listener is attached, so loading the stored value does not
        // rewrite the row or mark the work order notSynced.
        isInclude_detail_invoice.setChecked(subworkorderInfoDto.getIsIncludeDetailOnInvoice());
        isInclude_detail_invoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Toggling the invoice flag marks the whole work order notSynced before the sub
                // work order row is updated.
                dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced",
                        CommonFunction.getESTCurrentDateTime());
                subworkorderInfoDto.setIsIncludeDetailOnInvoice(b);
                dpsFunctionFlow.updateSubWODetail(subworkorderInfoDto);
                Log.e("subworkorderInfoDto","....3" +subworkorderInfoDto.getIsIncludeDetailOnInvoice());

            }
        });

        Acc_WO_Name_TV = findViewById(R.id.Acc_WO_Name_TV);
        // The third-party account number is shown in place of the account number whenever it is
        // non-empty.
        if (CommonFunction
                .checkString(appointmentInfoDto.getThirdPartyAccountNo(), "")
                .equals("")) {

            Acc_WO_Name_TV.setText("Acc #: " + appointmentInfoDto.getAccountNo() + ", WO #: "
                    + appointmentInfoDto.getWorkOrderNo() + ", Sub WO #: " + subworkorderInfoDto.getSubWorkOrderNo());
        } else {
            Acc_WO_Name_TV.setText("Acc #: "
                    + appointmentInfoDto.getThirdPartyAccountNo() + ", WO #: "
                    + appointmentInfoDto.getWorkOrderNo() + ", Sub WO #: " + subworkorderInfoDto.getSubWorkOrderNo());
        }

        // Clicks are restricted in every status except OnRoute.
        if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("OnRoute")) {
            click_restriction = false;
        } else {
            click_restriction = true;
        }

        employee_username = SharedPreferencesUtility.getStringPreferences(mcontext, "userName");
        userId = SharedPreferencesUtility.getStringPreferences(mcontext, "UserId");
        UsernName = PreferenceConnector.readString(mcontext, "COMPANY_USERNAME", "");
        COMPANYKEY = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        StatusTxt = findViewById(R.id.StatusTxt);
        // The Inspection status is shown to the user as "In Progress"; any other status is shown
        // as stored.
        if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Inspection")) {
            StatusTxt.setText("In Progress");
        } else {
            StatusTxt.setText(subworkorderInfoDto.getSubWOStatus());
        }

        detail_scrollview = findViewById(R.id.detail_scrollview);

        tv_charsadditionalinfo = findViewById(R.id.tv_additionalinfo);
        additional_info_ed_text = findViewById(R.id.additional_info_ed_text);
        // The saved text is loaded and the cursor moved to the end before the watcher is attached,
        // so this initial fill does not save or mark notSynced.
        additional_info_ed_text.setText(subworkorderInfoDto.getInspectionresults());
        additional_info_ed_text.setSelection(additional_info_ed_text.getText().length());

        // This is a snapshot of the loaded text. Each change is compared with it, not with the
        // previous keystroke. Because it is not trimmed while the typed text is, loaded text with
        // surrounding spaces counts as changed on the first edit.
        additionalnotes = CommonFunction.checkString(subworkorderInfoDto.getInspectionresults(), "");

        additional_info_ed_text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                if (v.getId() == R.id.additional_info_ed_text) {
                    // While a finger is on the field, the enclosing ScrollView is kept from taking
                    // the gesture so the field can scroll its own text. Interception is allowed
                    // again on release.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false lets the field still handle the touch for cursor placement and
                // focus.
                return false;
            }
        });

        additional_info_ed_text.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String message = s.toString().trim();
                // An all-whitespace entry clears the counter. Otherwise the count uses the
                // untrimmed length, so spaces are included.
                if (message.length() > 0) {
                    tv_charsadditionalinfo.setText(additional_info_ed_text.getText().toString().length() + " Characters typed of 5000");
                } else {
                    tv_charsadditionalinfo.setText("");
                }
                // Every keystroke writes the whole text to the database.
                subworkorderInfoDto.setInspectionresults(s.toString());
                dpsFunctionFlow.updateSubWOAdditionalInfo(subworkorderInfoDto);
                if (!additionalnotes.equals(message)) {
                    dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced",
                            CommonFunction.getESTCurrentDateTime());
                }
            }
        });


        txtTecnicianComment = findViewById(R.id.txtTecnicianComment);
        // The comment is filled in before its watcher is added, so loading it does not trigger a
        // save.
        txtTecnicianComment.setText(appointmentInfoDto.getTechnicianComment());

        txtTecnicianComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                if (v.getId() == R.id.txtTecnicianComment) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        txtTecnicianComment.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // Once the batch is released, edits are neither saved nor mark the work order
                // notSynced.
                if (appointmentInfoDto.isBatchReleased() == false) {
                    dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced",
                            CommonFunction.getESTCurrentDateTime());
                    Log.e("afterTextChanged", "---->" + s.toString());
                    // The save happens inside this log call's argument, so deleting or disabling
                    // the log line would also stop the comment from being stored.
                    Log.e("afterTextChanged update", "---->" + dpsFunctionFlow.updateService_TechnicianComment(appointmentInfoDto.getWorkorderId(),
                            s.toString().trim()));
                }
            }
        });

        btnAddNote = findViewById(R.id.btnAddNote);
        btnAddServiceIssue = findViewById(R.id.btnAddServiceIssue);
        Stop_Jobbtn = findViewById(R.id.Stop_Jobbtn);
        Start_Jobbtn = findViewById(R.id.Start_Jobbtn);

        EstTimebtn = findViewById(R.id.EstTimebtn);
        EstTimebtn.setOnClickListener(this);

        Timerbtn = findViewById(R.id.Timerbtn);
        spinnerHelper = findViewById(R.id.spinnerHelper);
        btnAddHelper = findViewById(R.id.btnAddHelper);
        HelperRootLout = findViewById(R.id.HelperRootLout);
        NoteRootLout = findViewById(R.id.NoteRootLout);
        IssueRootLout = findViewById(R.id.IssueRootLout);
        bottomsheet_lout = findViewById(R.id.bottomsheet_lout);


        IssuePartsRootLout = findViewById(R.id.IssuePartsRootLout);

        History_Icon = findViewById(R.id.History_Icon);
        History_Icon.setOnClickListener(this);

        EmpWorkingTime_Icon = findViewById(R.id.EmpWorkingTime_Icon);
        EmpWorkingTime_Icon.setOnClickListener(this);

        PurchaseOrderbtn = findViewById(R.id.PurchaseOrderbtn);
        PurchaseOrderbtn.setOnClickListener(this);

        Quotebtn = findViewById(R.id.Quotebtn);
        Quotebtn.setOnClickListener(this);

        // The estimate's seconds part is dropped, so "01:30:00" shows as "01:30". A value with no
        // colon makes substring throw, and that is caught and shown as 00:00.
        String tmttime = CommonFunction.checkString(subworkorderInfoDto.getTotalEstimationTime(), "00:00:00");
        try {
            int lastIndex = tmttime.lastIndexOf(":");
            tmttime = tmttime.substring(0, lastIndex);
            EstTimebtn.setText("Est. Time: " + tmttime);
        } catch (Exception e) {
            EstTimebtn.setText("Est. Time: 00:00");
            e.printStackTrace();
        }

        AddPart_btn = findViewById(R.id.AddPart_btn);
        AddPart_btn.setOnClickListener(this);

        AddImage_Icon = findViewById(R.id.AddImage_Icon);
        AddImage_Icon.setOnClickListener(this);

        HideBottomView = findViewById(R.id.HideBottomView);
        HideBottomView.setOnClickListener(this);

        Document_Icon = findViewById(R.id.Document_Icon);
        Document_Icon.setOnClickListener(this);

        btnCamera = findViewById(R.id.btnCamera);
        btnCamera.setOnClickListener(this);

        btnBackToRecommendation = findViewById(R.id.btnBackToRecommendation);
        btnBackToRecommendation.setOnClickListener(this);

        CompleteSubWObtn = findViewById(R.id.CompleteSubWObtn);
        CompleteSubWObtn.setOnClickListener(this);

        listBeforeImages = findViewById(R.id.listBeforeImages_service_one);
        listBeforeImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                previewImages(beforeImages, position);
            }
        });

        Start_Jobbtn.setOnClickListener(this);

        Stop_Jobbtn.setOnClickListener(this);

        btnAddNote.setOnClickListener(this);

        btnAddServiceIssue.setOnClickListener(this);

        btnAddHelper.setOnClickListener(this);
    }

    /**
     * Replaces the list with the work order's before-type images. This uses the gson field, so
     * that field must be set before this is called.
     */
    private void getBeforeImages() {
        imagesDetailList = new ArrayList<>();
        JSONArray ja = dpsFunctionFlow
                .getWorkOrderImages(appointmentInfoDto.getWorkorderId(),
                        ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(ja.toString(),
                new TypeToken<List<ImagesDetailDTO>>() {
                }.getType());
    }

	// This file is an excerpt of the activity. It covers loading and building the rows
	// for repair issues, their parts, the notes and the helpers on the start-repair screen.
	// Members declared elsewhere in the class that this code uses:
	//   private void updatePartDialog_NonStandard(SubWOIssueRepairPartDTO partdto, SubWorkOrderIssueDTO issuedto, LinearLayout parentview_view)
	//   private void updatePartDialog_Standard(SubWOIssueRepairPartDTO partdto, SubWorkOrderIssueDTO issuedto, LinearLayout parentview_view)
	//   private void addPartDialog(SubWorkOrderIssueDTO subWorkOrderIssueDTO, View view, LinearLayout parentview_view)
	//   private void priceExceed()
	//==============================================



	private void loadIssueList() {

		// Old rows are removed before the lists are recreated, so a reload does not stack
		// duplicate issue rows.
		IssueRootLout.removeAllViews();
		IssueRootLout.invalidate();


		issuedtoList=new ArrayList<SubWorkOrderIssueDTO>();
		issue_view_list=new ArrayList<View>();

		issue_Headerlout_List=new ArrayList<RelativeLayout>();
		issue_Headerimage_List=new ArrayList<ImageView>();
		issue_Hiddenlout_List=new ArrayList<LinearLayout>();
		Total_Parts_Amount = 0.0;


		JSONArray dataarray=dpsFunctionFlow.getAllRecordByWorkOrderId_Subworkorderd("TABLE_MECHANICAL_SUBWORKORDER_ISSUES", ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID);
		// Gson builds a new list from the JSON array, replacing the one created above. An empty
		// array gives an empty list and no rows.
		issuedtoList = new Gson().fromJson(dataarray.toString(), new TypeToken<List<SubWorkOrderIssueDTO>>() {
		}.getType());
		for (int i = 0; i < issuedtoList.size(); i++) {
			addIssueToView(issuedtoList.get(i), i);

		}

		// This runs after every issue and its parts are built, so Total_Parts_Amount already
		// includes all parts when it is checked.
		priceExceed();


	}



	public  void addIssueToView(final SubWorkOrderIssueDTO dto, final int i) {


		// Inflate your view
		final LayoutInflater inflater = LayoutInflater.from(mcontext);
		// The row is inflated with no parent, so layout attributes on the row's root element are
		// ignored. addView then gives it default layout params.
		final View view = inflater.inflate(R.layout.tab_mechanical_issue_row_start_repair, null);
		view.setBackgroundResource(R.drawable.product_item_background);

		Log.e("view added","...."+new Gson().toJson(dto, SubWorkOrderIssueDTO.class));



		TextView IssueNameTxt=(TextView)view.findViewById(R.id.IssueNameTxt);

		RelativeLayout IssueAccordian_Header=(RelativeLayout) view.findViewById(R.id.IssueAccordian_Header);
		LinearLayout IssueHidden_lout=(LinearLayout) view.findViewById(R.id.IssueHidden_lout);
		ImageView IssueAccordian_Img=(ImageView)view.findViewById(R.id.IssueAccordian_Img);



		Button btnAddRepair=(Button)view.findViewById(R.id.btnAddRepair);
		btnAddRepair.setVisibility(View.GONE);

		// Issue rows start with the minus icon, which the header toggle treats as the expanded
		// state.
		IssueAccordian_Img.setBackgroundResource(R.drawable.minus_green_icon);





		String Eqiupmentnamestr="";
		// The equipment suffix is added only when checkString gives a non-empty name. For example,
		// issue "Leak" with equipment "Pump" shows "Leak : Pump", and with no equipment just
		// "Leak".
		if(!CommonFunction.checkString(dto.getEquipmentName(), "").equals("")){
			Eqiupmentnamestr=" : "+CommonFunction.checkString(dto.getEquipmentName(), "");
		}

		IssueNameTxt.setText(dto.getServiceIssue()+Eqiupmentnamestr);


		//-------------part list----------------------------
		loadPartsList(dto, IssueHidden_lout);
		IssueHidden_lout.invalidate();



		IssueAccordian_Header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While click_restriction is false, headers do not toggle and only the "Please
				// start job." message is shown.
				if(click_restriction){
					RelativeLayout header= (RelativeLayout) v;
					// The three header lists are filled together and in the same order, so an
					// index found in one list points to the same issue row in the other two. If
					// the header is not in the list, the click does nothing.
					if(issue_Headerlout_List.contains(header)) {
						int pos=issue_Headerlout_List.indexOf(header);
						LinearLayout Iss_Hidden_lout=issue_Hiddenlout_List.get(pos);
						ImageView Iss_Header_image=issue_Headerimage_List.get(pos);
						// A visible part container means the row is expanded and shows the minus
						// icon. A click collapses it to the plus icon, and the next click restores
						// it.
						if (Iss_Hidden_lout.getVisibility() == View.VISIBLE) {
							Iss_Header_image.setBackgroundResource(R.drawable.plus_green_icon);
							Iss_Hidden_lout.setVisibility(View.GONE);
							Iss_Hidden_lout.invalidate();

						} else {
							Iss_Header_image.setBackgroundResource(R.drawable.minus_green_icon);
							Iss_Hidden_lout.setVisibility(View.VISIBLE);
							Iss_Hidden_lout.invalidate();

						}
					}

				}else{
					CommonFunction.showMessage("Please start job.",mcontext);
				}



			}
		});


		btnAddRepair.setText("Add Part");
		ArrayList<Object> arraydata=new ArrayList<Object>();
		arraydata.add(dto);
		arraydata.add(view);
		arraydata.add(IssueHidden_lout);

		btnAddRepair.setTag(arraydata);
		btnAddRepair.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(click_restriction) {

					// The tag holds the issue DTO, the issue row and the part container, in that
					// order.
					ArrayList<Object> arraydata = (ArrayList<Object>) v.getTag();
					Log.e("posjson", "--" + arraydata.get(0));
					Log.e("repairview", "--" + arraydata.get(1));
					Log.e("IssueHidden_lout", "--" + arraydata.get(2));


					SubWorkOrderIssueDTO dto = (SubWorkOrderIssueDTO) arraydata.get(0);
					View repairview = (View) arraydata.get(1);
					LinearLayout parentview_view = (LinearLayout) arraydata.get(2);

					addPartDialog(dto, repairview, parentview_view);//for add part

				}else{
					CommonFunction.showMessage("Please start job.",mcontext);
				}


			}
		});



		// This runs after the listener is attached, so for "Completed" or "CompletePending" the
		// Add Part button ends up with no click action.
		if(subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") ||
				subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending"))
		{

			btnAddRepair.setOnClickListener(null);
		}


		IssueRootLout.addView(view);
		IssueRootLout.invalidate();
		issue_view_list.add(view);

		issue_Headerlout_List.add(IssueAccordian_Header);
		issue_Headerimage_List.add(IssueAccordian_Img);
		issue_Hiddenlout_List.add(IssueHidden_lout);




	}




	//********************REPAIR SECTION******************************************************


	//----------------------------repair_section------------------------------------------------
	private void loadPartsList(SubWorkOrderIssueDTO dto, LinearLayout parentview_view) {
		parentview_view.removeAllViews();
		parentview_view.invalidate();


		// This static list is replaced once per issue. After loadIssueList finishes, it holds only
		// the parts of the last issue.
		partdtoList=new ArrayList<SubWOIssueRepairPartDTO>();
		JSONArray repairpartarray=dpsFunctionFlow.getAllPartsBy_WOId_SubWOId_Issueid_isCustomerFeedbackForTrue("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID, ParameterUtill.SubWorkOrderIssueId, dto.getSubWorkOrderIssueId());
		partdtoList = new Gson().fromJson(repairpartarray.toString(), new TypeToken<List<SubWOIssueRepairPartDTO>>() {
		}.getType());
		for (int j = 0; j < partdtoList.size(); j++) {
			addPartToView(partdtoList.get(j), j, parentview_view, dto);


		}
	}

	public void addPartToView(final SubWOIssueRepairPartDTO dto, final int i, final LinearLayout parentview_view, final SubWorkOrderIssueDTO subWorkOrderIssueDTO) {


		// Inflate your view
		final LayoutInflater inflater = LayoutInflater.from(mcontext);
		final View view = inflater.inflate(R.layout.tab_mechanical_issue_repair_part_row, null);
		view.setBackgroundResource(R.drawable.product_item_background);

		Log.e("view added","...."+new Gson().toJson(dto, SubWOIssueRepairPartDTO.class));

		TextView PartTxt=(TextView)view.findViewById(R.id.PartTxt);
		TextView Qtyxt=(TextView)view.findViewById(R.id.Qtyxt);
		TextView TotalPriceTxt=(TextView)view.findViewById(R.id.TotalPriceTxt);
		TextView DescriptionTxt=(TextView)view.findViewById(R.id.DescriptionTxt);
		ImageView EditPart=(ImageView)view.findViewById(R.id.EditPart);
		ImageView DeletePart=(ImageView)view.findViewById(R.id.DeletePart);

		 LinearLayout switchlout=(LinearLayout)view.findViewById(R.id.switchlout);
		Switch completerepair_switch=(Switch)view.findViewById(R.id.completerepair_switch);



		completerepair_switch.setVisibility(View.VISIBLE);
		switchlout.setVisibility(View.VISIBLE);

		// For a completed or complete-pending sub work order, the switch cannot be tapped. The
		// listener attached further down is still set, but user taps cannot toggle the switch.
		if(subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") ||
				subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending"))
		{
			completerepair_switch.setOnCheckedChangeListener(null);
			completerepair_switch.setClickable(false);
		}



		EditPart.setVisibility(View.GONE);
		DeletePart.setVisibility(View.GONE);



		// Each switch carries its own part DTO in its tag, so the listener updates the row that
		// was toggled and not a shared variable.
		completerepair_switch.setChecked(dto.getIsCompleted());
		completerepair_switch.setTag(dto);
		// The switch is set to the stored value before this listener is attached, so filling the
		// row does not write to the database. Only a later toggle marks the work order "notSynced"
		// and saves the part.
		completerepair_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				// Any toggle marks the whole work order "notSynced" with the current EST time,
				// even if saving the part below fails.
				dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

				SubWOIssueRepairPartDTO dto = (SubWOIssueRepairPartDTO) buttonView.getTag();
				if (isChecked) {
					dto.setIsCompleted(true);

				} else {
					dto.setIsCompleted(false);
				}

				try {
					String part_obj_str = new Gson().toJson(dto, SubWOIssueRepairPartDTO.class);
					Log.e("----", "---update_part_obj---->" + dpsFunctionFlow.updatePart(new JSONObject(part_obj_str), dto.getWorkorderId(), dto.getSubWorkOrderId(), dto.getSubWorkOrderIssueId(), dto.getIssueRepairPartId()));

				} catch (Exception e) {
					e.printStackTrace();
				}


			}
		});

		PartTxt.setText(dto.getPartName());
		Qtyxt.setText(""+dto.getQty());
		try {
			// The line total is qty times unit price times multiplier. For example, 2 × 12.5 × 1.5
			// = 37.5. The text is rounded to 2 places, but the running sum adds the unrounded
			// product.
			double actualTotal=dto.getQty()*dto.getUnitPrice()*dto.getMultiplier();
			TotalPriceTxt.setText(CommonFunction.round_string(actualTotal, 2));
			// This sum covers every part row built, across all issues. loadIssueList resets it
			// before rebuilding the rows.
			Total_Parts_Amount=Total_Parts_Amount+actualTotal;
		} catch (Exception e) {
			e.printStackTrace();
		}
		DescriptionTxt.setText(dto.getPartDesc());

		ArrayList<Object> arraydata=new ArrayList<Object>();
		arraydata.add(dto);
		arraydata.add(view);
		arraydata.add(parentview_view);


		DeletePart.setTag(arraydata);
		DeletePart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				AlertDialog.Builder alert = new AlertDialog.Builder(
						mcontext);
				alert.setTitle("Delete Part");
				alert.setMessage("Are you sure you want to remove this part?");
				alert.setIcon(android.R.drawable.ic_dialog_alert);


				alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The tag order is part DTO, row view, parent container, matching the
						// order it was built in above.
						ArrayList<Object> arraydata = (ArrayList<Object>) v.getTag();
						Log.e("posjson", "--" + arraydata.get(0));
						Log.e("repairview", "--" + arraydata.get(1));
						Log.e("IssueHidden_lout", "--" + arraydata.get(2));


						try {
							SubWOIssueRepairPartDTO partdto = (SubWOIssueRepairPartDTO) arraydata.get(0);
							// The row view is removed only if the delete call returns without
							// throwing.
							dpsFunctionFlow.deletePart(WorkOrderID, SubWorkOrderID, partdto.getSubWorkOrderIssueId(), partdto.getIssueRepairId(), partdto.getIssueRepairPartId());


							View repairview = (View) arraydata.get(1);
							LinearLayout parentview_view = (LinearLayout) arraydata.get(2);
							parentview_view.removeView(repairview);
							parentview_view.invalidate();

						} catch (Exception e) {
							e.printStackTrace();
						}



					}
				});

				alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

				alert.show();







			}
		});


		ArrayList<Object> arraydata1=new ArrayList<Object>();
		arraydata1.add(dto);
		arraydata1.add(subWorkOrderIssueDTO);
		arraydata1.add(parentview_view);
		EditPart.setTag(arraydata1);
		EditPart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				try {

					ArrayList<Object> arraydata1=(ArrayList<Object>) v.getTag();
					SubWOIssueRepairPartDTO partdto=(SubWOIssueRepairPartDTO)arraydata1.get(0);
					SubWorkOrderIssueDTO issuedto=(SubWorkOrderIssueDTO) arraydata1.get(1);
					LinearLayout parentview_view=(LinearLayout)arraydata1.get(2);


					// "Standard" is matched ignoring case, and any other part type opens the
					// non-standard dialog. A null part type throws inside the try and nothing
					// opens.
					if(partdto.getPartType().equalsIgnoreCase("Standard")) {
						updatePartDialog_Standard(partdto, issuedto, parentview_view);
					}else{
						updatePartDialog_NonStandard(partdto, issuedto, parentview_view);
					}
				}catch (Exception e)
				{

					e.printStackTrace();
				}
			}
		});



		parentview_view.addView(view);
		parentview_view.invalidate();


		// This runs after both listeners are attached, so a finished sub work order leaves Edit
		// and Delete with no click action.
		if(subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") ||
				subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending"))
		{
			EditPart.setOnClickListener(null);
			DeletePart.setOnClickListener(null);

		}



	}

	private void loadNoteList() {



		// This does not clear NoteRootLout, so calling it again adds every note a second time
		// unless the caller clears the layout first.
		notedtoList=new ArrayList<SubWorkOrderNoteDcsDTO>();
		note_view_list=new ArrayList<View>();


		JSONArray dataarray=dpsFunctionFlow.getAllRecordByWorkOrderId_Subworkorderd("TABLE_MECHANICAL_SUBWORKORDER_NOTES", ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID);
		notedtoList = new Gson().fromJson(dataarray.toString(), new TypeToken<List<SubWorkOrderNoteDcsDTO>>() {
		}.getType());
		for (int i = 0; i < notedtoList.size(); i++) {


			addNoteToView(notedtoList.get(i), i);
		}
	}

	public  void addNoteToView(final SubWorkOrderNoteDcsDTO dto, final int i) {




		// Inflate your view
		final LayoutInflater inflater = LayoutInflater.from(mcontext);
		final View view = inflater.inflate(R.layout.tab_mechanical_note_row, null);
		view.setBackgroundResource(R.drawable.product_item_background_new);

		Log.e("view added","...."+new Gson().toJson(dto, SubWorkOrderNoteDcsDTO.class));

		LinearLayout layoutChild=(LinearLayout)view.findViewById(R.id.layoutChild);
		TextView Addedon=(TextView)view.findViewById(R.id.Addedon);
		TextView Note=(TextView)view.findViewById(R.id.Note);
		TextView AddedBy=(TextView)view.findViewById(R.id.AddedBy);


		Addedon.setText(CommonFunction.get_dateMMDDYYYYAMPM(dto.getCreatedDate()));
		Note.setText(dto.getNote());
		AddedBy.setText(dto.getCreatedBy());

		NoteRootLout.addView(view);
		NoteRootLout.invalidate();
		note_view_list.add(view);

	}


	private void loadHelperList() {


		helperdtoList=new ArrayList<SubWOTechHelperDcsDTO>();
		helper_view_list=new ArrayList<View>();

		JSONArray dataarray=dpsFunctionFlow.getAllRecordByWorkOrderId_Subworkorderd("TABLE_MECHANICAL_SUBWORKORDER_HELPER", ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID);
		helperdtoList = new Gson().fromJson(dataarray.toString(), new TypeToken<List<SubWOTechHelperDcsDTO>>() {
		}.getType());
		for (int i = 0; i < helperdtoList.size(); i++) {


			addHelperToView(helperdtoList.get(i), i);
		}
	}

	public  void addHelperToView(final SubWOTechHelperDcsDTO dto, final int i) {




		// Inflate your view
		final LayoutInflater inflater = LayoutInflater.from(mcontext);
		final View view = inflater.inflate(R.layout.tab_mechanical_helper_row, null);
		view.setBackgroundResource(R.drawable.product_item_background_new);

		Log.e("view added","...."+new Gson().toJson(dto, SubWOTechHelperDcsDTO.class));

		LinearLayout layoutChild=(LinearLayout)view.findViewById(R.id.layoutChild);
		ImageView deletehelper=(ImageView) view.findViewById(R.id.deletehelper);
		TextView helpername=(TextView)view.findViewById(R.id.helpername);

		// The helper is shown by the name found for its employee number, not by the number stored
		// in the DTO.
		helpername.setText(dpsFunctionFlow.getEmployeeByNumber(dto.getEmployeeNo()));
				deletehelper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Use the Builder class for convenient dialog construction
				AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);

				builder.setTitle("Delete Helper");
				builder.setMessage("Are you sure you want to remove this helper?");

				builder.setIcon(android.R.drawable.ic_dialog_alert);

				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// The started-job check runs after the user confirms "Yes", not when the
						// delete icon is tapped.
						if(click_restriction) {
							// The captured index i matches helperdtoList because the list and the
							// rows are always rebuilt together. After a delete, everything is
							// reloaded so the remaining rows get fresh indices.
							dpsFunctionFlow.deleteHelperByWOid_SubWOid(WorkOrderID, SubWorkOrderID, helperdtoList.get(i).getEmployeeNo());

							// loadHelperList does not clear HelperRootLout itself, so the old rows
							// must be removed first or they would show twice.
							HelperRootLout.removeAllViews();
							HelperRootLout.invalidate();
							loadHelperList();
						}else{
							CommonFunction.showMessage("Please start job.",mcontext);
						}
					}
				});

				builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
				// Show the Alert Dialog box
				builder.show();
			}
		});

		if(subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") ||
				subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending"))
		{
			deletehelper.setOnClickListener(null);
		}


		HelperRootLout.addView(view);
		HelperRootLout.invalidate();
		helper_view_list.add(view);

	}

    /**
     * Rebuilds the three parallel employee lists and sets the helper spinner adapter. Any
     * exception is printed, and the spinner then keeps whatever adapter it had.
     */
    private void LoadEmployeeDetails() {
        try {
            employeeDtoArrayList = new ArrayList<>();
            employeeList = new ArrayList<>();
            employeeIdList = new ArrayList<>();
            // Index 0 of all three lists is a placeholder ("Select Technician", empty id, blank
            // DTO), so spinner position i maps to the same index in each list. Add or remove
            // entries in all three together.
            employeeDtoArrayList.add(new EmployeeDto());
            employeeList.add("Select Technician");
            employeeIdList.add("");
            JSONArray jsonArray = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
            ArrayList<EmployeeDto> EmpDetailList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<EmployeeDto>>() {
            }.getType());
            Log.e("", "employee list size...." + EmpDetailList.size());
            for (int i = 0; i < EmpDetailList.size(); i++) {
                // Only an entry whose IsActive is "true" in any letter case counts as active;
                // anything else goes to the inactive branch.
                if (EmpDetailList.get(i).getIsActive().equalsIgnoreCase("true")) {
                    employeeList.add(EmpDetailList.get(i).getFullName());
                    employeeIdList.add(EmpDetailList.get(i).getEmployeeId());
                    employeeDtoArrayList.add(EmpDetailList.get(i));
                } else {
                    try {
                        // The lookup uses the sub work order's own employee, not entry i, so every
                        // inactive entry gets the same outcome: all are listed only when that
                        // employee is inactive.
                        String selectedEmpId = subworkorderInfoDto.getEmployeeNo();
                        JSONObject selectedEmpObj = dpsFunctionFlow.getEmployeeObjById(selectedEmpId);
                        String isActive = selectedEmpObj.getString("IsActive");
                        if (isActive.equalsIgnoreCase("false")) {
                            employeeList.add(EmpDetailList.get(i).getFullName());
                            employeeIdList.add(EmpDetailList.get(i).getEmployeeId());
                            employeeDtoArrayList.add(EmpDetailList.get(i));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            ArrayAdapter<String> EmployeeAdapter = new ArrayAdapter<>(mcontext, R.layout.simple_spinner_item, employeeList);
            spinnerHelper.setAdapter(EmployeeAdapter);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Shows the add-issue dialog with a priority spinner built from active urgency names. Save
     * stores the issue, appends it to issuedtoList and adds its view.
     */
    private void issueAlertDialog(String title,String hint)
    {
        ArrayList<String> urgency_list = new ArrayList<>();
        final Dialog dialog = new Dialog(mcontext);
        // Resizes the dialog when the soft keyboard opens so the input and buttons stay reachable.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Android requires the window feature to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_addissue_dialog);
        final EditText description_et = (EditText) dialog.findViewById(R.id.issue_ed_text);
        description_et.setHint(hint);
        Spinner priority_spn= (Spinner) dialog.findViewById(R.id.Priority_spn);
        JSONArray allUrgency_Data = dpsFunctionFlow.getAllTableData("tbl_Lead_Urgency");
        List<LeadUrgencyDto> urgencystatusItemslist = new Gson().fromJson(allUrgency_Data.toString(), new TypeToken<List<LeadUrgencyDto>>() {
        }.getType());
        for (int p=0;p<urgencystatusItemslist.size();p++) {
            // Here anything other than "false" counts as active, unlike the employee list, which
            // needs "true".
            if (!urgencystatusItemslist.get(p).getIsActive().equalsIgnoreCase("false")) {
                urgency_list.add(urgencystatusItemslist.get(p).getName());
            }
        }
        // The priorities are sorted by name, so their spinner order does not follow the table
        // order.
        Collections.sort(urgency_list);
        ArrayAdapter<String> urgencyAdapter = new ArrayAdapter<>(mcontext, R.layout.simple_spinner_item, urgency_list);
        priority_spn.setAdapter(urgencyAdapter);
        TextView desc_title= (TextView) dialog.findViewById(R.id.description_title);
        desc_title.setVisibility(View.GONE);
        TextView header_title= (TextView) dialog.findViewById(R.id.dialog_title);
        header_title.setText(title);
        Button add_btn = (Button) dialog.findViewById(R.id.Savebtn);
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String desc=description_et.getText().toString();
                // The issue text is not trimmed, so whitespace-only input passes this check; the
                // note dialog trims first.
                if (desc.equals(""))
                {
                    CommonFunction.showMessage("Please enter service issue...",mcontext);
                }
                else
                {
                    String uniqueID = CommonFunction.getUniqueID();
                    String curret_dateTime = CommonFunction.getCurrentDateTime();
                    SubWorkOrderIssueDTO subWorkOrderIssueDTO=new SubWorkOrderIssueDTO();
                    subWorkOrderIssueDTO.setWorkorderId(WorkOrderID);
                    subWorkOrderIssueDTO.setSubWorkOrderId(SubWorkOrderID);
                    subWorkOrderIssueDTO.setSubWorkOrderIssueId(uniqueID);
                    subWorkOrderIssueDTO.setServiceIssue(desc);
                    subWorkOrderIssueDTO.setPriority(priority_spn.getSelectedItem().toString());
                    subWorkOrderIssueDTO.setIsActive(true);
                    subWorkOrderIssueDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                    subWorkOrderIssueDTO.setCreatedBy(UsernName);
                    subWorkOrderIssueDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                    subWorkOrderIssueDTO.setModifiedBy(UsernName);
                    subWorkOrderIssueDTO.setCreatedByDevice("Mobile");
                    Log.e("----", "---CreatedDate---->" + curret_dateTime);
                    try {
                        String json2 = new Gson().toJson(subWorkOrderIssueDTO, SubWorkOrderIssueDTO.class);
                        Log.e("----", "---add_sub_wo_issue_obj---->" + dpsFunctionFlow.addMechanical_SubWO_Issue(new JSONObject(json2)));
                        // The DTO is appended before the index is taken, so size() - 1 is the
                        // position of this new issue.
                        issuedtoList.add(subWorkOrderIssueDTO);
                        addIssueToView(subWorkOrderIssueDTO,(issuedtoList.size()-1));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs whether or not the save above threw, because that exception is only
                    // printed.
                    Toast.makeText(mcontext, "Issue added successfully", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });
        Button cancel = (Button) dialog.findViewById(R.id.Cancelbtn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the add-note dialog. A non-blank trimmed note is stored, appended to notedtoList and
     * added to the view.
     */
    private void noteAlertDialog(String title,String hint)
    {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_addnote_dialog);
        final EditText description_et = (EditText) dialog.findViewById(R.id.note_ed_text);
        description_et.setHint(hint);
        TextView desc_title= (TextView) dialog.findViewById(R.id.description_title);
        desc_title.setVisibility(View.GONE);
        TextView header_title= (TextView) dialog.findViewById(R.id.dialog_title);
        header_title.setText(title);
        Button add_btn = (Button) dialog.findViewById(R.id.Savebtn);
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String desc=description_et.getText().toString().trim();
                if (desc.equals(""))
                {
                    CommonFunction.showMessage("Please write note...",mcontext);
                }
                else
                {
                    // The work order is marked "notSynced" before the note is built, so this
                    // happens even if the note save below fails. It uses the appointment's work
                    // order id, while the note is stored under WorkOrderID.
                    dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());
                    String uniqueID = CommonFunction.getUniqueID();
                    String curret_dateTime = CommonFunction.getCurrentDateTime();
                    SubWorkOrderNoteDcsDTO subWorkOrderNoteDcsDTO =new SubWorkOrderNoteDcsDTO();
                    subWorkOrderNoteDcsDTO.setWorkorderId(WorkOrderID);
                    subWorkOrderNoteDcsDTO.setSubWorkOrderId(SubWorkOrderID);
                    subWorkOrderNoteDcsDTO.setSubWorkOrderNoteId(uniqueID);
                    subWorkOrderNoteDcsDTO.setNote(desc);
                    subWorkOrderNoteDcsDTO.setIsActive(true);
                    subWorkOrderNoteDcsDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                    // Notes record EmployeeName as creator and modifier; issues record UsernName.
                    subWorkOrderNoteDcsDTO.setCreatedBy(EmployeeName);
                    subWorkOrderNoteDcsDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                    subWorkOrderNoteDcsDTO.setModifiedBy(EmployeeName);
                    subWorkOrderNoteDcsDTO.setCreatedByDevice("Mobile");
                    Log.e("----", "---CreatedDate---->" + curret_dateTime);
                    try {
                        String json2 = new Gson().toJson(subWorkOrderNoteDcsDTO, SubWorkOrderNoteDcsDTO.class);
                        Log.e("----", "---add_sub_wo_note_obj---->" + dpsFunctionFlow.addMechanical_SubWO_Note(new JSONObject(json2)));
                        // Appending first makes size() - 1 the index of this note for
                        // addNoteToView.
                        notedtoList.add(subWorkOrderNoteDcsDTO);
                        addNoteToView(subWorkOrderNoteDcsDTO, (notedtoList.size() - 1));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(mcontext, "Note added successfully", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });
        Button cancel = (Button) dialog.findViewById(R.id.Cancelbtn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds and shows the add-repair dialog for one issue. The dialog offers either a standard
     * repair from the department's master list, with an estimated amount, or a custom named
     * repair.
     */
    private void addRepairDialog(SubWorkOrderIssueDTO subworkorderissue_dto) {
        final ArrayList<String> repairnames_list = new ArrayList<>();
        final ArrayList<RepairMasterDTO> repairmaster_dto_list = new ArrayList<>();
        // Index 0 holds a placeholder in both lists, so a spinner position is also an index into
        // repairmaster_dto_list. Position 0 is rejected on save, so the empty RepairMasterDTO is
        // never used to build a repair.
        repairnames_list.add("Select Repair");
        repairmaster_dto_list.add(new RepairMasterDTO());

        final Dialog dialog = new Dialog(mcontext);
        // Resizes the dialog when the keyboard opens, so the amount and description fields stay
        // reachable.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Must come before setContentView. Android rejects window features requested after content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_addrepair_dialog);

        final EditText repairamount_edtxt = (EditText) dialog.findViewById(R.id.repairamount_edtxt);
        final EditText Description_ed_text = (EditText) dialog.findViewById(R.id.Description_ed_text);
        final EditText repairname_ed_text = (EditText) dialog.findViewById(R.id.repairname_ed_text);
        final RadioButton standard_radio_btn = (RadioButton) dialog.findViewById(R.id.standard_radio_btn);
        final LinearLayout Repair_lout = (LinearLayout) dialog.findViewById(R.id.Repair_lout);
        final LinearLayout RepairName_lout = (LinearLayout) dialog.findViewById(R.id.RepairName_lout);
        final RadioGroup TimeRadioGroup = (RadioGroup) dialog.findViewById(R.id.TimeRadioGroup);
        final Spinner repair_spn = dialog.findViewById(R.id.repair_spn);


        Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before validation, so a missing selection shows the message
                // with the dialog already gone. The user has to open it again to retry.
                dialog.dismiss();

                String repairamount_str = repairamount_edtxt.getText().toString();
                String description_str = Description_ed_text.getText().toString();
                String repairname_str = repairname_ed_text.getText().toString();

                if (TimeRadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {
                    if (repair_spn.getSelectedItemPosition() == 0)
                        CommonFunction.showMessage("Please select repair", mcontext);
                    else
                        addrepair(true, repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()), repairamount_str, description_str, "");
                } else
                    addrepair(false, null, repairamount_str, description_str, repairname_str);

            }

            // Saves one repair, then its labour row, its helper row and, for standard repairs, one
            // part row per matching inventory item. Every row shares rand_id as IssueRepairId. For
            // a custom repair repairmaster_dto is null, and every use of it sits behind
            // isStandard.
            private void addrepair(boolean isStandard, RepairMasterDTO repairmaster_dto, String repairamount_str, String description_str, String repairname_str) {
                String rand_id = CommonFunction.getUniqueID();

                SubWOIssueRepairDTO subWOIssueRepairDTO = new SubWOIssueRepairDTO();
                subWOIssueRepairDTO.setWorkorderId(WorkOrderID);
                subWOIssueRepairDTO.setSubWorkOrderId(SubWorkOrderID);
                subWOIssueRepairDTO.setSubWorkOrderIssueId(subworkorderissue_dto.getSubWorkOrderIssueId());

                subWOIssueRepairDTO.setIssueRepairId(rand_id);
                if (isStandard) {
                    subWOIssueRepairDTO.setRepairMasterId(repairmaster_dto.getRepairMasterId());
                    subWOIssueRepairDTO.setRepairName(repairmaster_dto.getRepairName());
                    subWOIssueRepairDTO.setCostAdjustment(repairmaster_dto.getCostAdjustment());
                } else {
                    // A custom repair has no master id and no cost adjustment. Its labour and
                    // helper rows are saved with zero hours and zero cost.
                    subWOIssueRepairDTO.setRepairMasterId("");
                    subWOIssueRepairDTO.setRepairName(repairname_str);
                    subWOIssueRepairDTO.setCostAdjustment("0");
                }
                subWOIssueRepairDTO.setRepairDesc(description_str);
                subWOIssueRepairDTO.setIsWarranty(false);
                subWOIssueRepairDTO.setIsCompleted(false);
                subWOIssueRepairDTO.setCustomerFeedback(true);
                subWOIssueRepairDTO.setIsActive(true);
                subWOIssueRepairDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                subWOIssueRepairDTO.setCreatedBy(UsernName);
                subWOIssueRepairDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                subWOIssueRepairDTO.setModifiedBy(UsernName);

                subWOIssueRepairDTO.setCreatedByDevice("Mobile");
                Log.e("----", "---CreatedDate---->" + CommonFunction.getCurrentDateTime());


                try {
                    Gson gson = new Gson();
                    // Rows are handed to dpsFunctionFlow as JSONObjects built from the Gson form
                    // of each DTO.
                    JSONObject contact_object = new JSONObject(gson.toJson(subWOIssueRepairDTO, SubWOIssueRepairDTO.class));
                    String result = dpsFunctionFlow.addMechanical_SubWO_Repair(contact_object);
                    Log.e("----", "---add_sub_wo_repair_obj---->" + result);

                    // The issue list is rebuilt right after the repair row is saved. This happens
                    // before the labour, helper and part rows below are added.
                    IssueRootLout.removeAllViews();
                    IssueRootLout.invalidate();
                    loadIssueList();

                    SubWOIssueRepairLabourDTO subWOIssueRepair_Labour_dto = new SubWOIssueRepairLabourDTO();
                    subWOIssueRepair_Labour_dto.setWorkorderId(WorkOrderID);
                    subWOIssueRepair_Labour_dto.setSubWorkOrderId(SubWorkOrderID);
                    subWOIssueRepair_Labour_dto.setSubWorkOrderIssueId(subworkorderissue_dto.getSubWorkOrderIssueId());
                    subWOIssueRepair_Labour_dto.setIssueRepairLaborId(CommonFunction.getUniqueID());

                    if (isStandard) {
                        // Rate kind 1 is used for the labour row (LaborType "L") and kind 2 for
                        // the helper row (LaborType "H"). This reads the spinner's current
                        // position, which is the same item passed in as repairmaster_dto.
                        String labourHourlyRate = CommonFunction.getHourlyRate_Labour1_Helper2(dpsFunctionFlow, repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()).getDepartmentSysName(), 1, subworkorderInfoDto.getIsStdPrice());
                        String laborhours = repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()).getLaborHours();
                        String laborhours_str = CommonFunction.checkString(laborhours, "00.00");
                        subWOIssueRepair_Labour_dto.setLaborHours(laborhours_str);
                        String costprice = CommonFunction.getTotalPriceByHours_WithOutSeconds(laborhours_str, labourHourlyRate);
                        subWOIssueRepair_Labour_dto.setLaborCost(CommonFunction.round_string(costprice, 2));
                    } else {
                        subWOIssueRepair_Labour_dto.setLaborHours("0:0");
                        subWOIssueRepair_Labour_dto.setLaborCost("0.00");
                    }
                    // "SC" goes with standard pricing and "AHC" with the other pricing. This
                    // matches the StdPrice versus AftHrsStdPrice columns used for the estimate.
                    if (subworkorderInfoDto.getIsStdPrice())
                        subWOIssueRepair_Labour_dto.setLaborCostType("SC");
                    else
                        subWOIssueRepair_Labour_dto.setLaborCostType("AHC");
                    subWOIssueRepair_Labour_dto.setIssueRepairId(rand_id);
                    subWOIssueRepair_Labour_dto.setLaborType("L");
                    subWOIssueRepair_Labour_dto.setLaborDescription("");
                    subWOIssueRepair_Labour_dto.setIsActive(true);
                    subWOIssueRepair_Labour_dto.setIsDefault(true);
                    subWOIssueRepair_Labour_dto.setIsWarranty(false);
                    subWOIssueRepair_Labour_dto.setCreatedDate(CommonFunction.getCurrentDateTime());
                    subWOIssueRepair_Labour_dto.setCreatedBy(UsernName);
                    subWOIssueRepair_Labour_dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                    subWOIssueRepair_Labour_dto.setModifiedBy(UsernName);
                    subWOIssueRepair_Labour_dto.setCreatedByDevice("Mobile");

                    Gson gson_Labour_Labour = new Gson();
                    JSONObject contact_object_Labour_Labour = new JSONObject(gson_Labour_Labour.toJson(subWOIssueRepair_Labour_dto, SubWOIssueRepairLabourDTO.class));
                    result = dpsFunctionFlow.addMechanical_SubWO_Repair_Labour(contact_object_Labour_Labour);
                    Log.e("----", "---add_sub_wo_repair_labour_obj---->" + result);

                    SubWOIssueRepairLabourDTO subWOIssueRepair_Helper_dto = new SubWOIssueRepairLabourDTO();
                    subWOIssueRepair_Helper_dto.setWorkorderId(WorkOrderID);
                    subWOIssueRepair_Helper_dto.setSubWorkOrderId(SubWorkOrderID);
                    subWOIssueRepair_Helper_dto.setSubWorkOrderIssueId(subworkorderissue_dto.getSubWorkOrderIssueId());
                    subWOIssueRepair_Helper_dto.setIssueRepairLaborId(CommonFunction.getUniqueID());

                    if (isStandard) {
                        String labourHourlyRate = CommonFunction.getHourlyRate_Labour1_Helper2(dpsFunctionFlow, repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()).getDepartmentSysName(), 2, subworkorderInfoDto.getIsStdPrice());
                        String laborhours = repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()).getHelperHours();
                        String laborhours_str = CommonFunction.checkString(laborhours, "00.00");
                        subWOIssueRepair_Helper_dto.setLaborHours(laborhours_str);
                        String costprice = CommonFunction.getTotalPriceByHours_WithOutSeconds(laborhours_str, labourHourlyRate);
                        subWOIssueRepair_Helper_dto.setLaborCost(CommonFunction.round_string(costprice, 2));
                    } else {
                        subWOIssueRepair_Helper_dto.setLaborHours("0:0");
                        subWOIssueRepair_Helper_dto.setLaborCost("0.00");
                    }
                    if (subworkorderInfoDto.getIsStdPrice())
                        subWOIssueRepair_Helper_dto.setLaborCostType("SC");
                    else
                        subWOIssueRepair_Helper_dto.setLaborCostType("AHC");
                    subWOIssueRepair_Helper_dto.setIssueRepairId(rand_id);
                    subWOIssueRepair_Helper_dto.setLaborType("H");
                    subWOIssueRepair_Helper_dto.setLaborDescription("");
                    subWOIssueRepair_Helper_dto.setIsActive(true);
                    subWOIssueRepair_Helper_dto.setIsDefault(true);
                    subWOIssueRepair_Helper_dto.setIsWarranty(false);
                    subWOIssueRepair_Helper_dto.setCreatedDate(CommonFunction.getCurrentDateTime());
                    subWOIssueRepair_Helper_dto.setCreatedBy(UsernName);
                    subWOIssueRepair_Helper_dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                    subWOIssueRepair_Helper_dto.setModifiedBy(UsernName);
                    subWOIssueRepair_Helper_dto.setCreatedByDevice("Mobile");

                    Gson gson_Labour_Helper = new Gson();
                    JSONObject contact_object_Labour_Helper = new JSONObject(gson_Labour_Helper.toJson(subWOIssueRepair_Helper_dto, SubWOIssueRepairLabourDTO.class));
                    result = dpsFunctionFlow.addMechanical_SubWO_Repair_Labour(contact_object_Labour_Helper);
                    Log.e("----", "---add_sub_wo_repair_helper_obj---->" + result);

                    if (isStandard) {
                        // Parts are looked up by the chosen repair's RepairMasterId in the local
                        // part-master table.
                        JSONArray allpartfromRepair = dpsFunctionFlow.getAllPartsofRepair_By_RepairMasterID("TABLE_MECHANICAL_REPAIR_PART_MASTER", ParameterUtill.RepairMasterId, repairmaster_dto_list.get(repair_spn.getSelectedItemPosition()).getRepairMasterId());
                        // The inventory list is fetched once, before the part loop, and reused for
                        // every part.
                        ArrayList<DPServiceMasters.InventoryItemsDTO> InventoryItemsDTO_list = DpsFunctionFlow.getInventoryItemsMaster();
                        for (int i = 0; i < allpartfromRepair.length(); i++) {
                            // Each part has its own try, so one malformed part row is logged and
                            // skipped without stopping the remaining parts.
                            try {
                                JSONObject allpartfromRepair_obj = allpartfromRepair.getJSONObject(i);
                                RepairPartMasterDTO repaipartMasterDTO = new Gson().fromJson("" + allpartfromRepair_obj, RepairPartMasterDTO.class);
                                String partcode = repaipartMasterDTO.getPartCode();

                                // There is no break here, so every inventory item whose SysName
                                // equals the part code (ignoring case) adds its own part row.
                                for (int j = 0; j < InventoryItemsDTO_list.size(); j++) {
                                    if (InventoryItemsDTO_list.get(j).getSysName().equalsIgnoreCase(partcode)) {
                                        DPServiceMasters.InventoryItemsDTO inventoryItemsDTO = InventoryItemsDTO_list.get(j);
                                        SubWOIssueRepairPartDTO subWOIssueRepair_Part_dto = new SubWOIssueRepairPartDTO();
                                        subWOIssueRepair_Part_dto.setWorkorderId(WorkOrderID);
                                        subWOIssueRepair_Part_dto.setSubWorkOrderId(SubWorkOrderID);
                                        subWOIssueRepair_Part_dto.setSubWorkOrderIssueId(subworkorderissue_dto.getSubWorkOrderIssueId());
                                        subWOIssueRepair_Part_dto.setIssueRepairPartId(CommonFunction.getUniqueID());

                                        subWOIssueRepair_Part_dto.setIssueRepairId(rand_id);
                                        subWOIssueRepair_Part_dto.setPartType("Standard");
                                        subWOIssueRepair_Part_dto.setPartCode(InventoryItemsDTO_list.get(j).getSysName());
                                        subWOIssueRepair_Part_dto.setPartName(inventoryItemsDTO.getName());
                                        subWOIssueRepair_Part_dto.setPartDesc(inventoryItemsDTO.getDescription());

                                        subWOIssueRepair_Part_dto.setQty(repaipartMasterDTO.getQty());
                                        // ActualQty starts equal to the planned Qty from the part
                                        // master, and the multiplier starts at 1.0.
                                        subWOIssueRepair_Part_dto.setActualQty(repaipartMasterDTO.getQty());
                                        subWOIssueRepair_Part_dto.setUnitPrice(InventoryItemsDTO_list.get(j).getLookupPrice());
                                        subWOIssueRepair_Part_dto.setIsActive(true);
                                        subWOIssueRepair_Part_dto.setIsDefault(true);
                                        subWOIssueRepair_Part_dto.setIsWarranty(false);
                                        subWOIssueRepair_Part_dto.setSerialNumber("");
                                        subWOIssueRepair_Part_dto.setModelNumber("");

                                        subWOIssueRepair_Part_dto.setManufacturer("");
                                        subWOIssueRepair_Part_dto.setInstallationDate("");
                                        subWOIssueRepair_Part_dto.setMultiplier(1.0);
                                        subWOIssueRepair_Part_dto.setIsCompleted(false);
                                        subWOIssueRepair_Part_dto.setCustomerFeedback(false);
                                        subWOIssueRepair_Part_dto.setIsAddedAfterApproval(false);
                                        subWOIssueRepair_Part_dto.setCreatedDate(CommonFunction.getCurrentDateTime());
                                        subWOIssueRepair_Part_dto.setCreatedBy(UsernName);
                                        subWOIssueRepair_Part_dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                                        subWOIssueRepair_Part_dto.setModifiedBy(UsernName);
                                        subWOIssueRepair_Part_dto.setCreatedByDevice("Mobile");

                                        Gson gson_Labour_Part = new Gson();
                                        JSONObject contact_object_Labour_Part = new JSONObject(gson_Labour_Part.toJson(subWOIssueRepair_Part_dto, SubWOIssueRepairPartDTO.class));
                                        result = "" + dpsFunctionFlow.addMechanical_SubWO_Issues_Repair_Part(contact_object_Labour_Part);
                                        Log.e("----", "---add_sub_wo_repair_part_obj---->" + result);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This sits outside the try block, so the toast appears even when a save above
                // threw and was only logged.
                Toast.makeText(mcontext, "Repair added successfully", Toast.LENGTH_SHORT).show();
            }
        });
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);
        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });



        // Repairs offered are those of the appointment's department. Their order after the
        // placeholder is the order returned by the table query.
        JSONArray allRepairs = dpsFunctionFlow.getAllRepairsByDepartmentSysname("TABLE_MECHANICAL_REPAIR_MASTER", appointmentInfoDto.getDepartmentSysName());
        List<RepairMasterDTO> RepairMasterDTO_list = new Gson().fromJson(allRepairs.toString(), new TypeToken<List<RepairMasterDTO>>() {
        }.getType());
        for (int i = 0; i < RepairMasterDTO_list.size(); i++) {
            repairnames_list.add(RepairMasterDTO_list.get(i).getRepairName());
        }
        repairmaster_dto_list.addAll(RepairMasterDTO_list);


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(mcontext, R.layout.simple_spinner_item, repairnames_list);
        repair_spn.setAdapter(dataAdapter);
        repair_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder row clears the amount instead of estimating.
                if (position == 0) {
                    repairamount_edtxt.setText("");
                } else {
                    // Hourly rates of the repair's department
                    JSONArray HRC_Master = dpsFunctionFlow.getActualHoursBy_DepartmentSysname("TABLE_MECHANICAL_HOURSCONFIG_MASTER", ParameterUtill.DepartmentSysName, repairmaster_dto_list.get(position).getDepartmentSysName());
                    String labourHourlyRate = "00.00";
                    String helperHourlyRate = "00.00";
                    if (HRC_Master.length() > 0) {
                        // Only the first hours-config row for the department is read. With no
                        // rows, both rates stay "00.00", so labour and helper cost come to 0.
                        for (int i = 0; i < 1; i++) {
                            try {
                                // Standard pricing reads StdPrice and HelperStdPrice. Otherwise
                                // the after-hours columns are used.
                                if (subworkorderInfoDto.getIsStdPrice()) {
                                    labourHourlyRate = HRC_Master.getJSONObject(i).getString("StdPrice");
                                    helperHourlyRate = HRC_Master.getJSONObject(i).getString("HelperStdPrice");
                                } else {
                                    labourHourlyRate = HRC_Master.getJSONObject(i).getString("AftHrsStdPrice");
                                    helperHourlyRate = HRC_Master.getJSONObject(i).getString("HelperAftHrsStdPrice");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Labour, helper and parts cost of the chosen repair
                    String labourHours = repairmaster_dto_list.get(position).getLaborHours();
                    // Hours are expected as "H:M:S", with "0:0:0" given to checkString as the
                    // fallback. The split tolerates spaces around the colons. A value with fewer
                    // than three parts throws here, because this step is not inside a try.
                    String labourHours_str = CommonFunction.checkString(labourHours, "0:0:0");

                    String helperHours = repairmaster_dto_list.get(position).getHelperHours();
                    String helperHours_str = CommonFunction.checkString(helperHours, "0:0:0");

                    double labourTotal = 0.0, helperTotal = 0.0, partsTotal = 0.0, parttotal = 0.0;

                    List<String> labourHRS = Arrays.asList(labourHours_str.split("\\s*:\\s*"));
                    // Converts to seconds, then to hours, then multiplies by the rate. For
                    // example, "1:30:0" is 5400 s, which is 1.5 h, and at a rate of 40 that gives
                    // 60.0.
                    labourTotal = Double.parseDouble((labourHRS.get(0))) * 60 * 60;
                    labourTotal = labourTotal + (Double.parseDouble(labourHRS.get(1))) * 60;
                    labourTotal = labourTotal + Double.parseDouble(labourHRS.get(2));
                    labourTotal = labourTotal / 3600;
                    labourTotal = labourTotal * (Double.parseDouble(labourHourlyRate));

                    List<String> helperHRS = Arrays.asList(helperHours_str.split("\\s*:\\s*"));
                    helperTotal = Double.parseDouble(helperHRS.get(0)) * 60 * 60;
                    helperTotal = helperTotal + ((Double.parseDouble(helperHRS.get(1))) * 60);
                    helperTotal = helperTotal + Double.parseDouble(helperHRS.get(2));
                    helperTotal = helperTotal / 3600;
                    helperTotal = helperTotal * (Double.parseDouble(helperHourlyRate));

                    JSONArray allpartfromRepair = dpsFunctionFlow.getAllPartsofRepair_By_RepairMasterID("TABLE_MECHANICAL_REPAIR_PART_MASTER", ParameterUtill.RepairMasterId, repairmaster_dto_list.get(position).getRepairMasterId());
                    for (int i = 0; i < allpartfromRepair.length(); i++) {
                        try {
                            JSONObject allpartfromRepair_obj = allpartfromRepair.getJSONObject(i);

                            String partCode = allpartfromRepair_obj.getString("PartCode");
                            ArrayList<DPServiceMasters.InventoryItemsDTO> InventoryItemsDTO_list = DpsFunctionFlow.getInventoryItemsMaster();
                            double uniteprice = 0.0;
                            for (int j = 0; j < InventoryItemsDTO_list.size(); j++) {
                                // In this estimate the unit price comes from the first item whose
                                // SysName matches the part code. With no match the price
                                // stays 0, so that part adds nothing.
                                if (InventoryItemsDTO_list.get(j).getSysName().equalsIgnoreCase(partCode)) {
                                    uniteprice = InventoryItemsDTO_list.get(j).getLookupPrice();
                                    break;
                                }
                            }
                            // Line cost is unit price times Qty. For example, 12.5 × "2" gives
                            // 25.0. A non-numeric Qty is caught, and only that part is left out.
                            uniteprice = uniteprice * (Double.parseDouble(allpartfromRepair_obj.getString("Qty")));
                            parttotal = parttotal + uniteprice;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    partsTotal = parttotal;
                    // CostAdjustment must parse as a number. It is added unchanged on top of the
                    // labour, helper and parts totals.
                    double repair_price = (Double.parseDouble(repairmaster_dto_list.get(position).getCostAdjustment()));

                    // The total is labour + helper + parts + adjustment. For example, 60 + 20 + 25
                    // + 10 gives 105.0. It is written unrounded through String.valueOf, so the
                    // field can show many decimals.
                    labourTotal = labourTotal + helperTotal + partsTotal + repair_price;
                    repairamount_edtxt.setText(String.valueOf(labourTotal));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The standard option shows the repair spinner. Any other option shows the free-text
        // repair name instead. Save checks the same radio id to pick the path.
        TimeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                if (group.findViewById(checkedId) == standard_radio_btn) {
                    Repair_lout.setVisibility(View.VISIBLE);
                    RepairName_lout.setVisibility(View.GONE);
                } else {
                    Repair_lout.setVisibility(View.GONE);
                    RepairName_lout.setVisibility(View.VISIBLE);
                }
            }
        });
        dialog.show();

    }

    /**
     * Shows the stop job dialog with the working time slots of all employees.
     */
    private void stopJobDialog() {

        // Cleared each time the dialog opens, so nothing from an earlier dialog carries over.
        update_object = null;
        // Location is read once when the dialog opens, and the same values are saved on Save
        // however long the dialog stays open.
        String latitude_String = "" + getLocationLatitudeLongitude.getLatitude();
        String longitude_String = "" + getLocationLatitudeLongitude.getLongitude();
        final ArrayList<String> msubWO = new ArrayList<String>();
        final ArrayList<DPServiceMasters.ResetReasonDTO> msubWOpositions = new ArrayList<DPServiceMasters.ResetReasonDTO>();
        // Index 0 is a placeholder so spinner positions line up with msubWOpositions. Position 0
        // means no reason was chosen, which the Save handler checks.
        msubWO.add("Select Reason");
        msubWOpositions.add(new DPServiceMasters.ResetReasonDTO());

        final Dialog dialog = new Dialog(mcontext);
        // Resize lets the keyboard push the slot fields up instead of covering them.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setCancelable(true);
        // Android requires window features to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(com.info.dreampestservices.R.layout.tab_mechanical_stopjob_dialog);

        final LinearLayout StopJobRootDynamicRootLout = (LinearLayout) dialog.findViewById(com.info.dreampestservices.R.id.StopJobRootDynamicRootLout);
        final Spinner stop_job_spn = (Spinner) dialog.findViewById(com.info.dreampestservices.R.id.stop_job_spn);
        final EditText description_ed_text = (EditText) dialog.findViewById(com.info.dreampestservices.R.id.description_ed_text);

        //get resetreason master
        List<DPServiceMasters.ResetReasonDTO> reasonDTOList = dpsFunctionFlow.getResetReasons();
        for (int index = 0; index < reasonDTOList.size(); index++) {
            DPServiceMasters.ResetReasonDTO reasonDTO = reasonDTOList.get(index);
            msubWOpositions.add(reasonDTO);
            msubWO.add(reasonDTO.getResetReason());
        }
        stop_job_spn.setAdapter(new ArrayAdapter<String>(mcontext, com.info.dreampestservices.R.layout.simple_spinner_item, msubWO));

        //get update stop job object
        JSONObject actualHoursObject = null;
        try {
            actualHoursObject = dpsFunctionFlow.getActualHours_Obj(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId());

            Log.e("------", "--get update stop job obj" + actualHoursObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is held in a final local so the Save listener can read it. It is parsed again there
        // through its string form.
        final JSONObject finalUpdate_object = actualHoursObject;
        // The stop time is taken once, when the dialog opens. The labor split below and the
        // time-out saved on Save both use this value, not the moment Save is pressed.
        final String dateNoqu = CommonFunction.getCurrentDateTime();
        SubWorkOrderActualHoursDcsDTO actualHoursDcsDTO = gson.fromJson(finalUpdate_object + "", SubWorkOrderActualHoursDcsDTO.class);

        // Working-time rows run from the mobile time-in (an empty string when missing) to
        // dateNoqu. They are only held in memory here. Save writes them to the table later.
        List<SubWOEmployeeWorkingTimeDTO> addEmployeeWorkingTimeDTOList = CommonFunction.CalculateLaborHourPriceForTM_SubWOEmployeeWorkingTime(dpsFunctionFlow, companyKey, appointmentInfoDto, subworkorderInfoDto, gson, CommonFunction.checkString(actualHoursDcsDTO.getMobileTimeIn(), ""), dateNoqu, LoginUsernName, employeeNumber, actualHoursDcsDTO.getSubWOActualHourId());

        Button Savebtn = (Button) dialog.findViewById(com.info.dreampestservices.R.id.Savebtn);
        Savebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Position 0 is the "Select Reason" placeholder.
                if (stop_job_spn.getSelectedItemPosition() == 0) {
                    CommonFunction.showMessage("Please select reason.", mcontext);
                } else {
                    // The work order is marked notSynced whether or not the device is online.
                    dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

                    String description_str = "";
                    if (description_ed_text.getText().toString().length() > 0) {
                        description_str = description_ed_text.getText().toString().trim();
                    }

                    //update stop job time out
                    Log.e("------", "--update stop job time" + dpsFunctionFlow.updateStopJob_TimeOut(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId(), dateNoqu, description_str, stop_job_spn.getSelectedItem().toString(),
                            latitude_String, longitude_String));

                    //clear values and stop handler
                    myHandler.removeCallbacks(updateTimerMethod);
                    // Only the Start button stays visible after stopping.
                    Start_Jobbtn.setVisibility(View.VISIBLE);
                    Stop_Jobbtn.setVisibility(View.GONE);
                    dpsFunctionFlow.updateStart_Stop_JobStatus(WorkOrderID, SubWorkOrderID, "Stop");

                    //set data to addEmployeeWorkingTime table
                    for (int index = 0; index < displaysubwotimeslots_list.size(); index++) {
                        List<SubWOEmployeeWorkingTimeDTO> temp_employeeslots = displaysubwotimeslots_list.get(index).getEmployeeslots();

                        for (int addworkingtime = 0; addworkingtime < temp_employeeslots.size(); addworkingtime++) {
                            SubWOEmployeeWorkingTimeDTO subWOEmployeeWorkingTimeDTO = temp_employeeslots.get(addworkingtime);
                            // A missing amount counts as 0. The column-0 placeholder of each row
                            // has no amounts, so it is never written.
                            double act_amt = Double.parseDouble(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getActualAmt(), "0"));
                            double bill_amt = Double.parseDouble(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getBillableAmt(), "0"));

                            // Slots where both the actual and the billable amount are zero are not
                            // stored.
                            if (act_amt > 0 || bill_amt > 0) {
                                Log.e("addEmployeeWorkingTime", "----->" + dpsFunctionFlow.addEmployeeWorkingTime(subWOEmployeeWorkingTimeDTO));
                            }
                        }
                    }

                    setClockTimer();
                    //check internet store data
                    boolean is_internet = CommonFunction.haveInternet(mcontext);
                    if (is_internet) {
                        // This shadows the outer actualHoursDcsDTO with a fresh copy parsed from
                        // the same object, so only the copy gets the time-out fields.
                        SubWorkOrderActualHoursDcsDTO actualHoursDcsDTO = gson.fromJson(finalUpdate_object + "", SubWorkOrderActualHoursDcsDTO.class);
                        actualHoursDcsDTO.setTimeOut(dateNoqu);
                        actualHoursDcsDTO.setMobileTimeOut(dateNoqu);
                        actualHoursDcsDTO.setActHrsDescription(description_str);
                        actualHoursDcsDTO.setLatitude(latitude_String);
                        actualHoursDcsDTO.setLongitude(longitude_String);
                        // The reason is stored as the spinner's display text.
                        actualHoursDcsDTO.setReason(stop_job_spn.getSelectedItem().toString());
                        //call sync
                        update_Time_IN_Out(actualHoursDcsDTO, "OUT", false, false);
                    }

                    // When offline, the screen closes and returns to the appointment list right
                    // here. When online, it stays open after the dialog is dismissed.
                    if (!is_internet) {
                        Intent intent = new Intent(ParameterUtill.TAB_FINISHACTIVITY_STOPJOB);
                        sendBroadcast(intent);
                        Intent ik = new Intent(mcontext, AppointmentActivity.class);

                        finish();
                        startActivity(ik);
                    }

                    dialog.dismiss();
                }

            }
        });
        Button Cancelbtn = (Button) dialog.findViewById(com.info.dreampestservices.R.id.Cancelbtn);
        Cancelbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        // columName and columnheading are parallel lists. columName holds match keys and
        // columnheading holds display titles. Index 0 is the employee-name column, then Standard,
        // the sorted after-hour slots, and Holiday last. Slot index j in each row always refers to
        // column j.
        ArrayList<String> columName = new ArrayList<String>();
        ArrayList<String> columnheading = new ArrayList<String>();
        columName.add("");
        columName.add("Standard");

        columnheading.add("");
        columnheading.add("Regular");

        JSONArray afterHourRateTypeDtoJSONArray = CommonFunction.getLabelForEmployeeWorkingTime(companyKey, dpsFunctionFlow, appointmentInfoDto);
        if (afterHourRateTypeDtoJSONArray != null && afterHourRateTypeDtoJSONArray.length() > 0) {
            ArrayList<AfterHourRateDTO> afterHourRateDTOList = gson.fromJson(afterHourRateTypeDtoJSONArray.toString(), new TypeToken<List<AfterHourRateDTO>>() {
            }.getType());
            // Sequence numbers are compared as strings, so "10" sorts before "2".
            Collections.sort(afterHourRateDTOList, new Comparator<AfterHourRateDTO>() {
                public int compare(AfterHourRateDTO a, AfterHourRateDTO b) {
                    String st1 = CommonFunction.checkString(a.getSequenceNo(), "");
                    String st2 = CommonFunction.checkString(b.getSequenceNo(), "");
                    return st1.compareTo(st2);
                }
            });
            for (int index_afterHourRate = 0; index_afterHourRate < afterHourRateDTOList.size(); index_afterHourRate++) {
                try {
                    AfterHourRateDTO afterHourRateDTO = afterHourRateDTOList.get(index_afterHourRate);
                    // The key is "from - to". A working-time row lands in this column only when
                    // its time slot equals this text, ignoring case.
                    columName.add(afterHourRateDTO.getFromTime() + " - " + afterHourRateDTO.getToTime());

                    columnheading.add(afterHourRateDTO.getTitle());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Holiday is always the last column, whether or not there are any after-hour rates.
        columName.add("Holiday");
        columnheading.add("Holiday");

        Log.e("------>", "list of column name" + columName);

        createHeaderofSlots(columName, StopJobRootDynamicRootLout, "", false, true, columnheading);

        // The totals cover the slots already stored for this sub work order plus the ones just
        // calculated.
        List<SubWOEmployeeWorkingTimeDTO> employeeWorkingTimeDTOList = dpsFunctionFlow.getAllSlotsofSubWoEmployeeWork(subworkorderInfoDto.getSubWorkOrderId(), gson);
        employeeWorkingTimeDTOList.addAll(addEmployeeWorkingTimeDTOList);

        ArrayList<String> displayTotalList = new ArrayList<>();

        // Column 0 is the "Actual" label. Each other column sums the actual minutes per column.
        // Working type "1" goes to Standard and "3" to Holiday, and any other type is matched by
        // time slot. A missing duration counts as 0.
        for (int i = 0; i < columName.size(); i++) {
            if (i == 0) {
                displayTotalList.add("Actual");
            } else {
                long minutes = 0;
                for (int j = 0; j < employeeWorkingTimeDTOList.size(); j++) {
                    if (columName.get(i).equalsIgnoreCase("Standard")) {
                        if (employeeWorkingTimeDTOList.get(j).getWorkingType().equals("1"))
                            minutes += Integer.parseInt(CommonFunction.checkString(employeeWorkingTimeDTOList.get(j).getActualDurationInMin(), "0"));
                    } else if (columName.get(i).equalsIgnoreCase("Holiday")) {
                        if (employeeWorkingTimeDTOList.get(j).getWorkingType().equals("3"))
                            minutes += Integer.parseInt(CommonFunction.checkString(employeeWorkingTimeDTOList.get(j).getActualDurationInMin(), "0"));
                    } else if (columName.get(i).equalsIgnoreCase(employeeWorkingTimeDTOList.get(j).getTimeSlot()))
                        if (!employeeWorkingTimeDTOList.get(j).getWorkingType().equals("1") && !employeeWorkingTimeDTOList.get(j).getWorkingType().equals("3")) {
                            minutes += Integer.parseInt(CommonFunction.checkString(employeeWorkingTimeDTOList.get(j).getActualDurationInMin(), "0"));
                        }
                }
                // Zero minutes renders as "00:00".
                displayTotalList.add(MillisecindstoStrings.minutesToString(minutes));
            }
        }

        // This replaces the list the Save handler reads.
        displaysubwotimeslots_list = new ArrayList<>();
        String s = gson.toJson(addEmployeeWorkingTimeDTOList, new TypeToken<List<SubWOEmployeeWorkingTimeDTO>>() {
        }.getType());
        Log.e("root list -----", "->" + s);

        //Employee unique
        TreeSet<String> list_employeeno = new TreeSet<>();
        for (int i = 0; i < addEmployeeWorkingTimeDTOList.size(); i++) {
            list_employeeno.add(addEmployeeWorkingTimeDTOList.get(i).getEmployeeNo());
        }

        List<String> names = new ArrayList<>(list_employeeno);

        //subworkorderactual ids
        Set<SubWOEmployeeWorkingTimeDTO> set = new HashSet<>();
        for (int i = 0; i < addEmployeeWorkingTimeDTOList.size(); i++) {
            SubWOEmployeeWorkingTimeDTO small = new SubWOEmployeeWorkingTimeDTO();
            small.setWorkingDate(addEmployeeWorkingTimeDTOList.get(i).getWorkingDate());
            small.setSubWorkOrderActualHourId(addEmployeeWorkingTimeDTOList.get(i).getSubWorkOrderActualHourId());
            set.add(small);
        }
        // unique entries ordered by working date, then by actual hour id
        Set<SubWOEmployeeWorkingTimeDTO> setofWo = new TreeSet<>(new Comparator<SubWOEmployeeWorkingTimeDTO>() {

            @Override
            public int compare(SubWOEmployeeWorkingTimeDTO o1, SubWOEmployeeWorkingTimeDTO o2) {
                if (o1.getWorkingDate() != null && o2.getWorkingDate() != null) {
                    if (!o1.getWorkingDate().equals("") && !o2.getWorkingDate().equals("")) {
                        // Only the leading yyyy-MM-dd part is parsed, and the time of day after
                        // the date is ignored. Two entries on the same day therefore tie and fall
                        // back to the actual hour id.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        Date dateA = null;
                        Date dateB = null;
                        try {
                            String st1 = o1.getWorkingDate().replace("T", " ");

                            dateA = format.parse(st1);
                            // format and display the date
                            st1 = format.format(dateA);
                            System.out.println(st1);
                            st1 = o2.getWorkingDate().replace("T", " ");
                            dateB = format.parse(st1);
                            // format and display the date
                            st1 = format.format(dateB);
                            System.out.println(st1);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        int chk = dateA.compareTo(dateB);

                        if (chk == 0) {
                            chk = o1.getSubWorkOrderActualHourId().compareTo(o2.getSubWorkOrderActualHourId());
                        }

                        return chk;
                    }
                }
                return 0;
            }

        });
        setofWo.addAll(addEmployeeWorkingTimeDTOList);
        System.out.println("\n***** After removing duplicates *******\n");
        List<SubWOEmployeeWorkingTimeDTO> subWorkOrderId = new ArrayList<>(setofWo);

        // One row is built for every employee and every (date, actual hour id) pair, even when the
        // employee has no time on that pair. Such rows are filled with zero slots below.
        for (int i = 0; i < names.size(); i++) {
            for (int j = 0; j < subWorkOrderId.size(); j++) {
                List<SubWOEmployeeWorkingTimeDTO> employeeslot = new ArrayList<>();
                DisplaySubWOCompleteTimeDTO displaySubWOCompleteTimeDTO = new DisplaySubWOCompleteTimeDTO();
                displaySubWOCompleteTimeDTO.setEmployeeNo(names.get(i));
                displaySubWOCompleteTimeDTO.setEmployeeName(dpsFunctionFlow.getEmployeeByNumber(names.get(i)));

                //labortype
                boolean isHelper = false;
                // The sub work order's own employee takes its labor type from the sub work order.
                // "H" marks a helper and "L" a lead. Any other value leaves setHelper uncalled.
                if (names.get(i).equals(subworkorderInfoDto.getEmployeeNo())) {
                    if (subworkorderInfoDto.getLaborType().equalsIgnoreCase("L")) {
                        isHelper = false;
                        displaySubWOCompleteTimeDTO.setHelper(false);
                    } else if (subworkorderInfoDto.getLaborType().equalsIgnoreCase("H")) {
                        isHelper = true;
                        displaySubWOCompleteTimeDTO.setHelper(true);
                    }
                } else {
                    // Other employees are looked up among the tech helpers. Only an "H" labor type
                    // makes a helper, and a missing record means not a helper.
                    SubWOTechHelperDcsDTO subWOTechHelperDcsDTO = dpsFunctionFlow.getLaborType_BY_Employeeno(names.get(i), gson);
                    if (subWOTechHelperDcsDTO != null && !subWOTechHelperDcsDTO.getLaborType().equalsIgnoreCase("L")
                            && subWOTechHelperDcsDTO.getLaborType().equalsIgnoreCase("H")) {
                        isHelper = true;
                        displaySubWOCompleteTimeDTO.setHelper(true);
                    } else {
                        isHelper = false;
                        displaySubWOCompleteTimeDTO.setHelper(false);
                    }

                }
                displaySubWOCompleteTimeDTO.setSubWorkOrderActualHourId(subWorkOrderId.get(j).getSubWorkOrderActualHourId());
                displaySubWOCompleteTimeDTO.setWorkingDate(subWorkOrderId.get(j).getWorkingDate());

                // Each row gets exactly one slot per column, so the grid stays aligned with the
                // header.
                for (int k = 0; k < columName.size(); k++) {
                    if (k == 0) {
                        // An empty slot fills the employee-name column, so slot indexes match
                        // column indexes.
                        SubWOEmployeeWorkingTimeDTO subWOEmployeeWorkingTimeDTO = new SubWOEmployeeWorkingTimeDTO();
                        employeeslot.add(subWOEmployeeWorkingTimeDTO);
                    } else {
                        SubWOEmployeeWorkingTimeDTO subWOEmployeeWorkingTimeDTO = null;
                        for (int m = 0; m < addEmployeeWorkingTimeDTOList.size(); m++) {
                            SubWOEmployeeWorkingTimeDTO empsubwotimedto = addEmployeeWorkingTimeDTOList.get(m);
                            // A working-time row belongs in this cell only if the employee number,
                            // actual hour id and working date all match.
                            if (names.get(i).equals(addEmployeeWorkingTimeDTOList.get(m).getEmployeeNo()) &&
                                    subWorkOrderId.get(j).getSubWorkOrderActualHourId().equals(addEmployeeWorkingTimeDTOList.get(m).getSubWorkOrderActualHourId()) &&
                                    subWorkOrderId.get(j).getWorkingDate().equals(addEmployeeWorkingTimeDTOList.get(m).getWorkingDate())) {

                                if (columName.get(k).equalsIgnoreCase("Standard")) {
                                    if (empsubwotimedto.getWorkingType().equals("1")) {
                                        // The first match reuses the source object itself, since
                                        // the new instance is immediately replaced. setIsHelper
                                        // and later edits in the grid therefore change the entry
                                        // in addEmployeeWorkingTimeDTOList.
                                        if (subWOEmployeeWorkingTimeDTO == null) {
                                            subWOEmployeeWorkingTimeDTO = new SubWOEmployeeWorkingTimeDTO();
                                            subWOEmployeeWorkingTimeDTO = empsubwotimedto;
                                            subWOEmployeeWorkingTimeDTO.setIsHelper(isHelper);
                                        } else {
                                            // Further matches for the same cell are merged into a
                                            // new object with a fresh id, and minutes and amounts
                                            // are added up. For example, 30 and 45 actual minutes
                                            // give 75, and amounts 12.5 and 20.0 give 32.5. A
                                            // third match folds into that total in turn.
                                            SubWOEmployeeWorkingTimeDTO temp_subWOEmployeeWorkingTimeDTO = new SubWOEmployeeWorkingTimeDTO();
                                            temp_subWOEmployeeWorkingTimeDTO.setSubWOEmployeeWorkingTimeId(CommonFunction.getUniqueID_WithAndroid());
                                            temp_subWOEmployeeWorkingTimeDTO.setSubWorkOrderId(subWOEmployeeWorkingTimeDTO.getSubWorkOrderId());
                                            temp_subWOEmployeeWorkingTimeDTO.setSubWorkOrderActualHourId(subWOEmployeeWorkingTimeDTO.getSubWorkOrderActualHourId());
                                            temp_subWOEmployeeWorkingTimeDTO.setEmployeeNo(subWOEmployeeWorkingTimeDTO.getEmployeeNo());
                                            temp_subWOEmployeeWorkingTimeDTO.setWorkingDate(subWOEmployeeWorkingTimeDTO.getWorkingDate());
                                            temp_subWOEmployeeWorkingTimeDTO.setTimeSlotTitle(subWOEmployeeWorkingTimeDTO.getTimeSlotTitle());
                                            temp_subWOEmployeeWorkingTimeDTO.setIsApprove(subWOEmployeeWorkingTimeDTO.getIsApprove());
                                            temp_subWOEmployeeWorkingTimeDTO.setActive(subWOEmployeeWorkingTimeDTO.isActive());
                                            temp_subWOEmployeeWorkingTimeDTO.setCreatedDate(subWOEmployeeWorkingTimeDTO.getCreatedDate());
                                            temp_subWOEmployeeWorkingTimeDTO.setCreatedBy(subWOEmployeeWorkingTimeDTO.getCreatedBy());
                                            temp_subWOEmployeeWorkingTimeDTO.setModifiedDate(subWOEmployeeWorkingTimeDTO.getModifiedDate());
                                            temp_subWOEmployeeWorkingTimeDTO.setModifiedBy(subWOEmployeeWorkingTimeDTO.getModifiedBy());
                                            temp_subWOEmployeeWorkingTimeDTO.setWorkingType(subWOEmployeeWorkingTimeDTO.getWorkingType());
                                            temp_subWOEmployeeWorkingTimeDTO.setIsHelper(isHelper);
                                            // Missing durations count as 0 and missing amounts as
                                            // 0.0.
                                            int sum = 0;
                                            sum = sum + Integer.parseInt(CommonFunction.checkString(empsubwotimedto.getActualDurationInMin(), "0"));
                                            sum = sum + Integer.parseInt(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getActualDurationInMin(), "0"));
                                            int sumb = 0;
                                            sumb = sumb + Integer.parseInt(CommonFunction.checkString(empsubwotimedto.getBillableDurationInMin(), "0"));
                                            sumb = sumb + Integer.parseInt(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getBillableDurationInMin(), "0"));
                                            double suma = 0;
                                            suma = suma + Double.parseDouble(CommonFunction.checkString(empsubwotimedto.getActualAmt(), "0.0"));
                                            suma = suma + Double.parseDouble(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getActualAmt(), "0.0"));
                                            double sumba = 0;
                                            sumba = sumba + Double.parseDouble(CommonFunction.checkString(empsubwotimedto.getBillableAmt(), "0.0"));
                                            sumba = sumba + Double.parseDouble(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getBillableAmt(), "0.0"));

                                            temp_subWOEmployeeWorkingTimeDTO.setActualDurationInMin(sum + "");
                                            temp_subWOEmployeeWorkingTimeDTO.setActualAmt(suma + "");
                                            temp_subWOEmployeeWorkingTimeDTO.setBillableDurationInMin(sumb + "");
                                            temp_subWOEmployeeWorkingTimeDTO.setBillableAmt(sumba + "");
                                            subWOEmployeeWorkingTimeDTO = temp_subWOEmployeeWorkingTimeDTO;
                                        }
                                    }
                                } else if (columName.get(k).equalsIgnoreCase("Holiday")) {
                                    if (empsubwotimedto.getWorkingType().equals("3")) {
                                        // This is the same first-match and merge rule as Standard,
                                        // for working type "3".
                                        if (subWOEmployeeWorkingTimeDTO == null) {
                                            subWOEmployeeWorkingTimeDTO = new SubWOEmployeeWorkingTimeDTO();
                                            subWOEmployeeWorkingTimeDTO = empsubwotimedto;
                                            subWOEmployeeWorkingTimeDTO.setIsHelper(isHelper);
                                        } else {

                                            SubWOEmployeeWorkingTimeDTO temp_subWOEmployeeWorkingTimeDTO = new SubWOEmployeeWorkingTimeDTO();
                                            temp_subWOEmployeeWorkingTimeDTO.setSubWOEmployeeWorkingTimeId(CommonFunction.getUniqueID_WithAndroid());
                                            temp_subWOEmployeeWorkingTimeDTO.setSubWorkOrderId(subWOEmployeeWorkingTimeDTO.getSubWorkOrderId());
                                            temp_subWOEmployeeWorkingTimeDTO.setSubWorkOrderActualHourId(subWOEmployeeWorkingTimeDTO.getSubWorkOrderActualHourId());
                                            temp_subWOEmployeeWorkingTimeDTO.setEmployeeNo(subWOEmployeeWorkingTimeDTO.getEmployeeNo());
                                            temp_subWOEmployeeWorkingTimeDTO.setWorkingDate(subWOEmployeeWorkingTimeDTO.getWorkingDate());
                                            temp_subWOEmployeeWorkingTimeDTO.setTimeSlotTitle(subWOEmployeeWorkingTimeDTO.getTimeSlotTitle());
                                            temp_subWOEmployeeWorkingTimeDTO.setIsApprove(subWOEmployeeWorkingTimeDTO.getIsApprove());
                                            temp_subWOEmployeeWorkingTimeDTO.setActive(subWOEmployeeWorkingTimeDTO.isActive());
                                            temp_subWOEmployeeWorkingTimeDTO.setCreatedDate(subWOEmployeeWorkingTimeDTO.getCreatedDate());
                                            temp_subWOEmployeeWorkingTimeDTO.setCreatedBy(subWOEmployeeWorkingTimeDTO.getCreatedBy());
                                            temp_subWOEmployeeWorkingTimeDTO.setModifiedDate(subWOEmployeeWorkingTimeDTO.getModifiedDate());
                                            temp_subWOEmployeeWorkingTimeDTO.setModifiedBy(subWOEmployeeWorkingTimeDTO.getModifiedBy());
                                            temp_subWOEmployeeWorkingTimeDTO.setWorkingType(subWOEmployeeWorkingTimeDTO.getWorkingType());
                                            temp_subWOEmployeeWorkingTimeDTO.setIsHelper(isHelper);
                                            int sum = 0;
                                            sum = sum + Integer.parseInt(CommonFunction.checkString(empsubwotimedto.getActualDurationInMin(), "0"));
                                            sum = sum + Integer.parseInt(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getActualDurationInMin(), "0"));
                                            int sumb = 0;
                                            sumb = sumb + Integer.parseInt(CommonFunction.checkString(empsubwotimedto.getBillableDurationInMin(), "0"));
                                            sumb = sumb + Integer.parseInt(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getBillableDurationInMin(), "0"));
                                            double suma = 0;
                                            suma = suma + Double.parseDouble(CommonFunction.checkString(empsubwotimedto.getActualAmt(), "0.0"));
                                            suma = suma + Double.parseDouble(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getActualAmt(), "0.0"));
                                            double sumba = 0;
                                            sumba = sumba + Double.parseDouble(CommonFunction.checkString(empsubwotimedto.getBillableAmt(), "0.0"));
                                            sumba = sumba + Double.parseDouble(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getBillableAmt(), "0.0"));

                                            temp_subWOEmployeeWorkingTimeDTO.setActualDurationInMin(sum + "");
                                            temp_subWOEmployeeWorkingTimeDTO.setActualAmt(suma + "");
                                            temp_subWOEmployeeWorkingTimeDTO.setBillableDurationInMin(sumb + "");
                                            temp_subWOEmployeeWorkingTimeDTO.setBillableAmt(sumba + "");
                                            subWOEmployeeWorkingTimeDTO = temp_subWOEmployeeWorkingTimeDTO;
                                        }
                                    }
                                } else {
                                    if (columName.get(k).equalsIgnoreCase(empsubwotimedto.getTimeSlot())) {

                                        // After-hour cells take only rows that are neither
                                        // Standard nor Holiday and whose time slot matches this
                                        // column.
                                        if (!empsubwotimedto.getWorkingType().equals("1") && !empsubwotimedto.getWorkingType().equals("3")) {

                                            if (subWOEmployeeWorkingTimeDTO == null) {
                                                subWOEmployeeWorkingTimeDTO = new SubWOEmployeeWorkingTimeDTO();
                                                subWOEmployeeWorkingTimeDTO = empsubwotimedto;
                                                subWOEmployeeWorkingTimeDTO.setIsHelper(isHelper);
                                            } else {

                                                SubWOEmployeeWorkingTimeDTO temp_subWOEmployeeWorkingTimeDTO = new SubWOEmployeeWorkingTimeDTO();
                                                temp_subWOEmployeeWorkingTimeDTO.setSubWOEmployeeWorkingTimeId(CommonFunction.getUniqueID_WithAndroid());
                                                temp_subWOEmployeeWorkingTimeDTO.setSubWorkOrderId(subWOEmployeeWorkingTimeDTO.getSubWorkOrderId());
                                                temp_subWOEmployeeWorkingTimeDTO.setSubWorkOrderActualHourId(subWOEmployeeWorkingTimeDTO.getSubWorkOrderActualHourId());
                                                temp_subWOEmployeeWorkingTimeDTO.setEmployeeNo(subWOEmployeeWorkingTimeDTO.getEmployeeNo());
                                                temp_subWOEmployeeWorkingTimeDTO.setWorkingDate(subWOEmployeeWorkingTimeDTO.getWorkingDate());
                                                temp_subWOEmployeeWorkingTimeDTO.setTimeSlotTitle(subWOEmployeeWorkingTimeDTO.getTimeSlotTitle());
                                                temp_subWOEmployeeWorkingTimeDTO.setIsApprove(subWOEmployeeWorkingTimeDTO.getIsApprove());
                                                temp_subWOEmployeeWorkingTimeDTO.setActive(subWOEmployeeWorkingTimeDTO.isActive());
                                                temp_subWOEmployeeWorkingTimeDTO.setCreatedDate(subWOEmployeeWorkingTimeDTO.getCreatedDate());
                                                temp_subWOEmployeeWorkingTimeDTO.setCreatedBy(subWOEmployeeWorkingTimeDTO.getCreatedBy());
                                                temp_subWOEmployeeWorkingTimeDTO.setModifiedDate(subWOEmployeeWorkingTimeDTO.getModifiedDate());
                                                temp_subWOEmployeeWorkingTimeDTO.setModifiedBy(subWOEmployeeWorkingTimeDTO.getModifiedBy());
                                                temp_subWOEmployeeWorkingTimeDTO.setWorkingType(subWOEmployeeWorkingTimeDTO.getWorkingType());
                                                temp_subWOEmployeeWorkingTimeDTO.setIsHelper(isHelper);
                                                int sum = 0;
                                                sum = sum + Integer.parseInt(CommonFunction.checkString(empsubwotimedto.getActualDurationInMin(), "0"));
                                                sum = sum + Integer.parseInt(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getActualDurationInMin(), "0"));
                                                int sumb = 0;
                                                sumb = sumb + Integer.parseInt(CommonFunction.checkString(empsubwotimedto.getBillableDurationInMin(), "0"));
                                                sumb = sumb + Integer.parseInt(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getBillableDurationInMin(), "0"));
                                                double suma = 0;
                                                suma = suma + Double.parseDouble(CommonFunction.checkString(empsubwotimedto.getActualAmt(), "0.0"));
                                                suma = suma + Double.parseDouble(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getActualAmt(), "0.0"));
                                                double sumba = 0;
                                                sumba = sumba + Double.parseDouble(CommonFunction.checkString(empsubwotimedto.getBillableAmt(), "0.0"));
                                                sumba = sumba + Double.parseDouble(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getBillableAmt(), "0.0"));

                                                temp_subWOEmployeeWorkingTimeDTO.setActualDurationInMin(sum + "");
                                                temp_subWOEmployeeWorkingTimeDTO.setActualAmt(suma + "");
                                                temp_subWOEmployeeWorkingTimeDTO.setBillableDurationInMin(sumb + "");
                                                temp_subWOEmployeeWorkingTimeDTO.setBillableAmt(sumba + "");
                                                subWOEmployeeWorkingTimeDTO = temp_subWOEmployeeWorkingTimeDTO;
                                            }
                                        }

                                    }

                                }

                            }
                        }

                        //no data for this slot: add an empty entry
                        if (subWOEmployeeWorkingTimeDTO == null) {
                            subWOEmployeeWorkingTimeDTO = new SubWOEmployeeWorkingTimeDTO();
                            subWOEmployeeWorkingTimeDTO.setSubWOEmployeeWorkingTimeId(CommonFunction.getUniqueID_WithAndroid());
                            subWOEmployeeWorkingTimeDTO.setSubWorkOrderId(SubWorkOrderID);
                            subWOEmployeeWorkingTimeDTO.setSubWorkOrderActualHourId(displaySubWOCompleteTimeDTO.getSubWorkOrderActualHourId());
                            subWOEmployeeWorkingTimeDTO.setEmployeeNo(displaySubWOCompleteTimeDTO.getEmployeeNo());
                            subWOEmployeeWorkingTimeDTO.setWorkingDate(displaySubWOCompleteTimeDTO.getWorkingDate());
                            subWOEmployeeWorkingTimeDTO.setTimeSlotTitle("");
                            subWOEmployeeWorkingTimeDTO.setActualAmt("0");
                            subWOEmployeeWorkingTimeDTO.setActualDurationInMin("0");
                            subWOEmployeeWorkingTimeDTO.setBillableAmt("0");
                            subWOEmployeeWorkingTimeDTO.setBillableDurationInMin("0");
                            // A filled-in zero entry starts out approved and active.
                            subWOEmployeeWorkingTimeDTO.setIsApprove(true);
                            subWOEmployeeWorkingTimeDTO.setActive(true);
                            subWOEmployeeWorkingTimeDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                            subWOEmployeeWorkingTimeDTO.setCreatedBy(SharedPreferencesUtility.getStringPreferences(mcontext, "userName"));
                            subWOEmployeeWorkingTimeDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                            subWOEmployeeWorkingTimeDTO.setModifiedBy(SharedPreferencesUtility.getStringPreferences(mcontext, "userName"));

                            if (columName.get(k).equals("Standard")) {
                                subWOEmployeeWorkingTimeDTO.setTimeSlot("");
                                subWOEmployeeWorkingTimeDTO.setWorkingType("1");
                            } else {
                                if (columName.get(k).equals("Holiday")) {
                                    subWOEmployeeWorkingTimeDTO.setWorkingType("3");
                                    subWOEmployeeWorkingTimeDTO.setTimeSlot("");
                                } else {
                                    subWOEmployeeWorkingTimeDTO.setWorkingType("2");
                                    subWOEmployeeWorkingTimeDTO.setTimeSlot(columName.get(k).toString());
                                }
                            }
                            subWOEmployeeWorkingTimeDTO.setIsHelper(isHelper);

                        }

                        employeeslot.add(subWOEmployeeWorkingTimeDTO);
                    }

                }
                displaySubWOCompleteTimeDTO.setEmployeeslots(employeeslot);

                displaysubwotimeslots_list.add(displaySubWOCompleteTimeDTO);

            }
        }

        String timeSlotsJson = gson.toJson(displaysubwotimeslots_list, new TypeToken<List<DisplaySubWOCompleteTimeDTO>>() {
        }.getType());
        Log.e("final-----", "->" + timeSlotsJson);

        //time slots
        for (int index = 0; index < displaysubwotimeslots_list.size(); index++) {
            DisplaySubWOCompleteTimeDTO displaySubWOCompleteTimeDTO = displaysubwotimeslots_list.get(index);
            List<SubWOEmployeeWorkingTimeDTO> employeeworkingtimes = displaySubWOCompleteTimeDTO.getEmployeeslots();

            // Each row layout gets a distinct id, offset by its row index.
            LinearLayout templayout = CommonFunction.createHorizontalLinearLayout(124536 + index, 0, mcontext);

            List<SubWOEmployeeWorkingTimeDTO> housesDtoList = employeeworkingtimes;
            for (int j = 0; j < housesDtoList.size(); j++) {
                SubWOEmployeeWorkingTimeDTO subWOEmployeeWorkingTimeDTO = housesDtoList.get(j);

                //set edit text
                final EditText input_edtext = new EditText(mcontext);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(slot_width, slot_height);
                layoutParams.setMargins(0, 0, 0, 0);
                layoutParams.gravity = Gravity.CENTER;
                input_edtext.setLayoutParams(layoutParams);
                CommonFunction.set_textsize(input_edtext, mcontext);

                input_edtext.setBackgroundResource(R.drawable.stopjobheaderbg_white);

                int textColor = ContextCompat.getColor(mcontext, R.color.text_color);
                input_edtext.setTextColor(textColor);

                // Column 0 shows the employee name and cannot be edited.
                if (j == 0) {
                    input_edtext.setText(displaySubWOCompleteTimeDTO.getEmployeeName());
                    input_edtext.setFocusable(false);
                    input_edtext.setEnabled(false);
                    input_edtext.setClickable(false);
                } else {
                    input_edtext.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // Five characters fit the "00:00" form shown in the hint.
                    input_edtext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                    input_edtext.setHint("00:00");
                    // The cell shows billable minutes, not actual minutes. Zero is shown as empty
                    // so the hint shows instead.
                    String timeDiffinMinutes = MillisecindstoStrings.minutesToString(Long.parseLong(CommonFunction.checkString(subWOEmployeeWorkingTimeDTO.getBillableDurationInMin(), "0")));
                    if (timeDiffinMinutes.equals("00:00")) {
                        input_edtext.setText("");
                    } else {
                        input_edtext.setText(timeDiffinMinutes);
                    }

                }
                // The row index and column index passed here must match the positions in
                // displaysubwotimeslots_list and in that row's employeeslots.
                input_edtext.addTextChangedListener(new OnTextChange_TimeSlots(index, j, input_edtext, displaySubWOCompleteTimeDTO.isHelper()));

                templayout.addView(input_edtext);
            }

            StopJobRootDynamicRootLout.addView(templayout);
            StopJobRootDynamicRootLout.invalidate();
        }

        // The window is widened to full width after the content is set, just before showing the
        // dialog.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();
    }

	/**
	 * Builds one header row of read-only cells, one cell per entry of array; array2 must have at
	 * least as many entries as array.
	 */
	private void createHeaderofSlots(ArrayList<String> array, LinearLayout ll, String tech_name, boolean details, boolean IsworkorderClosed, ArrayList<String> array2) {
		// dynamically Adding Linear Layout and Textview widget to our View
		for (int i = 0; i < 1; i++) {
			LinearLayout linear_childview = CommonFunction.createHorizontalLinearLayout(100000000 + +i, 0, mcontext);;
			for (int j = 0; j < array.size(); j++) {
				EditText edittxt_child = new EditText(mcontext);
				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(slot_width, slot_height);
				params1.setMargins(0, 0, 0, 0);
				params1.gravity = Gravity.CENTER;
				edittxt_child.setLayoutParams(params1);
				CommonFunction.set_textsize(edittxt_child, mcontext);
				// Cells only display values, so focus, editing and clicks are all turned off.
				edittxt_child.setFocusable(false);
				edittxt_child.setEnabled(false);
				edittxt_child.setClickable(false);
				if (IsworkorderClosed)
					edittxt_child.setBackgroundResource(R.drawable.stopjobheaderbg);
				else
					edittxt_child.setBackgroundResource(R.drawable.stopjobheaderbg_white);
				edittxt_child.setTextColor(ContextCompat.getColor(mcontext, R.color.text_color));
				// Column 0 shows tech_name; column 1 and the last column always show the array2
				// value as given.
				if (i == 0 && j == 0) {
					edittxt_child.setText(tech_name);
				} else if (i > 0 && j == 0) {
					edittxt_child.setText("");
				} else if (j == 1 || j == array.size() - 1) {
					edittxt_child.setText(array2.get(j));
				} else if (details) {
					edittxt_child.setText(array2.get(j));
				} else {
					if (CommonFunction.checkString(array2.get(j), "").equals("")) {
						// With no array2 value, the slot label must look like "start - end": the
						// start time ends before " -" and the end time follows the last space.
						// Without " -", indexOf gives -1 and substring throws.
						String start_time = array.get(j).substring(0, array.get(j).indexOf(" -"));
						String end_time = array.get(j).substring(array.get(j).lastIndexOf(" ") + 1);
						start_time = CommonFunction.get_24toAMPM(start_time);
						end_time = CommonFunction.get_24toAMPM(end_time);
						edittxt_child.setText(start_time + " - " + "\n" + end_time);
					} else {
						edittxt_child.setText(array2.get(j));
					}
				}
				linear_childview.addView(edittxt_child);
			}
			ll.addView(linear_childview);
		}
		ll.invalidate();
	}

	// NON standard part dialog popup
	private void updatePartDialog_NonStandard(SubWOIssueRepairPartDTO partdto, final SubWorkOrderIssueDTO issuedto, LinearLayout parent_view) {
		final Dialog partDialog = new Dialog(mcontext);
		// Resize the window for the keyboard so the lower fields stay reachable while typing.
		partDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// requestWindowFeature must run before setContentView, or the platform throws.
		partDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		partDialog.setContentView(R.layout.tab_mechanical_update_part_dialog);
		final CheckBox iswarranty = (CheckBox) partDialog.findViewById(R.id.iswarranty);
		final EditText quantity_ed_text = (EditText) partDialog.findViewById(R.id.quantity_ed_text);
		final EditText unitprice_edtxt = (EditText) partDialog.findViewById(R.id.unitprice_edtxt);
		final EditText total_edtxt = (EditText) partDialog.findViewById(R.id.total_edtxt);
		final EditText serial_edtxt = (EditText) partDialog.findViewById(R.id.serial_edtxt);
		final EditText model_edtxt = (EditText) partDialog.findViewById(R.id.model_edtxt);
		final EditText manufacturer_edtxt = (EditText) partDialog.findViewById(R.id.manufacturer_edtxt);
		final EditText installationdate_edtxt = (EditText) partDialog.findViewById(R.id.installationdate_edtxt);
		final EditText Description_ed_text = (EditText) partDialog.findViewById(R.id.Description_ed_text);
		final EditText partname_edtxt = (EditText) partDialog.findViewById(R.id.partname_edtxt);
		final LinearLayout partname_lout = (LinearLayout) partDialog.findViewById(R.id.partname_lout);
		final TextView part_type = (TextView) partDialog.findViewById(R.id.part_type);
		Button Clearbtn = (Button) partDialog.findViewById(R.id.Clearbtn);
		TextView dialog_title = (TextView) partDialog.findViewById(R.id.dialog_title);
		final Button Savebtn = (Button) partDialog.findViewById(R.id.Savebtn);
		dialog_title.setText("Update Part");
		partname_lout.setVisibility(View.VISIBLE);
		// get the old part detail and show in dialog
		unitprice_edtxt.setFocusable(true);
		unitprice_edtxt.setFocusableInTouchMode(true);
		unitprice_edtxt.setClickable(true);
		quantity_ed_text.setText("" + partdto.getQty());
		quantity_ed_text.setSelection(quantity_ed_text.getText().length());
		unitprice_edtxt.setText("" + partdto.getUnitPrice());
		partname_edtxt.setText(partdto.getPartName());
		serial_edtxt.setText(partdto.getSerialNumber());
		model_edtxt.setText(partdto.getModelNumber());
		manufacturer_edtxt.setText(partdto.getManufacturer());
		installationdate_edtxt.setText(partdto.getInstallationDate());
		Description_ed_text.setText(partdto.getPartDesc());
		if (partdto.getIsWarranty()) {
			iswarranty.setChecked(true);
		} else {
			iswarranty.setChecked(false);
		}
		// Total is multiplier × quantity × unit price, rounded to 2 places. For example, a
		// multiplier of 1.5, quantity 2 and price 10.00 give 30.00. Here the multiplier comes from
		// the stored unit price; the watchers below use the edited one.
		Double newtotal = CommonFunction.getMultiplier(dpsFunctionFlow, appointmentInfoDto.getDepartmentSysName(), partdto.getUnitPrice()) * Double.parseDouble(quantity_ed_text.getText().toString()) * Double.parseDouble(unitprice_edtxt.getText().toString());
		total_edtxt.setText("" + CommonFunction.round_string(newtotal, 2));

		quantity_ed_text.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					// The multiplier is looked up again from the current unit price, so changing
					// the price can change the multiplier too. Empty or non-numeric text throws
					// and is only logged, which leaves the previous total on screen.
					Double newtotal = CommonFunction.getMultiplier(dpsFunctionFlow, appointmentInfoDto.getDepartmentSysName(), Double.parseDouble(unitprice_edtxt.getText().toString())) * Double.parseDouble(s.toString()) * Double.parseDouble(unitprice_edtxt.getText().toString());
					total_edtxt.setText("" + CommonFunction.round_string(newtotal, 2));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		unitprice_edtxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					// Here s is the unit price text itself, so quantity is the field read
					// separately.
					Double newtotal = CommonFunction.getMultiplier(dpsFunctionFlow, appointmentInfoDto.getDepartmentSysName(), Double.parseDouble(unitprice_edtxt.getText().toString())) * Double.parseDouble(s.toString()) * Double.parseDouble(quantity_ed_text.getText().toString());
					total_edtxt.setText("" + CommonFunction.round_string(newtotal, 2));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		Clearbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Setting these fields fires the watchers; price becomes 0.00 after quantity, so
				// the recomputed total ends at 0. Part name is kept.
				quantity_ed_text.setText("1");
				quantity_ed_text.setSelection(quantity_ed_text.getText().length());
				unitprice_edtxt.setText("0.00");
				// Set directly as well, so the total reads 0.00 in the same format as the other
				// reset values.
				total_edtxt.setText("0.00");
				serial_edtxt.setText("");
				model_edtxt.setText("");
				manufacturer_edtxt.setText("");
				installationdate_edtxt.setText("");
				Description_ed_text.setText("");
				iswarranty.setChecked(false);
			}
		});
		installationdate_edtxt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonFunction.getDatePickerIn_MMddyyyy_WithoutPreviousDate(mcontext, installationdate_edtxt);
			}
		});
		final Dialog dialogRef=partDialog;
		Savebtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// validate
				ArrayList<Object> validate_return = isvalidated();
				// isvalidated returns [Boolean ok, ArrayList<String> messages] in that order.
				if ((Boolean) validate_return.get(0)) {
					String part_name = partname_edtxt.getText().toString();
					if (iswarranty.isChecked()) {
						partdto.setIsWarranty(true);
					} else {
						partdto.setIsWarranty(false);
					}
					partdto.setPartDesc(Description_ed_text.getText().toString());
					partdto.setPartName(part_name);
					// Validation only checks for empty text, so quantity must already hold an
					// integer; Qty and ActualQty are both set from it.
					partdto.setQty(Integer.parseInt(quantity_ed_text.getText().toString()));
					partdto.setActualQty(Integer.parseInt(quantity_ed_text.getText().toString()));
					partdto.setUnitPrice(Double.parseDouble(unitprice_edtxt.getText().toString()));
					partdto.setSerialNumber(serial_edtxt.getText().toString());
					partdto.setModelNumber(model_edtxt.getText().toString());
					partdto.setManufacturer(manufacturer_edtxt.getText().toString());
					partdto.setInstallationDate(installationdate_edtxt.getText().toString());
					// Stores the multiplier for the edited price, the same one the live total
					// used.
					partdto.setMultiplier(CommonFunction.getMultiplier(dpsFunctionFlow, appointmentInfoDto.getDepartmentSysName(), Double.parseDouble(unitprice_edtxt.getText().toString())));
					partdto.setModifiedDate(CommonFunction.getCurrentDateTime());
					partdto.setModifiedBy(UsernName);
					partdto.setCreatedByDevice("Mobile");
					// update in local db partdto
					try {
						Gson gson = new Gson();
						String json = gson.toJson(partdto, SubWOIssueRepairPartDTO.class);
						// The part row is addressed by work order, sub work order, issue and part
						// ids together.
						String json_result = dpsFunctionFlow.updatePart(new JSONObject(json), partdto.getWorkorderId(), partdto.getSubWorkOrderId(), partdto.getSubWorkOrderIssueId(), partdto.getIssueRepairPartId());
						Log.e("----", "---update Non Standard Part---->" + json_result);
						loadPartsList(issuedto, parent_view);
					} catch (Exception e) {
						e.printStackTrace();
					}
					loadPartsList(issuedto, parent_view);
					dialogRef.dismiss();
				} else {
					// Index 1 always holds the message list built in isvalidated.
					ArrayList<String> ll = (ArrayList<String>) validate_return.get(1);
					final CharSequence[] list = ll.toArray(new CharSequence[ll.size()]);
					CommonFunction.createMessageList(list, mcontext);
				}
			}

			private ArrayList<Object> isvalidated() {
				ArrayList<Object> validation = new ArrayList<Object>();
				ArrayList<String> message = new ArrayList<String>();
				boolean isValidated = true;
				if (partname_edtxt.getText().toString().equals("")) {
					isValidated = false;
					message.add("Please enter part name");
				}
				if (quantity_ed_text.getText().toString().equals("")) {
					isValidated = false;
					message.add("Please enter quantity");
				}
				if (unitprice_edtxt.getText().toString().equals("")) {
					isValidated = false;
					message.add("Please enter unit price");
				}
				if (total_edtxt.getText().toString().equals("")) {
					isValidated = false;
					message.add("Please enter total price");
				}
				validation.add(isValidated);
				validation.add(message);
				return validation;
			}
		});
		((Button) dialogRef.findViewById(R.id.Cancelbtn)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogRef.dismiss();
			}
		});

		dialogRef.show();
	}

    /**
     * Opens an edit dialog for an existing standard repair part. The form starts filled from the
     * record. On save, that same record object is changed in place and sent to updatePart, and
     * then the parent's part list is reloaded.
     */
    private void updatePartDialog_Standard(SubWOIssueRepairPartDTO selected_standard_part_dto, SubWorkOrderIssueDTO selected_dto, LinearLayout parentview_view) {
        SubWOIssueRepairPartDTO subWOIssueRepairPartDTO = selected_standard_part_dto;
        SubWorkOrderIssueDTO subWorkOrderIssueDTO = selected_dto;
        LinearLayout linearLayout = parentview_view;
        Dialog dialog = new Dialog(mcontext);

        // Resize mode lets the form shrink above the soft keyboard so the lower fields stay
        // reachable.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        // Android only accepts window features before content is added, so this call must stay
        // ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_update_standardpart_dialog);

        final CheckBox iswarranty = dialog.findViewById(R.id.iswarranty);
        final Spinner category_spn = dialog.findViewById(R.id.category_spn);
        final Spinner part_spn = dialog.findViewById(R.id.part_spn);
        final EditText quantity_ed_text = dialog.findViewById(R.id.quantity_ed_text);
        final EditText unitprice_edtxt = dialog.findViewById(R.id.unitprice_edtxt);
        final EditText total_edtxt = dialog.findViewById(R.id.total_edtxt);
        final EditText serial_edtxt = dialog.findViewById(R.id.serial_edtxt);
        final EditText model_edtxt = dialog.findViewById(R.id.model_edtxt);
        final EditText manufacturer_edtxt = dialog.findViewById(R.id.manufacturer_edtxt);
        final EditText installationdate_edtxt = dialog.findViewById(R.id.installationdate_edtxt);
        final EditText description_ed_text = dialog.findViewById(R.id.Description_ed_text);
        LinearLayout category_lout = dialog.findViewById(R.id.category_lout);
        LinearLayout partname_spinner_lout = dialog.findViewById(R.id.partname_spinner_lout);

        quantity_ed_text.setText(subWOIssueRepairPartDTO.getQty() + "");
        quantity_ed_text.setSelection(quantity_ed_text.getText().length());
        unitprice_edtxt.setText(subWOIssueRepairPartDTO.getUnitPrice() + "");
        serial_edtxt.setText(subWOIssueRepairPartDTO.getSerialNumber());
        model_edtxt.setText(subWOIssueRepairPartDTO.getModelNumber());
        manufacturer_edtxt.setText(subWOIssueRepairPartDTO.getManufacturer());
        installationdate_edtxt.setText(subWOIssueRepairPartDTO.getInstallationDate());
        description_ed_text.setText(subWOIssueRepairPartDTO.getPartDesc());
        if (subWOIssueRepairPartDTO.getIsWarranty()) {
            iswarranty.setChecked(true);
        } else {
            iswarranty.setChecked(false);
        }

        // These lists are activity fields, so opening the dialog replaces whatever an earlier
        // dialog left in them.
        inventory_category_dto_list = new ArrayList<>();
        ArrayList<String> inventory_category_name_list = new ArrayList<>();
        // An empty DTO sits at index 0 next to the "Select Category" label. This keeps every DTO
        // index equal to its spinner position.
        inventory_category_dto_list.add(new DPServiceMasters.InventoryCategoryMasterDTO());
        inventory_category_name_list.add("Select Category");

        ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> inventory_category =
                DpsFunctionFlow.getInventoryCategoryMaster();


        for (int i = 0; i < inventory_category.size(); i++) {
            // A category is left out only when IsActive reads "false" in any letter case. Any
            // other value, including an empty one, counts as active.
            if (!inventory_category.get(i).getIsActive().equalsIgnoreCase("false")) {
                // Only categories from the appointment's department are offered.
                if (appointmentInfoDto.getDepartmentSysName().equals(inventory_category.get(i).getDepartmentSysName())) {
                    inventory_category_dto_list.add(inventory_category.get(i));
                    inventory_category_name_list.add(inventory_category.get(i).getName());
                }
            }
        }
        ArrayAdapter<String> category_adapter = new ArrayAdapter(mcontext, R.layout.simple_spinner_item, inventory_category_name_list);
        category_spn.setAdapter(category_adapter);

        final ArrayList<DPServiceMasters.InventoryItemsDTO> inventory_part =
                DpsFunctionFlow.getInventoryItemsMaster();

        category_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The part lists are rebuilt every time the category changes. Index 0 is again an
                // empty placeholder, so part_spn positions map straight onto
                // inventory_part_dto_list.
                inventory_part_dto_list = new ArrayList<>();
                inventory_part_name_list = new ArrayList<>();
                inventory_part_dto_list.add(new DPServiceMasters.InventoryItemsDTO());
                inventory_part_name_list.add("Select Part");
                // With no category chosen, every active part is listed, with no department filter.
                if (position == 0) {
                    for (int i = 0; i < inventory_part.size(); i++) {
                        if (!inventory_part.get(i).getIsActive().equalsIgnoreCase("false")) {

                            inventory_part_dto_list.add(inventory_part.get(i));
                            inventory_part_name_list.add(inventory_part.get(i).getName());

                        }
                    }
                } else {
                    // The position is safe to use here because the category DTO list and name list
                    // were filled in step.
                    String Department_SysName = inventory_category_dto_list.get(position).getDepartmentSysName();
                    String CategoryMaster_Id = inventory_category_dto_list.get(position).getCategoryMasterId();
                    for (int i = 0; i < inventory_part.size(); i++) {
                        if (!inventory_part.get(i).getIsActive().equalsIgnoreCase("false")) {
                            if (inventory_part.get(i).getDepartmentSysName().equals(Department_SysName)) {
                                if (inventory_part.get(i).getCategoryId().equals(CategoryMaster_Id)) {
                                    inventory_part_dto_list.add(inventory_part.get(i));
                                    inventory_part_name_list.add(inventory_part.get(i).getName());
                                }
                            }
                        }
                    }
                }
                Log.e("call adapter", "---->" + inventory_part_name_list.size());
                ArrayAdapter<String> part_adapter = new ArrayAdapter(mcontext, R.layout.simple_spinner_item, inventory_part_name_list);
                part_spn.setAdapter(part_adapter);
                // Preselect the part that is currently stored on the record
                try {
                    // The stored part is found by matching its part code against SysName, starting
                    // after the placeholder. If nothing matches, the spinner stays on "Select
                    // Part".
                    if (inventory_part_dto_list.size() > 1) {
                        int spinnerPosition = 0;
                        for (int i = 1; i < inventory_part_dto_list.size(); i++) {
                            if (inventory_part_dto_list.get(i).getSysName().equals(subWOIssueRepairPartDTO.getPartCode())) {
                                spinnerPosition = i;
                                break;
                            }
                        }
                        part_spn.setSelection(spinnerPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A new part listener replaces the old one on each category change. It reads the
                // field list that was just rebuilt above.
                part_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        // Going back to the placeholder resets the form to quantity 1 and zero
                        // prices. Setting the quantity text also runs the quantity watcher below.
                        if (position == 0) {
                            unitprice_edtxt.setText("0.00");
                            quantity_ed_text.setText("1");
                            quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                            total_edtxt.setText("0.00");
                        } else {
                            try {
                                // Picking a part replaces the unit price with that part's lookup
                                // price, rounded to 2 places. For example, quantity 3 at 12.50
                                // gives a total of 37.50.
                                unitprice_edtxt.setText(CommonFunction.round_string(inventory_part_dto_list.get(position).getLookupPrice(), 2));
                                double total = Double.parseDouble(quantity_ed_text.getText().toString()) * Double.parseDouble(unitprice_edtxt.getText().toString());
                                total_edtxt.setText(CommonFunction.round_string(total, 2));
                                Log.e("quantity_ed_text", "---->" + Double.parseDouble(quantity_ed_text.getText().toString()));
                                Log.e("unitprice_edtxt", "---->" + Double.parseDouble(unitprice_edtxt.getText().toString()));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }


            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The total is recalculated from the current unit price text whenever the quantity
        // changes.
        quantity_ed_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // If the text cannot be parsed, such as an empty field, the exception is logged
                // and the previous total stays.
                try {
                    double total = Double.parseDouble(editable.toString()) * Double.parseDouble(unitprice_edtxt.getText().toString());
                    total_edtxt.setText(CommonFunction.round_string(total, 2));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        Button Clearbtn = dialog.findViewById(R.id.Clearbtn);
        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        Button Savebtn = dialog.findViewById(R.id.Savebtn);

        Clearbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting the category to 0 rebuilds the part list to show all active parts.
                category_spn.setSelection(0);
                part_spn.setSelection(0);
                quantity_ed_text.setText("1");
                quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                unitprice_edtxt.setText("0.00");
                total_edtxt.setText("0.00");
                serial_edtxt.setText("");
                model_edtxt.setText("");
                manufacturer_edtxt.setText("");
                installationdate_edtxt.setText("");
                description_ed_text.setText("");
                iswarranty.setChecked(false);
            }
        });

        installationdate_edtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonFunction.getDatePickerIn_MMddyyyy_WithoutPreviousDate(mcontext, installationdate_edtxt);
            }
        });
        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isvalidated returns a two-item list. Item 0 is a Boolean pass flag and item 1 is
                // the list of messages to show.
                ArrayList<Object> issue_list = isvalidated(true);
                if ((Boolean) issue_list.get(0)) {
                    // This works because validation has already rejected position 0, and the DTO
                    // list is indexed the same way as part_spn.
                    String name = inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getName();
                    String SysName = inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getSysName();

                    // This is the same object that was passed in, not a copy, so the caller's
                    // record reflects these edits even if the update call fails.
                    SubWOIssueRepairPartDTO dto = subWOIssueRepairPartDTO;
                    if (iswarranty.isChecked()) {
                        dto.setIsWarranty(true);
                    } else {
                        dto.setIsWarranty(false);
                    }
                    dto.setPartDesc(description_ed_text.getText().toString());
                    dto.setPartCode(SysName);
                    dto.setPartName(name);
                    // Quantity is read as an integer and stored both as the quantity and as the
                    // actual quantity.
                    dto.setQty(Integer.parseInt(quantity_ed_text.getText().toString()));
                    dto.setActualQty(Integer.parseInt(quantity_ed_text.getText().toString()));
                    dto.setUnitPrice(Double.parseDouble(unitprice_edtxt.getText().toString()));
                    dto.setSerialNumber(serial_edtxt.getText().toString());
                    dto.setModelNumber(model_edtxt.getText().toString());
                    dto.setManufacturer(manufacturer_edtxt.getText().toString());
                    dto.setInstallationDate(installationdate_edtxt.getText().toString());
                    // The multiplier is always 1.00 for standard parts edited here.
                    dto.setMultiplier(1.00);
                    dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                    dto.setModifiedBy(UsernName);
                    dto.setCreatedByDevice("Mobile");

                    try {
                        Gson g = new Gson();
                        // The DTO is serialised with Gson and then wrapped as a JSONObject,
                        // because updatePart takes a JSONObject.
                        String data = g.toJson(dto, SubWOIssueRepairPartDTO.class);
                        JSONObject jsonObject = new JSONObject(data);
                        // The record is found by its workorder, sub work order, issue and issue
                        // repair part ids.
                        String issue_update = dpsFunctionFlow.updatePart(jsonObject, dto.getWorkorderId(),
                                dto.getSubWorkOrderId(), dto.getSubWorkOrderIssueId(),
                                dto.getIssueRepairPartId());
                        Log.e("----", "---update Standard Part---->" + issue_update);
                        // The parent layout is reloaded only after the update returns. If anything
                        // throws first, the list is not refreshed.
                        loadPartsList(subWorkOrderIssueDTO, linearLayout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The dialog closes after a valid save, whether or not the update threw.
                    dialog.dismiss();
                } else {
                    ArrayList<CharSequence> message = (ArrayList<CharSequence>) issue_list.get(1);
                    CommonFunction.createMessageList(message.toArray(new CharSequence[message.size()]), mcontext);
                }


            }

            // A selected part and non-empty quantity, unit price and total are required. Every
            // failed check adds its own message, so all problems are reported together.
            private ArrayList<Object> isvalidated(boolean isSubmit) {
                ArrayList<Object> check_object_list = new ArrayList<>();
                boolean isvalidation = true;

                ArrayList<CharSequence> messagelist = new ArrayList<>();
                if (part_spn.getSelectedItemPosition() == 0) {
                    messagelist.add("Please select part");
                    isvalidation = false;
                }
                if (quantity_ed_text.getText().toString().equals("")) {
                    messagelist.add("Please enter quantity");
                    isvalidation = false;
                }
                if (unitprice_edtxt.getText().toString().equals("")) {
                    messagelist.add("Please enter unit price");
                    isvalidation = false;
                }
                if (total_edtxt.getText().toString().equals("")) {
                    messagelist.add("Please enter total price");
                    isvalidation = false;
                }
                check_object_list.add(isvalidation);
                check_object_list.add(messagelist);
                return check_object_list;
            }
        });
        Button Cancelbtn = dialog.findViewById(R.id.Cancelbtn);
        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // Focus Change Listener Class
    // Remembers the last focused edit text so the keyboard can be hidden when a spinner is touched
    private class MyFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only focus gains are recorded. The cast requires that this listener is attached only
            // to EditText views.
            if (hasFocus) {
                // Remembers the last field to gain focus. The cast means this listener must only
                // be set on EditText views.
                focusableedtxt = ((EditText) v);
            }
        }
    }

    // Rejects input once the existing text no longer matches the allowed decimal format
    /*
     * Rejects input while the current text does not match the decimal digits pattern.
     */
    public class DecimalDigitsInputFilter implements InputFilter {
        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            // The pattern is checked against the text already in the field, not the text after the
            // keystroke. That is why each limit is one less than its argument. With (6, 2),
            // "12345" still matches, so a sixth digit is accepted; "123456" no longer matches, so
            // any further input is blocked. In the same way, "12.3" accepts a second decimal and
            // "12.34" blocks a third. An empty field and a lone "." both match.
            // With (6, 2) this builds "[0-9]{0,5}+((\.[0-9]{0,1})?)||(\.)?", which allows up to
            // five digits, then optionally a dot and one digit. The empty middle alternative lets
            // empty text match.
            // The counts are reduced by one when the pattern is built, so (5, 3) allows up to 4
            // digits before the point and up to 2 after it. A lone "." also matches.
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The match runs on dest, the text as it was before this edit, not on the text after
            // the insertion.
            // The match is tested on dest, the text before this edit. Returning "" drops the
            // incoming characters, and returning null keeps them as typed.
            Matcher matcher = mPattern.matcher(dest);
            // Returning an empty string drops the characters being inserted. A deletion still goes
            // through, because its replacement is already empty.
            // Returning "" drops the characters being inserted. Returning null keeps them as
            // typed.
            if (!matcher.matches())
                return "";
            // Returning null keeps the input as typed.
            return null;
        }
    }

    /**
     * Builds and shows the dialog that adds a standard catalogue part or a non-standard typed part
     * to one issue, storing it locally as unsynced.
     */
    private void addPart_of_IssueDialog() {
        isuseredited = false;
        final Dialog dialog = new Dialog(mcontext);
        // Resizing the window keeps the fields reachable above the soft keyboard.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Window features must be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_add_part_for_repair_dialog);

        RadioGroup PartType_RadioGroup = (RadioGroup) dialog.findViewById(R.id.PartType_RadioGroup);
        CheckBox iswarranty = (CheckBox) dialog.findViewById(R.id.iswarranty);
        CheckBox pChargeCustomer = (CheckBox) dialog.findViewById(R.id.isChargeToCustomer);
        // The charge-to-customer option is hidden here and never read on save.
        pChargeCustomer.setVisibility(View.GONE);

        category_spn = (Spinner) dialog.findViewById(R.id.category_spn);
        part_spn = (Spinner) dialog.findViewById(R.id.part_spn);
        Spinner issue_spn = (Spinner) dialog.findViewById(R.id.issue_spn);
        Spinner repair_spn = (Spinner) dialog.findViewById(R.id.repair_spn);

        LinearLayout repair_lout = (LinearLayout) dialog.findViewById(R.id.repair_lout);
        final EditText quantity_ed_text = (EditText) dialog.findViewById(R.id.quantity_ed_text);
        final EditText unitprice_edtxt = (EditText) dialog.findViewById(R.id.unitprice_edtxt);
        final EditText total_edtxt = (EditText) dialog.findViewById(R.id.total_edtxt);
        final EditText serial_edtxt = (EditText) dialog.findViewById(R.id.serial_edtxt);
        final EditText model_edtxt = (EditText) dialog.findViewById(R.id.model_edtxt);
        final EditText manufacturer_edtxt = (EditText) dialog.findViewById(R.id.manufacturer_edtxt);
        final EditText installationdate_edtxt = (EditText) dialog.findViewById(R.id.installationdate_edtxt);
        final EditText Description_ed_text = (EditText) dialog.findViewById(R.id.Description_ed_text);
        final EditText partname_edtxt = (EditText) dialog.findViewById(R.id.partname_edtxt);

        final LinearLayout category_lout = (LinearLayout) dialog.findViewById(R.id.category_lout);
        final LinearLayout partname_lout = (LinearLayout) dialog.findViewById(R.id.partname_lout);
        final LinearLayout partname_spinner_lout = (LinearLayout) dialog.findViewById(R.id.partname_spinner_lout);
        final TextView UnitPriceTitle = (TextView) dialog.findViewById(R.id.UnitPriceTitle);

        Spinner vendor_spn = (Spinner) dialog.findViewById(R.id.vendor_spn);
        EditText vendername_edtxt = (EditText) dialog.findViewById(R.id.vendername_edtxt);
        EditText venderpartno_edtxt = (EditText) dialog.findViewById(R.id.venderpartno_edtxt);
        EditText venderquotono_edtxt = (EditText) dialog.findViewById(R.id.venderquotono_edtxt);

        // The vendor spinner is filled before any part type is chosen and is refilled when the
        // type changes.
        setNonSTDVenderSpn(vendor_spn);

        quantity_ed_text.setOnFocusChangeListener(new MyFocusChangeListener());
        unitprice_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        total_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        serial_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        model_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        manufacturer_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        installationdate_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        Description_ed_text.setOnFocusChangeListener(new MyFocusChangeListener());
        partname_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        vendername_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        venderpartno_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        venderquotono_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());

        // Returning false lets the spinner still handle the touch and open its list after the
        // keyboard is hidden.
        category_spn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (focusableedtxt != null) {
                    CommonFunction.hideSoftKeyboard(mcontext, focusableedtxt);
                }
                return false;
            }
        });
        vendor_spn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (focusableedtxt != null) {
                    CommonFunction.hideSoftKeyboard(mcontext, focusableedtxt);
                }
                return false;
            }
        });
        part_spn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (focusableedtxt != null) {
                    CommonFunction.hideSoftKeyboard(mcontext, focusableedtxt);
                }
                return false;
            }
        });
        issue_spn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (focusableedtxt != null) {
                    CommonFunction.hideSoftKeyboard(mcontext, focusableedtxt);
                }
                return false;
            }
        });
        repair_spn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (focusableedtxt != null) {
                    CommonFunction.hideSoftKeyboard(mcontext, focusableedtxt);
                }
                return false;
            }
        });

        repair_lout.setVisibility(View.GONE);
        unitprice_edtxt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(6, 2)});

        PartType_RadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.standard_radio_btn) {
                    // A size of 2 means the placeholder plus exactly one category, so that
                    // category is preselected and the part and quantity fields are enabled.
                    if (inventory_category_name_list.size() == 2) {
                        category_spn.setSelection(1);
                        part_spn.setEnabled(true);
                        quantity_ed_text.setEnabled(true);
                    } else {
                        category_spn.setSelection(0);
                        part_spn.setEnabled(false);
                        quantity_ed_text.setEnabled(false);
                    }
                    // A standard part takes its price from the catalogue, so the field cannot be
                    // focused by touch.
                    unitprice_edtxt.setFocusable(false);
                    unitprice_edtxt.setFocusableInTouchMode(false);
                    unitprice_edtxt.setClickable(false);
                    category_spn.setEnabled(true);


                    category_lout.setVisibility(View.VISIBLE);
                    partname_spinner_lout.setVisibility(View.VISIBLE);
                    partname_lout.setVisibility(View.GONE);

                    Description_ed_text.setText("");
                    quantity_ed_text.setText("");

                    vendor_spn.setSelection(0);
                    vendor_spn.setEnabled(true);
                    setSTDVenderSpn(vendor_spn, false, null);

                    UnitPriceTitle.setText(Html.fromHtml("<font color=#333333>Unit Price:</font> <font color=#FF0303>*</font>"));
                    unitprice_edtxt.setHint("Unit Price");

                } else {
                    if (inventory_category_name_list.size() == 2) {
                        category_spn.setSelection(1);
                        part_spn.setEnabled(true);
                    } else {
                        category_spn.setSelection(0);
                        part_spn.setEnabled(false);
                    }
                    // A non-standard part is priced by typing a vendor price, so the field is
                    // editable and the total is computed, not typed.
                    unitprice_edtxt.setFocusable(true);
                    unitprice_edtxt.setFocusableInTouchMode(true);
                    unitprice_edtxt.setClickable(true);
                    category_spn.setEnabled(true);


                    category_lout.setVisibility(View.VISIBLE);
                    partname_spinner_lout.setVisibility(View.GONE);
                    partname_lout.setVisibility(View.VISIBLE);

                    total_edtxt.setFocusable(false);
                    total_edtxt.setEnabled(false);
                    part_spn.setSelection(0);
                    unitprice_edtxt.setText("");
                    quantity_ed_text.setText("");
                    quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                    quantity_ed_text.setEnabled(true);
                    total_edtxt.setText("0.00");
                    partname_edtxt.setText("");
                    Description_ed_text.setText("");

                    vendor_spn.setSelection(0);
                    vendor_spn.setEnabled(true);
                    setNonSTDVenderSpn(vendor_spn);

                    UnitPriceTitle.setText(Html.fromHtml("<font color=#333333>Vendor Price:</font> <font color=#FF0303>*</font>"));
                    unitprice_edtxt.setHint("Vendor Price");
                }
            }
        });

        TextWatcher unitprice_edtxtTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {Log.e("--","unitprice_edtxtTextWatcher");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {Log.e("--","onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {Log.e("--","afterTextChanged");
                // Any change to this field marks the price as user edited, including setText calls
                // made elsewhere in this dialog. Only the watcher swap around the best-price
                // display avoids setting the flag.
                isuseredited = true;
                ArrayList<Double> prices = new ArrayList<>();
                if (PartType_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {
                    prices = CommonFunction.calculate_standard_parts_price(
                            inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getSysName(),
                            inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getDepartmentSysName(),
                            quantity_ed_text.getText().toString(), "true", gson, dpsFunctionFlow, appointmentInfoDto,
                            s.toString(), true,inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                } else {
                    prices = CommonFunction.calculate_nonstandard_parts_price_new(appointmentInfoDto.getDepartmentSysName(),
                            quantity_ed_text.getText().toString(), "false", s.toString(), gson, dpsFunctionFlow, appointmentInfoDto,
                            inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                }
                // The code reads the calculation result as index 0 total, 1 unit price, 2
                // multiplier. This watcher updates only the total and the multiplier.
                total_edtxt.setText(CommonFunction.round_string(prices.get(0), 2));
                addpart_issue_multiplier_final = prices.get(2);
            }
        };
        unitprice_edtxt.addTextChangedListener(unitprice_edtxtTextWatcher);

        ArrayList<String> issue_list = new ArrayList<String>();
        // An empty DTO at index 0 keeps issue positions aligned with the spinner's "Select Issue"
        // entry.
        issue_dtolist = new ArrayList<SubWorkOrderIssueDTO>();
        issue_list.add("Select Issue");
        issue_dtolist.add(new SubWorkOrderIssueDTO());
        // issuedtoList must be filled before this dialog opens; it is read directly here.
        for (int i = 0; i < issuedtoList.size(); i++) {
          SubWorkOrderIssueDTO SubWorkOrderIssueDTO = issuedtoList.get(i);
            issue_list.add(SubWorkOrderIssueDTO.getServiceIssue());
            issue_dtolist.add(SubWorkOrderIssueDTO);
        }
        ArrayAdapter<String> issueAdapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, issue_list);
        issue_spn.setAdapter(issueAdapter);

        // Both lists are rebuilt on every dialog show. The part type listener reads the size of
        // the name list field, so it sees this rebuilt list.
        inventory_category_dto_list = new ArrayList<>();
        inventory_category_name_list = new ArrayList<>();
        inventory_category_dto_list.add(new DPServiceMasters.InventoryCategoryMasterDTO());
        inventory_category_name_list.add("Select Category");

        ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> category_list = DpsFunctionFlow.getInventoryCategoryMaster();


        // Sorting runs before filtering, so the category spinner is alphabetical, ignoring case.
        Collections.sort(category_list, new Comparator<DPServiceMasters.InventoryCategoryMasterDTO>() {
            @Override
            public int compare(DPServiceMasters.InventoryCategoryMasterDTO p1, DPServiceMasters.InventoryCategoryMasterDTO p2) {
                return p1.getName().compareToIgnoreCase(p2.getName());
            }
        });

        for (int i = 0; i < category_list.size(); i++) {
            // Any IsActive value other than "false", ignoring case, counts as active. Only
            // categories of the appointment's department are listed.
            if (!category_list.get(i).getIsActive().equalsIgnoreCase("false")) {
                if (appointmentInfoDto.getDepartmentSysName().equals(category_list.get(i).getDepartmentSysName())) {
                    inventory_category_dto_list.add(category_list.get(i));
                    inventory_category_name_list.add(category_list.get(i).getName());
                }
            }
        }

        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, inventory_category_name_list);
        category_spn.setAdapter(categoryAdapter);

        // The same single-category preselection as in the part type listener, applied when the
        // dialog first opens.
        if (inventory_category_name_list.size() == 2)
            category_spn.setSelection(1);

        ArrayList<DPServiceMasters.InventoryItemsDTO> part_list = DpsFunctionFlow.getInventoryItemsMaster();


        // Sorted once here; the category listener filters this list on every selection.
        Collections.sort(part_list, new Comparator<DPServiceMasters.InventoryItemsDTO>() {
            @Override
            public int compare(DPServiceMasters.InventoryItemsDTO p1, DPServiceMasters.InventoryItemsDTO p2) {
                return p1.getName().compareToIgnoreCase(p2.getName());
            }
        });
        // Each category change rebuilds the part list and attaches a new part listener. The
        // placeholder category lists every active part. A real category lists active parts whose
        // department matches and whose category id equals the category's master id.
        category_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                   @Override
                                                   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                       inventory_part_dto_list = new ArrayList<>();
                                                       inventory_part_name_list = new ArrayList<>();
                                                       inventory_part_dto_list.add(new DPServiceMasters.InventoryItemsDTO());
                                                       inventory_part_name_list.add("Select Part");
                                                       // With the placeholder category, standard mode
                                                       // cannot pick a part or enter a quantity.
                                                       if (position == 0) {
                                                           if (PartType_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {
                                                               part_spn.setEnabled(false);
                                                               quantity_ed_text.setEnabled(false);

                                                           }

                                                           for (int i = 0; i < part_list.size(); i++) {
                                                               if (!part_list.get(i).getIsActive().equalsIgnoreCase("false")) {
                                                                   inventory_part_dto_list.add(part_list.get(i));
                                                                   inventory_part_name_list.add(part_list.get(i).getName());
                                                               }
                                                           }
                                                       } else {
                                                           if (PartType_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {
                                                               part_spn.setEnabled(true);
                                                               quantity_ed_text.setEnabled(true);
                                                           }
                                                           String departmentSysName = inventory_category_dto_list.get(position).getDepartmentSysName();
                                                           String CategorySysName = inventory_category_dto_list.get(position).getCategoryMasterId();
                                                           for (int i = 0; i < part_list.size(); i++) {

                                                               if (!part_list.get(i).getIsActive().equalsIgnoreCase("false")) {

                                                                   if (part_list.get(i).getDepartmentSysName().equals(departmentSysName)) {
                                                                       if (part_list.get(i).getCategoryId().equals(CategorySysName)) {
                                                                           inventory_part_dto_list.add(part_list.get(i));
                                                                           inventory_part_name_list.add(part_list.get(i).getName());
                                                                       }
                                                                   }
                                                               }
                                                           }
                                                       }
                                                       Log.e("call adapter", "---->" + inventory_part_name_list.size());
                                                       ArrayAdapter<String> partAdapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, inventory_part_name_list);
                                                       part_spn.setAdapter(partAdapter);
                                                       part_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                           @Override
                                                           public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                               // A fresh part selection drops any earlier price
                                                               // edit so that the catalogue price applies.
                                                               isuseredited = false;
                                                               if (position == 0) {
                                                                   unitprice_edtxt.setText("");
                                                                   quantity_ed_text.setText("");
                                                                   quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                                                                   total_edtxt.setText("0.00");
                                                                   Description_ed_text.setText("");
                                                               } else {
                                                                   try {
                                                                       ArrayList<Double> prices = new ArrayList<Double>();
                                                                       if (PartType_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {

                                                                           prices = CommonFunction.calculate_standard_parts_price(
                                                                                   inventory_part_dto_list.get(position).getSysName(),
                                                                                   inventory_part_dto_list.get(position).getDepartmentSysName(),
                                                                                   quantity_ed_text.getText().toString(), "true", gson, dpsFunctionFlow, appointmentInfoDto);

                                                                           // Only standard parts fill the description from the
                                                                           // catalogue.
                                                                           Description_ed_text.setText(inventory_part_dto_list.get(position).getDescription());
                                                                       } else {
                                                                           prices = CommonFunction.calculate_nonstandard_parts_price_new(appointmentInfoDto.getDepartmentSysName(),
                                                                                   quantity_ed_text.getText().toString(), "false", unitprice_edtxt.getText().toString(),
                                                                                   gson, dpsFunctionFlow, appointmentInfoDto,
                                                                                   inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                                                                       }
                                                                       total_edtxt.setText("" + CommonFunction.round_string(prices.get(0), 2));
                                                                       addpart_unitprice_final = prices.get(1);
                                                                       addpart_issue_multiplier_final = prices.get(2);

                                                                       // Show the best price without it counting as a user edit
                                                                       unitprice_edtxt.removeTextChangedListener(unitprice_edtxtTextWatcher);
                                                                       // The field shows the best price times the
                                                                       // multiplier, for example 12.50 × 1.2 = 15.00. A
                                                                       // save without a user edit stores
                                                                       // addpart_unitprice_final (index 1 from the price
                                                                       // calculation), not this displayed figure.
                                                                       double BestPrice = Double.parseDouble(CommonFunction.checkString(inventory_part_dto_list.get(position).getBestPrice(), "00.00"));
                                                                       unitprice_edtxt.setText(CommonFunction.round_string(BestPrice * addpart_issue_multiplier_final, 2));
                                                                       unitprice_edtxt.addTextChangedListener(unitprice_edtxtTextWatcher);
                                                                       if (PartType_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {
                                                                           setSTDVenderSpn(vendor_spn, false, null);
                                                                       }
                                                                   } catch (Exception e) {
                                                                       e.printStackTrace();
                                                                   }
                                                               }
                                                           }

                                                           @Override
                                                           public void onNothingSelected(AdapterView<?> parent) {
                                                           }
                                                       });
                                                       // In non-standard mode, any category change clears
                                                       // the price, quantity, total, description and part
                                                       // name.
                                                       if (PartType_RadioGroup.getCheckedRadioButtonId() != R.id.standard_radio_btn) {
                                                           unitprice_edtxt.setText("");
                                                           quantity_ed_text.setText("");
                                                           quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                                                           total_edtxt.setText("0.00");
                                                           Description_ed_text.setText("");
                                                           partname_edtxt.setText("");
                                                       }
                                                   }

                                                   @Override
                                                   public void onNothingSelected(AdapterView<?> parent) {
                                                   }
                                               }
        );


        quantity_ed_text.addTextChangedListener(new TextWatcher() {
                                                    @Override
                                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                    }

                                                    @Override
                                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                    }

                                                    @Override
                                                    public void afterTextChanged(Editable s) {
                                                        // A failed calculation, for example while the
                                                        // placeholder part is selected, is only printed. The
                                                        // total and multiplier then keep their previous
                                                        // values.
                                                        try {

                                                            ArrayList<Double> prices = new ArrayList<Double>();
                                                            if (PartType_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {
                                                                // After a user price edit, the standard total is
                                                                // recalculated from the typed unit price. Otherwise
                                                                // it uses the catalogue price, passing an empty
                                                                // price and false.
                                                                if (isuseredited) {
                                                                    prices = CommonFunction.calculate_standard_parts_price(
                                                                            inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getSysName(),
                                                                            inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getDepartmentSysName(),
                                                                            s.toString(), "true", gson, dpsFunctionFlow, appointmentInfoDto, unitprice_edtxt.getText().toString(), true,
                                                                            inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                                                                } else {
                                                                    prices = CommonFunction.calculate_standard_parts_price(
                                                                            inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getSysName(),
                                                                            inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getDepartmentSysName(),
                                                                            s.toString(), "true", gson, dpsFunctionFlow, appointmentInfoDto, "", false,
                                                                            inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                                                                }
                                                            } else {
                                                                prices = CommonFunction.calculate_nonstandard_parts_price_new(appointmentInfoDto.getDepartmentSysName(),
                                                                        s.toString(), "false", unitprice_edtxt.getText().toString(),
                                                                        gson, dpsFunctionFlow, appointmentInfoDto,
                                                                        inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                                                            }
                                                            total_edtxt.setText(CommonFunction.round_string(prices.get(0), 2));
                                                            addpart_issue_multiplier_final = prices.get(2);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
        );
        Button Clearbtn = (Button) dialog.findViewById(R.id.Clearbtn);
        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);

        Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button ScanBarCodebtn = (Button) dialog.findViewById(R.id.ScanBarCodebtn);
        ScanBarCodebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, QRCodeScaneerActivity.class);
                intent.putExtra("from", "fromQrCode");
                // The request code tells the scanner's result apart from other results delivered
                // to this activity.
                startActivityForResult(intent, SCANNER_REQUEST_CODE);
            }
        });
        Clearbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear keeps the chosen issue, the part type and the vendor text fields.
                category_spn.setSelection(0);
                quantity_ed_text.setText("");
                quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                unitprice_edtxt.setText("");
                total_edtxt.setText("0.00");

                serial_edtxt.setText("");
                model_edtxt.setText("");
                manufacturer_edtxt.setText("");
                installationdate_edtxt.setText("");
                Description_ed_text.setText("");
                iswarranty.setChecked(false);
                partname_edtxt.setText("");
                // The category reset above rebuilds the part adapter in the category listener. The
                // delay lets that happen before the part and vendor spinners return to their
                // placeholders.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        part_spn.setSelection(0);
                        vendor_spn.setSelection(0);
                    }
                }, 200);

            }
        });

        installationdate_edtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate(mcontext, installationdate_edtxt);
            }
        });
        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String partType = "";
                String categorySysName = "";
                String partCode = "";
                String partName = "";
                // Validation runs first. Returning leaves the dialog open with the entered values
                // so the user can correct them.
                if (PartType_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {


                    ArrayList<Object> data = isvalidated(true);
                    if (!((boolean) data.get(0))) {
                        ArrayList<String> message = (ArrayList<String>) data.get(1);
                        CharSequence[] messagelist = message.toArray(new CharSequence[message.size()]);
                        CommonFunction.createMessageList(messagelist, mcontext);
                        return;
                    }
                    partType = "Standard";
                    // For a standard part, name, code and category all come from the selected part
                    // record.
                    partName = inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getName();
                    partCode = inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getSysName();
                    categorySysName = inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getCategorySysName();

                } else {

                    ArrayList<Object> data = isvalidated(false);
                    if (!((boolean) data.get(0))) {
                        ArrayList<String> message = (ArrayList<String>) data.get(1);
                        CharSequence[] messagelist = message.toArray(new CharSequence[message.size()]);
                        CommonFunction.createMessageList(messagelist, mcontext);
                        return;
                    }

                    partType = "Non-Standard";
                    partCode = "";
                    partName = partname_edtxt.getText().toString();
                    // A non-standard part keeps an empty category unless a real category is
                    // selected.
                    if (category_spn.getSelectedItemPosition() > 0) {
                        categorySysName = inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName();
                    }
                }
                // The work order is flagged "notSynced" before the part is written. The flag stays
                // even if the write below throws.
                dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

                String venderpartNo = venderpartno_edtxt.getText().toString();
                String venderName = vendername_edtxt.getText().toString();
                String venderQuotoNo = venderquotono_edtxt.getText().toString();

                SubWOIssueRepairPartDTO addnewPartIssueRepair = new SubWOIssueRepairPartDTO();
                if (iswarranty.isChecked()) {
                    addnewPartIssueRepair.setIsWarranty(true);
                } else {
                    addnewPartIssueRepair.setIsWarranty(false);
                }
                addnewPartIssueRepair.setWorkorderId(WorkOrderID);
                addnewPartIssueRepair.setSubWorkOrderId(SubWorkOrderID);
                addnewPartIssueRepair.setSubWorkOrderIssueId(issue_dtolist.get(issue_spn.getSelectedItemPosition()).getSubWorkOrderIssueId());
                // The repair id is left empty. Every save gets a new unique part id.
                addnewPartIssueRepair.setIssueRepairId("");
                addnewPartIssueRepair.setIssueRepairPartId(CommonFunction.getUniqueID());
                addnewPartIssueRepair.setPartDesc(Description_ed_text.getText().toString());
                addnewPartIssueRepair.setPartCode(partCode);
                addnewPartIssueRepair.setPartType(partType);
                addnewPartIssueRepair.setPartName(partName);
                // Validation has ensured the quantity text is not empty. Quantity and actual
                // quantity start equal.
                addnewPartIssueRepair.setQty(Integer.parseInt(quantity_ed_text.getText().toString()));
                addnewPartIssueRepair.setActualQty(Integer.parseInt(quantity_ed_text.getText().toString()));
                // A price the user changed is saved as typed. Otherwise the unit price taken at
                // part selection is used. The same flag is stored as IsChangeStdPartPrice.
                if (isuseredited) {
                    addnewPartIssueRepair.setUnitPrice(Double.parseDouble(unitprice_edtxt.getText().toString()));
                } else {
                    addnewPartIssueRepair.setUnitPrice(addpart_unitprice_final);
                }
                addnewPartIssueRepair.setIsActive(true);
                addnewPartIssueRepair.setIsDefault(true);
                addnewPartIssueRepair.setSerialNumber(serial_edtxt.getText().toString());
                addnewPartIssueRepair.setModelNumber(model_edtxt.getText().toString());
                addnewPartIssueRepair.setManufacturer(manufacturer_edtxt.getText().toString());
                addnewPartIssueRepair.setInstallationDate(installationdate_edtxt.getText().toString());
                addnewPartIssueRepair.setMultiplier(addpart_issue_multiplier_final);

                addnewPartIssueRepair.setIsCompleted(false);
                addnewPartIssueRepair.setCustomerFeedback(true);
                // Parts saved here are marked as added after approval, not completed, with
                // customer feedback set.
                addnewPartIssueRepair.setIsAddedAfterApproval(true);
                addnewPartIssueRepair.setCreatedDate(CommonFunction.getCurrentDateTime());
                addnewPartIssueRepair.setCreatedBy(UsernName);
                addnewPartIssueRepair.setModifiedDate(CommonFunction.getCurrentDateTime());
                addnewPartIssueRepair.setModifiedBy(UsernName);
                addnewPartIssueRepair.setCreatedByDevice("Mobile");
                addnewPartIssueRepair.setIsChangeStdPartPrice(isuseredited);
                addnewPartIssueRepair.setPartCategorySysName(categorySysName);
                addnewPartIssueRepair.setVendorPartNo(venderpartNo);
                addnewPartIssueRepair.setVendorQuoteNo(venderQuotoNo);
                if (vendor_spn.getSelectedItemPosition() > 0) {
                    Log.e("getSysName",vendorDTOArrayList.get(vendor_spn.getSelectedItemPosition()).getSysName());
                    Log.e("getName",vendorDTOArrayList.get(vendor_spn.getSelectedItemPosition()).getName());
                    // The vendor name is stored as the vendor's SysName, not its display name.
                    // Position 0 counts as no vendor and stores an empty string.
                    addnewPartIssueRepair.setVendorName(vendorDTOArrayList.get(vendor_spn.getSelectedItemPosition()).getSysName());
                }else {
                    addnewPartIssueRepair.setVendorName("");
                }

                try {
                    // The DTO goes through Gson and then JSONObject for the database helper. A
                    // failure here is only printed, and the dialog still reloads the lists and
                    // closes.
                    String add_repair_part = new Gson().toJson(addnewPartIssueRepair, SubWOIssueRepairPartDTO.class);
                    JSONObject add_repair_part_obj = new JSONObject(add_repair_part);
                    dpsFunctionFlow.addMechanical_Repair_Issue_Part(add_repair_part_obj);
                    Log.e("----", "---add_repair_part_obj---->" + add_repair_part);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The lists are reloaded before dismissing so the screen shows the new part.
                loadIssueList();
                loadPartsList_ofIssue();


                dialog.dismiss();
            }

            // Returns a list of two items: a Boolean validity flag, then the messages for every
            // failed check, not just the first. Only emptiness is checked, so a quantity of 0
            // passes.
            private ArrayList<Object> isvalidated(boolean IsStandard) {
                ArrayList<Object> data = new ArrayList<>();
                ArrayList<String> message = new ArrayList<>();
                boolean isvalid = true;

                if (issue_spn.getSelectedItemPosition() == 0) {
                    isvalid = false;
                    message.add("Please select issue");
                }
                if (IsStandard) {
                    if (part_spn.getSelectedItemPosition() == 0) {
                        isvalid = false;
                        message.add("Please select part");
                    }
                } else {
                    if (partname_edtxt.getText().toString().equals("")) {
                        isvalid = false;
                        message.add("Please enter part name");
                    }
                }
                if (quantity_ed_text.getText().toString().equals("")) {
                    isvalid = false;
                    message.add("Please enter quantity");
                }
                if (unitprice_edtxt.getText().toString().equals("")) {
                    isvalid = false;
                    if (IsStandard) {
                        message.add("Please enter unit price");
                    } else {
                        message.add("Please enter vendor price");
                    }

                }
                if (total_edtxt.getText().toString().equals("")) {
                    isvalid = false;
                    message.add("Please enter total price");
                }
                data.add(isvalid);
                data.add(message);

                return data;
            }


        });

        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);
        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Shows the add-part dialog for one issue. On save it stores the part under that issue and
     * rebuilds the parts list in parentview_view.
     */
    private void addPartDialog(SubWorkOrderIssueDTO subWorkOrderIssueDTO, View lInflaterparts, LinearLayout parentview_view) {
        Dialog dialog = new Dialog(mcontext);
        // Resizes the dialog when the keyboard opens so the lower fields stay reachable.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Must come before setContentView, because Android rejects window feature requests after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_add_part_dialog);

        RadioGroup PartType_RadioGroup = (RadioGroup) dialog.findViewById(R.id.PartType_RadioGroup);
        CheckBox iswarranty = (CheckBox) dialog.findViewById(R.id.iswarranty);
        Spinner category_spn = (Spinner) dialog.findViewById(R.id.category_spn);
        Spinner part_spn = (Spinner) dialog.findViewById(R.id.part_spn);

        EditText quantity_ed_text = (EditText) dialog.findViewById(R.id.quantity_ed_text);
        EditText unitprice_edtxt = (EditText) dialog.findViewById(R.id.unitprice_edtxt);
        EditText total_edtxt = (EditText) dialog.findViewById(R.id.total_edtxt);
        EditText serial_edtxt = (EditText) dialog.findViewById(R.id.serial_edtxt);
        EditText model_edtxt = (EditText) dialog.findViewById(R.id.model_edtxt);
        EditText manufacturer_edtxt = (EditText) dialog.findViewById(R.id.manufacturer_edtxt);
        final EditText installationdate_edtxt = (EditText) dialog.findViewById(R.id.installationdate_edtxt);
        EditText Description_ed_text = (EditText) dialog.findViewById(R.id.Description_ed_text);
        EditText partname_edtxt = (EditText) dialog.findViewById(R.id.partname_edtxt);

        LinearLayout category_lout = (LinearLayout) dialog.findViewById(R.id.category_lout);
        LinearLayout partname_lout = (LinearLayout) dialog.findViewById(R.id.partname_lout);
        LinearLayout partname_spinner_lout = (LinearLayout) dialog.findViewById(R.id.partname_spinner_lout);

        TextView UnitPriceTitle = (TextView) dialog.findViewById(R.id.UnitPriceTitle);

        unitprice_edtxt.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(6, 2)});

        RadioGroup.OnCheckedChangeListener onCheckedChangeListener;

        PartType_RadioGroup.setOnCheckedChangeListener(onCheckedChangeListener =
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Standard parts take their price from the catalog, so unit price is
                        // locked. Non-standard parts take a typed name and vendor price.
                        if (checkedId == R.id.standard_radio_btn) {
                            category_spn.setSelection(0);
                            unitprice_edtxt.setFocusable(false);
                            unitprice_edtxt.setFocusableInTouchMode(false);
                            unitprice_edtxt.setClickable(false);

                            category_spn.setEnabled(true);
                            category_lout.setVisibility(View.VISIBLE);
                            partname_spinner_lout.setVisibility(View.VISIBLE);
                            partname_lout.setVisibility(View.GONE);
                            UnitPriceTitle.setText(Html.fromHtml(getResources().getString(R.string.UnitPrice)));
                        } else {
                            category_spn.setSelection(0);
                            unitprice_edtxt.setFocusable(true);
                            unitprice_edtxt.setFocusableInTouchMode(true);
                            unitprice_edtxt.setClickable(true);

                            category_spn.setEnabled(true);
                            category_lout.setVisibility(View.VISIBLE);
                            partname_spinner_lout.setVisibility(View.GONE);
                            partname_lout.setVisibility(View.VISIBLE);
                            total_edtxt.setFocusable(false);
                            total_edtxt.setEnabled(false);
                            category_spn.setSelection(0);
                            part_spn.setSelection(0);

                            // These setText calls also fire the quantity and unit price watchers,
                            // which recompute the total.
                            unitprice_edtxt.setText("0.00");
                            quantity_ed_text.setText("1");
                            quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                            total_edtxt.setText("0.00");
                            UnitPriceTitle.setText(Html.fromHtml(getResources().getString(R.string.VendorPrice)));
                        }
                    }
                });
        // Index 0 of both lists is a placeholder with an empty DTO. This keeps spinner positions
        // aligned with DTO list indexes.
        inventory_category_dto_list = new ArrayList<DPServiceMasters.InventoryCategoryMasterDTO>();
        ArrayList<String> inventory_category_name_list = new ArrayList<String>();
        inventory_category_dto_list.add(new DPServiceMasters.InventoryCategoryMasterDTO());
        inventory_category_name_list.add("Select Category");
        ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> category_master_list =
                DpsFunctionFlow.getInventoryCategoryMaster();
        for (int i = 0; i < category_master_list.size(); i++) {
            // Only active categories that belong to the appointment's department are offered.
            if (category_master_list.get(i).getIsActive().equalsIgnoreCase("false"))
                continue;
            if (appointmentInfoDto.getDepartmentSysName().equals(category_master_list.get(i).getDepartmentSysName())) {
                inventory_category_dto_list.add(category_master_list.get(i));
                inventory_category_name_list.add(category_master_list.get(i).getName());
            }
        }

        ArrayAdapter category_spn_adapter = new ArrayAdapter(mcontext, R.layout.simple_spinner_item,
                inventory_category_name_list);
        category_spn.setAdapter(category_spn_adapter);

        final ArrayList<DPServiceMasters.InventoryItemsDTO> inventory_part = DpsFunctionFlow.getInventoryItemsMaster();

        category_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int category_position, long id) {
                // Rebuilt on every category change and kept in fields, because the watchers and
                // Save read the current part list by spinner position.
                inventory_part_dto_list = new ArrayList<DPServiceMasters.InventoryItemsDTO>();
                inventory_part_name_list = new ArrayList<String>();
                inventory_part_dto_list.add(new DPServiceMasters.InventoryItemsDTO());
                inventory_part_name_list.add("Select Part");
                // With no category chosen, every active part from every department is listed.
                // Otherwise a part must match both the category's department and its id.
                if (category_position == 0) {
                    for (int j = 0; j < inventory_part.size(); j++) {
                        if (inventory_part.get(j).getIsActive().equalsIgnoreCase("false"))
                            continue;
                        inventory_part_dto_list.add(inventory_part.get(j));
                        inventory_part_name_list.add(inventory_part.get(j).getName());
                    }
                } else {
                    String departmentSysName = inventory_category_dto_list.get(category_position).getDepartmentSysName();
                    String categoryMasterId = inventory_category_dto_list.get(category_position).getCategoryMasterId();

                    for (int j = 0; j < inventory_part.size(); j++) {
                        if (inventory_part.get(j).getIsActive().equalsIgnoreCase("false"))
                            continue;
                        if (inventory_part.get(j).getDepartmentSysName().equals(departmentSysName) &&
                                inventory_part.get(j).getCategoryId().equals(categoryMasterId)) {
                            inventory_part_dto_list.add(inventory_part.get(j));
                            inventory_part_name_list.add(inventory_part.get(j).getName());
                        }
                    }
                }
                Log.e("call adapter", "---->" + inventory_part_name_list.size());
                ArrayAdapter part_spn_adapter = new ArrayAdapter(mcontext, R.layout.simple_spinner_item,
                        inventory_part_name_list);
                part_spn.setAdapter(part_spn_adapter);

                // Re-registered on each category change so it always reads the lists built just
                // above.
                part_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int part_position,
                                               long id) {
                        // The placeholder row resets quantity to 1 and both prices to 0.00.
                        if (part_position == 0) {
                            unitprice_edtxt.setText("0.00");
                            quantity_ed_text.setText("1");
                            quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                            total_edtxt.setText("0.00");
                        } else {
                            // A missing best price falls back to "0.0" before rounding to two
                            // places. Setting this text also fires the unit price watcher before
                            // the total below is computed.
                            unitprice_edtxt.setText(""
                                    + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(inventory_part_dto_list.get(part_position).getBestPrice(),"0.0")), 2));
                            ArrayList<Double> price_list = new ArrayList<Double>();
                            if (PartType_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {
                                price_list = CommonFunction.calculate_standard_parts_price(inventory_part_dto_list.get(part_position).getSysName(),
                                        inventory_part_dto_list.get(part_position).getDepartmentSysName(),
                                        quantity_ed_text.getText().toString(),
                                        "true",
                                        gson, dpsFunctionFlow, appointmentInfoDto);
                            } else {
                                price_list = CommonFunction.calculate_nonstandard_parts_price_new(appointmentInfoDto.getDepartmentSysName(),
                                        quantity_ed_text.getText().toString(),
                                        "false",
                                        unitprice_edtxt.getText().toString(),
                                        gson, dpsFunctionFlow, appointmentInfoDto,
                                        inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                            }
                            // Index 0 of the result is shown as the total, and index 2 is kept as
                            // the multiplier.
                            total_edtxt.setText(CommonFunction.round_string(price_list.get(0), 2));
                            addpart_multiplier_final = price_list.get(2);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                // In non-standard mode, changing category clears quantity, description and part
                // name. An empty quantity then fails validation until re-entered.
                if (PartType_RadioGroup.getCheckedRadioButtonId() != R.id.standard_radio_btn) {
                    unitprice_edtxt.setText("0.00");
                    quantity_ed_text.setText("");
                    quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                    total_edtxt.setText("0.00");
                    Description_ed_text.setText("");
                    partname_edtxt.setText("");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Recomputes total and multiplier on every quantity edit. In standard mode this needs
        // inventory_part_dto_list to have been built by the category listener.
        quantity_ed_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ArrayList<Double> price_list = new ArrayList<Double>();
                // The standard branch passes the new quantity text directly. The non-standard
                // branch also passes the typed unit price and the selected category's sys name.
                if (PartType_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {
                    price_list = CommonFunction.calculate_standard_parts_price(inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getSysName(),
                            inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getDepartmentSysName(),
                            s.toString(),
                            "true",
                            gson, dpsFunctionFlow, appointmentInfoDto);
                } else {
                    price_list = CommonFunction.calculate_nonstandard_parts_price_new(appointmentInfoDto.getDepartmentSysName(),
                            s.toString(),
                            "false",
                            unitprice_edtxt.getText().toString(),
                            gson, dpsFunctionFlow, appointmentInfoDto,
                            inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                }
                total_edtxt.setText(CommonFunction.round_string(price_list.get(0), 2));
                addpart_multiplier_final = price_list.get(2);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Same recalculation as the quantity watcher, driven by unit price edits, with the new
        // unit price text passed in non-standard mode.
        unitprice_edtxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ArrayList<Double> price_list = new ArrayList<Double>();
                if (PartType_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {
                    price_list = CommonFunction.calculate_standard_parts_price(inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getSysName(),
                            inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getDepartmentSysName(),
                            quantity_ed_text.getText().toString(),
                            "true",
                            gson, dpsFunctionFlow, appointmentInfoDto);
                } else {
                    price_list = CommonFunction.calculate_nonstandard_parts_price_new(appointmentInfoDto.getDepartmentSysName(),
                            quantity_ed_text.getText().toString(),
                            "false",
                            s.toString(),
                            gson, dpsFunctionFlow, appointmentInfoDto,
                            inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                }
                total_edtxt.setText(CommonFunction.round_string(price_list.get(0), 2));
                addpart_multiplier_final = price_list.get(2);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        Button Clearbtn = (Button) dialog.findViewById(R.id.Clearbtn);
        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);

        Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);

        final View.OnClickListener finalOnClickListener1;
        // Resets every field to its default. The typed part name is left as it is.
        Clearbtn.setOnClickListener(finalOnClickListener1 = new View.OnClickListener() {
            public void onClick(View v) {
                category_spn.setSelection(0);
                part_spn.setSelection(0);
                quantity_ed_text.setText("1");
                quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                unitprice_edtxt.setText("0.00");
                total_edtxt.setText("0.00");
                serial_edtxt.setText("");
                model_edtxt.setText("");
                manufacturer_edtxt.setText("");
                installationdate_edtxt.setText("");
                Description_ed_text.setText("");
                iswarranty.setChecked(false);
            }
        });
        installationdate_edtxt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CommonFunction.getDatePickerIn_MMddyyyy_WithoutPreviousDate(mcontext, installationdate_edtxt);
            }
        });
        // Final alias captured by the Save listener to dismiss the dialog.
        final Dialog dialog1 = dialog;
        View.OnClickListener finalOnClickListener;
        Savebtn.setOnClickListener(finalOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String partName = "", partCode = "", partType = "", partCategorySysName = "";
                // Standard parts take name, code and category from the selected inventory item.
                // Non-standard parts use the typed name and an empty code.
                if (PartType_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {
                    ArrayList<Object> obj = isvalidated(true);
                    if (!(Boolean) obj.get(0)) {
                        ArrayList<String> list_error = (ArrayList<String>) obj.get(1);
                        CommonFunction.createMessageList(list_error.toArray(new CharSequence[list_error.size()]), mcontext);
                        return;
                    }
                    partName = inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getName();
                    partCode = inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getSysName();
                    partCategorySysName = inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getCategorySysName();
                    partType = "Standard";
                } else {
                    ArrayList<Object> obj = isvalidated(false);
                    if (!(Boolean) obj.get(0)) {
                        ArrayList<String> list_error = (ArrayList<String>) obj.get(1);
                        CommonFunction.createMessageList(list_error.toArray(new CharSequence[list_error.size()]), mcontext);
                        return;
                    }
                    partName = partname_edtxt.getText().toString();
                    partCode = "";
                    partType = "Non-Standard";
                    // Position 0 is the placeholder, whose empty DTO must not supply a category.
                    if (category_spn.getSelectedItemPosition() > 0) {
                        partCategorySysName = inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName();
                    }
                }

                SubWOIssueRepairPartDTO dto = new SubWOIssueRepairPartDTO();

                if (iswarranty.isChecked()){
                    dto.setIsWarranty(true);
                }else {
                    dto.setIsWarranty(false);
                }

                dto.setWorkorderId(WorkOrderID);
                dto.setSubWorkOrderId(SubWorkOrderID);
                // Links the part to the issue the dialog was opened for.
                dto.setSubWorkOrderIssueId(subWorkOrderIssueDTO.getSubWorkOrderIssueId());
                dto.setIssueRepairId("");
                // Each saved part gets a fresh id. The repair id is left empty.
                dto.setIssueRepairPartId(CommonFunction.getUniqueID());
                dto.setPartDesc(Description_ed_text.getText().toString());
                dto.setPartCode(partCode);
                dto.setPartType(partType);
                dto.setPartName(partName);
                // Both quantities start as the entered value. Validation only guarantees the text
                // is non-empty.
                dto.setQty(Integer.parseInt(quantity_ed_text.getText().toString()));
                dto.setActualQty(Integer.parseInt(quantity_ed_text.getText().toString()));
                dto.setUnitPrice(Double.parseDouble(unitprice_edtxt.getText().toString()));
                dto.setIsActive(true);
                dto.setIsDefault(true);
                dto.setSerialNumber(serial_edtxt.getText().toString());
                dto.setModelNumber(model_edtxt.getText().toString());
                dto.setManufacturer(manufacturer_edtxt.getText().toString());
                dto.setInstallationDate(installationdate_edtxt.getText().toString());
                // Uses whatever the last price calculation stored. This is 1 if none ran.
                dto.setMultiplier(addpart_multiplier_final);
                dto.setIsCompleted(false);
                dto.setCustomerFeedback(true);
                dto.setIsAddedAfterApproval(true);
                dto.setCreatedDate(CommonFunction.getCurrentDateTime());
                dto.setCreatedBy(UsernName);
                dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                dto.setModifiedBy(UsernName);
                dto.setCreatedByDevice("Mobile");
                dto.setPartCategorySysName(partCategorySysName);

                // Serialization or storage errors are only printed. The list is still reloaded and
                // the dialog closed.
                try {
                    Gson gson = new Gson();
                    String discount_json = gson.toJson(dto,SubWOIssueRepairPartDTO.class);
                    Log.e("----", "---add_repair_part_obj---->" + dpsFunctionFlow.addMechanical_Repair_Issue_Part(new JSONObject(discount_json)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reloads before dismissing so the new part appears in the issue's list.
                loadPartsList(subWorkOrderIssueDTO, parentview_view);
                dialog1.dismiss();
            }

            // Returns [Boolean valid, ArrayList<String> errors]. type true means standard. Every
            // check runs, so all errors are shown together.
            private ArrayList<Object> isvalidated(boolean type) {
                ArrayList<Object> object = new ArrayList<Object>();
                ArrayList<String> list_error = new ArrayList<String>();
                boolean flag = true;

                if (type){
                    // Position 0 is the "Select Part" placeholder.
                    if (part_spn.getSelectedItemPosition() == 0) {
                        list_error.add("Please select part");
                        flag = false;
                    }
                }else {
                    if (partname_edtxt.getText().toString().equals("")) {
                        list_error.add("Please enter part name");
                        flag = false;
                    }
                }
                if (quantity_ed_text.getText().toString().equals("")) {
                    list_error.add("Please enter quantity");
                    flag = false;
                }
                if (unitprice_edtxt.getText().toString().equals("")) {
                    list_error.add("Please enter unit price");
                    flag = false;
                }
                if (total_edtxt.getText().toString().equals("")) {
                    list_error.add("Please enter total price");
                    flag = false;
                }

                object.add(flag);
                object.add(list_error);
                return object;
            }
        });
        // Final alias captured by the Cancel listener.
        final Dialog dialog2 = dialog;
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);
        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fills the spinner with vendors mapped to the selected part, sorted by name, with "Select
     * Vendor" at index 0. When set_default is true, it preselects the vendor whose SysName equals
     * the part's vendor name, or index 0 if none matches.
     */
    private void setSTDVenderSpn(Spinner spinner, boolean set_default, SubWOIssueRepairPartDTO issueRepairPartDTO) {
        // vendorNameList backs the adapter and is reused between calls, so it is cleared rather
        // than replaced.
        vendorDTOArrayList.clear();
        vendorNameList.clear();

        JSONArray vendor_item_array_obj;
        // The vendor lookup keys off whatever part is currently selected in part_spn, so
        // inventory_part_dto_list must be loaded and index-aligned with that spinner before this
        // runs.
        vendor_item_array_obj = dpsFunctionFlow.getAllVendorByItem("TABLE_MECHANICAL_ITEM_VENDOR_MAPPING", inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getItemMasterId());
        ArrayList<ItemVendorMappingDTO> itemvendoridlistDTO = new Gson().fromJson(vendor_item_array_obj.toString(), new TypeToken<List<ItemVendorMappingDTO>>() {
        }.getType());
        // Builds a quoted, comma separated list of vendor ids for the lookup query
        String vendor_Ids = "";
        // For ids A and B this builds 'A','B'. With no mapped vendors it stays empty and is still
        // passed to getVendorNameByMapping.
        for (int j = 0; j < itemvendoridlistDTO.size(); j++) {
            String vendor_id = "'" + itemvendoridlistDTO.get(j).getVendorMasterId() + "'";
            if (j == 0) {
                vendor_Ids = vendor_Ids + vendor_id;
            } else {
                vendor_Ids = vendor_Ids + "," + vendor_id;
            }
        }
        JSONArray vendorModelArray = dpsFunctionFlow.getVendorNameByMapping(vendor_Ids);
        Type listType = new TypeToken<List<VendorDTO>>() {
        }.getType();
        vendorDTOArrayList = new Gson().fromJson(vendorModelArray.toString(), listType);
        // Every vendor needs a non-null name, since compareToIgnoreCase is called on s1's name.
        Collections.sort(vendorDTOArrayList, new Comparator<VendorDTO>() {
            @Override
            public int compare(VendorDTO s1, VendorDTO s2) {
                return s1.getName().compareToIgnoreCase(s2.getName());
            }
        });

        for (int i = 0; i < vendorDTOArrayList.size(); i++) {
            vendorNameList.add(vendorDTOArrayList.get(i).getName());
        }
        // The blank placeholder is inserted after sorting so that it stays at position 0. Spinner
        // position i then maps to vendorDTOArrayList.get(i), and the prompt never sorts among real
        // vendors.
        vendorDTOArrayList.add(0, new VendorDTO());

        vendorNameList.add(0, "Select Vendor");

        ArrayAdapter RequestTypeArrayAdapter;
        RequestTypeArrayAdapter = new ArrayAdapter(mcontext, android.R.layout.simple_spinner_dropdown_item, vendorNameList);
        spinner.setAdapter(RequestTypeArrayAdapter);
        if (set_default) {
            try {
                if (vendorDTOArrayList.size() > 0) {
                    int vendor_position = 0;
                    for (int iVendor = 0; iVendor < vendorDTOArrayList.size(); iVendor++) {
                        // Vendors with an empty SysName are never matched, so a blank vendor name
                        // on the part cannot select the placeholder or a vendor lacking a SysName.
                        if (!CommonFunction.checkString(vendorDTOArrayList.get(iVendor).getSysName(), "").equals("") && CommonFunction.checkString(vendorDTOArrayList.get(iVendor).getSysName(), "").equals(CommonFunction.checkString(issueRepairPartDTO.getVendorName(), ""))) {
                            vendor_position = iVendor;
                            break;
                        }
                    }
                    spinner.setSelection(vendor_position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same list shape as setSTDVenderSpn, with the placeholder at 0, but over all vendors and with
     * no default selection.
     */
    private void setNonSTDVenderSpn(Spinner spinner) {
        vendorDTOArrayList.clear();
        vendorNameList.clear();

        JSONArray vendor_array_obj;
        vendor_array_obj = dpsFunctionFlow.getAllVendors();
        Type listType = new TypeToken<List<VendorDTO>>() {
        }.getType();

        vendorDTOArrayList = new Gson().fromJson(vendor_array_obj.toString(), listType);
        Collections.sort(vendorDTOArrayList, new Comparator<VendorDTO>() {
            @Override
            public int compare(VendorDTO s1, VendorDTO s2) {
                return s1.getName().compareToIgnoreCase(s2.getName());
            }
        });

        for (int i = 0; i < vendorDTOArrayList.size(); i++) {
            vendorNameList.add(vendorDTOArrayList.get(i).getName());
        }
        vendorDTOArrayList.add(0, new VendorDTO());

        vendorNameList.add(0, "Select Vendor");

        ArrayAdapter RequestTypeArrayAdapter;
        RequestTypeArrayAdapter = new ArrayAdapter(mcontext, android.R.layout.simple_spinner_dropdown_item, vendorNameList);
        spinner.setAdapter(RequestTypeArrayAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v == btnAddNote) {
            if (click_restriction) {
                noteAlertDialog("Add Note", "Write note here...");
            } else {
                CommonFunction.showMessage("Please start job.", mcontext);
            }
        } else if (v == PurchaseOrderbtn) {
            Intent intent = new Intent(mcontext, Tab_Mechanical_WOPOHistory.class);
            intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
            intent.putExtra("SubWorkOrderID", subworkorderInfoDto.getSubWorkOrderId());
            startActivity(intent);
        } else if (v == Quotebtn) {
            Intent intent = new Intent(mcontext, Tab_Mechanical_QuoteHistory.class);
            intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
            intent.putExtra("SubWorkOrderID", subworkorderInfoDto.getSubWorkOrderId());
            startActivity(intent);
        } else if (v == btnAddServiceIssue) {
            if (click_restriction) {
                issueAlertDialog("Add Service Issue", "Enter service issue here...");
            } else {
                CommonFunction.showMessage("Please start job.", mcontext);
            }
        } else if (v == Start_Jobbtn) {
            // The flag is set before startJobFunction runs, so the gated actions unlock even if
            // that call fails.
            click_restriction = true;
            startJobFunction();
        } else if (v == Stop_Jobbtn) {
            stopJobDialog();
        } else if (v == btnAddHelper) {
            if (click_restriction) {
                int pos = spinnerHelper.getSelectedItemPosition();
                Log.e("----", "---pos" + pos);
                // Position 0 is treated as no selection. employeeDtoArrayList must line up with
                // the spinner's positions.
                if (pos == 0) {
                    CommonFunction.showMessage("Please select helper", mcontext);
                } else if (dpsFunctionFlow.checkAlreadyAddedHelper(WorkOrderID, SubWorkOrderID, employeeDtoArrayList.get(spinnerHelper.getSelectedItemPosition()).getEmployeeNo())) {
                    CommonFunction.showMessage("Helper already added. Please select other helper to add.", mcontext);
                } else {
                    SubWOTechHelperDcsDTO subWOTechHelperDcsDTO = new SubWOTechHelperDcsDTO();
                    subWOTechHelperDcsDTO.setSubWorkOrderTechnicianId(CommonFunction.getUniqueID());
                    subWOTechHelperDcsDTO.setSubWorkOrderId(SubWorkOrderID);
                    subWOTechHelperDcsDTO.setWorkorderId(WorkOrderID);
                    subWOTechHelperDcsDTO.setEmployeeNo(employeeDtoArrayList.get(spinnerHelper.getSelectedItemPosition()).getEmployeeNo());
                    subWOTechHelperDcsDTO.setIsActive(true);
                    subWOTechHelperDcsDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                    subWOTechHelperDcsDTO.setCreatedBy(UsernName);
                    subWOTechHelperDcsDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                    subWOTechHelperDcsDTO.setModifiedBy(UsernName);
                    subWOTechHelperDcsDTO.setCreatedByDevice("Mobile");

                    try {
                        String ObjSerailize_add_sub_wo_helper = new Gson().toJson(subWOTechHelperDcsDTO, SubWOTechHelperDcsDTO.class);
                        // The row is inserted locally first. If serialising or inserting throws,
                        // the helper is neither added to helperdtoList nor shown.
                        Log.e("----", "---add_sub_wo_helper_obj---->" + dpsFunctionFlow.addMechanical_SubWO_TechHelper(new JSONObject(ObjSerailize_add_sub_wo_helper)));
                        helperdtoList.add(subWOTechHelperDcsDTO);
                        addHelperToView(subWOTechHelperDcsDTO, helperdtoList.size() - 1);
                        // Resets to the "no selection" position so the same helper is not added
                        // twice by repeated taps.
                        spinnerHelper.setSelection(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                CommonFunction.showMessage("Please start job.", mcontext);
            }
        } else if (v == AddImage_Icon || v == HideBottomView) {
            if (bottomsheet_lout.getVisibility() == View.VISIBLE) {
                bottomsheet_lout.setVisibility(View.GONE);
            } else {
                bottomsheet_lout.setVisibility(View.VISIBLE);
            }
        } else if (v == btnCamera) {
            // Images are only taken with location enabled; otherwise the user is sent to location
            // settings instead.
            if (CommonFunction.CheckGpsStatus(mcontext)) {
                showSelectImageDialog(ParameterUtill.BEFORE_IMAGE, mcontext, beforeImages);
                LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
            } else {
                LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                getLocationLatitudeLongitude.checkLocationSettings();
            }
        } else if (v == AddPart_btn) {
            addPart_of_IssueDialog();
        } else if (v == Document_Icon) {
            if (CommonFunction.haveInternet(mcontext)) {
                getDocument();
            } else {
                // Offline: show the documents stored locally
                String serviceKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

                JSONArray array_serviceDocument = dpsFunctionFlow.getAllServiceDocument(serviceKey, appointmentInfoDto.getAccountNo());
                Log.e("-", "document----->" + array_serviceDocument);
                Type listType = new TypeToken<List<Document_Service_DTO>>() {
                }.getType();

                List<Document_Service_DTO> documentList = new Gson().fromJson(array_serviceDocument.toString(), listType);

                JSONArray array_MechanicalDocument = dpsFunctionFlow.getMechanicalOtherDocument(serviceKey, appointmentInfoDto.getWorkorderId());
                Type newListType = new TypeToken<List<MechanicalWOOtherDocument_DTO>>() {
                }.getType();

                List<MechanicalWOOtherDocument_DTO> newDocumentList = new Gson().fromJson(array_MechanicalDocument.toString(), newListType);

                // Either source having rows is enough to show the dialog. && binds tighter than
                // ||, so each null check guards its own length call.
                if ((array_serviceDocument != null) && (array_serviceDocument.length() > 0) || ((array_MechanicalDocument != null) && (array_MechanicalDocument.length() > 0))) {
                    showDocumentAlert(documentList, newDocumentList);
                } else {
                    CommonFunction.showMessage("No Document Available", mcontext);
                }
            }
        } else if (v == History_Icon) {
            if (CommonFunction.haveInternet(mcontext)) {
                getHistory();
            } else {
                CommonFunction.showMessage("No History Available", mcontext);
            }
        } else if (v == EmpWorkingTime_Icon) {
            // Cleared before leaving for the working-time screen.
            isclock_run_on_onresume = false;
            Intent intent = new Intent(mcontext, Tab_Mechanical_EmpWorkingTime_SeparateActivity.class);
            intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
            intent.putExtra("SubWorkOrderID", subworkorderInfoDto.getSubWorkOrderId());
            startActivity(intent);
        } else if (v == btnBackToRecommendation) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want to going back to Recommendation ?").setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();

                            // The work order is marked notSynced before the clock is touched, so
                            // it is flagged even when no clock is running.
                            dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

                            String sub_wo_clock_in_latitude = "" + getLocationLatitudeLongitude.getLatitude();
                            String sub_wo_clock_in_longitude = "" + getLocationLatitudeLongitude.getLongitude();

                            // Stays true unless the clock-out is sent online, which then handles navigation
                            boolean go_to_back = true;
                            if (dpsFunctionFlow.isClockRunning(WorkOrderID, SubWorkOrderID)) {
                                JSONObject clock_in_obj = dpsFunctionFlow.getActualHours_Obj(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId());
                                Log.e("------", "--get update stop job obj" + clock_in_obj);

                                // One timestamp is shared by the background working-time entry,
                                // the local stop and the online time-out, so all three records
                                // agree.
                                String date_time = CommonFunction.getCurrentDateTime();

                                CommonFunction.EmployeeWorkingTimeinBackgound(dpsFunctionFlow, gson, appointmentInfoDto, subworkorderInfoDto, companyKey, date_time, LoginUsernName, employeeNumber);

                                dpsFunctionFlow.updateStopClock(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId(), date_time, "Completed Inspection", sub_wo_clock_in_latitude, sub_wo_clock_in_longitude);

                                dpsFunctionFlow.updateStart_Stop_JobStatus(WorkOrderID, SubWorkOrderID, "Stop");
                                if (CommonFunction.haveInternet(mcontext)) {
                                    try {
                                        // clock_in_obj was read before updateStopClock wrote the
                                        // stop locally, so the time-out, reason and location are
                                        // set on this copy by hand before it is sent.
                                        SubWorkOrderActualHoursDcsDTO hoursDTO = gson.fromJson("" + clock_in_obj, SubWorkOrderActualHoursDcsDTO.class);
                                        hoursDTO.setTimeOut(date_time);
                                        hoursDTO.setMobileTimeOut(date_time);
                                        hoursDTO.setActHrsDescription("");
                                        hoursDTO.setLatitude(sub_wo_clock_in_latitude);
                                        hoursDTO.setLongitude(sub_wo_clock_in_longitude);
                                        hoursDTO.setReason("Completed Inspection");
                                        update_Time_IN_Out(hoursDTO, "OUT", true, true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Cleared whenever there is internet, even if building or
                                    // sending the update above threw, so no navigation happens
                                    // from this dialog in that case.
                                    go_to_back = false;
                                }
                                // The sub work order goes back to Inspection only when a running
                                // clock was stopped here.
                                subworkorderInfoDto.setSubWOStatus("Inspection");
                                dpsFunctionFlow.updateSubWOStatus(subworkorderInfoDto);

                            }

                            // The client approval flag is reset on every confirmed return, whether
                            // or not a clock was running.
                            Log.e("--", "IsClientApprovedStatus_update-->" + dpsFunctionFlow.updateIsClientApprovedStatus(WorkOrderID, SubWorkOrderID, "false"));

                            if (go_to_back) {
                                // From must be non-null here; equals is called on it directly.
                                if (From.equals("SubWorkOrder Detail") || From.equals("Client Approval")) {
                                    finish();
                                } else {
                                    Intent intent = new Intent(mcontext, Tab_Mechanical_SubWorkOrderDetail.class);
                                    intent.putExtra("WorkOrderID", WorkOrderID);
                                    intent.putExtra("SubWorkOrderID", SubWorkOrderID);
                                    finish();
                                    startActivity(intent);
                                }
                            }
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setTitle("Update Recommendation");
            alert.show();
        } else if (v == CompleteSubWObtn) {
            boolean isWithOutInstallPartExist = dpsFunctionFlow.isWithoutInstalledPartExist(WorkOrderID, SubWorkOrderID, "false");
            // Completed and CompletePending skip the uninstalled-part warning, even though the
            // check above has already run.
            if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") || subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
                completeSubWO_GoNextStep();
            } else if (isWithOutInstallPartExist) {
                AlertforMoveNextWithoutInstallingPart();
            } else {
                completeSubWO_GoNextStep();
            }
        } else if (v == EstTimebtn) {
            // Internet is checked before the job-started flag, so offline users see the connection
            // message first.
            if (CommonFunction.haveInternet(mcontext)) {
                if (click_restriction) {
                    showUpdatedEstimatedTimeDialog();
                } else {
                    CommonFunction.showMessage("Please start job.", mcontext);
                }
            } else {
                CommonFunction.showMessage("Please connect to Internet", mcontext);
            }
        }
    }

    private void completeSubWO_GoNextStep() {
        isclock_run_on_onresume = true;
        String latitude = "" + getLocationLatitudeLongitude.getLatitude();
        String longitude = "" + getLocationLatitudeLongitude.getLongitude();
        boolean isgoNext = true;
        // Only a running clock is stopped. If it isn't running, no time rows change and the
        // invoice screen opens directly.
        if (dpsFunctionFlow.isClockRunning(WorkOrderID, SubWorkOrderID)) {
            // The work order is marked notSynced before any time data changes, so these edits are
            // picked up by a later sync.
            dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());
            String timeout = CommonFunction.getCurrentDateTime();

            // One timeout string is captured once and reused for the employee time, the stop-clock
            // row and the uploaded DTO, so all three carry the same time.
            CommonFunction.EmployeeWorkingTimeinBackgound_StartRepair(dpsFunctionFlow, gson, appointmentInfoDto, subworkorderInfoDto, companyKey, timeout, LoginUsernName, employeeNumber);

            // This must run before getActualHours_Obj below, which reads back the row this call
            // has just closed.
            dpsFunctionFlow.updateStopClock(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId(), timeout, "Completed Running", latitude, longitude);
            dpsFunctionFlow.updateStart_Stop_JobStatus(WorkOrderID, SubWorkOrderID, "Stop");

            if (CommonFunction.haveInternet(mcontext)) {
                // Cleared before the upload, so an online stop never opens the invoice screen from
                // this method, even when the try block throws.
                isgoNext = false;
                try {
                    JSONObject obj = dpsFunctionFlow.getActualHours_Obj(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId());
                    Log.e("------", "--get update stop job obj" + obj);
                    SubWorkOrderActualHoursDcsDTO dto1 = gson.fromJson(obj + "", SubWorkOrderActualHoursDcsDTO.class);
                    // The stored row is overwritten with the values used in updateStopClock, so
                    // the upload matches the local row.
                    dto1.setTimeOut(timeout);
                    dto1.setMobileTimeOut(timeout);
                    dto1.setActHrsDescription("");
                    dto1.setLatitude(latitude);
                    dto1.setLongitude(longitude);
                    dto1.setReason("Completed Running");
                    update_Time_IN_Out(dto1, "OUT", true, false);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (isgoNext) {
            Intent i = new Intent(Tab_Mechanical_TimeIn_SubWOStartRepair.this, Tab_Mechanical_InvoiceActivity.class);
            i.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
            i.putExtra("SubWorkOrderID", subworkorderInfoDto.getSubWorkOrderId());
            startActivity(i);
        }
    }

    private void AlertforMoveNextWithoutInstallingPart() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setTitle("Alert!");
        // Not cancelable: the user must answer. Only "Yes" finishes the sub work order.
        builder.setMessage("Do you want to continue without installing the part?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                completeSubWO_GoNextStep();
                dialog.cancel();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void startJobFunction() {
        dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

        String latitude = "" + getLocationLatitudeLongitude.getLatitude();
        String longitude = "" + getLocationLatitudeLongitude.getLongitude();
        // Read before the new Running row is inserted below, so the elapsed total covers only
        // earlier rows.
        JSONArray actualhours = dpsFunctionFlow.getActualHours("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS", ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID);

        SubWorkOrderActualHoursDcsDTO dto = new SubWorkOrderActualHoursDcsDTO();
        dto.setWorkorderId(subworkorderInfoDto.getWorkorderId());
        dto.setSubWorkOrderId(subworkorderInfoDto.getSubWorkOrderId());
        // Each start creates a new actual-hours row with its own ID. Earlier rows are not reused.
        dto.setSubWOActualHourId(CommonFunction.getUniqueID());
        dto.setSubWOActualHourNo("");
        dto.setSubWorkOrderNo(subworkorderInfoDto.getSubWorkOrderNo());
        dto.setReason("");
        dto.setStatus("Running");
        dto.setActHrsDescription("");
        dto.setTimeIn(CommonFunction.getCurrentDateTime());
        dto.setTimeOut("");
        dto.setMobileTimeIn(CommonFunction.getCurrentDateTime());
        dto.setMobileTimeOut("");
        dto.setIsActive(true);
        dto.setCompanyKey(COMPANYKEY);
        dto.setCreatedDate(CommonFunction.getCurrentDateTime());
        dto.setCreatedBy(UsernName);
        dto.setModifiedDate(CommonFunction.getCurrentDateTime());
        dto.setModifiedBy(UsernName);
        dto.setCreatedByDevice("Mobile");
        dto.setLatitude(latitude);
        dto.setLongitude(longitude);
        try {
            String actualhrs_json = new Gson().toJson(dto, SubWorkOrderActualHoursDcsDTO.class);

            Log.e("----", "---addMechanical_SubWO_ActualHours---->" + dpsFunctionFlow.addMechanical_SubWO_ActualHours(mcontext, new JSONObject(actualhrs_json)));
            Log.e("----", "---actualhrs_json---->" + actualhrs_json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Offline, the row exists only in the local table until a later sync.
        if (CommonFunction.haveInternet(mcontext)) {
            update_Time_IN_Out(dto, "IN", false, false);
        }

        // Adds up closed intervals only. A row with an empty MobileTimeOut (still open) adds
        // nothing. OnRoute rows count only when isincludetraveltime is set. For example, closed
        // OnRoute 20 and Running 30 give 30 without travel time and 50 with it, in
        // getTimeDifference's units.
        List<SubWorkOrderActualHoursDcsDTO> actList = new Gson().fromJson(actualhours.toString(), new TypeToken<List<SubWorkOrderActualHoursDcsDTO>>() {
        }.getType());
        long diff = 0;
        for (int h = 0; h < actList.size(); h++) {
            SubWorkOrderActualHoursDcsDTO dto1 = actList.get(h);
            long tt = 0;
            if (dto1.getStatus().equals("OnRoute")) {
                if (isincludetraveltime) {
                    String StartTime = CommonFunction.checkString(dto1.getMobileTimeIn(), "");
                    String EndTime = CommonFunction.checkString(dto1.getMobileTimeOut(), "");
                    if (!EndTime.equals("")) {
                        tt = CommonFunction.getTimeDifference(StartTime, EndTime);
                        diff += tt;
                    }
                }
            } else {
                String StartTime = CommonFunction.checkString(dto1.getMobileTimeIn(), "");
                String EndTime = CommonFunction.checkString(dto1.getMobileTimeOut(), "");
                if (!EndTime.equals("")) {
                    tt = CommonFunction.getTimeDifference(StartTime, EndTime);
                    diff += tt;
                }
            }
        }
        // Earlier work is kept in timeSwap and the current session is measured from startTime, so
        // the display continues instead of starting from zero.
        timeSwap = diff;

        startTime = System.currentTimeMillis();
        // A delay of 0 makes the display refresh right away rather than after the first tick.
        myHandler.postDelayed(updateTimerMethod, 0);

        subworkorderInfoDto.setSubWOStatus("Running");
        dpsFunctionFlow.updateSubWOStatus(subworkorderInfoDto);

        // Stored so the Start/Stop state can be rebuilt from the database. The button swap below
        // mirrors it.
        dpsFunctionFlow.updateStart_Stop_JobStatus(WorkOrderID, SubWorkOrderID, "Start");

        Start_Jobbtn.setVisibility(View.GONE);
        Stop_Jobbtn.setVisibility(View.VISIBLE);
    }

    public void showSelectImageDialog(int requestCode, final Activity context, final String imageName) {
        final CharSequence[] items = {"Capture New", "Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        // Limit of 10 images, counted by splitting the comma list. String.split
                        // drops trailing empty strings, so the trailing comma added in
                        // previewBeforeImages doesn't count. "a,b," gives 2.
                        if (!CommonFunction.checkString(imageName, "").equals("") && imageName.split(",").length >= 10) {
                            Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        } else {
                            // The camera path goes through the helper's callback, not
                            // onActivityResult, so requestCode isn't used here.
                            if (mCameraIntentHelper1 != null) mCameraIntentHelper1.startCameraIntent();
                        }
                        break;
                    case 1:
                        if (!CommonFunction.checkString(imageName, "").equals("") && imageName.split(",").length >= 10) {
                            Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        } else {
                            Intent i = new Intent(context, Tab_CaptureImage.class);
                            i.putExtra(ParameterUtill.requestCode, requestCode);
                            i.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                            // Started from mcontext so the result comes back to that activity with
                            // this requestCode.
                            mcontext.startActivityForResult(i, requestCode);
                        }
                        break;
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void previewImages(String img_url, int position) {
        String img = CommonFunction.checkString(img_url, "");
        // The check uses the normalized string, but the raw img_url is what gets passed on.
        if (!img.equals("")) {
            Intent i = new Intent(mcontext, Tab_ImagePagerFragment.class);
            i.putExtra(ParameterUtill.file_name, img_url);
            i.putExtra("title", "Image 2");
            i.putExtra(ParameterUtill.lead_id, appointmentInfoDto.getWorkorderId());
            i.putExtra("From", "SERVICE");
            i.putExtra("position", position);
            i.putExtra("Status", appointmentInfoDto.getWorkorderStatus());
            i.putExtra("IMAGE_TYPE", ParameterUtill.BEFORE_IMAGE_TYPE);
            i.putExtra("FORWITCH", ParameterUtill.MECHANICAL);
            startActivity(i);
        } else {
            Toast.makeText(mcontext, "No image to View", Toast.LENGTH_LONG).show();

        }

    }

    private void Loadimage(final Intent data, String caption, String imgDescription) {
        // The list holds only the new image during the insert loop. previewBeforeImages then
        // replaces it with every stored before-image.
        imagesDetailList.clear();
        dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());


        Bundle res = data.getExtras();
        String image = res.getString(ParameterUtill.file_name);

        ImagesDetailDTO imgDTO = new ImagesDetailDTO();
        imgDTO.setCreatedBy(0);
        imgDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
        imgDTO.setModifiedBy("Mobile");
        imgDTO.setWoImageId(0);
        imgDTO.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imgDTO.setWoImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        // The stored path is the relative image directory plus the file name from the result
        // extras.
        imgDTO.setWoImagePath(Const.MECHANICAL_IMAGE_RELATIVEPATH + image);
        imgDTO.setWorkorderId(appointmentInfoDto.getWorkorderId());
        imgDTO.setImageCaption(caption);
        imgDTO.setImageDescription(imgDescription);
        imgDTO.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
        imgDTO.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(imgDTO);

        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailDTO dto = imagesDetailList.get(i);

            try {
                if (!CommonFunction.checkString(dto.getWoImagePath(), "").equals("")) {
                    JSONObject jsonObject = new JSONObject(gson.toJson(dto));
                    // Rows whose path is empty are skipped and not inserted.
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(jsonObject, "Image_Info"));

                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        previewBeforeImages();
    }

    private void previewBeforeImages() {
        JSONArray beforeImageArray = dpsFunctionFlow.getWorkOrderImages(appointmentInfoDto.getWorkorderId(), ParameterUtill.BEFORE_IMAGE_TYPE);
        // The database, not the in-memory list, decides which images are shown.
        imagesDetailList = gson.fromJson(beforeImageArray.toString(), new TypeToken<List<ImagesDetailDTO>>() {
        }.getType());

        beforeImages = "";

        for (int i = 0; i < imagesDetailList.size(); i++) {
            String imagePath = imagesDetailList.get(i).getWoImagePath();
            // Only the file name after the last '/' is kept. A path with no '/' gives lastIndexOf
            // -1 and is kept whole.
            String fileName = (imagePath.substring(imagePath.lastIndexOf('/') + 1));
            if (!CommonFunction.checkString(fileName, "").equals("")) {
                // Every name gets a trailing comma, e.g. "a.png,b.png,". The 10-image check in
                // showSelectImageDialog depends on this format.
                beforeImages += fileName + ",";
            }
        }
        new CommonFunction().loadImagesForAppointments(mcontext, beforeImages, listBeforeImages, "SERVICE");
    }

    private void showCaptionAlert(final Intent data) {

        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog can only close through Save or Cancel, so the image is always stored.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);
        final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button btnsave = (Button) dialog.findViewById(R.id.Savebtn);
        Button btncancel = (Button) dialog.findViewById(R.id.Cancelbtn);

        btnsave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Loadimage(data, text.getText().toString().trim(), edtxt_description.getText().toString().trim());
                dialog.dismiss();
            }
        });

        btncancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel still saves the image, just with an empty caption and description.
                Loadimage(data, "", "");
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void setupCameraIntentHelper() {

        mCameraIntentHelper1 = new CameraIntentHelper(mcontext, new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                Bitmap thumbnail = BitmapHelper.readBitmap(mcontext, photoUri);
                if (thumbnail != null) {

                    // The photo is scaled with a limit of 1024 and the camera rotation applied
                    // before the watermark is added.
                    Bitmap bitmap = BitmapHelper.shrinkBitmap(thumbnail, 1024, rotateXDegrees, photoUri);
                    File file = null;
                    String imager_name = Constant.createImageName();
                    file = CommonFunction.getFileLocation(mcontext, imager_name);
                    // Without a target file nothing is written, and the camera's own file is left
                    // in place.
                    if (file == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }

                    try {
                        Bitmap bmp = CommonFunction.watermark(bitmap, CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream fileOuputStream;
                        fileOuputStream = new FileOutputStream(file);
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, fileOuputStream);

                        fileOuputStream.close();
                    } catch (Exception error) {
                        Log.d("--", "File not found: " + error.getMessage());
                        Log.d("--", "File not found: " + error.getMessage());
                        return;
                    }
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mcontext);
                    // Defaults to true, so the caption dialog is shown unless the preference was
                    // turned off.
                    boolean isAutoImageCaption = sharedPreferences.getBoolean("ServiceAutoImageCaption", true);
                    if (isAutoImageCaption) showCaptionAlert_camera(file.getPath());
                    else addImage(file.getPath(), "", "");

                    try {
                        // The camera's original file is deleted after the processed copy is
                        // written, so only the watermarked image stays on disk.
                        File finalcapturedFile = new File(photoUri.getPath());
                        if (finalcapturedFile.exists()) {
                            boolean x_deleted = finalcapturedFile.delete();
                            Log.e("Captured image deleted", "-->" + x_deleted);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int imageRotation) {
            }

            @Override
            public void onPhotoUriNotFound() {
            }

            @Override
            public void onCanceled() {
                // getApplicationContext keeps the toast from holding on to the activity.
                Toast.makeText(mcontext.getApplicationContext(), getString(R.string.warning_camera_intent_canceled), Toast.LENGTH_LONG).show();
            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, mcontext);
            }

            @Override
            public void onSdCardNotMounted() {
                Toast.makeText(mcontext.getApplicationContext(), getString(R.string.error_sd_card_not_mounted), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(mcontext.getApplicationContext(), getString(R.string.error_could_not_take_photo), Toast.LENGTH_LONG).show();
            }

            @Override
            public void logException(Exception e) {
                Toast.makeText(mcontext.getApplicationContext(), getString(R.string.error_sth_went_wrong), Toast.LENGTH_LONG).show();
                Log.d(getClass().getName(), e.getMessage());
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // setupCameraIntentHelper must have run first. The helper is used here without a null
        // check.
        mCameraIntentHelper1.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the helper's state so a photo taken while the activity was recreated can still
        // be delivered to the callback.
        mCameraIntentHelper1.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * The dialog cannot be dismissed by back or outside touch. Both buttons store the image.
     * Cancel only drops the caption and description.
     */
    private void showCaptionAlert_camera(final String filePath) {
        final Dialog mDialog = new Dialog(mcontext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);
        mDialog.setContentView(R.layout.addcaption_dialog);

        final EditText edtCaption = (EditText) mDialog.findViewById(R.id.edtxt_caption);
        final EditText edtDetail = (EditText) mDialog.findViewById(R.id.edtxt_description);
        Button btnsave = (Button) mDialog.findViewById(R.id.Savebtn);
        Button btncancel = (Button) mDialog.findViewById(R.id.Cancelbtn);

        btnsave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addImage(filePath, edtCaption.getText().toString().trim(), edtDetail.getText().toString().trim());
                mDialog.dismiss();
            }
        });

        btncancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addImage(filePath, "", "");
                mDialog.dismiss();
            }
        });
        mDialog.show();

    }

    /**
     * Marks the work order as not synced, then stores the image as a before image with a relative
     * path built from the file name.
     */
    private void addImage(String bitmap, String caption, String description) {
        // The list is cleared first, so each call inserts only the image just captured. The loop
        // below runs once.
        imagesDetailList.clear();
        dpsFunctionFlow.updateWorkOrderStatus(
                appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());
        // Keeps the text after the last slash. For example, "/a/b/photo.jpg" gives "photo.jpg". A
        // path without a slash is kept whole, since lastIndexOf returns -1.
        int lastIndex = bitmap.lastIndexOf("/");
        String imagename = bitmap.substring(lastIndex + 1);
        ImagesDetailDTO imageInfo = new ImagesDetailDTO();
        imageInfo.setCreatedBy(0);
        imageInfo.setCreatedDate(CommonFunction.getCurrentDateTime());
        imageInfo.setModifiedBy("Mobile");
        imageInfo.setWoImageId(0);
        imageInfo.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imageInfo.setWoImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        imageInfo.setWoImagePath(Const.MECHANICAL_IMAGE_RELATIVEPATH + imagename);
        imageInfo.setWorkorderId(appointmentInfoDto.getWorkorderId());
        imageInfo.setImageCaption(caption);
        imageInfo.setImageDescription(description);
        imageInfo.setLatitude(String.valueOf(getLocationLatitudeLongitude.getLatitude()));
        imageInfo.setLongitude(String.valueOf(getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(imageInfo);

        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailDTO imagesDetailInfo = imagesDetailList.get(i);
            try {
                String url = CommonFunction.checkString(imagesDetailInfo.getWoImagePath(), "");
                // Records with a blank image path are not inserted.
                if (!url.equals("")) {
                    // The DTO goes through Gson before JSONObject, so the column keys follow the
                    // DTO's serialized field names.
                    JSONObject imagesObj = new JSONObject(gson.toJson(imagesDetailInfo));
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(imagesObj, "Image_Info"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        previewBeforeImages();
    }

    /**
     * Posts one actual-hours record. A type of "IN" (any case) only updates local data. Every
     * other type also navigates away through goToNextActivity. A null response leaves local data
     * untouched.
     */
    public void update_Time_IN_Out(final SubWorkOrderActualHoursDcsDTO actualhoursdto,
                                   final String type, final boolean isIntentFire, final boolean isBachToRecommendation) {
        String url = Const.getMechanicalUpdateTimeInOutURL(mcontext);
        url = Uri.parse(url).buildUpon().build().toString();
        // A blank company key is filled from preferences before the DTO is serialized.
        if (CommonFunction.checkString(actualhoursdto.getCompanyKey(), "").equals("")) {
            actualhoursdto.setCompanyKey(SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey"));
        }
        String jsonToString = new Gson().toJson(actualhoursdto, SubWorkOrderActualHoursDcsDTO.class);
        JSONObject requestObj = null;
        try {
            requestObj = new JSONObject(jsonToString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject response, AjaxStatus status) {

                Log.e("update_Time_IN_Out Url", "--->" + url);
                Log.e("update_Time_IN_Out ", "Response--->" + response);
                Log.e("update_Time_IN_Out ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (response != null) {
                    try {
                        // The response is stored locally, so it is tagged with this work order and
                        // its nested SubWoEmployeeWorkingTimeExtSerDcs array is dropped before the
                        // update.
                        response.put(ParameterUtill.WorkorderId, WorkOrderID);
                        response.remove("SubWoEmployeeWorkingTimeExtSerDcs");
                        if (type.equalsIgnoreCase("IN")) {
                            // The local row is found by the ids in the request DTO, not the
                            // response, because the response may carry a different actual-hour id.
                            dpsFunctionFlow.updateActualHours_TimeInOut(response, actualhoursdto.getWorkorderId(), actualhoursdto.getSubWorkOrderId(), actualhoursdto.getSubWOActualHourId());
                            updateActualHoursIDEmpTimeEntry(response);
                        } else {

                            dpsFunctionFlow.updateActualHours_TimeInOut(response, actualhoursdto.getWorkorderId(), actualhoursdto.getSubWorkOrderId(), actualhoursdto.getSubWOActualHourId());
                            updateActualHoursIDEmpTimeEntry(response);
                            goToNextActivity(isIntentFire, isBachToRecommendation);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            private void updateActualHoursIDEmpTimeEntry(JSONObject response) {
                // The response is turned back into a DTO only to read the actual-hour id the
                // server assigned.
                SubWorkOrderActualHoursDcsDTO subWorkOrderActualHoursDcsDTO = gson.fromJson(response + "", SubWorkOrderActualHoursDcsDTO.class);
                // Employee time entries for this sub work order are moved from the actual-hour id
                // that was sent (actualhoursdto) to the id the server returned, so both ids are
                // needed here.
                dpsFunctionFlow.updateEmployeeWorkingTimeActualHoursID(SubWorkOrderID, subWorkOrderActualHoursDcsDTO.getSubWOActualHourId(), actualhoursdto.getSubWOActualHourId());
            }

            // Navigation depends on both flags. Both false: broadcast stop-job, finish, open
            // AppointmentActivity. isIntentFire true and isBachToRecommendation true: finish, or
            // also open the sub work order detail unless From is "SubWorkOrder Detail" or "Client
            // Approval". isIntentFire true and isBachToRecommendation false: open the invoice and
            // keep this screen. isIntentFire false and isBachToRecommendation true: nothing
            // happens.
            private void goToNextActivity(boolean isIntentFire, boolean isBachToRecommendation) {
                if (isIntentFire || isBachToRecommendation) {
                    if (isIntentFire) {
                        if (isBachToRecommendation) {
                            if (From.equals("SubWorkOrder Detail") || From.equals("Client Approval")) {
                                finish();
                            } else {
                                Intent intent = new Intent(mcontext, Tab_Mechanical_SubWorkOrderDetail.class);
                                intent.putExtra("WorkOrderID", WorkOrderID);
                                intent.putExtra("SubWorkOrderID", SubWorkOrderID);
                                finish();
                                startActivity(intent);
                            }

                        } else {
                            Intent intent = new Intent(mcontext, Tab_Mechanical_InvoiceActivity.class);
                            intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                            intent.putExtra("SubWorkOrderID", subworkorderInfoDto.getSubWorkOrderId());
                            startActivity(intent);
                        }

                    }
                } else {
                    // The stop-job broadcast is sent before this screen finishes and the
                    // appointment list opens.
                    Intent intent = new Intent(ParameterUtill.TAB_FINISHACTIVITY_STOPJOB);
                    sendBroadcast(intent);
                    Intent intent2 = new Intent(mcontext, AppointmentActivity.class);
                    finish();
                    startActivity(intent2);
                }

            }

        };
        cb.headers(Const.getBasicHeader(mcontext));
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(url, requestObj, JSONObject.class, cb);
    }

    /**
     * Fetches the customer's documents by account number, replaces the local copy and shows them
     * together with the locally stored other documents.
     */
    private void getDocument() {
        String serviceUrl = SharedPreferencesUtility.getStringPreferences(mcontext, "ServiceAutoServiceUrl");
        String URL = serviceUrl + "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";
        String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        String url = Uri.parse(URL).buildUpon().appendQueryParameter("CompanyKey", companyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build().toString();

        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                Log.e("getDocument Url", "--->" + url);
                Log.e("getDocument ", "Response--->" + json);
                Log.e("getDocument ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (json != null) {
                    try {
                        // The local document table is wiped before parsing. If "CustomerDocuments"
                        // is missing, the exception leaves the table empty.
                        dpsFunctionFlow.deleteAllTableData("service_documents");
                        JSONArray doc = json.getJSONArray("CustomerDocuments");
                        List<Document_Service_DTO> documentslists = new Gson().fromJson(doc.toString(), new TypeToken<List<Document_Service_DTO>>() {
                        }.getType());
                        dpsFunctionFlow.insertMultipleRecords(doc, "service_documents");
                        /* Code to get Other Document of Mechanical from Db*/
                        JSONArray doc1 = dpsFunctionFlow.getMechanicalOtherDocument(companyKey, appointmentInfoDto.getWorkorderId());
                        List<MechanicalWOOtherDocument_DTO> mechanicalWOOtherDocument_dtoList = new Gson().fromJson(doc1.toString(), new TypeToken<List<MechanicalWOOtherDocument_DTO>>() {
                        }.getType());
                        if ((doc != null && doc.length() > 0) || (doc1!=null&&(doc1.length()>0))) {
                            showDocumentAlert(documentslists,mechanicalWOOtherDocument_dtoList);
                        } else {
                            CommonFunction.showMessage("No Document Available", mcontext);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        cb.headers(Const.getBasicHeader(mcontext));
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url, JSONObject.class, cb);
    }

    private void showDocumentAlert(List<Document_Service_DTO> documentslist,List<MechanicalWOOtherDocument_DTO> mechanicalWOOtherDocumentlist) {

        final Dialog mDialog = new Dialog(mcontext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.tab_mechanical_document_service_dialog);
        Spinner document_spinner = (Spinner) mDialog.findViewById(R.id.document_spinner);
        LinearLayout listofdocument = (LinearLayout) mDialog.findViewById(R.id.listofdocument);
        LinearLayout listofotherdocument = (LinearLayout) mDialog.findViewById(R.id.listofotherdocument);
        LinearLayout layout_ofdocument = (LinearLayout) mDialog.findViewById(R.id.layout_ofdocument);
        LinearLayout layout_ofotherdocument = (LinearLayout) mDialog.findViewById(R.id.layout_ofotherdocument);
        Button btnUpload = (Button) mDialog.findViewById(R.id.btnUpload_doc);
        Button btnOk = (Button) mDialog.findViewById(R.id.btnOk_doc);
        ImageView imgsync = (ImageView) mDialog.findViewById(R.id.img_doc_sync);
        // Each section is shown only when its list has entries.
        if(documentslist.size()>0) {
            layout_ofdocument.setVisibility(View.VISIBLE);
        }else{
            layout_ofdocument.setVisibility(View.GONE);
        }
        if(mechanicalWOOtherDocumentlist.size()>0){
            layout_ofotherdocument.setVisibility(View.VISIBLE);
        }else{
            layout_ofotherdocument.setVisibility(View.GONE);
        }
        // doc_final_list is the filtered view. documentslist stays complete, so any filter can be
        // rebuilt from it.
        doc_final_list = new ArrayList<>();
        doc_final_list.addAll(documentslist);
        ArrayList<String> spinnerArray = new ArrayList<String>();
        // "All" is always position 0. Doc types follow in first-seen order without duplicates. For
        // example, types A, B, A give All, A, B.
        spinnerArray.add("All");
        for (int i = 0; i < documentslist.size(); i++) {
            if (!spinnerArray.contains(documentslist.get(i).getDocType())) {
                spinnerArray.add(documentslist.get(i).getDocType());
            }
        }
        ArrayAdapter<String> data_adapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, spinnerArray);
        document_spinner.setAdapter(data_adapter);
        document_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapter, View arg1, int pos, long arg3) {
                // Position 0 restores the full list. Other positions keep only documents whose
                // type equals the selected label.
                if (pos == 0) {
                    doc_final_list.clear();
                    doc_final_list.addAll(documentslist);
                } else {
                    doc_final_list.clear();
                    for (int i = 0; i < documentslist.size(); i++) {
                        if (documentslist.get(i).getDocType()
                                .equals(document_spinner.getSelectedItem().toString())) {
                            doc_final_list.add(documentslist.get(i));
                        }
                    }
                }
                loadDocumentList(doc_final_list, listofdocument);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mDialog.dismiss();
                String signedDocumentWoNumber = PreferenceConnector.readString(mcontext, "UNSIGNED_DOCUMENT_WO_NUMBER", "");
                if (!signedDocumentWoNumber.equals("")) {
                    if (CommonFunction.haveInternet(mcontext)) {
                        GetAllUnSignedDocument.GetAllUnSignedDocument(mcontext, signedDocumentWoNumber);
                    }
                }
            }

        });

        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mDialog.dismiss();
                uploadDocumentAlert();
            }
        });

        imgsync.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Refresh only runs with a connection. Otherwise the dialog just closes.
                if (CommonFunction.haveInternet(mcontext)) {
                    getDocument();
                }
            }
        });

        // Fills the list right away. The spinner listener reloads it whenever a selection is
        // reported.
        loadDocumentList(doc_final_list, listofdocument);
        loadOtherDocumentList(mechanicalWOOtherDocumentlist,listofotherdocument,layout_ofotherdocument);
        mDialog.show();
        // The size is applied after show() so the dialog spans the full screen width.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = mDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Fetches service history by account number. A non-empty result replaces the local history
     * table and is shown in a dialog.
     */
    private void getHistory() {

        String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        String url = Const.getHistory(mcontext);
        url = Uri.parse(url).buildUpon().appendQueryParameter("Companykey", companyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo()).build().toString();


        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {

                Log.e("getHistory Url", "--->" + url);
                Log.e("getHistory ", "Response--->" + json);
                Log.e("getHistory ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (json != null) {
                    try {
                        // History is cleared before the empty check. An empty array leaves the
                        // table empty and shows "No History Available".
                        dpsFunctionFlow.deleteAllTableData("TABLE_MECHANICAL_SERVICE_HISTORY");
                        List<ServiceHistoryDTO> serviceHistoryDTOList = new Gson().fromJson(json.toString(), new TypeToken<List<ServiceHistoryDTO>>() {
                        }.getType());

                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_MECHANICAL_SERVICE_HISTORY");
                            showHistoryAlert(serviceHistoryDTOList);
                        } else {
                            CommonFunction.showMessage("No History Available",mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        cb.headers(Const.getBasicHeader(mcontext));
        // 5 * 60 * 1000 = 300000 ms. A cached response younger than five minutes may be served
        // instead of a new request.
        cb.expire(5 * 60 * 1000);
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url, JSONArray.class, cb);
    }

 /**
  * Shows the service history with an address filter. Tapping a row downloads its invoice through
  * the system DownloadManager.
  */
 private void showHistoryAlert(final List<ServiceHistoryDTO> documentslist) {

        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_history_service_dialog);

        final Spinner historyAddress_spn = (Spinner) dialog.findViewById(R.id.address_spn);
        ListView lv_listofdocument = (ListView) dialog.findViewById(R.id.listofdocument);

        final Tab_History_Service_Adapter mAdapter = new Tab_History_Service_Adapter(mcontext, documentslist);
        mAdapter.notifyDataSetChanged();

        lv_listofdocument.setAdapter(mAdapter);
        lv_listofdocument.invalidate();

        final ArrayList<String> service_address_list = new ArrayList<>();
        final ArrayList<ServiceHistoryDTO> shownList = new ArrayList<ServiceHistoryDTO>(documentslist);
        String address;
        // Position 0 is always "All". Each later entry is a distinct address, so spinner positions
        // do not line up with documentslist indices.
        service_address_list.add("All");
        for (int i = 0; i < documentslist.size(); i++) {
            ServiceHistoryDTO tempDto = documentslist.get(i);

            // This address format is also rebuilt in the selection listener. Both must stay the
            // same, or the lookup there will match nothing.
            address = tempDto.getServicesAddress1() + ", " + tempDto.getServiceCity()
                    + ", " + tempDto.getServiceState() + ", " + tempDto.getServiceCountry()
                    + ", " + tempDto.getServiceZipcode();

            // Duplicate addresses are added once, so the spinner lists each address a single time.
            if (!service_address_list.contains(address)) {
                service_address_list.add(address);
            }
        }

        ArrayAdapter mHistory_Address_Adapter = new ArrayAdapter(mcontext, R.layout.simple_spinner_item, service_address_list);
        historyAddress_spn.setAdapter(mHistory_Address_Adapter);

        historyAddress_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                List<ServiceHistoryDTO> filteredList;
                // "All" passes null as the filter record.
                if (position == 0) {
                    filteredList = CommonFunction.list_filter(documentslist, null);
                    shownList.clear();
                    shownList.addAll(filteredList);
                    mAdapter.setFilter(filteredList);
                } else {
                    ServiceHistoryDTO tempserdto = documentslist.get(position - 1);
                    // the spinner holds unique addresses only, so look up a record with the selected address
                    String selectedAddress = service_address_list.get(position);
                    // Every entry after "All" was built from documentslist in this same format.
                    // The loop therefore finds a record with the selected address and uses it as
                    // the filter.
                    for (ServiceHistoryDTO candidate : documentslist) {
                        String candidateAddress = candidate.getServicesAddress1() + ", " + candidate.getServiceCity()
                                + ", " + candidate.getServiceState() + ", " + candidate.getServiceCountry()
                                + ", " + candidate.getServiceZipcode();
                        if (candidateAddress.equals(selectedAddress)) {
                            tempserdto = candidate;
                            break;
                        }
                    }
                    filteredList = CommonFunction.list_filter(documentslist, tempserdto);
                    shownList.clear();
                    shownList.addAll(filteredList);
                    mAdapter.setFilter(filteredList);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //-----------------------history file download ---------------------------//
        lv_listofdocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ServiceHistoryDTO mServiceHistorydto = shownList.get(position);
                direct = new File(Environment.getExternalStorageDirectory() + "/dps");

                if (!direct.exists()) {
                    direct.mkdirs();
                }

                String InvoicePath = CommonFunction.checkString(mServiceHistorydto.getInvoicePath(), "");

                // Backslashes in the stored invoice path become forward slashes for the URL. For
                // example, "Docs\Inv\a.pdf" becomes "Docs/Inv/a.pdf".
                String url = Const.serviceAutomationBaseURL(mcontext) + InvoicePath.replaceAll("\\\\", "/");
                Log.e("-----", "-->" + url);
                DownloadManager mgr = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri downloadUri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(
                        downloadUri);

                // The download may use Wi-Fi or mobile data. The notification stays visible after
                // the download completes.
                request.setAllowedNetworkTypes(
                        DownloadManager.Request.NETWORK_WIFI
                                | DownloadManager.Request.NETWORK_MOBILE);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                mgr.enqueue(request);
            }
        });

        dialog.show();
        // Layout params are set after show() so the dialog spans the full width and wraps its
        // content height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Runs only for "TM" sub work orders whose appointment needs client approval and whose client
     * has already approved. A missing price-not-to-exceed falls back to "00.00", parses to 0 and
     * skips every check below.
     */
    private void priceExceed() {
        if (subworkorderInfoDto.getSubWOType().equalsIgnoreCase("TM") && appointmentInfoDto.getIsClientApprovalReq()) {
            if (subworkorderInfoDto.getIsClientApproved()){
                parts_total_price = Total_Parts_Amount;

                JSONArray jsonSubworkorderHourArray = dpsFunctionFlow.getActualHours("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS", ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID);
                Type listTypeSubWorkorderHour = new TypeToken<List<SubWorkOrderActualHoursDcsDTO>>() {
                }.getType();
                List<SubWorkOrderActualHoursDcsDTO> subworkOrderActualHoursDcsDTOS = new Gson().fromJson(jsonSubworkorderHourArray.toString(), listTypeSubWorkorderHour);
                double totalcost = 0.0;
                for (int i = 0; i < subworkOrderActualHoursDcsDTOS.size(); i++) {
                    SubWorkOrderActualHoursDcsDTO subworkHourDto = subworkOrderActualHoursDcsDTOS.get(i);
                    String onRouteTimeIn, onRouteTimeOut, PauseTimeIn, PauseTImeOut;
                    // OnRoute rows are priced only when travel time is included. Every other
                    // status row is always priced.
                    if (subworkHourDto.getStatus().equals("OnRoute")) {
                        if (isincludetraveltime) {
                            onRouteTimeIn = CommonFunction.checkString(subworkHourDto.getMobileTimeIn(), "");
                            onRouteTimeOut = CommonFunction.checkString(subworkHourDto.getMobileTimeOut(), "");
                            //---------------------Calculate price ---------------------
                            if (onRouteTimeOut.equals("")) {
                                totalcost = totalcost + CommonFunction.CalculateLaborHourPriceForTM(dpsFunctionFlow, companyKey,
                                        appointmentInfoDto, subworkorderInfoDto, gson, onRouteTimeIn, CommonFunction.getCurrentDateTime().replace("T", " "));
                            } else {
                                totalcost = totalcost + CommonFunction.CalculateLaborHourPriceForTM(dpsFunctionFlow, companyKey,
                                        appointmentInfoDto, subworkorderInfoDto, gson, onRouteTimeIn, onRouteTimeOut);
                            }

                        }
                    } else {
                        PauseTimeIn = CommonFunction.checkString(subworkHourDto.getMobileTimeIn(), "");
                        PauseTImeOut = CommonFunction.checkString(subworkHourDto.getMobileTimeOut(), "");
                        if (PauseTImeOut.equals("")) {
                            totalcost = totalcost + CommonFunction.CalculateLaborHourPriceForTM(dpsFunctionFlow, companyKey,
                                    appointmentInfoDto, subworkorderInfoDto, gson, PauseTimeIn, CommonFunction.getCurrentDateTime().replace("T", " "));
                        } else {
                            totalcost = totalcost + CommonFunction.CalculateLaborHourPriceForTM(dpsFunctionFlow, companyKey,
                                    appointmentInfoDto, subworkorderInfoDto, gson, PauseTimeIn, PauseTImeOut);
                        }
                    }

                }
                double LabourPrice = CommonFunction.round(totalcost, 2);

                String price_not_exceed1 = CommonFunction.checkString(subworkorderInfoDto.getPriceNotToExceed(), "00.00");
                double price_not_exceed = Double.parseDouble(price_not_exceed1);
                if (price_not_exceed > 0.0) {
                    double exceedingPrice = parts_total_price + LabourPrice;
                    // The limit is scaled by 0.01 so the stored percentages can be applied
                    // directly. For example, a limit of 500 gives 5, and a part percent of 40 then
                    // allows 200 for parts.
                    double tempPriceNotToExceed = price_not_exceed * 0.01;

                    double tempPartsAmount = tempPriceNotToExceed * Double.valueOf(subworkorderInfoDto.getPartPercent());
                    double tempLabourAmount = tempPriceNotToExceed * Double.valueOf(subworkorderInfoDto.getLaborPercent());
                    // Checks run in a fixed order: parts first, then labor, then the combined
                    // total. The first one that trips shows its dialog and ends the check. A
                    // percentage of 0 turns off its own check.
                    if (parts_total_price > tempPartsAmount && tempPartsAmount > 0.0) {
                        dialog_price_exceed("Approve part price Exceeded. Please take approval.");
                    } else if (LabourPrice > tempLabourAmount && tempLabourAmount > 0.0) {
                        dialog_price_exceed("Approve labor price Exceeded. Please take approval.");
                    } else if (exceedingPrice > Double.valueOf(price_not_exceed) && tempPartsAmount == 0 && tempLabourAmount == 0) {
                        dialog_price_exceed("Approve price Exceeded. Please take approval.");
                    } else {
                        // ---------------------Stop stop timer on remaining-------//
                        final long Millisecond;
                        double remainHours;
                        // Labor budget still left, turned into hours at the rate to be charged.
                        // For example, (300 - 120) / 60 gives 3 hours until the clock must stop.
                        // When the labor percent is 0 this is negative, so no timer starts.
                        double remainAmt = tempLabourAmount - LabourPrice;
                        String hourlyRateToBeCharge = CommonFunction.getHourlyRate_Labour1_Helper2_New(dpsFunctionFlow, appointmentInfoDto, subworkorderInfoDto, companyKey, false, 1);
                        remainHours = (remainAmt / Double.valueOf(hourlyRateToBeCharge));
                        Millisecond = CommonFunction.getHours_to_Millisecond(remainHours);

                        // Starts only while budget remains. onTick does nothing; only onFinish
                        // matters, when the budget runs out on a running clock.
                        if (remainHours > 0) {
                            if (priceTimer != null) {
                                priceTimer.cancel();
                            }
                            priceTimer = new CountDownTimer(Millisecond, 1000) {
                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    stop_clock_back();
                                }
                            }.start();
                        }
                    }
                }

            }

        }
    }

    /**
     * Unlike priceExceed, this counts only closed intervals; rows with an empty time out add
     * nothing. It also overwrites the hourly_rate field as a side effect.
     */
    private double getTotalLabourHourCost() {
        JSONArray jsonSubworkorderHourArray = dpsFunctionFlow.getActualHours("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS", ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID);
        Type listTypeSubWorkorderHour = new TypeToken<List<SubWorkOrderActualHoursDcsDTO>>() {
        }.getType();
        List<SubWorkOrderActualHoursDcsDTO> subworkOrderActualHoursDcsDTOS = new Gson().fromJson(jsonSubworkorderHourArray.toString(), listTypeSubWorkorderHour);
        long totalMiliSCost = 0, miliscostVirtual = 0;

        for (int i = 0; i < subworkOrderActualHoursDcsDTOS.size(); i++) {
            SubWorkOrderActualHoursDcsDTO subworkHourDto = subworkOrderActualHoursDcsDTOS.get(i);

            String onRouteTimeIn, onRouteTimeOut, PauseTimeIn, PauseTImeOut;

            if (subworkHourDto.getStatus().equals("OnRoute")) {
                if (isincludetraveltime) {

                    onRouteTimeIn = CommonFunction.checkString(subworkHourDto.getMobileTimeIn(), "");
                    onRouteTimeOut = CommonFunction.checkString(subworkHourDto.getMobileTimeOut(), "");
                    if (!onRouteTimeOut.equals("")) {
                        //---------------------Calculate price ---------------------
                        miliscostVirtual = CommonFunction.getTimeDifference(onRouteTimeIn, onRouteTimeOut);
                        totalMiliSCost = totalMiliSCost + miliscostVirtual;
                    }
                }
            } else {

                PauseTimeIn = CommonFunction.checkString(subworkHourDto.getMobileTimeIn(), "");
                PauseTImeOut = CommonFunction.checkString(subworkHourDto.getMobileTimeOut(), "");
                if (!PauseTImeOut.equals("")) {
                    miliscostVirtual = CommonFunction.getTimeDifference(PauseTimeIn, PauseTImeOut);
                    totalMiliSCost = totalMiliSCost + miliscostVirtual;
                }
            }
        }

        // Milliseconds to hours, e.g. 5,400,000 / 3,600,000 = 1.5 hours. The cost is then hours
        // times the rate, rounded to 2 decimals.
        double toatlhours = (double) totalMiliSCost / (1000 * 60 * 60);
        // --------------get Hoyrly Rate ----------------//
        double totalCostToBeCharge;

        hourly_rate = CommonFunction.getHourlyRate_Labour1_Helper2(dpsFunctionFlow, appointmentInfoDto.getDepartmentSysName(), 1, subworkorderInfoDto.getIsStdPrice());
        totalCostToBeCharge = (toatlhours) * (Double.valueOf(hourly_rate));
        totalCostToBeCharge = CommonFunction.round(totalCostToBeCharge, 2);

        return totalCostToBeCharge;
    }

    /**
     * Not cancelable, so Ok is the only way out. Ok always moves the sub work order back to
     * "Inspection", clears client approval, stops a running clock and hands over to the client
     * approval screen.
     */
    private void dialog_price_exceed(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                String Json_latitude = getLocationLatitudeLongitude.getLatitude() + "";
                String Json_longitude = getLocationLatitudeLongitude.getLongitude() + "";
                subworkorderInfoDto.setSubWOStatus("Inspection");
                subworkorderInfoDto.setIsClientApproved(false);
                dpsFunctionFlow.updateSubWOStatus(subworkorderInfoDto);
                // The clock is stopped and the job marked "Stop" only if it is still running, so a
                // second stop is not recorded.
                if (dpsFunctionFlow.isClockRunning(WorkOrderID, SubWorkOrderID)) {
                    String JsonAppointmentClockEndDate_OnCompletion = CommonFunction.getCurrentDateTime();
                    String clockingStatus = "Completed Running";
                    dpsFunctionFlow.updateStopClock(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId(), JsonAppointmentClockEndDate_OnCompletion, clockingStatus, Json_latitude, Json_longitude);
                    dpsFunctionFlow.updateStart_Stop_JobStatus(WorkOrderID, SubWorkOrderID, "Stop");
                }

                Intent intent = new Intent(mcontext, Tab_Mechanical_ClientApproval.class);
                intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                intent.putExtra("SubWorkOrderID", subworkorderInfoDto.getSubWorkOrderId());
                startActivity(intent);
                finish();

            }
        });

        AlertDialog alert = builder.create();

        alert.show();             //it is used to show the dialog
    }

    /**
     * Called when the labor timer ends. It clears client approval but, unlike dialog_price_exceed,
     * leaves the sub work order status as it is. The clock is already stopped before the dialog
     * shows, so Cancel only dismisses the dialog.
     */
    private void stop_clock_back() {
        String Json_latitude = getLocationLatitudeLongitude.getLatitude() + "";
        String Json_longitude = getLocationLatitudeLongitude.getLongitude() + "";

        subworkorderInfoDto.setIsClientApproved(false);
        dpsFunctionFlow.updateSubWOStatus(subworkorderInfoDto);
        if (dpsFunctionFlow.isClockRunning(WorkOrderID, SubWorkOrderID)) {
            String JsonAppointmentClockEndDate_OnCompletion = CommonFunction.getCurrentDateTime();
            final String clockingStatus = "Completed Running";
            dpsFunctionFlow.updateStopClock(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId(), JsonAppointmentClockEndDate_OnCompletion, clockingStatus, Json_latitude, Json_longitude);
            dpsFunctionFlow.updateStart_Stop_JobStatus(WorkOrderID, SubWorkOrderID, "Stop");
        }
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("Your price exceeded, Take approval from Client");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        android.app.AlertDialog alert = builder.create();
        alert.show();             //it is used to show the dialog
    }

    /**
     * The location helper follows the activity lifecycle. Its stop and pause calls come after the
     * superclass calls.
     */
    @Override
    protected void onStop() {
        super.onStop();
        getLocationLatitudeLongitude.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getLocationLatitudeLongitude.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_equipmenthistory, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        switch (item.getItemId()) {
            case R.id.view_equipment_history:
                Intent intent = new Intent(mcontext, Tab_MechanicalEquipmentHistory.class);
                intent.putExtra(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                startActivity(intent);
                return true;

            // Home finishes the screen and then still falls through to the superclass handler.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // scanner, gallery (BEFORE_IMAGE), file chooser (REQUEST_UPLOAD_DOCUMENT) and request 1 are handled without the camera helper
        if (!((requestCode == SCANNER_REQUEST_CODE) || (requestCode == ParameterUtill.BEFORE_IMAGE) || (requestCode == REQUEST_UPLOAD_DOCUMENT)|| (requestCode == 1))) {
            mCameraIntentHelper1.onActivityResult(requestCode, resultCode, intent);
        }

        Activity mcontext = this.mcontext;
        if (resultCode == RESULT_OK) {
            // Whether to ask for a caption before loading the image is read from the
            // "ServiceAutoImageCaption" preference. It defaults to true.
            if (requestCode == ParameterUtill.BEFORE_IMAGE) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mcontext);
                if (prefs.getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(intent);
                } else {
                    Loadimage(intent, "", "");
                }

            }

            else if (requestCode == SCANNER_REQUEST_CODE ) {
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null) {
                        String scanned_part_code = intent.getStringExtra("scanResult");
                        setScanedPartDetail(scanned_part_code);
                        Log.e("scanned_part_code", "." + scanned_part_code);

                    }
                }
            }else if(requestCode == REQUEST_UPLOAD_DOCUMENT && resultCode == RESULT_OK){

                if (intent != null) {
                    // Get the Uri of the selected file
                    Uri uri = intent.getData();
                    Log.e("FileChooser", "Uri = " + uri.toString());
                    try {
                        docFilePath = FileUtils.getPath(this.mcontext, uri);

                        if(txt_doc_name!=null){
                            // Only the file name after the last "/" is shown. For example,
                            // "/storage/x/report.pdf" shows "report.pdf".
                            txt_doc_name.setText(docFilePath.substring(docFilePath.lastIndexOf("/")+1));
                        }

                        Log.e("FileChooser", "docFilePath = " + docFilePath);
                    } catch (Exception e) {
                        Log.e("FileSelrTestActivity", "File select error", e);
                    }
                }
            }

        }
    }

    /**
     * The scanned code is matched case-insensitively against inventory item sys names to find its
     * category. With no match the category is "" and the first category is selected.
     */
    private void setScanedPartDetail(String scanned_part_code) {
        String equipment_type = "";
        List<DPServiceMasters.InventoryItemsDTO> all_parts_lst = DpsFunctionFlow.getInventoryItemsMaster();
        for (int i = 0; i < all_parts_lst.size(); i++) {
            if (all_parts_lst.get(i).getSysName().equalsIgnoreCase(scanned_part_code)) {
                equipment_type = all_parts_lst.get(i).getCategorySysName();
                break;
            }
        }

        int cat_pos = 0;
        if (inventory_category_dto_list != null) {
            for (int i = 0; i < inventory_category_dto_list.size(); i++) {
                // An item that throws while being compared is skipped, and the search goes on.
                try {
                    if (inventory_category_dto_list.get(i).getSysName().equals(equipment_type)) {
                        cat_pos = i;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            category_spn.setSelection(cat_pos);
        }

        // select the part once the part list for the chosen category has loaded
        try {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int part_pos = 0;
                    if (inventory_part_dto_list != null) {
                        if (inventory_part_dto_list.size() > 1) {
                            // The search starts at index 1, so index 0 is treated as the
                            // placeholder. It stays selected when the item number matches nothing.
                            // Item numbers are compared exactly, case included.
                            for (int i = 1; i < inventory_part_dto_list.size(); i++) {
                                if (inventory_part_dto_list.get(i).getItemNumber().equals(scanned_part_code)) {
                                    part_pos = i;
                                    break;
                                }
                            }
                        }
                        part_spn.setSelection(part_pos);
                    }
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

	private void showUpdatedEstimatedTimeDialog()
	{
		final Dialog dialog = new Dialog(this);
		dialog.setTitle("Update Est. Time");
		dialog.setContentView(R.layout.tab_updated_estimatedtime_dialog);
		final Spinner spnEstTime=(Spinner)dialog.findViewById(R.id.spnEstTimeMinutes);
		ImageView imgAddTime=(ImageView)dialog.findViewById(R.id.AddHours_Icon);
		ImageView imgMinusTime=(ImageView)dialog.findViewById(R.id.MinusHours_Icon);

		spnEstTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id)
			{
				// Position 0 is the placeholder and leaves strSelectedEstTime unchanged; positions
				// 1 to 4 map to 15-minute steps up to one hour.
				if(position==1)
				{
					strSelectedEstTime="00:15";
				}
				else if(position==2)
				{
					strSelectedEstTime="00:30";
				}
				else if(position==3)
				{
					strSelectedEstTime="00:45";
				}
				else if(position==4)
				{
					strSelectedEstTime="01:00";
				}
			}
			public void onNothingSelected(AdapterView<?> arg0)
			{
			}
		});

		imgAddTime.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Blocks the placeholder so the previous or initial "00:00" value held in the
				// field is never sent.
				if(spnEstTime.getSelectedItemPosition()==0)
				{
					CommonFunction.showMessage("Please Select Time!", Tab_Mechanical_TimeIn_SubWOStartRepair.this);
				}
				else
				{
					dialog.dismiss();
					updateEstTimeOnServer(strSelectedEstTime);
				}
			}
		});

		imgMinusTime.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if(spnEstTime.getSelectedItemPosition()==0)
				{
					CommonFunction.showMessage("Please Select Time", Tab_Mechanical_TimeIn_SubWOStartRepair.this);
				}
				else
				{
					dialog.dismiss();
					// Both directions call the same endpoint; subtraction is sent as the same
					// value with a leading minus, e.g. "-00:30".
					updateEstTimeOnServer("-"+strSelectedEstTime);
				}
			}
		});
		dialog.show();
	}

	public void updateEstTimeOnServer(String time)
	{
		String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
		String uri = Uri.parse(Const.getMechanicalUpdateEstTime(mcontext))
				.buildUpon()
				.appendQueryParameter("companyKey", companyKey)
				.appendQueryParameter("subWorkOrderNo", subworkorderInfoDto.getSubWorkOrderNo())
				.appendQueryParameter("userName", employee_username)
				.appendQueryParameter("userId", userId)
				.appendQueryParameter("workOrderNo", appointmentInfoDto.getWorkOrderNo())
				.appendQueryParameter("EstimateTime", time)
				.build().toString();

		AjaxCallback<String> cb_UpdateEstTime = new AjaxCallback<String>()
		{
			@Override
			public void callback(String url, String json, AjaxStatus status)
			{
				Log.e("---", "updateEstTimeOnServer url--->" + url);
				Log.e("--- ", "updateEstTimeOnServer Response--->" + json);
				Log.e("--- ", "updateEstTimeOnServer status--->" + status.getMessage() + "---" + status.getCode());
				// A null response means the request failed. The button, the local record and the
				// sync flag are then left as they were, and no message is shown.
				if (json != null) 
				{
				// The response is expected to carry one wrapper character at each end, which
				// substring strips. For example, "\"01:30\"" becomes "01:30", and ":00" turns it
				// into "01:30:00". A response shorter than two characters makes substring throw.
				EstTimebtn.setText("Est. Time: "+json.substring(1, json.length() - 1));
				String totalTimeToUpdate=json.substring(1, json.length() - 1)+":00";
				int totalTimeInMinute=CommonFunction.getTotalTimeInMinute(totalTimeToUpdate);

				subworkorderInfoDto.setTotalEstimationTime(totalTimeToUpdate);
				subworkorderInfoDto.setTotalEstimationTimeInt(totalTimeInMinute+"");
				dpsFunctionFlow.updateSubWOEstimationTime(subworkorderInfoDto);
				// After the local estimate is saved, the work order is marked "notSynced" with the
				// current EST time.
				dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(),"notSynced",CommonFunction.getESTCurrentDateTime());
				}
			}
		};
		// The auth headers must be set on the callback before ajax() fires the request.
		cb_UpdateEstTime.headers(Const.getBasicHeader(mcontext));
		aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(uri, String.class, cb_UpdateEstTime);
	}

	void getScreenDimension()
	{
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;

		// Slot size by screen width: under 900 gives 170x85, 900 to 1299 gives 230 wide, and 1300
		// or more gives 240x100.
		if(width<900)
		{
			slot_width=170;
			slot_height=85;
		}
		else if(width<1300)
		{
			slot_width=230;
			// In the middle width band, taller screens get the shorter slot height: 95 instead of
			// 120.
			if(height<1900)
			{
				slot_height=120;
			}
			else
			{
				slot_height=95;
			}
		}
		else
		{
			slot_width=240;
			slot_height=100;
		}
	}

	
	/**
	 * Clears the container and rebuilds one row per document, so calling this again replaces
	 * rather than appends. An empty list leaves the container empty.
	 */
	private void loadDocumentList(final ArrayList<Document_Service_DTO> subArrayList, final LinearLayout listDocument) 
	{
			listDocument.removeAllViews();
			listDocument.invalidate();
			for (int j = 0; j < subArrayList.size(); j++)
			{

				final Document_Service_DTO subitem = subArrayList.get(j);

				final View itemView = LayoutInflater.from(mcontext).inflate(R.layout.tab_document_service_dialog_item, null);
				itemView.setBackgroundResource(R.drawable.product_item_background);
				
				Log.e("view added", "...." + new Gson().toJson(subitem, Document_Service_DTO.class));
				TextView textDocument = (TextView) itemView.findViewById(R.id.textDocument);
				TextView textScheduledStartDate = (TextView) itemView.findViewById(R.id.textScheduledStartDate);

				// getDocType and getIsAgreementSigned must not return null here, because
				// equalsIgnoreCase is called on them. The click handler repeats the same test.
				if(subitem.getDocType().equalsIgnoreCase("Agreement") && subitem.getIsAgreementSigned().equalsIgnoreCase("true"))
				{
					textDocument.setText(subitem.getTitle());
					textScheduledStartDate.setText(CommonFunction.getDateStringFromString_AmPm(subitem.getScheduleStartDate()));
				}
				else
				{
					textDocument.setText("Get Customer Signature On Agreement");
					textDocument.setTextColor(Color.parseColor("#5F9BD1"));
					textScheduledStartDate.setText(CommonFunction.getDateStringFromString_AmPm(subitem.getScheduleStartDate()));
				}

				// The click handler reads the DTO back from this tag, so the tag must stay the
				// row's own Document_Service_DTO.
				itemView.setTag(subitem);
				itemView.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View view) 
					{
						// Any failure, such as an unparsable link or no app to open it, is only
						// logged and the tap does nothing.
						try
						{
							Document_Service_DTO service_dto = (Document_Service_DTO) view.getTag();
							Log.e("view click", "...." + new Gson().toJson(service_dto, Document_Service_DTO.class));

							if(service_dto.getDocType().equalsIgnoreCase("Agreement") && service_dto.getIsAgreementSigned().equalsIgnoreCase("true"))
							{
								direct = new File(Environment.getExternalStorageDirectory() + "/dps");
								if(!direct.exists())
								{
									direct.mkdirs();
								}

								String link=service_dto.getFileName();
								DownloadManager dm = (DownloadManager) mcontext.getSystemService(Activity.DOWNLOAD_SERVICE);
								Uri downloadUri = Uri.parse(link);
								DownloadManager.Request request = new DownloadManager.Request(downloadUri);
								request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
								request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
								dm.enqueue(request);

							}
							else
							{
								Log.e("-","----->"+ service_dto.getSignatureLinkforAgree());
								// Unsigned documents open the signature link in a viewer only when
								// one is present; a null link makes the tap a no-op.
								if(service_dto.getSignatureLinkforAgree()!=null)
								{
									Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(service_dto.getSignatureLinkforAgree()));
									startActivity(browserIntent);
								}
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

					}
				});
				listDocument.addView(itemView);
				listDocument.invalidate();
			}
	}

	
	/**
	 * Same rebuild pattern as loadDocumentList, but every row here gets a visible delete control
	 * and a "Created Date: " label.
	 */
	private void loadOtherDocumentList(final List<MechanicalWOOtherDocument_DTO> subArrayList, final LinearLayout listofotherdocument,final LinearLayout layout_ofotherdocument)
	{
			listofotherdocument.removeAllViews();
			listofotherdocument.invalidate();
			for (int j = 0; j < subArrayList.size(); j++)
			{

				final MechanicalWOOtherDocument_DTO subitem = subArrayList.get(j);
				final View itemView = LayoutInflater.from(mcontext).inflate(R.layout.tab_document_service_dialog_item, null);
				itemView.setBackgroundResource(R.drawable.product_item_background);
				Log.e("view added", "...." + new Gson().toJson(subitem, MechanicalWOOtherDocument_DTO.class));
				TextView textDocument = (TextView) itemView.findViewById(R.id.textDocument);
				TextView textScheduledStartDate = (TextView) itemView.findViewById(R.id.textScheduledStartDate);
				TextView textScheduledStartDateLable = (TextView) itemView.findViewById(R.id.textScheduledStartDateLable);
				RelativeLayout layoutDeleteDocument = (RelativeLayout) itemView.findViewById(R.id.layoutDeleteDocument);
				final ImageView imgDeleteDocument = (ImageView) itemView.findViewById(R.id.imgDeleteDocument);

				layoutDeleteDocument.setVisibility(View.VISIBLE);
				textScheduledStartDateLable.setText("Created Date: ");
				textDocument.setTextColor(Color.parseColor("#5F9BD1"));
				textDocument.setText(subitem.getWOOtherDocTitle());

				textScheduledStartDate.setText(CommonFunction.getDateStringFromString_AmPm(subitem.getCreatedDate()));

				itemView.setTag(subitem);
				itemView.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View view) 
					{
						try
						{
							MechanicalWOOtherDocument_DTO service_dto = (MechanicalWOOtherDocument_DTO) view.getTag();
							Log.e("view click", "...." + new Gson().toJson(service_dto, MechanicalWOOtherDocument_DTO.class));

							direct = new File(Environment.getExternalStorageDirectory() + "/dps");
							if(!direct.exists())
							{
								direct.mkdirs();
							}
							String docPath =service_dto.getWOOtherDocPath();
							DownloadManager dm = (DownloadManager) mcontext.getSystemService(Activity.DOWNLOAD_SERVICE);
							Uri downloadUri = Uri.parse(docPath);
							DownloadManager.Request request = new DownloadManager.Request(downloadUri);
							request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
							request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
							dm.enqueue(request);


						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}

				});

				imgDeleteDocument.setTag(subitem);
				imgDeleteDocument.setOnClickListener(new View.OnClickListener() 
				{

					@Override
					public void onClick(View view)
					{
						// The tag holds the same DTO as subitem for this row, so the confirm
						// dialog deletes the row that was tapped.
						final MechanicalWOOtherDocument_DTO workOrderDocument_DTO=(MechanicalWOOtherDocument_DTO)imgDeleteDocument.getTag();
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(Tab_Mechanical_TimeIn_SubWOStartRepair.this);
						alertDialog.setTitle("Delete Document");
						alertDialog.setMessage("Do you want to delete Document?");

						alertDialog.setPositiveButton("Yes",new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								// Deletion needs a connection; when offline only a message is
								// shown and nothing is removed.
								if (CommonFunction.haveInternet(mcontext))
								{
									deleteWODocument(workOrderDocument_DTO, listofotherdocument,layout_ofotherdocument);
									dialog.cancel();
								}else
									CommonFunction.messageBox("Please connect to Internet",mcontext);
							}
						});
						alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});
						alertDialog.show();
					}
				});

				listofotherdocument.addView(itemView);
				listofotherdocument.invalidate();
			}
	}

	private void showChooser()
	{
		Intent target = FileUtils.createGetContentIntent();
		Intent intent = Intent.createChooser(target, "Attach Document");
		try
		{
			// The request code must match the one checked when the chosen file's result comes
			// back. If no app can handle the chooser, nothing happens.
			startActivityForResult(intent, REQUEST_UPLOAD_DOCUMENT);
		}
		catch (ActivityNotFoundException e) {
		}
	}

	
	private void uploadDocumentAlert() 
	{
		// Cleared on every open so a file picked for an earlier upload is never reused.
		docFilePath="";
		final Dialog dialog = new Dialog(mcontext);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.tab_mechanical_upload_document_dialog);

		final EditText title_ed_text = (EditText) dialog.findViewById(R.id.title_ed_text);
		final EditText Description_ed_text = (EditText) dialog.findViewById(R.id.Description_ed_text);
		// Kept in a field rather than a local so the chosen file's name can be shown on this
		// dialog from outside this method.
		txt_doc_name = (TextView) dialog.findViewById(R.id.txt_doc_name);

		Button btnCacel_doc = (Button) dialog.findViewById(R.id.btnCacel_doc);
		btnCacel_doc.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});

		Button btnUpload_doc = (Button) dialog.findViewById(R.id.btnUpload_doc);
		btnUpload_doc.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				
				String valCityState=CommonFunction.checkString(docFilePath, "");
				if(!valCityState.equals(""))
				{
					// Converts bytes to megabytes, e.g. 3,145,728 bytes gives 3.0. File.length()
					// returns 0 for a file that does not exist.
					double size = (new File(docFilePath).length()/1024.0 )/ 1024.0;
					
					MandatoryList = new ArrayList<String>();
					boolean isvalidate = true;
					// The test is strictly greater than, so a file of exactly 2 MB is accepted.
					if(size>2)
					{
						MandatoryList.add("Attachment size(Max 2MB) exceeds the allowable limit");
						isvalidate = false;
					}
					if (title_ed_text.getText().toString().equals(""))
					{
						MandatoryList.add("Please Enter Title");
						isvalidate = false;
					}
					// All failed checks are gathered first and shown together in one list, rather
					// than stopping at the first.
					if (isvalidate)
					{
						if (CommonFunction.haveInternet(mcontext))
						{
							uploadWorkOrderDocument(docFilePath, title_ed_text.getText().toString(), Description_ed_text.getText().toString());
							// The dialog closes only when the upload was started; offline, it
							// stays open with the entered values.
							dialog.dismiss();
						}else
							CommonFunction.messageBox("Please connect to Internet",mcontext);
						
					}else
					{
						charSequenceItems = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);  
						createMessageList(charSequenceItems);
					}
					Log.e("docFilePath", " size in MB--->"+size);
				}
				else
				{
					CommonFunction.messageBox("Please Select Document",mcontext);
				}

			}
		});
		Button btnSelect_doc = (Button) dialog.findViewById(R.id.btnSelect_doc);
		btnSelect_doc.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showChooser();
			}
		});
		dialog.show();

		// These attributes are applied after show() so the dialog fills the screen width instead
		// of keeping its default width.
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		layoutParams.copyFrom(window.getAttributes());
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(layoutParams);
	}

	/**
	 * Shows the collected messages as a plain list; tapping an item or OK only closes the dialog.
	 */
	private final Dialog createMessageList(CharSequence[]charSequenceItems)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Required Information");
		builder.setItems(charSequenceItems, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which){}
		});
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)	{
			}
		});
		return builder.show();
	}

	/*
	 * text Watcher time which add ":" automatically and recalculates the billable amount
	 */
	class OnTextChange_TimeSlots implements TextWatcher {

		private boolean ishelper;
		private int columnindex, mainlistindex;
		private EditText editText;

		public OnTextChange_TimeSlots(int mainindex, int columnindex,
									  EditText editText, boolean ishelper) {
			this.mainlistindex = mainindex;
			this.columnindex = columnindex;
			this.editText = editText;
			this.ishelper = ishelper;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
			String input = editText.getText().toString();
			String filename;
			String removeexiesting;
			double Amount = 0.0;
			// textlength is a field of the activity, so every time-slot watcher writes to the same
			// value.
			textlength = editText.getText().length();
			if (input.startsWith(":")) {
				removeexiesting = editText.getText().toString()
						.replace(":", "");
				editText.setText(removeexiesting);
				editText.setSelection(editText.getText().length());
			}

			if (input.endsWith(":")) {
				removeexiesting = editText.getText().toString()
						.replace(":", "");
				editText.setText(removeexiesting);
				editText.setSelection(editText.getText().length());
			}

			// With three characters and no colon, a colon goes before the last digit, so "130"
			// becomes "13:0". The setText call fires this watcher again for the new text.
			if (textlength == 3 && !input.contains(":")) {
				filename = (new StringBuilder(input)).insert(input.length() - 1,
						":").toString();
				editText.setText(filename);
				editText.setSelection(editText.getText().length());
			}

			// With four characters and a colon, the character at index 3 is the first minutes
			// digit. If it is above 5 it is cut off, so "13:7" becomes "13:", because minutes only
			// run to 59.
			if (textlength == 4) {
				if (input.contains(":")) {
					filename = input.substring(3);
					int a = Integer.valueOf(filename);
					if (a > 5) {
						filename = input.substring(0, 3);
						editText.setText(filename);
						editText.setSelection(editText.getText().length());
					}
				}
			}

			// The text is read again because the steps above may have replaced it. Four digits
			// with no colon become HH:MM, so "1234" becomes "12:34".
			input = editText.getText().toString();
			if (input.length() == 4 && !input.contains(":")) {
				filename = input.substring(0, 2) + ":" + input.substring(2);
				editText.setText(filename);
				editText.setSelection(editText.getText().length());
			}

			// calculate price
			input = editText.getText().toString();
			int TotalHoursInMintue = CommonFunction
					.getTotalTimeInMinute_withoutsecond(CommonFunction
							.getformatedhours(input));

			ArrayList<Object> arrrate = CommonFunction.getHourlyRate_New(
					dpsFunctionFlow, appointmentInfoDto, subworkorderInfoDto,
					companyKey, false,2);

			String rate;
			// Working type "1" takes the rate at index 2, or index 3 for a helper. Type "3" takes
			// index 0, or index 1 for a helper. Any other type looks up a price from the slot's
			// time range, passing 2 for a helper and 1 otherwise.
			if (displaysubwotimeslots_list.get(mainlistindex).getEmployeeslots()
					.get(columnindex).getWorkingType().equals("1")) {

				if (ishelper)
					rate = (String) arrrate.get(3);
				else
					rate = (String) arrrate.get(2);

			} else if (displaysubwotimeslots_list.get(mainlistindex)
					.getEmployeeslots().get(columnindex).getWorkingType()
					.equals("3")) {

				if (ishelper)
					rate = (String) arrrate.get(1);
				else
					rate = (String) arrrate.get(0);

			}

			else {

				if(ishelper) {

					rate = CommonFunction
                            .getAfterHoursPriceByFromandTotime(
                                    displaysubwotimeslots_list
                                            .get(mainlistindex)
                                            .getEmployeeslots()
                                            .get(columnindex)
                                            .getTimeSlot(),
                                    dpsFunctionFlow, appointmentInfoDto,
                                    companyKey,2);
				}
				else
				{

					rate = CommonFunction
							.getAfterHoursPriceByFromandTotime(
									displaysubwotimeslots_list
											.get(mainlistindex)
											.getEmployeeslots()
											.get(columnindex)
											.getTimeSlot(),
									dpsFunctionFlow, appointmentInfoDto,
									companyKey,1);
				}

			}

			// The amount is rounded to 2 decimals. It is stored as a string on the same slot as
			// the billable minutes, so both always come from the same input.
			Amount = CommonFunction.round(
					CommonFunction
							.getTotalPriceByHours_WithOutSeconds(
									MillisecindstoStrings
											.minutesToString(TotalHoursInMintue),
									rate), 2);

			displaysubwotimeslots_list.get(mainlistindex).getEmployeeslots()
					.get(columnindex)
					.setBillableDurationInMin(String.valueOf(TotalHoursInMintue));

			displaysubwotimeslots_list.get(mainlistindex).getEmployeeslots().get(columnindex).setBillableAmt(""+Amount);

		}

	}
	/**
	 * Uploads a document as a multipart request. The DTO JSON goes in "woOtherDocExtSerDc" and the
	 * file goes in "document_image". A WOOtherDocId of "0" marks the record as new.
	 */
	public void uploadWorkOrderDocument(String filepath, String title,
										String description) {

		MechanicalWOOtherDocument_DTO dto = new MechanicalWOOtherDocument_DTO();

		dto.setWOOtherDocId("0");
		dto.setWorkOrderId(appointmentInfoDto.getWorkorderId());
		dto.setWorkOrderNo(appointmentInfoDto.getWorkOrderNo());
		dto.setCreatedDate(CommonFunction.getCurrentDateTime());
		dto.setCreatedBy(SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId"));
		dto.setModifiedBy(SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId"));
		dto.setModifiedDate(CommonFunction.getCurrentDateTime());
		dto.setWOOtherDocTitle(title);
		dto.setWoOtherDocDescription(description);
		dto.setCreatedByDevice("Mobile");
		dto.setCompanyKey(companyKey);

		String DTO_json = new Gson().toJson(dto,
				MechanicalWOOtherDocument_DTO.class);

		String uploadprofileurl = Const.getWorkOrderOtherDoc(mcontext);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("woOtherDocExtSerDc", DTO_json);
		File file = new File(filepath);
		params.put("document_image", file);
		Log.e("----", "---->" + file.exists() + file.length());

		AQuery aq = new AQuery(mcontext);
		AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {

				if (json != null) {

					try {
						// This uses the gson field, which must be set before any upload response
						// arrives.
						MechanicalWOOtherDocument_DTO dto = gson.fromJson("" + json,
								MechanicalWOOtherDocument_DTO.class);
						// The row is saved locally only when the server returns a nonzero id. A
						// parse failure is only logged, with no message to the user.
						if (!dto.getWOOtherDocId().equals("0")) {

							dpsFunctionFlow.addWorkOrderOtherDocument(dto);
							Toast.makeText(Tab_Mechanical_TimeIn_SubWOStartRepair.this.getApplicationContext(),
									"Document Uploaded Successfully.",
									Toast.LENGTH_LONG).show();

						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					Toast.makeText(Tab_Mechanical_TimeIn_SubWOStartRepair.this.getApplicationContext(),
							"Please try again.", Toast.LENGTH_LONG).show();
				}

			}
		};

		cb.headers(Const.getBasicHeader1(mcontext));
		aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(
				uploadprofileurl, params, JSONObject.class, cb);

	}

	/**
	 * Deletes a document on the server by its id, passed as a query parameter. The local row is
	 * removed only after the server replies "true", in any letter case.
	 */
	private void deleteWODocument(final MechanicalWOOtherDocument_DTO dto, final LinearLayout listofotherdocument,
			final LinearLayout layout_ofotherdocument) {

		RequestQueue queue = AppController.getInstance().getRequestQueue();

		// Showing progress dialog before making http request
		final AlertDialog progressDialog = new SpotsDialog(this,
				"Please wait...");
		progressDialog.show();

		// Creating volley request obj
		String Base_Url = Const.deleteUrlWorkOrderOtherDoc(mcontext);
		Uri builtUri = Uri.parse(Base_Url).buildUpon().appendQueryParameter("woOtherDocId", dto
				.getWOOtherDocId()).build();
		String final_URL = builtUri.toString();


		StringRequest movieReq = new StringRequest(final_URL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						Log.e("isQuoteNumberExist", "" + response.toString());

						if (!response.equals("null")|| !response.equals("")) {

							try {


								if (response.equalsIgnoreCase("true")) {

									dpsFunctionFlow.deleteSelectedTableData(
											"TABLE_MECHANICAL_WORKORDER_OTHER_DOCUMENT",
											ParameterUtill.WOOtherDocId,
											dto.getWOOtherDocId());

									Toast.makeText(Tab_Mechanical_TimeIn_SubWOStartRepair.this.getApplicationContext(),
											"Document deleted Successfully.",
											Toast.LENGTH_LONG).show();

									// The list is reloaded from the local database rather than
									// edited in place. The document section is hidden once no
									// documents remain.
									JSONArray jsonArray = dpsFunctionFlow
											.getMechanicalOtherDocument(companyKey,
													appointmentInfoDto
															.getWorkorderId());

									Gson gson = new Gson();
									List<MechanicalWOOtherDocument_DTO> list = gson
											.fromJson(
													jsonArray.toString(),
													new TypeToken<List<MechanicalWOOtherDocument_DTO>>() {
													}.getType());

									if (list.size() > 0)
										layout_ofotherdocument.setVisibility(View.VISIBLE);
									else
										layout_ofotherdocument.setVisibility(View.GONE);


									loadOtherDocumentList(list,listofotherdocument,layout_ofotherdocument);


								} else {
									Toast.makeText(Tab_Mechanical_TimeIn_SubWOStartRepair.this.getApplicationContext(),
											"Please try again.", Toast.LENGTH_LONG)
											.show();

								}

							} catch (Exception e) {
								e.printStackTrace();
							}

						}

						if (progressDialog != null && progressDialog.isShowing())
							progressDialog
									.dismiss();

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						if (progressDialog != null && progressDialog.isShowing())
							progressDialog.dismiss();
						Toast.makeText(Tab_Mechanical_TimeIn_SubWOStartRepair.this.getApplicationContext(),
								"Please try again.", Toast.LENGTH_LONG).show();
					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {

				// The basic auth headers are attached to this request.
				return Const.getBasicHeader(Tab_Mechanical_TimeIn_SubWOStartRepair.this);
			}

		};

		// Adding request to request queue
		queue.add(movieReq);

	}


}
