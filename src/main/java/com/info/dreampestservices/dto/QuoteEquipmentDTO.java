/*
 * Describes one piece of equipment attached to a quote: the QuoteId, QuoteMobileId, work order and
 * sub-work order ids that link it back, plus code, names, category, manufacturer, serial and model
 * numbers, installed area and dates. All values except the active flag are text in private fields,
 * and their getter and setter pairs store and return them unchanged, so unset ones read null. The
 * active flag's accessors convert between a primitive boolean and a nullable Boolean field.
 */
package com.info.dreampestservices.dto;

public class QuoteEquipmentDTO {

	/**
	 * Labor and part records declare a QuoteEquipmentId field of their own. Matching text is the
	 * only link between those records and this one, and no method in any of these classes compares
	 * or validates it.
	 */
	private String QuoteEquipmentId;
	/**
	 * The equipment keeps both QuoteId and QuoteMobileId as separate strings; either may be null
	 * and neither is derived from the other.
	 */
	private String QuoteMobileId;
	private String WorkOrderId;
	private String SubWorkOrderId;
	private String QuoteId;
	private String EquipmentCode;
	private String EquipmentName;
	/**
	 * Stored independently of EquipmentName; no getter falls back from one to the other when one
	 * is missing.
	 */
	private String EquipmentCustomName;
	private String EquipmentNumber;
	private String EquipmentCategorySysName;
	private String Manufacturer;
	private String SerialNumber;
	private String ModelNumber;
	private String InstalledArea;
	/**
	 * Installation and warranty dates are free text; no format, and no order between the two, is
	 * checked.
	 */
	private String InstallationDate;
	private String WarrantyExpireDate;
	private String EquipmentDesc;
	private Boolean IsActive;
	private String CreatedDate;
	private String CreatedBy;
	private String ModifiedDate;
	private String ModifiedBy;
	
	
	
	
	
	public String getEquipmentCustomName() {
		return EquipmentCustomName;
	}
	public void setEquipmentCustomName(String equipmentCustomName) {
		EquipmentCustomName = equipmentCustomName;
	}
	
	public String getWorkOrderId() {
		return WorkOrderId;
	}
	public void setWorkOrderId(String workOrderId) {
		WorkOrderId = workOrderId;
	}
	public String getSubWorkOrderId() {
		return SubWorkOrderId;
	}
	public void setSubWorkOrderId(String subWorkOrderId) {
		SubWorkOrderId = subWorkOrderId;
	}
	public String getQuoteMobileId() {
		return QuoteMobileId;
	}
	public void setQuoteMobileId(String quoteMobileId) {
		QuoteMobileId = quoteMobileId;
	}
	public String getQuoteEquipmentId() {
		return QuoteEquipmentId;
	}
	public void setQuoteEquipmentId(String quoteEquipmentId) {
		QuoteEquipmentId = quoteEquipmentId;
	}
	public String getQuoteId() {
		return QuoteId;
	}
	public void setQuoteId(String quoteId) {
		QuoteId = quoteId;
	}
	public String getEquipmentCode() {
		return EquipmentCode;
	}
	public void setEquipmentCode(String equipmentCode) {
		EquipmentCode = equipmentCode;
	}
	public String getEquipmentName() {
		return EquipmentName;
	}
	public void setEquipmentName(String equipmentName) {
		EquipmentName = equipmentName;
	}
	public String getEquipmentNumber() {
		return EquipmentNumber;
	}
	public void setEquipmentNumber(String equipmentNumber) {
		EquipmentNumber = equipmentNumber;
	}
	public String getEquipmentCategorySysName() {
		return EquipmentCategorySysName;
	}
	public void setEquipmentCategorySysName(String equipmentCategorySysName) {
		EquipmentCategorySysName = equipmentCategorySysName;
	}
	public String getManufacturer() {
		return Manufacturer;
	}
	public void setManufacturer(String manufacturer) {
		Manufacturer = manufacturer;
	}
	public String getSerialNumber() {
		return SerialNumber;
	}
	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
	}
	public String getModelNumber() {
		return ModelNumber;
	}
	public void setModelNumber(String modelNumber) {
		ModelNumber = modelNumber;
	}
	public String getInstalledArea() {
		return InstalledArea;
	}
	public void setInstalledArea(String installedArea) {
		InstalledArea = installedArea;
	}
	public String getInstallationDate() {
		return InstallationDate;
	}
	public void setInstallationDate(String installationDate) {
		InstallationDate = installationDate;
	}
	public String getWarrantyExpireDate() {
		return WarrantyExpireDate;
	}
	public void setWarrantyExpireDate(String warrantyExpireDate) {
		WarrantyExpireDate = warrantyExpireDate;
	}
	public String getEquipmentDesc() {
		return EquipmentDesc;
	}
	public void setEquipmentDesc(String equipmentDesc) {
		EquipmentDesc = equipmentDesc;
	}
	/**
	 * These accessors take and return primitive boolean while the field is a Boolean that starts
	 * null. An unset flag reads as false.
	 */
	public boolean getIsActive() {
		return Boolean.TRUE.equals(IsActive);
	}
	/**
	 * The primitive argument is autoboxed on assignment, so after any call the field is non-null.
	 * The unset, read-as-false state cannot be restored through this setter.
	 */
	public void setIsActive(boolean isActive) {
		IsActive = isActive;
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
	
	
}
