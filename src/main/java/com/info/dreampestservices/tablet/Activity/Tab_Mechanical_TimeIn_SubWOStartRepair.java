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

    public static ArrayList<SubWorkOrderIssueDTO> issuedtoList;
    public static ArrayList<SubWorkOrderNoteDcsDTO> notedtoList;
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
    List<DisplaySubWOCompleteTimeDTO> displaysubwotimeslots_list;
    ArrayList<EmployeeDto> employeeDtoArrayList;
    GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> inventory_category_dto_list;
    ArrayList<DPServiceMasters.InventoryItemsDTO> inventory_part_dto_list;
    ArrayList<String> inventory_part_name_list;
    CheckBox isInclude_detail_invoice;
    ArrayList<SubWorkOrderIssueDTO> issue_dtolist;
    CameraIntentHelper mCameraIntentHelper1;
    ArrayList<Double> partlist_pricenotexceed;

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
    boolean click_restriction = false;
    double parts_total_price = 0.0;
    double Total_Parts_Amount = 0.0;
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
    double addpart_issue_multiplier_final = 1.0;
    double addpart_unitprice_final = 0.0;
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
                    partdtoList.get(position).setActualQty(0);
                } else
                {
                    partdtoList.get(position).setActualQty(Integer.parseInt(editable.toString()));
                }

                try {
                    String json = new Gson().toJson(partdtoList.get(position), SubWOIssueRepairPartDTO.class);
                    Log.e("----", "---Update Part---->" + dpsFunctionFlow.updatePart(new JSONObject(json),partdtoList.get(position).getWorkorderId(),partdtoList.get(position).getSubWorkOrderId(),
                            partdtoList.get(position).getSubWorkOrderIssueId(), partdtoList.get(position).getIssueRepairPartId()));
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


}
