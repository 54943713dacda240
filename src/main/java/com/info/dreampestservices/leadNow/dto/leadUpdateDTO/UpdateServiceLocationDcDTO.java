/*
 * Carries the primary service address for a lead update as seven String fields, and is nested in
 * UpdateLeadAllDetailDTO as CustomerPrimaryServiceAddressDc. Its getters and setters mirror
 * UpdateBillingLocationDcDTO, so a change to one shape is usually needed in the other.
 */
package com.info.dreampestservices.leadNow.dto.leadUpdateDTO;

import java.io.Serializable;

public class UpdateServiceLocationDcDTO implements Serializable {

    private String CityName;
    private String Address1;
    private String Address2;
    /**
     * CityId sits beside CityName with no link between them. Setting only one of them leaves the
     * other unchanged or null.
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
