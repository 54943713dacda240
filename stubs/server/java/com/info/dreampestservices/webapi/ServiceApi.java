package com.info.dreampestservices.webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

import static com.info.dreampestservices.webapi.JsonStore.arr;
import static com.info.dreampestservices.webapi.JsonStore.obj;
import static com.info.dreampestservices.webapi.JsonStore.str;

/**
 * Stand-in for the service module's visit endpoints beside the appointments' (AppointmentApi): an
 * account's service history from the stored work orders (each row naming its work order's service
 * report, a one-page PDF made from the record when asked), its documents (those of its stored leads)
 * and its notes (those the CRM keeps), the technician comments with their
 * favourites, the sales rep's signed agreements (the stored leads completed with a signature), and
 * a sold lead's one-time work order: the routes (data/routes.json) that serve its zip code, their
 * visits on a day, and the new work order on the chosen route's technician; and a lead's documents
 * to print.
 */
final class ServiceApi {

    /** The work orders as AppointmentApi keeps them (the data file's, then as the app posts them). */
    static final String WORK_ORDERS = "workorders";

    private ServiceApi() {
    }

    static void register(WebApiServer s) {
        s.route("GET", "/api/MobileToServiceAuto/GetServiceHistoryByAccountNo", r -> history(s.store, r.param("AccountNo")));
        s.route("GET", "/Documents/ServiceReports", r -> report(s.store, new java.io.File(r.rawPath).getName().replaceFirst("(?i)\\.pdf$", "")));
        s.route("POST", "/api/MobileAppToCore/GetSuggestedRouteAndOtherRoutesAsync", r -> routes(s.store, r.json().getAsJsonObject()));
        s.route("POST", "/api/MobileAppToCore/GetViewAppointmentAsync", r -> routeAppointments(s.store, r.json().getAsJsonObject()));
        s.route("POST", "/api/WorkOrder/AddOneTimeWorkOrderForMobile", r -> generateWorkOrder(s.store, r.json().getAsJsonObject()));
        s.route("POST", "/api/MobileToSaleAuto/UpdateLeadInitialSetup", r -> initialSetup(s.store, r.param("leadId"), r.param("IsInitialSetup")));
        s.route("GET", "/api/MobileToServiceAuto/GetCustomerDocumentsByAccountNo", r -> customerDocuments(s, r.param("CompanyKey"), r.param("AccountNo")));
        s.route("GET", "/api/LeadNote/GetLeadNotesByAccountNoForMobile", r -> accountNotes(s.store, r.param("CompanyKey"), r.param("AccountNo")));
        s.route("GET", "/api/MobileToSaleAuto/GetSignedAgreementLeads", r -> signedAgreements(s.store, r.param("companyKey"), r.param("employeeId")));
        s.route("GET", "/api/MobileToServiceAuto/GetByCompanyIdAsync", r -> list(s.store, "techComments", "EmployeeId", r.param("EmployeeId")));
        s.route("GET", "/api/MobileToServiceAuto/GetServiceNoteFavoriteDetailByEmployee", r -> list(s.store, "techCommentFavorites", "EmployeeId", r.param("EmployeeId")));
        s.route("POST", "/api/MobileToServiceAuto/AddUpdateServiceNoteFavoriteDetail", r -> save(s.store, "techComments", "GeneralNoteId", r.json()));
        s.route("POST", "/api/MobileToServiceAuto/AddServiceNoteFavorite", r -> save(s.store, "techCommentFavorites", "ServiceNoteFavoriteDetailId", r.json()));
    }

