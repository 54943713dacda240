/*
 * Holds the values of one inspection form as plain mutable state, with one getter and one setter
 * for every field and no validation, conversion or logic linking fields. Text fields start as ""
 * and flags as false, so a new instance reads as a blank form; ListNoOfPages is the one String
 * with no initializer and starts as null. Setters store whatever they receive, null included, so
 * the "" defaults hold only until a caller overwrites them. Summary flags and their detail flags
 * are separate fields, so any consistency between them must come from the code that fills the
 * object.
 */
package com.info.dreampestservices.dto;

/**
 * No constructor is declared, so Java supplies the public no-argument one, and the field
 * initializers below run inside it. equals, hashCode and toString are not overridden, so two
 * instances holding identical values are unequal under equals and hash by identity. Nothing
 * synchronizes field access, so an instance shared between threads needs outside coordination.
 */
public class TermiteInspectionDTO {

	
	/**
	 * An int with no initializer starts at 0, and the getter returns that 0 exactly as it would an
	 * explicit 0. Code that treats this identifier as "not yet assigned" must therefore agree with
	 * its callers on what 0 means.
	 */
	private int TexasTermiteServiceDetailID;
	
	/**
	 * Follows the same default-of-0 rule as the identifier above. The class never compares or
	 * relates the two ints, so several instances can carry the same WorkorderId.
	 */
	private int WorkorderId;
	
	/**
	 * Initializing Strings to "" lets a reader call isEmpty or concatenate right after
	 * construction without a null check. That lasts only until a setter runs, because each setter
	 * assigns its argument unchanged.
	 */
	private String InspectedAddress = "";

	private String City = "";
	
	private String ZipCode = "";

	/**
	 * The ten lettered scope flags, A through J, are separate booleans that all start false. No
	 * count or exclusivity rule joins them, so calling setScopeOfInspection_A(true) and then
	 * setScopeOfInspection_C(true) leaves both true.
	 */
	private boolean ScopeOfInspection_A;
	
	private boolean ScopeOfInspection_B;
	
	private boolean ScopeOfInspection_C;

	private boolean ScopeOfInspection_D;

	private boolean ScopeOfInspection_E;

	private boolean ScopeOfInspection_F;

	private boolean ScopeOfInspection_G;

	private boolean ScopeOfInspection_H;

	private boolean ScopeOfInspection_I;

	private boolean ScopeOfInspection_J;
	
	/**
	 * The company block is stored verbatim with no trimming or format check. For example, " 12345
	 * " passed to setInspectionCompanyZipCode is returned with its spaces intact.
	 */
	private String InspectionCompanyName = "";

	private String SPCSBuisnessLicenseNo = "";

	private String InspectionCompanyAddress = "";
	
	private String InspectionCompanyCity = "";

	private String InspectionCompanyState = "";

	private String InspectionCompanyZipCode = "";

	private String TelephoneNo = "";
	
	private String InspectorName = "";

	private String CertifiedApplicator_Technician = "";

	private String CaseNumber = "";
	
	/**
	 * The date is kept as a String, so the class neither parses nor validates it, and its format
	 * is whatever the writer used. Sorting these values compares characters: "10/01" sorts before
	 * "9/30" because '1' comes before '9'.
	 */
	private String InspectionDate = "";

	/**
	 * The three PersonX_PurchasingInspection strings are independent. Changing
	 * PersonType_PurchasingInspection does not clear PersonOther_PurchasingInspection, so an
	 * earlier value remains unless the caller resets it.
	 */
	private String PersonName_PurchasingInspection = "";

	private String PersonType_PurchasingInspection = "";

	private String PersonOther_PurchasingInspection = "";

	private String Owner_Seller = "";

	/**
	 * The five ReportForwardedTo flags can be true in any combination, and all start false.
	 * Nothing here requires at least one of them to be set.
	 */
	private boolean ReportForwardedTo_TitleCompany_Or_Mortgage;


	private boolean ReportForwardedTo_PurchaseService;

	private boolean ReportForwardedTo_Seller;

	private boolean ReportForwardedTo_Agent;

	private boolean ReportForwardedTo_Buyer;

	/**
	 * ScopeOfInspection_5 is a String, unlike the lettered boolean scope fields, so it carries
	 * free text and starts as "".
	 */
	private String ScopeOfInspection_5 = "";


	/**
	 * This summary flag is stored apart from the fourteen detail flags that follow it. Setting a
	 * detail flag to true does not change it, and setting it to false does not clear them, so a
	 * reader can see a detail flag true while this one is false.
	 */
	private boolean IsPropertyObstrected_Or_Inaccessible;

	private boolean Obstrected_Or_Inaccessible_SlightCornerCracks;

	private boolean Obstrected_Or_Inaccessible_Attic;

	private boolean Obstrected_Or_Inaccessible_InsulatedAreaOfAttic;

	private boolean Obstrected_Or_Inaccessible_PlumbingAreas;

	private boolean Obstrected_Or_Inaccessible_PlanterBoxAbuttingStructure;

	private boolean Obstrected_Or_Inaccessible_Deck;

	private boolean Obstrected_Or_Inaccessible_SubFloors;

	private boolean Obstrected_Or_Inaccessible_SlabJoints;

	private boolean Obstrected_Or_Inaccessible_CrawlSpace;

	private boolean Obstrected_Or_Inaccessible_SoilGradeTooHigh;

	private boolean Obstrected_Or_Inaccessible_HeavyFollage;

	private boolean Obstrected_Or_Inaccessible_Eaves;

	private boolean Obstrected_Or_Inaccessible_Weepholes;

	/**
	 * The Other flag and the Specify text below are independent fields. Text can be present while
	 * this flag is false, and the flag can be true with the text still "".
	 */
	private boolean Obstrected_Or_Inaccessible_Other;

	private String Obstrected_Or_Inaccessible_Specify = "";

	/**
	 * This summary flag follows the same rule as IsPropertyObstrected_Or_Inaccessible: it has no
	 * link to the thirteen ConduciveConditions detail flags below it.
	 */
	private boolean IsConduciveConditions;
	
	private boolean ConduciveConditions_SlightCornerCracks;

	/**
	 * Unlike its neighbours, this field's getter uses the is prefix. Its setter still uses set,
	 * and the bean property name comes from the accessor name, not from the capitalized field
	 * name.
	 */
	private boolean ConduciveConditions_WoodFenceinContactwithStrucuture;
	
	private boolean ConduciveConditions_WoodtoGroundContact;

	private boolean ConduciveConditions_FormBoardsLeftInPlace;

	private boolean ConduciveConditions_ExcessiveMoisture;

	private boolean ConduciveConditions_DebrisunderoraroundStructure;

	private boolean ConduciveConditions_FootingTooLowOrSoilLineTooHigh;

