/*
 * Holds one actual-hours entry for a sub work order. It stores a company key, identifiers and
 * numbers, two time in/out pairs, a location, a status, a reason and audit strings, all as text,
 * plus one boolean active flag. Every member is a direct getter or setter, so any time arithmetic,
 * status handling or coordinate parsing happens in the callers. toString gives a single-line dump
 * of a subset of the fields.
 */
package com.info.dreampestservices.dto;

public class SubWorkOrderActualHoursDcsDTO {

	/**
	 * All String fields start as empty strings, so getters return "" rather than null on a new
	 * object; IsActive starts as false.
	 */
	private String CompanyKey = "";

	private String ModifiedBy = "";

	private boolean IsActive;

	private String SubWorkOrderNo = "";

	private String SubWOActualHourId = "";

	private String ModifiedDate = "";

	private String SubWorkOrderId = "";

	private String SubWOActualHourNo = "";

	private String CreatedDate = "";

	private String CreatedBy = "";

	private String CreatedByDevice = "";

	private String ActHrsDescription = "";

	/**
	 * TimeIn/TimeOut and the later MobileTimeIn/MobileTimeOut are two separate pairs. Setting one
	 * pair never updates the other, and no duration is derived from either inside this class.
	 */
	private String TimeIn = "";

	private String TimeOut = "";

	private String Reason = "";
	
	/**
	 * Status is free text; the class does not restrict which values may be set or check it against
	 * IsActive.
	 */
	private String Status = ""; 
	
	private String WorkorderId = "";
	
	private String MobileTimeIn = "";
	
	private String MobileTimeOut = "";
	
	/**
	 * Latitude and Longitude are kept as strings, so a caller that needs numbers must parse them
	 * and cope with the empty default.
	 */
	private String Latitude = "";
	
	private String Longitude = "";
	
	/**
	 * This pair shares the IsActive field with getIsActive/setIsActive further down, so a write
	 * through either pair is seen by both getters.
	 */
	public boolean isActive() {
		return IsActive;
	}

	public void setActive(boolean active) {
		IsActive = active;
	}

	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	public String getLongitude() {
		return Longitude;
	}

	public void setLongitude(String longitude) {
		Longitude = longitude;
	}
	
	public String getMobileTimeIn() {
		return MobileTimeIn;
	}

	public void setMobileTimeIn(String mobileTimeIn) {
		MobileTimeIn = mobileTimeIn;
	}

	public String getMobileTimeOut() {
		return MobileTimeOut;
	}

	public void setMobileTimeOut(String mobileTimeOut) {
		MobileTimeOut = mobileTimeOut;
	}

	public String getWorkorderId() {
		return WorkorderId;
	}

	public void setWorkorderId(String workorderId) {
		WorkorderId = workorderId;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getCompanyKey() {
		return CompanyKey;
	}

	public void setCompanyKey(String CompanyKey) {
		this.CompanyKey = CompanyKey;
	}

	public String getModifiedBy() {
		return ModifiedBy;
	}

	public void setModifiedBy(String ModifiedBy) {
		this.ModifiedBy = ModifiedBy;
	}

	public String getSubWorkOrderNo() {
		return SubWorkOrderNo;
	}

	public void setSubWorkOrderNo(String SubWorkOrderNo) {
		this.SubWorkOrderNo = SubWorkOrderNo;
	}

	public String getSubWOActualHourId() {
		return SubWOActualHourId;
	}

	public void setSubWOActualHourId(String SubWOActualHourId) {
		this.SubWOActualHourId = SubWOActualHourId;
	}

	public String getModifiedDate() {
		return ModifiedDate;
	}

	public void setModifiedDate(String ModifiedDate) {
		this.ModifiedDate = ModifiedDate;
	}

	public String getSubWorkOrderId() {
		return SubWorkOrderId;
	}

	public void setSubWorkOrderId(String SubWorkOrderId) {
		this.SubWorkOrderId = SubWorkOrderId;
	}

	public String getSubWOActualHourNo() {
		return SubWOActualHourNo;
	}

	public void setSubWOActualHourNo(String SubWOActualHourNo) {
		this.SubWOActualHourNo = SubWOActualHourNo;
	}

	public boolean getIsActive() {
		return IsActive;
	}

	public void setIsActive(boolean IsActive) {
		this.IsActive = IsActive;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String CreatedDate) {
		this.CreatedDate = CreatedDate;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String CreatedBy) {
		this.CreatedBy = CreatedBy;
	}

	public String getCreatedByDevice() {
		return CreatedByDevice;
	}

	public void setCreatedByDevice(String CreatedByDevice) {
		this.CreatedByDevice = CreatedByDevice;
	}

	public String getActHrsDescription() {
		return ActHrsDescription;
	}

	public void setActHrsDescription(String ActHrsDescription) {
		this.ActHrsDescription = ActHrsDescription;
	}

	/**
	 * The stored text is returned unchanged; its format is whatever the setter was given, since
	 * nothing here parses or normalizes it.
	 */
	public String getTimeIn() {
		return TimeIn;
	}

	public void setTimeIn(String TimeIn) {
		this.TimeIn = TimeIn;
	}

	public String getTimeOut() {
		return TimeOut;
	}

	public void setTimeOut(String TimeOut) {
		this.TimeOut = TimeOut;
	}

	public String getReason() {
		return Reason;
	}

	public void setReason(String Reason) {
		this.Reason = Reason;
	}

	/**
	 * Prints fifteen fields in a fixed order under the label ClassPojo. Status, WorkorderId,
	 * MobileTimeIn, MobileTimeOut, Latitude and Longitude are left out, so a field appears in this
	 * text only if it is added to the concatenation here.
	 */
	@Override
	public String toString() {
		return "ClassPojo [CompanyKey = " + CompanyKey + ", ModifiedBy = " + ModifiedBy + ", SubWorkOrderNo = "
				+ SubWorkOrderNo + ", SubWOActualHourId = " + SubWOActualHourId + ", ModifiedDate = " + ModifiedDate
				+ ", SubWorkOrderId = " + SubWorkOrderId + ", SubWOActualHourNo = " + SubWOActualHourNo + ", IsActive = "
				+ IsActive + ", CreatedDate = " + CreatedDate + ", CreatedBy = " + CreatedBy + ", CreatedByDevice = "
				+ CreatedByDevice + ", ActHrsDescription = " + ActHrsDescription + ", TimeIn = " + TimeIn
				+ ", TimeOut = " + TimeOut + ", Reason = " + Reason + "]";
	}
}
