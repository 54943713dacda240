/*
 * Carries one e-mail record tied to a work order, with its sent flags and an invoice mail id,
 * through getters and setters that read and write fields directly. Two boolean fields each have
 * two setter names, and IsDefaultEmail also has two getter names, all touching the same field, so
 * either spelling gives the same result. The only constructor takes the email id, so every
 * instance starts with it set and the rest at Java defaults.
 */
package com.info.dreampestservices.dto;

public class EmailDetailDTO {

   private String EmailId;
   private String WorkorderId;
   /**
    * CreatedBy is an int while ModifiedBy is a String, so the two audit fields are set with
    * different types.
    */
   private int CreatedBy;
   private String CreatedDate;
   private String ModifiedDate;
   private String ModifiedBy;
   private String Subject;
   /**
    * Booleans start false and WoInvoiceMailId starts at 0, so a new object reports the mail as not
    * sent and not default until a setter says otherwise.
    */
   private boolean IsMailSent;
   private boolean IsDefaultEmail;
   private int WoInvoiceMailId;
   private boolean IsInvoiceMailSent;

    public void setMailSent(boolean mailSent) {
        IsMailSent = mailSent;
    }

    public boolean isDefaultEmail() {
        return IsDefaultEmail;
    }

    public void setDefaultEmail(boolean defaultEmail) {
        IsDefaultEmail = defaultEmail;
    }

    public boolean isInvoiceMailSent() {
        return IsInvoiceMailSent;
    }

    public void setInvoiceMailSent(boolean invoiceMailSent) {
        IsInvoiceMailSent = invoiceMailSent;
    }

    public boolean getIsDefaultEmail() {
        return IsDefaultEmail;
    }

    public void setIsDefaultEmail(boolean isDefaultEmail) {
        IsDefaultEmail = isDefaultEmail;
    }

    /**
     * Declaring this constructor removes Java's implicit no-argument one, so code creating this
     * class must pass an email id.
     */
    public EmailDetailDTO(String emailId)
    {
        EmailId=emailId;
    }

    public int getWoInvoiceMailId() {
        return WoInvoiceMailId;
    }

    public void setWoInvoiceMailId(int woInvoiceMailId) {
        WoInvoiceMailId = woInvoiceMailId;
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

    public String getWorkorderId() {
        return WorkorderId;
    }

    public void setWorkorderId(String workorderId) {
        WorkorderId = workorderId;
    }
}
