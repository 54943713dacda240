/*
 * Describes one image tied to a WorkorderId, mirroring ImagesDetailDTO except that its id field is
 * WoTexasTermiteImageId and it has no graph path or problem flag. Getters and setters store and
 * return values unchanged. The two int fields read 0 and the rest read null until set.
 */
package com.info.dreampestservices.dto;

public class ImagesDetailTermiteDTO
{
    private String ImageCaption;

    private String ImageDescription;

    /**
     * Primitive int, so an unset id reads 0 and cannot be told apart from an explicit 0.
     */
    private int WoTexasTermiteImageId;

    private String WoImagePath;

    private String WoImageType;

    private String CreatedDate;

    /**
     * An int, while ModifiedBy below is a String; code copying between the two must convert.
     */
    private int CreatedBy;

    private String ModifiedDate;

    private String ModifiedBy;

    private String WorkorderId;
    /**
     * Coordinates are held as strings and not checked here.
     */
    private String Latitude;
    private String Longitude;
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

    public String getImageCaption () {
        return ImageCaption;
    }

    public void setImageCaption (String ImageCaption)
    {
        this.ImageCaption = ImageCaption;
    }
    public String getImageDescription() {
        return ImageDescription;
    }

    public void setImageDescription(String imageDescription) {
        ImageDescription = imageDescription;
    }

    public int getWoTexasTermiteImageId ()
    {
        return WoTexasTermiteImageId;
    }

    public void setWoTexasTermiteImageId (int WoTexasTermiteImageId)
    {
        this.WoTexasTermiteImageId = WoTexasTermiteImageId;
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
