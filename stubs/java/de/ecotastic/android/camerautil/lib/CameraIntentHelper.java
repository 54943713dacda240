// Stand-in for de.ecotastic camerautil's CameraIntentHelper (not served by any registry): starts
// the device's camera app for a full-size photo in the app's external pictures folder, and hands
// the photo's uri, the time the camera was started and the turn that makes it upright back
// through the callback. The camera writes through the app's FileProvider (<package>.provider);
// the callback gets the photo's file uri.
package de.ecotastic.android.camerautil.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class CameraIntentHelper {
    private static final int REQUEST_CODE_CAMERA = 3233;
    private static final String KEY_DATE = "camera_intent_helper_date";
    private static final String KEY_PHOTO_URI = "camera_intent_helper_photo_uri";

    private final Context mContext;
    private final CameraIntentHelperCallback mCallback;
    private Date mDateCameraIntentStarted;
    private Uri mPhotoUri;

    /**
     * The context is the activity whose onActivityResult passes the result on to this helper.
     */
    public CameraIntentHelper(Context context, CameraIntentHelperCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    public void startCameraIntent() {
        File folder = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) {
            mCallback.onSdCardNotMounted();
            return;
        }
        try {
            folder.mkdirs();
            File photo = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri outputUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", photo);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mDateCameraIntentStarted = new Date();
            mPhotoUri = Uri.fromFile(photo);
            ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            mCallback.logException(e);
            mCallback.onCouldNotTakePhoto();
        }
    }

    /**
     * Results of other requests are passed over.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE_CAMERA) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            File photo = mPhotoUri == null ? null : new File(mPhotoUri.getPath());
            if (photo != null && photo.length() > 0) {
                mCallback.onPhotoUriFound(mDateCameraIntentStarted, mPhotoUri, rotationOf(photo));
            } else if (intent != null && intent.getData() != null) {
                // A camera that ignored the output file hands its own uri back.
                mCallback.onPhotoUriFound(mDateCameraIntentStarted, intent.getData(), 0);
            } else {
                mCallback.onPhotoUriNotFound();
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (mPhotoUri != null) {
                mCallback.deletePhotoWithUri(mPhotoUri);
            }
            mCallback.onCanceled();
        } else {
            mCallback.onCouldNotTakePhoto();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (mDateCameraIntentStarted != null) {
            outState.putLong(KEY_DATE, mDateCameraIntentStarted.getTime());
        }
        if (mPhotoUri != null) {
            outState.putString(KEY_PHOTO_URI, mPhotoUri.toString());
        }
    }

    /**
     * A fragment hands its first, empty state over as null.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        if (savedInstanceState.containsKey(KEY_DATE)) {
            mDateCameraIntentStarted = new Date(savedInstanceState.getLong(KEY_DATE));
        }
        if (savedInstanceState.containsKey(KEY_PHOTO_URI)) {
            mPhotoUri = Uri.parse(savedInstanceState.getString(KEY_PHOTO_URI));
        }
    }

    /**
     * The clockwise turn, in degrees, that the photo's EXIF orientation asks for.
     */
    private int rotationOf(File photo) {
        try {
            int orientation = new ExifInterface(photo.getPath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            mCallback.logException(e);
            return 0;
        }
    }
}
