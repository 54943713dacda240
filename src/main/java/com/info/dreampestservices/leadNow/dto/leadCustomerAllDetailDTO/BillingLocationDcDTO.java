/*
 * Holds one billing address as a plain mutable bean: every field is a String with a matching
 * getter and setter, and values pass through unchanged, with nothing parsed, validated or
 * defaulted. LeadAllDetailDTO keeps one instance as its billing location, beside a separately
 * typed service location. Each field is null until its setter runs. Field names keep a leading
 * capital while the accessors follow bean naming, so mapping by field name sees TaxSysName where
 * mapping by property sees taxSysName.
 */
package com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO;

public class BillingLocationDcDTO {

    /**
     * The capitalised field names differ from the lowercase setter parameters, so each setter can
     * assign without this. and no parameter shadows its field.
     */
    private String AccountId;
    private String Address1;
    private String Address2;
    private String AddressSubType;
    private String AddressTypeId;
    private String CityName;
    /**
     * CombinedAddress and FullAddress are stored as given, not built from Address1, Address2,
     * CityName, StateName and Zipcode. Changing those parts leaves both combined strings
     * untouched, so a caller that edits one must update the others itself.
     */
    private String CombinedAddress;
    private String CountryId;
    /**
     * CountryMasterDc and StateMasterDc are plain strings kept apart from CountryId, CountryName,
     * StateId and StateName. Nothing keeps an id in step with its name or with these values.
     */
    private String CountryMasterDc;
    private String CountryName;
    private String County;
    private String CreatedBy;
    /**
     * CreatedDate and ModifiedDate are free text with no enforced format, so sorting or comparing
     * them needs parsing by the caller.
     */
    private String CreatedDate;
    private String CustomerAddressId;
    private String CustomerId;
    private String Direction;
    private String FullAddress;
    private String GateCode;
    /**
     * IsPrimary and IsTaxExempt are strings rather than booleans, so callers compare text. Before
     * a setter runs each is null, which a check such as "true".equals(value) treats as false
     * instead of throwing.
     */
    private String IsPrimary;
    private String IsTaxExempt;
    /**
     * Latitude and Longitude are kept as text. Any numeric use needs parsing, and
     * Double.parseDouble throws on a null or non-numeric value.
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
     * TaxExemptionNo is not checked against IsTaxExempt, so either can be set without the other.
     */
    private String TaxExemptionNo;
    private String TaxSysName;
    private String Zipcode;

    public String getTaxSysName() {
        return TaxSysName;
    }

    /**
     * Like every setter here, it stores the given reference without trimming, validation or a null
     * check, and the getter hands back that same String.
     */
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

    public String getIsTaxExempt() {
        return IsTaxExempt;
    }

    public void setIsTaxExempt(String isTaxExempt) {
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
