/*
 * Loads one sales lead from the local database and lets the user review and edit it as step one of
 * the tablet sales wizard, then saves it and opens the next step. onCreateView wires every widget
 * in initializeViews, loads the lead and the master-data spinners in setStepOneData, then disables
 * editing for a complete and won lead. Most clicks go through onClick, which switches the section
 * panels, opens the image, document, notes and map screens, and on save validates the form, checks
 * the tax code online, writes the form through updateValueInDatabase and replaces this fragment
 * with a step-two fragment. Captured images and picked documents arrive through onActivityResult
 * or the CameraIntentHelper callback, are stored as rows in local tables, and are reloaded by
 * Refresh_Images and setDocuments. Nearly every handler reads appointmentInfoDto and the
 * index-aligned name lists, so setStepOneData must have run before any of them.
 */
package com.info.dreampestservices.tablet.fragment;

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
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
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
import com.info.dreampestservices.tablet.Activity.Tab_SalesWizardActivity;
import com.info.dreampestservices.tablet.adapter.Tab_PrimaryEmailAdapter;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import java.util.ArrayList;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import androidx.core.content.ContextCompat;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.dto.LinearSqFtMasterExtServiceDcDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.StateHelper;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import com.info.dreampestservices.dto.LeadTagExtDc;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import com.info.dreampestservices.utills.PreferenceConnector;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Window;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.info.dreampestservices.adapter.PrimaryEmail_DividerItemDecoration;
import com.info.dreampestservices.tablet.Activity.Tab_AddDocument_Sales;
import com.info.dreampestservices.Activity.BeforeAfterImages_Sales;
import android.net.Uri;
import android.widget.Toast;
import com.info.dreampestservices.datasynch.ReopenOpportunityAsync;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.tablet.Activity.Tab_ChemicalSensitiveContactsActivity;
import com.info.dreampestservices.tablet.Activity.Tab_GraphImageEditActivity;
import com.info.dreampestservices.utills.LoggerUtil;
import de.ecotastic.android.camerautil.lib.Constant;
import dmax.dialog.SpotsDialog;
import java.util.HashMap;
import org.json.JSONException;
import androidx.fragment.app.FragmentTransaction;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.Volley;
import com.info.dreampestservices.SalesModule.fragment.SalesNewStepTwoFragment;
import com.info.dreampestservices.dto.MellisiaResponseDTO;
import com.info.dreampestservices.dto.MellissiaRequestDTO;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import com.info.dreampestservices.tablet.Activity.Tab_CaptureImage;
import android.content.ActivityNotFoundException;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import com.android.volley.toolbox.StringRequest;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.volley.AppController;
import com.ipaulpro.afilechooser.utils.FileUtils;
import java.io.File;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.WindowManager;
import android.widget.ListView;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.dreampestservices.tablet.adapter.Tab_Account_Notes_Adapter;
import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.Utility;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.Date;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/*
 * First step of the sales wizard: builds the screen, reloads the lead on resume
 * and disables editing once a lead is complete and won.
 *
 * Step one of the tablet sales wizard. It shows the stored sales lead for leadID as read-only
 * summaries and editable fields, and fills the master-data spinners from local tables.
 *
 * First step of the tablet sales wizard. The fragment is itself the click and focus listener for
 * most of its widgets, and it receives string responses through OnResponse.
 *
 * Sales wizard step one. It keeps two comma-separated email fields, primary and secondary, and
 * edits them through list, add and edit dialogs.
 *
 * First step of the sales wizard on tablets. It shows customer, billing and service address
 * sections that each toggle between collapsed, view-only and edit modes. It saves the step and
 * advances after validation and a tax-code check, and it launches image, notes, chemical
 * sensitivity and map screens.
 *
 * This is the first step of the sales wizard. It collects general lead, service address and
 * billing address details, and it handles the lead's image capture and preview.
 *
 * First step of the sales wizard for one lead. It captures and captions before and graph images
 * for the lead, stores them locally and shows the account notes fetched from the server.
 *
 * Step one of the sales wizard on tablet. It keeps editable fields and read-only text views for
 * the same data. It gets a String result through OnResponse; a "true" result reopens the
 * appointment and unlocks the form.
 */
