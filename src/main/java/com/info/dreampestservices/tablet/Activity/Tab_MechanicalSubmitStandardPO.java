/*
 * Lets a technician turn a sub work order's pending parts into one purchase order per vendor and
 * upload them. Pending parts are read from the local database by vendor. Each vendor with parts
 * gets a card listing those parts. Each card is backed by an entry in purchaseOrderslistDTOS at
 * the same position, and the location picker and promotional code field write into that entry.
 * Deleting a part updates the database and rebuilds the cards. Submitting validates locations,
 * rewrites the local purchase order rows, builds jsFinalArray and posts it once to the server,
 * whose reply decides the final dialog.
 */
package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.PurchaseOrdersDTO;
import com.info.dreampestservices.dto.PurchaseOrdersDetailDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.dto.VendorDTO;
import com.info.dreampestservices.dto.VendorLocationDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for submitting standard purchase orders. It implements View.OnClickListener so that only
 * btnSubmit is routed to onClick. Cancel and the part delete icons have their own listeners.
 */
public class Tab_MechanicalSubmitStandardPO extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    /**
     * Filled from the launching Intent's extras in initialize. workOrderNo and subWorkOrderNo are
     * the keys for every purchase order query and delete against the local database.
     */
    private String WorkOrderId, workOrderNo, subWorkOrderId, PONotes, subWorkOrderNo, strEmployeeNumber;
    protected DpsFunctionFlow dpsFunctionFlow;
    private AppointmentInfoDto appointmentInfoDto;
    private SubWorkOrderDetailDTO subworkorderInfoDto;
    private Button btnSubmit, btnCancel;
    private ArrayAdapter<String> spinnerVendorArrayAdapter;
    private Activity mcontext;
    private LinearLayout layout_SubmitPO;
    /**
     * Every vendor row from TABLE_VENDOR_MASTER, as read by setVendorList.
     */
    private ArrayList<VendorDTO> vendorMasterList = new ArrayList<>();
    /**
     * Locations of the vendor whose picker was last opened. Index k here is list index k + 1 in
     * vendorLocList, because of the header entry.
     */
    private ArrayList<VendorLocationDTO> vendorLocDTOArrayList = new ArrayList<>();
    /**
     * Text shown in the location picker dialog. Entry 0 is the "Select Vendor Location" header,
     * and the location names follow it.
     */
    ArrayList<String> vendorLocList = new ArrayList<>();
    /**
     * Last picked location id. It is still "0" when setVendorList runs, so every new DTO starts
     * with location "0", which valiateLocation rejects.
     */
    private String strVendorLocId = "0";
    /**
     * One purchase order DTO per vendor card, in card order. The card position stored in the view
     * tags indexes this list.
     */
    ArrayList<PurchaseOrdersDTO> purchaseOrderslistDTOS = new ArrayList<>();
    /**
     * Vendor master ids, appended once per card built. The location picker of card n reads entry n
     * to query that vendor's locations.
     */
    ArrayList<String> arrayList = new ArrayList<>();
    /**
     * Send guard. It is set false on the first accepted submit and set back to true only by the
     * ErrorAlert OK button.
     */
    boolean isFirstTimeRequest = true;
    /**
     * Request body. uploadStandardPO appends one object per DTO to it before uploadOnServer sends
     * it.
     */
    private JSONArray jsFinalArray;
    /**
     * Progress dialog shown during the upload. It is kept so the response handlers can dismiss it.
     */
    AlertDialog pg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes any uncaught exception on this process to TopExceptionHandler for the rest of the
        // app's run.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_po_submit_standard_order);
        initialize();
    }

    /**
     * The order of steps matters here. The extras, appointmentInfoDto and the layout must be set
     * before setVendorList, because the cards read workOrderNo, subWorkOrderNo, PONotes and the
     * route number.
     */
    private void initialize() {
        mcontext = this;
        // Setup Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Submit Purchase Order");
        layout_SubmitPO = (LinearLayout) findViewById(R.id.layout_SubmitPO);
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        Bundle bundle = getIntent().getExtras();
        WorkOrderId = bundle.getString("WorkOrderID");
        workOrderNo = bundle.getString("WorkOrderNo");
        subWorkOrderNo = bundle.getString("SubWorkOrderNo");
        subWorkOrderId = bundle.getString("SubWorkOrderId");
        PONotes = bundle.getString("PONotes");
        // Both DTOs are loaded from the local database. appointmentInfoDto supplies the route,
        // department and category, and subworkorderInfoDto is flagged after a successful upload.
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(WorkOrderId);
        subworkorderInfoDto = dpsFunctionFlow.getSubWorkOrderDetial(WorkOrderId, subWorkOrderId);
        strEmployeeNumber = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeNumber");
        // Starts empty, and onClick appends to it.
        jsFinalArray = new JSONArray();

        btnCancel = (Button) findViewById(R.id.btnCancel);
        // Cancel closes the screen without saving or sending anything.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        // Submit goes through this activity's onClick, which can detach this listener to block a
        // second tap.
        btnSubmit.setOnClickListener(this);

        setVendorList();
    }

    /**
     * Builds one card per vendor that has pending parts, and one DTO per card. For example, with
     * vendors A, B and C where only A and C have parts, A becomes card 0 and C becomes card 1. A's
     * DTO sits at index 0 and C's at index 1, and arrayList holds A's and then C's ids.
     */
    private void setVendorList() {
        layout_SubmitPO.removeAllViews();
        // Reads the whole vendor table as JSON and maps it to VendorDTO objects through Gson with
        // a TypeToken, so the generic list type is kept.
        JSONArray getAllData = dpsFunctionFlow.getAllTableData("TABLE_VENDOR_MASTER");
        Type type = new TypeToken<List<VendorDTO>>() {
        }.getType();
        vendorMasterList = new Gson().fromJson(getAllData.toString(), type);
        vendorLocList.add("Select Vendor Location");
        int po_new = 0;
        for (int i = 0; i < vendorMasterList.size(); i++) {
            // Parts queued for this vendor on this work order and sub work order. An empty result
            // means no card for the vendor.
            JSONArray jsonArray = dpsFunctionFlow.getAllPoByVendorMasterId(vendorMasterList.get(i).getVendorMasterId(), workOrderNo, subWorkOrderNo);
            Type type_linked = new TypeToken<List<PurchaseOrdersDetailDTO>>() {
            }.getType();
            List<PurchaseOrdersDetailDTO> purchaseOrdersDetailDTOS = new Gson().fromJson(jsonArray.toString(), type_linked);
            if (purchaseOrdersDetailDTOS.size() > 0) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.tab_po_row_submit_standard_order_vendor, null);
                // A one-element list holding the card position, shared as the tag of the
                // promotional code field and the location picker. Handlers read the card index
                // from the tag rather than from the loop variable.
                ArrayList<Integer> list = new ArrayList<>();
                list.add(po_new);
                EditText txtPromotionCode_po = (EditText) view.findViewById(R.id.txtPromotionCode_po);
                TextView txtVendor = (TextView) view.findViewById(R.id.txtVendor);
                txtPromotionCode_po.setTag(list);
                LinearLayout layoutPromotionCode_po = (LinearLayout) view.findViewById(R.id.layoutPromotionCode_po);
                // The promotional code block is hidden on the first build. The DTO still takes
                // whatever text the field holds.
                layoutPromotionCode_po.setVisibility(View.GONE);
                txtVendor.setText(vendorMasterList.get(i).getName());
                TextView spnVendorLocation = (TextView) view.findViewById(R.id.spnVendorLocation_submitpo);
                spnVendorLocation.setTag(list);
                arrayList.add(vendorMasterList.get(i).getVendorMasterId());
                spnVendorLocation.setText("Select Vendor Location");
                // A final copy of the card position, so the anonymous listener can index
                // arrayList.
                final int po_new_temp = po_new;
                spnVendorLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog dialog = new Dialog(Tab_MechanicalSubmitStandardPO.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.tab_dialog_submitstdpo);
                        // Both lists are shared fields, so they are cleared and refilled on every
                        // open. The click handler then reads the lists of the dialog opened last.
                        vendorLocDTOArrayList.clear();
                        vendorLocList.clear();
                        JSONArray getAllData = dpsFunctionFlow.getVendorLocByMasterId(arrayList.get(po_new_temp));
                        Type type = new TypeToken<List<VendorLocationDTO>>() {
                        }.getType();
                        vendorLocDTOArrayList = new Gson().fromJson(getAllData.toString(), type);
                        // Sorts locations by name, ignoring case. The header is added after
                        // sorting, so it stays first.
                        Collections.sort(vendorLocDTOArrayList, new Comparator<VendorLocationDTO>() {
                            public int compare(VendorLocationDTO nr1, VendorLocationDTO nr2) {
                                return nr1.getName().compareToIgnoreCase(nr2.getName());
                            }
                        });
                        vendorLocList.add("Select Vendor Location");
                        for (int i = 0; i < vendorLocDTOArrayList.size(); i++) {
                            vendorLocList.add(vendorLocDTOArrayList.get(i).getName());
                        }
                        ListView listView = (ListView) dialog.findViewById(R.id.list);
                        ArrayList<Integer> tagList = (ArrayList<Integer>) spnVendorLocation.getTag();
                        // The card position from the tag. It selects which DTO the choice updates.
                        final int list_pos = tagList.get(0);
                        listView.setAdapter(new ArrayAdapter(Tab_MechanicalSubmitStandardPO.this, android.R.layout.simple_list_item_1, vendorLocList));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                try {
                                    spnVendorLocation.setText(vendorLocList.get(position));
                                    // Position 0 is the header. For a real choice at position 2,
                                    // the id comes from vendorLocDTOArrayList.get(1), because the
                                    // header shifts every location index by one.
                                    if (position > 0) {
                                        strVendorLocId = vendorLocDTOArrayList.get(position - 1).getVendorLocationId();
                                        purchaseOrderslistDTOS.get(list_pos).setVendorLocationId(strVendorLocId);
                                        purchaseOrderslistDTOS.get(list_pos).setVendorMasterId(arrayList.get(po_new_temp));
                                    } else {
                                        purchaseOrderslistDTOS.get(list_pos).setVendorLocationId("");
                                        purchaseOrderslistDTOS.get(list_pos).setVendorMasterId("");
                                    }
                                } catch (Exception e) {
                                    Log.e("exception", e.toString());
                                }
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });

                txtPromotionCode_po.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence str, int arg1, int arg2, int arg3) {
                        ArrayList<Integer> arrayList = (ArrayList<Integer>) txtPromotionCode_po.getTag();
                        int pos = arrayList.get(0);
                        // Only non-empty text is copied into the DTO. Deleting all characters
                        // leaves the last non-empty code on the DTO.
                        if (str.length() > 0) {
                            purchaseOrderslistDTOS.get(pos).setPromotionalCode(str.toString());
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                    }

                    @Override
                    public void afterTextChanged(Editable arg0) {
                    }
                });

                LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout_SubmitPO_part);
                layout_SubmitPO.addView(view);
                // The new DTO gets fixed defaults. Its status is "0", its PO number is "0", its id
                // is empty and it is active. Its notes come from the intent, its date is today as
                // MM/DD/YYYY, and the employee and company come from shared preferences.
                PurchaseOrdersDTO purchaseOrdersDTO = new PurchaseOrdersDTO();
                purchaseOrdersDTO.setCompanyId(SharedPreferencesUtility.getStringPreferences(mcontext, "CoreCompanyId"));
                purchaseOrdersDTO.setDeclineMessage("");
                purchaseOrdersDTO.setEmployeeNo(SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeNumber"));
                purchaseOrdersDTO.setIsActive("true");
                purchaseOrdersDTO.setPODescription("");
                purchaseOrdersDTO.setPONotes(PONotes);
                purchaseOrdersDTO.setPOType("false");
                purchaseOrdersDTO.setPromotionalCode(txtPromotionCode_po.getText().toString());
                purchaseOrdersDTO.setPurchaseDate(CommonFunction.getCurrentDate_MMDDYYYY());
                purchaseOrdersDTO.setPurchaseOrderId("");
                purchaseOrdersDTO.setPurchaseOrderNumber("0");
                purchaseOrdersDTO.setRouteNo(appointmentInfoDto.getRouteNo());
                purchaseOrdersDTO.setStatus("0");
                purchaseOrdersDTO.setSubWorkOrderNo(subWorkOrderNo);
                purchaseOrdersDTO.setWorkOrderNo(workOrderNo);
                purchaseOrdersDTO.setVendorLocationId(strVendorLocId);
                purchaseOrdersDTO.setVendorMasterId(vendorMasterList.get(i).getVendorMasterId());
                purchaseOrdersDTO.setCreatedBy(SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId"));
                purchaseOrdersDTO.setModifiedBy(SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId"));
                // Added right after the card, so the DTO's index in the list equals po_new.
                purchaseOrderslistDTOS.add(purchaseOrdersDTO);

                // Each pending part becomes a row inside this card. The row's delete handler is
                // given the card position po_new.
                for (int j = 0; j < purchaseOrdersDetailDTOS.size(); j++) {
                    showStandardPOs(purchaseOrdersDetailDTOS.get(j), j, layout, po_new);
                }
                // Counts only the vendors that got a card, so the positions stay dense.
                po_new++;
            }
        }
    }

    /**
     * Rebuilds the cards after a part is deleted. It loops over the surviving DTOs instead of the
     * vendor table, and re-queries each vendor's remaining parts. For a location already chosen,
     * it shows that location's name instead of the header.
     */
    private void setVendorListNew() {
        layout_SubmitPO.removeAllViews();
        int po_new = 0;
        for (int i = 0; i < purchaseOrderslistDTOS.size(); i++) {
            JSONArray jsonArray = dpsFunctionFlow.getAllPoByVendorMasterId(purchaseOrderslistDTOS.get(i).getVendorMasterId(), workOrderNo, subWorkOrderNo);
            Type type_linked = new TypeToken<List<PurchaseOrdersDetailDTO>>() {
            }.getType();
            List<PurchaseOrdersDetailDTO> purchaseOrdersDetailDTOS = new Gson().fromJson(jsonArray.toString(), type_linked);
            if (purchaseOrdersDetailDTOS.size() > 0) {
                View view = LayoutInflater.from(mcontext).inflate(R.layout.tab_po_row_submit_standard_order_vendor, null);
                ArrayList<Integer> list = new ArrayList<>();
                list.add(po_new);
                EditText txtPromotionCode_po = (EditText) view.findViewById(R.id.txtPromotionCode_po);
                TextView txtVendor = (TextView) view.findViewById(R.id.txtVendor);
                txtPromotionCode_po.setTag(list);
                txtVendor.setText(vendorMasterList.get(i).getName());
                TextView spnVendorLocation = (TextView) view.findViewById(R.id.spnVendorLocation_submitpo);
                spnVendorLocation.setTag(list);
                arrayList.add(vendorMasterList.get(i).getVendorMasterId());
                // "0" is the starting location id, meaning nothing was chosen. Any other id is
                // looked up in the local database to display its name.
                if (!purchaseOrderslistDTOS.get(po_new).getVendorLocationId().equals("0")) {
                    spnVendorLocation.setText(dpsFunctionFlow.getVendorLocNameByMasterId(purchaseOrderslistDTOS.get(po_new).getVendorLocationId()));
                } else {
                    spnVendorLocation.setText("Select Vendor Location");
                }
                final int po_new_temp = po_new;
                spnVendorLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Dialog dialog = new Dialog(Tab_MechanicalSubmitStandardPO.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.tab_dialog_submitstdpo);
                        // Same picker as in setVendorList, except that the locations keep their
                        // query order and are not sorted by name.
                        vendorLocDTOArrayList.clear();
                        vendorLocList.clear();
                        JSONArray getAllData = dpsFunctionFlow.getVendorLocByMasterId(arrayList.get(po_new_temp));
                        Type type = new TypeToken<List<VendorLocationDTO>>() {
                        }.getType();
                        vendorLocDTOArrayList = new Gson().fromJson(getAllData.toString(), type);
                        vendorLocList.add("Select Vendor Location");
                        for (int i = 0; i < vendorLocDTOArrayList.size(); i++) {
                            vendorLocList.add(vendorLocDTOArrayList.get(i).getName());
                        }
                        ListView listView = (ListView) dialog.findViewById(R.id.list);
                        ArrayList<Integer> tagList = (ArrayList<Integer>) spnVendorLocation.getTag();
                        final int list_pos = tagList.get(0);
                        listView.setAdapter(new ArrayAdapter(Tab_MechanicalSubmitStandardPO.this, android.R.layout.simple_list_item_1, vendorLocList));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                try {
                                    spnVendorLocation.setText(vendorLocList.get(position));
                                    // Applies the same header offset as the first build: position
                                    // p maps to vendorLocDTOArrayList.get(p - 1).
                                    if (position > 0) {
                                        strVendorLocId = vendorLocDTOArrayList.get(position - 1).getVendorLocationId();
                                        purchaseOrderslistDTOS.get(list_pos).setVendorLocationId(strVendorLocId);
                                        purchaseOrderslistDTOS.get(list_pos).setVendorMasterId(arrayList.get(po_new_temp));
                                    } else {
                                        purchaseOrderslistDTOS.get(list_pos).setVendorLocationId("");
                                        purchaseOrderslistDTOS.get(list_pos).setVendorMasterId("");
                                    }
                                } catch (Exception e) {
                                    Log.e("exception", e.toString());
                                }
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });


                // Writes the promotional code into the DTO of this card, skipping empty text, the
                // same way as the first build.
                txtPromotionCode_po.addTextChangedListener(new TextWatcher() {
                    public void onTextChanged(CharSequence str, int arg1, int arg2, int arg3) {
                        ArrayList<Integer> arrayList = (ArrayList<Integer>) txtPromotionCode_po.getTag();
                        int pos = arrayList.get(0);
                        if (str.length() > 0) {
                            purchaseOrderslistDTOS.get(pos).setPromotionalCode(str.toString());
                        }
                    }

                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                    }

                    public void afterTextChanged(Editable arg0) {
                    }
                });

                LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout_SubmitPO_part);
                layout_SubmitPO.addView(view);

                // Re-adds the remaining part rows for this card, using the rebuilt card position.
                for (int j = 0; j < purchaseOrdersDetailDTOS.size(); j++) {
                    showStandardPOs(purchaseOrdersDetailDTOS.get(j), j, layout, po_new);
                }
                po_new++;
            }
        }
    }

    /**
     * Adds one part row to a vendor card. The delete icon's tag carries everything the confirm
     * handler needs to remove the row, the vendor card and the DTO.
     */
    private void showStandardPOs(PurchaseOrdersDetailDTO purchaseOrdersDetailDTO, int i, LinearLayout layout, int vendor_pos) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.tab_po_row_submit_standard_order_part, null);
        TextView txtItemType = (TextView) view.findViewById(R.id.txtItemType_po);
        TextView txtItem = (TextView) view.findViewById(R.id.txtItem_po);
        TextView txtQuantity = (TextView) view.findViewById(R.id.txtQuantity_po);
        TextView txtDepartment = (TextView) view.findViewById(R.id.txtDepartment_po);
        TextView txtCategory = (TextView) view.findViewById(R.id.txtCategory_po);
        ImageView imgDelete_po = (ImageView) view.findViewById(R.id.imgDelete_po);
        // An item type id of "1" is shown as Part. Any other value is shown as Equipment.
        if (purchaseOrdersDetailDTO.getItemTypeId().equals("1")) {
            txtItemType.setText("Part");
        } else {
            txtItemType.setText("Equipment");
        }
        txtItem.setText(purchaseOrdersDetailDTO.getPartName());
        txtQuantity.setText(purchaseOrdersDetailDTO.getQuantity());
        // The department and category come from the work order's appointment, so every row on the
        // screen shows the same values.
        txtDepartment.setText(dpsFunctionFlow.getDepartmentNameBySysName(appointmentInfoDto.getDepartmentSysName()));
        txtCategory.setText(appointmentInfoDto.getCategoryName());
        layout.addView(view);

        // Tag: part index, part, part row view, parent vendor layout, vendor position
        ArrayList<Object> arrayListTemp = new ArrayList<>();
        arrayListTemp.add(i);
        arrayListTemp.add(purchaseOrdersDetailDTO);
        arrayListTemp.add(view);
        arrayListTemp.add(layout);
        arrayListTemp.add(vendor_pos);
        imgDelete_po.setTag(arrayListTemp);
        imgDelete_po.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mcontext);
                alertDialog.setTitle("Delete Part");
                alertDialog.setMessage("Are you sure you want to remove this Part?");
                alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                alertDialog.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                // The part is removed from the local database first, by its item
                                // master id. The later rebuild re-reads the database and so no
                                // longer sees it.
                                dpsFunctionFlow.deletePart_po(workOrderNo, subWorkOrderNo, purchaseOrdersDetailDTO.getItemMasterId());

                                ArrayList<Object> alist = (ArrayList<Object>) imgDelete_po.getTag();
                                int pos = (int) alist.get(0);

                                View view = (View) alist.get(2);
                                LinearLayout linearLayout = (LinearLayout) alist.get(3);
                                linearLayout.removeView(view);
                                linearLayout.invalidate();
                                // When the vendor card has no part rows left, its card view, its
                                // local purchase order rows and its DTO are all removed. All three
                                // share the card position stored in the tag.
                                if (linearLayout.getChildCount() <= 0) {
                                    layout_SubmitPO.removeViewAt((Integer) alist.get(4));
                                    dpsFunctionFlow.delete_po_By_Wo_SWOID_vendormasterid(workOrderNo, subWorkOrderNo, purchaseOrderslistDTOS.get((Integer) alist.get(4)).getVendorMasterId());
                                    purchaseOrderslistDTOS.remove(((Integer) alist.get(4)).intValue());
                                }
                                // Rebuilds every card from the DTO list and the database, so the
                                // card positions are renumbered after any removal.
                                setVendorListNew();

                            }
                        });

                alertDialog.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow closes the screen, the same way as Cancel.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Attaches this vendor's part rows from the local database to the purchase order JSON, under
     * PurchaseOrderDetailDcs, and appends the object to jsFinalArray. It must run after the parts
     * are queued and before uploadOnServer.
     */
    public void uploadStandardPO(JSONObject jsonObject, String vendorMasterId) {
        JSONArray jsonArray = dpsFunctionFlow.getAllPoByVendorMasterId(vendorMasterId, workOrderNo, subWorkOrderNo);

        try {
            jsonObject.put("PurchaseOrderDetailDcs", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsFinalArray.put(jsonObject);
    }

    @Override
    public void onClick(View view) {
        // The submit flow. It checks the connection, then validates locations, then disables
        // further taps, then rewrites the local orders, then builds the body, then uploads.
        if (view == btnSubmit) {
            if (CommonFunction.haveInternet(mcontext)) {
                if (valiateLocation()) {
                    // Removing the listener and checking isFirstTimeRequest together keep a fast
                    // double tap from sending twice.
                    btnSubmit.setOnClickListener(null);
                    if (isFirstTimeRequest) {
                        isFirstTimeRequest = false;
                        Log.e("Click success--", "--->");
                        // Clears the stored orders for this work order and sub work order before
                        // inserting the current DTOs, so a submit does not leave earlier copies in
                        // the table.
                        dpsFunctionFlow.delete_po_By_Wo_SWOID(workOrderNo, subWorkOrderNo);
                        for (int i = 0; i < purchaseOrderslistDTOS.size(); i++) {
                            PurchaseOrdersDTO purchaseOrdersDTO = purchaseOrderslistDTOS.get(i);
                            try {
                                // Gson turns the DTO into JSON. The same object is stored locally
                                // and then, with its details attached, sent to the server.
                                JSONObject jsonObject = new JSONObject(new Gson().toJson(purchaseOrdersDTO));
                                dpsFunctionFlow.addRecordInTable(jsonObject, "TABLE_PURCHASE_ORDERS");
                                uploadStandardPO(jsonObject, purchaseOrdersDTO.getVendorMasterId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        uploadOnServer();
                    }
                }
            } else {
                CommonFunction.messageBox("Please connect to Internet", mcontext);
            }
        }
    }

    /**
     * POSTs jsFinalArray to the AddUpdatePurchaseOrder endpoint, under the stored service base URL
     * and company key. It then shows a success or error dialog.
     */
    public void uploadOnServer() {

        // Creates the progress dialog only if none is currently showing.
        if (pg == null || !pg.isShowing()) {
            pg = CommonFunction.showProgressDialog(mcontext);
        }
        pg.setCancelable(false);

        Log.e("jsFinalArray ", "jsFinalArray " + jsFinalArray.toString());
        String url = Uri.parse(SharedPreferencesUtility.getStringPreferences(mcontext, "ServiceAutoServiceUrl") + "/api/MobileToServiceAuto/AddUpdatePurchaseOrder" + "?").buildUpon()
                .appendQueryParameter("companyKey", SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey"))
                .build().toString();
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, url,
                jsFinalArray, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    if (pg != null && pg.isShowing()) pg.dismiss();
                    Log.e("onResponse", " " + response);
                    if (response != null) {
                        if (response.length() > 0) {
                            // The reply is read by position. Element 0's Value is the status,
                            // element 1's is the message, and element 2's is the new purchase
                            // order number. An empty array or a non-"True" status goes to
                            // ErrorAlert.
                            JSONObject jsonObject_status = response.getJSONObject(0);

                            if (jsonObject_status.optString("Value").equalsIgnoreCase("True")) {
                                JSONObject jsonObject_message = response.getJSONObject(1);
                                JSONObject jsonObject_number = response.getJSONObject(2);
                                String message = jsonObject_message.optString("Value");
                                String strWONumber = jsonObject_number.optString("Value");
                                AlertDialog.Builder builder = new AlertDialog.Builder(Tab_MechanicalSubmitStandardPO.this);
                                builder.setCancelable(false);
                                // Everything after the first "#" in the message is shown as the
                                // route. For example, "Route #12" gives "12". A message without
                                // "#" is shown whole, since indexOf returns -1 and -1 + 1 is 0.
                                builder.setMessage("Purchase Order# " + strWONumber + " created successfully for route# " + message.substring(message.indexOf("#") + 1));
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Marks the in-memory sub work order DTO and broadcasts
                                        // TAB_MACHANICAL_PO, so the listening screen can refresh
                                        // before this one closes.
                                        subworkorderInfoDto.setCreateWOforInCompleteIssue(true);
                                        Intent intent = new Intent(ParameterUtill.TAB_MACHANICAL_PO);
                                        sendBroadcast(intent);
                                        finish();
                                    }
                                });
                                builder.show();


                            } else {
                                JSONObject jsonObject_message = response.getJSONObject(1);
                                String message = jsonObject_message.optString("Value");
                                ErrorAlert(message);
                            }
                        } else {
                            ErrorAlert("Something went wrong please try again later.");
                        }
                    } else {
                        ErrorAlert("Something went wrong please try again later.");
                    }

                } catch (Exception e) {
                    Log.e("Exception", "Exception  " + e.toString());
                    ErrorAlert("Something went wrong please try again later.");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("onErrorResponse", "  " + error);
                if (pg != null && pg.isShowing()) pg.dismiss();
                ErrorAlert("Something went wrong please try again later.");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every request carries the basic headers built by Const.getBasicHeader.
                return Const.getBasicHeader(mcontext);
            }
        };
        // A new request queue is created for each upload.
        RequestQueue rQueue = Volley.newRequestQueue(mcontext);
        // Sets a 300000 ms (five minute) socket timeout, with Volley's default retry count and
        // backoff.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(300000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        rQueue.add(jsonArrayRequest);

    }

    /**
     * Shows a message that cannot be cancelled. Its OK button resets the send guard, broadcasts
     * TAB_MACHANICAL_PO and closes the screen, so the user returns to the caller whether or not
     * the upload succeeded.
     */
    private void ErrorAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isFirstTimeRequest = true;
                Intent intent = new Intent(ParameterUtill.TAB_MACHANICAL_PO);
                sendBroadcast(intent);
                finish();
            }
        });
        builder.show();
    }

    /**
     * Returns true only when at least one vendor card is shown and every DTO has a chosen
     * location.
     */
    private boolean valiateLocation() {
        // No cards means no vendor has pending parts, for example after the last part is deleted.
        if (layout_SubmitPO.getChildCount() <= 0) {
            CommonFunction.messageBox("Please add part", mcontext);
            return false;
        }

        for (int i = 0; i < purchaseOrderslistDTOS.size(); i++) {
            // A location of "0" (never picked) or "" (header picked) blocks the submit. For
            // example, with two cards where only the first has a location, the second card's DTO
            // fails this check.
            if (purchaseOrderslistDTOS.get(i).getVendorLocationId().equals("") || purchaseOrderslistDTOS.get(i).getVendorLocationId().equals("0")) {
                CommonFunction.messageBox("Please select vendor location", mcontext);
                return false;
            }
        }
        return true;
    }
}
