package com.info.dreampestservices.tablet.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.ImagesDetailSalesDTO;
import com.info.dreampestservices.dto.LeadCommercialInitialInfoExtDcDTO;
import com.info.dreampestservices.dto.LeadCommercialMaintInfoExtDcDTO;
import com.info.dreampestservices.dto.LeadcommercialDetailextDCDTO;
import com.info.dreampestservices.dto.LetterofTemplateMasterDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.HorizontalListView;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab_SalesWizardCommercialStepThreeFragment extends Fragment implements View.OnClickListener {

    View view;
    DpsFunctionFlow dpsFunctionFlow;
    Button btnMarkasLost_sales_three, submit_paymentinfo, submit_ongoing_maint;
    FloatingActionButton fab_menu;
    Spinner spinner_frequency_ongoing;
    private ImageView btnCamera_bottonsheet, btnGraphCamera_bottonsheet;
    EditText description_edt_ongoing, edt_maint_price_ongoing, edt_description_paymentinfo, initialprice_edttxt, proposed_initial_edttxt;
    Spinner spinner_month_paymentinfo;
    private HorizontalListView listAddImages_bottomsheet, listGraphImages_bottomsheet;
    private AppointmentInfoDtoSales appointmentInfoDto;
    String leadID, createdBy;
    private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<>();
    private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<>();
    Spinner spinner_coverletter, spinner_introletter;
    /**
     * One-element final arrays so the anonymous spinner listeners can write the chosen letter and
     * terms values. saveServiceData reads them back when it builds the commercial detail row.
     */
    final String[] coverletter_sysname = new String[1];
    final String[] Introletter_sysname = new String[1];
    final String[] Introcontent = new String[1];
    final String[] termsofservice_sysname = new String[1]; 
    final String[] termsofservicecontent = new String[1];
    TextView title_subtotal, title_maint_subtotal;
    private String beforeImages;
    private String graphImages;
    private Gson gson;

    /**
     * Adds one maintenance row for the lead, then rebuilds the maintenance list and its total from
     * every stored row. It does nothing while the price box is empty.
     */
    public void submitongoinginfo() {
        if (!edt_maint_price_ongoing.getText().toString().equalsIgnoreCase("")) {
            LeadCommercialMaintInfoExtDcDTO leadCommercialMaintInfoExtDcDTO = new LeadCommercialMaintInfoExtDcDTO();
            leadCommercialMaintInfoExtDcDTO.setMaintenancePrice(edt_maint_price_ongoing.getText().toString());
            leadCommercialMaintInfoExtDcDTO.setFrequencySysName(dpsFunctionFlow.getFrequencySysnameByname(spinner_frequency_ongoing.getSelectedItem().toString()));
            leadCommercialMaintInfoExtDcDTO.setLeadId(leadID);
            leadCommercialMaintInfoExtDcDTO.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(), "userName"));
            leadCommercialMaintInfoExtDcDTO.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"));
            leadCommercialMaintInfoExtDcDTO.setMaintenanceDescription(description_edt_ongoing.getText().toString());
            leadCommercialMaintInfoExtDcDTO.setLeadCommMaintInfoId(CommonFunction.getUniqueID_WithAndroid());

            Log.e("", "" + leadCommercialMaintInfoExtDcDTO);

            ArrayList<LeadCommercialMaintInfoExtDcDTO> list = new ArrayList<>();
            list.add(leadCommercialMaintInfoExtDcDTO);

            // Gson turns the single DTO into a one-element JSON array, because
            // insertMultipleRecords takes an array.
            try {
                dpsFunctionFlow.insertMultipleRecords(new JSONArray(new Gson().toJson(list)), "TABLE_Commercial_Maint_Info_final");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Reads back every maintenance row for this lead, so the total covers earlier entries
            // as well as the one just added.
            JSONArray jsonArray = dpsFunctionFlow.getfinalCommercialMaintInfo(leadID);
            Log.e("jsonArray", "" + jsonArray.length());
            double mainttotal = 0.0;

            ArrayList<LeadCommercialMaintInfoExtDcDTO> leadCommercialMaintInfoExtDcDTOArrayList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LeadCommercialMaintInfoExtDcDTO>>() {
            }.getType());
            // A price that does not parse ends the whole loop. The total then holds only the rows
            // summed before it. For example, prices "100", "abc" and "50" give 100.0.
            try {
                for (int i = 0; i < leadCommercialMaintInfoExtDcDTOArrayList.size(); i++) {
                    mainttotal = Double.parseDouble(leadCommercialMaintInfoExtDcDTOArrayList.get(i).getMaintenancePrice()) + mainttotal;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The inputs are cleared only after the list is shown, so the same text is not added
            // twice on a second tap.
            setmaintinfoDetailsOnView(leadCommercialMaintInfoExtDcDTOArrayList, mainttotal);
            edt_maint_price_ongoing.setText("");
            description_edt_ongoing.setText("");

        }
    }

    /**
     * Writes the initial price row, the updated appointment and the commercial detail row. It is
     * skipped entirely once the stage is "Won", so a won lead keeps its stored values.
     */
    private void saveServiceData() throws JSONException {
        if (!appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {

            LeadCommercialInitialInfoExtDcDTO leadCommercialInitialInfoExtDcDTO = new LeadCommercialInitialInfoExtDcDTO();
            leadCommercialInitialInfoExtDcDTO.setInitialDescription(edt_description_paymentinfo.getText().toString());
            leadCommercialInitialInfoExtDcDTO.setInitialPrice(initialprice_edttxt.getText().toString());
            leadCommercialInitialInfoExtDcDTO.setLeadCommInitialInfoId(CommonFunction.getUniqueID_WithAndroid());
            leadCommercialInitialInfoExtDcDTO.setLeadId(leadID);
            leadCommercialInitialInfoExtDcDTO.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(), "userName"));
            leadCommercialInitialInfoExtDcDTO.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"));

            Log.e("dto", "" + leadCommercialInitialInfoExtDcDTO);

            ArrayList<LeadCommercialInitialInfoExtDcDTO> list = new ArrayList<>();
            list.add(leadCommercialInitialInfoExtDcDTO);

            try {
                Log.e("array", "" + new JSONArray(new Gson().toJson(list)));
                dpsFunctionFlow.insertMultipleRecords(new JSONArray(new Gson().toJson(list)), "TABLE_Commercial_InitialInfo_final");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONArray jsonArray = dpsFunctionFlow.getfinalCommercialInitialInfo(leadID);
            Log.e("jsonArray", "" + jsonArray);

            Log.e("flowtype", "" + appointmentInfoDto.getFlowType());
            Log.e("InitialServiceDate", "" + proposed_initial_edttxt.getText().toString());
            Log.e("RecurringServiceMonth", "" + spinner_month_paymentinfo.getSelectedItem().toString());
            Log.e("SubTotalMaintAmount", "" + spinner_month_paymentinfo.getSelectedItem().toString());

            // The appointment keeps its own flow type. The date, month and subtotals are copied
            // from what the view shows now.
            appointmentInfoDto.setModifiedBy(createdBy);
            appointmentInfoDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
            appointmentInfoDto.setFlowType(appointmentInfoDto.getFlowType());
            appointmentInfoDto.setInitialServiceDate(proposed_initial_edttxt.getText().toString());
            appointmentInfoDto.setRecurringServiceMonth(spinner_month_paymentinfo.getSelectedItem().toString());
            // The subtotals are taken from the title text views as displayed, not worked out again
            // here.
            appointmentInfoDto.setSubTotalMaintAmount(title_maint_subtotal.getText().toString());
            appointmentInfoDto.setSubTotalAmount(title_subtotal.getText().toString());
            dpsFunctionFlow.addSalesAutoGeneralInfo(new JSONObject(new Gson().toJson(appointmentInfoDto)), leadID);


            //lead commercial detail
            LeadcommercialDetailextDCDTO leadcommercialDetailextDCDTO = new LeadcommercialDetailextDCDTO();
            leadcommercialDetailextDCDTO.setLeadCommercialDetailId(CommonFunction.getUniqueID_WithAndroid());
            // These values come from the spinner listeners. A slot stays empty until a listener
            // has run for it.
            leadcommercialDetailextDCDTO.setCoverLetterSysName("" + coverletter_sysname[0]);
            leadcommercialDetailextDCDTO.setIntroSysName("" + Introletter_sysname[0]);
            leadcommercialDetailextDCDTO.setIntroContent("" + Introcontent[0]);
            leadcommercialDetailextDCDTO.setTermsOfServiceSysName("" + termsofservice_sysname[0]);
            leadcommercialDetailextDCDTO.setTermsOfServiceContent("" + termsofservicecontent[0]);
            leadcommercialDetailextDCDTO.setIsAgreementValidFor("");
            leadcommercialDetailextDCDTO.setValidFor("");
            leadcommercialDetailextDCDTO.setIsInitialTaxApplicable("");
            leadcommercialDetailextDCDTO.setIsMaintTaxApplicable("");
            leadcommercialDetailextDCDTO.setLeadId(leadID);
            leadcommercialDetailextDCDTO.setCreatedBy(String.valueOf(ParameterUtill.created_by));
            leadcommercialDetailextDCDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
            leadcommercialDetailextDCDTO.setModifiedBy("");
            leadcommercialDetailextDCDTO.setModifiedDate(CommonFunction.getCurrentDateTime());

            Log.e("leadcommercialDetailextDCDTO", "" + leadcommercialDetailextDCDTO.toString());
            JSONObject leadcommJsonobj = new JSONObject(gson.toJson(leadcommercialDetailextDCDTO));

            // Delete before insert keeps at most one commercial detail row per lead.
            dpsFunctionFlow.deleteSelectedTableData("appointment_lead_commercial_detaildcs", ParameterUtill.LeadId, leadID);
            dpsFunctionFlow.addRecordInTable(leadcommJsonobj, "appointment_lead_commercial_detaildcs");

        }
    }

    /**
     * Builds comma-separated path strings for the before-images and graph images and hands them to
     * the image loader. Rows with a null or empty path are left out. For example, paths "a.jpg"
     * and "b.jpg" give "a.jpg,b.jpg," with a trailing comma.
     */
    private void setImages() {
        JSONArray JsonArray = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.BEFORE_IMAGE_TYPE);
        imagesDetailList = gson.fromJson(JsonArray.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        beforeImages = "";
        for (int i = 0; i < imagesDetailList.size(); i++) {
            String path = CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(), "");
            if (!path.equals("")) {
                beforeImages = beforeImages + imagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }

        JSONArray JsonArraymedia = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.GRAPH_IMAGE_TYPE);
        graphImagesDetailList = gson.fromJson(JsonArraymedia.toString(), new TypeToken<List<ImagesDetailSalesDTO>>() {
        }.getType());
        graphImages = "";
        for (int i = 0; i < graphImagesDetailList.size(); i++) {
            String path = CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(), "");
            if (!path.equals("")) {
                graphImages = graphImages + graphImagesDetailList.get(i).getLeadImagePath() + ",";
            }
        }

        // The same "SALES" loader fills both horizontal lists, each from its own path string.
        CommonFunction commonFunction = new CommonFunction();
        commonFunction.loadImagesForAppointments(getActivity(), beforeImages, listAddImages_bottomsheet, "SALES");
        commonFunction.loadImagesForAppointments(getActivity(), graphImages, listGraphImages_bottomsheet, "SALES");

    }

    /**
     * Picks one of three modes. Complete and Won locks the editing controls and shows only the
     * stored templates. Complete alone keeps the spinners editable but starts them on the stored
     * templates. Any other status starts them blank.
     */
    private void setViewForCompleteLea() {
        if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
            btnMarkasLost_sales_three.setVisibility(View.GONE);
            btnCamera_bottonsheet.setEnabled(false);
            btnGraphCamera_bottonsheet.setEnabled(false);
            submit_paymentinfo.setEnabled(false);
            submit_ongoing_maint.setEnabled(false);
            fab_menu.setEnabled(false);
            btnCamera_bottonsheet.setEnabled(false);
            btnGraphCamera_bottonsheet.setEnabled(false);
            btnMarkasLost_sales_three.setVisibility(View.GONE);

            // This branch reads from the returned detail without a null check, unlike the branch
            // below.
            LeadcommercialDetailextDCDTO leadcommercialDetailextDCDTO = dpsFunctionFlow.getLeadCommercialDetailEXTDC(leadID);
            putcoverletter_letterof_template("Complete", leadcommercialDetailextDCDTO.getCoverLetterSysName());
            putIntroduction_letterof_template("Complete", leadcommercialDetailextDCDTO.getIntroSysName());
            putTerms_OF_service("Complete", leadcommercialDetailextDCDTO.getTermsOfServiceSysName());
            putsharemarketingcontent("Complete");
        } else if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete")) {

            LeadcommercialDetailextDCDTO leadcommercialDetailextDCDTO = dpsFunctionFlow.getLeadCommercialDetailEXTDC(leadID);
            // With no stored detail row, the spinners open on their placeholder entry.
            if (leadcommercialDetailextDCDTO != null) {
                putcoverletter_letterof_template("NotComplete", leadcommercialDetailextDCDTO.getCoverLetterSysName());
                putIntroduction_letterof_template("NotComplete", leadcommercialDetailextDCDTO.getIntroSysName());
                putTerms_OF_service("NotComplete", leadcommercialDetailextDCDTO.getTermsOfServiceSysName());
                putsharemarketingcontent("NotComplete");
            } else {
                putcoverletter_letterof_template("NotComplete", "");
                putIntroduction_letterof_template("NotComplete", "");
                putTerms_OF_service("NotComplete", "");
                putsharemarketingcontent("NotComplete");
            }
        } else {
            putcoverletter_letterof_template("NotComplete", "");
            putIntroduction_letterof_template("NotComplete", "");
            putTerms_OF_service("NotComplete", "");
            putsharemarketingcontent("NotComplete");
        }
    }

    /**
     * With "Complete", the spinner gets one fixed entry and no listener, so coverletter_sysname is
     * not changed here. Any other value builds the full list of cover letter templates.
     */
    public void putcoverletter_letterof_template(String completetype, final String templateID) {

        if (completetype.equalsIgnoreCase("Complete")) {
            ArrayList<String> arrayList = new ArrayList<String>();
            dpsFunctionFlow.getcovernameandIntroduction(templateID);
            // A template ID that resolves to an empty name shows the placeholder instead.
            if (!dpsFunctionFlow.getcovernameandIntroduction(templateID).equalsIgnoreCase("")) {
                arrayList.add(dpsFunctionFlow.getcovernameandIntroduction(templateID));
            } else {
                arrayList.add("Select Cover Letter");
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1, arrayList);
            spinner_coverletter.setAdapter(arrayAdapter);

        } else {

            JSONArray jsonCovertemplate = dpsFunctionFlow.getLetterofTemplateMaster();
            ArrayList<LetterofTemplateMasterDTO> letterofTemplateMasterDTOArrayListt = new Gson().fromJson(jsonCovertemplate.toString(), new TypeToken<List<LetterofTemplateMasterDTO>>() {
            }.getType());
            // arrayList and coverlettersysnamelist are parallel, except that arrayList has one
            // extra entry at position 0. Spinner position i maps to coverlettersysnamelist at i -
            // 1.
            final ArrayList<String> arrayList = new ArrayList<String>();
            final ArrayList<String> coverlettersysnamelist = new ArrayList<String>();
            // Position 0 is either the stored template's name or the placeholder. It never comes
            // from the master list.
            if (!dpsFunctionFlow.getcovernameandIntroduction(templateID).equalsIgnoreCase("")) {
                arrayList.add(dpsFunctionFlow.getcovernameandIntroduction(templateID));
            } else {
                arrayList.add("Select Cover Letter");
            }
            for (int i = 0; i < letterofTemplateMasterDTOArrayListt.size(); i++) {
                // Only "CoverLetter" templates go into this spinner. The introduction spinner
                // takes every other type.
                if (letterofTemplateMasterDTOArrayListt.get(i).getLetterTemplateType().equalsIgnoreCase("CoverLetter")) {
                    arrayList.add(letterofTemplateMasterDTOArrayListt.get(i).getTemplateName());
                    coverlettersysnamelist.add(letterofTemplateMasterDTOArrayListt.get(i).getSysName());
                }
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1, arrayList);
            spinner_coverletter.setAdapter(arrayAdapter);
            spinner_coverletter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    Log.e("selected", "" + adapterView.getItemAtPosition(i));
                    // Position 0 keeps the stored template ID only if it still resolves to a name.
                    // Otherwise it clears the selection to "".
                    if (i == 0) {
                        if (!dpsFunctionFlow.getcovernameandIntroduction(templateID).equalsIgnoreCase("")) {
                            coverletter_sysname[0] = templateID;
                        } else {
                            coverletter_sysname[0] = "";
                        }
                    } else {
                        coverletter_sysname[0] = coverlettersysnamelist.get(i - 1);
                        Log.e("coverletter_sysname", "" + coverletter_sysname[0]);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                    Log.e("notselected", "Monthly");
                }
            });


        }


    }

    /**
     * Same layout as the cover letter spinner. The filtered DTOs are kept instead of just
     * sysnames, because choosing an item also needs its template content.
     */
    public void putIntroduction_letterof_template(String completetype, final String templateID) {

        if (completetype.equalsIgnoreCase("Complete")) {
            ArrayList<String> arrayList = new ArrayList<String>();
            dpsFunctionFlow.getcovernameandIntroduction(templateID);
            if (!dpsFunctionFlow.getcovernameandIntroduction(templateID).equalsIgnoreCase("")) {
                arrayList.add(dpsFunctionFlow.getcovernameandIntroduction(templateID));
            } else {
                arrayList.add("Select Introduction Letter");
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1, arrayList);
            spinner_introletter.setAdapter(arrayAdapter);
        } else {

            JSONArray jsonCovertemplate = dpsFunctionFlow.getLetterofTemplateMaster();
            ArrayList<LetterofTemplateMasterDTO> letterofTemplateMasterDTOArrayListt = new Gson().fromJson(jsonCovertemplate.toString(), new TypeToken<List<LetterofTemplateMasterDTO>>() {
            }.getType());

            // Holds only the non-cover-letter templates, in spinner order offset by one, for the i
            // - 1 lookup in the listener.
            final ArrayList<LetterofTemplateMasterDTO> letterofTemplateMasterDTOArrayListt_new = new ArrayList<LetterofTemplateMasterDTO>();

            final ArrayList<String> arrayList = new ArrayList<String>();
            if (!dpsFunctionFlow.getcovernameandIntroduction(templateID).equalsIgnoreCase("")) {
                arrayList.add(dpsFunctionFlow.getcovernameandIntroduction(templateID));
            } else {
                arrayList.add("Select Introduction Letter");
            }

            for (int i = 0; i < letterofTemplateMasterDTOArrayListt.size(); i++) {
                // Every template type other than "CoverLetter" counts as an introduction here.
                if (!letterofTemplateMasterDTOArrayListt.get(i).getLetterTemplateType().equalsIgnoreCase("CoverLetter")) {
                    arrayList.add(letterofTemplateMasterDTOArrayListt.get(i).getTemplateName());
                    letterofTemplateMasterDTOArrayListt_new.add(letterofTemplateMasterDTOArrayListt.get(i));
                }
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1, arrayList);
            spinner_introletter.setAdapter(arrayAdapter);
            // Spinner reports the initial selection to this listener once it lays out. Position 0
            // is therefore applied without a user tap, which fills Introletter_sysname from the
            // stored template.
            spinner_introletter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    Log.e("selected", "" + adapterView.getItemAtPosition(i));
                    // Any position other than 0 reads the template at i - 1 in the filtered DTO
                    // list.
                    if (i != 0) {
                        Introletter_sysname[0] = letterofTemplateMasterDTOArrayListt_new.get(i - 1).getSysName();
                        Introcontent[0] = letterofTemplateMasterDTOArrayListt_new.get(i - 1).getTemplateContent().toString();
                        // Today's date, formatted as MM/dd/yyyy (for example 03/07/2024), is
                        // passed with the template content to tags_html.
                        Date datee = new Date();
                        String currentDate = new SimpleDateFormat("MM/dd/yyyy").format(datee);
                        tags_html(Introcontent[0], currentDate);
                    } else {

                        // The stored template is used only when its ID still resolves to a name.
                        // Its content is then read by ID, not taken from the master list.
                        if (!dpsFunctionFlow.getcovernameandIntroduction(templateID).equalsIgnoreCase("")) {
                            Introletter_sysname[0] = templateID;
                            Introcontent[0] = dpsFunctionFlow.getcovernameandIntroduction_templatecontent(templateID);
                            Date datee = new Date();
                            String currentDate = new SimpleDateFormat("MM/dd/yyyy").format(datee);
                            tags_html(Introcontent[0], currentDate);
                        } else {
                            // Both the sysname and the content are cleared, so that a later save
                            // writes empty values instead of an earlier choice.
                            Introletter_sysname[0] = "";
                            Introcontent[0] = "";
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                    Log.e("notselected", "Monthly");
                }
            });

        }


    }

}
