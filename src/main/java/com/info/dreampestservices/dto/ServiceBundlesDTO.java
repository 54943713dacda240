/*
 * Carries the header of a service bundle: its id, name, owning company, description, flag values
 * and audit fields. All of these are Strings behind plain getters and setters. Nothing is computed
 * or checked, so each field stays null until it is set.
 */
package com.info.dreampestservices.dto;

public class ServiceBundlesDTO {
	private String ServiceBundleId;
	private String BundleName;
	/**
	 * CompanyId and companyMaster are separate fields with separate accessors, and setting one
	 * does not fill the other.
	 */
	private String CompanyId;

	/**
	 * The flags are strings rather than booleans, so the class accepts any text, null included.
	 * Callers decide what counts as set.
	 */
	private String IsTBD;
	private String IsDelete;
	private String Description;
	private String CreatedBy;
	private String CreatedDate;
	private String ModifiedBy;
	private String ModifiedDate;
	private String IsActive;
	private String companyMaster;

	public String getServiceBundleId() {
		return ServiceBundleId;
	}

	public void setServiceBundleId(String serviceBundleId) {
		ServiceBundleId = serviceBundleId;
	}

	public String getBundleName() {
		return BundleName;
	}

	public void setBundleName(String bundleName) {
		BundleName = bundleName;
	}

	public String getCompanyId() {
		return CompanyId;
	}

	public void setCompanyId(String companyId) {
		CompanyId = companyId;
	}

	public String getCompanyMaster() {
		return companyMaster;
	}

	public void setCompanyMaster(String companyMaster) {
		// The parameter has the same name as the field, so this. is needed here. Without it the
		// assignment would write the parameter to itself and the field would stay null.
		this.companyMaster = companyMaster;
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

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getIsActive() {
		return IsActive;
	}

	public void setIsActive(String isActive) {
		IsActive = isActive;
	}

	public String getIsDelete() {
		return IsDelete;
	}

	public void setIsDelete(String isDelete) {
		IsDelete = isDelete;
	}

	public String getIsTBD() {
		return IsTBD;
	}

	public void setIsTBD(String isTBD) {
		IsTBD = isTBD;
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
