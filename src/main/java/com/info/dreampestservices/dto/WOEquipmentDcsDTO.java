/*
 * Holds one equipment entry tied to a work order as plain mutable fields with getters and setters
 * and no logic besides toString. It covers identifiers, item, category, area and department names,
 * install, warranty and service dates, removal and service flags, notes, an HTML form string and
 * audit values. Several values exist twice, once under a plain name and once with a str prefix
 * (install date, warranty date, next service date, associated-with). The two copies are separate
 * fields, so setting one never updates the other and callers must fill each one they need. The
 * service-status flag is reachable through two accessor pairs that share one field.
 */
package com.info.dreampestservices.dto;

public class WOEquipmentDcsDTO {
	/**
	 * InstalledOn and strInstalledOn are independent Strings; nothing here converts between them,
	 * so a caller reading one cannot assume the other was filled.
	 */
	private String InstalledOn;

	private String WorkOrderDc;

	private String WorkorderId;

	private String WOEquipmentId;

	private String AssociatedWith;

	/**
	 * IsRemoved and IsActive are primitives, so a new instance reports false for both until a
	 * setter runs; an unknown state cannot be represented.
	 */
	private boolean IsRemoved;

	private boolean IsActive;

	private String ItemName;

	/**
	 * strServiceDate and strLastServiceDate have no plain-named counterpart, unlike the install,
	 * warranty and next-service dates.
	 */
	private String strServiceDate;

	private String WarrantyDate;

	private String AreaName;

	private String AccountNo;

	/**
	 * One field backs two accessor pairs, isServiceStatus/setServiceStatus and
	 * getIsServiceStatus/setIsServiceStatus, so a write through either pair is visible through
	 * both. JavaBeans introspection sees them as two properties, serviceStatus and
	 * isServiceStatus.
	 */
	private boolean IsServiceStatus;

	private String strWOEquipmentHistoryId;

	private String EquipmentNumber;
	private String DepartmentName;
	private String strInstalledOn;
	private String strWarrantyDate;
	private String CategoryName;
	private String strLastServiceDate;
	private String WOEquipmentHistoryDcs;
	private String ModifiedBy;
	private String EquipmentType;
	private String strNextServiceDate;
	private String AreaSysName;
	private String Notes;
	private String ModifiedDate;
	private String ItemSysName;
	private String strAssociatedWith;
	private String CreatedBy;
	private String CreatedDate;
	/**
	 * Stored as an unparsed String that this class neither checks nor escapes; toString prints it
	 * in full, which can make a single log line very long.
	 */
	private String WOEquipmentInspectionFormHtmlStr;
	private String CategorySysName;
	/**
	 * This String is separate from the boolean IsServiceStatus; setting either leaves the other
	 * unchanged.
	 */
	private String strServiceStatus;
	private String NextServiceDate;
	/**
	 * The only int field, so it defaults to 0 and an unset value cannot be told apart from 0,
	 * whereas DepartmentName stays null until set.
	 */
	private int DepartmentId;
	private String Manufacturer;
	private String ModelNumber;
	/**
	 * Manufacturer, ModelNumber and SerialNumber, like NextServiceDate, DepartmentId,
	 * strServiceStatus and MobileUniqueId, are left out of toString, so they never appear in its
	 * output.
	 */
	private String SerialNumber;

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

	public String getManufacturer() {
		return Manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		Manufacturer = manufacturer;
	}

	public int getDepartmentId() {
		return DepartmentId;
	}

	public void setDepartmentId(int departmentId) {
		DepartmentId = departmentId;
	}

	public String getNextServiceDate() {
		return NextServiceDate;
	}

	public void setNextServiceDate(String nextServiceDate) {
		NextServiceDate = nextServiceDate;
	}

	public String getStrServiceStatus() {
		return strServiceStatus;
	}

	public void setStrServiceStatus(String strServiceStatus) {
		this.strServiceStatus = strServiceStatus;
	}

	/**
	 * Declared among the methods; with no initializer its position has no effect, and it starts
	 * null like the other String fields.
	 */
	private String MobileUniqueId;

