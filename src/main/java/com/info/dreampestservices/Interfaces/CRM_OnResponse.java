/*
 * Callback that hands two typed values from a response to its listener.
 */
package com.info.dreampestservices.Interfaces;

public interface CRM_OnResponse<T1, T2> {
    void serviceResponse(T1 t1, T2 t2);
}
