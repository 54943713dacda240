// Stand-in for the web API's dashboard endpoints: counts, production values and lists worked out
// from the employee's stored work orders, leads, tasks (crmTasks), activities (crmActivities),
// web leads (crmWebLeads, by assignee and creation day) and lead now leads (LeadNowApi, by creator
// and creation day), for the dates asked (the current month when none are given).
package com.info.dreampestservices.webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.info.dreampestservices.webapi.JsonStore.day;
import static com.info.dreampestservices.webapi.JsonStore.num;
import static com.info.dreampestservices.webapi.JsonStore.obj;
import static com.info.dreampestservices.webapi.JsonStore.str;

final class DashboardApi {

    private DashboardApi() {
    }

    static void register(WebApiServer s) {
        JsonStore st = s.store;
        s.route("GET", "/api/Dashboard/GetDashboardDetails", r -> details(st, s.baseUrl, team(st, r.param("employeeno"), "EmployeeNo", r.header("BranchId")),
                range(r.param("sdate"), r.param("edate"))));
        s.route("GET", "/api/Dashboard/GetEmployeePerformanceDetails", r -> performance(st, team(st, r.param("EmployeeId"), "EmployeeId", r.header("BranchId")),
                range(r.param("FromDate"), r.param("ToDate"))));
        s.route("GET", "/api/Dashboard/GetSoldProposedChartDetails", r -> chart(st, r.param("EmployeeId")));
        s.route("GET", "/api/LeadNowAppToSalesProcess/GetLeadCountReportAsync", r -> leadCount(st, r.param("employeeId")));
        s.route("GET", "/api/MobileToSaleAuto/GetSignedAgreementCount", r -> st.isCompany(r.param("companyKey"))
                ? String.valueOf(leads(st, Set.of(r.param("employeeId")), l -> str(l, "StageSysName").equalsIgnoreCase("Won")
                && !before(str(l, "ModifiedDate"), day(r.param("lastdate")))).size()) : "0");
    }

    /** The employee whose FIELD is VALUE, or with none asked for (everyone), the branch's employees. */
    static List<JsonObject> team(JsonStore store, String value, String field, String branchId) {
        JsonObject employee = store.employee(value, field);
        return value.isEmpty() ? store.where("employees", e -> str(e, "BranchMasterId").equals(branchId))
                : employee == null ? List.of() : List.of(employee);
    }

    /** The team's values of FIELD. */
    private static Set<String> ids(List<JsonObject> team, String field) {
        return team.stream().map(e -> str(e, field)).collect(Collectors.toSet());
    }

    /** From and to as asked, else the first of this month to today. */
    static LocalDate[] range(String from, String to) {
        LocalDate today = LocalDate.now();
        return new LocalDate[]{day(from) == null ? today.withDayOfMonth(1) : day(from), day(to) == null ? today : day(to)};
    }

    static JsonObject details(JsonStore store, String baseUrl, List<JsonObject> employee, LocalDate[] range) {
        Set<String> id = ids(employee, "EmployeeId");
        LocalDate month = range[0].withDayOfMonth(1), monthEnd = month.plusMonths(1).minusDays(1);
        List<JsonObject> workOrders = workOrders(store, employee, w -> true);
        double planned = 0, done = 0;
        int plannedCount = 0, doneCount = 0;
        JsonArray workOrderList = new JsonArray();
        for (JsonObject w : workOrders) {
            workOrderList.add(w);
            if (in(str(w, "ScheduleStartDateTime"), month, monthEnd)) {
                planned += num(w, "ProductionAmount");
                plannedCount++;
                if (completed(str(w, "WorkorderStatus"))) {
                    done += num(w, "ProductionAmount");
                    doneCount++;
                }
            }
        }
        JsonArray leadList = new JsonArray();
        for (JsonObject l : leads(store, id, l -> true)) {
            JsonObject row = l.deepCopy();
            row.addProperty("WorkorderId", str(l, "LeadId"));
            row.addProperty("WorkOrderNo", str(l, "LeadNumber"));
            row.addProperty("WorkorderStatus", str(l, "StatusSysName"));
            row.addProperty("ScheduleStartDateTime", str(l, "ScheduleStartDate"));
            leadList.add(row);
        }
        List<JsonObject> tasks = tasks(store, id);
        JsonObject out = new JsonObject();
        out.addProperty("open_task_count", String.valueOf(tasks.size()));
        out.addProperty("open_appointment_count", String.valueOf(
                workOrders(store, employee, w -> !completed(str(w, "WorkorderStatus"))).size()
                        + leads(store, id, l -> !completed(str(l, "StatusSysName"))).size()));
        out.addProperty("open_lead_count", String.valueOf(webLeads(store, id, range).size()));
        out.addProperty("activity_total_count", String.valueOf(activities(store, id, range).size()));
        out.addProperty("TotalWorkingDays", String.valueOf(workingDays(month, monthEnd)));
        out.addProperty("TotalWorkingDays_till_current_date", String.valueOf(workingDays(range[0], range[1])));
        out.addProperty("appointment_current_month_prod_value_total", String.valueOf(planned));
        out.addProperty("appointment_complete_current_month_prod_value_total", String.valueOf(done));
        out.addProperty("appointment_current_month_count", String.valueOf(plannedCount));
        out.addProperty("appointment_complete_current_month_count", String.valueOf(doneCount));
        // the lead now leads, as the lead tabs that a row opens list them (by Status)
        JsonArray leadNowLeads = new JsonArray();
        for (String employeeId : id) {
            for (JsonElement e : LeadNowApi.leads(store, baseUrl, employeeId, range[0].toString(), range[1].toString()).getAsJsonArray("Leads")) {
                // its customer as the row names it: the company, when it has one, and the contact's full name
                JsonObject row = e.getAsJsonObject();
                obj(row, "AccountContact").addProperty("FullName", (str(row, "AccountContact.FirstName") + " " + str(row, "AccountContact.LastName")).trim());
                if (str(row, "AccountCompany.Name").isEmpty()) {
                    row.remove("AccountCompany");
                }
                leadNowLeads.add(row);
            }
        }
        out.add("leads_list", leadNowLeads);
        out.add("appointments_leads_list", leadList);
        out.add("appointsments_work_orders_list", workOrderList);
        out.add("tasks_list", AppointmentApi.array(tasks));
        out.add("activities_list", AppointmentApi.array(activities(store, id, range)));
        return out;
    }

