/*
 * Holds one pest record tied to a service address and work order, with two record ids
 * (ServiceAddressPestId and MobileServiceAddressPestId), an association id and type, a target
 * group, a target id and name, a status and a quantity. Implementing Serializable lets the whole
 * object, including all eleven String fields, pass through Java serialization. Setters store
 * values as given and getters return them.
 */
package com.info.dreampestservices.dto;

import java.io.Serializable;

public class ServicePestsDTO implements Serializable{
	
	/**
	 * ServiceAddressPestId and MobileServiceAddressPestId are independent, so either may be null
	 * while the other is set.
	 */
	private String ServiceAddressPestId;
    private String MobileServiceAddressPestId;

    /**
     * This field's only accessors are getAssociationId and setAssociationId, so bean introspection
     * exposes it as associationId while field reflection sees MobileAssociationId.
     */
    private String MobileAssociationId;

    private String AssociationType;

    private String ServiceAddressId;

    private String TargetGroupId;

    private String TargetName;

    private String TargetId;

    private String PestStatus;

    /**
     * Quantity is text, so any arithmetic needs parsing first, and a non-numeric value such as an
     * empty string is stored without complaint.
     */
    private String Quantity;

    private String WorkOrderId;

    public String getServiceAddressPestId ()
    {
        return ServiceAddressPestId;
    }

    public void setServiceAddressPestId (String ServiceAddressPestId)
    {
        this.ServiceAddressPestId = ServiceAddressPestId;
    }
    
    public String getMobileServiceAddressPestId ()
    {
        return MobileServiceAddressPestId;
    }

    public void setMobileServiceAddressPestId (String MobileServiceAddressPestId)
    {
        this.MobileServiceAddressPestId = MobileServiceAddressPestId;
    }

    public String getAssociationId ()
    {
        return MobileAssociationId;
    }

    public void setAssociationId (String AssociationId)
    {
        this.MobileAssociationId = AssociationId;
    }

    public String getAssociationType ()
    {
        return AssociationType;
    }

    public void setAssociationType (String AssociationType)
    {
        this.AssociationType = AssociationType;
    }

    public String getServiceAddressId ()
    {
        return ServiceAddressId;
    }

    public void setServiceAddressId (String ServiceAddressId)
    {
        this.ServiceAddressId = ServiceAddressId;
    }

    public String getTargetGroupId ()
    {
        return TargetGroupId;
    }

    public void setTargetGroupId (String TargetGroupId)
    {
        this.TargetGroupId = TargetGroupId;
    }

    public String getTargetName ()
    {
        return TargetName;
    }

    public void setTargetName (String TargetName)
    {
        this.TargetName = TargetName;
    }

    public String getTargetId ()
    {
        return TargetId;
    }

    public void setTargetId (String TargetId)
    {
        this.TargetId = TargetId;
    }

    public String getPestStatus ()
    {
        return PestStatus;
    }

    public void setPestStatus (String PestStatus)
    {
        this.PestStatus = PestStatus;
    }

    public String getQuantity ()
    {
        return Quantity;
    }

    public void setQuantity (String Quantity)
    {
        this.Quantity = Quantity;
    }

    public String getWorkOrderId ()
    {
        return WorkOrderId;
    }

    public void setWorkOrderId (String WorkOrderId)
    {
        this.WorkOrderId = WorkOrderId;
    }

}
