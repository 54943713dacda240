/*
 * Carries one purchase order as a header of String and boolean values plus a list of
 * RecievePurchaseOrderDetailDTO lines. Callers fill it through the setters and read it through the
 * getters. No method computes, validates or converts anything. There is no toString, so printing
 * it gives Object's default form. The header and each line both have PurchaseOrderId and CompanyId
 * fields, and nothing here keeps them in step.
 */
package com.info.dreampestservices.dto;

import java.util.ArrayList;

/**
 * A new instance has every String field null and both boolean fields false. PurchaseOrderDetailDcs
 * also starts null, not as an empty list.
 */
public class RecievePuchaseOrderDTO {

    private String PurchaseOrderId;

    private String AccountNumber;

    /**
     * Holds the order's lines. It stays null until setPurchaseOrderDetailDcs is called, so code
     * that iterates it needs a null check first.
     */
    private ArrayList<RecievePurchaseOrderDetailDTO> PurchaseOrderDetailDcs;

    /**
     * Primitive booleans cannot be null. An order whose IsActive or POType was never set therefore
     * reads as false, the same as one explicitly set to false.
     */
    private boolean IsActive;

    private boolean POType;

    private String PurchaseOrderNumber;

    private String RouteMasterId;

    private String TechnicianId;

    private String LocationId;

    private String PurchaseDate;

    private String CompanyId;

    private String Status;

    private String VendorMasterId;

    private String VendorLocationId;

    private String PromotionalCode;

    private String LocationName;

    /**
     * Ids such as VendorMasterId and display values such as VendorName are set separately, and
     * nothing checks that a name matches its id.
     */
    private String VendorName;

    private String TechnicianName;

    private String RouteName;

    private String WorkOrderNo;

    private String SubWorkOrderNo;

    private String EmployeeNo;

    private String RouteNo;

    private String DeclineMessage;

    private String PONotes;

    private String PODescription;

    private String VendorLocationName;

    public String getPurchaseOrderId ()
    {
        return PurchaseOrderId;
    }

    public void setPurchaseOrderId (String PurchaseOrderId)
    {
        this.PurchaseOrderId = PurchaseOrderId;
    }

    public String getAccountNumber ()
    {
        return AccountNumber;
    }

    public void setAccountNumber (String AccountNumber)
    {
        this.AccountNumber = AccountNumber;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing lines through the returned
     * list changes this DTO's lines directly.
     */
    public ArrayList<RecievePurchaseOrderDetailDTO> getPurchaseOrderDetailDcs ()
    {
        return PurchaseOrderDetailDcs;
    }

    /**
     * Stores the caller's list reference as given. Later changes the caller makes to that list
     * show up here, and passing null clears the lines.
     */
    public void setPurchaseOrderDetailDcs (ArrayList<RecievePurchaseOrderDetailDTO> PurchaseOrderDetailDcs)
    {
        this.PurchaseOrderDetailDcs = PurchaseOrderDetailDcs;
    }

    /**
     * Boolean values use the get prefix here, so the accessor names are getIsActive and getPOType
     * rather than is-prefixed names.
     */
    public boolean getIsActive ()
    {
        return IsActive;
    }

    public void setIsActive (boolean IsActive)
    {
        this.IsActive = IsActive;
    }

    public boolean getPOType ()
    {
        return POType;
    }

    public void setPOType (boolean POType)
    {
        this.POType = POType;
    }

    public String getPurchaseOrderNumber ()
    {
        return PurchaseOrderNumber;
    }

    public void setPurchaseOrderNumber (String PurchaseOrderNumber)
    {
        this.PurchaseOrderNumber = PurchaseOrderNumber;
    }

    public String getRouteMasterId ()
    {
        return RouteMasterId;
    }

    public void setRouteMasterId (String RouteMasterId)
    {
        this.RouteMasterId = RouteMasterId;
    }

    public String getTechnicianId ()
    {
        return TechnicianId;
    }

    public void setTechnicianId (String TechnicianId)
    {
        this.TechnicianId = TechnicianId;
    }

    public String getLocationId ()
    {
        return LocationId;
    }

    public void setLocationId (String LocationId)
    {
        this.LocationId = LocationId;
    }

    /**
     * PurchaseDate is kept as text in whatever form the caller supplied. No parsing or date check
     * happens here.
     */
    public String getPurchaseDate ()
    {
        return PurchaseDate;
    }

    public void setPurchaseDate (String PurchaseDate)
    {
        this.PurchaseDate = PurchaseDate;
    }

    public String getCompanyId ()
    {
        return CompanyId;
    }

    public void setCompanyId (String CompanyId)
    {
        this.CompanyId = CompanyId;
    }

    /**
     * Status is free text. The DTO neither limits it to set values nor ties it to DeclineMessage,
     * and setting one never updates the other.
     */
    public String getStatus ()
    {
        return Status;
    }

    public void setStatus (String Status)
    {
        this.Status = Status;
    }

    public String getVendorMasterId ()
    {
        return VendorMasterId;
    }

    public void setVendorMasterId (String VendorMasterId)
    {
        this.VendorMasterId = VendorMasterId;
    }

    public String getVendorLocationId ()
    {
        return VendorLocationId;
    }

    public void setVendorLocationId (String VendorLocationId)
    {
        this.VendorLocationId = VendorLocationId;
    }

    public String getPromotionalCode ()
    {
        return PromotionalCode;
    }

    public void setPromotionalCode (String PromotionalCode)
    {
        this.PromotionalCode = PromotionalCode;
    }

    public String getLocationName ()
    {
        return LocationName;
    }

    public void setLocationName (String LocationName)
    {
        this.LocationName = LocationName;
    }

    public String getVendorName ()
    {
        return VendorName;
    }

    public void setVendorName (String VendorName)
    {
        this.VendorName = VendorName;
    }

    public String getTechnicianName ()
    {
        return TechnicianName;
    }

    public void setTechnicianName (String TechnicianName)
    {
        this.TechnicianName = TechnicianName;
    }

    public String getRouteName ()
    {
        return RouteName;
    }

    public void setRouteName (String RouteName)
    {
        this.RouteName = RouteName;
    }

    public String getWorkOrderNo ()
    {
        return WorkOrderNo;
    }

    public void setWorkOrderNo (String WorkOrderNo)
    {
        this.WorkOrderNo = WorkOrderNo;
    }

    public String getSubWorkOrderNo ()
    {
        return SubWorkOrderNo;
    }

    public void setSubWorkOrderNo (String SubWorkOrderNo)
    {
        this.SubWorkOrderNo = SubWorkOrderNo;
    }

    public String getEmployeeNo ()
    {
        return EmployeeNo;
    }

    public void setEmployeeNo (String EmployeeNo)
    {
        this.EmployeeNo = EmployeeNo;
    }

    public String getRouteNo ()
    {
        return RouteNo;
    }

    public void setRouteNo (String RouteNo)
    {
        this.RouteNo = RouteNo;
    }

    public String getDeclineMessage ()
    {
        return DeclineMessage;
    }

    public void setDeclineMessage (String DeclineMessage)
    {
        this.DeclineMessage = DeclineMessage;
    }

    public String getPONotes ()
    {
        return PONotes;
    }

    public void setPONotes (String PONotes)
    {
        this.PONotes = PONotes;
    }

    public String getPODescription ()
    {
        return PODescription;
    }

    public void setPODescription (String PODescription)
    {
        this.PODescription = PODescription;
    }

    public String getVendorLocationName ()
    {
        return VendorLocationName;
    }

    public void setVendorLocationName (String VendorLocationName)
    {
        this.VendorLocationName = VendorLocationName;
    }
}
