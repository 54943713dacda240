/*
 * Holds the data for one sub work order as a mutable bean. It covers identifiers, status flags,
 * time strings, signature and audio file paths, and pricing, tax and charge values. Its only
 * behavior is the accessors and toString. No method computes, parses or validates anything: each
 * getter returns its field and each setter overwrites it, so callers can fill an instance in any
 * order and read it back. Several boolean fields have two accessor pairs, isX/setX and
 * getIsX/setIsX, and both pairs share one field. Most amounts are Strings, but the trip,
 * diagnostic and PSP charges are doubles.
 */
package com.info.dreampestservices.dto;

/**
 * No constructor is declared, so the implicit no-argument constructor gives every instance the
 * field defaults written below. There are no static fields, so instances share no state and each
 * one changes only through its own setters.
 */
public class SubWorkOrderDetailDTO {
    /**
     * Strings initialized to "" read back as empty, not null, until a setter replaces them, and a
     * setter given null stores null. Fields with no initializer, such as MileageChargesAmt further
     * down, start as null instead. Code that checks for a missing value must therefore expect ""
     * for some fields and null for others.
     */
    private String EmployeeNo="";
    private String TotalEstimationTime="";
    private String PartPercent="";
    /**
     * Primitive booleans like this one start false and can never hold null.
     * IsIncludeDetailOnInvoice further down is the only wrapper Boolean in the class.
     */
    private boolean IsClientApprovalReq;
    private String CompanyKey="";
    /**
     * CompleteSWO_CustSignPath and CompleteSWO_TechSignPath are separate fields from
     * CustomerSignaturePath and TechnicianSignaturePath. Each has its own accessors, and this
     * class never copies one into another.
     */
    private String CompleteSWO_CustSignPath="";
    /**
     * Kept as a primitive boolean. IsCustomerNotPresent further down is a separate String field,
     * and nothing here keeps the two in step, so setting one leaves the other unchanged.
     */
    private boolean CompleteSWO_IsCustomerNotPresent;
    private String ActualTime="";
    private String WorkorderId="";
    private String ServiceStartEndTime="";
    private String DiagnosticChargeMasterId="";
    private String InvoicePayType="";
    /**
     * IsActive, IsCompleted and IsCustomerNotPresent are Strings, not booleans. They start as ""
     * and hold whatever text the caller last set, since no true/false form is enforced.
     */
    private String IsActive="";
    private String SubWorkOrderId="";
    private String TechnicianSignaturePath="";
    private String InvoiceAmt="";
    private String CreatedByDevice="";
    /**
     * ActualTimeInt and TotalEstimationTimeInt are Strings despite their names, and nothing here
     * converts them. A caller that passes the "" default to Integer.parseInt gets a
     * NumberFormatException.
     */
    private String ActualTimeInt="";
    /**
     * A double that starts at 0. String concatenation in toString renders it as
     * "OtherTripChargesAmt = 0.0" on a fresh instance.
     */
    private double OtherTripChargesAmt =0;
    private boolean IsStdPrice;
    private String LaborPercent="";
    private boolean IsClientApproved;
    private String SubWOStatus="";
    private String IsCompleted="";
    private String ModifiedBy="";
    private double OtherDiagnosticChargesAmt = 0;
    private String SubWorkOrderNo="";
    private String TotalApprovedAmt="";
    private String CompleteSWO_TechSignPath="";
    private String SubWOType="";
    private String DiscountAmt="";
    private String CustomerSignaturePath="";
    private String AmtPaid="";
    private String ModifiedDate="";
    private String PriceNotToExceed="";
    private String SubWorkOrderIssueId="";
    private String TaxAmt="";
    private String IsCustomerNotPresent="";
    private String TripChargeMasterId="";
    private String CreatedBy="";
    private String CreatedDate="";
    private String TotalEstimationTimeInt="";
    /**
     * ServiceStartStartTime and ServiceStartEndTime are plain Strings. No format, and no ordering
     * between the two, is checked here.
     */
    private String ServiceStartStartTime="";
    private String ServiceDateTime="";
    private String JobDesc="";
    private String Inspectionresults="";
    private String AccountPSPId="";
    private String PSPMasterId="";
    /**
     * PSPCharges and PSPDiscount are doubles that start at 0, while the related AccountPSPId and
     * PSPMasterId are Strings that start as "".
     */
    private double PSPCharges =0;
    private double PSPDiscount =0;
    private String ClockStatus ="";
    /**
     * This field and the rest of this block have no initializer, so their String values start null
     * and their booleans start false. None of them is printed by toString.
     */
    private String MileageChargesAmt;
    private String TotalMileage;
    private String MileageChargesName;
    private String AfterHrsDuration;
    private boolean IsLaborTaxable;
    private boolean IsPartTaxable;
    private String PartPriceType;
    private boolean IsVendorPayTax;
    private boolean IsChargeTaxOnFullAmount;
    private String AddressType;
    private String PropertyType;
    private String AudioFilePath;
    private String DepartmentSysName;
    private String AccountNo;
    private String DispatchTime;
    /**
     * A Boolean wrapper, so it starts as null. Unboxing the result of getIncludeDetailOnInvoice or
     * getIsIncludeDetailOnInvoice into a boolean throws NullPointerException until a setter stores
     * a non-null value.
     */
    private Boolean IsIncludeDetailOnInvoice;
    private boolean IsHolidayHrs;
    private String LaborHrsPrice;
    /**
     * Accessed only through isCreateWOforInCompleteIssue and setCreateWOforInCompleteIssue. Unlike
     * several other booleans, it has no getIs/setIs pair.
     */
    private  boolean IsCreateWOforInCompleteIssue;

