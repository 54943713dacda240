package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.Mechanical_DataSynch;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.SubWOEmployeeWorkingTimeDTO;
import com.info.dreampestservices.dto.SubWO_PaymentInfoDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.paint.PaintView;
import com.info.dreampestservices.tablet.fragment.Tab_ImagePagerFragment;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.VolleyCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The sub work order's invoice (WorkOrderID, SubWorkOrderID extras): its amounts as the quote detail sums them (repairs, or parts
 * and billable time, diagnostic, trip and mileage charges, a misc charge, less its applied discounts, plus the work order's tax
 * percent), the payment (mode, amount, check number, licence, expiry and the check's images, kept in
 * TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL), and the customer's and the technician's signatures
 * on completion. Complete marks the sub work order Completed, and the work order too once all its
 * sub work orders are, and sends it to the server with its payments.
 */
public class Tab_Mechanical_InvoiceActivity extends AppCompatActivity {

    private Activity mcontext;
    private DpsFunctionFlow dpsFunctionFlow;
    private AppointmentInfoDto appointmentInfoDto;
    private SubWorkOrderDetailDTO subworkorderInfoDto;
    private EditText edtInvoiceAmount, edtMiscCharge, edtPaidAmount, edtCheckNo, edtDrivingLicence, edtExpirationDate;
    private PaintView customerSignView, technicianSignView;
    private RadioGroup radioGroupPaymentMode;
    private SubWO_PaymentInfoDTO paymentInfoDTO;
    private double chargesAmount, discountAmount;

    /** The image pager cleared a check image of this payment: read the payment again. */
    private final BroadcastReceiver checkImagesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SubWO_PaymentInfoDTO stored = dpsFunctionFlow.getSubWOPaymentInfoByPaymentId(paymentInfoDTO.getWorkorderId(), paymentInfoDTO.getSubWorkOrderId(), paymentInfoDTO.getSubWoPaymentId());
            if (stored != null) {
                paymentInfoDTO = stored;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_mechanical_invoice);
        mcontext = this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Invoice");

