/*
 * Groups the parts of one lead request: three nested account objects, the creator, two free-text
 * fields, and a list of service entries. Each setter stores the reference it receives. Later
 * changes to a passed object or list therefore show through the getters.
 */
package com.info.dreampestservices.dto;

import com.info.dreampestservices.leadNow.dto.LeadServicesDto;

import java.util.List;

public class LeadDTONew
{
    private AccountDTO Account;

    private AccountCompanyDTO AccountCompany;

    private AccountContactDTO AccountContact;

    private String CreatedBy;

    private String Description;

    private String TechNote;

    /**
     * Null until set. A null list and an empty list are different states, and callers must handle
     * both.
     */
    private List<LeadServicesDto> LeadServices;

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

    public List<LeadServicesDto> getLeadServices() {
        return LeadServices;
    }

    public void setLeadServices(List<LeadServicesDto> leadServices) {
        LeadServices = leadServices;
    }

    public AccountDTO getAccount() {
        return Account;
    }

    public void setAccount(AccountDTO account) {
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
        // Concatenation calls each nested object's own toString, and the list's toString for
        // LeadServices, so the output depends on those classes.
        return "ClassPojo [AccountContact = "+AccountContact+", Description = "+Description+", AccountCompany = "+AccountCompany+", LeadServices = "+LeadServices+", Account = "+Account+", CreatedBy = "+CreatedBy+", TechNote = "+TechNote+"]";
    }
}