	/**
	 * Reads the same field as getIsServiceStatus; the two differ only in the bean property name
	 * they expose.
	 */
	public boolean isServiceStatus() {
		return IsServiceStatus;
	}

	/**
	 * Writes the same field as setIsServiceStatus, so the last call through either pair wins.
	 */
	public void setServiceStatus(boolean serviceStatus) {
		IsServiceStatus = serviceStatus;
	}

	public String getMobileUniqueId() {
		return MobileUniqueId;
	}

	public void setMobileUniqueId(String mobileUniqueId) {
		MobileUniqueId = mobileUniqueId;
	}

	public String getInstalledOn() {
		return InstalledOn;
	}

	public void setInstalledOn(String installedOn) {
		InstalledOn = installedOn;
	}

	public String getWorkOrderDc() {
		return WorkOrderDc;
	}

	public void setWorkOrderDc(String workOrderDc) {
		WorkOrderDc = workOrderDc;
	}

	public String getWorkorderId() {
		return WorkorderId;
	}

	public void setWorkorderId(String workorderId) {
		WorkorderId = workorderId;
	}

	public String getWOEquipmentId() {
		return WOEquipmentId;
	}

	public void setWOEquipmentId(String wOEquipmentId) {
		WOEquipmentId = wOEquipmentId;
	}

	public String getAssociatedWith() {
		return AssociatedWith;
	}

	public void setAssociatedWith(String associatedWith) {
		AssociatedWith = associatedWith;
	}

	/**
	 * getIsRemoved/setIsRemoved expose the bean property isRemoved rather than removed.
	 */
	public boolean getIsRemoved() {
		return IsRemoved;
	}

	public void setIsRemoved(boolean isRemoved) {
		IsRemoved = isRemoved;
	}

	public boolean getIsActive() {
		return IsActive;
	}

	public void setIsActive(boolean isActive) {
		IsActive = isActive;
	}

	public String getItemName() {
		return ItemName;
	}

	public void setItemName(String itemName) {
		ItemName = itemName;
	}

	public String getStrServiceDate() {
		return strServiceDate;
	}

	public void setStrServiceDate(String strServiceDate) {
		this.strServiceDate = strServiceDate;
	}

	public String getWarrantyDate() {
		return WarrantyDate;
	}

	public void setWarrantyDate(String warrantyDate) {
		WarrantyDate = warrantyDate;
	}

	public String getAreaName() {
		return AreaName;
	}

	public void setAreaName(String areaName) {
		AreaName = areaName;
	}

	public String getAccountNo() {
		return AccountNo;
	}

	public void setAccountNo(String accountNo) {
		AccountNo = accountNo;
	}

	public boolean getIsServiceStatus() {
		return IsServiceStatus;
	}

	public void setIsServiceStatus(boolean isServiceStatus) {
		IsServiceStatus = isServiceStatus;
	}

	public String getStrWOEquipmentHistoryId() {
		return strWOEquipmentHistoryId;
	}

	public void setStrWOEquipmentHistoryId(String strWOEquipmentHistoryId) {
		this.strWOEquipmentHistoryId = strWOEquipmentHistoryId;
	}

	public String getEquipmentNumber() {
		return EquipmentNumber;
	}

	public void setEquipmentNumber(String equipmentNumber) {
		EquipmentNumber = equipmentNumber;
	}

	public String getDepartmentName() {
		return DepartmentName;
	}

	public void setDepartmentName(String departmentName) {
		DepartmentName = departmentName;
	}

	public String getStrInstalledOn() {
		return strInstalledOn;
	}

	public void setStrInstalledOn(String strInstalledOn) {
		this.strInstalledOn = strInstalledOn;
	}

	public String getStrWarrantyDate() {
		return strWarrantyDate;
	}

	public void setStrWarrantyDate(String strWarrantyDate) {
		this.strWarrantyDate = strWarrantyDate;
	}

