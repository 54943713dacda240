/*
 * Plain holder for one account list row: the account id, number and name, the linked contact and
 * company names, and a created date, all kept as strings with getter and setter pairs.
 */
package com.info.dreampestservices.CRM.dto;

/**
 * The fields have package access and no annotations, so reflection-based mappers such as Gson's
 * default naming use these exact capitalised field names as keys.
 */
public class CRM_AccountListDTO {
    String AccountId;
    String AccountNo;
    String AccountName;
    String CrmContactName;
    String CrmCompanyName;
    String CreatedDate;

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

    public String getCrmContactName() {
        return CrmContactName;
    }

    public void setCrmContactName(String crmContactName) {
        CrmContactName = crmContactName;
    }

    public String getCrmCompanyName() {
        return CrmCompanyName;
    }

    public void setCrmCompanyName(String crmCompanyName) {
        CrmCompanyName = crmCompanyName;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }
}
