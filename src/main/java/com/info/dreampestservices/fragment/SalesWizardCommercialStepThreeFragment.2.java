package com.info.dreampestservices.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.SelectServiceActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.adapter.SalesStepCommercialServiceAdapter;
import com.info.dreampestservices.adapter.SalesStep_NonstandardCommercialServiceAdapter;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.CategoriesDTO;
import com.info.dreampestservices.dto.LeadCommercialScopeExtDcDTO;
import com.info.dreampestservices.dto.LeadCommercialTargetExtDcDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Third step of the commercial sales wizard. It lists standard and non-standard services for the
 * lead, and the names of sold standard services fill both description fields.
 */
public class SalesWizardCommercialStepThreeFragment extends Fragment implements View.OnClickListener {
    DpsFunctionFlow dpsFunctionFlow;
    String leadID;
    String branchSysName;
    // comma-separated names of the services marked as sold
    String a = "";
    private AppointmentInfoDtoSales appointmentInfoDto;
    ArrayList<String> slist;
    ArrayList<CategoriesDTO> categoriesDtoArrayList;
    ArrayList<String> categorystr;

    EditText description_edt_ongoing,edt_description_paymentinfo;
    RecyclerView recycler_view_service,recycler_view_non_standardservice;
    SalesStepCommercialServiceAdapter salesStepThirdAdapterStandard;
    SalesStep_NonstandardCommercialServiceAdapter salesStepThirdAdapterNonStandard;

