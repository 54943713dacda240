package com.info.dreampestservices.tablet.fragment;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import android.widget.Toast;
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
import com.info.dreampestservices.fragment.ImagePagerFragment;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.InputFilterClass;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Handles the commercial sales wizard screen that lists initial and maintenance price rows, takes
 * new price entries, and opens image previews and the date picker.
 */
public class Tab_SalesWizardCommercialStepThreeFragment extends Fragment implements View.OnClickListener {
    View view;
    LinearLayout layoutAppliedCouponDetails, layoutCoupon_main_stepthree;
    EditText proposed_initial_edttxt,edt_description_paymentinfo,description_edt_ongoing, edt_maint_price_ongoing, initialprice_edttxt;
    RecyclerView recycler_view_service, recycler_view_non_standardservice;
    Spinner spinner_coverletter, spinner_introletter, spinner_termsofservice, spinner_frequency_ongoing;
    Spinner spinner_month_paymentinfo;

    EditText edt_termsofservice;
    WebView wb_introduction;
    DpsFunctionFlow dpsFunctionFlow;
    String leadID, leadStatus, createdBy, branchSysName;
    Button btnMarkasLost_sales_three, btnsaveandcontinue_sales_three, btnCancel_sales_three;
    private ImageView AfterImage_Icon;
    private ImageView HideBottomView, HideBottomView_graph, btnCamera_bottonsheet, btnGraphCamera_bottonsheet;
    ImageView ChemicalSensitiveIcon, Notes_Icon;
    private ImageView graph_Icon;
    LinearLayout bottomsheet_lout_addimage, bottomsheet_lout_graphimage, linear, linear_maint;
    TextView title_subtotal,title_maint_subtotal;
    MultiSelectionSpinner spinner_sales_marketing_content;
    private String beforeImages, graphImages;
    private HorizontalListView listAddImages_bottomsheet, listGraphImages_bottomsheet;
    private Gson gson;
    FloatingActionButton fab_menu;

