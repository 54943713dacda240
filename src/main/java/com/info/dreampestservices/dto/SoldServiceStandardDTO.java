/*
 * Holds the data for one sold service record as a mutable bean. Each private field has a getter
 * and setter that read or write it directly, with no validation, parsing or derived values.
 * Prices, ids, durations and several yes/no markers are kept as text, so any numeric or flag
 * meaning belongs to the code that fills or reads the object. The primitive booleans start false
 * and IsTaxable starts true. No field depends on another, so the setters may be called in any
 * order.
 */
package com.info.dreampestservices.dto;

public class SoldServiceStandardDTO {

	/**
	 * Kept apart from InitialPrice, so an edited initial price can sit next to the original one.
	 * The two values are never compared or synced here.
	 */
	private String ModifiedInitialPrice;

	private String InternalNotes;

	/**
	 * Commercial and residential taxability are strings, unlike the Boolean IsTaxable further
	 * down. All three are independent, so setting one changes neither of the others.
	 */
	private String IsCommercialTaxable;

	private String IsResidentialTaxable;


	public String getInternalNotes() {
		return InternalNotes;
	}

	public void setInternalNotes(String InternalNotes) {
		this.InternalNotes = InternalNotes;
	}

	public String getIsCommercialTaxable() {
		return IsCommercialTaxable;
	}

	public void setIsCommercialTaxable(String isCommercialTaxable) {
		this.IsCommercialTaxable = isCommercialTaxable;
	}

	public String getIsResidentialTaxable() {
		return IsResidentialTaxable;
	}

	public void setIsResidentialTaxable(String isResidentialTaxable) {
		this.IsResidentialTaxable = isResidentialTaxable;
	}

	private String ServiceDescription;

	public String getServiceDescription() {
		return ServiceDescription;
	}

	public void setServiceDescription(String serviceDescription) {
		ServiceDescription = serviceDescription;
	}

	private String CategorySysName;


	public String getCategorySysName() {
		return CategorySysName;
	}

	public void setCategorySysName(String categorySysName) {
		CategorySysName = categorySysName;
	}

	/**
	 * userName and companyKey are, with IsChangeServiceDesc, the only fields that toString prints.
	 */
	private String userName;
	private String companyKey;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCompanyKey() {
		return companyKey;
	}

	public void setCompanyKey(String companyKey) {
		this.companyKey = companyKey;
	}

	/**
	 * Primitive boolean, so it reads false until setChangeServiceDesc(true) is called. Its
	 * accessors drop the Is prefix, which makes the JavaBeans property name changeServiceDesc
	 * rather than the field name.
	 */
	private boolean IsChangeServiceDesc;

	/**
	 * The price and total fields below are stored text only. Nothing here sums TotalInitialPrice
	 * or TotalMaintPrice from parts, or keeps the bundle totals in step with per-service prices.
	 */
	private String BillingFrequencyPrice;

	private String TotalInitialPrice;

	private String TotalMaintPrice;

	private String AdditionalParameterPriceDcs;

	private String BundleTotalMainTenancePrice;

	private String BundleTotalInitialPrice;

	/**
	 * The bundle and maintenance layout markers are separate booleans, so more than one can be
	 * true at once. No method here makes them exclusive.
	 */
	private boolean IsBundleHeader;

	private boolean IsBundleSubHeader;

	private boolean IsBundleFooter;
	private boolean IsMaintenanceHeader;

	public boolean isChangeServiceDesc() {
		return IsChangeServiceDesc;
	}

	public void setChangeServiceDesc(boolean isChangeServiceDesc) {
		this.IsChangeServiceDesc = isChangeServiceDesc;
	}

	public String getBillingFrequencyPrice() {
		return BillingFrequencyPrice;
	}

	public void setBillingFrequencyPrice(String billingFrequencyPrice) {
		BillingFrequencyPrice = billingFrequencyPrice;
	}

