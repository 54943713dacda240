package com.info.dreampestservices.Interfaces;

/**
 * act as listener to save the content of fragment
 */
public interface SaveNote_ServiceStepThree {
    /**
     * Implementers store both the comment and the office note in this call.
     */
    void saveCommentAndOfficeNote();
}
