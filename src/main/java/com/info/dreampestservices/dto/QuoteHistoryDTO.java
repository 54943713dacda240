/*
 * Holds one quote's history record as plain data. A top-level object carries text fields for the
 * quote, its work order, account, service address, charges and signatures, plus a list of
 * equipment entries. Each equipment entry in turn carries its own list of labor lines and list of
 * part lines. Every class is a bean of private fields with one getter and one setter apiece, and
 * no method computes, validates or converts anything, so values come back exactly as they were
 * set. The three nested classes are inner, not static, so each instance belongs to an enclosing
 * QuoteHistoryDTO object, and apart from the labor warranty flag every scalar is a String,
 * including amounts, dates, quantities and flags.
 */
package com.info.dreampestservices.dto;

import java.util.List;

/**
 * Top-level record of the tree. Every field starts as null and stays null until its setter runs,
 * since nothing here fills defaults. The class defines no toString, equals or hashCode of its own,
 * so printing it shows Object's default form, and two instances holding identical values still
 * compare unequal.
 */
public class QuoteHistoryDTO {
    /**
     * Identifiers are held as text, so any comparison between them is a String comparison: "10"
     * and "010" are different values and no numeric ordering applies.
     */
    private String SubWorkOrderId;

    private String ServicePocId;

    private String ServiceAddressId;

    private String QuoteId;

    /**
     * Charge fields come in name and amount pairs for diagnostic, mileage and trip charges.
     * Amounts are raw text and this class performs no parsing, so a null or non-numeric value
     * reaches whatever code does arithmetic with it unchanged.
     */
    private String DiagnosticChargeAmt;

    private String MileageChargeName;

    /**
     * Flag kept as text, not boolean; which spellings count as true is not decided here, so
     * readers must compare the string itself, and an unset flag is null rather than false.
     */
    private String IsActive;

    /**
     * Status is free text with no fixed set of allowed values, and nothing here requires or clears
     * DeclineReason when the status changes.
     */
    private String QuoteStatus;

    private String QuoteDesc;

    /**
     * Dates are unparsed text, so sorting records by these fields with String comparison follows
     * character order, which matches date order only if the stored format happens to sort that
     * way.
     */
    private String ModifiedDate;

    private String ModifiedBy;

    /**
     * Stores a path string only; no file is opened, read or checked for existence here.
     */
    private String CustomerSignaturePath;

    private String PrimaryServiceSysName;

    private String CustomerPONumber;

    private String WorkOrderNo;

    /**
     * Tax is held as its own finished amount, not as a rate that this class applies to the other
     * charges.
     */
    private String TaxAmt;

    private String DeclineReason;

    private String MileageChargeAmt;

    private String TripChargeName;

    private String TechnicianSignaturePath;

    /**
     * Stored as given, not derived: nothing here sums the charge, tax, labor or part amounts, so
     * this value can disagree with them if the setters receive inconsistent data.
     */
    private String TotalApprovedAmt;

    private String MiscChargeAmt;

    private String CreatedBy;

    private String CompanyId;

    private String TripChargeAmt;

    private String AccountNo;

    private String PrimaryServiceId;

    private String SubWorkOrderNo;

    private String SubmittedBy;

    /**
     * Quantity is text like the amounts, so no multiplication with TripChargeAmt happens in this
     * class.
     */
    private String TripChargesQty;

    private String QuoteNo;

    private String SalesRepNo;

    private String TotalMileage;

    private String JobType;

    private String DiagnosticChargeName;

    private String WorkOrderId;

    private String CreatedDate;

    private String EmployeeNo;

    /**
     * Negated flag stored as text; null here means unset, which is different from any explicit
     * value a caller stores.
     */
    private String IsCustomerNotPresent;

    private String DepartmentId;

    private String ServiceAddressName;

    /**
     * Employee name and number are set independently and nothing keeps them in step with each
     * other.
     */
    private String EmployeeName;

    /**
     * Shares its name with the inner type QuoteEquipmentDcs; Java keeps field and type names
     * apart, so in expressions the name means this field and in type positions it means the class.
     * The list starts null, not empty, so code iterating it must check for null first.
     */
    private List<QuoteEquipmentDcs> QuoteEquipmentDcs;

    private String AccountName;

