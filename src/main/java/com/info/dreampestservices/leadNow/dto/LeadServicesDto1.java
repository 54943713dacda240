/*
 * Carries the same service fields as LeadServicesDto plus schedule start and end dates, two
 * schedule service address ids, a field sales person and a flow type, all as strings. The class
 * only stores values: each getter returns its field and each setter overwrites it with no checks.
 * All fields but FlowType are public, so code in any package can bypass the accessors for them.
 * FlowType has default access, so outside this package it is reachable only through getFlowType
 * and setFlowType.
 */
package com.info.dreampestservices.leadNow.dto;

import java.util.List;

public class LeadServicesDto1 {
    /**
     * Dates are kept as raw strings; no format is checked or parsed here, so comparing start
     * against end is left to callers.
     */
    public String ScheduleEndDate;

    public String ScheduleServiceAddressMobileId;

    public String ScheduleStartDate;

    public String ServiceId;

    public String ScheduleServiceAddressId;

    public String FieldSalesPerson;

    public String IsPrimary;

    public String ServiceSysName;

    public String UrgencySysName;

    public String UrgencyId;

    public String Comment;

    /**
     * Stored and returned by reference and null until set; the list is not copied on the way in or
     * out.
     */
    public List<LeadMediaDto> LeadMediaExtDcs;

    /**
     * Unlike the other fields, this one is not public.
     */
    String FlowType;

    public String getFlowType() {
        return FlowType;
    }

    /**
     * The parameter is lower-case while the field is capitalised, so the assignment needs no this
     * qualifier.
     */
    public void setFlowType(String flowType) {
        FlowType = flowType;
    }

    public String getScheduleEndDate() {
        return ScheduleEndDate;
    }

    public void setScheduleEndDate(String ScheduleEndDate) {
        this.ScheduleEndDate = ScheduleEndDate;
    }

    public String getScheduleServiceAddressMobileId() {
        return ScheduleServiceAddressMobileId;
    }

    public void setScheduleServiceAddressMobileId(String ScheduleServiceAddressMobileId) {
        this.ScheduleServiceAddressMobileId = ScheduleServiceAddressMobileId;
    }

    public String getScheduleStartDate() {
        return ScheduleStartDate;
    }

    public void setScheduleStartDate(String ScheduleStartDate) {
        this.ScheduleStartDate = ScheduleStartDate;
    }

    public String getScheduleServiceAddressId() {
        return ScheduleServiceAddressId;
    }

    public void setScheduleServiceAddressId(String ScheduleServiceAddressId) {
        this.ScheduleServiceAddressId = ScheduleServiceAddressId;
    }

    public String getFieldSalesPerson() {
        return FieldSalesPerson;
    }

    public void setFieldSalesPerson(String FieldSalesPerson) {
        this.FieldSalesPerson = FieldSalesPerson;
    }

    public String getServiceId() {
        return ServiceId;
    }

    public void setServiceId(String ServiceId) {
        this.ServiceId = ServiceId;
    }

    public String getIsPrimary() {
        return IsPrimary;
    }

    public void setIsPrimary(String IsPrimary) {
        this.IsPrimary = IsPrimary;
    }

    public String getServiceSysName() {
        return ServiceSysName;
    }

    public void setServiceSysName(String ServiceSysName) {
        this.ServiceSysName = ServiceSysName;
    }

    public String getUrgencySysName() {
        return UrgencySysName;
    }

    public void setUrgencySysName(String UrgencySysName) {
        this.UrgencySysName = UrgencySysName;
    }

    public String getUrgencyId() {
        return UrgencyId;
    }

    public void setUrgencyId(String UrgencyId) {
        this.UrgencyId = UrgencyId;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    public List<LeadMediaDto> getLeadMediaExtDcs() {
        return LeadMediaExtDcs;
    }

    public void setLeadMediaExtDcs(List<LeadMediaDto> LeadMediaExtDcs) {
        this.LeadMediaExtDcs = LeadMediaExtDcs;
    }
}
