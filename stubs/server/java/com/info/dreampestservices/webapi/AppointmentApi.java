// Stand-in for the web API's appointment endpoints: an employee's service and mechanical work
// orders and sales leads scheduled within the module's FromDate to ToDate (from
// data/workorders.json and data/leads.json, then as the app posts them back), their basic and
// detail downloads, the upload of a finished work order or lead,
// the filled inspection forms, the resent invoice mails, the technician's on-my-way, the work
// orders with an unsigned agreement and the employee's block times.
package com.info.dreampestservices.webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.info.dreampestservices.webapi.JsonStore.arr;
import static com.info.dreampestservices.webapi.JsonStore.get;
import static com.info.dreampestservices.webapi.JsonStore.ids;
import static com.info.dreampestservices.webapi.JsonStore.obj;
import static com.info.dreampestservices.webapi.JsonStore.str;

final class AppointmentApi {

    private static final String WO_ID = "WorkorderDetail.WorkorderId", LEAD_ID = "LeadDetail.LeadId";
    private static final String[] REGULAR = {"ServiceAreas", "ServiceDevices", "ServicePests", "ServiceProducts",
            "ServiceConditions", "ServiceComments", "SAPestDocuments", "WOServiceAreas", "WOServiceDevices", "ServiceDeviceInspections"};
    private static final String[] WDO = {"WoWdoInspectionExtSerDc", "WoWdoPricingMultiplierExtSerDcs", "WoWdoDisclaimerExtSerDcs",
            "WoWdoProblemIdentificationExtSerDcs", "WoWdoProblemIdentificationImagesExtSerDcs", "WoWdoGeneralNotesExtSerDcs"};
    private static final String[] NPMA = {"WoNPMAInspectionGeneralDescriptionExtSerDc", "WoNPMAInspectionOtherDetailExtSerDc",
            "WoNPMAInspectionMoistureDetailExtSerDc", "WoNPMAInspectionObstructionExtSerDcs", "WoNPMAServicePricingExtSerDcs",
            "WoNPMAFinalizeReportDetailExtSerDc", "WoNPMAProductDetailForSoilAndWoodExtSerDcs",
            "WoNPMAProductDetailForBaitAndPhysicalBarrierExtSerDcs", "WoNPMAServiceTermsExtSerDcs",
            "WoWdoProblemIdentificationImagesExtSerDcs", "WoWdoProblemIdentificationExtSerDcs"};

    private AppointmentApi() {
    }

