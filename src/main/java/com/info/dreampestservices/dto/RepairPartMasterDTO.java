/*
 * Holds one repair part: its ids, code, name, description, unit price and active flag as Strings,
 * plus an int quantity. The accessors only read and assign, and toString prints all eight fields.
 */
package com.info.dreampestservices.dto;

public class RepairPartMasterDTO {

    private String RepairMasterId;

    /**
     * Qty is a primitive int, so a part whose quantity was never set reads as 0. The field and its
     * accessors come before the other fields, which has no effect on access in Java.
     */
    private int Qty;

    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    private String RepairPartMasterId;

    private String IsActive;

    private String PartCode;

    private String PartDesc;

    private String PartName;

    /**
     * UnitPrice is text while Qty is an int. A line total such as 3 times 12.50 needs the caller
     * to parse UnitPrice first.
     */
    private String UnitPrice;

    public String getRepairPartMasterId ()
    {
        return RepairPartMasterId;
    }

    public void setRepairPartMasterId (String RepairPartMasterId)
    {
        this.RepairPartMasterId = RepairPartMasterId;
    }

    public String getIsActive ()
    {
        return IsActive;
    }

    public void setIsActive (String IsActive)
    {
        this.IsActive = IsActive;
    }

    public String getPartCode ()
    {
        return PartCode;
    }

    public void setPartCode (String PartCode)
    {
        this.PartCode = PartCode;
    }

    public String getPartDesc ()
    {
        return PartDesc;
    }

    public void setPartDesc (String PartDesc)
    {
        this.PartDesc = PartDesc;
    }

    public String getPartName ()
    {
        return PartName;
    }

    public void setPartName (String PartName)
    {
        this.PartName = PartName;
    }

    public String getUnitPrice ()
    {
        return UnitPrice;
    }

    public void setUnitPrice (String UnitPrice)
    {
        this.UnitPrice = UnitPrice;
    }

    public String getRepairMasterId ()
    {
        return RepairMasterId;
    }

    public void setRepairMasterId (String RepairMasterId)
    {
        this.RepairMasterId = RepairMasterId;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [Qty = "+Qty+", RepairPartMasterId = "+RepairPartMasterId+", IsActive = "+IsActive+", PartCode = "+PartCode+", PartDesc = "+PartDesc+", PartName = "+PartName+", UnitPrice = "+UnitPrice+", RepairMasterId = "+RepairMasterId+"]";
    }
}
