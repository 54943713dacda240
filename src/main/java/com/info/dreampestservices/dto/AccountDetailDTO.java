/*
 * Carries one account's detail values as plain mutable fields: ids, account and company names,
 * primary contact, email, address, city, zip, state and country, phones, an AccountAlert value and
 * a RecordsTotal value, all held as Strings. Callers fill it through the setters and read it back
 * through the getters. No method checks, converts or combines values, so each getter returns
 * exactly what its setter last stored. A field whose setter was never called reads as null, apart
 * from POCId, which starts as an empty string.
 */
package com.info.dreampestservices.dto;

import java.io.Serializable;

/**
 * Java serialization works for this class because every field is a String; with no declared
 * serialVersionUID the runtime derives one from the class structure, so adding, removing or
 * renaming fields changes it and older serialized forms stop reading back.
 */
public class AccountDetailDTO implements Serializable {

    private String AccountId;
    private String AccountNo;
    private String AccountName;
    /**
     * Held as text rather than a date type, and no format is enforced, so whatever string the
     * setter receives is returned unchanged.
     */
    private String ModifiedDate;
    private String PrimaryContactId;
    private String PrimaryContactName;
    private String Email;
    private String CompanyName;
    private String Address1;
    private String Address2;
    /**
     * Unlike the other fields these two start lowercase, and their setters assign through this
     * because the parameter names match the field names exactly.
     */
    private String cityname;
    private String zipcode;
    private String StateId;

    /**
     * Under JavaBeans naming, getPOCId and setPOCId expose a property named POCId, because a name
     * starting with two capitals keeps its case.
     */
    public String getPOCId() {
        return POCId;
    }

    public void setPOCId(String POCId) {
        this.POCId = POCId;
    }

    /**
     * Initialized to an empty string rather than left null, so getPOCId returns an empty string
     * for an object whose setter was never called; passing null to setPOCId still stores null.
     */
    private String POCId="";

    public String getPrimaryPhone() {
        return PrimaryPhone;
    }

    public void setPrimaryPhone(String primaryPhone) {
        PrimaryPhone = primaryPhone;
    }

    private String PrimaryPhone;

    public String getSecondaryPhone() {
        return SecondaryPhone;
    }

    public void setSecondaryPhone(String secondaryPhone) {
        SecondaryPhone = secondaryPhone;
    }

    private String SecondaryPhone;

    public String getCellNo() {
        return CellNo;
    }

    public void setCellNo(String cellNo) {
        CellNo = cellNo;
    }

    /**
     * CellNo, PrimaryPhone and SecondaryPhone are three separate fields, and no method here falls
     * back from one to another when a value is missing.
     */
    private String CellNo;
    private String CountryId;
    private String StateName;
    private String CountryName;
    private String AccountAlert;
    /**
     * Stored as a String like every other field here, so a caller that needs a number must parse
     * it and handle null or non-numeric text itself.
     */
    private String RecordsTotal;

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getPrimaryContactId() {
        return PrimaryContactId;
    }

    public void setPrimaryContactId(String primaryContactId) {
        PrimaryContactId = primaryContactId;
    }

    public String getPrimaryContactName() {
        return PrimaryContactName;
    }

    public void setPrimaryContactName(String primaryContactName) {
        PrimaryContactName = primaryContactName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getAccountAlert() {
        return AccountAlert;
    }

    public void setAccountAlert(String accountAlert) {
        AccountAlert = accountAlert;
    }


    public String getRecordsTotal() {
        return RecordsTotal;
    }

    public void setRecordsTotal(String recordsTotal) {
        RecordsTotal = recordsTotal;
    }
}
