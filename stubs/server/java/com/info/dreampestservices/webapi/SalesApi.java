package com.info.dreampestservices.webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.info.dreampestservices.webapi.JsonStore.arr;
import static com.info.dreampestservices.webapi.JsonStore.obj;
import static com.info.dreampestservices.webapi.JsonStore.str;

/**
 * Stand-in for the web API's sales endpoints the sales wizards call beside the lead download and
 * upload: the lead's inspection forms (what was posted for it, else the company's blank forms), the
 * form-builder template of a sold service (data/masters/SalesReportTemplates.json), the percent of a
 * tax code (the sales masters' TaxMaster), a completed lead's electronic authorization form, the contract
 * PDF the form-builder page made (kept as a file under Documents/FormBuilder), the resent
 * proposal or agreement mail (or the one an uploaded lead asks for) with the lead's email history built from it,
 * and the proposal of a lead sent as one: named in its PaymentInfo on upload, a plain page under Documents/Proposals.
 */
final class SalesApi {

    private SalesApi() {
    }

    static void register(WebApiServer s) {
        JsonStore st = s.store;
        s.route("GET", "/api/MobileToSaleAuto/GetJsonFormsByCompanyId", r -> inspectionForms(st, r));
        s.route("GET", "/api/MobileToSaleAuto/GetSalesReportTemplateByServiceForMobile", r -> template(st, r));
        s.route("POST", "/api/FormBuilder/GetFileFromBase64_Mobile", r -> contractPdf(s, r.json().getAsJsonObject()));
        s.route("GET", "/api/MobileToSaleAuto/GetTaxByTaxCode", r -> taxPercent(st, r));
        s.route("POST", "/api/LeadNowAppToSalesProcess/SaveElectronicAuthorizationFormAsync", r -> electronicForm(st, r.json().getAsJsonObject()));
        s.route("POST", "/api/MobileToSaleAuto/MobileResendAgreementProposalMail", r -> resendMail(st, r.json().getAsJsonObject()));
        s.route("GET", "/Documents/Proposals", r -> proposal(st, new File(r.rawPath).getName().replaceFirst("(?i)\\.txt$", "")));
        s.route("GET", "/api/LeadNowAppToSalesProcess/GetEmailHistoryForMobile", r -> st.isCompany(r.param("CompanyKey"))
                ? AppointmentApi.array(st.where("salesMails", m -> str(m, "LeadNumber").equalsIgnoreCase(r.param("RefNo")))) : null);
        s.route("GET", "/api/LeadNowAppToSalesProcess/GetEmailHistoryMessageById", r -> {
            JsonObject mail = st.find("salesMails", "EmailHistoryId", r.param("EmailHistoryId"));
            return mail == null ? null : str(mail, "Message");
        });
        s.route("GET", "/api/LeadNowAppToSalesProcess/GetEmailHistoryDetailsById", r -> {
            JsonObject mail = st.find("salesMails", "EmailHistoryId", r.param("EmailHistoryId"));
            return mail == null ? null : arr(mail, "Events");
        });
    }

    /** The inspection forms posted for the lead, or the company's blank forms when it has none. */
    static JsonElement inspectionForms(JsonStore store, WebApiServer.Request r) {
        if (!store.isCompany(r.param("CompanyKey"))) {
            return null;
        }
        List<JsonObject> posted = store.where("salesForms", f -> str(f, "LeadId").equals(r.param("leadID")));
        return posted.isEmpty() ? store.file("masters/SalesInspection") : AppointmentApi.array(posted);
    }

    /** The template mapped to the service (or its category), or to the non-standard department; {} when none. */
    static JsonObject template(JsonStore store, WebApiServer.Request r) {
        if (!store.isCompany(r.param("CompanyKey"))) {
            return null;
        }
        String service = r.param("serviceSysName"), category = r.param("categorySysName"), department = r.param("nonStdDepartmentSysName");
        for (JsonElement e : store.file("masters/SalesReportTemplates").getAsJsonArray()) {
            JsonObject mapping = e.getAsJsonObject();
            boolean matches = department.isEmpty()
                    ? str(mapping, "ServiceSysName").equalsIgnoreCase(service) || (str(mapping, "ServiceSysName").isEmpty()
                    && !category.isEmpty() && str(mapping, "CategorySysName").equalsIgnoreCase(category))
                    : str(mapping, "DepartmentSysName").equalsIgnoreCase(department);
            if (matches) {
                return mapping;
            }
        }
        return new JsonObject();
    }

