/*
 * Carries a billing address for a lead update as seven String fields: street lines, city by name
 * and by id, state, country and postal code. It has the same shape as UpdateServiceLocationDcDTO,
 * but the two are separate types.
 */
package com.info.dreampestservices.leadNow.dto.leadUpdateDTO;

import java.io.Serializable;

public class UpdateBillingLocationDcDTO implements Serializable {
    private String CityName;
    private String Address1;
    private String Address2;
    /**
     * CityId and CityName are stored independently. Nothing keeps them consistent, so a caller
     * that changes one should set the other too.
     */
    private String CityId;
    private String StateId;
    private String CountryId;
    private String Zipcode;

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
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

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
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

    public String getZipcode() {
        return Zipcode;
    }

    public void setZipcode(String zipcode) {
        Zipcode = zipcode;
    }
}
