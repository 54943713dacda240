/*
 * Holds one saved card record: a card number string, a double amount, a deletion flag, and
 * payment, account and company identifiers. Setters can adjust these values after construction.
 */
package com.info.dreampestservices.dto;

public class SavedCardsDTO
{
    private String CardNumber;
    /**
     * Held as a double, so decimal amounts such as 0.10 are stored in binary floating point and
     * may not be exact.
     */
    private double Amount;
    private boolean Isdeleted;
    private String PaymentAccountID;
    private String CardId;
    private String PaymentReferenceNo;
    private String AccountNo;
    private String CompanyId;

    /**
     * Because this constructor is declared, Java supplies no no-argument one, so every instance
     * needs all eight values up front. The arguments are stored as given, with no null or range
     * checks.
     */
    public SavedCardsDTO(String cardNumber, double amount, boolean isdeleted, String paymentAccountID, String cardId, String paymentReferenceNo, String accountNo, String companyId) {
        CardNumber = cardNumber;
        Amount = amount;
        Isdeleted = isdeleted;
        PaymentAccountID = paymentAccountID;
        CardId = cardId;
        PaymentReferenceNo = paymentReferenceNo;
        AccountNo = accountNo;
        CompanyId = companyId;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getPaymentReferenceNo() {
        return PaymentReferenceNo;
    }

    public void setPaymentReferenceNo(String paymentReferenceNo) {
        PaymentReferenceNo = paymentReferenceNo;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getCardId() {
        return CardId;
    }

    public void setCardId(String cardId) {
        CardId = cardId;
    }

    public String getPaymentAccountID() {
        return PaymentAccountID;
    }

    public void setPaymentAccountID(String paymentAccountID) {
        PaymentAccountID = paymentAccountID;
    }

    /**
     * Returns the deletion flag, which holds whatever the constructor or setIsdeleted last stored.
     */
    public boolean isdeleted() {
        return Isdeleted;
    }

    public void setIsdeleted(boolean isdeleted) {
        Isdeleted = isdeleted;
    }

    public String getCardNumber ()
    {
        return CardNumber;
    }

    public void setCardNumber (String CardNumber)
    {
        this.CardNumber = CardNumber;
    }

    public double getAmount ()
    {
        return Amount;
    }

    public void setAmount (double Amount)
    {
        this.Amount = Amount;
    }
}
