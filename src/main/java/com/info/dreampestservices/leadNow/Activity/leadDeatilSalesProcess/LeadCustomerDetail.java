/*
 * Shows one lead, passed in through the Intent, as an editable form and writes the edited lead
 * back to the local database through DpsFunctionFlow. onCreate parses the lead's nested customer,
 * service-location, billing-location and contact JSON strings. It fills each spinner from a local
 * master table using parallel name and id lists, and preselects the lead's stored ids.
 * implementation then wires the buttons and copies the remaining lead values into text fields. The
 * status spinner drives the stage spinner through changeStageByStatus, and the update button maps
 * each selection back through the same lists into a LeadAllDetailDTO before saving and closing.
 * Four collapsible sections hide themselves on first draw and slide open or shut by animating
 * their height.
 */
package com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import tornezo.android.library.crossview.CrossView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datetime.DateTime;
import com.info.dreampestservices.datetime.DateTimePicker;
import com.info.dreampestservices.datetime.SimpleDateTimePicker;
import com.info.dreampestservices.leadNow.dto.EmployeeDto;
import com.info.dreampestservices.leadNow.dto.LeadMastersDTO;
import com.info.dreampestservices.leadNow.dto.LeadUrgencyDto;
import com.info.dreampestservices.leadNow.dto.SourceCatagoryDto;
import com.info.dreampestservices.leadNow.dto.StateDto;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.BillingLocationDcDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.CustomerExtDcDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.CustomerPocExtDcDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTO;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.LeadAllDetailDTOC;
import com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO.ServiceLocationDcDTO;
import com.info.dreampestservices.tags.MaskedEditText;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.EditTextTouchListener;
import com.info.dreampestservices.utills.StateHelper;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeadCustomerDetail extends AppCompatActivity {
    /**
     * One Gson instance, shared for parsing the nested JSON strings and the master-table arrays
     * read in onCreate, implementation and changeStageByStatus.
     */
    Gson gson = new Gson();
    /**
     * The lead handed in under the "leadAllDetail" extra. It supplies the ids used to preselect
     * spinners and the values the update handler copies through unchanged.
     */
    LeadAllDetailDTOC leadListDetailStatusDto;
    private Toolbar toolbar;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Index into statusNameList and statusDtoArrayList of the chosen status. The status spinner
     * listener and the update handler write it, and the stage loading reads it. Until one of them
     * sets it, it holds Java's default 0, the first status row.
     */
    int positionStatus;
    /**
     * Body containers of the four collapsible sections. They are paired by number with the header
     * rows, cross icons and expand animators declared next.
     */
    LinearLayout mLinearLayout, mLinearLayout2, mLinearLayout3, mLinearLayout4;
    LinearLayout mLinearLayoutHeader, mLinearLayoutHeader2, mLinearLayoutHeader3, mLinearLayoutHeader4;
    private CrossView mCrossView, mCrossView2, mCrossView3, mCrossView4;
    /**
     * Expand animators, each built once in its section's first pre-draw callback and running from
     * 0 to the height measured then. Collapsing builds a fresh animator instead of reusing these.
     */
    ValueAnimator mAnimator, mAnimator2, mAnimator3, mAnimator4;
    private AppCompatSpinner sppinerTxtStatus, sppinerTxtInsideSales, sppinerTxtStage, sppinerTxtService, sppinerTxtLeadType,sppinerTxtServiceState;
    private AppCompatSpinner sppinerTxtUrgency, sppinerTxtIndustry, sppinerTxtSize,sppinerTxtBillingState;
    private EditText edtTxtCity, edtServiceCity,edtBillingCity;
    private AppCompatSpinner sppinerTxtState;
    private AppCompatRatingBar customerRatingBar, feedbackRatingBar;
    /**
     * Master rows behind the spinners. For each master type, the name list and id list below are
     * filled from these in the same order, so index i in all three refers to one row. The update
     * handler relies on this to turn a shown name back into a row.
     */
    ArrayList<LeadMastersDTO.LeadStatusMasters> statusDtoArrayList = new ArrayList<>();
    ArrayList<EmployeeDto> employeeDtoArrayList;
    ArrayList<LeadMastersDTO.LeadStageMasters> stageDtoArrayList = new ArrayList<>();
    ArrayList<LeadMastersDTO.LeadTypeMasters> leadTypeDtoArrayList = new ArrayList<>();
    ArrayList<LeadMastersDTO.IndustryMasters> industryDtoArrayList = new ArrayList<>();
    ArrayList<LeadMastersDTO.ServiceMasters> serviceDtoArrayList = new ArrayList<>();
    ArrayList<LeadMastersDTO.SizeMasters> sizeDtoArrayList = new ArrayList<>();
    ArrayList<LeadUrgencyDto> urgencyDtoArrayList = new ArrayList<>();
    ArrayList<String> statusNameList, stageNameList, serviceNameList, leadTypeNameList;
    ArrayList<String> urgencyNameList, industryNameList, industryidList, sizeNameList, urgencyIdList;
    ArrayList<String> leadTypeidList, serviceidList, sizeidList;
    AlertDialog actions;
    ArrayList<String> statusidList;
    ArrayList<String> stageidList;
    ArrayList<String> employeeList;
    ArrayList<String> employeeIdList;
    /**
     * Masked phone field, found and wrapped by getEdtTxtPhoneCompany during inisializeExpandView.
     * It must be set before implementation fills it or the update handler reads it.
     */
    MaskedEditText phoneCompanyEditText;
    ArrayList<SourceCatagoryDto> sourceCatagoryDtos;
    EditText edtTxtSalesAppDate,edtTxtScheduleEndDate;
    EditText edtTxtFollowUpDate;
    EditText edtTxtScheduleStartDate;
    Button activityBtn;
    Button taskBtn;
    Button btnStatus;
    private MultiSelectionSpinner spinnerSource;
    /**
     * Nested objects parsed from the lead's JSON strings in onCreate. The active-status dialog and
     * both rating bars change customerExtDcLocal, and the update sends that same object. The
     * service and billing fields only prefill the form.
     */
    CustomerExtDcDTO customerExtDcLocal;
    ServiceLocationDcDTO serviceLocationDcDTO;
    BillingLocationDcDTO billingLocationDc;
    CustomerPocExtDcDTO customerPocExtDcDTO;


    /**
     * Builds the whole form, and the order of steps matters. The nested objects are parsed before
     * anything reads them. Both view-init methods run before listeners go on the date fields.
     * implementation runs last because it wires the buttons and also fills the employee spinner
     * and the text fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the process-wide default handler for uncaught exceptions on every thread, not
        // only this screen's, each time the activity is created.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.expand);

        // The toolbar becomes the action bar with an up arrow, which onOptionsItemSelected handles
        // by finishing.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Lead Detail Edit");

        // The lead arrives as a Serializable extra. Every later step reads it, so this screen
        // needs that extra to start.
        leadListDetailStatusDto = (LeadAllDetailDTOC) getIntent().getSerializableExtra("leadAllDetail");
        dpsFunctionFlow = new DpsFunctionFlow(this);
        // The lead holds its customer, service location, billing location and contact as JSON
        // strings; each is parsed once here into its DTO.
        customerExtDcLocal = gson.fromJson(leadListDetailStatusDto.getCustomerExtDc(), CustomerExtDcDTO.class);
        serviceLocationDcDTO = gson.fromJson(leadListDetailStatusDto.getServiceLocationDc(), ServiceLocationDcDTO.class);
        billingLocationDc = gson.fromJson(leadListDetailStatusDto.getBillingLocationDc(), BillingLocationDcDTO.class);
        customerPocExtDcDTO = gson.fromJson(leadListDetailStatusDto.getCustomerPocExtDc(),CustomerPocExtDcDTO.class);


        // Created empty here and filled only at the end of implementation, after the employee
        // table is read.
        employeeList = new ArrayList<>();
        employeeIdList = new ArrayList<>();
        ArrayList<String> sourceNameList = new ArrayList<>();
        ArrayList<String> sourceidList = new ArrayList<>();
        // Runs before inisializeView. It also sets up phoneCompanyEditText, which implementation
        // later fills.
        inisializeExpandView();
        inisializeView();

        // edtTxtSalesAppDate was assigned by inisializeView just above, and the follow-up listener
        // below depends on the same order. Each tap creates a new date picker fragment, hands it
        // this field and shows it through the framework fragment manager.
        edtTxtSalesAppDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment datePickerFragment = new DatePickerFragment();
                datePickerFragment.setDatePickerFragment(edtTxtSalesAppDate);
                datePickerFragment.show(getFragmentManager(), "Date Picker");

            }
        });




        // The two schedule fields are looked up here rather than in inisializeView. Their pickers
        // always start at the current time, not at the value already in the field, and write the
        // chosen date as text from DateTime.getDateString.
        edtTxtScheduleStartDate = (EditText) findViewById(R.id.edtTxtScheduleStartDate);
        edtTxtScheduleStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleDateTimePicker.make(
                        "Set Date & Time Title", // dialog title
                        new Date(), // initial selection
                        new DateTimePicker.OnDateTimeSetListener() {
                            @Override
                            public void DateTimeSet(Date date) {
                                DateTime dateTimeInfo = new DateTime(date);
                                edtTxtScheduleStartDate.setText(dateTimeInfo.getDateString());
                            }
                        }, getSupportFragmentManager()).show();

            }
        });


        edtTxtScheduleEndDate = (EditText) findViewById(R.id.edtTxtScheduleEndDate);
        // Same picker flow as the start date, writing into the end-date field.
        edtTxtScheduleEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SimpleDateTimePicker.make(
                        "Set Date & Time ", // dialog title
                        new Date(), // initial selection
                        new DateTimePicker.OnDateTimeSetListener() {
                            @Override
                            public void DateTimeSet(Date date) {
                                DateTime dateTimeInfo = new DateTime(date);
                                edtTxtScheduleEndDate.setText(dateTimeInfo.getDateString());
                            }
                        }, getSupportFragmentManager()).show();

            }
        });


        // Same date-picker flow as the sales date, targeting the follow-up field.
        edtTxtFollowUpDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment datePickerFragment = new DatePickerFragment();
                datePickerFragment.setDatePickerFragment(edtTxtFollowUpDate);
                datePickerFragment.show(getFragmentManager(), "Date Picker");

            }
        });


        btnStatus = (Button) findViewById(R.id.btnStatus);

        // isActive is stored as text. Only "true" or "false", in any letter case, changes the
        // label; any other value leaves the layout's own text.
        if (customerExtDcLocal.getIsActive().equalsIgnoreCase("true"))
            btnStatus.setText("Active");
        if (customerExtDcLocal.getIsActive().equalsIgnoreCase("false"))
            btnStatus.setText("Inactive");


        // The dialog lists its options in the order actionListener's switch expects: position 0 is
        // Active and position 1 is Inactive. Cancel only closes the dialog.
        btnStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LeadCustomerDetail.this);
                builder.setTitle("Choose an Option");
                String[] options = {"Active", "Inactive"};
                builder.setItems(options, actionListener);
                builder.setNegativeButton("Cancel", null);
                actions = builder.create();
                actions.show();
            }
        });


        // Source master rows feed the multi-selection spinner. sourceNameList and sourceidList are
        // filled in the same order, so a spinner position is also a position in sourceidList and
        // sourceCatagoryDtos.
        JSONArray sourceArray = dpsFunctionFlow.getAllTableData("tbl_source");
        sourceCatagoryDtos = gson.fromJson(sourceArray.toString(), new TypeToken<List<SourceCatagoryDto>>() {
        }.getType());
        for (int i = 0; i < sourceCatagoryDtos.size(); i++) {
            sourceNameList.add(sourceCatagoryDtos.get(i).getSourceFullName());
            sourceidList.add(sourceCatagoryDtos.get(i).getSourceId());
        }
        String[] items = sourceNameList.toArray(new String[sourceNameList.size()]);
        // An empty source table leaves the multi-selection spinner without items.
        if (items.length > 0)
            spinnerSource.setItems(items);
        // The lead's sources are a comma list of source ids, split with surrounding spaces
        // dropped. Each id is replaced by its position in sourceidList, and an unknown id becomes
        // -1. Example: "7, 3" with sourceidList ["3", "7"] builds ",1,0".
        List<String> sourceList = Arrays.asList(leadListDetailStatusDto.getLeadSources().split("\\s*,\\s*"));
        String sources = "";
        for (int i = 0; i < sourceList.size(); i++) {
            sources += "," + String.valueOf(sourceidList.indexOf(sourceList.get(i)));
        }
        // split always yields at least one element, so sources starts with a comma here and
        // substring(1) strips it, giving "1,0" in the example above.
        sources = sources.substring(1);
        if (!CommonFunction.checkString(sources, "").equals("")) {
            // The joined text is parsed as one integer. A single source such as "1" selects that
            // position. A parse failure is caught and leaves the spinner's selection as setItems
            // left it.
            try {
                spinnerSource.setSelection(new int[]{Integer.valueOf(sources)});
            } catch (Exception ex) {
            }
        }


        // Status spinner: names are shown, ids go into the parallel list, and the lead's status id
        // picks the starting row. An id not in the table gives -1.
        try {
            JSONArray statusArray = dpsFunctionFlow.getAllTableData("table_lead_detail_status");

            statusDtoArrayList = gson.fromJson(statusArray.toString(), new TypeToken<List<LeadMastersDTO.LeadStatusMasters>>() {
            }.getType());

            statusNameList = new ArrayList<>();
            statusidList = new ArrayList<>();
            for (int i = 0; i < statusDtoArrayList.size(); i++) {
                statusNameList.add(statusDtoArrayList.get(i).getStatusName());
                statusidList.add(statusDtoArrayList.get(i).getStatusId());
            }
            ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, statusNameList);
            sppinerTxtStatus.setAdapter(adapter);
            int indexStatus = statusidList.indexOf(leadListDetailStatusDto.getStatusId());
            sppinerTxtStatus.setSelection(indexStatus);
            // Each reported selection records the row and reloads the stage spinner for that
            // status. This includes the selection the spinner reports after its first layout.
            sppinerTxtStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Looks the name up again rather than using position. With unique names both
                    // give the same index; with duplicate names the first match wins.
                    positionStatus = statusNameList.indexOf(sppinerTxtStatus.getSelectedItem());
                    changeStageByStatus();

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } catch (Exception e) {
        }
        // Initial stage list. The status listener has not run yet, so positionStatus still holds 0
        // and this loads the stages of the first status row. The listener's later call to
        // changeStageByStatus replaces them with the stages of the selected status.
        try {
            JSONArray allTableDataStagesByStatus = dpsFunctionFlow.getAllTableDataStagesByStatus("table_lead_detail_stages", statusDtoArrayList.get(positionStatus).getStatusId() + "");
            stageDtoArrayList = gson.fromJson(allTableDataStagesByStatus.toString(), new TypeToken<List<LeadMastersDTO.LeadStageMasters>>() {
            }.getType());
            stageNameList = new ArrayList<>();
            stageidList = new ArrayList<>();
            for (int i = 0; i < stageDtoArrayList.size(); i++) {
                stageNameList.add(stageDtoArrayList.get(i).getName());
                stageidList.add(stageDtoArrayList.get(i).getLeadStageId());
            }
            ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, stageNameList);
            sppinerTxtStage.setAdapter(adapter);
            // Preselects the lead's stage when the loaded status has it; otherwise indexOf gives
            // -1.
            int indexStage = stageidList.indexOf(leadListDetailStatusDto.getStageId());
            sppinerTxtStage.setSelection(indexStage);
        } catch (Exception e) {
        }

        // Lead type, industry, service, size and urgency all follow the same pattern. Each reads
        // its master table, builds parallel name and id lists, binds the names and selects the
        // lead's stored id. Each block has its own catch, so a failure in one table leaves the
        // others loaded.
        try {
            JSONArray leadTypeArray = dpsFunctionFlow.getAllTableData("table_lead_detail_lead_type");
            leadTypeDtoArrayList = gson.fromJson(leadTypeArray.toString(), new TypeToken<List<LeadMastersDTO.LeadTypeMasters>>() {
            }.getType());
            leadTypeNameList = new ArrayList<>();
            leadTypeidList = new ArrayList<>();
            for (int i = 0; i < leadTypeDtoArrayList.size(); i++) {
                leadTypeNameList.add(leadTypeDtoArrayList.get(i).getName());
                leadTypeidList.add(leadTypeDtoArrayList.get(i).getLeadTypeId());
            }
            ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, leadTypeNameList);
            sppinerTxtLeadType.setAdapter(adapter);
            int indexLeadType = leadTypeidList.indexOf(leadListDetailStatusDto.getLeadTypeId());
            sppinerTxtLeadType.setSelection(indexLeadType);
        } catch (Exception e) {

        }


        try {
            JSONArray industryArray = dpsFunctionFlow.getAllTableData("table_lead_detail_industry");
            industryDtoArrayList = gson.fromJson(industryArray.toString(), new TypeToken<List<LeadMastersDTO.IndustryMasters>>() {
            }.getType());
            industryNameList = new ArrayList<>();
            industryidList = new ArrayList<>();
            for (int i = 0; i < industryDtoArrayList.size(); i++) {
                industryNameList.add(industryDtoArrayList.get(i).getName());
                industryidList.add(industryDtoArrayList.get(i).getIndustryId());
            }
            ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, industryNameList);
            sppinerTxtIndustry.setAdapter(adapter);
            int indexIndustry = industryidList.indexOf(leadListDetailStatusDto.getIndustryId());
            sppinerTxtIndustry.setSelection(indexIndustry);
        } catch (Exception ed) {
        }


        try {
            JSONArray serviceArray = dpsFunctionFlow.getAllTableData("table_lead_detail_service");
            serviceDtoArrayList = gson.fromJson(serviceArray.toString(), new TypeToken<List<LeadMastersDTO.ServiceMasters>>() {
            }.getType());
            serviceNameList = new ArrayList<>();
            serviceidList = new ArrayList<>();
            for (int i = 0; i < serviceDtoArrayList.size(); i++) {
                serviceNameList.add(serviceDtoArrayList.get(i).getName());
                serviceidList.add(serviceDtoArrayList.get(i).getServiceId());
            }
            ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, serviceNameList);
            sppinerTxtService.setAdapter(adapter);
            // The service spinner is matched against the lead's primary service id.
            int indexService = serviceidList.indexOf(leadListDetailStatusDto.getPrimaryServiceId());
            sppinerTxtService.setSelection(indexService);
        } catch (Exception e) {
        }


        try {
            JSONArray sizeArray = dpsFunctionFlow.getAllTableData("table_lead_detail_size");
            sizeDtoArrayList = gson.fromJson(sizeArray.toString(), new TypeToken<List<LeadMastersDTO.SizeMasters>>() {
            }.getType());
            sizeNameList = new ArrayList<>();
            sizeidList = new ArrayList<>();
            for (int i = 0; i < sizeDtoArrayList.size(); i++) {
                sizeNameList.add(sizeDtoArrayList.get(i).getName());
                sizeidList.add(sizeDtoArrayList.get(i).getSizeId());
            }
            ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, sizeNameList);
            sppinerTxtSize.setAdapter(adapter);
            int indexSize = sizeidList.indexOf(leadListDetailStatusDto.getSizeId());
            sppinerTxtSize.setSelection(indexSize);
        } catch (Exception e) {
        }


        try {
            // Urgency rows come from their own table and parse into LeadUrgencyDto rather than a
            // LeadMastersDTO type, but they fill their lists the same way.
            JSONArray urgencyArray = dpsFunctionFlow.getAllTableData("tbl_Lead_Urgency");
            urgencyDtoArrayList = gson.fromJson(urgencyArray.toString(), new TypeToken<List<LeadUrgencyDto>>() {
            }.getType());
            urgencyNameList = new ArrayList<>();
            urgencyIdList = new ArrayList<>();
            for (int i = 0; i < urgencyDtoArrayList.size(); i++) {
                urgencyNameList.add(urgencyDtoArrayList.get(i).getName());
                urgencyIdList.add(urgencyDtoArrayList.get(i).getUrgencyId());

            }
            ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, urgencyNameList);
            sppinerTxtUrgency.setAdapter(adapter);
            int indexUrgency = urgencyIdList.indexOf(leadListDetailStatusDto.getUrgencyId());
            sppinerTxtUrgency.setSelection(indexUrgency);
        } catch (Exception e) {
        }

        // The three city fields come from the customer, billing and service objects. They share
        // one try, so a failure on an earlier line skips the later ones.
        try {
            edtTxtCity.setText(customerExtDcLocal.getCityName());
            edtBillingCity.setText(billingLocationDc.getCityName());
            edtServiceCity.setText(serviceLocationDcDTO.getCityName());
        } catch (Exception e) {
        }

        // Each state spinner gets its own adapter from StateHelper. Its selection is the position
        // of the stored state id in StateHelper.stateIdList, so that list must be in the same
        // order as the adapter's items. All six calls share one catch.
        try {
            sppinerTxtState.setAdapter(StateHelper.getStateAdapter(this));
            sppinerTxtServiceState.setAdapter(StateHelper.getStateAdapter(this));
            sppinerTxtBillingState.setAdapter(StateHelper.getStateAdapter(this));
           sppinerTxtState.setSelection(StateHelper.stateIdList.indexOf(customerExtDcLocal.getStateId()));
            sppinerTxtBillingState.setSelection(StateHelper.stateIdList.indexOf(billingLocationDc.getStateId()));
            sppinerTxtServiceState.setSelection(StateHelper.stateIdList.indexOf(serviceLocationDcDTO.getStateId()));


        } catch (Exception ex) {

        }
        // Wires the buttons, fills the text fields and builds the employee spinner.
        implementation();
        // Attaches EditTextTouchListener to the tech-note field, found through its getter.
        getEdtTxtTechNote().setOnTouchListener(new EditTextTouchListener());
    }


    /**
     * Wires the task, activity and update buttons, copies the lead's stored values into the form,
     * and finally builds the employee spinner. The update listener is attached before the fields
     * are filled, but it only runs on a later tap, when they are all in place.
     */
    private void implementation() {
        Button updateBtn = (Button) findViewById(R.id.btnUpdate);
        activityBtn = (Button) findViewById(R.id.activityBtn);
        taskBtn = (Button) findViewById(R.id.taskBtn);

        // The task and activity screens each receive only the lead id, under the "LeadId" extra.
        taskBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeadCustomerDetail.this, TaskActivity.class);
                intent.putExtra("LeadId", leadListDetailStatusDto.getLeadId());
                startActivity(intent);
            }
        });


        activityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeadCustomerDetail.this, LeadActivities.class);
                intent.putExtra("LeadId", leadListDetailStatusDto.getLeadId());
                startActivity(intent);
            }
        });


        // Save flow: turn each spinner's shown name back into a master row, and copy edited text
        // plus unchanged lead values into a new LeadAllDetailDTO. The DTO is written through
        // DpsFunctionFlow, and the screen closes whatever the result.
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LeadAllDetailDTO leadAllDetailDTO = new LeadAllDetailDTO();
                // Maps a state's display name to its StateDto, read from the app's assets on each
                // tap. The state spinners' shown items must be keys of this map for the lookups
                // below.
                HashMap<String,StateDto>hashMap = StateHelper.getJSONStateFromAsset(getApplicationContext());

                // Each position is found by name in the list that fed that spinner, then used as
                // an index into the matching master list. Example: if sizeNameList is ["Small",
                // "Large"] and "Large" is shown, positionSize is 1 and sizeDtoArrayList.get(1)
                // supplies the size id.
                positionStatus = statusNameList.indexOf(sppinerTxtStatus.getSelectedItem());
                int postionStage = stageNameList.indexOf(sppinerTxtStage.getSelectedItem());
                int positionService = serviceNameList.indexOf(sppinerTxtService.getSelectedItem());
                int positionLeadType = leadTypeNameList.indexOf(sppinerTxtLeadType.getSelectedItem());
                int positionUrgency = urgencyNameList.indexOf(sppinerTxtUrgency.getSelectedItem());
                int positionIndustry = industryNameList.indexOf(sppinerTxtIndustry.getSelectedItem());
                int positionEmployee = employeeList.indexOf(sppinerTxtInsideSales.getSelectedItem());
                int positionSize = sizeNameList.indexOf(sppinerTxtSize.getSelectedItem());

                // The chosen positions index straight into sourceCatagoryDtos, because the
                // spinner's items were built from that list in order. Positions [0, 2] over ids
                // "3", "5", "7" give ",3,7", then "3,7".
                List<Integer> selectedPositions = spinnerSource.getSelectedIndices();
                String leadSourceIds = "";
                for (int i = 0; i < selectedPositions.size(); i++) {
                    leadSourceIds += "," + sourceCatagoryDtos.get(selectedPositions.get(i)).getSourceId();
                }
                // With nothing selected the string stays empty and is sent as is; otherwise the
                // leading comma is stripped.
                if (!leadSourceIds.equals("") && leadSourceIds.length() > 0)
                    leadSourceIds = leadSourceIds.substring(1);

                leadAllDetailDTO.setStatusId(statusDtoArrayList.get(positionStatus).getStatusId());
                // Stage is set only when the shown stage name is in stageNameList, which
                // changeStageByStatus may have rebuilt since the screen opened. A result of -1
                // leaves the stage id unset.
                if (postionStage != -1)
                    leadAllDetailDTO.setStageId(stageDtoArrayList.get(postionStage).getLeadStageId());
                leadAllDetailDTO.setPrimaryServiceId(serviceDtoArrayList.get(positionService).getServiceId());
                leadAllDetailDTO.setLeadTypeId(leadTypeDtoArrayList.get(positionLeadType).getLeadTypeId());
                leadAllDetailDTO.setUrgencyId(urgencyDtoArrayList.get(positionUrgency).getUrgencyId());
                leadAllDetailDTO.setIndustryId(industryDtoArrayList.get(positionIndustry).getIndustryId());
                leadAllDetailDTO.setSizeId(sizeDtoArrayList.get(positionSize).getSizeId());


                // These locals shadow the fields of the same names. The service location, billing
                // location and contact start empty and hold only what is set below. The customer
                // reuses customerExtDcLocal, so its other parsed values, the active flag and the
                // ratings changed on screen are sent as well.
                ServiceLocationDcDTO serviceLocationDcDTO = new ServiceLocationDcDTO();
                BillingLocationDcDTO billingLocationDc = new BillingLocationDcDTO();
                CustomerPocExtDcDTO Cp = new CustomerPocExtDcDTO();
                leadAllDetailDTO.setCustomerExtDc(customerExtDcLocal);
                leadAllDetailDTO.setServiceLocationDc(serviceLocationDcDTO);
                leadAllDetailDTO.setBillingLocationDc(billingLocationDc);
                leadAllDetailDTO.setCustomerPocExtDc(Cp);
                leadAllDetailDTO.getCustomerExtDc().setCityName(edtTxtCity.getText().toString());
                // State ids come from the display-name map; the country id is fixed at "1" for all
                // three addresses.
                leadAllDetailDTO.getCustomerExtDc().setStateId(hashMap.get(sppinerTxtState.getSelectedItem().toString()).getStateId());
                leadAllDetailDTO.getCustomerExtDc().setCountryId("1");
                leadAllDetailDTO.getServiceLocationDc().setCityName(edtServiceCity.getText().toString());
                leadAllDetailDTO.getServiceLocationDc().setStateId(hashMap.get(sppinerTxtServiceState.getSelectedItem().toString()).getStateId());
                leadAllDetailDTO.getServiceLocationDc().setCountryId("1");
                leadAllDetailDTO.getBillingLocationDc().setCityName(edtBillingCity.getText().toString());
                leadAllDetailDTO.getBillingLocationDc().setStateId(hashMap.get(sppinerTxtBillingState.getSelectedItem().toString()).getStateId());
                leadAllDetailDTO.getBillingLocationDc().setCountryId("1");
                leadAllDetailDTO.setLeadSources(leadSourceIds);
                // Values the form does not edit are copied straight from the lead that opened the
                // screen.
                leadAllDetailDTO.setLeadId(leadListDetailStatusDto.getLeadId());
                leadAllDetailDTO.setLeadCode(leadListDetailStatusDto.getLeadCode());
                leadAllDetailDTO.setCompanyId(leadListDetailStatusDto.getCompanyId());
                leadAllDetailDTO.setDescription(leadListDetailStatusDto.getDescription());
                leadAllDetailDTO.setCustomerId(leadListDetailStatusDto.getCustomerId());
                leadAllDetailDTO.setPocId(leadListDetailStatusDto.getPocId());
                leadAllDetailDTO.setAssignedToStr(leadListDetailStatusDto.getAssignedToStr());
                leadAllDetailDTO.setCompanyKey(leadListDetailStatusDto.getCompanyKey());
                leadAllDetailDTO.setConfidence(leadListDetailStatusDto.getConfidence());
                leadAllDetailDTO.setTags(leadListDetailStatusDto.getTags());
                leadAllDetailDTO.setOpenedBy(leadListDetailStatusDto.getOpenedBy());
                leadAllDetailDTO.setDateGrabbed(leadListDetailStatusDto.getDateGrabbed());
                leadAllDetailDTO.setSubmittedBy(leadListDetailStatusDto.getSubmittedBy());
                leadAllDetailDTO.setSubmittedDate(leadListDetailStatusDto.getSubmittedDate());
                leadAllDetailDTO.setFinalAmount(leadListDetailStatusDto.getFinalAmount());
                // The schedule fields use the with-time conversion, and the follow-up and sales
                // dates below use the date-only one. These two calls sit outside any try, unlike
                // the fields that follow.
                leadAllDetailDTO.setScheduleStartDate(DpsFunctionFlow.getDateFormatConvertWhenSendWithTime(edtTxtScheduleStartDate.getText().toString()));
                leadAllDetailDTO.setScheduleEndDate(DpsFunctionFlow.getDateFormatConvertWhenSendWithTime(edtTxtScheduleEndDate.getText().toString()));
                leadAllDetailDTO.setEstimatedValue(leadListDetailStatusDto.getEstimatedValue());
                leadAllDetailDTO.setServiceGroupId(leadListDetailStatusDto.getServiceGroupId());
                leadAllDetailDTO.setIsInspectionCompleted(leadListDetailStatusDto.getIsInspectionCompleted());
                leadAllDetailDTO.setInspectionCompletedTime(leadListDetailStatusDto.getInspectionCompletedTime());
                leadAllDetailDTO.setPriorityId(leadListDetailStatusDto.getPriorityId());
                leadAllDetailDTO.setIsAgreementGenerated(leadListDetailStatusDto.getIsAgreementGenerated());
                leadAllDetailDTO.setCollectedAmount(leadListDetailStatusDto.getCollectedAmount());
                leadAllDetailDTO.setBilledAmount(leadListDetailStatusDto.getBilledAmount());
                // Each remaining field has its own try, so a failing getter or conversion leaves
                // only that one field unset in the DTO.
                try {
                    leadAllDetailDTO.setName(getEdtTxtLeadName().getText().toString());
                } catch (Exception e) {
                }
                try {
                    leadAllDetailDTO.setLeadValue(getEditLeadValueCompany().getText().toString());
                } catch (Exception e) {
                }
                try {
                    leadAllDetailDTO.setFollowUpDate(DpsFunctionFlow.getDateFormatConvertWhenSend(edtTxtFollowUpDate.getText().toString()));
                } catch (Exception e) {
                }

                try {
                    leadAllDetailDTO.setTechNote(getEdtTxtTechNote().getText().toString());
                } catch (Exception e) {
                }
                try {
                    leadAllDetailDTO.setSalesAppDate(DpsFunctionFlow.getDateFormatConvertWhenSend(edtTxtSalesAppDate.getText().toString()));
                } catch (Exception e) {
                }


                try {
                    leadAllDetailDTO.setProposedAmount(getEdtTxtProposedAmount().getText().toString());
                } catch (Exception e) {
                }


                try {
                    // positionEmployee indexes employeeDtoArrayList, which was filled in the same
                    // order as employeeList.
                    leadAllDetailDTO.setInsideSalesPerson(employeeDtoArrayList.get(positionEmployee).getEmployeeId());
                } catch (Exception e) {
                }

                try {
                    leadAllDetailDTO.getServiceLocationDc().setAddress1(getEdtTxtServiceAddress1().getText().toString());
                } catch (Exception e) {
                }

                try {
                    leadAllDetailDTO.getServiceLocationDc().setAddress2(getEdtTxtServiceAddress2().getText().toString());
                } catch (Exception e) {
                }

                try {
                    leadAllDetailDTO.getServiceLocationDc().setZipcode(getEdtTxtServiceZipCode().getText().toString());
                } catch (Exception e) {
                }

                try {
                    leadAllDetailDTO.getBillingLocationDc().setAddress1(getEdtTxtBillingAddress1().getText().toString());
                } catch (Exception e) {
                }

                try {
                    leadAllDetailDTO.getBillingLocationDc().setAddress2(getEdtTxtBillingAddress2().getText().toString());
                } catch (Exception e) {
                }

                try {
                    leadAllDetailDTO.getBillingLocationDc().setZipcode(getEdtTxtBillingZipCode().getText().toString());
                } catch (Exception e) {
                }
                try {
                    leadAllDetailDTO.getCustomerExtDc().setFirstName(getEditFirstName().getText().toString());
                } catch (Exception e) {
                }

                try {
                    leadAllDetailDTO.getCustomerExtDc().setMiddleName(getEditMiddleName().getText().toString());
                } catch (Exception e) {
                }


                try {
                    leadAllDetailDTO.getCustomerExtDc().setLastName(getEditLastName().getText().toString());
                } catch (Exception e) {
                }

                try {
                    leadAllDetailDTO.getCustomerExtDc().setCompanyName(getEditCompanyName().getText().toString());
                } catch (Exception e) {
                }
                try {
                    leadAllDetailDTO.getCustomerExtDc().setPrimaryPhone(phoneCompanyEditText.getText().toString());
                } catch (Exception e) {
                }

                try {
                    leadAllDetailDTO.getCustomerExtDc().setPrimaryEmail(getEdtTxtEmailCompany().getText().toString());
                } catch (Exception e) {
                }
                try {
                    leadAllDetailDTO.getCustomerExtDc().setAddress1(getEdtTxtAddress1().getText().toString());
                } catch (Exception e) {
                }
                try {
                    leadAllDetailDTO.getCustomerExtDc().setAddress2(getEdtTxtAddress2().getText().toString());
                } catch (Exception e) {
                }
                try {
                    leadAllDetailDTO.getCustomerExtDc().setZipCode(getEdtTxtZipCode().getText().toString());
                } catch (Exception e) { }


             // These copies read from customerExtDcLocal and write onto the object
             // leadAllDetailDTO already holds, which is customerExtDcLocal itself. The setters
             // therefore store the same values back.
             try{
                 leadAllDetailDTO.getCustomerExtDc().setAccountNo(customerExtDcLocal.getAccountNo());
}catch (Exception ex){
 }
                try{
                    leadAllDetailDTO.getCustomerExtDc().setCustomerTypeId(customerExtDcLocal.getCustomerTypeId());
                }catch (Exception ex){
                 }






                try{
                    leadAllDetailDTO.getCustomerExtDc().setIsActive(customerExtDcLocal.getIsActive());
                }catch (Exception ex){}


                try{
                    leadAllDetailDTO.getCustomerExtDc().setCustomerRating(customerExtDcLocal.getCustomerRating());
                }catch (Exception ex){}

                try{
                    leadAllDetailDTO.getCustomerExtDc().setFeedbackRating(customerExtDcLocal.getFeedbackRating());
                }catch (Exception ex){}

                //CustomerPocExt
                try{
                    // Contact names come from the three POC fields and go onto the empty contact
                    // object created above.
                    leadAllDetailDTO.getCustomerPocExtDc().setFirstName(getEdtTxtPocFirstName().getText().toString());
                }catch (Exception e){   }

                try{
                    leadAllDetailDTO.getCustomerPocExtDc().setMiddleName(getEdtTxtPocMiddelName().getText().toString());
                }catch (Exception e){}
                try{
                    leadAllDetailDTO.getCustomerPocExtDc().setLastName(getEdtTxtPocLastName().getText().toString());
                }catch (Exception e){}
                    // for combine and service and billing address
                String serviceAddress = getEdtTxtServiceAddress1().getText().toString()+", "+getEdtTxtServiceAddress2().getText().toString()
                        +", "+edtServiceCity.getText().toString()+", "+sppinerTxtServiceState.getSelectedItem().toString()+", United State ,"+getEdtTxtServiceZipCode().getText().toString();
                // The combined address joins address lines, city, the shown state name, a fixed
                // country text and the zip, separated by commas, and passes the result through
                // CommonFunction.removeUnwantedComma. Example: "A1", "", "C", "S", "Z" builds "A1,
                // , C, S, United State ,Z" before that call. Neither combined address is wrapped
                // in a try.
                leadAllDetailDTO.getServiceLocationDc().setCombinedAddress(CommonFunction.removeUnwantedComma(serviceAddress));

                String  billingAddress = getEdtTxtBillingAddress1().getText().toString()+", "+getEdtTxtBillingAddress2().getText().toString()
                        +", "+edtBillingCity.getText().toString()+", "+sppinerTxtBillingState.getSelectedItem().toString()+", United State ,"+getEdtTxtBillingZipCode().getText().toString();
                // Same join for the billing fields.
                leadAllDetailDTO.getBillingLocationDc().setCombinedAddress(CommonFunction.removeUnwantedComma(billingAddress));




                // The DTO is serialized by Gson and parsed into a JSONObject for each database
                // call. Each call gets its own object built from the same text, keyed by the lead
                // id.
                try {
                    Gson gson = new Gson();
                    long  success = 0;
                    JSONObject jsonObject = new JSONObject(gson.toJson(leadAllDetailDTO));
                    long successHistory =  dpsFunctionFlow.addAllLeadDetailUpdate(jsonObject,leadListDetailStatusDto.getLeadId());
                    JSONObject jsonObject2 = new JSONObject(gson.toJson(leadAllDetailDTO));
                    success = dpsFunctionFlow.updateAllLeadDetailUpdate(jsonObject2,leadListDetailStatusDto.getLeadId());

                    // The per-record updates run only when both writes report a positive result.
                    // Each nested object is pulled out by its JSON key, so these names must match
                    // how Gson names LeadAllDetailDTO's nested fields. A missing key throws
                    // JSONException, caught below after both lead writes have already happened.
                    if(success>0&&successHistory>0){
                        dpsFunctionFlow.updateCustomerDetailForAllLead(jsonObject2.getJSONObject("CustomerExtDc").toString(),leadAllDetailDTO.getCustomerId());
                        dpsFunctionFlow.updatePOCDetailForAllLead(jsonObject2.getJSONObject("CustomerPocExtDc").toString(),leadAllDetailDTO.getPocId());
                        dpsFunctionFlow.updateServiceLocationDetailForAllLead(jsonObject2.getJSONObject("ServiceLocationDc").toString(),leadAllDetailDTO.getServiceLocationId());
                        dpsFunctionFlow.updateBillingLocationForAllLead(jsonObject2.getJSONObject("BillingLocationDc").toString(),leadAllDetailDTO.getBillingLocationId());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Closes the screen after every save attempt, including when a JSONException was
                // caught.
                finish();
            }
        });
        try {
            // Form filling: each field has its own try, so one missing value or view leaves the
            // rest filled.
            getEdtTxtLeadName().setText(leadListDetailStatusDto.getName());
        } catch (Exception e) {
        }
        try {
            getEditLeadValueCompany().setText(leadListDetailStatusDto.getLeadValue());
        } catch (Exception e) {
        }
        try {
            // The follow-up date uses the date-only conversion and the schedule dates the
            // with-time one, as when saving. All three share one try, so a failure on the
            // follow-up date also skips the schedule dates.
            edtTxtFollowUpDate.setText(DpsFunctionFlow.getDateFormatConvert(leadListDetailStatusDto.getFollowUpDate()));
            edtTxtScheduleStartDate.setText(CommonFunction.getDateStringFromStringWithTime(leadListDetailStatusDto.getScheduleStartDate()));
            edtTxtScheduleEndDate.setText(CommonFunction.getDateStringFromStringWithTime(leadListDetailStatusDto.getScheduleEndDate()));
        } catch (Exception e) {
        }
        try {
            getEdtTxtTechNote().setText(leadListDetailStatusDto.getTechNote());
        } catch (Exception e) {
        }
        try {
            edtTxtSalesAppDate.setText(DpsFunctionFlow.getDateFormatConvert(leadListDetailStatusDto.getSalesAppDate()));
        } catch (Exception e) {
        }

        try {
            getEdtTxtProposedAmount().setText(leadListDetailStatusDto.getProposedAmount());
        } catch (Exception e) {
        }


        // employeeIdList is still empty here because it is filled at the end of this method, so
        // indexOf returns -1. The selection that takes effect is the one made after the adapter is
        // attached.
        try {
            int indexEmployee = employeeIdList.indexOf(leadListDetailStatusDto.getInsideSalesPerson());
            sppinerTxtInsideSales.setSelection(indexEmployee);
        } catch (Exception e) {
        }


        try {
            getEdtTxtServiceAddress1().setText(serviceLocationDcDTO.getAddress1());
        } catch (Exception e) {
        }

        try {
            getEdtTxtServiceAddress2().setText(serviceLocationDcDTO.getAddress2());
        } catch (Exception e) {
        }
        try {
            getEdtTxtServiceZipCode().setText(serviceLocationDcDTO.getZipcode());
        } catch (Exception e) {
        }

        //for BillingLocationDc
        try {
            getEdtTxtBillingAddress1().setText(billingLocationDc.getAddress1());
        } catch (Exception e) {
        }

        try {
            getEdtTxtBillingAddress2().setText(billingLocationDc.getAddress2());
        } catch (Exception e) {
        }
        try {
            getEdtTxtBillingZipCode().setText(billingLocationDc.getZipcode());
        } catch (Exception e) {
        }
        try {
            getEditFirstName().setText(customerExtDcLocal.getFirstName());
        } catch (Exception e) {
        }
        try {
            getEditMiddleName().setText(customerExtDcLocal.getMiddleName());
        } catch (Exception e) {
        }
        try {
            getEditLastName().setText(customerExtDcLocal.getLastName());
        } catch (Exception e) {
        }
        try {
            getEditCompanyName().setText(customerExtDcLocal.getCompanyName());
        } catch (Exception e) {
        }
        try {
            phoneCompanyEditText.setText(customerExtDcLocal.getPrimaryPhone());
        } catch (Exception e) {
        }
        try {
            getEdtTxtEmailCompany().setText(customerExtDcLocal.getPrimaryEmail());
        } catch (Exception e) {
        }

        try {
            getEdtTxtAddress1().setText(customerExtDcLocal.getAddress1());
        } catch (Exception e) {
        }

        try {
            getEdtTxtAddress2().setText(customerExtDcLocal.getAddress2());

        } catch (Exception e) {
        }
        try {
            getEdtTxtZipCode().setText(customerExtDcLocal.getZipCode());
        } catch (Exception e) {
        }
        // The middle name is set first, and a failure there skips the last and first names. The
        // last name goes through CommonFunction.checkString with an empty default.
        try {
            getEdtTxtPocMiddelName().setText(customerPocExtDcDTO.getMiddleName());
            getEdtTxtPocLastName().setText(CommonFunction.checkString(customerPocExtDcDTO.getLastName(),""));
            getEdtTxtPocFirstName().setText(customerPocExtDcDTO.getFirstName());
        } catch (Exception e) {
        }


        // Ratings are held as numbers, turned into text and then into a float, with 0 passed as
        // the default to CommonFunction.stringToFloat.
        customerRatingBar.setRating(CommonFunction.stringToFloat(String.valueOf(customerExtDcLocal.getCustomerRating()), 0));
        feedbackRatingBar.setRating(CommonFunction.stringToFloat(String.valueOf(customerExtDcLocal.getFeedbackRating()), 0));
        // User changes go straight into customerExtDcLocal, which the update handler sends. The
        // float is cast to int, so 3.5 stars is stored as 3.
        customerRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                customerRatingBar.setRating(rating);
                customerExtDcLocal.setCustomerRating((int) rating);
            }
        });

        feedbackRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                feedbackRatingBar.setRating(rating);
                customerExtDcLocal.setFeedbackRating((int) rating);
            }
        });
        // Employee rows fill employeeList and employeeIdList in the same order. The update handler
        // looks the shown name up in employeeList and indexes employeeDtoArrayList with the
        // result. This block has no try, unlike the ones above.
        JSONArray employeeArray = dpsFunctionFlow.getAllTableData("tbl_assigned_to");
        employeeDtoArrayList = gson.fromJson(employeeArray.toString(), new TypeToken<List<EmployeeDto>>() {
        }.getType());
        // Logs the employee count at error level with an empty tag.
        Log.e("", "employee list size...." + employeeDtoArrayList.size());
        for (int i = 0; i < employeeDtoArrayList.size(); i++) {
            employeeList.add(employeeDtoArrayList.get(i).getFullName());
            employeeIdList.add(employeeDtoArrayList.get(i).getEmployeeId());
        }
        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, employeeList);
        sppinerTxtInsideSales.setAdapter(adapter);
        // The adapter exists only from here on, so this is the selection that takes effect; an
        // unknown inside-sales id gives -1.
        int indexPrioritySp = employeeIdList.indexOf(leadListDetailStatusDto.getInsideSalesPerson());
        sppinerTxtInsideSales.setSelection(indexPrioritySp);

    }

    /**
     * Looks up the spinners, city fields, rating bars and the follow-up and sales date fields.
     * onCreate must call it before any of these are used. The city fields are EditTexts stored
     * under ids that begin with sppinerTxt.
     */
    void inisializeView() {
        sppinerTxtStatus = (AppCompatSpinner) findViewById(R.id.sppinerTxtStatus);
        sppinerTxtInsideSales = (AppCompatSpinner) findViewById(R.id.sppinerTxtInsideSales);
        sppinerTxtStage = (AppCompatSpinner) findViewById(R.id.sppinerTxtStage);
        sppinerTxtUrgency = (AppCompatSpinner) findViewById(R.id.sppinerTxtUrgency);

        sppinerTxtService = (AppCompatSpinner) findViewById(R.id.sppinerTxtService);
        sppinerTxtLeadType = (AppCompatSpinner) findViewById(R.id.sppinerTxtLeadType);
        edtServiceCity = (EditText) findViewById(R.id.sppinerTxtServiceCity);
        sppinerTxtServiceState = (AppCompatSpinner) findViewById(R.id.sppinerTxtServiceState);
        edtBillingCity = (EditText) findViewById(R.id.sppinerTxtBillingCity);
        sppinerTxtBillingState = (AppCompatSpinner) findViewById(R.id.sppinerTxtBillingState);

        edtTxtCity = (EditText) findViewById(R.id.sppinerTxtCity);
        sppinerTxtState = (AppCompatSpinner) findViewById(R.id.sppinerTxtState);
        sppinerTxtIndustry = (AppCompatSpinner) findViewById(R.id.sppinerTxtIndustry);
        sppinerTxtSize = (AppCompatSpinner) findViewById(R.id.sppinerTxtSize);
        spinnerSource = (MultiSelectionSpinner) findViewById(R.id.spinnerSource);
        customerRatingBar = (AppCompatRatingBar) findViewById(R.id.customer_ratingBar);
        feedbackRatingBar = (AppCompatRatingBar) findViewById(R.id.feedback_ratingBar);
        edtTxtFollowUpDate = (EditText) findViewById(R.id.edtTxtFollowUpDate);
        edtTxtSalesAppDate = (EditText) findViewById(R.id.edtTxtSalesAppDate);
    }
    /**
     * These getters look the view up by id on every call rather than caching it.
     */
    private EditText getEdtTxtLeadName() {
        return (EditText) findViewById(R.id.edtTxtLeadName);
    }
    private EditText getEditLeadValueCompany() {
        return (EditText) findViewById(R.id.editLeadValueCompany);
    }

    private EditText getEdtTxtTechNote() {
        return (EditText) findViewById(R.id.edtTxtTechNote);
    }
    private EditText getEdtTxtProposedAmount() {
        return (EditText) findViewById(R.id.edtTxtProposedAmount);
    }
    private EditText getEdtTxtServiceAddress1() {
        return (EditText) findViewById(R.id.edtTxtServiceAddress1);
    }

    private EditText getEdtTxtServiceAddress2() {
        return (EditText) findViewById(R.id.edtTxtServiceAddress2);
    }

    private EditText getEdtTxtServiceZipCode() {
        return (EditText) findViewById(R.id.edtTxtServiceZipCode);
    }


    private EditText getEdtTxtBillingAddress1() {
        return (EditText) findViewById(R.id.edtTxtBillingAddress1);
    }

    private EditText getEdtTxtBillingAddress2() {
        return (EditText) findViewById(R.id.edtTxtBillingAddress2);
    }

    private EditText getEdtTxtBillingZipCode() {
        return (EditText) findViewById(R.id.edtTxtBillingZipCode);
    }

    private EditText getEditFirstName() {
        return (EditText) findViewById(R.id.editFirstName);
    }

    private EditText getEditMiddleName() {
        return (EditText) findViewById(R.id.editMiddleName);
    }

    private EditText getEditLastName() {
        return (EditText) findViewById(R.id.editLastName);
    }

    private EditText getEditCompanyName() {
        return (EditText) findViewById(R.id.editCompanyName);
    }

    /**
     * Returns nothing. It finds the phone field, passes it to MaskedEditText.initContactMasked and
     * stores the returned view in phoneCompanyEditText.
     */
    private void getEdtTxtPhoneCompany() {
        phoneCompanyEditText = (MaskedEditText) findViewById(R.id.edtTxtPhoneCompany);
        phoneCompanyEditText = MaskedEditText.initContactMasked(this, phoneCompanyEditText);
    }

    private EditText getEdtTxtEmailCompany() {
        return (EditText) findViewById(R.id.edtTxtEmailCompany);
    }
    private EditText getEdtTxtAddress1() {
        return (EditText) findViewById(R.id.edtTxtAddress1);
    }
    private EditText getEdtTxtAddress2() {
        return (EditText) findViewById(R.id.edtTxtAddress2);
    }
    private EditText getEdtTxtZipCode() {
        return (EditText) findViewById(R.id.edtTxtZipCode);
    }
    private EditText getEdtTxtPocFirstName() {
        return (EditText) findViewById(R.id.edtTxtPocFirstName);
    }
    private EditText getEdtTxtPocMiddelName() {
        return (EditText) findViewById(R.id.edtTxtPocMiddelName);
    }
    private EditText getEdtTxtPocLastName() {
        return (EditText) findViewById(R.id.edtTxtPocLastName);
    }







    /**
     * Handles the active-status dialog. Position 0 sets isActive to "true" and the label to
     * Active; position 1 sets "false" and Inactive, matching the order of the options array. The
     * change stays in customerExtDcLocal until the update button saves it.
     */
    DialogInterface.OnClickListener actionListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case 0: // First item selected
                    customerExtDcLocal.setIsActive("true");
                    btnStatus.setText("Active");
                    break;
                case 1: // Second item selected
                    customerExtDcLocal.setIsActive("false");
                    btnStatus.setText("Inactive");
                    break;

            }
        }
    };

    //EXPANDABLE LAYOUT CODE START
    void inisializeExpandView() {

        // Sets up four collapsible sections that work the same way, each header toggling its own
        // body. The phone field is also initialized here, so this method must run before
        // implementation.
        mCrossView = (CrossView) findViewById(R.id.sample_cross_view);
        mCrossView2 = (CrossView) findViewById(R.id.sample_cross_view2);
        mCrossView3 = (CrossView) findViewById(R.id.sample_cross_view3);
        mCrossView4 = (CrossView) findViewById(R.id.sample_cross_view4);

        getEdtTxtPhoneCompany();


        mLinearLayout = (LinearLayout) findViewById(R.id.expandable);
        mLinearLayout2 = (LinearLayout) findViewById(R.id.expandable2);
        mLinearLayout3 = (LinearLayout) findViewById(R.id.expandable3);
        mLinearLayout4 = (LinearLayout) findViewById(R.id.expandable4);

        mLinearLayoutHeader = (LinearLayout) findViewById(R.id.header);
        mLinearLayoutHeader2 = (LinearLayout) findViewById(R.id.header2);
        mLinearLayoutHeader3 = (LinearLayout) findViewById(R.id.header3);
        mLinearLayoutHeader4 = (LinearLayout) findViewById(R.id.header4);

        // Runs once, just before the first draw, then removes itself. It hides the body, measures
        // it with no size limits and builds the expand animator from 0 to that measured height.
        // Returning true lets the draw go ahead.
        mLinearLayout.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        mLinearLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                        mLinearLayout.setVisibility(View.GONE);

                        // Only this first section's callback sets the icons to plus, and it does
                        // so for all four sections.
                        mCrossView.plus();
                        mCrossView2.plus();
                        mCrossView3.plus();
                        mCrossView4.plus();

                        // UNSPECIFIED specs let the body report its full natural height, which
                        // becomes the fixed expanded height for later taps.
                        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        mLinearLayout.measure(widthSpec, heightSpec);

                        mAnimator = slideAnimator(0, mLinearLayout.getMeasuredHeight());
                        return true;
                    }
                });
        // Visibility is the toggle state. GONE means collapsed, so a tap expands the body and
        // shows the cross; otherwise it collapses the body and shows the plus.
        mLinearLayoutHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLinearLayout.getVisibility() == View.GONE) {
                    expand();
                    mCrossView.cross();
                } else {

                    collapse();
                    mCrossView.plus();
                }
            }
        });

        // Sections two to four repeat the first section's setup with their own body, animator and
        // icon.
        mLinearLayout2.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        mLinearLayout2.getViewTreeObserver().removeOnPreDrawListener(this);
                        mLinearLayout2.setVisibility(View.GONE);


                        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        mLinearLayout2.measure(widthSpec, heightSpec);

                        mAnimator2 = slideAnimator2(0, mLinearLayout2.getMeasuredHeight());
                        return true;
                    }
                });
        mLinearLayoutHeader2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLinearLayout2.getVisibility() == View.GONE) {
                    expand2();
                    mCrossView2.cross();
                } else {
                    collapse2();
                    mCrossView2.plus();
                }
            }
        });


        mLinearLayout3.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        mLinearLayout3.getViewTreeObserver().removeOnPreDrawListener(this);
                        mLinearLayout3.setVisibility(View.GONE);


                        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        mLinearLayout3.measure(widthSpec, heightSpec);

                        mAnimator3 = slideAnimator3(0, mLinearLayout3.getMeasuredHeight());
                        return true;
                    }
                });

        mLinearLayoutHeader3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLinearLayout3.getVisibility() == View.GONE) {
                    expand3();
                    mCrossView3.cross();
                } else {
                    collapse3();
                    mCrossView3.plus();
                }
            }
        });


        mLinearLayout4.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        mLinearLayout4.getViewTreeObserver().removeOnPreDrawListener(this);
                        mLinearLayout4.setVisibility(View.GONE);


                        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED);
                        mLinearLayout4.measure(widthSpec, heightSpec);

                        mAnimator4 = slideAnimator4(0, mLinearLayout4.getMeasuredHeight());
                        return true;
                    }
                });

        mLinearLayoutHeader4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLinearLayout4.getVisibility() == View.GONE) {
                    expand4();
                    mCrossView4.cross();
                } else {
                    collapse4();
                    mCrossView4.plus();
                }
            }
        });
    }

    /**
     * Shows the body and replays the animator built on first draw, so the section opens to the
     * height measured then.
     */
    private void expand() {
        mLinearLayout.setVisibility(View.VISIBLE);
        mAnimator.start();
    }

    /**
     * Same as expand, for sections two to four in turn.
     */
    private void expand2() {
        mLinearLayout2.setVisibility(View.VISIBLE);
        mAnimator2.start();
    }

    private void expand3() {
        mLinearLayout3.setVisibility(View.VISIBLE);
        mAnimator3.start();
    }

    private void expand4() {
        mLinearLayout4.setVisibility(View.VISIBLE);
        mAnimator4.start();
    }

    /**
     * Animates from the current on-screen height down to 0 with a new animator and marks the body
     * GONE only when the animation ends. The local name shadows the mAnimator field, so the stored
     * expand animator stays intact.
     */
    private void collapse() {
        int finalHeight = mLinearLayout.getHeight();

        ValueAnimator mAnimator = slideAnimator(finalHeight, 0);

        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                mLinearLayout.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimator.start();
    }

    /**
     * Same as collapse, for the second section; collapse3 and collapse4 repeat it for sections
     * three and four.
     */
    private void collapse2() {
        int finalHeight = mLinearLayout2.getHeight();

        ValueAnimator mAnimator = slideAnimator2(finalHeight, 0);

        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                mLinearLayout2.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimator.start();
    }

    private void collapse3() {
        int finalHeight = mLinearLayout3.getHeight();

        ValueAnimator mAnimator = slideAnimator3(finalHeight, 0);

        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                mLinearLayout3.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimator.start();
    }

    private void collapse4() {
        int finalHeight = mLinearLayout4.getHeight();
        ValueAnimator mAnimator = slideAnimator4(finalHeight, 0);
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                mLinearLayout4.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimator.start();
    }

    /**
     * Builds an int ValueAnimator with the default duration that writes each frame's value into
     * the body's layout height and reapplies the params, which forces a new layout. Example:
     * collapsing from 400 to 0 sets heights falling from 400 to 0 over the run.
     */
    private ValueAnimator slideAnimator(int start, int end) {

        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = mLinearLayout.getLayoutParams();
                layoutParams.height = value;
                mLinearLayout.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Same as slideAnimator, driving section two; slideAnimator3 and slideAnimator4 do the same
     * for sections three and four.
     */
    private ValueAnimator slideAnimator2(int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = mLinearLayout2.getLayoutParams();
                layoutParams.height = value;
                mLinearLayout2.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    private ValueAnimator slideAnimator3(int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = mLinearLayout3.getLayoutParams();
                layoutParams.height = value;
                mLinearLayout3.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    private ValueAnimator slideAnimator4(int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = mLinearLayout4.getLayoutParams();
                layoutParams.height = value;
                mLinearLayout4.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    //EXPANDABLE LAYOUT CODE END
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates menu_main into the toolbar; returning true shows the menu.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow closes the screen. Every item, including that one, is still
        // passed on to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Rebuilds the stage list for the status at positionStatus, rebinds the stage spinner, then
     * reselects the lead's original stage if the new list has it, or -1 otherwise. Called from the
     * status listener, including its call after first layout. Any failure is caught and ignored.
     */
    void changeStageByStatus() {
        try {
            // positionStatus must index statusDtoArrayList; the status id is turned into text for
            // the stage query.
            JSONArray allTableDataStagesByStatus = dpsFunctionFlow.getAllTableDataStagesByStatus("table_lead_detail_stages", statusDtoArrayList.get(positionStatus).getStatusId() + "");
            stageDtoArrayList = gson.fromJson(allTableDataStagesByStatus.toString(), new TypeToken<List<LeadMastersDTO.LeadStageMasters>>() {
            }.getType());
            stageNameList = new ArrayList<>();
            stageidList = new ArrayList<>();
            for (int i = 0; i < stageDtoArrayList.size(); i++) {
                stageNameList.add(stageDtoArrayList.get(i).getName());
                stageidList.add(stageDtoArrayList.get(i).getLeadStageId());
            }
            ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, stageNameList);
            sppinerTxtStage.setAdapter(adapter);
            int indexStage = stageidList.indexOf(leadListDetailStatusDto.getStageId());
            sppinerTxtStage.setSelection(indexStage);
        } catch (Exception e) {
        }
    }

}
