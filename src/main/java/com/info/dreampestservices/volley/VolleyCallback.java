/*
 * Completion callback taking a result flag, optionally with SetupActions, plus a separate
 * customOnSuccess path.
 */
package com.info.dreampestservices.volley;

import com.info.dreampestservices.utills.SetupActions;

public interface VolleyCallback {
    void onSuccess(boolean result);
    void onSuccess(boolean result, SetupActions setupActions);
    void customOnSuccess(boolean result);
}
