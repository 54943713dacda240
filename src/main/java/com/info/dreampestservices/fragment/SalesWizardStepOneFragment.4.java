package com.info.dreampestservices.fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import com.androidquery.AQuery;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;

/**
 * Step one of the sales wizard. It handles clicks, focus changes and string responses from
 * OnResponse through this one object, so each handler has to tell its source apart itself.
 */
public class SalesWizardStepOneFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, OnResponse<String> {

    private EditText editProblemDescription_sales_one,editDirection,editShrub_sales_one,editTurf_sales_one,editStory_sales_one,editLinearSqFt,editCellNumber,edtLotArea,edtYearBuilt,edtBathroom,edtBedroom,edtArea,edtAccountDescription,edtServiceNotes,edtServiceGateCode,edtBilling_schooldistrict,edtBilling_county,edtSERVICE_schooldistrict,edtSERVICE_county,edittextInspector,edtServiceCellNumber,edtBillingCellNumber,
            edtScheduledStartDate,edtAccountNumber,edtSecondaryPhone,edtPrimaryPhone,edtSecondaryEmail,edtPromaryEmail,edtLastname,edtMiddlename,edtFirstname,edtCompanyname,edtBranchName,edtLeadName,edtDescription,
            edttags,edtNotes,edtServiceAddressone,edtServiceAddresstwo,edtBillingAddressone,edtBillingAddresstwo,edtServiceAddressCity,edtServiceAddressZipcode,edtServiceMapCode,edtBillingMapCode,edtBillingAddressCity,edtBillingAddressZipcode,edtServiceMiddleName,edtServiceFirstName,edtServiceLastName,edtServicePrimaryEmail,edtServiceSecondaryEmail,edtServicePrimaryPhone,edtServiceSecondaryPhone,
            edtBillingFirstName,edtBillingMiddleName,edtBillingLastName,edtBillingPrimaryEmail,edtBillingSecondaryEmail,edtBillingPrimaryPhone,edtBillingSecondaryPhone;

    private ImageView  btnCamera_bottonsheet,btnGraphCamera_bottonsheet,ChemicalSensitiveIcon,graph_Icon,document_Icon,Notes_Icon,AfterImage_Icon;

    private CheckBox checkboxSameAsServiceAddress;
    RadioButton rb_leadtype_inside, rb_leadtype_field, rg_OpportunityType_comm, rg_OpportunityType_res;
    private LinearLayout layout__attach_file;
    private RadioGroup rgLeadType, rgOpportunityType;
    private LinearLayout rootServiceAddressViewOnly, rootServiceAddressEditOnly, rootBillingAddressViewOnly, rootServicePOCEditOnly, rootBillingPOCEditOnly, rootBillingPOCViewOnly;
    private LinearLayout layoutBillingAddress, rootServiceAddress, rootBillingAddress;
    ImageView imgEditCustomerinfo,imgEditServiceAddress, imgEditBillingAddress, imgExpandServiceAddress, imgExpandBillingAddress, imgExpandCustomerInfo;

