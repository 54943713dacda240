package com.info.dreampestservices.fragment;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AddDocument_Sales;
import com.info.dreampestservices.Activity.BeforeAfterImages_Sales;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.SalesModule.fragment.SalesNewStepTwoFragment;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.MellisiaResponseDTO;
import com.info.dreampestservices.dto.MellissiaRequestDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * First step of the sales wizard. It checks contact and service address input, can fill property
 * details from the Melissa property lookup, and opens one of two step-two screens depending on the
 * lead's flow type.
 */
public class SalesWizardStepOneFragment extends Fragment implements View.OnClickListener,View.OnFocusChangeListener , OnResponse<String> {

    private EditText editStory_sales_one,editCellNumber;
    private EditText edtServiceAddressone,
            edtServiceAddressCity,edtServiceAddressZipcode;

    private Spinner spnServiceCountry, spnServiceState;

    private DpsFunctionFlow dpsFunctionFlow;

    private String leadID;
    private Gson gson;

    private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<>();

    private AppointmentInfoDtoSales appointmentInfoDto;

    private EditText edtBedroom, edtBathroom, edtYearBuilt, edtLotArea, edtArea;
    private EditText edtPromaryEmail, edtSecondaryEmail, edtPrimaryPhone, edtSecondaryPhone;

    private EditText
            edtServicePrimaryPhone, edtServiceSecondaryPhone,
            edtServicePrimaryEmail, edtServiceSecondaryEmail,
            edtServiceCellNumber;


    private EditText
            edtBillingPrimaryPhone, edtBillingSecondaryPhone,
            edtBillingPrimaryEmail, edtBillingSecondaryEmail,
            edtBillingCellNumber;



    private CharSequence[] charSequenceItems;

    /**
     * Holds the result of the last isValidate() run.
     */
    private boolean isValidate = false;

    ArrayList<String> MandatoryList = new ArrayList<String>();

