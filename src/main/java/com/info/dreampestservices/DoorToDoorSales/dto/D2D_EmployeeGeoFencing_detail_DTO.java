/*
 * Holds a full geofencing area record: its shape data, map view settings, audit fields and the
 * list of employee assignments attached to it. The shape is kept in three groups of string fields
 * side by side, next to ModeType: a circle (center and radius), a polygon (one coordinate string)
 * and a rectangle (two corner strings). Nothing in the class checks which group is filled or
 * whether it agrees with ModeType. Every scalar field is a String behind a getter and setter with
 * no validation.
 */
package com.info.dreampestservices.DoorToDoorSales.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The class is Serializable with no serialVersionUID declared, so the JVM derives the id from the
 * class shape. Any field change breaks reading copies serialized before it.
 */
public class D2D_EmployeeGeoFencing_detail_DTO implements Serializable {

    String Area;
    String CircleCenter;

    public ArrayList<D2D_EmployeeAreaAssignmentDTO> getEmployeeGeoFencingAreaAssignmentDcs() {
        return EmployeeGeoFencingAreaAssignmentDcs;
    }

    /**
     * Replaces the list reference with the one given. Passing null makes the getter return null
     * from then on, and the empty-list default is lost.
     */
    public void setEmployeeGeoFencingAreaAssignmentDcs(ArrayList<D2D_EmployeeAreaAssignmentDTO> employeeGeoFencingAreaAssignmentDcs) {
        EmployeeGeoFencingAreaAssignmentDcs = employeeGeoFencingAreaAssignmentDcs;
    }

    /**
     * Starts as an empty ArrayList, so a fresh instance returns a non-null list and callers can
     * add assignments without calling the setter first.
     */
    ArrayList<D2D_EmployeeAreaAssignmentDTO> EmployeeGeoFencingAreaAssignmentDcs= new ArrayList<>();

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getCircleCenter() {
        return CircleCenter;
    }

    public void setCircleCenter(String circleCenter) {
        CircleCenter = circleCenter;
    }

    public String getCircleRadius() {
        return CircleRadius;
    }

    public void setCircleRadius(String circleRadius) {
        CircleRadius = circleRadius;
    }

    public String getClientCreatedDate() {
        return ClientCreatedDate;
    }

    public void setClientCreatedDate(String clientCreatedDate) {
        ClientCreatedDate = clientCreatedDate;
    }

    public String getClientModifiedDate() {
        return ClientModifiedDate;
    }

    public void setClientModifiedDate(String clientModifiedDate) {
        ClientModifiedDate = clientModifiedDate;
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

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedByName() {
        return CreatedByName;
    }

    public void setCreatedByName(String createdByName) {
        CreatedByName = createdByName;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getEmployeeGeoFencingAreaId() {
        return EmployeeGeoFencingAreaId;
    }

    public void setEmployeeGeoFencingAreaId(String employeeGeoFencingAreaId) {
        EmployeeGeoFencingAreaId = employeeGeoFencingAreaId;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    /**
     * Map center and zoom are separate strings, kept apart from the shape fields.
     */
    public String getMapCenterLatLng() {
        return MapCenterLatLng;
    }

    public void setMapCenterLatLng(String mapCenterLatLng) {
        MapCenterLatLng = mapCenterLatLng;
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

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    /**
     * The polygon is a single String, and this class does not decide how its coordinates are
     * separated, so the code that builds it and the code that reads it must agree on the format.
     */
    public String getPolygonLatLngArray() {
        return PolygonLatLngArray;
    }

    public void setPolygonLatLngArray(String polygonLatLngArray) {
        PolygonLatLngArray = polygonLatLngArray;
    }

    public String getRectangleNorthEast() {
        return RectangleNorthEast;
    }

    public void setRectangleNorthEast(String rectangleNorthEast) {
        RectangleNorthEast = rectangleNorthEast;
    }

    public String getRectangleSouthWest() {
        return RectangleSouthWest;
    }

    public void setRectangleSouthWest(String rectangleSouthWest) {
        RectangleSouthWest = rectangleSouthWest;
    }

    /**
     * These fields are declared after their accessors, which Java allows. All have package access
     * and start as null.
     */
    String CircleRadius;
    String ClientCreatedDate;
    String ClientModifiedDate;
    String CompanyId;
    String CompanyKey;
    String CreatedBy;
    String CreatedByName;
    String CreatedDate;
    String EmployeeGeoFencingAreaId;
    String IsActive;
    String MapCenterLatLng;
    String MapZoom;
    String ModeType;
    String ModifiedBy;
    String ModifiedDate;
    String PolygonLatLngArray;
    String RectangleNorthEast;
    String RectangleSouthWest;


}
