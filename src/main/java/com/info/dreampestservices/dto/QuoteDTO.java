/*
 * Holds one quote's header as a mutable bean: ids linking it to a company, work order, sub-work
 * order, account, employee, department and service address, plus the customer and technician
 * signature paths, status, decline reason, and the charge and tax amounts. Every field is private
 * and reached only through a plain getter and setter pair that stores or returns the value
 * unchanged. So the object keeps no invariants and does no parsing or arithmetic. Callers build it
 * with the no-argument constructor and fill it by setters in any order. Fields never set stay
 * null, except the trip charge quantity, which starts at 0.
 */
package com.info.dreampestservices.dto;

/**
 * Field names start with a capital letter while the accessors follow bean naming, so tools that
 * find properties through getters see names such as quoteId, not QuoteId. Renaming a getter
 * changes that exposed name even though the field stays the same.
 */
public class QuoteDTO {

	/**
	 * QuoteMobileId and QuoteId are kept side by side as independent text values; no method here
	 * fills one from the other or checks that either is present.
	 */
	private String QuoteMobileId;
	private String QuoteId;
	private String CompanyId;
	private String WorkOrderId;
	private String WorkOrderNo;
	private String SubWorkOrderId;
	private String SubWorkOrderNo;
	private String AccountNo;
	private String AccountName;
	private String EmployeeNo;
	private String EmployeeName;
	private String DepartmentId;
	private String QuoteNo;
	private String QuoteDesc;
	private String CustomerPONumber;
	private String CustomerSignaturePath;
	private String TechnicianSignaturePath;
	/**
	 * Held as a String rather than a boolean, so whatever text the caller supplies is kept as is;
	 * nothing here reads it as true or false.
	 */
	private String IsCustomerNotPresent;
	private String PrimaryServiceId;
	private String PrimaryServiceSysName;
	private String ServiceAddressId;
	private String ServiceAddressName;
	private String ServicePocId;
	private String JobType;
	private String QuoteStatus;
	private String DeclineReason;
	/**
	 * Mileage and every charge, total and tax amount below are plain text. The setters accept any
	 * string, including empty, null or non-numeric values. No sum of the charges is computed, so
	 * TotalApprovedAmt is only what a caller stored, not a value derived from the other amounts.
	 */
	private String TotalMileage;
	private String MiscChargeAmt;
	private String MileageChargeAmt;
	private String DiagnosticChargeAmt;
	private String TripChargeAmt;
	private String TripChargeName;
	private String MileageChargeName;
	private String DiagnosticChargeName;
	/**
	 * The only primitive number in the class: it reads 0 until set and cannot express an unknown
	 * quantity, unlike the String amounts beside it, which read null when unset.
	 */
	private int TripChargesQty;
	private String TotalApprovedAmt;
	private String TaxAmt;
	/**
	 * A Boolean object, so it has three states: true, false and null when never set. Unboxing a
	 * null result into a boolean throws NullPointerException.
	 */
	private Boolean IsActive;
	/**
	 * The audit timestamps and user fields are plain text; no format is enforced or checked here.
	 */
	private String CreatedDate;
	private String CreatedBy;
	private String ModifiedDate;
	private String ModifiedBy;
	
	
	
