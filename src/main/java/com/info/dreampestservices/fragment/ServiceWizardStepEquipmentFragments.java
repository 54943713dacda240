package com.info.dreampestservices.fragment;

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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.info.dreampestservices.Activity.ServiceWizardActivity;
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

public class ServiceWizardStepEquipmentFragments extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener{

    /**
     * The service-status checkbox of each drawn row, appended by addOtherProductsToView in the
     * same order as the rows are added to EquipmentList_Lout.
     */
    ArrayList<CheckBox> chklist_other = new ArrayList<>();
    /**
     * The layoutChild container of each drawn row, kept in the same order as chklist_other.
     */
    ArrayList<LinearLayout> chkchieldlist_other = new ArrayList<>();
    /**
     * DTOs behind spnEquipmentName, with an empty placeholder at index 0 so that a spinner
     * position is also an index into this list. The list is rebuilt on every category or type
     * selection. AddEquipment and the delayed scan lookup read it by the spinner's current
     * position.
     */
    ArrayList<DPServiceMasters.InventoryItemsDTO> InventoryItemsNameList_Dto;
    /**
     * DTOs behind spnArea, with the placeholder at index 0, matching AreaNameList index for index.
     */
    ArrayList<DPServiceMasters.AreaMasterDTO> AreaNameList_Dto;
    /**
     * DTOs behind spnCategory. Only active categories are kept, so an index here is a spinner
     * position and not a position in the master list.
     */
    ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> CategoryNameList_Dto;
    /**
     * DTOs behind spnEquipment, kept index for index with EquipmentTypesTextList, with the
     * placeholder at index 0.
     */
    ArrayList<DPServiceMasters.EquipmentTypesDTO> EquipmentTypesTextList_Dto;
    /**
     * Labels for spnAssociatedWith in the form "ItemName (EquipmentNumber)", rebuilt each time an
     * area is selected.
     */
    ArrayList<String> woAssociatedList_Display;
    /**
     * Equipment entries behind spnAssociatedWith, kept parallel to woAssociatedList_Display. These
     * are references to objects that also sit in woEquipmentList.
     */
    ArrayList<WOEquipmentDcsDTO> woAssociatedList_Dto;
    AlertDialog.Builder alertdialogbuilder;
    /**
     * The form list of the inspection dialog that is currently open. Every dynamic control writes
     * its value into this list by form, section and control index. It is replaced each time
     * showDynamicformAlert or checkIncpectionEmailValidation runs, so only the latest list
     * receives edits.
     */
    ArrayList<InvoiceForm_EquipmentDTO> invoiceMasterList;
    /**
     * Equipment of the current work order held in memory. A row's position is its index here, and
     * rows and listeners read and write it through that index. Because the field is static it is
     * shared by every instance of the class. It is replaced in onCreateView and again in
     * loadEquipmentList.
     */
    public static ArrayList<WOEquipmentDcsDTO> woEquipmentList;


    private AQuery aq;
    /**
     * Counter that gives an id to each preselected radio button so that RadioGroup.check can
     * select it. It is only incremented, and only when a button matches its stored value, so ids
     * never repeat while the fragment exists.
     */
    int dynamic_id = 30303;
    Activity mcontext;
    /**
     * Passed to startActivityForResult when scanning starts, and matched again in onActivityResult
     * to pick up the scan.
     */
    public static int SCANNER_REQUEST_CODE = 107;
    private Button btnCancel;
    private EditText note_ed_text;

    /**
     * Status copied once in onCreateView. The dynamic form controls are disabled by this copy,
     * while the rows, the broadcast receiver and the dialog's save path read appointmentInfoDto
     * instead.
     */
    String WORK_ORDER_STATUS = "";

    private AutoCompleteTextView edtserialnumber, edtmodelnumber, edtmanufacturer;

    /**
     * Argument keys used only by newInstance. onCreateView reads ParameterUtill.WorkorderId from
     * the arguments, not these keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    FragmentTransaction transaction;

    private View rootView;
    private LinearLayout AddEquipmentLout, EquipmentList_Lout;
    private ImageView AddEquipmentView_btn;
    private Button saveandcontinue, AddEquipment, ScanPart;
    private ScrollView equipment_scrollview;

    private Spinner spnArea, spnCategory, spnEquipment, spnEquipmentName, spnAssociatedWith;
    private EditText edtWarrantyDate, edtInstalledOn, edtNextServiceDate;
    private LinearLayout addequipment_lout;

    String workOrderID;

    AppointmentInfoDto appointmentInfoDto;
    Gson gson;
    DpsFunctionFlow dpsFunctionFlow;
    private ArrayList<String> InventoryItemsNameList;

    private ArrayList<String> CategoryNameList;

    private ArrayList<String> AreaNameList;

    private ArrayList<String> EquipmentTypesTextList;

    /**
     * Value of the CreatedBy preference, copied into each equipment item created on this screen.
     */
    String createdby;
    /**
     * Receiver registered on the hosting activity in registerbroadcst and unregistered in
     * onDestroyView. Nulling it there makes a second call skip the unregister.
     */
    BroadcastReceiver mReceiver;

    public ServiceWizardStepEquipmentFragments() {

    }

    /**
     * Puts param1 and param2 into the arguments Bundle under ARG_PARAM1 and ARG_PARAM2.
     * onCreateView still needs a WorkorderId argument, which this factory does not add.
     */
    public static ServiceWizardStepEquipmentFragments newInstance(String param1, String param2) {
        ServiceWizardStepEquipmentFragments fragment = new ServiceWizardStepEquipmentFragments();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Installs the handler as the default for every thread in the process, not only this
        // screen, and does so again each time the view is created.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(getActivity()));
        // The view is inflated with no parent, so the fragment container does not constrain the
        // layout's root params while inflating.
        rootView = inflater.inflate(R.layout.activity_service_wizard_step_equipment, null);
        rootView.setBackgroundColor(Color.WHITE);
        // A clickable root consumes touches on its empty areas, so they do not reach views below
        // this fragment.
        rootView.setClickable(true);
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        mcontext = getActivity();
        aq = new AQuery(mcontext);
        gson = new Gson();

        // Records this step in ServiceWizardActivity's shared currentfrag field.
        ServiceWizardActivity.currentfrag = "4";
        // The arguments must be present and hold a WorkorderId. Without them getArguments()
        // returns null and this line throws.
        workOrderID = getArguments().getString(ParameterUtill.WorkorderId);
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
        WORK_ORDER_STATUS = appointmentInfoDto.getWorkorderStatus();
        // Drops any list left in the static field by an earlier instance. loadEquipmentList then
        // replaces it with the stored rows.
        woEquipmentList = new ArrayList<>();
        // The order matters. initialize_component looks up EquipmentList_Lout and the spinners,
        // and addOtherProductsToView (called from loadEquipmentList) and the receiver both need
        // those views.
        initialize_component(rootView);
        loadEquipmentList();
        registerbroadcst();
        return rootView;
    }

    /**
     * Registers a receiver for ACTION_REFRESH_UNSIGNED_DOC. On each broadcast it reloads the
     * appointment, and if the status is now Completed it hides the add form and the Add and Scan
     * buttons. Rows that are already drawn keep their current listeners.
     */
    private void registerbroadcst() {
        IntentFilter filter = new IntentFilter(ParameterUtill.ACTION_REFRESH_UNSIGNED_DOC);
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

        getActivity().registerReceiver(mReceiver, filter);
    }

