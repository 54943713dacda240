/*
 * Describes one task type as six text fields, each with a matching getter and setter.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_TaskTypeDTO {
    /**
     * These fields are public, so callers can bypass the accessors. IsActive and IsSystem are
     * Strings, not booleans, so tests on them must compare text rather than use them directly as
     * conditions.
     */
    public String TaskTypeId, Name, SysName, IsActive, IsSystem, IconName;

    public String getTaskTypeId() {
        return TaskTypeId;
    }

    public void setTaskTypeId(String taskTypeId) {
        TaskTypeId = taskTypeId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSysName() {
        return SysName;
    }

    public void setSysName(String sysName) {
        SysName = sysName;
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

    public String getIconName() {
        return IconName;
    }

    public void setIconName(String iconName) {
        IconName = iconName;
    }
}
