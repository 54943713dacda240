package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.info.dreampestservices.dto.SubWorkOrderActualHoursDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.MillisecindstoStrings;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Tab_Mechanical_TimeIn_SubWOStartRepair extends AppCompatActivity implements View.OnClickListener{

    private String WorkOrderID;
    private String SubWorkOrderID;
    private Activity mcontext;
    private String UsernName;
    private Button Quotebtn;
    private Button Timerbtn;
    private Button EstTimebtn;
    private TextView StatusTxt;
    private Button Stop_Jobbtn;
    private Button Start_Jobbtn;
    private Button AddPart_btn;
    private ImageView HideBottomView;
    private ImageView Document_Icon;
    private Button PurchaseOrderbtn;
    private ImageView AddImage_Icon;
    private LinearLayout IssueRootLout;
    private LinearLayout NoteRootLout;
    private LinearLayout HelperRootLout;
    private LinearLayout bottomsheet_lout;
    private ImageView EmpWorkingTime_Icon;
    private LinearLayout IssuePartsRootLout;
    private Gson gson;

    private Handler myHandler = new Handler();
    long timeSwap = 0L;
    boolean isincludetraveltime;
    private long startTime = 0L;
    private String From;
    private TextView Acc_WO_Name_TV;
    private String COMPANYKEY;
    private String userId;
    String additionalnotes="";
    private ImageView btnCamera;
    private TextView tv_charsadditionalinfo;
    private EditText additional_info_ed_text;
    private EditText txtTecnicianComment;
    private ImageView History_Icon;
    private Button btnAddNote;
    private Button btnAddHelper;
    private Spinner spinnerHelper;
    private Button btnAddServiceIssue;
    private ScrollView detail_scrollview;
    private String employee_username;
    private String beforeImages = "";
    private Button btnBackToRecommendation;
    private DpsFunctionFlow dpsFunctionFlow;
    private AppointmentInfoDto appointmentInfoDto;
    private SubWorkOrderDetailDTO subworkorderInfoDto;
    ArrayList<ImagesDetailDTO> imagesDetailList = new ArrayList<ImagesDetailDTO>();
    private HorizontalListView listBeforeImages;
    private Button CompleteSubWObtn;
    boolean click_restriction = false;
    CheckBox isInclude_detail_invoice;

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
}
