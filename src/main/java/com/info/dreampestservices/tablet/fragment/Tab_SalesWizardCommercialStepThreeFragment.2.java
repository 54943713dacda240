package com.info.dreampestservices.tablet.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.SelectServiceActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.CategoriesDTO;
import com.info.dreampestservices.dto.LeadCommercialScopeExtDcDTO;
import com.info.dreampestservices.dto.LeadCommercialTargetExtDcDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.tablet.adapter.Tab_SalesStepCommercialServiceAdapter;
import com.info.dreampestservices.tablet.adapter.Tab_SalesStep_NonstandardCommercialServiceAdapter;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Third step of the commercial sales wizard. It lists standard and non-standard sold services for
 * one lead and loads the lead's scope, target and category data from the local database.
 */
public class Tab_SalesWizardCommercialStepThreeFragment extends Fragment implements View.OnClickListener {


    RecyclerView recycler_view_service, recycler_view_non_standardservice;

    Tab_SalesStepCommercialServiceAdapter salesStepThirdAdapterStandard;
    Tab_SalesStep_NonstandardCommercialServiceAdapter salesStepThirdAdapterNonStandard;

    private AppointmentInfoDtoSales appointmentInfoDto;
    String leadID;
    DpsFunctionFlow dpsFunctionFlow;
    String serviceNote = "";

    String branchSysName;


    ArrayList<CategoriesDTO> categoriesDtoArrayList;
    ArrayList<String> slist;
    ArrayList<String> categorystr;


    /**
     * Binds the standard sold services to their list. The callbacks capture this list and index
     * into it by adapter position.
     */
    private void setservice(final ArrayList<SoldServiceStandardDTO> soldServiceStandardlist) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        // Auto-measure lets the list size itself to its content.
        linearLayoutManager.setAutoMeasureEnabled(true);
        recycler_view_service.setLayoutManager(linearLayoutManager);


        // The adapter gets the appointment's status and stage sys names, so appointmentInfoDto
        // must be set before this runs.
        salesStepThirdAdapterStandard = new Tab_SalesStepCommercialServiceAdapter(soldServiceStandardlist, appointmentInfoDto.getStatusSysName(),
                appointmentInfoDto.getStageSysName(), getActivity(), new Tab_SalesStepCommercialServiceAdapter.BtnClickListener() {
            @Override
            public void onDeleteBtnClick(final int position) {


                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Delete Service");


                builder.setMessage("Are you sure you want to delete this Service?");

                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        slist.clear();


                        Log.e("deleteid", "" + soldServiceStandardlist.get(position).getServiceId() + "," + soldServiceStandardlist.get(position).getServiceName());

                        String SoldServiceStandardId = soldServiceStandardlist.get(position).getServiceId();
                        String ServiceSysName = soldServiceStandardlist.get(position).getServiceName();


                        // The local row is deleted by service id, and refreshService() then
                        // reloads the lists. The adapter's positions therefore follow the database
                        // and not the list held by this listener.
                        dpsFunctionFlow.delete_servicelist_item(soldServiceStandardlist.get(position).getServiceId());

                        refreshService();

                    }
                });

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


