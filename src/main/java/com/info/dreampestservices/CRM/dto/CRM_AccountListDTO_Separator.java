/*
 * Holds the same account row fields as CRM_AccountListDTO, plus an AddSeperator flag and a
 * header_Title string. One constructor sets all of them, and getters and setters read or change
 * them afterwards.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_AccountListDTO_Separator {
    String AccountId;
    String AccountNo;
    String AccountName;
    String CrmContactName;
    String CrmCompanyName;
    String CreatedDate;
    /**
     * The initial values false and "" are always replaced, because the only constructor assigns
     * both fields.
     */
    private boolean AddSeperator = false;
    private String header_Title = "";

    /**
     * Takes all eight values in the order the fields are declared, ending with the flag and then
     * the header title. There is no no-argument constructor, so every instance is built with all
     * values supplied.
     */
    public CRM_AccountListDTO_Separator(String accountId, String accountNo, String accountName, String crmContactName, String crmCompanyName, String createdDate, boolean addSeperator, String header_Title) {
        AccountId = accountId;
        AccountNo = accountNo;
        AccountName = accountName;
        CrmContactName = crmContactName;
        CrmCompanyName = crmCompanyName;
        CreatedDate = createdDate;
        AddSeperator = addSeperator;
        this.header_Title = header_Title;
    }

    /**
     * The accessor names keep the field's spelling, isAddSeperator and setAddSeperator, so callers
     * must use that exact spelling.
     */
    public boolean isAddSeperator() {
        return AddSeperator;
    }

    public void setAddSeperator(boolean addSeperator) {
        AddSeperator = addSeperator;
    }

    public String getHeader_Title() {
        return header_Title;
    }

    public void setHeader_Title(String header_Title) {
        this.header_Title = header_Title;
    }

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
