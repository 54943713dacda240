package com.info.dreampestservices.webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static com.info.dreampestservices.webapi.JsonStore.str;

/**
 * Stand-in for the door-to-door endpoints: the accounts, opportunities and web leads within an
 * aerial distance of a point, filtered by their statuses, and the leads a door visit adds or
 * edits. Web leads and opportunities are the CRM's lists (CrmApi); accounts are the list
 * d2dAccounts. A record's place is its Latitude/Longitude, else the centre of its ZIP code in
 * data/d2dZipCodes.json (the stand-in's geocoder); a record with neither has no place.
 * A schedule row's Add card reaches a plain stand-in of an outside payments API's card store (not
 * rebuilt), at the settings d2d.tokenUrl and d2d.cardStoreUrl: see cardStore.
 */
final class D2DApi {

    private static final String P = "/api/LeadNowAppToSalesProcess/";
    static final String ACCOUNTS = "d2dAccounts";
    /** Assigned areas (geo-fencing), what happened to each, and the employees' last positions. */
    static final String AREAS = "d2dAreas", HISTORY = "d2dAreaHistory", LOCATIONS = "d2dLocations";

    private D2DApi() {
    }

    static void register(WebApiServer s) {
        JsonStore st = s.store;
        s.route("POST", P + "GetWebleadListByAerialDistanceV2", r -> CrmApi.wrap("Leads",
                near(st, CrmApi.WEB_LEADS, r.json().getAsJsonObject(), "LeadStatus", "StatusName", "VisitStatus", "VisitStatusName")));
        s.route("POST", P + "GetOpportunityListByAerialDistanceV2", r -> CrmApi.wrap("Opportunities",
                near(st, CrmApi.OPPORTUNITIES, r.json().getAsJsonObject(), "OpportunityStatus", "OpportunityStatus")));
        s.route("POST", P + "GetAccountListByAerialDistance", r -> CrmApi.wrap("Accounts",
                near(st, ACCOUNTS, r.json().getAsJsonObject())));
        s.route("POST", P + "AddLeadOpportunity_DoorToDoor_DetailResult", r -> addLead(st, r.json().getAsJsonObject()));
        s.route("POST", P + "EditWebLead_DoorToDoor_DetailResult", r -> editLead(st, r.json().getAsJsonObject()));
        s.route("POST", "/api/MobileToSaleAuto/UpdateMobileDoorToDoorLead_V2", r -> saveQuote(st, r.json().getAsJsonObject()));
        s.route("GET", "/api/MobileToSaleAuto/GetDoorToDoorLeadByLeadId", r -> st.find("leads", "LeadDetail.LeadNumber", r.param("LeadNumber")));
        s.route("POST", "/api/MobileToSaleAuto/UpdateTextContactDetail", r -> textedContacts(st, r.json().getAsJsonObject()));
        s.route("POST", "/api/File/UploadWebLeadAddressImagesAsync", r -> FileApi.upload(s, r, "/Documents/UploadImages/"));
        String core = "/api/MobileAppToCore/";
        s.route("POST", core + "AddUpdateEmployeeGeoFencingArea", r -> saveArea(st, r.json().getAsJsonObject()));
        s.route("GET", core + "GetAllEmployeeGeoFencingAreaByEmployeeId", r -> CrmApi.rows(st.where(AREAS, o -> str(o, "CompanyKey").equalsIgnoreCase(r.param("CompanyKey")))));
        s.route("GET", core + "GetEmployeeGeoFencingAreaByEmployeeId", r -> areaOf(st, r.param("employeeid")));
        s.route("GET", core + "UpdateEmployeeGeoFencingAreaNameById", r -> rename(st, r.param("employeeGeoFencingAreaId"), r.param("area")));
        s.route("GET", core + "DeleteEmployeeGeoFencingAreaById", r -> {
            LeadNowApi.delete(st, HISTORY, "EmployeeGeoFencingAreaId", r.param("employeeGeoFencingAreaId")); // its history goes with it: the next area takes its id
            return String.valueOf(st.list(AREAS).remove(st.find(AREAS, "EmployeeGeoFencingAreaId", r.param("employeeGeoFencingAreaId"))));
        });
        s.route("GET", core + "GetEmployeeGeoFencingAreaHistoryByAreaId", r -> CrmApi.rows(st.where(HISTORY, o -> str(o, "EmployeeGeoFencingAreaId").equals(r.param("employeeGeoFencingAreaId")))));
        s.route("POST", core + "UnassignedEmployeeGeoFencingAreaById", r -> unassign(st, r.json().getAsJsonArray()));
        s.route("POST", core + "IsGeoFencingAreaExists", r -> assignedElsewhere(st, r.json().getAsJsonArray(), r.param("employeeGeoFencingAreaId")));
        s.route("POST", "/api/EmployeeCurrentLocation/AddEmployeeCurrentLocation", r -> keepLocation(st, r.json().getAsJsonObject()));
        s.route("POST", core + "GetLiveTrackingMultiEmployeeCurrentLocation", r -> locations(st, r.json().getAsJsonArray()));
        s.route("POST", "/api/Employee/GetBestFitEmployees", r -> bestFit(st, r.json().getAsJsonObject()));
        s.route("POST", core + "GetSuggestedRouteAndOtherRoutesAsyncForDoorToDoor", r -> {
            JsonObject address = r.json().getAsJsonObject();
            address.addProperty("companyKey", str(address, "CompanyKey"));
            return ServiceApi.routes(st, address);
        });
        s.route("POST", core + "SaveSetupandGenerateWorkOrder", r -> setup(st, r.json().getAsJsonObject()));
        s.route("POST", core + "RescheduleServiceOrder", r -> reschedule(st, r.json().getAsJsonObject()));
        s.route("POST", core + "SendWorkOrderScheduleConfirmationEmail", r -> {
            st.list("d2dEmails").add(r.json().getAsJsonObject());
            return "true";
        });
        s.route("GET", P + "GetLeadViewScheduleStatusByEmployeeV1", r -> schedule(st, r.param("employeeid")));
        s.route("POST", P + "EditCustomerAddressNotes_DoorToDoor", r -> editScheduled(st, r.json().getAsJsonObject()));
        cardStore(s);
    }

