package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.Mechanical_DataSynch;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.paint.PaintView;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.VolleyCallback;

/**
 * The customer approves the sub work order's repairs (WorkOrderID, SubWorkOrderID extras): the
 * customer and the technician sign, the sub work order becomes Approved and is sent to the
 * server, and the start-repair screen opens.
 */
public class Tab_Mechanical_ClientApproval extends AppCompatActivity {

    private Activity mcontext;
    private DpsFunctionFlow dpsFunctionFlow;
    private SubWorkOrderDetailDTO subworkorderInfoDto;
    private PaintView customerSignView, technicianSignView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_mechanical_client_approval);
        mcontext = this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Client Approval");

        subworkorderInfoDto = dpsFunctionFlow.getSubWorkOrderDetial(getIntent().getStringExtra("WorkOrderID"), getIntent().getStringExtra("SubWorkOrderID"));
        ((TextView) findViewById(R.id.txtSubWONumber)).setText(subworkorderInfoDto.getSubWorkOrderNo());
        ((TextView) findViewById(R.id.txtApprovedAmount)).setText(CommonFunction.checkString(subworkorderInfoDto.getTotalApprovedAmt(), ""));
        customerSignView = (PaintView) findViewById(R.id.customerSignView);
        technicianSignView = (PaintView) findViewById(R.id.technicianSignView);

        Button btnApprove = (Button) findViewById(R.id.btnApprove);
        btnApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!customerSignView.canUndo() || !technicianSignView.canUndo()) {
                    CommonFunction.showMessage("Please take customer and technician signature.", mcontext);
                    return;
                }
                String subWorkOrderId = subworkorderInfoDto.getSubWorkOrderId();
                subworkorderInfoDto.setCustomerSignaturePath(saveSignature(mcontext, customerSignView, "CustomerSign_" + subWorkOrderId + ".jpg"));
                subworkorderInfoDto.setTechnicianSignaturePath(saveSignature(mcontext, technicianSignView, "TechnicianSign_" + subWorkOrderId + ".jpg"));
                subworkorderInfoDto.setIsClientApproved(true);
                subworkorderInfoDto.setSubWOStatus("Approved");
                subworkorderInfoDto.setModifiedDate(CommonFunction.getESTCurrentDateTime());
                dpsFunctionFlow.updateSubWODetail(subworkorderInfoDto);
                dpsFunctionFlow.updateWorkOrderStatus(subworkorderInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

                if (CommonFunction.haveInternet(mcontext)) {
                    new Mechanical_DataSynch(new VolleyCallback() {
                        @Override
                        public void onSuccess(boolean result) {
                            startRepair();
                        }

                        @Override
                        public void onSuccess(boolean result, SetupActions setupActions) {
                        }

                        @Override
                        public void customOnSuccess(boolean result) {
                        }
                    }, mcontext, "Tab_Mechanical_ClientApproval_StartWork").postWorkOrderDetailWithImages(subworkorderInfoDto.getWorkorderId());
                } else {
                    startRepair();
                }
            }
        });
    }

    private void startRepair() {
        sendBroadcast(new Intent(ParameterUtill.TAB_CLIENTAPPROVAL));
        Intent intent = new Intent(mcontext, Tab_Mechanical_TimeIn_SubWOStartRepair.class);
        intent.putExtra("WorkOrderID", subworkorderInfoDto.getWorkorderId());
        intent.putExtra("SubWorkOrderID", subworkorderInfoDto.getSubWorkOrderId());
        intent.putExtra("From", "Client Approval");
        startActivity(intent);
        finish();
    }

    /**
     * Writes what was drawn on the signature view, on white, to the app's folder under fileName;
     * returns the file's path.
     */
    static String saveSignature(Activity activity, View signView, String fileName) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, signView.getWidth()), Math.max(1, signView.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        signView.draw(canvas);
        CommonFunction.saveBitmap(bitmap, activity, fileName);
        return CommonFunction.getFileLocation(activity, fileName).getAbsolutePath();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
