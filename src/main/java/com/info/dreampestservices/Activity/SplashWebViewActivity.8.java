package com.info.dreampestservices.Activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.dravatix.TransForm.Mobile.SDK.Express.Express;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.GGQ.BeginAuditActivity;
import com.info.dreampestservices.R;
import com.info.dreampestservices.datasynch.SalesModuleDataSynch;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.EmailDetailSalesDTO;
import com.info.dreampestservices.dto.LeadContactDetailextDCDTO;
import com.info.dreampestservices.dto.PaymentInfoSalesDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.LoggerUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.volley.CRM_VolleyCallback;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Completes a sales appointment. Totals, reminder choices and payment fields are read from the
 * screen, saved locally as the appointment and payment rows, and then the screen navigates or the
 * lead is uploaded, depending on the caller's choice.
 */
public class SplashWebViewActivity extends AppCompatActivity implements DoorToDoor_VolleyCallback, View.OnClickListener, Express.Listener, CRM_VolleyCallback {

    DpsFunctionFlow dpsFunctionFlow;
    private int i = 0;
    String paymentmethod = "";
    String createdBy;
    private AppointmentInfoDtoSales appointmentInfoDtoSales;

    private TextView PaymentInfo_BillingAmount_txt, PaymentInfo_Subtotal_txt, PaymentInfo_total_txt;
    Switch switch_customer, simpleSwitch_email, simpleSwitch_sms, simpleSwitch_phone;
    EditText edtCheckNumber, edtExpirationNumber, edtLicNumber,edtPaidAmount_pricinginfo;

    private Gson gson;
    private PaymentInfoSalesDTO paymentInfoDTO;

    private double taxable_totalValueMaintenancePrice_std = 0.0;
    private double taxable_totalValueFinalPrice_std = 0.0;
    private double finalTaxStd = 0.0;
    private double finalTaxNonStd = 0.0;
    private double finalTaxNonStdmain = 0.0;
    private double taxable_total_maintenanceAmount = 0.0;
    private double totalValueFinalPrice_nonstd = 0.0;

    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<>();



    public void completeWorkOrder(String comingfromComplete) {

        // Doubles joined with "" give Java's shortest form. For example, 4.25 + 1.75 is stored as
        // "6.0", not "6.00".
        appointmentInfoDtoSales.setTaxAmount((finalTaxStd + finalTaxNonStd) + "");
        appointmentInfoDtoSales.setTaxableAmount((taxable_totalValueFinalPrice_std + totalValueFinalPrice_nonstd) + "");
        appointmentInfoDtoSales.setTaxMaintAmount((taxable_total_maintenanceAmount + finalTaxNonStdmain) + "");

        appointmentInfoDtoSales.setTaxableMaintAmount((taxable_totalValueMaintenancePrice_std) + "");
        appointmentInfoDtoSales.setSubTotalAmount(PaymentInfo_Subtotal_txt.getText().toString());
        appointmentInfoDtoSales.setTotalPrice(PaymentInfo_total_txt.getText().toString());

        appointmentInfoDtoSales.setMailSend(true);

        if (simpleSwitch_email.isChecked()) {
            appointmentInfoDtoSales.setEmailReminders("true");
        } else {
            appointmentInfoDtoSales.setEmailReminders("false");
        }
        if (simpleSwitch_sms.isChecked()) {
            appointmentInfoDtoSales.setSmsReminders("true");
        } else {
            appointmentInfoDtoSales.setSmsReminders("false");
        }
        if (simpleSwitch_phone.isChecked()) {
            appointmentInfoDtoSales.setPhoneReminders("true");
        } else {
            appointmentInfoDtoSales.setPhoneReminders("false");
        }


        dpsFunctionFlow.getAllSalesStandardDetailForSummaryUnSold("LeadId", appointmentInfoDtoSales.getLeadId());
        dpsFunctionFlow.getAllSalesNonStandardFourStepUnSold("LeadId", appointmentInfoDtoSales.getLeadId());

        appointmentInfoDtoSales.setSyncedToServer("notSynced");

        // Customer not present marks the agreement as neither signed nor generated, and the stage
        // below becomes pending instead of won.
        if (switch_customer.isChecked()) {
            appointmentInfoDtoSales.setIsCustomerNotPresent("true");
            appointmentInfoDtoSales.setIsAgreementSigned("false");
            appointmentInfoDtoSales.setIsAgreementGenerated("false");

        } else {
            appointmentInfoDtoSales.setIsCustomerNotPresent("false");
            appointmentInfoDtoSales.setIsAgreementSigned("true");
            appointmentInfoDtoSales.setIsAgreementGenerated("true");
        }

        appointmentInfoDtoSales.setStatusSysName(ParameterUtill.Complete);
        if(switch_customer.isChecked()){
            appointmentInfoDtoSales.setStageSysName(ParameterUtill.pending);
        }else  appointmentInfoDtoSales.setStageSysName(ParameterUtill.won);
        // One timestamp is used for both ModifiedDate and the reopen string, so the two always
        // agree.
        String dateCompleted = CommonFunction.getUTCCurrentDateTime();
        appointmentInfoDtoSales.setModifiedDate(dateCompleted);

        // The shared string is filled only when the status and stage set above equal "Complete"
        // and "Won", ignoring case. Otherwise it is reset to empty, so an earlier lead's values do
        // not carry over. The fields are comma-joined: status, stage, customer-not-present flag,
        // completion time, "notSynced".
        if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
            ParameterUtill.IsReopenOpportunityData = appointmentInfoDtoSales.getStatusSysName() + "," + appointmentInfoDtoSales.getStageSysName()
                    + "," + appointmentInfoDtoSales.getIsCustomerNotPresent() + "," + dateCompleted + "," + "notSynced";
        } else {
            ParameterUtill.IsReopenOpportunityData = "";
        }
        // The match ignores case, but the trailing space must be present. For this method the
        // collected amount is stored as the text "00.00" instead of the entered amount.
        if(paymentmethod.equalsIgnoreCase("Collect at time of Scheduling ")){
            appointmentInfoDtoSales.setCollectedAmount("00.00");
        }else {
            appointmentInfoDtoSales.setCollectedAmount(edtPaidAmount_pricinginfo.getText().toString());
        }
        // Only "$" is stripped. "$125.50" becomes "125.50", but "$1,200.00" keeps its comma as
        // "1,200.00".
        appointmentInfoDtoSales.setBilledAmount(PaymentInfo_BillingAmount_txt.getText().toString().replace("$", ""));
        Log.e("", "BILLED AMOUNT..." + appointmentInfoDtoSales.getBilledAmount());

