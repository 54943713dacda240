/*
 * Carries one problem identification on a work order: subsection and recommendation codes with
 * their ids, finding and recommendation text with their fill-ins, issue code, infestation,
 * proposal description, general note, resolved date, and flags for changed, active, add to
 * agreement, building permit and resolved. Every field is a private member reached through getters
 * and setters that neither check nor convert. The changed, active and lead-test fields each have
 * two accessor pairs over one field, so mixing the pairs reads and writes the same value. toString
 * covers the first nineteen fields declared and leaves out the later ones.
 */
package com.info.dreampestservices.dto;

public class WDO_ProblemIdentification_DTO {
	private String CreatedBy;
	/**
	 * IsChanged is read by both isChanged and getIsChanged and written by setChanged and
	 * setIsChanged; all four touch this single field.
	 */
	private boolean IsChanged;
	private boolean IsActive;
	private String SubsectionCodeId;
	private String RecommendationCodeId;
	private String WorkorderId;
	private String ModifiedDate;
	private String ModifiedBy;
	private String RecommendationCode;
	private String Recommendation;
	/**
	 * IsLeadTest is a String, not a boolean, so both of its getters return text and a null stands
	 * for no value; callers cannot use it directly as a condition.
	 */
	private String IsLeadTest;
	private String SubsectionCode;
	private String FindingFillIn;
	private String Finding;
	private String CreatedDate;
	private String ProblemIdentificationId;
	private String RecommendationFillIn;
	private String IssuesCode;
	private String Infestation;

	/**
	 * Fields from MobileId down are absent from toString, so logs of this object do not show them.
	 */
	private String MobileId;

	private boolean IsAddToAgreement;
	/**
	 * ProposalDescription, GeneralNoteId and GeneralNotes have setters with lowercase parameters,
	 * so they assign the field without this.
	 */
	private String ProposalDescription;

	private String GeneralNoteId;
	private String GeneralNotes;

	private boolean IsBuildingPermit;

	/**
	 * IsResolved and ResolvedDate have separate setters; setting one leaves the other as it was.
	 */
	private boolean IsResolved;
	private String ResolvedDate;

	public String getResolvedDate() {
		return ResolvedDate;
	}

	public void setResolvedDate(String resolvedDate) {
		ResolvedDate = resolvedDate;
	}

	public boolean isResolved() {
		return IsResolved;
	}

	public void setResolved(boolean resolved) {
		IsResolved = resolved;
	}


	public String getProposalDescription() {
		return ProposalDescription;
	}

	public void setProposalDescription(String proposalDescription) {
		ProposalDescription = proposalDescription;
	}

	public String getGeneralNoteId() {
		return GeneralNoteId;
	}

	public void setGeneralNoteId(String generalNoteId) {
		GeneralNoteId = generalNoteId;
	}

	public String getGeneralNotes() {
		return GeneralNotes;
	}

	public void setGeneralNotes(String generalNotes) {
		GeneralNotes = generalNotes;
	}

	public boolean isBuildingPermit() {
		return IsBuildingPermit;
	}

	public void setBuildingPermit(boolean buildingPermit) {
		IsBuildingPermit = buildingPermit;
	}


	public String getMobileId() {
		return MobileId;
	}

	public void setMobileId(String mobileId) {
		MobileId = mobileId;
	}

	public boolean isChanged() {
		return IsChanged;
	}

	public void setChanged(boolean changed) {
		IsChanged = changed;
	}

	public boolean isActive() {
		return IsActive;
	}

	public void setActive(boolean active) {
		IsActive = active;
	}

	/**
	 * Returns the same String field as getIsLeadTest; setLeadTest and setIsLeadTest both write it.
	 */
	public String isLeadTest() {
		return IsLeadTest;
	}

	public void setLeadTest(String leadTest) {
		IsLeadTest = leadTest;
	}

	/**
	 * IsAddToAgreement and IsBuildingPermit each have only the is/set pair, and as primitives they
	 * start false until set.
	 */
	public boolean isAddToAgreement() {
		return IsAddToAgreement;
	}

	public void setAddToAgreement(boolean addToAgreement) {
		IsAddToAgreement = addToAgreement;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String CreatedBy) {
		this.CreatedBy = CreatedBy;
	}

