/*
 * Click callback that passes a single String to its listener.
 */
package com.info.dreampestservices.Interfaces;

public interface itemclick {

    public void onClick(String str);
}
