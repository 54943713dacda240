/*
 * Holds optional identity details about a person for Simple XML binding. Every element is a plain
 * string, so formats such as BirthDate are not checked or parsed here, and missing elements stay
 * null.
 */
package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Identification extends Base {
	@Element(name = "TaxIDNumber", required = false)
	private String TaxIDNumber = null;

	public String getTaxIDNumber() {
		return TaxIDNumber;
	}

	public void setTaxIDNumber(String pValue) {
		TaxIDNumber = pValue;
	}

	/**
	 * The license number and its issuing state are separate elements. Either may be present
	 * without the other.
	 */
	@Element(name = "DriversLicenseNumber", required = false)
	private String DriversLicenseNumber = null;

	public String getDriversLicenseNumber() {
		return DriversLicenseNumber;
	}

	public void setDriversLicenseNumber(String pValue) {
		DriversLicenseNumber = pValue;
	}

	@Element(name = "DriversLicenseState", required = false)
	private String DriversLicenseState = null;

	public String getDriversLicenseState() {
		return DriversLicenseState;
	}

	public void setDriversLicenseState(String pValue) {
		DriversLicenseState = pValue;
	}

	@Element(name = "BirthDate", required = false)
	private String BirthDate = null;

	public String getBirthDate() {
		return BirthDate;
	}

	public void setBirthDate(String pValue) {
		BirthDate = pValue;
	}
}
