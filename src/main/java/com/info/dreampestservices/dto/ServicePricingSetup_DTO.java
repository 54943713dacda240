/*
 * Holds one service pricing setup: company and service ids, a service system name, two frequency
 * system name fields, a TBD flag, attached detail text, its own id and audit fields. Accessors
 * only read or store fields. String fields start null and IsTBD starts false.
 */
package com.info.dreampestservices.dto;

public class ServicePricingSetup_DTO {

    private String CompanyId;
    
    /**
     * FrequencySysName and FrequencySysNames are separate fields with separate accessors; setting
     * one leaves the other unchanged, and nothing here splits or joins them.
     */
    private String FrequencySysName;
    
    private String FrequencySysNames;
    
    private String ServiceId;
    
    /**
     * Unlike the String IsTBD in ServicePricingDetail_DTO, this is a primitive boolean, read
     * through isTBD and written through setTBD, so bean introspection names the property TBD; it
     * reads false until set.
     */
    private boolean IsTBD;

    private String ServicePricingSetupId;

    /**
     * ServicePricingDetailDcs is held as one String, not a list, so any set of details is kept as
     * that text.
     */
    private String ServicePricingDetailDcs;

    private String ServiceSysName;

    private String CreatedBy;

    private String CreatedDate;

    /**
     * IsActive stays a String here even though IsTBD is a boolean.
     */
    private String IsActive;

    private String ModifiedBy;

    private String ModifiedDate;
    
    public String getFrequencySysNames() {
		return FrequencySysNames;
	}

	public void setFrequencySysNames(String frequencySysNames) {
		FrequencySysNames = frequencySysNames;
	}

	public boolean isTBD() {
		return IsTBD;
	}

	public void setTBD(boolean isTBD) {
		IsTBD = isTBD;
	}

	public String getServicePricingDetailDcs() {
        return ServicePricingDetailDcs;
    }

    public void setServicePricingDetailDcs(String ServicePricingDetailDcs) {
        this.ServicePricingDetailDcs = ServicePricingDetailDcs;
    }

	public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String CompanyId) {
        this.CompanyId = CompanyId;
    }

   
    public String getFrequencySysName() {
		return FrequencySysName;
	}

	public void setFrequencySysName(String frequencySysName) {
		FrequencySysName = frequencySysName;
	}

	public String getServiceId() {
        return ServiceId;
    }

    public void setServiceId(String ServiceId) {
        this.ServiceId = ServiceId;
    }

    public String getServicePricingSetupId() {
        return ServicePricingSetupId;
    }

    public void setServicePricingSetupId(String ServicePricingSetupId) {
        this.ServicePricingSetupId = ServicePricingSetupId;
    }

  
    public String getServiceSysName() {
        return ServiceSysName;
    }

    public void setServiceSysName(String ServiceSysName) {
        this.ServiceSysName = ServiceSysName;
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

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String IsActive) {
        this.IsActive = IsActive;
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

}
