package com.info.dreampestservices.fragment;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.FrequenciesDTO;
import com.info.dreampestservices.dto.LeadCommercialInitialInfoExtDcDTO;
import com.info.dreampestservices.dto.LeadCommercialMaintInfoExtDcDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.InputFilterClass;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Third step of the commercial sales wizard. It collects the initial and maintenance price entries
 * for a lead, saves each one as a new row, and rebuilds the totals and descriptions from the
 * stored rows. Buttons and icons registered with "this" are routed to this fragment's onClick.
 */
public class SalesWizardCommercialStepThreeFragment extends Fragment implements View.OnClickListener {

    private HorizontalListView listAddImages_bottomsheet, listGraphImages_bottomsheet;
    private ImageView btnCamera_bottonsheet, btnGraphCamera_bottonsheet;
    private ImageView HideBottomView, HideBottomView_graph, graph_Icon, AfterImage_Icon;

    ImageView Notes_Icon, ChemicalSensitiveIcon;
    private String beforeImages, graphImages;
    RecyclerView recycler_view_service,recycler_view_non_standardservice;
    private AppointmentInfoDtoSales appointmentInfoDto;
    String leadID, leadStatus, branchSysName, createdBy;
    DpsFunctionFlow dpsFunctionFlow;
    private Gson gson;
    LinearLayout layoutAppliedCouponDetails, layoutCoupon_main_stepthree;
    LinearLayout bottomsheet_lout_addimage, bottomsheet_lout_graphimage;
    LinearLayout linear, linear_maint;
    Button btnMarkasLost_sales_three, btnCancel_sales_three, btnsaveandcontinue_sales_three;
    TextView title_subtotal,title_maint_subtotal;
    FloatingActionButton fab_menu;
    MultiSelectionSpinner spinner_sales_marketing_content;
    LinearLayout lineartarget_custom_view,linearscope_custom_view,linearservice_custom_view,linearpaymentinfo_custom_view,linearmaintinfo_custom_view;
    Spinner spinner_introletter,spinner_coverletter,spinner_termsofservice,spinner_frequency_ongoing,spinner_month_paymentinfo;
    EditText edt_termsofservice,description_edt_ongoing,edt_description_paymentinfo,edt_maint_price_ongoing,initialprice_edttxt;
    EditText proposed_initial_edttxt;
    WebView wb_introduction;
    Button submit_paymentinfo,submit_ongoing_maint;
    ArrayList<String> slist;
    /**
     * Comma-joined list of sold service names. Both submit handlers share this field and reset it
     * before rebuilding it, so repeated submits never add the same names twice.
     */
    String a = "";

