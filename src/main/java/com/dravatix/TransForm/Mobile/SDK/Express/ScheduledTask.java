/*
 * Describes one scheduled task as a Simple-framework XML binding: its IDs, name, reference number,
 * start date, run frequency, cycle count, until-cancel flag and status, read and written through
 * plain getters and setters. With strict=false, unknown elements are ignored, and each field stays
 * null when its element is absent.
 */
package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict=false) 
public class ScheduledTask extends Base { 

	/**
	 * Each constant carries a number through the package-private getValue, but the XML binding
	 * reads and writes the constant name. Null(-1) is an ordinary constant; it is distinct from a
	 * null field, which means the element was absent.
	 */
	public enum TaskStatus { 

		Null(-1),
		Active(0), 
		Disabled(1),
		Removed(2);
		
		private int value;

		TaskStatus ( int value ) { 
			this.value = value; 
		}

		int getValue() { 
			return value; 
		}

	}
	
	/**
	 * The numbers run from -1 for Null to 8 for Yearly. As with TaskStatus, the XML text must be
	 * the constant name, for example Monthly, not 4.
	 */
	public enum RunFrequency { 

		Null(-1),
		OneTimeFuture(0), 
		Daily (1), 
		Weekly (2), 
		BiWeekly (3), 
		Monthly (4),
		BiMonthly (5),
		Quarterly (6),
		SemiAnnually (7),
		Yearly (8);
		
		private int value;

		RunFrequency ( int value ) { 
			this.value = value; 
		}

		int getValue() { 
			return value; 
		}

	}
	
	@Element(name="ScheduledTaskID", required=false)
	private String ScheduledTaskID = null;
	
	@Element(name="ScheduledTaskRunLogID", required=false)
	private String ScheduledTaskRunLogID = null;

	@Element(name="ScheduledTaskGroupID", required=false)
	private String ScheduledTaskGroupID = null;

	@Element(name="ScheduledTaskName", required=false)
	private String ScheduledTaskName = null;

	@Element(name="ScheduledTaskReferenceNumber", required=false)
	private String ScheduledTaskReferenceNumber = null;

	@Element(name="RunFrequency", required=false)
	private RunFrequency RunFrequency = null;

	/**
	 * Kept as raw text; no parsing or format check happens here.
	 */
	@Element(name="RunStartDate", required=false)
	private String RunStartDate = null;

	/**
	 * Typed as Express.BooleanType rather than boolean, so the field can also be null when the
	 * element is absent.
	 */
	@Element(name="RunUntilCancelFlag", required=false)
	private Express.BooleanType RunUntilCancelFlag = null;

	/**
	 * Held as a string, so no numeric range is enforced here; the value is read and written
	 * exactly as given.
	 */
	@Element(name="RunCycles", required=false)
	private String RunCycles = null;

	@Element(name="ScheduledTaskStatus", required=false)
	private TaskStatus ScheduledTaskStatus = null;

	public String getScheduledTaskID() {
		return ScheduledTaskID;
	}

	public void setScheduledTaskID(String scheduledTaskID) {
		ScheduledTaskID = scheduledTaskID;
	}

	public String getScheduledTaskRunLogID() {
		return ScheduledTaskRunLogID;
	}

	public void setScheduledTaskRunLogID(String scheduledTaskRunLogID) {
		ScheduledTaskRunLogID = scheduledTaskRunLogID;
	}

	public String getScheduledTaskGroupID() {
		return ScheduledTaskGroupID;
	}

	public void setScheduledTaskGroupID(String scheduledTaskGroupID) {
		ScheduledTaskGroupID = scheduledTaskGroupID;
	}

	public String getScheduledTaskName() {
		return ScheduledTaskName;
	}

	public void setScheduledTaskName(String scheduledTaskName) {
		ScheduledTaskName = scheduledTaskName;
	}

	public String getScheduledTaskReferenceNumber() {
		return ScheduledTaskReferenceNumber;
	}

	public void setScheduledTaskReferenceNumber(String scheduledTaskReferenceNumber) {
		ScheduledTaskReferenceNumber = scheduledTaskReferenceNumber;
	}

	public RunFrequency getRunFrequency() {
		return RunFrequency;
	}

	public void setRunFrequency(RunFrequency runFrequency) {
		RunFrequency = runFrequency;
	}

	public String getRunStartDate() {
		return RunStartDate;
	}

	public void setRunStartDate(String runStartDate) {
		RunStartDate = runStartDate;
	}

	public Express.BooleanType getRunUntilCancelFlag() {
		return RunUntilCancelFlag;
	}

	public void setRunUntilCancelFlag(Express.BooleanType runUntilCancelFlag) {
		RunUntilCancelFlag = runUntilCancelFlag;
	}

	public String getRunCycles() {
		return RunCycles;
	}

	public void setRunCycles(String runCycles) {
		RunCycles = runCycles;
	}

	public TaskStatus getScheduledTaskStatus() {
		return ScheduledTaskStatus;
	}

	public void setScheduledTaskStatus(TaskStatus scheduledTaskStatus) {
		ScheduledTaskStatus = scheduledTaskStatus;
	}
	
}
