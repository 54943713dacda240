/*
 * Holds one record that ties an employee to a geofencing area, in nine String fields. Each field
 * is read and written through a plain getter and setter with no checks or conversion. Every value,
 * IsActive included, is a String, so the caller does any flag or number parsing.
 * D2D_EmployeeGeoFencing_detail_DTO keeps a list of these records.
 */
package com.info.dreampestservices.DoorToDoorSales.dto;

public class D2D_EmployeeAreaAssignmentDTO {

    /**
     * Fields have package access and stay null until a setter runs, and classes in this package
     * can read them directly.
     */
    String  CreatedBy;
    String EmployeeGeoFencingAreaAssignmentId;
    String EmployeeGeoFencingAreaId;
    String EmployeeId;
    String EmployeeName;
    String EmployeeNo;
    String EmployeePhoto;
    String IsActive;
    String RoleName;

    public String getCreatedBy() {
        return CreatedBy;
    }

    /**
     * Each setter assigns to the capitalized field, whose name differs from the lowercase
     * parameter only in case, so no this. prefix is needed. If a rename made the two names
     * identical, the line would assign the parameter to itself and the field would stay null.
     */
    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getEmployeeGeoFencingAreaAssignmentId() {
        return EmployeeGeoFencingAreaAssignmentId;
    }

    public void setEmployeeGeoFencingAreaAssignmentId(String employeeGeoFencingAreaAssignmentId) {
        EmployeeGeoFencingAreaAssignmentId = employeeGeoFencingAreaAssignmentId;
    }

    public String getEmployeeGeoFencingAreaId() {
        return EmployeeGeoFencingAreaId;
    }

    public void setEmployeeGeoFencingAreaId(String employeeGeoFencingAreaId) {
        EmployeeGeoFencingAreaId = employeeGeoFencingAreaId;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public String getEmployeeNo() {
        return EmployeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        EmployeeNo = employeeNo;
    }

    public String getEmployeePhoto() {
        return EmployeePhoto;
    }

    public void setEmployeePhoto(String employeePhoto) {
        EmployeePhoto = employeePhoto;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }
}
