/*
 * Describes one employee's working time for a SubWorkOrderActualHourId. It holds the working date,
 * the employee number and name, a helper flag and the list of SubWOEmployeeWorkingTimeDTO slots.
 */
package com.info.dreampestservices.dto;

import java.util.List;

public class DisplaySubWOCompleteTimeDTO 
{
    /**
     * Only SubWorkOrderActualHourId starts as "". The other Strings and the list start as null,
     * and IsHelper starts as false.
     */
    private String SubWorkOrderActualHourId = "";
    private String WorkingDate;
    private String employeeNo;
    private String employeeName;
    private boolean IsHelper;
    private List<SubWOEmployeeWorkingTimeDTO> employeeslots;

    public String getSubWorkOrderActualHourId() {
        return SubWorkOrderActualHourId;
    }

    public void setSubWorkOrderActualHourId(String subWorkOrderActualHourId) {
        SubWorkOrderActualHourId = subWorkOrderActualHourId;
    }

    public String getWorkingDate() {
        return WorkingDate;
    }

    public void setWorkingDate(String workingDate) {
        WorkingDate = workingDate;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    /**
     * isHelper and setHelper drop the Is prefix, so under bean naming the property is called
     * helper.
     */
    public boolean isHelper() {
        return IsHelper;
    }

    public void setHelper(boolean helper) {
        IsHelper = helper;
    }

    public List<SubWOEmployeeWorkingTimeDTO> getEmployeeslots() {
        return employeeslots;
    }

    /**
     * The setter keeps the list reference it is given, so later changes to that list appear
     * through getEmployeeslots.
     */
    public void setEmployeeslots(List<SubWOEmployeeWorkingTimeDTO> employeeslots) {
        this.employeeslots = employeeslots;
    }
}
