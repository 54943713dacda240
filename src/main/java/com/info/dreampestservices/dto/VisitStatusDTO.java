/*
 * Holds one visit status as five text values, each read and written through a getter and setter
 * pair that does no checking or conversion.
 */
package com.info.dreampestservices.dto;

public class VisitStatusDTO {
    /**
     * These fields have package access, so code in this package can bypass the accessors.
     */
    String ColorCode;
    /**
     * Stored as text rather than a boolean, and any value set, null included, is returned
     * unchanged.
     */
    String IsActive;
    String VisitStatusId;
    String VisitStatusName;
    String VisitStatusSysName;

    public String getColorCode() {
        return ColorCode;
    }

    public void setColorCode(String colorCode) {
        ColorCode = colorCode;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getVisitStatusId() {
        return VisitStatusId;
    }

    public void setVisitStatusId(String visitStatusId) {
        VisitStatusId = visitStatusId;
    }

    public String getVisitStatusName() {
        return VisitStatusName;
    }

    public void setVisitStatusName(String visitStatusName) {
        VisitStatusName = visitStatusName;
    }

    public String getVisitStatusSysName() {
        return VisitStatusSysName;
    }

    public void setVisitStatusSysName(String visitStatusSysName) {
        VisitStatusSysName = visitStatusSysName;
    }
}