    /** The account's work orders, newest first, as the history rows show them. */
    static JsonArray history(JsonStore store, String accountNo) {
        List<JsonObject> orders = store.where(WORK_ORDERS, o -> str(o, "WorkorderDetail.AccountNo").equalsIgnoreCase(accountNo));
        orders.sort((a, b) -> str(b, "WorkorderDetail.ScheduleStartDateTime").compareTo(str(a, "WorkorderDetail.ScheduleStartDateTime")));
        JsonArray rows = new JsonArray();
        for (JsonObject order : orders) {
            JsonObject wo = obj(order, "WorkorderDetail");
            JsonObject row = new JsonObject();
            for (String field : new String[]{"WorkorderId", "WorkOrderNo", "AccountNo", "FirstName", "MiddleName", "LastName", "CompanyName",
                    "DepartmentType", "WorkorderStatus", "ServicesAddress1", "ServiceAddress2", "ServiceCity", "ServiceState",
                    "ServiceZipcode", "ServiceCountry", "EmployeeNo"}) {
                row.add(field, wo.get(field));
            }
            JsonObject route = store.find("routes", "LeadEmployeeNo", str(wo, "EmployeeNo")); // the technician's, where the work order names none
            row.addProperty("RouteNo", str(wo, "RouteNo").isEmpty() && route != null ? str(route, "RouteNo") : str(wo, "RouteNo"));
            row.add("ScheduleOnStartDateTime", wo.get("ScheduleStartDateTime"));
            row.add("ScheduleOnEndDateTime", wo.get("ScheduleEndDateTime"));
            row.add("Service", wo.get("Services"));
            row.add("ServiceDate", wo.get("ScheduleStartDateTime"));
            row.add("ScheduleTime", wo.get("ScheduleStartDateTime"));
            row.add("TechComments", wo.get("TechnicianComment"));
            row.addProperty("InvoicePath", "Documents/ServiceReports/" + str(wo, "WorkOrderNo") + ".pdf");
            row.addProperty("IsInspectionDetail", arr(order, "ServiceDeviceInspections").size() > 0);
            boolean graph = false;
            for (JsonElement image : arr(order, "ImagesDetail")) {
                graph |= str(image.getAsJsonObject(), "WoImageType").equals("Graph");
            }
            row.addProperty("IsGraph", graph);
            row.addProperty("IsOtherDetails", arr(order, "ServiceProducts").size() + arr(order, "ServicePests").size() > 0);
            rows.add(row);
        }
        return rows;
    }

