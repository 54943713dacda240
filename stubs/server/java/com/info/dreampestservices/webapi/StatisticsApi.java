// Stand-in for the web API's statistics, leaderboard and account setup endpoints, and for the GGQ
// survey host's handler (custom SMS messages, survey questions, audits and survey emails). Figures
// are worked out from the stored leads and web leads; setups and audits are stored as the app posts
// them and answered back. start() points the app's survey host (dps.surveyHost) at this server.
package com.info.dreampestservices.webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static com.info.dreampestservices.webapi.JsonStore.arr;
import static com.info.dreampestservices.webapi.JsonStore.day;
import static com.info.dreampestservices.webapi.JsonStore.num;
import static com.info.dreampestservices.webapi.JsonStore.obj;
import static com.info.dreampestservices.webapi.JsonStore.str;

final class StatisticsApi {

    private StatisticsApi() {
    }

    static void register(WebApiServer s) {
        JsonStore st = s.store;
        System.setProperty("dps.surveyHost", s.baseUrl);
        s.route("GET", "/api/LeadNowAppToSalesProcess/GetWebLeadOpportunityDataForMobile", r -> st.isCompany(r.param("companyKey"))
                ? statistics(st, r.param("employeeid"), DashboardApi.range(r.param("StartDate"), r.param("EndDate"))) : null);
        s.route("POST", "/api/Dashboard/GetLeaderboardDetails", r -> leaders(st, r.json().getAsJsonObject()));
        s.route("GET", "/api/MobileAppToCore/GetAllRangeofTimeAsync", r -> st.isCompany(r.param("companyKey")) ? st.file("rangeoftime") : null);
        s.route("POST", "/api/MobileAppToCore/SaveSetup", r -> saveSetup(st, r.json().getAsJsonObject(), false));
        // SaveSetupandGenerateWorkOrder is D2DApi.setup: saveSetup, then the work order
        s.route("GET", "/api/MobileAppToCore/GetCurrentSetupByAccountNo", r -> st.isCompany(r.param("companyKey"))
                ? AppointmentApi.array(st.where("setups", o -> str(o, "AccountNo").equalsIgnoreCase(r.param("AccountNo")))) : null);
        WebApiServer.Handler survey = r -> survey(st, r);
        s.route("GET", "/survey/GoHandler.ashx", survey);
        s.route("POST", "/survey/GoHandler.ashx", survey);
    }

    /** Counts and amounts of the employee's web leads, opportunities, proposals, sales and losses in the range. */
    static JsonObject statistics(JsonStore st, String employeeId, LocalDate[] range) {
        List<JsonObject> opportunities = new ArrayList<>(), proposals = new ArrayList<>(), sold = new ArrayList<>(), lost = new ArrayList<>();
        for (JsonObject lead : leads(st, employeeId)) {
            if (in(str(lead, "CreatedDate"), range)) {
                opportunities.add(lead);
            }
            if (in(str(lead, "ModifiedDate"), range)) {
                String stage = str(lead, "StageSysName");
                (stage.equalsIgnoreCase("Won") ? sold : stage.equalsIgnoreCase("Lost") ? lost : DashboardApi.completed(str(lead, "StatusSysName")) ? proposals : new ArrayList<JsonObject>()).add(lead);
            }
        }
        int webLeads = DashboardApi.webLeads(st, Set.of(employeeId), range).size();
        JsonArray rows = new JsonArray();
        rows.add(row("Web Leads", webLeads, null));
        rows.add(row("Opportunities", opportunities.size(), opportunities));
        rows.add(row("Proposals", proposals.size(), proposals));
        rows.add(row("Sold", sold.size(), sold));
        rows.add(row("Lost", lost.size(), lost));
        JsonObject out = new JsonObject();
        out.add("OpportunityReturnDeshboards", rows);
        return out;
    }

