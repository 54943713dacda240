/*
 * Holds one sold standard service row of a door-to-door sale as a mutable bean. It carries lead,
 * service, package and bundle identifiers, prices, frequencies, flags that mark bundle and
 * maintenance header or footer rows, and audit fields. Every member is a plain field with a getter
 * and setter, so no method reads another field, validates input or derives one price from another;
 * whatever fills the object must keep the prices consistent itself. Most values are kept as
 * strings, including the prices and several yes/no markers, and toString prints only three of the
 * fields.
 */
package com.info.dreampestservices.DoorToDoorSales.dto;

/**
 * Boolean accessors drop the Is prefix of their fields: IsSold is reached through isSold and
 * setSold, and IsBundleHeader through isBundleHeader. Property names built from accessors
 * therefore differ from the capitalized field names that a field-based mapper would use.
 */
public class D2D_SoldServiceStandardDTO {

	/**
	 * LeadId and the identifiers below are opaque strings. Nothing here checks their format or
	 * presence, so any of them may be null until it is set.
	 */
	private String LeadId;
	private String ServiceId;
	/**
	 * The only boxed flag and the only field with a non-default initial value: a new instance
	 * reports taxable as true until setTaxable runs. setTaxable(null) leaves it null, and unboxing
	 * that null into a boolean throws NullPointerException.
	 */
	private Boolean IsTaxable =true;
	private String Unit;
	/**
	 * Primitive flags such as IsSold and the header and footer markers start as false and can
	 * never be null.
	 */
	private boolean IsSold;
	private boolean IsMaintenanceHeader;
	/**
	 * Prices are text, not numbers, so callers parse them and must handle null, empty or
	 * non-numeric values themselves. FinalPrice is stored as given and is not computed here from
	 * Price, Discount or DiscountPercentage.
	 */
	private String FinalPrice;
	private String PackageId;
	private String SoldServiceStandardId;
	private String ServiceName;
	private String ServiceSysName;
	private String Price;
	private String ServicePackageName;
	private String InitialServiceMasterId;
	private String InitialEstimatedDuration;
	private String DepartmentSysName;
	private String DepartmentId;
	/**
	 * IsInitialService, like IsTBD and IsBidOnRequest, is a string rather than a boolean, so its
	 * true/false wording is whatever the sender puts in.
	 */
	private String IsInitialService;
	private String InitialServiceSysName;
	private String FrequencySysName;
	/**
	 * InitialPrice and ModifiedInitialPrice are held side by side, as are MaintenancePrice and
	 * ModifiedMaintenancePrice. No code here copies or compares them, so updating one leaves the
	 * other unchanged.
	 */
	private String InitialPrice;
	private String ModifiedInitialPrice;
	private String Discount;
	private String MaintenancePrice;
	private String ModifiedMaintenancePrice;
	private String ServiceFrequency;
	/**
	 * Created and modified dates are stored as received strings; no date format is enforced or
	 * parsed.
	 */
	private String CreatedDate;
	private String ModifiedDate;
	private String CreatedBy;
	private String ModifiedBy;
	/**
	 * ServiceDescription and Description are two independent fields; setting one does not change
	 * the other.
	 */
	private String ServiceDescription;
 private String Description;
 private String IsTBD;
 private String BundleDetailId;
    private String BundleId;
    private String BundleName;
	private String FinalUnitBasedInitialPrice;
	private String FinalUnitBasedMaintPrice;
	private String CategorySysName;
     private String ServiceTermsConditions;
	/**
	 * DiscountPercentage is separate from Discount, and neither is applied to any price in this
	 * class.
	 */
	private String DiscountPercentage;
	private String BillingFrequencySysName;
	/**
	 * The bundle header, sub header and footer flags are independent booleans, so nothing here
	 * stops more than one of them being true on the same row.
	 */
	private boolean IsBundleHeader;
	private boolean IsBundleSubHeader;
	private boolean IsBundleFooter;
	/**
	 * Bundle totals are separate string fields and are not summed from the individual rows here.
	 */
	private String BundleTotalMainTenancePrice;
	private String BundleTotalInitialPrice;
	private String AdditionalParameterPriceDcs;
	private String TotalInitialPrice;
	private String TotalMaintPrice;
	private String BillingFrequencyPrice;
	/**
	 * userName and companyKey are the only lower-case fields. Together with IsChangeServiceDesc,
	 * they are the only values toString prints.
	 */
	private String userName;
	private String companyKey;

