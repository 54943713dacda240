package com.info.dreampestservices.NPMA.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.NPMA.dto.NPMA_FinalizeReportDetail_DTO;
import com.info.dreampestservices.R;
import com.info.dreampestservices.fragment.ServiceWizardStepThreeFragment;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import org.json.JSONObject;

/**
 * Finalizes an NPMA inspection report: the NPMA-99B details (the structure's foundation and the
 * comments), stored as the work order's TABLE_NPMA_FINALIZE_REPORT_DETAIL row that the service
 * upload sends, then the service visit's signatures and Complete.
 */
public class NPMA_FinalizeReportActivity extends AppCompatActivity {
    CheckBox chk_slab, chk_basement, chk_crawl, chk_other;
    EditText edt_othercomment, edt_comment99b;
    DpsFunctionFlow dpsFunctionFlow;
    String workOrderID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.npma_finalizereport_activity);
        dpsFunctionFlow = new DpsFunctionFlow(this);
        workOrderID = getIntent().getStringExtra(ParameterUtill.WorkorderId);
        chk_slab = (CheckBox) findViewById(R.id.chk_slab);
        chk_basement = (CheckBox) findViewById(R.id.chk_basement);
        chk_crawl = (CheckBox) findViewById(R.id.chk_crawl);
        chk_other = (CheckBox) findViewById(R.id.chk_other);
        edt_othercomment = (EditText) findViewById(R.id.edt_othercomment);
        edt_comment99b = (EditText) findViewById(R.id.edt_comment99b);

        NPMA_FinalizeReportDetail_DTO finalizeReport = dpsFunctionFlow.getFinalizeReportDetial(workOrderID);
        if (finalizeReport != null) {
            chk_slab.setChecked(finalizeReport.isSlab());
            chk_basement.setChecked(finalizeReport.isBasement());
            chk_crawl.setChecked(finalizeReport.isCrawl());
            chk_other.setChecked(finalizeReport.isOther());
            edt_othercomment.setText(finalizeReport.getOtherComment());
            edt_comment99b.setText(finalizeReport.getCommentFor99B());
        }
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveFinalizeReport();
                Toast.makeText(NPMA_FinalizeReportActivity.this, "Report saved", Toast.LENGTH_SHORT).show();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentParentViewGroup, new ServiceWizardStepThreeFragment()).commit();
        }
    }

    /** Replaces the work order's finalize report row with what the screen holds. */
    void saveFinalizeReport() {
        NPMA_FinalizeReportDetail_DTO finalizeReport = dpsFunctionFlow.getFinalizeReportDetial(workOrderID);
        String user = SharedPreferencesUtility.getStringPreferences(this, "CreatedBy");
        if (finalizeReport == null) {
            finalizeReport = new NPMA_FinalizeReportDetail_DTO();
            finalizeReport.setWorkorderId(workOrderID);
            finalizeReport.setCreatedBy(user);
            finalizeReport.setCreatedDate(CommonFunction.getCurrentDateTime());
        }
        finalizeReport.setSlab(chk_slab.isChecked());
        finalizeReport.setBasement(chk_basement.isChecked());
        finalizeReport.setCrawl(chk_crawl.isChecked());
        finalizeReport.setOther(chk_other.isChecked());
        finalizeReport.setOtherComment(edt_othercomment.getText().toString().trim());
        finalizeReport.setCommentFor99B(edt_comment99b.getText().toString().trim());
        finalizeReport.setModifiedBy(user);
        finalizeReport.setModifiedDate(CommonFunction.getCurrentDateTime());
        try {
            dpsFunctionFlow.deleteSelectedTableData("TABLE_NPMA_FINALIZE_REPORT_DETAIL", ParameterUtill.WorkorderId, workOrderID);
            dpsFunctionFlow.addRecordInTable(new JSONObject(new Gson().toJson(finalizeReport)), "TABLE_NPMA_FINALIZE_REPORT_DETAIL");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
