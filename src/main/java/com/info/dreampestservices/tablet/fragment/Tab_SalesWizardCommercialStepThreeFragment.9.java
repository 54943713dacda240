package com.info.dreampestservices.tablet.fragment;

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

import static com.info.dreampestservices.utills.CommonFunction.checkStringisNull;

/**
 * Fragment that drives the commercial step three sales wizard: the terms of service spinner,
 * the sales marketing content selection, the placeholder text substitution, and a decimal input filter.
 */
public class Tab_SalesWizardCommercialStepThreeFragment extends Fragment implements View.OnClickListener {

    /**
     * View for the Fragment
     */
    View view;
    ArrayList<String> salesMarketing_Contentidlist;
    ArrayList<String> salesMarketing_titlelist, salesMarketing_Sysnamelist;
    String leadID;

    MultiSelectionSpinner spinner_sales_marketing_content;
    Spinner spinner_termsofservice;
    EditText edt_termsofservice;

    /**
     * Each array holds one value at index 0, which the terms spinner listener overwrites on every
     * selection.
     */
    final String[] termsofservice_sysname = new String[1];
    final String[] termsofservicecontent = new String[1];

    private AppointmentInfoDtoSales appointmentInfoDto;
    private Gson gson;

    DpsFunctionFlow dpsFunctionFlow;

