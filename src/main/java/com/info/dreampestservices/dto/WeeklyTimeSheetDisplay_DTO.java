/*
 * Holds one work order's header values (id, number, description, a name and a first-issue text)
 * together with the list of WeeklyTimeSheet_DTO entries beneath them.
 */
package com.info.dreampestservices.dto;

import java.util.List;

public class WeeklyTimeSheetDisplay_DTO {

	/**
	 * These header fields repeat ones in WeeklyTimeSheet_DTO; nothing here copies them into the
	 * entries or checks that they match.
	 */
	private String WorkOrderId;

	private String SubWorkOrderFirstIssue;

	private String ServicePOCName;

	private String Description;

	private String WorkOrderNo;

	public String getWorkOrderId() {
		return WorkOrderId;
	}

	public void setWorkOrderId(String workOrderId) {
		WorkOrderId = workOrderId;
	}

	public String getSubWorkOrderFirstIssue() {
		return SubWorkOrderFirstIssue;
	}

	public void setSubWorkOrderFirstIssue(String subWorkOrderFirstIssue) {
		SubWorkOrderFirstIssue = subWorkOrderFirstIssue;
	}

	public String getServicePOCName() {
		return ServicePOCName;
	}

	public void setServicePOCName(String servicePOCName) {
		ServicePOCName = servicePOCName;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getWorkOrderNo() {
		return WorkOrderNo;
	}

	public void setWorkOrderNo(String workOrderNo) {
		WorkOrderNo = workOrderNo;
	}

	public List<WeeklyTimeSheet_DTO> getWeeksentry() {
		return weeksentry;
	}

	/**
	 * Stores the caller's list reference without copying, and getWeeksentry returns that same
	 * reference, so later edits by either side show through; the field is null until set, not an
	 * empty list.
	 */
	public void setWeeksentry(List<WeeklyTimeSheet_DTO> weeksentry) {
		this.weeksentry = weeksentry;
	}

	private List<WeeklyTimeSheet_DTO> weeksentry;

}
