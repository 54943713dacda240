/*
 * Bundles the values of one note record as independent String fields, covering the note text,
 * lead, account, stage and status ids and names, employee name, creation values, a company key and
 * a reference type. Each field has a matching getter and setter that store and return the value
 * unchanged. Nothing is validated, derived or defaulted, so unset fields read as null. Every
 * consistency rule between related fields is left to the code that fills the object.
 */
package com.info.dreampestservices.dto;

public class AccountNotesDTO {
    private String LeadNoteId;
    private String LeadId;
    private String LeadNumber;
    private String AccountNo;
    private String Note;
    private String Status;
    /**
     * StageId is the only stage identifier here; the stage and status names below are separate
     * fields, so setting the id updates no name, and the caller must keep them matched.
     */
    private String StageId;
    private String LeadStageName;
    /**
     * Display names and system names are separate fields for stage and for status, and nothing
     * ties a name to its system name.
     */
    private String LeadStatusName;
    private String LeadStageSysName;
    private String LeadStatusSysName;
    private String EmployeeName;
    /**
     * CreatedDate and ClientCreatedDate are both free-form strings with separate setters, so
     * either can be set without the other, and no format or ordering between them is checked.
     */
    private String CreatedDate;
    private String CreatedBy;
    private String CompanyKey;
    private String RefType;

    public String getClientCreatedDate() {
        return ClientCreatedDate;
    }

    public void setClientCreatedDate(String clientCreatedDate) {
        ClientCreatedDate = clientCreatedDate;
    }

    private String ClientCreatedDate;

    public String getLeadNoteId() {
        return LeadNoteId;
    }

    public void setLeadNoteId(String leadNoteId) {
        LeadNoteId = leadNoteId;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getLeadNumber() {
        return LeadNumber;
    }

    public void setLeadNumber(String leadNumber) {
        LeadNumber = leadNumber;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    /**
     * Declared among the accessors rather than with the other fields; the position changes nothing
     * about how its getter and setter behave.
     */
    private String LeadName;

    public String getLeadName() {
        return LeadName;
    }

    public void setLeadName(String leadName) {
        LeadName = leadName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStageId() {
        return StageId;
    }

    public void setStageId(String stageId) {
        StageId = stageId;
    }

    public String getLeadStageName() {
        return LeadStageName;
    }

    public void setLeadStageName(String leadStageName) {
        LeadStageName = leadStageName;
    }

    public String getLeadStatusName() {
        return LeadStatusName;
    }

    public void setLeadStatusName(String leadStatusName) {
        LeadStatusName = leadStatusName;
    }

    public String getLeadStageSysName() {
        return LeadStageSysName;
    }

    public void setLeadStageSysName(String leadStageSysName) {
        LeadStageSysName = leadStageSysName;
    }

    public String getLeadStatusSysName() {
        return LeadStatusSysName;
    }

    public void setLeadStatusSysName(String leadStatusSysName) {
        LeadStatusSysName = leadStatusSysName;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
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

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
    }

    public String getRefType() {
        return RefType;
    }

    public void setRefType(String refType) {
        RefType = refType;
    }
}
