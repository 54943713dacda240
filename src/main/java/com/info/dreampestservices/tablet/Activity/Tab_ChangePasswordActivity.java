/*
 * Lets a tablet user change their account password by checking three input fields and posting the
 * result to the account API. The button click runs the checks in a fixed order and calls
 * changePassword only when every check passes. changePassword sends a JSON body built from stored
 * preferences and the entered values. A progress dialog stays up until either the success or the
 * error listener dismisses it. On success the new password is saved to preferences, and the
 * activity finishes with a result code once the user confirms the dialog.
 */
package com.info.dreampestservices.tablet.Activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.info.dreampestservices.Activity.LoginActivity;
import com.info.dreampestservices.Interfaces.OnResponse;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.AppController;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The root layout, login-field container, image and caption are looked up in onCreate but are not
 * used by any shown method.
 */
public class Tab_ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout mainLayout;
    private LinearLayout layoutLoginField;
    private ImageView imageView;
    private TextView txtsign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs a process-wide handler for uncaught exceptions, so any crash on any thread
        // after this activity starts goes to TopExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_ChangePasswordActivity.this));
        setContentView(R.layout.tab_activity_change_password);
        imageView = (ImageView) findViewById(R.id.imageView);
        mainLayout=(RelativeLayout)findViewById(R.id.mainLayout);
        txtsign=(TextView)findViewById(R.id.txtsign);
        layoutLoginField=(LinearLayout)findViewById(R.id.layoutLoginField);
        findViewById(R.id.btnChangePassword).setOnClickListener(this);
    }

    /**
     * Each getter runs findViewById again on every call rather than caching the view, so it always
     * returns the field from the current layout.
     */
    private EditText getOldpasswordEditText() {
        return (EditText) findViewById(R.id.oldpasswordEditText);
    }

    private EditText getNewpasswordEditText() {
        return (EditText) findViewById(R.id.newpasswordEditText);
    }

    private EditText getConfirmPasswordEditText() {
        return (EditText) findViewById(R.id.confirmPasswordEditText);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnChangePassword:
                String message;
                // Stays true only if no branch below fails; the two alert branches return early
                // instead, so this flag only matters for the inline-error branches.
                boolean status = true;

                String oldpassword = getOldpasswordEditText().getText().toString();
                String newpassword = getNewpasswordEditText().getText().toString();
                String confirmPassword = getConfirmPasswordEditText().getText().toString();

                // The checks run in order and stop at the first failure, so at most one error is
                // shown per click. The strength rule on the new password is checked before
                // confirmation is checked for being empty.
                if (oldpassword.isEmpty()) {
                    status = false;
                    message = "Enter Old Password";
                    getOldpasswordEditText().setError(message);
                    getOldpasswordEditText().setFocusable(true);

                } else if (newpassword.isEmpty()) {
                    status = false;
                    message = "Enter New Password";
                    getNewpasswordEditText().setError(message);
                    getNewpasswordEditText().setFocusable(true);

                } else if (!newpassword.matches(CommonFunction.passwordvalidation(newpassword))) {
                    CommonFunction.AlertBox("New password must at least Criteria specification.", Tab_ChangePasswordActivity.this);
                    return;
                } else if (confirmPassword.isEmpty()) {
                    status = false;
                    message = "Enter Confirm Password";
                    getConfirmPasswordEditText().setError(message);
                    getConfirmPasswordEditText().setFocusable(true);
                } else if (!newpassword.equals(confirmPassword)) {
                    status = false;
                    CommonFunction.AlertBox("New password and confirm password should be same.", Tab_ChangePasswordActivity.this);
                    getConfirmPasswordEditText().setFocusable(true);
                    return;
                }

                if (status) {
                    changePassword(oldpassword, newpassword, confirmPassword);
                }
                break;

            default:
                break;
        }
    }


    /**
     * Only NewPassword is declared final, but the success path reads the new-password field again
     * instead of this parameter. Any JSONException while building the body, or any other exception
     * before the request is queued, is only printed, and no request is made.
     */
    public void changePassword(String OldPassword, final String NewPassword, String ConfirmPassword) {
        String urlLink = "/api/Account/ChangePassword";
        String url = Const.urlLogin + urlLink;

        try {
            // The login name is read from the application context and the company key from the
            // activity context, both through SharedPreferencesUtility.
            String user_name = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "userName");
            JSONObject json = new JSONObject();
            String companyKey = SharedPreferencesUtility.getStringPreferences(Tab_ChangePasswordActivity.this, "CompanyKey");
            json.accumulate("CompanyKey", companyKey);
            json.accumulate("LoginUserType", "Employee");
            json.accumulate("EmailOrUserName", user_name);
            json.accumulate("OldPassword", OldPassword);
            json.accumulate("NewPassword", NewPassword);
            json.accumulate("ConfirmPassword", ConfirmPassword);

            // The dialog is created before the request is queued and captured by both listeners,
            // so it must be dismissed on every result path.
            final AlertDialog changePasswordProgress = CommonFunction.showProgressDialog(Tab_ChangePasswordActivity.this);
            JsonObjectRequest jsonObject = new JsonObjectRequest(Request.Method.POST, url, json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.e("Response", response.toString());
                    changePasswordProgress.dismiss();


                    try {
                        // If IsSucceeded is missing or not a boolean, getBoolean throws. That
                        // falls to the catch below and shows the generic failure message.
                        if (response.getBoolean("IsSucceeded")) {
                            // Stores the text in the new-password field at the moment the response
                            // arrives, under the "password" key.
                            SharedPreferencesUtility.putStringPreferences(Tab_ChangePasswordActivity.this, "password", getNewpasswordEditText().getText().toString());

                            CommonFunction.confirmationDialog_pwdchange("Change Password", "Password changed successfully", new OnResponse<Boolean>() {
                                @Override
                                public void serviceResponse(Boolean result) {
                                    // The caller receives LoginActivity.CHANGE_PASSWORD_REQUEST as
                                    // the result code only after the user acknowledges the success
                                    // dialog.
                                    setResult(LoginActivity.CHANGE_PASSWORD_REQUEST);
                                    finish();
                                }
                            }, Tab_ChangePasswordActivity.this);

                        } else {
                            // Only the first server error is shown. An empty or missing Errors
                            // array throws JSONException and leads to the generic message instead.
                            JSONArray jsonArray = response.getJSONArray("Errors");
                            String value = jsonArray.getString(0);
                            CommonFunction.showMessage(value, Tab_ChangePasswordActivity.this);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        CommonFunction.showMessage("Unable to change password. Please try again.", Tab_ChangePasswordActivity.this);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network failures, timeouts and non-2xx responses arrive here. The dialog is
                    // dismissed before the message so the two do not overlap.
                    changePasswordProgress.dismiss();
                    Log.e("onErrorResponse", "  "+error);
                    CommonFunction.showMessage("Unable to change password. Please try again.", Tab_ChangePasswordActivity.this);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Every attempt, retries included, carries the headers built by
                    // Const.getBasicHeader.
                    return Const.getBasicHeader(Tab_ChangePasswordActivity.this);
                }
            };
            RequestQueue queue = AppController.getInstance().getRequestQueue();
            // Volley's retry policy adds timeout times multiplier after each failure. With 60000
            // ms, one retry and multiplier 1.0, the first attempt waits 60 s and the single retry
            // waits 120 s before onErrorResponse runs.
            jsonObject.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            queue.add(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The toolbar home arrow closes the screen without a result. Other items go to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
