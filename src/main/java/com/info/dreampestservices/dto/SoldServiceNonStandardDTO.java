/*
 * Describes one non-standard service on a lead: its name, description, notes, service and billing
 * frequency, a set of prices and discounts, terms, and audit stamps, plus two boolean flags for
 * taxable and sold. Prices, discounts and the final price are all separate strings, so nothing
 * here computes FinalPrice from InitialPrice, ModifiedInitialPrice or Discount, and callers must
 * keep them consistent. Field declarations are split around the accessors, which Java allows, and
 * where a field is declared has no effect on behaviour.
 */
package com.info.dreampestservices.dto;

/**
 * No constructor is declared, so the String fields start as null and the two boolean flags start
 * as false.
 */
public class SoldServiceNonStandardDTO {
    private String SoldServiceNonStandardId;
    private String LeadId;
    private String DepartmentSysname;
    private String ServiceName;
    private String ServiceDescription;
    private String InternalNotes;
    private String ServiceFrequency;
    /**
     * ServiceFrequency and FrequencySysName are held side by side and set independently, so one
     * can change without the other.
     */
    private String FrequencySysName;
    private String MobileId;
    private String BillingFrequencySysName;
    /**
     * BillingFrequencyPrice is stored apart from the other prices and is not derived here from
     * MaintenancePrice or any billing frequency.
     */
    private String BillingFrequencyPrice;
    private String InitialPrice;
    private String MaintenancePrice;
    /**
     * The Modified prices sit next to the originals rather than replacing them, so an object can
     * carry both the initial value and a changed one at once. Which one a caller should show or
     * charge is not decided here.
     */
    private String ModifiedInitialPrice;
    private String ModifiedMaintenancePrice;
    private String Discount;
    /**
     * Discount and DiscountPercentage are independent strings; setting one does not update the
     * other, so a caller that changes one must recompute the other itself.
     */
    private String DiscountPercentage;
    private String FinalPrice;
    private String NonStdServiceTermsConditions;
    private String WdoProblemIdentificationId;
    /**
     * Under JavaBeans naming, isTaxable and setTaxable expose this field as a boolean property
     * named taxable, not IsTaxable.
     */
    private boolean IsTaxable;

    /**
     * IsBidOnRequest is a String, unlike the boolean IsTaxable and IsSold, so its value is
     * whatever text the caller sets and may be null.
     */
    private String IsBidOnRequest;

    public boolean isTaxable() {
        return IsTaxable;
    }

    public void setTaxable(boolean taxable) {
        IsTaxable = taxable;
    }

    public String getIsBidOnRequest() {
        return IsBidOnRequest;
    }

    public void setIsBidOnRequest(String isBidOnRequest) {
        IsBidOnRequest = isBidOnRequest;
    }

    public String getWdoProblemIdentificationId() {
        return WdoProblemIdentificationId;
    }

    public void setWdoProblemIdentificationId(String wdoProblemIdentificationId) {
        WdoProblemIdentificationId = wdoProblemIdentificationId;
    }
    /**
     * Declared below the first accessors but still a normal instance field; isSold and setSold
     * expose it as the boolean property sold.
     */
    private boolean IsSold;
    private String CreatedDate;
    private String CreatedBy;
    private String ModifiedBy;
    private String ModifiedDate;

    public String getMobileId() {
        return MobileId;
    }

    public void setMobileId(String mobileId) {
        MobileId = mobileId;
    }

    public String getInternalNotes() {
        return InternalNotes;
    }

    public void setInternalNotes(String internalNotes) {
        InternalNotes = internalNotes;
    }

    public String getFrequencySysName() {
        return FrequencySysName;
    }

    public void setFrequencySysName(String frequencySysName) {
        FrequencySysName = frequencySysName;
    }

    public String getBillingFrequencySysName() {
        return BillingFrequencySysName;
    }

    public void setBillingFrequencySysName(String billingFrequencySysName) {
        BillingFrequencySysName = billingFrequencySysName;
    }

    public String getBillingFrequencyPrice() {
        return BillingFrequencyPrice;
    }

    public void setBillingFrequencyPrice(String billingFrequencyPrice) {
        BillingFrequencyPrice = billingFrequencyPrice;
    }

    public String getNonStdServiceTermsConditions() {
        return NonStdServiceTermsConditions;
    }

    public void setNonStdServiceTermsConditions(String nonStdServiceTermsConditions) {
        NonStdServiceTermsConditions = nonStdServiceTermsConditions;
    }

    public String getDiscountPercentage() {
        return DiscountPercentage;
    }

    public void setDiscountPercentage(String discountPercentage) {
        DiscountPercentage = discountPercentage;
    }

    public String getDepartmentSysname() {
        return DepartmentSysname;
    }

    public void setDepartmentSysname(String departmentSysname) {
        DepartmentSysname = departmentSysname;
    }

    public String getLeadId() {
        return LeadId;
    }

    public void setLeadId(String leadId) {
        LeadId = leadId;
    }

    public String getSoldServiceNonStandardId() {
        return SoldServiceNonStandardId;
    }

    public void setSoldServiceNonStandardId(String soldServiceNonStandardId) {
        SoldServiceNonStandardId = soldServiceNonStandardId;
    }

    public String getFinalPrice() {
        return FinalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        FinalPrice = finalPrice;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String getServiceDescription() {
        return ServiceDescription;
    }

    public void setServiceDescription(String serviceDescription) {
        ServiceDescription = serviceDescription;
    }

    public String getInitialPrice() {
        return InitialPrice;
    }

    public void setInitialPrice(String initialPrice) {
        InitialPrice = initialPrice;
    }

    public String getModifiedInitialPrice() {
        return ModifiedInitialPrice;
    }

    public void setModifiedInitialPrice(String modifiedInitialPrice) {
        ModifiedInitialPrice = modifiedInitialPrice;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getMaintenancePrice() {
        return MaintenancePrice;
    }

    public void setMaintenancePrice(String maintenancePrice) {
        MaintenancePrice = maintenancePrice;
    }

    public String getModifiedMaintenancePrice() {
        return ModifiedMaintenancePrice;
    }

    public void setModifiedMaintenancePrice(String modifiedMaintenancePrice) {
        ModifiedMaintenancePrice = modifiedMaintenancePrice;
    }

    public boolean isSold() {
        return IsSold;
    }

    public void setSold(boolean sold) {
        IsSold = sold;
    }

    public String getServiceFrequency() {
        return ServiceFrequency;
    }

    public void setServiceFrequency(String serviceFrequency) {
        ServiceFrequency = serviceFrequency;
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
}
