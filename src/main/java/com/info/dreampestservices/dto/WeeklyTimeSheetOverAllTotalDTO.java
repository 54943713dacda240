package com.info.dreampestservices.dto;

/**
 * One category's total of the week in the timesheet (Regular, Holiday, an after-hours label), as the
 * server's "title" and "duration" fields.
 */
public class WeeklyTimeSheetOverAllTotalDTO {

	private String title;

	private String duration;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}
}
