package com.info.dreampestservices.tablet.fragment;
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
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;

/**
 * First step of the tablet sales wizard. The fragment is itself the click and focus listener for
 * most of its widgets, and it receives string responses through OnResponse.
 */
public class Tab_SalesWizardStepOneFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, OnResponse<String> {
    TextView btnGetZillow;
    AQuery aq;
    AppCompatButton ReopenOpportunityBtn;
    TableLayout rootCustomerInfo;
    EditText editdrivetime, editearlieststarttime, editlateststarttime;
    private CheckBox checkboxSameAsServiceAddress;
    private RadioGroup rgLeadType;
    RadioButton rb_leadtype_inside, rb_leadtype_field;
    private RadioGroup rgOpportunityType;
    RadioButton rg_OpportunityType_res, rg_OpportunityType_comm;
    private LinearLayout layout__attach_file;
    LinearLayout rootBillingAddressViewOnly, layoutViewOnly_customerInfo, layoutEditable_customerInfo, layoutBillingAddress;
    ImageView imgEditBillingAddress, imgEditServiceAddress, imgExpandServiceAddress, imgExpandBillingAddress, imgExpandCustomerInfo, imgEditCustomerinfo;
    LinearLayout bottomsheet_lout_addimage, bottomsheet_lout_graphimage;
    ScrollView rootScroll;
    TextView TaxCodeLable, TaxCodeLable_withstar;
    LinearLayout rootServiceAddressViewOnly, rootServiceAddressEditOnly, rootServicePOCEditOnly, rootBillingPOCViewOnly,
            rootBillingPOCEditOnly, rootServiceAddress, rootBillingAddress;
    private Spinner spnStage;
    private EditText editCellNumber, editProblemDescription_sales_one, edtServiceFirstName, edtServiceMiddleName, edtServiceLastName,
            edtServicePrimaryEmail, edtServiceSecondaryEmail, edtServiceCellNumber, edtServicePrimaryPhone, edtServiceSecondaryPhone,
            edtServiceAddressone, edtServiceAddresstwo, edtServiceAddressCity, edtServiceAddressZipcode, edtBillingFirstName,
            edtBillingMiddleName, edtBillingLastName, edtBillingPrimaryEmail, edtBillingSecondaryEmail, edtBillingCellNumber,
            edtBillingPrimaryPhone, edtBillingSecondaryPhone, edtBillingAddressone, edtBillingAddresstwo, edtBillingAddressCity,
            edtBillingAddressZipcode, edtSERVICE_schooldistrict, edtSERVICE_county, edtBilling_county, edtBilling_schooldistrict,
            editDirection, edtServiceGateCode, edtServiceNotes, edtAccountDescription, edittextInspector, edtBranchName, edtLeadName,
            edtCompanyname, edtFirstname, edtMiddlename, edtLastname, edtScheduledStartDate, edtAccountNumber, edtPromaryEmail,
            edtSecondaryEmail, edtPrimaryPhone, edtSecondaryPhone, edtDescription, edttags, edtNotes, edtArea, edtBedroom,
            edtBathroom, edtServiceMapCode, editStory_sales_one, edtYearBuilt, editLinearSqFt,
            edtBillingMapCode, editTurf_sales_one, editShrub_sales_one, edtLotArea;

    private HorizontalListView horizontalListViewBeforeImage, horizontalListViewGraphImage, listAddImages_bottomsheet,
            listGraphImages_bottomsheet;
    private Button btnSaveContinue, btnCancel, btnBeforeImages, btnGraphImage, btnUploadDocument;
    private ImageView document_Icon, Notes_Icon, ChemicalSensitiveIcon, graph_Icon, AfterImage_Icon, HideBottomView,
            HideBottomView_graph, btnGraphCamera_bottonsheet, btnCamera_bottonsheet;
    /**
     * Both strings are read at tap time by the image list listeners. Each is passed to
     * previewImages together with the tapped position and a type constant.
     */
    private String graphImages;
    private String beforeImages;