    /**
     * The records of list within AerialDistance miles of Latitude/Longitude, of the company.
     * statusFilters pairs a filter field of the request (a comma list, empty for all) with the
     * record field it names.
     */
    static JsonArray near(JsonStore st, String list, JsonObject f, String... statusFilters) {
        JsonArray rows = new JsonArray();
        if (!st.isCompany(str(f, "CompanyKey"))) {
            return rows;
        }
        double lat, lng, miles;
        try {
            lat = Double.parseDouble(str(f, "Latitude"));
            lng = Double.parseDouble(str(f, "Longitude"));
            miles = Double.parseDouble(str(f, "AerialDistance"));
        } catch (NumberFormatException noPoint) {
            return rows;
        }
        for (JsonObject o : st.list(list)) {
            double[] at = place(st, o);
            if (at == null || miles(lat, lng, at[0], at[1]) > miles || !statusMatches(o, f, statusFilters)) {
                continue;
            }
            JsonObject row = o.deepCopy();
            row.addProperty("Latitude", String.valueOf(at[0]));
            row.addProperty("Longitude", String.valueOf(at[1]));
            if (list.equals(CrmApi.OPPORTUNITIES) && JsonStore.obj(row, "ServiceAddress") == null) {
                // an opportunity as the door-to-door screens read it: its service address as an object
                JsonObject address = new JsonObject();
                for (String field : new String[]{"Address1", "Address2", "CityName", "Zipcode"}) {
                    address.addProperty(field, str(row, field));
                }
                if (str(row, "StateId").matches("\\d+")) {
                    address.addProperty("StateId", Integer.parseInt(str(row, "StateId")));
                }
                row.add("ServiceAddress", address);
            }
            rows.add(row);
        }
        return rows;
    }

    private static boolean statusMatches(JsonObject o, JsonObject f, String... filters) {
        for (int i = 0; i + 1 < filters.length; i += 2) {
            String wanted = str(f, filters[i]).trim();
            if (!wanted.isEmpty() && !names(wanted).contains(str(o, filters[i + 1]).toLowerCase(Locale.US))) {
                return false;
            }
        }
        return true;
    }

    private static List<String> names(String commaList) {
        return Arrays.asList(commaList.toLowerCase(Locale.US).split("\\s*,\\s*"));
    }

    /** Latitude and longitude of a record, or null when it has no place. */
    static double[] place(JsonStore st, JsonObject o) {
        try {
            return new double[]{Double.parseDouble(str(o, "Latitude")), Double.parseDouble(str(o, "Longitude"))};
        } catch (NumberFormatException noCoordinates) {
            for (String zip : new String[]{"Zipcode", "ServiceAddress.Zipcode", "ZipCode"}) {
                JsonElement centre = st.file("d2dZipCodes").getAsJsonObject().get(str(o, zip));
                if (centre != null) {
                    return new double[]{centre.getAsJsonArray().get(0).getAsDouble(), centre.getAsJsonArray().get(1).getAsDouble()};
                }
            }
            return null;
        }
    }

