/*
 * Lists the pests recorded against one work order for a single area or device, and opens the
 * screens that add or edit them. onCreate reads the work order, association type and association
 * id from the intent. It then calls gettoolbar, getview and setViewForCompleteWorkorder in that
 * order. gettoolbar sets DeviceId and MobileDeviceId for device associations before getview uses
 * them to choose a lookup key, and getview assigns the add button before the completion check can
 * disable it. Each row shows the pest's quantity labelled by its status. Back and up both send a
 * ParameterUtill.Pest broadcast and then finish.
 */
package com.info.dreampestservices.ServiceAutomationFlow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.ServicePestsDTO;
import com.info.dreampestservices.utills.ParameterUtill;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ShowPestActivity extends AppCompatActivity {
    DpsFunctionFlow dpsFunctionFlow;
    ArrayList<ServicePestsDTO> pestListDTOSlist;
    LinearLayout linear_pest;
    /**
     * areaname starts empty from the constructor, so the device branch of gettoolbar can append to
     * it even when no area name was looked up. DeviceId and MobileDeviceId stay empty for "Area"
     * associations.
     */
    String AssociationId, areaname, DeviceId = "", MobileDeviceId = "";
    String AssociationType;
    FloatingActionButton floatingActionButton;

    Context context = this;
    Intent i;
    String workOrderID;
    /**
     * Loaded in setViewForCompleteWorkorder after the rows exist; each row's listener reads its
     * status at tap time.
     */
    private AppointmentInfoDto appointmentInfoDto;


    public ShowPestActivity() {
        areaname = "";

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showpest);
        dpsFunctionFlow = new DpsFunctionFlow(context);
        i = getIntent();
        workOrderID = i.getStringExtra(ParameterUtill.WorkorderId);
        Log.e("workOrderID", "" + workOrderID);
        AssociationType = i.getStringExtra(ParameterUtill.AssociationType);
        AssociationId = i.getStringExtra(ParameterUtill.AssociationId);
        gettoolbar();
        getview();
        setViewForCompleteWorkorder();
    }

    /**
     * Disables the add button when the status equals "Completed" exactly, which is case-sensitive.
     * It depends on getview having run first.
     */
    private void setViewForCompleteWorkorder() {
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")
        ) {
            floatingActionButton.setEnabled(false);

        }
    }

    private void getview() {

        pestListDTOSlist = new ArrayList<>();
        JSONArray jsonArray = null;
        // Picks the getAllPest key. For "Device" it uses DeviceId, or MobileDeviceId when DeviceId
        // is empty; any other association type uses AssociationId.
        if (AssociationType.equalsIgnoreCase("Device")) {
            if (DeviceId.equalsIgnoreCase("")) {
                jsonArray = dpsFunctionFlow.getAllPest(MobileDeviceId, AssociationType, workOrderID);
                Log.e("jsonArray_target", "" + jsonArray.toString());
            } else {
                jsonArray = dpsFunctionFlow.getAllPest(DeviceId, AssociationType, workOrderID);
                Log.e("jsonArray_target", "" + jsonArray.toString());
            }

        } else {
            jsonArray = dpsFunctionFlow.getAllPest(AssociationId, AssociationType, workOrderID);
            Log.e("jsonArray_target", "" + jsonArray.toString());
        }
        // The TypeToken subclass carries the full List<ServicePestsDTO> type so Gson can build
        // typed elements from the JSON text.
        Gson gson = new Gson();
        Type type = new TypeToken<List<ServicePestsDTO>>() {
        }.getType();
        pestListDTOSlist = gson.fromJson(jsonArray.toString(), type);
        // Views are looked up after the data is loaded, but still before setpestlistOnView and
        // before setViewForCompleteWorkorder, both of which need them.
        linear_pest = findViewById(R.id.linear_pest);
        floatingActionButton = findViewById(R.id.fab_bundle);
        // Opens the pest group list in "Add" mode with an empty ServicePestsDTO extra and the
        // current ids, then finishes this screen so it leaves the back stack.
        floatingActionButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("workOrderID", "" + workOrderID);
                        Intent i = new Intent(ShowPestActivity.this, PestGrouplistActivity.class);
                        i.putExtra("From", "Add");
                        i.putExtra(ParameterUtill.WorkorderId, workOrderID);
                        i.putExtra(ParameterUtill.AssociationId, AssociationId);
                        i.putExtra(ParameterUtill.AssociationType, AssociationType);
                        i.putExtra(ParameterUtill.DeviceId, DeviceId);
                        i.putExtra(ParameterUtill.MobileDeviceId, MobileDeviceId);
                        i.putExtra("ServicePestsDTO", "");
                        startActivity(i);
                        ShowPestActivity.this.finish();

                    }
                });


        setpestlistOnView(pestListDTOSlist);

    }

    /**
     * Sets the title and, for non-Area types, reads DeviceId and MobileDeviceId from the intent.
     * An "Area" association with an empty id is titled "Area". A device under area "Yard" gives
     * "Yard\n" followed by the device name. A device with no area id gets the device name alone.
     */
    private void gettoolbar() {
        if (AssociationType.equalsIgnoreCase("Area")) {
            if (AssociationId.equalsIgnoreCase("")) {
                areaname = "Area";
            } else {
                areaname = dpsFunctionFlow.getAreaNameById(AssociationId);
            }
        } else {
            DeviceId = i.getStringExtra(ParameterUtill.DeviceId);
            MobileDeviceId = i.getStringExtra(ParameterUtill.MobileDeviceId);
            if (!AssociationId.equalsIgnoreCase("")) {
                areaname = dpsFunctionFlow.getAreaNameById(AssociationId) + "\n";

            }
            areaname = areaname + dpsFunctionFlow.getDeviceNameById(DeviceId, MobileDeviceId);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            //enable back button
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The built-in title is suppressed; toolbar_title shows the name instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setTitle(areaname);
        }
        toolbar_title.setText(areaname);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up sends the ParameterUtill.Pest action and finishes, then still falls through to
            // the superclass.
            Intent intent = new Intent(ParameterUtill.Pest);
            sendBroadcast(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ParameterUtill.Pest);
        sendBroadcast(intent);
        finish();
    }


    /**
     * Rebuilds the container from scratch: one inflated row per pest, with the target name and a
     * status-labelled quantity. finalI freezes the loop index for the anonymous listener.
     */
    private void setpestlistOnView(final ArrayList<ServicePestsDTO> pestListDTOSlist) {
        linear_pest.removeAllViews();
        for (int i = 0; i < pestListDTOSlist.size(); i++) {
            final View viewfortarget = LayoutInflater
                    .from(context)
                    .inflate(R.layout.dynamic_viewforpest, null);
            TextView titletxt = viewfortarget.findViewById(R.id.titletxt);
            titletxt.setText(pestListDTOSlist.get(i).getTargetName());
            TextView titlenumber = viewfortarget.findViewById(R.id.titlenumber);
            titlenumber.setText(pestListDTOSlist.get(i).getQuantity());
            // Status "1" labels the quantity as Captured and "2" as Sighted; any other value,
            // including empty, falls to Evidence. For example, status "2" with quantity "3" shows
            // "Quantity Sighted 3". Each branch replaces the text set just above.
            if (pestListDTOSlist.get(i).getPestStatus().equalsIgnoreCase("1")) {
                titlenumber.setText("Quantity Captured " + pestListDTOSlist.get(i).getQuantity());

            } else if (pestListDTOSlist.get(i).getPestStatus().equalsIgnoreCase("2")) {
                titlenumber.setText("Quantity Sighted " + pestListDTOSlist.get(i).getQuantity());
            } else {
                titlenumber.setText("Quantity Evidence " + pestListDTOSlist.get(i).getQuantity());
            }

            final int finalI = i;
            viewfortarget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A completed work order turns the tap into disabling the row. Otherwise the
                    // tap opens AddPestActivity in "Update" mode with the row's target id.
                    if (appointmentInfoDto.getWorkorderStatus().equals("Completed")
                    ) {
                        viewfortarget.setEnabled(false);
                    } else {
                        Intent intent = new Intent(ShowPestActivity.this, AddPestActivity.class);
                        intent.putExtra("TargetDTO", pestListDTOSlist.get(finalI).getTargetId());
                        intent.putExtra("From", "Update");
                        // Sends the mobile address-pest id when it is neither "0" nor empty, and
                        // the service address-pest id otherwise. For example, mobile "" with
                        // service "41" sends "41".
                        if (!pestListDTOSlist.get(finalI).getMobileServiceAddressPestId().equalsIgnoreCase("0") && !pestListDTOSlist.get(finalI).getMobileServiceAddressPestId().equalsIgnoreCase("")) {
                            intent.putExtra("ServicePestsDTO", pestListDTOSlist.get(finalI).getMobileServiceAddressPestId());
                        } else {
                            intent.putExtra("ServicePestsDTO", pestListDTOSlist.get(finalI).getServiceAddressPestId());
                        }
                        intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                        intent.putExtra(ParameterUtill.AssociationId, AssociationId);
                        intent.putExtra(ParameterUtill.AssociationType, AssociationType);
                        intent.putExtra(ParameterUtill.DeviceId, DeviceId);
                        intent.putExtra(ParameterUtill.MobileDeviceId, MobileDeviceId);
                        startActivity(intent);
                    }
                }
            });


            linear_pest.addView(viewfortarget);
        }
    }
}
