/*
 * Pairs a dashboard widget's title with its count and value, all strings, set together through the
 * constructor and changeable afterwards through setters.
 */
package com.info.dreampestservices.dto;

public class DashboardSelectedWidgetDTO {

    private String WidgetTitle;

    public String getWidgetCount() {
        return WidgetCount;
    }

    public void setWidgetCount(String widgetCount) {
        WidgetCount = widgetCount;
    }

    public String getWidgetValue() {
        return WidgetValue;
    }

    public void setWidgetValue(String widgetValue) {
        WidgetValue = widgetValue;
    }

    /**
     * Declared after the accessors that use it. Both fields hold whatever the constructor
     * received, including null.
     */
    private String WidgetCount,WidgetValue;

    public String getWidgetTitle() {
        return WidgetTitle;
    }

    public void setWidgetTitle(String widgetTitle) {
        WidgetTitle = widgetTitle;
    }

    /**
     * As the only constructor, it removes Java's default no-argument one, so every instance needs
     * all three values. The third argument, value, is stored in WidgetValue.
     */
    public DashboardSelectedWidgetDTO(String widgetTitle, String widgetCount,String value) {
        WidgetTitle = widgetTitle;
        WidgetCount = widgetCount;
        WidgetValue = value;
    }
}