    /**
     * Loads the work order's stored equipment and draws one row per entry. Each row is given its
     * list index, and its listeners use that index to reach woEquipmentList. An empty table gives
     * an empty list and no rows.
     */
    private void loadEquipmentList() {
        JSONArray jsonArray = dpsFunctionFlow.getAllRecordByWorkOrderId("TABLE_EQUIPMENT_DETAIL", ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId() + "");

        // Gson creates an ArrayList for a List type token, which is what lets the result be
        // assigned to the ArrayList field.
        woEquipmentList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<WOEquipmentDcsDTO>>() {
        }.getType());
        for (int i = 0; i < woEquipmentList.size(); i++) {
            addOtherProductsToView(woEquipmentList.get(i), i);
        }
    }

    /**
     * Finds the views, fills the manufacturer suggestions and the Category, Equipment type and
     * Area spinners, and registers this fragment as the click and item-selected listener. Each
     * spinner list begins with "Select" and a blank DTO so that position 0 means no choice, which
     * add_newequipment_validation relies on.
     */
    private void initialize_component(View rootView) {
        createdby = SharedPreferencesUtility.getStringPreferences(getActivity(), "CreatedBy");
        btnCancel = rootView.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        equipment_scrollview = rootView.findViewById(R.id.equipment_scrollview);
        AddEquipmentLout = rootView.findViewById(R.id.AddEquipmentLout);
        spnAssociatedWith = rootView.findViewById(R.id.spnAssociatedWith);
        spnCategory = rootView.findViewById(R.id.spnCategory);
        spnEquipment = rootView.findViewById(R.id.spnEquipment);
        spnEquipmentName = rootView.findViewById(R.id.spnEquipmentName);
        spnArea = rootView.findViewById(R.id.spnArea);
        edtWarrantyDate = rootView.findViewById(R.id.edtWarrantyDate);
        edtInstalledOn = rootView.findViewById(R.id.edtInstalledOn);
        note_ed_text = rootView.findViewById(R.id.note_ed_text);
        edtNextServiceDate = rootView.findViewById(R.id.edtNextServiceDate);
        EquipmentList_Lout = rootView.findViewById(R.id.EquipmentList_Lout);
        saveandcontinue = rootView.findViewById(R.id.saveandcontinue);
        AddEquipment = rootView.findViewById(R.id.AddEquipment);
        ScanPart = rootView.findViewById(R.id.ScanPart);
        AddEquipmentView_btn = rootView.findViewById(R.id.AddEquipmentView_btn);
        addequipment_lout = rootView.findViewById(R.id.addequipment_lout);
        edtserialnumber = (AutoCompleteTextView) rootView.findViewById(R.id.edtserialnumber);
        edtmodelnumber = (AutoCompleteTextView) rootView.findViewById(R.id.edtmodelnumber);
        edtmanufacturer = (AutoCompleteTextView) rootView.findViewById(R.id.edtmanufacturer);
        // The manufacturer names become AutoComplete suggestions only. Any free text typed into
        // the field is still taken as the manufacturer.
        List<DPServiceMasters.Manufacturers> dto = dpsFunctionFlow.getManufacturers();
        // The install date starts as today's date. AddEquipment resets it to today again after
        // each add.
        edtInstalledOn.setText(CommonFunction.getCurrentDate_MMDDYYYY());
        List<DPServiceMasters.Manufacturers> manufacturer = new ArrayList<>();
        List<String> manufac_list = new ArrayList<>();
        for (int i = 0; i < dto.size(); i++) {
            manufacturer.add(dto.get(i));
            manufac_list.add(dto.get(i).getManufacturer());
        }
        ArrayAdapter manufacturer_arrAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line, manufac_list);
        edtmanufacturer.setAdapter(manufacturer_arrAdapter);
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
        // Categories whose IsActive is "false" (compared without case) are left out. For example,
        // masters [A active, B inactive, C active] give the spinner ["Select", "A", "C"], and
        // position 2 maps to C through CategoryNameList_Dto.
        CategoryNameList_Dto = new ArrayList<>();
        CategoryNameList = new ArrayList<>();
        CategoryNameList.add("Select");
        CategoryNameList_Dto.add(new DPServiceMasters.InventoryCategoryMasterDTO());
        ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> dto2 = DpsFunctionFlow.getInventoryCategoryMaster();
        for (int i = 0; i < dto2.size(); i++) {
            if (!dto2.get(i).getIsActive().equalsIgnoreCase("false")) {
                CategoryNameList.add(dto2.get(i).getName());
                CategoryNameList_Dto.add(dto2.get(i));
            }
        }
        ArrayAdapter equipmentcatergory_AA = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, CategoryNameList);
        spnCategory.setAdapter(equipmentcatergory_AA);
        // Equipment types are not filtered by an active flag. Each type's Value is matched later
        // against an item's ItemType.
        EquipmentTypesTextList = new ArrayList<>();
        EquipmentTypesTextList_Dto = new ArrayList<>();
        EquipmentTypesTextList.add("Select");
        EquipmentTypesTextList_Dto.add(new DPServiceMasters.EquipmentTypesDTO());
        ArrayList<DPServiceMasters.EquipmentTypesDTO> dto3 = DpsFunctionFlow.getEquipmentTypesMaster();
        for (int i = 0; i < dto3.size(); i++) {
            EquipmentTypesTextList.add(dto3.get(i).getText());
            EquipmentTypesTextList_Dto.add(dto3.get(i));
        }
        ArrayAdapter equipmenttuppe_arrAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, EquipmentTypesTextList);
        spnEquipment.setAdapter(equipmenttuppe_arrAdapter);
        // Areas are not filtered either. AreaSysName links the selected area to equipment through
        // getAreaSysName.
        AreaNameList = new ArrayList<>();
        AreaNameList_Dto = new ArrayList<>();
        AreaNameList.add("Select");
        AreaNameList_Dto.add(new DPServiceMasters.AreaMasterDTO());
        ArrayList<DPServiceMasters.AreaMasterDTO> dto4 = DpsFunctionFlow.getAreaMasterMaster();
        for (int i = 0; i < dto4.size(); i++) {
            AreaNameList.add(dto4.get(i).getAreaName());
            AreaNameList_Dto.add(dto4.get(i));
        }
        ArrayAdapter equipmentarea_arrAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, AreaNameList);
        spnArea.setAdapter(equipmentarea_arrAdapter);
        // When the work order is already completed, the add form and the Add and Scan buttons are
        // hidden at setup.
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

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Unregisters the receiver when the view goes away, because it was registered in onCreateView
     * and holds references to the views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }


    /**
     * Both the category spinner and the equipment type spinner rebuild the equipment name list.
     * Each active inventory item is kept only when its CategoryId matches the chosen category's
     * CategoryMasterId and its ItemType matches the chosen type's Value, both compared without
     * case. If either spinner is at position 0, the list holds only "Select".
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent == spnCategory || parent == spnEquipment) {
            int category_pos = spnCategory.getSelectedItemPosition();
            int equipmenttupe_pos = spnEquipment.getSelectedItemPosition();
            InventoryItemsNameList = new ArrayList<>();
            InventoryItemsNameList_Dto = new ArrayList<>();
            InventoryItemsNameList.add("Select");
            InventoryItemsNameList_Dto.add(new DPServiceMasters.InventoryItemsDTO());
            ArrayList<DPServiceMasters.InventoryItemsDTO> dto5 = DpsFunctionFlow.getInventoryItemsMaster();
            for (int i = 0; i < dto5.size(); i++) {
                if (!dto5.get(i).getIsActive().equalsIgnoreCase("false")) {
                    if ((category_pos != 0) && (equipmenttupe_pos != 0) && (CategoryNameList_Dto.get(category_pos).getCategoryMasterId().equalsIgnoreCase(dto5.get(i).getCategoryId())) && (EquipmentTypesTextList_Dto.get(equipmenttupe_pos).getValue().equalsIgnoreCase(dto5.get(i).getItemType()))) {
                        InventoryItemsNameList.add(dto5.get(i).getName());
                        InventoryItemsNameList_Dto.add(dto5.get(i));
                    }
                }
            }
            // Giving spnEquipmentName a new adapter moves its selection back to position 0.
            // Changing category or type therefore clears any equipment name chosen before.
            ArrayAdapter equipmentnamename_arrAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, InventoryItemsNameList);
            spnEquipmentName.setAdapter(equipmentnamename_arrAdapter);
            // A new listener replaces the old one on each rebuild. It reads
            // InventoryItemsNameList_Dto at the moment it fires, so it always sees the current
            // list.
            spnEquipmentName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // At position 0 the serial and model suggestions are cleared by giving both
                    // fields empty adapters.
                    if (i == 0) {

                        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, new ArrayList<>());
                        edtserialnumber.setAdapter(spinnerArrayAdapter);
                        ArrayAdapter<String> spinnerArrayAdapter_model = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, new ArrayList<>());
                        edtmodelnumber.setAdapter(spinnerArrayAdapter_model);
                    } else {
                        // Serial and model suggestions are the master entries whose ItemSysName
                        // equals the selected item's SysName. For example, an item with SysName
                        // "X1" shows only serials recorded for "X1". If a master list is null,
                        // that field keeps the adapter it had before.
                        List<DPServiceMasters.SerialNumbers> dto = dpsFunctionFlow.getSerialNumbers();
                        List<DPServiceMasters.ModelNumbers> modeldto = dpsFunctionFlow.getModelNumbers();
                        List<DPServiceMasters.SerialNumbers> serialNumbers = new ArrayList<>();
                        List<String> serial_list = new ArrayList<>();
                        if (dto != null) {
                            for (int i2 = 0; i2 < dto.size(); i2++) {
                                if (dto.get(i2).getItemSysName().equals(InventoryItemsNameList_Dto.get(i).getSysName())) {
                                    serialNumbers.add(dto.get(i2));
                                    serial_list.add(dto.get(i2).getSerialNumber());
                                }
                            }
                            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, serial_list);
                            edtserialnumber.setAdapter(spinnerArrayAdapter);

                        }
                        List<DPServiceMasters.ModelNumbers> modelNumbers = new ArrayList<>();
                        List<String> model_list = new ArrayList<>();
                        if (modeldto != null) {
                            for (int i3 = 0; i3 < modeldto.size(); i3++) {
                                if (modeldto.get(i3).getItemSysName().equals(InventoryItemsNameList_Dto.get(i).getSysName())) {
                                    modelNumbers.add(modeldto.get(i3));
                                    model_list.add(modeldto.get(i3).getModelNumber());
                                }
                            }
                            ArrayAdapter<String> spinnerArrayAdapter_model = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, model_list);
                            edtmodelnumber.setAdapter(spinnerArrayAdapter_model);

                        }

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


        } else if (parent == spnArea) {
            // For the chosen area, lists the equipment already in woEquipmentList with the same
            // AreaSysName, including entries flagged as removed, so that a new item can be
            // associated with one of them. At area position 0 only "Select" is offered.
            woAssociatedList_Display = new ArrayList<>();
            woAssociatedList_Dto = new ArrayList<>();
            woAssociatedList_Display.add("Select");
            woAssociatedList_Dto.add(new WOEquipmentDcsDTO());
            int position_area = spnArea.getSelectedItemPosition();
            if (position_area > 0) {
                String sysname = AreaNameList_Dto.get(position_area).getAreaSysName();
                for (int i = 0; i < woEquipmentList.size(); i++) {
                    if (sysname.equals(woEquipmentList.get(i).getAreaSysName())) {
                        woAssociatedList_Display.add(woEquipmentList.get(i).getItemName() + " (" + woEquipmentList.get(i).getEquipmentNumber() + ")");
                        woAssociatedList_Dto.add(woEquipmentList.get(i));
                    }
                }
            }
            ArrayAdapter equipmentassociated_arrAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, woAssociatedList_Display);
            spnAssociatedWith.setAdapter(equipmentassociated_arrAdapter);
        }
    }


    /**
     * Inflates one row for an equipment item, fills its labels, and wires its checkbox,
     * next-service date, delete and inspection buttons. position must be the item's index in
     * woEquipmentList, because every listener reads and writes through
     * woEquipmentList.get(position) and not through the DTO argument.
     */
    public void addOtherProductsToView(final WOEquipmentDcsDTO woEquipmentDcsDTO, final int position) {
        final View rowView = LayoutInflater.from(getActivity()).inflate(R.layout.service_equipment_item, null);
        rowView.setBackgroundResource(R.drawable.product_item_background);
        String jsonObj = new Gson().toJson(woEquipmentDcsDTO, WOEquipmentDcsDTO.class);
        final LinearLayout dynamicLinearLayout = (LinearLayout) rowView.findViewById(R.id.layoutChild);
        final ImageView DeleteEquipment = (ImageView) rowView.findViewById(R.id.DeleteEquipment);
        final ImageView AddDynamicForm = (ImageView) rowView.findViewById(R.id.AddDynamicForm);
        final CheckBox chkEquipmentStatus = (CheckBox) rowView.findViewById(R.id.chkEquipmentStatus);
        final TextView txtEquipmentCategory = (TextView) rowView.findViewById(R.id.txtEquipmentCategory);
        final TextView txtEquipmentName = (TextView) rowView.findViewById(R.id.txtEquipmentName);
        final TextView txtAreaName = (TextView) rowView.findViewById(R.id.txtAreaName);
        final TextView txtAssociatedWith = (TextView) rowView.findViewById(R.id.txtAssociatedWith);
        final TextView txtWarrantyDate = (TextView) rowView.findViewById(R.id.txtWarrantyDate);
        final TextView txtInstalledOn = (TextView) rowView.findViewById(R.id.txtInstalledOn);
        final TextView txtLastServiced = (TextView) rowView.findViewById(R.id.txtLastServiced);
        final TextView txtServiceDate = (TextView) rowView.findViewById(R.id.txtServiceDate);
        final TextView txtNextService = (TextView) rowView.findViewById(R.id.txtNextService);
        final TextView txtSerialNumber = (TextView) rowView.findViewById(R.id.txtSerialNumber);
        final TextView txtModelNumber = (TextView) rowView.findViewById(R.id.txtModelNumber);
        final TextView txtManufacturer = (TextView) rowView.findViewById(R.id.txtManufacturer);
        // The listener is attached before setChecked, so the initial setChecked fires it and
        // writes the stored value back to the same list entry.
        chkEquipmentStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                woEquipmentList.get(position).setIsServiceStatus(isChecked);
            }
        });
        chkEquipmentStatus.setChecked(woEquipmentDcsDTO.getIsServiceStatus());
        txtEquipmentCategory.setText(woEquipmentDcsDTO.getCategoryName());
        // Shows the item as "Name(Number)", with no space before the bracket, unlike the
        // associated-with label.
        txtEquipmentName.setText(woEquipmentDcsDTO.getItemName() + "(" + woEquipmentDcsDTO.getEquipmentNumber() + ")");
        txtAreaName.setText(woEquipmentDcsDTO.getAreaName());
        txtAssociatedWith.setText(woEquipmentDcsDTO.getStrAssociatedWith());
        txtWarrantyDate.setText(woEquipmentDcsDTO.getStrWarrantyDate());
        txtInstalledOn.setText(woEquipmentDcsDTO.getStrInstalledOn());
        txtLastServiced.setText(woEquipmentDcsDTO.getStrLastServiceDate());
        txtServiceDate.setText(woEquipmentDcsDTO.getStrServiceDate());
        txtNextService.setText(woEquipmentDcsDTO.getStrNextServiceDate());
        txtSerialNumber.setText(woEquipmentDcsDTO.getSerialNumber());
        txtModelNumber.setText(woEquipmentDcsDTO.getModelNumber());
        txtManufacturer.setText(woEquipmentDcsDTO.getManufacturer());

        // The next service date can only be picked from the row when no date is stored yet. The
        // picker receives the TextView and the row position.
        String next_ser_date = CommonFunction.checkStringisNull(woEquipmentDcsDTO.getStrNextServiceDate(), "");
        if (next_ser_date.equals("")) {
            txtNextService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView textView = (TextView) v;
                    DatePickerFragment datePicketFragmentName = new DatePickerFragment();
                    datePicketFragmentName.setDatePickerFragment(textView, position);
                    datePicketFragmentName.show(getActivity().getFragmentManager(), "Date Picker");
                }
            });
        }
        // The icon reflects the removed flag, so a reloaded row that was removed before shows the
        // removed icon.
        if (woEquipmentList.get(position).getIsRemoved()) {
            DeleteEquipment.setBackgroundResource(R.drawable.ic_delete_black_24dp);
        } else {
            DeleteEquipment.setBackgroundResource(R.drawable.ic_action_delete);
        }

        // Confirming removal only sets IsRemoved on the entry, and the row stays on screen. The
        // click listener is then taken off, so the question cannot be asked twice. Removed entries
        // are still saved by saveandcontinue, carrying their flag.
        DeleteEquipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Delete Equipment");
                builder.setMessage("Are you sure you want to remove this equipment?");
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        woEquipmentList.get(position).setIsRemoved(true);
                        DeleteEquipment.setBackgroundResource(R.drawable.ic_delete_black_24dp);
                        DeleteEquipment.setOnClickListener(null);
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });


        // Opens the inspection form for this equipment. Removed equipment only gets an alert.
        // Equipment with a WOEquipmentId is looked up by that id, and on-device equipment by its
        // MobileUniqueId. A form already saved is reopened; otherwise the first template matching
        // the item's CategorySysName and DepartmentId is shown.
        AddDynamicForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!woEquipmentList.get(position).getIsRemoved()) {
                    String wOEquipmentId = woEquipmentList.get(position).getWOEquipmentId();
                    String get_mobile_unique_id = woEquipmentList.get(position).getMobileUniqueId();
                    if (!wOEquipmentId.equals("")) {
                        // The last argument names the key column used for the lookup. A non-empty
                        // result is the saved form JSON.
                        String check_inspection_status = dpsFunctionFlow.getServiceEquipmentInspection(workOrderID, wOEquipmentId, "", "WOEquipmentId");
                        if (!CommonFunction.checkString(check_inspection_status, "").equals("")) {
                            // The saved form is opened with forwhich empty, so the dialog's save
                            // takes the generic path and writes under this WOEquipmentId.
                            showDynamicformAlert("" + check_inspection_status, "", wOEquipmentId, "");
                        } else {
                            String departmentCategory = woEquipmentList.get(position).getCategorySysName();
                            int departmentId = woEquipmentList.get(position).getDepartmentId();
                            // When the preference is empty or not a JSON array, the parse below
                            // throws, the catch logs it, and neither a dialog nor the missing-form
                            // alert is shown.
                            String blogPost = PreferenceConnector.readString(getActivity(), "RESPONSE_INSPECTION_SERVICE_MASTERS_EQUIPMENT", "");
                            JSONArray inspection = null;
                            JSONArray sitem;
                            try {
                                inspection = new JSONArray(blogPost);
                                sitem = new JSONArray();
                                for (int i = 0; i < inspection.length(); i++) {
                                    JSONObject cat = inspection.getJSONObject(i);
                                    String categorySysName = cat.getString("CategorySysName");
                                    // DepartmentId is compared as an int here. WorkorderId is
                                    // stamped onto the template, and it is wrapped in a
                                    // one-element array because the dialog parses a list of forms.
                                    // Only the first match is used.
                                    if (categorySysName.equals(departmentCategory) && cat.getInt("DepartmentId") == departmentId) {
                                        Log.e("matched json", "-->" + cat);
                                        cat.put("WorkorderId", workOrderID);
                                        sitem.put(cat);
                                        showDynamicformAlert("" + sitem, "", wOEquipmentId, "ADD_EQUIPMENT_INSPECTION");
                                        break;
                                    }
                                }
                                // The missing-form alert is shown when the parse succeeded but no
                                // template matched.
                                if (sitem.length() == 0) {
                                    CommonFunction.AlertBox("Inspection Form Not Present Yet. Please First add dynamic form", getActivity());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        String check_inspection_status = dpsFunctionFlow.getServiceEquipmentInspection(workOrderID, "", get_mobile_unique_id, "MobileUniqueId");
                        if (!CommonFunction.checkString(check_inspection_status, "").equals("")) {
                            // Saved form for on-device equipment, opened with an empty equipment
                            // id so the save is keyed by MobileUniqueId.
                            showDynamicformAlert("" + check_inspection_status, get_mobile_unique_id, "", "ADD_EQUIPMENT_INSPECTION");
                        } else {
                            // Same template lookup as above. The dialog is keyed by MobileUniqueId
                            // with an empty equipment id, so the save goes to the MobileUniqueId
                            // branch.
                            String departmentCategory = woEquipmentList.get(position).getCategorySysName();
                            int departmentId = woEquipmentList.get(position).getDepartmentId();
                            String blogPost = PreferenceConnector.readString(getActivity(), "RESPONSE_INSPECTION_SERVICE_MASTERS_EQUIPMENT", "");
                            JSONArray inspection = null;
                            JSONArray sitem;
                            try {
                                inspection = new JSONArray(blogPost);
                                sitem = new JSONArray();
                                for (int i = 0; i < inspection.length(); i++) {
                                    JSONObject cat = inspection.getJSONObject(i);
                                    String categorySysName = cat.getString("CategorySysName");
                                    if (categorySysName.equals(departmentCategory) && cat.getInt("DepartmentId") == departmentId) {
                                        Log.e("matched json", "-->" + cat);
                                        cat.put("WorkorderId", workOrderID);
                                        sitem.put(cat);
                                        showDynamicformAlert("" + sitem, get_mobile_unique_id, "", "ADD_EQUIPMENT_INSPECTION");
                                        break;
                                    }
                                }
                                if (sitem.length() == 0) {
                                    CommonFunction.AlertBox("Inspection Form Not Present Yet. Please First add dynamic form", getActivity());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    CommonFunction.AlertBox("Inspection Form Not Present Yet. Please First add dynamic form", getActivity());
                }
            }
        });

        // For a completed work order, rows are read-only. Delete and next-date clicks are removed
        // and the service checkbox stops taking taps.
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
            DeleteEquipment.setOnClickListener(null);
            chkEquipmentStatus.setClickable(false);
            txtNextService.setOnClickListener(null);

        }
        // The row is added last, after every listener and value is set.
        chklist_other.add(chkEquipmentStatus);
        chkchieldlist_other.add(dynamicLinearLayout);
        EquipmentList_Lout.addView(rowView);
        EquipmentList_Lout.invalidate();
    }


    /**
     * Returns the names of spinners still at "Select" (position 0, or -1 when nothing is
     * selected), joined with ", " in a fixed order, or "" when all four are chosen. For example,
     * missing category and area give "Category, Area" once the trailing ", " is cut off. The
     * AddEquipment click only proceeds on "".
     */
    private String add_newequipment_validation() {
        StringBuilder sb = new StringBuilder();
        ArrayList<String> missingFieldList = new ArrayList<>();
        int category = spnCategory.getSelectedItemPosition();
        int equipmentTyppe = spnEquipment.getSelectedItemPosition();
        int equipmentNamePos = spnEquipmentName.getSelectedItemPosition();
        int areapos = spnArea.getSelectedItemPosition();

        if (category <= 0) {
            missingFieldList.add("Category");
        }
        if (equipmentTyppe <= 0) {
            missingFieldList.add("Equipment");
        }
        if (equipmentNamePos <= 0) {
            missingFieldList.add("Equipment Name");
        }
        if (areapos <= 0) {
            missingFieldList.add("Area");
        }

        if (missingFieldList.size() > 0) {
            for (String s : missingFieldList) {
                sb.append(s).append(", ");
            }
        }
        String str = sb.toString();
        System.out.println(str); // abc, xyz,
        if (str.endsWith(", ")) {
            str = str.substring(0, str.lastIndexOf(", ")); // from index 0 to last index before ", "
        }

        return str;
    }

    /**
     * Handles the clicks on Save and continue, the three date fields, Add, the add-form toggle,
     * Scan and Cancel.
     */
    @Override
    public void onClick(View v) {
        if (v == saveandcontinue) {
            // Saving replaces the stored rows. The work order's rows are deleted first, and then
            // the whole in-memory list, removed entries included, is inserted again. An exception
            // while inserting is only logged.
            dpsFunctionFlow.deleteSelectedTableData("TABLE_EQUIPMENT_DETAIL", ParameterUtill.WorkorderId, workOrderID);
            try {
                JSONArray jsonArray = new JSONArray(gson.toJson(woEquipmentList));
                Log.e("Inserted ", " Equipment Count " + dpsFunctionFlow.insertMultipleRecords(jsonArray, "TABLE_EQUIPMENT_DETAIL"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For a completed work order the screen just closes after saving.
            if (appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                // Counts entries whose service checkbox is unchecked, removed ones included. For
                // example, three items with one unchecked produce "You have not service 1
                // equipment". The data is already saved before this warning, so answering No only
                // keeps the screen open.
                int un_serviced_equipment = 0;
                try {
                    for (int i = 0; i < woEquipmentList.size(); i++) {
                        if (!woEquipmentList.get(i).getIsServiceStatus()) {
                            un_serviced_equipment = un_serviced_equipment + 1;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (un_serviced_equipment > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Warning");
                    builder.setMessage("You have not service " + un_serviced_equipment + " equipment. Do you still want to continue?");
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().getSupportFragmentManager().popBackStack();
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        } else if (v == edtWarrantyDate) {
            String datetime = edtInstalledOn.getText().toString();
            if (datetime.equals("")) {
                CommonFunction.showMessage("Please set install date first.", mcontext);
            } else {
                DatePickerFragment datePicketFragmentName = new DatePickerFragment();
                datePicketFragmentName.setDatePickerFragment(edtInstalledOn, edtWarrantyDate);
                datePicketFragmentName.show(getActivity().getFragmentManager(), "Date Picker");
            }
        } else if (v == edtInstalledOn) {
            DatePickerFragment datePicketFragmentName = new DatePickerFragment();
            datePicketFragmentName.setDatePickerFragment(edtInstalledOn);
            datePicketFragmentName.show(getActivity().getFragmentManager(), "Date Picker");
            edtWarrantyDate.setText("");
            edtNextServiceDate.setText("");
        } else if (v == edtNextServiceDate) {

            String datetime = edtInstalledOn.getText().toString();
            if (datetime.equals("")) {
                CommonFunction.showMessage("Please set install date first.", mcontext);
            } else {
                DatePickerFragment datePicketFragmentName = new DatePickerFragment();
                datePicketFragmentName.setDatePickerFragment(edtInstalledOn, edtNextServiceDate);
                datePicketFragmentName.show(getActivity().getFragmentManager(), "Date Picker");
            }

        } else if (v == AddEquipment) {
            String missingFields = add_newequipment_validation();
            if (missingFields.length() > 0) {
                CommonFunction.showMessage("Please Select " + missingFields + ".", getActivity());
            } else {
                String serialnum = edtserialnumber.getText().toString();
                String modelnum = edtmodelnumber.getText().toString();
                String menfacturename = edtmanufacturer.getText().toString();
                WOEquipmentDcsDTO model_obj = new WOEquipmentDcsDTO();
                model_obj.setWOEquipmentId("");
                model_obj.setMobileUniqueId(CommonFunction.createUniqueEquipmentID());
                model_obj.setWorkorderId(workOrderID);
                model_obj.setAccountNo(appointmentInfoDto.getAccountNo());
                // Each spinner position indexes its parallel DTO list directly. This works because
                // every list carries the same placeholder at index 0.
                model_obj.setCategorySysName(CategoryNameList_Dto.get(spnCategory.getSelectedItemPosition()).getSysName());
                model_obj.setEquipmentType(EquipmentTypesTextList_Dto.get(spnEquipment.getSelectedItemPosition()).getValue());
                model_obj.setItemSysName(InventoryItemsNameList_Dto.get(spnEquipmentName.getSelectedItemPosition()).getSysName());
                model_obj.setAreaSysName(AreaNameList_Dto.get(spnArea.getSelectedItemPosition()).getAreaSysName());
                // The association stores the chosen equipment's WOEquipmentId if it has one,
                // otherwise its MobileUniqueId, otherwise "". Its label is "ItemName (Number)",
                // for example "Pump (P-7)", or just "Pump" when the number is empty.
                if (spnAssociatedWith.getSelectedItemPosition() > 0) {
                    String equipmentnum = CommonFunction.checkString(woAssociatedList_Dto.get(spnAssociatedWith.getSelectedItemPosition()).getEquipmentNumber(), "");
                    if (!equipmentnum.equals("")) {
                        equipmentnum = " (" + equipmentnum + ")";
                    }
                    String get_woequipmentid = CommonFunction.checkString(woAssociatedList_Dto.get(spnAssociatedWith.getSelectedItemPosition()).getWOEquipmentId(), "");
                    String mobileUniqueId = CommonFunction.checkString(woAssociatedList_Dto.get(spnAssociatedWith.getSelectedItemPosition()).getMobileUniqueId(), "");
                    if (!get_woequipmentid.equals("")) {
                        model_obj.setAssociatedWith(get_woequipmentid);
                    } else if (!mobileUniqueId.equals("")) {
                        model_obj.setAssociatedWith(mobileUniqueId);
                    } else {
                        model_obj.setAssociatedWith("");
                    }
                    model_obj.setStrAssociatedWith(CommonFunction.checkString(woAssociatedList_Dto.get(spnAssociatedWith.getSelectedItemPosition()).getItemName(), "") + equipmentnum);
                } else {
                    model_obj.setAssociatedWith("");
                    model_obj.setStrAssociatedWith("");
                }
                model_obj.setInstalledOn(edtInstalledOn.getText().toString());
                model_obj.setIsActive(true);
                model_obj.setDepartmentName("");
                model_obj.setNotes(note_ed_text.getText().toString());
                // The readable names are copied from the spinners' selected labels, while the sys
                // names above come from the DTOs.
                model_obj.setCategoryName(spnCategory.getSelectedItem().toString());
                model_obj.setItemName(spnEquipmentName.getSelectedItem().toString());
                model_obj.setAreaName(spnArea.getSelectedItem().toString());
                model_obj.setEquipmentNumber(InventoryItemsNameList_Dto.get(spnEquipmentName.getSelectedItemPosition()).getItemNumber());
                model_obj.setStrInstalledOn(edtInstalledOn.getText().toString());
                model_obj.setStrNextServiceDate(edtNextServiceDate.getText().toString());
                model_obj.setStrLastServiceDate("");
                model_obj.setStrServiceDate(CommonFunction.getCurrentDate_MMDDYYYY());
                model_obj.setStrWOEquipmentHistoryId("");
                model_obj.setWOEquipmentInspectionFormHtmlStr("");
                model_obj.setIsRemoved(false);
                model_obj.setIsServiceStatus(true);
                model_obj.setWarrantyDate(edtWarrantyDate.getText().toString());
                model_obj.setStrWarrantyDate(edtWarrantyDate.getText().toString());
                model_obj.setStrServiceStatus("");
                model_obj.setWorkOrderDc(null);
                model_obj.setWOEquipmentHistoryDcs("");
                model_obj.setManufacturer(menfacturename);
                model_obj.setSerialNumber(serialnum);
                model_obj.setModelNumber(modelnum);
                model_obj.setCreatedDate(CommonFunction.getCurrentDateTime());
                model_obj.setCreatedBy(createdby);
                model_obj.setModifiedDate(CommonFunction.getCurrentDateTime());
                model_obj.setModifiedBy("Mobile");
                model_obj.setDepartmentId(appointmentInfoDto.getDepartmentId());
                model_obj.setNextServiceDate(edtNextServiceDate.getText().toString());
                Log.e("New Equipment", "-->" + new Gson().toJson(model_obj, WOEquipmentDcsDTO.class));
                // This id replaces the one set at the start of the object and is the id saved with
                // the row and passed to the inspection dialog. The log line above shows the
                // earlier id.
                String mobileUniqueId = CommonFunction.getEquipmentUniqueID(workOrderID);
                model_obj.setMobileUniqueId(mobileUniqueId);
                woEquipmentList.add(model_obj);
                // The new entry's index is size - 1, which is the position its row listeners will
                // use.
                addOtherProductsToView(model_obj, woEquipmentList.size() - 1);

                //Get Inspection Form
                String departmentCategory = model_obj.getCategorySysName();
                // DepartmentId is compared as text here. getString on a numeric JSON value returns
                // its decimal text, so a stored 12 becomes "12" and matches String.valueOf(12).
                String departmentId = String.valueOf(model_obj.getDepartmentId());
                String blogPost = PreferenceConnector.readString(getActivity(), "RESPONSE_INSPECTION_SERVICE_MASTERS_EQUIPMENT", "");
                JSONArray inspection = null;
                JSONArray sitem = new JSONArray();
                try {
                    inspection = new JSONArray(blogPost);
                    for (int i = 0; i < inspection.length(); i++) {
                        JSONObject cat = inspection.getJSONObject(i);
                        String inspection_cat_sysname = cat.getString("CategorySysName");
                        String get_department_id = cat.getString("DepartmentId");
                        if (inspection_cat_sysname.equals(departmentCategory) && get_department_id.equals(departmentId)) {
                            Log.e("matched json", "-->" + cat);
                            cat.put("WorkorderId", workOrderID);
                            sitem.put(cat);
                            showDynamicformAlert("" + sitem, mobileUniqueId, "", "ADD_EQUIPMENT_INSPECTION");
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("getCategorySysName", "-->" + departmentCategory);
                Log.e("getDepartmentId", "-->" + departmentId);


                // Resets the form for the next item. Moving spnCategory back to 0 fires
                // onItemSelected, which shrinks the equipment name list to "Select".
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
                // This runs after the reset and shows when no template matched, or when the stored
                // template JSON could not be parsed.
                if (sitem.length() == 0) {
                    CommonFunction.showMessage("No Inpection form is available for this equipment.", getActivity());
                }
            }
        } else if (v == AddEquipmentView_btn) {
            if (addequipment_lout.getVisibility() == View.VISIBLE) {
                addequipment_lout.setVisibility(View.GONE);
                AddEquipmentView_btn.setImageResource(R.drawable.plus_green_icon);
            } else {
                addequipment_lout.setVisibility(View.VISIBLE);
                AddEquipmentView_btn.setImageResource(R.drawable.minus_green_icon);
                equipment_scrollview.fullScroll(ScrollView.FOCUS_DOWN);
            }
        } else if (v == ScanPart) {
            Intent check = new Intent(mcontext, QRCodeScaneerActivity.class);
            check.putExtra("from", "fromQrCode");
            startActivityForResult(check, SCANNER_REQUEST_CODE);
        } else if (v == btnCancel) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }


    /**
     * Builds and shows a dialog for the forms in dynamic_form, a JSON array that is parsed into
     * invoiceMasterList. Each form gets a title. Each section gets a bordered block, and each
     * control gets a one-column grid with a label above a widget chosen by the control's element
     * type. Every widget writes changes back into invoiceMasterList at [form][section][control].
     * forwhich and the two ids decide where Save stores the result.
     */
    private void showDynamicformAlert(String dynamic_form, String get_unique_mobile_id, final String get_woequipmentid, final String forwhich) {
        invoiceMasterList = new ArrayList<>();
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.equipment_inspection_dialog);
        LinearLayout divAppend = dialog.findViewById(R.id.llInspectionDetail);
        Gson gson = new Gson();
        invoiceMasterList = gson.fromJson(dynamic_form.toString(), new TypeToken<List<InvoiceForm_EquipmentDTO>>() {
        }.getType());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.inspection_detail_section_item, null);
        LinearLayout invoice_section = view.findViewById(R.id.invoice_section);
        for (int i = 0; i < invoiceMasterList.size(); i++) {

            InvoiceForm_EquipmentDTO equipmentList = invoiceMasterList.get(i);
            TextView tvInvoiceSection = new TextView(getActivity());
            LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // View ids are just loop indexes plus fixed offsets, so the same ids repeat across
            // forms and sections.
            tvInvoiceSection.setId(i);
            tvInvoiceSection.setTextSize(16);
            tvInvoiceSection.setGravity(Gravity.CENTER);

            par.gravity = Gravity.CENTER_HORIZONTAL;
            tvInvoiceSection.setLayoutParams(par);
            tvInvoiceSection.setText(equipmentList.getFormName());
            invoice_section.addView(tvInvoiceSection);
            ArrayList<InvoiceForm_EquipmentDTO.Section> section = equipmentList.getSections();

            // The outer section layout has no margin. Each section's block below gets an 8-pixel
            // margin and a border.
            LinearLayout sectionLayout = createVerticalLinearLayout(i + 1000, 0);

            for (int j = 0; j < section.size(); j++) {
                InvoiceForm_EquipmentDTO.Section getSection = section.get(j);
                TextView tvSectionName = new TextView(getActivity());
                tvSectionName.setId(j + 4000);
                tvSectionName.setText(getSection.getName());
                tvSectionName.setBackgroundResource(R.drawable.textlines);
                LinearLayout controlLayout = createVerticalLinearLayout(j + 2000, 8);
                controlLayout.addView(tvSectionName);
                controlLayout.setBackgroundResource(R.drawable.borderstyle);
                ArrayList<InvoiceForm_EquipmentDTO.Section.Control> control = getSection.getControls();

                for (int k = 0; k < control.size(); k++) {

                    InvoiceForm_EquipmentDTO.Section.Control getControl = control.get(k);
                    ArrayList<InvoiceForm_EquipmentDTO.Section.Control.Options> options = getControl.getOptions();

                    GridLayout linear_layout_structure = createGridLayoutLayout(k + 3000);
                    linear_layout_structure.setPadding(15, 15, 15, 15);

                    // One column stacks the label above its widget.
                    linear_layout_structure.setColumnCount(1);

                    TextView txt_label_name = new TextView(getActivity());
                    txt_label_name.setTextSize(16);
                    txt_label_name.setPadding(8, 8, 8, 8);
                    txt_label_name.setText(getControl.getLabel());
                    linear_layout_structure.addView(txt_label_name);

                    String controlName = getControl.getElement();
                    final String controlValue = CommonFunction.Check_Null_Value(getControl.getValue());
                    // The input type comes from DynamicFormFunctions.editTextFamily for the
                    // element name. The text watcher is attached before setText, so loading the
                    // stored value also writes it back once.
                    if (DynamicFormFunctions.isInEditTextFamily(controlName)) {
                        final EditText editText = new EditText(getActivity());
                        editText.addTextChangedListener(new OnTextChange(i, j, k));
                        editText.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                        editText.setTextSize(14);
                        editText.setInputType(DynamicFormFunctions.editTextFamily.get(controlName));
                        editText.setFocusable(DynamicFormFunctions.isFocusable(controlName));
                        editText.setEnabled(!getControl.getReadOnly());
                        editText.setText(controlValue);

                        // Multiline fields replace the mapped input type with multi-line text,
                        // five lines tall and scrolling inside the box.
                        if (controlName.equals(DynamicFormFunctions.MULTILINE_EDTEXT_PROPERTY)) {
                            editText.setSingleLine(false);
                            editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                            editText.setLines(5);
                            editText.setGravity(Gravity.TOP | Gravity.LEFT);
                            editText.setVerticalScrollBarEnabled(true);
                            editText.setMovementMethod(ScrollingMovementMethod.getInstance());
                            editText.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
                        }
                        Log.e("value", "----->" + controlValue);
                        editText.setClickable(true);
                        final String finalControl_name1 = controlName;
                        // A tap opens a date picker for "el-date" and a date-and-time picker for
                        // "el-date-time". For other element names the tap does nothing.
                        editText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (finalControl_name1.equalsIgnoreCase("el-date")) {
                                    DatePickerFragment datePicketFragmentName = new DatePickerFragment();
                                    datePicketFragmentName.setDatePickerFragment(editText);
                                    datePicketFragmentName.show(getActivity().getFragmentManager(), "Date Picker");
                                }
                                //el-date-time
                                if (finalControl_name1.equalsIgnoreCase("el-date-time")) {
                                    SimpleDateTimePicker.make("Set Date & Time Title", new Date(), new DateTimePicker.OnDateTimeSetListener() {
                                                @Override
                                                public void DateTimeSet(Date date) {
                                                    DateTime dateTime = new DateTime(date);
                                                    editText.setText(dateTime.getDateString());
                                                }
                                            }
                                            , getActivity().getSupportFragmentManager()).show();

                                }
                            }
                        });
                        // Completed work orders show the stored value disabled.
                        if (WORK_ORDER_STATUS.equalsIgnoreCase("Completed")) {
                            editText.setEnabled(false);
                        }
                        linear_layout_structure.addView(editText);
                    }

                    //Multi Select
                    if (controlName.equals("el-multi-select")) {
                        String multiSelectedValue = CommonFunction.Check_Null_Value(getControl.getValue());
                        List<String> fixedSized;
                        if (multiSelectedValue != null && !multiSelectedValue.equals("")) {
                            String[] arrOfStr = multiSelectedValue.split(",");
                            fixedSized = Arrays.asList(arrOfStr);
                        } else {
                            fixedSized = new ArrayList<>();
                        }

                        final ArrayList<String> get_values = new ArrayList<>();
                        final ArrayList<String> get_names = new ArrayList<>();
                        ArrayList<String> selected_arr_list = new ArrayList<>();
                        for (int M = 0; M < options.size(); M++) {
                            InvoiceForm_EquipmentDTO.Section.Control.Options getControl1 = options.get(M);
                            get_values.add(getControl1.getValue().toString());
                            get_names.add(getControl1.getName().toString());
                            List<String> finalValue = fixedSized;
                            if (finalValue.contains(getControl1.getValue().toString())) {
                                selected_arr_list.add(getControl1.getName().toString());
                            }
                        }

                        // array_item_0 holds option names and array_item_2 option values, index
                        // for index. These are the arrays the multi-select dialog shows and
                        // returns.
                        final String[] array_item_0 = new String[get_names.size()];
                        for (int M = 0; M < get_names.size(); M++) {
                            array_item_0[M] = get_names.get(M).toString();
                        }
                        final String[] array_item_2 = new String[get_names.size()];
                        for (int M = 0; M < get_values.size(); M++) {
                            array_item_2[M] = get_values.get(M).toString();
                        }
                        boolean[] ary_true_false = new boolean[get_values.size()];
                        for (int M = 0; M < get_values.size(); M++) {
                            List<String> finalValue = fixedSized;
                            if (finalValue.contains(get_values.get(M))) {
                                ary_true_false[M] = true;
                            } else {
                                ary_true_false[M] = false;
                            }
                        }

                        final TextView btnSubmit = new TextView(getActivity());
                        LinearLayout.LayoutParams par1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        btnSubmit.setTextSize(16);
                        btnSubmit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        par1.gravity = Gravity.CENTER_VERTICAL;
                        btnSubmit.setLayoutParams(par1);

                        if (selected_arr_list.size() > 0) {
                            String name = CommonFunction.convertToString(selected_arr_list);
                            if (name.endsWith(",")) {
                                name = name.substring(0, name.length() - 1);
                            }
                            btnSubmit.setText(name);
                        } else {
                            btnSubmit.setHint("Tap here...");
                        }


                        btnSubmit.setClickable(true);

                        final int finalI = i;
                        final int finalJ = j;
                        final int finalK = k;
                        // On each tap the checked state is rebuilt from the control's current
                        // stored value, so reopening the picker reflects the last OK and not what
                        // was shown at build time.
                        final View.OnClickListener finalO = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                final TextView selected_text = (TextView) view;
                                if (array_item_0.length > 0) {
                                    String get_value = invoiceMasterList.get(finalI).getSections().get(finalJ).getControls().get(finalK).getValue();
                                    Log.e("get valueee", "--->" + get_value);
                                    List<String> finalValue;
                                    if (get_value != null && !get_value.equals("")) {
                                        String[] arrOfStr = get_value.split(",");
                                        finalValue = Arrays.asList(arrOfStr);
                                    } else {
                                        finalValue = new ArrayList<>();
                                    }
                                    boolean[] ary_true_false = new boolean[get_values.size()];
                                    for (int M = 0; M < get_values.size(); M++) {
                                        if (finalValue.contains(get_values.get(M))) {
                                            ary_true_false[M] = true;
                                        } else {
                                            ary_true_false[M] = false;
                                        }
                                    }
                                    ShowMultiSelect(array_item_0, ary_true_false, selected_text, finalI, finalJ, finalK, array_item_2);
                                }
                            }
                        };

                        btnSubmit.setOnClickListener(finalO);

                        if (WORK_ORDER_STATUS.equalsIgnoreCase("Completed")) {
                            btnSubmit.setEnabled(false);
                        }
                        linear_layout_structure.addView(btnSubmit);
                    }
                    //Single CheckBOX
                    if (controlName.equalsIgnoreCase("el-checkbox")) {
                        final CheckBox singleChk = new CheckBox(getActivity());
                        singleChk.setTextSize(14);
                        singleChk.setText(getControl.getLabel());
                        try {
                            if (CommonFunction.Check_Null_Value(getControl.getValue()).equals("true")) {
                                singleChk.setChecked(true);
                            } else {
                                singleChk.setChecked(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        final int finalI = i;
                        final int finalJ = j;
                        final int finalK = k;
                        singleChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton chk, boolean ischeck) {

                                invoiceMasterList.get(finalI).getSections().get(finalJ).getControls().get(finalK).setValue(String.valueOf(ischeck));
                            }
                        });
                        if (WORK_ORDER_STATUS.equalsIgnoreCase("Completed")) {
                            singleChk.setEnabled(false);
                        }
                        linear_layout_structure.addView(singleChk);
                    }
                    //Checkbox-COmbo
                    if (controlName.equals("el-checkbox-combo")) {

                        String checkBoxValue = CommonFunction.Check_Null_Value(getControl.getValue());
                        List<String> fixedSized;
                        if (checkBoxValue != null && !checkBoxValue.equals("")) {
                            String[] arrOfStr = checkBoxValue.split(",");

                            fixedSized = Arrays.asList(arrOfStr);

                        } else {
                            fixedSized = new ArrayList<>();
                        }
                        for (int m = 0; m < options.size(); m++) {
                            InvoiceForm_EquipmentDTO.Section.Control.Options getRadioDto = options.get(m);
                            final CheckBox checkBoxButton = new CheckBox(getActivity());
                            checkBoxButton.setTextSize(14);
                            checkBoxButton.setText(getRadioDto.getLabel());
                            checkBoxButton.setContentDescription(getRadioDto.getValue());
                            List<String> finalValue = fixedSized;
                            if (finalValue.contains(getRadioDto.getValue())) {
                                // The checked state is set before the listener is attached, so the
                                // initial state is not written back.
                                checkBoxButton.setChecked(true);
                            } else {
                                checkBoxButton.setChecked(false);
                            }
                            final int finalI = i;
                            final int finalJ = j;
                            final int finalK = k;
                            checkBoxButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton chk, boolean ischeck) {
                                    String get_value = invoiceMasterList.get(finalI).getSections().get(finalJ).getControls().get(finalK).getValue();
                                    List<String> finalValue;
                                    if (get_value != null && !get_value.equals("")) {
                                        String[] arrOfStr = get_value.split(",");
                                        finalValue = Arrays.asList(arrOfStr);
                                    } else {
                                        finalValue = new ArrayList<>();
                                    }
                                    List<String> randomNumbers = new ArrayList<>();
                                    randomNumbers.addAll(finalValue);
                                    String get_div_value = ((CheckBox) chk).getContentDescription().toString();
                                    if (ischeck) {
                                        if (!randomNumbers.contains(get_div_value)) {
                                            randomNumbers.add(get_div_value);
                                        }
                                    } else {
                                        if (randomNumbers.contains(get_div_value)) {
                                            randomNumbers.remove(get_div_value);
                                        }
                                    }
                                    String final_value = ListtoString(randomNumbers);
                                    if (final_value.length() > 0) {
                                        final_value = final_value.trim();
                                        if (final_value.endsWith(",")) {
                                            final_value = final_value.substring(0, final_value.length() - 1);
                                        }
                                    }
                                    invoiceMasterList.get(finalI).getSections().get(finalJ).getControls().get(finalK).setValue(final_value);

                                }
                            });
                            if (WORK_ORDER_STATUS.equals("Completed")) {
                                checkBoxButton.setEnabled(false);
                            }
                            linear_layout_structure.addView(checkBoxButton);
                        }
                    }
                    // Only the option whose value equals the stored value gets an id from
                    // dynamic_id, and selectedId keeps -1 when none matches, which leaves the
                    // group with nothing checked. A button's listener stores that option's value
                    // when it becomes checked.
                    if (controlName.equals("el-radio-combo") || controlName.equals("el-radio")) {

                        String radioButtonValue = CommonFunction.Check_Null_Value(getControl.getValue());
                        RadioGroup linearLayoutForRadioGroup = new RadioGroup(getActivity());
                        int selectedId = -1;
                        for (int m = 0; m < options.size(); m++) {
                            InvoiceForm_EquipmentDTO.Section.Control.Options getRadioDto = options.get(m);
                            RadioButton radioButton = new RadioButton(getActivity());
                            radioButton.setTextSize(14);
                            radioButton.setText(getRadioDto.getLabel());
                            Log.e("--", "----->" + getRadioDto.getValue());
                            if (radioButtonValue.equals(CommonFunction.Check_Null_Value(getRadioDto.getValue()))) {
                                radioButton.setId(dynamic_id);
                                selectedId = radioButton.getId();
                                dynamic_id++;
                            }
                            linearLayoutForRadioGroup.addView(radioButton);
                            final int finalI = i;
                            final int finalJ = j;
                            final int finalK = k;
                            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton chk, boolean ischeck) {
                                    if (ischeck) {
                                        invoiceMasterList.get(finalI).getSections().get(finalJ).getControls().get(finalK).setValue(getRadioDto.getValue());
                                    }
                                }
                            });
                            // check runs on every pass, after the current button's listener is
                            // attached. When the matching button is checked, its listener fires
                            // and stores the same value again.
                            linearLayoutForRadioGroup.check(selectedId);

                        }
                        if (WORK_ORDER_STATUS.equals("Completed")) {
                            for (int m = 0; m < linearLayoutForRadioGroup.getChildCount(); m++) {
                                ((RadioButton) linearLayoutForRadioGroup.getChildAt(m)).setEnabled(false);
                            }
                        }
                        linear_layout_structure.addView(linearLayoutForRadioGroup);
                    }
                    //Dropdown
                    if (controlName.equalsIgnoreCase("el-dropdown")) {
                        String[] dropDownName = new String[options.size()];
                        String[] dropDownoptionvalue = new String[options.size()];
                        for (int d = 0; d < options.size(); d++) {
                            dropDownName[d] = options.get(d).getName();
                            dropDownoptionvalue[d] = options.get(d).getValue();
                        }
                        Spinner spinner = new Spinner(getActivity());
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, dropDownName);
                        spinner.setAdapter(adapter);
                        spinner.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        linear_layout_structure.addView(spinner);
                        String get_value = CommonFunction.Check_Null_Value(getControl.getValue());
                        List<String> value_list = Arrays.asList(dropDownoptionvalue);
                        if (value_list.contains(get_value)) {
                            int spinnerPosition = value_list.indexOf(get_value);
                            spinner.setSelection(spinnerPosition);
                        }
                        final int finalI = i;
                        final int finalJ = j;
                        final int finalK = k;
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                invoiceMasterList.get(finalI).getSections().get(finalJ).getControls().get(finalK).setValue(dropDownoptionvalue[position]);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                invoiceMasterList.get(finalI).getSections().get(finalJ).getControls().get(finalK).setValue(dropDownoptionvalue[0]);
                            }
                        });
                        if (WORK_ORDER_STATUS.equals("Completed")) {
                            spinner.setEnabled(false);
                        }
                    }
                    // The grid container is disabled as well as its widgets when the work order is
                    // completed.
                    if (WORK_ORDER_STATUS.equals("Completed")) {
                        linear_layout_structure.setEnabled(false);
                    }
                    controlLayout.addView(linear_layout_structure);
                }
                sectionLayout.addView(controlLayout);
            }
            invoice_section.addView(sectionLayout);
        }
        divAppend.addView(invoice_section);
        Button dialogBtn_Save = (Button) dialog.findViewById(R.id.saveinspection);
        // Save checks email controls first. The labels that failed are shown with the list's
        // brackets cut from toString, for example [Email, Alt Email] becomes "Email, Alt Email",
        // and the dialog stays open. The validation replaces invoiceMasterList with a copy parsed
        // from the same JSON, so later edits write into that copy.
        dialogBtn_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String jsonObj = new Gson().toJson(invoiceMasterList);

                ArrayList< String> get_wrong_email= checkIncpectionEmailValidation(jsonObj);
                if(get_wrong_email.size()>0){
                    CommonFunction.showMessage("Please enter valid mail for " + get_wrong_email.toString().substring(1,get_wrong_email.toString().length()-1), getActivity());
                }else{
                    dialog.dismiss();
                    // For a completed work order the dialog closes without storing anything.
                    if (!appointmentInfoDto.getWorkorderStatus().equals("Completed")) {
                        //Update Inspection form

                        if (forwhich.equals("ADD_EQUIPMENT_INSPECTION")) {
                            // The equipment id goes onto the first form only. The record is
                            // updated if one already exists for this work order and WOEquipmentId,
                            // and inserted otherwise.
                            if (!get_woequipmentid.equals("")) {
                                invoiceMasterList.get(0).setWOEquipmentId(get_woequipmentid);
                                Log.e("invoiceMasterList", "----->" + new Gson().toJson(invoiceMasterList));
                                String json = new Gson().toJson(invoiceMasterList);
                                try {

                                    String not_saved_responese = "";
                                    boolean is_inspection_added = dpsFunctionFlow.isServiceEquipmentInspectionFormAlreadyAdded(workOrderID, get_woequipmentid);
                                    if (is_inspection_added) {
                                        not_saved_responese = dpsFunctionFlow.updateServiceEquipmentInspection(workOrderID, String.valueOf(json), "true", get_woequipmentid);
                                    } else {
                                        not_saved_responese = dpsFunctionFlow.insertServiceEquipmentInspection(workOrderID, String.valueOf(json), "true", get_woequipmentid, "");
                                    }
                                    Log.e("Update ", "Service Equipment Inspection Response------>" + not_saved_responese);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // On-device equipment follows the same update-or-insert step keyed
                                // by MobileUniqueId, and the record is inserted with an empty
                                // equipment id.
                                invoiceMasterList.get(0).setMobileUniqueId(get_unique_mobile_id);
                                Log.e("invoiceMasterList", "----->" + new Gson().toJson(invoiceMasterList));
                                String json = new Gson().toJson(invoiceMasterList);
                                try {
                                    String not_saved_responese = "";
                                    boolean is_inspection_added = dpsFunctionFlow.isServiceEquipmentInspectionFormAlreadyAdded_WOMobileID(workOrderID, get_unique_mobile_id);
                                    if (is_inspection_added) {
                                        not_saved_responese = dpsFunctionFlow.updateServiceEquipmentInspection_MobileUniqueID(workOrderID, String.valueOf(json), "true", get_unique_mobile_id);
                                    } else {
                                        not_saved_responese = dpsFunctionFlow.insertServiceEquipmentInspection(workOrderID, String.valueOf(json), "true", "", get_unique_mobile_id);
                                    }
                                    Log.e("Update ", "Service Equipment Inspection Response------>" + not_saved_responese);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {

                            // Saved forms opened with forwhich empty are stored under
                            // get_woequipmentid, without that id being set into the JSON here.
                            Log.e("invoiceMasterList", "----->" + new Gson().toJson(invoiceMasterList));
                            String json = new Gson().toJson(invoiceMasterList);

                            try {
                                String not_saved_responese = "";
                                boolean is_inspection_added = dpsFunctionFlow.isServiceEquipmentInspectionFormAlreadyAdded(workOrderID, get_woequipmentid);
                                if (is_inspection_added) {
                                    not_saved_responese = dpsFunctionFlow.updateServiceEquipmentInspection(workOrderID, String.valueOf(json), "true", get_woequipmentid);
                                } else {
                                    not_saved_responese = dpsFunctionFlow.insertServiceEquipmentInspection(workOrderID, String.valueOf(json), "true", get_woequipmentid, "");
                                }
                                Log.e("Update ", "Service Equipment Inspection Response------>" + not_saved_responese);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }


            }
        });
        // Cancel discards the dialog. Edits already written into invoiceMasterList are not stored
        // anywhere else.
        Button dialogBtn_Cancel = (Button) dialog.findViewById(R.id.btnCancel);
        dialogBtn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Parses dynamic_form and returns the labels of "el-email" controls whose non-empty value
     * fails CommonFunction.isValidEmail. Empty values pass, and an empty result means all values
     * are valid. As a side effect the parsed list becomes invoiceMasterList.
     */
    public ArrayList<String> checkIncpectionEmailValidation(String dynamic_form) {
        ArrayList<String> textOnbject = new ArrayList<>();
        Gson gson = new Gson();
        invoiceMasterList = gson.fromJson(dynamic_form.toString(), new TypeToken<List<InvoiceForm_EquipmentDTO>>() {
        }.getType());
        for (int i = 0; i < invoiceMasterList.size(); i++) {
            ArrayList<InvoiceForm_EquipmentDTO.Section> section = invoiceMasterList.get(i).getSections();
            LinearLayout sectionLayout = createVerticalLinearLayout(i + 1000, 0);
            for (int j = 0; j < section.size(); j++) {
                InvoiceForm_EquipmentDTO.Section getSection = section.get(j);
                ArrayList<InvoiceForm_EquipmentDTO.Section.Control> control = getSection.getControls();
                for (int k = 0; k < control.size(); k++) {
                    InvoiceForm_EquipmentDTO.Section.Control getControl = control.get(k);
                    ArrayList<InvoiceForm_EquipmentDTO.Section.Control.Options> options = getControl.getOptions();

                    GridLayout linear_layout_structure = createGridLayoutLayout(k + 3000);
                    linear_layout_structure.setPadding(15, 15, 15, 15);
                    linear_layout_structure.setColumnCount(1);
                    String controlName = getControl.getElement();
                    String controlValue = CommonFunction.Check_Null_Value(getControl.getValue());
                    String txt_label_name = getControl.getLabel();

                    //Validate email
                    if (controlName.equalsIgnoreCase("el-email")) {
                        if(!controlValue.equals("")) {
                            if(!CommonFunction.isValidEmail(controlValue)){
                                textOnbject.add(txt_label_name);
                            }
                        }
                    }

                }
            }
        }
        return  textOnbject;
    }

    /**
     * Creates a vertical white layout that fills its parent. The padding_bottom value is applied
     * as a margin on all four sides.
     */
    public LinearLayout createVerticalLinearLayout(int id, int padding_bottom) {
        LinearLayout linear_layout_structure = new LinearLayout(getActivity());
        linear_layout_structure.setId(id);
        linear_layout_structure.setOrientation(LinearLayout.VERTICAL);
        linear_layout_structure.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(padding_bottom, padding_bottom, padding_bottom, padding_bottom);
        linear_layout_structure.setLayoutParams(params);
        return linear_layout_structure;
    }


    /**
     * Creates a white GridLayout with the given id. LinearLayout.HORIZONTAL and
     * GridLayout.HORIZONTAL are both 0, so the grid is horizontal.
     */
    public GridLayout createGridLayoutLayout(int id) {
        GridLayout linear_layout_structure = new GridLayout(getActivity());
        linear_layout_structure.setId(id);
        linear_layout_structure.setOrientation(LinearLayout.HORIZONTAL);
        linear_layout_structure.setBackgroundColor(Color.WHITE);
        return linear_layout_structure;
    }


    /**
     * Text watcher for the dynamic edit texts, holding the form, section and control indexes fixed
     * when it was created.
     */
    class OnTextChange implements TextWatcher {
        int form_id;
        int sec_id;
        int control_id;

        public OnTextChange(int formid, int secid, int contlid) {
            this.form_id = formid;
            this.sec_id = secid;
            this.control_id = contlid;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Writes the whole current text into whichever list invoiceMasterList holds at that
         * moment, at the captured indexes.
         */
        @Override
        public void afterTextChanged(Editable s) {
            invoiceMasterList.get(form_id).getSections().get(sec_id).getControls().get(control_id).setValue(String.valueOf(s));

        }
    }

    /**
     * Shows a multi-choice list of ary_name, with ary_true_false as the starting state. The
     * framework writes each toggle back into that array, and the OK handler reads it from there.
     * Back and outside taps do not close the dialog. Cancel leaves the stored value unchanged, and
     * because the caller rebuilds the array on each tap, toggles made before cancelling are
     * dropped.
     */
    protected void ShowMultiSelect(final String[] ary_name, final boolean[] ary_true_false, final TextView selectedTitle1, final int id, final int contlId, final int str, final String[] get_values) {
        alertdialogbuilder = new AlertDialog.Builder(mcontext);
        final List<String> ItemsnameIntoList = Arrays.asList(ary_name);
        final List<String> ItemsvalueIntoList = Arrays.asList(get_values);
        alertdialogbuilder.setMultiChoiceItems(ary_name, ary_true_false,
                new DialogInterface.OnMultiChoiceClickListener() {
                    public void onClick(DialogInterface dialog, int which,
                                        boolean isChecked) {

                    }
                });

        alertdialogbuilder.setCancelable(false);

        alertdialogbuilder.setTitle("Select here");
        alertdialogbuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    // Collects the values and names of the checked options, skipping repeated
                    // values, and stores the joined values with their trailing comma. For example,
                    // B and C checked store "b,c,". The next split(",") drops the trailing empty
                    // part and gives [b, c]. The name text is shown with its trailing comma cut,
                    // and the hint returns when nothing is checked.
                    public void onClick(DialogInterface dialog, int which) {
                        List<String> list2 = new ArrayList<>();
                        List<String> list3 = new ArrayList<>();
                        for (int j = 0; j < ary_true_false.length; j++) {
                            if (ary_true_false[j]) {
                                if (!list2.contains(ItemsvalueIntoList.get(j))) {
                                    list2.add(ItemsvalueIntoList.get(j));
                                    list3.add(ItemsnameIntoList.get(j));
                                }
                            }
                        }

                        String product_get_id = ListtoString(list2);

                        String product_get_name = ListtoString(list3);
                        Log.e("true name--->", ">>" + product_get_name);
                        Log.e("true value--->", ">>" + product_get_id);
                        selectedTitle1.setText(product_get_name);
                        invoiceMasterList.get(id).getSections().get(contlId).getControls().get(str).setValue(product_get_id);
                        if (!Arrays.asList(ary_true_false).contains(true)) {
                            selectedTitle1.setText("");
                            selectedTitle1.invalidate();
                        }


                        if (product_get_name.endsWith(",")) {
                            product_get_name = product_get_name.substring(0, product_get_name.length() - 1);
                        }
                        selectedTitle1.setText(product_get_name.trim());
                        if (product_get_name.length() == 0) {
                            selectedTitle1.setHint("Tap here...");
                        }
                        dialog.cancel();
                    }
                });

        alertdialogbuilder.setNeutralButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
        // create alert dialog
        AlertDialog am = alertdialogbuilder.create();
        // show alert dialog
        am.show();
    }

    /**
     * Appends each item followed by a comma, so [a, b] gives "a,b," and an empty list gives "".
     * Callers trim the trailing comma where they need to.
     */
    private String ListtoString(List<String> list) {
        StringBuilder result = new StringBuilder();
        for (String string : list) {
            result.append(string).append(",");
        }
        return result.toString();
    }

    /**
     * Only a successful scanner result that carries data is used. Its "scanResult" extra is looked
     * up on the server.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCANNER_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String get_scanned_code = data.getStringExtra("scanResult");
            get_itemInventoryDetailByItemNumber(get_scanned_code);
            Log.e("scanned_part_code", "." + get_scanned_code);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Looks up the scanned item number for the company and preselects the matching category,
     * equipment type and equipment name in the add form. The query parameters are added through
     * Uri.Builder. A null response changes nothing, and a spinner with no match goes back to
     * position 0, "Select".
     */
    private void get_itemInventoryDetailByItemNumber(String partNumber) {
        String companyID = SharedPreferencesUtility.getStringPreferences(mcontext, "CoreCompanyId");
        Uri builder = Uri.parse(Const.get_ItemInventoryDetailByItemNumber(getActivity())).buildUpon().appendQueryParameter("companyId", companyID)
                .appendQueryParameter("itemnumber", partNumber).build();
        String url = builder.toString();
        aq.progress(Utility.GetDialog("Please wait...", getActivity())).ajax(url, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                Log.e("Equipment detail Url", "--->" + url);
                Log.e("Equipment detail ", "Response--->" + jsonObject);
                Log.e("Equipment detail ", "status--->" + status.getMessage() + "---" + status.getCode());
                if (jsonObject != null) {
                    final EquipmentItemDetailDTO equipment_detaildtonew = gson.fromJson("" + jsonObject, EquipmentItemDetailDTO.class);
                    int get_category_id = 0;
                    int get_equipment_spn_id = 0;
                    // An exception on any single entry is logged and the search moves on to the
                    // next entry.
                    for (int k = 0; k < CategoryNameList_Dto.size(); k++) {
                        try {
                            if (CategoryNameList_Dto.get(k).getSysName().equals(equipment_detaildtonew.getCategorySysName())) {
                                get_category_id = k;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    spnCategory.setSelection(get_category_id);

                    for (int k = 0; k < EquipmentTypesTextList_Dto.size(); k++) {
                        try {
                            // The item type is compared as text, so a numeric type 3 becomes "3"
                            // before it is matched against each type's Value.
                            if (EquipmentTypesTextList_Dto.get(k).getValue().equals("" + equipment_detaildtonew.getItemTypeValue())) {
                                get_equipment_spn_id = k;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    spnEquipment.setSelection(get_equipment_spn_id);


                    // wait for the equipment name list to be rebuilt by the spinner selections above
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int get_equipment_name_id = 0;
                            for (int k = 0; k < InventoryItemsNameList_Dto.size(); k++) {
                                try {
                                    DPServiceMasters.InventoryItemsDTO equipment_name_dto = InventoryItemsNameList_Dto.get(k);
                                    Log.e("---", "--" + equipment_name_dto.getSysName());
                                    Log.e("---", "--" + equipment_detaildtonew.getItemSysName());
                                    if (equipment_name_dto.getSysName().equals("" + equipment_detaildtonew.getItemSysName())) {
                                        get_equipment_name_id = k;
                                        break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            spnEquipmentName.setSelection(get_equipment_name_id);
                        }
                    }, 2000);
                }

            }
        });

    }

}
