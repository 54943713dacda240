package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.dto.SubWorkOrderIssueDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Detail screen for one mechanical sub work order. It receives its own touch and click callbacks,
 * so the widgets wired below report back here.
 */
public class Tab_Mechanical_SubWorkOrderDetail extends AppCompatActivity implements
        View.OnTouchListener,
        View.OnClickListener {


    private Activity mcontext;
    private EditText txtTecnicianComment, additional_info_ed_text;
    private LinearLayout bottomsheet_lout, IssueRootLout, NoteRootLout, HelperRootLout;
    private TextView StatusTxt, tv_charsadditionalinfo;
    private Spinner spinnerHelper;
    private Button Start_Jobbtn, Stop_Jobbtn, CheckListbtn, EstTimebtn, StartRepairbtn
            , btnAddNote, btnAddServiceIssue, Timerbtn, btnAddEquipment, PurchaseOrderbtn, Quotebtn,
            ClientApprovalbtn, btnAddHelper, Invoicebtn;
    private String SubWorkOrderID, COMPANYKEY, WorkOrderID, UsernName;
    private ImageView History_Icon, HideBottomView, Document_Icon, EmpWorkingTime_Icon, AddImage_Icon;
    private HorizontalListView listBeforeImages;

    private DpsFunctionFlow dpsFunctionFlow;
    private SubWorkOrderDetailDTO subworkorderInfoDto;
    private AppointmentInfoDto appointmentInfoDto;


    private TextView Acc_WO_Name_TV;
    private ImageView btnCamera;
    private String beforeImages = "";
    ArrayList<ImagesDetailDTO> imagesDetailList = new ArrayList<>();
    boolean click_restriction = false;
    private String WORK_ORDER_STATUS = "", SUB_WORK_ORDER_STATUS = "";
    private Gson gson;

    String additionalnotes = "";
    /**
     * These static lists are shared by every instance of this screen. loadIssueList replaces all
     * of them on each call.
     */
    public static ArrayList<SubWorkOrderIssueDTO> issuedtoList;
    public static ArrayList<View> issue_view_list;
    public static ArrayList<RelativeLayout> issue_Headerlout_List;
    public static ArrayList<ImageView> issue_Headerimage_List;
    public static ArrayList<LinearLayout> issue_Hiddenlout_List;
    RadioGroup LaborTypeRadioGroup;
    private ScrollView detail_scrollview;


    /**
     * Records the last EditText that gained focus. The cast assumes this listener is attached only
     * to EditText views.
     */
    private class MyFocusChangeListener implements View.OnFocusChangeListener {
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                focusableedtxt = (EditText) v;
            }
        }
    }

    /**
     * Needs intent extras carrying WorkOrderID and SubWorkOrderID. dpsFunctionFlow and mcontext
     * must be set before this runs, because both are used here.
     */
    private void initializeView() {
        Bundle b = getIntent().getExtras();

        WorkOrderID = b.getString("WorkOrderID");
        SubWorkOrderID = b.getString("SubWorkOrderID");

        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(WorkOrderID);

        subworkorderInfoDto = dpsFunctionFlow.getSubWorkOrderDetial(WorkOrderID, SubWorkOrderID);

        Log.e("subworkorderInfoDto", "...." + subworkorderInfoDto.getIsIncludeDetailOnInvoice());

        WORK_ORDER_STATUS = appointmentInfoDto.getWorkorderStatus();
        SUB_WORK_ORDER_STATUS = subworkorderInfoDto.getSubWOStatus();

        Acc_WO_Name_TV = findViewById(R.id.Acc_WO_Name_TV);

        // A blank third-party account number falls back to the regular account number in the
        // header.
        if (CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "").equals("")) {
            Acc_WO_Name_TV.setText("Acc #: " + appointmentInfoDto.getAccountNo() + ", WO #: " + appointmentInfoDto.getWorkOrderNo() + ", Sub WO #: " + subworkorderInfoDto.getSubWorkOrderNo());
        } else {
            Acc_WO_Name_TV.setText("Acc #: " + appointmentInfoDto.getThirdPartyAccountNo() + ", WO #: " + appointmentInfoDto.getWorkOrderNo() + ", Sub WO #: " + subworkorderInfoDto.getSubWorkOrderNo());
        }

        UsernName = PreferenceConnector.readString(mcontext, "COMPANY_USERNAME", "");
        COMPANYKEY = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

        Log.e("----->", subworkorderInfoDto.getSubWOStatus());
        // Clicks are unrestricted only for OnRoute, Completed and CompletePending, matched
        // case-insensitively. Every other status, including Inspection, sets click_restriction.
        if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("OnRoute") || subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")
                || subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
            click_restriction = false;
        } else {
            click_restriction = true;
        }

        StatusTxt = findViewById(R.id.StatusTxt);

        // The stored status "Inspection" is shown to the user as "In Progress". Other statuses are
        // shown unchanged.
        if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Inspection")) {
            StatusTxt.setText("In Progress");
        } else {
            StatusTxt.setText(subworkorderInfoDto.getSubWOStatus());
        }

        detail_scrollview = findViewById(R.id.detail_scrollview);

        LaborTypeRadioGroup = findViewById(R.id.LaborTypeRadioGroup);


        btnAddEquipment = findViewById(R.id.btnAddEquipment);
        btnAddEquipment.setOnClickListener(this);
        tv_charsadditionalinfo = findViewById(R.id.tv_additionalinfo);
        additional_info_ed_text = findViewById(R.id.additional_info_ed_text);
        // The text is filled in before the watcher below is added, so loading it neither writes
        // back to the database nor marks the work order notSynced.
        additional_info_ed_text.setText(subworkorderInfoDto.getInspectionresults());
        additional_info_ed_text.setSelection(additional_info_ed_text.getText().length());
        // Snapshot of the loaded text, compared against later edits to decide whether the work
        // order has changed.
        additionalnotes = CommonFunction.checkString(subworkorderInfoDto.getInspectionresults(), "");
        // Keep the parent scroll view from stealing touches while the text field is being scrolled
        additional_info_ed_text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.additional_info_ed_text) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking the action strips the pointer index, so multi-touch events still
                    // match ACTION_UP. Releasing on ACTION_UP hands scrolling back to the parent.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false lets the EditText still handle the touch itself for cursor
                // placement and scrolling.
                return false;
            }
        });
        additional_info_ed_text.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String chars = s.toString().trim();
                // The counter shows the untrimmed length but appears only when the trimmed text is
                // non-empty. For example, " ab " shows "4 Characters typed of 5000", while
                // whitespace alone clears the label.
                if (chars.length() > 0) {
                    tv_charsadditionalinfo.setText(additional_info_ed_text.getText().toString().length() + " Characters typed of 5000");
                } else {
                    tv_charsadditionalinfo.setText("");
                }
                // Every keystroke is saved to the database immediately.
                subworkorderInfoDto.setInspectionresults(s.toString());
                dpsFunctionFlow.updateSubWOAdditionalInfo(subworkorderInfoDto);
                subworkorderInfoDto.getInspectionresults();
                // The work order is flagged notSynced only while the trimmed text differs from the
                // text loaded at start.
                if (!additionalnotes.equals(chars)) {
                    dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced",
                            CommonFunction.getESTCurrentDateTime());
                }

            }
        });


        txtTecnicianComment = findViewById(R.id.txtTecnicianComment);
        // As above, the comment is set before its watcher is attached, so the initial fill does
        // not mark the work order notSynced.
        txtTecnicianComment.setText(appointmentInfoDto.getTechnicianComment());
        txtTecnicianComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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

            @Override
            public void afterTextChanged(Editable editable) {

                // After the batch is released, edits stay in the field and are neither saved nor
                // flagged notSynced.
                if (!appointmentInfoDto.isBatchReleased()) {
                    dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced",
                            CommonFunction.getESTCurrentDateTime());
                    Log.e("afterTextChanged", "---->" + editable.toString());
                    // The save call sits inside this log argument, so removing the log line would
                    // also stop the comment from being stored.
                    Log.e("afterTextChanged update", "---->"
                            + dpsFunctionFlow.updateService_TechnicianComment(appointmentInfoDto.getWorkorderId(), editable.toString().trim()));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        btnAddNote = findViewById(R.id.btnAddNote);
        btnAddServiceIssue = findViewById(R.id.btnAddServiceIssue);
        ClientApprovalbtn = findViewById(R.id.ClientApprovalbtn);
        Invoicebtn = findViewById(R.id.Invoicebtn);
        Stop_Jobbtn = findViewById(R.id.Stop_Jobbtn);
        Start_Jobbtn = findViewById(R.id.Start_Jobbtn);
        Timerbtn = findViewById(R.id.Timerbtn);
        EstTimebtn = findViewById(R.id.EstTimebtn);
        EstTimebtn.setOnClickListener(this);
        StartRepairbtn = findViewById(R.id.StartRepairbtn);
        CheckListbtn = findViewById(R.id.CheckListbtn);
        spinnerHelper = findViewById(R.id.spinnerHelper);
        btnAddHelper = findViewById(R.id.btnAddHelper);
        PurchaseOrderbtn = findViewById(R.id.PurchaseOrderbtn);
        PurchaseOrderbtn.setOnClickListener(this);
        Quotebtn = findViewById(R.id.Quotebtn);
        Quotebtn.setOnClickListener(this);
        HelperRootLout = findViewById(R.id.HelperRootLout);
        NoteRootLout = findViewById(R.id.NoteRootLout);
        IssueRootLout = (LinearLayout) findViewById(R.id.IssueRootLout);

        bottomsheet_lout = findViewById(R.id.bottomsheet_lout);

        // This must stay after EstTimebtn is assigned, because setEstimatedTime writes to it.
        setEstimatedTime();

        AddImage_Icon = findViewById(R.id.AddImage_Icon);
        AddImage_Icon.setOnClickListener(this);
        HideBottomView = findViewById(R.id.HideBottomView);
        HideBottomView.setOnClickListener(this);
        btnCamera = findViewById(R.id.btnCamera);
        btnCamera.setOnClickListener(this);

        listBeforeImages = (HorizontalListView) findViewById(R.id.listBeforeImages_service_one);
        listBeforeImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Previews from the beforeImages string at the tapped position.
                previewImages(beforeImages, position);
            }
        });

        Document_Icon = findViewById(R.id.Document_Icon);
        Document_Icon.setOnClickListener(this);
        History_Icon = findViewById(R.id.History_Icon);
        History_Icon.setOnClickListener(this);
        EmpWorkingTime_Icon = findViewById(R.id.EmpWorkingTime_Icon);
        EmpWorkingTime_Icon.setOnClickListener(this);

        CheckListbtn.setOnClickListener(this);
        StartRepairbtn.setOnClickListener(this);
        Timerbtn.setOnClickListener(this);
        Start_Jobbtn.setOnClickListener(this);
        Stop_Jobbtn.setOnClickListener(this);
        btnAddNote.setOnClickListener(this);
        btnAddServiceIssue.setOnClickListener(this);
        ClientApprovalbtn.setOnClickListener(this);
        btnAddHelper.setOnClickListener(this);
        Invoicebtn.setOnClickListener(this);

        txtTecnicianComment.setOnFocusChangeListener(new MyFocusChangeListener());

        // Spinner touches are routed to this activity's onTouch.
        spinnerHelper.setOnTouchListener(this);


    }

    /**
     * Shows the estimate as HH:mm by dropping the seconds. For example, "01:30:00" becomes "Est.
     * Time: 01:30". A missing value defaults to "00:00:00", giving "00:00".
     */
    private void setEstimatedTime() {
        String EST_TimeNew =
                CommonFunction.checkString(subworkorderInfoDto.getTotalEstimationTime(), "00:00:00");

        try {
            // Drop the seconds part of "HH:mm:ss"
            String EST_Time = EST_TimeNew.substring(0, EST_TimeNew.lastIndexOf(":"));
            EstTimebtn.setText("Est. Time: " + EST_Time);
        } catch (Exception e) {
            EstTimebtn.setText("Est. Time: 00:00");
            e.printStackTrace();
        }
    }

    /**
     * Replaces imagesDetailList with the before-type images of the whole work order, not just this
     * sub work order. gson must already be set.
     */
    private void getBeforeImages() {
        imagesDetailList = new ArrayList<>();
        JSONArray beforeImages_Array = dpsFunctionFlow.getWorkOrderImages(appointmentInfoDto.getWorkorderId(), ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(beforeImages_Array.toString(),
                new TypeToken<List<ImagesDetailDTO>>() {
                }.getType());

    }

    /**
     * Clears the issue container and rebuilds it from the database, using rows matching both the
     * work order and sub work order ids.
     */
    private void loadIssueList() {
        IssueRootLout.removeAllViews();
        IssueRootLout.invalidate();
        // The lists are reset together so that each index passed to addIssueToView lines up with
        // the same position in every list.
        issuedtoList = new ArrayList<>();
        issue_view_list = new ArrayList<>();
        issue_Headerlout_List = new ArrayList<>();
        issue_Headerimage_List = new ArrayList<>();
        issue_Hiddenlout_List = new ArrayList<>();

        JSONArray Array = dpsFunctionFlow.
                getAllRecordByWorkOrderId_Subworkorderd("TABLE_MECHANICAL_SUBWORKORDER_ISSUES",
                        ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID);
        issuedtoList = new Gson().fromJson(Array.toString(),
                new TypeToken<List<SubWorkOrderIssueDTO>>() {
                }.getType());
        for (int i = 0; i < issuedtoList.size(); i++) {
            addIssueToView(issuedtoList.get(i), i);
        }
    }


}
