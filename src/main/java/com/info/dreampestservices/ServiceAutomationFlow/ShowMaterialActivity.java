/*
 * Lists the materials recorded against one work order for a single area or device, and opens the
 * screens that add or edit them. onCreate reads the work order id, association type and
 * association id from the launching intent. It then runs gettoolbar, getview and
 * setViewForCompleteWorkorder in that order. gettoolbar fills DeviceId and MobileDeviceId, which
 * getview uses to pick its lookup key, and getview binds the add button that
 * setViewForCompleteWorkorder may disable. appointmentInfoDto is loaded last and is read by each
 * row's click handler. Leaving by back or up sends a ParameterUtill.Materials broadcast before
 * finishing.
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
import com.info.dreampestservices.dto.ServiceProductsDTO;
import com.info.dreampestservices.utills.ParameterUtill;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ShowMaterialActivity extends AppCompatActivity {

    /**
     * Refers to this activity; it is used to build the helper and to inflate each row.
     */
    Context context = this;
    Intent i;
    String workOrderID, AssociationId;
    String AssociationType;
    DpsFunctionFlow dpsFunctionFlow;
    ArrayList<ServiceProductsDTO> materialListDTOSlist;
    LinearLayout linear_material;
    /**
     * DeviceId and MobileDeviceId keep these empty defaults for an "Area" association, because
     * gettoolbar reads them from the intent only for other types, and getview relies on the empty
     * value when it picks a key.
     */
    String areaname = "", DeviceId = "", MobileDeviceId = "";
    FloatingActionButton floatingActionButton;
    /**
     * Assigned by setViewForCompleteWorkorder; the row click handlers read its status again on
     * every tap.
     */
    private AppointmentInfoDto appointmentInfoDto;

    public ShowMaterialActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showmaterial);
        dpsFunctionFlow = new DpsFunctionFlow(context);
        i = getIntent();
        workOrderID = i.getStringExtra(ParameterUtill.WorkorderId);
        AssociationType = i.getStringExtra(ParameterUtill.AssociationType);
        AssociationId = i.getStringExtra(ParameterUtill.AssociationId);

        gettoolbar();
        getview();
        setViewForCompleteWorkorder();
    }

    /**
     * Disables the add button only when the status equals "Completed" exactly, which is
     * case-sensitive unlike the other string checks here. It must run after getview, which assigns
     * floatingActionButton.
     */
    private void setViewForCompleteWorkorder() {
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
        if (appointmentInfoDto.getWorkorderStatus().equals("Completed")
        ) {
            floatingActionButton.setEnabled(false);

        }
    }

    private void getview() {
        materialListDTOSlist = new ArrayList<>();
        linear_material = findViewById(R.id.linear_material);
        floatingActionButton = findViewById(R.id.fab_bundle);
        // The add button opens the material group list in "Add" mode with an empty
        // ServiceProductsDTO extra, passing the same ids on. It then finishes this screen, so the
        // screen does not stay on the back stack behind the list.
        floatingActionButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(ShowMaterialActivity.this, MaterialGrouplistActivity.class);
                        i.putExtra(ParameterUtill.WorkorderId, workOrderID);
                        i.putExtra(ParameterUtill.AssociationId, AssociationId);
                        i.putExtra(ParameterUtill.AssociationType, AssociationType);
                        i.putExtra("From", "Add");
                        i.putExtra("ServiceProductsDTO", "");
                        i.putExtra(ParameterUtill.DeviceId, DeviceId);
                        i.putExtra(ParameterUtill.MobileDeviceId, MobileDeviceId);
                        startActivity(i);
                        ShowMaterialActivity.this.finish();
                    }
                });
        JSONArray jsonArray = null;

        // Chooses the key for getAllProduct. A "Device" association uses DeviceId when it is
        // non-empty and MobileDeviceId otherwise; any other type uses AssociationId. For example,
        // DeviceId "" with MobileDeviceId "m12" queries with "m12".
        if (AssociationType.equalsIgnoreCase("Device")) {
            if (DeviceId.equalsIgnoreCase("")) {
                jsonArray = dpsFunctionFlow.getAllProduct(MobileDeviceId, AssociationType, workOrderID);
            } else {
                jsonArray = dpsFunctionFlow.getAllProduct(DeviceId, AssociationType, workOrderID);
            }
        } else {
            jsonArray = dpsFunctionFlow.getAllProduct(AssociationId, AssociationType, workOrderID);
        }
        Log.e("jsonArray_material", "" + jsonArray.toString());
        // Gson maps the array's JSON text onto ServiceProductsDTO objects; the anonymous TypeToken
        // subclass keeps the generic List type that a plain class literal would lose to erasure.
        Gson gson = new Gson();
        Type type = new TypeToken<List<ServiceProductsDTO>>() {
        }.getType();
        materialListDTOSlist = gson.fromJson(jsonArray.toString(), type);
        Log.e("pestListDTOSlist_SIZE", "" + materialListDTOSlist.size());
        setmateriallistOnView(materialListDTOSlist);

    }

    /**
     * Builds the title text, and for non-Area associations also loads DeviceId and MobileDeviceId
     * from the intent. For "Area" the title is the looked-up area name, or the literal "Area" when
     * AssociationId is empty. Otherwise it is the area name plus a line break, when an area id
     * exists, followed by the device name, giving a two-line title such as "Kitchen\nTrap 4".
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
            // The action bar's own title is hidden, and the name is shown in the layout's
            // toolbar_title view, which is set below.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setTitle(areaname);
        }
        toolbar_title.setText(areaname);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up navigation sends the ParameterUtill.Materials action to any registered receiver
            // and then finishes; the call still falls through to the superclass.
            Intent intent = new Intent(ParameterUtill.Materials);
            sendBroadcast(intent);
            finish();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ParameterUtill.Materials);
        sendBroadcast(intent);
        finish();
    }

    /**
     * Clears the container, then inflates one row per product showing its name, quantity and EPA
     * registration number. Each listener captures the loop index in finalI because an anonymous
     * class can only use effectively final locals.
     */
    private void setmateriallistOnView(final ArrayList<ServiceProductsDTO> materialListDTOSlist) {

        linear_material.removeAllViews();
        for (int i = 0; i < materialListDTOSlist.size(); i++) {
            final View viewformaterial = LayoutInflater
                    .from(context)
                    .inflate(R.layout.dynamic_viewformaterial, null);
            TextView titletxt = viewformaterial.findViewById(R.id.titletxt);
            TextView titlenumber = viewformaterial.findViewById(R.id.titlenumber);
            titletxt.setText(materialListDTOSlist.get(i).getServiceProductName());
            titlenumber.setText(materialListDTOSlist.get(i).getQuantity());
            TextView regnotext = viewformaterial.findViewById(R.id.regnotext);
            regnotext.setText(materialListDTOSlist.get(i).getEPARegNo());
            final int finalI = i;
            viewformaterial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On a completed work order the tap only disables that row. Otherwise it opens
                    // AddMaterialActivity in "Update" mode for the row's product master id.
                    if (appointmentInfoDto.getWorkorderStatus().equals("Completed")
                    ) {
                        viewformaterial.setEnabled(false);
                    } else {
                        Intent intent = new Intent(ShowMaterialActivity.this, AddMaterialActivity.class);
                        intent.putExtra("Productid", materialListDTOSlist.get(finalI).getProductMasterId());
                        intent.putExtra("From", "Update");
                        // Passes the mobile-side product id unless it is "0" or empty, in which
                        // case it falls back to the service product id. For example, mobile "0"
                        // with service "57" sends "57".
                        if (!materialListDTOSlist.get(finalI).getMobileServiceProductId().equalsIgnoreCase("0") && !materialListDTOSlist.get(finalI).getMobileServiceProductId().equalsIgnoreCase("")) {
                            intent.putExtra("ServiceProductsDTO", materialListDTOSlist.get(finalI).getMobileServiceProductId());
                        } else {
                            intent.putExtra("ServiceProductsDTO", materialListDTOSlist.get(finalI).getServiceProductId());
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
            linear_material.addView(viewformaterial);
        }
    }
}
