/*
 * Holds a story count, an area range, an id and a LinearSqFt value, all as Strings with accessors
 * and no other logic.
 */
package com.info.dreampestservices.dto;

public class LinearSqFtMasterExtServiceDcDTO {

    String NoOfStory;
    /**
     * AreaFrom and AreaTo are text, with no check that the start is below the end. Callers must
     * parse both to compare or match a range.
     */
    String AreaFrom;
    String AreaTo;
    String LinearSqFtMasterId;
    String LinearSqFt;

    public String getAreaFrom() {
        return AreaFrom;
    }

    public void setAreaFrom(String areaFrom) {
        AreaFrom = areaFrom;
    }

    public String getAreaTo() {
        return AreaTo;
    }

    public void setAreaTo(String areaTo) {
        AreaTo = areaTo;
    }

    public String getLinearSqFt() {
        return LinearSqFt;
    }

    public void setLinearSqFt(String linearSqFt) {
        LinearSqFt = linearSqFt;
    }

    public String getLinearSqFtMasterId() {
        return LinearSqFtMasterId;
    }

    public void setLinearSqFtMasterId(String linearSqFtMasterId) {
        LinearSqFtMasterId = linearSqFtMasterId;
    }

    public String getNoOfStory() {
        return NoOfStory;
    }

    public void setNoOfStory(String noOfStory) {
        NoOfStory = noOfStory;
    }
}
