/*
 * Holds one urgency option, made up of an id, a display name, a system name and active and system
 * flags. All are public string fields with plain pass-through accessors.
 */
package com.info.dreampestservices.leadNow.dto;

public class LeadUrgencyDto {
    /**
     * The flags are text, not booleans, and this class does not interpret them.
     */
    public String IsActive;

    public String IsSystem;

    public String SysName;

    /**
     * Has the same field name as UrgencyId in LeadServicesDto and LeadServicesDto1, but no code
     * here links the two.
     */
    public String UrgencyId;

    public String Name;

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

    public String getSysName() {
        return SysName;
    }

    public void setSysName(String SysName) {
        this.SysName = SysName;
    }

    public String getUrgencyId() {
        return UrgencyId;
    }

    public void setUrgencyId(String UrgencyId) {
        this.UrgencyId = UrgencyId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
