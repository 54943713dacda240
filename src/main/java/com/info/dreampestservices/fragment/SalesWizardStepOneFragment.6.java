package com.info.dreampestservices.fragment;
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
import com.info.dreampestservices.Activity.BeforeAfterImages_Sales;
import com.info.dreampestservices.Activity.ChemicalSensitiveContactsActivity;
import com.info.dreampestservices.Activity.GraphImageEditActivity;
import com.info.dreampestservices.Activity.SalesWizardActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.ReopenOpportunityAsync;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.StateHelper;
import de.ecotastic.android.camerautil.lib.Constant;

import dmax.dialog.SpotsDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * First step of the sales wizard. This one class handles the step's clicks and focus changes, and
 * it is also the OnResponse<String> callback that the reopen request reports back to.
 */
public class SalesWizardStepOneFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, OnResponse<String> {

    LinearLayout bottomsheet_lout_addimage, bottomsheet_lout_graphimage;
    private TextView txtTaxCode, txtserviceAddress, txtBillingAddress;
    private EditText objectFocus;
    private boolean isValidate = false;
    private String leadID, graphImages, beforeImages;
    private DpsFunctionFlow dpsFunctionFlow;
    private CharSequence[] charSequenceItems;
    private ArrayList<String> taxNameList, taxSysNameList;
    int is_updated = 0;
    private AppointmentInfoDtoSales appointmentInfoDto;

    private EditText edtServiceAddressone, edtServiceAddresstwo, edtServiceAddressCity, edtServiceAddressZipcode;
    private Spinner spnServiceState, spnUrgency;
    private CheckBox checkboxSameAsServiceAddress;

    //region customer info
    ImageView imgExpandCustomerInfo, imgEditCustomerinfo, imgExpandBillingAddress, imgEditBillingAddress, imgExpandServiceAddress, imgEditServiceAddress;
    TableLayout rootCustomerInfo, layoutViewOnly_customerInfo, layoutEditable_customerInfo;
    private LinearLayout layoutBillingAddress, rootBillingAddressViewOnly, rootBillingAddress;
    private LinearLayout rootServiceAddress, rootBillingPOCViewOnly, rootBillingPOCEditOnly;
    private LinearLayout rootServicePOCViewOnly, rootServicePOCEditOnly, rootServiceAddressViewOnly, rootServiceAddressEditOnly;

    RadioButton rg_OpportunityType_res, rg_OpportunityType_comm;

    RadioButton rb_leadtype_field, rb_leadtype_inside;

