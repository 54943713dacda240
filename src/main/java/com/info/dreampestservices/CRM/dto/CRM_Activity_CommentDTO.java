/*
 * Holds one comment on an activity: its own id, the id of the activity it belongs to, the employee
 * id, the comment text and a client-side created date, all as private strings with getter and
 * setter pairs.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_Activity_CommentDTO {

    /**
     * ActivityId links the comment to its activity, and nothing here checks that it has been set.
     */
    private String ActivityId;
    private String Comment;
    private String CommentId;
    private String EmployeeId;
    private String ClientCreatedDate;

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

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public String getClientCreatedDate() {
        return ClientCreatedDate;
    }

    public void setClientCreatedDate(String clientCreatedDate) {
        ClientCreatedDate = clientCreatedDate;
    }
}
