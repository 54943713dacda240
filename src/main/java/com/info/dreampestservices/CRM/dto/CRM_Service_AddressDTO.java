/*
 * Holds one address record as a mutable bean with twenty-four private fields, each read and
 * written only through its own getter and setter pair. There is no declared constructor, so a new
 * instance starts with every String null, every int 0 and the boolean false. No setter validates,
 * trims or cross-checks its value, and no field is derived from another, so callers may fill
 * whatever subset they need in any order.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_Service_AddressDTO {

    private String Name;
    /**
     * AddressTypeId, CountryId, CustomerAddressId and AccountId are ints. If a setter is never
     * called, the getter reports 0, which looks the same as an explicit 0.
     */
    private int AddressTypeId;
    private String Address1;
    private String Address2;
    private String CityName;
    /**
     * The state is carried both as a String id and separately as StateName, while the country id
     * is an int beside CountryName. Setting one value of a pair leaves the other unchanged.
     */
    private String StateId;
    private String StateName;
    private int CountryId;
    private String CountryName;
    private String Zipcode;
    private String County;
    private String SchoolDistrict;
    private String CompanyKey;
    private int CustomerAddressId;
    private String AddressSubType;
    private String MobileAddressId;
    private int AccountId;
    private String CreatedBy;
    private String GateCode;
    private String MapCode;

    /**
     * Accessors are not grouped in field order. Each getter returns its field and each setter
     * overwrites it, and any String setter accepts null.
     */
    public int getCustomerAddressId() {
        return CustomerAddressId;
    }

    public void setCustomerAddressId(int customerAddressId) {
        CustomerAddressId = customerAddressId;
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

    public String getCounty() {
        return County;
    }

    public void setCounty(String county) {
        County = county;
    }

    public String getSchoolDistrict() {
        return SchoolDistrict;
    }

    public void setSchoolDistrict(String schoolDistrict) {
        SchoolDistrict = schoolDistrict;
    }

    public int getAccountId() {
        return AccountId;
    }

    public void setAccountId(int accountId) {
        AccountId = accountId;
    }

    public String getAddressSubType() {
        return AddressSubType;
    }

    public void setAddressSubType(String addressSubType) {
        AddressSubType = addressSubType;
    }

    public String getMobileAddressId() {
        return MobileAddressId;
    }

    public void setMobileAddressId(String mobileAddressId) {
        MobileAddressId = mobileAddressId;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
    }


    /**
     * These fields sit after several accessors but are ordinary instance fields with the same
     * defaults: null for the Strings and false for IsPrimary.
     */
    private String MobileAccountNo;
    private String UserName;
    private boolean IsPrimary;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getMobileAccountNo() {
        return MobileAccountNo;
    }

    public void setMobileAccountNo(String mobileAccountNo) {
        MobileAccountNo = mobileAccountNo;
    }

    /**
     * Under JavaBeans naming, the is prefix on a boolean getter makes this pair the property
     * primary, not IsPrimary. Renaming either method changes the property name that introspection
     * reports.
     */
    public boolean isPrimary() {
        return IsPrimary;
    }

    public void setPrimary(boolean primary) {
        IsPrimary = primary;
    }
    private String TaxSysName;

    public String getTaxSysName() {
        return TaxSysName;
    }

    public void setTaxSysName(String taxSysName) {
        TaxSysName = taxSysName;
    }

    /**
     * GateCode and MapCode are free text stored as given, and nothing here parses them.
     */
    public String getGateCode() {
        return GateCode;
    }

    public void setGateCode(String gateCode) {
        GateCode = gateCode;
    }

    public String getMapCode() {
        return MapCode;
    }

    public void setMapCode(String mapCode) {
        MapCode = mapCode;
    }
}