	public String getTotalInitialPrice() {
		return TotalInitialPrice;
	}

	public void setTotalInitialPrice(String totalInitialPrice) {
		TotalInitialPrice = totalInitialPrice;
	}

	public String getTotalMaintPrice() {
		return TotalMaintPrice;
	}

	public void setTotalMaintPrice(String totalMaintPrice) {
		TotalMaintPrice = totalMaintPrice;
	}

	public String getAdditionalParameterPriceDcs() {
		return AdditionalParameterPriceDcs;
	}

	public void setAdditionalParameterPriceDcs(String additionalParameterPriceDcs) {
		AdditionalParameterPriceDcs = additionalParameterPriceDcs;
	}

	public String getBundleTotalMainTenancePrice() {
		return BundleTotalMainTenancePrice;
	}

	public void setBundleTotalMainTenancePrice(String bundleTotalMainTenancePrice) {
		BundleTotalMainTenancePrice = bundleTotalMainTenancePrice;
	}

	public String getBundleTotalInitialPrice() {
		return BundleTotalInitialPrice;
	}

	public void setBundleTotalInitialPrice(String bundleTotalInitialPrice) {
		BundleTotalInitialPrice = bundleTotalInitialPrice;
	}

	public boolean isBundleHeader() {
		return IsBundleHeader;
	}

	public void setBundleHeader(boolean isBundleHeader) {
		this.IsBundleHeader = isBundleHeader;
	}

	public boolean isBundleSubHeader() {
		return IsBundleSubHeader;
	}

	public void setBundleSubHeader(boolean isBundleSubHeader) {
		this.IsBundleSubHeader = isBundleSubHeader;
	}

	public boolean isBundleFooter() {
		return IsBundleFooter;
	}

	public void setBundleFooter(boolean isBundleFooter) {
		this.IsBundleFooter = isBundleFooter;
	}

	public boolean isMaintenanceHeader() {
		return IsMaintenanceHeader;
	}

	public void setMaintenanceHeader(boolean isMaintenanceHeader) {
		this.IsMaintenanceHeader = isMaintenanceHeader;
	}

	/**
	 * These accessors come before the field they use, which Java allows because field references
	 * in methods do not depend on declaration order.
	 */
	public String getBillingFrequencySysName() {
		return BillingFrequencySysName;
	}

	public void setBillingFrequencySysName(String billingFrequencySysName) {
		BillingFrequencySysName = billingFrequencySysName;
	}

	private String BillingFrequencySysName;

	private String SoldServiceStandardId;

	public String getSoldServiceStandardId() {
		return SoldServiceStandardId;
	}

	public void setSoldServiceStandardId(String soldServiceStandardId) {
		SoldServiceStandardId = soldServiceStandardId;
	}

	// For Bundling
	private String BundleDetailId;
	/**
	 * Bundle ids are plain text and stay null on a new object until set. DiscountPercentage is
	 * never applied to any price in this class.
	 */
	private String BundleId;

	public String getDiscountPercentage() {
		return DiscountPercentage;
	}

	public void setDiscountPercentage(String discountPercentage) {
		DiscountPercentage = discountPercentage;
	}

	private String BundleName;

	private String DiscountPercentage;

	public String getBundleName() {
		return BundleName;
	}

	public void setBundleName(String bundleName) {
		BundleName = bundleName;
	}

	public String getBundleDetailId() {
		return BundleDetailId;
	}

	public void setBundleDetailId(String bundleDetailId) {
		BundleDetailId = bundleDetailId;
	}

	public String getBundleId() {
		return BundleId;
	}

	public void setBundleId(String bundleId) {
		BundleId = bundleId;
	}

	// For Service Package
	private String PackageId;
	/**
	 * Package fields default to null. Discount is separate from DiscountPercentage, and neither
	 * one is subtracted from a price here.
	 */
	private String Discount;
	private String ServicePackageName;

	public String getServicePackageName() {
		return ServicePackageName;
	}

