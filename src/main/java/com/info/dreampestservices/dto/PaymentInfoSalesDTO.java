/*
 * Records payment and signing details tied to a lead: amount, mode, check number and check image
 * paths, license number with expiration date, customer and sales signatures, agreement, proposal,
 * inspection and special-instruction text, plus audit fields. Every value, including the amount
 * and the ids, is a String kept exactly as set, with no parsing or checking, and each getter
 * returns its field unchanged.
 */
package com.info.dreampestservices.dto;

public class PaymentInfoSalesDTO {
    /**
     * Proposal, ProposalAdditionalNotes and Inspection are free text, and the class ties them to
     * none of the payment fields.
     */
    private String Proposal;

    public String getProposal() {
        return Proposal;
    }

    public void setProposal(String proposal) {
        Proposal = proposal;
    }

    public String getProposalAdditionalNotes() {
        return ProposalAdditionalNotes;
    }

    public void setProposalAdditionalNotes(String proposalAdditionalNotes) {
        ProposalAdditionalNotes = proposalAdditionalNotes;
    }

    private String ProposalAdditionalNotes;

    public String getInspection() {
        return Inspection;
    }

    public void setInspection(String inspection) {
        Inspection = inspection;
    }

    private String Inspection;


    public String getCheckFrontImagePath() {
        return CheckFrontImagePath;
    }

    public void setCheckFrontImagePath(String checkFrontImagePath) {
        CheckFrontImagePath = checkFrontImagePath;
    }

    public String getCheckBackImagePath() {
        return CheckBackImagePath;
    }

    public void setCheckBackImagePath(String checkBackImagePath) {
        CheckBackImagePath = checkBackImagePath;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    /**
     * Check image paths are stored as given; the class never opens or checks the files they name.
     */
    private String CheckFrontImagePath;
    private String CheckBackImagePath;
    private String LeadId;
    private String CreatedBy;
    private String CreatedDate;
    /**
     * Signatures are held as Strings, and the class does not check or limit their content or
     * length.
     */
    private String CustomerSignature;
    private String ExpirationDate;
    /**
     * LeadPaymentDetailId and LeadId are text ids; null means they were never set.
     */
    private String LeadPaymentDetailId;
    private String LicenseNo;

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

    public String getCustomerSignature() {
        return CustomerSignature;
    }

    public void setCustomerSignature(String customerSignature) {
        CustomerSignature = customerSignature;
    }

    public String getExpirationDate() {
        return ExpirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        ExpirationDate = expirationDate;
    }

    public String getLeadPaymentDetailId() {
        return LeadPaymentDetailId;
    }

    public void setLeadPaymentDetailId(String leadPaymentDetailId) {
        LeadPaymentDetailId = leadPaymentDetailId;
    }

    public String getLicenseNo() {
        return LicenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        LicenseNo = licenseNo;
    }

    public String getAgreement() {
        return Agreement;
    }

    public void setAgreement(String agreement) {
        Agreement = agreement;
    }

    /**
     * Amount is text here, while PaymentInfoDTO keeps PaidAmount as a float. Moving a value
     * between the two needs an explicit parse or format, and a blank or non-numeric string only
     * fails at that point.
     */
    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getCheckNo() {
        return CheckNo;
    }

    public void setCheckNo(String checkNo) {
        CheckNo = checkNo;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getPaymentMode() {
        return PaymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        PaymentMode = paymentMode;
    }

    public String getSalesSignature() {
        return SalesSignature;
    }

    public void setSalesSignature(String salesSignature) {
        SalesSignature = salesSignature;
    }

    public String getSpecialInstructions() {
        return SpecialInstructions;
    }

    public void setSpecialInstructions(String specialInstructions) {
        SpecialInstructions = specialInstructions;
    }

    private String Agreement;
    private String Amount;
    private String CheckNo;
    private String ModifiedBy;
    private String ModifiedDate;
    /**
     * Unlike in PaymentInfoDTO, PaymentMode has no initializer, so it reads null, not "", until
     * set; code shared between the two must handle both.
     */
    private String PaymentMode;
    private String SalesSignature;
    private String SpecialInstructions;


}
