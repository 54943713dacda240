/*
 * Holds one comment on an activity with its ids, employee details and audit fields, every value a
 * string left null until set. Getters return exactly what setters stored, with no parsing of the
 * date or id texts.
 */
package com.info.dreampestservices.leadNow.dto;

public class CommentDto {
    /**
     * ClientCreatedDate and CreatedDate are separate fields, and setting one never fills the
     * other, so callers choose which timestamp they read.
     */
    private String ClientCreatedDate, ActivityId, Comment, CommentId, CreatedBy, CreatedDate, EmployeeExtDc, EmployeeId, ModifiedBy, ModifiedDate;

    public String getClientCreatedDate() {
        return ClientCreatedDate;
    }

    public void setClientCreatedDate(String clientCreatedDate) {
        ClientCreatedDate = clientCreatedDate;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getCommentId() {
        return CommentId;
    }

    public void setCommentId(String commentId) {
        CommentId = commentId;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    /**
     * EmployeeExtDc is kept beside EmployeeId as plain text, and nothing in this class keeps the
     * two in step.
     */
    public String getEmployeeExtDc() {
        return EmployeeExtDc;
    }

    public void setEmployeeExtDc(String employeeExtDc) {
        EmployeeExtDc = employeeExtDc;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }
}
