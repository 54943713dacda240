/*
 * Carries one service line of a work order: ids linking the line to its work order, service and
 * standard or non-standard sold-service record, display names, pricing text, instructions, audit
 * fields and three flags. It is a plain mutable bean with one getter and setter per field and no
 * constructor logic or checks. Numbers and dates are kept as strings, so any arithmetic or date
 * handling happens in the code that reads it.
 */
package com.info.dreampestservices.dto;

public class WorkOrderServicesDTO {

	private String WorkorderServiceId;

	private String WorkOrderId;
	
	/**
	 * Nothing here ties the service id to the standard and non-standard sold-service ids: any, all
	 * or none of them may be set, and no check stops both sold-service ids being filled.
	 */
	private String ServiceId;

	private String SoldServiceStandardId;
	
	private String SoldServiceNonStandardId;

	/**
	 * Price, Quantity and ProductionValue are text; nothing here parses them, so callers must
	 * convert them and cope with null, blank or non-numeric values such as "12,50".
	 */
	private String Price;
	
	private String Quantity;

	private String ProductionValue;
	
	private String EstimatedTimeReq;

	private String ServiceInstruction;
	
	private boolean IsTaxable;
	
	private String WorkOrderNo;
	
	private String ServiceName;
	
	private String ServiceMaster;
	
	private String SoldServiceNonStandard;
	
	private String SoldServiceStandard;
	
	/**
	 * Audit dates are plain strings with no format enforced, so comparing or sorting them as text
	 * only works if every writer uses the same layout.
	 */
	private String CreatedDate;
	
	private String CreatedBy;
	
	private String ModifiedDate;
	
	private String ModifiedBy;
	
	private boolean IsPrimary;
	
	private boolean IsSelect;

	public String getWorkorderServiceId() {
		return WorkorderServiceId;
	}

	public void setWorkorderServiceId(String workorderServiceId) {
		WorkorderServiceId = workorderServiceId;
	}

	/**
	 * Bean introspection derives the property name primary from isPrimary and setPrimary, not
	 * IsPrimary, so mappers that go through accessors see that name.
	 */
	public boolean isPrimary() {
		return IsPrimary;
	}

	public void setPrimary(boolean primary) {
		IsPrimary = primary;
	}

	public String getWorkOrderId() {
		return WorkOrderId;
	}

	public void setWorkOrderId(String workOrderId) {
		WorkOrderId = workOrderId;
	}

	public String getServiceId() {
		return ServiceId;
	}

	public void setServiceId(String serviceId) {
		ServiceId = serviceId;
	}

	public String getSoldServiceNonStandardId() {
		return SoldServiceNonStandardId;
	}

	public void setSoldServiceNonStandardId(String soldServiceNonStandardId) {
		SoldServiceNonStandardId = soldServiceNonStandardId;
	}

	public String getSoldServiceStandardId() {
		return SoldServiceStandardId;
	}

	public void setSoldServiceStandardId(String soldServiceStandardId) {
		SoldServiceStandardId = soldServiceStandardId;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public String getQuantity() {
		return Quantity;
	}

	public void setQuantity(String quantity) {
		Quantity = quantity;
	}

	public String getProductionValue() {
		return ProductionValue;
	}

	public void setProductionValue(String productionValue) {
		ProductionValue = productionValue;
	}

	public String getEstimatedTimeReq() {
		return EstimatedTimeReq;
	}

	public void setEstimatedTimeReq(String estimatedTimeReq) {
		EstimatedTimeReq = estimatedTimeReq;
	}

	public String getServiceInstruction() {
		return ServiceInstruction;
	}

	public void setServiceInstruction(String serviceInstruction) {
		ServiceInstruction = serviceInstruction;
	}

	/**
	 * Likewise this boolean is exposed as the bean property taxable, not IsTaxable.
	 */
	public boolean isTaxable() {
		return IsTaxable;
	}

	public void setTaxable(boolean taxable) {
		IsTaxable = taxable;
	}

	public String getWorkOrderNo() {
		return WorkOrderNo;
	}

	public void setWorkOrderNo(String workOrderNo) {
		WorkOrderNo = workOrderNo;
	}

	public String getServiceName() {
		return ServiceName;
	}

	public void setServiceName(String serviceName) {
		ServiceName = serviceName;
	}

	public String getServiceMaster() {
		return ServiceMaster;
	}

	public void setServiceMaster(String serviceMaster) {
		ServiceMaster = serviceMaster;
	}

	public String getSoldServiceNonStandard() {
		return SoldServiceNonStandard;
	}

	public void setSoldServiceNonStandard(String soldServiceNonStandard) {
		SoldServiceNonStandard = soldServiceNonStandard;
	}

	public String getSoldServiceStandard() {
		return SoldServiceStandard;
	}

	public void setSoldServiceStandard(String soldServiceStandard) {
		SoldServiceStandard = soldServiceStandard;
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

	/**
	 * Exposed as the bean property select; it sits beside IsPrimary, and nothing here makes either
	 * flag depend on the other.
	 */
	public boolean isSelect() {
		return IsSelect;
	}

	public void setSelect(boolean select) {
		IsSelect = select;
	}

}
