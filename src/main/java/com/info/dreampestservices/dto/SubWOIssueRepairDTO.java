/*
 * Holds one repair record attached to a sub-work-order issue as a plain serializable bean, with no
 * logic beyond storing and returning values. Every String field starts non-null, so a getter
 * returns null only after its setter was given null. Amounts and quantity are kept as text, and no
 * setter checks or parses them. Each boolean field is reachable through two accessor pairs that
 * share the one field. toString reports only the first fifteen fields.
 */
package com.info.dreampestservices.dto;

import java.io.Serializable;

/**
 * Serializable works with default Java serialization because every field is a String or a
 * primitive boolean.
 */
public class SubWOIssueRepairDTO implements Serializable {

    /**
     * String fields start as "" rather than null, so callers can call String methods on an unset
     * value without a null check.
     */
    private String      RepairName = "";
    /**
     * Primitive booleans default to false, so a fresh instance is not completed, not active, not
     * warranty and has no customer feedback.
     */
    private boolean     IsCompleted;
    private String      ModifiedBy = "";
    private String      RepairMasterId = "";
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

    /**
     * These three link fields are set separately from the issue and repair ids above. They are not
     * printed by toString.
     */
    private String      SubWorkOrderId = "";
    private String      WorkorderId = "";
    private String      RepairLaborId = "";
    /**
     * RepairAmt and the four amounts below start as "0.0", so an unset amount reads as zero. Any
     * text passed to a setter is stored as given.
     */
    private String      RepairAmt = "0.0";

    private String      PartCostAdjustment = "0.0";
    private String      NonStdRepairAmt = "0.0";
    private String      NonStdPartAmt = "0.0";
    private String      NonStdLaborAmt = "0.0";
    /**
     * Qty is text that starts as "" rather than "0.0". Code reading it as a number gets no zero
     * default from this class.
     */
    private String      Qty = "";

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    /**
     * isCompleted and getIsCompleted read the same field, and setCompleted and setIsCompleted
     * write it. The two styles cannot disagree; for example, setCompleted(true) makes
     * getIsCompleted() return true.
     */
    public boolean isCompleted() {
        return IsCompleted;
    }

    public void setCompleted(boolean completed) {
        IsCompleted = completed;
    }

    /**
     * These accessors share IsActive with getIsActive and setIsActive.
     */
    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    /**
     * These accessors share IsWarranty with getIsWarranty and setIsWarranty.
     */
    public boolean isWarranty() {
        return IsWarranty;
    }

    public void setWarranty(boolean warranty) {
        IsWarranty = warranty;
    }

    /**
     * This reads the same field as getCustomerFeedback. The only writer is setCustomerFeedback.
     */
    public boolean isCustomerFeedback() {
        return CustomerFeedback;
    }

    public String getPartCostAdjustment() {
        return PartCostAdjustment;
    }

    public void setPartCostAdjustment(String partCostAdjustment) {
        PartCostAdjustment = partCostAdjustment;
    }

    public String getNonStdRepairAmt() {
        return NonStdRepairAmt;
    }

    public void setNonStdRepairAmt(String nonStdRepairAmt) {
        NonStdRepairAmt = nonStdRepairAmt;
    }

    public String getNonStdPartAmt() {
        return NonStdPartAmt;
    }

    public void setNonStdPartAmt(String nonStdPartAmt) {
        NonStdPartAmt = nonStdPartAmt;
    }

    public String getNonStdLaborAmt() {
        return NonStdLaborAmt;
    }

    public void setNonStdLaborAmt(String nonStdLaborAmt) {
        NonStdLaborAmt = nonStdLaborAmt;
    }

    public String getRepairAmt() {
        return RepairAmt;
    }

