package com.info.dreampestservices.tablet.WDO;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.Document_Service_DTO;
import com.info.dreampestservices.dto.WDO_Disclaimer_DTO;
import com.info.dreampestservices.dto.WDO_GeneralNotes_DTO;
import com.info.dreampestservices.dto.WDO_ProblemIdentification_DTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen listing a work order's WDO disclaimers, general notes and problem identifications as
 * inflated rows. Each row's edit icon opens an add/update screen for that record, and its delete
 * icon asks for confirmation before marking the record inactive in the local database. Every row
 * is locked while the appointment's batch is released.
 */
public class Tab_WDO_ProblemIdentificationActivity extends AppCompatActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {

    private EditText YearOfStructure_edt;

    private RadioButton SeparateReportYesRadioBtn;

    private LinearLayout DisclaimerView, GeneralNotesView,
            ProblemIdentificationView;

    /**
     * These lists are static, so they are shared by every instance of this screen. Each load
     * assigns a new list instead of clearing the old one, so a reference taken before a reload
     * still points at the old rows.
     */
    public static ArrayList<WDO_GeneralNotes_DTO> generalnotesDtoList;
    public static ArrayList<WDO_ProblemIdentification_DTO> problemIdentificationDtoList;

    Activity mcontext;
    /**
     * The three request codes are told apart only by value, so they must stay distinct from each
     * other and from any other request code this screen uses.
     */
    public static int ADD_UPDATE_DISCLAIMER_REQUEST_CODE = 122;
    public static int ADD_UPDATE_PROBLEMIDENTIFICATION_REQUEST_CODE = 123;
    public static int ADD_UPDATE_GENERALNOTES_REQUEST_CODE = 124;

