/*
 * Collects the fields for adding a task, all as text, so numeric ids and dates arrive here as
 * strings with no conversion. Every field except ChildActivities starts as the empty string, so an
 * unset value reads as "" rather than null.
 */
package com.info.dreampestservices.leadNow.dto;

public class AddTaskDto {
	
	/**
	 * ChildActivities has no initializer and so starts null, unlike its neighbours; code reading
	 * it must expect null when nothing was set.
	 */
	private String LeadTaskId="", RefId="", RefType="", TaskName="", DueDate="" ,ReminderDate="" , Description="" ,Tags="", AssignedTo="" ,Priority="",CreatedBy="" ,Status="" ,ChildActivities, FollowUpFromTaskId="";

	public String getFollowUpFromTaskId() {
		return FollowUpFromTaskId;
	}

	public void setFollowUpFromTaskId(String followUpFromTaskId) {
		FollowUpFromTaskId = followUpFromTaskId;
	}

	/**
	 * Child activities are a single string here, not a list, so any structure inside that text is
	 * left to whoever builds or reads it.
	 */
	public String getChildActivities() {
		return ChildActivities;
	}

	public void setChildActivities(String childActivities) {
		ChildActivities = childActivities;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getLeadTaskId() {
		return LeadTaskId;
	}

	/**
	 * Passing null replaces the "" default, so after such a call the empty-string starting value
	 * no longer holds for that field.
	 */
	public void setLeadTaskId(String leadTaskId) {
		LeadTaskId = leadTaskId;
	}

	public String getRefId() {
		return RefId;
	}

	public void setRefId(String refId) {
		RefId = refId;
	}

	public String getRefType() {
		return RefType;
	}

	public void setRefType(String refType) {
		RefType = refType;
	}

	public String getTaskName() {
		return TaskName;
	}

	public void setTaskName(String taskName) {
		TaskName = taskName;
	}

	public String getDueDate() {
		return DueDate;
	}

	public void setDueDate(String dueDate) {
		DueDate = dueDate;
	}

	public String getReminderDate() {
		return ReminderDate;
	}

	public void setReminderDate(String reminderDate) {
		ReminderDate = reminderDate;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getTags() {
		return Tags;
	}

	public void setTags(String tags) {
		Tags = tags;
	}

	public String getAssignedTo() {
		return AssignedTo;
	}

	public void setAssignedTo(String assignedTo) {
		AssignedTo = assignedTo;
	}

	public String getPriority() {
		return Priority;
	}

	public void setPriority(String priority) {
		Priority = priority;
	}
}