   private boolean IsChangeServiceDesc; // default value is false

	private String InternalNotes;
	private String PriceChangeReasonId;
	private String IsBidOnRequest;

	private String MobileId;

	public String getMobileId() {
		return MobileId;
	}

	public void setMobileId(String mobileId) {
		MobileId = mobileId;
	}

	public String getIsBidOnRequest() {
		return IsBidOnRequest;
	}

	public void setIsBidOnRequest(String isBidOnRequest) {
		IsBidOnRequest = isBidOnRequest;
	}

	public String getPriceChangeReasonId() {
		return PriceChangeReasonId;
	}

	public void setPriceChangeReasonId(String priceChangeReasonId) {
		PriceChangeReasonId = priceChangeReasonId;
	}

	public String getInternalNotes() {
		return InternalNotes;
	}

	public void setInternalNotes(String internalNotes) {
		InternalNotes = internalNotes;
	}

	/**
	 * IsCommercialTaxable and IsResidentialTaxable are strings kept apart from the Boolean
	 * IsTaxable, and no code here keeps the three in step.
	 */
	private String IsCommercialTaxable;
	private String IsResidentialTaxable;
	public String getIsCommercialTaxable() {
		return IsCommercialTaxable;
	}
	public void setIsCommercialTaxable(String isCommercialTaxable) {
		IsCommercialTaxable = isCommercialTaxable;
	}
	public String getIsResidentialTaxable() {
		return IsResidentialTaxable;
	}
	public void setIsResidentialTaxable(String isResidentialTaxable) {
		IsResidentialTaxable = isResidentialTaxable;
	}
	public String getServiceDescription() {
		return ServiceDescription;
	}
	public void setServiceDescription(String serviceDescription) {
		ServiceDescription = serviceDescription;
	}
	public String getCategorySysName() {
		return CategorySysName;
	}
	public void setCategorySysName(String categorySysName) {
		CategorySysName = categorySysName;
	}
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
     * Accessor pair for IsChangeServiceDesc; the bean property name taken from these accessors is
     * changeServiceDesc.
     */
    public boolean isChangeServiceDesc() {
        return IsChangeServiceDesc;
    }

