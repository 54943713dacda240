/*
 * Holds one tag as strings, its id, its text and its active value, plus a selection flag.
 */
package com.info.dreampestservices.SalesModule.dto;

public class Sales_TagsDTO {

    /**
     * These strings start null, unlike the empty defaults in Sales_SourceDTO, while IsSelect
     * starts false.
     */
    String TagMasterId, Tag, IsActive;
    private boolean IsSelect;

    public String getTagMasterId() {
        return TagMasterId;
    }

    public void setTagMasterId(String tagMasterId) {
        TagMasterId = tagMasterId;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }


    public boolean isSelect() {
        return IsSelect;
    }

    public void setSelect(boolean select) {
        IsSelect = select;
    }
}
