// Stand-in for de.ecotastic camerautil's Constant (not served by any registry): names for the
// pictures the app saves.
package de.ecotastic.android.camerautil.lib;

public class Constant {

    /**
     * A PNG file name made from the current time in milliseconds, e.g. IMG_1700000000000.png.
     */
    public static String createImageName() {
        return "IMG_" + System.currentTimeMillis() + ".png";
    }
}
