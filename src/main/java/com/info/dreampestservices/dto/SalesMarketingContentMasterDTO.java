/*
 * Holds one marketing content record with its branch, company and audit values, all stored as
 * strings except the active flag. Each accessor reads or writes one field and does nothing else,
 * so values pass through unchanged and unset ones read as null.
 */
package com.info.dreampestservices.dto;

public class SalesMarketingContentMasterDTO {
	/**
	 * These fields have no access modifier, so any class in this package can read or change them
	 * directly without going through the setters.
	 */
	String ContentId;
	/**
	 * This is a primitive boolean, so a record starts inactive until setActive(true) is called.
	 */
	boolean IsActive;
	String CompanyId;
	String Title;
	String SysName;
	String Description;
	String BranchMasterId;
	String BranchName;
	String CompanyMasterDc;
	String CreatedDate;
	String CreatedBy;
	String ModifiedDate;
	String ModifiedBy;
	public boolean isActive() {
		return IsActive;
	}
	public void setActive(boolean isActive) {
		IsActive = isActive;
	}
	public String getContentId() {
		return ContentId;
	}
	public void setContentId(String contentId) {
		ContentId = contentId;
	}
	/**
	 * CompanyId is a String here but an int in SalesCompanyDTO, so the caller must convert a value
	 * when moving it between the two.
	 */
	public String getCompanyId() {
		return CompanyId;
	}
	public void setCompanyId(String companyId) {
		CompanyId = companyId;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getSysName() {
		return SysName;
	}
	public void setSysName(String sysName) {
		SysName = sysName;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public String getBranchMasterId() {
		return BranchMasterId;
	}
	public void setBranchMasterId(String branchMasterId) {
		BranchMasterId = branchMasterId;
	}
	public String getBranchName() {
		return BranchName;
	}
	public void setBranchName(String branchName) {
		BranchName = branchName;
	}
	public String getCompanyMasterDc() {
		return CompanyMasterDc;
	}
	public void setCompanyMasterDc(String companyMasterDc) {
		CompanyMasterDc = companyMasterDc;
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
	
	
}
