/*
 * Holds one discount record as a plain mutable bean. It has text fields for the discount code,
 * names, description, setup, department, device, account number and work order id. It also has two
 * numeric values and three boolean flags. Getters and setters read and write the fields directly,
 * with no checks or derived values.
 */
package com.info.dreampestservices.dto;

public class MechanicalAccountDiscount_DTO {
    private String CreatedByDevice;

    private String DepartmentSysName;

    private String DiscountCode;

    /**
     * DiscountAmount and DiscountPercent are separate primitive doubles defaulting to 0.0; setting
     * one never clears the other, and the class doesn't tie either to IsDiscountPercent.
     */
    private double DiscountAmount;

    /**
     * Whatever double is passed in is stored as is, with no range check.
     */
    private double DiscountPercent;

    /**
     * Name, SysName, DiscountSetupName and DiscountSetupSysName are four independent strings; none
     * is derived from another.
     */
    private String Name;

    private String DiscountDescription;

    private String DiscountSetupName;

    private String DiscountSetupSysName;

    /**
     * Boolean fields default to false, so a new instance reads as not active, not deleted and not
     * percent-based until set.
     */
    private boolean IsActive;

    private boolean IsDeleted;

    private boolean IsDiscountPercent;

    private String SysName;

    private String AccountNo;
    
    /**
     * Stored as text like AccountNo, with no cross-field check linking the two.
     */
    private String WorkOrderId;

    public String getWorkOrderId ()
    {
        return WorkOrderId;
    }

    public void setWorkOrderId (String WorkOrderId)
    {
        this.WorkOrderId = WorkOrderId;
    }

    public String getDiscountCode() {
        return DiscountCode;
    }

    public void setDiscountCode(String discountCode) {
        DiscountCode = discountCode;
    }

    public double getDiscountPercent() {
        return DiscountPercent;
    }

    public void setDiscountPercent(double discountPercent) {
        DiscountPercent = discountPercent;
    }

    public String getDiscountSetupName() {
        return DiscountSetupName;
    }

    public void setDiscountSetupName(String discountSetupName) {
        DiscountSetupName = discountSetupName;
    }

    public double getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        DiscountAmount = discountAmount;
    }

    public String getName ()
    {
        return Name;
    }

    public void setName (String Name)
    {
        this.Name = Name;
    }

    public String getDepartmentSysName ()
    {
        return DepartmentSysName;
    }

    public void setDepartmentSysName (String DepartmentSysName)
    {
        this.DepartmentSysName = DepartmentSysName;
    }

    public String getDiscountSetupSysName ()
    {
        return DiscountSetupSysName;
    }

    public void setDiscountSetupSysName (String DiscountSetupSysName)
    {
        this.DiscountSetupSysName = DiscountSetupSysName;
    }

    /**
     * Named getIsActive, so JavaBeans introspection derives a property called isActive rather than
     * active; the same holds for getIsDeleted and getIsDiscountPercent.
     */
    public boolean getIsActive ()
    {
        return IsActive;
    }

    public void setIsActive (boolean IsActive)
    {
        this.IsActive = IsActive;
    }

    public String getDiscountDescription ()
    {
        return DiscountDescription;
    }

    public void setDiscountDescription (String DiscountDescription)
    {
        this.DiscountDescription = DiscountDescription;
    }

    public String getCreatedByDevice ()
    {
        return CreatedByDevice;
    }

    public void setCreatedByDevice (String CreatedByDevice)
    {
        this.CreatedByDevice = CreatedByDevice;
    }

    public boolean getIsDeleted ()
    {
        return IsDeleted;
    }

    public void setIsDeleted (boolean IsDeleted)
    {
        this.IsDeleted = IsDeleted;
    }

    public String getAccountNo ()
    {
        return AccountNo;
    }

    public void setAccountNo (String AccountNo)
    {
        this.AccountNo = AccountNo;
    }

    public boolean getIsDiscountPercent ()
    {
        return IsDiscountPercent;
    }

    public void setIsDiscountPercent (boolean IsDiscountPercent)
    {
        this.IsDiscountPercent = IsDiscountPercent;
    }

    public String getSysName ()
    {
        return SysName;
    }

    public void setSysName (String SysName)
    {
        this.SysName = SysName;
    }
}