    /**
     * Reads the same field as isCompleteSWO_IsCustomerNotPresent below. Under JavaBeans naming, a
     * boolean property may be read through either the get form or the is form.
     */
    public boolean getCompleteSWO_IsCustomerNotPresent() {
        return CompleteSWO_IsCustomerNotPresent;
    }

    public void setCompleteSWO_IsCustomerNotPresent(boolean completeSWO_IsCustomerNotPresent) {
        CompleteSWO_IsCustomerNotPresent = completeSWO_IsCustomerNotPresent;
    }

    /**
     * The field is declared after its accessors, which Java allows. As an int with no initializer,
     * it reads 0 until set.
     */
    public int getTripChargesQty() {
        return TripChargesQty;
    }

    public void setTripChargesQty(int tripChargesQty) {
        TripChargesQty = tripChargesQty;
    }

    private  int TripChargesQty;

    public String getLaborType() {
        return LaborType;
    }

    public void setLaborType(String laborType) {
        LaborType = laborType;
    }

    private String LaborType;

    public String getOfficeNotes() {
        return OfficeNotes;
    }

    public void setOfficeNotes(String officeNotes) {
        OfficeNotes = officeNotes;
    }

    private String OfficeNotes;

    /**
     * The second reader of CompleteSWO_IsCustomerNotPresent. Only
     * setCompleteSWO_IsCustomerNotPresent writes that field.
     */
    public boolean isCompleteSWO_IsCustomerNotPresent() {
        return CompleteSWO_IsCustomerNotPresent;
    }

    /**
     * IsEmailSendForMobile and IsSendDocWithOutSign have only an is/set pair each, and both start
     * false.
     */
    public boolean isEmailSendForMobile() {
        return IsEmailSendForMobile;
    }

    public void setEmailSendForMobile(boolean emailSendForMobile) {
        IsEmailSendForMobile = emailSendForMobile;
    }

    private boolean IsEmailSendForMobile;
    /**
     * isLaborTaxable and getIsLaborTaxable both read IsLaborTaxable, and setLaborTaxable and
     * setIsLaborTaxable both write it, so a value stored through either setter is seen by both
     * getters. The same twin pattern covers part taxable, vendor pay tax, charge tax on full
     * amount, holiday hours, client approval required, standard price and client approved.
     */
    public boolean isLaborTaxable() {
        return IsLaborTaxable;
    }

    public void setLaborTaxable(boolean laborTaxable) {
        IsLaborTaxable = laborTaxable;
    }

    public boolean isPartTaxable() {
        return IsPartTaxable;
    }

    public void setPartTaxable(boolean partTaxable) {
        IsPartTaxable = partTaxable;
    }

    public boolean isVendorPayTax() {
        return IsVendorPayTax;
    }

    public void setVendorPayTax(boolean vendorPayTax) {
        IsVendorPayTax = vendorPayTax;
    }

    public boolean isChargeTaxOnFullAmount() {
        return IsChargeTaxOnFullAmount;
    }

    public void setChargeTaxOnFullAmount(boolean chargeTaxOnFullAmount) {
        IsChargeTaxOnFullAmount = chargeTaxOnFullAmount;
    }

