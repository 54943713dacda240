/*
 * Holds one dashboard widget master entry, its id and title, as strings that start as null and
 * change only through their setters.
 */
package com.info.dreampestservices.dto;

public class DashboardWidgetMastersDTO {
    private String MobileDashboardWidgetMasterId;

    private String Title;

    public String getMobileDashboardWidgetMasterId ()
    {
        return MobileDashboardWidgetMasterId;
    }

    public void setMobileDashboardWidgetMasterId (String MobileDashboardWidgetMasterId)
    {
        this.MobileDashboardWidgetMasterId = MobileDashboardWidgetMasterId;
    }

    public String getTitle ()
    {
        return Title;
    }

    public void setTitle (String Title)
    {
        this.Title = Title;
    }

}
