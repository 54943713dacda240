/*
 * Links an extra document to a work order, holding the link id, work order id, title, system name,
 * file path, a default flag and a checked marker, each with a plain getter and setter.
 */
package com.info.dreampestservices.dto;

public class OtherDocumentsWorkorderDto {
    private String WoOtherDocumentId;
    private String Title;
    private String WorkorderId;



    private boolean IsDefault;

    /**
     * Kept as a String while IsDefault is a boolean, so its value is whatever text the caller
     * stored and may be null; it is not parsed here.
     */
    private String IsChecked;


    public String getOtherDocumentPath() {
        return OtherDocumentPath;
    }

    public void setOtherDocumentPath(String otherDocumentPath) {
        OtherDocumentPath = otherDocumentPath;
    }

    private String OtherDocumentPath;


    public String getIsChecked() {
        return IsChecked;
    }

    public void setIsChecked(String isChecked) {
        IsChecked = isChecked;
    }


    public String getOtherDocSysName() {
        return OtherDocSysName;
    }

    public void setOtherDocSysName(String otherDocSysName) {
        OtherDocSysName = otherDocSysName;
    }

    /**
     * Named isDefault/setDefault, so bean tools see a property called default.
     */
    public boolean isDefault() {
        return IsDefault;
    }

    public void setDefault(boolean aDefault) {
        IsDefault = aDefault;
    }

    private String OtherDocSysName;


    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getWoOtherDocumentId() {
        return WoOtherDocumentId;
    }

    public void setWoOtherDocumentId(String woOtherDocumentId) {
        WoOtherDocumentId = woOtherDocumentId;
    }

    public String getWorkorderId() {
        return WorkorderId;
    }

    public void setWorkorderId(String workorderId) {
        WorkorderId = workorderId;
    }
}
