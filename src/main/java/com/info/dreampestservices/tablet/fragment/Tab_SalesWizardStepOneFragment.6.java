package com.info.dreampestservices.tablet.fragment;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.ReopenOpportunityAsync;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.tablet.Activity.Tab_BeforeAfterImages_Sales;
import com.info.dreampestservices.tablet.Activity.Tab_ChemicalSensitiveContactsActivity;
import com.info.dreampestservices.tablet.Activity.Tab_GraphImageEditActivity;
import com.info.dreampestservices.tablet.Activity.Tab_SalesWizardActivity;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import de.ecotastic.android.camerautil.lib.Constant;

import dmax.dialog.SpotsDialog;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * First step of the sales wizard on tablets. It shows customer, billing and service address
 * sections that each toggle between collapsed, view-only and edit modes. It saves the step and
 * advances after validation and a tax-code check, and it launches image, notes, chemical
 * sensitivity and map screens.
 */
public class Tab_SalesWizardStepOneFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, OnResponse<String> {

    private CheckBox checkboxSameAsServiceAddress;

    protected DpsFunctionFlow dpsFunctionFlow;
    private AppointmentInfoDtoSales appointmentInfoDto;
    private String leadID;

    LinearLayout bottomsheet_lout_graphimage, bottomsheet_lout_addimage;

    private EditText edtServiceAddressone;
    private EditText edtServiceAddresstwo;
    private EditText edtServiceAddressCity;
    private EditText edtServiceAddressZipcode;
    private Spinner spnServiceState;

    private CharSequence[] charSequenceItems;
    private EditText objectFocus;
    private ArrayList<String> taxNameList;
    private ArrayList<String> taxSysNameList;
    private TextView txtTaxCode;


    LinearLayout rootBillingAddress, rootServiceAddress, rootBillingAddressViewOnly, rootBillingPOCViewOnly, rootBillingPOCEditOnly, rootServiceAddressViewOnly, rootServicePOCViewOnly, rootServiceAddressEditOnly, rootServicePOCEditOnly;
    LinearLayout layoutViewOnly_customerInfo, layoutEditable_customerInfo, layoutBillingAddress;
    ImageView imgExpandCustomerInfo, imgEditCustomerinfo, imgExpandBillingAddress, imgExpandServiceAddress, imgEditBillingAddress, imgEditServiceAddress;
    TableLayout rootCustomerInfo;
    private Spinner spnUrgency;
    private MultiSelectionSpinner spnSource;
    RadioButton rg_OpportunityType_res, rg_OpportunityType_comm, rb_leadtype_field, rb_leadtype_inside;

    private TextView txtBillingAddress;
    private TextView txtserviceAddress;

    private String graphImages;
    private String beforeImages;

    /**
     * Filled with the names of fields that failed validation and shown to the user when Save and
     * Continue is rejected.
     */
    ArrayList<String> MandatoryList = new ArrayList<>();
    /**
     * Result of the last updateValueInDatabase call made by Save and Continue. It is 0 when that
     * press did not save.
     */
    int is_updated = 0;