        PaymentInfoSalesDTO leadPaymentInfoDetail = new PaymentInfoSalesDTO();
        leadPaymentInfoDetail.setModifiedDate(CommonFunction.getUTCCurrentDateTime());
        leadPaymentInfoDetail.setLeadId(appointmentInfoDtoSales.getLeadId());
        leadPaymentInfoDetail.setCheckNo(edtCheckNumber.getText().toString());
        leadPaymentInfoDetail.setAmount(PaymentInfo_BillingAmount_txt.getText().toString().replace("$", ""));
        Log.e("", "AMOUNT AMOUNT..." + leadPaymentInfoDetail.getAmount());

        leadPaymentInfoDetail.setExpirationDate(edtExpirationNumber.getText().toString());
        leadPaymentInfoDetail.setLicenseNo(edtLicNumber.getText().toString());
        leadPaymentInfoDetail.setCreatedDate(CommonFunction.getCurrentDateTime());
        leadPaymentInfoDetail.setPaymentMode(paymentmethod);
        // Without earlier payment info, the new row has no payment detail id, proposal, agreement,
        // CreatedBy or ModifiedBy set.
        if (paymentInfoDTO != null) {
            leadPaymentInfoDetail.setLeadPaymentDetailId(paymentInfoDTO.getLeadPaymentDetailId() + "");
            leadPaymentInfoDetail.setCreatedBy(createdBy);
            leadPaymentInfoDetail.setProposal(paymentInfoDTO.getProposal() + "");
            leadPaymentInfoDetail.setModifiedBy(createdBy);
            leadPaymentInfoDetail.setAgreement(paymentInfoDTO.getAgreement() + "");
        }

        int resultSales = dpsFunctionFlow.updateSalesAppointmentDetail(appointmentInfoDtoSales);
        dpsFunctionFlow.updateSalesPaymentDetail(leadPaymentInfoDetail);


