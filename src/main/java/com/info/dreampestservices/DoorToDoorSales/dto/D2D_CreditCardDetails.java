/*
 * Bundles a stored payment-card record for a lead: account and card identifiers, a card token,
 * branch and company keys, card type and expiry, a primary-card flag, and audit fields. Values go
 * in only through the single constructor, and the only method is toString. There are no getters or
 * setters, so code outside this package can't read the fields directly.
 */
package com.info.dreampestservices.DoorToDoorSales.dto;

import java.io.Serializable;

public class D2D_CreditCardDetails implements Serializable {
    /**
     * Several fields share each declaration line. All of them are package-private Strings except
     * isPrimary.
     */
    String accountNumber, accountType, billToID;
    String branch, branchID, cardID, cardToken, companyKey, createdBy, createdDate;
    String creditCardType, expirationDate;
    /**
     * This is the only primitive field, so unlike every other field here it can never be null.
     */
    boolean isPrimary;
    String leadId, leadPaymentCardInfoId, modifiedBy, modifiedDate, nameOnCard, userName;

    /**
     * Takes all 19 values positionally, in declaration order. Because 18 of them are Strings,
     * swapping two adjacent arguments still compiles and silently stores each value in the wrong
     * field. Java serialization needs no no-arg constructor here, because the nearest
     * non-serializable superclass, Object, has one.
     */
    public D2D_CreditCardDetails(String accountNumber, String accountType, String billToID, String branch, String branchID, String cardID, String cardToken, String companyKey, String createdBy, String createdDate, String creditCardType, String expirationDate, boolean isPrimary, String leadId, String leadPaymentCardInfoId, String modifiedBy, String modifiedDate, String nameOnCard, String userName) {
        this.accountNumber = accountNumber;
        this.accountType = accountType;
        this.billToID = billToID;
        this.branch = branch;
        this.branchID = branchID;
        this.cardID = cardID;
        this.cardToken = cardToken;
        this.companyKey = companyKey;
        this.createdBy = createdBy;
        this.createdDate = createdDate;
        this.creditCardType = creditCardType;
        this.expirationDate = expirationDate;
        this.isPrimary = isPrimary;
        this.leadId = leadId;
        this.leadPaymentCardInfoId = leadPaymentCardInfoId;
        this.modifiedBy = modifiedBy;
        this.modifiedDate = modifiedDate;
        this.nameOnCard = nameOnCard;
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Lists every field in constructor order, each wrapped in single quotes. A null String
        // prints as 'null' and a true flag prints as isPrimary='true', so the text alone can't
        // tell a null field from the literal word null.
        return "D2D_CreditCardDetails{" +
                "accountNumber='" + accountNumber + '\'' +
                ", accountType='" + accountType + '\'' +
                ", billToID='" + billToID + '\'' +
                ", branch='" + branch + '\'' +
                ", branchID='" + branchID + '\'' +
                ", cardID='" + cardID + '\'' +
                ", cardToken='" + cardToken + '\'' +
                ", companyKey='" + companyKey + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", creditCardType='" + creditCardType + '\'' +
                ", expirationDate='" + expirationDate + '\'' +
                ", isPrimary='" + isPrimary + '\'' +
                ", leadId='" + leadId + '\'' +
                ", leadPaymentCardInfoId='" + leadPaymentCardInfoId + '\'' +
                ", modifiedBy='" + modifiedBy + '\'' +
                ", modifiedDate='" + modifiedDate + '\'' +
                ", nameOnCard='" + nameOnCard + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