public class Tab_SalesWizardStepOneFragment extends Fragment implements View.OnClickListener,
		View.OnFocusChangeListener, OnResponse<String> {

	/**
	 * Local data access for leads, master tables, images, documents, tags and notes. It is created
	 * in onCreateView before setStepOneData, and every load and save in this fragment goes through
	 * it.
	 */
	protected DpsFunctionFlow dpsFunctionFlow;
	/**
	 * Ticking it copies the service address lines, city and zip code into the billing edit fields,
	 * through the listener set in initializeViews. updateValueInDatabase saves its state as
	 * IsBillingAddressSame "true" or "false".
	 */
	private CheckBox checkboxSameAsServiceAddress;
	/**
	 * Position 0 is the "--Select--" placeholder added in setStepOneData. The selected name is
	 * copied into txtTaxCode, and the save path maps that text back to a tax sys name, not the
	 * spinner position.
	 */
	private Spinner spnTaxCode;
	private Spinner spnVisibility;
	private View rootview;
	/**
	 * spnServiceStatus drives spnStage: every status selection reloads the stage list for that
	 * status in changeStageByStatus.
	 */
	private Spinner spnServiceStatus, spnStage, spnUrgency,
			spnServicegroup;
	/**
	 * Position 0 is the "Property Type" placeholder, paired with an empty sys name. Only active
	 * property types follow it.
	 */
	Spinner spnPropertyType;
	private Spinner spnServiceCountry, spnServiceState, spnBillingCountry, spnBillingState;
	private RadioGroup rgOpportunityType, rgLeadType;

	/**
	 * Holds source names. Its selection is read back as comma-separated text in
	 * updateValueInDatabase and mapped to sys names through sourceNameList and sourceSysNameList.
	 * It starts disabled and is enabled while the customer info section is in edit mode.
	 */
	private MultiSelectionSpinner spnSource;
	/**
	 * Container for one row per stored document, added by showFileName. setDocuments clears it
	 * before adding the rows again, so a row's child index is the only link back to its document.
	 */
	private LinearLayout layout__attach_file;
	/**
	 * Tag selector whose items are tagslist. settagsmasters preselects the lead's stored tags, and
	 * submitLeadTag parses the selection text as comma-separated tag names.
	 */
	MultiSelectionSpinner spinner_multiselectspinner;
	ScrollView rootScroll;
	NodeList nodeList;
	Document doc;
	/**
	 * Collapsed by setting it INVISIBLE and its height to 0, and shown again by restoring
	 * WRAP_CONTENT. INVISIBLE alone would still keep its space in the layout.
	 */
	TableLayout rootCustomerInfo;
	private TextView txtSERVICE_poc_name, txtSERVICE_poc_primaryphone,
			txtSERVICE_poc_secondaryphone, txtSERVICE_poc_cellnumber,
			txtSERVICE_poc_primaryemail, txtSERVICE_poc_secondaryemail;
	private TextView txtBilling_poc_name, txtBilling_poc_primaryphone,
			txtBilling_poc_secondaryphone, txtBilling_poc_cellnumber,
			txtBilling_poc_primaryemail, txtBilling_poc_secondaryemail;
	/**
	 * The expand icons cycle a section between collapsed and view-only. The edit icons switch
	 * between view-only and edit mode and change their own image between the edit and done
	 * drawables.
	 */
	ImageView imgExpandCustomerInfo, imgExpandServiceAddress,
			imgExpandBillingAddress,imgEditCustomerinfo,imgEditServiceAddress,imgEditBillingAddress;
	/**
	 * layoutViewOnly_customerInfo and layoutEditable_customerInfo are never meant to be visible
	 * together. onClick reads which one is visible to decide the next state of the customer info
	 * section.
	 */
	LinearLayout layoutBillingAddress, layoutEditable_customerInfo,
			layoutViewOnly_customerInfo;

	/**
	 * Billing and service panels: the *ViewOnly layouts show the text views, and the *EditOnly
	 * layouts show the edit fields. The section handlers in onClick work out the current mode from
	 * which of these is visible.
	 */
	LinearLayout rootBillingAddress, rootBillingAddressViewOnly,
			rootBillingPOCViewOnly, rootBillingPOCEditOnly;
	LinearLayout rootServiceAddress, rootServiceAddressViewOnly,
			rootServicePOCViewOnly, rootServicePOCEditOnly,
			rootServiceAddressEditOnly;
	private EditText edtSERVICE_county, edtSERVICE_schooldistrict;
	private EditText edtBilling_county, edtBilling_schooldistrict;
	private EditText edtAccountDescription;
	private EditText sdtserviceAddressedtNotes;
	/**
	 * Read-only mirrors of the edit fields. setStepOneData fills them once from the lead, and
	 * setViewOnlyData refreshes them from the edit fields whenever a section leaves edit mode or
	 * collapses.
	 */
	private TextView txtSERVICE_mapcode, txtServiceSchoolDistrict,
			txtTaxCode, txtServiceCounty, txtBillingSchoolDistrict,
			txtBILLING_mapcode, txtBillingCounty;
	/**
	 * Each name list is index-aligned with the sys-name or id list that follows it. Position i in
	 * both lists refers to the same master row, so adding to one list without the other breaks
	 * every indexOf lookup.
	 *
	 * Each name list is shown in a spinner. The matching SysName list holds the stored value at
	 * the same index.
	 */
	private ArrayList<String> stageNameList, stageSysNameList, statusNameList, statusidList, sourceNameList, sourceSysNameList, propertySysnamelist, propertynamelist, urgencySysNameList, urgencyNameList, visiblityNameList, visiblityIdList, taxNameList, taxSysNameList;
	/**
	 * Request code for the document chooser started in showChooser. onActivityResult matches a
	 * returned file on this value.
	 */
	static final private int REQUEST_CODE = 6384;
	LinearLayout bottomsheet_lout_addimage, bottomsheet_lout_graphimage;
	/**
	 * leadID comes from the "salesDetailData" argument and keys every table query here. createdBy
	 * is read from preferences and stamped on saved rows.
	 */
	private String leadID, createdBy;
	/**
	 * In-memory copy of the stored lead. onResume reads it again, serviceResponse changes and
	 * stores it, and updateValueInDatabase copies the fields the form does not edit from it.
	 */
	private AppointmentInfoDtoSales appointmentInfoDto;
	/**
	 * Shared by onActivityResult, setDocuments and the row click handler in showFileName. Each
	 * pass of setDocuments overwrites it, so afterwards it holds the path or URL of the last
	 * listed document.
	 */
	private String docFilePath;
	/**
	 * Filled from MandatoryList just before createMessageList, which reads this field for the
	 * dialog items.
	 */
	private CharSequence[] charSequenceItems;
	/**
	 * Shown only when the lead's status is Complete and its stage is Won. It is hidden again after
	 * the server confirms the reopen in serviceResponse.
	 */
	AppCompatButton ReopenOpportunityBtn;
	private Button btnCancel, btnBeforeImages, btnGraphImage,
			btnUploadDocument;
	/**
	 * Runs the save path in onClick: validation, the tax code check, updateValueInDatabase, then
	 * the move to step two.
	 */
	private Button btnSaveContinue;
	private EditText edtBillingPrimaryPhone, edtBillingSecondaryPhone, edtBillingFirstName, edtBillingMiddleName, edtBillingLastName, edtBillingAddress, edtBillingAddressone, edtBillingAddresstwo, edtBillingAddressCity, edtBillingAddressZipcode, edtBillingCellNumber, edtBillingPrimaryEmail, edtBillingSecondaryEmail, edtBillingMapCode;
	private EditText edtServicePrimaryPhone, edtServiceSecondaryPhone, edtServiceFirstName, edtServiceMiddleName, edtServiceLastName, edtServiceAddressone, edtServiceAddresstwo, edtServiceAddressCity, edtServiceAddressZipcode, edtServiceCellNumber, edtServicePrimaryEmail, edtServiceSecondaryEmail, edtServiceMapCode, edtServiceNotes, edtServiceGateCode;
	private EditText edtArea, edtYearBuilt, edtBedroom, edtBathroom, edtLotArea, edttags;
	private EditText edtAccountNumber, edtBranchName;
	private EditText edtLeadName, edtCompanyname, edtFirstname, edtMiddlename, edtLastname, edtPrimaryPhone, edtSecondaryPhone, edtPromaryEmail, edtSecondaryEmail, edtDescription, edtNotes;
	private EditText edtScheduledStartDate;
	/**
	 * Icons that open the document and image chooser sheet, the account notes, the graph image
	 * list and the chemical sensitivity screen. All of them are handled in onClick.
	 */
	private ImageView document_Icon, Notes_Icon, AfterImage_Icon, graph_Icon;
	private ImageView ChemicalSensitiveIcon;
	RadioButton rg_OpportunityType_res, rg_OpportunityType_comm,
			rb_leadtype_inside, rb_leadtype_field;
	EditText editlateststarttime, editearlieststarttime, editdrivetime;
	private EditText editProblemDescription_sales_one, editCellNumber, editDirection, editTurf_sales_one, editShrub_sales_one, editStory_sales_one, editLinearSqFt;
	/**
	 * Camera buttons on the before and graph image bottom sheets. setViewForCompleteLead disables
	 * them for a complete and won lead.
	 */
	private ImageView btnCamera_bottonsheet, btnGraphCamera_bottonsheet;
	private EditText objectFocus;
	/**
	 * Shared Gson instance, used to turn table JSON into DTO lists and DTOs back into JSON rows.
	 */
	private Gson gson;
	private TextView tvCharsAccountDescp, tvCharsDescp, tvCharsDirections, tvCharsNote, tvCharsServiceNote, textviewCharactersTypedProblemDescp;
	private TextView txtCellNumber_sales_one, txtPrimaryPhone_sales_one, txtSecondaryPhone_sales_one, txtPrimaryEmail_sales_one, txtSecondEmail_sales_one;
	/**
	 * txtserviceAddress and txtBillingAddress show the composed address with an underline, and
	 * tapping either opens it in a maps app.
	 */
	private TextView tvCurrentServices, tvHeaderCurrentServices, txt_property_type, txtserviceAddress, txtCustomerName, txtBillingAddress;
	/**
	 * initializeViews shows exactly one of these labels, the starred one when the TAXCODEREQUIRED
	 * preference is true.
	 */
	TextView TaxCodeLable, TaxCodeLable_withstar;
	private EditText edittextInspector;
	/**
	 * Thumbnail strips in the bottom sheets. Refresh_Images fills them from beforeImages and
	 * graphImages, and a tap opens the matching preview.
	 */
	private HorizontalListView listAddImages_bottomsheet, listGraphImages_bottomsheet;
	/**
	 * Built in setStepOneData from the assigned-to table with matching indexes. Only the sales
	 * rep's name is shown, in edittextInspector.
	 */
	private ArrayList<String> employeeList, employeeIdList;
	private HorizontalListView horizontalListViewBeforeImage, horizontalListViewGraphImage;
	/**
	 * AQuery instance that runs the account notes request with a progress dialog.
	 */
	AQuery aq;
	/**
	 * Adapter for the email dialog list, rebuilt by setEmailAdapter after every delete.
	 */
	Tab_PrimaryEmailAdapter mAdapter;
	/**
	 * Created in setupCameraIntentHelper at the end of onCreateView. onActivityResult,
	 * onSaveInstanceState and onActivityCreated use it, so it must exist before they run.
	 */
	CameraIntentHelper mCameraIntentHelper;
	/**
	 * Email entries of the field being edited, rebuilt every time showPrimaryEmailDialog opens.
	 * The adapter, the delete handler and the add dialog all read this same list.
	 */
	ArrayList<String> primary_secondary_email_list;
	/**
	 * Comma-terminated list of stored before-image file names, for example "a.png,b.png,".
	 * split(",") drops the trailing empty part, so the count of names is the number of images and
	 * can be compared with the image limits.
	 */
	private String beforeImages;
	/**
	 * Same format as beforeImages, for graph images. onClick allows a new graph image only while
	 * it splits into fewer than 5 names.
	 */
	private String graphImages;
	private ArrayList notes_final_list, chemical_final_list;
	/**
	 * Refresh_Images replaces it with every stored before-image row. addImage and Loadimage clear
	 * it down to one new row but end by calling Refresh_Images again, and gotoStepSecond writes it
	 * back to the table.
	 */
	private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<>();
	private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<>();
	private ArrayList<CurrentServicesDTO> CurrentServicesList = new ArrayList<>();
	/**
	 * Rows of type "Other" for this lead, loaded by setDocuments. A row's position must match the
	 * position of its view in layout__attach_file for the remove button in showFileName to delete
	 * the right file.
	 */
	private ArrayList<DocumentsDetailSalesDTO> documentDetailList = new ArrayList<>();
	private ArrayList<LeadUrgencyDto> urgencyDtoArrayList = new ArrayList<>();
	/**
	 * Stage rows for the currently selected status, index-aligned with stageNameList and
	 * stageSysNameList.
	 */
	private ArrayList<LeadMastersDTO.LeadStageMasters> stageDtoArrayList = new ArrayList<>();
	ArrayList<PropertyTypeDTO> propertytypeDtoArrayList = new ArrayList<>();
	/**
	 * Every status row, unfiltered and in the same order as statusNameList. That is why a
	 * statusNameList index can also index this list in changeStageByStatus.
	 */
	private ArrayList<LeadMastersDTO.LeadStatusMasters> statusDtoArrayList = new ArrayList<>();
	ArrayList<VisibilityDto> visibilityDtoArrayList = new ArrayList<>();
	ArrayList<TaxMasterDTO> taxDtoArrayList = new ArrayList<>();
	ArrayList<EmployeeDto> employeeDtoArrayList = new ArrayList<>();
	ArrayList<SourceCatagoryDto> sourceCatagoryDtos = new ArrayList<>();
	/**
	 * Result of the last isValidate run. It is reset to true at the start of each run.
	 */
	private boolean isValidate = false;
	/**
	 * Holds the value returned by updateValueInDatabase on the save path, or 0 when that path
	 * starts.
	 */
	int is_updated = 0;
	TextView btnGetZillow;
	/**
	 * Tag master rows. settagsmasters keeps the active ones with a non-empty tag in tagslist and
	 * tagmasterid at matching indexes.
	 */
	ArrayList<TagMasterDTO> tagMasterDTOS = new ArrayList<>();
	LinearLayout loutbg;
	private ArrayList<String> tagslist, tagmasterid;
	/**
	 * Messages collected by isValidate. The list is cleared at the start of each run and shown in
	 * createMessageList when validation fails.
	 */
	ArrayList<String> MandatoryList = new ArrayList<String>();
	private ImageView HideBottomView, HideBottomView_graph;
	/**
	 * Index into statusNameList of the selected status, and also into statusDtoArrayList, since
	 * both are built in the same loop. If two statuses share a name, indexOf returns the first.
	 */
	private int positionStatus;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Installs a process-wide default handler for uncaught exceptions each time the view is
		// created, not only for this fragment.
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
		// Inflated with a null parent, so the layout_* attributes on the layout's root element are
		// not applied here.
		rootview = inflater.inflate(
				R.layout.tab_activity_sales_wizard_step_one, null);
		loutbg = (LinearLayout) rootview.findViewById(R.id.loutbg);
		loutbg.setBackgroundColor(Color.WHITE);
		// Must run before setStepOneData, which writes into the widgets found here and reads the
		// listeners set up here.
		initializeViews(rootview);
		// Static marker on the wizard activity that step one is the fragment now shown.
		Tab_SalesWizardActivity.currentfrag_sales = "1";

		dpsFunctionFlow = new DpsFunctionFlow(getActivity());
		// The fragment must be created with an arguments bundle that carries the lead id, as the
		// wizard hands it on to every step; without a bundle this line throws.
		leadID = getArguments().getString("salesDetailData");

		createdBy = SharedPreferencesUtility.getStringPreferences(getActivity(), "CreatedBy");
		gson = new Gson();
		// Loads appointmentInfoDto. setViewForCompleteLead reads that DTO right after, so the
		// order of these two calls matters.
		setStepOneData();

		setViewForCompleteLead();
		// Must come last: mCameraIntentHelper stays null until this runs, and onActivityResult and
		// the save and restore callbacks use it.
		setupCameraIntentHelper();
		return rootview;
	}

	// A lead that is complete and won becomes read-only.
	private void setViewForCompleteLead() {
		// Only widget enabled states change here; section visibility is left as it is. Because
		// onResume calls this again, a lead that becomes complete and won locks on return, and
		// only serviceResponse turns these widgets back on.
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
			imgEditCustomerinfo.setEnabled(false);
			imgEditServiceAddress.setEnabled(false);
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
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Adds nothing: all view setup happens in onCreateView.
		super.onViewCreated(view, savedInstanceState);

	}

	@Override
	public void onResume() {
		// Reloads both image strips from the table first, so images stored while another screen
		// was on top, such as the graph editor or the image list, show up.
		Refresh_Images();
		// Reads the stored lead again but does not refill the form. Only the lock check below uses
		// the fresh status and stage.
		appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
		setViewForCompleteLead();
		super.onResume();
	}

    private void setStepOneData() {
        // Every later line, and every handler in the fragment, reads this DTO. The log lines below
        // already dereference it.
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
        Log.e("", "survey id..." + appointmentInfoDto.getSurveyID());
        Log.e("APPOINTMENT DTO", "appointmentInfoDto" + appointmentInfoDto + "----" + appointmentInfoDto.toString());

        edtSERVICE_county.setText(CommonFunction.checkString(appointmentInfoDto.getServiceCountry(), "United States"));
        edtBilling_county.setText(CommonFunction.checkString(appointmentInfoDto.getBillingCountry(), "United States"));

        // Lists the stored "Other" documents for this lead before the rest of the form is filled.
        setDocuments();
        //----Current services----//
        ArrayList<String> serviceNameString = dpsFunctionFlow.getCurrentServices(leadID);
        // Service names are joined with bare commas, for example ["Termite","Ant"] becomes
        // "Termite,Ant". With no current services, both the text and its header are hidden.
        if (serviceNameString.size() > 0) {
            tvCurrentServices.setVisibility(View.VISIBLE);
            tvHeaderCurrentServices.setVisibility(View.VISIBLE);
            tvCurrentServices.setText(TextUtils.join(",", serviceNameString));
        } else {
            tvCurrentServices.setVisibility(View.GONE);
            tvHeaderCurrentServices.setVisibility(View.GONE);
        }

        JSONArray imagesArray = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.BEFORE_IMAGE_TYPE);
        Type imageListType = new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType();
        // getLeadImages returns a JSONArray, and Gson maps it to the DTO list through the
        // TypeToken above.
        imagesDetailList = gson.fromJson(imagesArray.toString(), imageListType);
        beforeImages = "";
        // Builds the before-image string and skips rows with an empty path. For example, paths
        // "a.jpg", "" and "b.jpg" give "a.jpg,b.jpg,".
        for (int i = 0; i < imagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(), "").equals("")) {
                beforeImages += imagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }
        JSONArray graphImgArray = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.GRAPH_IMAGE_TYPE);
        // Uses the same list type, since graph images are stored as the same DTO.
        graphImagesDetailList = gson.fromJson(graphImgArray.toString(), imageListType);
        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(), "").equals("")) {
                graphImages += graphImagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }
        CommonFunction commonFunction = new CommonFunction();
        // Fills the bottom-sheet thumbnail strips from the comma-separated name strings built
        // above.
        commonFunction.loadImagesForAppointments(getActivity(), beforeImages, listAddImages_bottomsheet, "SALES");
        commonFunction.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");
        if (appointmentInfoDto != null) {
            editdrivetime.setText(CommonFunction.checkStringisNull(appointmentInfoDto.getDriveTime(), ""));
            editearlieststarttime.setText(CommonFunction.checkStringisNull(appointmentInfoDto.getEarliestStartTime(), ""));
            editlateststarttime.setText(CommonFunction.checkStringisNull(appointmentInfoDto.getLatestStartTime(), ""));

            // "Field", in any case, ticks the field radio button, and any other non-empty value
            // ticks inside. An empty value leaves both buttons as the layout set them.
            if (!CommonFunction.checkString(appointmentInfoDto.getSalesType(), "").equals("")) {
                if (appointmentInfoDto.getSalesType().equalsIgnoreCase("Field")) {
                    rb_leadtype_field.setChecked(true);
                    rb_leadtype_inside.setChecked(false);
                } else {
                    rb_leadtype_inside.setChecked(true);
                    rb_leadtype_field.setChecked(false);
                }
            }

            // "Residential" ticks the residential button, and any other non-empty flow type ticks
            // commercial. goToSecondStep later picks the step-two fragment from this same value.
            if (!CommonFunction.checkString(appointmentInfoDto.getFlowType(), "").equals("")) {
                if (appointmentInfoDto.getFlowType().equalsIgnoreCase("Residential")) {
                    rg_OpportunityType_res.setChecked(true);
                    rg_OpportunityType_comm.setChecked(false);
                } else {
                    rg_OpportunityType_res.setChecked(false);
                    rg_OpportunityType_comm.setChecked(true);
                }
            }

            // First, middle and last names joined with single spaces, then passed through
            // removenull.
            txtCustomerName.setText(CommonFunction.removenull(appointmentInfoDto.getFirstName() + " " +
                    appointmentInfoDto.getMiddleName() + " " +
                    appointmentInfoDto.getLastName()));

            txtPrimaryEmail_sales_one.setText(appointmentInfoDto.getPrimaryEmail());
            txtSecondEmail_sales_one.setText(appointmentInfoDto.getSecondaryEmail());

            txtCellNumber_sales_one.setText(appointmentInfoDto.getCellNo());
            txtPrimaryPhone_sales_one.setText(appointmentInfoDto.getPrimaryPhone());
            txtSecondaryPhone_sales_one.setText(appointmentInfoDto.getSecondaryPhone());

            edtSERVICE_county.setText(appointmentInfoDto.getServiceCounty());
            edtSERVICE_schooldistrict.setText(appointmentInfoDto.getServiceSchoolDistrict());
            edtBilling_county.setText(appointmentInfoDto.getBillingCounty());
            edtBilling_schooldistrict.setText(appointmentInfoDto.getBillingSchoolDistrict());
            editDirection.setText(appointmentInfoDto.getServiceDirection());
            edtServiceNotes.setText(CommonFunction.removenull(appointmentInfoDto.getServiceNotes()));
            edtServiceGateCode.setText(CommonFunction.removenull(appointmentInfoDto.getServiceGateCode()));
            edtAccountDescription.setText(CommonFunction.removenull(appointmentInfoDto.getAccountDescription()));

            // Derives linear square feet from area plus stories through getLinearsqft. If either
            // field is empty, or no master row matches, editLinearSqFt is cleared.
            edtArea.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Both fields must be non-empty before the lookup. Otherwise the result field
                    // is cleared, not left stale.
                    if (!(CommonFunction.checkStringisNull(edtArea.getText().toString(), "").equalsIgnoreCase("")) && !(CommonFunction.checkStringisNull(editStory_sales_one.getText().toString(), "").equalsIgnoreCase(""))) {
                        LinearSqFtMasterExtServiceDcDTO masterExtSvc = dpsFunctionFlow.getLinearsqft(edtArea.getText().toString(), editStory_sales_one.getText().toString());
                        if (masterExtSvc != null) {
                            editLinearSqFt.setText(masterExtSvc.getLinearSqFt());
                        } else {
                            editLinearSqFt.setText("");
                        }
                    } else {
                        editLinearSqFt.setText("");
                    }

                }
            });

            // Same lookup as the area watcher, so a change to either input refreshes linear square
            // feet.
            editStory_sales_one.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!(CommonFunction.checkStringisNull(edtArea.getText().toString(), "").equalsIgnoreCase("")) && !(CommonFunction.checkStringisNull(editStory_sales_one.getText().toString(), "").equalsIgnoreCase(""))) {
                        LinearSqFtMasterExtServiceDcDTO masterExtSvc = dpsFunctionFlow.getLinearsqft(edtArea.getText().toString(), editStory_sales_one.getText().toString());
                        if (masterExtSvc != null) {
                            editLinearSqFt.setText(masterExtSvc.getLinearSqFt());
                        } else {
                            editLinearSqFt.setText("");
                        }
                    } else {
                        editLinearSqFt.setText("");
                    }

                }
            });

            // The two watchers above are already attached, so these setText calls fire them. Area
            // is set while stories may still be empty, which clears linear feet. The stored linear
            // feet value is then written, and setting stories fires the lookup again, replacing
            // the stored value whenever both area and stories are non-empty.
            edtArea.setText(appointmentInfoDto.getArea());
            edtBathroom.setText(appointmentInfoDto.getNoofBathroom());
            edtBedroom.setText(appointmentInfoDto.getNoofBedroom());
            edtLotArea.setText(appointmentInfoDto.getLotSizeSqFt());
            edtYearBuilt.setText(appointmentInfoDto.getYearBuilt());
            editLinearSqFt.setText(appointmentInfoDto.getLinearSqFt());
            editStory_sales_one.setText(appointmentInfoDto.getNoOfStory());
            editTurf_sales_one.setText(appointmentInfoDto.getTurfArea());
            editShrub_sales_one.setText(appointmentInfoDto.getShrubArea());

            // Shows the branch name for the stored branch sys name. The sys name itself is carried
            // over unchanged when saving.
            edtBranchName.setText(dpsFunctionFlow.getBranchName(appointmentInfoDto.getBranchSysName()));
            edtLeadName.setText(appointmentInfoDto.getLeadName());
            edtCompanyname.setText(appointmentInfoDto.getCompanyName());
            edtFirstname.setText(appointmentInfoDto.getFirstName());
            edtLastname.setText(appointmentInfoDto.getLastName());
            edtMiddlename.setText(appointmentInfoDto.getMiddleName());

            String schedulestartDate;
            // A stored value with a "T" between date and time has it replaced by a space before
            // formatting. A value without "T" becomes "" before it reaches the formatter.
            if (!CommonFunction.checkString(appointmentInfoDto.getScheduleStartDate(), "").equals("") && appointmentInfoDto.getScheduleStartDate().contains("T")) {
                schedulestartDate = appointmentInfoDto.getScheduleStartDate().replace("T", " ");
            } else {
                schedulestartDate = "";
            }
            edtScheduledStartDate.setText(CommonFunction.get_dateMMDDYYYYAMPM(schedulestartDate));
            // The third-party account number wins when it is present. Otherwise the lead's own
            // account number is shown.
            if (CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "").equals("")) {
                edtAccountNumber.setText(appointmentInfoDto.getAccountNo());
            } else {
                edtAccountNumber.setText(appointmentInfoDto.getThirdPartyAccountNo());
            }

            edtPromaryEmail.setText(appointmentInfoDto.getPrimaryEmail());
            edtSecondaryEmail.setText(appointmentInfoDto.getSecondaryEmail());
            edtPrimaryPhone.setText(appointmentInfoDto.getPrimaryPhone());
            // The formatter is attached after setText, so it does not fire for the stored value
            // and only acts on later typing.
            edtPrimaryPhone.addTextChangedListener(new PhoneNumber_Formater(edtPrimaryPhone));
            edtSecondaryPhone.setText(appointmentInfoDto.getSecondaryPhone());
            edtSecondaryPhone.addTextChangedListener(new PhoneNumber_Formater(edtSecondaryPhone));

            // Parts are joined with ", ", and replaceAll removes one trailing ", ". For example,
            // with an empty zip code, "1 Main, , City, Texas, " becomes "1 Main, , City, Texas".
            String billingAddress = CommonFunction.checkStringisNull(appointmentInfoDto.getBillingAddress1()
                    + ", " + appointmentInfoDto.getBillingAddress2() + ", "
                    + appointmentInfoDto.getBillingCity() + ", "
                    + appointmentInfoDto.getBillingState() + ", "
                    + appointmentInfoDto.getBillingZipcode(), "Address N/A").replaceAll(", $", "");

            // The flags argument of Html.fromHtml only exists from API 24 (N), so older devices
            // use the one-argument form. Both wrap the address in <u> so it reads as a link.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtBillingAddress.setText(Html.fromHtml("<u>" + CommonFunction.removenull(billingAddress) + "</u>", Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtBillingAddress.setText(Html.fromHtml("<u>" + CommonFunction.removenull(billingAddress) + "</u>"));
            }
            // The stored addresses use theam_color here. setViewOnlyData later sets the billing
            // address to text_color.
            txtBillingAddress.setTextColor(ContextCompat.getColor(getActivity(), R.color.theam_color));
            // Unlike the billing address, the service address also ends with the gate code.
            String servAddress = CommonFunction.checkStringisNull(appointmentInfoDto.getServicesAddress1()
                    + ", " + appointmentInfoDto.getServiceAddress2() + ", "
                    + appointmentInfoDto.getServiceCity() + ", "
                    + appointmentInfoDto.getServiceState() + ", "
                    + appointmentInfoDto.getServiceZipcode() + ", "
                    + appointmentInfoDto.getServiceGateCode(), "Address N/A").replaceAll(", $", "");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtserviceAddress.setText(Html.fromHtml("<u>" + CommonFunction.removenull(servAddress) + "</u>", Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtserviceAddress.setText(Html.fromHtml("<u>" + CommonFunction.removenull(servAddress) + "</u>"));
            }
            txtserviceAddress.setTextColor(ContextCompat.getColor(getActivity(), R.color.theam_color));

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

            // When the lead says billing equals service, the billing edit fields are overwritten
            // with the service values. Ticking the checkbox then also fires its listener, which
            // copies the lines, city and zip once more. getIsBillingAddressSame must not be null
            // here.
            if (appointmentInfoDto.getIsBillingAddressSame().equals("true")) {
                edtBillingAddressone.setText(edtServiceAddressone.getText().toString());
                edtBillingAddresstwo.setText(edtServiceAddresstwo.getText().toString());
                edtBillingAddressCity.setText(edtServiceAddressCity.getText().toString());
                edtBillingAddressZipcode.setText(edtServiceAddressZipcode.getText().toString());
                edtBillingMapCode.setText(edtServiceMapCode.getText().toString());
                checkboxSameAsServiceAddress.setChecked(true);
            } else {
                checkboxSameAsServiceAddress.setChecked(false);
            }
            //---------for lead deatail--------//
            txtSERVICE_poc_name.setText(CommonFunction.removenull(appointmentInfoDto.getServiceFirstName() + " " +
                    appointmentInfoDto.getServiceMiddleName() + " " +
                    appointmentInfoDto.getServiceLastName()));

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
            txtBilling_poc_name.setText(CommonFunction.removenull(appointmentInfoDto.getBillingFirstName() + " " +
                    appointmentInfoDto.getBillingMiddleName() + " " +
                    appointmentInfoDto.getBillingLastName()));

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
            // The reopen button is offered only for a lead whose status is Complete and whose
            // stage is Won, the same rule that locks the form.
            if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                ReopenOpportunityBtn.setVisibility(View.VISIBLE);
            } else {
                ReopenOpportunityBtn.setVisibility(View.GONE);
            }
        }

        // Both state spinners use StateHelper's shared adapter and are selected by the position of
        // the stored state name in StateHelper.stateNameList.
        spnServiceState.setAdapter(StateHelper.getStateAdapter(getActivity()));
        spnServiceState.setSelection(StateHelper.stateNameList.indexOf(appointmentInfoDto.getServiceState()));
        // Both country spinners are set to the position of "United States" in
        // R.array.country_arrays, whatever country is stored. The index only matches if the
        // spinners show that same array.
        List<String> countryList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.country_arrays)));
        spnServiceCountry.setSelection(countryList.indexOf("United States"));

        spnBillingState.setAdapter(StateHelper.getStateAdapter(getActivity()));
        spnBillingState.setSelection(StateHelper.stateNameList.indexOf(appointmentInfoDto.getBillingState()));
        spnBillingCountry.setSelection(countryList.indexOf("United States"));


        //----Status Spinner----//
        try {
            JSONArray statusArray = dpsFunctionFlow.getAllTableData("table_lead_detail_status");
            Gson gson = new Gson();
            Type listType = new TypeToken<List<LeadMastersDTO.LeadStatusMasters>>() {
            }.getType();
            // All status rows are kept with no active filter, so statusDtoArrayList,
            // statusNameList and statusidList stay index-aligned.
            statusDtoArrayList = gson.fromJson(statusArray.toString(), listType);
            statusNameList = new ArrayList<>();
            statusidList = new ArrayList<>();
            for (int i = 0; i < statusDtoArrayList.size(); i++) {
                statusNameList.add(statusDtoArrayList.get(i).getStatusName());
                statusidList.add(statusDtoArrayList.get(i).getSysName());
            }
            ArrayAdapter<String> statusAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, statusNameList);
            spnServiceStatus.setAdapter(statusAdapter);
            // Selects the stored status by sys name. Spinner reports its first selection to the
            // listener when it is laid out, so changeStageByStatus fills the stage list without
            // any user action.
            int postionSelected = statusidList.indexOf(appointmentInfoDto.getStatusSysName());
            spnServiceStatus.setSelection(postionSelected);
            spnServiceStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int postion, long l) {
                    // Uses the name index, not the listener's position argument. The two are equal
                    // unless two status names repeat.
                    positionStatus = statusNameList.indexOf(spnServiceStatus.getSelectedItem());
                    changeStageByStatus();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        } catch (Exception e) {

        }
        //----Visibility Spinner----//
        try {
            JSONArray visibilityArray = dpsFunctionFlow.getAllTableData("tbl_visibility");
            Gson gson = new Gson();
            Type listType = new TypeToken<List<VisibilityDto>>() {
            }.getType();
            // The visibility spinner is filled but no stored value is selected, and
            // updateValueInDatabase does not read it.
            visibilityDtoArrayList = gson.fromJson(visibilityArray.toString(), listType);
            visiblityNameList = new ArrayList<>();
            visiblityIdList = new ArrayList<>();
            for (int i = 0; i < visibilityDtoArrayList.size(); i++) {
                visiblityNameList.add(visibilityDtoArrayList.get(i).getName());
                visiblityIdList.add(visibilityDtoArrayList.get(i).getSysName());
            }
            ArrayAdapter<String> visibilityAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, visiblityNameList);
            spnVisibility.setAdapter(visibilityAdapter);
        } catch (Exception e) {
        }

        //----Tax spinner----//
        try {
            JSONArray taxArray = dpsFunctionFlow.getAllTableData("TABLE_TAXMASTER");
            Gson gson = new Gson();
            Type listType = new TypeToken<List<TaxMasterDTO>>() {
            }.getType();
            taxDtoArrayList = gson.fromJson(taxArray.toString(), listType);
            taxNameList = new ArrayList<>();
            // The placeholder at index 0 is paired with an empty sys name, so table rows shift by
            // one. For example, rows A and B give names ["--Select--","A","B"] and sys names
            // ["","a","b"].
            taxNameList.add("--Select--");
            taxSysNameList = new ArrayList<>();
            taxSysNameList.add(new String());
            for (int i = 0; i < taxDtoArrayList.size(); i++) {
                taxNameList.add(taxDtoArrayList.get(i).getName());
                taxSysNameList.add(taxDtoArrayList.get(i).getSysName());
            }
            ArrayAdapter<String> taxCodeAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, taxNameList);
            spnTaxCode.setAdapter(taxCodeAdapter);
            // If the stored tax sys name is not in the list, indexOf returns -1 and
            // taxNameList.get throws. The catch below then leaves txtTaxCode as it was.
            if (!CommonFunction.checkString(appointmentInfoDto.getTaxSysName(), "").equals("")) {
                int position = taxSysNameList.indexOf(appointmentInfoDto.getTaxSysName());
                spnTaxCode.setSelection(position);
                txtTaxCode.setText(taxNameList.get(taxSysNameList.indexOf(appointmentInfoDto.getTaxSysName())));
            } else {
                txtTaxCode.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Online, the chosen name is copied into txtTaxCode for the save path. Offline, the
        // spinner snaps back to the stored code, or to the placeholder if there is none, and an
        // alert appears only when the user picked something else.
        spnTaxCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (CommonFunction.haveInternet(getActivity())) {
                    txtTaxCode.setText(spnTaxCode.getSelectedItem().toString());
                } else {
                    // Offline: restore the saved tax code and warn if another one was picked
                    int pos = 0;
                    // Trace: stored code at 2, user picks 3 offline, so pos is 2 and the spinner
                    // is set back to 2, and the alert shows because 2 differs from 3. The
                    // snap-back fires this listener again with position 2, which equals pos, so no
                    // second alert appears. The first selection on load is silent for the same
                    // reason.
                    if (!CommonFunction.checkString(appointmentInfoDto.getTaxSysName(), "").equals("") && taxSysNameList.size() > 0) {
                        pos = taxSysNameList.indexOf(appointmentInfoDto.getTaxSysName());
                        spnTaxCode.setSelection(pos);
                    } else {
                        spnTaxCode.setSelection(0);
                    }
                    if (pos != position) {
                        CommonFunction.AlertBox("Please connect to Internet to change Tax Code under Service Address Section.", getActivity());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //----Property Type Spinner----//
        try {
            JSONArray propertyArray = dpsFunctionFlow.getAllTableData("TABLE_Propertytype");
            Gson gson = new Gson();
            Type listType = new TypeToken<List<PropertyTypeDTO>>() {
            }.getType();
            propertytypeDtoArrayList = gson.fromJson(propertyArray.toString(), listType);
            propertynamelist = new ArrayList<>();
            propertynamelist.add("Property Type");
            propertySysnamelist = new ArrayList<>();
            propertySysnamelist.add(new String());
            for (int i = 0; i < propertytypeDtoArrayList.size(); i++) {
                // Only rows with IsActive "true" are listed, each after the "Property Type"
                // placeholder with its empty sys name at index 0.
                if (propertytypeDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true")) {
                    propertynamelist.add(propertytypeDtoArrayList.get(i).getName());
                    propertySysnamelist.add(propertytypeDtoArrayList.get(i).getSysName());
                }
            }
            ArrayAdapter<String> proertytypeAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, propertynamelist);
            spnPropertyType.setAdapter(proertytypeAdapter);
            if (!CommonFunction.checkString(appointmentInfoDto.getServiceAddressPropertyTypeSysName(), "").equals("")) {
                int position = propertySysnamelist.indexOf(appointmentInfoDto.getServiceAddressPropertyTypeSysName());
                spnPropertyType.setSelection(position);
                txt_property_type.setText(propertynamelist.get(propertySysnamelist.indexOf(appointmentInfoDto.getServiceAddressPropertyTypeSysName())));
            } else {
                txt_property_type.setText("");
            }
        } catch (Exception e) {
        }

        // Same online/offline rule as the tax spinner: offline changes are undone, and an alert
        // shows when the restored position differs from the one picked.
        spnPropertyType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (CommonFunction.haveInternet(getActivity())) {
                    txt_property_type.setText(spnPropertyType.getSelectedItem().toString());
                } else {
                    // Offline: restore the saved property type and warn if another one was picked
                    int pos = 0;
                    if (!CommonFunction.checkString(appointmentInfoDto.getServiceAddressPropertyTypeSysName(), "").equals("") && propertySysnamelist.size() > 0) {
                        pos = propertySysnamelist.indexOf(appointmentInfoDto.getServiceAddressPropertyTypeSysName());
                        spnPropertyType.setSelection(pos);
                    } else {
                        spnPropertyType.setSelection(0);
                    }
                    if (pos != position) {
                        CommonFunction.AlertBox("Please connect to Internet for Property Type", getActivity());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //----Urgency Spinner----//
        try {
            urgencyNameList = new ArrayList<>();
            urgencySysNameList = new ArrayList<>();
            JSONArray urgencyArray = dpsFunctionFlow.getAllTableData("tbl_Lead_Urgency");
            Gson gson = new Gson();
            Type listType = new TypeToken<List<LeadUrgencyDto>>() {
            }.getType();
            urgencyDtoArrayList = gson.fromJson(urgencyArray.toString(), listType);
            for (int i = 0; i < urgencyDtoArrayList.size(); i++) {
                // Unlike the other master lists, urgency keeps every row whose IsActive is not
                // "false", and it has no placeholder. A stored priority that is missing from the
                // list makes indexOf return -1.
                if (!urgencyDtoArrayList.get(i).getIsActive().equalsIgnoreCase("false")) {
                    urgencyNameList.add(urgencyDtoArrayList.get(i).getName());
                    urgencySysNameList.add(urgencyDtoArrayList.get(i).getSysName());
                }
            }
            ArrayAdapter<String> urgencyAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, urgencyNameList);
            spnUrgency.setAdapter(urgencyAdapter);
            int postionSelected = urgencySysNameList.indexOf(appointmentInfoDto.getPrioritySysName());
            spnUrgency.setSelection(postionSelected);
        } catch (Exception e) {

        }

        //----Assigned To----//
        try {
            JSONArray employeeArray = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
            Gson gson = new Gson();
            Type listType = new TypeToken<List<EmployeeDto>>() {
            }.getType();
            employeeDtoArrayList = gson.fromJson(employeeArray.toString(), listType);
            Log.e("", "employee list size...." + employeeDtoArrayList.size());
            employeeList = new ArrayList<>();
            employeeIdList = new ArrayList<>();
            for (int i = 0; i < employeeDtoArrayList.size(); i++) {
                // Active employees are always listed. An inactive row is added only when the
                // lead's own sales rep is inactive; the check looks up the rep, not the row being
                // added.
                if (employeeDtoArrayList.get(i).getIsActive().equalsIgnoreCase("true")) {
                    employeeList.add(employeeDtoArrayList.get(i).getFullName());
                    employeeIdList.add(employeeDtoArrayList.get(i).getEmployeeId());
                } else {
                    try {
                        String salseRepID = appointmentInfoDto.getSalesRepId();
                        JSONObject employeeObj = dpsFunctionFlow.getEmployeeObjById(salseRepID);
                        String isActive = employeeObj.getString("IsActive");
                        if (isActive.equalsIgnoreCase("false")) {
                            employeeList.add(employeeDtoArrayList.get(i).getFullName());
                            employeeIdList.add(employeeDtoArrayList.get(i).getEmployeeId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            // The inspector field shows the sales rep's name looked up by id, not a selection from
            // employeeList.
            edittextInspector.setText(dpsFunctionFlow.getEmployeeById(appointmentInfoDto.getSalesRepId()));
        } catch (Exception e) {
        }

        //----Source Spinner----//
        JSONArray sourceArray = dpsFunctionFlow.getAllTableData("tbl_source");
        Gson gson1 = new Gson();
        Type listType = new TypeToken<List<SourceCatagoryDto>>() {
        }.getType();
        sourceCatagoryDtos = gson1.fromJson(sourceArray.toString(), listType);
        sourceNameList = new ArrayList<>();
        sourceSysNameList = new ArrayList<>();
        for (int i = 0; i < sourceCatagoryDtos.size(); i++) {
            if (sourceCatagoryDtos.get(i).getIsActive().equalsIgnoreCase("true")) {
                sourceNameList.add(sourceCatagoryDtos.get(i).getName());
                sourceSysNameList.add(sourceCatagoryDtos.get(i).getSourceSysName());
            } else {
                try {
                    // The lead's sources are stored as one comma-separated string. The regex also
                    // trims spaces around commas, so "s1 , s2" gives ["s1","s2"].
                    List<String> sourcesysnames2 = Arrays.asList(appointmentInfoDto.getSourceSysName().split("\\s*,\\s*"));
                    for (int s = 0; s < sourcesysnames2.size(); s++) {
                        String sourceSysName = sourcesysnames2.get(s).toString();
                        JSONObject catagoryObj = dpsFunctionFlow.getSourceBySysname(sourceSysName);
                        String isActive = catagoryObj.getString("IsActive");
                        if (isActive.equalsIgnoreCase("false")) {
                            sourceNameList.add(sourceCatagoryDtos.get(i).getName());
                            sourceSysNameList.add(sourceCatagoryDtos.get(i).getSourceSysName());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        // The names are copied into an array for the multi-select spinner. With no names, setItems
        // is skipped and the spinner keeps the items it had.
        String[] items = new String[sourceNameList.size()];
        items = sourceNameList.toArray(items);
        if (items.length > 0) {
            spnSource.setItems(items);
        }
        try {
            // Each stored source sys name becomes a position in sourceSysNameList. An unknown name
            // becomes -1, and setSelection runs inside its own try block.
            List<String> sourcesysnames = Arrays.asList(appointmentInfoDto.getSourceSysName().split("\\s*,\\s*"));
            int postionarray[] = new int[sourcesysnames.size()];
            for (int i = 0; i < sourcesysnames.size(); i++) {
                postionarray[i] = sourceSysNameList.indexOf(sourcesysnames.get(i));
            }
            if (postionarray.length > 0) {
                try {
                    spnSource.setSelection(postionarray);
                } catch (Exception e) {
                    Log.e("", "" + e.toString());
                }
            }
        } catch (Exception e) {
        }

        // Tags go last because settagsmasters needs leadID and the tag tables, not the spinners
        // above.
        settagsmasters();

    }

    // Fills the tag spinner with active tags and preselects the tags stored for this lead.
    private void settagsmasters() {
        // Builds tagslist and tagmasterid in step, keeping only active tags with a non-empty name,
        // so index j in one list is the same tag in the other.
        JSONArray tagdata = dpsFunctionFlow.getAllTableData("table_lead_tag_masters");
        tagMasterDTOS = new Gson().fromJson(tagdata.toString(), new TypeToken<List<TagMasterDTO>>() {
        }.getType());
        tagmasterid = new ArrayList<>();
        tagslist = new ArrayList<>();
        for (int i = 0; i < tagMasterDTOS.size(); i++) {
            if (tagMasterDTOS.get(i).getIsActive().equalsIgnoreCase("true")) {

                String tagstrname = CommonFunction.checkStringisNull(tagMasterDTOS.get(i).getTag(), "");
                if (!tagstrname.equalsIgnoreCase("")) {
                    tagslist.add(tagMasterDTOS.get(i).getTag());
                    tagmasterid.add(tagMasterDTOS.get(i).getTagMasterId());
                }
            }
        }
        // With no active tags, setItems is skipped.
        String[] strings = tagslist.toArray(new String[tagslist.size()]);

        if (strings.length > 0) {
            spinner_multiselectspinner.setItems(strings);
        }

        try {
            JSONArray filterdata = dpsFunctionFlow.getleadtagextdc(leadID);
            Log.e("leadtag", "" + filterdata.toString());
            List<LeadTagExtDc> filterlist = new Gson().fromJson(filterdata.toString(), new TypeToken<List<LeadTagExtDc>>() {
            }.getType());
            ArrayList<String> selectedtag = new ArrayList<>();
            // Maps each stored tag row to its display name by master id. Stored tags that are now
            // inactive or unnamed find no match and are left out of the selection.
            for (int i = 0; i < filterlist.size(); i++) {
                for (int j = 0; j < tagmasterid.size(); j++) {
                    if (filterlist.get(i).getTagMasterId().equalsIgnoreCase(tagmasterid.get(j))) {
                        selectedtag.add(tagslist.get(j));
                    }
                }
            }
            if (selectedtag.size() > 0) {
                String[] strings_new = selectedtag.toArray(new String[selectedtag.size()]);
                spinner_multiselectspinner.setSelection(strings_new);
            }
        } catch (Exception e) {

        }
    }


    // Reloads the stage spinner with the stages of the selected status.
    private void changeStageByStatus() {
        try {
            // Loads only the stages whose status id belongs to the status at positionStatus. This
            // works because statusDtoArrayList is in the same order as statusNameList.
            JSONArray stageDate = dpsFunctionFlow.getAllTableDataStagesByStatus("table_lead_detail_stages", "" + statusDtoArrayList.get(positionStatus).getStatusId());
            stageDtoArrayList = new Gson().fromJson(stageDate.toString(), new TypeToken<List<LeadMastersDTO.LeadStageMasters>>() {
            }.getType());
            stageNameList = new ArrayList<>();
            stageSysNameList = new ArrayList<>();

            for (int i = 0; i < stageDtoArrayList.size(); i++) {
                stageNameList.add(stageDtoArrayList.get(i).getName());
                stageSysNameList.add(stageDtoArrayList.get(i).getSysName());
            }
            ArrayAdapter<String> stageAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, stageNameList);
            spnStage.setAdapter(stageAdapter);
            // Selects the lead's stored stage in the new list. If the new status does not offer
            // that stage, indexOf returns -1. Any failure leaves the previous stage adapter in
            // place.
            int stageIndex = stageSysNameList.indexOf(appointmentInfoDto.getStageSysName());
            spnStage.setSelection(stageIndex);
        } catch (Exception e) {
        }
    }

    private void initializeViews(View view) {
        aq = new AQuery(getActivity());

        // The same preference decides in onClick whether an empty tax code blocks the save.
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
        // CustomTextWatcher updates the character counters, and for the area fields it reruns
        // calculateTurfArea.
        edtServiceNotes.addTextChangedListener(new CustomTextWatcher(edtServiceNotes));

        edtAccountDescription = (EditText) view.findViewById(R.id.editAccDescription_sales_one);
        edtAccountDescription.addTextChangedListener(new CustomTextWatcher(edtAccountDescription));

        tvCharsServiceNote = (TextView) view.findViewById(R.id.textviewCharactersTypeServiceNote);
        tvCharsAccountDescp = (TextView) view.findViewById(R.id.textviewCharactersTypedAcDescp);

        editDirection = (EditText) view.findViewById(R.id.editDirection_sales_one);
        editDirection.addTextChangedListener(new CustomTextWatcher(editDirection));
        edtArea = (EditText) view.findViewById(R.id.editArea_sales_one);
        // edtArea gets this watcher here and the linear-square-feet watcher in setStepOneData, so
        // both run on every change.
        edtArea.addTextChangedListener(new CustomTextWatcher(edtArea));

        editLinearSqFt = (EditText) view.findViewById(R.id.editLinearSqFt_sales_one);
        edtBedroom = (EditText) view.findViewById(R.id.editBedroom_sales_one);
        edtBathroom = (EditText) view.findViewById(R.id.editBathroom_sales_one);
        edtLotArea = (EditText) view.findViewById(R.id.editLotSize_sales_one);
        // Lot size, stories and shrub area also feed calculateTurfArea, through the same watcher
        // class.
        edtLotArea.addTextChangedListener(new CustomTextWatcher(edtLotArea));
        edtYearBuilt = (EditText) view.findViewById(R.id.editYear_Built_sales_one);
        editStory_sales_one = (EditText) view.findViewById(R.id.editStory_sales_one);
        editStory_sales_one.addTextChangedListener(new CustomTextWatcher(editStory_sales_one));

        // Turf has no CustomTextWatcher, so calculateTurfArea can write this field without
        // starting itself again.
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
                if (v.getId() == R.id.editDescription_sales_one) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            // Handing the touch back on ACTION_UP restores normal page scrolling
                            // once the finger lifts.
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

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
        // These icons share the fragment's onClick, which tells them apart by view id.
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
        // The customer info table starts collapsed. INVISIBLE keeps its space, so the height is
        // also forced to 0.
        rootCustomerInfo.setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams params = rootCustomerInfo.getLayoutParams();
        params.height = 0;
        rootCustomerInfo.setLayoutParams(params);

        txtCustomerName = (TextView) view.findViewById(R.id.txtCustomerName);
        txtBillingAddress = (TextView) view.findViewById(R.id.txtBILLING_ADRESS_sales_one);
        // Taps on the composed address lines open a maps app from onClick.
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
        // Urgency and source stay disabled until the customer info section enters edit mode.
        spnUrgency.setEnabled(false);

        spnServicegroup = (Spinner) view.findViewById(R.id.spinnerServiceGroup_sales_one);
        spnVisibility = (Spinner) view.findViewById(R.id.spinnerVisibility_sales_one);
        txt_property_type = (TextView) view.findViewById(R.id.txt_property_type);
        spnSource = (MultiSelectionSpinner) view.findViewById(R.id.spinnerSource_sales_step_one);
        spnSource.setEnabled(false);

        spinner_multiselectspinner = (MultiSelectionSpinner) view.findViewById(R.id.spinner_multiselectspinner);


        horizontalListViewBeforeImage = (HorizontalListView) view.findViewById(R.id.listBeforeImages_sales_one);
        // Passes the whole before-image string and the tapped position, and the preview screen
        // opens at that image.
        horizontalListViewBeforeImage
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView,
                                            int posi, long id) {
                        previewImages(beforeImages, posi, ParameterUtill.BEFORE_IMAGE_TYPE);
                    }
                });
        horizontalListViewGraphImage = (HorizontalListView) view.findViewById(R.id.listGraphImage);
        horizontalListViewGraphImage
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView,
                                            int posi, long id) {
                        previewImages(graphImages, posi, ParameterUtill.GRAPH_IMAGE_TYPE);
                    }
                });
        spnPropertyType = (Spinner) view
                .findViewById(R.id.spinnerServicePropertytype_sales_one);

        // Clicking an email field opens the list dialog instead of editing the text directly.
        edtPromaryEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The literal "Primary" selects the primary field in every email dialog. Any other
                // value means the secondary field.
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

                        previewImages(graphImages, position, ParameterUtill.GRAPH_IMAGE_TYPE);
                    }
                });

        listAddImages_bottomsheet = (HorizontalListView) view.findViewById(R.id.listAddImages_bottomsheet);
        listAddImages_bottomsheet
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView,
                                            int posi, long id) {
                        previewImages(beforeImages, posi, ParameterUtill.BEFORE_IMAGE_TYPE);
                    }
                });

        HideBottomView = (ImageView) view.findViewById(R.id.HideBottomView);
        HideBottomView.setOnClickListener(this);

        HideBottomView_graph = (ImageView) view.findViewById(R.id.HideBottomView_graph);
        HideBottomView_graph.setOnClickListener(this);

        // Both bottom-sheet camera buttons go through onClick, where a location check runs before
        // capture.
        btnGraphCamera_bottonsheet = (ImageView) view.findViewById(R.id.btnGraphCamera_bottonsheet);
        btnGraphCamera_bottonsheet.setOnClickListener(this);

        btnCamera_bottonsheet = (ImageView) view.findViewById(R.id.btnCamera_bottonsheet);
        btnCamera_bottonsheet.setOnClickListener(this);

        // Both bottom sheets are hidden again in onFocusChange whenever a listed field gains
        // focus.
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

        // The fragment's onFocusChange only reacts to gaining focus, and it hides both image
        // bottom sheets.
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

    private void showPrimaryEmailDialog(final String type) {
        String f_email = "";
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.tab_primaryemail_dialog);
        TextView email_dialog_title = (TextView) dialog.findViewById(R.id.email_dialog_title);


        // type decides which email field is read here, and the same string is passed on to the
        // adapter and to the add and edit dialogs.
        if (type.equals("Primary")) {
            f_email = edtPromaryEmail.getText().toString();
            email_dialog_title.setText("Primary Email");
        } else {
            f_email = edtSecondaryEmail.getText().toString();
            email_dialog_title.setText("Secondary Email");
        }

        // ';' or ':' separated addresses are treated as comma separated
        if (f_email.contains(";")) {
            f_email = f_email.replaceAll(";", ",");
        } else if (f_email.contains(":")) {
            f_email = f_email.replaceAll(":", ",");
        }
        // Both branches split on ","; text with no comma gives a one-element array.
        String[] emails = null;

        if (f_email.contains(",")) {
            emails = f_email.split(",");
        } else {
            emails = f_email.split(",");
        }
        primary_secondary_email_list = new ArrayList<>();

        if (emails.length > 1) {
            List<String> elist = Arrays.asList(emails);
            primary_secondary_email_list.addAll(elist);
        } else if (emails.length == 1) {
            // An empty field splits into [""], so this check leaves the list empty instead of
            // showing one blank entry.
            if (!emails[0].equals("")) {
                List<String> elist = Arrays.asList(emails);
                primary_secondary_email_list.addAll(elist);
            }
        }
        final RecyclerView primary_recycler = (RecyclerView) dialog.findViewById(R.id.recycler_view);

        Boolean iscompleted = false;

        // For a complete and won lead, the adapter is told not to offer edits, and Add New is
        // hidden below.
        if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
            iscompleted = true;
        }

        setEmailAdapter(primary_recycler, type, iscompleted, dialog);

        Button Donebtn = (Button) dialog.findViewById(R.id.Donebtn);
        Button AddNewbtn = (Button) dialog.findViewById(R.id.AddNewbtn);

        if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
            AddNewbtn.setVisibility(View.GONE);
        }

        Donebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        AddNewbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add dialog gets the current list for its duplicate check. This dialog
                // closes, so the updated field shows the next time it opens.
                showAddEmailDialog(primary_secondary_email_list, type);
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    private void setEmailAdapter(final RecyclerView primary_recycler, final String type, boolean iscompleted, Dialog emaildialog) {

        // The adapter and both click handlers share primary_secondary_email_list, so removing an
        // entry and rebuilding the adapter keep them in step.
        mAdapter = new Tab_PrimaryEmailAdapter(primary_secondary_email_list,iscompleted, new Tab_PrimaryEmailAdapter.IMyViewHolderClicks() {

            @Override
            public void deleteViewOnClick(View caller, final int position) {
                final String object = primary_secondary_email_list.get(position);

                new AlertDialog.Builder(getActivity())
                        .setMessage("Are you sure you want to remove this email?")
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The address is removed from the field text by plain
                                        // string replacement, and remove_commafrom_startend then
                                        // trims commas at the ends. The list entry is removed by
                                        // position, and the adapter is rebuilt on the same
                                        // recycler.
                                        if (type.equals("Primary")) {
                                            String str = CommonFunction.remove_commafrom_startend((CommonFunction.remove_commafrom_startend(edtPromaryEmail.getText().toString())).replace(object, ""));
                                            edtPromaryEmail.setText(str);
                                        } else {
                                            String str = CommonFunction.remove_commafrom_startend((CommonFunction.remove_commafrom_startend(edtSecondaryEmail.getText().toString())).replace(object, ""));
                                            edtSecondaryEmail.setText(str);
                                        }
                                        primary_secondary_email_list.remove(position);
                                        setEmailAdapter(primary_recycler, type, iscompleted, emaildialog);

                                        dialog.dismiss();
                                    }
                                })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
            }

            @Override
            public void wholerowViewOnClick(View caller, int position) {

                // Editing opens only when the status is not Complete and the stage is not Won. The
                // list dialog closes before the edit dialog opens.
                if (!appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete")
                        && !appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")){
                    emaildialog.dismiss();
                    String object = primary_secondary_email_list.get(position);
                    showEditPrimaryEmail(object, type);
                }
            }
        });


        primary_recycler.setHasFixedSize(true);
        // A vertical list with a divider; the adapter is set last, after the layout manager.
        primary_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        primary_recycler.addItemDecoration(new PrimaryEmail_DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        primary_recycler.setItemAnimator(new DefaultItemAnimator());
        primary_recycler.setAdapter(mAdapter);
    }

    private void showAddEmailDialog(final List<String> primaryemail_list, final String type) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.tab_addemail_dialog);

        final EditText edtxt_email = (EditText) dialog.findViewById(R.id.edtxt_email);
        final TextView emailids = (TextView) dialog.findViewById(R.id.emailids);

        if (type.equals("Primary")) {
            emailids.setText(edtPromaryEmail.getText().toString());
        } else {
            emailids.setText(edtSecondaryEmail.getText().toString());

        }

        Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);

        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = edtxt_email.getText().toString();
                // Three checks run in order: not empty, a valid address by isValidEmailAddress,
                // and not already in the list by exact, case-sensitive match. On any failure a
                // message shows and the dialog stays open.
                if (email.length() > 0) {
                    if (CommonFunction.isValidEmailAddress(email)) {

                        if (primaryemail_list.contains(email)) {
                            CommonFunction.showMessage("Email already exist.", getActivity());
                        } else {
                            String str = "";
                            if (type.equals("Primary")) {
                                str = edtPromaryEmail.getText().toString() + "," + email;
                            } else {
                                str = edtSecondaryEmail.getText().toString() + "," + email;
                            }
                            if (str.startsWith(",")) {
                                str = str.substring(1);
                            }
                            if (str.endsWith(",")) {
                                str = str.substring(0, str.length() - 1);
                            }
                            if (type.equals("Primary")) {
                                edtPromaryEmail.setText(str);
                            } else {
                                edtSecondaryEmail.setText(str);
                            }
                            dialog.dismiss();
                        }
                    } else {
                        CommonFunction.showMessage("Please enter valid email.", getActivity());
                    }
                } else {
                    CommonFunction.showMessage("Please enter email.", getActivity());
                }
            }
        });

        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showEditPrimaryEmail(final String currentemial, final String type) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.tab_editemail_dialog);

        final EditText edtxt_email = (EditText) dialog.findViewById(R.id.edtxt_email);
        edtxt_email.setText(currentemial);

        Button Savebtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);

        Savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String enteredemail = edtxt_email.getText().toString();
                if (enteredemail.length() > 0) {
                    if (CommonFunction.isValidEmailAddress(enteredemail)) {


                        String strTotalemail = "";

                        if (type.equals("Primary")) {
                            strTotalemail = edtPromaryEmail.getText().toString();
                        } else {
                            strTotalemail = edtSecondaryEmail.getText().toString();
                        }

                        // Every occurrence of the old address in the field text is replaced with
                        // the entered one. Validation matches the add dialog, but there is no
                        // duplicate check.
                        String str = strTotalemail.replace(currentemial, enteredemail);
                        if (type.equals("Primary")) {
                            edtPromaryEmail.setText(str);
                        } else {
                            edtSecondaryEmail.setText(str);
                        }
                        dialog.dismiss();

                    } else {
                        CommonFunction.showMessage("Please enter valid email.", getActivity());
                    }
                } else {
                    CommonFunction.showMessage("Please enter email.", getActivity());
                }
            }
        });

        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showdocumentDetail_Dialog(){
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getActivity(), R.layout.sales_addselection, null);

        // The sheet offers two actions, adding a document and adding before images. Both pass the
        // lead id and close the sheet after starting their screen.
        dialog.setContentView(view);
        Button btndismiss = (Button)dialog.findViewById(R.id.btndismiss);
        btndismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        LinearLayout AddDocument=(LinearLayout)dialog.findViewById(R.id.AddDocument);
        AddDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without a loaded lead no screen opens, but the sheet still closes.
                if (appointmentInfoDto!=null) {
                    Intent intent = new Intent(getActivity(), Tab_AddDocument_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDto.getLeadId());
                    startActivity(intent);
                }

                dialog.dismiss();
            }
        });

        LinearLayout AddImage_lout=(LinearLayout)dialog.findViewById(R.id.AddImage_lout);
        AddImage_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (appointmentInfoDto!=null) {
                    Intent intent = new Intent(getActivity(), BeforeAfterImages_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDto.getLeadId());
                    intent.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                    intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                    startActivity(intent);
                }

                dialog.dismiss();
            }
        });

        // The sheet's container view exists only once the content is set. Making it transparent
        // lets the inflated layout's own background show.
        dialog.show();
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnUploadDocument:
                try {
                    // The form is written to the local table before the chooser opens. Failures
                    // are only logged, and the chooser opens either way.
                    updateValueInDatabase();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showChooser();
                break;
            case R.id.AfterImage_Icon:
                try {
                    // Saves the form first, as for document upload, then shows the document and
                    // image sheet.
                    updateValueInDatabase();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showdocumentDetail_Dialog();
                break;
            case R.id.btnCancel_sales_one:
                getActivity().finish();
                break;
            case R.id.btnsaveandcontinue_sales_one:
                // A lead whose status is Complete or whose stage is Won is saved and moved to step
                // two with no validation and no tax check.
                if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") || appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                    is_updated = updateValueInDatabase();
                    goToSecondStep();
                } else {
                    is_updated = 0;
                    // Online, the chosen tax code is compared with the stored one. If it matches,
                    // the form is saved and the wizard moves on; if not, getNewTaxPercentageValue
                    // fetches the tax first and continues from its callbacks.
                    if (isValidate()) {
                        if (CommonFunction.haveInternet(getActivity())) {
                            if (PreferenceConnector.readBoolean(getActivity(), "TAXCODEREQUIRED", false)) {
                                txtTaxCode.getText().toString();
                                if (!txtTaxCode.getText().toString().equalsIgnoreCase("") && !txtTaxCode.getText().toString().equalsIgnoreCase("--Select--")) {
                                    // Maps the shown tax name back to its sys name by index. For
                                    // example, txtTaxCode "B" at index 2 gives
                                    // taxSysNameList.get(2).
                                    if (taxSysNameList.get(taxNameList.indexOf(txtTaxCode.getText().toString())).equals(appointmentInfoDto.getTaxSysName())) {
                                        is_updated = updateValueInDatabase();
                                        gotoStepSecond();
                                    } else {
                                        Log.e("inside ", " if request Sales Tax ERROR...");
                                        getNewTaxPercentageValue();
                                    }
                                } else {
                                    // When the tax code is required, an empty value or the
                                    // placeholder blocks the save with this alert.
                                    CommonFunction.AlertBox(getActivity().getString(R.string.TaxCodeRequirement), getActivity());
                                }
                            } else {
                                txtTaxCode.getText().toString();
                                if (!txtTaxCode.getText().toString().equalsIgnoreCase("") && !txtTaxCode.getText().toString().equalsIgnoreCase("--Select--")) {
                                    if (taxSysNameList.get(taxNameList.indexOf(txtTaxCode.getText().toString())).equals(appointmentInfoDto.getTaxSysName())) {
                                        is_updated = updateValueInDatabase();
                                        gotoStepSecond();
                                    } else {
                                        Log.e("inside ", " if request Sales Tax ERROR...");
                                        getNewTaxPercentageValue();
                                    }
                                } else {
                                    // When the tax code is not required, an empty or placeholder
                                    // value saves as an empty tax sys name without any lookup.
                                    is_updated = updateValueInDatabase();
                                    gotoStepSecond();
                                }
                            }


                        } else {
                            // Offline, no tax lookup is possible. A required but empty tax code
                            // still blocks, and any chosen code is saved as shown.
                            if (PreferenceConnector.readBoolean(getActivity(), "TAXCODEREQUIRED", false)) {
                                txtTaxCode.getText().toString();
                                if (!txtTaxCode.getText().toString().equalsIgnoreCase("") && !txtTaxCode.getText().toString().equalsIgnoreCase("--Select--")) {
                                    is_updated = updateValueInDatabase();
                                    gotoStepSecond();
                                } else {
                                    CommonFunction.AlertBox(getActivity().getString(R.string.TaxCodeRequirement), getActivity());
                                }
                            } else {
                                is_updated = updateValueInDatabase();
                                gotoStepSecond();
                            }

                        }
                    } else {
                        // Each message from isValidate becomes one row in the Required Field
                        // dialog.
                        charSequenceItems = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                        createMessageList(charSequenceItems, objectFocus);
                    }
                }
                break;
            case R.id.imgExpandCustomerInfo:
                // Three states, read from which layout is visible: view-only goes to collapsed,
                // edit goes to collapsed, and collapsed goes to view-only. Each collapse refreshes
                // the read-only text through setViewOnlyData.
                if (layoutViewOnly_customerInfo.getVisibility() == View.VISIBLE) {
                    rootCustomerInfo.setVisibility(View.INVISIBLE);
                    ViewGroup.LayoutParams params_table = rootCustomerInfo.getLayoutParams();
                    params_table.height = 0;
                    rootCustomerInfo.setLayoutParams(params_table);
                    layoutViewOnly_customerInfo.setVisibility(View.GONE);
                    imgExpandCustomerInfo.setImageResource(R.drawable.ic_keyboard_arrow_down);
                    layoutEditable_customerInfo.setVisibility(View.GONE);
                    imgEditCustomerinfo.setImageResource(R.drawable.ic_edit);
                    spnSource.setEnabled(true);
                    spnUrgency.setEnabled(true);
                    rb_leadtype_field.setEnabled(true);
                    rb_leadtype_inside.setEnabled(true);
                    rg_OpportunityType_comm.setEnabled(true);
                    rg_OpportunityType_res.setEnabled(true);
                    setViewOnlyData();
                } else if (layoutEditable_customerInfo.getVisibility() == View.VISIBLE) {
                    imgExpandCustomerInfo.setImageResource(R.drawable.ic_keyboard_arrow_down);
                    layoutEditable_customerInfo.setVisibility(View.GONE);
                    imgEditCustomerinfo.setImageResource(R.drawable.ic_edit);
                    spnSource.setEnabled(false);
                    spnUrgency.setEnabled(false);
                    rb_leadtype_field.setEnabled(false);
                    rb_leadtype_inside.setEnabled(false);
                    rg_OpportunityType_comm.setEnabled(false);
                    rg_OpportunityType_res.setEnabled(false);
                    rootCustomerInfo.setVisibility(View.INVISIBLE);
                    ViewGroup.LayoutParams params_table = rootCustomerInfo.getLayoutParams();
                    params_table.height = 0;
                    rootCustomerInfo.setLayoutParams(params_table);
                    setViewOnlyData();
                } else {
                    rootCustomerInfo.setVisibility(View.VISIBLE);
                    layoutViewOnly_customerInfo.setVisibility(View.VISIBLE);

                    //Table Params
                    ViewGroup.LayoutParams params_table = rootCustomerInfo.getLayoutParams();
                    params_table.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    rootCustomerInfo.setLayoutParams(params_table);

                    imgExpandCustomerInfo.setImageResource(R.drawable.ic_keyboard_arrow_up);
                    spnSource.setEnabled(false);
                    spnUrgency.setEnabled(false);
                    rb_leadtype_field.setEnabled(false);
                    rb_leadtype_inside.setEnabled(false);
                    rg_OpportunityType_comm.setEnabled(false);
                    rg_OpportunityType_res.setEnabled(false);
                }
                break;
            case R.id.imgExpandBillingAddress:
                // Same three-state cycle for billing: view-only collapses, edit collapses, and
                // collapsed opens view-only with the same-address checkbox shown.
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
            case R.id.imgExpandServiceAddress:
                // Same cycle for the service section: view-only collapses, edit collapses, and
                // collapsed opens the view-only address and contact panels.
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
            case R.id.imgEditCustomerinfo:
                // The table is always made visible first, so the edit icon also opens a collapsed
                // section.
                rootCustomerInfo.setVisibility(View.VISIBLE);

                //Table Params
                ViewGroup.LayoutParams params_table = rootCustomerInfo.getLayoutParams();
                params_table.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                rootCustomerInfo.setLayoutParams(params_table);

                // Leaving edit mode refreshes the read-only text and locks the source, urgency and
                // type selectors. Entering edit mode unlocks them and shows the done icon.
                if (layoutEditable_customerInfo.getVisibility() == View.VISIBLE) {
                    layoutViewOnly_customerInfo.setVisibility(View.VISIBLE);
                    layoutEditable_customerInfo.setVisibility(View.GONE);
                    imgEditCustomerinfo.setImageResource(R.drawable.ic_edit);
                    spnSource.setEnabled(false);
                    spnUrgency.setEnabled(false);
                    rb_leadtype_field.setEnabled(false);
                    rb_leadtype_inside.setEnabled(false);
                    rg_OpportunityType_comm.setEnabled(false);
                    rg_OpportunityType_res.setEnabled(false);
                    setViewOnlyData();
                } else {
                    layoutViewOnly_customerInfo.setVisibility(View.GONE);
                    layoutEditable_customerInfo.setVisibility(View.VISIBLE);
                    imgEditCustomerinfo.setImageResource(R.drawable.ic_done_black_36dp);
                    spnSource.setEnabled(true);
                    spnUrgency.setEnabled(true);
                    rb_leadtype_field.setEnabled(true);
                    rb_leadtype_inside.setEnabled(true);
                    rg_OpportunityType_comm.setEnabled(true);
                    rg_OpportunityType_res.setEnabled(true);
                }
                break;
            case R.id.imgEditBillingAddress:
                rootBillingAddress.setVisibility(View.VISIBLE);
                // Billing edit mode is read from layoutBillingAddress. Leaving edit mode refreshes
                // the read-only text through setViewOnlyData.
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
            case R.id.imgEditServiceAddress:
                rootServiceAddress.setVisibility(View.VISIBLE);
                // Service edit mode is read from rootServiceAddressEditOnly. Toggling swaps the
                // address and contact panels together and refreshes the read-only text on the way
                // out.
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

            case R.id.btnBeforeimages_sales_one:
                // The current before-image names are passed on so the dialog can enforce the image
                // limit.
                showSelectImageDialog(ParameterUtill.BEFORE_IMAGE, getActivity(), beforeImages);
                break;

            case R.id.btnGraphImage:
                // The graph file name is the "graph_" prefix plus a name from
                // Constant.createImageName, made here before the editor opens.
                String imageName = "graph_" + Constant.createImageName();
                Intent intent = new Intent(getActivity(), Tab_GraphImageEditActivity.class);
                intent.putExtra("ImageName", imageName);
                intent.putExtra("From", "");
                intent.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);

                intent.putExtra(ParameterUtill.lead_id, leadID);
                // Request code GRAPH_IMAGE marks a graph image result, and BEFORE_IMAGE is used for
                // before images; the result handling has to use the same codes.
                startActivityForResult(intent, ParameterUtill.GRAPH_IMAGE);
                break;

            case R.id.btnCamera_bottonsheet:
                // New before images are taken only while location is on, since each stored image
                // row records the latitude and longitude from the activity's location helper.
                // Otherwise the activity's location check is started.
                if (CommonFunction.CheckGpsStatus(getActivity())) {
                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                    showSelectImageDialog(ParameterUtill.BEFORE_IMAGE, getActivity(), beforeImages);
                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                    Tab_SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }
                break;
            case R.id.btnGraphCamera_bottonsheet:
                // Graph images are limited to fewer than 5 names. For example, "g1,g2,g3,g4,g5,"
                // splits into 5, so the toast shows instead of the editor.
                if (CommonFunction.checkString(graphImages, "").equals("") || graphImages.split(",").length < 5) {
                    if (CommonFunction.CheckGpsStatus(getActivity())) {
                        LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                        String imageName1 = "graph_" + Constant.createImageName();
                        Intent intent1 = new Intent(getActivity(), Tab_GraphImageEditActivity.class);
                        intent1.putExtra("ImageName", imageName1);
                        intent1.putExtra("From", "");
                        intent1.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);

                        intent1.putExtra(ParameterUtill.lead_id, leadID);
                        startActivityForResult(intent1, ParameterUtill.GRAPH_IMAGE);
                    } else {
                        LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                        Tab_SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                    }
                } else {
                    Toast.makeText(getActivity(), "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.HideBottomView:
                // Toggles the before-image bottom sheet. Focusing any wired field hides it again
                // in onFocusChange.
                if (bottomsheet_lout_addimage.getVisibility() == View.VISIBLE) {
                    bottomsheet_lout_addimage.setVisibility(View.GONE);
                } else {
                    bottomsheet_lout_addimage.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.HideBottomView_graph:
                if (bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE) {
                    bottomsheet_lout_graphimage.setVisibility(View.GONE);
                } else {
                    bottomsheet_lout_graphimage.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.Notes_Icon:
                // Online, notes are fetched from the server, which also refreshes the local table.
                // Offline, the stored notes for the company key and account number are read.
                if (CommonFunction.haveInternet(getActivity())) {
                    getAccountNotes();
                } else {
                    String moduleType = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
                    JSONArray jsonarray = dpsFunctionFlow.getAllAccountNotes(moduleType, appointmentInfoDto.getAccountNo());
                    Log.e("-", "document----->" + jsonarray);
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<AccountNotesDTO>>() {
                    }.getType();
                    List<AccountNotesDTO> accountNotesDTO = gson.fromJson(jsonarray.toString(), type);
                    if (jsonarray != null && jsonarray.length() > 0) {
                        showAccountNotesAlert(accountNotesDTO);
                    } else {
                        CommonFunction.showMessage("No Notes Available", getActivity());
                    }
                }
                break;

            case R.id.graph_Icon:
                if (appointmentInfoDto != null) {
                    Intent intent_graph = new Intent(getActivity(), BeforeAfterImages_Sales.class);
                    intent_graph.putExtra("LeadId", appointmentInfoDto.getLeadId());
                    intent_graph.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                    intent_graph.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                    startActivity(intent_graph);
                }
                break;

            case R.id.ChemicalSensitivity_Icon:
                if (CommonFunction.haveInternet(getActivity())) {
                    // The state id comes from the asset map keyed by state name. Position 0 is
                    // treated as no state and sends "0".
                    HashMap<String, StateDto> stateDtoList = StateHelper.getJSONStateFromAsset(getActivity());

                    String stateID = "0";
                    if (spnServiceState.getSelectedItemPosition() > 0) {
                        stateID = stateDtoList.get(spnServiceState.getSelectedItem().toString()).getStateId();
                    }

                    Intent intentChemicalSensitive = new Intent(getActivity(), Tab_ChemicalSensitiveContactsActivity.class);

                    intentChemicalSensitive.putExtra(ParameterUtill.AddressLine1, edtServiceAddressone.getText().toString().trim());
                    intentChemicalSensitive.putExtra(ParameterUtill.AddressLine2, edtServiceAddresstwo.getText().toString().trim());
                    intentChemicalSensitive.putExtra(ParameterUtill.City, edtServiceAddressCity.getText().toString().trim());
                    intentChemicalSensitive.putExtra(ParameterUtill.StateId, stateID);
                    intentChemicalSensitive.putExtra(ParameterUtill.ZipCode, edtServiceAddressZipcode.getText().toString().trim());
                    intentChemicalSensitive.putExtra(ParameterUtill.FullAddress, txtserviceAddress.getText().toString());
                    startActivity(intentChemicalSensitive);
                } else {
                    CommonFunction.showMessage("No internet connection", getActivity());
                }
                break;

            case R.id.ReopenOpportunityBtn:
                if (CommonFunction.haveInternet(getActivity())) {
                    // The fragment is passed as the OnResponse, so the server's answer arrives in
                    // serviceResponse.
                    ReopenOpportunityAsync.ReopenOpportunityOnServer(getActivity(), appointmentInfoDto.getLeadNumber(), appointmentInfoDto.getLeadId(), this);
                } else {
                    CommonFunction.showMessage("Please connect to internet", getActivity());
                }
                break;

            case R.id.btnGetZillow:
                if (CommonFunction.haveInternet(getActivity())) {
                    // The progress dialog is created here, then shown and dismissed inside
                    // getMellissiaInfo.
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
            case R.id.txtBILLING_ADRESS_sales_one:
                try {
                    // The composed address text is sent to the maps app as a view intent. If that
                    // app class is not installed, the exception is caught and only logged.
                    String uri = "http://maps.google.com/maps?addr=" + txtBillingAddress.getText().toString();
                    Intent intentMap = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    intentMap.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(intentMap);
                } catch (Exception e) {
                    Log.e("Activity Not found", e.toString());
                }
                break;
            case R.id.txtSERVICE_ADDRESS_sales_one:
                try {
                    String uri = "http://maps.google.com/maps?addr=" + txtserviceAddress.getText().toString();
                    Intent intentMap = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    intentMap.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(intentMap);
                } catch (Exception e) {
                    Log.e("Activity Not found", e.toString());
                }
                break;
            default:
                break;
        }
    }

    private void gotoStepSecond() {
        try {
            // Replaces every stored before-image row with imagesDetailList. addImage and Loadimage
            // both end with Refresh_Images, so the list here is the full stored set, not just the
            // last image.
            dpsFunctionFlow.deleteLeadImageByType("appointment_listInfoSales_image", leadID, ParameterUtill.BEFORE_IMAGE_TYPE);
            for(int i = 0; i < imagesDetailList.size(); i++) {
                ImagesDetailSalesDTO imagesDetailSalesDTO = imagesDetailList.get(i);
                if (!CommonFunction.checkString(imagesDetailSalesDTO.getLeadImagePath(), "").equals("")) {
                    JSONObject jsonObjectSponsor = new JSONObject(gson.toJson(imagesDetailSalesDTO));
                    dpsFunctionFlow.addRecordInTable(jsonObjectSponsor, "appointment_listInfoSales_image");
                }
            }
            // Tags are saved before moving on. A JSONException above skips both the tags and the
            // move to step two.
            submitLeadTag();
            goToSecondStep();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void submitLeadTag(){
        ArrayList<LeadTagExtDc> leadTagExtDcArrayList = new ArrayList<>();
        try {
            // With nothing selected, no rows are written and the lead's stored tags are kept.
            if(!CommonFunction.checkStringisNull(spinner_multiselectspinner.getSelectedItem().toString(),"").equals(""))
            {
                List<String> list_selectedItems=Arrays.asList(spinner_multiselectspinner.getSelectedItem().toString().split("\\s*,\\s*"));
                for(int i=0;i<list_selectedItems.size();i++)
                {
                    // Each selected name is mapped to its master id through matching indexes. A
                    // name missing from tagslist gives index -1, get throws, and the catch below
                    // skips the save; no rows have been deleted at that point.
                    int index = tagslist.indexOf(list_selectedItems.get(i));
                    LeadTagExtDc leadTagExtDc = new LeadTagExtDc();
                    Log.e("Tagmasterid",tagmasterid.get(index));
                    leadTagExtDc.setTagMasterId(tagmasterid.get(index));
                    leadTagExtDc.setLeadId(leadID);
                    leadTagExtDc.setLeadTagId("0");
                    leadTagExtDcArrayList.add(leadTagExtDc);
                    Log.e("leadTagExtDc",leadTagExtDc.toString());
                }
                // Stored tag rows for the lead are deleted only once at least one new row is
                // ready, and then replaced as a whole. LeadTagId "0" marks each as a new row.
                if (leadTagExtDcArrayList.size() > 0) {
                    dpsFunctionFlow.deleteSelectedTableData("table_lead_tag_ext_dc", ParameterUtill.LeadId, leadID);
                    try {
                        JSONArray jsonArrayMultiple = new JSONArray(gson.toJson(leadTagExtDcArrayList));
                        dpsFunctionFlow.insertMultipleRecords(jsonArrayMultiple, "table_lead_tag_ext_dc");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JSONArray jsonarrAY_multiple=dpsFunctionFlow.getleadtagextdc(leadID);
                    Log.e("jsonarrAY_multiple",jsonarrAY_multiple+","+jsonarrAY_multiple.length());
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    private void getMellissiaInfo(final AlertDialog progressDialog) throws JSONException {
        // Copies the entered service address into the in-memory DTO only; nothing is saved here.
        appointmentInfoDto.setServicesAddress1(edtServiceAddressone.getText().toString());
        appointmentInfoDto.setServiceCity(edtServiceAddressCity.getText().toString());
        appointmentInfoDto.setServiceZipcode(edtServiceAddressZipcode.getText().toString());
        appointmentInfoDto.setServiceState(spnServiceState.getSelectedItem().toString());

        // The lookup takes two-letter codes for these states; others are sent as selected
        String selectedstate = "";
        if (appointmentInfoDto.getServiceState().equalsIgnoreCase("california")) {
            selectedstate = "CA";
        } else if (appointmentInfoDto.getServiceState().equalsIgnoreCase("texas")) {
            selectedstate = "TX";
        } else {
            selectedstate = appointmentInfoDto.getServiceState();
        }


        MellissiaRequestDTO mellissiaRequestDTO = new MellissiaRequestDTO();
        mellissiaRequestDTO.setCustomerId("YOUR_MELISSA_CUSTOMER_ID");
        mellissiaRequestDTO.setTransmissionReference("Property V4 - LookupProperty");
        mellissiaRequestDTO.setTotalRecords("1");
        mellissiaRequestDTO.setColumns("GrpAll");
        ArrayList<MellissiaRequestDTO.RecordsList> arrayList = new ArrayList<>();
        MellissiaRequestDTO.RecordsList recordsList = new MellissiaRequestDTO.RecordsList();
        recordsList.setAddressLine1(appointmentInfoDto.getServicesAddress1());
        recordsList.setCity(appointmentInfoDto.getServiceCity());
        recordsList.setState(selectedstate);
        recordsList.setPostalCode(appointmentInfoDto.getServiceZipcode());
        arrayList.add(recordsList);
        mellissiaRequestDTO.setRecords(arrayList);
        JSONObject jsonObject = new JSONObject(new Gson().toJson(mellissiaRequestDTO));
        Log.e("jsonObject", jsonObject.toString());
        progressDialog.show();
        JsonRequest<JSONObject> jsonRequest = new JsonObjectRequest(Request.Method.POST, "https://property.melissadata.net/v4/WEB/LookupProperty/", jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        try {
                            if (response != null) {
                                Log.e("RESPONSE: ", response + "");
                                MellisiaResponseDTO mellisiaResponse = gson.fromJson(response.toString(), MellisiaResponseDTO.class);
                                // Fills area, bedrooms, bathrooms, year built, lot size and
                                // stories from the first record. Setting these fires the area,
                                // story and lot watchers, so linear square feet and turf area are
                                // recalculated. A missing record throws and ends in the toast
                                // below.
                                edtArea.setText(mellisiaResponse.getRecords().get(0).getPropertySize().getAreaBuilding());
                                edtBedroom.setText(mellisiaResponse.getRecords().get(0).getIntRoomInfo().getBedroomsCount());
                                edtBathroom.setText(mellisiaResponse.getRecords().get(0).getIntRoomInfo().getBathCount());
                                edtYearBuilt.setText(mellisiaResponse.getRecords().get(0).getPropertyUseInfo().getYearBuilt());
                                edtLotArea.setText(mellisiaResponse.getRecords().get(0).getPropertySize().getAreaLotSF());
                                editStory_sales_one.setText(mellisiaResponse.getRecords().get(0).getIntRoomInfo().getStoriesCount());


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
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), "No information found on Melissa for service address.", Toast.LENGTH_LONG).show();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        }) {
        };
        // A new request queue is made on each call. The timeout is 60000 ms with one retry and a
        // backoff multiplier of 1.0.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        requestQueue.add(jsonRequest);

    }

    /**
     * Returns the first text child of the first element with the given tag, or "" when there is no
     * such element or text.
     */
    public String getValue(Element parent, String id) {
        NodeList nodeList = parent.getElementsByTagName(id);
        return this.getTextNodeValue(nodeList.item(0));
    }

    private final String getTextNodeValue(Node node) {
        if (node != null && node.hasChildNodes()) {
            for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child.getNodeType() == Node.TEXT_NODE) {
                    return child.getNodeValue();
                }
            }
        }
        return "";
    }

    public void goToSecondStep()
    {

        // A non-empty flow type other than Residential goes to Tab_SalesWizardStepSecondFragment.
        // Residential or an empty flow type goes to SalesNewStepTwoFragment. Both receive leadID
        // under ParameterUtill.leadId.
        if (!CommonFunction.checkString( appointmentInfoDto.getFlowType(), "").equals("") && !CommonFunction.checkString( appointmentInfoDto.getFlowType(), "").equalsIgnoreCase("Residential")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(ParameterUtill.leadId, leadID);
            Fragment fragment = new Tab_SalesWizardStepSecondFragment();

            fragment.setArguments(bundle);
            FragmentTransaction manager = getFragmentManager().beginTransaction();
            manager.replace(R.id.fragmentParentViewGroup, fragment);
            manager.addToBackStack(ParameterUtill.SALES_ONE_FRAGMENT);
            // commitAllowingStateLoss lets the move run even after the activity has saved its
            // state, for example when the tax request returns late.
            manager.commitAllowingStateLoss();
        }
        else{
            Bundle bundle = new Bundle();
            bundle.putSerializable(ParameterUtill.leadId, leadID);
            Fragment fragment = new SalesNewStepTwoFragment();
            fragment.setArguments(bundle);
            FragmentTransaction manager = getFragmentManager().beginTransaction();
            manager.replace(R.id.fragmentParentViewGroup, fragment);
            manager.addToBackStack(ParameterUtill.SALES_ONE_FRAGMENT);
            manager.commitAllowingStateLoss();

        }


    }

    private final Dialog createMessageList(final CharSequence[] carrierList, final EditText editTextName) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Required Field");
        // The items come from the charSequenceItems field, not the carrierList parameter, so the
        // field must be set before this is called. Tapping an item does nothing.
        builder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

            }
        });

        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        AlertDialog alert = builder.show();
        return alert;
    }

    private boolean isValidate() {
        isValidate = true;
        MandatoryList.clear();
        // Optional email and phone fields are checked only when non-empty. Every failure adds a
        // message, and checking continues, so the user sees all problems at once.
        if (!edtPromaryEmail.getText().toString().trim().equals("")) {
            if (!eMailValidation(edtPromaryEmail.getText().toString().trim())) {
                MandatoryList.add("Primary Email Id in Wrong Format");
                isValidate = false;
            }
        }
        if (!edtSecondaryEmail.getText().toString().trim().equals("")){
            if (!eMailValidation(edtSecondaryEmail.getText().toString().trim())){
                MandatoryList.add("Secondary Email Id in Wrong Format");
                isValidate = false;
            }
        }
        if (!edtPrimaryPhone.getText().toString().trim().equals("")){
            // A phone number passes when getValidPhoneNo returns a value of exactly 10 characters.
            if (CommonFunction.getValidPhoneNo(edtPrimaryPhone.getText().toString()).length()!=10){
                MandatoryList.add("Please Enter Valid Primary Phone Number.");
                isValidate = false;
            }
        }
        if (!edtSecondaryPhone.getText().toString().trim().equals("")){
            if (CommonFunction.getValidPhoneNo(edtSecondaryPhone.getText().toString()).length()!=10){
                MandatoryList.add("Please Enter Valid Secondary Phone Number.");
                isValidate = false;
            }
        }
        if (!edtServiceCellNumber.getText().toString().trim().equals("")){
            if (CommonFunction.getValidPhoneNo(edtServiceCellNumber.getText().toString()).length()!=10) {
                MandatoryList.add("Please Enter Valid Service Cell Number.");
                isValidate = false;
            }
        }
        if (!edtServicePrimaryPhone.getText().toString().trim().equals("")){
            if (CommonFunction.getValidPhoneNo(edtServicePrimaryPhone.getText().toString()).length()!=10) {
                MandatoryList.add("Please Enter Valid Service Primary Phone.");
                isValidate = false;
            }
        }
        if (!edtServiceSecondaryPhone.getText().toString().trim().equals("")){
            if (CommonFunction.getValidPhoneNo(edtServiceSecondaryPhone.getText().toString()).length()!=10) {
                MandatoryList.add("Please Enter Valid Service Secondary Phone.");
                isValidate = false;
            }
        }
        if (!edtBillingCellNumber.getText().toString().trim().equals("")){
            if (CommonFunction.getValidPhoneNo(edtBillingCellNumber.getText().toString()).length()!=10) {
                MandatoryList.add("Please Enter Valid Billing Cell Number.");
                isValidate = false;
            }
        }
        if (!edtBillingPrimaryPhone.getText().toString().trim().equals("")){
            if (CommonFunction.getValidPhoneNo(edtBillingPrimaryPhone.getText().toString()).length()!=10) {
                MandatoryList.add("Please Enter Valid Billing Primary Phone.");
                isValidate = false;
            }
        }
        if (!edtBillingSecondaryPhone.getText().toString().trim().equals("")){
            if (CommonFunction.getValidPhoneNo(edtBillingSecondaryPhone.getText().toString()).length()!=10) {
                MandatoryList.add("Please Enter Valid Billing Secondary Phone.");
                isValidate = false;
            }
        }
        if (!editCellNumber.getText().toString().trim().equals("")){
            if (CommonFunction.getValidPhoneNo(editCellNumber.getText().toString()).length()!=10) {
                MandatoryList.add("Please Enter Valid Cell Number.");
                isValidate = false;
            }
        }
        if (edtServiceAddressone.length() <= 0) {
            MandatoryList.add("Enter Service Address line 1");
            isValidate = false;
        }
        if (spnServiceCountry.getSelectedItem().equals("--Select--")) {
            MandatoryList.add("Select Service Country");
            isValidate = false;
        }
        try {
            // The catch covers a state spinner with no selected item, in which case the state
            // check is skipped.
            if (spnServiceState.getSelectedItem().equals("--Select--")) {
                MandatoryList.add("Select Service State");
                isValidate = false;
            }
        }
        catch (NullPointerException n){

        }
        if (edtServiceAddressCity.length() <= 0) {
            MandatoryList.add("Enter Service City");
            isValidate = false;
        }
        if (edtServiceAddressZipcode.length() <= 0) {
            MandatoryList.add("Enter Service ZipCode");
            isValidate = false;
        }
        if (!edtServicePrimaryEmail.getText().toString().trim().equals("")) {
            if (!eMailValidation(edtServicePrimaryEmail.getText().toString().trim())) {
                MandatoryList.add("Service POC Primary Email Id in Wrong Format");
                isValidate = false;
            }
        }
        if (!edtServiceSecondaryEmail.getText().toString().trim().equals("")){
            if (!eMailValidation(edtServiceSecondaryEmail.getText().toString().trim())){
                MandatoryList.add("Service POC Secondary Email Id in Wrong Format");
                isValidate = false;
            }
        }
        if (!edtBillingPrimaryEmail.getText().toString().trim().equals("")){
            if (!eMailValidation(edtBillingPrimaryEmail.getText().toString().trim())){
                MandatoryList.add("Billing POC Primary Email Id in Wrong Format");
                isValidate = false;
            }
        }
        if (!edtBillingSecondaryEmail.getText().toString().trim().equals("")){
            if (!eMailValidation(edtBillingSecondaryEmail.getText().toString().trim())){
                MandatoryList.add("Billing POC Secondary Email Id in Wrong Format");
                isValidate = false;
            }
        }

        return isValidate;
    }

    public static boolean eMailValidation(String emailstring) {
        Pattern emailPattern = Pattern.compile(".+@.+\\.[a-zA-Z]+");
        Matcher emailMatcher = emailPattern.matcher(emailstring);
        return emailMatcher.matches();
    }


    private int updateValueInDatabase() {
        int result = 0;
        try {
            AppointmentInfoDtoSales appointmentInfoDtoSales;

            int indexUrgency = 0, indexPropertyType = 0;
            String sources = "";
            // An empty urgency or property type text keeps index 0. For property type, index 0 is
            // the placeholder with an empty sys name.
            if (!CommonFunction.checkString(spnUrgency.getSelectedItem().toString(), "").equals("")) {
                indexUrgency = urgencyNameList.indexOf(spnUrgency.getSelectedItem().toString());
            }
            if (!CommonFunction.checkString(spnPropertyType.getSelectedItem().toString(), "").equals("")) {
                indexPropertyType = propertynamelist.indexOf(spnPropertyType.getSelectedItem().toString());
            }
            if (!CommonFunction.checkString(spnSource.getSelectedItem().toString(), "").equals("")) {
                // The source names are mapped to sys names and joined with a leading comma, which
                // substring(1) removes. For example, "A, B" becomes ",a,b" and then "a,b".
                List<String> elephantList = Arrays.asList(spnSource.getSelectedItem().toString().split("\\s*,\\s*"));
                String source = "";
                for (int k = 0; k < elephantList.size(); k++) {

                    int index = sourceNameList.indexOf(elephantList.get(k));
                    source = source + "," + sourceSysNameList.get(index);
                }
                sources = source.substring(1);
            }

            // A new DTO is built on each save. Fields the form does not edit are copied from
            // appointmentInfoDto below, so that DTO must hold the stored lead.
            appointmentInfoDtoSales = new AppointmentInfoDtoSales();

            PackageInfo pInfo = null;

            try {
                pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The app version name and code, the version date string, the device model and the SDK
            // level are stored with each save.
            String versionNumber = pInfo.versionName;
            int versionCode = pInfo.versionCode;
            String versinDate = getActivity().getResources().getString(R.string.version_date);
            int sdkVersion = Build.VERSION.SDK_INT;

            if (checkboxSameAsServiceAddress.isChecked()) {
                appointmentInfoDtoSales.setIsBillingAddressSame("true");
            } else {
                appointmentInfoDtoSales.setIsBillingAddressSame("false");
            }
            if (rgLeadType.getCheckedRadioButtonId() == rb_leadtype_field.getId()) {
                appointmentInfoDtoSales.setSalesType("Field");
            } else {
                appointmentInfoDtoSales.setSalesType("Inside");
            }
            if (rgOpportunityType.getCheckedRadioButtonId() == rg_OpportunityType_res.getId()) {
                appointmentInfoDtoSales.setFlowType("Residential");
            } else {
                appointmentInfoDtoSales.setFlowType("Commercial");
            }
            // The tax sys name comes from txtTaxCode's shown name. The placeholder maps to its
            // empty sys name, and a name not in the list is saved as "".
            if (taxNameList.contains(txtTaxCode.getText().toString())) {
                appointmentInfoDtoSales.setTaxSysName(taxSysNameList.get(taxNameList.indexOf(txtTaxCode.getText().toString())));
            } else {
                appointmentInfoDtoSales.setTaxSysName("");
            }
            appointmentInfoDtoSales.setAccountElectronicAuthorizationFormSigned(appointmentInfoDto.isAccountElectronicAuthorizationFormSigned());
            appointmentInfoDtoSales.setServiceCounty(edtSERVICE_county.getText().toString());
            appointmentInfoDtoSales.setServiceSchoolDistrict(edtSERVICE_schooldistrict.getText().toString());
            appointmentInfoDtoSales.setBillingCounty(edtBilling_county.getText().toString());
            appointmentInfoDtoSales.setBillingSchoolDistrict(edtBilling_schooldistrict.getText().toString());
            appointmentInfoDtoSales.setServiceDirection(editDirection.getText().toString());
            appointmentInfoDtoSales.setServiceNotes(edtServiceNotes.getText().toString());
            appointmentInfoDtoSales.setServiceGateCode(edtServiceGateCode.getText().toString());
            appointmentInfoDtoSales.setAccountDescription(edtAccountDescription.getText().toString());
            appointmentInfoDtoSales.setVersionDate(versinDate);
            appointmentInfoDtoSales.setVersionNumber(versionNumber);
            appointmentInfoDtoSales.setDeviceName(Build.MODEL);
            appointmentInfoDtoSales.setDeviceVersion(sdkVersion + "");
            appointmentInfoDtoSales.setBranchSysName(appointmentInfoDto.getBranchSysName());
            appointmentInfoDtoSales.setCompanyName(edtCompanyname.getText().toString());
            appointmentInfoDtoSales.setFirstName(edtFirstname.getText().toString());
            appointmentInfoDtoSales.setMiddleName(edtMiddlename.getText().toString());
            appointmentInfoDtoSales.setLastName(edtLastname.getText().toString());
            appointmentInfoDtoSales.setPrimaryEmail(edtPromaryEmail.getText().toString());
            appointmentInfoDtoSales.setSecondaryEmail(edtSecondaryEmail.getText().toString());
            appointmentInfoDtoSales.setSecondaryPhone(CommonFunction.getValidPhoneNo(edtSecondaryPhone.getText().toString()));
            appointmentInfoDtoSales.setPrimaryPhone(CommonFunction.getValidPhoneNo(edtPrimaryPhone.getText().toString()));

            // An empty stored tax defaults to "0.00" on the in-memory lead as well as on the saved
            // copy.
            if (CommonFunction.checkString(appointmentInfoDto.getTax(), "").equals("")) {
                appointmentInfoDto.setTax("0.00");
            }
            Log.e("", "SALES_TAX..." + appointmentInfoDto.getTax());

            appointmentInfoDtoSales.setTax(appointmentInfoDto.getTax());
            appointmentInfoDtoSales.setServiceAddressPropertyTypeSysName(propertySysnamelist.get(indexPropertyType));
            appointmentInfoDtoSales.setPrioritySysName(urgencySysNameList.get(indexUrgency));
            appointmentInfoDtoSales.setSourceSysName(sources);
            appointmentInfoDtoSales.setDescription(edtDescription.getText().toString());
            appointmentInfoDtoSales.setProblemDescription(editProblemDescription_sales_one.getText().toString());
            appointmentInfoDtoSales.setNotes(edtNotes.getText().toString());
            appointmentInfoDtoSales.setTags(edttags.getText().toString());
            appointmentInfoDtoSales.setServicesAddress1(edtServiceAddressone.getText().toString());
            appointmentInfoDtoSales.setServiceAddress2(edtServiceAddresstwo.getText().toString());
            appointmentInfoDtoSales.setServiceCity(edtServiceAddressCity.getText().toString());
            appointmentInfoDtoSales.setServiceZipcode(edtServiceAddressZipcode.getText().toString());
            appointmentInfoDtoSales.setServiceMapCode(edtServiceMapCode.getText().toString());
            appointmentInfoDtoSales.setServiceCountry(spnServiceCountry.getSelectedItem().toString());
            // "United States" is saved as "UnitedStates". The billing country is always saved that
            // way, since no billing country value is read.
            if(spnServiceCountry.getSelectedItem().toString().equals("United States")){
                appointmentInfoDtoSales.setServiceCountry("UnitedStates");
            }
            appointmentInfoDtoSales.setServiceState(spnServiceState.getSelectedItem().toString());
            appointmentInfoDtoSales.setBillingAddress1(edtBillingAddressone.getText().toString());
            appointmentInfoDtoSales.setBillingAddress2(edtBillingAddresstwo.getText().toString());
            appointmentInfoDtoSales.setBillingCity(edtBillingAddressCity.getText().toString());
            appointmentInfoDtoSales.setBillingZipcode(edtBillingAddressZipcode.getText().toString());
            appointmentInfoDtoSales.setBillingMapcode(edtBillingMapCode.getText().toString());
            appointmentInfoDtoSales.setBillingCountry("UnitedStates");


            try {
                // If reading the billing state fails, "--Select State--" is saved instead.
                appointmentInfoDtoSales.setBillingState(CommonFunction.checkStringisNull(spnBillingState.getSelectedItem().toString(), ""));
            } catch (Exception e) {
                appointmentInfoDtoSales.setBillingState("--Select State--");
                e.printStackTrace();
            }
            appointmentInfoDtoSales.setAccountNo(appointmentInfoDto.getAccountNo());
            appointmentInfoDtoSales.setBilledAmount(appointmentInfoDto.getBilledAmount());
            appointmentInfoDtoSales.setBranchSysName(appointmentInfoDto.getBranchSysName());
            appointmentInfoDtoSales.setCloseDate(appointmentInfoDto.getCloseDate());
            appointmentInfoDtoSales.setCollectedAmount(appointmentInfoDto.getCollectedAmount());
            appointmentInfoDtoSales.setCompanyId(appointmentInfoDto.getCompanyId());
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
            appointmentInfoDtoSales.setSalesRepId(appointmentInfoDto.getSalesRepId());
            appointmentInfoDtoSales.setScheduleEndDate(appointmentInfoDto.getScheduleEndDate());
            appointmentInfoDtoSales.setScheduleStartDate(appointmentInfoDto.getScheduleStartDate());
            // The modified time is the current UTC time, and "notSynced" marks the row for upload
            // by the sync code.
            appointmentInfoDtoSales.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
            appointmentInfoDtoSales.setSyncedToServer("notSynced");

            try {
                appointmentInfoDtoSales.setArea(edtArea.getText().toString().trim());
            } catch (NumberFormatException e) {
            }
            try {
                appointmentInfoDtoSales.setYearBuilt(edtYearBuilt.getText().toString().trim());
            } catch (NumberFormatException e) {
            }
            try {
                appointmentInfoDtoSales.setLotSizeSqFt(edtLotArea.getText().toString().trim());
            } catch (NumberFormatException e) {
            }
            try {
                appointmentInfoDtoSales.setNoofBathroom(edtBathroom.getText().toString().trim());
            } catch (NumberFormatException e) {
            }
            try {
                appointmentInfoDtoSales.setNoofBedroom(edtBedroom.getText().toString().trim());
            } catch (NumberFormatException e) {
            }
            try {
                appointmentInfoDtoSales.setLinearSqFt(editLinearSqFt.getText().toString().trim());
            } catch (NumberFormatException e) {
            }
            try {
                appointmentInfoDtoSales.setNoOfStory(editStory_sales_one.getText().toString().trim());
            } catch (NumberFormatException e) {
            }
            try {
                appointmentInfoDtoSales.setTurfArea(editTurf_sales_one.getText().toString().trim());
            } catch (NumberFormatException e) {
            }
            try {
                appointmentInfoDtoSales.setShrubArea(editShrub_sales_one.getText().toString().trim());
            } catch (NumberFormatException e) {
            }

            appointmentInfoDtoSales.setServiceFirstName(edtServiceFirstName.getText().toString());
            appointmentInfoDtoSales.setServiceMiddleName(edtServiceMiddleName.getText().toString());
            appointmentInfoDtoSales.setServiceLastName(edtServiceLastName.getText().toString());
            appointmentInfoDtoSales.setServicePrimaryEmail(edtServicePrimaryEmail.getText().toString());
            appointmentInfoDtoSales.setServiceSecondaryEmail(edtServiceSecondaryEmail.getText().toString());
            appointmentInfoDtoSales.setServiceCellNo(edtServiceCellNumber.getText().toString());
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

            JSONObject appJson = new JSONObject(new Gson().toJson(appointmentInfoDtoSales));

            // Writes the row for leadID and returns its result. A JSONException leaves the result
            // at 0.
            result = dpsFunctionFlow.addSalesAutoGeneralInfo(appJson, leadID);
            Log.e("UPDATE..", "Long ...." + result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    public void showSelectImageDialog(final int requestcode, final Activity context, final String image) {

        // Both options act only when the status is not Complete and the stage is not Won;
        // otherwise the choice does nothing. The limit is 10 names, for example a string that
        // splits into 10 blocks both camera and gallery.
        CharSequence[] choseOption = {"Capture New", "Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(choseOption, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        boolean proceedToIntent = true;
                        if (!appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && !appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                            if (!CommonFunction.checkString(image, "").equals("") && image.split(",").length >= 10) {

                                Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                                proceedToIntent = false;

                            }
                            if (proceedToIntent) {
                                if (mCameraIntentHelper != null) {
                                    // The camera is started through the helper, whose result comes
                                    // back through onActivityResult to the helper callback set up
                                    // in setupCameraIntentHelper. The form is saved right after
                                    // the camera starts.
                                    mCameraIntentHelper.startCameraIntent();
                                }

                                try {
                                    updateValueInDatabase();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        break;
                    case 1:

                        proceedToIntent = true;
                        if (!appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && !appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                            if (!CommonFunction.checkString(image, "").equals("") && image.split(",").length >= 10) {

                                Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                                proceedToIntent = false;

                            }
                            if (proceedToIntent) {
                                Intent takeFromGalleryIntent = new Intent(context, Tab_CaptureImage.class);
                                takeFromGalleryIntent.putExtra(ParameterUtill.requestCode, requestcode);
                                takeFromGalleryIntent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                                // The gallery screen returns with the same request code, so
                                // onActivityResult sends the file to the before-image branch when
                                // called with BEFORE_IMAGE.
                                startActivityForResult(takeFromGalleryIntent, requestcode);
                                try {
                                    updateValueInDatabase();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    // Opens the image pager for the given images
    public void previewImages(String imagename, int position, String imageType) {

        Log.e("imageName....", imagename + "..." + beforeImages);
        // The whole comma-separated name string and the tapped position are sent to the image
        // pager screen, together with the lead's status and the image type.
        if (!CommonFunction.checkString(imagename, "").equals("")) {

            Intent imagePagerIntent = new Intent(getActivity(), Tab_ImagePagerFragment.class);

            imagePagerIntent.putExtra(ParameterUtill.file_name, imagename);
            imagePagerIntent.putExtra(ParameterUtill.lead_id, leadID);
            imagePagerIntent.putExtra("title", "Image 2");
            imagePagerIntent.putExtra("From", "SALES");
            imagePagerIntent.putExtra("position", position);
            imagePagerIntent.putExtra("Status", appointmentInfoDto.getStatusSysName());
            imagePagerIntent.putExtra("IMAGE_TYPE", imageType);
            startActivity(imagePagerIntent);
        } else {
            Toast.makeText(getActivity(), "No image to View", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageData) {

        // Every result goes to the camera helper first, whatever the request code.
        mCameraIntentHelper.onActivityResult(requestCode, resultCode, imageData);

        if (resultCode == Activity.RESULT_OK) {

            // before image captured
            if (requestCode == ParameterUtill.BEFORE_IMAGE) {
                // The ServiceAutoImageCaption preference defaults to true. When it is on, a
                // caption dialog comes before the row is stored.
                if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(imageData, ParameterUtill.BEFORE_IMAGE_TYPE);
                } else {
                    Loadimage(imageData, "", "", ParameterUtill.BEFORE_IMAGE_TYPE);
                }
            }
            // graph image captured
            if (requestCode == ParameterUtill.GRAPH_IMAGE) {
                if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(imageData, ParameterUtill.GRAPH_IMAGE_TYPE);
                } else {
                    Loadimage(imageData, "", "", ParameterUtill.GRAPH_IMAGE_TYPE);
                }
            }
            // document picked from the file chooser
            if (requestCode == REQUEST_CODE)
            {
                if (resultCode == Activity.RESULT_OK) {
                    if (imageData != null)
                    {
                        // The picked URI is resolved to a file path with FileUtils.getPath before
                        // its size is checked.
                        Uri uri = imageData.getData();
                        Log.e("FileChooser", "Uri = " + uri.toString());
                        try
                        {
                            docFilePath = FileUtils.getPath(getActivity(), uri);
                            Log.e("FileChooser", "docFilePath = " + docFilePath);
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {

                                    //these lines calculate the size of the selected file in MB.
                                    File file = new File(docFilePath);
                                    // Size in MB is bytes / 1024 / 1024, and anything over 3.00 is
                                    // rejected. For example, 3,500,000 bytes is about 3.34 MB and
                                    // is rejected, while 3,000,000 bytes is about 2.86 MB and is
                                    // accepted.
                                    long sizeInBytes = file.length();
                                    double sizeInKb=((double)sizeInBytes/1024);
                                    double sizeInMB = sizeInKb / 1024;

                                    if (sizeInMB > 3.00) {
                                        CommonFunction.showMessage("Attachment size(Max 3MB) exceeds the allowable limit", getActivity());
                                    }
                                    else {
                                        // One new row is stored with id "0" and doc type "Other".
                                        // setDocuments lists that same type, so the file appears
                                        // after the list is rebuilt.
                                        documentDetailList.clear();
                                        DocumentsDetailSalesDTO document_detail = new DocumentsDetailSalesDTO(); //initialize the DTO class

                                        document_detail.setLeadDocumentId("0");
                                        document_detail.setAccountNo(appointmentInfoDto.getAccountNo());
                                        document_detail.setCreatedDate(CommonFunction.getCurrentDateTime());
                                        document_detail.setCreatedBy(createdBy);
                                        document_detail.setModifiedBy("Mobile");
                                        document_detail.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                                        document_detail.setDescription("");
                                        document_detail.setDocType("Other");
                                        // The file name is the part after the last "/", for
                                        // example "/x/y/plan.pdf" gives "plan.pdf".
                                        document_detail.setFileName(docFilePath.substring(docFilePath.lastIndexOf("/") + 1));
                                        document_detail.setFilePath(docFilePath);
                                        document_detail.setLeadId(leadID);
                                        document_detail.setScheduleStartDate("");
                                        document_detail.setTitle("");
                                        documentDetailList.add(document_detail);

                                        for (int i = 0; i < documentDetailList.size(); i++) {
                                            DocumentsDetailSalesDTO documentDetailSalesDTO = documentDetailList.get(i);
                                            try {
                                                if (!CommonFunction.checkString(documentDetailSalesDTO.getFileName(), "").equals("")){
                                                    JSONObject jsonObjectAppointment = new JSONObject(gson.toJson(documentDetailSalesDTO));
                                                    Log.e("", "Inserted Document----->" + dpsFunctionFlow.addRecordInTable(jsonObjectAppointment,"appointment_listInfoSales_document"));
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                        setDocuments();
                                    }

                                    Log.e("docFilePath", " size in MB--->" + sizeInMB);
                                }
                            });
                        }
                        catch (Exception e)
                        {
                            Log.e("FileSelrTestActivity", "File select error", e);
                        }
                    }
                }
            }
        }
        // Runs for every result, including cancelled ones.
        btnBeforeImages.setFocusable(true);
    }

    /**
     * Adds one removable row to layout__attach_file. Tapping the name opens the file, and the
     * remove button deletes its stored row and its view.
     */
    void showFileName(String filename, final String strDocPath) {

        //1. GET THE LAYOUT VIEW
        final View layout = LayoutInflater.from(getActivity()).inflate(R.layout.tab_document_item, null);
        final TextView txtLabelFileName = (TextView) layout.findViewById(R.id.txt_attach_file_name);
        ImageView image_btn_remove = (ImageView) layout.findViewById(R.id.img_remove_attach_file);


        //2. SET THE LAYOUT PARAMS FOR YOUR NEW VIEW.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        //3. ADD YOUR VIEW TO MAIN LAYOUT
        layout__attach_file.addView(layout, lp);

        //4.ADD TEXT TO YOUR TEXT VIEW OR BUTTON
        txtLabelFileName.setText(filename);

        //5. ATTACH CLICK LISTENER TO YOUR BUTTON
        txtLabelFileName.setOnClickListener(new View.OnClickListener() {

            public Uri uri;

            @Override
            public void onClick(View v) {
                Log.e("strDocPath", "strDocPath = " + strDocPath + "-----");
                // A path containing "storage" or "cache" is opened as a local file with a MIME
                // type chosen from its extension. Any other value is opened as a URL, which needs
                // internet.
                if (strDocPath.contains("storage") || strDocPath.contains("cache")) {
                    Log.e("strDocPath", "strDocPath = " + strDocPath + "-----");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    uri = Uri.fromFile(new File(strDocPath));
                    Log.e("URI", "URI = " + uri + "-----");

                    if (docFilePath.contains(".doc") || docFilePath.contains(".docx")) {
                        // Word document
                        intent.setDataAndType(uri, "application/msword");
                    } else if (docFilePath.contains(".pdf")) {
                        // PDF file
                        intent.setDataAndType(uri, "application/pdf");
                    } else if (docFilePath.contains(".ppt") || docFilePath.contains(".pptx")) {
                        // Powerpoint file
                        intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
                    } else if (docFilePath.contains(".xls") || docFilePath.contains(".xlsx")) {
                        // Excel file
                        intent.setDataAndType(uri, "application/vnd.ms-excel");
                    } else if (docFilePath.contains(".zip") || docFilePath.contains(".rar")) {
                        // Archive file
                        intent.setDataAndType(uri, "application/x-wav");
                    } else if (docFilePath.contains(".rtf")) {
                        // RTF file
                        intent.setDataAndType(uri, "application/rtf");
                    } else if (docFilePath.contains(".wav") || docFilePath.contains(".mp3")) {
                        // Audio file
                        intent.setDataAndType(uri, "audio/x-wav");
                    } else if (docFilePath.contains(".gif")) {
                        // GIF file
                        intent.setDataAndType(uri, "image/gif");
                    } else if (docFilePath.contains(".jpg") || docFilePath.contains(".jpeg") || docFilePath.contains(".png")) {
                        // Image file
                        intent.setDataAndType(uri, "image/jpeg");
                    } else if (docFilePath.contains(".txt")) {
                        // Text file
                        intent.setDataAndType(uri, "text/plain");
                    } else if (docFilePath.contains(".3gp") || docFilePath.contains(".mpg") || docFilePath.contains(".mpeg") || docFilePath.contains(".mpe") || docFilePath.contains(".mp4") || docFilePath.contains(".avi")) {
                        // Video files
                        intent.setDataAndType(uri, "video/*");
                    } else {
                        intent.setDataAndType(uri, "*/*");
                    }

                    // The viewer is started with FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    if (CommonFunction.haveInternet(getActivity())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(strDocPath));
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "Internet Connection required", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        //6. ATTACH CLICK LISTENER TO YOUR BUTTON
        image_btn_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's child index in the container is used as the index into
                // documentDetailList. They match only while every listed document had a non-empty
                // file name, since setDocuments skips rows with an empty name.
                DocumentsDetailSalesDTO document_dto = documentDetailList.get(((ViewGroup) layout.getParent()).indexOfChild(layout));
                dpsFunctionFlow.deleteDocumentByName("appointment_listInfoSales_document", leadID, document_dto.getFileName());
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
        });
    }

    private void setDocuments() {
        // Only documents of type "Other" are listed. The container is cleared and rebuilt only
        // when at least one such row exists.
        JSONArray jsonArrayLeadName = dpsFunctionFlow.getLeadDocuments(leadID, "Other");
        documentDetailList = gson.fromJson(jsonArrayLeadName.toString(), new TypeToken<List<DocumentsDetailSalesDTO>>() {}.getType());
        if (jsonArrayLeadName.length() > 0) {
            layout__attach_file.removeAllViews();
            for (int i = 0; i < documentDetailList.size(); i++) {
                docFilePath = documentDetailList.get(i).getFileName();
                if (!CommonFunction.checkString(docFilePath, "").equals("")) {
                    String fileName;
                    // A file name without a backslash is local: it is shown as-is and opened from
                    // FilePath. A name with a backslash becomes a URL under the
                    // "SalesAutoServiceUrl" preference plus "Documents/", and the part after the
                    // last backslash is shown; for example "Docs\plan.pdf" shows as "plan.pdf".
                    if (!docFilePath.contains("\\")){ //checking file downloaded from server or not
                        fileName = docFilePath;
                        docFilePath = documentDetailList.get(i).getFilePath();
                    }
                    else{
                        docFilePath = SharedPreferencesUtility.getStringPreferences(getActivity(), "SalesAutoServiceUrl") + "Documents/" + docFilePath;
                        fileName = docFilePath.substring(docFilePath.lastIndexOf("\\") + 1);
                    }
                    showFileName(fileName, docFilePath);
                }
            }
        }
    }

    /**
     * The chosen file comes back to onActivityResult with request code REQUEST_CODE.
     */
    private void showChooser() {
        // Use the GET_CONTENT intent from the utility class
        Intent target = FileUtils.createGetContentIntent();
        // Create the chooser Intent
        Intent intent = Intent.createChooser(target, "Attach Document");
        // If no app handles the GET_CONTENT intent, the exception is swallowed and nothing opens.
        try {
            // The request code must match the REQUEST_CODE branch in onActivityResult, or the picked file
            // is ignored.
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Parameters are, in order, lot size, living area, stories and shrub area. Each is rounded to
     * 2 decimals, and a blank or non-numeric value counts as 0.
     */
    private void calculateTurfArea(String surfaceArea, String livingArea, String noStorey, String exclude) {
        double surfaceArea_double = 0;
        try {
            surfaceArea_double = Double.parseDouble(CommonFunction.round_string(Double.parseDouble(surfaceArea), 2));
        } catch (NumberFormatException ignored) {
        }

        double livingArea_double = 0;
        try {
            livingArea_double = Double.parseDouble(CommonFunction.round_string(Double.parseDouble(livingArea), 2));
        } catch (NumberFormatException ignored) {
        }

        try {
            Double.parseDouble(CommonFunction.round_string(Double.parseDouble(noStorey), 2));
        } catch (NumberFormatException ignored) {
        }

        double exclude_double = 0;
        try {
            exclude_double = Double.parseDouble(CommonFunction.round_string(Double.parseDouble(exclude), 2));
        } catch (NumberFormatException ignored) {
        }

        // The storey multiplier comes from a table lookup on the raw stories text. A multiplier of
        // 0 or less is treated as 1.
        double noStorey_double = Double.valueOf(dpsFunctionFlow.getStoreyMultiplier(noStorey));
        noStorey_double = noStorey_double > 0 ? noStorey_double : 1;

        // total area = living area * storey multiplier - excluded area
        double totalArea = (livingArea_double * noStorey_double) - exclude_double;

        // With no lot size, the stored turf area is shown again instead of a computed one.
        if (surfaceArea.equalsIgnoreCase("")) {
            editTurf_sales_one.setText("" + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(String.valueOf(appointmentInfoDto.getTurfArea()), "00.00")), 2));
            return;
        }

        // Trace with living area 1500, a multiplier of 2 and shrub area 200: total = 1500 * 2 -
        // 200 = 2800. A lot of 5000 gives turf 2200.00, while a lot of 2000 gives -800, so turf
        // becomes the total, 2800.00.
        double deductionDouble = surfaceArea_double - totalArea;

        if (deductionDouble > 0) {
            editTurf_sales_one.setText("" + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(String.valueOf(deductionDouble), "00.00")), 2));
        } else {
            if (surfaceArea_double <= totalArea) {
                editTurf_sales_one.setText("" + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(String.valueOf(totalArea), "00.00")), 2));
            } else {
                editTurf_sales_one.setText("" + CommonFunction.round_string(Double.parseDouble(CommonFunction.checkString(String.valueOf(appointmentInfoDto.getTurfArea()), "00.00")), 2));
            }
        }
    }

    /*  < ---------------- webservice for get new tax percent------------------> */
    private void getNewTaxPercentageValue() {
        final AlertDialog progressDialog;
        progressDialog = new SpotsDialog(getActivity(), "Please wait...");
        progressDialog.show();

        // Uses the app-wide request queue and sends the company key and the tax sys name of the
        // shown tax code as query parameters.
        final RequestQueue queue = AppController.getInstance().getRequestQueue();
        String listApi = Const.getTaxByTaxCode(getActivity());
        Uri.Builder builder = Uri.parse(listApi).buildUpon();
        builder.appendQueryParameter("companyKey", SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"));
        builder.appendQueryParameter("taxSysName", taxSysNameList.get(taxNameList.indexOf(txtTaxCode.getText().toString())));
        final String url = builder.build().toString();

        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("---", "--->" + response);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The response body is stored as the new tax value and then saved with the form
                // before moving on.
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
                // On error the dialog closes and the wizard moves on without calling
                // updateValueInDatabase or changing the tax.
                gotoStepSecond();
            }
        });
        queue.add(request);
    }

    public void addImage(String path, String compine_data, String comment) {

        imagesDetailList.clear();
        // Only the file name is kept, for example "/storage/x/IMG_1.png" becomes "IMG_1.png".
        String imageName_without_slash = path.substring(path.lastIndexOf('/') + 1);
        beforeImages += imageName_without_slash + ",";
        Log.e("BRFORE IMAGES....", imageName_without_slash + "..." + beforeImages);
        ImagesDetailSalesDTO image_detail = new ImagesDetailSalesDTO(); //initialize the DTO class

        //setup values
        image_detail.setCreatedBy(createdBy);
        image_detail.setCreatedDate(CommonFunction.getCurrentDateTime());
        image_detail.setModifiedBy("Mobile");
        image_detail.setLeadImageId(0);
        image_detail.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        // Camera captures through this path are always stored as before images, with latitude and
        // longitude from the wizard activity's location helper.
        image_detail.setLeadImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        image_detail.setLeadImagePath(imageName_without_slash);
        image_detail.setLeadId(leadID);
        image_detail.setLeadImageCaption(compine_data);
        image_detail.setDescription(comment);
        image_detail.setLatitude(String.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        image_detail.setLongitude(String.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(image_detail);

        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailSalesDTO imageSetupDetail_Images = imagesDetailList.get(i);

            try {
                if (!CommonFunction.checkString(imageSetupDetail_Images.getLeadImagePath(), "").equals("")) {
                    JSONObject jsonObjectImages = new JSONObject(new Gson().toJson(imageSetupDetail_Images));
                    String imageid = "" + dpsFunctionFlow.addRecordInTable(jsonObjectImages, "appointment_listInfoSales_image");
                    Log.e("", "Inserted Images----->" + imageid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reloads both strips from the table. The scroll to the bottom is posted one second later.
        Refresh_Images();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rootScroll.fullScroll(View.FOCUS_DOWN);
            }
        }, 1000);

    }


    /**
     * Rebuilds imagesDetailList, graphImagesDetailList and both name strings from the table, then
     * reloads both thumbnail strips. Nothing in memory survives it.
     */
    private void Refresh_Images() {
        imagesDetailList.clear();
        JSONArray beforeImages_result = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(beforeImages_result.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() { }.getType());
        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            if (!(CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(), "").equals(""))) {
                beforeImages = beforeImages + imagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }
        CommonFunction function = new CommonFunction();
        function.loadImagesForAppointments(getActivity(), beforeImages, listAddImages_bottomsheet, "SALES");

        JSONArray graphImages_result = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(graphImages_result.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() { }.getType());
        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            if (!(CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(), "").equals(""))) {
                graphImages = graphImages + graphImagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }
        function.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");
    }

    private void setupCameraIntentHelper() {

        mCameraIntentHelper = new CameraIntentHelper(getActivity(), new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                Bitmap photo = BitmapHelper.readBitmap(getActivity(), photoUri);
                if (photo != null) {
                    // The photo is shrunk with a limit of 1024 and the reported rotation, then
                    // stored under a new name in the app's file location.
                    Bitmap finalBitmap = BitmapHelper.shrinkBitmap(photo, 1024, rotateXDegrees, photoUri);

                    String name = Constant.createImageName();
                    File mediaFile = CommonFunction.getFileLocation(getActivity(), name);
                    // Without a file to write to, the method returns early and the camera's
                    // original file is kept.
                    if (mediaFile == null) {
                        Log.d("--", "Error creating media file, check storage permissions: ");
                        return;
                    }
                    try {
                        // The current date and time are stamped on the image, which is written as
                        // PNG. PNG is lossless, so the quality value of 100 has no effect.
                        Bitmap watermarked = CommonFunction.watermark(finalBitmap, CommonFunction.getCurrentDateTimeForWatermark());
                        FileOutputStream fos = new FileOutputStream(mediaFile);
                        watermarked.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                    } catch (Exception e) {
                        Log.d("--", "File not found: " + e.getMessage());
                        Log.d("--", "File not found: " + e.getMessage());
                        return;
                    }

                    SharedPreferences sharedPref  = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    boolean is_auto_caption = sharedPref.getBoolean("ServiceAutoImageCaption",true);
                    // With auto caption on, the caption dialog stores the image once the user
                    // saves or skips. Otherwise it is stored at once with an empty caption.
                    if(is_auto_caption == true)
                    {
                        showCaptionAlert_camera(mediaFile.getPath());
                    }else {
                        addImage(mediaFile.getPath(), "", "");
                    }

                    try {
                        // The camera's own file is deleted once the watermarked copy exists, so
                        // only the app's copy remains.
                        File itemImage = new File(photoUri.getPath());
                        if (itemImage.exists()) {
                            boolean deleted = itemImage.delete();
                            Log.e("Captured image deleted",""+"-->"+deleted);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees,int size) {
            }

            @Override
            public void onPhotoUriNotFound() { }

            @Override
            public void onCanceled() { }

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
            public void logException(Exception e) {
                Log.d(getClass().getName(), e.getMessage());
            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The helper saves and restores its pending capture state with the fragment's state, so a
        // photo result can still be handled after the activity is recreated.
        mCameraIntentHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mCameraIntentHelper.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Returns null instead of throwing on a configuration, parse or I/O error, so callers must
     * check for null.
     */
    public static final Document XMLfromString(String xml){

        Document doc = null;

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder db = dbf.newDocumentBuilder();
            // external entities resolve to nothing, so no outside content is read
            db.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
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
     * Reads the value of the first child node of the first matching element. A missing tag or an
     * element with no children throws here.
     */
    private static String getValue(String tag, Element element) {
        NodeList nodes = element.getElementsByTagName(tag).item(0).getChildNodes();
        Node node = nodes.item(0);
        return node.getNodeValue();
    }


    private void Loadimage(Intent data, String caption,String description, String From) {
        imagesDetailList.clear();
        // The result intent must carry the file name extra. The name is stored with the given
        // type, so this handles before and graph images alike.
        String filename = data.getExtras().getString(ParameterUtill.file_name);
        beforeImages = beforeImages + filename + ",";
        Log.e("BRFORE IMAGES....", filename + "..." + beforeImages);

        ImagesDetailSalesDTO image = new ImagesDetailSalesDTO();
        image.setCreatedBy(createdBy);
        image.setCreatedDate(CommonFunction.getCurrentDateTime());
        image.setModifiedBy("Mobile");
        image.setLeadImageId(0);
        image.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        image.setLeadImageType(From);
        image.setLeadImagePath(filename);
        image.setLeadId(leadID);
        image.setLeadImageCaption(caption);
        image.setDescription(description);
        image.setLatitude(String.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        image.setLongitude(String.valueOf(Tab_SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(image);
        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailSalesDTO images = imagesDetailList.get(i);
            JSONObject image_obj = null;
            try {
                if (!(CommonFunction.checkString(images.getLeadImagePath(), "").equals(""))) {
                    image_obj = new JSONObject(gson.toJson(images));
                    final String Insert_tableImages = "appointment_listInfoSales_image";
                    long flag = dpsFunctionFlow.addRecordInTable(image_obj, Insert_tableImages);
                    Log.e("", "Inserted Images----->" + flag);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                rootScroll.fullScroll(View.FOCUS_DOWN);

            }
        }, 1000);
        // Refresh_Images rebuilds both name strings from the table, so the before-image string
        // appended above only matters until here.
        Refresh_Images();

    }


    /**
     * The dialog cannot be cancelled. Save needs a caption or a description, and skip stores the
     * image with both empty, so the image is always stored one way or the other.
     */
    private void showCaptionAlert(final Intent data, final String From) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.tab_addcaption_dialog);
        final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button btnsave = (Button) dialog.findViewById(R.id.Savebtn);
        Button btnskip = (Button) dialog.findViewById(R.id.Cancelbtn);

        // For graph images, the skip button is labelled to say the graph is still saved.
        if (From.equals(ParameterUtill.GRAPH_IMAGE_TYPE)) {
            btnskip.setText("Cancel & Save Graph");
        }

        btnsave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (text.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals(""))
                {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setMessage("Please enter something to add");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) { }
                    });
                    alertDialogBuilder.show();
                } else {

                    Loadimage(data, text.getText().toString().trim(), edtxt_description.getText().toString().trim(), From);
                    dialog.dismiss();
                }
            }
        });
        btnskip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Loadimage(data, "", "", From);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Same save-or-skip rule as showCaptionAlert, but it stores a file written by the camera
     * helper through addImage.
     */
    private void showCaptionAlert_camera(final String filepath) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.tab_addcaption_dialog);
        final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button btnsave = (Button) dialog.findViewById(R.id.Savebtn);
        Button btncancel = (Button) dialog.findViewById(R.id.Cancelbtn);

        btnsave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ((text.getText().toString().trim().equals("")) && edtxt_description.getText().toString().trim().equals(""))
                {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setMessage("Please enter something to add");
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) { }
                    });
                    alertDialogBuilder.show();
                } else {

                    addImage(filepath, text.getText().toString().trim(), edtxt_description.getText().toString().trim());
                    dialog.dismiss();
                }
            }
        });
        btncancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addImage(filepath, "", "");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void getAccountNotes() {

        // The notes endpoint path is added to the "Session" preference, with the company key and
        // account number as query parameters.
        String Account_Notes_url = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session")
                + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String Company_key = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        Uri.Builder builder = Uri.parse(Account_Notes_url).buildUpon();
        builder.appendQueryParameter("CompanyKey", Company_key);
        builder.appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo());
        String account_notes_Url = builder.build().toString();

        AjaxCallback<JSONArray> ajaxCallback_account_notes = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {

                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + json);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());

                // Any non-null reply replaces the whole local notes table, so it then holds only
                // this account's notes. An empty reply clears the table and shows "No Notes
                // Available". A null reply leaves the table alone and shows nothing.
                if (json != null) {
                    try {
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");

                        List<AccountNotesDTO> notes = new Gson().fromJson(json.toString(), new TypeToken<List<AccountNotesDTO>>() {
                        }.getType());
                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(notes);

                        }else{
                            CommonFunction.showMessage("No Notes Available",getActivity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // Sends the app's basic header and shows a progress dialog while the request runs.
        ajaxCallback_account_notes.headers(Const.getBasicHeader(getActivity()));
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(account_notes_Url, JSONArray.class, ajaxCallback_account_notes);
    }


    private void showAccountNotesAlert(List<AccountNotesDTO> token) {


        final Dialog dialog1 = new Dialog(getActivity());
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.tab_account_notes_dialog);

        notes_final_list = new ArrayList();
        notes_final_list.addAll(token);

        Button btncancel = (Button) dialog1.findViewById(R.id.btnCancel_notes);
        btncancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });

        ListView listview_address = (ListView) dialog1.findViewById(R.id.listofnotes);

        Tab_Account_Notes_Adapter customAdapter = new Tab_Account_Notes_Adapter(getActivity(), token);
        customAdapter.notifyDataSetChanged();
        listview_address.setAdapter(customAdapter);
        listview_address.invalidate();
        listview_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

            }
        });


        dialog1.show();
        // The width and height are changed after show, once the dialog window exists, so the notes
        // dialog spans the screen width.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus in any wired field hides both image bottom sheets so they do not cover the
        // field.
        if (hasFocus == true) {
            if (bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE) {
                bottomsheet_lout_graphimage.setVisibility(View.GONE);
            }
            if (bottomsheet_lout_addimage.getVisibility() == View.VISIBLE) {
                bottomsheet_lout_addimage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the edit fields into the read-only views. It is called whenever a section leaves edit
     * mode or collapses, so unsaved edits show there before updateValueInDatabase stores them.
     */
    public void setViewOnlyData() {

        txtCustomerName.setText(CommonFunction.removenull(edtFirstname.getText().toString() + " "
                + edtMiddlename.getText().toString() + " "
                + edtLastname.getText().toString()));

        txtPrimaryEmail_sales_one.setText(edtPromaryEmail.getText().toString());
        txtSecondEmail_sales_one.setText(edtSecondaryEmail.getText().toString());
        txtCellNumber_sales_one.setText(editCellNumber.getText().toString());
        txtPrimaryPhone_sales_one.setText(edtPrimaryPhone.getText().toString());
        txtSecondaryPhone_sales_one.setText(edtSecondaryPhone.getText().toString());

        // The state comes from the spinner's selected item, so it needs a selected state. The gate
        // code ends the service address.
        String address = (edtServiceAddressone.getText().toString() + ", "
                + edtServiceAddresstwo.getText().toString() + ", "
                + edtServiceAddressCity.getText().toString() + ", "
                + spnServiceState.getSelectedItem().toString() + ", "
                + edtServiceAddressZipcode.getText().toString() + ", "
                + edtServiceGateCode.getText().toString());
        // Only one trailing ", " is removed, for example a missing gate code turns "1 Main, ,
        // City, Texas, 12345, " into "1 Main, , City, Texas, 12345".
        address = CommonFunction.checkStringisNull(address, "Address N/A").replaceAll(", $", "");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtserviceAddress.setText(Html.fromHtml("<u>" + CommonFunction.removenull(address) + "</u>", Html.FROM_HTML_MODE_LEGACY));
        } else {
            txtserviceAddress.setText(Html.fromHtml("<u>" + CommonFunction.removenull(address) + "</u>"));
        }
        txtServiceCounty.setText(edtSERVICE_county.getText().toString());
        txtServiceSchoolDistrict.setText(edtSERVICE_schooldistrict.getText().toString());

        txtBillingCounty.setText(edtBilling_county.getText().toString());
        txtBillingSchoolDistrict.setText(edtBilling_schooldistrict.getText().toString());

        txtSERVICE_poc_name.setText(CommonFunction.removenull(edtServiceFirstName.getText().toString() + " "
                + edtServiceMiddleName.getText().toString() + " "
                + edtServiceLastName.getText().toString()));
        txtSERVICE_poc_primaryemail.setText(edtServicePrimaryEmail.getText().toString());
        txtSERVICE_poc_secondaryemail.setText(edtServiceSecondaryEmail.getText().toString());
        txtSERVICE_poc_cellnumber.setText(edtServiceCellNumber.getText().toString());
        txtSERVICE_poc_primaryphone.setText(edtServicePrimaryPhone.getText().toString());
        txtSERVICE_poc_secondaryphone.setText(edtServiceSecondaryPhone.getText().toString());
        txtSERVICE_mapcode.setText(edtServiceMapCode.getText().toString());

        txtBILLING_mapcode.setText(edtBillingMapCode.getText().toString());

        address = (edtBillingAddressone.getText().toString() + ", "
                + edtBillingAddresstwo.getText().toString() + ", "
                + edtBillingAddressCity.getText().toString() + ", "
                + spnBillingState.getSelectedItem().toString() + ", "
                + edtBillingAddressZipcode.getText().toString());
        address = CommonFunction.checkStringisNull(address, "Address N/A").replaceAll(", $", "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtBillingAddress.setText(Html.fromHtml("<u>" + CommonFunction.removenull(address) + "</u>", Html.FROM_HTML_MODE_LEGACY));
        } else {
            txtBillingAddress.setText(Html.fromHtml("<u>" + CommonFunction.removenull(address) + "</u>"));
        }
        // From here on the billing address shows in text_color, not the theam_color set in
        // setStepOneData.
        txtBillingAddress.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        txtBilling_poc_primaryphone.setText(edtBillingPrimaryPhone.getText().toString());
        txtBilling_poc_secondaryphone.setText(edtBillingSecondaryPhone.getText().toString());
        txtBilling_poc_cellnumber.setText(edtBillingCellNumber.getText().toString());
        txtBilling_poc_secondaryemail.setText(edtBillingSecondaryEmail.getText().toString());
        txtBilling_poc_primaryemail.setText(edtBillingPrimaryEmail.getText().toString());

        txtBilling_poc_name.setText(CommonFunction.removenull(edtBillingFirstName.getText().toString() + " "
                + edtBillingMiddleName.getText().toString() + " "
                + edtBillingLastName.getText().toString()));

    }

    /**
     * One instance per watched field; afterTextChanged picks the action from the id of the field
     * it was built with.
     */
    private class CustomTextWatcher implements TextWatcher {

        private View view;

        private CustomTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {

            // The trimmed text only decides whether a counter shows; the number shown is the
            // untrimmed length. For example, "  " clears the counter, while " ab" shows 3.
            String text = editable.toString().trim();
            switch (view.getId()) {


                case R.id.editAccDescription_sales_one:

                    if (text.length() > 0) {
                        tvCharsAccountDescp.setText((edtAccountDescription.getText().toString().length()) + " Characters typed");
                    } else {
                        tvCharsAccountDescp.setText("");
                    }
                    break;
                case R.id.editArea_sales_one:
                case R.id.editLotSize_sales_one:
                case R.id.editStory_sales_one:
                case R.id.editShrub_sales_one:

                    // Any change to area, lot size, stories or shrub area recalculates turf area
                    // from all four current values.
                    calculateTurfArea(edtLotArea.getText().toString(),edtArea.getText().toString(),editStory_sales_one.getText().toString(),editShrub_sales_one.getText().toString());

                    break;

                case R.id.editDescription_sales_one:
                    if (text.length() > 0) {
                        tvCharsDescp.setText((edtDescription.getText().toString().length()) + " Characters typed");
                    } else {
                        tvCharsDescp.setText("");
                    }
                    break;


                case R.id.editDirection_sales_one:

                    if (text.length() > 0) {
                        tvCharsDirections.setText((editDirection.getText().toString().length()) + " Characters typed");
                    } else {
                        tvCharsDirections.setText("");
                    }

                    break;

                case R.id.editProblemDescription_sales_one:

                    if (text.length() > 0) {
                        textviewCharactersTypedProblemDescp.setText((editProblemDescription_sales_one.getText().toString().length()) + " Characters typed");
                    } else {
                        textviewCharactersTypedProblemDescp.setText("");
                    }
                    break;

                case R.id.editTextAdditionalNotes_sales_one:

                    if (text.length() > 0) {
                        tvCharsNote.setText((edtNotes.getText().toString().length()) + " Characters typed");
                    } else {
                        tvCharsNote.setText("");
                    }

                    break;
                case R.id.editServiceNote_sales_one:

                    if (text.length() > 0) {
                        tvCharsServiceNote.setText((edtServiceNotes.getText().toString().length()) + " Characters typed");
                    } else {
                        tvCharsServiceNote.setText("");
                    }
                    break;
            }
        }
    }

    @Override
    public void serviceResponse(String Response) {
        // Only a "true" reply, in any case, reopens the lead. Any other reply, or null, changes
        // nothing.
        if (Response != null && Response.equalsIgnoreCase("true")) {

            String oppurtunityModifiedDate = CommonFunction.getUTCCurrentDateTime();
            ReopenOpportunityBtn.setVisibility(View.GONE);

            // The reopened lead gets status Complete and stage pending, is marked not synced, and
            // is saved locally before the form unlocks.
            appointmentInfoDto.setStatusSysName(ParameterUtill.Complete);
            appointmentInfoDto.setStageSysName(ParameterUtill.pending);
            appointmentInfoDto.setIsCustomerNotPresent("true");
            appointmentInfoDto.setIsReopen("true");
            appointmentInfoDto.setResendAgreementProposalMail(false);
            appointmentInfoDto.setModifiedDate(oppurtunityModifiedDate);
            appointmentInfoDto.setSyncedToServer("notSynced");
            dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDto);

            // Static comma-joined record of the reopen values, for other screens to read: status,
            // stage, "true", modified time and sync flag.
            ParameterUtill.IsReopenOpportunityData =
                    ParameterUtill.Complete + "," +
                            ParameterUtill.pending + "," +
                            "true," +
                            oppurtunityModifiedDate + "," +
                            "notSynced";


            // Turns back on the widgets locked by setViewForCompleteLead.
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

            if (statusidList != null && statusidList.size() > 0) {

                try {
                    /*
                     * Set Reopen Opportunity status in spinner
                     */
                    int counterStatus = statusidList.indexOf(appointmentInfoDto.getStatusSysName());
                    spnServiceStatus.setSelection(counterStatus);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }


}
