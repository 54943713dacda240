/*
 * Carries one company's profile tied to a lead: identity, point-of-contact names, contact details,
 * postal address, branding, notification switches with their target emails, follow-up and report
 * settings, module values and audit stamps. All 49 values are Strings supplied together through a
 * single positional constructor, and each then has its own getter and setter. Flags and day counts
 * are kept as text, so the class interprets nothing and readers decide how to parse each value.
 * With only String fields, standard Java serialization covers the whole object.
 */
package com.info.dreampestservices.DoorToDoorSales.dto;

import java.io.Serializable;

/**
 * A constructor is declared and none of them takes no arguments, so Java supplies no default
 * constructor. An instance can only be built by passing all 49 values, and writing new
 * D2DCompanyDetailDto() does not compile.
 */
public class D2DCompanyDetailDto implements Serializable {
    /**
     * Fields are package-private, so classes in the dto package can bypass the accessors. Field
     * names start with a capital letter, and each accessor is get or set followed by that name.
     */
    String LeadId;
    String CompanyId;
    String Name;
    String PocFirstName;
    String PocMiddleName;
    String PocLastName;
    String Email;
    /**
     * The spelling PrimayPhone is used the same way in the field, the constructor parameter and
     * both accessors, so calling code must match it exactly.
     */
    String PrimayPhone;
    String FaxNo;
    String CompanyAddressLine1;
    String CompanyAddressLine2;
    String Country;
    String State;
    String City;
    String ZipCode;
    String Subdomain;
    String LogoImagePath;
    String CompanyKey;
    String Website;
    /**
     * Each Is... flag is a String followed by its own email field. Nothing here links the two, so
     * a flag can be set while its email is null, or the other way round.
     */
    String IsOfficeNotesNotification;
    String OfficeNotesNotificationEmail;
    String IsNewEmailNotification;
    String NewEmailNotificationEmail;
    String IsResetNotification;
    String ResetNotificationEmail;
    String ExpirationDate;
    String Username;
    String IsSystem;
    String IsZipEnabled;
    String DisplayLeadFor;
    /**
     * Day counts such as DisplayLeadDays are text. Code that adds them to a date must parse them
     * first and handle null or non-numeric input.
     */
    String DisplayLeadDays;
    String IsServiceFollowUp;
    String ServiceFollowUpDays;
    String IsProposalFollowUp;
    String ProposalFollowUpDays;
    String SalesAutoReportType;
    String SalesAutoReportEmail;
    String PocCell;
    String PocEmail;
    String CompanySlogan;
    String ModuleKey;
    String Lead;
    String Services;
    String Stages;
    String Status;
    String CreatedDate;
    String CreatedBy;
    String ModifiedDate;
    String ModifiedBy;

