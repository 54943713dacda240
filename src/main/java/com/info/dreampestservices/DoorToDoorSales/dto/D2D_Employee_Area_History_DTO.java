/*
 * Holds one history entry for a geofencing area: the area id, a description and two creation
 * timestamps, all as Strings.
 */
package com.info.dreampestservices.DoorToDoorSales.dto;

import java.io.Serializable;

/**
 * The class is Serializable with no serialVersionUID declared, so the JVM derives the id from the
 * fields. Adding or removing a field breaks reading copies serialized earlier.
 */
public class D2D_Employee_Area_History_DTO implements Serializable {

    /**
     * CreatedDate and ClientCreatedDate are independent strings, and nothing here sets one from
     * the other.
     */
    String ClientCreatedDate;
    String CreatedDate;
    String EmployeeGeoFencingAreaId;
    String HistoryDescription;

    public String getClientCreatedDate() {
        return ClientCreatedDate;
    }

    public void setClientCreatedDate(String clientCreatedDate) {
        ClientCreatedDate = clientCreatedDate;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getEmployeeGeoFencingAreaId() {
        return EmployeeGeoFencingAreaId;
    }

    public void setEmployeeGeoFencingAreaId(String employeeGeoFencingAreaId) {
        EmployeeGeoFencingAreaId = employeeGeoFencingAreaId;
    }

    public String getHistoryDescription() {
        return HistoryDescription;
    }

    public void setHistoryDescription(String historyDescription) {
        HistoryDescription = historyDescription;
    }
}