    /**
     * Accessors are plain field reads with no side effects, so calling them repeatedly or in any
     * order returns the same values until a setter runs.
     */
    public String getSubWorkOrderId ()
    {
        return SubWorkOrderId;
    }

    /**
     * The parameter has the field's exact name, so this. is what makes the assignment reach the
     * field; without it the parameter would be assigned to itself and the field would stay
     * unchanged. Every other setter in these classes relies on the same form except
     * setQuoteEquipmentDcs.
     */
    public void setSubWorkOrderId (String SubWorkOrderId)
    {
        this.SubWorkOrderId = SubWorkOrderId;
    }

    public String getServicePocId ()
    {
        return ServicePocId;
    }

    public void setServicePocId (String ServicePocId)
    {
        this.ServicePocId = ServicePocId;
    }

    public String getServiceAddressId ()
    {
        return ServiceAddressId;
    }

    public void setServiceAddressId (String ServiceAddressId)
    {
        this.ServiceAddressId = ServiceAddressId;
    }

    public String getQuoteId ()
    {
        return QuoteId;
    }

    public void setQuoteId (String QuoteId)
    {
        this.QuoteId = QuoteId;
    }

    public String getDiagnosticChargeAmt ()
    {
        return DiagnosticChargeAmt;
    }

    public void setDiagnosticChargeAmt (String DiagnosticChargeAmt)
    {
        this.DiagnosticChargeAmt = DiagnosticChargeAmt;
    }

    public String getMileageChargeName ()
    {
        return MileageChargeName;
    }

    public void setMileageChargeName (String MileageChargeName)
    {
        this.MileageChargeName = MileageChargeName;
    }

    public String getIsActive ()
    {
        return IsActive;
    }

    public void setIsActive (String IsActive)
    {
        this.IsActive = IsActive;
    }

    public String getQuoteStatus ()
    {
        return QuoteStatus;
    }

    public void setQuoteStatus (String QuoteStatus)
    {
        this.QuoteStatus = QuoteStatus;
    }

    public String getQuoteDesc ()
    {
        return QuoteDesc;
    }

    public void setQuoteDesc (String QuoteDesc)
    {
        this.QuoteDesc = QuoteDesc;
    }

    public String getModifiedDate ()
    {
        return ModifiedDate;
    }

    public void setModifiedDate (String ModifiedDate)
    {
        this.ModifiedDate = ModifiedDate;
    }

    public String getModifiedBy ()
    {
        return ModifiedBy;
    }

    public void setModifiedBy (String ModifiedBy)
    {
        this.ModifiedBy = ModifiedBy;
    }

    public String getCustomerSignaturePath ()
    {
        return CustomerSignaturePath;
    }

    public void setCustomerSignaturePath (String CustomerSignaturePath)
    {
        this.CustomerSignaturePath = CustomerSignaturePath;
    }

    public String getPrimaryServiceSysName ()
    {
        return PrimaryServiceSysName;
    }

    public void setPrimaryServiceSysName (String PrimaryServiceSysName)
    {
        this.PrimaryServiceSysName = PrimaryServiceSysName;
    }

    public String getCustomerPONumber ()
    {
        return CustomerPONumber;
    }

    public void setCustomerPONumber (String CustomerPONumber)
    {
        this.CustomerPONumber = CustomerPONumber;
    }

    public String getWorkOrderNo ()
    {
        return WorkOrderNo;
    }

    public void setWorkOrderNo (String WorkOrderNo)
    {
        this.WorkOrderNo = WorkOrderNo;
    }

    public String getTaxAmt ()
    {
        return TaxAmt;
    }

    public void setTaxAmt (String TaxAmt)
    {
        this.TaxAmt = TaxAmt;
    }

    public String getDeclineReason ()
    {
        return DeclineReason;
    }

    public void setDeclineReason (String DeclineReason)
    {
        this.DeclineReason = DeclineReason;
    }

    public String getMileageChargeAmt ()
    {
        return MileageChargeAmt;
    }

    public void setMileageChargeAmt (String MileageChargeAmt)
    {
        this.MileageChargeAmt = MileageChargeAmt;
    }

    public String getTripChargeName ()
    {
        return TripChargeName;
    }

    public void setTripChargeName (String TripChargeName)
    {
        this.TripChargeName = TripChargeName;
    }

    public String getTechnicianSignaturePath ()
    {
        return TechnicianSignaturePath;
    }

