/*
 * Callback that passes a new image file name to a listener.
 */
package com.info.dreampestservices.Interfaces;

public interface RefreshImageList {
    void addImage(String fileName);
}
