package com.info.dreampestservices.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.dravatix.TransForm.Mobile.SDK.Express.CreditCardSaleResponseMessage;
import com.dravatix.TransForm.Mobile.SDK.Express.DebitCardSaleResponseMessage;
import com.dravatix.TransForm.Mobile.SDK.Express.Express;
import com.dravatix.TransForm.Mobile.SDK.Express.Response;
import com.dravatix.TransForm.Mobile.SDK.Express.TransactionSetupResponseMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDtoSales;
import com.info.dreampestservices.dto.SoldServiceNonStandardDTO;
import com.info.dreampestservices.dto.SoldServiceStandardDTO;
import com.info.dreampestservices.elementsupport.Convertobj;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.PreferenceConnector;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.CRM_VolleyCallback;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;

import dmax.dialog.SpotsDialog;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

public class SplashWebViewActivity extends AppCompatActivity implements DoorToDoor_VolleyCallback, View.OnClickListener, Express.Listener, CRM_VolleyCallback {
    DpsFunctionFlow dpsFunctionFlow;
    AQuery aq;
    EditText edtPaidAmount_pricinginfo;
    private AppointmentInfoDtoSales appointmentInfoDtoSales;
    private AlertDialog pleaseWait;

    private String payment_status_oncompleted = "";
    private int i = 0;
    private WebView webViewHostedPayments;

    private String transactionId = "";

    private ProgressBar progress;

