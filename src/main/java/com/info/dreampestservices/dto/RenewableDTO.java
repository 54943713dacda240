/*
 * Holds one renewal record as eight public String fields, each also exposed through a getter and
 * setter. Callers can use either route, since the accessors only read or assign the same field.
 * RenewalServiceExtDcs declares the same eight fields and accessors, but the two types share no
 * parent, so moving data between them means copying field by field.
 */
package com.info.dreampestservices.dto;

public class RenewableDTO {
    public String ServiceId;
    public String LeadId;
    public String RenewalServiceId;
    public String SoldServiceStandardId;
    public String RenewalFrequencySysName;
    public String RenewalDescription;
    /**
     * RenewalAmount and RenewalPercentage are stored separately as text. Neither is derived from
     * the other, so both can be set at once and both come back exactly as given.
     */
    public String RenewalAmount;
    public String RenewalPercentage;

    public String getRenewalServiceId() {


        return RenewalServiceId;
    }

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
