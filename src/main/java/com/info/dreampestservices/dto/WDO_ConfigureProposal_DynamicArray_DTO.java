/*
 * Holds one proposal entry as plain mutable state: finding and recommendation text and ids,
 * workorder and audit strings, a few flags, and one nested pricing record. Nothing is computed or
 * checked. Each setter stores its argument as given and each getter returns the stored field, so
 * null, empty or duplicate values pass straight through. The pricing record is an inner class, so
 * it can only be created through an existing outer instance and then attached with its setter.
 * Both classes provide a toString that concatenates selected fields for logging.
 */
package com.info.dreampestservices.dto;

public class WDO_ConfigureProposal_DynamicArray_DTO {

	/**
	 * Most values are kept as raw strings, including flags such as IsChanged, IsActive and
	 * IsLeadTest and both dates. Nothing here parses or validates them, so their format depends
	 * entirely on whoever fills the object.
	 */
	private String CreatedBy;
	private String IsChanged;
	private String IsActive;
	private String WorkorderId;
	private String ModifiedDate;
	private String ModifiedBy;
	private String RecommendationCode;
	private String Recommendation;
	/**
	 * This is one of two primitive flags in the outer class; it starts as false, while the string
	 * fields start as null.
	 */
	private boolean IsAddToAgreement;
	private String IsLeadTest;
	private String SubsectionCode;
	private String FindingFillIn;
	private String Finding;
	private String CreatedDate;
	private String RecommendationFillIn;
	private String IssuesCode;
	private String Infestation;
	private String ProblemIdentificationId;
	private String ProposalDescription;
	private boolean IsBuildingPermit;
	private String MobileId;
	private String SubsectionCodeId;
	private String RecommendationCodeId;

	public String getSubsectionCodeId() {
		return SubsectionCodeId;
	}

	public void setSubsectionCodeId(String subsectionCodeId) {
		SubsectionCodeId = subsectionCodeId;
	}

	public String getRecommendationCodeId() {
		return RecommendationCodeId;
	}

	public void setRecommendationCodeId(String recommendationCodeId) {
		RecommendationCodeId = recommendationCodeId;
	}

	public String getMobileId() {
		return MobileId;
	}

	public void setMobileId(String mobileId) {
		MobileId = mobileId;
	}

	/**
	 * This field is declared between the accessors and is typed as the inner class below; it stays
	 * null until its setter is called. The field and the type can share one name because Java
	 * keeps fields and types in separate namespaces.
	 */
	private WoWdoProblemIdentificationPricingExtSerDc WoWdoProblemIdentificationPricingExtSerDc;

	public WoWdoProblemIdentificationPricingExtSerDc getWoWdoProblemIdentificationPricingExtSerDc() {
		return WoWdoProblemIdentificationPricingExtSerDc;
	}

	/**
	 * Only the reference is stored, so later changes made through that pricing object are also
	 * visible through this one.
	 */
	public void setWoWdoProblemIdentificationPricingExtSerDc(
			WoWdoProblemIdentificationPricingExtSerDc woWdoProblemIdentificationPricingExtSerDc) {
		WoWdoProblemIdentificationPricingExtSerDc = woWdoProblemIdentificationPricingExtSerDc;
	}

	/**
	 * This is the only accessor pair for IsBuildingPermit, and toString leaves this flag out.
	 */
	public boolean isBuildingPermit() {
		return IsBuildingPermit;
	}

	public void setBuildingPermit(boolean isBuildingPermit) {
		IsBuildingPermit = isBuildingPermit;
	}

	/**
	 * isAddToAgreement here and getIsAddToAgreement further down read the same field, and both
	 * setters write it, so the two namings can never disagree.
	 */
	public boolean isAddToAgreement() {
		return IsAddToAgreement;
	}

	public void setAddToAgreement(boolean isAddToAgreement) {
		IsAddToAgreement = isAddToAgreement;
	}

	public String getProposalDescription() {
		return ProposalDescription;
	}

	public void setProposalDescription(String proposalDescription) {
		ProposalDescription = proposalDescription;
	}