	public void setServicePackageName(String servicePackageName) {
		ServicePackageName = servicePackageName;
	}

	public String getFinalUnitBasedInitialPrice() {
		return FinalUnitBasedInitialPrice;
	}

	public void setFinalUnitBasedInitialPrice(String finalUnitBasedInitialPrice) {
		FinalUnitBasedInitialPrice = finalUnitBasedInitialPrice;
	}

	public String getFinalUnitBasedMaintPrice() {
		return FinalUnitBasedMaintPrice;
	}

	public void setFinalUnitBasedMaintPrice(String finalUnitBasedMaintPrice) {
		FinalUnitBasedMaintPrice = finalUnitBasedMaintPrice;
	}

	// Unit selection Parameter
	private String FinalUnitBasedInitialPrice;

	/**
	 * The unit-based final prices are stored apart from FinalPrice and from Unit. No product of
	 * Unit and a price is formed in this class.
	 */
	private String FinalUnitBasedMaintPrice;

	public String getUnit() {
		return Unit;
	}

	public void setUnit(String unit) {
		Unit = unit;
	}

	private String Unit;

	// For Frequency
	private String FrequencySysName;

	public String getFrequencySysName() {
		return FrequencySysName;
	}

	public void setFrequencySysName(String frequencySysName) {
		FrequencySysName = frequencySysName;
	}

	/**
	 * Boxed Boolean that starts at true, so a new object counts as taxable until told otherwise.
	 * setTaxable(null) stores null, and unboxing that result into a boolean throws
	 * NullPointerException.
	 */
	private Boolean IsTaxable = true;

	/**
	 * Named getTaxable rather than isTaxable because the type is Boolean. JavaBeans introspection
	 * accepts the is prefix only for primitive boolean.
	 */
	public Boolean getTaxable() {
		return IsTaxable;
	}

	public void setTaxable(Boolean taxable) {
		IsTaxable = taxable;
	}

	private String ServiceName;

	public String getServiceName() {
		return ServiceName;
	}

	public void setServiceName(String serviceName) {
		ServiceName = serviceName;
	}

	private String InitialEstimatedDuration;

	public String getInitialEstimatedDuration() {
		return InitialEstimatedDuration;
	}

	public void setInitialEstimatedDuration(String initialEstimatedDuration) {
		InitialEstimatedDuration = initialEstimatedDuration;
	}

	private String InitialServiceMasterId;

	public String getInitialServiceMasterId() {
		return InitialServiceMasterId;
	}

	public void setInitialServiceMasterId(String initialServiceMasterId) {
		InitialServiceMasterId = initialServiceMasterId;
	}

	private String InitialServiceSysName;

	public String getInitialServiceSysName() {
		return InitialServiceSysName;
	}

	public void setInitialServiceSysName(String initialServiceSysName) {
		InitialServiceSysName = initialServiceSysName;
	}

	/**
	 * Like IsTBD, this flag is held as a string rather than a boolean, so its accepted values
	 * depend on whoever sets it. Nothing here checks them.
	 */
	private String IsInitialService;

	public String getIsInitialService() {
		return IsInitialService;
	}

	public void setIsInitialService(String isInitialService) {
		IsInitialService = isInitialService;
	}

	private String Price;

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	private String DepartmentSysName;

	public String getDepartmentSysName() {
		return DepartmentSysName;
	}

	public void setDepartmentSysName(String departmentSysName) {
		DepartmentSysName = departmentSysName;
	}

	private String DepartmentId;

	public String getDepartmentId() {
		return DepartmentId;
	}

	public void setDepartmentId(String departmentId) {
		DepartmentId = departmentId;
	}

	private String Description;

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	private String IsTBD;

	public String getIsTBD() {
		return IsTBD;
	}

	public void setIsTBD(String isTBD) {
		IsTBD = isTBD;
	}

	private String ServiceTermsConditions;

