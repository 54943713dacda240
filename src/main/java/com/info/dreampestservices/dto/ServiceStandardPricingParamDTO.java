/*
 * Holds one pricing line for a service as text: the service and frequency it belongs to, the
 * parameter being priced, a unit price, unit, unit value and total, and a link to a sold standard
 * service record. The total is just another stored string; nothing here multiplies unitprice by
 * unitvalue or checks that total agrees with them, so callers must keep them consistent.
 */
package com.info.dreampestservices.dto;

public class ServiceStandardPricingParamDTO {

    private String ServiceSysName;
    private String ServiceId;
    private String FrequencySysName;
    private String ParameterSysName;
    /**
     * These four fields start with a lowercase letter, so their setters share the parameter name
     * and need this to reach the field rather than the parameter.
     */
    private String unitprice;
    private String unit;
    private String unitvalue;
    private String total;
    private String SoldServiceStandardId;

    public String getSoldServiceStandardId() {
        return SoldServiceStandardId;
    }

    public void setSoldServiceStandardId(String soldServiceStandardId) {
        SoldServiceStandardId = soldServiceStandardId;
    }

    public String getServiceSysName() {
        return ServiceSysName;
    }

    public void setServiceSysName(String serviceSysName) {
        ServiceSysName = serviceSysName;
    }

    public String getServiceId() {
        return ServiceId;
    }

    public void setServiceId(String serviceId) {
        ServiceId = serviceId;
    }

    public String getFrequencySysName() {
        return FrequencySysName;
    }

    public void setFrequencySysName(String frequencySysName) {
        FrequencySysName = frequencySysName;
    }

    public String getParameterSysName() {
        return ParameterSysName;
    }

    public void setParameterSysName(String parameterSysName) {
        ParameterSysName = parameterSysName;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnitvalue() {
        return unitvalue;
    }

    public void setUnitvalue(String unitvalue) {
        this.unitvalue = unitvalue;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
