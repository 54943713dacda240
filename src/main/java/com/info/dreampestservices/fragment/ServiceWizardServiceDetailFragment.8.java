package com.info.dreampestservices.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.info.dreampestservices.Activity.CaptureImage;
import com.info.dreampestservices.Activity.ServiceWizardActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.ImagesDetailDTO;
import com.info.dreampestservices.dto.InvoiceFormDTO;
import com.info.dreampestservices.dto.PaymentInfoDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class ServiceWizardServiceDetailFragment extends Fragment implements View.OnClickListener {

    private LinearLayout AddOtherProduct_Lout;
    private EditText edtServiceJobDescription;
    private Spinner spnServiceJobDescTitle;
    private RadioButton radioCheck, radioCash, radioBill, radioCreditcard, radioNocharge, radioAutoCharge, radiopaymentPending;
    private RadioGroup radioGroup1;
    private ImageView btnGraphCamera_bottonsheet;
    private CharSequence[] charSequenceItems;
    String workOrderID;
    DpsFunctionFlow dpsFunctionFlow;
    PaymentInfoDTO paymentInfoDTO = new PaymentInfoDTO();
    ArrayList<ImagesDetailDTO> imagesDetailList = new ArrayList<>();
    AlertDialog.Builder alertdialogbuilder;
    CameraIntentHelper mCameraIntentHelper;
    AppointmentInfoDto appointmentInfoDto;
    Gson gson;
    ArrayList<String> MandatoryList;
    ArrayList<InvoiceFormDTO> invoiceMasterList=new ArrayList<>();
    Activity mcontext;

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }

    public boolean validation() {
        // Returns true when every check passes and false when any fails. Only a missing payment
        // mode shows a toast; other messages are only collected in MandatoryList.
        boolean HasError = true;
        MandatoryList = new ArrayList<String>();
        int selectedId = radioGroup1.getCheckedRadioButtonId();
        // getCheckedRadioButtonId returns -1 when no mode is selected.
        if (selectedId <= 0) {
            MandatoryList.add("Select Payment Mode.");
            Toast.makeText(getActivity(), "Select Payment Mode", Toast.LENGTH_LONG).show();
            HasError = false;
        }
        // Before images are required only when the "ISBEFORE_IMAGE_SERVICE" preference is on and
        // the status is not exactly "Completed" (case-sensitive here).
        if (!appointmentInfoDto.getWorkorderStatus().equals("Completed") && PreferenceConnector.readBoolean(getActivity(), "ISBEFORE_IMAGE_SERVICE", false)) {
            if (dpsFunctionFlow.getWorkOrderImages(workOrderID, ParameterUtill.BEFORE_IMAGE_TYPE).length() == 0) {
                MandatoryList.add("Please attache before images");
                HasError = false;
            }
        }

        if (radioCreditcard.isChecked()) {
            double paidAmount = Double.parseDouble(CommonFunction.checkStringisNull(getEdtPaidAmount().getText().toString(), "0.0"));
            if (paidAmount <= 0) {
                MandatoryList.add("Enter Amount.");
                HasError = false;

            } else if (!getEdtPaidAmount().getText().toString().equals("") && getEdtPaidAmount().getText().toString().contains(".") && getEdtPaidAmount().getText().toString().length() == 1) {
                MandatoryList.add("Amount format should be: 00.00");
                HasError = false;
            }

        }
        if (radioCash.isChecked()) {
            double paidAmount = Double.parseDouble(CommonFunction.checkStringisNull(getEdtPaidAmount().getText().toString(), "0.0"));
            if (paidAmount <= 0) {
                MandatoryList.add("Enter Amount.");
                HasError = false;

            } else if (!getEdtPaidAmount().getText().toString().equals("") && getEdtPaidAmount().getText().toString().contains(".") && getEdtPaidAmount().getText().toString().length() == 1) {
                MandatoryList.add("Amount format should be: 00:00");
                HasError = false;
            }

        }
        if (radioCheck.isChecked()) {
            double paidAmount = Double.parseDouble(CommonFunction.checkStringisNull(getEdtPaidAmount().getText().toString(), "0.0"));
            if (paidAmount <= 0) {
                MandatoryList.add("Enter Amount.");
                HasError = false;

            }
            if (!getEdtPaidAmount().getText().toString().equals("") && getEdtPaidAmount().getText().toString().contains(".") && getEdtPaidAmount().getText().toString().length() == 1) {
                MandatoryList.add("Amount format should be: 00:00");
                HasError = false;
            }
            double checkNumber = Double.parseDouble(getEdtPaidAmount().getText().toString());
            if (checkNumber <= 0) {
                MandatoryList.add("Enter Check #.");
                HasError = false;
            }
            if (!getEdtExpirationDate().getText().toString().equals("")) {
                try {
                    // Both today's date and the entered date are parsed with MM/dd/yyyy, so the
                    // time of day plays no part in the comparison.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                    Date currentDate = dateFormat.parse(CommonFunction.getCurrentDate());
                    Date expirationDate = dateFormat.parse(getEdtExpirationDate().getText().toString());
                    // Only dates strictly earlier than today fail, so today's date passes. A date
                    // that cannot be parsed is silently accepted.
                    if (expirationDate.before(currentDate)) {
                        MandatoryList.add("Expiration Date should not be smaller then Today.");
                        HasError = false;
                    }
                } catch (Exception e) {
                }
            }
        }

        return HasError;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the camera helper first, before the RESULT_OK and request code
        // checks, so camera captures started through it are handled there.
        mCameraIntentHelper.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (resultCode == activity.RESULT_OK) {
            if (requestCode == 105) {
                String mediaPath = data.getExtras().getString(ParameterUtill.file_name);
                ImagesDetailDTO imagesDetail = new ImagesDetailDTO();
                imagesDetail.setCreatedBy(0);
                imagesDetail.setCreatedDate(CommonFunction.getCurrentDateTime());
                imagesDetail.setModifiedBy("Mobile");
                imagesDetail.setWoImageId(0);
                imagesDetail.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
                imagesDetail.setWoImageType(ParameterUtill.AFTER_IMAGE_TYPE);
                imagesDetail.setWoImagePath(mediaPath);
                imagesDetail.setWorkorderId(workOrderID);
            }
            if (requestCode == 107) {
                Log.e("On Act", "On Act");
                String mediaPath = data.getExtras().getString(ParameterUtill.file_name);
                Log.e("On Act", "On Act" + mediaPath);
                // Request 107 stores the check front image and 108 the back image. Each one writes
                // the whole payment DTO back through updatePaymentDetail right away.
                paymentInfoDTO.setCheckFrontImagePath(mediaPath);
                dpsFunctionFlow.updatePaymentDetail(paymentInfoDTO);
            }
            if (requestCode == 108) {
                String mediaPath = data.getExtras().getString(ParameterUtill.file_name);
                paymentInfoDTO.setCheckBackImagePath(mediaPath);
                dpsFunctionFlow.updatePaymentDetail(paymentInfoDTO);
            }
            if (requestCode == 104) {
                // The caption prompt is shown unless the "ServiceAutoImageCaption" preference is
                // explicitly false. A missing preference counts as true.
                if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(data, ParameterUtill.BEFORE_IMAGE_TYPE);
                } else {
                    Loadimage(data, "", "", ParameterUtill.BEFORE_IMAGE_TYPE);
                }
            }
            if (requestCode == 303) {
                if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("ServiceAutoImageCaption", true)) {

                    showCaptionAlert(data, ParameterUtill.GRAPH_IMAGE_TYPE);


                } else {
                    Loadimage(data, "", "", ParameterUtill.GRAPH_IMAGE_TYPE);
                }
            }
        }


    }

    private void showCaptionAlert(final Intent data, final String imageType) {
        final Dialog dialog_caption_type = new Dialog(getActivity());
        dialog_caption_type.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be dismissed by back or outside touch, so the image is stored only
        // through Save or Cancel.
        dialog_caption_type.setCancelable(false);
        dialog_caption_type.setContentView(R.layout.addcaption_dialog);
        final EditText text = (EditText) dialog_caption_type.findViewById(R.id.edtxt_caption);
        final EditText edtxt_description = (EditText) dialog_caption_type.findViewById(R.id.edtxt_description);
        Button btnSave = (Button) dialog_caption_type.findViewById(R.id.Savebtn);
        Button btnCancel = (Button) dialog_caption_type.findViewById(R.id.Cancelbtn);
        btnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Save needs at least a caption or a description. If both are blank, a notice is
                // shown and this dialog stays open.
                if (text.getText().toString().trim().equals("") && edtxt_description.getText().toString().trim().equals("")) {

                    AlertDialog.Builder alertDialogbuilder = new AlertDialog.Builder(getActivity());
                    alertDialogbuilder.setMessage("Please enter something to add");
                    alertDialogbuilder.setCancelable(false);
                    alertDialogbuilder.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });

                    alertDialogbuilder.show();

                } else {


                    Loadimage(data, text.getText().toString().trim(), edtxt_description.getText().toString().trim(), imageType);
                    dialog_caption_type.dismiss();

                }


            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel still stores the image, with an empty caption and description.
                Loadimage(data, "", "", imageType);
                dialog_caption_type.dismiss();
            }
        });
        dialog_caption_type.show();
    }

    /**
     * The list is cleared first, so it only ever holds the one image built below and each call
     * inserts at most one row into "Image_Info".
     */
    private void Loadimage(Intent data, String ImageCaption, String ImageDescription, String ImageType) {
        imagesDetailList.clear();

        ImagesDetailDTO imagesDetail = null;
        JSONObject json = null;
        String mediaPath = data.getExtras().getString(ParameterUtill.file_name);
        imagesDetail = new ImagesDetailDTO();
        imagesDetail.setCreatedBy(0);
        imagesDetail.setCreatedDate(CommonFunction.getCurrentDateTime());
        imagesDetail.setModifiedBy("Mobile");
        imagesDetail.setWoImageId(0);
        imagesDetail.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        imagesDetail.setWoImageType(ImageType);
        imagesDetail.setWoImagePath(mediaPath);
        imagesDetail.setWorkorderId(workOrderID);
        imagesDetail.setImageCaption(ImageCaption);
        imagesDetail.setImageDescription(ImageDescription);
        // Latitude and longitude are read from the static location holder on ServiceWizardActivity
        // at save time, not from the moment the picture was taken.
        imagesDetail.setLatitude(String.valueOf(ServiceWizardActivity.getLocationLatitudeLongitude.getLatitude()));
        imagesDetail.setLongitude(String.valueOf(ServiceWizardActivity.getLocationLatitudeLongitude.getLongitude()));
        imagesDetailList.add(imagesDetail);
        for (int i = 0; i < imagesDetailList.size(); i++) {
            ImagesDetailDTO image_detil = imagesDetailList.get(i);
            try {
                if (!CommonFunction.checkString(image_detil.getWoImagePath(), "").equals("")) {
                    // The DTO is serialised with Gson and rebuilt as a JSONObject, so the row's
                    // keys follow the DTO's field names. An insert failure is only printed, and
                    // the preview below still runs.
                    json = new JSONObject(gson.toJson(image_detil));
                    Log.e("", "Inserted Images----->" + dpsFunctionFlow.addRecordInTable(json, "Image_Info"));
                }

            } catch (
                    Exception e) {
                e.printStackTrace();
            }
        }
        previewBeforeImages();
    }


    public static String hastMapToString(HashMap me) {
        String strImageList = "";
        Iterator iter = me.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry mEntry = (Map.Entry) iter.next();
            // Entries are removed while iterating, so the caller's map is always empty afterwards.
            // The names are joined in HashMap iteration order, which is not insertion order.
            strImageList = CommonFunction.createCommaSeprateFileName(strImageList, mEntry.getValue().toString());
            iter.remove();
        }
        return strImageList;
    }


    public void setViewForCompleteWorkOrder() {
        // The lock applies only when the status is exactly "Completed".
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            getEdtDrivingLicence().setEnabled(false);
            getEdtInvoiceAmount().setEnabled(false);
            getEdtProductAmount().setEnabled(false);
            getEdtPriviousBanance().setEnabled(false);
            getEdtTax().setEnabled(false);
            getEdtTotalDue().setEnabled(false);
            getEdtPaidAmount().setEnabled(false);
            getEdtCheckNo().setEnabled(false);
            getEdtExpirationDate().setEnabled(false);
            // The description is made non-focusable instead of disabled, so it cannot be edited
            // but keeps its normal look.
            edtServiceJobDescription.setFocusable(false);
            spnServiceJobDescTitle.setEnabled(false);
            // The radio buttons are made unclickable rather than disabled, so the saved payment
            // mode stays readable but cannot change.
            radioCash.setClickable(false);
            radioCheck.setClickable(false);
            radioCreditcard.setClickable(false);
            radioBill.setClickable(false);
            radioAutoCharge.setClickable(false);
            radiopaymentPending.setClickable(false);
            radioNocharge.setClickable(false);
            AddOtherProduct_Lout.setVisibility(View.GONE);
            btnGraphCamera_bottonsheet.setEnabled(false);
        }
    }

    public LinearLayout createVerticalLinearLayout(int sectionId, int sectionMargin) {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setId(sectionId);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The same margin is applied on all four sides.
        layoutParams.setMargins(sectionMargin, sectionMargin, sectionMargin, sectionMargin);
        linearLayout.setLayoutParams(layoutParams);
        return linearLayout;
    }

    public GridLayout createGridLayoutLayout(int gridViewId) {
        GridLayout gridLayout = new GridLayout(getActivity());
        gridLayout.setId(gridViewId);
        gridLayout.setOrientation(GridLayout.HORIZONTAL);
        gridLayout.setBackgroundColor(Color.WHITE);
        return gridLayout;
    }


    public void showSelectImageDialog(final int requestCode, final Activity context, final String imageList, final String image_type) {

        final CharSequence[] items = {"Preview Image", "Capture New", "Gallery"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        previewImages(imageList, image_type);
                        break;

                    case 1:
                        // Because "Reset" is already not "Completed", this lets capture through
                        // for any status other than "Completed", ignoring case.
                        if (!appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed") || appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Reset")) {
                            // Capture is offered only when imageList is blank. A list that already
                            // holds a name gets the max-exceeded toast, so this dialog allows one
                            // image per list.
                            if (CommonFunction.checkString(imageList, "").equals("") || imageList.split(",").length < 1) {
                                Intent intent1 = new Intent(context, CaptureImage.class);
                                intent1.putExtra(ParameterUtill.requestCode, requestCode);
                                intent1.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.CAMERA);
                                startActivityForResult(intent1, requestCode);
                            } else {
                                Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                            }

                        }
                        break;

                    case 2:
                        if (!appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Completed") || appointmentInfoDto.getWorkorderStatus().equalsIgnoreCase("Reset")) {

                            if (CommonFunction.checkString(imageList, "").equals("") || imageList.split(",").length < 1) {
                                Intent intent = new Intent(context, CaptureImage.class);
                                intent.putExtra(ParameterUtill.requestCode, requestCode);
                                intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                                startActivityForResult(intent, requestCode);
                            } else {
                                Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                            }
                        }

                        break;
                }
            }
        });
        AlertDialog alertdialog = builder.create();
        alertdialog.show();
    }

    public void previewImages(String imageList, String imageType) {

        // With a blank list, a toast is shown and no viewer is opened.
        if (!CommonFunction.checkString(imageList, "").equals("")) {
            Intent intent = new Intent(getActivity(), ImagePagerFragment.class);
            intent.putExtra(ParameterUtill.file_name, imageList);
            intent.putExtra("title", "Image 2");
            intent.putExtra(ParameterUtill.lead_id, workOrderID);
            intent.putExtra("From", "SERVICE");
            // The work order status is passed along with the image type so the viewer gets the
            // same status this screen used.
            intent.putExtra("Status", appointmentInfoDto.getWorkorderStatus());
            intent.putExtra("IMAGE_TYPE", imageType);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "No image to View", Toast.LENGTH_LONG).show();
        }
    }

        protected void ShowMultiSelect(String[] ContrlText, boolean[] chkListContrlText, final TextView TxtDDD, final int SelPostion, final int SelSecPostion, final int SelctrlPostion, final String[] values) {
        alertdialogbuilder = new AlertDialog.Builder(mcontext);

        final List itemsList = Arrays.asList(ContrlText);
        final List itemsvalue = Arrays.asList(values);
        alertdialogbuilder.setMultiChoiceItems(ContrlText, chkListContrlText, new DialogInterface.OnMultiChoiceClickListener() {
            public void onClick(DialogInterface dialog, int indexSelected,
                                boolean isChecked) {

            }


        });
        alertdialogbuilder.setCancelable(false);
        alertdialogbuilder.setTitle("Select here");
        alertdialogbuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                ArrayList<String> item = new ArrayList<String>();
                ArrayList<String> TextValue = new ArrayList<String>();

                // The dialog writes each tick into chkListContrlText itself. ContrlText, values
                // and this array must have the same length and order.
                for (int i = 0; i < chkListContrlText.length; i++) {
                    if (chkListContrlText[i] == true) {
                        // If two items share a value, only the first checked one is kept, along
                        // with its label.
                        if (!item.contains(itemsvalue.get(i))) {

                            item.add((String) itemsvalue.get(i));
                            TextValue.add((String) itemsList.get(i));


                        }

                    }
                }
                String selVal = ListtoString(item);
                String selName = ListtoString(TextValue);
                Log.e("true name--->", ">>" + selName);
                Log.e("true value--->", ">>" + selVal);
                TxtDDD.setText(selName);

                // The three positions index invoiceMasterList, then its sections, then that
                // section's controls. Any of them out of range throws when OK is pressed.
                InvoiceFormDTO.Section sectionh = (InvoiceFormDTO.Section) invoiceMasterList.get(SelPostion).getSections().get(SelSecPostion);
                InvoiceFormDTO.Section.Control controlDate=(InvoiceFormDTO.Section.Control)sectionh.getControls().get(SelctrlPostion);
                // The stored value keeps its trailing comma, while the text shown has it stripped.
                // For example, ticking A and B stores "A,B," and shows "A,B".
                controlDate.setValue(selVal);

                if (!Arrays.asList(chkListContrlText).contains(true)) {
                    TxtDDD.setText("");
                    TxtDDD.invalidate();

                }
                if (selName.endsWith(",")) {
                    selName = selName.substring(0, selName.length() - 1);
                }
                TxtDDD.setText(selName.trim());
                if (selName.length() == 0) {
                    TxtDDD.setHint("Tap here...");
                }
                dialog.cancel();
            }


        });
        alertdialogbuilder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog dialogs = alertdialogbuilder.create();
        dialogs.show();
    }

    private String ListtoString(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (String obj : list) {
            // Every element, including the last, is followed by a comma. An empty list gives "".
            builder.append(obj).append(",");
        }
        return builder.toString();
    }

    private final Dialog createMessageList(CharSequence[] systemItems, final EditText ediText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Required Field");
        builder.setItems(charSequenceItems, new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
            }
        });

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        return builder.show();
    }

    public void showSelectImageDialog(final int requestCode, final Activity context, final String imageName) {

        final CharSequence[] items = {"Capture New", "Gallery"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        // Up to 9 comma-separated names are allowed. For example, "a.jpg,b.jpg"
                        // splits into 2 and passes, but a list with 10 names is refused.
                        if (CommonFunction.checkString(imageName, "").equals("") || imageName.split(",").length < 10) {
                            // The camera path goes through the camera helper and does not use
                            // requestCode. Its result is handled by the helper in
                            // onActivityResult.
                            if (mCameraIntentHelper != null)
                                mCameraIntentHelper.startCameraIntent();
                        } else {
                            Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        }
                        break;

                    case 1:
                        if (CommonFunction.checkString(imageName, "").equals("") || imageName.split(",").length < 10) {
                            Intent intent = new Intent(context, CaptureImage.class);
                            intent.putExtra(ParameterUtill.requestCode, requestCode);
                            intent.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                            startActivityForResult(intent, requestCode);
                        } else {
                            Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                        }

                        break;
                }
            }
        });
        AlertDialog alertdialog = builder.create();
        alertdialog.show();
    }

}