    public void setTechnicianSignaturePath (String TechnicianSignaturePath)
    {
        this.TechnicianSignaturePath = TechnicianSignaturePath;
    }

    public String getTotalApprovedAmt ()
    {
        return TotalApprovedAmt;
    }

    public void setTotalApprovedAmt (String TotalApprovedAmt)
    {
        this.TotalApprovedAmt = TotalApprovedAmt;
    }

    public String getMiscChargeAmt ()
    {
        return MiscChargeAmt;
    }

    public void setMiscChargeAmt (String MiscChargeAmt)
    {
        this.MiscChargeAmt = MiscChargeAmt;
    }

    public String getCreatedBy ()
    {
        return CreatedBy;
    }

    public void setCreatedBy (String CreatedBy)
    {
        this.CreatedBy = CreatedBy;
    }

    public String getCompanyId ()
    {
        return CompanyId;
    }

    public void setCompanyId (String CompanyId)
    {
        this.CompanyId = CompanyId;
    }

    public String getTripChargeAmt ()
    {
        return TripChargeAmt;
    }

    public void setTripChargeAmt (String TripChargeAmt)
    {
        this.TripChargeAmt = TripChargeAmt;
    }

    public String getAccountNo ()
    {
        return AccountNo;
    }

    public void setAccountNo (String AccountNo)
    {
        this.AccountNo = AccountNo;
    }

    public String getPrimaryServiceId ()
    {
        return PrimaryServiceId;
    }

    public void setPrimaryServiceId (String PrimaryServiceId)
    {
        this.PrimaryServiceId = PrimaryServiceId;
    }

    public String getSubWorkOrderNo ()
    {
        return SubWorkOrderNo;
    }

    public void setSubWorkOrderNo (String SubWorkOrderNo)
    {
        this.SubWorkOrderNo = SubWorkOrderNo;
    }

    public String getSubmittedBy ()
    {
        return SubmittedBy;
    }

    public void setSubmittedBy (String SubmittedBy)
    {
        this.SubmittedBy = SubmittedBy;
    }

    public String getTripChargesQty ()
    {
        return TripChargesQty;
    }

    public void setTripChargesQty (String TripChargesQty)
    {
        this.TripChargesQty = TripChargesQty;
    }

    public String getQuoteNo ()
    {
        return QuoteNo;
    }

    public void setQuoteNo (String QuoteNo)
    {
        this.QuoteNo = QuoteNo;
    }

    public String getSalesRepNo ()
    {
        return SalesRepNo;
    }

    public void setSalesRepNo (String SalesRepNo)
    {
        this.SalesRepNo = SalesRepNo;
    }

    public String getTotalMileage ()
    {
        return TotalMileage;
    }

    public void setTotalMileage (String TotalMileage)
    {
        this.TotalMileage = TotalMileage;
    }

    public String getJobType ()
    {
        return JobType;
    }

    public void setJobType (String JobType)
    {
        this.JobType = JobType;
    }

    public String getDiagnosticChargeName ()
    {
        return DiagnosticChargeName;
    }

    public void setDiagnosticChargeName (String DiagnosticChargeName)
    {
        this.DiagnosticChargeName = DiagnosticChargeName;
    }

    public String getWorkOrderId ()
    {
        return WorkOrderId;
    }

    public void setWorkOrderId (String WorkOrderId)
    {
        this.WorkOrderId = WorkOrderId;
    }

    public String getCreatedDate ()
    {
        return CreatedDate;
    }

    public void setCreatedDate (String CreatedDate)
    {
        this.CreatedDate = CreatedDate;
    }

    public String getEmployeeNo ()
    {
        return EmployeeNo;
    }

    public void setEmployeeNo (String EmployeeNo)
    {
        this.EmployeeNo = EmployeeNo;
    }

    public String getIsCustomerNotPresent ()
    {
        return IsCustomerNotPresent;
    }

    public void setIsCustomerNotPresent (String IsCustomerNotPresent)
    {
        this.IsCustomerNotPresent = IsCustomerNotPresent;
    }

    public String getDepartmentId ()
    {
        return DepartmentId;
    }

    public void setDepartmentId (String DepartmentId)
    {
        this.DepartmentId = DepartmentId;
    }

    public String getServiceAddressName ()
    {
        return ServiceAddressName;
    }

