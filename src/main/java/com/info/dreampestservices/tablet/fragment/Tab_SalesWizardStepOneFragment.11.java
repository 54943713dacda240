package com.info.dreampestservices.tablet.fragment;

import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import java.util.ArrayList;

/**
 * Step one of the sales wizard on tablet. It keeps editable fields and read-only text views for
 * the same data. It gets a String result through OnResponse; a "true" result reopens the
 * appointment and unlocks the form.
 */
public class Tab_SalesWizardStepOneFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, OnResponse<String> {


    AppCompatButton ReopenOpportunityBtn;
    RadioButton rg_OpportunityType_res, rg_OpportunityType_comm;
    private TextView txtCustomerName, txtServiceCounty, txtBillingCounty, txtBillingSchoolDistrict, txtServiceSchoolDistrict,
            txtSERVICE_poc_name, txtSERVICE_poc_primaryemail, txtSERVICE_poc_secondaryemail, txtSERVICE_poc_secondaryphone, txtSERVICE_poc_cellnumber, txtSERVICE_poc_primaryphone, txtSERVICE_mapcode,
            txtBilling_poc_name, txtBilling_poc_primaryemail, txtBilling_poc_secondaryemail, txtBilling_poc_secondaryphone, txtBilling_poc_cellnumber, txtBilling_poc_primaryphone, txtBILLING_mapcode;
    private TextView txtPrimaryEmail_sales_one, txtSecondEmail_sales_one, txtCellNumber_sales_one, txtPrimaryPhone_sales_one, txtSecondaryPhone_sales_one, txtserviceAddress, txtBillingAddress;
    ImageView imgEditCustomerinfo, imgEditServiceAddress, imgEditBillingAddress;
    private ImageView btnGraphCamera_bottonsheet, btnCamera_bottonsheet;
    private AppointmentInfoDtoSales appointmentInfoDto;

    private TextView tvCharsDirections, tvCharsAccountDescp, tvCharsDescp, tvCharsNote, tvCharsServiceNote, textviewCharactersTypedProblemDescp;

    private EditText editDirection, edtAccountDescription, edtDescription, edtFirstname, edtMiddlename, edtLastname, edttags, edtNotes
            , edtServicePrimaryPhone, edtServiceSecondaryPhone, edtServiceNotes, edtPrimaryPhone, edtSecondaryPhone, edtPromaryEmail
            , edtServicePrimaryEmail, edtServiceMiddleName, edtServiceFirstName
            , editLinearSqFt, editStory_sales_one, editShrub_sales_one, edtYearBuilt, edtLotArea, editCellNumber, editProblemDescription_sales_one;

    private EditText editTurf_sales_one,
            edtBedroom, edtArea,edtServiceLastName, edtServiceGateCode,
            edtSERVICE_county, edtSERVICE_schooldistrict ,edtServiceCellNumber,
            edtServiceAddressCity, edtServiceAddressone, edtServiceAddresstwo, edtServiceAddressZipcode;
    private EditText edtBilling_county, edtBilling_schooldistrict;
    private EditText edtBillingFirstName, edtBillingMiddleName, edtBillingLastName, edtBillingPrimaryPhone, edtBillingSecondaryPhone, edtBillingCellNumber, edtBillingPrimaryEmail, edtBillingSecondaryEmail,edtServiceSecondaryEmail,edtBillingMapCode,edtServiceMapCode;
    private EditText edtBillingAddressCity, edtBillingAddresstwo, edtBillingAddressone, edtBillingAddressZipcode;
    private EditText edtSecondaryEmail;
    private Button btnBeforeImages, btnGraphImage, btnUploadDocument;
    private MultiSelectionSpinner spnSource;
    private Spinner spnTaxCode, spnServiceState, spnBillingCountry, spnServiceCountry, spnBillingState, spnUrgency, spnServiceStatus;
    protected DpsFunctionFlow dpsFunctionFlow;
    RadioButton rb_leadtype_inside, rb_leadtype_field;

    private ArrayList<String> statusidList;

