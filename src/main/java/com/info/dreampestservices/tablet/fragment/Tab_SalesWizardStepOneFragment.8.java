package com.info.dreampestservices.tablet.fragment;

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
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.tablet.Activity.Tab_CaptureImage;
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
 * This is the first step of the sales wizard. It collects general lead, service address and
 * billing address details, and it handles the lead's image capture and preview.
 */
public class Tab_SalesWizardStepOneFragment extends Fragment implements
        View.OnClickListener, View.OnFocusChangeListener, OnResponse<String> {

    private EditText edttags, edtFirstname, edtMiddlename, edtLastname, edtSERVICE_county,
            edtSERVICE_schooldistrict, edtBilling_county, edtBilling_schooldistrict;
    private EditText edtCompanyname, edtPromaryEmail, edtSecondaryEmail, edtSecondaryPhone,
            edtPrimaryPhone, edtDescription, editCellNumber;
    private Spinner spnUrgency;
    private EditText edtNotes;
    private EditText edtServiceAddressone, edtServiceAddresstwo,
            edtServiceAddressCity, edtServiceAddressZipcode, edtServiceMapCode, editDirection, edtServiceNotes,
            edtServiceGateCode, edtAccountDescription;
    private Spinner spnServiceCountry, spnServiceState, spnBillingState;
    private CheckBox checkboxSameAsServiceAddress;
    private EditText edtBillingAddressone, edtBillingAddresstwo,
            edtBillingAddressCity, edtBillingAddressZipcode, edtBillingMapCode;
    /**
     * Holds the lead as it was loaded. Values the form does not edit are copied from it on every
     * save.
     */
    private AppointmentInfoDtoSales appointmentInfoDto;
    private String leadID;
    private String createdBy;
    private TextView txtTaxCode;


    private EditText editProblemDescription_sales_one;
    private EditText edtArea, edtLotArea, edtYearBuilt, edtBathroom, edtBedroom,
            editLinearSqFt, editStory_sales_one, editTurf_sales_one, editShrub_sales_one;

    private RadioGroup rgLeadType, rgOpportunityType;
    RadioButton rb_leadtype_field, rg_OpportunityType_res;

    private EditText edtServiceFirstName, edtServiceMiddleName,
            edtServiceLastName, edtServicePrimaryEmail, edtServiceSecondaryEmail,
            edtServiceCellNumber, edtServicePrimaryPhone, edtServiceSecondaryPhone;

    private EditText edtBillingFirstName, edtBillingMiddleName,
            edtBillingLastName, edtBillingPrimaryEmail, edtBillingSecondaryEmail,
            edtBillingCellNumber, edtBillingPrimaryPhone, edtBillingSecondaryPhone;

    protected DpsFunctionFlow dpsFunctionFlow;
    /**
     * Each name list is shown in a spinner. The matching SysName list holds the stored value at
     * the same index.
     */
    private ArrayList<String> sourceNameList, sourceSysNameList, propertynamelist, propertySysnamelist,
            urgencyNameList, urgencySysNameList, taxNameList, taxSysNameList;


    private MultiSelectionSpinner spnSource;

    Spinner spnPropertyType;

    CameraIntentHelper mCameraIntentHelper;
    private String beforeImages;


    /**
     * Builds a fresh AppointmentInfoDtoSales from the on-screen fields, fills everything the form
     * does not show from appointmentInfoDto, and stores it through addSalesAutoGeneralInfo for
     * leadID. It returns that call's result, or 0 when the JSON conversion fails. Only
     * JSONException is caught here, so any other exception reaches the caller, which is why both
     * image paths wrap the call.
     */
    private int updateValueInDatabase() {
        int result = 0;
        try {
            AppointmentInfoDtoSales appointmentInfoDtoSales;

            // When a spinner's selection is blank, its index stays 0 and the first system name in
            // the matching list is saved.
            int indexUrgency = 0, indexPropertyType = 0;
            String sources = "";
            if (!CommonFunction.checkString(spnUrgency.getSelectedItem().toString(), "").equals("")) {
                indexUrgency = urgencyNameList.indexOf(spnUrgency.getSelectedItem().toString());
            }
            if (!CommonFunction.checkString(spnPropertyType.getSelectedItem().toString(), "").equals("")) {
                indexPropertyType = propertynamelist.indexOf(spnPropertyType.getSelectedItem().toString());
            }
            if (!CommonFunction.checkString(spnSource.getSelectedItem().toString(), "").equals("")) {
                // The multi-select shows its choices as one comma-joined string. This splits it
                // and drops the spaces around each comma, so "Web , Referral" becomes ["Web",
                // "Referral"].
                List<String> elephantList = Arrays.asList(spnSource.getSelectedItem().toString().split("\\s*,\\s*"));
                String source = "";
                for (int k = 0; k < elephantList.size(); k++) {

                    // sourceNameList and sourceSysNameList are parallel lists. A display name's
                    // position in the first list picks its system name from the second, so both
                    // must stay in the same order.
                    int index = sourceNameList.indexOf(elephantList.get(k));
                    source = source + "," + sourceSysNameList.get(index);
                }
                // Every system name was added with a leading comma, so one character is cut off.
                // For example ",WEB,REF" becomes "WEB,REF".
                sources = source.substring(1);
            }

            appointmentInfoDtoSales = new AppointmentInfoDtoSales();

            PackageInfo pInfo = null;

            try {
                pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String versionNumber = pInfo.versionName;
            int versionCode = pInfo.versionCode;
            String versinDate = getActivity().getResources().getString(R.string.version_date);
            int sdkVersion = Build.VERSION.SDK_INT;

            // The DTO stores this flag as the string "true" or "false", not as a boolean.
            if (checkboxSameAsServiceAddress.isChecked()) {
                appointmentInfoDtoSales.setIsBillingAddressSame("true");
            } else {
                appointmentInfoDtoSales.setIsBillingAddressSame("false");
            }
            // Anything other than the field radio button, including no selection at all, is saved
            // as "Inside".
            if (rgLeadType.getCheckedRadioButtonId() == rb_leadtype_field.getId()) {
                appointmentInfoDtoSales.setSalesType("Field");
            } else {
                appointmentInfoDtoSales.setSalesType("Inside");
            }
            // Anything other than the residential radio button, including no selection, is saved
            // as "Commercial".
            if (rgOpportunityType.getCheckedRadioButtonId() == rg_OpportunityType_res.getId()) {
                appointmentInfoDtoSales.setFlowType("Residential");
            } else {
                appointmentInfoDtoSales.setFlowType("Commercial");
            }
            // The tax code label is looked up in taxNameList and mapped to the system name at the
            // same index. A label that is not in the list saves an empty system name.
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

            // A blank tax is replaced with "0.00" on appointmentInfoDto itself, so later reads of
            // that object also see "0.00".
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
            // The spinner shows "United States", but it is stored without the space. This matches
            // the fixed billing country set below.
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


            // If the billing state spinner cannot be read, the placeholder text "--Select State--"
            // is stored instead.
            try {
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
            // This runs after the company name was set from edtCompanyname above. The value saved
            // is therefore the one already on appointmentInfoDto.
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
            // The modifier is the same user recorded as the creator for this save.
            appointmentInfoDtoSales.setModifiedBy(createdBy);
            appointmentInfoDtoSales.setPrimaryServiceSysName(appointmentInfoDto.getPrimaryServiceSysName());
            appointmentInfoDtoSales.setSalesRepId(appointmentInfoDto.getSalesRepId());
            appointmentInfoDtoSales.setScheduleEndDate(appointmentInfoDto.getScheduleEndDate());
            appointmentInfoDtoSales.setScheduleStartDate(appointmentInfoDto.getScheduleStartDate());
            // Each save stamps the current UTC time and marks the row "notSynced".
            appointmentInfoDtoSales.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
            appointmentInfoDtoSales.setSyncedToServer("notSynced");

            // The property measurements are passed as trimmed text. If a setter throws
            // NumberFormatException, that one field is left unset and the rest of the save
            // continues.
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

            // The DTO is serialized with Gson and then parsed back into a JSONObject. A
            // JSONException from this step ends the save with result 0.
            JSONObject appJson = new JSONObject(new Gson().toJson(appointmentInfoDtoSales));

            result = dpsFunctionFlow.addSalesAutoGeneralInfo(appJson, leadID);
            Log.e("UPDATE..", "Long ...." + result);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Offers two choices, a new camera capture or a pick from the gallery. Either choice first
     * checks whether the lead can still take images. Nothing happens, and no message is shown,
     * when the status is "Complete" or the stage is "Won".
     */
    public void showSelectImageDialog(final int requestcode, final Activity context, final String image) {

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
                            // image is a comma-separated list of file names. Ten or more names
                            // block a new image. For example, "a.jpg,b.jpg,…,j.jpg" holds ten
                            // names and shows the limit message.
                            if (!CommonFunction.checkString(image, "").equals("") && image.split(",").length >= 10) {

                                Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                                proceedToIntent = false;

                            }
                            if (proceedToIntent) {
                                // The camera starts only when the helper has been set. The form is
                                // still saved when it has not.
                                if (mCameraIntentHelper != null) {
                                    mCameraIntentHelper.startCameraIntent();
                                }

                                try {
                                    // The current form values are written to the database whenever
                                    // an image flow starts. A failure is only logged and does not
                                    // stop the flow.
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
                                // The gallery choice also goes through Tab_CaptureImage, with
                                // GALLERY mode. Its result comes back to this fragment under the
                                // same requestcode.
                                Intent takeFromGalleryIntent = new Intent(context, Tab_CaptureImage.class);
                                takeFromGalleryIntent.putExtra(ParameterUtill.requestCode, requestcode);
                                takeFromGalleryIntent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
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
        // A blank image name shows a toast instead of opening the pager.
        if (!CommonFunction.checkString(imagename, "").equals("")) {

            Intent in1 = new Intent(getActivity(), Tab_ImagePagerFragment.class);

            in1.putExtra(ParameterUtill.file_name, imagename);
            in1.putExtra(ParameterUtill.lead_id, leadID);
            in1.putExtra("title", "Image 2");
            in1.putExtra("From", "SALES");
            in1.putExtra("position", position);
            // The pager receives the lead's status so it can act on it.
            in1.putExtra("Status", appointmentInfoDto.getStatusSysName());
            in1.putExtra("IMAGE_TYPE", imageType);
            startActivity(in1);
        } else {
            Toast.makeText(getActivity(), "No image to View", Toast.LENGTH_LONG).show();
        }
    }
}
