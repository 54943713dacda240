/*
 * Shows a searchable list of pest services for one work order and lets the user mark each one as
 * selected or taxable and enter its amount and quantity. onCreate reads the work order id,
 * category and a JSON array of services from the launching intent, loads the appointment record,
 * wires up the toolbar and search box, turns the JSON into WorkOrderServicesDTO objects and draws
 * one row per service. Two lists hold the same DTO instances: the backup list has every service in
 * JSON order, and the display list has the sorted or filtered subset being drawn. Row listeners
 * write edits straight into the shared DTOs, so the edits survive filtering and redrawing.
 */
package com.info.dreampestservices.ServiceAutomationFlow.Activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.WorkOrderServicesDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row listeners, the search watcher and the lifecycle code all read and change the two list fields
 * below on the main thread.
 */
public class Service_Pest_ServicesListActivity extends AppCompatActivity {
    Context mcontext;

    LinearLayout ServicesRootLout;
    EditText Search_edtxt;
    DpsFunctionFlow dpsFunctionFlow;
    private AppointmentInfoDto appointmentInfoDto;

    /**
     * These default to empty strings, so a missing or unreadable extra still leaves a non-null
     * value. servicejsonarray holds the raw JSON array text that AddService parses.
     */
    String createdBy = "", workOrderId = "", servicejsonarray = "";
    String CategoryId = "";
    String CategoryName = "";

