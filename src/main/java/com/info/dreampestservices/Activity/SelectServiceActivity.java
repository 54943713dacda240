/*
 * Lets a user add a service to a lead, or edit one already on it, as either a catalog (standard)
 * service or a free-form non-standard one, and saves it through DpsFunctionFlow. onCreate reads
 * the lead, service id and case from the intent. A non-empty id with case Standard or NonStandard
 * switches to edit mode: the fields are prefilled from the stored record and the other tab button
 * is disabled. setCategory then fills the category labels, and only after that does
 * showdialog_All_Select_Category build every spinner and wire the listeners and buttons. Spinner
 * listeners write the current choice into one-element arrays that the Add buttons read, and the
 * standard Add path also works out a billing frequency and its per-period price.
 */
package com.info.dreampestservices.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.CategoriesDTO;
import com.info.dreampestservices.dto.DepartmentMasterDTO;
import com.info.dreampestservices.dto.FrequenciesDTO;
import com.info.dreampestservices.dto.SalesServicesDTO;
import com.info.dreampestservices.dto.SalesServicesPakageDetailsDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.html_text_editor.RichEditorActivity;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.InputFilterClass;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All screen state lives in fields, so the view lookups in init, the edit prefill in onCreate and
 * the listeners wired later in showdialog_All_Select_Category all share one set of values.
 */
public class SelectServiceActivity extends AppCompatActivity {

