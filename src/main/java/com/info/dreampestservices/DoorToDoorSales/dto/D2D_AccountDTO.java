/*
 * Holds one door-to-door sales account as a plain data carrier. The outer object keeps identity,
 * name, phone, email, coordinate and date values as strings, and points to four nested objects:
 * the billing address, the service address, the company and the latest activity. Nothing is
 * computed, validated or converted. Each setter stores its argument and each getter returns that
 * same reference, so a caller who changes a nested object after passing it in also changes what
 * this account holds. Every field starts as null and stays null until its setter runs, and the
 * outer class and all four nested classes implement Serializable so a whole account graph can go
 * through Java serialization together.
 */
package com.info.dreampestservices.DoorToDoorSales.dto;

import java.io.Serializable;

/**
 * Fields are package-private, so classes in this dto package can read and write them directly and
 * skip the setters. No serialVersionUID is declared, so Java derives one from the class shape;
 * adding, removing or retyping a field stops previously serialized accounts from being read back.
 */
public class D2D_AccountDTO implements Serializable {
    /**
     * Identifiers are kept as text. No code here parses them, checks their format or ties
     * AccountId to the separate AccountId inside AccountLastActivity.
     */
    String AccountId;
    String CrmContactId;
    String AccountNumber;
    String AccountName;
    String FirstName;
    String MiddleName;
    String LastName;
    /**
     * Each phone number has its own extension field. The two are stored apart and never joined
     * here, so a caller that displays a number must combine them itself.
     */
    String PrimaryPhone;
    String PrimaryPhoneExt;
    String SecondaryPhone;
    String SecondaryPhoneExt;
    String Cell;
    String PrimaryEmail;
    String SecondaryEmail;
    /**
     * Coordinates are strings, not doubles. A caller that needs arithmetic must parse them, for
     * example with Double.parseDouble, and must handle null when the setter never ran and
     * NumberFormatException when the text is not numeric.
     */
    String Longitude;
    String Latitude;
    /**
     * Both dates are plain strings with no format enforced. CreatedDate and ClientCreatedDate are
     * independent, and nothing here compares or orders them.
     */
    String CreatedDate;
    String ClientCreatedDate;
    /**
     * The field and its type share the name BillingAddress. Inside this class an expression using
     * the simple name means the field, because Java prefers a variable over a type when both fit,
     * so static members of the nested type need the qualified form D2D_AccountDTO.BillingAddress.
     */
    BillingAddress BillingAddress;
    /**
     * This is a distinct type from BillingAddress even though both declare the same sixteen
     * fields, so one can't be assigned to the other. Putting a billing address into the service
     * slot means copying it field by field into a new ServiceAddress.
     */
    ServiceAddress ServiceAddress;
    AccountCompany AccountCompany;
    /**
     * This slot may be null when no activity was set, so callers must check for null before
     * reading any of its fields.
     */
    AccountLastActivityDTO AccountLastActivity;

    /**
     * Returns the stored object itself, not a copy, so changes made through the result show up in
     * this account.
     */
    public ServiceAddress getServiceAddress() {
        return ServiceAddress;
    }

