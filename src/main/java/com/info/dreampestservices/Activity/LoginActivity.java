package com.info.dreampestservices.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.info.dreampestservices.R;
import com.info.dreampestservices.leadNow.dto.LoginDTO;
import com.info.dreampestservices.tablet.Activity.Tab_ForgotPasswordActivity;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetIPAddress;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Phone login screen: posts company key, user name and password to the login API the way
 * Tab_MainActivity re-logs in, stores the answer and opens the main screen.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Result code with which the change-password screen returns.
     */
    public static final int CHANGE_PASSWORD_REQUEST = 1;

    /**
     * The saved filters that the CRM task, activity and company lists read as set: a new login
     * starts them blank (the lists clear them again as they close).
     */
    private static final String[] CRM_LIST_FILTERS = {"Filtered_Startdate_Task", "Filtered_Enddate_Task",
            "Filtered_PriorityId_Task", "Filtered_Status_Task", "Filtered_EmployeeId_Task", "Filtered_Overdue_Task",
            "Filtered_TaskTypeId_Task", "Filtered_SortBy_Task", "Filtered_SortByAlphabetic_Task",
            "Filtered_Startdate_LeadActivity", "Filtered_Enddate_LeadActivity", "Filtered_EmployeeId_LeadActivity",
            "Filtered_LogType_LeadActivity", "Filtered_Overdue_LeadActivity", "Crm_Company_Filtered_Fromdate",
            "Crm_Company_Filtered_todate", "Crm_Company_Filtered_companyname", "Crm_Company_Filtered_cellphone",
            "Crm_Company_Filtered_primaryphone", "Crm_Company_Filtered_primaryemail", "Crm_Company_Filtered_website",
            "Crm_Company_Filtered_AddressPropertyTypeId"};

    /**
     * What the tablet login screen changes.
     */
    protected int layout = R.layout.activity_login;
    protected Class<?> mainScreen = MainActivity.class;
    protected String deviceType = "Mobile";

    EditText companykeyText, emailEditText, passwordEditText;
    AlertDialog pg = null;
    String token = "";
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        companykeyText = findViewById(R.id.companykeyText);
        emailEditText = findViewById(R.id.emailEditText);
        passwordEditText = findViewById(R.id.passwordEditText);
        findViewById(R.id.btnLogin).setOnClickListener(this);
        findViewById(R.id.txtForgotPassword).setOnClickListener(this);

        // The token is sent with the device registration that follows a successful login.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (task.isSuccessful()) {
                    token = task.getResult().getToken();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtForgotPassword) {
            startActivity(new Intent(this, Tab_ForgotPasswordActivity.class));
            return;
        }
        String companyKey = companykeyText.getText().toString().trim();
        String userName = emailEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString();
        if (companyKey.equals("")) {
            companykeyText.setError("Please enter companykey");
            companykeyText.requestFocus();
        } else if (userName.equals("")) {
            emailEditText.setError("Please enter username");
            emailEditText.requestFocus();
        } else if (password.equals("")) {
            passwordEditText.setError("Please enter password");
            passwordEditText.requestFocus();
        } else if (!CommonFunction.haveInternet(this)) {
            CommonFunction.AlertBox("Please check internet connection", this);
        } else {
            login(companyKey, userName, password);
        }
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    private void login(final String companyKey, final String userName, final String password) {
        LoginDTO loginDTO = new LoginDTO();
        loginDTO.setLoginUserType("Employee");
        loginDTO.setModuleSysName("SalesProcess");
        loginDTO.setEmailOrUserName(userName);
        loginDTO.setCompanyKey(companyKey);
        loginDTO.setPassword(password);
        loginDTO.setRememberMe("false");
        loginDTO.setDeviceType(deviceType);
        CommonFunction_2.addDeviceInfo(loginDTO, this);
        try {
            if (pg == null)
                pg = new SpotsDialog(this, "Login Please Wait...");
            pg.setCancelable(false);
            JSONObject jsonObject = new JSONObject(new Gson().toJson(loginDTO));
            JsonObjectRequest jsonLogin = new JsonObjectRequest(Request.Method.POST, Const.URL_lOGIN,
                    jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    pg.dismiss();
                    // As in the re-login, an Error holding null marks a successful login.
                    String message = response.optString("Error");
                    if (message.equals("null")) {
                        CommonFunction_2.putResponseIntoSharedPref(response, LoginActivity.this, userName, password, token, "Login");
                        for (String key : CRM_LIST_FILTERS) {
                            SharedPreferencesUtility.putStringPreferences(LoginActivity.this, key, "");
                        }
                        startActivity(new Intent(LoginActivity.this, mainScreen));
                        finish();
                    } else {
                        CommonFunction.showMessage(message, LoginActivity.this);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pg.dismiss();
                    Log.e("onErrorResponse", "  " + error);
                    CommonFunction.showMessage("Login failed, please try again", LoginActivity.this);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json; charset=utf-8");
                    headers.put("VisitorIP", GetIPAddress.NetwordDetect(getApplicationContext()));
                    headers.put("Browser", "Android");
                    headers.put("BranchId", "");
                    headers.put("BranchSysName", "");
                    headers.put("IsCorporateUser", "true");
                    headers.put("ClientTimeZone", PreferenceConnector.readString(getApplicationContext(), "CLIENT_TIME_ZONE", ""));
                    return headers;
                }
            };
            pg.show();
            jsonLogin.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            if (requestQueue == null)
                requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(jsonLogin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
