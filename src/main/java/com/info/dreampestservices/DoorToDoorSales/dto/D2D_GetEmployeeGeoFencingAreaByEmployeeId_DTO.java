/*
 * Holds a geofencing area as returned for one employee: shape data for a circle, polygon or
 * rectangle, map center and zoom, mode type, active flag and audit fields. All are Strings with
 * plain getters and setters. It mirrors most fields of D2D_EmployeeGeoFencing_detail_DTO, but
 * keeps the assignment data as one String rather than a list, so values cannot be moved between
 * the two by direct assignment. Nothing in the class validates or parses any field.
 */
package com.info.dreampestservices.DoorToDoorSales.dto;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Field changes
 * break reading previously serialized instances.
 */
public class D2D_GetEmployeeGeoFencingAreaByEmployeeId_DTO  implements Serializable {

    String EmployeeGeoFencingAreaId;
    String CompanyId;
    String CompanyKey;
    String Area;
    String MapZoom;
    String ModeType;
    String MapCenterLatLng;
    String CircleCenter;
    String CircleRadius;
    String PolygonLatLngArray;
    String RectangleSouthWest;
    String RectangleNorthEast;
    /**
     * IsActive is a String, so the caller decides how to read it as a flag. A null here means the
     * field was never set.
     */
    String IsActive;
    String CreatedByName;

    public String getEmployeeGeoFencingAreaId() {
        return EmployeeGeoFencingAreaId;
    }

    public void setEmployeeGeoFencingAreaId(String employeeGeoFencingAreaId) {
        EmployeeGeoFencingAreaId = employeeGeoFencingAreaId;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getMapZoom() {
        return MapZoom;
    }

    public void setMapZoom(String mapZoom) {
        MapZoom = mapZoom;
    }

    public String getModeType() {
        return ModeType;
    }

    public void setModeType(String modeType) {
        ModeType = modeType;
    }

    public String getMapCenterLatLng() {
        return MapCenterLatLng;
    }

    public void setMapCenterLatLng(String mapCenterLatLng) {
        MapCenterLatLng = mapCenterLatLng;
    }

    public String getCircleCenter() {
        return CircleCenter;
    }

    public void setCircleCenter(String circleCenter) {
        CircleCenter = circleCenter;
    }

    /**
     * The radius is kept as text in whatever numeric form the producer wrote, so parse it before
     * comparing or computing with it.
     */
    public String getCircleRadius() {
        return CircleRadius;
    }

    public void setCircleRadius(String circleRadius) {
        CircleRadius = circleRadius;
    }

    public String getPolygonLatLngArray() {
        return PolygonLatLngArray;
    }

    public void setPolygonLatLngArray(String polygonLatLngArray) {
        PolygonLatLngArray = polygonLatLngArray;
    }

    public String getRectangleSouthWest() {
        return RectangleSouthWest;
    }

    public void setRectangleSouthWest(String rectangleSouthWest) {
        RectangleSouthWest = rectangleSouthWest;
    }

    public String getRectangleNorthEast() {
        return RectangleNorthEast;
    }

    public void setRectangleNorthEast(String rectangleNorthEast) {
        RectangleNorthEast = rectangleNorthEast;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getCreatedByName() {
        return CreatedByName;
    }

    public void setCreatedByName(String createdByName) {
        CreatedByName = createdByName;
    }

    /**
     * Here the assignment data is a single String, while D2D_EmployeeGeoFencing_detail_DTO holds
     * it as ArrayList<D2D_EmployeeAreaAssignmentDTO>. Code that copies between the two must
     * convert explicitly, and the caller must parse any structure inside this string.
     */
    public String getEmployeeGeoFencingAreaAssignmentDcs() {
        return EmployeeGeoFencingAreaAssignmentDcs;
    }

    public void setEmployeeGeoFencingAreaAssignmentDcs(String employeeGeoFencingAreaAssignmentDcs) {
        EmployeeGeoFencingAreaAssignmentDcs = employeeGeoFencingAreaAssignmentDcs;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getClientCreatedDate() {
        return ClientCreatedDate;
    }

    public void setClientCreatedDate(String clientCreatedDate) {
        ClientCreatedDate = clientCreatedDate;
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

    public String getClientModifiedDate() {
        return ClientModifiedDate;
    }

    public void setClientModifiedDate(String clientModifiedDate) {
        ClientModifiedDate = clientModifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    /**
     * These audit fields and the assignment string are declared after the accessors, which Java
     * allows. Like the fields above, they have package access and start as null.
     */
    String EmployeeGeoFencingAreaAssignmentDcs;
    String CreatedDate;
    String ClientCreatedDate;
    String CreatedBy;
    String ModifiedDate;
    String ClientModifiedDate;
    String ModifiedBy;

}
