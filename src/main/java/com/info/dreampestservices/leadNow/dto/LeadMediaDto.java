/*
 * Holds four text values describing one media item, exposed both as public fields and through
 * getters and setters that read and write those same fields.
 */
package com.info.dreampestservices.leadNow.dto;

/**
 * Does not implement Serializable, unlike LeadListDetailStatusDto and LeadMastersDTO, so writing
 * it with Java serialization throws NotSerializableException.
 */
public class LeadMediaDto
{
    public String DocTypeSysName;
    public String MediaSourceSysName;
    public String MediaTypeSysName;
    public String Name;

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

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
