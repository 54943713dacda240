// Stand-in for MPAndroidChart's YAxis (MPAndroidChart is not served by any registry): a value
// axis. Space top is the room left over the highest value, in percent of the axis range.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float mSpaceTop = 10f;

    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public float getSpaceTop() {
        return mSpaceTop;
    }
}
