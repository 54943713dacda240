package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.ItemVendorMappingDTO;
import com.info.dreampestservices.dto.MechanicalWOOtherDocument_DTO;
import com.info.dreampestservices.dto.SubWOIssueRepairPartDTO;
import com.info.dreampestservices.dto.SubWOTechHelperDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderActualHoursDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.dto.VendorDTO;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_Mechanical_TimeIn_SubWOStartRepair extends AppCompatActivity implements View.OnClickListener {
    private Activity mcontext;
    private AppointmentInfoDto appointmentInfoDto;
    private SubWorkOrderDetailDTO subworkorderInfoDto;
    private String WorkOrderID, SubWorkOrderID, From;
    private Button PurchaseOrderbtn, AddPart_btn, Quotebtn, btnAddNote, btnAddServiceIssue, btnAddHelper, EstTimebtn;

    /**
     * Static, so it is shared by every instance of this screen. New helpers are appended, and
     * their index is passed to addHelperToView.
     */
    public static ArrayList<SubWOTechHelperDcsDTO> helperdtoList;

    private ImageView Document_Icon, History_Icon, btnCamera, EmpWorkingTime_Icon, AddImage_Icon, HideBottomView;
    private String beforeImages = "";
    private Gson gson;
    private Button Start_Jobbtn, Stop_Jobbtn, CompleteSubWObtn, btnBackToRecommendation;
    /**
     * Gates note, service issue, helper and estimated-time actions. It is set only by Start Job,
     * and nothing in onClick resets it.
     */
    boolean click_restriction = false;

    private String companyKey, LoginUsernName = "", UsernName, employeeNumber;
    private DpsFunctionFlow dpsFunctionFlow;

    boolean isclock_run_on_onresume = true;

    GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    private LinearLayout bottomsheet_lout;
    ArrayList<EmployeeDto> employeeDtoArrayList;
    private Spinner spinnerHelper;

    /**
     * Fills the spinner with vendors mapped to the selected part, sorted by name, with "Select
     * Vendor" at index 0. When set_default is true, it preselects the vendor whose SysName equals
     * the part's vendor name, or index 0 if none matches.
     */
    private void setSTDVenderSpn(Spinner spinner, boolean set_default, SubWOIssueRepairPartDTO issueRepairPartDTO) {
        // vendorNameList backs the adapter and is reused between calls, so it is cleared rather
        // than replaced.
        vendorDTOArrayList.clear();
        vendorNameList.clear();

        JSONArray vendor_item_array_obj;
        // The vendor lookup keys off whatever part is currently selected in part_spn, so
        // inventory_part_dto_list must be loaded and index-aligned with that spinner before this
        // runs.
        vendor_item_array_obj = dpsFunctionFlow.getAllVendorByItem("TABLE_MECHANICAL_ITEM_VENDOR_MAPPING", inventory_part_dto_list.get(part_spn.getSelectedItemPosition()).getItemMasterId());
        ArrayList<ItemVendorMappingDTO> itemvendoridlistDTO = new Gson().fromJson(vendor_item_array_obj.toString(), new TypeToken<List<ItemVendorMappingDTO>>() {
        }.getType());
        // Builds a quoted, comma separated list of vendor ids for the lookup query
        String vendor_Ids = "";
        // For ids A and B this builds 'A','B'. With no mapped vendors it stays empty and is still
        // passed to getVendorNameByMapping.
        for (int j = 0; j < itemvendoridlistDTO.size(); j++) {
            String vendor_id = "'" + itemvendoridlistDTO.get(j).getVendorMasterId() + "'";
            if (j == 0) {
                vendor_Ids = vendor_Ids + vendor_id;
            } else {
                vendor_Ids = vendor_Ids + "," + vendor_id;
            }
        }
        JSONArray vendorModelArray = dpsFunctionFlow.getVendorNameByMapping(vendor_Ids);
        Type listType = new TypeToken<List<VendorDTO>>() {
        }.getType();
        vendorDTOArrayList = new Gson().fromJson(vendorModelArray.toString(), listType);
        // Every vendor needs a non-null name, since compareToIgnoreCase is called on s1's name.
        Collections.sort(vendorDTOArrayList, new Comparator<VendorDTO>() {
            @Override
            public int compare(VendorDTO s1, VendorDTO s2) {
                return s1.getName().compareToIgnoreCase(s2.getName());
            }
        });

        for (int i = 0; i < vendorDTOArrayList.size(); i++) {
            vendorNameList.add(vendorDTOArrayList.get(i).getName());
        }
        // The blank placeholder is inserted after sorting so that it stays at position 0. Spinner
        // position i then maps to vendorDTOArrayList.get(i), and the prompt never sorts among real
        // vendors.
        vendorDTOArrayList.add(0, new VendorDTO());

        vendorNameList.add(0, "Select Vendor");

        ArrayAdapter RequestTypeArrayAdapter;
        RequestTypeArrayAdapter = new ArrayAdapter(mcontext, android.R.layout.simple_spinner_dropdown_item, vendorNameList);
        spinner.setAdapter(RequestTypeArrayAdapter);
        if (set_default) {
            try {
                if (vendorDTOArrayList.size() > 0) {
                    int vendor_position = 0;
                    for (int iVendor = 0; iVendor < vendorDTOArrayList.size(); iVendor++) {
                        // Vendors with an empty SysName are never matched, so a blank vendor name
                        // on the part cannot select the placeholder or a vendor lacking a SysName.
                        if (!CommonFunction.checkString(vendorDTOArrayList.get(iVendor).getSysName(), "").equals("") && CommonFunction.checkString(vendorDTOArrayList.get(iVendor).getSysName(), "").equals(CommonFunction.checkString(issueRepairPartDTO.getVendorName(), ""))) {
                            vendor_position = iVendor;
                            break;
                        }
                    }
                    spinner.setSelection(vendor_position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same list shape as setSTDVenderSpn, with the placeholder at 0, but over all vendors and with
     * no default selection.
     */
    private void setNonSTDVenderSpn(Spinner spinner) {
        vendorDTOArrayList.clear();
        vendorNameList.clear();

        JSONArray vendor_array_obj;
        vendor_array_obj = dpsFunctionFlow.getAllVendors();
        Type listType = new TypeToken<List<VendorDTO>>() {
        }.getType();

        vendorDTOArrayList = new Gson().fromJson(vendor_array_obj.toString(), listType);
        Collections.sort(vendorDTOArrayList, new Comparator<VendorDTO>() {
            @Override
            public int compare(VendorDTO s1, VendorDTO s2) {
                return s1.getName().compareToIgnoreCase(s2.getName());
            }
        });

        for (int i = 0; i < vendorDTOArrayList.size(); i++) {
            vendorNameList.add(vendorDTOArrayList.get(i).getName());
        }
        vendorDTOArrayList.add(0, new VendorDTO());

        vendorNameList.add(0, "Select Vendor");

        ArrayAdapter RequestTypeArrayAdapter;
        RequestTypeArrayAdapter = new ArrayAdapter(mcontext, android.R.layout.simple_spinner_dropdown_item, vendorNameList);
        spinner.setAdapter(RequestTypeArrayAdapter);
    }

    private ArrayList<VendorDTO> vendorDTOArrayList = new ArrayList<>();
    ArrayList<String> vendorNameList = new ArrayList<>();
    Spinner part_spn;
    ArrayList<DPServiceMasters.InventoryItemsDTO> inventory_part_dto_list;

    @Override
    public void onClick(View v) {
        if (v == btnAddNote) {
            if (click_restriction) {
                noteAlertDialog("Add Note", "Write note here...");
            } else {
                CommonFunction.showMessage("Please start job.", mcontext);
            }
        } else if (v == PurchaseOrderbtn) {
            Intent intent = new Intent(mcontext, Tab_Mechanical_WOPOHistory.class);
            intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
            intent.putExtra("SubWorkOrderID", subworkorderInfoDto.getSubWorkOrderId());
            startActivity(intent);
        } else if (v == Quotebtn) {
            Intent intent = new Intent(mcontext, Tab_Mechanical_WOQuoteHistory.class);
            intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
            intent.putExtra("SubWorkOrderID", subworkorderInfoDto.getSubWorkOrderId());
            startActivity(intent);
        } else if (v == btnAddServiceIssue) {
            if (click_restriction) {
                issueAlertDialog("Add Service Issue", "Enter service issue here...");
            } else {
                CommonFunction.showMessage("Please start job.", mcontext);
            }
        } else if (v == Start_Jobbtn) {
            // The flag is set before startJobFunction runs, so the gated actions unlock even if
            // that call fails.
            click_restriction = true;
            startJobFunction();
        } else if (v == Stop_Jobbtn) {
            stopJobDialog();
        } else if (v == btnAddHelper) {
            if (click_restriction) {
                int pos = spinnerHelper.getSelectedItemPosition();
                Log.e("----", "---pos" + pos);
                // Position 0 is treated as no selection. employeeDtoArrayList must line up with
                // the spinner's positions.
                if (pos == 0) {
                    CommonFunction.showMessage("Please select helper", mcontext);
                } else if (dpsFunctionFlow.checkAlreadyAddedHelper(WorkOrderID, SubWorkOrderID, employeeDtoArrayList.get(spinnerHelper.getSelectedItemPosition()).getEmployeeNo())) {
                    CommonFunction.showMessage("Helper already added. Please select other helper to add.", mcontext);
                } else {
                    SubWOTechHelperDcsDTO subWOTechHelperDcsDTO = new SubWOTechHelperDcsDTO();
                    subWOTechHelperDcsDTO.setSubWorkOrderTechnicianId(CommonFunction.getUniqueID());
                    subWOTechHelperDcsDTO.setSubWorkOrderId(SubWorkOrderID);
                    subWOTechHelperDcsDTO.setWorkorderId(WorkOrderID);
                    subWOTechHelperDcsDTO.setEmployeeNo(employeeDtoArrayList.get(spinnerHelper.getSelectedItemPosition()).getEmployeeNo());
                    subWOTechHelperDcsDTO.setIsActive(true);
                    subWOTechHelperDcsDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                    subWOTechHelperDcsDTO.setCreatedBy(UsernName);
                    subWOTechHelperDcsDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                    subWOTechHelperDcsDTO.setModifiedBy(UsernName);
                    subWOTechHelperDcsDTO.setCreatedByDevice("Mobile");

                    try {
                        String ObjSerailize_add_sub_wo_helper = new Gson().toJson(subWOTechHelperDcsDTO, SubWOTechHelperDcsDTO.class);
                        // The row is inserted locally first. If serialising or inserting throws,
                        // the helper is neither added to helperdtoList nor shown.
                        Log.e("----", "---add_sub_wo_helper_obj---->" + dpsFunctionFlow.addMechanical_SubWO_TechHelper(new JSONObject(ObjSerailize_add_sub_wo_helper)));
                        helperdtoList.add(subWOTechHelperDcsDTO);
                        addHelperToView(subWOTechHelperDcsDTO, helperdtoList.size() - 1);
                        // Resets to the "no selection" position so the same helper is not added
                        // twice by repeated taps.
                        spinnerHelper.setSelection(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                CommonFunction.showMessage("Please start job.", mcontext);
            }
        } else if (v == AddImage_Icon || v == HideBottomView) {
            if (bottomsheet_lout.getVisibility() == View.VISIBLE) {
                bottomsheet_lout.setVisibility(View.GONE);
            } else {
                bottomsheet_lout.setVisibility(View.VISIBLE);
            }
        } else if (v == btnCamera) {
            // Images are only taken with location enabled; otherwise the user is sent to location
            // settings instead.
            if (CommonFunction.CheckGpsStatus(mcontext)) {
                showSelectImageDialog(104, mcontext, beforeImages);
                LoggerUtil.e("Location Setting is enabled", "Location setting is enabled");
            } else {
                LoggerUtil.e("Location Setting is disabled", "Location setting is disabled");
                getLocationLatitudeLongitude.checkLocationSettings();
            }
        } else if (v == AddPart_btn) {
            addPart_of_IssueDialog();
        } else if (v == Document_Icon) {
            if (CommonFunction.haveInternet(mcontext)) {
                getDocument();
            } else {
                // Offline: show the documents stored locally
                String serviceKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");

                JSONArray array_serviceDocument = dpsFunctionFlow.getAllServiceDocument(serviceKey, appointmentInfoDto.getAccountNo());
                Log.e("-", "document----->" + array_serviceDocument);
                Type listType = new TypeToken<List<Document_Service_DTO>>() {
                }.getType();

                List<Document_Service_DTO> documentList = new Gson().fromJson(array_serviceDocument.toString(), listType);

                JSONArray array_MechanicalDocument = dpsFunctionFlow.getMechanicalOtherDocument(serviceKey, appointmentInfoDto.getWorkorderId());
                Type newListType = new TypeToken<List<MechanicalWOOtherDocument_DTO>>() {
                }.getType();

                List<MechanicalWOOtherDocument_DTO> newDocumentList = new Gson().fromJson(array_MechanicalDocument.toString(), newListType);

                // Either source having rows is enough to show the dialog. && binds tighter than
                // ||, so each null check guards its own length call.
                if ((array_serviceDocument != null) && (array_serviceDocument.length() > 0) || ((array_MechanicalDocument != null) && (array_MechanicalDocument.length() > 0))) {
                    showDocumentAlert(documentList, newDocumentList);
                } else {
                    CommonFunction.showMessage("No Document Available", mcontext);
                }
            }
        } else if (v == History_Icon) {
            if (CommonFunction.haveInternet(mcontext)) {
                getHistory();
            } else {
                CommonFunction.showMessage("No History Available", mcontext);
            }
        } else if (v == EmpWorkingTime_Icon) {
            // Cleared before leaving for the working-time screen.
            isclock_run_on_onresume = false;
            Intent intent = new Intent(mcontext, Tab_Mechanical_EmpWorkingTime_SeparateActivity.class);
            intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
            intent.putExtra("SubWorkOrderID", subworkorderInfoDto.getSubWorkOrderId());
            startActivity(intent);
        } else if (v == btnBackToRecommendation) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want to going back to Recommendation ?").setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();

                            // The work order is marked notSynced before the clock is touched, so
                            // it is flagged even when no clock is running.
                            dpsFunctionFlow.updateWorkOrderStatus(appointmentInfoDto.getWorkorderId(), "notSynced", CommonFunction.getESTCurrentDateTime());

                            String sub_wo_clock_in_latitude = "" + getLocationLatitudeLongitude.getLatitude();
                            String sub_wo_clock_in_longitude = "" + getLocationLatitudeLongitude.getLongitude();

                            // Stays true unless the clock-out is sent online, which then handles navigation
                            boolean go_to_back = true;
                            if (dpsFunctionFlow.isClockRunning(WorkOrderID, SubWorkOrderID)) {
                                JSONObject clock_in_obj = dpsFunctionFlow.getActualHours_Obj(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId());
                                Log.e("------", "--get update stop job obj" + clock_in_obj);

                                // One timestamp is shared by the background working-time entry,
                                // the local stop and the online time-out, so all three records
                                // agree.
                                String date_time = CommonFunction.getCurrentDateTime();

                                CommonFunction.EmployeeWorkingTimeinBackgound(dpsFunctionFlow, gson, appointmentInfoDto, subworkorderInfoDto, companyKey, date_time, LoginUsernName, employeeNumber);

                                dpsFunctionFlow.updateStopClock(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId(), date_time, "Completed Inspection", sub_wo_clock_in_latitude, sub_wo_clock_in_longitude);

                                dpsFunctionFlow.updateStart_Stop_JobStatus(WorkOrderID, SubWorkOrderID, "Stop");
                                if (CommonFunction.haveInternet(mcontext)) {
                                    try {
                                        // clock_in_obj was read before updateStopClock wrote the
                                        // stop locally, so the time-out, reason and location are
                                        // set on this copy by hand before it is sent.
                                        SubWorkOrderActualHoursDcsDTO hoursDTO = gson.fromJson("" + clock_in_obj, SubWorkOrderActualHoursDcsDTO.class);
                                        hoursDTO.setTimeOut(date_time);
                                        hoursDTO.setMobileTimeOut(date_time);
                                        hoursDTO.setActHrsDescription("");
                                        hoursDTO.setLatitude(sub_wo_clock_in_latitude);
                                        hoursDTO.setLongitude(sub_wo_clock_in_longitude);
                                        hoursDTO.setReason("Completed Inspection");
                                        update_Time_IN_Out(hoursDTO, "OUT", true, true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Cleared whenever there is internet, even if building or
                                    // sending the update above threw, so no navigation happens
                                    // from this dialog in that case.
                                    go_to_back = false;
                                }
                                // The sub work order goes back to Inspection only when a running
                                // clock was stopped here.
                                subworkorderInfoDto.setSubWOStatus("Inspection");
                                dpsFunctionFlow.updateSubWOStatus(subworkorderInfoDto);

                            }

                            // The client approval flag is reset on every confirmed return, whether
                            // or not a clock was running.
                            Log.e("--", "IsClientApprovedStatus_update-->" + dpsFunctionFlow.updateIsClientApprovedStatus(WorkOrderID, SubWorkOrderID, "false"));

                            if (go_to_back) {
                                // From must be non-null here; equals is called on it directly.
                                if (From.equals("SubWorkOrder Detail") || From.equals("Client Approval")) {
                                    finish();
                                } else {
                                    Intent intent = new Intent(mcontext, Tab_Mechanical_TimeIn_SubWorkOrderDetail.class);
                                    intent.putExtra("WorkOrderID", WorkOrderID);
                                    intent.putExtra("SubWorkOrderID", SubWorkOrderID);
                                    finish();
                                    startActivity(intent);
                                }
                            }
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.setTitle("Update Recommendation");
            alert.show();
        } else if (v == CompleteSubWObtn) {
            boolean isWithOutInstallPartExist = dpsFunctionFlow.isWithoutInstalledPartExist(WorkOrderID, SubWorkOrderID, "false");
            // Completed and CompletePending skip the uninstalled-part warning, even though the
            // check above has already run.
            if (subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("Completed") || subworkorderInfoDto.getSubWOStatus().equalsIgnoreCase("CompletePending")) {
                completeSubWO_GoNextStep();
            } else if (isWithOutInstallPartExist) {
                AlertforMoveNextWithoutInstallingPart();
            } else {
                completeSubWO_GoNextStep();
            }
        } else if (v == EstTimebtn) {
            // Internet is checked before the job-started flag, so offline users see the connection
            // message first.
            if (CommonFunction.haveInternet(mcontext)) {
                if (click_restriction) {
                    showUpdatedEstimatedTimeDialog();
                } else {
                    CommonFunction.showMessage("Please start job.", mcontext);
                }
            } else {
                CommonFunction.showMessage("Please connect to Internet", mcontext);
            }
        }
    }

}
