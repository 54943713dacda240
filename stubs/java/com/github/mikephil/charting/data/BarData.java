// Stand-in for MPAndroidChart's BarData (MPAndroidChart is not served by any registry): the bar
// series of a BarChart, with the bar width in x units and how the values over the bars are
// written.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<BarDataSet> mDataSets;
    private float mBarWidth = 0.85f;
    private ValueFormatter mValueFormatter = new ValueFormatter();
    private float mValueTextSize = 9f;
    private float mYMin;
    private float mYMax;

    public BarData(BarDataSet... dataSets) {
        mDataSets = Arrays.asList(dataSets);
        notifyDataChanged();
    }

    public List<BarDataSet> getDataSets() {
        return mDataSets;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        mValueFormatter = valueFormatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    /**
     * Text size of the values over the bars, in dp.
     */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    /**
     * Takes in entries changed since the data was made: the value range is found again.
     */
    public void notifyDataChanged() {
        boolean first = true;
        for (BarDataSet set : mDataSets) {
            for (BarEntry entry : set.getEntries()) {
                mYMin = first ? entry.getY() : Math.min(mYMin, entry.getY());
                mYMax = first ? entry.getY() : Math.max(mYMax, entry.getY());
                first = false;
            }
        }
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    /**
     * Width of each bar in x units.
     */
    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    /**
     * Width of one group of bars, one bar of each series: each bar with barSpace around it, and
     * groupSpace for the group.
     */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return mDataSets.size() * (mBarWidth + barSpace) + groupSpace;
    }

    /**
     * This chart highlights no bar on touch, so there is nothing to switch.
     */
    public void setHighlightEnabled(boolean enabled) {
    }

    /**
     * Moves the i-th bars of all series side by side into group i, the groups laid one after the
     * other from fromX: half of groupSpace, then for each series half of barSpace, the bar and the
     * other half of barSpace, then the other half of groupSpace.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int groups = 0;
        for (BarDataSet set : mDataSets) {
            groups = Math.max(groups, set.getEntries().size());
        }
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        for (int group = 0; group < groups; group++) {
            float x = fromX + group * groupWidth + groupSpace / 2;
            for (BarDataSet set : mDataSets) {
                if (group < set.getEntries().size()) {
                    set.getEntries().get(group).setX(x + barSpace / 2 + mBarWidth / 2);
                }
                x += mBarWidth + barSpace;
            }
        }
    }
}
