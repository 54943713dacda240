/*
 * Serializable holder pairing a card number with a billing-to-location id and a lead id, each a
 * plain String with its own getter and setter.
 */
package com.info.dreampestservices.DoorToDoorSales.dto;

import java.io.Serializable;

public class D2DPaymentCardDetailDTO implements Serializable
{
    /**
     * These fields have no access modifier, so any class in the same package can read or write
     * them directly and bypass the accessors.
     */
    String  BillingToLocationId;
    String CardNumber;
    String Leadid;

    public String getLeadid() {
        return Leadid;
    }

    public void setLeadid(String leadid) {
        Leadid = leadid;
    }

    public String getBillingToLocationId() {
        return BillingToLocationId;
    }

    public void setBillingToLocationId(String billingToLocationId) {
        BillingToLocationId = billingToLocationId;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }



}
