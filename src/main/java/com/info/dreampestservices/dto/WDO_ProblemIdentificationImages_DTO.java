/*
 * Holds one image record attached to a problem identification within a work order: its stored
 * path, caption and description, a latitude and longitude, a mobile-side id, and audit fields.
 * Values go in and out through paired getters and setters with no checks or conversion. The class
 * does not override toString, so printing it gives Object's default class name and hash.
 */
package com.info.dreampestservices.dto;

public class WDO_ProblemIdentificationImages_DTO {
    private String WorkorderId;
    private String WoImagePath;
    private String CreatedBy;
    private String ImageCaption;
    private String CreatedDate;
    private String ProblemIdentificationId;
    /**
     * Coordinates are Strings, so no numeric range is enforced and a caller must parse them before
     * use.
     */
    private String Latitude;
    private String ImageDescription;
    private String WoImageId;
    private String ModifiedDate;
    private String ModifiedBy;

    private String Longitude;
    private String MobileId;

    public String getWorkorderId() {
        return WorkorderId;
    }

    /**
     * Setters that take a lowercase parameter assign the field directly because the names differ;
     * those that take the capitalised name need this. so the parameter is not assigned to itself.
     */
    public void setWorkorderId(String workorderId) {
        WorkorderId = workorderId;
    }

    public String getWoImagePath() {
        return WoImagePath;
    }

    public void setWoImagePath(String woImagePath) {
        WoImagePath = woImagePath;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public String getImageCaption() {
        return ImageCaption;
    }

    public void setImageCaption(String ImageCaption) {
        this.ImageCaption = ImageCaption;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public String getProblemIdentificationId() {
        return ProblemIdentificationId;
    }

    public void setProblemIdentificationId(String ProblemIdentificationId) {
        this.ProblemIdentificationId = ProblemIdentificationId;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getImageDescription() {
        return ImageDescription;
    }

    public void setImageDescription(String ImageDescription) {
        this.ImageDescription = ImageDescription;
    }

    public String getWoImageId() {
        return WoImageId;
    }

    public void setWoImageId(String WoImageId) {
        this.WoImageId = WoImageId;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String ModifiedDate) {
        this.ModifiedDate = ModifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String ModifiedBy) {
        this.ModifiedBy = ModifiedBy;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public String getMobileId() {
        return MobileId;
    }

    public void setMobileId(String MobileId) {
        this.MobileId = MobileId;
    }
}
