// Stand-in for MPAndroidChart's BarDataSet (MPAndroidChart is not served by any registry): a
// series of bars drawn in one colour, named in the legend by its label.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    private final List<BarEntry> mEntries;
    private final String mLabel;
    private int mColor = Color.GRAY;

    public BarDataSet(List<BarEntry> entries, String label) {
        mEntries = new ArrayList<>(entries);
        mLabel = label;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public String getLabel() {
        return mLabel;
    }

    public List<BarEntry> getEntries() {
        return mEntries;
    }
}
