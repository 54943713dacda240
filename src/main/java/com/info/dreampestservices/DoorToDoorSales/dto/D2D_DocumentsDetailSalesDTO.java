/*
 * Describes one document attached to a lead for the sales flow. It holds the document and lead
 * ids, an account number, a schedule start date, the type, title, file name, description, another
 * system name, the format type, two flags and audit values. Every value is a String, and each
 * accessor only stores or returns it, so no date, number or flag is checked or converted.
 */
package com.info.dreampestservices.DoorToDoorSales.dto;

/**
 * This class is not Serializable. Its fields are package-private, so same-package code can bypass
 * the setters.
 */
public class D2D_DocumentsDetailSalesDTO {
    /**
     * The field is named AccountNo here while D2D_AccountDTO uses AccountNumber. The two classes
     * share no code, so nothing maps one onto the other.
     */
    String AccountNo;
    String LeadDocumentId;
    String LeadId;
    /**
     * The date is kept as text with no format enforced, so sorting documents by it compares
     * strings, not dates.
     */
    String ScheduleStartDate;
    String DocType;
    String Title;
    /**
     * FileName and OtherDocSysName are independent strings, and setting one leaves the other
     * unchanged.
     */
    String FileName;
    String Description;
    String OtherDocSysName;
    /**
     * Both flags are Strings rather than booleans. Whatever text is set comes back unchanged, and
     * null means unset.
     */
    String IsSync;
    String IsAddendum;
    String DocFormatType;
    /**
     * As in the other lead DTOs, callers fill in the audit values; nothing here stamps them.
     */
    String CreatedDate;
    String CreatedBy;
    String ModifiedDate;
    String ModifiedBy;

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getLeadDocumentId() {
        return LeadDocumentId;
    }

    public void setLeadDocumentId(String leadDocumentId) {
        LeadDocumentId = leadDocumentId;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getScheduleStartDate() {
        return ScheduleStartDate;
    }

    public void setScheduleStartDate(String scheduleStartDate) {
        ScheduleStartDate = scheduleStartDate;
    }

    public String getDocType() {
        return DocType;
    }

    public void setDocType(String docType) {
        DocType = docType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getOtherDocSysName() {
        return OtherDocSysName;
    }

    public void setOtherDocSysName(String otherDocSysName) {
        OtherDocSysName = otherDocSysName;
    }

    public String getIsSync() {
        return IsSync;
    }

    public void setIsSync(String isSync) {
        IsSync = isSync;
    }

    public String getIsAddendum() {
        return IsAddendum;
    }

    public void setIsAddendum(String isAddendum) {
        IsAddendum = isAddendum;
    }

    public String getDocFormatType() {
        return DocFormatType;
    }

    public void setDocFormatType(String docFormatType) {
        DocFormatType = docFormatType;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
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

    /**
     * Like every setter here, it overwrites the previous value and keeps no history.
     */
    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }
}
