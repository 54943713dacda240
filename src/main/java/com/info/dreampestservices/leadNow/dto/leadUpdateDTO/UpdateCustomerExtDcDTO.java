/*
 * Groups the customer record sent with a lead update: names, company, primary contact details, a
 * single address, ratings, an active flag and a total value. Every value is a String passed
 * through its getter and setter unchanged. UpdateLeadAllDetailDTO holds one instance of this class
 * in its UpdateLeadCustomerExtDc field.
 */
package com.info.dreampestservices.leadNow.dto.leadUpdateDTO;

import java.io.Serializable;

public class UpdateCustomerExtDcDTO implements Serializable {

    private String Description;
    private String CompanyId;
    private String AccountNo;
    /**
     * Whatever image data or reference the caller supplies is kept as-is, with no size or format
     * check.
     */
    private String CustomerImage;
    private String FirstName;
    private String MiddleName;
    private String LastName;
    private String CompanyName;
    private String PrimaryPhone;
    private String PrimaryEmail;
    private String Address1;
    private String Address2;
    private String CityName;
    private String StateId;
    private String CountryId;
    /**
     * Spelled ZipCode with a capital C, unlike the Zipcode fields in the location DTOs.
     * Serializers or copy code that match by name will therefore treat them as different
     * properties.
     */
    private String ZipCode;
    /**
     * CustomerRating and FeedbackRating are text, so any range or numeric meaning is enforced by
     * the code that reads them, not here.
     */
    private String CustomerRating;
    private String FeedbackRating;
    /**
     * The active flag is a String rather than a boolean. Values such as "true", "1" or null are
     * all accepted, and interpreting them is up to the reader.
     */
    private String IsActive;
    /**
     * The total is stored as text with no rounding or numeric validation. A value such as "12.50"
     * stays exactly as given.
     */
    private String TotalValue;

    public String getDescription() {
        return Description;
    }

    /**
     * The parameter is lowercase and the field is capitalized, and the assignment works because
     * Java names are case-sensitive. Renaming the parameter to match the field would turn this
     * into a self-assignment that silently stores nothing. The same pattern applies to every
     * setter in these update DTOs.
     */
    public void setDescription(String description) {
        Description = description;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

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

    public String getCustomerRating() {
        return CustomerRating;
    }

    public void setCustomerRating(String customerRating) {
        CustomerRating = customerRating;
    }

    public String getFeedbackRating() {
        return FeedbackRating;
    }

    public void setFeedbackRating(String feedbackRating) {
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
}
