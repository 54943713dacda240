/*
 * Holds one web lead status record as twelve String fields, each with a getter and a setter, plus
 * a toString that prints most of them. It implements Serializable, and every field is null until
 * it is set.
 */
package com.info.dreampestservices.leadNow.dto;

import java.io.Serializable;

public class WebLeadStatusDto implements Serializable {

    private String Name;

    private String ModifiedDate;

    private String IsActive;

    private String CompanyId;

    private String StatusId;

    /**
     * Held as a String, so String.compareTo on two values compares them as text: "10" sorts before
     * "2".
     */
    private String OrderBy;

    private String ModifiedBy;

    private String CreatedBy;

    private String CreatedDate;

    private String IsSystem;

    private String SysName;

    private String ColorCode;



    public String getColorCode() {
        return ColorCode;
    }

    /**
     * Stores the value as given, with no format check.
     */
    public void setColorCode(String colorCode) {
        ColorCode = colorCode;
    }

    public String getName ()
    {
        return Name;
    }

    /**
     * this is required in this setter and the ones after it because the parameter has the field's
     * exact name; setColorCode uses a lowercase parameter instead.
     */
    public void setName (String Name)
    {
        this.Name = Name;
    }

    public String getModifiedDate ()
    {
        return ModifiedDate;
    }

    public void setModifiedDate (String ModifiedDate)
    {
        this.ModifiedDate = ModifiedDate;
    }

    public String getIsActive ()
    {
        return IsActive;
    }

    public void setIsActive (String IsActive)
    {
        this.IsActive = IsActive;
    }

    public String getCompanyId ()
    {
        return CompanyId;
    }

    public void setCompanyId (String CompanyId)
    {
        this.CompanyId = CompanyId;
    }

    public String getStatusId ()
    {
        return StatusId;
    }

    public void setStatusId (String StatusId)
    {
        this.StatusId = StatusId;
    }

    public String getOrderBy ()
    {
        return OrderBy;
    }

    public void setOrderBy (String OrderBy)
    {
        this.OrderBy = OrderBy;
    }

    public String getModifiedBy ()
    {
        return ModifiedBy;
    }

    public void setModifiedBy (String ModifiedBy)
    {
        this.ModifiedBy = ModifiedBy;
    }

    public String getCreatedBy ()
    {
        return CreatedBy;
    }

    public void setCreatedBy (String CreatedBy)
    {
        this.CreatedBy = CreatedBy;
    }

    public String getCreatedDate ()
    {
        return CreatedDate;
    }

    public void setCreatedDate (String CreatedDate)
    {
        this.CreatedDate = CreatedDate;
    }

    public String getIsSystem ()
    {
        return IsSystem;
    }

    public void setIsSystem (String IsSystem)
    {
        this.IsSystem = IsSystem;
    }

    public String getSysName ()
    {
        return SysName;
    }

    public void setSysName (String SysName)
    {
        this.SysName = SysName;
    }

    /**
     * Builds the text by string concatenation, so a null field prints as null, and ColorCode is
     * left out. Example: Name "Open" and StatusId "3" with the rest unset gives "ClassPojo [Name =
     * Open, ModifiedDate = null, IsActive = null, CompanyId = null, StatusId = 3, ...".
     */
    @Override
    public String toString()
    {
        return "ClassPojo [Name = "+Name+", ModifiedDate = "+ModifiedDate+", IsActive = "+IsActive+", CompanyId = "+CompanyId+", StatusId = "+StatusId+", OrderBy = "+OrderBy+", ModifiedBy = "+ModifiedBy+", CreatedBy = "+CreatedBy+", CreatedDate = "+CreatedDate+", IsSystem = "+IsSystem+", SysName = "+SysName+"]";
    }
}
