// Stand-in for the payment side (part of the web API stand-in, see WebApiServer): the web API's
// saved cards, card payments and transaction log, and a plain stand-in of the payment gateway, a
// billing service that is not rebuilt, answering the Express SDK's XML requests at /express/*
// (Express reads its gateway addresses from the system properties express.transactionUrl,
// express.servicesUrl and express.reportingUrl) and its hosted payments page at /express/hosted
// (express.hostedPaymentsUrl). Gateway requests and card payments are declined
// unless the system property dps.paymentApproved is "true", which only a test's own call sets.
// The merchant's credentials that the app sends (express.accountId, express.accountToken,
// express.acceptorId, express.applicationId) are pointed at this stand-in's own made-up account,
// and a gateway request with others is refused. The company API's hosted payment
// (api/MobileAppToCore/ProcessPayment) sets up the same hosted page, and its transaction log and
// active payments are stored.
// A saved card counts as expired when its ExpirationDate (MMyy, set in data/savedCards.json) is
// before this month.
package com.info.dreampestservices.webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

import static com.info.dreampestservices.webapi.JsonStore.arr;
import static com.info.dreampestservices.webapi.JsonStore.str;

final class PaymentApi {

    private PaymentApi() {
    }

    static void register(WebApiServer s) {
        JsonStore st = s.store;
        s.route("POST", "/api/SalesAutoToCore/CreateCreditMemoFromSales", r -> {
            JsonObject memo = r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
            memo.addProperty("TransactionId", UUID.randomUUID().toString());
            st.put("creditMemos", "TransactionId", memo);
            return memo;
        });
        s.route("GET", "/api/Cardmaster/Getcards", r -> AppointmentApi.array(st.where("savedCards",
                c -> str(c, "CompanyId").equals(r.param("companyId")) && str(c, "AccountNo").equals(r.param("accountNo"))
                        && !"false".equals(str(c, "IsActive")))));
        s.route("POST", "/api/CardMaster/AddUpdateCardMaster", r -> saveCard(st, r.json().getAsJsonObject()));
        s.route("POST", "/api/Payment/CheckAllCreditCardForMobile", r -> expiry(st, r.json().getAsJsonObject()));
        s.route("POST", "/api/Payment/ProcessPaymentForMobile", r -> pay(st, r.json().getAsJsonObject()));
        s.route("POST", "/api/Payment/SaveTrancation", r -> {
            JsonObject log = r.json().getAsJsonObject();
            log.addProperty("TransPaymentId", UUID.randomUUID().toString());
            st.put("transactions", "TransPaymentId", log);
            return str(log, "TransPaymentId");
        });
        s.route("POST", "/api/MobileAppToCore/ProcessPayment", r -> corePayment(st, r.json().getAsJsonObject()));
        s.route("POST", "/api/MobileAppToCore/SaveTrancation", r -> {
            JsonObject log = r.json().getAsJsonObject();
            log.addProperty("TransPaymentId", UUID.randomUUID().toString());
            st.put("transactions", "TransPaymentId", log);
            return str(log, "TransPaymentId");
        });
        s.route("POST", "/api/MobileAppToCore/ActivePayment", r -> {
            JsonObject paid = r.json().getAsJsonObject();
            st.put("activePayments", "TransactionId", paid);
            return str(paid, "TransactionId");
        });
        for (String[] credential : new String[][]{{"accountId", "AccountID"}, {"accountToken", "AccountToken"}, {"acceptorId", "AcceptorID"}, {"applicationId", "ApplicationID"}}) {
            if (System.getProperty("express." + credential[0]) == null) {
                System.setProperty("express." + credential[0], "stand-in-" + credential[1]);
            }
        }
        for (String host : new String[]{"transaction", "services", "reporting"}) {
            if (System.getProperty("express." + host + "Url") == null) {
                System.setProperty("express." + host + "Url", s.baseUrl + "express/" + host);
            }
            s.route("POST", "/express/" + host, r -> gateway(st, r.text()));
        }
        if (System.getProperty("express.hostedPaymentsUrl") == null) {
            System.setProperty("express.hostedPaymentsUrl", s.baseUrl + "express/hosted");
        }
        s.route("GET", "/express/hosted", r -> hostedPage(st, r.param("TransactionSetupID"), r.param("CardNumber")));
    }

    static boolean approved() {
        return Boolean.parseBoolean(System.getProperty("dps.paymentApproved"));
    }

    /** Stores a new card (a new CardId) or the one with the posted CardId. */
    static JsonObject saveCard(JsonStore st, JsonObject card) {
        if (str(card, "CardId").isEmpty()) {
            card.addProperty("CardId", UUID.randomUUID().toString());
        }
        st.put("savedCards", "CardId", card);
        return card;
    }

