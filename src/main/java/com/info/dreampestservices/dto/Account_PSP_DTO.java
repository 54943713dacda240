/*
 * Holds the values of one record keyed by AccountPSPId that carries an AccountNo and a
 * PSPMasterId, together with charges, discount, purchase and validity dates, an active flag,
 * status, ordering values, company and department system names, and creation and modification
 * values. Every field is a String. The getters and setters only store and return the value given,
 * so numeric, date and flag values stay as text. No total or validity is computed, and unset
 * fields read as null.
 */
package com.info.dreampestservices.dto;

public class Account_PSP_DTO {
    private String AccountPSPId;
    private String AccountNo;
    private String PSPMasterId;
    private String PSPMasterDc;
    /**
     * PSPCharges and Discount are both text; any arithmetic, such as applying the discount to the
     * charges, has to parse them first, and no method here does that or checks that either is a
     * number.
     */
    private String PSPCharges;
    private String PurchaseDate;
    /**
     * ValidTill and PurchaseDate are kept as unparsed strings, so nothing guarantees that
     * ValidTill falls after PurchaseDate or that either has a particular format.
     */
    private String ValidTill;
    private String Discount;
    /**
     * IsActive is a String, not a boolean, so a caller comparing it must agree on the text used
     * for true and false with whoever set it.
     */
    private String IsActive;
    private String CompanySysName;
    private String PSPTitle;
    private String Status;
    /**
     * Sequence and PurchaseStepOrder are separate String fields; sorting by either as text
     * compares character by character, so without parsing "10" sorts before "9".
     */
    private String Sequence;
    private String DepartmentSysName;
    private String CreatedDate;
    private String CreatedBy;
    private String ModifiedDate;
    private String ModifiedBy;
    private String PurchaseStepOrder;

    public String getAccountPSPId() {
        return AccountPSPId;
    }

    public void setAccountPSPId(String accountPSPId) {
        AccountPSPId = accountPSPId;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getPSPMasterId() {
        return PSPMasterId;
    }

    /**
     * Setters whose parameter shares the field name, as for PSPMasterId, PSPMasterDc, PSPCharges
     * and PSPTitle, must assign through this; a bare assignment would only write the parameter
     * back to itself.
     */
    public void setPSPMasterId(String PSPMasterId) {
        this.PSPMasterId = PSPMasterId;
    }

    public String getPSPMasterDc() {
        return PSPMasterDc;
    }

    public void setPSPMasterDc(String PSPMasterDc) {
        this.PSPMasterDc = PSPMasterDc;
    }

    public String getPSPCharges() {
        return PSPCharges;
    }

    public void setPSPCharges(String PSPCharges) {
        this.PSPCharges = PSPCharges;
    }

    public String getPurchaseDate() {
        return PurchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        PurchaseDate = purchaseDate;
    }

    public String getValidTill() {
        return ValidTill;
    }

    public void setValidTill(String validTill) {
        ValidTill = validTill;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getCompanySysName() {
        return CompanySysName;
    }

    public void setCompanySysName(String companySysName) {
        CompanySysName = companySysName;
    }

    public String getPSPTitle() {
        return PSPTitle;
    }

    public void setPSPTitle(String PSPTitle) {
        this.PSPTitle = PSPTitle;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getSequence() {
        return Sequence;
    }

    public void setSequence(String sequence) {
        Sequence = sequence;
    }

    public String getDepartmentSysName() {
        return DepartmentSysName;
    }

    public void setDepartmentSysName(String departmentSysName) {
        DepartmentSysName = departmentSysName;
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

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getPurchaseStepOrder() {
        return PurchaseStepOrder;
    }

    public void setPurchaseStepOrder(String purchaseStepOrder) {
        PurchaseStepOrder = purchaseStepOrder;
    }

}