	/**
	 * Returns the stored count directly; no range is checked, so a negative value passed to the
	 * setter is kept as is.
	 */
	public int getTripChargesQty() {
		return TripChargesQty;
	}
	public void setTripChargesQty(int tripChargesQty) {
		TripChargesQty = tripChargesQty;
	}
	public String getMiscChargeAmt() {
		return MiscChargeAmt;
	}
	public void setMiscChargeAmt(String miscChargeAmt) {
		MiscChargeAmt = miscChargeAmt;
	}
	public String getQuoteMobileId() {
		return QuoteMobileId;
	}
	public void setQuoteMobileId(String quoteMobileId) {
		QuoteMobileId = quoteMobileId;
	}
	public String getQuoteId() {
		return QuoteId;
	}
	public void setQuoteId(String quoteId) {
		QuoteId = quoteId;
	}
	public String getCompanyId() {
		return CompanyId;
	}
	public void setCompanyId(String companyId) {
		CompanyId = companyId;
	}
	public String getWorkOrderId() {
		return WorkOrderId;
	}
	public void setWorkOrderId(String workOrderId) {
		WorkOrderId = workOrderId;
	}
	public String getWorkOrderNo() {
		return WorkOrderNo;
	}
	public void setWorkOrderNo(String workOrderNo) {
		WorkOrderNo = workOrderNo;
	}
	public String getSubWorkOrderId() {
		return SubWorkOrderId;
	}
	public void setSubWorkOrderId(String subWorkOrderId) {
		SubWorkOrderId = subWorkOrderId;
	}
	public String getSubWorkOrderNo() {
		return SubWorkOrderNo;
	}
	public void setSubWorkOrderNo(String subWorkOrderNo) {
		SubWorkOrderNo = subWorkOrderNo;
	}
	public String getAccountNo() {
		return AccountNo;
	}
	public void setAccountNo(String accountNo) {
		AccountNo = accountNo;
	}
	public String getAccountName() {
		return AccountName;
	}
	public void setAccountName(String accountName) {
		AccountName = accountName;
	}
	public String getEmployeeNo() {
		return EmployeeNo;
	}
	public void setEmployeeNo(String employeeNo) {
		EmployeeNo = employeeNo;
	}
	public String getEmployeeName() {
		return EmployeeName;
	}
	public void setEmployeeName(String employeeName) {
		EmployeeName = employeeName;
	}
	public String getDepartmentId() {
		return DepartmentId;
	}
	public void setDepartmentId(String departmentId) {
		DepartmentId = departmentId;
	}
	public String getQuoteNo() {
		return QuoteNo;
	}
	public void setQuoteNo(String quoteNo) {
		QuoteNo = quoteNo;
	}
	public String getServiceAddressId() {
		return ServiceAddressId;
	}
	public void setServiceAddressId(String serviceAddressId) {
		ServiceAddressId = serviceAddressId;
	}
	public String getServiceAddressName() {
		return ServiceAddressName;
	}
	public void setServiceAddressName(String serviceAddressName) {
		ServiceAddressName = serviceAddressName;
	}
	public String getServicePocId() {
		return ServicePocId;
	}
	public void setServicePocId(String servicePocId) {
		ServicePocId = servicePocId;
	}
	public String getQuoteDesc() {
		return QuoteDesc;
	}
	public void setQuoteDesc(String quoteDesc) {
		QuoteDesc = quoteDesc;
	}
	public String getPrimaryServiceId() {
		return PrimaryServiceId;
	}
	public void setPrimaryServiceId(String primaryServiceId) {
		PrimaryServiceId = primaryServiceId;
	}
	public String getQuoteStatus() {
		return QuoteStatus;
	}
	public void setQuoteStatus(String quoteStatus) {
		QuoteStatus = quoteStatus;
	}
	public String getCustomerSignaturePath() {
		return CustomerSignaturePath;
	}
	public void setCustomerSignaturePath(String customerSignaturePath) {
		CustomerSignaturePath = customerSignaturePath;
	}
	public String getTechnicianSignaturePath() {
		return TechnicianSignaturePath;
	}
	public void setTechnicianSignaturePath(String technicianSignaturePath) {
		TechnicianSignaturePath = technicianSignaturePath;
	}
	public String getIsCustomerNotPresent() {
		return IsCustomerNotPresent;
	}
	public void setIsCustomerNotPresent(String isCustomerNotPresent) {
		IsCustomerNotPresent = isCustomerNotPresent;
	}
	
	
	public String getDiagnosticChargeName() {
		return DiagnosticChargeName;
	}
	public void setDiagnosticChargeName(String diagnosticChargeName) {
		DiagnosticChargeName = diagnosticChargeName;
	}
	public String getDiagnosticChargeAmt() {
		return DiagnosticChargeAmt;
	}
	public void setDiagnosticChargeAmt(String diagnosticChargeAmt) {
		DiagnosticChargeAmt = diagnosticChargeAmt;
	}
	
	public String getTripChargeName() {
		return TripChargeName;
	}
	public void setTripChargeName(String tripChargeName) {
		TripChargeName = tripChargeName;
	}
	public String getTripChargeAmt() {
		return TripChargeAmt;
	}
	public void setTripChargeAmt(String tripChargeAmt) {
		TripChargeAmt = tripChargeAmt;
	}
	public String getMileageChargeName() {
		return MileageChargeName;
	}
	public void setMileageChargeName(String mileageChargeName) {
		MileageChargeName = mileageChargeName;
	}
	public String getMileageChargeAmt() {
		return MileageChargeAmt;
	}
	public void setMileageChargeAmt(String mileageChargeAmt) {
		MileageChargeAmt = mileageChargeAmt;
	}
	public String getTotalMileage() {
		return TotalMileage;
	}
	public void setTotalMileage(String totalMileage) {
		TotalMileage = totalMileage;
	}
	public String getTotalApprovedAmt() {
		return TotalApprovedAmt;
	}
	public void setTotalApprovedAmt(String totalApprovedAmt) {
		TotalApprovedAmt = totalApprovedAmt;
	}
	public String getTaxAmt() {
		return TaxAmt;
	}
	public void setTaxAmt(String taxAmt) {
		TaxAmt = taxAmt;
	}
	public Boolean getIsActive() {
		return IsActive;
	}
	/**
	 * Accepts null, which puts the flag back into its unset state.
	 */
	public void setIsActive(Boolean isActive) {
		IsActive = isActive;
	}
	public String getDeclineReason() {
		return DeclineReason;
	}
	public void setDeclineReason(String declineReason) {
		DeclineReason = declineReason;
	}
	public String getJobType() {
		return JobType;
	}
	public void setJobType(String jobType) {
		JobType = jobType;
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
	public String getModifiedDate() {
		return ModifiedDate;
	}
	public void setModifiedDate(String modifiedDate) {
		ModifiedDate = modifiedDate;
	}
	public String getModifiedBy() {
		return ModifiedBy;
	}
	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}
	public String getCustomerPONumber() {
		return CustomerPONumber;
	}
	public void setCustomerPONumber(String customerPONumber) {
		CustomerPONumber = customerPONumber;
	}
	public String getPrimaryServiceSysName() {
		return PrimaryServiceSysName;
	}
	public void setPrimaryServiceSysName(String primaryServiceSysName) {
		PrimaryServiceSysName = primaryServiceSysName;
	}
	
	
}
