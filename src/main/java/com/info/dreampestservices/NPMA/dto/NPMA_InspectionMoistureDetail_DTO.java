/*
 * Holds the moisture and damage findings of one inspection record as flags and free-text
 * descriptions, with getters and setters that only assign. Four flags have matching text fields:
 * IsFungiObserved, IsDamage and IsCorrectiveAction pair with their DescriptionAndLocation strings,
 * and IsEvidenceOfPresence pairs with EvidenceOfPresenceDescription. Each flag and its text are
 * set separately, so a description can be present while its flag is false. Flags default to false
 * and strings to null.
 */
package com.info.dreampestservices.NPMA.dto;

public class NPMA_InspectionMoistureDetail_DTO {
    private String DamageDescriptionAndLocation;
    private String CreatedBy;
    private String FungiObservedDescriptionAndLocation;
    private String WorkorderId;
    private String EvidenceOfPresenceDescription;
    private String ModifiedDate;
    private String ModifiedBy;
    private String CorrectiveActionDescriptionAndLocation;
    private String CreatedDate;
    private boolean IsFungiObserved;
    /**
     * IsNoVisibleEvidence and IsVisibleEvidence are separate flags; setting one does not clear the
     * other, so both can read true at once.
     */
    private boolean IsNoVisibleEvidence;
    private boolean IsCorrectiveAction;
    private boolean IsVisibleEvidence;
    private boolean IsDamage;
    private boolean IsEvidenceOfPresence;
    /**
     * The record identifier is a String, kept separate from WorkorderId.
     */
    private String WoNPMAMoistureDetailId;
    /**
     * This flag has no text field of its own and is independent of the other evidence flags.
     */
    private boolean IsEvidenceOfMoisture;


    public boolean isFungiObserved() {
        return IsFungiObserved;
    }

    /**
     * Writes the flag only; FungiObservedDescriptionAndLocation must be set through its own
     * setter.
     */
    public void setFungiObserved(boolean fungiObserved) {
        IsFungiObserved = fungiObserved;
    }

    public boolean isNoVisibleEvidence() {
        return IsNoVisibleEvidence;
    }

    /**
     * Leaves IsVisibleEvidence as it was, so callers that want the two to disagree must set both.
     */
    public void setNoVisibleEvidence(boolean noVisibleEvidence) {
        IsNoVisibleEvidence = noVisibleEvidence;
    }

    public boolean isCorrectiveAction() {
        return IsCorrectiveAction;
    }

    public void setCorrectiveAction(boolean correctiveAction) {
        IsCorrectiveAction = correctiveAction;
    }

    public boolean isVisibleEvidence() {
        return IsVisibleEvidence;
    }

    public void setVisibleEvidence(boolean visibleEvidence) {
        IsVisibleEvidence = visibleEvidence;
    }

    public boolean isDamage() {
        return IsDamage;
    }

    /**
     * Writes IsDamage only; DamageDescriptionAndLocation keeps whatever value it had.
     */
    public void setDamage(boolean damage) {
        IsDamage = damage;
    }

    public boolean isEvidenceOfPresence() {
        return IsEvidenceOfPresence;
    }

    public void setEvidenceOfPresence(boolean evidenceOfPresence) {
        IsEvidenceOfPresence = evidenceOfPresence;
    }

    public boolean isEvidenceOfMoisture() {
        return IsEvidenceOfMoisture;
    }

    public void setEvidenceOfMoisture(boolean evidenceOfMoisture) {
        IsEvidenceOfMoisture = evidenceOfMoisture;
    }

    public String getDamageDescriptionAndLocation() {
        return DamageDescriptionAndLocation;
    }

    public void setDamageDescriptionAndLocation(String DamageDescriptionAndLocation) {
        // this. is required because the parameter shares the field's name; without it, the field
        // would stay null.
        this.DamageDescriptionAndLocation = DamageDescriptionAndLocation;
    }


    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }


    public String getFungiObservedDescriptionAndLocation() {
        return FungiObservedDescriptionAndLocation;
    }

    public void setFungiObservedDescriptionAndLocation(String FungiObservedDescriptionAndLocation) {
        this.FungiObservedDescriptionAndLocation = FungiObservedDescriptionAndLocation;
    }


    public String getWorkorderId() {
        return WorkorderId;
    }

    public void setWorkorderId(String WorkorderId) {
        this.WorkorderId = WorkorderId;
    }


    public String getEvidenceOfPresenceDescription() {
        return EvidenceOfPresenceDescription;
    }

    public void setEvidenceOfPresenceDescription(String EvidenceOfPresenceDescription) {
        this.EvidenceOfPresenceDescription = EvidenceOfPresenceDescription;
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


    public String getCorrectiveActionDescriptionAndLocation() {
        return CorrectiveActionDescriptionAndLocation;
    }

    public void setCorrectiveActionDescriptionAndLocation(String CorrectiveActionDescriptionAndLocation) {
        // Stores the text as given, with no check that IsCorrectiveAction is true.
        this.CorrectiveActionDescriptionAndLocation = CorrectiveActionDescriptionAndLocation;
    }


    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }


    public String getWoNPMAMoistureDetailId() {
        return WoNPMAMoistureDetailId;
    }

    public void setWoNPMAMoistureDetailId(String WoNPMAMoistureDetailId) {
        this.WoNPMAMoistureDetailId = WoNPMAMoistureDetailId;
    }


}
