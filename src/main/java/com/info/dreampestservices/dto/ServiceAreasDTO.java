/*
 * Holds one service area record: ids, including mobile and parent mobile ids, along with name,
 * barcode, WorkOrderId and ServiceAddressId. It also holds counts of areas, devices and
 * conditions, audit text and four boolean flags. Strings start null and the booleans start false.
 * Each accessor only reads or writes its own field, and nothing links or validates the values.
 */
package com.info.dreampestservices.dto;

public class ServiceAreasDTO {

    /**
     * This field is named ModifyDate, not ModifiedDate, so its accessors are getModifyDate and
     * setModifyDate.
     */
    private String ModifyDate;
    private String AddressAreaId;
    private String CreatedDate;
    private String CreatedBy;
    private String ModifiedBy;
    private String CompanyKey;
    /**
     * userName is the only field starting in lowercase. Because the setter's parameter has the
     * same name, the setter needs this.userName to reach the field.
     */
    private String userName;
    /**
     * The four flags are primitives, so each reads false on a new object until set and can never
     * be null.
     */
    private boolean IsActive;
    private boolean IsInspected;
    /**
     * Read and written through getisInspectingFirstTime and setisInspectingFirstTime. Their
     * lowercase "is" differs from the other flag accessors, such as getIsInspected.
     */
    private boolean isInspectingFirstTime;
    private boolean IsDeletedArea;
    private String ParentAreaName;
    /**
     * AddressAreaId and MobileAddressAreaId are separate ids kept side by side; neither setter
     * fills the other.
     */
    private String MobileAddressAreaId;
    private String AddressAreaName;
    private String WorkOrderId;
    /**
     * Barcode is stored as given, with no format check.
     */
    private String Barcode;
    private String ServiceAddressId;

    /**
     * Counts are held as text, so a value such as "3" must be parsed before arithmetic, and a
     * non-numeric string is not rejected here.
     */
    private String NoOfAreas;
    private String NoOfDevices;
    private String NoOfConditions;
    private String ServiceAreaDescription;
    /**
     * MobileParentAddressAreaId is stored independently of ParentAreaName; setting one leaves the
     * other unchanged.
     */
    private String MobileParentAddressAreaId;


    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public String getAddressAreaId() {
        return AddressAreaId;
    }

    public void setAddressAreaId(String addressAreaId) {
        AddressAreaId = addressAreaId;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
    }

    public boolean getIsActive() {
        return IsActive;
    }

    public void setIsActive(boolean isActive) {
        IsActive = isActive;
    }

    public boolean getIsInspected() {
        return IsInspected;
    }

    public void setIsInspected(boolean isInspected) {
        IsInspected = isInspected;
    }

    public boolean getisInspectingFirstTime() {
        return isInspectingFirstTime;
    }

    public void setisInspectingFirstTime(boolean inspectingFirstTime) {
        isInspectingFirstTime = inspectingFirstTime;
    }

    public boolean getIsDeletedArea() {
        return IsDeletedArea;
    }

    public void setIsDeletedArea(boolean isDeletedArea) {
        IsDeletedArea = isDeletedArea;
    }

    public String getParentAreaName() {
        return ParentAreaName;
    }

    public void setParentAreaName(String parentAreaName) {
        ParentAreaName = parentAreaName;
    }

    public String getMobileAddressAreaId() {
        return MobileAddressAreaId;
    }

    public void setMobileAddressAreaId(String mobileAddressAreaId) {
        MobileAddressAreaId = mobileAddressAreaId;
    }

    public String getAddressAreaName() {
        return AddressAreaName;
    }

    public void setAddressAreaName(String addressAreaName) {
        AddressAreaName = addressAreaName;
    }

    public String getWorkOrderId() {
        return WorkOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        WorkOrderId = workOrderId;
    }

    public String getBarcode() {
        return Barcode;
    }

    public void setBarcode(String barcode) {
        Barcode = barcode;
    }

    public String getServiceAddressId() {
        return ServiceAddressId;
    }

    public void setServiceAddressId(String serviceAddressId) {
        ServiceAddressId = serviceAddressId;
    }

    public String getNoOfAreas() {
        return NoOfAreas;
    }

    public void setNoOfAreas(String noOfAreas) {
        NoOfAreas = noOfAreas;
    }

    public String getNoOfDevices() {
        return NoOfDevices;
    }

    public void setNoOfDevices(String noOfDevices) {
        NoOfDevices = noOfDevices;
    }

    public String getNoOfConditions() {
        return NoOfConditions;
    }

    public void setNoOfConditions(String noOfConditions) {
        NoOfConditions = noOfConditions;
    }

    public String getServiceAreaDescription() {
        return ServiceAreaDescription;
    }

    public void setServiceAreaDescription(String serviceAreaDescription) {
        ServiceAreaDescription = serviceAreaDescription;
    }

    public String getMobileParentAddressAreaId() {
        return MobileParentAddressAreaId;
    }

    public void setMobileParentAddressAreaId(String mobileParentAddressAreaId) {
        MobileParentAddressAreaId = mobileParentAddressAreaId;
    }
}
