/*
 * Shows the locally stored comments for one activity, newest first, and lets the user post a new
 * comment to the server. onCreate reads the ids from the launching Intent and builds the views. It
 * then loads rows through DpsFunctionFlow, maps them with Gson into CommentDto objects, sorts them
 * by CreatedDate and hands them to CommentAdapter. Tapping the send icon checks connectivity,
 * copies the typed text into an ActivityCommentExtDcs through getData, validates it and only then
 * posts it with Volley. A successful reply is written to the local comment table and the screen
 * closes, while the icon's clickable flag blocks further taps while a check or request is in
 * progress.
 */
package com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess;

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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.adapter.CommentAdapter;
import com.info.dreampestservices.leadNow.dto.ActivityCommentExtDcs;
import com.info.dreampestservices.leadNow.dto.CommentDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;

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

public class CommentActivity extends AppCompatActivity {
    /**
     * strActivityID keys both the local comment lookup and the outgoing request; strComment holds
     * the text last read by getData and is what checkValidation tests.
     */
    String strActivityID, LeadId, strComment;
    ListView listViewComments;
    CommentAdapter commentAdapter;
    /**
     * getAllCommentsById replaces this list rather than filling it, so the adapter is built from
     * the new list after it has been sorted.
     */
    ArrayList<CommentDto> commentActivities = new ArrayList<>();
    DpsFunctionFlow dpsFunctionFlow;
    ImageView imageViewSendComment;
    /**
     * Collects the messages for failed checks; getData clears it before each validation so
     * messages from an earlier tap do not pile up.
     */
    ArrayList<String> validationList = new ArrayList<String>();

