package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.SubWOEmployeeWorkingTimeDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetIPAddress;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import com.info.tagsedittext.TagsEditText;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for a mechanical work order. It also listens for clicks, tag edits and touches, and a
 * touch hides the keyboard of the last focused field.
 */
public class Tab_MechanicalActivity extends AppCompatActivity implements View.OnClickListener, TagsEditText.TagsEditListener, View.OnTouchListener{

    /**
     * Static, so every instance of this screen shares it. Child rows written while copying a sub
     * work order take their WorkorderId from here, not from the workorderId field.
     */
    private static AppointmentInfoDto appointmentInfoDto = new AppointmentInfoDto();
    private static DpsFunctionFlow dpsFunctionFlow;

    Activity mcontext;

    EditText focusableedtxt;
    GetLocationLatitudeLongitude getLocationLatitudeLongitude;

    private Gson gson;

    private String workorderId;
    String employeeId;
    private String companyKey;
    String coreCompanyID;

    private EditText edtPrimaryPhn;
    private EditText edtSecondaryPhn;

    private boolean isValidate=false;
    ArrayList<String> MList;

    private boolean isWorkOrderModidied=false;


    /**
     * Remembers the last EditText that gained focus so onTouch knows which field's keyboard to
     * hide. Losing focus does not clear it.
     */
    private class MyFocusChangeListener implements View.OnFocusChangeListener {

        public void onFocusChange(View v, boolean hasFocus){

            if(hasFocus){

                focusableedtxt=(EditText)v;
            }
        }
    }