    /** The service report of the work order with that number: a one-page PDF naming it, its customer and date; null when there is none. */
    static byte[] report(JsonStore store, String workOrderNo) {
        JsonObject order = store.find(WORK_ORDERS, "WorkorderDetail.WorkOrderNo", workOrderNo);
        if (order == null) {
            return null;
        }
        JsonObject wo = obj(order, "WorkorderDetail");
        String customer = (str(wo, "FirstName") + " " + str(wo, "LastName")).trim();
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 72 740 Td 20 TL");
        for (String line : new String[]{"Service report " + str(wo, "WorkOrderNo"), "Customer: " + (customer.isEmpty() ? str(wo, "CompanyName") : customer),
                "Date: " + JsonStore.day(str(wo, "ScheduleStartDateTime"))}) {
            text.append(" (").append(line.replaceAll("[()\\\\]", "\\\\$0")).append(") '");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /** The active routes serving the zip code (SuggestedRoute) and the others (OtherRoute). */
    static JsonObject routes(JsonStore store, JsonObject address) {
        JsonObject out = new JsonObject();
        JsonArray suggested = new JsonArray(), other = new JsonArray();
        for (JsonObject route : store.where("routes", r -> store.isCompany(str(address, "companyKey")) && str(r, "IsActive").equals("true"))) {
            boolean serves = JsonStore.ids(str(route, "Zipcodes")).contains(str(address, "Zipcode").toLowerCase());
            (serves ? suggested : other).add(route);
        }
        out.add("SuggestedRoute", suggested);
        out.add("OtherRoute", other);
        return out;
    }

    /** The visits of the routes' technicians on the service date, as the route's appointments show them. */
    static JsonArray routeAppointments(JsonStore store, JsonObject query) {
        List<String> routeNos = JsonStore.ids(str(query, "routeNumbers"));
        java.time.LocalDate date = serviceDate(str(query, "serviceDate"));
        JsonArray rows = new JsonArray();
        for (JsonObject route : store.where("routes", r -> routeNos.contains(str(r, "RouteNo").toLowerCase()))) {
            for (JsonObject order : store.where(WORK_ORDERS, w -> str(w, "WorkorderDetail.EmployeeNo").equalsIgnoreCase(str(route, "LeadEmployeeNo"))
                    && date != null && date.equals(JsonStore.day(str(w, "WorkorderDetail.ScheduleStartDateTime"))))) {
                JsonObject wo = obj(order, "WorkorderDetail"), row = new JsonObject();
                for (String field : new String[]{"WorkOrderNo", "EmployeeNo", "FirstName", "MiddleName", "LastName", "ServicesAddress1",
                        "ServiceAddress2", "ServiceCity", "ServiceState", "ServiceZipcode", "ServiceCountry"}) {
                    row.add(field, wo.get(field));
                }
                row.add("WorkOrderId", wo.get("WorkorderId"));
                row.add("AccountNumber", wo.get("AccountNo"));
                row.add("ServiceDate", wo.get("ScheduleStartDateTime"));
                row.add("ServiceStartStartTime", wo.get("ScheduleStartDateTime"));
                row.add("ServiceStartEndTime", wo.get("ScheduleEndDateTime"));
                row.add("RouteNo", route.get("RouteNo"));
                row.add("RouteName", route.get("RouteName"));
                row.add("RouteMasterId", route.get("RouteId"));
                row.addProperty("CustomerName", (str(wo, "FirstName") + " " + str(wo, "LastName")).trim());
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * A one-time work order for the sold lead's account on the chosen route's technician, on the
     * service date and time given, with the services posted; answers its number.
     */
    static String generateWorkOrder(JsonStore store, JsonObject setup) {
        JsonObject lead = store.find("leads", "LeadDetail.LeadNumber", str(setup, "LeadNumber"));
        JsonObject route = store.find("routes", "RouteId", str(setup, "RouteMasterId"));
        java.time.LocalDate date = serviceDate(str(setup, "ServiceDate"));
        if (!store.isCompany(str(setup, "CompanyKey")) || lead == null || route == null || date == null) {
            throw new IllegalArgumentException("Unknown company, lead, route or service date");
        }
        long id = 0;
        for (JsonObject order : store.list(WORK_ORDERS)) {
            id = Math.max(id, (long) JsonStore.num(order, "WorkorderDetail.WorkorderId"));
        }
        id++;
        JsonObject from = obj(lead, "LeadDetail"), wo = new JsonObject();
        for (String field : new String[]{"AccountNo", "FirstName", "MiddleName", "LastName", "CompanyName", "PrimaryEmail", "PrimaryPhone",
                "CellNo", "ServicesAddress1", "ServiceAddress2", "ServiceCity", "ServiceState", "ServiceZipcode", "ServiceCountry",
                "BillingAddress1", "BillingAddress2", "BillingCity", "BillingState", "BillingZipcode", "BillingCountry"}) {
            wo.add(field, from.get(field));
        }
        StringBuilder services = new StringBuilder();
        for (JsonElement service : arr(setup, "WorkOrderServices")) {
            services.append(services.length() == 0 ? "" : ", ").append(str(service.getAsJsonObject(), "ServiceName"));
        }
        wo.addProperty("WorkorderId", String.valueOf(id));
        wo.addProperty("WorkOrderNo", "WO-" + id);
        wo.addProperty("EmployeeNo", str(route, "LeadEmployeeNo"));
        wo.addProperty("RouteNo", str(route, "RouteNo"));
        wo.addProperty("RouteName", str(route, "RouteName"));
        wo.addProperty("DepartmentType", "Pest");
        wo.addProperty("WorkorderStatus", "Incomplete");
        wo.addProperty("Services", services.toString());
        wo.addProperty("ScheduleStartDateTime", date + "T" + time(str(setup, "ServiceStartStartTime")));
        wo.addProperty("ScheduleEndDateTime", date + "T" + time(str(setup, "ServiceStartEndTime")));
        wo.addProperty("SpecialInstruction", str(setup, "SpecialInstructions"));
        wo.addProperty("ServiceInstruction", str(setup, "ServiceInstructions"));
        wo.addProperty("Direction", str(setup, "Directions"));
        wo.addProperty("OtherInstruction", str(setup, "OtherInstruction"));
        wo.addProperty("InvoiceAmount", str(setup, "InvoiceAmount"));
        wo.addProperty("Tax", str(setup, "TaxPercent"));
        wo.addProperty("CreatedDate", JsonStore.now());
        wo.addProperty("ModifiedDate", JsonStore.now());
        JsonObject order = new JsonObject();
        order.add("WorkorderDetail", wo);
        order.add("PaymentInfo", new JsonObject());
        for (String list : new String[]{"ImagesDetail", "EmailDetail", "WoProductDetail", "WoOtherProductDetail"}) {
            order.add(list, new JsonArray());
        }
        store.put(WORK_ORDERS, "WorkorderDetail.WorkorderId", order);
        return "WO-" + id;
    }

    static String initialSetup(JsonStore store, String leadId, String isInitialSetup) {
        JsonObject lead = store.find("leads", "LeadDetail.LeadId", leadId);
        if (lead == null) {
            return null;
        }
        obj(lead, "LeadDetail").addProperty("IsInitialSetupCreated", isInitialSetup);
        return "true";
    }

    /** The day of a service date as the setup screens write it ("15/Dec/2026", "12/15/2026" or ISO). */
    static java.time.LocalDate serviceDate(String value) {
        for (String pattern : new String[]{"dd/MMM/yyyy", "MM/dd/yyyy"}) {
            try {
                return java.time.LocalDate.parse(value.trim(), java.time.format.DateTimeFormatter.ofPattern(pattern, java.util.Locale.US));
            } catch (RuntimeException e) {
                // the next pattern
            }
        }
        return JsonStore.day(value);
    }

    /** "09:30 AM" or "14:00" as "09:30:00" or "14:00:00"; "00:00:00" when empty. */
    static String time(String value) {
        for (String pattern : new String[]{"hh:mm a", "HH:mm"}) {
            try {
                return java.time.LocalTime.parse(value.trim().toUpperCase(), java.time.format.DateTimeFormatter.ofPattern(pattern, java.util.Locale.US)) + ":00";
            } catch (RuntimeException e) {
                // the next pattern
            }
        }
        return "00:00:00";
    }

    /**
     * The documents of the account's leads, each with its lead's number, date and signed agreement
     * flag, and the address here that it downloads and opens from.
     */
    static JsonObject customerDocuments(WebApiServer s, String companyKey, String accountNo) {
        JsonStore store = s.store;
        JsonArray documents = new JsonArray();
        for (JsonObject lead : store.where("leads", l -> store.isCompany(companyKey) && str(l, "LeadDetail.AccountNo").equalsIgnoreCase(accountNo))) {
            for (JsonElement e : arr(lead, "DocumentsDetail")) {
                JsonObject document = e.getAsJsonObject().deepCopy();
                String name = new java.io.File(str(document, "FileName")).getName();
                JsonObject uploaded = store.find("files", "Name", name);
                String address = s.baseUrl + (uploaded == null ? "/Documents/UploadImages/" : str(uploaded, "RelativePath")).substring(1) + name;
                document.addProperty("FileName", address);
                document.addProperty("SignatureLinkforAgree", address);
                document.addProperty("AccountNo", accountNo);
                document.addProperty("LeadId", str(lead, "LeadDetail.LeadId"));
                document.addProperty("LeadNumber", str(lead, "LeadDetail.LeadNumber"));
                document.addProperty("ScheduleStartDate", str(lead, "LeadDetail.ScheduleStartDate"));
                document.addProperty("CompanyKey", companyKey);
                document.addProperty("IsAgreementSigned", String.valueOf(str(lead, "LeadDetail.IsAgreementSigned").equalsIgnoreCase("true")));
                documents.add(document);
            }
        }
        JsonObject out = new JsonObject();
        out.add("CustomerDocuments", documents);
        return out;
    }

    /**
     * The print screen's documents of a lead (by its number): each of its documents whose file was
     * uploaded here or is one of the data folder's documents, with its title and the address it downloads from.
     */
    static JsonArray printDocuments(WebApiServer s, String companyKey, String leadNumber) {
        JsonObject lead = s.store.find("leads", "LeadDetail.LeadNumber", leadNumber);
        JsonArray rows = new JsonArray();
        for (JsonElement e : lead == null || !s.store.isCompany(companyKey) ? new JsonArray() : arr(lead, "DocumentsDetail")) {
            JsonObject document = e.getAsJsonObject();
            List<JsonObject> files = s.store.where("files", f -> str(f, "Name").equals(str(document, "FileName")));
            if (files.isEmpty() && new java.io.File(s.store.dataDir, "Documents/UploadImages/" + str(document, "FileName")).isFile()) {
                JsonObject kept = new JsonObject();
                kept.addProperty("RelativePath", "/Documents/UploadImages/");
                kept.addProperty("Name", str(document, "FileName"));
                files = List.of(kept);
            }
            for (JsonObject file : files) {
                JsonObject row = new JsonObject();
                row.addProperty("Title", str(document, "Title").isEmpty() ? str(document, "DocType") : str(document, "Title"));
                row.addProperty("DocumentPath", s.baseUrl + (str(file, "RelativePath") + str(file, "Name")).substring(1));
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * The notes kept on the account, or carrying its number, newest first, each with the name of the
     * employee who wrote it and the account's number and company, as the app's notes table keeps them.
     */
    static JsonArray accountNotes(JsonStore store, String companyKey, String accountNo) {
        List<JsonObject> notes = store.where("crmNotes", n -> store.isCompany(companyKey) && (str(n, "AccountNo").equalsIgnoreCase(accountNo)
                || str(n, "RefType").equalsIgnoreCase("Account") && str(n, "RefId").equalsIgnoreCase(accountNo)));
        notes.sort((a, b) -> str(b, "CreatedDate").compareTo(str(a, "CreatedDate")));
        JsonArray rows = new JsonArray();
        for (JsonObject note : notes) {
            JsonObject row = note.deepCopy();
            row.addProperty("EmployeeName", CrmApi.employeeName(store, str(note, "CreatedBy")));
            row.addProperty("AccountNo", accountNo);
            row.addProperty("CompanyKey", companyKey);
            rows.add(row);
        }
        return rows;
    }

    /** The employee's leads completed with the customer's signature, as the agreement rows show them. */
    static JsonArray signedAgreements(JsonStore store, String companyKey, String employeeId) {
        JsonArray rows = new JsonArray();
        for (JsonObject lead : store.where("leads", l -> store.isCompany(companyKey)
                && str(l, "LeadDetail.SalesRepId").equals(employeeId)
                && str(l, "LeadDetail.StatusSysName").equalsIgnoreCase("Complete")
                && !str(l, "PaymentInfo.CustomerSignature").isEmpty())) {
            JsonObject detail = obj(lead, "LeadDetail"), row = new JsonObject();
            for (String field : new String[]{"LeadId", "AccountNo", "FirstName", "MiddleName", "LastName", "CompanyName", "PrimaryEmail",
                    "SecondaryEmail", "PrimaryPhone", "SecondaryPhone", "CellNo", "FlowType", "ScheduleStartDate"}) {
                row.add(field, detail.get(field));
            }
            row.add("OpportunityNo", detail.get("LeadNumber"));
            row.add("OpportunityName", detail.get("LeadName"));
            row.add("ServiceAddress", detail.get("ServicesAddress1"));
            row.add("ClientSignedDate", detail.get("ModifiedDate"));
            row.add("ScheduleFor", detail.get("ScheduleStartDate"));
            rows.add(row);
        }
        return rows;
    }

    static JsonArray list(JsonStore store, String name, String field, String value) {
        JsonArray rows = new JsonArray();
        for (JsonObject o : store.where(name, o -> str(o, field).equalsIgnoreCase(value))) {
            rows.add(o);
        }
        return rows;
    }

    /**
     * Keeps each posted record (ServiceNoteFavoriteDetailExtDcs) under its id, giving a new one an
     * id, and answers the records as kept.
     */
    static JsonArray save(JsonStore store, String name, String idField, JsonElement body) {
        JsonArray saved = new JsonArray();
        for (JsonElement e : arr(body.getAsJsonObject(), "ServiceNoteFavoriteDetailExtDcs")) {
            JsonObject record = e.getAsJsonObject();
            if (str(record, idField).isEmpty() || str(record, idField).equals("0")) {
                record.addProperty(idField, UUID.randomUUID().toString());
            }
            record.addProperty("isUpdatedFromMobile", "false");
            store.put(name, idField, record);
            saved.add(record);
        }
        return saved;
    }
}