    static void register(WebApiServer s) {
        JsonStore st = s.store;
        s.route("GET", "/api/MobileToServiceAuto/GetWorkOrderByEmployee_sp", r -> workOrders(st, r, false, null));
        s.route("GET", "/api/MobileToServiceAuto/GetplumbingWorkOrderByEmployee_SP", r -> workOrders(st, r, true, null));
        s.route("GET", "/api/MobileToServiceAuto/GetWorkOrdersBasicInfoByEmployee", r -> basic(workOrders(st, r, false, null), "WorkOrderExtSerDcs", "WorkorderDetail", "WorkorderId"));
        s.route("GET", "/api/MobileToServiceAuto/GetPlumbingWorkOrdersBasicInfoByEmployee", r -> basic(workOrders(st, r, true, null), "WorkOrderExtSerDcs", "WorkorderDetail", "WorkorderId"));
        s.route("POST", "/api/MobileToServiceAuto/GetWorkOrderByEmployee_spV1", r -> workOrders(st, r, false, r.json().getAsJsonObject()));
        s.route("POST", "/api/MobileToServiceAuto/GetPlumbingWorkOrderByEmployee_SPV1", r -> workOrders(st, r, true, r.json().getAsJsonObject()));
        s.route("GET", "/api/MobileToSaleAuto/GetLeadByCompanyKey_SP", r -> leads(st, r));
        s.route("GET", "/api/MobileToSaleAuto/GetLeadByCompanyKey_SPV1", r -> leads(st, r));
        s.route("GET", "/api/MobileToSaleAuto/GetAllLeadBasicInfoByCompanyKey", r -> basic(leads(st, r), "LeadExtSerDcs", "LeadDetail", "LeadId"));
        // the print screens ask by leadNumber for the lead's documents; by LeadNo it answers the lead itself
        s.route("GET", "/api/MobileToSaleAuto/GetLeadByLeadNo", r -> r.param("leadNumber").isEmpty()
                ? st.find("leads", "LeadDetail.LeadNumber", r.param("LeadNo")) : ServiceApi.printDocuments(s, r.param("CompanyKey"), r.param("leadNumber")));
        s.route("POST", "/api/MobileToServiceAuto/UpdateWorkorderDetailNew", r -> postWorkOrder(st, r.json().getAsJsonObject()));
        s.route("POST", "/api/MobileToSaleAuto/UpdateMobileLeadDetail_NewV1", r -> postLead(s, r.json().getAsJsonObject()));
        s.route("POST", "/api/MobileToServiceAuto/UpdateJsonFormsByCompanyId", r -> postForms(st, "serviceForms", single(r), "WorkorderId"));
        s.route("POST", "/api/MobileToServiceAuto/UpdateEquipmentJsonFormsByCompanyId", r -> postForms(st, "equipmentForms",
                arr(r.json().getAsJsonObject(), "EquipmentInspectionFormsData"), "WorkorderId", "WOEquipmentId", "MobileUniqueId"));
        s.route("POST", "/api/MobileToServiceAuto/UpdateDeviceJsonFormsByCompanyIdForMultiple", r -> postForms(st, "deviceForms",
                r.json().getAsJsonArray(), "WorkorderId", "ServiceDeviceId"));
        s.route("POST", "/api/MobileToSaleAuto/UpdateJsonFormsByCompanyId", r -> postForms(st, "salesForms",
                arr(r.json().getAsJsonObject(), "InspectionFormsData"), "LeadId", "FormId"));
        s.route("POST", "/api/MobileToServiceAuto/MobileResendInvoiceMail", r -> resendInvoice(st, r.json().getAsJsonObject()));
        s.route("POST", "/api/MobileToServiceAuto/PlumbingMobileResendInvoiceMail", r -> resendInvoice(st, r.json().getAsJsonObject()));
        s.route("GET", "/api/MobileToServiceAuto/GetMultipleJsonFormsByWorkorderandCompanyId", r -> forms(st, r, "serviceForms", "WorkorderId"));
        s.route("GET", "/api/MobileToServiceAuto/GetMultipleEquipmentJsonFormsByWorkorderandCompanyId", r -> forms(st, r, "equipmentForms", "WorkorderId"));
        s.route("GET", "/api/MobileToServiceAuto/GetMultipleDeviceJsonFormsByWorkorderandCompanyId", r -> forms(st, r, "deviceForms", "WorkorderId"));
        s.route("GET", "/api/MobileToSaleAuto/GetMultipleJsonFormsByLeadandCompanyId", r -> forms(st, r, "salesForms", "LeadId"));
        s.route("GET", "/api/MobileToServiceAuto/GetMultipleJsonFormsBySubWorkorderandCompanyId", r -> forms(st, r, "mechanicalForms", "SubWorkorderId"));
        s.route("POST", "/api/MobileAppToCore/ManageWorkOrderOnMyWay", r -> st.isCompany(r.header("CompanyKey"))
                ? onMyWay(st, r.json().getAsJsonObject()) : null);
        s.route("POST", "/api/MobileToServiceAuto/GetUnsignedAgreementWorkorderNosNew", r -> unsigned(st, r.json().getAsJsonObject()));
        s.route("GET", "/api/EmployeeBlockTime/GetEmployeeBlockTimesForMobile_SP", r -> st.isCompany(r.param("CompanyKey"))
                ? array(st.where("blocktimes", b -> str(b, "EmployeeNo").equalsIgnoreCase(r.param("employeeno")))) : null);
    }

    static boolean isMechanical(JsonObject workOrder) {
        String type = str(workOrder, "WorkorderDetail.DepartmentType");
        return type.equalsIgnoreCase("Mechanical") || type.equalsIgnoreCase("HVAC");
    }

