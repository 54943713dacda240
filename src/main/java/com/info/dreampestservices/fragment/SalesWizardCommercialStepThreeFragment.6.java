package com.info.dreampestservices.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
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
 * Fragment for step three of the commercial sales wizard. It lets the user attach targets, scopes
 * and services to the lead held in leadID, using the local store in dpsFunctionFlow.
 */
public class SalesWizardCommercialStepThreeFragment extends Fragment implements View.OnClickListener {
    View view;

    DpsFunctionFlow dpsFunctionFlow;
    ArrayList<LeadCommercialTargetExtDcDTO> targetdtolist;
    ArrayList<LeadCommercialScopeExtDcDTO> scopedtolist;
    String leadID,branchSysName;
    /**
     * Chooser dialog. Each option closes it after opening the next screen or dialog. It cannot be
     * cancelled by back press or an outside touch, so the dismiss button is the only other way
     * out.
     */
    private void showdilogtoselectoption() {
        final Dialog dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.addselectoption_dialog);


        final TextView target_txt = dialog.findViewById(R.id.target_txt);
        final TextView scope_txt = dialog.findViewById(R.id.scope_txt);
        final TextView service_txt = dialog.findViewById(R.id.service_txt);
        final TextView dismiss = dialog.findViewById(R.id.dismiss);

