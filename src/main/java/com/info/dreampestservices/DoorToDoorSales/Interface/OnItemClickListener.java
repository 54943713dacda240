/*
 * Callback contract for reporting a clicked item together with a message string.
 */
package com.info.dreampestservices.DoorToDoorSales.Interface;

public interface OnItemClickListener {
    void onItemClick(String item,String message);
}
