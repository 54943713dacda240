/*
 * Single-value callback that delivers a result of type T to its listener.
 */
package com.info.dreampestservices.Interfaces;

public interface OnResponse<T> {
    void serviceResponse(T t);
}
