/*
 * Holds one frequency record as eight String fields, including numeric and flag-like ones.
 * YearlyOccurrence, IsActive and FrequencyId therefore arrive and leave as text, and any parsing
 * is left to the caller.
 */
package com.info.dreampestservices.dto;

import java.io.Serializable;

/**
 * Implementing Serializable lets standard Java object serialization write all eight String fields.
 */
public class FrequenciesDTO implements Serializable {

    /**
     * The fields are declared in one statement with no initializers, so every field starts null
     * until its setter runs.
     */
    private String SysName , FrequencyType, IsActive, YearlyOccurrence, FrequencyId, CompanyId, FrequencyName, FrequencyValue;

    public String getFrequencyType() {
        return FrequencyType;
    }

    public void setFrequencyType(String frequencyType) {
        FrequencyType = frequencyType;
    }

    /**
     * IsActive is a String, not a boolean, so it is returned exactly as stored and no truth value
     * is derived here.
     */
    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getYearlyOccurrence() {
        return YearlyOccurrence;
    }

    public void setYearlyOccurrence(String yearlyOccurrence) {
        YearlyOccurrence = yearlyOccurrence;
    }

    public String getSysName() {
        return SysName;
    }

    public void setSysName(String sysName) {
        SysName = sysName;
    }

    public String getFrequencyId() {
        return FrequencyId;
    }

    public void setFrequencyId(String frequencyId) {
        FrequencyId = frequencyId;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getFrequencyName() {
        return FrequencyName;
    }

    public void setFrequencyName(String frequencyName) {
        FrequencyName = frequencyName;
    }

    public String getFrequencyValue() {
        return FrequencyValue;
    }

    public void setFrequencyValue(String frequencyValue) {
        FrequencyValue = frequencyValue;
    }

}
