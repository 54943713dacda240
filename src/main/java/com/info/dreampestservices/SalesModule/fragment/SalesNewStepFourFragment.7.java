package com.info.dreampestservices.SalesModule.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.AddDocument_Sales;
import com.info.dreampestservices.Activity.BeforeAfterImages_Sales;
import com.info.dreampestservices.Activity.CaptureImage;
import com.info.dreampestservices.Activity.SalesWizardActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.adapter.Account_Notes_Adapter;
import com.info.dreampestservices.dto.AccountNotesDTO;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.LeadAgreementChecklist_DTO;
import com.info.dreampestservices.dto.PaymentInfoSalesDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import com.ipaulpro.afilechooser.utils.FileUtils;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Step four of the sales wizard: before and graph images, account notes, preferred months, notes
 * and tax totals. It saves everything locally, then opens step five.
 */
public class SalesNewStepFourFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, DoorToDoor_VolleyCallback {
    private AppointmentInfoDtoSales appointmentInfoDtoSales;
    private Gson gson;
    private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<>();
    private String leadID;
    private String createdBy;
    private DpsFunctionFlow dpsFunctionFlow;
    private TextView tvSubtotal_pricinginfo, tvBillingAmount_pricinginfo, tvTotalprice_pricinginfo, CustomerNotes_txt, ProposalNotes_txt, InternalNotes_txt;
    private CheckBox January_chx, February_chx, March_chx, April_chx,
            May_chx, June_chx, July_chx, August_chx, September_chx, October_chx, November_chx, December_chx;
    private PaymentInfoSalesDTO paymentInfoDTONew;
    private String beforeImages;
    private String graphImages;
    AQuery aq;
    private ArrayList notes_final_list;
    ScrollView rootScroll;
    ArrayList<LeadAgreementChecklist_DTO> leadAgreementChecklist_dtos = new ArrayList<>();
    // Add Images Code
    LinearLayout bottomsheet_lout_addimage, bottomsheet_lout_graphimage;
    private HorizontalListView listAddImages_bottomsheet, listGraphImages_bottomsheet;
    private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<ImagesDetailSalesDTO>();
    CameraIntentHelper mCameraIntentHelper;

    /**
     * These totals start at 0.0, so zero is saved for any tax figure never computed.
     */
    private double taxable_totalValueMaintenancePrice_std = 0.0;
    private double taxable_totalValueFinalPrice_std = 0.0;
    private double finalTaxStd = 0.0;
    private double finalTaxNonStd = 0.0;
    private double finalTaxNonStdmain = 0.0;
    private double taxable_total_maintenanceAmount = 0.0;
    private double totalValueFinalPrice_nonstd = 0.0;

