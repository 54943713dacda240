/*
 * Describes one bait-station or physical-barrier product used on a work order. It records the
 * system name, its registration number and how many stations were installed. Boolean flags mark
 * whether the entry is a bait station, is active or is primary, and String fields hold ids and
 * audit data. Setters store values as given with no validation.
 */
package com.info.dreampestservices.NPMA.dto;

public class NPMA_ProductDetailForBaitAndPhysicalBarrier_DTO {

    private String WoNPMAProductDetailId;
    private String WorkorderId;
    /**
     * Defaults to false, so a new instance is treated as not a bait station unless
     * setBaitStation(true) is called.
     */
    private boolean IsBaitStation;
    private boolean IsActive;
    /**
     * Nothing here limits how many entries for one work order are marked primary; that rule, if
     * any, lives with whoever fills these objects.
     */
    private boolean IsPrimary;
    private String NameOfSystem;
    private String EPARegistrationNumber;
    /**
     * A count stored as text, so "3", "three" and null are all accepted; code that adds or
     * compares counts must parse it first and handle the failure.
     */
    private String NumberOfStationInstalled;
    private String CreatedDate;
    private String CreatedBy;
    private String ModifiedDate;
    private String ModifiedBy;

    public String getWoNPMAProductDetailId() {
        return WoNPMAProductDetailId;
    }

    public void setWoNPMAProductDetailId(String value) {
        this.WoNPMAProductDetailId = value;
    }

    public String getWorkorderId() {
        return WorkorderId;
    }

    public void setWorkorderId(String value) {
        this.WorkorderId = value;
    }

    /**
     * Under JavaBeans naming this getter exposes the property baitStation, not the field name
     * IsBaitStation.
     */
    public boolean isBaitStation() {
        return IsBaitStation;
    }

    public void setBaitStation(boolean value) {
        this.IsBaitStation = value;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean value) {
        this.IsActive = value;
    }

    public boolean isPrimary() {
        return IsPrimary;
    }

    public void setPrimary(boolean value) {
        this.IsPrimary = value;
    }

    public String getNameOfSystem() {
        return NameOfSystem;
    }

    public void setNameOfSystem(String value) {
        this.NameOfSystem = value;
    }

    public String getEPARegistrationNumber() {
        return EPARegistrationNumber;
    }

    public void setEPARegistrationNumber(String value) {
        this.EPARegistrationNumber = value;
    }

    public String getNumberOfStationInstalled() {
        return NumberOfStationInstalled;
    }

    public void setNumberOfStationInstalled(String value) {
        this.NumberOfStationInstalled = value;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String value) {
        this.CreatedDate = value;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String value) {
        this.CreatedBy = value;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String value) {
        this.ModifiedDate = value;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String value) {
        this.ModifiedBy = value;
    }
}
