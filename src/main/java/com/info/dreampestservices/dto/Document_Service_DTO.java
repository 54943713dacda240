/*
 * Holds one document tied to a lead. It carries the document's type, title, description and file
 * name, the schedule start date, the lead id and number, the account number, a signature link with
 * an agreement-signed marker, and a company key. Every field is a String passed through plain
 * accessors unchanged, and toString renders most of them on one line.
 */
package com.info.dreampestservices.dto;

import java.io.Serializable;

/**
 * Java serialization can write an instance because every field is a String, and String is itself
 * serializable.
 */
public class Document_Service_DTO implements Serializable
{
    private String DocType;
    private String ScheduleStartDate;
    private String Description;
    private String LeadDocumentId;
    private String LeadId;
    private String FileName;
    private String LeadNumber;
    private String AccountNo;
    private String SignatureLinkforAgree;
    /**
     * IsAgreementSigned is text rather than a boolean, so this class enforces no true/false rule
     * on it.
     */
    private String IsAgreementSigned;
    private String Title;

   
    /**
     * These accessors sit above the CompanyKey field they use. Java resolves fields declared
     * anywhere in the class body, so this order has no effect.
     */
    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
    }

    private String CompanyKey;

    public String getDocType() {
        return DocType;
    }

    public void setDocType(String docType) {
        DocType = docType;
    }

    public String getScheduleStartDate() {
        return ScheduleStartDate;
    }

    public void setScheduleStartDate(String scheduleStartDate) {
        ScheduleStartDate = scheduleStartDate;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getLeadDocumentId() {
        return LeadDocumentId;
    }

    public void setLeadDocumentId(String leadDocumentId) {
        LeadDocumentId = leadDocumentId;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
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

    public String getSignatureLinkforAgree() {
        return SignatureLinkforAgree;
    }

    public void setSignatureLinkforAgree(String signatureLinkforAgree) {
        SignatureLinkforAgree = signatureLinkforAgree;
    }

    public String getIsAgreementSigned() {
        return IsAgreementSigned;
    }

    public void setIsAgreementSigned(String isAgreementSigned) {
        IsAgreementSigned = isAgreementSigned;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Builds one line of text under the label ClassPojo that lists eleven fields in declaration
     * order as name = value. String concatenation prints an unset field as the word null, for
     * example Title = null.
     */
    @Override
    public String toString() {
        return "ClassPojo [DocType = "+DocType+", ScheduleStartDate = "+ScheduleStartDate+", Description = "+Description+", LeadDocumentId = "+LeadDocumentId+", LeadId = "+LeadId+", FileName = "+FileName+", LeadNumber = "+LeadNumber+", AccountNo = "+AccountNo+", SignatureLinkforAgree = "+SignatureLinkforAgree+", IsAgreementSigned = "+IsAgreementSigned+", Title = "+Title+"]";
    }
}