    private MultiSelectionSpinner spnSource;
    ArrayList<String> MandatoryList = new ArrayList<>();
    //endregion

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnGraphCamera_bottonsheet:
                // at most five graph images may be attached
                if (!CommonFunction.checkString(graphImages, "").equals("")) {
                    // Counts the comma-separated names. For example, "a,b,c,d,e" splits into 5
                    // entries, which blocks a sixth capture. An empty or null list skips the
                    // check.
                    String[] imagesSplit = graphImages.split(",");
                    if (imagesSplit.length >= 5) {
                        Toast.makeText(getActivity(), "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                // The graph editor opens only while GPS is on. Otherwise the host activity's
                // location helper asks the user to enable location, and nothing else happens on
                // this click.
                if (CommonFunction.CheckGpsStatus(getActivity())) {
                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                    // The "graph_" prefix marks the new file as a graph image. The lead id goes
                    // along so the edited image is stored against this lead.
                    String graphImageName = "graph_" + Constant.createImageName();
                    Intent intent = new Intent(getActivity(), GraphImageEditActivity.class);
                    intent.putExtra("ImageName", graphImageName);
                    intent.putExtra("From", "");
                    intent.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                    intent.putExtra(ParameterUtill.lead_id, leadID);
                    // 303: request code for the edited graph image
                    startActivityForResult(intent, 303);
                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                    SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }
                break;
            case R.id.btnGetZillow:
                if (CommonFunction.haveInternet(getActivity())) {
                    // The dialog is handed to getMellissiaInfo to show while the lookup runs. A
                    // JSONException from building the request is only printed.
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

            // Current field values are written before the document dialog opens. A failure in that
            // save is printed and does not stop the dialog.
            case R.id.AfterImage_Icon:
                try {
                    updateValueInDatabase();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showdocumentDetail_Dialog();
                break;
            // Same save-first rule as the document icon: the chooser opens even if the save
            // throws.
            case R.id.btnUploadDocument:
                try {
                    updateValueInDatabase();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showChooser();
                break;
            case R.id.graph_Icon:
                // Does nothing until appointmentInfoDto is loaded.
                if (appointmentInfoDto != null) {
                    Intent intent = new Intent(getActivity(), BeforeAfterImages_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDto.getLeadId());
                    intent.putExtra("ImageType", ParameterUtill.GRAPH_IMAGE_TYPE);
                    intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                    startActivity(intent);
                }
                break;
            case R.id.btnsaveandcontinue_sales_one:
                // Complete or Won opportunities skip isValidate and every tax-code check. The
                // values are saved and the wizard moves on.
                if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") || appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                    is_updated = updateValueInDatabase();
                    goToSecondStep();
                } else {
                    // Reset first, so a failed validation or a pending tax lookup leaves
                    // is_updated at 0.
                    is_updated = 0;
                    if (isValidate()) {
                        if (CommonFunction.haveInternet(getActivity())) {
                            // Online and tax code required: an empty selection or the "--Select--"
                            // placeholder stops here with an alert, and nothing is saved.
                            if (PreferenceConnector.readBoolean(getActivity(), "TAXCODEREQUIRED", false)) {
                                String taxcode = txtTaxCode.getText().toString();

                                if (taxcode.equalsIgnoreCase("") || txtTaxCode.getText().toString().equalsIgnoreCase("--Select--")) {
                                    CommonFunction.AlertBox(getActivity().getString(R.string.TaxCodeRequirement), getActivity());
                                } else {
                                    // taxNameList and taxSysNameList must stay index-aligned. The
                                    // shown name's position picks the system name. A name missing
                                    // from taxNameList gives index -1, and get then throws.
                                    String taxSystemname = taxSysNameList.get(taxNameList.indexOf(txtTaxCode.getText().toString()));
                                    // An unchanged tax code is saved and the wizard continues. A
                                    // changed one goes to getNewTaxPercentageValue instead,
                                    // without saving here.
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

                                // When the tax code is optional, no selection is accepted and the
                                // values are saved as they are.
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
                            // Offline no tax lookup can run. A required code only has to be
                            // selected, and a changed code is saved without comparing it to the
                            // stored one.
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
                        // Validation failed. The entries in MandatoryList are shown together, and
                        // objectFocus is passed along with them.
                        charSequenceItems = MandatoryList.toArray(new CharSequence[MandatoryList.size()]);
                        createMessageList(charSequenceItems, objectFocus);
                    }
                }

                break;
            case R.id.ReopenOpportunityBtn:
                if (CommonFunction.haveInternet(getActivity())) {
                    // The server's answer comes back through this fragment's OnResponse callback.
                    ReopenOpportunityAsync.ReopenOpportunityOnServer(getActivity(), appointmentInfoDto.getLeadNumber(), appointmentInfoDto.getLeadId(), SalesWizardStepOneFragment.this);
                } else {
                    CommonFunction.showMessage("Please connect to internet", getActivity());
                }
                break;
            case R.id.btnBeforeimages_sales_one:
                // 104: camera request code
                showSelectImageDialog(104, getActivity(), beforeImages);
                break;
            case R.id.HideBottomView_graph:
                // Toggles the graph image bottom sheet between VISIBLE and GONE.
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
                    // Offline, notes come from the local database, keyed by the stored CompanyKey
                    // and the appointment's account number.
                    String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
                    JSONArray accountNotesJsonArray = dpsFunctionFlow.getAllAccountNotes(companyKey, appointmentInfoDto.getAccountNo());

                    Log.e("-", "document----->" + accountNotesJsonArray);
                    Gson gson = new Gson();
                    List<AccountNotesDTO> accountNotesDTOS = gson.fromJson(accountNotesJsonArray.toString(),
                            new TypeToken<List<AccountNotesDTO>>() {
                            }.getType());
                    // The notes dialog opens only when at least one note exists. Otherwise a "No
                    // Notes Available" message is shown.
                    if (accountNotesJsonArray != null && accountNotesJsonArray.length() > 0) {
                        showAccountNotesAlert(accountNotesDTOS);
                    } else {
                        CommonFunction.showMessage("No Notes Available", getActivity());
                    }
                }
                break;
            case R.id.btnCancel_sales_one:
                // Closes the host activity without writing the form to the database.
                getActivity().finish();
                break;
            case R.id.ChemicalSensitivity_Icon:
                if (CommonFunction.haveInternet(getActivity())) {
                    HashMap<String, StateDto> stateDtoHashMap = StateHelper.getJSONStateFromAsset(getActivity());
                    // "0" is sent when no state is chosen. Spinner position 0 counts as no
                    // selection.
                    String StateId = "0";
                    if (spnServiceState.getSelectedItemPosition() > 0) {
                        // The state map is keyed by the spinner's displayed text, so that text
                        // must match a key in the asset file.
                        StateDto stateDto = (StateDto) stateDtoHashMap.get(spnServiceState.getSelectedItem().toString());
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
                // Capturing images needs location on, the same rule as the graph camera. Otherwise
                // the settings prompt is shown.
                if (CommonFunction.CheckGpsStatus(getActivity())) {
                    showSelectImageDialog(104, getActivity(), beforeImages);
                    LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
                } else {
                    LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                    SalesWizardActivity.getLocationLatitudeLongitude.checkLocationSettings();
                }
                break;
            case R.id.imgExpandCustomerInfo:
                // The customer info section has three states: view-only shown, editable shown, or
                // collapsed. A click on the arrow collapses either open state and expands the
                // collapsed one into view-only.
                if (layoutViewOnly_customerInfo.getVisibility() == View.VISIBLE) {
                    // The section is collapsed by making it INVISIBLE with height 0 rather than
                    // GONE. Every path that opens it must set the height back to WRAP_CONTENT, or
                    // it stays at zero height.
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
                    // Expanding shows the read-only view, so source, urgency, lead type and
                    // opportunity type are disabled.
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
            case R.id.imgEditCustomerinfo:
                // Editing always expands the section first, undoing the 0 height left by a
                // collapse.
                rootCustomerInfo.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = rootCustomerInfo.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                rootCustomerInfo.setLayoutParams(params);
                // Toggles between edit and view. The icon switches between edit and done. Leaving
                // edit mode disables the inputs and refreshes the read-only text.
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
                // Same three-state cycle for the service address: view-only, edit, or collapsed.
                // The point-of-contact rows are shown and hidden along with the address rows.
                if (rootServiceAddressViewOnly.getVisibility() == View.VISIBLE) {
                    rootServiceAddress.setVisibility(View.GONE);
                    imgExpandServiceAddress.setImageResource(R.drawable.ic_keyboard_arrow_down);
                    rootServiceAddressViewOnly.setVisibility(View.GONE);
                    rootServiceAddressEditOnly.setVisibility(View.GONE);
                    rootServicePOCViewOnly.setVisibility(View.GONE);
                    rootServicePOCEditOnly.setVisibility(View.GONE);
                    imgEditServiceAddress.setImageResource(R.drawable.ic_edit);
                    // Collapsing refreshes the read-only text so the next expand shows the latest
                    // values.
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
                rootServiceAddress.setVisibility(View.VISIBLE);
                // Edit mode is detected by GONE only. An INVISIBLE edit layout would be treated as
                // already in edit mode.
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
                // Billing follows the same cycle. The "same as service address" checkbox is
                // visible only while the section is open.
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
                    // Expanding shows the read-only rows and keeps the editable address layout
                    // hidden.
                    layoutBillingAddress.setVisibility(View.GONE);
                    rootBillingPOCViewOnly.setVisibility(View.VISIBLE);
                    rootBillingPOCEditOnly.setVisibility(View.GONE);
                    checkboxSameAsServiceAddress.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.imgEditBillingAddress:
                rootBillingAddress.setVisibility(View.VISIBLE);
                // Edit mode is detected by layoutBillingAddress being GONE. Leaving edit mode
                // keeps the checkbox visible because the section is still open.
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
            // Opens the same graph editor under request code 303. This path applies neither the
            // five-image limit nor the GPS check used by the bottom-sheet graph camera.
            case R.id.btnGraphImage:
                String graphImageName = "graph_" + Constant.createImageName();
                Intent intent = new Intent(getActivity(), GraphImageEditActivity.class);
                intent.putExtra("ImageName", graphImageName);
                intent.putExtra("From", "");
                intent.putExtra("IMAGE_TYPE", ParameterUtill.GRAPH_IMAGE_TYPE);
                intent.putExtra(ParameterUtill.lead_id, leadID);
                startActivityForResult(intent, 303);
                break;
            case R.id.txtBILLING_ADRESS_sales_one:
                try {
                    // The address text is appended to the maps URL as it stands. The intent
                    // targets the Google Maps app by class name, so if that activity is missing,
                    // startActivity throws and the error is only logged.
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
                    // Same maps launch for the service address. The failure is likewise caught and
                    // logged.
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
}