    static JsonObject performance(JsonStore store, List<JsonObject> employee, LocalDate[] range) {
        Set<String> id = ids(employee, "EmployeeId");
        LocalDate today = LocalDate.now();
        long days = range[1].toEpochDay() - range[0].toEpochDay() + 1;
        LocalDate[] last = {range[0].minusDays(days), range[0].minusDays(1)};
        List<JsonObject> tasks = tasks(store, id);
        JsonObject out = new JsonObject();
        out.addProperty("Task_Today", String.valueOf(tasks.stream().filter(t -> today.equals(day(str(t, "DueDate")))).count()));
        out.addProperty("Task_Pending", String.valueOf(tasks.stream().filter(t -> before(str(t, "DueDate"), today)).count()));
        out.addProperty("TaskCount", String.valueOf(tasks.size()));
        out.addProperty("ScheduleCount", String.valueOf(
                workOrders(store, employee, w -> today.equals(day(str(w, "ScheduleStartDateTime")))).size()
                        + leads(store, id, l -> today.equals(day(str(l, "ScheduleStartDate")))).size()));
        compare(out, "ActivityCount", activities(store, id, range).size(), activities(store, id, last).size(), false);
        compare(out, "WebLeadCount", webLeads(store, id, range).size(), webLeads(store, id, last).size(), false);
        List<JsonObject> opportunities = leads(store, id, l -> in(str(l, "CreatedDate"), range[0], range[1]));
        out.addProperty("LeadCount", String.valueOf(opportunities.size()));
        out.addProperty("LeadsValue", String.valueOf(value(opportunities)));
        compare(out, "ProposalsValue", value(proposals(store, id, range)), value(proposals(store, id, last)), true);
        compare(out, "SalesValue", value(sold(store, id, range)), value(sold(store, id, last)), true);
        return out;
    }

    /** Proposed and sold amounts and counts of each of the last six months. */
    static JsonObject chart(JsonStore store, String employeeId) {
        JsonArray amounts = new JsonArray(), counts = new JsonArray();
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        for (int i = 5; i >= 0; i--) {
            LocalDate[] month = {first.minusMonths(i), first.minusMonths(i - 1).minusDays(1)};
            List<JsonObject> proposed = proposals(store, Set.of(employeeId), month), sold = sold(store, Set.of(employeeId), month);
            String name = month[0].getMonth().getDisplayName(TextStyle.SHORT, Locale.US);
            amounts.add(bar(6 - i, name, String.valueOf(value(proposed)), String.valueOf(value(sold))));
            counts.add(bar(6 - i, name, String.valueOf(proposed.size()), String.valueOf(sold.size())));
        }
        JsonObject out = new JsonObject();
        out.add("AmountChartValues", amounts);
        out.add("CountChartValues", counts);
        return out;
    }