    /** The percent of the company's tax master entry named by its sys name. */
    static String taxPercent(JsonStore store, WebApiServer.Request r) {
        if (!store.isCompany(r.param("companyKey"))) {
            return null;
        }
        for (JsonElement e : arr(store.file("masters/Sales").getAsJsonObject(), "TaxMaster")) {
            if (str(e.getAsJsonObject(), "SysName").equalsIgnoreCase(r.param("taxSysName"))) {
                return str(e.getAsJsonObject(), "TaxPercent");
            }
        }
        return null;
    }

    /** Keeps the electronic authorization form posted for a lead as the lead's form; null (404) for no lead. */
    static String electronicForm(JsonStore store, JsonObject form) {
        JsonObject lead = store.find("leads", "LeadDetail.LeadId", str(form, "LeadId"));
        if (lead == null) {
            return null;
        }
        lead.add("ElectronicAuthorizationForm", form);
        return "true";
    }

    /** Keeps the posted PDF as ContractId.pdf and answers its address. */
    static JsonPrimitive contractPdf(WebApiServer s, JsonObject in) throws Exception {
        String name = str(in, "ContractId").replaceAll("[^A-Za-z0-9_-]", "") + ".pdf";
        File file = new File(new File(s.uploadDir, "Documents/FormBuilder"), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), Base64.getDecoder().decode(str(in, "Base64String")));
        return new JsonPrimitive(s.baseUrl + "Documents/FormBuilder/" + name);
    }

    /** A lead uploaded as a proposal names its proposal, Proposals/LeadNumber.txt under Documents, in its PaymentInfo. */
    static void proposalOnUpload(JsonObject lead) {
        if (str(lead, "LeadDetail.IsProposalFromMobile").equalsIgnoreCase("true") && obj(lead, "PaymentInfo") != null) {
            obj(lead, "PaymentInfo").addProperty("Proposal", "Proposals/" + str(lead, "LeadDetail.LeadNumber") + ".txt");
        }
    }

    /**
     * The proposal of the lead numbered so, made from it as last posted: each service it proposes (not sold), by the
     * services master's name, with its bundle or package, initial and maintenance amounts and frequency.
     */
    static String proposal(JsonStore store, String leadNumber) {
        JsonObject lead = store.find("leads", "LeadDetail.LeadNumber", leadNumber);
        if (lead == null || !str(lead, "LeadDetail.IsProposalFromMobile").equalsIgnoreCase("true")) {
            return null;
        }
        Map<String, String> names = new HashMap<>();
        for (JsonElement category : arr(store.file("masters/Sales").getAsJsonObject(), "Categories")) {
            for (JsonElement m : arr(category.getAsJsonObject(), "Services")) {
                names.put(str(m.getAsJsonObject(), "SysName").toLowerCase(Locale.US), str(m.getAsJsonObject(), "Name"));
            }
        }
        StringBuilder page = new StringBuilder("Proposal " + leadNumber + " for " + str(lead, "LeadDetail.CustomerName") + "\n");
        for (JsonElement e : arr(lead, "SoldServiceStandardDetail")) {
            JsonObject service = e.getAsJsonObject();
            String name = names.getOrDefault(str(service, "ServiceSysName").toLowerCase(Locale.US), str(service, "ServiceName"));
            String bundle = str(service, "BundleName"), plan = str(service, "ServicePackageName");
            line(page, service, (bundle.isEmpty() ? "" : bundle + ": ") + name + (plan.isEmpty() ? "" : ": " + plan), "TotalInitialPrice", "TotalMaintPrice");
        }
        for (JsonElement e : arr(lead, "SoldServiceNonStandardDetail")) {
            line(page, e.getAsJsonObject(), str(e.getAsJsonObject(), "ServiceName"), "InitialPrice", "MaintenancePrice");
        }
        return page.toString();
    }

    private static void line(StringBuilder page, JsonObject service, String name, String initial, String maintenance) {
        if (!str(service, "IsSold").equalsIgnoreCase("true")) {
            page.append(String.format(Locale.US, "%s: initial $ %.2f, maintenance $ %.2f, %s\n", name,
                    JsonStore.num(service, initial), JsonStore.num(service, maintenance), str(service, "ServiceFrequency")));
        }
    }

    /** A lead uploaded to be mailed gets its proposal or agreement mailed, as resendMail records it. */
    static void mailOnUpload(JsonStore store, JsonObject lead) {
        if (str(lead, "LeadDetail.IsMailSend").equalsIgnoreCase("true")) {
            JsonObject in = obj(lead, "LeadDetail").deepCopy();
            in.add("EmailDetail", arr(lead, "EmailDetail"));
            in.add("DocumentsDetail", arr(lead, "DocumentsDetail"));
            resendMail(store, in);
        }
    }

    /**
     * Records the mail to each of the lead's recipients marked to receive it, as an entry of its history, under the
     * subject its rows carry (a subject of its own where none is posted).
     */
    static String resendMail(JsonStore store, JsonObject in) {
        StringBuilder to = new StringBuilder();
        String subject = "";
        JsonArray events = new JsonArray(), recipients = new JsonArray(), medias = new JsonArray();
        for (JsonElement e : arr(in, "EmailDetail")) {
            JsonObject email = e.getAsJsonObject();
            subject = subject.isEmpty() ? str(email, "Subject") : subject;
            if (str(email, "IsMailSent").equalsIgnoreCase("true")) {
                to.append(to.length() == 0 ? "" : ", ").append(str(email, "EmailId"));
                JsonObject event = new JsonObject();
                event.addProperty("Event", "Processed");
                event.addProperty("RecipientEmailAddress", str(email, "EmailId"));
                event.addProperty("EventDateUTC", JsonStore.now());
                events.add(event);
                JsonObject recipient = new JsonObject();
                recipient.addProperty("ToEmail", str(email, "EmailId"));
                recipient.addProperty("CurrentStatus", "Processed");
                recipient.addProperty("OpenCount", "0");
                recipients.add(recipient);
            }
        }
        String kind = str(in, "IsProposalFromMobile").equalsIgnoreCase("true") ? "Proposal" : "Agreement";
        StringBuilder documents = new StringBuilder();
        for (JsonElement e : arr(in, "DocumentsDetail")) {
            documents.append('\n').append(str(e.getAsJsonObject(), "FileName"));
            JsonObject media = new JsonObject();
            media.addProperty("Title", str(e.getAsJsonObject(), "Title"));
            media.addProperty("Path", str(e.getAsJsonObject(), "FileName"));
            media.addProperty("MediaTypeSysName", str(e.getAsJsonObject(), "DocType"));
            medias.add(media);
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("EmailHistoryId", String.valueOf(store.list("salesMails").size() + 1));
        mail.addProperty("LeadId", str(in, "LeadId"));
        mail.addProperty("LeadNumber", str(in, "LeadNumber"));
        mail.addProperty("EmailSubject", subject.isEmpty() ? kind + " " + str(in, "LeadNumber") : subject);
        mail.addProperty("EmailTo", to.toString());
        mail.addProperty("CreatedDate", JsonStore.now());
        mail.addProperty("EventsExists", String.valueOf(events.size() > 0));
        mail.addProperty("Message", kind + " for lead " + str(in, "LeadNumber") + documents);
        mail.add("Events", events);
        mail.add("EmailToDetails", recipients);
        mail.add("LeadMedias", medias);
        store.put("salesMails", mail, "EmailHistoryId");
        return "true";
    }
}
