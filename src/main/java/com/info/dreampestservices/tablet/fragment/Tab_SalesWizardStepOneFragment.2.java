package com.info.dreampestservices.tablet.fragment;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Step one of the tablet sales wizard. It shows the stored sales lead for leadID as read-only
 * summaries and editable fields, and fills the master-data spinners from local tables.
 */
public class Tab_SalesWizardStepOneFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, OnResponse<String> {
    private Gson gson;
    private AppointmentInfoDtoSales appointmentInfoDto;
    protected DpsFunctionFlow dpsFunctionFlow;
    private TextView txtCustomerName, txtCellNumber_sales_one, txtPrimaryPhone_sales_one, txtPrimaryEmail_sales_one,
            txtBillingAddress, tvCurrentServices, tvHeaderCurrentServices, txtSERVICE_mapcode,
            txtBILLING_mapcode, txtBilling_poc_primaryphone,
            txtBilling_poc_secondaryphone, txtBilling_poc_cellnumber, txtBilling_poc_secondaryemail, txtBilling_poc_primaryemail, txtBilling_poc_name,
            txtSERVICE_poc_primaryphone, txtSERVICE_poc_cellnumber, txtSERVICE_poc_primaryemail, txtSERVICE_poc_name;

    private EditText editDirection, edtLeadName, edtCompanyname, edtFirstname, edtMiddlename, edtLastname, edtScheduledStartDate, edtAccountNumber, edttags,
            edtDescription, edtNotes, edtPromaryEmail, edtSecondaryEmail, edtPrimaryPhone, edtSecondaryPhone, edtBillingAddressone, edtBillingAddresstwo,
            edtBillingAddressCity, edtBillingAddressZipcode, edtBillingMapCode, edtServiceAddressone, edtServiceAddresstwo, edtServiceAddressCity,
            edtServiceAddressZipcode, edtServiceMapCode, edtServiceFirstName, edtServiceMiddleName, edtServiceLastName,
            edtServicePrimaryEmail, edtServiceSecondaryEmail, edtServiceCellNumber, edtServicePrimaryPhone, edtServiceSecondaryPhone,
            edtBillingFirstName, edtBillingMiddleName, edtBillingLastName, edtBillingPrimaryEmail, edtBillingSecondaryEmail, edtBillingCellNumber,
            edtBillingPrimaryPhone,
            edtBillingSecondaryPhone, editLinearSqFt, editStory_sales_one, edtArea, edtBathroom, edtBedroom, edtLotArea, edtYearBuilt, edtAccountDescription,
            edtServiceNotes, edtServiceGateCode, edtSERVICE_county, edtSERVICE_schooldistrict, edtBilling_county, edtBilling_schooldistrict, editCellNumber,
            editProblemDescription_sales_one, editTurf_sales_one, editShrub_sales_one, edtBranchName;

    private MultiSelectionSpinner spnSource;
    AppCompatButton ReopenOpportunityBtn;
    EditText editdrivetime, editlateststarttime, editearlieststarttime;
    private CheckBox checkboxSameAsServiceAddress;
    /**
     * Each name list is index-aligned with the sys-name or id list that follows it. Position i in
     * both lists refers to the same master row, so adding to one list without the other breaks
     * every indexOf lookup.
     */
    private ArrayList<String> statusNameList, statusidList, taxNameList, taxSysNameList, sourceNameList, sourceSysNameList, employeeList, employeeIdList;
    Spinner spnPropertyType;
    RadioButton rb_leadtype_field, rb_leadtype_inside, rg_OpportunityType_comm, rg_OpportunityType_res;

    private Spinner spnVisibility, spnServiceStatus, spnUrgency, spnTaxCode, spnServiceState, spnServiceCountry, spnBillingCountry, spnBillingState;
    private HorizontalListView listAddImages_bottomsheet, listGraphImages_bottomsheet;
    private String leadID;
    /**
     * Comma-joined lead image paths, one string per image type, handed to
     * loadImagesForAppointments.
     */
    private String beforeImages, graphImages;
    /**
     * Index of the selected status in statusNameList. It is set by the status spinner listener
     * before changeStageByStatus runs.
     */
    private int positionStatus;
    private EditText edittextInspector;
    private ArrayList<String> propertynamelist, propertySysnamelist;

