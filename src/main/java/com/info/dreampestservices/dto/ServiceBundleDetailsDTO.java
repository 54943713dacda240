/*
 * Holds one service's entry within a service bundle as a plain mutable record. Every value is a
 * String with a public getter and setter, including both costs and the audit dates, and nothing is
 * validated, converted or defaulted beyond null. Callers fill it field by field and read it back.
 * No member links one field to another.
 */
package com.info.dreampestservices.dto;

public class ServiceBundleDetailsDTO {
	/**
	 * Identifiers are kept as text, so any key format passes through unchanged. Comparing two ids
	 * means string equality, not numeric equality.
	 */
	private String ServiceId;
	/**
	 * Both costs are unparsed strings, so arithmetic on them needs the caller to convert first. A
	 * value such as "12.50" stays exactly as it was set.
	 */
	private String BundleCost;
	private String BundleMaintCost;
	private String BundleDetailId;
	private String ServiceBundleId;


	/**
	 * Display names are stored alongside the ids, and nothing here keeps ServiceName in step with
	 * ServiceId or CategoryName with the category.
	 */
	private String ServiceName;
	private String CategoryName;


	private String CategorySysName;

	/**
	 * The audit values are free text as well, so the date format is whatever the producer wrote.
	 */
	private String CreatedBy;
	private String CreatedDate;
	private String ModifiedBy;
	private String ModifiedDate;
	/**
	 * FrequencyId and FrequencyName are set independently, and setting one leaves the other
	 * untouched.
	 */
	private String FrequencyId;
	private String FrequencyName;

	public String getBundleCost() {
		return BundleCost;
	}

	public void setBundleCost(String bundleCost) {
		BundleCost = bundleCost;
	}

	public String getBundleDetailId() {
		return BundleDetailId;
	}

	public void setBundleDetailId(String bundleDetailId) {
		BundleDetailId = bundleDetailId;
	}

	public String getBundleMaintCost() {
		return BundleMaintCost;
	}

	public void setBundleMaintCost(String bundleMaintCost) {
		BundleMaintCost = bundleMaintCost;
	}

	public String getCategoryName() {
		return CategoryName;
	}

	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}

	public String getCategorySysName() {
		return CategorySysName;
	}

	public void setCategorySysName(String categorySysName) {
		CategorySysName = categorySysName;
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

	public String getFrequencyId() {
		return FrequencyId;
	}

	public void setFrequencyId(String frequencyId) {
		FrequencyId = frequencyId;
	}

	public String getFrequencyName() {
		return FrequencyName;
	}

	public void setFrequencyName(String frequencyName) {
		FrequencyName = frequencyName;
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

	public String getServiceBundleId() {
		return ServiceBundleId;
	}

	public void setServiceBundleId(String serviceBundleId) {
		ServiceBundleId = serviceBundleId;
	}

	public String getServiceId() {
		return ServiceId;
	}

	public void setServiceId(String serviceId) {
		ServiceId = serviceId;
	}

	public String getServiceName() {
		return ServiceName;
	}

	public void setServiceName(String serviceName) {
		ServiceName = serviceName;
	}
}
