/*
 * Pairs a lead stage status name with its count, both kept as strings, so a caller must parse the
 * count before doing any arithmetic with it.
 */
package com.info.dreampestservices.leadNow.dto;

public class LeadStageStatusListDto {
    public String LeadStageStatusName;

    public String Count;

    public String getLeadStageStatusName() {
        return LeadStageStatusName;
    }

    public void setLeadStageStatusName(String LeadStageStatusName) {
        this.LeadStageStatusName = LeadStageStatusName;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String Count) {
        this.Count = Count;
    }
}
