/*
 * Carries one scheduling availability slot (a date, start and end times, a distance, an
 * employee-only flag, the employee's number and name, and a colour) as strings with plain
 * accessors and no parsing or checks.
 */
package com.info.dreampestservices.DoorToDoorSales.dto;

/**
 * Unlike D2D_AccountDTO, this class is not Serializable, so Java serialization throws
 * NotSerializableException if an instance sits in a field of an object being serialized.
 */
public class D2D_Availability {
    String AvailableDate;
    /**
     * Start and end are separate strings, and nothing ensures EndTime falls after StartTime on
     * AvailableDate.
     */
    String StartTime;
    String EndTime;
    String Distance;
    /**
     * The flag is stored as text, so callers decide how to read it and must allow for null when it
     * was never set.
     */
    String IsEmployeeOnly;
    String EmployeeNo;
    String EmployeeName;
    String Color;

    public String getAvailableDate() {
        return AvailableDate;
    }

    public void setAvailableDate(String availableDate) {
        AvailableDate = availableDate;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public String getIsEmployeeOnly() {
        return IsEmployeeOnly;
    }

    public void setIsEmployeeOnly(String isEmployeeOnly) {
        IsEmployeeOnly = isEmployeeOnly;
    }

    public String getEmployeeNo() {
        return EmployeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        EmployeeNo = employeeNo;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }
}