    /** The employee's service or mechanical work orders, only those of the posted WorkOrderIds when detail is given. */
    static JsonObject workOrders(JsonStore store, WebApiServer.Request r, boolean mechanical, JsonObject detail) {
        String key = detail == null ? r.param("CompanyKey") : str(detail, "CompanyKey");
        String employeeNo = detail == null ? r.param("EmployeeNo") : str(detail, "EmployeeNo");
        List<String> wanted = detail == null ? null : ids(String.valueOf(get(detail, "WorkOrderIds")));
        boolean company = store.isCompany(key);
        LocalDate[] window = window(store, "ServiceAutoModule");
        List<JsonObject> found = store.where("workorders", w -> company && isMechanical(w) == mechanical
                && str(w, "WorkorderDetail.EmployeeNo").equalsIgnoreCase(employeeNo)
                && within(str(w, "WorkorderDetail.ScheduleStartDateTime"), window)
                && (wanted == null || wanted.contains(str(w, WO_ID).toLowerCase())));
        for (JsonObject w : found) { // the technician's route, where the work order names none
            JsonObject route = store.find("routes", "LeadEmployeeNo", str(w, "WorkorderDetail.EmployeeNo"));
            if (str(w, "WorkorderDetail.RouteNo").isEmpty() && route != null) {
                obj(w, "WorkorderDetail").addProperty("RouteNo", str(route, "RouteNo"));
                obj(w, "WorkorderDetail").addProperty("RouteName", str(route, "RouteName"));
            }
        }
        JsonObject out = new JsonObject();
        out.add("CompanyDetail", MasterApi.companyDetail(store, "ServiceAutoCompanyId"));
        out.add("WorkOrderExtSerDcs", array(found));
        return out;
    }

    /** The employee's leads (SalesRepId is the employee's id), only those of LeadIds when given. */
    static JsonObject leads(JsonStore store, WebApiServer.Request r) {
        JsonObject employee = store.employee(r.param("EmployeeNo"), "EmployeeNo");
        List<String> wanted = r.param("LeadIds").isEmpty() ? null : ids(r.param("LeadIds"));
        boolean company = store.isCompany(r.param("CompanyKey"));
        LocalDate[] window = window(store, "SalesAutoModule");
        List<JsonObject> found = store.where("leads", l -> company && employee != null
                && str(l, "LeadDetail.SalesRepId").equals(str(employee, "EmployeeId"))
                && within(str(l, "LeadDetail.ScheduleStartDate"), window)
                && (wanted == null || wanted.contains(str(l, LEAD_ID).toLowerCase())));
        for (JsonObject l : found) { // the app reads it on every lead; one that never had it marked had its customer present
            obj(l, "LeadDetail").addProperty("IsCustomerNotPresent", str(l, "LeadDetail.IsCustomerNotPresent").isEmpty() ? "false" : str(l, "LeadDetail.IsCustomerNotPresent"));
        }
        JsonObject out = new JsonObject();
        out.add("CompanyDetail", MasterApi.companyDetail(store, "SalesAutoCompanyId"));
        out.add("LeadExtSerDcs", array(found));
        return out;
    }

    /** The module's download window, FromDate to ToDate of the company's configuration. */
    static LocalDate[] window(JsonStore store, String module) {
        JsonObject config = obj(store.file("company").getAsJsonObject(), "Company.CompanyConfig." + module);
        return new LocalDate[]{JsonStore.day(str(config, "FromDate")), JsonStore.day(str(config, "ToDate"))};
    }

    private static boolean within(String date, LocalDate[] window) {
        LocalDate d = JsonStore.day(date);
        return d != null && (window[0] == null || !d.isBefore(window[0])) && (window[1] == null || !d.isAfter(window[1]));
    }

