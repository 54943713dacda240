package com.info.dreampestservices.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.google.gson.Gson;
import com.info.dreampestservices.Activity.SalesWizardActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.PrimaryEmailAdapter;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.CurrentServicesDTO;
import com.info.dreampestservices.dto.DocumentsDetailSalesDTO;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.PropertyTypeDTO;
import com.info.dreampestservices.dto.TagMasterDTO;
import com.info.dreampestservices.dto.TaxMasterDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.LeadUrgencyDto;
import com.info.dreampestservices.leadNow.dto.SourceCatagoryDto;
import com.info.dreampestservices.leadNow.dto.VisibilityDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import java.util.ArrayList;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * First step of the sales wizard. The lead shown here is chosen by the leadId argument, and the
 * editors are locked once that lead is complete and won.
 */
public class SalesWizardStepOneFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, OnResponse<String> {

    /**
     * Read once in onCreateView from the fragment arguments; every later reload of the lead uses
     * it.
     */
    private String leadID;
    private View rootview;
    private static final int REQUEST_CODE = 6384;
    /**
     * Replaced with a fresh copy from DpsFunctionFlow on every onResume, so it can differ from
     * what was loaded when the view was created.
     */
    private AppointmentInfoDtoSales appointmentInfoDto;
    private DpsFunctionFlow dpsFunctionFlow;
    private EditText objectFocus;
    LinearLayout loutbg, bottomsheet_lout_addimage, bottomsheet_lout_graphimage;
    private TextView txtServiceCounty, txtServiceSchoolDistrict, txtCustomerName, txt_property_type, txtserviceAddress, txtBillingCounty, txtBillingSchoolDistrict;
    private TextView txtPrimaryPhone_sales_one, txtSecondaryPhone_sales_one, tvCurrentServices, tvHeaderCurrentServices, txtPrimaryEmail_sales_one, txtSecondEmail_sales_one, txtCellNumber_sales_one, txtBillingAddress, txtTaxCode,
            txtBilling_poc_name, txtBilling_poc_primaryemail, txtBilling_poc_secondaryemail, txtBilling_poc_primaryphone, txtBilling_poc_secondaryphone, txtBilling_poc_cellnumber,
            txtSERVICE_poc_name,     txtSERVICE_poc_primaryemail,txtSERVICE_poc_secondaryemail, txtSERVICE_poc_primaryphone, txtSERVICE_poc_secondaryphone, txtSERVICE_poc_cellnumber,
    txtSERVICE_mapcode,txtBILLING_mapcode,
            tvCharsDescp, tvCharsNote, tvCharsDirections, tvCharsAccountDescp, tvCharsServiceNote;
    private EditText edtAccountNumber, edtArea, edtBathroom, edtBedroom, edtYearBuilt, edtMiddlename, edtFirstname, edtLastname, edtPrimaryPhone, edtLeadName, edtDescription,
            edtNotes, editDirection, edttags, edtAccountDescription, edtServiceMiddleName, edtServiceFirstName, edtServiceLastName, edtPromaryEmail, edtSecondaryEmail,
            edtSecondaryPhone, edtServicePrimaryPhone, edtServiceSecondaryPhone, edtServicePrimaryEmail, edtServiceSecondaryEmail, edtBillingMiddleName, edtBillingFirstName, edtBillingLastName,
            edtBillingPrimaryPhone, edtBillingSecondaryPhone, edtBillingPrimaryEmail, edtBillingSecondaryEmail, edtServiceNotes, edtServiceAddressone,
            edtSERVICE_schooldistrict,edtBilling_schooldistrict,edtBilling_county,edtSERVICE_county,
            edtServiceGateCode, edtServiceAddresstwo, edtServiceAddressCity, edtServiceMapCode, edtServiceAddressZipcode, edtBillingAddress, edtBillingAddressone, edtBillingAddresstwo, edtBillingAddressCity, edtBillingMapCode, edtBillingAddressZipcode,edtBranchName,
            edtScheduledStartDate,edtCompanyname,edtServiceCellNumber,editProblemDescription_sales_one,editLinearSqFt,editTurf_sales_one,editShrub_sales_one,editStory_sales_one,editCellNumber,edtBillingCellNumber,
    edittextInspector, edtLotArea, sdtserviceAddressedtNotes;
    private TextView textviewCharactersTypedProblemDescp;
    private LinearLayout layoutBillingAddress, layout__attach_file, rootServiceAddress, rootServiceAddressViewOnly, rootServiceAddressEditOnly,rootBillingAddressViewOnly,rootServicePOCViewOnly,rootBillingPOCViewOnly,rootServicePOCEditOnly,rootBillingPOCEditOnly,rootBillingAddress;
    ScrollView rootScroll;
    private ArrayList<String> statusNameList, stageSysNameList, stageNameList, statusidList;
    private ArrayList<String> employeeList, employeeIdList;
    private ArrayList<String> taxNameList;
    private ArrayList<String> taxSysNameList, visiblityNameList, visiblityIdList;
    private ArrayList<String> sourceNameList, tagslist, tagmasterid;
    private ArrayList<String> propertynamelist;
    private ArrayList<String> propertySysnamelist, sourceSysNameList;
    private ArrayList<String> urgencyNameList, urgencySysNameList;
    private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<>();
    private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<>();
    private ArrayList<CurrentServicesDTO> CurrentServicesList = new ArrayList<>();
    private ArrayList<DocumentsDetailSalesDTO> documentDetailList = new ArrayList<>();
    private ArrayList<LeadUrgencyDto> urgencyDtoArrayList = new ArrayList<>();
    private ArrayList<LeadMastersDTO.LeadStageMasters> stageDtoArrayList = new ArrayList<>();
    private ArrayList<LeadMastersDTO.LeadStatusMasters> statusDtoArrayList = new ArrayList<>();
    ArrayList<String> primary_secondary_email_list;
    TableLayout layoutViewOnly_customerInfo, layoutEditable_customerInfo, rootCustomerInfo;
    PrimaryEmailAdapter mAdapter;

