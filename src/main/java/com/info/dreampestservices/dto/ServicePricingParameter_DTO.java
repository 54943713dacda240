/*
 * Holds one pricing parameter: a parameter system name, a RangeFrom/RangeTo pair, a pricing detail
 * id and this parameter's own id, audit fields and an active marker. All fields are Strings that
 * pass through their accessors unchanged. Each field starts null.
 */
package com.info.dreampestservices.dto;

public class ServicePricingParameter_DTO {
	/**
	 * ServicePricingDetailDc is one String rather than an object, and it is set separately from
	 * ServicePricingDetailId, so the two are not kept in step.
	 */
	private String ServicePricingDetailDc;

	private String ParameterSysName;
	
	/**
	 * RangeFrom and RangeTo are text, so any numeric range test must parse them; compared as
	 * strings, "10" sorts before "9". Nothing here checks that RangeFrom is not above RangeTo or
	 * that either value is numeric.
	 */
	private String RangeFrom;

	private String RangeTo;

	private String ServicePricingDetailId;

	private String ServicePricingParameterId;

	private String CreatedBy;

	private String CreatedDate;

	/**
	 * IsActive is a String, so its getter getIsActive maps to the bean property isActive rather
	 * than active.
	 */
	private String IsActive;

	private String ModifiedBy;

	private String ModifiedDate;
	
	
	    public String getServicePricingDetailDc ()
	    {
	        return ServicePricingDetailDc;
	    }


	    public void setServicePricingDetailDc (String ServicePricingDetailDc)
	    {
	        this.ServicePricingDetailDc = ServicePricingDetailDc;
	    }

	    public String getParameterSysName ()
	    {
	        return ParameterSysName;
	    }

	    public void setParameterSysName (String ParameterSysName)
	    {
	        this.ParameterSysName = ParameterSysName;
	    }

	    public String getRangeFrom ()
	    {
	        return RangeFrom;
	    }

	    public void setRangeFrom (String RangeFrom)
	    {
	        this.RangeFrom = RangeFrom;
	    }

	    public String getRangeTo ()
	    {
	        return RangeTo;
	    }

	    public void setRangeTo (String RangeTo)
	    {
	        this.RangeTo = RangeTo;
	    }

	    public String getServicePricingDetailId ()
	    {
	        return ServicePricingDetailId;
	    }

	    public void setServicePricingDetailId (String ServicePricingDetailId)
	    {
	        this.ServicePricingDetailId = ServicePricingDetailId;
	    }

	    public String getServicePricingParameterId ()
	    {
	        return ServicePricingParameterId;
	    }

	    public void setServicePricingParameterId (String ServicePricingParameterId)
	    {
	        this.ServicePricingParameterId = ServicePricingParameterId;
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
