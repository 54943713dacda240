package com.info.dreampestservices.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.SalesWizardActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SalesWizardStepOneFragment extends Fragment implements  View.OnClickListener,
        View.OnFocusChangeListener, OnResponse<String> {

    private DpsFunctionFlow dpsFunctionFlow;
    private EditText edtFirstname, edtMiddlename, edtLastname;
    private EditText edtPromaryEmail, edtSecondaryEmail, editCellNumber, edtPrimaryPhone, edtSecondaryPhone;
    private EditText edtServiceAddressone, edtServiceAddresstwo, edtServiceAddressCity, edtServiceAddressZipcode;
    private EditText edtBillingAddressone, edtBillingAddresstwo, edtBillingAddressCity, edtBillingAddressZipcode;
    private EditText edtServiceFirstName, edtServiceMiddleName, edtServiceLastName;
    private EditText edtServicePrimaryEmail, edtServiceSecondaryEmail, edtServiceCellNumber, edtServicePrimaryPhone, edtServiceSecondaryPhone,
            edtServiceMapCode, edtServiceGateCode;
    private EditText edtBillingFirstName, edtBillingMiddleName, edtBillingLastName;
    private EditText edtBillingPrimaryEmail, edtBillingSecondaryEmail, edtBillingCellNumber, edtBillingPrimaryPhone, edtBillingSecondaryPhone, edtBillingMapCode;
    private String createdBy;
    private String leadID;
    private AppointmentInfoDtoSales appointmentInfoDto;
    private Gson gson;

    private EditText edtSERVICE_county, edtSERVICE_schooldistrict, edtBilling_county, edtBilling_schooldistrict;
    private Spinner spnBillingState, spnServiceState;

    //-----TextView
    private TextView txtCustomerName, txtPrimaryEmail_sales_one, txtSecondEmail_sales_one, txtSecondaryPhone_sales_one,
            txtCellNumber_sales_one, txtPrimaryPhone_sales_one, txtserviceAddress, txtBillingAddress;
    private TextView txtBilling_poc_name, txtBilling_poc_primaryphone, txtBilling_poc_cellnumber, txtBilling_poc_primaryemail, txtBilling_poc_secondaryemail,
            txtBilling_poc_secondaryphone;
    private TextView txtServiceCounty, txtServiceSchoolDistrict, txtSERVICE_poc_name, txtSERVICE_poc_primaryphone, txtSERVICE_poc_cellnumber,
            txtSERVICE_poc_primaryemail, txtSERVICE_poc_secondaryemail, txtSERVICE_poc_secondaryphone, txtSERVICE_mapcode;
    private TextView txtBillingCounty, txtBillingSchoolDistrict, txtBILLING_mapcode;


    AQuery aq;

    private String beforeImages;
    ScrollView rootScroll;
    LinearLayout bottomsheet_lout_graphimage, bottomsheet_lout_addimage;
    private ArrayList notes_final_list;



    /*Add image*/
    private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<>();
    /**
     * Builds one image record from the picked file, stores it locally, then scrolls down and
     * refreshes the image list.
     */
    private void Loadimage(Intent data, String caption, String description, String imagetype) {
        // Clearing first means the loop below inserts only this call's image. Without it, images
        // added in earlier calls would be written to the table again.
        imagesDetailList.clear();
        String file_name = data.getExtras().getString(ParameterUtill.file_name);
        // File names accumulate here comma-terminated across calls. For example, after "a.jpg"
        // then "b.jpg" the string ends with "a.jpg,b.jpg,".
        beforeImages = beforeImages + file_name + ",";
        Log.e("BRFORE IMAGES....", file_name + "..." + beforeImages);
        ImagesDetailSalesDTO information = new ImagesDetailSalesDTO();

        information.setCreatedBy(createdBy);
        information.setCreatedDate(CommonFunction.getCurrentDateTime());
        information.setModifiedBy("Mobile");
        information.setLeadImageId(0);
        information.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        information.setLeadImageType(imagetype);
        information.setLeadImagePath(file_name);
        information.setLeadId(leadID);
        information.setLeadImageCaption(caption);
        information.setDescription(description);
        information.setLatitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        information.setLongitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));

        imagesDetailList.add(information);

        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailSalesDTO imagesDetailDTO = imagesDetailList.get(i);
            try {
                // A record with an empty image path is never stored.
                if (!CommonFunction.checkString(imagesDetailDTO.getLeadImagePath(), "").equals("")) {
                    JSONObject addRecordJsObj = new JSONObject(gson.toJson(imagesDetailDTO));
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(addRecordJsObj, "appointment_listInfoSales_image"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The scroll is delayed by one second, while Refresh_Images runs right away. This gives
        // the refreshed image list time to lay out before scrolling to the bottom, where the new
        // image shows.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rootScroll.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 1000);

        Refresh_Images();
    }

    /*Show caption alert with save and skip button*/
    private void showCaptionAlert(final Intent data, final String imagetype) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);

        final EditText edtxt_caption = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button btnSave = (Button) dialog.findViewById(R.id.Savebtn);
        Button btnCancel = (Button) dialog.findViewById(R.id.Cancelbtn);

        // For graph images the second button's label makes clear the graph is still saved.
        if (imagetype.equals(ParameterUtill.GRAPH_IMAGE_TYPE)) {
            btnCancel.setText("Cancel & Save Graph");
        }


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (edtxt_caption.getText().toString().trim().equals("")
                        && edtxt_description.getText().toString().trim().equals("")) {

                    // This local alert shadows the outer dialog, which stays open so the user can
                    // type. "Ok" only closes the alert.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setMessage("Please enter something to add");
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int buttonId) {
                                }
                            });
                    dialog.show();
                } else {
                    // Loadimage runs before dismiss, so the image is stored even though the dialog
                    // then closes.
                    Loadimage(data, edtxt_caption.getText().toString().trim(), edtxt_description.getText().toString().trim(), imagetype);
                    dialog.dismiss();
                }
            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Loadimage(data, "", "", imagetype);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /*Show caption alert with save and skip button for a camera file path*/
    private void showCaptionAlert_camera(final String filepath) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addcaption_dialog);

        final EditText edtxt_caption = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button btnSave = (Button) dialog.findViewById(R.id.Savebtn);
        Button btnCancel = (Button) dialog.findViewById(R.id.Cancelbtn);


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtxt_caption.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {

                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setMessage("Please enter something to add");
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int buttonId) {
                                }
                            });
                    dialog.show();
                } else {
                    addImage(filepath, edtxt_caption.getText().toString().trim(), edtxt_description.getText().toString().trim());
                    dialog.dismiss();
                }
            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addImage(filepath, "", "");
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * Fetches notes for the current account and refreshes the local notes table. The list is shown
     * in a dialog only when the server returns at least one note.
     */
    private void getAccountNotes() {


        final String account_notes_url = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session") + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String CompanyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        // The query values are encoded by the Uri builder. The result has the form
        // "<Session>/api/LeadNote/GetLeadNotesByAccountNoForMobile?CompanyKey=…&AccountNo=…".
        String get_accountnotes_url_new = Uri.parse(account_notes_url).buildUpon()
                .appendQueryParameter("CompanyKey", CompanyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDto.getAccountNo())
                .build().toString();

        AjaxCallback<JSONArray> cb1 = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray jsonArray, AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + jsonArray);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());
                // A null response leaves the stored notes untouched and shows nothing to the user.
                if (jsonArray != null) {
                    try {
                        // The local notes table is emptied before the response is parsed. If
                        // parsing or inserting then throws, the table stays empty and no dialog
                        // appears.
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");

                        List<AccountNotesDTO> accountNotes = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<AccountNotesDTO>>() {
                        }.getType());

                        // An empty array still clears the table above and then reports that no
                        // notes exist.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(jsonArray, "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(accountNotes);
                        } else {
                            CommonFunction.showMessage("No Notes Available", getActivity());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        // Headers must be set on the callback before the ajax call that uses it.
        cb1.headers(Const.getBasicHeader(getActivity()));
        // A "Please wait..." progress dialog is shown while the request runs.
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(get_accountnotes_url_new, JSONArray.class, cb1);
    }

    /**
     * Builds a dialog that lists the given notes and closes with its cancel button. The dialog can
     * also be cancelled with back, since it is not set otherwise.
     */
    private void showAccountNotesAlert(List<AccountNotesDTO> accountNotes) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.account_notes_dialog);

        // The list is replaced on every call and holds the notes last shown.
        notes_final_list = new ArrayList<>();
        notes_final_list.addAll(accountNotes);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel_notes);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final ListView listOfNotes = (ListView) dialog.findViewById(R.id.listofnotes);
        Account_Notes_Adapter accountNotesAdapter = new Account_Notes_Adapter(getActivity(), accountNotes);
        accountNotesAdapter.notifyDataSetChanged();
        listOfNotes.setAdapter(accountNotesAdapter);
        listOfNotes.invalidate();
        listOfNotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        dialog.show();
        // Size is applied after show() so the notes dialog spans the full screen width. The height
        // wraps to the list.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        int dialogWidth = WindowManager.LayoutParams.MATCH_PARENT;
        int dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = dialogWidth;
        lp.height = dialogHeight;
        window.setAttributes(lp);
    }

    /**
     * Any view that gains focus hides whichever bottom sheet is open. Losing focus changes
     * nothing.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE) {
                bottomsheet_lout_graphimage.setVisibility(View.GONE);
            }
            if (bottomsheet_lout_addimage.getVisibility() == View.VISIBLE) {
                bottomsheet_lout_addimage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the current form fields into their read-only text views. Names are joined with single
     * spaces, so an empty middle name leaves two spaces between first and last name.
     */
    public void setViewOnlyData() {

        txtCustomerName.setText(CommonFunction.removenull(edtFirstname.getText().toString() + " " + edtMiddlename.getText().toString() + " " + edtLastname.getText().toString()));
        txtPrimaryEmail_sales_one.setText(edtPromaryEmail.getText().toString());
        txtSecondEmail_sales_one.setText(edtSecondaryEmail.getText().toString());
        txtCellNumber_sales_one.setText(editCellNumber.getText().toString());
        txtPrimaryPhone_sales_one.setText(edtPrimaryPhone.getText().toString());
        txtSecondaryPhone_sales_one.setText(edtSecondaryPhone.getText().toString());

        // Six parts are joined with ", " and only one trailing ", " is stripped. With an empty
        // gate code, "12 Main, , Town, TX, 75001, " becomes "12 Main, , Town, TX, 75001". Empty
        // middle parts keep their ", ," gap. Unlike the billing state below, the service spinner
        // selection is read without a guard.
        String serviceAddress = CommonFunction.checkStringisNull(edtServiceAddressone.getText().toString() + ", " + edtServiceAddresstwo.getText().toString() + ", " + edtServiceAddressCity.getText().toString() + ", " + spnServiceState.getSelectedItem().toString() + ", " + edtServiceAddressZipcode.getText().toString() + ", " + edtServiceGateCode.getText().toString(), "Address N/A").replaceAll(", $", "");
        // On Android N and above the flagged fromHtml is used; older versions only have the
        // one-argument form. The <u> tags underline the address.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtserviceAddress.setText(Html.fromHtml("<u>" + CommonFunction.removenull(serviceAddress) + "</u>", Html.FROM_HTML_MODE_LEGACY));
        } else {
            txtserviceAddress.setText(Html.fromHtml("<u>" + CommonFunction.removenull(serviceAddress) + "</u>"));
        }
        txtServiceCounty.setText(edtSERVICE_county.getText().toString());
        txtServiceSchoolDistrict.setText(edtSERVICE_schooldistrict.getText().toString());
        txtBillingCounty.setText(edtBilling_county.getText().toString());
        txtBillingSchoolDistrict.setText(edtBilling_schooldistrict.getText().toString());

        txtSERVICE_poc_name.setText(CommonFunction.removenull(edtServiceFirstName.getText().toString() + " " + edtServiceMiddleName.getText().toString() + " " + edtServiceLastName.getText().toString()));
        txtSERVICE_poc_primaryemail.setText(edtServicePrimaryEmail.getText().toString());
        txtSERVICE_poc_secondaryemail.setText(edtServiceSecondaryEmail.getText().toString());
        txtSERVICE_poc_cellnumber.setText(edtServiceCellNumber.getText().toString());
        txtSERVICE_poc_primaryphone.setText(edtServicePrimaryPhone.getText().toString());
        txtSERVICE_poc_secondaryphone.setText(edtServiceSecondaryPhone.getText().toString());
        txtSERVICE_mapcode.setText(edtServiceMapCode.getText().toString());
        txtBILLING_mapcode.setText(edtBillingMapCode.getText().toString());

        // This placeholder stays in the billing address when the spinner is null, its selection
        // reads as empty, or reading it throws.
        String selectboxData = "--Select State--";
        if (spnBillingState != null) {
            try {
                if (!CommonFunction.checkStringisNull(spnBillingState.getSelectedItem().toString(), "").equalsIgnoreCase("")) {
                    selectboxData = spnBillingState.getSelectedItem().toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String billingAddress = CommonFunction.checkStringisNull(edtBillingAddressone.getText().toString() + ", " + edtBillingAddresstwo.getText().toString() + ", " + edtBillingAddressCity.getText().toString() + ", " +
                selectboxData + ", " + edtBillingAddressZipcode.getText().toString(), "Address N/A").replaceAll(", $", "");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtBillingAddress.setText(Html.fromHtml("<u>" + CommonFunction.removenull(billingAddress) + "</u>", Html.FROM_HTML_MODE_LEGACY));
        } else {
            txtBillingAddress.setText(Html.fromHtml("<u>" + CommonFunction.removenull(billingAddress) + "</u>"));
        }
        // Only the billing address gets the theme colour here.
        txtBillingAddress.setTextColor(ContextCompat.getColor(getActivity(), R.color.theam_color));
        txtBilling_poc_primaryphone.setText(edtBillingPrimaryPhone.getText().toString());
        txtBilling_poc_secondaryphone.setText(edtBillingSecondaryPhone.getText().toString());
        txtBilling_poc_cellnumber.setText(edtBillingCellNumber.getText().toString());
        txtBilling_poc_secondaryemail.setText(edtBillingSecondaryEmail.getText().toString());
        txtBilling_poc_primaryemail.setText(edtBillingPrimaryEmail.getText().toString());
        txtBilling_poc_name.setText(CommonFunction.removenull(edtBillingFirstName.getText().toString() + " " + edtBillingMiddleName.getText().toString() + " " + edtBillingLastName.getText().toString()));


    }

}
