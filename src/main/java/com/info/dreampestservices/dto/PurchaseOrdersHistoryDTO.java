/*
 * Holds one purchase order as shown in a history view: the nineteen header fields of
 * PurchaseOrdersDTO plus technician, route, location, vendor and vendor location names and a
 * PurchaseOrderDetailDcs value. The class stands alone rather than extending PurchaseOrdersDTO. A
 * header field added to one must therefore be added to the other by hand, and copying between them
 * means calling each setter. Every field is a String with a plain getter and setter and starts as
 * null.
 */
package com.info.dreampestservices.dto;

public class PurchaseOrdersHistoryDTO {
	private String CompanyId;

	private String IsActive;

	private String PurchaseDate;
	private String PurchaseOrderId;
	private String PurchaseOrderNumber;

	private String CreatedBy;
	private String ModifiedBy;
	private String  VendorMasterId;
	private String Status;
	/**
	 * TechnicianName and RouteName sit in this list beside the ids they describe, but the class
	 * keeps no tie between an id and its name, so each must be set on its own.
	 */
	private String VendorLocationId,PromotionalCode,WorkOrderNo,TechnicianName,SubWorkOrderNo,RouteNo,RouteName,EmployeeNo,DeclineMessage,POType,PONotes,PODescription;
	/**
	 * PurchaseOrderDetailDcs is a single String rather than a list of detail objects, so any line
	 * data inside it stays as text for the caller to parse.
	 */
	private String LocationName,VendorName,VendorLocationName,PurchaseOrderDetailDcs;
	public String getPurchaseOrderId() {
		return PurchaseOrderId;
	}
	public void setPurchaseOrderId(String purchaseOrderId) {
		PurchaseOrderId = purchaseOrderId;
	}
	public String getPurchaseOrderNumber() {
		return PurchaseOrderNumber;
	}
	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		PurchaseOrderNumber = purchaseOrderNumber;
	}
	public String getPurchaseDate() {
		return PurchaseDate;
	}
	public void setPurchaseDate(String purchaseDate) {
		PurchaseDate = purchaseDate;
	}
	public String getIsActive() {
		return IsActive;
	}
	public void setIsActive(String isActive) {
		IsActive = isActive;
	}
	public String getCompanyId() {
		return CompanyId;
	}
	public void setCompanyId(String companyId) {
		CompanyId = companyId;
	}
	/**
	 * Status and DeclineMessage are independent text: nothing here requires a decline message when
	 * a status is set, or the reverse.
	 */
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getVendorMasterId() {
		return VendorMasterId;
	}
	public void setVendorMasterId(String vendorMasterId) {
		VendorMasterId = vendorMasterId;
	}
	public String getVendorLocationId() {
		return VendorLocationId;
	}
	public void setVendorLocationId(String vendorLocationId) {
		VendorLocationId = vendorLocationId;
	}
	public String getPromotionalCode() {
		return PromotionalCode;
	}
	public void setPromotionalCode(String promotionalCode) {
		PromotionalCode = promotionalCode;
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
	public String getEmployeeNo() {
		return EmployeeNo;
	}
	public void setEmployeeNo(String employeeNo) {
		EmployeeNo = employeeNo;
	}
	public String getRouteNo() {
		return RouteNo;
	}
	public void setRouteNo(String routeNo) {
		RouteNo = routeNo;
	}
	public String getDeclineMessage() {
		return DeclineMessage;
	}
	public void setDeclineMessage(String declineMessage) {
		DeclineMessage = declineMessage;
	}
	public String getPOType() {
		return POType;
	}
	public void setPOType(String poType) {
		POType = poType;
	}
	public String getPONotes() {
		return PONotes;
	}
	public void setPONotes(String poNotes) {
		PONotes = poNotes;
	}
	public String getPODescription() {
		return PODescription;
	}
	public void setPODescription(String poDescription) {
		PODescription = poDescription;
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
	/**
	 * LocationName has no matching location id field in this class; only VendorLocationId and
	 * VendorLocationName form an id-and-name pair here.
	 */
	public String getLocationName() {
		return LocationName;
	}
	public void setLocationName(String locationName) {
		LocationName = locationName;
	}
	public String getVendorName() {
		return VendorName;
	}
	public void setVendorName(String vendorName) {
		VendorName = vendorName;
	}
	public String getTechnicianName() {
		return TechnicianName;
	}
	public void setTechnicianName(String technicianName) {
		TechnicianName = technicianName;
	}
	public String getRouteName() {
		return RouteName;
	}
	public void setRouteName(String routeName) {
		RouteName = routeName;
	}
	public String getVendorLocationName() {
		return VendorLocationName;
	}
	public void setVendorLocationName(String vendorLocationName) {
		VendorLocationName = vendorLocationName;
	}
	/**
	 * Returns the stored text unchanged; no conversion into PurchaseOrdersDetailDTO objects
	 * happens in this class.
	 */
	public String getPurchaseOrderDetailDcs() {
		return PurchaseOrderDetailDcs;
	}
	public void setPurchaseOrderDetailDcs(String purchaseOrderDetailDcs) {
		PurchaseOrderDetailDcs = purchaseOrderDetailDcs;
	}
	
	
	
}
