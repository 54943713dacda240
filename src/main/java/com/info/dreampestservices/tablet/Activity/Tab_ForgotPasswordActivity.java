/*
 * Screen that asks for a company key and a username or email, checks both fields and the network,
 * then posts them as JSON to the forgot-password endpoint. The submit listener in onCreate builds
 * a ForgotpasswordDTO and passes it to sendforgotpasswordServices. That method serializes the DTO
 * with Gson, adds custom headers, shows a progress dialog and queues a Volley POST. The response
 * listener shows the first entry of the Errors array, either in a dialog that closes the screen
 * when IsSucceeded is "true" or in a plain alert. The progress dialog and request queue are
 * created on the first submit and reused after that, and onDestroy stops the queue.
 */
package com.info.dreampestservices.tablet.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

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
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.ForgotpasswordDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetIPAddress;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_ForgotPasswordActivity extends AppCompatActivity{
    /**
     * Holds the activity itself and is used as the context for the no-internet alert.
     */
    private Context mContext;
    EditText emailEditText;
    Button btnsubmit, cancel;
    EditText companykeyText;
    Toolbar toolbar;
    /**
     * Progress dialog created on the first submit and reused on later ones. The success, failure
     * and error paths each dismiss it.
     */
    AlertDialog pg = null;
    /**
     * Created on the first submit only, so it stays null until then and onDestroy has to check for
     * that.
     */
    private RequestQueue requestQueue;
    private String Forgotpassword_URL = Const.URL_ForgotPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_activity_forgotpassword);
        mContext = this;
        // Pans the window so the focused field stays visible above the soft keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        toolbar=(Toolbar)findViewById(R.id.toolbar);
        if(toolbar !=null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Forgot Password");


        emailEditText = (EditText) findViewById(R.id.emailEditText);
        companykeyText = (EditText) findViewById(R.id.companykeyText);
        btnsubmit = (Button) findViewById(R.id.submitbtn);

        cancel = (Button) findViewById(R.id.cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The network check runs first, so field errors appear only while a connection is
                // available.
                if (CommonFunction.haveInternet(Tab_ForgotPasswordActivity.this)) {
                    // The company key is checked before the email, so only the first empty field
                    // gets the error and focus. Only an exactly empty string fails; spaces pass.
                    if (companykeyText.getText().toString().equalsIgnoreCase("")) {
                        companykeyText.setError("Please enter companykey");
                        companykeyText.requestFocus();
                    } else if (emailEditText.getText().toString().equalsIgnoreCase("")) {
                        emailEditText.setError("Please enter username/email");
                        emailEditText.requestFocus();
                    } else {

                        ForgotpasswordDTO dto = new ForgotpasswordDTO();
                        // The user type is always sent as "Employee", whatever was entered.
                        dto.setLoginUserType("Employee");
                        dto.setEmailOrUserName(emailEditText.getText().toString());
                        dto.setCompanyKey(companykeyText.getText().toString());
                        sendforgotpasswordServices(dto);
                        
                    }
                }else {
                    CommonFunction.AlertBox("Please check internet connection",mContext);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home id belongs to the up arrow enabled in onCreate, and finish returns to the
        // previous screen.
        if (id==android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests so their listeners do not run against a destroyed activity.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private void sendforgotpasswordServices(ForgotpasswordDTO dto) {
        try {
            if(pg==null)
                pg = new SpotsDialog(this, "Login Please Wait...");

            Gson gson = new Gson();
            // Gson turns the DTO into a JSON string, which is parsed back into a JSONObject
            // because JsonObjectRequest takes its body in that form.
            JSONObject resultObj = new JSONObject(gson.toJson(dto));

            JsonRequest<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Forgotpassword_URL, resultObj,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Log.e("response_forgot", response.toString());
                            try {
                                if (response !=null ) {
                                    // getString converts the value to text, so a JSON boolean true
                                    // and the string "True" both match.
                                    if (response.getString("IsSucceeded").equalsIgnoreCase("true")) {
                                        // Both branches use element 0 of Errors as the message
                                        // text. If the array is missing or empty, the call throws
                                        // and the catch below only logs and dismisses the progress
                                        // dialog.
                                        final JSONArray jsonArray = response.getJSONArray("Errors");
                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Tab_ForgotPasswordActivity.this);
                                        alertDialogBuilder
                                                .setTitle("Alert!")
                                                .setMessage(jsonArray.get(0).toString())
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        // The screen closes only after the user acknowledges
                                                        // the message.
                                                        finish();
                                                    }
                                                })
                                                .show();

                                    } else {
                                        CommonFunction.AlertBox(response.getJSONArray("Errors").get(0).toString(), Tab_ForgotPasswordActivity.this);


                                    }
                                }

                                // Runs after the alert is built, so the progress dialog is removed
                                // whichever branch ran.
                                if(pg!=null)
                                    pg.dismiss();

                            } catch (Exception e) {
                                Log.e("Exception", "Exception  " + e.toString());
                                if(pg!=null)
                                    pg.dismiss();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("onErrorResponse", "  " + error);
                            if(pg != null) {
                                pg.dismiss();
                            }

                        }
                    }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("Content-Type", "application/json; charset=utf-8");
                    params.put("VisitorIP", GetIPAddress.NetwordDetect(getApplicationContext()));
                    params.put("Browser", "Android");
                    // Branch fields are sent as empty strings on this screen.
                    params.put("BranchId", "");
                    params.put("BranchSysName", "");
                    params.put("IsCorporateUser", "true");
                    Log.e("params", "" + params.toString());

                    Log.e("Keys", "" + params.keySet().toString());
                    Log.e("Values", "" + params.values().toString());


                    return params;
                }
            };

            try{
                // Showing the dialog is guarded so a failure here does not stop the request from
                // being queued below.
                pg.show();
            }catch (Exception e){
                e.printStackTrace();
            }

            if (requestQueue == null)
                requestQueue = Volley.newRequestQueue(this);
            // The first attempt times out after 60000 ms and one retry is allowed. With a
            // multiplier of 1.0, Volley raises the timeout by 60000 × 1.0, so the retry waits up
            // to 120000 ms.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                    1,
                    1.0f));
            requestQueue.add(jsonObjectRequest);

        } catch (Exception ex) {
            // A failure while building the request, such as a JSON parse error, is only printed,
            // and no request is sent.
            ex.printStackTrace();
        }
    }




}
