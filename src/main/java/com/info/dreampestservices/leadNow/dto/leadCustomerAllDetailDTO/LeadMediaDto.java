/*
 * Carries the same five media values as LeadMediaDcsDTO, but its fields are public, so code can
 * read or assign them directly as well as through the accessors. Nothing here converts between the
 * two classes, and no value is checked.
 */
package com.info.dreampestservices.leadNow.dto.leadCustomerAllDetailDTO;

public class LeadMediaDto {

    /**
     * Assigning these fields directly skips the setters, which only store the value, so both
     * routes give the same result.
     */
    public String MediaSourceSysName;
    public String DocTypeSysName;
    public String MediaTypeSysName;
    public String Path;
    public String Title;

    public String getMediaSourceSysName() {
        return MediaSourceSysName;
    }

    public void setMediaSourceSysName(String mediaSourceSysName) {
        MediaSourceSysName = mediaSourceSysName;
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
}
