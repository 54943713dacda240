package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.ServicePOCDetails;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.tagsedittext.TagsEditText;
import java.util.ArrayList;

/**
 * Tablet work order screen that shows customer, contact, address, schedule and instruction fields.
 * It handles its own clicks, tag edits and spinner touches.
 */
public class Tab_MechanicalActivity extends AppCompatActivity implements View.OnClickListener, TagsEditText.TagsEditListener, View.OnTouchListener {

    LinearLayout ServiceJobDescription_root;
    private TextView Acc_WO_Name_TV;
    private LinearLayout Subworkorder_lout1,workorderinfo_layout;
    private Button currentstatusbtn, btnsaveandcontinue, PurchaseOrderbtn,
            AddSubWorkOrder_btn;
    private ImageView History_Icon, Document_Icon
            , HideBottomView, AddImage_Icon, btnCamera;
    /**
     * An empty string until images are loaded. It is the source that previews are built from.
     */
    private String beforeImages = "";
    private EditText edtFirstName, edtMiddleName, edtLastName, edtPrimaryEmail, edtSecondaryEmail, edtPrimaryPhn, edtSecondaryPhn
            , edtCompanyName, edtSpecialInstruction, edtServiceInstruction, edtOtherInstruction, edtDirection, edtTechnicianComment
            , edtWorkOrderNumber, edtAccountNumber, edtCategory, edtServices, edtScheduleStartDate, edtScheduleEnddate, edtEmployee
            , edtEmployeeName, edtRouteNumber, edtRouteName, edtAccountDescription, edtServiceJobDescription, edtBillingCellNumber
            , edtBillingSchoolDistrict, edtBillingCounty, edtServiceSchoolDistrict, edtServiceMapcode, edtServiceGateCode
            , edtServiceNotes, edtServiceCellNumber, edtBillingGateCode, edtBillingMapcode, edtServiceCounty, edtCustomerPONumber;
    EditText edtdrivetime, edtearlieststarttime, edtlateststarttime;
    private Spinner spnServiceJobDescTitle, spnBillingContact, spnServiceContact;
    private CheckBox isrequiredclientapproval;
    private TextView currentstatus, edtBillingAddress, edtServiceAddress;
    private LinearLayout billingAddressRoot, serviceAddressRoot, BillingAddressclickablelout, ServiceAddressclickablelout;
    private ImageView imgExpandBillingAddress, imgExpandServiceAddress;
    private Button btnCancel;
    private HorizontalListView listBeforeImages;
    private TextView edtServicePrimaryEmail, edtServiceSecondaryEmail, edtServicePrimaryPhone, edtServiceSecondaryPhone, edtBillingPrimaryEmail, edtBillingSecondaryEmail
            , edtBillingPrimaryPhone, edtBillingSecondaryPhone;
    private LinearLayout bottomsheet_lout;
    private AppCompatButton smsBtn, emailBtn;
    private TagsEditText mTagsEditText;

    /**
     * Static, so it is shared by every instance of this screen and outlives any single one.
     */
    private static DpsFunctionFlow dpsFunctionFlow;
    private String strServicePOCId, strServiceFirstName, strServiceMiddleName, strServiceLastName;
    /**
     * Static and created once, so every instance of this screen reads and writes the same
     * appointment object.
     */
    private static AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();

    ImageView imgEditCustomerinfo,imgExpandCustomerInfo,imgExpandworkorderinfo;
    private LinearLayout rootCustomerInfo, layoutViewOnly_customerInfo, layoutEditable_customerInfo;
    Activity mcontext;
    TextView txtPrimaryEmail;
    TextView txtSecondEmail;
    TextView txtPrimaryPhn;
    TextView txtSecondaryPhn;
    TextView txtMTags;
    /**
     * While true, comment changes are not saved. It must be set before the comment field is filled
     * or edited, or the boxed value cannot be unboxed.
     */
    Boolean isFirstTimeDataSet;
    private String COMPANYKEY, UsernName;

