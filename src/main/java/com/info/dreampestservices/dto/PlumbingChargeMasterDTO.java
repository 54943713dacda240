/*
 * Carries one charge entry as nine String fields with plain getters and setters and no other
 * logic. The amount, the active flag and every identifier stay as text, so any arithmetic or
 * comparison needs the caller to parse them first, and fields never set remain null.
 */
package com.info.dreampestservices.dto;

/**
 * There is no equals or hashCode override, so two instances holding the same values are distinct
 * under equals and in hash-based collections.
 */
public class PlumbingChargeMasterDTO {

	private String AccountNumber;
	/**
	 * Kept as text: a value such as 12.50 is returned exactly as set, and a non-numeric string is
	 * stored without complaint.
	 */
	private String ChargeAmount;
	private String ChargeMasterId;
	private String ChargeName;
	private String ChargeType;
	private String CompanyKey;
	private String DepartmentSysName;
	private String IsActive;
	private String ServiceAddressId;

	public String getAccountNumber() {
		return AccountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		AccountNumber = accountNumber;
	}

	public String getServiceAddressId() {
		return ServiceAddressId;
	}

	public void setServiceAddressId(String serviceAddressId) {
		ServiceAddressId = serviceAddressId;
	}

	public String getChargeAmount() {
		return ChargeAmount;
	}

	public void setChargeAmount(String chargeAmount) {
		ChargeAmount = chargeAmount;
	}

	public String getChargeMasterId() {
		return ChargeMasterId;
	}

	public void setChargeMasterId(String chargeMasterId) {
		ChargeMasterId = chargeMasterId;
	}

	public String getChargeName() {
		return ChargeName;
	}

	public void setChargeName(String chargeName) {
		ChargeName = chargeName;
	}

	public String getChargeType() {
		return ChargeType;
	}

	public void setChargeType(String chargeType) {
		ChargeType = chargeType;
	}

	public String getCompanyKey() {
		return CompanyKey;
	}

	public void setCompanyKey(String companyKey) {
		CompanyKey = companyKey;
	}

	public String getDepartmentSysName() {
		return DepartmentSysName;
	}

	public void setDepartmentSysName(String departmentSysName) {
		DepartmentSysName = departmentSysName;
	}

	public String getIsActive() {
		return IsActive;
	}

	public void setIsActive(String isActive) {
		IsActive = isActive;
	}

}
