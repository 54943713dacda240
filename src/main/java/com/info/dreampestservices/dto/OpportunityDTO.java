/*
 * Holds one opportunity record as a flat set of fields: identifiers, contact names, phones, emails
 * and a service address. Each field has a plain getter and setter that store or return the value
 * unchanged. Nothing is validated or derived, so every value is exactly what the last setter call
 * put there, and the type needs no call order. The int fields start at 0 and the String fields
 * start at null until set. It implements Serializable, and every field is a String or an int, so
 * default Java serialization writes all of them.
 */
package com.info.dreampestservices.dto;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class's shape. Adding, removing
 * or retyping a field changes that value, and streams written before the change can no longer be
 * read into this class.
 */
public class OpportunityDTO implements Serializable {
    private String SecondaryPhone;

    /**
     * An int, so an opportunity whose id was never set reads back as 0, not as absent; callers
     * cannot tell the two apart from this object alone.
     */
    private int OpportunityId;
    private String FlowType;

    private String AccountNumber;

    /**
     * Field names start with a capital letter while the accessors follow bean naming. A mapper
     * that reads fields sees SecondaryPhone, while one that reads properties sees secondaryPhone,
     * so keep both sides in step when renaming.
     */
    public String getSecondaryPhone() {
        return SecondaryPhone;
    }

    public void setSecondaryPhone(String secondaryPhone) {
        SecondaryPhone = secondaryPhone;
    }

    public int getOpportunityId() {
        return OpportunityId;
    }

    public void setOpportunityId(int opportunityId) {
        OpportunityId = opportunityId;
    }

    public String getFlowType() {
        return FlowType;
    }

    public void setFlowType(String flowType) {
        FlowType = flowType;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    /**
     * Like the other int ids here (ServiceCountryId, EmployeeId), this defaults to 0 until set.
     */
    private int ServiceStateId;

    public int getServiceStateId() {
        return ServiceStateId;
    }

    public void setServiceStateId(int serviceStateId) {
        ServiceStateId = serviceStateId;
    }

    private String ServiceAddress1;
    private String ServiceAddress2;
    private String PrimaryPhone1;
    private String ServiceSchoolDistrict;
    private String CompanyName;
    private String SecondaryEmail;


    public String getServiceAddress1() {
        return ServiceAddress1;
    }

    public void setServiceAddress1(String serviceAddress1) {
        ServiceAddress1 = serviceAddress1;
    }

    public String getServiceAddress2() {
        return ServiceAddress2;
    }

    public void setServiceAddress2(String serviceAddress2) {
        ServiceAddress2 = serviceAddress2;
    }

    public String getPrimaryPhone1() {
        return PrimaryPhone1;
    }

    public void setPrimaryPhone1(String primaryPhone1) {
        PrimaryPhone1 = primaryPhone1;
    }

    public String getServiceSchoolDistrict() {
        return ServiceSchoolDistrict;
    }

    public void setServiceSchoolDistrict(String serviceSchoolDistrict) {
        ServiceSchoolDistrict = serviceSchoolDistrict;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getSecondaryEmail() {
        return SecondaryEmail;
    }

    public void setSecondaryEmail(String secondaryEmail) {
        SecondaryEmail = secondaryEmail;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getFieldSalesPerson() {
        return FieldSalesPerson;
    }

    public void setFieldSalesPerson(String fieldSalesPerson) {
        FieldSalesPerson = fieldSalesPerson;
    }

    public String getCellPhone1() {
        return CellPhone1;
    }

    public void setCellPhone1(String cellPhone1) {
        CellPhone1 = cellPhone1;
    }

    public String getOpportunityName() {
        return OpportunityName;
    }

    public void setOpportunityName(String opportunityName) {
        OpportunityName = opportunityName;
    }

    /**
     * These fields are declared after the accessors that use them; Java resolves members
     * regardless of declaration order, so moving them changes nothing.
     */
    private String LastName;
    private String FieldSalesPerson;
    private String CellPhone1;
    private String OpportunityName;
    private String MiddleName;
    private int ServiceCountryId;
    private String ServiceZipcode;
    private String ServiceCityName;


    public int getServiceCountryId() {
        return ServiceCountryId;
    }

    public void setServiceCountryId(int serviceCountryId) {
        ServiceCountryId = serviceCountryId;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }


    public String getServiceZipcode() {
        return ServiceZipcode;
    }

    public void setServiceZipcode(String serviceZipcode) {
        ServiceZipcode = serviceZipcode;
    }

    public String getServiceCityName() {
        return ServiceCityName;
    }

    public void setServiceCityName(String serviceCityName) {
        ServiceCityName = serviceCityName;
    }


    private String FirstName;

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }





    /**
     * Held as text, unlike the int OpportunityId, so leading zeros or letters in the number
     * survive unchanged.
     */
    private String OpportunityNumber;

    public String getOpportunityNumber() {
        return OpportunityNumber;
    }

    public void setOpportunityNumber(String opportunityNumber) {
        OpportunityNumber = opportunityNumber;
    }

    private int EmployeeId;

    public int getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(int employeeId) {
        EmployeeId = employeeId;
    }

    private String ServiceCountyName;

    public String getServiceCountyName() {
        return ServiceCountyName;
    }

    public void setServiceCountyName(String serviceCountyName) {
        ServiceCountyName = serviceCountyName;
    }

    private String PrimaryEmail;

    public String getPrimaryEmail() {
        return PrimaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        PrimaryEmail = primaryEmail;
    }
}
