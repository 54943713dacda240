/*
 * Holds the descriptive strings for one document: type, title, path, media type and source,
 * creator name and a client-side creation date. Getters and setters store and return the values
 * unchanged, and implementing Serializable lets an instance pass through Java object
 * serialization.
 */
package com.info.dreampestservices.CRM.dto;

import java.io.Serializable;

/**
 * All fields are Strings, so the object serializes without extra code, but renaming, adding or
 * removing a field changes the serialized form that earlier copies were written with.
 */
public class CRM_DocumentDto implements Serializable {
    String DocTypeSysName;
    String Title;
    String Path;
    String MediaTypeSysName;
    String MediaSourceSysName;
    String CreatedByName;
    String ClientCreatedDate;

    public String getClientCreatedDate() {
        return ClientCreatedDate;
    }

    public void setClientCreatedDate(String clientCreatedDate) {
        ClientCreatedDate = clientCreatedDate;
    }

    public String getCreatedByName() {
        return CreatedByName;
    }

    public void setCreatedByName(String createdByName) {
        CreatedByName = createdByName;
    }

    public String getDocTypeSysName() {
        return DocTypeSysName;
    }

    public void setDocTypeSysName(String docTypeSysName) {
        DocTypeSysName = docTypeSysName;
    }

    public String getMediaSourceSysName() {
        return MediaSourceSysName;
    }

    public void setMediaSourceSysName(String mediaSourceSysName) {
        MediaSourceSysName = mediaSourceSysName;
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

    /**
     * The path is stored exactly as given; nothing here resolves it, checks that it exists or
     * normalizes separators.
     */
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
