/*
 * Holds one issue entry with its own id and a SubWorkOrderId, equipment details, a priority, an
 * active flag, a company key and audit fields. All of them pass through plain getters and setters
 * with no logic tying one field to another.
 */
package com.info.dreampestservices.dto;

public class GenerateSubWorkOrderIssueDTO {
    /**
     * The String fields start as empty strings, so a fresh object reads "" for its ids, not null.
     */
    private String SubWorkOrderIssueId = "";
    private String SubWorkOrderId = "";
    private String ServiceIssue = "";
    /**
     * Priority is free text; no allowed values or ordering are enforced.
     */
    private String Priority = "";
    /**
     * This is a boxed Boolean with no initializer, so it starts null, not false. Unboxing
     * getIsActive() into a primitive boolean before any setter runs throws NullPointerException.
     */
    private Boolean IsActive;
    private String EquipmentCode = "";
    private String EquipmentName = "";
    private String SerialNumber = "";
    private String ModelNumber = "";
    private String Manufacturer = "";
    private String CompanyKey = "";
    /**
     * The audit dates are strings, kept in whatever format callers supply.
     */
    private String CreatedDate = "";
    private String CreatedBy = "";
    private String ModifiedDate = "";
    private String ModifiedBy = "";




    public String getSubWorkOrderIssueId() {
        return SubWorkOrderIssueId;
    }

    public void setSubWorkOrderIssueId(String subWorkOrderIssueId) {
        SubWorkOrderIssueId = subWorkOrderIssueId;
    }

    public String getSubWorkOrderId() {
        return SubWorkOrderId;
    }

    public void setSubWorkOrderId(String subWorkOrderId) {
        SubWorkOrderId = subWorkOrderId;
    }

    public String getServiceIssue() {
        return ServiceIssue;
    }

    public void setServiceIssue(String serviceIssue) {
        ServiceIssue = serviceIssue;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    /**
     * Under JavaBeans naming, an is-prefixed reader applies only to primitive boolean, so this
     * Boxed Boolean is read through get, giving a property named IsActive.
     */
    public Boolean getIsActive() {
        return IsActive;
    }

    /**
     * Accepts null, which returns the flag to its unset state.
     */
    public void setIsActive(Boolean isActive) {
        IsActive = isActive;
    }

    public String getEquipmentCode() {
        return EquipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        EquipmentCode = equipmentCode;
    }

    public String getEquipmentName() {
        return EquipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        EquipmentName = equipmentName;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public String getModelNumber() {
        return ModelNumber;
    }

    public void setModelNumber(String modelNumber) {
        ModelNumber = modelNumber;
    }

    public String getManufacturer() {
        return Manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        Manufacturer = manufacturer;
    }

    public String getCompanyKey() {
        return CompanyKey;
    }

    /**
     * The company key is plain text, and no check ties it to any other field.
     */
    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    /**
     * Stores the value with no effect on other fields, like every setter in this class.
     */
    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

}
