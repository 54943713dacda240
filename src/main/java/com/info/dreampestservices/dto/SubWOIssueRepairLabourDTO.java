package com.info.dreampestservices.dto;

/**
 * Holds one labor line for an issue repair. It does not implement Serializable, so Java
 * serialization rejects it on its own and as a field of a serializable object.
 */
public class SubWOIssueRepairLabourDTO {

    /**
     * String fields start as "", so a getter returns null only after a setter has stored null.
     */
    private String      LaborCostType = "";
    private String      LaborType = "";
    /**
     * IsDefault, IsActive and IsWarranty start false. This class has only getIs/setIs accessors
     * for them, so only the "isDefault"-style bean property names exist here.
     */
    private boolean     IsDefault;
    private String      ModifiedBy = "";
    private String      IssueRepairLaborId = "";
    private String      LaborDescription = "";
    private String      ModifiedDate = "";
    /**
     * LaborCost and LaborHours are text that defaults to "", not "0.0". Double.parseDouble("")
     * throws NumberFormatException, so code that computes with either value must treat empty as
     * its own case.
     */
    private String      LaborCost = "";
    private String      IssueRepairId = "";
    private boolean     IsActive;
    private String      CreatedDate = "";
    private String      CreatedBy = "";
    private String      CreatedByDevice = "";
    private String      LaborHours = "";
    private boolean     IsWarranty;

    /**
     * These ids link the labor line to its work order, sub work order and issue. They start as ""
     * and are absent from toString output.
     */
    private String      WorkorderId = "";
    private String      SubWorkOrderId = "";
    private String      SubWorkOrderIssueId = "";

    public String getSubWorkOrderIssueId() {
        return SubWorkOrderIssueId;
    }

    public void setSubWorkOrderIssueId(String subWorkOrderIssueId) {
        SubWorkOrderIssueId = subWorkOrderIssueId;
    }

    public String getWorkorderId() {
        return WorkorderId;
    }

    public void setWorkorderId(String workorderId) {
        WorkorderId = workorderId;
    }

    public String getSubWorkOrderId() {
        return SubWorkOrderId;
    }

    public void setSubWorkOrderId(String subWorkOrderId) {
        SubWorkOrderId = subWorkOrderId;
    }

    /**
     * Get LaborCostType Data
     *
     * @return LaborCostType
     */
    public String getLaborCostType()
    {
        return LaborCostType;
    }

    /**
     * Set LaborCostType Data
     *
     * @param laborCostType
     */
    public void setLaborCostType(String laborCostType)
    {
        LaborCostType = laborCostType;
    }

    /**
     * Get LaborType Data
     *
     * @return LaborType
     */
    public String getLaborType()
    {
        return LaborType;
    }

    /**
     * Set LaborType Data
     *
     * @param laborType
     */
    public void setLaborType(String laborType)
    {
        LaborType = laborType;
    }

    /**
     * Get IsDefault Data
     *
     * @return IsDefault
     */
    public boolean getIsDefault()
    {
        return IsDefault;
    }

    /**
     * Set IsDefault Data
     *
     * @param isDefault
     */
    public void setIsDefault(boolean isDefault)
    {
        IsDefault = isDefault;
    }

    /**
     * Get ModifiedBy Data
     *
     * @return ModifiedBy
     */
    public String getModifiedBy()
    {
        return ModifiedBy;
    }

    /**
     * Set ModifiedBy Data
     *
     * @param modifiedBy
     */
    public void setModifiedBy(String modifiedBy)
    {
        ModifiedBy = modifiedBy;
    }

    /**
     * Get IssueRepairLaborId Data
     *
     * @return IssueRepairLaborId
     */
    public String getIssueRepairLaborId()
    {
        return IssueRepairLaborId;
    }

    /**
     * Set IssueRepairLaborId Data
     *
     * @param issueRepairLaborId
     */
    public void setIssueRepairLaborId(String issueRepairLaborId)
    {
        IssueRepairLaborId = issueRepairLaborId;
    }

    /**
     * Get LaborDescription Data
     *
     * @return LaborDescription
     */
    public String getLaborDescription()
    {
        return LaborDescription;
    }

