/*
 * Holds company, report type, disclaimer and mapping ids, a report type system name and an active
 * flag. Each setter stores its argument unchanged and each getter returns it, with no checks, so
 * null or empty ids pass through. IsActive starts as false until it is set, and the class defines
 * no toString of its own.
 */
package com.info.dreampestservices.dto;

public class WDO_DisclaimerMappingMaster_DTO {

	private String CompanyId;

	private String ReportTypeId;

	private boolean IsActive;

	private String DisclaimerMappingId;

	private String ReportTypeSysName;

	private String DisclaimerId;

	public String getCompanyId() {
		return CompanyId;
	}

	public void setCompanyId(String companyId) {
		CompanyId = companyId;
	}

	public String getReportTypeId() {
		return ReportTypeId;
	}

	public void setReportTypeId(String reportTypeId) {
		ReportTypeId = reportTypeId;
	}

	public boolean getIsActive() {
		return IsActive;
	}

	public void setIsActive(boolean isActive) {
		IsActive = isActive;
	}

	public String getDisclaimerMappingId() {
		return DisclaimerMappingId;
	}

	public void setDisclaimerMappingId(String disclaimerMappingId) {
		DisclaimerMappingId = disclaimerMappingId;
	}

	public String getReportTypeSysName() {
		return ReportTypeSysName;
	}

	public void setReportTypeSysName(String reportTypeSysName) {
		ReportTypeSysName = reportTypeSysName;
	}

	public String getDisclaimerId() {
		return DisclaimerId;
	}

	public void setDisclaimerId(String disclaimerId) {
		DisclaimerId = disclaimerId;
	}

	
}
