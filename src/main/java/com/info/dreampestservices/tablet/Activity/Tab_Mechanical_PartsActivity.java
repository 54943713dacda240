/*
 * Lists the parts attached to one repair of a sub work order issue and lets the user add, edit or
 * delete them through dialogs. initializeView reads the work order and sub work order ids and the
 * repair object from the intent, then loads the appointment and sub work order records.
 * loadPartsList rebuilds the rows from the local database table, re-prices each part and writes
 * the recalculated unit price and multiplier back. The add dialog and the two edit dialogs share
 * activity fields: the category and part spinners, the category, part and vendor lists, and the
 * unit price, multiplier and edit flags. Each dialog reassigns those fields before use, and each
 * save or delete marks the work order notSynced. While the sub work order is Completed or
 * CompletePending, the add, edit and delete click listeners are removed.
 */
package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.QRCodeScaneerActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.ItemVendorMappingDTO;
import com.info.dreampestservices.dto.SubWOIssueRepairDTO;
import com.info.dreampestservices.dto.SubWOIssueRepairPartDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.dto.VendorDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.InputFilterClass;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_Mechanical_PartsActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView Acc_WO_Name_TV;
    private Button AddPart_btn;
    private LinearLayout RepairPartsRootLout;
    private Toolbar toolbar;
    /**
     * Appointment record for the work order, loaded in initializeView. Its department sys name
     * filters the category lists and is passed to every price calculation.
     */
    private AppointmentInfoDto appointmentInfoDto;
    /**
     * Database helper, created in onCreate before initializeView because initializeView already
     * queries it.
     */
    private DpsFunctionFlow dpsFunctionFlow;
    /**
     * Sub work order record. Its status, compared without case, decides whether the Add button and
     * the row icons keep their listeners.
     */
    private SubWorkOrderDetailDTO subworkorderInfoDto;
    /**
     * Set to true by the unit price watchers whenever the unit price text changes while they are
     * attached. When true, saves store the typed unit price and pricing calls pass it as an
     * override; when false, the calculated price is used.
     */
    boolean isuseredited = false;
    /**
     * This activity. It is used as the context for dialogs, adapters, the keyboard helper and the
     * database helper.
     */
    private Activity mcontext;
    /**
     * Parts of the current repair as returned by the last loadPartsList. Each edit dialog changes
     * these same objects in place before writing them to the database.
     */
    public static ArrayList<SubWOIssueRepairPartDTO> partdtoList;
    /**
     * Row views appended by addPartToView and replaced by a new list in loadPartsList. Removing a
     * row on delete takes it off the layout only, not out of this list.
     */
    public static ArrayList<View> part_view_list;
    /**
     * Vendors behind the dialog's vendor spinner. Index 0 is always a blank VendorDTO that matches
     * the "Select Vendor" entry, so a spinner position can be used directly as an index here.
     * setSTDVenderSpn and setNonSTDVenderSpn both rebuild it.
     */
    private ArrayList<VendorDTO> vendorDTOArrayList = new ArrayList<>();
    /**
     * Vendor display names, kept parallel to vendorDTOArrayList, including the "Select Vendor"
     * entry at index 0.
     */
    ArrayList<String> vendorNameList = new ArrayList<>();
    /**
     * Last EditText to gain focus, recorded by MyFocusChangeListener. The spinner touch listeners
     * use it to close the soft keyboard before a dropdown opens.
     */
    EditText focusableedtxt = null;
    /**
     * Categories in the current dialog's category spinner, with a blank entry at index 0. All
     * three dialogs reassign it, and setScanedPartDetail reads it to place a scanned part.
     */
    ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> inventory_category_dto_list;
    /**
     * Category names for the two edit dialogs, parallel to inventory_category_dto_list.
     */
    ArrayList<String> updatepart_inventory_category_name_list;
    /**
     * Catalogue parts offered for the selected category, with a blank entry at index 0. It is
     * rebuilt on every category selection and indexed by the part spinner's position.
     */
    ArrayList<DPServiceMasters.InventoryItemsDTO> inventory_part_dto_list;
    /**
     * Part names parallel to inventory_part_dto_list, with "Select Part" at index 0.
     */
    ArrayList<String> inventory_part_name_list;
    /**
     * Catalogue items sorted by name, captured by the add dialog for its category listener.
     */
    ArrayList<DPServiceMasters.InventoryItemsDTO> addpart_inventory_part;
    /**
     * Category names for the add dialog. A size of 2 means exactly one real category exists, and
     * the radio handler then selects it automatically.
     */
    ArrayList<String> addpart_inventory_category_name_list;

    //skips clearing the non standard dialog fields on the first category selection
    boolean isNonStandardFirstTimeDataSet = true;
    /**
     * The multipliers start at 1 and the unit prices at 0. A dialog's save stores whatever was
     * last written into them.
     */
    double standard_multiplier_final = 1;
    double standard_unitprice_final = 0;
    /**
     * True until the first part selection callback in the standard edit dialog. That first
     * callback keeps the stored price instead of recalculating it.
     */
    boolean isStandardFirstTimeDataSet = true;
    double addpart_multiplier_final = 1;
    double addpart_unitprice_final = 0;
    /**
     * Multiplier for the non-standard edit dialog. It is reset to 1 when the dialog opens, then
     * taken from each price calculation, and the save stores it on the part.
     */
    double nonstandard_multiplier_final;
    /**
     * Work order and sub work order ids come from the intent extras. Together with the repair
     * object they key every part query and every new part.
     */
    private String WorkOrderID;
    private String SubWorkOrderID;
    /**
     * Supplies the issue id and repair id used to filter parts and to stamp newly added parts. It
     * is also returned to the caller when the screen closes.
     */
    private SubWOIssueRepairDTO IssueRepairOBJ;
    /**
     * User name read from preferences, with an empty default. Saves record it as the modifier, and
     * new parts also record it as the creator.
     */
    private String UsernName;
    /**
     * Shared Gson instance passed into the CommonFunction price calculations.
     */
    private Gson gson;
    /**
     * Request code for the scanner activity. onActivityResult reacts only to this code.
     */
    public static int SCANNER_REQUEST_CODE = 107;
    /**
     * Each dialog reassigns these to its own spinners. The listeners and setScanedPartDetail
     * therefore act on the spinners of the dialog opened most recently.
     */
    Spinner category_spn, part_spn;

    /**
     * Sets up the toolbar and the shared helpers, then reads the intent, builds the part rows and
     * applies the completed-status lock, in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs TopExceptionHandler as the default uncaught exception handler for every thread
        // before any view is created.
        TopExceptionHandler topExceptionHandler = new TopExceptionHandler(this);
        Thread.setDefaultUncaughtExceptionHandler(topExceptionHandler);
        setContentView(R.layout.tab_mechanical_repair_parts);
        mcontext = this;
        gson = new Gson();
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ActionBar ab = getSupportActionBar();
        ab.setTitle("Add Part");
        // The part lists start empty, so watchers that index them before any category is selected
        // work on empty lists rather than null.
        inventory_part_dto_list = new ArrayList<>();
        inventory_part_name_list = new ArrayList<>();

        // initializeView must come first. loadPartsList needs the ids, IssueRepairOBJ and
        // RepairPartsRootLout, and setViewForCompleteWorkOrder needs AddPart_btn and
        // subworkorderInfoDto.
        initializeView();
        loadPartsList();
        setViewForCompleteWorkOrder();
        Log.e("--->",""+new Gson().toJson(IssueRepairOBJ,SubWOIssueRepairDTO.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static row list is emptied while it still holds this screen's rows, so the finished
        // screen is not kept in memory.
        if (part_view_list != null && !part_view_list.isEmpty() && part_view_list.get(0).getContext() == mcontext) {
            // Only the first row's context is compared. A newer instance of this screen assigns
            // its own list in loadPartsList, so its rows fail the check and are kept.
            part_view_list.clear();
        }
    }

    /**
     * Removes the Add button's listener when the sub work order status is Completed or
     * CompletePending, compared without case. The button stays visible but does nothing;
     * addPartToView does the same for each row's icons.
     */
    public void setViewForCompleteWorkOrder() {
        if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") || subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
            AddPart_btn.setOnClickListener(null);
        }
    }

    /**
     * Rebuilds the whole list from the database. onCreate and every dialog save call it, so the
     * rows always reflect the stored state rather than the in-memory edits.
     */
    private void loadPartsList() {
        // Old rows are removed first so that a reload does not show each part twice.
        RepairPartsRootLout.removeAllViews();
        RepairPartsRootLout.invalidate();
        partdtoList = new ArrayList<>();
        part_view_list = new ArrayList<>();
        // The query uses the table name and passes column-value pairs: work order, sub work order,
        // issue id, repair id, and IsAddedAfterApproval set to "false".
        JSONArray jsonArray = dpsFunctionFlow.getAllPartsBy_WOId_SubWOId_Issueid_RepairId("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_PART", ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID, ParameterUtill.SubWorkOrderIssueId, IssueRepairOBJ.getSubWorkOrderIssueId(), ParameterUtill.IssueRepairId, IssueRepairOBJ.getIssueRepairId(), ParameterUtill.IsAddedAfterApproval, "false");
        // Gson turns the JSON rows into DTOs; an empty array gives an empty list and no rows.
        partdtoList = (new Gson()).fromJson(jsonArray.toString(), new TypeToken<List<SubWOIssueRepairPartDTO>>() {
        }.getType());

        // Rows are added in the order the database returned them. The index is passed along but
        // addPartToView does not read it.
        for (int i = 0; i < partdtoList.size(); i++) {
            addPartToView(partdtoList.get(i), i);
        }

    }

    /**
     * Builds one row for a part and shows its name, quantity, recalculated total and description.
     * It writes the recalculated unit price and multiplier back to the database, wires the delete
     * and edit icons, then appends the row to the layout and to part_view_list.
     */
    public void addPartToView(final SubWOIssueRepairPartDTO subworkordeDetail, int pos) {
        LayoutInflater infalter = LayoutInflater.from(mcontext);
        // The row is inflated without a parent and gets its layout params when addView attaches it
        // to RepairPartsRootLout.
        final View repairview = infalter.inflate(R.layout.tab_mechanical_issue_repair_part_row_fr, null);
        repairview.setBackgroundResource(R.drawable.product_item_background);

        Log.e("view added", "...." + new Gson().toJson(subworkordeDetail, SubWOIssueRepairPartDTO.class));

        TextView partTxt = (TextView) repairview.findViewById(R.id.PartTxt);
        TextView qtyTxt = (TextView) repairview.findViewById(R.id.Qtyxt);
        TextView totalPriceTxt = (TextView) repairview.findViewById(R.id.TotalPriceTxt);
        TextView descriptionTxt = (TextView) repairview.findViewById(R.id.DescriptionTxt);
        ImageView editPart = (ImageView) repairview.findViewById(R.id.EditPart);
        ImageView deletePart = (ImageView) repairview.findViewById(R.id.DeletePart);

        final CheckBox isChargeToCustomer = (CheckBox) repairview.findViewById(R.id.isChargeToCustomer);
        // The checkbox only displays the stored flag; the user cannot toggle it from the row.
        isChargeToCustomer.setClickable(false);
        //parts added after approval are shown as not charged to the customer
        if (subworkordeDetail.getIsAddedAfterApproval()) {
            isChargeToCustomer.setChecked(false);
        } else {
            isChargeToCustomer.setChecked(true);
        }

        partTxt.setText(subworkordeDetail.getPartName());
        qtyTxt.setText("" + subworkordeDetail.getQty());

        // Each price call returns a list read here as index 0 total, index 1 unit price and index
        // 2 multiplier. The total is shown, and the other two are written back onto the DTO.
        try {
            ArrayList<Double> priceList = new ArrayList<>();
            // Only a PartType of exactly "Standard" takes the standard branch. It passes the part
            // code, the stored unit price and IsChangeStdPartPrice, so a hand-set price can be
            // kept. Any other type is priced as non-standard from the stored unit price and
            // category.
            if (subworkordeDetail.getPartType().equals("Standard")) {
                priceList = CommonFunction.calculate_standard_parts_price(subworkordeDetail.getPartCode(), appointmentInfoDto.getDepartmentSysName(), "" + subworkordeDetail.getQty(), "true", gson, dpsFunctionFlow, appointmentInfoDto, "" + subworkordeDetail.getUnitPrice(), subworkordeDetail.getIsChangeStdPartPrice(), subworkordeDetail.getPartCategorySysName());
            } else {
                priceList = CommonFunction.calculate_nonstandard_parts_price_new(appointmentInfoDto.getDepartmentSysName(), "" + subworkordeDetail.getQty(), "false", "" + subworkordeDetail.getUnitPrice(), gson, dpsFunctionFlow, appointmentInfoDto, subworkordeDetail.getPartCategorySysName());
            }
            // The total is shown rounded to two decimals by round_string.
            totalPriceTxt.setText("" + CommonFunction.round_string(priceList.get(0), 2));
            subworkordeDetail.setUnitPrice((double) priceList.get(1));
            subworkordeDetail.setMultiplier((double) priceList.get(2));
            String partjson = new Gson().toJson(subworkordeDetail, SubWOIssueRepairPartDTO.class);
            // The re-priced unit price and multiplier are saved every time the row is drawn. If
            // pricing or JSON conversion throws, the exception is printed and the row is still
            // shown with whatever text was already set.
            Log.e("Update Part", "------->" + dpsFunctionFlow.updatePart(new JSONObject(partjson), subworkordeDetail.getWorkorderId(), subworkordeDetail.getSubWorkOrderId(), subworkordeDetail.getSubWorkOrderIssueId(), subworkordeDetail.getIssueRepairId(), subworkordeDetail.getIssueRepairPartId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        descriptionTxt.setText(subworkordeDetail.getPartDesc());

        // The tag carries the part, its row view and the parent layout. The confirm handler can
        // then delete the database row and remove exactly that view without looking up an index.
        ArrayList<Object> obj_list = new ArrayList<>();
        obj_list.add(subworkordeDetail);
        obj_list.add(repairview);
        obj_list.add(RepairPartsRootLout);
        deletePart.setTag(obj_list);
        deletePart.setOnClickListener(new OnClickListener() {
            public void onClick(final View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mcontext);
                alertDialogBuilder.setTitle("Delete Part");
                alertDialogBuilder.setMessage("Are you sure you want to remove this part?");
                alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The work order is marked notSynced before the delete is attempted, so it
                        // stays marked even if the delete throws.
                        dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());
                        ArrayList<Object> obj_list = (ArrayList<Object>) v.getTag();
                        Log.e("posjson", "--" + obj_list.get(0));
                        Log.e("repairview", "--" + obj_list.get(1));
                        Log.e("IssueHidden_lout", "--" + obj_list.get(2));
                        try {
                            SubWOIssueRepairPartDTO part = (SubWOIssueRepairPartDTO) obj_list.get(0);
                            // The delete uses the screen's work order and sub work order ids with
                            // the part's own issue, repair and part ids.
                            dpsFunctionFlow.deletePart(WorkOrderID, SubWorkOrderID, part.getSubWorkOrderIssueId(), part.getIssueRepairId(), part.getIssueRepairPartId());
                            View repairview = (View) obj_list.get(1);
                            LinearLayout Issue_hidden_lout = (LinearLayout) obj_list.get(2);
                            // Only the view is removed. partdtoList and part_view_list keep the
                            // entry until the next loadPartsList.
                            Issue_hidden_lout.removeView(repairview);
                            Issue_hidden_lout.invalidate();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.show();
            }
        });

        // The tag is the same DTO object held in partdtoList, so an edit dialog changes that
        // object in place.
        editPart.setTag(subworkordeDetail);
        editPart.setOnClickListener(new OnClickListener() {
            public void onClick(final View v) {
                try {

                    SubWOIssueRepairPartDTO updatedpart = (SubWOIssueRepairPartDTO) v.getTag();
                    // The dialog is chosen from the captured part's type, compared without case.
                    // Standard parts get the catalogue-driven dialog and all others get the
                    // free-entry dialog.
                    if (subworkordeDetail.getPartType().equalsIgnoreCase("Standard")) {
                        updatePartDialog_Standard(updatedpart);
                    } else {
                        updatePartDialog_NonStandard(updatedpart);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // For completed statuses the listeners set just above are cleared again, so both icons
        // stay visible but ignore taps.
        if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") || subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
            editPart.setOnClickListener(null);
            deletePart.setOnClickListener(null);
        }
        RepairPartsRootLout.addView(repairview);
        RepairPartsRootLout.invalidate();
        part_view_list.add(repairview);
    }

    /**
     * Reads the intent extras and loads the appointment and sub work order records. It then fills
     * the header line and binds the parts container and Add button. The intent must carry extras
     * containing WorkOrderID, SubWorkOrderID and a serializable IssueRepairOBJ.
     */
    private void initializeView() {
        Bundle bundle = getIntent().getExtras();
        WorkOrderID = bundle.getString("WorkOrderID");
        SubWorkOrderID = bundle.getString("SubWorkOrderID");
        IssueRepairOBJ = (SubWOIssueRepairDTO) getIntent().getSerializableExtra("IssueRepairOBJ");
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(WorkOrderID);
        subworkorderInfoDto = dpsFunctionFlow.getSubWorkOrderDetial(WorkOrderID, SubWorkOrderID);
        // An empty string is used as the user name when the preference is not set.
        UsernName = PreferenceConnector.readString(mcontext, "COMPANY_USERNAME", "");

        Acc_WO_Name_TV = (TextView) findViewById(R.id.Acc_WO_Name_TV);
        //check if third party account number is blank then set account number as text
        if (CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "").equals("")) {
            Acc_WO_Name_TV.setText("Acc #: " + appointmentInfoDto.getAccountNo() + ", " + "WO #: " + appointmentInfoDto.getWorkOrderNo() + ", " + "Sub WO #: " + subworkorderInfoDto.getSubWorkOrderNo());
        } else {
            //if third party account number is'nt blank then set it as text
            Acc_WO_Name_TV.setText("Acc #: " + appointmentInfoDto.getThirdPartyAccountNo() + ", " + "WO #: " + appointmentInfoDto.getWorkOrderNo() + ", " + "Sub WO #: " + subworkorderInfoDto.getSubWorkOrderNo());
        }
        RepairPartsRootLout = (LinearLayout) findViewById(R.id.RepairPartsRootLout);

        AddPart_btn = (Button) findViewById(R.id.AddPart_btn);
        // The activity itself is the click listener; onClick tells the Add button apart by
        // identity.
        AddPart_btn.setOnClickListener(this);
    }

    /**
     * Edit dialog for a non-standard part. It fills every field from partdto, computes the total
     * on open and recomputes it when quantity or unit price changes. Save copies the fields back
     * into the same DTO, writes it with updatePart and reloads the list; Cancel leaves the DTO
     * untouched.
     */
    private void updatePartDialog_NonStandard(final SubWOIssueRepairPartDTO partdto) {
        // Reset so the category spinner's first selection callback, which fires after the adapter
        // and selection are set, does not wipe the prefilled fields.
        isNonStandardFirstTimeDataSet = true;
        final Dialog dialog = new Dialog(mcontext);
        // Resizing for the keyboard keeps the lower fields reachable. requestWindowFeature has to
        // run before setContentView.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_update_part_dialog);

        final CheckBox iswarranty = (CheckBox) dialog.findViewById(R.id.iswarranty);
        final CheckBox isChargeToCustomer = (CheckBox) dialog.findViewById(R.id.isChargeToCustomer);
        category_spn = (Spinner) dialog.findViewById(R.id.category_spn);
        final EditText quantity_ed_text = (EditText) dialog.findViewById(R.id.quantity_ed_text);
        final EditText unitprice_edtxt = (EditText) dialog.findViewById(R.id.unitprice_edtxt);
        final EditText total_edtxt = (EditText) dialog.findViewById(R.id.total_edtxt);
        final EditText serial_edtxt = (EditText) dialog.findViewById(R.id.serial_edtxt);
        final EditText model_edtxt = (EditText) dialog.findViewById(R.id.model_edtxt);
        final EditText manufacturer_edtxt = (EditText) dialog.findViewById(R.id.manufacturer_edtxt);
        final EditText installationdate_edtxt = (EditText) dialog.findViewById(R.id.installationdate_edtxt);
        final EditText Description_ed_text = (EditText) dialog.findViewById(R.id.Description_ed_text);
        final EditText partname_edtxt = (EditText) dialog.findViewById(R.id.partname_edtxt);
        LinearLayout partname_lout = (LinearLayout) dialog.findViewById(R.id.partname_lout);
        TextView UnitPriceTitle = (TextView) dialog.findViewById(R.id.part_type);
        final Spinner vendor_spn = (Spinner) dialog.findViewById(R.id.vendor_spn);
        final EditText vendername_edtxt = (EditText) dialog.findViewById(R.id.vendername_edtxt);
        final EditText venderpartno_edtxt = (EditText) dialog.findViewById(R.id.venderpartno_edtxt);
        final EditText venderquotono_edtxt = (EditText) dialog.findViewById(R.id.venderquotono_edtxt);


        // The vendor lists are filled with all vendors before the selection loop below reads them.
        setNonSTDVenderSpn(vendor_spn);

        // Every text field records itself as focusableedtxt when it gains focus, so the spinners
        // can close the keyboard for whichever field was active.
        quantity_ed_text.setOnFocusChangeListener(new MyFocusChangeListener());
        unitprice_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        total_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        serial_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        model_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        manufacturer_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        installationdate_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        Description_ed_text.setOnFocusChangeListener(new MyFocusChangeListener());
        partname_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        vendername_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        venderpartno_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        venderquotono_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());

        // Closes the keyboard when the spinner is touched. Returning false lets the spinner still
        // handle the touch and open its dropdown.
        category_spn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (focusableedtxt != null) {
                    CommonFunction.hideSoftKeyboard(mcontext, focusableedtxt);
                }
                return false;
            }
        });

        vendor_spn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (focusableedtxt != null) {
                    CommonFunction.hideSoftKeyboard(mcontext, focusableedtxt);
                }
                return false;
            }

        });

        // Selects the vendor whose SysName equals the part's stored VendorName, which the save
        // stores as a sys name. Entries without a SysName, such as the blank entry at index 0, are
        // skipped. With no match, the selection stays at 0, "Select Vendor".
        try {
            if (vendorDTOArrayList.size() > 0) {
                int pos = 0;
                for (int i = 0; i < vendorDTOArrayList.size(); i++) {
                    if (!CommonFunction.checkString(vendorDTOArrayList.get(i).getSysName(), "").equals("")) {
                        if (vendorDTOArrayList.get(i).getSysName().equals(CommonFunction.checkString(partdto.getVendorName(), ""))) {
                            pos = i;
                            break;
                        }
                    }
                }
                vendor_spn.setSelection(pos);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The vendor name text shows the raw stored value, which is the vendor's sys name rather
        // than its display name.
        vendername_edtxt.setText("" + CommonFunction.checkString(partdto.getVendorName(), ""));
        venderpartno_edtxt.setText("" + CommonFunction.checkString(partdto.getVendorPartNo(), ""));
        venderquotono_edtxt.setText("" + CommonFunction.checkString(partdto.getVendorQuoteNo(), ""));


        final Button clearBtn = (Button) dialog.findViewById(R.id.Clearbtn);
        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
        final Button saveBtn = (Button) dialog.findViewById(R.id.Savebtn);

        unitprice_edtxt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
        dialog_title.setText("Update Part");

        partname_lout.setVisibility(View.VISIBLE);
        // Unlike the standard dialog, the vendor price here is typed by the user, so the field is
        // made focusable and clickable.
        unitprice_edtxt.setFocusable(true);
        unitprice_edtxt.setFocusableInTouchMode(true);
        unitprice_edtxt.setClickable(true);

        quantity_ed_text.setText("" + partdto.getQty());
        quantity_ed_text.setSelection(quantity_ed_text.getText().length());
        // The stored unit price is shown rounded to two decimals.
        unitprice_edtxt.setText(CommonFunction.round_string(partdto.getUnitPrice(), 2));
        partname_edtxt.setText(partdto.getPartName());
        serial_edtxt.setText(partdto.getSerialNumber());
        model_edtxt.setText(partdto.getModelNumber());
        manufacturer_edtxt.setText(partdto.getManufacturer());
        // The stored installation date-time is reduced to a date by getDate_from_DateTime before
        // display.
        installationdate_edtxt.setText(CommonFunction.getDate_from_DateTime(partdto.getInstallationDate()));
        Description_ed_text.setText(partdto.getPartDesc());
        if (partdto.getIsWarranty()) {
            iswarranty.setChecked(true);
        } else {
            iswarranty.setChecked(false);
        }

        if (partdto.getIsAddedAfterApproval()) {
            isChargeToCustomer.setChecked(false);
        } else {
            isChargeToCustomer.setChecked(true);
        }

        // The category list starts with a blank entry and "Select Category", so spinner position 0
        // always means no category.
        inventory_category_dto_list = new ArrayList<>();
        updatepart_inventory_category_name_list = new ArrayList<>();

        inventory_category_dto_list.add(new DPServiceMasters.InventoryCategoryMasterDTO());
        updatepart_inventory_category_name_list.add("Select Category");
        ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> tempmasterCategoryWci = DpsFunctionFlow.getInventoryCategoryMaster();
        // Categories are sorted by name ignoring case. Only those whose IsActive is not "false"
        // and whose department matches the appointment's are kept. For example, "valves",
        // "Filters" and "pumps" in the appointment's department appear as Select Category,
        // Filters, pumps, valves.
        Collections.sort(tempmasterCategoryWci, new Comparator<DPServiceMasters.InventoryCategoryMasterDTO>() {
            @Override
            public int compare(DPServiceMasters.InventoryCategoryMasterDTO o1, DPServiceMasters.InventoryCategoryMasterDTO o2) {
                return o1.getName().compareToIgnoreCase(o2.getName());
            }
        });
        for (int i = 0; i < tempmasterCategoryWci.size(); i++) {
            if (!tempmasterCategoryWci.get(i).getIsActive().equalsIgnoreCase("false")) {
                if (appointmentInfoDto.getDepartmentSysName().equals(tempmasterCategoryWci.get(i).getDepartmentSysName())) {
                    inventory_category_dto_list.add(tempmasterCategoryWci.get(i));
                    updatepart_inventory_category_name_list.add(tempmasterCategoryWci.get(i).getName());
                }
            }
        }

        // Finds the spinner position of the part's stored category sys name, or keeps 0 when it is
        // not found. The catch lets the loop continue if an entry's SysName is null.
        String category_dbid = "";
        category_dbid = partdto.getPartCategorySysName();
        int position = 0;
        for (int i = 0; i < inventory_category_dto_list.size(); i++) {
            try {
                if (inventory_category_dto_list.get(i).getSysName().equals(category_dbid)) {
                    position = i;
                    break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        ArrayAdapter<String> category_adapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, updatepart_inventory_category_name_list);
        category_spn.setAdapter(category_adapter);
        // Spinner selection callbacks arrive after layout, so the listener registered below still
        // receives this selection. isNonStandardFirstTimeDataSet absorbs it.
        category_spn.setSelection(position);

        //calculate non standard parts price
        nonstandard_multiplier_final = 1;
        // The opening total is computed from the stored quantity and unit price with the selected
        // category. Its multiplier becomes the value the save will store if nothing is edited.
        ArrayList<Double> priceList = CommonFunction.calculate_nonstandard_parts_price_new(appointmentInfoDto.getDepartmentSysName(), "" + partdto.getQty(), "false", "" + partdto.getUnitPrice(), gson, dpsFunctionFlow, appointmentInfoDto, inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
        String total_str = CommonFunction.round_string(priceList.get(0), 2) + "";
        total_edtxt.setText(total_str);
        nonstandard_multiplier_final = priceList.get(2);

        // Recomputes the total from the typed quantity and the current unit price text on every
        // change. Any exception from the calculation is caught, leaving the total at its last
        // value.
        quantity_ed_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    //calculate non standard parts price
                    ArrayList<Double> priceList = CommonFunction.calculate_nonstandard_parts_price_new(appointmentInfoDto.getDepartmentSysName(), s.toString(), "false", unitprice_edtxt.getText().toString(), gson, dpsFunctionFlow, appointmentInfoDto, inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                    total_edtxt.setText("" + CommonFunction.round_string(priceList.get(0), 2));
                    nonstandard_multiplier_final = priceList.get(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Same recomputation driven by the unit price: the typed vendor price is combined with the
        // current quantity text and the selected category.
        unitprice_edtxt.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                try {
                    //calculate non standard parts price
                    ArrayList<Double> priceList = CommonFunction.calculate_nonstandard_parts_price_new(appointmentInfoDto.getDepartmentSysName(), quantity_ed_text.getText().toString(), "false", s.toString(), gson, dpsFunctionFlow, appointmentInfoDto, inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                    total_edtxt.setText("" + CommonFunction.round_string(priceList.get(0), 2));
                    nonstandard_multiplier_final = priceList.get(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // After the first callback, picking another category clears price, quantity, total,
        // description and part name, because the old values belonged to the previous category.
        category_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!isNonStandardFirstTimeDataSet) {
                    unitprice_edtxt.setText("0.00");
                    quantity_ed_text.setText("");
                    quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                    total_edtxt.setText("0.00");
                    Description_ed_text.setText("");
                    partname_edtxt.setText("");
                }
                isNonStandardFirstTimeDataSet = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Clear resets the typed values, warranty and vendor but keeps the category.
        // Charge-to-customer goes back to checked, its default for a part counted in the work
        // order.
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantity_ed_text.setText("");
                quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                unitprice_edtxt.setText("0.00");
                total_edtxt.setText("0.00");
                serial_edtxt.setText("");
                model_edtxt.setText("");
                manufacturer_edtxt.setText("");
                installationdate_edtxt.setText("");
                Description_ed_text.setText("");
                iswarranty.setChecked(false);
                isChargeToCustomer.setChecked(true);
                partname_edtxt.setText("");
                vendor_spn.setSelection(0);
            }
        });
        // The date picker writes its chosen date into the field.
        installationdate_edtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate(mcontext, installationdate_edtxt);
            }
        });
        // Validates first; on success it marks the work order notSynced and copies the dialog into
        // partdto, which is the object shown in the list. It then saves with updatePart and
        // reloads the rows. On failure the messages are shown and the dialog stays open.
        saveBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Object> isvaild = isvalidated();
                if ((boolean) isvaild.get(0)) {
                    String partname = partname_edtxt.getText().toString();
                    String category_sysname = "";
                    // Category position 0 is the blank entry, so it saves an empty category sys
                    // name.
                    if (category_spn.getSelectedItemPosition() > 0) {
                        category_sysname = inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName();
                    }

                    dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

                    String vendorname = vendername_edtxt.getText().toString();
                    String vendorpartno = venderpartno_edtxt.getText().toString();
                    String venderguoteno = venderquotono_edtxt.getText().toString();

                    SubWOIssueRepairPartDTO part_dto = partdto;
                    if (iswarranty.isChecked()) {
                        part_dto.setIsWarranty(true);
                    } else {
                        part_dto.setIsWarranty(false);
                    }
                    //if is charge to customer not checked mark it as a non part of work order
                    if (isChargeToCustomer.isChecked()) {
                        part_dto.setIsAddedAfterApproval(false);
                    } else {
                        part_dto.setIsAddedAfterApproval(true);
                    }
                    part_dto.setPartDesc(Description_ed_text.getText().toString());
                    part_dto.setPartName(partname);
                    // Quantity is parsed as an int for both Qty and ActualQty; validation has
                    // already rejected an empty field.
                    part_dto.setQty(Integer.parseInt(quantity_ed_text.getText().toString()));
                    part_dto.setActualQty(Integer.parseInt(quantity_ed_text.getText().toString()));
                    part_dto.setUnitPrice(Double.parseDouble(unitprice_edtxt.getText().toString()));
                    part_dto.setSerialNumber(serial_edtxt.getText().toString());
                    part_dto.setModelNumber(model_edtxt.getText().toString());
                    part_dto.setManufacturer(manufacturer_edtxt.getText().toString());
                    part_dto.setInstallationDate(installationdate_edtxt.getText().toString());
                    // The multiplier saved is the one from the most recent calculation, made on
                    // open or by a watcher.
                    part_dto.setMultiplier(nonstandard_multiplier_final);
                    part_dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                    part_dto.setModifiedBy(UsernName);
                    part_dto.setCreatedByDevice("Mobile");
                    part_dto.setPartCategorySysName(category_sysname);

                    part_dto.setVendorPartNo(vendorpartno);
                    part_dto.setVendorQuoteNo(venderguoteno);

                    // A real vendor saves that vendor's SysName; the blank entry saves an empty
                    // vendor name.
                    if (vendor_spn.getSelectedItemPosition() > 0) {
                        Log.e("getSysName", vendorDTOArrayList.get(vendor_spn.getSelectedItemPosition()).getSysName());
                        Log.e("getName", vendorDTOArrayList.get(vendor_spn.getSelectedItemPosition()).getName());
                        part_dto.setVendorName(vendorDTOArrayList.get(vendor_spn.getSelectedItemPosition()).getSysName());
                    } else {
                        part_dto.setVendorName("");
                    }

                    try {
                        String partjson = new Gson().toJson(part_dto, SubWOIssueRepairPartDTO.class);
                        Log.e("----", "---update Non Standard Part---->" + dpsFunctionFlow.updatePart(new JSONObject(partjson), part_dto.getWorkorderId(), part_dto.getSubWorkOrderId(), part_dto.getSubWorkOrderIssueId(), part_dto.getIssueRepairId(), part_dto.getIssueRepairPartId()));
                        loadPartsList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reloading rebuilds every row from the database, so the edited row shows its
                    // saved values with a freshly calculated total.
                    loadPartsList();
                    dialog.dismiss();

                } else {
                    ArrayList<String> errorlist = (ArrayList<String>) isvaild.get(1);
                    CommonFunction.createMessageList(errorlist.toArray(new CharSequence[errorlist.size()]), mcontext);
                }


            }

            // Collects every failed check rather than stopping at the first and returns a list of
            // [Boolean valid, List<String> messages]. Checks are on raw, untrimmed text. For
            // example, an empty name and quantity give [false, ["Please enter part name", "Please
            // enter quantity"]].
            private ArrayList<Object> isvalidated() {
                ArrayList<Object> obList = new ArrayList<>();
                ArrayList<String> errorlist = new ArrayList<String>();
                boolean validate = true;
                if (partname_edtxt.getText().toString().equals("")) {
                    validate = false;
                    errorlist.add("Please enter part name");
                }
                if (quantity_ed_text.getText().toString().equals("")) {
                    validate = false;
                    errorlist.add("Please enter quantity");
                }
                if (unitprice_edtxt.getText().toString().equals("")) {
                    validate = false;
                    errorlist.add("Please enter vendor price");
                }
                if (total_edtxt.getText().toString().equals("")) {
                    validate = false;
                    errorlist.add("Please enter total price");
                }
                obList.add(validate);
                obList.add(errorlist);
                return obList;
            }
        });

        // Cancel only dismisses. The dialog's setters run only in Save, so partdto is unchanged.
        Button CancelBtn = (Button) dialog.findViewById(R.id.Cancelbtn);
        CancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Edit dialog for a standard part. The part is picked from catalogue spinners filtered by
     * category, and the unit price field is disabled and derived from the price calculation. The
     * total is recalculated when the part or quantity changes, and Save writes the selection back
     * into the same DTO.
     */
    private void updatePartDialog_Standard(final SubWOIssueRepairPartDTO partdto) {
        // Flags are reset, and the final unit price and multiplier are seeded from the stored
        // part. Saving without choosing another part therefore keeps the stored pricing.
        isuseredited = false;
        isStandardFirstTimeDataSet = true;
        standard_unitprice_final = partdto.getUnitPrice();
        standard_multiplier_final = partdto.getMultiplier();
        final Dialog dialog = new Dialog(mcontext);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_update_standardpart_dialog);


        final CheckBox iswarranty = (CheckBox) dialog.findViewById(R.id.iswarranty);
        final CheckBox isChargeToCustomer = (CheckBox) dialog.findViewById(R.id.isChargeToCustomer);
        category_spn = (Spinner) dialog.findViewById(R.id.category_spn);
        part_spn = (Spinner) dialog.findViewById(R.id.part_spn);
        final EditText quantity_ed_text = (EditText) dialog.findViewById(R.id.quantity_ed_text);
        final EditText unitprice_edtxt = (EditText) dialog.findViewById(R.id.unitprice_edtxt);
        final EditText total_edtxt = (EditText) dialog.findViewById(R.id.total_edtxt);
        final EditText serial_edtxt = (EditText) dialog.findViewById(R.id.serial_edtxt);
        final EditText model_edtxt = (EditText) dialog.findViewById(R.id.model_edtxt);
        final EditText manufacturer_edtxt = (EditText) dialog.findViewById(R.id.manufacturer_edtxt);
        final EditText installationdate_edtxt = (EditText) dialog.findViewById(R.id.installationdate_edtxt);
        final EditText Description_ed_text = (EditText) dialog.findViewById(R.id.Description_ed_text);
        final LinearLayout category_lout = (LinearLayout) dialog.findViewById(R.id.category_lout);
        final LinearLayout partname_spinner_lout = (LinearLayout) dialog.findViewById(R.id.partname_spinner_lout);

        final Spinner vendor_spn = (Spinner) dialog.findViewById(R.id.vendor_spn);
        final EditText vendername_edtxt = (EditText) dialog.findViewById(R.id.vendername_edtxt);
        final EditText venderpartno_edtxt = (EditText) dialog.findViewById(R.id.venderpartno_edtxt);
        final EditText venderquotono_edtxt = (EditText) dialog.findViewById(R.id.venderquotono_edtxt);

        quantity_ed_text.setOnFocusChangeListener(new MyFocusChangeListener());
        unitprice_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        total_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        serial_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        model_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        manufacturer_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        installationdate_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        Description_ed_text.setOnFocusChangeListener(new MyFocusChangeListener());
        vendername_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        venderpartno_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        venderquotono_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());


        category_spn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (focusableedtxt != null) {
                    CommonFunction.hideSoftKeyboard(mcontext, focusableedtxt);
                }
                return false;
            }
        });

        vendor_spn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (focusableedtxt != null) {
                    CommonFunction.hideSoftKeyboard(mcontext, focusableedtxt);
                }
                return false;
            }

        });

        part_spn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (focusableedtxt != null) {
                    CommonFunction.hideSoftKeyboard(mcontext, focusableedtxt);
                }
                return false;
            }
        });

        String category_dbid = "";
        vendername_edtxt.setText("" + CommonFunction.checkString(partdto.getVendorName(), ""));
        venderpartno_edtxt.setText("" + CommonFunction.checkString(partdto.getVendorPartNo(), ""));
        venderquotono_edtxt.setText("" + CommonFunction.checkString(partdto.getVendorQuoteNo(), ""));

        unitprice_edtxt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});
        // The unit price field is disabled, so its text changes only when code sets it.
        unitprice_edtxt.setEnabled(false);

        quantity_ed_text.setText("" + partdto.getQty());
        quantity_ed_text.setSelection(quantity_ed_text.getText().length());
        // The shown unit price is the stored unit price times the multiplier, e.g. 10.00 × 1.5
        // gives "15.00". The total is quantity × unit price × multiplier, e.g. 3 × 10 × 1.5 gives
        // "45.00". Both are set before the unit price watcher is attached, so opening does not
        // count as an edit.
        unitprice_edtxt.setText(CommonFunction.round_string((partdto.getUnitPrice() * partdto.getMultiplier()), 2));
        total_edtxt.setText(CommonFunction.round_string(((partdto.getQty()) * (partdto.getUnitPrice()) * (partdto.getMultiplier())), 2));
        serial_edtxt.setText(partdto.getSerialNumber());
        model_edtxt.setText(partdto.getModelNumber());
        manufacturer_edtxt.setText(partdto.getManufacturer());
        Description_ed_text.setText(partdto.getPartDesc());
        installationdate_edtxt.setText(CommonFunction.getDate_from_DateTime(partdto.getInstallationDate()));
        if (partdto.getIsWarranty()) {
            iswarranty.setChecked(true);
        } else {
            iswarranty.setChecked(false);
        }

        if (partdto.getIsAddedAfterApproval()) {
            isChargeToCustomer.setChecked(false);
        } else {
            isChargeToCustomer.setChecked(true);
        }

        //-------in case of standard part-----
        final TextWatcher unitprice_edtxtTextWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("--", "unitprice_edtxtTextWatcher");
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("--", "onTextChanged");
            }

            public void afterTextChanged(Editable s) {
                Log.e("--", "afterTextChanged");
                isuseredited = true;
                ArrayList<Double> priceList = new ArrayList<>();
                priceList = CommonFunction.calculate_standard_parts_price(inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getSysName(), inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getDepartmentSysName(), quantity_ed_text.getText().toString(), "true", gson, dpsFunctionFlow, appointmentInfoDto, s.toString(), true, inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                total_edtxt.setText(CommonFunction.round_string(priceList.get(0), 2));
                standard_multiplier_final = priceList.get(2);
            }
        };
        unitprice_edtxt.addTextChangedListener(unitprice_edtxtTextWatcher);
        //----------------------------

        inventory_category_dto_list = new ArrayList<>();
        updatepart_inventory_category_name_list = new ArrayList<>();

        inventory_category_dto_list.add(new DPServiceMasters.InventoryCategoryMasterDTO());
        updatepart_inventory_category_name_list.add("Select Category");
        ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> tempmasterCategoryWci = DpsFunctionFlow.getInventoryCategoryMaster();
        Collections.sort(tempmasterCategoryWci, new Comparator<DPServiceMasters.InventoryCategoryMasterDTO>() {
            @Override
            public int compare(DPServiceMasters.InventoryCategoryMasterDTO o1, DPServiceMasters.InventoryCategoryMasterDTO o2) {
                return o1.getName().compareToIgnoreCase(o2.getName());
            }
        });
        for (int i = 0; i < tempmasterCategoryWci.size(); i++) {
            if (!tempmasterCategoryWci.get(i).getIsActive().equalsIgnoreCase("false")) {
                if (appointmentInfoDto.getDepartmentSysName().equals(tempmasterCategoryWci.get(i).getDepartmentSysName())) {
                    inventory_category_dto_list.add(tempmasterCategoryWci.get(i));
                    updatepart_inventory_category_name_list.add(tempmasterCategoryWci.get(i).getName());
                }
            }
        }

        // The category is found from the catalogue item whose SysName equals the part code,
        // ignoring case, rather than from the stored category sys name. Position stays 0 if either
        // lookup fails.
        int position = 0;
        ArrayList<DPServiceMasters.InventoryItemsDTO> inventoryItemsMaster = DpsFunctionFlow.getInventoryItemsMaster();
        for (int i = 0; i < inventoryItemsMaster.size(); i++) {
            if (inventoryItemsMaster.get(i).getSysName().equalsIgnoreCase(partdto.getPartCode())) {
                category_dbid = inventoryItemsMaster.get(i).getCategorySysName();
                break;
            }
        }
        for (int i = 0; i < inventory_category_dto_list.size(); i++) {
            try {
                if (inventory_category_dto_list.get(i).getSysName().equals(category_dbid)) {
                    position = i;
                    break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        ArrayAdapter<String> category_adapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, updatepart_inventory_category_name_list);
        category_spn.setAdapter(category_adapter);
        category_spn.setSelection(position);

        // The catalogue, sorted by name ignoring case, is captured in a final local so the
        // category listener can filter it on every selection.
        ArrayList<DPServiceMasters.InventoryItemsDTO> inventory_part1 = DpsFunctionFlow.getInventoryItemsMaster();
        Collections.sort(inventory_part1, new Comparator<DPServiceMasters.InventoryItemsDTO>() {
            @Override
            public int compare(DPServiceMasters.InventoryItemsDTO o1, DPServiceMasters.InventoryItemsDTO o2) {
                return o1.getName().compareToIgnoreCase(o2.getName());
            }
        });
        final ArrayList<DPServiceMasters.InventoryItemsDTO> inventory_part = inventory_part1;
        // Rebuilds the part list for the chosen category with a blank entry first. Position 0
        // lists every active part. Any other position lists active parts whose department sys name
        // and category id match that category, e.g. category id C1 in department D keeps only
        // active items with CategoryId C1 and DepartmentSysName D.
        category_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {
                inventory_part_dto_list = new ArrayList<>();
                inventory_part_name_list = new ArrayList<>();

                inventory_part_dto_list.add(new DPServiceMasters.InventoryItemsDTO());
                inventory_part_name_list.add("Select Part");
                if (position1 == 0) {
                    for (int i = 0; i < inventory_part.size(); i++) {
                        if (!inventory_part.get(i).getIsActive().equalsIgnoreCase("false")) {
                            inventory_part_dto_list.add(inventory_part.get(i));
                            inventory_part_name_list.add(inventory_part.get(i).getName());
                        }
                    }
                } else {
                    String departmentSysName = inventory_category_dto_list.get(position1).getDepartmentSysName();
                    String categoryMasterId = inventory_category_dto_list.get(position1).getCategoryMasterId();
                    for (int i = 0; i < inventory_part.size(); i++) {
                        if (!inventory_part.get(i).getIsActive().equalsIgnoreCase("false")) {
                            if (inventory_part.get(i).getDepartmentSysName().equals(departmentSysName)) {
                                if (inventory_part.get(i).getCategoryId().equals(categoryMasterId)) {
                                    inventory_part_dto_list.add(inventory_part.get(i));
                                    inventory_part_name_list.add(inventory_part.get(i).getName());
                                }
                            }
                        }

                    }
                }
                Log.e("call adapter", "---->" + inventory_part_name_list.size());
                ArrayAdapter<String> category_adapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, inventory_part_name_list);
                part_spn.setAdapter(category_adapter);

                // Preselects the part whose SysName equals the stored part code, searching from
                // index 1 past the blank entry. It stays at 0 when there is no match, and nothing
                // is selected when the list holds only the blank entry.
                try {
                    int pos = 0;
                    if (inventory_part_dto_list.size() > 1) {
                        for (int i = 1; i < inventory_part_dto_list.size(); i++) {
                            if (inventory_part_dto_list.get(i).getSysName().equals(partdto.getPartCode())) {
                                pos = i;
                                break;
                            }
                        }
                        part_spn.setSelection(pos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //apply listener after setting
                part_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // On the first callback the edit flag takes the stored
                        // IsChangeStdPartPrice, so a saved hand-set price stays marked as such.
                        // Later callbacks clear it, because a newly picked part starts from
                        // catalogue pricing.
                        if (!isStandardFirstTimeDataSet) {
                            isuseredited = false;
                            Log.e("isStandardFirstTimeDa", "---->false");
                        } else {
                            isuseredited = partdto.getIsChangeStdPartPrice();
                            Log.e("isStandardFirstTimeDa", "---->true");
                        }

                        // Selecting the blank entry resets price and total to 0.00 and quantity to
                        // 1.
                        if (position == 0) {
                            unitprice_edtxt.setText("0.00");
                            quantity_ed_text.setText("1");
                            quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                            total_edtxt.setText("0.00");
                        } else {

                            //Get best pric
                            if (!isStandardFirstTimeDataSet) {
                                double unitprice = 0;
                                ArrayList<Double> priceList = new ArrayList<>();
                                priceList = CommonFunction.calculate_standard_parts_price(inventory_part_dto_list.get(position).getSysName(), inventory_part_dto_list.get(position).getDepartmentSysName(), quantity_ed_text.getText().toString(), "true", gson, dpsFunctionFlow, appointmentInfoDto, "", false, inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                                total_edtxt.setText(CommonFunction.round_string(priceList.get(0), 2));
                                standard_unitprice_final = priceList.get(1);
                                standard_multiplier_final = priceList.get(2);

                                // The watcher is detached while the unit price is set by code, so
                                // this value is not counted as a user edit. It is attached again
                                // right after.
                                unitprice_edtxt.removeTextChangedListener(unitprice_edtxtTextWatcher);

                                // The field shows the item's best price times the new multiplier,
                                // e.g. best price "20" with multiplier 1.25 shows "25.00". A
                                // missing best price falls back to "00.00", which is 0.
                                double bestprice = Double.parseDouble(CommonFunction.checkString(inventory_part_dto_list.get(position).getBestPrice(), "00.00"));
                                unitprice = bestprice * standard_multiplier_final;
                                unitprice_edtxt.setText(CommonFunction.round_string(unitprice, 2));
                                unitprice_edtxt.addTextChangedListener(unitprice_edtxtTextWatcher);

                            }
                            // Loads the vendors mapped to the selected catalogue item and
                            // preselects the part's stored vendor when it is among them.
                            setSTDVenderSpn(vendor_spn, true, partdto);
                        }
                        isStandardFirstTimeDataSet = false;

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Re-prices on quantity changes. With a hand-set price, the typed unit price is passed
        // with the override flag true; otherwise an empty price and false ask for catalogue
        // pricing. Exceptions are caught and leave the total as it was.
        quantity_ed_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    ArrayList<Double> priceList = new ArrayList<>();
                    if (isuseredited) {
                        priceList = CommonFunction.calculate_standard_parts_price(inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getSysName(), inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getDepartmentSysName(), s.toString(), "true", gson, dpsFunctionFlow, appointmentInfoDto, unitprice_edtxt.getText().toString(), true, inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                    } else {
                        priceList = CommonFunction.calculate_standard_parts_price(inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getSysName(), inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getDepartmentSysName(), s.toString(), "true", gson, dpsFunctionFlow, appointmentInfoDto, "", false, inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                    }
                    total_edtxt.setText(CommonFunction.round_string(priceList.get(0), 2));
                    standard_multiplier_final = priceList.get(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        final Button clearBtn = (Button) dialog.findViewById(R.id.Clearbtn);
        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
        final Button saveBtn = (Button) dialog.findViewById(R.id.Savebtn);
        Button scanbarCodebtn = (Button) dialog.findViewById(R.id.ScanBarCodebtn);
        // Starts the scanner for a result. onActivityResult passes the scanned code to
        // setScanedPartDetail, which works on the spinners this dialog assigned to category_spn
        // and part_spn.
        scanbarCodebtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, QRCodeScaneerActivity.class);
                intent.putExtra("from", "fromQrCode");
                startActivityForResult(intent, SCANNER_REQUEST_CODE);
            }
        });

        // Clear moves the category to the blank entry and empties the typed fields.
        // Charge-to-customer goes back to checked.
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                category_spn.setSelection(0);
                quantity_ed_text.setText("");
                quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                unitprice_edtxt.setText("0.00");
                total_edtxt.setText("0.00");
                serial_edtxt.setText("");
                model_edtxt.setText("");
                manufacturer_edtxt.setText("");
                installationdate_edtxt.setText("");
                Description_ed_text.setText("");
                iswarranty.setChecked(false);
                isChargeToCustomer.setChecked(true);

                // The part and vendor resets are posted 200 ms later on the main thread. By then
                // the category change above has had time to rebuild the part spinner's adapter.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        part_spn.setSelection(0);
                        vendor_spn.setSelection(0);
                    }
                }, 200);

            }
        });

        installationdate_edtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate(mcontext, installationdate_edtxt);
            }
        });
        // On a valid form, the work order is marked notSynced and the dialog's values are copied
        // into partdto, then written with updatePart and the list reloaded. Otherwise the
        // collected messages are shown.
        saveBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Object> isvaild = isvalidated(true);
                if ((boolean) isvaild.get(0)) {
                    String partname = inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getName();
                    String sysname = inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getSysName();

                    dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

                    String vendorpartno = venderpartno_edtxt.getText().toString();
                    String venderguoteno = venderquotono_edtxt.getText().toString();

                    SubWOIssueRepairPartDTO part_dto = partdto;
                    if (iswarranty.isChecked()) {
                        part_dto.setIsWarranty(true);
                    } else {
                        part_dto.setIsWarranty(false);
                    }
                    //if is charge to customer not checked mark it as a non part of work order
                    if (isChargeToCustomer.isChecked()) {
                        part_dto.setIsAddedAfterApproval(false);
                    } else {
                        part_dto.setIsAddedAfterApproval(true);
                    }

                    part_dto.setPartDesc(Description_ed_text.getText().toString());
                    // Saving replaces the part code, name and category with the selected catalogue
                    // part, so an edit can swap the part.
                    part_dto.setPartCode(sysname);
                    part_dto.setPartName(partname);
                    part_dto.setPartCategorySysName(inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getCategorySysName());
                    part_dto.setQty(Integer.parseInt(quantity_ed_text.getText().toString()));
                    part_dto.setActualQty(Integer.parseInt(quantity_ed_text.getText().toString()));

                    // A hand-set price saves the field's text. Otherwise the price saved is
                    // standard_unitprice_final, from the last part selection or seeded from the
                    // stored part when the dialog opened.
                    if (isuseredited) {
                        part_dto.setUnitPrice(Double.parseDouble(unitprice_edtxt.getText().toString()));
                    } else {
                        part_dto.setUnitPrice(standard_unitprice_final);
                    }
                    part_dto.setSerialNumber(serial_edtxt.getText().toString());
                    part_dto.setModelNumber(model_edtxt.getText().toString());
                    part_dto.setManufacturer(manufacturer_edtxt.getText().toString());
                    part_dto.setInstallationDate(installationdate_edtxt.getText().toString());
                    // The saved multiplier comes from the last calculation, or from the stored
                    // part if no calculation ran.
                    part_dto.setMultiplier(standard_multiplier_final);
                    part_dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                    part_dto.setModifiedBy(UsernName);
                    part_dto.setCreatedByDevice("Mobile");
                    // Stores whether the price was hand-set. addPartToView passes it to the
                    // pricing call, and the next edit dialog restores it on its first part
                    // selection.
                    part_dto.setIsChangeStdPartPrice(isuseredited);

                    part_dto.setVendorPartNo(vendorpartno);
                    part_dto.setVendorQuoteNo(venderguoteno);

                    if (vendor_spn.getSelectedItemPosition() > 0) {
                        Log.e("getSysName", vendorDTOArrayList.get(vendor_spn.getSelectedItemPosition()).getSysName());
                        Log.e("getName", vendorDTOArrayList.get(vendor_spn.getSelectedItemPosition()).getName());
                        part_dto.setVendorName(vendorDTOArrayList.get(vendor_spn.getSelectedItemPosition()).getSysName());
                    } else {
                        part_dto.setVendorName("");
                    }

                    try {
                        String partjson = new Gson().toJson(part_dto, SubWOIssueRepairPartDTO.class);
                        Log.e("----", "---update Standard Part---->" + dpsFunctionFlow.updatePart(new JSONObject(partjson), part_dto.getWorkorderId(), part_dto.getSubWorkOrderId(), part_dto.getSubWorkOrderIssueId(), part_dto.getIssueRepairId(), part_dto.getIssueRepairPartId()));
                        Log.e("----", "---partjson---->" + partjson);
                        loadPartsList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e("unit price", "---->" + part_dto.getUnitPrice());
                    Log.e("unit Multiplier", "---->" + part_dto.getMultiplier());
                    // Dismiss runs outside the try, so the dialog closes even when the update
                    // throws.
                    dialog.dismiss();
                } else {
                    ArrayList<String> errorlist = (ArrayList<String>) isvaild.get(1);
                    CommonFunction.createMessageList(errorlist.toArray(new CharSequence[errorlist.size()]), mcontext);
                }
            }

            // Returns [Boolean valid, List<String> messages] after checking that a real part is
            // chosen and that quantity, unit price and total are not empty. The boolean argument
            // is not read.
            private ArrayList<Object> isvalidated(boolean isStandard) {
                ArrayList<Object> obList = new ArrayList<>();
                ArrayList<String> errorlist = new ArrayList<String>();
                boolean validate = true;
                if (part_spn.getSelectedItemPosition() == 0) {
                    validate = false;
                    errorlist.add("Please select part");
                }
                if (quantity_ed_text.getText().toString().equals("")) {
                    validate = false;
                    errorlist.add("Please enter quantity");
                }
                if (unitprice_edtxt.getText().toString().equals("")) {
                    validate = false;
                    errorlist.add("Please enter unit price");
                }
                if (total_edtxt.getText().toString().equals("")) {
                    validate = false;
                    errorlist.add("Please enter total price");
                }
                obList.add(validate);
                obList.add(errorlist);
                return obList;
            }
        });

        Button CancelBtn = (Button) dialog.findViewById(R.id.Cancelbtn);
        CancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Records the EditText that gained focus; losing focus is ignored, so the last focused field
     * stays recorded. It is attached only to EditTexts, which makes the cast hold.
     */
    private class MyFocusChangeListener implements View.OnFocusChangeListener {
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                focusableedtxt = (EditText) v;
            }
        }
    }

    /**
     * Dialog for creating a new part. A radio group switches between standard mode, with catalogue
     * category and part spinners and a computed unit price, and non-standard mode, with a typed
     * part name and vendor price. Save builds a new DTO keyed to this repair, inserts it and
     * reloads the list.
     */
    private void addPartDialog() {
        // Only the edit flag is reset here. The add dialog's unit price and multiplier keep
        // whatever the previous calculation left.
        isuseredited = false;
        final Dialog dialog = new Dialog(mcontext);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_add_part_dialog);

        final RadioGroup part_type_RadioGroup = (RadioGroup) dialog.findViewById(R.id.PartType_RadioGroup);

        final CheckBox iswarranty = (CheckBox) dialog.findViewById(R.id.iswarranty);
        final CheckBox isChargeToCustomer = (CheckBox) dialog.findViewById(R.id.isChargeToCustomer);
        category_spn = (Spinner) dialog.findViewById(R.id.category_spn);
        part_spn = (Spinner) dialog.findViewById(R.id.part_spn);
        final EditText quantity_ed_text = (EditText) dialog.findViewById(R.id.quantity_ed_text);
        final EditText unitprice_edtxt = (EditText) dialog.findViewById(R.id.unitprice_edtxt);
        final EditText total_edtxt = (EditText) dialog.findViewById(R.id.total_edtxt);
        final EditText serial_edtxt = (EditText) dialog.findViewById(R.id.serial_edtxt);
        final EditText model_edtxt = (EditText) dialog.findViewById(R.id.model_edtxt);
        final EditText manufacturer_edtxt = (EditText) dialog.findViewById(R.id.manufacturer_edtxt);
        final EditText installationdate_edtxt = (EditText) dialog.findViewById(R.id.installationdate_edtxt);
        final EditText Description_ed_text = (EditText) dialog.findViewById(R.id.Description_ed_text);
        final EditText partname_edtxt = (EditText) dialog.findViewById(R.id.partname_edtxt);
        final LinearLayout category_lout = (LinearLayout) dialog.findViewById(R.id.category_lout);
        final LinearLayout partname_lout = (LinearLayout) dialog.findViewById(R.id.partname_lout);
        final LinearLayout partspinner_lout = (LinearLayout) dialog.findViewById(R.id.partname_spinner_lout);
        final TextView Unitpricetitle = (TextView) dialog.findViewById(R.id.UnitPriceTitle);
        LinearLayout addpart_root = (LinearLayout) dialog.findViewById(R.id.addpart_root);
        final Spinner vendor_spn = (Spinner) dialog.findViewById(R.id.vendor_spn);
        final EditText vendername_edtxt = (EditText) dialog.findViewById(R.id.vendername_edtxt);
        final EditText venderpartno_edtxt = (EditText) dialog.findViewById(R.id.venderpartno_edtxt);
        final EditText venderquotono_edtxt = (EditText) dialog.findViewById(R.id.venderquotono_edtxt);


        // Until standard mode is picked, the vendor spinner offers every vendor.
        setNonSTDVenderSpn(vendor_spn);

        quantity_ed_text.setOnFocusChangeListener(new MyFocusChangeListener());
        unitprice_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        total_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        serial_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        model_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        manufacturer_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        installationdate_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        Description_ed_text.setOnFocusChangeListener(new MyFocusChangeListener());
        partname_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        vendername_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        venderpartno_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());
        venderquotono_edtxt.setOnFocusChangeListener(new MyFocusChangeListener());


        category_spn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (focusableedtxt != null) {
                    CommonFunction.hideSoftKeyboard(mcontext, focusableedtxt);
                }
                return false;
            }
        });

        vendor_spn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (focusableedtxt != null) {
                    CommonFunction.hideSoftKeyboard(mcontext, focusableedtxt);
                }
                return false;
            }

        });

        part_spn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (focusableedtxt != null) {
                    CommonFunction.hideSoftKeyboard(mcontext, focusableedtxt);
                }
                return false;
            }
        });

        final Button clearBtn = (Button) dialog.findViewById(R.id.Clearbtn);
        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
        final Button saveBtn = (Button) dialog.findViewById(R.id.Savebtn);

        unitprice_edtxt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal(6, 2)});

        // Standard mode auto-selects the only category when exactly one exists and enables part
        // and quantity input. Otherwise it resets to the blank category and disables them until a
        // category is chosen. The unit price is made non-focusable because it is computed.
        part_type_RadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.standard_radio_btn) {
                    if (addpart_inventory_category_name_list.size() == 2) {
                        category_spn.setSelection(1);
                        part_spn.setEnabled(true);
                        quantity_ed_text.setEnabled(true);
                    } else {
                        category_spn.setSelection(0);
                        part_spn.setEnabled(false);
                        quantity_ed_text.setEnabled(false);
                    }
                    unitprice_edtxt.setFocusable(false);
                    unitprice_edtxt.setFocusableInTouchMode(false);
                    unitprice_edtxt.setClickable(false);

                    category_spn.setEnabled(true);

                    category_lout.setVisibility(View.VISIBLE);
                    partspinner_lout.setVisibility(View.VISIBLE);
                    partname_lout.setVisibility(View.GONE);

                    unitprice_edtxt.setText("");
                    quantity_ed_text.setText("");
                    quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                    total_edtxt.setText("0.00");
                    Description_ed_text.setText("");

                    vendor_spn.setSelection(0);
                    vendor_spn.setEnabled(true);
                    // The vendor spinner is reloaded with the vendors mapped to the currently
                    // selected catalogue part.
                    setSTDVenderSpn(vendor_spn, false, null);

                    Unitpricetitle.setText(Html.fromHtml("<font color=#333333>Unit Price:</font> <font color=#FF0303>*</font>"));
                    unitprice_edtxt.setHint("Unit Price");

                } else {
                    if (addpart_inventory_category_name_list.size() == 2) {
                        category_spn.setSelection(1);
                        part_spn.setEnabled(true);
                    } else {
                        category_spn.setSelection(0);
                        part_spn.setEnabled(false);
                    }

                    unitprice_edtxt.setFocusable(true);
                    unitprice_edtxt.setFocusableInTouchMode(true);
                    unitprice_edtxt.setClickable(true);

                    category_spn.setEnabled(true);
                    category_lout.setVisibility(View.VISIBLE);
                    partspinner_lout.setVisibility(View.GONE);
                    partname_lout.setVisibility(View.VISIBLE);
                    total_edtxt.setFocusable(false);
                    total_edtxt.setEnabled(false);
                    part_spn.setSelection(0);

                    unitprice_edtxt.setText("");
                    quantity_ed_text.setText("");
                    quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                    quantity_ed_text.setEnabled(true);
                    total_edtxt.setText("0.00");
                    partname_edtxt.setText("");
                    Description_ed_text.setText("");

                    vendor_spn.setSelection(0);
                    vendor_spn.setEnabled(true);
                    setNonSTDVenderSpn(vendor_spn);
                    Unitpricetitle.setText(Html.fromHtml("<font color=#333333>Vendor Price:</font> <font color=#FF0303>*</font>"));
                    unitprice_edtxt.setHint("Vendor Price");
                }

            }


        });

        // A typed price marks the part as user-edited. Standard mode re-prices with the typed
        // price as override; non-standard mode treats it as the vendor price. Both update the
        // total and the multiplier the save will store.
        final TextWatcher unitprice_edtxtTextWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("--", "unitprice_edtxtTextWatcher");
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("--", "onTextChanged");
            }

            public void afterTextChanged(Editable s) {
                Log.e("--", "afterTextChanged");
                isuseredited = true;
                ArrayList<Double> priceList = new ArrayList<>();
                if (part_type_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {
                    priceList = CommonFunction.calculate_standard_parts_price(inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getSysName(), inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getDepartmentSysName(), quantity_ed_text.getText().toString(), "true", gson, dpsFunctionFlow, appointmentInfoDto, s.toString(), true, inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                } else {
                    //calculate non standard parts price
                    priceList = CommonFunction.calculate_nonstandard_parts_price_new(appointmentInfoDto.getDepartmentSysName(), quantity_ed_text.getText().toString(), "false", s.toString(), gson, dpsFunctionFlow, appointmentInfoDto, inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());

                }
                total_edtxt.setText(CommonFunction.round_string(priceList.get(0), 2));
                addpart_multiplier_final = priceList.get(2);
            }
        };
        unitprice_edtxt.addTextChangedListener(unitprice_edtxtTextWatcher);


        // The category list is built as in the edit dialogs: a blank entry first, then active
        // categories of the appointment's department sorted by name.
        inventory_category_dto_list = new ArrayList<>();
        addpart_inventory_category_name_list = new ArrayList<>();

        inventory_category_dto_list.add(new DPServiceMasters.InventoryCategoryMasterDTO());
        addpart_inventory_category_name_list.add("Select Category");
        ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> tempmasterCategoryWci = DpsFunctionFlow.getInventoryCategoryMaster();
        Collections.sort(tempmasterCategoryWci, new Comparator<DPServiceMasters.InventoryCategoryMasterDTO>() {
            @Override
            public int compare(DPServiceMasters.InventoryCategoryMasterDTO o1, DPServiceMasters.InventoryCategoryMasterDTO o2) {
                return o1.getName().compareToIgnoreCase(o2.getName());
            }
        });
        for (int i = 0; i < tempmasterCategoryWci.size(); i++) {
            if (!tempmasterCategoryWci.get(i).getIsActive().equalsIgnoreCase("false")) {
                if (appointmentInfoDto.getDepartmentSysName().equals(tempmasterCategoryWci.get(i).getDepartmentSysName())) {
                    inventory_category_dto_list.add(tempmasterCategoryWci.get(i));
                    addpart_inventory_category_name_list.add(tempmasterCategoryWci.get(i).getName());
                }
            }
        }

        ArrayAdapter<String> category_adapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, addpart_inventory_category_name_list);
        category_spn.setAdapter(category_adapter);
        // When exactly one real category exists it is selected at once, sparing the user a pick.
        if (addpart_inventory_category_name_list.size() == 2) {
            category_spn.setSelection(1);
        }


        ArrayList<DPServiceMasters.InventoryItemsDTO> inventory_part2 = DpsFunctionFlow.getInventoryItemsMaster();
        Collections.sort(inventory_part2, new Comparator<DPServiceMasters.InventoryItemsDTO>() {
            @Override
            public int compare(DPServiceMasters.InventoryItemsDTO o1, DPServiceMasters.InventoryItemsDTO o2) {
                return o1.getName().compareToIgnoreCase(o2.getName());
            }
        });
        // The sorted catalogue is kept in a field and read by the category listener on every
        // selection.
        addpart_inventory_part = inventory_part2;
        // Rebuilds the part list for the chosen category. In standard mode, part and quantity
        // input are enabled only when a real category is selected. Position 0 lists every active
        // part, and other positions keep active parts matching the category's department and
        // category id.
        category_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                inventory_part_dto_list = new ArrayList<>();
                inventory_part_name_list = new ArrayList<>();

                inventory_part_dto_list.add(new DPServiceMasters.InventoryItemsDTO());
                inventory_part_name_list.add("Select Part");

                if (position == 0) {
                    if (part_type_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {
                        part_spn.setEnabled(false);
                        quantity_ed_text.setEnabled(false);
                    }

                    for (int i = 0; i < addpart_inventory_part.size(); i++) {
                        if (!addpart_inventory_part.get(i).getIsActive().equalsIgnoreCase("false")) {
                            inventory_part_dto_list.add(addpart_inventory_part.get(i));
                            inventory_part_name_list.add(addpart_inventory_part.get(i).getName());
                        }
                    }
                } else {
                    if (part_type_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {
                        part_spn.setEnabled(true);
                        quantity_ed_text.setEnabled(true);
                    }

                    String departmentSysName = inventory_category_dto_list.get(position).getDepartmentSysName();
                    String categoryMasterId = inventory_category_dto_list.get(position).getCategoryMasterId();
                    for (int i = 0; i < addpart_inventory_part.size(); i++) {
                        if (!addpart_inventory_part.get(i).getIsActive().equalsIgnoreCase("false")) {
                            if (addpart_inventory_part.get(i).getDepartmentSysName().equals(departmentSysName)) {
                                if (addpart_inventory_part.get(i).getCategoryId().equals(categoryMasterId)) {
                                    inventory_part_dto_list.add(addpart_inventory_part.get(i));
                                    inventory_part_name_list.add(addpart_inventory_part.get(i).getName());
                                }
                            }
                        }

                    }
                }
                Log.e("call adapter", "---->" + inventory_part_name_list.size());
                ArrayAdapter<String> category_adapter = new ArrayAdapter<String>(mcontext, R.layout.simple_spinner_item, inventory_part_name_list);
                part_spn.setAdapter(category_adapter);
                // Every part selection clears the edit flag. The blank entry clears price,
                // quantity, total and description. A real part is priced from the catalogue in
                // standard mode, which also copies the item description, or from the typed values
                // in non-standard mode.
                part_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        isuseredited = false;
                        if (position == 0) {
                            unitprice_edtxt.setText("");
                            quantity_ed_text.setText("");
                            quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                            total_edtxt.setText("0.00");
                            Description_ed_text.setText("");
                        } else {
                            try {
                                ArrayList<Double> priceList = new ArrayList<>();
                                if (part_type_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {
                                    priceList = CommonFunction.calculate_standard_parts_price(inventory_part_dto_list.get(position).getSysName(), inventory_part_dto_list.get(position).getDepartmentSysName(), quantity_ed_text.getText().toString(), "true", gson, dpsFunctionFlow, appointmentInfoDto, "", false, inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                                    Description_ed_text.setText(inventory_part_dto_list.get(position).getDescription());
                                } else {
                                    //calculate non standard parts price
                                    priceList = CommonFunction.calculate_nonstandard_parts_price_new(appointmentInfoDto.getDepartmentSysName(), quantity_ed_text.getText().toString(), "false", unitprice_edtxt.getText().toString(), gson, dpsFunctionFlow, appointmentInfoDto, inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                                }
                                total_edtxt.setText("" + CommonFunction.round_string(priceList.get(0), 2));
                                addpart_unitprice_final = priceList.get(1);
                                addpart_multiplier_final = priceList.get(2);

                                // The unit price is set by code with the watcher detached, so the
                                // best price times multiplier does not count as a user edit. For
                                // example, best price 8 with multiplier 2 shows "16.00".
                                unitprice_edtxt.removeTextChangedListener(unitprice_edtxtTextWatcher);

                                double bestprice = Double.parseDouble(CommonFunction.checkString(inventory_part_dto_list.get(position).getBestPrice(), "00.00"));
                                double unitprice = bestprice * addpart_multiplier_final;
                                unitprice_edtxt.setText(CommonFunction.round_string(unitprice, 2));
                                unitprice_edtxt.addTextChangedListener(unitprice_edtxtTextWatcher);

                                // Only standard mode loads the vendors mapped to the selected
                                // item; non-standard mode keeps the full vendor list.
                                if (part_type_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {
                                    //set vender spinner
                                    setSTDVenderSpn(vendor_spn, false, null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                // In non-standard mode any category change clears the typed values, including the
                // part name.
                if (part_type_RadioGroup.getCheckedRadioButtonId() != R.id.standard_radio_btn) {
                    unitprice_edtxt.setText("");
                    quantity_ed_text.setText("");
                    quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                    total_edtxt.setText("0.00");
                    Description_ed_text.setText("");
                    partname_edtxt.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Re-prices on quantity changes: catalogue or override pricing in standard mode, depending
        // on the edit flag, and typed vendor price pricing in non-standard mode. Exceptions are
        // caught, leaving the total unchanged.
        final TextWatcher quantityTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    ArrayList<Double> priceList = new ArrayList<>();
                    if (part_type_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {
                        if (isuseredited) {
                            priceList = CommonFunction.calculate_standard_parts_price(inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getSysName(), inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getDepartmentSysName(), s.toString(), "true", gson, dpsFunctionFlow, appointmentInfoDto, unitprice_edtxt.getText().toString(), true, inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                        } else {
                            priceList = CommonFunction.calculate_standard_parts_price(inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getSysName(), inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getDepartmentSysName(), s.toString(), "true", gson, dpsFunctionFlow, appointmentInfoDto, "", false, inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                        }

                    } else {
                        //calculate non standard parts price
                        priceList = CommonFunction.calculate_nonstandard_parts_price_new(appointmentInfoDto.getDepartmentSysName(), s.toString(), "false", unitprice_edtxt.getText().toString(), gson, dpsFunctionFlow, appointmentInfoDto, inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName());
                    }
                    total_edtxt.setText("" + CommonFunction.round_string(priceList.get(0), 2));
                    addpart_multiplier_final = priceList.get(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        quantity_ed_text.addTextChangedListener(quantityTextWatcher);

        Button scanbarCodebtn = (Button) dialog.findViewById(R.id.ScanBarCodebtn);
        scanbarCodebtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, QRCodeScaneerActivity.class);
                intent.putExtra("from", "fromQrCode");
                startActivityForResult(intent, SCANNER_REQUEST_CODE);
            }
        });

        // Clear resets both spinners and every field at once. The vendor selection returns to the
        // blank entry.
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                category_spn.setSelection(0);
                part_spn.setSelection(0);
                quantity_ed_text.setText("");
                quantity_ed_text.setSelection(quantity_ed_text.getText().length());
                unitprice_edtxt.setText("");
                total_edtxt.setText("0.00");
                serial_edtxt.setText("");
                model_edtxt.setText("");
                manufacturer_edtxt.setText("");
                installationdate_edtxt.setText("");
                Description_ed_text.setText("");
                iswarranty.setChecked(false);
                isChargeToCustomer.setChecked(true);
                partname_edtxt.setText("");
                vendor_spn.setSelection(0);
            }
        });

        installationdate_edtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                CommonFunction.getDatePickerIn_MMddyyyy_WithPreviousDate(mcontext, installationdate_edtxt);
            }
        });
        // Validation depends on the mode and returns before any database write when it fails.
        // Standard mode takes name, code and category from the catalogue item and sets PartType
        // "Standard". Non-standard mode takes the typed name, an empty code and the spinner's
        // category and sets "Non-Standard". addPartToView later prices rows by comparing against
        // exactly "Standard".
        saveBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String partname, sysname, category_sysname;
                ArrayList<Object> isvaild;
                String partType = "Non-Standard";
                if (part_type_RadioGroup.getCheckedRadioButtonId() == R.id.standard_radio_btn) {

                    isvaild = isvalidated(true);
                    if (!(boolean) isvaild.get(0)) {
                        ArrayList<String> errorlist = (ArrayList<String>) isvaild.get(1);
                        CommonFunction.createMessageList(errorlist.toArray(new CharSequence[errorlist.size()]), mcontext);
                        return;
                    }

                    partname = inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getName();
                    sysname = inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getSysName();
                    category_sysname = inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getCategorySysName();
                    partType = "Standard";
                } else {
                    isvaild = isvalidated(false);
                    if (!(boolean) isvaild.get(0)) {
                        ArrayList<String> errorlist = (ArrayList<String>) isvaild.get(1);
                        CommonFunction.createMessageList(errorlist.toArray(new CharSequence[errorlist.size()]), mcontext);
                        return;
                    }

                    partname = partname_edtxt.getText().toString();
                    sysname = "";
                    if (category_spn.getSelectedItemPosition() > 0) {
                        category_sysname = inventory_category_dto_list.get(category_spn.getSelectedItemPosition()).getSysName();
                    } else {
                        category_sysname = "";
                    }
                }

                dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

                String vendorname = vendername_edtxt.getText().toString();
                String vendorpartno = venderpartno_edtxt.getText().toString();
                String venderguoteno = venderquotono_edtxt.getText().toString();

                // A new DTO is keyed to the screen's work order and sub work order and to the
                // repair object's issue and repair ids. It gets a fresh part id from getUniqueID.
                SubWOIssueRepairPartDTO part_dto = new SubWOIssueRepairPartDTO();
                if (iswarranty.isChecked()) {
                    part_dto.setIsWarranty(true);
                } else {
                    part_dto.setIsWarranty(false);
                }
                //if is charge to customer not checked mark it as a non part of work order
                if (isChargeToCustomer.isChecked()) {
                    part_dto.setIsAddedAfterApproval(false);
                } else {
                    part_dto.setIsAddedAfterApproval(true);
                }
                part_dto.setWorkorderId(WorkOrderID);
                part_dto.setSubWorkOrderId(SubWorkOrderID);
                part_dto.setSubWorkOrderIssueId(IssueRepairOBJ.getSubWorkOrderIssueId());
                part_dto.setIssueRepairId(IssueRepairOBJ.getIssueRepairId());
                part_dto.setIssueRepairPartId(CommonFunction.getUniqueID());
                part_dto.setPartDesc(Description_ed_text.getText().toString());
                part_dto.setPartCode(sysname);
                part_dto.setPartType(partType);
                part_dto.setPartName(partname);
                part_dto.setQty(Integer.parseInt(quantity_ed_text.getText().toString()));
                part_dto.setActualQty(Integer.parseInt(quantity_ed_text.getText().toString()));
                // A typed price, which in non-standard mode every vendor price entry produces
                // through the watcher, saves the field text. Otherwise the unit price from the
                // last part selection is saved.
                if (isuseredited) {
                    part_dto.setUnitPrice(Double.parseDouble(unitprice_edtxt.getText().toString()));
                } else {
                    part_dto.setUnitPrice(addpart_unitprice_final);
                }
                // New parts start active, default and not completed, with customer feedback set to
                // true and both created and modified stamped now by the current user.
                part_dto.setIsActive(true);
                part_dto.setIsDefault(true);
                part_dto.setSerialNumber(serial_edtxt.getText().toString());
                part_dto.setModelNumber(model_edtxt.getText().toString());
                part_dto.setManufacturer(manufacturer_edtxt.getText().toString());
                part_dto.setInstallationDate(installationdate_edtxt.getText().toString());
                part_dto.setMultiplier(addpart_multiplier_final);
                part_dto.setIsCompleted(false);
                part_dto.setCustomerFeedback(true);

                part_dto.setCreatedDate(CommonFunction.getCurrentDateTime());
                part_dto.setCreatedBy(UsernName);
                part_dto.setModifiedDate(CommonFunction.getCurrentDateTime());
                part_dto.setModifiedBy(UsernName);
                part_dto.setCreatedByDevice("Mobile");
                part_dto.setIsChangeStdPartPrice(isuseredited);
                part_dto.setPartCategorySysName(category_sysname);
                part_dto.setVendorPartNo(vendorpartno);
                part_dto.setVendorQuoteNo(venderguoteno);

                if (vendor_spn.getSelectedItemPosition() > 0) {
                    Log.e("getSysName", vendorDTOArrayList.get(vendor_spn.getSelectedItemPosition()).getSysName());
                    Log.e("getName", vendorDTOArrayList.get(vendor_spn.getSelectedItemPosition()).getName());
                    part_dto.setVendorName(vendorDTOArrayList.get(vendor_spn.getSelectedItemPosition()).getSysName());
                } else {
                    part_dto.setVendorName("");
                }

                try {
                    String partjson = new Gson().toJson(part_dto, SubWOIssueRepairPartDTO.class);
                    // The part is inserted rather than updated. A failure is printed, and the
                    // reload and dismiss still run.
                    Log.e("----", "---add_repair_part_obj---->" + dpsFunctionFlow.addMechanical_Repair_Issue_Part(new JSONObject(partjson)));
                    Log.e("----", "---partjson---->" + partjson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadPartsList();
                dialog.dismiss();
            }

            // Checks the values after trimming: a real part in standard mode or a non-blank name
            // otherwise, and a quantity and price that are neither empty nor zero. For example,
            // quantity "0" adds "Please enter quantity" and price "0.00" adds the price message;
            // the total must only be non-empty.
            private ArrayList<Object> isvalidated(boolean isstandard) {
                ArrayList<Object> obList = new ArrayList<>();
                ArrayList<String> errorlist = new ArrayList<String>();
                boolean validate = true;
                if (isstandard) {
                    if (part_spn.getSelectedItemPosition() == 0) {
                        validate = false;
                        errorlist.add("Please select part");
                    }
                } else {
                    if (partname_edtxt.getText().toString().trim().equals("")) {
                        validate = false;
                        errorlist.add("Please enter part name");
                    }
                }
                if (quantity_ed_text.getText().toString().trim().equals("") || Integer.valueOf(quantity_ed_text.getText().toString().trim()) == 0) {
                    validate = false;
                    errorlist.add("Please enter quantity");
                }
                if (unitprice_edtxt.getText().toString().trim().equals("") || Double.valueOf(unitprice_edtxt.getText().toString().trim()) == 0) {
                    validate = false;
                    if (isstandard) {
                        errorlist.add("Please enter unit price");
                    } else {
                        errorlist.add("Please enter vendor price");
                    }

                }
                if (total_edtxt.getText().toString().equals("")) {
                    validate = false;
                    errorlist.add("Please enter total price");
                }
                obList.add(validate);
                obList.add(errorlist);
                return obList;
            }
        });

        Button CancelBtn = (Button) dialog.findViewById(R.id.Cancelbtn);
        CancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Fills the vendor spinner with the vendors mapped to the selected catalogue part's
     * ItemMasterId. When isedit is true, it preselects the vendor whose SysName equals part_dto's
     * stored vendor name.
     */
    private void setSTDVenderSpn(Spinner vendor_spn, boolean isedit, SubWOIssueRepairPartDTO part_dto) {
        vendorDTOArrayList.clear();
        vendorNameList.clear();
        JSONArray jsonArray = dpsFunctionFlow.getAllVendorByItem("TABLE_MECHANICAL_ITEM_VENDOR_MAPPING", inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getItemMasterId());
        Gson gson = new Gson();
        ArrayList<ItemVendorMappingDTO> allVendormapingList = (ArrayList<ItemVendorMappingDTO>) gson.fromJson(jsonArray.toString(), new TypeToken<List<ItemVendorMappingDTO>>() {
        }.getType());

        // Mapping rows become a quoted, comma-separated id list, e.g. vendor master ids A and B
        // give "'A','B'". No mappings give an empty string.
        String vendormasterid = "";
        for (int i = 0; i < allVendormapingList.size(); i++) {
            String str = "'" + allVendormapingList.get(i).getVendorMasterId() + "'";
            if (i == 0) {
                vendormasterid = vendormasterid + str;
            } else {
                vendormasterid = vendormasterid + "," + str;
            }
        }

        JSONArray vendorIdsList = dpsFunctionFlow.getVendorNameByMapping(vendormasterid);
        vendorDTOArrayList = (ArrayList<VendorDTO>) gson.fromJson(vendorIdsList.toString(), new TypeToken<List<VendorDTO>>() {
        }.getType());

        // Vendors are sorted by name ignoring case before the blank entry is inserted, so "Select
        // Vendor" always stays first.
        Collections.sort(vendorDTOArrayList, new Comparator<VendorDTO>() {
            @Override
            public int compare(VendorDTO o1, VendorDTO o2) {
                return o1.getName().compareToIgnoreCase(o2.getName());
            }
        });

        for (int i = 0; i < vendorDTOArrayList.size(); i++) {
            vendorNameList.add(vendorDTOArrayList.get(i).getName());
        }

        vendorDTOArrayList.add(0, new VendorDTO());
        vendorNameList.add(0, "Select Vendor");
        ArrayAdapter<String> account_adapter = new ArrayAdapter<String>(mcontext, android.R.layout.simple_spinner_dropdown_item, vendorNameList);

        vendor_spn.setAdapter(account_adapter);

        // The search starts at index 0, but the blank entry has no SysName and is skipped. Without
        // a match, the selection stays on "Select Vendor".
        if (isedit) {
            try {
                if (vendorDTOArrayList.size() > 0) {
                    int pos = 0;
                    for (int i = 0; i < vendorDTOArrayList.size(); i++) {
                        if (!CommonFunction.checkString(vendorDTOArrayList.get(i).getSysName(), "").equals("")) {
                            if (CommonFunction.checkString(vendorDTOArrayList.get(i).getSysName(), "").equals(CommonFunction.checkString(part_dto.getVendorName(), ""))) {
                                pos = i;
                                break;
                            }
                        }
                    }
                    vendor_spn.setSelection(pos);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the vendor spinner with every vendor, sorted by name ignoring case, with the blank
     * "Select Vendor" entry inserted at index 0.
     */
    private void setNonSTDVenderSpn(Spinner vendor_spn) {
        vendorDTOArrayList.clear();
        vendorNameList.clear();
        JSONArray jsonArray = dpsFunctionFlow.getAllVendors();
        Gson gson = new Gson();

        vendorDTOArrayList = (ArrayList<VendorDTO>) gson.fromJson(jsonArray.toString(), new TypeToken<List<VendorDTO>>() {
        }.getType());

        Collections.sort(vendorDTOArrayList, new Comparator<VendorDTO>() {
            @Override
            public int compare(VendorDTO o1, VendorDTO o2) {
                return o1.getName().compareToIgnoreCase(o2.getName());
            }
        });

        for (int i = 0; i < vendorDTOArrayList.size(); i++) {
            vendorNameList.add(vendorDTOArrayList.get(i).getName());
        }

        vendorDTOArrayList.add(0, new VendorDTO());
        vendorNameList.add(0, "Select Vendor");
        ArrayAdapter<String> account_adapter = new ArrayAdapter<String>(mcontext, android.R.layout.simple_spinner_dropdown_item, vendorNameList);

        vendor_spn.setAdapter(account_adapter);
    }

    /**
     * Only the Add button is routed here. When the button's listener was removed for a completed
     * sub work order, this is never reached.
     */
    public void onClick(View arg0) {
        if (arg0 == AddPart_btn) {
            addPartDialog();
        }

    }


    /**
     * Going home returns request code EDIT_PART and the repair id, so the caller can refresh that
     * repair. True is returned for every item, so no menu item falls through to the default
     * handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (item.getItemId() == android.R.id.home) {

            Intent intent = new Intent();
            intent.putExtra(ParameterUtill.requestCode, ParameterUtill.EDIT_PART);

            Log.e("repair id_1", IssueRepairOBJ.getIssueRepairId());
            intent.putExtra("issuerepairId_fromAddpart", IssueRepairOBJ.getIssueRepairId());
            // The result is set before finish so the calling screen receives it.
            setResult(RESULT_OK, intent);
            finish();
        }

        return true;
    }

    /**
     * This Method called after user do scan on part
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scanner results with RESULT_OK and non-null data are used. Cancelled scans and
        // other request codes are ignored.
        if (requestCode == SCANNER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String result_code = data.getStringExtra("scanResult");
                    setScanedPartDetail(result_code);
                    Log.e("scanned_part_code", "." + result_code);
                }

            }
        }
    }

    /**
     * Places a scanned code into the open dialog. It finds the catalogue item whose SysName equals
     * the code, ignoring case, and selects that item's category. After a delay it selects the part
     * whose ItemNumber equals the code exactly.
     */
    private void setScanedPartDetail(final String scanned_part_code) {
        ArrayList<DPServiceMasters.InventoryItemsDTO> part_master_dto = DpsFunctionFlow.getInventoryItemsMaster();
        String categorysysname = "";
        int cat_pos = 0;
        for (int i = 0; i < part_master_dto.size(); i++) {
            if (part_master_dto.get(i).getSysName().equalsIgnoreCase(scanned_part_code)) {
                categorysysname = part_master_dto.get(i).getCategorySysName();
                break;
            }
        }

        // The category list is null until a dialog has been opened in this screen. In that case
        // the category spinner is left alone.
        if (inventory_category_dto_list != null) {
            for (int i = 0; i < inventory_category_dto_list.size(); i++) {
                try {
                    if (inventory_category_dto_list.get(i).getSysName().equals(categorysysname)) {
                        cat_pos = i;
                        break;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // If the category is not found, position 0 selects the blank entry, which lists every
            // active part.
            category_spn.setSelection(cat_pos);
        }

        try {
            // The part is chosen 500 ms later so that the category listener has rebuilt the part
            // list first. Without a match, the blank entry is selected.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (inventory_part_dto_list != null) {
                        int pos = 0;
                        if (inventory_part_dto_list.size() > 1) {
                            for (int i = 1; i < inventory_part_dto_list.size(); i++) {
                                if (inventory_part_dto_list.get(i).getItemNumber().equals(scanned_part_code)) {
                                    pos = i;
                                    break;
                                }
                            }
                        }
                        part_spn.setSelection(pos);
                    }
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Input filter whose pattern is built from the two digit counts. It matches against the
     * field's current text, dest, not against the text after the edit. A non-match returns "" to
     * drop the input, and a match returns null to accept it.
     */
    public class DecimalDigitsInputFilter implements InputFilter {
        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            // For arguments 6 and 2 the pattern becomes "[0-9]{0,5}+((\.[0-9]{0,1})?)||(\.)?", an
            // alternation that includes an empty branch between the two bars.
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches()) {
                return "";
            }
            return null;
        }
    }
}
