/*
 * Searches customer accounts on a server and lets the user pick one to start a mechanical work
 * order or a quote. The user fills in search fields, onClick validates them, and searchAccount
 * posts the trimmed values as JSON. The response replaces accountDTOArrayList and is drawn as one
 * row per account. Each row's button opens a dialog where a branch and then an active Mechanical
 * department are chosen from local tables, and the dialog then starts either the quote screen or
 * the work-order detail screen, as the For extra decides. A broadcast receiver closes the screen
 * when either of two actions arrives.
 */
package com.info.dreampestservices.tablet.Activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AccountDetailDTO;
import com.info.dreampestservices.dto.BranchMasterDTO;
import com.info.dreampestservices.dto.DepartmentMasterDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PhoneNumber_Formater;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_GenerateWorkOrderActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    Dialog dialog;
    Button btnSearchAccount;
    EditText edtAccountNumber, edtAccountName, editFirstName, editMiddleName, editLastName, edtPhoneNumber, edtEmail, edtCompanyName,
            edtServiceAddress, edtServiceZipcode;
    AppCompatButton generateWorkorderBtn;
    LinearLayout linearLayout_Account;
    TextView txtAccountNo, txtAccountName, txtEmailId, txtAddress, txtPrimaryContactName, txtPrimaryPhone;
    Context mcontext;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Filled only by the search callback, which replaces the whole list, and read by
     * loadAccountList to build the rows; it stays empty until the first response arrives.
     */
    ArrayList<AccountDetailDTO> accountDTOArrayList = new ArrayList<>();

    /**
     * Kept index-aligned with branchNameList: position 0 holds an empty BranchMasterDTO that
     * matches the "Select Branch" prompt, so a spinner position can index straight into the DTO
     * list.
     */
    private ArrayList<BranchMasterDTO> branchDtoArrayList;
    private ArrayList<String> branchNameList;
    /**
     * Department pair built the same way as the branch pair, with the "Select Department"
     * placeholder at 0, but rebuilt from scratch each time a branch is selected.
     */
    private ArrayList<DepartmentMasterDTO> departmentDtoArrayList;
    private ArrayList<String> departmentNameList;

    /**
     * Registered in onCreate for exactly these two actions and unregistered in onDestroy;
     * receiving either one finishes this activity, so the account search is closed from elsewhere.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ParameterUtill.TAB_MACHANICAL_CREATE_WO) ||
                    intent.getAction().equals(ParameterUtill.ACTION_REFRESH_SEARCHACCOUNTLIST_ACTIVITY)) {
                Tab_GenerateWorkOrderActivity.this.finish();
                Log.i("finish ", "Tab_Mechanical_SubWorkOrderDetail----->");
            }
        }
    };
    /**
     * Stays "" unless the launching intent carries a For extra; the value "AddQuote" switches the
     * title, each row's button label and the dialog's target screen, and anything else means
     * work-order mode.
     */
    String For = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_activity_generate_work_order);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Read only when the extra exists, so a launch without it keeps the "" default and takes
        // the work-order branches below.
        if (getIntent().hasExtra("For")) {
            For = getIntent().getExtras().getString("For");
        }

        if (For.equals("AddQuote")) {
            getSupportActionBar().setTitle(getResources().getString(R.string.create_quote));
        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.generate_workorder));
        }

        // Views and dpsFunctionFlow are bound before the receiver is registered, so every later
        // handler can rely on them.
        initialize();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ParameterUtill.TAB_MACHANICAL_CREATE_WO);
        intentFilter.addAction(ParameterUtill.ACTION_REFRESH_SEARCHACCOUNTLIST_ACTIVITY);
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; the receiver lives exactly as long as the
        // activity.
        unregisterReceiver(mReceiver);
    }

    private void initialize() {
        // mcontext and dpsFunctionFlow are set here and used by the dialog, adapters, validation
        // and search, so this must run before any of them.
        mcontext = this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        edtAccountNumber = findViewById(R.id.edtAccountNumber);
        edtAccountName = findViewById(R.id.edtAccountName);
        editFirstName = findViewById(R.id.editFirstName);
        editMiddleName = findViewById(R.id.editMiddleName);
        editLastName = findViewById(R.id.editLastName);
        edtPhoneNumber = findViewById(R.id.edtPhoneNumber);
        // The formatter edits the text as it is typed; isValidate later checks the value
        // getValidPhoneNo returns for that formatted text.
        edtPhoneNumber.addTextChangedListener(new PhoneNumber_Formater(edtPhoneNumber));
        edtEmail = findViewById(R.id.edtEmail);
        edtCompanyName = findViewById(R.id.edtCompanyName);
        edtServiceAddress = findViewById(R.id.edtServiceAddress);
        edtServiceZipcode = findViewById(R.id.edtServiceZipcode);
        linearLayout_Account = findViewById(R.id.linearLayout_Account);
        btnSearchAccount = findViewById(R.id.btnSearchAccount);
        // Only the search button uses this activity as its click listener, which is why onClick
        // checks for btnSearchAccount alone.
        btnSearchAccount.setOnClickListener(this);
    }


    /**
     * Builds a new dialog on every call and stores it in the dialog field; the branch lists are
     * rebuilt too, so choices from an earlier dialog never carry over.
     */
    private void showBranchAlert(final AccountDetailDTO accountDto) {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.tab_generate_workorder_dialog);
        dialog.setTitle("Select Department");
        Button button_Ok = (Button) dialog.findViewById(R.id.btnAdd);
        final Spinner spnBranch = dialog.findViewById(R.id.branchSpinner);
        final Spinner spnDepartment = dialog.findViewById(R.id.departmentSpinner);
        branchDtoArrayList = new ArrayList<>();
        branchNameList = new ArrayList<>();
        branchNameList.add("Select Branch");
        // Empty DTO at index 0 mirrors the prompt text, keeping DTO index equal to spinner
        // position.
        branchDtoArrayList.add(new BranchMasterDTO());
        try {
            // Any exception while loading, parsing or filtering is only logged; the spinner then
            // shows the placeholder plus whatever branches were added before it was thrown.
            JSONArray jsonArray = dpsFunctionFlow.getAllTableData("tbl_Lead_Branchmaster");
            List<BranchMasterDTO> arrBrancMasters = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<BranchMasterDTO>>() {
            }.getType());
            // Sorts by name ignoring case, with each name passed through checkString with an empty
            // default before comparing.
            Collections.sort(arrBrancMasters, new Comparator<BranchMasterDTO>() {
                @Override
                public int compare(BranchMasterDTO lhs, BranchMasterDTO rhs) {
                    return CommonFunction.checkString(lhs.getName(), "").compareToIgnoreCase(CommonFunction.checkString(rhs.getName(), ""));
                }
            });
            if (arrBrancMasters.size() > 0) {
                for (int i = 0; i < arrBrancMasters.size(); i++) {
                    // Keeps a branch only when its isActive value is the string "true".
                    if (arrBrancMasters.get(i).getIsActive().equals("true")) {
                        BranchMasterDTO branchMasterDTO = arrBrancMasters.get(i);
                        branchDtoArrayList.add(branchMasterDTO);
                        branchNameList.add(branchMasterDTO.getName());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ArrayAdapter<String> branchAdapter = new ArrayAdapter<>(mcontext, android.R.layout.simple_spinner_dropdown_item,
                branchNameList);
        spnBranch.setAdapter(branchAdapter);
        spnBranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                departmentDtoArrayList = new ArrayList<>();
                departmentNameList = new ArrayList<>();
                departmentNameList.add("Select Department");
                departmentDtoArrayList.add(new DepartmentMasterDTO());

                JSONArray jsonArray = dpsFunctionFlow.getAllDepartmentsByBranch("tbl_Lead_Departmentmaster",
                        branchDtoArrayList.get(i).getSysName());
                List<DepartmentMasterDTO> arrDepartmentMaster = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<DepartmentMasterDTO>>() {
                }.getType());
                Collections.sort(arrDepartmentMaster, new Comparator<DepartmentMasterDTO>() {
                    @Override
                    public int compare(DepartmentMasterDTO lhs, DepartmentMasterDTO rhs) {
                        return CommonFunction.checkString(lhs.getName(), "").compareToIgnoreCase(CommonFunction.checkString(rhs.getName(), ""));
                    }
                });
                if (arrDepartmentMaster.size() > 0) {
                    try {
                        for (int j = 0; j < arrDepartmentMaster.size(); j++) {
                            DepartmentMasterDTO departmentMasterDTO = arrDepartmentMaster.get(j);
                            // Keeps a department only when its type sysName equals
                            // ParameterUtill.Mechanical and its isActive value is the string
                            // "true".
                            if (CommonFunction.checkString(departmentMasterDTO.getDepartmentTypeSysName(), "").equals(ParameterUtill.Mechanical) &&
                                    departmentMasterDTO.getIsActive().equals("true")) {
                                departmentDtoArrayList.add(departmentMasterDTO);
                                departmentNameList.add(departmentMasterDTO.getName());
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                ArrayAdapter departmentAdapter = new ArrayAdapter<String>(mcontext, android.R.layout.simple_spinner_dropdown_item,
                        departmentNameList);
                // A new adapter puts the department spinner back on its placeholder, so changing
                // the branch clears any department picked before.
                spnDepartment.setAdapter(departmentAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        button_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both spinners must be past their placeholders; otherwise OK does nothing and the
                // dialog stays open.
                if (spnBranch.getSelectedItemPosition() != 0 && spnDepartment.getSelectedItemPosition() != 0) {
                    Intent intent;

                    // Quote mode passes the whole department DTO; work-order mode instead passes
                    // separate branch and department fields, all read at the selected positions of
                    // the index-aligned lists.
                    if (For.equals("AddQuote")) {
                        intent = new Intent(Tab_GenerateWorkOrderActivity.this, Tab_Mechanical_AddQuote.class);
                        intent.putExtra("AccountDetailDTO", accountDto);
                        intent.putExtra("DepartmentMasterDTO", (Serializable) departmentDtoArrayList.get(spnDepartment.getSelectedItemPosition()));
                    } else {
                        intent = new Intent(Tab_GenerateWorkOrderActivity.this, Tab_WorkOrderDeatilActivity.class);
                        intent.putExtra(ParameterUtill.AccountDetail, accountDto);
                        intent.putExtra(ParameterUtill.DepartmentSysName, CommonFunction.checkString(departmentDtoArrayList.get(spnDepartment.getSelectedItemPosition()).getSysName(), ""));
                        intent.putExtra(ParameterUtill.DepartmentMasterId, departmentDtoArrayList.get(spnDepartment.getSelectedItemPosition()).getDepartmentMasterId());
                        intent.putExtra(ParameterUtill.BranchSysName, CommonFunction.checkString(branchDtoArrayList.get(spnBranch.getSelectedItemPosition()).getSysName(), ""));
                        intent.putExtra(ParameterUtill.BranchMasterId, branchDtoArrayList.get(spnBranch.getSelectedItemPosition()).getBranchMasterId());
                        intent.putExtra(ParameterUtill.BranchName, branchDtoArrayList.get(spnBranch.getSelectedItemPosition()).getName());
                        intent.putExtra("DepartmentName", departmentDtoArrayList.get(spnDepartment.getSelectedItemPosition()).getName());
                    }

                    // Connectivity is checked only at launch time, and the dialog is dismissed
                    // whether or not the next screen starts.
                    if (CommonFunction.haveInternet(mcontext)) {
                        startActivity(intent);
                    } else {
                        CommonFunction.accountAlert("Please connect to Internet", mcontext, "No Connection");
                    }
                    dialog.dismiss();
                }
            }
        });
        Button button = (Button) dialog.findViewById(R.id.btnCancel);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar up arrow closes the screen; the method returns true for every menu item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Holds the messages from the latest isValidate call and is cleared at the start of each call.
     */
    ArrayList<String> MList = new ArrayList<String>();
    private boolean isValidate = false;

    /**
     * Phone is optional: empty text passes, while non-empty text fails unless getValidPhoneNo
     * returns a value of length 10, and that failure adds one message to MList.
     */
    private boolean isValidate() {
        isValidate = true;
        MList.clear();
        if (!edtPhoneNumber.getText().toString().trim().equals("")) {
            if (CommonFunction.getValidPhoneNo(edtPhoneNumber.getText().toString()).length() != 10) {
                MList.add("Please Enter Valid Phone Number.");
                isValidate = false;
            }
        }
        return isValidate;
    }

    @Override
    public void onClick(View view) {
        // Order of checks: phone validation, then hide the keyboard, then require at least one
        // non-empty field, then internet, and only then the search request.
        if (view == btnSearchAccount) {
            if (isValidate()) {
                LinearLayout linearLayout = findViewById(R.id.linearLayout);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(linearLayout.getWindowToken(), 0);

                // True only when all ten fields are empty after trimming.
                if (edtAccountNumber.getText().toString().trim().equalsIgnoreCase("") &&
                        edtAccountName.getText().toString().trim().equalsIgnoreCase("") &&
                        editFirstName.getText().toString().trim().equalsIgnoreCase("") &&
                        editMiddleName.getText().toString().trim().equals("") &&
                        editLastName.getText().toString().trim().equals("") &&
                        edtPhoneNumber.getText().toString().trim().equalsIgnoreCase("") &&
                        edtEmail.getText().toString().trim().equalsIgnoreCase("") &&
                        edtCompanyName.getText().toString().trim().equalsIgnoreCase("") &&
                        edtServiceAddress.getText().toString().trim().equals("") &&
                        edtServiceZipcode.getText().toString().trim().equals("")) {
                    CommonFunction.showMessage("Please Enter at least one search criteria.", mcontext);
                } else {
                    if (CommonFunction.haveInternet(mcontext)) {
                        searchAccount();
                    } else {
                        CommonFunction.messageBox("Please connect to Internet", mcontext);
                    }
                }
            } else {
                // Validation failures are shown together as one message list built from MList.
                CommonFunction.createMessageList(MList.toArray(new CharSequence[MList.size()]), this);
            }
        }
    }

    private void loadAccountList(LinearLayout containerLayout) {
        // Clears old rows first so a new search replaces the results instead of adding to them; an
        // empty response leaves the container blank.
        containerLayout.removeAllViews();
        containerLayout.invalidate();
        for (int i = 0; i < accountDTOArrayList.size(); i++) {
            AccountDetailDTO model = accountDTOArrayList.get(i);
            addAccountToView(model, i, containerLayout);
        }
    }

    /**
     * Inflates one result row, fills it from accountDto, wires its button to open the branch
     * dialog for that account, and appends it to the container.
     */
    public void addAccountToView(AccountDetailDTO accountDto, final int index, LinearLayout containerLayout) {
        final View generateWorkOrderItem = LayoutInflater.from(mcontext).inflate(R.layout.tab_account_detail_item, null);
        generateWorkOrderItem.setBackgroundResource(R.drawable.product_item_background);

        TextView txtAccountNo = generateWorkOrderItem.findViewById(R.id.txtAccountNo);
        TextView txtAccountName = generateWorkOrderItem.findViewById(R.id.txtAccountName);
        TextView txtAddress = generateWorkOrderItem.findViewById(R.id.txtAddress);
        TextView txtEmailId = generateWorkOrderItem.findViewById(R.id.txtEmailId);
        TextView txtPrimaryPhone = generateWorkOrderItem.findViewById(R.id.txtPrimaryPhone);
        TextView txtPrimaryContactName = generateWorkOrderItem.findViewById(R.id.txtPrimaryContactName);

        AppCompatButton btnGenerateWorkOrder = generateWorkOrderItem.findViewById(R.id.btnGenerateWorkorder);

        if (For.equals("AddQuote")) {
            btnGenerateWorkOrder.setText(getResources().getString(R.string.create_quote));
        } else {
            btnGenerateWorkOrder.setText(getResources().getString(R.string.generate_workorder));
        }

        // Joins the non-empty address parts with ", ". Example: address1 "12 Main St", city
        // "Austin", zip "78701" and no country gives "12 Main St, Austin, 78701, ", and the
        // replaceAll below trims the last ", ".
        String address = "";
        if (!CommonFunction.checkString(accountDto.getAddress1(), "").equals("")) {
            address = address + accountDto.getAddress1() + ", ";
        }
        if (!CommonFunction.checkString(accountDto.getAddress2(), "").equals("")) {
            address = address + accountDto.getAddress2() + ", ";
        }
        if (!CommonFunction.checkString(accountDto.getCityname(), "").equals("")) {
            address = address + accountDto.getCityname() + ", ";
        }
        if (!CommonFunction.checkString(accountDto.getStateName(), "").equals("")) {
            address = address + accountDto.getStateName() + ", ";
        }
        if (!CommonFunction.checkString(accountDto.getZipcode(), "").equals("")) {
            address = address + accountDto.getZipcode() + ", ";
        }
        if (!CommonFunction.checkString(accountDto.getCountryName(), "").equals("")) {
            // Country is added without a trailing separator, so when it is present the trim below
            // has nothing to remove.
            address = address + accountDto.getCountryName();
        }
        // The regex anchors at the end of the string and removes only one trailing ", ".
        address = address.replaceAll(", $", "");

        txtAccountNo.setText(accountDto.getAccountNo());
        txtAccountName.setText(accountDto.getAccountName());
        txtEmailId.setText(accountDto.getEmail());
        txtAddress.setText(address);
        txtPrimaryPhone.setText(accountDto.getPrimaryPhone());
        txtPrimaryContactName.setText(accountDto.getPrimaryContactName());

        ArrayList arrayList = new ArrayList();
        arrayList.add(accountDto);
        arrayList.add(containerLayout);

        // The tag carries the account and container; the click handler reads them back by
        // position, so index 0 must stay the AccountDetailDTO.
        btnGenerateWorkOrder.setTag(arrayList);
        btnGenerateWorkOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any cast failure or error in showBranchAlert is caught and only logged, so the
                // click then does nothing visible.
                try {
                    ArrayList dataList = (ArrayList) view.getTag();
                    AccountDetailDTO accountDetailDTO = (AccountDetailDTO) dataList.get(0);
                    LinearLayout containerView = (LinearLayout) dataList.get(1);
                    showBranchAlert(accountDetailDTO);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        containerLayout.addView(generateWorkOrderItem);
        containerLayout.invalidate();
    }


    /**
     * Sends every search field, trimmed, plus the stored CompanyKey as one JSON body; empty fields
     * are sent as empty strings rather than left out.
     */
    public void searchAccount() {
        JSONObject accountDetailObject = new JSONObject();
        try {
            accountDetailObject.put("CompanyKey", SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey"));
            accountDetailObject.put("AccountNo", edtAccountNumber.getText().toString().trim());
            accountDetailObject.put("AccountName", edtAccountName.getText().toString().trim());
            accountDetailObject.put("Address", edtServiceAddress.getText().toString().trim());
            // The company-name field is sent under the key "Name".
            accountDetailObject.put("Name", edtCompanyName.getText().toString().trim());
            accountDetailObject.put("PhoneNo", edtPhoneNumber.getText().toString().trim());
            accountDetailObject.put("Email", edtEmail.getText().toString().trim());
            accountDetailObject.put("Zip", edtServiceZipcode.getText().toString().trim());
            accountDetailObject.put("FirstName", editFirstName.getText().toString().trim());
            accountDetailObject.put("MiddleName", editMiddleName.getText().toString().trim());
            accountDetailObject.put("LastName", editLastName.getText().toString().trim());

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Log.e("FINAL ", "accountDetailObject JSON--->" + accountDetailObject);
        // Parsing the URL and rebuilding it through a Uri builder adds no parameters; the criteria
        // travel only in the POST body.
        final String url = Uri.parse(Const.getUrlAccountSearch(mcontext)).buildUpon().build().toString();
        Log.e("URL", "----->" + url);
        AQuery aQuery = new AQuery(mcontext);
        AjaxCallback<String> cb = new AjaxCallback<String>() {
            @Override
            public void callback(String url, String jsonString, AjaxStatus status) {
                Log.e("--", "SaveGenerateWO Url--->" + url);
                Log.e("--", "SaveGenerateWO Res--->" + jsonString);

                // A null response leaves the previous list and rows untouched.
                if (jsonString != null) {
                    Log.e("Quote  Response", "" + jsonString);
                    JSONArray jsonArray;
                    try {
                        jsonArray = new JSONArray(jsonString);
                        // Gson replaces the whole list; a JSON error is only logged, which also
                        // leaves the old results on screen.
                        accountDTOArrayList = new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<List<AccountDetailDTO>>() {
                                }.getType());
                        loadAccountList(linearLayout_Account);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Headers are attached before the post; AQuery shows the progress dialog while the request
        // runs.
        cb.headers(Const.getBasicHeader(this));
        aQuery.progress(Utility.GetDialog("Please wait...", mcontext)).post(url, accountDetailObject, String.class, cb);
    }
}