	private boolean ConduciveConditions_WoodRot;

	private boolean ConduciveConditions_HeavyFollage;

	private boolean ConduciveConditions_Plonterboxabuttingstructure;

	private boolean ConduciveConditions_WoodPileInContactwithStructure;

	private boolean ConduciveConditions_InsufficientVentillation;

	private boolean ConduciveConditions_Other;

	/**
	 * Free-text companion to ConduciveConditions_Other. It is not checked against that flag and is
	 * not cleared when the flag changes.
	 */
	private String ConduciveConditions_Specify = "";

	/**
	 * Signature path fields hold path text only. The class never opens, resolves or checks the
	 * file, so a path to a missing file passes through unchanged.
	 */
	private String BuyersInitials_SignaturePath_7B = "";

	/**
	 * Infestation findings form a grid of five insect groups by three states, stored as fifteen
	 * independent booleans. A single group can have ActiveInfestation and PreviousTreatment both
	 * true, and no field derives either state from the other.
	 */
	private boolean SubterraneanTermites_ActiveInfestation;

	private boolean SubterraneanTermites_PreviousInfestation;

	private boolean SubterraneanTermites_PreviousTreatment;

	private boolean DrywoodTermites_ActiveInfestation;

	private boolean DrywoodTermites_PreviousInfestation;

	private boolean DrywoodTermites_PreviousTreatment;

	private boolean FormosanTermites_ActiveInfestation;

	private boolean FormosanTermites_PreviousInfestation;

	private boolean FormosanTermites_PreviousTreatment;

	private boolean CarpenterAnts_ActiveInfestation;

	private boolean CarpenterAnts_PreviousInfestation;

	private boolean CarpenterAnts_PreviousTreatment;

	private boolean OtherWoodDestroyingInsects_ActiveInfestation;

	private boolean OtherWoodDestroyingInsects_PreviousInfestation;

	private boolean OtherWoodDestroyingInsects_PreviousTreatment;

	/**
	 * The visible-evidence and previous-treatment texts in this block are free-form Strings with
	 * no link to the infestation flags above.
	 */
	private String InspectionRevealsVisibleEvidence_Specify = "";

	private String ExplanationOfSignsIOfPreviousTreatment = "";

	private String VisibleEvidenceOf = "";

	private String VisibleEvidenceObesrvedAreas = "";

	/**
	 * A flag and its _Specify text are paired by name only. Clearing the flag leaves the text in
	 * place.
	 */
	private boolean MechanicallyCorrectedByInspectingCompany;

	private String MechanicallyCorrectedByInspectingCompany_Specify = "";

	/**
	 * CorrectiveTreatment is a boolean, IsPreventiveTreatment further down is a separate boolean,
	 * and PreventiveTreatment_Specify is a String. The three are set and read independently, so
	 * both treatment flags can be true at once.
	 */
	private boolean CorrectiveTreatment;

	private String PreventiveTreatment_Specify = "";

	/**
	 * The String TreatingforWoodDestroyingInsects sits next to boolean method flags. The class
	 * does not derive one from the other.
	 */
	private String TreatingforWoodDestroyingInsects = "";

	/**
	 * The subterranean method flags Partial, Spot, Bait and Other accept any combination,
	 * including all four true or none.
	 */
	private boolean TreatingforSubterraneanTermites_Partial;


	private boolean TreatingforSubterraneanTermites_Spot;

	private boolean TreatingforSubterraneanTermites_Bait;

	private boolean TreatingforSubterraneanTermites_Other;

	/**
	 * The two drywood flags can both be true, because no exclusivity between Full and Limited is
	 * enforced.
	 */
	private boolean TreatingforDrywoodTermites_Full;

	private boolean TreatingforDrywoodTermites_Limited;


	/**
	 * Kept as a String, like the other dates, so it is neither parsed nor compared
	 * chronologically.
	 */
	private String DateOFTreatment_InspectingCompany = "";

	private String CommonNameOfInsect = "";

	private String NameOfPesticide_Bait_Or_Other = "";


	/**
	 * The warranty flag and ListInsects are independent. The list text is kept even when the flag
	 * is false.
	 */
	private boolean CompanyContractOrWarranty_WoodDestroyingInsects;

	private String ListInsects = "";

	private String BuyersInitials_SignaturePath_10B = "";


	/**
	 * The three strings in this group are free text.
	 * GraphPath__TexasOffiicial_WoodDestroyingInsect holds a path that is never opened here, and
	 * the caption and description for a graph are the separate fields Graph_Caption and
	 * Graph_Description.
	 */
	private String Specifys_TexasOffiicial_WoodDestroyingInsect = "";

	private String GraphPath__TexasOffiicial_WoodDestroyingInsect = "";

	private String AdditionalComments_TexasOffiicial_WoodDestroyingInsect = "";

	private String Inspector_SignaturePath = "";


	private String CertifiedApplicator_SignaturePath = "";

	/**
	 * The licence number is a String, so leading zeros and letters are kept exactly as supplied.
	 */
	private String CertifiedApplicator_LicenseNumber = "";

	/**
	 * The four _12A location flags are independent booleans that all start false, and no rule
	 * requires one of them to be set.
	 */
	private boolean ElectricBreakerBox_12A;
	
	private boolean WaterHeaterCloset_12A;
	
	private boolean BathTrapAccess_12A;
	
	private boolean BeneathTheKitchenSink_12A;
	
	private String DatePosted_12B = "";

	/**
	 * This is the only String field without an initializer, so it starts as null rather than "".
	 * On a new instance getCity() returns "" but getListNoOfPages() returns null, and calling
	 * isEmpty on the latter throws NullPointerException.
	 */
	private String ListNoOfPages;

	private String SignatureOfPurchaserOfProperty_SignaturePath = "";

	private String DateOfPurchaserOfProperty = "";

	
	/**
	 * The audit fields are caller-supplied: the class never stamps CreatedDate or ModifiedDate
	 * itself, so they stay "" unless something sets them.
	 */
	private String CreatedDate = "";
	
	/**
	 * CreatedBy is an int that starts at 0, while ModifiedBy below is a String that starts as "".
	 * The two audit user fields therefore have different types and defaults.
	 */
	private int CreatedBy;
	
	private String ModifiedDate = "";
	
	private String ModifiedBy = "";
	
	/**
	 * The explicit false matches Java's default for a boolean field, so removing the initializer
	 * would not change a new instance.
	 */
	private boolean IsPreventiveTreatment = false;
	
	/**
	 * Caption and description text for a graph. Both start as "" and are never linked to
	 * GraphPath__TexasOffiicial_WoodDestroyingInsect.
	 */
	private String Graph_Caption = "";
	
	private String Graph_Description = "";

