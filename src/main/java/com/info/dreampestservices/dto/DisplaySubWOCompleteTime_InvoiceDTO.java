package com.info.dreampestservices.dto;

import java.util.List;

/**
 * One employee's working time on a sub work order, as the invoice's time screen shows it: the
 * employee, whether a helper, and the working dates with their slots.
 */
public class DisplaySubWOCompleteTime_InvoiceDTO
{
    private String EmployeeNo = "";
    private String EmployeeName = "";
    private boolean IsHelper;
    private List<DisplaySubWOCompleteDate_InvoiceDTO> DateSlots;

    public String getEmployeeNo() {
        return EmployeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        EmployeeNo = employeeNo;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public boolean isHelper() {
        return IsHelper;
    }

    public void setHelper(boolean helper) {
        IsHelper = helper;
    }

    public List<DisplaySubWOCompleteDate_InvoiceDTO> getDateSlots() {
        return DateSlots;
    }

    public void setDateSlots(List<DisplaySubWOCompleteDate_InvoiceDTO> dateSlots) {
        DateSlots = dateSlots;
    }
}
