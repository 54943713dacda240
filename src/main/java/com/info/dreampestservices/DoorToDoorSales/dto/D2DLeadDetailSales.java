package com.info.dreampestservices.DoorToDoorSales.dto;

import java.io.Serializable;

/**
 * The lead of a door-to-door quote, as the full lead download gives it under "LeadDetail": customer, service and billing address, property and status.
 */
public class D2DLeadDetailSales implements Serializable {

    String LeadId;
    String LeadNumber;
    String AccountNo;
    String CompanyId;
    String BranchSysName;
    String DepartmentSysName;
    String FirstName;
    String LastName;
    String PrimaryEmail;
    String SecondaryEmail;
    String PrimaryPhone;
    String ServicesAddress1;
    String ServiceAddress2;
    String ServiceCity;
    String ServiceState;
    String ServiceZipcode;
    String ServiceCountry;
    String ServicePrimaryEmail;
    String ServiceSecondaryEmail;
    String IsBillingAddressSame;
    String BillingFirstName;
    String BillingLastName;
    String BillingAddress1;
    String BillingAddress2;
    String BillingCity;
    String BillingState;
    String BillingZipcode;
    String BillingCountry;
    String BillingPrimaryEmail;
    String BillingPrimaryPhone;
    String BillingCellNo;
    String Latitude;
    String Longitude;
    String Area;
    String NoofBedroom;
    String NoofBathroom;
    String NoOfStory;
    String ScheduleDate;
    String ScheduleTime;
    String StatusSysName;
    String StageSysName;
    String TaxSysName;
    String IsProposalFromMobile;
    String CancelReasonMasterId;
    String CancelReasonDescription;

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getLeadNumber() {
        return LeadNumber;
    }

