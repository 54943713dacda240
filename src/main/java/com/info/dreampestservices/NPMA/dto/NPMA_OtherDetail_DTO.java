/*
 * Carries the free-text and yes/no findings of one inspection for a work order. Most findings come
 * as a boolean flag paired with a String that describes it. Examples are live insects, dead
 * insects, visible damage, a recommended treatment and no treatment recommended. The class keeps
 * no rule tying a flag to its text: each setter writes only its own field, so a caller can set a
 * description while its flag stays false, or the reverse. Location lists, the repair text and
 * audit fields complete the record.
 */
package com.info.dreampestservices.NPMA.dto;

public class NPMA_OtherDetail_DTO {

    private String WoNPMAInspectionOtherDetailId;
    private String CreatedBy;
    /**
     * Defaults to false on a new instance and pairs with LiveInsectDescriptionAndLocation; setting
     * one never changes the other.
     */
    private boolean IsLiveInsect;
    /**
     * This text and the IsNoTreatmentRecommended flag are stored independently, so an empty or
     * null description is allowed even when the flag is true.
     */
    private String NoTreatmentRecommendedDescription;
    private boolean IsDeadInsect;
    private String WorkorderId;
    /**
     * A separate flag with no matching description field of its own in this class.
     */
    private boolean IsVisibleEvidence;
    /**
     * Both IsRecommendTreatment and IsNoTreatmentRecommended are plain booleans with separate
     * setters, so nothing stops both being true or both false at once; a caller that needs exactly
     * one must enforce it.
     */
    private boolean IsRecommendTreatment;
    private String ModifiedDate;
    private String ModifiedBy;
    /**
     * Pairs with IsDeadInsect; the accessor names copy this field's spelling, so renaming the
     * field without renaming getDeadInsectDecriptionAndLocation and its setter breaks any code
     * calling them.
     */
    private String DeadInsectDecriptionAndLocation;
    private String LocationListOfVisibleAndHiddenDamage;
    private boolean IsNoTreatmentRecommended;
    /**
     * Defaults to false, so an instance built without calling setInspectorMakeCompleteInspection
     * reads as an incomplete inspection.
     */
    private boolean IsInspectorMakeCompleteInspection;
    /**
     * Pairs with IsVisibleDemage, and like the other pairs the two are set separately.
     */
    private String VisibleDemageDescriptionAndLocation;
    private String LocationListOfInfestation;
    /**
     * Free text with no length or content limit in this class; null is returned until it is set.
     */
    private String RepairToBeDone;
    private String LiveInsectDescriptionAndLocation;
    private String CreatedDate;
    private boolean IsVisibleDemage;
    private String RecommendTreatmentDescription;

    public String getWoNPMAInspectionOtherDetailId() {
        return WoNPMAInspectionOtherDetailId;
    }

    public void setWoNPMAInspectionOtherDetailId(String value) {
        this.WoNPMAInspectionOtherDetailId = value;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String value) {
        this.CreatedBy = value;
    }

    /**
     * The "Is" prefix of each boolean field is dropped from its accessors, so IsLiveInsect is read
     * with isLiveInsect and written with setLiveInsect.
     */
    public boolean isLiveInsect() {
        return IsLiveInsect;
    }

    public void setLiveInsect(boolean value) {
        this.IsLiveInsect = value;
    }

    public String getNoTreatmentRecommendedDescription() {
        return NoTreatmentRecommendedDescription;
    }

    public void setNoTreatmentRecommendedDescription(String value) {
        this.NoTreatmentRecommendedDescription = value;
    }

    public boolean isDeadInsect() {
        return IsDeadInsect;
    }

    public void setDeadInsect(boolean value) {
        this.IsDeadInsect = value;
    }

    public String getWorkorderId() {
        return WorkorderId;
    }

    public void setWorkorderId(String value) {
        this.WorkorderId = value;
    }

    public boolean isVisibleEvidence() {
        return IsVisibleEvidence;
    }

    public void setVisibleEvidence(boolean value) {
        this.IsVisibleEvidence = value;
    }

    public boolean isRecommendTreatment() {
        return IsRecommendTreatment;
    }

    public void setRecommendTreatment(boolean value) {
        this.IsRecommendTreatment = value;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String value) {
        this.ModifiedDate = value;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String value) {
        this.ModifiedBy = value;
    }

    public String getDeadInsectDecriptionAndLocation() {
        return DeadInsectDecriptionAndLocation;
    }

    public void setDeadInsectDecriptionAndLocation(String value) {
        this.DeadInsectDecriptionAndLocation = value;
    }

    public String getLocationListOfVisibleAndHiddenDamage() {
        return LocationListOfVisibleAndHiddenDamage;
    }

    public void setLocationListOfVisibleAndHiddenDamage(String value) {
        this.LocationListOfVisibleAndHiddenDamage = value;
    }

    public boolean isNoTreatmentRecommended() {
        return IsNoTreatmentRecommended;
    }

    public void setNoTreatmentRecommended(boolean value) {
        this.IsNoTreatmentRecommended = value;
    }

    public boolean isInspectorMakeCompleteInspection() {
        return IsInspectorMakeCompleteInspection;
    }

    public void setInspectorMakeCompleteInspection(boolean value) {
        this.IsInspectorMakeCompleteInspection = value;
    }

    public String getVisibleDemageDescriptionAndLocation() {
        return VisibleDemageDescriptionAndLocation;
    }

    public void setVisibleDemageDescriptionAndLocation(String value) {
        this.VisibleDemageDescriptionAndLocation = value;
    }

    public String getLocationListOfInfestation() {
        return LocationListOfInfestation;
    }

    public void setLocationListOfInfestation(String value) {
        this.LocationListOfInfestation = value;
    }

    public String getRepairToBeDone() {
        return RepairToBeDone;
    }

    public void setRepairToBeDone(String value) {
        this.RepairToBeDone = value;
    }

    public String getLiveInsectDescriptionAndLocation() {
        return LiveInsectDescriptionAndLocation;
    }

    public void setLiveInsectDescriptionAndLocation(String value) {
        this.LiveInsectDescriptionAndLocation = value;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String value) {
        this.CreatedDate = value;
    }

    public boolean isVisibleDemage() {
        return IsVisibleDemage;
    }

    public void setVisibleDemage(boolean value) {
        this.IsVisibleDemage = value;
    }

    public String getRecommendTreatmentDescription() {
        return RecommendTreatmentDescription;
    }

    public void setRecommendTreatmentDescription(String value) {
        this.RecommendTreatmentDescription = value;
    }
}
