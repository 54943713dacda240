package com.info.dreampestservices.tablet.fragment;

import android.app.Dialog;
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
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.Activity.SelectServiceActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.LeadCommercialScopeExtDcDTO;
import com.info.dreampestservices.dto.LeadCommercialTargetExtDcDTO;
import com.info.dreampestservices.dto.ScopeMasterDTO;
import com.info.dreampestservices.dto.ServiceTargetDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Sales wizard step three for commercial leads: a picker dialog leads to dialogs that add one
 * target or one scope row for leadID, or opens service selection.
 */
public class Tab_SalesWizardCommercialStepThreeFragment extends Fragment implements View.OnClickListener {

    View view;
    String leadID;


    DpsFunctionFlow dpsFunctionFlow;

    String branchSysName;

    ArrayList<LeadCommercialTargetExtDcDTO> targetdtolist;
    ArrayList<LeadCommercialScopeExtDcDTO> scopedtolist;

    /**
     * Non-cancelable chooser; each option closes it after launching its own dialog or activity, so
     * only one dialog is left on screen.
     */
    private void showdilogtoselectoption() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addselectoption_dialog);

        TextView target_txt = (TextView) dialog.findViewById(R.id.target_txt);
        TextView scope_txt = (TextView) dialog.findViewById(R.id.scope_txt);
        TextView service_txt = (TextView) dialog.findViewById(R.id.service_txt);
        TextView dismiss = (TextView) dialog.findViewById(R.id.dismiss);


        target_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // add target to database

                showdialog_All_Select_Target();
                dialog.dismiss();
            }
        });


        scope_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //add scope to database

                showdialog_All_Select_Scope();

                dialog.dismiss();
            }
        });

        service_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Select Service
                Intent intent = new Intent(getActivity(), SelectServiceActivity.class);
                intent.putExtra("branchSysName", branchSysName);
                intent.putExtra("salesDetailData", leadID);
                // The id and case extras are passed as empty strings here.
                intent.putExtra("id", "");
                intent.putExtra("case", "");
                startActivity(intent);
                dialog.dismiss();

            }
        });

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();


    }

    /**
     * Builds the add-target dialog from the target master list and saves one new target row for
     * this lead, refusing a name the lead already has.
     */
    private void showdialog_All_Select_Target() {

        // Single-element arrays let the anonymous listeners below write the current selection,
        // since captured locals must be effectively final.
        final String[] target_name = new String[1];
        final String[] Description_txt = new String[1];
        final String[] target_sysname = new String[1];
        final String[] target_id = new String[1];


        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.save_selectoption);
        RelativeLayout relative_category = (RelativeLayout) dialog.findViewById(R.id.relative_category);
        Spinner spinner_service = (Spinner) dialog.findViewById(R.id.spinner_service);

        final EditText editText_desc = (EditText) dialog.findViewById(R.id.editText_desc);

        Button save_btn = (Button) dialog.findViewById(R.id.save_btn);
        Button cancel_btn = (Button) dialog.findViewById(R.id.cancel_btn);

        editText_desc.setText("");
        // The save_selectoption layout is shared with the scope dialog; its category row is hidden
        // in both.
        relative_category.setVisibility(View.GONE);

        // get all targets


        JSONArray jsonArray = dpsFunctionFlow.getTarget();

        final ArrayList<String> targetlist = new ArrayList<>();

        final ArrayList<String> list1 = new ArrayList<>();

        // Spinner position 0 is this placeholder, so real entries start at position 1.
        targetlist.add("Select Target");
        Gson gson = new Gson();
        final ArrayList<ServiceTargetDTO> ServiceTargetDTOlist = gson.fromJson(jsonArray.toString(),
                new TypeToken<List<ServiceTargetDTO>>() {
                }.getType());
        for (int i = 0; i < ServiceTargetDTOlist.size(); i++) {

            // getIsActive() must be non-null here or this throws; any value other than "false"
            // counts as active.
            if (!ServiceTargetDTOlist.get(i).getIsActive().equalsIgnoreCase("false")) {
                targetlist.add(ServiceTargetDTOlist.get(i).getName());
                list1.add(ServiceTargetDTOlist.get(i).getSysName());
            }
        }

        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, targetlist);
        spinner_service.setAdapter(arrayAdapter);

        spinner_service.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("Position", "" + i);

                // Choosing the placeholder clears every captured field, so an empty target_name
                // later means nothing was chosen.
                if (i == 0) {
                    editText_desc.setText("");
                    target_name[0] = "";
                    Description_txt[0] = "";
                    target_sysname[0] = "";
                    target_id[0] = "";
                } else {
                    if (!CommonFunction.checkString(ServiceTargetDTOlist.get(i - 1).getDescription(), "").equalsIgnoreCase("")) {
                        // Html.fromHtml drops markup, and Description_txt keeps the same plain
                        // text, so an untouched description compares equal on save.
                        editText_desc.setText(Html.fromHtml(ServiceTargetDTOlist.get(i - 1).getDescription()).toString());
                        target_name[0] = targetlist.get(i);
                        target_sysname[0] = ServiceTargetDTOlist.get(i - 1).getSysName();
                        target_id[0] = ServiceTargetDTOlist.get(i - 1).getTargetId();
                        Description_txt[0] = Html.fromHtml(ServiceTargetDTOlist.get(i - 1).getDescription()).toString();
                    } else {
                        editText_desc.setText("");
                        target_name[0] = targetlist.get(i);
                        target_sysname[0] = ServiceTargetDTOlist.get(i - 1).getSysName();
                        target_id[0] = ServiceTargetDTOlist.get(i - 1).getTargetId();
                        Description_txt[0] = "";
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Written on save: "true" when the user edited the loaded description, otherwise "false".
        final String[] ischange = {"false"};
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("txt", "" + editText_desc.getText().toString() + "," + target_name[0]);

                JSONArray jsonArray = dpsFunctionFlow.getfinalCommercialTarget(leadID);
                Log.e("jsonArray", "" + jsonArray.length());
                Gson gson = new Gson();
                ArrayList<LeadCommercialTargetExtDcDTO> targetlist = gson.fromJson(jsonArray.toString(),
                        new TypeToken<List<LeadCommercialTargetExtDcDTO>>() {
                        }.getType());
                String true_False = "";
                // Every existing row is scanned without breaking; any match sets the flag, and ""
                // means no match.
                for (int i = 0; i < targetlist.size(); i++) {
                    // Names are compared without regard to case, so "Ants" and "ants" count as the
                    // same target.
                    if (targetlist.get(i).getName().equalsIgnoreCase(target_name[0])) {
                        Log.e("alearyadded", "alreadyadded");
                        true_False = "true";
                    }
                }


                // The empty check comes after the scan, but only this branch acts on an empty
                // name; the dialog stays open so the user can pick again.
                if (target_name[0].equalsIgnoreCase("")) {
                    CommonFunction.AlertBox("Please Select Target", getActivity());
                    Log.e("Select Target Name", "Select Target Name");

                } else {
                    Log.e("true", true_False);
                    if (true_False.equalsIgnoreCase("")) {
                        // A fresh one-element list, so insertMultipleRecords writes exactly this
                        // row.
                        targetdtolist = new ArrayList<>();
                        LeadCommercialTargetExtDcDTO leadCommercialTargetExtDcDTO = new LeadCommercialTargetExtDcDTO();

                        leadCommercialTargetExtDcDTO.setTargetDescription(editText_desc.getText().toString());
                        leadCommercialTargetExtDcDTO.setName(target_name[0]);
                        leadCommercialTargetExtDcDTO.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"));
                        leadCommercialTargetExtDcDTO.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(), "userName"));
                        leadCommercialTargetExtDcDTO.setLeadId(leadID);
                        leadCommercialTargetExtDcDTO.setLeadCommercialTargetId("");
                        leadCommercialTargetExtDcDTO.setTargetSysName(target_sysname[0]);
                        leadCommercialTargetExtDcDTO.setCreatedBy(String.valueOf(ParameterUtill.created_by));
                        leadCommercialTargetExtDcDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                        leadCommercialTargetExtDcDTO.setModifiedBy("");
                        leadCommercialTargetExtDcDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                        // Each new row gets its own unique mobile id.
                        leadCommercialTargetExtDcDTO.setMobileTargetId(CommonFunction.getUniqueID());
                        leadCommercialTargetExtDcDTO.setWdoProblemIdentificationId("");
                        leadCommercialTargetExtDcDTO.setModifiedDate(CommonFunction.getCurrentDateTime());

                        // Case-insensitive, so loading "Monthly visit" and saving "monthly visit"
                        // still records "false".
                        if (!Description_txt[0].equalsIgnoreCase(editText_desc.getText().toString())) {
                            ischange[0] = "true";
                        } else {
                            ischange[0] = "false";
                        }
                        leadCommercialTargetExtDcDTO.setIsChangedTargetDesc(ischange[0]);

                        targetdtolist.add(leadCommercialTargetExtDcDTO);

                        Log.e("targetlist", "" + targetdtolist.size());

                        try {

                            JSONArray array = new JSONArray(gson.toJson(targetdtolist));

                            Log.e("array", "" + array);


                            // After inserting, every row for this lead is read back and passed to
                            // the view, not just the new one.
                            dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(targetdtolist)), "TABLE_COMMERCIAL_TARGET_FINAL");
                            JSONArray jsonArray_temp = dpsFunctionFlow.getfinalCommercialTarget(leadID);
                            Log.e("jsonArray", "" + jsonArray_temp.toString());
                            Gson gson_temp = new Gson();
                            ArrayList<LeadCommercialTargetExtDcDTO> targetlist_temp = gson_temp.fromJson(jsonArray_temp.toString(),
                                    new TypeToken<List<LeadCommercialTargetExtDcDTO>>() {
                                    }.getType());

                            settargetDetailsOnView(targetlist_temp);

                            // Dismissed only on success; if JSON conversion throws, the dialog
                            // stays open and nothing further happens.
                            dialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {

                        // The dialog closes before the alert shows; clearing the text then acts on
                        // the dismissed dialog.
                        dialog.dismiss();
                        CommonFunction.AlertBox("Target already taken.", getActivity());
                        editText_desc.setText("");
                    }


                }
            }
        });
        dialog.show();

    }

    /**
     * Same flow as the target dialog, for scopes: builds the list from the scope master and saves
     * one scope row for this lead, refusing a title it already has.
     */
    private void showdialog_All_Select_Scope() {

        // Array holders let the listeners write the current choice, since captured locals must be
        // effectively final.
        final String[] scope_title = new String[1];
        final String[] Description_txt = new String[1];

        final String[] scope_sysname = new String[1];
        final String[] scope_id = new String[1];

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.save_selectoption);
        RelativeLayout relative_category = (RelativeLayout) dialog.findViewById(R.id.relative_category);
        Spinner spinner_service = (Spinner) dialog.findViewById(R.id.spinner_service);

        final EditText editText_desc = (EditText) dialog.findViewById(R.id.editText_desc);

        Button save_btn = (Button) dialog.findViewById(R.id.save_btn);
        Button cancel_btn = (Button) dialog.findViewById(R.id.cancel_btn);

        editText_desc.setText("");
        relative_category.setVisibility(View.GONE);

        // get all scopes


        JSONArray jsonArray = dpsFunctionFlow.getScopeMaster();

        final ArrayList<String> scopelist = new ArrayList<>();
        final ArrayList<String> list1 = new ArrayList<>();
        // Position 0 is this placeholder; real scope entries start at position 1.
        scopelist.add("Select Scope");


        Gson gson = new Gson();
        final ArrayList<ScopeMasterDTO> ServiceScopeDTOlist = gson.fromJson(jsonArray.toString(),
                new TypeToken<List<ScopeMasterDTO>>() {
                }.getType());
        for (int i = 0; i < ServiceScopeDTOlist.size(); i++) {
            // getIsActive() must be non-null here; only entries whose value is "false", in any
            // case, are listed.
            if (ServiceScopeDTOlist.get(i).getIsActive().equalsIgnoreCase("false")) {
                scopelist.add(ServiceScopeDTOlist.get(i).getTitle());
                list1.add(ServiceScopeDTOlist.get(i).getSysName());
            }
        }

        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, scopelist);
        spinner_service.setAdapter(arrayAdapter);

        spinner_service.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("Position", "" + i);

                // The placeholder clears all captured fields, so an empty scope_title on save
                // means no scope was chosen.
                if (i == 0) {
                    editText_desc.setText("");
                    scope_title[0] = "";
                    Description_txt[0] = "";
                    scope_sysname[0] = "";
                    scope_id[0] = "";
                } else {
                    if (!CommonFunction.checkString(ServiceScopeDTOlist.get(i - 1).getDescription(), "").equalsIgnoreCase("")) {
                        editText_desc.setText(Html.fromHtml(ServiceScopeDTOlist.get(i - 1).getDescription()).toString());
                        scope_title[0] = scopelist.get(i);
                        scope_sysname[0] = ServiceScopeDTOlist.get(i - 1).getSysName();
                        scope_id[0] = ServiceScopeDTOlist.get(i - 1).getScopeId();
                        // Stored as the same plain text shown in the field, so an untouched
                        // description compares equal on save.
                        Description_txt[0] = Html.fromHtml(ServiceScopeDTOlist.get(i - 1).getDescription()).toString();
                    } else {

                        // With no description, the title is kept but sysname and id are saved as
                        // empty strings, and the text field keeps whatever it held.
                        scope_title[0] = scopelist.get(i);
                        Description_txt[0] = "";
                        scope_sysname[0] = "";
                        scope_id[0] = "";
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Set on save to "true" only when the description differs, ignoring case, from the loaded
        // one.
        final String[] ischange = {"false"};
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("txt", "" + editText_desc.getText().toString() + "," + scope_title[0]);

                JSONArray jsonArray = dpsFunctionFlow.getfinalCommercialScope(leadID);
                Log.e("jsonArray", "" + jsonArray.length());
                Gson gson = new Gson();
                ArrayList<LeadCommercialScopeExtDcDTO> targetlist = gson.fromJson(jsonArray.toString(),
                        new TypeToken<List<LeadCommercialScopeExtDcDTO>>() {
                        }.getType());
                String true_False = "";
                // Full scan without break; any case-insensitive title match marks the scope as
                // already added.
                for (int i = 0; i < targetlist.size(); i++) {
                    if (targetlist.get(i).getTitle().equalsIgnoreCase(scope_title[0])) {
                        Log.e("alearyadded", "alreadyadded");
                        true_False = "true";
                    }
                }


                // Nothing is saved without a chosen scope; the dialog stays open.
                if (scope_title[0].equalsIgnoreCase("")) {
                    Log.e("Select Target Name", "Select Target Name");
                    CommonFunction.AlertBox("Please Select Scope", getActivity());
                } else {
                    Log.e("true", true_False);
                    if (true_False.equalsIgnoreCase("")) {
                        // A new list holding only this row, so the insert writes exactly one
                        // record.
                        scopedtolist = new ArrayList<>();

                        LeadCommercialScopeExtDcDTO leadCommercialScopeExtDcDTO = new LeadCommercialScopeExtDcDTO();

                        leadCommercialScopeExtDcDTO.setScopeDescription(editText_desc.getText().toString());
                        leadCommercialScopeExtDcDTO.setTitle(scope_title[0]);
                        leadCommercialScopeExtDcDTO.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"));
                        leadCommercialScopeExtDcDTO.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(), "userName"));

                        leadCommercialScopeExtDcDTO.setScopeSysName(scope_sysname[0]);
                        // The row id is set to the master scope id picked in the spinner, or ""
                        // when that entry had no description.
                        leadCommercialScopeExtDcDTO.setLeadCommercialScopeId(scope_id[0]);
                        leadCommercialScopeExtDcDTO.setLeadId(leadID);
                        leadCommercialScopeExtDcDTO.setCreatedBy(String.valueOf(ParameterUtill.created_by));
                        leadCommercialScopeExtDcDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                        leadCommercialScopeExtDcDTO.setModifiedBy("");
                        leadCommercialScopeExtDcDTO.setModifiedDate(CommonFunction.getCurrentDateTime());

                        if (!Description_txt[0].equalsIgnoreCase(editText_desc.getText().toString())) {
                            ischange[0] = "true";
                        } else {
                            ischange[0] = "false";
                        }
                        leadCommercialScopeExtDcDTO.setIsChangedScopeDesc(ischange[0]);

                        scopedtolist.add(leadCommercialScopeExtDcDTO);

                        Log.e("targetlist", "" + scopedtolist.size());

                        try {

                            JSONArray array = new JSONArray(gson.toJson(scopedtolist));

                            Log.e("array", "" + array);


                            // After inserting, all scope rows for this lead are re-read and handed
                            // to the view.
                            dpsFunctionFlow.insertMultipleRecords(new JSONArray(gson.toJson(scopedtolist)), "TABLE_COMMERCIAL_SCOPE_FINAL");
                            JSONArray jsonArray_temp = dpsFunctionFlow.getfinalCommercialScope(leadID);
                            Log.e("jsonArray", "" + jsonArray_temp.length());
                            Gson gson_temp = new Gson();
                            ArrayList<LeadCommercialScopeExtDcDTO> targetlist_temp = gson_temp.fromJson(jsonArray_temp.toString(),
                                    new TypeToken<List<LeadCommercialScopeExtDcDTO>>() {
                                    }.getType());

                            setscopeDetailsOnView(targetlist_temp);


                            // Closes only after a successful insert and refresh; on JSONException
                            // the dialog remains open.
                            dialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {

                        // The dialog is closed first, then the alert is shown; the text reset acts
                        // on the closed dialog.
                        dialog.dismiss();
                        CommonFunction.AlertBox("Scope already Taken.", getActivity());
                        editText_desc.setText("");
                    }


                }


            }
        });

        dialog.show();

    }



}
