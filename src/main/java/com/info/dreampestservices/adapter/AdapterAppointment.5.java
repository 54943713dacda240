package com.info.dreampestservices.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.ResendEmailSalesModule;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.DocumentsDetailSalesDTO;
import com.info.dreampestservices.dto.EmailDetailDTO;
import com.info.dreampestservices.dto.EmailDetailSalesDTO;
import com.info.dreampestservices.dto.OtherDocumentsMasterDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adapter over the appointment list that also drives the email dialogs. Service email rows are
 * keyed by work order id and sales email rows by lead id; both are stored through dpsFunctionFlow.
 */
public class AdapterAppointment extends BaseAdapter {
    Activity context;
    private ArrayList<AppointmentInfoDto> AppointmentItemjbjects=new ArrayList<AppointmentInfoDto>();
    DpsFunctionFlow dpsFunctionFlow;
    private Gson gson;
    Dialog sendEmailDialog;



    /**
     * Stores one email row for the work order at this position unless that address is already
     * stored for it. Duplicates are skipped either way. Only when isAdd is true (a manual add)
     * does the user see a message; automatic re-adds stay silent.
     */
    public void addEmailAddress_serviceauto(String emailId, boolean isMailSent, boolean isAdd, final int position) {
        if (!dpsFunctionFlow.isEmailAdressAlreadyAdded(AppointmentItemjbjects.get(position).getWorkorderId(), emailId)) {

            final EmailDetailDTO emailDetailDto = new EmailDetailDTO("");
            emailDetailDto.setWorkorderId(AppointmentItemjbjects.get(position).getWorkorderId());
            emailDetailDto.setCreatedBy(ParameterUtill.created_by);
            emailDetailDto.setCreatedDate(CommonFunction.getCurrentDateTime());
            emailDetailDto.setEmailId(emailId);
            emailDetailDto.setIsMailSent(isMailSent);
            emailDetailDto.setModifiedBy("");
            emailDetailDto.setSubject("");
            // A new row always carries id 0 and an empty subject and modifier, so a re-added
            // address loses any values it had before.
            emailDetailDto.setWoInvoiceMailId(0);

            try {
                Gson gson = new Gson();
                // addEmailId takes a JSONObject, so the DTO goes through Gson first. Any failure
                // is only logged, and the address is then not stored.
                final JSONObject jsAgreementMail = new JSONObject(gson.toJson(emailDetailDto));
                Log.e("agreementMailJSON", jsAgreementMail.toString());
                Log.e("addEmailAddress", "" + dpsFunctionFlow.addEmailId(jsAgreementMail));

            } catch (Exception e) {
                LoggerUtil.e("Exception in AgreementMailId", e.toString());
            }
        } else {
            if (isAdd) {
                CommonFunction.messageBox("Email Address Already Added", context);
            }
        }
    }

