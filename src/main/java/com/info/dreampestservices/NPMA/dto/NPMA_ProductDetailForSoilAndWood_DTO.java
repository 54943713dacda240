/*
 * Describes one soil or wood treatment product applied on a work order. It holds the product's
 * category and master ids, its display name, the quantity with a unit id, and the concentration
 * and registration number. Flags mark the entry as soil (false otherwise), active, primary and
 * treatment completed. Every setter stores its argument unchanged, and every boolean starts as
 * false on a new instance.
 */
package com.info.dreampestservices.NPMA.dto;

public class NPMA_ProductDetailForSoilAndWood_DTO {


    private String WoNPMAProductDetailId;
    private String ProductCategoryId;
    /**
     * ProductMasterId and ProductName are separate fields with separate setters, so the name is
     * not looked up from the id here; changing one leaves the other as it was.
     */
    private String ProductMasterId;
    private String ProductName;
    private String WorkorderId;
    /**
     * A single flag splits the two product kinds: true for soil and false for everything else,
     * including an instance whose flag was never set.
     */
    private boolean IsSoil;
    private boolean IsActive;
    private boolean IsPrimary;
    /**
     * Starts false, so a freshly built entry reads as not completed until
     * setTreatmentCompleted(true) is called.
     */
    private boolean IsTreatmentCompleted;
    /**
     * Quantity and Concentration are kept as text, so a value such as "2.5" is stored without
     * numeric checks; UnitId is a separate id and is not checked against the quantity.
     */
    private String Quantity;
    private String UnitId;
    /**
     * Stored as given, with no check on its format.
     */
    private String EPARegistrationNumber;
    private String Concentration;
    private String CreatedDate;
    private String CreatedBy;
    private String ModifiedDate;
    private String ModifiedBy;

    public String getWoNPMAProductDetailId() {
        return WoNPMAProductDetailId;
    }

    public void setWoNPMAProductDetailId(String value) {
        this.WoNPMAProductDetailId = value;
    }

    public String getProductCategoryId() {
        return ProductCategoryId;
    }

    public void setProductCategoryId(String value) {
        this.ProductCategoryId = value;
    }

    public String getProductMasterId() {
        return ProductMasterId;
    }

    public void setProductMasterId(String value) {
        this.ProductMasterId = value;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String value) {
        this.ProductName = value;
    }

    public String getWorkorderId() {
        return WorkorderId;
    }

    public void setWorkorderId(String value) {
        this.WorkorderId = value;
    }

    /**
     * The accessor pair isSoil and setSoil drops the "Is" prefix of the field.
     */
    public boolean isSoil() {
        return IsSoil;
    }

    public void setSoil(boolean value) {
        this.IsSoil = value;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean value) {
        this.IsActive = value;
    }

    public boolean isPrimary() {
        return IsPrimary;
    }

    public void setPrimary(boolean value) {
        this.IsPrimary = value;
    }

    public boolean isTreatmentCompleted() {
        return IsTreatmentCompleted;
    }

    public void setTreatmentCompleted(boolean value) {
        this.IsTreatmentCompleted = value;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String value) {
        this.Quantity = value;
    }

    public String getUnitId() {
        return UnitId;
    }

    public void setUnitId(String value) {
        this.UnitId = value;
    }

    public String getEPARegistrationNumber() {
        return EPARegistrationNumber;
    }

    public void setEPARegistrationNumber(String value) {
        this.EPARegistrationNumber = value;
    }

    public String getConcentration() {
        return Concentration;
    }

    public void setConcentration(String value) {
        this.Concentration = value;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String value) {
        this.CreatedDate = value;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String value) {
        this.CreatedBy = value;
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
}