    /**
     * Set LaborDescription Data
     *
     * @param laborDescription
     */
    public void setLaborDescription(String laborDescription)
    {
        LaborDescription = laborDescription;
    }

    /**
     * Get ModifiedDate Data
     *
     * @return ModifiedDate
     */
    public String getModifiedDate()
    {
        return ModifiedDate;
    }

    /**
     * Set ModifiedDate Data
     *
     * @param modifiedDate
     */
    public void setModifiedDate(String modifiedDate)
    {
        ModifiedDate = modifiedDate;
    }

    /**
     * Get LaborCost Data
     *
     * @return LaborCost
     */
    public String getLaborCost()
    {
        return LaborCost;
    }

    /**
     * Set LaborCost Data
     *
     * @param laborCost
     */
    public void setLaborCost(String laborCost)
    {
        LaborCost = laborCost;
    }

    /**
     * Get IssueRepairId Data
     *
     * @return IssueRepairId
     */
    public String getIssueRepairId()
    {
        return IssueRepairId;
    }

    /**
     * Set IssueRepairId Data
     *
     * @param issueRepairId
     */
    public void setIssueRepairId(String issueRepairId)
    {
        IssueRepairId = issueRepairId;
    }

    /**
     * Get IsActive Data
     *
     * @return IsActive
     */
    public boolean getIsActive()
    {
        return IsActive;
    }

    /**
     * Set IsActive Data
     *
     * @param isActive
     */
    public void setIsActive(boolean isActive)
    {
        IsActive = isActive;
    }

    /**
     * Get CreatedDate Data
     *
     * @return CreatedDate
     */
    public String getCreatedDate()
    {
        return CreatedDate;
    }

    /**
     * Set CreatedDate Data
     *
     * @param createdDate
     */
    public void setCreatedDate(String createdDate)
    {
        CreatedDate = createdDate;
    }

    /**
     * Get CreatedBy Data
     *
     * @return CreatedBy
     */
    public String getCreatedBy()
    {
        return CreatedBy;
    }

    /**
     * Set CreatedBy Data
     *
     * @param createdBy
     */
    public void setCreatedBy(String createdBy)
    {
        CreatedBy = createdBy;
    }

    /**
     * Get CreatedByDevice Data
     *
     * @return CreatedByDevice
     */
    public String getCreatedByDevice()
    {
        return CreatedByDevice;
    }

    /**
     * Set CreatedByDevice Data
     *
     * @param createdByDevice
     */
    public void setCreatedByDevice(String createdByDevice)
    {
        CreatedByDevice = createdByDevice;
    }

    /**
     * Get LaborHours Data
     *
     * @return LaborHours
     */
    public String getLaborHours()
    {
        return LaborHours;
    }

    /**
     * Set LaborHours Data
     *
     * @param laborHours
     */
    public void setLaborHours(String laborHours)
    {
        LaborHours = laborHours;
    }

    /**
     * Get IsWarranty Data
     *
     * @return IsWarranty
     */
    public boolean getIsWarranty()
    {
        return IsWarranty;
    }

    /**
     * Set IsWarranty Data
     *
     * @param warranty
     */
    public void setIsWarranty(boolean warranty)
    {
        IsWarranty = warranty;
    }

    /**
     * The text covers the fifteen fields declared first. WorkorderId, SubWorkOrderId and
     * SubWorkOrderIssueId are not printed.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [LaborCostType = " + LaborCostType + ", LaborType = " + LaborType + ", IsDefault = " + IsDefault + ", ModifiedBy = " + ModifiedBy + ", IssueRepairLaborId = " + IssueRepairLaborId + ", LaborDescription = " + LaborDescription + ", ModifiedDate = " + ModifiedDate + ", LaborCost = " + LaborCost + ", IssueRepairId = " + IssueRepairId + ", IsActive = " + IsActive + ", CreatedDate = " + CreatedDate + ", CreatedBy = " + CreatedBy + ", CreatedByDevice = " + CreatedByDevice + ", LaborHours = " + LaborHours + ", IsWarranty = " + IsWarranty + "]";
    }
}