	/**
	 * Getters return the stored reference directly. Because String is immutable, a caller cannot
	 * change the stored text through the returned value, only by calling the setter.
	 */
	public String getGraph_Caption() {
		return Graph_Caption;
	}

	/**
	 * Each setter assigns without this. because the parameter starts lowercase and the field
	 * uppercase, so the names do not collide. A parameter renamed to match the field exactly would
	 * shadow it and turn the assignment into a self-assignment.
	 */
	public void setGraph_Caption(String graph_Caption) {
		Graph_Caption = graph_Caption;
	}

	public String getGraph_Description() {
		return Graph_Description;
	}

	public void setGraph_Description(String graph_Description) {
		Graph_Description = graph_Description;
	}

	/**
	 * Under JavaBeans naming an is-prefixed boolean getter gives the property
	 * conduciveConditions_WoodFenceinContactwithStrucuture. The matching set-prefixed setter pairs
	 * with it into one read-write property.
	 */
	public boolean isConduciveConditions_WoodFenceinContactwithStrucuture() {
		return ConduciveConditions_WoodFenceinContactwithStrucuture;
	}

	public void setConduciveConditions_WoodFenceinContactwithStrucuture(
			boolean conduciveConditions_WoodFenceinContactwithStrucuture) {
		ConduciveConditions_WoodFenceinContactwithStrucuture = conduciveConditions_WoodFenceinContactwithStrucuture;
	}

	/**
	 * Bean-style naming maps isPreventiveTreatment to the property preventiveTreatment, not
	 * isPreventiveTreatment. By contrast, getIsConduciveConditions maps to isConduciveConditions,
	 * so the two summary flags appear under differently shaped property names.
	 */
	public boolean isPreventiveTreatment() {
		return IsPreventiveTreatment;
	}

	public void setPreventiveTreatment(boolean isPreventiveTreatment) {
		IsPreventiveTreatment = isPreventiveTreatment;
	}

	/**
	 * A fresh instance returns 0 here, the same value as an explicit
	 * setTexasTermiteServiceDetailID(0).
	 */
	public int getTexasTermiteServiceDetailID() {
		return TexasTermiteServiceDetailID;
	}

	public void setTexasTermiteServiceDetailID(int texasTermiteServiceDetailID) {
		TexasTermiteServiceDetailID = texasTermiteServiceDetailID;
	}

	public int getWorkorderId() {
		return WorkorderId;
	}

	public void setWorkorderId(int workorderId) {
		WorkorderId = workorderId;
	}

	public String getInspectedAddress() {
		return InspectedAddress;
	}

