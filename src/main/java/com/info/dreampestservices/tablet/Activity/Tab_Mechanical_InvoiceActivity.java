package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.Mechanical_DataSynch;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.paint.PaintView;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.VolleyCallback;

import org.json.JSONArray;

/**
 * The sub work order's invoice (WorkOrderID, SubWorkOrderID extras): the invoice amount, the
 * customer's and the technician's signatures on completion. Complete marks the sub work order
 * Completed, and the work order too once all its sub work orders are, and sends it to the server.
 */
public class Tab_Mechanical_InvoiceActivity extends AppCompatActivity {

    private Activity mcontext;
    private DpsFunctionFlow dpsFunctionFlow;
    private AppointmentInfoDto appointmentInfoDto;
    private SubWorkOrderDetailDTO subworkorderInfoDto;
    private EditText edtInvoiceAmount;
    private PaintView customerSignView, technicianSignView;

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
        String invoiceAmount = CommonFunction.checkString(subworkorderInfoDto.getInvoiceAmt(), "");
        edtInvoiceAmount.setText(invoiceAmount.equals("") ? CommonFunction.checkString(subworkorderInfoDto.getTotalApprovedAmt(), "") : invoiceAmount);
        customerSignView = (PaintView) findViewById(R.id.customerSignView);
        technicianSignView = (PaintView) findViewById(R.id.technicianSignView);

        Button btnComplete = (Button) findViewById(R.id.btnComplete);
        if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed")) {
            btnComplete.setVisibility(View.GONE);
        }
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
