/*
 * Plain holder for one discount applied to a lead: which service and lead it belongs to, its code,
 * name, type and description, its amount or percent, and audit fields. Every accessor reads or
 * writes its field directly, with no validation, parsing or defaults. Amounts, percents, IsActive,
 * IsDiscountPercent and dates are all held as strings, so callers must convert them and check
 * their format themselves. If the class is mapped by field reflection, as Gson does, the keys are
 * these exact capitalized field names.
 */
package com.info.dreampestservices.DoorToDoorSales.activity;

public class D2D_LeadAppliedDiscounts
{

    /**
     * The three boolean fields default to false until set; the rest default to null.
     */
    private boolean IsApplied;
    private boolean ApplicableForInitial;
    private boolean ApplicableForMaintenance;
    private String AccountNo;
    /**
     * Applied initial and maintenance amounts are kept as text exactly as supplied.
     */
    private String AppliedInitialDiscount;
    private String AppliedMaintDiscount;
    private String DiscountAmount;
    private String DiscountCode;
    private String DiscountDescription;
    private String DiscountPercent;
    private String DiscountSysName;
    private String DiscountType;
    /**
     * These two flags are strings rather than booleans, so any test of them is a text comparison
     * chosen by the caller.
     */
    private String IsActive;
    private String IsDiscountPercent;
    private String LeadAppliedDiscountId;
    private String LeadId;
    private String ServiceSysName;
    private String ServiceType;
    private String SoldServiceId;
    private String Name;
    private String CreatedBy;
    /**
     * Dates are stored as unparsed text in whatever format the supplier used.
     */
    private String CreatedDate;
    private String ModifiedBy;
    private String ModifiedDate;

    /**
     * The accessor drops the field's "Is" prefix, giving isApplied and setApplied, while IsActive
     * keeps it as getIsActive.
     */
    public boolean isApplied()
    {
        return IsApplied;
    }

    public void setApplied(boolean applied)
    {
        IsApplied = applied;
    }

    /**
     * Says whether the discount applies to the initial charge; kept separate from maintenance, so
     * both or neither may be true.
     */
    public boolean isApplicableForInitial()
    {
        return ApplicableForInitial;
    }

    public void setApplicableForInitial(boolean applicableForInitial)
    {
        this.ApplicableForInitial = applicableForInitial;
    }

    public boolean isApplicableForMaintenance()
    {
        return ApplicableForMaintenance;
    }

    public void setApplicableForMaintenance(boolean applicableForMaintenance)
    {
        this.ApplicableForMaintenance = applicableForMaintenance;
    }

    public String getAccountNo()
    {
        return AccountNo;
    }

    public void setAccountNo(String accountNo)
    {
        this.AccountNo = accountNo;
    }

    public String getAppliedInitialDiscount()
    {
        return AppliedInitialDiscount;
    }

    public void setAppliedInitialDiscount(String appliedInitialDiscount)
    {
        this.AppliedInitialDiscount = appliedInitialDiscount;
    }

    public String getAppliedMaintDiscount()
    {
        return AppliedMaintDiscount;
    }

    public void setAppliedMaintDiscount(String appliedMaintDiscount)
    {
        this.AppliedMaintDiscount = appliedMaintDiscount;
    }

    public String getDiscountAmount()
    {
        return DiscountAmount;
    }

    public void setDiscountAmount(String discountAmount)
    {
        this.DiscountAmount = discountAmount;
    }

    public String getDiscountCode()
    {
        return DiscountCode;
    }

    public void setDiscountCode(String discountCode)
    {
        this.DiscountCode = discountCode;
    }

    public String getDiscountDescription()
    {
        return DiscountDescription;
    }

    public void setDiscountDescription(String discountDescription)
    {
        this.DiscountDescription = discountDescription;
    }

    public String getDiscountPercent()
    {
        return DiscountPercent;
    }

    public void setDiscountPercent(String discountPercent)
    {
        this.DiscountPercent = discountPercent;
    }

    public String getDiscountSysName()
    {
        return DiscountSysName;
    }

    public void setDiscountSysName(String discountSysName)
    {
        this.DiscountSysName = discountSysName;
    }

    public String getDiscountType()
    {
        return DiscountType;
    }

    public void setDiscountType(String discountType)
    {
        this.DiscountType = discountType;
    }

    public String getIsActive()
    {
        return IsActive;
    }

    public void setIsActive(String isActive)
    {
        this.IsActive = isActive;
    }

    public String getIsDiscountPercent()
    {
        return IsDiscountPercent;
    }

    public void setIsDiscountPercent(String isDiscountPercent)
    {
        this.IsDiscountPercent = isDiscountPercent;
    }

    public String getLeadAppliedDiscountId()
    {
        return LeadAppliedDiscountId;
    }

    public void setLeadAppliedDiscountId(String leadAppliedDiscountId)
    {
        this.LeadAppliedDiscountId = leadAppliedDiscountId;
    }

    public String getLeadId()
    {
        return LeadId;
    }

    public void setLeadId(String leadId)
    {
        this.LeadId = leadId;
    }

    public String getServiceSysName()
    {
        return ServiceSysName;
    }

    public void setServiceSysName(String serviceSysName)
    {
        this.ServiceSysName = serviceSysName;
    }

    public String getServiceType()
    {
        return ServiceType;
    }

    public void setServiceType(String serviceType)
    {
        this.ServiceType = serviceType;
    }

    public String getSoldServiceId()
    {
        return SoldServiceId;
    }

    public void setSoldServiceId(String soldServiceId)
    {
        this.SoldServiceId = soldServiceId;
    }

    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        this.Name = name;
    }

    public String getCreatedBy()
    {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy)
    {
        this.CreatedBy = createdBy;
    }

    public String getCreatedDate()
    {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate)
    {
        this.CreatedDate = createdDate;
    }

    public String getModifiedBy()
    {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy)
    {
        this.ModifiedBy = modifiedBy;
    }

    public String getModifiedDate()
    {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate)
    {
        this.ModifiedDate = modifiedDate;
    }

}