    /**
     * user defined function for terms of services
     */
    public void putTerms_OF_service(String action, final String temId) {
        // "Complete" shows only the saved title (or the prompt) and sets no listener, so selection
        // never touches the text box or the stored values.
        if (action.equalsIgnoreCase("Complete")) {
            ArrayList<String> termsofService = new ArrayList<>();
            dpsFunctionFlow.getTermsofservice(temId);
            if (!dpsFunctionFlow.getTermsofservice(temId).equalsIgnoreCase("")) {
                termsofService.add(dpsFunctionFlow.getTermsofservice(temId));
            } else {
                termsofService.add("Select Terms Of Service");
            }
            ArrayAdapter<String> termsofServiceadpater = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_activated_1, termsofService);
            spinner_termsofservice.setAdapter(termsofServiceadpater);
        } else {
            JSONArray jsonArray_termsofservice = dpsFunctionFlow.getTermsofServiceMaster();
            Gson gson = new Gson();
            // The terms master JSON is parsed into DTOs. Spinner positions past the header map to
            // this list's indexes.
            final ArrayList<TermsOfServiceMasterDTO> termsofserviceArrayListt = gson.fromJson(jsonArray_termsofservice.toString(),
                    new TypeToken<List<TermsOfServiceMasterDTO>>() {
                    }.getType());
            ArrayList<String> termsofService = new ArrayList<>();
            if (!dpsFunctionFlow.getTermsofservice(temId).equalsIgnoreCase("")) {
                termsofService.add(dpsFunctionFlow.getTermsofservice(temId));
            } else {
                termsofService.add("Select Terms Of Service");
            }
            // Master titles are appended after the header, in master order. That order is what
            // makes the i - 1 lookup below line up.
            for (int i = 0; i < termsofserviceArrayListt.size(); i++) {
                termsofService.add(termsofserviceArrayListt.get(i).getTitle());
            }

            ArrayAdapter<String> termsofServiceadpater = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_activated_1, termsofService);
            spinner_termsofservice.setAdapter(termsofServiceadpater);
            spinner_termsofservice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    Log.e("selected", "" + adapterView.getItemAtPosition(i));
                    if (i != 0) {
                        // Position 0 is the header row (the saved terms or the prompt), so master
                        // entries sit one place later. Picking position 3 reads master entry 2.
                        termsofservice_sysname[0] = termsofserviceArrayListt.get(i - 1).getSysName();
                        termsofservicecontent[0] = termsofserviceArrayListt.get(i - 1).getDescription();
                        edt_termsofservice.setText(Html.fromHtml(termsofserviceArrayListt.get(i - 1).getDescription()).toString());
                    } else {
                        // Reselecting the header restores the saved terms. The sysname becomes
                        // temId itself and the description is read again for both the text box and
                        // the stored content.
                        if (!dpsFunctionFlow.getTermsofservice(temId).equalsIgnoreCase("")) {
                            edt_termsofservice.setText(Html.fromHtml(dpsFunctionFlow.getTermsofservice_description(temId)));
                            termsofservice_sysname[0] = temId;
                            termsofservicecontent[0] = dpsFunctionFlow.getTermsofservice_description(temId);
                        } else {
                            // With nothing saved, choosing the prompt clears the text box and both
                            // stored values to empty strings.
                            edt_termsofservice.setText("");
                            termsofservice_sysname[0] = "";
                            termsofservicecontent[0] = "";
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


    /**
     * this is basically use to replace html tag string from HTML file.
     *
     * @param content      is String for HTML containing the tags
     * @param currentdateStr is String type pass for set Date
     * @return String after replacing all the tag
     */
    private String tags_html(String content, String currentdateStr) {

        Log.e("currentdateStr", currentdateStr);

        // String.replace swaps every occurrence literally, with no regex. A null replacement
        // throws, so currentdateStr must not be null; it also fills [ServiceDateTime].
        content = content.replace("[CurrentDate]", currentdateStr);
        content = content.replace("[AccountNo]", checkStringisNull(appointmentInfoDto.getAccountNo(), ""));
        content = content.replace("[LeadNo]", checkStringisNull(appointmentInfoDto.getLeadNumber(), ""));
        content = content.replace("[Customer]", checkStringisNull(appointmentInfoDto.getCustomerName(), ""));
        // Parts are always joined with commas even when empty. An empty second address line leaves
        // ",," between the first line and the city, and an all-empty address becomes ",,,,".
        content = content.replace("[ServiceAddress]", checkStringisNull(appointmentInfoDto.getServicesAddress1(), "") + "," + checkStringisNull(appointmentInfoDto.getServiceAddress2(), "") + "," + checkStringisNull(appointmentInfoDto.getServiceCity(), "") + "," + checkStringisNull(appointmentInfoDto.getServiceState(), "") + "," + checkStringisNull(appointmentInfoDto.getServiceZipcode(), ""));
        content = content.replace("[OpportunityContactName]", checkStringisNull(appointmentInfoDto.getFirstName(), "") + "" + checkStringisNull(appointmentInfoDto.getMiddleName(), "") + "" + checkStringisNull(appointmentInfoDto.getLastName(), ""));
        content = content.replace("[EmailID]", checkStringisNull(appointmentInfoDto.getPrimaryEmail(), ""));
        // These tags are always blanked, so they never show in the output.
        content = content.replace("[CompanyAddress]", "");
        content = content.replace("[CompanyBusinessLicenseNo]", "");
        content = content.replace("[ServiceDateTime]", currentdateStr);
        content = content.replace("[BillingAddress]", checkStringisNull(appointmentInfoDto.getBillingAddress1(), "") + "," + checkStringisNull(appointmentInfoDto.getBillingAddress2(), "") + "," + checkStringisNull(appointmentInfoDto.getBillingCity(), "") + "," + checkStringisNull(appointmentInfoDto.getBillingState(), "") + "," + checkStringisNull(appointmentInfoDto.getBillingZipcode(), ""));
        // The billing contact name is comma-joined, so a missing middle name leaves ",," between
        // first and last.
        content = content.replace("[BillingPOC]", checkStringisNull(appointmentInfoDto.getBillingFirstName(), "") + "," + checkStringisNull(appointmentInfoDto.getBillingMiddleName(), "") + "," + checkStringisNull(appointmentInfoDto.getBillingLastName(), ""));
        content = content.replace("[ServiceAddressName]", checkStringisNull(appointmentInfoDto.getServiceAddressName(), ""));
        content = content.replace("[BillingAddressName]", checkStringisNull(appointmentInfoDto.getBillingAddressName(), ""));
        content = content.replace("[CustomerCompanyName]", checkStringisNull(appointmentInfoDto.getCompanyName(), ""));
        content = content.replace("[OpportunityContactName]", checkStringisNull(appointmentInfoDto.getFirstName(), "") + " " + checkStringisNull(appointmentInfoDto.getMiddleName(), "") + " " + checkStringisNull(appointmentInfoDto.getLastName(), ""));
        content = content.replace("[PrimaryPhone]", checkStringisNull(appointmentInfoDto.getPrimaryPhone(), ""));
        content = content.replace("[SecondaryPhone]", checkStringisNull(appointmentInfoDto.getSecondaryPhone(), ""));
        content = content.replace("[CellPhone]", checkStringisNull(appointmentInfoDto.getCellNo(), ""));
        content = content.replace("[CellNumber]", checkStringisNull(appointmentInfoDto.getCellNo(), ""));
        content = content.replace("[InspectorEmail]", SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_EMPLOYEE_EMAIL"));
        content = content.replace("[InspectorPrimaryPhone]", SharedPreferencesUtility.getStringPreferences(getActivity(), "KEY_EMPLOYEE_EMAIL"));
        content = content.replace("[BranchLogo]", PreferenceConnector.readString(getActivity(), "EmployeeBranchLogoImagePath", ""));
        // The logo path is wrapped in an img tag at 170px wide. An unset path still yields a tag,
        // with an empty src.
        content = content.replace("[BranchLogoImage]", "<img src=\"" + PreferenceConnector.readString(getActivity(), "EmployeeBranchLogoImagePath", "") + "\" style=\"width:170px\"/>");

        content = content.replace("[EmailID]", checkStringisNull(appointmentInfoDto.getPrimaryEmail(), ""));
        content = content.replace("[Technician]", dpsFunctionFlow.getEmployeeById(appointmentInfoDto.getSalesRepId()));

        content = content.replace("[Logo]", PreferenceConnector.readString(getActivity(), "logo_image_path", ""));
        content = content.replace("[CustomerCompanyLogo]", checkStringisNull(appointmentInfoDto.getProfileImage(), ""));
        // Same wrapping as the branch logo, using the customer profile image. A null image gives
        // an empty src.
        content = content.replace("[CustomerCompanyLogoImage]", "<img src=\"" + checkStringisNull(appointmentInfoDto.getProfileImage(), "") + "\" style=\"width:170px\"/>");
        content = content.replace("[Licenseno]", "");

        content = content.replace("[AccountManagerName]", checkStringisNull(appointmentInfoDto.getAccountManagerName(), ""));
        content = content.replace("[AccountManagerEmail]", checkStringisNull(appointmentInfoDto.getAccountManagerEmail(), ""));
        content = content.replace("[AccountManagerPrimaryPhone]", checkStringisNull(appointmentInfoDto.getAccountManagerPrimaryPhone(), ""));
        content = content.replace("[BillingPOCPrimaryPhone]", checkStringisNull(appointmentInfoDto.getBillingPrimaryPhone(), ""));
        content = content.replace("[BillingPOCSecondaryPhone]", checkStringisNull(appointmentInfoDto.getBillingSecondaryPhone(), ""));
        content = content.replace("[BillingPOCCell]", checkStringisNull(appointmentInfoDto.getBillingCellNo(), ""));
        content = content.replace("[BillingPOCEmailID]", checkStringisNull(appointmentInfoDto.getBillingPrimaryEmail(), ""));
        return content;
    }

    /**
     * function is using for fill the sales marketing content spinner
     * and select the content already saved for the lead
     * @param action "Complete" shows only the saved content
     */
    public void putsharemarketingcontent(String action) {
        if (action.equalsIgnoreCase("Complete")) {
            ArrayList<String> valueSelected = new ArrayList<String>();

            JSONArray jsonArray_selected = dpsFunctionFlow.getfinalCommercialMarketingContent(leadID);
            JSONArray jsonArray_all_terms = dpsFunctionFlow.getSalesMarketingContentMasterDTO();
            Log.e("jsonArray_multipletermsandconditions", jsonArray_all_terms + "");
            // In "Complete" only the title list is filled, holding just the matched titles; the
            // content id and sysname lists are left empty.
            salesMarketing_Contentidlist = new ArrayList<>();
            salesMarketing_Sysnamelist = new ArrayList<>();
            salesMarketing_titlelist = new ArrayList<>();
            for (int i = 0; i < jsonArray_selected.length(); i++) {
                try {
                    jsonArray_selected.getJSONObject(i).getString("ContentSysName");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                for (int j = 0; j < jsonArray_all_terms.length(); j++) {
                    try {
                        // Saved rows are matched to master rows by ContentSysName against SysName,
                        // ignoring case. Each match adds the master title both to the list and to
                        // the preselection.
                        if (jsonArray_selected.getJSONObject(i).getString("ContentSysName").equalsIgnoreCase(jsonArray_all_terms.getJSONObject(j).getString("SysName"))) {
                            salesMarketing_titlelist.add(jsonArray_all_terms.getJSONObject(j).getString("Title"));
                            valueSelected.add("" + jsonArray_all_terms.getJSONObject(j).getString("Title"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            String[] marketingList = new String[salesMarketing_titlelist.size()];
            marketingList = salesMarketing_titlelist.toArray(marketingList);

            if (marketingList.length > 0)
                spinner_sales_marketing_content.setItems(marketingList);

            // With no saved content in "Complete", the spinner is disabled. The other branch
            // leaves it enabled either way.
            if (valueSelected.size() > 0) {
                String[] valueArraySelect = valueSelected.toArray(new String[valueSelected.size()]);
                spinner_sales_marketing_content.setSelection(valueArraySelect);
                spinner_sales_marketing_content.setEnabled(true);
            } else {
                spinner_sales_marketing_content.setEnabled(false);
            }
        } else {
            JSONArray jsonArray_selected = dpsFunctionFlow.getfinalCommercialMarketingContent(leadID);
            JSONArray jsonArray_all_terms = dpsFunctionFlow.getSalesMarketingContentMasterDTO();
            Log.e("jsonArray_multipletermsandconditions", jsonArray_all_terms + "");

            ArrayList<String> valueSelected = new ArrayList<String>();

            Gson gson = new Gson();
            // The full master list is parsed so that titles, ids and sysnames share one index per
            // entry.
            ArrayList<SalesMarketingContentMasterDTO> salesMarketingcontent_DTO = gson.fromJson(jsonArray_all_terms.toString(),
                    new TypeToken<List<SalesMarketingContentMasterDTO>>() {
                    }.getType());
            salesMarketing_Contentidlist = new ArrayList<>();
            salesMarketing_Sysnamelist = new ArrayList<>();
            salesMarketing_titlelist = new ArrayList<>();
            for (int i = 0; i < salesMarketingcontent_DTO.size(); i++) {
                salesMarketing_Contentidlist.add(salesMarketingcontent_DTO.get(i).getContentId());
                salesMarketing_Sysnamelist.add(salesMarketingcontent_DTO.get(i).getSysName());
                salesMarketing_titlelist.add(salesMarketingcontent_DTO.get(i).getTitle());
                Log.e("LeadCommercialTermsid", salesMarketingcontent_DTO.get(i).getContentId());
            }
            String[] marketingList = new String[salesMarketing_titlelist.size()];
            marketingList = salesMarketing_titlelist.toArray(marketingList);

            // The spinner is given the whole master title list before saved matches are appended
            // to it.
            if (salesMarketing_titlelist.size() > 0)
                spinner_sales_marketing_content.setItems_new(salesMarketing_titlelist);
            for (int i = 0; i < jsonArray_selected.length(); i++) {
                try {
                    jsonArray_selected.getJSONObject(i).getString("ContentSysName");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                for (int j = 0; j < jsonArray_all_terms.length(); j++) {
                    try {
                        if (jsonArray_selected.getJSONObject(i).getString("ContentSysName").equalsIgnoreCase(jsonArray_all_terms.getJSONObject(j).getString("SysName"))) {
                            // These matched titles are appended after the full master list.
                            // indexOf in the submit step returns the first hit, so it still finds
                            // the master position that lines up with the sysname list.
                            salesMarketing_titlelist.add(jsonArray_all_terms.getJSONObject(j).getString("Title"));
                            valueSelected.add("" + jsonArray_all_terms.getJSONObject(j).getString("Title"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (valueSelected.size() > 0) {
                String[] valueArraySelect = valueSelected.toArray(new String[valueSelected.size()]);
                spinner_sales_marketing_content.setSelection(valueArraySelect);
            }
        }
    }

    /**
     * method is using for save selected sales marketing content into table
     */
    private void submitCommercialSalesMarketingContent() {
        ArrayList<LeadMarketingContentExtDc> marketingContentList = new ArrayList<>();
        try {
            // An empty selection skips the whole save, so emptying the spinner never removes
            // earlier rows.
            if (!checkStringisNull(spinner_sales_marketing_content.getSelectedItem().toString(), "").equals("")) {
                // The selection arrives as one comma-joined string, split on commas with any
                // surrounding spaces. "A , B" gives ["A", "B"], so a title that itself contains a
                // comma is split apart.
                List<String> selectedTitles = Arrays.asList(spinner_sales_marketing_content.getSelectedItem().toString().split("\\s*,\\s*"));
                for (int i = 0; i < selectedTitles.size(); i++) {
                    // A title not found gives -1, and get(-1) throws. The outer catch then
                    // swallows it before anything is deleted, so the previously saved rows stay.
                    int index = salesMarketing_titlelist.indexOf(selectedTitles.get(i));
                    LeadMarketingContentExtDc leadMarketingContentExtDc = new LeadMarketingContentExtDc();
                    Log.e("Termsid", salesMarketing_titlelist.get(index));
                    leadMarketingContentExtDc.setContentSysName(salesMarketing_Sysnamelist.get(index));
                    leadMarketingContentExtDc.setLeadId(leadID);
                    leadMarketingContentExtDc.setCreatedBy(String.valueOf(ParameterUtill.created_by));
                    // Created and modified get the current time from separate calls, and
                    // ModifiedBy is blank on every new row.
                    leadMarketingContentExtDc.setCreatedDate(CommonFunction.getCurrentDateTime());
                    leadMarketingContentExtDc.setModifiedBy("");
                    leadMarketingContentExtDc.setModifiedDate(CommonFunction.getCurrentDateTime());
                    marketingContentList.add(leadMarketingContentExtDc);
                    Log.e("leadcommercialTermsextDCDTO", leadMarketingContentExtDc.toString());
                }
                if (marketingContentList.size() > 0) {
                    // Saving replaces rather than merges: all rows for this lead are deleted
                    // first, then the new list is inserted. If the JSON step throws after the
                    // delete, the lead is left with no rows.
                    dpsFunctionFlow.deleteSelectedTableData("appointment_leadCommercialsalesmarketing", ParameterUtill.LeadId, leadID);
                    try {
                        dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(marketingContentList)), "appointment_leadCommercialsalesmarketing");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JSONArray jsonArray_selected = dpsFunctionFlow.getfinalCommercialMarketingContent(leadID);
                    Log.e("jsonarrAY_multiple", jsonArray_selected + "," + jsonArray_selected.length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * function is using for filer or decimal value
     */

    public class DecimalDigitsInputFilter implements InputFilter {

        int digitsBeforeZero;

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            this.digitsBeforeZero = digitsBeforeZero;
            //Pattern of [0-9]{0,3}+((\\.[0-9]{0,2})?)||(\\.)?
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // The match runs on dest, the text before this edit, not on the text the edit would
            // produce. Cursor position is never looked at, and source only matters in the no-dot
            // case below. Returning null keeps the typed text; returning "" drops it.
            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches())
                if (dest.toString().contains(".")) {
                    // The substring starts at the dot, so a length above 2 means two or more
                    // characters already follow it. For "12.345" it is ".345", so the keystroke is
                    // rejected; for "12.3" it is ".3", so the keystroke is kept.
                    String substring = dest.toString().substring(dest.toString().indexOf("."));
                    if (substring.length() > 2) {
                        return "";
                    } else {
                        return null;
                    }
                } else {
                    Pattern mPattern1 = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}");
                    Matcher matcher1 = mPattern1.matcher(dest);
                    if (matcher1.matches())
                        return null;
                    else {
                        // This branch only runs when dest has no dot. The only keystroke accepted
                        // here is a lone ".", so "1234" with (4, 3) can grow only by a dot.
                        if (!dest.toString().contains(".")) {
                            if (source.toString().equalsIgnoreCase(".")) {
                                return null;
                            } else {
                                return "";
                            }
                        } else
                            return "";
                    }
                }

            return null;
        }
    }
}
