package com.info.dreampestservices.tablet.leadNow.adapter;

import com.info.dreampestservices.leadNow.dto.TasksListData;

/**
 * Class that holds the section title.
 * Extends TasksListData so it can be a part of the TaskList collection. 
 *
 */
public class Tab_TasksListSection extends TasksListData {


	/**
	 * Header text shown by the section row. It stays null until setTitle is called.
	 */
	String title;
	 
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
