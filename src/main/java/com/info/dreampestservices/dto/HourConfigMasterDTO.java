/*
 * Holds one hour-configuration record as strings, all reached through plain getters and setters.
 * Its eight price fields combine Std or Holiday, Labor or Helper, and with or without Wrnty, so
 * picking a rate means choosing one of those eight getters. No field here selects between them or
 * computes anything. Nothing is parsed, so prices and the commission stay as text, and every field
 * is null until set.
 */
package com.info.dreampestservices.dto;

public class HourConfigMasterDTO
{
    /**
     * Holiday rates come in four variants: HolidayLaborPrice, HolidayLaborWrntyPrice,
     * HolidayHelperPrice and HolidayHelperWrntyPrice. They are matched by StdPrice, WrntyStdPrice,
     * HelperStdPrice and HelperWrntyStdPrice, whose labor variants leave Labor out of the name.
     */
    private String HolidayLaborWrntyPrice;

    private String HolidayLaborPrice;

    private String StdPrice;

    private String ServiceAddressId;

    /**
     * Named CompanyKey here, while HolidayMasterDTO and GenerateWorkOrderDTO use CompanyId;
     * nothing in this class converts between them.
     */
    private String CompanyKey;

    private String HelperWrntyStdPrice;

    /**
     * AccountNumber here, AccountNo in GenerateWorkOrderDTO, so any mapping between the two has to
     * be written by hand.
     */
    private String AccountNumber;

    private String HelperStdPrice;

    private String HolidayHelperWrntyPrice;

    private String DepartmentSysName;

    /**
     * A string flag, compared as text by whoever reads it.
     */
    private String IsActive;

    private String HolidayHelperPrice;

    private String HourConfigMasterId;

    private String WrntyStdPrice;

    private String AddressType;

    /**
     * Text like the prices; turning it into a number is up to the caller.
     */
    private String SalesCommission;

    private String DepartmentName;

    /**
     * The two payroll item names pair with the Std and Holiday price groups by name. They are the
     * only fields left out of toString.
     */
    private String StdQBPayrollItemName;

    private String HolidayQBPayrollItemName;

    public String getStdQBPayrollItemName() {
        return StdQBPayrollItemName;
    }

    public void setStdQBPayrollItemName(String stdQBPayrollItemName) {
        StdQBPayrollItemName = stdQBPayrollItemName;
    }

    public String getHolidayQBPayrollItemName() {
        return HolidayQBPayrollItemName;
    }

    public void setHolidayQBPayrollItemName(String holidayQBPayrollItemName) {
        HolidayQBPayrollItemName = holidayQBPayrollItemName;
    }

    public String getHolidayLaborWrntyPrice ()
    {
        return HolidayLaborWrntyPrice;
    }

    public void setHolidayLaborWrntyPrice (String HolidayLaborWrntyPrice)
    {
        this.HolidayLaborWrntyPrice = HolidayLaborWrntyPrice;
    }

    public String getHolidayLaborPrice ()
    {
        return HolidayLaborPrice;
    }

    public void setHolidayLaborPrice (String HolidayLaborPrice)
    {
        this.HolidayLaborPrice = HolidayLaborPrice;
    }

    /**
     * The Std labor rate without Wrnty; it is named plain StdPrice rather than LaborStdPrice.
     */
    public String getStdPrice ()
    {
        return StdPrice;
    }

    public void setStdPrice (String StdPrice)
    {
        this.StdPrice = StdPrice;
    }

    public String getServiceAddressId ()
    {
        return ServiceAddressId;
    }

    public void setServiceAddressId (String ServiceAddressId)
    {
        this.ServiceAddressId = ServiceAddressId;
    }

    public String getCompanyKey ()
    {
        return CompanyKey;
    }

    public void setCompanyKey (String CompanyKey)
    {
        this.CompanyKey = CompanyKey;
    }

    public String getHelperWrntyStdPrice ()
    {
        return HelperWrntyStdPrice;
    }

    public void setHelperWrntyStdPrice (String HelperWrntyStdPrice)
    {
        this.HelperWrntyStdPrice = HelperWrntyStdPrice;
    }

    public String getAccountNumber ()
    {
        return AccountNumber;
    }

    public void setAccountNumber (String AccountNumber)
    {
        this.AccountNumber = AccountNumber;
    }

    public String getHelperStdPrice ()
    {
        return HelperStdPrice;
    }

    public void setHelperStdPrice (String HelperStdPrice)
    {
        this.HelperStdPrice = HelperStdPrice;
    }

    public String getHolidayHelperWrntyPrice ()
    {
        return HolidayHelperWrntyPrice;
    }

    public void setHolidayHelperWrntyPrice (String HolidayHelperWrntyPrice)
    {
        this.HolidayHelperWrntyPrice = HolidayHelperWrntyPrice;
    }

    public String getDepartmentSysName ()
    {
        return DepartmentSysName;
    }

    public void setDepartmentSysName (String DepartmentSysName)
    {
        this.DepartmentSysName = DepartmentSysName;
    }

    public String getIsActive ()
    {
        return IsActive;
    }

    public void setIsActive (String IsActive)
    {
        this.IsActive = IsActive;
    }

    public String getHolidayHelperPrice ()
    {
        return HolidayHelperPrice;
    }

    public void setHolidayHelperPrice (String HolidayHelperPrice)
    {
        this.HolidayHelperPrice = HolidayHelperPrice;
    }

    public String getHourConfigMasterId ()
    {
        return HourConfigMasterId;
    }

    public void setHourConfigMasterId (String HourConfigMasterId)
    {
        this.HourConfigMasterId = HourConfigMasterId;
    }

    public String getWrntyStdPrice ()
    {
        return WrntyStdPrice;
    }

    public void setWrntyStdPrice (String WrntyStdPrice)
    {
        this.WrntyStdPrice = WrntyStdPrice;
    }

    public String getAddressType ()
    {
        return AddressType;
    }

    public void setAddressType (String AddressType)
    {
        this.AddressType = AddressType;
    }

    public String getSalesCommission ()
    {
        return SalesCommission;
    }

    public void setSalesCommission (String SalesCommission)
    {
        this.SalesCommission = SalesCommission;
    }

    public String getDepartmentName ()
    {
        return DepartmentName;
    }

    public void setDepartmentName (String DepartmentName)
    {
        this.DepartmentName = DepartmentName;
    }

    /**
     * Prints 17 of the 19 fields in declaration order, leaving out StdQBPayrollItemName and
     * HolidayQBPayrollItemName. A field added later appears here only if it is added to this
     * string too, and unset fields print as null.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [HolidayLaborWrntyPrice = "+HolidayLaborWrntyPrice+", HolidayLaborPrice = "+HolidayLaborPrice+", StdPrice = "+StdPrice+", ServiceAddressId = "+ServiceAddressId+", CompanyKey = "+CompanyKey+", HelperWrntyStdPrice = "+HelperWrntyStdPrice+", AccountNumber = "+AccountNumber+", HelperStdPrice = "+HelperStdPrice+", HolidayHelperWrntyPrice = "+HolidayHelperWrntyPrice+", DepartmentSysName = "+DepartmentSysName+", IsActive = "+IsActive+", HolidayHelperPrice = "+HolidayHelperPrice+", HourConfigMasterId = "+HourConfigMasterId+", WrntyStdPrice = "+WrntyStdPrice+", AddressType = "+AddressType+", SalesCommission = "+SalesCommission+", DepartmentName = "+DepartmentName+"]";
    }
}
