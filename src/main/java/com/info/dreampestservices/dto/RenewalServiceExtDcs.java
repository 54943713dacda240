/*
 * Holds the same eight String renewal values as RenewableDTO, with the same public fields, plain
 * accessors and no other logic. Fields default to null and are neither validated nor converted, so
 * an amount or percentage stays whatever text the caller stored.
 */
package com.info.dreampestservices.dto;

public class RenewalServiceExtDcs {
    public String ServiceId;
    public String LeadId;
    public String RenewalServiceId;
    public String SoldServiceStandardId;
    public String RenewalFrequencySysName;
    public String RenewalDescription;
    public String RenewalAmount;
    public String RenewalPercentage;

    public String getRenewalServiceId() {


        return RenewalServiceId;
    }

    /**
     * The setters take lower-case parameter names, so the bare field name on the left refers to
     * the field and no this qualifier is needed. Renaming a parameter to match its field would
     * turn the line into a self-assignment that leaves the field unchanged.
     */
    public void setRenewalServiceId(String renewalServiceId) {
        RenewalServiceId = renewalServiceId;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getSoldServiceStandardId() {
        return SoldServiceStandardId;
    }

    public void setSoldServiceStandardId(String soldServiceStandardId) {
        SoldServiceStandardId = soldServiceStandardId;
    }

    public String getRenewalAmount() {
        return RenewalAmount;
    }

    public void setRenewalAmount(String renewalAmount) {
        RenewalAmount = renewalAmount;
    }

    public String getRenewalPercentage() {
        return RenewalPercentage;
    }

    public void setRenewalPercentage(String renewalPercentage) {
        RenewalPercentage = renewalPercentage;
    }

    public String getRenewalFrequencySysName() {
        return RenewalFrequencySysName;
    }

    public void setRenewalFrequencySysName(String renewalFrequencySysName) {
        RenewalFrequencySysName = renewalFrequencySysName;
    }

    public String getRenewalDescription() {
        return RenewalDescription;
    }

    public void setRenewalDescription(String renewalDescription) {
        RenewalDescription = renewalDescription;
    }

    public String getServiceId() {
        return ServiceId;
    }

    public void setServiceId(String serviceId) {
        ServiceId = serviceId;
    }
}
