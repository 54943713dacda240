/*
 * Holds one e-mail template record for a company, including its subject, content, type and flags,
 * as fifteen String fields behind plain getters and setters. Fields are package-private, so
 * same-package code may bypass the accessors, and no constructor is declared, so every field
 * starts null.
 */
package com.info.dreampestservices.dto;

public class EmailTemplatesDTO {

	String CompanyId;
	String CompanyKey;
	String CompanyMastersDc;
	String CreatedBy;
	String CreatedDate;
	/**
	 * EmailContent is stored and returned unchanged; nothing here fills in or escapes its text.
	 */
	String EmailContent;
	String EmailID;
	String EmailSiteURL;
	String EmailSubject;
	String EmailType;
	/**
	 * IsDefault and IsSystem are flags kept as String, so their accepted values are set by whoever
	 * fills the object, and null is possible.
	 */
	String IsDefault;
	String IsSystem;
	String ModifiedBy;
	String ModifiedDate;
	String SysName;

	/**
	 * Accessors use this. even though field and parameter names differ in the case of their first
	 * letter, so the prefix is not needed to avoid shadowing.
	 */
	public String getCompanyId() {
		return this.CompanyId;
	}

	public void setCompanyId(String companyId) {
		this.CompanyId = companyId;
	}

	public String getCompanyKey() {
		return this.CompanyKey;
	}

	public void setCompanyKey(String companyKey) {
		this.CompanyKey = companyKey;
	}

	public String getCompanyMastersDc() {
		return this.CompanyMastersDc;
	}

	public void setCompanyMastersDc(String companyMastersDc) {
		this.CompanyMastersDc = companyMastersDc;
	}

	public String getCreatedBy() {
		return this.CreatedBy;
	}

	public void setCreatedBy(String createdBy) {
		this.CreatedBy = createdBy;
	}

	public String getCreatedDate() {
		return this.CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		this.CreatedDate = createdDate;
	}

	public String getEmailContent() {
		return this.EmailContent;
	}

	public void setEmailContent(String emailContent) {
		this.EmailContent = emailContent;
	}

	/**
	 * This accessor pair keeps the field's uppercase ID spelling, getEmailID and setEmailID,
	 * unlike names such as getCompanyId.
	 */
	public String getEmailID() {
		return this.EmailID;
	}

	public void setEmailID(String emailID) {
		this.EmailID = emailID;
	}

	public String getEmailSiteURL() {
		return this.EmailSiteURL;
	}

	public void setEmailSiteURL(String emailSiteURL) {
		this.EmailSiteURL = emailSiteURL;
	}

	public String getEmailSubject() {
		return this.EmailSubject;
	}

	public void setEmailSubject(String emailSubject) {
		this.EmailSubject = emailSubject;
	}

	public String getEmailType() {
		return this.EmailType;
	}

	public void setEmailType(String emailType) {
		this.EmailType = emailType;
	}

	public String getIsDefault() {
		return this.IsDefault;
	}

	public void setIsDefault(String isDefault) {
		this.IsDefault = isDefault;
	}

	public String getIsSystem() {
		return this.IsSystem;
	}

	public void setIsSystem(String isSystem) {
		this.IsSystem = isSystem;
	}

	public String getModifiedBy() {
		return this.ModifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		this.ModifiedBy = modifiedBy;
	}

	public String getModifiedDate() {
		return this.ModifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		this.ModifiedDate = modifiedDate;
	}

	public String getSysName() {
		return this.SysName;
	}

	public void setSysName(String sysName) {
		this.SysName = sysName;
	}

}
