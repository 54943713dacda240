package com.info.dreampestservices.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.dravatix.TransForm.Mobile.SDK.Express.Express;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.DefaultEmailsDcDTO;
import com.info.dreampestservices.dto.DocumentsDetailSalesDTO;
import com.info.dreampestservices.dto.OtherDocumentsMasterDto;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.volley.CRM_VolleyCallback;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashWebViewActivity extends AppCompatActivity implements DoorToDoor_VolleyCallback,
        View.OnClickListener, Express.Listener, CRM_VolleyCallback {

    ImageView BackBtn;

    Dialog sendEmailDialog;

    private AppointmentInfoDtoSales appointmentInfoDtoSales;

    DpsFunctionFlow dpsFunctionFlow;

    private Gson gson;

    Switch switch_customer;

    // Builds and shows the send-email dialog: subject, sender, recipients, documents and follow-ups.
    private void showSendEmailDailog(int Flag) {

        sendEmailDialog = new Dialog(this);
        sendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sendEmailDialog.setContentView(R.layout.salesnew_send_email_dialog);
        // Back key and outside taps don't close the dialog, so it closes only through BackBtn,
        // Send, or the survey button when online.
        sendEmailDialog.setCancelable(false);

        sendEmailDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        sendEmailDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_ADJUST_RESIZE);

        sendEmailDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        sendEmailDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // This local hides the activity's BackBtn field of the same name.
        ImageView BackBtn = (ImageView) sendEmailDialog.findViewById(R.id.BackBtn);

        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Closing without sending clears the appointment's status and stage names. The
                // Re-Send check below reads these same fields.
                appointmentInfoDtoSales.setStatusSysName("");
                appointmentInfoDtoSales.setStageSysName("");

                sendEmailDialog.dismiss();
            }
        });
        Button btnSend = sendEmailDialog.findViewById(R.id.btnSendEmail);
        final RadioGroup rgbEmail_salesFive = (RadioGroup) sendEmailDialog.findViewById(R.id.rgselection);
        final RadioButton rbEmail_salesFive = (RadioButton) sendEmailDialog.findViewById(R.id.rbEmail_salesFive);
        final RadioButton rbText_salesFive = (RadioButton) sendEmailDialog.findViewById(R.id.rbText_salesFive);
        final LinearLayout linear_email = (LinearLayout) sendEmailDialog.findViewById(R.id.linear_email);
        final LinearLayout linear_text = (LinearLayout) sendEmailDialog.findViewById(R.id.linear_text);
        // The email panel is shown by default. The email/text choice appears only when
        // KEY_ShowTextOnMobile is true.
        linear_email.setVisibility(View.VISIBLE);
        linear_text.setVisibility(View.GONE);
        boolean isShown = PreferenceConnector.readBoolean(SplashWebViewActivity.this, "KEY_ShowTextOnMobile", false);

        if (isShown) {
            rgbEmail_salesFive.setVisibility(View.VISIBLE);
        } else {
            rgbEmail_salesFive.setVisibility(View.GONE);
        }

        showSendContactDailog(Flag, "", sendEmailDialog);

        rgbEmail_salesFive.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {

                    case R.id.rbEmail_salesFive:
                        linear_email.setVisibility(View.VISIBLE);
                        linear_text.setVisibility(View.GONE);

                        break;
                    case R.id.rbText_salesFive:

                        linear_email.setVisibility(View.GONE);
                        linear_text.setVisibility(View.VISIBLE);

                        break;

                    default:
                        break;
                }
            }
        });

        // The button reads Re-Send only when status is Complete, stage is Won and the resend flag
        // is set, all three.
        if (appointmentInfoDtoSales.getStatusSysName().equals(ParameterUtill.Complete) && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won"))
            if (appointmentInfoDtoSales.isResendAgreementProposalMail()) {
                btnSend.setText("Re-Send Email");
            }


        EditText atxtsubject = sendEmailDialog.findViewById(R.id.edtemail_subject);

        Button btnAdd = sendEmailDialog.findViewById(R.id.btnAdd);
        Button PayNowbtn = sendEmailDialog.findViewById(R.id.PayNowbtn);
        Button btnSurveyComplete = sendEmailDialog.findViewById(R.id.btnBeginSurvey_Sales);

        TableLayout tbl_followup = sendEmailDialog.findViewById(R.id.tbl_followup);
        TableLayout tbl_proposalfollowup = sendEmailDialog.findViewById(R.id.tbl_proposalfollowup);
        LinearLayout lout = sendEmailDialog.findViewById(R.id.layoutDocument);
        LinearLayout lstDocList = sendEmailDialog.findViewById(R.id.lstDocList);
        LinearLayout lstEmailList = sendEmailDialog.findViewById(R.id.lstEmailList);
        TextView txtFrom = sendEmailDialog.findViewById(R.id.txtFrom);
        String txtEmail = SharedPreferencesUtility.getStringPreferences(this, "KEY_EMPLOYEE_EMAIL");
        String ReportType = PreferenceConnector.readString(SplashWebViewActivity.this, "SALES_REPORT_TYPE", "");

        JSONArray jArrayDefaultMailContent = dpsFunctionFlow.getAllSalesEmail(appointmentInfoDtoSales.getLeadId());

        // The subject comes from the first stored email row. With no rows, getJSONObject(0)
        // throws, the catch swallows it, and the subject stays blank.
        try {
            atxtsubject.setText(jArrayDefaultMailContent.getJSONObject(0).getString(ParameterUtill.Subject));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A template is looked up here only when no subject was stored. Later matching templates
        // overwrite earlier ones, so the last match wins.
        if (atxtsubject.getText().toString().equalsIgnoreCase("")) {
            JSONArray jArrTemplate = dpsFunctionFlow.getemailtemplate();

            for (int j = 0; j < jArrTemplate.length(); j++) {
                try {
                    String sysName2 = jArrTemplate.getJSONObject(j).getString("SysName");
                    String subject = jArrTemplate.getJSONObject(j).getString("EmailSubject");
                    // Customer-not-present takes precedence. Only CustomerSignatureLink can apply,
                    // and the proposal/agreement choice is skipped.
                    if (appointmentInfoDtoSales.getIsCustomerNotPresent().equalsIgnoreCase("true")) {
                        if (sysName2.equalsIgnoreCase("CustomerSignatureLink")) {
                            atxtsubject.setText(tags_email(subject));
                        }
                        continue;
                    }

                    if (appointmentInfoDtoSales.getIsProposalFromMobile().equalsIgnoreCase("true")) {
                        if (sysName2.equalsIgnoreCase("SalesProposal"))
                            atxtsubject.setText(tags_email(subject));
                    } else {
                        if (sysName2.equalsIgnoreCase("SalesAgreement"))
                            atxtsubject.setText(tags_email(subject));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // This loop runs whatever the stored subject is, so a matching template always replaces
        // it. A stored subject survives only when no template matches.
        JSONArray jArrTemplate = dpsFunctionFlow.getemailtemplate();

        for (int j = 0; j < jArrTemplate.length(); j++) {
            try {

                String sysName2 = jArrTemplate.getJSONObject(j).getString("SysName");
                String subject = jArrTemplate.getJSONObject(j).getString("EmailSubject");

                if (appointmentInfoDtoSales.getIsCustomerNotPresent().equalsIgnoreCase("true")) {
                    if (sysName2.equalsIgnoreCase("CustomerSignatureLink")) {
                        atxtsubject.setText(tags_email(subject));
                    }

                } else if (appointmentInfoDtoSales.getIsProposalFromMobile().equalsIgnoreCase("true")) {
                    if (sysName2.equalsIgnoreCase("SalesProposal"))
                        atxtsubject.setText(tags_email(subject));
                } else {

                    if (sysName2.equalsIgnoreCase("SalesAgreement"))
                        atxtsubject.setText(tags_email(subject));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // For CompanyEmail the sender is SALES_REPORT_EMAIL. Otherwise it is the employee email,
        // falling back to the company email when that is blank.
        if (ReportType.equalsIgnoreCase("CompanyEmail")) {
            txtFrom.setText(CommonFunction.checkString(PreferenceConnector.readString(SplashWebViewActivity.this, "SALES_REPORT_EMAIL", ""), ""));

        } else {
            if (!CommonFunction.checkString(txtEmail, "").equals("")) {

                txtFrom.setText(CommonFunction.checkString(txtEmail, ""));

            } else {
                txtFrom.setText(CommonFunction.checkString(SharedPreferencesUtility.getStringPreferences(this, "key_company_email"), ""));
            }
        }


        EditText atxtemailAddress = sendEmailDialog.findViewById(R.id.edtemailAddress);

        String emailString = "";
        if (CommonFunction.checkString(appointmentInfoDtoSales.getPrimaryEmail(), "").equals("") && CommonFunction.checkString(appointmentInfoDtoSales.getSecondaryEmail(), "").equals("")) {
            emailString = CommonFunction.checkString(appointmentInfoDtoSales.getServicePrimaryEmail(), "") + "," + CommonFunction.checkString(appointmentInfoDtoSales.getServiceSecondaryEmail(), "");
        } else {
            emailString = CommonFunction.checkString(appointmentInfoDtoSales.getPrimaryEmail(), "") + "," + CommonFunction.checkString(appointmentInfoDtoSales.getSecondaryEmail(), "");
        }

        if (emailString.contains(":")) {
            emailString = emailString.replaceAll(":", ",");
        } else if (emailString.contains(";")) {
            emailString = emailString.replaceAll(";", ",");
        }


        String[] result = null;
        if (emailString.contains(",")) {
            result = emailString.split(",");
        }

        // The survey button is hidden if any of these holds: the switch is on, there is no survey
        // id, the integration flag is "false", or the survey is already Complete.
        if (switch_customer.isChecked() || CommonFunction.checkString(appointmentInfoDtoSales.getSurveyID(), "").equals("") || SharedPreferencesUtility.getStringPreferences(this, "is_ggq_integrated").equals("false") || CommonFunction.checkString(appointmentInfoDtoSales.getSurveyStatus(), "").equalsIgnoreCase("Complete")) {
            btnSurveyComplete.setVisibility(View.GONE);
        }

        for (int k = 0; k < result.length; k++) {

            if (!CommonFunction.checkString(result[k], "").equals("")) {
                if (result[k].contains(",")) {
                    addEmailAddress(result[k].replace(",", ""), true, false, atxtsubject.getText().toString());
                } else {
                    addEmailAddress(result[k], true, false, atxtsubject.getText().toString());
                }
            }
        }

        ArrayList<DefaultEmailsDcDTO> alldefaultemail = dpsFunctionFlow.getAlldefaultemail_Sales();

        for (int l = 0; l < alldefaultemail.size(); l++) {

            // A default address is added only when it is flagged default and belongs to the
            // appointment's branch. The ##EmployeeEmail## placeholder becomes the employee's own
            // email.
            if (alldefaultemail.get(l).getIsDefaultEmail().equalsIgnoreCase("true") && appointmentInfoDtoSales.getBranchSysName().equalsIgnoreCase(alldefaultemail.get(l).getBranchSysName())) {

                if (alldefaultemail.get(l).getEmailId().equals("##EmployeeEmail##")) {
                    addEmailAddress(txtEmail, false, false, atxtsubject.getText().toString());
                } else {
                    addEmailAddress(alldefaultemail.get(l).getEmailId(), false, false, atxtsubject.getText().toString());
                }
            }

        }

        // The list is drawn once, after customer and default addresses are all added. btnAdd
        // redraws it.
        setEmailAddressList(lstEmailList);


        ArrayList<OtherDocumentsMasterDto> listAdditionalOtherDoc = getOtherDocumentList();

        // Duplicates are dropped by OtherDocumentsMasterDto's equals/hashCode. HashSet does not
        // keep order, so the row order can differ from getOtherDocumentList.
        Set<OtherDocumentsMasterDto> listadults = new HashSet<OtherDocumentsMasterDto>();
        listadults.addAll(listAdditionalOtherDoc);
        listAdditionalOtherDoc.clear();
        listAdditionalOtherDoc.addAll(listadults);

        lout.setVisibility(View.VISIBLE);

        JSONArray jArray_SalesDocumentDetails = dpsFunctionFlow.getAllSalesDocument(appointmentInfoDtoSales.getLeadId());
        for (int i3 = 0; i3 < listAdditionalOtherDoc.size(); i3++) {

            final OtherDocumentsMasterDto documentsMasterDto = listAdditionalOtherDoc.get(i3);

            LayoutInflater ci = LayoutInflater.from(this);
            // Inflated without a parent. Layout params are supplied at addView.
            final View v2 = ci.inflate(R.layout.row_other_doc_layout, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView defaultEmailsDcDTO = v2.findViewById(R.id.listview_TeamWins);
            defaultEmailsDcDTO.setText(listAdditionalOtherDoc.get(i3).getTitle());
            final CheckBox chk = v2.findViewById(R.id.chkemailAddress);

            // This state is set before the listener exists, so restoring it writes nothing. The
            // block after the listener sets the same value, so no change event fires for it.
            if (jArray_SalesDocumentDetails.length() > 0) {
                if (dpsFunctionFlow.isDocumentAlreadyAddedSales(appointmentInfoDtoSales.getLeadId(), listAdditionalOtherDoc.get(i3).getOtherDocSysName())) {
                    chk.setChecked(true);
                } else {
                    chk.setChecked(false);
                }
            }

            // Checking a document stores it for the lead; unchecking removes it
            chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {

                        DocumentsDetailSalesDTO objDocumentsDetailsDTO = new DocumentsDetailSalesDTO();

                        objDocumentsDetailsDTO.setAccountNo(appointmentInfoDtoSales.getAccountNo());
                        objDocumentsDetailsDTO.setLeadDocumentId(documentsMasterDto.getOtherDocumentId());
                        objDocumentsDetailsDTO.setLeadId(appointmentInfoDtoSales.getLeadId());
                        objDocumentsDetailsDTO.setDescription("");
                        objDocumentsDetailsDTO.setDocType("DefaultDocuments");
                        objDocumentsDetailsDTO.setFileName(documentsMasterDto.getOtherDocName());
                        objDocumentsDetailsDTO.setScheduleStartDate(CommonFunction.getCurrentDateTime());
                        objDocumentsDetailsDTO.setTitle(documentsMasterDto.getTitle());
                        objDocumentsDetailsDTO.setModifiedBy("0");
                        objDocumentsDetailsDTO.setModifiedDate(CommonFunction.getCurrentDateTime());
                        objDocumentsDetailsDTO.setCreatedBy("0");
                        objDocumentsDetailsDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
                        objDocumentsDetailsDTO.setOtherDocSysName(documentsMasterDto.getOtherDocSysName());

                        JSONObject jsonDocuments = null;
                        try {
                            // The DTO goes through Gson into a JSONObject because addRecordInTable
                            // takes JSON.
                            jsonDocuments = new JSONObject(gson.toJson(objDocumentsDetailsDTO));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        dpsFunctionFlow.addRecordInTable(jsonDocuments, "appointment_listInfoSales_document");

                    } else {

                        // Removal is by lead id and document sys name.
                        dpsFunctionFlow.deleteOtherDocument_sales(appointmentInfoDtoSales.getLeadId(), documentsMasterDto.getOtherDocSysName());

                    }

                }
            });

            // Documents already stored for the lead are checked; otherwise the document's default applies
            if (jArray_SalesDocumentDetails.length() > 0) {
                if (dpsFunctionFlow.isDocumentAlreadyAddedSales(appointmentInfoDtoSales.getLeadId(), listAdditionalOtherDoc.get(i3).getOtherDocSysName())) {
                    chk.setChecked(true);
                } else {
                    chk.setChecked(false);
                }
            } else {
                // This runs only when nothing is stored for the lead. The listener is already
                // attached, so a default document checked here is written to the table as soon as
                // the dialog opens. Non-default documents start unchecked and fire nothing.
                chk.setChecked(listAdditionalOtherDoc.get(i3).isDefault());
            }

            lstDocList.addView(v2, params);


        }

        btnSurveyComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The survey needs a connection. Offline, only an alert shows and the email dialog
                // stays open.
                if (CommonFunction.haveInternet(SplashWebViewActivity.this)) {
                    sendEmailDialog.dismiss();
                    saveFinalData(ParameterUtill.TAKE_SURVEY);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SplashWebViewActivity.this);
                    builder.setMessage("Please connect internet to complete the survey.");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    builder.show();
                }
            }
        });


        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edited subject and the follow-ups are stored before saveFinalData runs.
                sendEmailDialog.dismiss();
                dpsFunctionFlow.updateEmailSubject(appointmentInfoDtoSales.getLeadId(), atxtsubject.getText().toString());
                saveFollowup();
                saveFinalData("synctoserver");

            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strEmailAddress = atxtemailAddress.getText().toString();

                // An invalid address stays in the field so it can be corrected. A valid one is
                // added with the current subject, the list redrawn and the field cleared.
                if (eMailValidation(strEmailAddress)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(atxtemailAddress.getWindowToken(), 0);
                    addEmailAddress(strEmailAddress, true, true, atxtsubject.getText().toString());
                    setEmailAddressList(lstEmailList);
                    atxtemailAddress.setText("");
                } else {
                    CommonFunction.messageBox("Please enter valid Email", SplashWebViewActivity.this);
                }
            }
        });


        // Follow-up tables are filled only when the matching follow-up setting is on, and are
        // hidden otherwise.
        if (dpsFunctionFlow.getServiceFollowupStatus()) {
            setServiceFollowUps(tbl_followup);
        } else {
            tbl_followup.setVisibility(View.GONE);
        }


        if (dpsFunctionFlow.getProposalFollowupStatus()) {
            setProposalFollowUps(tbl_proposalfollowup);
        } else {
            tbl_proposalfollowup.setVisibility(View.GONE);
        }


        // Shown last, after every list and listener is in place.
        sendEmailDialog.show();
    }


}