                AlertDialog alertDialog = builder.create();
                alertDialog.show();


            }

            @Override
            public void onCheckedBtnClick(final int position, boolean isSold) {


                soldServiceStandardlist.get(position).setSold(isSold);
                Log.e("Service--", isSold + "" + position);
                soldServiceStandardlist.get(position).setSold(isSold);
                // Both branches store the new sold flag under the service id. They then read back
                // the lead's standard detail rows only for logging.
                if (isSold) {
                    dpsFunctionFlow.update_IsSoldServices(isSold, soldServiceStandardlist.get(position).getServiceId());
                    JSONArray jsonArray_service_true = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
                    Log.e("jsonArray_service_true", "" + jsonArray_service_true.toString());
                } else {
                    dpsFunctionFlow.update_IsSoldServices(isSold, soldServiceStandardlist.get(position).getServiceId());
                    JSONArray jsonArray_service_true = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
                    Log.e("jsonArray_service_true", "" + jsonArray_service_true.toString());
                }
                slist.clear();

            }

            @Override
            public void onEditBtnClick(int position) {


                Intent intent = new Intent(getActivity(), SelectServiceActivity.class);
                intent.putExtra("branchSysName", branchSysName);
                intent.putExtra("salesDetailData", leadID);
                // Standard services are identified by their ServiceSysName here, while the
                // non-standard edit sends SoldServiceNonStandardId. The "case" extra tells
                // SelectServiceActivity which kind of id it receives.
                intent.putExtra("id", soldServiceStandardlist.get(position).getServiceSysName());
                intent.putExtra("case", "Standard");
                startActivity(intent);

            }
        });
        recycler_view_service.setAdapter(salesStepThirdAdapterStandard);
        recycler_view_service.setItemAnimator(new DefaultItemAnimator());
        salesStepThirdAdapterStandard.notifyDataSetChanged();


    }

    /**
     * Same binding as setservice, for the non-standard services list.
     */
    private void NonStandard_setservice(final ArrayList<SoldServiceNonStandardDTO> soldServiceStandardlist) {


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        linearLayoutManager.setAutoMeasureEnabled(true);
        recycler_view_non_standardservice.setLayoutManager(linearLayoutManager);


        salesStepThirdAdapterNonStandard = new Tab_SalesStep_NonstandardCommercialServiceAdapter(soldServiceStandardlist, appointmentInfoDto.getStatusSysName(),
                appointmentInfoDto.getStageSysName(), getActivity(), new Tab_SalesStep_NonstandardCommercialServiceAdapter.BtnClickListener() {
            @Override
            public void onDeleteBtnClick(final int position) {


                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Delete Service");


                builder.setMessage("Are you sure you want to delete this Service?");

                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        // Non-standard rows are deleted by their SoldServiceNonStandardId, not by
                        // a service id.
                        dpsFunctionFlow.delete_servicelist_item_nonstandard(soldServiceStandardlist.get(position).getSoldServiceNonStandardId());

                        refreshService();

                    }
                });

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


                AlertDialog alertDialog = builder.create();
                alertDialog.show();


            }

            @Override
            public void onCheckedBtnClick(final int position, boolean isSold) {


                soldServiceStandardlist.get(position).setSold(isSold);
                Log.e("Service--", isSold + "" + position);
                soldServiceStandardlist.get(position).setSold(isSold);
                if (isSold) {
                    // The note is cleared whenever a non-standard service is toggled, whether it
                    // was checked or unchecked.
                    serviceNote = "";
                    // The same update_IsSoldServices call is used as for standard services, keyed
                    // here by SoldServiceNonStandardId.
                    dpsFunctionFlow.update_IsSoldServices(isSold, soldServiceStandardlist.get(position).getSoldServiceNonStandardId());
                    JSONArray jsonArray_service_true = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
                    Log.e("jsonArray_service_true", "" + jsonArray_service_true.toString());
                } else {
                    serviceNote = "";
                    dpsFunctionFlow.update_IsSoldServices(isSold, soldServiceStandardlist.get(position).getSoldServiceNonStandardId());
                    JSONArray jsonArray_service_true = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
                    Log.e("jsonArray_service_true", "" + jsonArray_service_true.toString());
                }
                slist.clear();

            }

            @Override
            public void onEditBtnClick(int position) {


                Intent intent = new Intent(getActivity(), SelectServiceActivity.class);
                intent.putExtra("branchSysName", branchSysName);
                intent.putExtra("salesDetailData", leadID);
                intent.putExtra("id", soldServiceStandardlist.get(position).getSoldServiceNonStandardId());
                intent.putExtra("case", "NonStandard");
                startActivity(intent);

            }
        });
        recycler_view_non_standardservice.setAdapter(salesStepThirdAdapterNonStandard);
        recycler_view_non_standardservice.setItemAnimator(new DefaultItemAnimator());
        salesStepThirdAdapterNonStandard.notifyDataSetChanged();


    }



    /**
     * Loads the lead's final commercial scope rows and maps the JSON array to DTOs through Gson.
     * An empty array gives an empty list.
     */
    private void refreshScope() {
        JSONArray jsonArray = dpsFunctionFlow.getfinalCommercialScope(leadID);
        Log.e("jsonArray", "" + jsonArray.length());
        setscopeDetailsOnView(new Gson().fromJson(jsonArray.toString(),
                new TypeToken<List<LeadCommercialScopeExtDcDTO>>() {
                }.getType()));
    }


    /**
     * Same as refreshScope, for the lead's commercial target rows.
     */
    private void refreshTarget() {
        JSONArray jsonArray = dpsFunctionFlow.getfinalCommercialTarget(leadID);
        Log.e("jsonArray_target", "" + jsonArray.toString());
        settargetDetailsOnView(new Gson().fromJson(jsonArray.toString(),
                new TypeToken<List<LeadCommercialTargetExtDcDTO>>() {
                }.getType()));
    }


    /**
     * Rebuilds both category lists from scratch on every call. Only the first row of the master
     * categories table for the stored company key is read. Its "Categories" column holds a JSON
     * array stored as text.
     */
    private void setCategory() {

        categoriesDtoArrayList = new ArrayList<>();
        categorystr = new ArrayList<>();

        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");


        JSONArray jsonArray_category_master = dpsFunctionFlow.getAllTableData_Package("table_sales_automation_master_categories_new", companyKey);
        // With no master row, both lists stay empty and get no placeholder entry.
        if (jsonArray_category_master.length() > 0) {

            JSONObject jsonObject1 = null;
            // A JSONException stops the loop at the bad entry. Categories parsed before it are
            // still sorted and listed below.
            try {
                jsonObject1 = jsonArray_category_master.getJSONObject(0);
                JSONArray jsonDetailsArray = new JSONArray(jsonObject1.getString("Categories"));
                for (int j = 0; j < jsonDetailsArray.length(); j++) {
                    CategoriesDTO categoriesDto = new CategoriesDTO();


                    JSONObject jsonObject = jsonDetailsArray.getJSONObject(j);
                    // Only entries whose IsActive reads as the string "true" are kept. A missing
                    // key throws and ends the loop.
                    if (jsonObject.getString("IsActive").equals("true")) {
                        categoriesDto.setCategoryId(jsonObject.getString("CategoryId"));
                        categoriesDto.setCompanyId(jsonObject.getString("CompanyId"));
                        categoriesDto.setName(jsonObject.getString("Name"));
                        categoriesDto.setSysName(jsonObject.getString("SysName"));
                        categoriesDto.setServices(jsonObject.getJSONArray("Services"));

                        categoriesDtoArrayList.add(categoriesDto);

                    }


                }


            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Case-insensitive sort, so "Bird" comes before "pest".
            Collections.sort(categoriesDtoArrayList, new Comparator<CategoriesDTO>() {
                @Override
                public int compare(CategoriesDTO lhs, CategoriesDTO rhs) {
                    return (lhs.getName().compareToIgnoreCase(rhs.getName()));
                }
            });


            // Index 0 is the "Select Category" placeholder, so entry i of categorystr matches
            // entry i-1 of categoriesDtoArrayList. For example, active categories "pest" and
            // "Bird" give ["Select Category", "Bird", "pest"].
            categorystr.add("Select Category");
            for (int i = 0; i < categoriesDtoArrayList.size(); i++) {
                categorystr.add(categoriesDtoArrayList.get(i).getName());

            }

        }

    }


}
