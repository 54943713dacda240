package com.info.dreampestservices.fragment;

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

/**
 * Third step of the commercial sales wizard. It saves initial and recurring pricing, the general
 * appointment info and the chosen cover and introduction letters for leadID, and shows the lead's
 * before and graph images.
 */
public class SalesWizardCommercialStepThreeFragment extends Fragment implements View.OnClickListener {
	private ImageView btnCamera_bottonsheet, btnGraphCamera_bottonsheet;
	private HorizontalListView listAddImages_bottomsheet, listGraphImages_bottomsheet;
	private String beforeImages, graphImages;
	private ArrayList<ImagesDetailSalesDTO> imagesDetailList = new ArrayList<ImagesDetailSalesDTO>();
	private ArrayList<ImagesDetailSalesDTO> graphImagesDetailList = new ArrayList<ImagesDetailSalesDTO>();
	String leadID,createdBy;
	DpsFunctionFlow dpsFunctionFlow;
	private AppointmentInfoDtoSales appointmentInfoDto;
	Button btnMarkasLost_sales_three,submit_paymentinfo,submit_ongoing_maint;
	FloatingActionButton fab_menu;
	Spinner spinner_month_paymentinfo,spinner_frequency_ongoing;
	EditText proposed_initial_edttxt,edt_description_paymentinfo,edt_maint_price_ongoing,description_edt_ongoing,initialprice_edttxt;
	TextView title_subtotal,title_maint_subtotal;
	Spinner spinner_coverletter,spinner_introletter;
	/**
	 * One-element holders that the spinner listeners write and saveServiceData reads. An element
	 * stays null until a listener sets it, and the ""+ concatenation in saveServiceData then
	 * stores the text "null".
	 */
	final String[] coverletter_sysname = new String[1];
	final String[] Introletter_sysname = new String[1];
	final String[] Introcontent = new String[1];
	final String[] termsofservice_sysname = new String[1];
	final String[] termsofservicecontent = new String[1];
	private Gson gson;
	View view;
	/***
	 * Submit initial information
	 */
	public void submitinitialinfo()
	{
		Log.e("initialprice",initialprice_edttxt.getText().toString()+","+edt_description_paymentinfo.getText().toString());
		LeadCommercialInitialInfoExtDcDTO leadCommercialInitialInfoExtDcDTO = new LeadCommercialInitialInfoExtDcDTO();
		leadCommercialInitialInfoExtDcDTO.setInitialDescription(edt_description_paymentinfo.getText().toString());
		leadCommercialInitialInfoExtDcDTO.setInitialPrice(initialprice_edttxt.getText().toString());
		// Each call stores a new row under a new id, even for the same lead.
		leadCommercialInitialInfoExtDcDTO.setLeadCommInitialInfoId(CommonFunction.getUniqueID_WithAndroid());
		leadCommercialInitialInfoExtDcDTO.setLeadId(leadID);
	
		leadCommercialInitialInfoExtDcDTO.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(),"userName"));
		leadCommercialInitialInfoExtDcDTO.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(),"CompanyKey"));
		
		Log.e("dto",""+leadCommercialInitialInfoExtDcDTO);
		ArrayList<LeadCommercialInitialInfoExtDcDTO> arrayList=new ArrayList<>();
		arrayList.add(leadCommercialInitialInfoExtDcDTO);
		try {
			Log.e("array",""+new JSONArray(new Gson().toJson(arrayList)));
			dpsFunctionFlow.insertMultipleRecords(new JSONArray(new Gson().toJson(arrayList)), "TABLE_Commercial_InitialInfo_final");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Read back only to log the stored rows.
		JSONArray jsonArray =  dpsFunctionFlow.getfinalCommercialInitialInfo(leadID);
		Log.e("jsonArray",""+jsonArray);

	}
	/***
	 * Submit recurring Information
	 */
	public void submitongoinginfo()
	{
		
		// An empty price adds nothing and leaves the inputs as they are.
		if(!edt_maint_price_ongoing.getText().toString().equalsIgnoreCase(""))
		{
			LeadCommercialMaintInfoExtDcDTO leadCommercialMaintInfoExtDcDTO = new LeadCommercialMaintInfoExtDcDTO();
			leadCommercialMaintInfoExtDcDTO.setMaintenancePrice(edt_maint_price_ongoing.getText().toString());
			// Maps the displayed frequency name to its sys name. The spinner must have a selected
			// item, or toString fails.
			leadCommercialMaintInfoExtDcDTO.setFrequencySysName(dpsFunctionFlow.getFrequencySysnameByname(spinner_frequency_ongoing.getSelectedItem().toString()));
			
			leadCommercialMaintInfoExtDcDTO.setLeadId(leadID);
			leadCommercialMaintInfoExtDcDTO.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(),"userName"));
			leadCommercialMaintInfoExtDcDTO.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(),"CompanyKey"));
			leadCommercialMaintInfoExtDcDTO.setMaintenanceDescription(description_edt_ongoing.getText().toString());
			// A fresh id on every submit means each submit adds another row instead of replacing
			// the previous one.
			leadCommercialMaintInfoExtDcDTO.setLeadCommMaintInfoId(CommonFunction.getUniqueID_WithAndroid());
			Log.e("", ""+leadCommercialMaintInfoExtDcDTO);
			ArrayList<LeadCommercialMaintInfoExtDcDTO> arrayList=new ArrayList<>();
			arrayList.add(leadCommercialMaintInfoExtDcDTO);
			try {
				dpsFunctionFlow.insertMultipleRecords(new JSONArray(new Gson().toJson(arrayList)), "TABLE_Commercial_Maint_Info_final");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			JSONArray jsonArray =  dpsFunctionFlow.getfinalCommercialMaintInfo(leadID);
			Log.e("jsonArray",""+jsonArray.length());
			// The subtotal is rebuilt from every maintenance row stored for the lead, not only the
			// one just added. For example, stored prices 100 and 50.5 give a sum of 150.5.
			List<LeadCommercialMaintInfoExtDcDTO> leadCommercialMaintInfoExtDcDTOList = (List<LeadCommercialMaintInfoExtDcDTO>) new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LeadCommercialMaintInfoExtDcDTO>>() {}.getType());
			double sum = 0;
	        // A NumberFormatException ends the whole loop, so sum keeps only the rows before the
	        // bad one. For example, prices 100, "abc" and 50 give 100.
	        try
	        {
	            for (int i = 0; i < leadCommercialMaintInfoExtDcDTOList.size(); i++) {
	            	sum = sum + Double.parseDouble(leadCommercialMaintInfoExtDcDTOList.get(i).getMaintenancePrice());
	            }
	        }catch (NumberFormatException e) {
	            e.printStackTrace();
	        }
			setmaintinfoDetailsOnView((ArrayList<LeadCommercialMaintInfoExtDcDTO>) leadCommercialMaintInfoExtDcDTOList,sum);
			// The inputs are cleared only after the row is stored and the list redrawn, ready for
			// the next entry.
			edt_maint_price_ongoing.setText("");
			description_edt_ongoing.setText("");
		}
	}
	
	/***
	 * this method add data in multiple tables
	 * @throws JSONException
	 */
	private void saveServiceData() throws JSONException {

		// Leads in the Won stage are never rewritten here, so nothing at all is saved for them.
		// getStageSysName must not return null.
		if (!appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won")) {
			LeadCommercialInitialInfoExtDcDTO leadCommercialInitialInfoExtDcDTO = new LeadCommercialInitialInfoExtDcDTO();
			leadCommercialInitialInfoExtDcDTO.setInitialDescription(edt_description_paymentinfo.getText().toString());
			leadCommercialInitialInfoExtDcDTO.setInitialPrice(initialprice_edttxt.getText().toString());
			leadCommercialInitialInfoExtDcDTO.setLeadCommInitialInfoId(CommonFunction.getUniqueID_WithAndroid());
			leadCommercialInitialInfoExtDcDTO.setLeadId(leadID);
		
			leadCommercialInitialInfoExtDcDTO.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(),"userName"));
			leadCommercialInitialInfoExtDcDTO.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(),"CompanyKey"));
			
			Log.e("dto",""+leadCommercialInitialInfoExtDcDTO);
			ArrayList<LeadCommercialInitialInfoExtDcDTO> arrayList=new ArrayList<>();
			arrayList.add(leadCommercialInitialInfoExtDcDTO);
			try {
				Log.e("array",""+new JSONArray(new Gson().toJson(arrayList)));
				dpsFunctionFlow.insertMultipleRecords(new JSONArray(new Gson().toJson(arrayList)), "TABLE_Commercial_InitialInfo_final");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			JSONArray jsonArray =  dpsFunctionFlow.getfinalCommercialInitialInfo(leadID);
			Log.e("jsonArray",""+jsonArray);

			Log.e("flowtype",""+appointmentInfoDto.getFlowType());
			Log.e("InitialServiceDate",""+proposed_initial_edttxt.getText().toString());
			Log.e("RecurringServiceMonth",""+spinner_month_paymentinfo.getSelectedItem().toString());
			Log.e("SubTotalMaintAmount",""+spinner_month_paymentinfo.getSelectedItem().toString());
			// The modifier comes from createdBy, so that field must be set before saving.
			appointmentInfoDto.setModifiedBy(createdBy);
			appointmentInfoDto.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
			appointmentInfoDto.setFlowType(appointmentInfoDto.getFlowType());
			appointmentInfoDto.setInitialServiceDate(proposed_initial_edttxt.getText().toString());
			appointmentInfoDto.setRecurringServiceMonth(spinner_month_paymentinfo.getSelectedItem().toString());

			// Both subtotals are copied from the text shown on screen. They must already reflect
			// the stored rows when this runs.
			appointmentInfoDto.setSubTotalMaintAmount(title_maint_subtotal.getText().toString());
			appointmentInfoDto.setSubTotalAmount(title_subtotal.getText().toString());
			// General info is written before the commercial detail row. Any JSONException from
			// either write leaves the method at that point.
			dpsFunctionFlow.addSalesAutoGeneralInfo(
					new JSONObject(new Gson().toJson(appointmentInfoDto)), leadID);
			LeadcommercialDetailextDCDTO leadcommercialDetailextDCDTO=new LeadcommercialDetailextDCDTO();
			leadcommercialDetailextDCDTO.setLeadCommercialDetailId(CommonFunction.getUniqueID_WithAndroid());
			leadcommercialDetailextDCDTO.setCoverLetterSysName(""+coverletter_sysname[0]);
			leadcommercialDetailextDCDTO.setIntroSysName(""+Introletter_sysname[0]);
			leadcommercialDetailextDCDTO.setIntroContent(""+Introcontent[0]);
			leadcommercialDetailextDCDTO.setTermsOfServiceSysName(""+termsofservice_sysname[0]);
			leadcommercialDetailextDCDTO.setTermsOfServiceContent(""+termsofservicecontent[0]);
			leadcommercialDetailextDCDTO.setIsAgreementValidFor("");
			leadcommercialDetailextDCDTO.setValidFor("");
			leadcommercialDetailextDCDTO.setIsInitialTaxApplicable("");
			leadcommercialDetailextDCDTO.setIsMaintTaxApplicable("");
			leadcommercialDetailextDCDTO.setLeadId(leadID);
			leadcommercialDetailextDCDTO.setCreatedBy(""+ParameterUtill.created_by);
			// Created and modified dates both get the current time on every save, because the row
			// is always recreated.
			leadcommercialDetailextDCDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
			leadcommercialDetailextDCDTO.setModifiedBy("");
			leadcommercialDetailextDCDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
			Log.e("leadcommercialDetailextDCDTO",""+leadcommercialDetailextDCDTO.toString());
			// This uses the gson field, unlike the other calls, so that field must be initialised
			// before this runs.
			JSONObject jsonObject = new JSONObject(gson.toJson(leadcommercialDetailextDCDTO));
			// Delete then add keeps exactly one commercial detail row per lead.
			dpsFunctionFlow.deleteSelectedTableData("appointment_lead_commercial_detaildcs",ParameterUtill.LeadId,leadID);
			dpsFunctionFlow.addRecordInTable(jsonObject, "appointment_lead_commercial_detaildcs");
		}
		
	}
	private void setImages() {

		// Builds a comma-joined path list with a trailing comma and skips empty paths. For
		// example, paths "a.jpg", "" and "b.jpg" give "a.jpg,b.jpg,".
		JSONArray jsonArray = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.BEFORE_IMAGE_TYPE);
		imagesDetailList = (ArrayList<ImagesDetailSalesDTO>) gson.fromJson(jsonArray.toString(),
				new TypeToken<List<ImagesDetailSalesDTO>>() {
				}.getType());

		beforeImages = "";
		for (int i = 0; i < imagesDetailList.size(); i++) {

			if(!CommonFunction.checkString(imagesDetailList.get(i).getLeadImagePath(),"").equals("")) {
				beforeImages = beforeImages + imagesDetailList.get(i).getLeadImagePath()+",";
			}

		}
		
		// The same rules apply to graph images, kept in their own list and string.
		JSONArray jsonArraygrap = dpsFunctionFlow.getLeadImages(leadID, ParameterUtill.GRAPH_IMAGE_TYPE);
		graphImagesDetailList = (ArrayList<ImagesDetailSalesDTO>) gson.fromJson(jsonArraygrap.toString(),
				new TypeToken<List<ImagesDetailSalesDTO>>() {
				}.getType());

		graphImages = "";
		for (int i = 0; i < graphImagesDetailList.size(); i++) {

			if(!CommonFunction.checkString(graphImagesDetailList.get(i).getLeadImagePath(),"").equals("")) {
				graphImages = graphImages + graphImagesDetailList.get(i).getLeadImagePath()+",";
			}
		}


		// Each image string is passed to its own horizontal list in the bottom sheet.
		CommonFunction commonFunction=new CommonFunction();
		commonFunction.loadImagesForAppointments(getActivity(),beforeImages,listAddImages_bottomsheet, "SALES");
		commonFunction.loadImagesForAppointments(getActivity(),graphImages,listGraphImages_bottomsheet, "SALES");
	}
	/**
	 * Disables editing for a completed and won lead and fills the letter,
	 * terms and marketing content views according to the lead status.
	 */
	private void setViewForCompleteLea() {
		// Only Complete together with Won locks the screen. Complete alone still allows letter
		// selection but starts from the saved letters when they exist. Any other status starts
		// with no saved letter.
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
			
			//for template data
			LeadcommercialDetailextDCDTO leadcommercialDetailextDCDTO=dpsFunctionFlow.getLeadCommercialDetailEXTDC(leadID);
			putcoverletter_letterof_template("Complete",leadcommercialDetailextDCDTO.getCoverLetterSysName());
			putIntroduction_letterof_template("Complete",leadcommercialDetailextDCDTO.getIntroSysName());
			putTerms_OF_service("Complete",leadcommercialDetailextDCDTO.getTermsOfServiceSysName());
			//Marketingcontent
			putsharemarketingcontent("Complete");
			
		} 
		else if (appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete"))
		{
			//for template data
			LeadcommercialDetailextDCDTO leadcommercialDetailextDCDTO=dpsFunctionFlow.getLeadCommercialDetailEXTDC(leadID);
			if (leadcommercialDetailextDCDTO!=null)
			{
			putcoverletter_letterof_template("NotComplete",leadcommercialDetailextDCDTO.getCoverLetterSysName());
			putIntroduction_letterof_template("NotComplete",leadcommercialDetailextDCDTO.getIntroSysName());
			putTerms_OF_service("NotComplete",leadcommercialDetailextDCDTO.getTermsOfServiceSysName());
			//Marketingcontent
			putsharemarketingcontent("NotComplete");
			}
			else
			{
				putcoverletter_letterof_template("NotComplete","");
				putIntroduction_letterof_template("NotComplete","");
				putTerms_OF_service("NotComplete","");
				//Marketingcontent
				putsharemarketingcontent("NotComplete");
			}

		}
		else
		{
			putcoverletter_letterof_template("NotComplete","");
			putIntroduction_letterof_template("NotComplete","");
			putTerms_OF_service("NotComplete","");
			//Marketingcontent
			putsharemarketingcontent("NotComplete");
		}
	}
	/***
	 * Fills the cover letter spinner. For a completed lead only the saved
	 * letter is shown; otherwise all cover letter templates can be selected.
	 */
	public void putcoverletter_letterof_template(String status,final String sysName)
	{
		// A completed lead gets a single-entry spinner with no listener. The sys name holders
		// therefore keep whatever they held before.
		if (status.equalsIgnoreCase("Complete"))
		{
			ArrayList<String> list;
			list = new ArrayList<String>();
			dpsFunctionFlow.getcovernameandIntroduction(sysName);
			// The same lookup serves both cover and introduction letters. An empty result means no
			// saved letter, so the placeholder is shown.
			if (!dpsFunctionFlow.getcovernameandIntroduction(sysName).equalsIgnoreCase("")) {
				list.add(dpsFunctionFlow.getcovernameandIntroduction(sysName));
			} else {
				list.add("Select Cover Letter");
			}


			ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_list_item_activated_1, list);
			spinner_coverletter.setAdapter(dataAdapter2);
			
		}
		else {
			Gson gson = new Gson();
			JSONArray jsonArray = dpsFunctionFlow.getLetterofTemplateMaster();
			ArrayList<LetterofTemplateMasterDTO> arrayLetterofTemplateMaster = gson.fromJson(jsonArray.toString(),
					new TypeToken<List<LetterofTemplateMasterDTO>>() {
					}.getType());
			ArrayList<String> list, title_covername_sysname;
			list = new ArrayList<String>();
			title_covername_sysname = new ArrayList<String>();
			// Entry 0 is the saved name or the placeholder, and templates start at 1.
			// title_covername_sysname is filled in the same order as the list, so spinner position
			// p maps to index p-1.
			if (!dpsFunctionFlow.getcovernameandIntroduction(sysName).equalsIgnoreCase("")) {
				list.add(dpsFunctionFlow.getcovernameandIntroduction(sysName));
			} else {
				list.add("Select Cover Letter");
			}
			for (int i = 0; i < arrayLetterofTemplateMaster.size(); i++) {
				// Only CoverLetter templates go here. Every other template type goes to the
				// introduction spinner.
				if (arrayLetterofTemplateMaster.get(i).getLetterTemplateType().equalsIgnoreCase("CoverLetter")) {
					list.add(arrayLetterofTemplateMaster.get(i).getTemplateName());
					title_covername_sysname.add(arrayLetterofTemplateMaster.get(i).getSysName());
				}

			}


			ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_list_item_activated_1, list);
			spinner_coverletter.setAdapter(dataAdapter2);

			spinner_coverletter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {


					Log.e("selected", "" + parent.getItemAtPosition(position));
					// the first entry is the saved letter or the placeholder
					if (position == 0) {
						// Position 0 keeps the saved sys name when one exists. Choosing the
						// placeholder clears the selection to "".
						if (!dpsFunctionFlow.getcovernameandIntroduction(sysName).equalsIgnoreCase("")) {
							coverletter_sysname[0] = sysName;
						}else {
							coverletter_sysname[0] = "";
						}
					} else {
						// For example, position 3 takes the sys name stored at index 2.
						coverletter_sysname[0] = title_covername_sysname.get(position - 1);
						Log.e("coverletter_sysname", "" + coverletter_sysname[0]);
					}
				}


				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					Log.e("notselected", "Monthly");
				}
			});
		}
	}
	public void putIntroduction_letterof_template(String status, final String sysName)
	{
		if (status.equalsIgnoreCase("Complete"))
		{
			ArrayList<String> list;
			list = new ArrayList<String>();
			dpsFunctionFlow.getcovernameandIntroduction(sysName);
			if (!dpsFunctionFlow.getcovernameandIntroduction(sysName).equalsIgnoreCase("")) {
				list.add(dpsFunctionFlow.getcovernameandIntroduction(sysName));
			} else {
				list.add("Select Introduction Letter");
			}


			ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_list_item_activated_1, list);
			spinner_introletter.setAdapter(dataAdapter2);
			
		}
		else {
			Gson gson = new Gson();
			JSONArray jsonArray = dpsFunctionFlow.getLetterofTemplateMaster();
			ArrayList<LetterofTemplateMasterDTO> arrayLetterofTemplateMaster = gson.fromJson(jsonArray.toString(),
					new TypeToken<List<LetterofTemplateMasterDTO>>() {
					}.getType());

			ArrayList<String> list;
			list = new ArrayList<String>();
			final ArrayList<LetterofTemplateMasterDTO> letterofTemplateMasterDTOArrayListt_new;
			letterofTemplateMasterDTOArrayListt_new = new ArrayList<LetterofTemplateMasterDTO>();

			
			if (!dpsFunctionFlow.getcovernameandIntroduction(sysName).equalsIgnoreCase("")) {
				list.add(dpsFunctionFlow.getcovernameandIntroduction(sysName));
			} else {
				list.add("Select Introduction Letter");
			}
			for (int i = 0; i < arrayLetterofTemplateMaster.size(); i++) {
				// This is the inverse of the cover letter filter, so a template appears in exactly
				// one of the two spinners.
				if (!arrayLetterofTemplateMaster.get(i).getLetterTemplateType().equalsIgnoreCase("CoverLetter")) {
					list.add(arrayLetterofTemplateMaster.get(i).getTemplateName());
					letterofTemplateMasterDTOArrayListt_new.add(arrayLetterofTemplateMaster.get(i));
				}

			}


			ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_list_item_activated_1, list);
			spinner_introletter.setAdapter(dataAdapter2);

			spinner_introletter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {


					Log.e("selected", "" + parent.getItemAtPosition(position));
					// the first entry is the saved letter or the placeholder
					if (position != 0) {
						// letterofTemplateMasterDTOArrayListt_new holds the templates in list
						// order, so position-1 gives the chosen template, as for cover letters.
						Introletter_sysname[0] = letterofTemplateMasterDTOArrayListt_new.get(position-1).getSysName();
						// The content must not be null, or toString fails.
						Introcontent[0]=letterofTemplateMasterDTOArrayListt_new.get(position-1).getTemplateContent().toString();


						// Tags in the content are filled with today's date in
						// month/day/four-digit-year form.
						Date now = new java.util.Date();
						SimpleDateFormat sdf = new java.text.SimpleDateFormat("MM/dd/yyyy");
						String date_formatted = sdf.format(now);
						tags_html(Introcontent[0],date_formatted);
					} else {
						if (!dpsFunctionFlow.getcovernameandIntroduction(sysName).equalsIgnoreCase("")) {
							Introletter_sysname[0] = sysName;
							// The saved letter's content is looked up again by sys name, so it is
							// refreshed from the template store.
							Introcontent[0]=dpsFunctionFlow.getcovernameandIntroduction_templatecontent(sysName);

							Date now = new java.util.Date();
							SimpleDateFormat sdf = new java.text.SimpleDateFormat("MM/dd/yyyy");
							String date_formatted = sdf.format(now);
							tags_html(Introcontent[0],date_formatted);
						}else {
							// The placeholder clears both the sys name and the content.
							Introletter_sysname[0] = "";
							Introcontent[0]="";
						}
					}
				}


				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					Log.e("notselected", "Monthly");
				}
			});
		}
	}
}
