/*
 * Carries one mechanical service visit as a tree of plain data holders: the outer object holds
 * work-order header text and a list of issues, each issue holds lists of repairs and parts, and
 * each repair holds lists of labor entries and parts. No method computes, validates or links
 * anything; every getter returns its stored field and every setter overwrites it. List getters
 * hand back the same list reference the caller set, so edits through it change this object. Unset
 * fields keep Java defaults: null for strings and lists, 0 for int, 0.0 for double, false for
 * boolean.
 */
package com.info.dreampestservices.dto;

import java.util.List;

/**
 * Top level of the tree. Field names begin with a capital letter, so a mapper that reads fields
 * directly sees names such as EmployeeNo, while one that goes through bean-style getters sees
 * employeeNo; renaming a field or an accessor can change the name the data is read or written
 * under.
 */
public class MechanicalEquipmentHistoryDTO {
	
	/**
	 * Employee, account and work-order numbers are kept as strings, so leading zeros or non-digit
	 * characters survive unchanged.
	 */
	private String EmployeeNo;
	private String AccountNo;
	private String WorkOrderNo;
	/**
	 * The lowercase r in Inspectionresults carries into getInspectionresults and
	 * setInspectionresults, so callers must use that exact spelling.
	 */
	private String Inspectionresults;
	private String OfficeNotes;
	/**
	 * Only one sub-work-order number, type and status are held here, as text, while the issue
	 * records below carry their own numeric SubWorkOrderId; nothing in this class ties the two
	 * together.
	 */
	private String SubWorkOrderNo;
	private String SubWOType;
	private String SubWOStatus;
	private String ServiceJobDesc;
	/**
	 * Date and time kept as an unparsed string; no format is enforced, so comparing or sorting by
	 * it depends on whatever format the producer used.
	 */
	private String ServiceDateTime;
	
	/**
	 * Null until setSubWorkOrderIssueExtSerDcs is called, so code iterating it must handle null as
	 * well as an empty list.
	 */
	private List<SubWorkOrderIssueExtSerDcs> SubWorkOrderIssueExtSerDcs;

	public String getEmployeeNo() {
		return EmployeeNo;
	}

	/**
	 * Setters assign without checks, so null or empty values are stored as given and read back
	 * unchanged.
	 */
	public void setEmployeeNo(String employeeNo) {
		EmployeeNo = employeeNo;
	}

	public String getAccountNo() {
		return AccountNo;
	}

	public void setAccountNo(String accountNo) {
		AccountNo = accountNo;
	}

	public String getWorkOrderNo() {
		return WorkOrderNo;
	}

	public void setWorkOrderNo(String workOrderNo) {
		WorkOrderNo = workOrderNo;
	}

	public String getInspectionresults() {
		return Inspectionresults;
	}

	public void setInspectionresults(String inspectionresults) {
		Inspectionresults = inspectionresults;
	}

	public String getOfficeNotes() {
		return OfficeNotes;
	}

	public void setOfficeNotes(String officeNotes) {
		OfficeNotes = officeNotes;
	}

	public String getSubWorkOrderNo() {
		return SubWorkOrderNo;
	}

	public void setSubWorkOrderNo(String subWorkOrderNo) {
		SubWorkOrderNo = subWorkOrderNo;
	}

	public String getSubWOType() {
		return SubWOType;
	}

	public void setSubWOType(String subWOType) {
		SubWOType = subWOType;
	}

	public String getSubWOStatus() {
		return SubWOStatus;
	}

	public void setSubWOStatus(String subWOStatus) {
		SubWOStatus = subWOStatus;
	}

	public String getServiceJobDesc() {
		return ServiceJobDesc;
	}

	public void setServiceJobDesc(String serviceJobDesc) {
		ServiceJobDesc = serviceJobDesc;
	}

	public String getServiceDateTime() {
		return ServiceDateTime;
	}

