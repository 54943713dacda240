/*
 * Describes one equipment item recorded against an account: item code, name and number, serial and
 * model numbers, installation and warranty dates, quantity, installed area, barcode URL and audit
 * fields. Each field is private and paired with a getter and setter. No field has an initialiser,
 * so Strings start as null, Qty at 0 and IsActive at false. The two accessor pairs for IsActive
 * share that one field, and toString lays out the values from ServiceAddressId through
 * AccountItemHistoryId in one bracketed line.
 */
package com.info.dreampestservices.dto;

public class Tab_MechanicalEquipmentDTO {

	private String ServiceAddressId;

	private String WarrantyExpireDate;

	private String ModifiedBy;

	private String SubWorkOrderNo;

	private String BarcodeUrl;

	private String ModelNumber;

	private String SerialNumber;

	/**
	 * A primitive int, so a quantity that was never set reads as 0 rather than null.
	 */
	private int Qty;

	private String InstallationDate;

	private String ModifiedDate;

	private String Itemcode;

	private String WorkOrderNo;

	private String Manufacturer;

	private String EquipmentDesc;

	private String AccountId;

	/**
	 * Shared by isActive/setActive and getIsActive/setIsActive; a write through either pair is
	 * seen by both getters.
	 */
	private boolean IsActive;

	private String ItemName;

	private String CreatedBy;

	private String CreatedDate;

	private String CreatedByDevice;

	private String InstalledArea;

	private String AccountNo;

	private String AccountItemHistoryId;

	/**
	 * Two fields in one declaration; each has its own getter and setter.
	 */
	private String ItemCustomName, ItemNo;

	private String WorkorderId;

	public String getItemCustomName() {
		return ItemCustomName;
	}

	public void setItemCustomName(String itemCustomName) {
		ItemCustomName = itemCustomName;
	}

	public String getItemNo() {
		return ItemNo;
	}

	public void setItemNo(String itemNo) {
		ItemNo = itemNo;
	}

	public String getWorkorderId() {
		return WorkorderId;
	}

	public void setWorkorderId(String workorderId) {
		WorkorderId = workorderId;
	}

	public boolean isActive() {
		return IsActive;
	}

	public void setActive(boolean active) {
		IsActive = active;
	}

	public String getServiceAddressId() {
		return ServiceAddressId;
	}

	/**
	 * The parameter has the same name as the field, so this. is what reaches the field; without it
	 * the assignment would only write the parameter back to itself and the field would stay
	 * unchanged. The setters below follow the same pattern.
	 */
	public void setServiceAddressId(String ServiceAddressId) {
		this.ServiceAddressId = ServiceAddressId;
	}

	public String getWarrantyExpireDate() {
		return WarrantyExpireDate;
	}

	public void setWarrantyExpireDate(String WarrantyExpireDate) {
		this.WarrantyExpireDate = WarrantyExpireDate;
	}

	public String getModifiedBy() {
		return ModifiedBy;
	}

	public void setModifiedBy(String ModifiedBy) {
		this.ModifiedBy = ModifiedBy;
	}

	public String getSubWorkOrderNo() {
		return SubWorkOrderNo;
	}

	public void setSubWorkOrderNo(String SubWorkOrderNo) {
		this.SubWorkOrderNo = SubWorkOrderNo;
	}

	public String getBarcodeUrl() {
		return BarcodeUrl;
	}

	public void setBarcodeUrl(String BarcodeUrl) {
		this.BarcodeUrl = BarcodeUrl;
	}

	public String getModelNumber() {
		return ModelNumber;
	}

	public void setModelNumber(String ModelNumber) {
		this.ModelNumber = ModelNumber;
	}

	public String getSerialNumber() {
		return SerialNumber;
	}

	public void setSerialNumber(String SerialNumber) {
		this.SerialNumber = SerialNumber;
	}

	public int getQty() {
		return Qty;
	}

