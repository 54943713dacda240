/*
 * Holds one branch entry as five String fields with plain accessors, each null until set.
 */
package com.info.dreampestservices.dto;

public class BranchMasterDTO {

    private String BranchMasterId;
    private String SysName;
    private String Name;
    /**
     * IsActive and IsSystem are strings, not booleans, so whatever text the caller supplies is
     * stored and returned without being interpreted as true or false.
     */
    private String IsActive;
    private String IsSystem;

    public String getBranchMasterId() {
        return BranchMasterId;
    }

    public void setBranchMasterId(String branchMasterId) {
        BranchMasterId = branchMasterId;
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
