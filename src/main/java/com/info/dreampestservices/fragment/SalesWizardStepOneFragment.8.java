package com.info.dreampestservices.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.info.dreampestservices.Activity.CaptureImage;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * First step of the sales wizard. Holds the lead, service, billing and property form fields, and
 * saves them to the local database through dpsFunctionFlow under leadID.
 */
public class SalesWizardStepOneFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, OnResponse<String> {

    private EditText edtFirstname, edtMiddlename, edtLastname, edtPromaryEmail, edtSecondaryEmail, edtSecondaryPhone, edtPrimaryPhone, edtServiceAddressZipcode;
    private EditText edtServiceAddressCity, edtServiceAddressone;
    private Spinner spnServiceState, spnBillingState;
    private EditText edtServiceAddresstwo;
    private Spinner spnServiceCountry, spnUrgency, spnPropertyType;
    private EditText edtBillingMiddleName, edtBillingLastName, edtBillingPrimaryEmail, edtBillingSecondaryEmail, edtBillingCellNumber, edtBillingPrimaryPhone, edtBillingSecondaryPhone, edtBillingAddressZipcode;
    private EditText edtBillingAddressCity, edtBillingAddressone, edtBillingAddresstwo, editProblemDescription_sales_one;
    private TextView txtTaxCode;

    private EditText edtNotes, edtDescription;
    private DpsFunctionFlow dpsFunctionFlow;
    private String createdBy, leadID;
    private EditText edtAccountDescription, editShrub_sales_one, editLinearSqFt, editStory_sales_one, editTurf_sales_one;
    private RadioGroup rgLeadType, rgOpportunityType;
    private CheckBox checkboxSameAsServiceAddress;

    private MultiSelectionSpinner spnSource;
    private ArrayList<String> propertynamelist, sourceSysNameList, sourceNameList, propertySysnamelist, urgencyNameList, urgencySysNameList, taxNameList, taxSysNameList;

    private AppointmentInfoDtoSales appointmentInfoDto;
    private EditText edttags;
    private EditText edtArea, edtYearBuilt, edtLotArea;
    private EditText edtBathroom, edtBedroom, editDirection, edtSERVICE_schooldistrict, edtSERVICE_county, edtBilling_county, edtBilling_schooldistrict;
    private EditText edtServiceMapCode, edtBillingMapCode, edtCompanyname, edtServiceNotes, edtServiceGateCode;
    private EditText edtServiceFirstName, edtServiceMiddleName, edtServiceLastName, edtServicePrimaryEmail, edtServiceSecondaryEmail, edtServiceCellNumber, edtServicePrimaryPhone, edtServiceSecondaryPhone
            , edtBillingFirstName;
    private EditText editCellNumber;
    RadioButton rb_leadtype_field, rg_OpportunityType_res;
    CameraIntentHelper mCameraIntentHelper;

