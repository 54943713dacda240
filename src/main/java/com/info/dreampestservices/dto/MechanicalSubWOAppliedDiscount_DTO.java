/*
 * Holds one discount applied to a sub work order: identifiers, descriptive text, the configured
 * amount or percent, the amount actually applied, flags for whether it targets labor or part
 * prices, and audit strings. Every accessor stores or returns a field unchanged, with no
 * calculation or validation.
 */
package com.info.dreampestservices.dto;

public class MechanicalSubWOAppliedDiscount_DTO {
/**
 * All identifiers are strings here, unlike the int ids in the equipment history records, so
 * matching the two needs conversion by the caller.
 */
private String WorkOrderAppliedDiscountId;
private String WorkOrderId;
private String SubWorkOrderId;
private String DiscountSysName;
private String DiscountName;
private String DiscountDescription;
private String DiscountCode;
private String DiscountType;
/**
 * DiscountAmount, DiscountPercent and IsDiscountPercent are stored independently; nothing here
 * picks one by the flag or computes AppliedDiscountAmt, so a percent of 10 against a 200 price
 * yields no 20 until a caller does the arithmetic.
 */
private double DiscountAmount;
private double AppliedDiscountAmt;
private double DiscountPercent;
/**
 * ApplyOnLaborPrice and ApplyOnPartPrice may both be true or both false; no check here restricts
 * the combination.
 */
private boolean ApplyOnLaborPrice;
private boolean IsDiscountPercent;
private boolean ApplyOnPartPrice;
private String CreatedDate;
private String CreatedBy;
private String ModifiedDate;
private String ModifiedBy;
private String CreatedByDevice;
/**
 * IsActive is a String here, not a boolean, so its getter returns text and defaults to null rather
 * than false.
 */
private String IsActive;
public String getWorkOrderAppliedDiscountId() {
	return WorkOrderAppliedDiscountId;
}
public void setWorkOrderAppliedDiscountId(String workOrderAppliedDiscountId) {
	WorkOrderAppliedDiscountId = workOrderAppliedDiscountId;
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
public String getDiscountSysName() {
	return DiscountSysName;
}
public void setDiscountSysName(String discountSysName) {
	DiscountSysName = discountSysName;
}
public String getDiscountName() {
	return DiscountName;
}
public void setDiscountName(String discountName) {
	DiscountName = discountName;
}
public String getDiscountDescription() {
	return DiscountDescription;
}
public void setDiscountDescription(String discountDescription) {
	DiscountDescription = discountDescription;
}
public String getDiscountCode() {
	return DiscountCode;
}
public void setDiscountCode(String discountCode) {
	DiscountCode = discountCode;
}
public double getDiscountAmount() {
	return DiscountAmount;
}
public void setDiscountAmount(double discountAmount) {
	DiscountAmount = discountAmount;
}
public double getAppliedDiscountAmt() {
	return AppliedDiscountAmt;
}
public void setAppliedDiscountAmt(double appliedDiscountAmt) {
	AppliedDiscountAmt = appliedDiscountAmt;
}
public double getDiscountPercent() {
	return DiscountPercent;
}
public void setDiscountPercent(double discountPercent) {
	DiscountPercent = discountPercent;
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
public String getCreatedByDevice() {
	return CreatedByDevice;
}
public void setCreatedByDevice(String createdByDevice) {
	CreatedByDevice = createdByDevice;
}
public boolean getApplyOnLaborPrice() {
	return ApplyOnLaborPrice;
}
public void setApplyOnLaborPrice(boolean applyOnLaborPrice) {
	ApplyOnLaborPrice = applyOnLaborPrice;
}
public boolean getIsDiscountPercent() {
	return IsDiscountPercent;
}
public void setIsDiscountPercent(boolean isDiscountPercent) {
	IsDiscountPercent = isDiscountPercent;
}
public boolean getApplyOnPartPrice() {
	return ApplyOnPartPrice;
}
public void setApplyOnPartPrice(boolean applyOnPartPrice) {
	ApplyOnPartPrice = applyOnPartPrice;
}
public String getIsActive() {
	return IsActive;
}
public void setIsActive(String isActive) {
	IsActive = isActive;
}
public String getDiscountType() {
	return DiscountType;
}
public void setDiscountType(String discountType) {
	DiscountType = discountType;
}
public String getModifiedBy() {
	return ModifiedBy;
}
public void setModifiedBy(String modifiedBy) {
	ModifiedBy = modifiedBy;
}
public String getModifiedDate() {
	return ModifiedDate;
}
public void setModifiedDate(String modifiedDate) {
	ModifiedDate = modifiedDate;
}
}
