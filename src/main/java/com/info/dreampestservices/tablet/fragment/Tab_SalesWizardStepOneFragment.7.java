package com.info.dreampestservices.tablet.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.SalesModule.fragment.SalesNewStepTwoFragment;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.LeadTagExtDc;
import com.info.dreampestservices.dto.MellisiaResponseDTO;
import com.info.dreampestservices.dto.MellissiaRequestDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Tab_SalesWizardStepOneFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, OnResponse<String> {
    private EditText edtServiceAddressone, edtServiceAddressCity, edtServiceAddressZipcode, edtPrimaryPhone,
            edtSecondaryPhone, edtPromaryEmail, edtSecondaryEmail, editCellNumber,edtServiceCellNumber,edtServicePrimaryPhone,
            edtServiceSecondaryPhone,edtServicePrimaryEmail,edtServiceSecondaryEmail,edtBillingCellNumber,edtBillingPrimaryEmail,
            edtBillingPrimaryPhone,edtBillingSecondaryPhone,edtBillingSecondaryEmail;
    private Spinner spnServiceCountry, spnServiceState;
    private EditText edtArea, edtBedroom, edtBathroom, edtYearBuilt, edtLotArea,editStory_sales_one;
    private Gson gson;
    private String leadID;
    private ArrayList<String> tagslist, tagmasterid;

    protected DpsFunctionFlow dpsFunctionFlow;
    private AppointmentInfoDtoSales appointmentInfoDto;
    private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<>();

    private boolean isValidate = false;
    ArrayList<String> MandatoryList = new ArrayList<>();
    private CharSequence[] charSequenceItems;
    MultiSelectionSpinner spinner_multiselectspinner;
    private void gotoStepSecond() {
        try {
            // Clears this lead's before-type images, then re-adds only entries with a non-empty
            // path. The table ends up matching imagesDetailList, and entries without a path are
            // dropped.
            dpsFunctionFlow.deleteLeadImageByType("appointment_listInfoSales_image", leadID, ParameterUtill.BEFORE_IMAGE_TYPE);
            for(int i = 0; i < imagesDetailList.size(); i++) {
                ImagesDetailSalesDTO imagesDetailSalesDTO = imagesDetailList.get(i);
                if (!CommonFunction.checkString(imagesDetailSalesDTO.getLeadImagePath(), "").equals("")) {
                    JSONObject jsonObjectSponsor = new JSONObject(gson.toJson(imagesDetailSalesDTO));
                    dpsFunctionFlow.addRecordInTable(jsonObjectSponsor, "appointment_listInfoSales_image");
                }
            }
            // Tags are saved before navigating. A JSONException while saving images skips both the
            // tag save and the move to step two.
            submitLeadTag();
            goToSecondStep();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void submitLeadTag(){
        ArrayList<LeadTagExtDc> leadTagExtDcArrayList = new ArrayList<>();
        try {
            // An empty selection means no tags were chosen, and the tag table is left untouched.
            if(!CommonFunction.checkStringisNull(spinner_multiselectspinner.getSelectedItem().toString(),"").equals(""))
            {
                // Splits on commas and drops the whitespace around them, so "Ants , Termites"
                // becomes ["Ants", "Termites"]. Each part must match a tagslist entry exactly.
                List<String> list_selectedItems=Arrays.asList(spinner_multiselectspinner.getSelectedItem().toString().split("\\s*,\\s*"));
                for(int i=0;i<list_selectedItems.size();i++)
                {
                    // tagslist and tagmasterid are parallel lists, so the same index gives a
                    // label's master id. A label not found in tagslist yields -1, and the get
                    // below then throws into the outer catch, so no tags are saved.
                    int index = tagslist.indexOf(list_selectedItems.get(i));
                    LeadTagExtDc leadTagExtDc = new LeadTagExtDc();
                    Log.e("Tagmasterid",tagmasterid.get(index));
                    leadTagExtDc.setTagMasterId(tagmasterid.get(index));
                    leadTagExtDc.setLeadId(leadID);
                    leadTagExtDc.setLeadTagId("0");
                    leadTagExtDcArrayList.add(leadTagExtDc);
                    Log.e("leadTagExtDc",leadTagExtDc.toString());
                }
                if (leadTagExtDcArrayList.size() > 0) {
                    // Existing tag rows for the lead are replaced only when at least one tag is
                    // selected. With no selection, the rows already stored stay as they were.
                    dpsFunctionFlow.deleteSelectedTableData("table_lead_tag_ext_dc", ParameterUtill.LeadId, leadID);
                    try {
                        JSONArray jsonArrayMultiple = new JSONArray(gson.toJson(leadTagExtDcArrayList));
                        dpsFunctionFlow.insertMultipleRecords(jsonArrayMultiple, "table_lead_tag_ext_dc");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The reread serves only the log line below.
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
        appointmentInfoDto.setServicesAddress1(edtServiceAddressone.getText().toString());
        appointmentInfoDto.setServiceCity(edtServiceAddressCity.getText().toString());
        appointmentInfoDto.setServiceZipcode(edtServiceAddressZipcode.getText().toString());
        // The state spinner must have a selection here; a null selection throws before the request
        // is built.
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
        // Must equal the number of entries placed in Records, which is always one here.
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
        // The body takes its field names from the Gson serialisation of MellissiaRequestDTO, so
        // renaming DTO fields changes the request.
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
                                // Only the first returned record is used. A missing record or
                                // sub-object throws here, which lands in the catch and shows the
                                // toast; fields already set before the failure keep their new
                                // text.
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
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // Volley adds timeout × multiplier on each retry, so the one retry waits 120000 ms after
        // the first 60000 ms. A request can therefore run about 180 s before the error listener
        // fires.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        requestQueue.add(jsonRequest);

    }
    /**
     * Returns the text of the first descendant element with this tag name, or "" when there is
     * none.
     */
    public String getValue(Element parent, String id) {
        NodeList nodeList = parent.getElementsByTagName(id);
        return this.getTextNodeValue(nodeList.item(0));
    }

    /**
     * Returns only the first text child, so for <a>x<b/>y</a> this gives "x". A null node, or one
     * with no text child, gives "".
     */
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

        // A non-empty flow type other than "Residential" goes to
        // Tab_SalesWizardStepSecondFragment. An empty value or "Residential" goes to
        // SalesNewStepTwoFragment.
        if (!CommonFunction.checkString( appointmentInfoDto.getFlowType(), "").equals("") && !CommonFunction.checkString( appointmentInfoDto.getFlowType(), "").equalsIgnoreCase("Residential")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(ParameterUtill.leadId, leadID);
            Fragment fragment = new Tab_SalesWizardStepSecondFragment();

            fragment.setArguments(bundle);
            FragmentTransaction manager = getFragmentManager().beginTransaction();
            manager.replace(R.id.fragmentParentViewGroup, fragment);
            // The back-stack name lets callers pop back to this step by name.
            manager.addToBackStack(ParameterUtill.SALES_ONE_FRAGMENT);
            // This commits even after the activity has saved its state; such a transaction can be
            // lost if the activity is later restored.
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
    /**
     * The dialog lists charSequenceItems. Tapping an item or OK only closes it.
     */
    private final Dialog createMessageList(final CharSequence[] carrierList, final EditText editTextName) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Required Field");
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
    /**
     * Collects every failing field instead of stopping at the first one. MandatoryList is cleared
     * first, so messages from an earlier call never carry over.
     */
    private boolean isValidate() {
        isValidate = true;
        MandatoryList.clear();
        // Emails and phone numbers are optional and are checked only when their trimmed text is
        // non-empty. Address line, country, state, city and zip are required.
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
            // The text passed to getValidPhoneNo is untrimmed, while the emptiness test above
            // trims. Whatever getValidPhoneNo returns must be exactly 10 characters long.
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
        // EditText.length() counts untrimmed characters, so an entry of only spaces counts as
        // filled.
        if (edtServiceAddressone.length() <= 0) {
            MandatoryList.add("Enter Service Address line 1");
            isValidate = false;
        }
        // "--Select--" is the placeholder entry and must match the spinner's item text exactly.
        if (spnServiceCountry.getSelectedItem().equals("--Select--")) {
            MandatoryList.add("Select Service Country");
            isValidate = false;
        }
        // If the state spinner has no selection, getSelectedItem returns null. The catch lets
        // validation go on without a state message.
        try {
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
        Pattern emailPattern = Pattern.compile(".+@.+\\.[a-z]+");
        Matcher emailMatcher = emailPattern.matcher(emailstring);
        return emailMatcher.matches();
    }
}
