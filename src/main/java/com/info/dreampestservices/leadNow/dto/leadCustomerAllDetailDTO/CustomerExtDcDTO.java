/*
 * Carries a customer's contact, address and rating data as a mutable bean and adds one derived
 * value: the full name that getFullCustomerName builds by passing each non-null name part through
 * capFirst. Every String field starts as null, and LeadAllDetailDTO holds one instance as its
 * customer record.
 */
package com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO;

public class CustomerExtDcDTO {

    /**
     * The ratings are primitive ints, so they read as 0 until set, and an unset rating cannot be
     * told apart from a real 0.
     */
    private int CustomerRating;
    private int FeedbackRating;
    /**
     * IsActive is a string flag, not a boolean, so callers must compare its text and allow for
     * null.
     */
    private String IsActive;
    private String AccountNo;
    private String FirstName;
    private String MiddleName;
    private String LastName;
    private String CompanyName;
    private String PrimaryPhone;
    private String PrimaryEmail;
    private String Address1;
    private String Address2;
    private String CityName;
    /**
     * Only ids are kept for state and country here, with no name fields beside them.
     */
    private String StateId;
    private String CountryId;
    private String ZipCode;
    private String CustomerTypeId;
    private String CustomerImage;
    private String TotalValue;

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getCustomerImage() {
        return CustomerImage;
    }

    public void setCustomerImage(String customerImage) {
        CustomerImage = customerImage;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getPrimaryPhone() {
        return PrimaryPhone;
    }

    public void setPrimaryPhone(String primaryPhone) {
        PrimaryPhone = primaryPhone;
    }

    public String getPrimaryEmail() {
        return PrimaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        PrimaryEmail = primaryEmail;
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

    public int getCustomerRating() {
        return CustomerRating;
    }

    public void setCustomerRating(int customerRating) {
        CustomerRating = customerRating;
    }

    public int getFeedbackRating() {
        return FeedbackRating;
    }

    public void setFeedbackRating(int feedbackRating) {
        FeedbackRating = feedbackRating;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getTotalValue() {
        return TotalValue;
    }

    public void setTotalValue(String totalValue) {
        TotalValue = totalValue;
    }

    public String getCustomerTypeId() {
        return CustomerTypeId;
    }

    public void setCustomerTypeId(String customerTypeId) {
        CustomerTypeId = customerTypeId;
    }

    /**
     * Each non-null part gets a trailing space and the joined result is trimmed, so absent parts
     * leave no gap at the ends: first "john", middle null, last "smith" gives "John " + "" +
     * "Smith ", trimmed to "John Smith". With all three null the result is an empty string. An
     * empty middle name still adds its space, so "a", "", "b" gives "A  B" with two inner spaces,
     * since trim only cuts the ends.
     */
    public String getFullCustomerName() {
        String firstName = (FirstName == null ? "" : capFirst(FirstName) + " ");
        String middleName = (MiddleName == null ? "" : capFirst(MiddleName) + " ");
        String lastName = (LastName == null ? "" : capFirst(LastName) + " ");
        return (firstName + middleName + lastName).trim();
    }

    /**
     * Upper-cases only the first char, using the default locale, and leaves the rest as given, so
     * "mcDonald" becomes "McDonald". The empty check comes first because substring(0, 1) would
     * throw on an empty string. A null argument throws NullPointerException at isEmpty, which is
     * why getFullCustomerName tests for null before calling.
     */
    public String capFirst(String string) {
        if (string.isEmpty()) {
            return string;
        }
        return string.substring(0, 1).toUpperCase() + string.substring(1);
    }
}
