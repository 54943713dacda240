/*
 * Holds one activity record as eleven text fields. These are audit stamps for created and modified
 * date and by, a reference id and type, the contact's name, cell phone and company, the agenda and
 * a comment count. Each getter returns the field as stored and each setter overwrites it with no
 * checks or conversion, so a field never set reads as null.
 */
package com.info.dreampestservices.dto;

public class DashbordActivityNewDTO 
{
    
    /**
     * The dates are kept as text, not date types, so nothing here parses them or checks their
     * format.
     */
    private String CreatedDate;
    private String CreatedBy;
    private String ModifiedDate;
    private String ModifiedBy;
    private String RefId;
    private String RefType;
    private String ContactName;
    private String CellPhone;
    private String CrmCompanyName;
    private String Agenda;
    /**
     * NumberOfComments is a String as well, so a count of 3 is held as "3" and must be parsed by
     * any code that needs it as a number.
     */
    private String NumberOfComments;
    
    

    /**
     * The accessors follow the bean pattern: the field RefId is reached through getRefId and
     * setRefId, and the setter parameter starts with a lower-case letter.
     */
    public String getRefId() {
        return RefId;
    }

    public void setRefId(String refId) {
        RefId = refId;
    }

    public String getRefType() {
        return RefType;
    }

    public void setRefType(String refType) {
        RefType = refType;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getCellPhone() {
        return CellPhone;
    }

    public void setCellPhone(String cellPhone) {
        CellPhone = cellPhone;
    }

    public String getCrmCompanyName() {
        return CrmCompanyName;
    }

    public void setCrmCompanyName(String crmCompanyName) {
        CrmCompanyName = crmCompanyName;
    }

    public String getAgenda() {
        return Agenda;
    }

    public void setAgenda(String agenda) {
        Agenda = agenda;
    }

    public String getNumberOfComments() {
        return NumberOfComments;
    }

    public void setNumberOfComments(String numberOfComments) {
        NumberOfComments = numberOfComments;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }
    
    
}
