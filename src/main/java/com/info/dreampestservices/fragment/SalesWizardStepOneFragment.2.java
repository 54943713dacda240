package com.info.dreampestservices.fragment;

import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.LinearSqFtMasterExtServiceDcDTO;
import com.info.dreampestservices.dto.PropertyTypeDTO;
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
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.StateHelper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * First step of the sales wizard. It shows and edits the lead's customer, service and billing
 * address, contact and master-data fields. Most selects keep a display-name list and a sysName or
 * id list at matching indices.
 */
public class SalesWizardStepOneFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, OnResponse<String>  {

    AppCompatButton ReopenOpportunityBtn;
    private TextView tvHeaderCurrentServices;
    private TextView tvCurrentServices;
    private Spinner spnServiceCountry, spnServiceState, spnBillingCountry, spnBillingState;
    private CheckBox checkboxSameAsServiceAddress;

    private String beforeImages, graphImages;
    private DpsFunctionFlow dpsFunctionFlow;
    private Gson gson;
    private AppointmentInfoDtoSales appointmentInfoDto;
    private String leadID;

    private TextView txtPrimaryPhone_sales_one,txtPrimaryEmail_sales_one,txtCustomerName,txtCellNumber_sales_one;
    private TextView txtBillingAddress;
    RadioButton rb_leadtype_field;
    RadioButton rb_leadtype_inside,rg_OpportunityType_res,rg_OpportunityType_comm;
    private HorizontalListView listAddImages_bottomsheet, listGraphImages_bottomsheet;

    private EditText edtFirstname, edtMiddlename, edtLastname, edtPromaryEmail, edtSecondaryEmail, edtPrimaryPhone, edtSecondaryPhone, edtServiceAddressone,
            edtServiceAddresstwo, edtServiceAddressCity, edtServiceAddressZipcode, edtServiceMapCode, edtAccountNumber, edtBranchName, edtScheduledStartDate,
            edtLeadName, edtCompanyname, edtNotes, edtDescription, edttags, edtAccountDescription, edtArea, edtBathroom,
            edtBedroom, edtLotArea, edtYearBuilt, editLinearSqFt, editStory_sales_one, editTurf_sales_one, editShrub_sales_one,editDirection;

    private EditText edtSERVICE_county, edtBilling_county;
    private EditText edtServiceFirstName,edtServiceMiddleName,edtServiceLastName,edtServicePrimaryEmail,edtServiceSecondaryEmail,edtServiceCellNumber,edtServicePrimaryPhone,edtServiceSecondaryPhone;
    private EditText edtBillingFirstName,edtBillingMiddleName,edtBillingLastName,edtBillingPrimaryEmail,edtBillingSecondaryEmail,edtBillingCellNumber,edtBillingPrimaryPhone,edtBillingSecondaryPhone;
    private TextView txtSERVICE_poc_name,txtSERVICE_poc_primaryemail,txtSERVICE_poc_secondaryemail,txtSERVICE_poc_cellnumber,txtSERVICE_poc_primaryphone,txtSERVICE_poc_secondaryphone;
    private TextView txtBilling_poc_name,txtBilling_poc_primaryemail,txtBilling_poc_secondaryemail,txtBilling_poc_secondaryphone,txtBilling_poc_cellnumber,txtBilling_poc_primaryphone;
    EditText editdrivetime,editearlieststarttime,editlateststarttime;
    private TextView txtSERVICE_mapcode,txtBILLING_mapcode;
    private EditText edtBillingAddressone, edtBillingAddresstwo, edtBillingAddressCity, edtBillingAddressZipcode, edtBillingMapCode, edtServiceNotes,
            edtServiceGateCode;
    private EditText editCellNumber;
    private EditText editProblemDescription_sales_one;

    private Spinner spnServiceStatus, spnTaxCode, spnPropertyType, spnUrgency, spnVisibility;
    private MultiSelectionSpinner spnSource;

    private ArrayList<String> statusNameList;
    private ArrayList<String> statusidList;
    private ArrayList<String> taxNameList, taxSysNameList;
    private ArrayList<String> propertynamelist, propertySysnamelist;
    private ArrayList<String> sourceNameList, sourceSysNameList;
    private ArrayList<String> employeeList, employeeIdList;

    private int positionStatus;

    private EditText edittextInspector;

