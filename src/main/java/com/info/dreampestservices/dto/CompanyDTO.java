/*
 * Holds one company profile as a mutable bean: an int id, a name and contact-person name parts,
 * email, phone and fax, a postal address, subdomain, logo path, mapping key and website, three
 * notification switches each paired with an email string, an industry id, a work-order string, an
 * expiration date and created/modified audit strings. Accessors read and write single fields with
 * no validation or derived values, so every rule about which fields must be filled or how they
 * relate lies with the caller.
 */
package com.info.dreampestservices.dto;

public class CompanyDTO {


    /**
     * The only numeric field; as an int it defaults to 0, so an object whose id was never set
     * reports 0 rather than null.
     */
    private int CompanyId;
    private String CompanyName;
    private String POCFirstName;
    private String POCMiddleName;
    private String POCLastName;
    private String Email;
    /**
     * Phone and fax are kept as strings, so leading zeros, spaces or symbols survive exactly as
     * supplied.
     */
    private String PrimayPhone;
    private String FaxNo;
    /**
     * Address parts are separate strings; nothing here joins them into one line or checks that
     * country, state, city and zip code agree.
     */
    private String CompanyAddressLine1;
    private String CompanyAddressLine2;
    private String CompanyCountry;
    private String CompanyState;
    private String CompanyCity;
    private String CompanyZipcode;
    private String Subdomain;
    private String LogoImagePath;
    /**
     * Kept as a plain string; no lookup or uniqueness check against other companies is done here.
     */
    private String CompanyMappingKey;
    private String CompanyWebsite;
    /**
     * Each notification flag defaults to false and is stored apart from its email; setting a flag
     * to true does not require or check an address, and clearing it does not erase the address.
     */
    private boolean IsOfficeNotesNotification;
    private String OfficeNotesNotificationEmail;
    private boolean IsNewEmailNotification;
    private String NewEmailNotificationEmail;
    private boolean IsResetNotification;
    private String ResetNotificationEmail;
    private String IndustryId;
    private String WorkordersDcs;
    /**
     * Dates are plain strings with no parsing or format check, so a test such as whether the
     * expiration has passed must be done by callers after parsing.
     */
    private String ExpirationDate;
    private String CreatedDate;
    private String CreatedBy;
    private String ModifiedDate;
    private String ModifiedBy;

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getPOCFirstName() {
        return POCFirstName;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the
     * assignment would set the parameter to itself and the field would stay unchanged.
     */
    public void setPOCFirstName(String POCFirstName) {
        this.POCFirstName = POCFirstName;
    }

    public String getPOCMiddleName() {
        return POCMiddleName;
    }

    public void setPOCMiddleName(String POCMiddleName) {
        this.POCMiddleName = POCMiddleName;
    }

    public String getPOCLastName() {
        return POCLastName;
    }

    public void setPOCLastName(String POCLastName) {
        this.POCLastName = POCLastName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getPrimayPhone() {
        return PrimayPhone;
    }

    public void setPrimayPhone(String primayPhone) {
        PrimayPhone = primayPhone;
    }

    public String getFaxNo() {
        return FaxNo;
    }

    public void setFaxNo(String faxNo) {
        FaxNo = faxNo;
    }

    public String getCompanyAddressLine1() {
        return CompanyAddressLine1;
    }

    public void setCompanyAddressLine1(String companyAddressLine1) {
        CompanyAddressLine1 = companyAddressLine1;
    }

    public String getCompanyAddressLine2() {
        return CompanyAddressLine2;
    }

    public void setCompanyAddressLine2(String companyAddressLine2) {
        CompanyAddressLine2 = companyAddressLine2;
    }

    public String getCompanyCountry() {
        return CompanyCountry;
    }

    public void setCompanyCountry(String companyCountry) {
        CompanyCountry = companyCountry;
    }

    public String getCompanyState() {
        return CompanyState;
    }

    public void setCompanyState(String companyState) {
        CompanyState = companyState;
    }

    public String getCompanyCity() {
        return CompanyCity;
    }

    public void setCompanyCity(String companyCity) {
        CompanyCity = companyCity;
    }

    public String getCompanyZipcode() {
        return CompanyZipcode;
    }

    public void setCompanyZipcode(String companyZipcode) {
        CompanyZipcode = companyZipcode;
    }

    public String getSubdomain() {
        return Subdomain;
    }

    public void setSubdomain(String subdomain) {
        Subdomain = subdomain;
    }

    public String getLogoImagePath() {
        return LogoImagePath;
    }

    public void setLogoImagePath(String logoImagePath) {
        LogoImagePath = logoImagePath;
    }

    public String getCompanyMappingKey() {
        return CompanyMappingKey;
    }

    public void setCompanyMappingKey(String companyMappingKey) {
        CompanyMappingKey = companyMappingKey;
    }

    public String getCompanyWebsite() {
        return CompanyWebsite;
    }

    public void setCompanyWebsite(String companyWebsite) {
        CompanyWebsite = companyWebsite;
    }

    /**
     * Getter names drop the Is prefix of the field while the setters keep it, so callers pair
     * isOfficeNotesNotification with setIsOfficeNotesNotification.
     */
    public boolean isOfficeNotesNotification() {
        return IsOfficeNotesNotification;
    }

    public void setIsOfficeNotesNotification(boolean officeNotesNotification) {
        IsOfficeNotesNotification = officeNotesNotification;
    }

    public String getOfficeNotesNotificationEmail() {
        return OfficeNotesNotificationEmail;
    }

    public void setOfficeNotesNotificationEmail(String officeNotesNotificationEmail) {
        OfficeNotesNotificationEmail = officeNotesNotificationEmail;
    }

    public boolean isNewEmailNotification() {
        return IsNewEmailNotification;
    }

    public void setIsNewEmailNotification(boolean newEmailNotification) {
        IsNewEmailNotification = newEmailNotification;
    }

    public String getNewEmailNotificationEmail() {
        return NewEmailNotificationEmail;
    }

    public void setNewEmailNotificationEmail(String newEmailNotificationEmail) {
        NewEmailNotificationEmail = newEmailNotificationEmail;
    }

    public boolean isResetNotification() {
        return IsResetNotification;
    }

    public void setIsResetNotification(boolean resetNotification) {
        IsResetNotification = resetNotification;
    }

    public String getResetNotificationEmail() {
        return ResetNotificationEmail;
    }

    public void setResetNotificationEmail(String resetNotificationEmail) {
        ResetNotificationEmail = resetNotificationEmail;
    }

    public String getIndustryId() {
        return IndustryId;
    }

    public void setIndustryId(String industryId) {
        IndustryId = industryId;
    }

    public String getExpirationDate() {
        return ExpirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        ExpirationDate = expirationDate;
    }

    public String getWorkordersDcs() {
        return WorkordersDcs;
    }

    /**
     * Stored as a single string; no parsing or splitting of its content happens in this class.
     */
    public void setWorkordersDcs(String workordersDcs) {
        WorkordersDcs = workordersDcs;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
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

    /**
     * Like the other setters, this one overwrites the field with the argument, null included, and
     * keeps no earlier value.
     */
    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }
}
