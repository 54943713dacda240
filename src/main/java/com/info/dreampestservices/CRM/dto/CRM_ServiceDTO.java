/*
 * Describes a service and its department with plain getters and setters; IsActive and IsSystem are
 * held as text, while IsPrimary and IsSelect are primitive booleans.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_ServiceDTO {

    /**
     * These flags are Strings, so an unset value is null and any text is accepted unchanged;
     * nothing here turns them into true or false.
     */
    private String IsActive ;
    private String ServiceId ;

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getServiceId() {
        return ServiceId;
    }

    public void setServiceId(String serviceId) {
        ServiceId = serviceId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getServiceSysName() {
        return ServiceSysName;
    }

    public void setServiceSysName(String serviceSysName) {
        ServiceSysName = serviceSysName;
    }

    public String getIsSystem() {
        return IsSystem;
    }

    public void setIsSystem(String isSystem) {
        IsSystem = isSystem;
    }

    private String Name ;
    private String ServiceSysName ;
    private String IsSystem ;

    public String getDepartmentSysName() {
        return DepartmentSysName;
    }

    public void setDepartmentSysName(String departmentSysName) {
        DepartmentSysName = departmentSysName;
    }

    public String getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(String departmentId) {
        DepartmentId = departmentId;
    }

    private String DepartmentSysName ;
    private String DepartmentId ;

    /**
     * Primitive, so it reads false until set. The accessors isPrimary and setPrimary, like
     * isSelect and setSelect, give bean properties named primary and select.
     */
    private boolean IsPrimary ;

    public boolean isPrimary() {
        return IsPrimary;
    }

    public void setPrimary(boolean primary) {
        IsPrimary = primary;
    }

    public boolean isSelect() {
        return IsSelect;
    }

    public void setSelect(boolean select) {
        IsSelect = select;
    }

    private boolean IsSelect ;
}