    private String beforeImages;
    private String docFilePath;
    private String graphImages;
    private String createdBy;
    RadioButton rb_leadtype_field, rb_leadtype_inside, rg_OpportunityType_res, rg_OpportunityType_comm;
    private MultiSelectionSpinner spnSource;

    MultiSelectionSpinner spinner_multiselectspinner;

    private Spinner spnServiceStatus, spnServicegroup, spnTaxCode, spnUrgency,
            spnPropertyType, spnStage, spnVisibility, spnServiceState,
            spnServiceCountry, spnBillingState, spnBillingCountry;

    AppCompatButton ReopenOpportunityBtn;
    private RadioGroup rgLeadType, rgOpportunityType;
    private ArrayList notes_final_list;
    private int positionStatus;
    private Gson gson;
    AQuery aq;
    // Images
    private ImageView btnCamera_bottonsheet, btnGraphCamera_bottonsheet, Notes_Icon, document_Icon, AfterImage_Icon, graph_Icon, ChemicalSensitiveIcon,HideBottomView,HideBottomView_graph;
    private Button btnSaveContinue, btnCancel, btnBeforeImages, btnUploadDocument, btnGraphImage;
    private HorizontalListView horizontalListViewBeforeImage, horizontalListViewGraphImage, listAddImages_bottomsheet, listGraphImages_bottomsheet;

    private CharSequence[] charSequenceItems;
    private boolean isValidate = false;
    int is_updated = 0;
    TextView TaxCodeLable,TaxCodeLable_withstar;
    EditText editdrivetime, editearlieststarttime, editlateststarttime;
    private CheckBox checkboxSameAsServiceAddress;
    ArrayList<String> MandatoryList = new ArrayList<>();
    NodeList nodeList;
    Document doc;
    ImageView imgExpandCustomerInfo,imgExpandServiceAddress,imgExpandBillingAddress, imgEditBillingAddress ,imgEditServiceAddress, imgEditCustomerinfo;
    TextView btnGetZillow;
    CameraIntentHelper mCameraIntentHelper;

