/*
 * Carries the data of one WDO inspection record as a mutable bean. Most fields are strings for
 * identifiers, names, addresses, descriptions, dates and free-text choices, and six are boolean
 * flags. Each field is read and written through plain getters and setters. No method validates,
 * parses or converts a value, so every field keeps exactly what was last set and callers own any
 * formatting or checking. Five of the flags have two accessor pairs that share one field. toString
 * builds a single-line dump of part of the state for logging.
 */
package com.info.dreampestservices.dto;

/**
 * Has only the implicit no-argument constructor, so an instance starts with the defaults below and
 * is filled field by field through the setters; there is no builder or copy constructor to keep in
 * step when fields are added.
 */
public class WDO_Inspection_DTO 
{
	/**
	 * Every String field starts as the empty string rather than null, so a getter called before
	 * its setter returns "". A setter given null still stores null, and toString then prints it as
	 * the text null.
	 */
	private String PropertyOwner = "";
	/**
	 * IsActive is the only flag that starts true; the other five booleans start false, so a fresh
	 * instance reads as active with every other flag off.
	 */
	private boolean IsActive = true;
	private boolean IsTipWarranty = false;
	private String ReportSentTo = "";
	private String TIPMasterName = "";
	private String PastPcoTagPosted = "";
	private String NameOfPrevPco = "";
	private String FurnishedUnfurnished = "";
	private String WorkorderId = "";
	/**
	 * ModifiedDate, like CreatedDate and DateOfPrevPco, is held as plain text; nothing here parses
	 * or checks its format, so comparing or sorting dates needs parsing by the caller first.
	 */
	private String ModifiedDate = "";
	private String ModifiedBy = "";
	/**
	 * YearOfStructure and the IsYearUnknown flag are stored independently; no setter clears or
	 * adjusts one when the other changes, so both can hold values at the same time.
	 */
	private String YearOfStructure = "";
	private String SubareaAccess = "";
	private String ReportTypeId = "";
	private String TIPMasterId = "";
	/**
	 * MonthlyAmount is a String as well, so no rounding or numeric check happens here: a value
	 * such as "49.99" comes back exactly as set and must be parsed before any arithmetic.
	 */
	private String MonthlyAmount = "";
	private String WoWdoInspectionId = "";
	private String NumberOfStories = "";
	private String CreatedBy = "";
	private String OrderedBy = "";
	private String OrderedByAddress = "";
	private String ReportSentToAddress = "";
	private String GeneralDescription = "";
	private String Comments = "";
	private boolean IsBuildingPermit = false;
	private String RoofingMaterial = "";
	private String SlabRaised = "";
	private String DateOfPrevPco = "";
	private String ExternalMaterial = "";
	private String PropertyOwnerAddress = "";
	private String StructureDescription = "";
	private boolean IsSeparateReport = false;
	private String CreatedDate = "";
	private String OccupiedVacant = "";
	private boolean IsYearUnknown = false;
	private String CpcInspTagPosted = "";
	private String WdoTermiteIssueCodeSysNames = "";
	private String ReportSysName = "";
	private String WDOLeadId = "";
	private String ReportTypeSysName = "";
	private String FollowUpInspectionId = "";
	private String OthersSubAreaAccess = "";
	private String OthersRoofMaterials = "";
	private String OthersExteriorMaterial = "";
	private String OthersCpcTagLocated = "";
	private String OthersNumberofStories = "";
	private String OthersOtherPcoTag = "";
	/**
	 * IsApplyTipDiscount has only the getIsApplyTipDiscount/setIsApplyTipDiscount pair, unlike the
	 * five other flags, which also expose an is/set form.
	 */
	private boolean IsApplyTipDiscount = false;
	private String OthersStructureDescription = "";
	public String getOthersStructureDescription() {
		return OthersStructureDescription;
	}
	/**
	 * The parameter starts lower case and Java names are case-sensitive, so it does not shadow the
	 * capitalised field and the assignment needs no this; the same holds for the other setters
	 * that use lower-case parameter names.
	 */
	public void setOthersStructureDescription(String othersStructureDescription) {
		OthersStructureDescription = othersStructureDescription;
	}
	/**
	 * isActive/setActive and getIsActive/setIsActive read and write the same IsActive field, so a
	 * value set through either pair is seen by both. The TipWarranty, BuildingPermit,
	 * SeparateReport and YearUnknown pairs share their fields in the same way.
	 */
	public boolean isActive() {
		return IsActive;
	}
	public void setActive(boolean isActive) {
		IsActive = isActive;
	}
	public String getOthersSubAreaAccess() {
		return OthersSubAreaAccess;
	}
	public void setOthersSubAreaAccess(String othersSubAreaAccess) {
		OthersSubAreaAccess = othersSubAreaAccess;
	}
	public String getOthersRoofMaterials() {
		return OthersRoofMaterials;
	}
	public void setOthersRoofMaterials(String othersRoofMaterials) {
		OthersRoofMaterials = othersRoofMaterials;
	}
	public String getOthersExteriorMaterial() {
		return OthersExteriorMaterial;
	}
	public void setOthersExteriorMaterial(String othersExteriorMaterial) {
		OthersExteriorMaterial = othersExteriorMaterial;
	}
	public String getOthersCpcTagLocated() {
		return OthersCpcTagLocated;
	}
	public void setOthersCpcTagLocated(String othersCpcTagLocated) {
		OthersCpcTagLocated = othersCpcTagLocated;
	}
	public String getOthersNumberofStories() {
		return OthersNumberofStories;
	}
	public void setOthersNumberofStories(String othersNumberofStories) {
		OthersNumberofStories = othersNumberofStories;
	}
	public String getOthersOtherPcoTag() {
		return OthersOtherPcoTag;
	}
	public void setOthersOtherPcoTag(String othersOtherPcoTag) {
		OthersOtherPcoTag = othersOtherPcoTag;
	}
	public boolean getIsApplyTipDiscount() {
		return IsApplyTipDiscount;
	}
	public void setIsApplyTipDiscount(boolean isApplyTipDiscount) {
		IsApplyTipDiscount = isApplyTipDiscount;
	}
	public String getFollowUpInspectionId() {
		return FollowUpInspectionId;
	}
	public void setFollowUpInspectionId(String followUpInspectionId) {
		FollowUpInspectionId = followUpInspectionId;
	}
	public boolean isTipWarranty() {
		return IsTipWarranty;
	}
	public void setTipWarranty(boolean isTipWarranty) {
		IsTipWarranty = isTipWarranty;
	}
	public boolean isBuildingPermit() {
		return IsBuildingPermit;
	}
	public void setBuildingPermit(boolean isBuildingPermit) {
		IsBuildingPermit = isBuildingPermit;
	}
	public boolean isSeparateReport() {
		return IsSeparateReport;
	}
	public void setSeparateReport(boolean isSeparateReport) {
		IsSeparateReport = isSeparateReport;
	}
	public boolean isYearUnknown() {
		return IsYearUnknown;
	}
	public void setYearUnknown(boolean isYearUnknown) {
		IsYearUnknown = isYearUnknown;
	}
	/**
	 * A single String even though the name is plural; any splitting into separate codes happens
	 * outside this class.
	 */
	public String getWdoTermiteIssueCodeSysNames() {
		return WdoTermiteIssueCodeSysNames;
	}
	public void setWdoTermiteIssueCodeSysNames(String wdoTermiteIssueCodeSysNames) {
		this.WdoTermiteIssueCodeSysNames = wdoTermiteIssueCodeSysNames;
	}
	public String getReportSysName() {
		return ReportSysName;
	}
	public void setReportSysName(String reportSysName) {
		this.ReportSysName = reportSysName;
	}
	public String getWDOLeadId() {
		return WDOLeadId;
	}
	public void setWDOLeadId(String wDOLeadId) {
		this.WDOLeadId = wDOLeadId;
	}
	public String getReportTypeSysName() {
		return ReportTypeSysName;
	}
	public void setReportTypeSysName(String reportTypeSysName) {
		this.ReportTypeSysName = reportTypeSysName;
	}
	public String getPropertyOwner ()
	{
		return PropertyOwner;
	}
	/**
	 * Here the parameter has the same name as the field, so this. is what reaches the field.
	 * Without it the assignment would copy the parameter onto itself and leave PropertyOwner
	 * unchanged. Every setter from here to the end of the class follows this pattern.
	 */
	public void setPropertyOwner (String PropertyOwner)
	{
		this.PropertyOwner = PropertyOwner;
	}
	/**
	 * Returns the same field as isActive, so a new instance gives true here until setIsActive or
	 * setActive is called with false.
	 */
	public boolean getIsActive ()
	{
		return IsActive;
	}
	public void setIsActive (boolean IsActive)
	{
		this.IsActive = IsActive;
	}
	public boolean getIsTipWarranty ()
	{
		return IsTipWarranty;
	}
	public void setIsTipWarranty (boolean IsTipWarranty)
	{
		this.IsTipWarranty = IsTipWarranty;
	}
	public String getReportSentTo ()
	{
		return ReportSentTo;
	}
	public void setReportSentTo (String ReportSentTo)
	{
		this.ReportSentTo = ReportSentTo;
	}
	public String getTIPMasterName ()
	{
		return TIPMasterName;
	}
	public void setTIPMasterName (String TIPMasterName)
	{
		this.TIPMasterName = TIPMasterName;
	}
	public String getPastPcoTagPosted ()
	{
		return PastPcoTagPosted;
	}
	public void setPastPcoTagPosted (String PastPcoTagPosted)
	{
		this.PastPcoTagPosted = PastPcoTagPosted;
	}
	public String getNameOfPrevPco ()
	{
		return NameOfPrevPco;
	}
	public void setNameOfPrevPco (String NameOfPrevPco)
	{
		this.NameOfPrevPco = NameOfPrevPco;
	}
	public String getFurnishedUnfurnished ()
	{
		return FurnishedUnfurnished;
	}
	public void setFurnishedUnfurnished (String FurnishedUnfurnished)
	{
		this.FurnishedUnfurnished = FurnishedUnfurnished;
	}
	public String getWorkorderId ()
	{
		return WorkorderId;
	}
	public void setWorkorderId (String WorkorderId)
	{
		this.WorkorderId = WorkorderId;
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
	public String getYearOfStructure ()
	{
		return YearOfStructure;
	}
	public void setYearOfStructure (String YearOfStructure)
	{
		this.YearOfStructure = YearOfStructure;
	}
	public String getSubareaAccess ()
	{
		return SubareaAccess;
	}
	public void setSubareaAccess (String SubareaAccess)
	{
		this.SubareaAccess = SubareaAccess;
	}
	public String getReportTypeId ()
	{
		return ReportTypeId;
	}
	public void setReportTypeId (String ReportTypeId)
	{
		this.ReportTypeId = ReportTypeId;
	}
	public String getTIPMasterId ()
	{
		return TIPMasterId;
	}
	public void setTIPMasterId (String TIPMasterId)
	{
		this.TIPMasterId = TIPMasterId;
	}
	public String getMonthlyAmount ()
	{
		return MonthlyAmount;
	}
	public void setMonthlyAmount (String MonthlyAmount)
	{
		this.MonthlyAmount = MonthlyAmount;
	}
	public String getWoWdoInspectionId ()
	{
		return WoWdoInspectionId;
	}
	public void setWoWdoInspectionId (String WoWdoInspectionId)
	{
		this.WoWdoInspectionId = WoWdoInspectionId;
	}
	public String getNumberOfStories ()
	{
		return NumberOfStories;
	}
	public void setNumberOfStories (String NumberOfStories)
	{
		this.NumberOfStories = NumberOfStories;
	}
	public String getCreatedBy ()
	{
		return CreatedBy;
	}
	public void setCreatedBy (String CreatedBy)
	{
		this.CreatedBy = CreatedBy;
	}
	public String getOrderedBy ()
	{
		return OrderedBy;
	}
	public void setOrderedBy (String OrderedBy)
	{
		this.OrderedBy = OrderedBy;
	}
	public String getOrderedByAddress ()
	{
		return OrderedByAddress;
	}
	public void setOrderedByAddress (String OrderedByAddress)
	{
		this.OrderedByAddress = OrderedByAddress;
	}
	public String getReportSentToAddress ()
	{
		return ReportSentToAddress;
	}
	public void setReportSentToAddress (String ReportSentToAddress)
	{
		this.ReportSentToAddress = ReportSentToAddress;
	}
	public String getGeneralDescription ()
	{
		return GeneralDescription;
	}
	public void setGeneralDescription (String GeneralDescription)
	{
		this.GeneralDescription = GeneralDescription;
	}
	public String getComments ()
	{
		return Comments;
	}
	public void setComments (String Comments)
	{
		this.Comments = Comments;
	}
	public boolean getIsBuildingPermit ()
	{
		return IsBuildingPermit;
	}
	public void setIsBuildingPermit (boolean IsBuildingPermit)
	{
		this.IsBuildingPermit = IsBuildingPermit;
	}
	public String getRoofingMaterial ()
	{
		return RoofingMaterial;
	}
	public void setRoofingMaterial (String RoofingMaterial)
	{
		this.RoofingMaterial = RoofingMaterial;
	}
	public String getSlabRaised ()
	{
		return SlabRaised;
	}
	public void setSlabRaised (String SlabRaised)
	{
		this.SlabRaised = SlabRaised;
	}
	public String getDateOfPrevPco ()
	{
		return DateOfPrevPco;
	}
	public void setDateOfPrevPco (String DateOfPrevPco)
	{
		this.DateOfPrevPco = DateOfPrevPco;
	}
	public String getExternalMaterial ()
	{
		return ExternalMaterial;
	}
	public void setExternalMaterial (String ExternalMaterial)
	{
		this.ExternalMaterial = ExternalMaterial;
	}
	public String getPropertyOwnerAddress ()
	{
		return PropertyOwnerAddress;
	}
	public void setPropertyOwnerAddress (String PropertyOwnerAddress)
	{
		this.PropertyOwnerAddress = PropertyOwnerAddress;
	}
	public String getStructureDescription ()
	{
		return StructureDescription;
	}
	public void setStructureDescription (String StructureDescription)
	{
		this.StructureDescription = StructureDescription;
	}
	public boolean getIsSeparateReport ()
	{
		return IsSeparateReport;
	}
	public void setIsSeparateReport (boolean IsSeparateReport)
	{
		this.IsSeparateReport = IsSeparateReport;
	}
	public String getCreatedDate ()
	{
		return CreatedDate;
	}
	public void setCreatedDate (String CreatedDate)
	{
		this.CreatedDate = CreatedDate;
	}
	public String getOccupiedVacant ()
	{
		return OccupiedVacant;
	}
	public void setOccupiedVacant (String OccupiedVacant)
	{
		this.OccupiedVacant = OccupiedVacant;
	}
	public boolean getIsYearUnknown ()
	{
		return IsYearUnknown;
	}
	public void setIsYearUnknown (boolean IsYearUnknown)
	{
		this.IsYearUnknown = IsYearUnknown;
	}
	public String getCpcInspTagPosted ()
	{
		return CpcInspTagPosted;
	}
	public void setCpcInspTagPosted (String CpcInspTagPosted)
	{
		this.CpcInspTagPosted = CpcInspTagPosted;
	}
	/**
	 * Builds one line by string concatenation under the label ClassPojo rather than the class
	 * name; booleans print as true or false and null strings as null. Only the fields from
	 * PropertyOwner through CpcInspTagPosted appear, in declaration order.
	 * WdoTermiteIssueCodeSysNames, ReportSysName, WDOLeadId, ReportTypeSysName,
	 * FollowUpInspectionId, IsApplyTipDiscount and the Others fields are not printed, so a field
	 * meant to show here has to be appended by hand.
	 */
	@Override
	public String toString()
	{
		return "ClassPojo [PropertyOwner = "+PropertyOwner+", IsActive = "+IsActive+", IsTipWarranty = "+IsTipWarranty+", ReportSentTo = "+ReportSentTo+", TIPMasterName = "+TIPMasterName+", PastPcoTagPosted = "+PastPcoTagPosted+", NameOfPrevPco = "+NameOfPrevPco+", FurnishedUnfurnished = "+FurnishedUnfurnished+", WorkorderId = "+WorkorderId+", ModifiedDate = "+ModifiedDate+", ModifiedBy = "+ModifiedBy+", YearOfStructure = "+YearOfStructure+", SubareaAccess = "+SubareaAccess+", ReportTypeId = "+ReportTypeId+", TIPMasterId = "+TIPMasterId+", MonthlyAmount = "+MonthlyAmount+", WoWdoInspectionId = "+WoWdoInspectionId+", NumberOfStories = "+NumberOfStories+", CreatedBy = "+CreatedBy+", OrderedBy = "+OrderedBy+", OrderedByAddress = "+OrderedByAddress+", ReportSentToAddress = "+ReportSentToAddress+", GeneralDescription = "+GeneralDescription+", Comments = "+Comments+", IsBuildingPermit = "+IsBuildingPermit+", RoofingMaterial = "+RoofingMaterial+", SlabRaised = "+SlabRaised+", DateOfPrevPco = "+DateOfPrevPco+", ExternalMaterial = "+ExternalMaterial+", PropertyOwnerAddress = "+PropertyOwnerAddress+", StructureDescription = "+StructureDescription+", IsSeparateReport = "+IsSeparateReport+", CreatedDate = "+CreatedDate+", OccupiedVacant = "+OccupiedVacant+", IsYearUnknown = "+IsYearUnknown+", CpcInspTagPosted = "+CpcInspTagPosted+"]";
	}
}
