/*
 * Holds the descriptive text of one media item: its source, document and media type names, a path
 * and a title. Each is a private String reached only through its getter and setter. No checks are
 * made, so null or empty values pass through unchanged, and the class does not implement
 * Serializable.
 */
package com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO;

public class LeadMediaDcsDTO {

    private String MediaSourceSysName;
    private String DocTypeSysName;
    private String MediaTypeSysName;
    private String Path;
    private String Title;

    public String getMediaSourceSysName() {
        return MediaSourceSysName;
    }

    public void setMediaSourceSysName(String mediaSourceSysName) {
        MediaSourceSysName = mediaSourceSysName;
    }

    public String getDocTypeSysName() {
        return DocTypeSysName;
    }

    public void setDocTypeSysName(String docTypeSysName) {
        DocTypeSysName = docTypeSysName;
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
