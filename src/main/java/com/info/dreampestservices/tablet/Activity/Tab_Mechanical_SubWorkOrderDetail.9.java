package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.utills.CommonFunction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_Mechanical_SubWorkOrderDetail extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    private Activity mcontext;
    private String WorkOrderID, SubWorkOrderID;
    private DpsFunctionFlow dpsFunctionFlow;
    private AppointmentInfoDto appointmentInfoDto;

    /**
     * Shows the inspection stored for this sub work order if there is one; otherwise picks one
     * form from the master list by service, then category, then department mappings, then
     * department id.
     */
    private void setInspectionDetail() {

        String inspdata = dpsFunctionFlow.getMechanicalInspectionDetail(SubWorkOrderID);
        if (!CommonFunction.checkString(inspdata, "").equals("")) {

            showDynamicformAlert(inspdata);

        } else {
            inspdata = dpsFunctionFlow.get_service_inspection_master_response();

            if (!CommonFunction.checkString(inspdata, "").equals("")) {

                try {
                    // Pick the first form matching by service, then category, then department mappings, then department id
                    JSONArray inspdataObj = new JSONArray(inspdata);
                    // Receives at most one form, because each pass breaks on its first match.
                    JSONArray requriedInspJson = new JSONArray();
                    String ServiceSysNameMapping;
                    // Stays true while no form has matched, so each fallback pass below runs only
                    // when every earlier pass found nothing.
                    boolean isInspFormFound = true;
                    for (int i = 0; i < inspdataObj.length(); i++) {

                        JSONObject jobj = inspdataObj.getJSONObject(i);
                        // getString throws when a form lacks this key; the exception lands in the
                        // catch below, which only logs, so no form and no message are shown.
                        ServiceSysNameMapping = CommonFunction.Check_Null_Value(jobj.getString("ServiceSysNameMapping"));

                        List<String> serviceSysNameList = new ArrayList<>();
                        if (ServiceSysNameMapping != null && !ServiceSysNameMapping.equals("")) {
                            // Split on commas without trimming, so "A, B" yields " B", which never
                            // equals "B".
                            serviceSysNameList = Arrays.asList(ServiceSysNameMapping.split(","));
                        }

                        String serviceSysName = CommonFunction.Check_Null_Value(appointmentInfoDto.getPrimaryServiceSysName());

                        if (serviceSysNameList.contains(serviceSysName)) {
                            // Tags the chosen form with both ids before it is handed to the form
                            // dialog.
                            jobj.put("WorkorderId", WorkOrderID);
                            jobj.put("SubWorkorderId", SubWorkOrderID);
                            requriedInspJson.put(jobj);
                            isInspFormFound = false;
                            break;
                        }
                    }

                    // Within each pass, the first form in master-list order that matches wins.
                    if (isInspFormFound) {
                        for (int i = 0; i < inspdataObj.length(); i++) {

                            JSONObject jobj = inspdataObj.getJSONObject(i);
                            String CategorySysNameMapping = CommonFunction.Check_Null_Value(jobj.getString("CategorySysNameMapping"));

                            List<String> categorySysNameList = new ArrayList<>();
                            if (CategorySysNameMapping != null && !CategorySysNameMapping.equals("")) {
                                categorySysNameList = Arrays.asList(CategorySysNameMapping.split(","));
                            }

                            String categorySysName = CommonFunction.Check_Null_Value(appointmentInfoDto.getCategorySysName());

                            if (categorySysNameList.contains(categorySysName)) {
                                jobj.put("WorkorderId", WorkOrderID);
                                jobj.put("SubWorkorderId", SubWorkOrderID);
                                requriedInspJson.put(jobj);
                                isInspFormFound = false;
                                break;
                            }
                        }
                    }

                    if (isInspFormFound) {
                        for (int i = 0; i < inspdataObj.length(); i++) {

                            JSONObject jobj = inspdataObj.getJSONObject(i);
                            String DepartmentIdsMapping = CommonFunction.Check_Null_Value(jobj.getString("DepartmentIdsMapping"));

                            List<String> departmentIdList = new ArrayList<>();
                            if (DepartmentIdsMapping != null && !DepartmentIdsMapping.equals("")) {
                                departmentIdList = Arrays.asList(DepartmentIdsMapping.split(","));
                            }

                            // Compared as text, so a department id of 12 must appear as "12" in
                            // the mapping.
                            String departmentId = CommonFunction.Check_Null_Value(appointmentInfoDto.getDepartmentId() + "");

                            if (departmentIdList.contains(departmentId)) {
                                jobj.put("WorkorderId", WorkOrderID);
                                jobj.put("SubWorkorderId", SubWorkOrderID);
                                requriedInspJson.put(jobj);
                                isInspFormFound = false;
                                break;
                            }
                        }
                    }

                    if (isInspFormFound) {
                        for (int i = 0; i < inspdataObj.length(); i++) {

                            JSONObject jobj = inspdataObj.getJSONObject(i);
                            // Exact string match against the single department id, unlike the
                            // comma-separated mappings above.
                            String DepartmentId = jobj.getString("DepartmentId");

                            if ((appointmentInfoDto.getDepartmentId() + "").equals(DepartmentId)) {
                                jobj.put("WorkorderId", WorkOrderID);
                                jobj.put("SubWorkorderId", SubWorkOrderID);
                                requriedInspJson.put(jobj);
                                isInspFormFound = false;
                                break;
                            }
                        }
                    }
                    if (isInspFormFound) {
                        CommonFunction.showMessage("There is no inspection form to process work-order.", mcontext);
                        return;
                    }
                    // Always a one-element JSON array here, because the no-match case has already
                    // returned.
                    inspdata = requriedInspJson + "";
                    showDynamicformAlert(inspdata);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                CommonFunction.showMessage("There is no inspection form to process work-order.", mcontext);
            }
        }

    }
}