    /**
     * Copies the current contents of the edit fields into the read-only text views. It must run
     * after all views are bound, since every field is used without a null check.
     */
    public void setViewOnlyData() {

        // The parts are joined with single spaces. An empty middle name gives a double space, as
        // in "John  Smith".
        txtCustomerName.setText(CommonFunction.removenull(edtFirstname.getText().toString() + " "
                + edtMiddlename.getText().toString() + " "
                + edtLastname.getText().toString()));

        txtPrimaryEmail_sales_one.setText(edtPromaryEmail.getText().toString());
        txtSecondEmail_sales_one.setText(edtSecondaryEmail.getText().toString());
        txtCellNumber_sales_one.setText(editCellNumber.getText().toString());
        txtPrimaryPhone_sales_one.setText(edtPrimaryPhone.getText().toString());
        txtSecondaryPhone_sales_one.setText(edtSecondaryPhone.getText().toString());

        // getSelectedItem() is read without a null check. The state spinner must have an adapter
        // and a selected item before this runs.
        String address = (edtServiceAddressone.getText().toString() + ", "
                + edtServiceAddresstwo.getText().toString() + ", "
                + edtServiceAddressCity.getText().toString() + ", "
                + spnServiceState.getSelectedItem().toString() + ", "
                + edtServiceAddressZipcode.getText().toString() + ", "
                + edtServiceGateCode.getText().toString());
        // Only one trailing ", " is removed. For example, "1 Main, Apt 2, Town, TX, 75001, " with
        // no gate code becomes "1 Main, Apt 2, Town, TX, 75001". Empty middle parts still leave ",
        // , " in the text.
        address = CommonFunction.checkStringisNull(address, "Address N/A").replaceAll(", $", "");

        // From API 24 (N) the two-argument fromHtml with legacy mode is used, and the one-argument
        // form is used below that. The <u> tag underlines the address in both cases.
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

        // The billing address has no gate code, so it has five parts instead of the six in the
        // service address.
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
        // Only the billing address gets its text colour reset here.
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
     * One instance is attached per field. It chooses what to do by the id of the view it was built
     * with, not by which editable changed.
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

            // The trimmed text only decides whether the label is cleared. The count shown uses the
            // untrimmed length, so "ab " shows "3 Characters typed", and text of only spaces
            // clears the label.
            String text = editable.toString().trim();
            // A switch on R.id values compiles only while those ids are constants, as they are in
            // an application module.
            switch (view.getId()) {


                case R.id.editAccDescription_sales_one:

                    if (text.length() > 0) {
                        tvCharsAccountDescp.setText((edtAccountDescription.getText().toString().length()) + " Characters typed");
                    } else {
                        tvCharsAccountDescp.setText("");
                    }
                    break;
                // A change in any of these four fields recomputes the turf area from the current
                // text of all four, even when some of them are empty.
                case R.id.editArea_sales_one:
                case R.id.editLotSize_sales_one:
                case R.id.editStory_sales_one:
                case R.id.editShrub_sales_one:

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
        // Only a case-insensitive "true" reopens. A null or any other response leaves the record
        // and the form unchanged.
        if (Response != null && Response.equalsIgnoreCase("true")) {

            // One UTC timestamp is read once and used for both the saved record and the
            // IsReopenOpportunityData string.
            String oppurtunityModifiedDate = CommonFunction.getUTCCurrentDateTime();
            ReopenOpportunityBtn.setVisibility(View.GONE);

            appointmentInfoDto.setStatusSysName(ParameterUtill.Complete);
            appointmentInfoDto.setStageSysName(ParameterUtill.pending);
            appointmentInfoDto.setIsCustomerNotPresent("true");
            appointmentInfoDto.setIsReopen("true");
            appointmentInfoDto.setResendAgreementProposalMail(false);
            appointmentInfoDto.setModifiedDate(oppurtunityModifiedDate);
            appointmentInfoDto.setSyncedToServer("notSynced");
            // All fields are set on the DTO before this single local update. The record is marked
            // "notSynced" so it is sent again later.
            dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDto);

            // The five values are joined with commas in a fixed order: status, stage, reopen flag,
            // modified date, sync state. The date is the same value saved on the record above, so
            // the two always agree.
            ParameterUtill.IsReopenOpportunityData =
                    ParameterUtill.Complete + "," +
                            ParameterUtill.pending + "," +
                            "true," +
                            oppurtunityModifiedDate + "," +
                            "notSynced";


            // Re-enables the widgets so the reopened appointment can be edited.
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

            // statusidList must be in the same order as the items of spnServiceStatus, because an
            // index in the list is used directly as a spinner position.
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
