/*
 * Carries the header of one purchase order as nineteen String fields: ids, number, date, status,
 * vendor and location ids, promotional code, work order, route and employee numbers, and the
 * decline message, type, notes and description. Each field has a plain getter and setter, nothing
 * is parsed or checked, and unset fields stay null. The same PurchaseOrderId text also appears in
 * PurchaseOrdersDetailDTO and PurchaseOrdersHistoryDTO.
 */
package com.info.dreampestservices.dto;

public class PurchaseOrdersDTO{
	private String CompanyId;

	private String IsActive;

	private String PurchaseDate;
	private String PurchaseOrderId;
	private String PurchaseOrderNumber;

	private String CreatedBy;
	private String ModifiedBy;
	private String  VendorMasterId;
	/**
	 * Status is free text with no set of allowed values enforced, so callers comparing it must
	 * match the exact spelling stored.
	 */
	private String Status;
	/**
	 * One declaration with ten names: all are private Strings that start at null, exactly as if
	 * each were declared separately.
	 */
	private String VendorLocationId,PromotionalCode,WorkOrderNo,SubWorkOrderNo,RouteNo,EmployeeNo,DeclineMessage,POType,PONotes,PODescription;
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
	/**
	 * Bean introspection keeps the property name POType here instead of lowering it to pOType,
	 * because the first two letters of the name are both capitals.
	 */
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
	
	
}
