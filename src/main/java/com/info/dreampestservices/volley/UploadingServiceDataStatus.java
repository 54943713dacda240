/*
 * Reports progress counts and completion separately for data uploads and image uploads.
 */
package com.info.dreampestservices.volley;

public interface UploadingServiceDataStatus {
    void updatingDataStatus(int successCount, boolean isFinished);

    void uploadingImageStatus(int successCount, boolean isFinished);
}
