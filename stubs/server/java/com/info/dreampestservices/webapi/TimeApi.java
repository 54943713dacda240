// Stand-in for the web API's HRMS time endpoints (clock in and out, non-billable time) and the
// weekly time sheet: keeps each employee's clock entries (clockInOut) and non-billable entries
// (nonBillableTimes) as the app posts them, and answers the day's entries, the current clock
// state, the past dates' non-billable hours and the week's working time from what it holds.
package com.info.dreampestservices.webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static com.info.dreampestservices.webapi.JsonStore.ISO;
import static com.info.dreampestservices.webapi.JsonStore.arr;
import static com.info.dreampestservices.webapi.JsonStore.day;
import static com.info.dreampestservices.webapi.JsonStore.now;
import static com.info.dreampestservices.webapi.JsonStore.num;
import static com.info.dreampestservices.webapi.JsonStore.obj;
import static com.info.dreampestservices.webapi.JsonStore.str;

final class TimeApi {

    private static final String CLOCK = "clockInOut", NON_BILLABLE = "nonBillableTimes";

    private TimeApi() {
    }

    static void register(WebApiServer s) {
        JsonStore st = s.store;
        s.route("POST", "/api/EmployeeClockInOut/AddUpdateEmployeeClockInOutExt", r -> clock(st, r.json().getAsJsonObject()));
        s.route("GET", "/api/EmployeeClockInOut/GetClockInOutByEmployeeNoExt", r -> st.isCompany(r.param("companyKey"))
                ? array(clockEntries(st, employeeId(st, r.param("employeeNo")), day(r.param("filterDate")))) : null);
        s.route("POST", "/api/EmployeeClockInOut/EmployeeClockInOutForDisplayExt", r -> display(st, str(r.json().getAsJsonObject(), "EmployeeId")));
        s.route("POST", "/api/EmployeeNonBillableTime/AddUpdateEmployeeNonBillableTimeExt_New", r -> nonBillable(st, r.json().getAsJsonObject()));
        s.route("GET", "/api/EmployeeNonBillableTime/GetNonBillableTimeByEmployeeNoExt", r -> st.isCompany(r.param("companyKey"))
                ? array(nonBillables(st, employeeId(st, r.param("employeeNo")), day(r.param("filterDate")), day(r.param("filterDate")))) : null);
        s.route("GET", "/api/EmployeeNonBillableTime/GetNonBillableTimeByEmployeeNoForPastDateExt", r -> st.isCompany(r.param("companyKey"))
                ? pastDates(st, employeeId(st, r.param("employeeNo")), day(r.param("fromDate")), day(r.param("toDate"))) : null);
        s.route("GET", "/api/MobileToServiceAuto/GetEmployeeWorkingTime", r -> st.isCompany(r.param("CompanyKey"))
                ? workingTime(st, r.param("employeeNo"), day(r.param("startDate")), day(r.param("endDate"))) : null);
    }

    static String employeeId(JsonStore st, String employeeNo) {
        JsonObject employee = st.employee(employeeNo, "EmployeeNo");
        return employee == null ? "" : str(employee, "EmployeeId");
    }

    /**
     * A new entry (id 0) opens the day. An entry with an id is closed with its TimeOut and the
     * state moved to (WorkingStatus); unless the day ends, the next entry opens at that TimeOut in
     * that state, as the app opens its own. Answers the posted entry's id.
     */
    static JsonObject clock(JsonStore st, JsonObject posted) {
        String id = str(posted, "EmployeeClockInOutId");
        if (id.isEmpty() || id.equals("0")) {
            id = String.valueOf(st.list(CLOCK).size() + 1);
            posted.addProperty("EmployeeClockInOutId", id);
            posted.addProperty("TimeOut", "");
            st.list(CLOCK).add(posted);
        } else {
            JsonObject kept = st.find(CLOCK, "EmployeeClockInOutId", id);
            if (kept == null) {
                return result(false, id);
            }
            for (String field : new String[]{"TimeOut", "WorkingStatus", "Reason", "Description"}) {
                kept.addProperty(field, str(posted, field));
            }
            if (!str(posted, "WorkingStatus").equals("EndDay")) {
                JsonObject next = posted.deepCopy();
                next.addProperty("EmployeeClockInOutId", String.valueOf(st.list(CLOCK).size() + 1));
                next.addProperty("TimeIn", str(posted, "TimeOut"));
                next.addProperty("TimeOut", "");
                next.addProperty("Reason", "");
                next.addProperty("Description", "");
                st.list(CLOCK).add(next);
            }
        }
        return result(true, id);
    }

