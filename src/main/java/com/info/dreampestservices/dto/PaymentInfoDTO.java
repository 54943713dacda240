/*
 * Records one payment against a work order: mode, paid amount, check number, front and back image
 * paths, license number with expiration date, and audit fields, each behind a plain getter and
 * setter.
 */
package com.info.dreampestservices.dto;

public class PaymentInfoDTO {
    private String CheckFrontImagePath;
    private String CheckBackImagePath;

    public String getWorkorderId() {
        return WorkorderId;
    }

    public void setWorkorderId(String workorderId) {
        WorkorderId = workorderId;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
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

    /**
     * WorkorderId is text while WoPaymentId is an int, so the two ids are stored in different
     * types.
     */
    private String WorkorderId;
    private String ModifiedBy;
    private String CreatedBy;
    private String CreatedDate;

    public int getWoPaymentId() {
        return WoPaymentId;
    }

    public void setWoPaymentId(int woPaymentId) {
        WoPaymentId = woPaymentId;
    }


    /**
     * An int that reads 0 until set, so an unset id and id 0 look the same here.
     */
    private int WoPaymentId;

    public String getPaymentMode() {
        return PaymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        PaymentMode = paymentMode;
    }

    /**
     * A float, so many decimal amounts such as 0.10 are stored only approximately, and sums of
     * several payments can differ by small fractions of a cent.
     */
    public float getPaidAmount() {
        return PaidAmount;
    }

    public void setPaidAmount(float paidAmount) {
        PaidAmount = paidAmount;
    }

    public String getCheckNo() {
        return CheckNo;
    }

    public void setCheckNo(String checkNo) {
        CheckNo = checkNo;
    }

    public String getDrivingLicenseNo() {
        return DrivingLicenseNo;
    }

    public void setDrivingLicenseNo(String drivingLicenseNo) {
        DrivingLicenseNo = drivingLicenseNo;
    }

    public String getExpirationDate() {
        return ExpirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        ExpirationDate = expirationDate;
    }

    private String CheckNo;
    private String DrivingLicenseNo;
    /**
     * Starts as an empty string, so getPaymentMode returns "" before a mode is set; the other
     * String fields start as null.
     */
    private String PaymentMode="";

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

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    private String ExpirationDate;
    private String ModifiedDate;
    private float PaidAmount;
}