    private boolean isValidate = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnUploadDocument:
                // Current field values are saved before leaving for the chooser. A failed save is
                // only logged, and the chooser still opens.
                try {
                    updateValueInDatabase();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showChooser();
                break;
            case R.id.AfterImage_Icon:
                try {
                    // Same save-first rule as document upload, so the document dialog reflects the
                    // latest edits.
                    updateValueInDatabase();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showdocumentDetail_Dialog();
                break;
            case R.id.btnCancel_sales_one:
                // Cancel closes the activity without saving this step.
                getActivity().finish();
                break;
            case R.id.btnsaveandcontinue_sales_one:
                // Completed or won opportunities skip validation and the tax-code check entirely:
                // the current values are saved and the wizard moves on through goToSecondStep
                // rather than gotoStepSecond.
                if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") || appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                    is_updated = updateValueInDatabase();
                    goToSecondStep();
                } else {
                    // is_updated is reset first, so it stays 0 whenever validation or the tax
                    // check stops this press before a save.
                    is_updated = 0;
                    if (isValidate()) {
                        if (CommonFunction.haveInternet(getActivity())) {
                            // With the TAXCODEREQUIRED preference on, an empty text or the
                            // "--Select--" placeholder blocks the step with an alert and nothing
                            // is saved.
                            if (PreferenceConnector.readBoolean(getActivity(), "TAXCODEREQUIRED", false)) {
                                txtTaxCode.getText().toString();
                                if (!txtTaxCode.getText().toString().equalsIgnoreCase("") && !txtTaxCode.getText().toString().equalsIgnoreCase("--Select--")) {
                                    // taxNameList and taxSysNameList are parallel lists, so the
                                    // display name's index picks its system name. When that system
                                    // name matches the one already on the appointment, the values
                                    // are saved and the wizard advances. Otherwise a new tax
                                    // percentage is fetched and this press neither saves nor
                                    // advances.
                                    if (taxSysNameList.get(taxNameList.indexOf(txtTaxCode.getText().toString())).equals(appointmentInfoDto.getTaxSysName())) {
                                        is_updated = updateValueInDatabase();
                                        gotoStepSecond();
                                    } else {
                                        Log.e("inside ", " if request Sales Tax ERROR...");
                                        getNewTaxPercentageValue();
                                    }
                                } else {
                                    CommonFunction.AlertBox(getActivity().getString(R.string.TaxCodeRequirement), getActivity());
                                }
                            } else {
                                txtTaxCode.getText().toString();
                                // When a tax code is not required, an empty or "--Select--" value
                                // still saves and advances. Only a real selection is checked
                                // against the stored tax system name.
                                if (!txtTaxCode.getText().toString().equalsIgnoreCase("") && !txtTaxCode.getText().toString().equalsIgnoreCase("--Select--")) {
                                    if (taxSysNameList.get(taxNameList.indexOf(txtTaxCode.getText().toString())).equals(appointmentInfoDto.getTaxSysName())) {
                                        is_updated = updateValueInDatabase();
                                        gotoStepSecond();
                                    } else {
                                        Log.e("inside ", " if request Sales Tax ERROR...");
                                        getNewTaxPercentageValue();
                                    }
                                } else {
                                    is_updated = updateValueInDatabase();
                                    gotoStepSecond();
                                }
                            }


                        } else {
                            // Offline there is no way to fetch a new tax percentage, so a selected
                            // code is accepted without comparing it to the appointment's stored
                            // tax system name.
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
                        // On failed validation the current MandatoryList entries are shown as a
                        // message list, and objectFocus is passed along with them.
                        charSequenceItems = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                        createMessageList(charSequenceItems, objectFocus);
                    }
                }
                break;
            case R.id.imgExpandCustomerInfo:
                // Three-state toggle. If the view-only panel is showing or the editable panel is
                // open, the section collapses. If both are hidden, it expands in view-only mode.
                // Collapsing sets the table INVISIBLE with height 0 so it takes no space.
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
                    // Expanding always opens the view-only layout, with the source, urgency, lead
                    // type and opportunity type inputs disabled.
                    rootCustomerInfo.setVisibility(View.VISIBLE);
                    layoutViewOnly_customerInfo.setVisibility(View.VISIBLE);

                    //Table Params
                    ViewGroup.LayoutParams params_table = rootCustomerInfo.getLayoutParams();
                    // WRAP_CONTENT undoes the zero height set when the section was collapsed.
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
                // Billing follows the same three states. Collapsing from view-only hides both view
                // and edit panels and the POC rows. Collapsing from edit mode hides the edit POC
                // row and the section root.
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
                    // The same-as-service-address checkbox is shown whenever the billing section
                    // is expanded and hidden whenever it collapses.
                    checkboxSameAsServiceAddress.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.imgExpandServiceAddress:
                // Service address uses the same three-state pattern as billing, with no same-as
                // checkbox.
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
                // The table is forced visible at full height first, so the edit button also works
                // when the section is collapsed.
                rootCustomerInfo.setVisibility(View.VISIBLE);

                //Table Params
                ViewGroup.LayoutParams params_table = rootCustomerInfo.getLayoutParams();
                params_table.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                rootCustomerInfo.setLayoutParams(params_table);

                // The done icon marks edit mode. Pressing again returns to view-only, disables the
                // inputs and refreshes the read-only text through setViewOnlyData.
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
                // A GONE editable billing layout means the section is not in edit mode yet, so
                // this press enters it.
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
                // A GONE service edit layout means this press enters edit mode. Otherwise it
                // leaves edit mode and refreshes the view-only text.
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
                showSelectImageDialog(104, getActivity(), beforeImages);
                break;

            case R.id.btnGraphImage:
                // Graph image names get a "graph_" prefix on a generated name.
                String imageName = "graph_" + Constant.createImageName();
                Intent intent = new Intent(getActivity(), Tab_GraphImageEditActivity.class);
                intent.putExtra("ImageName", imageName);
                intent.putExtra("From", "");
                intent.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);

                intent.putExtra(ParameterUtill.lead_id, leadID);
                // Request code 303 marks a graph image result, and 104 is used for before images;
                // the result handling has to use the same codes.
                startActivityForResult(intent, 303);
                break;

            case R.id.btnCamera_bottonsheet:
                // Capturing images requires location to be enabled. Otherwise the activity's
                // location helper is asked to prompt for the settings and no image dialog opens.
                if (CommonFunction.CheckGpsStatus(getActivity())) {
                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                    showSelectImageDialog(104, getActivity(), beforeImages);
                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                    Tab_SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }
                break;
            case R.id.btnGraphCamera_bottonsheet:
                // graphImages is a comma-separated list capped at 5 entries. For example,
                // "a.jpg,b.jpg,c.jpg,d.jpg" splits into 4 and is allowed, while a fifth entry
                // triggers the toast. An empty list passes before split is reached.
                if (CommonFunction.checkString(graphImages, "").equals("") || graphImages.split(",").length < 5) {
                    if (CommonFunction.CheckGpsStatus(getActivity())) {
                        LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                        String imageName1 = "graph_" + Constant.createImageName();
                        Intent intent1 = new Intent(getActivity(), Tab_GraphImageEditActivity.class);
                        intent1.putExtra("ImageName", imageName1);
                        intent1.putExtra("From", "");
                        intent1.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);

                        intent1.putExtra(ParameterUtill.lead_id, leadID);
                        startActivityForResult(intent1, 303);
                    } else {
                        LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                        Tab_SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                    }
                } else {
                    Toast.makeText(getActivity(), "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.HideBottomView:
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
                if (CommonFunction.haveInternet(getActivity())) {
                    getAccountNotes();
                } else {
                    // Offline, notes come from the local database, keyed by the CompanyKey
                    // preference and the appointment's account number.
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
                // Without an appointment there is no lead id to open, so the press is ignored.
                if (appointmentInfoDto != null) {
                    Intent intent_graph = new Intent(getActivity(), Tab_BeforeAfterImages_Sales.class);
                    intent_graph.putExtra("LeadId", appointmentInfoDto.getLeadId());
                    intent_graph.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                    intent_graph.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                    startActivity(intent_graph);
                }
                break;

            case R.id.ChemicalSensitivity_Icon:
                if (CommonFunction.haveInternet(getActivity())) {
                    HashMap<String, StateDto> stateDtoList = StateHelper.getJSONStateFromAsset(getActivity());

                    // "0" is sent when no state is picked, because position 0 of the spinner is
                    // the placeholder. For a real pick, the spinner's display text is the key into
                    // the state map loaded from assets.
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
                    // This fragment is passed as the OnResponse callback for the server's reply.
                    ReopenOpportunityAsync.ReopenOpportunityOnServer(getActivity(), appointmentInfoDto.getLeadNumber(), appointmentInfoDto.getLeadId(), this);
                } else {
                    CommonFunction.showMessage("Please connect to internet", getActivity());
                }
                break;

            case R.id.btnGetZillow:
                if (CommonFunction.haveInternet(getActivity())) {
                    // A JSONException while building the request is only logged, and no message is
                    // shown.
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
                    String uri = "http://maps.google.com/maps?addr=" + txtBillingAddress.getText().toString();
                    Intent intentMap = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    // setClassName targets the Maps app directly. If that app is not installed,
                    // startActivity throws and the catch logs it instead of crashing.
                    intentMap.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(intentMap);
                } catch (Exception e) {
                    Log.e("Activity Not found", e.toString());
                }
                break;
            case R.id.txtSERVICE_ADDRESS_sales_one:
                try {
                    // Same direct Maps launch as for the billing address, using the service
                    // address text.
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
}