	public String getCategoryName() {
		return CategoryName;
	}

	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}

	public String getStrLastServiceDate() {
		return strLastServiceDate;
	}

	public void setStrLastServiceDate(String strLastServiceDate) {
		this.strLastServiceDate = strLastServiceDate;
	}

	public String getWOEquipmentHistoryDcs() {
		return WOEquipmentHistoryDcs;
	}

	public void setWOEquipmentHistoryDcs(String wOEquipmentHistoryDcs) {
		WOEquipmentHistoryDcs = wOEquipmentHistoryDcs;
	}

	public String getModifiedBy() {
		return ModifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}

	public String getEquipmentType() {
		return EquipmentType;
	}

	public void setEquipmentType(String equipmentType) {
		EquipmentType = equipmentType;
	}

	public String getStrNextServiceDate() {
		return strNextServiceDate;
	}

	public void setStrNextServiceDate(String strNextServiceDate) {
		this.strNextServiceDate = strNextServiceDate;
	}

	public String getAreaSysName() {
		return AreaSysName;
	}

	public void setAreaSysName(String areaSysName) {
		AreaSysName = areaSysName;
	}

	public String getNotes() {
		return Notes;
	}

	public void setNotes(String notes) {
		Notes = notes;
	}

	public String getModifiedDate() {
		return ModifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		ModifiedDate = modifiedDate;
	}

	public String getItemSysName() {
		return ItemSysName;
	}

	public void setItemSysName(String itemSysName) {
		ItemSysName = itemSysName;
	}

	public String getStrAssociatedWith() {
		return strAssociatedWith;
	}

	public void setStrAssociatedWith(String strAssociatedWith) {
		this.strAssociatedWith = strAssociatedWith;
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

	public String getWOEquipmentInspectionFormHtmlStr() {
		return WOEquipmentInspectionFormHtmlStr;
	}

	public void setWOEquipmentInspectionFormHtmlStr(String wOEquipmentInspectionFormHtmlStr) {
		WOEquipmentInspectionFormHtmlStr = wOEquipmentInspectionFormHtmlStr;
	}

	public String getCategorySysName() {
		return CategorySysName;
	}

	public void setCategorySysName(String categorySysName) {
		CategorySysName = categorySysName;
	}

	/**
	 * Concatenates fields in declaration order, printing null for unset Strings and true or false
	 * for flags. For example, a fresh instance yields text starting "ClassPojo [InstalledOn =
	 * null, WorkOrderDc = null, ..., IsRemoved = false". The label is the fixed word ClassPojo,
	 * and seven fields are omitted from the output.
	 */
	@Override
	public String toString() {
		return "ClassPojo [InstalledOn = " + InstalledOn + ", WorkOrderDc = " + WorkOrderDc + ", WorkorderId = "
				+ WorkorderId + ", WOEquipmentId = " + WOEquipmentId + ", AssociatedWith = " + AssociatedWith
				+ ", IsRemoved = " + IsRemoved + ", IsActive = " + IsActive + ", ItemName = " + ItemName
				+ ", strServiceDate = " + strServiceDate + ", WarrantyDate = " + WarrantyDate + ", AreaName = "
				+ AreaName + ", AccountNo = " + AccountNo + ", IsServiceStatus = " + IsServiceStatus
				+ ", strWOEquipmentHistoryId = " + strWOEquipmentHistoryId + ", EquipmentNumber = " + EquipmentNumber
				+ ", DepartmentName = " + DepartmentName + ", strInstalledOn = " + strInstalledOn
				+ ", strWarrantyDate = " + strWarrantyDate + ", CategoryName = " + CategoryName
				+ ", strLastServiceDate = " + strLastServiceDate + ", WOEquipmentHistoryDcs = " + WOEquipmentHistoryDcs
				+ ", ModifiedBy = " + ModifiedBy + ", EquipmentType = " + EquipmentType + ", strNextServiceDate = "
				+ strNextServiceDate + ", AreaSysName = " + AreaSysName + ", Notes = " + Notes + ", ModifiedDate = "
				+ ModifiedDate + ", ItemSysName = " + ItemSysName + ", strAssociatedWith = " + strAssociatedWith
				+ ", CreatedBy = " + CreatedBy + ", CreatedDate = " + CreatedDate
				+ ", WOEquipmentInspectionFormHtmlStr = " + WOEquipmentInspectionFormHtmlStr + ", CategorySysName = "
				+ CategorySysName + "]";
	}
}
