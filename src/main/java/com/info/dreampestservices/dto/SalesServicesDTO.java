/*
 * Holds one service-master record. It has descriptive strings, initial-service values, default
 * billing and service frequency names, taxability and pricing flags, and org.json arrays for
 * renewal prices, packages and parameters. Each accessor reads or writes one field without
 * conversion or checks, so the class enforces no rules across fields. Only two fields start with a
 * value, TermsConditions as an empty string and IsTaxable as true; every other reference field
 * starts null.
 */
package com.info.dreampestservices.dto;

import org.json.JSONArray;

public class SalesServicesDTO {
	/**
	 * Twenty-five String fields in one declaration. Prices, durations, IDs and the Is... values
	 * here all stay as text, so any numeric handling belongs to the caller. Because of its start
	 * value, getTermsConditions returns "" when the field was never set, but
	 * setTermsConditions(null) can still store null.
	 */
	private String Name, CompanyId, ServiceMasterId, Description, EstimatedTimeReq, IsPlusService, SysName,
	CompanyMasterDc, ParentId, ParentSysName, TermsConditions="", ServiceTargets, 
	ServiceAttributes, DepartmentId, ServiceTypeId, ServiceHelpDoc, SoldServiceStandardDcs, 
	SubCategorySysName, CategorySysName, DepartmentSysName,IsInitialService,
	InitialServiceMasterId, InitialServiceSysName, InitialPrice, InitialEstimatedDuration;
	
	/**
	 * DefaultBillingFrequency and its SysName counterpart are set separately, and nothing here
	 * keeps the two in step.
	 */
	private String DefaultBillingFrequency;
	private String DefaultBillingFrequencySysName;
	private String DefaultServiceFrequencySysName;
	/**
	 * This org.json array is held by reference. The getter returns the same object, so adding to
	 * or removing from it changes this record's data. It stays null until set.
	 */
	private JSONArray ServiceMasterRenewalPrices;
	/**
	 * These are Boolean wrappers, not primitives, so each starts as null. Unboxing an unset one,
	 * as in if (dto.getRenewal()), throws NullPointerException, so callers must check for null or
	 * compare with Boolean.TRUE.
	 */
	private Boolean IsRenewal, IsUnitBasedService, IsResidentialTaxable,IsCommercialTaxable, IsParameterizedPriced;

	public String getDefaultBillingFrequency() {
		return DefaultBillingFrequency;
	}
	public void setDefaultBillingFrequency(String defaultBillingFrequency) {
		DefaultBillingFrequency = defaultBillingFrequency;
	}
	public String getDefaultBillingFrequencySysName() {
		return DefaultBillingFrequencySysName;
	}
	public void setDefaultBillingFrequencySysName(String defaultBillingFrequencySysName) {
		DefaultBillingFrequencySysName = defaultBillingFrequencySysName;
	}
	public String getDefaultServiceFrequencySysName() {
		return DefaultServiceFrequencySysName;
	}
	public void setDefaultServiceFrequencySysName(String defaultServiceFrequencySysName) {
		DefaultServiceFrequencySysName = defaultServiceFrequencySysName;
	}
	public JSONArray getServiceMasterRenewalPrices() {
		return ServiceMasterRenewalPrices;
	}
	public void setServiceMasterRenewalPrices(JSONArray serviceMasterRenewalPrices) {
		ServiceMasterRenewalPrices = serviceMasterRenewalPrices;
	}
	/**
	 * The accessors drop the Is prefix, giving getRenewal and setRenewal; the other wrapped flags
	 * and IsTaxable follow the same get/set pattern.
	 */
	public Boolean getRenewal() {
		return IsRenewal;
	}
	public void setRenewal(Boolean isRenewal) {
		IsRenewal = isRenewal;
	}
	public Boolean getParameterizedPriced() {
		return IsParameterizedPriced;
	}
	public void setParameterizedPriced(Boolean isParameterizedPriced) {
		IsParameterizedPriced = isParameterizedPriced;
	}
	/**
	 * Residential and commercial taxability are separate flags with no link to IsTaxable below,
	 * and this class never combines them.
	 */
	public Boolean getResidentialTaxable() {
		return IsResidentialTaxable;
	}
	public void setResidentialTaxable(Boolean isResidentialTaxable) {
		IsResidentialTaxable = isResidentialTaxable;
	}
	public Boolean getCommercialTaxable() {
		return IsCommercialTaxable;
	}
	public void setCommercialTaxable(Boolean isCommercialTaxable) {
		IsCommercialTaxable = isCommercialTaxable;
	}
	public String getServiceTargets() {
		return ServiceTargets;
	}
	public void setServiceTargets(String serviceTargets) {
		ServiceTargets = serviceTargets;
	}
	public String getServiceAttributes() {
		return ServiceAttributes;
	}
	public void setServiceAttributes(String serviceAttributes) {
		ServiceAttributes = serviceAttributes;
	}

	public Boolean getUnitBasedService() {
		return IsUnitBasedService;
	}
	public void setUnitBasedService(Boolean isUnitBasedService) {
		IsUnitBasedService = isUnitBasedService;
	}
	
	/**
	 * Because this starts as true, a service counts as taxable until setTaxable(false) is called,
	 * and getTaxable returns true rather than null when it was never set. A later setTaxable(null)
	 * still makes it null.
	 */
	private Boolean IsTaxable = true;

