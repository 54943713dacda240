package com.info.dreampestservices.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.GGQ.BeginAuditActivity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.ResendEmailSalesModule;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.EmailDetailSalesDTO;
import com.info.dreampestservices.dto.OtherDocumentsMasterDto;
import com.info.dreampestservices.dto.ProposalFollowUpDTO;
import com.info.dreampestservices.dto.ServiceFollowUpDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.ParameterUtill;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * This adapter builds the follow-up rows, email send and document list for a sales appointment
 * from locally stored lead data.
 */
@SuppressWarnings("ALL")
public class AdapterAppointment extends BaseAdapter {
    Activity context;
    DpsFunctionFlow dpsFunctionFlow;
    private ArrayList<OtherDocumentsMasterDto> documentsSalesDtos_new;

    private ArrayList<ProposalFollowUpDTO> upProposalDTOArrayList = new ArrayList<>();
    private ArrayList<ServiceFollowUpDTO> upFinalStdDTOArrayList = new ArrayList<>();

    /**
     * Returns the other-documents entries that apply to the services sold on this lead.
     */
    private ArrayList<OtherDocumentsMasterDto> getOtherDocumentList(AppointmentInfoDtoSales appointmentInfoDtoSales) {
        List<OtherDocumentsMasterDto> documentsSalesDtos;
        JSONArray jsoOtherDoc = dpsFunctionFlow.getAllOtherDocuments();

        documentsSalesDtos = new Gson().fromJson(jsoOtherDoc.toString(), new TypeToken<List<OtherDocumentsMasterDto>>() {
        }.getType());
        // The field is replaced on every call, so the returned list holds only this lead's
        // matches.
        documentsSalesDtos_new = new ArrayList<>();

        JSONArray soldServiceArray = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", appointmentInfoDtoSales.getLeadId());
        List<SoldServiceStandardDTO> soldServiceStandardDTOs = new Gson().fromJson(soldServiceArray.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());

        // A document qualifies through the first rule that applies, in this order: department,
        // then service id, then category. The service and category rules are tried only when the
        // department names differ. A document that matches several sold services is added once per
        // match.
        for (int j = 0; j < soldServiceStandardDTOs.size(); j++) {
            for (int i = 0; i < documentsSalesDtos.size(); i++) {
                // Documents with an empty department sysname are skipped entirely, whatever their
                // service or category.
                if (!CommonFunction.checkString(documentsSalesDtos.get(i).getDepartmentSysName(), "").equals("")) {
                    if (soldServiceStandardDTOs.get(j).getDepartmentSysName().equals(documentsSalesDtos.get(i).getDepartmentSysName())) {
                        documentsSalesDtos_new.add(documentsSalesDtos.get(i));
                    } else if (!CommonFunction.checkString(documentsSalesDtos.get(i).getServiceId(), "").equals("0")) {
                        if (soldServiceStandardDTOs.get(j).getServiceId().equals(documentsSalesDtos.get(i).getServiceId())) {
                            documentsSalesDtos_new.add(documentsSalesDtos.get(i));
                        }
                    } else if (!CommonFunction.checkString(documentsSalesDtos.get(i).getCategorySysName(), "").equals("")) {
                        String categorySysname = dpsFunctionFlow.getCategorySysname(soldServiceStandardDTOs.get(j).getServiceSysName());
                        if (categorySysname.equals(documentsSalesDtos.get(i).getCategorySysName())) {
                            documentsSalesDtos_new.add(documentsSalesDtos.get(i));
                        }
                    }

                }
            }

        }

        Log.e("", "" + documentsSalesDtos_new.size());
        return documentsSalesDtos_new;
    }

