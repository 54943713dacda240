/*
 * Holds one priority record made up of an id, a name, a system name, active and system flags, and
 * created and modified audit values, each a private string. Every field starts as an empty string
 * rather than null. A fresh instance can therefore be read and joined into text without null
 * checks, though any setter can still store null.
 */
package com.info.dreampestservices.leadNow.dto;

public class PriorityDto {
    private String IsActive ="";

    private String IsSystem ="";

    private String CreatedBy ="";

    private String CreatedDate ="";

    private String ModifiedBy ="";

    private String ModifiedDate ="";

    private String Name ="";

    /**
     * An id that was never set reads as an empty string, so testing "not set" with a null check
     * alone does not catch it.
     */
    private String PriorityId ="";

    private String PrioritySysName ="";

    /**
     * Returns whatever was last set, or the initial empty string if no setter has run.
     */
    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String IsActive) {
        this.IsActive = IsActive;
    }

    public String getIsSystem() {
        return IsSystem;
    }

    public void setIsSystem(String IsSystem) {
        this.IsSystem = IsSystem;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String ModifiedBy) {
        this.ModifiedBy = ModifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String ModifiedDate) {
        this.ModifiedDate = ModifiedDate;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPriorityId() {
        return PriorityId;
    }

    public void setPriorityId(String PriorityId) {
        this.PriorityId = PriorityId;
    }

    public String getPrioritySysName() {
        return PrioritySysName;
    }

    public void setPrioritySysName(String PrioritySysName) {
        this.PrioritySysName = PrioritySysName;
    }
}
