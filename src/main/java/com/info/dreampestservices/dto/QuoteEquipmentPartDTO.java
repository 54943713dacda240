/*
 * Records one part on a quote's equipment: vendor and vendor location, part code, name, type,
 * category, model and serial numbers, dates, quantities, a unit price, a multiplier and six flags.
 * It is a mutable bean whose fields all start with a non-null default of empty string, zero or
 * false, so a new object has no null values until a setter stores one. Each getter returns its
 * field unchanged, and each setter overwrites it with no validation. Records link to equipment,
 * quote and work order only through id strings.
 */
package com.info.dreampestservices.dto;

public class QuoteEquipmentPartDTO {

	/**
	 * Every String field defaults to an empty string rather than null. The setters still accept
	 * null, and the getter then returns null, so the non-null default holds only until a caller
	 * overrides it.
	 */
	private String QuoteEquipmentPartId = "";
	private String QuoteEquipmentId = "";
	private String QuoteMobileId = "";
	private String VendorId = "";
	private String VendorLocationId = "";
	private String PartType = "";
	private String ModelNumber = "";
	private boolean IsDefault;
	private boolean IsAddedAfterApproval ;
	/**
	 * Qty and ActualQty are separate ints, both starting at 0; neither setter rejects negatives or
	 * ties one value to the other.
	 */
	private int Qty = 0;
	private String SerialNumber = "";
	private String InstallationDate = "";
	private String WarrantyExpireDate = "";
	private String Manufacturer = "";
	private boolean IsActive;
	private boolean IsWarranty;
	private String PartCode = "";
	private String CreatedByDevice = "";
	private String PartName = "";
	/**
	 * Multiplier starts at 0, not 1. A caller that multiplies by it before setting it gets 0; for
	 * example, a UnitPrice of 10.0 times an unset Multiplier yields 0.0.
	 */
	private double Multiplier = 0;
	private boolean  IsCompleted;
	private String ModifiedBy = "";
	/**
	 * UnitPrice is a double, so decimal amounts are kept in binary floating point. A value such as
	 * 0.1 is not stored exactly, and sums of prices may show small rounding differences.
	 */
	private double UnitPrice = 0;
	private String ModifiedDate = "";
	private String WorkOrderId = "";
	private int ActualQty = 0;
	private String CreatedDate = "";
	private String CreatedBy = "";
	private String PartDesc = "";
	private boolean IsChangeStdPartPrice;
	private String QuotePartId = "";
	private String SubWorkOrderId = "";
	private String PartCategorySysName = "";
	private String VendorPartNo = "";
	private String VendorQuoteNo = "";

	
	
