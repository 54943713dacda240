/*
 * Drives the first screen of the sales wizard for one lead that is stored in the local database.
 * onCreateView binds the views and reads the lead key, setStepOneData fills the form and the
 * master-data spinners from stored tables, and the editors are then locked for a complete, won
 * lead; onResume reloads the lead and its images each time the screen comes back. Spinner choices
 * are kept as display lists with sysName or id lists at matching indices, and
 * updateValueInDatabase uses those pairs to turn the widgets back into a new
 * AppointmentInfoDtoSales, which it writes under the same key. For an open lead, save and continue
 * validates, may fetch a new tax value, stores the chosen tags and then swaps in one of two
 * step-two fragments by flow type. Photos, graphs and documents return through onActivityResult or
 * the camera helper and are written to local tables, after which Refresh_Images rebuilds the
 * comma-joined name strings behind the previews; the reopen request answers through
 * serviceResponse.
 */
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
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AddDocument_Sales;
import com.info.dreampestservices.Activity.BeforeAfterImages_Sales;
import com.info.dreampestservices.Activity.CaptureImage;
import com.info.dreampestservices.Activity.ChemicalSensitiveContactsActivity;
import com.info.dreampestservices.Activity.GraphImageEditActivity;
import com.info.dreampestservices.SalesModule.fragment.SalesNewStepTwoFragment;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.adapter.PrimaryEmail_DividerItemDecoration;
import com.info.dreampestservices.datasynch.ReopenOpportunityAsync;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.LeadTagExtDc;
import com.info.dreampestservices.dto.LinearSqFtMasterExtServiceDcDTO;
import com.info.dreampestservices.dto.MellisiaResponseDTO;
import com.info.dreampestservices.dto.MellissiaRequestDTO;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.AppController;
import com.ipaulpro.afilechooser.utils.FileUtils;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;
import dmax.dialog.SpotsDialog;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * First step of the sales wizard. The lead shown here is chosen by the leadId argument, and the
 * editors are locked once that lead is complete and won.
 *
 * First step of the sales wizard. It shows and edits the lead's customer, service and billing
 * address, contact and master-data fields. Most selects keep a display-name list and a sysName or
 * id list at matching indices.
 *
 * Step one of the sales wizard. It handles clicks, focus changes and string responses from
 * OnResponse through this one object, so each handler has to tell its source apart itself.
 *
 * First step of the sales wizard. Includes the primary and secondary email dialogs: listing,
 * adding, editing and deleting email addresses that are stored in the step's email fields.
 *
 * First step of the sales wizard. This one class handles the step's clicks and focus changes, and
 * it is also the OnResponse<String> callback that the reopen request reports back to.
 *
 * First step of the sales wizard. It checks contact and service address input, can fill property
 * details from the Melissa property lookup, and opens one of two step-two screens depending on the
 * lead's flow type.
 *
 * First step of the sales wizard. Holds the lead, service, billing and property form fields, and
 * saves them to the local database through dpsFunctionFlow under leadID.
 *
 * First step of the sales wizard: shows the appointment's lead details and reopens a completed
 * opportunity when the service confirms it.
 */
public class SalesWizardStepOneFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, OnResponse<String> {

    /**
     * Key of the lead being shown, taken from the fragment arguments in onCreateView. Every local
     * read and write here uses it, including the image, document and tag tables, and so does the
     * bundle handed to step two.
     */
    private String leadID;
    private View rootview;
    private static final int REQUEST_CODE = 6384;
    /**
     * Lead as last loaded from the local database by setStepOneData or onResume. Handlers read
     * status, stage, tax and ids from it. Saving builds a separate DTO from the widgets and copies
     * only the fields this screen does not edit from this one, while serviceResponse,
     * getNewTaxPercentageValue and getMellissiaInfo change this object in place.
     */
    private AppointmentInfoDtoSales appointmentInfoDto;
    private DpsFunctionFlow dpsFunctionFlow;
    private EditText objectFocus;
    /**
     * bottomsheet_lout_addimage and bottomsheet_lout_graphimage are the before-image and
     * graph-image trays. The hide buttons toggle them, and onFocusChange closes both when a bound
     * field gains focus.
     */
    LinearLayout loutbg, bottomsheet_lout_addimage, bottomsheet_lout_graphimage;
    //-----TextView
    private TextView txtServiceCounty, txtServiceSchoolDistrict, txtCustomerName, txt_property_type, txtserviceAddress, txtBillingCounty, txtBillingSchoolDistrict;
    /**
     * View-mode mirrors of the editable fields. setStepOneData fills them from the stored lead,
     * and setViewOnlyData refills them from the edit fields whenever a section leaves edit mode,
     * so they can show edits that are not saved yet.
     */
    private TextView txtPrimaryPhone_sales_one, txtSecondaryPhone_sales_one, tvCurrentServices, tvHeaderCurrentServices, txtPrimaryEmail_sales_one, txtSecondEmail_sales_one, txtCellNumber_sales_one, txtBillingAddress, txtTaxCode,
            txtBilling_poc_name, txtBilling_poc_primaryemail, txtBilling_poc_secondaryemail, txtBilling_poc_primaryphone, txtBilling_poc_secondaryphone, txtBilling_poc_cellnumber,
            txtSERVICE_poc_name,     txtSERVICE_poc_primaryemail,txtSERVICE_poc_secondaryemail, txtSERVICE_poc_primaryphone, txtSERVICE_poc_secondaryphone, txtSERVICE_poc_cellnumber,
    txtSERVICE_mapcode,txtBILLING_mapcode,
            tvCharsDescp, tvCharsNote, tvCharsDirections, tvCharsAccountDescp, tvCharsServiceNote;
    /**
     * Editable form fields. setStepOneData loads them, updateValueInDatabase reads their text
     * back, and most of them have this fragment as focus listener, so focusing one closes the
     * image trays.
     */
    private EditText edtAccountNumber, edtArea, edtBathroom, edtBedroom, edtYearBuilt, edtMiddlename, edtFirstname, edtLastname, edtPrimaryPhone, edtLeadName, edtDescription,
            edtNotes, editDirection, edttags, edtAccountDescription, edtServiceMiddleName, edtServiceFirstName, edtServiceLastName, edtPromaryEmail, edtSecondaryEmail,
            edtSecondaryPhone, edtServicePrimaryPhone, edtServiceSecondaryPhone, edtServicePrimaryEmail, edtServiceSecondaryEmail, edtBillingMiddleName, edtBillingFirstName, edtBillingLastName,
            edtBillingPrimaryPhone, edtBillingSecondaryPhone, edtBillingPrimaryEmail, edtBillingSecondaryEmail, edtServiceNotes, edtServiceAddressone,
            edtSERVICE_schooldistrict,edtBilling_schooldistrict,edtBilling_county,edtSERVICE_county,
            edtServiceGateCode, edtServiceAddresstwo, edtServiceAddressCity, edtServiceMapCode, edtServiceAddressZipcode, edtBillingAddress, edtBillingAddressone, edtBillingAddresstwo, edtBillingAddressCity, edtBillingMapCode, edtBillingAddressZipcode,edtBranchName,
            edtScheduledStartDate,edtCompanyname,edtServiceCellNumber,editProblemDescription_sales_one,editLinearSqFt,editTurf_sales_one,editShrub_sales_one,editStory_sales_one,editCellNumber,edtBillingCellNumber,
    edittextInspector, edtLotArea, sdtserviceAddressedtNotes;
    private TextView textviewCharactersTypedProblemDescp;
    /**
     * Section containers. Each address and contact block has a view-only and an edit-only
     * container inside a root, and the expand and edit icons in onClick switch between them.
     */
    private LinearLayout layoutBillingAddress, layout__attach_file, rootServiceAddress, rootServiceAddressViewOnly, rootServiceAddressEditOnly,rootBillingAddressViewOnly,rootServicePOCViewOnly,rootBillingPOCViewOnly,rootServicePOCEditOnly,rootBillingPOCEditOnly,rootBillingAddress;
    ScrollView rootScroll;
    /**
     * Parallel status and stage lists. statusidList holds status sysNames, not numeric ids, at the
     * same index as statusNameList. changeStageByStatus rebuilds the stage pair whenever the
     * status changes.
     */
    private ArrayList<String> statusNameList, stageSysNameList, stageNameList, statusidList;
    /**
     * Inspector names and employee ids at matching indices, built from the assigned-to table in
     * setStepOneData.
     */
    private ArrayList<String> employeeList, employeeIdList;
    /**
     * Tax display names. Index 0 is the "--Select--" placeholder, matched by an empty sysName at
     * index 0 of taxSysNameList, so a real tax sits one place higher here than in taxDtoArrayList.
     */
    private ArrayList<String> taxNameList;
    /**
     * taxSysNameList pairs with taxNameList by index. The visibility pair maps display names to
     * sysNames in the same way.
     */
    private ArrayList<String> taxSysNameList, visiblityNameList, visiblityIdList;
    /**
     * sourceNameList pairs with sourceSysNameList, and tagslist with tagmasterid, by index. The
     * two multi-selection spinners report their selections as display text, which is translated
     * back through these pairs.
     */
    private ArrayList<String> sourceNameList, tagslist, tagmasterid;
    /**
     * Property type display names. Index 0 is the "Property Type" placeholder.
     */
    private ArrayList<String> propertynamelist;
    /**
     * propertySysnamelist holds an empty string at index 0 for the placeholder, so saving with the
     * placeholder selected stores an empty property type sysName.
     */
    private ArrayList<String> propertySysnamelist, sourceSysNameList;
    /**
     * Active urgencies only, with no placeholder, so index 0 is a real urgency and its sysName is
     * saved when nothing else matches.
     */
    private ArrayList<String> urgencyNameList, urgencySysNameList;
    /*Add image*/
    private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<>();
    /**
     * Graph image rows read back from the local database. Refresh_Images and setStepOneData
     * rebuild graphImages from it.
     */
    private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<>();
    private ArrayList<CurrentServicesDTO> CurrentServicesList = new ArrayList<>();
    /**
     * Holds only the one document being inserted after a file pick; it is cleared before each add.
     */
    private ArrayList<DocumentsDetailSalesDTO> documentDetailList = new ArrayList<>();
    private ArrayList<LeadUrgencyDto> urgencyDtoArrayList = new ArrayList<>();
    /**
     * Stage rows for the currently selected status, replaced on every status change.
     */
    private ArrayList<LeadMastersDTO.LeadStageMasters> stageDtoArrayList = new ArrayList<>();
    /**
     * Status rows in the same order as statusNameList, so positionStatus indexes both.
     */
    private ArrayList<LeadMastersDTO.LeadStatusMasters> statusDtoArrayList = new ArrayList<>();
    /**
     * Addresses listed in the open email dialog, split from the primary or secondary email field.
     * The adapter and its delete handler share this one list, and the add dialog checks duplicates
     * against it.
     */
    ArrayList<String> primary_secondary_email_list;
    /**
     * rootCustomerInfo wraps the view-only and editable customer tables. The section is collapsed
     * by making it invisible and giving it zero height.
     */
    TableLayout layoutViewOnly_customerInfo, layoutEditable_customerInfo, rootCustomerInfo;
    PrimaryEmailAdapter mAdapter;

    /**
     * Comma-joined file names of stored before images, each followed by a comma, for example
     * "a.png,b.png,". Previews read it, and showSelectImageDialog counts its entries against the
     * ten-image limit.
     */
    private String beforeImages;
    private String docFilePath;
    /**
     * Comma-joined graph image file names in the same form. The bottom-sheet graph camera counts
     * these entries against its five-image limit.
     */
    private String graphImages;
    /**
     * User key read from shared preferences. It is saved as both CreatedBy and ModifiedBy of the
     * lead, and as CreatedBy of new image and document rows.
     */
    private String createdBy;
    /**
     * Radio buttons for lead type (Field or Inside) and opportunity type (Residential or
     * Commercial). Saving reads them through the checked ids of their groups.
     */
    RadioButton rb_leadtype_field, rb_leadtype_inside, rg_OpportunityType_res, rg_OpportunityType_comm;
    /**
     * Lead source picker. Its selected item is one comma-separated string of display names.
     */
    private MultiSelectionSpinner spnSource;

    /**
     * Lead tag picker. submitLeadTag maps its selected display names to tag master ids.
     */
    MultiSelectionSpinner spinner_multiselectspinner;

    private Spinner spnServiceStatus, spnServicegroup, spnTaxCode, spnUrgency,
            spnPropertyType, spnStage, spnVisibility, spnServiceState,
            spnServiceCountry, spnBillingState, spnBillingCountry;

    /**
     * Shown only for a complete, won lead. A click sends the reopen request, and serviceResponse
     * hides the button again on success.
     */
    AppCompatButton ReopenOpportunityBtn;
    private RadioGroup rgLeadType, rgOpportunityType;
    private ArrayList notes_final_list;
    /**
     * Index of the selected status in statusNameList. changeStageByStatus uses the same index in
     * statusDtoArrayList, which works because both lists are filled in one loop.
     */
    private int positionStatus;
    private Gson gson;
    /**
     * AQuery instance that runs the account-notes request with its progress dialog.
     */
    AQuery aq;
    // Images
    private ImageView btnCamera_bottonsheet, btnGraphCamera_bottonsheet, Notes_Icon, document_Icon, AfterImage_Icon, graph_Icon, ChemicalSensitiveIcon,HideBottomView,HideBottomView_graph;
    private Button btnSaveContinue, btnCancel, btnBeforeImages, btnUploadDocument, btnGraphImage;
    private HorizontalListView horizontalListViewBeforeImage, horizontalListViewGraphImage, listAddImages_bottomsheet, listGraphImages_bottomsheet;

    /**
     * Validation messages copied from MandatoryList. createMessageList lists the items of this
     * field.
     */
    private CharSequence[] charSequenceItems;
    private boolean isValidate = false;
    /**
     * Result of addSalesAutoGeneralInfo from the last save, or 0 when the save path has not run or
     * could not build its JSON.
     */
    int is_updated = 0;
    /**
     * Two versions of the tax code label. initializeViews shows the starred one when the
     * TAXCODEREQUIRED preference is true.
     */
    TextView TaxCodeLable,TaxCodeLable_withstar;
    EditText editdrivetime, editearlieststarttime, editlateststarttime;
    private CheckBox checkboxSameAsServiceAddress;
    /**
     * Messages for failed checks. Every isValidate call clears it first.
     */
    ArrayList<String> MandatoryList = new ArrayList<>();
    NodeList nodeList;
    Document doc;
    //region customer info
    ImageView imgExpandCustomerInfo,imgExpandServiceAddress,imgExpandBillingAddress, imgEditBillingAddress ,imgEditServiceAddress, imgEditCustomerinfo;
    /**
     * A click runs getMellissiaInfo to fill the property fields for the typed service address.
     */
    TextView btnGetZillow;
    /**
     * Created by setupCameraIntentHelper at the end of onCreateView. onActivityResult,
     * onSaveInstanceState and onActivityCreated all call into it, so it must exist before any of
     * them run.
     */
    CameraIntentHelper mCameraIntentHelper;

    //arraylist of all the data
    ArrayList<EmployeeDto> employeeDtoArrayList = new ArrayList<>();
    ArrayList<VisibilityDto> visibilityDtoArrayList = new ArrayList<>();
    ArrayList<TaxMasterDTO> taxDtoArrayList = new ArrayList<>();
    ArrayList<PropertyTypeDTO> propertytypeDtoArrayList = new ArrayList<>();
    ArrayList<SourceCatagoryDto> sourceCatagoryDtos = new ArrayList<>();
    ArrayList<TagMasterDTO> tagMasterDTOS = new ArrayList<>();