    /**
     * Holds the rows currently drawn. It is sorted by name after loading and then refilled with
     * each search result. Row listeners reach into it by position.
     */
    ArrayList<WorkOrderServicesDTO> serviceDtoArrayList = new ArrayList<WorkOrderServicesDTO>();
    /**
     * Holds every parsed service in JSON order. The search filter always reads from this list, so
     * shortening the query can bring back services that an earlier search hid.
     */
    ArrayList<WorkOrderServicesDTO> serviceDtoArrayList_forbackup = new ArrayList<WorkOrderServicesDTO>();

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_pest_services_list_activity);

        mcontext = this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {

                // Only the work order id is checked for presence. The other three reads always
                // run, and any exception in this block stops the remaining reads, which leaves
                // those fields as empty strings.
                if (bundle.containsKey(ParameterUtill.WorkorderId)) {
                    workOrderId = bundle.getString(ParameterUtill.WorkorderId).toString();

                }

                CategoryId = bundle.getString(ParameterUtill.CategoryId).toString();
                CategoryName = bundle.getString(ParameterUtill.CategoryName).toString();
                servicejsonarray = bundle.getString(ParameterUtill.Service).toString();

            } catch (Exception e) {
                Log.e("exception", e.toString());
            }
        }

        // The loaded appointment supplies the work order number that AddService copies onto every
        // new DTO, so this lookup has to come before AddService.
        appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(String.valueOf(workOrderId.trim()));

        // initialize must run before setServiceList because it assigns ServicesRootLout, the
        // container every row is added to. AddService must fill the lists before the first draw.
        setToolbar();
        initialize();
        AddService();
        setServiceList();


    }

    /**
     * Builds a new DTO for each element of the services JSON array and adds that same instance to
     * both lists. Each element must carry EstimatedTimeReq, Name and ServiceMasterId as strings.
     */
    private void AddService() {

        try {

            // A JSONException from the parse or from any missing key leaves the whole loop.
            // Elements already processed are kept, the rest are dropped, and the sort below is
            // skipped.
            JSONArray servicearray = new JSONArray(servicejsonarray);
            for (int j = 0; j < servicearray.length(); j++) {

                WorkOrderServicesDTO WorkOrderServicesDTO = new WorkOrderServicesDTO();

                JSONObject jsonObject = servicearray.getJSONObject(j);

                // Each new service gets the id "0", starts as not taxable and has an empty
                // quantity. Price and selection keep the DTO's own defaults.
                WorkOrderServicesDTO.setWorkorderServiceId("0");
                WorkOrderServicesDTO.setWorkOrderId(workOrderId);
                WorkOrderServicesDTO.setWorkOrderNo(appointmentInfoDto.getWorkOrderNo());
                WorkOrderServicesDTO.setEstimatedTimeReq(jsonObject.getString("EstimatedTimeReq"));
                WorkOrderServicesDTO.setServiceName(jsonObject.getString("Name"));
                WorkOrderServicesDTO.setServiceId(jsonObject.getString("ServiceMasterId"));
                WorkOrderServicesDTO.setTaxable(false);
                WorkOrderServicesDTO.setQuantity("");
                serviceDtoArrayList.add(WorkOrderServicesDTO);
                serviceDtoArrayList_forbackup.add(WorkOrderServicesDTO);

            }

            // Only the display list is sorted, by name and ignoring case, so "ant bait" comes
            // before "Bed Bug". The backup keeps JSON order.
            Collections.sort(serviceDtoArrayList, new Comparator<WorkOrderServicesDTO>() {
                @Override
                public int compare(WorkOrderServicesDTO o1, WorkOrderServicesDTO o2) {
                    return o1.getServiceName().compareToIgnoreCase(o2.getServiceName());
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void setToolbar() {

        TextView titletxt = (TextView) findViewById(R.id.Titletxt);
        titletxt.setText("Service");
        ImageView backBtn = (ImageView) findViewById(R.id.BackBtn);
        // The back button finishes the activity without setting a result. Edits live only in this
        // activity's lists.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }

    private void initialize() {
        ServicesRootLout = (LinearLayout) findViewById(R.id.ServicesRootLout);

        Search_edtxt = (EditText) findViewById(R.id.Search_edtxt);

        // Each edit rebuilds the display list from the backup and redraws every row.
        Search_edtxt.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String filterString = Search_edtxt.getText().toString();

                String filterableString = "";
                // The query is lowercased with the default locale and matched as a substring
                // anywhere in the name, so "ANT" matches "Fire Ant Treatment". An empty query
                // matches every name, which restores the full list, but in the backup's JSON order
                // rather than sorted.
                filterString = filterString.toLowerCase();

                ArrayList<WorkOrderServicesDTO> searcharraylist = new ArrayList<>();

                for (int i = 0; i < serviceDtoArrayList_forbackup.size(); i++) {

                    filterableString = serviceDtoArrayList_forbackup.get(i).getServiceName();
                    filterableString = CommonFunction.checkString(filterableString, "");
                    String filterTextString = filterableString.toLowerCase(Locale.getDefault());
                    if (filterTextString.contains(filterString)) {
                        searcharraylist.add(serviceDtoArrayList_forbackup.get(i));
                    }
                }


                // The matches are the same DTO objects the rows edited, so values typed earlier
                // reappear on the redrawn rows.
                serviceDtoArrayList.clear();
                serviceDtoArrayList.addAll(searcharraylist);
                setServiceList();
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
    }

    private void setServiceList() {

        // Every existing row is dropped before inflating, so a redraw after filtering shows only
        // the current display list.
        ServicesRootLout.removeAllViews();
        ServicesRootLout.invalidate();

        try {

            // Each row is built inside its own try, so a failure on one service skips only that
            // row and the rest still draw.
            for (int i = 0; i < serviceDtoArrayList.size(); i++) {
                try {

                    WorkOrderServicesDTO WorkOrderServicesDTO = serviceDtoArrayList.get(i);

                    View view = LayoutInflater.from(mcontext).inflate(
                            R.layout.service_pest_serviceslist_adapter, null);
                    view.setBackgroundResource(R.drawable.crm_lead_contact_divider);

                    final CheckBox Taxable_chx = (CheckBox) view.findViewById(R.id.Taxable_chx);
                    CheckBox ServiceSelection_chx = (CheckBox) view.findViewById(R.id.ServiceSelection_chx);

                    final TextView ServiceName = (TextView) view.findViewById(R.id.ServiceName);

                    final TextInputEditText edt_Amount = (TextInputEditText) view.findViewById(R.id.edt_Amount);
                    final TextInputEditText edt_Quantity = (TextInputEditText) view.findViewById(R.id.edt_Quantity);

                    ServiceName.setText(CommonFunction.checkString(WorkOrderServicesDTO.getServiceName(), ""));
                    // The checkbox states and the amount are set before their listeners are
                    // attached, so filling in the row does not write back into the DTO.
                    Taxable_chx.setChecked(WorkOrderServicesDTO.isTaxable());
                    ServiceSelection_chx.setChecked(WorkOrderServicesDTO.isSelect());
                    edt_Amount.setText(CommonFunction.checkString(WorkOrderServicesDTO.getPrice(), ""));

                    // The tag pairs the row's position in the display list with its DTO, and every
                    // listener reads both from it. The position stays valid because each change to
                    // the list's contents is followed by a full redraw.
                    ArrayList<Object> data = new ArrayList<>();
                    data.add(i);
                    data.add(WorkOrderServicesDTO);
                    Taxable_chx.setTag(data);

                    Taxable_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                            // Element 0 is the index and element 1 is the DTO, in the order they
                            // were added when the row was built.
                            ArrayList<Object> data = (ArrayList<Object>) compoundButton.getTag();

                            int i = (int) data.get(0);
                            WorkOrderServicesDTO WorkOrderServicesDTO = (WorkOrderServicesDTO) data.get(1);

                            WorkOrderServicesDTO.setTaxable(b);

                            // The DTO is the one already stored at this index and in the backup,
                            // so these writes put back the same instance; the flag change made on
                            // it is what they carry.
                            serviceDtoArrayList.set(i, WorkOrderServicesDTO);

                            // Every backup entry with the same ServiceId is pointed at this DTO.
                            // If the JSON lists a service twice, all of its backup entries end up
                            // sharing this one object.
                            for (int j = 0; j < serviceDtoArrayList_forbackup.size(); j++) {
                                if (WorkOrderServicesDTO.getServiceId().equals(serviceDtoArrayList_forbackup.get(j).getServiceId())) {
                                    serviceDtoArrayList_forbackup.set(j, WorkOrderServicesDTO);
                                }
                            }

                        }
                    });

                    ServiceSelection_chx.setTag(data);

                    ServiceSelection_chx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                            ArrayList<Object> data = (ArrayList<Object>) compoundButton.getTag();

                            int i = (int) data.get(0);
                            WorkOrderServicesDTO WorkOrderServicesDTO = (WorkOrderServicesDTO) data.get(1);

                            // Selection, like the other row values, is stored only on the DTO that
                            // both lists share.
                            WorkOrderServicesDTO.setSelect(b);

                            serviceDtoArrayList.set(i, WorkOrderServicesDTO);


                            for (int j = 0; j < serviceDtoArrayList_forbackup.size(); j++) {
                                if (WorkOrderServicesDTO.getServiceId().equals(serviceDtoArrayList_forbackup.get(j).getServiceId())) {
                                    serviceDtoArrayList_forbackup.set(j, WorkOrderServicesDTO);
                                }
                            }

                        }
                    });

                    // The amount watcher stores the raw text without parsing it as a number, so an
                    // empty or partial entry such as "12." is saved exactly as typed.
                    edt_Amount.setTag(data);
                    edt_Amount.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                            ArrayList<Object> data = (ArrayList<Object>) edt_Amount.getTag();
                            int i = (int) data.get(0);
                            WorkOrderServicesDTO WorkOrderServicesDTO = (WorkOrderServicesDTO) data.get(1);

                            WorkOrderServicesDTO.setPrice(s.toString());
                            serviceDtoArrayList.set(i, WorkOrderServicesDTO);


                            for (int j = 0; j < serviceDtoArrayList_forbackup.size(); j++) {
                                if (WorkOrderServicesDTO.getServiceId().equals(serviceDtoArrayList_forbackup.get(j).getServiceId())) {
                                    serviceDtoArrayList_forbackup.set(j, WorkOrderServicesDTO);
                                }
                            }
                        }
                    });


                    edt_Quantity.setTag(data);
                    // Set before the watcher is attached, so the DTO quantity stays empty until
                    // the user edits this field; an edited quantity is shown again on rebuild.
                    String savedQuantity = CommonFunction.checkString(WorkOrderServicesDTO.getQuantity(), "");
                    edt_Quantity.setText(savedQuantity.isEmpty() ? "1" : savedQuantity);
                    edt_Quantity.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // edt_Amount's tag is the same data list this quantity field was
                            // tagged with, so the index and DTO belong to this row.
                            ArrayList<Object> data = (ArrayList<Object>) edt_Amount.getTag();
                            int i = (int) data.get(0);
                            WorkOrderServicesDTO WorkOrderServicesDTO = (WorkOrderServicesDTO) data.get(1);

                            // The quantity is stored as raw text, just like the amount.
                            WorkOrderServicesDTO.setQuantity(s.toString());
                            serviceDtoArrayList.set(i, WorkOrderServicesDTO);


                            for (int j = 0; j < serviceDtoArrayList_forbackup.size(); j++) {
                                if (WorkOrderServicesDTO.getServiceId().equals(serviceDtoArrayList_forbackup.get(j).getServiceId())) {
                                    serviceDtoArrayList_forbackup.set(j, WorkOrderServicesDTO);
                                }
                            }
                        }
                    });


                    // Rows are appended in list order, so the order on screen matches the display
                    // list and the indices in the tags.
                    ServicesRootLout.addView(view);
                    ServicesRootLout.invalidate();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
