/*
 * Holds one pricing lookup row: text identifiers for account, service address, department and
 * category, plus a numeric range and a multiplier. Fields are read and written through plain
 * getters and setters, and toString renders all nine values on one line.
 */
package com.info.dreampestservices.dto;

public class LookupPricingMasterDTO {
    private String AccountNumber;

    private String CategorySysName;

    private String DepartmentSysName;

    /**
     * A flag stored as text, not boolean, so it is compared as a string.
     */
    private String IsStandard;

    private String LookupPricingId;

    /**
     * Primitive doubles default to 0.0 rather than null, so an unset Multiplier, RangeFrom or
     * RangeTo can't be told apart from a real zero.
     */
    private double Multiplier;

    /**
     * The class doesn't check that RangeFrom is at most RangeTo and holds no rule on whether
     * either end is inclusive.
     */
    private double RangeFrom;

    private double RangeTo;

    private String ServiceAddressId;

    public String getAccountNumber ()
    {
        return AccountNumber;
    }

    public void setAccountNumber (String AccountNumber)
    {
        this.AccountNumber = AccountNumber;
    }

    public String getServiceAddressId() {
        return ServiceAddressId;
    }

    public void setServiceAddressId(String serviceAddressId) {
        ServiceAddressId = serviceAddressId;
    }

    public double getRangeTo ()
    {
        return RangeTo;
    }

    public void setRangeTo (double RangeTo)
    {
        this.RangeTo = RangeTo;
    }

    public String getDepartmentSysName ()
    {
        return DepartmentSysName;
    }

    public void setDepartmentSysName (String DepartmentSysName)
    {
        this.DepartmentSysName = DepartmentSysName;
    }

    public double getRangeFrom ()
    {
        return RangeFrom;
    }

    public void setRangeFrom (double RangeFrom)
    {
        this.RangeFrom = RangeFrom;
    }

    public String getIsStandard ()
    {
        return IsStandard;
    }

    public void setIsStandard (String IsStandard)
    {
        this.IsStandard = IsStandard;
    }

    public double getMultiplier ()
    {
        return Multiplier;
    }

    public void setMultiplier (double Multiplier)
    {
        this.Multiplier = Multiplier;
    }

    public String getLookupPricingId ()
    {
        return LookupPricingId;
    }

    public void setLookupPricingId (String LookupPricingId)
    {
        this.LookupPricingId = LookupPricingId;
    }

    public String getCategorySysName ()
    {
        return CategorySysName;
    }

    public void setCategorySysName (String CategorySysName)
    {
        this.CategorySysName = CategorySysName;
    }
    /**
     * Builds a bracketed list of name = value pairs. A Multiplier of 1.5 prints as "Multiplier =
     * 1.5", an unset one as "Multiplier = 0.0", and a null String field as "null".
     */
    @Override
    public String toString()
    {
        return "ClassPojo [RangeTo = "+RangeTo+", DepartmentSysName = "+DepartmentSysName+", RangeFrom = "+RangeFrom+", IsStandard = "+IsStandard+", Multiplier = "+Multiplier+", LookupPricingId = "+LookupPricingId+", CategorySysName = "+CategorySysName+", AccountNumber = "+AccountNumber+", ServiceAddressId = "+ServiceAddressId+"]";
    }
}
