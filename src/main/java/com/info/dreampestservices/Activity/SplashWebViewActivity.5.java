package com.info.dreampestservices.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.dravatix.TransForm.Mobile.SDK.Express.Express;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.PaymentInfoSalesDTO;
import com.info.dreampestservices.fragment.ImagePagerFragment;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.InputFilterClass;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.volley.CRM_VolleyCallback;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import java.util.ArrayList;

public class SplashWebViewActivity extends AppCompatActivity implements DoorToDoor_VolleyCallback, View.OnClickListener,
        Express.Listener, CRM_VolleyCallback {

    DpsFunctionFlow dpsFunctionFlow;

    EditText   edtCheckNumber, edtLicNumber, edtExpirationNumber,edtPaidAmount_pricinginfo;

    private PaymentInfoSalesDTO paymentInfoDTO;

    private AppointmentInfoDtoSales   appointmentInfoDtoSales;

    private TextView  PaymentInfo_Subtotal_txt, PaymentInfo_total_txt, PaymentInfo_TaxAmount_txt, PaymentInfo_BillingAmount_txt;

    private int i = 0;

    private double intTotalMaintenanceDiscount = 0.0, intTotalNonstdDiscount = 0.0, intInitialPriceNonstd = 0.0, intInitialPriceMaintenance = 0.0, finalTaxStd = 0.0, finalTaxNonStd = 0.0;

    String paymentmethod = "";
    ArrayList<String> validationList = new ArrayList<>();

    private void setAgreementPricingInfo() {

        // The paid amount is (initial prices minus discounts) plus both taxes. For example,
        // initial prices of 100 and 50, discounts of 10 and 5, and taxes of 4 and 2 give a paid
        // amount of 141.00.
        String intTotalInitialPrice = CommonFunction.round_string(intInitialPriceMaintenance + intInitialPriceNonstd, 2);
        String intTotalDiscount = CommonFunction.round_string(intTotalMaintenanceDiscount + intTotalNonstdDiscount, 2);
        // The "00.00" fallback gives Double.valueOf a number when a rounded string comes back
        // empty.
        String intTotalPaymentAmount = CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(intTotalInitialPrice, "00.00")) - Double.valueOf(CommonFunction.checkString(intTotalDiscount, "00.00")), 2);


        edtPaidAmount_pricinginfo.setText(CommonFunction.round_string(Double.valueOf(CommonFunction.checkString(intTotalPaymentAmount, "00.00")) + finalTaxStd + finalTaxNonStd, 2));


        // The filter is set after the text is filled in. Android input filters act only on later
        // edits, so the computed amount is not cut by it.
        edtPaidAmount_pricinginfo.setFilters(new InputFilter[] { new InputFilterClass.InputFilterDecimal(6,2)});

        double Subtotal = intInitialPriceMaintenance + intInitialPriceNonstd;
        // With the figures above, Subtotal is 150, total is 135, TaxAmount is 6 and BillingAmount
        // is 156. BillingAmount adds tax to the subtotal, not to the discounted total.
        double total = (intInitialPriceMaintenance + intInitialPriceNonstd) - (intTotalMaintenanceDiscount + intTotalNonstdDiscount);

        double TaxAmount = finalTaxStd + finalTaxNonStd;
        double BillingAmount = Subtotal + TaxAmount;

        PaymentInfo_Subtotal_txt.setText(CommonFunction.round_string(Subtotal,2));
        PaymentInfo_total_txt.setText(CommonFunction.round_string(total,2));
        PaymentInfo_TaxAmount_txt.setText(CommonFunction.round_string(TaxAmount,2));
        PaymentInfo_BillingAmount_txt.setText(CommonFunction.round_string(BillingAmount,2));
    }

    /**
     * The index of each option in items is the "which" value handled below. requestCode goes both
     * into the intent and to startActivityForResult, so the result can be matched to the image
     * slot.
     */
    public void showSelectImageDialog(final int requestCode, final Activity context, final String imageName, String image_type) {
        final CharSequence[] items = {"Preview Image", "Capture New", "Gallery"};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Options 1 and 2 differ only in the CAMERA or GALLERY source passed to
                // CaptureImage. If the appointment is complete or won, neither option does
                // anything and gives no message.
                switch (which) {
                    case 0:
                        previewImages(imageName, image_type);
                        break;

                    case 1:
                        // Capturing is only allowed while the appointment is neither complete nor won
                        if (!appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase(ParameterUtill.Complete)
                                && !appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                            if (!CommonFunction.checkString(imageName, "").equals("")) {
                                String filename = imageName;
                                // Splitting a non-empty name always yields at least one entry. So
                                // a new image starts only when no image name is stored, and any
                                // stored name shows the limit message.
                                String[] filenamelist = filename.split(",");

                                if (filenamelist.length >= 1) {
                                    Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                                } else {
                                    Intent in = new Intent(context, CaptureImage.class);
                                    in.putExtra(ParameterUtill.requestCode, requestCode);
                                    in.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.CAMERA);
                                    startActivityForResult(in, requestCode);
                                }
                            } else {
                                Intent in = new Intent(context, CaptureImage.class);
                                in.putExtra(ParameterUtill.requestCode, requestCode);
                                in.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.CAMERA);
                                startActivityForResult(in, requestCode);
                            }
                        }

                        break;

                    case 2:
                        // Gallery picks follow the same complete/won rule as capture.
                        if (!appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase(ParameterUtill.Complete)
                                && !appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                            if (!CommonFunction.checkString(imageName, "").equals("")) {
                                String filename = imageName;
                                String[] filenamelist = filename.split(",");
                                if (filenamelist.length >= 1) {
                                    Toast.makeText(context, "Max number of upload image exceeded.", Toast.LENGTH_LONG).show();
                                } else {
                                    Intent in = new Intent(context, CaptureImage.class);
                                    in.putExtra(ParameterUtill.requestCode, requestCode);
                                    in.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                                    startActivityForResult(in, requestCode);
                                }
                            } else {
                                Intent in = new Intent(context, CaptureImage.class);
                                in.putExtra(ParameterUtill.requestCode, requestCode);
                                in.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                                startActivityForResult(in, requestCode);
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        });
        builder.create().show();
    }

    /**
     * A null or empty imageName shows a toast instead of opening the pager.
     */
    public void previewImages(String imageName, String image_type) {

        if (!CommonFunction.checkString(imageName, "").equals("")) {
            Intent intent = new Intent(this, ImagePagerFragment.class);
            intent.putExtra(ParameterUtill.file_name, imageName);
            intent.putExtra("title", "Image 2");
            intent.putExtra(ParameterUtill.lead_id, appointmentInfoDtoSales.getLeadId());
            intent.putExtra("From", "SALES");
            intent.putExtra("Status", appointmentInfoDtoSales.getStatusSysName());
            intent.putExtra("IMAGE_TYPE", image_type);
            startActivity(intent);
        } else {
            Toast.makeText(this, "No image to View", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Nothing is filled when no payment record exists for the lead. Each field below is set only
     * when its stored value is non-empty, so existing text stays otherwise.
     */
    public void setPaymentInfo() {

        paymentInfoDTO = dpsFunctionFlow.getPaymentInfoSalesDetail(appointmentInfoDtoSales.getLeadId());

        if (paymentInfoDTO != null) {


            PaymentInfoSalesDTO paymentInfoSalesDetail = dpsFunctionFlow.getPaymentInfoSalesDetail(appointmentInfoDtoSales.getLeadId());
            if (paymentInfoSalesDetail != null) {
                if (paymentInfoDTO != null){
                    paymentInfoDTO.setCheckBackImagePath(paymentInfoSalesDetail.getCheckBackImagePath());
                    paymentInfoDTO.setCheckFrontImagePath(paymentInfoSalesDetail.getCheckFrontImagePath());
                }
            }



            String expirationDate = paymentInfoDTO.getExpirationDate();
            // A "T" date-time separator is replaced with a space before get_dateMMDDYYYY formats
            // the value. The DTO keeps the replaced form too.
            if (!CommonFunction.checkString(expirationDate, "").equals("") && !CommonFunction.checkString(paymentInfoDTO.getExpirationDate(), "").equals("") && paymentInfoDTO.getExpirationDate().contains("T")) {
                expirationDate = paymentInfoDTO.getExpirationDate().replace("T", " ");
                paymentInfoDTO.setExpirationDate(expirationDate);
            }

            String paymentmode = "";
            if (!CommonFunction.checkString(paymentInfoDTO.getPaymentMode(), "").equals("")) {
                paymentmode = paymentInfoDTO.getPaymentMode();
                if (!paymentmode.equalsIgnoreCase("Cash") && !paymentmode.equalsIgnoreCase("Check")
                        && !paymentmode.equalsIgnoreCase("CreditCard")
                        && !paymentmode.equalsIgnoreCase("AutoChargeCustomer")
                        && !paymentmode.equalsIgnoreCase("CollectattimeofScheduling")) {
                    paymentmode.equalsIgnoreCase("Invoice");
                }
            }

            if (!CommonFunction.checkString(paymentInfoDTO.getCheckNo(), "").equals(""))
                edtCheckNumber.setText("" + CommonFunction.Check_Null_Value(paymentInfoDTO.getCheckNo()));

            if (!CommonFunction.checkString(paymentInfoDTO.getLicenseNo(), "").equals(""))
                edtLicNumber.setText("" + CommonFunction.Check_Null_Value(paymentInfoDTO.getLicenseNo()));

            if (!CommonFunction.checkString(paymentInfoDTO.getExpirationDate(), "").equals(""))
                edtExpirationNumber.setText(CommonFunction.get_dateMMDDYYYY(paymentInfoDTO.getExpirationDate()));

        }


    }
    /**
     * Returns true only when a payment method is chosen and the paid amount is non-empty. Each
     * failed rule adds one message to validationList.
     */
    private boolean validateData() {
        boolean flag = false;
        // Cleared first so messages from an earlier call do not pile up.
        validationList.clear();
            if (paymentmethod.equalsIgnoreCase("")) {
                validationList.add("Select Payment Method");
            } else {
                flag = true;
            }

            if(edtPaidAmount_pricinginfo.getText().toString().length()==0){
                // Reset here because flag may already be true from the payment method check.
                flag = false;
                validationList.add("Enter Paid Amount");
            }

        return flag;
    }
    /**
     * builder.show() both creates and displays the dialog, so the returned dialog is already on
     * screen. Tapping a list item or OK closes it without any other action.
     */
    private final Dialog createMessageList(final CharSequence[] messages) {

        Dialog dialog = null;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Required Information");
        builder.setItems(messages, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        dialog = builder.show();


        return dialog;
    }
}
