/*
 * Holds one product entry: numeric identifiers, a default percentage and an amount, text for
 * names, targets, application methods and the EPA number, a branch id and a checked flag. Unlike
 * the other classes here, whose fields are all Strings, numbers use int and float. An unset number
 * therefore reads as 0 or 0.0 rather than null and cannot signal absence.
 */
package com.info.dreampestservices.dto;

public class ProductMasterInfo {
	private int ProductId;
	private String ProductName;
	private int UnitId;
	private int TargetId;
	/**
	 * Both floats keep only about seven significant digits, so a value like 0.1 is stored as the
	 * nearest float and sums of amounts can drift slightly.
	 */
	private float DefaultPercentage;
	private float ProductAmount;
	private int ApplicationMethodId;
	private String ApplicationMethods;
	private String EPARegNumber;
	private String Targets;
	private int DepartmentId;
	
	/**
	 * The branch id is text while the other ids are int, so this field alone starts as null.
	 */
	private String BranchId;
	
	
	public String getBranchId() {
		return BranchId;
	}

	public void setBranchId(String branchId) {
		BranchId = branchId;
	}

	public String getTargets() {
		return Targets;
	}

	public void setTargets(String targets) {
		Targets = targets;
	}

	public String getApplicationMethods() {
		return ApplicationMethods;
	}

	public void setApplicationMethods(String applicationMethods) {
		ApplicationMethods = applicationMethods;
	}

	public int getApplicationMethodId() {
		return ApplicationMethodId;
	}

	public void setApplicationMethodId(int applicationMethodId) {
		ApplicationMethodId = applicationMethodId;
	}

	public String getEPARegNumber() {
		return EPARegNumber;
	}

	public void setEPARegNumber(String ePARegNumber) {
		EPARegNumber = ePARegNumber;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	/**
	 * Declared between the methods, but like every field it is initialised to 0 before any method
	 * runs.
	 */
	private int WoProductId;

	public int getWoProductId() {
		return WoProductId;
	}

	public void setWoProductId(int woProductId) {
		WoProductId = woProductId;
	}

	public int getProductId() {
		return ProductId;
	}

	public void setProductId(int productId) {
		ProductId = productId;
	}

	public int getUnitId() {
		return UnitId;
	}

	public void setUnitId(int unitId) {
		UnitId = unitId;
	}

	public int getTargetId() {
		return TargetId;
	}

	public void setTargetId(int targetId) {
		TargetId = targetId;
	}

	public float getDefaultPercentage() {
		return DefaultPercentage;
	}

	public void setDefaultPercentage(float defaultPercentage) {
		DefaultPercentage = defaultPercentage;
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

	/**
	 * Package-private and declared after the methods that use it, which Java allows. It defaults
	 * to false, and because the boolean getter is named isChecked, bean tools see the property as
	 * checked.
	 */
	boolean Checked;

	public int getDepartmentId() {
		return DepartmentId;
	}

	public void setDepartmentId(int departmentId) {
		DepartmentId = departmentId;
	}

}
