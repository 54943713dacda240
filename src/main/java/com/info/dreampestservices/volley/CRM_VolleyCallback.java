/*
 * Completion callback taking a result flag, optionally with SetupActions and the raw response
 * string, plus a separate customOnSuccess path.
 */
package com.info.dreampestservices.volley;

import com.info.dreampestservices.utills.SetupActions;

public interface CRM_VolleyCallback {
    void onSuccess(boolean result);
    void onSuccess(boolean result, SetupActions setupActions);
    void onSuccess(boolean result, SetupActions setupActions, String responseString);
    void customOnSuccess(boolean result);
}
