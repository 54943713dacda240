/*
 * Describes one image attached to a lead: its numeric id, path, type, caption, description,
 * coordinates, status-like fields and audit fields, plus a lead id and an XML path. Everything
 * except the image id is a String, so fields such as IsAddendum and IsSync carry whatever text the
 * producer set. The class implements Serializable, so an instance can go through Java
 * serialization as a whole.
 */
package com.info.dreampestservices.DoorToDoorSales.dto;

import java.io.Serializable;

public class D2D_ImageDetailSalesDTO  implements Serializable {

    /**
     * This is the only primitive field, so an unset instance reports 0 rather than null. This
     * class alone cannot tell an id of 0 from a missing id.
     */
    private int LeadImageId;
    private String LeadImagePath;
    private String LeadImageType;
    private String CreatedDate;
    private String CreatedBy;
    private String ModifiedDate;
    private String ModifiedBy;
    private String LeadImageCaption;
    private String Description;
    private String Latitude;
    private String Longitude;
    private String IsAddendum;
    private String IsSync;
    /**
     * The field name is lowercase, unlike its neighbours, so its setter needs this. to tell the
     * field from the parameter of the same name. The accessors still use the capitalized
     * getIsNewGraph and setIsNewGraph form.
     */
    private String isNewGraph;

    /**
     * LeadId has package access, unlike the private fields above, so classes in this package can
     * read or write it without the accessors.
     */
    String LeadId;

    public int getLeadImageId() {
        return LeadImageId;
    }

    public void setLeadImageId(int leadImageId) {
        LeadImageId = leadImageId;
    }

    public String getLeadImagePath() {
        return LeadImagePath;
    }

    public void setLeadImagePath(String leadImagePath) {
        LeadImagePath = leadImagePath;
    }

    public String getLeadImageType() {
        return LeadImageType;
    }

    public void setLeadImageType(String leadImageType) {
        LeadImageType = leadImageType;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getLeadImageCaption() {
        return LeadImageCaption;
    }

    public void setLeadImageCaption(String leadImageCaption) {
        LeadImageCaption = leadImageCaption;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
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

    public String getIsAddendum() {
        return IsAddendum;
    }

    public void setIsAddendum(String isAddendum) {
        IsAddendum = isAddendum;
    }

    public String getIsSync() {
        return IsSync;
    }

    public void setIsSync(String isSync) {
        IsSync = isSync;
    }

    public String getIsNewGraph() {
        return isNewGraph;
    }

    public void setIsNewGraph(String isNewGraph) {
        this.isNewGraph = isNewGraph;
    }

    public String getLeadXmlPath() {
        return leadXmlPath;
    }

    public void setLeadXmlPath(String leadXmlPath) {
        this.leadXmlPath = leadXmlPath;
    }

    /**
     * The field is declared after its accessors, which Java allows. Its setter uses this. for the
     * same reason as isNewGraph, because the parameter has the same name.
     */
    private String leadXmlPath;

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }
}
