// Stand-in for the web API's master downloads that login starts: the sales, service, equipment
// and mechanical masters, the inspection form masters and the CRM masters, each from its file in
// stubs/server/data/masters, for the company key asked, keeping only the asking branch's entries
// (entries with another BranchSysName are left out), with the company, branches and employees
// from their own data files.
package com.info.dreampestservices.webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;

import static com.info.dreampestservices.webapi.JsonStore.arr;
import static com.info.dreampestservices.webapi.JsonStore.obj;
import static com.info.dreampestservices.webapi.JsonStore.str;

final class MasterApi {

    private static final String[] ACCOUNT_LISTS = {"HourConfigMasterExtSerDc", "LookupPricingExtSerDc", "ChargeMasterExtSerDc"};

    private MasterApi() {
    }

    static void register(WebApiServer s) {
        s.route("GET", "/api/MobileToSaleAuto/GetAllInspectionMastersByCompanykey", r -> master(s.store, r, "SalesInspection"));
        s.route("GET", "/api/MobileToServiceAuto/GetInspectionMastersByCompanykeyNew", r -> master(s.store, r, "ServiceInspection"));
        s.route("GET", "/api/MobileToServiceAuto/GetEquipmentInspectionMastersByCompanykey", r -> master(s.store, r, "EquipmentInspection"));
        s.route("GET", "/api/MobileToServiceAuto/GetMastersByCompanyKey", r -> withCompany(s.store, master(s.store, r, "Service"), "ServiceAutoCompanyId"));
        s.route("GET", "/api/MobileToSaleAuto/GetMastersByCompanyKey_SP", r -> withCompany(s.store, master(s.store, r, "Sales"), "SalesAutoCompanyId"));
        s.route("GET", "/api/MobileToServiceAuto/GetPlumbingMasterNewByCompanyKey", r -> mechanical(s.store, r));
        s.route("POST", "/api/MobileToServiceAuto/GetPlumbingMasterForAccountAddress", r -> accountMechanical(s.store, r));
        s.route("GET", "/api/LeadNowAppToSalesProcess/GetAllMasterAsync_SP", r -> crm(s.store, r, s.baseUrl));
    }

    /** The master file NAME for the company key asked, with only the asking branch's entries; null for another key. */
    static JsonElement master(JsonStore store, WebApiServer.Request r, String name) {
        if (!store.isCompany(r.param("CompanyKey"))) {
            return null;
        }
        String branch = r.param("branchSysName").isEmpty() ? r.header("BranchSysName") : r.param("branchSysName");
        return branch.isEmpty() ? store.file("masters/" + name) : ofBranch(store.file("masters/" + name), branch);
    }

    private static JsonElement ofBranch(JsonElement e, String branch) {
        if (e.isJsonArray()) {
            JsonArray kept = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                if (!item.isJsonObject() || str(item.getAsJsonObject(), "BranchSysName").isEmpty()
                        || str(item.getAsJsonObject(), "BranchSysName").equalsIgnoreCase(branch)) {
                    kept.add(ofBranch(item, branch));
                }
            }
            return kept;
        }
        if (e.isJsonObject()) {
            for (Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(ofBranch(entry.getValue(), branch));
            }
        }
        return e;
    }

    /** The company as the masters and appointment lists carry it in CompanyDetail, with the module's company id. */
    static JsonObject companyDetail(JsonStore store, String idField) {
        JsonObject company = obj(store.file("company").getAsJsonObject(), "Company");
        JsonObject detail = new JsonObject();
        detail.addProperty("CompanyId", str(company, idField));
        detail.addProperty("CompanyKey", str(company, "CompanyKey"));
        detail.addProperty("CompanyName", str(company, "Name"));
        detail.addProperty("Email", str(company, "Email"));
        detail.addProperty("PrimayPhone", str(company, "PrimaryPhone"));
        detail.addProperty("CompanyAddressLine1", str(company, "CompanyAddressLine1"));
        detail.addProperty("CompanyAddressLine2", str(company, "CompanyAddressLine2"));
        detail.addProperty("CompanyCity", str(company, "CityName"));
        detail.addProperty("CompanyState", str(company, "StateName"));
        detail.addProperty("CompanyZipcode", str(company, "ZipCode"));
        detail.addProperty("LogoImagePath", str(company, "LogoImagePath"));
        detail.addProperty("CompanyMappingKey", str(company, "CompanyKey"));
        return detail;
    }

    private static JsonElement withCompany(JsonStore store, JsonElement master, String idField) {
        if (master != null) {
            master.getAsJsonObject().add("CompanyDetail", companyDetail(store, idField));
        }
        return master;
    }

    /** The company-wide mechanical masters with the totals the app checks its inserted rows against. */
    static JsonElement mechanical(JsonStore store, WebApiServer.Request r) {
        JsonElement master = master(store, r, "Mechanical");
        if (master != null) {
            JsonObject o = master.getAsJsonObject();
            for (String list : ACCOUNT_LISTS) {
                o.add(list, ofAccounts(o, list, null));
            }
            o.addProperty("ChargeMasterTotalCount", String.valueOf(arr(o, "ChargeMasterExtSerDc").size()));
            o.addProperty("HourConfigMasterTotalCount", String.valueOf(arr(o, "HourConfigMasterExtSerDc").size()));
            o.addProperty("LookupPricingTotalCount", String.valueOf(arr(o, "LookupPricingExtSerDc").size()));
        }
        return master;
    }

    /** The hour, lookup-pricing and charge masters set for the posted accounts and service addresses. */
    static JsonElement accountMechanical(JsonStore store, WebApiServer.Request r) {
        JsonElement master = master(store, r, "Mechanical");
        if (master == null) {
            return null;
        }
        List<String> accounts = new ArrayList<>();
        for (JsonElement a : arr(r.json().getAsJsonObject(), "PlumbingAccountAddressDcs")) {
            accounts.add(str(a.getAsJsonObject(), "AccountNumber") + "/" + str(a.getAsJsonObject(), "ServiceAddressId"));
        }
        JsonObject out = new JsonObject();
        for (String list : ACCOUNT_LISTS) {
            out.add(list, ofAccounts(master.getAsJsonObject(), list, accounts));
        }
        return out;
    }

    /** The entries of a list set for one of the accounts ("AccountNumber/ServiceAddressId"), or, for null, for no account. */
    private static JsonArray ofAccounts(JsonObject master, String list, List<String> accounts) {
        JsonArray kept = new JsonArray();
        for (JsonElement e : arr(master, list)) {
            String account = str(e.getAsJsonObject(), "AccountNumber");
            if (accounts == null ? account.isEmpty() : accounts.contains(account + "/" + str(e.getAsJsonObject(), "ServiceAddressId"))) {
                kept.add(e);
            }
        }
        return kept;
    }

    /** The CRM masters (help documents at this server) with the company's branches (and their departments) from data/branches.json. */
    static JsonElement crm(JsonStore store, WebApiServer.Request r, String baseUrl) {
        JsonElement master = master(store, r, "Crm");
        if (master != null) {
            for (JsonElement help : JsonStore.arr(master.getAsJsonObject(), "EmployeeHelpDocuments")) { // at this server's address
                help.getAsJsonObject().addProperty("Path", baseUrl + JsonStore.str(help.getAsJsonObject(), "Path").substring(1));
            }
            JsonArray branches = new JsonArray();
            for (JsonObject branch : store.list("branches")) {
                branches.add(branch);
            }
            master.getAsJsonObject().add("BranchMastersAll", branches);
        }
        return master;
    }
}