    /**
     * Reads the lead with getSalesDTODetail and pushes its values into the views. Each master-data
     * spinner is built in its own try block, so a failure in one leaves that spinner unfilled and
     * the next block still runs. The source block has no outer try, so an exception there ends the
     * method before settagsmasters.
     */
    private void setStepOneData() {
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
        Log.e("", "survey id..." + appointmentInfoDto.getSurveyID());
        Log.e("APPOINTMENT DTO", "appointmentInfoDto" + appointmentInfoDto + "----" + appointmentInfoDto.toString());

        edtSERVICE_county.setText(CommonFunction.checkString(appointmentInfoDto.getServiceCountry(), "United States"));
        edtBilling_county.setText(CommonFunction.checkString(appointmentInfoDto.getBillingCountry(), "United States"));

        setDocuments();
        //----Current services----//
        ArrayList<String> serviceNameString = dpsFunctionFlow.getCurrentServices(leadID);
        // The header and the service list are shown or hidden together. With no current services,
        // both are GONE. With some, the names are joined with commas, e.g. ["Ant", "Termite"]
        // gives "Ant,Termite".
        if (serviceNameString.size() > 0) {
            tvCurrentServices.setVisibility(View.VISIBLE);
            tvHeaderCurrentServices.setVisibility(View.VISIBLE);
            tvCurrentServices.setText(TextUtils.join(",", serviceNameString));
        } else {
            tvCurrentServices.setVisibility(View.GONE);
            tvHeaderCurrentServices.setVisibility(View.GONE);
        }

        // Images with an empty path are skipped. Each kept path is followed by a comma, so the
        // trailing comma stays: paths "a.jpg", "", "b.jpg" give "a.jpg,b.jpg,".
        JSONArray imagesArray = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.BEFORE_IMAGE_TYPE);
        Type imageListType = new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType();
        imagesDetailList = gson.fromJson(imagesArray.toString(), imageListType);
        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(), "").equals("")) {
                beforeImages += imagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }
        // Same building rule as the before-image string, using the graph image type and the same
        // list type.
        JSONArray graphImgArray = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(graphImgArray.toString(), imageListType);
        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(), "").equals("")) {
                graphImages += graphImagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }
        CommonFunction commonFunction = new CommonFunction();
        commonFunction.loadImagesForAppointments(getActivity(), beforeImages, listAddImages_bottomsheet, "SALES");
        commonFunction.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");
        if (appointmentInfoDto != null) {
            editdrivetime.setText(CommonFunction.checkStringisNull(appointmentInfoDto.getDriveTime(), ""));
            editearlieststarttime.setText(CommonFunction.checkStringisNull(appointmentInfoDto.getEarliestStartTime(), ""));
            editlateststarttime.setText(CommonFunction.checkStringisNull(appointmentInfoDto.getLatestStartTime(), ""));

            // Only an exact, case-insensitive "Field" selects the field radio; any other non-empty
            // value selects inside. An empty sales type leaves both radios unchanged.
            if (!CommonFunction.checkString(appointmentInfoDto.getSalesType(), "").equals("")) {
                if (appointmentInfoDto.getSalesType().equalsIgnoreCase("Field")) {
                    rb_leadtype_field.setChecked(true);
                    rb_leadtype_inside.setChecked(false);
                } else {
                    rb_leadtype_inside.setChecked(true);
                    rb_leadtype_field.setChecked(false);
                }
            }

            // "Residential" (any case) selects residential, and every other non-empty flow type
            // selects commercial. An empty value changes neither radio.
            if (!CommonFunction.checkString(appointmentInfoDto.getFlowType(), "").equals("")) {
                if (appointmentInfoDto.getFlowType().equalsIgnoreCase("Residential")) {
                    rg_OpportunityType_res.setChecked(true);
                    rg_OpportunityType_comm.setChecked(false);
                } else {
                    rg_OpportunityType_res.setChecked(false);
                    rg_OpportunityType_comm.setChecked(true);
                }
            }

            // Java concatenation turns a null name part into the text "null", so the whole joined
            // string is passed to removenull rather than each part.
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

            // Area and story share one lookup. Linear sq ft comes from getLinearsqft only when
            // both fields are non-empty; otherwise the field is cleared. For example, area "1500"
            // and story "2" calls getLinearsqft("1500", "2"). No matching row also clears the
            // field.
            edtArea.addTextChangedListener(new TextWatcher() {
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

            // Same rule as the area watcher, so editing either field recomputes linear sq ft.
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

            // Both watchers are already attached, so these setText calls fire the lookup. Setting
            // the story at the next lines but one runs after the stored linear sq ft is set. Its
            // watcher then replaces that stored value with the table result, or with blank when no
            // row matches or area is empty.
            edtArea.setText(appointmentInfoDto.getArea());
            edtBathroom.setText(appointmentInfoDto.getNoofBathroom());
            edtBedroom.setText(appointmentInfoDto.getNoofBedroom());
            edtLotArea.setText(appointmentInfoDto.getLotSizeSqFt());
            edtYearBuilt.setText(appointmentInfoDto.getYearBuilt());
            editLinearSqFt.setText(appointmentInfoDto.getLinearSqFt());
            editStory_sales_one.setText(appointmentInfoDto.getNoOfStory());
            editTurf_sales_one.setText(appointmentInfoDto.getTurfArea());
            editShrub_sales_one.setText(appointmentInfoDto.getShrubArea());

            edtBranchName.setText(dpsFunctionFlow.getBranchName(appointmentInfoDto.getBranchSysName()));
            edtLeadName.setText(appointmentInfoDto.getLeadName());
            edtCompanyname.setText(appointmentInfoDto.getCompanyName());
            edtFirstname.setText(appointmentInfoDto.getFirstName());
            edtLastname.setText(appointmentInfoDto.getLastName());
            edtMiddlename.setText(appointmentInfoDto.getMiddleName());

            String schedulestartDate;
            // Only a value containing "T" is used, with the "T" replaced by a space before
            // formatting. Any other value, including empty, is formatted as an empty string.
            if (!CommonFunction.checkString(appointmentInfoDto.getScheduleStartDate(), "").equals("") && appointmentInfoDto.getScheduleStartDate().contains("T")) {
                schedulestartDate = appointmentInfoDto.getScheduleStartDate().replace("T", " ");
            } else {
                schedulestartDate = "";
            }
            edtScheduledStartDate.setText(CommonFunction.get_dateMMDDYYYYAMPM(schedulestartDate));
            // A non-empty third-party account number is shown in place of the internal account
            // number.
            if (CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "").equals("")) {
                edtAccountNumber.setText(appointmentInfoDto.getAccountNo());
            } else {
                edtAccountNumber.setText(appointmentInfoDto.getThirdPartyAccountNo());
            }

            edtPromaryEmail.setText(appointmentInfoDto.getPrimaryEmail());
            edtSecondaryEmail.setText(appointmentInfoDto.getSecondaryEmail());
            edtPrimaryPhone.setText(appointmentInfoDto.getPrimaryPhone());
            // The formatter is attached after setText, so the loaded value is shown as stored and
            // only later edits pass through the formatter. The same order is used for every phone
            // and cell field below.
            edtPrimaryPhone.addTextChangedListener(new PhoneNumber_Formater(edtPrimaryPhone));
            edtSecondaryPhone.setText(appointmentInfoDto.getSecondaryPhone());
            edtSecondaryPhone.addTextChangedListener(new PhoneNumber_Formater(edtSecondaryPhone));

            // Parts are joined with ", " even when empty, so blank middle parts show as ", , ".
            // replaceAll strips one trailing ", " only, which removes the separator left by an
            // empty last part.
            String billingAddress = CommonFunction.checkStringisNull(appointmentInfoDto.getBillingAddress1()
                    + ", " + appointmentInfoDto.getBillingAddress2() + ", "
                    + appointmentInfoDto.getBillingCity() + ", "
                    + appointmentInfoDto.getBillingState() + ", "
                    + appointmentInfoDto.getBillingZipcode(), "Address N/A").replaceAll(", $", "");

            // From API 24 onward the flag-taking fromHtml is used; older devices use the
            // one-argument form. Both underline the address.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtBillingAddress.setText(Html.fromHtml("<u>" + CommonFunction.removenull(billingAddress) + "</u>", Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtBillingAddress.setText(Html.fromHtml("<u>" + CommonFunction.removenull(billingAddress) + "</u>"));
            }
            txtBillingAddress.setTextColor(ContextCompat.getColor(getActivity(), R.color.theam_color));
            // The service summary has one more part than the billing one: the gate code is
            // appended after the zip code.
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

            // The comparison is case-sensitive against "true". When it matches, the billing fields
            // are overwritten from the service fields set just above, so those service setText
            // calls must stay before this block.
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
            // Reopen is offered only when the status is Complete and the stage is Won, both
            // compared ignoring case.
            if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
                ReopenOpportunityBtn.setVisibility(View.VISIBLE);
            } else {
                ReopenOpportunityBtn.setVisibility(View.GONE);
            }
        }

        // The state is selected by its index in StateHelper.stateNameList. The spinner must use
        // that same list's order, which getStateAdapter supplies here.
        spnServiceState.setAdapter(StateHelper.getStateAdapter(getActivity()));
        spnServiceState.setSelection(StateHelper.stateNameList.indexOf(appointmentInfoDto.getServiceState()));
        // The country index comes from R.array.country_arrays, so the country spinners must list
        // their entries in that array's order.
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
            statusDtoArrayList = gson.fromJson(statusArray.toString(), listType);
            statusNameList = new ArrayList<>();
            statusidList = new ArrayList<>();
            for (int i = 0; i < statusDtoArrayList.size(); i++) {
                statusNameList.add(statusDtoArrayList.get(i).getStatusName());
                statusidList.add(statusDtoArrayList.get(i).getSysName());
            }
            // The spinner shows status names, but the saved value is matched by sys name through
            // the parallel statusidList.
            ArrayAdapter<String> statusAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, statusNameList);
            spnServiceStatus.setAdapter(statusAdapter);
            int postionSelected = statusidList.indexOf(appointmentInfoDto.getStatusSysName());
            spnServiceStatus.setSelection(postionSelected);
            spnServiceStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int postion, long l) {
                    // The position is looked up by display name, so two statuses with the same
                    // name resolve to the first one.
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
            // Index 0 is a "--Select--" placeholder paired with an empty sys name. This keeps both
            // lists aligned, so master row i sits at position i + 1.
            taxNameList = new ArrayList<>();
            taxNameList.add("--Select--");
            taxSysNameList = new ArrayList<>();
            taxSysNameList.add(new String());
            for (int i = 0; i < taxDtoArrayList.size(); i++) {
                taxNameList.add(taxDtoArrayList.get(i).getName());
                taxSysNameList.add(taxDtoArrayList.get(i).getSysName());
            }
            ArrayAdapter<String> taxCodeAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, taxNameList);
            spnTaxCode.setAdapter(taxCodeAdapter);
            if (!CommonFunction.checkString(appointmentInfoDto.getTaxSysName(), "").equals("")) {
                int position = taxSysNameList.indexOf(appointmentInfoDto.getTaxSysName());
                spnTaxCode.setSelection(position);
                // The label is taken from the name at the same index as the saved sys name.
                txtTaxCode.setText(taxNameList.get(taxSysNameList.indexOf(appointmentInfoDto.getTaxSysName())));
            } else {
                txtTaxCode.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Online, any pick is accepted and copied to the label. Offline, the spinner is forced
        // back to the saved tax code, or to the placeholder at 0 when none is saved. The alert is
        // shown only when the user picked a different position. Re-selecting can call this
        // listener again, but then pos equals position and no second alert appears.
        spnTaxCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (CommonFunction.haveInternet(getActivity())) {
                    txtTaxCode.setText(spnTaxCode.getSelectedItem().toString());
                } else {
                    // Offline: restore the saved tax code and warn if another one was picked
                    int pos = 0;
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
            // Position 0 is a placeholder with an empty sys name. Only types whose IsActive is
            // "true" follow, so a saved type that is now inactive is not found by indexOf.
            propertynamelist.add("Property Type");
            propertySysnamelist = new ArrayList<>();
            propertySysnamelist.add(new String());
            for (int i = 0; i < propertytypeDtoArrayList.size(); i++) {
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

        // Same offline rule as the tax spinner, applied to the saved property type.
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
                // Unlike the other masters, urgency keeps every row whose IsActive is not "false",
                // including rows with any other value.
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
                // Active employees are always listed. For an inactive row, the check reads the
                // lead's sales rep record, not row i. When that rep is inactive, every inactive
                // employee is added; otherwise none are.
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
            // The inspector field shows the name resolved from the sales rep id, independent of
            // the filtered lists above.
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
        // Active sources are always listed. An inactive source row is added once for each of the
        // lead's source sys names whose own record is inactive. With two such names, the same row
        // appears twice.
        for (int i = 0; i < sourceCatagoryDtos.size(); i++) {
            if (sourceCatagoryDtos.get(i).getIsActive().equalsIgnoreCase("true")) {
                sourceNameList.add(sourceCatagoryDtos.get(i).getName());
                sourceSysNameList.add(sourceCatagoryDtos.get(i).getSourceSysName());
            } else {
                try {
                    // The regex trims spaces around commas: "A , B,C" splits into "A", "B", "C".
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
        // setItems is skipped when no source qualified, so the spinner keeps whatever items it
        // had.
        String[] items = new String[sourceNameList.size()];
        items = sourceNameList.toArray(items);
        if (items.length > 0) {
            spnSource.setItems(items);
        }
        try {
            // Each saved source sys name is mapped to its position in sourceSysNameList. A name
            // not in that list gives -1 in the array. Errors from setSelection are logged and do
            // not stop the method.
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

        settagsmasters();

    }

}