    /** The employee's leads counted by stage: every stage of the lead stage master, with none counted as 0. */
    static JsonObject leadCount(JsonStore store, String employeeId) {
        Map<String, Integer> byStage = new TreeMap<>();
        for (JsonObject l : leads(store, Set.of(employeeId), l -> true)) {
            byStage.merge(str(l, "StageSysName"), 1, Integer::sum);
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : JsonStore.arr(store.file("masters/Crm").getAsJsonObject(), "LeadStageMasters")) {
            JsonObject row = new JsonObject();
            row.addProperty("LeadStageStatusName", str(e.getAsJsonObject(), "Name"));
            row.addProperty("Count", String.valueOf(byStage.getOrDefault(str(e.getAsJsonObject(), "SysName"), 0)));
            list.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("LeadStageStatusList", list);
        return out;
    }

    private static JsonObject bar(int order, String month, String proposed, String sold) {
        JsonObject bar = new JsonObject();
        bar.addProperty("Order", String.valueOf(order));
        bar.addProperty("MonthName", month);
        bar.addProperty("Proposal", proposed);
        bar.addProperty("Sold", sold);
        return bar;
    }

    /** NAME, NAMELastMonth (the same length of time before) and NAMERatio, the change in percent. */
    private static void compare(JsonObject out, String name, double now, double last, boolean amount) {
        out.addProperty(name, amount ? String.valueOf(now) : String.valueOf((long) now));
        out.addProperty(name + "LastMonth", amount ? String.valueOf(last) : String.valueOf((long) last));
        out.addProperty(name + "Ratio", String.format(Locale.US, "%.2f", last == 0 ? 0 : (now - last) * 100 / last));
    }

    /** The employees' work order details (WorkorderDetail) that pass test. */
    private static List<JsonObject> workOrders(JsonStore store, List<JsonObject> employee, Predicate<JsonObject> test) {
        Set<String> employeeNo = ids(employee, "EmployeeNo");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject w : store.where("workorders", w -> employeeNo.contains(str(w, "WorkorderDetail.EmployeeNo")))) {
            if (test.test(obj(w, "WorkorderDetail"))) {
                found.add(obj(w, "WorkorderDetail"));
            }
        }
        return found;
    }

    /** The employees' lead details (LeadDetail, SalesRepId is an employee's id) that pass test. */
    private static List<JsonObject> leads(JsonStore store, Set<String> employeeId, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject l : store.where("leads", l -> !str(l, "LeadDetail.SalesRepId").isEmpty() && employeeId.contains(str(l, "LeadDetail.SalesRepId")))) {
            if (test.test(obj(l, "LeadDetail"))) {
                found.add(obj(l, "LeadDetail"));
            }
        }
        return found;
    }

    private static List<JsonObject> proposals(JsonStore store, Set<String> id, LocalDate[] range) {
        return leads(store, id, l -> completed(str(l, "StatusSysName")) && !str(l, "StageSysName").equalsIgnoreCase("Won")
                && in(str(l, "ModifiedDate"), range[0], range[1]));
    }

    private static List<JsonObject> sold(JsonStore store, Set<String> id, LocalDate[] range) {
        return leads(store, id, l -> str(l, "StageSysName").equalsIgnoreCase("Won") && in(str(l, "ModifiedDate"), range[0], range[1]));
    }

    private static List<JsonObject> tasks(JsonStore store, Set<String> id) {
        return store.where("crmTasks", t -> !str(t, "AssignedTo").isEmpty() && id.contains(str(t, "AssignedTo")) && !str(t, "Status").equalsIgnoreCase("Done"));
    }

    private static List<JsonObject> activities(JsonStore store, Set<String> id, LocalDate[] range) {
        return store.where("crmActivities", a -> (id.contains(str(a, "AssignedTo")) || id.contains(str(a, "CreatedBy")))
                && in(str(a, "FromDate"), range[0], range[1]));
    }

    static List<JsonObject> webLeads(JsonStore store, Set<String> id, LocalDate[] range) {
        return store.where(CrmApi.WEB_LEADS, w -> !str(w, "AssignedToId").isEmpty() && id.contains(str(w, "AssignedToId")) && in(str(w, "CreatedDate"), range[0], range[1]));
    }

    private static double value(List<JsonObject> leads) {
        return leads.stream().mapToDouble(l -> num(l, "EstimatedValue")).sum();
    }

    static boolean completed(String status) {
        return status.equalsIgnoreCase("Completed") || status.equalsIgnoreCase("Complete");
    }

    private static boolean in(String date, LocalDate from, LocalDate to) {
        LocalDate d = day(date);
        return d != null && !d.isBefore(from) && !d.isAfter(to);
    }

    private static boolean before(String date, LocalDate other) {
        LocalDate d = day(date);
        return d != null && other != null && d.isBefore(other);
    }

    private static long workingDays(LocalDate from, LocalDate to) {
        long days = 0;
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            days += d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY ? 0 : 1;
        }
        return days;
    }
}
