package com.info.dreampestservices.Interfaces;

/**
 * act as a callback after the result of image upload
 */
public interface UploadingImageStatus {

    /**
     * Receives the raw response text, a caller-defined type tag and a result flag.
     */
    void uploadingStatus(String responseString, String type, boolean code);
}
