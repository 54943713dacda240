/*
 * Pairs a city's id with its name, both strings left null until set.
 */
package com.info.dreampestservices.leadNow.dto;

public class CityDto {
	private String CityId, Name;

	public String getCityId() {
		return CityId;
	}

	public void setCityId(String cityId) {
		CityId = cityId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}
}