	public Boolean getTaxable() {
		return IsTaxable;
	}
	public void setTaxable(Boolean IsTaxable) {
		this.IsTaxable = IsTaxable;
	}
	
	public String getDepartmentId() {
		return DepartmentId;
	}
	public void setDepartmentId(String departmentId) {
		DepartmentId = departmentId;
	}
	public String getParentId() {
		return ParentId;
	}
	public void setParentId(String parentId) {
		ParentId = parentId;
	}
	public String getParentSysName() {
		return ParentSysName;
	}
	public void setParentSysName(String parentSysName) {
		ParentSysName = parentSysName;
	}
	public String getTermsConditions() {
		return TermsConditions;
	}
	public void setTermsConditions(String termsConditions) {
		TermsConditions = termsConditions;
	}
	public String getCategorySysName() {
		return CategorySysName;
	}
	public void setCategorySysName(String categorySysName) {
		CategorySysName = categorySysName;
	}
	public String getSubCategorySysName() {
		return SubCategorySysName;
	}
	public void setSubCategorySysName(String subCategorySysName) {
		SubCategorySysName = subCategorySysName;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getCompanyId() {
		return CompanyId;
	}
	public void setCompanyId(String companyId) {
		CompanyId = companyId;
	}
	public String getServiceMasterId() {
		return ServiceMasterId;
	}
	public void setServiceMasterId(String serviceMasterId) {
		ServiceMasterId = serviceMasterId;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public String getEstimatedTimeReq() {
		return EstimatedTimeReq;
	}
	public void setEstimatedTimeReq(String estimatedTimeReq) {
		EstimatedTimeReq = estimatedTimeReq;
	}
	public String getServiceTypeId() {
		return ServiceTypeId;
	}
	public void setServiceTypeId(String serviceTypeId) {
		ServiceTypeId = serviceTypeId;
	}
	public String getServiceHelpDoc() {
		return ServiceHelpDoc;
	}
	public void setServiceHelpDoc(String serviceHelpDoc) {
		ServiceHelpDoc = serviceHelpDoc;
	}
	/**
	 * IsPlusService is a String, unlike the Boolean flags, so callers compare its text instead of
	 * unboxing it.
	 */
	public String getIsPlusService() {
		return IsPlusService;
	}
	public void setIsPlusService(String isPlusService) {
		IsPlusService = isPlusService;
	}
	public String getSysName() {
		return SysName;
	}
	public void setSysName(String sysName) {
		SysName = sysName;
	}
	public String getCompanyMasterDc() {
		return CompanyMasterDc;
	}
	public void setCompanyMasterDc(String companyMasterDc) {
		CompanyMasterDc = companyMasterDc;
	}
	public String getSoldServiceStandardDcs() {
		return SoldServiceStandardDcs;
	}
	public void setSoldServiceStandardDcs(String soldServiceStandardDcs) {
		SoldServiceStandardDcs = soldServiceStandardDcs;
	}
	/**
	 * Like the renewal prices array, this one is returned by reference and is null until set.
	 */
	private JSONArray ServicePackageDcs;
	public JSONArray getServicePackageDcs() {
		return ServicePackageDcs;
	}
	public void setServicePackageDcs(JSONArray servicePackageDcs) {
		ServicePackageDcs = servicePackageDcs;
	}
	/**
	 * Nothing here requires this array to be set when IsParameterizedPriced is true, or empty when
	 * it is false.
	 */
	private JSONArray ServiceParametersDcs;
	public JSONArray getServiceParametersDcs() {
		return ServiceParametersDcs;
	}
	public void setServiceParametersDcs(JSONArray serviceParametersDcs) {
		ServiceParametersDcs = serviceParametersDcs;
	}
	public String getDepartmentSysName() {
		return DepartmentSysName;
	}
	public void setDepartmentSysName(String departmentSysName) {
		DepartmentSysName = departmentSysName;
	}
	/**
	 * The Initial... fields are separate from ServiceMasterId, SysName, Price and
	 * EstimatedTimeReq, so setting one leaves its counterpart untouched.
	 */
	public String getInitialEstimatedDuration() {
		return InitialEstimatedDuration;
	}
	public void setInitialEstimatedDuration(String initialEstimatedDuration) {
		InitialEstimatedDuration = initialEstimatedDuration;
	}
	public String getInitialPrice() {
		return InitialPrice;
	}
	public void setInitialPrice(String initialPrice) {
		InitialPrice = initialPrice;
	}
	public String getInitialServiceMasterId() {
		return InitialServiceMasterId;
	}
	public void setInitialServiceMasterId(String initialServiceMasterId) {
		InitialServiceMasterId = initialServiceMasterId;
	}
	public String getInitialServiceSysName() {
		return InitialServiceSysName;
	}
	public void setInitialServiceSysName(String initialServiceSysName) {
		InitialServiceSysName = initialServiceSysName;
	}
	public String getIsInitialService() {
		return IsInitialService;
	}
	public void setIsInitialService(String isInitialService) {
		IsInitialService = isInitialService;
	}
	/**
	 * Price is text and is separate from both InitialPrice and the renewal prices array; no setter
	 * updates more than one of them.
	 */
	private String Price;
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
}
