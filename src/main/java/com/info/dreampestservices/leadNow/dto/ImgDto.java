package com.info.dreampestservices.leadNow.dto;

import android.graphics.Bitmap;

/** One picked or captured picture, shown in the image galleries of the documents and lead screens. */
public class ImgDto {
    private Bitmap imageBitMap;

    public Bitmap getImageBitMap() {
        return imageBitMap;
    }

    public void setImageBitMap(Bitmap imageBitMap) {
        this.imageBitMap = imageBitMap;
    }
}
