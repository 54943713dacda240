/*
 * Describes one image tied to a WorkorderId: caption, description, path, type, audit fields,
 * location, a graph path and a problem flag. Each has a getter and setter that store values
 * unchanged.
 */
package com.info.dreampestservices.dto;

public class ImagesDetailDTO
{
    private String ImageCaption;

    private String ImageDescription;

    /**
     * WoImageId and CreatedBy are primitive ints, so they read 0 until set and can never be null,
     * while ModifiedBy is a String.
     */
    private int WoImageId;

    private String WoImagePath;

    private String WoImageType;

    private String CreatedDate;

    private int CreatedBy;

    private String ModifiedDate;

    private String ModifiedBy;

    private String WorkorderId;
    /**
     * Coordinates are kept as strings; no range or format check is made.
     */
    private String Latitude;
    private String Longitude;
    /**
     * Starts as an empty string, so getGraphXmlPath returns "" rather than null when no graph path
     * was set.
     */
    private String GraphXmlPath="";

    /**
     * These accessors are declared before the field itself, which Java allows. The getter uses the
     * is prefix because the field is a primitive boolean.
     */
    public boolean isProblemIdentifaction() {
        return IsProblemIdentifaction;
    }

    public void setProblemIdentifaction(boolean problemIdentifaction) {
        IsProblemIdentifaction = problemIdentifaction;
    }

    /**
     * Primitive boolean, false unless set; the explicit initialiser gives the same value Java
     * would assign by default.
     */
    private boolean IsProblemIdentifaction = false;
    public String getGraphXmlPath() {
        return GraphXmlPath;
    }

    public void setGraphXmlPath(String graphXmlPath) {
        GraphXmlPath = graphXmlPath;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }
    public String getImageDescription() {
        return ImageDescription;
    }

    public void setImageDescription(String imageDescription) {
        ImageDescription = imageDescription;
    }

    public String getImageCaption () {
        return ImageCaption;
    }

    public void setImageCaption (String ImageCaption)
    {
        this.ImageCaption = ImageCaption;
    }

    public int getWoImageId ()
    {
        return WoImageId;
    }

    public void setWoImageId (int WoImageId)
    {
        this.WoImageId = WoImageId;
    }

    public String getWoImagePath ()
    {
        return WoImagePath;
    }

    public void setWoImagePath (String WoImagePath)
    {
        this.WoImagePath = WoImagePath;
    }

    public String getWoImageType ()
    {
        return WoImageType;
    }

    public void setWoImageType (String WoImageType)
    {
        this.WoImageType = WoImageType;
    }

    public String getCreatedDate ()
    {
        return CreatedDate;
    }

    public void setCreatedDate (String CreatedDate)
    {
        this.CreatedDate = CreatedDate;
    }

    public int getCreatedBy ()
    {
        return CreatedBy;
    }

    public void setCreatedBy (int CreatedBy)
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

    public String getWorkorderId ()
    {
        return WorkorderId;
    }

    public void setWorkorderId (String WorkorderId)
    {
        this.WorkorderId = WorkorderId;
    }

}
