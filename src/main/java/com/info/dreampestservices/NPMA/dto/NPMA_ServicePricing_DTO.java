/*
 * Holds one priced service line on a work order. It keeps the service's id, display name and
 * system name together with its price, discount and renewal flags, plus a company key, user name
 * and audit fields. Getters return stored values and setters overwrite them with no checks.
 */
package com.info.dreampestservices.NPMA.dto;

public class NPMA_ServicePricing_DTO {
    private String WoNPMAServicePricingId;
    private String ServiceName;
    private String ServiceId;
    private String ServiceSysName;
    /**
     * The price is text, so totals or discounts must parse it first, and a null or non-numeric
     * value reaches that parsing as is.
     */
    private String ServicePrice;
    /**
     * IsDiscount and IsRenewal are primitive booleans that default to false, while IsActive below
     * is a String.
     */
    private boolean IsDiscount;
    private boolean IsRenewal;
    private String WorkorderId;
    /**
     * Unlike the boolean active flags in the other classes, this one is a String, so an unset
     * value reads as null and any text, such as "true" or "1", is stored as given.
     */
    private String IsActive;
    private String CreatedDate;
    /**
     * Only stored and returned; this class never uses the key itself.
     */
    private String CompanyKey;
    private String CreatedBy;
    private String ModifiedDate;
    private String ModifiedBy;
    private String UserName;

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String value) {
        this.CompanyKey = value;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String value) {
        this.UserName = value;
    }

    public String getWorkorderId() {
        return WorkorderId;
    }

    public void setWorkorderId(String value) {
        this.WorkorderId = value;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String value) {
        this.CreatedBy = value;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String value) {
        this.CreatedDate = value;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String value) {
        this.ModifiedDate = value;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String value) {
        this.ModifiedBy = value;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String value) {
        this.ServiceName = value;
    }

    public String getServiceId() {
        return ServiceId;
    }

    public void setServiceId(String value) {
        this.ServiceId = value;
    }

    public String getServiceSysName() {
        return ServiceSysName;
    }

    public void setServiceSysName(String value) {
        this.ServiceSysName = value;
    }

    public String getServicePrice() {
        return ServicePrice;
    }

    public void setServicePrice(String value) {
        this.ServicePrice = value;
    }

    public String getWoNPMAServicePricingId() {
        return WoNPMAServicePricingId;
    }

    public void setWoNPMAServicePricingId(String value) {
        this.WoNPMAServicePricingId = value;
    }

    public boolean isDiscount() {
        return IsDiscount;
    }

    public void setDiscount(boolean value) {
        this.IsDiscount = value;
    }

    public boolean isRenewal() {
        return IsRenewal;
    }

    public void setRenewal(boolean value) {
        this.IsRenewal = value;
    }

    /**
     * Because the field is a String, the accessors are named getIsActive and setIsActive rather
     * than isActive and setActive.
     */
    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String value) {
        this.IsActive = value;
    }
}
