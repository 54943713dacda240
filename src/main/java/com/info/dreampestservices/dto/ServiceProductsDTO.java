/*
 * Carries one product-usage record as a mutable set of String values: identifiers linking it to a
 * service address, work order, product and category, the amount and strength of product, the area
 * in square, cubic and linear feet, weather readings, and audit stamps. Every field is a String,
 * including quantities, measurements and dates, so no parsing, unit conversion or validation
 * happens here. Callers write and read values through the paired accessors, and any field left
 * unset reads back as null.
 */
package com.info.dreampestservices.dto;

/**
 * No constructor is declared, so an instance starts with every field null and is filled one setter
 * at a time. There is also no equals, hashCode or toString, so two instances holding the same
 * values still compare unequal with equals.
 */
public class ServiceProductsDTO {

    /**
     * Field names begin with a capital letter while setter parameters begin with a lowercase one.
     * Because Java identifiers are case-sensitive, an assignment such as ServiceProductId =
     * serviceProductId reaches the field without needing this.
     */
    private String ServiceProductId;
    private String MobileServiceProductId;
    private String ServiceAddressId;
    private String MobileAssociationId;
    private String AssociationType;
    private String ProductMasterId;
    private String ProductCategoryMasterId;
    /**
     * Quantity, UnitId, Concentration and UndilutedQty are all held as text, so a value like "2.5"
     * stays the string "2.5" and any arithmetic needs the caller to parse it first. An empty or
     * non-numeric string is accepted unchanged.
     */
    private String Quantity;
    private String UnitId;
    private String Concentration;
    private String UndilutedQty;
    private String EPARegNo;
    private String ApplicationMethodId;
    /**
     * The accessors getAppplicationEquipmentId and setAppplicationEquipmentId use this exact
     * spelling, so any code or mapping that refers to this value must use the same name.
     */
    private String AppplicationEquipmentId;
    private String LotNo;
    private String ApplicationRateId;
    /**
     * Squareft, Cubicft and Linearft are three independent text values; nothing here derives one
     * from another or requires more than one of them to be set.
     */
    private String Squareft;
    private String Cubicft;
    private String Linearft;
    /**
     * The weather readings from WindVelocity through SkyCondition carry no units or allowed ranges
     * here; whatever text is set is returned as is.
     */
    private String WindVelocity;
    private String AirTemperature;
    private String WindDirection;
    private String SkyCondition;
    private String Description;
    private String ServiceProductName;
    private String CreatedBy;
    private String ModifiedBy;
    /**
     * CreatedDate and ModifiedDate are plain strings, so their format is whatever the setter
     * receives and no order between them is enforced.
     */
    private String CreatedDate;
    private String UserName;
    private String CompanyKey;
    private String WorkOrderId;
    private String ActiveIngredient;
    private String ModifiedDate;

    public String getActiveIngredient() {
        return ActiveIngredient;
    }

    public void setActiveIngredient(String activeIngredient) {
        ActiveIngredient = activeIngredient;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
    }

    public String getWorkOrderId() {
        return WorkOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        WorkOrderId = workOrderId;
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

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getServiceProductId() {
        return ServiceProductId;
    }

    public void setServiceProductId(String serviceProductId) {
        ServiceProductId = serviceProductId;
    }

    public String getMobileServiceProductId() {
        return MobileServiceProductId;
    }

    public void setMobileServiceProductId(String mobileServiceProductId) {
        MobileServiceProductId = mobileServiceProductId;
    }

    public String getServiceAddressId() {
        return ServiceAddressId;
    }

    public void setServiceAddressId(String serviceAddressId) {
        ServiceAddressId = serviceAddressId;
    }

    public String getMobileAssociationId() {
        return MobileAssociationId;
    }

    public void setMobileAssociationId(String mobileAssociationId) {
        MobileAssociationId = mobileAssociationId;
    }

    public String getAssociationType() {
        return AssociationType;
    }

    public void setAssociationType(String associationType) {
        AssociationType = associationType;
    }

    public String getProductMasterId() {
        return ProductMasterId;
    }

    public void setProductMasterId(String productMasterId) {
        ProductMasterId = productMasterId;
    }

    public String getProductCategoryMasterId() {
        return ProductCategoryMasterId;
    }

    public void setProductCategoryMasterId(String productCategoryMasterId) {
        ProductCategoryMasterId = productCategoryMasterId;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getUnitId() {
        return UnitId;
    }

    public void setUnitId(String unitId) {
        UnitId = unitId;
    }

    public String getConcentration() {
        return Concentration;
    }

    public void setConcentration(String concentration) {
        Concentration = concentration;
    }

    public String getUndilutedQty() {
        return UndilutedQty;
    }

    public void setUndilutedQty(String undilutedQty) {
        UndilutedQty = undilutedQty;
    }

    public String getEPARegNo() {
        return EPARegNo;
    }

    /**
     * Unlike the other setters, this parameter has exactly the same name as the field, so this is
     * required. Without it the assignment would copy the parameter onto itself and the field would
     * stay null.
     */
    public void setEPARegNo(String EPARegNo) {
        this.EPARegNo = EPARegNo;
    }

    public String getApplicationMethodId() {
        return ApplicationMethodId;
    }

    public void setApplicationMethodId(String applicationMethodId) {
        ApplicationMethodId = applicationMethodId;
    }

    public String getAppplicationEquipmentId() {
        return AppplicationEquipmentId;
    }

    public void setAppplicationEquipmentId(String appplicationEquipmentId) {
        AppplicationEquipmentId = appplicationEquipmentId;
    }

    public String getLotNo() {
        return LotNo;
    }

    public void setLotNo(String lotNo) {
        LotNo = lotNo;
    }

    public String getApplicationRateId() {
        return ApplicationRateId;
    }

    public void setApplicationRateId(String applicationRateId) {
        ApplicationRateId = applicationRateId;
    }

    public String getSquareft() {
        return Squareft;
    }

    public void setSquareft(String squareft) {
        Squareft = squareft;
    }

    public String getCubicft() {
        return Cubicft;
    }

    public void setCubicft(String cubicft) {
        Cubicft = cubicft;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getServiceProductName() {
        return ServiceProductName;
    }

    public void setServiceProductName(String serviceProductName) {
        ServiceProductName = serviceProductName;
    }

    public String getLinearft() {
        return Linearft;
    }

    public void setLinearft(String linearft) {
        Linearft = linearft;
    }

    public String getWindVelocity() {
        return WindVelocity;
    }

    public void setWindVelocity(String windVelocity) {
        WindVelocity = windVelocity;
    }

    public String getAirTemperature() {
        return AirTemperature;
    }

    public void setAirTemperature(String airTemperature) {
        AirTemperature = airTemperature;
    }

    public String getWindDirection() {
        return WindDirection;
    }

    public void setWindDirection(String windDirection) {
        WindDirection = windDirection;
    }

    public String getSkyCondition() {
        return SkyCondition;
    }

    public void setSkyCondition(String skyCondition) {
        SkyCondition = skyCondition;
    }
}
