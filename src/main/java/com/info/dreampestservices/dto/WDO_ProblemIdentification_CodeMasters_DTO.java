/*
 * Describes one code master entry for a branch: code name and id, finding and recommendation text,
 * fill-in help for the recommendation, a pricing description and a boolean active flag. Values
 * pass through getter and setter pairs unchecked, and toString prints every field except
 * RecommendationFillInHelp.
 */
package com.info.dreampestservices.dto;

public class WDO_ProblemIdentification_CodeMasters_DTO {
	private String PricingDescription;
	private String CodeName;
	private String CodeMasterId;
	/**
	 * IsActive is a primitive boolean, so it defaults to false and can never be null, unlike the
	 * String fields.
	 */
	private boolean IsActive;
	private String Finding;
	private String BranchId;
	private String Recommendation;
	private String RecommendationFillInHelp;

	public String getRecommendationFillInHelp() {
		return RecommendationFillInHelp;
	}

	/**
	 * The parameter is lowercase, so the field is assigned without this.; the other setters share
	 * the field's name and need this. to reach it.
	 */
	public void setRecommendationFillInHelp(String recommendationFillInHelp) {
		RecommendationFillInHelp = recommendationFillInHelp;
	}

	public String getPricingDescription() {
		return PricingDescription;
	}

	public void setPricingDescription(String PricingDescription) {
		this.PricingDescription = PricingDescription;
	}

	public String getCodeName() {
		return CodeName;
	}

	public void setCodeName(String CodeName) {
		this.CodeName = CodeName;
	}

	public String getCodeMasterId() {
		return CodeMasterId;
	}

	public void setCodeMasterId(String CodeMasterId) {
		this.CodeMasterId = CodeMasterId;
	}

	public boolean getIsActive() {
		return IsActive;
	}

	public void setIsActive(boolean IsActive) {
		this.IsActive = IsActive;
	}

	public String getFinding() {
		return Finding;
	}

	public void setFinding(String Finding) {
		this.Finding = Finding;
	}

	public String getBranchId() {
		return BranchId;
	}

	public void setBranchId(String BranchId) {
		this.BranchId = BranchId;
	}

	public String getRecommendation() {
		return Recommendation;
	}

	public void setRecommendation(String Recommendation) {
		this.Recommendation = Recommendation;
	}

	@Override
	public String toString() {
		return "ClassPojo [PricingDescription = " + PricingDescription + ", CodeName = " + CodeName + ", CodeMasterId = " + CodeMasterId + ", IsActive = " + IsActive + ", Finding = " + Finding + ", BranchId = " + BranchId + ", Recommendation = " + Recommendation + "]";
	}
}
