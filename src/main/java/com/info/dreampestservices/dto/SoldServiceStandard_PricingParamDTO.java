/*
 * Holds one additional pricing parameter for a service as a mutable bean, with a plain getter and
 * setter per field and no checks or arithmetic. Unit prices, the minimum price and the unit are
 * kept as text. Two primitive booleans, both false by default, mark an initial or a maintenance
 * price change.
 */
package com.info.dreampestservices.dto;

public class SoldServiceStandard_PricingParamDTO {

	private String UnitName;

	public String getUnitName() {
		return UnitName;
	}

	public void setUnitName(String unitName) {
		UnitName = unitName;
	}

	/**
	 * AddiParamSysname and AdditionalParameterName are separate fields, and no link between them
	 * is enforced.
	 */
	private String AddiParamSysname;

	public String getAddiParamSysname() {
		return AddiParamSysname;
	}

	public void setAddiParamSysname(String addiParamSysname) {
		AddiParamSysname = addiParamSysname;
	}

	private String ServiceSysName;
	private String LeadId;
	public String getServiceSysName() {
		return ServiceSysName;
	}

	public void setServiceSysName(String serviceSysName) {
		ServiceSysName = serviceSysName;
	}

	public String getLeadId() {
		return LeadId;
	}

	public void setLeadId(String leadId) {
		LeadId = leadId;
	}

	private String AdditionalParameterName;

	public String getAdditionalParameterName() {
		return AdditionalParameterName;
	}

	public void setAdditionalParameterName(String additionalParameterName) {
		AdditionalParameterName = additionalParameterName;
	}

	private String AdditionalParameterPricingId;

	public String getAdditionalParameterPricingId() {
		return AdditionalParameterPricingId;
	}

	public void setAdditionalParameterPricingId(String additionalParameterPricingId) {
		AdditionalParameterPricingId = additionalParameterPricingId;
	}

	private String CreatedBy;

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}

	/**
	 * Final and base unit prices are stored side by side for both initial and maintenance. Nothing
	 * here derives a final value from a base one or holds any price at or above MinimumPrice.
	 */
	private String FinalInitialUnitPrice;

	public String getFinalInitialUnitPrice() {
		return FinalInitialUnitPrice;
	}

	public void setFinalInitialUnitPrice(String finalInitialUnitPrice) {
		FinalInitialUnitPrice = finalInitialUnitPrice;
	}

	private String FinalMaintUnitPrice;

	public String getFinalMaintUnitPrice() {
		return FinalMaintUnitPrice;
	}

	public void setFinalMaintUnitPrice(String finalMaintUnitPrice) {
		FinalMaintUnitPrice = finalMaintUnitPrice;
	}

	private String InitialUnitPrice;

	public String getInitialUnitPrice() {
		return InitialUnitPrice;
	}

	public void setInitialUnitPrice(String initialUnitPrice) {
		InitialUnitPrice = initialUnitPrice;
	}

	/**
	 * Independent of IsMaintPricechange. Setting it alters neither InitialUnitPrice nor
	 * FinalInitialUnitPrice.
	 */
	private boolean IsInitalPricechange;

	public boolean isInitalPricechange() {
		return IsInitalPricechange;
	}

	public void setInitalPricechange(boolean isInitalPricechange) {
		IsInitalPricechange = isInitalPricechange;
	}

	private boolean IsMaintPricechange;

	public boolean isMaintPricechange() {
		return IsMaintPricechange;
	}

	public void setMaintPricechange(boolean isMaintPricechange) {
		IsMaintPricechange = isMaintPricechange;
	}

	private String MaintUnitPrice;

	public String getMaintUnitPrice() {
		return MaintUnitPrice;
	}

	public void setMaintUnitPrice(String maintUnitPrice) {
		MaintUnitPrice = maintUnitPrice;
	}

	private String MinimumPrice;

	public String getMinimumPrice() {
		return MinimumPrice;
	}

	public void setMinimumPrice(String minimumPrice) {
		MinimumPrice = minimumPrice;
	}

	private String ModifiedBy;

	public String getModifiedBy() {
		return ModifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}

	/**
	 * Unit is text kept alongside UnitName, and no method multiplies it by a unit price.
	 */
	private String Unit;

	public String getUnit() {
		return Unit;
	}

	public void setUnit(String unit) {
		Unit = unit;
	}

}