	/**
	 * Stores any int as given, including zero or a negative number; no range check is made here.
	 */
	public void setQty(int Qty) {
		this.Qty = Qty;
	}

	public String getInstallationDate() {
		return InstallationDate;
	}

	public void setInstallationDate(String InstallationDate) {
		this.InstallationDate = InstallationDate;
	}

	public String getModifiedDate() {
		return ModifiedDate;
	}

	public void setModifiedDate(String ModifiedDate) {
		this.ModifiedDate = ModifiedDate;
	}

	public String getItemcode() {
		return Itemcode;
	}

	public void setItemcode(String Itemcode) {
		this.Itemcode = Itemcode;
	}

	public String getWorkOrderNo() {
		return WorkOrderNo;
	}

	public void setWorkOrderNo(String WorkOrderNo) {
		this.WorkOrderNo = WorkOrderNo;
	}

	public String getManufacturer() {
		return Manufacturer;
	}

	public void setManufacturer(String Manufacturer) {
		this.Manufacturer = Manufacturer;
	}

	public String getEquipmentDesc() {
		return EquipmentDesc;
	}

	public void setEquipmentDesc(String EquipmentDesc) {
		this.EquipmentDesc = EquipmentDesc;
	}

	public String getAccountId() {
		return AccountId;
	}

	public void setAccountId(String AccountId) {
		this.AccountId = AccountId;
	}

	public boolean getIsActive() {
		return IsActive;
	}

	public void setIsActive(boolean IsActive) {
		this.IsActive = IsActive;
	}

	public String getItemName() {
		return ItemName;
	}

	public void setItemName(String ItemName) {
		this.ItemName = ItemName;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String CreatedBy) {
		this.CreatedBy = CreatedBy;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String CreatedDate) {
		this.CreatedDate = CreatedDate;
	}

	public String getCreatedByDevice() {
		return CreatedByDevice;
	}

	public void setCreatedByDevice(String CreatedByDevice) {
		this.CreatedByDevice = CreatedByDevice;
	}

	public String getInstalledArea() {
		return InstalledArea;
	}

	public void setInstalledArea(String InstalledArea) {
		this.InstalledArea = InstalledArea;
	}

	public String getAccountNo() {
		return AccountNo;
	}

	public void setAccountNo(String AccountNo) {
		this.AccountNo = AccountNo;
	}

	public String getAccountItemHistoryId() {
		return AccountItemHistoryId;
	}

	public void setAccountItemHistoryId(String AccountItemHistoryId) {
		this.AccountItemHistoryId = AccountItemHistoryId;
	}

	@Override
	public String toString() {
		// Concatenation prints null for each String never set, 0 for an unset Qty and false for an
		// unset IsActive, so even a freshly built object yields a complete line.
		return "ClassPojo [ServiceAddressId = " + ServiceAddressId + ", WarrantyExpireDate = " + WarrantyExpireDate
				+ ", ModifiedBy = " + ModifiedBy + ", SubWorkOrderNo = " + SubWorkOrderNo + ", BarcodeUrl = "
				+ BarcodeUrl + ", ModelNumber = " + ModelNumber + ", SerialNumber = " + SerialNumber + ", Qty = " + Qty
				+ ", InstallationDate = " + InstallationDate + ", ModifiedDate = " + ModifiedDate + ", Itemcode = "
				+ Itemcode + ", WorkOrderNo = " + WorkOrderNo + ", Manufacturer = " + Manufacturer
				+ ", EquipmentDesc = " + EquipmentDesc + ", AccountId = " + AccountId + ", IsActive = " + IsActive
				+ ", ItemName = " + ItemName + ", CreatedBy = " + CreatedBy + ", CreatedDate = " + CreatedDate
				+ ", CreatedByDevice = " + CreatedByDevice + ", InstalledArea = " + InstalledArea + ", AccountNo = "
				+ AccountNo + ", AccountItemHistoryId = " + AccountItemHistoryId + "]";
	}
}
