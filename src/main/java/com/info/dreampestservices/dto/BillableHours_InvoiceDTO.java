/*
 * Holds one billable-time record as a mutable bean: paired minute counts and amount strings, a
 * time-slot value and title, a working type, an active flag and created/modified audit strings.
 * Each accessor reads or writes one field directly, with no validation, parsing or link between
 * fields, so keeping actual and billable values consistent is left to the code that fills the
 * object.
 */
package com.info.dreampestservices.dto;

public class BillableHours_InvoiceDTO {

    /**
     * Unlike most String fields here, this one and SubWorkOrderId have no initializer, so they
     * read as null until set, while the others start as an empty string.
     */
    private String CreatedByDevice;
    private String SubWOCompleteTimeId="";
    private String SubWorkOrderId;
    private String TimeSlot="";
    /**
     * Minutes are kept as long and amounts as String; nothing here converts between them, so an
     * amount is never recomputed when a duration changes.
     */
    private long ActualDurationInMin=0;
    private String ActualAmt="";
    /**
     * Billable minutes and amount are stored apart from the actual ones; setting one pair leaves
     * the other untouched, so both start at 0 and "" until filled.
     */
    private long BillableDurationInMin=0;
    private String BillableAmt="";
    private String WorkingType="";
    /**
     * Starts false; its accessors are isActive and setActive, so under JavaBeans naming the
     * property is active rather than IsActive.
     */
    private boolean IsActive=false;
    private String CreatedDate="";
    private String CreatedBy="";
    private String ModifiedDate="";
    private String ModifiedBy="";
    private String TimeSlotTitle="";

    public String getTimeSlotTitle() {
        return TimeSlotTitle;
    }

    /**
     * Setters store the argument as given, so passing null replaces the empty-string default with
     * null.
     */
    public void setTimeSlotTitle(String timeSlotTitle) {
        TimeSlotTitle = timeSlotTitle;
    }

    public String getCreatedByDevice() {
        return CreatedByDevice;
    }

    public void setCreatedByDevice(String createdByDevice) {
        CreatedByDevice = createdByDevice;
    }

    public String getSubWOCompleteTimeId() {
        return SubWOCompleteTimeId;
    }

    public void setSubWOCompleteTimeId(String subWOCompleteTimeId) {
        SubWOCompleteTimeId = subWOCompleteTimeId;
    }

    public String getSubWorkOrderId() {
        return SubWorkOrderId;
    }

    public void setSubWorkOrderId(String subWorkOrderId) {
        SubWorkOrderId = subWorkOrderId;
    }

    public String getTimeSlot() {
        return TimeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        TimeSlot = timeSlot;
    }

    public long getActualDurationInMin() {
        return ActualDurationInMin;
    }

    public void setActualDurationInMin(long actualDurationInMin) {
        ActualDurationInMin = actualDurationInMin;
    }

    public String getActualAmt() {
        return ActualAmt;
    }

    public void setActualAmt(String actualAmt) {
        ActualAmt = actualAmt;
    }

    public long getBillableDurationInMin() {
        return BillableDurationInMin;
    }

    public void setBillableDurationInMin(long billableDurationInMin) {
        BillableDurationInMin = billableDurationInMin;
    }

    public String getBillableAmt() {
        return BillableAmt;
    }

    public void setBillableAmt(String billableAmt) {
        BillableAmt = billableAmt;
    }

    public String getWorkingType() {
        return WorkingType;
    }

    public void setWorkingType(String workingType) {
        WorkingType = workingType;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }
}
