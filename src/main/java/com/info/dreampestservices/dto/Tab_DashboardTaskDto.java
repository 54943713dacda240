/*
 * Adds dashboard task fields to TasksListData: ids, created, due and modified dates, reference id
 * and type, tags, task name, status and a text form of who assigned the task. Each String declared
 * here starts as an empty string, not null, and its getter and setter read and write the field of
 * this class unchanged.
 */
package com.info.dreampestservices.dto;

import com.info.dreampestservices.leadNow.dto.TasksListData;

import java.io.Serializable;

/**
 * Serializable covers the fields declared here; Java serialization writes the superclass's fields
 * only if TasksListData is itself Serializable.
 */
public class Tab_DashboardTaskDto extends TasksListData implements Serializable {

	/**
	 * RefId and RefType are separate strings; nothing here checks that an id belongs to its type,
	 * and Tags is one string for however many tags it holds.
	 */
	private String CreatedDate = "", DueDate = "", LeadTaskId = "", ModifiedDate = "", RefId = "",
			RefType = "", Tags = "", TaskName = "",AssignedByStr="";
	private String Status = "";

	/**
	 * If TasksListData declares its own Status field or getStatus method, this field hides that
	 * field and this method overrides that getter.
	 */
	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getAssignedByStr() {
		return AssignedByStr;
	}

	public void setAssignedByStr(String assignedByStr) {
		AssignedByStr = assignedByStr;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public String getDueDate() {
		return DueDate;
	}

	public void setDueDate(String dueDate) {
		DueDate = dueDate;
	}

	public String getLeadTaskId() {
		return LeadTaskId;
	}

	public void setLeadTaskId(String leadTaskId) {
		LeadTaskId = leadTaskId;
	}

	public String getModifiedDate() {
		return ModifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		ModifiedDate = modifiedDate;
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

	public String getTags() {
		return Tags;
	}

	public void setTags(String tags) {
		Tags = tags;
	}

	public String getTaskName() {
		return TaskName;
	}

	public void setTaskName(String taskName) {
		TaskName = taskName;
	}

}
