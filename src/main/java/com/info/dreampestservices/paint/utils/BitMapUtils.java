package com.info.dreampestservices.paint.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a picture of what a view shows and writes pictures to files.
 */
public class BitMapUtils {

    /**
     * What the view and its children draw, at the view's on-screen size.
     */
    public static Bitmap getScreenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap to the path, as JPEG when the name ends in .jpg or .jpeg, else as PNG. A
     * failed write is logged.
     */
    public static void saveToSdCard(String path, Bitmap bitmap) {
        String lower = path.toLowerCase();
        Bitmap.CompressFormat format = lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            Log.e("BitMapUtils", "Could not write " + path, e);
        }
    }
}