    private static JsonObject result(boolean valid, String id) {
        JsonObject result = new JsonObject();
        result.addProperty("IsValid", valid);
        result.addProperty("EmployeeClockInOutId", id);
        return result;
    }

    static List<JsonObject> clockEntries(JsonStore st, String employeeId, LocalDate date) {
        return st.where(CLOCK, c -> !employeeId.isEmpty() && str(c, "EmployeeId").equals(employeeId)
                && date != null && date.equals(day(str(c, "TimeIn"))));
    }

    /**
     * The state of today's latest entry (an ended day shows as worked time with a TimeOut) and the
     * day's worked intervals (the first entry and each one opened by a return to work) with their
     * total in seconds.
     */
    static JsonObject display(JsonStore st, String employeeId) {
        List<JsonObject> entries = clockEntries(st, employeeId, LocalDate.now());
        JsonObject state = new JsonObject();
        if (entries.isEmpty()) {
            state.addProperty("EmployeeClockInOutId", 0);
            return state;
        }
        JsonObject last = entries.get(entries.size() - 1);
        boolean ended = str(last, "WorkingStatus").equals("EndDay");
        JsonArray worked = new JsonArray();
        String opening = "WorkingTime";
        long seconds = 0;
        for (JsonObject entry : entries) {
            if (opening.equals("WorkingTime")) {
                JsonObject interval = new JsonObject();
                interval.addProperty("TimeInStr", str(entry, "TimeIn"));
                interval.addProperty("TimeOutStr", str(entry, "TimeOut"));
                worked.add(interval);
                String out = str(entry, "TimeOut").isEmpty() ? now() : str(entry, "TimeOut");
                seconds += Math.max(0, Duration.between(LocalDateTime.parse(str(entry, "TimeIn"), ISO), LocalDateTime.parse(out, ISO)).getSeconds());
            }
            opening = str(entry, "WorkingStatus");
        }
        state.addProperty("WorkingTimeInSeconds", String.valueOf(seconds));
        state.addProperty("EmployeeClockInOutId", Integer.parseInt(str(last, "EmployeeClockInOutId")));
        state.addProperty("WorkingStatus", ended ? "WorkingTime" : str(last, "WorkingStatus"));
        state.addProperty("TimeOut", str(last, "TimeOut"));
        state.addProperty("DayWiseClockInOutExtSerDcs", worked.toString());
        return state;
    }

    /**
     * Keeps the entry with its times on its date (NonBillabeDate, else today) in place of the one
     * with its id; an entry overlapping another of the employee's that day is refused with id 0.
     */
    static JsonObject nonBillable(JsonStore st, JsonObject posted) {
        LocalDate date = day(str(posted, "NonBillabeDate"));
        date = date == null ? LocalDate.now() : date;
        LocalDateTime from = dateTime(date, str(posted, "FromDate")), to = dateTime(date, str(posted, "ToDate"));
        String id = str(posted, "EmployeeNonBillableTimeId");
        for (JsonObject other : nonBillables(st, str(posted, "EmployeeId"), date, date)) {
            if (!str(other, "EmployeeNonBillableTimeId").equals(id)
                    && from.isBefore(LocalDateTime.parse(str(other, "ToDate"), ISO))
                    && to.isAfter(LocalDateTime.parse(str(other, "FromDate"), ISO))) {
                posted.addProperty("EmployeeNonBillableTimeId", "0");
                return posted;
            }
        }
        if (id.isEmpty() || id.equals("0")) {
            posted.addProperty("EmployeeNonBillableTimeId", String.valueOf(st.list(NON_BILLABLE).size() + 1));
        }
        posted.addProperty("FromDate", from.format(ISO));
        posted.addProperty("ToDate", to.format(ISO));
        posted.addProperty("NonBillabeDate", date + "T00:00:00");
        if (str(posted, "TimeSlotTitle").isEmpty()) {
            posted.addProperty("TimeSlotTitle", "Regular"); // an entry sent without a slot counts as regular time
        }
        st.put(NON_BILLABLE, "EmployeeNonBillableTimeId", posted);
        return posted;
    }

