/*
 * Holds one media item as plain strings with accessors: its id, its media type name, its path, its
 * title and the EmailHistoryId it carries.
 */
package com.info.dreampestservices.SalesModule.dto;

public class LeadMedias {


    String EmailHistoryId;
    String LeadMediaId;
    String MediaTypeSysName;
    /**
     * The setter stores the path exactly as given; nothing here checks its form.
     */
    String Path;
    String Title;


    public String getEmailHistoryId() {
        return EmailHistoryId;
    }

    public void setEmailHistoryId(String emailHistoryId) {
        EmailHistoryId = emailHistoryId;
    }

    public String getLeadMediaId() {
        return LeadMediaId;
    }

    public void setLeadMediaId(String leadMediaId) {
        LeadMediaId = leadMediaId;
    }

    public String getMediaTypeSysName() {
        return MediaTypeSysName;
    }

    public void setMediaTypeSysName(String mediaTypeSysName) {
        MediaTypeSysName = mediaTypeSysName;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
