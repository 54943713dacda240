package com.info.dreampestservices.dto;

import java.io.Serializable;

/**
 * Declares the same first fifteen fields as SubWOIssueRepairDTO, plus the work order ids and two
 * labor ids, but has no amount fields and no Qty. It is not a subclass of that DTO, so values pass
 * between the two only by copying each field. No serialVersionUID is declared, so any change to
 * the members breaks deserialization of instances written earlier.
 */
public class SubWOIssueRepairDTO_Temp implements Serializable
{
    /**
     * String fields start as "", so a getter returns null only after a setter has stored null.
     */
    private String      RepairName = "";
    private boolean     IsCompleted;
    private String      ModifiedBy = "";
    private String      RepairMasterId = "";
    /**
     * CostAdjustment starts as "", not "0.0". Code that parses it as a number must handle the
     * empty case first.
     */
    private String      CostAdjustment = "";
    private String      ModifiedDate = "";
    private String      SubWorkOrderIssueId = "";
    private String      IssueRepairId = "";
    private String      RepairDesc = "";
    private boolean     IsActive;
    private String      CreatedDate = "";
    private String      CreatedBy = "";
    private String      CreatedByDevice = "";
    private boolean     IsWarranty;
    private boolean     CustomerFeedback;

    private String      SubWorkOrderId = "";
    private String      WorkorderId = "";
    private String      RepairLaborId = "";
    /**
     * This field is held independently of RepairLaborId. Nothing in this class keeps the two in
     * step or compares them, so callers must set each one explicitly.
     */
    private String      Current_RepairLaborId = "";

    /**
     * Accessors keep the underscore from the field name, so the bean property name is
     * "current_RepairLaborId".
     */
    public String getCurrent_RepairLaborId() {
        return Current_RepairLaborId;
    }

    public void setCurrent_RepairLaborId(String current_RepairLaborId) {
        Current_RepairLaborId = current_RepairLaborId;
    }

    public String getRepairLaborId() {
        return RepairLaborId;
    }

    public void setRepairLaborId(String repairLaborId) {
        RepairLaborId = repairLaborId;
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
     * Get RepairName Data
     *
     * @return RepairName
     */
    public String getRepairName()
    {
        return RepairName;
    }

    /**
     * Set RepairName Data
     *
     * @param repairName
     */
    public void setRepairName(String repairName)
    {
        this.RepairName = repairName;
    }

    /**
     * Get IsCompleted Data
     *
     * @return IsCompleted
     */
    public boolean getIsCompleted()
    {
        return IsCompleted;
    }

    /**
     * Set IsCompleted Data
     *
     * @param isCompleted
     */
    public void setIsCompleted(boolean isCompleted)
    {
        IsCompleted = isCompleted;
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
     * Get RepairMasterId Data
     *
     * @return RepairMasterId
     */
    public String getRepairMasterId()
    {
        return RepairMasterId;
    }

    /**
     * Set RepairMasterId Data
     *
     * @param repairMasterId
     */
    public void setRepairMasterId(String repairMasterId)
    {
        RepairMasterId = repairMasterId;
    }

    /**
     * Get CostAdjustment Data
     *
     * @return CostAdjustment
     */
    public String getCostAdjustment()
    {
        return CostAdjustment;
    }

    /**
     * Set CostAdjustment Data
     *
     * @param costAdjustment
     */
    public void setCostAdjustment(String costAdjustment)
    {
        CostAdjustment = costAdjustment;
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
     * Get SubWorkOrderIssueId Data
     *
     * @return SubWorkOrderIssueId
     */
    public String getSubWorkOrderIssueId()
    {
        return SubWorkOrderIssueId;
    }

    /**
     * Set SubWorkOrderIssueId Data
     *
     * @param subWorkOrderIssueId
     */
    public void setSubWorkOrderIssueId(String subWorkOrderIssueId)
    {
        SubWorkOrderIssueId = subWorkOrderIssueId;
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
     * Get RepairDesc Data
     *
     * @return RepairDesc
     */
    public String getRepairDesc()
    {
        return RepairDesc;
    }

    /**
     * Set RepairDesc Data
     *
     * @param repairDesc
     */
    public void setRepairDesc(String repairDesc)
    {
        RepairDesc = repairDesc;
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
     * Get CustomerFeedback Data
     *
     * @return CustomerFeedback
     */
    public boolean getCustomerFeedback()
    {
        return CustomerFeedback;
    }

    /**
     * Set CustomerFeedback Data
     *
     * @param customerFeedback
     */
    public void setCustomerFeedback(boolean customerFeedback)
    {
        CustomerFeedback = customerFeedback;
    }

    /**
     * toString leaves out SubWorkOrderId, WorkorderId, RepairLaborId and Current_RepairLaborId. It
     * also uses the same "ClassPojo" label as SubWOIssueRepairDTO, so log lines from the two
     * classes look alike.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [RepairName = " + RepairName + ", IsCompleted = " + IsCompleted + ", ModifiedBy = " + ModifiedBy + ", RepairMasterId = " + RepairMasterId + ", CostAdjustment = " + CostAdjustment + ", ModifiedDate = " + ModifiedDate + ", SubWorkOrderIssueId = " + SubWorkOrderIssueId + ", IssueRepairId = " + IssueRepairId + ", RepairDesc = " + RepairDesc + ", IsActive = " + IsActive + ", CreatedDate = " + CreatedDate + ", CreatedBy = " + CreatedBy + ", CreatedByDevice = " + CreatedByDevice + ", IsWarranty = " + IsWarranty + ", CustomerFeedback = " + CustomerFeedback + "]";
    }
}