    /**
     * Every parameter is a String, so the compiler cannot catch arguments given in the wrong
     * order. For example, passing a fax number eighth and a phone number ninth compiles, and
     * stores the fax in PrimayPhone and the phone in FaxNo. Null is accepted for any argument and
     * stored as is.
     */
    public D2DCompanyDetailDto(String leadId, String companyId, String name, String pocFirstName, String pocMiddleName, String pocLastName, String email, String primayPhone, String faxNo, String companyAddressLine1, String companyAddressLine2, String country, String state, String city, String zipCode, String subdomain, String logoImagePath, String companyKey, String website, String isOfficeNotesNotification, String officeNotesNotificationEmail, String isNewEmailNotification, String newEmailNotificationEmail, String isResetNotification, String resetNotificationEmail, String expirationDate, String username, String isSystem, String isZipEnabled, String displayLeadFor, String displayLeadDays, String isServiceFollowUp, String serviceFollowUpDays, String isProposalFollowUp, String proposalFollowUpDays, String salesAutoReportType, String salesAutoReportEmail, String pocCell, String pocEmail, String companySlogan, String moduleKey, String lead, String services, String stages, String status, String createdDate, String createdBy, String modifiedDate, String modifiedBy) {
        // No "this." is needed because each field name begins with a capital letter and its
        // parameter with a lower-case one, so the names never clash.
        LeadId = leadId;
        CompanyId = companyId;
        Name = name;
        PocFirstName = pocFirstName;
        PocMiddleName = pocMiddleName;
        PocLastName = pocLastName;
        Email = email;
        PrimayPhone = primayPhone;
        FaxNo = faxNo;
        CompanyAddressLine1 = companyAddressLine1;
        CompanyAddressLine2 = companyAddressLine2;
        Country = country;
        State = state;
        City = city;
        ZipCode = zipCode;
        Subdomain = subdomain;
        LogoImagePath = logoImagePath;
        CompanyKey = companyKey;
        Website = website;
        IsOfficeNotesNotification = isOfficeNotesNotification;
        OfficeNotesNotificationEmail = officeNotesNotificationEmail;
        IsNewEmailNotification = isNewEmailNotification;
        NewEmailNotificationEmail = newEmailNotificationEmail;
        IsResetNotification = isResetNotification;
        ResetNotificationEmail = resetNotificationEmail;
        ExpirationDate = expirationDate;
        Username = username;
        IsSystem = isSystem;
        IsZipEnabled = isZipEnabled;
        DisplayLeadFor = displayLeadFor;
        DisplayLeadDays = displayLeadDays;
        IsServiceFollowUp = isServiceFollowUp;
        ServiceFollowUpDays = serviceFollowUpDays;
        IsProposalFollowUp = isProposalFollowUp;
        ProposalFollowUpDays = proposalFollowUpDays;
        SalesAutoReportType = salesAutoReportType;
        SalesAutoReportEmail = salesAutoReportEmail;
        PocCell = pocCell;
        PocEmail = pocEmail;
        CompanySlogan = companySlogan;
        ModuleKey = moduleKey;
        // Lead, Services and Stages are single Strings, not lists. Splitting them into items, if
        // needed, is left to the reader.
        Lead = lead;
        Services = services;
        Stages = stages;
        Status = status;
        CreatedDate = createdDate;
        CreatedBy = createdBy;
        ModifiedDate = modifiedDate;
        ModifiedBy = modifiedBy;
    }

    /**
     * Each getter returns the stored value. After construction that is whatever was passed to the
     * matching parameter, which may be null.
     */
    public String getLeadId() {
        return LeadId;
    }

    /**
     * Setters let any field change after construction, so the object is mutable. A setter call
     * replaces the constructor's value with no check.
     */
    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPocFirstName() {
        return PocFirstName;
    }

    public void setPocFirstName(String pocFirstName) {
        PocFirstName = pocFirstName;
    }

    public String getPocMiddleName() {
        return PocMiddleName;
    }

    public void setPocMiddleName(String pocMiddleName) {
        PocMiddleName = pocMiddleName;
    }

    public String getPocLastName() {
        return PocLastName;
    }

    public void setPocLastName(String pocLastName) {
        PocLastName = pocLastName;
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

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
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

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
    }

    /**
     * Flag getters return the raw text and the class defines no true or false values. Callers must
     * compare the text themselves.
     */
    public String getIsOfficeNotesNotification() {
        return IsOfficeNotesNotification;
    }

    public void setIsOfficeNotesNotification(String isOfficeNotesNotification) {
        IsOfficeNotesNotification = isOfficeNotesNotification;
    }

    public String getOfficeNotesNotificationEmail() {
        return OfficeNotesNotificationEmail;
    }

    public void setOfficeNotesNotificationEmail(String officeNotesNotificationEmail) {
        OfficeNotesNotificationEmail = officeNotesNotificationEmail;
    }

    public String getIsNewEmailNotification() {
        return IsNewEmailNotification;
    }

    public void setIsNewEmailNotification(String isNewEmailNotification) {
        IsNewEmailNotification = isNewEmailNotification;
    }

    public String getNewEmailNotificationEmail() {
        return NewEmailNotificationEmail;
    }

