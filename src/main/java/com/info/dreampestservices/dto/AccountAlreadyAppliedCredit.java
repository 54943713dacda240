/*
 * Holds one applied credit as plain fields (seven text values and one boolean flag) with no checks
 * or derived values. Each getter returns exactly what its setter last stored, or null (false for
 * the flag) if it was never set.
 */
package com.info.dreampestservices.dto;

public class AccountAlreadyAppliedCredit {
    private String AppliedInitialDiscount;

    private String AppliedMaintDiscount;

    /**
     * The amount and percent are kept as text, so no number format is enforced here.
     */
    private String DiscountAmount;

    private String DiscountDescription;

    private String DiscountPercent;

    /**
     * Starts false until setDiscountPercent(boolean) is called. It is stored apart from the
     * DiscountPercent text, and neither one updates the other.
     */
    private boolean IsDiscountPercent;

    private String Name;

    private String SysName;

    public String getAppliedInitialDiscount ()
    {
        return AppliedInitialDiscount;
    }

    public void setAppliedInitialDiscount (String AppliedInitialDiscount)
    {
        this.AppliedInitialDiscount = AppliedInitialDiscount;
    }

    public String getAppliedMaintDiscount ()
    {
        return AppliedMaintDiscount;
    }

    public void setAppliedMaintDiscount (String AppliedMaintDiscount)
    {
        this.AppliedMaintDiscount = AppliedMaintDiscount;
    }

    public String getDiscountAmount ()
    {
        return DiscountAmount;
    }

    public void setDiscountAmount (String DiscountAmount)
    {
        this.DiscountAmount = DiscountAmount;
    }

    public String getDiscountDescription ()
    {
        return DiscountDescription;
    }

    public void setDiscountDescription (String DiscountDescription)
    {
        this.DiscountDescription = DiscountDescription;
    }

    public String getDiscountPercent ()
    {
        return DiscountPercent;
    }

    public void setDiscountPercent (String DiscountPercent)
    {
        this.DiscountPercent = DiscountPercent;
    }

    public boolean isDiscountPercent ()
    {
        return IsDiscountPercent;
    }

    /**
     * Overloads the String setter by parameter type. setDiscountPercent(true) writes this flag,
     * while a String argument writes the DiscountPercent text instead.
     */
    public void setDiscountPercent (boolean IsDiscountPercent)
    {
        this.IsDiscountPercent = IsDiscountPercent;
    }

    public String getName ()
    {
        return Name;
    }

    public void setName (String Name)
    {
        this.Name = Name;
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