	public String getWorkOrderId() {
		return WorkOrderId;
	}
	public void setWorkOrderId(String workOrderId) {
		WorkOrderId = workOrderId;
	}
	/**
	 * The six flags are Default, AddedAfterApproval, Active, Completed, Warranty and
	 * ChangeStdPartPrice. Each has an is/set pair here and a getIs/setIs pair further down, both
	 * bound to one field. Bean introspection therefore sees two properties per flag, such as
	 * default and isDefault, carrying the same value.
	 */
	public boolean isDefault() {
		return IsDefault;
	}
	public void setDefault(boolean isDefault) {
		IsDefault = isDefault;
	}
	public boolean isAddedAfterApproval() {
		return IsAddedAfterApproval;
	}
	public void setAddedAfterApproval(boolean isAddedAfterApproval) {
		IsAddedAfterApproval = isAddedAfterApproval;
	}
	public boolean isActive() {
		return IsActive;
	}
	public void setActive(boolean isActive) {
		IsActive = isActive;
	}
	public boolean isCompleted() {
		return IsCompleted;
	}
	public void setCompleted(boolean isCompleted) {
		IsCompleted = isCompleted;
	}
	public boolean isWarranty() {
		return IsWarranty;
	}
	public void setWarranty(boolean isWarranty) {
		IsWarranty = isWarranty;
	}
	public boolean isChangeStdPartPrice() {
		return IsChangeStdPartPrice;
	}
	public void setChangeStdPartPrice(boolean isChangeStdPartPrice) {
		IsChangeStdPartPrice = isChangeStdPartPrice;
	}
	public String getVendorPartNo() {
		return VendorPartNo;
	}
	public void setVendorPartNo(String vendorPartNo) {
		VendorPartNo = vendorPartNo;
	}
	public String getVendorQuoteNo() {
		return VendorQuoteNo;
	}
	public void setVendorQuoteNo(String vendorQuoteNo) {
		VendorQuoteNo = vendorQuoteNo;
	}
	/**
	 * Equivalent to isChangeStdPartPrice and setChangeStdPartPrice; both write the same field, so
	 * the later call through either pair wins.
	 */
	public boolean getIsChangeStdPartPrice() {
		return IsChangeStdPartPrice;
	}
	public void setIsChangeStdPartPrice(boolean isChangeStdPartPrice) {
		IsChangeStdPartPrice = isChangeStdPartPrice;
	}
	public String getWarrantyExpireDate() {
		return WarrantyExpireDate;
	}
	public void setWarrantyExpireDate(String warrantyExpireDate) {
		WarrantyExpireDate = warrantyExpireDate;
	}
	public String getQuoteEquipmentPartId() {
		return QuoteEquipmentPartId;
	}
	public void setQuoteEquipmentPartId(String quoteEquipmentPartId) {
		QuoteEquipmentPartId = quoteEquipmentPartId;
	}
	public String getQuoteEquipmentId() {
		return QuoteEquipmentId;
	}
	public void setQuoteEquipmentId(String quoteEquipmentId) {
		QuoteEquipmentId = quoteEquipmentId;
	}
	public String getVendorId() {
		return VendorId;
	}
	public void setVendorId(String vendorId) {
		VendorId = vendorId;
	}
	public String getVendorLocationId() {
		return VendorLocationId;
	}
	public void setVendorLocationId(String vendorLocationId) {
		VendorLocationId = vendorLocationId;
	}
	public String getSubWorkOrderId() {
		return SubWorkOrderId;
	}
	public void setSubWorkOrderId(String subWorkOrderId) {
		SubWorkOrderId = subWorkOrderId;
	}
	public boolean getIsDefault() {
		return IsDefault;
	}
	public void setIsDefault(boolean isDefault) {
		IsDefault = isDefault;
	}
	public String getPartType() {
		return PartType;
	}
	public void setPartType(String partType) {
		PartType = partType;
	}
	public String getModelNumber() {
		return ModelNumber;
	}
	public void setModelNumber(String modelNumber) {
		ModelNumber = modelNumber;
	}
	public boolean getIsAddedAfterApproval() {
		return IsAddedAfterApproval;
	}
	public void setIsAddedAfterApproval(boolean isAddedAfterApproval) {
		IsAddedAfterApproval = isAddedAfterApproval;
	}
	/**
	 * Returns the stored quantity; because the field is an int, an unset quantity and an explicit
	 * 0 read the same.
	 */
	public int getQty() {
		return Qty;
	}
	public void setQty(int qty) {
		Qty = qty;
	}
	public String getSerialNumber() {
		return SerialNumber;
	}
	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
	}
	public String getInstallationDate() {
		return InstallationDate;
	}
	public void setInstallationDate(String installationDate) {
		InstallationDate = installationDate;
	}
	public String getManufacturer() {
		return Manufacturer;
	}
	public void setManufacturer(String manufacturer) {
		Manufacturer = manufacturer;
	}
	public boolean getIsActive() {
		return IsActive;
	}
	public void setIsActive(boolean isActive) {
		IsActive = isActive;
	}
	public String getPartCode() {
		return PartCode;
	}
	public void setPartCode(String partCode) {
		PartCode = partCode;
	}
	public String getCreatedByDevice() {
		return CreatedByDevice;
	}
	public void setCreatedByDevice(String createdByDevice) {
		CreatedByDevice = createdByDevice;
	}
	public String getPartName() {
		return PartName;
	}
	public void setPartName(String partName) {
		PartName = partName;
	}
	public double getMultiplier() {
		return Multiplier;
	}
	public void setMultiplier(double multiplier) {
		Multiplier = multiplier;
	}
	public boolean getIsCompleted() {
		return IsCompleted;
	}
	public void setIsCompleted(boolean isCompleted) {
		IsCompleted = isCompleted;
	}
	public String getModifiedBy() {
		return ModifiedBy;
	}
	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}
	public double getUnitPrice() {
		return UnitPrice;
	}
	public void setUnitPrice(double unitPrice) {
		UnitPrice = unitPrice;
	}
	public String getModifiedDate() {
		return ModifiedDate;
	}
	public void setModifiedDate(String modifiedDate) {
		ModifiedDate = modifiedDate;
	}
	public int getActualQty() {
		return ActualQty;
	}
	public void setActualQty(int actualQty) {
		ActualQty = actualQty;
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
	public String getPartDesc() {
		return PartDesc;
	}
	public void setPartDesc(String partDesc) {
		PartDesc = partDesc;
	}
	public boolean getIsWarranty() {
		return IsWarranty;
	}
	public void setIsWarranty(boolean isWarranty) {
		IsWarranty = isWarranty;
	}
	/**
	 * QuotePartId is independent of QuoteEquipmentPartId; both start empty, and nothing here fills
	 * one from the other.
	 */
	public String getQuotePartId() {
		return QuotePartId;
	}
	public void setQuotePartId(String quotePartId) {
		QuotePartId = quotePartId;
	}
	public String getQuoteMobileId() {
		return QuoteMobileId;
	}
	public void setQuoteMobileId(String quoteMobileId) {
		QuoteMobileId = quoteMobileId;
	}
	public String getPartCategorySysName() {
		return PartCategorySysName;
	}
	public void setPartCategorySysName(String partCategorySysName) {
		PartCategorySysName = partCategorySysName;
	}
	
	
	
}
