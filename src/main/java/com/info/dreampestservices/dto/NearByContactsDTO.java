/*
 * Describes one contact found near a location: name parts, phones and emails, address with city,
 * county, zip code and school district, latitude and longitude, CRM contact and company ids, and
 * lead and opportunity counts. It is a plain mutable bean with an explicit no-arg constructor,
 * paired getters and setters, and a toString listing every field. NearByMeContactsClusterDTO wraps
 * one instance beside a map position; because the coordinates here are Strings and that
 * constructor takes doubles, callers must convert them before building a cluster item.
 */
package com.info.dreampestservices.dto;

public class NearByContactsDTO {

    /**
     * OpportunityCount and LeadCount are kept as Strings, so any sum or comparison needs parsing
     * first and handling of null or non-numeric text.
     */
    private String OpportunityCount;
    private String StateId;
    private String CompanyKey;
    /**
     * Latitude and Longitude are text; if converted with Double.parseDouble, a null value throws
     * NullPointerException and a non-numeric one throws NumberFormatException, so check them
     * before building a map marker.
     */
    private String Latitude;
    private String CrmCompanyId;
    private String SecondaryPhone;
    private String CompanyName;
    /**
     * The only primitive field, so it reads false on a new instance; contrast IsPrimary, which is
     * a String and must be compared as text.
     */
    private boolean IsCompanyDetail;
    private String ProfileImage;
    private String EmployeeId;
    private String LeadCount;
    private String CountryId;
    /**
     * CompanyId, CrmCompanyId and CompanyKey are three separate fields; setting one leaves the
     * others untouched.
     */
    private String CompanyId;
    private String PrimaryPhone;
    private String FirstName;
    private String ZipCode;
    private String Address2;
    private String PrimaryEmail;
    private String Address1;
    private String CityName;
    private String MiddleName;
    private String CellPhone1;
    private String Longitude;
    private String CountyName;
    private String SchoolDistrict;
    private String CrmContactId;
    /**
     * A String flag that stays null until set, so a check such as "true".equals(getIsPrimary())
     * avoids a NullPointerException where calling equals on the getter's result would not.
     */
    private String IsPrimary;
    private String SecondaryEmail;
    private String LastName;

    /**
     * Explicit no-arg constructor that assigns nothing: every String field starts null and
     * IsCompanyDetail starts false.
     */
    public NearByContactsDTO() {
    }


    public String getOpportunityCount() {
        return OpportunityCount;
    }

    public void setOpportunityCount(String OpportunityCount) {
        this.OpportunityCount = OpportunityCount;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String StateId) {
        this.StateId = StateId;
    }

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String CompanyKey) {
        this.CompanyKey = CompanyKey;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getCrmCompanyId() {
        return CrmCompanyId;
    }

    public void setCrmCompanyId(String CrmCompanyId) {
        this.CrmCompanyId = CrmCompanyId;
    }

    public String getSecondaryPhone() {
        return SecondaryPhone;
    }

    public void setSecondaryPhone(String SecondaryPhone) {
        this.SecondaryPhone = SecondaryPhone;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    /**
     * Named getIsCompanyDetail, not isIsCompanyDetail, in keeping with the other DTOs here.
     */
    public boolean getIsCompanyDetail() {
        return IsCompanyDetail;
    }

    public void setIsCompanyDetail(boolean IsCompanyDetail) {
        this.IsCompanyDetail = IsCompanyDetail;
    }

    public String getProfileImage() {
        return ProfileImage;
    }

    public void setProfileImage(String ProfileImage) {
        this.ProfileImage = ProfileImage;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String EmployeeId) {
        this.EmployeeId = EmployeeId;
    }

    public String getLeadCount() {
        return LeadCount;
    }

    public void setLeadCount(String LeadCount) {
        this.LeadCount = LeadCount;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String CountryId) {
        this.CountryId = CountryId;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String CompanyId) {
        this.CompanyId = CompanyId;
    }

    public String getPrimaryPhone() {
        return PrimaryPhone;
    }

    public void setPrimaryPhone(String PrimaryPhone) {
        this.PrimaryPhone = PrimaryPhone;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String ZipCode) {
        this.ZipCode = ZipCode;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String Address2) {
        this.Address2 = Address2;
    }

    public String getPrimaryEmail() {
        return PrimaryEmail;
    }

    public void setPrimaryEmail(String PrimaryEmail) {
        this.PrimaryEmail = PrimaryEmail;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String Address1) {
        this.Address1 = Address1;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String MiddleName) {
        this.MiddleName = MiddleName;
    }

    public String getCellPhone1() {
        return CellPhone1;
    }

    public void setCellPhone1(String CellPhone1) {
        this.CellPhone1 = CellPhone1;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public String getCountyName() {
        return CountyName;
    }

    public void setCountyName(String CountyName) {
        this.CountyName = CountyName;
    }

    public String getSchoolDistrict() {
        return SchoolDistrict;
    }

    public void setSchoolDistrict(String SchoolDistrict) {
        this.SchoolDistrict = SchoolDistrict;
    }

    public String getCrmContactId() {
        return CrmContactId;
    }

    public void setCrmContactId(String CrmContactId) {
        this.CrmContactId = CrmContactId;
    }

    public String getIsPrimary() {
        return IsPrimary;
    }

    public void setIsPrimary(String IsPrimary) {
        this.IsPrimary = IsPrimary;
    }

    public String getSecondaryEmail() {
        return SecondaryEmail;
    }

    public void setSecondaryEmail(String SecondaryEmail) {
        this.SecondaryEmail = SecondaryEmail;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    /**
     * Lists all twenty-nine fields unquoted, in declaration order, with nulls printed as the word
     * null.
     */
    @Override
    public String toString() {
        // The output begins with the fixed label ClassPojo rather than this class's name, so a log
        // search by class name will not find these lines.
        return "ClassPojo [OpportunityCount = " + OpportunityCount + ", StateId = " + StateId + ", CompanyKey = " + CompanyKey + ", Latitude = " + Latitude + ", CrmCompanyId = " + CrmCompanyId + ", SecondaryPhone = " + SecondaryPhone + ", CompanyName = " + CompanyName + ", IsCompanyDetail = " + IsCompanyDetail + ", ProfileImage = " + ProfileImage + ", EmployeeId = " + EmployeeId + ", LeadCount = " + LeadCount + ", CountryId = " + CountryId + ", CompanyId = " + CompanyId + ", PrimaryPhone = " + PrimaryPhone + ", FirstName = " + FirstName + ", ZipCode = " + ZipCode + ", Address2 = " + Address2 + ", PrimaryEmail = " + PrimaryEmail + ", Address1 = " + Address1 + ", CityName = " + CityName + ", MiddleName = " + MiddleName + ", CellPhone1 = " + CellPhone1 + ", Longitude = " + Longitude + ", CountyName = " + CountyName + ", SchoolDistrict = " + SchoolDistrict + ", CrmContactId = " + CrmContactId + ", IsPrimary = " + IsPrimary + ", SecondaryEmail = " + SecondaryEmail + ", LastName = " + LastName + "]";
    }
}