    /**
     * Binds every widget of the step-one layout to its field and wires up the listeners. Every id
     * looked up must exist in the given view. A missing id makes findViewById return null, and the
     * next call on that field throws. Run this only once per view: addTextChangedListener adds
     * rather than replaces, so a second run gives each field two watchers.
     */
    private void initializeViews(View view) {
        // Call this only while the fragment is attached. getActivity() supplies the context for
        // AQuery and for the preference read, and it returns null once the fragment is detached.
        aq = new AQuery(getActivity());

        // Defaults to false when the preference has never been written. Exactly one of the two tax
        // code labels is visible at a time; the starred one is shown when the tax code is
        // required.
        final boolean TaxCodeRequired = PreferenceConnector.readBoolean(getActivity(), "TAXCODEREQUIRED", false);
        TaxCodeLable = (TextView) view.findViewById(R.id.TaxCodeLable);
        TaxCodeLable_withstar = (TextView) view.findViewById(R.id.TaxCodeLable_withstar);
        if (TaxCodeRequired) {
            TaxCodeLable.setVisibility(View.GONE);
            TaxCodeLable_withstar.setVisibility(View.VISIBLE);
        } else {
            TaxCodeLable.setVisibility(View.VISIBLE);
            TaxCodeLable_withstar.setVisibility(View.GONE);
        }
        rootScroll = (ScrollView) view.findViewById(R.id.rootScroll);
        editdrivetime = (EditText) view.findViewById(R.id.editdrivetime);
        editearlieststarttime = (EditText) view.findViewById(R.id.editearlieststarttime);
        editlateststarttime = (EditText) view.findViewById(R.id.editlateststarttime);

        checkboxSameAsServiceAddress = (CheckBox) view.findViewById(R.id.checkbox_sameas_stepone);
        // This listener reads the service and billing EditText fields only when the box changes.
        // Those fields are assigned further down in this method, so the box must not change before
        // those lines run. The copy happens once per check: unchecking leaves the copied text in
        // place, and later edits to the service address are not mirrored. Only the two address
        // lines, city and zip code are copied; the state and country spinners and the map code are
        // left as they are.
        checkboxSameAsServiceAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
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
        txtTaxCode = (TextView) view.findViewById(R.id.txtSERVICE_taxcode_sales_one);


        rgLeadType = (RadioGroup) view.findViewById(R.id.rgLeadType);
        rb_leadtype_inside = (RadioButton) view.findViewById(R.id.rb_leadtype_inside);
        rb_leadtype_field = (RadioButton) view.findViewById(R.id.rb_leadtype_field);

        rgOpportunityType = (RadioGroup) view.findViewById(R.id.rgOpportunityType);
        rg_OpportunityType_res = (RadioButton) view.findViewById(R.id.rg_OpportunityType_res);
        rg_OpportunityType_comm = (RadioButton) view.findViewById(R.id.rg_OpportunityType_comm);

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
        // Each watcher is created with its own field passed in, so one watcher class serves every
        // multi-line input.
        edtServiceNotes.addTextChangedListener(new CustomTextWatcher(edtServiceNotes));

        edtAccountDescription = (EditText) view.findViewById(R.id.editAccDescription_sales_one);
        edtAccountDescription.addTextChangedListener(new CustomTextWatcher(edtAccountDescription));

        tvCharsServiceNote = (TextView) view.findViewById(R.id.textviewCharactersTypeServiceNote);
        tvCharsAccountDescp = (TextView) view.findViewById(R.id.textviewCharactersTypedAcDescp);

        editDirection = (EditText) view.findViewById(R.id.editDirection_sales_one);
        editDirection.addTextChangedListener(new CustomTextWatcher(editDirection));
        edtArea = (EditText) view.findViewById(R.id.editArea_sales_one);
        edtArea.addTextChangedListener(new CustomTextWatcher(edtArea));

        editLinearSqFt = (EditText) view.findViewById(R.id.editLinearSqFt_sales_one);
        edtBedroom = (EditText) view.findViewById(R.id.editBedroom_sales_one);
        edtBathroom = (EditText) view.findViewById(R.id.editBathroom_sales_one);
        edtLotArea = (EditText) view.findViewById(R.id.editLotSize_sales_one);
        edtLotArea.addTextChangedListener(new CustomTextWatcher(edtLotArea));
        edtYearBuilt = (EditText) view.findViewById(R.id.editYear_Built_sales_one);
        editStory_sales_one = (EditText) view.findViewById(R.id.editStory_sales_one);
        editStory_sales_one.addTextChangedListener(new CustomTextWatcher(editStory_sales_one));

        editTurf_sales_one = (EditText) view.findViewById(R.id.editTurf_sales_one);

        editShrub_sales_one = (EditText) view.findViewById(R.id.editShrub_sales_one);
        editShrub_sales_one.addTextChangedListener(new CustomTextWatcher(editShrub_sales_one));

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

        // Let multi-line fields scroll inside the scroll view while touched
        edtDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This is always true here, because the listener is attached to this one view
                // only. The check matters only if the listener is ever shared between views.
                if (v.getId() == R.id.editDescription_sales_one) {
                    // Claims the gesture from the parent on the first event, so a vertical drag
                    // scrolls the text inside the field instead of rootScroll. ACTION_UP hands
                    // control back.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // ACTION_MASK strips the pointer-index bits, so the comparison with ACTION_UP
                    // holds for multi-touch events too.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves the event to the EditText itself, so focus, cursor
                // placement and its own text scrolling still work.
                return false;
            }
        });

        // Same touch handling as the description field. The id in the check must match the view
        // the listener is attached to.
        edtNotes.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.editTextAdditionalNotes_sales_one) {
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

        // Same touch handling, keyed to the account description id.
        edtAccountDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.editAccDescription_sales_one) {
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

        edtServiceAddressone = (EditText) view.findViewById(R.id.edtSERVICE_ADDRESSone_sales_one);
        edtServiceAddresstwo = (EditText) view.findViewById(R.id.edtSERVICE_ADDRESStwo_sales_one);
        edtServiceAddressCity = (EditText) view.findViewById(R.id.edtSERVICE_city_sales_one);
        edtServiceAddressZipcode = (EditText) view.findViewById(R.id.edtSERVICE_zipcode_sales_one);
        edtBillingAddressone = (EditText) view.findViewById(R.id.edtBilling_ADDRESSone_sales_one);
        edtBillingAddresstwo = (EditText) view.findViewById(R.id.edtBilling_ADDRESStwo_sales_one);
        edtBillingAddressCity = (EditText) view.findViewById(R.id.edtBilling_city_sales_one);
        edtBillingAddressZipcode = (EditText) view.findViewById(R.id.edtBilling_zipcode_sales_one);
        layout__attach_file = (LinearLayout) view.findViewById(R.id.layout__attach_file);

        imgEditServiceAddress = (ImageView) view.findViewById(R.id.imgEditServiceAddress);
        // Every view given this listener reports clicks to the fragment's single onClick.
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
        rootBillingPOCViewOnly = (LinearLayout) view.findViewById(R.id.rootBillingAddressViewOnly);
        rootServicePOCViewOnly = (LinearLayout) view.findViewById(R.id.rootServicePOCViewOnly);
        rootServicePOCEditOnly = (LinearLayout) view.findViewById(R.id.rootServicePOCEditOnly);
        rootBillingPOCEditOnly = (LinearLayout) view.findViewById(R.id.rootBillingPOCEditOnly);
        rootBillingAddressViewOnly = (LinearLayout) view.findViewById(R.id.rootBillingAddressViewOnly);

        layoutBillingAddress = (LinearLayout) view.findViewById(R.id.layoutBillingAddress);
        layoutEditable_customerInfo = (LinearLayout) view.findViewById(R.id.layoutEditable_customerInfo);
        layoutViewOnly_customerInfo = (LinearLayout) view.findViewById(R.id.layoutViewOnly_customerInfo);

        rootServiceAddress = (LinearLayout) view.findViewById(R.id.rootServiceAddress);
        rootBillingAddress = (LinearLayout) view.findViewById(R.id.rootBillingAddress);
        rootCustomerInfo = (TableLayout) view.findViewById(R.id.rootCustomerInfo);
        // Collapsing takes both steps. INVISIBLE alone still reserves the table's space, so its
        // height is also forced to 0. To show the table again, restore its height as well as its
        // visibility, or it stays at zero size.
        rootCustomerInfo.setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams params = rootCustomerInfo.getLayoutParams();
        params.height = 0;
        rootCustomerInfo.setLayoutParams(params);

        txtCustomerName = (TextView) view.findViewById(R.id.txtCustomerName);
        txtBillingAddress = (TextView) view.findViewById(R.id.txtBILLING_ADRESS_sales_one);
        // The view-only address and contact text views are clickable as well, and their clicks go
        // to the same onClick.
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

        btnGraphImage = (Button) view.findViewById(R.id.btnGraphImage);
        btnGraphImage.setOnClickListener(this);

        btnSaveContinue = (Button) view.findViewById(R.id.btnsaveandcontinue_sales_one);
        btnSaveContinue.setOnClickListener(this);

        btnGetZillow = (TextView) view.findViewById(R.id.btnGetZillow);
        btnGetZillow.setOnClickListener(this);


        btnCancel = (Button) view.findViewById(R.id.btnCancel_sales_one);
        btnCancel.setOnClickListener(this);
        btnBeforeImages = (Button) view.findViewById(R.id.btnBeforeimages_sales_one);
        btnBeforeImages.setOnClickListener(this);
        btnUploadDocument = (Button) view.findViewById(R.id.btnUploadDocument);
        btnUploadDocument.setOnClickListener(this);
        spnServiceCountry = (Spinner) view.findViewById(R.id.spinnerServiceCountry_sales_one);
        spnServiceState = (Spinner) view.findViewById(R.id.spinnerServiceState_sales_one);
        spnBillingCountry = (Spinner) view.findViewById(R.id.spinnerBillingCountry_sales_one);
        spnBillingState = (Spinner) view.findViewById(R.id.spinnerBillingState_sales_one);
        spnTaxCode = (Spinner) view.findViewById(R.id.spinnerTaxcode_sales_one);
        spnServiceStatus = (Spinner) view.findViewById(R.id.spinnerStatus_sales_one);
        spnStage = (Spinner) view.findViewById(R.id.spinnerStage_sales_one);

        spnUrgency = (Spinner) view.findViewById(R.id.spinnerUrgency_sales_one);
        // Disabled so the urgency cannot be changed from this step. Code can still set the
        // selection.
        spnUrgency.setEnabled(false);

        spnServicegroup = (Spinner) view.findViewById(R.id.spinnerServiceGroup_sales_one);
        spnVisibility = (Spinner) view.findViewById(R.id.spinnerVisibility_sales_one);
        txt_property_type = (TextView) view.findViewById(R.id.txt_property_type);
        spnSource = (MultiSelectionSpinner) view.findViewById(R.id.spinnerSource_sales_step_one);
        // Disabled for the same reason, on the source multi-selection spinner.
        spnSource.setEnabled(false);

        spinner_multiselectspinner = (MultiSelectionSpinner) view.findViewById(R.id.spinner_multiselectspinner);


        horizontalListViewBeforeImage = (HorizontalListView) view.findViewById(R.id.listBeforeImages_sales_one);
        horizontalListViewBeforeImage
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView,
                                            int posi, long id) {
                        // beforeImages is read when an item is tapped, not when the listener is
                        // set, so the preview uses whatever value was stored last. posi is the
                        // tapped item's position in this list.
                        previewImages(beforeImages, posi, ParameterUtill.BEFORE_IMAGE_TYPE);
                    }
                });
        horizontalListViewGraphImage = (HorizontalListView) view.findViewById(R.id.listGraphImage);
        horizontalListViewGraphImage
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView,
                                            int posi, long id) {
                        // Graph images use their own string and type constant, separate from the
                        // before images.
                        previewImages(graphImages, posi, ParameterUtill.GRAPH_IMAGE_TYPE);
                    }
                });
        spnPropertyType = (Spinner) view
                .findViewById(R.id.spinnerServicePropertytype_sales_one);

        edtPromaryEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One dialog serves both email fields; the label argument tells it which field was
                // tapped.
                showPrimaryEmailDialog("Primary");
            }
        });

        edtSecondaryEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrimaryEmailDialog("Secondary");

            }
        });

        listGraphImages_bottomsheet = (HorizontalListView) view.findViewById(R.id.listGraphImages_bottomsheet);
        listGraphImages_bottomsheet
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView,
                                            int position, long id) {

                        // This shares graphImages with the inline graph list. Both lists must be
                        // filled from the same value, or the tapped position will point at a
                        // different image in the preview.
                        previewImages(graphImages, position, ParameterUtill.GRAPH_IMAGE_TYPE);
                    }
                });

        listAddImages_bottomsheet = (HorizontalListView) view.findViewById(R.id.listAddImages_bottomsheet);
        listAddImages_bottomsheet
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView,
                                            int posi, long id) {
                        // This shares beforeImages with the inline before-images list, with the
                        // same rule on matching positions.
                        previewImages(beforeImages, posi, ParameterUtill.BEFORE_IMAGE_TYPE);
                    }
                });

        HideBottomView = (ImageView) view.findViewById(R.id.HideBottomView);
        HideBottomView.setOnClickListener(this);

        HideBottomView_graph = (ImageView) view.findViewById(R.id.HideBottomView_graph);
        HideBottomView_graph.setOnClickListener(this);

        btnGraphCamera_bottonsheet = (ImageView) view.findViewById(R.id.btnGraphCamera_bottonsheet);
        btnGraphCamera_bottonsheet.setOnClickListener(this);

        btnCamera_bottonsheet = (ImageView) view.findViewById(R.id.btnCamera_bottonsheet);
        btnCamera_bottonsheet.setOnClickListener(this);

        bottomsheet_lout_addimage = (LinearLayout) view.findViewById(R.id.bottomsheet_lout_addimage);
        bottomsheet_lout_graphimage = (LinearLayout) view.findViewById(R.id.bottomsheet_lout_graphimage);

        AfterImage_Icon = (ImageView) view.findViewById(R.id.AfterImage_Icon);
        AfterImage_Icon.setOnClickListener(this);
        graph_Icon = (ImageView) view.findViewById(R.id.graph_Icon);
        graph_Icon.setOnClickListener(this);
        document_Icon = (ImageView) view.findViewById(R.id.document_Icon);
        document_Icon.setOnClickListener(this);
        Notes_Icon = (ImageView) view.findViewById(R.id.Notes_Icon);
        Notes_Icon.setOnClickListener(this);
        ChemicalSensitiveIcon = (ImageView) view.findViewById(R.id.ChemicalSensitivity_Icon);
        ChemicalSensitiveIcon.setOnClickListener(this);

        ReopenOpportunityBtn = (AppCompatButton) view.findViewById(R.id.ReopenOpportunityBtn);
        ReopenOpportunityBtn.setOnClickListener(this);
