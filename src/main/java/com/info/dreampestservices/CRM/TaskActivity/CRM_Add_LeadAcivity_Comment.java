/*
 * Collects a comment for one activity, checks it and posts it to the server, then returns
 * RESULT_OK to the caller when the post succeeds. onCreate reads the activity id from the
 * launching Intent and sets up the views. A Save tap runs getData, which builds the DTO and calls
 * checkValidation to fill isValidated and validationList. The tap then either calls
 * sendCommentToServer or shows the messages through createMessageList. The network callbacks
 * dismiss the progress dialog and either close the screen or turn Save back on.
 */
package com.info.dreampestservices.CRM.TaskActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.info.dreampestservices.CRM.dto.CRM_ActivityDTOV3;
import com.info.dreampestservices.CRM.dto.CRM_Activity_CommentDTO;
import com.info.dreampestservices.DBhelper.CRM_DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class CRM_Add_LeadAcivity_Comment extends AppCompatActivity{

    CRM_DpsFunctionFlow crm_dpsFunctionFlow;
    Context mcontext;
    CharSequence[] charSequenceItems;
    String ActivityId = "";

    TextView Titletxt, SaveBtn;
    Toolbar toolbar;
    ImageView BackBtn;
    EditText edtComment;
    Button btnSave;
    /**
     * Holds a message for each failed check. It is cleared at the start of each getData, so one
     * tap's dialog shows only that tap's failures.
     */
    ArrayList<String> validationList = new ArrayList<>();
    String LeadId;
    /**
     * strActivityID comes from the launching Intent and stays null if the extra is absent.
     * strComment is read again from the text box on each Save tap.
     */
    String strActivityID,strComment;
    DpsFunctionFlow dpsFunctionFlow;
    CRM_Activity_CommentDTO activityCommentDTO;
    CRM_ActivityDTOV3 activityDTO;
    /**
     * Set by checkValidation on each tap. Because it is a Boolean object, it is null until the
     * first getData call, and onClick reads it only after that call.
     */
    Boolean isValidated;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default handler for every thread in the process, so uncaught exceptions
        // anywhere go to TopExceptionHandler from this point on.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.crm_add_leadacivity_comment);

        /*******Getting Activity Id from Intent**********/
        Bundle splashBundle = getIntent().getExtras();
        Log.e("splashBundle", "" + splashBundle);

        // Any exception while reading the extra is swallowed, which leaves strActivityID null
        // instead of stopping onCreate.
        if (splashBundle != null) {
            try {
                if (splashBundle.containsKey(ParameterUtill.ActivityId))
                    strActivityID = splashBundle.getString(ParameterUtill.ActivityId).toString();
            } catch (Exception e) {
            }
        }
        // mcontext must be set before the helper objects below, which are built from it, and
        // before any click handler can run.
        mcontext=this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        crm_dpsFunctionFlow=new CRM_DpsFunctionFlow(mcontext);

        //Load UI Components
        uiinitialization();

    }

    /**
     * Save is disabled at the start of each tap so a second tap cannot post the same comment
     * again. It is re-enabled when there is no connection, validation fails, a response parses
     * or the request fails.
     */
    private class  OnButtonClick implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnSave:
                    // Save is turned off before the connectivity check so that a quick double tap
                    // cannot start two posts.
                    btnSave.setClickable(false);
                    if (CommonFunction.haveInternet(mcontext)) {
                        getData();
                        // isValidated was set by the getData call just above; reading it before
                        // that call would unbox null.
                        if (isValidated)
                            sendCommentToServer();
                        else {
                            btnSave.setClickable(true);
                            // AlertDialog.setItems takes an array, so the list is copied into one.
                            // With an empty comment, the array holds the single entry "Write a
                            // Comment".
                            charSequenceItems = validationList.toArray(new CharSequence[validationList.size()]);
                            // Passing null means the OK button only closes the dialog and moves
                            // focus nowhere.
                            createMessageList(charSequenceItems, null);
                        }
                    }
                    else {
                        btnSave.setClickable(true);
                        Toast.makeText(mcontext, "Please Connect to Internet ", Toast.LENGTH_SHORT).show();
                    }
                    break;

            }

        }

    }

    /**
     * Binds the header and form views. Only btnSave sends data; SaveBtn is looked up but gets no
     * listener here.
     */
    private void uiinitialization() {

        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        SaveBtn = (TextView) findViewById(R.id.SaveBtn);
        Titletxt = (TextView) findViewById(R.id.Titletxt);
        Titletxt.setText("Add Comment");

        edtComment = (EditText)findViewById(R.id.edtComment);

        btnSave = (Button) findViewById(R.id.btnSave);

        OnButtonClick click = new OnButtonClick();
        btnSave.setOnClickListener(click);
    }

    private void getData(){

        strComment=edtComment.getText().toString();

        // A fresh DTO is built on each tap, so an earlier failed attempt leaves no stale values.
        // The employee id is taken from the stored preference named EmployeeId.
        activityCommentDTO=new CRM_Activity_CommentDTO();
        activityCommentDTO.setActivityId(strActivityID);
        activityCommentDTO.setComment(strComment);

        activityCommentDTO.setEmployeeId(SharedPreferencesUtility.getStringPreferences(mcontext,"EmployeeId"));
        validationList.clear();
        checkValidation();
    }

    private void checkValidation() {

        isValidated = true;

        // This is the only check: it fails when CommonFunction.checkString returns an empty string
        // for the comment.
        if (CommonFunction.checkString(strComment, "")
                .equals("")) {
            isValidated = false;
            validationList.add("Write a Comment");
        }

    }

    private void sendCommentToServer() {
        Gson gson = new Gson();
        btnSave.setClickable(false);

        try {
            // The DTO is turned into JSON with Gson and parsed back into a JSONObject so that
            // extra keys can be added. CommentId 0 and the current UTC time are sent with its
            // fields.
            JSONObject  data = new JSONObject(gson.toJson(activityCommentDTO));
            data.put("CommentId","0");
            data.put("CreatedDate", CommonFunction.getUTCCurrentDateTime());
            final AlertDialog progressDialog = CommonFunction.showProgressDialog(mcontext);
            // The endpoint is the base URL stored under the Session preference, followed by the
            // fixed AddCommentToActivity path.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                                                    Request.Method.POST,
                                                    SharedPreferencesUtility.getStringPreferences(mcontext, "Session")
                                                            + "/api/LeadNowAppToSalesProcess/AddCommentToActivity",
                                                    data,
                                                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            // The dialog is dismissed only if it exists and is still showing, so
                            // one that has already closed is left alone.
                            if (progressDialog != null && progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }

                            try {
                                // Save is turned back on before parsing, so a parse failure, which
                                // is only logged, still leaves the screen usable.
                                btnSave.setClickable(true);
                                Gson gson = new Gson();
                                CRM_Activity_CommentDTO responce = gson.fromJson(response.toString(), CRM_Activity_CommentDTO.class);
                                Log.e("onResponse"," "+new JSONObject(gson.toJson(responce)));

                                Intent returnIntent = new Intent();
                                // CRM_CommentList_Activity checks for RESULT_OK before it reloads
                                // its list. No data Intent is attached to the result.
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                            catch (Exception e){
                                Log.e("Exception", "Exception  "+e.toString());
                            }
                        }
                    },
                                                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            if (progressDialog != null && progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }

                            Log.e("onErrorResponse","  "+error);

                            Intent returnIntent = new Intent();
                            // The screen stays open with Save enabled so the comment can be sent
                            // again.
                            btnSave.setClickable(true);
                            Toast.makeText(mcontext, "Could not save comment. Please try again.", Toast.LENGTH_SHORT).show();
                        }
            }
            ) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                                                        // Every attempt, including the retry, sends the
                                                        // headers that Const.getBasicHeader builds for this
                                                        // activity.
                                                        return Const.getBasicHeader(CRM_Add_LeadAcivity_Comment.this);
                                                    }

            };

            RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
            // The timeout is 60000 ms with one retry. With Volley's default multiplier of 1, the
            // retry's timeout doubles to 120000 ms, so an unanswering server can keep the progress
            // dialog up for about three minutes.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Uses the shared queue from AppController. Volley delivers the callbacks on the main
            // thread, which lets them update views directly.
            requestQueue.add(jsonObjReq);


        } catch (Exception e) {
            // If building the JSON body fails, the request is never queued, the progress dialog is
            // never created, and the exception is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Shows each message as a dialog item. Tapping an item does nothing, and OK moves focus to
     * vField when one is given.
     */
    private Dialog createMessageList(CharSequence[] charSequenceItems, final EditText vField) {
        AlertDialog.Builder listBuilder = new AlertDialog.Builder(this);
        listBuilder.setTitle("Required Information");
        listBuilder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        listBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (vField != null) {
                    vField.requestFocus();
                }
            }
        });
        return listBuilder.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home arrow closes the screen like BackBtn does, without setting a result, so
        // the caller receives RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {

            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
