/*
 * Groups the parts of one postal address as strings with plain accessors. Nothing is validated,
 * and each field is null until set.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_AddressDTO {
    private String Address1;
    private String Address2;
    private String CityName;
    /**
     * Country and state are held as id strings, while the city is held as a name. The class does
     * not check that the state belongs to the country.
     */
    private String CountryId;
    private String StateId;
    /**
     * ZipCode is a String, so leading zeros and letters are kept as entered.
     */
    private String ZipCode;

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }
}
