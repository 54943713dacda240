// Stand-in for de.ecotastic camerautil's CameraIntentHelperCallback (not served by any registry):
// what CameraIntentHelper tells its caller about a photo it asked the camera for.
package de.ecotastic.android.camerautil.lib;

import android.net.Uri;

import java.util.Date;

public interface CameraIntentHelperCallback {
    /**
     * The photo is at photoUri; turning it by rotateXDegrees makes it upright.
     */
    void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees);

    /**
     * Part of the interface the app implements; CameraIntentHelper does not call it.
     */
    void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int value);

    void onPhotoUriNotFound();

    void deletePhotoWithUri(Uri photoUri);

    void onSdCardNotMounted();

    void onCanceled();

    void onCouldNotTakePhoto();

    void logException(Exception e);
}
