package com.info.dreampestservices.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.dravatix.TransForm.Mobile.SDK.Express.Express;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.ProposalFollowUpDTO;
import com.info.dreampestservices.dto.ServiceFollowUpDTO;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.formbuilder.datasync.FormBuilder_getFileFromBase64_mobile;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.DatePickerFragment;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.volley.CRM_VolleyCallback;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashWebViewActivity extends AppCompatActivity implements
		DoorToDoor_VolleyCallback, View.OnClickListener,
		Express.Listener, CRM_VolleyCallback {
    private AppointmentInfoDtoSales appointmentInfoDtoSales;
    private Gson gson;
    private AlertDialog pleaseWait;
    WebView browser;
    String contractorid;
    String role = "1";
    String WebviewUrl = "";
    byte[] decodedBytes = null;
    private int i = 0;
    DpsFunctionFlow dpsFunctionFlow;
    private WebView webViewHostedPayments;
    private ArrayList<ProposalFollowUpDTO> upProposalDTOArrayList = new ArrayList<>();
    private ArrayList<ServiceFollowUpDTO> upFinalStdDTOArrayList = new ArrayList<>();
    LinearLayout bottom_lout;
    Button btnSalesPerson, btnCustomer, btnPayment;
    LinearLayout linear_customer, linear_paymentscreen, payment_layout;
    RadioButton rb_d2d_cash, rb_d2d_check, rb_d2d_cerditcard, rb_d2d_autochargecustomer, rb_d2d_invoice, rb_d2d_collect;
    WebView webView_review;
    LinearLayout tblrowCheckNumber, tblrowLicenceNo, tblrowExpirationdate, tblrowCreditcard, trFrontBackImage;
    Switch simpleSwitch_phone, simpleSwitch_sms, simpleSwitch_email;
    EditText edtPaidAmount_pricinginfo;
    String paymentmethod = "";
    private List<SoldServiceStandardDTO> listSoldServiceStandardDTOs = new ArrayList<>();
    private List<SoldServiceNonStandardDTO> listSoldServiceNonStandardDTOs = new ArrayList<>();

 /**
  * Builds one editable follow-up row for each unsold standard and non-standard service of the
  * current lead. Later edits are kept in upProposalDTOArrayList for saveFollowup.
  */
 private void setProposalFollowUps(TableLayout tlProposalFollowup) {
        JSONArray jsonArraySales = dpsFunctionFlow
                .getAllSalesStandardDetailForSummaryUnSold(
                        "LeadId", appointmentInfoDtoSales.getLeadId());

        Gson gson = new Gson();

        listSoldServiceStandardDTOs = gson.fromJson(
                jsonArraySales.toString(),
                new TypeToken<List<SoldServiceStandardDTO>>() {
                }.getType());
        // Table visibility depends only on the standard services. Non-standard follow-ups are
        // still added when this list is empty.
        if (listSoldServiceStandardDTOs.size() > 0) {
            tlProposalFollowup.setVisibility(View.VISIBLE);
        } else {
            tlProposalFollowup.setVisibility(View.GONE);
        }

        // One proposal follow-up is created for each unsold standard service of the lead. Its
        // display name is looked up from the service sys name.
        for (int i = 0; i < listSoldServiceStandardDTOs.size(); i++) {
            ProposalFollowUpDTO proposalFollowUpDTO = new ProposalFollowUpDTO();
            // The default follow-up date comes from the configured number of proposal follow-up
            // days.
            proposalFollowUpDTO.setProposalFollowupDate(CommonFunction.getFollowUpDate(dpsFunctionFlow.getProposalFollowUpDays()));
            proposalFollowUpDTO.setProposalId("");
            proposalFollowUpDTO.setProposalLeadId(appointmentInfoDtoSales.getLeadId());
            proposalFollowUpDTO.setProposalServiceId(listSoldServiceStandardDTOs.get(i).getServiceId());
            proposalFollowUpDTO.setProposalServiceName(dpsFunctionFlow.getServiceName(listSoldServiceStandardDTOs.get(i).getServiceSysName()));
            proposalFollowUpDTO.setProposalNotes("Follow up for:" + proposalFollowUpDTO.getProposalServiceName());
            proposalFollowUpDTO.setProposalServiceSysName(listSoldServiceStandardDTOs.get(i).getServiceSysName());
            // The list is not cleared, so each call appends another set of follow-ups and inflates
            // another set of rows for all of them.
            upProposalDTOArrayList.add(proposalFollowUpDTO);

        }
        JSONArray jsonArrayNonStandard = dpsFunctionFlow
                .getAllSalesNonStandardFourStepUnSold("LeadId",
                        appointmentInfoDtoSales.getLeadId());
        listSoldServiceNonStandardDTOs = gson.fromJson(
                jsonArrayNonStandard.toString(),
                new TypeToken<List<SoldServiceNonStandardDTO>>() {
                }.getType());

        for (int i = 0; i < listSoldServiceNonStandardDTOs.size(); i++) {
            ProposalFollowUpDTO proposalFollowUpDTO = new ProposalFollowUpDTO();
            proposalFollowUpDTO.setProposalFollowupDate(CommonFunction.getFollowUpDate(dpsFunctionFlow.getProposalFollowUpDays()));
            proposalFollowUpDTO.setProposalId("");
            proposalFollowUpDTO.setProposalLeadId(appointmentInfoDtoSales.getLeadId());
            // Non-standard services have no service id or sys name here, so both are stored as
            // empty strings.
            proposalFollowUpDTO.setProposalServiceId("");
            proposalFollowUpDTO.setProposalServiceName(listSoldServiceNonStandardDTOs.get(i).getServiceName());
            proposalFollowUpDTO.setProposalNotes("Follow up for: " + proposalFollowUpDTO.getProposalServiceName());
            proposalFollowUpDTO.setProposalServiceSysName("");
            upProposalDTOArrayList.add(proposalFollowUpDTO);
        }
        for (int i = 0; i < upProposalDTOArrayList.size(); i++) {
            final View viewProposalFollowup = LayoutInflater.from(this).inflate(
                    R.layout.proposal_followup_row, null);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tlProposalFollowup.addView(viewProposalFollowup);

            final EditText edtFollowup = (EditText) viewProposalFollowup
                    .findViewById(R.id.edtProposalFollowup);
            edtFollowup.setText(upProposalDTOArrayList.get(i)
                    .getProposalFollowupDate());

            // The picker writes the chosen date into the EditText, and the text watcher below
            // stores it in the DTO.
            edtFollowup.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DatePickerFragment date = new DatePickerFragment();
                    date.setDatePickerFragment(edtFollowup);
                    date.show(getFragmentManager(), "Date Picker");
                }
            });
            // Each row's watchers capture this index, so edits are written to the DTO at the same
            // position the row was built from. Reordering or removing entries in
            // upProposalDTOArrayList after this point would send edits to a different follow-up.
            final int finalI = i;
            edtFollowup.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    Log.e("FOLLOWUP DATE new: ", s.toString());
                    if (s != null)
                        upProposalDTOArrayList.get(finalI).setProposalFollowupDate(
                                s.toString());
                    else
                        upProposalDTOArrayList.get(finalI).setProposalFollowupDate(
                                "");
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            TextView tvProposalService = viewProposalFollowup
                    .findViewById(R.id.tvProposalService);

            tvProposalService.setText(upProposalDTOArrayList.get(i).getProposalServiceName());
            EditText edtProposalNotes = viewProposalFollowup.findViewById(R.id.edtProposalNotes);
            edtProposalNotes.setText(upProposalDTOArrayList.get(i).getProposalNotes());

            edtProposalNotes.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    Log.e("NOTES: ", s.toString());
                    if (s != null)
                        upProposalDTOArrayList.get(finalI).setProposalNotes(
                                s.toString());
                    else
                        upProposalDTOArrayList.get(finalI).setProposalNotes(
                                "");
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }


    }

    /**
     * Service and proposal follow-ups go in separate try blocks, so a JSON failure on one list
     * does not skip inserting the other.
     */
    private void saveFollowup() {
        try {
            JSONArray jsonArraySer;
            // Both lists are serialized with Gson and reparsed as a JSONArray because
            // insertMultipleRecords takes a JSONArray and a table name.
            jsonArraySer = new JSONArray(gson.toJson(upFinalStdDTOArrayList));
            Log.e("service FOLLOWUP : ",
                    "" + dpsFunctionFlow.insertMultipleRecords(jsonArraySer,
                            "table_service_followup"));

        } catch (JSONException e) {
        }
        try {
            JSONArray jsonArray;
            jsonArray = new JSONArray(gson.toJson(upProposalDTOArrayList));
            Log.e("proposal FOLLOWUP : ",
                    "" + dpsFunctionFlow.insertMultipleRecords(jsonArray,
                            "table_proposal_followup"));
        } catch (JSONException e) {
        }

    }


    private void setViewForCompleteLea(String status_sys_name) {
        // A completed, won lead shows the stored reminder choices and then locks the switches and
        // the paid amount. Only this branch sets a switch off. A value counts as on only if it is
        // the text "true" in any case.
        if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete") && appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
            if (CommonFunction.checkString(appointmentInfoDtoSales.getPhoneReminders(), "").equalsIgnoreCase("true"))
                simpleSwitch_phone.setChecked(true);
            else
                simpleSwitch_phone.setChecked(false);

            if (CommonFunction.checkString(appointmentInfoDtoSales.getSmsReminders(), "").equalsIgnoreCase("true"))
                simpleSwitch_sms.setChecked(true);
            else
                simpleSwitch_sms.setChecked(false);

            if (CommonFunction.checkString(appointmentInfoDtoSales.getEmailReminders(), "").equalsIgnoreCase("true"))
                simpleSwitch_email.setChecked(true);
            else
                simpleSwitch_email.setChecked(false);
            simpleSwitch_phone.setEnabled(false);
            simpleSwitch_email.setEnabled(false);
            simpleSwitch_sms.setEnabled(false);
            if (appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase(ParameterUtill.lost)) {

            } else {
            }
            edtPaidAmount_pricinginfo.setEnabled(false);


        } else if (appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase("Complete") && !appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
            if (CommonFunction.checkString(appointmentInfoDtoSales.getPhoneReminders(), "").equalsIgnoreCase("true"))
                simpleSwitch_phone.setChecked(true);

            if (CommonFunction.checkString(appointmentInfoDtoSales.getSmsReminders(), "").equalsIgnoreCase("true"))
                simpleSwitch_sms.setChecked(true);

            if (CommonFunction.checkString(appointmentInfoDtoSales.getEmailReminders(), "").equalsIgnoreCase("true"))
                simpleSwitch_email.setChecked(true);
        }
        // This runs for every status and can only turn switches on, never off.
        if (CommonFunction.checkString(appointmentInfoDtoSales.getPhoneReminders(), "").equalsIgnoreCase("true"))
            simpleSwitch_phone.setChecked(true);

        if (CommonFunction.checkString(appointmentInfoDtoSales.getSmsReminders(), "").equalsIgnoreCase("true"))
            simpleSwitch_sms.setChecked(true);

        if (CommonFunction.checkString(appointmentInfoDtoSales.getEmailReminders(), "").equalsIgnoreCase("true"))
            simpleSwitch_email.setChecked(true);


    }

    /**
     * Bridge object exposed to page JavaScript. Each postMessage call moves the flow one step
     * forward.
     */
    public class WebAppInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void postMessage(JSONObject message) {
            // role steps the flow from "1" to "2" to "3" (sales person, customer, payment).
            // JavascriptInterface methods run off the main thread, so every view change is posted
            // with runOnUiThread.
            if (role.equalsIgnoreCase("1")) {
                // role changes here, before the UI work is posted, so a message arriving while
                // that work is still queued takes the "2" branch rather than repeating this one.
                role = "2";
                // This runs on the bridge thread before the UI runnable, which reads contractorid
                // and decodedBytes.
                templatedatajson();
                SplashWebViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new FormBuilder_getFileFromBase64_mobile(SplashWebViewActivity.this)
                                .postResendEmailData(
                                        contractorid,
                                        decodedBytes);
                        btnSalesPerson.setBackgroundColor(getColor(R.color.text_color_green_new));
                        btnCustomer.setBackgroundColor(getColor(R.color.textPrimary));
                        btnCustomer.setTextColor(getColor(R.color.white));

                        try {
                            Log.e("js", jsonObject.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // History is cleared before the next page loads, so going back in the
                        // WebView does not return to the previous step's page.
                        browser.clearHistory();

                        browser.loadUrl(WebviewUrl);
                        linear_customer.setVisibility(View.VISIBLE);

                    }
                });

            } else if (role.equalsIgnoreCase("2")) {
                SplashWebViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the first step, role changes only when the posted runnable runs,
                        // so messages arriving before then each queue this step again.
                        role = "3";
                        btnSalesPerson.setBackgroundColor(getColor(R.color.text_color_green_new));
                        btnCustomer.setBackgroundColor(getColor(R.color.text_color_green_new));
                        btnCustomer.setTextColor(getColor(R.color.white));
                        btnPayment.setBackgroundColor(getColor(R.color.textPrimary));

                        btnPayment.setTextColor(getColor(R.color.white));
                        linear_customer.setVisibility(View.GONE);
                        linear_paymentscreen.setVisibility(View.VISIBLE);
                        bottom_lout.setVisibility(View.VISIBLE);
                        browser.setVisibility(View.GONE);

                        webView_review.setVisibility(View.GONE);

                    }
                });

            } else if (role.equalsIgnoreCase("2")) {
                SplashWebViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        role = "3";
                        btnSalesPerson.setBackgroundColor(getColor(R.color.text_color_green_new));
                        btnCustomer.setBackgroundColor(getColor(R.color.text_color_green_new));
                        btnCustomer.setTextColor(getColor(R.color.white));
                        btnPayment.setBackgroundColor(getColor(R.color.textPrimary));

                        btnPayment.setTextColor(getColor(R.color.white));
                        linear_customer.setVisibility(View.GONE);
                        linear_paymentscreen.setVisibility(View.VISIBLE);
                        bottom_lout.setVisibility(View.VISIBLE);
                        browser.setVisibility(View.GONE);

                        webView_review.setVisibility(View.GONE);

                    }
                });
            }
        }
    }

    /**
     * Shows or tears down the hosted payments page. It calls findViewById and changes views, so it
     * must be run on the UI thread.
     */
    class HandleHostedPaymentsThread implements Runnable {
        private String url = null;

        HandleHostedPaymentsThread() {
            this(null);
        }

        HandleHostedPaymentsThread(String url) {
            this.url = url;
        }

        @Override
        public void run() {

            // A null url closes the payment view. Loading about:blank stops the current page, and
            // clearing history keeps it from being navigated back to.
            if (url == null) {
                WebView hostedPaymentsWebView = (WebView) findViewById(R.id.webViewHostedPayments);
                hostedPaymentsWebView.setVisibility(View.GONE);
                hostedPaymentsWebView.loadUrl("about:blank");
                hostedPaymentsWebView.clearHistory();
                payment_layout.setVisibility(View.GONE);
            } else {
                // pleaseWait may already be null, because DisplayResultsThread dismisses it and
                // clears the field.
                if (pleaseWait != null) {
                    pleaseWait.setTitle("Initiate Payments");
                }
                WebView hostedPaymentsWebView = (WebView) findViewById(R.id.webViewHostedPayments);
                // These settings are applied before loadUrl so that the first page load already
                // uses them.
                hostedPaymentsWebView.getSettings().setJavaScriptEnabled(true);
                hostedPaymentsWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                hostedPaymentsWebView.getSettings().setDomStorageEnabled(true);
                String new_url = "https://certtransaction.hostedpayments.com/mobile/" + "?TransactionSetupID" + url;
                Log.e("new_url",new_url);
                hostedPaymentsWebView.loadUrl(new_url);
                hostedPaymentsWebView.setVisibility(View.VISIBLE);
                payment_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs on the UI thread to dismiss the wait dialog and show a title and message.
     */
    class DisplayResultsThread implements Runnable {
        private String title;
        private String message;
        private boolean isfinish_activity;

        DisplayResultsThread(String title, String message, boolean isfinish_activity) {
            this.title = title;
            this.message = message;
            this.isfinish_activity = isfinish_activity;
        }

        @Override
        public void run() {
            // The field is cleared after hiding, so later runs skip this step and the payment
            // thread does not retitle a dismissed dialog.
            if (pleaseWait != null) {
                pleaseWait.hide();
                pleaseWait = null;
            }

            androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(SplashWebViewActivity.this);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Only when isfinish_activity is true does OK open the send-email dialog;
                    // otherwise OK just closes. The dialog is cancelable, and dismissing it with
                    // back never opens the email dialog.
                    if (isfinish_activity) {
                        showSendEmailDailog(0);
                    }
                }
            });

            // The dialog is cancelable, so dismissing it with back never triggers the OK action.
            dialog.setCancelable(true);
            dialog.create().show();
        }
    }

    JSONObject jsonObject = null;

    /**
     * The volley callbacks are no-ops, so results passed to these overloads are ignored by this
     * activity.
     */
    @Override
    public void onSuccess(boolean result) {

    }


    @Override
    public void onSuccess(boolean result, SetupActions setup_action) {

    }

    @Override
    public void onSuccess(boolean result, SetupActions setup_actio, String message) {

    }


    @Override
    public void onSuccess(boolean result, SetupActions setup_action,
                          JSONArray response, String message) {

    }

    @Override
    public void onSuccess(boolean result, SetupActions setup_action,
                          boolean is_insert) {

    }

    @Override
    public void onSuccess(boolean result, SetupActions setup_action,
                          JSONObject jsonObject) {

    }

    @Override
    public void customOnSuccess(boolean result) {

    }

    /**
     * Records the chosen payment method as display text and shows only the rows that method uses.
     */
    class OnRadioChange implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Check is the only method that shows the check-number, licence, expiration, card and
            // front/back image rows. Every other method hides all of them.
            switch (checkedId) {
                case R.id.rb_d2d_cash:
                    paymentmethod = "Cash";
                    tblrowCheckNumber.setVisibility(View.GONE);
                    tblrowLicenceNo.setVisibility(View.GONE);
                    tblrowExpirationdate.setVisibility(View.GONE);
                    tblrowCreditcard.setVisibility(View.GONE);
                    trFrontBackImage.setVisibility(View.GONE);
                    break;
                case R.id.rb_d2d_check:
                    paymentmethod = "Check";

                    tblrowCheckNumber.setVisibility(View.VISIBLE);
                    tblrowLicenceNo.setVisibility(View.VISIBLE);
                    tblrowExpirationdate.setVisibility(View.VISIBLE);
                    tblrowCreditcard.setVisibility(View.VISIBLE);
                    trFrontBackImage.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb_d2d_cerditcard:
                    paymentmethod = "Credit Card";

                    tblrowCheckNumber.setVisibility(View.GONE);
                    tblrowLicenceNo.setVisibility(View.GONE);
                    tblrowExpirationdate.setVisibility(View.GONE);
                    tblrowCreditcard.setVisibility(View.GONE);
                    trFrontBackImage.setVisibility(View.GONE);
                    break;
                case R.id.rb_d2d_autochargecustomer:
                    paymentmethod = "Auto Charge Customer";

                    tblrowCheckNumber.setVisibility(View.GONE);
                    tblrowLicenceNo.setVisibility(View.GONE);
                    tblrowExpirationdate.setVisibility(View.GONE);
                    tblrowCreditcard.setVisibility(View.GONE);
                    trFrontBackImage.setVisibility(View.GONE);
                    break;
                case R.id.rb_d2d_invoice:
                    paymentmethod = "Invoice";

                    tblrowCheckNumber.setVisibility(View.GONE);
                    tblrowLicenceNo.setVisibility(View.GONE);
                    tblrowExpirationdate.setVisibility(View.GONE);
                    tblrowCreditcard.setVisibility(View.GONE);
                    trFrontBackImage.setVisibility(View.GONE);
                    break;
                case R.id.rb_d2d_collect:
                    // This value ends with a trailing space, so any code comparing paymentmethod
                    // must include it exactly.
                    paymentmethod = "Collect at time of Scheduling ";

                    tblrowCheckNumber.setVisibility(View.GONE);
                    tblrowLicenceNo.setVisibility(View.GONE);
                    tblrowExpirationdate.setVisibility(View.GONE);
                    tblrowCreditcard.setVisibility(View.GONE);
                    trFrontBackImage.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