	public String getServiceTermsConditions() {
		return ServiceTermsConditions;
	}

	public void setServiceTermsConditions(String serviceTermsConditions) {
		ServiceTermsConditions = serviceTermsConditions;
	}

	private String ServiceSysName;

	public String getServiceSysName() {
		return ServiceSysName;
	}

	public void setServiceSysName(String serviceSysName) {
		ServiceSysName = serviceSysName;
	}

	private String LeadId;

	public String getLeadId() {
		return LeadId;
	}

	public void setLeadId(String leadId) {
		LeadId = leadId;
	}

	/**
	 * Stored as given, not computed from the initial, maintenance, discount or unit-based fields.
	 */
	private String FinalPrice;

	public String getFinalPrice() {
		return FinalPrice;
	}

	public void setFinalPrice(String finalPrice) {
		FinalPrice = finalPrice;
	}

	/**
	 * Defaults to false. The isSold and setSold accessors expose it as the property sold.
	 */
	private boolean IsSold;

	public boolean isSold() {
		return IsSold;
	}

	public void setSold(boolean isSold) {
		IsSold = isSold;
	}

	private String ServiceId;

	public String getServiceId() {
		return ServiceId;
	}

	public void setServiceId(String serviceId) {
		ServiceId = serviceId;
	}

	public String getPackageId() {
		return PackageId;
	}

	public void setPackageId(String packageId) {
		PackageId = packageId;
	}

	/**
	 * Original initial price; its modified counterpart is the first field of the class.
	 */
	private String InitialPrice;

	public String getInitialPrice() {
		return InitialPrice;
	}

	public void setInitialPrice(String initialPrice) {
		InitialPrice = initialPrice;
	}

	public String getModifiedInitialPrice() {
		return ModifiedInitialPrice;
	}

	public void setModifiedInitialPrice(String modifiedInitialPrice) {
		ModifiedInitialPrice = modifiedInitialPrice;
	}

	public String getDiscount() {
		return Discount;
	}

	public void setDiscount(String discount) {
		Discount = discount;
	}

	private String MaintenancePrice;

	public String getMaintenancePrice() {
		return MaintenancePrice;
	}

	public void setMaintenancePrice(String maintenancePrice) {
		MaintenancePrice = maintenancePrice;
	}

	/**
	 * Mirrors the initial pair: MaintenancePrice and ModifiedMaintenancePrice are both kept, and
	 * no rule here chooses between them.
	 */
	private String ModifiedMaintenancePrice;

	public String getModifiedMaintenancePrice() {
		return ModifiedMaintenancePrice;
	}

	public void setModifiedMaintenancePrice(String modifiedMaintenancePrice) {
		ModifiedMaintenancePrice  = modifiedMaintenancePrice;
	}
	private String ServiceFrequency;

	public String getServiceFrequency() {
		return ServiceFrequency;
	}

	public void setServiceFrequency(String serviceFrequency) {
		ServiceFrequency = serviceFrequency;
	}

	/**
	 * Audit dates and user names are strings in whatever format the caller supplies. Nothing
	 * stamps them automatically.
	 */
	private String CreatedDate;

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	private String CreatedBy;

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}

	private String ModifiedBy;

	public String getModifiedBy() {
		return ModifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}

	private String ModifiedDate;

	public String getModifiedDate() {
		return ModifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		ModifiedDate = modifiedDate;
	}

	/**
	 * Concatenation prints a null string as the text null. For example, IsChangeServiceDesc false,
	 * userName "a" and companyKey unset give SoldServiceStandardDTO{IsChangeServiceDesc=false,
	 * userName='a', companyKey='null'}. Prices and ids never appear.
	 */
	@Override
	public String toString() {
		return "SoldServiceStandardDTO{" + "IsChangeServiceDesc=" + IsChangeServiceDesc + ", userName='" + userName
				+ '\'' + ", companyKey='" + companyKey + '\'' + '}';
	}
}