	/**
	 * GeneralNoteId and GeneralNotes, like ProposalDescription, MobileId and IsBuildingPermit, are
	 * not printed by toString.
	 */
	private String GeneralNoteId;
	private String GeneralNotes;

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

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}

	/**
	 * IsChanged and IsActive are strings in this class and have no boolean form, so callers must
	 * compare them as text.
	 */
	public String getIsChanged() {
		return IsChanged;
	}

	public void setIsChanged(String isChanged) {
		IsChanged = isChanged;
	}

	public String getIsActive() {
		return IsActive;
	}

	public void setIsActive(String isActive) {
		IsActive = isActive;
	}

	public String getWorkorderId() {
		return WorkorderId;
	}

	public void setWorkorderId(String workorderId) {
		WorkorderId = workorderId;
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

	public String getRecommendationCode() {
		return RecommendationCode;
	}

	public void setRecommendationCode(String recommendationCode) {
		RecommendationCode = recommendationCode;
	}

	public String getRecommendation() {
		return Recommendation;
	}

	public void setRecommendation(String recommendation) {
		Recommendation = recommendation;
	}

	/**
	 * This is a second accessor pair for IsAddToAgreement; it reads and writes the same field as
	 * isAddToAgreement and setAddToAgreement above.
	 */
	public boolean getIsAddToAgreement() {
		return IsAddToAgreement;
	}

	public void setIsAddToAgreement(boolean isAddToAgreement) {
		IsAddToAgreement = isAddToAgreement;
	}

	public String getIsLeadTest() {
		return IsLeadTest;
	}

	public void setIsLeadTest(String isLeadTest) {
		IsLeadTest = isLeadTest;
	}

	public String getSubsectionCode() {
		return SubsectionCode;
	}

	public void setSubsectionCode(String subsectionCode) {
		SubsectionCode = subsectionCode;
	}

	public String getFindingFillIn() {
		return FindingFillIn;
	}

	public void setFindingFillIn(String findingFillIn) {
		FindingFillIn = findingFillIn;
	}

	public String getFinding() {
		return Finding;
	}

	public void setFinding(String finding) {
		Finding = finding;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public String getProblemIdentificationId() {
		return ProblemIdentificationId;
	}

	public void setProblemIdentificationId(String problemIdentificationId) {
		ProblemIdentificationId = problemIdentificationId;
	}

	public String getRecommendationFillIn() {
		return RecommendationFillIn;
	}

	public void setRecommendationFillIn(String recommendationFillIn) {
		RecommendationFillIn = recommendationFillIn;
	}

	public String getIssuesCode() {
		return IssuesCode;
	}

	public void setIssuesCode(String issuesCode) {
		IssuesCode = issuesCode;
	}

	public String getInfestation() {
		return Infestation;
	}

	public void setInfestation(String infestation) {
		Infestation = infestation;
	}

	/**
	 * Joins fields in a fixed order under the label ClassPojo; unset strings print as null. The
	 * nested record is rendered through its own toString, or as null when unset. For example, with
	 * only WorkorderId set to "7", the output contains "WorkorderId = 7" and every other string
	 * shows null.
	 */
	@Override
	public String toString() {
		return "ClassPojo [WoWdoProblemIdentificationPricingExtSerDc = " + WoWdoProblemIdentificationPricingExtSerDc
				+ ", CreatedBy = " + CreatedBy + ", IsChanged = " + IsChanged + ", IsActive = " + IsActive
				+ ", SubsectionCodeId = " + SubsectionCodeId + ", RecommendationCodeId = " + RecommendationCodeId
				+ ", WorkorderId = " + WorkorderId + ", ModifiedDate = " + ModifiedDate + ", ModifiedBy = "
				+ ModifiedBy + ", RecommendationCode = " + RecommendationCode + ", Recommendation = " + Recommendation
				+ ", IsAddToAgreement = " + IsAddToAgreement + ", IsLeadTest = " + IsLeadTest + ", SubsectionCode = "
				+ SubsectionCode + ", FindingFillIn = " + FindingFillIn + ", Finding = " + Finding + ", CreatedDate = "
				+ CreatedDate + ", ProblemIdentificationId = " + ProblemIdentificationId + ", RecommendationFillIn = "
				+ RecommendationFillIn + ", IssuesCode = " + IssuesCode + ", Infestation = " + Infestation + "]";
	}

	/**
	 * Holds the pricing values for one problem entry as strings, plus three boolean flags. As a
	 * non-static inner class it carries a hidden reference to an outer object, so it must be
	 * created as outer.new WoWdoProblemIdentificationPricingExtSerDc(). No total is derived from
	 * the other fields.
	 */
	public class WoWdoProblemIdentificationPricingExtSerDc {
		/**
		 * Discount is text, while IsDiscount below is a separate boolean; nothing here keeps the
		 * two consistent.
		 */
		private String Discount;
		private String CreatedBy;
		private String Hours;
		private String SubFee;
		private String CubicFt;
		private String IsActive;
		private boolean IsBidOnRequest;
		private boolean IsCalculate;
		private boolean IsDiscount;

		public boolean isDiscount() {
			return IsDiscount;
		}

		/**
		 * This is the boolean overload of setDiscount, and it sets IsDiscount. setDiscount(String)
		 * further down sets Discount instead. Java chooses the overload by argument type, so
		 * setDiscount(true) and setDiscount("10") change different fields.
		 */
		public void setDiscount(boolean isDiscount) {
			IsDiscount = isDiscount;
		}

		public boolean isBidOnRequest() {
			return IsBidOnRequest;
		}

		public void setBidOnRequest(boolean isBidOnRequest) {
			IsBidOnRequest = isBidOnRequest;
		}

		public boolean isCalculate() {
			return IsCalculate;
		}

		public void setCalculate(boolean isCalculate) {
			IsCalculate = isCalculate;
		}

		public String getDiscount() {
			return Discount;
		}

		public void setDiscount(String discount) {
			Discount = discount;
		}

		public String getCreatedBy() {
			return CreatedBy;
		}

		public void setCreatedBy(String createdBy) {
			CreatedBy = createdBy;
		}

		public String getHours() {
			return Hours;
		}

		public void setHours(String hours) {
			Hours = hours;
		}

		public String getSubFee() {
			return SubFee;
		}

		public void setSubFee(String subFee) {
			SubFee = subFee;
		}

		public String getCubicFt() {
			return CubicFt;
		}

		public void setCubicFt(String cubicFt) {
			CubicFt = cubicFt;
		}

		public String getIsActive() {
			return IsActive;
		}

		public void setIsActive(String isActive) {
			IsActive = isActive;
		}

		/**
		 * These are all strings with no numeric handling, so SubTotal and Total are stored exactly
		 * as supplied.
		 */
		private String Materials;
		private String ModifiedDate;
		private String ModifiedBy;
		private String SubTotal;
		private String LinearFtDrilledConcrete;
		private String ProblemIdentificationPricingId;
		private String LinearFtSoilTreatment;
		private String Total;
		private String CreatedDate;
		private String ProblemIdentificationId;

		public String getMaterials() {
			return Materials;
		}

		public void setMaterials(String materials) {
			Materials = materials;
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

		public String getSubTotal() {
			return SubTotal;
		}

		public void setSubTotal(String subTotal) {
			SubTotal = subTotal;
		}

		public String getLinearFtDrilledConcrete() {
			return LinearFtDrilledConcrete;
		}

		public void setLinearFtDrilledConcrete(String linearFtDrilledConcrete) {
			LinearFtDrilledConcrete = linearFtDrilledConcrete;
		}

		public String getProblemIdentificationPricingId() {
			return ProblemIdentificationPricingId;
		}

		public void setProblemIdentificationPricingId(String problemIdentificationPricingId) {
			ProblemIdentificationPricingId = problemIdentificationPricingId;
		}

		public String getLinearFtSoilTreatment() {
			return LinearFtSoilTreatment;
		}

		public void setLinearFtSoilTreatment(String linearFtSoilTreatment) {
			LinearFtSoilTreatment = linearFtSoilTreatment;
		}

		public String getTotal() {
			return Total;
		}

		public void setTotal(String total) {
			Total = total;
		}

		public String getCreatedDate() {
			return CreatedDate;
		}

		public void setCreatedDate(String createdDate) {
			CreatedDate = createdDate;
		}

		public String getProblemIdentificationId() {
			return ProblemIdentificationId;
		}

		public void setProblemIdentificationId(String problemIdentificationId) {
			ProblemIdentificationId = problemIdentificationId;
		}

		/**
		 * This is a second accessor pair for IsDiscount, matching isDiscount and
		 * setDiscount(boolean) above.
		 */
		public boolean getIsDiscount() {
			return IsDiscount;
		}

		public void setIsDiscount(boolean isDiscount) {
			IsDiscount = isDiscount;
		}

		/**
		 * Prints every string field and IsDiscount in declaration order; IsBidOnRequest and
		 * IsCalculate are left out, and unset strings show as null.
		 */
		@Override
		public String toString() {
			return "ClassPojo [Discount = " + Discount + ", CreatedBy = " + CreatedBy + ", Hours = " + Hours
					+ ", SubFee = " + SubFee + ", CubicFt = " + CubicFt + ", IsActive = " + IsActive + ", Materials = "
					+ Materials + ", ModifiedDate = " + ModifiedDate + ", ModifiedBy = " + ModifiedBy + ", SubTotal = "
					+ SubTotal + ", LinearFtDrilledConcrete = " + LinearFtDrilledConcrete
					+ ", ProblemIdentificationPricingId = " + ProblemIdentificationPricingId
					+ ", LinearFtSoilTreatment = " + LinearFtSoilTreatment + ", Total = " + Total + ", CreatedDate = "
					+ CreatedDate + ", ProblemIdentificationId = " + ProblemIdentificationId + ", IsDiscount = "
					+ IsDiscount + "]";
		}
	}
}
