/*
 * Runs the equipment step of a service wizard for one work order. It shows the equipment already
 * stored for that order, adds new equipment through cascading spinners or a scanned item number,
 * and records each item's serviced or removed state. onCreateView reads the work order through
 * DpsFunctionFlow, builds the add panel, and loads stored rows into the static woEquipmentList,
 * drawing one card per row. Card listeners change that list by index, and save-and-continue writes
 * the whole list back to TABLE_EQUIPMENT_DETAIL. Per-equipment inspection forms are JSON parsed
 * into invoiceMasterList, drawn as widgets that write back into it by index, then stored by
 * equipment id. A "Completed" status hides the add controls and disables editing.
 */
package com.info.dreampestservices.tablet.fragment;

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
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.QRCodeScaneerActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datetime.DateTime;
import com.info.dreampestservices.datetime.DateTimePicker;
import com.info.dreampestservices.datetime.SimpleDateTimePicker;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.EquipmentItemDetailDTO;
import com.info.dreampestservices.dto.InvoiceForm_EquipmentDTO;
import com.info.dreampestservices.dto.WOEquipmentDcsDTO;
import com.info.dreampestservices.tablet.Activity.Tab_ServiceWizardActivity;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.DynamicFormFunctions;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the click listener for every button and date field in the layout, and as the
 * item-selected listener for the category, equipment-type and area spinners. Each handler branches
 * on which view fired the event.
 */