    /**
     * Builds a fresh AppointmentInfoDtoSales from the form and from values carried over from
     * appointmentInfoDto. It then converts it to JSON with Gson and stores it with
     * addSalesAutoGeneralInfo. Returns that call's result, or 0 if the JSON conversion throws.
     * Only JSONException is caught here; any other exception reaches the caller.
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
                    selectedUrgency = spnUrgency.getSelectedItem().toString();
                    // urgencyNameList and urgencySysNameList are read as parallel lists. The index
                    // of the shown name picks the sys name at the same position, so both lists
                    // must stay aligned entry for entry.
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
            // Stays 0 when nothing is selected, so an empty property type is stored as the first
            // entry of propertySysnamelist.
            int index_Of_selectPropertyType = 0;
            if (!selectPropertyType.equals("")) {
                index_Of_selectPropertyType = propertynamelist.indexOf(selectPropertyType_str);
            }
            String sourceSysName = "";
            // Unlike the other spinners, spnSource is not null-checked, and its selected item is
            // read directly.
            if (!CommonFunction.checkString(spnSource.getSelectedItem().toString(), "").equals("")) {
                // The selection text is split on commas and the spaces around them. For example
                // "Web , Referral" gives ["Web", "Referral"]. Every part must appear in
                // sourceNameList, because its index picks the entry in sourceSysNameList.
                List<String> source = Arrays.asList(spnSource.getSelectedItem().toString().split("\\s*,\\s*"));
                String sources = "";
                for (int i = 0; i < source.size(); i++) {
                    int index = sourceNameList.indexOf(source.get(i));
                    sources = sources + "," + sourceSysNameList.get(index);
                }
                // Each sys name is appended with a leading comma, and the first one is dropped
                // here: ",A,B" becomes "A,B".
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


            // The flag is stored as the text "true" or "false", not as a boolean.
            if (checkboxSameAsServiceAddress.isChecked()) {
                appointmentInfoDtoSales.setIsBillingAddressSame("true");
            } else {
                appointmentInfoDtoSales.setIsBillingAddressSame("false");
            }
            // Any checked id other than the field button gives "Inside", including no selection at
            // all (-1).
            if (rgLeadType.getCheckedRadioButtonId() == rb_leadtype_field.getId()) {
                appointmentInfoDtoSales.setSalesType("Field");
            } else {
                appointmentInfoDtoSales.setSalesType("Inside");
            }
            // The same rule applies here: anything other than the residential button is stored as
            // "Commercial".
            if (rgOpportunityType.getCheckedRadioButtonId() == rg_OpportunityType_res.getId()) {
                appointmentInfoDtoSales.setFlowType("Residential");
            } else {
                appointmentInfoDtoSales.setFlowType("Commercial");
            }

            // The tax code label is mapped back to its sys name. Text that is not in taxNameList
            // is stored as an empty string.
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

            appointmentInfoDtoSales.setVersionDate(getActivity().getResources().getString(R.string.version_date));
            appointmentInfoDtoSales.setVersionNumber(versionName);
            appointmentInfoDtoSales.setDeviceName(DeviceName);
            appointmentInfoDtoSales.setDeviceVersion(DeviceVersion + "");
            appointmentInfoDtoSales.setBranchSysName(appointmentInfoDto.getBranchSysName());

            // Overwritten further down by appointmentInfoDto.getCompanyName(), and the later
            // setter wins.
            appointmentInfoDtoSales.setCompanyName(edtCompanyname.getText().toString());
            appointmentInfoDtoSales.setFirstName(edtFirstname.getText().toString());
            appointmentInfoDtoSales.setMiddleName(edtMiddlename.getText().toString());
            appointmentInfoDtoSales.setLastName(edtLastname.getText().toString());
            appointmentInfoDtoSales.setPrimaryEmail(edtPromaryEmail.getText().toString());
            appointmentInfoDtoSales.setSecondaryEmail(edtSecondaryEmail.getText().toString());
            appointmentInfoDtoSales.setSecondaryPhone(CommonFunction.getValidPhoneNo(edtSecondaryPhone.getText().toString()));
            appointmentInfoDtoSales.setPrimaryPhone(CommonFunction.getValidPhoneNo(edtPrimaryPhone.getText().toString()));

            // An empty or missing tax becomes "0.00". This writes into appointmentInfoDto itself,
            // so the default remains there after this call.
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
            appointmentInfoDtoSales.setServiceCountry(spnServiceCountry.getSelectedItem().toString());
            // The display name "United States" is stored as "UnitedStates". Any other country is
            // stored exactly as shown.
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

            // The billing country is always "UnitedStates", whatever the service country is.
            appointmentInfoDtoSales.setBillingCountry("UnitedStates");

            // This placeholder is stored as the billing state when the spinner is null or reading
            // it throws.
            String billingState = "--Select State--";
            if (spnBillingState != null) {
                try {
                    billingState = spnBillingState.getSelectedItem().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            appointmentInfoDtoSales.setBillingState(billingState);


            appointmentInfoDtoSales.setAccountNo(appointmentInfoDto.getAccountNo());
            appointmentInfoDtoSales.setBilledAmount(appointmentInfoDto.getBilledAmount());
            // The same value as the earlier setBranchSysName call.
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
            // The modifier is the same user as the creator.
            appointmentInfoDtoSales.setModifiedBy(createdBy);
            appointmentInfoDtoSales.setPrimaryServiceSysName(appointmentInfoDto.getPrimaryServiceSysName());
            appointmentInfoDtoSales.setScheduleEndDate(appointmentInfoDto.getScheduleEndDate());
            appointmentInfoDtoSales.setScheduleStartDate(appointmentInfoDto.getScheduleStartDate());
            // The modified time is the current UTC time, and the record is flagged as not yet
            // synced.
            appointmentInfoDtoSales.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
            appointmentInfoDtoSales.setSyncedToServer("notSynced");
            // The initial service date is the record's creation date.
            appointmentInfoDtoSales.setInitialServiceDate(appointmentInfoDto.getCreatedDate());
            // These fields are passed as trimmed text. Each has its own catch, so a
            // NumberFormatException from one setter leaves only that field unset while the rest
            // are still filled.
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

        // The JSON keys follow the DTO's field names as Gson serializes them.
        JSONObject obj = new JSONObject((new Gson()).toJson(appointmentInfoDtoSales));
         id = dpsFunctionFlow.addSalesAutoGeneralInfo(obj, leadID);
        Log.e("UPDATE..","Long ...."+id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Offers camera capture or gallery selection for an image. key is used as the request code.
     * imageName is a comma-separated list of names already attached.
     */
    public void showSelectImageDialog(final int key, final Activity thisActivity, String imageName) {

        final CharSequence[] options = {"Capture New", "Gallery"};

        AlertDialog.Builder builder = new AlertDialog.Builder(thisActivity);
        builder.setTitle("Make your selection");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // Both options do nothing once the appointment status is "Complete" or the stage
                // is "Won", compared case-insensitively. In that case the dialog just closes.
                if (item == 0) {

                    if (!appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && !appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {

                        // The limit is 10 names. For example, "a,b,...,j" gives 10 parts and shows
                        // the toast. A null or empty imageName counts as zero. split drops
                        // trailing empty parts, so "a,b," counts as 2.
                        if ((!CommonFunction.checkString(imageName, "").equals("")) && (imageName.split(",").length >= 10)) {
                            Toast.makeText(thisActivity, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        } else {


                            // When no camera helper is set, no capture starts, but the form is
                            // still saved below.
                            if (mCameraIntentHelper != null) {
                                mCameraIntentHelper.startCameraIntent();
                            }

                            // The form is saved right after the capture is launched, before any
                            // image result comes back. A failure is only logged and does not undo
                            // the launch.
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


                            // CaptureImage receives key both as an extra and as the request code,
                            // so the result comes back to this fragment's onActivityResult under
                            // the same key.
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

}