    private void getPestElementPayment_sales() {
        String url = SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this, "CoreServiceUrlServiceUrl") + "api/MobileAppToCore/ProcessPayment";
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("AppointmentType", "Lead");
            jObject.put("CompanyId", SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this, "CoreCompanyId"));
            jObject.put("CreatedBy", SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this, "CompanyKey"));
            jObject.put("IsSaveCard", "false");
            jObject.put("PaymentGateway", "Element");
            jObject.put("PaymentMethod", "CC");
            jObject.put("RequestType", "Setup");
            jObject.put("ReturnURL", "https://localhost/HostedPaymentsResponse");
            jObject.put("TransactionAmount", edtPaidAmount_pricinginfo.getText().toString());
            jObject.put("TransactionId", "0");
            jObject.put("CustomCss", "");
            jObject.put("PaymentAccountID", "");
            jObject.put("PaymentAccountReferenceNumber", "");

            JSONObject jObjectWorkorderDetail = new JSONObject();
            JSONObject jObjectLeadDetail = new JSONObject();
            jObjectLeadDetail.put("Companykey", SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this, "CompanyKey"));
            jObjectLeadDetail.put("InvoicePayType", "CurrentInvoice");
            jObjectLeadDetail.put("PaymentMode", "CreditCard");
            jObjectLeadDetail.put("LeadNumber", appointmentInfoDtoSales.getLeadNumber());
            jObjectLeadDetail.put("AccountNo", appointmentInfoDtoSales.getAccountNo());

            JSONObject jObjectBillingAddress = new JSONObject();
            jObjectBillingAddress.put("BillingAddress1", appointmentInfoDtoSales.getBillingAddress1());
            jObjectBillingAddress.put("BillingCity", appointmentInfoDtoSales.getBillingAddress2());
            jObjectBillingAddress.put("BillingEmail", appointmentInfoDtoSales.getPrimaryEmail());
            jObjectBillingAddress.put("BillingName", PreferenceConnector.readString(SplashWebViewActivity.this, "COMPANY_USERNAME", ""));
            jObjectBillingAddress.put("BillingState", appointmentInfoDtoSales.getBillingState());
            jObjectBillingAddress.put("BillingZipcode", appointmentInfoDtoSales.getBillingZipcode());

            jObject.put("WorkorderDetail", jObjectWorkorderDetail);
            jObject.put("LeadDetail", jObjectLeadDetail);
            jObject.put("BillingAddress", jObjectBillingAddress);
            Log.e("FINAL ", "payment JSON--->" + jObject);

            final AlertDialog progressDialog = new SpotsDialog(SplashWebViewActivity.this, "Payment progress...");
            if (!this.isFinishing())
                progressDialog.show();

            AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                public void callback(String urlk, JSONObject json, AjaxStatus status) {
                    Log.e("--", "getTransactionId Url--->" + urlk);
                    Log.e("--", "getTransactionId Res--->" + json);
                    if (json != null) {
                        try {
                            if (!SplashWebViewActivity.this.isFinishing())
                                progressDialog.dismiss();
                            parsePestElementPayment(json);
                            Log.e("payment Response", json + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            };
            cb.headers(Const.getBasicHeader(SplashWebViewActivity.this));
            aq.progress(progressDialog).post(url, jObject, JSONObject.class, cb);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void parsePestElementPayment(JSONObject json) {
        try {
            transactionId = json.getString("TransactionID");
            String PaymentAccountID = json.getString("PaymentAccountID");
            String PaymentAccountReferenceNumber = json.getString("PaymentAccountReferenceNumber");
            String LastFour = json.getString("LastFour");
            boolean IsSuccess = json.getBoolean("IsSuccess");
            String ResponseMessage = json.getString("ResponseMessage");
            IframeUrl = json.getString("IframeUrl");
            Log.e("Iframe url 1-->", "" + IframeUrl);
            IframeUrl = IframeUrl.substring(IframeUrl.indexOf("="));
            Log.e("Iframe url-->", "" + IframeUrl);
            pleaseWait = new SpotsDialog(SplashWebViewActivity.this, "Please wait...");
            pleaseWait.show();


            runOnUiThread(new HandleHostedPaymentsThread(IframeUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    String IframeUrl;

    @Override
    public void onCompleted(Express.ExpressCompletedEvent e) {
        Log.e("Completed Lower  ---- ", " getExpressResponseCode ");
        String xmlString = "";
        if (e.getType() == TransactionSetupResponseMessage.class && e.getResponse().getExpressResponseCode() == Response.Code.Approved) {
            // Load the hosted payments page
            Log.e("HostedPaymentsUrl-->", e.getResponse().getHostedPaymentsUrl().toString());
            runOnUiThread(new HandleHostedPaymentsThread(e.getResponse().getHostedPaymentsUrl().toString()));
        } else {
            if (e.getResponse().getTransaction() != null && e.getResponse().getTransaction().getTransactionID() != null) {
                if (e.getType() == CreditCardSaleResponseMessage.class) {
                    e.getResponse().getTransaction().getTransactionID();
                } else if (e.getType() == DebitCardSaleResponseMessage.class) {
                    e.getResponse().getTransaction().getTransactionID();
                }

            }
            String displayTitle = e.getType().getName()
                    .replaceFirst("com.dravatix.TransForm.Mobile.SDK.Express.", "").replaceFirst("ResponseMessage", "Response");
            StringBuffer buf = new StringBuffer(displayTitle);
            // Insert a space before each capital letter that follows a non-space character
            Pattern pattern = Pattern.compile("[^ ][A-Z]");
            Matcher matcher = pattern.matcher(buf);
            while (matcher.find(1)) {
                buf.insert(matcher.start() + 1, ' ');
                matcher = pattern.matcher(buf);
            }

            try {
                Persister s = new Persister(new Convertobj(), new Format(0));

                Object elementResponse = e.getResponse();

                ByteArrayOutputStream xml = new ByteArrayOutputStream();
                s.write(elementResponse, xml);
                Log.e("Convertobj ---- ", xml.toString());
                xmlString = xml.toString();
            } catch (Exception e1) {
                e1.printStackTrace();
                xmlString = "";
            }

            try {
                Log.e("Completed Lower  ---- ",
                        " CardNumber " + e.getResponse().getCard().getCardNumber());
                Log.e("Completed Lower  ---- ",
                        " DateTime " + e.getResponse().getHostTransactionDateTime());
                Log.e("Completed Lower  ---- ",
                        " ApprovalNumber " + e.getResponse().getTransaction().getApprovalNumber());
                Log.e("Completed Lower  ---- ",
                        " ApprovedAmount " + e.getResponse().getTransaction().getApprovedAmount());
                Log.e("Completed Lower  ---- ",
                        " TransactionStatus " + e.getResponse().getTransaction().getTransactionStatus());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {

                Log.e("Completed Lower  ---- ",
                        " ServicesID " + e.getResponse().getServicesID());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {

                Log.e("Completed Lower  ---- ",
                        "" + e.getResponse().getHostResponseMessage());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {

                Log.e("Completed Lower  ---- ",
                        " TransactionSetupID " + e.getResponse().getTransactionSetup().getTransactionSetupID());
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            try {
                Log.e("Completed Lower  ---- ",
                        " TransactionID " + e.getResponse().getTransaction().getTransactionID());
            } catch (Exception e3) {
                e3.printStackTrace();
            }

            try {
                Log.e("Completed Lower  ---- ",
                        " ExpressResponseMessage " + e.getResponse().getExpressResponseMessage());
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            try {
                Log.e("Completed Lower  ---- ",
                        " getExpressResponseCode " + e.getResponse().getExpressResponseCode());
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            try {
                Log.e("Completed Lower  ---- ",
                        " PaymentAccountID " + e.getResponse().getPaymentAccount().getPaymentAccountID());
                String paymentAccountID = e.getResponse().getPaymentAccount().getPaymentAccountID();
                String cardNumber = e.getResponse().getCard().getCardNumber();
                String paymentAccountReferenceID = e.getResponse().getPaymentAccount().getPaymentAccountID();

            } catch (Exception e3) {
                e3.printStackTrace();
            }
            payment_status_oncompleted = e.getResponse().getExpressResponseMessage();
            if (payment_status_oncompleted.equalsIgnoreCase("Approved") || payment_status_oncompleted.equalsIgnoreCase("PaymentAccount+created")) {
                if (!appointmentInfoDtoSales.getStatusSysName().equalsIgnoreCase(ParameterUtill.Complete)
                        && !appointmentInfoDtoSales.getStageSysName().equalsIgnoreCase("Won")) {
                    JSONArray jsonArrayStandard1 = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", appointmentInfoDtoSales.getLeadId());
                    if (jsonArrayStandard1.length() > 0) {
                        SharedPreferencesUtility.getStringPreferences(this, "service_automation_active").equals("true");
                    }
                }
                completeWorkOrder("onlySave");
                displayResult("Payment Status", "Payment processed successfully", true);

            } else if (payment_status_oncompleted.equalsIgnoreCase("Cancelled")) {
                displayResult("Payments Status", "Your payment has been cancelled", false);
            } else {
                CommonFunction.showMessage(e.getResponse().getExpressResponseMessage(), this);

            }

        }
        saveElementTransaction(xmlString, payment_status_oncompleted);
    }



    @Override
    public void onError(Express.ExpressErrorEvent e) {
        if (e.getError() == Express.ErrorCode.NeedsReversal) {
            displayResult(e.getError().toString(),
                    "The result of the transaction was a communication error. If this occurs, it is the applications responsibility to continue to try an appropriate SYSTEM reversal until successful!",
                    false);
        } else if (e.getError() == Express.ErrorCode.Reversed) {
            displayResult(e.getError().toString(),
                    "The result of the transaction was a communication error. The transacion was processed with the 'autoReversal' flag enabled and a SYSTEM reversal was completed successfully.",
                    false);
        } else {
            displayResult(e.getError().toString(), e.getDescription(), false);
        }
    }

    void displayResult(final String title, final String message, boolean isPaymentSuccess) {

        Log.e("displayResult  ---- ",
                " displayResult ");
        this.runOnUiThread(new DisplayResultsThread(title, message, isPaymentSuccess));
    }

    private void setupPaymentWebview() {
        WebViewClient wc = new WebViewClient() {

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    WebSettings ws1 = view.getSettings();
                    ws1.setJavaScriptEnabled(Express.isHostedPaymentsUrl(url));
                    ws1.setJavaScriptCanOpenWindowsAutomatically(Express.isHostedPaymentsUrl(url));
                    ws1.setDomStorageEnabled(Express.isHostedPaymentsUrl(url));
                    Log.e("URL element oncreate", "url --> " + url);
                    if (url != null) {
                        URL hostedPaymentsLastStepUrl = new URL(url);
                        if (hostedPaymentsLastStepUrl.getHost() != null
                                && hostedPaymentsLastStepUrl.getHost().equalsIgnoreCase("localhost")
                                && hostedPaymentsLastStepUrl.getPath().equalsIgnoreCase("/HostedPaymentsResponse")
                                && hostedPaymentsLastStepUrl.getQuery() != null) {
                            Express elementExpress = new Express(hostedPaymentsLastStepUrl, SplashWebViewActivity.this);
                            runOnUiThread(new HandleHostedPaymentsThread(null));
                            return true;
                        }
                    }
                } catch (MalformedURLException e) {
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    if (Express.isHostedPaymentsUrl(url)) {
                        if (pleaseWait != null) {
                            pleaseWait.hide();
                        }

                        pleaseWait = null;
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e("", errorCode + "," + description + "," + failingUrl);
            }
        };
        ((WebView) findViewById(R.id.webViewHostedPayments)).setWebViewClient(wc);
    }


    private void saveElementTransaction(String xmlResponse, String paymentStatus) {
        String url = SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this, "CoreServiceUrlServiceUrl") + "api/MobileAppToCore/SaveTrancation";
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("CreatedBy", SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this, "CompanyKey"));
            jObject.put("CreatedDate", CommonFunction.getCurrentDateTime());
            jObject.put("IsActive", "true");
            jObject.put("IsSuccess", "true");
            jObject.put("ModifiedBy", SharedPreferencesUtility.getStringPreferences(SplashWebViewActivity.this, "CompanyKey"));
            jObject.put("ModifiedDate", CommonFunction.getCurrentDateTime());
            jObject.put("PaymentGateway", "Element");
            jObject.put("PaymentMethod", "CC");
            jObject.put("RequestParam", "");
            jObject.put("RequestType", "Setup Payment");
            jObject.put("ResponseParam", xmlResponse);
            jObject.put("TransactionId", transactionId);
            Log.e("FINAL ", "save transaction JSON--->" + jObject);

            if (CommonFunction.haveInternet(SplashWebViewActivity.this)) {
                final AlertDialog progressDialog = new SpotsDialog(SplashWebViewActivity.this, "Payment progress...");
                if (!this.isFinishing())
                    progressDialog.show();
                AjaxCallback<String> cb = new AjaxCallback<String>() {
                    public void callback(String urlk, String josn, AjaxStatus status) {
                        Log.e("--", "getTransactionId Url--->" + urlk);
                        Log.e("--", "getTransactionId Res--->" + josn);

                        if (!SplashWebViewActivity.this.isFinishing())
                            progressDialog.dismiss();

                        if (paymentStatus.equals("Approved")) {
                            saveActiveTransaction();
                        }

                    }
                };
                cb.headers(Const.getBasicHeader(this));
                aq.progress(Utility.GetDialog("Please wait...", SplashWebViewActivity.this)).post(url, jObject, String.class, cb);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private String tags_email(String msg) {
        String currentdateStr = msg;

        Log.e("currentdateStr", msg);

        String proservice = "", soldservice = "";
        List<String> listProposed = new ArrayList<String>();
        List<String> listSold = new ArrayList<String>();
        List<String> listProposed_Nons = new ArrayList<String>();
        List<String> listSold_Nons = new ArrayList<String>();


        JSONArray jsonArrayStandard = dpsFunctionFlow.getAllSalesStandardDetailForSummaryUnSold("LeadId", appointmentInfoDtoSales.getLeadId());
        Type listType = new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType();

        List<SoldServiceStandardDTO> soldServiceStandardDTOs = (new Gson()).fromJson(jsonArrayStandard.toString(), listType);


        for (int k = 0; k < soldServiceStandardDTOs.size(); k++) {
            String serviceSysName_Proposed = soldServiceStandardDTOs.get(k).getServiceName();
            String ServiceName_Proposed = dpsFunctionFlow.getServiceName(serviceSysName_Proposed);
            listProposed.add(ServiceName_Proposed);
        }

        JSONArray nonStandardServiceFourStepJsonArray = dpsFunctionFlow.getAllSalesNonStandardFourStepUnSold("LeadId", appointmentInfoDtoSales.getLeadId());
        Type listType_NonStandardServiceFourSteps = new TypeToken<List<SoldServiceNonStandardDTO>>() {
        }.getType();

        List<SoldServiceNonStandardDTO> listNonStandard = (new Gson()).fromJson(nonStandardServiceFourStepJsonArray.toString(), listType_NonStandardServiceFourSteps);

        for (int k = 0; k < listNonStandard.size(); k++) {
            String service_name = listNonStandard.get(k).getServiceName();
            String totalService = service_name;
            listProposed.add(totalService);
        }

        if (listProposed.size() > 0) {
            Collections.sort(listProposed, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o1.compareToIgnoreCase(o2);
                }
            });
        }


        JSONArray jsonArrayfourstep = dpsFunctionFlow.getAllSalesStandardDetailForSummary("LeadId", appointmentInfoDtoSales.getLeadId());

        Type listType_SoldService = new TypeToken<List<SoldServiceStandardDTO>>() {
        }.getType();
        List<SoldServiceStandardDTO> listSoldServicefour = (new Gson()).fromJson(jsonArrayfourstep.toString(), listType_SoldService);


        for (int k = 0; k < listSoldServicefour.size(); k++) {
            String serviceSysName = listSoldServicefour.get(k).getServiceSysName();
            String serviceName = dpsFunctionFlow.getServiceName(serviceSysName);
            listSold.add(serviceName);
        }

        JSONArray SoldServiceNonStandardJsonArray = dpsFunctionFlow.getAllSalesNonStandardSold("LeadId", appointmentInfoDtoSales.getLeadId());
        Type listType_NonStandardService = new TypeToken<List<SoldServiceNonStandardDTO>>() {
        }.getType();

        List<SoldServiceNonStandardDTO> listSoldSideService1 = (new Gson()).fromJson(SoldServiceNonStandardJsonArray.toString(), listType_NonStandardService);

        for (int m = 0; m < listSoldSideService1.size(); m++) {
            String service_name = listSoldSideService1.get(m).getServiceName();
            String totalService = service_name;
            listSold.add(totalService);
        }


        if (listSold.size() > 0) {
            Collections.sort(listSold, new Comparator<String>() {
                @Override
                public int compare(String str1, String str2) {
                    return str1.compareToIgnoreCase(str2);
                }
            });
        }

        for (int k = 0; k < listProposed.size(); k++) {
            proservice += listProposed.get(k) + ",";
        }

        for (int k = 0; k < listSold.size(); k++) {
            soldservice += listSold.get(k) + ",";
        }

        Log.e("proposedservice", proservice + "");
        Log.e("soldservice", soldservice + "");

        currentdateStr = msg.replace("##AccountNo##", CommonFunction.checkStringisNull(appointmentInfoDtoSales.getAccountNo(), ""))
                .replace("##CompanyName##", CommonFunction.checkStringisNull(appointmentInfoDtoSales.getCompanyName(), ""))
                .replace("##OpportunityContactName##", CommonFunction.checkStringisNull(appointmentInfoDtoSales.getFirstName(), "") + " " + CommonFunction.checkStringisNull(appointmentInfoDtoSales.getMiddleName(), "") + " " + CommonFunction.checkStringisNull(appointmentInfoDtoSales.getLastName(), ""))
                .replace("##OpportunityFirstName##", CommonFunction.checkStringisNull(appointmentInfoDtoSales.getFirstName(), ""))
                .replace("##OpportunityLastName##", CommonFunction.checkStringisNull(appointmentInfoDtoSales.getLastName(), ""))
                .replace("##ProposedServices##", proservice)
                .replace("##SoldServices##", soldservice)
                .replace("##Services##", proservice + soldservice)
                .replace("##CurrentDate##", CommonFunction.getCurrentDate_MMDDYYYY())
                .replace("##ScheduleDate##", CommonFunction.getCurrentDate_MMDDYYYY());
        return currentdateStr;

    }

}
