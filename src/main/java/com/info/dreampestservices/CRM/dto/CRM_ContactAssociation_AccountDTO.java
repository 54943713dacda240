/*
 * Holds one account linked to a contact, with the account's id, name and number, the company name,
 * and a person's first, middle and last names. Each field is a package-private String, null until
 * set, read and written through plain accessors.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_ContactAssociation_AccountDTO {
    String AccountId;
    String AccountName;
    String AccountNo;
    String CrmCompanyName;
    String FirstName;
    String MiddleName;

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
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

    /**
     * LastName is declared after its accessors. Field order does not affect access in Java, and
     * since there is no initializer, it still starts as null.
     */
    String LastName;
}
