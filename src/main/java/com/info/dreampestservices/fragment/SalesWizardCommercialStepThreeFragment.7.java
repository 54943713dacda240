package com.info.dreampestservices.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.CaptureImage;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.CategoriesDTO;
import com.info.dreampestservices.dto.DepartmentMasterDTO;
import com.info.dreampestservices.dto.FrequenciesDTO;
import com.info.dreampestservices.dto.SalesServicesDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the third step of the commercial sales wizard. It offers image capture or gallery
 * pick and a dialog that adds a standard service to the lead's sold services.
 */
public class SalesWizardCommercialStepThreeFragment extends Fragment implements View.OnClickListener {

    DpsFunctionFlow dpsFunctionFlow;
    String branchSysName;
    String leadID;
    CameraIntentHelper mCameraIntentHelper;
    private AppointmentInfoDtoSales appointmentInfoDto;

    /**
     * Both choices do nothing once the appointment status is "Complete" or the stage is "Won"
     * (case ignored). Otherwise at most ten images are allowed, counted as comma-separated names
     * in imageName.
     */
    public void showSelectImageDialog(final int requestCode, final Activity context, final String imageName){
        final CharSequence[] items = {"Capture New", "Gallery"};
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Make your selection");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        if (!(appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") ||
                                appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won"))) {
                            // The empty check comes first because "".split(",") has length 1.
                            // "a,b,c,d,e,f,g,h,i,j" splits to 10, so the toast shows and nothing
                            // starts. Trailing empty parts are dropped by split, so "a,b," counts
                            // as 2.
                            if (!CommonFunction.checkString(imageName,"").equals("") &&
                                    imageName.split(",").length >= 10){
                                Toast.makeText(context,"Max number of upload image exceeded.",
                                        Toast.LENGTH_LONG).show();
                            }
                            else {
                                // With no camera helper set, choosing "Capture New" silently does
                                // nothing.
                                if (mCameraIntentHelper != null)
                                    mCameraIntentHelper.startCameraIntent();
                            }
                        }
                        break;
                    case 1:
                        if (!(appointmentInfoDto.getStatusSysName().equalsIgnoreCase("Complete") ||
                                appointmentInfoDto.getStageSysName().equalsIgnoreCase("Won"))) {
                            if (!CommonFunction.checkString(imageName,"").equals("") &&
                                    imageName.split(",").length >= 10){
                                Toast.makeText(context,"Max number of upload image exceeded.",
                                        Toast.LENGTH_LONG).show();
                            }
                            else {
                                // requestCode goes both into the extras and to
                                // startActivityForResult, so the result comes back to this
                                // fragment under the same code.
                                Intent i = new Intent(context, CaptureImage.class);
                                i.putExtra(ParameterUtill.requestCode, requestCode);
                                i.putExtra(ParameterUtill.USING_CAMERA_OR_GALLERY, ParameterUtill.GALLERY);
                                startActivityForResult(i, requestCode);
                            }
                        }
                        break;
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    ArrayList<String> salesservice_str = new ArrayList<>();
    ArrayList<SoldServiceStandardDTO> servicefinallist = new ArrayList<>();
    EditText initialprice_edttxt;
    ArrayList<String> categorystr;
    ArrayList<SalesServicesDTO> SalesServiceDTOlist;
    ArrayList<CategoriesDTO> categoriesDtoArrayList;

    /**
     * Builds the "select service" dialog. Category, service and the values read by the add button
     * live in one-element arrays so the anonymous listeners can change them.
     */
    private void showdialog_All_Select_Category() {

        final Spinner spinner_category, spinner_service;
        final String[] category = new String[1];
        final String[] service = new String[1];
        final String[] service_descr = new String[1];
        final String[] service_name = new String[1];
        final EditText editText_internalnotes;
        final String[] service_sysname = new String[1];
        final String[] service_id = new String[1];
        final String[] department_sysname = new String[1];
        final String[] termsConditions_sysname = new String[1];

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so it closes only through Cancel, a successful add or the duplicate
        // alert.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.activity_selectservice);
        RelativeLayout relativeLayout = dialog.findViewById(R.id.relative_category);
        relativeLayout.setVisibility(View.VISIBLE);

        spinner_category = dialog.findViewById(R.id.spinner_category);
        spinner_service = dialog.findViewById(R.id.spinner_service);

        Spinner spinner = dialog.findViewById(R.id.spinner_frequency);
        final Spinner departmentSpinner_salesThree_NonStandardService = dialog.findViewById(R.id.departmentSpinner_salesThree_NonStandardService);
        final Spinner frequencySpinner_salesThree_Non_StandardService = dialog.findViewById(R.id.frequencySpinner_salesThree_Non_StandardService);

        final List<DepartmentMasterDTO> departmentList = new ArrayList<>();

        ArrayList<String> departmentNameList2 = new ArrayList<>();
        departmentNameList2.add("Select Department");

        // Departments come from the local table, limited to the current branch.
        JSONArray departmentJSONArray = dpsFunctionFlow.getAllDepartmentsByBranch("tbl_Lead_Departmentmaster", branchSysName);
        List<DepartmentMasterDTO> departmentMasterDTOs = new ArrayList<>();
        if (departmentJSONArray.length() > 0) {
            Gson gson = new Gson();
            departmentMasterDTOs = gson.fromJson(departmentJSONArray.toString(), new TypeToken<List<DepartmentMasterDTO>>() {
            }.getType());
        }
        // Sorted by name, ignoring case, before inactive entries are dropped. "Select Department"
        // was added first and stays at index 0, so a spinner position is one more than the
        // matching index in departmentList.
        Collections.sort(departmentMasterDTOs, new Comparator<DepartmentMasterDTO>() {
            @Override
            public int compare(DepartmentMasterDTO s1, DepartmentMasterDTO s2) {
                return s1.getName().compareToIgnoreCase(s2.getName());
            }
        });
        // Any exception while copying departments leaves the department spinner with no adapter.
        try {
            for (int i = 0; i < departmentMasterDTOs.size(); i++) {
                DepartmentMasterDTO master = new DepartmentMasterDTO();
                // Only the exact string "true" counts as active; "True" or a null-free other value
                // is skipped.
                if (departmentMasterDTOs.get(i).getIsActive().equals("true")) {
                    master.setDepartmentMasterId(departmentMasterDTOs.get(i).getDepartmentMasterId());
                    master.setSysName(departmentMasterDTOs.get(i).getSysName());
                    master.setName(departmentMasterDTOs.get(i).getName());
                    master.setIsActive(departmentMasterDTOs.get(i).getIsActive());
                    master.setIsSystem(departmentMasterDTOs.get(i).getIsSystem());
                    departmentList.add(master);
                    departmentNameList2.add(master.getName());
                }
            }
            departmentSpinner_salesThree_NonStandardService.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, departmentNameList2));
        } catch (Exception e) {
            e.printStackTrace();
        }

        final EditText desc_txt = dialog.findViewById(R.id.editText_desc);
        Button add_btn = dialog.findViewById(R.id.add_btn);
        Button cancel_btn = dialog.findViewById(R.id.cancel_btn);
        Button standardbtn = dialog.findViewById(R.id.standardbtn);
        final Button nonstandardbtn = dialog.findViewById(R.id.nonstandardbtn);
        final TextView textView = dialog.findViewById(R.id.text);
        editText_internalnotes = dialog.findViewById(R.id.editText_internalnotes);
        // This local shadows the field of the same name; the field is not touched here.
        final EditText initialprice_edttxt = dialog.findViewById(R.id.initialprice_edttxt);
        final EditText maintprice_edttxt = dialog.findViewById(R.id.maintprice_edttxt);
        // Stays null until a button is tapped. The add handler treats null like
        // "Standard_Service".
        final String[] standardstr = new String[1];

        standardbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                standardstr[0] = "Standard_Service";
            }
        });

        nonstandardbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                standardstr[0] = "NonStandard_Service";
            }
        });


        desc_txt.setText("");
        textView.setText("");

        // Frequency names keep the order returned by getFrequency.
        JSONArray frequencyArray = dpsFunctionFlow.getFrequency();
        List<FrequenciesDTO> frequencyMasterDTOs = new ArrayList<>();
        if (frequencyArray.length() > 0) {
            Gson gson = new Gson();
            frequencyMasterDTOs = gson.fromJson(frequencyArray.toString(), new TypeToken<List<FrequenciesDTO>>() {
            }.getType());
        }
        final ArrayList<String> frequencyNameList = new ArrayList<>();
        for (int i = 0; i < frequencyMasterDTOs.size(); i++) {
            frequencyNameList.add(frequencyMasterDTOs.get(i).getFrequencyName());
        }

        // Removes the first "Monthly", then overwrites index 0 with it.
        // ["Weekly","Monthly","Quarterly"] becomes ["Monthly","Quarterly","Bi-Annualy"], so the
        // old first entry is replaced. An empty list makes set(0) throw IndexOutOfBoundsException.
        frequencyNameList.remove("Monthly");
        frequencyNameList.set(0, "Monthly");
        frequencyNameList.add("Bi-Annualy");

        spinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, frequencyNameList));
        // The chosen frequency is only logged; the add handler does not read it.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("selected", "" + adapterView.getItemAtPosition(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Log.e("notselected", "Monthly");

            }
        });


        // categorystr must be filled before this dialog opens and carry one leading entry more
        // than categoriesDtoArrayList.
        Log.e("category", "" + categorystr.size());

        spinner_category.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, categorystr));
        spinner_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Log.e("Position",  "" +position + ","+categorystr.get(position));
                // Position 0 is the leading entry and loads no services, so category position p
                // maps to categoriesDtoArrayList index p - 1.
                if (position != 0) {
                    desc_txt.setText("");

                    JSONArray servicearr = categoriesDtoArrayList.get(position - 1).getServices();
                    Log.e("SalesServicesDTO", "" + servicearr.toString());
                    try {
                        // Both lists are rebuilt on each category pick. The service listener
                        // indexes SalesServiceDTOlist by the spinner position of salesservice_str,
                        // so both must hold the same services in the same order.
                        SalesServiceDTOlist = new ArrayList<>();
                        salesservice_str = new ArrayList<>();
                        for (int k = 0; k < servicearr.length(); k++) {
                            SalesServicesDTO dto = new SalesServicesDTO();
                            // getString, getJSONArray and getBoolean throw JSONException on a
                            // missing key. The catch below then skips setting a new service
                            // adapter.
                            JSONObject obj = servicearr.getJSONObject(k);

                            // Only services whose IsActive is exactly "true" are listed.
                            if (obj.getString("IsActive").equals("true")) {
                                dto.setCategorySysName(obj.getString("CategorySysName"));
                                dto.setCompanyId(obj.getString("CompanyId"));
                                dto.setCompanyMasterDc(obj.getString("CompanyMasterDc"));
                                dto.setEstimatedTimeReq(obj.getString("EstimatedTimeReq"));
                                dto.setIsPlusService(obj.getString("IsPlusService"));
                                dto.setParentId(obj.getString("ParentId"));
                                dto.setParentSysName(obj.getString("ParentSysName"));
                                dto.setName(obj.getString("Name"));
                                dto.setServiceHelpDoc(obj.getString("ServiceHelpDoc"));
                                dto.setServiceMasterId(obj.getString("ServiceMasterId"));
                                dto.setServiceTypeId(obj.getString("ServiceTypeId"));
                                dto.setSubCategorySysName(obj.getString("SubCategorySysName"));
                                dto.setSysName(obj.getString("SysName"));
                                dto.setTermsConditions(obj.getString("TermsConditions"));
                                dto.setServicePackageDcs(obj.getJSONArray("ServicePackageDcs"));
                                dto.setDescription(obj.getString("Description"));


                                dto.setInitialEstimatedDuration(obj.getString("InitialEstimatedDuration"));
                                dto.setInitialPrice(obj.getString("InitialPrice"));
                                dto.setInitialServiceMasterId(obj.getString("InitialServiceMasterId"));
                                dto.setInitialServiceSysName(obj.getString("InitialServiceSysName"));
                                dto.setIsInitialService(obj.getString("IsInitialService"));
                                dto.setPrice(obj.getString("Price"));
                                dto.setDepartmentSysName(obj.getString("DepartmentSysName"));
                                dto.setDepartmentId(obj.getString("DepartmentId"));

                                dto.setTaxable(obj.getBoolean("IsTaxable"));
                                dto.setResidentialTaxable(obj.getBoolean("IsResidentialTaxable"));
                                dto.setCommercialTaxable(obj.getBoolean("IsCommercialTaxable"));
                                dto.setUnitBasedService(obj.getBoolean("IsUnitBasedService"));
                                dto.setParameterizedPriced(obj.getBoolean("IsParameterizedPriced"));

                                SalesServiceDTOlist.add(dto);
                            }
                        }

                        // Sorting happens before names are copied, which keeps the two lists
                        // aligned by index.
                        Collections.sort(SalesServiceDTOlist, new Comparator<SalesServicesDTO>() {
                            @Override
                            public int compare(SalesServicesDTO s1, SalesServicesDTO s2) {
                                return s1.getName().compareToIgnoreCase(s2.getName());
                            }
                        });

                        for (int m = 0; m < SalesServiceDTOlist.size(); m++) {
                            salesservice_str.add(SalesServiceDTOlist.get(m).getName());
                        }
                        // When the category has no active services, the earlier selection is
                        // cleared so it cannot be added under this category.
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
                        ArrayAdapter<String> serviceadapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, salesservice_str);
                        spinner_service.setAdapter(serviceadapter);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spinner_service.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Descriptions may hold HTML; they are shown and stored as plain text. Both
                // branches set the same fields and differ only in the description.
                if (!CommonFunction.checkString(SalesServiceDTOlist.get(position).getDescription(), "").equalsIgnoreCase("")) {
                    desc_txt.setText(Html.fromHtml(SalesServiceDTOlist.get(position).getDescription()).toString());
                    service_sysname[0] = SalesServiceDTOlist.get(position).getSysName();
                    service_descr[0] = Html.fromHtml(SalesServiceDTOlist.get(position).getDescription()).toString();
                    service_name[0] = SalesServiceDTOlist.get(position).getName();
                    service_id[0] = SalesServiceDTOlist.get(position).getServiceMasterId();
                    department_sysname[0] = SalesServiceDTOlist.get(position).getDepartmentSysName();
                    termsConditions_sysname[0] = SalesServiceDTOlist.get(position).getTermsConditions();
                } else {
                    desc_txt.setText("");
                    service_sysname[0] = SalesServiceDTOlist.get(position).getSysName();
                    service_descr[0] = "";
                    service_name[0] = SalesServiceDTOlist.get(position).getName();
                    service_id[0] = SalesServiceDTOlist.get(position).getServiceMasterId();
                    service_descr[0] = "";
                    department_sysname[0] = SalesServiceDTOlist.get(position).getDepartmentSysName();
                    termsConditions_sysname[0] = SalesServiceDTOlist.get(position).getTermsConditions();

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the standard path adds a service; a null choice counts as standard.
                if (!"NonStandard_Service".equalsIgnoreCase(standardstr[0])) {
                    if (CommonFunction.checkStringisNull(service_name[0], "").equalsIgnoreCase("")) {

                        Toast.makeText(getActivity(), "Service Should not be blank", Toast.LENGTH_LONG).show();
                    } else {
                        // Existing sold services of this lead are loaded so a service already on
                        // the lead can be detected by sysname, ignoring case.
                        JSONArray standardarray = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);

                        ArrayList<SoldServiceStandardDTO> soldServiceStandardDTO;
                        soldServiceStandardDTO = new ArrayList<>();
                        if (standardarray.length() > 0) {
                            Gson gson = new Gson();
                            soldServiceStandardDTO = gson.fromJson(standardarray.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
                            }.getType());
                        }


                        String already_serviceadded = "";
                        for (int k = 0; k < soldServiceStandardDTO.size(); k++) {
                            if (soldServiceStandardDTO.get(k).getServiceSysName().equalsIgnoreCase(service_sysname[0])) {
                                Log.e("alreadyadded", "alreadyadded");
                                already_serviceadded = "true";
                            }
                        }
                        if (service_sysname[0].equalsIgnoreCase("")) {
                            Log.e("Select Sysname Name", "Select Sysname Name");
                            CommonFunction.AlertBox("Please Select Service", getActivity());
                        } else {
                            String reslt = already_serviceadded;
                            Log.e("true", reslt);
                            // An empty flag means no match was found, so the service is new for
                            // this lead.
                            if (reslt.equalsIgnoreCase("")) {


                                SoldServiceStandardDTO dto = new SoldServiceStandardDTO();
                                dto.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(), "userName"));
                                dto.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"));
                                dto.setLeadId(leadID);
                                dto.setServiceDescription(desc_txt.getText().toString());
                                dto.setServiceSysName(service_sysname[0]);
                                dto.setServiceName(service_name[0]);
                                dto.setServiceId(service_id[0]);
                                // A newly added service always starts as not sold.
                                dto.setSold(false);
                                dto.setDepartmentSysName(department_sysname[0]);
                                dto.setAdditionalParameterPriceDcs("");
                                dto.setServiceTermsConditions(termsConditions_sysname[0]);
                                dto.setInternalNotes(editText_internalnotes.getText().toString());
                                // Prices are stored as the raw text of the fields, with no parsing
                                // or range check.
                                dto.setInitialPrice(initialprice_edttxt.getText().toString());
                                dto.setFinalPrice(maintprice_edttxt.getText().toString());


                                // The entry joins servicefinallist before the JSON step. A
                                // JSONException below leaves it in the list but not stored, and
                                // the dialog stays open.
                                servicefinallist.add(dto);
                                Log.e("servicefinallist", "" + servicefinallist.size());

                                try {

                                    Gson gson = new Gson();
                                    JSONObject jsonObject = new JSONObject(gson.toJson(dto));

                                    // These keys are removed from the Gson output so the record
                                    // passed to updateAllSalesSoldService does not carry them.
                                    jsonObject.remove("BundleTotalMainTenancePrice");
                                    jsonObject.remove("BundleTotalInitialPrice");
                                    jsonObject.remove("IsBundleHeader");
                                    jsonObject.remove("IsBundleSubHeader");
                                    jsonObject.remove("IsBundleFooter");
                                    jsonObject.remove("IsMaintenanceHeader");

                                    dpsFunctionFlow.updateAllSalesSoldService(jsonObject);
                                    // The list is refreshed before the dialog closes, so the new
                                    // service shows once the dialog is gone.
                                    refreshService();
                                    dialog.dismiss();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            } else {
                                // On a duplicate, the dialog closes before the alert and nothing
                                // is stored.
                                dialog.dismiss();

                                CommonFunction.AlertBox("Service already taken", getActivity());

                                desc_txt.setText("");
                            }
                        }
                    }
                }



            }
        });


        dialog.show();
    }

}