        // The payment row above is written whatever the result. Everything below runs only when
        // the appointment update reports exactly 1.
        if (resultSales == 1) {
            JSONArray listSoldserviceSummaryLocalStd = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", appointmentInfoDtoSales.getLeadId());
            Gson gson = new Gson();
            // After a successful save, the field is replaced with the sold standard services just
            // read back for this lead.
            listSoldServiceStandardDTOs = gson.fromJson(listSoldserviceSummaryLocalStd.toString(), new TypeToken<List<SoldServiceStandardDTO>>() {
            }.getType());


            // Offline, the lead stays stored locally as "notSynced". There is no navigation and no
            // upload.
            if (CommonFunction.haveInternet(SplashWebViewActivity.this)) {
                // The caller's string picks the next step. "onlySave" stops here. The survey opens
                // with request code 304. Setup finishes this activity, so Back does not return
                // here.
                if (comingfromComplete.equals(ParameterUtill.TAKE_SURVEY)){

                    Intent intent =new Intent(SplashWebViewActivity.this, BeginAuditActivity.class);
                    intent.putExtra("SurveyID",appointmentInfoDtoSales.getSurveyID());
                    intent.putExtra("LeadID",appointmentInfoDtoSales.getLeadId());
                    intent.putExtra("where","fromSales");
                    startActivityForResult(intent,304);

                }

                else if (comingfromComplete.equals("continuetosetup")) {
                    Intent intent_CheckList = new Intent(SplashWebViewActivity.this, InitialSetupActviy.class);
                    intent_CheckList.putExtra("LeadDetailDto", appointmentInfoDtoSales);
                    startActivity(intent_CheckList);
                    finish();
                }
                else if (comingfromComplete.equals("onlySave")){

                } else if (comingfromComplete.equals("onlySave_fortext")){
                    SyncLeadOnServer("sendtext_completeLead_stayOnFive");

                } else {
                    JSONArray listSoldserviceSummaryLocal = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId",
                            appointmentInfoDtoSales.getLeadId());
                    // An empty standard-service summary for the lead selects "sendemailComplete".
                    // Any rows select the variant that stays on the current step.
                    if (listSoldserviceSummaryLocal.length() <= 0) {
                        SyncLeadOnServer("sendemailComplete");

                    } else {
                        SyncLeadOnServer("sendemail_completeLead_stayOnFive");
                    }
                }
            } else {
                // Offline: nothing is synced here
                if (comingfromComplete.equals("onlySave")) {
                }
            }
        }
    }





    /**
     * The form step data is uploaded before the lead detail with images. Both use the current lead
     * id, and msg is handed to the sync object unchanged.
     */
    private void SyncLeadOnServer(String msg) {
        SalesModuleDataSynch salesModuleDataSynch = new SalesModuleDataSynch(this, SplashWebViewActivity.this, msg);
        salesModuleDataSynch.UploadDynamicFormDetail(dpsFunctionFlow.getSalesStepSecondDetail(appointmentInfoDtoSales.getLeadId()), appointmentInfoDtoSales.getLeadId());
        salesModuleDataSynch.postLeadDetailWithImages(appointmentInfoDtoSales.getLeadId());
    }


    /**
     * Duplicates are checked per lead. A duplicate is not inserted, and the message box appears
     * only when iserrormsg is true. A new row gets LeadMailId 0 and is not flagged as the
     * customer's email. CreatedBy comes from ParameterUtill.created_by while ModifiedBy comes from
     * createdBy. Conversion or insert failures are logged and then dropped.
     */
    public void addEmailAddress(String emailId, boolean isMailSent, boolean iserrormsg, String Subject) {


        if (!dpsFunctionFlow.isEmailAdressAlreadyAddedSales(appointmentInfoDtoSales.getLeadId(), emailId)) {

            EmailDetailSalesDTO emailDetailDTO = new EmailDetailSalesDTO("");
            emailDetailDTO.setLeadId(appointmentInfoDtoSales.getLeadId());
            emailDetailDTO.setCreatedBy(ParameterUtill.created_by);
            emailDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
            emailDetailDTO.setEmailId(emailId);
            emailDetailDTO.setModifiedBy(createdBy);
            emailDetailDTO.setSubject(Subject);
            emailDetailDTO.setLeadMailId(0);
            emailDetailDTO.setIsCustomerEmail("false");
            emailDetailDTO.setIsMailSent(isMailSent);

            try {
                Gson gson = new Gson();
                JSONObject o = new JSONObject(gson.toJson(emailDetailDTO));
                Log.e("agreementMailJSON", o.toString());
                Log.e("addEmailAddress", dpsFunctionFlow.addSalesEmailId(o) + "");
            } catch (Exception e) {
                LoggerUtil.e("Exception in AgreementMailId", e.toString());
            }
        } else {
            if(iserrormsg)
            CommonFunction.messageBox("Email Address Already Added",this);

        }

    }

    /**
     * Same duplicate rule as for emails, with the message box shown only when showMessage is true.
     * The contact id, CreatedBy and subject are empty strings, and the sent flag is stored as the
     * text "true" or "false". Failures are logged and then dropped.
     */
    public void addcontactnumber(String contactNumber, boolean isMessageSent, boolean showMessage) {


        if (!dpsFunctionFlow.isContactAdressAlreadyAddedSales(appointmentInfoDtoSales.getLeadId(), contactNumber)) {
            LeadContactDetailextDCDTO contactDetailDTO = new LeadContactDetailextDCDTO();
            contactDetailDTO.setLeadId(appointmentInfoDtoSales.getLeadId());
            contactDetailDTO.setLeadContactId("");
            contactDetailDTO.setCreatedBy("");
            contactDetailDTO.setCreatedDate(CommonFunction.getCurrentDateTime());
            contactDetailDTO.setContactNumber(contactNumber);
            contactDetailDTO.setModifiedBy(createdBy);
            contactDetailDTO.setSubject("");
            contactDetailDTO.setIsCustomerNumber("false");
            contactDetailDTO.setIsMessageSent(String.valueOf(isMessageSent));
            try {
                Gson gson = new Gson();
                JSONObject o = new JSONObject(gson.toJson(contactDetailDTO));
                Log.e("agreementMailJSON", o.toString());
                Log.e("addContactNumber", dpsFunctionFlow.addRecordInTable(o, "TABLE_Sales_LeadContactDetailExtDc") + "");
            } catch (Exception e) {
                LoggerUtil.e("Exception in AgreementMailId", e.toString());
            }
        } else {
            if (showMessage)
                CommonFunction.messageBox("Contact Number Already Added",this);

        }

    }


    public boolean eMailValidation(String emailstring) {
        String regex = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(emailstring).matches();
    }

    /**
     * Only strings made entirely of letters are rejected outright. Anything else passes when its
     * length is 7 to 13 inclusive, so "555-1234" passes and "123456" fails. A null argument
     * throws.
     */
    private boolean isValidMobile(String phone) {
        if (!Pattern.matches("[a-zA-Z]+", phone)) {
            return phone.length() > 6 && phone.length() <= 13;
        }
        return false;
    }




    /**
     * The table is cleared first, so repeated calls do not stack rows. Stored entries that fail
     * isValidEmail after trimming are hidden from the list, not deleted.
     */
    public void setEmailAddressList(LinearLayout table) {
        table.removeAllViews();
        JSONArray jsEmailIDs = null;

        jsEmailIDs = dpsFunctionFlow.getAllSalesEmail(appointmentInfoDtoSales.getLeadId());
        Gson gson = new Gson();
        List<EmailDetailSalesDTO> list = gson.fromJson(jsEmailIDs.toString(), new TypeToken<List<EmailDetailSalesDTO>>() {
        }.getType());

        List<EmailDetailSalesDTO> virfyemaillist = new ArrayList<>();


        if (list != null) {
            for (int i = 0; i < list.size(); i++) {

                if (CommonFunction.isValidEmail(list.get(i).getEmailId().trim())) {
                    virfyemaillist.add(list.get(i));

                }


            }
        }


        for (int i = 0; i < virfyemaillist.size(); i++) {
            final EmailDetailSalesDTO emailDetailDTO = (EmailDetailSalesDTO) virfyemaillist.get(i);
            View view_ = LayoutInflater.from(this).inflate(R.layout.row_email_serviceauto, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView textView = view_.findViewById(R.id.listview_TeamWins);

            // Several addresses in one entry are shown one per line
            List<String> items_split = null;
            if (emailDetailDTO.getEmailId().contains(";") || emailDetailDTO.getEmailId().contains(":")
                    || emailDetailDTO.getEmailId().contains(",")) {

                if (emailDetailDTO.getEmailId().contains(";")) {
                    items_split = Arrays.asList(emailDetailDTO.getEmailId().split(";"));
                } else if (emailDetailDTO.getEmailId().contains(":")) {
                    items_split = Arrays.asList(emailDetailDTO.getEmailId().split(":"));
                } else {
                    items_split = Arrays.asList(emailDetailDTO.getEmailId().split(","));
                }
                String msg = "";
                for (int i1 = 0; i1 < items_split.size(); i1++) {
                    msg = msg + items_split.get(i1).toString() + "\n";
                }
                textView.setText(msg);

            } else {
                textView.setText(emailDetailDTO.getEmailId());
            }

            CheckBox chkemailAddress = view_.findViewById(R.id.chkemailAddress);
            // The saved flag is applied before the listener is attached, so filling in the initial
            // state writes nothing back to the database.
            chkemailAddress.setChecked(emailDetailDTO.isMailSent());
            chkemailAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        emailDetailDTO.setIsMailSent(true);
                        // The status update is keyed by the lead id and the whole stored address
                        // string, not the split pieces. One checkbox covers every address in a
                        // combined entry.
                        dpsFunctionFlow.update_LeadEmaiStatus("true", appointmentInfoDtoSales.getLeadId(), emailDetailDTO.getEmailId());
                        Log.e("jsEmailIDs----->", "--" + dpsFunctionFlow.getAllRecordByWorkOrderId("appointment_listInfoSales_email", ParameterUtill.LeadId, String.valueOf(appointmentInfoDtoSales.getLeadId())));
                    } else {
                        emailDetailDTO.setIsMailSent(false);
                        dpsFunctionFlow.update_LeadEmaiStatus("false", appointmentInfoDtoSales.getLeadId(), emailDetailDTO.getEmailId());
                        Log.e("jsEmailIDs----->", "--" + dpsFunctionFlow.getAllRecordByWorkOrderId("appointment_listInfoSales_email", ParameterUtill.LeadId, String.valueOf(appointmentInfoDtoSales.getLeadId())));
                    }
                }
            });
            table.addView(view_, params);
        }
    }


    /**
     * Unlike the email list, every stored number is shown without validation.
     */
    public void setphoneList(final LinearLayout table) {
        table.removeAllViews();

        JSONArray jsEmailIDs = dpsFunctionFlow.getAllSalesPhones(appointmentInfoDtoSales.getLeadId());
        Gson gson = new Gson();
        List<LeadContactDetailextDCDTO> list = gson.fromJson(jsEmailIDs.toString(), new TypeToken<List<LeadContactDetailextDCDTO>>() {
        }.getType());
        List<LeadContactDetailextDCDTO> virfyphonelist = new ArrayList<>();

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {

                virfyphonelist.add(list.get(i));

            }
        }
        for (int i = 0; i < virfyphonelist.size(); i++) {
            final LeadContactDetailextDCDTO contactDetailDTO = (LeadContactDetailextDCDTO) virfyphonelist.get(i);
            View view_ = LayoutInflater.from(this).inflate(R.layout.row_contact_serviceauto, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView textView = view_.findViewById(R.id.listview_TeamWins);
            List<String> items_split = null;
            // Several numbers in one entry are shown one per line
            if (contactDetailDTO.getContactNumber().contains(";") || contactDetailDTO.getContactNumber().contains(":")
                    || contactDetailDTO.getContactNumber().contains(",")) {

                if (contactDetailDTO.getContactNumber().contains(";")) {
                    items_split = Arrays.asList(contactDetailDTO.getContactNumber().split(";"));
                } else if (contactDetailDTO.getContactNumber().contains(":")) {
                    items_split = Arrays.asList(contactDetailDTO.getContactNumber().split(":"));
                } else {
                    items_split = Arrays.asList(contactDetailDTO.getContactNumber().split(","));
                }
                String msg = "";
                for (int i1 = 0; i1 < items_split.size(); i1++) {
                    msg = msg + items_split.get(i1).toString() + "\n";
                }
                textView.setText(msg);
            } else {
                textView.setText(contactDetailDTO.getContactNumber());
            }

            CheckBox chkemailAddress = view_.findViewById(R.id.chkemailAddress);
            // Only "true", ignoring case, checks the box. A null value or any other text leaves it
            // unchecked.
            chkemailAddress.setChecked(Boolean.parseBoolean(contactDetailDTO.getIsMessageSent()));
            chkemailAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {
                        contactDetailDTO.setIsMessageSent("true");

                        // The update is keyed by the full stored number string, so a combined
                        // entry shares one flag.
                        dpsFunctionFlow.update_LeadcontactStatus("true", appointmentInfoDtoSales.getLeadId(), contactDetailDTO.getContactNumber());

                        Log.e("jsEmailIDs----->", "--" + dpsFunctionFlow.getAllRecordByWorkOrderId_Contact("TABLE_Sales_LeadContactDetailExtDc", ParameterUtill.LeadId, String.valueOf(appointmentInfoDtoSales.getLeadId())));

                    } else {
                        contactDetailDTO.setIsMessageSent("false");
                        dpsFunctionFlow.update_LeadcontactStatus("false", appointmentInfoDtoSales.getLeadId(), contactDetailDTO.getContactNumber());
                        Log.e("jsEmailIDs----->", "--" + dpsFunctionFlow.getAllRecordByWorkOrderId_Contact("TABLE_Sales_LeadContactDetailExtDc", ParameterUtill.LeadId, String.valueOf(appointmentInfoDtoSales.getLeadId())));
                    }

                }
            });
            table.addView(view_, params);
        }
    }

}
