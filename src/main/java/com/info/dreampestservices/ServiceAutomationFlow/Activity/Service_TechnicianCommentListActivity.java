/*
 * Shows the technician's saved comments from the local database, sorted by title, in a
 * RecyclerView with their favourite flags, and filters them as the user types in the search box.
 * onCreate creates both lists, and initialize wires the views and loads the master comments and
 * then the favourites; loading the favourites is what builds the adapter, so the master list must
 * be loaded first. The Volley callback replaces the master or favourite table with a server
 * response and then reloads the lists. Favourite toggles update or insert favourite rows, and a
 * confirmed delete marks a master row inactive and reloads both lists.
 */
package com.info.dreampestservices.ServiceAutomationFlow.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.DBhelper.SERVICE_PEST_DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.ServiceAutomationFlow.DataSync.Service_Get_Tech_Comment_Favourite_List;
import com.info.dreampestservices.ServiceAutomationFlow.Interfaces.OnTechCommentItemClickListener;
import com.info.dreampestservices.ServiceAutomationFlow.adapter.Service_Technician_Comment_List_Adapter;
import com.info.dreampestservices.ServiceAutomationFlow.dto.ServiceTechCommentListFavouriteDTO;
import com.info.dreampestservices.ServiceAutomationFlow.dto.ServiceTechCommentMasterDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.Service_Automation_VolleyCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Service_TechnicianCommentListActivity extends AppCompatActivity implements Service_Automation_VolleyCallback, OnTechCommentItemClickListener {

    /**
     * Set in initialize to this activity and used as the context for the database helpers and
     * preference reads.
     */
    private Activity mcontext;
    ImageView BackBtn;
    TextView txt_Norecord_found;
    EditText edtSearch_tech_comment;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    Service_Technician_Comment_List_Adapter mAdapter;
    JSONArray jsonArray;
    DpsFunctionFlow dpsFunctionFlow;
    /**
     * Master comments sorted by title; AddTechCommentMasterDataInToArraylist replaces the whole
     * list object on each load, so the adapter holds whichever list object existed when setAdapter
     * last ran.
     */
    public ArrayList<com.info.dreampestservices.ServiceAutomationFlow.dto.ServiceTechCommentMasterDTO> serviceTechCommentMasterListDTOArrayList;
    /**
     * Favourite rows read from the local table; AddTechCommentFavouriteDataInToArraylist replaces
     * this list object on each load, and favourite toggles append new rows to it.
     */
    public ArrayList<com.info.dreampestservices.ServiceAutomationFlow.dto.ServiceTechCommentListFavouriteDTO> serviceTechCommentFavouriteListDTOArrayList;
    SERVICE_PEST_DpsFunctionFlow servicePestDpsFunctionFlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_technician_comment_list_activity);

        // Both lists are created here before initialize, so the clear calls inside it never run on
        // null.
        serviceTechCommentMasterListDTOArrayList = new ArrayList<>();
        serviceTechCommentFavouriteListDTOArrayList = new ArrayList<>();

        initialize();
    }

    /**
     * Must run after setContentView, because every findViewById here depends on the layout already
     * being inflated.
     */
    public void initialize() {
        mcontext = this;
        dpsFunctionFlow = new DpsFunctionFlow(mcontext);
        servicePestDpsFunctionFlow = new SERVICE_PEST_DpsFunctionFlow(mcontext);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        BackBtn = findViewById(R.id.BackBtn);
        txt_Norecord_found = findViewById(R.id.txt_Norecord_found);
        edtSearch_tech_comment = findViewById(R.id.edtSearch_tech_comment);
        //region Adding Text Listener To EditText.
        edtSearch_tech_comment.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the box rather than the Editable argument and lowercases it with the
                // device locale before handing it to the adapter's filter.
                String text = edtSearch_tech_comment.getText().toString().toLowerCase(Locale.getDefault());
                // An exception thrown while filtering is printed and ignored, so typing never
                // closes the screen.
                try {
                    mAdapter.filter(text);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //endregion

        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both branches load from the local database in the same order; the master load must come
        // first because the favourite load builds the adapter from the master list.
        if (CommonFunction.haveInternet(this)) {
            serviceTechCommentMasterListDTOArrayList.clear();
            serviceTechCommentFavouriteListDTOArrayList.clear();
            AddTechCommentMasterDataInToArraylist();
            AddTechCommentFavouriteDataInToArraylist();
        } else {
            serviceTechCommentMasterListDTOArrayList.clear();
            serviceTechCommentFavouriteListDTOArrayList.clear();
            AddTechCommentMasterDataInToArraylist();
            AddTechCommentFavouriteDataInToArraylist();
        }
    }

    /**
     * Loads every favourite row from the database, compares it with the master list, and then
     * builds a fresh adapter from both lists.
     */
    private void AddTechCommentFavouriteDataInToArraylist() {

        // No employee or company key is passed here, unlike the master query.
        JSONArray jsonArray_serviceTechCommentList = servicePestDpsFunctionFlow.getAllServiceTechCommentFavouriteListFromDataBase();
        Gson gson_serviceTechCommentList = new Gson();
        Type treatment_plan_list_type = new TypeToken<List<com.info.dreampestservices.ServiceAutomationFlow.dto.ServiceTechCommentListFavouriteDTO>>() {
        }.getType();
        Service_TechnicianCommentListActivity.this.serviceTechCommentFavouriteListDTOArrayList = gson_serviceTechCommentList.fromJson(jsonArray_serviceTechCommentList.toString(), treatment_plan_list_type);

        // Only logs note ids found in both lists and changes neither list; for example, master id
        // "A1" matches favourite id "a1", because the comparison ignores case.
        for (int i = 0; i < serviceTechCommentMasterListDTOArrayList.size(); i++) {
            for (int j = 0; j < serviceTechCommentFavouriteListDTOArrayList.size(); j++) {
                String NoteID = CommonFunction.checkString(serviceTechCommentFavouriteListDTOArrayList.get(j).getNoteId(), "");
                // Favourite rows whose note id comes back as an empty string are skipped before
                // the comparison.
                if (!NoteID.equals("")) {
                    String SREGENERALNOTEID = serviceTechCommentMasterListDTOArrayList.get(i).getGeneralNoteId();

                    if (SREGENERALNOTEID.equalsIgnoreCase(serviceTechCommentFavouriteListDTOArrayList.get(j).getNoteId())) {
                        Log.e("Get note id from favorite list", serviceTechCommentFavouriteListDTOArrayList.get(j).getNoteId());
                    }
                }
            }
        }
        // A new adapter is created on every load, so any filter text typed earlier is not applied
        // to the new adapter.
        setAdapter(serviceTechCommentMasterListDTOArrayList, serviceTechCommentFavouriteListDTOArrayList);

    }


    /**
     * Reads the master comments for the stored employee and company key, then sorts them by title
     * ignoring case; it does not refresh the adapter by itself.
     */
    private void AddTechCommentMasterDataInToArraylist() {

        String EmployeeId = SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId");
        String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext, "CompanyKey");
        JSONArray jsonArray_technicianList = servicePestDpsFunctionFlow.getAllServiceTechCommentMasterListFromDataBase(EmployeeId, CompanyKey);

        Gson gson_technicianList = new Gson();
        Type treatment_plan_list_type = new TypeToken<List<ServiceTechCommentMasterDTO>>() {
        }.getType();
        // Replaces the field instead of filling the existing list, so any list object handed out
        // earlier no longer reflects the database.
        serviceTechCommentMasterListDTOArrayList = gson_technicianList.fromJson(jsonArray_technicianList.toString(), treatment_plan_list_type);

        // Titles are compared ignoring case, so "apple", "Bravo" and "charlie" stay in
        // alphabetical order instead of putting capitals first.
        Collections.sort(serviceTechCommentMasterListDTOArrayList, new Comparator<ServiceTechCommentMasterDTO>() {
            @Override
            public int compare(ServiceTechCommentMasterDTO o1, ServiceTechCommentMasterDTO o2) {
                // Here, objects of ServiceTechCommentMasterDTO are compared.
                return o1.getTitle().compareToIgnoreCase(o2.getTitle());
            }

        });

        Log.e("serviceTechCommentMasterListDTOArrayList--------------size", "" + serviceTechCommentMasterListDTOArrayList.size());
    }


    /**
     * The parameters shadow the fields of the same name; the adapter receives exactly the list
     * objects passed in.
     */
    private void setAdapter(ArrayList<com.info.dreampestservices.ServiceAutomationFlow.dto.ServiceTechCommentMasterDTO> serviceTechCommentMasterListDTOArrayList, ArrayList<com.info.dreampestservices.ServiceAutomationFlow.dto.ServiceTechCommentListFavouriteDTO> serviceTechCommentFavouriteListDTOArrayList) {
        mAdapter = new Service_Technician_Comment_List_Adapter(this, serviceTechCommentMasterListDTOArrayList, serviceTechCommentFavouriteListDTOArrayList, this);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onSuccess(boolean result, SetupActions actions) {

    }

    @Override
    public void onSuccess(boolean result, SetupActions actions, boolean success) {

    }

    @Override
    public void onSuccess(boolean result, SetupActions actions, JSONObject jsonObject) {

    }

    /**
     * Handles the two list downloads: each case replaces its local table with the response and
     * then reloads the in-memory lists; an empty response shows an alert and leaves the table as
     * it was.
     */
    @Override
    public void onSuccess(boolean result, SetupActions actions, JSONArray jsonArray, String res) {
        switch (actions) {

            case Service_Get_Tech_Comment_List_Master:

                if (jsonArray.length() > 0) {

                    Gson gsonTechCommentList = new Gson();
                    Type type = new TypeToken<List<com.info.dreampestservices.ServiceAutomationFlow.dto.ServiceTechCommentMasterDTO>>() {
                    }.getType();
                    // Parsed here only to check the count; the rows themselves are inserted from
                    // the raw JSON array.
                    List<com.info.dreampestservices.ServiceAutomationFlow.dto.ServiceTechCommentMasterDTO> serviceTechCommentMasterListDTOArrayList = gsonTechCommentList.fromJson(jsonArray.toString(), type);
                    // The table is cleared before the insert, so the response replaces the old
                    // rows instead of adding to them; it stays cleared if the insert below throws.
                    dpsFunctionFlow.deleteAllTableData("TABLE_SERVICE_TECHNICIAN_COMMENT_MASTER_LIST");
                    Log.e("serviceTechCommentMasterListDTOArrayList SIZE....", String.valueOf(serviceTechCommentMasterListDTOArrayList.size()));
                    if (serviceTechCommentMasterListDTOArrayList.size() > 0) {
                        try {
                            servicePestDpsFunctionFlow.insertServiceTechCommentMaster(jsonArray, "TABLE_SERVICE_TECHNICIAN_COMMENT_MASTER_LIST");

                            // Starts the favourite-list load with this activity as callback and
                            // passes the master array along; after that the master rows are
                            // reloaded from the database.
                            Service_Get_Tech_Comment_Favourite_List.LoadServiceTechCommentFavouriteList(this, mcontext, jsonArray);

                            AddTechCommentMasterDataInToArraylist();
                            Log.e("serviceTechCommentFavouriteListDTOArrayList--------------size", "" + serviceTechCommentFavouriteListDTOArrayList.size());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        txt_Norecord_found.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    CommonFunction.AlertBox("Some problem occur.", this);
                }
                break;

            case Service_Get_Tech_Comment_List:

                if (jsonArray.length() > 0) {

                    Gson gsonTechCommentList = new Gson();
                    Type type = new TypeToken<List<com.info.dreampestservices.ServiceAutomationFlow.dto.ServiceTechCommentListFavouriteDTO>>() {
                    }.getType();
                    // A local variable that shadows the field; the field is only refreshed later
                    // by AddTechCommentFavouriteDataInToArraylist.
                    List<com.info.dreampestservices.ServiceAutomationFlow.dto.ServiceTechCommentListFavouriteDTO> serviceTechCommentFavouriteListDTOArrayList = gsonTechCommentList.fromJson(jsonArray.toString(), type);
                    // Cleared before the insert, as in the master case, so the server's favourites
                    // replace the local ones.
                    dpsFunctionFlow.deleteAllTableData("TABLE_SERVICE_TECHNICIAN_COMMENT_FAVOURITE_LIST");
                    Log.e("serviceTechCommentFavouriteListDTOArrayList SIZE....", String.valueOf(serviceTechCommentFavouriteListDTOArrayList.size()));
                    if (serviceTechCommentFavouriteListDTOArrayList.size() > 0) {
                        try {
                            servicePestDpsFunctionFlow.insertServiceTechCommentFavourite(jsonArray, "TABLE_SERVICE_TECHNICIAN_COMMENT_FAVOURITE_LIST");
                            // Reloads the favourites from the table just written and builds a new
                            // adapter over them.
                            AddTechCommentFavouriteDataInToArraylist();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {

                        txt_Norecord_found.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    CommonFunction.AlertBox("Some problem occur.", this);
                }
                break;

        }
    }

    @Override
    public void customOnSuccess(boolean result) {

    }

    @Override
    public void onSuccess(boolean result) {

    }

    /**
     * Scans the in-memory favourites for a row matching the general note id, or else the mobile
     * note id, and updates its stored status to "true" or "false"; if no row matches, a new
     * favourite row is inserted.
     */
    @Override
    public void onItemFavouriteCheckTechComment(String GeneralNoteID, String GeneralMobileNoteID, boolean isFavourite, int position) {
        boolean isDBExist = false;
        for (int j = 0; j < serviceTechCommentFavouriteListDTOArrayList.size(); j++) {
            com.info.dreampestservices.ServiceAutomationFlow.dto.ServiceTechCommentListFavouriteDTO serviceTechCommentFavouriteFavouriteDTO = serviceTechCommentFavouriteListDTOArrayList.get(j);

            // The general note id is checked first, so if both ids could match, the status is
            // stored under the general note id.
            if (serviceTechCommentFavouriteFavouriteDTO.getNoteId().equals(GeneralNoteID)) {
                isDBExist = true;
                if (isFavourite) {
                    servicePestDpsFunctionFlow.updateServiceTechComment_Favourite_Status(GeneralNoteID, "true");
                } else {
                    servicePestDpsFunctionFlow.updateServiceTechComment_Favourite_Status(GeneralNoteID, "false");
                }

                break;
            }
            //Same Record Not Find In Favorite List By GeneralNoteID but Match GeneralMobileNoteID
            else if (serviceTechCommentFavouriteFavouriteDTO.getNoteId().equals(GeneralMobileNoteID)) {
                // A mobile id of "0" stops the scan without setting isDBExist; for example, with
                // general id "15" and mobile id "0", a favourite row whose note id is "0" ends the
                // loop and a new row is inserted.
                if (GeneralMobileNoteID.equalsIgnoreCase("0")) {
                    break;
                } else {
                    isDBExist = true;
                    if (isFavourite) {
                        servicePestDpsFunctionFlow.updateServiceTechComment_Favourite_Status(GeneralMobileNoteID, "true");
                    } else {
                        servicePestDpsFunctionFlow.updateServiceTechComment_Favourite_Status(GeneralMobileNoteID, "false");
                    }
                    break;
                }
            }
        }

        // The new row takes its note data from the master list at position, so position must index
        // serviceTechCommentMasterListDTOArrayList in its current sorted order.
        if (isDBExist == false) {
            com.info.dreampestservices.ServiceAutomationFlow.dto.ServiceTechCommentListFavouriteDTO serviceTechCommentFavouriteFavouriteDTO = new com.info.dreampestservices.ServiceAutomationFlow.dto.ServiceTechCommentListFavouriteDTO();
            serviceTechCommentFavouriteFavouriteDTO.setServiceNoteFavoriteDetailId("");
            serviceTechCommentFavouriteFavouriteDTO.setWorkOrderId("");
            // The company id comes from the "service_automation_companykey" preference, while the
            // employee id and audit fields come from "EmployeeId".
            serviceTechCommentFavouriteFavouriteDTO.setCompanyId(SharedPreferencesUtility.getStringPreferences(mcontext, "service_automation_companykey"));
            serviceTechCommentFavouriteFavouriteDTO.setEmployeeId(SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId"));
            serviceTechCommentFavouriteFavouriteDTO.setNoteId(serviceTechCommentMasterListDTOArrayList.get(position).getGeneralNoteId());
            serviceTechCommentFavouriteFavouriteDTO.setDescription(serviceTechCommentMasterListDTOArrayList.get(position).getGeneralNoteDescription());
            serviceTechCommentFavouriteFavouriteDTO.setTitle(serviceTechCommentMasterListDTOArrayList.get(position).getTitle());
            serviceTechCommentFavouriteFavouriteDTO.setIsActive(serviceTechCommentMasterListDTOArrayList.get(position).getIsActive());
            // A new row is always stored as a favourite, whatever value isFavourite carries.
            serviceTechCommentFavouriteFavouriteDTO.setIsFavorite("true");
            serviceTechCommentFavouriteFavouriteDTO.setCreatedDate(CommonFunction.getCurrentDate_MMDDYYYY());
            serviceTechCommentFavouriteFavouriteDTO.setCreatedBy(SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId"));
            serviceTechCommentFavouriteFavouriteDTO.setModifiedDate(CommonFunction.getCurrentDate_MMDDYYYY());
            serviceTechCommentFavouriteFavouriteDTO.setModifiedBy(SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId"));
            serviceTechCommentFavouriteFavouriteDTO.setIsUpdatedFromMobile("true");

            // A non-zero result is logged as added and the row joins the in-memory favourite list.
            long i = servicePestDpsFunctionFlow.addNewRecordServiceTechComment_Favourite(serviceTechCommentFavouriteFavouriteDTO);
            if (i != 0) {
                Log.e("Record Added", "addNewRecordServiceTechComment_Favourite");
                serviceTechCommentFavouriteListDTOArrayList.add(serviceTechCommentFavouriteFavouriteDTO);
            } else {
                Log.e("Record Note Added", "addNewRecordServiceTechComment_Favourite");
            }
        }
    }

    @Override
    public void onItemClickTechComment(String GeneralNoteID, String GeneralMobileNoteID) {
        DeleteAlertDialog(GeneralNoteID, GeneralMobileNoteID);
    }

    /**
     * Built with setCancelable(false), so the dialog closes only through its Delete or Cancel
     * buttons; Delete runs deleteCommentByNoteId with both ids.
     */
    private void DeleteAlertDialog(final String GeneralNoteId,final String GeneralMobileNoteId) {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(false)
                .setTitle("Alert!")
                .setMessage("Are you sure want to delete this comment?")
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteCommentByNoteId(GeneralNoteId,GeneralMobileNoteId);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Marks the master row inactive instead of deleting it; on a non-zero result both lists are
     * reloaded, and the favourite reload rebuilds the adapter without that comment.
     */
    public void deleteCommentByNoteId(String GeneralNoteId, String GeneralMobileNoteId) {
        // Both ids are passed so the helper can find the row by whichever one it holds; a zero
        // result leaves both lists and the screen unchanged.
        long id = servicePestDpsFunctionFlow.updateServiceTechCommentMaster_IsActive_Status(GeneralNoteId,GeneralMobileNoteId);
        if (id != 0) {
            Log.e("Record Deleted", "IsActive False");
            AddTechCommentMasterDataInToArraylist();
            AddTechCommentFavouriteDataInToArraylist();
        } else {
            Log.e("Record Note Deleted", "IsActive False");
        }
    }

}
