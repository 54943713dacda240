/*
 * Lets a technician look up the service history of one piece of equipment, found by scanning a QR
 * code or typing its number, and shows it as nested cards. onCreate loads the appointment for the
 * work order id passed in the extras and fills the account and work order header. Both lookup
 * paths end in getEquipmentHistory: the scanner path through onActivityResult, the typed path
 * through the dialog. Its callback sends a non-empty JSON array to loadEquipmentList, which parses
 * it and calls addEquipmentToView once per record. The appointment and the parsed list are static,
 * so every instance of this activity shares them.
 */
package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.QRCodeScaneerActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.MechanicalEquipmentHistoryDTO;
import com.info.dreampestservices.dto.MechanicalEquipmentHistoryDTO.SubWOIssueRepairDcs;
import com.info.dreampestservices.dto.MechanicalEquipmentHistoryDTO.SubWOIssueRepairPartDcs;
import com.info.dreampestservices.dto.MechanicalEquipmentHistoryDTO.SubWorkOrderIssueExtSerDcs;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.utills.Utility;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Tab_MechanicalEquipmentHistory extends AppCompatActivity implements View.OnClickListener {

    private Activity mcontext;
    private Toolbar toolbar;
    private AQuery aq;
    private TextView Acc_WO_Name_TV;
    /**
     * Static, so a new instance started without extras keeps the appointment loaded by an earlier
     * instance, or this empty DTO if none was loaded.
     */
    private static AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();
    private DpsFunctionFlow dpsFunctionFlow;
    private String workorderId;
    private LinearLayout EquipmentList_Lout;
    private Button ScanEquipmentbtn, EnterEquipmentNobtn;
    /**
     * Sent with the scanner launch and checked again in onActivityResult to pick out the scan
     * result.
     */
    public static int SCANNER_REQUEST_CODE = 107;
    /**
     * Replaced on every successful lookup by loadEquipmentList.
     */
    public static ArrayList<MechanicalEquipmentHistoryDTO> woEquipmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This handler applies to every thread in the process, not only this activity.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.tab_mechanical_equipment_history);
        mcontext = this;
        aq = new AQuery(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        // Set a toolbar to replace the action bar.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Equipment History");
        Bundle bundle = getIntent().getExtras();
        // The work order id from the extras selects the appointment from local storage through
        // dpsFunctionFlow.
        if (bundle != null) {
            workorderId = bundle.getString(ParameterUtill.WorkorderId);
            appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial_Tab(workorderId.trim());
        }

        EquipmentList_Lout = findViewById(R.id.EquipmentList_Lout);
        Acc_WO_Name_TV = (TextView) findViewById(R.id.Acc_WO_Name_TV);
        ScanEquipmentbtn = findViewById(R.id.ScanEquipmentbtn);
        EnterEquipmentNobtn = findViewById(R.id.EnterEquipmentNobtn);

        ScanEquipmentbtn.setOnClickListener(this);
        EnterEquipmentNobtn.setOnClickListener(this);

        // A blank third-party account number falls back to the company's own account number,
        // giving a header such as "Acc #: 123, WO #: 456".
        if (CommonFunction.checkString(appointmentInfoDto.getThirdPartyAccountNo(), "").equals("")) {
            Acc_WO_Name_TV.setText("Acc #: " + appointmentInfoDto.getAccountNo() + ", WO #: " + appointmentInfoDto.getWorkOrderNo());
        } else {
            Acc_WO_Name_TV.setText("Acc #: " + appointmentInfoDto.getThirdPartyAccountNo() + ", WO #: " + appointmentInfoDto.getWorkOrderNo());
        }
    }

    /**
     * Builds the request URL from the configured endpoint plus the company key saved in
     * preferences. Uri.Builder encodes the values, so an equipment number "EQ 12" is sent as
     * "EQ%2012".
     */
    private void getEquipmentHistory(String equipmentno) {
        String company_key = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        String url = Const.getMechanicalEquipmentHistory(mcontext);
        url = Uri.parse(url).buildUpon()
                .appendQueryParameter("companyKey", company_key)
                .appendQueryParameter("equipmentno", equipmentno)
                .build().toString();
        AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {

            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                Log.e("getEquipmentHistory Url", "--->" + url);
                Log.e("getEquipmentHistory ", "Response--->" + json);
                Log.e("getEquipmentHistory ", "status--->" + status.getMessage() + "---" + status.getCode());
                // A null array, as after a failed request, is only logged. An empty array shows a
                // message and leaves the current list on screen. Anything else replaces the list.
                if (json != null) {
                    if (json.length() == 0) {
                        CommonFunction.showMessage("No History Available", mcontext);
                    } else {
                        loadEquipmentList(json);
                    }
                }
            }
        };
        // Adds the authorization headers the endpoint expects.
        cb.headers(Const.getBasicHeader(mcontext));
        // AQuery may answer a repeat request for the same URL from its cache for up to 300000 ms
        // (five minutes).
        cb.expire(300000);
        // The progress dialog stays up while the request is in flight.
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(url, JSONArray.class, cb);
    }

    @Override
    public void onClick(View view) {
        // Compares view references, so only these two button instances are handled.
        if (view == ScanEquipmentbtn) {
            Intent intent = new Intent(mcontext, QRCodeScaneerActivity.class);
            // Marks the scan as a QR code lookup. The scanned value comes back under "scanResult"
            // in onActivityResult.
            intent.putExtra("from", "fromQrCode");
            startActivityForResult(intent, SCANNER_REQUEST_CODE);
        } else if (view == EnterEquipmentNobtn) {
            showEquipNumberDialog();
        }
    }

    /**
     * Takes a typed equipment number. The dialog closes only after a non-empty entry starts a
     * lookup. Text made only of spaces is still sent.
     */
    private void showEquipNumberDialog() {
        final Dialog dialog = new Dialog(mcontext);
        dialog.setContentView(R.layout.tab_mechanical_equipmentno_dialog);
        dialog.setTitle("Custom Dialog");

        final EditText equipmentno_edtxt = dialog.findViewById(R.id.equipmentno_edtxt);
        Button Search_btn = (Button) dialog.findViewById(R.id.Search_btn);
        Button cancel_btn = (Button) dialog.findViewById(R.id.cancel_btn);

        Search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String equipno = equipmentno_edtxt.getText().toString();
                // An empty field keeps the dialog open with a prompt instead of sending a request.
                if (equipno.equals("")) {
                    CommonFunction.showMessage("Please enter equipment no.", mcontext);
                } else {
                    getEquipmentHistory(equipno);
                    dialog.dismiss();
                }
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        switch (item.getItemId()) {
            // Starts a new instance without extras. Its onCreate skips the lookup and builds the
            // header from the shared static appointment.
            case R.id.view_equipment_history:
                startActivity(new Intent(mcontext, Tab_MechanicalEquipmentHistory.class));
                return true;
            // Finishes the activity, then still falls through to the superclass handler.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadEquipmentList(JSONArray json) {
        // Clears earlier results so each lookup shows only its own records.
        EquipmentList_Lout.removeAllViews();

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List element type, so Gson builds
        // MechanicalEquipmentHistoryDTO objects rather than maps.
        Type type = new TypeToken<List<MechanicalEquipmentHistoryDTO>>() {
        }.getType();
        woEquipmentList = gson.fromJson(json.toString(), type);

        for (int i = 0; i < woEquipmentList.size(); i++) {
            addEquipmentToView(woEquipmentList.get(i), i);
        }
    }

    /**
     * Builds one card for a history record: the header fields, then one numbered issue row per
     * issue, each followed by its repair or part rows, and adds the card to the list.
     */
    public void addEquipmentToView(MechanicalEquipmentHistoryDTO equipmentHistoryDTO, int position) {
        View itemView = LayoutInflater.from(mcontext).inflate(R.layout.tab_mechanical_equipmenthistory_item, null);
        itemView.setBackgroundResource(R.drawable.product_item_background);

        TextView txtservicedate = (TextView) itemView.findViewById(R.id.txtservicedate);
        TextView txttechname = (TextView) itemView.findViewById(R.id.txttechname);
        TextView txtofficenote = (TextView) itemView.findViewById(R.id.txtofficenote);
        TextView txtinspectionresults = (TextView) itemView.findViewById(R.id.txtinspectionresults);
        LinearLayout IssueRepairLout = (LinearLayout) itemView.findViewById(R.id.IssueRepairLout);
        TextView AccNO = (TextView) itemView.findViewById(R.id.AccNO);
        TextView WONO = (TextView) itemView.findViewById(R.id.WONO);

        // The technician name is looked up in local data by employee number, not taken from the
        // response.
        txttechname.setText(dpsFunctionFlow.getEmployeeByNumber(equipmentHistoryDTO.getEmployeeNo()));
        txtservicedate.setText(CommonFunction.getDate_from_DateTime(equipmentHistoryDTO.getServiceDateTime()));
        txtofficenote.setText(CommonFunction.checkString(equipmentHistoryDTO.getOfficeNotes(), ""));
        AccNO.setText(CommonFunction.checkString(equipmentHistoryDTO.getAccountNo(), "") + ", ");
        WONO.setText(CommonFunction.checkString(equipmentHistoryDTO.getWorkOrderNo(), ""));
        txtinspectionresults.setText(CommonFunction.checkString(equipmentHistoryDTO.getInspectionresults(), ""));

        // Issue, repair and part rows all go into the same IssueRepairLout in build order, so each
        // issue's children sit right under it.
        List<SubWorkOrderIssueExtSerDcs> subWorkOrderIssueExtSerDcs = equipmentHistoryDTO.getSubWorkOrderIssueExtSerDcs();
        for (int i = 0; i < subWorkOrderIssueExtSerDcs.size(); i++) {
            SubWorkOrderIssueExtSerDcs subWorkOrderIssueExtSerDc = subWorkOrderIssueExtSerDcs.get(i);
            View issueitem_view = LayoutInflater.from(mcontext).inflate(R.layout.tab_mech_equipmenthistory_issue_item, null);
            TextView txtissuename = (TextView) issueitem_view.findViewById(R.id.txtissuename);
            TextView issuelabel = (TextView) issueitem_view.findViewById(R.id.issuelabel);
            txtissuename.setText(CommonFunction.checkString(subWorkOrderIssueExtSerDc.getServiceIssue(), ""));
            // Numbering is 1-based within the card: i = 0 shows "1. Issue Name: ".
            issuelabel.setText(CommonFunction.checkString((i + 1) + ". Issue Name: ", ""));
            IssueRepairLout.addView(issueitem_view);

            // Work orders of type "FR" list repairs with their completion status and part names.
            // Every other type lists each part with its amount and customer decision.
            if (equipmentHistoryDTO.getSubWOType().equals("FR")) {
                List<SubWOIssueRepairDcs> subWOIssueRepairDcss = subWorkOrderIssueExtSerDc.getSubWOIssueRepairDcs();
                for (int j = 0; j < subWOIssueRepairDcss.size(); j++) {
                    SubWOIssueRepairDcs subWOIssueRepairDcs = subWOIssueRepairDcss.get(j);
                    View Repairitem_view = LayoutInflater.from(mcontext).inflate(R.layout.tab_mech_equiphistoryrepair_item, null);
                    TextView repairnamelable = (TextView) Repairitem_view.findViewById(R.id.repairnamelable);
                    TextView txtrepairname = (TextView) Repairitem_view.findViewById(R.id.txtrepairname);
                    TextView txtstatus = (TextView) Repairitem_view.findViewById(R.id.txtstatus);
                    TextView txtrepairpartname = (TextView) Repairitem_view.findViewById(R.id.txtrepairpartname);
                    TextView txtrepairamount = (TextView) Repairitem_view.findViewById(R.id.txtrepairamount);

                    // Repair numbering restarts at 1 under each issue.
                    repairnamelable.setText(CommonFunction.checkString((j + 1) + ". Repair Name: ", ""));
                    txtrepairname.setText(CommonFunction.checkString(subWOIssueRepairDcs.getRepairName(), ""));
                    // The repair amount is shown as Java formats it, with no rounding (for example
                    // 45.5 shows as "45.5"), unlike the rounded part amount in the other branch.
                    txtrepairamount.setText(CommonFunction.checkString(subWOIssueRepairDcs.getRepairAmt() + "", ""));

                    if (subWOIssueRepairDcs.getIsCompleted()) {
                        txtstatus.setText("Completed");
                    } else {
                        txtstatus.setText("Incomplete");
                    }

                    // Joins the part names with ", " and trims the trailing separator. ["Belt",
                    // "Filter"] builds "Belt, Filter, " and becomes "Belt, Filter". With no parts
                    // the text stays empty.
                    String repairnames = "";
                    List<SubWOIssueRepairPartDcs> subWOIssueRepairPartDcs = subWOIssueRepairDcs.getSubWOIssueRepairPartDcs();
                    for (int k = 0; k < subWOIssueRepairPartDcs.size(); k++) {
                        repairnames += subWOIssueRepairPartDcs.get(k).getPartName() + ", ";
                    }
                    if (repairnames.endsWith(", ")) {
                        repairnames = repairnames.substring(0, repairnames.length() - 2);
                    }
                    txtrepairpartname.setText(CommonFunction.checkString(repairnames, ""));
                    IssueRepairLout.addView(Repairitem_view);
                }
            } else {
                // Parts hang directly off the issue here, with no repair level between them.
                List<SubWOIssueRepairPartDcs> repairPartDcs = subWorkOrderIssueExtSerDc.getSubWOIssueRepairPartDcs();
                for (int j = 0; j < repairPartDcs.size(); j++) {
                    SubWOIssueRepairPartDcs repairPartDc = repairPartDcs.get(j);
                    View repair_item_view = LayoutInflater.from(mcontext).inflate(R.layout.tab_mech_equiphistory_tm_part_item, null);
                    TextView txtpartname = (TextView) repair_item_view.findViewById(R.id.partname);
                    TextView txtpartamount = (TextView) repair_item_view.findViewById(R.id.partamount);
                    TextView txtpartstatus = (TextView) repair_item_view.findViewById(R.id.partstatus);
                    TextView partnamelable = (TextView) repair_item_view.findViewById(R.id.partnamelable);

                    partnamelable.setText(CommonFunction.checkString((j + 1) + ". Part Name: ", ""));
                    txtpartname.setText(CommonFunction.checkString(repairPartDc.getPartName(), ""));
                    // Line amount is quantity × unit price × multiplier, rounded to 2 places by
                    // round_string. For example 2 × 12.5 × 1.1 = 27.5.
                    txtpartamount.setText(CommonFunction.round_string((repairPartDc.getQty() * repairPartDc.getUnitPrice()) * repairPartDc.getMultiplier(), 2));
                    // A true customer feedback flag means the part was approved. False shows
                    // Declined.
                    if (repairPartDc.getCustomerFeedback()) {
                        txtpartstatus.setText("Approved");
                    } else {
                        txtpartstatus.setText("Declined");
                    }
                    IssueRepairLout.addView(repair_item_view);
                }
            }
        }
        // The card is added only after all its nested rows exist. invalidate asks the container to
        // redraw.
        EquipmentList_Lout.addView(itemView);
        EquipmentList_Lout.invalidate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        String Code = "";
        // Only the scanner's result is handled. A cancelled scan or a missing intent does nothing.
        if (requestCode == SCANNER_REQUEST_CODE) {
            if (resultCode == RESULT_OK && intent != null) {
                // The scanned text is used as the equipment number unchanged.
                Code = intent.getStringExtra("scanResult");
                getEquipmentHistory(Code);
            }
        }
    }
}
