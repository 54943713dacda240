/*
 * Describes one image tied to a LeadId, with caption, description, path, type, audit fields,
 * location and graph-related values behind getters and setters that store whatever they are given.
 * Unlike ImagesDetailDTO, CreatedBy and the flags are strings, and no field has an initialiser. As
 * a result every reference field is null, and LeadImageId is 0, until set.
 */
package com.info.dreampestservices.dto;

public class ImagesDetailSalesDTO
{
    private String LeadImageCaption;

    private String Description;

    /**
     * The only primitive field: reads 0 until setLeadImageId is called and can never be null.
     */
    private int LeadImageId;

    private String LeadImagePath;

    private String LeadImageType;

    private String CreatedDate;

    /**
     * A String here, whereas ImagesDetailDTO and ImagesDetailTermiteDTO hold CreatedBy as an int,
     * so copying between them needs a conversion.
     */
    private String CreatedBy;

    private String ModifiedDate;

    private String ModifiedBy;

    private String LeadId;

    /**
     * Latitude and Longitude are text, stored without range or format checks.
     */
    private String Latitude;

    private String Longitude;

    /**
     * IsAddendum, IsSync and IsNewGraph are strings rather than booleans, so readers compare their
     * text and must allow for null.
     */
    private String IsAddendum;

    private String IsSync;

    /**
     * Has no default, so getLeadXmlPath returns null when unset, unlike GraphXmlPath in
     * ImagesDetailDTO, which starts as "".
     */
    private String LeadXmlPath;

    private String IsNewGraph;

    public String getIsNewGraph() {
        return IsNewGraph;
    }

    public void setIsNewGraph(String isNewGraph) {
        IsNewGraph = isNewGraph;
    }

    public String getLeadXmlPath() {
        return LeadXmlPath;
    }

    public void setLeadXmlPath(String leadXmlPath) {
        LeadXmlPath = leadXmlPath;
    }

    public String getIsSync ()
    {
        return IsSync;
    }

    public void setIsSync (String IsSync)
    {
        this.IsSync = IsSync;
    }

    public String getIsAddendum ()
    {
        return IsAddendum;
    }

    public void setIsAddendum (String IsAddendum)
    {
        this.IsAddendum = IsAddendum;
    }

    public String getLatitude ()
    {
        return Latitude;
    }

    public void setLatitude (String Latitude)
    {
        this.Latitude = Latitude;
    }

    public String getLongitude ()
    {
        return Longitude;
    }

    public void setLongitude (String Longitude)
    {
        this.Longitude = Longitude;
    }

    public String getLeadImageCaption ()
    {
        return LeadImageCaption;
    }

    public void setLeadImageCaption (String LeadImageCaption)
    {
        this.LeadImageCaption = LeadImageCaption;
    }

    public String getDescription ()
    {
        return Description;
    }

    public void setDescription (String Description)
    {
        this.Description = Description;
    }

    public int getLeadImageId ()
    {
        return LeadImageId;
    }

    public void setLeadImageId (int LeadImageId)
    {
        this.LeadImageId = LeadImageId;
    }

    public String getLeadImagePath ()
    {
        return LeadImagePath;
    }

    public void setLeadImagePath (String LeadImagePath)
    {
        this.LeadImagePath = LeadImagePath;
    }

    public String getLeadImageType ()
    {
        return LeadImageType;
    }

    public void setLeadImageType (String LeadImageType)
    {
        this.LeadImageType = LeadImageType;
    }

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

    public String getLeadId ()
    {
        return LeadId;
    }

    public void setLeadId (String LeadId)
    {
        this.LeadId = LeadId;
    }

}
