// Stand-in endpoints of the termite, Florida, WDO and NPMA inspections (part of the web API
// stand-in, see WebApiServer). A finished work order is posted with its Texas and Florida termite
// inspections as single objects, while the work order download lists them (the device keeps the
// first); the work order post is stored with those two in the download's shape. The WDO and NPMA
// work orders (data/inspectionWorkorders.json) and the opportunities of their proposals
// (data/inspectionLeads.json) are added to the work orders and leads. An employee's favourite
// finding codes and general notes (data/wdoFindingFavorites.json, then as the app posts them) are
// answered to the code and note searches.
package com.info.dreampestservices.webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import static com.info.dreampestservices.webapi.JsonStore.arr;
import static com.info.dreampestservices.webapi.JsonStore.str;

final class InspectApi {
    private static final String[] TERMITE_FORMS = {"TexasTermiteServiceDetail", "FloridaTermiteServiceDetail"};
    /** Each kind of favourite: the Type posted, its list in the answers, its id field, the store's list and its key. */
    private static final String[][] FAVORITES = {
            {"Finding", "WoWdoFindingFavoriteDetailExtSerDcs", "WoWdoFindingFavoriteDetailId", "wdoFindingFavorites", "CodeMasterId"},
            {"Note", "WoWdoNoteFavoriteDetailExtSerDcs", "WoWdoNoteFavoriteDetailId", "wdoNoteFavorites", "NoteId"}};

    private InspectApi() {
    }

    static void register(WebApiServer s) {
        for (JsonElement workOrder : s.store.file("inspectionWorkorders").getAsJsonArray()) {
            s.store.put("workorders", workOrder.getAsJsonObject(), "WorkorderDetail.WorkorderId");
        }
        for (JsonElement lead : s.store.file("inspectionLeads").getAsJsonArray()) {
            s.store.put("leads", lead.getAsJsonObject(), "LeadDetail.LeadId");
        }
        s.route("POST", "/api/MobileToServiceAuto/UpdateWorkorderDetailNew", r -> AppointmentApi.postWorkOrder(s.store, termiteFormsAsLists(r.json().getAsJsonObject())));
        s.route("GET", "/api/MobileToServiceAuto/GetWdoNoteAndFindingFavoriteDetail", r -> s.store.isCompany(r.param("CompanyKey"))
                ? favorites(s.store, r.param("EmployeeNo")) : null);
        s.route("POST", "/api/MobileToServiceAuto/AddUpdateNoteAndFindingFavoriteDetail", r -> saveFavorites(s.store, r));
    }

    /** The employee's favourite finding codes and general notes. */
    static JsonObject favorites(JsonStore store, String employeeNo) {
        JsonObject out = new JsonObject();
        for (String[] kind : FAVORITES) {
            out.add(kind[1], AppointmentApi.array(store.where(kind[3], f -> str(f, "EmployeeNo").equalsIgnoreCase(employeeNo))));
        }
        return out;
    }

    /**
     * Adds the posted favourites of the Type, or updates the employee's one of the same code or
     * note, and answers all of the employee's.
     */
    static JsonObject saveFavorites(JsonStore store, WebApiServer.Request r) {
        String employeeNo = r.param("EmployeeNo");
        for (String[] kind : FAVORITES) {
            if (kind[0].equalsIgnoreCase(r.param("Type"))) {
                for (JsonElement e : arr(r.json().getAsJsonObject(), kind[1])) {
                    JsonObject favorite = e.getAsJsonObject();
                    favorite.addProperty("EmployeeNo", employeeNo);
                    favorite.addProperty(kind[2], UUID.randomUUID().toString());
                    store.put(kind[3], favorite, "EmployeeNo", kind[4]);
                }
            }
        }
        return favorites(store, employeeNo);
    }

    /** The posted work order with each termite inspection object as a one-item list, and a null one as none. */
    static JsonObject termiteFormsAsLists(JsonObject workOrder) {
        for (String form : TERMITE_FORMS) {
            JsonElement posted = workOrder.get(form);
            if (posted != null && !posted.isJsonArray()) {
                JsonArray list = new JsonArray();
                if (posted.isJsonObject()) {
                    list.add(posted);
                }
                workOrder.add(form, list);
            }
        }
        return workOrder;
    }
}
