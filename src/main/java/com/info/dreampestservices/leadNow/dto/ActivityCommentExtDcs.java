/*
 * Holds a comment's text with the ids of its activity and employee, all as strings left null until
 * set, and can be written with Java serialization.
 */
package com.info.dreampestservices.leadNow.dto;

import java.io.Serializable;

public class ActivityCommentExtDcs implements Serializable{
	private String ActivityId,Comment,EmployeeId;

	public String getEmployeeId() {
		return EmployeeId;
	}
	public void setEmployeeId(String employeeId) {
		EmployeeId = employeeId;
	}
	public String getActivityId() {
		return ActivityId;
	}
	public void setActivityId(String activityId) {
		ActivityId= activityId ;
	}	
	public String getComment() {
		return Comment;
	}
	public void setComment(String comment) {
		Comment = comment;
	}
}
