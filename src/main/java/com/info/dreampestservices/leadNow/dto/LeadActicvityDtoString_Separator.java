/*
 * Holds one record's worth of lead-related data as almost entirely plain Strings: contact names,
 * phones and emails, two separate address groups, creator and modifier stamps, a date range,
 * participants, and lead and account numbers. Each private field is reached only through its own
 * getter and setter. These store and return the value unchanged, with no validation, trimming or
 * cross-field updates, so calls can come in any order. A few fields are public and start with
 * initial values, while the other Strings start as null until set. A small static nested
 * Serializable type at the end holds employee, activity and comment strings on its own.
 */
package com.info.dreampestservices.leadNow.dto;

import java.io.Serializable;

public class LeadActicvityDtoString_Separator implements Serializable{


    /**
     * Date and time values such as ActivityTime and ClientCreatedDate are kept as raw Strings, so
     * this class never parses or checks their format, and any parsing or ordering must happen in
     * the caller.
     */
    private String ActivityTime;
    private String ClientCreatedDate;


    public String getActivityTime() {
        return ActivityTime;
    }

    public void setActivityTime(String value) {
        this.ActivityTime = value;
    }

    public String getClientCreatedDate() {
        return ClientCreatedDate;
    }

    public void setClientCreatedDate(String value) {
        this.ClientCreatedDate = value;
    }


