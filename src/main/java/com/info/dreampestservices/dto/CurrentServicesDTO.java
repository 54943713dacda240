/*
 * Describes one current service on a lead: its name, date and time slot, assigned technician,
 * frequency, and the service's key, system name and id. Every field is a string that starts as
 * null and is read or replaced through a matching accessor with no conversion.
 */
package com.info.dreampestservices.dto;

public class CurrentServicesDTO {

	/**
	 * The first seven names start with a capital letter and the last three with a lowercase one.
	 * The accessors follow bean naming either way, so getServiceKey reads serviceKey and getLeadId
	 * reads LeadId.
	 */
	private String ServiceDateTime,ServiceName,ServiceTimeSlot,TechnicianName,LeadId,Frequency,FrequencyId,serviceKey,serviceSysName,serviceId;

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getServiceSysName() {
		return serviceSysName;
	}

	public void setServiceSysName(String serviceSysName) {
		this.serviceSysName = serviceSysName;
	}

	public String getServiceKey() {
		return serviceKey;
	}

	public void setServiceKey(String serviceKey) {
		this.serviceKey = serviceKey;
	}


	public String getServiceName() {
		return ServiceName;
	}

	public void setServiceName(String serviceName) {
		ServiceName = serviceName;
	}

	/**
	 * Returns the date and time exactly as stored, as a single string; nothing here parses it into
	 * a date type.
	 */
	public String getServiceDateTime() {
		return ServiceDateTime;
	}

	public void setServiceDateTime(String serviceDateTime) {
		ServiceDateTime = serviceDateTime;
	}

	public String getServiceTimeSlot() {
		return ServiceTimeSlot;
	}

	public void setServiceTimeSlot(String serviceTimeSlot) {
		ServiceTimeSlot = serviceTimeSlot;
	}

	public String getFrequencyId() {
		return FrequencyId;
	}

	public void setFrequencyId(String frequencyId) {
		FrequencyId = frequencyId;
	}

	public String getLeadId() {
		return LeadId;
	}

	public void setLeadId(String leadId) {
		LeadId = leadId;
	}

	public String getTechnicianName() {
		return TechnicianName;
	}

	public void setTechnicianName(String technicianName) {
		TechnicianName = technicianName;
	}

	public String getFrequency() {
		return Frequency;
	}

	public void setFrequency(String frequency) {
		Frequency = frequency;
	}
}