    /**
     * Either starts the survey or resends the lead's emails, depending on flag.
     */
    private void saveFinalData_sales(AppointmentInfoDtoSales obj, String flag) {

        List<EmailDetailSalesDTO> emailDetailSalesDTOS = new ArrayList<>();

        JSONArray jsonArray = dpsFunctionFlow.getAllRecordByWorkOrderId("appointment_listInfoSales_email", ParameterUtill.LeadId, String.valueOf(obj.getLeadId()));

        emailDetailSalesDTOS = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<EmailDetailSalesDTO>>() {
        }.getType());
        // With no stored emails, the survey still opens, without the internet check used further
        // down.
        if (emailDetailSalesDTOS.size() < 1) {

            if (flag.equals(ParameterUtill.TAKE_SURVEY)) {

                Intent intent = new Intent(context, BeginAuditActivity.class);
                intent.putExtra("SurveyID", obj.getSurveyID());
                intent.putExtra("LeadID", String.valueOf(obj.getLeadId()));
                intent.putExtra("where", "fromSales");
                // Both survey launches use the same extras and request code, so the result is
                // handled the same way.
                context.startActivityForResult(intent, 304);

            } else {
                CommonFunction.messageBox("No email to send", context);
            }

        } else {
            // Stored emails for this lead are deleted before each one is passed back through
            // addEmailAddress_sales. This keeps the selection from being duplicated.
            dpsFunctionFlow.deleteSelectedTableData("appointment_listInfoSales_email", ParameterUtill.LeadId, obj.getLeadId());
            for (EmailDetailSalesDTO emailDetailSalesDTO : emailDetailSalesDTOS) {
                addEmailAddress_sales(emailDetailSalesDTO.getEmailId(), emailDetailSalesDTO.isMailSent(), false, obj);

                Log.e("SELECTED TEAMS: ", emailDetailSalesDTO.getEmailId());
            }


            // The survey flow skips this check, so a survey can start with no email selected.
            if (dpsFunctionFlow.getAllSelectedSalesEmail(String.valueOf(obj.getLeadId())).length() < 1
                    && !flag.equals(ParameterUtill.TAKE_SURVEY)) {
                CommonFunction.showMessage("No email to send", context);
                return;
            }

            if (CommonFunction.haveInternet(context)) {

                if (flag.equals(ParameterUtill.TAKE_SURVEY)) {

                    Intent intent = new Intent(context, BeginAuditActivity.class);
                    intent.putExtra("SurveyID", obj.getSurveyID());
                    intent.putExtra("LeadID", String.valueOf(obj.getLeadId()));
                    intent.putExtra("where", "fromSales");
                    context.startActivityForResult(intent, 304);

                } else {
                    // Email is resent only when there is a connection, and only for flags other
                    // than TAKE_SURVEY.
                    new ResendEmailSalesModule(context, "sales", "last_step").postResendEmailData(obj.getLeadId());
                }
            } else {
                CommonFunction.messageBox("Please connect to internet", context);
            }
        }


    }

    /**
     * Adds one editable follow-up row to layout for each unsold standard and non-standard service
     * on the lead.
     */
    private void setProposalFollowUps(TableLayout layout, AppointmentInfoDtoSales salesDto) {


        JSONArray jsonSoldStaStepArray = dpsFunctionFlow.getAllSalesStandardDetailForSummaryUnSold("LeadId", salesDto.getLeadId());

        List<SoldServiceStandardDTO> soldStandardDtos = new Gson().fromJson(jsonSoldStaStepArray.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());


        // Visibility follows only the unsold standard list.
        if (soldStandardDtos.size() > 0)
            layout.setVisibility(View.VISIBLE);
        else
            layout.setVisibility(View.GONE);

        for (int i = 0; i < soldStandardDtos.size(); i++) {
            ProposalFollowUpDTO obj = new ProposalFollowUpDTO();

            // The default date comes from the configured proposal follow-up day count.
            obj.setProposalFollowupDate(CommonFunction.getFollowUpDate(dpsFunctionFlow.getProposalFollowUpDays()));
            obj.setProposalId("");
            obj.setProposalLeadId(salesDto.getLeadId());
            obj.setProposalServiceId(soldStandardDtos.get(i).getServiceId());
            obj.setProposalServiceName(dpsFunctionFlow.getServiceName(soldStandardDtos.get(i).getServiceSysName()));
            obj.setProposalNotes("Follow up for:" + obj.getProposalServiceName());
            obj.setProposalServiceSysName(soldStandardDtos.get(i).getServiceSysName());
            upProposalDTOArrayList.add(obj);

        }


        JSONArray jsonSoldNonStaStepArray = dpsFunctionFlow.getAllSalesNonStandardFourStepUnSold("LeadId", salesDto.getLeadId());

        List<SoldServiceNonStandardDTO> soldNonStdDtos = new Gson().fromJson(jsonSoldNonStaStepArray.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
        }.getType());


        // Non-standard proposals have no service id or sys name, so these stay empty strings.
        for (int i = 0; i < soldNonStdDtos.size(); i++) {
            ProposalFollowUpDTO obj = new ProposalFollowUpDTO();


            obj.setProposalFollowupDate(CommonFunction.getFollowUpDate(dpsFunctionFlow.getProposalFollowUpDays()));

            obj.setProposalId("");
            obj.setProposalLeadId(salesDto.getLeadId());
            obj.setProposalServiceId("");
            obj.setProposalServiceName(soldNonStdDtos.get(i).getServiceName());
            obj.setProposalNotes("Follow up for: " + obj.getProposalServiceName());
            obj.setProposalServiceSysName("");
            upProposalDTOArrayList.add(obj);

        }

        // The loop walks the whole field list. Entries left by an earlier call are inflated again
        // alongside the new ones.
        for (int i = 0; i < upProposalDTOArrayList.size(); i++) {


            View llDep;
            LayoutInflater ltInflater = LayoutInflater.from(context);
            llDep = ltInflater.inflate(R.layout.proposal_followup_row, null, false);
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            layout.addView(llDep);

            final EditText edtFollowup = llDep.findViewById(R.id.edtProposalFollowup);
            // The text is set before the watcher is attached, so the initial date does not pass
            // through onTextChanged.
            edtFollowup.setText(upProposalDTOArrayList.get(i).getProposalFollowupDate());

            edtFollowup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerFragment dtFrag = new DatePickerFragment();
                    dtFrag.setDatePickerFragment(edtFollowup);
                    dtFrag.show(context.getFragmentManager(), "Date Picker");

                }
            });

            // The watchers write into upProposalDTOArrayList by position, so index i must keep
            // pointing at this row's entry.
            final int finalI = i;
            edtFollowup.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    Log.e("FOLLOWUP DATE new: ", s.toString());

                    if (s != null)
                        upProposalDTOArrayList.get(finalI).setProposalFollowupDate(s.toString());
                    else
                        upProposalDTOArrayList.get(finalI).setProposalFollowupDate("");
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            TextView tv = llDep.findViewById(R.id.tvProposalService);
            tv.setText(upProposalDTOArrayList.get(i).getProposalServiceName());

            final EditText edtNotes = llDep.findViewById(R.id.edtProposalNotes);
            edtNotes.setText(upProposalDTOArrayList.get(i).getProposalNotes());

            edtNotes.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.e("NOTES: ", s.toString());
                    if (s != null)
                        upProposalDTOArrayList.get(finalI).setProposalNotes(s.toString());
                    else
                        upProposalDTOArrayList.get(finalI).setProposalNotes("");
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });


        }

    }

    /**
     * Adds one editable follow-up row per department of the sold services on the lead.
     */
    private void setServiceFollowUps(TableLayout layout, AppointmentInfoDtoSales salesDto) {


        JSONArray jsonSoldStaStepArray = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", salesDto.getLeadId());

        List<SoldServiceStandardDTO> soldStandardDtos = new Gson().fromJson(jsonSoldStaStepArray.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType());


        if (soldStandardDtos.size() > 0)
            layout.setVisibility(View.VISIBLE);
        else
            layout.setVisibility(View.GONE);

        // This collects one entry per sold service. It is then regrouped into one row per
        // department.
        List<ServiceFollowUpDTO> upArrayList = new ArrayList<>();


        for (int i = 0; i < soldStandardDtos.size(); i++) {
            ServiceFollowUpDTO obj = new ServiceFollowUpDTO();

            obj.setLeadId(salesDto.getLeadId());
            obj.setServiceId(soldStandardDtos.get(i).getServiceId());
            obj.setServiceName(dpsFunctionFlow.getServiceName(soldStandardDtos.get(i).getServiceSysName()));
            obj.setServiceSysName(soldStandardDtos.get(i).getServiceSysName());
            obj.setDepartmentSysName(dpsFunctionFlow.getDepartmentSysnameByServiceSysName(soldStandardDtos.get(i).getServiceSysName()));
            obj.setDepartmentId(dpsFunctionFlow.getDepartmentIdByDeptSysName(obj.getDepartmentSysName()));
            obj.setDepartmentName(dpsFunctionFlow.getDepartmentNameBySysName(obj.getDepartmentSysName()));


            upArrayList.add(obj);
        }

        JSONArray jsonSoldNonStaStepArray = dpsFunctionFlow.getAllSalesNonStandardSold("LeadId", salesDto.getLeadId());

        List<SoldServiceNonStandardDTO> soldNonStdDtos = new Gson().fromJson(jsonSoldNonStaStepArray.toString(), new TypeToken<List<SoldServiceNonStandardDTO>>() {
        }.getType());


        // Non-standard services supply their own department sysname. The id and name are looked up
        // from it, as for standard ones.
        for (int i = 0; i < soldNonStdDtos.size(); i++) {
            ServiceFollowUpDTO obj = new ServiceFollowUpDTO();
            obj.setLeadId(salesDto.getLeadId());
            obj.setServiceId("");
            obj.setServiceName(soldNonStdDtos.get(i).getServiceName());
            obj.setDepartmentSysName(soldNonStdDtos.get(i).getDepartmentSysname());
            obj.setDepartmentId(dpsFunctionFlow.getDepartmentIdByDeptSysName(obj.getDepartmentSysName()));
            obj.setDepartmentName(dpsFunctionFlow.getDepartmentNameBySysName(obj.getDepartmentSysName()));

            upArrayList.add(obj);
        }


        // Each department row gets a fresh id of "" and the service follow-up day count as its
        // default date.
        for (int i = 0; i < upArrayList.size(); i++) {
            ServiceFollowUpDTO obj = new ServiceFollowUpDTO();

            obj.setDepartmentSysName(upArrayList.get(i).getDepartmentSysName());
            obj.setDepartmentName(upArrayList.get(i).getDepartmentName());
            obj.setDepartmentId(upArrayList.get(i).getDepartmentId());
            obj.setFollowupDate(CommonFunction.getFollowUpDate(dpsFunctionFlow.getServiceFollowUpDays()));
            obj.setLeadId(salesDto.getLeadId());
            obj.setId("");

            String notes = "";
            // Every row in the same department gets the same comma-joined list of service names.
            // For services A and B in one department this builds ", A, B".
            for (int j = 0; j < upArrayList.size(); j++) {
                if (upArrayList.get(j).getDepartmentSysName().equals(upArrayList.get(i).getDepartmentSysName())) {
                    notes = notes + ", " + upArrayList.get(j).getServiceName();
                }
            }
            // The inner loop always matches j == i, so notes is never empty here. substring(1)
            // drops only the leading comma, so A and B become "Follow up for:  A, B".
            obj.setNotes("Follow up for: " + notes.substring(1));
            upFinalStdDTOArrayList.add(obj);
        }

        // Rows from one department carry identical notes, so this keeps the first row per
        // department. The key is the notes text, so two departments with the same service names
        // also collapse to one row.
        for (int i = 0; i < upFinalStdDTOArrayList.size(); i++) {            //remove duplicates


            for (int j = i + 1; j < upFinalStdDTOArrayList.size(); j++) {
                if (upFinalStdDTOArrayList.get(i).getNotes().equals(upFinalStdDTOArrayList.get(j).getNotes())) {
                    upFinalStdDTOArrayList.remove(j);
                    // Stepping j back rechecks the element that shifted into the removed slot.
                    j--;
                }
            }

        }

        for (int i = 0; i < upFinalStdDTOArrayList.size(); i++) {


            View llDep;
            LayoutInflater ltInflater = LayoutInflater.from(context);
            llDep = ltInflater.inflate(R.layout.service_followup_row, null, false);
            TextView tv = llDep.findViewById(R.id.tvDepartment);
            tv.setText(upFinalStdDTOArrayList.get(i).getDepartmentName());

            final EditText edtFollowup = llDep.findViewById(R.id.edtFollowup);
            edtFollowup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerFragment dtFrag = new DatePickerFragment();
                    dtFrag.setDatePickerFragment(edtFollowup);
                    dtFrag.show(context.getFragmentManager(), "Date Picker");

                }
            });

            // finalI indexes the field list, so that list must keep its order and size while these
            // rows are on screen.
            final int finalI = i;
            edtFollowup.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    Log.e("FOLLOWUP DATE new: ", s.toString());

                    if (s != null)
                        upFinalStdDTOArrayList.get(finalI).setFollowupDate(s.toString());
                    else
                        upFinalStdDTOArrayList.get(finalI).setFollowupDate("");
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.addView(llDep);
            // The watcher is already attached here, so this setText runs it once and writes the
            // same date back into the list.
            edtFollowup.setText(upFinalStdDTOArrayList.get(i).getFollowupDate());

            final EditText edtNotes = llDep.findViewById(R.id.edtNotes);
            edtNotes.setText(upFinalStdDTOArrayList.get(i).getNotes());

            edtNotes.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.e("NOTES: ", s.toString());
                    if (s != null)
                        upFinalStdDTOArrayList.get(finalI).setNotes(s.toString());
                    else
                        upFinalStdDTOArrayList.get(finalI).setNotes("");
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

    }

    /**
     * The service list is written before the proposal list. A JSON failure in one block is
     * swallowed, so the other still runs.
     */
    private void saveFollowup() {

        try {
            // Everything accumulated in the field lists is inserted, including edits made through
            // the row watchers.
            JSONArray upProposalArrayList = new JSONArray(new Gson().toJson(upFinalStdDTOArrayList));

            Log.e("service FOLLOWUP : ", "" + dpsFunctionFlow.insertMultipleRecords(upProposalArrayList, "table_service_followup"));
        } catch (JSONException e) {
        }

        try {
            JSONArray upProposalArrayList = new JSONArray(new Gson().toJson(upProposalDTOArrayList));

            Log.e("proposal FOLLOWUP : ", "" + dpsFunctionFlow.insertMultipleRecords(upProposalArrayList, "table_proposal_followup"));
        } catch (JSONException e) {
        }
    }


}
