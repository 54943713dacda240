package com.info.dreampestservices.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.info.dreampestservices.utills.BitmapHelper;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;

import java.util.Date;

import de.ecotastic.android.camerautil.lib.CameraIntentHelper;
import de.ecotastic.android.camerautil.lib.CameraIntentHelperCallback;
import de.ecotastic.android.camerautil.lib.Constant;

/**
 * Takes one picture with the camera or picks one from the gallery (extra USING_CAMERA_OR_GALLERY),
 * stamps a camera picture with its capture time, keeps it in the app's folder under a new image
 * name and hands that name back under ParameterUtill.file_name.
 */
public class CaptureImage extends AppCompatActivity {
    private static final int PICK_IMAGE = 1001;
    CameraIntentHelper mCameraIntentHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCameraIntentHelper = new CameraIntentHelper(this, new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                Bitmap photo = BitmapHelper.readBitmap(CaptureImage.this, photoUri);
                if (photo == null) {
                    onPhotoUriNotFound();
                    return;
                }
                Bitmap rotated = BitmapHelper.shrinkBitmap(photo, 1024, rotateXDegrees, photoUri);
                sendBack(CommonFunction.watermark(rotated, CommonFunction.getCurrentDateTimeForWatermark()));
            }

            @Override
            public void onPhotoUriFoundCheckImage(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees, int value) {
                onPhotoUriFound(dateCameraIntentStarted, photoUri, rotateXDegrees);
            }

            @Override
            public void onPhotoUriNotFound() {
                Toast.makeText(CaptureImage.this, "Image not found", Toast.LENGTH_SHORT).show();
                cancel();
            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, CaptureImage.this);
            }

            @Override
            public void onSdCardNotMounted() {
                Toast.makeText(CaptureImage.this, "Storage is not available", Toast.LENGTH_SHORT).show();
                cancel();
            }

            @Override
            public void onCanceled() {
                cancel();
            }

            @Override
            public void onCouldNotTakePhoto() {
                Toast.makeText(CaptureImage.this, "Could not take the photo", Toast.LENGTH_SHORT).show();
                cancel();
            }

            @Override
            public void logException(Exception e) {
                e.printStackTrace();
            }
        });
        if (savedInstanceState != null) {
            mCameraIntentHelper.onRestoreInstanceState(savedInstanceState);
        } else if (ParameterUtill.CAMERA.equals(getIntent().getStringExtra(ParameterUtill.USING_CAMERA_OR_GALLERY))) {
            mCameraIntentHelper.startCameraIntent();
        } else {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            try {
                startActivityForResult(Intent.createChooser(pick, "Select Picture"), PICK_IMAGE);
            } catch (Exception e) {
                Toast.makeText(this, "No gallery found", Toast.LENGTH_SHORT).show();
                cancel();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mCameraIntentHelper.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE) {
            mCameraIntentHelper.onActivityResult(requestCode, resultCode, data);
            return;
        }
        Bitmap picked = resultCode == RESULT_OK && data != null && data.getData() != null
                ? BitmapHelper.readBitmap(this, data.getData()) : null;
        if (picked == null) {
            cancel();
        } else {
            sendBack(BitmapHelper.shrinkBitmap(picked, 1024, 0, data.getData()));
        }
    }

    /** keeps the picture under a new image name and returns that name to the caller */
    private void sendBack(Bitmap bitmap) {
        String imageName = Constant.createImageName();
        CommonFunction.saveBitmap(bitmap, this, imageName);
        Intent result = new Intent();
        result.putExtra(ParameterUtill.file_name, imageName);
        result.putExtra(ParameterUtill.requestCode, getIntent().getIntExtra(ParameterUtill.requestCode, 0));
        setResult(RESULT_OK, result);
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
