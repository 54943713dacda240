package com.info.dreampestservices.fragment;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.LeadMarketingContentExtDc;
import com.info.dreampestservices.dto.SalesMarketingContentMasterDTO;
import com.info.dreampestservices.dto.TermsOfServiceMasterDTO;
import com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess.MultiSelectionSpinner;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class SalesWizardCommercialStepThreeFragment extends Fragment implements View.OnClickListener {

    View view;
    EditText edt_termsofservice;
    Spinner spinner_termsofservice;
    MultiSelectionSpinner spinner_sales_marketing_content;
    private AppointmentInfoDtoSales appointmentInfoDto;

    ArrayList<String> salesMarketing_Contentidlist;
    ArrayList<String> salesMarketing_Sysnamelist;
    ArrayList<String> salesMarketing_titlelist;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * These are single-element arrays so the anonymous selection listener can write to them. They
     * keep the chosen SysName and raw HTML description.
     */
    final String[] termsofservice_sysname = new String[1];
    final String[] termsofservicecontent = new String[1];
    String leadID;
    private Gson gson;
    /**
     * In Complete mode the spinner shows only the saved terms and gets no listener, so the text
     * box is not filled from here. Otherwise position 0 holds the saved title or a placeholder,
     * and the master titles follow in order.
     */
    public void putTerms_OF_service(String flag_unique,String leadID) {

        if (flag_unique.equalsIgnoreCase("Complete")) {
            ArrayList<String> get_selected = new ArrayList<>();

            dpsFunctionFlow.getTermsofservice(leadID);
            if (!dpsFunctionFlow.getTermsofservice(leadID).equalsIgnoreCase("")) {

                get_selected.add(dpsFunctionFlow.getTermsofservice(leadID));
            } else {
                get_selected.add("Select Terms Of Service");
            }

            ArrayAdapter get_term_of_service = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1, get_selected);
            spinner_termsofservice.setAdapter(get_term_of_service);
        } else {
            JSONArray jsonArray = dpsFunctionFlow.getTermsofServiceMaster();
            Gson gson = new Gson();
            // An empty master array gives an empty list, so only the position 0 entry is shown.
            final ArrayList<TermsOfServiceMasterDTO> termsofserviceArrayListt = gson.fromJson(jsonArray.toString(), new TypeToken<List<TermsOfServiceMasterDTO>>() {
            }.getType());
            ArrayList<String> get_selected = new ArrayList<>();


            if (!dpsFunctionFlow.getTermsofservice(leadID).equalsIgnoreCase("")) {

                get_selected.add(dpsFunctionFlow.getTermsofservice(leadID));
            } else {
                get_selected.add("Select Terms Of Service");
            }


            for (int i = 0; i < termsofserviceArrayListt.size(); i++) {
                TermsOfServiceMasterDTO termsOfServiceMasterDTO = termsofserviceArrayListt.get(i);
                get_selected.add(termsOfServiceMasterDTO.getTitle());
            }

            ArrayAdapter get_term_of_service = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1, get_selected);
            spinner_termsofservice.setAdapter(get_term_of_service);

            spinner_termsofservice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    Log.e("selected", "" + arg0.getItemAtPosition(arg2));

                    // position 0 is the saved or placeholder entry, the master list starts at 1
                    if (arg2 != 0) {
                        termsofservice_sysname[0] = termsofserviceArrayListt.get(arg2 - 1).getSysName();
                        termsofservicecontent[0] = termsofserviceArrayListt.get(arg2 - 1).getDescription();
                        // The box shows the description as plain text with tags removed, while
                        // termsofservicecontent keeps the HTML.
                        edt_termsofservice.setText(Html.fromHtml(termsofserviceArrayListt.get(arg2 - 1).getDescription()).toString());
                    } else {
                        if (!dpsFunctionFlow.getTermsofservice(leadID).equalsIgnoreCase("")) {

                            // This sets the Spanned directly, so styling is kept, unlike the
                            // toString used for master entries.
                            edt_termsofservice.setText(Html.fromHtml(dpsFunctionFlow.getTermsofservice_description(leadID)));
                            // For the saved entry the recorded sysname is the lead id, not a
                            // master SysName.
                            termsofservice_sysname[0] = leadID;
                            termsofservicecontent[0] = dpsFunctionFlow.getTermsofservice_description(leadID);
                        } else {
                            // The placeholder clears both the box and the stored values.
                            edt_termsofservice.setText("");
                            termsofservice_sysname[0] = "";
                            termsofservicecontent[0] = "";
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


    // Replaces the template placeholders with the appointment's values
    private String tags_html(String contact, String currentDateStr) {
        Log.e("currentdateStr", currentDateStr);
        contact = contact.replace("[CurrentDate]", currentDateStr);
        contact = contact.replace("[AccountNo]", CommonFunction.checkStringisNull(appointmentInfoDto.getAccountNo(), ""));
        contact = contact.replace("[LeadNo]", CommonFunction.checkStringisNull(appointmentInfoDto.getLeadNumber(), ""));
        contact = contact.replace("[Customer]", CommonFunction.checkStringisNull(appointmentInfoDto.getCustomerName(), ""));
        contact = contact.replace("[ServiceAddress]", CommonFunction.checkStringisNull(appointmentInfoDto.getServicesAddress1(), "") + "," + CommonFunction.checkStringisNull(appointmentInfoDto.getServiceAddress2(), "") + "," +
                CommonFunction.checkStringisNull(appointmentInfoDto.getServiceCity(), "") + "," + CommonFunction.checkStringisNull(appointmentInfoDto.getServiceState(), "") + "," + CommonFunction.checkStringisNull(appointmentInfoDto.getServiceZipcode(), ""));
        // This is the first replacement of this tag, so it decides the text: "Ann", null, "Lee"
        // becomes "AnnLee". Later calls for the same tag find nothing to replace.
        contact = contact.replace("[OpportunityContactName]", CommonFunction.checkStringisNull(appointmentInfoDto.getFirstName(), "") + CommonFunction.checkStringisNull(appointmentInfoDto.getMiddleName(), "") + CommonFunction.checkStringisNull(appointmentInfoDto.getLastName(), ""));
        contact = contact.replace("[EmailID]", CommonFunction.checkStringisNull(appointmentInfoDto.getPrimaryEmail(), ""));

        contact = contact.replace("[CompanyAddress]", "");
        contact = contact.replace("[CompanyBusinessLicenseNo]", "");
        contact = contact.replace("[ServiceDateTime]", currentDateStr);

        contact = contact.replace("[BillingAddress]", CommonFunction.checkStringisNull(appointmentInfoDto.getBillingAddress1(), "") + "," + CommonFunction.checkStringisNull(appointmentInfoDto.getBillingAddress2(), "") + "," +
                CommonFunction.checkStringisNull(appointmentInfoDto.getBillingCity(), "") + "," + CommonFunction.checkStringisNull(appointmentInfoDto.getBillingState(), "") + "," + CommonFunction.checkStringisNull(appointmentInfoDto.getBillingZipcode(), ""));

        // The contact's name parts are joined with commas, unlike the contact name above.
        contact = contact.replace("[BillingPOC]", CommonFunction.checkStringisNull(appointmentInfoDto.getBillingFirstName(), "") + "," + CommonFunction.checkStringisNull(appointmentInfoDto.getBillingMiddleName(), "") + "," +
                CommonFunction.checkStringisNull(appointmentInfoDto.getBillingLastName(), ""));
        contact = contact.replace("[ServiceAddressName]", CommonFunction.checkStringisNull(appointmentInfoDto.getServiceAddressName(), ""));
        contact = contact.replace("[BillingAddressName]", CommonFunction.checkStringisNull(appointmentInfoDto.getBillingAddressName(), ""));
        contact = contact.replace("[CustomerCompanyName]", CommonFunction.checkStringisNull(appointmentInfoDto.getCompanyName(), ""));
        contact = contact.replace("[OpportunityContactName]", CommonFunction.checkStringisNull(appointmentInfoDto.getFirstName(), "") + " " + CommonFunction.checkStringisNull(appointmentInfoDto.getMiddleName(), "") + " " + CommonFunction.checkStringisNull(appointmentInfoDto.getLastName(), ""));
        contact = contact.replace("[PrimaryPhone]", CommonFunction.checkStringisNull(appointmentInfoDto.getPrimaryPhone(), ""));
        contact = contact.replace("[SecondaryPhone]", CommonFunction.checkStringisNull(appointmentInfoDto.getSecondaryPhone(), ""));
        contact = contact.replace("[CellPhone]", CommonFunction.checkStringisNull(appointmentInfoDto.getCellNo(), ""));
        contact = contact.replace("[CellNumber]", CommonFunction.checkStringisNull(appointmentInfoDto.getCellNo(), ""));
        contact = contact.replace("[InspectorEmail]", SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_EMPLOYEE_EMAIL"));
        contact = contact.replace("[InspectorPrimaryPhone]", SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_EMPLOYEE_EMAIL"));
        contact = contact.replace("[BranchLogo]", PreferenceConnector.readString(getActivity(), "EmployeeBranchLogoImagePath", ""));
        // The stored logo path is wrapped in an img tag at a fixed width of 170px. The plain tag
        // at the line above inserts the bare path instead.
        contact = contact.replace("[BranchLogoImage]", ("<img src=\"" + PreferenceConnector.readString(getActivity(), "EmployeeBranchLogoImagePath", "") + "\" style=\"width:170px\"/>"));
        contact = contact.replace("[EmailID]", CommonFunction.checkStringisNull(appointmentInfoDto.getPrimaryEmail(), ""));
        contact = contact.replace("[Technician]", dpsFunctionFlow.getEmployeeById(appointmentInfoDto.getSalesRepId()));
        contact = contact.replace("[Logo]", PreferenceConnector.readString(getActivity(), "logo_image_path", ""));
        // "[CustomerCompanyLogo]" ends with its bracket, so it does not match inside
        // "[CustomerCompanyLogoImage]", and these two calls can run in either order.
        contact = contact.replace("[CustomerCompanyLogo]", CommonFunction.checkStringisNull(appointmentInfoDto.getProfileImage(), ""));
        contact = contact.replace("[CustomerCompanyLogoImage]", ("<img src=\""+CommonFunction.checkStringisNull(appointmentInfoDto.getProfileImage(), "")+"\" style=\"width:170px\"/>"));
        contact = contact.replace("[Licenseno]", "");
        contact = contact.replace("[AccountManagerName]", CommonFunction.checkStringisNull(appointmentInfoDto.getAccountManagerName(), ""));
        contact = contact.replace("[AccountManagerEmail]", CommonFunction.checkStringisNull(appointmentInfoDto.getAccountManagerEmail(), ""));
        contact = contact.replace("[AccountManagerPrimaryPhone]", CommonFunction.checkStringisNull(appointmentInfoDto.getAccountManagerPrimaryPhone(), ""));

        contact = contact.replace("[BillingPOCPrimaryPhone]", CommonFunction.checkStringisNull(appointmentInfoDto.getBillingPrimaryPhone(), ""));
        contact = contact.replace("[BillingPOCSecondaryPhone]", CommonFunction.checkStringisNull(appointmentInfoDto.getBillingSecondaryPhone(), ""));
        contact = contact.replace("[BillingPOCCell]", CommonFunction.checkStringisNull(appointmentInfoDto.getBillingCellNo(), ""));
        contact = contact.replace("[BillingPOCEmailID]", CommonFunction.checkStringisNull(appointmentInfoDto.getBillingPrimaryEmail(), ""));

        return contact;
    }

    /*
     *
     * fills the sales marketing content spinner and selects the lead's saved content
     * */

    public void putsharemarketingcontent(String flag_unique) {
        // Complete mode lists only the lead's saved content that is also found in the master list,
        // matched on SysName ignoring case. A saved entry listed twice yields its title twice.
        if (flag_unique.equalsIgnoreCase("Complete")) {
            ArrayList<String> get_selected = new ArrayList<>();
            JSONArray leadSelectedSharedMarketingContent = dpsFunctionFlow.getfinalCommercialMarketingContent(leadID);
            JSONArray jsonArray = dpsFunctionFlow.getSalesMarketingContentMasterDTO();
            Log.e("jsonArray_multipletermsandconditions", "" + jsonArray);

            salesMarketing_Contentidlist = new ArrayList<>();
            salesMarketing_Sysnamelist = new ArrayList<>();
            salesMarketing_titlelist = new ArrayList<>();
            //comparing the selected marketing content with the master marketing content
            for (int i = 0; i < leadSelectedSharedMarketingContent.length(); i++) {
                try {
                    leadSelectedSharedMarketingContent.getJSONObject(i).getString("ContentSysName");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for (int j = 0; j < jsonArray.length(); j++) {
                    try {
                        if (leadSelectedSharedMarketingContent.getJSONObject(i).getString("ContentSysName")
                                .equalsIgnoreCase(jsonArray.getJSONObject(j).getString("SysName"))) {
                            salesMarketing_titlelist.add(jsonArray.getJSONObject(j).getString("Title"));
                            get_selected.add("" + jsonArray.getJSONObject(j).getString("Title"));

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }


            // An array of the exact size is filled in place by toArray.
            String[] names = new String[salesMarketing_titlelist.size()];
            names = salesMarketing_titlelist.toArray(names);


            // setItems is called only with a non-empty array, so an earlier item list stays if
            // nothing matches.
            if (names.length > 0)
                spinner_sales_marketing_content.setItems(names);
            if (get_selected.size() > 0) {
                String[] arr = get_selected.toArray(new String[get_selected.size()]);
                spinner_sales_marketing_content.setSelection(arr);
                spinner_sales_marketing_content.setEnabled(true);
            } else {
                // With nothing saved, the spinner is disabled rather than left empty and editable.
                spinner_sales_marketing_content.setEnabled(false);
            }

        } else {
            ArrayList<String> get_selected = new ArrayList();

            JSONArray leadSelectedSharedMarketingContent = dpsFunctionFlow.getfinalCommercialMarketingContent(leadID);
            JSONArray jsonArray = dpsFunctionFlow.getSalesMarketingContentMasterDTO();
            Gson gson = new Gson();
            java.util.ArrayList<SalesMarketingContentMasterDTO> leadCommercialMarketingContent_dto = gson.fromJson(jsonArray.toString(),
                    new TypeToken<List<SalesMarketingContentMasterDTO>>() {
                    }.getType());
            // With an empty master list the spinner and the three lists are left as they were.
            if (leadCommercialMarketingContent_dto.size() != 0) {

                salesMarketing_Contentidlist = new ArrayList<>();
                salesMarketing_Sysnamelist = new ArrayList<>();
                salesMarketing_titlelist = new ArrayList<>();
                for (int i = 0; i < leadCommercialMarketingContent_dto.size(); i++) {

                    SalesMarketingContentMasterDTO salesMarketingContentMaster_DTO = leadCommercialMarketingContent_dto.get(i);
                    // Only active master items are listed. The id, sysname and title lists are
                    // filled together so that one index refers to the same item in all three, and
                    // the save step relies on this.
                    if (salesMarketingContentMaster_DTO.isActive()) {
                        salesMarketing_Contentidlist.add(leadCommercialMarketingContent_dto.get(i).getContentId());
                        salesMarketing_Sysnamelist.add(leadCommercialMarketingContent_dto.get(i).getSysName());
                        salesMarketing_titlelist.add(leadCommercialMarketingContent_dto.get(i).getTitle());
                        Log.e("LeadCommercialTermsid", leadCommercialMarketingContent_dto.get(i).getContentId());
                    }
                }

                String[] names = new String[salesMarketing_titlelist.size()];
                names = salesMarketing_titlelist.toArray(names);
                if (salesMarketing_titlelist.size() > 0)
                    spinner_sales_marketing_content.setItems_new(salesMarketing_titlelist);


                for (int i = 0; i < leadSelectedSharedMarketingContent.length(); i++) {
                    try {
                        leadSelectedSharedMarketingContent.getJSONObject(i).getString("ContentSysName");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    for (int j = 0; j < jsonArray.length(); j++) {
                        try {
                            if (leadSelectedSharedMarketingContent.getJSONObject(i).getString("ContentSysName").equalsIgnoreCase(jsonArray.getJSONObject(j).getString("SysName"))) {
                                // These titles are appended after the spinner items were set, so
                                // they extend the title list past the ends of the id and sysname
                                // lists. indexOf returns the first match, so an active title still
                                // resolves to its aligned position.
                                salesMarketing_titlelist.add(jsonArray.getJSONObject(j).getString("Title"));
                                get_selected.add("" + jsonArray.getJSONObject(j).getString("Title"));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (get_selected.size() > 0) {
                    String[] arr = get_selected.toArray(new String[get_selected.size()]);
                    spinner_sales_marketing_content.setSelection(arr);
                }

            }
        }
    }

    private void submitCommercialSalesMarketingContent() {
        ArrayList<LeadMarketingContentExtDc> leadSelectedTermsAndConditionPushData = new ArrayList<>();
        LeadMarketingContentExtDc leadSelectedTermsAndConditionPush;
        try {
            if (!CommonFunction.checkStringisNull(spinner_sales_marketing_content.getSelectedItem().toString(), "").equals("")) {
                // The multi-select reports its choice as one comma-joined string, so it is split
                // back into titles. A title that itself contains a comma splits into pieces that
                // match no title.
                List<String> sales_marketingData = Arrays.asList(spinner_sales_marketing_content.getSelectedItem().toString().split("\\s*,\\s*"));
                for (int i = 0; i < sales_marketingData.size(); i++) {
                    String termdata = sales_marketingData.get(i);
                    // indexOf gives -1 for an unmatched piece, and the get calls below then throw.
                    // The outer catch ends the whole save before the delete runs, so the lead's
                    // stored rows stay as they were.
                    int position = salesMarketing_titlelist.indexOf(termdata);
                    leadSelectedTermsAndConditionPush = new LeadMarketingContentExtDc();
                    Log.e("Termsid", salesMarketing_titlelist.get(position));
                    leadSelectedTermsAndConditionPush.setContentSysName(salesMarketing_Sysnamelist.get(position));
                    leadSelectedTermsAndConditionPush.setLeadId(leadID);
                    leadSelectedTermsAndConditionPush.setCreatedBy(String.valueOf(ParameterUtill.created_by));
                    leadSelectedTermsAndConditionPush.setCreatedDate(CommonFunction.getCurrentDateTime());
                    leadSelectedTermsAndConditionPush.setModifiedBy("");
                    leadSelectedTermsAndConditionPush.setModifiedDate(CommonFunction.getCurrentDateTime());
                    leadSelectedTermsAndConditionPushData.add(leadSelectedTermsAndConditionPush);
                    Log.e("leadcommercialTermsextDCDTO", leadSelectedTermsAndConditionPush.toString());
                }
                if (leadSelectedTermsAndConditionPushData.size() > 0) {
                    // Delete then insert replaces the lead's saved content as a whole set. This
                    // runs only when at least one entry was built, so an empty selection leaves
                    // the old rows in place.
                    dpsFunctionFlow.deleteSelectedTableData("appointment_leadCommercialsalesmarketing", ParameterUtill.LeadId, leadID);
                    try {
                        dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(leadSelectedTermsAndConditionPushData)), "appointment_leadCommercialsalesmarketing");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JSONArray jsonArray=dpsFunctionFlow.getfinalCommercialMarketingContent(leadID);
                    Log.e("jsonarrAY_multiple",jsonArray+","+jsonArray.length());
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }
    /**
     * Input filter for decimal text. It tests the text already in the field (dest), not the text
     * the edit would produce. Returning null keeps the typed characters and returning "" drops
     * them.
     */
    public class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;
int digitsBeforeZero;
        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            this.digitsBeforeZero=digitsBeforeZero;
            // The limits are one less than the arguments because dest is checked before the new
            // character goes in. For (5, 3) the pattern is "[0-9]{0,4}+((\.[0-9]{0,2})?)||(\.)?",
            // so a field holding 4 digits still accepts a fifth. The "||" adds an empty
            // alternative, so an empty field always matches.
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0,"
                    + (digitsAfterZero - 1) + "})?)||(\\.)?");

        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            /*
             * source:  source text string
             * start:   source text start position
             * end:     source text end position
             * dest:    destination text
             * dstart:  destination text start position
             * dend:    destination text end position
             */
             Matcher matcher = mPattern.matcher(dest);
               if(!matcher.matches()) {
                   if (dest.toString().contains(".")) {
                       String decimalstring = dest.toString().substring(dest.toString().indexOf("."));
                       // decimalstring includes the dot, so a length above 2 means two or more
                       // digits already follow it. For dest "12.34" the part is ".34" (length 3)
                       // and the keystroke is dropped. This limit of 2 does not depend on
                       // digitsAfterZero.
                       if(decimalstring.length()>2){
                           return "";
                       }
                       return null;
                   } else {
                       Pattern p=Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}");
                       if (p.matcher(dest).matches()) {
                           return null;
                       } else {
                           // With no dot yet, only a dot may extend an over-long integer part.
                           // With (5, 3) and dest "12345", typing "." is kept and typing "6" is
                           // dropped.
                           if(!dest.toString().contains(".")&&source.toString().equalsIgnoreCase("."))
                           return null;
                           else
                           return "";
                       }
                   }
               }
               else
                   return null;
        }
    }
}