    /**
     * LastPaymentMode has no initializer, so this returns null until setLastPaymentMode is called.
     */
    public String getLastPaymentMode() {
        return LastPaymentMode;
    }

    public void setLastPaymentMode(String lastPaymentMode) {
        LastPaymentMode = lastPaymentMode;
    }

    private String LastPaymentMode;

    /**
     * CalculatedActualTimeInt starts as "", but ActualLaborHrsPrice, declared right after it,
     * starts as null. Each getter's result for an unset field differs accordingly.
     */
    public String getCalculatedActualTimeInt() {
        return CalculatedActualTimeInt;
    }

    public void setCalculatedActualTimeInt(String calculatedActualTimeInt) {
        CalculatedActualTimeInt = calculatedActualTimeInt;
    }

    public String getActualLaborHrsPrice() {
        return ActualLaborHrsPrice;
    }

    public void setActualLaborHrsPrice(String actualLaborHrsPrice) {
        ActualLaborHrsPrice = actualLaborHrsPrice;
    }

    private String CalculatedActualTimeInt ="";
    private String ActualLaborHrsPrice;

    /**
     * Plain accessor for a primitive field, so the value is false until set.
     */
    public boolean isCreateWOforInCompleteIssue() {
        return IsCreateWOforInCompleteIssue;
    }

    public void setCreateWOforInCompleteIssue(boolean createWOforInCompleteIssue) {
        IsCreateWOforInCompleteIssue = createWOforInCompleteIssue;
    }

    public boolean isSendDocWithOutSign() {
        return IsSendDocWithOutSign;
    }

    public void setSendDocWithOutSign(boolean sendDocWithOutSign) {
        IsSendDocWithOutSign = sendDocWithOutSign;
    }

    private boolean IsSendDocWithOutSign;

    /**
     * getIncludeDetailOnInvoice and getIsIncludeDetailOnInvoice return the same Boolean field,
     * which may be null.
     */
    public Boolean getIncludeDetailOnInvoice() {
        return IsIncludeDetailOnInvoice;
    }

    public void setIncludeDetailOnInvoice(Boolean includeDetailOnInvoice) {
        IsIncludeDetailOnInvoice = includeDetailOnInvoice;
    }

    /**
     * MiscChargeAmt is a String that starts as "", unlike the double-typed trip and diagnostic
     * amounts.
     */
    public String getMiscChargeAmt() {
        return MiscChargeAmt;
    }

    public void setMiscChargeAmt(String miscChargeAmt) {
        MiscChargeAmt = miscChargeAmt;
    }

    /**
     * Initialized to "", unlike most fields declared between the methods, which start null.
     */
    private String MiscChargeAmt="";



    /**
     * Twin of getIsHolidayHrs further down; both read IsHolidayHrs.
     */
    public boolean isHolidayHrs() {
        return IsHolidayHrs;
    }

    public void setHolidayHrs(boolean holidayHrs) {
        IsHolidayHrs = holidayHrs;
    }

    /**
     * Shares IsClientApprovalReq with getIsClientApprovalReq and setIsClientApprovalReq.
     */
    public boolean isClientApprovalReq() {
        return IsClientApprovalReq;
    }

    public void setClientApprovalReq(boolean clientApprovalReq) {
        IsClientApprovalReq = clientApprovalReq;
    }

    /**
     * Shares IsStdPrice with getIsStdPrice and setIsStdPrice.
     */
    public boolean isStdPrice() {
        return IsStdPrice;
    }

    public void setStdPrice(boolean stdPrice) {
        IsStdPrice = stdPrice;
    }

    /**
     * Shares IsClientApproved with getIsClientApproved and setIsClientApproved.
     */
    public boolean isClientApproved() {
        return IsClientApproved;
    }

    public void setClientApproved(boolean clientApproved) {
        IsClientApproved = clientApproved;
    }

    public String getTripChargeName() {
        return TripChargeName;
    }

    public void setTripChargeName(String tripChargeName) {
        TripChargeName = tripChargeName;
    }

    public String getDiagnosticChargeName() {
        return DiagnosticChargeName;
    }

    public void setDiagnosticChargeName(String diagnosticChargeName) {
        DiagnosticChargeName = diagnosticChargeName;
    }

    /**
     * TripChargeName and DiagnosticChargeName start as null. TripChargeMasterId and
     * DiagnosticChargeMasterId, which sit alongside them, start as "".
     */
    private String TripChargeName;
    private String DiagnosticChargeName;