	public void setServiceDateTime(String serviceDateTime) {
		ServiceDateTime = serviceDateTime;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing entries through the result
	 * changes this object.
	 */
	public List<SubWorkOrderIssueExtSerDcs> getSubWorkOrderIssueExtSerDcs() {
		return SubWorkOrderIssueExtSerDcs;
	}

	public void setSubWorkOrderIssueExtSerDcs(
			List<SubWorkOrderIssueExtSerDcs> subWorkOrderIssueExtSerDcs) {
		SubWorkOrderIssueExtSerDcs = subWorkOrderIssueExtSerDcs;
	}

	/**
	 * One issue on a sub work order, tied to the equipment it concerns by code, name, serial
	 * number, model number and manufacturer, with the repairs for it and a separate parts list.
	 */
	public static class SubWorkOrderIssueExtSerDcs {
		/**
		 * Primitive ids default to 0 when never set, so on this object a 0 cannot be told apart
		 * from a missing id.
		 */
		private int SubWorkOrderIssueId;
		private int SubWorkOrderId;
		private String ServiceIssue;
		private String Priority;
		/**
		 * Reached through getIsActive and setIsActive; under bean naming the property is isActive,
		 * matching the field only up to the leading capital. The same pattern repeats for every
		 * boolean in the nested classes.
		 */
		private boolean IsActive;
		/**
		 * Audit fields are plain strings with no parsing, and the same created/modified/device set
		 * repeats in every nested class.
		 */
		private String CreatedDate;
		private String CreatedBy;
		private String ModifiedDate;
		private String ModifiedBy;
		private String EquipmentCode;
		private String EquipmentName;
		private String SerialNumber;
		private String ModelNumber;
		private String Manufacturer;
		private String CreatedByDevice;
		
		/**
		 * Repairs and parts are two independent lists, and a repair carries its own part list too;
		 * nothing here keeps these lists consistent with each other.
		 */
		private List<SubWOIssueRepairDcs> SubWOIssueRepairDcs;
		private List<SubWOIssueRepairPartDcs> SubWOIssueRepairPartDcs;
		
		public int getSubWorkOrderIssueId() {
			return SubWorkOrderIssueId;
		}
		public void setSubWorkOrderIssueId(int subWorkOrderIssueId) {
			SubWorkOrderIssueId = subWorkOrderIssueId;
		}
		public int getSubWorkOrderId() {
			return SubWorkOrderId;
		}
		public void setSubWorkOrderId(int subWorkOrderId) {
			SubWorkOrderId = subWorkOrderId;
		}
		public String getServiceIssue() {
			return ServiceIssue;
		}
		public void setServiceIssue(String serviceIssue) {
			ServiceIssue = serviceIssue;
		}
		public String getPriority() {
			return Priority;
		}
		public void setPriority(String priority) {
			Priority = priority;
		}
		public boolean getIsActive() {
			return IsActive;
		}
		public void setIsActive(boolean isActive) {
			IsActive = isActive;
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
		public String getEquipmentCode() {
			return EquipmentCode;
		}
		public void setEquipmentCode(String equipmentCode) {
			EquipmentCode = equipmentCode;
		}
		public String getEquipmentName() {
			return EquipmentName;
		}
		public void setEquipmentName(String equipmentName) {
			EquipmentName = equipmentName;
		}
		public String getSerialNumber() {
			return SerialNumber;
		}
		public void setSerialNumber(String serialNumber) {
			SerialNumber = serialNumber;
		}
		public String getModelNumber() {
			return ModelNumber;
		}
		public void setModelNumber(String modelNumber) {
			ModelNumber = modelNumber;
		}
		public String getManufacturer() {
			return Manufacturer;
		}
		public void setManufacturer(String manufacturer) {
			Manufacturer = manufacturer;
		}
		public String getCreatedByDevice() {
			return CreatedByDevice;
		}
		public void setCreatedByDevice(String createdByDevice) {
			CreatedByDevice = createdByDevice;
		}
		public List<SubWOIssueRepairDcs> getSubWOIssueRepairDcs() {
			return SubWOIssueRepairDcs;
		}
		public void setSubWOIssueRepairDcs(
				List<SubWOIssueRepairDcs> subWOIssueRepairDcs) {
			SubWOIssueRepairDcs = subWOIssueRepairDcs;
		}
		public List<SubWOIssueRepairPartDcs> getSubWOIssueRepairPartDcs() {
			return SubWOIssueRepairPartDcs;
		}
		public void setSubWOIssueRepairPartDcs(
				List<SubWOIssueRepairPartDcs> subWOIssueRepairPartDcs) {
			SubWOIssueRepairPartDcs = subWOIssueRepairPartDcs;
		}
		
		
	}

	/**
	 * One repair under an issue, with its priced amounts and its own labor and part lists.
	 * SubWorkOrderIssueId is stored as a value rather than taken from the list that holds the
	 * repair, so nothing checks that it matches the enclosing issue.
	 */
	public static class SubWOIssueRepairDcs {
		
		private int IssueRepairId;
		private int SubWorkOrderIssueId;
		private int RepairMasterId;
		private int RepairLaborId;
		private String RepairName;
		private String RepairDesc;
		/**
		 * CostAdjustment and RepairAmt are stored side by side; no method combines them, so any
		 * total must be computed by the caller.
		 */
		private double CostAdjustment;
		private double RepairAmt;
		/**
		 * IsWarranty, IsCompleted and CustomerFeedback are independent flags, each false by
		 * default, and no method enforces any relationship between them.
		 */
		private boolean IsWarranty;
		private boolean IsCompleted;
		private boolean CustomerFeedback;
		private boolean IsActive;
		private String CreatedDate;
		private String CreatedBy;
		private String ModifiedDate;
		private String ModifiedBy;
		private String CreatedByDevice;
		
		/**
		 * Non-standard repair, part and labor amounts sit beside the standard RepairAmt; none of
		 * the accessors chooses between them, so which figure applies is decided by the code that
		 * reads this object.
		 */
		private double PartCostAdjustment;
		private double NonStdRepairAmt;
		private double NonStdPartAmt;
		private double NonStdLaborAmt;
		
		/**
		 * Both lists start null, and their setters replace the whole list reference rather than
		 * merging entries.
		 */
		private List<SubWOIssueRepairLaborDcs> SubWOIssueRepairLaborDcs;
		private List<SubWOIssueRepairPartDcs> SubWOIssueRepairPartDcs;
		
		public int getIssueRepairId() {
			return IssueRepairId;
		}
		public void setIssueRepairId(int issueRepairId) {
			IssueRepairId = issueRepairId;
		}
		public int getSubWorkOrderIssueId() {
			return SubWorkOrderIssueId;
		}
		public void setSubWorkOrderIssueId(int subWorkOrderIssueId) {
			SubWorkOrderIssueId = subWorkOrderIssueId;
		}
		public int getRepairMasterId() {
			return RepairMasterId;
		}
		public void setRepairMasterId(int repairMasterId) {
			RepairMasterId = repairMasterId;
		}
		public int getRepairLaborId() {
			return RepairLaborId;
		}
		public void setRepairLaborId(int repairLaborId) {
			RepairLaborId = repairLaborId;
		}
		public String getRepairName() {
			return RepairName;
		}
		public void setRepairName(String repairName) {
			RepairName = repairName;
		}
		public String getRepairDesc() {
			return RepairDesc;
		}
		public void setRepairDesc(String repairDesc) {
			RepairDesc = repairDesc;
		}
		public double getCostAdjustment() {
			return CostAdjustment;
		}
		public void setCostAdjustment(double costAdjustment) {
			CostAdjustment = costAdjustment;
		}
		public double getRepairAmt() {
			return RepairAmt;
		}
		public void setRepairAmt(double repairAmt) {
			RepairAmt = repairAmt;
		}
		public boolean getIsWarranty() {
			return IsWarranty;
		}
		public void setIsWarranty(boolean isWarranty) {
			IsWarranty = isWarranty;
		}
		public boolean getIsCompleted() {
			return IsCompleted;
		}
		public void setIsCompleted(boolean isCompleted) {
			IsCompleted = isCompleted;
		}
		public boolean getCustomerFeedback() {
			return CustomerFeedback;
		}
		public void setCustomerFeedback(boolean customerFeedback) {
			CustomerFeedback = customerFeedback;
		}
		public boolean getIsActive() {
			return IsActive;
		}
		public void setIsActive(boolean isActive) {
			IsActive = isActive;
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
		public String getCreatedByDevice() {
			return CreatedByDevice;
		}
		public void setCreatedByDevice(String createdByDevice) {
			CreatedByDevice = createdByDevice;
		}
		public double getPartCostAdjustment() {
			return PartCostAdjustment;
		}
		public void setPartCostAdjustment(double partCostAdjustment) {
			PartCostAdjustment = partCostAdjustment;
		}
		public double getNonStdRepairAmt() {
			return NonStdRepairAmt;
		}
		public void setNonStdRepairAmt(double nonStdRepairAmt) {
			NonStdRepairAmt = nonStdRepairAmt;
		}
		public double getNonStdPartAmt() {
			return NonStdPartAmt;
		}
		public void setNonStdPartAmt(double nonStdPartAmt) {
			NonStdPartAmt = nonStdPartAmt;
		}
		public double getNonStdLaborAmt() {
			return NonStdLaborAmt;
		}
		public void setNonStdLaborAmt(double nonStdLaborAmt) {
			NonStdLaborAmt = nonStdLaborAmt;
		}
		public List<SubWOIssueRepairLaborDcs> getSubWOIssueRepairLaborDcs() {
			return SubWOIssueRepairLaborDcs;
		}
		public void setSubWOIssueRepairLaborDcs(
				List<SubWOIssueRepairLaborDcs> subWOIssueRepairLaborDcs) {
			SubWOIssueRepairLaborDcs = subWOIssueRepairLaborDcs;
		}
		public List<SubWOIssueRepairPartDcs> getSubWOIssueRepairPartDcs() {
			return SubWOIssueRepairPartDcs;
		}
		public void setSubWOIssueRepairPartDcs(
				List<SubWOIssueRepairPartDcs> subWOIssueRepairPartDcs) {
			SubWOIssueRepairPartDcs = subWOIssueRepairPartDcs;
		}
		
	}

	/**
	 * One part line, reachable from either an issue or a repair. It carries both IssueRepairId and
	 * SubWorkOrderIssueId so it can name its repair and its issue, but neither is checked against
	 * where the object is actually held.
	 */
	public static class SubWOIssueRepairPartDcs {
		private int IssueRepairPartId;
		private int IssueRepairId;
		private int SubWorkOrderIssueId;
		private String PartCategorySysName;
		private String PartType;
		private String PartCode;
		private String PartName;
		private String PartDesc;
		/**
		 * Qty and ActualQty are separate counts and UnitPrice is a per-unit value; no extended
		 * price is calculated here, so Qty 3 at UnitPrice 12.5 stays as those two numbers until a
		 * caller multiplies them into 37.5.
		 */
		private int Qty;
		private int ActualQty;
		private double UnitPrice;
		private boolean IsActive;
		private boolean IsDefault;
		private boolean IsWarranty;
		private String SerialNumber;
		private String ModelNumber;
		private String Manufacturer;
		private String InstallationDate;
		/**
		 * Stored as given and 0.0 when never set, so a caller multiplying a price by an unset
		 * Multiplier gets 0.
		 */
		private double Multiplier;
		private boolean IsCompleted;
		private boolean CustomerFeedback;
		/**
		 * IsAddedAfterApproval and IsChangeStdPartPrice are plain flags, false by default, with no
		 * logic attached in this class.
		 */
		private boolean IsAddedAfterApproval;
		private boolean IsChangeStdPartPrice;
		/**
		 * Warranty expiry, like InstallationDate, is a string; nothing here compares dates or
		 * derives IsWarranty from them.
		 */
		private String WarrantyExpireDate;
		private String CreatedDate;
		private String CreatedBy;
		private String ModifiedDate;
		private String ModifiedBy;
		private String CreatedByDevice;
		
		public int getIssueRepairPartId() {
			return IssueRepairPartId;
		}
		public void setIssueRepairPartId(int issueRepairPartId) {
			IssueRepairPartId = issueRepairPartId;
		}
		public int getIssueRepairId() {
			return IssueRepairId;
		}
		public void setIssueRepairId(int issueRepairId) {
			IssueRepairId = issueRepairId;
		}
		public int getSubWorkOrderIssueId() {
			return SubWorkOrderIssueId;
		}
		public void setSubWorkOrderIssueId(int subWorkOrderIssueId) {
			SubWorkOrderIssueId = subWorkOrderIssueId;
		}
		public String getPartCategorySysName() {
			return PartCategorySysName;
		}
		public void setPartCategorySysName(String partCategorySysName) {
			PartCategorySysName = partCategorySysName;
		}
		public String getPartType() {
			return PartType;
		}
		public void setPartType(String partType) {
			PartType = partType;
		}
		public String getPartCode() {
			return PartCode;
		}
		public void setPartCode(String partCode) {
			PartCode = partCode;
		}
		public String getPartName() {
			return PartName;
		}
		public void setPartName(String partName) {
			PartName = partName;
		}
		public String getPartDesc() {
			return PartDesc;
		}
		public void setPartDesc(String partDesc) {
			PartDesc = partDesc;
		}
		public int getQty() {
			return Qty;
		}
		public void setQty(int qty) {
			Qty = qty;
		}
		public int getActualQty() {
			return ActualQty;
		}
		public void setActualQty(int actualQty) {
			ActualQty = actualQty;
		}
		public double getUnitPrice() {
			return UnitPrice;
		}
		public void setUnitPrice(double unitPrice) {
			UnitPrice = unitPrice;
		}
		public boolean getIsActive() {
			return IsActive;
		}
		public void setIsActive(boolean isActive) {
			IsActive = isActive;
		}
		public boolean getIsDefault() {
			return IsDefault;
		}
		public void setIsDefault(boolean isDefault) {
			IsDefault = isDefault;
		}
		public boolean getIsWarranty() {
			return IsWarranty;
		}
		public void setIsWarranty(boolean isWarranty) {
			IsWarranty = isWarranty;
		}
		public String getSerialNumber() {
			return SerialNumber;
		}
		public void setSerialNumber(String serialNumber) {
			SerialNumber = serialNumber;
		}
		public String getModelNumber() {
			return ModelNumber;
		}
		public void setModelNumber(String modelNumber) {
			ModelNumber = modelNumber;
		}
		public String getManufacturer() {
			return Manufacturer;
		}
		public void setManufacturer(String manufacturer) {
			Manufacturer = manufacturer;
		}
		public String getInstallationDate() {
			return InstallationDate;
		}
		public void setInstallationDate(String installationDate) {
			InstallationDate = installationDate;
		}
		public double getMultiplier() {
			return Multiplier;
		}
		public void setMultiplier(double multiplier) {
			Multiplier = multiplier;
		}
		public boolean getIsCompleted() {
			return IsCompleted;
		}
		public void setIsCompleted(boolean isCompleted) {
			IsCompleted = isCompleted;
		}
		public boolean getCustomerFeedback() {
			return CustomerFeedback;
		}
		public void setCustomerFeedback(boolean customerFeedback) {
			CustomerFeedback = customerFeedback;
		}
		public boolean getIsAddedAfterApproval() {
			return IsAddedAfterApproval;
		}
		public void setIsAddedAfterApproval(boolean isAddedAfterApproval) {
			IsAddedAfterApproval = isAddedAfterApproval;
		}
		public boolean getIsChangeStdPartPrice() {
			return IsChangeStdPartPrice;
		}
		public void setIsChangeStdPartPrice(boolean isChangeStdPartPrice) {
			IsChangeStdPartPrice = isChangeStdPartPrice;
		}
		public String getWarrantyExpireDate() {
			return WarrantyExpireDate;
		}
		public void setWarrantyExpireDate(String warrantyExpireDate) {
			WarrantyExpireDate = warrantyExpireDate;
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
		public String getCreatedByDevice() {
			return CreatedByDevice;
		}
		public void setCreatedByDevice(String createdByDevice) {
			CreatedByDevice = createdByDevice;
		}
		
	}

	/**
	 * One labor entry under a repair, linked back to it by IssueRepairId.
	 */
	public static class SubWOIssueRepairLaborDcs {
		private int IssueRepairLaborId;
		private int IssueRepairId;
		private String LaborType;
		private String LaborCostType;
		/**
		 * LaborHours is text while LaborCost is a double, so any arithmetic on hours needs parsing
		 * by the caller; no cost is derived from hours here.
		 */
		private String LaborHours;
		private double LaborCost;
		private String LaborDescription;
		private boolean IsActive;
		private boolean IsWarranty;
		private boolean IsDefault;
		private String CreatedDate;
		private String CreatedBy;
		private String ModifiedDate;
		private String ModifiedBy;
		private String CreatedByDevice;
		/**
		 * Unlike the same-named fields in the issue and repair classes, this one holds a single
		 * String rather than a list of part records, and its accessors take and return String.
		 */
		private String SubWOIssueRepairPartDcs;
		
		public int getIssueRepairLaborId() {
			return IssueRepairLaborId;
		}
		public void setIssueRepairLaborId(int issueRepairLaborId) {
			IssueRepairLaborId = issueRepairLaborId;
		}
		public int getIssueRepairId() {
			return IssueRepairId;
		}
		public void setIssueRepairId(int issueRepairId) {
			IssueRepairId = issueRepairId;
		}
		public String getLaborType() {
			return LaborType;
		}
		public void setLaborType(String laborType) {
			LaborType = laborType;
		}
		public String getLaborCostType() {
			return LaborCostType;
		}
		public void setLaborCostType(String laborCostType) {
			LaborCostType = laborCostType;
		}
		public String getLaborHours() {
			return LaborHours;
		}
		public void setLaborHours(String laborHours) {
			LaborHours = laborHours;
		}
		public double getLaborCost() {
			return LaborCost;
		}
		public void setLaborCost(double laborCost) {
			LaborCost = laborCost;
		}
		public String getLaborDescription() {
			return LaborDescription;
		}
		public void setLaborDescription(String laborDescription) {
			LaborDescription = laborDescription;
		}
		public boolean getIsActive() {
			return IsActive;
		}
		public void setIsActive(boolean isActive) {
			IsActive = isActive;
		}
		public boolean getIsWarranty() {
			return IsWarranty;
		}
		public void setIsWarranty(boolean isWarranty) {
			IsWarranty = isWarranty;
		}
		public boolean getIsDefault() {
			return IsDefault;
		}
		public void setIsDefault(boolean isDefault) {
			IsDefault = isDefault;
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
		public String getCreatedByDevice() {
			return CreatedByDevice;
		}
		public void setCreatedByDevice(String createdByDevice) {
			CreatedByDevice = createdByDevice;
		}
		public String getSubWOIssueRepairPartDcs() {
			return SubWOIssueRepairPartDcs;
		}
		public void setSubWOIssueRepairPartDcs(String subWOIssueRepairPartDcs) {
			SubWOIssueRepairPartDcs = subWOIssueRepairPartDcs;
		}
		
		
	}
}
