/*
 * Holds one repair labor entry: two int ids, labor and helper hours as text, active and default
 * flags as text, a title and an image path. The methods only store and return these values, and
 * toString prints all eight.
 */
package com.info.dreampestservices.dto;

public class RepairLaborMasterDTO {

    /**
     * HelperHours and LaborHours are text, so summing them needs the caller to parse each value.
     */
    private String HelperHours;

    /**
     * The ids are primitive ints, so an unset id reads as 0 and cannot be told apart from a stored
     * 0. RepairMasterDTO keeps RepairMasterId as a String, so linking the two needs a conversion
     * such as Integer.parseInt.
     */
    private int RepairLaborMasterId;

    private String IsActive;

    private String IsDefault;

    private String LaborHours;

    private String RepirLaborImagePath;

    private String RepairLaborTitle;

    private int RepairMasterId;

    public String getHelperHours ()
    {
        return HelperHours;
    }

    public void setHelperHours (String HelperHours)
    {
        this.HelperHours = HelperHours;
    }

    public int getRepairLaborMasterId ()
    {
        return RepairLaborMasterId;
    }

    public void setRepairLaborMasterId (int RepairLaborMasterId)
    {
        this.RepairLaborMasterId = RepairLaborMasterId;
    }

    public String getIsActive ()
    {
        return IsActive;
    }

    public void setIsActive (String IsActive)
    {
        this.IsActive = IsActive;
    }

    public String getIsDefault ()
    {
        return IsDefault;
    }

    public void setIsDefault (String IsDefault)
    {
        this.IsDefault = IsDefault;
    }

    public String getLaborHours ()
    {
        return LaborHours;
    }

    public void setLaborHours (String LaborHours)
    {
        this.LaborHours = LaborHours;
    }

    public String getRepirLaborImagePath ()
    {
        return RepirLaborImagePath;
    }

    public void setRepirLaborImagePath (String RepirLaborImagePath)
    {
        this.RepirLaborImagePath = RepirLaborImagePath;
    }

    public String getRepairLaborTitle ()
    {
        return RepairLaborTitle;
    }

    public void setRepairLaborTitle (String RepairLaborTitle)
    {
        this.RepairLaborTitle = RepairLaborTitle;
    }

    public int getRepairMasterId ()
    {
        return RepairMasterId;
    }

    public void setRepairMasterId (int RepairMasterId)
    {
        this.RepairMasterId = RepairMasterId;
    }

    @Override
    public String toString()
    {
        // The printed label is ClassPojo, the same label used by RepairMasterDTO,
        // RepairPartMasterDTO and Routes_DTO. A logged line therefore does not show which of these
        // types produced it.
        return "ClassPojo [HelperHours = "+HelperHours+", RepairLaborMasterId = "+RepairLaborMasterId+", IsActive = "+IsActive+", IsDefault = "+IsDefault+", LaborHours = "+LaborHours+", RepirLaborImagePath = "+RepirLaborImagePath+", RepairLaborTitle = "+RepairLaborTitle+", RepairMasterId = "+RepairMasterId+"]";
    }
}
