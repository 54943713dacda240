/*
 * Groups one timeline header, an Id and a HeaderDate, with four lists of task, activity, note and
 * email entries. The header strings start empty rather than null, while the lists stay null until
 * a setter supplies them.
 */
package com.info.dreampestservices.CRM.dto;

import java.util.List;

public class CRM_ContactTimeline_DTO {

    /**
     * Initialized to "", so reading an unset header gives an empty string rather than null.
     */
    private String Id="";
    private String HeaderDate="";
    /**
     * Each list field stays null until it is set, so callers must null-check before iterating.
     */
    private List<CRM_ContactTimeline_TaskDTO> taskList;
    private List<CRM_ContactTimeline_ActivityDTO> activityList;
    private List<CRM_ContactTimeline_NotesDTO> notesList;
    private List<CRM_ContactTimeline_EmailsDTO> emailsList;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getHeaderDate() {
        return HeaderDate;
    }

    public void setHeaderDate(String headerDate) {
        HeaderDate = headerDate;
    }

    public List<CRM_ContactTimeline_TaskDTO> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<CRM_ContactTimeline_TaskDTO> taskList) {
        // Stores the caller's list reference itself, so later changes to that list, or to the one
        // returned by getTaskList, affect this object.
        this.taskList = taskList;
    }

    public List<CRM_ContactTimeline_ActivityDTO> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<CRM_ContactTimeline_ActivityDTO> activityList) {
        this.activityList = activityList;
    }

    public List<CRM_ContactTimeline_NotesDTO> getNotesList() {
        return notesList;
    }

    public void setNotesList(List<CRM_ContactTimeline_NotesDTO> notesList) {
        this.notesList = notesList;
    }

    public List<CRM_ContactTimeline_EmailsDTO> getEmailsList() {
        return emailsList;
    }

    public void setEmailsList(List<CRM_ContactTimeline_EmailsDTO> emailsList) {
        this.emailsList = emailsList;
    }
}