    public void setRepairAmt(String repairAmt) {
        RepairAmt = repairAmt;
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
    public String getRepairName() {
        return RepairName;
    }

    /**
     * Set RepairName Data
     *
     * @param repairName
     */
    public void setRepairName(String repairName) {
        this.RepairName = repairName;
    }

    /**
     * Get IsCompleted Data
     *
     * @return IsCompleted
     */
    public boolean getIsCompleted() {
        return IsCompleted;
    }

    /**
     * Set IsCompleted Data
     *
     * @param isCompleted
     */
    public void setIsCompleted(boolean isCompleted) {
        IsCompleted = isCompleted;
    }

    /**
     * Get ModifiedBy Data
     *
     * @return ModifiedBy
     */
    public String getModifiedBy() {
        return ModifiedBy;
    }

    /**
     * Set ModifiedBy Data
     *
     * @param modifiedBy
     */
    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    /**
     * Get RepairMasterId Data
     *
     * @return RepairMasterId
     */
    public String getRepairMasterId() {
        return RepairMasterId;
    }

    /**
     * Set RepairMasterId Data
     *
     * @param repairMasterId
     */
    public void setRepairMasterId(String repairMasterId) {
        RepairMasterId = repairMasterId;
    }

    /**
     * Get CostAdjustment Data
     *
     * @return CostAdjustment
     */
    public String getCostAdjustment() {
        return CostAdjustment;
    }

    /**
     * Set CostAdjustment Data
     *
     * @param costAdjustment
     */
    public void setCostAdjustment(String costAdjustment) {
        CostAdjustment = costAdjustment;
    }

    /**
     * Get ModifiedDate Data
     *
     * @return ModifiedDate
     */
    public String getModifiedDate() {
        return ModifiedDate;
    }

    /**
     * Set ModifiedDate Data
     *
     * @param modifiedDate
     */
    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    /**
     * Get SubWorkOrderIssueId Data
     *
     * @return SubWorkOrderIssueId
     */
    public String getSubWorkOrderIssueId() {
        return SubWorkOrderIssueId;
    }

    /**
     * Set SubWorkOrderIssueId Data
     *
     * @param subWorkOrderIssueId
     */
    public void setSubWorkOrderIssueId(String subWorkOrderIssueId) {
        SubWorkOrderIssueId = subWorkOrderIssueId;
    }

    /**
     * Get IssueRepairId Data
     *
     * @return IssueRepairId
     */
    public String getIssueRepairId() {
        return IssueRepairId;
    }

    /**
     * Set IssueRepairId Data
     *
     * @param issueRepairId
     */
    public void setIssueRepairId(String issueRepairId) {
        IssueRepairId = issueRepairId;
    }

    /**
     * Get RepairDesc Data
     *
     * @return RepairDesc
     */
    public String getRepairDesc() {
        return RepairDesc;
    }

    /**
     * Set RepairDesc Data
     *
     * @param repairDesc
     */
    public void setRepairDesc(String repairDesc) {
        RepairDesc = repairDesc;
    }

    /**
     * Get IsActive Data
     *
     * @return IsActive
     */
    public boolean getIsActive() {
        return IsActive;
    }

    /**
     * Set IsActive Data
     *
     * @param isActive
     */
    public void setIsActive(boolean isActive) {
        IsActive = isActive;
    }

    /**
     * Get CreatedDate Data
     *
     * @return CreatedDate
     */
    public String getCreatedDate() {
        return CreatedDate;
    }

    /**
     * Set CreatedDate Data
     *
     * @param createdDate
     */
    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    /**
     * Get CreatedBy Data
     *
     * @return CreatedBy
     */
    public String getCreatedBy() {
        return CreatedBy;
    }

    /**
     * Set CreatedBy Data
     *
     * @param createdBy
     */
    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    /**
     * Get CreatedByDevice Data
     *
     * @return CreatedByDevice
     */
    public String getCreatedByDevice() {
        return CreatedByDevice;
    }

    /**
     * Set CreatedByDevice Data
     *
     * @param createdByDevice
     */
    public void setCreatedByDevice(String createdByDevice) {
        CreatedByDevice = createdByDevice;
    }

    /**
     * Get IsWarranty Data
     *
     * @return IsWarranty
     */
    public boolean getIsWarranty() {
        return IsWarranty;
    }

    /**
     * Set IsWarranty Data
     *
     * @param warranty
     */
    public void setIsWarranty(boolean warranty) {
        IsWarranty = warranty;
    }

    /**
     * Get CustomerFeedback Data
     *
     * @return CustomerFeedback
     */
    public boolean getCustomerFeedback() {
        return CustomerFeedback;
    }

    /**
     * Set CustomerFeedback Data
     *
     * @param customerFeedback
     */
    public void setCustomerFeedback(boolean customerFeedback) {
        CustomerFeedback = customerFeedback;
    }

    /**
     * The "ClassPojo" label and field list are fixed text. Fields added after CustomerFeedback,
     * such as the ids, amounts and Qty, must be appended by hand to appear in the output.
     */
    @Override
    public String toString() {
        // Booleans print as true or false, and unset Strings print as nothing after "= ". For
        // example, a fresh instance begins "ClassPojo [RepairName = , IsCompleted = false".
        return "ClassPojo [RepairName = " + RepairName + ", IsCompleted = " + IsCompleted + ", ModifiedBy = " + ModifiedBy + ", RepairMasterId = " + RepairMasterId + ", CostAdjustment = " + CostAdjustment + ", ModifiedDate = " + ModifiedDate + ", SubWorkOrderIssueId = " + SubWorkOrderIssueId + ", IssueRepairId = " + IssueRepairId + ", RepairDesc = " + RepairDesc + ", IsActive = " + IsActive + ", CreatedDate = " + CreatedDate + ", CreatedBy = " + CreatedBy + ", CreatedByDevice = " + CreatedByDevice + ", IsWarranty = " + IsWarranty + ", CustomerFeedback = " + CustomerFeedback + "]";
    }
}
