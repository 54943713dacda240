/*
 * Holds the details of one contact attached to a work order: a contact id, first, middle and last
 * name, primary and secondary email and phone, a service cell number, and the work order id. Each
 * getter returns its field and each setter stores the argument unchanged. Email and phone formats
 * are not checked, and every field is null until it is set.
 */
package com.info.dreampestservices.dto;

public class ServicePOCDetails {
	 /**
	  * ServiceCellNo is kept apart from PrimaryPhone and SecondaryPhone; setting one never fills
	  * the others.
	  */
	 private String ServiceCellNo;

	    private String ContactId;

	    private String FirstName;

	    private String LastName;

	    private String MiddleName;

	    private String PrimaryEmail;

	    private String PrimaryPhone;

	    private String SecondaryEmail;

	    private String SecondaryPhone;

	    /**
	     * WorkorderId links this contact to a work order by value only; both ids are plain strings
	     * and no lookup happens here.
	     */
	    private String WorkorderId;

	    public String getServiceCellNo ()
	    {
	        return ServiceCellNo;
	    }

	    public void setServiceCellNo (String ServiceCellNo)
	    {
	        this.ServiceCellNo = ServiceCellNo;
	    }

	    public String getContactId ()
	    {
	        return ContactId;
	    }

	    public void setContactId (String ContactId)
	    {
	        this.ContactId = ContactId;
	    }

	    public String getFirstName ()
	    {
	        return FirstName;
	    }

	    public void setFirstName (String FirstName)
	    {
	        this.FirstName = FirstName;
	    }

	    public String getLastName ()
	    {
	        return LastName;
	    }

	    public void setLastName (String LastName)
	    {
	        this.LastName = LastName;
	    }

	    public String getMiddleName ()
	    {
	        return MiddleName;
	    }

	    public void setMiddleName (String MiddleName)
	    {
	        this.MiddleName = MiddleName;
	    }

	    public String getPrimaryEmail ()
	    {
	        return PrimaryEmail;
	    }

	    public void setPrimaryEmail (String PrimaryEmail)
	    {
	        this.PrimaryEmail = PrimaryEmail;
	    }

	    public String getPrimaryPhone ()
	    {
	        return PrimaryPhone;
	    }

	    public void setPrimaryPhone (String PrimaryPhone)
	    {
	        this.PrimaryPhone = PrimaryPhone;
	    }

	    public String getSecondaryEmail ()
	    {
	        return SecondaryEmail;
	    }

	    public void setSecondaryEmail (String SecondaryEmail)
	    {
	        this.SecondaryEmail = SecondaryEmail;
	    }

	    public String getSecondaryPhone ()
	    {
	        return SecondaryPhone;
	    }

	    public void setSecondaryPhone (String SecondaryPhone)
	    {
	        this.SecondaryPhone = SecondaryPhone;
	    }

	    public String getWorkorderId ()
	    {
	        return WorkorderId;
	    }

	    public void setWorkorderId (String WorkorderId)
	    {
	        this.WorkorderId = WorkorderId;
	    }

}
