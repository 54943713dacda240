/*
 * Holds one product line of a work order: ids for the line, product, work order and unit, plus
 * amount, name, targets, application methods, registration number and a default percentage. It is
 * a plain mutable bean with a getter and setter per field and no validation, so each field stays
 * null, zero or false until set.
 */
package com.info.dreampestservices.dto;

public class WoProductDetail {

	private int WoProductId;

	private int ProductId;

	/**
	 * The work order id is text here, while the line, product and unit ids are ints.
	 */
	private String WorkorderId;

	/**
	 * A float amount, so a value such as 0.1 is held as the nearest float, not exactly.
	 */
	private float ProductAmount;

	private String ProductName;
	
	private String Targets;

	private String ApplicationMethods;

	private String EPARegNumber;

	private int UnitId;

	private float DefaultPercentage;
	
	/**
	 * Package-private, unlike the other fields, so code in this package can read or write it
	 * without the accessors; it starts false.
	 */
	boolean Checked = false;

	public String getApplicationMethods() {
		return ApplicationMethods;
	}

	public void setApplicationMethods(String applicationMethods) {
		ApplicationMethods = applicationMethods;
	}

	public String getTargets() {
		return Targets;
	}

	public void setTargets(String targets) {
		Targets = targets;
	}

	public String getEPARegNumber() {
		return EPARegNumber;
	}

	public void setEPARegNumber(String epaRegNumber) {
		EPARegNumber = epaRegNumber;
	}

	public int getWoProductId() {
		return WoProductId;
	}

	public int getProductId() {
		return ProductId;
	}

	public void setProductId(int productId) {
		ProductId = productId;
	}

	public String getWorkorderId() {
		return WorkorderId;
	}

	public float getProductAmount() {
		return ProductAmount;
	}

	public void setProductAmount(float productAmount) {
		ProductAmount = productAmount;
	}

	public boolean isChecked() {
		return Checked;
	}

	public void setChecked(boolean checked) {
		Checked = checked;
	}

	public void setWorkorderId(String workorderId) {
		WorkorderId = workorderId;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public int getUnitId() {
		return UnitId;
	}

	public void setUnitId(int unitId) {
		UnitId = unitId;
	}

	public void setWoProductId(int woProductId) {
		WoProductId = woProductId;
	}

	public float getDefaultPercentage() {
		return DefaultPercentage;
	}

	public void setDefaultPercentage(float defaultPercentage) {
		DefaultPercentage = defaultPercentage;
	}

}
