/*
 * Shows one purchase order, fetched by the number passed in the launching intent, and lets the
 * user record what was received against it before posting the result to the server. onCreate wires
 * the views, then starts a GET request whose response fills the vendor fields and either shows the
 * PO description or builds one editable row per ordered item. Each row's checkbox, manufacturer
 * spinner and text fields write straight into the matching entry of PurchaseOrderDetailList, found
 * through an index stored in the row's shared view tag. Save runs validation, which refills
 * MandatoryList, then builds a JSON object from the first downloaded order plus the selected rows
 * and posts it; a reply marked true closes the screen.
 */
package com.info.dreampestservices.tablet.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.RecievePuchaseOrderDTO;
import com.info.dreampestservices.dto.RecievePurchaseOrderDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.InputFilterClass;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_Mechanical_RecievePOActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    EditText edtPONumber, edtVendor, edtVendorLocation,edtPODescription,edtItemNotes,edtDate;
    LinearLayout layout_standardPOItem,layoutPODescription;
    Button btnCancel, btnSave;

    /**
     * Starts as an empty list rather than null, so a save tapped before the download finishes, or
     * after it failed, reaches validation and is reported as "No Record Found" instead of
     * crashing. Only the first element is ever read, both for display and for the saved header
     * fields.
     */
    ArrayList<RecievePuchaseOrderDTO> recievePuchaseOrderDTO = new ArrayList<>();

    /**
     * Working copy of the order lines that the row listeners edit in place by index. It stays
     * empty for description-type orders, so validation and the saved detail array both see no
     * lines in that case.
     */
    ArrayList<RecievePurchaseOrderDetailDTO> PurchaseOrderDetailList = new ArrayList<RecievePurchaseOrderDetailDTO>();

    Context mcontext;
    DpsFunctionFlow dpsFunctionFlow;
    private String strCompanyID, strEmployeeNumber, UsernName, companyKey;
    String PurchaseOrderNumber;
    Gson gson;

    /**
     * Order matters: the crash handler is set first, initialize must run before
     * downloadPurchaseOrderData because the download reads PurchaseOrderNumber and its response
     * writes into views looked up there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installed before setContentView so that failures from layout inflation onward also reach
        // TopExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.activity_tab_mechanical_recieve_po);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle(getResources().getString(R.string.po_recieve));
        initialize();
        downloadPurchaseOrderData();
    }

    //initialize  value
    private void initialize() {
        // The launching intent must carry extras holding the PO number, since getExtras() is
        // dereferenced directly; that number fills the PO field here and becomes the poNumber
        // query parameter of the download.
        mcontext = this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        gson = new Gson();
        //get Bundle
        PurchaseOrderNumber = getIntent().getExtras().getString(ParameterUtill.PurchaseOrderNumber);

        //getstring from preferrence
        UsernName = PreferenceConnector.readString(mcontext, "COMPANY_USERNAME", "");
        // These preference values are read once per screen; strCompanyID is copied into every
        // order line and into the saved header, so a value changed elsewhere while this screen is
        // open is not picked up.
        strCompanyID = SharedPreferencesUtility.getStringPreferences(mcontext, "CoreCompanyId");
        strEmployeeNumber = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeNumber");
        companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

        edtPONumber = (EditText) findViewById(R.id.edtPONumber);
        edtVendor = (EditText) findViewById(R.id.edtVendor);
        edtVendorLocation = (EditText) findViewById(R.id.edtVendorLocation);
        edtPODescription = (EditText) findViewById(R.id.edtPODescription);
        edtItemNotes = (EditText) findViewById(R.id.edtItemNotes);
        edtDate = (EditText) findViewById(R.id.edtDate);
        layout_standardPOItem= (LinearLayout) findViewById(R.id.layout_standardPOItem);
        layoutPODescription = (LinearLayout) findViewById(R.id.layoutPODescription);

        edtPONumber.setText(PurchaseOrderNumber);
        // The date defaults to today and is sent on save exactly as the text shows, so any edit
        // made through the picker below is what the server receives.
        edtDate.setText(CommonFunction.getCurrentDate_MMDDYYYY());
        edtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker writes its chosen date back into edtDate; nothing else stores the
                // date, so the field text is the only source of truth.
                CommonFunction.getDatePickerIn_MMddyyyy_WithoutPreviousDate(Tab_Mechanical_RecievePOActivity.this ,edtDate);
            }
        });
        btnSave = (Button) findViewById(R.id.btnSave);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnSave.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

    }

    //downlaod  Purchase Order List
    private void downloadPurchaseOrderData() {
        RequestQueue requestQueue1 = AppController.getInstance().getRequestQueue();
        // Shown before the request is queued and dismissed in both the success and error
        // callbacks, so the user cannot act on the empty form while it loads.
        final android.app.AlertDialog progressDialog = new SpotsDialog(this, "Please wait...");
        progressDialog.show();
        String url = Const.GetPurchaseOrderListByPONumber(Tab_Mechanical_RecievePOActivity.this);

        // Uri.Builder percent-encodes both values, so a PO number with spaces or symbols still
        // forms a valid query string.
        Uri builtUri = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("companyKey", SharedPreferencesUtility.getStringPreferences(this, "CompanyKey"))
                .appendQueryParameter("poNumber", PurchaseOrderNumber)
                .build();


        String LoginUrl = builtUri.toString();
        // This StringRequest constructor issues a GET, and Volley delivers both callbacks on the
        // main thread, which is why they can touch views directly.
        StringRequest strReq = new StringRequest(LoginUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                // The server may answer with the literal text "null" as well as an empty body;
                // both count as no match and show the blocking dialog that closes the screen.
                if (!response.equals("null") && !response.equals("")) {
                    try {
                        JSONArray json_array = new JSONArray(response);
                        if (json_array.length() > 0) {

                            // Gson turns the whole array into DTOs in one pass; if the array has
                            // several orders, only index 0 is shown and later saved.
                            recievePuchaseOrderDTO = (ArrayList<RecievePuchaseOrderDTO>) new Gson().fromJson(json_array.toString(), new TypeToken<List<RecievePuchaseOrderDTO>>() {
                            }.getType());
                            edtVendor.setText(recievePuchaseOrderDTO.get(0).getVendorName());
                            edtVendorLocation.setText(recievePuchaseOrderDTO.get(0).getVendorLocationName());

                            //PO type true = PO description
                            if(recievePuchaseOrderDTO.get(0).getPOType() == true)
                            {
                                layout_standardPOItem.setVisibility(View.GONE);
                                layoutPODescription.setVisibility(View.VISIBLE);
                                edtPODescription.setText(recievePuchaseOrderDTO.get(0).getPODescription());
                            }
                            //PO type false = PO items
                            else
                            {
                                layout_standardPOItem.setVisibility(View.VISIBLE);
                                layoutPODescription.setVisibility(View.GONE);
                                // The downloaded line list replaces the working list before rows
                                // are built, because addPurchaseItemToView and every row listener
                                // address entries of this same list by position.
                                PurchaseOrderDetailList = recievePuchaseOrderDTO.get(0).getPurchaseOrderDetailDcs();
                                loadPurchaseItemList(layout_standardPOItem);
                            }
                        } else {
                            dialog_no_record_found();
                        }
                    } catch (Exception e) {
                        // A parse failure is logged and reported; the fields stay blank and the
                        // dialog below is still dismissed.
                        e.printStackTrace();
                        CommonFunction.showMessage(getResources().getString(R.string.error_sth_went_wrong), mcontext);
                    }
                } else {
                    dialog_no_record_found();
                }
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // A network failure only logs and closes the spinner; no message is shown, the
                // form stays blank, and a later save then fails validation with "No Record Found".
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every request from this screen, the save post included, carries the same basic
                // headers from Const.
                return Const.getBasicHeader(Tab_Mechanical_RecievePOActivity.this);
            }

        };
        requestQueue1.add(strReq);
    }

    //Load Purchase order items into the layout
    private void loadPurchaseItemList(LinearLayout orderLayout) {
        // Clearing first means a second load replaces the rows instead of appending duplicates;
        // row i on screen always matches entry i of PurchaseOrderDetailList.
        orderLayout.removeAllViews();
        orderLayout.invalidate();
        for (int i = 0; i < PurchaseOrderDetailList.size(); i++) {
            addPurchaseItemToView(PurchaseOrderDetailList.get(i), i, orderLayout);
        }
    }

    //Add Purchase Order Item row to the layout
    public void addPurchaseItemToView(RecievePurchaseOrderDetailDTO recievePurchaseOrderDTO, int index, final LinearLayout parentView) {
        // Builds one row, seeds the model entry at index with defaults, and attaches listeners
        // that copy every later edit back into that entry. Inflating with a null parent means the
        // row's own layout params are not applied until addView below.
        LayoutInflater inflater = LayoutInflater.from(mcontext);
        final View rowView = inflater.inflate(R.layout.tab_po_row_add_recieve_item_layout, null);
        final CheckBox isSelectedItem = (CheckBox) rowView.findViewById(R.id.isSelectedItem);

        final TextView txtItemType = (TextView) rowView.findViewById(R.id.txtItemType);
        final TextView txtCategory = (TextView) rowView.findViewById(R.id.txtcategory);
        final TextView txtItemName = (TextView) rowView.findViewById(R.id.txtItemName);
        final TextView txtOrderQuantity = (TextView) rowView.findViewById(R.id.txtOrderQuantity);
        final TextView txtTotalQuantityReceived  = (TextView) rowView.findViewById(R.id.txtTotalQuantityReceived);

        final EditText edtQuantityReceived  = (EditText) rowView.findViewById(R.id.edtQuantityReceived);
        final EditText edtBuySaleRatio  = (EditText) rowView.findViewById(R.id.edtBuySaleRatio);

        final EditText edtPrice  = (EditText) rowView.findViewById(R.id.edtPrice);
        final EditText edtSerialNo  = (EditText) rowView.findViewById(R.id.edtSerialNo);
        final EditText edtModelNo  = (EditText) rowView.findViewById(R.id.edtModelNo);
        final Spinner spnManufacturer  = (Spinner) rowView.findViewById(R.id.spnManufacturer);

        edtPrice.setFilters(new InputFilter[] { new InputFilterClass.InputFilterDecimal(6, 2)});

        txtItemType.setText(recievePurchaseOrderDTO.getItemTypeName());
        txtCategory.setText(recievePurchaseOrderDTO.getCategoryName());
        txtItemName.setText(recievePurchaseOrderDTO.getItemName());
        // The ordered quantity is shown read-only here and also pre-fills the editable received
        // quantity at the end of this method.
        txtOrderQuantity.setText(recievePurchaseOrderDTO.getQuantity());

        //default values for this item
        PurchaseOrderDetailList.get(index).setCompanyId(strCompanyID);
        PurchaseOrderDetailList.get(index).setIsActive(true);

        PurchaseOrderDetailList.get(index).setOrdereQuantity(recievePurchaseOrderDTO.getQuantity());
        // The item master id and purchase detail id are copied into the receive fields, so the
        // line serialized on save already points back to the ordered item and PO line.
        PurchaseOrderDetailList.get(index).setRecieveItemId(recievePurchaseOrderDTO.getItemMasterId());
        PurchaseOrderDetailList.get(index).setPurchaseOrderDetailId(recievePurchaseOrderDTO.getPurchaseDetailId());
        PurchaseOrderDetailList.get(index).setIsSelectedItem(isSelectedItem.isChecked());
        PurchaseOrderDetailList.get(index).setModelNumber("");
        PurchaseOrderDetailList.get(index).setSerialNumber("");
        PurchaseOrderDetailList.get(index).setPrice("");
        PurchaseOrderDetailList.get(index).setBuySaleRatio("");

        //spineer List
        List<DPServiceMasters.Manufacturers> listManufacturer = dpsFunctionFlow.getManufacturers();
        List<DPServiceMasters.Manufacturers> listVendorManufacturer = new ArrayList<>();
        List<String> listManufacturerselect = new ArrayList<>();
        listManufacturerselect.add("Select");
        listVendorManufacturer.add(new DPServiceMasters.Manufacturers());
        for (int j = 0; j < listManufacturer.size(); j++) {
            listVendorManufacturer.add(listManufacturer.get(j));
            listManufacturerselect.add(listManufacturer.get(j).getManufacturer());
        }

        // Tag layout shared by every input in this row: slot 0 is the list index, 1 the DTO, 2 the
        // row view, 3 the parent layout, 4 the manufacturer list. Listeners read slot 0 to find
        // their model entry, so PurchaseOrderDetailList must not be reordered or shrunk after the
        // rows are built.
        ArrayList<Object> recievePuchaseOrder_array_list = new ArrayList<>();
        recievePuchaseOrder_array_list.add(index);
        recievePuchaseOrder_array_list.add(recievePurchaseOrderDTO);
        recievePuchaseOrder_array_list.add(rowView);
        recievePuchaseOrder_array_list.add(parentView);
        recievePuchaseOrder_array_list.add(listVendorManufacturer);

        //share row data through view tags
        spnManufacturer.setTag(recievePuchaseOrder_array_list);
        edtQuantityReceived.setTag(recievePuchaseOrder_array_list);
        edtBuySaleRatio.setTag(recievePuchaseOrder_array_list);
        edtPrice.setTag(recievePuchaseOrder_array_list);
        edtSerialNo.setTag(recievePuchaseOrder_array_list);
        edtModelNo.setTag(recievePuchaseOrder_array_list);

        isSelectedItem.setTag(recievePuchaseOrder_array_list);

        //spinner
        ArrayAdapter<String> spnManufacturerAdapter = new ArrayAdapter<String>(mcontext, android.R.layout.simple_spinner_dropdown_item, listManufacturerselect);
        spnManufacturer.setAdapter(spnManufacturerAdapter);

        spnManufacturer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The manufacturer list comes from the tag rather than a captured variable, but it
                // is the same list the labels were built from, so position lines up with it.
                ArrayList<Object> array_list = (ArrayList<Object>) spnManufacturer.getTag();
                int pos = (int) array_list.get(0);
                List<DPServiceMasters.Manufacturers> manufacturers = (List<DPServiceMasters.Manufacturers>) array_list.get(4);

                // Position 0 is the "Select" placeholder, so it clears the id to an empty string,
                // which validation then reports as "Select Manufacturer".
                if (position > 0) {
                    PurchaseOrderDetailList.get(pos).setManufacturerId(String.valueOf(manufacturers.get(position).getManufacturerId()));
                } else {
                    PurchaseOrderDetailList.get(pos).setManufacturerId("");
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        isSelectedItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking only flips the flag; values already typed into the row are kept and
                // reappear in the save if the box is checked again.
                ArrayList<Object> array_list = (ArrayList<Object>) buttonView.getTag();
                int pos = (int) array_list.get(0);
                PurchaseOrderDetailList.get(pos).setIsSelectedItem(isChecked);
            }
        });

        edtQuantityReceived.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ArrayList<Object> array_list = (ArrayList<Object>) edtQuantityReceived.getTag();
                int pos = (int) array_list.get(0);
                Log.e("posjson","--"+array_list.get(0));
                Log.e("repairview","--"+array_list.get(1));
                Log.e("IssueHidden_lout","--"+array_list.get(2));

                // The typed text is stored as both received quantity and total received quantity;
                // clearing the field stores empty strings so the row fails validation while
                // selected.
                if (s.length() > 0) {
                    PurchaseOrderDetailList.get(pos).setQuantityReceived(String.valueOf(s));
                    PurchaseOrderDetailList.get(pos).setTotalReceivedQuantity(String.valueOf(s));
                } else {
                    PurchaseOrderDetailList.get(pos).setQuantityReceived("");
                    PurchaseOrderDetailList.get(pos).setTotalReceivedQuantity("");
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // All fields of a row share one tag list, so reading it through the quantity field
                // returns this row's index just as edtPrice's own tag would.
                ArrayList<Object> array_list = (ArrayList<Object>) edtQuantityReceived.getTag();
                int pos = (int) array_list.get(0);
                Log.e("posjson","--"+array_list.get(0));
                Log.e("repairview","--"+array_list.get(1));
                Log.e("IssueHidden_lout","--"+array_list.get(2));
                if (s.length() > 0) {
                    PurchaseOrderDetailList.get(pos).setPrice(String.valueOf(s));
                } else {
                    PurchaseOrderDetailList.get(pos).setPrice("");
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edtBuySaleRatio.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ArrayList<Object> array_list = (ArrayList<Object>) edtQuantityReceived.getTag();
                int pos = (int) array_list.get(0);
                Log.e("posjson","--"+array_list.get(0));
                Log.e("repairview","--"+array_list.get(1));
                Log.e("IssueHidden_lout","--"+array_list.get(2));
                // Stored as raw text without numeric parsing; only emptiness is checked later, so
                // any text the field accepts is sent as typed.
                if (s.length() > 0) {
                    PurchaseOrderDetailList.get(pos).setBuySaleRatio(String.valueOf(s));
                } else {
                    PurchaseOrderDetailList.get(pos).setBuySaleRatio("");
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edtSerialNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ArrayList<Object> array_list = (ArrayList<Object>) edtQuantityReceived.getTag();
                int pos = (int) array_list.get(0);
                Log.e("posjson","--"+array_list.get(0));
                Log.e("repairview","--"+array_list.get(1));
                Log.e("IssueHidden_lout","--"+array_list.get(2));
                // Serial and model numbers are never checked by validation, so an empty value is
                // saved as an empty string.
                if (s.length() > 0) {
                    PurchaseOrderDetailList.get(pos).setSerialNumber(String.valueOf(s));
                } else {
                    PurchaseOrderDetailList.get(pos).setSerialNumber("");
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        edtModelNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ArrayList<Object> array_list = (ArrayList<Object>) edtQuantityReceived.getTag();
                int pos = (int) array_list.get(0);
                Log.e("posjson","--"+array_list.get(0));
                Log.e("repairview","--"+array_list.get(1));
                Log.e("IssueHidden_lout","--"+array_list.get(2));
                if (s.length() > 0) {
                    PurchaseOrderDetailList.get(pos).setModelNumber(String.valueOf(s));
                } else {
                    PurchaseOrderDetailList.get(pos).setModelNumber("");
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Set after the text watcher is attached so that its callback copies the ordered quantity
        // into the model; done earlier, the row would start with an empty received quantity and
        // fail validation even though the field shows a number.
        edtQuantityReceived.setText(recievePurchaseOrderDTO.getQuantity());
        // Rows are appended in list order, so the on-screen sequence follows
        // PurchaseOrderDetailList.
        parentView.addView(rowView);
    }


    @Override
    public void onClick(View v) {
        // Save path: validation first, then a connectivity check, then the request body is built;
        // nothing is sent if either check fails.
        if (v == btnSave) {

            if (validation()) {
                if (CommonFunction.haveInternet(mcontext)) {
                    try {
                        JSONObject purchaseItem = new JSONObject();
                        purchaseItem.put("RecieveItemId", "");
                        // Header fields come from the first downloaded order, while the date and
                        // item note come from the form.
                        purchaseItem.put("PurchaseOrderId", recievePuchaseOrderDTO.get(0).getPurchaseOrderId());
                        purchaseItem.put("VenderId", recievePuchaseOrderDTO.get(0).getVendorMasterId());
                        purchaseItem.put("VenderLocationId", recievePuchaseOrderDTO.get(0).getVendorLocationId());
                        purchaseItem.put("Date",edtDate.getText().toString());
                        purchaseItem.put("PurchaseOrderNote", recievePuchaseOrderDTO.get(0).getPONotes());
                        purchaseItem.put("ReceiveItemNote", edtItemNotes.getText().toString().trim());
                        purchaseItem.put("IsActive", true);
                        purchaseItem.put("CompanyId", strCompanyID);
                        purchaseItem.put("PurchaseOrderNumber", recievePuchaseOrderDTO.get(0).getPurchaseOrderNumber());
                        purchaseItem.put("VenderName", recievePuchaseOrderDTO.get(0).getVendorName());
                        purchaseItem.put("VenderLocationName", recievePuchaseOrderDTO.get(0).getVendorLocationName());
                        // The PO type flag is forwarded unchanged, telling the server whether this
                        // receipt carries item lines or only the description.
                        purchaseItem.put("RecieveItemType", recievePuchaseOrderDTO.get(0).getPOType());
                        purchaseItem.put("PODescription", recievePuchaseOrderDTO.get(0).getPODescription());

                        JSONArray RecieveItemDetailDcs = new JSONArray();
                        for (int i = 0; i < PurchaseOrderDetailList.size(); i++) {
                            // Unchecked lines are left out entirely, so the detail array holds
                            // only the rows the user ticked; for two lines with only the second
                            // ticked, the array has one element.
                            if(PurchaseOrderDetailList.get(i).getIsSelectedItem()) {
                                // Each line goes through Gson and back into a JSONObject so it is
                                // nested as an object, not as a quoted string, and its keys follow
                                // the DTO's serialized field names.
                                JSONObject menu = new JSONObject(new Gson().toJson(PurchaseOrderDetailList.get(i)));
                                RecieveItemDetailDcs.put(menu);
                            }
                        }
                        purchaseItem.put("RecieveItemDetailDcs", RecieveItemDetailDcs);

                        Log.e("work Order dto", "==" + purchaseItem);
                        SendRecievePOtoServer(purchaseItem);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    CommonFunction.messageBox("Please connect to Internet", mcontext);
                }

            } else {
                // validation rebuilt MandatoryList on this call, so the dialog lists only the
                // current gaps and messages never pile up across taps.
                charSequenceItems = new CharSequence[MandatoryList.size()];
                charSequenceItems = MandatoryList.toArray(charSequenceItems);
                createMessageList(charSequenceItems);
            }
        } else if (v == btnCancel) {
            finish();
        }
    }


    ArrayList<String> MandatoryList;
    CharSequence[] charSequenceItems;

    /**
     * Returns false if a selected row is missing quantity, price, buy/sale ratio or manufacturer.
     * Messages are collected only for the first such row, so the list never names more than one
     * row's gaps. If rows exist but none is selected, it also returns false. An empty detail list,
     * as on a description-type PO, passes once the order has been downloaded.
     */
    public boolean validation() {
        MandatoryList = new ArrayList<>();
        boolean isFlag = true;
        boolean isCkeck = false;
        for (int i = 0; i < PurchaseOrderDetailList.size(); i++) {
            if(PurchaseOrderDetailList.get(i).getIsSelectedItem())
            {
                isCkeck = true;
                if (PurchaseOrderDetailList.get(i).getQuantityReceived().equals("")) {
                    MandatoryList.add("Quantity Received Required");
                    isFlag = false;
                }

                if (PurchaseOrderDetailList.get(i).getPrice().equals("")) {
                    MandatoryList.add("Price Required");
                    isFlag = false;
                }

                if (PurchaseOrderDetailList.get(i).getBuySaleRatio().equals("")) {
                    MandatoryList.add("Buy Sale Ratio Required");
                    isFlag = false;
                }

                if (PurchaseOrderDetailList.get(i).getManufacturerId().equals("")) {
                    MandatoryList.add("Select Manufacturer");
                    isFlag = false;
                }

                // stop at the first selected item with missing fields
                if (!isFlag) {
                    break;
                }
            }
        }

        if (!isCkeck && PurchaseOrderDetailList.size() > 0) {
            isFlag = false;
            MandatoryList.add("Please select atleast one item to receive PO?");
        }
        if (recievePuchaseOrderDTO == null || recievePuchaseOrderDTO.isEmpty()) {
            isFlag = false;
            MandatoryList.add("No Record Found");
        }
        return isFlag;
    }

    /**
     * Shows each message as a list entry; tapping an entry or OK just closes the dialog, leaving
     * the form as it was for correction.
     */
    private final Dialog createMessageList(CharSequence[] Items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Required Information");
        builder.setItems(Items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        return builder.show();
    }

    //post received PO to server
    public void SendRecievePOtoServer(final JSONObject purchaseItemJSON) {
        // companyKey travels as a query parameter while the order itself goes in the POST body.
        String Url = Const.GetManageReceiveItem(mcontext);
        String companyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        Uri builtUri = Uri.parse(Url)
                .buildUpon()
                .appendQueryParameter("companyKey", companyKey)
                .build();
        Url = builtUri.toString();
        Log.e("URL", "----->" + Url);
        AQuery aq;
        aq = new AQuery(mcontext);
        // The reply is expected as an array whose element 0 holds the success flag and element 1
        // the message, both under "Value". For example, a flag of "true" with message "Saved"
        // toasts "Saved" and closes the screen; any other flag shows the message and keeps the
        // form.
        AjaxCallback ajaxCallback = new AjaxCallback<String>() {
            @Override
            public void callback(String url, String response, AjaxStatus status) {

                Log.e("--", "GenerateWO Url--->" + url);
                Log.e("--", "GenerateWO Res--->" + response);
                if (response != null) {
                    Log.e("workOrder  Response", "" + response);
                    try {
                        JSONArray json_array = new JSONArray(response);
                        // An array with fewer than two elements makes getJSONObject(1) throw; that
                        // JSONException is only logged, so the user sees no reply.
                        if (json_array.length() > 0) {
                            String strValue = json_array.getJSONObject(0).getString("Value");
                            String strMsg = json_array.getJSONObject(1).getString("Value");

                            // The comparison ignores case, so "True" and "TRUE" are also treated
                            // as success.
                            if (strValue.equalsIgnoreCase("true")) {

                                Toast.makeText(getApplicationContext(), strMsg, Toast.LENGTH_LONG).show();
                                finish();

                            } else {
                                CommonFunction.showMessage(strMsg, mcontext);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    CommonFunction.showMessage(getResources().getString(R.string.error_sth_went_wrong), mcontext);
                }
            }
        };
        ajaxCallback.headers(Const.getBasicHeader(Tab_Mechanical_RecievePOActivity.this));
        // AQuery shows the given progress dialog for the duration of the request and calls
        // ajaxCallback with the raw response text.
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(Url, purchaseItemJSON, String.class, ajaxCallback);
    }

    /**
     * Not cancelable, so the only way out is OK, which closes the activity because there is
     * nothing to receive against.
     */
    private void dialog_no_record_found() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(Tab_Mechanical_RecievePOActivity.this);
        builder1.setMessage("No Record Found");
        builder1.setCancelable(false);

        builder1.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Tab_Mechanical_RecievePOActivity.this.finish();
                    }
                }
        );

        AlertDialog alert11 = builder1.create();
        alert11.show();

    }

    /**
     * Every menu event is reported as handled; only the home button acts, by closing the screen
     * without saving.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (item.getItemId() == android.R.id.home) {
            switch (id) {
                case android.R.id.home:
                    finish();
                    break;
            }
        }
        return true;
    }

    public class DecimalDigitsInputFilter implements InputFilter {
        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int sstart, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches())
                return "";
            return null;
        }
    }
}
