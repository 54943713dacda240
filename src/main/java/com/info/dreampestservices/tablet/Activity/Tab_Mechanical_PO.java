/*
 * Runs a purchase-order screen for one mechanical sub work order, where the user submits either a
 * standard PO made of inventory part rows or a generic PO aimed at one vendor and vendor location.
 * On start it reads the appointment and sub work order from the local database and shows the
 * customer header. It prefills the part rows by matching the sub work order's repair parts against
 * the inventory item master, and gives each row its preferred vendor. The field
 * purchaseOrdersDetailDTOList holds those rows: showStandardPOs draws one view per entry, and each
 * row's listeners write vendor and quantity edits back into the entry by index. A standard PO is
 * saved to local tables and handed to the standard PO submit screen; a generic PO is posted to the
 * server through Volley.
 */
package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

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
import com.info.dreampestservices.Activity.QRCodeScaneerActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.ItemVendorMappingDTO;
import com.info.dreampestservices.dto.PurchaseOrdersDetailDTO;
import com.info.dreampestservices.dto.SubWOIssueRepairPartDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.dto.VendorDTO;
import com.info.dreampestservices.dto.VendorLocationDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the item-selected listener for the vendor and vendor-location spinners, and as the
 * click listener for the add-part and submit buttons, so onItemSelected and onClick below branch
 * on the view id.
 */