    /**
     * Duplicates getIncludeDetailOnInvoice and setIncludeDetailOnInvoice on the same field. The
     * extra Is prefix gives JavaBeans a second property name, isIncludeDetailOnInvoice, for the
     * same value.
     */
    public Boolean getIsIncludeDetailOnInvoice() {
        return IsIncludeDetailOnInvoice;
    }

    public void setIsIncludeDetailOnInvoice(Boolean isIncludeDetailOnInvoice) {
        IsIncludeDetailOnInvoice = isIncludeDetailOnInvoice;
    }

    public String getDispatchTime() {
        return DispatchTime;
    }

    public void setDispatchTime(String dispatchTime) {
        DispatchTime = dispatchTime;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getDepartmentSysName() {
        return DepartmentSysName;
    }

    public void setDepartmentSysName(String departmentSysName) {
        DepartmentSysName = departmentSysName;
    }

    public String getAudioFilePath() {
        return AudioFilePath;
    }

    public void setAudioFilePath(String audioFilePath) {
        AudioFilePath = audioFilePath;
    }

    public String getPropertyType() {
        return PropertyType;
    }

    public void setPropertyType(String propertyType) {
        PropertyType = propertyType;
    }

    public String getAddressType() {
        return AddressType;
    }

    public void setAddressType(String addressType) {
        AddressType = addressType;
    }


    /**
     * Twin of isLaborTaxable; writing through setIsLaborTaxable or setLaborTaxable changes the
     * value both getters return.
     */
    public boolean getIsLaborTaxable() {
        return IsLaborTaxable;
    }

    public void setIsLaborTaxable(boolean isLaborTaxable) {
        IsLaborTaxable = isLaborTaxable;
    }

    public boolean getIsPartTaxable() {
        return IsPartTaxable;
    }

    public void setIsPartTaxable(boolean isPartTaxable) {
        IsPartTaxable = isPartTaxable;
    }

    public String getPartPriceType() {
        return PartPriceType;
    }

    public void setPartPriceType(String partPriceType) {
        PartPriceType = partPriceType;
    }

    public boolean getIsVendorPayTax() {
        return IsVendorPayTax;
    }

    public void setIsVendorPayTax(boolean isVendorPayTax) {
        IsVendorPayTax = isVendorPayTax;
    }

    public boolean getIsChargeTaxOnFullAmount() {
        return IsChargeTaxOnFullAmount;
    }

    public void setIsChargeTaxOnFullAmount(boolean isChargeTaxOnFullAmount) {
        IsChargeTaxOnFullAmount = isChargeTaxOnFullAmount;
    }

    public String getAfterHrsDuration() {
        return AfterHrsDuration;
    }

    public void setAfterHrsDuration(String afterHrsDuration) {
        AfterHrsDuration = afterHrsDuration;
    }


    /**
     * Twin of isHolidayHrs, with setIsHolidayHrs mirroring setHolidayHrs.
     */
    public boolean getIsHolidayHrs() {
        return IsHolidayHrs;
    }

    public void setIsHolidayHrs(boolean isHolidayHrs) {
        IsHolidayHrs = isHolidayHrs;
    }

    public String getLaborHrsPrice() {
        return LaborHrsPrice;
    }

    public void setLaborHrsPrice(String laborHrsPrice) {
        LaborHrsPrice = laborHrsPrice;
    }

    public String getMileageChargesName() {
        return MileageChargesName;
    }

    public void setMileageChargesName(String mileageChargesName) {
        MileageChargesName = mileageChargesName;
    }


    /**
     * TotalMileage and MileageChargesAmt are Strings that start null, so there is no numeric
     * default as there is for the double charge fields.
     */
    public String getTotalMileage() {
        return TotalMileage;
    }

    public void setTotalMileage(String totalMileage) {
        TotalMileage = totalMileage;
    }

    public String getMileageChargesAmt() {
        return MileageChargesAmt;
    }

    public void setMileageChargesAmt(String mileageChargesAmt) {
        MileageChargesAmt = mileageChargesAmt;
    }

    public String getInspectionresults() {
        return Inspectionresults;
    }

    public void setInspectionresults(String inspectionresults) {
        Inspectionresults = inspectionresults;
    }

    public String getAccountPSPId() {
        return AccountPSPId;
    }

    public void setAccountPSPId(String accountPSPId) {
        AccountPSPId = accountPSPId;
    }

    public String getPSPMasterId() {
        return PSPMasterId;
    }

    /**
     * The parameter has the same name as the field, so this. is needed to reach the field. Without
     * it, the assignment would write the parameter to itself and the field would keep its old
     * value. Every setter below that uses this. relies on this for the same reason.
     */
    public void setPSPMasterId(String PSPMasterId) {
        this.PSPMasterId = PSPMasterId;
    }

    /**
     * A double getter, so it returns 0.0 on a fresh instance and never null.
     */
    public double getPSPCharges() {
        return PSPCharges;
    }

    public void setPSPCharges(double PSPCharges) {
        this.PSPCharges = PSPCharges;
    }

    public double getPSPDiscount() {
        return PSPDiscount;
    }

    public void setPSPDiscount(double PSPDiscount) {
        this.PSPDiscount = PSPDiscount;
    }

    public String getClockStatus() {
        return ClockStatus;
    }

    public void setClockStatus(String clockStatus) {
        ClockStatus = clockStatus;
    }

    public String getEmployeeNo() {
        return EmployeeNo;
    }

    public void setEmployeeNo(String EmployeeNo) {
        this.EmployeeNo = EmployeeNo;
    }

    public String getTotalEstimationTime() {
        return TotalEstimationTime;
    }

    public void setTotalEstimationTime(String TotalEstimationTime) {
        this.TotalEstimationTime = TotalEstimationTime;
    }

    public String getJobDesc() {
        return JobDesc;
    }

    public void setJobDesc(String JobDesc) {
        this.JobDesc = JobDesc;
    }

    /**
     * Twin of isClientApprovalReq. Because this boolean getter is named getIs..., its bean
     * property name keeps the is prefix.
     */
    public boolean getIsClientApprovalReq() {
        return IsClientApprovalReq;
    }

    public void setIsClientApprovalReq(boolean IsClientApprovalReq) {
        this.IsClientApprovalReq = IsClientApprovalReq;
    }

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String CompanyKey) {
        this.CompanyKey = CompanyKey;
    }

