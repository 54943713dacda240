/*
 * Carries one e-mail record for a lead with its sent flag and a lead mail id, using direct getters
 * and setters with no checks. Its single constructor takes the email id, so every instance starts
 * with that set and the other fields at null, false or 0.
 */
package com.info.dreampestservices.dto;

public class EmailDetailSalesDTO {

   private String EmailId;
   private int CreatedBy;
   private String CreatedDate;
   private String ModifiedDate;
   private String ModifiedBy;
   private String Subject;
   /**
    * IsMailSent can be written through setIsMailSent or setMailSent; both assign this same field.
    */
   private boolean IsMailSent;
   /**
    * IsCustomerEmail is a String while IsMailSent is a boolean, so this flag accepts any text and
    * starts as null.
    */
   private String IsCustomerEmail;
   private String LeadId;
    private int LeadMailId;

    public String getIsCustomerEmail() {
        return IsCustomerEmail;
    }

    public void setIsCustomerEmail(String isCustomerEmail) {
        IsCustomerEmail = isCustomerEmail;
    }

    /**
     * No no-argument constructor exists alongside this one, so callers must always supply an email
     * id.
     */
    public EmailDetailSalesDTO(String emailId)
    {
        EmailId=emailId;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public boolean isMailSent() {
        return IsMailSent;
    }

    public void setIsMailSent(boolean isMailSent) {
        IsMailSent = isMailSent;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public int getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(int createdBy) {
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

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public int getLeadMailId() {
        return LeadMailId;
    }

    public void setLeadMailId(int leadMailId) {
        LeadMailId = leadMailId;
    }

    public void setMailSent(boolean mailSent) {
        IsMailSent = mailSent;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

}
