/*
 * Holds one purchase order line as fifteen String fields: its own id, the parent order id, item
 * type, department, category and item ids, the active flag and quantity, the vendor id and name,
 * work order numbers, and the part number, vendor part number and part name. Getters and setters
 * pass values through untouched, and any field not set reads as null.
 */
package com.info.dreampestservices.dto;

public class PurchaseOrdersDetailDTO {
	private String ItemTypeId;

	private String DepartmentId;

	private String CategoryId;
	private String PurchaseDetailId;
	/**
	 * Links the line to its order by text only; nothing here checks that a matching order exists.
	 */
	private String PurchaseOrderId;
	/**
	 * Quantity is also a String, so a value such as 3 arrives as the text 3 and must be parsed
	 * before any total is computed. A blank or non-numeric value is accepted as set.
	 */
	private String IsActive,ItemMasterId,Quantity,VendorMasterId,WorkOrderNo,SubWorkOrderNo,PartNumber,VendorPartNumber,PartName,VendorName;

	/**
	 * Vendor id and vendor name are kept as two independent fields, so setting one never updates
	 * the other.
	 */
	public String getVendorMasterId() {
		return VendorMasterId;
	}

	public void setVendorMasterId(String vendorMasterId) {
		VendorMasterId = vendorMasterId;
	}

	public String getWorkOrderNo() {
		return WorkOrderNo;
	}

	public void setWorkOrderNo(String workOrderNo) {
		WorkOrderNo = workOrderNo;
	}

	public String getSubWorkOrderNo() {
		return SubWorkOrderNo;
	}

	public void setSubWorkOrderNo(String subWorkOrderNo) {
		SubWorkOrderNo = subWorkOrderNo;
	}

	public String getPartNumber() {
		return PartNumber;
	}

	public void setPartNumber(String partNumber) {
		PartNumber = partNumber;
	}

	public String getVendorPartNumber() {
		return VendorPartNumber;
	}

	public void setVendorPartNumber(String vendorPartNumber) {
		VendorPartNumber = vendorPartNumber;
	}

	public String getPartName() {
		return PartName;
	}

	public void setPartName(String partName) {
		PartName = partName;
	}

	public String getVendorName() {
		return VendorName;
	}

	public void setVendorName(String vendorName) {
		VendorName = vendorName;
	}

	public String getPurchaseDetailId() {
		return PurchaseDetailId;
	}

	public void setPurchaseDetailId(String purchaseDetailId) {
		PurchaseDetailId = purchaseDetailId;
	}

	public String getPurchaseOrderId() {
		return PurchaseOrderId;
	}

	public void setPurchaseOrderId(String purchaseOrderId) {
		PurchaseOrderId = purchaseOrderId;
	}

	public String getItemTypeId() {
		return ItemTypeId;
	}

	public void setItemTypeId(String itemTypeId) {
		ItemTypeId = itemTypeId;
	}

	public String getDepartmentId() {
		return DepartmentId;
	}

	public void setDepartmentId(String departmentId) {
		DepartmentId = departmentId;
	}

	public String getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(String categoryId) {
		CategoryId = categoryId;
	}

	public String getItemMasterId() {
		return ItemMasterId;
	}

	public void setItemMasterId(String itemMasterId) {
		ItemMasterId = itemMasterId;
	}

	public String getQuantity() {
		return Quantity;
	}

	public void setQuantity(String quantity) {
		Quantity = quantity;
	}

	public String getIsActive() {
		return IsActive;
	}

	public void setIsActive(String isActive) {
		IsActive = isActive;
	}

}