    /**
     * Asks for an optional caption and description for a newly captured image, then stores it.
     */
    private void showCaptionAlert_camera(final String filepath) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.addcaption_dialog);
        final EditText text = (EditText) dialog.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog.findViewById(R.id.edtxt_description);
        Button button = (Button) dialog.findViewById(R.id.Savebtn);
        Button cancel = (Button) dialog.findViewById(R.id.Cancelbtn);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs at least a caption or a description. The dialog is not cancelable,
                // so one of its two buttons must be used.
                if (text.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Please enter something to add");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                } else {
                    addImage(filepath, text.getText().toString().trim(), edtxt_description.getText().toString().trim());
                    dialog.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not discard the image. It is still saved, with an empty caption and
                // description.
                addImage(filepath, "", "");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Stores one before-image row for the lead, with the current location and timestamps, and then
     * reloads both image strips.
     */
    public void addImage(String filepath, String caption, String description) {
        // Cleared first so the loop below inserts only the image just captured, not rows already
        // in the table.
        imagesDetailList.clear();
        String original_filename = filepath.substring(filepath.lastIndexOf('/') + 1);
        // The appended name only lasts until Refresh_Images below, which rebuilds beforeImages
        // from the database.
        beforeImages += original_filename + ",";
        Log.e("BRFORE IMAGES....", original_filename + "..." + beforeImages);
        ImagesDetailSalesDTO dto = new ImagesDetailSalesDTO();
        dto.setCreatedBy(createdBy);
        dto.setCreatedDate(CommonFunction.getCurrentDateTime());
        dto.setModifiedBy("Mobile");
        dto.setLeadImageId(0);
        dto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        dto.setLeadImageType(ParameterUtill.BEFORE_IMAGE_TYPE);
        dto.setLeadImagePath(original_filename);
        dto.setLeadId(leadID);
        dto.setLeadImageCaption(caption);
        dto.setDescription(description);
        dto.setLatitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        dto.setLongitude(String.valueOf(SalesWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(dto);
        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailSalesDTO dto1 = imagesDetailList.get(i);
            try {
                if (!CommonFunction.checkString(dto1.getLeadImagePath(), "").equals("")) {
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(dto1));
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(jsonObject, "appointment_listInfoSales_image"));
                }
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
        Refresh_Images();
        // Scrolls after a one-second delay so the refreshed image strip has been laid out before
        // jumping to the bottom. rootScroll must already be bound.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rootScroll.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 1000);
    }

    /**
     * Both image lists are rebuilt from the database. Each name string ends in a comma, e.g.
     * "a.jpg,b.jpg,", and entries with an empty path are left out.
     */
    private void Refresh_Images() {
        imagesDetailList.clear();
        JSONArray imagesDetailArray = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.BEFORE_IMAGE_TYPE);
        Type listtype = new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType();
        imagesDetailList = gson.fromJson(imagesDetailArray.toString(), listtype);
        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(), "").equals(""))
                beforeImages += imagesDetailList.get(i).getLeadImagePath() + ",";
        }
        CommonFunction function = new CommonFunction();
        function.loadImagesForAppointments(getActivity(), beforeImages, listAddImages_bottomsheet, "SALES");
        JSONArray graphImagesDetailArray = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.GRAPH_IMAGE_TYPE);
        // The same list type token serves both image types, since both hold ImagesDetailSalesDTO.
        graphImagesDetailList = gson.fromJson(graphImagesDetailArray.toString(), listtype);
        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            if (!CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(), "").equals(""))
                graphImages += graphImagesDetailList.get(i).getLeadImagePath() + ",";
        }
        function.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");
    }

    /**
     * Fetches account notes from the server, caches them locally and shows them in a dialog.
     */
    private void getAccountNotes() {
        String wsMethodName = SharedPreferencesUtility.getStringPreferences(getActivity(), "Session") + "/api/LeadNote/GetLeadNotesByAccountNoForMobile";
        String CompanyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        // The Uri builder encodes the company key and account number as query values.
        String strUrl = Uri.parse(wsMethodName)
                .buildUpon()
                .appendQueryParameter("CompanyKey", CompanyKey)
                .appendQueryParameter("AccountNo", appointmentInfoDtoSales.getAccountNo())
                .build().toString();

        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {

            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                Log.e("getNotes Url", "--->" + url);
                Log.e("getNotes ", "Response--->" + json);
                Log.e("getNotes ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (json != null) {
                    try {
                        // The cached notes are wiped only after a non-null response, so a failed
                        // request keeps the previous rows. An empty array leaves the table empty
                        // and shows the message instead of the dialog.
                        dpsFunctionFlow.deleteAllTableData("TABLE_ACCOUNT_NOTES");
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<AccountNotesDTO>>() {
                        }.getType();
                        List<AccountNotesDTO> arrayList = gson.fromJson(json.toString(), type);

                        if (json != null && json.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(json, "TABLE_ACCOUNT_NOTES");
                            showAccountNotesAlert(arrayList);
                        } else {
                            CommonFunction.showMessage("No Notes Available", getActivity());
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                }
            }
        };
        cb.headers(Const.getBasicHeader(getActivity()));

        // A progress dialog stays up while the request runs, and the callback runs when it
        // finishes.
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(strUrl, JSONArray.class, cb);
    }

    private void showAccountNotesAlert(final List<AccountNotesDTO> list) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature((int) Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.account_notes_dialog);
        notes_final_list = new ArrayList<>();
        notes_final_list.addAll(list);

        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel_notes);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ListView listview_notes = (ListView) dialog.findViewById(R.id.listofnotes);
        Account_Notes_Adapter ngapt = new Account_Notes_Adapter(getActivity(), list);
        ngapt.notifyDataSetChanged();
        listview_notes.setAdapter(ngapt);
        listview_notes.invalidate();

        listview_notes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        dialog.show();

        // Copies the current window attributes so only width and height change, making the notes
        // dialog full width.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Only gaining focus matters: any focused field hides both image strips, and losing focus
        // changes nothing.
        if (b) {
            if (bottomsheet_lout_graphimage.getVisibility() == View.VISIBLE) {
                bottomsheet_lout_graphimage.setVisibility(View.GONE);
            }
            if (bottomsheet_lout_addimage.getVisibility() == View.VISIBLE) {
                bottomsheet_lout_addimage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Offers camera or gallery for adding an image, subject to the appointment state and the image
     * limit.
     */
    public void showSelectImageDialog(final int requestCode, final Activity context, final String imageName) {
        final CharSequence[] items = {"Capture New", "Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    // For a Complete or Won appointment the choice is ignored, and the dialog
                    // simply closes.
                    if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete") ||
                            appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                    } else if (CommonFunction.checkString(imageName, "").equals("") || imageName.split(",").length < 10) {
                        // Without the camera helper, choosing "Capture New" does nothing.
                        if (mCameraIntentHelper != null) {
                            mCameraIntentHelper.startCameraIntent();
                        }
                    } else {
                        Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                    }
                } else if (item == 1) {
                    if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete") ||
                            appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                    } else if (CommonFunction.checkString(imageName, "").equals("") || imageName.split(",").length < 10) {
                        Intent intent = new Intent(context, CaptureImage.class);
                        intent.putExtra(ParameterUtill.requestCode, requestCode);
                        intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                        startActivityForResult(intent, requestCode);
                    } else {
                        Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Bottom sheet for adding a document or before/after images to the current lead.
     */
    private void showdocumentDetail_Dialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View sheetView = View.inflate(getActivity(), R.layout.sales_addselection, null);
        dialog.setContentView(sheetView);
        Button btnCancel = dialog.findViewById(R.id.btndismiss);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        LinearLayout fileAdd_lout = dialog.findViewById(R.id.AddDocument);
        fileAdd_lout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // With no appointment loaded, the sheet just closes without opening the next
                // screen.
                if (appointmentInfoDtoSales != null) {
                    Intent intent = new Intent(getActivity(), AddDocument_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDtoSales.getLeadId());
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });

        LinearLayout add_image_lout = dialog.findViewById(R.id.AddImage_lout);
        add_image_lout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (appointmentInfoDtoSales != null) {
                    Intent intent = new Intent(getActivity(), BeforeAfterImages_Sales.class);
                    intent.putExtra("LeadId", appointmentInfoDtoSales.getLeadId());
                    intent.putExtra("ImageType", ParameterUtill.BEFORE_IMAGE_TYPE);
                    intent.putExtra("ModuleType", ParameterUtill.MODULE_TYPE_SALES);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });

        dialog.show();
        // The inflated sheet sits inside a container view. Making that container transparent lets
        // only the layout's own background show.
        View bottomSheet = (View) sheetView.getParent();
        bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    private void showChooser() {
        Intent target = FileUtils.createGetContentIntent();
        Intent intent = Intent.createChooser(target, "Attach Document");
        try {
            // The chooser result comes back under request code 6384. If no app can pick a
            // document, nothing happens.
            startActivityForResult(intent, 6384);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Collects the form into the appointment, writes it and related records to the database, then
     * navigates on.
     */
    private void updateValueInDatabase() {
        // A Complete status or Won stage skips every save below but still moves on to step five.
        if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete") ||
                appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
        } else {
            String customerNotes = CustomerNotes_txt.getText().toString().trim();
            String proposalNotes = ProposalNotes_txt.getText().toString().trim();
            String internalNotes = InternalNotes_txt.getText().toString().trim();
            // Months are collected in calendar order, whatever order the boxes were checked in.
            ArrayList<String> month = new ArrayList<>();
            if (January_chx.isChecked()) {
                month.add("January");
            }
            if (February_chx.isChecked()) {
                month.add("February");
            }
            if (March_chx.isChecked()) {
                month.add("March");
            }

            if (April_chx.isChecked()) {
                month.add("April");
            }
            if (May_chx.isChecked()) {
                month.add("May");
            }
            if (June_chx.isChecked()) {
                month.add("June");
            }
            if (July_chx.isChecked()) {
                month.add("July");
            }
            if (August_chx.isChecked()) {
                month.add("August");
            }
            if (September_chx.isChecked()) {
                month.add("September");
            }
            if (October_chx.isChecked()) {
                month.add("October");
            }
            if (November_chx.isChecked()) {
                month.add("November");
            }
            if (December_chx.isChecked()) {
                month.add("December");
            }
            String months = CommonFunction.ListtoString(month);
            appointmentInfoDtoSales.setPreferredMonths(months);
            appointmentInfoDtoSales.setStrPreferredMonth(months);
            appointmentInfoDtoSales.setProposalNotes(proposalNotes);
            appointmentInfoDtoSales.setNotes(internalNotes);
            // Marks the record as changed locally so it is picked up for upload.
            appointmentInfoDtoSales.setSyncedToServer("notSynced");

            // The two doubles are added before the empty string is appended, so 1.5 and 2.0 are
            // stored as "3.5", not "1.52.0". Keep the addition before the string part.
            appointmentInfoDtoSales.setTaxAmount(finalTaxStd + finalTaxNonStd + "");
            appointmentInfoDtoSales.setTaxableAmount(taxable_totalValueFinalPrice_std + totalValueFinalPrice_nonstd + "");
            appointmentInfoDtoSales.setTaxMaintAmount(taxable_total_maintenanceAmount + finalTaxNonStdmain + "");
            appointmentInfoDtoSales.setTaxableMaintAmount(taxable_totalValueMaintenancePrice_std + "");
            // Subtotal and total are stored exactly as shown on screen, without parsing.
            appointmentInfoDtoSales.setSubTotalAmount(tvSubtotal_pricinginfo.getText().toString());
            appointmentInfoDtoSales.setTotalPrice(tvTotalprice_pricinginfo.getText().toString());
            // The displayed amount carries a dollar sign, which is stripped before storing, so
            // "$120.00" becomes "120.00".
            appointmentInfoDtoSales.setBilledAmount(tvBillingAmount_pricinginfo.getText().toString().replace("$", ""));
            dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDtoSales);

            if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) || appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
            } else {
                saveStandardServiceDetailandCouponDetails();
            }
            // Customer notes are saved as the payment record's special instructions, not on the
            // appointment.
            paymentInfoDTONew.setSpecialInstructions(customerNotes);
            dpsFunctionFlow.updateProposalAdditionalNotes_Sales(paymentInfoDTONew.getLeadId(),
                    paymentInfoDTONew.getLeadPaymentDetailId(), customerNotes);
            try {
                // Delete then reinsert keeps the table an exact copy of the in-memory list for
                // this lead. If the JSON conversion throws after the delete, the lead is left with
                // no checklist rows.
                dpsFunctionFlow.deleteLeadAgreeChecklistData("appointment_agreement_checklist_document", leadID);
                JSONArray jsonArray = new JSONArray(gson.toJson(leadAgreementChecklist_dtos));
                dpsFunctionFlow.insertMultipleRecords(jsonArray, "appointment_agreement_checklist_document");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        Bundle data = new Bundle();
        data.putSerializable(ParameterUtill.leadId, leadID);
        SalesNewStepFiveFragment nextFrag = new SalesNewStepFiveFragment();
        nextFrag.setArguments(data);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragmentParentViewGroup, nextFrag);
        fragmentTransaction.addToBackStack(ParameterUtill.SALES_THREE_FRAGMENT);
        // Allows the commit after state has been saved instead of throwing. The transaction can
        // then be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void saveServiceData() {
        // A Won lead is left untouched. Otherwise the coupon flag and modifier stamp are written
        // with the general info.
        if (appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
        } else {
            try {
                appointmentInfoDtoSales.setIsCouponApplied("true");
                appointmentInfoDtoSales.setModifiedBy(createdBy);
                appointmentInfoDtoSales.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                JSONObject jsonObject = new JSONObject(new Gson().toJson(appointmentInfoDtoSales));
                dpsFunctionFlow.addSalesAutoGeneralInfo(jsonObject, leadID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