    // Fills the step-one form from the lead's stored sales appointment details.
    private void setStepOneData() {

        // The sales record is read again from dpsFunctionFlow each time the form is filled, so
        // edits not yet saved are replaced.
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
        appointmentInfoDto.setInitialServiceDate("2021-07-26T04:16:59.12");
        Log.e("", "survey id..." + appointmentInfoDto.getSurveyID());
        Log.e("APPOINTMENT DTO", "appointmentInfoDto" + appointmentInfoDto + "----" + appointmentInfoDto.toString());

        edtSERVICE_county.setText(CommonFunction.checkString(appointmentInfoDto.getServiceCountry(),"United States"));
        edtBilling_county.setText(CommonFunction.checkString(appointmentInfoDto.getBillingCountry(),"United States"));
        ArrayList<String> arrayListCurrentServices = dpsFunctionFlow.getCurrentServices(leadID);
        if(arrayListCurrentServices.size() > 0){
            tvCurrentServices.setVisibility(View.VISIBLE);
            tvHeaderCurrentServices.setVisibility(View.VISIBLE);
            // Services are joined with "," and no spaces. The header is shown or hidden together
            // with the list.
            tvCurrentServices.setText(TextUtils.join(",", arrayListCurrentServices));
        }else {
            tvCurrentServices.setVisibility(View.GONE);
            tvHeaderCurrentServices.setVisibility(View.GONE);
        }

        JSONArray imagesArray = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(imagesArray.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());

        // Non-empty image paths are joined, each followed by a comma, e.g. "a.jpg,b.jpg,". With no
        // images the string stays "". Both strings are rebuilt from "" on every call.
        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(), "").equals("")) {
                beforeImages = beforeImages + imagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }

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
        commonFunction.loadImagesForAppointments(getActivity(), beforeImages, listAddImages_bottomsheet, "SALES");
        commonFunction.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");

        if (appointmentInfoDto != null) {
            editdrivetime.setText(CommonFunction.checkStringisNull(appointmentInfoDto.getDriveTime(),""));
            editearlieststarttime.setText(CommonFunction.checkStringisNull(appointmentInfoDto.getEarliestStartTime(),""));
            editlateststarttime.setText(CommonFunction.checkStringisNull(appointmentInfoDto.getLatestStartTime(),""));

            // "Field", ignoring case, checks the field radio and any other non-empty value checks
            // inside. An empty value leaves both radios as they were.
            if(!CommonFunction.checkString(appointmentInfoDto.getSalesType(),"").equals("")){
                if (appointmentInfoDto.getSalesType().equalsIgnoreCase("Field")){
                    rb_leadtype_field.setChecked(true);
                    rb_leadtype_inside.setChecked(false);
                }else {
                    rb_leadtype_inside.setChecked(true);
                    rb_leadtype_field.setChecked(false);
                }
            }

            // "Residential", ignoring case, checks residential and any other non-empty value
            // checks commercial. An empty value leaves both unchanged.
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

            // Only one trailing ", " is removed. With an empty zip code, "A, B, C, TX, " becomes
            // "A, B, C, TX". With state and zip both empty, "A, B, C, , " becomes "A, B, C, ".
            // Empty parts in the middle keep their doubled commas.
            String address2222 = CommonFunction.checkStringisNull(appointmentInfoDto.getBillingAddress1() + ", " + appointmentInfoDto.getBillingAddress2()
                    + ", " + appointmentInfoDto.getBillingCity() + ", " + appointmentInfoDto.getBillingState()
                    + ", " + appointmentInfoDto.getBillingZipcode(), "Address N/A").replaceAll(", $", "");

            // Html.fromHtml(String, int) exists only from API 24 (N), so older releases use the
            // single-argument form. The <u> tag underlines the address.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtBillingAddress.setText(Html.fromHtml("<u>" + CommonFunction.removenull(address2222) + "</u>",Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtBillingAddress.setText(Html.fromHtml("<u>" + CommonFunction.removenull(address2222) + "</u>"));
            }
            txtBillingAddress.setTextColor(ContextCompat.getColor(getActivity(), R.color.theam_color));

            // The service address also appends the gate code last, so the trailing trim applies
            // when the gate code is empty.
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

            // Both watchers are attached before edtArea and editStory_sales_one are filled, so the
            // setText calls below already run the linear square foot lookup. Attaching them after
            // the fills would leave the stored LinearSqFt in place instead.
            edtArea.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override
                public void afterTextChanged(Editable s) {
                    // The lookup runs only when area and story are both non-blank. Otherwise
                    // linear square feet are cleared, so the field never shows a value for an
                    // incomplete pair.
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

            // Mirrors the area watcher, so a change to either input recomputes linear square feet
            // from both.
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
            edtArea.setText(appointmentInfoDto.getArea());
            edtBathroom.setText(appointmentInfoDto.getNoofBathroom());
            edtBedroom.setText(appointmentInfoDto.getNoofBedroom());
            edtLotArea.setText(appointmentInfoDto.getLotSizeSqFt());
            edtYearBuilt.setText(appointmentInfoDto.getYearBuilt());
            editLinearSqFt.setText(appointmentInfoDto.getLinearSqFt());
            // Setting this field fires the story watcher registered above. editLinearSqFt
            // therefore ends up holding the lookup for the current area and story, or empty when
            // either is empty or no row matches. The stored value written just before does not
            // survive.
            editStory_sales_one.setText(appointmentInfoDto.getNoOfStory());
            editTurf_sales_one.setText(appointmentInfoDto.getTurfArea());
            editShrub_sales_one.setText(appointmentInfoDto.getShrubArea());

            edtBranchName.setText(dpsFunctionFlow.getBranchName(appointmentInfoDto.getBranchSysName()));
            edtLeadName.setText(appointmentInfoDto.getLeadName());
            edtCompanyname.setText(appointmentInfoDto.getCompanyName());
            edtFirstname.setText(appointmentInfoDto.getFirstName());
            edtLastname.setText(appointmentInfoDto.getLastName());
            edtMiddlename.setText(appointmentInfoDto.getMiddleName());

            String startdateagain = "";
            // Only a date containing "T" is used. A value like "yyyy-MM-ddTHH:mm:ss" becomes
            // "yyyy-MM-dd HH:mm:ss" before formatting. Any other value is passed on as an empty
            // string.
            if(!CommonFunction.checkString(appointmentInfoDto.getScheduleStartDate(),"").equals("")){
                if (appointmentInfoDto.getScheduleStartDate().contains("T")) {
                    startdateagain = (appointmentInfoDto.getScheduleStartDate()).replace("T", " ");
                }
            }
           edtScheduledStartDate.setText(CommonFunction.get_dateMMDDYYYYAMPM(startdateagain));

            // The third-party account number takes precedence. The lead's own number is shown only
            // when the third-party one is empty.
            if(CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(),"").equals("")){
                edtAccountNumber.setText(appointmentInfoDto.getAccountNo());
            }
            else {
                edtAccountNumber.setText(appointmentInfoDto.getThirdPartyAccountNo());
            }

            edtPromaryEmail.setText(appointmentInfoDto.getPrimaryEmail());
            edtSecondaryEmail.setText(appointmentInfoDto.getSecondaryEmail());

            edtPrimaryPhone.setText(appointmentInfoDto.getPrimaryPhone());
            // Each phone formatter is attached after setText, so the stored number shows as stored
            // and only later edits pass through the formatter.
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

            // Only the exact string "true" counts. The service fields were filled above, so
            // copying from them here replaces the billing values just loaded from the record.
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

            // Reopen is offered only when status is Complete and stage is Won, both compared
            // ignoring case.
            if(appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")){
                ReopenOpportunityBtn.setVisibility(View.VISIBLE);
            }
            else{
                ReopenOpportunityBtn.setVisibility(View.GONE);
            }

        }

        spnServiceState.setAdapter(StateHelper.getStateAdapter(getActivity()));
        // The state is selected by the stored name's position in StateHelper.stateNameList. A name
        // not in that list gives -1.
        spnServiceState.setSelection(StateHelper.stateNameList.indexOf(appointmentInfoDto.getServiceState()));

        ArrayList<String> countryList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.country_arrays)));
        // Both country spinners always start on "United States", whatever country is stored. The
        // stored country, defaulting to "United States", shows in edtSERVICE_county and
        // edtBilling_county.
        spnServiceCountry.setSelection(countryList.indexOf("United States"));

        spnBillingState.setAdapter(StateHelper.getStateAdapter(getActivity()));
        spnBillingState.setSelection(StateHelper.stateNameList.indexOf(appointmentInfoDto.getBillingState()));
        spnBillingCountry.setSelection(countryList.indexOf("United States"));

        // status
        try {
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

            // statusNameList and statusidList are filled in the same order, so the sysName's index
            // selects the matching display name. Unlike tax and property type, there is no
            // placeholder entry.
            int index = statusidList.indexOf(appointmentInfoDto.getStatusSysName());
            spnServiceStatus.setSelection(index);

            spnServiceStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    // positionStatus is an index into statusNameList, which lines up with
                    // statusidList for changeStageByStatus.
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
            JSONArray taxarray = dpsFunctionFlow.getAllTableData("TABLE_TAXMASTER");
            taxDtoArrayList = new Gson().fromJson(taxarray.toString(), new TypeToken<List<TaxMasterDTO>>() {
            }.getType());

            taxNameList = new ArrayList<>();
            // The placeholder at index 0 pairs with an empty sysName, so names and sysNames stay
            // index-aligned and position 0 means no tax code. With two tax rows, names are
            // "--Select--", first, second and sysNames are "", first sysName, second sysName.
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
                // A stored sysName missing from the list gives index -1, and get(-1) throws. The
                // catch below prints it and txtTaxCode keeps its previous text.
                txtTaxCode.setText(taxNameList.get(taxSysNameList.indexOf(appointmentInfoDto.getTaxSysName())));
            } else {
                txtTaxCode.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        spnTaxCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Offline, the tax code cannot change. The spinner is put back on the stored tax
                // code, or on the placeholder when none is stored. The alert shows only when the
                // picked position differs from that index. The setSelection here fires this
                // listener again with a matching position, so that second pass stays silent, as
                // does a callback for the initial selection.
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
                    // Online, the label follows whatever the user picks, including the
                    // "--Select--" placeholder.
                    txtTaxCode.setText(spnTaxCode.getSelectedItem().toString());
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        try {
            JSONArray propertytypearray = dpsFunctionFlow.getAllTableData("TABLE_Propertytype");
            propertytypeDtoArrayList = new Gson().fromJson(propertytypearray.toString(), new TypeToken<List<PropertyTypeDTO>>() {
            }.getType());

            propertynamelist = new ArrayList<>();
            // Same placeholder pairing as the tax list. Only property types whose IsActive is
            // "true", ignoring case, are listed.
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
                // A stored sysName not among the active types gives -1 here too. The exception is
                // swallowed and the label keeps its previous text.
                txt_property_type.setText(propertynamelist.get(propertySysnamelist.indexOf(appointmentInfoDto.getServiceAddressPropertyTypeSysName())));
            } else {
                txt_property_type.setText("");
            }
        } catch (Exception e) {
        }

        spnPropertyType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Same offline rule as the tax code: revert to the stored property type or the
                // placeholder, and alert only when the user picked something else.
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
            urgencyNameList = new ArrayList<>();

            urgencySysNameList = new ArrayList<>();

            JSONArray array = dpsFunctionFlow.getAllTableData("tbl_Lead_Urgency");
            urgencyDtoArrayList = new Gson().fromJson(array.toString(), new TypeToken<List<LeadUrgencyDto>>() {
            }.getType());

            for (int i = 0; i < urgencyDtoArrayList.size(); i++) {
                // Urgencies are kept unless IsActive is "false", ignoring case, so any other value
                // counts as active. There is no placeholder, so the stored sysName's index is the
                // spinner position directly.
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
            // The inspector field shows the sales rep's name looked up by id, independent of the
            // lists built above.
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

                // The split tolerates spaces around commas, so "A , B" yields "A" and "B".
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

        String[] sourcetempArr = new String[sourceNameList.size()];
        sourcetempArr = sourceNameList.toArray(sourcetempArr);

        // setItems is skipped when no source qualifies, so the spinner keeps whatever items it
        // had.
        if (sourcetempArr.length > 0) {
            spnSource.setItems(sourcetempArr);
        }
        try {
            // Each stored sysName maps to its index in sourceSysNameList, and one not listed maps
            // to -1. Both the parse and setSelection are guarded, so a failure leaves the spinner
            // as set above.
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


        settagsmasters();
    }

}