    /** A time as the app sends it ("02:30 PM", or a whole date-time) on the date. */
    static LocalDateTime dateTime(LocalDate date, String time) {
        if (time.contains("T")) {
            return LocalDateTime.parse(time.length() == 16 ? time + ":00" : time, ISO);
        }
        return date.atTime(LocalTime.parse(time.toUpperCase(Locale.US), DateTimeFormatter.ofPattern("hh:mm a", Locale.US)));
    }

    static List<JsonObject> nonBillables(JsonStore st, String employeeId, LocalDate from, LocalDate to) {
        List<JsonObject> found = st.where(NON_BILLABLE, n -> !employeeId.isEmpty() && str(n, "EmployeeId").equals(employeeId)
                && from != null && to != null && !day(str(n, "FromDate")).isBefore(from) && !day(str(n, "FromDate")).isAfter(to));
        found.sort((a, b) -> str(a, "FromDate").compareTo(str(b, "FromDate")));
        return found;
    }

    /** The entries of the dates asked, grouped by date, the latest date first. */
    static JsonArray pastDates(JsonStore st, String employeeId, LocalDate from, LocalDate to) {
        Map<LocalDate, JsonArray> byDate = new TreeMap<>((a, b) -> b.compareTo(a));
        for (JsonObject entry : nonBillables(st, employeeId, from, to)) {
            byDate.computeIfAbsent(day(str(entry, "FromDate")), d -> new JsonArray()).add(entry);
        }
        JsonArray days = new JsonArray();
        for (Map.Entry<LocalDate, JsonArray> e : byDate.entrySet()) {
            JsonObject slot = new JsonObject();
            slot.addProperty("DateSlot", e.getKey() + "T00:00:00");
            slot.add("EmployeeNonBillableTimeExtSerDcss", e.getValue());
            days.add(slot);
        }
        return days;
    }