    private Button btnGraphImage, btnCancel,
            btnSaveContinue, btnBeforeImages,btnUploadDocument;
    TextView btnGetZillow,TaxCodeLable,TaxCodeLable_withstar;
    AppCompatButton ReopenOpportunityBtn; ScrollView rootScroll;
    TableLayout layoutEditable_customerInfo, layoutViewOnly_customerInfo, rootCustomerInfo;
    private ImageView HideBottomView_graph;private ImageView HideBottomView;
    LinearLayout bottomsheet_lout_addimage,bottomsheet_lout_graphimage;
    EditText editdrivetime,editlateststarttime,editearlieststarttime;
    AQuery aq;
    private String beforeImages,graphImages;
    private HorizontalListView horizontalListViewBeforeImage,horizontalListViewGraphImage,listGraphImages_bottomsheet,listAddImages_bottomsheet;
    /**
     * Looks up and wires every view of the step-one layout. The passed view must be that inflated
     * layout. Any id missing from it gives null here, and the listener calls that follow would
     * then throw NullPointerException.
     */
    private void initializeViews(View view) {
        // AQuery and the preference read below both use getActivity(), so this may only run while
        // the fragment is attached to an activity.
        aq = new AQuery(getActivity());
        // The setting defaults to false when it has never been stored, and then the plain label is
        // shown. Exactly one of the two tax code labels is visible after this block.
        boolean istaxcoderequired_phase2 = PreferenceConnector.readBoolean(getActivity(), "TAXCODEREQUIRED", false);
        TaxCodeLable = view.findViewById(R.id.TaxCodeLable);
        TaxCodeLable_withstar = view.findViewById(R.id.TaxCodeLable_withstar);

        // GONE rather than INVISIBLE, so the hidden label leaves no gap beside the visible one.
        if (istaxcoderequired_phase2){
            TaxCodeLable.setVisibility(View.GONE);
            TaxCodeLable_withstar.setVisibility(View.VISIBLE);
        }else {
            TaxCodeLable.setVisibility(View.VISIBLE);
            TaxCodeLable_withstar.setVisibility(View.GONE);
        }
        rootScroll=view.findViewById(R.id.rootScroll);
        editearlieststarttime  = view.findViewById(R.id.editearlieststarttime);
        editdrivetime =  view.findViewById(R.id.editdrivetime);
        editlateststarttime = view.findViewById(R.id.editlateststarttime);

        checkboxSameAsServiceAddress = view.findViewById(R.id.checkbox_sameas_stepone);
        // This callback reads the billing and service address fields, which are only assigned
        // further down in this method. Nothing may check this box before those assignments run.
        // Only the two address lines, the city and the zip code are copied. Each copy is a
        // one-time snapshot, so later edits to the service address are not carried over.
        // Unchecking the box leaves the copied billing text in place.
        checkboxSameAsServiceAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Unchecking does nothing, so the billing fields keep whatever was copied or
                // typed.
                if (isChecked) {
                    edtBillingAddressone.setText(edtServiceAddressone.getText().toString());
                    edtBillingAddresstwo.setText(edtServiceAddresstwo.getText().toString());
                    edtBillingAddressCity.setText(edtServiceAddressCity.getText().toString());
                    edtBillingAddressZipcode.setText(edtServiceAddressZipcode.getText().toString());
                }
            }
        });
        txtServiceCounty = (TextView) view.findViewById(R.id.txtSERVICE_county_sales_one);
        txtBillingCounty = (TextView) view.findViewById(R.id.txtBilling_county_sales_one);
        txtServiceSchoolDistrict = (TextView) view.findViewById(R.id.txtSERVICE_schooldistrict_sales_one);
        txtBillingSchoolDistrict = (TextView) view.findViewById(R.id.txtBilling_schooldistrict_sales_one);

        edtSERVICE_county = (EditText) view.findViewById(R.id.edtSERVICE_county_sales_one);
        edtSERVICE_schooldistrict = (EditText) view.findViewById(R.id.edtSERVICE_schooldistrict_sales_one);
        edtBilling_county = (EditText) view.findViewById(R.id.edtBilling_county_sales_one);
        edtBilling_schooldistrict = (EditText) view.findViewById(R.id.edtBilling_schooldistrict_sales_one);

        rgLeadType = view.findViewById(R.id.rgLeadType);
        rb_leadtype_inside = view.findViewById(R.id.rb_leadtype_inside);
        rb_leadtype_field = view.findViewById(R.id.rb_leadtype_field);
        rgOpportunityType = view.findViewById(R.id.rgOpportunityType);
        rg_OpportunityType_res = view.findViewById(R.id.rg_OpportunityType_res);
        rg_OpportunityType_comm = view.findViewById(R.id.rg_OpportunityType_comm);
        edtServiceMapCode = (EditText) view.findViewById(R.id.edtSERVICE_mapcode_sales_one);
        edtBillingMapCode = (EditText) view.findViewById(R.id.edtBilling_mapcode_sales_one);
        tvCharsDirections = (TextView) view.findViewById(R.id.textviewCharactersTypedDirections);
        tvCharsNote = (TextView) view.findViewById(R.id.textviewCharactersTypedNote);
        textviewCharactersTypedProblemDescp = (TextView) view.findViewById(R.id.textviewCharactersTypedProblemDescp);
        tvCharsDescp = (TextView) view.findViewById(R.id.textviewCharactersTypedDescp);
        tvCurrentServices = (TextView) view.findViewById(R.id.tvCurrentServices_SalesOne);
        tvHeaderCurrentServices = (TextView) view.findViewById(R.id.tvHeaderCurrentServices_SalesOne);

        edtServiceGateCode = (EditText) view.findViewById(R.id.edtSERVICE_gatecode_sales_one);
        edtServiceNotes = (EditText) view.findViewById(R.id.editServiceNote_sales_one);
        // Each watcher is built with the field it watches, so one watcher class can serve many
        // fields. A field added later needs its own instance.
        edtServiceNotes.addTextChangedListener(new CustomTextWatcher(edtServiceNotes));

        edtAccountDescription = (EditText) view.findViewById(R.id.editAccDescription_sales_one);
        edtAccountDescription.addTextChangedListener(new CustomTextWatcher(edtAccountDescription));

        tvCharsServiceNote = (TextView) view.findViewById(R.id.textviewCharactersTypeServiceNote);
        tvCharsAccountDescp = (TextView) view.findViewById(R.id.textviewCharactersTypedAcDescp);
        editDirection = (EditText) view.findViewById(R.id.editDirection_sales_one);
        editDirection.addTextChangedListener(new CustomTextWatcher(editDirection));
        edittextInspector = (EditText) view.findViewById(R.id.edittextInspector);
        edtLeadName = (EditText) view.findViewById(R.id.LeadName_sales_one);
        edtBranchName = (EditText) view.findViewById(R.id.editBranchName_sales_one);
        edtCompanyname = (EditText) view.findViewById(R.id.editCompanyName_sales_one);
        edtFirstname = (EditText) view.findViewById(R.id.editFirstName_sales_one);
        edtMiddlename = (EditText) view.findViewById(R.id.editMiddleName_sales_one);
        edtLastname = (EditText) view.findViewById(R.id.editLastName_sales_one);
        edtScheduledStartDate = (EditText) view.findViewById(R.id.editScheduleStartDate_sales_one);
        edtAccountNumber = (EditText) view.findViewById(R.id.editAccount_sales_one);
        edtPromaryEmail = (EditText) view.findViewById(R.id.editPrimaryEmail_sales_one);
        edtSecondaryEmail = (EditText) view.findViewById(R.id.editSecondEmail_sales_one);
        edtPrimaryPhone = (EditText) view.findViewById(R.id.editPrimaryPhone_sales_one);
        edtSecondaryPhone = (EditText) view.findViewById(R.id.editSecondaryPhone_sales_one);
        edtDescription = (EditText) view.findViewById(R.id.editDescription_sales_one);
        edtDescription.addTextChangedListener(new CustomTextWatcher(edtDescription));
        edttags = (EditText) view.findViewById(R.id.Tags_sales_one);
        edtNotes = (EditText) view.findViewById(R.id.editTextAdditionalNotes_sales_one);
        edtNotes.addTextChangedListener(new CustomTextWatcher(edtNotes));

        //For making the EditText scrollable inside the outer Scroll
        edtDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The id check keeps the intercept change to this field, even if the listener were
                // attached to another view.
                if (v.getId() == R.id.editDescription_sales_one) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking with ACTION_MASK strips the pointer index bits, so the action can be
                    // compared with ACTION_UP on multi-touch events as well. On lift the parent is
                    // allowed to intercept again, and the page scrolls normally on the next
                    // gesture.
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        //For making the EditText scrollable inside the outer Scroll
        edtNotes.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.editTextAdditionalNotes_sales_one) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        //For making the EditText scrollable inside the outer Scroll
        edtAccountDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.editAccDescription_sales_one) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });


        edtServiceAddressone = (EditText) view.findViewById(R.id.edtSERVICE_ADDRESSone_sales_one);
        edtServiceAddresstwo = (EditText) view.findViewById(R.id.edtSERVICE_ADDRESStwo_sales_one);
        edtServiceAddressCity = (EditText) view.findViewById(R.id.edtSERVICE_city_sales_one);
        edtServiceAddressZipcode = (EditText) view.findViewById(R.id.edtSERVICE_zipcode_sales_one);
        edtBillingAddressone = (EditText) view.findViewById(R.id.edtBilling_ADDRESSone_sales_one);
        edtBillingAddresstwo = (EditText) view.findViewById(R.id.edtBilling_ADDRESStwo_sales_one);
        edtBillingAddressCity = (EditText) view.findViewById(R.id.edtBilling_city_sales_one);
        edtBillingAddressZipcode = (EditText) view.findViewById(R.id.edtBilling_zipcode_sales_one);
        layout__attach_file=view.findViewById(R.id.layout__attach_file);

        imgEditServiceAddress = (ImageView) view.findViewById(R.id.imgEditServiceAddress);
        imgEditServiceAddress.setOnClickListener(this);
        imgEditBillingAddress = (ImageView) view.findViewById(R.id.imgEditBillingAddress);
        imgEditBillingAddress.setOnClickListener(this);

        imgExpandServiceAddress = (ImageView) view.findViewById(R.id.imgExpandServiceAddress);
        imgExpandServiceAddress.setOnClickListener(this);
        imgExpandBillingAddress = (ImageView) view.findViewById(R.id.imgExpandBillingAddress);
        imgExpandBillingAddress.setOnClickListener(this);
        imgExpandCustomerInfo = (ImageView) view.findViewById(R.id.imgExpandCustomerInfo);
        imgExpandCustomerInfo.setOnClickListener(this);

        imgEditCustomerinfo = (ImageView) view.findViewById(R.id.imgEditCustomerinfo);
        imgEditCustomerinfo.setOnClickListener(this);

        rootServiceAddressViewOnly = (LinearLayout) view.findViewById(R.id.rootServiceAddressViewOnly);
        rootServiceAddressEditOnly = (LinearLayout) view.findViewById(R.id.rootServiceAddressEditOnly);
        rootBillingAddressViewOnly = (LinearLayout) view.findViewById(R.id.rootBillingAddressViewOnly);

        // This field is looked up from the same layout id as rootBillingAddressViewOnly, so both
        // fields refer to the same view.
        rootBillingPOCViewOnly = (LinearLayout) view.findViewById(R.id.rootBillingAddressViewOnly);
        rootServicePOCEditOnly = (LinearLayout) view.findViewById(R.id.rootServicePOCEditOnly);
        rootBillingPOCEditOnly = (LinearLayout) view.findViewById(R.id.rootBillingPOCEditOnly);
        rootServicePOCViewOnly = (LinearLayout) view.findViewById(R.id.rootServicePOCViewOnly);

        layoutBillingAddress = (LinearLayout) view.findViewById(R.id.layoutBillingAddress);
        rootServiceAddress = (LinearLayout) view.findViewById(R.id.rootServiceAddress);
        rootBillingAddress = (LinearLayout) view.findViewById(R.id.rootBillingAddress);

        rootCustomerInfo = (TableLayout) view.findViewById(R.id.rootCustomerInfo);
        // Collapsed in two steps. INVISIBLE alone would keep the table's full height as empty
        // space, so the height is also forced to 0. Showing it again needs both the height and the
        // visibility restored.
        rootCustomerInfo.setVisibility(View.INVISIBLE);
        // The table's existing LayoutParams object is changed and set back. This keeps its
        // parent-specific type, since setLayoutParams triggers a new layout pass.
        ViewGroup.LayoutParams layoutParams = rootCustomerInfo.getLayoutParams();
        layoutParams.height = 0;
        rootCustomerInfo.setLayoutParams(layoutParams);
        layoutEditable_customerInfo = (TableLayout) view.findViewById(R.id.layoutEditable_customerInfo);
        layoutViewOnly_customerInfo = (TableLayout) view.findViewById(R.id.layoutViewOnly_customerInfo);

        // The same two containers are looked up again from the same ids, so these fields still
        // point to the views found above.
        rootServiceAddressViewOnly = (LinearLayout) view.findViewById(R.id.rootServiceAddressViewOnly);
        rootServiceAddressEditOnly = (LinearLayout) view.findViewById(R.id.rootServiceAddressEditOnly);

        txtCustomerName = (TextView) view.findViewById(R.id.txtCustomerName);
        txtBillingAddress = (TextView) view.findViewById(R.id.txtBILLING_ADRESS_sales_one);

        // The read-only address, email and phone texts are clickable and are handled in this
        // fragment's onClick together with the buttons and icons.
        txtBillingAddress.setOnClickListener(this);
        txtserviceAddress = (TextView) view.findViewById(R.id.txtSERVICE_ADDRESS_sales_one);
        txtserviceAddress.setOnClickListener(this);
        txtPrimaryEmail_sales_one = (TextView) view.findViewById(R.id.txtPrimaryEmail_sales_one);

        txtPrimaryEmail_sales_one.setOnClickListener(this);
        txtSecondEmail_sales_one = (TextView) view.findViewById(R.id.txtSecondEmail_sales_one);

        txtSecondEmail_sales_one.setOnClickListener(this);
        txtCellNumber_sales_one = (TextView) view.findViewById(R.id.txtCellNumber_sales_one);

        txtCellNumber_sales_one.setOnClickListener(this);
        txtPrimaryPhone_sales_one = (TextView) view.findViewById(R.id.txtPrimaryPhone_sales_one);

        txtPrimaryPhone_sales_one.setOnClickListener(this);
        txtSecondaryPhone_sales_one = (TextView) view.findViewById(R.id.txtSecondaryPhone_sales_one);

        txtSecondaryPhone_sales_one.setOnClickListener(this);
        txtSERVICE_poc_name = (TextView) view.findViewById(R.id.txtSERVICE_poc_name_sales_one);
        txtSERVICE_poc_primaryemail = (TextView) view.findViewById(R.id.txtSERVICE_poc_primaryemail_sales_one);
        txtSERVICE_poc_secondaryemail = (TextView) view.findViewById(R.id.txtSERVICE_poc_secondaryemail_sales_one);
        txtSERVICE_poc_cellnumber = (TextView) view.findViewById(R.id.txtSERVICE_poc_cellnumber_sales_one);
        txtSERVICE_poc_primaryphone = (TextView) view.findViewById(R.id.txtSERVICE_poc_primaryphone_sales_one);
        txtSERVICE_poc_secondaryphone = (TextView) view.findViewById(R.id.txtSERVICE_poc_secondaryphone_sales_one);
        txtSERVICE_mapcode = (TextView) view.findViewById(R.id.txtSERVICE_mapcode_sales_one);
        txtBILLING_mapcode = (TextView) view.findViewById(R.id.txtBILLING_mapcode_sales_one);
        txtTaxCode = (TextView) view.findViewById(R.id.txtSERVICE_taxcode_sales_one);
        txt_property_type = (TextView) view.findViewById(R.id.txt_property_type);
        txtBilling_poc_primaryphone = (TextView) view.findViewById(R.id.txtBilling_poc_primaryphone_sales_one);
        txtBilling_poc_secondaryphone = (TextView) view.findViewById(R.id.txtBilling_poc_secondaryphone_sales_one);
        txtBilling_poc_cellnumber = (TextView) view.findViewById(R.id.txtBilling_poc_cellnumber_sales_one);
        txtBilling_poc_secondaryemail= (TextView) view.findViewById(R.id.txtBilling_poc_secondaryemail_sales_one);
        txtBilling_poc_primaryemail= (TextView) view.findViewById(R.id.txtBilling_poc_primaryemail_sales_one);
        txtBilling_poc_name= (TextView) view.findViewById(R.id.txtBilling_poc_name_sales_one);
        btnGraphImage = (Button) view.findViewById(R.id.btnGraphImage);
        btnGraphImage.setOnClickListener(this);
        btnSaveContinue = (Button) view.findViewById(R.id.btnsaveandcontinue_sales_one);
        btnSaveContinue.setOnClickListener(this);
        btnGetZillow= (TextView) view.findViewById(R.id.btnGetZillow);
        btnGetZillow.setOnClickListener(this);
        btnCancel = (Button) view.findViewById(R.id.btnCancel_sales_one);
        btnCancel.setOnClickListener(this);
        btnBeforeImages = (Button) view.findViewById(R.id.btnBeforeimages_sales_one);
        btnBeforeImages.setOnClickListener(this);
        btnUploadDocument=view.findViewById(R.id.btnUploadDocument);
        btnUploadDocument.setOnClickListener(this);
        spnServiceCountry = (Spinner)view.findViewById(R.id.spinnerServiceCountry_sales_one);
        spnServiceState = (Spinner)view.findViewById(R.id.spinnerServiceState_sales_one);
        spnBillingCountry = (Spinner)view.findViewById(R.id.spinnerBillingCountry_sales_one);
        spnBillingState = (Spinner)view.findViewById(R.id.spinnerBillingState_sales_one);
        spnTaxCode = view.findViewById(R.id.spinnerTaxcode_sales_one);
        spnServiceStatus = view.findViewById(R.id.spinnerStatus_sales_one);
        spnPropertyType = view.findViewById(R.id.spinnerServicePropertytype_sales_one);
        spnStage = view.findViewById(R.id.spinnerStage_sales_one);
        spnUrgency = view.findViewById(R.id.spinnerUrgency_sales_one);
        // Urgency is shown but cannot be changed by the user. The app can still set its selection.
        spnUrgency.setEnabled(false);
        spnServicegroup = view.findViewById(R.id.spinnerServiceGroup_sales_one);
        spnVisibility = view.findViewById(R.id.spinnerVisibility_sales_one);
        spnSource = view.findViewById(R.id.spinnerSource_sales_step_one);
        // Source is display-only in the same way.
        spnSource.setEnabled(false);
        spinner_multiselectspinner = view.findViewById(R.id.spinner_multiselectspinner);
        // The multi-select spinner is display-only in the same way.
        spinner_multiselectspinner.setEnabled(false);
        horizontalListViewBeforeImage = (HorizontalListView) view.findViewById(R.id.listBeforeImages_sales_one);
        // The tapped position is passed together with the beforeImages string and the before image
        // type. The items in this list must be in the same order as that string, or the wrong
        // image opens.
        horizontalListViewBeforeImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                previewImages(beforeImages, i, ParameterUtill.BEFORE_IMAGE_TYPE);
            }
        });
        horizontalListViewGraphImage = (HorizontalListView) view.findViewById(R.id.listGraphImage);
        // Same rule for the graph list: its positions must follow the order in graphImages.
        horizontalListViewGraphImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                previewImages(graphImages, i, ParameterUtill.GRAPH_IMAGE_TYPE);
            }
        });

        // A tap on the primary email opens a dialog instead of only placing the cursor. The string
        // argument tells the dialog which address it is for.
        edtPromaryEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrimaryEmailDialog("Primary");
            }
        });

        // The secondary email uses the same dialog method, only with "Secondary" passed in.
        edtSecondaryEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPrimaryEmailDialog("Secondary");
            }
        });


        // The bottom-sheet graph list reads the same graphImages string as the inline list. Both
        // lists must show the images in the same order for a position to mean the same image.
        listGraphImages_bottomsheet = (HorizontalListView)view.findViewById(R.id.listGraphImages_bottomsheet);
        listGraphImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                previewImages(graphImages, i, ParameterUtill.GRAPH_IMAGE_TYPE);
            }
        });

        // The bottom-sheet image list likewise shares beforeImages and the before image type with
        // the inline list.
        listAddImages_bottomsheet = (HorizontalListView)view.findViewById(R.id.listAddImages_bottomsheet);
        listAddImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                previewImages(beforeImages, i, ParameterUtill.BEFORE_IMAGE_TYPE);
            }
        });
        // Both hide icons and both bottom-sheet camera icons go through this fragment's onClick,
        // so their ids must be handled there.
        HideBottomView = (ImageView)view.findViewById(R.id.HideBottomView);
        HideBottomView.setOnClickListener(this);
        HideBottomView_graph = (ImageView)view.findViewById(R.id.HideBottomView_graph);
        HideBottomView_graph.setOnClickListener(this);
        btnGraphCamera_bottonsheet = (ImageView)view.findViewById(R.id.btnGraphCamera_bottonsheet);
        btnGraphCamera_bottonsheet.setOnClickListener(this);
        btnCamera_bottonsheet = (ImageView)view.findViewById(R.id.btnCamera_bottonsheet);
        btnCamera_bottonsheet.setOnClickListener(this);
        bottomsheet_lout_addimage = (LinearLayout)view.findViewById(R.id.bottomsheet_lout_addimage);
        bottomsheet_lout_graphimage = (LinearLayout)view.findViewById(R.id.bottomsheet_lout_graphimage);



        // The side icons are bound and given the shared click handler in one statement each. Each
        // one also needs a case in onClick.
        AfterImage_Icon = (ImageView)view.findViewById(R.id.AfterImage_Icon);AfterImage_Icon.setOnClickListener(this);
        graph_Icon = (ImageView)view.findViewById(R.id.graph_Icon);graph_Icon.setOnClickListener(this);
        document_Icon = (ImageView)view.findViewById(R.id.document_Icon);document_Icon.setOnClickListener(this);
        Notes_Icon = (ImageView)view.findViewById(R.id.Notes_Icon);Notes_Icon.setOnClickListener(this);
        ChemicalSensitiveIcon = (ImageView)view.findViewById(R.id.ChemicalSensitivity_Icon);ChemicalSensitiveIcon.setOnClickListener(this);
        ReopenOpportunityBtn = (AppCompatButton) view.findViewById(R.id.ReopenOpportunityBtn);
        ReopenOpportunityBtn.setOnClickListener(this);
        editCellNumber = view.findViewById(R.id.editCellNumber_sales_one);
        editProblemDescription_sales_one = view.findViewById(R.id.editProblemDescription_sales_one);
        // This field also gets a watcher and the scroll handoff below, the same as the other long
        // text fields.
        editProblemDescription_sales_one.addTextChangedListener(new CustomTextWatcher(editProblemDescription_sales_one));
        //For making the EditText scrollable inside the outer Scroll
        editProblemDescription_sales_one.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.editProblemDescription_sales_one) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        edtServiceFirstName = (EditText) view.findViewById(R.id.edtSERVICE_poc_firstname_sales_one);
        edtServiceMiddleName= (EditText) view.findViewById(R.id.edtSERVICE_poc_middlename_sales_one);
        edtServiceLastName= (EditText) view.findViewById(R.id.edtSERVICE_poc_lastname_sales_one);
        edtServicePrimaryEmail= (EditText) view.findViewById(R.id.edtSERVICE_poc_primaryemail_sales_one);
        edtServiceSecondaryEmail= (EditText) view.findViewById(R.id.edtSERVICE_poc_secondaryemail_sales_one);
        edtServiceCellNumber= (EditText) view.findViewById(R.id.edtSERVICE_poc_cellnumber_sales_one);
        edtServicePrimaryPhone= (EditText) view.findViewById(R.id.edtSERVICE_poc_primaryphone_sales_one);
        edtServiceSecondaryPhone= (EditText) view.findViewById(R.id.edtSERVICE_poc_secondaryphone_sales_one);

        edtBillingFirstName= (EditText) view.findViewById(R.id.edtBilling_poc_firstname_sales_one);
        edtBillingMiddleName = (EditText) view.findViewById(R.id.edtBilling_poc_middlename_sales_one);
        edtBillingLastName= (EditText) view.findViewById(R.id.edtBilling_poc_lastname_sales_one);
        edtBillingPrimaryEmail= (EditText) view.findViewById(R.id.edtBilling_poc_primaryemail_sales_one);
        edtBillingSecondaryEmail= (EditText) view.findViewById(R.id.edtBilling_poc_secondaryemail_sales_one);
        edtBillingCellNumber= (EditText) view.findViewById(R.id.edtBilling_poc_cellnumber_sales_one);
        edtBillingPrimaryPhone= (EditText) view.findViewById(R.id.edtBilling_poc_primaryphone_sales_one);
        edtBillingSecondaryPhone= (EditText) view.findViewById(R.id.edtBilling_poc_secondaryphone_sales_one);

        edtArea = view.findViewById(R.id.editArea_sales_one);
        // Area, lot size, story and shrub have watchers, but turf, linear square feet, bedroom,
        // bathroom and year built do not. Typing in those fields therefore triggers no watcher.
        edtArea.addTextChangedListener(new CustomTextWatcher(edtArea));
        editLinearSqFt = view.findViewById(R.id.editLinearSqFt_sales_one);
        edtBedroom =  view.findViewById(R.id.editBedroom_sales_one);
        edtBathroom =  view.findViewById(R.id.editBathroom_sales_one);
        edtLotArea = view.findViewById(R.id.editLotSize_sales_one);
        edtLotArea.addTextChangedListener(new CustomTextWatcher(edtLotArea));
        edtYearBuilt = view.findViewById(R.id.editYear_Built_sales_one);

        editStory_sales_one = view.findViewById(R.id.editStory_sales_one);
        editStory_sales_one.addTextChangedListener(new CustomTextWatcher(editStory_sales_one));

        editTurf_sales_one = view.findViewById(R.id.editTurf_sales_one);
        editShrub_sales_one = view.findViewById(R.id.editShrub_sales_one);
        editShrub_sales_one.addTextChangedListener(new CustomTextWatcher(editShrub_sales_one));




        // Every editable field, whether address, contact, property or notes, sends its focus
        // changes to this fragment's onFocusChange. A field added to the layout gets that handling
        // only if it is registered here as well.
        editStory_sales_one.setOnFocusChangeListener(this);
        editTurf_sales_one.setOnFocusChangeListener(this);
        editShrub_sales_one.setOnFocusChangeListener(this);
        edtSERVICE_schooldistrict.setOnFocusChangeListener(this);
        edtSERVICE_county.setOnFocusChangeListener(this);
        edtBilling_county.setOnFocusChangeListener(this);
        edtBilling_schooldistrict.setOnFocusChangeListener(this);
        editProblemDescription_sales_one.setOnFocusChangeListener(this);
        editDirection.setOnFocusChangeListener(this);
        edtServiceGateCode.setOnFocusChangeListener(this);
        edtServiceNotes.setOnFocusChangeListener(this);
        edtAccountDescription.setOnFocusChangeListener(this);
        edittextInspector.setOnFocusChangeListener(this);
        edtBranchName.setOnFocusChangeListener(this);
        edtLeadName.setOnFocusChangeListener(this);
        edtCompanyname.setOnFocusChangeListener(this);
        edtFirstname.setOnFocusChangeListener(this);
        edtMiddlename.setOnFocusChangeListener(this);
        edtLastname.setOnFocusChangeListener(this);
        edtScheduledStartDate.setOnFocusChangeListener(this);
        edtAccountNumber.setOnFocusChangeListener(this);
        // The email fields receive both focus changes and clicks, so a single tap can reach both
        // handlers.
        edtPromaryEmail.setOnFocusChangeListener(this);
        edtSecondaryEmail.setOnFocusChangeListener(this);
        edtPrimaryPhone.setOnFocusChangeListener(this);
        edtSecondaryPhone.setOnFocusChangeListener(this);
        edtDescription.setOnFocusChangeListener(this);
        edttags.setOnFocusChangeListener(this);
        edtNotes.setOnFocusChangeListener(this);
        edtServiceAddressone.setOnFocusChangeListener(this);
        edtServiceAddresstwo.setOnFocusChangeListener(this);
        edtServiceAddressCity.setOnFocusChangeListener(this);
        edtServiceAddressZipcode.setOnFocusChangeListener(this);
        edtBillingAddressone.setOnFocusChangeListener(this);
        edtBillingAddresstwo.setOnFocusChangeListener(this);
        edtBillingAddressCity.setOnFocusChangeListener(this);
        edtBillingAddressZipcode.setOnFocusChangeListener(this);
        edtArea.setOnFocusChangeListener(this);
        edtBedroom.setOnFocusChangeListener(this);
        edtBathroom.setOnFocusChangeListener(this);
        edtServiceMapCode.setOnFocusChangeListener(this);
        edtBillingMapCode.setOnFocusChangeListener(this);
        edtLotArea.setOnFocusChangeListener(this);
        edtYearBuilt.setOnFocusChangeListener(this);
        editLinearSqFt.setOnFocusChangeListener(this);
        edtServiceFirstName.setOnFocusChangeListener(this);
        edtServiceMiddleName.setOnFocusChangeListener(this);
        edtServiceLastName.setOnFocusChangeListener(this);
        edtServicePrimaryEmail.setOnFocusChangeListener(this);
        edtServiceSecondaryEmail.setOnFocusChangeListener(this);
        edtServiceCellNumber.setOnFocusChangeListener(this);
        edtServicePrimaryPhone.setOnFocusChangeListener(this);
        edtServiceSecondaryPhone.setOnFocusChangeListener(this);
        edtBillingFirstName.setOnFocusChangeListener(this);
        edtBillingMiddleName.setOnFocusChangeListener(this);
        edtBillingLastName.setOnFocusChangeListener(this);
        edtBillingPrimaryEmail.setOnFocusChangeListener(this);
        edtBillingSecondaryEmail.setOnFocusChangeListener(this);
        edtBillingCellNumber.setOnFocusChangeListener(this);
        edtBillingPrimaryPhone.setOnFocusChangeListener(this);
        edtBillingSecondaryPhone.setOnFocusChangeListener(this);
        // The cell number field is registered last but is handled the same way as the other fields
        // above.
        editCellNumber.setOnFocusChangeListener(this);
    }

}
