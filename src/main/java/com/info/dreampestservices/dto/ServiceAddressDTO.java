/*
 * Holds one service address: street lines, city, state and country ids and system names, zip code,
 * coordinates, and precomputed full and combined address texts. It also carries tax and district
 * data and a list of AddressContactDTO entries. Each accessor only reads or writes its own field.
 * Four text fields start as empty strings while the rest start null, so callers see different
 * defaults depending on the field.
 */
package com.info.dreampestservices.dto;

import java.util.ArrayList;

public class ServiceAddressDTO
{
    private String Address1;
    private String Address2;
    private String CityName;
    private String StateId;
    private String CountryId;
    private String Zipcode;
    /**
     * Latitude and Longitude are strings, so a value such as "40.71" must be parsed before any
     * distance or map math.
     */
    private String Latitude;
    private String Longitude;
    /**
     * IsPrimary is text, not a boolean, so callers compare its string value and get null when it
     * was never set.
     */
    private String IsPrimary;
    /**
     * CountrySysName, StateSysName and CitySysName sit beside CountryId, StateId and CityName with
     * no check that they agree.
     */
    private String CountrySysName;
    private String StateSysName;
    private String CitySysName;
    /**
     * FullAddress, CombinedAddress and CombinedAddressWithoutCountry are stored as given and never
     * rebuilt from Address1, CityName or the other parts. Changing a part leaves them as they were
     * until they are set again.
     */
    private String FullAddress;
    private String CombinedAddress;
    private String CombinedAddressWithoutCountry;
    private String CustomerId;
    private String AddressTypeId;
    private String Name;
    /**
     * CustomerAddressId and CustomerId are separate strings; neither is filled from the other.
     */
    private String CustomerAddressId;
    /**
     * MapCode, GetCode, Notes and Directions start as empty strings, so their getters return ""
     * rather than null on a new object. Passing null to their setters makes the getters return
     * null again.
     */
    private String MapCode="";
    private String GetCode="";
    private String Notes="";
    private String Directions="";
    private String AddressSubType;
    /**
     * TaxSysName, County and SchoolDistrict are stored as text and are not looked up or validated
     * here.
     */
    private String TaxSysName;
    private String County;


    private String SchoolDistrict;
    private String POCId;
    /**
     * Starts null until set. The setter stores the list itself and the getter returns that same
     * list, so adding or removing entries through either reference changes what this object holds.
     */
    private ArrayList<AddressContactDTO> AddressContactExtSerDcs;


    public String getTaxSysName() {
        return TaxSysName;
    }

    public void setTaxSysName(String taxSysName) {
        TaxSysName = taxSysName;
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

    public String getPOCId() {
        return POCId;
    }

    /**
     * The parameter shares the field's name, so this.POCId is needed to assign the field rather
     * than the parameter itself.
     */
    public void setPOCId(String POCId) {
        this.POCId = POCId;
    }

    public ArrayList<AddressContactDTO> getAddressContactExtSerDcs() {
        return AddressContactExtSerDcs;
    }

    public void setAddressContactExtSerDcs(ArrayList<AddressContactDTO> addressContactExtSerDcs) {
        AddressContactExtSerDcs = addressContactExtSerDcs;
    }

    public String getCustomerAddressId() {
        return CustomerAddressId;
    }

    public void setCustomerAddressId(String customerAddressId) {
        CustomerAddressId = customerAddressId;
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

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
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

    public String getCombinedAddressWithoutCountry() {
        return CombinedAddressWithoutCountry;
    }

    public void setCombinedAddressWithoutCountry(String combinedAddressWithoutCountry) {
        CombinedAddressWithoutCountry = combinedAddressWithoutCountry;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getAddress2 ()
    {
        return Address2;
    }

    public void setAddress2 (String Address2)
    {
        this.Address2 = Address2;
    }

    public String getCityName ()
    {
        return CityName;
    }

    public void setCityName (String CityName)
    {
        this.CityName = CityName;
    }

    public String getStateId ()
    {
        return StateId;
    }

    public void setStateId (String StateId)
    {
        this.StateId = StateId;
    }

    public String getCountryId ()
    {
        return CountryId;
    }

    public void setCountryId (String CountryId)
    {
        this.CountryId = CountryId;
    }

    public String getZipcode ()
    {
        return Zipcode;
    }

    public void setZipcode (String Zipcode)
    {
        this.Zipcode = Zipcode;
    }

    public String getLatitude ()
    {
        return Latitude;
    }

    public void setLatitude (String Latitude)
    {
        this.Latitude = Latitude;
    }

    public String getLongitude ()
    {
        return Longitude;
    }

    public void setLongitude (String Longitude)
    {
        this.Longitude = Longitude;
    }

    public String getIsPrimary ()
    {
        return IsPrimary;
    }

    public void setIsPrimary (String IsPrimary)
    {
        this.IsPrimary = IsPrimary;
    }

    public String getCountrySysName ()
    {
        return CountrySysName;
    }

    public void setCountrySysName (String CountrySysName)
    {
        this.CountrySysName = CountrySysName;
    }

    public String getStateSysName ()
    {
        return StateSysName;
    }

    public void setStateSysName (String StateSysName)
    {
        this.StateSysName = StateSysName;
    }

    public String getCitySysName ()
    {
        return CitySysName;
    }

    public void setCitySysName (String CitySysName)
    {
        this.CitySysName = CitySysName;
    }

    public String getAddressSubType() {
        return AddressSubType;
    }

    public void setAddressSubType(String addressSubType) {
        AddressSubType = addressSubType;
    }

    public String getMapCode() {
        return MapCode;
    }

    public void setMapCode(String mapCode) {
        MapCode = mapCode;
    }

    public String getGetCode() {
        return GetCode;
    }

    public void setGetCode(String getCode) {
        GetCode = getCode;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public String getDirections() {
        return Directions;
    }

    public void setDirections(String directions) {
        Directions = directions;
    }
}