    /**
     * The parameter name differs from the field only by case, and Java treats those as different
     * identifiers, so the bare field name on the left needs no this qualifier. Passing null clears
     * the slot. Every other setter in this file follows the same pattern.
     */
    public void setServiceAddress(ServiceAddress serviceAddress) {
        ServiceAddress = serviceAddress;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public BillingAddress getBillingAddress() {
        return BillingAddress;
    }

    public void setBillingAddress(BillingAddress billingAddress) {
        BillingAddress = billingAddress;
    }

    public AccountCompany getAccountCompany() {
        return AccountCompany;
    }

    public void setAccountCompany(AccountCompany accountCompany) {
        AccountCompany = accountCompany;
    }

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public String getCell() {
        return Cell;
    }

    public void setCell(String cell) {
        Cell = cell;
    }

    public String getClientCreatedDate() {
        return ClientCreatedDate;
    }

    public void setClientCreatedDate(String clientCreatedDate) {
        ClientCreatedDate = clientCreatedDate;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCrmContactId() {
        return CrmContactId;
    }

    public void setCrmContactId(String crmContactId) {
        CrmContactId = crmContactId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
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

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getPrimaryEmail() {
        return PrimaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        PrimaryEmail = primaryEmail;
    }

    public String getPrimaryPhone() {
        return PrimaryPhone;
    }

    public void setPrimaryPhone(String primaryPhone) {
        PrimaryPhone = primaryPhone;
    }

    public String getPrimaryPhoneExt() {
        return PrimaryPhoneExt;
    }

    public void setPrimaryPhoneExt(String primaryPhoneExt) {
        PrimaryPhoneExt = primaryPhoneExt;
    }

    public String getSecondaryEmail() {
        return SecondaryEmail;
    }

    public void setSecondaryEmail(String secondaryEmail) {
        SecondaryEmail = secondaryEmail;
    }

    public String getSecondaryPhone() {
        return SecondaryPhone;
    }

    public void setSecondaryPhone(String secondaryPhone) {
        SecondaryPhone = secondaryPhone;
    }

    public String getSecondaryPhoneExt() {
        return SecondaryPhoneExt;
    }

    public void setSecondaryPhoneExt(String secondaryPhoneExt) {
        SecondaryPhoneExt = secondaryPhoneExt;
    }

    /**
     * Returns the live nested object. Its getAccountId gives the activity's own id field, which
     * can differ from this account's AccountId because nothing keeps the two in step.
     */
    public AccountLastActivityDTO getAccountLastActivity() {
        return AccountLastActivity;
    }

    /**
     * Replaces the whole activity object. Fields of the old object are not merged into the new
     * one.
     */
    public void setAccountLastActivity(AccountLastActivityDTO accountLastActivity) {
        AccountLastActivity = accountLastActivity;
    }

    /**
     * Static nested class, so it can be created with new D2D_AccountDTO.BillingAddress() without
     * an outer account. It implements Serializable itself because default Java serialization of
     * the outer object throws NotSerializableException when a non-transient field holds a
     * non-serializable value.
     */
    public static class BillingAddress implements Serializable {
        /**
         * The address has its own id, separate from the account's ids, and nothing here links the
         * two.
         */
        String CustomerAddressId;
        String Address1;
        String Address2	;
        String Area	;
        String CityName;
        String StateId;
        String County;
        String Zipcode;
        /**
         * Room and story counts are kept as text, so "3" and "03" are unequal strings here. Any
         * numeric comparison or sorting needs parsing first.
         */
        String NoofBedroom;
        String NoofBathroom;
        String NoofStory;
        String GateCode;
        String MapCode;
        String SchoolDistrict;
        String ImagePath;
        /**
         * Like every field in this class, this is stored as given with no check against a fixed
         * set of values.
         */
        String AddressSubType;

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

        public String getAddressSubType() {
            return AddressSubType;
        }

        public void setAddressSubType(String addressSubType) {
            AddressSubType = addressSubType;
        }

        public String getArea() {
            return Area;
        }

        public void setArea(String area) {
            Area = area;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public String getCounty() {
            return County;
        }

        public void setCounty(String county) {
            County = county;
        }

        public String getCustomerAddressId() {
            return CustomerAddressId;
        }

        public void setCustomerAddressId(String customerAddressId) {
            CustomerAddressId = customerAddressId;
        }

        public String getGateCode() {
            return GateCode;
        }

        public void setGateCode(String gateCode) {
            GateCode = gateCode;
        }

        public String getImagePath() {
            return ImagePath;
        }

        public void setImagePath(String imagePath) {
            ImagePath = imagePath;
        }

        public String getMapCode() {
            return MapCode;
        }

        public void setMapCode(String mapCode) {
            MapCode = mapCode;
        }

        public String getNoofBathroom() {
            return NoofBathroom;
        }

        public void setNoofBathroom(String noofBathroom) {
            NoofBathroom = noofBathroom;
        }

        public String getNoofBedroom() {
            return NoofBedroom;
        }

        public void setNoofBedroom(String noofBedroom) {
            NoofBedroom = noofBedroom;
        }

        public String getNoofStory() {
            return NoofStory;
        }

        public void setNoofStory(String noofStory) {
            NoofStory = noofStory;
        }

        public String getSchoolDistrict() {
            return SchoolDistrict;
        }

        public void setSchoolDistrict(String schoolDistrict) {
            SchoolDistrict = schoolDistrict;
        }

        public String getStateId() {
            return StateId;
        }

        public void setStateId(String stateId) {
            StateId = stateId;
        }

        /**
         * The accessor is spelled getZipcode with a lower-case c, matching ServiceAddress but not
         * AccountCompany, whose equivalent is getZipCode. Code that copies postal codes between
         * these classes must use the right spelling on each side.
         */
        public String getZipcode() {
            return Zipcode;
        }

        public void setZipcode(String zipcode) {
            Zipcode = zipcode;
        }
    }

    /**
     * Declares the same sixteen fields and accessors as BillingAddress, but separately. An edit to
     * one class is not reflected in the other, so keeping them alike means changing both.
     */
    public static class ServiceAddress implements Serializable {
        String CustomerAddressId;
        String Address1;
        String Address2	;
        String Area	;
        String CityName;
        String StateId;
        String County;
        String Zipcode;
        String NoofBedroom;
        String NoofBathroom;
        String NoofStory;
        String GateCode;
        String MapCode;
        String SchoolDistrict;
        String ImagePath;
        String AddressSubType;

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

        public String getAddressSubType() {
            return AddressSubType;
        }

        public void setAddressSubType(String addressSubType) {
            AddressSubType = addressSubType;
        }

        public String getArea() {
            return Area;
        }

        public void setArea(String area) {
            Area = area;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public String getCounty() {
            return County;
        }

        public void setCounty(String county) {
            County = county;
        }

        public String getCustomerAddressId() {
            return CustomerAddressId;
        }

        public void setCustomerAddressId(String customerAddressId) {
            CustomerAddressId = customerAddressId;
        }

        public String getGateCode() {
            return GateCode;
        }

        public void setGateCode(String gateCode) {
            GateCode = gateCode;
        }

        public String getImagePath() {
            return ImagePath;
        }

        public void setImagePath(String imagePath) {
            ImagePath = imagePath;
        }

        public String getMapCode() {
            return MapCode;
        }

        public void setMapCode(String mapCode) {
            MapCode = mapCode;
        }

        public String getNoofBathroom() {
            return NoofBathroom;
        }

        public void setNoofBathroom(String noofBathroom) {
            NoofBathroom = noofBathroom;
        }

        public String getNoofBedroom() {
            return NoofBedroom;
        }

        public void setNoofBedroom(String noofBedroom) {
            NoofBedroom = noofBedroom;
        }

        public String getNoofStory() {
            return NoofStory;
        }

        public void setNoofStory(String noofStory) {
            NoofStory = noofStory;
        }

        public String getSchoolDistrict() {
            return SchoolDistrict;
        }

        public void setSchoolDistrict(String schoolDistrict) {
            SchoolDistrict = schoolDistrict;
        }

        public String getStateId() {
            return StateId;
        }

        public void setStateId(String stateId) {
            StateId = stateId;
        }

        public String getZipcode() {
            return Zipcode;
        }

        public void setZipcode(String zipcode) {
            Zipcode = zipcode;
        }
    }

    /**
     * Holds the company tied to the account, with its own address and contact set. Unlike the
     * address classes, its postal code field is ZipCode, and it carries CountryId but no County,
     * Area or room counts.
     */
    public static  class AccountCompany implements Serializable{
        /**
         * There are two separate company identifiers, stored side by side with no rule linking
         * them.
         */
        String CompanyId;
        String CrmCompanyId;
        String Name;
        String Address1;
        String Address2;
        String ZipCode;
        String CityName;
        String StateId;
        String CountryId;
        String PrimaryPhone;
        String PrimaryPhoneExt;
        String SecondaryPhone;
        String SecondaryPhoneExt;
        /**
         * There is only one cell field here, named CellPhone1, while the outer account names its
         * equivalent Cell.
         */
        String CellPhone1;
        String PrimaryEmail;
        String SecondaryEmail;
        /**
         * The flag is kept as a String, not a boolean, so whatever text was set is returned
         * unchanged and callers must interpret it. A null value means it was never set.
         */
        String IsActive;
        String ProfileImage;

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

        public String getCellPhone1() {
            return CellPhone1;
        }

        public void setCellPhone1(String cellPhone1) {
            CellPhone1 = cellPhone1;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public String getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(String companyId) {
            CompanyId = companyId;
        }

        public String getCountryId() {
            return CountryId;
        }

        public void setCountryId(String countryId) {
            CountryId = countryId;
        }

        public String getCrmCompanyId() {
            return CrmCompanyId;
        }

        public void setCrmCompanyId(String crmCompanyId) {
            CrmCompanyId = crmCompanyId;
        }

        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String isActive) {
            IsActive = isActive;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getPrimaryEmail() {
            return PrimaryEmail;
        }

        public void setPrimaryEmail(String primaryEmail) {
            PrimaryEmail = primaryEmail;
        }

        public String getPrimaryPhone() {
            return PrimaryPhone;
        }

        public void setPrimaryPhone(String primaryPhone) {
            PrimaryPhone = primaryPhone;
        }

        public String getPrimaryPhoneExt() {
            return PrimaryPhoneExt;
        }

        public void setPrimaryPhoneExt(String primaryPhoneExt) {
            PrimaryPhoneExt = primaryPhoneExt;
        }

        public String getProfileImage() {
            return ProfileImage;
        }

        public void setProfileImage(String profileImage) {
            ProfileImage = profileImage;
        }

        public String getSecondaryEmail() {
            return SecondaryEmail;
        }

        public void setSecondaryEmail(String secondaryEmail) {
            SecondaryEmail = secondaryEmail;
        }

        public String getSecondaryPhone() {
            return SecondaryPhone;
        }

        public void setSecondaryPhone(String secondaryPhone) {
            SecondaryPhone = secondaryPhone;
        }

        public String getSecondaryPhoneExt() {
            return SecondaryPhoneExt;
        }

        public void setSecondaryPhoneExt(String secondaryPhoneExt) {
            SecondaryPhoneExt = secondaryPhoneExt;
        }

        public String getStateId() {
            return StateId;
        }

        public void setStateId(String stateId) {
            StateId = stateId;
        }

        /**
         * This getter uses a capital C, unlike getZipcode in the two address classes.
         */
        public String getZipCode() {
            return ZipCode;
        }

        public void setZipCode(String zipCode) {
            ZipCode = zipCode;
        }
    }


    /**
     * Unlike the other nested classes, its fields are private, so even code in this package must
     * go through the accessors. It implements Serializable so the outer account can be serialized
     * with an activity attached.
     */
    public static class AccountLastActivityDTO implements Serializable{
        private String ActivityId;
        private String LogTypeId;
        private String Agenda;
        private String LeadId;
        /**
         * This is separate from the outer account's AccountId, and setting one never updates the
         * other.
         */
        private String AccountId;
        /**
         * The two ends of the range are independent strings. Nothing checks that FromDate comes
         * before ToDate or that either one parses as a date.
         */
        private String FromDate;
        private String ToDate;
        private String ActivityTime;
        private String ClientCreatedDate;
        /**
         * Participants is a single string, not a list, so splitting it into individual
         * participants is left to the caller.
         */
        private String Participants;

        public String getActivityId() {
            return ActivityId;
        }

        public void setActivityId(String activityId) {
            ActivityId = activityId;
        }

        public String getLogTypeId() {
            return LogTypeId;
        }

        public void setLogTypeId(String logTypeId) {
            LogTypeId = logTypeId;
        }

        public String getAgenda() {
            return Agenda;
        }

        public void setAgenda(String agenda) {
            Agenda = agenda;
        }

        public String getLeadId() {
            return LeadId;
        }

        public void setLeadId(String leadId) {
            LeadId = leadId;
        }

        public String getAccountId() {
            return AccountId;
        }

        public void setAccountId(String accountId) {
            AccountId = accountId;
        }

        public String getFromDate() {
            return FromDate;
        }

        public void setFromDate(String fromDate) {
            FromDate = fromDate;
        }

        public String getToDate() {
            return ToDate;
        }

        public void setToDate(String toDate) {
            ToDate = toDate;
        }

        public String getActivityTime() {
            return ActivityTime;
        }

        public void setActivityTime(String activityTime) {
            ActivityTime = activityTime;
        }

        public String getClientCreatedDate() {
            return ClientCreatedDate;
        }

        public void setClientCreatedDate(String clientCreatedDate) {
            ClientCreatedDate = clientCreatedDate;
        }

        public String getParticipants() {
            return Participants;
        }

        /**
         * Overwrites the whole participants string. There is no append, so adding one participant
         * means reading, editing and setting the full value.
         */
        public void setParticipants(String participants) {
            Participants = participants;
        }
    }
}
