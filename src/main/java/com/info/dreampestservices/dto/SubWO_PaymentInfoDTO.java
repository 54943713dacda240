/*
 * Carries the details of a single payment against a sub work order as a mutable bean of sixteen
 * String fields, each with a plain getter and setter. The amount, dates, license and check data,
 * and receipt and image paths are all kept as text, with no parsing, validation or cross-checks
 * between fields. The class overrides no toString, so printing an instance shows only the class
 * name and hash code inherited from Object.
 */
package com.info.dreampestservices.dto;

public class SubWO_PaymentInfoDTO {
	
	
	
	/**
	 * Every field starts as an empty string, so a freshly built object reads back "" for all
	 * values, never null, until a setter receives null.
	 */
	private String WorkorderId="";
	
	
	private String SubWorkOrderId="";
	
	
	private String SubWoPaymentId="";
	
	
	private String RecieptPath="";
	
	
	private String PaymentMode="";
	
	
	/**
	 * The amount is held as text, so any arithmetic needs the caller to parse it and to handle the
	 * empty default or a non-numeric value there.
	 */
	private String PaidAmount="";
	
	
	private String ModifiedDate="";
	
	
	private String ModifiedBy="";
	
	
	/**
	 * ExpirationDate and DrivingLicenseNo sit beside the check fields, but nothing in this class
	 * ties which of them are filled to the value of PaymentMode.
	 */
	private String ExpirationDate="";
	
	
	private String DrivingLicenseNo="";
	
	
	private String CreatedDate="";
	
	
	private String CreatedByDevice="";
	
	
	private String CreatedBy="";
	
	
	/**
	 * CheckNo and the two check image paths are stored independently; setting one neither clears
	 * nor requires the others.
	 */
	private String CheckNo="";
	
	
	private String CheckFrontImagePath="";
	
	
	private String CheckBackImagePath="";

	public String getWorkorderId() {
		return WorkorderId;
	}

	public void setWorkorderId(String workorderId) {
		WorkorderId = workorderId;
	}

	public String getSubWorkOrderId() {
		return SubWorkOrderId;
	}

	public void setSubWorkOrderId(String subWorkOrderId) {
		SubWorkOrderId = subWorkOrderId;
	}

	public String getSubWoPaymentId() {
		return SubWoPaymentId;
	}

	public void setSubWoPaymentId(String subWoPaymentId) {
		SubWoPaymentId = subWoPaymentId;
	}

	/**
	 * The path is returned exactly as it was set, with no check that anything exists at that
	 * location.
	 */
	public String getRecieptPath() {
		return RecieptPath;
	}

	public void setRecieptPath(String recieptPath) {
		RecieptPath = recieptPath;
	}

	public String getPaymentMode() {
		return PaymentMode;
	}

	public void setPaymentMode(String paymentMode) {
		PaymentMode = paymentMode;
	}

	public String getPaidAmount() {
		return PaidAmount;
	}

	public void setPaidAmount(String paidAmount) {
		PaidAmount = paidAmount;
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

	public String getExpirationDate() {
		return ExpirationDate;
	}

	public void setExpirationDate(String expirationDate) {
		ExpirationDate = expirationDate;
	}

	public String getDrivingLicenseNo() {
		return DrivingLicenseNo;
	}

	public void setDrivingLicenseNo(String drivingLicenseNo) {
		DrivingLicenseNo = drivingLicenseNo;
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

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}

	public String getCheckNo() {
		return CheckNo;
	}

	public void setCheckNo(String checkNo) {
		CheckNo = checkNo;
	}

	public String getCheckFrontImagePath() {
		return CheckFrontImagePath;
	}

	public void setCheckFrontImagePath(String checkFrontImagePath) {
		CheckFrontImagePath = checkFrontImagePath;
	}

	public String getCheckBackImagePath() {
		return CheckBackImagePath;
	}

	public void setCheckBackImagePath(String checkBackImagePath) {
		CheckBackImagePath = checkBackImagePath;
	}

	
}
