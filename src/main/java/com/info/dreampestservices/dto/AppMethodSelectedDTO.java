/*
 * Holds the same four values as AppMethodInfoDTO plus a boolean IsChecked flag, which starts
 * false. Ids are ints that read as 0 until set; name and active flag are Strings. Accessors only
 * store and return values.
 */
package com.info.dreampestservices.dto;

public class AppMethodSelectedDTO {
    private int ApplicationMethodId;
    private int DepartmentId;

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    private String ApplicationMethodName;
    private String IsActive;
    private boolean IsChecked;

    /**
     * Named getIsChecked rather than isChecked, so JavaBeans tools see a property named isChecked.
     */
    public boolean getIsChecked() {
        return IsChecked;
    }

    public void setIsChecked(boolean checked) {
        IsChecked = checked;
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