    public void setNewEmailNotificationEmail(String newEmailNotificationEmail) {
        NewEmailNotificationEmail = newEmailNotificationEmail;
    }

    public String getIsResetNotification() {
        return IsResetNotification;
    }

    public void setIsResetNotification(String isResetNotification) {
        IsResetNotification = isResetNotification;
    }

    public String getResetNotificationEmail() {
        return ResetNotificationEmail;
    }

    public void setResetNotificationEmail(String resetNotificationEmail) {
        ResetNotificationEmail = resetNotificationEmail;
    }

    /**
     * ExpirationDate is text with no enforced format. Comparing it with the current date needs
     * parsing outside this class.
     */
    public String getExpirationDate() {
        return ExpirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        ExpirationDate = expirationDate;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getIsSystem() {
        return IsSystem;
    }

    public void setIsSystem(String isSystem) {
        IsSystem = isSystem;
    }

    public String getIsZipEnabled() {
        return IsZipEnabled;
    }

    public void setIsZipEnabled(String isZipEnabled) {
        IsZipEnabled = isZipEnabled;
    }

    public String getDisplayLeadFor() {
        return DisplayLeadFor;
    }

    public void setDisplayLeadFor(String displayLeadFor) {
        DisplayLeadFor = displayLeadFor;
    }

    public String getDisplayLeadDays() {
        return DisplayLeadDays;
    }

    public void setDisplayLeadDays(String displayLeadDays) {
        DisplayLeadDays = displayLeadDays;
    }

    public String getIsServiceFollowUp() {
        return IsServiceFollowUp;
    }

    public void setIsServiceFollowUp(String isServiceFollowUp) {
        IsServiceFollowUp = isServiceFollowUp;
    }

    public String getServiceFollowUpDays() {
        return ServiceFollowUpDays;
    }

    public void setServiceFollowUpDays(String serviceFollowUpDays) {
        ServiceFollowUpDays = serviceFollowUpDays;
    }

    public String getIsProposalFollowUp() {
        return IsProposalFollowUp;
    }

    public void setIsProposalFollowUp(String isProposalFollowUp) {
        IsProposalFollowUp = isProposalFollowUp;
    }

    public String getProposalFollowUpDays() {
        return ProposalFollowUpDays;
    }

    public void setProposalFollowUpDays(String proposalFollowUpDays) {
        ProposalFollowUpDays = proposalFollowUpDays;
    }

    public String getSalesAutoReportType() {
        return SalesAutoReportType;
    }

    public void setSalesAutoReportType(String salesAutoReportType) {
        SalesAutoReportType = salesAutoReportType;
    }

    public String getSalesAutoReportEmail() {
        return SalesAutoReportEmail;
    }

    public void setSalesAutoReportEmail(String salesAutoReportEmail) {
        SalesAutoReportEmail = salesAutoReportEmail;
    }

    public String getPocCell() {
        return PocCell;
    }

    public void setPocCell(String pocCell) {
        PocCell = pocCell;
    }

    public String getPocEmail() {
        return PocEmail;
    }

    public void setPocEmail(String pocEmail) {
        PocEmail = pocEmail;
    }

    public String getCompanySlogan() {
        return CompanySlogan;
    }

    public void setCompanySlogan(String companySlogan) {
        CompanySlogan = companySlogan;
    }

    /**
     * ModuleKey is stored separately from CompanyKey, and the class does not relate the two.
     */
    public String getModuleKey() {
        return ModuleKey;
    }

    public void setModuleKey(String moduleKey) {
        ModuleKey = moduleKey;
    }

    public String getLead() {
        return Lead;
    }

    public void setLead(String lead) {
        Lead = lead;
    }

    public String getServices() {
        return Services;
    }

    public void setServices(String services) {
        Services = services;
    }

    public String getStages() {
        return Stages;
    }

    public void setStages(String stages) {
        Stages = stages;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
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
     * Like every other setter, this one changes only its own field. Updating ModifiedBy leaves
     * ModifiedDate as it was, so callers must keep the two in step.
     */
    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }
}
