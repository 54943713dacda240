/*
 * Links an item to a vendor within a company. It holds the mapping id, the item and vendor ids,
 * the vendor's own number for the item, a vendor location id, an active flag and a preferred flag,
 * all exposed through plain accessors.
 */
package com.info.dreampestservices.dto;

public class ItemVendorMappingDTO {
    private String ItemVendorMappingId;
    private String ItemMasterId;
    private String VendorMasterId;
    private String VendorItemNumber;
    private String VendorLocationId;

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    private String CompanyId;

    public String getItemVendorMappingId() {
        return ItemVendorMappingId;
    }

    public void setItemVendorMappingId(String itemVendorMappingId) {
        ItemVendorMappingId = itemVendorMappingId;
    }

    public String getItemMasterId() {
        return ItemMasterId;
    }

    public void setItemMasterId(String itemMasterId) {
        ItemMasterId = itemMasterId;
    }

    public String getVendorMasterId() {
        return VendorMasterId;
    }

    public void setVendorMasterId(String vendorMasterId) {
        VendorMasterId = vendorMasterId;
    }

    public String getVendorItemNumber() {
        return VendorItemNumber;
    }

    public void setVendorItemNumber(String vendorItemNumber) {
        VendorItemNumber = vendorItemNumber;
    }

    public String getVendorLocationId() {
        return VendorLocationId;
    }

    public void setVendorLocationId(String vendorLocationId) {
        VendorLocationId = vendorLocationId;
    }


    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    /**
     * IsActive is a String while IsPreferred is a boolean, so an unset active flag reads as null
     * but an unset preferred flag reads as false.
     */
    private String IsActive;

    /**
     * Named isPreferred and setPreferred, so JavaBeans introspection reports this property as
     * "preferred", not "IsPreferred".
     */
    public boolean isPreferred() {
        return IsPreferred;
    }

    public void setPreferred(boolean preferred) {
        IsPreferred = preferred;
    }

    private boolean IsPreferred;
}