    public String getCompleteSWO_CustSignPath() {
        return CompleteSWO_CustSignPath;
    }

    public void setCompleteSWO_CustSignPath(String CompleteSWO_CustSignPath) {
        this.CompleteSWO_CustSignPath = CompleteSWO_CustSignPath;
    }



    public String getActualTime() {
        return ActualTime;
    }

    public void setActualTime(String ActualTime) {
        this.ActualTime = ActualTime;
    }

    public String getWorkorderId() {
        return WorkorderId;
    }

    public void setWorkorderId(String WorkorderId) {
        this.WorkorderId = WorkorderId;
    }

    public String getServiceStartEndTime() {
        return ServiceStartEndTime;
    }

    public void setServiceStartEndTime(String ServiceStartEndTime) {
        this.ServiceStartEndTime = ServiceStartEndTime;
    }

    public String getDiagnosticChargeMasterId() {
        return DiagnosticChargeMasterId;
    }

    public void setDiagnosticChargeMasterId(String DiagnosticChargeMasterId) {
        this.DiagnosticChargeMasterId = DiagnosticChargeMasterId;
    }

    public String getInvoicePayType() {
        return InvoicePayType;
    }

    public void setInvoicePayType(String InvoicePayType) {
        this.InvoicePayType = InvoicePayType;
    }