    /**
     * Builds the screen in a fixed order: views first, then the database helper and lead key, then
     * the data fill, the complete-lead lock and the camera helper. setStepOneData needs the bound
     * views and dpsFunctionFlow, and setViewForCompleteLead reads the DTO that setStepOneData
     * loaded, so these calls cannot be reordered. The fragment must be created with
     * ParameterUtill.leadId in its arguments.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Replaces the process-wide default handler for uncaught exceptions on every thread, not
        // only for this fragment, and it does so each time the view is created.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        rootview = inflater.inflate(R.layout.activity_sales_wizard_step_one, null);
        loutbg = rootview.findViewById(R.id.loutbg);
        loutbg.setBackgroundColor(Color.WHITE);
        initializeViews(rootview);
        // Static marker on the host activity that step one is the current step.
        SalesWizardActivity.currentfrag_sales = "1";
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        // getArguments() must hold the lead key; without an arguments bundle this line throws.
        leadID = getArguments().getString(ParameterUtill.leadId);
        createdBy = SharedPreferencesUtility.getStringPreferences(getActivity(), "CreatedBy");
        gson = new Gson();
        setStepOneData();
        setViewForCompleteLead();
        setupCameraIntentHelper();
        return rootview;
    }

    /**
     * Derives a turf area and writes it to editTurf_sales_one. Each text is parsed and rounded to
     * two decimals through CommonFunction.round_string, and any text that does not parse counts as
     * 0. A story multiplier from the local database scales the lot area, the garage area is
     * subtracted from the result, and the turf value is compared against that base area to choose
     * what to show.
     */
    private void calculateTurfArea(String turfText, String lotAreaText, String numberOfStoryText, String garageAreaText) {
        double turf_area = 0;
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
        // The multiplier is looked up by the raw story text, not by the parsed story value. A
        // result of 0 or below becomes 1, so the lot area is never multiplied down to zero.
        double temp = Double.valueOf(dpsFunctionFlow.getStoreyMultiplier(numberOfStoryText));
        number_story = temp;
        if (temp <= 0) {
            number_story = 1;
        }
        // Worked example: lot 2000, multiplier 2 and garage 500 give 2000 * 2 - 500 = 3500.
        double temp_area = (lotArea * number_story) - garageArea;
        // With no turf text, the turf area stored on the lead is shown, and checkString supplies
        // "00.00" when that stored value is empty.
        if (turfText.equalsIgnoreCase("")) {
            editTurf_sales_one.setText("" + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(String.valueOf(appointmentInfoDto.getTurfArea()), "00.00")), 2));
        } else {
            // Continuing the example: turf 5000 gives a difference of 1500, which is positive, so
            // 1500.00 is shown. Turf 3000 gives -500, so the base area 3500.00 is shown instead.
            double diff = turf_area - temp_area;
            // if its less than 0 then temp area is bigger
            if (diff <= 0) {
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
     * Locks the editors, pickers and image buttons only when status is Complete and stage is Won,
     * ignoring case. It never unlocks anything, so serviceResponse enables the same controls
     * itself after a reopen. It runs from onCreateView, and again from onResume after the lead
     * reloads.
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

    /**
     * Runs every time the fragment comes back, including after the image, document and graph
     * screens started from here, so their changes show. Images are reloaded first, then the lead,
     * and then the lock is reapplied from the fresh status.
     */
    @Override
    public void onResume() {
        Refresh_Images();
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
        setViewForCompleteLead();

        super.onResume();
    }

    // Fills the step-one form from the lead's stored sales appointment details.
    private void setStepOneData() {

        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
        appointmentInfoDto.setInitialServiceDate("2021-07-26T04:16:59.12");
        Log.e("", "survey id..." + appointmentInfoDto.getSurveyID());
        Log.e("APPOINTMENT DTO", "appointmentInfoDto" + appointmentInfoDto + "----" + appointmentInfoDto.toString());

        edtSERVICE_county.setText(CommonFunction.checkString(appointmentInfoDto.getServiceCounty(),""));
        edtBilling_county.setText(CommonFunction.checkString(appointmentInfoDto.getBillingCounty(),""));
        // Services already on the account are shown comma-joined. With none, both the list and its
        // header are hidden.
        ArrayList<String> arrayListCurrentServices = dpsFunctionFlow.getCurrentServices(leadID);
        if(arrayListCurrentServices.size() > 0){
            tvCurrentServices.setVisibility(View.VISIBLE);
            tvHeaderCurrentServices.setVisibility(View.VISIBLE);
            tvCurrentServices.setText(TextUtils.join(",", arrayListCurrentServices));
        }else {
            tvCurrentServices.setVisibility(View.GONE);
            tvHeaderCurrentServices.setVisibility(View.GONE);
        }

        // Builds beforeImages from the stored rows and skips rows with an empty path. Rows
        // "a.png", "" and "b.png" give "a.png,b.png,".
        JSONArray imagesArray = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(imagesArray.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());

        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(), "").equals("")) {
                beforeImages = beforeImages + imagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }

        // The same build for graph images, into graphImages.
        imagesArray = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(imagesArray.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(), "").equals("")) {
                graphImages = graphImages + graphImagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }

        CommonFunction commonFunction = new CommonFunction();
        // Both strings feed the bottom-sheet previews, trailing comma included.
        commonFunction.loadImagesForAppointments(getActivity(), beforeImages, listAddImages_bottomsheet, "SALES");
        commonFunction.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");

        if (appointmentInfoDto != null) {
            // Drive time and the start-window fields go through checkStringisNull, so a missing
            // value shows as empty text.
            editdrivetime.setText(CommonFunction.checkStringisNull(appointmentInfoDto.getDriveTime(),""));
            editearlieststarttime.setText(CommonFunction.checkStringisNull(appointmentInfoDto.getEarliestStartTime(),""));
            editlateststarttime.setText(CommonFunction.checkStringisNull(appointmentInfoDto.getLatestStartTime(),""));

            // Any non-empty sales type other than "Field" (case ignored) checks Inside. An empty
            // value leaves both buttons as the layout set them.
            if(!CommonFunction.checkString(appointmentInfoDto.getSalesType(),"").equals("")){
                if (appointmentInfoDto.getSalesType().equalsIgnoreCase("Field")){
                    rb_leadtype_field.setChecked(true);
                    rb_leadtype_inside.setChecked(false);
                }else {
                    rb_leadtype_inside.setChecked(true);
                    rb_leadtype_field.setChecked(false);
                }
            }

            // Same rule for flow type: "Residential" checks the residential button, and any other
            // non-empty value checks commercial.
            if(!CommonFunction.checkString(appointmentInfoDto.getFlowType(),"").equals("")){
                if (appointmentInfoDto.getFlowType().equalsIgnoreCase("Residential")) {
                    rg_OpportunityType_res.setChecked(true);
                    rg_OpportunityType_comm.setChecked(false);
                } else {
                    rg_OpportunityType_res.setChecked(false);
                    rg_OpportunityType_comm.setChecked(true);
                }
            }

            txtCustomerName.setText(CommonFunction.removenull(appointmentInfoDto.getFirstName() + " " + appointmentInfoDto.getMiddleName() + " " + appointmentInfoDto.getLastName()));
            txtPrimaryEmail_sales_one.setText(appointmentInfoDto.getPrimaryEmail());
            txtSecondEmail_sales_one.setText(appointmentInfoDto.getSecondaryEmail());
            txtCellNumber_sales_one.setText(appointmentInfoDto.getCellNo());
            txtPrimaryPhone_sales_one.setText(appointmentInfoDto.getPrimaryPhone());
            txtSecondaryPhone_sales_one.setText(appointmentInfoDto.getSecondaryPhone());

            // Billing address for view mode, with the parts joined by ", ". Example: parts "12
            // Main", "", "Austin", "Texas" and "" give "12 Main, , Austin, Texas" once replaceAll
            // drops the final ", ".
            String address2222 = CommonFunction.checkStringisNull(appointmentInfoDto.getBillingAddress1() + ", " + appointmentInfoDto.getBillingAddress2()
                    + ", " + appointmentInfoDto.getBillingCity() + ", " + appointmentInfoDto.getBillingState()
                    + ", " + appointmentInfoDto.getBillingZipcode(), "Address N/A").replaceAll(", $", "");

            // The two-argument Html.fromHtml exists from API 24 (Build.VERSION_CODES.N), so older
            // devices use the one-argument form. Both wrap the address in an underline tag, and a
            // tap on the address opens it in maps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtBillingAddress.setText(Html.fromHtml("<u>" + CommonFunction.removenull(address2222) + "</u>",Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtBillingAddress.setText(Html.fromHtml("<u>" + CommonFunction.removenull(address2222) + "</u>"));
            }
            txtBillingAddress.setTextColor(ContextCompat.getColor(getActivity(), R.color.theam_color));

            // The service address is built the same way, with the gate code as a sixth part.
            String address11 = CommonFunction.checkStringisNull(appointmentInfoDto.getServicesAddress1() + ", " + appointmentInfoDto.getServiceAddress2()
                    + ", " + appointmentInfoDto.getServiceCity() + ", " + appointmentInfoDto.getServiceState()
                    + ", " + appointmentInfoDto.getServiceZipcode() + ", " + appointmentInfoDto.getServiceGateCode(), "Address N/A").replaceAll(", $", "");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtserviceAddress.setText(Html.fromHtml("<u>" + CommonFunction.removenull(address11) + "</u>",Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtserviceAddress.setText(Html.fromHtml("<u>" + CommonFunction.removenull(address11) + "</u>"));
            }

            txtserviceAddress.setTextColor(ContextCompat.getColor(getActivity(),R.color.theam_color));
            editDirection.setText(appointmentInfoDto.getServiceDirection());
            edtServiceNotes.setText(CommonFunction.removenull(appointmentInfoDto.getServiceNotes()));
            edtServiceGateCode.setText(CommonFunction.removenull(appointmentInfoDto.getServiceGateCode()));
            edtAccountDescription.setText(CommonFunction.removenull(appointmentInfoDto.getAccountDescription()));

            // Looks up linear square feet from area and stories whenever the area text changes. If
            // either one is empty, or the database has no match, the field is cleared. edtArea
            // also carries a CustomTextWatcher from initializeViews, so the turf recalculation
            // runs on the same edit.
            edtArea.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override
                public void afterTextChanged(Editable s) {
                    if(!CommonFunction.checkStringisNull(edtArea.getText().toString(),"").equalsIgnoreCase("")
                            && !CommonFunction.checkStringisNull(editStory_sales_one.getText().toString(),"").equalsIgnoreCase("")) {
                        LinearSqFtMasterExtServiceDcDTO comInfoDto = dpsFunctionFlow.getLinearsqft(edtArea.getText().toString(), editStory_sales_one.getText().toString());
                        if (comInfoDto != null){
                            editLinearSqFt.setText(comInfoDto.getLinearSqFt());
                        }else{
                            editLinearSqFt.setText("");
                        }

                    }
                    else{
                        editLinearSqFt.setText("");
                    }
                }
            });

            // The same lookup, triggered from the story field, so a change to either input
            // refreshes linear square feet.
            editStory_sales_one.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override
                public void afterTextChanged(Editable s) {
                    if(!CommonFunction.checkStringisNull(edtArea.getText().toString(),"").equalsIgnoreCase("")
                            && !CommonFunction.checkStringisNull(editStory_sales_one.getText().toString(),"").equalsIgnoreCase("")) {
                        LinearSqFtMasterExtServiceDcDTO comInfoDto = dpsFunctionFlow.getLinearsqft(edtArea.getText().toString(), editStory_sales_one.getText().toString());
                        if (comInfoDto != null) {
                            editLinearSqFt.setText(comInfoDto.getLinearSqFt());
                        }
                        else{
                            editLinearSqFt.setText("");
                        }

                    }
                    else{
                        editLinearSqFt.setText("");
                    }
                }
            });
            // Setting these texts fires the watchers attached above and in initializeViews.
            // Stories are set after the stored linear square feet, so a lead with both area and
            // stories ends up showing the looked-up value. Shrub area is set last, so its turf
            // recalculation replaces the stored turf area set just before it.
            edtArea.setText(appointmentInfoDto.getArea());
            edtBathroom.setText(appointmentInfoDto.getNoofBathroom());
            edtBedroom.setText(appointmentInfoDto.getNoofBedroom());
            edtLotArea.setText(appointmentInfoDto.getLotSizeSqFt());
            edtYearBuilt.setText(appointmentInfoDto.getYearBuilt());
            editLinearSqFt.setText(appointmentInfoDto.getLinearSqFt());
            editStory_sales_one.setText(appointmentInfoDto.getNoOfStory());
            editTurf_sales_one.setText(appointmentInfoDto.getTurfArea());
            editShrub_sales_one.setText(appointmentInfoDto.getShrubArea());

            // The branch name is looked up locally from the branch sysName.
            edtBranchName.setText(dpsFunctionFlow.getBranchName(appointmentInfoDto.getBranchSysName()));
            edtLeadName.setText(appointmentInfoDto.getLeadName());
            edtCompanyname.setText(appointmentInfoDto.getCompanyName());
            edtFirstname.setText(appointmentInfoDto.getFirstName());
            edtLastname.setText(appointmentInfoDto.getLastName());
            edtMiddlename.setText(appointmentInfoDto.getMiddleName());

            // Only a start date containing "T" is converted to a space-separated form. Any other
            // value leaves startdateagain empty before formatting.
            String startdateagain = "";
            if(!CommonFunction.checkString(appointmentInfoDto.getScheduleStartDate(),"").equals("")){
                if (appointmentInfoDto.getScheduleStartDate().contains("T")) {
                    startdateagain = (appointmentInfoDto.getScheduleStartDate()).replace("T", " ");
                }
            }
           edtScheduledStartDate.setText(CommonFunction.get_dateMMDDYYYYAMPM(startdateagain));

            // The third-party account number is shown when present, and the account number of the
            // lead otherwise.
            if(CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(),"").equals("")){
                edtAccountNumber.setText(appointmentInfoDto.getAccountNo());
            }
            else {
                edtAccountNumber.setText(appointmentInfoDto.getThirdPartyAccountNo());
            }

            edtPromaryEmail.setText(appointmentInfoDto.getPrimaryEmail());
            edtSecondaryEmail.setText(appointmentInfoDto.getSecondaryEmail());

            edtPrimaryPhone.setText(appointmentInfoDto.getPrimaryPhone());
            // Each phone formatter is attached after the initial setText, so the stored value is
            // shown as is and only later edits are formatted.
            edtPrimaryPhone.addTextChangedListener(new PhoneNumber_Formater(edtPrimaryPhone));
            edtSecondaryPhone.setText(appointmentInfoDto.getSecondaryPhone());
            edtSecondaryPhone.addTextChangedListener(new PhoneNumber_Formater(edtSecondaryPhone));

            edtNotes.setText(appointmentInfoDto.getNotes());
            edtDescription.setText(appointmentInfoDto.getDescription());
            edttags.setText(appointmentInfoDto.getTags());

            edtServiceAddressone.setText(appointmentInfoDto.getServicesAddress1());
            edtServiceAddresstwo.setText(appointmentInfoDto.getServiceAddress2());
            edtServiceAddressCity.setText(appointmentInfoDto.getServiceCity());
            edtServiceAddressZipcode.setText(appointmentInfoDto.getServiceZipcode());
            edtServiceMapCode.setText(appointmentInfoDto.getServiceMapCode());

            edtBillingAddressone.setText(appointmentInfoDto.getBillingAddress1());
            edtBillingAddresstwo.setText(appointmentInfoDto.getBillingAddress2());
            edtBillingAddressCity.setText(appointmentInfoDto.getBillingCity());
            edtBillingAddressZipcode.setText(appointmentInfoDto.getBillingZipcode());
            edtBillingMapCode.setText(appointmentInfoDto.getBillingMapcode());

            // Only the exact string "true" counts. The service address, including its map code, is
            // copied into the billing fields. Checking the box then fires its listener, which
            // copies the four address fields again.
            if(appointmentInfoDto.getIsBillingAddressSame().equals("true")){
                edtBillingAddressone.setText(edtServiceAddressone.getText().toString());
                edtBillingAddresstwo.setText(edtServiceAddresstwo.getText().toString());
                edtBillingAddressCity.setText(edtServiceAddressCity.getText().toString());
                edtBillingAddressZipcode.setText(edtServiceAddressZipcode.getText().toString());
                edtBillingMapCode.setText(edtServiceMapCode.getText().toString());
                checkboxSameAsServiceAddress.setChecked(true);
            }else {
                checkboxSameAsServiceAddress.setChecked(false);
            }

            // The service and billing contact mirrors for view mode are filled straight from the
            // stored lead, not from the edit fields.
            txtSERVICE_poc_name.setText(CommonFunction.removenull(appointmentInfoDto.getServiceFirstName()+" "+appointmentInfoDto.getServiceMiddleName()+" "+appointmentInfoDto.getServiceLastName()));
            txtSERVICE_poc_primaryemail.setText(appointmentInfoDto.getServicePrimaryEmail());
            txtSERVICE_poc_secondaryemail.setText(appointmentInfoDto.getServiceSecondaryEmail());
            txtSERVICE_poc_cellnumber.setText(appointmentInfoDto.getServiceCellNo());
            txtSERVICE_poc_primaryphone.setText(appointmentInfoDto.getServicePrimaryPhone());
            txtSERVICE_poc_secondaryphone.setText(appointmentInfoDto.getServiceSecondaryPhone());
            txtSERVICE_mapcode.setText(appointmentInfoDto.getServiceMapCode());
            txtBILLING_mapcode.setText(appointmentInfoDto.getBillingMapcode());

            txtBilling_poc_primaryphone.setText(appointmentInfoDto.getBillingPrimaryPhone());
            txtBilling_poc_secondaryphone.setText(appointmentInfoDto.getBillingSecondaryPhone());
            txtBilling_poc_cellnumber.setText(appointmentInfoDto.getBillingCellNo());
            txtBilling_poc_secondaryemail.setText(appointmentInfoDto.getBillingSecondaryEmail());
            txtBilling_poc_primaryemail.setText(appointmentInfoDto.getBillingPrimaryEmail());
            txtBilling_poc_name.setText(CommonFunction.removenull(appointmentInfoDto.getBillingFirstName()+" "+appointmentInfoDto.getBillingMiddleName()+" "+appointmentInfoDto.getBillingLastName()));

            edtServiceFirstName.setText(appointmentInfoDto.getServiceFirstName());
            edtServiceMiddleName.setText(appointmentInfoDto.getServiceMiddleName());
            edtServiceLastName.setText(appointmentInfoDto.getServiceLastName());
            edtServicePrimaryEmail.setText(appointmentInfoDto.getServicePrimaryEmail());
            edtServiceSecondaryEmail.setText(appointmentInfoDto.getServiceSecondaryEmail());

            edtServiceCellNumber.setText(appointmentInfoDto.getServiceCellNo());
            edtServiceCellNumber.addTextChangedListener(new PhoneNumber_Formater(edtServiceCellNumber));

            edtServicePrimaryPhone.setText(appointmentInfoDto.getServicePrimaryPhone());
            edtServicePrimaryPhone.addTextChangedListener(new PhoneNumber_Formater(edtServicePrimaryPhone));

            edtServiceSecondaryPhone.setText(appointmentInfoDto.getServiceSecondaryPhone());
            edtServiceSecondaryPhone.addTextChangedListener(new PhoneNumber_Formater(edtServiceSecondaryPhone));

            edtBillingFirstName.setText(appointmentInfoDto.getBillingFirstName());
            edtBillingMiddleName.setText(appointmentInfoDto.getBillingMiddleName());
            edtBillingLastName.setText(appointmentInfoDto.getBillingLastName());
            edtBillingPrimaryEmail.setText(appointmentInfoDto.getBillingPrimaryEmail());
            edtBillingSecondaryEmail.setText(appointmentInfoDto.getBillingSecondaryEmail());

            edtBillingCellNumber.setText(appointmentInfoDto.getBillingCellNo());
            edtBillingCellNumber.addTextChangedListener(new PhoneNumber_Formater(edtBillingCellNumber));

            edtBillingPrimaryPhone.setText(appointmentInfoDto.getBillingPrimaryPhone());
            edtBillingPrimaryPhone.addTextChangedListener(new PhoneNumber_Formater(edtBillingPrimaryPhone));

            edtBillingSecondaryPhone.setText(appointmentInfoDto.getBillingSecondaryPhone());
            edtBillingSecondaryPhone.addTextChangedListener(new PhoneNumber_Formater(edtBillingSecondaryPhone));

            editCellNumber.setText(appointmentInfoDto.getCellNo());
            editCellNumber.addTextChangedListener(new PhoneNumber_Formater(editCellNumber));
            editProblemDescription_sales_one.setText(appointmentInfoDto.getProblemDescription());

            // The reopen button uses the same Complete-and-Won test as setViewForCompleteLead.
            if(appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")){
                ReopenOpportunityBtn.setVisibility(View.VISIBLE);
            }
            else{
                ReopenOpportunityBtn.setVisibility(View.GONE);
            }

        }

        // Both state spinners use the adapter from StateHelper and are positioned by the index of
        // the stored state name in StateHelper.stateNameList.
        spnServiceState.setAdapter(StateHelper.getStateAdapter(getActivity()));
        spnServiceState.setSelection(StateHelper.stateNameList.indexOf(appointmentInfoDto.getServiceState()));

        ArrayList<String> countryList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.country_arrays)));
        // Both country spinners always start on "United States", whatever country is stored.
        spnServiceCountry.setSelection(countryList.indexOf("United States"));

        spnBillingState.setAdapter(StateHelper.getStateAdapter(getActivity()));
        spnBillingState.setSelection(StateHelper.stateNameList.indexOf(appointmentInfoDto.getBillingState()));
        spnBillingCountry.setSelection(countryList.indexOf("United States"));

        // status
        try {
            // Status spinner. statusNameList and statusidList are filled side by side, and the
            // stored status sysName picks the starting row. Any failure in this block is
            // swallowed, which leaves the status and stage spinners unfilled.
            JSONArray statusArray = dpsFunctionFlow.getAllTableData("table_lead_detail_status");
            statusDtoArrayList = new Gson().fromJson(statusArray.toString(), new TypeToken<List<LeadMastersDTO.LeadStatusMasters>>() {
            }.getType());
            statusNameList = new ArrayList<>();
            statusidList = new ArrayList<>();

            for (int i = 0; i < statusDtoArrayList.size(); i++) {
                statusNameList.add(statusDtoArrayList.get(i).getStatusName());
                statusidList.add(statusDtoArrayList.get(i).getSysName());
            }

            ArrayAdapter<String> lstorderAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, statusNameList);
            spnServiceStatus.setAdapter(lstorderAdapter);

            int index = statusidList.indexOf(appointmentInfoDto.getStatusSysName());
            spnServiceStatus.setSelection(index);

            // Once the spinner lays out, it reports its initial selection through this listener.
            // So the stage spinner is filled when the screen is first shown, and refilled on every
            // later status change.
            spnServiceStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    positionStatus = statusNameList.indexOf(spnServiceStatus.getSelectedItem());
                    changeStageByStatus();
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

        } catch (Exception e) {
        }

        // Visibility
        try {
            // Visibility spinner. No stored value selects a row, so it starts on its first entry.
            JSONArray stateArray = dpsFunctionFlow.getAllTableData("tbl_visibility");
            visibilityDtoArrayList = new Gson().fromJson(stateArray.toString(), new TypeToken<List<VisibilityDto>>() {
            }.getType());

            visiblityNameList = new ArrayList<>();
            visiblityIdList = new ArrayList<>();

            for (int i = 0; i < visibilityDtoArrayList.size(); i++) {
                visiblityNameList.add(visibilityDtoArrayList.get(i).getName());
                visiblityIdList.add(visibilityDtoArrayList.get(i).getSysName());
            }

            ArrayAdapter<String> lstorderAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, visiblityNameList);

            spnVisibility.setAdapter(lstorderAdapter);

        } catch (Exception ex) {
        }

        //   tax
        try {
            // Tax spinner with the placeholder pair at index 0. When the lead has a tax sysName,
            // its row is selected and its display name is copied to txtTaxCode, which is what
            // saving and the tax fetch read.
            JSONArray taxarray = dpsFunctionFlow.getAllTableData("TABLE_TAXMASTER");
            taxDtoArrayList = new Gson().fromJson(taxarray.toString(), new TypeToken<List<TaxMasterDTO>>() {
            }.getType());

            taxNameList = new ArrayList<>();
            taxNameList.add("--Select--");

            taxSysNameList = new ArrayList<>();
            taxSysNameList.add("");

            for (int i = 0; i < taxDtoArrayList.size(); i++) {
                taxNameList.add(taxDtoArrayList.get(i).getName());
                taxSysNameList.add(taxDtoArrayList.get(i).getSysName());
            }

            ArrayAdapter<String> taxAdapter = new ArrayAdapter<>
                    (getActivity(), android.R.layout.simple_spinner_dropdown_item, taxNameList);
            spnTaxCode.setAdapter(taxAdapter);

            if (!CommonFunction.checkString(appointmentInfoDto.getTaxSysName(), "").equals("")) {
                int index = taxSysNameList.indexOf(appointmentInfoDto.getTaxSysName());
                spnTaxCode.setSelection(index);
                txtTaxCode.setText(taxNameList.get(taxSysNameList.indexOf(appointmentInfoDto.getTaxSysName())));
            } else {
                txtTaxCode.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Changing the tax code needs a connection. Offline, the spinner goes back to the stored
        // tax, or to the placeholder, and an alert shows if another row was picked; online, the
        // picked name goes to txtTaxCode. Example: stored tax at row 3 and row 5 picked offline,
        // so the spinner returns to row 3 and the alert shows. The callback for row 3 then finds
        // index 3 equal to position 3 and stays quiet.
        spnTaxCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (!CommonFunction.haveInternet(getActivity())) {
                    int index = 0;
                    if (!CommonFunction.checkString(appointmentInfoDto.getTaxSysName(), "").equals("") && taxSysNameList.size() > 0) {
                        index = taxSysNameList.indexOf(appointmentInfoDto.getTaxSysName());
                        spnTaxCode.setSelection(index);
                    } else {
                        spnTaxCode.setSelection(0);
                    }

                    if (index != position) {
                        CommonFunction.AlertBox("Please connect to Internet to change Tax Code under Service Address Section.", getActivity());
                    }
                } else {
                    txtTaxCode.setText(spnTaxCode.getSelectedItem().toString());
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        try {
            // Property types: only rows whose IsActive is "true" are listed, after the placeholder
            // pair.
            JSONArray propertytypearray = dpsFunctionFlow.getAllTableData("TABLE_Propertytype");
            propertytypeDtoArrayList = new Gson().fromJson(propertytypearray.toString(), new TypeToken<List<PropertyTypeDTO>>() {
            }.getType());

            propertynamelist = new ArrayList<>();
            propertynamelist.add("Property Type");

            propertySysnamelist = new ArrayList<>();
            propertySysnamelist.add("");


            for (int i = 0; i < propertytypeDtoArrayList.size(); i++) {
                if (propertytypeDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true")) {
                    propertynamelist.add(propertytypeDtoArrayList.get(i).getName());
                    propertySysnamelist.add(propertytypeDtoArrayList.get(i).getSysName());
                }
            }

            ArrayAdapter<String> propertytypeAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, propertynamelist);
            spnPropertyType.setAdapter(propertytypeAdapter);

            if (!CommonFunction.checkString(appointmentInfoDto.getServiceAddressPropertyTypeSysName(), "").equals("")) {
                int index = propertySysnamelist.indexOf(appointmentInfoDto.getServiceAddressPropertyTypeSysName());
                spnPropertyType.setSelection(index);
                txt_property_type.setText(propertynamelist.get(propertySysnamelist.indexOf(appointmentInfoDto.getServiceAddressPropertyTypeSysName())));
            } else {
                txt_property_type.setText("");
            }
        } catch (Exception e) {
        }

        // Same offline rule as the tax spinner: the stored property type is restored, and an alert
        // shows when the pick differs. Online, the picked name goes to txt_property_type.
        spnPropertyType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (!CommonFunction.haveInternet(getActivity())) {
                    int index = 0;
                    if (!CommonFunction.checkString(appointmentInfoDto.getServiceAddressPropertyTypeSysName(), "").equals("") && propertySysnamelist.size() > 0) {
                        index = propertySysnamelist.indexOf(appointmentInfoDto.getServiceAddressPropertyTypeSysName());
                        spnPropertyType.setSelection(index);
                    } else {
                        spnPropertyType.setSelection(0);
                    }

                    if (index != position) {
                        CommonFunction.AlertBox("Please connect to Internet for Property Type", getActivity());
                    }
                } else {
                    txt_property_type.setText(spnPropertyType.getSelectedItem().toString());
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // urgency
        try {
            // The urgency lists skip only rows whose IsActive reads "false", ignoring case; any
            // other value counts as active. The stored priority sysName picks the starting row.
            urgencyNameList = new ArrayList<>();

            urgencySysNameList = new ArrayList<>();

            JSONArray array = dpsFunctionFlow.getAllTableData("tbl_Lead_Urgency");
            urgencyDtoArrayList = new Gson().fromJson(array.toString(), new TypeToken<List<LeadUrgencyDto>>() {
            }.getType());

            for (int i = 0; i < urgencyDtoArrayList.size(); i++) {
                if (!urgencyDtoArrayList.get(i).getIsActive().equalsIgnoreCase("false")) {
                    urgencyNameList.add(urgencyDtoArrayList.get(i).getName());
                    urgencySysNameList.add(urgencyDtoArrayList.get(i).getSysName());
                }
            }

            ArrayAdapter<String> lstorderAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, urgencyNameList);
            spnUrgency.setAdapter(lstorderAdapter);
            int index = urgencySysNameList.indexOf(appointmentInfoDto.getPrioritySysName());
            spnUrgency.setSelection(index);

        } catch (Exception ex) {
        }

        // inspector
        try {
            // Inspector lists. Rows whose IsActive is "true" are always listed. Inactive ones are
            // added only when the lead's own sales rep is inactive, and in that case every
            // inactive employee is added, not only the rep.
            JSONArray assignedtoarray = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
            employeeDtoArrayList = new Gson().fromJson(assignedtoarray.toString(), new TypeToken<List<EmployeeDto>>() {
            }.getType());

            Log.e("", "employee list size...." + employeeDtoArrayList.size());
            employeeList = new ArrayList<String>();
            employeeIdList = new ArrayList<String>();
            for (int i = 0; i < employeeDtoArrayList.size(); i++) {
                if (employeeDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true")) {
                    employeeList.add(employeeDtoArrayList.get(i).getFullName());
                    employeeIdList.add(employeeDtoArrayList.get(i).getEmployeeId());
                } else {
                             try {
                            String salesRepId = appointmentInfoDto.getSalesRepId();
                            JSONObject object = dpsFunctionFlow.getEmployeeObjById(salesRepId);
                            String  IsActive = object.getString("IsActive");
                            if(IsActive.equalsIgnoreCase("false")){
                                employeeList.add(employeeDtoArrayList.get(i).getFullName());
                                employeeIdList.add(employeeDtoArrayList.get(i).getEmployeeId());
                            }
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }

                }
            }
            // The inspector field shows the name of the sales rep, looked up by id.
            edittextInspector.setText(dpsFunctionFlow.getEmployeeById(appointmentInfoDto.getSalesRepId()));
        } catch (Exception e) {
        }

        // source
        JSONArray sourceArray = dpsFunctionFlow.getAllTableData("tbl_source");
        sourceCatagoryDtos = new Gson().fromJson(sourceArray.toString(), new TypeToken<List<SourceCatagoryDto>>() {
        }.getType());
        sourceNameList = new ArrayList<>();
        sourceSysNameList = new ArrayList<>();

        for (int i = 0; i < sourceCatagoryDtos.size(); i++) {
            if (sourceCatagoryDtos.get(i).getIsActive().equalsIgnoreCase("true")) {
                sourceNameList.add(sourceCatagoryDtos.get(i).getName());
                sourceSysNameList.add(sourceCatagoryDtos.get(i).getSourceSysName());
            }
            else
            {

                try {

                // The stored source value is a comma list. The split pattern also removes spaces
                // around each comma, so "A , B" becomes "A" and "B".
                List<String> SelectedItems = Arrays.asList(appointmentInfoDto.getSourceSysName().split("\\s*,\\s*"));

                for (int j = 0; j < SelectedItems.size(); j++) {
                    String selval = SelectedItems.get(j).toString();
                   JSONObject sourceobj = dpsFunctionFlow.getSourceBySysname(selval);
                   String  IsActive = sourceobj.getString("IsActive");

                    if(IsActive.equalsIgnoreCase("false")){
                        sourceNameList.add(sourceCatagoryDtos.get(i).getName());
                        sourceSysNameList.add(sourceCatagoryDtos.get(i).getSourceSysName());

                    }

                }

                }catch (Exception ex)
                {
                    ex.printStackTrace();
                }

            }
        }

        // setItems is skipped for an empty list, and the picker keeps whatever items it already
        // had.
        String[] sourcetempArr = new String[sourceNameList.size()];
        sourcetempArr = sourceNameList.toArray(sourcetempArr);

        if (sourcetempArr.length > 0) {
            spnSource.setItems(sourcetempArr);
        }
        try {
            // Stored sysNames are mapped to indices in sourceSysNameList for preselection. A
            // sysName that is not in the list gives -1, and a failure from setSelection is only
            // logged.
            List<String> selectedSysNameArray = Arrays.asList(appointmentInfoDto.getSourceSysName().split("\\s*,\\s*"));
            int[] selectedIndicesArray = new int[selectedSysNameArray.size()];
            for (int i = 0; i < selectedSysNameArray.size(); i++) {
                selectedIndicesArray[i] = sourceSysNameList.indexOf(selectedSysNameArray.get(i));
            }
            if (selectedIndicesArray.length > 0) {
                try {
                    spnSource.setSelection(selectedIndicesArray);
                } catch (Exception exp) {
                    Log.e("", "" + exp.toString());
                }
            }
        } catch (Exception e) {
        }


        // Tags are loaded last, after the other master lists.
        settagsmasters();
    }

    /**
     * Loads the active tag masters into the multi-selection spinner and preselects the tags
     * already linked to the current lead.
     */
    private void settagsmasters() {
        // Only active tags with non-empty text are listed, so tagslist and tagmasterid stay
        // aligned by index.
        JSONArray jsonArray = dpsFunctionFlow.getAllTableData("table_lead_tag_masters");
        tagMasterDTOS = new Gson().fromJson(jsonArray.toString(),
                new TypeToken<List<TagMasterDTO>>() {}.getType());

        tagmasterid = new ArrayList<>();
        tagslist = new ArrayList<>();
        for (int i = 0; tagMasterDTOS.size() > i; i++) {
            if (tagMasterDTOS.get(i).getIsActive().equalsIgnoreCase("true")) {
                if (!CommonFunction.checkStringisNull(tagMasterDTOS.get(i).getTag(), "").equalsIgnoreCase("")) {
                    tagslist.add(tagMasterDTOS.get(i).getTag());
                    tagmasterid.add(tagMasterDTOS.get(i).getTagMasterId());
                }
            }
        }

        String[] mArray = new String[tagslist.size()];
        mArray = tagslist.toArray(mArray);
        if (mArray.length > 0) {
            spinner_multiselectspinner.setItems(mArray);
        }
        try {
            JSONArray leadTabList = dpsFunctionFlow.getleadtagextdc(leadID);
            Log.e("leadtag", "" + leadTabList.toString());

            List<LeadTagExtDc> leadTagExtDcs = new Gson().fromJson(leadTabList.toString(),
                    new TypeToken<List<LeadTagExtDc>>() {}.getType());

            ArrayList<String> strings = new ArrayList<>();

            // Each stored tag row is matched to the master list by tag master id, ignoring case.
            // The matching display text is what gets preselected, because the picker selects by
            // text.
            for (int i = 0; leadTagExtDcs.size() > i; i++) {
                for (int j = 0; tagmasterid.size() > j; j++) {
                    if (leadTagExtDcs.get(i).getTagMasterId().equalsIgnoreCase(tagmasterid.get(j))) {
                        strings.add(tagslist.get(j));
                    }
                }
            }
            if (strings.size() > 0) {

                String[] mArray1 = new String[strings.size()];
                mArray1 = strings.toArray(mArray1);
                spinner_multiselectspinner.setSelection(mArray1);
            }


        } catch (Exception ex) {

        }
    }

    /**
     * Reloads the stage spinner with the stages of the selected status and selects the
     * appointment's current stage.
     */
    private void changeStageByStatus() {
        try {

            // positionStatus must be a valid index into statusDtoArrayList. A value of -1, which
            // happens when the selected text is not in statusNameList, throws, and the catch
            // leaves the previous stage list in place.
            JSONArray jsonArray = dpsFunctionFlow.getAllTableDataStagesByStatus("table_lead_detail_stages", "" + statusDtoArrayList.get(positionStatus).getStatusId());
            stageDtoArrayList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LeadMastersDTO.LeadStageMasters>>() {
            }.getType());
            stageNameList = new ArrayList<>();
            stageSysNameList = new ArrayList<>();
            for (int k = 0; k < stageDtoArrayList.size(); k++) {
                stageNameList.add(stageDtoArrayList.get(k).getName());
                stageSysNameList.add(stageDtoArrayList.get(k).getSysName());
            }
            final ArrayAdapter<String> sarrayAdapter2 = new ArrayAdapter(getActivity(),
                    android.R.layout.simple_spinner_dropdown_item, stageNameList);
            spnStage.setAdapter(sarrayAdapter2);
            // The stored stage of the lead is reselected if it exists under the new status.
            int position1 = stageSysNameList.indexOf(appointmentInfoDto.getStageSysName());
            spnStage.setSelection(position1);

        } catch (Exception e) {

        }
    }

    /**
     * Binds the views and attaches listeners. It must run before setStepOneData, which writes into
     * these fields. The watchers it adds to the area, lot size, story and shrub fields start
     * firing as soon as that data is set.
     */
    private void initializeViews(View view) {
        aq = new AQuery(getActivity());
        // Tax-code-required flag from preferences. Here it chooses the label; in onClick it
        // decides whether save and continue insists on a tax code.
        boolean istaxcoderequired_phase2 = PreferenceConnector.readBoolean(getActivity(), "TAXCODEREQUIRED", false);
        TaxCodeLable = view.findViewById(R.id.TaxCodeLable);
        TaxCodeLable_withstar = view.findViewById(R.id.TaxCodeLable_withstar);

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
        checkboxSameAsServiceAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    edtBillingAddressone.setText(edtServiceAddressone.getText().toString());
                    edtBillingAddresstwo.setText(edtServiceAddresstwo.getText().toString());
                    edtBillingAddressCity.setText(edtServiceAddressCity.getText().toString());
                    edtBillingAddressZipcode.setText(edtServiceAddressZipcode.getText().toString());
                }
            }
        });
        // Mirrors for county and school district in view mode; setViewOnlyData fills them from the
        // matching edit fields.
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
                // On touch the parent stops intercepting, so the field scrolls its own text. On
                // ACTION_UP the parent gets control back, and returning false leaves the event to
                // the normal EditText handling.
                if (v.getId() == R.id.editDescription_sales_one) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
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

        // The edit and expand icons all route to onClick, where the view id picks the section.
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

        rootBillingPOCViewOnly = (LinearLayout) view.findViewById(R.id.rootBillingAddressViewOnly);
        rootServicePOCEditOnly = (LinearLayout) view.findViewById(R.id.rootServicePOCEditOnly);
        rootBillingPOCEditOnly = (LinearLayout) view.findViewById(R.id.rootBillingPOCEditOnly);
        rootServicePOCViewOnly = (LinearLayout) view.findViewById(R.id.rootServicePOCViewOnly);

        layoutBillingAddress = (LinearLayout) view.findViewById(R.id.layoutBillingAddress);
        rootServiceAddress = (LinearLayout) view.findViewById(R.id.rootServiceAddress);
        rootBillingAddress = (LinearLayout) view.findViewById(R.id.rootBillingAddress);

        // The customer block starts collapsed: invisible and zero height, so it takes no space
        // until an expand or edit click restores WRAP_CONTENT.
        rootCustomerInfo = (TableLayout) view.findViewById(R.id.rootCustomerInfo);
        rootCustomerInfo.setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams layoutParams = rootCustomerInfo.getLayoutParams();
        layoutParams.height = 0;
        rootCustomerInfo.setLayoutParams(layoutParams);
        layoutEditable_customerInfo = (TableLayout) view.findViewById(R.id.layoutEditable_customerInfo);
        layoutViewOnly_customerInfo = (TableLayout) view.findViewById(R.id.layoutViewOnly_customerInfo);

        rootServiceAddressViewOnly = (LinearLayout) view.findViewById(R.id.rootServiceAddressViewOnly);
        rootServiceAddressEditOnly = (LinearLayout) view.findViewById(R.id.rootServiceAddressEditOnly);

        txtCustomerName = (TextView) view.findViewById(R.id.txtCustomerName);
        txtBillingAddress = (TextView) view.findViewById(R.id.txtBILLING_ADRESS_sales_one);

        // Tapping either underlined address opens it in maps through onClick.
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
        // The urgency, source and tag pickers start disabled. The customer edit toggle enables
        // urgency and source.
        spnUrgency.setEnabled(false);
        spnServicegroup = view.findViewById(R.id.spinnerServiceGroup_sales_one);
        spnVisibility = view.findViewById(R.id.spinnerVisibility_sales_one);
        spnSource = view.findViewById(R.id.spinnerSource_sales_step_one);
        spnSource.setEnabled(false);
        spinner_multiselectspinner = view.findViewById(R.id.spinner_multiselectspinner);
        spinner_multiselectspinner.setEnabled(false);
        horizontalListViewBeforeImage = (HorizontalListView) view.findViewById(R.id.listBeforeImages_sales_one);
        // Tapping a thumbnail opens the preview at that position in the comma-joined name list.
        horizontalListViewBeforeImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                previewImages(beforeImages, i, ParameterUtill.BEFORE_IMAGE_TYPE);
            }
        });
        horizontalListViewGraphImage = (HorizontalListView) view.findViewById(R.id.listGraphImage);
        horizontalListViewGraphImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                previewImages(graphImages, i, ParameterUtill.GRAPH_IMAGE_TYPE);
            }
        });

        // The email fields open a list dialog on click instead of being edited in place.
        edtPromaryEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrimaryEmailDialog("Primary");
            }
        });

        edtSecondaryEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPrimaryEmailDialog("Secondary");
            }
        });


        listGraphImages_bottomsheet = (HorizontalListView)view.findViewById(R.id.listGraphImages_bottomsheet);
        listGraphImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                previewImages(graphImages, i, ParameterUtill.GRAPH_IMAGE_TYPE);
            }
        });

        listAddImages_bottomsheet = (HorizontalListView)view.findViewById(R.id.listAddImages_bottomsheet);
        listAddImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                previewImages(beforeImages, i, ParameterUtill.BEFORE_IMAGE_TYPE);
            }
        });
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



        // Toolbar icons; each one routes to onClick.
        AfterImage_Icon = (ImageView)view.findViewById(R.id.AfterImage_Icon);AfterImage_Icon.setOnClickListener(this);
        graph_Icon = (ImageView)view.findViewById(R.id.graph_Icon);graph_Icon.setOnClickListener(this);
        document_Icon = (ImageView)view.findViewById(R.id.document_Icon);document_Icon.setOnClickListener(this);
        Notes_Icon = (ImageView)view.findViewById(R.id.Notes_Icon);Notes_Icon.setOnClickListener(this);
        ChemicalSensitiveIcon = (ImageView)view.findViewById(R.id.ChemicalSensitivity_Icon);ChemicalSensitiveIcon.setOnClickListener(this);
        ReopenOpportunityBtn = (AppCompatButton) view.findViewById(R.id.ReopenOpportunityBtn);
        ReopenOpportunityBtn.setOnClickListener(this);
        editCellNumber = view.findViewById(R.id.editCellNumber_sales_one);
        editProblemDescription_sales_one = view.findViewById(R.id.editProblemDescription_sales_one);
        // Counter watcher plus the same touch handling as the other long text fields.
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

        // Service and billing contact edit fields. Their phones are stripped by getValidPhoneNo
        // when saved and checked for 10 characters by isValidate.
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
        // Area, lot size, stories and shrub area each recompute turf area through
        // CustomTextWatcher. The turf field itself has no such watcher, so writing the result does
        // not start the calculation again.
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




        // Fields that have this fragment as focus listener close the image trays when they gain
        // focus.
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

    /**
     * Opens the list of addresses held in the primary or secondary email field. The field text is
     * split into primary_secondary_email_list and shown through setEmailAdapter, and the Add
     * button hands off to showAddEmailDialog. For a complete, won lead the adapter is told so, and
     * Add is hidden.
     */
    private void showPrimaryEmailDialog(String emailTitle) {
        String finalemailstring;
        final Dialog emaildialog = new Dialog(getActivity());
        emaildialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        emaildialog.setCancelable(false);
        emaildialog.setContentView(R.layout.primaryemail_dialog);
        TextView emaildialog_title = (TextView) emaildialog.findViewById(R.id.email_dialog_title);

        // Any title other than "Primary" reads and edits the secondary field.
        if (emailTitle.equals("Primary")) {
            finalemailstring = edtPromaryEmail.getText().toString();
            emaildialog_title.setText("Primary Email");
        } else {
            finalemailstring = edtSecondaryEmail.getText().toString();
            emaildialog_title.setText("Secondary Email");
        }
        String[] emaildivideby;
        // Normalise ';' or ':' separators to ','
        if (finalemailstring.contains(";")) {
            // Only one separator kind is normalised: semicolons when any are present, and colons
            // otherwise.
            finalemailstring = finalemailstring.replaceAll(";", ",");
        } else if (finalemailstring.contains(":")) {
            finalemailstring = finalemailstring.replaceAll(":", ",");
        }


        if (finalemailstring.contains(",")) {
            emaildivideby = finalemailstring.split(",");
        } else {
            emaildivideby = finalemailstring.split(",");
        }

        primary_secondary_email_list = new ArrayList<String>();

        if (emaildivideby.length > 1) {
            List<String> afterlist = Arrays.asList(emaildivideby);
            primary_secondary_email_list.addAll(afterlist);
        } else if (emaildivideby.length == 1 && !emaildivideby[0].equals("")) {
            List<String> afterlist = Arrays.asList(emaildivideby);
            primary_secondary_email_list.addAll(afterlist);
        }

        setEmailAdapter((RecyclerView) emaildialog.findViewById(R.id.recycler_view), emailTitle,
                appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") &&
                        appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won"), emaildialog);
        Button cancelbtn = (Button) emaildialog.findViewById(R.id.Donebtn);
        Button AddNewbtn = (Button) emaildialog.findViewById(R.id.AddNewbtn);

        if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") &&
                appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
            AddNewbtn.setVisibility(View.GONE);
        }

        cancelbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                emaildialog.dismiss();
            }
        });
        // The add dialog gets the current list for its duplicate check. This list dialog closes,
        // so after adding the user is back at the field.
        AddNewbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showAddEmailDialog(primary_secondary_email_list, emailTitle);
                emaildialog.dismiss();
            }
        });
        emaildialog.show();
    }

    /**
     * Builds the adapter for the shared address list. Deleting asks for confirmation, removes the
     * address text from the matching field and from the list, and then rebuilds the adapter on the
     * same RecyclerView. Tapping a row closes the list dialog and opens showEditPrimaryEmail for
     * that address.
     */
    private void setEmailAdapter(RecyclerView recyclerview, String type, boolean isCompleted, Dialog emaildialog) {
        mAdapter = new PrimaryEmailAdapter(primary_secondary_email_list, isCompleted, new PrimaryEmailAdapter.IMyViewHolderClicks() {
            @Override
            public void deleteViewOnClick(final View senderView, final int position) {
                final String movie = primary_secondary_email_list.get(position);
                new AlertDialog.Builder(getActivity())
                        .setMessage("Are you sure you want to remove this email?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (type.equals("Primary")) {
                                    String primary_email = CommonFunction.remove_commafrom_startend(CommonFunction.remove_commafrom_startend(edtPromaryEmail.getText().toString()).replace(movie, ""));
                                    edtPromaryEmail.setText(primary_email);
                                } else {
                                    String secondary_email = CommonFunction.remove_commafrom_startend(CommonFunction.remove_commafrom_startend(edtSecondaryEmail.getText().toString()).replace(movie, ""));
                                    edtSecondaryEmail.setText(secondary_email);
                                }
                                // The list entry is removed by position, then the adapter is
                                // rebuilt over the shortened list.
                                primary_secondary_email_list.remove(position);
                                setEmailAdapter(recyclerview, type, isCompleted, emaildialog);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }

            @Override
            public void wholerowViewOnClick(View senderView, int position) {
                // Editing opens only when status is not Complete and stage is not Won.
                if (!appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") &&
                        !appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                    emaildialog.dismiss();
                    String movie = primary_secondary_email_list.get(position);
                    showEditPrimaryEmail(movie, type);
                }

            }
        });

        recyclerview.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.addItemDecoration(new PrimaryEmail_DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setAdapter(mAdapter);
    }


    /**
     * Appends one new address to the primary or secondary field. The input is lowercased, must be
     * non-empty, must pass isValidEmailAddress after trimming, and must not already be in
     * primaryemail_list. Each failure shows a message and keeps the dialog open.
     */
    private void showAddEmailDialog(final List<String> primaryemail_list, final String type) {
        final Dialog emaildialog = new Dialog(getActivity());
        emaildialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        emaildialog.setCancelable(false);
        emaildialog.setContentView(R.layout.addemail_dialog);
        final EditText edtxt_email = (EditText) emaildialog.findViewById(R.id.edtxt_email);

        TextView primarytext = (TextView) emaildialog.findViewById(R.id.emailids);
        if (type.equals("Primary")) {
            primarytext.setText(edtPromaryEmail.getText().toString());
        } else {
            primarytext.setText(edtSecondaryEmail.getText().toString());
        }

        Button Savebtn = (Button) emaildialog.findViewById(R.id.Savebtn);
        Button cancelbtn = (Button) emaildialog.findViewById(R.id.Cancelbtn);

        Savebtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String new_email_address = edtxt_email.getText().toString().toLowerCase();
                if (new_email_address.length() > 0) {
                    if (CommonFunction.isValidEmailAddress(new_email_address.trim())) {
                        if (primaryemail_list.contains(new_email_address)) {
                            CommonFunction.showMessage("Email already exist.", getActivity());
                        } else {
                            String new_primary_emailaddress;
                            if (type.equals("Primary")) {
                                new_primary_emailaddress = edtPromaryEmail.getText().toString() + "," + new_email_address;
                            } else {
                                new_primary_emailaddress = edtSecondaryEmail.getText().toString() + "," + new_email_address;
                            }

                            if (new_primary_emailaddress.startsWith(",")) {
                                new_primary_emailaddress = new_primary_emailaddress.substring(1);
                            }

                            if (new_primary_emailaddress.endsWith(",")) {
                                new_primary_emailaddress = new_primary_emailaddress.substring(0, new_primary_emailaddress.length() - 1);
                            }


                            if (type.equals("Primary")) {
                                edtPromaryEmail.setText(new_primary_emailaddress);
                            } else {
                                edtSecondaryEmail.setText(new_primary_emailaddress);
                            }
                            emaildialog.dismiss();
                        }
                    } else {
                        CommonFunction.showMessage("Please enter valid email.", getActivity());
                    }
                } else {
                    CommonFunction.showMessage("Please enter email.", getActivity());
                }
            }
        });

        cancelbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                emaildialog.dismiss();
            }
        });
        emaildialog.show();
    }

    /**
     * Replaces an address in the primary or secondary field with the edited text, without
     * lowercasing and without a duplicate check. String.replace swaps every occurrence of the old
     * text.
     */
    private void showEditPrimaryEmail(final String currentemial, final String type) {
        final Dialog emaildialog = new Dialog(getActivity());
        emaildialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        emaildialog.setCancelable(false);
        emaildialog.setContentView(R.layout.editemail_dialog);
        final EditText edtxt_email = (EditText) emaildialog.findViewById(R.id.edtxt_email);

        edtxt_email.setText(currentemial);
        Button Savebtn = (Button) emaildialog.findViewById(R.id.Savebtn);
        Button cancelbtn = (Button) emaildialog.findViewById(R.id.Cancelbtn);

        Savebtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String editemail = edtxt_email.getText().toString();
                if (editemail.length() > 0) {
                    if (CommonFunction.isValidEmailAddress(editemail)) {

                        String editemail_address;
                        if (type.equals("Primary")) {
                            editemail_address = edtPromaryEmail.getText().toString();
                        } else {
                            editemail_address = edtSecondaryEmail.getText().toString();
                        }
                        String new_primary_emailaddress = editemail_address.replace(currentemial, editemail);

                        if (type.equals("Primary")) {
                            edtPromaryEmail.setText(new_primary_emailaddress);
                        } else {
                            edtSecondaryEmail.setText(new_primary_emailaddress);
                        }

                        emaildialog.dismiss();
                    } else {
                        CommonFunction.showMessage("Please enter valid email.", getActivity());
                    }
                } else {
                    CommonFunction.showMessage("Please enter email.", getActivity());
                }
            }
        });
        cancelbtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                emaildialog.dismiss();
            }
        });
        emaildialog.show();
    }

    //endregion

    @Override
    public void onClick(View view) {
        // One handler for the clickable views, chosen by view id.
        switch (view.getId()) {
            case R.id.btnGraphCamera_bottonsheet:
                // at most five graph images may be attached
                if (!CommonFunction.checkString(graphImages, "").equals("")) {
                    String[] imagesSplit = graphImages.split(",");
                    if (imagesSplit.length >= 5) {
                        Toast.makeText(getActivity(), "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                // Graph capture needs location turned on. Otherwise the location helper of the
                // host activity is asked to check settings, and nothing opens.
                if (CommonFunction.CheckGpsStatus(getActivity())) {
                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                    String graphImageName = "graph_" + Constant.createImageName();
                    Intent intent = new Intent(getActivity(), GraphImageEditActivity.class);
                    intent.putExtra("ImageName", graphImageName);
                    intent.putExtra("From", "");
                    intent.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                    intent.putExtra(ParameterUtill.lead_id, leadID);
                    // GRAPH_IMAGE: request code for the edited graph image
                    startActivityForResult(intent, ParameterUtill.GRAPH_IMAGE);
                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                    SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }
                break;
            case R.id.btnGetZillow:
                // The property lookup needs a connection. A JSONException from building the
                // request body is only logged.
                if (CommonFunction.haveInternet(getActivity())) {
                    SpotsDialog spotsDialog = new SpotsDialog(getActivity(), "Please wait...");
                    try {
                        getMellissiaInfo(spotsDialog);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), "Connect to Internet", Toast.LENGTH_LONG).show();
                }
                break;

            // The form is saved before leaving for another screen, so typed values stay stored. A
            // failing save is logged and the sheet still opens.
            case R.id.AfterImage_Icon:
                try {
                    updateValueInDatabase();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showdocumentDetail_Dialog();
                break;
            // Saved first for the same reason, then the system file chooser opens. Its result
            // arrives in onActivityResult under REQUEST_CODE.
            case R.id.btnUploadDocument:
                try {
                    updateValueInDatabase();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showChooser();
                break;
            case R.id.graph_Icon:
                // Opens the graph image list for the lead.
                if (appointmentInfoDto != null) {
                    Intent intent = new Intent(getActivity(), BeforeAfterImages_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDto.getLeadId());
                    intent.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                    intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                    startActivity(intent);
                }
                break;
            case R.id.btnsaveandcontinue_sales_one:
                // A lead whose status is Complete or whose stage is Won is saved without
                // validation or tax checks and goes straight to step two.
                if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") || appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                    is_updated = updateValueInDatabase();
                    goToSecondStep();
                } else {
                    is_updated = 0;
                    // For other leads, validation runs first. Online, a changed tax code calls
                    // getNewTaxPercentageValue, which saves and continues once the new value
                    // arrives, while an unchanged one saves and continues here. With
                    // TAXCODEREQUIRED set, an empty or placeholder tax code stops with an alert,
                    // online or offline.
                    if (isValidate()) {
                        if (CommonFunction.haveInternet(getActivity())) {
                            if (PreferenceConnector.readBoolean(getActivity(), "TAXCODEREQUIRED", false)) {
                                String taxcode = txtTaxCode.getText().toString();

                                if (taxcode.equalsIgnoreCase("") || txtTaxCode.getText().toString().equalsIgnoreCase("--Select--")) {
                                    CommonFunction.AlertBox(getActivity().getString(R.string.TaxCodeRequirement), getActivity());
                                } else {
                                    // Display name to sysName through the placeholder-aligned
                                    // lists: the index of the name in taxNameList is the index of
                                    // its sysName in taxSysNameList.
                                    String taxSystemname = taxSysNameList.get(taxNameList.indexOf(txtTaxCode.getText().toString()));
                                    if (taxSystemname.equals(appointmentInfoDto.getTaxSysName())) {
                                        is_updated = updateValueInDatabase();
                                        gotoStepSecond();
                                    } else {
                                        Log.e("inside ", " if request Sales Tax ERROR...");
                                        getNewTaxPercentageValue();
                                    }
                                }
                            } else {
                                String taxcode = txtTaxCode.getText().toString();

                                if (taxcode.equalsIgnoreCase("") || txtTaxCode.getText().toString().equalsIgnoreCase("--Select--")) {
                                    is_updated = updateValueInDatabase();
                                    gotoStepSecond();
                                } else {
                                    String taxSystemname = taxSysNameList.get(taxNameList.indexOf(txtTaxCode.getText().toString()));
                                    if (taxSystemname.equals(appointmentInfoDto.getTaxSysName())) {
                                        is_updated = updateValueInDatabase();
                                        gotoStepSecond();
                                    } else {
                                        Log.e("inside ", " if request Sales Tax ERROR...");
                                        getNewTaxPercentageValue();
                                    }
                                }

                            }

                        } else {
                            // Offline, no tax value is fetched; the form is saved with the lead's
                            // existing tax amount.
                            if (PreferenceConnector.readBoolean(getActivity(), "TAXCODEREQUIRED", false)) {
                                String taxcode = txtTaxCode.getText().toString();
                                if (taxcode.equalsIgnoreCase("") || txtTaxCode.getText().toString().equalsIgnoreCase("--Select--")) {
                                    CommonFunction.AlertBox(getActivity().getString(R.string.TaxCodeRequirement), getActivity());
                                } else {
                                    is_updated = updateValueInDatabase();
                                    gotoStepSecond();
                                }

                            } else {
                                is_updated = updateValueInDatabase();
                                gotoStepSecond();
                            }

                        }
                    } else {
                        // Validation failed: the collected messages are listed in a dialog.
                        charSequenceItems = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                        createMessageList(charSequenceItems, objectFocus);
                    }
                }

                break;
            case R.id.ReopenOpportunityBtn:
                if (CommonFunction.haveInternet(getActivity())) {
                    // This fragment is passed as the OnResponse callback, so the result arrives in
                    // serviceResponse.
                    ReopenOpportunityAsync.ReopenOpportunityOnServer(getActivity(), appointmentInfoDto.getLeadNumber(), appointmentInfoDto.getLeadId(), SalesWizardStepOneFragment.this);
                } else {
                    CommonFunction.showMessage("Please connect to internet", getActivity());
                }
                break;
            // Unlike the bottom-sheet camera, this path skips the location check.
            case R.id.btnBeforeimages_sales_one:
                // BEFORE_IMAGE: camera request code
                showSelectImageDialog(ParameterUtill.BEFORE_IMAGE, getActivity(), beforeImages);
                break;
            case R.id.HideBottomView_graph:
                if (bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE) {
                    bottomsheet_lout_graphimage.setVisibility(View.GONE);
                } else {
                    bottomsheet_lout_graphimage.setVisibility(View.VISIBLE);
                }
                break;
            // Online, notes are fetched and cached. Offline, the cached notes for this company key
            // and account number are shown, or a message appears when there are none.
            case R.id.Notes_Icon:
                if (CommonFunction.haveInternet(getActivity())) {
                    getAccountNotes();
                } else {
                    String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
                    JSONArray accountNotesJsonArray = dpsFunctionFlow.getAllAccountNotes(companyKey, appointmentInfoDto.getAccountNo());

                    Log.e("-", "document----->" + accountNotesJsonArray);
                    Gson gson = new Gson();
                    List<AccountNotesDTO> accountNotesDTOS = gson.fromJson(accountNotesJsonArray.toString(),
                            new TypeToken<List<AccountNotesDTO>>() {
                            }.getType());
                    if (accountNotesJsonArray != null && accountNotesJsonArray.length() > 0) {
                        showAccountNotesAlert(accountNotesDTOS);
                    } else {
                        CommonFunction.showMessage("No Notes Available", getActivity());
                    }
                }
                break;
            case R.id.btnCancel_sales_one:
                // Closes the wizard activity without saving.
                getActivity().finish();
                break;
            case R.id.ChemicalSensitivity_Icon:
                // Needs a connection. Position 0 of the state spinner sends StateId "0"; any other
                // state is looked up by its display name in the state asset map to get its id.
                if (CommonFunction.haveInternet(getActivity())) {
                    HashMap<String, StateDto> stateDtoHashMap = StateHelper.getJSONStateFromAsset(getActivity());
                    String StateId = "0";
                    if (spnServiceState.getSelectedItemPosition() > 0) {
                        StateDto stateDto = stateDtoHashMap.get(spnServiceState.getSelectedItem().toString());
                        StateId = stateDto.getStateId();
                    }

                    Intent intent = new Intent(getActivity(), ChemicalSensitiveContactsActivity.class);
                    intent.putExtra(ParameterUtill.AddressLine1, edtServiceAddressone.getText().toString().trim());
                    intent.putExtra(ParameterUtill.AddressLine2, edtServiceAddresstwo.getText().toString().trim());
                    intent.putExtra(ParameterUtill.City, edtServiceAddressCity.getText().toString().trim());
                    intent.putExtra(ParameterUtill.StateId, StateId);
                    intent.putExtra(ParameterUtill.ZipCode, edtServiceAddressZipcode.getText().toString().trim());

                    startActivity(intent);
                } else {
                    CommonFunction.showMessage("No internet connection", getActivity());
                }
                break;
            case R.id.HideBottomView:
                if (bottomsheet_lout_addimage.getVisibility() == View.VISIBLE) {
                    bottomsheet_lout_addimage.setVisibility(View.GONE);
                } else {
                    bottomsheet_lout_addimage.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btnCamera_bottonsheet:
                // Before-image capture also needs location on; otherwise the location settings
                // check runs instead.
                if (CommonFunction.CheckGpsStatus(getActivity())) {
                    showSelectImageDialog(ParameterUtill.BEFORE_IMAGE, getActivity(), beforeImages);
                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                    SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }
                break;
            // Three-way toggle. If the view-only table or the editable one is showing, the block
            // collapses and setViewOnlyData copies the edits into the view-only texts. Otherwise
            // the block expands in view-only mode with the pickers disabled.
            case R.id.imgExpandCustomerInfo:
                if (layoutViewOnly_customerInfo.getVisibility() == View.VISIBLE) {
                    rootCustomerInfo.setVisibility(View.INVISIBLE);
                    ViewGroup.LayoutParams params = rootCustomerInfo.getLayoutParams();
                    params.height = 0;
                    rootCustomerInfo.setLayoutParams(params);
                    layoutViewOnly_customerInfo.setVisibility(View.GONE);
                    imgExpandCustomerInfo.setImageResource(R.drawable.ic_keyboard_arrow_down);
                    layoutEditable_customerInfo.setVisibility(View.GONE);
                    imgEditCustomerinfo.setImageResource(R.drawable.ic_edit);
                    spnSource.setEnabled(true);
                    spnUrgency.setEnabled(true);
                    rb_leadtype_field.setEnabled(true);
                    rb_leadtype_inside.setEnabled(true);
                    rg_OpportunityType_res.setEnabled(true);
                    rg_OpportunityType_comm.setEnabled(true);
                    setViewOnlyData();
                } else if (layoutEditable_customerInfo.getVisibility() == View.VISIBLE) {
                    imgExpandCustomerInfo.setImageResource(R.drawable.ic_keyboard_arrow_down);
                    layoutEditable_customerInfo.setVisibility(View.GONE);
                    imgEditCustomerinfo.setImageResource(R.drawable.ic_edit);
                    spnSource.setEnabled(false);
                    spnUrgency.setEnabled(false);
                    rb_leadtype_field.setEnabled(false);
                    rb_leadtype_inside.setEnabled(false);
                    rg_OpportunityType_res.setEnabled(false);
                    rg_OpportunityType_comm.setEnabled(false);
                    rootCustomerInfo.setVisibility(View.INVISIBLE);
                    ViewGroup.LayoutParams params = rootCustomerInfo.getLayoutParams();
                    params.height = 0;
                    rootCustomerInfo.setLayoutParams(params);
                    setViewOnlyData();
                } else {
                    rootCustomerInfo.setVisibility(View.VISIBLE);
                    layoutViewOnly_customerInfo.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = rootCustomerInfo.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    rootCustomerInfo.setLayoutParams(params);
                    imgExpandCustomerInfo.setImageResource(R.drawable.ic_keyboard_arrow_up);
                    spnSource.setEnabled(false);
                    spnUrgency.setEnabled(false);
                    rb_leadtype_field.setEnabled(false);
                    rb_leadtype_inside.setEnabled(false);
                    rg_OpportunityType_res.setEnabled(false);
                    rg_OpportunityType_comm.setEnabled(false);
                }
                break;
            // Always expands the block, then switches between edit mode (done icon, with urgency,
            // source and the type radios enabled) and view mode (edit icon, those controls
            // disabled, mirrors refreshed).
            case R.id.imgEditCustomerinfo:
                rootCustomerInfo.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = rootCustomerInfo.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                rootCustomerInfo.setLayoutParams(params);
                if (layoutEditable_customerInfo.getVisibility() == View.VISIBLE) {
                    layoutViewOnly_customerInfo.setVisibility(View.VISIBLE);
                    layoutEditable_customerInfo.setVisibility(View.GONE);
                    imgEditCustomerinfo.setImageResource(R.drawable.ic_edit);
                    spnSource.setEnabled(false);
                    spnUrgency.setEnabled(false);
                    rb_leadtype_field.setEnabled(false);
                    rb_leadtype_inside.setEnabled(false);
                    rg_OpportunityType_res.setEnabled(false);
                    rg_OpportunityType_comm.setEnabled(false);

                    setViewOnlyData();
                } else {
                    layoutViewOnly_customerInfo.setVisibility(View.GONE);
                    layoutEditable_customerInfo.setVisibility(View.VISIBLE);
                    imgEditCustomerinfo.setImageResource(R.drawable.ic_done_black_36dp);
                    spnSource.setEnabled(true);
                    spnUrgency.setEnabled(true);
                    rb_leadtype_field.setEnabled(true);
                    rb_leadtype_inside.setEnabled(true);
                    rg_OpportunityType_res.setEnabled(true);
                    rg_OpportunityType_comm.setEnabled(true);
                }
                break;

            case R.id.imgExpandServiceAddress:
                // Collapses the section from view or edit mode and refreshes the view texts, or
                // expands it in view mode with the contact view shown.
                if (rootServiceAddressViewOnly.getVisibility() == View.VISIBLE) {
                    rootServiceAddress.setVisibility(View.GONE);
                    imgExpandServiceAddress.setImageResource(R.drawable.ic_keyboard_arrow_down);
                    rootServiceAddressViewOnly.setVisibility(View.GONE);
                    rootServiceAddressEditOnly.setVisibility(View.GONE);
                    rootServicePOCViewOnly.setVisibility(View.GONE);
                    rootServicePOCEditOnly.setVisibility(View.GONE);
                    imgEditServiceAddress.setImageResource(R.drawable.ic_edit);
                    setViewOnlyData();
                } else if (rootServiceAddressEditOnly.getVisibility() == View.VISIBLE) {
                    imgExpandServiceAddress.setImageResource(R.drawable.ic_keyboard_arrow_down);
                    rootServicePOCEditOnly.setVisibility(View.GONE);
                    rootServiceAddressEditOnly.setVisibility(View.GONE);
                    imgEditServiceAddress.setImageResource(R.drawable.ic_edit);
                    setViewOnlyData();
                } else {
                    rootServiceAddress.setVisibility(View.VISIBLE);
                    rootServiceAddressViewOnly.setVisibility(View.VISIBLE);
                    rootServicePOCViewOnly.setVisibility(View.VISIBLE);
                    rootServicePOCEditOnly.setVisibility(View.GONE);
                    imgExpandServiceAddress.setImageResource(R.drawable.ic_keyboard_arrow_up);
                }
                break;
            case R.id.imgEditServiceAddress:
                // Switches the service address and its contact block between edit and view.
                // Leaving edit mode refreshes the view texts from the edit fields.
                rootServiceAddress.setVisibility(View.VISIBLE);
                if (rootServiceAddressEditOnly.getVisibility() == View.GONE) {
                    rootServiceAddressViewOnly.setVisibility(View.GONE);
                    rootServiceAddressEditOnly.setVisibility(View.VISIBLE);
                    rootServicePOCViewOnly.setVisibility(View.GONE);
                    rootServicePOCEditOnly.setVisibility(View.VISIBLE);
                    imgEditServiceAddress.setImageResource(R.drawable.ic_done_black_36dp);
                } else {
                    rootServiceAddressViewOnly.setVisibility(View.VISIBLE);
                    rootServiceAddressEditOnly.setVisibility(View.GONE);
                    imgEditServiceAddress.setImageResource(R.drawable.ic_edit);
                    rootServicePOCViewOnly.setVisibility(View.VISIBLE);
                    rootServicePOCEditOnly.setVisibility(View.GONE);
                    setViewOnlyData();
                }
                break;

            case R.id.imgExpandBillingAddress:
                // Like the service section, but the edit container is layoutBillingAddress. The
                // same-as-service checkbox is shown with the expanded section and hidden when the
                // section collapses.
                if (rootBillingAddressViewOnly.getVisibility() == View.VISIBLE) {
                    rootBillingAddress.setVisibility(View.GONE);
                    imgExpandBillingAddress.setImageResource(R.drawable.ic_keyboard_arrow_down);
                    rootBillingAddressViewOnly.setVisibility(View.GONE);
                    layoutBillingAddress.setVisibility(View.GONE);
                    rootBillingPOCViewOnly.setVisibility(View.GONE);
                    rootBillingPOCEditOnly.setVisibility(View.GONE);
                    checkboxSameAsServiceAddress.setVisibility(View.GONE);
                    imgEditBillingAddress.setImageResource(R.drawable.ic_edit);
                    setViewOnlyData();
                } else if (rootBillingAddress.getVisibility() == View.VISIBLE) {
                    imgExpandBillingAddress.setImageResource(R.drawable.ic_keyboard_arrow_down);
                    rootBillingPOCEditOnly.setVisibility(View.GONE);
                    rootBillingAddress.setVisibility(View.GONE);
                    imgEditBillingAddress.setImageResource(R.drawable.ic_edit);
                    checkboxSameAsServiceAddress.setVisibility(View.GONE);
                    setViewOnlyData();
                } else {
                    rootBillingAddress.setVisibility(View.VISIBLE);
                    imgExpandBillingAddress.setImageResource(R.drawable.ic_keyboard_arrow_up);
                    rootBillingAddressViewOnly.setVisibility(View.VISIBLE);
                    layoutBillingAddress.setVisibility(View.GONE);
                    rootBillingPOCViewOnly.setVisibility(View.VISIBLE);
                    rootBillingPOCEditOnly.setVisibility(View.GONE);
                    checkboxSameAsServiceAddress.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.imgEditBillingAddress:
                // Switches the billing address and its contact block between edit and view, and
                // keeps the checkbox visible in both modes.
                rootBillingAddress.setVisibility(View.VISIBLE);
                if (layoutBillingAddress.getVisibility() == View.GONE) {
                    rootBillingAddressViewOnly.setVisibility(View.GONE);
                    layoutBillingAddress.setVisibility(View.VISIBLE);
                    checkboxSameAsServiceAddress.setVisibility(View.VISIBLE);
                    rootBillingPOCViewOnly.setVisibility(View.GONE);
                    rootBillingPOCEditOnly.setVisibility(View.VISIBLE);
                    imgEditBillingAddress.setImageResource(R.drawable.ic_done_black_36dp);
                } else {

                    rootBillingAddressViewOnly.setVisibility(View.VISIBLE);
                    rootBillingPOCViewOnly.setVisibility(View.VISIBLE);
                    layoutBillingAddress.setVisibility(View.GONE);
                    rootBillingPOCEditOnly.setVisibility(View.GONE);
                    checkboxSameAsServiceAddress.setVisibility(View.VISIBLE);
                    imgEditBillingAddress.setImageResource(R.drawable.ic_edit);
                    setViewOnlyData();
                }
                break;
            // Opens the same graph editor under request code GRAPH_IMAGE. This path applies neither the
            // five-image limit nor the GPS check used by the bottom-sheet graph camera.
            case R.id.btnGraphImage:
                String graphImageName = "graph_" + Constant.createImageName();
                Intent intent = new Intent(getActivity(), GraphImageEditActivity.class);
                intent.putExtra("ImageName", graphImageName);
                intent.putExtra("From", "");
                intent.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                intent.putExtra(ParameterUtill.lead_id, leadID);
                startActivityForResult(intent, ParameterUtill.GRAPH_IMAGE);
                break;
            case R.id.txtBILLING_ADRESS_sales_one:
                // Opens the address in the Google Maps app by explicit class name, sending the
                // text of the address view. If that app is missing, startActivity throws, the
                // error is logged and nothing is shown.
                try {
                    String map = "http://maps.google.com/maps?addr=" + txtBillingAddress.getText().toString();
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(map));
                    mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(mapIntent);
                } catch (Exception e) {
                    Log.e("Activity Not found", e.toString());
                }
                break;
            case R.id.txtSERVICE_ADDRESS_sales_one:
                try {
                    String map = "http://maps.google.com/maps?addr=" + txtserviceAddress.getText().toString();
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(map));
                    mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(mapIntent);
                } catch (Exception e) {
                    Log.e("Activity Not found", e.toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Bottom sheet offering document or image capture for the lead. Each choice opens its screen
     * only when the lead is loaded, and always closes the sheet. The parent view of the sheet is
     * read after show, and its background is made transparent.
     */
    private void showdocumentDetail_Dialog() {

        final Dialog mBottomSheetDialog = new BottomSheetDialog(getActivity());
        mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        final View sheetView = View.inflate(getActivity(), R.layout.sales_addselection, null);
        mBottomSheetDialog.setContentView(sheetView);

        Button btndismiss = mBottomSheetDialog.findViewById(R.id.btndismiss);
        btndismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        LinearLayout AddDocument = mBottomSheetDialog.findViewById(R.id.AddDocument);
        AddDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(appointmentInfoDto!=null) {
                    Intent intent = new Intent(getActivity(), AddDocument_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDto.getLeadId());
                    startActivity(intent);
                }
                mBottomSheetDialog.dismiss();
            }
        });


        LinearLayout AddImage_lout = mBottomSheetDialog.findViewById(R.id.AddImage_lout);
        AddImage_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                if(appointmentInfoDto!=null) {
                    Intent intent = new Intent(getActivity(), BeforeAfterImages_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDto.getLeadId());
                    intent.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                    intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                    startActivity(intent);
                }
                mBottomSheetDialog.dismiss();

            }
        });


        mBottomSheetDialog.show();
        View parent = (View) sheetView.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));

    }


    /**
     * Reloads the before-image rows, stores the selected tags, then opens step two. An exception
     * from the reload or the navigation stops here with a stack trace and no navigation.
     */
    private void gotoStepSecond() {

        try {
            JSONArray jsonArray= dpsFunctionFlow.getLeadImages(leadID,ParameterUtill.BEFORE_IMAGE_TYPE);
            imagesDetailList = gson.fromJson(jsonArray.toString(),
                    new TypeToken<List<ImagesDetailSalesDTO>>(){}.getType());

            // Tags are written before the fragment is replaced.
            submitLeadTag();

            goToSecondStep();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Asks the Melissa property service for building details of the typed service address and
     * fills area, bedrooms, bathrooms, year built, lot size and stories from the first returned
     * record. The typed address is copied into the in-memory lead but not saved. The progress
     * dialog is dismissed on success, on an empty response and on failure, and errors from parsing
     * or a missing record show a toast.
     */
    private void getMellissiaInfo(final AlertDialog progressDialog) throws JSONException {

        appointmentInfoDto.setServicesAddress1(edtServiceAddressone.getText().toString());
        appointmentInfoDto.setServiceCity(edtServiceAddressCity.getText().toString());
        appointmentInfoDto.setServiceZipcode(edtServiceAddressZipcode.getText().toString());
        appointmentInfoDto.setServiceState(spnServiceState.getSelectedItem().toString());

        String state = "";
        // Two state names are shortened to their postal codes; every other state name is sent as
        // the spinner shows it.
        if (appointmentInfoDto.getServiceState().equalsIgnoreCase("california")) {
            state = "CA";
        } else if (appointmentInfoDto.getServiceState().equalsIgnoreCase("texas")) {
            state = "TX";
        } else {
            state = appointmentInfoDto.getServiceState();
        }

        MellissiaRequestDTO requestDTO = new MellissiaRequestDTO();
        // The customer key comes from the MELISSA_KEY preference.
        requestDTO.setCustomerId(SharedPreferencesUtility.getStringPreferences(getActivity(), "MELISSA_KEY"));
        requestDTO.setTransmissionReference("Property V4 - LookupProperty");
        requestDTO.setTotalRecords("1");
        requestDTO.setColumns("GrpAll");

        ArrayList<MellissiaRequestDTO.RecordsList> list = new ArrayList<>();
        MellissiaRequestDTO.RecordsList listData = new MellissiaRequestDTO.RecordsList();
        listData.setAddressLine1(appointmentInfoDto.getServicesAddress1());
        listData.setCity(appointmentInfoDto.getServiceCity());
        listData.setState(state);
        listData.setPostalCode(appointmentInfoDto.getServiceZipcode());
        list.add(listData);

        requestDTO.setRecords(list);

        // The request DTO goes through Gson into the JSON body of the POST.
        JSONObject jsonObject = new JSONObject(new Gson().toJson(requestDTO));

        // Only the address records are logged, the request also carries the customer key
        Log.e("jsonObject", new Gson().toJson(list));

        progressDialog.show();

        JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(Request.Method.POST, "https://property.melissadata.net/v4/WEB/LookupProperty/", jsonObject,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        try {

                            if (response != null) {
                                Log.e("RESPONSE: ", response + "");

                                MellisiaResponseDTO mellisiaResponseDTO = gson.fromJson(response.toString(),
                                        MellisiaResponseDTO.class);

                                // Only record 0 is read; an empty record list or a missing section
                                // throws into the catch below. Setting these fields fires their
                                // watchers, so linear square feet and turf area are recomputed
                                // from the new values.
                                edtArea.setText(mellisiaResponseDTO.getRecords().get(0).getPropertySize().getAreaBuilding());
                                edtBedroom.setText(mellisiaResponseDTO.getRecords().get(0).getIntRoomInfo().getBedroomsCount());
                                edtBathroom.setText(mellisiaResponseDTO.getRecords().get(0).getIntRoomInfo().getBathCount());
                                edtYearBuilt.setText(mellisiaResponseDTO.getRecords().get(0).getPropertyUseInfo().getYearBuilt());
                                edtLotArea.setText(mellisiaResponseDTO.getRecords().get(0).getPropertySize().getAreaLotSF());
                                editStory_sales_one.setText(mellisiaResponseDTO.getRecords().get(0).getIntRoomInfo().getStoriesCount());

                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                            } else {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "No information found on Melissa for service address.", Toast.LENGTH_LONG).show();

                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error shows the same toast as a parse failure.
                Toast.makeText(getActivity(), "No information found on Melissa for service address.", Toast.LENGTH_LONG).show();

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }) {


        };
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // Sixty-second timeout, the default Volley retry count and a backoff multiplier of 1.0. A
        // new request queue is created for each lookup.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000,//MY_SOCKET_TIMEOUT_MS
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        requestQueue.add(jsonArrayRequest);
    }


    /**
     * Text of the first element named str under item, or "" when there is none or it has no text
     * child.
     */
    public String getValue(Element item, String str) {
        NodeList n = item.getElementsByTagName(str);
        return this.getTextNodeValue(n.item(0));
    }

    /**
     * Returns the value of the first direct text child and skips children of other node types. A
     * null or childless node gives "".
     */
    private final String getTextNodeValue(Node elem) {
        Node child;
        if (elem != null) {
            if (elem.hasChildNodes()) {
                for (child = elem.getFirstChild(); child != null; child = child.getNextSibling()) {
                    if (child.getNodeType() == Node.TEXT_NODE) {
                        return child.getNodeValue();
                    }
                }
            }
        }

        return "";
    }


    /**
     * Opens step two and passes the lead key. An empty or Residential flow type gets
     * SalesNewStepTwoFragment, and anything else SalesWizardStepSecondFragment. Both replace this
     * fragment and go on the back stack under SALES_ONE_FRAGMENT, so Back returns here.
     * commitAllowingStateLoss lets the transaction run even after the activity has saved its
     * state, as can happen when this is reached from a network callback.
     */
    public void goToSecondStep() {

        if (CommonFunction.checkString(appointmentInfoDto.getFlowType(),"").equals("") ||
                CommonFunction.checkString(appointmentInfoDto.getFlowType(),"").equalsIgnoreCase("Residential")) {

            Bundle bd = new Bundle();
            bd.putSerializable(ParameterUtill.leadId, leadID);
            Fragment fragment = new SalesNewStepTwoFragment();
            fragment.setArguments(bd);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.fragmentParentViewGroup, fragment);
            ft.addToBackStack(ParameterUtill.SALES_ONE_FRAGMENT);
            ft.commitAllowingStateLoss();

        } else {

            Bundle bd = new Bundle();
            bd.putSerializable(ParameterUtill.leadId, leadID);
            Fragment fragment = new SalesWizardStepSecondFragment();
            fragment.setArguments(bd);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.fragmentParentViewGroup, fragment);
            ft.addToBackStack(ParameterUtill.SALES_ONE_FRAGMENT);
            ft.commitAllowingStateLoss();
        }

    }

    /**
     * Shows the Required Field list. The items come from the charSequenceItems field, and tapping
     * an item or OK only closes the dialog.
     */
    private Dialog createMessageList(final CharSequence[] items, final EditText et) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Required Field");
        builder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // Add the buttons
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {


            }
        });

        AlertDialog dialog = builder.show();
        return dialog;
    }

    private boolean isValidate() {
        isValidate = true;
        MandatoryList.clear();


        if (!edtPromaryEmail.getText().toString().trim().equals("") && !eMailValidation(edtPromaryEmail.getText().toString().trim())) {
            isValidate = false;
            MandatoryList.add("Primary Email Id in Wrong Format");
        }

        if (!edtSecondaryEmail.getText().toString().trim().equals("") && !eMailValidation(edtSecondaryEmail.getText().toString().trim())) {
            isValidate = false;
            MandatoryList.add("Secondary Email Id in Wrong Format");
        }


        // A phone passes when CommonFunction.getValidPhoneNo of its text has exactly 10
        // characters.
        if (!edtPrimaryPhone.getText().toString().trim().equals("") && CommonFunction.getValidPhoneNo(edtPrimaryPhone.getText().toString()).length() != 10) {
            isValidate = false;
            MandatoryList.add("Please Enter Valid Primary Phone Number.");
        }

        if (!edtSecondaryPhone.getText().toString().trim().equals("") && CommonFunction.getValidPhoneNo(edtSecondaryPhone.getText().toString()).length() != 10) {
            isValidate = false;
            MandatoryList.add("Please Enter Valid Secondary Phone Number.");
        }

        if (!edtServiceCellNumber.getText().toString().trim().equals("") && CommonFunction.getValidPhoneNo(edtServiceCellNumber.getText().toString()).length() != 10) {
            isValidate = false;
            MandatoryList.add("Please Enter Valid Service Cell Number.");
        }

        if (!edtServicePrimaryPhone.getText().toString().trim().equals("") && CommonFunction.getValidPhoneNo(edtServicePrimaryPhone.getText().toString()).length() != 10) {
            isValidate = false;
            MandatoryList.add("Please Enter Valid Service Primary Phone.");
        }

        if (!edtServiceSecondaryPhone.getText().toString().trim().equals("") && CommonFunction.getValidPhoneNo(edtServiceSecondaryPhone.getText().toString()).length() != 10) {
            isValidate = false;
            MandatoryList.add("Please Enter Valid Service Secondary Phone.");
        }

        if (!edtBillingCellNumber.getText().toString().trim().equals("") && CommonFunction.getValidPhoneNo(edtBillingCellNumber.getText().toString()).length() != 10) {
            isValidate = false;
            MandatoryList.add("Please Enter Valid Billing Cell Number.");
        }

        if (!edtBillingPrimaryPhone.getText().toString().trim().equals("") && CommonFunction.getValidPhoneNo(edtBillingPrimaryPhone.getText().toString()).length() != 10) {
            isValidate = false;
            MandatoryList.add("Please Enter Valid Billing Primary Phone.");
        }

        if (!edtBillingSecondaryPhone.getText().toString().trim().equals("") && CommonFunction.getValidPhoneNo(edtBillingSecondaryPhone.getText().toString()).length() != 10) {
            isValidate = false;
            MandatoryList.add("Please Enter Valid Billing Secondary Phone.");
        }

        if (!editCellNumber.getText().toString().trim().equals("") && CommonFunction.getValidPhoneNo(editCellNumber.getText().toString()).length() != 10) {
            isValidate = false;
            MandatoryList.add("Please Enter Valid Cell Number.");
        }

        // EditText.length() counts every character, so a field holding only spaces counts as
        // filled in.
        if (edtServiceAddressone.length() <= 0) {
            MandatoryList.add("Enter Service Address line 1");
            isValidate = false;

        }
        if (spnServiceCountry.getSelectedItem().equals("--Select--")) {
            MandatoryList.add("Select Service Country");
            isValidate = false;
        }
        // getSelectedItem is null when the state spinner has no selection. The catch lets
        // validation carry on without a state message.
        try {
            if (spnServiceState.getSelectedItem().equals("--Select--")) {
                MandatoryList.add("Select Service State");
                isValidate = false;
            }

        } catch (NullPointerException ne) {

        }
        if (edtServiceAddressCity.length() <= 0) {
            MandatoryList.add("Enter Service City");
            isValidate = false;

        }
        if (edtServiceAddressZipcode.length() <= 0) {
            MandatoryList.add("Enter Service ZipCode");
            isValidate = false;
        }


        if (!edtServicePrimaryEmail.getText().toString().trim().equals("") && !eMailValidation(edtServicePrimaryEmail.getText().toString().trim())) {
            isValidate = false;
            MandatoryList.add("Service POC Primary Email Id in Wrong Format");
        }

        if (!edtServiceSecondaryEmail.getText().toString().trim().equals("") && !eMailValidation(edtServiceSecondaryEmail.getText().toString().trim())) {
            isValidate = false;
            MandatoryList.add("Service POC Secondary Email Id in Wrong Format");
        }

        if (!edtBillingPrimaryEmail.getText().toString().trim().equals("") && !eMailValidation(edtBillingPrimaryEmail.getText().toString().trim())) {
            isValidate = false;
            MandatoryList.add("Billing POC Primary Email Id in Wrong Format");
        }

        if (!edtBillingSecondaryEmail.getText().toString().trim().equals("") && !eMailValidation(edtBillingSecondaryEmail.getText().toString().trim())) {
            isValidate = false;
            MandatoryList.add("Billing POC Secondary Email Id in Wrong Format");
        }

        return isValidate;

    }


    public static boolean eMailValidation(String emailstring) {
        Pattern emailPattern = Pattern.compile(".+@.+\\.[a-zA-Z]+");


        return emailPattern.matcher(emailstring).matches();
    }

    /**
     * Builds a fresh AppointmentInfoDtoSales from the widgets, copies the fields this screen does
     * not edit from the loaded lead, marks it notSynced with a UTC modified time, and writes it
     * through addSalesAutoGeneralInfo under leadID. Returns the result of that call, or 0 if
     * turning the DTO into JSON fails; other exceptions reach the caller.
     */
    private int updateValueInDatabase() {
        int id = 0;
        try {
            /*
            for sending the Urgency sysName
           */int indexofUrgency = 0;
            String selectedUrgency = "";
            if (spnUrgency != null) {
                try {
                    // Urgency display name to its index in urgencyNameList. The same index reads
                    // the sysName further down.
                    selectedUrgency = spnUrgency.getSelectedItem().toString();
                    indexofUrgency = urgencyNameList.indexOf(selectedUrgency);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


          /*
            for finding the selected property type
           */
            String selectPropertyType_str = "";
            if (spnPropertyType != null) {
                try {
                    selectPropertyType_str = spnPropertyType.getSelectedItem().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String selectPropertyType = CommonFunction.checkString(selectPropertyType_str, "");
            int index_Of_selectPropertyType = 0;
            if (!selectPropertyType.equals("")) {
                // When the spinner has no selection, the index stays 0, the empty sysName of the
                // placeholder.
                index_Of_selectPropertyType = propertynamelist.indexOf(selectPropertyType_str);
            }
            String sourceSysName = "";
            // The selected sources arrive as joined display names. Each one is mapped to its
            // sysName and prefixed with a comma, and substring(1) drops the first comma: names "A,
            // B" with sysNames a and b give ",a,b" and then "a,b".
            if (!CommonFunction.checkString(spnSource.getSelectedItem().toString(), "").equals("")) {
                List<String> source = Arrays.asList(spnSource.getSelectedItem().toString().split("\\s*,\\s*"));
                String sources = "";
                for (int i = 0; i < source.size(); i++) {
                    int index = sourceNameList.indexOf(source.get(i));
                    sources = sources + "," + sourceSysNameList.get(index);
                }
                sourceSysName = sources.substring(1);
            }

            AppointmentInfoDtoSales appointmentInfoDtoSales = new AppointmentInfoDtoSales();
            PackageInfo pInfo = null;
            try {
                pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String versionName = pInfo.versionName;
            int versionCode = pInfo.versionCode;

            String DeviceName = Build.MODEL;
            int DeviceVersion = android.os.Build.VERSION.SDK_INT;


            // Stored as the strings "true" and "false", which is what setStepOneData compares
            // against.
            if (checkboxSameAsServiceAddress.isChecked()) {
                appointmentInfoDtoSales.setIsBillingAddressSame("true");
            } else {
                appointmentInfoDtoSales.setIsBillingAddressSame("false");
            }
            // Anything but the Field button checked, including nothing checked, saves Inside.
            if (rgLeadType.getCheckedRadioButtonId() == rb_leadtype_field.getId()) {
                appointmentInfoDtoSales.setSalesType("Field");
            } else {
                appointmentInfoDtoSales.setSalesType("Inside");
            }
            // Likewise, anything but Residential saves Commercial.
            if (rgOpportunityType.getCheckedRadioButtonId() == rg_OpportunityType_res.getId()) {
                appointmentInfoDtoSales.setFlowType("Residential");
            } else {
                appointmentInfoDtoSales.setFlowType("Commercial");
            }

            // Tax display name back to sysName. A name that is not in the list saves an empty
            // sysName.
            if (taxNameList.contains(txtTaxCode.getText().toString())) {
                appointmentInfoDtoSales.setTaxSysName(taxSysNameList.get(taxNameList.indexOf(txtTaxCode.getText().toString())));
            } else {
                appointmentInfoDtoSales.setTaxSysName("");
            }

            // The electronic authorization flag is carried over from the loaded lead unchanged.
            appointmentInfoDtoSales.setAccountElectronicAuthorizationFormSigned(appointmentInfoDto.isAccountElectronicAuthorizationFormSigned());
            appointmentInfoDtoSales.setServiceCounty(edtSERVICE_county.getText().toString());
            appointmentInfoDtoSales.setServiceSchoolDistrict(edtSERVICE_schooldistrict.getText().toString());
            appointmentInfoDtoSales.setBillingCounty(edtBilling_county.getText().toString());
            appointmentInfoDtoSales.setBillingSchoolDistrict(edtBilling_schooldistrict.getText().toString());
            appointmentInfoDtoSales.setServiceDirection(editDirection.getText().toString());
            appointmentInfoDtoSales.setServiceNotes(edtServiceNotes.getText().toString());

            appointmentInfoDtoSales.setServiceGateCode(edtServiceGateCode.getText().toString());
            appointmentInfoDtoSales.setAccountDescription(edtAccountDescription.getText().toString());

            // Version date from resources, version name from the package, device model and SDK
            // level go with every save.
            appointmentInfoDtoSales.setVersionDate(getActivity().getResources().getString(R.string.version_date));
            appointmentInfoDtoSales.setVersionNumber(versionName);
            appointmentInfoDtoSales.setDeviceName(DeviceName);
            appointmentInfoDtoSales.setDeviceVersion(DeviceVersion + "");
            appointmentInfoDtoSales.setBranchSysName(appointmentInfoDto.getBranchSysName());

            appointmentInfoDtoSales.setCompanyName(edtCompanyname.getText().toString());
            appointmentInfoDtoSales.setFirstName(edtFirstname.getText().toString());
            appointmentInfoDtoSales.setMiddleName(edtMiddlename.getText().toString());
            appointmentInfoDtoSales.setLastName(edtLastname.getText().toString());
            appointmentInfoDtoSales.setPrimaryEmail(edtPromaryEmail.getText().toString());
            appointmentInfoDtoSales.setSecondaryEmail(edtSecondaryEmail.getText().toString());
            appointmentInfoDtoSales.setSecondaryPhone(CommonFunction.getValidPhoneNo(edtSecondaryPhone.getText().toString()));
            appointmentInfoDtoSales.setPrimaryPhone(CommonFunction.getValidPhoneNo(edtPrimaryPhone.getText().toString()));

            // An empty tax amount becomes "0.00" on the loaded lead as well as on the saved copy.
            if (CommonFunction.checkString(appointmentInfoDto.getTax(), "").equals(""))
                appointmentInfoDto.setTax("0.00");
            Log.e("", "SALES_TAX..." + appointmentInfoDto.getTax());
            appointmentInfoDtoSales.setTax(appointmentInfoDto.getTax());

            appointmentInfoDtoSales.setServiceAddressPropertyTypeSysName(propertySysnamelist.get(index_Of_selectPropertyType));
            if (spnUrgency != null) {
                appointmentInfoDtoSales.setPrioritySysName(urgencySysNameList.get(indexofUrgency));
            } else {
                appointmentInfoDtoSales.setPrioritySysName("");
            }
            appointmentInfoDtoSales.setSourceSysName(sourceSysName);
            appointmentInfoDtoSales.setDescription(edtDescription.getText().toString());
            appointmentInfoDtoSales.setProblemDescription(editProblemDescription_sales_one.getText().toString());
            appointmentInfoDtoSales.setNotes(edtNotes.getText().toString());
            appointmentInfoDtoSales.setTags(edttags.getText().toString());

            appointmentInfoDtoSales.setServicesAddress1(edtServiceAddressone.getText().toString());
            appointmentInfoDtoSales.setServiceAddress2(edtServiceAddresstwo.getText().toString());
            appointmentInfoDtoSales.setServiceCity(edtServiceAddressCity.getText().toString());
            appointmentInfoDtoSales.setServiceZipcode(edtServiceAddressZipcode.getText().toString());
            appointmentInfoDtoSales.setServiceMapCode(edtServiceMapCode.getText().toString());
            // The United States entry is saved as "UnitedStates"; any other country name is saved
            // as shown.
            appointmentInfoDtoSales.setServiceCountry(spnServiceCountry.getSelectedItem().toString());
            if (spnServiceCountry.getSelectedItem().toString().equals("United States")) {
                appointmentInfoDtoSales.setServiceCountry("UnitedStates");
            }
            try {
                if (spnServiceState != null) {

                    appointmentInfoDtoSales.setServiceState(CommonFunction.isStringNull(spnServiceState.getSelectedItem().toString(), ""));
                } else {
                    appointmentInfoDtoSales.setServiceState("");
                }
            } catch (Exception e) {
                appointmentInfoDtoSales.setServiceState("");
                e.printStackTrace();
            }


            appointmentInfoDtoSales.setBillingAddress1(edtBillingAddressone.getText().toString());
            appointmentInfoDtoSales.setBillingAddress2(edtBillingAddresstwo.getText().toString());
            appointmentInfoDtoSales.setBillingCity(edtBillingAddressCity.getText().toString());
            appointmentInfoDtoSales.setBillingZipcode(edtBillingAddressZipcode.getText().toString());
            appointmentInfoDtoSales.setBillingMapcode(edtBillingMapCode.getText().toString());

            // Billing country is always saved as "UnitedStates", whatever spnBillingCountry shows.
            appointmentInfoDtoSales.setBillingCountry("UnitedStates");

            // With no billing state selected, the placeholder text is saved.
            String billingState = "--Select State--";
            if (spnBillingState != null) {
                try {
                    billingState = spnBillingState.getSelectedItem().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            appointmentInfoDtoSales.setBillingState(billingState);


            // Ids, amounts, dates and sysNames that this screen does not edit are copied from the
            // loaded lead.
            appointmentInfoDtoSales.setAccountNo(appointmentInfoDto.getAccountNo());
            appointmentInfoDtoSales.setBilledAmount(appointmentInfoDto.getBilledAmount());
            appointmentInfoDtoSales.setBranchSysName(appointmentInfoDto.getBranchSysName());
            appointmentInfoDtoSales.setCloseDate(appointmentInfoDto.getCloseDate());
            appointmentInfoDtoSales.setCollectedAmount(appointmentInfoDto.getCollectedAmount());
            appointmentInfoDtoSales.setCompanyId(appointmentInfoDto.getCompanyId());
            // The company mapping key comes from the CompanyKey preference, not from the lead.
            appointmentInfoDtoSales.setCompanyMappingKey(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"));
            appointmentInfoDtoSales.setCompanyName(appointmentInfoDto.getCompanyName());
            appointmentInfoDtoSales.setCreatedBy(createdBy);
            appointmentInfoDtoSales.setCreatedDate(appointmentInfoDto.getCreatedDate());
            appointmentInfoDtoSales.setCustomerName(appointmentInfoDto.getCustomerName());
            appointmentInfoDtoSales.setDepartmentSysName(appointmentInfoDto.getDepartmentSysName());
            appointmentInfoDtoSales.setDivisionSysName(appointmentInfoDto.getDivisionSysName());
            appointmentInfoDtoSales.setEstimatedValue(appointmentInfoDto.getEstimatedValue());
            appointmentInfoDtoSales.setInspectionCompletedTime(appointmentInfoDto.getInspectionCompletedTime());
            appointmentInfoDtoSales.setInspectionDate(appointmentInfoDto.getInspectionDate());
            appointmentInfoDtoSales.setIsAgreementGenerated(appointmentInfoDto.getIsAgreementGenerated());
            appointmentInfoDtoSales.setIsInspectionCompleted(appointmentInfoDto.getIsInspectionCompleted());
            appointmentInfoDtoSales.setLeadId(appointmentInfoDto.getLeadId());
            appointmentInfoDtoSales.setLatitude(appointmentInfoDto.getLatitude());
            appointmentInfoDtoSales.setLeadName(appointmentInfoDto.getLeadName());
            appointmentInfoDtoSales.setLeadNumber(appointmentInfoDto.getLeadNumber());
            appointmentInfoDtoSales.setLongitude(appointmentInfoDto.getLongitude());
            appointmentInfoDtoSales.setModifiedBy(createdBy);
            appointmentInfoDtoSales.setPrimaryServiceSysName(appointmentInfoDto.getPrimaryServiceSysName());
            appointmentInfoDtoSales.setScheduleEndDate(appointmentInfoDto.getScheduleEndDate());
            appointmentInfoDtoSales.setScheduleStartDate(appointmentInfoDto.getScheduleStartDate());
            // A fresh UTC modified time and notSynced mark the row for the next sync.
            appointmentInfoDtoSales.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
            appointmentInfoDtoSales.setSyncedToServer("notSynced");
            // InitialServiceDate is taken from the created date of the lead.
            appointmentInfoDtoSales.setInitialServiceDate(appointmentInfoDto.getCreatedDate());
            try {
                appointmentInfoDtoSales.setArea(edtArea.getText().toString().trim());
            } catch (NumberFormatException nfe) {
            }

            try {
                appointmentInfoDtoSales.setYearBuilt(edtYearBuilt.getText().toString().trim());
            } catch (NumberFormatException nfe) {
            }

            try {
                appointmentInfoDtoSales.setLotSizeSqFt(edtLotArea.getText().toString().trim());
            } catch (NumberFormatException nfe) {
            }

            try {
                appointmentInfoDtoSales.setNoofBathroom(edtBathroom.getText().toString().trim());
            } catch (NumberFormatException nfe) {
            }

            try {
                appointmentInfoDtoSales.setNoofBedroom(edtBedroom.getText().toString().trim());
            } catch (NumberFormatException nfe) {
            }

            try {
                appointmentInfoDtoSales.setLinearSqFt(editLinearSqFt.getText().toString().trim());
            } catch (NumberFormatException nfe) {
            }
            try {
                appointmentInfoDtoSales.setNoOfStory(editStory_sales_one.getText().toString().trim());
            } catch (NumberFormatException nfe) {
            }

            try {

                appointmentInfoDtoSales.setTurfArea(editTurf_sales_one.getText().toString().trim());
            } catch (NumberFormatException nfe) {
            }
            try {
                appointmentInfoDtoSales.setShrubArea(editShrub_sales_one.getText().toString().trim());
            } catch (NumberFormatException nfe) {
            }

            // Contact names and emails are saved as typed; phones are passed through
            // getValidPhoneNo first.
            appointmentInfoDtoSales.setServiceFirstName(edtServiceFirstName.getText().toString());
            appointmentInfoDtoSales.setServiceMiddleName(edtServiceMiddleName.getText().toString());
            appointmentInfoDtoSales.setServiceLastName(edtServiceLastName.getText().toString());
            appointmentInfoDtoSales.setServicePrimaryEmail(edtServicePrimaryEmail.getText().toString());
            appointmentInfoDtoSales.setServiceSecondaryEmail(edtServiceSecondaryEmail.getText().toString());
            appointmentInfoDtoSales.setServiceCellNo(CommonFunction.getValidPhoneNo(edtServiceCellNumber.getText().toString()));
            appointmentInfoDtoSales.setServicePrimaryPhone(CommonFunction.getValidPhoneNo(edtServicePrimaryPhone.getText().toString()));
            appointmentInfoDtoSales.setServiceSecondaryPhone(CommonFunction.getValidPhoneNo(edtServiceSecondaryPhone.getText().toString()));

            appointmentInfoDtoSales.setBillingFirstName(edtBillingFirstName.getText().toString());
            appointmentInfoDtoSales.setBillingMiddleName(edtBillingMiddleName.getText().toString());
            appointmentInfoDtoSales.setBillingLastName(edtBillingLastName.getText().toString());
            appointmentInfoDtoSales.setBillingPrimaryEmail(edtBillingPrimaryEmail.getText().toString());
            appointmentInfoDtoSales.setBillingSecondaryEmail(edtBillingSecondaryEmail.getText().toString());
            appointmentInfoDtoSales.setBillingCellNo(CommonFunction.getValidPhoneNo(edtBillingCellNumber.getText().toString()));
            appointmentInfoDtoSales.setBillingPrimaryPhone(CommonFunction.getValidPhoneNo(edtBillingPrimaryPhone.getText().toString()));
            appointmentInfoDtoSales.setBillingSecondaryPhone(CommonFunction.getValidPhoneNo(edtBillingSecondaryPhone.getText().toString()));

            appointmentInfoDtoSales.setCellNo(CommonFunction.getValidPhoneNo(editCellNumber.getText().toString()));

        // The DTO goes through Gson into a JSONObject for the database helper.
        JSONObject obj = new JSONObject((new Gson()).toJson(appointmentInfoDtoSales));
         id = dpsFunctionFlow.addSalesAutoGeneralInfo(obj, leadID);
        Log.e("UPDATE..","Long ...."+id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Offers camera or gallery for a before image. Both paths act only when status is not Complete
     * and stage is not Won, and both refuse once imageName holds ten names: "a,b,c,d,e,f,g,h,i,j,"
     * splits into 10 parts because split drops the trailing empty part. The camera result returns
     * through the camera helper callback, and the gallery result through onActivityResult under
     * key. In both cases the form is saved right after the launch.
     */
    public void showSelectImageDialog(final int key, final Activity thisActivity, String imageName) {

        final CharSequence[] options = {"Capture New", "Gallery"};

        AlertDialog.Builder builder = new AlertDialog.Builder(thisActivity);
        builder.setTitle("Make your selection");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (item == 0) {

                    if (!appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && !appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {

                        if ((!CommonFunction.checkString(imageName, "").equals("")) && (imageName.split(",").length >= 10)) {
                            Toast.makeText(thisActivity, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        } else {


                            // The camera intent is started only if the helper exists; it is
                            // created at the end of onCreateView.
                            if (mCameraIntentHelper != null) {
                                mCameraIntentHelper.startCameraIntent();
                            }

                            try {
                                updateValueInDatabase();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } else if (item == 1) {
                    if (!appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && !appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                        if ((!CommonFunction.checkString(imageName, "").equals("")) && (imageName.split(",").length >= 10)) {
                            Toast.makeText(thisActivity, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        } else {


                            // Gallery picks go through CaptureImage with key as both extra and
                            // request code, so onActivityResult can tell before images from graph
                            // images.
                            Intent intent = new Intent(thisActivity, CaptureImage.class);
                            intent.putExtra(ParameterUtill.requestCode, key);
                            intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                            startActivityForResult(intent, key);

                            try {
                                updateValueInDatabase();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
        builder.create().show();
    }

    /**
     * Opens the full-screen preview at position within the comma-joined names, passing lead,
     * status and image type. With no names, a toast shows instead.
     */
    public void previewImages(String imageName, int position, String image_type) {
        Log.e("imageName....", imageName + "..." + beforeImages);
        if (!CommonFunction.checkString(imageName, "").equals("")) {
            Intent in = new Intent(getActivity(), ImagePagerFragment.class);
            in.putExtra(ParameterUtill.file_name, imageName);
            in.putExtra(ParameterUtill.lead_id, leadID);
            in.putExtra("title", "Image 2");
            in.putExtra("From", "SALES");
            in.putExtra("position", position);
            in.putExtra("Status", appointmentInfoDto.getStatusSysName());
            in.putExtra("IMAGE_TYPE", image_type);
            startActivity(in);
        } else {
            Toast.makeText(getActivity(), "No image to View", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Every result is handed to the camera helper first, whatever its request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCameraIntentHelper.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            // Request code BEFORE_IMAGE files the picture as a before image and GRAPH_IMAGE as a graph image; the
            // caption dialog appears unless the preference is set to false, and it defaults to
            // true.
            if (requestCode == ParameterUtill.BEFORE_IMAGE) {
                if (PreferenceManager.getDefaultSharedPreferences(getActivity())
                        .getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(data, ParameterUtill.BEFORE_IMAGE_TYPE);
                } else {
                    Loadimage(data, "", "", ParameterUtill.BEFORE_IMAGE_TYPE);
                }
            }

            if (requestCode == ParameterUtill.GRAPH_IMAGE) {
                if (PreferenceManager.getDefaultSharedPreferences(getActivity())
                        .getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(data,ParameterUtill.GRAPH_IMAGE_TYPE);
                } else {
                    Loadimage(data, "", "",ParameterUtill.GRAPH_IMAGE_TYPE);
                }
            }

            // REQUEST_CODE is the request code sent by showChooser.
            if (requestCode == REQUEST_CODE) { // File Attachment
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // Get the Uri of the selected file
                        Uri uri = data.getData();
                        Log.e("FileChooser", "Uri = " + uri.toString());
                        try {
                            // Get the file path from the URI
                            docFilePath = FileUtils.getPath(getActivity(), uri);
                            Log.e("FileChooser", "docFilePath = " + docFilePath);

                            // The file-size check and the insert are posted to the main thread.
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Size in megabytes: 3,500,000 bytes / 1024 = 3417.97 KB, and
                                    // / 1024 = 3.34 MB, which is over the 3.0 limit, so the file
                                    // is rejected.
                                    double fileLength = new File(docFilePath).length() / 1024.;
                                    double fileLengthInMB = fileLength / 1024.;
                                    if (fileLengthInMB > 3.0) {
                                        CommonFunction.showMessage("Attachment size(Max 3MB) exceeds the allowable limit",getActivity());
                                    } else {
                                        // Only the new document is inserted: id "0", type "Other",
                                        // and as file name the text after the last "/" of the
                                        // path.
                                        documentDetailList.clear();
                                        DocumentsDetailSalesDTO document = new DocumentsDetailSalesDTO();
                                        document.setLeadDocumentId("0");

                                        document.setAccountNo(appointmentInfoDto.getAccountNo());
                                        document.setCreatedDate(CommonFunction.getCurrentDateTime());
                                        document.setCreatedBy(createdBy);

                                        document.setModifiedBy("Mobile");
                                        document.setModifiedDate(CommonFunction.getUTCCurrentDateTime());

                                        document.setDescription("");
                                        document.setDocType("Other");
                                        document.setFileName(docFilePath.substring(docFilePath.lastIndexOf("/") + 1));
                                        document.setFilePath(docFilePath);
                                        document.setLeadId(leadID);
                                        document.setScheduleStartDate("");
                                        document.setTitle("");
                                        documentDetailList.add(document);

                                        for (int i = 0; i < documentDetailList.size(); i++) {
                                            DocumentsDetailSalesDTO chemicalDTO = documentDetailList.get(i);
                                            try {
                                                if (!CommonFunction.checkString(chemicalDTO.getFileName(), "").equals("")) {
                                                    JSONObject insertDocument = new JSONObject(gson.toJson(chemicalDTO));
                                                    Log.e("", "Inserted Document----->" + dpsFunctionFlow.addRecordInTable(insertDocument, "appointment_listInfoSales_document"));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    Log.e("docFilePath", " size in MB--->" + fileLengthInMB);
                                }
                            });
                        } catch (Exception e) {
                            Log.e("FileSelrTestActivity", "File select error", e);
                        }
                    }
                }
            }
        }
        btnBeforeImages.setFocusable(true);
    }

    /**
     * Opens the system chooser for any content. With no app to handle it, the
     * ActivityNotFoundException is swallowed and nothing shows.
     */
    private void showChooser() {
        // Use the GET_CONTENT intent from the utility class
        Intent target = FileUtils.createGetContentIntent();
        // Create the chooser Intent
        Intent intent = Intent.createChooser(
                target, "Attach Document");
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Fetches the tax value for the selected tax code, with companyKey and taxSysName as query
     * parameters. On success the raw response string becomes the lead's Tax, the form is saved and
     * step two opens. On failure the progress dialog closes and step two opens without a save
     * here.
     */
    private void getNewTaxPercentageValue() {
        final AlertDialog progressDialog = new SpotsDialog(getActivity(), "Please wait...");
        progressDialog.show();

        RequestQueue queue = AppController.getInstance().getRequestQueue();

        String webUrl = Const.getTaxByTaxCode(getActivity());

        // The selected display name is turned into its sysName through the aligned tax lists
        // before it is sent.
        String url = Uri.parse(webUrl).buildUpon()
                .appendQueryParameter("companyKey", SharedPreferencesUtility.getStringPreferences(getActivity(),"CompanyKey"))
                .appendQueryParameter("taxSysName", taxSysNameList.get(taxNameList.indexOf(txtTaxCode.getText().toString())))
                .build().toString();

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("---", "--->"+response);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        appointmentInfoDto.setTax(response);
                        updateValueInDatabase();
                        gotoStepSecond();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                gotoStepSecond();
            }
        });
        queue.add(stringRequest);
    }


    /**
     * Stores a camera photo as a before image. The file name after the last '/' is inserted as one
     * row with the caption, description and the current latitude and longitude of the host, then
     * Refresh_Images rebuilds beforeImages from the database, which replaces the name appended
     * here. The scroll view jumps to the bottom one second later.
     */
    public void addImage(String imagePath, String caption, String description) {
        imagesDetailList.clear();

        String imageName=imagePath.substring(imagePath.lastIndexOf('/') + 1);
        beforeImages += imageName+",";
        Log.e("BRFORE IMAGES....", imageName + "..." + beforeImages);

        ImagesDetailSalesDTO leadImageInsert = new ImagesDetailSalesDTO();
        leadImageInsert.setCreatedBy(createdBy);
        leadImageInsert.setCreatedDate(CommonFunction.getCurrentDateTime());
        leadImageInsert.setModifiedBy("Mobile");
        leadImageInsert.setLeadImageId(0);
        leadImageInsert.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        leadImageInsert.setLeadImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        leadImageInsert.setLeadImagePath(imageName);
        leadImageInsert.setLeadId(leadID);
        leadImageInsert.setLeadImageCaption(caption);
        leadImageInsert.setDescription(description);
        leadImageInsert.setLatitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        leadImageInsert.setLongitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(leadImageInsert);

        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailSalesDTO chemicalDTO = imagesDetailList.get(i);
            try {
                if (!CommonFunction.checkString(chemicalDTO.getLeadImagePath(), "").equals("")) {
                    JSONObject insertChemical = new JSONObject((new Gson()).toJson(chemicalDTO));
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(insertChemical, "appointment_listInfoSales_image"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Refresh_Images();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rootScroll.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 1000);
    }

    /**
     * Rebuilds imagesDetailList, beforeImages, graphImagesDetailList and graphImages from the
     * local tables for this lead, and redraws both bottom-sheet previews. Rows with an empty path
     * are skipped.
     */
    private void Refresh_Images() {
        imagesDetailList.clear();
        JSONArray list = dpsFunctionFlow.getLeadImages(leadID,ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(list.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {}.getType());
        beforeImages = "";
        String image = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(), "").equals("")) {
                image = imagesDetailList.get(i).getLeadImagePath();
                beforeImages += image + ",";
            }
        }

        CommonFunction commonFunction = new CommonFunction();
        commonFunction.loadImagesForAppointments(getActivity(), beforeImages, listAddImages_bottomsheet, "SALES");


        JSONArray list_graph = dpsFunctionFlow.getLeadImages(leadID,ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(list_graph.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {}.getType());
        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(), "").equals("")) {
                image = graphImagesDetailList.get(i).getLeadImagePath();
                graphImages += image + ",";
            }
        }
        commonFunction.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");
    }


    /**
     * Set up Camera helper for compatibility
     */
    private void setupCameraIntentHelper() {
        mCameraIntentHelper = new CameraIntentHelper(getActivity(), new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                // Reads the captured photo; a null bitmap ends the callback with nothing stored.
                Bitmap bitmap = BitmapHelper.readBitmap(getActivity(), photoUri);

                if (bitmap != null) {
                    // Shrinks with 1024 as the size argument and the reported rotation, then saves
                    // under a new name with the current date and time drawn in as a watermark.
                    Bitmap shrunkBitmap = BitmapHelper.shrinkBitmap(bitmap, 1024, rotateXDegrees, photoUri);
                    String imageName = Constant.createImageName();
                    File file = CommonFunction.getFileLocation(getActivity(), imageName);

                    // Without a file location there is no image: the callback returns before any
                    // caption or insert.
                    if (file == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }
                    try {
                        Bitmap waterMarkBitmap = CommonFunction.watermark(shrunkBitmap, CommonFunction.getCurrentDateTimeForWatermark());

                        FileOutputStream fos = new FileOutputStream(file);
                        // PNG is lossless, so the quality value 100 has no effect on it.
                        waterMarkBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

                        fos.close();
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        Log.d("--", "File not found: " + e.getMessage());
                        return;
                    }
                    // Same caption preference as the gallery path, defaulting to true.
                    if (PreferenceManager.getDefaultSharedPreferences(getActivity())
                            .getBoolean("ServiceAutoImageCaption", true)) {
                        showCaptionAlert_camera(file.getPath());
                    } else {
                        addImage(file.getPath(), "", "");
                    }

                    // The original capture is deleted after the watermarked copy is stored; a
                    // failure here is only logged.
                    try {
                        File fdelete = new File(photoUri.getPath());
                        if (fdelete.exists()) {
                            boolean isDeleted = fdelete.delete();
                            Log.e("Captured image deleted", "-->" + isDeleted);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, getActivity());
            }

            @Override
            public void onSdCardNotMounted() {
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.error_sd_card_not_mounted), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.error_could_not_take_photo), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPhotoUriNotFound() {
            }

            @Override
            public void logException(Exception e) {
                Log.d(getClass().getName(), e.getMessage());
            }

            @Override
            public void onCanceled() {

            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int selectedFileType) {

            }
        });
    }


    /**
     * For compatible mode, the activity needs to save the state, see {@link CameraIntentHelper}.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        mCameraIntentHelper.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the helper state. On a first creation savedInstanceState is null and is passed
        // on as is.
        mCameraIntentHelper.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Parses an XML string into a DOM Document. It returns null after printing the error to
     * standard output when the parser cannot be built, the text is malformed, or reading fails.
     */
    public static final Document XMLfromString(String xml){

        Document doc = null;

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Refuse DOCTYPE declarations so external entities are never resolved; ignored where unsupported
        try {
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        try {

            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xml));
            doc = db.parse(is);

        } catch (ParserConfigurationException e) {
            System.out.println("XML parse error: " + e.getMessage());
            return null;
        } catch (SAXException e) {
            System.out.println("Wrong XML file structure: " + e.getMessage());
            return null;
        } catch (IOException e) {
            System.out.println("I/O exeption: " + e.getMessage());
            return null;
        }

        return doc;

    }

    /**
     * Text of the first child of the first tag element. Unlike the other getValue, it assumes that
     * the element and a child exist and returns the node value directly.
     */
    private static String getValue(String tag, Element element) {
        NodeList nodes = element.getElementsByTagName(tag).item(0).getChildNodes();
        Node node = nodes.item(0);
        return node.getNodeValue();
    }

    /**
     * Inserts one image row for the file name carried in the file_name extra of the result intent,
     * with the given caption, description and type. The name is appended to beforeImages whatever
     * the type, but Refresh_Images at the end rebuilds both name strings from the database.
     */
    private void Loadimage(Intent data, String caption, String description, String imagetype) {
        imagesDetailList.clear();
        String file_name = data.getExtras().getString(ParameterUtill.file_name);
        beforeImages = beforeImages + file_name + ",";
        Log.e("BRFORE IMAGES....", file_name + "..." + beforeImages);
        ImagesDetailSalesDTO information = new ImagesDetailSalesDTO();

        information.setCreatedBy(createdBy);
        information.setCreatedDate(CommonFunction.getCurrentDateTime());
        information.setModifiedBy("Mobile");
        information.setLeadImageId(0);
        information.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        information.setLeadImageType(imagetype);
        information.setLeadImagePath(file_name);
        information.setLeadId(leadID);
        information.setLeadImageCaption(caption);
        information.setDescription(description);
        information.setLatitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        information.setLongitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));

        imagesDetailList.add(information);

        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailSalesDTO imagesDetailDTO = imagesDetailList.get(i);
            try {
                if (!CommonFunction.checkString(imagesDetailDTO.getLeadImagePath(), "").equals("")) {
                    JSONObject addRecordJsObj = new JSONObject(gson.toJson(imagesDetailDTO));
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(addRecordJsObj, "appointment_listInfoSales_image"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rootScroll.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 1000);

        Refresh_Images();
    }

    /*Show caption alert with save and skip button*/
    private void showCaptionAlert(final Intent data, final String imagetype) {
        // Caption dialog for a gallery or graph result. Save needs a caption or a description. The
        // cancel button also stores the image, with empty caption and description, so either
        // button keeps the image.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);

        final EditText edtxt_caption = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button btnSave = (Button) dialog.findViewById(R.id.Savebtn);
        Button btnCancel = (Button) dialog.findViewById(R.id.Cancelbtn);

        // For graphs, the cancel label states that the graph is still saved.
        if (imagetype.equals(ParameterUtill.GRAPH_IMAGE_TYPE)) {
            btnCancel.setText("Cancel & Save Graph");
        }


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (edtxt_caption.getText().toString().trim().equals("")
                        && edtxt_description.getText().toString().trim().equals("")) {

                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setMessage("Please enter something to add");
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int buttonId) {
                                }
                            });
                    dialog.show();
                } else {
                    Loadimage(data, edtxt_caption.getText().toString().trim(), edtxt_description.getText().toString().trim(), imagetype);
                    dialog.dismiss();
                }
            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Loadimage(data, "", "", imagetype);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /*Show caption alert with save and skip button for a camera file path*/
    private void showCaptionAlert_camera(final String filepath) {
        // Same dialog for a camera file path; both buttons call addImage.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);

        final EditText edtxt_caption = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button btnSave = (Button) dialog.findViewById(R.id.Savebtn);
        Button btnCancel = (Button) dialog.findViewById(R.id.Cancelbtn);


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtxt_caption.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {

                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setMessage("Please enter something to add");
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int buttonId) {
                                }
                            });
                    dialog.show();
                } else {
                    addImage(filepath, edtxt_caption.getText().toString().trim(), edtxt_description.getText().toString().trim());
                    dialog.dismiss();
                }
            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addImage(filepath, "", "");
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * Fetches account notes through AQuery with the basic headers and a progress dialog. A
     * non-null reply replaces the cached notes table: a non-empty one is inserted and shown, and
     * an empty one shows a message. A null reply, as from a failed request, changes nothing.
     */
    private void getAccountNotes() {


        // Base URL from the Session preference with the notes path appended. Company key and
        // account number go as query parameters.
        final String account_notes_url = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session") + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String CompanyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        String get_accountnotes_url_new = Uri.parse(account_notes_url).buildUpon()
                .appendQueryParameter("CompanyKey", CompanyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo())
                .build().toString();

        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray jsonArray, AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + jsonArray);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (jsonArray != null) {
                    try {
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");

                        List<AccountNotesDTO> accountNotes = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<AccountNotesDTO>>() {
                        }.getType());

                        if (jsonArray != null && jsonArray.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(jsonArray, "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(accountNotes);
                        } else {
                            CommonFunction.showMessage("No Notes Available", getActivity());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        cb.headers(Const.getBasicHeader(getActivity()));
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(get_accountnotes_url_new, JSONArray.class, cb);
    }

    /**
     * Lists the notes in a dialog. The window width and height are set to MATCH_PARENT and
     * WRAP_CONTENT after show.
     */
    private void showAccountNotesAlert(List<AccountNotesDTO> accountNotes) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.account_notes_dialog);

        notes_final_list = new ArrayList<>();
        notes_final_list.addAll(accountNotes);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel_notes);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final ListView listOfNotes = (ListView) dialog.findViewById(R.id.listofnotes);
        Account_Notes_Adapter accountNotesAdapter = new Account_Notes_Adapter(getActivity(), accountNotes);
        accountNotesAdapter.notifyDataSetChanged();
        listOfNotes.setAdapter(accountNotesAdapter);
        listOfNotes.invalidate();
        listOfNotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        int dialogWidth = WindowManager.LayoutParams.MATCH_PARENT;
        int dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = dialogWidth;
        lp.height = dialogHeight;
        window.setAttributes(lp);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE) {
                bottomsheet_lout_graphimage.setVisibility(View.GONE);
            }
            if (bottomsheet_lout_addimage.getVisibility() == View.VISIBLE) {
                bottomsheet_lout_addimage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the edit fields into the view-mode texts and rebuilds both address lines the same way
     * setStepOneData does. The service address takes its state from the spinner, and the billing
     * address falls back to "--Select State--" when the billing spinner has no text.
     */
    public void setViewOnlyData() {

        txtCustomerName.setText(CommonFunction.removenull(edtFirstname.getText().toString() + " " + edtMiddlename.getText().toString() + " " + edtLastname.getText().toString()));
        txtPrimaryEmail_sales_one.setText(edtPromaryEmail.getText().toString());
        txtSecondEmail_sales_one.setText(edtSecondaryEmail.getText().toString());
        txtCellNumber_sales_one.setText(editCellNumber.getText().toString());
        txtPrimaryPhone_sales_one.setText(edtPrimaryPhone.getText().toString());
        txtSecondaryPhone_sales_one.setText(edtSecondaryPhone.getText().toString());

        String serviceAddress = CommonFunction.checkStringisNull(edtServiceAddressone.getText().toString() + ", " + edtServiceAddresstwo.getText().toString() + ", " + edtServiceAddressCity.getText().toString() + ", " + spnServiceState.getSelectedItem().toString() + ", " + edtServiceAddressZipcode.getText().toString() + ", " + edtServiceGateCode.getText().toString(), "Address N/A").replaceAll(", $", "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtserviceAddress.setText(Html.fromHtml("<u>" + CommonFunction.removenull(serviceAddress) + "</u>", Html.FROM_HTML_MODE_LEGACY));
        } else {
            txtserviceAddress.setText(Html.fromHtml("<u>" + CommonFunction.removenull(serviceAddress) + "</u>"));
        }
        txtServiceCounty.setText(edtSERVICE_county.getText().toString());
        txtServiceSchoolDistrict.setText(edtSERVICE_schooldistrict.getText().toString());
        txtBillingCounty.setText(edtBilling_county.getText().toString());
        txtBillingSchoolDistrict.setText(edtBilling_schooldistrict.getText().toString());

        txtSERVICE_poc_name.setText(CommonFunction.removenull(edtServiceFirstName.getText().toString() + " " + edtServiceMiddleName.getText().toString() + " " + edtServiceLastName.getText().toString()));
        txtSERVICE_poc_primaryemail.setText(edtServicePrimaryEmail.getText().toString());
        txtSERVICE_poc_secondaryemail.setText(edtServiceSecondaryEmail.getText().toString());
        txtSERVICE_poc_cellnumber.setText(edtServiceCellNumber.getText().toString());
        txtSERVICE_poc_primaryphone.setText(edtServicePrimaryPhone.getText().toString());
        txtSERVICE_poc_secondaryphone.setText(edtServiceSecondaryPhone.getText().toString());
        txtSERVICE_mapcode.setText(edtServiceMapCode.getText().toString());
        txtBILLING_mapcode.setText(edtBillingMapCode.getText().toString());

        String selectboxData = "--Select State--";
        if (spnBillingState != null) {
            try {
                if (!CommonFunction.checkStringisNull(spnBillingState.getSelectedItem().toString(), "").equalsIgnoreCase("")) {
                    selectboxData = spnBillingState.getSelectedItem().toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String billingAddress = CommonFunction.checkStringisNull(edtBillingAddressone.getText().toString() + ", " + edtBillingAddresstwo.getText().toString() + ", " + edtBillingAddressCity.getText().toString() + ", " +
                selectboxData + ", " + edtBillingAddressZipcode.getText().toString(), "Address N/A").replaceAll(", $", "");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtBillingAddress.setText(Html.fromHtml("<u>" + CommonFunction.removenull(billingAddress) + "</u>", Html.FROM_HTML_MODE_LEGACY));
        } else {
            txtBillingAddress.setText(Html.fromHtml("<u>" + CommonFunction.removenull(billingAddress) + "</u>"));
        }
        txtBillingAddress.setTextColor(ContextCompat.getColor(getActivity(), R.color.theam_color));
        txtBilling_poc_primaryphone.setText(edtBillingPrimaryPhone.getText().toString());
        txtBilling_poc_secondaryphone.setText(edtBillingSecondaryPhone.getText().toString());
        txtBilling_poc_cellnumber.setText(edtBillingCellNumber.getText().toString());
        txtBilling_poc_secondaryemail.setText(edtBillingSecondaryEmail.getText().toString());
        txtBilling_poc_primaryemail.setText(edtBillingPrimaryEmail.getText().toString());
        txtBilling_poc_name.setText(CommonFunction.removenull(edtBillingFirstName.getText().toString() + " " + edtBillingMiddleName.getText().toString() + " " + edtBillingLastName.getText().toString()));


    }

    @Override
    public void serviceResponse(String response) {
        if (response != null && response.equalsIgnoreCase("true")) {
            String currentdateTime = CommonFunction.getUTCCurrentDateTime();
            ReopenOpportunityBtn.setVisibility(View.GONE);
            appointmentInfoDto.setStatusSysName(ParameterUtill.Complete);
            appointmentInfoDto.setStageSysName(ParameterUtill.pending);
            appointmentInfoDto.setIsCustomerNotPresent("true");
            appointmentInfoDto.setIsReopen("true");
            appointmentInfoDto.setResendAgreementProposalMail(false);
            appointmentInfoDto.setModifiedDate(currentdateTime);
            appointmentInfoDto.setSyncedToServer("notSynced");
            dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDto);
            // The static string records status, stage, "true", the modified time and "notSynced",
            // joined by commas in that order.
            ParameterUtill.IsReopenOpportunityData = ParameterUtill.Complete + "," + ParameterUtill.pending + "," + "true" + "," + currentdateTime + "," + "notSynced";
            edtBilling_schooldistrict.setEnabled(true);
            edtBilling_county.setEnabled(true);
            edtSERVICE_county.setEnabled(true);
            edtSERVICE_schooldistrict.setEnabled(true);
            edtServiceMapCode.setEnabled(true);
            edtBillingMapCode.setEnabled(true);
            editDirection.setEnabled(true);
            edtFirstname.setEnabled(true);
            edtMiddlename.setEnabled(true);
            edtLastname.setEnabled(true);
            edtPrimaryPhone.setEnabled(true);
            edtSecondaryPhone.setEnabled(true);
            edtNotes.setEnabled(true);
            edtDescription.setEnabled(true);
            edttags.setEnabled(true);
            edtSecondaryPhone.setEnabled(true);
            btnBeforeImages.setEnabled(true);
            btnUploadDocument.setEnabled(true);
            edtAccountDescription.setEnabled(true);
            edtServiceNotes.setEnabled(true);
            edtServiceGateCode.setEnabled(true);
            spnUrgency.setEnabled(true);
            spnSource.setEnabled(true);
            edtServiceAddressone.setEnabled(true);
            edtServiceAddresstwo.setEnabled(true);
            edtServiceAddressCity.setEnabled(true);
            edtServiceAddressZipcode.setEnabled(true);
            spnServiceCountry.setEnabled(true);
            spnServiceState.setEnabled(true);
            spnTaxCode.setEnabled(true);
            edtBillingAddressone.setEnabled(true);
            edtBillingAddresstwo.setEnabled(true);
            edtBillingAddressCity.setEnabled(true);
            edtBillingAddressZipcode.setEnabled(true);
            spnBillingCountry.setEnabled(true);
            spnBillingState.setEnabled(true);
            btnGraphImage.setEnabled(true);
            btnCamera_bottonsheet.setEnabled(true);
            btnGraphCamera_bottonsheet.setEnabled(true);
            edtServicePrimaryPhone.setEnabled(true);
            edtServiceSecondaryPhone.setEnabled(true);
            edtBillingPrimaryPhone.setEnabled(true);
            edtBillingSecondaryPhone.setEnabled(true);
            editCellNumber.setEnabled(true);
            editProblemDescription_sales_one.setEnabled(true);
            imgEditBillingAddress.setEnabled(true);
            imgEditServiceAddress.setEnabled(true);
            imgEditCustomerinfo.setEnabled(true);
            edtArea.setEnabled(true);
            edtBedroom.setEnabled(true);
            edtLotArea.setEnabled(true);
            edtYearBuilt.setEnabled(true);
            editLinearSqFt.setEnabled(true);
            editStory_sales_one.setEnabled(true);
            editTurf_sales_one.setEnabled(true);
            editShrub_sales_one.setEnabled(true);
            rb_leadtype_field.setEnabled(true);
            rb_leadtype_inside.setEnabled(true);
            rg_OpportunityType_res.setEnabled(true);
            rg_OpportunityType_comm.setEnabled(true);

            // Reselecting the status fires the spinner listener, which refills the stages and
            // selects the new pending stage.
            if (statusidList != null && statusidList.size() > 0) {
                try {
                    int position = statusidList.indexOf(appointmentInfoDto.getStatusSysName());
                    spnServiceStatus.setSelection(position);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces the tag rows of the lead with the selected tags. Each selected display name is
     * mapped to its tag master id, and new rows get LeadTagId "0". Old rows are deleted only when
     * at least one tag is selected, so an empty selection leaves the stored tags unchanged. A name
     * that is not in tagslist throws, and the catch skips the rest with a stack trace.
     */
    private void submitLeadTag() {
        ArrayList<LeadTagExtDc> list = new ArrayList<>();
        try {
            String selectedTags = CommonFunction.checkStringisNull(spinner_multiselectspinner.getSelectedItem().toString(), "");
            if (!selectedTags.equals("")) {
                List<String> selTagId = Arrays.asList(spinner_multiselectspinner.getSelectedItem().toString().split("\\s*,\\s*"));

                for (int i = 0; i < selTagId.size(); i++) {
                    int index = tagslist.indexOf(selTagId.get(i));
                    LeadTagExtDc dc = new LeadTagExtDc();
                    Log.e("Tagmasterid", tagmasterid.get(index));
                    dc.setTagMasterId(tagmasterid.get(index));
                    dc.setLeadId(leadID);
                    dc.setLeadTagId("0");
                    list.add(dc);
                    Log.e("leadTagExtDc", dc.toString());
                }
                if (list.size() > 0) {
                    dpsFunctionFlow.deleteSelectedTableData("table_lead_tag_ext_dc", ParameterUtill.LeadId, leadID);
                    try {
                        dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(list)), "table_lead_tag_ext_dc");
                    } catch (JSONException e11) {
                        e11.printStackTrace();
                    }
                    JSONArray jsonarrAY = dpsFunctionFlow.getleadtagextdc(leadID);
                    Log.e("jsonarrAY_multiple", jsonarrAY + "," + jsonarrAY.length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Updates character counters and recalculates turf area as the watched field changes.
    private class CustomTextWatcher implements TextWatcher {

        /**
         * The field this watcher was attached to; its id picks the branch in afterTextChanged.
         */
        private View view;

        private CustomTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // The trimmed text only decides whether the counter shows. The count is of the
            // untrimmed text, so "  ab " shows 5 Characters typed.
            String res = s.toString().trim();

            switch (view.getId()) {

                case R.id.editLotSize_sales_one:
                case R.id.editStory_sales_one:
                case R.id.editShrub_sales_one:
                case R.id.editArea_sales_one:
                    // Recomputes turf area from the current texts of the four fields whenever any
                    // of them changes.
                    calculateTurfArea(edtLotArea.getText().toString(), edtArea.getText().toString(), editStory_sales_one.getText().toString(), editShrub_sales_one.getText().toString());
                    break;

                case R.id.editTextAdditionalNotes_sales_one:
                    if (res.length() > 0) {
                        String counter = edtNotes.getText().toString().length() + " Characters typed";
                        tvCharsNote.setText(counter);
                    } else {
                        tvCharsNote.setText("");
                    }
                    break;

                case R.id.editDescription_sales_one:
                    if (res.length() > 0) {
                        String counter = edtDescription.getText().toString().length() + " Characters typed";
                        tvCharsDescp.setText(counter);
                    } else {
                        tvCharsDescp.setText("");
                    }
                    break;

                    case R.id.editProblemDescription_sales_one:
                    if (res.length() > 0) {
                        String counter = editProblemDescription_sales_one.getText().toString().length() + " Characters typed";
                        textviewCharactersTypedProblemDescp.setText(counter);
                    } else {
                        textviewCharactersTypedProblemDescp.setText("");
                    }
                    break;

                case R.id.editDirection_sales_one:
                    if (res.length() > 0) {
                        String counter = editDirection.getText().toString().length() + " Characters typed";
                        tvCharsDirections.setText(counter);
                    } else {
                        tvCharsDirections.setText("");
                    }
                    break;

                case R.id.editServiceNote_sales_one:
                    if (res.length() > 0) {
                        String counter = edtServiceNotes.getText().toString().length() + " Characters typed";
                        tvCharsServiceNote.setText(counter);
                    } else {
                        tvCharsServiceNote.setText("");
                    }
                    break;

                case R.id.editAccDescription_sales_one:
                    if (res.length() > 0) {
                        String counter = edtAccountDescription.getText().toString().length() + " Characters typed";
                        tvCharsAccountDescp.setText(counter);
                    } else {
                        tvCharsAccountDescp.setText("");
                    }
                    break;

            }
        }
    }
}
