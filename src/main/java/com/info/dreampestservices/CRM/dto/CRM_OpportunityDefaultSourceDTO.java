/*
 * Pairs an int source id (0 until set) with its name; both fields have no access modifier, so
 * classes in this package can also read and write them directly.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_OpportunityDefaultSourceDTO {

    public int getSourceId() {
        return SourceId;
    }

    public void setSourceId(int sourceId) {
        SourceId = sourceId;
    }

    public String getSourceName() {
        return SourceName;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    int SourceId;
    String SourceName;

}