public class Tab_ServiceWizardStepEquipmentFragments extends Fragment implements OnClickListener, OnItemSelectedListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The request code used when starting the scanner activity. onActivityResult compares against
     * it to pick out the scan result.
     */
    public static int SCANNER_REQUEST_CODE = 107;
    /**
     * The equipment rows of the current work order, in the same order as the cards in
     * EquipmentList_Lout. Each card keeps its index into this list, so entries must only be
     * appended, never inserted or removed, while the cards exist. It is reset in onCreateView and
     * then replaced by loadEquipmentList.
     */
    public static ArrayList<WOEquipmentDcsDTO> woEquipmentList;
    private Button AddEquipment;
    private LinearLayout AddEquipmentLout;
    private ImageView AddEquipmentView_btn;
    /**
     * The spinner lists come in pairs: display strings and DTOs sharing indices. Index 0 always
     * holds "Select" paired with an empty DTO, so a spinner position can be used directly as an
     * index into the DTO list.
     */
    private ArrayList<String> AreaNameList;
    private ArrayList<DPServiceMasters.AreaMasterDTO> AreaNameList_Dto;
    private ArrayList<String> CategoryNameList;
    private ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> CategoryNameList_Dto;
    private LinearLayout EquipmentList_Lout;
    private ArrayList<String> EquipmentTypesTextList;
    private ArrayList<DPServiceMasters.EquipmentTypesDTO> EquipmentTypesTextList_Dto;
    private ArrayList<String> InventoryItemsNameList;
    private ArrayList<DPServiceMasters.InventoryItemsDTO> InventoryItemsNameList_Dto;
    private Button ScanPart;
    private LinearLayout addequipment_lout;
    AlertDialog.Builder alertdialogbuilder;
    AppointmentInfoDto appointmentInfoDto;
    private AQuery aq;
    private Button btnCancel;
    private String createdby;
    DpsFunctionFlow dpsFunctionFlow;
    private EditText edtInstalledOn;
    private EditText edtNextServiceDate;
    private EditText edtWarrantyDate;
    private AutoCompleteTextView edtmanufacturer;
    private AutoCompleteTextView edtmodelnumber;
    private AutoCompleteTextView edtserialnumber;
    private ScrollView equipment_scrollview;
    Gson gson;
    /**
     * The inspection forms of the dialog currently open. Widget listeners in that dialog address
     * it by form, section and control index. showDynamicformAlert and
     * checkIncpectionEmailValidation both assign a fresh list to it.
     */
    ArrayList<InvoiceForm_EquipmentDTO> invoiceMasterList;
    BroadcastReceiver mReceiver;
    Activity mcontext;
    private EditText note_ed_text;
    private View rootView;
    private Button saveandcontinue;
    private Spinner spnArea;
    private Spinner spnAssociatedWith;
    private Spinner spnCategory;
    private Spinner spnEquipment;
    private Spinner spnEquipmentName;
    FragmentTransaction transaction;
    /**
     * Filled when an area is chosen. It holds equipment already on this work order in that area,
     * offered as the "associated with" parent for a new item, behind the usual "Select"
     * placeholder.
     */
    ArrayList<String> woAssociatedList_Display;
    ArrayList<WOEquipmentDcsDTO> woAssociatedList_Dto;

    String workOrderID;
    /**
     * Each card built by addOtherProductsToView appends its status checkbox here and its detail
     * layout to the list below.
     */
    ArrayList<CheckBox> chklist_other = new ArrayList<>();
    ArrayList<LinearLayout> chkchieldlist_other = new ArrayList<>();
    /**
     * The view id given to a radio button that is preselected from a stored value.
     * RadioGroup.check needs that id. It is incremented after each use, so preselected buttons get
     * distinct ids for the life of this fragment.
     */
    int dynamic_id = 30303;

    /**
     * A snapshot of the status taken in onCreateView. The inspection dialog checks only this copy.
     * Other checks re-read appointmentInfoDto, which the broadcast receiver can refresh.
     */
    String WORK_ORDER_STATUS = "";


    /**
     * Stores the two strings under ARG_PARAM1 and ARG_PARAM2. onCreateView reads only the
     * ParameterUtill.WorkorderId argument, so that key must also be present in the bundle before
     * the view is created.
     */
    public static Tab_ServiceWizardStepEquipmentFragments newInstance(String param1, String param2) {
        Tab_ServiceWizardStepEquipmentFragments fragment = new Tab_ServiceWizardStepEquipmentFragments();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // This will get the any uncaught exception in this component
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));

        // Inflates with no parent, then makes the root white and clickable. A clickable root
        // consumes touches, so taps do not reach views of a fragment underneath it.
        rootView = inflater.inflate(R.layout.tab_activity_service_wizard_step_equipment, null);
        rootView.setBackgroundColor(Color.WHITE);
        rootView.setClickable(true);
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        mcontext = getActivity();
        gson = new Gson();
        aq = new AQuery(mcontext);
        // Stores "4" in the activity's static currentfrag field.
        Tab_ServiceWizardActivity.currentfrag = "4";
        // The arguments must carry a work order id that exists in the local database. The fetched
        // DTO is used below without a null check.
        workOrderID = getArguments().getString(ParameterUtill.WorkorderId);
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);


        WORK_ORDER_STATUS = appointmentInfoDto.getWorkorderStatus();

        // The order matters. initialize_component binds the views that loadEquipmentList adds
        // cards to and that the receiver hides. loadEquipmentList then replaces this empty list
        // with the stored rows.
        woEquipmentList = new ArrayList<>();
        initialize_component(rootView);
        loadEquipmentList();
        registerbroadcst();
        return rootView;
    }

    /**
     * Listens for ACTION_REFRESH_UNSIGNED_DOC. On each broadcast it reloads the work order, and if
     * the order is now "Completed" it hides the add panel and buttons. Existing cards keep their
     * listeners. The receiver is unregistered in onDestroyView.
     */
    private void registerbroadcst() {
        IntentFilter filter1 = new IntentFilter(ParameterUtill.ACTION_REFRESH_UNSIGNED_DOC);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
                if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
                    AddEquipmentLout.setVisibility(View.GONE);
                    AddEquipment.setVisibility(View.GONE);
                    ScanPart.setVisibility(View.GONE);
                }
                Log.e("update----->", "true");
            }
        };
        getActivity().registerReceiver(mReceiver, filter1);
    }

    // This function use to load old equipment from offline
    private void loadEquipmentList() {
        // Selects the rows of the equipment table whose ParameterUtill.WorkorderId column equals
        // this work order's id, returned as a JSON array.
        JSONArray jsonArray = dpsFunctionFlow.getAllRecordByWorkOrderId("TABLE_EQUIPMENT_DETAIL", ParameterUtill.WorkorderId, String.valueOf(appointmentInfoDto.getWorkorderId()));
        // Gson turns the array into WOEquipmentDcsDTO objects and replaces the list created in
        // onCreateView.
        woEquipmentList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<WOEquipmentDcsDTO>>() {
        }.getType());
        // Card i gets index i, matching its position in woEquipmentList, which every card listener
        // relies on.
        for (int i = 0; i < woEquipmentList.size(); i++) {
            addOtherProductsToView(woEquipmentList.get(i), i);
        }
    }

    /*
     * Binds the views and fills the spinners and the manufacturer suggestions
     */
    private void initialize_component(View findViewById) {
        // The stored CreatedBy preference is stamped on new equipment as both creator and
        // modifier.
        createdby = SharedPreferencesUtility.getStringPreferences(getActivity(), "CreatedBy");
        btnCancel = (Button) findViewById.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        equipment_scrollview = (ScrollView) findViewById.findViewById(R.id.equipment_scrollview);
        AddEquipmentLout = (LinearLayout) findViewById.findViewById(R.id.AddEquipmentLout);
        spnAssociatedWith = (Spinner) findViewById.findViewById(R.id.spnAssociatedWith);
        spnCategory = (Spinner) findViewById.findViewById(R.id.spnCategory);
        spnEquipment = (Spinner) findViewById.findViewById(R.id.spnEquipment);
        spnEquipmentName = (Spinner) findViewById.findViewById(R.id.spnEquipmentName);
        spnArea = (Spinner) findViewById.findViewById(R.id.spnArea);
        edtWarrantyDate = (EditText) findViewById.findViewById(R.id.edtWarrantyDate);
        edtInstalledOn = (EditText) findViewById.findViewById(R.id.edtInstalledOn);
        note_ed_text = (EditText) findViewById.findViewById(R.id.note_ed_text);
        edtNextServiceDate = (EditText) findViewById.findViewById(R.id.edtNextServiceDate);
        EquipmentList_Lout = (LinearLayout) findViewById.findViewById(R.id.EquipmentList_Lout);
        saveandcontinue = (Button) findViewById.findViewById(R.id.saveandcontinue);
        AddEquipment = (Button) findViewById.findViewById(R.id.AddEquipment);
        ScanPart = (Button) findViewById.findViewById(R.id.ScanPart);
        AddEquipmentView_btn = (ImageView) findViewById.findViewById(R.id.AddEquipmentView_btn);
        addequipment_lout = (LinearLayout) findViewById.findViewById(R.id.addequipment_lout);
        edtserialnumber = (AutoCompleteTextView) findViewById.findViewById(R.id.edtserialnumber);
        edtmodelnumber = (AutoCompleteTextView) findViewById.findViewById(R.id.edtmodelnumber);
        edtmanufacturer = (AutoCompleteTextView) findViewById.findViewById(R.id.edtmanufacturer);
        List<DPServiceMasters.Manufacturers> manufacturers = dpsFunctionFlow.getManufacturers();

        // Installed On starts as today's date from CommonFunction. Adding an equipment resets it
        // to today again.
        edtInstalledOn.setText(CommonFunction.getCurrentDate_MMDDYYYY());

        List<DPServiceMasters.Manufacturers> manufacturersList = new ArrayList<>();
        List<String> manufacturersNameList = new ArrayList<>();

        // Only the manufacturer names feed the autocomplete. A typed name that is not in the list
        // is still accepted.
        for (int i = 0; i < manufacturers.size(); i++) {
            manufacturersList.add(manufacturers.get(i));
            manufacturersNameList.add(manufacturers.get(i).getManufacturer());
        }
        ArrayAdapter<String> manufacturersAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, manufacturersNameList);
        edtmanufacturer.setAdapter(manufacturersAdapter);

        saveandcontinue.setOnClickListener(this);
        AddEquipment.setOnClickListener(this);
        ScanPart.setOnClickListener(this);
        AddEquipmentView_btn.setOnClickListener(this);
        edtWarrantyDate.setOnClickListener(this);
        edtInstalledOn.setOnClickListener(this);
        edtNextServiceDate.setOnClickListener(this);
        spnCategory.setOnItemSelectedListener(this);
        spnEquipment.setOnItemSelectedListener(this);
        spnArea.setOnItemSelectedListener(this);

        CategoryNameList_Dto = new ArrayList<>();
        CategoryNameList = new ArrayList<>();
        // Categories whose IsActive reads "false", in any case, are left out. Any other value
        // keeps the category. Positions after the placeholder line up with CategoryNameList_Dto.
        CategoryNameList.add("Select");
        CategoryNameList_Dto.add(new DPServiceMasters.InventoryCategoryMasterDTO());
        ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> inventoryCategoryMaster = DpsFunctionFlow.getInventoryCategoryMaster();
        for (int i = 0; i < inventoryCategoryMaster.size(); i++) {
            if (!inventoryCategoryMaster.get(i).getIsActive().equalsIgnoreCase("false")) {
                CategoryNameList.add(inventoryCategoryMaster.get(i).getName());
                CategoryNameList_Dto.add(inventoryCategoryMaster.get(i));
            }
        }
        ArrayAdapter<String> CategoryAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, CategoryNameList);
        spnCategory.setAdapter(CategoryAdapter);

        EquipmentTypesTextList = new ArrayList<>();
        EquipmentTypesTextList_Dto = new ArrayList<>();
        // Equipment types are all listed, with no active filter. Each DTO's value is later matched
        // against an inventory item's ItemType.
        EquipmentTypesTextList.add("Select");
        EquipmentTypesTextList_Dto.add(new DPServiceMasters.EquipmentTypesDTO());
        ArrayList<DPServiceMasters.EquipmentTypesDTO> equipmentTypesMaster = DpsFunctionFlow.getEquipmentTypesMaster();
        for (int i = 0; i < equipmentTypesMaster.size(); i++) {
            EquipmentTypesTextList.add(equipmentTypesMaster.get(i).getText());
            EquipmentTypesTextList_Dto.add(equipmentTypesMaster.get(i));
        }
        ArrayAdapter<String> EquipmentAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, EquipmentTypesTextList);
        spnEquipment.setAdapter(EquipmentAdapter);

        AreaNameList = new ArrayList<>();
        AreaNameList_Dto = new ArrayList<>();
        AreaNameList.add("Select");
        AreaNameList_Dto.add(new DPServiceMasters.AreaMasterDTO());
        // Areas are all listed. The area's SysName links new equipment to an area and drives the
        // associated-with list.
        ArrayList<DPServiceMasters.AreaMasterDTO> areaMasterMaster = DpsFunctionFlow.getAreaMasterMaster();
        for (int i = 0; i < areaMasterMaster.size(); i++) {
            AreaNameList.add(areaMasterMaster.get(i).getAreaName());
            AreaNameList_Dto.add(areaMasterMaster.get(i));
        }
        ArrayAdapter<String> AreaAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, AreaNameList);
        spnArea.setAdapter(AreaAdapter);

        // A completed work order hides the whole add panel and the add and scan buttons, leaving
        // only the stored cards.
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            AddEquipmentLout.setVisibility(View.GONE);
            AddEquipment.setVisibility(View.GONE);
            ScanPart.setVisibility(View.GONE);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public Tab_ServiceWizardStepEquipmentFragments() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A change to either the category or the type rebuilds the item list. Until both spinners
        // are past position 0 the list holds only "Select". For example, with category position 2
        // and type position 1, an item is listed when it is active, its CategoryId equals the
        // category's CategoryMasterId, and its ItemType equals the type's value, both compared
        // ignoring case.
        if (parent == spnCategory || parent == spnEquipment) {
            int spnCategoryPosition = spnCategory.getSelectedItemPosition();
            int spnEquipmentPosition = spnEquipment.getSelectedItemPosition();
            InventoryItemsNameList = new ArrayList<>();
            InventoryItemsNameList_Dto = new ArrayList<>();
            InventoryItemsNameList.add("Select");
            InventoryItemsNameList_Dto.add(new DPServiceMasters.InventoryItemsDTO());
            ArrayList<DPServiceMasters.InventoryItemsDTO> inventoryItemsMaster = DpsFunctionFlow.getInventoryItemsMaster();
            for (int i = 0; i < inventoryItemsMaster.size(); i++) {
                if (!inventoryItemsMaster.get(i).getIsActive().equalsIgnoreCase("false")) {
                    if (!(spnCategoryPosition == 0 || spnEquipmentPosition == 0)) {
                        if (CategoryNameList_Dto.get(spnCategoryPosition).getCategoryMasterId().equalsIgnoreCase(inventoryItemsMaster.get(i).getCategoryId())) {
                            if (EquipmentTypesTextList_Dto.get(spnEquipmentPosition).getValue().equalsIgnoreCase(inventoryItemsMaster.get(i).getItemType())) {
                                InventoryItemsNameList.add(inventoryItemsMaster.get(i).getName());
                                InventoryItemsNameList_Dto.add(inventoryItemsMaster.get(i));
                            }
                        }
                    }
                }
            }
            // Setting a new adapter returns the item spinner to position 0, so any earlier item
            // choice is dropped whenever category or type changes.
            ArrayAdapter<String> InventoryItemsAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, InventoryItemsNameList);
            spnEquipmentName.setAdapter(InventoryItemsAdapter);

            // Replaces the item listener on every rebuild. Choosing an item refreshes the serial
            // and model suggestions for that item.
            spnEquipmentName.setOnItemSelectedListener(new OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Position 0 is the placeholder, so empty adapters clear any earlier
                    // suggestions.
                    if (position == 0) {
                        List<String> serialNumbers = new ArrayList<>();
                        ArrayAdapter<String> serialNumberAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, serialNumbers);
                        edtserialnumber.setAdapter(serialNumberAdapter);

                        List<String> modelNumbers = new ArrayList<>();
                        ArrayAdapter<String> modelNumberAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, modelNumbers);
                        edtmodelnumber.setAdapter(modelNumberAdapter);
                    } else {

                        // Serial and model masters are filtered to rows whose ItemSysName exactly
                        // equals the chosen item's SysName. A null master list leaves the previous
                        // adapter in place.
                        List<DPServiceMasters.SerialNumbers> serialNumbers = dpsFunctionFlow.getSerialNumbers();
                        List<DPServiceMasters.ModelNumbers> modelNumbers = dpsFunctionFlow.getModelNumbers();

                        List<DPServiceMasters.SerialNumbers> serialNumbersList = new ArrayList<>();
                        List<String> serialNumberList = new ArrayList<>();

                        if (serialNumbers != null) {
                            for (int i = 0; i < serialNumbers.size(); i++) {

                                if (serialNumbers.get(i).getItemSysName().equals(InventoryItemsNameList_Dto.get(position).getSysName())) {
                                    serialNumbersList.add(serialNumbers.get(i));
                                    serialNumberList.add(serialNumbers.get(i).getSerialNumber());
                                }

                            }

                            ArrayAdapter<String> serialNumberAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, serialNumberList);
                            edtserialnumber.setAdapter(serialNumberAdapter);
                        }

                        List<DPServiceMasters.ModelNumbers> modelNumbersList = new ArrayList<>();
                        List<String> modelNumberList = new ArrayList<>();

                        if (modelNumbers != null) {
                            for (int i = 0; i < modelNumbers.size(); i++) {
                                if (modelNumbers.get(i).getItemSysName().equals(InventoryItemsNameList_Dto.get(position).getSysName())) {
                                    modelNumbersList.add(modelNumbers.get(i));
                                    modelNumberList.add(modelNumbers.get(i).getModelNumber());
                                }
                            }

                            ArrayAdapter<String> modelNumberAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, modelNumberList);
                            edtmodelnumber.setAdapter(modelNumberAdapter);
                        }
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
        } else if (parent == spnArea) {
            // Builds the parent choices from equipment already in woEquipmentList, including items
            // flagged as removed. Only items whose AreaSysName equals the chosen area's SysName
            // are listed. An item named "Pump" with number "P1" appears as "Pump (P1)". With no
            // area chosen, only "Select" remains.
            woAssociatedList_Display = new ArrayList<>();
            woAssociatedList_Dto = new ArrayList<>();
            woAssociatedList_Display.add("Select");
            woAssociatedList_Dto.add(new WOEquipmentDcsDTO());

            int spnAreaPosition = spnArea.getSelectedItemPosition();
            if (spnAreaPosition > 0) {
                String SysName = AreaNameList_Dto.get(spnAreaPosition).getAreaSysName();
                for (int i = 0; i < woEquipmentList.size(); i++) {
                    if (SysName.equals(woEquipmentList.get(i).getAreaSysName())) {
                        woAssociatedList_Display.add(woEquipmentList.get(i).getItemName() + " (" + woEquipmentList.get(i).getEquipmentNumber() + ")");
                        woAssociatedList_Dto.add(woEquipmentList.get(i));
                    }
                }
            }
            ArrayAdapter<String> woAssociatedList_DisplayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, woAssociatedList_Display);
            spnAssociatedWith.setAdapter(woAssociatedList_DisplayAdapter);
        }

    }

    /**
     * Draws one equipment card and appends it below the existing ones. dto supplies the displayed
     * text. The checkbox, delete and inspection listeners instead read and write
     * woEquipmentList.get(listIndex), so listIndex must be dto's position in that list.
     */
    public void addOtherProductsToView(final WOEquipmentDcsDTO dto, final int listIndex) {
        //this line of code is inflate the xml layout and fill EditText and other
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View newAddView = inflater.inflate(R.layout.tab_service_equipment_item, null);
        newAddView.setBackgroundResource(R.drawable.product_item_background);

        new Gson().toJson(dto, WOEquipmentDcsDTO.class);

        LinearLayout other_detail_LnR = (LinearLayout) newAddView.findViewById(R.id.layoutChild);
        final ImageView DeleteEquipment = (ImageView) newAddView.findViewById(R.id.DeleteEquipment);
        ImageView AddDynamicForm = (ImageView) newAddView.findViewById(R.id.AddDynamicForm);


        final CheckBox chkEquipmentStatus = (CheckBox) newAddView.findViewById(R.id.chkEquipmentStatus);
        final TextView txtEquipmentCategory = (TextView) newAddView.findViewById(R.id.txtEquipmentCategory);
        final TextView txtEquipmentName = (TextView) newAddView.findViewById(R.id.txtEquipmentName);
        final TextView txtAreaName = (TextView) newAddView.findViewById(R.id.txtAreaName);
        final TextView txtAssociatedWith = (TextView) newAddView.findViewById(R.id.txtAssociatedWith);
        final TextView txtWarrantyDate = (TextView) newAddView.findViewById(R.id.txtWarrantyDate);
        final TextView txtInstalledOn = (TextView) newAddView.findViewById(R.id.txtInstalledOn);
        final TextView txtLastServiced = (TextView) newAddView.findViewById(R.id.txtLastServiced);
        final TextView txtServiceDate = (TextView) newAddView.findViewById(R.id.txtServiceDate);
        final TextView txtNextService = (TextView) newAddView.findViewById(R.id.txtNextService);
        final TextView txtSerialNumber = (TextView) newAddView.findViewById(R.id.txtSerialNumber);
        final TextView txtModelNumber = (TextView) newAddView.findViewById(R.id.txtModelNumber);
        final TextView txtManufacturer = (TextView) newAddView.findViewById(R.id.txtManufacturer);


        // The listener is attached before setChecked runs below. When the stored flag is true, the
        // initial check therefore fires it and writes back the same value.
        chkEquipmentStatus.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                woEquipmentList.get(listIndex).setIsServiceStatus(isChecked);
            }
        });

        chkEquipmentStatus.setChecked(dto.getIsServiceStatus());
        txtEquipmentCategory.setText(dto.getCategoryName());
        // Shown as name immediately followed by the number in parentheses, for example "Pump(P1)".
        txtEquipmentName.setText(dto.getItemName() + "(" + dto.getEquipmentNumber() + ")");
        txtAreaName.setText(dto.getAreaName());
        txtAssociatedWith.setText(dto.getStrAssociatedWith());
        txtWarrantyDate.setText(dto.getStrWarrantyDate());
        txtInstalledOn.setText(dto.getStrInstalledOn());
        txtLastServiced.setText(dto.getStrLastServiceDate());
        txtServiceDate.setText(dto.getStrServiceDate());
        txtNextService.setText(dto.getStrNextServiceDate());
        txtSerialNumber.setText(dto.getSerialNumber());
        txtModelNumber.setText(dto.getModelNumber());
        txtManufacturer.setText(dto.getManufacturer());

        // The next-service date can be picked on the card only when
        // CommonFunction.checkStringisNull gives an empty string for the stored date. A card that
        // already has one stays read-only.
        if (CommonFunction.checkStringisNull(dto.getStrNextServiceDate(), "").equals("")) {
            txtNextService.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView textView = (TextView) v;
                    // The picker gets the tapped TextView and the card's index.
                    Tab_DatePickerFragment newFragment = new Tab_DatePickerFragment();
                    newFragment.setDatePickerFragment(textView, listIndex);
                    newFragment.show(getActivity().getFragmentManager(), "Date Picker");
                }
            });

        }


        // Removal is a flag, not a deletion. A removed card stays on screen with the alternate
        // icon and is saved with IsRemoved true.
        if (woEquipmentList.get(listIndex).getIsRemoved()) {
            DeleteEquipment.setBackgroundResource(R.drawable.ic_delete_black_24dp);
        } else {
            DeleteEquipment.setBackgroundResource(R.drawable.ic_action_delete);
        }

        DeleteEquipment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setTitle("Delete Equipment");
                alertDialog.setMessage("Are you sure you want to remove this equipment?");
                alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming sets the flag, swaps the icon and detaches the listener, so
                        // removal cannot be undone from this card.
                        woEquipmentList.get(listIndex).setIsRemoved(true);
                        DeleteEquipment.setBackgroundResource(R.drawable.ic_delete_black_24dp);
                        DeleteEquipment.setOnClickListener(null);
                    }
                });
                alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        });
        AddDynamicForm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removed equipment gets no inspection. A saved inspection is looked up first: by
                // WOEquipmentId when the equipment has a server id, otherwise by MobileUniqueId.
                // If one is found it is shown; if not, a blank form is built from the cached
                // masters.
                if (!woEquipmentList.get(listIndex).getIsRemoved()) {
                    String WOEquipmentId = woEquipmentList.get(listIndex).getWOEquipmentId();
                    String MobileUniqueId = woEquipmentList.get(listIndex).getMobileUniqueId();

                    if (!WOEquipmentId.equals("")) {
                        String inspection_formResponse = dpsFunctionFlow.getServiceEquipmentInspection(workOrderID, WOEquipmentId, "", "WOEquipmentId");
                        if (!CommonFunction.checkString(inspection_formResponse, "").equals("")) {
                            // An empty forwhich sends the save to the branch that keys the record
                            // on WOEquipmentId without tagging the form with it.
                            showDynamicformAlert("" + inspection_formResponse, "", WOEquipmentId, "");
                            return;
                        }
                    } else {
                        String inspection_formResponse = dpsFunctionFlow.getServiceEquipmentInspection(workOrderID, "", MobileUniqueId, "MobileUniqueId");
                        if (!CommonFunction.checkString(inspection_formResponse, "").equals("")) {
                            showDynamicformAlert("" + inspection_formResponse, MobileUniqueId, "", "ADD_EQUIPMENT_INSPECTION");
                            return;
                        }
                    }
                    String getCategorySysName = woEquipmentList.get(listIndex).getCategorySysName();
                    int getDepartmentId = woEquipmentList.get(listIndex).getDepartmentId();
                    // The cached masters are read from preferences. If the preference is empty,
                    // new JSONArray("") throws, the catch below swallows it, and no dialog opens.
                    String inspectionResponse = PreferenceConnector.readString(getActivity(), "RESPONSE_INSPECTION_SERVICE_MASTERS_EQUIPMENT", "");

                    try {
                        JSONArray jsonArray = new JSONArray(inspectionResponse);
                        JSONArray inspectionFormArray = new JSONArray();
                        // Opens the first master whose CategorySysName matches and whose
                        // DepartmentId equals the equipment's department as an integer. The return
                        // stops the scan at that first match.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject.getString("CategorySysName").equals(getCategorySysName)) {
                                if (jsonObject.getInt("DepartmentId") == getDepartmentId) {
                                    Log.e("matched json", "-->" + jsonObject);
                                    jsonObject.put("WorkorderId", workOrderID);
                                    inspectionFormArray.put(jsonObject);

                                    if (!WOEquipmentId.equals(""))
                                        showDynamicformAlert("" + inspectionFormArray, "", WOEquipmentId, "ADD_EQUIPMENT_INSPECTION");
                                    else
                                        showDynamicformAlert("" + inspectionFormArray, MobileUniqueId, "", "ADD_EQUIPMENT_INSPECTION");

                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // On a completed order the card becomes read-only: no delete, no status toggle, no date
        // picker. The inspection icon still opens the form, but the form's widgets are disabled.
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            DeleteEquipment.setOnClickListener(null);
            chkEquipmentStatus.setClickable(false);
            txtNextService.setOnClickListener(null);
        }
        chklist_other.add(chkEquipmentStatus);
        chkchieldlist_other.add(other_detail_LnR);
        // Appending keeps the card order equal to the order of woEquipmentList.
        EquipmentList_Lout.addView(newAddView);
        EquipmentList_Lout.invalidate();
    }


    /**
     * Returns a comma-separated list of the required spinners still on their placeholder, or ""
     * when all are set. For example, with category and area unset, the builder holds "Category,
     * Area, " and the trailing separator is cut off, giving "Category, Area".
     */
    private String add_newequipment_validation() {

        StringBuilder sb = new StringBuilder();
        ArrayList<String> listError = new ArrayList<>();

        if (spnCategory.getSelectedItemPosition() <= 0) {
            listError.add("Category");
        }
        if (spnEquipment.getSelectedItemPosition() <= 0) {
            listError.add("Equipment");
        }
        if (spnEquipmentName.getSelectedItemPosition() <= 0) {
            listError.add("Equipment Name");
        }
        if (spnArea.getSelectedItemPosition() <= 0) {
            listError.add("Area");
        }

        if (listError.size() > 0) {
            for (String err : listError) {
                sb.append(err);
                sb.append(", ");
            }
        }
        String msg = sb.toString();
        System.out.println(msg);
        if (msg.endsWith(", ")) {
            int i = msg.lastIndexOf(", ");
            msg = msg.substring(0, i);
        }
        return msg;
    }


    @Override
    public void onClick(View v) {
        if (v == saveandcontinue) {
            // Replace the stored equipment of this work order with the current list
            dpsFunctionFlow.deleteSelectedTableData("TABLE_EQUIPMENT_DETAIL", ParameterUtill.WorkorderId, workOrderID);
            // The whole list, including removed and unserviced items, is serialized by Gson and
            // inserted again. The logged value is the count returned by insertMultipleRecords.
            try {
                JSONArray equipmentArray = new JSONArray(gson.toJson(woEquipmentList));
                Log.e("Inserted ", " Equipment Count " + dpsFunctionFlow.insertMultipleRecords(equipmentArray, "TABLE_EQUIPMENT_DETAIL"));
            } catch (Exception e) {
                e.printStackTrace();
            }


            // For a completed order the step just closes after the save.
            if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                // Counts every item whose service flag is false, removed ones included. For
                // example, with three items and one unchecked, the prompt reads "You have not
                // service 1 equipment". Saving has already happened, so answering "No" only keeps
                // the user on this step.
                int counter = 0;
                try {
                    for (int i = 0; i < woEquipmentList.size(); i++) {
                        if (woEquipmentList.get(i).getIsServiceStatus() == false)
                            counter++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (counter > 0) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                    alertDialog.setTitle("Warning");
                    alertDialog.setMessage("You have not service " + counter + " equipment. Do you still want to continue?");
                    alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
                    alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().getSupportFragmentManager().popBackStack();
                            dialog.dismiss();
                        }
                    });
                    alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }

        } else if (v == edtWarrantyDate) {

            // The warranty picker is offered only after an install date exists. Both the install
            // field and the warranty field are passed to the picker.
            if (edtInstalledOn.getText().toString().equals("")) {
                CommonFunction.showMessage("Please set install date first.", mcontext);
            } else {
                DatePickerFragment newFragment = new DatePickerFragment();
                newFragment.setDatePickerFragment(edtInstalledOn, edtWarrantyDate);
                newFragment.show(getActivity().getFragmentManager(), "Date Picker");
            }

        } else if (v == edtInstalledOn) {
            // Choosing a new install date clears the warranty and next-service dates as soon as
            // the picker opens, even if the user then cancels it.
            DatePickerFragment newFragment = new DatePickerFragment();
            newFragment.setDatePickerFragment(edtInstalledOn);
            newFragment.show(getActivity().getFragmentManager(), "Date Picker");
            edtWarrantyDate.setText("");
            edtNextServiceDate.setText("");
        } else if (v == edtNextServiceDate) {

            if (edtInstalledOn.getText().toString().equals("")) {
                CommonFunction.showMessage("Please set install date first.", mcontext);
            } else {
                DatePickerFragment newFragment = new DatePickerFragment();
                newFragment.setDatePickerFragment(edtInstalledOn, edtNextServiceDate);
                newFragment.show(getActivity().getFragmentManager(), "Date Picker");
            }

        } else if (v == AddEquipment) {
            // Any unset required spinner aborts the add. For example, the message reads "Please
            // Select Category, Area.".
            String err = add_newequipment_validation();

            if (err.length() > 0) {
                CommonFunction.showMessage("Please Select " + err + ".", getActivity());
            } else {

                String serialNumber = edtserialnumber.getText().toString();
                String modelNumber = edtmodelnumber.getText().toString();
                String manufacturer = edtmanufacturer.getText().toString();

                WOEquipmentDcsDTO dto = new WOEquipmentDcsDTO();
                // An empty WOEquipmentId marks equipment that has no server id yet. The
                // MobileUniqueId set here is replaced further down by
                // CommonFunction.getEquipmentUniqueID, so the logged JSON shows the earlier value.
                dto.setWOEquipmentId("");
                dto.setMobileUniqueId(CommonFunction.createUniqueEquipmentID());
                dto.setWorkorderId(workOrderID);
                dto.setAccountNo(appointmentInfoDto.getAccountNo());
                dto.setCategorySysName(CategoryNameList_Dto.get(spnCategory.getSelectedItemPosition()).getSysName());
                dto.setEquipmentType(EquipmentTypesTextList_Dto.get(spnEquipment.getSelectedItemPosition()).getValue());
                dto.setItemSysName(InventoryItemsNameList_Dto.get(spnEquipmentName.getSelectedItemPosition()).getSysName());
                dto.setAreaSysName(AreaNameList_Dto.get(spnArea.getSelectedItemPosition()).getAreaSysName());
                // The parent reference prefers the parent's server id and falls back to its mobile
                // id. The label is its name plus " (number)" when it has a number, so "Pump" with
                // number "P1" gives "Pump (P1)", and with no number just "Pump".
                if (spnAssociatedWith.getSelectedItemPosition() > 0) {
                    String eqNumber = CommonFunction.checkString(woAssociatedList_Dto.get(spnAssociatedWith.getSelectedItemPosition()).getEquipmentNumber(), "");
                    if (!eqNumber.equals("")) {
                        eqNumber = " (" + eqNumber + ")";
                    }
                    String WOEquipmentId = CommonFunction.checkString(woAssociatedList_Dto.get(spnAssociatedWith.getSelectedItemPosition()).getWOEquipmentId(), "");
                    String MobileUniqueId = CommonFunction.checkString(woAssociatedList_Dto.get(spnAssociatedWith.getSelectedItemPosition()).getMobileUniqueId(), "");
                    if (!WOEquipmentId.equals(""))
                        dto.setAssociatedWith(WOEquipmentId);
                    else if (!MobileUniqueId.equals(""))
                        dto.setAssociatedWith(MobileUniqueId);
                    else
                        dto.setAssociatedWith("");

                    dto.setStrAssociatedWith(CommonFunction.checkString(woAssociatedList_Dto.get(spnAssociatedWith.getSelectedItemPosition()).getItemName(), "") + eqNumber);
                } else {
                    dto.setAssociatedWith("");
                    dto.setStrAssociatedWith("");
                }
                dto.setInstalledOn(edtInstalledOn.getText().toString());
                dto.setIsActive(true);
                dto.setDepartmentName("");
                dto.setNotes(note_ed_text.getText().toString());

                // The names come from the spinner display text, while the SysName fields set above
                // come from the paired DTOs.
                dto.setCategoryName(spnCategory.getSelectedItem().toString());
                dto.setItemName(spnEquipmentName.getSelectedItem().toString());
                dto.setAreaName(spnArea.getSelectedItem().toString());
                dto.setEquipmentNumber(InventoryItemsNameList_Dto.get(spnEquipmentName.getSelectedItemPosition()).getItemNumber());
                dto.setStrInstalledOn(edtInstalledOn.getText().toString());
                dto.setStrNextServiceDate(edtNextServiceDate.getText().toString());
                dto.setStrLastServiceDate("");
                // New equipment is dated today and counted as serviced, so it does not add to the
                // unserviced count on save.
                dto.setStrServiceDate(CommonFunction.getCurrentDate_MMDDYYYY());
                dto.setStrWOEquipmentHistoryId("");
                dto.setWOEquipmentInspectionFormHtmlStr("");
                dto.setIsRemoved(false);
                dto.setIsServiceStatus(true);
                dto.setWarrantyDate(edtWarrantyDate.getText().toString());
                dto.setStrWarrantyDate(edtWarrantyDate.getText().toString());
                dto.setStrServiceStatus("");
                dto.setWorkOrderDc(null);
                dto.setWOEquipmentHistoryDcs("");
                dto.setManufacturer(manufacturer);
                dto.setSerialNumber(serialNumber);
                dto.setModelNumber(modelNumber);
                dto.setCreatedDate(CommonFunction.getCurrentDateTime());

                dto.setCreatedBy(createdby);
                dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                dto.setModifiedBy(createdby);
                dto.setDepartmentId(appointmentInfoDto.getDepartmentId());
                dto.setNextServiceDate(edtNextServiceDate.getText().toString());
                Log.e("New Equipment", "-->" + new Gson().toJson(dto, WOEquipmentDcsDTO.class));
                final String MobileUniqueId = CommonFunction.getEquipmentUniqueID(workOrderID);
                dto.setMobileUniqueId(MobileUniqueId);
                // Appended first, so the new card's index, size minus one, points at this entry.
                woEquipmentList.add(dto);
                addOtherProductsToView(dto, woEquipmentList.size() - 1);
                // Looks up a blank inspection form for the new item. DepartmentId is compared as
                // text here: a JSON DepartmentId of 5 is read by getString as "5", which equals
                // String.valueOf(5).
                String getCategorySysName = dto.getCategorySysName();
                String getDepartmentId = String.valueOf(dto.getDepartmentId());
                String inspection_form = PreferenceConnector.readString(getActivity(), "RESPONSE_INSPECTION_SERVICE_MASTERS_EQUIPMENT", "");
                final JSONArray inspectionFormArray_ = new JSONArray();

                try {
                    JSONArray jsonArray = new JSONArray(inspection_form);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject.getString("CategorySysName").equals(getCategorySysName)) {
                            if (jsonObject.getString("DepartmentId").equals(getDepartmentId)) {
                                Log.e("matched json", "-->" + jsonObject);

                                jsonObject.put("WorkorderId", workOrderID);
                                inspectionFormArray_.put(jsonObject);

                                // The dialog opens before the add form is reset below. Its id
                                // arguments were captured at this point, so the reset does not
                                // affect it.
                                showDynamicformAlert("" + inspectionFormArray_, MobileUniqueId, "", "ADD_EQUIPMENT_INSPECTION");

                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("getCategorySysName", "-->" + getCategorySysName);
                Log.e("getDepartmentId", "-->" + getDepartmentId);
                // Resetting the spinners to position 0 fires onItemSelected, which empties the
                // item and associated-with lists again.
                edtserialnumber.setText("");
                edtmodelnumber.setText("");
                edtmanufacturer.setText("");
                edtInstalledOn.setText(CommonFunction.getCurrentDate_MMDDYYYY());
                edtNextServiceDate.setText("");
                edtWarrantyDate.setText("");
                note_ed_text.setText("");
                spnCategory.setSelection(0);
                spnEquipment.setSelection(0);
                spnEquipmentName.setSelection(0);
                spnArea.setSelection(0);
                spnAssociatedWith.setSelection(0);

                // The array stays empty both when no master matches and when the cached JSON could
                // not be parsed. Either case gives this message.
                if (inspectionFormArray_.length() == 0) {
                    CommonFunction.showMessage("No Inpection form is available for this equipment.", getActivity());
                }
            }
        } else if (v == AddEquipmentView_btn) {
            // Toggles the add panel and its plus or minus icon. Opening the panel scrolls to the
            // bottom so the panel comes into view.
            if (addequipment_lout.getVisibility() == View.VISIBLE) {
                addequipment_lout.setVisibility(View.GONE);
                AddEquipmentView_btn.setImageResource(R.drawable.plus_green_icon);
            } else {
                addequipment_lout.setVisibility(View.VISIBLE);
                AddEquipmentView_btn.setImageResource(R.drawable.minus_green_icon);
                equipment_scrollview.fullScroll(ScrollView.FOCUS_DOWN);
            }
        } else if (v == ScanPart) {
            // The scanned code comes back through onActivityResult under SCANNER_REQUEST_CODE.
            Intent i = new Intent(mcontext, QRCodeScaneerActivity.class);
            i.putExtra("from", "fromQrCode");
            startActivityForResult(i, SCANNER_REQUEST_CODE);
        } else if (v == btnCancel) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Add Dynamic form
     *
     * @param inspectionFormResponse -> equipment inspection json response
     */
    private void showDynamicformAlert(String inspectionFormResponse, final String EquipmentUniqueMobileID, final String WOEquipmentId, final String forwhich) {
        // Builds a dialog from a JSON array of forms, with nested sections and controls. Every
        // widget writes its changes into invoiceMasterList by form, section and control index.
        // EquipmentUniqueMobileID, WOEquipmentId and forwhich are used only by the save button to
        // decide how the result is stored.
        invoiceMasterList = new ArrayList<>();
        final Dialog alertDialog = new Dialog(getActivity());
        alertDialog.setContentView(R.layout.tab_equipment_inspection_dialog);
        LinearLayout llInspectionDetail = (LinearLayout) alertDialog.findViewById(R.id.llInspectionDetail);
        invoiceMasterList = new Gson().fromJson(inspectionFormResponse.toString(), new TypeToken<List<InvoiceForm_EquipmentDTO>>() {
        }.getType());
        // One inflated section view holds the forms one after another: each form's title, followed
        // by its sections.
        View child = LayoutInflater.from(getActivity()).inflate(R.layout.inspection_detail_section_item, null);
        LinearLayout invoice_section = (LinearLayout) child.findViewById(R.id.invoice_section);
        for (int i = 0; i < invoiceMasterList.size(); i++) {
            InvoiceForm_EquipmentDTO invdto = invoiceMasterList.get(i);

            TextView txt_label = new TextView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Ids are derived from loop indices: form titles i, form containers 1000+i, section
            // boxes 2000+j, grids 3000+k, section titles 4000+j. They repeat across forms and
            // sections, and nothing here looks views up by id.
            txt_label.setId(i);
            txt_label.setTextSize(16);
            txt_label.setGravity(Gravity.CENTER);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            txt_label.setLayoutParams(params);
            txt_label.setText(invdto.getFormName());
            invoice_section.addView(txt_label);
            ArrayList<InvoiceForm_EquipmentDTO.Section> listsections = invdto.getSections();
            LinearLayout layoutSections = createVerticalLinearLayout(i + 1000, 0);
            for (int j = 0; j < listsections.size(); j++) {
                InvoiceForm_EquipmentDTO.Section section_dto = listsections.get(j);
                TextView txt_label_section = new TextView(getActivity());
                txt_label_section.setId(j + 4000);
                txt_label_section.setText(section_dto.getName());
                txt_label_section.setBackgroundResource(R.drawable.textlines);
                LinearLayout vLayout = createVerticalLinearLayout(j + 2000, 8);
                vLayout.addView(txt_label_section);
                vLayout.setBackgroundResource(R.drawable.borderstyle);
                ArrayList<InvoiceForm_EquipmentDTO.Section.Control> controlList = section_dto.getControls();
                for (int k = 0; k < controlList.size(); k++) {
                    InvoiceForm_EquipmentDTO.Section.Control control_dto = controlList.get(k);
                    final ArrayList<InvoiceForm_EquipmentDTO.Section.Control.Options> options_list = control_dto.getOptions();
                    // A horizontal GridLayout with one column puts each added child on its own
                    // row, so each control's label sits above its input.
                    GridLayout layout = createGridLayoutLayout(k + 3000);
                    layout.setPadding(15, 15, 15, 15);  // (left, top, right, bottom)
                    layout.setColumnCount(1);

                    TextView txtLabel = new TextView(getActivity());
                    txtLabel.setTextSize(16);
                    txtLabel.setPadding(8, 8, 8, 8);  // (left, top, right, bottom)
                    txtLabel.setText(control_dto.getLabel());
                    layout.addView(txtLabel);
                    // The element name picks the widget. The branches below are separate checks,
                    // and each one adds its widget to the same grid.
                    final String controlName = control_dto.getElement();
                    String data = CommonFunction.Check_Null_Value(control_dto.getValue());
                    // Text-like elements become an EditText whose input type and focusability come
                    // from DynamicFormFunctions. The watcher is attached before setText, so the
                    // initial text is written back unchanged.
                    if (DynamicFormFunctions.isInEditTextFamily(controlName)) {
                        final EditText editText = new EditText(getActivity());
                        editText.addTextChangedListener(new OnTextChange(i, j, k));
                        editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        editText.setTextSize(14);
                        editText.setInputType(DynamicFormFunctions.editTextFamily.get(controlName));
                        editText.setFocusable(DynamicFormFunctions.isFocusable(controlName));
                        editText.setEnabled(!control_dto.getReadOnly());
                        editText.setText(data);
                        // A multiline element overrides the mapped input type with a five-line,
                        // top-aligned, scrollable text box.
                        if (controlName.equals(DynamicFormFunctions.MULTILINE_EDTEXT_PROPERTY)) {
                            editText.setSingleLine(false);
                            editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                            editText.setLines(5);
                            editText.setGravity(Gravity.TOP | Gravity.LEFT);
                            editText.setVerticalScrollBarEnabled(true);
                            editText.setMovementMethod(ScrollingMovementMethod.getInstance()); // allow scrolling
                            editText.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
                        }
                        Log.e("value", "----->" + data);
                        editText.setClickable(true);
                        editText.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Date and date-time elements open a picker on tap. The date-time
                                // picker fills the field with DateTime.getDateString.
                                if (controlName.equalsIgnoreCase("el-date")) {
                                    DatePickerFragment newFragment = new DatePickerFragment();
                                    newFragment.setDatePickerFragment(editText);
                                    newFragment.show(getActivity().getFragmentManager(), "Date Picker");
                                }

                                if (controlName.equalsIgnoreCase("el-date-time")) {
                                    SimpleDateTimePicker.make(
                                            "Set Date & Time Title",
                                            new Date(),
                                            new DateTimePicker.OnDateTimeSetListener() {
                                                @Override
                                                public void DateTimeSet(Date date) {
                                                    DateTime dt = new DateTime(date);
                                                    editText.setText(dt.getDateString());
                                                }
                                            },
                                            getActivity().getSupportFragmentManager()).show();
                                }
                            }
                        });

                        if (WORK_ORDER_STATUS.equalsIgnoreCase("Completed")) {
                            editText.setEnabled(false);

                        }
                        layout.addView(editText);
                    }


                    // A multi-select stores a comma-separated list of option values and shows the
                    // matching option names. For example, a stored "a,c" with options (A,a), (B,b)
                    // and (C,c) marks A and C and displays "A,C". With nothing selected, the hint
                    // "Tap here..." is shown.
                    if (controlName.equals("el-multi-select")) {
                        String selectedLabel = CommonFunction.Check_Null_Value(control_dto.getValue());
                        List<String> selectedLabelList = new ArrayList<>();
                        if (selectedLabel != null && !selectedLabel.equals("")) {
                            selectedLabelList = Arrays.asList(selectedLabel.split(","));
                        }
                        final ArrayList<String> label_name = new ArrayList<>();
                        final ArrayList<String> label_value = new ArrayList<>();
                        final ArrayList<String> selectedname = new ArrayList<>();

                        for (int k2 = 0; k2 < options_list.size(); k2++) {
                            InvoiceForm_EquipmentDTO.Section.Control.Options option_dto = options_list.get(k2);

                            label_value.add(option_dto.getValue().toString());
                            label_name.add(option_dto.getName().toString());
                            if (selectedLabelList.contains(option_dto.getValue().toString())) {
                                selectedname.add(option_dto.getName().toString());
                            }
                        }

                        final String[] itemname_array = new String[label_name.size()];
                        for (int l = 0; l < label_name.size(); l++) {
                            itemname_array[l] = label_name.get(l).toString();
                        }
                        final String[] itemvalue_array = new String[label_name.size()];
                        for (int l = 0; l < label_value.size(); l++) {
                            itemvalue_array[l] = label_value.get(l).toString();
                        }
                        final boolean[] selections = new boolean[label_value.size()];
                        for (int l = 0; l < label_value.size(); l++) {
                            if (selectedLabelList.contains(label_value.get(l))) {
                                selections[l] = true;
                            } else {
                                selections[l] = false;
                            }
                        }

                        final TextView txtinspection_control = new TextView(getActivity());
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        txtinspection_control.setTextSize(16);
                        txtinspection_control.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        params1.gravity = Gravity.CENTER_VERTICAL;
                        txtinspection_control.setLayoutParams(params1);
                        if (selectedname.size() > 0) {
                            String selectedItem = CommonFunction.convertToString(selectedname);
                            if (selectedItem.endsWith(",")) {
                                selectedItem = selectedItem.substring(0, selectedItem.length() - 1);
                            }
                            txtinspection_control.setText(selectedItem);
                        } else {
                            txtinspection_control.setHint("Tap here...");
                        }

                        txtinspection_control.setClickable(true);
                        // The loop indices are copied into finals so the click handler can reach
                        // this control in invoiceMasterList.
                        final int listC_position = i;
                        final int listC_position2 = j;
                        final int listC_position3 = k;

                    /*
                     * Multi select dialog
                     */
                        txtinspection_control.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                TextView txtinspection_control = (TextView) v;
                                if (itemname_array.length > 0) {
                                    // Re-reads the value currently stored in the form, not the one
                                    // captured at build time, so reopening the picker shows the
                                    // latest choices.
                                    String listValues = invoiceMasterList.get(listC_position).getSections().get(listC_position2).getControls().get(listC_position3).getValue();
                                    Log.e("get valueee", "--->" + listValues);
                                    List<String> listSelectedValues = new ArrayList<>();
                                    if (listValues != null && !listValues.equals("")) {
                                        listSelectedValues = Arrays.asList(listValues.split(","));
                                    }
                                    final boolean[] selections = new boolean[label_value.size()];
                                    for (int l = 0; l < label_value.size(); l++) {
                                        if (listSelectedValues.contains(label_value.get(l))) {
                                            selections[l] = true;
                                        } else {
                                            selections[l] = false;
                                        }
                                    }
                                    ShowMultiSelect(itemname_array, selections, txtinspection_control, listC_position, listC_position2, listC_position3, itemvalue_array);
                                }
                            }
                        });
                        if (WORK_ORDER_STATUS.equalsIgnoreCase("Completed")) {
                            txtinspection_control.setEnabled(false);

                        }
                        layout.addView(txtinspection_control);
                    }


                    // CheckBox Declaration
                    if (controlName.equalsIgnoreCase("el-checkbox")) {
                        // A single checkbox stores the string "true" or "false". Only an exact
                        // "true" starts it checked.
                        CheckBox txtFormControl = new CheckBox(getActivity());
                        txtFormControl.setTextSize(14);
                        txtFormControl.setText(control_dto.getLabel());
                        try {
                            String checkvalue = CommonFunction.Check_Null_Value(control_dto.getValue());
                            if (checkvalue.equals("true")) {
                                txtFormControl.setChecked(true);
                            } else {
                                txtFormControl.setChecked(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        final int listC_position = i;
                        final int listC_position2 = j;
                        final int listC_position3 = k;
                        txtFormControl.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                invoiceMasterList.get(listC_position).getSections().get(listC_position2).getControls().get(listC_position3).setValue(String.valueOf(isChecked));
                            }
                        });
                        if (WORK_ORDER_STATUS.equalsIgnoreCase("Completed")) {
                            txtFormControl.setEnabled(false);

                        }
                        layout.addView(txtFormControl);
                    }

                    // CheckBOx-Combo Declaration
                    if (controlName.equals("el-checkbox-combo")) {

                        // A checkbox combo keeps a comma-separated list of the checked option
                        // values. Each box carries its option value in its content description.
                        String values = CommonFunction.Check_Null_Value(control_dto.getValue());
                        List<String> listValues = new ArrayList<>();
                        if (values != null && !values.equals("")) {
                            listValues = Arrays.asList(values.split(","));
                        }
                        for (int k2 = 0; k2 < options_list.size(); k2++) {

                            InvoiceForm_EquipmentDTO.Section.Control.Options option_dto = options_list.get(k2);
                            CheckBox txtFormControl = new CheckBox(getActivity());
                            txtFormControl.setTextSize(14);
                            txtFormControl.setText(option_dto.getLabel());
                            txtFormControl.setContentDescription(option_dto.getValue());
                            if (listValues.contains(option_dto.getValue())) {
                                txtFormControl.setChecked(true);
                            } else {
                                txtFormControl.setChecked(false);
                            }
                            final int listC_position = i;
                            final int listC_position2 = j;
                            final int listC_position3 = k;
                            txtFormControl.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    String listValues = invoiceMasterList.get(listC_position).getSections().get(listC_position2).getControls().get(listC_position3).getValue();
                                    List<String> listSelectedValues = new ArrayList<>();
                                    if (listValues != null && !listValues.equals("")) {
                                        listSelectedValues = Arrays.asList(listValues.split(","));
                                    }

                                    // Copying into an ArrayList is required: the list from
                                    // Arrays.asList is fixed-size, and add or remove on it would
                                    // throw UnsupportedOperationException.
                                    ArrayList<String> list = new ArrayList<>();
                                    list.addAll(listSelectedValues);
                                    String description = ((CheckBox) buttonView).getContentDescription().toString();
                                    if (isChecked) {
                                        if (!list.contains(description))
                                            list.add(description);
                                    } else {
                                        if (list.contains(description))
                                            list.remove(description);
                                    }
                                    // For example, a stored "x" plus checking "y" gives "x,y," and
                                    // then "x,y"; unchecking "x" afterwards leaves "y".
                                    String str = ListtoString(list);

                                    if (str.length() > 0) {
                                        str = str.trim();
                                        if (str.endsWith(",")) {
                                            str = str.substring(0, str.length() - 1);
                                        }
                                    }
                                    invoiceMasterList.get(listC_position).getSections().get(listC_position2).getControls().get(listC_position3).setValue(str);


                                }
                            });
                            if (WORK_ORDER_STATUS.equals("Completed")) {
                                txtFormControl.setEnabled(false);

                            }
                            layout.addView(txtFormControl);
                        }
                    }

                    // The selected radio button is chosen by matching the stored value against
                    // each option's value. check(selected) runs after every button is added. It
                    // passes -1 until a match is found, and once the match has its id, later calls
                    // keep that button checked.
                    if (controlName.equals("el-radio-combo") || controlName.equals("el-radio")) {
                        String values = CommonFunction.Check_Null_Value(control_dto.getValue());
                        RadioGroup rgp = new RadioGroup(getActivity());
                        int selected = -1;
                        for (int k3 = 0; k3 < options_list.size(); k3++) {
                            InvoiceForm_EquipmentDTO.Section.Control.Options option_dto = options_list.get(k3);
                            RadioButton RButton = new RadioButton(getActivity());
                            RButton.setTextSize(14);
                            RButton.setText(option_dto.getLabel());
                            Log.e("--", "----->" + option_dto.getValue());
                            if (values.equals(CommonFunction.Check_Null_Value(option_dto.getValue()))) {
                                RButton.setId(dynamic_id);
                                selected = RButton.getId();
                                dynamic_id++;
                            }
                            rgp.addView(RButton);

                            final int listC_position = i;
                            final int listC_position2 = j;
                            final int listC_position3 = k;
                            RButton.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // Only the newly checked button writes. RadioGroup unchecks
                                    // the previous button itself, and that unchecked event is
                                    // ignored.
                                    if (isChecked) {
                                        invoiceMasterList.get(listC_position).getSections().get(listC_position2).getControls().get(listC_position3).setValue(option_dto.getValue());
                                    }
                                }
                            });

                            rgp.check(selected);
                        }
                        if (WORK_ORDER_STATUS.equals("Completed")) {
                            for (int m = 0; m < rgp.getChildCount(); m++) {
                                ((RadioButton) rgp.getChildAt(m)).setEnabled(false);
                            }

                        }
                        layout.addView(rgp);
                    }


                    if (controlName.equalsIgnoreCase("el-dropdown")) {

                        // The spinner shows option names, and selections map back by position to
                        // the parallel array of values.
                        String[] name = new String[options_list.size()];
                        final String[] dropDownOptionValues = new String[options_list.size()];
                        for (int duses_i = 0; duses_i < options_list.size(); duses_i++) {
                            name[duses_i] = options_list.get(duses_i).getName();
                            dropDownOptionValues[duses_i] = options_list.get(duses_i).getValue();
                        }
                        Spinner spinner = new Spinner(getActivity());
                    /* create the adapter from the array */
                        spinner.setAdapter(new ArrayAdapter<String>(getActivity(),
                                android.R.layout.simple_spinner_item, name));
                        spinner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                        layout.addView(spinner);
                        String value_inner_control = CommonFunction.Check_Null_Value(control_dto.getValue());
                        List<String> item_valueselected = Arrays.asList(dropDownOptionValues);
                        int position = 0;
                        // A stored value that matches no option leaves the spinner at position 0.
                        if (item_valueselected.contains(value_inner_control)) {
                            position = item_valueselected.indexOf(value_inner_control);
                            spinner.setSelection(position);

                        }

                        final int listC_position = i;
                        final int listC_position2 = j;
                        final int listC_position3 = k;

                        spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                invoiceMasterList.get(listC_position).getSections().get(listC_position2).getControls().get(listC_position3).setValue(dropDownOptionValues[position]);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                invoiceMasterList.get(listC_position).getSections().get(listC_position2).getControls().get(listC_position3).setValue(dropDownOptionValues[0]);
                            }
                        });
                        if (WORK_ORDER_STATUS.equals("Completed")) {
                            spinner.setEnabled(false);
                        }

                    }


                    // Disabling the grid does not disable its children. That is why each widget
                    // above is disabled separately.
                    if (WORK_ORDER_STATUS.equals("Completed")) {
                        layout.setEnabled(false);
                    }


                    vLayout.addView(layout);
                }
                layoutSections.addView(vLayout);
            }
            invoice_section.addView(layoutSections);

        }

        llInspectionDetail.addView(invoice_section);
        final Dialog alertDialogfinal = alertDialog;
        Button saveinspection = (Button) alertDialog.findViewById(R.id.saveinspection);
        saveinspection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Serializes the current answers and checks the email fields first. The check
                // replaces invoiceMasterList with a parsed copy, so if it fails the dialog stays
                // open and later edits go into that equal copy.
                String orderDetailsStr = new Gson().toJson(invoiceMasterList);
                ArrayList<String> misslabel = checkIncpectionEmailValidation(orderDetailsStr);
                if (misslabel.size() > 0) {
                    // Strips the brackets from the list's toString, so ["Email", "Alt Email"]
                    // becomes "Email, Alt Email".
                    CommonFunction.showMessage("Please enter valid mail for " + misslabel.toString().substring(1, misslabel.toString().length() - 1), getActivity());
                } else {
                    alertDialogfinal.dismiss();


                    // On a completed order the dialog only closes and nothing is stored.
                    if (!appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
                        // With ADD_EQUIPMENT_INSPECTION, the first form is tagged with the server
                        // id when one exists, otherwise with the mobile id. The record is then
                        // updated if one already exists under that key, or inserted. Any other
                        // forwhich stores under WOEquipmentId without tagging. Each path assumes
                        // the list has at least one form.
                        if (forwhich.equals("ADD_EQUIPMENT_INSPECTION")) {
                            if (!WOEquipmentId.equals("")) {
                                invoiceMasterList.get(0).setWOEquipmentId(WOEquipmentId);
                                Log.e("invoiceMasterList", "----->" + new Gson().toJson(invoiceMasterList));
                                String serviceEquipmentInspectionResponse = new Gson().toJson(invoiceMasterList);
                                try {

                                    boolean isServiceEquipmentInspectionExists = dpsFunctionFlow.isServiceEquipmentInspectionFormAlreadyAdded(workOrderID, WOEquipmentId);
                                    Log.e("Update ", "Service Equipment Inspection Response------>" + (isServiceEquipmentInspectionExists ?
                                            dpsFunctionFlow.updateServiceEquipmentInspection(workOrderID, String.valueOf(serviceEquipmentInspectionResponse), "true", WOEquipmentId)
                                            : dpsFunctionFlow.insertServiceEquipmentInspection(workOrderID, String.valueOf(serviceEquipmentInspectionResponse), "true", WOEquipmentId, "")));

                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            } else {
                                invoiceMasterList.get(0).setMobileUniqueId(EquipmentUniqueMobileID);
                                Log.e("invoiceMasterList", "----->" + new Gson().toJson(invoiceMasterList));
                                String serviceEquipmentInspectionResponse = new Gson().toJson(invoiceMasterList);
                                try {
                                    boolean isServiceEquipmentInspectionExists = dpsFunctionFlow.isServiceEquipmentInspectionFormAlreadyAdded_WOMobileID(workOrderID, EquipmentUniqueMobileID);
                                    Log.e("Update ", "Service Equipment Inspection Response------>" + (isServiceEquipmentInspectionExists ? dpsFunctionFlow.updateServiceEquipmentInspection_MobileUniqueID(workOrderID, String.valueOf(serviceEquipmentInspectionResponse), "true", EquipmentUniqueMobileID)
                                            : dpsFunctionFlow.insertServiceEquipmentInspection(workOrderID, String.valueOf(serviceEquipmentInspectionResponse), "true", "", EquipmentUniqueMobileID)));

                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                        } else {
                            Log.e("invoiceMasterList", "----->" + new Gson().toJson(invoiceMasterList));
                            String serviceEquipmentInspectionResponse = new Gson().toJson(invoiceMasterList);
                            try {


                                boolean isServiceEquipmentInspectionExists = dpsFunctionFlow.isServiceEquipmentInspectionFormAlreadyAdded(workOrderID, WOEquipmentId);
                                Log.e("Update ", "Service Equipment Inspection Response------>" + (isServiceEquipmentInspectionExists ?
                                        dpsFunctionFlow.updateServiceEquipmentInspection(workOrderID, String.valueOf(serviceEquipmentInspectionResponse), "true", WOEquipmentId)
                                        : dpsFunctionFlow.insertServiceEquipmentInspection(workOrderID, String.valueOf(serviceEquipmentInspectionResponse), "true", WOEquipmentId, "")));


                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
        Button btnCancel = (Button) alertDialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogfinal.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Writes the whole field text into the control's value after every edit, for the form, section
     * and control indices given at construction.
     */
    class OnTextChange implements TextWatcher {
        int listC_position;
        int listC_position2;
        int listC_position3;

        public OnTextChange(int listC_position, int listC_position2, int listC_position3) {
            this.listC_position = listC_position;
            this.listC_position2 = listC_position2;
            this.listC_position3 = listC_position3;
        }

        @Override
        public void afterTextChanged(Editable s) {

            invoiceMasterList.get(listC_position).getSections().get(listC_position2).getControls().get(listC_position3).setValue(String.valueOf(s));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }
    }

    /**
     * Parses the JSON into a fresh invoiceMasterList and collects the label of every el-email
     * control holding a non-empty value that CommonFunction.isValidEmail rejects. Empty email
     * fields pass. For example, one invalid email labelled "Contact Email" returns ["Contact
     * Email"].
     */
    public ArrayList<String> checkIncpectionEmailValidation(String orderDetailsStr) {
        ArrayList<String> InvalidEmailLabel = new ArrayList<>();
        invoiceMasterList = new Gson().fromJson(orderDetailsStr.toString(), new TypeToken<List<InvoiceForm_EquipmentDTO>>() {
        }.getType());

        for (int i = 0; i < invoiceMasterList.size(); i++) {
            InvoiceForm_EquipmentDTO invdto = invoiceMasterList.get(i);
            ArrayList<InvoiceForm_EquipmentDTO.Section> listsections = invdto.getSections();
            createVerticalLinearLayout(i + 1000, 0);
            for (int j = 0; j < listsections.size(); j++) {
                InvoiceForm_EquipmentDTO.Section section_dto = listsections.get(j);
                ArrayList<InvoiceForm_EquipmentDTO.Section.Control> controlList = section_dto.getControls();
                for (int k = 0; k < controlList.size(); k++) {
                    InvoiceForm_EquipmentDTO.Section.Control control_dto = controlList.get(k);
                    control_dto.getOptions();
                    GridLayout layout = createGridLayoutLayout(k + 3000);
                    layout.setPadding(15, 15, 15, 15);  // (left, top, right, bottom)
                    layout.setColumnCount(1);

                    final String controlName = control_dto.getElement();
                    String data = CommonFunction.Check_Null_Value(control_dto.getValue());
                    String labelName = control_dto.getLabel();

                    if (controlName.equalsIgnoreCase("el-email")) {
                        if (!data.equals("") && !CommonFunction.isValidEmail(data)) {
                            InvalidEmailLabel.add(labelName);
                        }
                    }
                }
            }
        }

        return InvalidEmailLabel;

    }

    /**
     * Creates a white vertical container that fills its parent, with the same margin on all four
     * sides.
     */
    public LinearLayout createVerticalLinearLayout(int id, int margin) {
        LinearLayout param = new LinearLayout(getActivity());
        param.setId(id);
        param.setOrientation(LinearLayout.VERTICAL);
        param.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams structParam_Layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        structParam_Layout.setMargins(margin, margin, margin, margin);
        param.setLayoutParams(structParam_Layout);
        return param;
    }

    /**
     * Creates a white horizontal grid. Callers set a single column, which stacks its children
     * vertically.
     */
    public GridLayout createGridLayoutLayout(int id) {
        GridLayout layout = new GridLayout(getActivity());
        // horizontal layout
        layout.setId(id);
        layout.setOrientation(GridLayout.HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        return layout;
    }

    /*
     * Multi select dialog
     */
    protected void ShowMultiSelect(final String[] itemname_array, final boolean[] selections, final TextView textView, final int listC_position, final int listC_position2, final int listC_position3, final String[] itemvalue_array) {
        // selections is handed to setMultiChoiceItems, and the dialog updates that array in place
        // as items are toggled. The OK handler then reads the final state from it.
        // setCancelable(false) means only OK or Cancel closes the dialog.
        alertdialogbuilder = new AlertDialog.Builder(mcontext);
        final List<String> label_name = Arrays.asList(itemname_array);
        final List<String> label_value = Arrays.asList(itemvalue_array);

        alertdialogbuilder.setMultiChoiceItems(itemname_array, selections, new DialogInterface.OnMultiChoiceClickListener() {
            public void onClick(DialogInterface dialog, int position, boolean isChecked) {
            }
        });
        alertdialogbuilder.setCancelable(false);
        alertdialogbuilder.setTitle("Select here");
        alertdialogbuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        final ArrayList<String> selectedItems = new ArrayList<String>();    //to keep "names" of "selected item"
                        final ArrayList<String> item_valueselected = new ArrayList<>();  //to keep "values" of "selected item"
                        // Walks the checked flags, collecting each option's value and name once,
                        // in option order.
                        for (int i = 0; i < selections.length; i++) {

                            if (selections[i] == true) {
                                if (!item_valueselected.contains(label_value.get(i))) {
                                    item_valueselected.add(label_value.get(i));
                                    selectedItems.add(label_name.get(i));
                                }
                            }

                        }
                        String str_value = ListtoString(item_valueselected);
                        String str_name = ListtoString(selectedItems);


                        Log.e("true name--->", ">>" + str_name);
                        Log.e("true value--->", ">>" + str_value);

                        // Stores the value string with its trailing comma, for example "a,c,".
                        // Readers split on commas, and Java's split drops trailing empty strings,
                        // so that reads back as a and c.
                        invoiceMasterList.get(listC_position).getSections().get(listC_position2).getControls().get(listC_position3).setValue(str_value);
                        textView.setText(str_name);

                        if (!Arrays.asList(selections).contains(true)) {
                            textView.setText("");
                            textView.invalidate();
                        }

                        // Only the displayed names lose the trailing comma. When nothing is
                        // selected the text is empty and the hint returns.
                        if (str_name.endsWith(",")) {
                            str_name = str_name.substring(0, str_name.length() - 1);
                        }
                        textView.setText(str_name.trim());
                        if (str_name.length() == 0)
                            textView.setHint("Tap here...");
                        dialog.cancel();
                    }
                });

        alertdialogbuilder.setNeutralButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertD = alertdialogbuilder.create();
        alertD.show();
    }


    /**
     * Joins the items with a comma after each one, so ["a","b"] gives "a,b," and an empty list
     * gives "".
     */
    private String ListtoString(List<String> item_type) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : item_type)
            stringBuilder.append(s).append(",");
        return stringBuilder.toString();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful scan returns the item number under the "scanResult" extra, which is then
        // looked up on the server. A cancelled scan or missing data does nothing.
        if (requestCode == SCANNER_REQUEST_CODE) {
            if (resultCode == getActivity().RESULT_OK && null != data) {
                String scan_part_code = data.getStringExtra("scanResult");
                get_itemInventoryDetailByItemNumber(scan_part_code);
                Log.e("scanned_part_code", "." + scan_part_code);
            }
        }
    }


    /**
     * Queries the server for the scanned item number, sending the stored CoreCompanyId and the
     * item number as query parameters, with a progress dialog shown. On a non-null reply it
     * selects the matching category and equipment type, then later the matching item.
     */
    private void get_itemInventoryDetailByItemNumber(final String itemNumber) {
        String CoreCompanyId = SharedPreferencesUtility.getStringPreferences(mcontext, "CoreCompanyId");
        String urlCompantneImg = Const.get_ItemInventoryDetailByItemNumber(getActivity());
        urlCompantneImg = Uri.parse(urlCompantneImg).buildUpon()
                .appendQueryParameter("companyId", CoreCompanyId)
                .appendQueryParameter("itemnumber", itemNumber)
                .build().toString();
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(urlCompantneImg, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String urlCompantneImg, JSONObject obj, AjaxStatus status) {
                Log.e("Equipment detail Url", "--->" + urlCompantneImg);
                Log.e("Equipment detail ", "Response--->" + obj);
                Log.e("Equipment detail ", "status--->" + status.getMessage() + "---" + status.getCode());
                // A null reply, for example after a failed request, changes nothing.
                if (obj != null) {
                    final EquipmentItemDetailDTO equipment_detaildtonew = gson.fromJson("" + obj, EquipmentItemDetailDTO.class);

                    int spnCategoryScan = 0;
                    for (int i = 0; i < CategoryNameList_Dto.size(); i++) {
                        try {
                            // Index 0 holds the empty placeholder DTO, so its fields may be null.
                            // The catch lets the search go on to the real entries. With no match,
                            // position 0 is selected.
                            if (CategoryNameList_Dto.get(i).getSysName().equals(equipment_detaildtonew.getCategorySysName())) {
                                spnCategoryScan = i;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    spnCategory.setSelection(spnCategoryScan);

                    int spnEquipmentScan = 0;
                    for (int i = 0; i < EquipmentTypesTextList_Dto.size(); i++) {
                        try {
                            if (EquipmentTypesTextList_Dto.get(i).getValue().equals("" + equipment_detaildtonew.getItemTypeValue())) {
                                spnEquipmentScan = i;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // These selections fire onItemSelected, which rebuilds the item list that the
                    // delayed step searches.
                    spnEquipment.setSelection(spnEquipmentScan);


                    // Wait for the equipment name list to be rebuilt by the spinner selection
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // Picks the item whose SysName equals the scanned item's. The wait is
                            // a fixed two seconds after the reply. If no item matches, or the list
                            // has not yet been rebuilt, the spinner stays on "Select".
                            int spnEquipmentNameScan = 0;
                            for (int i = 0; i < InventoryItemsNameList_Dto.size(); i++) {
                                try {
                                    DPServiceMasters.InventoryItemsDTO dto = InventoryItemsNameList_Dto.get(i);
                                    Log.e("---", "--" + dto.getSysName());
                                    Log.e("---", "--" + equipment_detaildtonew.getItemSysName());
                                    if (dto.getSysName().equals("" + equipment_detaildtonew.getItemSysName())) {
                                        spnEquipmentNameScan = i;
                                        break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            spnEquipmentName.setSelection(spnEquipmentNameScan);
                        }
                    }, 2000);
                }
            }
        });
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