    private String CompanyId;
    private String SecondaryEmail;


    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String value) {
        this.CompanyId = value;
    }


    public String getSecondaryEmail() {
        return SecondaryEmail;
    }

    public void setSecondaryEmail(String value) {
        this.SecondaryEmail = value;
    }

    private String LastName;
    /**
     * PrimaryPhone and SecondaryPhone, like CellPhone1 and CellPhone2 further down, are
     * independent fields, so setting one never fills or clears another.
     */
    private String PrimaryPhone;
    private String SecondaryPhone;


    public String getLastName() {
        return LastName;
    }

    public void setLastName(String value) {
        this.LastName = value;
    }

    public String getPrimaryPhone() {
        return PrimaryPhone;
    }

    public void setPrimaryPhone(String value) {
        this.PrimaryPhone = value;
    }

    public String getSecondaryPhone() {
        return SecondaryPhone;
    }

    public void setSecondaryPhone(String value) {
        this.SecondaryPhone = value;
    }


    private String PrimaryEmail;
    private String ParentTaskId;
    private String CellPhone1;


    public String getPrimaryEmail() {
        return PrimaryEmail;
    }

    public void setPrimaryEmail(String value) {
        this.PrimaryEmail = value;
    }

    public String getParentTaskId() {
        return ParentTaskId;
    }

    public void setParentTaskId(String value) {
        this.ParentTaskId = value;
    }

    public String getCellPhone1() {
        return CellPhone1;
    }

    public void setCellPhone1(String value) {
        this.CellPhone1 = value;
    }

    private String CellPhone2;
    private String WebLeadNumber;
    private String ParentTask;
    private String AddressLine1;

    public String getCellPhone2() {
        return CellPhone2;
    }

    public void setCellPhone2(String value) {
        this.CellPhone2 = value;
    }

    public String getWebLeadNumber() {
        return WebLeadNumber;
    }

    public void setWebLeadNumber(String value) {
        this.WebLeadNumber = value;
    }

    public String getParentTask() {
        return ParentTask;
    }

    public void setParentTask(String value) {
        this.ParentTask = value;
    }

    public String getAddressLine1() {
        return AddressLine1;
    }

    public void setAddressLine1(String value) {
        this.AddressLine1 = value;
    }



    private String AddressLine2;
    private String CrmContactId;
    private String FirstName;
    private String CompanyName;
    /**
     * IsPrimary is a String, not a boolean, so a caller testing it must compare the text itself;
     * an unset value is null rather than false.
     */
    private String IsPrimary;


    public String getAddressLine2() {
        return AddressLine2;
    }

    public void setAddressLine2(String value) {
        this.AddressLine2 = value;
    }

    public String getCrmContactId() {
        return CrmContactId;
    }

    public void setCrmContactId(String value) {
        this.CrmContactId = value;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String value) {
        this.FirstName = value;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String value) {
        this.CompanyName = value;
    }

    public String getIsPrimary() {
        return IsPrimary;
    }

    public void setIsPrimary(String value) {
        this.IsPrimary = value;
    }



    private String City;
    private String MiddleName;
    /**
     * IsSystem is public and defaults to false, so code can read or change it directly as well as
     * through isSystem and setSystem, and both routes touch the same field.
     */
    public boolean IsSystem=false;
    private String ChildTasks;
    /**
     * Unlike IsSystem, this flag is private and reachable only through isSeparator and
     * setSeparator; it reads false until setSeparator(true) is called.
     */
    private boolean isSeparator=false;

    public String getCity() {
        return City;
    }

    public void setCity(String value) {
        this.City = value;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String value) {
        this.MiddleName = value;
    }

    /**
     * By JavaBeans naming, this pair exposes a boolean property called system rather than
     * IsSystem, just as isSeparator and setSeparator give a property called separator.
     */
    public boolean isSystem() {
        return IsSystem;
    }

    public void setSystem(boolean system) {
        IsSystem = system;
    }

    public String getChildTasks() {
        return ChildTasks;
    }

    public void setChildTasks(String value) {
        this.ChildTasks = value;
    }

    public boolean isSeparator() {
        return isSeparator;
    }

    public void setSeparator(boolean separator) {
        isSeparator = separator;
    }


    private String Id;
    /**
     * ActivityCommentExtDcs is declared here as a String with the same name as the nested class
     * below, so setting it stores text only and does not create or fill an instance of that class.
     */
    private String ActivityCommentExtDcs;
    private String LeadId;
    private String RefId;
    private String RefType;
    /**
     * The created and modified stamps are ordinary settable Strings; nothing here fills them in
     * automatically, so the caller must set them when creating or changing a record.
     */
    private String CreatedBy;
    private String CreatedDate;
    private String ModifiedBy;
    private String ModifiedDate;
    private String ActivityId;


    public String getId() {
        return Id;
    }

    public void setId(String value) {
        this.Id = value;
    }



    public String getActivityCommentExtDcs() {
        return ActivityCommentExtDcs;
    }

    public void setActivityCommentExtDcs(String value) {
        this.ActivityCommentExtDcs = value;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String value) {
        this.LeadId = value;
    }

    public String getRefId() {
        return RefId;
    }

    public void setRefId(String value) {
        this.RefId = value;
    }

    public String getRefType() {
        return RefType;
    }

    public void setRefType(String value) {
        this.RefType = value;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String value) {
        this.CreatedBy = value;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String value) {
        this.CreatedDate = value;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String value) {
        this.ModifiedBy = value;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String value) {
        this.ModifiedDate = value;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String value) {
        this.ActivityId = value;
    }




    /**
     * FromDate and ToDate are never compared, so a ToDate earlier than FromDate is stored without
     * complaint.
     */
    private String FromDate;
    private String ToDate;

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String value) {
        this.FromDate = value;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String value) {
        this.ToDate = value;
    }

    private String RelatedLeads;
    /**
     * RelatedLeads and Participants each hold one String rather than a list, so several entries
     * must be packed into that single text, and unpacked from it, by the caller.
     */
    private String Participants;
    private String LogTypeId;


    public String getRelatedLeads() {
        return RelatedLeads;
    }

    public void setRelatedLeads(String value) {
        this.RelatedLeads = value;
    }

    public String getParticipants() {
        return Participants;
    }

    public void setParticipants(String value) {
        this.Participants = value;
    }

    public String getLogTypeId() {
        return LogTypeId;
    }

    public void setLogTypeId(String value) {
        this.LogTypeId = value;
    }

    private String Agenda;
    /**
     * Address1, Address2 and CityName are kept apart from AddressLine1, AddressLine2 and City
     * above; writing one group leaves the other unchanged, so callers must set whichever group the
     * reader expects.
     */
    private String Address1;
    private String Address2;
    private String CityName;
    private String StateId;


    public String getAgenda() {
        return Agenda;
    }

    public void setAgenda(String value) {
        this.Agenda = value;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String value) {
        this.Address1 = value;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String value) {
        this.Address2 = value;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String value) {
        this.CityName = value;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String value) {
        this.StateId = value;
    }

    private String CountryId;
    private String ZipCode;
    /**
     * accountinfo_url and leadinfo_url are public and start as empty strings, so unlike the other
     * String fields they read as "" rather than null before any setter runs, and they can be
     * assigned without the accessors.
     */
    public String accountinfo_url="";
    public String leadinfo_url="";

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String value) {
        this.CountryId = value;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String value) {
        this.ZipCode = value;
    }

    public String getAccountinfo_url() {
        return accountinfo_url;
    }

    public void setAccountinfo_url(String accountinfo_url) {
        this.accountinfo_url = accountinfo_url;
    }

    public String getLeadinfo_url() {
        return leadinfo_url;
    }

    public void setLeadinfo_url(String leadinfo_url) {
        this.leadinfo_url = leadinfo_url;
    }

    /**
     * LeadNo and AccountNo are separate from LeadId and WebLeadNumber, and no method keeps these
     * identifiers in step.
     */
    private String LeadNo;
    private String AccountNo;

    public String getLeadNo() {
        return LeadNo;
    }

    public void setLeadNo(String value) {
        this.LeadNo = value;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String value) {
        this.AccountNo = value;
    }




    /**
     * This static nested type is visible only inside this package and holds one comment with its
     * employee and activity ids as Strings. Because it is static it keeps no link to an outer
     * instance, and it can be serialized on its own.
     */
    static  class ActivityCommentExtDcs implements Serializable {

        private String EmployeeId;
        private String ActivityId;
        private String Comment;

        public String getEmployeeId() {
            return EmployeeId;
        }

        public void setEmployeeId(String value) {
            this.EmployeeId = value;
        }

        public String getActivityId() {
            return ActivityId;
        }

        public void setActivityId(String value) {
            this.ActivityId = value;
        }

        public String getComment() {
            return Comment;
        }

        public void setComment(String value) {
            this.Comment = value;
        }

    }
}
