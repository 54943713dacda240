/*
 * Holds a work order id with its created and modified dates as Strings; getters return what
 * setters stored, or null if unset, and no date format or ordering between the two dates is
 * checked.
 */
package com.info.dreampestservices.dto;

public class AppointmentInfoService_BasicInfoDTO {
    private String WorkorderId;
    private String CreatedDate;
    private String ModifiedDate;

    public String getWorkorderId() {
        return WorkorderId;
    }

    public void setWorkorderId(String workorderId) {
        WorkorderId = workorderId;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }
}