    /**
     * Binds the standard services. Delete, sold-toggle and edit actions from a row go straight to
     * dpsFunctionFlow keyed by that row's id.
     */
    private void setservice(final ArrayList<SoldServiceStandardDTO> soldServiceStandardlist) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setAutoMeasureEnabled(true);
        recycler_view_service.setLayoutManager(mLayoutManager);
        salesStepThirdAdapterStandard = new SalesStepCommercialServiceAdapter(soldServiceStandardlist,
                appointmentInfoDto.getStatusSysName(), appointmentInfoDto.getStageSysName(), getActivity(), new SalesStepCommercialServiceAdapter.BtnClickListener() {

            @Override
            public void onDeleteBtnClick(int position) {



                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Delete Service");
                builder.setMessage("Are you sure you want to delete this Service?");
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The summary string and name list are emptied before the row is deleted,
                        // so names gathered from the old list are not kept afterwards.
                        a="";
                        slist.clear();

                        // position was captured when the delete button was clicked, but the list
                        // is read only when Yes is pressed.
                        Log.e("deleteid",(soldServiceStandardlist.get(position).getServiceId())+","+(soldServiceStandardlist.get(position).getServiceName()));
                        soldServiceStandardlist.get(position).getServiceId();
                        soldServiceStandardlist.get(position).getServiceName();

                        dpsFunctionFlow.delete_servicelist_item(soldServiceStandardlist.get(position).getServiceId());
                        refreshService();

                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }

            @Override
            public void onCheckedBtnClick(int position, boolean status) {


                    soldServiceStandardlist.get(position).setSold(status);
                    Log.e("Service--", status + "" + position);
                    soldServiceStandardlist.get(position).setSold(status);

                    // Both branches do the same work: the stored IsSold flag follows status, and
                    // the lead's standard rows are reloaded only to be logged.
                    if (status) {
                        a = "";
                        dpsFunctionFlow.update_IsSoldServices(status,
                                soldServiceStandardlist.get(position).getServiceId());
                        JSONArray jsonArray_service = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
                        Log.e("jsonArray_service_true", "" + jsonArray_service.toString());

                    } else {
                        a = "";

                        dpsFunctionFlow.update_IsSoldServices(status,
                                soldServiceStandardlist.get(position).getServiceId());
                        JSONArray jsonArray_service = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
                        Log.e("jsonArray_service_true", "" + jsonArray_service.toString());


                    }
                    slist.clear();


                    // With an empty list the loop below never runs, so both description fields are
                    // cleared here instead.
                    if (soldServiceStandardlist.size() == 0) {
                        edt_description_paymentinfo.setText("");
                        description_edt_ongoing.setText("");

                    }
                    // Rebuilds the summary from every row, not just the clicked one. Each name is
                    // followed by a comma, so sold services "Ant" and "Rodent" give "Ant,Rodent,"
                    // with a trailing comma. Both fields get the same text.
                    for(int i=0;i<soldServiceStandardlist.size();i++){

                        if(soldServiceStandardlist.get(i).isSold()){
                            slist.add(dpsFunctionFlow.getServiceName(soldServiceStandardlist
                                    .get(i).getServiceSysName()));
                            a = a + dpsFunctionFlow.getServiceName(soldServiceStandardlist
                                    .get(i).getServiceSysName()) + ",";
                            edt_description_paymentinfo.setText(a);
                            description_edt_ongoing.setText(a);
                        }

                        // This check runs on every pass, so the fields are cleared while no sold
                        // service has been seen yet; they end empty only when nothing in the list
                        // is sold.
                        if(slist.size()==0){
                            edt_description_paymentinfo.setText("");
                            description_edt_ongoing.setText("");

                        }
                    }

            }

            @Override
            public void onEditBtnClick(int pos) {

                // The "case" extra says which kind of id is sent. Standard rows pass the service
                // SysName as "id"; non-standard rows pass SoldServiceNonStandardId.
                Intent intent=new Intent(getActivity(), SelectServiceActivity.class);
                intent.putExtra("branchSysName",branchSysName);
                intent.putExtra("salesDetailData",leadID);
                intent.putExtra("id",soldServiceStandardlist.get(pos).getServiceSysName());
                intent.putExtra("case","Standard");
                startActivity(intent);

            }
        });
        recycler_view_service.setAdapter(salesStepThirdAdapterStandard);
        recycler_view_service.setItemAnimator(new DefaultItemAnimator());
        salesStepThirdAdapterStandard.notifyDataSetChanged();
    }

    /**
     * The parameter keeps the standard-list name, but it holds non-standard rows.
     */
    private void NonStandard_setservice(final ArrayList<SoldServiceNonStandardDTO> soldServiceStandardlist) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setAutoMeasureEnabled(true);
        recycler_view_non_standardservice.setLayoutManager(mLayoutManager);
        salesStepThirdAdapterNonStandard = new SalesStep_NonstandardCommercialServiceAdapter(soldServiceStandardlist,
                appointmentInfoDto.getStatusSysName(), appointmentInfoDto.getStageSysName(), getActivity(), new SalesStep_NonstandardCommercialServiceAdapter.BtnClickListener() {

            @Override
            public void onDeleteBtnClick(int position) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Delete Service");
                builder.setMessage("Are you sure you want to delete this Service?");
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Non-standard rows are deleted by SoldServiceNonStandardId, while
                        // standard rows are deleted by ServiceId.
                        dpsFunctionFlow.delete_servicelist_item_nonstandard(soldServiceStandardlist.get(position).getSoldServiceNonStandardId());
                        refreshService();
                        }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }

            @Override
            public void onCheckedBtnClick(int position, boolean status) {


                soldServiceStandardlist.get(position).setSold(status);
                Log.e("Service--", status + "" + position);
                soldServiceStandardlist.get(position).setSold(status);

                if (status) {
                    a = "";
                    dpsFunctionFlow.update_IsSoldServices(status,
                            soldServiceStandardlist.get(position).getSoldServiceNonStandardId());
                    JSONArray jsonArray_service = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
                    Log.e("jsonArray_service_true", "" + jsonArray_service.toString());

                } else {
                    a = "";

                    dpsFunctionFlow.update_IsSoldServices(status,
                            soldServiceStandardlist.get(position).getSoldServiceNonStandardId());
                    JSONArray jsonArray_service = dpsFunctionFlow.getAllSalesStandardDetail("LeadId", leadID);
                    Log.e("jsonArray_service_true", "" + jsonArray_service.toString());


                }
                slist.clear();

            }

            @Override
            public void onEditBtnClick(int pos) {

                Intent intent=new Intent(getActivity(), SelectServiceActivity.class);
                intent.putExtra("branchSysName",branchSysName);
                intent.putExtra("salesDetailData",leadID);
                intent.putExtra("id",soldServiceStandardlist.get(pos).getSoldServiceNonStandardId());
                intent.putExtra("case","NonStandard");
                startActivity(intent);

            }


        });
        recycler_view_non_standardservice.setAdapter(salesStepThirdAdapterNonStandard);
        recycler_view_non_standardservice.setItemAnimator(new DefaultItemAnimator());
        salesStepThirdAdapterNonStandard.notifyDataSetChanged();
    }

    /**
     * Reloads the stored commercial scope rows for this lead and shows them.
     */
    private void refreshScope() {
        JSONArray jsonArrayscope = dpsFunctionFlow.getfinalCommercialScope(leadID);
        Log.e("jsonArray", "" + jsonArrayscope.length());
        Gson gson = new Gson();
        // The TypeToken carries the element type that generics erase. Gson builds an ArrayList for
        // a List type, so the assignment holds.
        ArrayList<LeadCommercialScopeExtDcDTO> leadscopelist = gson.fromJson(jsonArrayscope.toString(), new TypeToken<List<LeadCommercialScopeExtDcDTO>>() {
        }.getType());
        setscopeDetailsOnView(leadscopelist);

    }

    /**
     * Reloads the stored commercial target rows for this lead and shows them.
     */
    private void refreshTarget() {
        JSONArray jsonArraytarget = dpsFunctionFlow.getfinalCommercialTarget(leadID);
        Log.e("jsonArray_target", "" + jsonArraytarget.toString());

        Gson gson = new Gson();
        ArrayList<LeadCommercialTargetExtDcDTO> leadTargetlist = gson.fromJson(jsonArraytarget.toString(), new TypeToken<List<LeadCommercialTargetExtDcDTO>>() {
        }.getType());
        settargetDetailsOnView(leadTargetlist);
    }

    //get category list
    private void setCategory() {

        categoriesDtoArrayList = new ArrayList<>();
        categorystr = new ArrayList<>();
        String companyKey = SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey");
        JSONArray jsonArray = dpsFunctionFlow.getAllTableData_Package("table_sales_automation_master_categories_new", companyKey);
        // When the table has no row for this company, both lists stay empty and no placeholder is
        // added.
        if (jsonArray.length() > 0) {
            try {
                JSONObject jsonObjectAllData = jsonArray.getJSONObject(0);
                // The categories are stored as a JSON string inside the first row, so they are
                // parsed a second time. Only row 0 of the table is read.
                JSONArray jsonArraycategory = new JSONArray(jsonObjectAllData.getString("Categories"));

                for (int i = 0; i < jsonArraycategory.length(); i++) {
                    CategoriesDTO categoriesDto = new CategoriesDTO();
                    JSONObject jsonObjCategoryItem = jsonArraycategory.getJSONObject(i);
                    String Isactive = jsonObjCategoryItem.getString("IsActive");
                    // Only an IsActive value whose string form is exactly "true" is kept;
                    // getString turns a JSON boolean true into "true".
                    if (Isactive.equals("true")) {

                        categoriesDto.setCategoryId(jsonObjCategoryItem.getString("CategoryId"));
                        categoriesDto.setCompanyId(jsonObjCategoryItem.getString("CompanyId"));
                        categoriesDto.setName(jsonObjCategoryItem.getString("Name"));
                        categoriesDto.setSysName(jsonObjCategoryItem.getString("SysName"));
                        categoriesDto.setServices(jsonObjCategoryItem.getJSONArray("Services"));
                        categoriesDtoArrayList.add(categoriesDto);

                    }

                }

            } catch (JSONException e) {
                // A malformed entry ends the loop, but categories already added are still sorted
                // and listed below.
                e.printStackTrace();
            }

            // Sorting ignores case, so "ant" and "Bird" stay in alphabetical order.
            Collections.sort(categoriesDtoArrayList, new Comparator<CategoriesDTO>() {
                @Override
                public int compare(CategoriesDTO o1, CategoriesDTO o2) {
                    return o1.getName().compareToIgnoreCase(o2.getName());
                }
            });

            // The placeholder sits at index 0, so entry i of categorystr matches
            // categoriesDtoArrayList entry i - 1.
            categorystr.add("Select Category");

            for (int i = 0; i < categoriesDtoArrayList.size(); i++) {
                categorystr.add(categoriesDtoArrayList.get(i).getName());
            }

        }

    }
}
