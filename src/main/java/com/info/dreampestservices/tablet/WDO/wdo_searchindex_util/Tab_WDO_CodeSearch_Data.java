/*
 * Holds one row of the code search list: either a header row that carries only an index label, or
 * a code entry with its code name, finding, recommendation and related fields.
 * Tab_WDO_CodeSearch_DataAdapter reads the index to pick the row layout. It also shows the code
 * name, finding and recommendation, and changes the favorite flag from its checkbox. The class is
 * Serializable, so instances can be written with standard Java serialization.
 */
package com.info.dreampestservices.tablet.WDO.wdo_searchindex_util;

import java.io.Serializable;

public class Tab_WDO_CodeSearch_Data implements Serializable {

    /**
     * A non-null index makes the adapter draw this object as a header row showing that text
     * instead of a code entry.
     */
    private String index;
    private String PricingDescription,CodeName,CodeMasterId,  Finding,  BranchId,  Recommendation,  RecommendationFillInHelp;
    /**
     * IsFavorite starts false and is changed in place by the adapter's checkbox listener, so the
     * list item object itself keeps the user's choice.
     */
    private boolean IsActive,IsFavorite;

    public boolean isFavorite() {
        return IsFavorite;
    }

    public void setFavorite(boolean favorite) {
        IsFavorite = favorite;
    }

    public Tab_WDO_CodeSearch_Data( ) {
        // Constructor
    }


    /**
     * Sets every field except index and IsFavorite, which stay null and false, so objects built
     * here are drawn as code rows.
     */
    public Tab_WDO_CodeSearch_Data(String PricingDescription, String CodeName, String CodeMasterId, boolean IsActive, String Finding, String BranchId, String Recommendation, String RecommendationFillInHelp) {
        this.PricingDescription = PricingDescription;
        this.CodeName = CodeName;
        this.CodeMasterId = CodeMasterId;
        this.IsActive = IsActive;
        this.Finding = Finding;
        this.BranchId = BranchId;
        this.Recommendation = Recommendation;
        this.RecommendationFillInHelp = RecommendationFillInHelp;

    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getPricingDescription() {
        return PricingDescription;
    }

    public void setPricingDescription(String pricingDescription) {
        PricingDescription = pricingDescription;
    }

    public String getCodeName() {
        return CodeName;
    }

    public void setCodeName(String codeName) {
        CodeName = codeName;
    }

    public String getCodeMasterId() {
        return CodeMasterId;
    }

    public void setCodeMasterId(String codeMasterId) {
        CodeMasterId = codeMasterId;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public String getFinding() {
        return Finding;
    }

    public void setFinding(String finding) {
        Finding = finding;
    }

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public String getRecommendation() {
        return Recommendation;
    }

    public void setRecommendation(String recommendation) {
        Recommendation = recommendation;
    }

    public String getRecommendationFillInHelp() {
        return RecommendationFillInHelp;
    }

    public void setRecommendationFillInHelp(String recommendationFillInHelp) {
        RecommendationFillInHelp = recommendationFillInHelp;
    }
}
