/*
 * Runs a card payment page in a WebView and saves the resulting card for a lead. Every URL the
 * page navigates to is handed to D2D_PaymentFinalResponse, with this activity as the callback. The
 * array-and-string onSuccess parses the returned card JSON and sends an update request built from
 * it, again with this activity as the callback. The JSONObject onSuccess stores the card locally
 * and finishes with RESULT_OK. The lead id from the launching intent and the local database helper
 * are shared by both steps.
 */
package com.info.dreampestservices.DoorToDoorSales.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.info.dreampestservices.DoorToDoorSales.datasync.D2D_PaymentFinalResponse;
import com.info.dreampestservices.DoorToDoorSales.datasync.D2D_UpdatePaymentCardDetail_Sync;
import com.info.dreampestservices.DoorToDoorSales.dto.D2DPaymentCardDetailDTO;
import com.info.dreampestservices.DoorToDoorSales.dto.D2D_CreditCardDetails;
import com.info.dreampestservices.DoorToDoorSales.utils.D2D_DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.SetupActions;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.TopExceptionHandler;
import com.info.dreampestservices.volley.DoorToDoor_VolleyCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class D2D_WebViewActivity extends AppCompatActivity implements DoorToDoor_VolleyCallback {
    String response = "<html><body onload='parent.postMessage(JSON.stringify({\"CardID\":228340,\"BillToID\":1364380,\"BranchID\":24,\"Branch\":\"Lodi\",\"AccountType\":\"CreditCard\",\"IsPrimary\":false,\"CreditCard\":{\"NameOnCard\":\"Jane Sample\",\"CreditCardType\":\"Discover\",\"AccountNumber\":\"************1250\",\"CardToken\":\"CARD_TOKEN_PLACEHOLDER\",\"ExpirationDate\":\"2025-06-01T00:00:00\"},\"BankAccount\":null,\"AutoBilledServices\":[],\"AccountUpdater\":null}), \"*\")'></body></html>";
    ImageView BackBtn;
    TextView SaveBtn, Titletxt,text_data;
    Toolbar toolbar;
    /**
     * Lead id from the "LeadID" extra. getStringExtra gives null when the extra is absent, and
     * that value then goes into the update payload.
     */
    String LeadIDstr = "";
    D2D_DpsFunctionFlow d2D_dpsFunctionFlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(D2D_WebViewActivity.this));
        setContentView(R.layout.activity_paymentwebview);
        // The layout must provide webView, BackBtn, text_data and Titletxt, or the calls below
        // fail on null.
        WebView w = findViewById(R.id.webView);
        Intent intent = getIntent();
        String WebviewUrl = intent.getStringExtra("WebviewUrl");
        LeadIDstr = intent.getStringExtra("LeadID");
        d2D_dpsFunctionFlow = new D2D_DpsFunctionFlow(D2D_WebViewActivity.this);

        BackBtn = (ImageView) findViewById(R.id.BackBtn);
        text_data = (TextView) findViewById(R.id.text_data);
        Titletxt = (TextView) findViewById(R.id.Titletxt);
        Titletxt.setText("Payment");
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Dismiss" only closes the dialog and leaves the page running. "Cancel" finishes
                // without setResult, so the caller receives RESULT_CANCELED.
                new AlertDialog.Builder(D2D_WebViewActivity.this).setTitle("Alert!").setMessage("Are you sure you want to cancel Transaction ?,if your transaction is in progress it is suggested not to close the window.").setPositiveButton("Dismiss", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
            }
        });
        // The payment page needs JavaScript to run in this view.
        w.getSettings().setJavaScriptEnabled(true);
        w.loadUrl(WebviewUrl);
        w.setWebViewClient(new WebViewClient() {

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This older overload only reloads the URL. It does not report it to
                // D2D_PaymentFinalResponse as the request-based overload does.
                return shouldOverrideUrlLoading(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Each navigation URL, not only the last one, is passed to the response handler.
                // The handler's reply comes back through the onSuccess overloads below.
                D2D_PaymentFinalResponse.GetPaymentFinalResponse(D2D_WebViewActivity.this, String.valueOf(request.getUrl()), D2D_WebViewActivity.this);
                return shouldOverrideUrlLoading(String.valueOf(request.getUrl()));
            }

            // Loads the URL into the same view and returns true, which cancels the WebView's own
            // navigation. The page still moves on, but only through this explicit load.
            private boolean shouldOverrideUrlLoading(String url) {
                Log.e("TAG", "shouldOverrideUrlLoading() URL : " + url);
                w.loadUrl(url);

                // Return false means you allow the webview to navigate to the URL
                // itself, true means you block it.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("DebugDebug", "OnPageFinished " + url);
                // Hides text_data after any page finishes, the first load included.
                text_data.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });
    }


    /**
     * Only the JSONObject and the JSONArray-with-response callbacks carry data this screen uses;
     * the other callbacks do nothing.
     */
    @Override
    public void onSuccess(boolean isSuccess) {

    }

    @Override
    public void onSuccess(boolean isSuccess, SetupActions cType) {

    }

    @Override
    public void onSuccess(boolean isSuccess, SetupActions cType, boolean insert) {

    }

    /**
     * Handles the reply to the card update. The last element of DTDLeadPaymentCardInfoDc is taken
     * as the saved card. An empty array makes the index -1, getJSONObject throws, and nothing is
     * stored and an alert is shown.
     */
    @Override
    public void onSuccess(boolean isSuccess, SetupActions cType, JSONObject jsonObject) {
        try {

            // getString throws JSONException when a key is missing. The catch below then shows the
            // save-failure alert and nothing is stored.
            String CreatedBy = jsonObject.getString("CreatedBy");
            String CreatedDate = jsonObject.getString("CreatedDate");
            String LeadId = jsonObject.getString("LeadId");
            String ModifiedBy = jsonObject.getString("ModifiedBy");
            String ModifiedDate = jsonObject.getString("ModifiedDate");
            String CompanyKey = jsonObject.getString("companyKey");

            JSONArray CardArray = jsonObject.getJSONArray("DTDLeadPaymentCardInfoDc");

            String Accountnumber = CardArray.getJSONObject(CardArray.length() - 1).getString("AccountNumber");
            String AccountType = CardArray.getJSONObject(CardArray.length() - 1).getString("AccountType");
            String BillToID = CardArray.getJSONObject(CardArray.length() - 1).getString("BillToID");
            String Branch = CardArray.getJSONObject(CardArray.length() - 1).getString("Branch");
            String BranchID = CardArray.getJSONObject(CardArray.length() - 1).getString("BranchID");
            String CardID = CardArray.getJSONObject(CardArray.length() - 1).getString("CardID");
            String CardToken = CardArray.getJSONObject(CardArray.length() - 1).getString("CardToken");
            CompanyKey = CardArray.getJSONObject(CardArray.length() - 1).getString("CompanyKey");
            CreatedBy = CardArray.getJSONObject(CardArray.length() - 1).getString("CreatedBy");
            CreatedDate = CardArray.getJSONObject(CardArray.length() - 1).getString("CreatedDate");
            String CreditCardType = CardArray.getJSONObject(CardArray.length() - 1).getString("CreditCardType");
            String ExpirationDate = CardArray.getJSONObject(CardArray.length() - 1).getString("ExpirationDate");
            String IsPrimary = CardArray.getJSONObject(CardArray.length() - 1).getString("IsPrimary");
            LeadId = CardArray.getJSONObject(CardArray.length() - 1).getString("LeadId");
            String LeadPaymentCardInfoId = CardArray.getJSONObject(CardArray.length() - 1).getString("LeadPaymentCardInfoId");
            ModifiedBy = CardArray.getJSONObject(CardArray.length() - 1).getString("ModifiedBy");
            ModifiedDate = CardArray.getJSONObject(CardArray.length() - 1).getString("ModifiedDate");
            String NameOnCard = CardArray.getJSONObject(CardArray.length() - 1).getString("NameOnCard");

            Log.e("Accountnumber", Accountnumber);

            // Only the bill-to id, lead id and account number reach the local record, so the other
            // values read above affect nothing unless a key is missing.
            D2DPaymentCardDetailDTO d2DPaymentCardDetailDTO = new D2DPaymentCardDetailDTO();
            d2DPaymentCardDetailDTO.setBillingToLocationId(BillToID);
            d2DPaymentCardDetailDTO.setLeadid(LeadId);
            d2DPaymentCardDetailDTO.setCardNumber(Accountnumber);

            // Deleting the lead's card first keeps one stored card per lead, so a repeated save
            // replaces it instead of adding a second row.
            d2D_dpsFunctionFlow.deletecard(LeadId);
            long insertCardInfo = d2D_dpsFunctionFlow.insert_d2d_cardDetail(d2DPaymentCardDetailDTO);
            // Only a positive return from the insert counts as success. Any other value shows the
            // failure alert and the screen stays open.
            if (insertCardInfo > 0) {
                Log.e("cardnumber", "" + d2D_dpsFunctionFlow.getCreditCardNumber(BillToID));

                new AlertDialog.Builder(D2D_WebViewActivity.this).setTitle("Alert!").setMessage("Card Successfully Added").setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // the schedule lists the rows again, the card on its row
                        setResult(RESULT_OK);
                        finish();
                    }
                }).show();

            } else {
                CommonFunction.AlertBox("Some Problem Occur while saving card",D2D_WebViewActivity.this);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            CommonFunction.AlertBox("Some Problem Occur while saving card",D2D_WebViewActivity.this);
        }
    }

    @Override
    public void onSuccess(boolean isSuccess, SetupActions cType, JSONArray jsonArray, String response) {
        try {

          // The card data is read from the response string; the jsonArray argument is not used.
          // The string must parse as a single JSON object with a nested CreditCard object.
          final  JSONObject jsonObject= new JSONObject(response);
            String AccountType = jsonObject.getString("AccountType");
            String AccountUpdater = jsonObject.getString("AccountUpdater");
            String BillToID = jsonObject.getString("BillToID");
             String Branch = jsonObject.getString("Branch");
            String BranchID = jsonObject.getString("BranchID");
            String CardID = jsonObject.getString("CardID");
            // getBoolean accepts a JSON boolean or the strings "true"/"false". Anything else
            // throws into the catch, and no update is sent.
            boolean IsPrimary=jsonObject.getBoolean("IsPrimary");
            JSONObject creditcardObj=jsonObject.getJSONObject("CreditCard");
            String cardNumber=creditcardObj.getString("AccountNumber");
            String CardToken=creditcardObj.getString("CardToken");
            String CardType=creditcardObj.getString("CreditCardType");
            String Exp_date=creditcardObj.getString("ExpirationDate");
            String NameOnCard=creditcardObj.getString("NameOnCard");

            JSONObject json = new JSONObject();
            // Company key and user name come from shared preferences and the lead id comes from
            // the intent. The other fields come from the parsed response, except the literal "0"
            // and empty placeholders in fixed positions.
            D2D_CreditCardDetails d2dCreditCardDetails=new D2D_CreditCardDetails(cardNumber,
                     AccountType, BillToID,
                     Branch,BranchID,CardID,
                     CardToken,SharedPreferencesUtility.getStringPreferences(D2D_WebViewActivity.this,"CompanyKey")
                    ,"","",
                    CardType,Exp_date,
                    IsPrimary, LeadIDstr,"0","","",
                    NameOnCard, SharedPreferencesUtility.getStringPreferences(D2D_WebViewActivity.this,"userName"));

           final List<D2D_CreditCardDetails>cardDetailArrayList=new ArrayList<D2D_CreditCardDetails>();
            cardDetailArrayList.add(d2dCreditCardDetails);

             // Gson turns the one-element list into JSON array text. Re-parsing it into a
             // JSONArray makes org.json nest it as an array rather than as a quoted string.
             String JsonArrayString = new Gson().toJson(cardDetailArrayList);

            JSONArray jsonArray1 = new JSONArray(JsonArrayString);


            // The payload is CompanyKey, LeadId and a DTDLeadPaymentCardInfoDc array holding
            // exactly one card.
            json.put("CompanyKey", SharedPreferencesUtility.getStringPreferences(D2D_WebViewActivity.this, "CompanyKey"));
            json.put("LeadId",LeadIDstr);
            json.put("DTDLeadPaymentCardInfoDc", jsonArray1);


            // This activity is the callback, so the reply lands in the JSONObject onSuccess above.
            D2D_UpdatePaymentCardDetail_Sync.UpdatePaymentCardDetail(D2D_WebViewActivity.this,json,D2D_WebViewActivity.this);

        } catch (JSONException e) {
            e.printStackTrace();
            CommonFunction.AlertBox("Some Problem Occur while saving card",D2D_WebViewActivity.this);
        }
    }

    @Override
    public void customOnSuccess(boolean isSuccess) {

    }


}