/*===================Service and billing address poc view only================*/
        // Service POC view only fields
        txtSERVICE_poc_name = (TextView) view.findViewById(R.id.txtSERVICE_poc_name_sales_one);
        txtSERVICE_poc_primaryemail = (TextView) view.findViewById(R.id.txtSERVICE_poc_primaryemail_sales_one);
        txtSERVICE_poc_secondaryemail = (TextView) view.findViewById(R.id.txtSERVICE_poc_secondaryemail_sales_one);
        txtSERVICE_poc_cellnumber = (TextView) view.findViewById(R.id.txtSERVICE_poc_cellnumber_sales_one);
        txtSERVICE_poc_primaryphone = (TextView) view.findViewById(R.id.txtSERVICE_poc_primaryphone_sales_one);
        txtSERVICE_poc_secondaryphone = (TextView) view.findViewById(R.id.txtSERVICE_poc_secondaryphone_sales_one);

        txtSERVICE_mapcode = (TextView) view.findViewById(R.id.txtSERVICE_mapcode_sales_one);
        txtBILLING_mapcode = (TextView) view.findViewById(R.id.txtBILLING_mapcode_sales_one);
        //Billing POC view only fields
        txtBilling_poc_primaryphone = (TextView) view.findViewById(R.id.txtBilling_poc_primaryphone_sales_one);
        txtBilling_poc_secondaryphone = (TextView) view.findViewById(R.id.txtBilling_poc_secondaryphone_sales_one);
        txtBilling_poc_cellnumber = (TextView) view.findViewById(R.id.txtBilling_poc_cellnumber_sales_one);
        txtBilling_poc_secondaryemail = (TextView) view.findViewById(R.id.txtBilling_poc_secondaryemail_sales_one);
        txtBilling_poc_primaryemail = (TextView) view.findViewById(R.id.txtBilling_poc_primaryemail_sales_one);
        txtBilling_poc_name = (TextView) view.findViewById(R.id.txtBilling_poc_name_sales_one);
