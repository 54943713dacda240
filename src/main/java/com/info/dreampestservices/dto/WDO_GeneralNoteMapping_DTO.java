/*
 * Holds one general note mapping: note, mapping, master and company ids, a mapping type and a year
 * range, all as strings, plus an active flag. Values pass through unchanged, and YearRange is
 * stored as text without being parsed.
 */
package com.info.dreampestservices.dto;

/**
 * No toString is declared, so printing an instance gives Object's default class name and hash code
 * rather than the field values.
 */
public class WDO_GeneralNoteMapping_DTO
{
	private String CompanyId;

	private String GeneralNoteId;

	private boolean IsActive;

	private String GeneralNoteMappingId;

	private String MasterId;
		
	private String MappingType;
	
	private String YearRange;

	/**
	 * isActive/setActive here and getIsActive/setIsActive below all read or write the single
	 * IsActive field, which starts as false.
	 */
	public boolean isActive() {
		return IsActive;
	}

	public void setActive(boolean isActive) {
		IsActive = isActive;
	}

	public String getYearRange() {
		return YearRange;
	}

	public void setYearRange(String yearRange) {
		YearRange = yearRange;
	}

	public String getMappingType() {
		return MappingType;
	}

	public void setMappingType(String mappingType) {
		MappingType = mappingType;
	}

	public String getGeneralNoteId() {
		return GeneralNoteId;
	}

	public void setGeneralNoteId(String generalNoteId) {
		GeneralNoteId = generalNoteId;
	}

	public String getCompanyId() {
		return CompanyId;
	}

	public void setCompanyId(String companyId) {
		CompanyId = companyId;
	}

	public boolean getIsActive() {
		return IsActive;
	}

	public void setIsActive(boolean isActive) {
		IsActive = isActive;
	}

	public String getMasterId() {
		return MasterId;
	}

	public void setMasterId(String masterId) {
		MasterId = masterId;
	}

	public String getGeneralNoteMappingId() {
		return GeneralNoteMappingId;
	}

	public void setGeneralNoteMappingId(String generalNoteMappingId) {
		GeneralNoteMappingId = generalNoteMappingId;
	}
}
