/*
 * Callback that passes a chosen lead filter name to whatever runs the search.
 */
package com.info.dreampestservices.CRM.crm_interface;

public interface LeadFilterSearch {

    void leadFilterSearch(String filterName);
}
