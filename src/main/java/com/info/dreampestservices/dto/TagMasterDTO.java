/*
 * Holds one tag entry: its id, the tag text and an active marker, all kept as Strings with plain
 * accessors.
 */
package com.info.dreampestservices.dto;

public class TagMasterDTO {

    /**
     * No access modifier, so classes in this package can read and write these fields directly
     * without the accessors.
     */
    String TagMasterId;
    String Tag;
    /**
     * A String rather than a boolean, so it holds whatever text was set, or null until set.
     */
    String IsActive;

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
}
