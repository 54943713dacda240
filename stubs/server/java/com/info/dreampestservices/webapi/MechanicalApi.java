package com.info.dreampestservices.webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.info.dreampestservices.webapi.JsonStore.arr;
import static com.info.dreampestservices.webapi.JsonStore.obj;
import static com.info.dreampestservices.webapi.JsonStore.str;

/**
 * Stand-in for the mechanical module's endpoints: the upload of a worked mechanical work order
 * (kept with the work orders that AppointmentApi hands out), the sub work orders' status and time
 * records, an account's equipment with its barcode, purchase orders with their receipts, quotes,
 * and the history of a piece of equipment from the stored work orders.
 */
final class MechanicalApi {

    private static final String WO_ID = "WorkorderDetail.WorkorderId";
    /** The lists of a mechanical work order that the app's sync reads from the answer. */
    private static final String[] WO_LISTS = {"WoProductDetail", "WoOtherProductDetail", "RouteCrewList",
            "ServiceAddressPOCDetailDcs", "BillingAddressPOCDetailDcs", "ImagesDetail", "EmailDetail",
            "AccountItemHistoryExtSerDcs", "AccountDiscountExtSerDcs"};
    /** The purchase order status codes as the app names them: 0 Pending, 1 Approved, 2 Received, 3 Decline. */
    static final String PENDING = "0", RECEIVED = "2";

    private MechanicalApi() {
    }

    static void register(WebApiServer s) {
        JsonStore st = s.store;
        s.route("POST", "/api/MobileToServiceAuto/UpdatePlumbingWorkOrder", r -> postWorkOrder(st, r.json().getAsJsonObject()));
        s.route("GET", "/api/MobileToServiceAuto/GetPurchaseOrderListForMobile", r -> st.isCompany(r.param("companyKey"))
                ? history(st.where("purchaseOrders", p -> str(p, "EmployeeNo").equalsIgnoreCase(r.param("employeeNo")))) : null);
        s.route("POST", "/api/MobileToServiceAuto/AddUpdatePurchaseOrder", r -> st.isCompany(r.param("companyKey"))
                ? addPurchaseOrders(st, r.json().getAsJsonArray()) : null);
        s.route("GET", "/api/MobileAppToCore/GetPurchaseOrderListByPurchaseOrderNumber", r -> st.isCompany(r.param("companyKey"))
                ? AppointmentApi.array(st.where("purchaseOrders", p -> str(p, "PurchaseOrderNumber").equals(r.param("poNumber")))) : null);
        s.route("POST", "/api/MobileAppToCore/ManageReceiveItem", r -> st.isCompany(r.param("companyKey"))
                ? receive(st, r.json().getAsJsonObject()) : null);
        s.route("GET", "/Api/MobileAppToCore/GetQuoteByEmployeeNoForMobile", r -> st.isCompany(r.param("companyKey"))
                ? quotes(s.baseUrl, st.where("quotes", q -> str(q, "EmployeeNo").equalsIgnoreCase(r.param("employeeNo")))) : null);
        s.route("POST", "/api/MobileAppToCore/ManageQuote", r -> st.isCompany(r.param("companyKey"))
                ? addQuote(st, r.json().getAsJsonObject()) : null);
        s.route("GET", "/api/MobileToServiceAuto/GetEquipmentHistory", r -> st.isCompany(r.param("companyKey"))
                ? equipmentHistory(st, r.param("equipmentno")) : null);
        s.route("POST", "/api/MobileAppToCore/SearchAccountForMobileApp", r -> accounts(st, r.json().getAsJsonObject()));
        s.route("POST", "/api/MobileToServiceAuto/ManageAccountEquipmentWithGenerateBarCode", r -> st.isCompany(r.param("CompanyKey"))
                ? barcode(s, r.json().getAsJsonObject()) : null);
        s.route("GET", "/api/MobileToServiceAuto/UpdateSubWOStatusFromGenralInfo", r -> st.isCompany(r.param("CompanyKey"))
                ? status(st, r) : null);
        s.route("GET", "/api/MobileToServiceAuto/UpdateSubWOStatusWhenStartInspention", r -> st.isCompany(r.param("CompanyKey"))
                ? onRouteTimeOut(st, r) : null);
        s.route("POST", "/api/MobileToServiceAuto/ManageSubWOActualHours", r -> actualHours(st, r.json().getAsJsonObject()));
        s.route("POST", "/api/MobileToServiceAuto/ManageSubWOActualHoursAfterCompleted_V1", r -> st.isCompany(r.param("companyKey"))
                ? allActualHours(st, r.param("subWorkOrderId"), r.json().getAsJsonArray()) : null);
        s.route("GET", "/API/MobileToServiceAuto/UpdateEstimateTime", r -> st.isCompany(r.param("companyKey"))
                ? estimateTime(st, r) : null);
    }