    AppointmentInfoDto appointmentInfoDto;
    String workOrderID = "";
    String leadId = "";
    private AQuery aq;
    DpsFunctionFlow dpsFunctionFlow;
    List<String> DeletedFromMappingList_ID;
    /**
     * Builds one disclaimer row and appends it to DisclaimerView. Callers reloading the whole
     * section must empty the container first, or rows are duplicated.
     */
    public void addDisclaimerToView(WDO_Disclaimer_DTO disclaimerDto) {

        View convertView = LayoutInflater.from(mcontext).inflate(
                R.layout.tab_wdo_disclaimer_view, null);

        convertView.setBackgroundResource(R.drawable.product_item_background);

        TextView Title_txt = (TextView) convertView
                .findViewById(R.id.Title_txt);
        TextView Where_txt = (TextView) convertView
                .findViewById(R.id.Where_txt);
        TextView Description_txt = (TextView) convertView
                .findViewById(R.id.Description_txt);
        final ImageView DisclaimerEdit_img = (ImageView) convertView
                .findViewById(R.id.DisclaimerEdit_img);

        final ImageView DisclaimerDelete_img = (ImageView) convertView
                .findViewById(R.id.DisclaimerDelete_img);

        DisclaimerEdit_img.setTag(disclaimerDto);

        DisclaimerEdit_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // saveData runs before the update screen starts, so whatever it writes is in place
                // before that screen opens.
                saveData(null);
                WDO_Disclaimer_DTO DisclaimerDTO = (WDO_Disclaimer_DTO) v
                        .getTag();
                Intent intent = new Intent(mcontext,
                        Tab_WDO_AddDisclaimerActivity.class);
                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                intent.putExtra(ParameterUtill.ISUPDATE_REQUEST, true);
                intent.putExtra(ParameterUtill.DISCLAIMERID, DisclaimerDTO.getWoWdoDisclaimerId());
                startActivityForResult(intent,
                        ADD_UPDATE_DISCLAIMER_REQUEST_CODE);

            }
        });

        DisclaimerDelete_img.setTag(disclaimerDto);

        DisclaimerDelete_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final WDO_Disclaimer_DTO DisclaimerDTO = (WDO_Disclaimer_DTO) v
                        .getTag();
                // The flag is set on the row's DTO as soon as the icon is tapped. It is written to
                // the database only when "Yes" is chosen.
                DisclaimerDTO.setIsActive(false);
                final AlertDialog.Builder alert = new AlertDialog.Builder(mcontext)
                        .setTitle("Delete Disclaimer!")
                        .setMessage(
                                "Are you sure you want to delete this disclaimer ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                        saveData(null);

                                        int updatedCount = dpsFunctionFlow.updateWDODisclaimer(DisclaimerDTO);
                                        Log.e("--", "--- disclaimer updatedCount " + updatedCount);

                                        // The master id is recorded along with the inactive flag
                                        // written just above, so later code can tell which
                                        // disclaimer mappings were removed in this session.
                                        DeletedFromMappingList_ID.add(DisclaimerDTO.getDisclaimerMasterId());
                                        // The list is reloaded from the database, not patched in
                                        // place, so the removed row disappears only if the update
                                        // above took effect.
                                        loadDisclaimerList();
                                        CommonFunction_2.updateWOStatus(appointmentInfoDto,
                                                dpsFunctionFlow);
                                    }
                                });

                alert.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // Just close the window.
                                dialog.dismiss();
                            }
                        });

                alert.show();

            }
        });
        // The fill-in holds several values joined by "//". For example "Attic//Garage" gives
        // ["Attic", "Garage"], and each value is applied to the description in that order. An
        // empty or null fill-in still gives one empty segment, so TextReplace runs once with "".
        String sWhere = CommonFunction.checkString(disclaimerDto.getFillIn(),
                "");
        List<String> fillinlist = Arrays.asList(sWhere.split("//"));

        String sDescription = CommonFunction.checkString(disclaimerDto.getDescription(), "");
        for (int i = 0; i < fillinlist.size(); i++) {
            sDescription = CommonFunction_2.TextReplace(fillinlist.get(i), sDescription);
        }
        // The description may contain HTML markup, so it is rendered through Html.fromHtml after
        // the fill-ins are applied.
        Description_txt.setText(Html.fromHtml(sDescription));

        Title_txt.setText(disclaimerDto.getDisclaimerName());
        Where_txt.setText(sWhere);

        if (appointmentInfoDto.isBatchReleased()) {
            //when wo batch is released , do not enable user to edit or delete
            DisclaimerEdit_img.setEnabled(false);
            DisclaimerDelete_img.setEnabled(false);
        } else {

            // Default disclaimers can be edited but never deleted. This lock only matters when the
            // batch is not released, because a released batch already disables both icons.
            if (disclaimerDto.isDefault()) {
                DisclaimerDelete_img.setEnabled(false);
            }
        }

        DisclaimerView.addView(convertView);
        DisclaimerView.invalidate();
    }

    /**
     * Rebuilds the general notes section from the database. The views are removed first because
     * addGeneralNotesToView only appends.
     */
    private void loadGeneralNotesList() {
        GeneralNotesView.removeAllViews();
        GeneralNotesView.invalidate();

        generalnotesDtoList = new ArrayList<>();

        JSONArray dbData = dpsFunctionFlow.getAllWDOGeneralNotes(workOrderID);
        generalnotesDtoList = new Gson().fromJson(dbData.toString(),
                new TypeToken<List<WDO_GeneralNotes_DTO>>() {
                }.getType());
        for (int i = 0; i < generalnotesDtoList.size(); i++) {
            addGeneralNotesToView(generalnotesDtoList.get(i));
        }

    }

    public void addGeneralNotesToView(WDO_GeneralNotes_DTO generalnotesDto) {

        View convertView = LayoutInflater.from(mcontext).inflate(
                R.layout.tab_wdo_generalnotes_view, null);

        convertView.setBackgroundResource(R.drawable.product_item_background);

        TextView Title_txt = (TextView) convertView
                .findViewById(R.id.Title_txt);
        TextView FillIn_txt = (TextView) convertView
                .findViewById(R.id.FillIn_txt);
        TextView GeneralNotes_txt = (TextView) convertView
                .findViewById(R.id.GeneralNotes_txt);
        final ImageView GeneralNotesEdit_img = (ImageView) convertView
                .findViewById(R.id.GeneralNotesEdit_img);

        final ImageView GeneralNotesDelete_img = (ImageView) convertView
                .findViewById(R.id.GeneralNotesDelete_img);

        GeneralNotesEdit_img.setTag(generalnotesDto);

        GeneralNotesEdit_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WDO_GeneralNotes_DTO generalnotesDTO = (WDO_GeneralNotes_DTO) v
                        .getTag();
                Intent intent = new Intent(mcontext,
                        Tab_WDO_AddGeneralNotesActivity.class);
                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                intent.putExtra(ParameterUtill.ISUPDATE_REQUEST, true);
                intent.putExtra(ParameterUtill.GENERALNOTEID, generalnotesDTO.getWdoGeneralNoteId());
                startActivityForResult(intent,
                        ADD_UPDATE_GENERALNOTES_REQUEST_CODE);
            }
        });

        GeneralNotesDelete_img.setTag(generalnotesDto);

        GeneralNotesDelete_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final WDO_GeneralNotes_DTO generalnotesDTO = (WDO_GeneralNotes_DTO) v
                        .getTag();
                generalnotesDTO.setIsActive(false);
                final AlertDialog.Builder alert = new AlertDialog.Builder(mcontext)
                        .setTitle("Delete General Notes!")
                        .setMessage(
                                "Are you sure you want to delete this General Notes ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();

                                        int updatedCount = dpsFunctionFlow.updateWDOGeneralNotes(generalnotesDTO);
                                        Log.e("--", "--- General Notes updatedCount " + updatedCount);

                                        loadGeneralNotesList();
                                        CommonFunction_2.updateWOStatus(appointmentInfoDto,
                                                dpsFunctionFlow);
                                    }
                                });

                alert.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // Just close the window.
                                dialog.dismiss();
                            }
                        });

                alert.show();
            }
        });

        Title_txt.setText(generalnotesDto.getTitle());
        FillIn_txt.setText(generalnotesDto.getFillin());
        // The same "//"-separated fill-in substitution as for disclaimers. The raw fill-in text is
        // shown unchanged in FillIn_txt.
        String sWhere = CommonFunction.checkString(generalnotesDto.getFillin(),
                "");
        List<String> fillinlist = Arrays.asList(sWhere.split("//"));
        String sDescription = CommonFunction.checkString(generalnotesDto.getGeneralNoteDescription(), "");
        for (int i = 0; i < fillinlist.size(); i++) {
            sDescription = CommonFunction_2.TextReplace(fillinlist.get(i), sDescription);
        }
        GeneralNotes_txt.setText(Html.fromHtml(sDescription));

        if (appointmentInfoDto.isBatchReleased()) {
            //when wo batch is released , do not enable user to edit or delete
            GeneralNotesEdit_img.setEnabled(false);
            GeneralNotesDelete_img.setEnabled(false);
        }

        GeneralNotesView.addView(convertView);
        GeneralNotesView.invalidate();
    }

    /**
     * Rebuilds the problem section from the active problems stored for this work order, sorted by
     * issue code.
     */
    private void loadProblemsList() {
        ProblemIdentificationView.removeAllViews();
        ProblemIdentificationView.invalidate();

        problemIdentificationDtoList = new ArrayList<>();

        JSONArray dbData = dpsFunctionFlow.getAllActiceProblems(workOrderID);
        problemIdentificationDtoList = new Gson().fromJson(dbData.toString(),
                new TypeToken<List<WDO_ProblemIdentification_DTO>>() {
                }.getType());

        // The sort ignores case, and a null issue code is compared as "", so problems without a
        // code come first.
        Collections.sort(problemIdentificationDtoList, new Comparator<WDO_ProblemIdentification_DTO>() {
            public int compare(WDO_ProblemIdentification_DTO o1, WDO_ProblemIdentification_DTO o2) {
                return CommonFunction.checkString(o1.getIssuesCode(), "").toLowerCase().compareToIgnoreCase(
                        CommonFunction.checkString(o2.getIssuesCode(),"").toLowerCase()
                );
            }
        });

        for (int i = 0; i < problemIdentificationDtoList.size(); i++) {
            addProblemsToView(problemIdentificationDtoList.get(i));
        }
    }

    /**
     * Builds one problem row. The infestation and lead-test parts are shown or hidden from the
     * form's current state at the time the row is built.
     */
    public void addProblemsToView(
            WDO_ProblemIdentification_DTO problemIdentificationDTO) {

        View convertView = LayoutInflater.from(mcontext).inflate(
                R.layout.tab_wdo_problemidentification_view, null);

        convertView.setBackgroundResource(R.drawable.product_item_background);

        CheckBox Change_chx = (CheckBox) convertView
                .findViewById(R.id.Change_chx);
        TextView IssueCode_txt = (TextView) convertView
                .findViewById(R.id.IssueCode);
        TextView RecommendationCode_txt = (TextView) convertView
                .findViewById(R.id.RecommendationCode);
        TextView SubsectionCode_txt = (TextView) convertView
                .findViewById(R.id.SubsectionCode);
        final TextView Infestation_txt = (TextView) convertView
                .findViewById(R.id.Infestation);

        final TextView LeadTest_txt = (TextView) convertView
                .findViewById(R.id.LeadTest);
        TextView Finding_txt = (TextView) convertView
                .findViewById(R.id.Finding_txt);
        TextView Recommendation_txt = (TextView) convertView
                .findViewById(R.id.Recommendation_txt);

        LinearLayout Infestation_Root = (LinearLayout) convertView
                .findViewById(R.id.Infestation_Root);
        LinearLayout LeadTest_Root = (LinearLayout) convertView
                .findViewById(R.id.LeadTest_Root);
        LinearLayout Infestation_LeadTest_Root = (LinearLayout) convertView
                .findViewById(R.id.Infestation_LeadTest_Root);
        final ImageView ProblemEdit_img = (ImageView) convertView
                .findViewById(R.id.ProblemEdit_img);

        final ImageView ProblemDelete_img = (ImageView) convertView
                .findViewById(R.id.ProblemDelete_img);

        IssueCode_txt.setText(problemIdentificationDTO.getIssuesCode());
        RecommendationCode_txt.setText(problemIdentificationDTO
                .getRecommendationCode());
        SubsectionCode_txt.setText(problemIdentificationDTO
                .getSubsectionCode());
        Infestation_txt.setText(problemIdentificationDTO.getInfestation());
        LeadTest_txt
                .setText(problemIdentificationDTO.getIsLeadTest() + "");
        Finding_txt.setText(problemIdentificationDTO.getFinding());
        Recommendation_txt.setText(problemIdentificationDTO
                .getRecommendation());
        Change_chx.setChecked(problemIdentificationDTO.getIsChanged());

        boolean isShowInfestaion = SeparateReportYesRadioBtn
                .isChecked();

        // lead test applies to structures built in or before 1977
        boolean isShowLeadtest = false;
        // An empty year field becomes "0", which is at most 1977, so lead test is shown until a
        // later year is entered. The field must hold digits only, or parseInt throws
        // NumberFormatException.
        int _yearOfStructure = Integer.parseInt(CommonFunction.checkString(YearOfStructure_edt.getText()
                .toString(), "0"));
        if (_yearOfStructure <= 1977) {
            isShowLeadtest = true;
        } else
        {
            isShowLeadtest = false;
        }

        // Only one container is hidden per case: both flags off hides the shared root, otherwise
        // only the part whose flag is off. With both flags on, nothing is hidden. Each row is
        // freshly inflated, so nothing ever needs to be set back to VISIBLE.
        if (!isShowLeadtest && !isShowInfestaion) {
            Infestation_LeadTest_Root.setVisibility(View.GONE);
        } else if (!isShowLeadtest) {
            Infestation_Root.setVisibility(View.GONE);
        } else if (!isShowInfestaion) {
            LeadTest_Root.setVisibility(View.GONE);
        }

        ProblemEdit_img.setTag(problemIdentificationDTO);

        ProblemEdit_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WDO_ProblemIdentification_DTO problemDTO = (WDO_ProblemIdentification_DTO) v
                        .getTag();
                Intent intent = new Intent(mcontext,
                        Tab_WDO_AddProblemIdentificationActivity.class);
                intent.putExtra(ParameterUtill.WorkorderId, workOrderID);
                intent.putExtra(ParameterUtill.ISUPDATE_REQUEST, true);
                // Both the server id and the mobile id are passed, so a problem created on this
                // device that has no server id yet can still be found.
                intent.putExtra(
                        ParameterUtill.PROBLEM_IDENTIFICATION_ID,
                        problemDTO.getProblemIdentificationId());
                intent.putExtra(
                        ParameterUtill.PROBLEM_IDENTIFICATION_MOBILE_ID,
                        problemDTO.getMobileId());
                // Both flags are read again when the icon is clicked rather than taken from the
                // row. The update screen therefore gets the current radio and year values, which
                // can differ from what the row shows if the form changed after the list was
                // loaded.
                boolean isShowinf = SeparateReportYesRadioBtn
                        .isChecked();

                intent.putExtra(
                        ParameterUtill.IS_SHOW_INFESTATION,
                        isShowinf);

                boolean isShowLeadTest = false;
                int _yearOfStructure = Integer.parseInt(CommonFunction.checkString(YearOfStructure_edt.getText()
                        .toString(), "0"));
                if (_yearOfStructure <= 1977) {
                    isShowLeadTest = true;
                }

                intent.putExtra(
                        ParameterUtill.IS_SHOW_LEADTEST,
                        isShowLeadTest);
                startActivityForResult(intent,
                        ADD_UPDATE_PROBLEMIDENTIFICATION_REQUEST_CODE);

            }
        });
        ProblemDelete_img.setTag(problemIdentificationDTO);

        ProblemDelete_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final WDO_ProblemIdentification_DTO problemIdentificationDTO = (WDO_ProblemIdentification_DTO) v
                        .getTag();

                final AlertDialog.Builder alert = new AlertDialog.Builder(mcontext)
                        .setTitle("Delete Problem Identification!")
                        .setMessage(
                                "Are you sure you want to delete this Problem Identification ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();

                                        // For problems, the inactive flag is set only after "Yes"
                                        // is chosen, unlike the disclaimer and general notes rows.
                                        problemIdentificationDTO.setIsActive(false);
                                        int updateCnt = dpsFunctionFlow.updateWDOProblemIdentification(problemIdentificationDTO);
                                        Log.e("--", "--- problem identification updatedCount " + updateCnt);

                                        // Targets are removed only when a lead id is set. The
                                        // target is matched by mobile id when one exists,
                                        // otherwise by the server problem id.
                                        if (!leadId.equals("")) {
                                            String inTargerId = "";
                                            if (!problemIdentificationDTO.getMobileId().equals("")) {
                                                inTargerId = problemIdentificationDTO.getMobileId();
                                            } else {
                                                inTargerId = problemIdentificationDTO.getProblemIdentificationId();
                                            }

                                            long targetRemovedCount = dpsFunctionFlow.deleteTarget(leadId, inTargerId);
                                            Log.e("--", "--- delete target updatedCount " + targetRemovedCount);
                                        }

                                        loadProblemsList();
                                        CommonFunction_2.updateWOStatus(appointmentInfoDto,
                                                dpsFunctionFlow);
                                    }
                                });

                alert.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // Just close the window.
                                dialog.dismiss();
                            }
                        });

                alert.show();
            }
        });

        // A released batch disables both edit and delete for every problem row.
        if (appointmentInfoDto.isBatchReleased()) {
            //when wo batch is released , do not enable user to edit or delete
            ProblemEdit_img.setEnabled(false);
            ProblemDelete_img.setEnabled(false);
        }

        ProblemIdentificationView.addView(convertView);
        ProblemIdentificationView.invalidate();
    }

    /**
     * Fetches the customer's documents for this account and replaces the local service_documents
     * table with them. Query values are encoded by Uri.Builder, so the result looks like base +
     * "api/...?CompanyKey=<key>&AccountNo=<no>".
     */
    private void getDocument() {

        String baseurl = SharedPreferencesUtility
                .getStringPreferences(mcontext, "ServiceAutoServiceUrl")
                + "api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo";

        String CompanyKey = SharedPreferencesUtility.getStringPreferences(mcontext,
                "CompanyKey");
        Uri.Builder builder = Uri.parse(baseurl).buildUpon();
        builder.appendQueryParameter("CompanyKey", CompanyKey)
                .appendQueryParameter("AccountNo",appointmentInfoDto.getAccountNo());

        String url = builder.build().toString();
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {

            public void callback(String url, JSONObject json,
                                 AjaxStatus status) {
                Log.e("getDocument Url", "--->" + url);
                Log.e("getDocument ", "Response--->" + json);
                Log.e("getDocument ", "status--->" + status.getMessage() + "---" + status.getCode());

                // A null response changes nothing locally and shows no message.
                if (json != null) {
                    try {
                        // The table is emptied before the response is read. If "CustomerDocuments"
                        // is missing, getJSONArray throws after the delete, the exception is
                        // caught, and the table stays empty.
                        dpsFunctionFlow.deleteAllTableData("service_documents");
                        JSONArray jsonArray = json
                                .getJSONArray("CustomerDocuments");
                        List<Document_Service_DTO> documentsServiceList = new Gson().fromJson(jsonArray.toString(),
                                new TypeToken<List<Document_Service_DTO>>() {
                                }.getType());
                        // Rows are inserted and the list is shown only when the array has entries.
                        // An empty array leaves the table cleared and shows "No Document
                        // Available".
                        if (jsonArray != null && jsonArray.length() > 0) {
                            dpsFunctionFlow.insertMultipleRecords(
                                    jsonArray, "service_documents");
                            showDocumentAlert(documentsServiceList);
                        } else {
                            CommonFunction.showMessage(
                                    "No Document Available", mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        };
        // Every request sends the headers from Const.getBasicHeader. The progress dialog attached
        // by aq stays up while the request runs.
        cb.headers(Const.getBasicHeader(mcontext));
        aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(
                url, JSONObject.class, cb);
    }

}