    /** The id, created and modified dates of each record of a list answer. */
    static JsonArray basic(JsonObject list, String listName, String detailName, String idName) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(list, listName)) {
            JsonObject detail = obj(e.getAsJsonObject(), detailName), basic = new JsonObject();
            for (String field : new String[]{idName, "CreatedDate", "ModifiedDate"}) {
                basic.add(field, detail.get(field));
            }
            out.add(basic);
        }
        return out;
    }

    /** Stores a finished work order and answers its id with the stored lists of each flow. */
    static JsonObject postWorkOrder(JsonStore store, JsonObject workOrder) {
        JsonObject detail = obj(workOrder, "WorkorderDetail");
        detail.addProperty("ModifiedDate", JsonStore.now());
        detail.addProperty("IsResendInvoiceMail", str(detail, "WorkorderStatus").toLowerCase().startsWith("complete")); // its invoice mail went out
        for (String[] list : new String[][]{{"ServiceAreas", "AddressAreaId", "MobileAddressAreaId"}, {"ServiceDevices", "DeviceId", "MobileDeviceId"}}) { // an area or device made on the phone gets its server id, the same one each time it is posted
            Map<String, String> given = new HashMap<>();
            long last = 0;
            for (JsonObject w : store.list("workorders")) {
                for (JsonElement e : arr(w, list[0])) {
                    String id = str(e.getAsJsonObject(), list[1]);
                    if (id.matches("\\d{1,18}")) {
                        last = Math.max(last, Long.parseLong(id));
                        given.put(str(e.getAsJsonObject(), "ServiceAddressId") + "/" + str(e.getAsJsonObject(), list[2]), id);
                    }
                }
            }
            for (JsonElement e : arr(workOrder, list[0])) {
                JsonObject row = e.getAsJsonObject();
                String mobile = str(row, "ServiceAddressId") + "/" + str(row, list[2]);
                if (str(row, list[1]).matches("0?")) {
                    row.addProperty(list[1], !str(row, list[2]).isEmpty() && given.containsKey(mobile) ? given.get(mobile) : String.valueOf(++last));
                    given.put(mobile, str(row, list[1]));
                }
            }
        }
        JsonObject stored = store.find("workorders", WO_ID, str(detail, "WorkorderId"));
        for (String kept : stored == null ? new ArrayList<String>() : stored.keySet()) {
            if (!workOrder.has(kept)) { // what the app does not post, such as the account's contacts, stays
                workOrder.add(kept, stored.get(kept));
            }
        }
        store.put("workorders", workOrder, WO_ID);
        JsonObject out = new JsonObject();
        out.addProperty("WorkOrderId", Integer.parseInt(str(detail, "WorkorderId")));
        out.addProperty("WorkorderStatus", str(detail, "WorkorderStatus"));
        out.addProperty("Result", str(detail, "WorkorderId"));
        out.add("RegularflowResults", pick(workOrder, REGULAR));
        out.add("WOWDOResult", pick(workOrder, WDO));
        out.add("WONPMAResult", pick(workOrder, NPMA));
        return out;
    }

    /** Stores a finished lead and answers its id, status, link and stored payment (naming a proposal's document) and targets. */
    static JsonObject postLead(WebApiServer s, JsonObject lead) {
        JsonObject detail = obj(lead, "LeadDetail");
        JsonObject stored = s.store.find("leads", LEAD_ID, str(detail, "LeadId"));
        if (stored == null || !str(detail, "ModifiedDate").equals(str(stored, "LeadDetail.ModifiedDate"))) { // the app dates each change it makes: one posted back with the date it was given, as each appointments download does, is unchanged
            detail.addProperty("ModifiedDate", JsonStore.now());
        }
        JsonArray documents = arr(lead, "DocumentsDetail");
        for (JsonElement e : stored == null ? new JsonArray() : arr(stored, "DocumentsDetail")) {
            if (!str(e.getAsJsonObject(), "DocType").equalsIgnoreCase("Other")) { // the app posts its own (Other) documents, not the company's, such as the agreement
                documents.add(e);
            }
        }
        lead.add("DocumentsDetail", documents);
        for (JsonElement e : arr(lead, "ImagesDetail")) { // kept as the uploaded file's path on the server, which the app cuts at its last backslash
            String name = str(e.getAsJsonObject(), "LeadImagePath");
            e.getAsJsonObject().addProperty("LeadImagePath", "Documents\\UploadImages\\" + name.substring(name.lastIndexOf('\\') + 1));
        }
        SalesApi.proposalOnUpload(lead);
        s.store.put("leads", lead, LEAD_ID);
        SalesApi.mailOnUpload(s.store, lead);
        JsonObject out = new JsonObject();
        out.addProperty("LeadId", Integer.parseInt(str(detail, "LeadId")));
        out.addProperty("LeadStatus", str(detail, "StatusSysName"));
        out.addProperty("Result", str(detail, "LeadId"));
        out.addProperty("clickHereUrl", "/api/MobileToSaleAuto/GetLeadByLeadNo?LeadNo=" + str(detail, "LeadNumber")); // a path: the app puts it after its portal host
        if (obj(lead, "PaymentInfo") != null) {
            out.add("paymentInfoExtSerDc", obj(lead, "PaymentInfo"));
        }
        out.add("leadCommercialTargetExtDcs", arr(lead, "LeadCommercialTargetExtDc"));
        return out;
    }

    private static JsonObject pick(JsonObject from, String[] names) {
        JsonObject out = new JsonObject();
        for (String name : names) {
            if (get(from, name) != null) {
                out.add(name, get(from, name));
            }
        }
        return out;
    }

    private static JsonArray single(WebApiServer.Request r) {
        JsonArray one = new JsonArray();
        one.add(r.json());
        return one;
    }

    /** Records the work order's invoice mail (a service's or, by the plumbing route, a mechanical one's) as sent again to the addresses ticked. */
    static String resendInvoice(JsonStore store, JsonObject mail) {
        StringBuilder to = new StringBuilder();
        for (JsonElement e : arr(mail, "EmailDetail")) {
            if (str(e.getAsJsonObject(), "IsMailSent").equalsIgnoreCase("true")) {
                to.append(to.length() == 0 ? "" : ", ").append(str(e.getAsJsonObject(), "EmailId"));
            }
        }
        mail.addProperty("EmailTo", to.toString());
        mail.addProperty("CreatedDate", JsonStore.now());
        store.list("invoiceMails").add(mail);
        return "true";
    }

    /** Stores each posted form in place of the one with the same key fields, and answers them. */
    static JsonArray postForms(JsonStore store, String list, JsonArray forms, String... keys) {
        for (JsonElement e : forms) {
            store.put(list, e.getAsJsonObject(), keys);
        }
        return forms;
    }

    /** The stored forms of the ids asked ("1,2,3" in idName). */
    static JsonArray forms(JsonStore store, WebApiServer.Request r, String list, String idName) {
        List<String> wanted = store.isCompany(r.param("CompanyKey")) ? ids(r.param(idName)) : new ArrayList<>();
        return array(store.where(list, f -> wanted.contains(str(f, idName).toLowerCase())));
    }

    /** Keeps the posted on-my-way (its status, position and employee) on its work order, with when it came, and answers it. */
    static JsonObject onMyWay(JsonStore store, JsonObject onMyWay) {
        JsonObject workOrder = store.find("workorders", WO_ID, str(onMyWay, "WorkOrderId"));
        if (workOrder == null) {
            return null;
        }
        onMyWay.addProperty("OnMyWayDate", JsonStore.now());
        workOrder.add("OnMyWay", onMyWay);
        return onMyWay;
    }

    /** Of the work order numbers sent, those whose agreement is generated and not yet signed by the customer. */
    static String unsigned(JsonStore store, JsonObject in) {
        List<String> wanted = store.isCompany(str(in, "CompanyKey")) ? ids(str(in, "WorkOrderNos")) : new ArrayList<>();
        StringBuilder out = new StringBuilder();
        Predicate<JsonObject> unsignedAgreement = w -> wanted.contains(str(w, "WorkorderDetail.WorkOrderNo").toLowerCase())
                && str(w, "WorkorderDetail.IsAgreementGenerated").equalsIgnoreCase("true")
                && str(w, "WorkorderDetail.CustomerSignaturePath").isEmpty();
        for (JsonObject w : store.where("workorders", unsignedAgreement)) {
            out.append(out.length() == 0 ? "" : ",").append(str(w, "WorkorderDetail.WorkOrderNo"));
        }
        return out.toString();
    }

    static JsonArray array(List<JsonObject> records) {
        JsonArray out = new JsonArray();
        for (JsonObject o : records) {
            out.add(o);
        }
        return out;
    }
}