    /** Great-circle distance in miles. */
    static double miles(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A web lead from a door visit: stored as the CRM stores a web lead, answered with the lead itself. */
    static JsonObject addLead(JsonStore st, JsonObject body) {
        body.addProperty("RefType", "WebLead");
        String id = str(CrmApi.addLead(st, body), "WebLeadId");
        return visit(st, st.find(CrmApi.WEB_LEADS, "LeadId", id));
    }

    /** The visit's changes to a web lead, answered with the lead. */
    static JsonObject editLead(JsonStore st, JsonObject body) {
        String id = str(body, "LeadId").isEmpty() ? str(body, "WebLeadId") : str(body, "LeadId");
        JsonObject lead = st.find(CrmApi.WEB_LEADS, "LeadId", id);
        if (lead == null) {
            return null;
        }
        for (String field : body.keySet()) {
            if (!field.equals("LeadId") && !field.equals("WebLeadId") && !body.get(field).isJsonNull()) {
                lead.add(field, body.get(field));
            }
        }
        if (lead.has("ObjectionIds") && lead.get("ObjectionIds").isJsonPrimitive()) {
            // the visit log sends the ids as the text of an array
            try {
                lead.add("ObjectionIds", com.google.gson.JsonParser.parseString(str(lead, "ObjectionIds")).getAsJsonArray());
            } catch (RuntimeException notAnArray) {
                lead.add("ObjectionIds", new JsonArray());
            }
        }
        lead.addProperty("ModifiedDate", JsonStore.now());
        return visit(st, lead);
    }

    /**
     * A quote sent from a door: the first send (no LeadId) makes a sales lead with the next id and
     * number, later sends replace it. Answers the lead's id, number and account number.
     */
    static JsonObject saveQuote(JsonStore st, JsonObject quote) {
        JsonObject detail = JsonStore.obj(quote, "LeadDetail");
        if (detail == null) {
            return null;
        }
        if (str(detail, "LeadId").isEmpty() || str(detail, "LeadId").equals("0")) {
            long max = 0;
            for (JsonObject lead : st.list("leads")) {
                try {
                    max = Math.max(max, Long.parseLong(str(lead, "LeadDetail.LeadId")));
                } catch (NumberFormatException notNumber) {
                    // ids in the data file may be other text
                }
            }
            detail.addProperty("LeadId", String.valueOf(max + 1));
            detail.addProperty("LeadNumber", "LD-" + (max + 1));
            detail.addProperty("AccountNo", "AC-" + (max + 1));
            detail.addProperty("CreatedDate", JsonStore.now());
        }
        detail.addProperty("WebLeadId", str(quote, "WebLeadId"));
        detail.addProperty("ModifiedDate", JsonStore.now());
        st.put("leads", quote, "LeadDetail.LeadId");
        JsonObject out = new JsonObject();
        out.addProperty("LeadId", str(detail, "LeadId"));
        out.addProperty("LeadNumber", str(detail, "LeadNumber"));
        out.addProperty("AccountNo", str(detail, "AccountNo"));
        return out;
    }

    /**
     * The numbers a confirmation was texted to, kept as the lead's contact details (under the name
     * the quote sends and the lead's download reads them); answers "true", or 404 for a lead not held.
     */
    static String textedContacts(JsonStore st, JsonObject f) {
        JsonObject lead = st.find("leads", "LeadDetail.LeadNumber", str(f, "LeadNumber"));
        if (lead == null) {
            return null;
        }
        lead.add("LeadContactDetailExtSerDc", JsonStore.arr(f, "LeadContactDetailextDC"));
        return "true";
    }

    /** Names the lead and its visit status, and places it at its ZIP code when it has no point. */
    private static JsonObject visit(JsonStore st, JsonObject lead) {
        lead.addProperty("LeadName", CrmApi.fullName(lead));
        if (str(lead, "AddressImagePath").isEmpty()) {
            lead.addProperty("AddressImagePath", "");
        }
        lead.addProperty("VisitStatusName", "");
        for (JsonElement status : JsonStore.arr(st.file("masters/Crm").getAsJsonObject(), "VisitStatusMasters")) {
            if (str(status.getAsJsonObject(), "VisitStatusId").equals(str(lead, "VisitStatusId"))) {
                lead.addProperty("VisitStatusName", str(status.getAsJsonObject(), "VisitStatusName"));
            }
        }
        double[] at = place(st, lead);
        lead.addProperty("Latitude", at == null ? "" : String.valueOf(at[0]));
        lead.addProperty("Longitude", at == null ? "" : String.valueOf(at[1]));
        return lead;
    }

    // ---- assigned areas and live positions ----

    /** A new area (id "0") or changes to one: its assignments get ids and names, and the history a line. */
    static JsonObject saveArea(JsonStore st, JsonObject area) {
        boolean added = str(area, "EmployeeGeoFencingAreaId").isEmpty() || str(area, "EmployeeGeoFencingAreaId").equals("0");
        if (added) {
            area.addProperty("EmployeeGeoFencingAreaId", CrmApi.nextId(st, AREAS, "EmployeeGeoFencingAreaId"));
            area.addProperty("CreatedDate", JsonStore.now());
        }
        JsonObject creator = st.employee(str(area, "CreatedBy"), "EmployeeId", "UserName", "EmployeeNo");
        area.addProperty("CreatedByName", creator == null ? str(area, "CreatedBy") : str(creator, "FullName"));
        long next = 1;
        for (JsonObject a : st.list(AREAS)) {
            next += JsonStore.arr(a, "EmployeeGeoFencingAreaAssignmentDcs").size();
        }
        JsonArray assignments = new JsonArray();
        for (JsonElement e : JsonStore.arr(area, "EmployeeGeoFencingAreaAssignmentDcs")) {
            JsonObject assignment = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            if (!e.isJsonObject()) {
                assignment.addProperty("EmployeeId", e.getAsString());
            }
            JsonObject employee = st.employee(str(assignment, "EmployeeId"), "EmployeeId");
            if (str(assignment, "EmployeeGeoFencingAreaAssignmentId").isEmpty()) {
                assignment.addProperty("EmployeeGeoFencingAreaAssignmentId", String.valueOf(next++));
            }
            assignment.addProperty("EmployeeGeoFencingAreaId", str(area, "EmployeeGeoFencingAreaId"));
            assignment.addProperty("IsActive", "true");
            if (employee != null) {
                assignment.addProperty("EmployeeName", str(employee, "FullName"));
                assignment.addProperty("EmployeeNo", str(employee, "EmployeeNo"));
                assignment.addProperty("EmployeePhoto", str(employee, "EmployeePhoto"));
            }
            assignments.add(assignment);
        }
        area.add("EmployeeGeoFencingAreaAssignmentDcs", assignments);
        area.addProperty("ModifiedDate", JsonStore.now());
        st.put(AREAS, "EmployeeGeoFencingAreaId", area);
        history(st, str(area, "EmployeeGeoFencingAreaId"), (added ? "Area " : "Area updated: ") + str(area, "Area")
                + (added ? " created" : "") + (assignments.size() > 0 ? ", assigned to " + names(assignments) : ""));
        return area;
    }

    private static String names(JsonArray assignments) {
        StringBuilder names = new StringBuilder();
        for (JsonElement a : assignments) {
            names.append(names.length() == 0 ? "" : ", ").append(str(a.getAsJsonObject(), "EmployeeName"));
        }
        return names.toString();
    }

    private static void history(JsonStore st, String areaId, String description) {
        JsonObject line = new JsonObject();
        line.addProperty("EmployeeGeoFencingAreaId", areaId);
        line.addProperty("HistoryDescription", description);
        line.addProperty("CreatedDate", JsonStore.now());
        line.addProperty("ClientCreatedDate", JsonStore.now());
        st.list(HISTORY).add(line);
    }

    /** The area the employee is assigned to, or one with an empty ModeType when none. */
    static JsonObject areaOf(JsonStore st, String employeeId) {
        for (JsonObject area : st.list(AREAS)) {
            for (JsonElement a : JsonStore.arr(area, "EmployeeGeoFencingAreaAssignmentDcs")) {
                if (str(a.getAsJsonObject(), "EmployeeId").equals(employeeId)) {
                    return area;
                }
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("ModeType", "");
        return none;
    }

    static String rename(JsonStore st, String areaId, String name) {
        JsonObject area = st.find(AREAS, "EmployeeGeoFencingAreaId", areaId);
        if (area == null || name.trim().isEmpty()) {
            return "false";
        }
        history(st, areaId, "Area renamed from " + str(area, "Area") + " to " + name);
        area.addProperty("Area", name);
        return "true";
    }

    /** Ends the assignments whose ids are given. */
    static JsonArray unassign(JsonStore st, JsonArray assignmentIds) {
        JsonArray done = new JsonArray();
        for (JsonElement id : assignmentIds) {
            boolean found = false;
            for (JsonObject area : st.list(AREAS)) {
                JsonArray assignments = JsonStore.arr(area, "EmployeeGeoFencingAreaAssignmentDcs");
                for (int i = 0; i < assignments.size(); i++) {
                    JsonObject a = assignments.get(i).getAsJsonObject();
                    if (str(a, "EmployeeGeoFencingAreaAssignmentId").equals(id.getAsString())) {
                        assignments.remove(i);
                        history(st, str(area, "EmployeeGeoFencingAreaId"), str(a, "EmployeeName") + " unassigned");
                        found = true;
                        break;
                    }
                }
            }
            done.add(found);
        }
        return done;
    }

    /** Of the employees given, those assigned to an area other than areaId. */
    static JsonArray assignedElsewhere(JsonStore st, JsonArray employeeIds, String areaId) {
        JsonArray found = new JsonArray();
        for (JsonElement id : employeeIds) {
            JsonObject area = areaOf(st, id.getAsString());
            if (!str(area, "EmployeeGeoFencingAreaId").isEmpty() && !str(area, "EmployeeGeoFencingAreaId").equals(areaId)) {
                found.add(id);
            }
        }
        return found;
    }

    /** An employee's position; only the last one of each is kept. */
    static JsonObject keepLocation(JsonStore st, JsonObject location) {
        location.addProperty("CreatedDate", JsonStore.now());
        JsonObject employee = st.employee(str(location, "EmployeeNo"), "EmployeeNo");
        location.addProperty("EmployeeName", employee == null ? "" : str(employee, "FullName"));
        st.put(LOCATIONS, "EmployeeNo", location);
        return location;
    }

    /** The last positions of the employees whose numbers are given. */
    static JsonArray locations(JsonStore st, JsonArray employeeNos) {
        JsonArray found = new JsonArray();
        for (JsonElement no : employeeNos) {
            JsonObject location = st.find(LOCATIONS, "EmployeeNo", no.isJsonObject() ? str(no.getAsJsonObject(), "EmployeeNo") : no.getAsString());
            if (location != null) {
                found.add(location);
            }
        }
        return found;
    }

    // ---- scheduling a sold quote ----

    /** Slots of two hours from 9:00 to 17:00 on the next five working days. */
    private static final String[] SLOTS = {"09:00", "11:00", "13:00", "15:00"};

    /**
     * The active technicians with their free slots: a slot is free when none of the technician's
     * work orders starts within it. Distance is from the technician's branch to the lead.
     */
    static JsonArray bestFit(JsonStore st, JsonObject f) {
        JsonArray employees = new JsonArray();
        if (!st.isCompany(str(f, "CompanyKey"))) {
            return employees;
        }
        java.time.LocalDate day = java.time.LocalDate.now();
        for (JsonObject employee : st.list("employees")) {
            if (!str(employee, "IsActive").equalsIgnoreCase("true")) {
                continue;
            }
            String distance = distance(st, employee, f);
            JsonArray availability = new JsonArray();
            java.time.LocalDate d = day.plusDays(1);
            for (int days = 0; days < 5; d = d.plusDays(1)) {
                if (d.getDayOfWeek().getValue() > 5) {
                    continue;
                }
                days++;
                for (String slot : SLOTS) {
                    if (busy(st, str(employee, "EmployeeNo"), d, slot)) {
                        continue;
                    }
                    JsonObject a = new JsonObject();
                    a.addProperty("AvailableDate", d.format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy")));
                    a.addProperty("StartTime", slot);
                    a.addProperty("EndTime", String.format(Locale.US, "%02d:00", Integer.parseInt(slot.substring(0, 2)) + 2));
                    a.addProperty("Distance", distance);
                    a.addProperty("IsEmployeeOnly", "true");
                    a.addProperty("EmployeeNo", str(employee, "EmployeeNo"));
                    a.addProperty("EmployeeName", str(employee, "FullName"));
                    a.addProperty("Color", "#2E7D32");
                    availability.add(a);
                }
            }
            JsonObject e = new JsonObject(), route = st.find("routes", "LeadEmployeeNo", str(employee, "EmployeeNo"));
            e.addProperty("RouteNo", route == null ? str(employee, "EmployeeNo") : str(route, "RouteNo"));
            e.addProperty("RouteName", route == null ? str(employee, "FullName") : str(route, "RouteName"));
            e.addProperty("EmployeeNo", str(employee, "EmployeeNo"));
            e.addProperty("EmployeeName", str(employee, "FullName"));
            e.addProperty("EmployeePhoto", str(employee, "EmployeePhoto"));
            e.addProperty("MinDistance", distance);
            e.addProperty("MinDistanceAvailability", availability.size() > 0 ? str(availability.get(0).getAsJsonObject(), "AvailableDate") : "");
            e.add("Availability", availability);
            employees.add(e);
        }
        return employees;
    }

    private static String distance(JsonStore st, JsonObject employee, JsonObject f) {
        JsonObject branch = null;
        for (JsonElement b : st.file("branches").getAsJsonArray()) {
            if (str(b.getAsJsonObject(), "BranchMasterId").equals(str(employee, "BranchMasterId"))) {
                branch = b.getAsJsonObject();
            }
        }
        JsonElement centre = branch == null ? null : st.file("d2dZipCodes").getAsJsonObject().get(str(branch, "BranchZipCode"));
        try {
            return centre == null ? "" : String.format(Locale.US, "%.1f", miles(centre.getAsJsonArray().get(0).getAsDouble(),
                    centre.getAsJsonArray().get(1).getAsDouble(), Double.parseDouble(str(f, "Lat")), Double.parseDouble(str(f, "Lng"))));
        } catch (NumberFormatException noPlace) {
            return "";
        }
    }

    private static boolean busy(JsonStore st, String employeeNo, java.time.LocalDate day, String slot) {
        int from = Integer.parseInt(slot.substring(0, 2));
        for (JsonObject order : st.list("workorders")) {
            String start = str(order, "WorkorderDetail.ScheduleStartDateTime");
            if (str(order, "WorkorderDetail.EmployeeNo").equals(employeeNo) && day.equals(JsonStore.day(start)) && start.length() >= 13) {
                int hour = Integer.parseInt(start.substring(11, 13));
                if (hour >= from && hour < from + 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * SaveSetupandGenerateWorkOrder, for every caller (the initial setup screens send "companykey",
     * the door-to-door confirmation "Companykey"): the account's setup is saved as SaveSetup saves
     * it, then a work order is made for the lead's customer and services at the chosen start, on the
     * chosen route's technician. Answers the setup with the work order's number.
     */
    static JsonObject setup(JsonStore st, JsonObject f) {
        if (!f.has("companykey")) {
            f.addProperty("companykey", str(f, "Companykey"));
        }
        JsonObject saved = StatisticsApi.saveSetup(st, f, true);
        JsonObject lead = st.find("leads", "LeadDetail.LeadNumber", str(f, "LeadNo"));
        if (saved == null || lead == null) {
            return saved;
        }
        JsonObject d = JsonStore.obj(lead, "LeadDetail");
        JsonObject detail = new JsonObject();
        String id = String.valueOf(Long.parseLong(CrmApi.nextId(st, "workorders", "WorkorderDetail.WorkorderId")));
        detail.addProperty("WorkorderId", id);
        detail.addProperty("WorkOrderNo", "WO-" + id);
        detail.addProperty("EmployeeNo", technician(st, str(f, "RouteSysName")));
        for (String field : new String[]{"FirstName", "LastName", "PrimaryEmail", "PrimaryPhone", "ServicesAddress1", "ServiceAddress2",
                "ServiceCity", "ServiceState", "ServiceStateId", "ServiceZipcode", "BillingAddress1", "BillingCity", "BillingState", "BillingZipcode",
                "BranchSysName", "DepartmentSysName", "LeadNumber", "AccountNo", "SpecialInstruction"}) {
            detail.addProperty(field, str(d, field));
        }
        detail.addProperty("BranchSysNameNew", str(d, "BranchSysName"));
        detail.addProperty("DepartmentType", "Pest");
        detail.addProperty("CustomerName", CrmApi.fullName(d));
        detail.addProperty("ServiceAddressLatitude", str(d, "Latitude"));
        detail.addProperty("ServiceAddressLongitude", str(d, "Longitude"));
        detail.addProperty("Services", str(f, "InitialServiceSysNames"));
        detail.addProperty("ProductionAmount", str(f, "InitialServicePrice"));
        detail.addProperty("WorkorderStatus", "Incomplete");
        detail.addProperty("ScheduleStartDateTime", str(f, "SetupStartDate"));
        detail.addProperty("ServiceDateTime", str(f, "SetupStartDate"));
        detail.addProperty("RangeofTimeId", str(f, "RangeofTimeId"));
        detail.addProperty("SalesRepId", str(d, "FieldSalesPerson").isEmpty() ? str(lead, "FieldSalesPerson") : str(d, "FieldSalesPerson"));
        detail.addProperty("IsDoorToDoor", String.valueOf(!str(d, "WebLeadId").isEmpty()));
        JsonObject order = new JsonObject();
        order.add("WorkorderDetail", detail);
        st.put("workorders", "WorkorderDetail.WorkorderId", order);
        saved.addProperty("WorkOrderNo", "WO-" + id);
        saved.addProperty("WorkOrderId", id);
        return saved;
    }

    /** The route's lead technician, or the employee whose number stands for a route: the technician's number. */
    private static String technician(JsonStore st, String routeSysName) {
        JsonObject route = st.find("routes", "RouteNo", routeSysName);
        JsonObject technician = st.employee(route == null ? routeSysName : str(route, "LeadEmployeeNo"), "EmployeeNo");
        return technician == null ? "" : str(technician, "EmployeeNo");
    }

    static JsonObject reschedule(JsonStore st, JsonObject f) {
        JsonObject order = st.find("workorders", "WorkorderDetail.WorkorderId", str(f, "WorkOrderId"));
        if (order == null) {
            return null;
        }
        JsonObject detail = JsonStore.obj(order, "WorkorderDetail");
        detail.addProperty("ScheduleStartDateTime", str(f, "RescheduleDate"));
        detail.addProperty("ServiceDateTime", str(f, "RescheduleDate"));
        detail.addProperty("RangeofTimeId", str(f, "RangeofTimeId"));
        detail.addProperty("EmployeeNo", technician(st, str(f, "RouteSysName")));
        JsonObject out = new JsonObject();
        out.addProperty("WorkOrderNo", str(detail, "WorkOrderNo"));
        out.addProperty("WorkOrderId", str(detail, "WorkorderId"));
        return out;
    }

    /**
     * The door-to-door work orders of the leads the employee sold, as the schedule lists them, then
     * the door-to-door leads the employee sold that no work order schedules yet, Incomplete.
     */
    static JsonArray schedule(JsonStore st, String employeeId) {
        JsonArray rows = new JsonArray();
        List<JsonObject> details = new ArrayList<>();
        for (JsonObject order : st.list("workorders")) {
            JsonObject d = JsonStore.obj(order, "WorkorderDetail");
            if (d != null && str(d, "IsDoorToDoor").equals("true") && str(d, "SalesRepId").equals(employeeId)) {
                details.add(d);
            }
        }
        for (JsonObject lead : st.list("leads")) {
            JsonObject d = JsonStore.obj(lead, "LeadDetail").deepCopy();
            String rep = str(d, "FieldSalesPerson").isEmpty() ? str(lead, "FieldSalesPerson") : str(d, "FieldSalesPerson");
            if (!str(d, "WebLeadId").isEmpty() && rep.equals(employeeId) && st.find("workorders", "WorkorderDetail.LeadNumber", str(d, "LeadNumber")) == null) {
                d.addProperty("CustomerName", CrmApi.fullName(d));
                d.addProperty("ScheduleStatus", "Incomplete");
                details.add(d);
            }
        }
        for (JsonObject d : details) {
            JsonObject row = new JsonObject();
            row.addProperty("WorkOrderId", str(d, "WorkorderId"));
            row.addProperty("LeadNumber", str(d, "LeadNumber"));
            row.addProperty("CustomerName", str(d, "CustomerName"));
            row.addProperty("FirstName", str(d, "FirstName"));
            row.addProperty("LastName", str(d, "LastName"));
            row.addProperty("PrimaryEmail", str(d, "PrimaryEmail"));
            row.addProperty("PrimaryPhone", str(d, "PrimaryPhone"));
            row.addProperty("ServiceAddressLine1", str(d, "ServicesAddress1"));
            row.addProperty("ServiceCityName", str(d, "ServiceCity"));
            row.addProperty("ServiceZipCode", str(d, "ServiceZipcode"));
            row.addProperty("BillingAddressLine1", str(d, "BillingAddress1"));
            row.addProperty("BillingCityName", str(d, "BillingCity"));
            row.addProperty("BillingZipcode", str(d, "BillingZipcode"));
            row.addProperty("SpecialInstructions", str(d, "SpecialInstruction"));
            row.addProperty("RangeofTimeId", str(d, "RangeofTimeId"));
            row.addProperty("ScheduleDateTime", appointment(str(d, "ScheduleStartDateTime")));
            row.addProperty("ServiceDate", str(d, "ScheduleStartDateTime"));
            row.addProperty("ScheduleStatus", d.has("ScheduleStatus") ? str(d, "ScheduleStatus")
                    : str(d, "WorkorderStatus").equals("Incomplete") ? "Scheduled" : str(d, "WorkorderStatus"));
            // the sold lead, whose customer the setup bills at one bill-to location numbered as the lead, and its last card
            JsonObject sold = st.find("leads", "LeadDetail.LeadNumber", str(d, "LeadNumber"));
            String leadId = str(sold, "LeadDetail.LeadId");
            row.addProperty("ClientCreatedDate", str(sold, "LeadDetail.CreatedDate")); // the row's date: the lead's
            // the state's id as the app's state list numbers it: as last edited, else that of the web lead the lead was sold from
            row.addProperty("ServiceStateId", !str(d, "ServiceStateId").isEmpty() ? str(d, "ServiceStateId")
                    : str(st.find(CrmApi.WEB_LEADS, "LeadId", str(sold, "LeadDetail.WebLeadId")), "StateId"));
            row.addProperty("SaLeadId", leadId);
            row.addProperty("BillToLocationId", leadId);
            row.addProperty("BillingFirstName", str(d, "FirstName"));
            row.addProperty("BillingLastName", str(d, "LastName"));
            for (JsonObject card : st.where(LEAD_CARDS, c -> !leadId.isEmpty() && str(c, "LeadId").equals(leadId))) {
                row.addProperty("CreditCardType", str(card, "CreditCardType"));
                row.addProperty("CardAccountNumber", str(card, "AccountNumber"));
            }
            rows.add(row);
        }
        return rows;
    }

    static final String LEAD_CARDS = "d2dLeadCards", CARD_PAGES = "d2dCardPages", CARDS = "d2dCardStore";

    /**
     * A plain stand-in of the outside payments API's hosted card store that the schedule's Add card
     * reaches (no card service is rebuilt): d2d/token gives a token for the company's card store
     * credentials (PestPacIntegrationConfig of data/company.json, which the login hands the app);
     * d2d/cardstore, asked with it, opens a card page for a bill-to and answers its address;
     * the page asks for the card, keeps the card keyed on it (its brand from the number, the
     * number masked, a token of its own) and then shows its final page, whose body's onload
     * hands the card to the app. The web API's UpdateCardInfoDetail keeps the card for the lead.
     */
    static void cardStore(WebApiServer s) {
        JsonStore st = s.store;
        if (System.getProperty("d2d.tokenUrl") == null) {
            System.setProperty("d2d.tokenUrl", s.baseUrl + "d2d/token?scope=openid");
            System.setProperty("d2d.cardStoreUrl", s.baseUrl + "d2d/cardstore?");
        }
        s.route("POST", "/d2d/token", r -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : r.text().split("&")) {
                String[] field = pair.split("=", 2);
                form.put(URLDecoder.decode(field[0], "UTF-8"), field.length < 2 ? "" : URLDecoder.decode(field[1], "UTF-8"));
            }
            JsonObject config = JsonStore.obj(st.file("company").getAsJsonObject(), "Company.PestPacIntegrationConfig");
            String[][] credentials = {{"username", "UserName"}, {"password", "Password"}, {"companyKey", "PestPacCompanyKey"},
                    {"client_id", "OAuthClientID"}, {"client_secret", "OAuthClientSecret"}};
            for (String[] credential : credentials) {
                if (str(config, credential[1]).isEmpty() || !str(config, credential[1]).equals(form.get(credential[0]))) {
                    throw new IllegalArgumentException("invalid_grant");
                }
            }
            JsonObject token = new JsonObject();
            token.addProperty("access_token", UUID.randomUUID().toString());
            token.addProperty("token_type", "Bearer");
            st.list("d2dCardTokens").add(token);
            return token;
        });
        s.route("GET", "/d2d/cardstore", r -> {
            JsonObject config = JsonStore.obj(st.file("company").getAsJsonObject(), "Company.PestPacIntegrationConfig");
            if (st.find("d2dCardTokens", "access_token", r.header("Authorization").replaceFirst("^Bearer ", "")) == null
                    || !str(config, "ApiKey").equals(r.header("apikey")) || !str(config, "PestPacCompanyKey").equals(r.header("tenant-id"))) {
                throw new IllegalArgumentException("Unauthorized");
            }
            JsonObject page = new JsonObject();
            page.addProperty("Page", UUID.randomUUID().toString());
            for (String field : new String[]{"billToId", "amount", "nameOnCard", "billingAddress", "billingPostalCode"}) {
                page.addProperty(field, r.param(field));
            }
            st.list(CARD_PAGES).add(page);
            return s.baseUrl + "d2d/cardpage?page=" + str(page, "Page");
        });
        s.route("GET", "/d2d/cardpage", r -> cardPage(st, r));
        s.route("POST", "/api/MobileToSaleAuto/UpdateCardInfoDetail", r -> leadCards(st, r.json().getAsJsonObject()));
    }

    /** A card page: its form until a card is keyed on it, then its final page with that card. */
    static synchronized String cardPage(JsonStore st, WebApiServer.Request r) {
        JsonObject page = st.find(CARD_PAGES, "Page", r.param("page"));
        String number = r.param("CardNumber").replaceAll("\\D", "");
        if (page == null) {
            return null;
        }
        if (!page.has("CardID") && number.length() >= 12) {
            JsonObject card = new JsonObject();
            card.addProperty("NameOnCard", r.param("NameOnCard"));
            card.addProperty("CreditCardType", number.startsWith("4") ? "Visa" : number.startsWith("5") ? "MasterCard"
                    : number.startsWith("3") ? "AmericanExpress" : "Discover");
            card.addProperty("AccountNumber", "*".repeat(number.length() - 4) + number.substring(number.length() - 4));
            card.addProperty("CardToken", UUID.randomUUID().toString());
            card.addProperty("ExpirationDate", r.param("ExpirationDate") + "-01T00:00:00");
            JsonObject lead = st.find("leads", "LeadDetail.LeadId", str(page, "billToId"));
            JsonObject branch = st.find("branches", "SysName", lead == null ? "" : str(lead, "LeadDetail.BranchSysName"));
            JsonObject account = new JsonObject();
            account.addProperty("CardID", Long.parseLong(CrmApi.nextId(st, CARDS, "CardID")));
            account.addProperty("BillToID", str(page, "billToId"));
            account.addProperty("BranchID", branch == null ? "" : str(branch, "BranchMasterId"));
            account.addProperty("Branch", branch == null ? "" : str(branch, "Name"));
            account.addProperty("AccountType", "CreditCard");
            account.addProperty("IsPrimary", false);
            account.add("CreditCard", card);
            account.add("BankAccount", JsonNull.INSTANCE);
            account.add("AutoBilledServices", new JsonArray());
            account.add("AccountUpdater", JsonNull.INSTANCE);
            st.list(CARDS).add(account);
            page.addProperty("CardID", str(account, "CardID"));
        }
        JsonObject account = st.find(CARDS, "CardID", str(page, "CardID"));
        if (account == null) {
            return "<html><body><form action=\"cardpage\"><input type=\"hidden\" name=\"page\" value=\"" + str(page, "Page") + "\">"
                    + "<p>Name on card <input name=\"NameOnCard\" value=\"" + str(page, "nameOnCard").replace("\"", "&quot;") + "\"></p>"
                    + "<p>Card number <input name=\"CardNumber\" inputmode=\"numeric\"></p>"
                    + "<p>Expires <input name=\"ExpirationDate\" type=\"month\"></p><button>Save card</button></form></body></html>";
        }
        return "<html><body onload='parent.postMessage(JSON.stringify(" + WebApiServer.GSON.toJson(account).replace("&", "&amp;").replace("'", "&#39;")
                + "), \"*\")'></body></html>";
    }

    /** Keeps each posted card of a lead (named as the app reads it) and answers the lead's cards. */
    static JsonObject leadCards(JsonStore st, JsonObject f) {
        String leadId = str(f, "LeadId");
        JsonObject out = new JsonObject();
        out.addProperty("companyKey", str(f, "CompanyKey"));
        out.addProperty("LeadId", leadId);
        for (JsonElement posted : JsonStore.arr(f, "DTDLeadPaymentCardInfoDc")) {
            JsonObject card = new JsonObject();
            for (Map.Entry<String, JsonElement> field : posted.getAsJsonObject().entrySet()) {
                card.add(Character.toUpperCase(field.getKey().charAt(0)) + field.getKey().substring(1), field.getValue());
            }
            card.addProperty("LeadPaymentCardInfoId", CrmApi.nextId(st, LEAD_CARDS, "LeadPaymentCardInfoId"));
            card.addProperty("LeadId", leadId);
            for (String field : new String[]{"CreatedBy", "ModifiedBy"}) {
                card.addProperty(field, str(card, "UserName"));
                out.addProperty(field, str(card, "UserName"));
            }
            for (String field : new String[]{"CreatedDate", "ModifiedDate"}) {
                card.addProperty(field, JsonStore.now());
                out.addProperty(field, JsonStore.now());
            }
            st.list(LEAD_CARDS).add(card);
        }
        JsonArray cards = new JsonArray();
        st.where(LEAD_CARDS, c -> str(c, "LeadId").equals(leadId)).forEach(cards::add);
        out.add("DTDLeadPaymentCardInfoDc", cards);
        return out;
    }

    /** A start as the schedule shows it, "Appointment date, time" (the screens split it at the comma). */
    private static String appointment(String start) {
        try {
            java.time.LocalDateTime t = java.time.LocalDateTime.parse(start.length() > 19 ? start.substring(0, 19) : start);
            return "Appointment " + t.format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy, hh:mm a", Locale.US));
        } catch (java.time.format.DateTimeParseException notADateTime) {
            return start;
        }
    }

    /**
     * The customer's details and notes edited on a scheduled work order, or on the sold lead (LeadNo)
     * of a row that no work order schedules yet, its state named as the app's state list
     * (src/main/assets/state_list_new.json) names the posted id; answers whether it was found.
     */
    static String editScheduled(JsonStore st, JsonObject f) {
        JsonObject order = st.find("workorders", "WorkorderDetail.WorkorderId", str(f, "WorkOrderId"));
        JsonObject lead = order == null ? st.find("leads", "LeadDetail.LeadNumber", str(f, "LeadNo")) : null;
        if (order == null && lead == null) {
            return "false";
        }
        JsonObject d = order == null ? JsonStore.obj(lead, "LeadDetail") : JsonStore.obj(order, "WorkorderDetail");
        String[][] fields = {{"FirstName", "FirstName"}, {"LastName", "LastName"}, {"PrimaryEmail", "PrimaryEmail"},
                {"CellPhone1", "PrimaryPhone"}, {"CustomerNotes", "SpecialInstruction"}, {"Address1", "ServicesAddress1"},
                {"CityName", "ServiceCity"}, {"StateId", "ServiceStateId"}, {"Zipcode", "ServiceZipcode"}};
        for (String[] field : fields) {
            if (f.has(field[0])) {
                d.addProperty(field[1], str(f, field[0]));
            }
        }
        for (JsonElement state : st.file("../../../src/main/assets/state_list_new").getAsJsonArray()) {
            if (f.has("StateId") && str(state.getAsJsonObject(), "StateId").equals(str(f, "StateId"))) {
                d.addProperty("ServiceState", str(state.getAsJsonObject(), "Name"));
            }
        }
        d.addProperty("CustomerName", CrmApi.fullName(d));
        return "true";
    }
}