    EditText edtComment;
    ActivityCommentExtDcs activityCommentExtDcs;
    /**
     * Stays null until the first getData call; onClick reads it only after getData has set it.
     */
    Boolean isValidated;
    CharSequence[] charSequenceItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the default handler for uncaught exceptions on every thread of the process, not
        // only for this screen.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(CommentActivity.this));
        setContentView(R.layout.activity_comment);
        // initialize must run first, because getAllCommentsById uses dpsFunctionFlow,
        // strActivityID and listViewComments, which are assigned there.
        initialize();
        getAllCommentsById();
    }

    private void getAllCommentsById() {
        JSONArray jsonArray = dpsFunctionFlow.getCommentById(strActivityID);

        // The TypeToken supplies the generic element type that is erased at runtime, so Gson can
        // build CommentDto objects by matching JSON keys to field names.
        commentActivities = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<CommentDto>>() {
        }.getType());
        // Sorting before the adapter is created means the adapter receives the list already
        // ordered newest first.
        sortArrayList();
        // The row callback is empty, so taps on a row's comment button do nothing on this screen.
        commentAdapter = new CommentAdapter(CommentActivity.this, commentActivities, new CommentAdapter.BtnClickListener() {
            @Override
            public void onCommentBtnClick(String strComment) {
            }
        });
        listViewComments.setAdapter(commentAdapter);
        listViewComments.invalidate();
    }

    private void initialize() {
        // The caller must put the id under exactly this key; otherwise strActivityID is null for
        // both the lookup and the request.
        strActivityID = getIntent().getStringExtra("actvity_id");
        LeadId = getIntent().getStringExtra("LeadId");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the layout's toolbar only because setSupportActionBar was
        // called on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Comments");

        dpsFunctionFlow = new DpsFunctionFlow(this);
        listViewComments = (ListView) findViewById(R.id.listViewComments);
        imageViewSendComment = (ImageView) findViewById(R.id.imageViewSendComment);
        imageViewSendComment.setOnClickListener(new CommentActivity.OnButtonClick());
        edtComment = (EditText) findViewById(R.id.edtComment);
    }

    /**
     * Lists each validation message as a dialog row; tapping a row does nothing. OK moves focus to
     * editText when one is given, but onClick passes null, so OK only closes the dialog. The
     * returned dialog is already showing.
     */
    private final Dialog createMessageList(CharSequence[] charSequenceItems, final EditText editText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CommentActivity.this);
        builder.setTitle("Required Information");
        builder.setItems(charSequenceItems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

            }
        });

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (editText != null) {
                    editText.requestFocus();
                }
            }
        });
        AlertDialog alert = builder.show();
        return alert;
    }

    /**
     * Resets the flag to true on every call and lowers it only when CommonFunction.checkString
     * with fallback "" returns "" for the comment.
     */
    private void checkValidation() {
        isValidated = true;
        if (CommonFunction.checkString(strComment, "").equals("")) {
            isValidated = false;
            validationList.add("Write a Comment");

        }
    }

    /**
     * The DTO is filled before validation runs, but it is only sent when isValidated is true.
     * EmployeeId comes from shared preferences rather than from the screen.
     */
    private void getData() {
        strComment = edtComment.getText().toString();

        activityCommentExtDcs = new ActivityCommentExtDcs();
        activityCommentExtDcs.setActivityId(strActivityID);
        activityCommentExtDcs.setComment(strComment);
        activityCommentExtDcs.setEmployeeId(SharedPreferencesUtility.getStringPreferences(this, "EmployeeId"));
        validationList.clear();
        checkValidation();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    /**
     * The Up arrow closes the screen; every item, including Up, is still passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private class OnButtonClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.imageViewSendComment) {
                // The icon is disabled first so repeated taps are ignored. Each branch that does
                // not send re-enables it, while the send branch leaves it disabled until Volley
                // answers.
                imageViewSendComment.setClickable(false);
                if (CommonFunction.haveInternet(CommentActivity.this)) {
                    getData();
                    if (isValidated) {
                        sendCommentToServer();

                    } else {
                        imageViewSendComment.setClickable(true);

                        // With the only current check failing, the array holds a single entry,
                        // "Write a Comment".
                        charSequenceItems = validationList
                                .toArray(new CharSequence[validationList.size()]);
                        createMessageList(charSequenceItems, null);

                    }
                } else {
                    imageViewSendComment.setClickable(true);
                    Toast.makeText(CommentActivity.this, "Please Connect to Internet ", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }


    /**
     * Sorts in place by parsing both CreatedDate strings with the pattern yyyy-MM-dd'T'HH:mm:ss in
     * UTC on every comparison. For example, if the two comments give 1000 ms and 2000 ms,
     * Long.compare(2000, 1000) returns 1, so the comment at 2000 ms is placed first.
     */
    public void sortArrayList(){
        Collections.sort(commentActivities, new Comparator<CommentDto>() {
            @Override
            public int compare(CommentDto commentDto1, CommentDto commentDto2) {
                try
                {
                    // SimpleDateFormat.parse(String) reads only as much text as the pattern needs,
                    // so trailing text such as fractional seconds is ignored instead of causing a
                    // failure.
                    SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    format1.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date arg0CreatedDate = format1.parse(commentDto1.getCreatedDate());
                    Calendar myDate1 = Calendar.getInstance();
                    myDate1.setTime(arg0CreatedDate);

                    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    format2.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date arg1CreatedDate = format2.parse(commentDto2.getCreatedDate());
                    Calendar myDate2 = Calendar.getInstance();
                    myDate2.setTime(arg1CreatedDate);

                    // Going through Calendar yields the same milliseconds that Date.getTime would
                    // return.
                    long date1 = myDate1.getTimeInMillis();
                    long date2 = myDate2.getTimeInMillis();

                    // Descending order: the later timestamp is placed first. Equal
                    // timestamps compare as 0.
                    return Long.compare(date2, date1);
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }

                // Reached only when either CreatedDate fails to parse. Unparsable dates are placed
                // after parsable ones and compare equal to each other.
                return Boolean.compare(isUnparsableDate(commentDto1.getCreatedDate()),
                        isUnparsableDate(commentDto2.getCreatedDate()));
            }
        });
    }

    /**
     * Parses with the same pattern and zone as the comparator and reports true only when parse
     * throws. Because Boolean.compare orders false before true, entries that parse come first.
     */
    private static boolean isUnparsableDate(String createdDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            format.parse(createdDate);
            return false;
        } catch (ParseException e) {
            return true;
        }
    }

    /**
     * Serialises the DTO, adds a new-record CommentId and the current UTC time, and POSTs it to
     * the "Session" preference value plus the AddCommentToActivity path. The progress dialog is
     * closed in both the success and the error listener.
     */
    private void sendCommentToServer() {
        Gson gson = new Gson();
        imageViewSendComment.setClickable(false);
        try {

            JSONObject jsonObject = new JSONObject(gson.toJson(activityCommentExtDcs));
            // put replaces any CommentId or CreatedDate key that the Gson output already carried.
            jsonObject.put("CommentId", "0");
            jsonObject.put("CreatedDate", CommonFunction.getUTCCurrentDateTime());

            final AlertDialog progressDialog = CommonFunction.showProgressDialog(CommentActivity.this);

            JsonRequest<JSONObject> req = new JsonObjectRequest(Request.Method.POST,
                    SharedPreferencesUtility.getStringPreferences(CommentActivity.this, "Session")
                            + "/api/LeadNowAppToSalesProcess/AddCommentToActivity", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            // The dialog is dismissed only if it is still showing, so a dialog
                            // already closed by the user is left alone.
                            if (progressDialog != null && progressDialog.isShowing()) {

                                progressDialog.dismiss();
                            }
                            try {

                                // The icon is re-enabled before parsing, so if anything below
                                // throws, the screen stays open and the user can send again.
                                imageViewSendComment.setClickable(true);
                                // Mapping the reply into CommentDto and back keeps only the keys
                                // that CommentDto has fields for; any other keys in the reply are
                                // dropped before the local insert.
                                CommentDto commentDto = new Gson().fromJson(response.toString(), CommentDto.class);

                                JSONObject jsonObject = new JSONObject((new Gson()).toJson(commentDto));

                                long cntInsert = dpsFunctionFlow.addRecordInTable(jsonObject, "tbl_comment");
                                // When the insert returns 0 or less, no message is shown, but the
                                // screen still closes.
                                if (cntInsert > 0) {
                                    Toast.makeText(CommentActivity.this, "Comment Added Successfully.", Toast.LENGTH_LONG).show();

                                }
                                Log.e("onResponse", " " + jsonObject);

                                finish();


                            } catch (Exception e) {
                                Log.e("Exception", "Exception  " + e.toString());

                            }

                        }


                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error1) {

                    if (progressDialog != null && progressDialog.isShowing()) {


                        progressDialog.dismiss();
                    }

                    Log.e("onErrorResponse", "  " + error1);
                    // On failure the screen stays open with Send enabled so the comment can be
                    // sent again. Nothing is written locally.
                    imageViewSendComment.setClickable(true);
                    Toast.makeText(CommentActivity.this, "Could not save comment. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }) {
                /**
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {

                    // Every attempt, including the retry, carries the headers built by
                    // Const.getBasicHeader.
                    return Const.getBasicHeader(CommentActivity.this);
                }
            };

            // Adding request to request queue
            RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
            // Volley's retry raises the timeout by timeout times multiplier. The first attempt
            // waits 60000 ms and the single retry waits 60000 + 60000 × 1.0 = 120000 ms, so the
            // error listener can fire up to about 180 s after sending.
            req.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(req);
        } catch (Exception e1) {
            e1.printStackTrace();
        }


    }

}
