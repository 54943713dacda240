/*
 * Completion callback with overloads for a result flag alone, or with SetupActions plus a
 * JSONObject, a reload flag, or a JSONArray with a string; customOnSuccess is a separate path.
 */
package com.info.dreampestservices.volley;

import com.info.dreampestservices.utills.SetupActions;

import org.json.JSONArray;
import org.json.JSONObject;

public interface DoorToDoor_VolleyCallback {
    void onSuccess(boolean result);
    void onSuccess(boolean result, SetupActions setupActions);
    void onSuccess(boolean result, SetupActions setupActions, JSONObject jo);
    void onSuccess(boolean result, SetupActions setupActions, boolean reloadd2dData);
    void onSuccess(boolean result, SetupActions setupActions, JSONArray ja, String string);
    void customOnSuccess(boolean result);
}
