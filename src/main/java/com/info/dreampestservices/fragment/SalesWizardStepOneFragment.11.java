package com.info.dreampestservices.fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.LeadTagExtDc;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * First step of the sales wizard: shows the appointment's lead details and reopens a completed
 * opportunity when the service confirms it.
 */
public class SalesWizardStepOneFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener,
        OnResponse<String> {
    private Spinner spnUrgency, spnServiceStatus, spnTaxCode;
    ImageView imgEditServiceAddress, imgEditBillingAddress, imgEditCustomerinfo;
    private ImageView btnCamera_bottonsheet, btnGraphCamera_bottonsheet;
    RadioButton rb_leadtype_field, rb_leadtype_inside, rg_OpportunityType_res, rg_OpportunityType_comm;
    AppCompatButton ReopenOpportunityBtn;
    private TextView tvCharsServiceNote, tvCharsNote, tvCharsDescp, tvCharsDirections, tvCharsAccountDescp, textviewCharactersTypedProblemDescp;
    private ArrayList<String> statusidList, tagslist, tagmasterid;
    private AppointmentInfoDtoSales appointmentInfoDto;
    private Gson gson;
    private Button btnBeforeImages, btnUploadDocument, btnGraphImage;
    private MultiSelectionSpinner spnSource;
    MultiSelectionSpinner spinner_multiselectspinner;
    private Spinner spnBillingCountry, spnBillingState, spnServiceCountry, spnServiceState;
    private EditText edtAccountDescription, edttags, edtSecondaryPhone, edtDescription, edtNotes, edtFirstname, edtMiddlename, edtLastname,
            edtPrimaryPhone, editLinearSqFt, editTurf_sales_one, editShrub_sales_one, edtLotArea, edtArea, edtBedroom, edtYearBuilt,
            editStory_sales_one, editDirection, editProblemDescription_sales_one,
            edtServiceNotes, edtServiceGateCode, edtServiceAddressone, edtServiceAddresstwo, edtServiceAddressCity,
            edtServiceAddressZipcode, edtServiceMapCode, edtServicePrimaryPhone, edtServiceSecondaryPhone,
            edtBillingAddressone, edtBillingAddresstwo, edtBillingAddressCity, edtBillingAddressZipcode,
            edtBillingMapCode, edtBillingPrimaryPhone, edtBillingSecondaryPhone, editCellNumber, edtSERVICE_schooldistrict, edtSERVICE_county,
            edtBilling_schooldistrict, edtBilling_county;
    private DpsFunctionFlow dpsFunctionFlow;
    private String leadID;
    /**
     * Acts only when the response is "true", in any case. Null or any other text leaves the
     * appointment and the screen unchanged.
     */
    @Override
    public void serviceResponse(String response) {
        if (response != null && response.equalsIgnoreCase("true")) {
            // One timestamp is used for both the saved appointment and IsReopenOpportunityData, so
            // the two always match.
            String currentdateTime = CommonFunction.getUTCCurrentDateTime();
            ReopenOpportunityBtn.setVisibility(View.GONE);
            appointmentInfoDto.setStatusSysName(ParameterUtill.Complete);
            appointmentInfoDto.setStageSysName(ParameterUtill.pending);
            appointmentInfoDto.setIsCustomerNotPresent("true");
            appointmentInfoDto.setIsReopen("true");
            appointmentInfoDto.setResendAgreementProposalMail(false);
            appointmentInfoDto.setModifiedDate(currentdateTime);
            // Saved as "notSynced" so the reopened state counts as a local change not yet sent.
            appointmentInfoDto.setSyncedToServer("notSynced");
            // The appointment is saved before the inputs are unlocked.
            dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDto);
            // Comma-joined in a fixed order: status, stage, reopen flag, modified time, sync
            // state. Code that splits this string by position depends on that order.
            ParameterUtill.IsReopenOpportunityData = ParameterUtill.Complete + "," + ParameterUtill.pending + "," + "true" + "," + currentdateTime + "," + "notSynced";
            // Reopening makes every input on this step editable again, including the address,
            // customer and image controls.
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

            // The spinner positions are taken to follow statusidList order. Any exception while
            // selecting is caught, so the fields unlocked above stay unlocked.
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
     * Replaces every stored tag row for leadID with the tags now chosen in the multi-select
     * spinner. If nothing is selected, nothing is deleted and the stored tags are kept.
     */
    private void submitLeadTag() {
        ArrayList<LeadTagExtDc> list = new ArrayList<>();
        try {
            String selectedTags = CommonFunction.checkStringisNull(spinner_multiselectspinner.getSelectedItem().toString(), "");
            if (!selectedTags.equals("")) {
                // Splits on commas and drops any spaces around them, e.g. "Ants , Termites"
                // becomes ["Ants", "Termites"].
                List<String> selTagId = Arrays.asList(spinner_multiselectspinner.getSelectedItem().toString().split("\\s*,\\s*"));

                for (int i = 0; i < selTagId.size(); i++) {
                    // tagslist and tagmasterid are parallel lists: a tag name's position in
                    // tagslist gives its id in tagmasterid. A name that is not found gives -1, so
                    // get() throws, the outer catch ends the method, and the existing rows stay as
                    // they were.
                    int index = tagslist.indexOf(selTagId.get(i));
                    LeadTagExtDc dc = new LeadTagExtDc();
                    Log.e("Tagmasterid", tagmasterid.get(index));
                    dc.setTagMasterId(tagmasterid.get(index));
                    dc.setLeadId(leadID);
                    // Each row is written with LeadTagId "0" and a fresh LeadTagExtDc.
                    dc.setLeadTagId("0");
                    list.add(dc);
                    Log.e("leadTagExtDc", dc.toString());
                }
                // Old rows are deleted only after the whole selection has been mapped, so an
                // unknown tag part-way through never leaves the lead with no tags.
                if (list.size() > 0) {
                    dpsFunctionFlow.deleteSelectedTableData("table_lead_tag_ext_dc", ParameterUtill.LeadId, leadID);
                    try {
                        dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(list)), "table_lead_tag_ext_dc");
                    } catch (JSONException e11) {
                        e11.printStackTrace();
                    }
                    // This read-back is only logged; nothing else uses it.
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

        private View view;

        /**
         * The view's id picks the branch in afterTextChanged, so one class serves every watched
         * field.
         */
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

            // The trimmed text only decides whether the counter shows. The count is the untrimmed
            // length, so "  ab " shows 5, and text that is all spaces clears the counter.
            String res = s.toString().trim();

            switch (view.getId()) {

                // A change in any of these four fields recalculates from the current text of all
                // four, not only the field that changed.
                case R.id.editLotSize_sales_one:
                case R.id.editStory_sales_one:
                case R.id.editShrub_sales_one:
                case R.id.editArea_sales_one:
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
