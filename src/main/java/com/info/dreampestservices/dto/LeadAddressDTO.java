/*
 * Holds one customer address: street lines, city, state and country as both ids and names, zip
 * code, county, school district and TaxSysName, plus account numbers, mobile ids, company key,
 * creator and user name. It only stores values through getters and setters, with no checks or
 * derived fields. Implementing Serializable lets standard Java serialization write it, which works
 * because every field is a String, int or boolean.
 */
package com.info.dreampestservices.dto;

import java.io.Serializable;

public class LeadAddressDTO implements Serializable {

    /**
     * CustomerAddressId, AddressTypeId, CountryId and AccountId are ints and read as 0 when unset,
     * while StateId is a String and reads as null.
     */
    private int CustomerAddressId;
    private String Name;
    private int AddressTypeId;
    private String Address1;
    private String Address2;
    private String CityName;
    /**
     * State is stored twice, as StateId and StateName, and country likewise as CountryId and
     * CountryName. Nothing here keeps each pair consistent, so a caller that changes one must
     * change the other.
     */
    private String StateId;
    private String StateName;
    private int CountryId;
    private String CountryName;
    private String Zipcode;
    private int AccountId;
    private String AddressSubType;
    /**
     * MobileAddressId and MobileAccountNo are stored apart from CustomerAddressId and AccountNo,
     * so one record can carry an id under each scheme at the same time.
     */
    private String MobileAddressId;
    private String CreatedBy;
    private String AccountNo;
    private String UserName;

    /**
     * isPrimary and setPrimary make the bean property name "primary". The field defaults to false,
     * so an address is not primary until set.
     */
    public boolean isPrimary() {
        return IsPrimary;
    }

    public void setPrimary(boolean primary) {
        IsPrimary = primary;
    }

    private boolean IsPrimary;

    public String getSchoolDistrict() {
        return SchoolDistrict;
    }

    public void setSchoolDistrict(String schoolDistrict) {
        SchoolDistrict = schoolDistrict;
    }

    private String SchoolDistrict;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getCounty() {
        return County;
    }

    public void setCounty(String county) {
        County = county;
    }

    private String County;

    public String getMobileAccountNo() {
        return MobileAccountNo;
    }

    public void setMobileAccountNo(String mobileAccountNo) {
        MobileAccountNo = mobileAccountNo;
    }

    private String MobileAccountNo;

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
    }

    /**
     * Stored and returned as given, with no format or null check.
     */
    private String CompanyKey;

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getMobileAddressId() {
        return MobileAddressId;
    }

    public void setMobileAddressId(String mobileAddressId) {
        MobileAddressId = mobileAddressId;
    }

    public String getAddressSubType() {
        return AddressSubType;
    }

    public void setAddressSubType(String addressSubType) {
        AddressSubType = addressSubType;
    }

    public int getAccountId() {
        return AccountId;
    }

    public void setAccountId(int accountId) {
        AccountId = accountId;
    }

    public String getTaxSysName() {
        return TaxSysName;
    }

    public void setTaxSysName(String taxSysName) {
        TaxSysName = taxSysName;
    }

    /**
     * Set on its own, not derived from the state, county or zip code fields.
     */
    private String TaxSysName;


    /**
     * Both accessors work on the int field directly, so passing 0 is indistinguishable from never
     * having set it.
     */
    public int getCustomerAddressId() {
        return CustomerAddressId;
    }

    public void setCustomerAddressId(int customerAddressId) {
        this.CustomerAddressId = customerAddressId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getAddressTypeId() {
        return AddressTypeId;
    }

    public void setAddressTypeId(int addressTypeId) {
        AddressTypeId = addressTypeId;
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

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public int getCountryId() {
        return CountryId;
    }

    public void setCountryId(int countryId) {
        CountryId = countryId;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getZipcode() {
        return Zipcode;
    }

    public void setZipcode(String zipcode) {
        Zipcode = zipcode;
    }
}