    /**
     * Fills the service contact fields from a spinner position. The position is one ahead of the
     * list, so position 3 reads element 2. A position of 0 or below clears the id, the names and
     * the fields instead. Any position above the list size throws.
     */
    private void setServicePOCDetails(ArrayList<ServicePOCDetails> arrServicePOCDetails, int position) {

        if (position <= 0) {
            strServicePOCId = "";
            strServiceFirstName = "";
            strServiceMiddleName = "";
            strServiceLastName = "";

            edtServicePrimaryEmail.setText("");
            edtServiceSecondaryEmail.setText("");
            edtServiceCellNumber.setText("");
            edtServicePrimaryPhone.setText("");
            edtServiceSecondaryPhone.setText("");

        } else {
            // The "- 1" offset must match the entry at spinner index 0 that has no list element
            // behind it.
            strServicePOCId = arrServicePOCDetails.get(position - 1).getContactId();
            strServiceFirstName = arrServicePOCDetails.get(position - 1).getFirstName();
            strServiceMiddleName = arrServicePOCDetails.get(position - 1).getMiddleName();
            strServiceLastName = arrServicePOCDetails.get(position - 1).getLastName();

            edtServicePrimaryEmail.setText(arrServicePOCDetails.get(position - 1).getPrimaryEmail());
            edtServiceSecondaryEmail.setText(arrServicePOCDetails.get(position - 1).getSecondaryEmail());
            edtServiceCellNumber.setText(arrServicePOCDetails.get(position - 1).getServiceCellNo());
            edtServicePrimaryPhone.setText(arrServicePOCDetails.get(position - 1).getPrimaryPhone());
            edtServiceSecondaryPhone.setText(arrServicePOCDetails.get(position - 1).getSecondaryPhone());

        }

    }

