/*
 * Holds one stored payment card record as eleven text fields, with a getter and setter for each
 * and a toString that prints them for logs. Every value, including the dates, the active flag and
 * the last four digits, is kept as a String exactly as given. Nothing is parsed, trimmed or
 * checked, and any field never set stays null.
 */
package com.info.dreampestservices.dto;

public class PaymentSPNCardsDTO {
    /**
     * Field names start with a capital while the accessors follow bean naming. Bean tools
     * therefore see the property accountNo through getAccountNo, whereas code that reads fields by
     * name sees AccountNo.
     */
    private String AccountNo;

    private String CardId;

    private String CompanyId;

    private String CreatedBy;

    private String CreatedDate;

    private String IsActive;

    /**
     * Only the text passed to setLastFour is stored; no length or digit check limits it to four
     * characters.
     */
    private String LastFour;

    private String ModifiedBy;

    private String ModifiedDate;

    private String PaymentAccountID;

    private String PaymentReferenceNo;

    public String getLastFour() {
        return LastFour;
    }

    public void setLastFour(String lastFour) {
        LastFour = lastFour;
    }

    public String getCardId() {
        return CardId;
    }

    public void setCardId(String cardId) {
        CardId = cardId;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getPaymentAccountID() {
        return PaymentAccountID;
    }

    public void setPaymentAccountID(String paymentAccountID) {
        PaymentAccountID = paymentAccountID;
    }

    public String getPaymentReferenceNo() {
        return PaymentReferenceNo;
    }

    public void setPaymentReferenceNo(String paymentReferenceNo) {
        PaymentReferenceNo = paymentReferenceNo;
    }

    /**
     * Builds the text by plain concatenation, so a null field prints as the word null. The prefix
     * is the fixed word ClassPojo rather than the class name, and the fields are listed in a
     * different order from their declarations, starting with LastFour.
     */
    @Override
    public String toString() {
        return "ClassPojo [LastFour = " + LastFour + ", CardId = " + CardId + ", ModifiedDate = " + ModifiedDate + ", IsActive = " + IsActive + ", CompanyId = " + CompanyId + ", ModifiedBy = " + ModifiedBy + ", CreatedBy = " + CreatedBy + ", CreatedDate = " + CreatedDate + ", AccountNo = " + AccountNo + ", PaymentAccountID = " + PaymentAccountID + ", PaymentReferenceNo = " + PaymentReferenceNo + "]";
    }

}
