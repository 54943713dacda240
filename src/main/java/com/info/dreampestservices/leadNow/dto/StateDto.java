/*
 * Describes one state: its id, name, short name and system name, its country id, a
 * CountryMasterExtDc string, and created and modified audit values. Each field is a private string
 * with no initializer, so all read null until set. The accessors copy values in and out without
 * checks or conversion.
 */
package com.info.dreampestservices.leadNow.dto;

public class StateDto {
    private String CountryId;

    /**
     * Typed as String, so whatever is placed here is kept as text and not as a nested object.
     */
    private String CountryMasterExtDc;

    private String CreatedDate;

    private String CreatedBy;

    private String ModifiedDate;

    private String ModifiedBy;

    private String StateShortName;

    private String Name;

    private String StateId;

    /**
     * StateSysName, StateShortName and Name are stored separately, and none is derived from
     * another.
     */
    private String StateSysName;

    public String getCountryMasterExtDc() {
        return CountryMasterExtDc;
    }

    public void setCountryMasterExtDc(String CountryMasterExtDc) { this.CountryMasterExtDc = CountryMasterExtDc; }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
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

    public String getStateShortName() {
        return StateShortName;
    }

    public void setStateShortName(String StateShortName) {
        this.StateShortName = StateShortName;
    }

    public String getStateSysName() {
        return StateSysName;
    }

    public void setStateSysName(String StateSysName) {
        this.StateSysName = StateSysName;
    }

    /**
     * Single-line accessors such as this one behave the same as the multi-line ones.
     */
    public String getCountryId() { return CountryId; }

    public void setCountryId(String CountryId) {
        this.CountryId = CountryId;
    }

    public String getName() { return Name; }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String StateId) {
        this.StateId = StateId;
    }
}
