/*
 * Holds one document record for a lead as seventeen String fields, each read and written through a
 * plain getter and setter pair with no checks, conversion or shared state. No constructor is
 * declared, so Java supplies a no-argument one and every field starts as null until its setter
 * runs. Callers fill the object field by field and read it back the same way.
 */
package com.info.dreampestservices.dto;

public class DocumentsDetailSalesDTO {

   /**
    * Field names start with a capital letter while setter parameters start lowercase, so each
    * setter can assign the field by its bare name without this. and without shadowing.
    */
   private String LeadId;
   private String AccountNo;
   private String CreatedBy;
   /**
    * Dates are kept as the strings they arrive as; nothing here parses them, so their format is
    * whatever the caller supplied.
    */
   private String CreatedDate;
   private String Description;
   private String DocType;
   private String LeadDocumentId;
   private String ModifiedBy;
   private String FileName;
   private String ModifiedDate;
   private String ScheduleStartDate;
    private String Title;
    private String OtherDocSysName;
    /**
     * IsSync and IsAddendum are flags held as String rather than boolean, so any text, including
     * null, is accepted, and callers must agree on the values they compare against.
     */
    private String IsSync;
    private String IsAddendum;
    private String FilePath;
    private String DocFormatType;

    /**
     * DocFormatType is returned exactly as last set, or null if its setter was never called.
     */
    public String getDocFormatType() {
        return DocFormatType;
    }
    public void setDocFormatType(String docFormatType) {
        DocFormatType = docFormatType;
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
    public String getFilePath() {
        return FilePath;
    }
    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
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

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDocType() {
        return DocType;
    }

    public void setDocType(String docType) {
        DocType = docType;
    }

    public String getLeadDocumentId() {
        return LeadDocumentId;
    }

    public void setLeadDocumentId(String leadDocumentId) {
        LeadDocumentId = leadDocumentId;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getScheduleStartDate() {
        return ScheduleStartDate;
    }

    public void setScheduleStartDate(String scheduleStartDate) {
        ScheduleStartDate = scheduleStartDate;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getOtherDocSysName() { return OtherDocSysName; }

    public void setOtherDocSysName(String otherDocSysName) { OtherDocSysName = otherDocSysName; }
}
