package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DPServiceMasters;
import com.info.dreampestservices.dto.ServiceHistoryDTO;
import com.info.dreampestservices.dto.SubWorkOrderActualHoursDcsDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.tablet.adapter.Tab_History_Service_Adapter;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.GetLocationLatitudeLongitude;
import com.info.dreampestservices.utills.ParameterUtill;
import com.ipaulpro.afilechooser.utils.FileUtils;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Tab_Mechanical_TimeIn_SubWOStartRepair extends AppCompatActivity implements View.OnClickListener {

    private String WorkOrderID, SubWorkOrderID;
    private AppointmentInfoDto appointmentInfoDto;
    private SubWorkOrderDetailDTO subworkorderInfoDto;
    private Gson gson;
    CameraIntentHelper mCameraIntentHelper1;
    private Activity mcontext;
    private String companyKey,
            docFilePath;
    double parts_total_price = 0.0;
    double Total_Parts_Amount = 0.0;
    private DpsFunctionFlow dpsFunctionFlow;
    private String hourly_rate;
    boolean isincludetraveltime;
    GetLocationLatitudeLongitude getLocationLatitudeLongitude;
    Spinner category_spn, part_spn;
    ArrayList<DPServiceMasters.InventoryCategoryMasterDTO> inventory_category_dto_list;
    ArrayList<DPServiceMasters.InventoryItemsDTO> inventory_part_dto_list;
    TextView txt_doc_name;

    public static int SCANNER_REQUEST_CODE = 107;
    private File direct;

 /**
  * Shows the service history with an address filter. Tapping a row downloads its invoice through
  * the system DownloadManager.
  */
 private void showHistoryAlert(final List<ServiceHistoryDTO> documentslist) {

        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab_history_service_dialog);

        final Spinner historyAddress_spn = (Spinner) dialog.findViewById(R.id.address_spn);
        ListView lv_listofdocument = (ListView) dialog.findViewById(R.id.listofdocument);

        final Tab_History_Service_Adapter mAdapter = new Tab_History_Service_Adapter(mcontext, documentslist);
        mAdapter.notifyDataSetChanged();

        lv_listofdocument.setAdapter(mAdapter);
        lv_listofdocument.invalidate();

        final ArrayList<String> service_address_list = new ArrayList<>();
        String address;
        // Position 0 is always "All". Each later entry is a distinct address, so spinner positions
        // do not line up with documentslist indices.
        service_address_list.add("All");
        for (int i = 0; i < documentslist.size(); i++) {
            ServiceHistoryDTO tempDto = documentslist.get(i);

            // This address format is also rebuilt in the selection listener. Both must stay the
            // same, or the lookup there will match nothing.
            address = tempDto.getServicesAddress1() + ", " + tempDto.getServiceCity()
                    + ", " + tempDto.getServiceState() + ", " + tempDto.getServiceCountry()
                    + ", " + tempDto.getServiceZipcode();

            // Duplicate addresses are added once, so the spinner lists each address a single time.
            if (!service_address_list.contains(address)) {
                service_address_list.add(address);
            }
        }

        ArrayAdapter mHistory_Address_Adapter = new ArrayAdapter(mcontext, R.layout.simple_spinner_item, service_address_list);
        historyAddress_spn.setAdapter(mHistory_Address_Adapter);

        historyAddress_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                List<ServiceHistoryDTO> filteredList;
                // "All" passes null as the filter record.
                if (position == 0) {
                    filteredList = CommonFunction.list_filter(documentslist, null);
                    mAdapter.setFilter(filteredList);
                } else {
                    ServiceHistoryDTO tempserdto = documentslist.get(position - 1);
                    // the spinner holds unique addresses only, so look up a record with the selected address
                    String selectedAddress = service_address_list.get(position);
                    // Every entry after "All" was built from documentslist in this same format.
                    // The loop therefore finds a record with the selected address and uses it as
                    // the filter.
                    for (ServiceHistoryDTO candidate : documentslist) {
                        String candidateAddress = candidate.getServicesAddress1() + ", " + candidate.getServiceCity()
                                + ", " + candidate.getServiceState() + ", " + candidate.getServiceCountry()
                                + ", " + candidate.getServiceZipcode();
                        if (candidateAddress.equals(selectedAddress)) {
                            tempserdto = candidate;
                            break;
                        }
                    }
                    filteredList = CommonFunction.list_filter(documentslist, tempserdto);
                    mAdapter.setFilter(filteredList);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //-----------------------history file download ---------------------------//
        lv_listofdocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ServiceHistoryDTO mServiceHistorydto = documentslist.get(position);
                direct = new File(Environment.getExternalStorageDirectory() + "/dps");

                if (!direct.exists()) {
                    direct.mkdirs();
                }

                String InvoicePath = CommonFunction.checkString(mServiceHistorydto.getInvoicePath(), "");

                // Backslashes in the stored invoice path become forward slashes for the URL. For
                // example, "Docs\Inv\a.pdf" becomes "Docs/Inv/a.pdf".
                String url = Const.serviceAutomationBaseURL(mcontext) + InvoicePath.replaceAll("\\\\", "/");
                Log.e("-----", "-->" + url);
                DownloadManager mgr = (DownloadManager) mcontext.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri downloadUri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(
                        downloadUri);

                // The download may use Wi-Fi or mobile data. The notification stays visible after
                // the download completes.
                request.setAllowedNetworkTypes(
                        DownloadManager.Request.NETWORK_WIFI
                                | DownloadManager.Request.NETWORK_MOBILE);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                mgr.enqueue(request);
            }
        });

        dialog.show();
        // Layout params are set after show() so the dialog spans the full width and wraps its
        // content height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Runs only for "TM" sub work orders whose appointment needs client approval and whose client
     * has already approved. A missing price-not-to-exceed falls back to "00.00", parses to 0 and
     * skips every check below.
     */
    private void priceExceed() {
        if (subworkorderInfoDto.getSubWOType().equalsIgnoreCase("TM") && appointmentInfoDto.getIsClientApprovalReq()) {
            if (subworkorderInfoDto.getIsClientApproved()){
                parts_total_price = Total_Parts_Amount;

                JSONArray jsonSubworkorderHourArray = dpsFunctionFlow.getActualHours("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS", ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID);
                Type listTypeSubWorkorderHour = new TypeToken<List<SubWorkOrderActualHoursDcsDTO>>() {
                }.getType();
                List<SubWorkOrderActualHoursDcsDTO> subworkOrderActualHoursDcsDTOS = new Gson().fromJson(jsonSubworkorderHourArray.toString(), listTypeSubWorkorderHour);
                double totalcost = 0.0;
                for (int i = 0; i < subworkOrderActualHoursDcsDTOS.size(); i++) {
                    SubWorkOrderActualHoursDcsDTO subworkHourDto = subworkOrderActualHoursDcsDTOS.get(i);
                    String onRouteTimeIn, onRouteTimeOut, PauseTimeIn, PauseTImeOut;
                    // OnRoute rows are priced only when travel time is included. Every other
                    // status row is always priced.
                    if (subworkHourDto.getStatus().equals("OnRoute")) {
                        if (isincludetraveltime) {
                            onRouteTimeIn = CommonFunction.checkString(subworkHourDto.getMobileTimeIn(), "");
                            onRouteTimeOut = CommonFunction.checkString(subworkHourDto.getMobileTimeOut(), "");
                            //---------------------Calculate price ---------------------
                            if (onRouteTimeOut.equals("")) {
                                totalcost = totalcost + CommonFunction.CalculateLaborHourPriceForTM(dpsFunctionFlow, companyKey,
                                        appointmentInfoDto, subworkorderInfoDto, gson, onRouteTimeIn, CommonFunction.getCurrentDateTime().replace("T", " "));
                            } else {
                                totalcost = totalcost + CommonFunction.CalculateLaborHourPriceForTM(dpsFunctionFlow, companyKey,
                                        appointmentInfoDto, subworkorderInfoDto, gson, onRouteTimeIn, onRouteTimeOut);
                            }

                        }
                    } else {
                        PauseTimeIn = CommonFunction.checkString(subworkHourDto.getMobileTimeIn(), "");
                        PauseTImeOut = CommonFunction.checkString(subworkHourDto.getMobileTimeOut(), "");
                        if (PauseTImeOut.equals("")) {
                            totalcost = totalcost + CommonFunction.CalculateLaborHourPriceForTM(dpsFunctionFlow, companyKey,
                                    appointmentInfoDto, subworkorderInfoDto, gson, PauseTimeIn, CommonFunction.getCurrentDateTime().replace("T", " "));
                        } else {
                            totalcost = totalcost + CommonFunction.CalculateLaborHourPriceForTM(dpsFunctionFlow, companyKey,
                                    appointmentInfoDto, subworkorderInfoDto, gson, PauseTimeIn, PauseTImeOut);
                        }
                    }

                }
                double LabourPrice = CommonFunction.round(totalcost, 2);

                String price_not_exceed1 = CommonFunction.checkString(subworkorderInfoDto.getPriceNotToExceed(), "00.00");
                double price_not_exceed = Double.parseDouble(price_not_exceed1);
                if (price_not_exceed > 0.0) {
                    double exceedingPrice = parts_total_price + LabourPrice;
                    // The limit is scaled by 0.01 so the stored percentages can be applied
                    // directly. For example, a limit of 500 gives 5, and a part percent of 40 then
                    // allows 200 for parts.
                    double tempPriceNotToExceed = price_not_exceed * 0.01;

                    double tempPartsAmount = tempPriceNotToExceed * Double.valueOf(subworkorderInfoDto.getPartPercent());
                    double tempLabourAmount = tempPriceNotToExceed * Double.valueOf(subworkorderInfoDto.getLaborPercent());
                    // Checks run in a fixed order: parts first, then labor, then the combined
                    // total. The first one that trips shows its dialog and ends the check. A
                    // percentage of 0 turns off its own check.
                    if (parts_total_price > tempPartsAmount && tempPartsAmount > 0.0) {
                        dialog_price_exceed("Approve part price Exceeded. Please take approval.");
                    } else if (LabourPrice > tempLabourAmount && tempLabourAmount > 0.0) {
                        dialog_price_exceed("Approve labor price Exceeded. Please take approval.");
                    } else if (exceedingPrice > Double.valueOf(price_not_exceed) && tempPartsAmount == 0 && tempLabourAmount == 0) {
                        dialog_price_exceed("Approve price Exceeded. Please take approval.");
                    } else {
                        // ---------------------Stop stop timer on remaining-------//
                        final long Millisecond;
                        double remainHours;
                        // Labor budget still left, turned into hours at the rate to be charged.
                        // For example, (300 - 120) / 60 gives 3 hours until the clock must stop.
                        // When the labor percent is 0 this is negative, so no timer starts.
                        double remainAmt = tempLabourAmount - LabourPrice;
                        String hourlyRateToBeCharge = CommonFunction.getHourlyRate_Labour1_Helper2_New(dpsFunctionFlow, appointmentInfoDto, subworkorderInfoDto, companyKey, false, 1);
                        remainHours = (remainAmt / Double.valueOf(hourlyRateToBeCharge));
                        Millisecond = CommonFunction.getHours_to_Millisecond(remainHours);

                        // Starts only while budget remains. onTick does nothing; only onFinish
                        // matters, when the budget runs out on a running clock.
                        if (remainHours > 0) {
                            new CountDownTimer(Millisecond, 1000) {
                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    stop_clock_back();
                                }
                            }.start();
                        }
                    }
                }

            }

        }
    }

    /**
     * Unlike priceExceed, this counts only closed intervals; rows with an empty time out add
     * nothing. It also overwrites the hourly_rate field as a side effect.
     */
    private double getTotalLabourHourCost() {
        JSONArray jsonSubworkorderHourArray = dpsFunctionFlow.getActualHours("TABLE_MECHANICAL_SUBWORKORDER_ACTUALHOURS", ParameterUtill.WorkorderId, WorkOrderID, ParameterUtill.SubWorkOrderId, SubWorkOrderID);
        Type listTypeSubWorkorderHour = new TypeToken<List<SubWorkOrderActualHoursDcsDTO>>() {
        }.getType();
        List<SubWorkOrderActualHoursDcsDTO> subworkOrderActualHoursDcsDTOS = new Gson().fromJson(jsonSubworkorderHourArray.toString(), listTypeSubWorkorderHour);
        long totalMiliSCost = 0, miliscostVirtual = 0;

        for (int i = 0; i < subworkOrderActualHoursDcsDTOS.size(); i++) {
            SubWorkOrderActualHoursDcsDTO subworkHourDto = subworkOrderActualHoursDcsDTOS.get(i);

            String onRouteTimeIn, onRouteTimeOut, PauseTimeIn, PauseTImeOut;

            if (subworkHourDto.getStatus().equals("OnRoute")) {
                if (isincludetraveltime) {

                    onRouteTimeIn = CommonFunction.checkString(subworkHourDto.getMobileTimeIn(), "");
                    onRouteTimeOut = CommonFunction.checkString(subworkHourDto.getMobileTimeOut(), "");
                    if (!onRouteTimeOut.equals("")) {
                        //---------------------Calculate price ---------------------
                        miliscostVirtual = CommonFunction.getTimeDifference(onRouteTimeIn, onRouteTimeOut);
                        totalMiliSCost = totalMiliSCost + miliscostVirtual;
                    }
                }
            } else {

                PauseTimeIn = CommonFunction.checkString(subworkHourDto.getMobileTimeIn(), "");
                PauseTImeOut = CommonFunction.checkString(subworkHourDto.getMobileTimeOut(), "");
                if (!PauseTImeOut.equals("")) {
                    miliscostVirtual = CommonFunction.getTimeDifference(PauseTimeIn, PauseTImeOut);
                    totalMiliSCost = totalMiliSCost + miliscostVirtual;
                }
            }
        }

        // Milliseconds to hours, e.g. 5,400,000 / 3,600,000 = 1.5 hours. The cost is then hours
        // times the rate, rounded to 2 decimals.
        double toatlhours = (double) totalMiliSCost / (1000 * 60 * 60);
        // --------------get Hoyrly Rate ----------------//
        double totalCostToBeCharge;

        hourly_rate = CommonFunction.getHourlyRate_Labour1_Helper2(dpsFunctionFlow, appointmentInfoDto.getDepartmentSysName(), 1, subworkorderInfoDto.getIsStdPrice());
        totalCostToBeCharge = (toatlhours) * (Double.valueOf(hourly_rate));
        totalCostToBeCharge = CommonFunction.round(totalCostToBeCharge, 2);

        return totalCostToBeCharge;
    }

    /**
     * Not cancelable, so Ok is the only way out. Ok always moves the sub work order back to
     * "Inspection", clears client approval, stops a running clock and hands over to the client
     * approval screen.
     */
    private void dialog_price_exceed(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                String Json_latitude = getLocationLatitudeLongitude.getLatitude() + "";
                String Json_longitude = getLocationLatitudeLongitude.getLongitude() + "";
                subworkorderInfoDto.setSubWOStatus("Inspection");
                subworkorderInfoDto.setIsClientApproved(false);
                dpsFunctionFlow.updateSubWOStatus(subworkorderInfoDto);
                // The clock is stopped and the job marked "Stop" only if it is still running, so a
                // second stop is not recorded.
                if (dpsFunctionFlow.isClockRunning(WorkOrderID, SubWorkOrderID)) {
                    String JsonAppointmentClockEndDate_OnCompletion = CommonFunction.getCurrentDateTime();
                    String clockingStatus = "Completed Running";
                    dpsFunctionFlow.updateStopClock(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId(), JsonAppointmentClockEndDate_OnCompletion, clockingStatus, Json_latitude, Json_longitude);
                    dpsFunctionFlow.updateStart_Stop_JobStatus(WorkOrderID, SubWorkOrderID, "Stop");
                }

                Intent intent = new Intent(mcontext, Tab_Mechanical_ClientApproval.class);
                intent.putExtra("WorkOrderID", appointmentInfoDto.getWorkorderId());
                intent.putExtra("SubWorkOrderID", subworkorderInfoDto.getSubWorkOrderId());
                startActivity(intent);
                finish();

            }
        });

        AlertDialog alert = builder.create();

        alert.show();             //it is used to show the dialog
    }

    /**
     * Called when the labor timer ends. It clears client approval but, unlike dialog_price_exceed,
     * leaves the sub work order status as it is. The clock is already stopped before the dialog
     * shows, so Cancel only dismisses the dialog.
     */
    private void stop_clock_back() {
        String Json_latitude = getLocationLatitudeLongitude.getLatitude() + "";
        String Json_longitude = getLocationLatitudeLongitude.getLongitude() + "";

        subworkorderInfoDto.setIsClientApproved(false);
        dpsFunctionFlow.updateSubWOStatus(subworkorderInfoDto);
        if (dpsFunctionFlow.isClockRunning(WorkOrderID, SubWorkOrderID)) {
            String JsonAppointmentClockEndDate_OnCompletion = CommonFunction.getCurrentDateTime();
            final String clockingStatus = "Completed Running";
            dpsFunctionFlow.updateStopClock(subworkorderInfoDto.getWorkorderId(), subworkorderInfoDto.getSubWorkOrderId(), JsonAppointmentClockEndDate_OnCompletion, clockingStatus, Json_latitude, Json_longitude);
            dpsFunctionFlow.updateStart_Stop_JobStatus(WorkOrderID, SubWorkOrderID, "Stop");
        }
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("Your price exceeded, Take approval from Client");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        android.app.AlertDialog alert = builder.create();
        alert.show();             //it is used to show the dialog
    }

    /**
     * The location helper follows the activity lifecycle. Its stop and pause calls come after the
     * superclass calls.
     */
    @Override
    protected void onStop() {
        super.onStop();
        getLocationLatitudeLongitude.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getLocationLatitudeLongitude.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_equipmenthistory, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        switch (item.getItemId()) {
            case R.id.view_equipment_history:
                Intent intent = new Intent(mcontext, Tab_MechanicalEquipmentHistory.class);
                intent.putExtra(ParameterUtill.WorkorderId, appointmentInfoDto.getWorkorderId());
                startActivity(intent);
                return true;

            // Home finishes the screen and then still falls through to the superclass handler.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // scanner, gallery (104), file chooser (6384) and request 1 are handled without the camera helper
        if (!((requestCode == SCANNER_REQUEST_CODE) || (requestCode == 104) || (requestCode == 6384)|| (requestCode == 1))) {
            mCameraIntentHelper1.onActivityResult(requestCode, resultCode, intent);
        }

        Activity mcontext = this.mcontext;
        if (resultCode == RESULT_OK) {
            // Whether to ask for a caption before loading the image is read from the
            // "ServiceAutoImageCaption" preference. It defaults to true.
            if (requestCode == 104) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mcontext);
                if (prefs.getBoolean("ServiceAutoImageCaption", true)) {
                    showCaptionAlert(intent);
                } else {
                    Loadimage(intent, "", "");
                }

            }

            else if (requestCode == SCANNER_REQUEST_CODE ) {
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null) {
                        String scanned_part_code = intent.getStringExtra("scanResult");
                        setScanedPartDetail(scanned_part_code);
                        Log.e("scanned_part_code", "." + scanned_part_code);

                    }
                }
            }else if(requestCode == 6384 && resultCode == RESULT_OK){

                if (intent != null) {
                    // Get the Uri of the selected file
                    Uri uri = intent.getData();
                    Log.e("FileChooser", "Uri = " + uri.toString());
                    try {
                        docFilePath = FileUtils.getPath(this.mcontext, uri);

                        if(txt_doc_name!=null){
                            // Only the file name after the last "/" is shown. For example,
                            // "/storage/x/report.pdf" shows "report.pdf".
                            txt_doc_name.setText(docFilePath.substring(docFilePath.lastIndexOf("/")+1));
                        }

                        Log.e("FileChooser", "docFilePath = " + docFilePath);
                    } catch (Exception e) {
                        Log.e("FileSelrTestActivity", "File select error", e);
                    }
                }
            }

        }
    }

    /**
     * The scanned code is matched case-insensitively against inventory item sys names to find its
     * category. With no match the category is "" and the first category is selected.
     */
    private void setScanedPartDetail(String scanned_part_code) {
        String equipment_type = "";
        List<DPServiceMasters.InventoryItemsDTO> all_parts_lst = DpsFunctionFlow.getInventoryItemsMaster();
        for (int i = 0; i < all_parts_lst.size(); i++) {
            if (all_parts_lst.get(i).getSysName().equalsIgnoreCase(scanned_part_code)) {
                equipment_type = all_parts_lst.get(i).getCategorySysName();
                break;
            }
        }

        int cat_pos = 0;
        if (inventory_category_dto_list != null) {
            for (int i = 0; i < inventory_category_dto_list.size(); i++) {
                // An item that throws while being compared is skipped, and the search goes on.
                try {
                    if (inventory_category_dto_list.get(i).getSysName().equals(equipment_type)) {
                        cat_pos = i;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            category_spn.setSelection(cat_pos);
        }

        // select the part once the part list for the chosen category has loaded
        try {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int part_pos = 0;
                    if (inventory_part_dto_list != null) {
                        if (inventory_part_dto_list.size() > 1) {
                            // The search starts at index 1, so index 0 is treated as the
                            // placeholder. It stays selected when the item number matches nothing.
                            // Item numbers are compared exactly, case included.
                            for (int i = 1; i < inventory_part_dto_list.size(); i++) {
                                if (inventory_part_dto_list.get(i).getItemNumber().equals(scanned_part_code)) {
                                    part_pos = i;
                                    break;
                                }
                            }
                        }
                        part_spn.setSelection(part_pos);
                    }
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
