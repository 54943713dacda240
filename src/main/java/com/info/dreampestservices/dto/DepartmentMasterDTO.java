/*
 * Describes one department entry as Strings: its id, SysName, display name, active and system
 * markers, branch and department type. Plain getters and setters pass values in and out unchanged,
 * and fields that are never set stay null.
 */
package com.info.dreampestservices.dto;

import java.io.Serializable;

/**
 * Java serialization can write an instance whole because every field is a String, and String is
 * itself serializable.
 */
public class DepartmentMasterDTO  implements Serializable
{
    private String DepartmentMasterId;
    private String SysName;
    private String Name;
    /**
     * IsActive and IsSystem are text rather than booleans, so this class enforces no true/false
     * rule on them.
     */
    private String IsActive;
    private String IsSystem;
    private String BranchSysName;
    private String DepartmentTypeSysName;

    public String getDepartmentTypeSysName() {
        return DepartmentTypeSysName;
    }

    public void setDepartmentTypeSysName(String departmentTypeSysName) {
        DepartmentTypeSysName = departmentTypeSysName;
    }

    public String getBranchSysName() {
        return BranchSysName;
    }

    public void setBranchSysName(String branchSysName) {
        BranchSysName = branchSysName;
    }

    public String getDepartmentMasterId() {
        return DepartmentMasterId;
    }

    public void setDepartmentMasterId(String departmentMasterId) {
        DepartmentMasterId = departmentMasterId;
    }

    public String getSysName() {
        return SysName;
    }

    public void setSysName(String sysName) {
        SysName = sysName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getIsSystem() {
        return IsSystem;
    }

    public void setIsSystem(String isSystem) {
        IsSystem = isSystem;
    }
}
