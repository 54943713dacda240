/*
 * Holds one employee's sales summary as Strings with accessors: an id, a name, a photo, a proposal
 * count and value, a sales value and a closing percentage.
 */
package com.info.dreampestservices.dto;

public class LeadersEmployees_DTO
{
    /**
     * The counts, values and percentage are all text, so callers must parse them before doing
     * arithmetic. ClosingPercentage is stored as given and is not computed here from
     * ProposalsCount or SalesValue.
     */
    private String ProposalsValue;

    private String ClosingPercentage;

    private String FullName;

    private String ProposalsCount;

    private String EmployeePhoto;

    private String EmployeeId;

    private String SalesValue;

    public String getClosingPercentage() {
        return ClosingPercentage;
    }

    public void setClosingPercentage(String closingPercentage) {
        ClosingPercentage = closingPercentage;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getProposalsCount() {
        return ProposalsCount;
    }

    public void setProposalsCount(String proposalsCount) {
        ProposalsCount = proposalsCount;
    }

    public String getEmployeePhoto() {
        return EmployeePhoto;
    }

    public void setEmployeePhoto(String employeePhoto) {
        EmployeePhoto = employeePhoto;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public String getProposalsValue() {
        return ProposalsValue;
    }

    public void setProposalsValue(String proposalsValue) {
        ProposalsValue = proposalsValue;
    }

    public String getSalesValue() {
        return SalesValue;
    }

    public void setSalesValue(String salesValue) {
        SalesValue = salesValue;
    }
}
