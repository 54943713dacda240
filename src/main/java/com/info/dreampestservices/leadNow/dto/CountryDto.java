/*
 * Holds a country's id, display name and system name as strings, each null until set.
 */
package com.info.dreampestservices.leadNow.dto;

public class CountryDto {
	private String CountryId, Name, CountrySysName;

	public String getCountryId() {
		return CountryId;
	}

	/**
	 * CountrySysName is stored apart from Name, and setting one leaves the other unchanged.
	 */
	public String getCountrySysName() {
		return CountrySysName;
	}

	public void setCountrySysName(String countrySysName) {
		CountrySysName = countrySysName;
	}

	public void setCountryId(String countryId) {
		CountryId = countryId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

}