    public void setEmailAddressList_serviceauto(LinearLayout lstEmailAddress, int position) {

        // Clears the old rows first so that calling this again after an add redraws the list
        // instead of appending to it.
        lstEmailAddress.removeAllViews();
        final JSONArray jsEmailIDs = dpsFunctionFlow.getAllRecordByWorkOrderId("Email_Detail", ParameterUtill.WorkorderId, AppointmentItemjbjects.get(position).getWorkorderId());
        ArrayList<EmailDetailDTO> emailDetailDTOArrayList;
        emailDetailDTOArrayList = new Gson().fromJson(jsEmailIDs.toString(), new TypeToken<List<EmailDetailDTO>>() {
        }.getType());

        for (int i = 0; i < emailDetailDTOArrayList.size(); i++) {
            // Addresses that fail validation stay stored but get no row, so they cannot be ticked
            // here.
            if (CommonFunction.isValidEmail(emailDetailDTOArrayList.get(i).getEmailId())) {
                final EmailDetailDTO emailDetailDTO = emailDetailDTOArrayList.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.row_email_serviceauto, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView listItems = (TextView) view.findViewById(R.id.listview_TeamWins);
                listItems.setText(emailDetailDTO.getEmailId());
                CheckBox chk_service_report = (CheckBox) view.findViewById(R.id.chkemailAddress);
                // The stored state is applied before the listener is attached, so drawing the row
                // writes nothing back to the database.
                chk_service_report.setChecked(emailDetailDTO.isMailSent());
                chk_service_report.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Each toggle updates both the in-memory DTO and the stored flag for this
                        // work order and address. The re-read below is only logged.
                        if (b) {
                            emailDetailDTO.setIsMailSent(true);
                            dpsFunctionFlow.updateEmailId("true", AppointmentItemjbjects.get(position).getWorkorderId(), emailDetailDTO.getEmailId());
                            JSONArray jsEmailIDs = dpsFunctionFlow.getAllRecordByWorkOrderId("Email_Detail", ParameterUtill.WorkorderId, String.valueOf(AppointmentItemjbjects.get(position).getWorkorderId()));
                            Log.e("jsEmailIDs----->", "--" + jsEmailIDs);
                        } else {

                            emailDetailDTO.setIsMailSent(false);
                            dpsFunctionFlow.updateEmailId("false", AppointmentItemjbjects.get(position).getWorkorderId(), emailDetailDTO.getEmailId());
                            JSONArray jsEmailIDs = dpsFunctionFlow.getAllRecordByWorkOrderId("Email_Detail", ParameterUtill.WorkorderId, String.valueOf(AppointmentItemjbjects.get(position).getWorkorderId()));
                            Log.e("jsEmailIDs----->", "--" + jsEmailIDs);

                        }
                    }
                });
                lstEmailAddress.addView(view, layoutParams);
            }

        }
    }

    /**
     * Rebuilds the stored email rows for the work order and then hands the send to
     * ResendEmailSalesModule. With no stored rows it does nothing and shows no message.
     */
    private void saveFinalData_Serviceauto(int position, String viewType) {
        ArrayList<EmailDetailDTO> emailDetailDTOArrayList = new ArrayList<EmailDetailDTO>();
        final JSONArray jsEmailIDs = dpsFunctionFlow.getAllRecordByWorkOrderId("Email_Detail", ParameterUtill.WorkorderId, String.valueOf(AppointmentItemjbjects.get(position).getWorkorderId()));
        emailDetailDTOArrayList = new Gson().fromJson(jsEmailIDs.toString(), new TypeToken<List<EmailDetailDTO>>() {
        }.getType());

        if (emailDetailDTOArrayList.size() >= 1) {
            // The rows were read above before this delete; reading afterwards would give an empty
            // list. Re-adding with isAdd false drops repeated addresses silently and keeps each
            // row's isMailSent flag.
            dpsFunctionFlow.deleteSelectedTableData("Email_Detail", ParameterUtill.WorkorderId, AppointmentItemjbjects.get(position).getWorkorderId());
            for (EmailDetailDTO emailDetailDTO : emailDetailDTOArrayList) {
                addEmailAddress_serviceauto(emailDetailDTO.getEmailId(), emailDetailDTO.isMailSent(), false, position);
                Log.e("SELECTED TEAMS: ", emailDetailDTO.getEmailId());
            }
            JSONArray jsEmailAddress = dpsFunctionFlow.getAllSelectedServiceEmail(String.valueOf(AppointmentItemjbjects.get(position).getWorkorderId()));

            // Only ticked addresses count. If none are ticked the send stops with a message, and
            // no internet check is made.
            if (jsEmailAddress.length() < 1) {
                CommonFunction.showMessage("No email to send", context);
                return;
            } else {
                if (CommonFunction.haveInternet(context)) {
                    new ResendEmailSalesModule(context, viewType, "appointment_list").postResendEmailData(AppointmentItemjbjects.get(position).getWorkorderId());
                } else {

                    CommonFunction.messageBox("Please connect to internet", context);
                }
            }
        }
    }

    /**
     * Builds the sales send-email dialog for the lead at this position. It cannot be dismissed by
     * back or outside touch, so it closes only through its buttons.
     */
    private void showSendEmailDailog_sales(final int position) {
        sendEmailDialog = new Dialog(context);
        sendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sendEmailDialog.setContentView(R.layout.send_email_dialog);
        sendEmailDialog.setCancelable(false);

        Button btnSendEmail = (Button) sendEmailDialog.findViewById(R.id.btnSendEmail);
        final AppointmentInfoDtoSales appointmentInfoDto_sendemail=dpsFunctionFlow.getSalesDTODetail(AppointmentItemjbjects.get(position).getLeadId());
        // A lead already in Complete status gets a resend label; the click handling is the same.
        if(appointmentInfoDto_sendemail.getStatusSysName().equals(ParameterUtill.Complete))
        {
            btnSendEmail.setText("Re-Send Email");
        }
        Button btnAddEmail = (Button) sendEmailDialog.findViewById(R.id.btnAdd);
        Button btnCancel = (Button) sendEmailDialog.findViewById(R.id.btnCancel);
        Button btnSendAgreement = (Button) sendEmailDialog.findViewById(R.id.PayNowbtn);
        Button btnBeginSurvey = (Button) sendEmailDialog.findViewById(R.id.btnBeginSurvey_Sales);
        final TableLayout tbl_followup = (TableLayout) sendEmailDialog.findViewById(R.id.tbl_followup);
        final TableLayout tbl_proposalfollowup= (TableLayout) sendEmailDialog.findViewById(R.id.tbl_proposalfollowup);
        final LinearLayout lstDocList = (LinearLayout) sendEmailDialog.findViewById(R.id.lstDocList);
        final LinearLayout lstEmailAddress = (LinearLayout) sendEmailDialog.findViewById(R.id.lstEmailList);
        TextView txtFrom = (TextView) sendEmailDialog.findViewById(R.id.txtFrom);
        String EmailAddress= SharedPreferencesUtility.getStringPreferences(context, "KEY_EMPLOYEE_EMAIL");
        // The sender shown is the company address when SALES_REPORT_TYPE is CompanyEmail, and the
        // employee's own address otherwise.
        if(PreferenceConnector.readString(context,
                "SALES_REPORT_TYPE", "").equalsIgnoreCase("CompanyEmail")) {
            txtFrom.setText(CommonFunction.checkString(PreferenceConnector.readString(context,
                    "SALES_REPORT_EMAIL", ""),""));
        }
        else {
            txtFrom.setText(CommonFunction.checkString(EmailAddress, ""));
        }
        final EditText edtEmailAddress = (EditText) sendEmailDialog.findViewById(R.id.edtemailAddress);
        String emailAddressString = appointmentInfoDto_sendemail.getPrimaryEmail()+","+appointmentInfoDto_sendemail.getSecondaryEmail();
        final String[] result1 = emailAddressString.split(",");

        JSONArray jsonArray_standardDetail = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId",appointmentInfoDto_sendemail.getLeadId());
        // The survey is offered only when the customer is present, a survey exists and is not complete,
        // the integration is enabled and there is standard detail data
        if(appointmentInfoDto_sendemail.getIsCustomerNotPresent().equals("true")||
                CommonFunction.checkString(appointmentInfoDto_sendemail.getSurveyID(),"").equals("")
                ||(SharedPreferencesUtility.getStringPreferences(context,"is_ggq_integrated").equals("false")
                ||appointmentInfoDto_sendemail.getSurveyStatus().equalsIgnoreCase("Complete")||
                jsonArray_standardDetail.length()<=0)) {
            btnBeginSurvey.setVisibility(View.GONE);
        }

        final String[] result = result1;
        for (int i = 0; i < result.length; i++) {
            if (!CommonFunction.checkString(result[i], "").equals("")) {
                // Customer addresses are pre-ticked, and isAdd is false so reopening the dialog
                // neither duplicates them nor shows a message.
                addEmailAddress_sales(result[i], true, false, appointmentInfoDto_sendemail);
            }
        }
        int emailaddresscount = result.length;
        setEmailAddressList_sales(lstEmailAddress, appointmentInfoDto_sendemail);


        // Each document type gets one row. Ticking a row stores a DefaultDocuments record for the
        // lead, and unticking it deletes that record by its OtherDocSysName.
        ArrayList<OtherDocumentsMasterDto> documentTypeListArrayList = getOtherDocumentList(appointmentInfoDto_sendemail);

        JSONArray jsDocList = dpsFunctionFlow.getAllSalesDocument(appointmentInfoDto_sendemail.getLeadId());
        for (int i = 0; i < documentTypeListArrayList.size(); i++) {
            final OtherDocumentsMasterDto documentsMasterDto = documentTypeListArrayList.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.row_other_doc_layout, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView listItems = (TextView) view.findViewById(R.id.listview_TeamWins);
            listItems.setText(documentTypeListArrayList.get(i).getTitle());

            CheckBox chkDocTypeMasterId = (CheckBox) view.findViewById(R.id.chkemailAddress);
            chkDocTypeMasterId.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                    if (b) {
                        DocumentsDetailSalesDTO documentsDetailSalesDTO = new DocumentsDetailSalesDTO();
                        documentsDetailSalesDTO.setAccountNo(appointmentInfoDto_sendemail.getAccountNo());
                        documentsDetailSalesDTO.setLeadDocumentId(documentsMasterDto.getOtherDocumentId());
                        documentsDetailSalesDTO.setLeadId(appointmentInfoDto_sendemail.getLeadId());
                        documentsDetailSalesDTO.setDescription("");
                        documentsDetailSalesDTO.setDocType("DefaultDocuments");
                        documentsDetailSalesDTO.setFileName(documentsMasterDto.getOtherDocName());
                        documentsDetailSalesDTO.setScheduleStartDate(CommonFunction.getCurrentDateTime());
                        documentsDetailSalesDTO.setTitle(documentsMasterDto.getTitle());
                        documentsDetailSalesDTO.setModifiedBy("0");
                        documentsDetailSalesDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                        documentsDetailSalesDTO.setCreatedBy("0");
                        documentsDetailSalesDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                        documentsDetailSalesDTO.setOtherDocSysName(documentsMasterDto.getOtherDocSysName());
                        dpsFunctionFlow.addOtherDocument_sales(documentsDetailSalesDTO);
                    } else {
                        dpsFunctionFlow.deleteOtherDocument_sales(appointmentInfoDto_sendemail.getLeadId(),documentsMasterDto.getOtherDocSysName());
                    }
                }
            });
            // When the lead has no stored documents, the boxes keep their layout default state and
            // no lookup is made.
            if (jsDocList.length() > 0) {
                if (dpsFunctionFlow.isDocumentAlreadyAddedSales(appointmentInfoDto_sendemail.getLeadId(),documentTypeListArrayList.get(i).getOtherDocSysName())) {
                    chkDocTypeMasterId.setChecked(true);
                } else {
                    chkDocTypeMasterId.setChecked(false);
                }
            }
            lstDocList.addView(view, layoutParams);
        }
        btnBeginSurvey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The survey needs a connection. When offline, the dialog stays open and only an
                // alert is shown, so nothing is saved.
                if(CommonFunction.haveInternet(context))
                {
                    sendEmailDialog.dismiss();
                    saveFinalData_sales(appointmentInfoDto_sendemail,ParameterUtill.TAKE_SURVEY);

                }
                else
                {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                    alertDialogBuilder.setMessage("Please connect internet to complete the survey.");
                    alertDialogBuilder.setCancelable(false).setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id)  {

                        }
                    });
                    alertDialogBuilder.show();
                }

            }
        });
        btnSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follow-ups are saved before the email data, and an empty viewType marks this as
                // a plain send rather than a survey.
                sendEmailDialog.dismiss();
                saveFollowup();
                saveFinalData_sales(appointmentInfoDto_sendemail,"");
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel also saves follow-ups, so follow-up edits are kept even when no email is
                // sent.
                saveFollowup();
                sendEmailDialog.dismiss();
            }
        });
        btnAddEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String emailAddress = edtEmailAddress.getText().toString();
                // A valid address is stored ticked with isAdd true, so a duplicate produces a
                // message. The list is then redrawn and the field cleared for the next entry.
                if (CommonFunction.eMailValidation(emailAddress)) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtEmailAddress.getWindowToken(), 0);// hide keyboard
                    addEmailAddress_sales(emailAddress, true, true, appointmentInfoDto_sendemail);
                    setEmailAddressList_sales(lstEmailAddress, appointmentInfoDto_sendemail);
                    edtEmailAddress.setText("");

                } else {
                    CommonFunction.messageBox("Please enter valid Email", context);
                }
            }
        });
        // Each follow-up table is filled only when its feature flag is on; otherwise it is hidden.
        if(dpsFunctionFlow.getServiceFollowupStatus())
        {
            setServiceFollowUps(tbl_followup,appointmentInfoDto_sendemail);
        }
        else
        {
            tbl_followup.setVisibility(View.GONE);
        }
        if(dpsFunctionFlow.getProposalFollowupStatus())
        {
            setProposalFollowUps(tbl_proposalfollowup,appointmentInfoDto_sendemail);
        }
        else
        {
            tbl_proposalfollowup.setVisibility(View.GONE);
        }

        sendEmailDialog.show();
    }
    /**
     * Sales counterpart of addEmailAddress_serviceauto, keyed by lead id. Rows added here always
     * have IsCustomerEmail "false" and LeadMailId 0, and ModifiedBy is taken from the CreatedBy
     * preference.
     */
    public void addEmailAddress_sales(String emailId, boolean isMailSent, boolean isAdd, AppointmentInfoDtoSales appointmentInfoDto) {
        if (!dpsFunctionFlow.isEmailAdressAlreadyAddedSales(appointmentInfoDto.getLeadId(),emailId)) {

            final EmailDetailSalesDTO emailDetailDto = new EmailDetailSalesDTO("");
            emailDetailDto.setLeadId(appointmentInfoDto.getLeadId());
            emailDetailDto.setCreatedBy(ParameterUtill.created_by);
            emailDetailDto.setCreatedDate(CommonFunction.getCurrentDateTime());
            emailDetailDto.setEmailId(emailId);
            emailDetailDto.setModifiedBy(SharedPreferencesUtility.getStringPreferences(context,"CreatedBy"));
            emailDetailDto.setSubject("");
            emailDetailDto.setLeadMailId(0);
            emailDetailDto.setIsCustomerEmail("false");
            emailDetailDto.setIsMailSent(isMailSent);


            try {
                Gson gson = new Gson();
                final JSONObject jsAgreementMail = new JSONObject(gson.toJson(emailDetailDto));
                Log.e("agreementMailJSON", jsAgreementMail.toString());
                Log.e("addEmailAddress", "" + dpsFunctionFlow.addSalesEmailId(jsAgreementMail));

            } catch (Exception e) {
                LoggerUtil.e("Exception in AgreementMailId", e.toString());
            }
        } else {
            if (isAdd) {
                CommonFunction.messageBox("Email Address Already Added", context);
            }
        }
    }
    /**
     * Unlike the service list, every stored address gets a row here, with no validity filter.
     */
    public void setEmailAddressList_sales(LinearLayout lstEmailAddress, AppointmentInfoDtoSales appointmentInfoDto_sendemail) {

        lstEmailAddress.removeAllViews();
        final JSONArray jsEmailIDs = dpsFunctionFlow.getAllSalesEmail(appointmentInfoDto_sendemail.getLeadId());
        ArrayList<EmailDetailSalesDTO> emailDetailDTOArrayList;
        emailDetailDTOArrayList = new Gson().fromJson(jsEmailIDs.toString(), new TypeToken<List<EmailDetailSalesDTO>>() {
        }.getType());

        for (int i = 0; i < emailDetailDTOArrayList.size(); i++) {
            final EmailDetailSalesDTO emailDetailDTO = emailDetailDTOArrayList.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.row_email_serviceauto, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView listItems = (TextView) view.findViewById(R.id.listview_TeamWins);
            listItems.setText(emailDetailDTO.getEmailId());
            CheckBox chk_service_report = (CheckBox) view.findViewById(R.id.chkemailAddress);
            // The state is set before the listener is attached, so drawing the list writes nothing
            // back.
            chk_service_report.setChecked(emailDetailDTO.isMailSent());
            chk_service_report.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // A toggle updates the lead's stored flag for this address. The re-read below
                    // is only logged.
                    if (b) {
                        emailDetailDTO.setIsMailSent(true);
                        dpsFunctionFlow.update_LeadEmaiStatus("true", appointmentInfoDto_sendemail.getLeadId(), emailDetailDTO.getEmailId());
                        JSONArray jsEmailIDs = dpsFunctionFlow.getAllRecordByWorkOrderId("appointment_listInfoSales_email", ParameterUtill.LeadId, String.valueOf(appointmentInfoDto_sendemail.getLeadId()));
                        Log.e("jsEmailIDs----->", "--" + jsEmailIDs);
                    } else {

                        emailDetailDTO.setIsMailSent(false);
                        dpsFunctionFlow.update_LeadEmaiStatus("false", appointmentInfoDto_sendemail.getLeadId(), emailDetailDTO.getEmailId());
                        JSONArray jsEmailIDs = dpsFunctionFlow.getAllRecordByWorkOrderId("appointment_listInfoSales_email", ParameterUtill.LeadId, String.valueOf(appointmentInfoDto_sendemail.getLeadId()));
                        Log.e("jsEmailIDs----->", "--" + jsEmailIDs);

                    }
                }
            });
            lstEmailAddress.addView(view, layoutParams);
        }
    }

}
