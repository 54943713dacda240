/*
 * Shows the comments stored on the device for one activity, newest first, and posts a new comment
 * to the server. onCreate calls initialize to read the intent extras and wire the views, then
 * getAllCommentsById loads and sorts the local comments. Tapping the send icon checks for a
 * connection, then getData builds the request body and validates it, then sendCommentToServer
 * posts it. On success the returned comment is saved in the local "tbl_comment" table and the
 * screen closes. On failure the screen opens LeadActivities for the lead and closes.
 */
package com.info.dreampestservices.tablet.leadNow.Activity.leadDeatilSalesProcess;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.ActivityCommentExtDcs;
import com.info.dreampestservices.leadNow.dto.CommentDto;
import com.info.dreampestservices.tablet.leadNow.adapter.Tab_CommentAdapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.LeadActivities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class Tab_CommentActivity extends AppCompatActivity {

    /**
     * Request body for the next post, rebuilt by getData on each send tap from the typed text, the
     * activity id and the employee id.
     */
    ActivityCommentExtDcs activityCommentExtDcs;

    ListView listViewComments;
    ImageView imageViewSendComment;
    EditText edtComment;

    /**
     * Replaced, not appended to, on each load; after sortArrayList it holds the newest comment
     * first.
     */
    ArrayList<CommentDto> commentActivities = new ArrayList<>();
    Tab_CommentAdapter commentAdapter;
    DpsFunctionFlow dpsFunctionFlow;
    String strActivityID,LeadId;

    /**
     * Result of the last checkValidation run, read by the send handler right after getData.
     */
    Boolean isValidated;
    /**
     * Messages shown by createMessageList, which reads this field rather than its parameter, so it
     * must be set before that call.
     */
    CharSequence[] charSequenceItems;
    ArrayList<String> validationList = new ArrayList<String>();

    String strComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated, so uncaught exceptions from here on are passed to
        // TopExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_CommentActivity.this));
        setContentView(R.layout.tab_activity_comment);

        // Must run before the load, because it sets strActivityID, dpsFunctionFlow and the list
        // view that getAllCommentsById uses.
        initialize();

        getAllCommentsById();
    }

    /**
     * Reads the activity's comments from the local database as a JSON array and maps them to
     * CommentDto objects with Gson. It then sorts them and binds a new adapter, whose button
     * callback does nothing on this screen.
     */
    private void getAllCommentsById() {
        JSONArray jsonArray = dpsFunctionFlow.getCommentById(strActivityID);
        Gson gson = new Gson();
        commentActivities = gson.fromJson(jsonArray.toString(), new TypeToken<List<CommentDto>>() {
        }.getType());
        sortArrayList();
        commentAdapter = new Tab_CommentAdapter(Tab_CommentActivity.this, commentActivities, new Tab_CommentAdapter.BtnClickListener() {
            @Override
            public void onCommentBtnClick(String position) {

            }
        });
        listViewComments.setAdapter(commentAdapter);
        listViewComments.invalidate();
    }

    /**
     * Reads the "actvity_id" and "LeadId" extras. LeadId is used only to reopen LeadActivities
     * when a post fails.
     */
    private void initialize() {
        strActivityID = getIntent().getStringExtra("actvity_id");
        LeadId = getIntent().getStringExtra("LeadId");

        Toolbar toolBarOverview = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolBarOverview);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Comments");

        dpsFunctionFlow = new DpsFunctionFlow(Tab_CommentActivity.this);
        listViewComments = (ListView) findViewById(R.id.listViewComments);
        imageViewSendComment = (ImageView) findViewById(R.id.imageViewSendComment);

        imageViewSendComment.setOnClickListener(new OnButtonClick());

        edtComment = (EditText) findViewById(R.id.edtComment);
    }

    /**
     * Lists the validation messages in a dialog. OK moves focus to the given field when one is
     * passed; the only caller passes null.
     */
    private final Dialog createMessageList(final CharSequence[] charSequenceItems, final EditText object) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Tab_CommentActivity.this);
        builder.setTitle("Required Information");
        builder.setItems(this.charSequenceItems, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }

        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (object != null) {
                    object.requestFocus();
                }
            }

        });

        AlertDialog alertMessageList = builder.show();
        return alertMessageList;
    }

    /**
     * An empty comment clears the flag and adds a message; the caller must clear validationList
     * first or old messages stay in it.
     */
    private void checkValidation() {

        this.isValidated = true;

        if (CommonFunction.checkString(strComment, "").equals("")) {
            this.isValidated = false;
            this.validationList.add("Write a Comment");
        }
    }

    private void getData() {
        // Clearing the list below, before validating, keeps messages from earlier taps out of the
        // dialog.
        strComment = edtComment.getText().toString();

        activityCommentExtDcs = new ActivityCommentExtDcs();
        activityCommentExtDcs.setActivityId(strActivityID);
        activityCommentExtDcs.setComment(strComment);
        activityCommentExtDcs.setEmployeeId(SharedPreferencesUtility.getStringPreferences(Tab_CommentActivity.this, "EmployeeId"));

        this.validationList.clear();
        this.checkValidation();
    }

    /**
     * Sorts newest first by CreatedDate, parsed as a UTC timestamp. The arguments are compared in
     * reverse, so if o1 is one second later than o2 the result is negative and o1 sorts ahead. A
     * date that fails to parse makes the pair compare as equal.
     */
    public void sortArrayList() {
        Collections.sort(commentActivities, new Comparator<CommentDto>() {
            @Override
            public int compare(CommentDto o1, CommentDto o2) {
                try {
                    SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date date = fmt.parse(o1.getCreatedDate());
                    Calendar cal_1 = Calendar.getInstance();
                    cal_1.setTime(date);

                    SimpleDateFormat fmt2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    fmt2.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date date2 = fmt2.parse(o2.getCreatedDate());
                    Calendar cal_2 = Calendar.getInstance();
                    cal_2.setTime(date2);

                    return Long.compare(cal_2.getTimeInMillis(), cal_1.getTimeInMillis());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
    }

    /*******
     * Post comment to server
     *******/
    private void sendCommentToServer() {
        Gson gson = new Gson();
        // Blocks repeat taps while the request is in flight; only the success path turns the icon
        // back on, since the error path closes the screen.
        imageViewSendComment.setClickable(false);
        try {
            // The DTO is serialized with Gson, then CommentId is set to "0" and CreatedDate to the
            // current UTC time before posting.
            JSONObject jsonActivityDtoObj = new JSONObject(gson.toJson(activityCommentExtDcs));
            jsonActivityDtoObj.put("CommentId", "0");
            jsonActivityDtoObj.put("CreatedDate", CommonFunction.getUTCCurrentDateTime());

            final AlertDialog progressDialog = CommonFunction.showProgressDialog(Tab_CommentActivity.this);

            // The server base URL is read from the "Session" preference, and the endpoint path is
            // appended to it.
            JsonRequest<JSONObject> jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    SharedPreferencesUtility.getStringPreferences(Tab_CommentActivity.this, "Session") +
                            "/api/LeadNowAppToSalesProcess/AddCommentToActivity", jsonActivityDtoObj,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                            try {
                                imageViewSendComment.setClickable(true);
                                Gson gson = new Gson();
                                // Mapping the response to CommentDto and back to JSON means only
                                // fields that CommentDto declares reach tbl_comment. The screen
                                // closes whether or not the insert returns a positive row id; the
                                // toast appears only when it does.
                                CommentDto commentDto = gson.fromJson(response.toString(), CommentDto.class);
                                JSONObject jObject = new JSONObject(gson.toJson(commentDto));
                                long recInsert = dpsFunctionFlow.addRecordInTable(jObject, "tbl_comment");
                                if (recInsert > 0) {
                                    Toast.makeText(Tab_CommentActivity.this, "Comment Added Successfully.", Toast.LENGTH_LONG).show();
                                }
                                Log.e("onResponse", " " + jObject);
                                finish();

                            } catch (Exception e) {
                                Log.e("Exception", "Exception  " + e.toString());
                                finish();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    Log.e("onErrorResponse", "  " + error);

                    // On any network or server error this screen is replaced by LeadActivities for
                    // the LeadId it received.
                    Intent intent = new Intent(Tab_CommentActivity.this, LeadActivities.class);
                    intent.putExtra("LeadId", LeadId);
                    startActivity(intent);
                    finish();
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Each request carries the headers built by Const.getBasicHeader.
                    return Const.getBasicHeader(Tab_CommentActivity.this);
                }
            };
            RequestQueue queue = AppController.getInstance().getRequestQueue();
            int socketTimeout = 60000;// 60 seconds
            // Each attempt waits up to 60 seconds; the retry count and backoff use Volley's
            // defaults.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);
            queue.add(jsonObjReq);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The Up arrow closes the screen.
            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private class OnButtonClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.imageViewSendComment:
                    imageViewSendComment.setClickable(false);
                    // Provide validation

                    if (CommonFunction.haveInternet(Tab_CommentActivity.this)) {
                        getData();

                        // isValidated was set by the getData call just above.
                        if (isValidated) {

                            sendCommentToServer();

                        } else {
                            // Each path that doesn't post turns the icon back on, so the user can
                            // try again.
                            imageViewSendComment.setClickable(true);
                            charSequenceItems = validationList.toArray(new CharSequence[validationList.size()]);
                            createMessageList(charSequenceItems, null);
                        }

                    } else {
                        imageViewSendComment.setClickable(true);
                        Toast.makeText(Tab_CommentActivity.this, "Please Connect to Internet ", Toast.LENGTH_SHORT).show();
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
