/*
 * Callback asking the listener to delete the item identified by parants.
 */
package com.info.dreampestservices.Interfaces;

public interface DeleteEmail {

    void deleteitem(int parants);
}
