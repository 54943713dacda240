/*
 * Holds a customer type's id, system name and display name as strings. All three start as the
 * empty string, so an unset field reads as "" until a setter replaces it, possibly with null.
 */
package com.info.dreampestservices.leadNow.dto;

public class CustomerTypeDto {

	private String CustomerTypeId = "" , SysName = "" , Name = ""  ;

	public String getCustomerTypeId() {
		return CustomerTypeId;
	}

	public void setCustomerTypeId(String customerTypeId) {
		CustomerTypeId = customerTypeId;
	}

	public String getSysName() {
		return SysName;
	}

	public void setSysName(String sysName) {
		SysName = sysName;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

}
