package com.info.dreampestservices.dto;

/**
 * Holds one part line for an issue repair. Unlike SubWOIssueRepairDTO it does not implement
 * Serializable, so Java serialization rejects it.
 */
public class SubWOIssueRepairPartDTO {


    /**
     * Booleans start false, and String fields start as "", so a getter returns null only after a
     * setter has stored null.
     */
    private boolean     IsDefault;
    private String      PartType = "";
    private String      ModelNumber = "";
    private boolean     IsAddedAfterApproval;
    /**
     * Qty and ActualQty are ints starting at 0, and Multiplier and UnitPrice are doubles starting
     * at 0.0. This differs from the text amounts in the repair and labor DTOs: a fresh instance
     * reads as zero with no parsing needed.
     */
    private int         Qty = 0;
    private String      SerialNumber = "";
    private String      InstallationDate = "";
    private String      Manufacturer = "";
    private boolean     IsActive;
    private String      IssueRepairId = "";
    private String      PartCode = "";
    private String      CreatedByDevice = "";
    private String      PartName = "";
    /**
     * A double cannot hold most decimal fractions exactly. For example, 0.1 + 0.2 gives
     * 0.30000000000000004, so totals built from UnitPrice and Multiplier may need rounding before
     * they are shown or compared.
     */
    private double      Multiplier = 0.0;
    private boolean     IsCompleted;
    private String      ModifiedBy = "";
    private double      UnitPrice = 0.0;
    private String      SubWorkOrderIssueId = "";
    private String      ModifiedDate = "";
    /**
     * ActualQty is stored separately from Qty. Nothing in this class derives one from the other or
     * checks that they match.
     */
    private int         ActualQty = 0;
    private String      CreatedDate = "";
    private String      CreatedBy = "";
    private String      PartDesc = "";
    private boolean     IsWarranty;
    private boolean     CustomerFeedback;
    private String      IssueRepairPartId = "";

    private String      WorkorderId = "";
    private String      SubWorkOrderId = "";
    /**
     * This flag starts false. isChangeStdPartPrice/setChangeStdPartPrice and
     * getIsChangeStdPartPrice/setIsChangeStdPartPrice all use this one field.
     */
    private boolean     IsChangeStdPartPrice = false;
    private String      PartCategorySysName = "";

    /**
     * The vendor fields start as "" and do not appear in toString output.
     */
    private String      VendorName = "";
    private String      VendorQuoteNo = "";
    private String      VendorPartNo = "";

    /**
     * Each flag has a short accessor pair here, such as isDefault/setDefault, and a long pair
     * further down, such as getIsDefault/setIsDefault. Both pairs work on the same field, so the
     * "default" and "isDefault" bean properties always hold one value.
     */
    public boolean isDefault()              { return IsDefault;               }
    public void    setDefault(boolean b)    { IsDefault = b;                  }
    public boolean isAddedAfterApproval()   { return IsAddedAfterApproval;    }
    public void    setAddedAfterApproval(boolean b)  { IsAddedAfterApproval = b;       }
    public boolean isActive()               { return IsActive;                }
    public void    setActive(boolean b)     { IsActive = b;                   }
    public boolean isCompleted()            { return IsCompleted;             }
    public void    setCompleted(boolean b)  { IsCompleted = b;                }
    public boolean isWarranty()             { return IsWarranty;              }
    public void    setWarranty(boolean b)   { IsWarranty = b;                 }
    /**
     * CustomerFeedback has no short-form setter; setCustomerFeedback further down is its only
     * writer.
     */
    public boolean isCustomerFeedback()     { return CustomerFeedback;        }

    public boolean isChangeStdPartPrice() {
        return IsChangeStdPartPrice;
    }

    public void setChangeStdPartPrice(boolean changeStdPartPrice) {
        IsChangeStdPartPrice = changeStdPartPrice;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String vendorName) {
        VendorName = vendorName;
    }

    public String getVendorQuoteNo() {
        return VendorQuoteNo;
    }

    public void setVendorQuoteNo(String vendorQuoteNo) {
        VendorQuoteNo = vendorQuoteNo;
    }

    public String getVendorPartNo() {
        return VendorPartNo;
    }

    public void setVendorPartNo(String vendorPartNo) {
        VendorPartNo = vendorPartNo;
    }

    /**
     * This field starts as "" and is not printed by toString.
     */
    public String getPartCategorySysName() {
        return PartCategorySysName;
    }

    public void setPartCategorySysName(String partCategorySysName) {
        PartCategorySysName = partCategorySysName;
    }

    public boolean getIsChangeStdPartPrice() {
        return IsChangeStdPartPrice;
    }