    //arraylist of all the data
    ArrayList<EmployeeDto> employeeDtoArrayList = new ArrayList<>();
    ArrayList<VisibilityDto> visibilityDtoArrayList = new ArrayList<>();
    ArrayList<TaxMasterDTO> taxDtoArrayList = new ArrayList<>();
    ArrayList<PropertyTypeDTO> propertytypeDtoArrayList = new ArrayList<>();
    ArrayList<SourceCatagoryDto> sourceCatagoryDtos = new ArrayList<>();
    ArrayList<TagMasterDTO> tagMasterDTOS = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This sets the default handler for the whole process, not just this screen, so it
        // replaces any handler installed earlier.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        rootview = inflater.inflate(R.layout.activity_sales_wizard_step_one, null);
        loutbg = rootview.findViewById(R.id.loutbg);
        loutbg.setBackgroundColor(Color.WHITE);
        initializeViews(rootview);
        // Records which wizard step is showing; this fragment always writes "1".
        SalesWizardActivity.currentfrag_sales = "1";
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        // The fragment must be created with arguments holding ParameterUtill.leadId; without a
        // Bundle, getArguments() returns null and this line throws.
        leadID = getArguments().getString(ParameterUtill.leadId);
        createdBy = SharedPreferencesUtility.getStringPreferences(getActivity(), "CreatedBy");
        gson = new Gson();
        // The view fields must be bound and dpsFunctionFlow, leadID and gson set before this step
        // runs, so the order of the lines above matters.
        setStepOneData();
        // This reads appointmentInfoDto and the view fields, so it must run after initializeViews
        // and after the lead has been loaded.
        setViewForCompleteLead();
        setupCameraIntentHelper();
        return rootview;
    }

    /**
     * Shows a turf area in editTurf_sales_one based on the lot, storey and garage inputs. The
     * story value is rounded here but never used; the storey count only matters through
     * getStoreyMultiplier.
     */
    private void calculateTurfArea(String turfText, String lotAreaText, String numberOfStoryText, String garageAreaText) {
        double turf_area = 0;
        // Each of the four parses falls back to 0 on bad text, so a blank or non-numeric field
        // counts as zero area rather than failing. Values are rounded to 2 decimals first.
        try {
            turf_area = Double.parseDouble(CommonFunction.round_string(Double.parseDouble(turfText), 2));
        } catch (NumberFormatException e) {
            turf_area = 0;
        }

        double lotArea = 0;
        try {
            lotArea = Double.parseDouble(CommonFunction.round_string(Double.parseDouble(lotAreaText), 2));
        } catch (NumberFormatException e) {
            lotArea = 0;
        }
        double story = 0;
        try {
            story = Double.parseDouble(CommonFunction.round_string(Double.parseDouble(numberOfStoryText), 2));
        } catch (NumberFormatException e) {
            story = 0;
        }
        double garageArea = 0;
        try {
            garageArea = Double.parseDouble(CommonFunction.round_string(Double.parseDouble(garageAreaText), 2));
        } catch (NumberFormatException e) {
            garageArea = 0;
        }

        double number_story = 0;
        // The multiplier comes from the raw storey text, not the rounded number.
        double temp = Double.valueOf(dpsFunctionFlow.getStoreyMultiplier(numberOfStoryText));
        number_story = temp;
        // A zero or negative multiplier is treated as a single storey, so the lot area is never
        // multiplied away.
        if (temp <= 0) {
            number_story = 1;
        }
        // Example: a lot of 5000, multiplier 1 and garage 400 gives 4600.
        double temp_area = (lotArea * number_story) - garageArea;
        // Blank turf text shows the turf area already stored on the lead instead of a computed
        // value.
        if (turfText.equalsIgnoreCase("")) {
            editTurf_sales_one.setText("" + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(String.valueOf(appointmentInfoDto.getTurfArea()), "00.00")), 2));
        } else {
            double diff = turf_area - temp_area;
            // if its less than 0 then temp area is bigger
            if (diff <= 0) {
                // When diff <= 0, turf_area is at most temp_area, so this branch is the one taken.
                if (turf_area <= temp_area) {
                    editTurf_sales_one.setText("" + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(String.valueOf(temp_area), "00.00")), 2));
                } else {
                    editTurf_sales_one.setText("" + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(String.valueOf(appointmentInfoDto.getTurfArea()), "00.00")), 2));
                }
            } else {
                editTurf_sales_one.setText("" + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(String.valueOf(diff), "00.00")), 2));
            }
        }
    }
    /**
     * Locks the editors only when the status is "Complete" and the stage is "Won", compared
     * case-insensitively. In any other state nothing is changed, so controls are never re-enabled
     * here.
     */
    private void setViewForCompleteLead() {
        // Complete Lead
        if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {

            edtBilling_schooldistrict.setEnabled(false);
            edtBilling_county.setEnabled(false);
            edtSERVICE_county.setEnabled(false);
            edtSERVICE_schooldistrict.setEnabled(false);
            edtServiceMapCode.setEnabled(false);
            edtBillingMapCode.setEnabled(false);
            editDirection.setEnabled(false);
            edtFirstname.setEnabled(false);
            edtMiddlename.setEnabled(false);
            edtLastname.setEnabled(false);
            edtPrimaryPhone.setEnabled(false);
            edtSecondaryPhone.setEnabled(false);
            edtNotes.setEnabled(false);
            edtDescription.setEnabled(false);
            edttags.setEnabled(false);
            edtSecondaryPhone.setEnabled(false);
            btnBeforeImages.setEnabled(false);
            btnUploadDocument.setEnabled(false);
            edtAccountDescription.setEnabled(false);
            edtServiceNotes.setEnabled(false);
            edtServiceGateCode.setEnabled(false);
            spnUrgency.setEnabled(false);
            spnSource.setEnabled(false);
            spinner_multiselectspinner.setEnabled(false);
            edtServiceAddressone.setEnabled(false);
            edtServiceAddresstwo.setEnabled(false);
            edtServiceAddressCity.setEnabled(false);
            edtServiceAddressZipcode.setEnabled(false);
            spnServiceCountry.setEnabled(false);
            spnServiceState.setEnabled(false);
            spnTaxCode.setEnabled(false);
            edtBillingAddressone.setEnabled(false);
            edtBillingAddresstwo.setEnabled(false);
            edtBillingAddressCity.setEnabled(false);
            edtBillingAddressZipcode.setEnabled(false);
            spnBillingCountry.setEnabled(false);
            spnBillingState.setEnabled(false);
            btnGraphImage.setEnabled(false);
            btnCamera_bottonsheet.setEnabled(false);
            btnGraphCamera_bottonsheet.setEnabled(false);
            edtServicePrimaryPhone.setEnabled(false);
            edtServiceSecondaryPhone.setEnabled(false);
            edtBillingPrimaryPhone.setEnabled(false);
            edtBillingSecondaryPhone.setEnabled(false);
            editCellNumber.setEnabled(false);
            editProblemDescription_sales_one.setEnabled(false);
            // The edit icons are disabled too, so the view-only address and contact sections
            // cannot be switched into edit mode.
            imgEditBillingAddress.setEnabled(false);
            imgEditServiceAddress.setEnabled(false);
            imgEditCustomerinfo.setEnabled(false);
            edtArea.setEnabled(false);
            edtBedroom.setEnabled(false);
            edtBathroom.setEnabled(false);
            edtLotArea.setEnabled(false);
            edtYearBuilt.setEnabled(false);
            editLinearSqFt.setEnabled(false);
            editStory_sales_one.setEnabled(false);
            editTurf_sales_one.setEnabled(false);
            editShrub_sales_one.setEnabled(false);
            // Each radio button is disabled on its own, so the lead type and opportunity type
            // cannot be changed even though their groups stay enabled.
            rb_leadtype_field.setEnabled(false);
            rb_leadtype_inside.setEnabled(false);
            rg_OpportunityType_res.setEnabled(false);
            rg_OpportunityType_comm.setEnabled(false);
        }
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        Refresh_Images();
        // The lead is reloaded on every resume, so a status or stage change saved while this
        // screen was paused is picked up.
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
        // Runs after the reload so the lock reflects the current status and stage. Because the
        // method only disables controls, a lead that stops being complete keeps its controls
        // disabled.
        setViewForCompleteLead();

        super.onResume();
    }
}
