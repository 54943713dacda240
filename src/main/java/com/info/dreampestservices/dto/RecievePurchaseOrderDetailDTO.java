/*
 * Carries one purchase order line: identifiers, item names and the ordered, received and total
 * received quantities, all as Strings, plus two boolean flags. Every method is a plain getter or
 * setter, so no quantity is summed, compared or converted here. A RecievePuchaseOrderDTO holds a
 * list of these objects by reference.
 */
package com.info.dreampestservices.dto;

/**
 * There is no constructor. A new instance has all String fields null and both IsActive and
 * IsSelectedItem false, so callers set each value they need.
 */
public class RecievePurchaseOrderDetailDTO {

    private String RecieveItemDetailId;

    private String RecieveItemId;

    /**
     * PurchaseOrderDetailId and PurchaseDetailId are two separate fields with separate accessors.
     * Setting one leaves the other unchanged, so code that fills one and reads the other gets
     * null.
     */
    private String PurchaseOrderDetailId;

    /**
     * QuantityReceived, OrdereQuantity, TotalReceivedQuantity and Quantity are four independent
     * Strings. No rule here keeps received within ordered: a caller storing 5 ordered and 7
     * received gets both back unchanged.
     */
    private String QuantityReceived;

    /**
     * Price and BuySaleRatio are text, so any arithmetic needs the caller to parse them. That
     * parsing fails on null or on non-numeric text.
     */
    private String Price;

    private String BuySaleRatio;

    private String CompanyId;

    private String OrdereQuantity;

    private String TotalReceivedQuantity;

    private String ManufacturerId;

    private String ModelNumber;

    private String SerialNumber;

    /**
     * PurchaseOrderId is held on each line as well as on the parent order object. The two are set
     * separately and may differ.
     */
    private String PurchaseOrderId;

    private String ItemTypeId;

    private String DepartmentId;

    private String CategoryId;

    private String ItemMasterId;

    private String Quantity;

    /**
     * IsActive is a boolean here but a String in RangeOfTimeDTO and the repair DTOs. Values cannot
     * be copied across those types without conversion.
     */
    private boolean IsActive;

    /**
     * ItemName, DepartmentName, CategoryName and ItemTypeName sit beside their matching ids, with
     * no check that each name and id agree.
     */
    private String ItemName;

    private String DepartmentName;

    private String CategoryName;

    private String ItemTypeName;

    private String PurchaseDetailId;

    /**
     * IsSelectedItem is a primitive boolean, so a line that was never marked reads as false.
     */
    private boolean IsSelectedItem;

    public boolean getIsSelectedItem() {
        return IsSelectedItem;
    }

    public void setIsSelectedItem(boolean IsSelectedItem) {
        this.IsSelectedItem = IsSelectedItem;
    }

    public String getRecieveItemDetailId ()
    {
        return RecieveItemDetailId;
    }

    public void setRecieveItemDetailId (String RecieveItemDetailId)
    {
        this.RecieveItemDetailId = RecieveItemDetailId;
    }

    public String getRecieveItemId ()
    {
        return RecieveItemId;
    }

    public void setRecieveItemId (String RecieveItemId)
    {
        this.RecieveItemId = RecieveItemId;
    }

    public String getPurchaseOrderDetailId ()
    {
        return PurchaseOrderDetailId;
    }

    public void setPurchaseOrderDetailId (String PurchaseOrderDetailId)
    {
        this.PurchaseOrderDetailId = PurchaseOrderDetailId;
    }

    public String getQuantityReceived ()
    {
        return QuantityReceived;
    }

    public void setQuantityReceived (String QuantityReceived)
    {
        this.QuantityReceived = QuantityReceived;
    }

    public String getPrice ()
    {
        return Price;
    }

    public void setPrice (String Price)
    {
        this.Price = Price;
    }

    public String getBuySaleRatio ()
    {
        return BuySaleRatio;
    }

    public void setBuySaleRatio (String BuySaleRatio)
    {
        this.BuySaleRatio = BuySaleRatio;
    }

    public String getCompanyId ()
    {
        return CompanyId;
    }

    public void setCompanyId (String CompanyId)
    {
        this.CompanyId = CompanyId;
    }

    public String getOrdereQuantity ()
    {
        return OrdereQuantity;
    }

    public void setOrdereQuantity (String OrdereQuantity)
    {
        this.OrdereQuantity = OrdereQuantity;
    }

    public String getTotalReceivedQuantity ()
    {
        return TotalReceivedQuantity;
    }

    public void setTotalReceivedQuantity (String TotalReceivedQuantity)
    {
        this.TotalReceivedQuantity = TotalReceivedQuantity;
    }

    public String getManufacturerId ()
    {
        return ManufacturerId;
    }

    public void setManufacturerId (String ManufacturerId)
    {
        this.ManufacturerId = ManufacturerId;
    }

    public String getModelNumber ()
    {
        return ModelNumber;
    }

    public void setModelNumber (String ModelNumber)
    {
        this.ModelNumber = ModelNumber;
    }

    public String getSerialNumber ()
    {
        return SerialNumber;
    }

    public void setSerialNumber (String SerialNumber)
    {
        this.SerialNumber = SerialNumber;
    }

    public String getPurchaseOrderId ()
    {
        return PurchaseOrderId;
    }

    public void setPurchaseOrderId (String PurchaseOrderId)
    {
        this.PurchaseOrderId = PurchaseOrderId;
    }

    public String getItemTypeId ()
    {
        return ItemTypeId;
    }

    public void setItemTypeId (String ItemTypeId)
    {
        this.ItemTypeId = ItemTypeId;
    }

    public String getDepartmentId ()
    {
        return DepartmentId;
    }

    public void setDepartmentId (String DepartmentId)
    {
        this.DepartmentId = DepartmentId;
    }

    public String getCategoryId ()
    {
        return CategoryId;
    }

    public void setCategoryId (String CategoryId)
    {
        this.CategoryId = CategoryId;
    }

    public String getItemMasterId ()
    {
        return ItemMasterId;
    }

    public void setItemMasterId (String ItemMasterId)
    {
        this.ItemMasterId = ItemMasterId;
    }

    public String getQuantity ()
    {
        return Quantity;
    }

    public void setQuantity (String Quantity)
    {
        this.Quantity = Quantity;
    }

    public boolean getIsActive ()
    {
        return IsActive;
    }

    public void setIsActive (boolean IsActive)
    {
        this.IsActive = IsActive;
    }

    public String getItemName ()
    {
        return ItemName;
    }

    public void setItemName (String ItemName)
    {
        this.ItemName = ItemName;
    }

    public String getDepartmentName ()
    {
        return DepartmentName;
    }

    public void setDepartmentName (String DepartmentName)
    {
        this.DepartmentName = DepartmentName;
    }

    public String getCategoryName ()
    {
        return CategoryName;
    }

    public void setCategoryName (String CategoryName)
    {
        this.CategoryName = CategoryName;
    }

    public String getItemTypeName ()
    {
        return ItemTypeName;
    }

    public void setItemTypeName (String ItemTypeName)
    {
        this.ItemTypeName = ItemTypeName;
    }

    public String getPurchaseDetailId ()
    {
        return PurchaseDetailId;
    }

    public void setPurchaseDetailId (String PurchaseDetailId)
    {
        this.PurchaseDetailId = PurchaseDetailId;
    }
}