public class Tab_Mechanical_PO extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Spinners of the add-part dialog; they are reassigned each time the dialog opens, and
     * setScanedPartDetail drives them after a barcode scan.
     */
    Spinner category_spn, part_spn;
    /**
     * Progress dialog shown while the generic PO upload runs; every upload callback dismisses it.
     */
    AlertDialog pg;
    /**
     * Categories offered in the add-part dialog, with an empty placeholder DTO at index 0 so that
     * a spinner position is also the index of its category.
     */
    ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> inventory_category_dto_list;
    /**
     * Parts for the chosen category, with the same placeholder at index 0; the category listener
     * rebuilds both part lists on every selection.
     */
    ArrayList<DPServiceMasters.InventoryItemsDTO> inventory_part_dto_list;
    ArrayList<String> inventory_part_name_list;

    /**
     * Request code for the scanner activity; onActivityResult only handles results that carry this
     * code.
     */
    static public int SCANNER_REQUEST_CODE = 107;
    private Spinner spnVendor, spnVendorLocation;

    private Button AddPart_btn, btnSubmitRequest_po;
    private TextView txtWONumber_po, txtVendorLocation_generic, txtVendor_generic, txtEmailid_po, txtAccountNumber_po;
    private TextView txtSubWONumber_po, txtPrimaryPhone_po, txtCustomer_po, txtDate_po, txtAddress_po;
    private LinearLayout layoutParts, layoutPromotionCode_po_generic;
    private CardView layoutCardview_standardPO, layoutCardview_genericPO;
    private RadioButton rbStandard, rbGeneric;
    private RadioGroup rgPOType;
    private EditText  edttxtPODescription, edttxtPONotes, edttxtPromotionCode_po_generic;

    protected DpsFunctionFlow dpsFunctionFlow;
    private Activity mcontext;
    private Toolbar toolbar;

    /**
     * Work order and sub work order identifiers and notes taken from the launching intent's
     * extras.
     */
    private String workOrderNo, subWorkOrderNo, WorkOrderId, subWorkOrderId, PONotes;
    /**
     * Company id comes from preferences; the vendor and location ids are set by the vendor
     * spinners and are sent only in the generic PO payload.
     */
    private String strCompanyID, strVendorMasterId, strVendorLocId;
    /**
     * Vendor master rows sorted by name; position p in the vendor spinner maps to index p - 1 here
     * because of the placeholder.
     */
    private ArrayList<VendorDTO> vendorDTOArrayList = new ArrayList<>();
    /**
     * Locations of the currently selected vendor, sorted by name and replaced on each vendor
     * selection.
     */
    private ArrayList<VendorLocationDTO> vendorLocDTOArrayList = new ArrayList<>();
    /**
     * Texts behind the vendor spinners, each with a placeholder at index 0; vendorMasterIdList
     * follows the order of vendorDTOArrayList with no placeholder.
     */
    ArrayList<String> vendorNameList = new ArrayList<>(),
            vendorMasterIdList = new ArrayList<>(), vendorLocList = new ArrayList<>();
    /**
     * Loaded in initialize from the local database; the header fields, the category filter and the
     * submit payloads all read from these two records.
     */
    private AppointmentInfoDto appointmentInfoDto;
    private SubWorkOrderDetailDTO subworkorderInfoDto;
    private String strEmployeeNumber;

    /**
     * Standard PO rows. A row's index here is the position stored in its view's tag at draw time,
     * and the row listeners use that position to find the entry.
     */
    ArrayList<PurchaseOrdersDetailDTO>purchaseOrdersDetailDTOList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sends uncaught exceptions on any thread without its own handler to TopExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_po_mainactivity);
        initialize();
        // Another screen can close this one by broadcasting the TAB_MACHANICAL_PO action;
        // mReceiver handles it.
        IntentFilter filter = new IntentFilter(ParameterUtill.TAB_MACHANICAL_PO);
        registerReceiver(mReceiver, filter);
    }

    /**
     * Reads preferences and intent extras, fills the header, sets up both PO forms and builds the
     * first list of standard PO rows. The records and lists loaded here must exist before any
     * listener or submit path runs.
     */
    private void initialize() {
        mcontext = Tab_Mechanical_PO.this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        strCompanyID = SharedPreferencesUtility.getStringPreferences(mcontext, "CoreCompanyId");
        strEmployeeNumber = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeNumber");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Purchase Order");

        // The launching intent is expected to carry the WorkOrderID, WorkOrderNo, SubWorkOrderNo,
        // SubWorkOrderId and PONotes extras.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        WorkOrderId = bundle.getString("WorkOrderID");
        workOrderNo = bundle.getString("WorkOrderNo");
        subWorkOrderNo = bundle.getString("SubWorkOrderNo");
        subWorkOrderId = bundle.getString("SubWorkOrderId");
        PONotes = bundle.getString("PONotes");
        // Both records are looked up by the ids from the extras; the header text below reads them
        // directly.
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(WorkOrderId);
        subworkorderInfoDto = dpsFunctionFlow.getSubWorkOrderDetial(WorkOrderId, subWorkOrderId);
        layoutParts = findViewById(R.id.layoutParts);
        layoutCardview_standardPO = findViewById(R.id.layoutCardview_standardPO);
        layoutCardview_genericPO = findViewById(R.id.layoutCardview_genericPO);
        txtWONumber_po = findViewById(R.id.txtWONumber_po);
        txtSubWONumber_po = findViewById(R.id.txtSubWONumber_po);
        txtPrimaryPhone_po = findViewById(R.id.txtPrimaryPhone_po);
        txtAccountNumber_po = findViewById(R.id.txtAccountNumber_po);
        txtCustomer_po = findViewById(R.id.txtCustomer_po);
        txtEmailid_po = findViewById(R.id.txtEmailid_po);
        txtDate_po = findViewById(R.id.txtDate_po);
        txtAddress_po = findViewById(R.id.txtAddress_po);

        txtWONumber_po.setText(workOrderNo);
        txtSubWONumber_po.setText(subWorkOrderNo);
        txtPrimaryPhone_po.setText(CommonFunction.phoneNumberFormatter(appointmentInfoDto.getPrimaryPhone()));

        // A third-party account number takes priority; the own account number is used only when
        // the third-party one is empty or missing.
        if (CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(),
                "").equals("")) {
            txtAccountNumber_po.setText(appointmentInfoDto.getAccountNo());
        } else {
            txtAccountNumber_po.setText(appointmentInfoDto.getThirdPartyAccountNo());
        }
        // The name parts are joined with single spaces, and removenull is applied to each part
        // before joining.
        txtCustomer_po.setText(CommonFunction.removenull(appointmentInfoDto.getFirstName()) + " " +
                CommonFunction.removenull(appointmentInfoDto.getMiddleName()) + " " +
                CommonFunction.removenull(appointmentInfoDto.getLastName()));

        txtEmailid_po.setText(appointmentInfoDto.getPrimaryEmail());

        // Shows the schedule as "start-end", both ends in the MMDDYYYY AM/PM format from
        // CommonFunction.
        String strDate = CommonFunction.get_dateMMDDYYYYAMPM(appointmentInfoDto.getScheduleStartDateTime()) +
                "-" + CommonFunction.get_dateMMDDYYYYAMPM(appointmentInfoDto.getScheduleEndDateTime());
        txtDate_po.setText(strDate);

        // Each non-empty address part is appended with a trailing ", ", except the map code. The
        // final replaceAll strips a trailing separator left when the map code is empty. For
        // example, "12 Main St" and "Springfield" with the other parts empty give "12 Main St,
        // Springfield, ", which is shown as "12 Main St, Springfield".
        String strAddr = "";
        if (!CommonFunction.checkString(appointmentInfoDto.getServicesAddress1(),
                    "").equals("")) {
            strAddr = strAddr + appointmentInfoDto.getServicesAddress1() + ", ";
        }
        if (!CommonFunction.checkString(appointmentInfoDto.getServiceCity(), "").equals("")) {
            strAddr = strAddr + appointmentInfoDto.getServiceCity() + ", ";

        }
        if (!CommonFunction.checkString(appointmentInfoDto.getServiceState(), "").equals("")) {
            strAddr = strAddr + appointmentInfoDto.getServiceState() + ", ";
        }
        if (!CommonFunction.checkString(appointmentInfoDto.getServiceZipcode(), "").equals("")) {
            strAddr = strAddr + appointmentInfoDto.getServiceZipcode() + ", ";
        }
        if (!CommonFunction.checkString(appointmentInfoDto.getServiceMapCode(), "").equals("")) {
            strAddr = strAddr + appointmentInfoDto.getServiceMapCode();
        }
        txtAddress_po.setText(strAddr.replaceAll(", $", ""));

        btnSubmitRequest_po = findViewById(R.id.btnSubmitRequest_po);
        btnSubmitRequest_po.setOnClickListener(Tab_Mechanical_PO.this);

        // The whole vendor master table is read as JSON and mapped to VendorDTO objects by Gson.
        JSONArray categoryArray = dpsFunctionFlow.getAllTableData("TABLE_VENDOR_MASTER");
        vendorDTOArrayList = new Gson().fromJson(categoryArray.toString(),
                new TypeToken<List<VendorDTO>>() {
                }.getType());

        // A case-insensitive sort by name makes the vendor spinner alphabetical, and keeps spinner
        // position minus one aligned with this list.
        Collections.sort(vendorDTOArrayList, new Comparator<VendorDTO>() {
            @Override
            public int compare(VendorDTO s1, VendorDTO s2) {
                return s1.getName().compareToIgnoreCase(s2.getName());
            }
        });

        vendorNameList.add("Select Vendor");
        for (int i = 0; i < vendorDTOArrayList.size(); i++) {
            vendorNameList.add(vendorDTOArrayList.get(i).getName());
            vendorMasterIdList.add(vendorDTOArrayList.get(i).getVendorMasterId());
        }

        spnVendorLocation = findViewById(R.id.spnVendorLocation);
        // The location spinner gets only its placeholder text here; its adapter is set once a
        // vendor is picked in onItemSelected.
        vendorLocList.add("Select Vendor Location");

        spnVendor = findViewById(R.id.spnVendor);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mcontext,
                android.R.layout.simple_spinner_dropdown_item, vendorNameList);
        spnVendor.setAdapter(dataAdapter);
        spnVendor.setOnItemSelectedListener(Tab_Mechanical_PO.this);

        edttxtPromotionCode_po_generic = findViewById(R.id.edttxtPromotionCode_po_generic);
        layoutPromotionCode_po_generic = findViewById(R.id.layoutPromotionCode_po_generic);
        // The promotion code row starts hidden, and nothing in this class makes it visible again.
        layoutPromotionCode_po_generic.setVisibility(View.GONE);

        edttxtPODescription = findViewById(R.id.edttxtPODescription);
        edttxtPONotes = findViewById(R.id.edttxtPONotes);

        AddPart_btn = findViewById(R.id.AddPart_btn);
        AddPart_btn.setOnClickListener(Tab_Mechanical_PO.this);

        rgPOType = findViewById(R.id.rgPOType);
        rbGeneric = findViewById(R.id.rbGeneric);
        rbStandard = findViewById(R.id.rbStandard);
        // Switching the radio button shows one card and hides the other. onClick checks whether
        // the generic card is visible to decide which submit path to take.
        rgPOType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rbGeneric) {
                    layoutCardview_genericPO.setVisibility(View.VISIBLE);
                    layoutCardview_standardPO.setVisibility(View.GONE);
                } else {
                    layoutCardview_standardPO.setVisibility(View.VISIBLE);
                    layoutCardview_genericPO.setVisibility(View.GONE);
                }
            }
        });

        // Loads the repair parts recorded for this work order and sub work order.
        JSONArray swo_parts_Array = dpsFunctionFlow.getAllParts_of_SubWO("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART",
                ParameterUtill.WorkorderId, WorkOrderId, ParameterUtill.SubWorkOrderId, subWorkOrderId);
        ArrayList<SubWOIssueRepairPartDTO> SubWOIssueRepairPartDTOArrayList = new Gson().fromJson(swo_parts_Array.toString(),
                new TypeToken<List<SubWOIssueRepairPartDTO>>() {
                }.getType());

        // For each repair part the loop takes the first inventory item whose SysName equals the
        // part code. It appends the item and the repair part together, so index x in both matched
        // lists refers to the same pair. Parts without a match are dropped. For example, repair
        // parts A (qty 2), B (no match) and C (qty 1) give the items [A, C] and the quantities [2,
        // 1].
        ArrayList<DPServiceMasters.InventoryItemsDTO> inventory_part_dto_all_list = DpsFunctionFlow.getInventoryItemsMaster();
        ArrayList<DPServiceMasters.InventoryItemsDTO> inventory_part_dto_matched_list = new ArrayList<>();
        // Sub work order parts in the same order as the matched inventory items
        ArrayList<SubWOIssueRepairPartDTO> swo_part_matched_list = new ArrayList<>();

        for(int x=0; x<SubWOIssueRepairPartDTOArrayList.size(); x++) {
            for (int index = 0; index < inventory_part_dto_all_list.size(); index++) {
                if (SubWOIssueRepairPartDTOArrayList.get(x).getPartCode().equals(inventory_part_dto_all_list.get(index).getSysName())) {
                    inventory_part_dto_matched_list.add(inventory_part_dto_all_list.get(index));
                    swo_part_matched_list.add(SubWOIssueRepairPartDTOArrayList.get(x));
                    break;
                }
            }
        }

        // Builds one PO row for each matched item; the row's quantity comes from the paired repair
        // part.
        for(int x=0 ; x<inventory_part_dto_matched_list.size(); x++) {

            // The department id is resolved from the item's department sys name through the local
            // table.
            String Department = dpsFunctionFlow.getDepartmentIdByDeptSysName(inventory_part_dto_matched_list.get(x).getDepartmentSysName());

            PurchaseOrdersDetailDTO dto = new PurchaseOrdersDetailDTO();
            dto.setPurchaseOrderId("");
            dto.setCategoryId(inventory_part_dto_matched_list.get(x).getCategoryId());
            dto.setDepartmentId(Department);
            dto.setIsActive("true");
            dto.setItemMasterId(inventory_part_dto_matched_list.get(x).getItemMasterId());
            dto.setItemTypeId(inventory_part_dto_matched_list.get(x).getItemType());
            dto.setQuantity(String.valueOf(swo_part_matched_list.get(x).getQty()));
            dto.setWorkOrderNo(workOrderNo);
            dto.setSubWorkOrderNo(subWorkOrderNo);
            dto.setPartNumber(inventory_part_dto_matched_list.get(x).getItemNumber());
            dto.setPartName(inventory_part_dto_matched_list.get(x).getName());

            // Picks the first vendor mapping flagged as preferred and copies its vendor name from
            // the vendor master list. The outer break stops at that first preferred mapping even
            // when its vendor is not in the master list; in that case, or when no mapping is
            // preferred, this loop sets no vendor fields on the row.
            JSONArray vendorlist_of_part_Array = dpsFunctionFlow.getVendorListByItemMasterId(inventory_part_dto_matched_list.get(x).getItemMasterId());
            List<ItemVendorMappingDTO> ItemVendorMappingDTOList = new Gson().fromJson(vendorlist_of_part_Array.toString(),
                    new TypeToken<List<ItemVendorMappingDTO>>() {
                    }.getType());

            for(int index=0 ; index<ItemVendorMappingDTOList.size() ; index++){
                if(ItemVendorMappingDTOList.get(index).isPreferred()){
                    for(int i=0; i<vendorDTOArrayList.size(); i++) {
                        if (ItemVendorMappingDTOList.get(index).getVendorMasterId().equals(vendorDTOArrayList.get(i).getVendorMasterId())) {
                            dto.setVendorName(vendorDTOArrayList.get(i).getName());
                            dto.setVendorPartNumber(ItemVendorMappingDTOList.get(index).getVendorItemNumber());
                            dto.setVendorMasterId(ItemVendorMappingDTOList.get(index).getVendorMasterId());
                            break;
                        }
                    }
                    break;
                }
            }
            purchaseOrdersDetailDTOList.add(dto);
        }
        // Draws the prefilled rows; they can then be edited before submit.
        showStandardPOs(purchaseOrdersDetailDTOList);
    }

    /**
     * Rebuilds the part row views from scratch, one per entry. Each row's spinner, delete icon and
     * quantity field share a tag list of [index, entry, row view, container, vendor mappings], and
     * the listeners read the index back from that tag. The listeners write to the list passed in,
     * which in every call in this class is the purchaseOrdersDetailDTOList field.
     */
    public void showStandardPOs(ArrayList<PurchaseOrdersDetailDTO>purchaseOrdersDetailDTOList) {

        // Clearing first keeps repeated calls, after an add or a delete, from stacking duplicate
        // rows.
        layoutParts.removeAllViews();
        layoutParts.invalidate();

        for (int index = 0; index < purchaseOrdersDetailDTOList.size(); index++) {
            final PurchaseOrdersDetailDTO keyPosition = purchaseOrdersDetailDTOList.get(index);

            View GrandTotalView = LayoutInflater.from(mcontext).inflate(R.layout.tab_po_standard_part, null);

            EditText txtQuantity_po = GrandTotalView.findViewById(R.id.txtQuantity_po);
            ImageView imgDelete_po = GrandTotalView.findViewById(R.id.imgDelete_po);
            TextView txtPartNo_po = GrandTotalView.findViewById(R.id.txtPartNo_po);
            TextView txtPartName_po = GrandTotalView.findViewById(R.id.txtPartName_po);
            TextView txtPartType_po = GrandTotalView.findViewById(R.id.txtPartType_po);
            Spinner spnVendorName_po = GrandTotalView.findViewById(R.id.spnVendorName_po);
            TextView txtVendorPartNo_po = GrandTotalView.findViewById(R.id.txtVendorPartNo_po);

            txtQuantity_po.setText(keyPosition.getQuantity());

            txtPartName_po.setText(keyPosition.getPartName());
            txtPartNo_po.setText(keyPosition.getPartNumber());
            txtVendorPartNo_po.setText(keyPosition.getVendorPartNumber());

            // Item type "1" is shown as Part; any other value is shown as Equipment.
            if (keyPosition.getItemTypeId().equals("1")) {
                txtPartType_po.setText("Part");
            } else {
                txtPartType_po.setText("Equipment");
            }

            // Loads every vendor mapping for the row's item; the order of this list is what the
            // vendor spinner positions index into.
            JSONArray alldefultVendorByItem = dpsFunctionFlow.getAllVendorByItem("TABLE_MECHANICAL_ITEM_VENDOR_MAPPING", keyPosition.getItemMasterId());
            ArrayList<ItemVendorMappingDTO> itemVendorMappingDTOArrayType = new Gson().fromJson(alldefultVendorByItem.toString(),
                    new TypeToken<List<ItemVendorMappingDTO>>() {
                    }.getType());

            // Joins the mapped vendor ids as quoted, comma-separated values. For example, ids 7
            // and 9 give "'7','9'", which is passed to getVendorNameByMapping.
            String VendorMasterId = "";
            for (int i = 0; i < itemVendorMappingDTOArrayType.size(); i++) {
                String vendormasterid = "'" + itemVendorMappingDTOArrayType.get(i).getVendorMasterId() + "'";

                if (i == 0) {
                    VendorMasterId = VendorMasterId + vendormasterid;

                } else {
                    VendorMasterId = VendorMasterId + "," + vendormasterid;
                }

                if (itemVendorMappingDTOArrayType.get(i).isPreferred()) {

                }
            }

            // Shared tag for the row's controls; element order is [index, entry, row view,
            // container, vendor mappings] and the listeners cast by that position.
            ArrayList<Object> data_list = new ArrayList<>();

            data_list.add(index);
            data_list.add(keyPosition);
            data_list.add(GrandTotalView);
            data_list.add(layoutParts);
            data_list.add(itemVendorMappingDTOArrayType);

            spnVendorName_po.setTag(data_list);
            imgDelete_po.setTag(data_list);
            txtQuantity_po.setTag(data_list);

            JSONArray couponslistArray = dpsFunctionFlow.getVendorNameByMapping(VendorMasterId);
            ArrayList<String> vendolist = new ArrayList<String>();
            // The placeholder shifts every vendor name by one, so the listener reads mapping i - 1
            // for spinner position i. This works only when the names come back in the same order
            // as the mapping list.
            vendolist.add("Select Vendor");
            for (int j = 0; j < couponslistArray.length(); j++) {
                try {
                    vendolist.add(couponslistArray.getJSONObject(j).getString(ParameterUtill.Name));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter(mcontext,
                    android.R.layout.simple_spinner_dropdown_item, vendolist);
            spnVendorName_po.setAdapter(dataAdapter1);
            // Preselects the row's stored vendor by name. Android reports the initial selection to
            // the listener after layout, so a row shown at the placeholder has its vendor fields
            // cleared, and a row shown at a vendor has them rewritten from the mapping at i - 1.
            spnVendorName_po.setSelection(vendolist.indexOf(keyPosition.getVendorName()));
            spnVendorName_po.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The row position is read from the tag rather than captured, because
                    // showStandardPOs writes a fresh tag with the current index each time it
                    // redraws.
                    ArrayList<Object> list = (ArrayList<Object>) spnVendorName_po.getTag();
                    int Position = (int) list.get(0);
                    ArrayList<ItemVendorMappingDTO> itemVendorMappingDTOArrayType = (ArrayList<ItemVendorMappingDTO>) list.get(4);

                    // A real vendor copies its name, vendor part number and id into the entry. For
                    // example, position 2 uses the second mapping, at index 1. The placeholder
                    // blanks all three, which isValidateStdPO later rejects.
                    if (i > 0) {
                        txtVendorPartNo_po.setText(itemVendorMappingDTOArrayType.get(i - 1).getVendorItemNumber());
                        purchaseOrdersDetailDTOList.get(Position).setVendorName(spnVendorName_po.getSelectedItem().toString());
                        purchaseOrdersDetailDTOList.get(Position).setVendorPartNumber(itemVendorMappingDTOArrayType.get(i - 1).getVendorItemNumber());
                        purchaseOrdersDetailDTOList.get(Position).setVendorMasterId(itemVendorMappingDTOArrayType.get(i - 1).getVendorMasterId());

                    } else {
                        txtVendorPartNo_po.setText("");
                        purchaseOrdersDetailDTOList.get(Position).setVendorName("");
                        purchaseOrdersDetailDTOList.get(Position).setVendorPartNumber("");
                        purchaseOrdersDetailDTOList.get(Position).setVendorMasterId("");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            // Each keystroke writes the raw text into the entry's quantity, and an empty field
            // stores "". Validation of the value happens only at submit time.
            txtQuantity_po.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(final CharSequence quantity, int start, int before, int count) {
                    ArrayList<Object> list = (ArrayList<Object>) txtQuantity_po.getTag();
                    int Position = (int) list.get(0);

                    Log.e("posjson", "--" + list.get(0));
                    Log.e("repairview", "--" + list.get(1));
                    Log.e("IssueHidden_lout", "--" + list.get(2));

                    if (quantity.length() > 0) {

                        purchaseOrdersDetailDTOList.get(Position).setQuantity(quantity.toString());
                    } else {

                        purchaseOrdersDetailDTOList.get(Position).setQuantity("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Asks for confirmation, then removes the entry at the tagged index and redraws. The
            // redraw renumbers the remaining rows; for example, deleting row 1 of rows 0, 1 and 2
            // turns the old row 2 into row 1.
            imgDelete_po.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
                    builder.setTitle("Delete Part");
                    builder.setMessage("Are you sure you want to remove this Part?");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ArrayList<Object> list = (ArrayList<Object>) txtQuantity_po.getTag();
                            int position = (int)list.get(0);

                            purchaseOrdersDetailDTOList.remove(position);

                            // The row view is also removed directly, although the showStandardPOs
                            // call below clears and rebuilds the container anyway.
                            View LParts = (View) list.get(2);
                            LinearLayout layoutParts = (LinearLayout) list.get(3);
                            layoutParts.removeView(LParts);
                            layoutParts.invalidate();

                            dialogInterface.dismiss();
                            showStandardPOs(purchaseOrdersDetailDTOList);

                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.show();
                }
            });

            // Rows are appended in list order, so the order on screen matches the indexes stored
            // in the tags.
            layoutParts.addView(GrandTotalView);
        }
    }

    /**
     * The toolbar's up arrow closes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes the screen when another screen broadcasts the TAB_MACHANICAL_PO action.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals(ParameterUtill.TAB_MACHANICAL_PO)) {
                finish();
                Log.i("finish ", "Tab_Mechanical_SubWorkOrderDetail----->");
            }
        }
    };
    /**
     * Lets a generic PO upload start only once; addGenericPO clears it before uploading, and only
     * ErrorAlert sets it back.
     */
    boolean isFirstTimeRequest = true;

    /**
     * Handles both vendor spinners. A vendor pick stores its id and reloads that vendor's
     * locations, sorted by name with a placeholder in front. A location pick stores the id at
     * position minus one. Choosing a placeholder again leaves the previous ids in place;
     * validateComponents checks the spinner positions instead of these ids.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        Spinner spinner = (Spinner) adapterView;
        if (spinner.getId() == R.id.spnVendorLocation) {
            if (spnVendorLocation.getSelectedItemPosition() > 0) {
                strVendorLocId = vendorLocDTOArrayList.get(spnVendorLocation.getSelectedItemPosition() - 1).getVendorLocationId();
            }
        } else if (spinner.getId() == R.id.spnVendor) {
            if (spnVendor.getSelectedItemPosition() > 0) {
                strVendorMasterId = vendorDTOArrayList.get(spnVendor.getSelectedItemPosition() - 1).getVendorMasterId();
                // The old locations and texts are cleared before the reload so the new location
                // spinner lists only the chosen vendor's entries.
                vendorLocDTOArrayList.clear();
                vendorLocList.clear();
                JSONArray vendorLocArray = dpsFunctionFlow.getVendorLocByMasterId(strVendorMasterId);
                vendorLocDTOArrayList = new Gson().fromJson(vendorLocArray.toString(),
                        new TypeToken<List<VendorLocationDTO>>() {
                        }.getType());

                Collections.sort(vendorLocDTOArrayList, new Comparator<VendorLocationDTO>() {
                    @Override
                    public int compare(VendorLocationDTO s1, VendorLocationDTO s2) {
                        return s1.getName().compareToIgnoreCase(s2.getName());
                    }
                });

                vendorLocList.add("Select Vendor Location");
                for (int j = 0; j < vendorLocDTOArrayList.size(); j++) {
                    vendorLocList.add(vendorLocDTOArrayList.get(j).getName());
                }

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mcontext,
                        android.R.layout.simple_spinner_dropdown_item, vendorLocList);
                spnVendorLocation.setAdapter(dataAdapter);
                // Registering this activity as the location listener routes location picks to the
                // first branch above.
                spnVendorLocation.setOnItemSelectedListener(Tab_Mechanical_PO.this);
            }
        }
    }

    /**
     * The submit path depends on which PO card is visible: the generic path validates the vendor
     * spinners first, while the standard path does its own checks in addStandardPO.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.AddPart_btn:
                addPart_standardPODialog();
                break;

            case R.id.btnSubmitRequest_po:
                if (layoutCardview_genericPO.getVisibility() == View.VISIBLE) {
                    if (validateComponents()) {
                        addGenericPO();
                    }
                } else {
                    addStandardPO();
                }
                break;
        }
    }

    /**
     * Builds a single generic PO as JSON, with POType "true", number "0", status "0" and an empty
     * detail array, and wraps it in a one-element array for upload. Without internet it only shows
     * a message. With internet it detaches the submit listener, so later taps on the button do
     * nothing.
     */
    private void addGenericPO() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ParameterUtill.PurchaseOrderId, "");
            jsonObject.put(ParameterUtill.PurchaseOrderNumber, "0");
            // Purchase date is today in MMDDYYYY form; created-by and modified-by both use the
            // stored employee id.
            jsonObject.put(ParameterUtill.PurchaseDate, CommonFunction.getCurrentDate_MMDDYYYY());
            jsonObject.put(ParameterUtill.IsActive, "true");
            jsonObject.put(ParameterUtill.CompanyId, strCompanyID);
            jsonObject.put(ParameterUtill.Status, "0");
            jsonObject.put(ParameterUtill.VendorMasterId, strVendorMasterId);
            jsonObject.put(ParameterUtill.VendorLocationId, strVendorLocId);
            jsonObject.put(ParameterUtill.PromotionalCode, edttxtPromotionCode_po_generic.getText().toString());
            jsonObject.put(ParameterUtill.WorkOrderNo, workOrderNo);
            jsonObject.put(ParameterUtill.SubWorkOrderNo, subWorkOrderNo);
            jsonObject.put(ParameterUtill.EmployeeNo, strEmployeeNumber);
            jsonObject.put(ParameterUtill.RouteNo, appointmentInfoDto.getRouteNo());
            jsonObject.put(ParameterUtill.DeclineMessage, "");
            jsonObject.put(ParameterUtill.POType, "true");
            jsonObject.put(ParameterUtill.PONotes, "");
            jsonObject.put(ParameterUtill.PODescription, edttxtPODescription.getText().toString());
            jsonObject.put(ParameterUtill.CreatedBy, SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId"));
            jsonObject.put(ParameterUtill.ModifiedBy, SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId"));
            jsonObject.put("PurchaseOrderDetailDcs", new JSONArray());

            if (CommonFunction.haveInternet(mcontext)) {
                btnSubmitRequest_po.setOnClickListener(null);
                if (isFirstTimeRequest) {
                    isFirstTimeRequest = false;
                    Log.e("Click success--", "--->");
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonObject);
                    uploadGenericPO(jsonArray);
                }
            } else {
                CommonFunction.messageBox("Please connect to Internet", mcontext);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the PO array to the AddUpdatePurchaseOrder endpoint under the stored service base URL,
     * with the company key as a query parameter. The callback then shows either a success dialog
     * or an error alert.
     */
    public void uploadGenericPO(JSONArray POArray) {

        // A progress dialog that is already showing is reused instead of stacking a second one.
        if (pg == null || !pg.isShowing()) {
            pg = CommonFunction.showProgressDialog(mcontext);
        }
        pg.setCancelable(false);

        String url_ = SharedPreferencesUtility.getStringPreferences(mcontext, "ServiceAutoServiceUrl");
        url_ = url_ + "/api/MobileToServiceAuto/AddUpdatePurchaseOrder?";

        Uri.Builder uriBuilder = Uri.parse(url_).buildUpon();
        String url = uriBuilder
            .appendQueryParameter("companyKey", SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey"))
            .build().toString();

        // The response is expected as an array of objects, each with a "Value": index 0 is the
        // success flag "True" (any case), index 1 is the message and index 2 is the PO number.
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, POArray,
            new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    Log.e("onResponse", " " + response);
                    try {

                        if (pg != null && pg.isShowing()) {
                            pg.dismiss();
                        }

                        if (response != null) {
                            if (response.length() > 0) {

                                String val = response.getJSONObject(0).optString("Value");
                                if (val.equalsIgnoreCase(("True"))) {

                                    String msg = response.getJSONObject(1).optString("Value");
                                    String poNumber = response.getJSONObject(2).optString("Value");

                                    AlertDialog.Builder builder = new AlertDialog.Builder(Tab_Mechanical_PO.this);
                                    builder.setCancelable(false);
                                    // The route shown is the text after the first "#" in the
                                    // message. For example, "Saved for route #15" gives "15"; with
                                    // no "#", indexOf returns -1 and substring(0) keeps the whole
                                    // message.
                                    String value = msg.substring(msg.indexOf("#") + 1);
                                    builder.setMessage("Purchase Order# " + poNumber + " created successfully for route# " + value);
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Sets the flag on the in-memory sub work order record
                                            // and then closes the screen.
                                            subworkorderInfoDto.setCreateWOforInCompleteIssue(true);
                                            finish();
                                        }
                                    });
                                    builder.show();
                                } else {
                                    String msg = response.getJSONObject(1).optString("Value");
                                    ErrorAlert(msg);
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
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("onErrorResponse", "  " + error);
                    if (pg != null && pg.isShowing()) {
                        pg.dismiss();
                    }
                    ErrorAlert("Something went wrong please try again later.");
                }
            }) {
            // Adds the basic header set from Const to the request.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Const.getBasicHeader(mcontext);
            }
        };

        // Uses a new request queue for each upload. The retry policy allows a 300000 ms timeout,
        // one retry and a backoff multiplier of 1.0.
        RequestQueue queue = Volley.newRequestQueue(mcontext);
        req.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
        queue.add(req);
    }

    /**
     * Shows a non-cancelable message. OK resets the upload guard and closes the screen, so each
     * failure path returns the user to the previous screen.
     */
    private void ErrorAlert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Tab_Mechanical_PO.this);
        builder.setCancelable(false);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isFirstTimeRequest = true;
                finish();
            }
        });
        builder.show();
    }

    /**
     * Position 0 of each spinner is its placeholder, so both a vendor and a location must be
     * picked before a generic PO is sent.
     */
    private boolean validateComponents() {
        if (spnVendor.getSelectedItemPosition() == 0) {
            CommonFunction.messageBox("Please select vendor", mcontext);
            return false;
        } else if (spnVendorLocation.getSelectedItemPosition() == 0) {
            CommonFunction.messageBox("Please select vendor location", mcontext);
            return false;
        }
        return true;
    }

    /**
     * Opens the dialog for adding one part to the standard PO. Categories are limited to active
     * ones in the appointment's department. Parts are limited to active ones in the chosen
     * category and department, and both lists are sorted by name. On save the new row gets its
     * preferred vendor, is added to the shared list, and the whole list is redrawn.
     */
    private void addPart_standardPODialog() {

        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_add_part_dialog_po);

        final EditText edttxtQuantity_po = dialog.findViewById(R.id.edttxtQuantity_po);
        category_spn = dialog.findViewById(R.id.spnCategory_po);
        part_spn = dialog.findViewById(R.id.spnPart_po);

        Button btnSave_po = dialog.findViewById(R.id.btnSave_po);
        Button btnCancel_po = dialog.findViewById(R.id.btnCancel_po);

        inventory_category_dto_list = new ArrayList<>();
        final ArrayList<String> inventory_category_name_list = new ArrayList<>();
        // An empty DTO at index 0 lines the category list up with the "Select Category" text, so a
        // spinner position can index either list.
        inventory_category_dto_list.add(new DPServiceMasters.InventoryCategoryMasterDTO());
        inventory_category_name_list.add("Select Category");
        final ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> inventory_category_dto_all_list = DpsFunctionFlow.getInventoryCategoryMaster();

        Collections.sort(inventory_category_dto_all_list, new Comparator<DPServiceMasters.InventoryCategoryMasterDTO>() {
            @Override
            public int compare(DPServiceMasters.InventoryCategoryMasterDTO s1, DPServiceMasters.InventoryCategoryMasterDTO s2) {
                return s1.getName().compareToIgnoreCase(s2.getName());
            }
        });

        for (int i = 0; i < inventory_category_dto_all_list.size(); i++) {
            // A category counts as active unless its flag equals "false" in any case; it is kept
            // only if its department sys name matches the appointment's.
            if (!inventory_category_dto_all_list.get(i).getIsActive().equalsIgnoreCase("false")) {
                if (appointmentInfoDto.getDepartmentSysName()
                        .equals(inventory_category_dto_all_list.get(i).getDepartmentSysName())) {
                    inventory_category_dto_list.add(inventory_category_dto_all_list.get(i));
                    inventory_category_name_list.add(inventory_category_dto_all_list.get(i).getName());
                }
            }
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mcontext,
                R.layout.simple_spinner_item, inventory_category_name_list);
        category_spn.setAdapter(dataAdapter);
        // A size of 2 means one real category after the placeholder, so that category is selected
        // automatically.
        if (inventory_category_name_list.size() == 2) {
            category_spn.setSelection(1);
        }
        // The full item master is sorted once per dialog; the category listener then filters it,
        // so the part spinner stays alphabetical.
        ArrayList<DPServiceMasters.InventoryItemsDTO> inventory_part_dto_all_list = DpsFunctionFlow.getInventoryItemsMaster();
        Collections.sort(inventory_part_dto_all_list, new Comparator<DPServiceMasters.InventoryItemsDTO>() {
            @Override
            public int compare(DPServiceMasters.InventoryItemsDTO s1, DPServiceMasters.InventoryItemsDTO s2) {
                return s1.getName().compareToIgnoreCase(s2.getName());
            }
        });
        // Recreates both part lists on every category change. Choosing the placeholder leaves only
        // "Select Part". A real category keeps active items whose department sys name and category
        // id both match it.
        category_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                inventory_part_dto_list = new ArrayList<>();
                inventory_part_name_list = new ArrayList<>();
                inventory_part_dto_list.add(new DPServiceMasters.InventoryItemsDTO());
                inventory_part_name_list.add("Select Part");

                if (position != 0) {
                    String departmentSysName = inventory_category_dto_list.get(position).getDepartmentSysName();
                    String categoryMasterId = inventory_category_dto_list.get(position).getCategoryMasterId();
                    for (int index = 0; index < inventory_part_dto_all_list.size(); index++) {
                        if (!inventory_part_dto_all_list.get(index).getIsActive().equalsIgnoreCase("false")) {
                            if (inventory_part_dto_all_list.get(index).getDepartmentSysName().equals(departmentSysName) &&
                                    inventory_part_dto_all_list.get(index).getCategoryId().equals(categoryMasterId)) {
                                inventory_part_dto_list.add(inventory_part_dto_all_list.get(index));
                                inventory_part_name_list.add(inventory_part_dto_all_list.get(index).getName());
                            }
                        }
                    }
                }
                ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(mcontext,
                        R.layout.simple_spinner_item, inventory_part_name_list);
                part_spn.setAdapter(dataAdapter1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Starts the scanner activity; its result comes back through onActivityResult to
        // setScanedPartDetail, which selects the category and part in this dialog while it is
        // still open.
        Button ScanBarCodebtn = dialog.findViewById(R.id.ScanBarCodebtn);

        ScanBarCodebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mcontext,QRCodeScaneerActivity.class);
                intent.putExtra("from","fromQrCode");
                startActivityForResult(intent, SCANNER_REQUEST_CODE);
            }
        });

        btnSave_po.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validatePart()) {

                    PurchaseOrdersDetailDTO dto = new PurchaseOrdersDetailDTO();

                    dto.setPurchaseOrderId("");
                    // The category and part are read at their spinner positions, which line up
                    // with the DTO lists because each has a placeholder at index 0. Here the
                    // department id comes from the category, whereas the prefill in initialize
                    // looks it up by department sys name.
                    dto.setCategoryId(inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getCategoryMasterId());
                    dto.setDepartmentId(inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getDepartmentId());
                    dto.setIsActive("true");
                    dto.setItemMasterId(inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getItemMasterId());
                    dto.setItemTypeId(inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getItemType());
                    dto.setQuantity(edttxtQuantity_po.getText().toString());
                    dto.setWorkOrderNo(workOrderNo);
                    dto.setSubWorkOrderNo(subWorkOrderNo);
                    dto.setPartNumber(inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getItemNumber());
                    dto.setPartName(inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getName());

                    JSONArray vendorlist_of_part_Array = dpsFunctionFlow.getVendorListByItemMasterId(inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getItemMasterId());
                    List<ItemVendorMappingDTO> ItemVendorMappingDTOList = new Gson().fromJson(vendorlist_of_part_Array.toString(),
                            new TypeToken<List<ItemVendorMappingDTO>>() {
                            }.getType());

                    // Applies the same rule as the prefill: take the first preferred mapping and
                    // copy its vendor only if that vendor is in the master list.
                    for (int index = 0; index < ItemVendorMappingDTOList.size(); index++) {
                        if (ItemVendorMappingDTOList.get(index).isPreferred()) {
                            for (int i = 0; i < vendorDTOArrayList.size(); i++) {
                                if (ItemVendorMappingDTOList.get(index).getVendorMasterId().equals(vendorDTOArrayList.get(i).getVendorMasterId())) {
                                    dto.setVendorName(vendorDTOArrayList.get(i).getName());
                                    dto.setVendorPartNumber(ItemVendorMappingDTOList.get(index).getVendorItemNumber());
                                    dto.setVendorMasterId(ItemVendorMappingDTOList.get(index).getVendorMasterId());
                                    break;
                                }
                            }
                            break;
                        }
                    }

                    purchaseOrdersDetailDTOList.add(dto);
                    // Redraws all rows so the new one gets its tag index, which equals its
                    // position at the end of the list.
                    showStandardPOs(purchaseOrdersDetailDTOList);

                    dialog.dismiss();
                }
            }

            // Requires a real category, a real part and a non-blank quantity. It also rejects a
            // part whose ItemMasterId is already in the list, so each item appears at most once no
            // matter how it was added.
            private boolean validatePart() {
                if (category_spn.getSelectedItemPosition() <= 0) {
                    CommonFunction.messageBox("Please select category", mcontext);
                    return false;
                } else if (part_spn.getSelectedItemPosition() <= 0) {
                    CommonFunction.messageBox("Please select part", mcontext);
                    return false;
                } else if (edttxtQuantity_po.getText().toString().trim().equals("")) {
                    CommonFunction.messageBox("Please enter quantity", mcontext);
                    return false;
                }

                for (int i = 0; i < purchaseOrdersDetailDTOList.size(); i++) {
                    if (purchaseOrdersDetailDTOList.get(i).getItemMasterId().equals(inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getItemMasterId())) {
                        CommonFunction.messageBox("Part already added", mcontext);
                        return false;
                    }
                }
                return true;
            }
        });

        btnCancel_po.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * After validation it deletes the stored PO detail rows for this work order and sub work
     * order, then inserts each current row serialized to JSON by Gson. This way the table matches
     * the on-screen list instead of piling up earlier submits. A row that fails JSON conversion is
     * logged and skipped.
     */
    private void addStandardPO() {
        if (isValidateStdPO()) {

            dpsFunctionFlow.delete_po_detailsBy_Wo_SWOID(workOrderNo, subWorkOrderNo);

            for(int i=0; i<purchaseOrdersDetailDTOList.size(); i++){

                PurchaseOrdersDetailDTO dto = purchaseOrdersDetailDTOList.get(i);
                try {
                    JSONObject jsonObject1 = new JSONObject(new Gson().toJson(dto));
                    dpsFunctionFlow.addRecordInTable(jsonObject1, "TABLE_PURCHASE_ORDERS_DETAILS");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Opens the standard PO submit screen with ids taken from the loaded records and the
            // notes typed on this screen; this screen stays open.
            Intent intent = new Intent(Tab_Mechanical_PO.this, Tab_MechanicalSubmitStandardPO.class);
            intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
            intent.putExtra("WorkOrderNo", appointmentInfoDto.getWorkOrderNo());
            intent.putExtra("RouteNo", appointmentInfoDto.getRouteNo());
            intent.putExtra("SubWorkOrderNo", subworkorderInfoDto.getSubWorkOrderNo());
            intent.putExtra("SubWorkOrderId", subworkorderInfoDto.getSubWorkOrderId());
            intent.putExtra("From", "Tab_Mechanical_PO");
            intent.putExtra("PONotes", edttxtPONotes.getText().toString());

            startActivity(intent);
        }
    }

    /**
     * Requires at least one row, and reports only the first failing check. A vendor id of "" or
     * "0" fails, and so does a quantity of "" or "0". For example, a row with vendor id "12" and
     * quantity "0" shows the quantity message.
     */
    private boolean isValidateStdPO() {
        if (purchaseOrdersDetailDTOList.size() == 0) {
            CommonFunction.messageBox("Please add part", mcontext);
            return false;
        } else {
            for (int i = 0; i < purchaseOrdersDetailDTOList.size(); i++) {
                if (purchaseOrdersDetailDTOList.get(i).getVendorMasterId().equals("") ||
                    purchaseOrdersDetailDTOList.get(i).getVendorMasterId().equals("0")) {
                    CommonFunction.messageBox("Please select vendor for each part", mcontext);
                    return false;
                } else if(purchaseOrdersDetailDTOList.get(i).getQuantity().equals("") ||
                    purchaseOrdersDetailDTOList.get(i).getQuantity().equals("0")) {
                    CommonFunction.messageBox("Please enter quantity for each part", mcontext);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Handles only a successful result from the scanner request; the scanned text arrives in the
     * "scanResult" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == RESULT_OK && requestCode == SCANNER_REQUEST_CODE) {
            if (resultCode == -1) {
                if (intent != null) {

                    String scanned_part_code = intent.getStringExtra("scanResult");

                    setScanedPartDetail(scanned_part_code);

                    Log.e("scanned_part_code", "." + scanned_part_code);
                }
            }
        }
    }

    /**
     * Finds the first inventory item whose SysName matches the scanned code, ignoring case, and
     * selects that item's category in the dialog. When nothing matches, the category sys name
     * stays "" and the spinner goes to the placeholder.
     */
    private void setScanedPartDetail(String scanned_part_code) {
        ArrayList<DPServiceMasters.InventoryItemsDTO> inventory_part_dto_all_list = DpsFunctionFlow.getInventoryItemsMaster();

        String categorySysName = "";
        for (int i = 0; i < inventory_part_dto_all_list.size(); i++) {
            if (inventory_part_dto_all_list.get(i).getSysName().equalsIgnoreCase(scanned_part_code)) {
                categorySysName = inventory_part_dto_all_list.get(i).getCategorySysName();
                break;
            }
        }

        // The category list exists only after the add-part dialog has been opened, so this step is
        // skipped if the scan result arrives before that.
        if (inventory_category_dto_list != null) {
            int categorry_position = 0;
            for (int j = 0; j < inventory_category_dto_list.size(); j++) {
                // An exception while comparing one category is logged and the search moves on to
                // the next entry.
                try {

                    if (inventory_category_dto_list.get(j).getSysName().equals(categorySysName)) {
                        categorry_position = j;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Changing the category fires the category listener, which rebuilds
            // inventory_part_dto_list for the new category.
            category_spn.setSelection(categorry_position);
        }
        try {

            // The part lookup waits 500 ms so that it reads the part list rebuilt by the category
            // listener rather than the previous one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (inventory_part_dto_list != null) {
                        int part_position = 0;

                        if (inventory_part_dto_list.size() > 1) {
                            // The search starts at index 1 to skip the placeholder, and matches on
                            // ItemNumber rather than SysName; with no match the part spinner
                            // returns to its placeholder.
                            for (int k = 1; k < inventory_part_dto_list.size(); k++) {
                                if (inventory_part_dto_list.get(k).getItemNumber().equals(scanned_part_code)) {
                                    part_position = k;
                                    break;
                                }
                            }
                        }
                        part_spn.setSelection(part_position);
                    }

                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is done when a vendor spinner loses its selection; the stored ids keep their last
     * values.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
