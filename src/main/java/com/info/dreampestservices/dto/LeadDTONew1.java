/*
 * Has the same shape as LeadDTONew, but uses AccountDTONew for the account and LeadServicesDto1
 * for the service entries, and adds a list of addresses. Values pass through unchanged, and the
 * setters keep the references they are given.
 */
package com.info.dreampestservices.dto;

import com.info.dreampestservices.leadNow.dto.LeadServicesDto1;

import java.util.List;

public class LeadDTONew1
{
    private AccountDTONew Account;

    private AccountCompanyDTO AccountCompany;

    private AccountContactDTO AccountContact;

    /**
     * These accessors come before the NewAddresses field. Java allows members in any order, so
     * they still work on the field declared below.
     */
    public List<LeadAddressDTO> getNewAddresses() {
        return NewAddresses;
    }

    public void setNewAddresses(List<LeadAddressDTO> newAddresses) {
        NewAddresses = newAddresses;
    }

    /**
     * Null until setNewAddresses is called, and it holds the caller's list itself, not a copy.
     */
    private List<LeadAddressDTO> NewAddresses;

    private String CreatedBy;

    private String Description;

    private String TechNote;

    private List<LeadServicesDto1> LeadServices;

    public AccountContactDTO getAccountContact() {
        return AccountContact;
    }

    public void setAccountContact(AccountContactDTO accountContact) {
        AccountContact = accountContact;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public AccountCompanyDTO getAccountCompany() {
        return AccountCompany;
    }

    public void setAccountCompany(AccountCompanyDTO accountCompany) {
        AccountCompany = accountCompany;
    }

    public List<LeadServicesDto1> getLeadServices() {
        return LeadServices;
    }

    public void setLeadServices(List<LeadServicesDto1> leadServices) {
        LeadServices = leadServices;
    }

    public AccountDTONew getAccount() {
        return Account;
    }

    public void setAccount(AccountDTONew account) {
        Account = account;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getTechNote() {
        return TechNote;
    }

    public void setTechNote(String techNote) {
        TechNote = techNote;
    }

    @Override
    public String toString()
    {
        // NewAddresses is not in this string, so a logged instance shows no addresses even when
        // the list is set.
        return "ClassPojo [AccountContact = "+AccountContact+", Description = "+Description+", AccountCompany = "+AccountCompany+", LeadServices = "+LeadServices+", Account = "+Account+", CreatedBy = "+CreatedBy+", TechNote = "+TechNote+"]";
    }
}
