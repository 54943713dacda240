/*
 * Holds one comment on an activity, with its text, author id, comment id and client-side creation
 * date. Accessors only read or assign, and every field starts as null.
 */
package com.info.dreampestservices.CRM.dto;

public class CRM_CommentDTO {
    String ActivityId;
    String Comment;
    /**
     * Two package-private String fields share one declaration. A null CommentId is not treated any
     * differently here.
     */
    String EmployeeId,CommentId;
    String ClientCreatedDate;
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

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public String getCommentId() {
        return CommentId;
    }

    public void setCommentId(String commentId) {
        CommentId = commentId;
    }

    public String getClientCreatedDate() {
        return ClientCreatedDate;
    }

    public void setClientCreatedDate(String clientCreatedDate) {
        ClientCreatedDate = clientCreatedDate;
    }

}
