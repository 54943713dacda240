package com.info.dreampestservices.utills;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

/** Reads a captured photo, scales and turns it upright, and deletes the capture afterwards. */
public class BitmapHelper {

    /** The photo behind the uri, or null when it cannot be read. */
    public static Bitmap readBitmap(Context context, Uri photoUri) {
        try {
            InputStream in = context.getContentResolver().openInputStream(photoUri);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        } catch (Exception e) {
            LoggerUtil.e("BitmapHelper", "readBitmap " + e);
            return null;
        }
    }

    /**
     * Scales the bitmap so its longer side is at most maxSize (a smaller one keeps its size), then
     * rotates it by rotateXDegrees, the turn the camera reported for photoUri.
     */
    public static Bitmap shrinkBitmap(Bitmap bitmap, int maxSize, int rotateXDegrees, Uri photoUri) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = Math.min(1f, (float) maxSize / Math.max(width, height));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(rotateXDegrees);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /** Deletes the capture behind the uri if it is still there. */
    public static void deleteImageWithUriIfExists(Uri photoUri, Context context) {
        if (photoUri == null) {
            return;
        }
        if (ContentResolver.SCHEME_FILE.equals(photoUri.getScheme())) {
            File file = new File(photoUri.getPath());
            if (file.exists()) {
                file.delete();
            }
        } else {
            try {
                context.getContentResolver().delete(photoUri, null, null);
            } catch (Exception e) {
                LoggerUtil.e("BitmapHelper", "deleteImageWithUriIfExists " + e);
            }
        }
    }
}