    private AppointmentInfoDtoSales appointmentInfoDto;
    LinearLayout linearscope_custom_view,linearservice_custom_view,linearmaintinfo_custom_view,linearpaymentinfo_custom_view;
    LinearLayout lineartarget_custom_view;
    Button submit_paymentinfo,submit_ongoing_maint;
    /**
     * Rebuilds the initial-price rows from the given list, one inflated row per entry, each with
     * its own delete confirmation.
     */
    private void setinitialinfoDetailsOnView(final ArrayList<LeadCommercialInitialInfoExtDcDTO> initialinfolist, Double subtotal) {
        Log.e("comeinview","comeinview "+initialinfolist.size()+","+subtotal);
        // The rows are cleared first so that calling this again replaces them instead of appending
        // duplicates.
        linearpaymentinfo_custom_view.removeAllViews();
        if(initialinfolist.size()>0) {
            for(int i=0;i<initialinfolist.size();i++) {
                // With a null parent, the root layout_* attributes of the row layout are dropped,
                // and addView applies the container's default LinearLayout params.
                final View scopevv = (LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_viewforinitialinfo, null));
                TextView InitialPrice=(TextView)scopevv.findViewById(R.id.InitialPrice);
                TextView description_head=(TextView)scopevv.findViewById(R.id.description_head);
                description_head.setText(initialinfolist.get(i).getInitialDescription());
                ImageView img_delete=scopevv.findViewById(R.id.image_deleteinitial);
                // A lead that is both Complete and Won is locked. Its delete icon is disabled, so
                // the click listener below never runs for it. The comparison ignores case.
                if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {

                    img_delete.setEnabled(false);
                } else  {

                    img_delete.setEnabled(true);
                }

                // The index is copied into a final local so the dialog callback deletes the row it
                // was built for, not whatever i holds later.
                final int finalI = i;
                img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("Delete Initial Price Detail");
                        builder.setMessage("Are you sure you want to delete this Price?");

                        // Set an icon for the alert dialog
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The deletion is keyed by the row's stored id, not by its list
                                // position.
                                dpsFunctionFlow.delete_initialinfo_item(initialinfolist.get(finalI).getLeadCommInitialInfoId());

                            }
                        });

                        // Set a negative button and its click listener.
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }

                });

                linearpaymentinfo_custom_view.addView(scopevv);
            }


        }
        else{
            // An empty list only hides the section. This method never makes it visible again when
            // rows are present.
            linear.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the maintenance-price rows, each showing price, description and frequency name, and
     * then shows the maintenance subtotal.
     */
    private void setmaintinfoDetailsOnView(final ArrayList<LeadCommercialMaintInfoExtDcDTO> Maintinfolist, Double subtotal) {
        Log.e("comeinview","comeinview "+Maintinfolist.size()+","+subtotal);
        linearmaintinfo_custom_view.removeAllViews();
        if(Maintinfolist.size()>0) {
            for(int i=0;i<Maintinfolist.size();i++) {
                final View scopevv = (LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_viewformaintinfo, null));
                TextView maintPrice=(TextView)scopevv.findViewById(R.id.maintPrice);
                // The price string is parsed as a double, so a null or non-numeric price throws
                // here before the row is added.
                maintPrice.setText(""+ CommonFunction.round_string(Double.parseDouble(Maintinfolist.get(i).getMaintenancePrice()),2));
                TextView description_head=(TextView)scopevv.findViewById(R.id.description_head);
                description_head.setText(Maintinfolist.get(i).getMaintenanceDescription());
                TextView frequency_head=(TextView)scopevv.findViewById(R.id.frequency_head);
                // The stored frequency sys name is mapped to its display name for the row.
                frequency_head.setText(dpsFunctionFlow.getFrequencyname(Maintinfolist.get(i).getFrequencySysName()));
                ImageView img_delete=scopevv.findViewById(R.id.image_deletemaint);
                if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {

                    img_delete.setEnabled(false);
                } else  {

                    img_delete.setEnabled(true);
                }

                // The index is captured for the callback, the same way as in the initial-price
                // rows.
                final int finalI = i;
                img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("Delete Maintainance Price Detail");
                        builder.setMessage("Are you sure you want to delete this Price?");

                        // Set an icon for the alert dialog
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.e("deleteid",Maintinfolist.get(finalI).getLeadCommMaintInfoId()+","+Maintinfolist.get(finalI).getMaintenancePrice());
                                Maintinfolist.get(finalI).getLeadCommMaintInfoId();
                                Maintinfolist.get(finalI).getMaintenancePrice();
                                dpsFunctionFlow.delete_maintinfo_item(Maintinfolist.get(finalI).getLeadCommMaintInfoId());

                            }
                        });

                        // Set a negative button and its click listener.
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }

                });

                linearmaintinfo_custom_view.addView(scopevv);
            }


        }
        else{
            linear_maint.setVisibility(View.GONE);
        }
        // Both branches leave the maintenance block visible with the subtotal rounded to two
        // places, including a zero subtotal. This also undoes the GONE set above for an empty
        // list.
        if(subtotal>0.0){
            linear_maint.setVisibility(View.VISIBLE);
            title_maint_subtotal.setText(""+ CommonFunction.round_string(subtotal,2));
        }else{
            linear_maint.setVisibility(View.VISIBLE);
            title_maint_subtotal.setText(""+ CommonFunction.round_string(subtotal,2));
        }
    }

    /**
     * Opens the pager on the given image string at the tapped position. The image type tells the
     * pager which set it is showing.
     */
    public void previewImages(String imageName, int position, final String imageType) {

        Log.e("imageName....", imageName + "..." + beforeImages);
        // An empty or missing image name shows a toast instead of starting the pager.
        if (!CommonFunction.checkString(imageName, "").equals("")) {

            // The target is started with startActivity, so this class must be an activity declared
            // in the manifest.
            Intent intent = new Intent(getActivity(), ImagePagerFragment.class);
            intent.putExtra(ParameterUtill.file_name, imageName);
            intent.putExtra(ParameterUtill.lead_id, leadID);
            intent.putExtra("title", "Image 2");
            intent.putExtra("From", "SALES");
            intent.putExtra("position", position);
            intent.putExtra("Status", appointmentInfoDto.getStatusSysName());
            intent.putExtra("IMAGE_TYPE", imageType);
            startActivity(intent);
        } else {
            // A duration value of 1 equals Toast.LENGTH_LONG.
            Toast.makeText(getActivity(), "No image to View", 1).show();
        }

    }
    /**
     * Binds views and listeners and loads the lead data. It must run after the fragment arguments
     * are set, because the lead id, status and branch are read from them.
     */
    private void initialize(View view) {
        leadID = getArguments().getString(ParameterUtill.leadId);
        leadStatus = getArguments().getString("statusSysName");
        branchSysName = getArguments().getString("BranchSysName");
        recycler_view_service = (RecyclerView) view.findViewById(R.id.recycler_view_service);
        // The helper has to exist before the appointment details are loaded. The status checks on
        // the delete icons depend on appointmentInfoDto being loaded here.
        dpsFunctionFlow = new DpsFunctionFlow(getActivity());
        appointmentInfoDto = dpsFunctionFlow.getSalesDTODetail(leadID);
        gson = new Gson();
        createdBy = SharedPreferencesUtility.getStringPreferences(getActivity(), "CreatedBy");
        AfterImage_Icon = (ImageView) view.findViewById(R.id.AfterImage_Icon);
        AfterImage_Icon.setOnClickListener(this);


        btnMarkasLost_sales_three = (Button) view.findViewById(R.id.btnMarkasLost_sales_three);
        btnMarkasLost_sales_three.setOnClickListener(this);

        btnsaveandcontinue_sales_three = (Button) view.findViewById(R.id.btnsaveandcontinue_sales_three);
        btnsaveandcontinue_sales_three.setOnClickListener(this);
        btnGraphCamera_bottonsheet = (ImageView) view.findViewById(R.id.btnGraphCamera_bottonsheet);
        btnGraphCamera_bottonsheet.setOnClickListener(this);

        btnCancel_sales_three = (Button) view.findViewById(R.id.btnCancel_sales_three);
        btnCancel_sales_three.setOnClickListener(this);

        btnCamera_bottonsheet = (ImageView) view.findViewById(R.id.btnCamera_bottonsheet);
        btnCamera_bottonsheet.setOnClickListener(this);

        HideBottomView = (ImageView) view.findViewById(R.id.HideBottomView);
        HideBottomView.setOnClickListener(this);

        HideBottomView_graph = (ImageView) view.findViewById(R.id.HideBottomView_graph);
        HideBottomView_graph.setOnClickListener(this);

        graph_Icon = (ImageView) view.findViewById(R.id.graph_Icon);
        graph_Icon.setOnClickListener(this);

        Notes_Icon = (ImageView) view.findViewById(R.id.Notes_Icon);
        Notes_Icon.setOnClickListener(this);

        ChemicalSensitiveIcon = (ImageView) view.findViewById(R.id.ChemicalSensitivity_Icon);
        ChemicalSensitiveIcon.setOnClickListener(this);

        recycler_view_non_standardservice = (RecyclerView) view.findViewById(R.id.recycler_view_non_standardservice);
        spinner_coverletter = (Spinner) view.findViewById(R.id.spinner_coverletter);
        spinner_introletter = (Spinner) view.findViewById(R.id.spinner_introletter);
        wb_introduction = (WebView) view.findViewById(R.id.editText_introduction);
        spinner_termsofservice = (Spinner) view.findViewById(R.id.spinner_termsofservice);
        spinner_sales_marketing_content = ( MultiSelectionSpinner) view.findViewById(R.id.spinner_sales_marketing_content);
        edt_termsofservice = (EditText) view.findViewById(R.id.edt_termsofservice);


        listGraphImages_bottomsheet = (HorizontalListView) view.findViewById(R.id.listGraphImages_bottomsheet);
        listGraphImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Graph images and before images go through the same preview path. Only the source
                // string and type constant differ.
                previewImages(graphImages, position, ParameterUtill.GRAPH_IMAGE_TYPE);
            }
        });
        listAddImages_bottomsheet = (HorizontalListView) view.findViewById(R.id.listAddImages_bottomsheet);
        listAddImages_bottomsheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                previewImages(beforeImages, position, ParameterUtill.BEFORE_IMAGE_TYPE);
            }
        });

        layoutAppliedCouponDetails = (LinearLayout) view.findViewById(R.id.layoutAppliedCouponDetails);
        layoutCoupon_main_stepthree = (LinearLayout) view.findViewById(R.id.layoutCoupon_main_stepthree);

        bottomsheet_lout_addimage = (LinearLayout) view.findViewById(R.id.bottomsheet_lout_addimage);
        bottomsheet_lout_graphimage = (LinearLayout) view.findViewById(R.id.bottomsheet_lout_graphimage);
        linear = (LinearLayout) view.findViewById(R.id.linear);
        linear_maint = (LinearLayout) view.findViewById(R.id.linear_maint);
        title_subtotal=(TextView) view.findViewById(R.id.title_subtotal);
        fab_menu=(FloatingActionButton) view.findViewById(R.id.fab_plus_service);
        lineartarget_custom_view=(LinearLayout)view.findViewById(R.id.lineartarget_custom_view);
        linearscope_custom_view=(LinearLayout)view.findViewById(R.id.linearscope_custom_view);
        linearservice_custom_view=(LinearLayout)view.findViewById(R.id.linearservice_custom_view);
        linearpaymentinfo_custom_view=(LinearLayout)view.findViewById(R.id.linearpaymentinfo_custom_view);
        linearmaintinfo_custom_view=(LinearLayout)view.findViewById(R.id.linearmaintinfo_custom_view);
        description_edt_ongoing=(EditText)view.findViewById(R.id.description_edt_ongoing);
        edt_maint_price_ongoing=(EditText)view.findViewById(R.id.edt_maint_price_ongoing);
        edt_description_paymentinfo=(EditText)view.findViewById(R.id.edt_description_paymentinfo);
        initialprice_edttxt=(EditText)view.findViewById(R.id.initialprice_edttxt);
        proposed_initial_edttxt=(EditText)view.findViewById(R.id.proposed_initial_edttxt);
        spinner_frequency_ongoing=(Spinner) view.findViewById(R.id.spinner_frequency_ongoing);
        spinner_month_paymentinfo=(Spinner) view.findViewById(R.id.spinner_month_paymentinfo);
        submit_paymentinfo=(Button) view.findViewById(R.id.submit_paymentinfo);
        submit_ongoing_maint=(Button)view.findViewById(R.id.submit_ongoing_maint);
        title_maint_subtotal=(TextView) view.findViewById(R.id.title_maint_subtotal);
        initialprice_edttxt.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal_initialPrice(7, 2)});
        // DigitsKeyListener with sign and decimal enabled allows a leading minus and one decimal
        // point. Any other characters are rejected.
        initialprice_edttxt.setKeyListener(DigitsKeyListener.getInstance(true,true));

        // Clears a lone minus sign when delete is pressed
        initialprice_edttxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if( keyCode == KeyEvent.KEYCODE_DEL )
                {
                    Log.e("<<",initialprice_edttxt.getText().toString());
                    if(initialprice_edttxt.getText().toString().equalsIgnoreCase("-")){
                        Log.e(">>",initialprice_edttxt.getText().toString());
                        initialprice_edttxt.setText("");
                           }
                }
                // Returning false lets the field still handle the delete key itself after the
                // lone-minus check.
                return false;
            }
        });
        edt_maint_price_ongoing.setFilters(new InputFilter[]{new InputFilterClass.InputFilterDecimal_initialPrice(7, 2)});
        edt_maint_price_ongoing.setKeyListener(DigitsKeyListener.getInstance(true,true));

        // Clears a lone minus sign on delete, the same way as the initial price field.
        edt_maint_price_ongoing.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if( keyCode == KeyEvent.KEYCODE_DEL )
                {
                    Log.e("<<",edt_maint_price_ongoing.getText().toString());
                    if(edt_maint_price_ongoing.getText().toString().equalsIgnoreCase("-")){
                        Log.e(">>",edt_maint_price_ongoing.getText().toString());
                        edt_maint_price_ongoing.setText("");
                    }
                }
                return false;
            }
        });

        // Month names come from the Months string array, in the order they are declared there.
        String[] months=getResources().getStringArray(R.array.Months);
        final ArrayAdapter<String> adapter_month=new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item,months);
        spinner_month_paymentinfo.setAdapter(adapter_month);

        JSONArray addressArray = dpsFunctionFlow.getFrequency();
        Gson gson = new Gson();
        // Gson builds an ArrayList for a List type token, which is why the result can be held as
        // an ArrayList.
        ArrayList<FrequenciesDTO> frequencylist = gson.fromJson(addressArray.toString(), new TypeToken<List<FrequenciesDTO>>() {}.getType());
        ArrayList maintList=new ArrayList();

        for(int i=0;i<frequencylist.size();i++){
            maintList.add(frequencylist.get(i).getFrequencyName());
        }
        ArrayAdapter<String> adapter;
        // Once this block runs, Monthly is at index 0, so the spinner starts on it, and Bi-Annualy
        // is appended last. An empty list skips the block and leaves the spinner empty.
        if(maintList.size()>0){
            // Only the first matching Monthly entry is removed. If there is none, nothing changes
            // before index 0 is overwritten.
            maintList.remove("Monthly");
            maintList.set(0,"Monthly");
            maintList.add("Bi-Annualy");
        }
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item,maintList);
        spinner_frequency_ongoing.setAdapter(adapter);
        spinner_frequency_ongoing.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("selected",""+parent.getItemAtPosition(position));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e("notselected",""+"Monthly");

            }
        });

        proposed_initial_edttxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerFragment datePickerFragment = new DatePickerFragment();
                datePickerFragment.setDatePickerFragment(proposed_initial_edttxt);
                // The framework fragment manager from the activity is used here, not the
                // fragment's own manager.
                datePickerFragment.show(getActivity().getFragmentManager(), "Date Picker");
            }
        });

        // The plus button opens the option chooser for adding a service entry.
        fab_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showdilogtoselectoption();
            }
        });

    }
    }