    /** Each requested card with IsExpired from its stored expiration; an unknown card is not expired. */
    static JsonArray expiry(JsonStore st, JsonObject request) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : arr(request, "CardRequestlst")) {
            String cardId = str(e.getAsJsonObject(), "CardId");
            JsonObject card = st.find("savedCards", "CardId", cardId);
            String expires = card == null ? "" : str(card, "ExpirationDate");
            JsonObject result = new JsonObject();
            result.addProperty("CardId", cardId);
            result.addProperty("IsExpired", !expires.isEmpty()
                    && YearMonth.parse(expires, DateTimeFormatter.ofPattern("MMyy")).isBefore(YearMonth.now()));
            answer.add(result);
        }
        return answer;
    }

    /** Charges each requested payment: stored and answered with IsSuccess and the gateway's ResponseMessage. */
    static JsonArray pay(JsonStore st, JsonObject request) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : arr(request, "lstPaymentRequest")) {
            JsonObject payment = e.getAsJsonObject();
            payment.addProperty("PaymentId", UUID.randomUUID().toString());
            payment.addProperty("IsSuccess", approved());
            payment.addProperty("ResponseMessage", approved() ? "Approved" : "Declined");
            st.put("cardPayments", "PaymentId", payment);
            answer.add(payment);
        }
        return answer;
    }

    /**
     * The company API's card payment: a sale (or, with IsSaveCard, a saved card) set up at the
     * gateway, answered with the hosted page to key the card on; the charge itself is made, or
     * declined, there.
     */
    static JsonObject corePayment(JsonStore st, JsonObject request) {
        String id = UUID.randomUUID().toString();
        JsonObject setup = new JsonObject();
        setup.addProperty("TransactionSetupID", id);
        setup.addProperty("TransactionSetupMethod", "true".equals(str(request, "IsSaveCard")) ? "7" : "1");
        setup.addProperty("ReturnURL", str(request, "ReturnURL"));
        st.put("transactionSetups", "TransactionSetupID", setup);
        request.addProperty("TransactionID", id);
        st.put("corePayments", "TransactionID", request);
        JsonObject answer = new JsonObject();
        answer.addProperty("TransactionID", id);
        answer.addProperty("PaymentAccountID", "");
        answer.addProperty("PaymentAccountReferenceNumber", str(request, "PaymentAccountReferenceNumber"));
        answer.addProperty("LastFour", "");
        answer.addProperty("IsSuccess", true);
        answer.addProperty("ResponseMessage", "Success");
        answer.addProperty("IframeUrl", System.getProperty("express.hostedPaymentsUrl") + "?TransactionSetupID=" + id);
        return answer;
    }

    /** The gateway's answer to an SDK request: its name + "Response", approved with new ids or declined; a setup is kept for its hosted page. */
    static String gateway(JsonStore st, String xml) {
        int start = xml.indexOf('<', xml.startsWith("<?") ? xml.indexOf("?>") : 0) + 1;
        String name = xml.substring(start).split("[ >/]", 2)[0];
        String ids = "";
        boolean merchant = tag(xml, "AccountID").equals(System.getProperty("express.accountId"))
                && tag(xml, "AccountToken").equals(System.getProperty("express.accountToken"));
        if (merchant && approved()) {
            String id = UUID.randomUUID().toString();
            if (name.equals("TransactionSetup")) {
                JsonObject setup = new JsonObject();
                setup.addProperty("TransactionSetupID", id);
                setup.addProperty("TransactionSetupMethod", tag(xml, "TransactionSetupMethod"));
                setup.addProperty("ReturnURL", tag(xml, "ReturnURL"));
                st.put("transactionSetups", "TransactionSetupID", setup);
            }
            ids = name.equals("TransactionSetup") ? "<TransactionSetup><TransactionSetupID>" + id + "</TransactionSetupID></TransactionSetup>"
                    : name.startsWith("PaymentAccount") ? "<PaymentAccount><PaymentAccountID>" + id + "</PaymentAccountID></PaymentAccount>"
                    : "<Transaction><TransactionID>" + id + "</TransactionID></Transaction>";
        }
        return "<" + name + "Response xmlns=\"https://transaction.payments-gateway.example\"><Response>"
                + "<ExpressResponseCode>" + (!merchant ? 101 : approved() ? 0 : 20) + "</ExpressResponseCode>"
                + "<ExpressResponseMessage>" + (!merchant ? "Invalid AccountToken" : approved() ? "Approved" : "Declined") + "</ExpressResponseMessage>"
                + ids + "</Response></" + name + "Response>";
    }

    /** The text of the first element named tag in xml, or "". */
    static String tag(String xml, String tag) {
        int start = xml.indexOf("<" + tag + ">");
        return start < 0 ? "" : xml.substring(start + tag.length() + 2, xml.indexOf("</" + tag + ">", start));
    }

    /**
     * The hosted payments page of a setup: the card keyed in on it is charged, or saved when the
     * setup is PaymentAccountCreate (method 7), and the page answers the setup's return URL with
     * the result in its query, as the page sends the browser there. Declined unless approved().
     */
    static String hostedPage(JsonStore st, String setupId, String cardNumber) {
        JsonObject setup = st.find("transactionSetups", "TransactionSetupID", setupId);
        if (setup == null || cardNumber.length() < 4) {
            return null;
        }
        String result = "ExpressResponseCode=20&ExpressResponseMessage=Declined";
        if (approved()) {
            result = "7".equals(str(setup, "TransactionSetupMethod"))
                    ? "ExpressResponseCode=0&ExpressResponseMessage=PaymentAccount+created&PaymentAccountID=" + UUID.randomUUID()
                    + "&LastFour=" + cardNumber.substring(cardNumber.length() - 4)
                    : "ExpressResponseCode=0&ExpressResponseMessage=Approved&TransactionID=" + UUID.randomUUID();
        }
        return str(setup, "ReturnURL") + "?HostedPaymentStatus=Complete&TransactionSetupID=" + setupId + "&" + result;
    }
}