    public void setServiceAddressName (String ServiceAddressName)
    {
        this.ServiceAddressName = ServiceAddressName;
    }

    public String getEmployeeName ()
    {
        return EmployeeName;
    }

    public void setEmployeeName (String EmployeeName)
    {
        this.EmployeeName = EmployeeName;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object's equipment list directly.
     */
    public List<QuoteEquipmentDcs> getQuoteEquipmentDcs() {
        return QuoteEquipmentDcs;
    }

    /**
     * Assigns without this. because the parameter name differs from the field only in its first
     * letter's case; the caller's list is kept by reference and null is accepted.
     */
    public void setQuoteEquipmentDcs(List<QuoteEquipmentDcs> quoteEquipmentDcs) {
        QuoteEquipmentDcs = quoteEquipmentDcs;
    }

    public String getAccountName ()
    {
        return AccountName;
    }

    public void setAccountName (String AccountName)
    {
        this.AccountName = AccountName;
    }



    /**
     * One labor line, the leaf level under an equipment entry. Being an inner class, it needs an
     * enclosing QuoteHistoryDTO to be constructed, written as outer.new QuoteEquipmentLaborDcs(),
     * although none of its code reads the outer object's fields.
     */
    public class QuoteEquipmentLaborDcs
    {
        private String Description;

        private String CreatedBy;

        private String QuoteEquipmentLaborId;

        private String IsActive;

        /**
         * The only primitive field in all four classes: it defaults to false when never set, while
         * the part class's IsWarranty is a String defaulting to null, so the two warranty flags
         * are read in different ways.
         */
        private boolean IsWarranty;

        private String LaborCostType;

        /**
         * Hours and cost are separate text values; nothing here multiplies one by the other or
         * checks them against each other, and LaborCostType is kept beside them uninterpreted.
         */
        private String LaborHours;

        private String LaborCost;

        private String ModifiedDate;

        private String ModifiedBy;

        /**
         * Kept as text with no format or range check.
         */
        private String TimeSlot;

        /**
         * Names the owning equipment entry by value only; nothing checks it against the
         * QuoteEquipmentDcs whose list actually holds this line.
         */
        private String QuoteEquipmentId;

        private String LaborType;

        private String CreatedDate;

        public String getDescription ()
        {
            return Description;
        }

        public void setDescription (String Description)
        {
            this.Description = Description;
        }

        public String getCreatedBy ()
        {
            return CreatedBy;
        }

        public void setCreatedBy (String CreatedBy)
        {
            this.CreatedBy = CreatedBy;
        }

        public String getQuoteEquipmentLaborId ()
        {
            return QuoteEquipmentLaborId;
        }

        public void setQuoteEquipmentLaborId (String QuoteEquipmentLaborId)
        {
            this.QuoteEquipmentLaborId = QuoteEquipmentLaborId;
        }

        public String getIsActive ()
        {
            return IsActive;
        }

        public void setIsActive (String IsActive)
        {
            this.IsActive = IsActive;
        }

        /**
         * Uses the get prefix for a boolean, matching the naming of the other accessors rather
         * than the is form.
         */
        public boolean getIsWarranty ()
        {
            return IsWarranty;
        }

        /**
         * Takes a primitive, so null cannot be passed in; a source with no value ends up as false.
         */
        public void setIsWarranty (boolean IsWarranty)
        {
            this.IsWarranty = IsWarranty;
        }

        public String getLaborCostType ()
        {
            return LaborCostType;
        }

        public void setLaborCostType (String LaborCostType)
        {
            this.LaborCostType = LaborCostType;
        }

        public String getLaborHours ()
        {
            return LaborHours;
        }

        public void setLaborHours (String LaborHours)
        {
            this.LaborHours = LaborHours;
        }

        public String getLaborCost ()
        {
            return LaborCost;
        }

        public void setLaborCost (String LaborCost)
        {
            this.LaborCost = LaborCost;
        }

        public String getModifiedDate ()
        {
            return ModifiedDate;
        }

        public void setModifiedDate (String ModifiedDate)
        {
            this.ModifiedDate = ModifiedDate;
        }

        public String getModifiedBy ()
        {
            return ModifiedBy;
        }

        public void setModifiedBy (String ModifiedBy)
        {
            this.ModifiedBy = ModifiedBy;
        }

        public String getTimeSlot ()
        {
            return TimeSlot;
        }

        public void setTimeSlot (String TimeSlot)
        {
            this.TimeSlot = TimeSlot;
        }

        public String getQuoteEquipmentId ()
        {
            return QuoteEquipmentId;
        }

        public void setQuoteEquipmentId (String QuoteEquipmentId)
        {
            this.QuoteEquipmentId = QuoteEquipmentId;
        }

        public String getLaborType ()
        {
            return LaborType;
        }

        public void setLaborType (String LaborType)
        {
            this.LaborType = LaborType;
        }

        public String getCreatedDate ()
        {
            return CreatedDate;
        }

        public void setCreatedDate (String CreatedDate)
        {
            this.CreatedDate = CreatedDate;
        }

        /**
         * Prints every field in declaration order under the fixed label ClassPojo rather than the
         * class name, so log lines from the three nested classes are told apart only by their
         * field names. Null fields appear as the text null through string concatenation.
         */
        @Override
        public String toString()
        {
            return "ClassPojo [Description = "+Description+", CreatedBy = "+CreatedBy+", QuoteEquipmentLaborId = "+QuoteEquipmentLaborId+", IsActive = "+IsActive+", IsWarranty = "+IsWarranty+", LaborCostType = "+LaborCostType+", LaborHours = "+LaborHours+", LaborCost = "+LaborCost+", ModifiedDate = "+ModifiedDate+", ModifiedBy = "+ModifiedBy+", TimeSlot = "+TimeSlot+", QuoteEquipmentId = "+QuoteEquipmentId+", LaborType = "+LaborType+", CreatedDate = "+CreatedDate+"]";
        }
    }
    /**
     * One equipment entry, the middle level of the tree; it owns two child lists, labor lines and
     * part lines, both of which start null until set.
     */
    public class QuoteEquipmentDcs
    {

        private String EquipmentDesc;

        private String ModelNumber;

        private String CreatedBy;

        /**
         * Elements are instances of the sibling inner class, which must be created through some
         * QuoteHistoryDTO instance, not necessarily the one holding this equipment entry.
         */
        private List<QuoteEquipmentLaborDcs> QuoteEquipmentLaborDcs;

        /**
         * Repeats the parent's quote id by value; the two fields are independent and nothing keeps
         * them equal.
         */
        private String QuoteId;

        private String EquipmentCode;

        private String IsActive;

        /**
         * Installation and warranty expiry dates are kept as text; nothing compares either to the
         * current date, so whether equipment is still under warranty is not worked out here.
         */
        private String InstallationDate;

        private String ModifiedDate;

        private String ModifiedBy;

        private String EquipmentCustomName;

        private String QuoteEquipmentId;

        private String SerialNumber;

        /**
         * Starts null like the labor list, so code walking the parts must check for null before
         * iterating.
         */
        private List <QuoteEquipmentPartDcs > QuoteEquipmentPartDcs;

        private String Manufacturer;

        private String CreatedDate;

        private String EquipmentNumber;

        private String InstalledArea;

        private String EquipmentName;

        private String WarrantyExpireDate;

        private String EquipmentCategorySysName;

        public String getModelNumber ()
        {
            return ModelNumber;
        }

        public void setModelNumber (String ModelNumber)
        {
            this.ModelNumber = ModelNumber;
        }

        public String getEquipmentDesc ()
        {
            return EquipmentDesc;
        }

        public void setEquipmentDesc (String EquipmentDesc)
        {
            this.EquipmentDesc = EquipmentDesc;
        }

        public String getCreatedBy ()
        {
            return CreatedBy;
        }

        public void setCreatedBy (String CreatedBy)
        {
            this.CreatedBy = CreatedBy;
        }

        /**
         * Returns the live list, so edits made through the result change this equipment entry.
         */
        public List<QuoteEquipmentLaborDcs> getQuoteEquipmentLaborDcs ()
        {
            return QuoteEquipmentLaborDcs;
        }

        public void setQuoteEquipmentLaborDcs (List<QuoteEquipmentLaborDcs> QuoteEquipmentLaborDcs)
        {
            this.QuoteEquipmentLaborDcs = QuoteEquipmentLaborDcs;
        }

        public String getQuoteId ()
        {
            return QuoteId;
        }

        public void setQuoteId (String QuoteId)
        {
            this.QuoteId = QuoteId;
        }

        public String getEquipmentCode ()
        {
            return EquipmentCode;
        }

        public void setEquipmentCode (String EquipmentCode)
        {
            this.EquipmentCode = EquipmentCode;
        }

        public String getIsActive ()
        {
            return IsActive;
        }

        public void setIsActive (String IsActive)
        {
            this.IsActive = IsActive;
        }

        public String getInstallationDate ()
        {
            return InstallationDate;
        }

        public void setInstallationDate (String InstallationDate)
        {
            this.InstallationDate = InstallationDate;
        }

        public String getModifiedDate ()
        {
            return ModifiedDate;
        }

        public void setModifiedDate (String ModifiedDate)
        {
            this.ModifiedDate = ModifiedDate;
        }

        public String getModifiedBy ()
        {
            return ModifiedBy;
        }

        public void setModifiedBy (String ModifiedBy)
        {
            this.ModifiedBy = ModifiedBy;
        }

        public String getEquipmentCustomName ()
        {
            return EquipmentCustomName;
        }

        public void setEquipmentCustomName (String EquipmentCustomName)
        {
            this.EquipmentCustomName = EquipmentCustomName;
        }

        public String getQuoteEquipmentId ()
        {
            return QuoteEquipmentId;
        }

        public void setQuoteEquipmentId (String QuoteEquipmentId)
        {
            this.QuoteEquipmentId = QuoteEquipmentId;
        }

        public String getSerialNumber ()
        {
            return SerialNumber;
        }

        public void setSerialNumber (String SerialNumber)
        {
            this.SerialNumber = SerialNumber;
        }

        public List<QuoteEquipmentPartDcs> getQuoteEquipmentPartDcs ()
        {
            return QuoteEquipmentPartDcs;
        }

        /**
         * Keeps the caller's list by reference and drops any previous list; passing null is
         * allowed and later makes toString print null for this field.
         */
        public void setQuoteEquipmentPartDcs (List<QuoteEquipmentPartDcs> QuoteEquipmentPartDcs)
        {
            this.QuoteEquipmentPartDcs = QuoteEquipmentPartDcs;
        }

        public String getManufacturer ()
        {
            return Manufacturer;
        }

        public void setManufacturer (String Manufacturer)
        {
            this.Manufacturer = Manufacturer;
        }

        public String getCreatedDate ()
        {
            return CreatedDate;
        }

        public void setCreatedDate (String CreatedDate)
        {
            this.CreatedDate = CreatedDate;
        }

        public String getEquipmentNumber ()
        {
            return EquipmentNumber;
        }

        public void setEquipmentNumber (String EquipmentNumber)
        {
            this.EquipmentNumber = EquipmentNumber;
        }

        public String getInstalledArea ()
        {
            return InstalledArea;
        }

        public void setInstalledArea (String InstalledArea)
        {
            this.InstalledArea = InstalledArea;
        }

        public String getEquipmentName ()
        {
            return EquipmentName;
        }

        public void setEquipmentName (String EquipmentName)
        {
            this.EquipmentName = EquipmentName;
        }

        public String getWarrantyExpireDate ()
        {
            return WarrantyExpireDate;
        }

        public void setWarrantyExpireDate (String WarrantyExpireDate)
        {
            this.WarrantyExpireDate = WarrantyExpireDate;
        }

        public String getEquipmentCategorySysName ()
        {
            return EquipmentCategorySysName;
        }

        public void setEquipmentCategorySysName (String EquipmentCategorySysName)
        {
            this.EquipmentCategorySysName = EquipmentCategorySysName;
        }

        /**
         * Lists fields in accessor order, with ModelNumber before EquipmentDesc, rather than
         * declaration order. The two child lists are printed through List.toString, which calls
         * each element's own toString, so one call renders the entire subtree of labor and part
         * lines; a null list prints as null.
         */
        @Override
        public String toString()
        {
            return "ClassPojo [ModelNumber = "+ModelNumber+", EquipmentDesc = "+EquipmentDesc+", CreatedBy = "+CreatedBy+", QuoteEquipmentLaborDcs = "+QuoteEquipmentLaborDcs+", QuoteId = "+QuoteId+", EquipmentCode = "+EquipmentCode+", IsActive = "+IsActive+", InstallationDate = "+InstallationDate+", ModifiedDate = "+ModifiedDate+", ModifiedBy = "+ModifiedBy+", EquipmentCustomName = "+EquipmentCustomName+", QuoteEquipmentId = "+QuoteEquipmentId+", SerialNumber = "+SerialNumber+", QuoteEquipmentPartDcs = "+QuoteEquipmentPartDcs+", Manufacturer = "+Manufacturer+", CreatedDate = "+CreatedDate+", EquipmentNumber = "+EquipmentNumber+", InstalledArea = "+InstalledArea+", EquipmentName = "+EquipmentName+", WarrantyExpireDate = "+WarrantyExpireDate+", EquipmentCategorySysName = "+EquipmentCategorySysName+"]";
        }
    }

    /**
     * One part line, the other leaf type under an equipment entry; it holds no further lists and,
     * like the labor class, needs an enclosing QuoteHistoryDTO instance to be constructed.
     */
    public class QuoteEquipmentPartDcs
    {
        private String PartType;

        private String PartCode;

        private String IsActive;

        /**
         * Vendor quote number, vendor id and vendor location id are independent strings; no lookup
         * or consistency check ties them together here.
         */
        private String VendorQuoteNo;

        private String VendorId;

        /**
         * Text here, unlike the boolean flag of the same name in the labor class, so an unset
         * value is null instead of false.
         */
        private String IsWarranty;

        private String InstallationDate;

        private String ModifiedDate;

        private String ModifiedBy;

        private String PartCategorySysName;

        private String PartName;

        /**
         * Quantity, multiplier and unit price are all unparsed text; no method here combines them
         * into a line price, so any such figure is computed outside this class.
         */
        private String Qty;

        private String Manufacturer;

        private String Multiplier;

        private String VendorLocationId;

        private String ModelNumber;

        private String PartDesc;

        /**
         * Flag kept as text with no fixed spelling for true; null means it was never set.
         */
        private String IsChangeStdPartPrice;

        private String CreatedBy;

        /**
         * Refers to the owning equipment entry by value only and is not checked against the list
         * that holds this part.
         */
        private String QuoteEquipmentId;

        private String UnitPrice;

        private String SerialNumber;

        private String VendorPartNo;

        private String CreatedDate;

        private String QuoteEquipmentPartId;

        /**
         * Warranty expiry for the part is separate text from the equipment's own
         * WarrantyExpireDate, and nothing compares the two.
         */
        private String WarrantyExpireDate;

        public String getPartType ()
        {
            return PartType;
        }

        public void setPartType (String PartType)
        {
            this.PartType = PartType;
        }

        public String getPartCode ()
        {
            return PartCode;
        }

        public void setPartCode (String PartCode)
        {
            this.PartCode = PartCode;
        }

        public String getIsActive ()
        {
            return IsActive;
        }

        public void setIsActive (String IsActive)
        {
            this.IsActive = IsActive;
        }

        public String getVendorQuoteNo ()
        {
            return VendorQuoteNo;
        }

        public void setVendorQuoteNo (String VendorQuoteNo)
        {
            this.VendorQuoteNo = VendorQuoteNo;
        }

        public String getVendorId ()
        {
            return VendorId;
        }

        public void setVendorId (String VendorId)
        {
            this.VendorId = VendorId;
        }

        public String getIsWarranty ()
        {
            return IsWarranty;
        }

        public void setIsWarranty (String IsWarranty)
        {
            this.IsWarranty = IsWarranty;
        }

        public String getInstallationDate ()
        {
            return InstallationDate;
        }

        public void setInstallationDate (String InstallationDate)
        {
            this.InstallationDate = InstallationDate;
        }

        public String getModifiedDate ()
        {
            return ModifiedDate;
        }

        public void setModifiedDate (String ModifiedDate)
        {
            this.ModifiedDate = ModifiedDate;
        }

        public String getModifiedBy ()
        {
            return ModifiedBy;
        }

        public void setModifiedBy (String ModifiedBy)
        {
            this.ModifiedBy = ModifiedBy;
        }

        public String getPartCategorySysName ()
        {
            return PartCategorySysName;
        }

        public void setPartCategorySysName (String PartCategorySysName)
        {
            this.PartCategorySysName = PartCategorySysName;
        }

        public String getPartName ()
        {
            return PartName;
        }

        public void setPartName (String PartName)
        {
            this.PartName = PartName;
        }

        public String getQty ()
        {
            return Qty;
        }

        public void setQty (String Qty)
        {
            this.Qty = Qty;
        }

        public String getManufacturer ()
        {
            return Manufacturer;
        }

        public void setManufacturer (String Manufacturer)
        {
            this.Manufacturer = Manufacturer;
        }

        public String getMultiplier ()
        {
            return Multiplier;
        }

        public void setMultiplier (String Multiplier)
        {
            this.Multiplier = Multiplier;
        }

        public String getVendorLocationId ()
        {
            return VendorLocationId;
        }

        public void setVendorLocationId (String VendorLocationId)
        {
            this.VendorLocationId = VendorLocationId;
        }

        public String getModelNumber ()
        {
            return ModelNumber;
        }

        public void setModelNumber (String ModelNumber)
        {
            this.ModelNumber = ModelNumber;
        }

        public String getPartDesc ()
        {
            return PartDesc;
        }

        public void setPartDesc (String PartDesc)
        {
            this.PartDesc = PartDesc;
        }

        public String getIsChangeStdPartPrice ()
        {
            return IsChangeStdPartPrice;
        }

        public void setIsChangeStdPartPrice (String IsChangeStdPartPrice)
        {
            this.IsChangeStdPartPrice = IsChangeStdPartPrice;
        }

        public String getCreatedBy ()
        {
            return CreatedBy;
        }

        public void setCreatedBy (String CreatedBy)
        {
            this.CreatedBy = CreatedBy;
        }

        public String getQuoteEquipmentId ()
        {
            return QuoteEquipmentId;
        }

        public void setQuoteEquipmentId (String QuoteEquipmentId)
        {
            this.QuoteEquipmentId = QuoteEquipmentId;
        }

        public String getUnitPrice ()
        {
            return UnitPrice;
        }

        public void setUnitPrice (String UnitPrice)
        {
            this.UnitPrice = UnitPrice;
        }

        public String getSerialNumber ()
        {
            return SerialNumber;
        }

        public void setSerialNumber (String SerialNumber)
        {
            this.SerialNumber = SerialNumber;
        }

        public String getVendorPartNo ()
        {
            return VendorPartNo;
        }

        public void setVendorPartNo (String VendorPartNo)
        {
            this.VendorPartNo = VendorPartNo;
        }

        public String getCreatedDate ()
        {
            return CreatedDate;
        }

        public void setCreatedDate (String CreatedDate)
        {
            this.CreatedDate = CreatedDate;
        }

        public String getQuoteEquipmentPartId ()
        {
            return QuoteEquipmentPartId;
        }

        public void setQuoteEquipmentPartId (String QuoteEquipmentPartId)
        {
            this.QuoteEquipmentPartId = QuoteEquipmentPartId;
        }

        public String getWarrantyExpireDate ()
        {
            return WarrantyExpireDate;
        }

        public void setWarrantyExpireDate (String WarrantyExpireDate)
        {
            this.WarrantyExpireDate = WarrantyExpireDate;
        }

        /**
         * Follows declaration order exactly across all 26 fields, under the same ClassPojo label
         * as the other nested classes, with null fields printed as null.
         */
        @Override
        public String toString()
        {
            return "ClassPojo [PartType = "+PartType+", PartCode = "+PartCode+", IsActive = "+IsActive+", VendorQuoteNo = "+VendorQuoteNo+", VendorId = "+VendorId+", IsWarranty = "+IsWarranty+", InstallationDate = "+InstallationDate+", ModifiedDate = "+ModifiedDate+", ModifiedBy = "+ModifiedBy+", PartCategorySysName = "+PartCategorySysName+", PartName = "+PartName+", Qty = "+Qty+", Manufacturer = "+Manufacturer+", Multiplier = "+Multiplier+", VendorLocationId = "+VendorLocationId+", ModelNumber = "+ModelNumber+", PartDesc = "+PartDesc+", IsChangeStdPartPrice = "+IsChangeStdPartPrice+", CreatedBy = "+CreatedBy+", QuoteEquipmentId = "+QuoteEquipmentId+", UnitPrice = "+UnitPrice+", SerialNumber = "+SerialNumber+", VendorPartNo = "+VendorPartNo+", CreatedDate = "+CreatedDate+", QuoteEquipmentPartId = "+QuoteEquipmentPartId+", WarrantyExpireDate = "+WarrantyExpireDate+"]";
        }
    }

}