	public boolean getIsChanged() {
		return IsChanged;
	}

	public void setIsChanged(boolean IsChanged) {
		this.IsChanged = IsChanged;
	}

	public boolean getIsActive() {
		return IsActive;
	}

	public void setIsActive(boolean IsActive) {
		this.IsActive = IsActive;
	}

	public String getSubsectionCodeId() {
		return SubsectionCodeId;
	}

	public void setSubsectionCodeId(String SubsectionCodeId) {
		this.SubsectionCodeId = SubsectionCodeId;
	}

	public String getRecommendationCodeId() {
		return RecommendationCodeId;
	}

	public void setRecommendationCodeId(String RecommendationCodeId) {
		this.RecommendationCodeId = RecommendationCodeId;
	}

	public String getWorkorderId() {
		return WorkorderId;
	}

	public void setWorkorderId(String WorkorderId) {
		this.WorkorderId = WorkorderId;
	}

	public String getModifiedDate() {
		return ModifiedDate;
	}

	public void setModifiedDate(String ModifiedDate) {
		this.ModifiedDate = ModifiedDate;
	}

	public String getModifiedBy() {
		return ModifiedBy;
	}

	public void setModifiedBy(String ModifiedBy) {
		this.ModifiedBy = ModifiedBy;
	}

	public String getRecommendationCode() {
		return RecommendationCode;
	}

	public void setRecommendationCode(String RecommendationCode) {
		this.RecommendationCode = RecommendationCode;
	}

	public String getRecommendation() {
		return Recommendation;
	}

	public void setRecommendation(String Recommendation) {
		this.Recommendation = Recommendation;
	}

	public String getIsLeadTest() {
		return IsLeadTest;
	}

	public void setIsLeadTest(String IsLeadTest) {
		this.IsLeadTest = IsLeadTest;
	}

	public String getSubsectionCode() {
		return SubsectionCode;
	}

	public void setSubsectionCode(String SubsectionCode) {
		this.SubsectionCode = SubsectionCode;
	}

	public String getFindingFillIn() {
		return FindingFillIn;
	}

	public void setFindingFillIn(String FindingFillIn) {
		this.FindingFillIn = FindingFillIn;
	}

	public String getFinding() {
		return Finding;
	}

	public void setFinding(String Finding) {
		this.Finding = Finding;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String CreatedDate) {
		this.CreatedDate = CreatedDate;
	}

	public String getProblemIdentificationId() {
		return ProblemIdentificationId;
	}

	public void setProblemIdentificationId(String ProblemIdentificationId) {
		this.ProblemIdentificationId = ProblemIdentificationId;
	}

	public String getRecommendationFillIn() {
		return RecommendationFillIn;
	}

	public void setRecommendationFillIn(String RecommendationFillIn) {
		this.RecommendationFillIn = RecommendationFillIn;
	}

	public String getIssuesCode() {
		return IssuesCode;
	}

	public void setIssuesCode(String IssuesCode) {
		this.IssuesCode = IssuesCode;
	}

	public String getInfestation() {
		return Infestation;
	}

	public void setInfestation(String Infestation) {
		this.Infestation = Infestation;
	}

	@Override
	public String toString() {
		// Booleans print as true or false and null Strings as null through concatenation; the
		// ClassPojo prefix is fixed text, not the class name.
		return "ClassPojo [CreatedBy = " + CreatedBy + ", IsChanged = " + IsChanged + ", IsActive = " + IsActive + ", SubsectionCodeId = " + SubsectionCodeId + ", RecommendationCodeId = " + RecommendationCodeId + ", WorkorderId = " + WorkorderId + ", ModifiedDate = " + ModifiedDate + ", ModifiedBy = " + ModifiedBy + ", RecommendationCode = " + RecommendationCode + ", Recommendation = " + Recommendation + ", IsLeadTest = " + IsLeadTest + ", SubsectionCode = " + SubsectionCode + ", FindingFillIn = " + FindingFillIn + ", Finding = " + Finding + ", CreatedDate = " + CreatedDate + ", ProblemIdentificationId = " + ProblemIdentificationId + ", RecommendationFillIn = " + RecommendationFillIn + ", IssuesCode = " + IssuesCode + ", Infestation = " + Infestation + "]";
	}
}
