/*
 * Marks a header entry in the task list; it carries only the title that TasksAdapter draws as a
 * section row.
 */
package com.info.dreampestservices.leadNow.adapter;

import com.info.dreampestservices.leadNow.dto.TasksListData;

public class TasksListSection extends TasksListData {
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