        String workOrderId = getIntent().getStringExtra("WorkOrderID");
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderId);
        subworkorderInfoDto = dpsFunctionFlow.getSubWorkOrderDetial(workOrderId, getIntent().getStringExtra("SubWorkOrderID"));

        ((TextView) findViewById(R.id.txtSubWONumber)).setText(subworkorderInfoDto.getSubWorkOrderNo());
        edtInvoiceAmount = (EditText) findViewById(R.id.edtInvoiceAmount);
        edtMiscCharge = (EditText) findViewById(R.id.edtMiscCharge);
        edtPaidAmount = (EditText) findViewById(R.id.edtPaidAmount);
        edtCheckNo = (EditText) findViewById(R.id.edtCheckNo);
        edtDrivingLicence = (EditText) findViewById(R.id.edtDrivingLicence);
        edtExpirationDate = (EditText) findViewById(R.id.edtExpirationDate);
        customerSignView = (PaintView) findViewById(R.id.customerSignView);
        technicianSignView = (PaintView) findViewById(R.id.technicianSignView);
        ((CheckBox) findViewById(R.id.chkEmailSendForMobile)).setChecked(subworkorderInfoDto.isEmailSendForMobile());
        ((CheckBox) findViewById(R.id.chkSendDocWithOutSign)).setChecked(subworkorderInfoDto.isSendDocWithOutSign());
        edtMiscCharge.setText(CommonFunction.checkString(subworkorderInfoDto.getMiscChargeAmt(), ""));
        setAmounts();
        edtMiscCharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showTotals();
            }
        });

        // The sub work order's payment, or a new one under a new id.
        JSONArray payments = dpsFunctionFlow.getSubWOPaymentInfo(workOrderId, subworkorderInfoDto.getSubWorkOrderId());
        paymentInfoDTO = payments.length() > 0 ? new Gson().fromJson(payments.optJSONObject(payments.length() - 1).toString(), SubWO_PaymentInfoDTO.class) : null;
        if (paymentInfoDTO == null) {
            paymentInfoDTO = new SubWO_PaymentInfoDTO();
            paymentInfoDTO.setWorkorderId(workOrderId);
            paymentInfoDTO.setSubWorkOrderId(subworkorderInfoDto.getSubWorkOrderId());
            paymentInfoDTO.setSubWoPaymentId(CommonFunction.getUniqueID());
            paymentInfoDTO.setCreatedDate(CommonFunction.getESTCurrentDateTime());
            paymentInfoDTO.setCreatedBy(SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId"));
            paymentInfoDTO.setCreatedByDevice("Mobile");
        }
        edtPaidAmount.setText(CommonFunction.checkString(paymentInfoDTO.getPaidAmount(), ""));
        edtCheckNo.setText(CommonFunction.checkString(paymentInfoDTO.getCheckNo(), ""));
        edtDrivingLicence.setText(CommonFunction.checkString(paymentInfoDTO.getDrivingLicenseNo(), ""));
        edtExpirationDate.setText(CommonFunction.checkString(paymentInfoDTO.getExpirationDate(), ""));
        radioGroupPaymentMode = (RadioGroup) findViewById(R.id.radioGroupPaymentMode);
        radioGroupPaymentMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String mode = paymentMode();
                boolean paid = mode.equals("Cash") || mode.equals("Check") || mode.equals("CreditCard");
                edtPaidAmount.setVisibility(paid ? View.VISIBLE : View.GONE);
                findViewById(R.id.layoutCheckDetail).setVisibility(mode.equals("Check") ? View.VISIBLE : View.GONE);
                if (!paid) {
                    edtPaidAmount.setText("0");
                }
            }
        });
        for (int i = 0; i < radioGroupPaymentMode.getChildCount(); i++) {
            RadioButton mode = (RadioButton) radioGroupPaymentMode.getChildAt(i);
            if (mode.getTag().equals(paymentInfoDTO.getPaymentMode())) {
                mode.setChecked(true);
            }
        }
        findViewById(R.id.btnFrontImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkImage(ParameterUtill.FRONT_IMAGE, paymentInfoDTO.getCheckFrontImagePath(), ParameterUtill.FRONT_IMAGE_TYPE);
            }
        });
        findViewById(R.id.btnBackImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkImage(ParameterUtill.BACK_IMAGE, paymentInfoDTO.getCheckBackImagePath(), ParameterUtill.BACK_IMAGE_TYPE);
            }
        });
        registerReceiver(checkImagesReceiver, new IntentFilter(ParameterUtill.TAB_REFRESH_CHECKIMAGES));

        Button btnComplete = (Button) findViewById(R.id.btnComplete);
        if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")) {
            btnComplete.setVisibility(View.GONE);
        }
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paymentMode().equals("")) {
                    CommonFunction.showMessage("Please select payment mode.", mcontext);
                    return;
                }
                if (!technicianSignView.canUndo() || (!customerSignView.canUndo() && !appointmentInfoDto.isCustomerNotPresent())) {
                    CommonFunction.showMessage("Please take customer and technician signature.", mcontext);
                    return;
                }
                completeSubWorkOrder();
            }
        });
    }

    private void completeSubWorkOrder() {
        String subWorkOrderId = subworkorderInfoDto.getSubWorkOrderId();
        if (customerSignView.canUndo()) {
            subworkorderInfoDto.setCompleteSWO_CustSignPath(Tab_Mechanical_ClientApproval.saveSignature(mcontext, customerSignView, "CompleteSWO_CustSign_" + subWorkOrderId + ".jpg"));
        }
        subworkorderInfoDto.setCompleteSWO_IsCustomerNotPresent(!customerSignView.canUndo());
        subworkorderInfoDto.setCompleteSWO_TechSignPath(Tab_Mechanical_ClientApproval.saveSignature(mcontext, technicianSignView, "CompleteSWO_TechSign_" + subWorkOrderId + ".jpg"));
        subworkorderInfoDto.setInvoiceAmt(edtInvoiceAmount.getText().toString().trim());
        subworkorderInfoDto.setMiscChargeAmt(CommonFunction.round_string(amount(edtMiscCharge), 2));
        subworkorderInfoDto.setDiscountAmt(CommonFunction.round_string(discountAmount, 2));
        subworkorderInfoDto.setTaxAmt(CommonFunction.round_string(taxAmount(), 2));
        subworkorderInfoDto.setAmtPaid(CommonFunction.round_string(amount(edtPaidAmount), 2));
        subworkorderInfoDto.setLastPaymentMode(paymentMode());
        subworkorderInfoDto.setEmailSendForMobile(((CheckBox) findViewById(R.id.chkEmailSendForMobile)).isChecked());
        subworkorderInfoDto.setSendDocWithOutSign(((CheckBox) findViewById(R.id.chkSendDocWithOutSign)).isChecked());
        savePayment();
        subworkorderInfoDto.setSubWOStatus("Completed");
        subworkorderInfoDto.setIsCompleted("true");
        subworkorderInfoDto.setModifiedDate(CommonFunction.getESTCurrentDateTime());
        dpsFunctionFlow.updateSubWODetail(subworkorderInfoDto);

        // The work order is completed with its last sub work order.
        boolean allCompleted = true;
        JSONArray subWorkOrders = dpsFunctionFlow.getAllSubWorkOrders(appointmentInfoDto.getWorkorderId());
        for (int i = 0; i < subWorkOrders.length(); i++) {
            SubWorkOrderDetailDTO subWorkOrder = new Gson().fromJson(subWorkOrders.optJSONObject(i).toString(), SubWorkOrderDetailDTO.class);
            allCompleted = allCompleted && subWorkOrder.getSubWOStatus().equalsIgnoreCase("Completed");
        }
        if (allCompleted) {
            appointmentInfoDto.setWorkorderStatus("Completed");
        }
        appointmentInfoDto.setSyncedToServer("notSynced");
        appointmentInfoDto.setModifiedDate(CommonFunction.getESTCurrentDateTime());
        dpsFunctionFlow.updateServiceAppointmentDetail(appointmentInfoDto);

        if (CommonFunction.haveInternet(mcontext)) {
            new Mechanical_DataSynch(new VolleyCallback() {
                @Override
                public void onSuccess(boolean result) {
                }

                @Override
                public void onSuccess(boolean result, SetupActions setupActions) {
                }

                @Override
                public void customOnSuccess(boolean result) {
                }
            }, mcontext, "Tab_Mechanical_Invoice").postWorkOrderDetailWithImages(appointmentInfoDto.getWorkorderId());
        } else {
            sendBroadcast(new Intent(ParameterUtill.TAB_INVOICE));
            finish();
        }
    }

    /**
     * The amounts as Tab_QuoteDetailActivity sums a quote's: what the sub work order's kind bills (a
     * flat rate one its issues' repairs, a time and material one its issues' parts, as the start
     * repair screen prices them, and its employees' billable working time), its diagnostic charge,
     * trip charge times trips and mileage rate times miles, plus the misc charge; its applied
     * discounts are taken off before the work order's tax percent is added.
     */
    private void setAmounts() {
        double repairs = 0, parts = 0, labor = 0;
        boolean flatRate = subworkorderInfoDto.getSubWOType().equalsIgnoreCase("FR");
        JSONArray issues = dpsFunctionFlow.getSubWO_Issues(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId());
        for (int i = 0; i < issues.length(); i++) {
            JSONArray repairList = dpsFunctionFlow.getAllRecordByWoId_SubwoId_SubWoIssueId(flatRate ? "TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR" : "TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", "WorkorderId",
                    subworkorderInfoDto.getWorkorderId(), "SubWorkOrderId", subworkorderInfoDto.getSubWorkOrderId(), "SubWorkOrderIssueId", issues.optJSONObject(i).optString("SubWorkOrderIssueId"));
            for (int j = 0; j < repairList.length(); j++) {
                JSONObject row = repairList.optJSONObject(j);
                if (flatRate) {
                    repairs += row.optInt("Qty") * row.optDouble("RepairAmt", 0);
                } else if (row.optBoolean("CustomerFeedback")) {
                    parts += row.optInt("Qty") * row.optDouble("UnitPrice", 0) * row.optDouble("Multiplier", 0);
                }
            }
        }
        for (SubWOEmployeeWorkingTimeDTO time : dpsFunctionFlow.getAllSlotsofSubWoEmployeeWork(subworkorderInfoDto.getSubWorkOrderId(), new Gson())) {
            labor += flatRate ? 0 : number(time.getBillableAmt());
        }
        double trip = subworkorderInfoDto.getOtherTripChargesAmt() * subworkorderInfoDto.getTripChargesQty();
        double mileage = number(subworkorderInfoDto.getMileageChargesAmt()) * number(subworkorderInfoDto.getTotalMileage());
        chargesAmount = repairs + parts + labor + subworkorderInfoDto.getOtherDiagnosticChargesAmt() + trip + mileage;
        JSONArray discounts = dpsFunctionFlow.getAllAppliedDiscount(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId());
        for (int i = 0; i < discounts.length(); i++) {
            discountAmount += number(discounts.optJSONObject(i).optString("AppliedDiscountAmt"));
        }
        ((TextView) findViewById(R.id.txtRepairAmount)).setText(CommonFunction.round_string(repairs, 2));
        ((TextView) findViewById(R.id.txtPartAmount)).setText(CommonFunction.round_string(parts, 2));
        ((TextView) findViewById(R.id.txtLaborAmount)).setText(CommonFunction.round_string(labor, 2));
        ((TextView) findViewById(R.id.txtDiagnosticAmount)).setText(CommonFunction.round_string(subworkorderInfoDto.getOtherDiagnosticChargesAmt(), 2));
        ((TextView) findViewById(R.id.txtTripAmount)).setText(CommonFunction.round_string(trip, 2));
        ((TextView) findViewById(R.id.txtMileageAmount)).setText(CommonFunction.round_string(mileage, 2));
        ((TextView) findViewById(R.id.txtDiscountAmount)).setText(CommonFunction.round_string(discountAmount, 2));
        showTotals();
    }

    private double taxAmount() {
        return (chargesAmount + amount(edtMiscCharge) - discountAmount) * number(appointmentInfoDto.getTax()) / 100.0;
    }

    private void showTotals() {
        ((TextView) findViewById(R.id.txtTaxAmount)).setText(CommonFunction.round_string(taxAmount(), 2));
        edtInvoiceAmount.setText(CommonFunction.round_string(chargesAmount + amount(edtMiscCharge) - discountAmount + taxAmount(), 2));
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(CommonFunction.checkString(value, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double amount(EditText field) {
        return number(field.getText().toString().trim());
    }

    /** The checked payment mode's name, "" when none is. */
    private String paymentMode() {
        View checked = radioGroupPaymentMode.findViewById(radioGroupPaymentMode.getCheckedRadioButtonId());
        return checked == null ? "" : (String) checked.getTag();
    }

    /** Stores the payment as entered, a new one added, a stored one updated. */
    private void savePayment() {
        paymentInfoDTO.setPaymentMode(paymentMode());
        paymentInfoDTO.setPaidAmount(CommonFunction.round_string(amount(edtPaidAmount), 2));
        paymentInfoDTO.setCheckNo(edtCheckNo.getText().toString().trim());
        paymentInfoDTO.setDrivingLicenseNo(edtDrivingLicence.getText().toString().trim());
        paymentInfoDTO.setExpirationDate(edtExpirationDate.getText().toString().trim());
        paymentInfoDTO.setModifiedDate(CommonFunction.getESTCurrentDateTime());
        paymentInfoDTO.setModifiedBy(SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId"));
        if (dpsFunctionFlow.getSubWOPaymentInfoByPaymentId(paymentInfoDTO.getWorkorderId(), paymentInfoDTO.getSubWorkOrderId(), paymentInfoDTO.getSubWoPaymentId()) == null) {
            try {
                dpsFunctionFlow.addRecordInTable(new JSONObject(new Gson().toJson(paymentInfoDTO)), "TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            dpsFunctionFlow.updateMechanicalPaymentDetail(paymentInfoDTO, paymentInfoDTO.getSubWorkOrderId(), paymentInfoDTO.getSubWoPaymentId());
        }
    }

    /** A check image, as the service step's payment takes it: previewed in the image pager, or taken by the camera or from the gallery. */
    private void checkImage(final int requestCode, final String imageName, final String imageType) {
        new AlertDialog.Builder(mcontext).setTitle("Make your selection").setItems(new CharSequence[]{"Preview Image", "Capture New", "Gallery"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0 && CommonFunction.checkString(imageName, "").equals("")) {
                    Toast.makeText(mcontext, "No image to View", Toast.LENGTH_LONG).show();
                } else if (item == 0) {
                    startActivity(new Intent(mcontext, Tab_ImagePagerFragment.class).putExtra(ParameterUtill.file_name, imageName)
                            .putExtra(ParameterUtill.lead_id, paymentInfoDTO.getWorkorderId()).putExtra("From", "SERVICE")
                            .putExtra("Status", appointmentInfoDto.getWorkorderStatus()).putExtra("IMAGE_TYPE", imageType)
                            .putExtra("FORWITCH", ParameterUtill.MECHANICAL).putExtra("WOID", paymentInfoDTO.getWorkorderId())
                            .putExtra("SUB_WO_ID", paymentInfoDTO.getSubWorkOrderId()).putExtra("SUB_WO_PAYMENT_ID", paymentInfoDTO.getSubWoPaymentId()));
                } else {
                    startActivityForResult(new Intent(mcontext, Tab_CaptureImage.class).putExtra(ParameterUtill.requestCode, requestCode)
                            .putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, item == 1 ? ParameterUtill.CAMERA : ParameterUtill.GALLERY), requestCode);
                }
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && (requestCode == ParameterUtill.FRONT_IMAGE || requestCode == ParameterUtill.BACK_IMAGE)) {
            String imagePath = data.getExtras().getString(ParameterUtill.file_name);
            if (requestCode == ParameterUtill.FRONT_IMAGE) {
                paymentInfoDTO.setCheckFrontImagePath(imagePath);
            } else {
                paymentInfoDTO.setCheckBackImagePath(imagePath);
            }
            savePayment();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(checkImagesReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
