/*
 * Shows, adds and saves the mechanical equipment records of one work order on a tablet screen.
 * onCreate reads the WorkOrderID and SubWorkOrderID extras and loads the appointment and sub work
 * order through DpsFunctionFlow. It then builds and shows an add-equipment dialog and draws one
 * row per stored equipment record. Each entry confirmed in the dialog is appended to the static
 * woEquipmentList and drawn as a new row. Save and continue replaces the work order's table rows
 * with that list and closes the screen. A scanned part code is looked up over HTTP to preselect
 * the category and item. When the work order is Completed, the add controls are hidden, both on
 * open and when a refresh broadcast arrives. Helper methods check and edit invoice form controls
 * held in invoiceMasterList.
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
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.QRCodeScaneerActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.EquipmentItemDetailDTO;
import com.info.dreampestservices.dto.InvoiceForm_EquipmentDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.dto.Tab_MechanicalEquipmentDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One activity object serves as both the click listener and the spinner selection listener.
 * onClick and onItemSelected tell their sources apart by comparing the view reference against the
 * stored fields.
 */
public class Tab_MechanicalAddEquipment_old extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    Activity mcontext;
    String workOrderID;
    String SubWorkOrderID;
    private Button ScanPart, AddEquipment, btnCancel;
    private ImageView AddEquipmentView_btn;
    /**
     * Static, so it stays reachable after the screen closes and is replaced on every onCreate. It
     * holds the stored rows plus entries added in the dialog, and the save writes the whole list
     * back as the work order's equipment.
     */
    public static ArrayList<Tab_MechanicalEquipmentDTO> woEquipmentList;
    private LinearLayout EquipmentList_Lout, addequipment_lout;
    /**
     * Each drawn row appends its status checkbox here and its child layout to chkchieldlist_other,
     * so equal indexes refer to the same row.
     */
    ArrayList<CheckBox> chklist_other = new ArrayList<>();
    ArrayList<LinearLayout> chkchieldlist_other = new ArrayList<>();
    int dynamic_id = 30303;
    Gson gson;
    DpsFunctionFlow dpsFunctionFlow;
    AppointmentInfoDto appointmentInfoDto;
    private SubWorkOrderDetailDTO subworkorderInfoDto;
    FragmentTransaction transaction;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    AlertDialog.Builder alertdialogbuilder;
    ArrayList<InvoiceForm_EquipmentDTO> invoiceMasterList;
    private View rootView;
    private AQuery aq;
    private String employeeNumber;
    private LinearLayout AddEquipmentLout;
    private Spinner spnCategory, spnEquipmentName;
    private ScrollView equipment_scrollview;
    private Button saveandcontinue;
    private AutoCompleteTextView edtmanufacturer, edtmodelnumber, edtserialnumber;
    private ArrayList<String> CategoryNameList;
    private ArrayList<String> AreaNameList;
    private ArrayList<String> EquipmentTypesTextList;
    String WORK_ORDER_STATUS = "";
    private ArrayList<String> InventoryItemsNameList;
    /**
     * Each _Dto list runs parallel to its display list: index 0 holds an empty placeholder for
     * "Select", so a spinner position indexes the matching DTO directly.
     */
    private ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> CategoryNameList_Dto;
    private ArrayList<DPServiceMasters.InventoryItemsDTO> InventoryItemsNameList_Dto;
    private ArrayList<DPServiceMasters.EquipmentTypesDTO> EquipmentTypesTextList_Dto;
    private EditText edtWarrantyDate, edtInstalledOn, note_ed_text;
    /**
     * onActivityResult matches scanner results by this request code.
     */
    public static int SCANNER_REQUEST_CODE = 107;
    /**
     * Holds the Value of the equipment type whose Text is "Equipment" and is used to keep only
     * inventory items of that ItemType. It stays "" when no such type exists.
     */
    String equipmentTypeValue = "";
    private Spinner spnArea;
    ArrayList<String> woAssociatedList_Display;
    ArrayList<Tab_MechanicalEquipmentDTO> woAssociatedList_Dto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_mechanicaladdequipment);
        mcontext = this;
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(mcontext));
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        gson = new Gson();
        aq = new AQuery(mcontext);
        // Needs the starting Intent to carry extras; without them getExtras() returns null and the
        // next line throws.
        Bundle extras = getIntent().getExtras();
        workOrderID = extras.getString("WorkOrderID");
        SubWorkOrderID = extras.getString("SubWorkOrderID");
        // The appointment must exist for workOrderID, because its status and ids are read right
        // away and in most methods below.
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
        subworkorderInfoDto = dpsFunctionFlow.getSubWorkOrderDetial(workOrderID, SubWorkOrderID);
        WORK_ORDER_STATUS = appointmentInfoDto.getWorkorderStatus();

        // initialize_component must run before loadEquipmentList, because drawing rows needs
        // EquipmentList_Lout and the dialog fields that it binds.
        woEquipmentList = new ArrayList<>();
        initialize_component();
        loadEquipmentList();
        // Registered after the views exist, because the receiver hides AddEquipmentLout,
        // AddEquipment and ScanPart.
        registerbroadcst();
    }

    BroadcastReceiver mReceiver;

    /**
     * The receiver only ever hides the add controls once the reloaded status is Completed. Nothing
     * here shows them again, and onDestroy unregisters it.
     */
    private void registerbroadcst() {

        // This is the filter
        IntentFilter localIntentFilter = new IntentFilter(
                ParameterUtill.ACTION_REFRESH_UNSIGNED_DOC);
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
                // The status match is exact and case-sensitive, so "completed" would leave the
                // controls visible.
                if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
                    AddEquipmentLout.setVisibility(View.GONE);
                    AddEquipment.setVisibility(View.GONE);
                    ScanPart.setVisibility(View.GONE);
                }
                Log.e("update----->", "true");
            }
        };
        mcontext.registerReceiver(mReceiver, localIntentFilter);
    }


    /**
     * Reads every equipment row whose WorkorderId column equals the appointment's id and turns the
     * JSON array into DTOs with Gson. It draws the rows in the order returned; an empty array
     * draws nothing.
     */
    private void loadEquipmentList() {
        JSONArray array = dpsFunctionFlow.getAllRecordByWorkOrderId("TABLE_MECHANICAL_EQUIPMENT", ParameterUtill.WorkorderId, String.valueOf(appointmentInfoDto.getWorkorderId()));
        woEquipmentList = new Gson().fromJson(array.toString(), new TypeToken<List<Tab_MechanicalEquipmentDTO>>() {
        }.getType());
        for (int i = 0; i < woEquipmentList.size(); i++) {
            addOtherProductsToView(woEquipmentList.get(i), i);
        }
    }

    /**
     * The dialog is built first because it assigns edtInstalledOn, edtmanufacturer, the three
     * spinners, AddEquipment and ScanPart. Reaching any of them before that call would throw a
     * NullPointerException.
     */
    private void initialize_component() {
        employeeNumber = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");
        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        equipment_scrollview = findViewById(R.id.equipment_scrollview);
        AddEquipmentLout = findViewById(R.id.AddEquipmentLout);
        EquipmentList_Lout = findViewById(R.id.EquipmentList_Lout);
        saveandcontinue = findViewById(R.id.saveandcontinue);
        // Builds the add dialog and shows it at once, so it is open as soon as the screen opens.
        addUpdateAlertDialog("Add Equipment");
        List<DPServiceMasters.Manufacturers> manufacturerslist = dpsFunctionFlow.getManufacturers();

        //Set Date
        edtInstalledOn.setText(CommonFunction.getCurrentDate_MMDDYYYY());

        List<DPServiceMasters.Manufacturers> manufactdto_spinner = new ArrayList<DPServiceMasters.Manufacturers>();
        List<String> manufactList = new ArrayList<>();

        // The manufacturer names only feed the suggestion list of an AutoCompleteTextView, so the
        // user can still type a name that is not listed.
        for (int i = 0; i < manufacturerslist.size(); i++) {
            manufactdto_spinner.add(manufacturerslist.get(i));
            manufactList.add(manufacturerslist.get(i).getManufacturer());
        }
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(mcontext, android.R.layout.simple_dropdown_item_1line, manufactList);
        edtmanufacturer.setAdapter(adapter);
        saveandcontinue.setOnClickListener(this);

        //Category List
        CategoryNameList_Dto = new ArrayList<>();
        CategoryNameList = new ArrayList<>();
        CategoryNameList.add("Select");
        CategoryNameList_Dto.add(new DPServiceMasters.InventoryCategoryMasterDTO());
        ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> categoryMasterDTOArrayList = DpsFunctionFlow.getInventoryCategoryMaster();
        for (int i = 0; i < categoryMasterDTOArrayList.size(); i++) {

            // A category is dropped only when IsActive equals "false", ignoring case; any other
            // text, "" included, counts as active.
            if (!categoryMasterDTOArrayList.get(i).getIsActive().equalsIgnoreCase("false")) {
                // Only categories of the appointment's own department are offered, matched
                // exactly.
                if (appointmentInfoDto.getDepartmentSysName().equals(categoryMasterDTOArrayList.get(i).getDepartmentSysName())) {
                    CategoryNameList.add(categoryMasterDTOArrayList.get(i).getName());
                    CategoryNameList_Dto.add(categoryMasterDTOArrayList.get(i));
                }
            }
        }
        ArrayAdapter spinnerAdapter = new ArrayAdapter<>
                (mcontext, android.R.layout.simple_spinner_dropdown_item, CategoryNameList);
        // Setting the adapter normally fires onItemSelected for position 0 once the spinner is
        // laid out, which fills the equipment list for "all categories".
        spnCategory.setAdapter(spinnerAdapter);


        EquipmentTypesTextList = new ArrayList<>();
        EquipmentTypesTextList_Dto = new ArrayList<>();
        ArrayList<DPServiceMasters.EquipmentTypesDTO> equipmentTypesListentry = new ArrayList<>();
        equipmentTypesListentry = DpsFunctionFlow.getEquipmentTypesMaster();

        // There is no break, so if several types have the text "Equipment", the last one's Value
        // wins.
        for (int i = 0; i < equipmentTypesListentry.size(); i++) {
            if (equipmentTypesListentry.get(i).getText().equalsIgnoreCase("Equipment"))
            {
                equipmentTypeValue = equipmentTypesListentry.get(i).getValue();
            }
        }
        // The area list is fixed. Position 0, "Select", is rejected by
        // add_newequipment_validation.
        AreaNameList = new ArrayList<>();
        AreaNameList.add("Select");
        AreaNameList.add("Upstair");
        AreaNameList.add("Downstair");
        ArrayAdapter spinnerAdapter1 = new ArrayAdapter<>
                (mcontext, android.R.layout.simple_spinner_dropdown_item, AreaNameList);
        // The area spinner also reports to onItemSelected, but that method only acts for
        // spnCategory, so choosing an area does nothing until the entry is added.
        spnArea.setAdapter(spinnerAdapter1);

        // Hides the add controls at open time for work orders that are already Completed.
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            AddEquipmentLout.setVisibility(View.GONE);
            AddEquipment.setVisibility(View.GONE);
            ScanPart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * the null check and reset keep it to one call.
     */
    @Override
    protected void onDestroy() {
        if (mReceiver != null) {
            mcontext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Rebuilds the equipment-name choices whenever a category is picked. Example: position 0 lists
     * every active item of ItemType equipmentTypeValue in the appointment's department. Position 2
     * also requires the item's CategoryId to equal, ignoring case, CategoryNameList_Dto[2]'s
     * CategoryMasterId.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
        Spinner spin = (Spinner) parent;
        if (spin == spnCategory) {
            int category_position = spnCategory.getSelectedItemPosition();

            // Fresh lists on every category change, so any earlier item choice and its DTO mapping
            // are dropped.
            InventoryItemsNameList= new ArrayList<>();
            InventoryItemsNameList_Dto= new ArrayList<>();
            InventoryItemsNameList.add("Select");
            InventoryItemsNameList_Dto.add(new DPServiceMasters.InventoryItemsDTO());
            ArrayList<DPServiceMasters.InventoryItemsDTO> inventoryItemsDTOArrayList = DpsFunctionFlow.getInventoryItemsMaster();

            for (int i = 0; i < inventoryItemsDTOArrayList.size(); i++) {
                if (!inventoryItemsDTOArrayList.get(i).getIsActive().equalsIgnoreCase("false")) {
                    if (category_position== 0) {
                        if (equipmentTypeValue.equals(inventoryItemsDTOArrayList.get(i).getItemType())){
                            if (appointmentInfoDto.getDepartmentSysName().equals(inventoryItemsDTOArrayList.get(i).getDepartmentSysName())) {
                                InventoryItemsNameList.add(inventoryItemsDTOArrayList.get(i).getName());
                                InventoryItemsNameList_Dto.add(inventoryItemsDTOArrayList.get(i));
                            }
                        }
                    } else {
                        // The category id comparison ignores case, while the department match
                        // below is exact.
                        if (CategoryNameList_Dto.get(category_position).getCategoryMasterId().equalsIgnoreCase(inventoryItemsDTOArrayList.get(i).getCategoryId())){
                            if (equipmentTypeValue.equals(inventoryItemsDTOArrayList.get(i).getItemType())){
                                if (appointmentInfoDto.getDepartmentSysName().equals(inventoryItemsDTOArrayList.get(i).getDepartmentSysName())) {
                                    InventoryItemsNameList.add(inventoryItemsDTOArrayList.get(i).getName());
                                    InventoryItemsNameList_Dto.add(inventoryItemsDTOArrayList.get(i));
                                }
                            }
                        }
                    }
                }
            }
            ArrayAdapter spinnerAdapter1 = new ArrayAdapter<>
                    (mcontext, android.R.layout.simple_spinner_dropdown_item, InventoryItemsNameList);
            // A new adapter puts spnEquipmentName back at "Select", which usually fires the
            // listener below with position 0 and clears the suggestions.
            spnEquipmentName.setAdapter(spinnerAdapter1);

            // Set again on every category change, and each new listener replaces the one before
            // it.
            spnEquipmentName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    List<DPServiceMasters.SerialNumbers> serialNumberList_local;
                    List<DPServiceMasters.SerialNumbers> serialNumberList;
                    List<DPServiceMasters.ModelNumbers> modelNumberList;
                    List<DPServiceMasters.ModelNumbers> modelNumberList_local;
                    // The placeholder item gets empty suggestion adapters, so serial and model
                    // numbers from an earlier item are not offered.
                    if (position == 0) {
                        ArrayAdapter<String> serialadapter = new ArrayAdapter<>(mcontext, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
                        edtserialnumber.setAdapter(serialadapter);

                        ArrayAdapter<String> modeladapter = new ArrayAdapter<>(mcontext, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
                        edtmodelnumber.setAdapter(modeladapter);

                    } else {

                        // Serial and model numbers are read again from the local database on each
                        // item pick.
                        serialNumberList = dpsFunctionFlow.getSerialNumbers();
                        modelNumberList = dpsFunctionFlow.getModelNumbers();
                        serialNumberList_local = new ArrayList<>();
                        List<String> serialnumberList_local_text = new ArrayList<>();
                        // When the database returns null, the adapter is not replaced and the
                        // previous suggestions stay.
                        if (serialNumberList != null) {
                            for (int i = 0; i < serialNumberList.size(); i++) {
                                // A serial number belongs to the picked item when its ItemSysName
                                // equals the item DTO's SysName at the same spinner position.
                                // Example: picking position 3 keeps serials whose ItemSysName
                                // equals InventoryItemsNameList_Dto[3].getSysName().
                                if (serialNumberList.get(i).getItemSysName().equals(InventoryItemsNameList_Dto.get(position).getSysName())) {
                                    serialNumberList_local.add(serialNumberList.get(i));
                                    serialnumberList_local_text.add(serialNumberList.get(i).getSerialNumber());
                                }
                            }
                            ArrayAdapter<String> serialadapter = new ArrayAdapter<>(mcontext, android.R.layout.simple_dropdown_item_1line, serialnumberList_local_text);
                            edtserialnumber.setAdapter(serialadapter);
                        }

                        //Model Numbers
                        modelNumberList_local = new ArrayList<>();
                        List<String> modelnumberList_local_text = new ArrayList<>();
                        if (modelNumberList != null) {
                            for (int i = 0; i < modelNumberList.size(); i++) {
                                // Model numbers are matched to the picked item by the same SysName
                                // rule as serial numbers.
                                if (modelNumberList.get(i).getItemSysName().equals(InventoryItemsNameList_Dto.get(position).getSysName())) {
                                    modelNumberList_local.add(modelNumberList.get(i));
                                    modelnumberList_local_text.add(modelNumberList.get(i).getModelNumber());
                                }
                            }
                            ArrayAdapter<String> modeladapter = new ArrayAdapter<>(mcontext, android.R.layout.simple_dropdown_item_1line, modelnumberList_local_text);
                            edtmodelnumber.setAdapter(modeladapter);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Inflates one equipment row and fills serial, model, manufacturer, item name and area. The
     * warranty and install dates go through CommonFunction.getDate_from_DateTime. The row is
     * appended at the bottom of EquipmentList_Lout, and its checkbox and child layout go into the
     * tracking lists.
     */
    public void addOtherProductsToView(
            Tab_MechanicalEquipmentDTO result, int layId) {
        LayoutInflater inflater = LayoutInflater.from(mcontext);
        View EquipmentListView = inflater.inflate(R.layout.tab_mechanical_equipment_item, null);
        EquipmentListView.setBackgroundResource(R.drawable.product_item_background);
        Gson gson1 = new Gson();
        String jsn = gson1.toJson(result, Tab_MechanicalEquipmentDTO.class);
        final LinearLayout Expendable_Lout = ((LinearLayout) EquipmentListView.findViewById(R.id.layoutChild));
        ImageView DeleteEquipment = EquipmentListView.findViewById(R.id.DeleteEquipment);
        ImageView add_dynamic_form = EquipmentListView.findViewById(R.id.AddDynamicForm);
        ImageView update_equipment_view = EquipmentListView.findViewById(R.id.EditEquipment);
        final CheckBox chkEquipmentStatus = (CheckBox) EquipmentListView.findViewById(R.id.chkEquipmentStatus);
        TextView txtEquipmentCategory = (TextView) EquipmentListView.findViewById(R.id.txtEquipmentCategory);
        TextView txtEquipmentName = (TextView) EquipmentListView.findViewById(R.id.txtEquipmentName);
        TextView txtAreaName = (TextView) EquipmentListView.findViewById(R.id.txtAreaName);
        TextView txtAssociatedWith = (TextView) EquipmentListView.findViewById(R.id.txtAssociatedWith);
        TextView txtWarrantyDate = (TextView) EquipmentListView.findViewById(R.id.txtWarrantyDate);
        TextView txtInstalledOn = (TextView) EquipmentListView.findViewById(R.id.txtInstalledOn);
        TextView txtLastServiced = (TextView) EquipmentListView.findViewById(R.id.txtLastServiced);
        TextView txtServiceDate = (TextView) EquipmentListView.findViewById(R.id.txtServiceDate);
        TextView txtNextService = (TextView) EquipmentListView.findViewById(R.id.txtNextService);
        TextView txtSerialNumber = (TextView) EquipmentListView.findViewById(R.id.txtSerialNumber);
        TextView txtModelNumber = (TextView) EquipmentListView.findViewById(R.id.txtModelNumber);
        TextView txtManufacturer = (TextView) EquipmentListView.findViewById(R.id.txtManufacturer);

        txtSerialNumber.setText(result.getSerialNumber());
        txtModelNumber.setText(result.getModelNumber());
        txtManufacturer.setText(result.getManufacturer());

        txtEquipmentName.setText(result.getItemName());
        txtAreaName.setText(result.getInstalledArea());

        txtWarrantyDate.setText((CommonFunction.getDate_from_DateTime(result.getWarrantyExpireDate())));
        txtInstalledOn.setText((CommonFunction.getDate_from_DateTime(result.getInstallationDate())));


        update_equipment_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // For completed orders, clicks on delete and next service are cleared and the status
        // checkbox stops taking clicks.
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {

            DeleteEquipment.setOnClickListener(null);
            chkEquipmentStatus.setClickable(false);
            txtNextService.setOnClickListener(null);
        }
        // These appends happen for every row, so list order matches the order rows were drawn.
        chklist_other.add(chkEquipmentStatus);
        chkchieldlist_other.add(Expendable_Lout);
        EquipmentList_Lout.addView(EquipmentListView);

        EquipmentList_Lout.invalidate();
    }

    /**
     * Builds the add/update dialog and binds its widgets into activity fields, so
     * initialize_component, onItemSelected and the scan callback work on the dialog's views. The
     * title text is the caller's argument. The dialog is shown at the end of this method.
     */
    private void addUpdateAlertDialog(String title) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_addupdate_dialog);

        spnCategory = dialog.findViewById(R.id.spnCategory);
        spnEquipmentName = dialog.findViewById(R.id.spnEquipmentName);
        spnArea = dialog.findViewById(R.id.spnArea);


        edtserialnumber = dialog.findViewById(R.id.edtserialnumber);
        edtmodelnumber = dialog.findViewById(R.id.edtmodelnumber);
        edtmanufacturer = dialog.findViewById(R.id.edtmanufacturer);

        edtWarrantyDate = dialog.findViewById(R.id.edtWarrantyDate);
        edtInstalledOn = dialog.findViewById(R.id.edtInstalledOn);


        note_ed_text = dialog.findViewById(R.id.note_ed_text);
        AddEquipment = dialog.findViewById(R.id.AddEquipment);
        ScanPart = dialog.findViewById(R.id.ScanPart);
        AddEquipmentView_btn = dialog.findViewById(R.id.AddEquipmentView_btn);
        addequipment_lout = dialog.findViewById(R.id.addequipment_lout);

        // A view keeps only one click listener. AddEquipment, ScanPart, edtWarrantyDate and
        // edtInstalledOn get their own listeners below, which replace this one. Of the dialog
        // views, only AddEquipmentView_btn then reaches the shared onClick.
        AddEquipment.setOnClickListener(this);
        ScanPart.setOnClickListener(this);
        AddEquipmentView_btn.setOnClickListener(this);
        edtWarrantyDate.setOnClickListener(this);
        edtInstalledOn.setOnClickListener(this);
        spnCategory.setOnItemSelectedListener(this);
        spnArea.setOnItemSelectedListener(this);


        TextView description_title = dialog
                .findViewById(R.id.description_title);
        description_title.setVisibility(View.GONE);

        TextView dialog_title = dialog
                .findViewById(R.id.dialog_title);
        dialog_title.setText(title);
        // Opens the scanner for a result. The scanned code comes back through onActivityResult
        // under SCANNER_REQUEST_CODE.
        ScanPart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, QRCodeScaneerActivity.class);
                intent.putExtra("from", "fromQrCode");
                startActivityForResult(intent, SCANNER_REQUEST_CODE);
            }
        });
        edtWarrantyDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A warranty date can be picked only after an install date exists. The picker is
                // given the install field together with the warranty field.
                if (edtInstalledOn.getText().toString().equals("")) {

                    CommonFunction.showMessage("Please set install date first.", mcontext);
                } else {
                    DatePickerFragment newFragment = new DatePickerFragment();
                    newFragment.setDatePickerFragment(edtInstalledOn, edtWarrantyDate);
                    newFragment.show(mcontext.getFragmentManager(), "Date Picker");
                }
            }
        });
        edtInstalledOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment newFragment = new DatePickerFragment();
                newFragment.setDatePickerFragment(edtInstalledOn);
                newFragment.show(mcontext.getFragmentManager(), "Date Picker");
                // The warranty field is cleared as soon as the install picker opens, even if the
                // user then cancels the picker.
                edtWarrantyDate.setText("");
            }
        });

        AddEquipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty string means every spinner has a choice. Otherwise the missing fields
                // are named, e.g. "Please Select Category, Area.".
                String validation_flag = add_newequipment_validation();
                if (validation_flag.length() > 0) {
                    CommonFunction.showMessage("Please Select " + validation_flag + ".", mcontext);

                } else {
                    String serial = edtserialnumber.getText().toString();
                    String model = edtmodelnumber.getText().toString();
                    String manufacturer = edtmanufacturer.getText().toString();
                    Tab_MechanicalEquipmentDTO dto = new Tab_MechanicalEquipmentDTO();
                    dto.setWorkorderId(appointmentInfoDto.getWorkorderId());
                    dto.setServiceAddressId(appointmentInfoDto.getServiceAddressId());
                    dto.setBarcodeUrl("");
                    // Each new entry has quantity 1, account and history ids "0", no barcode URL,
                    // and "Mobile" as the creating device.
                    dto.setQty(1);
                    dto.setAccountId("0");
                    dto.setCreatedByDevice("Mobile");
                    dto.setAccountItemHistoryId("0");

                    dto.setItemName(spnEquipmentName.getSelectedItem().toString());
                    // After validation the position is at least 1, so it indexes a real item DTO
                    // whose SysName becomes the item code.
                    dto.setItemcode(InventoryItemsNameList_Dto.get(spnEquipmentName.getSelectedItemPosition()).getSysName());
                    if (spnArea.getSelectedItemPosition() == 0)
                    {
                        dto.setInstalledArea("");
                    }
                    else
                    {
                        dto.setInstalledArea(spnArea.getSelectedItem().toString());
                    }

                    dto.setSubWorkOrderNo(subworkorderInfoDto.getSubWorkOrderNo());
                    dto.setEquipmentDesc(note_ed_text.getText().toString());
                    dto.setAccountNo(appointmentInfoDto.getAccountNo());
                    dto.setWorkOrderNo(appointmentInfoDto.getWorkOrderNo());
                    // Both dates are stored exactly as the text in their fields.
                    dto.setWarrantyExpireDate(edtWarrantyDate.getText().toString());
                    dto.setManufacturer(manufacturer);
                    dto.setSerialNumber(serial);
                    dto.setModelNumber(model);
                    dto.setCreatedDate(CommonFunction.getCurrentDateTime());
                    dto.setCreatedBy(employeeNumber);
                    dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                    dto.setModifiedBy(employeeNumber);
                    dto.setInstallationDate(edtInstalledOn.getText().toString());
                    dto.setIsActive(true);
                    // The entry exists only in memory until save and continue writes
                    // woEquipmentList to the table.
                    woEquipmentList.add(dto);

                    addOtherProductsToView(dto, woEquipmentList.size() - 1);

                    // Resets the form for the next entry: the install date goes back to today and
                    // category 0 rebuilds the full equipment list.
                    edtserialnumber.setText("");
                    edtmodelnumber.setText("");
                    edtmanufacturer.setText("");
                    edtInstalledOn.setText(CommonFunction.getCurrentDate_MMDDYYYY());
                    edtWarrantyDate.setText("");
                    note_ed_text.setText("");
                    spnCategory.setSelection(0);
                    spnEquipmentName.setSelection(0);
                    spnArea.setSelection(0);
                }
            }

        });
        dialog.show();
    }

    /**
     * Builds a comma-separated list of the unset spinners. Position -1, returned when a spinner
     * has no selection, also counts as unset. Example: no category and no area gives "Category,
     * Area, ", cut at its last ", " to "Category, Area".
     */
    private String add_newequipment_validation() {
        StringBuilder validation = new StringBuilder();
        ArrayList<String> errorList = new ArrayList<>();

        if (spnCategory.getSelectedItemPosition() <= 0) {
            errorList.add("Category");
        }
        if (spnEquipmentName.getSelectedItemPosition() <= 0) {
            errorList.add("Equipment Name");
        }
        if (spnArea.getSelectedItemPosition() <= 0)
        {

            errorList.add("Area");
        }
        if (errorList.size() > 0) {

            for (String error : errorList) {

                validation.append(error).append(", ");
            }
        }

        String err = validation.toString();

        System.out.println(err);
        if (err.endsWith(", ")) {
            err = err.substring(0, err.lastIndexOf(", "));
        }

        return err;
    }

    @Override
    public void onClick(View v) {

        // Save replaces rather than merges. It deletes every equipment row for workOrderID and
        // inserts the whole in-memory list.
        if (v == saveandcontinue) {

            dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_EQUIPMENT", ParameterUtill.WorkorderId, workOrderID);

            try {
                // If the JSON conversion or the insert throws, the stack trace is printed, the
                // deleted rows are not restored and the screen still closes.
                JSONArray otherproductsArray = new JSONArray(gson.toJson(woEquipmentList));
                int EQUIPMENT_COUNT = dpsFunctionFlow.insertMultipleRecords(otherproductsArray, "TABLE_MECHANICAL_EQUIPMENT");

                Log.e("Inserted ", " Equipment Count " + EQUIPMENT_COUNT);

            } catch (Exception e) {

                e.printStackTrace();
            }


            JSONArray array = dpsFunctionFlow.getAllRecordByWorkOrderId("TABLE_MECHANICAL_EQUIPMENT", ParameterUtill.WorkorderId, String.valueOf(appointmentInfoDto.getWorkorderId()));

            JSONArray otherproductsArray1 = new JSONArray();
            if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
                finish();
            } else {
                finish();
            }

        } else if (v == AddEquipmentView_btn) {
            // Toggles the add form. When it opens, the scroll view jumps to the bottom so the form
            // is in view.
            if (addequipment_lout.getVisibility() == View.VISIBLE) {
                addequipment_lout.setVisibility(View.GONE);
                AddEquipmentView_btn.setImageResource(R.drawable.plus_green_icon);
            } else {
                addequipment_lout.setVisibility(View.VISIBLE);
                AddEquipmentView_btn.setImageResource(R.drawable.minus_green_icon);
                equipment_scrollview.fullScroll(View.FOCUS_DOWN);

            }
        } else if (v == btnCancel) {
            finish();

        }
    }

    /**
     * Parses the form JSON into invoiceMasterList, replacing the list that ShowMultiSelect and
     * OnTextChange later write into. It walks forms, sections and controls and collects the label
     * of each "el-email" control whose non-empty value fails CommonFunction.isValidEmail. Empty
     * values are not checked.
     */
    public ArrayList<String> checkIncpectionEmailValidation(String incpetionData) {
        ArrayList<String> EmailFailedList = new ArrayList<>();
        invoiceMasterList = new Gson().fromJson(incpetionData.toString(), new TypeToken<List<InvoiceForm_EquipmentDTO>>() {
        }.getType());

        for (int i = 0; i < invoiceMasterList.size(); i++)

        {
            ArrayList<InvoiceForm_EquipmentDTO.Section> sectionArrayList = invoiceMasterList.get(i).getSections();

            createVerticalLinearLayout(i + 1000, 0);

            for (int j = 0; j <
                    sectionArrayList.size();
                 j++) {
                ArrayList<InvoiceForm_EquipmentDTO.Section.Control> controlArrayList = sectionArrayList.get(j).getControls();

                for (int k = 0; k <
                        controlArrayList.size();
                     k++) {
                    InvoiceForm_EquipmentDTO.Section.Control controlDto = controlArrayList.get(k);

                    controlDto.getOptions();
                    GridLayout gridLayout = createGridLayoutLayout(k + 3000);
                    gridLayout.setPadding(15, 15, 15, 15);
                    gridLayout.setColumnCount(1);
                    String element_data = controlDto.getElement();
                    String valueData = CommonFunction.Check_Null_Value(controlDto.getValue());
                    String Label = controlDto.getLabel();

                    // The element type comparison ignores case.
                    if (element_data.equalsIgnoreCase("el-email")) {
                        if (!valueData.equals("")) {
                            if (!CommonFunction.isValidEmail(valueData)) {
                                EmailFailedList.add(Label);
                            }
                        }
                    }
                }
            }

        }
        return EmailFailedList;
    }

    /**
     * Creates a white vertical layout filling its parent, with the same margin on all four sides.
     * A heightWidth of 0 gives no margin.
     */
    public LinearLayout createVerticalLinearLayout(int layId, int heightWidth) {
        LinearLayout linearLayout = new LinearLayout(mcontext);
        linearLayout.setId(layId);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        llp.setMargins(heightWidth, heightWidth, heightWidth, heightWidth); // llp.setMargins(left, top, right, bottom);
        linearLayout.setLayoutParams(llp);

        return linearLayout;
    }

    /**
     * Creates a white GridLayout laid out horizontally; the caller sets its column count and
     * padding.
     */
    public GridLayout createGridLayoutLayout(int layId) {
        GridLayout linearLayout = new GridLayout(mcontext);
        linearLayout.setId(layId);
        linearLayout.setOrientation(GridLayout.HORIZONTAL);
        linearLayout.setBackgroundColor(Color.WHITE);
        return linearLayout;
    }


    /**
     * Itemsname, checkedColors and Itemsvalue must have the same length, since index i is read
     * from all three. The dialog updates checkedColors in place as items are toggled. mSelections
     * is that same array, so the OK handler sees the user's picks.
     */
    protected void ShowMultiSelect(final String[] Itemsname, final boolean[] checkedColors, final TextView Itemstext, final int position, final int position1, final int position2, final String[] Itemsvalue) {
        final boolean[] mSelections = checkedColors;
        alertdialogbuilder = new AlertDialog.Builder(mcontext);
        final List<String> ItemsnameIntoList = Arrays.asList(Itemsname);
        final List<String> ItemsvalueIntoList = Arrays.asList(Itemsvalue);

        alertdialogbuilder
                .setMultiChoiceItems(Itemsname, checkedColors,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which, boolean isChecked) {

                            }
                        });
        alertdialogbuilder.setCancelable(false);
        alertdialogbuilder.setTitle("Select here");

        alertdialogbuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        ArrayList<String> truevalues = new ArrayList<String>();
                        ArrayList<String> truekeyList = new ArrayList<String>();
                        for (int i = 0; i < mSelections.length; i++) {

                            // A value already taken is skipped together with its name. Example:
                            // values A, B, A all checked give "A,B," and only the first two names.
                            if (mSelections[i] == true) {
                                if (!truevalues.contains(ItemsvalueIntoList.get(i))) {
                                    truevalues.add(ItemsvalueIntoList.get(i));
                                    truekeyList.add(ItemsnameIntoList.get(i));

                                }
                            }

                        }
                        String answerList = ListtoString(truevalues);
                        String fullnameList = ListtoString(truekeyList);
                        Log.e("true name--->", ">>" + fullnameList);
                        Log.e("true value--->", ">>" + answerList);
                        Itemstext.setText(fullnameList);
                        // The stored answer keeps its trailing comma, e.g. "A,B,". It is written
                        // to the control addressed by form, section and control index in
                        // invoiceMasterList.
                        invoiceMasterList.get(position).getSections().get(position1).getControls().get(position2).setValue(answerList);


                        if (!Arrays.asList(checkedColors).contains(true)) {
                            Itemstext.setText("");
                            Itemstext.invalidate();
                        }
                        // Only the displayed text loses its trailing comma: "Pest,Rodent," becomes
                        // "Pest,Rodent".
                        if (fullnameList.endsWith(",")) {
                            fullnameList = fullnameList.substring(
                                    0, fullnameList.length() - 1);
                        }
                        Itemstext.setText(fullnameList.trim());
                        // When nothing is chosen, the field shows the "Tap here..." hint in place
                        // of text.
                        if (fullnameList.length() == 0) {
                            Itemstext.setHint("Tap here...");
                        }
                        dialog.cancel();
                    }
                });
        alertdialogbuilder.setNeutralButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alertdialogbuilder.create();
        alert.show();
    }

    /**
     * Adds a comma after every value, the last included; an empty list gives "".
     */
    private String ListtoString(List<String> valueList) {
        StringBuilder basicText = new StringBuilder();
        for (String value : valueList) {
            basicText.append(value);
            basicText.append(",");
        }
        return basicText.toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on scanner results that come back with RESULT_OK and data. The code is read
        // from the "scanResult" extra.
        if (requestCode == SCANNER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String scan_prtCode = data.getStringExtra("scanResult");
                    get_itemInventoryDetailByItemNumber(scan_prtCode);
                    Log.e("scanned_part_code", "." + scan_prtCode);
                }
            }
        }
    }

    /**
     * Asks the server for the scanned item's details. companyId and itemnumber are added as
     * encoded query parameters, and AQuery shows a progress dialog while the request runs. A null
     * response only logs.
     */
    private void get_itemInventoryDetailByItemNumber(String itemNumber) {
        String companyId = SharedPreferencesUtility.getStringPreferences(mcontext, "CoreCompanyId");
        String url = Uri.parse(Const.get_ItemInventoryDetailByItemNumber(mcontext))
                .buildUpon().appendQueryParameter("companyId", companyId)
                .appendQueryParameter("itemnumber", itemNumber)
                .build().toString();
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(
                url, JSONObject.class, new AjaxCallback<JSONObject>() {

                    @Override
                    public void callback(String url, JSONObject json,
                                         AjaxStatus status) {
                        Log.e("Equipment detail Url", "--->" + url);
                        Log.e("Equipment detail ", "Response--->" + json);
                        Log.e("Equipment detail ", "status--->" + status.getMessage() + "---" + status.getCode());
                        if (json != null) {
                            EquipmentItemDetailDTO equipment_detaildtonew = gson.fromJson("" + json, EquipmentItemDetailDTO.class);

                            int category_index = 0;

                            for (int i = 0; i < CategoryNameList_Dto.size(); i++) {
                                try {
                                    // Entries whose SysName is null, possibly the "Select"
                                    // placeholder, throw here and the catch moves on. With no
                                    // match, index 0 stays and "Select" is chosen.
                                    if (CategoryNameList_Dto.get(i).getSysName().equals(equipment_detaildtonew.getCategorySysName())) {
                                        category_index = i;
                                        break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Choosing the category fires onItemSelected, which rebuilds
                            // InventoryItemsNameList_Dto. The item can only be searched for in
                            // that new list.
                            spnCategory.setSelection(category_index);
                            Handler h = new Handler();
                            // The item search runs 2000 ms later on the looper of the thread that
                            // built the Handler. If the list is not rebuilt by then, the old list
                            // is searched.
                            h.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Wait for the item list of the selected category before selecting the item
                                    int inventry_index = 0;

                                    for (int i = 0; i < InventoryItemsNameList_Dto.size(); i++) {
                                        try {

                                            DPServiceMasters.InventoryItemsDTO dto = InventoryItemsNameList_Dto.get(i);
                                            Log.e("---", "--" + dto.getSysName());
                                            Log.e("---", "--" + equipment_detaildtonew.getItemSysName());
                                            // Prefixing "" turns a null item name from the
                                            // response into the text "null", so this comparison
                                            // does not throw on the argument.
                                            if (dto.getSysName().equals("" + equipment_detaildtonew.getItemSysName())) {
                                                inventry_index = i;
                                                break;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // When no item matches, index 0 leaves the spinner on
                                    // "Select".
                                    spnEquipmentName.setSelection(inventry_index);

                                }
                            }, 2000);
                            return;
                        }
                    }
                });
    }

    /**
     * Binds one text field to one form control by form, section and control index. After each edit
     * it writes the field's full text into that control's value. invoiceMasterList must already be
     * filled, by checkIncpectionEmailValidation, and the indexes must exist in it.
     */
    class OnTextChange implements TextWatcher {
        int position, position1, position2;

        public OnTextChange(int i, int i1, int i2) {
            position = i;
            position1 = i1;
            position2 = i2;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            InvoiceForm_EquipmentDTO.Section.Control control = invoiceMasterList.get(position).getSections().get(position1).getControls().get(position2);
            control.setValue(String.valueOf(s));
        }
    }

}
