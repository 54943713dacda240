/*
 * Holds a single comment string behind a plain getter and setter, with no checks or default value.
 */
package com.info.dreampestservices.ServiceAutomationFlow.dto;

public class CommentListDTO {
    String Comment;

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }
}