    private void initialize(View v) {

        // The fragment must be created with an arguments bundle. A missing key gives null here,
        // and the lead lookups below then run with a null id.
        leadID = getArguments().getString("salesDetailData");
        leadStatus = getArguments().getString("statusSysName");
        branchSysName = getArguments().getString("BranchSysName");

        recycler_view_service = (RecyclerView) v.findViewById(R.id.recycler_view_service);
        recycler_view_non_standardservice = (RecyclerView) v.findViewById(R.id.recycler_view_non_standardservice);

        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        // The appointment details are loaded once, when the view is set up, and are not refreshed
        // later in this method.
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
        gson = new Gson();
        createdBy = SharedPreferencesUtility.getStringPreferences(getActivity(), "CreatedBy");


        AfterImage_Icon = (ImageView) v.findViewById(R.id.AfterImage_Icon);
        AfterImage_Icon.setOnClickListener(this);

        btnMarkasLost_sales_three = (Button) v.findViewById(R.id.btnMarkasLost_sales_three);
        btnMarkasLost_sales_three.setOnClickListener(this);
        btnsaveandcontinue_sales_three = (Button) v.findViewById(R.id.btnsaveandcontinue_sales_three);
        btnsaveandcontinue_sales_three.setOnClickListener(this);
        btnCancel_sales_three = (Button) v.findViewById(R.id.btnCancel_sales_three);
        btnCancel_sales_three.setOnClickListener(this);

        btnGraphCamera_bottonsheet = (ImageView) v.findViewById(R.id.btnGraphCamera_bottonsheet);
        btnGraphCamera_bottonsheet.setOnClickListener(this);
        btnCamera_bottonsheet = (ImageView) v.findViewById(R.id.btnCamera_bottonsheet);
        btnCamera_bottonsheet.setOnClickListener(this);
        HideBottomView = (ImageView) v.findViewById(R.id.HideBottomView);
        HideBottomView.setOnClickListener(this);
        HideBottomView_graph = (ImageView) v.findViewById(R.id.HideBottomView_graph);
        HideBottomView_graph.setOnClickListener(this);

        graph_Icon = (ImageView) v.findViewById(R.id.graph_Icon);
        graph_Icon.setOnClickListener(this);

        Notes_Icon = (ImageView) v.findViewById(R.id.Notes_Icon);
        Notes_Icon.setOnClickListener(this);
        ChemicalSensitiveIcon = (ImageView) v.findViewById(R.id.ChemicalSensitivity_Icon);
        ChemicalSensitiveIcon.setOnClickListener(this);

        spinner_coverletter=v.findViewById(R.id.spinner_coverletter);
        spinner_introletter=v.findViewById(R.id.spinner_introletter);
        wb_introduction=v.findViewById(R.id.editText_introduction);
        spinner_termsofservice=v.findViewById(R.id.spinner_termsofservice);
        spinner_sales_marketing_content=v.findViewById(R.id.spinner_sales_marketing_content);
        edt_termsofservice=(EditText)v.findViewById(R.id.edt_termsofservice);

        listGraphImages_bottomsheet = (HorizontalListView) v.findViewById(R.id.listGraphImages_bottomsheet);
        listGraphImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The current value of graphImages is read at click time, so the preview shows
                // whatever list is held when the tap happens.
                previewImages(graphImages, position, ParameterUtill.GRAPH_IMAGE_TYPE);
            }
        });

        listAddImages_bottomsheet = (HorizontalListView) v.findViewById(R.id.listAddImages_bottomsheet);
        listAddImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                previewImages(beforeImages, position, ParameterUtill.BEFORE_IMAGE_TYPE);
            }
        });

        layoutAppliedCouponDetails = (LinearLayout) v.findViewById(R.id.layoutAppliedCouponDetails);
        layoutCoupon_main_stepthree = (LinearLayout) v.findViewById(R.id.layoutCoupon_main_stepthree);
        bottomsheet_lout_addimage = (LinearLayout) v.findViewById(R.id.bottomsheet_lout_addimage);
        bottomsheet_lout_graphimage = (LinearLayout) v.findViewById(R.id.bottomsheet_lout_graphimage);
        linear = (LinearLayout) v.findViewById(R.id.linear);
        linear_maint = (LinearLayout) v.findViewById(R.id.linear_maint);
        title_subtotal=(TextView)v.findViewById(R.id.title_subtotal);
        fab_menu=(FloatingActionButton)v.findViewById(R.id.fab_plus_service);
        lineartarget_custom_view=(LinearLayout)v.findViewById(R.id.lineartarget_custom_view);
        linearscope_custom_view=(LinearLayout)v.findViewById(R.id.linearscope_custom_view);
        linearservice_custom_view=(LinearLayout)v.findViewById(R.id.linearservice_custom_view);
        linearpaymentinfo_custom_view=(LinearLayout)v.findViewById(R.id.linearpaymentinfo_custom_view);
        linearmaintinfo_custom_view=(LinearLayout)v.findViewById(R.id.linearmaintinfo_custom_view);

        description_edt_ongoing=(EditText)v.findViewById(R.id.description_edt_ongoing);
        edt_maint_price_ongoing=(EditText)v.findViewById(R.id.edt_maint_price_ongoing);
        edt_description_paymentinfo=(EditText)v.findViewById(R.id.edt_description_paymentinfo);
        initialprice_edttxt=(EditText)v.findViewById(R.id.initialprice_edttxt);
        proposed_initial_edttxt=(EditText)v.findViewById(R.id.proposed_initial_edttxt);

        spinner_frequency_ongoing=(Spinner)v.findViewById(R.id.spinner_frequency_ongoing);
        spinner_month_paymentinfo=(Spinner)v.findViewById(R.id.spinner_month_paymentinfo);
        submit_paymentinfo=(Button)v.findViewById(R.id.submit_paymentinfo);
        submit_ongoing_maint=(Button) v.findViewById(R.id.submit_ongoing_maint);
        title_maint_subtotal=(TextView)v.findViewById(R.id.title_maint_subtotal);

        InputFilterClass.InputFilterDecimal_initialPrice filter = new InputFilterClass.InputFilterDecimal_initialPrice(7,2);

        initialprice_edttxt.setFilters(new InputFilter[] { filter });

        // Signed decimal input is allowed, so a lone "-" can be typed. The backspace handler below
        // exists for that case.
        initialprice_edttxt.setKeyListener(DigitsKeyListener.getInstance(true, true));
        initialprice_edttxt.setOnKeyListener(new View.OnKeyListener() {


            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {

                // clear a lone minus sign on backspace
                if (i == KeyEvent.KEYCODE_DEL){
                    Log.e("<<",initialprice_edttxt.getText().toString());
                    if(initialprice_edttxt.getText().toString().equalsIgnoreCase("-")) {
                        Log.e(">>",initialprice_edttxt.getText().toString());
                        initialprice_edttxt.setText("");
                    }
                }

                // Returning false lets the default handling still process the key, so backspace
                // keeps deleting characters as usual.
                return false;
            }
        });

        InputFilterClass.InputFilterDecimal_initialPrice filter2 = new InputFilterClass.InputFilterDecimal_initialPrice(7,2);

        edt_maint_price_ongoing.setFilters(new InputFilter[] { filter2 });

        edt_maint_price_ongoing.setKeyListener(DigitsKeyListener.getInstance(true, true));
        edt_maint_price_ongoing.setOnKeyListener(new View.OnKeyListener() {


            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {

                // Same lone-minus clearing as the initial price field.
                if (i == KeyEvent.KEYCODE_DEL){
                    Log.e("<<",edt_maint_price_ongoing.getText().toString());
                    if(edt_maint_price_ongoing.getText().toString().equalsIgnoreCase("-")) {
                        Log.e(">>",edt_maint_price_ongoing.getText().toString());
                        edt_maint_price_ongoing.setText("");
                    }
                }

                return false;
            }
        });

        submit_paymentinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is rejected. Any other text the filter lets through is saved
                // as the price string.
                if(!initialprice_edttxt.getText().toString().equalsIgnoreCase("")) {
                    Log.e("initialprice", initialprice_edttxt.getText().toString() + "," + edt_description_paymentinfo.getText().toString());
                    LeadCommercialInitialInfoExtDcDTO leadCommercialInitialInfoExtDcDTO = new LeadCommercialInitialInfoExtDcDTO();
                    // The description is read into the row here, before the field is overwritten
                    // further down with the sold service names. The saved row therefore keeps what
                    // the user typed.
                    leadCommercialInitialInfoExtDcDTO.setInitialDescription(edt_description_paymentinfo.getText().toString());
                    leadCommercialInitialInfoExtDcDTO.setInitialPrice(initialprice_edttxt.getText().toString());
                    // A fresh id on every submit means each tap adds a new row and never replaces
                    // an earlier entry.
                    leadCommercialInitialInfoExtDcDTO.setLeadCommInitialInfoId(CommonFunction.getUniqueID_WithAndroid());
                    leadCommercialInitialInfoExtDcDTO.setLeadId(leadID);
                    leadCommercialInitialInfoExtDcDTO.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(),"userName"));
                    leadCommercialInitialInfoExtDcDTO.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(),"CompanyKey"));

                    Log.e("dto", leadCommercialInitialInfoExtDcDTO + "");
                    ArrayList<LeadCommercialInitialInfoExtDcDTO> leadCommercialInitialInfoExtDcDTOList = new ArrayList<>();
                    leadCommercialInitialInfoExtDcDTOList.add(leadCommercialInitialInfoExtDcDTO);

                    try {
                        JSONArray array = new JSONArray(new Gson().toJson(leadCommercialInitialInfoExtDcDTOList));
                        Log.e("array", array + "");
                        dpsFunctionFlow.insertMultipleRecords(new JSONArray(new Gson().toJson(leadCommercialInitialInfoExtDcDTOList)), "TABLE_Commercial_InitialInfo_final");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // All rows for this lead are read back, including those from earlier submits,
                    // so the total covers every saved entry.
                    JSONArray jsonArray = dpsFunctionFlow.getfinalCommercialInitialInfo(leadID);
                    Log.e("jsonArray", jsonArray + "");
                    ArrayList<LeadCommercialInitialInfoExtDcDTO> initialinfolist = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LeadCommercialInitialInfoExtDcDTO>>() {
                    }.getType());
                    double i = 0 ;
                    try {
                        // Running sum of the stored prices. For example, "10.50" and "20" give
                        // 30.5. A price that fails to parse stops the loop at that entry, and the
                        // partial sum so far is still shown.
                        for (int j = 0;j < initialinfolist.size();j++){
                            i = i + Double.parseDouble(initialinfolist.get(j).getInitialPrice());
                        }
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }

                    setinitialinfoDetailsOnView(initialinfolist,i);

                    // rebuild the description from the sold standard services
                    a="";
                    // Both the field and the list must start empty here; otherwise names from the
                    // previous submit would be repeated.
                    slist.clear();
                    JSONArray jsonArray1 = dpsFunctionFlow.getAllSalesStandardDetail("LeadId",leadID);
                    Log.e("jsonArray",jsonArray1+"");
                    ArrayList<SoldServiceStandardDTO> soldServiceStandardlist = new Gson().fromJson(jsonArray1.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
                    }.getType());
                    Log.e("soldServiceStandardlist",soldServiceStandardlist.toString());

                    if(soldServiceStandardlist.size()==0){
                        edt_description_paymentinfo.setText("");
                    }else{
                        for(int i1=0 ;i1<soldServiceStandardlist.size();i1++){
                            if(soldServiceStandardlist.get(i1).isSold()){
                                slist.add(dpsFunctionFlow.getServiceName(soldServiceStandardlist.get(i1).getServiceSysName()));
                                // Each name is followed by a comma, so two sold services give
                                // "Name1,Name2," with a trailing comma.
                                a = a + dpsFunctionFlow.getServiceName(soldServiceStandardlist.get(i1).getServiceSysName()) + ",";
                                edt_description_paymentinfo.setText(a);

                            }
                            // While no sold service has been found yet, the field is kept empty.
                            // For example, sold flags [false, true] give "" after the first entry
                            // and "Name," after the second. If nothing is sold, the field ends
                            // empty.
                            if(slist.size()==0){
                                edt_description_paymentinfo.setText("");
                            }
                        }

                    }

                    // The price is cleared only after the row is saved, so the next entry starts
                    // blank.
                    initialprice_edttxt.setText("");
                }else{
                    // Nothing is saved when the price is empty.
                    CommonFunction.AlertBox("Select Initial Price",getActivity());
                }

            }
        });

        submit_ongoing_maint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!edt_maint_price_ongoing.getText().toString().equalsIgnoreCase("")) {
                    LeadCommercialMaintInfoExtDcDTO leadCommercialMaintInfoExtDcDTO = new LeadCommercialMaintInfoExtDcDTO();
                    leadCommercialMaintInfoExtDcDTO.setMaintenancePrice(edt_maint_price_ongoing.getText().toString());
                    // The row stores the frequency sys name looked up from the display name
                    // currently selected in the spinner, not the display name itself.
                    leadCommercialMaintInfoExtDcDTO.setFrequencySysName(dpsFunctionFlow.getFrequencySysnameByname(spinner_frequency_ongoing.getSelectedItem().toString()));
                    leadCommercialMaintInfoExtDcDTO.setLeadId(leadID);
                    leadCommercialMaintInfoExtDcDTO.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(),"userName"));
                    leadCommercialMaintInfoExtDcDTO.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(),"CompanyKey"));
                    leadCommercialMaintInfoExtDcDTO.setMaintenanceDescription(description_edt_ongoing.getText().toString());
                    // A new id per submit, so each maintenance entry is added as its own row.
                    leadCommercialMaintInfoExtDcDTO.setLeadCommMaintInfoId(CommonFunction.getUniqueID_WithAndroid());
                    Log.e("", leadCommercialMaintInfoExtDcDTO + "");
                    ArrayList<LeadCommercialMaintInfoExtDcDTO> leadCommercialMaintInfoExtDcDTOList = new ArrayList<>();
                    leadCommercialMaintInfoExtDcDTOList.add(leadCommercialMaintInfoExtDcDTO);

                    try {
                        dpsFunctionFlow.insertMultipleRecords(new JSONArray(new Gson().toJson(leadCommercialMaintInfoExtDcDTOList)), "TABLE_Commercial_Maint_Info_final");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    JSONArray jsonArray = dpsFunctionFlow.getfinalCommercialMaintInfo(leadID);
                    Log.e("jsonArray", jsonArray.length() + "");
                    ArrayList<LeadCommercialMaintInfoExtDcDTO> maintInfoList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LeadCommercialMaintInfoExtDcDTO>>() {
                    }.getType());

                    try {
                        for (int i = 0;i < maintInfoList.size();i++){
                            Double.parseDouble(maintInfoList.get(i).getMaintenancePrice());
                        }
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }

                    // Same rebuild as in the payment info handler, this time writing into the
                    // maintenance description.
                    a="";
                    slist.clear();
                    JSONArray jsonArray1 = dpsFunctionFlow.getAllSalesStandardDetail("LeadId",leadID);
                    Log.e("jsonArray",jsonArray1+"");
                    ArrayList<SoldServiceStandardDTO> soldServiceStandardlist = new Gson().fromJson(jsonArray1.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
                    }.getType());
                    Log.e("soldServiceStandardlist",soldServiceStandardlist.toString());

                    if(soldServiceStandardlist.size()==0){
                        description_edt_ongoing.setText("");
                    }else{
                        for(int i=0 ;i<soldServiceStandardlist.size();i++){
                            if(soldServiceStandardlist.get(i).isSold()){
                                slist.add(dpsFunctionFlow.getServiceName(soldServiceStandardlist.get(i).getServiceSysName()));
                                a = a + dpsFunctionFlow.getServiceName(soldServiceStandardlist.get(i).getServiceSysName()) + ",";
                                description_edt_ongoing.setText(a);

                            }
                            if(slist.size()==0){
                                description_edt_ongoing.setText("");
                            }
                        }

                    }


                    // Cleared only after the row is saved.
                    edt_maint_price_ongoing.setText("");
                }else{
                    CommonFunction.AlertBox("Select Maintainance Price",getActivity());
                }
            }
        });



        // The month choices come from a string array resource, not from the database.
        String month [] = getResources().getStringArray(R.array.Months);
        ArrayAdapter <String> months = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                month);
        spinner_month_paymentinfo.setAdapter(months);

        JSONArray jsonArray1 = dpsFunctionFlow.getFrequency();
        ArrayList<FrequenciesDTO> frequencylistfromdb = new Gson().fromJson(jsonArray1.toString(), new TypeToken<List<FrequenciesDTO>>() {
        }.getType());
        ArrayList<String> frequencylist_String = new ArrayList<>();
        for(int i = 0;i<frequencylistfromdb.size();i++){
            frequencylist_String.add(frequencylistfromdb.get(i).getFrequencyName());
        }
        // put "Monthly" first and append "Bi-Annualy"
        try {
            // remove(Object) drops only the first "Monthly", and does nothing if there is none.
            frequencylist_String.remove("Monthly");
            // set replaces the entry at index 0 rather than inserting, so whatever name sat first
            // after the removal is no longer shown. On an empty list this throws, the catch
            // swallows it, and "Bi-Annualy" is then not added either.
            frequencylist_String.set(0,"Monthly");
            // "Bi-Annualy" is added only to the displayed list and is not part of the frequency
            // rows read from the database.
            frequencylist_String.add("Bi-Annualy");
        }catch (Exception e){
            e.printStackTrace();
        }
        ArrayAdapter<String> frequency = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                frequencylist_String);
        spinner_frequency_ongoing.setAdapter(frequency);
        // The selection is only logged here. The submit handler reads the selected item itself
        // when it builds the row.
        spinner_frequency_ongoing.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("selected",adapterView.getItemAtPosition(i)+"");


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Log.e("notselected","Monthly");

            }
        });

        proposed_initial_edttxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is handed to the picker, which is shown through the activity's
                // platform fragment manager.
                com.info.dreampestservices.utills.DatePickerFragment datePickerFragment = new com.info.dreampestservices.utills.DatePickerFragment();
                datePickerFragment.setDatePickerFragment(proposed_initial_edttxt);
                datePickerFragment.show(getActivity().getFragmentManager(), "Date Picker");
            }
        });

        fab_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showdilogtoselectoption();
            }
        });

    }

}
