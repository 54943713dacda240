/*
 * Lets the user pick an active branch from the locally stored branch table and switch to it.
 * `Initialize` reads the login JSON saved earlier to get the login branch. It then fills three
 * parallel lists with a placeholder row followed by active branches sorted by name, and preselects
 * the branch currently stored in preferences. On save, choosing the login branch restores the
 * stored login data without a request. Choosing any other branch fetches that branch's details,
 * writes them to preferences and flags whether master data must download again. Both save paths
 * broadcast the `SwitchBranch` action and finish.
 */
package com.info.dreampestservices.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.BranchMasterDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SwitchBranchActivity extends AppCompatActivity implements View.OnClickListener {

    Context mcontext;
    DpsFunctionFlow dpsFunctionFlow;
    Toolbar toolbar;
    Spinner Branch_spn;
    /**
     * `branchDtoArrayList`, `branchNameList` and `branchIdList` grow together, so one index names
     * the same spinner row in each. Index 0 is the "Select Branch" placeholder, with an empty DTO
     * and an empty id.
     */
    private ArrayList<BranchMasterDTO> branchDtoArrayList;
    private ArrayList<String> branchNameList = null;
    private ArrayList<String> branchIdList = null;
    AQuery aq;
    CheckBox ResetBranch_ChxBox;
    /**
     * Taken from the login JSON. It stays "" when that JSON is absent or fails to parse, or when
     * it lacks the key, since `optString` returns "".
     */
    String defaultBranchId = "";
    TextView Titletxt, SaveBtn;
    ImageView BackBtn;
    /**
     * Starts as an empty object and is replaced by the parsed login JSON. It is passed back to the
     * preferences helper when the login branch is restored.
     */
    JSONObject loginJson = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.switch_branch_activity);
        Initialize();
    }

    private void Initialize() {
        mcontext = SwitchBranchActivity.this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        aq = new AQuery(mcontext);
        String loginJsonString =CommonFunction.checkString(PreferenceConnector.readString(mcontext, "LOGIN_JSON", ""),"");
        if (loginJsonString != null) {
            try {
                // A parse failure is only logged, which leaves `loginJson` empty and
                // `defaultBranchId` as "".
                loginJson = new JSONObject(loginJsonString);
                defaultBranchId = loginJson.optString("EmployeeBranchId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        BackBtn.setOnClickListener(this);
        SaveBtn = (TextView) findViewById(R.id.SaveBtn);
        SaveBtn.setOnClickListener(this);
        Titletxt = (TextView) findViewById(R.id.Titletxt);
        SaveBtn.setVisibility(View.VISIBLE);
        Titletxt.setText("Switch Branch");

        Branch_spn = (Spinner) findViewById(R.id.Branch_spn);
        ResetBranch_ChxBox = (CheckBox) findViewById(R.id.ResetBranch_ChxBox);

        // The placeholder entries are seeded first so that real branches start at index 1 in all
        // three lists.
        branchDtoArrayList = new ArrayList<>();
        branchNameList = new ArrayList<>();
        branchNameList.add("Select Branch");
        branchIdList = new ArrayList<>();
        branchDtoArrayList.add(new BranchMasterDTO());
        branchIdList.add(new String());
        // The branch currently in effect, which `switchBranch` overwrites. It can therefore differ
        // from `defaultBranchId`, the branch held in the login JSON.
        String employeeBranchId = CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeBranchId"),"");
        // Stays 0, the placeholder, unless the stored branch is found among the active branches.
        int branchPosition = 0;
        try {
            JSONArray Branch_list = dpsFunctionFlow.getAllTableData("tbl_Lead_Branchmaster");
            List<BranchMasterDTO> sysbranchLoggedList = new Gson().fromJson(Branch_list.toString(), new TypeToken<List<BranchMasterDTO>>() {
            }.getType());
            // Sorting happens before filtering, so the spinner lists active branches
            // alphabetically, ignoring case.
            Collections.sort(sysbranchLoggedList, new Comparator<BranchMasterDTO>() {
                @Override
                public int compare(BranchMasterDTO o1, BranchMasterDTO o2) {
                    return CommonFunction.checkString(o1.getName(), "").compareToIgnoreCase(CommonFunction.checkString(o2.getName(), ""));
                }
            });
            if (sysbranchLoggedList.size() > 0) {
                for (int i = 0; i < sysbranchLoggedList.size(); i++) {
                    // Only branches whose flag is exactly the string "true" are listed.
                    if (sysbranchLoggedList.get(i).getIsActive().equals("true")) {
                        BranchMasterDTO dto = sysbranchLoggedList.get(i);
                        branchDtoArrayList.add(dto);
                        branchNameList.add(dto.getName());
                        branchIdList.add(dto.getBranchMasterId());
                        if (employeeBranchId.equals(dto.getBranchMasterId())) {
                            // `size() - 1` is the index of the DTO just added, and that is also
                            // its spinner position. For example, with the placeholder plus two
                            // active branches and a match on the second, the position is 2.
                            branchPosition = branchDtoArrayList.size() - 1;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final ArrayAdapter<String> statenamadapter = new ArrayAdapter<String>(mcontext, R.layout.spinner_custom_row, branchNameList);
        Branch_spn.setAdapter(statenamadapter);
        Branch_spn.setSelection(branchPosition);
        // Checking the box moves the spinner back to the login branch, but only when a real branch
        // other than it is selected. Unchecking does nothing.
        ResetBranch_ChxBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (Branch_spn.getSelectedItemPosition() > 0 && !defaultBranchId.equals(branchIdList.get(Branch_spn.getSelectedItemPosition()))) {
                        int defaultPosition = branchIdList.indexOf(defaultBranchId);
                        // If `defaultBranchId` is "", `indexOf` finds the placeholder's empty id
                        // at 0. Requiring a value above 0 keeps the placeholder from being
                        // selected, and also covers a login branch that is not listed (-1).
                        if (defaultPosition > 0) {
                            Branch_spn.setSelection(defaultPosition);
                        }
                    }
                }
            }
        });
    }

    private void switchBranch() {
        // The caller has already rejected position 0, so this is always a real branch id.
        String branchId = branchIdList.get(Branch_spn.getSelectedItemPosition());
        String url = Uri.parse(Const.getSwitchBranchInfoURL(mcontext)).buildUpon()
                .appendQueryParameter("companykey", SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey"))
                .appendQueryParameter("branchId", branchId).build().toString();

        // The dialog is local to this call, and both listeners dismiss it before doing anything
        // else.
        final AlertDialog progressDialog = new SpotsDialog(mcontext, "Please wait...");
        try {
            progressDialog.show();
        } catch (Exception E) {
            Log.e("ON", "  ERROR SALES APPOINTMENT DATA if.." + E);
        }
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // A GET with no extra headers.
        StringRequest sr = new StringRequest(url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e("issue.. sales appointmnet: ", "sales appointmnet response");
                Log.e("ONRESPONSE", "  SALES APPOINTMENT DATA if..");
                Log.e("getBasicInfo ", "Response--->" + response);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // `optString` returns "" for a missing key, so absent fields are stored as empty
                // strings. Only a body that is not valid JSON reaches the catch.
                if (response != null) {
                    try {
                        JSONObject json = new JSONObject(response);
                        String branchAddressLine1  = json.optString("BranchAddressLine1");
                        String branchAddressLine2 = json.optString("BranchAddressLine2");
                        String branchCity = json.optString("BranchCity");
                        String branchCountry  = json.optString("BranchCountry");
                        String branchState = json.optString("BranchState");
                        String branchZipCode = json.optString("BranchZipCode");
                        String businessLicenceNo = json.optString("BusinessLicenceNo");
                        String branchId = json.optString("BranchMasterId");
                        String branchName = json.optString("SysName");

                        PreferenceConnector.writeString(mcontext, "BRANCH_ADDRESSLINE_1", branchAddressLine1);
                        PreferenceConnector.writeString(mcontext, "BRANCH_ADDRESSLINE_2", branchAddressLine2);
                        PreferenceConnector.writeString(mcontext, "BRANCH_CITY", branchCity);
                        PreferenceConnector.writeString(mcontext, "BRANCH_COUNTRY", branchCountry);
                        PreferenceConnector.writeString(mcontext, "BRANCH_STATE", branchState);
                        PreferenceConnector.writeString(mcontext, "BRANCH_ZIPCODE", branchZipCode);
                        PreferenceConnector.writeString(mcontext, "COMPANY_BusinessLicenceNo", businessLicenceNo);
                        SharedPreferencesUtility.putStringPreferences(mcontext, "IsCorporateUser", json.optString("IsCorporate"));

                        // Read before `EmployeeBranchId` is overwritten below, so the check
                        // compares against the branch in effect before this switch.
                        String currentBranchId = CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeBranchId"), "");

                        // a real change of branch forces the master data to download again
                        if (!currentBranchId.equalsIgnoreCase("") && !branchIdList.get(Branch_spn.getSelectedItemPosition()).equalsIgnoreCase(currentBranchId)) {
                            SharedPreferencesUtility.putStringPreferences(getApplicationContext(), "KEY_EMPLOYEE_IS_BRANCH_CHANGED", "true");
                            PreferenceConnector.writeString(getApplicationContext(), "SERVICEAUTO_MASTER_DOWNLOAD_DATE", "");
                            PreferenceConnector.writeString(getApplicationContext(), "MECHANICAL_MASTER_DOWNLOAD_DATE", "");
                            PreferenceConnector.writeString(getApplicationContext(), "CRM_MASTER_DOWNLOAD_DATE", "");
                            PreferenceConnector.writeString(getApplicationContext(), "SALES_MASTER_DOWNLOAD_DATE", "");
                        }else {
                            SharedPreferencesUtility.putStringPreferences(getApplicationContext(), "KEY_EMPLOYEE_IS_BRANCH_CHANGED", "false");
                        }

                        SharedPreferencesUtility.putStringPreferences(mcontext, "EmployeeBranchSysName", branchName);
                        // Stores the `BranchMasterId` returned by the server rather than the id
                        // picked in the spinner.
                        SharedPreferencesUtility.putStringPreferences(mcontext, "EmployeeBranchId", branchId);
                        // Broadcast only after every preference is written, so receivers read the
                        // new branch values.
                        Intent intent = new Intent(ParameterUtill.SwitchBranch);
                        sendBroadcast(intent);
                        // The screen closes only on success. After a parse failure it stays open
                        // with a message so the user can try again.
                        SwitchBranchActivity.this.finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonFunction.showMessage("Unable to switch branch, please try again", mcontext);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("issue.. sales appointmnet: ", "sales appointmnet error");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The screen stays open on a network error, so Save can simply be pressed again.
                CommonFunction.showMessage("Unable to switch branch, please try again", mcontext);
            }
        });
        Log.e("VOLLEY", "  SALES APPOINTMENT DATA if..");
        // Sets a 300000 ms timeout with one retry that grows by ×1.0 to 600000 ms, so the error
        // listener can wait about 15 minutes.
        sr.setRetryPolicy(new DefaultRetryPolicy(5 * 60 * 1000, 1, 1.0f));
        requestQueue.add(sr);
    }

    @Override
    public void onClick(View view) {
        // Compares view identity, since this activity is the click listener for both buttons.
        if (view == BackBtn) {
            finish();
        } else if (view == SaveBtn) {
            // Position 0 is the "Select Branch" placeholder, which has no branch id.
            if (Branch_spn.getSelectedItemPosition() == 0) {
                CommonFunction.AlertBox("Please Select Branch", mcontext);
            } else {
                // Connectivity is required even for the restore path, although that path sends no
                // request.
                if (CommonFunction.haveInternet(mcontext)) {
                    // back to the login branch: restore the stored login data instead of asking the server
                    if (defaultBranchId.equals(branchIdList.get(Branch_spn.getSelectedItemPosition()))) {
                        String muser_id = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "userName");
                        String mpassword = SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "password");
                        // Passes the stored login JSON, the saved credentials, an empty string and
                        // the "SwitchBranch" value to the shared helper.
                        CommonFunction_2.putResponseIntoSharedPref(loginJson, SwitchBranchActivity.this, muser_id, mpassword, "", "SwitchBranch");
                        Intent intent = new Intent(ParameterUtill.SwitchBranch);
                        sendBroadcast(intent);
                        SwitchBranchActivity.this.finish();
                    } else {
                        switchBranch();
                    }
                } else {
                    CommonFunction.showMessage("Please connect to internet", mcontext);
                }
            }
        }
    }
}