    public void setChangeServiceDesc(boolean changeServiceDesc) {
        IsChangeServiceDesc = changeServiceDesc;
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
	public void setBundleHeader(boolean bundleHeader) {
		IsBundleHeader = bundleHeader;
	}
	public boolean isBundleSubHeader() {
		return IsBundleSubHeader;
	}
	public void setBundleSubHeader(boolean bundleSubHeader) {
		IsBundleSubHeader = bundleSubHeader;
	}
	public boolean isBundleFooter() {
		return IsBundleFooter;
	}
	public void setBundleFooter(boolean bundleFooter) {
		IsBundleFooter = bundleFooter;
	}
	public boolean isMaintenanceHeader() {
		return IsMaintenanceHeader;
	}
	public void setMaintenanceHeader(boolean maintenanceHeader) {
		IsMaintenanceHeader = maintenanceHeader;
	}


	public String getBillingFrequencySysName() {
		return BillingFrequencySysName;
	}
	public void setBillingFrequencySysName(String billingFrequencySysName) {
		BillingFrequencySysName = billingFrequencySysName;
	}
	public String getDiscountPercentage() {
		return DiscountPercentage;
	}
	public void setDiscountPercentage(String discountPercentage) {
		DiscountPercentage = discountPercentage;
	}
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
	public String getUnit() {
		return Unit;
	}
	public void setUnit(String unit) {
		Unit = unit;
	}
	public String getFrequencySysName() {
		return FrequencySysName;
	}
	public void setFrequencySysName(String frequencySysName) {
		FrequencySysName = frequencySysName;
	}
	/**
	 * Returns the boxed flag. It is true on a new object and null only if null was passed to
	 * setTaxable.
	 */
	public Boolean getTaxable() {
		return IsTaxable;
	}
	public void setTaxable(Boolean taxable) {
		IsTaxable = taxable;
	}
	public String getServiceName() {
		return ServiceName;
	}
	public void setServiceName(String serviceName) {
		ServiceName = serviceName;
	}
	public String getInitialEstimatedDuration() {
		return InitialEstimatedDuration;
	}
	public void setInitialEstimatedDuration(String initialEstimatedDuration) {
		InitialEstimatedDuration = initialEstimatedDuration;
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
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public String getDepartmentSysName() {
		return DepartmentSysName;
	}
	public void setDepartmentSysName(String departmentSysName) {
		DepartmentSysName = departmentSysName;
	}
	public String getDepartmentId() {
		return DepartmentId;
	}
	public void setDepartmentId(String departmentId) {
		DepartmentId = departmentId;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	/**
	 * Unlike the boolean flags, the accessors for the string Is fields keep the Is prefix, as in
	 * getIsTBD and getIsBidOnRequest.
	 */
	public String getIsTBD() {
		return IsTBD;
	}
	public void setIsTBD(String isTBD) {
		IsTBD = isTBD;
	}
	public String getServiceTermsConditions() {
		return ServiceTermsConditions;
	}
	public void setServiceTermsConditions(String serviceTermsConditions) {
		ServiceTermsConditions = serviceTermsConditions;
	}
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
	public String getFinalPrice() {
		return FinalPrice;
	}
	public void setFinalPrice(String finalPrice) {
		FinalPrice = finalPrice;
	}
	public String getSoldServiceStandardId() {
		return SoldServiceStandardId;
	}
	public void setSoldServiceStandardId(String soldServiceStandardId) {
		SoldServiceStandardId = soldServiceStandardId;
	}
	public boolean isSold() {
		return IsSold;
	}
	public void setSold(boolean sold) {
		IsSold = sold;
	}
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
	public String getMaintenancePrice() {
		return MaintenancePrice;
	}
	public void setMaintenancePrice(String maintenancePrice) {
		MaintenancePrice = maintenancePrice;
	}
	public String getModifiedMaintenancePrice() {
		return ModifiedMaintenancePrice;
	}
	public void setModifiedMaintenancePrice(String modifiedMaintenancePrice) {
		ModifiedMaintenancePrice = modifiedMaintenancePrice;
	}
	public String getServiceFrequency() {
		return ServiceFrequency;
	}
	public void setServiceFrequency(String serviceFrequency) {
		ServiceFrequency = serviceFrequency;
	}
	public String getCreatedDate() {
		return CreatedDate;
	}
	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}
	public String getCreatedBy() {
		return CreatedBy;
	}
	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}
	public String getModifiedBy() {
		return ModifiedBy;
	}
	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}
	public String getModifiedDate() {
		return ModifiedDate;
	}
	public void setModifiedDate(String modifiedDate) {
		ModifiedDate = modifiedDate;
	}
	@Override
	public String toString() {
		// Prints only IsChangeServiceDesc, userName and companyKey under the label
		// SoldServiceStandardDTO. Logs of this object therefore show no identifiers or prices, and
		// searching them needs that label text rather than the class name.
		return "SoldServiceStandardDTO{" +
				"IsChangeServiceDesc=" + IsChangeServiceDesc +
				", userName='" + userName + '\'' +
				", companyKey='" + companyKey + '\'' +
				'}';
	}




}
