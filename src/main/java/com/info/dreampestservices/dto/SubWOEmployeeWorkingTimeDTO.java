/*
 * Holds one employee working-time entry for a sub work order as a mutable bean, with plain getters
 * and setters and no checks. Most strings start empty and the two durations start as "0", so a new
 * object returns non-null text everywhere except SubWorkOrderId, until a setter stores null. The
 * approve, active and helper flags are primitive booleans set to false.
 */
package com.info.dreampestservices.dto;

public class SubWOEmployeeWorkingTimeDTO {

	/**
	 * SubWorkOrderId has no initializer in this multi-field declaration, so it is the one string
	 * that reads null on a fresh object. Durations hold minute counts as text starting at "0",
	 * while the amounts start empty.
	 */
	private String SubWOEmployeeWorkingTimeId = "", SubWorkOrderId, SubWorkOrderActualHourId = "", EmployeeNo = "",
			WorkingDate = "", TimeSlotTitle = "", TimeSlot = "", ActualDurationInMin = "0", ActualAmt = "",
			BillableDurationInMin = "0", BillableAmt = "", WorkingType = "";
	private boolean IsApprove = false, IsActive = false;
	private String CreatedDate = "", CreatedBy = "", ModifiedDate = "", ModifiedBy = "";
	private boolean IsHelper = false;

	/**
	 * Uses the get prefix on a primitive boolean, which JavaBeans naming also accepts, so the
	 * property name is isHelper.
	 */
	public boolean getIsHelper() {
		return IsHelper;
	}

	public void setIsHelper(boolean isHelper) {
		IsHelper = isHelper;
	}

	/**
	 * isApprove/setApprove and getIsApprove/setIsApprove, further down, all read or write the same
	 * IsApprove field. A change made through either pair is seen by the other.
	 */
	public boolean isApprove() {
		return IsApprove;
	}

	public void setApprove(boolean approve) {
		IsApprove = approve;
	}

	public String getSubWOEmployeeWorkingTimeId() {
		return SubWOEmployeeWorkingTimeId;
	}

	public void setSubWOEmployeeWorkingTimeId(String subWOEmployeeWorkingTimeId) {
		SubWOEmployeeWorkingTimeId = subWOEmployeeWorkingTimeId;
	}

	public String getSubWorkOrderId() {
		return SubWorkOrderId;
	}

	public void setSubWorkOrderId(String subWorkOrderId) {
		SubWorkOrderId = subWorkOrderId;
	}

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

	public String getTimeSlotTitle() {
		return TimeSlotTitle;
	}

	public void setTimeSlotTitle(String timeSlotTitle) {
		TimeSlotTitle = timeSlotTitle;
	}

	public String getTimeSlot() {
		return TimeSlot;
	}

	public void setTimeSlot(String timeSlot) {
		TimeSlot = timeSlot;
	}

	public String getActualDurationInMin() {
		return ActualDurationInMin;
	}

	public void setActualDurationInMin(String actualDurationInMin) {
		ActualDurationInMin = actualDurationInMin;
	}

	public String getActualAmt() {
		return ActualAmt;
	}

	public void setActualAmt(String actualAmt) {
		ActualAmt = actualAmt;
	}

	public String getBillableDurationInMin() {
		return BillableDurationInMin;
	}

	public void setBillableDurationInMin(String billableDurationInMin) {
		BillableDurationInMin = billableDurationInMin;
	}

	public String getBillableAmt() {
		return BillableAmt;
	}

	public void setBillableAmt(String billableAmt) {
		BillableAmt = billableAmt;
	}

	public String getWorkingType() {
		return WorkingType;
	}

	public void setWorkingType(String workingType) {
		WorkingType = workingType;
	}

	public boolean getIsApprove() {
		return IsApprove;
	}

	public void setIsApprove(boolean isApprove) {
		IsApprove = isApprove;
	}

	/**
	 * IsActive has only this one accessor pair, which exposes it as the property active.
	 */
	public boolean isActive() {
		return IsActive;
	}

	public void setActive(boolean active) {
		IsActive = active;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}

	public String getModifiedDate() {
		return ModifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		ModifiedDate = modifiedDate;
	}

	public String getModifiedBy() {
		return ModifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}

}