    public void setIsChangeStdPartPrice(boolean isChangeStdPartPrice) {
        IsChangeStdPartPrice = isChangeStdPartPrice;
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
     * Get PartType Data
     *
     * @return PartType
     */
    public String getPartType()
    {
        return PartType;
    }

    /**
     * Set PartType Data
     *
     * @param partType
     */
    public void setPartType(String partType)
    {
        PartType = partType;
    }

    /**
     * Get ModelNumber Data
     *
     * @return ModelNumber
     */
    public String getModelNumber()
    {
        return ModelNumber;
    }

    /**
     * Set ModelNumber Data
     *
     * @param modelNumber
     */
    public void setModelNumber(String modelNumber)
    {
        ModelNumber = modelNumber;
    }

    /**
     * Get IsAddedAfterApproval Data
     *
     * @return IsAddedAfterApproval
     */
    public boolean getIsAddedAfterApproval()
    {
        return IsAddedAfterApproval;
    }

    /**
     * Set IsAddedAfterApproval Data
     *
     * @param isAddedAfterApproval
     */
    public void setIsAddedAfterApproval(boolean isAddedAfterApproval)
    {
        IsAddedAfterApproval = isAddedAfterApproval;
    }

    /**
     * Get Qty Data
     *
     * @return Qty
     */
    public int getQty()
    {
        return Qty;
    }

    /**
     * Set Qty Data
     *
     * @param qty
     */
    public void setQty(int qty)
    {
        Qty = qty;
    }

    /**
     * Get SerialNumber Data
     *
     * @return SerialNumber
     */
    public String getSerialNumber()
    {
        return SerialNumber;
    }

    /**
     * Set SerialNumber Data
     *
     * @param serialNumber
     */
    public void setSerialNumber(String serialNumber)
    {
        SerialNumber = serialNumber;
    }

    /**
     * Get InstallationDate Data
     *
     * @return InstallationDate
     */
    public String getInstallationDate()
    {
        return InstallationDate;
    }

    /**
     * Set InstallationDate Data
     *
     * @param installationDate
     */
    public void setInstallationDate(String installationDate)
    {
        InstallationDate = installationDate;
    }

    /**
     * Get Manufacturer Data
     *
     * @return Manufacturer
     */
    public String getManufacturer()
    {
        return Manufacturer;
    }

    /**
     * Set Manufacturer Data
     *
     * @param manufacturer
     */
    public void setManufacturer(String manufacturer)
    {
        Manufacturer = manufacturer;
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
     * Get PartCode Data
     *
     * @return PartCode
     */
    public String getPartCode()
    {
        return PartCode;
    }

    /**
     * Set PartCode Data
     *
     * @param partCode
     */
    public void setPartCode(String partCode)
    {
        PartCode = partCode;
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
     * Get PartName Data
     *
     * @return PartName
     */
    public String getPartName()
    {
        return PartName;
    }

    /**
     * Set PartName Data
     *
     * @param partName
     */
    public void setPartName(String partName)
    {
        PartName = partName;
    }

    /**
     * Get Multiplier Data
     *
     * @return Multiplier
     */
    public double getMultiplier()
    {
        return Multiplier;
    }

    /**
     * Set Multiplier Data
     *
     * @param multiplier
     */
    public void setMultiplier(double multiplier)
    {
        Multiplier = multiplier;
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
     * Get UnitPrice Data
     *
     * @return UnitPrice
     */
    public double getUnitPrice()
    {
        return UnitPrice;
    }

    /**
     * Set UnitPrice Data
     *
     * @param unitPrice
     */
    public void setUnitPrice(double unitPrice)
    {
        UnitPrice = unitPrice;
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
     * Get ActualQty Data
     *
     * @return ActualQty
     */
    public int getActualQty()
    {
        return ActualQty;
    }

    /**
     * Set ActualQty Data
     *
     * @param actualQty
     */
    public void setActualQty(int actualQty)
    {
        ActualQty = actualQty;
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
     * Get PartDesc Data
     *
     * @return PartDesc
     */
    public String getPartDesc()
    {
        return PartDesc;
    }

    /**
     * Set PartDesc Data
     *
     * @param partDesc
     */
    public void setPartDesc(String partDesc)
    {
        PartDesc = partDesc;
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
     * Get IssueRepairPartId Data
     *
     * @return IssueRepairPartId
     */
    public String getIssueRepairPartId()
    {
        return IssueRepairPartId;
    }

    /**
     * Set IssueRepairPartId Data
     *
     * @param issueRepairPartId
     */
    public void setIssueRepairPartId(String issueRepairPartId)
    {
        IssueRepairPartId = issueRepairPartId;
    }

    /**
     * toString leaves out WorkorderId, SubWorkOrderId, IsChangeStdPartPrice, PartCategorySysName
     * and the vendor fields. Doubles print through Java's default conversion, so a UnitPrice of
     * 12.5 appears as "12.5" and an untouched Multiplier as "0.0".
     */
    @Override
    public String toString()
    {
        return "ClassPojo [IsDefault = " + IsDefault + ", PartType = " + PartType + ", ModelNumber = " + ModelNumber + ", IsAddedAfterApproval = " + IsAddedAfterApproval + ", Qty = " + Qty + ", SerialNumber = " + SerialNumber + ", InstallationDate = " + InstallationDate + ", Manufacturer = " + Manufacturer + ", IsActive = " + IsActive + ", IssueRepairId = " + IssueRepairId + ", PartCode = " + PartCode + ", CreatedByDevice = " + CreatedByDevice + ", PartName = " + PartName + ", Multiplier = " + Multiplier + ", IsCompleted = " + IsCompleted + ", ModifiedBy = " + ModifiedBy + ", UnitPrice = " + UnitPrice + ", SubWorkOrderIssueId = " + SubWorkOrderIssueId + ", ModifiedDate = " + ModifiedDate + ", ActualQty = " + ActualQty + ", CreatedDate = " + CreatedDate + ", CreatedBy = " + CreatedBy + ", PartDesc = " + PartDesc + ", IsWarranty = " + IsWarranty + ", CustomerFeedback = " + CustomerFeedback + ", IssueRepairPartId = " + IssueRepairPartId + "]";
    }
}
