/*
 * Lists the labor and helper entries stored locally for one repair of one sub work order issue,
 * and lets the user edit them. onCreate runs initializeView first, because it sets the ids, the
 * repair object and the row container that loadLabourList needs. loadLabourList queries the local
 * database, rebuilds both static lists and inflates one row per entry. The edit icon opens
 * editLabourDialog, which prices the hours at the normal or warranty hourly rate, writes the entry
 * back, marks the work order notSynced and reloads the list. Pressing Up returns the repair id to
 * the caller.
 */
package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.SubWOIssueRepairDTO;
import com.info.dreampestservices.dto.SubWOIssueRepairLabourDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_Mechanical_LabourActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds one inflated row per labor entry; loadLabourList empties it before adding rows again.
     */
    private LinearLayout RepairLabourRootLout;
    private String WorkOrderID, SubWorkOrderID;
    private AppointmentInfoDto appointmentInfoDto;
    private SubWorkOrderDetailDTO subworkorderInfoDto;
    private SubWOIssueRepairDTO IssueRepairOBJ;

    private Toolbar toolbar;
    private Activity mcontext;
    private DpsFunctionFlow dpsFunctionFlow;

    private TextView Acc_WO_Name_TV;
    /**
     * Shared with the dialog's text watcher, which overwrites it with the current text length on
     * every change.
     */
    int textlength = 0;

    /**
     * Public and static, so it outlives this activity instance; each loadLabourList call replaces
     * it, and its order matches the rows on screen.
     */
    public static ArrayList<SubWOIssueRepairLabourDTO> labourdtoList;

    /**
     * Holds the row views in the same order as labourdtoList, so index i in one list matches index
     * i in the other.
     */
    public static ArrayList<View> labour_view_list;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the handler for every thread in the process, not only for this activity.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_mechanical_repair_labour);
        mcontext = this;

        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Labor");
        initializeView();
        loadLabourList();

        Log.e("--->", "" + new Gson().toJson(IssueRepairOBJ, SubWOIssueRepairDTO.class));
    }


    private void loadLabourList() {
        // Clearing first stops a reload after an edit from showing each row twice.
        RepairLabourRootLout.removeAllViews();
        RepairLabourRootLout.invalidate();

        labourdtoList = new ArrayList<>();
        labour_view_list = new ArrayList<>();

        // Entries are filtered by four key pairs: work order, sub work order, issue and repair,
        // with the last two taken from IssueRepairOBJ.
        JSONArray jsonArray = dpsFunctionFlow.getAllLabourBy_WOId_SubWOId_Issueid_RepairId("TABLE_MECHANICAL_SUBWORKORDER_ISSUES_REPAIR_LABOUR", ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID, ParameterUtill.SubWorkOrderIssueId, IssueRepairOBJ.getSubWorkOrderIssueId(), ParameterUtill.IssueRepairId, IssueRepairOBJ.getIssueRepairId());
        // Gson maps the JSON array straight to DTOs, so the list order is the order the query
        // returned.
        labourdtoList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<SubWOIssueRepairLabourDTO>>() {
        }.getType());
        for (int i = 0; i < labourdtoList.size(); i++) {
            addLabourToView(labourdtoList.get(i), i);
        }
    }

    /**
     * Builds one row showing the type, the hours without seconds and the cost rounded to two
     * places, then appends it to the container and to labour_view_list.
     */
    public void addLabourToView(final SubWOIssueRepairLabourDTO local_obj, int i) {
        final View view = LayoutInflater.from(mcontext).inflate(R.layout.tab_mechanical_issue_repair_labour_row, null);
        view.setBackgroundResource(R.drawable.product_item_background);
        Log.e("view added", "...." + new Gson().toJson(local_obj, SubWOIssueRepairLabourDTO.class));

        TextView LabourTypeTxt = (TextView) view.findViewById(R.id.LabourTypeTxt);
        TextView LRxt = (TextView) view.findViewById(R.id.LRxt);
        TextView AmountTxt = (TextView) view.findViewById(R.id.AmountTxt);
        ImageView EditLabour = (ImageView) view.findViewById(R.id.EditLabour);
        ImageView DeleteLabour = (ImageView) view.findViewById(R.id.DeleteLabour);


        // The type code is compared ignoring case: "h" or "H" shows Helper, and any other value
        // shows Labor.
        if (local_obj.getLaborType().equalsIgnoreCase("H")) {
            LabourTypeTxt.setText("Helper");
        } else
            LabourTypeTxt.setText("Labor");

        LRxt.setText(CommonFunction.getHours_WithOutSeconds(local_obj.getLaborHours()));
        // checkString is given "0.00" as its fallback before the cost is parsed as a double.
        String checkedString = CommonFunction.checkString(local_obj.getLaborCost(), "0.00");
        AmountTxt.setText(CommonFunction.round_string(Double.parseDouble(checkedString), 2));

        // The tag carries this exact DTO, so the dialog edits the object held in labourdtoList
        // rather than a copy.
        EditLabour.setTag(local_obj);
        EditLabour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SubWOIssueRepairLabourDTO repairLaboursDTO = (SubWOIssueRepairLabourDTO) v.getTag();
                    editLabourDialog(repairLaboursDTO);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // For a sub work order that is Completed or CompletePending, the click listener is set and
        // then removed, which leaves the rows read-only.
        if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") || subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
            EditLabour.setOnClickListener(null);
        }


        RepairLabourRootLout.addView(view);
        RepairLabourRootLout.invalidate();
        labour_view_list.add(view);
    }

    /**
     * Opens a dialog filled with the entry's hours, cost, description and warranty flag. The cost
     * is recalculated whenever the hours or the warranty box change. On save the same DTO is
     * updated in place and in the database, and the list is rebuilt.
     */
    private void editLabourDialog(final SubWOIssueRepairLabourDTO issueRepairLabourObj) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_mechanical_edit_labour_dialog);
        final TextView labourTypeTxt = (TextView) dialog.findViewById(R.id.labourtype_txt);
        final EditText labourret_edit_text = (EditText) dialog.findViewById(R.id.labourtime_ed_text);
        final EditText labouramnt_edit_text = (EditText) dialog.findViewById(R.id.amount_edtxt);
        final EditText Description_ed_text = (EditText) dialog.findViewById(R.id.Description_ed_text);
        final CheckBox isWarranty = (CheckBox) dialog.findViewById(R.id.iswarranty);
        final Button Clearbtn = (Button) dialog.findViewById(R.id.Clearbtn);
        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
        final Button savebutton = (Button) dialog.findViewById(R.id.Savebtn);
        final String ServiceName;

        labourret_edit_text.setText(issueRepairLabourObj.getLaborHours());
        // Places the cursor after the prefilled time so typing extends it.
        labourret_edit_text.setSelection(labourret_edit_text.getText().length());
        labouramnt_edit_text.setText(issueRepairLabourObj.getLaborCost());
        Description_ed_text.setText(issueRepairLabourObj.getLaborDescription());
        isWarranty.setChecked(issueRepairLabourObj.getIsWarranty());
        if (issueRepairLabourObj.getLaborType().equalsIgnoreCase("H")) {
            labourTypeTxt.setText("Helper");
            dialog_title.setText("Update Helper");
            savebutton.setText("Save Helper");
            ServiceName = "Helper";
        } else {
            labourTypeTxt.setText("Labor");
            ServiceName = "Labor";
            dialog_title.setText("Update Labor");
            savebutton.setText("Save Labor");
        }

        String defaultLabourCost_Warranty;
        String defaultLabourCost;
        String CompanyRegionId = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        // Both rates are looked up once, when the dialog opens. The boolean picks the warranty
        // rate, and the last argument is 2 for a helper and 1 for labor.
        if (issueRepairLabourObj.getLaborType().equalsIgnoreCase("H")) {
            defaultLabourCost_Warranty = CommonFunction.getHourlyRate_Labour1_Helper2_New(dpsFunctionFlow, appointmentInfoDto, subworkorderInfoDto, CompanyRegionId, true, 2);
            defaultLabourCost = CommonFunction.getHourlyRate_Labour1_Helper2_New(dpsFunctionFlow, appointmentInfoDto, subworkorderInfoDto, CompanyRegionId, false, 2);
        } else {
            defaultLabourCost_Warranty = CommonFunction.getHourlyRate_Labour1_Helper2_New(dpsFunctionFlow, appointmentInfoDto, subworkorderInfoDto, CompanyRegionId, true, 1);
            defaultLabourCost = CommonFunction.getHourlyRate_Labour1_Helper2_New(dpsFunctionFlow, appointmentInfoDto, subworkorderInfoDto, CompanyRegionId, false, 1);
        }
        final String hourlyrate_warranty = defaultLabourCost_Warranty;
        final String hourlyRate = defaultLabourCost;
        // Reprices the current hours at the other rate when the box is toggled. It passes the raw
        // field text, while the text watcher first passes it through getformatedhours.
        isWarranty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    String checkedhrs = labourret_edit_text.getText().toString();
                    String total_hourlyrate = CommonFunction.getTotalPriceByHours_WithOutSeconds(checkedhrs, hourlyrate_warranty);
                    labouramnt_edit_text.setText(CommonFunction.round_string(total_hourlyrate, 2));
                } else {
                    String checkedhrs = labourret_edit_text.getText().toString();
                    String total_hourlyrate = CommonFunction.getTotalPriceByHours_WithOutSeconds(checkedhrs, hourlyRate);
                    labouramnt_edit_text.setText(CommonFunction.round_string(total_hourlyrate, 2));
                }
            }
        });
        // setText("00:00") fires the text watcher, which reprices the time. "0.00" is then written
        // over that amount, and unchecking a checked box reprices once more from "00:00".
        Clearbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                labourret_edit_text.setText("00:00");
                labourret_edit_text.setSelection(labourret_edit_text.getText().length());
                labouramnt_edit_text.setText("0.00");
                Description_ed_text.setText("");
                isWarranty.setChecked(false);
            }
        });
        final String finalHourlyRate = hourlyRate;
        // Keeps the time input in hh:mm form and recalculates the amount on every change
        labourret_edit_text.addTextChangedListener(new TextWatcher() {
            // Each setText inside this callback calls the watcher again, so the rules below run
            // repeatedly until the text stops changing. For example, "123" becomes "12:3". Because
            // 3 is not above 5, it stays. Typing "12:7" becomes "12:", and the next call strips
            // the colon to leave "12".
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("--", "onTextChanged");
                String previous = labourret_edit_text.getText().toString();
                textlength = labourret_edit_text.getText().length();

                // replace removes every colon in the text, not only the leading one.
                if (previous.startsWith(":")) {
                    String text = labourret_edit_text.getText().toString().replace(":", "");
                    labourret_edit_text.setText(text);
                    labourret_edit_text.setSelection(labourret_edit_text.getText().length());
                }


                if (previous.endsWith(":")) {
                    String text = labourret_edit_text.getText().toString().replace(":", "");
                    labourret_edit_text.setText(text);
                    labourret_edit_text.setSelection(labourret_edit_text.getText().length());
                }

                // With three characters and no colon, a colon goes before the last digit, so "130"
                // becomes "13:0".
                if (textlength == 3 && !previous.contains(":")) {
                    labourret_edit_text.setText(new StringBuilder(previous).insert(previous.length() - 1, ":").toString());
                    labourret_edit_text.setSelection(labourret_edit_text.getText().length());
                }

                // Treats the character after "hh:" as the tens digit of the minutes and drops it
                // when it exceeds 5, so minutes stay below 60.
                if (textlength == 4 && previous.contains(":")) {
                    int mins = Integer.valueOf((previous.substring(3)));
                    if (mins > 5) {
                        labourret_edit_text.setText((previous.substring(0, 3)));
                        labourret_edit_text.setSelection(labourret_edit_text.getText().length());
                    }
                }
                String checkedhrs = labourret_edit_text.getText().toString();
                // Four digits with no colon are split in the middle, so "0130" becomes "01:30".
                if (checkedhrs.length() == 4 && !checkedhrs.contains(":")) {
                    labourret_edit_text.setText(checkedhrs.substring(0, 2) + ":" + checkedhrs.substring(2));
                    labourret_edit_text.setSelection(labourret_edit_text.getText().length());
                }
                Log.e("Hrs:------", "----->" + labourret_edit_text.getText().toString());
                Log.e("Hrs:------", "----->" + CommonFunction.getformatedhours(labourret_edit_text.getText().toString()));

                // The amount is the normalized duration times the rate chosen by the warranty box,
                // rounded to two places.
                String TotalDuration = CommonFunction.getformatedhours(labourret_edit_text.getText().toString());
                try {
                    if (isWarranty.isChecked() == true) {
                        String total_hourlyrate = CommonFunction.getTotalPriceByHours_WithOutSeconds(TotalDuration, hourlyrate_warranty);
                        labouramnt_edit_text.setText(CommonFunction.round_string(total_hourlyrate, 2));
                    } else {
                        String total_hourlyrate = CommonFunction.getTotalPriceByHours_WithOutSeconds(TotalDuration, finalHourlyRate);
                        labouramnt_edit_text.setText(CommonFunction.round_string(total_hourlyrate, 2));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        savebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the length is checked, so "01:30" passes, "1:30" is rejected, and the
                // digits themselves are not validated here.
                if (labourret_edit_text.getText().toString().length() < 5) {
                    CommonFunction.showMessage("Time should be in valid format like (hh:mm)", mcontext);
                } else {
                    // Marks the parent work order notSynced with an EST timestamp before the labor
                    // row itself is written.
                    dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

                    // Not a copy: the setters below change the same object that the row tag and
                    // labourdtoList hold.
                    SubWOIssueRepairLabourDTO local_obj = issueRepairLabourObj;
                    if (isWarranty.isChecked()) {
                        local_obj.setIsWarranty(true);
                    } else {
                        local_obj.setIsWarranty(false);
                    }
                    // Hours are saved exactly as typed, not in the getformatedhours form used for
                    // pricing.
                    local_obj.setLaborHours(labourret_edit_text.getText().toString());
                    local_obj.setLaborDescription(Description_ed_text.getText().toString());
                    String time = CommonFunction.getCurrentDateTime();
                    local_obj.setModifiedDate(time);
                    local_obj.setLaborCost(labouramnt_edit_text.getText().toString());
                    // Exactly one branch matches: warranty with standard price gives WSP, warranty
                    // without it gives WASP, standard price alone gives SC, and neither gives AHC.
                    if (isWarranty.isChecked() && subworkorderInfoDto.getIsStdPrice()) {
                        local_obj.setLaborCostType("WSP");
                    } else if (isWarranty.isChecked() && !subworkorderInfoDto.getIsStdPrice()) {
                        local_obj.setLaborCostType("WASP");
                    } else if (!isWarranty.isChecked() && subworkorderInfoDto.getIsStdPrice()) {
                        local_obj.setLaborCostType("SC");
                    } else if (!isWarranty.isChecked() && !subworkorderInfoDto.getIsStdPrice()) {
                        local_obj.setLaborCostType("AHC");
                    }
                    try {
                        // The DTO is sent as a JSON object together with its five ids. The update
                        // result is only logged, and a failure here still shows the success toast
                        // and reloads the list.
                        String json = new Gson().toJson(local_obj, SubWOIssueRepairLabourDTO.class);
                        Log.e("----", "---updateLabour---->" + dpsFunctionFlow.updateLabour(new JSONObject(json), local_obj.getWorkorderId(), local_obj.getSubWorkOrderId(), local_obj.getSubWorkOrderIssueId(), local_obj.getIssueRepairId(), local_obj.getIssueRepairLaborId()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(mcontext, ServiceName + " updated successfully", Toast.LENGTH_SHORT).show();

                    // Rebuilds the rows from the database before the dialog closes, so the screen
                    // shows the stored values.
                    loadLabourList();
                    dialog.dismiss();
                }
            }

        });

        Button Cancelbtn = (Button) dialog.findViewById(R.id.Cancelbtn);
        Cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    /**
     * Reads the work order id, sub work order id and serialized repair from the intent, then loads
     * the appointment and sub work order details from the local database.
     */
    private void initializeView() {
        Bundle bundle = getIntent().getExtras();
        WorkOrderID = bundle.getString("WorkOrderID");
        SubWorkOrderID = bundle.getString("SubWorkOrderID");
        IssueRepairOBJ = (SubWOIssueRepairDTO) getIntent().getSerializableExtra("IssueRepairOBJ");
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(WorkOrderID);
        subworkorderInfoDto = dpsFunctionFlow.getSubWorkOrderDetial(WorkOrderID, SubWorkOrderID);

        Acc_WO_Name_TV = findViewById(R.id.Acc_WO_Name_TV);
        // The header shows the third-party account number when it is non-empty, and the plain
        // account number otherwise.
        String TPA = CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "");
        if (TPA.equals(""))
            Acc_WO_Name_TV.setText("Acc #: " + appointmentInfoDto.getAccountNo() + ", WO #: " + appointmentInfoDto.getWorkOrderNo() + ", Sub WO #: " + subworkorderInfoDto.getSubWorkOrderNo());
        else
            Acc_WO_Name_TV.setText("Acc #: " + appointmentInfoDto.getThirdPartyAccountNo() + ", WO #: " + appointmentInfoDto.getWorkOrderNo() + ", Sub WO #: " + subworkorderInfoDto.getSubWorkOrderNo());

        RepairLabourRootLout = (LinearLayout) findViewById(R.id.RepairLabourRootLout);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up returns RESULT_OK with EDIT_LABOR under ParameterUtill.requestCode, along with the repair
        // id. Other menu items are ignored, but true is still returned.
        if (item.getItemId() == android.R.id.home) {
            Intent i = new Intent();
            i.putExtra(ParameterUtill.requestCode, ParameterUtill.EDIT_LABOR);
            Log.e("repair id_1", IssueRepairOBJ.getIssueRepairId());
            i.putExtra("issuerepairId_fromAddlabor", IssueRepairOBJ.getIssueRepairId());
            setResult(RESULT_OK, i);
            finish();
        }
        return true;
    }
}
