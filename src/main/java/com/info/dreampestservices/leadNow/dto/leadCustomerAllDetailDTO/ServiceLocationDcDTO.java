/*
 * Describes one customer address as a set of private fields with plain accessors: street lines,
 * city, state, county, country, zip, coordinates, tax settings and audit stamps. Everything is a
 * String except the tax-exempt flag, which is a primitive boolean defaulting to false. No value is
 * derived from another. The full and combined address strings, the state and country names and
 * their master strings are all stored as given, so keeping them consistent is up to the caller.
 * The class does not implement Serializable, so Java serialization of an instance fails with
 * NotSerializableException.
 */
package com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO;

public class ServiceLocationDcDTO {
    /**
     * AccountId and CustomerId are independent references, and nothing here ensures that either
     * one is set.
     */
    private String AccountId;
    private String Address1;
    private String Address2;
    private String AddressSubType;
    private String AddressTypeId;
    private String CityName;
    /**
     * CombinedAddress and FullAddress are not rebuilt when Address1, Address2, CityName, StateName
     * or Zipcode change, so set them again after editing the parts.
     */
    private String CombinedAddress;
    private String CountryId;
    /**
     * CountryId, CountryName and CountryMasterDc are stored independently, as are StateId,
     * StateName and StateMasterDc. Updating an id leaves the name and master string as they were.
     */
    private String CountryMasterDc;
    private String CountryName;
    private String County;
    private String CreatedBy;
    /**
     * CreatedDate and ModifiedDate are text in whatever format was set. CreatedBy and ModifiedBy
     * are not filled in automatically when any setter runs.
     */
    private String CreatedDate;
    private String CustomerAddressId;
    private String CustomerId;
    private String Direction;
    private String FullAddress;
    private String GateCode;
    /**
     * IsPrimary is a String flag while IsTaxExempt is a boolean, so IsPrimary can be null, but
     * IsTaxExempt always reads as true or false.
     */
    private String IsPrimary;
    private boolean IsTaxExempt;
    /**
     * Latitude and Longitude are text and are null until set, so parse them before any distance or
     * map calculation.
     */
    private String Latitude;
    private String Longitude;
    private String MapCode;
    private String ModifiedBy;
    private String ModifiedDate;
    private String Name;
    private String Notes;
    private String SchoolDistrict;
    private String StateId;
    private String StateMasterDc;
    private String StateName;
    /**
     * TaxExemptionNo and TaxSysName are kept whatever IsTaxExempt holds; setting the flag to false
     * does not clear them.
     */
    private String TaxExemptionNo;
    private String TaxSysName;
    private String Zipcode;

    public String getTaxSysName() {
        return TaxSysName;
    }

    public void setTaxSysName(String taxSysName) {
        TaxSysName = taxSysName;
    }

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getCounty() {
        return County;
    }

    public void setCounty(String county) {
        County = county;
    }

    public String getDirection() {
        return Direction;
    }

    public void setDirection(String direction) {
        Direction = direction;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddressTypeId() {
        return AddressTypeId;
    }

    public void setAddressTypeId(String addressTypeId) {
        AddressTypeId = addressTypeId;
    }

    public String getAddressSubType() {
        return AddressSubType;
    }

    public void setAddressSubType(String addressSubType) {
        AddressSubType = addressSubType;
    }

    public String getTaxExemptionNo() {
        return TaxExemptionNo;
    }

    public void setTaxExemptionNo(String taxExemptionNo) {
        TaxExemptionNo = taxExemptionNo;
    }

    public String getCountryMasterDc() {
        return CountryMasterDc;
    }

    public void setCountryMasterDc(String countryMasterDc) {
        CountryMasterDc = countryMasterDc;
    }

    public String getMapCode() {
        return MapCode;
    }

    public void setMapCode(String mapCode) {
        MapCode = mapCode;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getGateCode() {
        return GateCode;
    }

    public void setGateCode(String gateCode) {
        GateCode = gateCode;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    /**
     * Uses the get-prefix on a boolean, which bean introspection accepts, so the property name it
     * yields is isTaxExempt rather than taxExempt.
     */
    public boolean getIsTaxExempt() {
        return IsTaxExempt;
    }

    public void setIsTaxExempt(boolean isTaxExempt) {
        IsTaxExempt = isTaxExempt;
    }

    public String getSchoolDistrict() {
        return SchoolDistrict;
    }

    public void setSchoolDistrict(String schoolDistrict) {
        SchoolDistrict = schoolDistrict;
    }

    public String getCustomerAddressId() {
        return CustomerAddressId;
    }

    public void setCustomerAddressId(String customerAddressId) {
        CustomerAddressId = customerAddressId;
    }

    public String getIsPrimary() {
        return IsPrimary;
    }

    public void setIsPrimary(String isPrimary) {
        IsPrimary = isPrimary;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getStateMasterDc() {
        return StateMasterDc;
    }

    public void setStateMasterDc(String stateMasterDc) {
        StateMasterDc = stateMasterDc;
    }

    public String getFullAddress() {
        return FullAddress;
    }

    public void setFullAddress(String fullAddress) {
        FullAddress = fullAddress;
    }

    public String getCombinedAddress() {
        return CombinedAddress;
    }

    public void setCombinedAddress(String combinedAddress) {
        CombinedAddress = combinedAddress;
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

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    /**
     * Zipcode is a String, so leading zeros such as in "01234" are kept, where a numeric type
     * would drop them.
     */
    public String getZipcode() {
        return Zipcode;
    }

    public void setZipcode(String zipcode) {
        Zipcode = zipcode;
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
}
