// Stand-in for MPAndroidChart's Legend (MPAndroidChart is not served by any registry): one entry
// per series, a square in its colour and its label, laid in a row from the top left and wrapped
// to more rows when the chart is too narrow. Outside the chart, it takes room above the bars;
// inside, it is drawn over them. Sizes and spaces are in dp.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendVerticalAlignment {
        TOP
    }

    public enum LegendHorizontalAlignment {
        LEFT
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    private boolean mDrawInside;
    private float mXOffset = 5f;
    private float mYOffset = 3f;
    private float mXEntrySpace = 6f;
    private float mYEntrySpace = 0f;
    private float mFormSize = 8f;
    private float mFormToTextSpace = 5f;

    /**
     * The legend always stands at the top, the one placement there is.
     */
    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    /**
     * The legend always starts at the left, the one placement there is.
     */
    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    /**
     * The legend is always laid in rows, the one orientation there is.
     */
    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean drawInside) {
        mDrawInside = drawInside;
    }

    public boolean isDrawInsideEnabled() {
        return mDrawInside;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public float getXOffset() {
        return mXOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    public float getXEntrySpace() {
        return mXEntrySpace;
    }

    public void setYEntrySpace(float space) {
        mYEntrySpace = space;
    }

    public float getYEntrySpace() {
        return mYEntrySpace;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public float getFormSize() {
        return mFormSize;
    }

    public void setFormToTextSpace(float space) {
        mFormToTextSpace = space;
    }

    public float getFormToTextSpace() {
        return mFormToTextSpace;
    }
}