    private void uiinitialization() {
        smsBtn = (AppCompatButton) findViewById(R.id.smsBtn);
        smsBtn.setOnClickListener(this);
        emailBtn = (AppCompatButton) findViewById(R.id.emailBtn);
        emailBtn.setOnClickListener(this);
        // The survey id is checked against "" below. An empty id hides both the SMS and email
        // buttons.
        String strGGQ_SurveyId = CommonFunction.checkString(CommonFunction.checkString(appointmentInfoDto.getSurveyID(), ""), "");
        // The survey buttons stay visible only when a survey id is present and the
        // "is_ggq_integrated" preference is not the string "false".
        if (strGGQ_SurveyId.equals("") ||
                SharedPreferencesUtility.getStringPreferences(mcontext, "is_ggq_integrated").equals("false")) {
            emailBtn.setVisibility(View.GONE);
            smsBtn.setVisibility(View.GONE);
        }
        PurchaseOrderbtn = (Button) findViewById(R.id.PurchaseOrderbtn);
        PurchaseOrderbtn.setOnClickListener(this);
        spnServiceContact = (Spinner) findViewById(R.id.spnServiceContact);
        spnBillingContact = (Spinner) findViewById(R.id.spnBillingContact);
        spnServiceJobDescTitle = (Spinner) findViewById(R.id.spnServiceJobDescTitle);

        edtServiceJobDescription = (EditText) findViewById(R.id.edtServiceJobDescription);
        // Keep the scrolling parent from taking touches while the field is being scrolled
        edtServiceJobDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.edtServiceJobDescription) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // ACTION_MASK removes the pointer index bits, so an up event still matches
                    // when other pointers are down.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            // Only ACTION_UP hands touches back to the parent. Until then, the
                            // parent cannot intercept the gesture to scroll the page.
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false lets the EditText handle the touch itself, so cursor placement
                // and its inner scrolling still work.
                return false;
            }
        });
        currentstatus = (TextView) findViewById(R.id.currentstatus);
        currentstatusbtn = (Button) findViewById(R.id.currentstatusbtn);
        currentstatusbtn.setOnClickListener(this);

        AddSubWorkOrder_btn = (Button) findViewById(R.id.AddSubWorkOrder_btn);
        AddSubWorkOrder_btn.setOnClickListener(this);

        // The sub-work-order button is shown only when the stored flag is true. A missing flag
        // counts as false.
        if (PreferenceConnector.readBoolean(mcontext, "ISTECHADDSUBWORKORDER", false)) {
            AddSubWorkOrder_btn.setVisibility(View.VISIBLE);
        } else
            AddSubWorkOrder_btn.setVisibility(View.GONE);

        BillingAddressclickablelout = (LinearLayout) findViewById(R.id.BillingAddressclickablelout);
        ServiceAddressclickablelout = (LinearLayout) findViewById(R.id.ServiceAddressclickablelout);
        BillingAddressclickablelout.setOnClickListener(this);
        ServiceAddressclickablelout.setOnClickListener(this);

        billingAddressRoot = (LinearLayout) findViewById(R.id.billingAddressRoot);
        imgExpandBillingAddress = (ImageView) findViewById(R.id.imgExpandBillingAddress);
        imgExpandBillingAddress.setOnClickListener(this);
        serviceAddressRoot = (LinearLayout) findViewById(R.id.serviceAddressRoot);
        imgExpandServiceAddress = (ImageView) findViewById(R.id.imgExpandServiceAddress);
        imgExpandServiceAddress.setOnClickListener(this);

        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);

        Acc_WO_Name_TV = (TextView) findViewById(R.id.Acc_WO_Name_TV);
        edtFirstName = (EditText) findViewById(R.id.edtFirstName);
        edtCompanyName = (EditText) findViewById(R.id.edtCompanyName);
        edtMiddleName = (EditText) findViewById(R.id.edtMiddleName);
        edtLastName = (EditText) findViewById(R.id.edtLastName);
        edtPrimaryEmail = (EditText) findViewById(R.id.edtPrimaryEmail);
        edtSecondaryEmail = (EditText) findViewById(R.id.edtSecondaryEmail);
        edtPrimaryPhn = (EditText) findViewById(R.id.edtPrimaryPhn);
        edtSecondaryPhn = (EditText) findViewById(R.id.edtSecondaryPhn);

        edtWorkOrderNumber = (EditText) findViewById(R.id.edtWorkOrderNumber);
        edtAccountNumber = (EditText) findViewById(R.id.edtAccountNumber);
        edtCategory = (EditText) findViewById(R.id.edtCategory);
        edtServices = (EditText) findViewById(R.id.edtServices);
        edtScheduleStartDate = (EditText) findViewById(R.id.edtScheduleStartDate);
        edtScheduleEnddate = (EditText) findViewById(R.id.edtScheduleEnddate);
        edtEmployee = (EditText) findViewById(R.id.edtEmployee);
        edtEmployeeName = (EditText) findViewById(R.id.edtEmployeeName);
        edtRouteNumber = (EditText) findViewById(R.id.edtRouteNumber);
        edtCustomerPONumber = (EditText) findViewById(R.id.edtCustomerPONumber);
        edtRouteName = (EditText) findViewById(R.id.edtRouteName);
        edtAccountDescription = (EditText) findViewById(R.id.edtAccountDescription);

        isrequiredclientapproval = (CheckBox) findViewById(R.id.isrequiredclientapproval);

        edtBillingAddress = (TextView) findViewById(R.id.edtBillingAddress);
        edtServiceAddress = (TextView) findViewById(R.id.edtServiceAddress);
        edtBillingMapcode = (EditText) findViewById(R.id.edtBillingMapcode);
        edtServiceMapcode = (EditText) findViewById(R.id.edtServiceMapcode);
        edtBillingGateCode = (EditText) findViewById(R.id.edtBillingGateCode);
        edtServiceGateCode = (EditText) findViewById(R.id.edtServiceGateCode);

        edtServiceNotes = (EditText) findViewById(R.id.edtServiceNotes);
        edtSpecialInstruction = (EditText) findViewById(R.id.edtSpecialInstruction);
        edtServiceInstruction = (EditText) findViewById(R.id.edtServiceInstruction);
        edtOtherInstruction = (EditText) findViewById(R.id.edtOtherInstruction);
        edtDirection = (EditText) findViewById(R.id.edtDirection);

        edtTechnicianComment = (EditText) findViewById(R.id.edtTechnicianComment);

        edtServiceCellNumber = (EditText) findViewById(R.id.edtServiceCellNumber);
        edtServicePrimaryEmail = (TextView) findViewById(R.id.edtServicePrimaryEmail);
        edtServiceSecondaryEmail = (TextView) findViewById(R.id.edtServiceSecondaryEmail);
        edtServicePrimaryPhone = (TextView) findViewById(R.id.edtServicePrimaryPhone);
        edtServiceSecondaryPhone = (TextView) findViewById(R.id.edtServiceSecondaryPhone);

        edtBillingPrimaryEmail = (TextView) findViewById(R.id.edtBillingPrimaryEmail);
        edtBillingSecondaryEmail = (TextView) findViewById(R.id.edtBillingSecondaryEmail);
        edtBillingPrimaryPhone = (TextView) findViewById(R.id.edtBillingPrimaryPhone);
        edtBillingSecondaryPhone = (TextView) findViewById(R.id.edtBillingSecondaryPhone);

        edtBillingCellNumber = (EditText) findViewById(R.id.edtBillingCellNumber);
        edtServiceCounty = (EditText) findViewById(R.id.edtServiceCounty);
        edtServiceSchoolDistrict = (EditText) findViewById(R.id.edtServiceSchoolDistrict);
        edtBillingCounty = (EditText) findViewById(R.id.edtBillingCounty);
        edtBillingSchoolDistrict = (EditText) findViewById(R.id.edtBillingSchoolDistrict);

        edtdrivetime = (EditText) findViewById(R.id.edtdrivetime);
        edtearlieststarttime = (EditText) findViewById(R.id.edtearlieststarttime);
        edtlateststarttime = (EditText) findViewById(R.id.edtlateststarttime);

        // Drive time is shown as stored. The earliest and latest start times are converted from
        // 24-hour to AM/PM text for display.
        edtdrivetime.setText(appointmentInfoDto.getDriveTime());
        edtearlieststarttime.setText(CommonFunction.get_24toAMPM(appointmentInfoDto.getEarliestStartTime()));
        edtlateststarttime.setText(CommonFunction.get_24toAMPM(appointmentInfoDto.getLatestStartTime()));

        Subworkorder_lout1 = (LinearLayout) findViewById(R.id.Subworkorder_lout1);

        btnsaveandcontinue = (Button) findViewById(R.id.btnsaveandcontinue);
        btnsaveandcontinue.setOnClickListener(this);

        AddImage_Icon = (ImageView) findViewById(R.id.AddImage_Icon);
        AddImage_Icon.setOnClickListener(this);
        HideBottomView = (ImageView) findViewById(R.id.HideBottomView);
        HideBottomView.setOnClickListener(this);
        Document_Icon = (ImageView) findViewById(R.id.Document_Icon);
        Document_Icon.setOnClickListener(this);
        History_Icon = (ImageView) findViewById(R.id.History_Icon);
        History_Icon.setOnClickListener(this);

        ServiceJobDescription_root = (LinearLayout) findViewById(R.id.ServiceJobDescription_root);
        bottomsheet_lout = (LinearLayout) findViewById(R.id.bottomsheet_lout);

        btnCamera = (ImageView) findViewById(R.id.btnCamera);
        btnCamera.setOnClickListener(this);

        listBeforeImages = (HorizontalListView) findViewById(R.id.listBeforeImages_service_one);
        listBeforeImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Previews come from the beforeImages string, not from the adapter. The tapped
                // position is passed along with that string.
                previewImages(beforeImages, position);
            }
        });


        mTagsEditText = (TagsEditText) findViewById(R.id.mTagsEditText);
        mTagsEditText.setHint("");
        mTagsEditText.setTagsListener(this);
        // Lets a single tag contain spaces rather than splitting on them.
        mTagsEditText.setTagsWithSpacesEnabled(true);
        edtPrimaryEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrimaryEmailDialog("Primary");
            }
        });
        edtSecondaryEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrimaryEmailDialog("Secondary");
            }
        });
        // Company key and user name are read once, when the views are set up.
        COMPANYKEY = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        UsernName = PreferenceConnector.readString(mcontext, "COMPANY_USERNAME", "");

        // Keep the scrolling parent from taking touches while the field is being scrolled
        edtTechnicianComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.edtTechnicianComment) {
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

        edtTechnicianComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made while isFirstTimeDataSet is true are ignored, so filling the form in
                // code does not mark the work order unsynced. The flag is a boxed Boolean that is
                // unboxed here.
                if (!isFirstTimeDataSet) {
                    // Once the batch is released, the comment is no longer written locally, even
                    // though the field stays editable.
                    if (!appointmentInfoDto.isBatchReleased()) {
                        // Every text change marks the work order "notSynced" with the current EST
                        // time before the comment is written, so each keystroke means two database
                        // writes.
                        dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());
                        Log.e("afterTextChanged", "---->" + s.toString());
                        // The save runs inside the Log argument. Removing or stripping this log
                        // line would also drop the write of the trimmed comment.
                        Log.e("afterTextChanged update", "---->" + dpsFunctionFlow.updateService_TechnicianComment(appointmentInfoDto.getWorkorderId(), s.toString().trim()));
                    }
                }

            }
        });
        imgEditCustomerinfo = (ImageView) findViewById(R.id.imgEditCustomerinfo);
        imgEditCustomerinfo.setOnClickListener(this);
        imgExpandCustomerInfo = (ImageView) findViewById(R.id.imgExpandCustomerInfo);

        imgExpandCustomerInfo.setOnClickListener(this);
        imgExpandworkorderinfo =(ImageView)findViewById(R.id.imgExpandworkorderinfo);
        imgExpandworkorderinfo.setOnClickListener(this);
        layoutEditable_customerInfo = (LinearLayout) findViewById(R.id.layoutEditable_customerInfo);
        layoutViewOnly_customerInfo = (LinearLayout) findViewById(R.id.layoutViewOnly_customerInfo);
        rootCustomerInfo = (LinearLayout) findViewById(R.id.rootCustomerInfo);
        // The customer info section starts collapsed, and the work order info section starts
        // expanded.
        rootCustomerInfo.setVisibility(View.GONE);
        workorderinfo_layout=(LinearLayout)findViewById(R.id.workorderinfo_layout);
        workorderinfo_layout.setVisibility(View.VISIBLE);
        txtPrimaryEmail = (TextView) findViewById(R.id.txtPrimaryEmail);
        txtSecondEmail = (TextView) findViewById(R.id.txtSecondEmail);
        txtPrimaryPhn = (TextView) findViewById(R.id.txtPrimaryPhn);
        txtSecondaryPhn = (TextView) findViewById(R.id.txtSecondaryPhn);
        txtMTags = (TextView) findViewById(R.id.txtMTags);

        txtPrimaryEmail.setText(CommonFunction.checkString(appointmentInfoDto.getPrimaryEmail(), ""));
        txtSecondEmail.setText(appointmentInfoDto.getSecondaryEmail());
        txtPrimaryPhn.setText(appointmentInfoDto.getPrimaryPhone());
        txtSecondaryPhn.setText(appointmentInfoDto.getSecondaryPhone());

        // Tags are stored comma-separated. A space is added after each comma, and one trailing ",
        // " is removed. For example, "a,b," becomes "a, b, " and then "a, b".
        String strTag = CommonFunction.checkString(appointmentInfoDto.getTags(), "");
        strTag = strTag.replace(",", ", ");
        strTag = strTag.replaceAll(", $", "");
        txtMTags.setText(strTag);

        // These four fields report focus to MyFocusChangeListener, which keeps track of the last
        // focused EditText.
        edtPrimaryPhn.setOnFocusChangeListener(new MyFocusChangeListener());
        edtSecondaryPhn.setOnFocusChangeListener(new MyFocusChangeListener());
        edtTechnicianComment.setOnFocusChangeListener(new MyFocusChangeListener());
        edtServiceJobDescription.setOnFocusChangeListener(new MyFocusChangeListener());

        // The spinners share the activity's own onTouch handler instead of having separate
        // listeners.
        spnServiceJobDescTitle.setOnTouchListener(this);
        spnBillingContact.setOnTouchListener(this);
        spnServiceContact.setOnTouchListener(this);
    }

    /**
     * Records the EditText that most recently gained focus in focusableedtxt. Losing focus does
     * not clear it, so it keeps pointing at the last field used. The cast requires that every view
     * it is attached to is an EditText.
     */
    private class MyFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                focusableedtxt = (EditText) v;
            }
        }
    }

}
