/*
 * Holds one follow-up entry for a lead: the service, the department, the follow-up date and notes,
 * all as Strings with plain accessors. toString is its only logic, and it builds a short label
 * from two of the fields.
 */
package com.info.dreampestservices.dto;

public class ServiceFollowUpDTO {

    /**
     * Id, LeadId and ServiceId are three independent fields, and none is derived from another.
     */
    private String Id;
    private String LeadId;
    private String ServiceId;
    private String ServiceSysName;
    private String ServiceName;
    private String DepartmentId;
    private String DepartmentName;
    private String DepartmentSysName;
    /**
     * The date is a String, so its format is whatever the producer sends. No date parsing or
     * comparison happens here.
     */
    private String FollowupDate;
    private String Notes;
    
    public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getLeadId() {
		return LeadId;
	}

	public void setLeadId(String leadId) {
		LeadId = leadId;
	}

	public String getServiceId() {
		return ServiceId;
	}

	public void setServiceId(String serviceId) {
		ServiceId = serviceId;
	}

	public String getServiceSysName() {
		return ServiceSysName;
	}

	public void setServiceSysName(String serviceSysName) {
		ServiceSysName = serviceSysName;
	}

	public String getServiceName() {
		return ServiceName;
	}

	public void setServiceName(String serviceName) {
		ServiceName = serviceName;
	}

	
    public String getDepartmentId() {
        return DepartmentId;
    }

	public void setDepartmentId(String departmentId) {
		DepartmentId = departmentId;
	}

    public String getDepartmentName() {
        return DepartmentName;
    }

	public void setDepartmentName(String departmentName) {
		DepartmentName = departmentName;
	}

    public String getDepartmentSysName() {
        return DepartmentSysName;
    }

    
	public void setDepartmentSysName(String departmentSysName) {
		DepartmentSysName = departmentSysName;
	}

    public String getFollowupDate() {
        return FollowupDate;
    }

	public void setFollowupDate(String followupDate) {
		FollowupDate = followupDate;
	}

    public String getNotes() {
        return Notes;
    }

	public void setNotes(String notes) {
		Notes = notes;
	}

	/**
	 * Returns a newline, then "Name=" with DepartmentSysName and "   Id=" with ServiceName. String
	 * concatenation turns a null field into the text null, so a fresh object prints Name=null
	 * Id=null after the newline.
	 */
	@Override
	public String toString()
	{
		return "\nName="+this.DepartmentSysName+"   Id="+this.ServiceName;
	}
}