    public void setLeadNumber(String leadNumber) {
        LeadNumber = leadNumber;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getBranchSysName() {
        return BranchSysName;
    }

    public void setBranchSysName(String branchSysName) {
        BranchSysName = branchSysName;
    }

    public String getDepartmentSysName() {
        return DepartmentSysName;
    }

    public void setDepartmentSysName(String departmentSysName) {
        DepartmentSysName = departmentSysName;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getPrimaryEmail() {
        return PrimaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        PrimaryEmail = primaryEmail;
    }

    public String getSecondaryEmail() {
        return SecondaryEmail;
    }

    public void setSecondaryEmail(String secondaryEmail) {
        SecondaryEmail = secondaryEmail;
    }

    public String getPrimaryPhone() {
        return PrimaryPhone;
    }

    public void setPrimaryPhone(String primaryPhone) {
        PrimaryPhone = primaryPhone;
    }

    public String getServicesAddress1() {
        return ServicesAddress1;
    }

    public void setServicesAddress1(String servicesAddress1) {
        ServicesAddress1 = servicesAddress1;
    }

    public String getServiceAddress2() {
        return ServiceAddress2;
    }

    public void setServiceAddress2(String serviceAddress2) {
        ServiceAddress2 = serviceAddress2;
    }

    public String getServiceCity() {
        return ServiceCity;
    }

    public void setServiceCity(String serviceCity) {
        ServiceCity = serviceCity;
    }

    public String getServiceState() {
        return ServiceState;
    }

    public void setServiceState(String serviceState) {
        ServiceState = serviceState;
    }

    public String getServiceZipcode() {
        return ServiceZipcode;
    }

    public void setServiceZipcode(String serviceZipcode) {
        ServiceZipcode = serviceZipcode;
    }

    public String getServiceCountry() {
        return ServiceCountry;
    }

    public void setServiceCountry(String serviceCountry) {
        ServiceCountry = serviceCountry;
    }

    public String getServicePrimaryEmail() {
        return ServicePrimaryEmail;
    }

    public void setServicePrimaryEmail(String servicePrimaryEmail) {
        ServicePrimaryEmail = servicePrimaryEmail;
    }

    public String getServiceSecondaryEmail() {
        return ServiceSecondaryEmail;
    }

    public void setServiceSecondaryEmail(String serviceSecondaryEmail) {
        ServiceSecondaryEmail = serviceSecondaryEmail;
    }

    public String getIsBillingAddressSame() {
        return IsBillingAddressSame;
    }

    public void setIsBillingAddressSame(String isBillingAddressSame) {
        IsBillingAddressSame = isBillingAddressSame;
    }

    public String getBillingFirstName() {
        return BillingFirstName;
    }

    public void setBillingFirstName(String billingFirstName) {
        BillingFirstName = billingFirstName;
    }

    public String getBillingLastName() {
        return BillingLastName;
    }

    public void setBillingLastName(String billingLastName) {
        BillingLastName = billingLastName;
    }

    public String getBillingAddress1() {
        return BillingAddress1;
    }

    public void setBillingAddress1(String billingAddress1) {
        BillingAddress1 = billingAddress1;
    }

    public String getBillingAddress2() {
        return BillingAddress2;
    }

    public void setBillingAddress2(String billingAddress2) {
        BillingAddress2 = billingAddress2;
    }

    public String getBillingCity() {
        return BillingCity;
    }

    public void setBillingCity(String billingCity) {
        BillingCity = billingCity;
    }

    public String getBillingState() {
        return BillingState;
    }

    public void setBillingState(String billingState) {
        BillingState = billingState;
    }

    public String getBillingZipcode() {
        return BillingZipcode;
    }

    public void setBillingZipcode(String billingZipcode) {
        BillingZipcode = billingZipcode;
    }

    public String getBillingCountry() {
        return BillingCountry;
    }

    public void setBillingCountry(String billingCountry) {
        BillingCountry = billingCountry;
    }

    public String getBillingPrimaryEmail() {
        return BillingPrimaryEmail;
    }

    public void setBillingPrimaryEmail(String billingPrimaryEmail) {
        BillingPrimaryEmail = billingPrimaryEmail;
    }

    public String getBillingPrimaryPhone() {
        return BillingPrimaryPhone;
    }

    public void setBillingPrimaryPhone(String billingPrimaryPhone) {
        BillingPrimaryPhone = billingPrimaryPhone;
    }

    public String getBillingCellNo() {
        return BillingCellNo;
    }

    public void setBillingCellNo(String billingCellNo) {
        BillingCellNo = billingCellNo;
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

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getNoofBedroom() {
        return NoofBedroom;
    }

    public void setNoofBedroom(String noofBedroom) {
        NoofBedroom = noofBedroom;
    }

    public String getNoofBathroom() {
        return NoofBathroom;
    }

    public void setNoofBathroom(String noofBathroom) {
        NoofBathroom = noofBathroom;
    }

    public String getNoOfStory() {
        return NoOfStory;
    }

    public void setNoOfStory(String noOfStory) {
        NoOfStory = noOfStory;
    }

    public String getScheduleDate() {
        return ScheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        ScheduleDate = scheduleDate;
    }

    public String getScheduleTime() {
        return ScheduleTime;
    }

    public void setScheduleTime(String scheduleTime) {
        ScheduleTime = scheduleTime;
    }

    public String getStatusSysName() {
        return StatusSysName;
    }

    public void setStatusSysName(String statusSysName) {
        StatusSysName = statusSysName;
    }

    public String getStageSysName() {
        return StageSysName;
    }

    public void setStageSysName(String stageSysName) {
        StageSysName = stageSysName;
    }

    public String getTaxSysName() {
        return TaxSysName;
    }

    public void setTaxSysName(String taxSysName) {
        TaxSysName = taxSysName;
    }

    public String getIsProposalFromMobile() {
        return IsProposalFromMobile;
    }

    public void setIsProposalFromMobile(String isProposalFromMobile) {
        IsProposalFromMobile = isProposalFromMobile;
    }

    public String getCancelReasonMasterId() {
        return CancelReasonMasterId;
    }

    public void setCancelReasonMasterId(String cancelReasonMasterId) {
        CancelReasonMasterId = cancelReasonMasterId;
    }

    public String getCancelReasonDescription() {
        return CancelReasonDescription;
    }

    public void setCancelReasonDescription(String cancelReasonDescription) {
        CancelReasonDescription = cancelReasonDescription;
    }

}