    /**
     * Request codes for the rich editor launches; onActivityResult compares against them to send
     * the returned HTML to either the non-standard description or the terms and conditions field.
     * They are static but not final, so both the launch and the result routing read whatever value
     * they hold at that moment.
     */
    public static int EDIT_DESCRIPTION_REQUEST = 151;
    public static int EDIT_TERMSCONDITIONS_REQUEST = 152;
    /**
     * Active services of the chosen category, sorted by name. Index i matches position i of the
     * service spinner because that spinner has no placeholder. It stays null until a category is
     * picked in add mode.
     */
    ArrayList<SalesServicesDTO> SalesServiceDTOlist;
    /**
     * Active categories sorted by name; in add mode a category spinner position p maps to index p
     * - 1 because of the placeholder label.
     */
    ArrayList<CategoriesDTO> categoriesDtoArrayList = new ArrayList<>();
    /**
     * Category spinner labels, assigned by setCategory; it is null until then, so setCategory has
     * to run before the spinners are built.
     */
    ArrayList<String> categorystr;
    /**
     * Service spinner labels. In standard edit mode it holds just the stored service name; in add
     * mode the category listener replaces it with a new list.
     */
    ArrayList<String> salesservice_str = new ArrayList<>();
    /**
     * Collects standard sales created in add mode; in this class it is only appended to and
     * logged.
     */
    ArrayList<SoldServiceStandardDTO> servicefinallist;
    ArrayList<SoldServiceNonStandardDTO> nonstandardfinallist;
    Button standardbtn, nonstandardbtn;
    ScrollView scroll_standard, scrollview_nonstandard;
    Spinner category_spinner, spinner_service, spinner_frequency, spinner_freq_nonstndrd, spinner_frequency_nonstndrd,
            spinner_department;
    EditText desc_txt;
    EditText standardeditText_internalnotes, standardinitialprice_edttxt, standardmaintprice_edttxt;
    EditText nonstndrdmaintprice_edttxt, nonstnrdinitialprice_edttxt;
    EditText edtServiceName_salesThree_NonStandard;
    EditText edtinternalnotes_NonStandard, edttermsconditions_NonStandard;
    EditText edtDescription_salesThree_NonStandard;
    Button add_btn, cancel_btn;
    ImageView edit_desc, img_edit_termsconditions;
    Button btnAdd_salesThree_NonStandard;
    Button btnCancel_salesThree_NonStandard;
    String branchSysName;
    /**
     * Intent values plus the stored record's values copied in during edit prefill. The ones that
     * start as empty strings act as add-mode defaults, for example an empty categorySysname means
     * every category is offered.
     */
    String leadid, id = "", casestr = "", servicename = "", departmentsysname = "", departmentname = "", categorySysname = "",
            ServiceName = "", description = "", internalnotes = "", initialprice = "", maintainanceprice = "",
            frequencyname, frequency_sysnamestr = "", billingfrequency;
    DpsFunctionFlow dpsFunctionFlow;
    TextView text;
    /**
     * True once onCreate finds a non-empty id for a Standard or NonStandard case. It decides
     * whether placeholders are added, how spinner positions map to list indexes, and whether Add
     * updates or inserts.
     */
    boolean isedit = false;
    /**
     * Frequencies allowed for the chosen standard service. Entries are appended on each build and
     * cleared when another service is picked.
     */
    ArrayList<SalesServicesPakageDetailsDTO> frequenciesDTOs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound in init before any prefill touches them, and the database helper is
        // created before the first lookup.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectservice);
        servicefinallist = new ArrayList<SoldServiceStandardDTO>();
        nonstandardfinallist = new ArrayList<SoldServiceNonStandardDTO>();
        gettoolbar();
        init();
        dpsFunctionFlow = new DpsFunctionFlow(this);
        Intent intent = getIntent();
        // salesDetailData is used as the lead id on every read and write. An empty id means a new
        // service is being added, and case chooses the standard or non-standard form.
        branchSysName = intent.getStringExtra("branchSysName");
        leadid = intent.getStringExtra("salesDetailData");
        id = intent.getStringExtra("id");
        casestr = intent.getStringExtra("case");
        Log.e("AddEdit", id);
        // Only a non-empty id leads into edit mode. With an empty id all fields stay blank and
        // isedit stays false, whatever the case.
        if (casestr.equalsIgnoreCase("Standard")) {
            if (!id.equalsIgnoreCase("")) {
                text.setText("Add Standard");
                nonstandardbtn.setEnabled(false);
                scrollview_nonstandard.setVisibility(View.GONE);
                // These two values make setCategory list only the stored category, and later lock
                // the category and service spinners on the stored service.
                categorySysname = dpsFunctionFlow.getCategorySysname(id);
                ServiceName = dpsFunctionFlow.getServiceName(id);
                // The stored standard rows for this lead and service are read, and the first one
                // is used for the prefill. If none is returned, get(0) throws inside the try: the
                // trace is printed and the fields stay blank, but isedit is still set below.
                JSONArray array = dpsFunctionFlow.getAllSalesStandardDetail_byservicesysname(leadid, id);
                try {
                    Gson googleJson = new Gson();
                    Type listType = new TypeToken<List<SoldServiceStandardDTO>>() {
                    }.getType();
                    ArrayList<SoldServiceStandardDTO> soldServiceStandardDTOS = googleJson.fromJson(String.valueOf(array.toString()), listType);
                    // The stored frequency name and sysname are kept so the frequency spinners can
                    // later move that frequency to the first position, which is the one shown
                    // first.
                    frequencyname = soldServiceStandardDTOS.get(0).getServiceFrequency();
                    frequency_sysnamestr = soldServiceStandardDTOS.get(0).getFrequencySysName();
                    description = soldServiceStandardDTOS.get(0).getServiceDescription();
                    internalnotes = soldServiceStandardDTOS.get(0).getInternalNotes();
                    initialprice = soldServiceStandardDTOS.get(0).getInitialPrice();
                    maintainanceprice = soldServiceStandardDTOS.get(0).getMaintenancePrice();
                    desc_txt.setText(description);
                    standardeditText_internalnotes.setText(internalnotes);
                    standardinitialprice_edttxt.setText(initialprice);
                    standardmaintprice_edttxt.setText(maintainanceprice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("categorySysname", categorySysname);
                Log.e("ServiceName", ServiceName);
                // isedit must be set before showdialog_All_Select_Category runs, because that
                // method reads it to leave out the placeholders and put the stored values first.
                isedit = true;
            }
        } else if (casestr.equalsIgnoreCase("NonStandard")) {
            if (!id.equalsIgnoreCase("")) {
                text.setText("Add Non Standard");
                scroll_standard.setVisibility(View.GONE);
                scrollview_nonstandard.setVisibility(View.VISIBLE);
                // The non-standard form is shown and highlighted, and the standard tab is greyed
                // and disabled, so an edit cannot switch service kinds.
                nonstandardbtn.setBackgroundColor(getResources().getColor(R.color.text_color_green_new));
                standardbtn.setBackgroundColor(getResources().getColor(R.color.gray_divider));
                standardbtn.setEnabled(false);
                // This lookup takes the service id first and the lead second, the reverse of the
                // standard lookup above.
                JSONArray array = dpsFunctionFlow.getAllSalesNonStandardDetail_byserviceid(id, leadid);
                try {
                    Gson googleJson = new Gson();
                    Type listType = new TypeToken<List<SoldServiceNonStandardDTO>>() {
                    }.getType();
                    ArrayList<SoldServiceNonStandardDTO> soldServiceNonStandardDTOS = googleJson.fromJson(String.valueOf(array.toString()), listType);
                    frequencyname = soldServiceNonStandardDTOS.get(0).getServiceFrequency();
                    servicename = soldServiceNonStandardDTOS.get(0).getServiceName();
                    // departmentsysname later picks the stored department out of the department
                    // list and moves it to the front.
                    departmentsysname = soldServiceNonStandardDTOS.get(0).getDepartmentSysname();
                    frequency_sysnamestr = soldServiceNonStandardDTOS.get(0).getFrequencySysName();
                    description = soldServiceNonStandardDTOS.get(0).getServiceDescription();
                    internalnotes = soldServiceNonStandardDTOS.get(0).getInternalNotes();
                    initialprice = soldServiceNonStandardDTOS.get(0).getInitialPrice();
                    maintainanceprice = soldServiceNonStandardDTOS.get(0).getMaintenancePrice();
                    edtServiceName_salesThree_NonStandard.setText(servicename);
                    edtDescription_salesThree_NonStandard.setText(description);
                    nonstnrdinitialprice_edttxt.setText(initialprice);
                    nonstndrdmaintprice_edttxt.setText(maintainanceprice);
                    edtinternalnotes_NonStandard.setText(internalnotes);
                    edttermsconditions_NonStandard.setText(soldServiceNonStandardDTOS.get(0).getNonStdServiceTermsConditions());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isedit = true;
            }
        }
        // The order matters: setCategory assigns categorystr, which showdialog_All_Select_Category
        // reads right away to build the category adapter.
        setCategory();
        showdialog_All_Select_Category();
    }

    private void gettoolbar() {
        // When the layout has a toolbar, it becomes the action bar with an up arrow;
        // onOptionsItemSelected treats that arrow as leaving the screen.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Select Service");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();

                break;
        }
        return true;
    }

    private void init() {
        ((RelativeLayout) findViewById(R.id.relative_category)).setVisibility(View.VISIBLE);
        category_spinner = findViewById(R.id.spinner_category);
        spinner_service = findViewById(R.id.spinner_service);
        spinner_frequency = findViewById(R.id.spinner_frequency);
        standardbtn = findViewById(R.id.standardbtn);
        nonstandardbtn = findViewById(R.id.nonstandardbtn);
        scroll_standard = findViewById(R.id.scroll_standard);
        standardeditText_internalnotes = findViewById(R.id.editText_internalnotes);
        standardinitialprice_edttxt = findViewById(R.id.initialprice_edttxt);
        standardmaintprice_edttxt = findViewById(R.id.maintprice_edttxt);

        // Non Standard //

        edtServiceName_salesThree_NonStandard = findViewById(R.id.edtServiceName_salesThree_NonStandard);
        spinner_department = findViewById(R.id.departmentSpinner_salesThree_NonStandardService);
        spinner_freq_nonstndrd = findViewById(R.id.frequencySpinner_salesThree_Non_StandardService);
        scrollview_nonstandard = findViewById(R.id.scrollview_nonstandard);
        edtinternalnotes_NonStandard = findViewById(R.id.edtinternalnotes_NonStandard);
        desc_txt = findViewById(R.id.editText_desc);
        edit_desc = findViewById(R.id.edit_desc);
        img_edit_termsconditions = findViewById(R.id.img_edit_termsconditions);
        edtDescription_salesThree_NonStandard = findViewById(R.id.edtDescription_salesThree_NonStandard);
        edttermsconditions_NonStandard = findViewById(R.id.edttermsconditions_NonStandard);
        add_btn = findViewById(R.id.add_btn);
        cancel_btn = findViewById(R.id.cancel_btn);
        nonstnrdinitialprice_edttxt = findViewById(R.id.nonstnrdinitialprice_edttxt);
        nonstndrdmaintprice_edttxt = findViewById(R.id.nonstndrdmaintprice_edttxt);
        btnAdd_salesThree_NonStandard = findViewById(R.id.btnAdd_NonStandard);
        btnCancel_salesThree_NonStandard = findViewById(R.id.btnCancel_salesThree_NonStandard);
        text = findViewById(R.id.text);
        // The edit icon opens the rich editor on the non-standard description. The current text is
        // sent as HTML so that its formatting survives the round trip.
        edit_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String description = Html.toHtml(edtDescription_salesThree_NonStandard.getEditableText()).toString();
                // Html.toHtml output may end in a newline. When it does, the text from the last
                // newline onward, which is only that final character, is cut before it goes to the
                // editor.
                description = description.endsWith("\n") ? description.substring(0, description.lastIndexOf("\n")) : description;
                Intent in = new Intent(SelectServiceActivity.this, RichEditorActivity.class);
                in.putExtra(ParameterUtill.ModuleType, "");
                in.putExtra(ParameterUtill.WorkorderId, "");
                in.putExtra(ParameterUtill.HTML_EDITOR_TEXT, description);
                // Both editor launches send the same request type, so only the request code tells
                // their results apart in onActivityResult.
                in.putExtra(ParameterUtill.HTML_EDITOR_REQUEST_TYPE, ParameterUtill.EDIT_DESCRIPTION_HTML);
                startActivityForResult(in, EDIT_DESCRIPTION_REQUEST);
            }

        });

        // Works the same way as the description icon, but for the non-standard terms and
        // conditions field and with its own request code.
        img_edit_termsconditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String description = Html.toHtml(edttermsconditions_NonStandard.getEditableText()).toString();
                description = description.endsWith("\n") ? description.substring(0, description.lastIndexOf("\n")) : description;
                Intent in = new Intent(SelectServiceActivity.this, RichEditorActivity.class);
                in.putExtra(ParameterUtill.ModuleType, "");
                in.putExtra(ParameterUtill.WorkorderId, "");
                in.putExtra(ParameterUtill.HTML_EDITOR_TEXT, description);
                in.putExtra(ParameterUtill.HTML_EDITOR_REQUEST_TYPE, ParameterUtill.EDIT_DESCRIPTION_HTML);
                startActivityForResult(in, EDIT_TERMSCONDITIONS_REQUEST);
            }

        });
    }

    /**
     * Results are only taken with RESULT_OK, so a cancelled edit leaves the field as it was.
     * Html.fromHtml turns the returned markup into styled text, which Html.toHtml can turn back
     * into HTML the next time the editor opens.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT_DESCRIPTION_REQUEST && resultCode == RESULT_OK) {
            String description = data.getStringExtra(ParameterUtill.EDITED_HTML_TEXT);
            edtDescription_salesThree_NonStandard.setText(Html.fromHtml(description));

        } else if (requestCode == EDIT_TERMSCONDITIONS_REQUEST && resultCode == RESULT_OK) {
            String description = data.getStringExtra(ParameterUtill.EDITED_HTML_TEXT);
            edttermsconditions_NonStandard.setText(Html.fromHtml(description));
        }
    }

    /**
     * Builds the department, frequency, category and service spinners and wires all listeners and
     * buttons. The final one-element arrays are holders that the anonymous listeners write into
     * and the Add handlers read, because a lambda or inner class cannot reassign a captured local.
     */
    private void showdialog_All_Select_Category() {
        ArrayList<DepartmentMasterDTO> finalDepartmentDtoArrayList = new ArrayList<>();
        ArrayList<String> departmentstr = new ArrayList<>();
        ArrayList<String> departmentsysNameList = new ArrayList<>();
        final String[] category = new String[1];
        final String[] service = new String[1];
        final String[] nonstandard_department_sysname = new String[1];
        final String[] department_sysname = new String[1];
        final String[] frequency_sysname = new String[1];
        final String[] frequency_name = new String[1];
        final String[] frequency_nonst_sysname = new String[1];
        final String[] frequency_nonst_name = new String[1];
        final String[] standardstr = {"Standard_Service"};
        final String[] termsConditions_sysname = new String[1];

        final String[] service_descr = new String[1];
        final String[] service_name = new String[1];
        final String[] service_sysname = new String[1];
        final String[] service_id = new String[1];

        // In add mode a "Select Department" label sits at index 0 and shifts every department one
        // place. In edit mode there is no placeholder.
        if (!isedit) {
            departmentstr.add("Select Department");
        }
        // If the branch has no departments, the array is empty: the list stays empty and the
        // spinner offers only the placeholder, or nothing at all in edit mode.
        JSONArray array1 = dpsFunctionFlow.getAllDepartmentsByBranch("tbl_Lead_Departmentmaster", branchSysName);
        ArrayList<DepartmentMasterDTO> departmentDtoArrayList = new ArrayList<>();
        if (array1.length() > 0) {
            Gson googleJson = new Gson();
            Type listType = new TypeToken<List<DepartmentMasterDTO>>() {
            }.getType();
            departmentDtoArrayList = googleJson.fromJson(String.valueOf(array1.toString()), listType);
        }
        // Sorting comes before the active filter, so the department spinner is alphabetical,
        // ignoring case. The comparator calls getName on each entry, so every name must be
        // non-null.
        Collections.sort(departmentDtoArrayList, new Comparator<DepartmentMasterDTO>() {
            @Override
            public int compare(DepartmentMasterDTO obj1, DepartmentMasterDTO obj2) {
                return obj1.getName().compareToIgnoreCase(obj2.getName());
            }
        });

        try {
            for (int i = 0; i < departmentDtoArrayList.size(); i++) {
                DepartmentMasterDTO dto = new DepartmentMasterDTO();
                // Active means the string "true". Each active department is appended at the same
                // index to the DTO copy list, the label list and the sysname list, and in add mode
                // the label list is one ahead because of its placeholder.
                if ("true".equals(departmentDtoArrayList.get(i).getIsActive())) {
                    dto.setDepartmentMasterId(departmentDtoArrayList.get(i).getDepartmentMasterId());
                    dto.setSysName(departmentDtoArrayList.get(i).getSysName());
                    dto.setName(departmentDtoArrayList.get(i).getName());
                    dto.setIsActive(departmentDtoArrayList.get(i).getIsActive());
                    dto.setIsSystem(departmentDtoArrayList.get(i).getIsSystem());
                    finalDepartmentDtoArrayList.add(dto);
                    departmentstr.add(dto.getName());
                    departmentsysNameList.add(dto.getSysName());
                    departmentDtoArrayList.get(0).getName();
                    departmentDtoArrayList.get(0).getSysName();
                    // Stores the display name of the stored department. If no active department
                    // has that sysname, departmentname stays empty, and the move-to-front below
                    // puts an empty label first next to the stored sysname.
                    if (isedit) {
                        if (departmentDtoArrayList.get(i).getSysName().equalsIgnoreCase(departmentsysname)) {
                            departmentname = departmentDtoArrayList.get(i).getName();
                        }
                    }
                }
            }

            // In edit mode the stored department is taken out of its sorted place and inserted at
            // index 0, which the spinner selects first. The name and sysname lists are changed the
            // same way so their positions stay aligned.
            if (isedit) {
                // Example: labels [A, B, C] with C stored become [A, B] after the removal and then
                // [C, A, B]. The sysname list goes through the same steps, so position p in both
                // lists still names the same department.
                departmentstr.remove(departmentname);
                departmentsysNameList.remove(departmentsysname);
                departmentstr.add(0, departmentname);
                departmentsysNameList.add(0, departmentsysname);
            }
            ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(SelectServiceActivity.this, android.R.layout.simple_spinner_dropdown_item, departmentstr);
            spinner_department.setAdapter(adapter2);
            spinner_department.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 in add mode is the placeholder and clears the selection,
                    // which makes the Add check report a blank department. In edit mode position 0
                    // is the stored department.
                    if (position == 0) {
                        // Position 0 in edit mode holds the stored department's sysname, so it
                        // counts as a valid choice.
                        if (isedit) {
                            nonstandard_department_sysname[0] = departmentsysNameList.get(position);
                        } else {
                            nonstandard_department_sysname[0] = "";
                        }
                    } else {
                        String departmentTypeSysName = finalDepartmentDtoArrayList.get(position - 1).getDepartmentTypeSysName();

                        // In edit mode the sysname list has no placeholder, so the position
                        // indexes it directly. In add mode, labels [Select Department, A, B] at
                        // position 2 read departmentsysNameList.get(1), which is B's sysname.
                        if (isedit) {
                            nonstandard_department_sysname[0] = departmentsysNameList.get(position);
                        } else {
                            nonstandard_department_sysname[0] = departmentsysNameList.get(position - 1);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The standard and non-standard price fields get the same decimal filter settings, so both
        // forms accept the same price format.
        standardinitialprice_edttxt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal_Residential(6, 2)});
        standardmaintprice_edttxt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal_Residential(6, 2)});

        nonstnrdinitialprice_edttxt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal_Residential(6, 2)});
        nonstndrdmaintprice_edttxt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal_Residential(6, 2)});

        // The standard tab only shows its form, sets the title and swaps the colours. It does not
        // rebuild the standard frequency list, which comes from the edit prefill or from the
        // service spinner.
        standardbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                standardstr[0] = "Standard_Service";
                casestr = "Standard";
                text.setText("Add Standard");
                scrollview_nonstandard.setVisibility(View.GONE);
                scroll_standard.setVisibility(View.VISIBLE);
                nonstandardbtn.setBackgroundColor(getResources().getColor(R.color.gray_divider));
                standardbtn.setBackgroundColor(getResources().getColor(R.color.text_color_green_new));
            }
        });

        // Each click on the non-standard tab rebuilds that form's frequency adapter from the
        // master frequency table, sorted by name, keeping only frequencies of type Service or
        // Both.
        nonstandardbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                standardstr[0] = "NonStandard_Service";
                casestr = "NonStandard";
                text.setText("Add Non Standard");
                nonstandardbtn.setBackgroundColor(getResources().getColor(R.color.text_color_green_new));
                standardbtn.setBackgroundColor(getResources().getColor(R.color.gray_divider));
                scroll_standard.setVisibility(View.GONE);
                scrollview_nonstandard.setVisibility(View.VISIBLE);

                {
                    JSONArray array = dpsFunctionFlow.getFrequency();
                    Gson googleJson = new Gson();
                    Type listType = new TypeToken<List<FrequenciesDTO>>() {
                    }.getType();
                    ArrayList<FrequenciesDTO> frequenciesDTOS = googleJson.fromJson(String.valueOf(array.toString()), listType);
                    ArrayList<String> frequency = new ArrayList<>();
                    ArrayList<String> frequencysysname = new ArrayList<>();

                    Collections.sort(frequenciesDTOS, new Comparator<FrequenciesDTO>() {
                        @Override
                        public int compare(FrequenciesDTO obj1, FrequenciesDTO obj2) {
                            return obj1.getFrequencyName().compareToIgnoreCase(obj2.getFrequencyName());
                        }
                    });

                    // casestr was set to NonStandard just above, so this branch runs on every
                    // click.
                    if (casestr.equalsIgnoreCase("NonStandard")) {
                        for (int i = 0; i < frequenciesDTOS.size(); i++) {
                            if (frequenciesDTOS.get(i).getFrequencyType().equalsIgnoreCase("Service") || frequenciesDTOS.get(i).getFrequencyType().equalsIgnoreCase("Both")) {
                                frequency.add(frequenciesDTOS.get(i).getFrequencyName());
                                frequencysysname.add(frequenciesDTOS.get(i).getSysName());
                            }
                        }
                        // Moves the stored frequency to index 0 by removing it and overwriting the
                        // first entry, which is appended again when it is another frequency.
                        if (isedit) {
                            // Example: [Monthly, Quarterly, Weekly] with Weekly stored becomes
                            // [Monthly, Quarterly] after the removal. set(0) then returns Monthly
                            // and leaves [Weekly, Quarterly], and Monthly is appended to give
                            // [Weekly, Quarterly, Monthly]. The sysnames go through the same
                            // steps.
                            frequency.remove(frequencyname);
                            frequencysysname.remove(frequency_sysnamestr);
                            String first = frequency.set(0, frequencyname);
                            String firstSysName = frequencysysname.set(0, frequency_sysnamestr);
                            if (!frequencyname.equalsIgnoreCase(first)) {
                                frequency.add(first);
                                frequencysysname.add(firstSysName);
                            }
                        }
                        // The new adapter reads these local lists, while the selection listener
                        // set further down reads frequencynon and frequencysysnamenon. Both builds
                        // therefore have to produce the same order for a position to mean the same
                        // frequency.
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(SelectServiceActivity.this, android.R.layout.simple_spinner_dropdown_item, frequency);
                        spinner_freq_nonstndrd.setAdapter(adapter);
                    }
                }
            }
        });

        // The master frequency list is loaded again and kept final, so the service listener can
        // rebuild the standard frequency list from it whenever a service is picked.
        JSONArray array2 = dpsFunctionFlow.getFrequency();
        Gson googleJson2 = new Gson();
        Type listType2 = new TypeToken<List<FrequenciesDTO>>() {
        }.getType();
        final ArrayList<FrequenciesDTO> frequenciesDTOS = googleJson2.fromJson(String.valueOf(array2.toString()), listType2);
        // frequency and frequencysysname are shared by position between the standard frequency
        // adapter, its listener and add_btn. They are filled here for standard edit mode, and in
        // add mode the service listener clears and refills them in place.
        final ArrayList<String> frequency = new ArrayList<String>();
        ArrayList<String> frequencynon = new ArrayList<>();
        final ArrayList<String> frequencysysname = new ArrayList<>();
        ArrayList<String> frequencysysnamenon = new ArrayList<>();

        Collections.sort(frequenciesDTOS, new Comparator<FrequenciesDTO>() {
            @Override
            public int compare(FrequenciesDTO obj1, FrequenciesDTO obj2) {
                return obj1.getFrequencyName().compareToIgnoreCase(obj2.getFrequencyName());
            }
        });

        // freq and freqSysName start empty. They end up holding the first sorted entry or the
        // displaced one, and they are what the catch below puts back.
        String freq = "";
        String freqSysName = "";
        {
            // Only a standard edit prefills the standard frequency spinner here. In add mode it
            // stays empty until a service is chosen.
            if (casestr.equalsIgnoreCase("Standard")) {
                if (isedit) {
                    try {
                        for (int i = 0; i < frequenciesDTOS.size(); i++) {
                            SalesServicesPakageDetailsDTO dto = new SalesServicesPakageDetailsDTO();
                            dto.setPackageDetailId("");
                            dto.setServicePackageId("");
                            dto.setFrequencyId(frequenciesDTOS.get(i).getFrequencyId());
                            dto.setFrequencyName(frequenciesDTOS.get(i).getFrequencyName());
                            dto.setPackageCost("00.00");
                            dto.setPackageMaintCost("00.00");
                            dto.setServicePackageDc("00.00");

                            // For a parameter-priced service, only frequencies that have a
                            // pricing-parameter combination for that service are offered;
                            // otherwise every master frequency is. The package costs are fixed
                            // placeholders of 00.00. This path passes id, while the add-mode path
                            // passes the chosen service sysname.
                            if (dpsFunctionFlow.getIsParameterizedPriced(id).equalsIgnoreCase("true")) {
                                if (dpsFunctionFlow.IsServiceFreqCombinationExistForPricingParameter(id, frequenciesDTOS.get(i).getSysName())) {
                                    frequenciesDTOs.add(dto);
                                }
                            } else {
                                frequenciesDTOs.add(dto);
                            }
                        }
                    } catch (Exception ignored) {

                    }
                    Collections.sort(frequenciesDTOs, new Comparator<SalesServicesPakageDetailsDTO>() {
                        @Override
                        public int compare(SalesServicesPakageDetailsDTO obj1, SalesServicesPakageDetailsDTO obj2) {
                            return obj1.getFrequencyName().compareToIgnoreCase(obj2.getFrequencyName());
                        }
                    });
                    // Each label and sysname is looked up in the master frequencies table by
                    // frequency id. On every pass freq and freqSysName are set from entry 0, so
                    // after the loop they hold the first sorted entry.
                    for (int i = 0; i < frequenciesDTOs.size(); i++) {
                        freq = frequenciesDTOs.get(0).getFrequencyName();
                        freqSysName = dpsFunctionFlow.getAllFrequencySysNameById("table_sales_automation_master_frequencies", frequenciesDTOs.get(0).getFrequencyId());
                        frequency.add(dpsFunctionFlow.getAllFrequencyById("table_sales_automation_master_frequencies", frequenciesDTOs.get(i).getFrequencyId()));
                        frequencysysname.add(dpsFunctionFlow.getAllFrequencySysNameById("table_sales_automation_master_frequencies", frequenciesDTOs.get(i).getFrequencyId()));
                    }


                    // Example: the only offered frequency is [Monthly] and Monthly is stored.
                    // Removing it leaves an empty list, so set(0) throws, and the catch appends
                    // freq, which is still the first entry's name, bringing Monthly back as the
                    // only choice. With no offered frequency at all, freq is still empty and a
                    // blank entry is added.
                    if (isedit) {
                        try {
                            frequency.remove(frequencyname);
                            frequencysysname.remove(frequency_sysnamestr);
                            freq = frequency.set(0, frequencyname);
                            freqSysName = frequencysysname.set(0, frequency_sysnamestr);
                            if (!frequencyname.equalsIgnoreCase(freq)) {
                                frequency.add(freq);
                                frequencysysname.add(freqSysName);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            frequency.add(freq);
                            frequencysysname.add(freqSysName);
                        }

                    }
                    // The adapter is attached only in standard edit mode. In add mode the service
                    // listener attaches one.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(SelectServiceActivity.this, android.R.layout.simple_spinner_dropdown_item, frequency);
                    spinner_frequency.setAdapter(adapter);
                }

            }
        }


        spinner_frequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selection is written into the holders that add-mode saving reads. Edit-mode
                // saving reads the spinner position directly from the same lists.
                frequency_sysname[0] = frequencysysname.get(position);
                frequency_name[0] = frequency.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("notselected", "Monthly");

            }
        });


        // Non-standard frequencies are only those of type Service or Both. They are built in every
        // mode, so the non-standard form has choices even before its tab is clicked.
        for (int i = 0; i < frequenciesDTOS.size(); i++) {
            if (frequenciesDTOS.get(i).getFrequencyType().equalsIgnoreCase("Service") || frequenciesDTOS.get(i).getFrequencyType().equalsIgnoreCase("Both")) {
                frequencynon.add(frequenciesDTOS.get(i).getFrequencyName());
                frequencysysnamenon.add(frequenciesDTOS.get(i).getSysName());
            }
        }

        // Same move-to-front as the standard list, for a stored non-standard frequency. freq and
        // freqSysName take the entry that the stored frequency overwrites.
        if (casestr.equalsIgnoreCase("NonStandard")) {
            if (isedit) {
                frequencynon.remove(frequencyname);
                frequencysysnamenon.remove(frequency_sysnamestr);
                freq = frequencynon.set(0, frequencyname);
                freqSysName = frequencysysnamenon.set(0, frequency_sysnamestr);
                if (!frequencyname.equalsIgnoreCase(freq)) {
                    frequencynon.add(freq);
                    frequencysysnamenon.add(freqSysName);
                }
            }
        }

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(SelectServiceActivity.this, android.R.layout.simple_spinner_dropdown_item, frequencynon);
        spinner_freq_nonstndrd.setAdapter(adapter1);

        spinner_freq_nonstndrd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("selected", parent.getItemAtPosition(position) + "");
                // The position indexes the lists built in this method, which match this adapter; a
                // tab click replaces the adapter with a list built the same way.
                frequency_nonst_sysname[0] = frequencysysnamenon.get(position);
                frequency_nonst_name[0] = frequencynon.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("notselected", "Monthly");

            }
        });

        // categorystr comes from setCategory. In edit mode it holds only the stored category, and
        // with no categories stored it is empty and the spinner shows nothing.
        Log.e("category", categorystr.size() + "");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(SelectServiceActivity.this, android.R.layout.simple_spinner_dropdown_item, categorystr);
        category_spinner.setAdapter(adapter);

        // Only a standard edit sets categorySysname. Both spinners are then locked on the stored
        // service, and service_name is set so the blank-service check in add_btn passes.
        if (!categorySysname.equalsIgnoreCase("")) {
            category_spinner.setEnabled(false);
            salesservice_str.add(ServiceName);
            ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(SelectServiceActivity.this, android.R.layout.simple_spinner_dropdown_item, salesservice_str);
            spinner_service.setAdapter(adapter3);
            spinner_service.setEnabled(false);
            service_name[0] = ServiceName;
        }

        category_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("Position", position + "," + categorystr.get(position));
                // The listener does nothing in edit mode, and position 0 is the "Select Category"
                // placeholder, so only a real category choice loads services.
                if (!isedit) {
                    if (position != 0) {
                        desc_txt.setText("");
                        // Because of the placeholder, position p maps to
                        // categoriesDtoArrayList.get(p - 1). For example, labels [Select Category,
                        // A, B] at position 2 read B's services.
                        JSONArray array = categoriesDtoArrayList.get(position - 1).getServices();
                        Log.e("SalesServicesDTO", array.toString());
                        try {
                            SalesServiceDTOlist = new ArrayList<>();
                            salesservice_str = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                SalesServicesDTO dto = new SalesServicesDTO();
                                JSONObject object = array.getJSONObject(i);
                                // Only services whose IsActive reads as the string "true" are
                                // kept. Any missing key raises JSONException, which is caught
                                // below and skips setting the new service adapter.
                                if (object.getString("IsActive").equals("true")) {

                                    dto.setCategorySysName(object.getString("CategorySysName"));
                                    dto.setCompanyId(object.getString("CompanyId"));
                                    dto.setCompanyMasterDc(object.getString("CompanyMasterDc"));
                                    dto.setEstimatedTimeReq(object.getString("EstimatedTimeReq"));
                                    dto.setIsPlusService(object.getString("IsPlusService"));
                                    dto.setParentId(object.getString("ParentId"));
                                    dto.setParentSysName(object.getString("ParentSysName"));
                                    dto.setName(object.getString("Name"));
                                    dto.setServiceHelpDoc(object.getString("ServiceHelpDoc"));
                                    dto.setServiceMasterId(object.getString("ServiceMasterId"));
                                    dto.setServiceTypeId(object.getString("ServiceTypeId"));
                                    dto.setSubCategorySysName(object.getString("SubCategorySysName"));
                                    dto.setSysName(object.getString("SysName"));
                                    dto.setTermsConditions(object.getString("TermsConditions"));
                                    dto.setServicePackageDcs(object.getJSONArray("ServicePackageDcs"));
                                    dto.setDescription(object.getString("Description"));
                                    dto.setInitialEstimatedDuration(object.getString("InitialEstimatedDuration"));
                                    dto.setInitialPrice(object.getString("InitialPrice"));
                                    dto.setInitialServiceMasterId(object.getString("InitialServiceMasterId"));
                                    dto.setInitialServiceSysName(object.getString("InitialServiceSysName"));
                                    dto.setIsInitialService(object.getString("IsInitialService"));
                                    dto.setPrice(object.getString("Price"));
                                    dto.setDepartmentSysName(object.getString("DepartmentSysName"));
                                    dto.setDepartmentId(object.getString("DepartmentId"));

                                    dto.setTaxable(object.getBoolean("IsTaxable"));
                                    dto.setResidentialTaxable(object.getBoolean("IsResidentialTaxable"));
                                    dto.setCommercialTaxable(object.getBoolean("IsCommercialTaxable"));

                                    dto.setUnitBasedService(object.getBoolean("IsUnitBasedService"));
                                    dto.setParameterizedPriced(object.getBoolean("IsParameterizedPriced"));
                                    SalesServiceDTOlist.add(dto);
                                }
                            }
                            // Sorted by name before the labels are built, so service spinner
                            // position i is SalesServiceDTOlist.get(i).
                            Collections.sort(SalesServiceDTOlist, new Comparator<SalesServicesDTO>() {
                                @Override
                                public int compare(SalesServicesDTO obj1, SalesServicesDTO obj2) {
                                    return obj1.getName().compareToIgnoreCase(obj2.getName());
                                }
                            });

                            for (int j = 0; j < SalesServiceDTOlist.size(); j++) {
                                salesservice_str.add(SalesServiceDTOlist.get(j).getName());
                            }
                            // A category with no active services clears every selection holder, so
                            // Add reports a blank service instead of saving the previous
                            // category's choice.
                            if (salesservice_str.size() == 0) {
                                category[0] = "";
                                service[0] = "";
                                service_descr[0] = "";
                                service_name[0] = "";
                                service_sysname[0] = "";
                                service_id[0] = "";
                                department_sysname[0] = "";
                                termsConditions_sysname[0] = "";
                            }
                            ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(SelectServiceActivity.this, android.R.layout.simple_spinner_dropdown_item, salesservice_str);
                            spinner_service.setAdapter(adapter3);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spinner_service.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // Only add mode reacts. In edit mode the spinner is locked on the stored service
                // and SalesServiceDTOlist may never have been built.
                if (!isedit) {
                    // Both branches record the same service fields and differ only in the
                    // description. An empty or missing description clears the description box;
                    // otherwise the HTML is shown as plain text.
                    if (CommonFunction.checkString(SalesServiceDTOlist.get(position).getDescription(), "").equalsIgnoreCase("")) {
                        desc_txt.setText("");
                        service_sysname[0] = SalesServiceDTOlist.get(position).getSysName();
                        service_descr[0] = "";
                        service_name[0] = SalesServiceDTOlist.get(position).getName();
                        service_id[0] = SalesServiceDTOlist.get(position).getServiceMasterId();
                        service_descr[0] = "";
                        department_sysname[0] = SalesServiceDTOlist.get(position).getDepartmentSysName();
                        termsConditions_sysname[0] = SalesServiceDTOlist.get(position).getTermsConditions();
                    } else {
                        // Html.fromHtml(...).toString() drops the markup, so the box and
                        // service_descr hold plain text with the formatting removed.
                        desc_txt.setText(Html.fromHtml(SalesServiceDTOlist.get(position).getDescription()).toString());
                        service_sysname[0] = SalesServiceDTOlist.get(position).getSysName();
                        service_descr[0] = Html.fromHtml(SalesServiceDTOlist.get(position).getDescription()).toString();
                        service_name[0] = SalesServiceDTOlist.get(position).getName();
                        service_id[0] = SalesServiceDTOlist.get(position).getServiceMasterId();
                        department_sysname[0] = SalesServiceDTOlist.get(position).getDepartmentSysName();
                        termsConditions_sysname[0] = SalesServiceDTOlist.get(position).getTermsConditions();
                    }

                    // The shared lists are cleared and refilled rather than replaced, because the
                    // frequency listener and add_btn keep references to these same list objects.
                    try {
                        frequenciesDTOs.clear();
                        frequency.clear();
                        frequencysysname.clear();
                        for (int i = 0; i < frequenciesDTOS.size(); i++) {
                            SalesServicesPakageDetailsDTO dto = new SalesServicesPakageDetailsDTO();
                            dto.setPackageDetailId("");
                            dto.setServicePackageId("");
                            dto.setFrequencyId(frequenciesDTOS.get(i).getFrequencyId());
                            dto.setFrequencyName(frequenciesDTOS.get(i).getFrequencyName());
                            dto.setPackageCost("00.00");
                            dto.setPackageMaintCost("00.00");
                            dto.setServicePackageDc("00.00");

                            // The same frequency filter as the standard edit prefill, but keyed by
                            // the chosen service sysname.
                            if (dpsFunctionFlow.getIsParameterizedPriced(service_sysname[0]).equalsIgnoreCase("true")) {
                                if (dpsFunctionFlow.IsServiceFreqCombinationExistForPricingParameter(service_sysname[0], frequenciesDTOS.get(i).getSysName())) {
                                    frequenciesDTOs.add(dto);
                                }
                            } else {
                                frequenciesDTOs.add(dto);
                            }
                        }
                        Collections.sort(frequenciesDTOs, new Comparator<SalesServicesPakageDetailsDTO>() {
                            @Override
                            public int compare(SalesServicesPakageDetailsDTO obj1, SalesServicesPakageDetailsDTO obj2) {
                                return obj1.getFrequencyName().compareToIgnoreCase(obj2.getFrequencyName());
                            }
                        });
                        // Labels and sysnames are looked up by id in the master table, in the
                        // sorted order of frequenciesDTOs, so the two lists stay aligned by
                        // position.
                        for (int i = 0; i < frequenciesDTOs.size(); i++) {
                            frequency.add(dpsFunctionFlow.getAllFrequencyById("table_sales_automation_master_frequencies", frequenciesDTOs.get(i).getFrequencyId()));
                            frequencysysname.add(dpsFunctionFlow.getAllFrequencySysNameById("table_sales_automation_master_frequencies", frequenciesDTOs.get(i).getFrequencyId()));
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(SelectServiceActivity.this, android.R.layout.simple_spinner_dropdown_item, frequency);
                        spinner_frequency.setAdapter(adapter);
                    } catch (Exception ignored) {

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnCancel_salesThree_NonStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("sysname", "sysname");
                // Leaves the non-standard form without saving.
                finish();
            }
        });

        btnAdd_salesThree_NonStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("sysname", "sysname");


                // The checks run in order (department, service name, initial price, maintenance
                // price) and only the first failure is shown. The frequency is not checked, so an
                // unselected frequency is saved as whatever the holders contain.
                if (CommonFunction.checkStringisNull(nonstandard_department_sysname[0], "").equalsIgnoreCase("")) {
                    Toast.makeText(SelectServiceActivity.this, "Department Should not be blank", Toast.LENGTH_LONG).show();
                } else if (edtServiceName_salesThree_NonStandard.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(SelectServiceActivity.this, "Service Should not be blank", Toast.LENGTH_LONG).show();
                } else if (nonstnrdinitialprice_edttxt.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(SelectServiceActivity.this, "Please enter initial price", Toast.LENGTH_LONG).show();
                } else if (nonstndrdmaintprice_edttxt.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(SelectServiceActivity.this, "Please enter maintainance price", Toast.LENGTH_LONG).show();
                } else {
                    if (isedit) {
                        // In edit mode the stored row is updated using the lead and the service id
                        // from the intent, and then the screen closes.
                        dpsFunctionFlow.update_Sales_NonStandard_Service(nonstandard_department_sysname[0], edtServiceName_salesThree_NonStandard.getText().toString(),
                                frequency_nonst_name[0], frequency_nonst_sysname[0],
                                edtDescription_salesThree_NonStandard.getText().toString(), edtinternalnotes_NonStandard.getText().toString(),
                                nonstnrdinitialprice_edttxt.getText().toString(), nonstndrdmaintprice_edttxt.getText().toString(), edttermsconditions_NonStandard.getText().toString(), leadid, id);
                        finish();
                    } else {
                        JSONArray arraydatanon = dpsFunctionFlow.getAllSalesNonStandardDetail("LeadId", leadid);
                        Gson googleJson = new Gson();
                        Type listType = new TypeToken<List<SoldServiceNonStandardDTO>>() {
                        }.getType();
                        ArrayList<SoldServiceNonStandardDTO> soldServiceNonStandardDTOS = googleJson.fromJson(String.valueOf(arraydatanon.toString()), listType);
                        // The new non-standard record gets an id from CommonFunction.getUniqueID
                        // and starts unsold. Its department and frequency come from the holders
                        // set by the spinner listeners.
                        SoldServiceNonStandardDTO sale = new SoldServiceNonStandardDTO();
                        sale.setLeadId(leadid);
                        sale.setSoldServiceNonStandardId(CommonFunction.getUniqueID());
                        sale.setServiceName(edtServiceName_salesThree_NonStandard.getText().toString());
                        sale.setServiceDescription(edtDescription_salesThree_NonStandard.getText().toString());
                        sale.setInitialPrice(nonstnrdinitialprice_edttxt.getText().toString());
                        sale.setMaintenancePrice(nonstndrdmaintprice_edttxt.getText().toString());
                        sale.setSold(false);
                        sale.setDepartmentSysname(nonstandard_department_sysname[0]);
                        sale.setFrequencySysName(frequency_nonst_sysname[0]);
                        sale.setInternalNotes(edtinternalnotes_NonStandard.getText().toString());
                        sale.setServiceFrequency(frequency_nonst_name[0]);
                        sale.setNonStdServiceTermsConditions(edttermsconditions_NonStandard.getText().toString());
                        soldServiceNonStandardDTOS.add(sale);
                        Log.e("servicefinallist", servicefinallist.size() + "");
                        try {
                            // The record is serialized with Gson and parsed into a JSONObject, so
                            // fields can be dropped by key before saving.
                            JSONObject object = new JSONObject(new Gson().toJson(sale));
                            // Drop the bundle-related fields before saving
                            object.remove("BundleTotalMainTenancePrice");
                            object.remove("BundleTotalInitialPrice");
                            object.remove("IsBundleHeader");
                            object.remove("IsBundleSubHeader");
                            object.remove("IsBundleFooter");
                            object.remove("IsMaintenanceHeader");
                            // The screen closes only after a successful save call. If building the
                            // JSON throws, it stays open.
                            dpsFunctionFlow.updateAllSalesNonSoldService(object);
                            finish();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("sysname", "sysname");
                // Leaves the standard form without saving.
                finish();
            }
        });

        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("sysname", "sysname");

                // The blank-service check runs before the billing frequency lookup, because that
                // lookup reads the selected service.
                if (CommonFunction.checkStringisNull(service_name[0], "").equalsIgnoreCase("")) {
                    Toast.makeText(SelectServiceActivity.this, "Service Should not be blank", Toast.LENGTH_LONG).show();
                    return;
                }
                // A one-time service frequency always bills OneTime. Otherwise the billing
                // frequency comes from the service defaults, and Monthly is the fallback wherever
                // a needed value is empty.
                if (frequencysysname.get(spinner_frequency.getSelectedItemPosition()).equalsIgnoreCase("OneTime")) {
                    billingfrequency = "OneTime";
                } else {
                    // With no id, which means adding, the defaults come from the catalog service
                    // selected in the spinner; in edit mode they are read from the database by id.
                    if (CommonFunction.checkStringisNull(id, "").equalsIgnoreCase("")) {
                        String billingFrequency = SalesServiceDTOlist.get(spinner_service.getSelectedItemPosition()).getDefaultBillingFrequency();
                        String billingFrequencysysname = SalesServiceDTOlist.get(spinner_service.getSelectedItemPosition()).getDefaultBillingFrequencySysName();
                        String serviceFrquencysysname = SalesServiceDTOlist.get(spinner_service.getSelectedItemPosition()).getDefaultServiceFrequencySysName();


                        // Rules: an empty default billing frequency gives Monthly; OtherFrequency
                        // uses the default billing sysname; any other value uses the default
                        // service frequency sysname, and an empty sysname gives Monthly. For
                        // example, OtherFrequency with billing sysname Quarterly gives Quarterly.
                        if (!CommonFunction.checkStringisNull(billingFrequency, "").equalsIgnoreCase("")) {
                            if (billingFrequency.equalsIgnoreCase("OtherFrequency")) {
                                if (!CommonFunction.checkStringisNull(billingFrequencysysname, "").equalsIgnoreCase("")) {
                                    billingfrequency = billingFrequencysysname;
                                } else {
                                    billingfrequency = "Monthly";
                                }
                            } else {
                                if (!CommonFunction.checkStringisNull(serviceFrquencysysname, "").equalsIgnoreCase("")) {
                                    billingfrequency = serviceFrquencysysname;
                                } else {
                                    billingfrequency = "Monthly";
                                }
                            }
                        } else {
                            billingfrequency = "Monthly";
                        }
                    } else {
                        String billingFrequency = dpsFunctionFlow.getDefaultBillingFrequency(id);
                        String billingFrequencysysname = dpsFunctionFlow.getDefaultBillingFrequencysysname(id);
                        String serviceFrquencysysname = dpsFunctionFlow.getDefaultServiceFrequencysysname(id);

                        // The same three-way rule as the add branch, applied to the values stored
                        // for this service id.
                        if (!CommonFunction.checkStringisNull(billingFrequency, "").equalsIgnoreCase("")) {
                            if (billingFrequency.equalsIgnoreCase("OtherFrequency")) {
                                if (!CommonFunction.checkStringisNull(billingFrequencysysname, "").equalsIgnoreCase("")) {
                                    billingfrequency = billingFrequencysysname;
                                } else {
                                    billingfrequency = "Monthly";
                                }
                            } else {
                                if (!CommonFunction.checkStringisNull(serviceFrquencysysname, "").equalsIgnoreCase("")) {
                                    billingfrequency = serviceFrquencysysname;
                                } else {
                                    billingfrequency = "Monthly";
                                }
                            }
                        } else {
                            billingfrequency = "Monthly";
                        }
                    }

                }

                // The remaining checks run in order, and only the first failure is shown. A
                // repeated blank-service check passes here because of the early return above.
                if (CommonFunction.checkStringisNull(service_name[0], "").equalsIgnoreCase("")) {
                    Toast.makeText(SelectServiceActivity.this, "Service Should not be blank", Toast.LENGTH_LONG).show();
                } else if (standardinitialprice_edttxt.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(SelectServiceActivity.this, "Please enter initial price", Toast.LENGTH_LONG).show();
                } else if (standardmaintprice_edttxt.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(SelectServiceActivity.this, "Please enter maintainance price", Toast.LENGTH_LONG).show();
                } else {

                    // The service counts as already added if any stored standard row for this lead
                    // has the same service sysname, ignoring case.
                    JSONArray arraydata = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadid);
                    Gson googleJson = new Gson();
                    Type listType = new TypeToken<List<SoldServiceStandardDTO>>() {
                    }.getType();
                    ArrayList<SoldServiceStandardDTO> soldServiceStandardDTOS = googleJson.fromJson(String.valueOf(arraydata.toString()), listType);
                    String check = "";
                    for (int i = 0; i < soldServiceStandardDTOS.size(); i++) {
                        if (soldServiceStandardDTOS.get(i).getServiceSysName().equalsIgnoreCase(service_sysname[0])) {
                            check = "true";
                            Log.e("alreadyadded", "alreadyadded");
                        }
                    }
                    // Edit mode skips the duplicate check, since the service being edited is
                    // already on the lead. A temporary DTO carries only the totals and the
                    // frequencies needed to compute the billing price, and the frequency is read
                    // by spinner position.
                    if (isedit) {
                        SoldServiceStandardDTO sale = new SoldServiceStandardDTO();
                        sale.setTotalInitialPrice(standardinitialprice_edttxt.getText().toString());
                        sale.setTotalMaintPrice(standardmaintprice_edttxt.getText().toString());
                        sale.setFrequencySysName(frequencysysname.get(spinner_frequency.getSelectedItemPosition()));
                        sale.setBillingFrequencySysName(billingfrequency);
                        String billingFreqencyPrice = CalculateBillingFrequencyPrice(sale);
                        sale.setBillingFrequencyPrice(billingFreqencyPrice);

                        dpsFunctionFlow.update_Sales_Standard_Service(frequency.get(spinner_frequency.getSelectedItemPosition()),
                                frequencysysname.get(spinner_frequency.getSelectedItemPosition()),
                                desc_txt.getText().toString(),
                                standardeditText_internalnotes.getText().toString(),
                                standardinitialprice_edttxt.getText().toString(), standardmaintprice_edttxt.getText().toString(),
                                leadid, id, billingfrequency, billingFreqencyPrice);
                        finish();
                    } else {
                        // In add mode an empty sysname means no catalog service was picked, so an
                        // alert is shown and nothing is saved.
                        if (service_sysname[0].equalsIgnoreCase("")) {
                            Log.e("Select Sysname Name", "Select Sysname Name");
                            CommonFunction.AlertBox("Please Select Service", SelectServiceActivity.this);
                        } else {
                            Log.e("true", check);
                            if (check.equalsIgnoreCase("")) {
                                SoldServiceStandardDTO sale = new SoldServiceStandardDTO();
                                sale.setUserName(SharedPreferencesUtility.getStringPreferences(SelectServiceActivity.this, "userName"));
                                sale.setCompanyKey(SharedPreferencesUtility.getStringPreferences(SelectServiceActivity.this, "CompanyKey"));
                                sale.setLeadId(leadid);
                                // The record id is the current time in milliseconds. The record
                                // starts unsold with a 00.00 discount and TBD set to false, and
                                // both the unit and total prices take the entered values.
                                sale.setSoldServiceStandardId(String.valueOf(System.currentTimeMillis()));
                                sale.setServiceDescription(desc_txt.getText().toString());
                                sale.setServiceSysName(service_sysname[0]);
                                sale.setServiceName(service_name[0]);
                                sale.setServiceId(service_id[0]);
                                sale.setSold(false);
                                sale.setDiscount("00.00");
                                sale.setIsTBD("false");
                                sale.setDepartmentSysName(department_sysname[0]);
                                sale.setAdditionalParameterPriceDcs("");
                                sale.setServiceTermsConditions(termsConditions_sysname[0]);
                                sale.setInternalNotes(standardeditText_internalnotes.getText().toString());
                                sale.setInitialPrice(standardinitialprice_edttxt.getText().toString());
                                sale.setTotalInitialPrice(standardinitialprice_edttxt.getText().toString());
                                sale.setMaintenancePrice(standardmaintprice_edttxt.getText().toString());
                                sale.setTotalMaintPrice(standardmaintprice_edttxt.getText().toString());
                                // The frequency comes from the holders written by the frequency
                                // spinner listener, not from the spinner position.
                                sale.setFrequencySysName(frequency_sysname[0]);
                                sale.setServiceFrequency(frequency_name[0]);
                                sale.setBillingFrequencySysName(billingfrequency);
                                // The billing price is computed after the billing frequency
                                // sysname is set, because the calculation reads it.
                                String billingFreqencyPrice = CalculateBillingFrequencyPrice(sale);
                                sale.setBillingFrequencyPrice(billingFreqencyPrice);
                                servicefinallist.add(sale);
                                Log.e("servicefinallist", servicefinallist.size() + "");
                                try {
                                    JSONObject object = new JSONObject(new Gson().toJson(sale));
                                    // Drop the bundle-related fields before saving
                                    object.remove("BundleTotalMainTenancePrice");
                                    object.remove("BundleTotalInitialPrice");
                                    object.remove("IsBundleHeader");
                                    object.remove("IsBundleSubHeader");
                                    object.remove("IsBundleFooter");
                                    object.remove("IsMaintenanceHeader");
                                    // The save goes through the same JSON route as the
                                    // non-standard path, and the screen closes only if building
                                    // the JSON succeeds.
                                    dpsFunctionFlow.updateAllSalesSoldService(object);
                                    finish();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // For a duplicate service nothing is saved; the alert is shown and
                                // the description box is cleared.
                                CommonFunction.AlertBox("Service already taken", SelectServiceActivity.this);
                                desc_txt.setText("");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Fills categoriesDtoArrayList and categorystr from the stored category package for the
     * company key saved in shared preferences. Both are reset on each call.
     */
    private void setCategory() {
        categoriesDtoArrayList = new ArrayList<CategoriesDTO>();
        String compkey = SharedPreferencesUtility.getStringPreferences(SelectServiceActivity.this, "CompanyKey");
        categorystr = new ArrayList<>();
        JSONArray array = dpsFunctionFlow.getAllTableData_Package("table_sales_automation_master_categories_new", compkey);
        if (array.length() > 0) {
            try {
                // Only the first stored row is read. Its Categories value is JSON text that is
                // parsed a second time into the category array.
                JSONObject object = array.getJSONObject(0);
                JSONArray categoryarray = new JSONArray(object.getString("Categories"));
                for (int i = 0; i < categoryarray.length(); i++) {
                    CategoriesDTO dto = new CategoriesDTO();
                    JSONObject newobject = categoryarray.getJSONObject(i);
                    // Only categories whose IsActive reads as "true" are kept. A JSONException
                    // stops the loop, and the categories read so far are still sorted and labelled
                    // below.
                    if (newobject.getString("IsActive").equals("true")) {
                        dto.setCategoryId(newobject.getString("CategoryId"));
                        dto.setCompanyId(newobject.getString("CompanyId"));
                        dto.setName(newobject.getString("Name"));
                        dto.setSysName(newobject.getString("SysName"));
                        dto.setServices(newobject.getJSONArray("Services"));
                        categoriesDtoArrayList.add(dto);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sorted by name so category spinner positions line up with this list, offset by one
            // in add mode.
            Collections.sort(categoriesDtoArrayList, new Comparator<CategoriesDTO>() {
                @Override
                public int compare(CategoriesDTO obj1, CategoriesDTO obj2) {
                    return obj1.getName().compareToIgnoreCase(obj2.getName());
                }
            });

            // In add mode the labels are the placeholder followed by every category. In edit mode
            // the only label is the one whose sysname matches the stored category, with no
            // placeholder.
            if (categorySysname.equalsIgnoreCase("")) {
                categorystr.add("Select Category");
            }
            for (int i = 0; i < categoriesDtoArrayList.size(); i++) {
                if (categorySysname.equalsIgnoreCase("")) {
                    categorystr.add(categoriesDtoArrayList.get(i).getName());
                } else {
                    if (categorySysname.equalsIgnoreCase(categoriesDtoArrayList.get(i).getSysName())) {
                        categorystr.add(categoriesDtoArrayList.get(i).getName());
                    }
                }
            }
        }
    }

    /**
     * Returns the price per billing period as a string rounded to two places, and also writes it
     * to the database for the sale's lead and service.
     */
    private String CalculateBillingFrequencyPrice(SoldServiceStandardDTO sale) {
        // Times per year for the service frequency and the billing frequency, looked up by
        // sysname, with "0" used when the lookup is empty. These values are parsed outside any
        // try, so they must be integer strings.
        int serviceFrequencyOccurance = Integer.valueOf(CommonFunction.checkString(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", sale.getFrequencySysName()), "0"));
        int billingFrequencyOccurance = Integer.valueOf(CommonFunction.checkString(dpsFunctionFlow.getYearOccuranceFrequencyBySysName("table_sales_automation_master_frequencies", sale.getBillingFrequencySysName()), "0"));
        double billingFrequencyPrice = 00.00, totalInitialPrice = 00.00, totalMaintainancePrice = 00.00;
        try {
            // A price that does not parse as a number stays 0.
            totalInitialPrice = Double.valueOf(CommonFunction.checkString(sale.getTotalInitialPrice(), "00.00"));
        } catch (NumberFormatException ignored) {
        }
        try {
            totalMaintainancePrice = Double.valueOf(CommonFunction.checkString(sale.getTotalMaintPrice(), "00.00"));
        } catch (NumberFormatException ignored) {
        }


        // One-time and yearly services spread the initial price over the billing periods. The
        // division is floating point, so a billing occurrence of 0 gives Infinity, or NaN when the
        // numerator is 0, instead of an exception.
        if (sale.getFrequencySysName().equalsIgnoreCase("OneTime")
                || sale.getFrequencySysName().equalsIgnoreCase("Yearly")) {
            billingFrequencyPrice = totalInitialPrice * serviceFrequencyOccurance / billingFrequencyOccurance;
        } else {
            double maintainFreqanncy;
            // Example: a monthly service (12 a year) billed quarterly (4 a year) with maintenance
            // 50 gives 50 * 12 / 4 = 150.00. With the MaintenancePriceCalculationUsing preference
            // on, one visit is left out: 50 * 11 / 4 = 137.50.
            if (PreferenceConnector.readBoolean(SelectServiceActivity.this, "MaintenancePriceCalculationUsing", false)) {
                maintainFreqanncy = serviceFrequencyOccurance - 1;
            } else {
                maintainFreqanncy = serviceFrequencyOccurance;
            }
            billingFrequencyPrice = totalMaintainancePrice * maintainFreqanncy / billingFrequencyOccurance;
        }
        //Update BillingFrequencyPrice
        dpsFunctionFlow.update_BillingFrequencyPrice(CommonFunction.round_string(billingFrequencyPrice, 2), sale.getLeadId(), sale.getServiceSysName());
        return CommonFunction.round_string(billingFrequencyPrice, 2);
    }
}
