/*
 * Declares one no-argument callback, RefreshAdapter, that implementers run on request.
 */
package com.info.dreampestservices.leadNow.interface_;

public interface Refresh_Manage_Lead_Adapter {

    void RefreshAdapter();
}
