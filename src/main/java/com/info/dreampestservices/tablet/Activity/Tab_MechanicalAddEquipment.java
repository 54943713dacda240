/*
 * Lets a technician manage the equipment installed under one work order. It reads the work order
 * and its sub work order from the local store, then shows the work order's active equipment as
 * inflated rows, with a form above them for adding a new item or editing an existing one. The
 * category and equipment spinners are filled from local master lists filtered by the appointment's
 * department, and choosing an item narrows the serial and model suggestions. Adds, edits and
 * deletes write through dpsFunctionFlow and mark the work order notSynced, while barcode
 * generation and scanned-code lookup go through AQuery calls. woEquipmentList and the row views
 * share positions, and every row listener relies on that.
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
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.print.PrintManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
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
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.print.PrintHelper;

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
import com.info.dreampestservices.utills.DownloadRemoteFileTask;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click and spinner listener: onClick tells controls apart by comparing the
 * clicked view with the stored fields, and onItemSelected acts only on the category spinner.
 */
public class Tab_MechanicalAddEquipment extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    FragmentTransaction transaction;

    AlertDialog.Builder alertdialogbuilder;

    /**
     * Filled by checkIncpectionEmailValidation. ShowMultiSelect and OnTextChange write control
     * values into it by form, section and control index, so it must be parsed before either of
     * them runs.
     */
    ArrayList<InvoiceForm_EquipmentDTO> invoiceMasterList;

    ArrayList<String> woAssociatedList_Display;
    ArrayList<Tab_MechanicalEquipmentDTO> woAssociatedList_Dto;
    ArrayList<CheckBox> chklist_other = new ArrayList<CheckBox>();
    ArrayList<LinearLayout> chkchieldlist_other = new ArrayList<LinearLayout>();
    /**
     * Display lists for the spinners. CategoryNameList and InventoryItemsNameList each pair with a
     * DTO list of the same positions and start with a "Select" placeholder at position 0.
     */
    private ArrayList<String> CategoryNameList, InventoryItemsNameList, EquipmentTypesTextList, AreaNameList;
    /**
     * Position i holds the DTO shown at position i of CategoryNameList, and position 0 is an empty
     * DTO behind "Select". A spinner position can therefore index this list directly, e.g.
     * position 2 gives the second real category.
     */
    private ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> CategoryNameList_Dto;
    /**
     * Rebuilt on each category selection, in step with InventoryItemsNameList. The add and update
     * paths read the selected item's sys name from it by the equipment spinner's position.
     */
    private ArrayList<DPServiceMasters.InventoryItemsDTO> InventoryItemsNameList_Dto;
    private ArrayList<DPServiceMasters.EquipmentTypesDTO> EquipmentTypesTextList_Dto;

    private AQuery aq;
    int dynamic_id = 30303;
    String WORK_ORDER_STATUS = "";
    /**
     * Holds the value of the equipment-types master entry whose text is "Equipment". Inventory
     * items appear in the equipment spinner only when their item type equals this value.
     */
    String equipmentTypeValue = "";
    private Button CancelEquipment, AddEquipment, ScanPart, UpdateEquipment, btnCancel;
    private LinearLayout EquipmentList_Lout;
    private EditText note_ed_text;
    private ScrollView equipment_scrollview;
    private LinearLayout AddEquipmentLout, addequipment_lout;
    private Button saveandcontinue;
    private EditText edtWarrantyDate, edtName, edtInstalledOn;
    private AutoCompleteTextView edtmanufacturer, edtserialnumber, edtmodelnumber;
    private Spinner spnCategory, spnEquipmentName, spnArea;
    private ImageView AddEquipmentView_btn;
    /**
     * Being static, it is shared by every instance of the activity. It is replaced in onCreate and
     * by each loadEquipmentList call. Row i on screen shows element i, so anything that reorders
     * or removes entries must also rebuild the rows.
     */
    public static ArrayList<Tab_MechanicalEquipmentDTO> woEquipmentList;
    private View rootView;

    String workOrderID, SubWorkOrderID;
    AppointmentInfoDto appointmentInfoDto;
    private SubWorkOrderDetailDTO subworkorderInfoDto;

    Gson gson;

    private Toolbar toolbar;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Position in woEquipmentList of the row being edited. It stays -1 until an Edit icon is
     * tapped, and UpdateEquipment only becomes visible at that same moment.
     */
    private int index_of_update_item = -1;

    Activity mcontext;

    private PrintManager printManager;
    /**
     * Request code for the scanner activity; onActivityResult acts on a result only when this code
     * comes back.
     */
    public static int SCANNER_REQUEST_CODE = 107;

    /**
     * Loads the work order context from the intent extras, builds the form, shows the stored
     * equipment and starts listening for broadcasts. The steps run in a fixed order because each
     * one depends on the one before it.
     */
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
        toolbar = findViewById(R.id.toolbar);
        printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        // Written as CreatedBy and ModifiedBy on each equipment record added from this screen.
        LoginUsernName = SharedPreferencesUtility.getStringPreferences(mcontext, "userName");
        //set mToolbar
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Manage Equipments");

        // The intent must carry extras with WorkOrderID and SubWorkOrderID; with no extras, the
        // next line fails on a null bundle.
        Bundle mBundle = this.getIntent().getExtras();

        workOrderID = mBundle.getString("WorkOrderID");
        SubWorkOrderID = mBundle.getString("SubWorkOrderID");

        // Both DTOs must be loaded before initialize_component, which reads the department and the
        // sub work order status from them.
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
        subworkorderInfoDto = dpsFunctionFlow.getSubWorkOrderDetial(workOrderID, SubWorkOrderID);

        // WORK_ORDER_STATUS is read here once. The lock checks in this class test the sub work
        // order's status instead.
        WORK_ORDER_STATUS = appointmentInfoDto.getWorkorderStatus();
        woEquipmentList = new ArrayList<>();


        // Views are bound before loadEquipmentList, because addEquipmentToView uses the list
        // layout and the form buttons.
        initialize_component();
        loadEquipmentList();
        registerbroadcst();

    }

    /**
     * Listens for two actions on one receiver. The print action prints a file named in the intent,
     * and the refresh action reloads the status and locks the screen if the sub work order is
     * finished.
     */
    private void registerbroadcst() {

        IntentFilter filter = new IntentFilter();
        filter.addAction(ParameterUtill.ACTION_REFRESH_UNSIGNED_DOC);
        filter.addAction("com.dps.printdocument");
        mReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {

                // Only the print action is matched by name; every other action the filter lets
                // through takes the reload branch.
                if (intent.getAction().equals("com.dps.printdocument")) {
                    CommonFunction.doPhotoPrint(context, intent.getStringExtra("filepath"), intent.getStringExtra("filename"));
                } else {
                    // The appointment and the sub work order are reloaded, so the status tested
                    // next is the current one.
                    appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
                    subworkorderInfoDto = dpsFunctionFlow.getSubWorkOrderDetial(workOrderID, SubWorkOrderID);
                    // Only a finished status ("Completed" or "CompletePending", any case) changes
                    // the screen. The form controls are hidden, and the rows are rebuilt so
                    // addEquipmentToView can drop their edit and delete handlers. Under any other
                    // status nothing on screen is redone.
                    if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") || subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
                        AddEquipmentLout.setVisibility(View.GONE);
                        AddEquipment.setVisibility(View.GONE);
                        CancelEquipment.setVisibility(View.GONE);
                        UpdateEquipment.setVisibility(View.GONE);
                        ScanPart.setVisibility(View.GONE);
                        // Old rows are removed first because loadEquipmentList only appends rows.
                        EquipmentList_Lout.removeAllViews();
                        loadEquipmentList();
                        EquipmentList_Lout.invalidate();
                    }
                    Log.e("update----->", "true");
                }

            }
        };
        // Registered on this activity and unregistered in onDestroy.
        mcontext.registerReceiver(mReceiver, filter);
    }

    /**
     * Prints the image at path, scaled to fit the page, under the job name Barcode + "- barcode
     * print". It does nothing when the file does not exist.
     */
    private void doPhotoPrint(String path, String Barcode) {
        PrintHelper photoPrinter = new PrintHelper(this);
        photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        File file = new File(path);
        if (file.exists()) {
            Bitmap bitmap = CommonFunction.decodeFile(file.getAbsolutePath());
            photoPrinter.printBitmap(Barcode + "- barcode print", bitmap);
        }
    }

    /**
     * Unregisters the broadcast receiver before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        try {

            // unregisterReceiver throws if the receiver was never registered, so the call is
            // wrapped to keep teardown going.
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private String LoginUsernName = "";

    BroadcastReceiver mReceiver;

    /**
     * Replaces woEquipmentList with the work order's active equipment from the local store and
     * appends one row per entry, passing each entry's position so the row's listeners can find it.
     * Callers must clear EquipmentList_Lout first, or the rows appear twice.
     */
    private void loadEquipmentList() {
        JSONArray equipmentList = dpsFunctionFlow.getAllActiveEquipmentsofWorkOrder(String.valueOf(appointmentInfoDto.getWorkorderId()));
        // Gson maps the stored JSON array onto the DTO list. Row i is built from element i, which
        // keeps the list and the layout aligned.
        woEquipmentList = new Gson().fromJson(equipmentList.toString(), new TypeToken<List<Tab_MechanicalEquipmentDTO>>() {
        }.getType());

        for (int i = 0; i < woEquipmentList.size(); i++) {
            addEquipmentToView(woEquipmentList.get(i), i);
        }
    }

    /**
     * Binds the views and wires the listeners, then fills the manufacturer suggestions and the
     * category and area spinners. Last, it hides the form controls when the sub work order is
     * already finished.
     */
    private void initialize_component() {
        createdby = SharedPreferencesUtility.getStringPreferences(mcontext, "CreatedBy");
        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        equipment_scrollview = findViewById(R.id.equipment_scrollview);
        AddEquipmentLout = (LinearLayout) findViewById(R.id.AddEquipmentLout);
        spnCategory = (Spinner) findViewById(R.id.spnCategory);
        spnEquipmentName = (Spinner) findViewById(R.id.spnEquipmentName);
        spnArea = (Spinner) findViewById(R.id.spnArea);
        edtWarrantyDate = (EditText) findViewById(R.id.edtWarrantyDate);
        edtInstalledOn = (EditText) findViewById(R.id.edtInstalledOn);
        note_ed_text = (EditText) findViewById(R.id.note_ed_text);
        EquipmentList_Lout = (LinearLayout) findViewById(R.id.EquipmentList_Lout);
        saveandcontinue = (Button) findViewById(R.id.saveandcontinue);
        AddEquipment = (Button) findViewById(R.id.AddEquipment);
        CancelEquipment = (Button) findViewById(R.id.CancelEquipment);
        UpdateEquipment = (Button) findViewById(R.id.UpdateEquipment);
        ScanPart = (Button) findViewById(R.id.ScanPart);
        AddEquipmentView_btn = (ImageView) findViewById(R.id.AddEquipmentView_btn);
        addequipment_lout = (LinearLayout) findViewById(R.id.addequipment_lout);

        edtserialnumber = (AutoCompleteTextView) findViewById(R.id.edtserialnumber);
        edtmodelnumber = (AutoCompleteTextView) findViewById(R.id.edtmodelnumber);
        edtmanufacturer = (AutoCompleteTextView) findViewById(R.id.edtmanufacturer);
        edtName = (EditText) findViewById(R.id.edtName);

        // Manufacturer suggestions come from the whole manufacturer master, with no filter by
        // category or item.
        List<DPServiceMasters.Manufacturers> manufacturers = dpsFunctionFlow.getManufacturers();
        // The install date starts as today's date from CommonFunction, so a warranty date can be
        // picked without setting it first.
        edtInstalledOn.setText(CommonFunction.getCurrentDate_MMDDYYYY());
        List<DPServiceMasters.Manufacturers> manufacturerList = new ArrayList<>();
        List<String> manufacturerList_names = new ArrayList<>();
        for (int i = 0; i < manufacturers.size(); i++) {
            manufacturerList.add(manufacturers.get(i));
            manufacturerList_names.add(manufacturers.get(i).getManufacturer());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mcontext, android.R.layout.simple_dropdown_item_1line, manufacturerList_names);
        edtmanufacturer.setAdapter(adapter);

        saveandcontinue.setOnClickListener(this);
        AddEquipment.setOnClickListener(this);
        CancelEquipment.setOnClickListener(this);
        UpdateEquipment.setOnClickListener(this);
        ScanPart.setOnClickListener(this);
        AddEquipmentView_btn.setOnClickListener(this);
        AddEquipmentLout.setOnClickListener(this);
        edtWarrantyDate.setOnClickListener(this);
        edtInstalledOn.setOnClickListener(this);

        spnCategory.setOnItemSelectedListener(this);
        spnArea.setOnItemSelectedListener(this);


        // The placeholder pair goes in before the real categories, which keeps the name list and
        // the DTO list at matching positions.
        CategoryNameList_Dto = new ArrayList<>();
        CategoryNameList = new ArrayList<String>();
        CategoryNameList.add("Select");
        CategoryNameList_Dto.add(new DPServiceMasters.InventoryCategoryMasterDTO());

        ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> InventoryCategoryMaster = DpsFunctionFlow.getInventoryCategoryMaster();
        // Categories are sorted by name, ignoring case, before filtering, so the spinner lists
        // them alphabetically.
        Collections.sort(InventoryCategoryMaster, new Comparator<DPServiceMasters.InventoryCategoryMasterDTO>() {
            @Override
            public int compare(DPServiceMasters.InventoryCategoryMasterDTO l1, DPServiceMasters.InventoryCategoryMasterDTO l2) {
                return l1.getName().compareToIgnoreCase(l2.getName());
            }
        });
        for (int i = 0; i < InventoryCategoryMaster.size(); i++) {
            // A category is kept only if its IsActive text is not "false" in any case and its
            // department matches the appointment's.
            if (!InventoryCategoryMaster.get(i).getIsActive().equalsIgnoreCase("false")) {
                if (appointmentInfoDto.getDepartmentSysName().equals(InventoryCategoryMaster.get(i).getDepartmentSysName())) {
                    CategoryNameList.add(InventoryCategoryMaster.get(i).getName());
                    CategoryNameList_Dto.add(InventoryCategoryMaster.get(i));
                }


            }
        }
        ArrayAdapter<String> adapter_Category = new ArrayAdapter<String>(mcontext,
                android.R.layout.simple_spinner_dropdown_item, CategoryNameList);

        spnCategory.setAdapter(adapter_Category);

        EquipmentTypesTextList = new ArrayList<String>();
        EquipmentTypesTextList_Dto = new ArrayList<>();

        ArrayList<DPServiceMasters.EquipmentTypesDTO> equipmentTypesMaster = DpsFunctionFlow.getEquipmentTypesMaster();

        // Scans the whole types master; if several entries have the text "Equipment", the last
        // one's value is kept.
        for (int i = 0; i < equipmentTypesMaster.size(); i++) {
            if (equipmentTypesMaster.get(i).getText().equalsIgnoreCase("Equipment")) {
                equipmentTypeValue = equipmentTypesMaster.get(i).getValue();
            }
        }

        // The area choices are fixed. The edit path maps stored areas back to positions 1 and 2,
        // and position 0 is saved as an empty area.
        AreaNameList = new ArrayList<String>();
        AreaNameList.add("Select");
        AreaNameList.add("Upstair");
        AreaNameList.add("Downstair");
        ArrayAdapter<String> adapter_Type = new ArrayAdapter<String>(mcontext,
                android.R.layout.simple_spinner_dropdown_item, AreaNameList);

        spnArea.setAdapter(adapter_Type);


        // A finished sub work order hides the form toggle and the add, cancel, update and scan
        // buttons, leaving the screen read-only.
        if ((subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") || subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending"))) {

            AddEquipmentLout.setVisibility(View.GONE);
            AddEquipment.setVisibility(View.GONE);
            CancelEquipment.setVisibility(View.GONE);
            UpdateEquipment.setVisibility(View.GONE);
            ScanPart.setVisibility(View.GONE);
        }


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Selections on spnArea also arrive here but change nothing. A category selection rebuilds the
     * equipment spinner and installs the listener that feeds the serial and model suggestions.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


        if (parent == spnCategory) {

            // Read from the spinner rather than the callback's position; both refer to the same
            // selection when parent is spnCategory.
            int category_position = spnCategory.getSelectedItemPosition();

            InventoryItemsNameList = new ArrayList<String>();
            InventoryItemsNameList_Dto = new ArrayList<>();
            InventoryItemsNameList.add("Select");
            InventoryItemsNameList_Dto.add(new DPServiceMasters.InventoryItemsDTO());


            // Items are sorted by name, ignoring case, so the equipment spinner lists them
            // alphabetically.
            ArrayList<DPServiceMasters.InventoryItemsDTO> InventoryItemsMaster = DpsFunctionFlow.getInventoryItemsMaster();
            Collections.sort(InventoryItemsMaster, new Comparator<DPServiceMasters.InventoryItemsDTO>() {
                @Override
                public int compare(DPServiceMasters.InventoryItemsDTO l1, DPServiceMasters.InventoryItemsDTO l2) {
                    return l1.getName().compareToIgnoreCase(l2.getName());
                }
            });

            for (int g = 0; g < InventoryItemsMaster.size(); g++) {
                if (!InventoryItemsMaster.get(g).getIsActive().equalsIgnoreCase("false")) {
                    // With "Select" chosen (position 0), every active equipment-type item of the
                    // appointment's department is listed. A real category also requires the item's
                    // category id to match. For example, choosing the category at position 3
                    // compares each item's CategoryId with
                    // CategoryNameList_Dto.get(3).getCategoryMasterId().
                    if (category_position != 0) {
                        if (CategoryNameList_Dto.get(category_position).getCategoryMasterId().equalsIgnoreCase(InventoryItemsMaster.get(g).getCategoryId())
                                && equipmentTypeValue.equals(InventoryItemsMaster.get(g).getItemType())) {
                            if (appointmentInfoDto.getDepartmentSysName().equals(InventoryItemsMaster.get(g).getDepartmentSysName())) {
                                InventoryItemsNameList.add(InventoryItemsMaster.get(g).getName());
                                InventoryItemsNameList_Dto.add(InventoryItemsMaster.get(g));
                            }
                        }
                    } else {

                        if (equipmentTypeValue.equals(InventoryItemsMaster.get(g).getItemType())) {

                            if (appointmentInfoDto.getDepartmentSysName().equals(InventoryItemsMaster.get(g).getDepartmentSysName())) {
                                InventoryItemsNameList.add(InventoryItemsMaster.get(g).getName());
                                InventoryItemsNameList_Dto.add(InventoryItemsMaster.get(g));
                            }

                        }
                    }
                }
            }

            ArrayAdapter<String> adapter_Items = new ArrayAdapter<String>(mcontext,
                    android.R.layout.simple_spinner_dropdown_item, InventoryItemsNameList);

            // Setting a new adapter resets the equipment spinner, so any earlier item choice is
            // lost whenever the category changes.
            spnEquipmentName.setAdapter(adapter_Items);

            // A fresh listener replaces the previous one on every category change. It reads
            // InventoryItemsNameList_Dto at call time, so it always sees the list built just
            // above.
            spnEquipmentName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                    // Position 0 is the "Select" placeholder, so both suggestion lists are
                    // emptied.
                    if (pos == 0) {
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mcontext, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
                        edtserialnumber.setAdapter(adapter);
                        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(mcontext, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
                        edtmodelnumber.setAdapter(adapter1);
                    } else {
                        // Serial and model suggestions are limited to entries whose ItemSysName
                        // equals the sys name of the item at pos.
                        List<DPServiceMasters.SerialNumbers> serialNumbers = dpsFunctionFlow.getSerialNumbers();
                        List<DPServiceMasters.ModelNumbers> modelNumbers = dpsFunctionFlow.getModelNumbers();

                        List<DPServiceMasters.SerialNumbers> serialNumbers_dto = new ArrayList<>();
                        List<String> serialNumbers_names = new ArrayList<>();

                        // When a master list comes back null, its field keeps whatever adapter it
                        // had before.
                        if (serialNumbers != null) {

                            for (int i = 0; i < serialNumbers.size(); i++) {
                                if (serialNumbers.get(i).getItemSysName().equals(InventoryItemsNameList_Dto.get(pos).getSysName())) {

                                    serialNumbers_dto.add(serialNumbers.get(i));
                                    serialNumbers_names.add(serialNumbers.get(i).getSerialNumber());

                                }
                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(mcontext, android.R.layout.simple_dropdown_item_1line, serialNumbers_names);
                            edtserialnumber.setAdapter(adapter);
                        }


                        List<DPServiceMasters.ModelNumbers> modelNumbers_dto = new ArrayList<>();
                        List<String> modelNumbers_names = new ArrayList<>();

                        if (modelNumbers != null) {

                            for (int i = 0; i < modelNumbers.size(); i++) {
                                if (modelNumbers.get(i).getItemSysName().equals(InventoryItemsNameList_Dto.get(pos).getSysName())) {

                                    modelNumbers_dto.add(modelNumbers.get(i));
                                    modelNumbers_names.add(modelNumbers.get(i).getModelNumber());

                                }
                            }

                            ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(mcontext, android.R.layout.simple_dropdown_item_1line, modelNumbers_names);
                            edtmodelnumber.setAdapter(adapter1);
                        }


                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        }
    }


    /**
     * Inflates one equipment row, fills its text, and wires its barcode, delete and edit handlers.
     * The handlers look the record up as woEquipmentList.get(index), so index must be the record's
     * current position in that list. At the end the handlers are dropped for a finished sub work
     * order, and the row is appended.
     */
    public void addEquipmentToView(Tab_MechanicalEquipmentDTO equipment_detaildto, int index) {
        View v = LayoutInflater.from(mcontext).inflate(
                R.layout.tab_mechanical_equipment_item, null);
        v.setBackgroundResource(R.drawable.product_item_background);

        String itemlocationdetail_gsonstring = new Gson().toJson(equipment_detaildto, Tab_MechanicalEquipmentDTO.class);

        LinearLayout layoutChild = (LinearLayout) v.findViewById(R.id.layoutChild);
        ImageView DeleteEquipment = (ImageView) v.findViewById(R.id.DeleteEquipment);
        ImageView AddDynamicForm = (ImageView) v.findViewById(R.id.AddDynamicForm);
        ImageView EditEquipment = (ImageView) v.findViewById(R.id.EditEquipment);

        ImageView imgBarCode = (ImageView) v.findViewById(R.id.imgBarCode);
        CheckBox chkEquipmentStatus = (CheckBox) v.findViewById(R.id.chkEquipmentStatus);
        TextView txtEquipmentCategory = (TextView) v.findViewById(R.id.txtEquipmentCategory);
        TextView txtEquipmentName = (TextView) v.findViewById(R.id.txtEquipmentName);
        TextView txtAreaName = (TextView) v.findViewById(R.id.txtAreaName);
        TextView txtAssociatedWith = (TextView) v.findViewById(R.id.txtAssociatedWith);
        TextView txtWarrantyDate = (TextView) v.findViewById(R.id.txtWarrantyDate);
        TextView txtInstalledOn = (TextView) v.findViewById(R.id.txtInstalledOn);
        TextView txtLastServiced = (TextView) v.findViewById(R.id.txtLastServiced);
        TextView txtServiceDate = (TextView) v.findViewById(R.id.txtServiceDate);
        TextView txtNextService = (TextView) v.findViewById(R.id.txtNextService);


        TextView txtSerialNumber = v.findViewById(R.id.txtSerialNumber);
        TextView txtModelNumber = v.findViewById(R.id.txtModelNumber);
        TextView txtManufacturer = v.findViewById(R.id.txtManufacturer);
        Button btnGenerateBarcode = v.findViewById(R.id.btnGenerateBarcode);
        Button btnPrintBarcode = v.findViewById(R.id.btnPrintBarcode);

        txtSerialNumber.setText(equipment_detaildto.getSerialNumber());
        txtModelNumber.setText(equipment_detaildto.getModelNumber());
        txtManufacturer.setText(equipment_detaildto.getManufacturer());

        // The custom name is appended only when present. For example, item "Furnace" with custom
        // name "Basement" shows "Furnace - Basement", and with no custom name only "Furnace".
        if (CommonFunction.checkString(equipment_detaildto.getItemCustomName(), "").equals("")) {
            txtEquipmentName.setText(equipment_detaildto.getItemName());
        } else {
            txtEquipmentName.setText(equipment_detaildto.getItemName() + " - " + equipment_detaildto.getItemCustomName());
        }


        txtAreaName.setText(equipment_detaildto.getInstalledArea());

        // Stored date-time values are cut down to their date part for display through
        // CommonFunction.getDate_from_DateTime.
        txtWarrantyDate.setText(CommonFunction.getDate_from_DateTime(equipment_detaildto.getWarrantyExpireDate()));

        txtInstalledOn.setText(CommonFunction.getDate_from_DateTime(equipment_detaildto.getInstallationDate()));

        // With no barcode URL the row offers Generate and hides the print button and the image.
        // Once a URL exists, it offers Print instead.
        if (CommonFunction.checkString(equipment_detaildto.getBarcodeUrl(), "").equals("")) {
            btnGenerateBarcode.setVisibility(View.VISIBLE);
            btnPrintBarcode.setVisibility(View.GONE);
            imgBarCode.setVisibility(View.GONE);
        } else {
            btnGenerateBarcode.setVisibility(View.GONE);
            btnPrintBarcode.setVisibility(View.VISIBLE);
            imgBarCode.setVisibility(View.VISIBLE);
        }

        // A finished sub work order never shows Generate, but Print stays available when a barcode
        // already exists.
        if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") || subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
            btnGenerateBarcode.setVisibility(View.GONE);
        }

        // The record is fetched by index when the button is tapped, not captured when the row is
        // built, so it reflects any later change to that list slot.
        btnGenerateBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonFunction.haveInternet(mcontext)) {
                    generateBarCode(woEquipmentList.get(index));
                } else {
                    CommonFunction.accountAlert("Please connect to Internet", mcontext, "No Connection");
                }
            }
        });


        // Hands the stored barcode URL to DownloadRemoteFileTask when online; without a connection
        // only an alert is shown.
        btnPrintBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonFunction.haveInternet(mcontext)) {
                    String imageURL = woEquipmentList.get(index).getBarcodeUrl();
                    DownloadRemoteFileTask downloadRemoteFileTask = new DownloadRemoteFileTask(mcontext, imageURL);
                } else {
                    CommonFunction.accountAlert("Please connect to Internet", mcontext, "No Connection");
                }
            }
        });

        // Asks for confirmation, then removes the record from the local store or marks it
        // inactive, and rebuilds every row from the store.
        DeleteEquipment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(mcontext);
                mBuilder.setTitle("Delete Equipment");
                mBuilder.setMessage("Are you sure you want to remove this equipment?");
                mBuilder.setIcon(android.R.drawable.ic_dialog_alert);
                mBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The work order is marked notSynced before the record changes, with the
                        // current time from CommonFunction.getESTCurrentDateTime.
                        dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());
                        Tab_MechanicalEquipmentDTO selaction_removeequipment_detail = woEquipmentList.get(index);
                        try {
                            // A record whose id contains "AndroidEQPID_" and whose CreatedByDevice
                            // is "Mobile" is deleted outright. Every other record is kept but set
                            // inactive and tagged "Mobile" through
                            // setMechanicalEquipmentStatusFalse.
                            if (selaction_removeequipment_detail.getAccountItemHistoryId().contains("AndroidEQPID_") && selaction_removeequipment_detail.getCreatedByDevice().equalsIgnoreCase("Mobile")) {
                                dpsFunctionFlow.deleteMechanicalEquipment(workOrderID, selaction_removeequipment_detail.getAccountItemHistoryId());
                            } else {

                                selaction_removeequipment_detail.setActive(false);
                                selaction_removeequipment_detail.setCreatedByDevice("Mobile");
                                JSONObject obj = new JSONObject(gson.toJson(selaction_removeequipment_detail));
                                dpsFunctionFlow.setMechanicalEquipmentStatusFalse(workOrderID , obj, selaction_removeequipment_detail.getAccountItemHistoryId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The reload reads only active equipment, so a deactivated record drops
                        // out of the list as well as the deleted ones. It also rebuilds the
                        // indices held by the row listeners.
                        EquipmentList_Lout.removeAllViews();
                        EquipmentList_Lout.invalidate();
                        loadEquipmentList();

                    }
                });

                mBuilder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                AlertDialog mDialog = mBuilder.show();

            }
        });


        // Each row built replaces this listener with an identical one. It resets the form to add
        // mode: fields cleared, install date back to today, spinners at "Select" and enabled.
        CancelEquipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CancelEquipment.setVisibility(View.GONE);
                UpdateEquipment.setVisibility(View.GONE);
                AddEquipment.setVisibility(View.VISIBLE);

                spnCategory.setSelection(0);
                spnArea.setSelection(0);
                spnEquipmentName.setSelection(0);
                edtName.setText("");
                edtWarrantyDate.setText("");
                edtmanufacturer.setText("");
                edtserialnumber.setText("");
                edtmodelnumber.setText("");
                edtInstalledOn.setText(CommonFunction.getCurrentDate_MMDDYYYY());
                note_ed_text.setText("");

                spnCategory.setEnabled(true);
                spnEquipmentName.setEnabled(true);
            }
        });

        // Switches the form into edit mode for this row and copies the record into the fields. It
        // selects the record's category now and its item after a short delay.
        EditEquipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addequipment_lout.setVisibility(LinearLayout.VISIBLE);
                AddEquipmentView_btn.setImageResource(R.drawable.remove_icon_new);

                CancelEquipment.setVisibility(View.VISIBLE);
                UpdateEquipment.setVisibility(View.VISIBLE);
                AddEquipment.setVisibility(View.GONE);

                Tab_MechanicalEquipmentDTO equipment_detaildtonew = woEquipmentList.get(index);

                // Remembered so that UpdateEquipment writes back to the same list slot.
                index_of_update_item = index;

                DpsFunctionFlow dpsFunctionFlow = Tab_MechanicalAddEquipment.this.dpsFunctionFlow;
                String filterCategorySysName = "";
                // The record stores only its item code, so the item master is searched for that
                // code to recover the category sys name.
                ArrayList<DPServiceMasters.InventoryItemsDTO> InventoryItemsMaster = DpsFunctionFlow.getInventoryItemsMaster();
                for (int g = 0; g < InventoryItemsMaster.size(); g++) {

                    if (InventoryItemsMaster.get(g).getSysName().equalsIgnoreCase(equipment_detaildtonew.getItemcode())) {
                        filterCategorySysName = InventoryItemsMaster.get(g).getCategorySysName();
                        break;

                    }

                }
                // If no category matches, index 0 ("Select") is chosen. An entry whose sys name
                // comparison throws is logged and skipped.
                int category_selection_index = 0;
                for (int kk = 0; kk < CategoryNameList_Dto.size(); kk++) {
                    try {
                        if (CategoryNameList_Dto.get(kk).getSysName().equals(filterCategorySysName)) {
                            category_selection_index = kk;
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // This selection fires onItemSelected, which rebuilds InventoryItemsNameList_Dto
                // for the chosen category. The item search below depends on that rebuild.
                spnCategory.setSelection(category_selection_index);

                // wait for the category selection to rebuild the equipment list before selecting the item
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The search runs over whatever InventoryItemsNameList_Dto holds when the
                        // 200 ms delay ends. An item that is not found leaves position 0
                        // ("Select").
                        int equipemnet_selection_index = 0;
                        for (int itemIndex = 0; itemIndex < InventoryItemsNameList_Dto.size(); itemIndex++) {
                            try {
                                DPServiceMasters.InventoryItemsDTO inventoryItemsDTO = InventoryItemsNameList_Dto.get(itemIndex);
                                Log.e("---", "--" + inventoryItemsDTO.getSysName());
                                Log.e("---", "--" + equipment_detaildtonew.getItemcode());
                                if (inventoryItemsDTO.getSysName().equals("" + equipment_detaildtonew.getItemcode())) {
                                    equipemnet_selection_index = itemIndex;
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        spnEquipmentName.setSelection(equipemnet_selection_index);
                    }
                }, 200);

                edtWarrantyDate.setText(CommonFunction.getDate_from_DateTime(equipment_detaildtonew.getWarrantyExpireDate()));

                edtName.setText(equipment_detaildtonew.getItemCustomName());

                edtmanufacturer.setText(equipment_detaildtonew.getManufacturer());
                edtserialnumber.setText(equipment_detaildtonew.getSerialNumber());
                edtmodelnumber.setText(equipment_detaildtonew.getModelNumber());

                // The install date field is filled from the record this row was built with.
                edtInstalledOn.setText(CommonFunction.getDate_from_DateTime(equipment_detaildto.getInstallationDate()));
                note_ed_text.setText(equipment_detaildtonew.getEquipmentDesc());

                // The stored area text is mapped back to the fixed spinner positions: "Upstair" is
                // 1, "Downstair" is 2, and anything else is 0.
                String equipmentTypeValue = CommonFunction.checkString(equipment_detaildtonew.getInstalledArea(), "");

                if (equipmentTypeValue.equals("Upstair")) {
                    spnArea.setSelection(1);
                } else if (equipmentTypeValue.equals("Downstair")) {
                    spnArea.setSelection(2);
                } else {
                    spnArea.setSelection(0);
                }


                // Scrolls to the top so the form being edited comes into view.
                equipment_scrollview.smoothScrollTo(0, 0);

                // Category and item stay locked while editing. Cancel and a successful update
                // enable them again.
                spnCategory.setEnabled(false);
                spnEquipmentName.setEnabled(false);
            }
        });


        // For a finished sub work order, the delete and edit handlers are removed and the status
        // checkbox stops responding. The barcode handlers set above stay in place.
        if ((subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") || subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending"))) {
            DeleteEquipment.setOnClickListener(null);
            chkEquipmentStatus.setClickable(false);
            txtNextService.setOnClickListener(null);
            EditEquipment.setOnClickListener(null);
        }

        chklist_other.add(chkEquipmentStatus);

        chkchieldlist_other.add(layoutChild);

        EquipmentList_Lout.addView(v);
        EquipmentList_Lout.invalidate();
    }

    private String createdby;

    /**
     * Checks the form and returns every failed rule joined with a newline after each, or an empty
     * string when all pass. For example, with no category and no name it returns "Please Select
     * Category.\nPlease Enter Equipment Name.\n".
     */
    private String add_newequipment_validation() {
        String validationMessage_matter = "";

        List<String> error_list = new ArrayList<>();


        // <= 0 rejects both the "Select" placeholder and the -1 position of a spinner with nothing
        // selected.
        if (spnCategory.getSelectedItemPosition() <= 0) {
            error_list.add("Please Select Category.");
        }

        if (spnEquipmentName.getSelectedItemPosition() <= 0) {
            error_list.add("Please Select Equipment.");
        }

        if (edtName.getText().toString().trim().equals("")) {
            error_list.add("Please Enter Equipment Name.");
        }

        String WarrantyDate = CommonFunction.checkString(edtWarrantyDate.getText().toString(), "");
        // The warranty check runs only when a warranty date is entered. It compares the parsed
        // install and warranty dates with CommonFunction.checkDates.
        if (!WarrantyDate.equals("")) {
            boolean isValidWarrantyDate = CommonFunction.checkDates(CommonFunction.dateStringToDate(edtInstalledOn.getText().toString()), CommonFunction.dateStringToDate(edtWarrantyDate.getText().toString()));
            if (!isValidWarrantyDate) {
                error_list.add("Warranty date should be greater than installation date.");
            }
        }


        if (error_list.size() > 0) {
            for (int g = 0; g < error_list.size(); g++) {
                validationMessage_matter = validationMessage_matter + error_list.get(g) + "\n";
            }
        }
        return validationMessage_matter;
    }

    /**
     * Dispatches clicks by view identity. Add and Update validate the form and check for
     * duplicates before writing; the other branches toggle the form, pick dates, open the scanner
     * or close the screen.
     */
    @Override
    public void onClick(View v) {

        // Both branches close the screen, whatever the status.
        if (v == saveandcontinue) {
            if (!(subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") || subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending"))) {
                finish();
            } else {
                finish();
            }
        } else if (v == edtWarrantyDate) {
            // A warranty date can only be picked once an install date exists, since validation
            // compares the two.
            if (edtInstalledOn.getText().toString().equals("")) {
                CommonFunction.showMessage("Please set install date first.", mcontext);
            } else {
                CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate(mcontext, edtWarrantyDate);
            }

        } else if (v == edtInstalledOn) {
            // Changing the install date clears the warranty date, so the warranty has to be picked
            // again against the new install date.
            CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate(mcontext, edtInstalledOn);
            edtWarrantyDate.setText("");
        } else if (v == UpdateEquipment) {
            // Saves the form over the record at index_of_update_item. The custom name must be
            // unique within the work order, not counting this record itself.
            String validationMessage = add_newequipment_validation();
            if (validationMessage.length() > 0) {
                CommonFunction.showMessage(validationMessage + ".", mcontext);
            } else {

                Tab_MechanicalEquipmentDTO equipmentDetailDTO = woEquipmentList.get(index_of_update_item);
                String serialNumber = edtserialnumber.getText().toString();
                String modelNumber = edtmodelnumber.getText().toString();
                String manufacturer = edtmanufacturer.getText().toString();
                String customName = edtName.getText().toString();

                // Passing the record's own id with true lets the check ignore the record being
                // edited, so keeping its current name is allowed.
                boolean isEquipmentNameExist = dpsFunctionFlow.isEquipmentNameExist(appointmentInfoDto.getWorkorderId(), customName, equipmentDetailDTO.getAccountItemHistoryId(), true);
                if (isEquipmentNameExist) {
                    CommonFunction.showMessage("Equipment name already exist.", mcontext);
                } else {

                    dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

                    equipmentDetailDTO.setItemName(spnEquipmentName.getSelectedItem().toString());
                    // The item code comes from the DTO at the spinner's position, which lines up
                    // with the displayed names.
                    equipmentDetailDTO.setItemcode(InventoryItemsNameList_Dto.get(spnEquipmentName.getSelectedItemPosition()).getSysName());


                    // Position 0 ("Select") is stored as an empty area, and positions 1 and 2 as
                    // their text.
                    int position_Area = spnArea.getSelectedItemPosition();
                    if (position_Area == 0) {
                        equipmentDetailDTO.setInstalledArea("");
                    } else {
                        equipmentDetailDTO.setInstalledArea(spnArea.getSelectedItem().toString());
                    }

                    equipmentDetailDTO.setItemCustomName(customName);
                    equipmentDetailDTO.setManufacturer(manufacturer);
                    equipmentDetailDTO.setSerialNumber(serialNumber);
                    equipmentDetailDTO.setModelNumber(modelNumber);


                    equipmentDetailDTO.setWarrantyExpireDate(edtWarrantyDate.getText().toString());
                    equipmentDetailDTO.setInstallationDate(edtInstalledOn.getText().toString());
                    equipmentDetailDTO.setEquipmentDesc(note_ed_text.getText().toString());

                    // A failure to build or store the JSON is only logged. The in-memory list and
                    // the rows are still updated below.
                    try {
                        JSONObject equipmentobj = new JSONObject(gson.toJson(equipmentDetailDTO));
                        dpsFunctionFlow.updateMechanicalEquipmentDetail(workOrderID, SubWorkOrderID, equipmentobj, equipmentDetailDTO.getAccountItemHistoryId());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // update list and rebuild the item views
                    woEquipmentList.set(index_of_update_item, equipmentDetailDTO);
                    // Every row is rebuilt, so the displayed text and each listener's index come
                    // from the updated list.
                    EquipmentList_Lout.removeAllViews();
                    for (int i = 0; i < woEquipmentList.size(); i++) {
                        addEquipmentToView(woEquipmentList.get(i), i);
                    }
                    EquipmentList_Lout.invalidate();


                    // Returns the form to add mode and unlocks the category and item spinners that
                    // the edit path locked.
                    CancelEquipment.setVisibility(View.GONE);
                    UpdateEquipment.setVisibility(View.GONE);
                    AddEquipment.setVisibility(View.VISIBLE);
                    edtName.setText("");
                    edtserialnumber.setText("");
                    edtmodelnumber.setText("");
                    edtmanufacturer.setText("");

                    edtInstalledOn.setText(CommonFunction.getCurrentDate_MMDDYYYY());
                    edtWarrantyDate.setText("");
                    note_ed_text.setText("");


                    spnCategory.setSelection(0);
                    spnEquipmentName.setSelection(0);

                    spnArea.setSelection(0);
                    spnCategory.setEnabled(true);
                    spnEquipmentName.setEnabled(true);

                }

            }

        } else if (v == AddEquipment) {

            // Creates a new record from the form after validation and two duplicate checks, then
            // stores it, appends it to the list and adds its row.
            String validationMessage = add_newequipment_validation();
            if (validationMessage.length() > 0) {
                CommonFunction.showMessage(validationMessage, mcontext);
            } else {


                String serialNumber = edtserialnumber.getText().toString();
                String modelNumber = edtmodelnumber.getText().toString();
                String manufacturer = edtmanufacturer.getText().toString();
                String customName = edtName.getText().toString();

                // An empty id with false checks the custom name against every record of the work
                // order.
                boolean isEquipmentNameExist = dpsFunctionFlow.isEquipmentNameExist(appointmentInfoDto.getWorkorderId(), customName, "", false);
                if (isEquipmentNameExist) {
                    CommonFunction.showMessage("Equipment name already exist.", mcontext);
                } else {

                    // Rejects an item already recorded for this work order, account and service
                    // address with the same item, manufacturer, serial number and model number.
                    boolean already_exist_equipment = dpsFunctionFlow.isEquipmentAlreadyAddedNew(appointmentInfoDto.getWorkorderId(), InventoryItemsNameList_Dto.get(spnEquipmentName.getSelectedItemPosition()).getSysName(), manufacturer, serialNumber, modelNumber, appointmentInfoDto.getAccountNo(), appointmentInfoDto.getServiceAddressId());
                    if (already_exist_equipment) {
                        CommonFunction.showMessage("Equipment already exist.", mcontext);
                    } else {

                        dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

                        // A new record starts with quantity 1, AccountId "0", an empty barcode URL
                        // (so its row offers Generate), CreatedByDevice "Mobile" and an id from
                        // CommonFunction.createUniqueEquipmentID.
                        Tab_MechanicalEquipmentDTO equipmentDetailDTO = new Tab_MechanicalEquipmentDTO();
                        equipmentDetailDTO.setWorkorderId(appointmentInfoDto.getWorkorderId());
                        equipmentDetailDTO.setServiceAddressId(appointmentInfoDto.getServiceAddressId());
                        equipmentDetailDTO.setBarcodeUrl("");
                        equipmentDetailDTO.setQty(1);
                        equipmentDetailDTO.setAccountId("0");
                        equipmentDetailDTO.setCreatedByDevice("Mobile");
                        equipmentDetailDTO.setAccountItemHistoryId(CommonFunction.createUniqueEquipmentID());
                        equipmentDetailDTO.setItemName(spnEquipmentName.getSelectedItem().toString());
                        equipmentDetailDTO.setItemcode(InventoryItemsNameList_Dto.get(spnEquipmentName.getSelectedItemPosition()).getSysName());

                        int position_area = spnArea.getSelectedItemPosition();
                        if (position_area == 0) {
                            equipmentDetailDTO.setInstalledArea("");
                        } else {
                            equipmentDetailDTO.setInstalledArea(spnArea.getSelectedItem().toString());
                        }

                        equipmentDetailDTO.setItemCustomName(customName);

                        equipmentDetailDTO.setSubWorkOrderNo(subworkorderInfoDto.getSubWorkOrderNo());
                        equipmentDetailDTO.setEquipmentDesc(note_ed_text.getText().toString());
                        equipmentDetailDTO.setAccountNo(appointmentInfoDto.getAccountNo());
                        equipmentDetailDTO.setWorkOrderNo(appointmentInfoDto.getWorkOrderNo());
                        equipmentDetailDTO.setWarrantyExpireDate(edtWarrantyDate.getText().toString());
                        equipmentDetailDTO.setManufacturer(manufacturer);
                        equipmentDetailDTO.setSerialNumber(serialNumber);
                        equipmentDetailDTO.setModelNumber(modelNumber);

                        // Created and modified stamps both take the current time and the logged-in
                        // user name read in onCreate.
                        equipmentDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                        equipmentDetailDTO.setCreatedBy(LoginUsernName);
                        equipmentDetailDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                        equipmentDetailDTO.setModifiedBy(LoginUsernName);
                        equipmentDetailDTO.setInstallationDate(edtInstalledOn.getText().toString());

                        equipmentDetailDTO.setIsActive(true);

                        dpsFunctionFlow.addMechnicalEquipment(equipmentDetailDTO);

                        // update list and add the item view
                        woEquipmentList.add(equipmentDetailDTO);
                        // The new record is last in the list, so its row gets index size - 1,
                        // which keeps the row and list positions aligned without a full rebuild.
                        addEquipmentToView(equipmentDetailDTO, woEquipmentList.size() - 1);

                        edtName.setText("");
                        edtserialnumber.setText("");
                        edtmodelnumber.setText("");
                        edtmanufacturer.setText("");
                        edtInstalledOn.setText(CommonFunction.getCurrentDate_MMDDYYYY());
                        edtWarrantyDate.setText("");
                        note_ed_text.setText("");
                        // Add mode never locks the spinners, so resetting their selection is
                        // enough here.
                        spnCategory.setSelection(0);
                        spnEquipmentName.setSelection(0);
                        spnArea.setSelection(0);

                    }
                }
            }
        } else if (v == AddEquipmentView_btn || v == AddEquipmentLout) {
            // Shows or hides the form and swaps the toggle icon between add and remove.
            if (addequipment_lout.getVisibility() == View.VISIBLE) {
                addequipment_lout.setVisibility(View.GONE);
                AddEquipmentView_btn.setImageResource(R.drawable.add_icon_new);
            } else {
                addequipment_lout.setVisibility(View.VISIBLE);
                AddEquipmentView_btn.setImageResource(R.drawable.remove_icon_new);
            }

        } else if (v == ScanPart) {
            // Opens the scanner with "from" set to "fromQrCode"; the result returns through
            // onActivityResult under SCANNER_REQUEST_CODE.
            Intent scannerIntent = new Intent(mcontext,
                    QRCodeScaneerActivity.class);
            scannerIntent.putExtra("from", "fromQrCode");
            startActivityForResult(scannerIntent, SCANNER_REQUEST_CODE);
        } else if(v == btnCancel){
            finish();
        }


    }


    /**
     * Parses the form JSON into invoiceMasterList, replacing it, and walks every control of every
     * section of every form. It returns the labels of "el-email" controls whose non-empty value
     * fails CommonFunction.isValidEmail. An empty result means every filled email field passed.
     */
    public ArrayList<String> checkIncpectionEmailValidation(String InvoiceFormdetail) {

        ArrayList<String> error_message_list = new ArrayList<String>();

        Gson gson = new Gson();
        invoiceMasterList = gson.fromJson(InvoiceFormdetail.toString(), new TypeToken<List<InvoiceForm_EquipmentDTO>>() {
        }.getType());

        for (int i = 0; i < invoiceMasterList.size(); i++) {
            ArrayList<InvoiceForm_EquipmentDTO.Section> sections = invoiceMasterList.get(i).getSections();
            LinearLayout card1 = createVerticalLinearLayout(1000 + i, 0);

            for (int j = 0; j < sections.size(); j++) {
                ArrayList<InvoiceForm_EquipmentDTO.Section.Control> controls = sections.get(j).getControls();

                for (int k = 0; k < controls.size(); k++) {
                    InvoiceForm_EquipmentDTO.Section.Control control = controls.get(k);
                    control.getOptions();

                    GridLayout gridLayout = createGridLayoutLayout(3000 + k);
                    gridLayout.setPadding(15, 15, 15, 15);
                    gridLayout.setColumnCount(1);

                    String element = control.getElement();
                    String value = CommonFunction.Check_Null_Value(control.getValue());
                    String label = control.getLabel();
                    if (element.equalsIgnoreCase("el-email")) {

                        // Empty email values are skipped, so only a filled field with a bad
                        // address is reported.
                        if (!value.equals("")) {
                            if (!CommonFunction.isValidEmail(value)) {
                                error_message_list.add(label);
                            }
                        }

                    }
                }
            }
        }
        return error_message_list;
    }

    /**
     * Builds a white vertical LinearLayout with the given id that fills its parent, with
     * paddingpix as the margin on all four sides.
     */
    public LinearLayout createVerticalLinearLayout(int id, int paddingpix) {
        LinearLayout card = new LinearLayout(mcontext);
        card.setId(id);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        cardParams.setMargins(paddingpix, paddingpix, paddingpix, paddingpix);
        card.setLayoutParams(cardParams);

        return card;
    }

    /**
     * Builds a white GridLayout with the given id; callers set its column count and padding.
     */
    public GridLayout createGridLayoutLayout(int id) {
        GridLayout card = new GridLayout(mcontext);
        card.setId(id);
        card.setOrientation(LinearLayout.HORIZONTAL);
        card.setBackgroundColor(Color.WHITE);

        return card;
    }

    /**
     * Shows a multi-choice dialog over items, with selected as the starting checks. On OK it
     * stores the comma-joined values of the checked options into control k of section j of form
     * equipIndexPosition, and shows their names in textview. items, selected and
     * options_value_for_mulitipulrecord must have matching lengths.
     */
    protected void ShowMultiSelect(String[] items, boolean[] selected, final TextView textview, final int equipIndexPosition, final int j, final int k, final String[] options_value_for_mulitipulrecord) {

        alertdialogbuilder = new AlertDialog.Builder(mcontext);
        final List<String> ItemsnameIntoList = Arrays.asList(items);
        final List<String> ItemsvalueIntoList = Arrays.asList(options_value_for_mulitipulrecord);
        // The click listener does nothing itself; the dialog keeps the selected array in step with
        // the checkboxes, and the OK handler reads that array.
        alertdialogbuilder.setMultiChoiceItems(items, selected, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
            }
        });
        alertdialogbuilder.setCancelable(false);
        alertdialogbuilder.setTitle("Select here");
        alertdialogbuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                ArrayList<String> item_value = new ArrayList<String>();
                ArrayList<String> item_name = new ArrayList<String>();
                // Collects the checked options in list order and skips any value already taken.
                // For example, if options 0 and 2 are checked and share one value, only option 0's
                // name and value are kept.
                for (int numi = 0; numi < selected.length; numi++) {
                    if (selected[numi]) {
                        if (!item_value.contains(ItemsvalueIntoList.get(numi))) {
                            item_value.add(ItemsvalueIntoList.get(numi));
                            item_name.add(ItemsnameIntoList.get(numi));
                        }
                    }
                }

                // Both strings end with a comma, e.g. values "5" and "7" give "5,7,". The value
                // string is stored with that comma, while the display text below has it removed.
                String valueID = ListtoString(item_value);
                String valuename = ListtoString(item_name);
                Log.e("true name--->", ">>" + valuename);
                Log.e("true value--->", ">>" + valueID);
                textview.setText(valuename);

                invoiceMasterList.get(equipIndexPosition).getSections().get(j).getControls().get(k).setValue(valueID);

                if (!Arrays.asList(selected).contains(true)) {
                    textview.setText("");
                    textview.invalidate();
                }

                // Only the display copy loses its trailing comma, so names "Coil,Filter," are
                // shown as "Coil,Filter".
                String selected_names = valuename;
                if (selected_names.endsWith(",")) {
                    selected_names = selected_names.substring(0, selected_names.length() - 1);
                }

                textview.setText(selected_names.trim());
                if (selected_names.length() == 0) {
                    textview.setHint("Tap here...");
                }


                dialog.cancel();
            }
        });
        alertdialogbuilder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertdialogbuilder.create();
        alertDialog.show();

    }

    /**
     * Joins the strings with a comma after each one, so ["A","B"] gives "A,B," and an empty list
     * gives "".
     */
    private String ListtoString(List<String> ListtoString) {
        String result = "";
        for (String str : ListtoString) {
            result = result + str + ",";
        }
        return result;
    }

    /**
     * Copies a text field's contents into one control of invoiceMasterList after every edit,
     * addressed by form, section and control index.
     */
    class OnTextChange implements TextWatcher {
        int sectionIndex;
        int controlIndex;
        int equipIndexPosition;

        public OnTextChange(int equipIndexPosition, int sectionIndex, int controlIndex) {
            this.sectionIndex = sectionIndex;
            this.controlIndex = controlIndex;
            this.equipIndexPosition = equipIndexPosition;
        }

        @Override
        public void afterTextChanged(Editable stxt) {
            // The indices are resolved on each change, so invoiceMasterList must already hold that
            // form, section and control.
            InvoiceForm_EquipmentDTO.Section.Control control = invoiceMasterList.get(equipIndexPosition).getSections().get(sectionIndex).getControls().get(controlIndex);
            String value = String.valueOf(stxt);
            control.setValue(value);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }


    /**
     * Passes a successful scan's "scanResult" code to the item lookup; cancelled or empty results
     * are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // listening to result from barcode scanner activity and use this code
        if (requestCode == SCANNER_REQUEST_CODE && resultCode == RESULT_OK && intent != null) {
            String scanned_part_code = intent.getStringExtra("scanResult");
            get_itemInventoryDetailByItemNumber(scanned_part_code);
            Log.e("scanned_part_code", "." + scanned_part_code);

        }
    }

    /**
     * Looks up a scanned item number on the server and, when details come back, selects the
     * matching category and then the matching equipment in the form.
     */
    private void get_itemInventoryDetailByItemNumber(String itemnumberScan) {
        String CoreCompanyId = SharedPreferencesUtility.getStringPreferences(mcontext, "CoreCompanyId");
        String get_equipmentItemDetailUrl = Const.get_ItemInventoryDetailByItemNumber(mcontext);

        // Uri.Builder encodes the company id and the scanned code as query parameters.
        Uri equipment_url_builder = Uri.parse(get_equipmentItemDetailUrl)
                .buildUpon()
                .appendQueryParameter("companyId", CoreCompanyId)
                .appendQueryParameter("itemnumber", itemnumberScan)
                .build();


        String getequipmentdetail_apicall = equipment_url_builder.toString();
        AjaxCallback<JSONObject> equipmentDetailCb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {

                Log.e("Equipment detail Url", "--->" + url);
                Log.e("Equipment detail ", "Response--->" + json);
                Log.e("Equipment detail ", "status--->" + status.getMessage() + "---" + status.getCode());

                // A null response, as on a failed call, leaves the form unchanged.
                if (json != null) {

                    EquipmentItemDetailDTO equipment_detaildtonew = gson.fromJson("" + json, EquipmentItemDetailDTO.class);

                    int category_selection_index = 0;
                    for (int kk = 0; kk < CategoryNameList_Dto.size(); kk++) {
                        try {
                            // Matches the category by sys name. If none matches, "Select" is
                            // chosen, and the item list then covers every equipment item of the
                            // department.
                            if (CategoryNameList_Dto.get(kk).getSysName().equals(equipment_detaildtonew.getCategorySysName())) {
                                category_selection_index = kk;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    spnCategory.setSelection(category_selection_index);

                    // Waits 1000 ms so the category selection can rebuild
                    // InventoryItemsNameList_Dto before the item is searched. An item that is not
                    // found leaves "Select".
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int equipemnet_selection_index = 0;
                            for (int itemIndex = 0; itemIndex < InventoryItemsNameList_Dto.size(); itemIndex++) {
                                try {
                                    DPServiceMasters.InventoryItemsDTO inventoryItemsDTO = InventoryItemsNameList_Dto.get(itemIndex);
                                    Log.e("---", "--" + inventoryItemsDTO.getSysName());
                                    Log.e("---", "--" + equipment_detaildtonew.getItemSysName());
                                    if (inventoryItemsDTO.getSysName().equals("" + equipment_detaildtonew.getItemSysName())) {
                                        equipemnet_selection_index = itemIndex;
                                        break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            spnEquipmentName.setSelection(equipemnet_selection_index);
                        }
                    }, 1000);


                }


            }
        };

        // The progress dialog is passed to AQuery, which shows it for the length of the request.
        Dialog mProgressDialog = Utility.GetDialog("Please wait...", mcontext);
        aq.progress(mProgressDialog).ajax(getequipmentdetail_apicall, JSONObject.class, equipmentDetailCb);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Closes the screen when the toolbar's home arrow is pressed. Every item is reported as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    /**
     * Posts the equipment record as JSON to the barcode service, with CompanyKey as a query
     * parameter and the basic header. It stores the returned record over the local one and
     * rebuilds all rows, so a row that gains a barcode URL switches from Generate to Print.
     */
    public void generateBarCode(Tab_MechanicalEquipmentDTO equipment) {

        String companyid = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

        String apiCall = Const.getMechanicalGenerateBarCodeURL(mcontext);
        Uri equip_builder = Uri.parse(apiCall).buildUpon()
                .appendQueryParameter("CompanyKey", companyid)
                .build();
        String checklistSubmitUrlString = equip_builder.toString();

        JSONObject obj = null;

        String equipment_jsonstring = new Gson().toJson(equipment, Tab_MechanicalEquipmentDTO.class);
        try {
            obj = new JSONObject(equipment_jsonstring);
        } catch (Exception e) {
            e.printStackTrace();
        }


        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                Log.e("generateBarCode Url", "--->" + url);
                Log.e("generateBarCode ", "Response--->" + json);
                Log.e("generateBarCode ", "status--->" + status.getMessage() + "---" + status.getCode());

                if (json != null) {

                    try {
                        // WorkorderId is added to the response before it is stored. The update is
                        // keyed by the id of the record that was sent.
                        json.put("WorkorderId", appointmentInfoDto.getWorkorderId());
                        dpsFunctionFlow.updateMechanicalEquipmentDetail(workOrderID, SubWorkOrderID, json, equipment.getAccountItemHistoryId());

                        EquipmentList_Lout.removeAllViews();
                        EquipmentList_Lout.invalidate();
                        loadEquipmentList();
                        EquipmentList_Lout.invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        };
        // The basic header from Const is attached to this request.
        cb.headers(Const.getBasicHeader(mcontext));
        Dialog mProgressDialog = null;
        mProgressDialog = Utility.GetDialog("Please wait...", mcontext);
        aq.progress(mProgressDialog).post(checklistSubmitUrlString, obj, JSONObject.class, cb);
    }
}
