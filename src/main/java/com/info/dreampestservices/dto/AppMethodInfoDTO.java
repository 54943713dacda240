/*
 * Holds one application method entry: integer method and department ids, which read as 0 until
 * set, a name, and an active flag kept as a String rather than a boolean. Accessors store and
 * return values unchanged, with no lookups or checks.
 */
package com.info.dreampestservices.dto;

public class AppMethodInfoDTO {
    private int ApplicationMethodId;
    private int DepartmentId;
    private String ApplicationMethodName;
    private String IsActive;

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public int getApplicationMethodId() {
        return ApplicationMethodId;
    }

    public void setApplicationMethodId(int applicationMethodId) {
        ApplicationMethodId = applicationMethodId;
    }

    public int getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(int departmentId) {
        DepartmentId = departmentId;
    }

    public String getApplicationMethodName() {
        return ApplicationMethodName;
    }

    public void setApplicationMethodName(String applicationMethodName) {
        ApplicationMethodName = applicationMethodName;
    }
}
