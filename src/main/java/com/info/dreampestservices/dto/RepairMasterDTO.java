/*
 * Holds one repair definition as sixteen String fields: identifiers, name, number and description,
 * standard, after-hours and warranty costs, cost adjustments, labor and helper hours, a department
 * value, a part value and an active flag. Each field has a plain getter and setter, and toString
 * prints fifteen of them. No cost is computed here; any total built from these values is worked
 * out by callers after parsing the text.
 */
package com.info.dreampestservices.dto;

/**
 * There is no constructor and every field is a reference, so a new instance has all fields null.
 */
public class RepairMasterDTO {

    private String CompanyKey;

    private String RepairName;

    /**
     * The four cost fields, RepairStdCost, RepairAftHrsCost, RepairWrntyHrsCost and
     * RepairWrntyAftHrsCost, are independent. Setting one never fills or clears another.
     */
    private String RepairWrntyAftHrsCost;

    /**
     * RepairMasterId is a String here and in RepairPartMasterDTO, but an int in
     * RepairLaborMasterDTO. Matching labor rows to this record needs a text-to-int conversion.
     */
    private String RepairMasterId;

    /**
     * CostAdjustment and PartCostAdjustment are separate values. Nothing here relates them to the
     * cost fields or to each other.
     */
    private String CostAdjustment;

    private String PartCostAdjustment;

    private String RepairAftHrsCost;

    private String RepairWrntyHrsCost;

    private String HelperHours;

    private String DepartmentSysName;

    private String RepairStdCost;

    private String IsActive;

    private String RepairDesc;

    private String RepairNo;

    private String LaborHours;

    /**
     * Part is a single String, not a list of RepairPartMasterDTO objects, and nothing here links
     * it to those part records.
     */
    private String Part;

    /**
     * These PartCostAdjustment accessors name their parameter in lower case, so the unqualified
     * assignment targets the field.
     */
    public String getPartCostAdjustment() {
        return PartCostAdjustment;
    }

    public void setPartCostAdjustment(String partCostAdjustment) {
        PartCostAdjustment = partCostAdjustment;
    }

    public String getCompanyKey ()
    {
        return CompanyKey;
    }

    public void setCompanyKey (String CompanyKey)
    {
        this.CompanyKey = CompanyKey;
    }

    public String getRepairName ()
    {
        return RepairName;
    }

    public void setRepairName (String RepairName)
    {
        this.RepairName = RepairName;
    }

    public String getRepairWrntyAftHrsCost ()
    {
        return RepairWrntyAftHrsCost;
    }

    public void setRepairWrntyAftHrsCost (String RepairWrntyAftHrsCost)
    {
        this.RepairWrntyAftHrsCost = RepairWrntyAftHrsCost;
    }

    public String getRepairMasterId ()
    {
        return RepairMasterId;
    }

    public void setRepairMasterId (String RepairMasterId)
    {
        this.RepairMasterId = RepairMasterId;
    }

    public String getCostAdjustment ()
    {
        return CostAdjustment;
    }

    public void setCostAdjustment (String CostAdjustment)
    {
        this.CostAdjustment = CostAdjustment;
    }

    public String getRepairAftHrsCost ()
    {
        return RepairAftHrsCost;
    }

    public void setRepairAftHrsCost (String RepairAftHrsCost)
    {
        this.RepairAftHrsCost = RepairAftHrsCost;
    }

    public String getRepairWrntyHrsCost ()
    {
        return RepairWrntyHrsCost;
    }

    public void setRepairWrntyHrsCost (String RepairWrntyHrsCost)
    {
        this.RepairWrntyHrsCost = RepairWrntyHrsCost;
    }

    public String getHelperHours ()
    {
        return HelperHours;
    }

    public void setHelperHours (String HelperHours)
    {
        this.HelperHours = HelperHours;
    }

    public String getDepartmentSysName ()
    {
        return DepartmentSysName;
    }

    public void setDepartmentSysName (String DepartmentSysName)
    {
        this.DepartmentSysName = DepartmentSysName;
    }

    public String getRepairStdCost ()
    {
        return RepairStdCost;
    }

    public void setRepairStdCost (String RepairStdCost)
    {
        this.RepairStdCost = RepairStdCost;
    }

    public String getIsActive ()
    {
        return IsActive;
    }

    public void setIsActive (String IsActive)
    {
        this.IsActive = IsActive;
    }

    public String getRepairDesc ()
    {
        return RepairDesc;
    }

    public void setRepairDesc (String RepairDesc)
    {
        this.RepairDesc = RepairDesc;
    }

    public String getRepairNo ()
    {
        return RepairNo;
    }

    public void setRepairNo (String RepairNo)
    {
        this.RepairNo = RepairNo;
    }

    public String getLaborHours ()
    {
        return LaborHours;
    }

    public void setLaborHours (String LaborHours)
    {
        this.LaborHours = LaborHours;
    }

    public String getPart ()
    {
        return Part;
    }

    public void setPart (String Part)
    {
        this.Part = Part;
    }

    @Override
    public String toString()
    {
        // PartCostAdjustment is not among the printed fields, so its value never shows in this
        // output. With no fields set, every printed value is null.
        return "ClassPojo [CompanyKey = "+CompanyKey+", RepairName = "+RepairName+", RepairWrntyAftHrsCost = "+RepairWrntyAftHrsCost+", RepairMasterId = "+RepairMasterId+", CostAdjustment = "+CostAdjustment+", RepairAftHrsCost = "+RepairAftHrsCost+", RepairWrntyHrsCost = "+RepairWrntyHrsCost+", HelperHours = "+HelperHours+", DepartmentSysName = "+DepartmentSysName+", RepairStdCost = "+RepairStdCost+", IsActive = "+IsActive+", RepairDesc = "+RepairDesc+", RepairNo = "+RepairNo+", LaborHours = "+LaborHours+", Part = "+Part+"]";
    }
}
