/*
 * Holds one category entry with its ids, department, flags, names and a JSONArray of services, and
 * makes it Java-serializable. Because org.json's JSONArray is not Serializable, writeObject and
 * readObject carry the services as JSON text placed after the default fields and rebuild the array
 * on read. The two methods must stay in step, writing and reading the same extra object in the
 * same position.
 */
package com.info.dreampestservices.dto;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public class CategoriesDTO implements Serializable {
    private String CompanyId;
    private String CategoryId;
    private String DepartmentId;
    private String DepartmentSysName;
    private String IsActive;
    private String IsSystem;
    private String CompanyKey;
    private String SysName;
    private String Name;
    private JSONArray Services;

    public String getDepartmentId() {
        return DepartmentId;
    }

    public void setDepartmentId(String departmentId) {
        DepartmentId = departmentId;
    }

    public String getDepartmentSysName() {
        return DepartmentSysName;
    }

    public void setDepartmentSysName(String departmentSysName) {
        DepartmentSysName = departmentSysName;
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

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
    }

    public JSONArray getServices() {
        return Services;
    }

    public void setServices(JSONArray services) {
        Services = services;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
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

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    /**
     * Clears Services before default serialization so the JSONArray is never handed to the default
     * mechanism, and restores it in finally so the live object keeps its array even if writing
     * throws.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        JSONArray services = Services;
        Services = null;
        try {
            out.defaultWriteObject();
        } finally {
            Services = services;
        }
        // The array goes out as one String object, or null when there is none; for example, a
        // two-item array is written as its JSON text and parsed back into a two-item array.
        out.writeObject(services == null ? null : services.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String services;
        try {
            services = (String) in.readObject();
        } catch (OptionalDataException e) {
            if (!e.eof) {
                throw e;
            }
            services = null;
        }
        if (services != null) {
            try {
                Services = new JSONArray(services);
            } catch (JSONException e) {
                throw new InvalidObjectException(e.getMessage());
            }
        }
    }
}
