/*
 * Holds one master entry with company, department, title, type, description, discount, months,
 * step order, unit charges and an active flag, all stored as Strings behind plain accessor pairs.
 */
package com.info.dreampestservices.dto;

public class PSP_MasterDTO {
    private String CompanyId;
    private String DepartmentSysName;

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getDepartmentSysName() {
        return DepartmentSysName;
    }

    public void setDepartmentSysName(String departmentSysName) {
        DepartmentSysName = departmentSysName;
    }

    /**
     * The only lowercase field; its setter needs this. because the parameter has the same name and
     * the assignment would otherwise target the parameter itself.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private String description;

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getMonths() {
        return Months;
    }

    public void setMonths(String months) {
        Months = months;
    }

    public String getPSPMasterId() {
        return PSPMasterId;
    }

    /**
     * The parameter shares the field's name, so this. is what makes the assignment reach the
     * field.
     */
    public void setPSPMasterId(String PSPMasterId) {
        this.PSPMasterId = PSPMasterId;
    }

    public String getStepOrder() {
        return StepOrder;
    }

    public void setStepOrder(String stepOrder) {
        StepOrder = stepOrder;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getUnitCharges() {
        return UnitCharges;
    }

    public void setUnitCharges(String unitCharges) {
        UnitCharges = unitCharges;
    }

    public String getOtherUnitCharges() {
        return OtherUnitCharges;
    }

    public void setOtherUnitCharges(String otherUnitCharges) {
        OtherUnitCharges = otherUnitCharges;
    }

    /**
     * Numeric-looking values such as Discount, Months, StepOrder and UnitCharges are text, so
     * callers must parse them before arithmetic, and sorting them as text puts "10" before "9".
     */
    private String Discount;
    /**
     * IsActive is text as well, so any active check depends on the exact string stored; it is null
     * until set.
     */
    private String IsActive;
    private String Months;
    private String PSPMasterId;
    private String StepOrder;
    private String Title;
    private String Type;
    private String UnitCharges;
    private String OtherUnitCharges;

}