        target_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialog_All_Select_Target();
                dialog.dismiss();
            }
        });

        scope_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialog_All_Select_Scope();
                dialog.dismiss();
            }
        });

        service_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The lead id is passed under the "salesDetailData" key. "id" and "case" are sent
                // as empty strings.
                Intent serviceIntent = new Intent(getActivity(), SelectServiceActivity.class);
                serviceIntent.putExtra("branchSysName",branchSysName);
                serviceIntent.putExtra("salesDetailData",leadID);
                serviceIntent.putExtra("id","");
                serviceIntent.putExtra("case","");
                startActivity(serviceIntent);
                dialog.dismiss();
            }
        });

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Target dialog. It fills a spinner from the target master and, on save, stores one target row
     * for this lead unless a target with the same name is already stored.
     */
    private void showdialog_All_Select_Target() {
        final Dialog dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.save_selectoption);

        RelativeLayout relative_category = dialog.findViewById(R.id.relative_category);
        final Spinner spinner_service = (Spinner) dialog.findViewById(R.id.spinner_service);
        final EditText desc_txt = (EditText) dialog.findViewById(R.id.editText_desc);
        final Button save_btn = (Button) dialog.findViewById(R.id.save_btn);
        final Button cancel_btn = (Button) dialog.findViewById(R.id.cancel_btn);
        desc_txt.setText("");

        // Single-element arrays let the anonymous listeners below write the current selection,
        // since captured locals must be final.
        final String[] target_name = new String[1];
        final String[] Description_txt = new String[1];
        final String[] target_sysname = new String[1];
        final String[] target_id = new String[1];
        // The shared save_selectoption layout has a category row that this dialog hides.
        relative_category.setVisibility(View.GONE);
        JSONArray jsonArray = dpsFunctionFlow.getTarget();
        ArrayList targetlist = new ArrayList();
        ArrayList target_sysnamelist = new ArrayList();
        // Index 0 is a placeholder, so real entries start at spinner position 1.
        targetlist.add("Select Target");

        final ArrayList<ServiceTargetDTO> ServiceTargetDTOlist = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<ServiceTargetDTO>>() {
        }.getType());
        for (int i = 0; i < ServiceTargetDTOlist.size(); i++) {
            // Only entries whose isActive is not "false" (ignoring case) are listed.
            if (!ServiceTargetDTOlist.get(i).getIsActive().equalsIgnoreCase("false")) {
                targetlist.add(ServiceTargetDTOlist.get(i).getName());
                target_sysnamelist.add(ServiceTargetDTOlist.get(i).getSysName());
            }

        }

        ArrayAdapter arrayAdapter1 = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, targetlist);
        spinner_service.setAdapter(arrayAdapter1);
        spinner_service.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                Log.e("Position", "" + position);
                // Choosing the placeholder clears every field, so save then shows the "Please
                // Select Target." prompt.
                if (position == 0) {
                    desc_txt.setText("");
                    target_name[0] = "";
                    Description_txt[0] = "";
                    target_sysname[0] = "";
                    target_id[0] = "";


                } else {

                    // Only a non-blank description is rendered. Otherwise the text box and stored
                    // description are emptied.
                    if (!CommonFunction.checkString(ServiceTargetDTOlist.get(position - 1).getDescription(), "").equalsIgnoreCase("")) {
                        // From API 24 (N) on, the overload with an explicit mode is used. Older
                        // devices use the single-argument form and set plain text.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            desc_txt.setText((Html.fromHtml(ServiceTargetDTOlist.get(position - 1).getDescription().toString(), Html.FROM_HTML_MODE_LEGACY)));
                        } else

                            desc_txt.setText(Html.fromHtml(ServiceTargetDTOlist.get(position - 1).getDescription()).toString());
                        target_name[0] = (String) targetlist.get(position);
                        target_sysname[0] = ServiceTargetDTOlist.get(position - 1).getSysName();
                        target_id[0] = ServiceTargetDTOlist.get(position - 1).getTargetId();

                        // Keeps the plain-text form of the description so save can tell whether
                        // the user edited it.
                        Description_txt[0] = Html.fromHtml(ServiceTargetDTOlist.get(position - 1).getDescription()).toString();

                    } else {
                        desc_txt.setText("");
                        target_name[0] = (String) targetlist.get(position);
                        target_sysname[0] = ServiceTargetDTOlist.get(position - 1).getSysName();
                        target_id[0] = ServiceTargetDTOlist.get(position - 1).getTargetId();
                        Description_txt[0] = "";
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Holds "true" or "false" as text. It is recomputed on every save before it is stored.
        final String ischange[] = {"false"};
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("txt", desc_txt.getText().toString() + "," + target_name[0]);
                String alreadyAdded = "";

                // Stored targets are read again on every save, so the duplicate check sees rows
                // added earlier in this session.
                JSONArray jsonArray = dpsFunctionFlow.getfinalCommercialTarget(leadID);
                Log.e("jsonArray", "" + jsonArray.length());
                ArrayList<LeadCommercialTargetExtDcDTO> targetlist = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LeadCommercialTargetExtDcDTO>>() {
                }.getType());
                for (int i = 0; i < targetlist.size(); i++) {
                    // Duplicates are matched by name, ignoring case.
                    if (targetlist.get(i).getName().equalsIgnoreCase(target_name[0])) {

                        Log.e("alearyadded", "alreadyadded");
                        alreadyAdded = "true";
                    }
                }
                // An empty name means the placeholder is still selected. This check runs after the
                // duplicate scan, so the scan result is ignored in that case.
                if (target_name[0].equalsIgnoreCase("")) {
                    Log.e("Select Target Name", "Select Target Name");
                    CommonFunction.AlertBox("Please Select Target.", getActivity());

                } else {
                    Log.e("true", alreadyAdded);
                    if (alreadyAdded.equalsIgnoreCase("")) {
                        // A fresh list each time means exactly one record goes to
                        // TABLE_COMMERCIAL_TARGET_FINAL per save.
                        targetdtolist = new ArrayList<>();
                        LeadCommercialTargetExtDcDTO targetdto = new LeadCommercialTargetExtDcDTO();
                        targetdto.setTargetDescription(desc_txt.getText().toString());
                        targetdto.setName(target_name[0]);
                        targetdto.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"));
                        targetdto.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(), "userName"));
                        targetdto.setLeadId(leadID);
                        targetdto.setLeadCommercialTargetId("");
                        targetdto.setTargetSysName(target_sysname[0]);
                        targetdto.setCreatedBy(String.valueOf(ParameterUtill.created_by));
                        targetdto.setCreatedDate(CommonFunction.getCurrentDateTime());
                        targetdto.setModifiedBy("");
                        targetdto.setModifiedDate(CommonFunction.getCurrentDateTime());
                        targetdto.setMobileTargetId(CommonFunction.getUniqueID());
                        targetdto.setWdoProblemIdentificationId("");
                        targetdto.setModifiedDate(CommonFunction.getCurrentDateTime());
                        // Marks the description as changed when the edited text differs from the
                        // master text, ignoring case. For example, "Ants" against "ants" counts as
                        // unchanged.
                        if (!Description_txt[0].equalsIgnoreCase(desc_txt.getText().toString())) {
                            ischange[0] = "true";
                        } else {
                            ischange[0] = "false";
                        }
                        targetdto.setIsChangedTargetDesc(ischange[0]);

                        targetdtolist.add(targetdto);
                        Log.e("targetlist", "" + targetdtolist.size());
                        try {
                            Log.e("array", "" + new JSONArray(new Gson().toJson(targetdtolist)));
                            dpsFunctionFlow.insertMultipleRecords(new JSONArray(new Gson().toJson(targetdtolist)), "TABLE_COMMERCIAL_TARGET_FINAL");
                            // The view is rebuilt from the stored rows, not from the list just
                            // built, so it shows every target for this lead.
                            JSONArray jsonArray1 = dpsFunctionFlow.getfinalCommercialTarget(leadID);
                            Log.e("jsonArray", "" + jsonArray1.toString());
                            ArrayList<LeadCommercialTargetExtDcDTO> targetdtoarrlist = new Gson().fromJson(jsonArray1.toString(), new TypeToken<List<LeadCommercialTargetExtDcDTO>>() {
                            }.getType());
                            settargetDetailsOnView(targetdtoarrlist);

                            dialog.dismiss();

                        } catch (JSONException e) {
                            // If JSON conversion throws, the view is not refreshed and the dialog
                            // stays open.
                            e.printStackTrace();
                        }
                    } else {
                        // The dialog closes before the alert appears, so the user must reopen it
                        // to pick another target.
                        dialog.dismiss();

                        CommonFunction.AlertBox("Target already taken.", getActivity());
                        desc_txt.setText("");
                    }
                }

            }
        });
        dialog.show();
    }


    /**
     * Scope dialog. It works like the target dialog but reads the scope master, stores into
     * TABLE_COMMERCIAL_SCOPE_FINAL, and matches duplicates by title.
     */
    private void showdialog_All_Select_Scope() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.save_selectoption);

        RelativeLayout relative_category = dialog.findViewById(R.id.relative_category);
        final Spinner spinner_service =  dialog.findViewById(R.id.spinner_service);
        final EditText desc_txt =  dialog.findViewById(R.id.editText_desc);
        final Button save_btn =  dialog.findViewById(R.id.save_btn);
        final Button cancel_btn =  dialog.findViewById(R.id.cancel_btn);
        desc_txt.setText("");

        final String[] scope_title = new String[1];
        final String[] Description_txt = new String[1];
        final String[] scope_sysname = new String[1];
        final String[] scope_id = new String[1];
        relative_category.setVisibility(View.GONE);

        JSONArray jsonArray = dpsFunctionFlow.getScopeMaster();
        ArrayList scopelist = new ArrayList();
        ArrayList scope_sysnamelist = new ArrayList();

        // Index 0 is a placeholder, so real scopes start at spinner position 1.
        scopelist.add("Select Scope");

        final ArrayList<ScopeMasterDTO> ServiceScopeDTOlist = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<ScopeMasterDTO>>() {
        }.getType());
        for (int i = 0; i < ServiceScopeDTOlist.size(); i++) {

            if (ServiceScopeDTOlist.get(i).getIsActive().equalsIgnoreCase("false")) {
                scopelist.add(ServiceScopeDTOlist.get(i).getTitle());
                scope_sysnamelist.add(ServiceScopeDTOlist.get(i).getSysName());
            }
        }

        ArrayAdapter arrayAdapter2 = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, scopelist);
        spinner_service.setAdapter(arrayAdapter2);


        spinner_service.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {

                Log.e("Position", "" + position);
                // The placeholder clears the selection, so save then prompts "Please Select
                // Scope.".
                if (position == 0) {
                    desc_txt.setText("");
                    scope_title[0] = "";
                    Description_txt[0] = "";
                    scope_sysname[0] = "";
                    scope_id[0] = "";

                } else {

                    if (!CommonFunction.checkString(ServiceScopeDTOlist.get(position - 1).getDescription(), "").equalsIgnoreCase("")) {
                        // On API 24 and above, the explicit legacy HTML mode is used. Below that,
                        // the older overload is used and its plain-text result is set.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            desc_txt.setText((Html.fromHtml(ServiceScopeDTOlist.get(position - 1).getDescription().toString(), Html.FROM_HTML_MODE_LEGACY)));

                        } else {
                            desc_txt.setText(Html.fromHtml(ServiceScopeDTOlist.get(position - 1).getDescription()).toString());

                        }
                        scope_title[0] = (String) scopelist.get(position);
                        scope_sysname[0] = ServiceScopeDTOlist.get(position - 1).getSysName();
                        scope_id[0] = ServiceScopeDTOlist.get(position - 1).getScopeId();
                        // Plain-text description kept for the change check on save.
                        Description_txt[0] = Html.fromHtml(ServiceScopeDTOlist.get(position - 1).getDescription()).toString();

                    } else {

                        scope_title[0] = (String) scopelist.get(position);
                        Description_txt[0] = "";
                        scope_sysname[0] = "";
                        scope_id[0] = "";

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Text flag ("true" or "false") for whether the user edited the scope description. It is
        // recomputed on each save.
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
                Log.e("txt", desc_txt.getText().toString() + "," + scope_title[0]);
                String alreadyAdded = "";

                // Stored scopes for this lead are reloaded on each save so the duplicate check is
                // current.
                JSONArray jsonArray = dpsFunctionFlow.getfinalCommercialScope(leadID);
                Log.e("jsonArray", "" + jsonArray.length());
                ArrayList<LeadCommercialScopeExtDcDTO> targetlist = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LeadCommercialScopeExtDcDTO>>() {
                }.getType());
                for (int i = 0; i < targetlist.size(); i++) {
                    // A scope counts as already added when its title matches, ignoring case.
                    if (targetlist.get(i).getTitle().equalsIgnoreCase(scope_title[0])) {

                        Log.e("alearyadded", "alreadyadded");
                        alreadyAdded = "true";
                    }
                }
                // An empty title means nothing was chosen. The prompt wins over any duplicate
                // result.
                if (scope_title[0].equalsIgnoreCase("")) {
                    Log.e("Select Target Name", "Select Target Name");
                    CommonFunction.AlertBox("Please Select Scope.", getActivity());

                } else {
                    Log.e("true", alreadyAdded);
                    if (alreadyAdded.equalsIgnoreCase("")) {
                        // A new single-item list each save, so one scope row is inserted per
                        // click.
                        scopedtolist = new ArrayList<>();
                        LeadCommercialScopeExtDcDTO scopeExtDcDTO = new LeadCommercialScopeExtDcDTO();
                        scopeExtDcDTO.setScopeDescription(desc_txt.getText().toString());
                        scopeExtDcDTO.setTitle(scope_title[0]);
                        scopeExtDcDTO.setCompanyKey(SharedPreferencesUtility.getStringPreferences(getActivity(), "CompanyKey"));
                        scopeExtDcDTO.setUserName(SharedPreferencesUtility.getStringPreferences(getActivity(), "userName"));
                        scopeExtDcDTO.setScopeSysName(scope_sysname[0]);
                        scopeExtDcDTO.setLeadCommercialScopeId(scope_id[0]);

                        scopeExtDcDTO.setLeadId(leadID);
                        scopeExtDcDTO.setCreatedBy(String.valueOf(ParameterUtill.created_by));
                        scopeExtDcDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                        scopeExtDcDTO.setModifiedBy("");
                        scopeExtDcDTO.setModifiedDate(CommonFunction.getCurrentDateTime());

                        // Flags the description as changed only when it differs from the master
                        // text, ignoring case.
                        if (!Description_txt[0].equalsIgnoreCase(desc_txt.getText().toString())) {
                            ischange[0] = "true";
                        } else {
                            ischange[0] = "false";
                        }
                        scopeExtDcDTO.setIsChangedScopeDesc(ischange[0]);
                        scopedtolist.add(scopeExtDcDTO);
                        Log.e("targetlist", "" + scopedtolist.size());
                        try {
                            Log.e("array", "" + new JSONArray(new Gson().toJson(scopedtolist)));
                            dpsFunctionFlow.insertMultipleRecords(new JSONArray(new Gson().toJson(scopedtolist)), "TABLE_COMMERCIAL_SCOPE_FINAL");
                            // Reads every stored scope for the lead back so the view reflects the
                            // whole set, including this insert.
                            JSONArray jsonArray1 = dpsFunctionFlow.getfinalCommercialScope(leadID);
                            Log.e("jsonArray", "" + jsonArray1.length());
                            ArrayList<LeadCommercialScopeExtDcDTO> scopedtoarrlist = new Gson().fromJson(jsonArray1.toString(), new TypeToken<List<LeadCommercialScopeExtDcDTO>>() {
                            }.getType());

                            setscopeDetailsOnView(scopedtoarrlist);
                            dialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A duplicate closes the dialog, then shows the alert.
                        dialog.dismiss();

                        CommonFunction.AlertBox("Scope already taken.", getActivity());
                        desc_txt.setText("");
                    }
                }

            }
        });
        dialog.show();
    }
}