/*===================Service and billing address poc view only end================*/
        editCellNumber = (EditText) view.findViewById(R.id.editCellNumber_sales_one);
        editProblemDescription_sales_one = (EditText) view.findViewById(R.id.editProblemDescription_sales_one);
        editProblemDescription_sales_one.addTextChangedListener(new CustomTextWatcher(editProblemDescription_sales_one));

        // Same touch handling, keyed to the problem description id.
        editProblemDescription_sales_one.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.editProblemDescription_sales_one) {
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

        edtServiceFirstName = (EditText) view.findViewById(R.id.edtSERVICE_poc_firstname_sales_one);
        edtServiceMiddleName = (EditText) view.findViewById(R.id.edtSERVICE_poc_middlename_sales_one);
        edtServiceLastName = (EditText) view.findViewById(R.id.edtSERVICE_poc_lastname_sales_one);
        edtServicePrimaryEmail = (EditText) view.findViewById(R.id.edtSERVICE_poc_primaryemail_sales_one);
        edtServiceSecondaryEmail = (EditText) view.findViewById(R.id.edtSERVICE_poc_secondaryemail_sales_one);
        edtServiceCellNumber = (EditText) view.findViewById(R.id.edtSERVICE_poc_cellnumber_sales_one);
        edtServicePrimaryPhone = (EditText) view.findViewById(R.id.edtSERVICE_poc_primaryphone_sales_one);
        edtServiceSecondaryPhone = (EditText) view.findViewById(R.id.edtSERVICE_poc_secondaryphone_sales_one);

        edtBillingFirstName = (EditText) view.findViewById(R.id.edtBilling_poc_firstname_sales_one);
        edtBillingMiddleName = (EditText) view.findViewById(R.id.edtBilling_poc_middlename_sales_one);
        edtBillingLastName = (EditText) view.findViewById(R.id.edtBilling_poc_lastname_sales_one);
        edtBillingPrimaryEmail = (EditText) view.findViewById(R.id.edtBilling_poc_primaryemail_sales_one);
        edtBillingSecondaryEmail = (EditText) view.findViewById(R.id.edtBilling_poc_secondaryemail_sales_one);
        edtBillingCellNumber = (EditText) view.findViewById(R.id.edtBilling_poc_cellnumber_sales_one);
        edtBillingPrimaryPhone = (EditText) view.findViewById(R.id.edtBilling_poc_primaryphone_sales_one);
        edtBillingSecondaryPhone = (EditText) view.findViewById(R.id.edtBilling_poc_secondaryphone_sales_one);

        // Every editable field below reports focus changes to this fragment's onFocusChange. A
        // field added to the form needs its own line here to get the same handling.
        editStory_sales_one.setOnFocusChangeListener(this);
        editTurf_sales_one.setOnFocusChangeListener(this);
        editShrub_sales_one.setOnFocusChangeListener(this);
        editProblemDescription_sales_one.setOnFocusChangeListener(this);
        edtSERVICE_schooldistrict.setOnFocusChangeListener(this);
        edtSERVICE_county.setOnFocusChangeListener(this);
        edtBilling_county.setOnFocusChangeListener(this);
        edtBilling_schooldistrict.setOnFocusChangeListener(this);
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
        editCellNumber.setOnFocusChangeListener(this);

    }
}
