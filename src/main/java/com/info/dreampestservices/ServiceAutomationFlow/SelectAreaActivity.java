/*
 * Lets the user walk down a tree of service areas for a work order's service address and pick one,
 * returning its id and name to the caller on save. onCreate calls uiinitialization first, which
 * loads appointmentInfoDto from the WorkorderId extra, then loadAreaList with an empty parent id
 * to show the top level. Tapping a row appends a breadcrumb to areaNameLout and reloads with that
 * area's children. Tapping a breadcrumb trims the trail and reloads that level. Ticking a row's
 * checkbox selects the area without descending. The breadcrumb list, the breadcrumb views and the
 * Selected_ParentAddressArea fields are shared state that every listener updates together.
 */
package com.info.dreampestservices.ServiceAutomationFlow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.ServiceAreasDTO;
import com.info.dreampestservices.utills.ParameterUtill;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SelectAreaActivity extends AppCompatActivity implements View.OnClickListener
{
    protected DpsFunctionFlow dpsFunctionFlow;
    /**
     * Breadcrumb trail in display order: entry i matches child view i of areaNameLout, and entry 0
     * is an empty placeholder for the root "Area > " label.
     */
    private ArrayList<ServiceAreasDTO> headerSelectedAreaList;
    /**
     * Areas listed at the current level; entry m is shown as child m of areaListLout_root, which
     * the checkbox listener relies on.
     */
    private ArrayList<ServiceAreasDTO> parentAreaList;
    private TextView txtSelectedAreaName;
    Context mcontext;
    ServiceAreasDTO SelectedServiceAreaDto;
    Toolbar toolbar;
    LinearLayout areaListLout, areaNameLout, areaListLout_root;
    ImageView imgDeleteArea, imgEditArea;

    ArrayAdapter<String> arrayAdapter;
    ArrayList<String> arrayList;
    ListView listView;
    RadioButton rg;
    public static ArrayList<String> areadtoList;
    Gson gson;
    public static int SCANNER_REQUEST_CODE = 107;
    public static int AREA_REQUEST_CODE = 10079;
    private String workOrderID;
    private AppointmentInfoDto appointmentInfoDto;
    /**
     * Area chosen so far, returned by the save menu item; both stay empty while the user is at the
     * root level.
     */
    String Selected_ParentAddressAreaId = "", Selected_ParentAddressAreaName = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_area_activity);
        mcontext = SelectAreaActivity.this;

        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Select Area");
        uiinitialization();
        loadAreaList(appointmentInfoDto.getServiceAddressId(),"");
    }

    private void uiinitialization() {
        areaListLout=findViewById(R.id.areaListLout);
        areaNameLout=findViewById(R.id.areaNameLout);
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        gson = new Gson();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            workOrderID = bundle.getString(ParameterUtill.WorkorderId);
            appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(workOrderID);
        }

        areaNameLout=findViewById(R.id.areaNameLout);
        txtSelectedAreaName=findViewById(R.id.txtSelectedAreaName);
        areaListLout_root=findViewById(R.id.areaListLout_root);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_area, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Save returns the current selection with RESULT_OK under the MobileParentAddressAreaId
        // and ParentAreaName extras; at the root level both values are empty strings.
        if (itemId == R.id.save) {
            Intent data = new Intent();
            data.putExtra(ParameterUtill.MobileParentAddressAreaId, Selected_ParentAddressAreaId);
            data.putExtra(ParameterUtill.ParentAreaName, Selected_ParentAddressAreaName);
            setResult(Activity.RESULT_OK, data);
            finish();
            return true;
        }
        else if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * An empty ParentAddressAreaId means the root level: selection, breadcrumb list and breadcrumb
     * views are all reset to a single "Area > " entry. Any other id keeps the trail and only
     * replaces the rows with that area's children.
     */
    private void loadAreaList( String serviceAddressId,String ParentAddressAreaId) {
        parentAreaList = new ArrayList<>();

        // Rows are cleared before reloading so that row positions restart at 0 and match the
        // indexes of the new parentAreaList.
        areaListLout_root.removeAllViews();
        areaListLout_root.invalidate();
 if(ParentAddressAreaId.equals(""))
 {
     Selected_ParentAddressAreaId="";
     Selected_ParentAddressAreaName="";
     headerSelectedAreaList = new ArrayList<>();
     areaNameLout.removeAllViews();
     areaNameLout.invalidate();
     txtSelectedAreaName.setText("Area");

     TextView textView = new TextView(mcontext);
     LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
     textView.setTypeface(textView.getTypeface(), Typeface.BOLD);

     textView.setGravity(Gravity.CENTER);
     layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
     textView.setLayoutParams(layoutParams);

     // The placeholder DTO keeps breadcrumb list indexes aligned with the breadcrumb views, so
     // index 0 is always the root.
     headerSelectedAreaList.add(new ServiceAreasDTO());
     textView.setTag(new ServiceAreasDTO());
     textView.setText("Area"+" > ");
     areaNameLout.addView(textView);
     textView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {

             // Drop every breadcrumb after the root entry
             for (int i = headerSelectedAreaList.size() - 1; i > 0; i--) {
                 headerSelectedAreaList.remove(i);
                 areaNameLout.removeViewAt(i);
             }
             int size=headerSelectedAreaList.size();

             // Reloading the root clears and rebuilds the whole trail anyway, so the user ends up
             // with one fresh root label.
             loadAreaList(serviceAddressId,"");
         }
     });
 }
        // The DB helper returns the child areas as JSON, and Gson turns them into DTOs; an empty
        // array yields no rows.
        JSONArray jsonArray = dpsFunctionFlow.getAllAreaBy_ServiceAddressId_ParentAddressId(serviceAddressId,ParentAddressAreaId);

        parentAreaList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<ServiceAreasDTO>>() {
        }.getType());
        for (int i = 0; i < parentAreaList.size(); i++) {
            addAreaToView(parentAreaList.get(i), i, areaListLout_root, parentAreaList);
        }
    }
    /**
     * Inflates one row for an area, hides the divider on the last row (with 3 areas, rows 0 and 1
     * show it and row 2 does not) and wires two actions: a tap on the row drills down, and the
     * checkbox selects the area.
     */
    private void addAreaToView(ServiceAreasDTO serviceAreasDtoAreas, int index,LinearLayout areaListLout_root,ArrayList<ServiceAreasDTO> parentAreaList) {

        View viewForTarget = LayoutInflater.from(mcontext).inflate(R.layout.add_area_row, null);
        Log.e("view added","...."+serviceAreasDtoAreas.getAddressAreaName());
        TextView txtAreaName = viewForTarget.findViewById(R.id.txtAreaName);
        View ViewDivider = viewForTarget.findViewById(R.id.viewDivider);
        txtAreaName.setText(serviceAreasDtoAreas.getAddressAreaName());
        if (index == parentAreaList.size() - 1) {
            ViewDivider.setVisibility(View.GONE);
        } else {
            ViewDivider.setVisibility(View.VISIBLE);
        }

        // Tag holds: area, row view, parent layout
        ArrayList<Object> data=new ArrayList<>();
        data.add(serviceAreasDtoAreas);
        data.add(viewForTarget);
        data.add(areaListLout_root);

        LinearLayout areaLout=viewForTarget.findViewById(R.id.areaLout);
        areaLout.setTag(data);

        // Drilling down selects the tapped area, appends it to the trail and loads its children,
        // so a leaf area shows an empty list under a longer trail.
        areaLout.setOnClickListener(v1 -> {
            ArrayList<Object> areaTag = (ArrayList<Object>) v1.getTag();
            ServiceAreasDTO serviceAreasDtoSelectedArea= (ServiceAreasDTO) areaTag.get(0);
            View viewForTarget1= (View) areaTag.get(1);
            LinearLayout areaListLout_root1= (LinearLayout) areaTag.get(2);
            // Areas with an empty AddressAreaId are identified by their MobileAddressAreaId
            // instead; the same rule picks the id used for the selection and for the child query.
            if(serviceAreasDtoSelectedArea.getAddressAreaId().equals("")) {
                Selected_ParentAddressAreaId = serviceAreasDtoSelectedArea.getMobileAddressAreaId();
            }else{
                Selected_ParentAddressAreaId = serviceAreasDtoSelectedArea.getAddressAreaId();
            }
            Selected_ParentAddressAreaName = serviceAreasDtoSelectedArea.getAddressAreaName();

            TextView textView = new TextView(mcontext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

            textView.setText(serviceAreasDtoSelectedArea.getAddressAreaName().toString()+" > ");
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);

            textView.setGravity(Gravity.CENTER);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            textView.setLayoutParams(layoutParams);

            // The DTO is added to the list here and its label is added to areaNameLout further
            // down, keeping both at the same index.
            headerSelectedAreaList.add(serviceAreasDtoSelectedArea);
            textView.setTag(serviceAreasDtoSelectedArea);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ServiceAreasDTO selectedArea = (ServiceAreasDTO) v.getTag();
                    if(selectedArea.getAddressAreaId().equals("")) {
                        Selected_ParentAddressAreaId = selectedArea.getMobileAddressAreaId();
                    }else{
                        Selected_ParentAddressAreaId = selectedArea.getAddressAreaId();
                    }
                    Selected_ParentAddressAreaName = selectedArea.getAddressAreaName();
                    // Example: with trail [root, A, B, C], clicking B finds index 2, and the loop
                    // removes index 3 from both the list and the layout, leaving [root, A, B]
                    // before B's children are reloaded.
                    int selctedAreaIndex=headerSelectedAreaList.indexOf(selectedArea);
                    // Drop every breadcrumb after the clicked one
                    for (int i = headerSelectedAreaList.size() - 1; i > selctedAreaIndex+0; i--) {
                        headerSelectedAreaList.remove(i);
                        areaNameLout.removeViewAt(i);
                    }
                    int size=headerSelectedAreaList.size();
                    // When more than the root remains, the clicked area's children are reloaded;
                    // otherwise the view falls back to the root level.
                    if (headerSelectedAreaList.size() > 1) {
                        txtSelectedAreaName.setText(selectedArea.getAddressAreaName());
                        if (selectedArea.getAddressAreaId().equals(""))
                            loadAreaList( appointmentInfoDto.getServiceAddressId(),selectedArea.getMobileAddressAreaId());
                        else
                            loadAreaList(appointmentInfoDto.getServiceAddressId(),selectedArea.getAddressAreaId());
                    } else {
                        loadAreaList(appointmentInfoDto.getServiceAddressId(),"");
                    }
                }
            });
            txtSelectedAreaName.setText(serviceAreasDtoSelectedArea.getAddressAreaName());
            areaNameLout.addView(textView);

            if(serviceAreasDtoSelectedArea.getAddressAreaId().equals(""))
                loadAreaList(appointmentInfoDto.getServiceAddressId(),serviceAreasDtoSelectedArea.getMobileAddressAreaId());
            else
                loadAreaList(appointmentInfoDto.getServiceAddressId(),serviceAreasDtoSelectedArea.getAddressAreaId());


        });

        CheckBox chkboxSelectedArea = viewForTarget.findViewById(R.id.CheckboxSelectedAreaName);
        // Tag holds: area, row view, parent layout, row index
        ArrayList<Object> checkboxTag=new ArrayList<>();
        checkboxTag.add(serviceAreasDtoAreas);
        checkboxTag.add(viewForTarget);
        checkboxTag.add(areaListLout_root);
        checkboxTag.add(index);
        chkboxSelectedArea.setTag(checkboxTag);
        // Fires for both checking and unchecking, but only checking sets the selection to this
        // row's area.
        chkboxSelectedArea.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ArrayList<Object> data = (ArrayList<Object>) buttonView.getTag();
                ServiceAreasDTO serviceAreasDtoSelectedArea1= (ServiceAreasDTO) data.get(0);
                View viewForTarget1= (View) data.get(1);
                LinearLayout areaListLout_root1= (LinearLayout) data.get(2);
                // Row index of this checkbox, used to skip it when unchecking the others.
                int i= (int) data.get(3);
                if (isChecked) {
                if(serviceAreasDtoSelectedArea1.getAddressAreaId().equals("")) {
                    Selected_ParentAddressAreaId = serviceAreasDtoSelectedArea1.getMobileAddressAreaId();
                }else{
                    Selected_ParentAddressAreaId = serviceAreasDtoSelectedArea1.getAddressAreaId();
                }
                Selected_ParentAddressAreaName = serviceAreasDtoSelectedArea1.getAddressAreaName();
                }
                // Keep only one area checked at a time
                for (int m = 0; m < parentAreaList.size(); m++) {
                if (i!=m)
                    if(buttonView.isChecked()) {
                        // Unchecking another box fires its own listener with isChecked false. That
                        // listener leaves the selection alone, and its loop does nothing because
                        // its box is unchecked. Unticking the selected box also keeps the previous
                        // selection.
                        CheckBox chk = areaListLout_root.getChildAt(m).findViewById(R.id.CheckboxSelectedAreaName);
                        chk.setChecked(false);
                    }
                }
                areaListLout_root.invalidate();

            }
        });


        // Rows are appended in list order, so row index equals child position in
        // areaListLout_root.
        areaListLout_root.addView(viewForTarget);
    }


    @Override
    public void onClick(View v) {

    }
}
