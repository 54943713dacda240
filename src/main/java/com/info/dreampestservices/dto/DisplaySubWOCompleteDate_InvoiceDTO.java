/*
 * Pairs one SubWorkOrderActualHourId, employee number and working date with a list of
 * SubWOEmployeeWorkingTimeDTO slots. The accessors pass values through unchanged.
 */
package com.info.dreampestservices.dto;

import java.util.List;

public class DisplaySubWOCompleteDate_InvoiceDTO
{
    /**
     * The three String fields start as empty strings, so a new instance returns "" rather than
     * null until a setter changes them.
     */
    private String SubWorkOrderActualHourId = "";
    private String EmployeeNo = "";
    private String WorkingDate = "";
   
    /**
     * employeeslots starts as null, and the setter keeps the list reference it is given, so later
     * changes to that list show through the getter.
     */
    private List<SubWOEmployeeWorkingTimeDTO> employeeslots;

    public String getSubWorkOrderActualHourId() {
        return SubWorkOrderActualHourId;
    }

    public void setSubWorkOrderActualHourId(String subWorkOrderActualHourId) {
        SubWorkOrderActualHourId = subWorkOrderActualHourId;
    }

    public String getEmployeeNo() {
        return EmployeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        EmployeeNo = employeeNo;
    }

    public String getWorkingDate() {
        return WorkingDate;
    }

    public void setWorkingDate(String workingDate) {
        WorkingDate = workingDate;
    }

    public List<SubWOEmployeeWorkingTimeDTO> getEmployeeslots() {
        return employeeslots;
    }

    public void setEmployeeslots(List<SubWOEmployeeWorkingTimeDTO> employeeslots) {
        this.employeeslots = employeeslots;
    }
}
