/*
 * Holds one pricing-detail row: an initial and a maintenance price, a TBD marker, the row's own id
 * and a setup id, audit fields for creation and modification, and an active marker. Every value is
 * a String, including prices, dates and markers, so no parsing, rounding or validation happens
 * here. Getters and setters pass values through unchanged, and every field is null until set.
 */
package com.info.dreampestservices.dto;

public class ServicePricingDetail_DTO {
	/**
	 * IsTBD and IsActive are strings, not booleans, so whatever text is set is kept verbatim and
	 * callers must interpret it; the getter getIsTBD gives the bean property isTBD.
	 */
	private String IsTBD;

	/**
	 * ServicePricingParameterDcs and ServicePricingSetupDc are each held as one String rather than
	 * a collection or object, and whatever the caller sets is kept as that text.
	 */
	private String ServicePricingParameterDcs;

	private String ServicePricingSetupDc;

	private String MaintenancePrice;

	/**
	 * ServicePricingSetupId and ServicePricingDetailId are separate fields set independently, with
	 * no check that either matches an existing record.
	 */
	private String ServicePricingSetupId;
	
	private String ServicePricingDetailId;

	private String InitialPrice;

	private String CreatedBy;

	private String CreatedDate;

	private String IsActive;

	private String ModifiedBy;

	private String ModifiedDate;
	
	    
	    public String getIsTBD ()
	    {
	        return IsTBD;
	    }

	    public void setIsTBD (String IsTBD)
	    {
	        this.IsTBD = IsTBD;
	    }

	    public String getServicePricingParameterDcs ()
	    {
	        return ServicePricingParameterDcs;
	    }

	    public void setServicePricingParameterDcs (String ServicePricingParameterDcs)
	    {
	        this.ServicePricingParameterDcs = ServicePricingParameterDcs;
	    }

	    public String getServicePricingSetupDc ()
	    {
	        return ServicePricingSetupDc;
	    }

	    public void setServicePricingSetupDc (String ServicePricingSetupDc)
	    {
	        this.ServicePricingSetupDc = ServicePricingSetupDc;
	    }

	    public String getMaintenancePrice ()
	    {
	        return MaintenancePrice;
	    }

	    public void setMaintenancePrice (String MaintenancePrice)
	    {
	        this.MaintenancePrice = MaintenancePrice;
	    }

	    public String getServicePricingSetupId ()
	    {
	        return ServicePricingSetupId;
	    }

	    public void setServicePricingSetupId (String ServicePricingSetupId)
	    {
	        this.ServicePricingSetupId = ServicePricingSetupId;
	    }

	    public String getServicePricingDetailId ()
	    {
	        return ServicePricingDetailId;
	    }

	    public void setServicePricingDetailId (String ServicePricingDetailId)
	    {
	        this.ServicePricingDetailId = ServicePricingDetailId;
	    }

	    public String getInitialPrice ()
	    {
	        return InitialPrice;
	    }

	    public void setInitialPrice (String InitialPrice)
	    {
	        this.InitialPrice = InitialPrice;
	    }

	    public String getCreatedBy ()
	    {
	        return CreatedBy;
	    }

	    public void setCreatedBy (String CreatedBy)
	    {
	        this.CreatedBy = CreatedBy;
	    }

	    public String getCreatedDate ()
	    {
	        return CreatedDate;
	    }

	    public void setCreatedDate (String CreatedDate)
	    {
	        this.CreatedDate = CreatedDate;
	    }

	    public String getIsActive ()
	    {
	        return IsActive;
	    }

	    public void setIsActive (String IsActive)
	    {
	        this.IsActive = IsActive;
	    }

	    public String getModifiedBy ()
	    {
	        return ModifiedBy;
	    }

	    public void setModifiedBy (String ModifiedBy)
	    {
	        this.ModifiedBy = ModifiedBy;
	    }

	    public String getModifiedDate ()
	    {
	        return ModifiedDate;
	    }

	    public void setModifiedDate (String ModifiedDate)
	    {
	        this.ModifiedDate = ModifiedDate;
	    }
}
