/*
 * Holds one detail row of a service package: regular and minimum costs for the package and its
 * maintenance, frequency, audit fields and a ServicePackageDc string, each with a plain getter and
 * setter. All values are Strings and nothing is checked. A minimum cost need not be below its
 * cost, and empty or null values pass through unchanged.
 */
package com.info.dreampestservices.dto;

public class SalesServicesPakageDetailsDTO
{
    private String PackageCost;
    private String MinPackageCost;
    /**
     * PackageDetailId identifies this row, while ServicePackageId is a separate field with the
     * same name as the one in SalesServicesPakageDTO; no link between the two is enforced here.
     */
    private String PackageDetailId;
    private String ServicePackageId;
    private String FrequencyId;
    /**
     * FrequencyName sits beside FrequencyId with no check that the two agree; each setter changes
     * only its own field.
     */
    private String FrequencyName;
    private String CreatedBy;
    private String CreatedDate;
    /**
     * Maintenance costs are stored as text like the package costs, so a value such as "35" must be
     * converted before it can be summed with PackageCost.
     */
    private String PackageMaintCost;
    private String MinPackageMaintCost;
    private String ModifiedBy;
    private String ModifiedDate;
    private String ServicePackageDc;

    public String getMinPackageCost ()
    {
        return MinPackageCost;
    }

    public void setMinPackageCost (String MinPackageCost)
    {
        this.MinPackageCost = MinPackageCost;
    }

    public String getMinPackageMaintCost ()
    {
        return MinPackageMaintCost;
    }

    public void setMinPackageMaintCost (String MinPackageMaintCost)
    {
        this.MinPackageMaintCost = MinPackageMaintCost;
    }

    public String getPackageMaintCost ()
    {
        return PackageMaintCost;
    }

    public void setPackageMaintCost (String PackageMaintCost)
    {
        this.PackageMaintCost = PackageMaintCost;
    }

    public String getPackageDetailId ()
    {
        return PackageDetailId;
    }

    public void setPackageDetailId (String PackageDetailId)
    {
        this.PackageDetailId = PackageDetailId;
    }

    public String getServicePackageId ()
    {
        return ServicePackageId;
    }

    public void setServicePackageId (String ServicePackageId)
    {
        this.ServicePackageId = ServicePackageId;
    }

    public String getFrequencyId ()
    {
        return FrequencyId;
    }

    public void setFrequencyId (String FrequencyId)
    {
        this.FrequencyId = FrequencyId;
    }

    public String getFrequencyName ()
    {
        return FrequencyName;
    }

    public void setFrequencyName (String FrequencyName)
    {
        this.FrequencyName = FrequencyName;
    }

    public String getPackageCost ()
    {
        return PackageCost;
    }

    public void setPackageCost (String PackageCost)
    {
        this.PackageCost = PackageCost;
    }

    public String getServicePackageDc ()
    {
        return ServicePackageDc;
    }

    public void setServicePackageDc (String ServicePackageDc)
    {
        this.ServicePackageDc = ServicePackageDc;
    }

    /**
     * Audit dates are plain strings in whatever format the caller supplies; no parsing or time
     * zone handling happens here.
     */
    public String getCreatedDate ()
    {
        return CreatedDate;
    }

    public void setCreatedDate (String CreatedDate)
    {
        this.CreatedDate = CreatedDate;
    }

    public String getCreatedBy ()
    {
        return CreatedBy;
    }

    public void setCreatedBy (String CreatedBy)
    {
        this.CreatedBy = CreatedBy;
    }

    public String getModifiedDate ()
    {
        return ModifiedDate;
    }

    public void setModifiedDate (String ModifiedDate)
    {
        this.ModifiedDate = ModifiedDate;
    }

    public String getModifiedBy ()
    {
        return ModifiedBy;
    }

    public void setModifiedBy (String ModifiedBy)
    {
        this.ModifiedBy = ModifiedBy;
    }
}
