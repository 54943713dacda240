package com.info.dreampestservices.Interfaces;

/**
 * define a listener interface to  act on success of volley request
 */
public interface VolleyCallback {
    /**
     * Implementers must provide both success hooks; each passes one flag.
     */
    void onSuccess(boolean flag);

    void customOnSuccess(boolean flag);
}