    private void showdocumentDetail_Dialog() {

        final Dialog mBottomSheetDialog = new BottomSheetDialog(getActivity());
        mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        final View sheetView = View.inflate(getActivity(), R.layout.sales_addselection, null);
        mBottomSheetDialog.setContentView(sheetView);

        Button btndismiss = mBottomSheetDialog.findViewById(R.id.btndismiss);
        btndismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        LinearLayout AddDocument = mBottomSheetDialog.findViewById(R.id.AddDocument);
        AddDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both sheet actions start their screen only when appointmentInfoDto is set. The
                // sheet is dismissed in either case.
                if(appointmentInfoDto!=null) {
                    Intent intent = new Intent(getActivity(), AddDocument_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDto.getLeadId());
                    startActivity(intent);
                }
                mBottomSheetDialog.dismiss();
            }
        });


        LinearLayout AddImage_lout = mBottomSheetDialog.findViewById(R.id.AddImage_lout);
        AddImage_lout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                if(appointmentInfoDto!=null) {
                    Intent intent = new Intent(getActivity(), BeforeAfterImages_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDto.getLeadId());
                    // BEFORE_IMAGE_TYPE is the same image type that gotoStepSecond() reads back
                    // through getLeadImages.
                    intent.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                    intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                    startActivity(intent);
                }
                mBottomSheetDialog.dismiss();

            }
        });


        mBottomSheetDialog.show();
        // The sheet container gets a transparent background, so only the inflated layout's own
        // background is visible.
        View parent = (View) sheetView.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));

    }


    /**
     * Before-images for the lead are loaded first, then submitLeadTag() runs, and only then does
     * navigation happen. If any step throws, the stack trace is printed and step two is not
     * opened.
     */
    private void gotoStepSecond() {

        try {
            JSONArray jsonArray= dpsFunctionFlow.getLeadImages(leadID,ParameterUtill.BEFORE_IMAGE_TYPE);
            imagesDetailList = gson.fromJson(jsonArray.toString(),
                    new TypeToken<List<ImagesDetailSalesDTO>>(){}.getType());

            submitLeadTag();

            goToSecondStep();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * appointmentInfoDto must be set and the state spinner must have a selection before this is
     * called. The typed address is written back to the appointment before the request is built.
     */
    private void getMellissiaInfo(final AlertDialog progressDialog) throws JSONException {

        appointmentInfoDto.setServicesAddress1(edtServiceAddressone.getText().toString());
        appointmentInfoDto.setServiceCity(edtServiceAddressCity.getText().toString());
        appointmentInfoDto.setServiceZipcode(edtServiceAddressZipcode.getText().toString());
        appointmentInfoDto.setServiceState(spnServiceState.getSelectedItem().toString());

        // California and Texas (any case) are sent as CA and TX. Any other state name is sent
        // exactly as the spinner shows it.
        String state = "";
        if (appointmentInfoDto.getServiceState().equalsIgnoreCase("california")) {
            state = "CA";
        } else if (appointmentInfoDto.getServiceState().equalsIgnoreCase("texas")) {
            state = "TX";
        } else {
            state = appointmentInfoDto.getServiceState();
        }

        MellissiaRequestDTO requestDTO = new MellissiaRequestDTO();
        requestDTO.setCustomerId(SharedPreferencesUtility.getStringPreferences(getActivity(), "MELISSA_KEY"));
        requestDTO.setTransmissionReference("Property V4 - LookupProperty");
        requestDTO.setTotalRecords("1");
        requestDTO.setColumns("GrpAll");

        ArrayList<MellissiaRequestDTO.RecordsList> list = new ArrayList<>();
        MellissiaRequestDTO.RecordsList listData = new MellissiaRequestDTO.RecordsList();
        listData.setAddressLine1(appointmentInfoDto.getServicesAddress1());
        listData.setCity(appointmentInfoDto.getServiceCity());
        listData.setState(state);
        listData.setPostalCode(appointmentInfoDto.getServiceZipcode());
        list.add(listData);

        requestDTO.setRecords(list);

        // The request body is the Gson form of the DTO, including the customer key read from the
        // MELISSA_KEY preference.
        JSONObject jsonObject = new JSONObject(new Gson().toJson(requestDTO));

        // Only the address records are logged, the request also carries the customer key
        Log.e("jsonObject", new Gson().toJson(list));

        // The dialog is shown before the request is queued. Every outcome (response, null
        // response, parse failure, error) dismisses it.
        progressDialog.show();

        JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(Request.Method.POST, "https://property.melissadata.net/v4/WEB/LookupProperty/", jsonObject,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // The dialog is closed before parsing, so a parse failure cannot leave it
                        // open. Each later dismiss is guarded by isShowing(), so repeating it is
                        // harmless.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        try {

                            if (response != null) {
                                Log.e("RESPONSE: ", response + "");

                                MellisiaResponseDTO mellisiaResponseDTO = gson.fromJson(response.toString(),
                                        MellisiaResponseDTO.class);

                                // Only the first record is read. An empty record list or a missing
                                // nested block throws here, and the catch below turns that into
                                // the same "no information" toast as a network error.
                                edtArea.setText(mellisiaResponseDTO.getRecords().get(0).getPropertySize().getAreaBuilding());
                                edtBedroom.setText(mellisiaResponseDTO.getRecords().get(0).getIntRoomInfo().getBedroomsCount());
                                edtBathroom.setText(mellisiaResponseDTO.getRecords().get(0).getIntRoomInfo().getBathCount());
                                edtYearBuilt.setText(mellisiaResponseDTO.getRecords().get(0).getPropertyUseInfo().getYearBuilt());
                                edtLotArea.setText(mellisiaResponseDTO.getRecords().get(0).getPropertySize().getAreaLotSF());
                                editStory_sales_one.setText(mellisiaResponseDTO.getRecords().get(0).getIntRoomInfo().getStoriesCount());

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
                }, new com.android.volley.Response.ErrorListener() {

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
        // Volley grows the timeout by timeout times multiplier on each retry, so with 1.0f and the
        // default retry count the first attempt waits 60 s and the retry waits 120 s. The progress
        // dialog can therefore stay up for about three minutes before the error listener runs.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000,//MY_SOCKET_TIMEOUT_MS
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        requestQueue.add(jsonArrayRequest);
    }


    /**
     * Returns the text of the first element with this tag, or "" when there is no such element or
     * it has no text child.
     */
    public String getValue(Element item, String str) {
        NodeList n = item.getElementsByTagName(str);
        return this.getTextNodeValue(n.item(0));
    }

    private final String getTextNodeValue(Node elem) {
        Node child;
        if (elem != null) {
            if (elem.hasChildNodes()) {
                // Only the first text child is returned, so text split by other child nodes comes
                // back as its first piece only.
                for (child = elem.getFirstChild(); child != null; child = child.getNextSibling()) {
                    if (child.getNodeType() == Node.TEXT_NODE) {
                        return child.getNodeValue();
                    }
                }
            }
        }

        return "";
    }


    /**
     * A flow type that checkString turns into an empty string, or "Residential" in any case, goes
     * to SalesNewStepTwoFragment. Any other value goes to SalesWizardStepSecondFragment.
     */
    public void goToSecondStep() {

        if (CommonFunction.checkString(appointmentInfoDto.getFlowType(),"").equals("") ||
                CommonFunction.checkString(appointmentInfoDto.getFlowType(),"").equalsIgnoreCase("Residential")) {

            Bundle bd = new Bundle();
            bd.putSerializable(ParameterUtill.leadId, leadID);
            Fragment fragment = new SalesNewStepTwoFragment();
            fragment.setArguments(bd);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.fragmentParentViewGroup, fragment);
            // The back stack entry is tagged SALES_ONE_FRAGMENT, so pressing back returns to this
            // step.
            ft.addToBackStack(ParameterUtill.SALES_ONE_FRAGMENT);
            // commitAllowingStateLoss() commits even after the activity has saved its state. In
            // that case the transaction may be lost if the activity is later restored.
            ft.commitAllowingStateLoss();

        } else {

            Bundle bd = new Bundle();
            bd.putSerializable(ParameterUtill.leadId, leadID);
            Fragment fragment = new SalesWizardStepSecondFragment();
            fragment.setArguments(bd);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.fragmentParentViewGroup, fragment);
            ft.addToBackStack(ParameterUtill.SALES_ONE_FRAGMENT);
            ft.commitAllowingStateLoss();
        }

    }

    /**
     * The dialog lists the charSequenceItems field. Tapping an item or OK only closes it.
     */
    private Dialog createMessageList(final CharSequence[] items, final EditText et) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Required Field");
        builder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // Add the buttons
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {


            }
        });

        AlertDialog dialog = builder.show();
        return dialog;
    }

    private boolean isValidate() {
        // Both the flag and the message list are reset on every run, so messages from an earlier
        // attempt never carry over.
        isValidate = true;
        MandatoryList.clear();


        // Optional fields are checked only when they hold non-blank text, so an empty email or
        // phone always passes.
        if (!edtPromaryEmail.getText().toString().trim().equals("") && !eMailValidation(edtPromaryEmail.getText().toString().trim())) {
            isValidate = false;
            MandatoryList.add("Primary Email Id in Wrong Format");
        }

        if (!edtSecondaryEmail.getText().toString().trim().equals("") && !eMailValidation(edtSecondaryEmail.getText().toString().trim())) {
            isValidate = false;
            MandatoryList.add("Secondary Email Id in Wrong Format");
        }


        // A phone number is accepted only when the string returned by
        // CommonFunction.getValidPhoneNo is exactly 10 characters long.
        if (!edtPrimaryPhone.getText().toString().trim().equals("") && CommonFunction.getValidPhoneNo(edtPrimaryPhone.getText().toString()).length() != 10) {
            isValidate = false;
            MandatoryList.add("Please Enter Valid Primary Phone Number.");
        }

        if (!edtSecondaryPhone.getText().toString().trim().equals("") && CommonFunction.getValidPhoneNo(edtSecondaryPhone.getText().toString()).length() != 10) {
            isValidate = false;
            MandatoryList.add("Please Enter Valid Secondary Phone Number.");
        }

        if (!edtServiceCellNumber.getText().toString().trim().equals("") && CommonFunction.getValidPhoneNo(edtServiceCellNumber.getText().toString()).length() != 10) {
            isValidate = false;
            MandatoryList.add("Please Enter Valid Service Cell Number.");
        }

        if (!edtServicePrimaryPhone.getText().toString().trim().equals("") && CommonFunction.getValidPhoneNo(edtServicePrimaryPhone.getText().toString()).length() != 10) {
            isValidate = false;
            MandatoryList.add("Please Enter Valid Service Primary Phone.");
        }

        if (!edtServiceSecondaryPhone.getText().toString().trim().equals("") && CommonFunction.getValidPhoneNo(edtServiceSecondaryPhone.getText().toString()).length() != 10) {
            isValidate = false;
            MandatoryList.add("Please Enter Valid Service Secondary Phone.");
        }

        if (!edtBillingCellNumber.getText().toString().trim().equals("") && CommonFunction.getValidPhoneNo(edtBillingCellNumber.getText().toString()).length() != 10) {
            isValidate = false;
            MandatoryList.add("Please Enter Valid Billing Cell Number.");
        }

        if (!edtBillingPrimaryPhone.getText().toString().trim().equals("") && CommonFunction.getValidPhoneNo(edtBillingPrimaryPhone.getText().toString()).length() != 10) {
            isValidate = false;
            MandatoryList.add("Please Enter Valid Billing Primary Phone.");
        }

        if (!edtBillingSecondaryPhone.getText().toString().trim().equals("") && CommonFunction.getValidPhoneNo(edtBillingSecondaryPhone.getText().toString()).length() != 10) {
            isValidate = false;
            MandatoryList.add("Please Enter Valid Billing Secondary Phone.");
        }

        if (!editCellNumber.getText().toString().trim().equals("") && CommonFunction.getValidPhoneNo(editCellNumber.getText().toString()).length() != 10) {
            isValidate = false;
            MandatoryList.add("Please Enter Valid Cell Number.");
        }

        // Service address line 1, country, state, city and zip code are the only required fields.
        // Every other check here is a format check.
        if (edtServiceAddressone.length() <= 0) {
            MandatoryList.add("Enter Service Address line 1");
            isValidate = false;

        }
        if (spnServiceCountry.getSelectedItem().equals("--Select--")) {
            MandatoryList.add("Select Service Country");
            isValidate = false;
        }
        // getSelectedItem() returns null when the state spinner has no items. The resulting
        // NullPointerException is swallowed, so in that case the state check adds no message and
        // does not fail validation.
        try {
            if (spnServiceState.getSelectedItem().equals("--Select--")) {
                MandatoryList.add("Select Service State");
                isValidate = false;
            }

        } catch (NullPointerException ne) {

        }
        if (edtServiceAddressCity.length() <= 0) {
            MandatoryList.add("Enter Service City");
            isValidate = false;

        }
        if (edtServiceAddressZipcode.length() <= 0) {
            MandatoryList.add("Enter Service ZipCode");
            isValidate = false;
        }


        if (!edtServicePrimaryEmail.getText().toString().trim().equals("") && !eMailValidation(edtServicePrimaryEmail.getText().toString().trim())) {
            isValidate = false;
            MandatoryList.add("Service POC Primary Email Id in Wrong Format");
        }

        if (!edtServiceSecondaryEmail.getText().toString().trim().equals("") && !eMailValidation(edtServiceSecondaryEmail.getText().toString().trim())) {
            isValidate = false;
            MandatoryList.add("Service POC Secondary Email Id in Wrong Format");
        }

        if (!edtBillingPrimaryEmail.getText().toString().trim().equals("") && !eMailValidation(edtBillingPrimaryEmail.getText().toString().trim())) {
            isValidate = false;
            MandatoryList.add("Billing POC Primary Email Id in Wrong Format");
        }

        if (!edtBillingSecondaryEmail.getText().toString().trim().equals("") && !eMailValidation(edtBillingSecondaryEmail.getText().toString().trim())) {
            isValidate = false;
            MandatoryList.add("Billing POC Secondary Email Id in Wrong Format");
        }

        return isValidate;

    }


    public static boolean eMailValidation(String emailstring) {
        Pattern emailPattern = Pattern.compile(".+@.+\\.[a-z]+");


        return emailPattern.matcher(emailstring).matches();
    }





}