    /**
     * Returns the String IsActive, not a boolean. It starts as "" and holds whatever text was last
     * set.
     */
    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String IsActive) {
        this.IsActive = IsActive;
    }

    public String getSubWorkOrderId() {
        return SubWorkOrderId;
    }

    public void setSubWorkOrderId(String SubWorkOrderId) {
        this.SubWorkOrderId = SubWorkOrderId;
    }

    public String getTechnicianSignaturePath() {
        return TechnicianSignaturePath;
    }

    public void setTechnicianSignaturePath(String TechnicianSignaturePath) {
        this.TechnicianSignaturePath = TechnicianSignaturePath;
    }

    public String getInvoiceAmt() {
        return InvoiceAmt;
    }

    public void setInvoiceAmt(String InvoiceAmt) {
        this.InvoiceAmt = InvoiceAmt;
    }

    public String getCreatedByDevice() {
        return CreatedByDevice;
    }

    public void setCreatedByDevice(String CreatedByDevice) {
        this.CreatedByDevice = CreatedByDevice;
    }

    public String getActualTimeInt() {
        return ActualTimeInt;
    }

    public void setActualTimeInt(String ActualTimeInt) {
        this.ActualTimeInt = ActualTimeInt;
    }

    /**
     * Returns the primitive double, so it is 0.0 when never set, whereas String amounts like
     * InvoiceAmt return "".
     */
    public double getOtherTripChargesAmt() {
        return OtherTripChargesAmt;
    }

    public void setOtherTripChargesAmt(double OtherTripChargesAmt) {
        this.OtherTripChargesAmt = OtherTripChargesAmt;
    }

    /**
     * Reads the same field as isStdPrice, and setIsStdPrice mirrors setStdPrice.
     */
    public boolean getIsStdPrice() {
        return IsStdPrice;
    }

    public void setIsStdPrice(boolean IsStdPrice) {
        this.IsStdPrice = IsStdPrice;
    }

    public String getLaborPercent() {
        return LaborPercent;
    }

    public void setLaborPercent(String LaborPercent) {
        this.LaborPercent = LaborPercent;
    }

    public boolean getIsClientApproved() {
        return IsClientApproved;
    }

    public void setIsClientApproved(boolean IsClientApproved) {
        this.IsClientApproved = IsClientApproved;
    }

    public String getSubWOStatus() {
        return SubWOStatus;
    }

    public void setSubWOStatus(String SubWOStatus) {
        this.SubWOStatus = SubWOStatus;
    }

    public String getIsCompleted() {
        return IsCompleted;
    }

    public void setIsCompleted(String IsCompleted) {
        this.IsCompleted = IsCompleted;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String ModifiedBy) {
        this.ModifiedBy = ModifiedBy;
    }

    public double getOtherDiagnosticChargesAmt() {
        return OtherDiagnosticChargesAmt;
    }

    public void setOtherDiagnosticChargesAmt(double OtherDiagnosticChargesAmt) {
        this.OtherDiagnosticChargesAmt = OtherDiagnosticChargesAmt;
    }

    public String getSubWorkOrderNo() {
        return SubWorkOrderNo;
    }

    public void setSubWorkOrderNo(String SubWorkOrderNo) {
        this.SubWorkOrderNo = SubWorkOrderNo;
    }

    public String getTotalApprovedAmt() {
        return TotalApprovedAmt;
    }

    public void setTotalApprovedAmt(String TotalApprovedAmt) {
        this.TotalApprovedAmt = TotalApprovedAmt;
    }

    public String getCompleteSWO_TechSignPath() {
        return CompleteSWO_TechSignPath;
    }

    public void setCompleteSWO_TechSignPath(String CompleteSWO_TechSignPath) {
        this.CompleteSWO_TechSignPath = CompleteSWO_TechSignPath;
    }

    public String getSubWOType() {
        return SubWOType;
    }

    public void setSubWOType(String SubWOType) {
        this.SubWOType = SubWOType;
    }

    public String getDiscountAmt() {
        return DiscountAmt;
    }

    public void setDiscountAmt(String DiscountAmt) {
        this.DiscountAmt = DiscountAmt;
    }

    public String getCustomerSignaturePath() {
        return CustomerSignaturePath;
    }

    public void setCustomerSignaturePath(String CustomerSignaturePath) {
        this.CustomerSignaturePath = CustomerSignaturePath;
    }

    public String getAmtPaid() {
        return AmtPaid;
    }

    public void setAmtPaid(String AmtPaid) {
        this.AmtPaid = AmtPaid;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String ModifiedDate) {
        this.ModifiedDate = ModifiedDate;
    }

    public String getPriceNotToExceed() {
        return PriceNotToExceed;
    }

    public void setPriceNotToExceed(String PriceNotToExceed) {
        this.PriceNotToExceed = PriceNotToExceed;
    }

    public String getSubWorkOrderIssueId() {
        return SubWorkOrderIssueId;
    }

    public void setSubWorkOrderIssueId(String SubWorkOrderIssueId) {
        this.SubWorkOrderIssueId = SubWorkOrderIssueId;
    }

    /**
     * Returns the String form. The boolean CompleteSWO_IsCustomerNotPresent is a separate value
     * and is not derived from this one.
     */
    public String getIsCustomerNotPresent() {
        return IsCustomerNotPresent;
    }

    public void setIsCustomerNotPresent(String IsCustomerNotPresent) {
        this.IsCustomerNotPresent = IsCustomerNotPresent;
    }

    public String getTripChargeMasterId() {
        return TripChargeMasterId;
    }

    public void setTripChargeMasterId(String TripChargeMasterId) {
        this.TripChargeMasterId = TripChargeMasterId;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    /**
     * Another String-typed count. A fresh instance returns "", which is not a parsable number.
     */
    public String getTotalEstimationTimeInt() {
        return TotalEstimationTimeInt;
    }

    public void setTotalEstimationTimeInt(String TotalEstimationTimeInt) {
        this.TotalEstimationTimeInt = TotalEstimationTimeInt;
    }

    public String getServiceStartStartTime() {
        return ServiceStartStartTime;
    }

    public void setServiceStartStartTime(String ServiceStartStartTime) {
        this.ServiceStartStartTime = ServiceStartStartTime;
    }

    public String getServiceDateTime() {
        return ServiceDateTime;
    }

    public void setServiceDateTime(String ServiceDateTime) {
        this.ServiceDateTime = ServiceDateTime;
    }

    public String getPartPercent() {
        return PartPercent;
    }

    public void setPartPercent(String PartPercent) {
        this.PartPercent = PartPercent;
    }

    public String getTaxAmt() {
        return TaxAmt;
    }

    public void setTaxAmt(String TaxAmt) {
        this.TaxAmt = TaxAmt;
    }
    /**
     * Builds a one-line dump labeled "ClassPojo" from the fields declared at the top of the class,
     * from EmployeeNo through JobDesc, in its own order rather than declaration order.
     */
    @Override
    public String toString(){
        // Strings print as they are, so "" shows nothing after " = " and a null stored through a
        // setter shows as "null". Booleans print true or false, and doubles print with a decimal
        // point, so a fresh instance gives "OtherTripChargesAmt = 0.0". Inspectionresults and
        // every field declared after it, including those placed between methods, are left out.
        return "ClassPojo [EmployeeNo = "+EmployeeNo+", TotalEstimationTime = "+TotalEstimationTime+", JobDesc = "+JobDesc+", IsClientApprovalReq = "+IsClientApprovalReq+", CompanyKey = "+CompanyKey+", CompleteSWO_CustSignPath = "+CompleteSWO_CustSignPath+", CompleteSWO_IsCustomerNotPresent = "+CompleteSWO_IsCustomerNotPresent+", ActualTime = "+ActualTime+", WorkorderId = "+WorkorderId+", ServiceStartEndTime = "+ServiceStartEndTime+", DiagnosticChargeMasterId = "+DiagnosticChargeMasterId+", InvoicePayType = "+InvoicePayType+", IsActive = "+IsActive+", SubWorkOrderId = "+SubWorkOrderId+", TechnicianSignaturePath = "+TechnicianSignaturePath+", InvoiceAmt = "+InvoiceAmt+", CreatedByDevice = "+CreatedByDevice+", ActualTimeInt = "+ActualTimeInt+", OtherTripChargesAmt = "+OtherTripChargesAmt+", IsStdPrice = "+IsStdPrice+", LaborPercent = "+LaborPercent+", TaxAmt = "+TaxAmt+", IsClientApproved = "+IsClientApproved+", SubWOStatus = "+SubWOStatus+", IsCompleted = "+IsCompleted+", ModifiedBy = "+ModifiedBy+", OtherDiagnosticChargesAmt = "+OtherDiagnosticChargesAmt+", SubWorkOrderNo = "+SubWorkOrderNo+", TotalApprovedAmt = "+TotalApprovedAmt+", CompleteSWO_TechSignPath = "+CompleteSWO_TechSignPath+", SubWOType = "+SubWOType+", DiscountAmt = "+DiscountAmt+", CustomerSignaturePath = "+CustomerSignaturePath+", AmtPaid = "+AmtPaid+", ModifiedDate = "+ModifiedDate+", PriceNotToExceed = "+PriceNotToExceed+", SubWorkOrderIssueId = "+SubWorkOrderIssueId+", IsCustomerNotPresent = "+IsCustomerNotPresent+", TripChargeMasterId = "+TripChargeMasterId+", CreatedBy = "+CreatedBy+", CreatedDate = "+CreatedDate+", TotalEstimationTimeInt = "+TotalEstimationTimeInt+", ServiceStartStartTime = "+ServiceStartStartTime+", ServiceDateTime = "+ServiceDateTime+", PartPercent = "+PartPercent+"]";
    }
}