    /**
     * Asks the server to create a copy of a sub work order, then stores the returned copy and its
     * child lists in the local database. This runs before the list is reloaded.
     */
    private void copySubWorkOrder(JSONObject copySubWOItem)
    {
        AQuery aq = new AQuery(mcontext);

        try {
            // Both ids go out as "0" so the server treats the body as a new sub work order. This
            // changes the caller's object. If a put fails, the request is still sent.
            copySubWOItem.put("SubWorkOrderId","0");
            copySubWOItem.put("SubWorkOrderNo","0");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        Uri.Builder builder = Uri.parse(Const.get_CreateSubWorkOrderURL(mcontext)).buildUpon();

        String finalUrl = builder.build().toString();
        AjaxCallback<String> cb = new AjaxCallback<String>() {

            @Override
            public void callback(String url, String json, AjaxStatus status) {

                Log.e("copySubWorkOrder","Url--->"+url);
                Log.e("copySubWorkOrder ","Res--->"+json);

                // A null body, as on a network failure, ends the callback with no message to the
                // user.
                if (json != null) {
                    JSONObject response = null;
                    try {
                        response = new JSONObject(json);

                        // The status is compared as text, ignoring case. A missing "status" key
                        // throws and lands in the outer catch, which only logs it.
                        if (response.getString("status").equalsIgnoreCase("true")) {

                            JSONObject subWorkOrderExtSerDc = response.getJSONObject("SubWorkOrderExtSerDc");

                            SubWorkOrderDetailDTO subWoDetailItem = gson.fromJson(""+subWorkOrderExtSerDc,SubWorkOrderDetailDTO.class);

                            // CompanyKey is added to the returned object before it is stored. The
                            // Gson DTO parsed above does not see it.
                            subWorkOrderExtSerDc.put(ParameterUtill.CompanyKey, companyKey);

                            Log.e("---->",">>>>"+companyKey);
                            Log.e("---->",">>>>"+subWorkOrderExtSerDc);

                            /*SUBWORK ORDER INSERT*/

                            dpsFunctionFlow.addMechanical_SubWO_Detail(subWorkOrderExtSerDc);

                            /*SUBWO ACTUAL HOURS INSERT*/

                            try {
                                JSONArray arrSubWorkOrderActualHours = subWorkOrderExtSerDc.getJSONArray("SubWorkOrderActualHoursDcs");
                                for (int i = 0; i < arrSubWorkOrderActualHours.length(); i++){
                                    JSONObject add_sub_wo_hour_obj = arrSubWorkOrderActualHours.getJSONObject(i);
                                    // Each actual-hours row is tagged with the work order id
                                    // before insert. Its nested employee working times are stored
                                    // through a Gson DTO instead of raw JSON.
                                    add_sub_wo_hour_obj.put(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                                    dpsFunctionFlow.addMechanical_SubWO_ActualHours(mcontext,add_sub_wo_hour_obj);

                                    JSONArray SubWoEmployeeWorkingTimeExtSerDcs = add_sub_wo_hour_obj.getJSONArray("SubWoEmployeeWorkingTimeExtSerDcs");
                                    if (SubWoEmployeeWorkingTimeExtSerDcs != null) {
                                        for (int j = 0; j < SubWoEmployeeWorkingTimeExtSerDcs.length(); j++) {
                                            JSONObject subWoEmployeeWorkingTime = SubWoEmployeeWorkingTimeExtSerDcs.getJSONObject(j);
                                            Gson gson = new Gson();
                                            SubWOEmployeeWorkingTimeDTO subWOEmployeeWorkingTimeDTO = gson.fromJson("" + subWoEmployeeWorkingTime, SubWOEmployeeWorkingTimeDTO.class);
                                            long addEmployeeWorkingTime = dpsFunctionFlow.addEmployeeWorkingTime(subWOEmployeeWorkingTimeDTO);
                                            Log.e("addEmployeeWorkingTime", "----->" + addEmployeeWorkingTime);
                                        }
                                    }
                                }
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }


                            /*SUBWO TIME*/

                            try {
                                // Completion-time entries are stored as returned, with no
                                // WorkorderId added.
                                JSONArray arrSubWorkOrderCompleteTime = subWorkOrderExtSerDc.getJSONArray("SubWOCompleteTimeExtSerDcs");
                                for (int i = 0; i < arrSubWorkOrderCompleteTime.length(); i++){
                                    JSONObject subWOCompleteTime = arrSubWorkOrderCompleteTime.getJSONObject(i);
                                    long entry = dpsFunctionFlow.addSubWOCompleteTimeEntry(subWOCompleteTime);
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                            /*SUBWORK ORDER NOTE INSERT*/

                            try {
                                JSONArray add_sub_wo_note_objs = subWorkOrderExtSerDc.getJSONArray("SubWorkOrderNoteDcs");
                                for (int i = 0; i < add_sub_wo_note_objs.length(); i++){
                                    JSONObject add_sub_wo_note_obj = add_sub_wo_note_objs.getJSONObject(i);
                                    // Notes and tech helpers are tagged with the shared work order
                                    // id like the other child rows.
                                    add_sub_wo_note_obj.put(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                                    dpsFunctionFlow.addMechanical_SubWO_Notes(add_sub_wo_note_obj);
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                            /*SUBWORK ORDER TECH HELPER*/

                            try {
                                JSONArray add_sub_wo_tech_helper_objs = subWorkOrderExtSerDc.getJSONArray("SubWOTechHelperDcs");
                                for (int i = 0; i < add_sub_wo_tech_helper_objs.length(); i++){
                                    JSONObject add_sub_wo_tech_helper_obj = add_sub_wo_tech_helper_objs.getJSONObject(i);
                                    add_sub_wo_tech_helper_obj.put(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                                    dpsFunctionFlow.addMechanical_SubWO_TechHelper(add_sub_wo_tech_helper_obj);
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }


                            JSONArray subWOAppliedDiscounts=null;
                            try {
                                subWOAppliedDiscounts = subWorkOrderExtSerDc.getJSONArray("WorkOrderAppliedDiscountExtSerDcs");
                                for (int i = 0; i < subWOAppliedDiscounts.length(); i++) {
                                    JSONObject subWOAppliedDiscount = subWOAppliedDiscounts.getJSONObject(i);
                                    JSONArray jsonArray = new JSONArray(gson.toJson(subWOAppliedDiscount));
                                    boolean insertData = dpsFunctionFlow.insertMultipleRecords(jsonArray, "TABLE_MECHANICAL_ACCOUNT_DISCOUNT");
                                    Log.d("subwo applied", "discount-->" + insertData);
                                }
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }

                            /*SUBWO PAYMENT DETAIL*/
                            try {
                                // Payment details go through the generic table insert, keyed by
                                // table name.
                                JSONArray add_sub_wo_issue_objs = subWorkOrderExtSerDc.getJSONArray("SubWOPaymentDetailDcs");
                                if (add_sub_wo_issue_objs != null) {
                                    for (int i = 0; i < add_sub_wo_issue_objs.length(); i++) {
                                        JSONObject add_sub_wo_issue_obj = add_sub_wo_issue_objs.getJSONObject(i);
                                        add_sub_wo_issue_obj.put(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                                        long entry = dpsFunctionFlow.addRecordInTable(add_sub_wo_issue_obj,
                                                "TABLE_MECHANICAL_SUBWORKORDER_PAYMENT_DETAIL");
                                        Log.e("add_sub_wo_payment_obj", "----->" + entry);
                                    }
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                            /*SUBWORK ORDER ISSUE INSERT*/

                            try {
                                JSONArray add_sub_wo_issue_objs = subWorkOrderExtSerDc.getJSONArray("SubWorkOrderIssueDcs");
                                for (int i = 0; i < add_sub_wo_issue_objs.length(); i++){
                                    JSONObject add_sub_wo_issue_obj = add_sub_wo_issue_objs.getJSONObject(i);
                                    add_sub_wo_issue_obj.put(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());

                                    long entry = dpsFunctionFlow.addMechanical_SubWO_Issues(add_sub_wo_issue_obj);
                                    Log.e("add_sub_wo_issue_obj", "----->" + entry);

                                    boolean isRepair=false;
                                    // The type is read from the parent for every issue, so all
                                    // issues of one copy take the same path. "FR", in any case,
                                    // stores repairs with their nested labor and parts. Any other
                                    // type stores parts hanging directly off the issue.
                                    String subWOType=subWorkOrderExtSerDc.getString("SubWOType");
                                    if (subWOType.equalsIgnoreCase("FR"))
                                    {
                                        isRepair=true;
                                    }

                                    if(isRepair)
                                    {
                                        JSONArray add_sub_wo_issue_repair_objs = add_sub_wo_issue_obj.getJSONArray("SubWOIssueRepairDcs");
                                        if (add_sub_wo_issue_repair_objs != null) {
                                            for (int j = 0; j < add_sub_wo_issue_repair_objs.length(); j++)
                                            {
                                                JSONObject add_sub_wo_issue_repair_obj = add_sub_wo_issue_repair_objs.getJSONObject(j);
                                                add_sub_wo_issue_repair_obj.put(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                                                // SubWorkOrderId is copied from the issue onto each
                                                // child, so every nested row points at the new copy.
                                                add_sub_wo_issue_repair_obj.put(ParameterUtill.SubWorkOrderId, add_sub_wo_issue_obj.getString("SubWorkOrderId"));
                                                long entryRepair = dpsFunctionFlow.addMechanical_SubWO_Issues_Repair(add_sub_wo_issue_repair_obj);
                                                Log.e("-----", "add_sub_wo_issue_repair_obj" + "----->" + entryRepair);

                                                JSONArray repairLabors = add_sub_wo_issue_repair_obj.getJSONArray("SubWOIssueRepairLaborDcs");
                                                if (repairLabors != null) {
                                                    for (int k = 0; k < repairLabors.length(); k++) {
                                                        JSONObject add_sub_wo_issue_repair_labour_obj = repairLabors.getJSONObject(k);

                                                        add_sub_wo_issue_repair_labour_obj.put(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                                                        add_sub_wo_issue_repair_labour_obj.put(ParameterUtill.SubWorkOrderId, add_sub_wo_issue_obj.getString("SubWorkOrderId"));
                                                        // Labor rows also carry the issue id. Parts under a
                                                        // repair get only the work order and sub work order
                                                        // ids.
                                                        add_sub_wo_issue_repair_labour_obj.put(ParameterUtill.SubWorkOrderIssueId, add_sub_wo_issue_obj.getString("SubWorkOrderIssueId"));

                                                        long entryRepairLabor = dpsFunctionFlow.addMechanical_SubWO_Issues_Repair_Labour(add_sub_wo_issue_repair_labour_obj);
                                                        Log.e("-----", "add_sub_wo_issue_repair_labour_obj" + "----->" + entryRepairLabor);
                                                    }
                                                }

                                                JSONArray repairParts = add_sub_wo_issue_repair_obj.getJSONArray("SubWOIssueRepairPartDcs");
                                                if (repairParts != null) {
                                                    for (int x = 0; x < repairParts.length(); x++) {

                                                        JSONObject add_sub_wo_issue_repair_part_obj = repairParts.getJSONObject(x);
                                                        add_sub_wo_issue_repair_part_obj.put(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                                                        add_sub_wo_issue_repair_part_obj.put(ParameterUtill.SubWorkOrderId, add_sub_wo_issue_obj.getString("SubWorkOrderId"));

                                                        long entryRepairPart = dpsFunctionFlow.addMechanical_SubWO_Issues_Repair_Part(add_sub_wo_issue_repair_part_obj);
                                                        Log.e("Add Part From Server", "add_sub_wo_issue_repair_part_obj" + "----->" + entryRepairPart);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    else {
                                        JSONArray add_sub_wo_issue_repair_part_objs = add_sub_wo_issue_obj.getJSONArray("SubWOIssueRepairPartDcs");
                                        if (add_sub_wo_issue_repair_part_objs != null) {
                                            for (int y = 0; y < add_sub_wo_issue_repair_part_objs.length(); y++) {
                                                JSONObject add_sub_wo_issue_repair_part_obj = add_sub_wo_issue_repair_part_objs.getJSONObject(y);
                                                add_sub_wo_issue_repair_part_obj.put(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                                                add_sub_wo_issue_repair_part_obj.put(ParameterUtill.SubWorkOrderId, add_sub_wo_issue_obj.getString("SubWorkOrderId"));

                                                long entryRepairPart = dpsFunctionFlow.addMechanical_SubWO_Issues_Repair_Part(add_sub_wo_issue_repair_part_obj);
                                                Log.e("-----", "add_sub_wo_issue_repair_part_obj" + "----->" + entryRepairPart);
                                            }
                                        }
                                    }
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                            // Set once the server reports success, even if some child sections
                            // above failed to store.
                            isWorkOrderModidied=true;

                            // Reloaded after the local inserts so the new copy shows in the list.
                            loadSubWorkOrderList();

                            Toast.makeText(mcontext,"SubWorkOrder Copied Successfully.",Toast.LENGTH_SHORT).show();
                        } else {
                            // A reply whose status is not "true" shows only a generic error.
                            CommonFunction.showMessage(getResources().getString(R.string.error_sth_went_wrong),mcontext);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        };

        // These headers go with every copy request. Branch values come from shared preferences and
        // may be whatever was last saved.
        cb.header("Content-Type", "application/json; charset=utf-8");
        cb.header("VisitorIP", GetIPAddress.NetwordDetect(getApplicationContext()));
        cb.header("Browser", "Android");
        cb.header("BranchId",SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeBranchId"));
        cb.header("BranchSysName",SharedPreferencesUtility.getStringPreferences(getApplicationContext(), "EmployeeBranchSysName"));
        cb.header("IsCorporateUser","false");

        // A progress dialog is shown while the request runs. The body is copySubWOItem with its
        // ids already set to "0".
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).post(finalUrl, copySubWOItem, String.class, cb);
    }

    /**
     * Sends the device's current position as the on-my-way location for this work order, with
     * Status "1".
     */
    private void sendOnMyWayDetails()
    {
        // The coordinates are sent as strings built from whatever the location helper holds at
        // this moment.
        String latitude=""+getLocationLatitudeLongitude.getLatitude();
        String longitude=""+getLocationLatitudeLongitude.getLongitude();

        AppointmentInfoDto serviceDTODetial = dpsFunctionFlow.getServiceDTODetial(workorderId);

        try {
            JSONObject jobjUpdateOnMyWay = new JSONObject();
            jobjUpdateOnMyWay.put("EmployeeId", employeeId);
            jobjUpdateOnMyWay.put("WorkOrderId", workorderId);
            // The work order number comes from the local record. If any put or this lookup throws,
            // the update is not sent and the error is only logged.
            jobjUpdateOnMyWay.put("WorkOrderNo", serviceDTODetial.getWorkOrderNo());
            jobjUpdateOnMyWay.put("OnMyWayLatitude", latitude);
            jobjUpdateOnMyWay.put("OnMyWayLongitude", longitude);
            jobjUpdateOnMyWay.put("Status", "1");
            jobjUpdateOnMyWay.put("CompanyId", coreCompanyID);
            UpdateOnMyWay(jobjUpdateOnMyWay);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * Posts the on-my-way update without a progress dialog. The reply goes to OnMyWayResponse.
     */
    public void UpdateOnMyWay(JSONObject jObjOnMyWay) {
        AQuery aq = new AQuery(getApplicationContext());

        try {

            Uri.Builder builder = Uri.parse(Const.getUpdateOnMyWayDetail(mcontext)).buildUpon();
            String finalUrl = builder.build().toString();
            Map<String, String> headers = Const.getHeadersMap(getApplicationContext());

            AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>();
            // AQuery finds the callback by method name and holds this activity only weakly.
            // Renaming OnMyWayResponse, or changing its public signature, silently stops the reply
            // from arriving. A reply that comes after the activity is gone is dropped.
            cb.weakHandler(this, "OnMyWayResponse");
            cb.headers(headers);
            Log.e("--","getHandler--->"+cb.getHandler());

            aq.post(finalUrl, jObjOnMyWay, JSONObject.class, cb);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only logs the reply. The user gets no feedback either way.
     */
    public void OnMyWayResponse(String url, JSONObject json, AjaxStatus status) {

        Log.e("--","OnMyWayResponse Url--->"+url);
        Log.e("--","OnMyWayResponse Res--->"+json);

    }

    /**
     * Empty phone fields pass. A filled field passes only when getValidPhoneNo leaves exactly 10
     * characters. MList must be created before this runs, and it is cleared each call, so it holds
     * only this run's messages. Both errors can be reported together.
     */
    private boolean isValidate() {
        isValidate = true;
        MList.clear();

        // Emptiness is checked on the trimmed text, but the untrimmed text is what gets validated.
        if (!edtPrimaryPhn.getText().toString().trim().equals("")) {
            if (CommonFunction.getValidPhoneNo(edtPrimaryPhn.getText().toString()).length() != 10) {
                MList.add("Please Enter Valid Phone Number.");
                isValidate = false;
            }
        }

        if (!edtSecondaryPhn.getText().toString().trim().equals("")) {
            if (CommonFunction.getValidPhoneNo(edtSecondaryPhn.getText().toString()).length() != 10) {
                MList.add("Please Enter Valid Secondary Phone Number.");
                isValidate = false;
            }
        }

        return isValidate;
    }

    /**
     * Returns false so the touch is not consumed and the view still gets its normal handling after
     * the keyboard is hidden.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if(focusableedtxt!=null)
        {
            try
            {
                // Errors from hiding the keyboard are only logged, so the touch still goes
                // through.
                CommonFunction.hideSoftKeyboard(mcontext, focusableedtxt);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return false;
    }
}