	public void setInspectedAddress(String inspectedAddress) {
		InspectedAddress = inspectedAddress;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getZipCode() {
		return ZipCode;
	}

	public void setZipCode(String zipCode) {
		ZipCode = zipCode;
	}

	/**
	 * JavaBeans accepts a get-prefixed method as a boolean's read method, so this getter yields
	 * the property scopeOfInspection_A. The same holds for every other get-prefixed boolean getter
	 * in the class.
	 */
	public boolean getScopeOfInspection_A() {
		return ScopeOfInspection_A;
	}

	public void setScopeOfInspection_A(boolean scopeOfInspection_A) {
		ScopeOfInspection_A = scopeOfInspection_A;
	}

	public boolean getScopeOfInspection_B() {
		return ScopeOfInspection_B;
	}

	public void setScopeOfInspection_B(boolean scopeOfInspection_B) {
		ScopeOfInspection_B = scopeOfInspection_B;
	}

	public boolean getScopeOfInspection_C() {
		return ScopeOfInspection_C;
	}

	public void setScopeOfInspection_C(boolean scopeOfInspection_C) {
		ScopeOfInspection_C = scopeOfInspection_C;
	}

	public boolean getScopeOfInspection_D() {
		return ScopeOfInspection_D;
	}

	public void setScopeOfInspection_D(boolean scopeOfInspection_D) {
		ScopeOfInspection_D = scopeOfInspection_D;
	}

	public boolean getScopeOfInspection_E() {
		return ScopeOfInspection_E;
	}

	public void setScopeOfInspection_E(boolean scopeOfInspection_E) {
		ScopeOfInspection_E = scopeOfInspection_E;
	}

	public boolean getScopeOfInspection_F() {
		return ScopeOfInspection_F;
	}

	public void setScopeOfInspection_F(boolean scopeOfInspection_F) {
		ScopeOfInspection_F = scopeOfInspection_F;
	}

	public boolean getScopeOfInspection_G() {
		return ScopeOfInspection_G;
	}

	public void setScopeOfInspection_G(boolean scopeOfInspection_G) {
		ScopeOfInspection_G = scopeOfInspection_G;
	}

	public boolean getScopeOfInspection_H() {
		return ScopeOfInspection_H;
	}

	public void setScopeOfInspection_H(boolean scopeOfInspection_H) {
		ScopeOfInspection_H = scopeOfInspection_H;
	}

	public boolean getScopeOfInspection_I() {
		return ScopeOfInspection_I;
	}

	public void setScopeOfInspection_I(boolean scopeOfInspection_I) {
		ScopeOfInspection_I = scopeOfInspection_I;
	}

	public boolean getScopeOfInspection_J() {
		return ScopeOfInspection_J;
	}

	public void setScopeOfInspection_J(boolean scopeOfInspection_J) {
		ScopeOfInspection_J = scopeOfInspection_J;
	}

	public String getInspectionCompanyName() {
		return InspectionCompanyName;
	}

	public void setInspectionCompanyName(String inspectionCompanyName) {
		InspectionCompanyName = inspectionCompanyName;
	}

	/**
	 * java.beans.Introspector.decapitalize leaves a name unchanged when its first two letters are
	 * uppercase. The derived property is therefore SPCSBuisnessLicenseNo, not
	 * sPCSBuisnessLicenseNo, whatever the setter's parameter is called.
	 */
	public String getSPCSBuisnessLicenseNo() {
		return SPCSBuisnessLicenseNo;
	}

	public void setSPCSBuisnessLicenseNo(String sPCSBuisnessLicenseNo) {
		SPCSBuisnessLicenseNo = sPCSBuisnessLicenseNo;
	}

	public String getInspectionCompanyAddress() {
		return InspectionCompanyAddress;
	}

	public void setInspectionCompanyAddress(String inspectionCompanyAddress) {
		InspectionCompanyAddress = inspectionCompanyAddress;
	}

	public String getInspectionCompanyCity() {
		return InspectionCompanyCity;
	}

	public void setInspectionCompanyCity(String inspectionCompanyCity) {
		InspectionCompanyCity = inspectionCompanyCity;
	}

	public String getInspectionCompanyState() {
		return InspectionCompanyState;
	}

	public void setInspectionCompanyState(String inspectionCompanyState) {
		InspectionCompanyState = inspectionCompanyState;
	}

	public String getInspectionCompanyZipCode() {
		return InspectionCompanyZipCode;
	}

	public void setInspectionCompanyZipCode(String inspectionCompanyZipCode) {
		InspectionCompanyZipCode = inspectionCompanyZipCode;
	}

	public String getTelephoneNo() {
		return TelephoneNo;
	}

	public void setTelephoneNo(String telephoneNo) {
		TelephoneNo = telephoneNo;
	}

	public String getInspectorName() {
		return InspectorName;
	}

	public void setInspectorName(String inspectorName) {
		InspectorName = inspectorName;
	}

	public String getCertifiedApplicator_Technician() {
		return CertifiedApplicator_Technician;
	}

	public void setCertifiedApplicator_Technician(String certifiedApplicator_Technician) {
		CertifiedApplicator_Technician = certifiedApplicator_Technician;
	}

	public String getCaseNumber() {
		return CaseNumber;
	}

	public void setCaseNumber(String caseNumber) {
		CaseNumber = caseNumber;
	}

	public String getInspectionDate() {
		return InspectionDate;
	}

	public void setInspectionDate(String inspectionDate) {
		InspectionDate = inspectionDate;
	}

	public String getPersonName_PurchasingInspection() {
		return PersonName_PurchasingInspection;
	}

	public void setPersonName_PurchasingInspection(String personName_PurchasingInspection) {
		PersonName_PurchasingInspection = personName_PurchasingInspection;
	}

	public String getPersonType_PurchasingInspection() {
		return PersonType_PurchasingInspection;
	}

	public void setPersonType_PurchasingInspection(String personType_PurchasingInspection) {
		PersonType_PurchasingInspection = personType_PurchasingInspection;
	}

	public String getPersonOther_PurchasingInspection() {
		return PersonOther_PurchasingInspection;
	}

	public void setPersonOther_PurchasingInspection(String personOther_PurchasingInspection) {
		PersonOther_PurchasingInspection = personOther_PurchasingInspection;
	}

	public String getOwner_Seller() {
		return Owner_Seller;
	}

	public void setOwner_Seller(String owner_Seller) {
		Owner_Seller = owner_Seller;
	}

	public boolean getReportForwardedTo_TitleCompany_Or_Mortgage() {
		return ReportForwardedTo_TitleCompany_Or_Mortgage;
	}

	public void setReportForwardedTo_TitleCompany_Or_Mortgage(boolean reportForwardedTo_TitleCompany_Or_Mortgage) {
		ReportForwardedTo_TitleCompany_Or_Mortgage = reportForwardedTo_TitleCompany_Or_Mortgage;
	}

	public boolean getReportForwardedTo_PurchaseService() {
		return ReportForwardedTo_PurchaseService;
	}

	public void setReportForwardedTo_PurchaseService(boolean reportForwardedTo_PurchaseService) {
		ReportForwardedTo_PurchaseService = reportForwardedTo_PurchaseService;
	}

	public boolean getReportForwardedTo_Seller() {
		return ReportForwardedTo_Seller;
	}

	public void setReportForwardedTo_Seller(boolean reportForwardedTo_Seller) {
		ReportForwardedTo_Seller = reportForwardedTo_Seller;
	}

	public boolean getReportForwardedTo_Agent() {
		return ReportForwardedTo_Agent;
	}

	public void setReportForwardedTo_Agent(boolean reportForwardedTo_Agent) {
		ReportForwardedTo_Agent = reportForwardedTo_Agent;
	}

	public boolean getReportForwardedTo_Buyer() {
		return ReportForwardedTo_Buyer;
	}

	public void setReportForwardedTo_Buyer(boolean reportForwardedTo_Buyer) {
		ReportForwardedTo_Buyer = reportForwardedTo_Buyer;
	}

	public String getScopeOfInspection_5() {
		return ScopeOfInspection_5;
	}

	public void setScopeOfInspection_5(String scopeOfInspection_5) {
		ScopeOfInspection_5 = scopeOfInspection_5;
	}

	/**
	 * With the get prefix on an Is-named field, the derived property is
	 * isPropertyObstrected_Or_Inaccessible. The setter setIsPropertyObstrected_Or_Inaccessible
	 * gives the same name, so the two still pair.
	 */
	public boolean getIsPropertyObstrected_Or_Inaccessible() {
		return IsPropertyObstrected_Or_Inaccessible;
	}

	public void setIsPropertyObstrected_Or_Inaccessible(boolean isPropertyObstrected_Or_Inaccessible) {
		IsPropertyObstrected_Or_Inaccessible = isPropertyObstrected_Or_Inaccessible;
	}

	public boolean getObstrected_Or_Inaccessible_SlightCornerCracks() {
		return Obstrected_Or_Inaccessible_SlightCornerCracks;
	}

	public void setObstrected_Or_Inaccessible_SlightCornerCracks(
			boolean obstrected_Or_Inaccessible_SlightCornerCracks) {
		Obstrected_Or_Inaccessible_SlightCornerCracks = obstrected_Or_Inaccessible_SlightCornerCracks;
	}

	public boolean getObstrected_Or_Inaccessible_Attic() {
		return Obstrected_Or_Inaccessible_Attic;
	}

	public void setObstrected_Or_Inaccessible_Attic(boolean obstrected_Or_Inaccessible_Attic) {
		Obstrected_Or_Inaccessible_Attic = obstrected_Or_Inaccessible_Attic;
	}

	public boolean getObstrected_Or_Inaccessible_InsulatedAreaOfAttic() {
		return Obstrected_Or_Inaccessible_InsulatedAreaOfAttic;
	}

	public void setObstrected_Or_Inaccessible_InsulatedAreaOfAttic(
			boolean obstrected_Or_Inaccessible_InsulatedAreaOfAttic) {
		Obstrected_Or_Inaccessible_InsulatedAreaOfAttic = obstrected_Or_Inaccessible_InsulatedAreaOfAttic;
	}

	public boolean getObstrected_Or_Inaccessible_PlumbingAreas() {
		return Obstrected_Or_Inaccessible_PlumbingAreas;
	}

	/**
	 * The parameter name differs from the field name by more than case, but only the field is
	 * assigned. Parameter names do not affect bean property names or behaviour.
	 */
	public void setObstrected_Or_Inaccessible_PlumbingAreas(boolean obistrected_Or_Inaccessible_PlumbingAreas) {
		Obstrected_Or_Inaccessible_PlumbingAreas = obistrected_Or_Inaccessible_PlumbingAreas;
	}

	public boolean getObstrected_Or_Inaccessible_PlanterBoxAbuttingStructure() {
		return Obstrected_Or_Inaccessible_PlanterBoxAbuttingStructure;
	}

	public void setObstrected_Or_Inaccessible_PlanterBoxAbuttingStructure(
			boolean obstrected_Or_Inaccessible_PlanterBoxAbuttingStructure) {
		Obstrected_Or_Inaccessible_PlanterBoxAbuttingStructure = obstrected_Or_Inaccessible_PlanterBoxAbuttingStructure;
	}

	public boolean getObstrected_Or_Inaccessible_Deck() {
		return Obstrected_Or_Inaccessible_Deck;
	}

	public void setObstrected_Or_Inaccessible_Deck(boolean obstrected_Or_Inaccessible_Deck) {
		Obstrected_Or_Inaccessible_Deck = obstrected_Or_Inaccessible_Deck;
	}

	public boolean getObstrected_Or_Inaccessible_SubFloors() {
		return Obstrected_Or_Inaccessible_SubFloors;
	}

	public void setObstrected_Or_Inaccessible_SubFloors(boolean obstrected_Or_Inaccessible_SubFloors) {
		Obstrected_Or_Inaccessible_SubFloors = obstrected_Or_Inaccessible_SubFloors;
	}

	public boolean getObstrected_Or_Inaccessible_SlabJoints() {
		return Obstrected_Or_Inaccessible_SlabJoints;
	}

	public void setObstrected_Or_Inaccessible_SlabJoints(boolean obstrected_Or_Inaccessible_SlabJoints) {
		Obstrected_Or_Inaccessible_SlabJoints = obstrected_Or_Inaccessible_SlabJoints;
	}

	public boolean getObstrected_Or_Inaccessible_CrawlSpace() {
		return Obstrected_Or_Inaccessible_CrawlSpace;
	}

	public void setObstrected_Or_Inaccessible_CrawlSpace(boolean obstrected_Or_Inaccessible_CrawlSpace) {
		Obstrected_Or_Inaccessible_CrawlSpace = obstrected_Or_Inaccessible_CrawlSpace;
	}

	public boolean getObstrected_Or_Inaccessible_SoilGradeTooHigh() {
		return Obstrected_Or_Inaccessible_SoilGradeTooHigh;
	}

	public void setObstrected_Or_Inaccessible_SoilGradeTooHigh(boolean obstrected_Or_Inaccessible_SoilGradeTooHigh) {
		Obstrected_Or_Inaccessible_SoilGradeTooHigh = obstrected_Or_Inaccessible_SoilGradeTooHigh;
	}

	public boolean getObstrected_Or_Inaccessible_HeavyFollage() {
		return Obstrected_Or_Inaccessible_HeavyFollage;
	}

	public void setObstrected_Or_Inaccessible_HeavyFollage(boolean obstrected_Or_Inaccessible_HeavyFollage) {
		Obstrected_Or_Inaccessible_HeavyFollage = obstrected_Or_Inaccessible_HeavyFollage;
	}

	public boolean getObstrected_Or_Inaccessible_Eaves() {
		return Obstrected_Or_Inaccessible_Eaves;
	}

	public void setObstrected_Or_Inaccessible_Eaves(boolean obstrected_Or_Inaccessible_Eaves) {
		Obstrected_Or_Inaccessible_Eaves = obstrected_Or_Inaccessible_Eaves;
	}

	public boolean getObstrected_Or_Inaccessible_Weepholes() {
		return Obstrected_Or_Inaccessible_Weepholes;
	}

	public void setObstrected_Or_Inaccessible_Weepholes(boolean obstrected_Or_Inaccessible_Weepholes) {
		Obstrected_Or_Inaccessible_Weepholes = obstrected_Or_Inaccessible_Weepholes;
	}

	public boolean getObstrected_Or_Inaccessible_Other() {
		return Obstrected_Or_Inaccessible_Other;
	}

	/**
	 * As with the plumbing setter, the parameter name plays no part in the property name. The
	 * value lands in Obstrected_Or_Inaccessible_Other.
	 */
	public void setObstrected_Or_Inaccessible_Other(boolean isobstrected_Or_Inaccessible_Other) {
		Obstrected_Or_Inaccessible_Other = isobstrected_Or_Inaccessible_Other;
	}

	public String getObstrected_Or_Inaccessible_Specify() {
		return Obstrected_Or_Inaccessible_Specify;
	}

	public void setObstrected_Or_Inaccessible_Specify(String obstrected_Or_Inaccessible_Specify) {
		Obstrected_Or_Inaccessible_Specify = obstrected_Or_Inaccessible_Specify;
	}

	/**
	 * This getter reports only the stored summary flag. It does not look at the thirteen detail
	 * flags, so it can return false while some of them are true.
	 */
	public boolean getIsConduciveConditions() {
		return IsConduciveConditions;
	}

	public void setIsConduciveConditions(boolean isConduciveConditions) {
		IsConduciveConditions = isConduciveConditions;
	}

	public boolean getConduciveConditions_SlightCornerCracks() {
		return ConduciveConditions_SlightCornerCracks;
	}

	public void setConduciveConditions_SlightCornerCracks(boolean conduciveConditions_SlightCornerCracks) {
		ConduciveConditions_SlightCornerCracks = conduciveConditions_SlightCornerCracks;
	}

	public boolean getConduciveConditions_WoodtoGroundContact() {
		return ConduciveConditions_WoodtoGroundContact;
	}

	public void setConduciveConditions_WoodtoGroundContact(boolean conduciveConditions_WoodtoGroundContact) {
		ConduciveConditions_WoodtoGroundContact = conduciveConditions_WoodtoGroundContact;
	}

	public boolean getConduciveConditions_FormBoardsLeftInPlace() {
		return ConduciveConditions_FormBoardsLeftInPlace;
	}

	public void setConduciveConditions_FormBoardsLeftInPlace(boolean conduciveConditions_FormBoardsLeftInPlace) {
		ConduciveConditions_FormBoardsLeftInPlace = conduciveConditions_FormBoardsLeftInPlace;
	}

	public boolean getConduciveConditions_ExcessiveMoisture() {
		return ConduciveConditions_ExcessiveMoisture;
	}

	public void setConduciveConditions_ExcessiveMoisture(boolean conduciveConditions_ExcessiveMoisture) {
		ConduciveConditions_ExcessiveMoisture = conduciveConditions_ExcessiveMoisture;
	}

	public boolean getConduciveConditions_DebrisunderoraroundStructure() {
		return ConduciveConditions_DebrisunderoraroundStructure;
	}

	public void setConduciveConditions_DebrisunderoraroundStructure(
			boolean conduciveConditions_DebrisunderoraroundStructure) {
		ConduciveConditions_DebrisunderoraroundStructure = conduciveConditions_DebrisunderoraroundStructure;
	}

	public boolean getConduciveConditions_FootingTooLowOrSoilLineTooHigh() {
		return ConduciveConditions_FootingTooLowOrSoilLineTooHigh;
	}

	public void setConduciveConditions_FootingTooLowOrSoilLineTooHigh(
			boolean conduciveConditions_FootingTooLowOrSoilLineTooHigh) {
		ConduciveConditions_FootingTooLowOrSoilLineTooHigh = conduciveConditions_FootingTooLowOrSoilLineTooHigh;
	}

	public boolean getConduciveConditions_WoodRot() {
		return ConduciveConditions_WoodRot;
	}

	public void setConduciveConditions_WoodRot(boolean conduciveConditions_WoodRot) {
		ConduciveConditions_WoodRot = conduciveConditions_WoodRot;
	}

	public boolean getConduciveConditions_HeavyFollage() {
		return ConduciveConditions_HeavyFollage;
	}

	public void setConduciveConditions_HeavyFollage(boolean conduciveConditions_HeavyFollage) {
		ConduciveConditions_HeavyFollage = conduciveConditions_HeavyFollage;
	}

	public boolean getConduciveConditions_Plonterboxabuttingstructure() {
		return ConduciveConditions_Plonterboxabuttingstructure;
	}

	public void setConduciveConditions_Plonterboxabuttingstructure(
			boolean conduciveConditions_Plonterboxabuttingstructure) {
		ConduciveConditions_Plonterboxabuttingstructure = conduciveConditions_Plonterboxabuttingstructure;
	}

	public boolean getConduciveConditions_WoodPileInContactwithStructure() {
		return ConduciveConditions_WoodPileInContactwithStructure;
	}

	public void setConduciveConditions_WoodPileInContactwithStructure(
			boolean conduciveConditions_WoodPileInContactwithStructure) {
		ConduciveConditions_WoodPileInContactwithStructure = conduciveConditions_WoodPileInContactwithStructure;
	}

	public boolean getConduciveConditions_InsufficientVentillation() {
		return ConduciveConditions_InsufficientVentillation;
	}

	public void setConduciveConditions_InsufficientVentillation(boolean conduciveConditions_InsufficientVentillation) {
		ConduciveConditions_InsufficientVentillation = conduciveConditions_InsufficientVentillation;
	}

	public boolean getConduciveConditions_Other() {
		return ConduciveConditions_Other;
	}

	public void setConduciveConditions_Other(boolean conduciveConditions_Other) {
		ConduciveConditions_Other = conduciveConditions_Other;
	}

	public String getConduciveConditions_Specify() {
		return ConduciveConditions_Specify;
	}

	public void setConduciveConditions_Specify(String conduciveConditions_Specify) {
		ConduciveConditions_Specify = conduciveConditions_Specify;
	}

	public String getBuyersInitials_SignaturePath_7B() {
		return BuyersInitials_SignaturePath_7B;
	}

	public void setBuyersInitials_SignaturePath_7B(String buyersInitials_SignaturePath_7B) {
		BuyersInitials_SignaturePath_7B = buyersInitials_SignaturePath_7B;
	}

	public boolean getSubterraneanTermites_ActiveInfestation() {
		return SubterraneanTermites_ActiveInfestation;
	}

	public void setSubterraneanTermites_ActiveInfestation(boolean subterraneanTermites_ActiveInfestation) {
		SubterraneanTermites_ActiveInfestation = subterraneanTermites_ActiveInfestation;
	}

	public boolean getSubterraneanTermites_PreviousInfestation() {
		return SubterraneanTermites_PreviousInfestation;
	}

	public void setSubterraneanTermites_PreviousInfestation(boolean subterraneanTermites_PreviousInfestation) {
		SubterraneanTermites_PreviousInfestation = subterraneanTermites_PreviousInfestation;
	}

	public boolean getSubterraneanTermites_PreviousTreatment() {
		return SubterraneanTermites_PreviousTreatment;
	}

	public void setSubterraneanTermites_PreviousTreatment(boolean subterraneanTermites_PreviousTreatment) {
		SubterraneanTermites_PreviousTreatment = subterraneanTermites_PreviousTreatment;
	}

	public boolean getDrywoodTermites_ActiveInfestation() {
		return DrywoodTermites_ActiveInfestation;
	}

	public void setDrywoodTermites_ActiveInfestation(boolean drywoodTermites_ActiveInfestation) {
		DrywoodTermites_ActiveInfestation = drywoodTermites_ActiveInfestation;
	}

	public boolean getDrywoodTermites_PreviousInfestation() {
		return DrywoodTermites_PreviousInfestation;
	}

	public void setDrywoodTermites_PreviousInfestation(boolean drywoodTermites_PreviousInfestation) {
		DrywoodTermites_PreviousInfestation = drywoodTermites_PreviousInfestation;
	}

	public boolean getDrywoodTermites_PreviousTreatment() {
		return DrywoodTermites_PreviousTreatment;
	}

	public void setDrywoodTermites_PreviousTreatment(boolean drywoodTermites_PreviousTreatment) {
		DrywoodTermites_PreviousTreatment = drywoodTermites_PreviousTreatment;
	}

	public boolean getFormosanTermites_ActiveInfestation() {
		return FormosanTermites_ActiveInfestation;
	}

	public void setFormosanTermites_ActiveInfestation(boolean formosanTermites_ActiveInfestation) {
		FormosanTermites_ActiveInfestation = formosanTermites_ActiveInfestation;
	}

	public boolean getFormosanTermites_PreviousInfestation() {
		return FormosanTermites_PreviousInfestation;
	}

	public void setFormosanTermites_PreviousInfestation(boolean formosanTermites_PreviousInfestation) {
		FormosanTermites_PreviousInfestation = formosanTermites_PreviousInfestation;
	}

	public boolean getFormosanTermites_PreviousTreatment() {
		return FormosanTermites_PreviousTreatment;
	}

	public void setFormosanTermites_PreviousTreatment(boolean formosanTermites_PreviousTreatment) {
		FormosanTermites_PreviousTreatment = formosanTermites_PreviousTreatment;
	}

	public boolean getCarpenterAnts_ActiveInfestation() {
		return CarpenterAnts_ActiveInfestation;
	}

	public void setCarpenterAnts_ActiveInfestation(boolean carpenterAnts_ActiveInfestation) {
		CarpenterAnts_ActiveInfestation = carpenterAnts_ActiveInfestation;
	}

	public boolean getCarpenterAnts_PreviousInfestation() {
		return CarpenterAnts_PreviousInfestation;
	}

	public void setCarpenterAnts_PreviousInfestation(boolean carpenterAnts_PreviousInfestation) {
		CarpenterAnts_PreviousInfestation = carpenterAnts_PreviousInfestation;
	}

	public boolean getCarpenterAnts_PreviousTreatment() {
		return CarpenterAnts_PreviousTreatment;
	}

	public void setCarpenterAnts_PreviousTreatment(boolean carpenterAnts_PreviousTreatment) {
		CarpenterAnts_PreviousTreatment = carpenterAnts_PreviousTreatment;
	}

	public boolean getOtherWoodDestroyingInsects_ActiveInfestation() {
		return OtherWoodDestroyingInsects_ActiveInfestation;
	}

	public void setOtherWoodDestroyingInsects_ActiveInfestation(boolean otherWoodDestroyingInsects_ActiveInfestation) {
		OtherWoodDestroyingInsects_ActiveInfestation = otherWoodDestroyingInsects_ActiveInfestation;
	}

	public boolean getOtherWoodDestroyingInsects_PreviousInfestation() {
		return OtherWoodDestroyingInsects_PreviousInfestation;
	}

	public void setOtherWoodDestroyingInsects_PreviousInfestation(
			boolean otherWoodDestroyingInsects_PreviousInfestation) {
		OtherWoodDestroyingInsects_PreviousInfestation = otherWoodDestroyingInsects_PreviousInfestation;
	}

	public boolean getOtherWoodDestroyingInsects_PreviousTreatment() {
		return OtherWoodDestroyingInsects_PreviousTreatment;
	}

	public void setOtherWoodDestroyingInsects_PreviousTreatment(
			boolean otherWoodDestroyingInsects_PreviousTreatment) {
		OtherWoodDestroyingInsects_PreviousTreatment = otherWoodDestroyingInsects_PreviousTreatment;
	}

	public String getInspectionRevealsVisibleEvidence_Specify() {
		return InspectionRevealsVisibleEvidence_Specify;
	}

	public void setInspectionRevealsVisibleEvidence_Specify(String inspectionRevealsVisibleEvidence_Specify) {
		InspectionRevealsVisibleEvidence_Specify = inspectionRevealsVisibleEvidence_Specify;
	}

	public String getExplanationOfSignsIOfPreviousTreatment() {
		return ExplanationOfSignsIOfPreviousTreatment;
	}

	public void setExplanationOfSignsIOfPreviousTreatment(String explanationOfSignsIOfPreviousTreatment) {
		ExplanationOfSignsIOfPreviousTreatment = explanationOfSignsIOfPreviousTreatment;
	}

	public String getVisibleEvidenceOf() {
		return VisibleEvidenceOf;
	}

	public void setVisibleEvidenceOf(String visibleEvidenceOf) {
		VisibleEvidenceOf = visibleEvidenceOf;
	}

	public String getVisibleEvidenceObesrvedAreas() {
		return VisibleEvidenceObesrvedAreas;
	}

	public void setVisibleEvidenceObesrvedAreas(String visibleEvidenceObesrvedAreas) {
		VisibleEvidenceObesrvedAreas = visibleEvidenceObesrvedAreas;
	}

	public boolean getMechanicallyCorrectedByInspectingCompany() {
		return MechanicallyCorrectedByInspectingCompany;
	}

	public void setMechanicallyCorrectedByInspectingCompany(boolean mechanicallyCorrectedByInspectingCompany) {
		MechanicallyCorrectedByInspectingCompany = mechanicallyCorrectedByInspectingCompany;
	}

	public String getMechanicallyCorrectedByInspectingCompany_Specify() {
		return MechanicallyCorrectedByInspectingCompany_Specify;
	}

	public void setMechanicallyCorrectedByInspectingCompany_Specify(
			String mechanicallyCorrectedByInspectingCompany_Specify) {
		MechanicallyCorrectedByInspectingCompany_Specify = mechanicallyCorrectedByInspectingCompany_Specify;
	}

	/**
	 * Returns only CorrectiveTreatment. Whether preventive treatment was recorded has to be read
	 * separately through isPreventiveTreatment.
	 */
	public boolean getCorrectiveTreatment() {
		return CorrectiveTreatment;
	}

	public void setCorrectiveTreatment(boolean correctiveTreatment) {
		CorrectiveTreatment = correctiveTreatment;
	}

	public String getPreventiveTreatment_Specify() {
		return PreventiveTreatment_Specify;
	}

	public void setPreventiveTreatment_Specify(String preventiveTreatment_Specify) {
		PreventiveTreatment_Specify = preventiveTreatment_Specify;
	}

	public String getTreatingforWoodDestroyingInsects() {
		return TreatingforWoodDestroyingInsects;
	}

	public void setTreatingforWoodDestroyingInsects(String treatingforWoodDestroyingInsects) {
		TreatingforWoodDestroyingInsects = treatingforWoodDestroyingInsects;
	}

	public boolean getTreatingforSubterraneanTermites_Partial() {
		return TreatingforSubterraneanTermites_Partial;
	}

	public void setTreatingforSubterraneanTermites_Partial(boolean treatingforSubterraneanTermites_Partial) {
		TreatingforSubterraneanTermites_Partial = treatingforSubterraneanTermites_Partial;
	}

	public boolean getTreatingforSubterraneanTermites_Spot() {
		return TreatingforSubterraneanTermites_Spot;
	}

	public void setTreatingforSubterraneanTermites_Spot(boolean treatingforSubterraneanTermites_Spot) {
		TreatingforSubterraneanTermites_Spot = treatingforSubterraneanTermites_Spot;
	}

	public boolean getTreatingforSubterraneanTermites_Bait() {
		return TreatingforSubterraneanTermites_Bait;
	}

	public void setTreatingforSubterraneanTermites_Bait(boolean treatingforSubterraneanTermites_Bait) {
		TreatingforSubterraneanTermites_Bait = treatingforSubterraneanTermites_Bait;
	}

	public boolean getTreatingforSubterraneanTermites_Other() {
		return TreatingforSubterraneanTermites_Other;
	}

	public void setTreatingforSubterraneanTermites_Other(boolean treatingforSubterraneanTermites_Other) {
		TreatingforSubterraneanTermites_Other = treatingforSubterraneanTermites_Other;
	}

	public boolean getTreatingforDrywoodTermites_Full() {
		return TreatingforDrywoodTermites_Full;
	}

	public void setTreatingforDrywoodTermites_Full(boolean treatingforDrywoodTermites_Full) {
		TreatingforDrywoodTermites_Full = treatingforDrywoodTermites_Full;
	}

	public boolean getTreatingforDrywoodTermites_Limited() {
		return TreatingforDrywoodTermites_Limited;
	}

	public void setTreatingforDrywoodTermites_Limited(boolean treatingforDrywoodTermites_Limited) {
		TreatingforDrywoodTermites_Limited = treatingforDrywoodTermites_Limited;
	}

	public String getDateOFTreatment_InspectingCompany() {
		return DateOFTreatment_InspectingCompany;
	}

	public void setDateOFTreatment_InspectingCompany(String dateOFTreatment_InspectingCompany) {
		DateOFTreatment_InspectingCompany = dateOFTreatment_InspectingCompany;
	}

	public String getCommonNameOfInsect() {
		return CommonNameOfInsect;
	}

	public void setCommonNameOfInsect(String commonNameOfInsect) {
		CommonNameOfInsect = commonNameOfInsect;
	}

	public String getNameOfPesticide_Bait_Or_Other() {
		return NameOfPesticide_Bait_Or_Other;
	}

	public void setNameOfPesticide_Bait_Or_Other(String nameOfPesticide_Bait_Or_Other) {
		NameOfPesticide_Bait_Or_Other = nameOfPesticide_Bait_Or_Other;
	}

	public boolean getCompanyContractOrWarranty_WoodDestroyingInsects() {
		return CompanyContractOrWarranty_WoodDestroyingInsects;
	}

	public void setCompanyContractOrWarranty_WoodDestroyingInsects(
			boolean companyContractOrWarranty_WoodDestroyingInsects) {
		CompanyContractOrWarranty_WoodDestroyingInsects = companyContractOrWarranty_WoodDestroyingInsects;
	}

	public String getListInsects() {
		return ListInsects;
	}

	public void setListInsects(String listInsects) {
		ListInsects = listInsects;
	}

	public String getBuyersInitials_SignaturePath_10B() {
		return BuyersInitials_SignaturePath_10B;
	}

	public void setBuyersInitials_SignaturePath_10B(String buyersInitials_SignaturePath_10B) {
		BuyersInitials_SignaturePath_10B = buyersInitials_SignaturePath_10B;
	}

	public String getSpecifys_TexasOffiicial_WoodDestroyingInsect() {
		return Specifys_TexasOffiicial_WoodDestroyingInsect;
	}

	public void setSpecifys_TexasOffiicial_WoodDestroyingInsect(
			String specifys_TexasOffiicial_WoodDestroyingInsect) {
		Specifys_TexasOffiicial_WoodDestroyingInsect = specifys_TexasOffiicial_WoodDestroyingInsect;
	}

	public String getGraphPath__TexasOffiicial_WoodDestroyingInsect() {
		return GraphPath__TexasOffiicial_WoodDestroyingInsect;
	}

	public void setGraphPath__TexasOffiicial_WoodDestroyingInsect(
			String graphPath__TexasOffiicial_WoodDestroyingInsect) {
		GraphPath__TexasOffiicial_WoodDestroyingInsect = graphPath__TexasOffiicial_WoodDestroyingInsect;
	}

	public String getAdditionalComments_TexasOffiicial_WoodDestroyingInsect() {
		return AdditionalComments_TexasOffiicial_WoodDestroyingInsect;
	}

	public void setAdditionalComments_TexasOffiicial_WoodDestroyingInsect(
			String additionalComments_TexasOffiicial_WoodDestroyingInsect) {
		AdditionalComments_TexasOffiicial_WoodDestroyingInsect = additionalComments_TexasOffiicial_WoodDestroyingInsect;
	}

	public String getInspector_SignaturePath() {
		return Inspector_SignaturePath;
	}

	public void setInspector_SignaturePath(String inspector_SignaturePath) {
		Inspector_SignaturePath = inspector_SignaturePath;
	}

	public String getCertifiedApplicator_SignaturePath() {
		return CertifiedApplicator_SignaturePath;
	}

	public void setCertifiedApplicator_SignaturePath(String certifiedApplicator_SignaturePath) {
		CertifiedApplicator_SignaturePath = certifiedApplicator_SignaturePath;
	}

	public String getCertifiedApplicator_LicenseNumber() {
		return CertifiedApplicator_LicenseNumber;
	}

	public void setCertifiedApplicator_LicenseNumber(String certifiedApplicator_LicenseNumber) {
		CertifiedApplicator_LicenseNumber = certifiedApplicator_LicenseNumber;
	}

	public boolean getElectricBreakerBox_12A() {
		return ElectricBreakerBox_12A;
	}

	public void setElectricBreakerBox_12A(boolean electricBreakerBox_12A) {
		ElectricBreakerBox_12A = electricBreakerBox_12A;
	}

	public boolean getWaterHeaterCloset_12A() {
		return WaterHeaterCloset_12A;
	}

	public void setWaterHeaterCloset_12A(boolean waterHeaterCloset_12A) {
		WaterHeaterCloset_12A = waterHeaterCloset_12A;
	}

	public boolean getBathTrapAccess_12A() {
		return BathTrapAccess_12A;
	}

	public void setBathTrapAccess_12A(boolean bathTrapAccess_12A) {
		BathTrapAccess_12A = bathTrapAccess_12A;
	}

	public boolean getBeneathTheKitchenSink_12A() {
		return BeneathTheKitchenSink_12A;
	}

	public void setBeneathTheKitchenSink_12A(boolean beneathTheKitchenSink_12A) {
		BeneathTheKitchenSink_12A = beneathTheKitchenSink_12A;
	}

	public String getDatePosted_12B() {
		return DatePosted_12B;
	}

	public void setDatePosted_12B(String datePosted_12B) {
		DatePosted_12B = datePosted_12B;
	}

	/**
	 * Can return null on an instance whose setter was never called, unlike the other String
	 * getters, which return "" until overwritten.
	 */
	public String getListNoOfPages() {
		return ListNoOfPages;
	}

	/**
	 * Accepts null or "" alike. After a set, a caller cannot tell whether a null came from the
	 * missing initializer or from an explicit setListNoOfPages(null).
	 */
	public void setListNoOfPages(String listNoOfPages) {
		ListNoOfPages = listNoOfPages;
	}

	public String getSignatureOfPurchaserOfProperty_SignaturePath() {
		return SignatureOfPurchaserOfProperty_SignaturePath;
	}

	public void setSignatureOfPurchaserOfProperty_SignaturePath(
			String signatureOfPurchaserOfProperty_SignaturePath) {
		SignatureOfPurchaserOfProperty_SignaturePath = signatureOfPurchaserOfProperty_SignaturePath;
	}

	public String getDateOfPurchaserOfProperty() {
		return DateOfPurchaserOfProperty;
	}

	public void setDateOfPurchaserOfProperty(String dateOfPurchaserOfProperty) {
		DateOfPurchaserOfProperty = dateOfPurchaserOfProperty;
	}

	
	
	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	/**
	 * Returns 0 for a fresh instance. That value is indistinguishable from a caller that set 0 on
	 * purpose.
	 */
	public int getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(int createdBy) {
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

	/**
	 * Stores the String as given. Because CreatedBy is an int, code that copies one audit user
	 * field into the other has to convert between int and String.
	 */
	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}
	
	
}
