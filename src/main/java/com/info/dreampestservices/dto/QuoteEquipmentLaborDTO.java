/*
 * Records one labor line for a quote's equipment: labor type, cost type, hours, cost, a
 * description, a time slot, and warranty, default and active flags. It links to other records by
 * quote, equipment, work order and sub-work order ids. Hours and cost are text, so no arithmetic
 * happens here. Most string fields start as an empty string, but QuoteEquipmentLaborId,
 * QuoteMobileId, QuoteEquipmentId and Description start null. So an unset value reads as empty or
 * as null depending on the field.
 */
package com.info.dreampestservices.dto;

public class QuoteEquipmentLaborDTO {

	private String QuoteEquipmentLaborId;
	private String QuoteMobileId;
	private String QuoteLaborId = "";
	private String QuoteEquipmentId;
	private String WorkOrderId = "";
	private String SubWorkOrderId = "";
	private String LaborType = "";
	private String LaborCostType = "";
	/**
	 * LaborHours and LaborCost are independent text starting empty; nothing here multiplies one by
	 * the other or checks that either is numeric.
	 */
	private String LaborHours = "";
	private String LaborCost = "";
	private String Description;
	/**
	 * The three flags are primitive booleans, so they start false and have no unset state.
	 */
	private boolean IsActive;
	private boolean IsWarranty;
	private boolean IsDefault;
	private String CreatedDate = "";
	private String CreatedBy = "";
	private String ModifiedDate = "";
	private String ModifiedBy = "";
	private String CreatedByDevice = "";
	/**
	 * Starts empty and is stored as free text; no slot format and no link to LaborHours is
	 * enforced.
	 */
	private String TimeSlot = "";
	
	
	
	

	/**
	 * Each flag has two accessor pairs, for example isActive/setActive and
	 * getIsActive/setIsActive, and both pairs read and write the same field. Bean introspection
	 * exposes them as two properties, active and isActive, so a value written through either name
	 * is seen through both.
	 */
	public boolean isActive() {
		return IsActive;
	}
	public void setActive(boolean isActive) {
		IsActive = isActive;
	}
	public boolean isWarranty() {
		return IsWarranty;
	}
	public void setWarranty(boolean isWarranty) {
		IsWarranty = isWarranty;
	}
	public boolean isDefault() {
		return IsDefault;
	}
	public void setDefault(boolean isDefault) {
		IsDefault = isDefault;
	}
	public String getTimeSlot() {
		return TimeSlot;
	}
	public void setTimeSlot(String timeSlot) {
		TimeSlot = timeSlot;
	}
	
	/**
	 * This second pair for IsDefault is equivalent to isDefault and setDefault above; the later
	 * call through either pair wins.
	 */
	public boolean getIsDefault() {
		return IsDefault;
	}
	public void setIsDefault(boolean isDefault) {
		IsDefault = isDefault;
	}
	public String getQuoteLaborId() {
		return QuoteLaborId;
	}
	public void setQuoteLaborId(String quoteLaborId) {
		QuoteLaborId = quoteLaborId;
	}
	public String getQuoteMobileId() {
		return QuoteMobileId;
	}
	public void setQuoteMobileId(String quoteMobileId) {
		QuoteMobileId = quoteMobileId;
	}
	public String getQuoteEquipmentLaborId() {
		return QuoteEquipmentLaborId;
	}
	public void setQuoteEquipmentLaborId(String quoteEquipmentLaborId) {
		QuoteEquipmentLaborId = quoteEquipmentLaborId;
	}
	
	public String getQuoteEquipmentId() {
		return QuoteEquipmentId;
	}
	public void setQuoteEquipmentId(String quoteEquipmentId) {
		QuoteEquipmentId = quoteEquipmentId;
	}
	public String getLaborType() {
		return LaborType;
	}
	public void setLaborType(String laborType) {
		LaborType = laborType;
	}
	public String getLaborCostType() {
		return LaborCostType;
	}
	public void setLaborCostType(String laborCostType) {
		LaborCostType = laborCostType;
	}
	public String getLaborHours() {
		return LaborHours;
	}
	public void setLaborHours(String laborHours) {
		LaborHours = laborHours;
	}
	public String getLaborCost() {
		return LaborCost;
	}
	public void setLaborCost(String laborCost) {
		LaborCost = laborCost;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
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
	
	
	public boolean getIsActive() {
		return IsActive;
	}
	public void setIsActive(boolean isActive) {
		IsActive = isActive;
	}
	
	
	public String getCreatedByDevice() {
		return CreatedByDevice;
	}
	public void setCreatedByDevice(String createdByDevice) {
		CreatedByDevice = createdByDevice;
	}
	public boolean getIsWarranty() {
		return IsWarranty;
	}
	public void setIsWarranty(boolean isWarranty) {
		IsWarranty = isWarranty;
	}
	
	
	
}
