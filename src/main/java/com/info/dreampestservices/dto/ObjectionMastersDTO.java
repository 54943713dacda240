/*
 * Holds one objection master entry, an id, the objection text and an active flag kept as a String,
 * in package-private fields with getters and setters and no defaults, so unset values read null.
 */
package com.info.dreampestservices.dto;

public class ObjectionMastersDTO {
    String ObjectionMasterId;
    String Objection;
    String IsActive;

    public String getObjectionMasterId() {
        return ObjectionMasterId;
    }

    public void setObjectionMasterId(String objectionMasterId) {
        ObjectionMasterId = objectionMasterId;
    }

    public String getObjection() {
        return Objection;
    }

    public void setObjection(String objection) {
        Objection = objection;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }
}