    /** Each employee of the asked branches ranked by sales, proposals and closing rate in the range, with the totals. */
    static JsonObject leaders(JsonStore st, JsonObject request) {
        if (!st.isCompany(str(request, "CompanyKey"))) {
            return null;
        }
        LocalDate[] range = DashboardApi.range(str(request, "FromDate"), str(request, "ToDate"));
        List<String> branches = new ArrayList<>();
        for (JsonElement b : arr(request, "BranchSysNames")) {
            branches.add(b.getAsString().toLowerCase(Locale.US));
        }
        JsonArray employees = new JsonArray();
        double salesTotal = 0, proposedTotal = 0;
        int soldTotal = 0, proposalsTotal = 0;
        for (JsonObject employee : st.list("employees")) {
            JsonObject branch = st.find("branches", "BranchMasterId", str(employee, "BranchMasterId"));
            if (branch == null || !branches.contains(str(branch, "SysName").toLowerCase(Locale.US))) {
                continue;
            }
            double sales = 0, proposed = 0;
            int soldCount = 0, proposalCount = 0;
            for (JsonObject lead : leads(st, str(employee, "EmployeeId"))) {
                if (in(str(lead, "ModifiedDate"), range) && DashboardApi.completed(str(lead, "StatusSysName"))) {
                    proposalCount++;
                    proposed += num(lead, "EstimatedValue");
                    if (str(lead, "StageSysName").equalsIgnoreCase("Won")) {
                        soldCount++;
                        sales += num(lead, "EstimatedValue");
                    }
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("EmployeeId", str(employee, "EmployeeId"));
            row.addProperty("FullName", str(employee, "FullName"));
            row.addProperty("EmployeePhoto", str(employee, "EmployeePhoto"));
            row.addProperty("SalesValue", money(sales));
            row.addProperty("ProposalsValue", money(proposed));
            row.addProperty("ProposalsCount", String.valueOf(proposalCount));
            row.addProperty("ClosingPercentage", percent(soldCount, proposalCount));
            employees.add(row);
            salesTotal += sales;
            proposedTotal += proposed;
            soldTotal += soldCount;
            proposalsTotal += proposalCount;
        }
        JsonObject out = new JsonObject();
        out.addProperty("SalesValueTotal", money(salesTotal));
        out.addProperty("ProposalsValueTotal", money(proposedTotal));
        out.addProperty("ProposalsCountTotal", String.valueOf(proposalsTotal));
        out.addProperty("ClosingPercentageTotal", percent(soldTotal, proposalsTotal));
        out.add("Employees", employees);
        return out;
    }

    /** Stores the account's setup in the shape the current setup list reads, marks the lead's setup made, and answers the setup. */
    static JsonObject saveSetup(JsonStore st, JsonObject request, boolean generateWorkOrder) {
        if (!st.isCompany(str(request, "companykey"))) {
            return null;
        }
        JsonObject setup = new JsonObject();
        setup.addProperty("ServiceSetupId", String.valueOf(st.list("setups").size() + 1));
        setup.addProperty("AccountNo", str(request, "AccountNumber"));
        setup.addProperty("CompanyKey", str(request, "companykey"));
        setup.addProperty("LeadNo", str(request, "LeadNo"));
        setup.addProperty("Services", str(request, "InitialServiceSysNames").isEmpty() ? str(request, "PrimaryServiceSysName") : str(request, "InitialServiceSysNames"));
        setup.addProperty("SetupStartDate", str(request, "SetupStartDate"));
        setup.addProperty("SetupEndDate", "");
        setup.addProperty("NextServiceDate", str(request, "InitialServiceDate"));
        setup.addProperty("LastGenerationDate", generateWorkOrder ? JsonStore.now() : "");
        setup.addProperty("NextGenerationDate", str(request, "InitialServiceDate"));
        setup.addProperty("WorkOrderGenerated", String.valueOf(generateWorkOrder));
        setup.addProperty("PrimaryRoute", str(request, "RouteSysName"));
        setup.addProperty("Amount", str(request, "InitialServicePrice"));
        setup.addProperty("Status", "Active");
        setup.addProperty("Frequency", "");
        setup.addProperty("ContactName", "");
        setup.addProperty("Address", "");
        setup.addProperty("PrimaryTechnicain", "");
        JsonObject lead = st.find("leads", "LeadDetail.LeadNumber", str(request, "LeadNo"));
        if (lead != null) {
            JsonObject detail = obj(lead, "LeadDetail");
            setup.addProperty("ContactName", str(detail, "CustomerName"));
            setup.addProperty("Address", (str(detail, "ServicesAddress1") + " " + str(detail, "ServiceCity")).trim());
            detail.addProperty("IsInitialSetupCreated", "true");
        }
        setup.add("Request", request);
        st.put("setups", setup, "AccountNo", "LeadNo");
        return setup;
    }

    /** The survey handler: the action is the "key" parameter. */
    static Object survey(JsonStore st, WebApiServer.Request r) {
        switch (r.param("key")) {
            case "getSms":
                return isSurveyCompany(st, r.param("ComKey")) ? st.file("custommessages") : null;
            case "getQuestions": {
                JsonObject survey = st.find("surveys", "SurveyID", r.param("SurveyID"));
                if (survey == null || !isSurveyCompany(st, r.param("ComKey"))) {
                    return null;
                }
                JsonObject audit = audit(st, r.param("SurveyID"), r.param("LeadID"));
                JsonArray questions = new JsonArray();
                for (JsonElement e : arr(survey, "Questions")) {
                    JsonObject question = e.getAsJsonObject().deepCopy();
                    question.addProperty("Answer", audit == null ? "" : str(audit, "Answers." + str(question, "QuestionId")));
                    questions.add(question);
                }
                return questions;
            }
            case "auditEmail": {
                if (!isSurveyCompany(st, r.param("ComKey")) || st.find("surveys", "SurveyID", r.param("SurveyID")) == null) {
                    return "unsuccessful";
                }
                JsonObject audit = new JsonObject();
                audit.addProperty("SurveyID", r.param("SurveyID"));
                audit.addProperty("LeadID", r.param("LeadID"));
                audit.addProperty("EmployeeNo", r.param("EmployeeNo"));
                audit.add("Answers", r.json());
                audit.addProperty("EmailedDate", JsonStore.now());
                st.put("audits", audit, "SurveyID", "LeadID");
                return "successful";
            }
            default: {
                // reminder and no-email requests of an audit (aId) are recorded
                if (r.param("aId").isEmpty() || !isSurveyCompany(st, r.param("CompanyKey"))) {
                    return "unsuccessful";
                }
                JsonObject request = new JsonObject();
                request.addProperty("aId", r.param("aId"));
                request.addProperty("key", r.param("key"));
                request.addProperty("SentDate", JsonStore.now());
                st.list("surveyRequests").add(request);
                return "successful";
            }
        }
    }

    private static JsonObject audit(JsonStore st, String surveyId, String leadId) {
        List<JsonObject> found = st.where("audits", a -> str(a, "SurveyID").equals(surveyId) && str(a, "LeadID").equals(leadId));
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean isSurveyCompany(JsonStore st, String key) {
        return str(st.file("company").getAsJsonObject(), "Company.CompanyConfig.GGQCompanyKey").equalsIgnoreCase(key);
    }

    private static List<JsonObject> leads(JsonStore st, String employeeId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject l : st.where("leads", l -> !employeeId.isEmpty() && str(l, "LeadDetail.SalesRepId").equals(employeeId))) {
            found.add(obj(l, "LeadDetail"));
        }
        return found;
    }

    private static JsonObject row(String title, int count, List<JsonObject> leads) {
        JsonObject row = new JsonObject();
        row.addProperty("Title", title);
        row.addProperty("Value", String.valueOf(count));
        row.addProperty("Amount", leads == null ? "" : money(leads.stream().mapToDouble(l -> num(l, "EstimatedValue")).sum()));
        return row;
    }

    private static boolean in(String date, LocalDate[] range) {
        LocalDate d = day(date);
        return d != null && !d.isBefore(range[0]) && !d.isAfter(range[1]);
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static String percent(int part, int whole) {
        return String.format(Locale.US, "%.2f", whole == 0 ? 0 : part * 100.0 / whole);
    }
}
