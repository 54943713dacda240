/*
 * Holds one lead linked to a contact, with its id, number and name, the company name, a person's
 * name parts, and who it is assigned to. All fields are package-private Strings, null until set,
 * with no logic in the accessors.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_ContactAssociation_LeadDTO {
    String LeadId;
    /**
     * LeadNumber is separate from LeadId. Nothing here derives one from the other.
     */
    String LeadNumber;
    String LeadName;
    String CrmCompanyName;
    String FirstName;
    String MiddleName;
    String LastName;
    /**
     * AssignedToName stores display text, not an id. It is stored separately from AssignedType,
     * and the class does not relate the two.
     */
    String AssignedToName;

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getLeadNumber() {
        return LeadNumber;
    }

    public void setLeadNumber(String leadNumber) {
        LeadNumber = leadNumber;
    }

    public String getLeadName() {
        return LeadName;
    }

    public void setLeadName(String leadName) {
        LeadName = leadName;
    }

    public String getCrmCompanyName() {
        return CrmCompanyName;
    }

    public void setCrmCompanyName(String crmCompanyName) {
        CrmCompanyName = crmCompanyName;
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

    public String getAssignedToName() {
        return AssignedToName;
    }

    public void setAssignedToName(String assignedToName) {
        AssignedToName = assignedToName;
    }

    public String getAssignedType() {
        return AssignedType;
    }

    public void setAssignedType(String assignedType) {
        AssignedType = assignedType;
    }

    /**
     * AssignedType is declared below its accessors. That is legal Java and changes nothing about
     * how it works: it starts as null like the rest.
     */
    String AssignedType;

}