    /**
     * One row per work order day worked and per non-billable entry in the dates asked, as "HH:mm",
     * and one "Total" row per day with a "<title> - HH:mm" line per category. A sub work order's
     * time counts from its employees' working time entries under their time slot's title; a work
     * order without sub work orders counts from its TimeIn to its TimeOut as Regular.
     */
    static JsonArray workingTime(JsonStore st, String employeeNo, LocalDate from, LocalDate to) {
        JsonArray rows = new JsonArray();
        if (from == null || to == null) {
            return rows;
        }
        Map<LocalDate, Map<String, Long>> totals = new TreeMap<>();
        for (JsonObject order : st.list("workorders")) {
            JsonObject detail = obj(order, "WorkorderDetail");
            if (detail == null || !str(detail, "EmployeeNo").equalsIgnoreCase(employeeNo) && arr(order, "SubWorkOrder").size() == 0) {
                continue;
            }
            Map<LocalDate, Long> worked = new TreeMap<>();
            JsonObject first = null;
            for (JsonElement sub : arr(order, "SubWorkOrder")) {
                first = first == null ? sub.getAsJsonObject() : first;
                for (JsonElement hours : arr(sub.getAsJsonObject(), "SubWorkOrderActualHoursDcs")) {
                    for (JsonElement time : arr(hours.getAsJsonObject(), "SubWoEmployeeWorkingTimeExtSerDcs")) {
                        JsonObject entry = time.getAsJsonObject();
                        LocalDate date = day(str(entry, "WorkingDate"));
                        if (str(entry, "EmployeeNo").equalsIgnoreCase(employeeNo) && in(date, from, to)) {
                            long minutes = (long) num(entry, "ActualDurationInMin");
                            worked.merge(date, minutes, Long::sum);
                            String title = str(entry, "TimeSlotTitle").isEmpty() ? "Regular" : str(entry, "TimeSlotTitle");
                            totals.computeIfAbsent(date, d -> new TreeMap<>()).merge(title, minutes, Long::sum);
                        }
                    }
                }
            }
            String in = str(detail, "TimeIn"), out = str(detail, "TimeOut");
            if (first == null && !in.isEmpty() && !out.isEmpty() && in(day(in), from, to)) {
                worked.put(day(in), minutes(in, out));
                totals.computeIfAbsent(day(in), d -> new TreeMap<>()).merge("Regular", minutes(in, out), Long::sum);
            }
            for (Map.Entry<LocalDate, Long> date : worked.entrySet()) {
                JsonObject row = row(employeeNo, date.getKey(), str(detail, "WorkOrderNo"), date.getValue());
                row.addProperty("WorkOrderId", str(detail, "WorkorderId"));
                row.addProperty("SubWorkOrderFirstIssue", first == null || arr(first, "SubWorkOrderIssueDcs").size() == 0 ? ""
                        : str(arr(first, "SubWorkOrderIssueDcs").get(0).getAsJsonObject(), "ServiceIssue"));
                rows.add(row);
            }
        }
        for (JsonObject entry : nonBillables(st, employeeId(st, employeeNo), from, to)) {
            long minutes = minutes(str(entry, "FromDate"), str(entry, "ToDate"));
            JsonObject row = row(employeeNo, day(str(entry, "FromDate")), "", minutes);
            row.addProperty("EmployeeNonBillableTimeId", str(entry, "EmployeeNonBillableTimeId"));
            row.addProperty("Description", str(entry, "Description"));
            rows.add(row);
            totals.computeIfAbsent(day(str(entry, "FromDate")), d -> new TreeMap<>()).merge(str(entry, "TimeSlotTitle"), minutes, Long::sum);
        }
        for (Map.Entry<LocalDate, Map<String, Long>> day : totals.entrySet()) {
            List<String> lines = new ArrayList<>();
            for (Map.Entry<String, Long> category : day.getValue().entrySet()) {
                lines.add(category.getKey() + " - " + hoursMinutes(category.getValue()));
            }
            JsonObject total = row(employeeNo, day.getKey(), "Total", 0);
            total.addProperty("WorkingTime", String.join("\n", lines));
            rows.add(total);
        }
        return rows;
    }

    private static boolean in(LocalDate date, LocalDate from, LocalDate to) {
        return date != null && !date.isBefore(from) && !date.isAfter(to);
    }

    private static JsonObject row(String employeeNo, LocalDate date, String workOrderNo, long minutes) {
        JsonObject row = new JsonObject();
        row.addProperty("EmployeeNo", employeeNo);
        row.addProperty("WorkingDate", date + "T00:00:00");
        row.addProperty("WorkOrderNo", workOrderNo);
        row.addProperty("WorkOrderId", "");
        row.addProperty("EmployeeNonBillableTimeId", "");
        row.addProperty("WorkingTime", hoursMinutes(minutes));
        return row;
    }

    private static long minutes(String from, String to) {
        return Math.max(0, Duration.between(LocalDateTime.parse(from.substring(0, 19), ISO), LocalDateTime.parse(to.substring(0, 19), ISO)).toMinutes());
    }

    private static String hoursMinutes(long minutes) {
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }
}
