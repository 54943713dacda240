// Stand-in endpoints of the termite, Florida, WDO and NPMA inspections (part of the web API
// stand-in, see WebApiServer). A finished work order is posted with its Texas and Florida termite
// inspections as single objects, while the work order download lists them (the device keeps the
// first); the work order post is stored with those two in the download's shape. The WDO and NPMA
// work orders (data/inspectionWorkorders.json) and the opportunities of their proposals
// (data/inspectionLeads.json) are added to the work orders and leads.
package com.info.dreampestservices.webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class InspectApi {
    private static final String[] TERMITE_FORMS = {"TexasTermiteServiceDetail", "FloridaTermiteServiceDetail"};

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
