/*
 * Adds a new comment to a conductive condition, or edits an existing one, using a single text
 * field. onCreate sets up the toolbar and binds the field, then getdata reads the work order,
 * association, condition id and mode from the intent and, in edit mode, loads the stored comment
 * into the field. Saving from the menu inserts or updates the comment through DpsFunctionFlow. It
 * then opens ShowConductiveCondition_Comment for the same condition and closes this screen.
 */
package com.info.dreampestservices.ServiceAutomationFlow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.ServiceConditionComments;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Add_ConditionCommentActivity extends AppCompatActivity {

    public static int SCANNER_REQUEST_CODE = 107;
    EditText edtTitle;
    Toolbar toolbar;
    Context context;
    /**
     * Filled from the intent in getdata; From "Add" means insert and any other value means edit.
     * ServiceCommentsDTO_mobileid holds the intent's SAConditionCommentId extra.
     */
    String From, workOrderID, ServiceCommentsDTO_mobileid, MobileSAConditionId, Associationid, Associationtype, createdby, employeid;
    DpsFunctionFlow dpsFunctionFlow;
    ServiceConditionComments serviceCommentsDTO;
    AppointmentInfoDto appointmentInfoDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_condition_comment);

        context = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Add Comment");

        // uiinitialization must come before getdata, because in edit mode getdata writes into
        // edtTitle.
        uiinitialization();
        getdata();
    }

    private void getdata() {
        dpsFunctionFlow = new DpsFunctionFlow(this);
        Intent i = getIntent();
        workOrderID = i.getStringExtra(ParameterUtill.WorkorderId);
        Log.e("workOrderID", "" + workOrderID);
        Associationid = i.getStringExtra(ParameterUtill.AssociationId);
        Associationtype = i.getStringExtra(ParameterUtill.AssociationType);
        ServiceCommentsDTO_mobileid = i.getStringExtra("SAConditionCommentId");
        MobileSAConditionId = i.getStringExtra("MobileSAConditionId");
        From = i.getStringExtra("From");
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
        if (!From.equalsIgnoreCase("Add")) {

            // A comment is found by its own id together with the mobile id of its condition.
            serviceCommentsDTO = dpsFunctionFlow.get_condition_commentby_ID(ServiceCommentsDTO_mobileid, MobileSAConditionId);
            edtTitle.setText(serviceCommentsDTO.getCommentDetail());
        }
    }

    private void uiinitialization() {
        edtTitle = (EditText) findViewById(R.id.edtTitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_area, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // Save is not guarded by any check on the field, so whatever text it holds, empty
        // included, is saved. Home finishes and then also reaches the superclass handler, because
        // that case does not return.
        switch (menuItem.getItemId()) {
            case R.id.save:
                save();

                return true;
            case android.R.id.home:
                finish();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    private void save() {
        // Both ids are read from shared preferences at save time. The new comment records the
        // employee id as both creator and modifier.
        createdby = SharedPreferencesUtility.getStringPreferences(context, "CreatedBy");
        employeid = SharedPreferencesUtility.getStringPreferences(context, "EmployeeId");

        if (From.equalsIgnoreCase("Add")) {
            ServiceConditionComments serviceCommentsDTO_up = new ServiceConditionComments();
            // The comment's own id is a fresh unique id. The server condition id is left empty, so
            // the comment is tied to its condition through MobileSAConditionId alone. Created and
            // modified dates are both set to the current time.
            serviceCommentsDTO_up.setSAConditionCommentId(CommonFunction.getUniqueID());
            serviceCommentsDTO_up.setSAConditionId("");
            serviceCommentsDTO_up.setMobileSAConditionId(MobileSAConditionId);
            serviceCommentsDTO_up.setCommentDetail(edtTitle.getText().toString());
            serviceCommentsDTO_up.setCreatedDate(CommonFunction.getCurrentDateTime());
            serviceCommentsDTO_up.setModifyDate(CommonFunction.getCurrentDateTime());
            serviceCommentsDTO_up.setCreatedBy(employeid);
            serviceCommentsDTO_up.setModifiedBy(employeid);
            serviceCommentsDTO_up.setWorkOrderId(workOrderID);

            try {
                String strCommentDTO = new Gson().toJson(serviceCommentsDTO_up, ServiceConditionComments.class);
                // Navigation happens only when the insert returns something other than -1. On -1,
                // or on an exception, the screen stays open with the text intact.
                long valComment = dpsFunctionFlow.addServiceConditionComment(new JSONObject(strCommentDTO));
                Log.e("----", "---valQuote---->" + valComment);
                if (valComment != -1) {
                    Log.e("strCommentDTO-->", "---strCommentDTO---->" + strCommentDTO);

                    // Reads back every comment for this condition and logs the count before
                    // leaving.
                    JSONArray jsonArray_comment = dpsFunctionFlow.getAllconditioncomment(MobileSAConditionId);
                    Log.e("jsonArray_comment", "" + jsonArray_comment.toString());
                    List<ServiceConditionComments> pestListDTOSlist = new Gson().fromJson(jsonArray_comment.toString(), new TypeToken<List<ServiceConditionComments>>() {
                    }.getType());
                    Log.e("commentlist", "" + pestListDTOSlist.size());

                    Intent intent = new Intent(this, ShowConductiveCondition_Comment.class);
                    intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                    intent.putExtra(ParameterUtill.AssociationId, Associationid);
                    intent.putExtra(ParameterUtill.AssociationType, Associationtype);
                    intent.putExtra(ParameterUtill.MobileSAConditionId, MobileSAConditionId);
                    startActivity(intent);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // Edit re-reads the stored comment instead of reusing the one loaded in getdata, and
            // changes only its text. Modified date and modifier stay as stored. The update result
            // is only logged, and navigation follows whatever it returned.
            serviceCommentsDTO = dpsFunctionFlow.get_condition_commentby_ID(ServiceCommentsDTO_mobileid, MobileSAConditionId);

            serviceCommentsDTO.setCommentDetail(edtTitle.getText().toString());

            long valCommentList = dpsFunctionFlow.updateServiceCondition_CommentDetail(serviceCommentsDTO);
            Log.e("----", "---valUpdate---->" + valCommentList);

            final Intent intent = new Intent(this, ShowConductiveCondition_Comment.class);

            intent.putExtra(ParameterUtill.MobileSAConditionId, MobileSAConditionId);
            intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
            intent.putExtra(ParameterUtill.AssociationId, Associationid);
            intent.putExtra(ParameterUtill.AssociationType, Associationtype);
            startActivity(intent);
            finish();
        }
    }
}
