package com.info.dreampestservices.paint.interfaces;

/**
 * Told by PaintView when a finger touches it and when a stroke has been drawn.
 */
public interface PaintViewCallBack {
    void onHasDraw();

    void onTouchDown();
}
