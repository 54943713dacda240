// Stand-in for MPAndroidChart's XAxis (MPAndroidChart is not served by any registry): the
// horizontal axis, drawn under the bars. Centred labels stand in the middle of the step that
// starts at their value, e.g. in the middle of a group of bars.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private boolean mCenterAxisLabels;

    /**
     * The axis always stands under the bars, the one position there is.
     */
    public void setPosition(XAxisPosition position) {
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }
}