    /**
     * Keeps an account's equipment, giving a new one (no id, or the device's own) its id and
     * item number, and draws the item number's barcode (Code 128) as a picture served under
     * /Documents/Barcode; answers the equipment with the picture's address.
     */
    static JsonObject barcode(WebApiServer s, JsonObject equipment) throws Exception {
        if (str(equipment, "AccountItemHistoryId").matches("|0|AndroidEQPID_.*")) {
            equipment.addProperty("AccountItemHistoryId", String.valueOf(9001 + s.store.list("accountEquipment").size()));
        }
        if (str(equipment, "ItemNo").isEmpty()) {
            equipment.addProperty("ItemNo", "EQ" + str(equipment, "AccountItemHistoryId"));
        }
        String itemNo = str(equipment, "ItemNo");
        BitMatrix bars = new MultiFormatWriter().encode(itemNo, BarcodeFormat.CODE_128, 300, 80);
        BufferedImage picture = new BufferedImage(bars.getWidth(), bars.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int x = 0; x < bars.getWidth(); x++) {
            for (int y = 0; y < bars.getHeight(); y++) {
                picture.setRGB(x, y, bars.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = new File(s.uploadDir, "Documents/Barcode/" + itemNo + ".png");
        file.getParentFile().mkdirs();
        ImageIO.write(picture, "png", file);
        equipment.addProperty("BarcodeUrl", s.baseUrl + "Documents/Barcode/" + itemNo + ".png");
        s.store.put("accountEquipment", "AccountItemHistoryId", equipment);
        return equipment;
    }

    /** The stored sub work order (kept inside its work order) of that id, or null. */
    static JsonObject subWorkOrder(JsonStore store, String field, String value) {
        for (JsonObject order : store.list("workorders")) {
            for (JsonElement s : arr(order, "SubWorkOrder")) {
                if (str(s.getAsJsonObject(), field).equalsIgnoreCase(value)) {
                    return s.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The sub work order's time records, kept in it. */
    private static JsonArray hours(JsonObject subWorkOrder) {
        if (!subWorkOrder.has("SubWorkOrderActualHoursDcs") || !subWorkOrder.get("SubWorkOrderActualHoursDcs").isJsonArray()) {
            subWorkOrder.add("SubWorkOrderActualHoursDcs", new JsonArray());
        }
        return subWorkOrder.getAsJsonArray("SubWorkOrderActualHoursDcs");
    }

    /** Sets the sub work order's status; going on route opens its on-route time record, which is answered. */
    static JsonObject status(JsonStore store, WebApiServer.Request r) {
        JsonObject subWorkOrder = subWorkOrder(store, "SubWorkOrderId", r.param("subWorkOrderId"));
        if (subWorkOrder == null) {
            return null;
        }
        subWorkOrder.addProperty("SubWOStatus", r.param("status"));
        if (!r.param("status").equals("OnRoute")) {
            return subWorkOrder;
        }
        JsonObject record = new JsonObject();
        record.addProperty("SubWorkOrderId", str(subWorkOrder, "SubWorkOrderId"));
        record.addProperty("SubWorkOrderNo", str(subWorkOrder, "SubWorkOrderNo"));
        record.addProperty("Status", "OnRoute");
        record.addProperty("TimeIn", r.param("mobileTimeIn"));
        record.addProperty("MobileTimeIn", r.param("mobileTimeIn"));
        record.addProperty("Latitude", r.param("Latitude"));
        record.addProperty("Longitude", r.param("Longitude"));
        record.addProperty("CreatedBy", r.param("userName"));
        record.addProperty("IsActive", true);
        return actualHours(store, record);
    }

    /** Closes the sub work order's open on-route record at mobileTimeOut and answers it. */
    static JsonObject onRouteTimeOut(JsonStore store, WebApiServer.Request r) {
        JsonObject subWorkOrder = subWorkOrder(store, "SubWorkOrderId", r.param("subWorkOrderId"));
        if (subWorkOrder == null) {
            return null;
        }
        for (JsonElement e : hours(subWorkOrder)) {
            JsonObject record = e.getAsJsonObject();
            if (str(record, "Status").equals("OnRoute") && str(record, "TimeOut").isEmpty()) {
                record.addProperty("TimeOut", r.param("mobileTimeOut"));
                record.addProperty("MobileTimeOut", r.param("mobileTimeOut"));
                return record;
            }
        }
        return new JsonObject();
    }

    /**
     * Keeps a time record in its sub work order in place of the one with its id; a record the
     * server does not hold yet gets the server's next id. Answers the record as kept.
     */
    static JsonObject actualHours(JsonStore store, JsonObject record) {
        JsonObject subWorkOrder = subWorkOrder(store, "SubWorkOrderId", str(record, "SubWorkOrderId"));
        if (subWorkOrder == null) {
            return null;
        }
        JsonArray hours = hours(subWorkOrder);
        for (int i = 0; i < hours.size(); i++) {
            if (str(hours.get(i).getAsJsonObject(), "SubWOActualHourId").equals(str(record, "SubWOActualHourId"))) {
                hours.set(i, record);
                return record;
            }
        }
        int next = 1;
        for (JsonObject order : store.list("workorders")) {
            for (JsonElement s : arr(order, "SubWorkOrder")) {
                next += arr(s.getAsJsonObject(), "SubWorkOrderActualHoursDcs").size();
            }
        }
        record.addProperty("SubWOActualHourId", String.valueOf(next));
        record.addProperty("SubWOActualHourNo", String.valueOf(next));
        hours.add(record);
        return record;
    }

    /** The sub work order's time records after completion, with their employees' times, in place of the kept ones. */
    static JsonArray allActualHours(JsonStore store, String subWorkOrderId, JsonArray records) {
        JsonObject subWorkOrder = subWorkOrder(store, "SubWorkOrderId", subWorkOrderId);
        if (subWorkOrder == null) {
            return null;
        }
        subWorkOrder.add("SubWorkOrderActualHoursDcs", records);
        return records;
    }

    /** Keeps the sub work order's estimated time and answers it as the app shows it. */
    static JsonElement estimateTime(JsonStore store, WebApiServer.Request r) {
        JsonObject subWorkOrder = subWorkOrder(store, "SubWorkOrderNo", r.param("subWorkOrderNo"));
        if (subWorkOrder == null) {
            return null;
        }
        subWorkOrder.addProperty("TotalEstimationTime", r.param("EstimateTime") + ":00");
        return new JsonPrimitive(r.param("EstimateTime"));
    }

    /**
     * Keeps the posted work order (WorkorderDetail with SubWorkOrderExtSerDcs) as the stored one,
     * its sub work orders under SubWorkOrder as the downloads hand them out, and answers it.
     */
    static JsonObject postWorkOrder(JsonStore store, JsonObject posted) {
        JsonObject detail = obj(posted, "WorkorderDetail");
        JsonObject stored = store.find("workorders", WO_ID, str(detail, "WorkorderId"));
        JsonObject workOrder = stored == null ? new JsonObject() : stored.deepCopy();
        // the account's fields that the app does not send back (its customer name) stay as stored
        for (Map.Entry<String, JsonElement> e : stored == null ? new JsonObject().entrySet() : obj(stored, "WorkorderDetail").entrySet()) {
            if (!detail.has(e.getKey()) || detail.get(e.getKey()).isJsonNull()) {
                detail.add(e.getKey(), e.getValue());
            }
        }
        detail.addProperty("ModifiedDate", JsonStore.now());
        workOrder.add("WorkorderDetail", detail);
        workOrder.add("SubWorkOrder", arr(posted, "SubWorkOrderExtSerDcs"));
        for (String list : WO_LISTS) {
            if (posted.has(list)) {
                workOrder.add(list, arr(posted, list));
            } else if (!workOrder.has(list)) {
                workOrder.add(list, new JsonArray());
            }
        }
        int next = store.list("workorders").size() * 100;
        for (JsonElement e : arr(workOrder, "AccountItemHistoryExtSerDcs")) {
            JsonObject equipment = e.getAsJsonObject();
            if (str(equipment, "AccountItemHistoryId").matches("|0|AndroidEQPID_.*")) {
                equipment.addProperty("AccountItemHistoryId", String.valueOf(++next));
            }
        }
        workOrder.add("PaymentInfo", obj(posted, "PaymentInfo") == null ? new JsonObject() : obj(posted, "PaymentInfo"));
        if (obj(workOrder, "WOEquipmentList") == null) {
            JsonObject equipmentList = new JsonObject();
            equipmentList.add("WOEquipmentDcs", new JsonArray());
            workOrder.add("WOEquipmentList", equipmentList);
        }
        store.put("workorders", WO_ID, workOrder);
        JsonObject out = new JsonObject();
        out.add("WorkOrderExtSerDcs", workOrder);
        return out;
    }

    /**
     * Keeps each posted purchase order (one per vendor, with its PurchaseOrderDetailDcs) as a
     * new pending one with the next number, named with its vendor, its location and its route (the
     * technician's where none is posted); answers success, the route and every number made.
     */
    static JsonArray addPurchaseOrders(JsonStore store, JsonArray orders) {
        StringBuilder numbers = new StringBuilder();
        String routeNo = "";
        for (JsonElement e : orders) {
            JsonObject order = e.getAsJsonObject();
            String number = String.valueOf(1001 + store.list("purchaseOrders").size());
            numbers.append(numbers.length() == 0 ? "" : ", ").append(number);
            order.addProperty("PurchaseOrderNumber", number);
            order.addProperty("PurchaseOrderId", number);
            order.addProperty("Status", PENDING);
            JsonArray items = arr(order, "PurchaseOrderDetailDcs");
            for (JsonElement v : arr(store.file("masters/Mechanical").getAsJsonObject(), "VendorBasicExtSerDc")) {
                if (str(v.getAsJsonObject(), "VendorMasterId").equals(str(order, "VendorMasterId"))) {
                    order.addProperty("VendorName", str(v.getAsJsonObject(), "Name"));
                }
            }
            for (JsonElement item : items) {
                item.getAsJsonObject().addProperty("PurchaseOrderId", number);
                item.getAsJsonObject().addProperty("PurchaseDetailId", number + "-" + str(item.getAsJsonObject(), "ItemMasterId"));
                item.getAsJsonObject().addProperty("ItemName", str(item.getAsJsonObject(), "PartName"));
            }
            for (JsonElement l : arr(store.file("masters/Mechanical").getAsJsonObject(), "VendorLocationExtSerDc")) {
                if (str(l.getAsJsonObject(), "VendorLocationId").equals(str(order, "VendorLocationId"))) {
                    order.addProperty("LocationName", str(l.getAsJsonObject(), "Name"));
                    order.addProperty("VendorLocationName", str(l.getAsJsonObject(), "Name"));
                }
            }
            JsonObject employee = store.employee(str(order, "EmployeeNo"), "EmployeeNo");
            order.addProperty("TechnicianName", employee == null ? "" : str(employee, "FullName"));
            JsonObject route = str(order, "RouteNo").isEmpty() ? store.find("routes", "LeadEmployeeNo", str(order, "EmployeeNo"))
                    : store.find("routes", "RouteNo", str(order, "RouteNo"));
            order.addProperty("RouteNo", route == null ? str(order, "RouteNo") : str(route, "RouteNo"));
            order.addProperty("RouteName", route == null ? str(order, "RouteNo") : str(route, "RouteName"));
            routeNo = str(order, "RouteNo");
            store.put("purchaseOrders", "PurchaseOrderNumber", order);
        }
        return values(orders.size() > 0 ? "True" : "False",
                orders.size() > 0 ? "Purchase order created for route #" + routeNo : "No purchase order", numbers.toString());
    }

    /** The purchase orders as the history lists them: without their items. */
    static JsonArray history(List<JsonObject> orders) {
        JsonArray rows = new JsonArray();
        for (JsonObject order : orders) {
            JsonObject row = order.deepCopy();
            row.remove("PurchaseOrderDetailDcs");
            rows.add(row);
        }
        return rows;
    }

    /** Adds the received quantities to the purchase order's items; a fully received order becomes Received. */
    static JsonArray receive(JsonStore store, JsonObject receipt) {
        JsonObject order = store.find("purchaseOrders", "PurchaseOrderId", str(receipt, "PurchaseOrderId"));
        if (order == null) {
            return values("False", "No purchase order " + str(receipt, "PurchaseOrderNumber"));
        }
        boolean all = true;
        for (JsonElement e : arr(order, "PurchaseOrderDetailDcs")) {
            JsonObject item = e.getAsJsonObject();
            for (JsonElement r : arr(receipt, "RecieveItemDetailDcs")) {
                if (str(r.getAsJsonObject(), "PurchaseOrderDetailId").equals(str(item, "PurchaseDetailId"))) {
                    double received = JsonStore.num(item, "TotalReceivedQuantity") + JsonStore.num(r.getAsJsonObject(), "QuantityReceived");
                    item.addProperty("TotalReceivedQuantity", String.valueOf(received));
                }
            }
            all = all && JsonStore.num(item, "TotalReceivedQuantity") >= JsonStore.num(item, "Quantity");
        }
        store.list("purchaseReceipts").add(receipt);
        if (all) {
            order.addProperty("Status", RECEIVED);
        }
        return values("True", "Items received for purchase order #" + str(order, "PurchaseOrderNumber"));
    }

    /**
     * The accounts of the stored work orders that match every search field filled in (a part of
     * the value, in any case), one row per account number.
     */
    static JsonArray accounts(JsonStore store, JsonObject search) {
        if (!store.isCompany(str(search, "CompanyKey"))) {
            return null;
        }
        String[][] fields = {{"AccountNo", "AccountNo"}, {"AccountName", "CustomerName"}, {"Address", "ServicesAddress1"},
                {"Name", "CompanyName"}, {"PhoneNo", "PrimaryPhone"}, {"Email", "PrimaryEmail"}, {"Zip", "ServiceZipcode"},
                {"FirstName", "FirstName"}, {"MiddleName", "MiddleName"}, {"LastName", "LastName"}};
        Map<String, JsonObject> found = new LinkedHashMap<>();
        for (JsonObject order : store.list("workorders")) {
            JsonObject wo = obj(order, "WorkorderDetail");
            boolean matches = !found.containsKey(str(wo, "AccountNo"));
            for (String[] field : fields) {
                String wanted = str(search, field[0]).toLowerCase(Locale.US);
                matches = matches && str(wo, field[1]).toLowerCase(Locale.US).contains(wanted);
            }
            if (matches) {
                JsonObject account = new JsonObject();
                String[][] copy = {{"AccountId", "AccountNo"}, {"AccountNo", "AccountNo"}, {"AccountName", "CustomerName"},
                        {"PrimaryContactName", "CustomerName"}, {"CompanyName", "CompanyName"}, {"Email", "PrimaryEmail"},
                        {"PrimaryPhone", "PrimaryPhone"}, {"Address1", "ServicesAddress1"}, {"Address2", "ServiceAddress2"},
                        {"cityname", "ServiceCity"}, {"zipcode", "ServiceZipcode"}, {"StateName", "ServiceState"},
                        {"CountryName", "ServiceCountry"}};
                for (String[] field : copy) {
                    account.addProperty(field[0], str(wo, field[1]));
                }
                found.put(str(wo, "AccountNo"), account);
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject account : found.values()) {
            account.addProperty("RecordsTotal", String.valueOf(found.size()));
            rows.add(account);
        }
        return rows;
    }

    /** Keeps a posted quote, giving a new one its id and number, and answers it as kept. */
    static JsonObject addQuote(JsonStore store, JsonObject quote) {
        if (str(quote, "QuoteId").matches("|0")) {
            String number = String.valueOf(5001 + store.list("quotes").size());
            quote.addProperty("QuoteId", number);
            quote.addProperty("QuoteNo", "Q" + number);
        }
        quote.addProperty("ModifiedDate", JsonStore.now());
        store.put("quotes", "QuoteId", quote);
        return quote;
    }

    /** The quotes as the history lists them: each signature picture by its full address. */
    static JsonArray quotes(String baseUrl, List<JsonObject> quotes) {
        JsonArray rows = new JsonArray();
        for (JsonObject quote : quotes) {
            JsonObject row = quote.deepCopy();
            for (String path : new String[]{"CustomerSignaturePath", "TechnicianSignaturePath"}) {
                if (str(row, path).startsWith("/")) {
                    row.addProperty(path, baseUrl + str(row, path).substring(1));
                }
            }
            rows.add(row);
        }
        return rows;
    }

    /** The sub work orders of the stored work orders whose issues name the equipment, newest first. */
    static JsonArray equipmentHistory(JsonStore store, String equipmentNo) {
        List<JsonObject> orders = store.where("workorders", AppointmentApi::isMechanical);
        orders.sort((a, b) -> str(b, "WorkorderDetail.ScheduleStartDateTime").compareTo(str(a, "WorkorderDetail.ScheduleStartDateTime")));
        JsonArray rows = new JsonArray();
        for (JsonObject order : orders) {
            JsonObject wo = obj(order, "WorkorderDetail");
            for (JsonElement s : arr(order, "SubWorkOrder")) {
                JsonObject subWorkOrder = s.getAsJsonObject();
                JsonArray issues = new JsonArray();
                for (JsonElement i : arr(subWorkOrder, "SubWorkOrderIssueDcs")) {
                    JsonObject issue = i.getAsJsonObject();
                    if (!equipmentNo.isEmpty() && (str(issue, "EquipmentNo").equalsIgnoreCase(equipmentNo)
                            || str(issue, "EquipmentCode").equalsIgnoreCase(equipmentNo))) {
                        issues.add(issue);
                    }
                }
                if (issues.size() == 0) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String field : new String[]{"EmployeeNo", "AccountNo", "WorkOrderNo", "OfficeNotes", "ServiceJobDesc"}) {
                    row.add(field, wo.get(field));
                }
                for (String field : new String[]{"Inspectionresults", "SubWorkOrderNo", "SubWOType", "SubWOStatus"}) {
                    row.add(field, subWorkOrder.get(field));
                }
                row.add("ServiceDateTime", wo.get("ScheduleStartDateTime"));
                row.add("SubWorkOrderIssueExtSerDcs", issues);
                rows.add(row);
            }
        }
        return rows;
    }

    /** The answer form [{"Value": status}, {"Value": message}, {"Value": number}] that the app reads by index. */
    private static JsonArray values(String... values) {
        JsonArray out = new JsonArray();
        for (String value : values) {
            JsonObject o = new JsonObject();
            o.addProperty("Value", value);
            out.add(o);
        }
        return out;
    }
}
