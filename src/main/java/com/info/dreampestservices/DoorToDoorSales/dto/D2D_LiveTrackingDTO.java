/*
 * Holds one location report for an employee: device id, latitude, longitude, speed, IP, creation
 * date and company fields, plus the employee's name and number. All values are Strings behind
 * plain getters and setters, so coordinates and speed must be parsed before any distance or rate
 * calculation. The class does not implement Serializable.
 */
package com.info.dreampestservices.DoorToDoorSales.dto;

public class D2D_LiveTrackingDTO {

    private String EmployeeNo;
    /**
     * EmployeeNos is a separate String beside EmployeeNo, and the class never derives one from the
     * other.
     */
    private String EmployeeNos;
    private String EmployeeLocationId;
    private String DeviceId;
    /**
     * Latitude and Longitude are separate strings, and an empty or null value passes through the
     * accessors unchanged.
     */
    private String Latitude;
    private String Longitude;
    private String Speed;
    private String IP;
    private String CreatedDate;
    private String CompanyId;
    private String CompanyKey;
    private String EmployeeName;

    public String getEmployeeLocationId() {
        return EmployeeLocationId;
    }

    public void setEmployeeLocationId(String employeeLocationId) {
        EmployeeLocationId = employeeLocationId;
    }

    public String getEmployeeNo() {
        return EmployeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        EmployeeNo = employeeNo;
    }

    public String getEmployeeNos() {
        return EmployeeNos;
    }

    public void setEmployeeNos(String employeeNos) {
        EmployeeNos = employeeNos;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getSpeed() {
        return Speed;
    }

    public void setSpeed(String speed) {
        Speed = speed;
    }

    public String getIP() {
        return IP;
    }

    /**
     * The parameter is ip and the field is IP. The names differ in case, so the plain assignment
     * reaches the field without this.
     */
    public void setIP(String ip) {
        IP = ip;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }
}
