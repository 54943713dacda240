// Stand-in for MPAndroidChart's BarChart (MPAndroidChart is not served by any registry): a view
// that draws its BarData as bars on its canvas, each series in its colour, with the values over
// the bars, the value axes on the sides, the x axis labels under the bars and the legend above.
// It does not react to touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChart extends View {
    private static final int TEXT_COLOR = Color.DKGRAY;
    private static final int LINE_COLOR = Color.GRAY;
    private static final int GRID_COLOR = Color.LTGRAY;
    private static final int GRID_BACKGROUND_COLOR = 0xFFF0F0F0;
    private static final int BAR_SHADOW_COLOR = 0xFFD7D7D7;
    private static final int DEFAULT_WIDTH_DP = 300;
    private static final int DEFAULT_HEIGHT_DP = 250;
    private static final float LABEL_GAP_DP = 4f;

    private BarData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private boolean mDrawBarShadow;
    private boolean mDrawGridBackground = true;
    private boolean mFitBars;
    private final RectF mExtraOffsets = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    public BarData getBarData() {
        return mData;
    }

    /**
     * Takes in data changed since setData: the chart is drawn again from it.
     */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    /**
     * This chart cannot be zoomed, so there is nothing to switch.
     */
    public void setPinchZoom(boolean enabled) {
    }

    /**
     * A shadow is a grey column the full height of the chart behind each bar.
     */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /**
     * The grid background fills the area of the bars in light grey.
     */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * Room, in dp, kept free around the chart inside the view.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets.set(left, top, right, bottom);
    }

    /**
     * When set, the x range is widened where needed so that the first and the last bar show whole.
     */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        mData.groupBars(fromX, groupSpace, barSpace);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveDefault(widthMeasureSpec, DEFAULT_WIDTH_DP), resolveDefault(heightMeasureSpec, DEFAULT_HEIGHT_DP));
    }

    private int resolveDefault(int measureSpec, int defaultDp) {
        int size = Math.round(defaultDp * mDensity);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.EXACTLY:
                return MeasureSpec.getSize(measureSpec);
            case MeasureSpec.AT_MOST:
                return Math.min(size, MeasureSpec.getSize(measureSpec));
            default:
                return size;
        }
    }

    private boolean hasEntries() {
        if (mData != null) {
            for (BarDataSet set : mData.getDataSets()) {
                if (!set.getEntries().isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            return;
        }
        RectF content = new RectF(getPaddingLeft() + mExtraOffsets.left * mDensity,
                getPaddingTop() + mExtraOffsets.top * mDensity,
                getWidth() - getPaddingRight() - mExtraOffsets.right * mDensity,
                getHeight() - getPaddingBottom() - mExtraOffsets.bottom * mDensity);
        float legendTop = content.top;
        if (mLegend.isEnabled() && !mLegend.isDrawInsideEnabled()) {
            content.top += drawLegend(null, content.left, legendTop, content.right);
        }

        // The value range, with space top over the highest value unless a maximum is set.
        float yMin = mAxisLeft.getAxisMinimum() != null ? mAxisLeft.getAxisMinimum() : Math.min(0f, mData.getYMin());
        float yMax = mAxisLeft.getAxisMaximum() != null ? mAxisLeft.getAxisMaximum() : Math.max(mData.getYMax(), yMin);
        if (mAxisLeft.getAxisMaximum() == null) {
            yMax += (yMax - yMin) * mAxisLeft.getSpaceTop() / 100f;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        float yStep = step(yMax - yMin, mAxisLeft);

        // The x range: the bars' extent unless the axis sets it.
        float halfBar = mData.getBarWidth() / 2;
        float barsMin = Float.MAX_VALUE;
        float barsMax = -Float.MAX_VALUE;
        for (BarDataSet set : mData.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                barsMin = Math.min(barsMin, entry.getX() - halfBar);
                barsMax = Math.max(barsMax, entry.getX() + halfBar);
            }
        }
        float xMin = mXAxis.getAxisMinimum() != null ? mXAxis.getAxisMinimum() : barsMin;
        float xMax = mXAxis.getAxisMaximum() != null ? mXAxis.getAxisMaximum() : barsMax;
        if (mFitBars) {
            xMin = Math.min(xMin, barsMin);
            xMax = Math.max(xMax, barsMax);
        }
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }

        float gap = LABEL_GAP_DP * mDensity;
        if (mAxisLeft.isEnabled()) {
            content.left += labelWidth(mAxisLeft, yMin, yMax, yStep) + gap;
        }
        if (mAxisRight.isEnabled()) {
            content.right -= labelWidth(mAxisRight, yMin, yMax, yStep) + gap;
        }
        // One x label per granularity step, or per nice step without one, the step doubled until
        // the labels fit side by side.
        float xStep = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : step(xMax - xMin, mXAxis);
        mPaint.setTextSize(mXAxis.getTextSize() * mDensity);
        float widest = 0;
        for (float x = (float) Math.ceil(xMin / xStep) * xStep; x <= xMax + xStep / 1000; x += xStep) {
            widest = Math.max(widest, mPaint.measureText(mXAxis.getValueFormatter().getFormattedValue(x)));
        }
        while ((xMax - xMin) / xStep * (widest + gap) > content.width() && xStep < xMax - xMin) {
            xStep *= 2;
        }
        if (mXAxis.isEnabled()) {
            content.bottom -= mPaint.getFontSpacing() + gap;
        }
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawGridBackground) {
            mPaint.setColor(GRID_BACKGROUND_COLOR);
            canvas.drawRect(content, mPaint);
        }

        // Value axes: grid lines and labels at each step.
        for (float y = (float) Math.ceil(yMin / yStep) * yStep; y <= yMax + yStep / 1000; y += yStep) {
            float py = content.bottom - (y - yMin) / (yMax - yMin) * content.height();
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setColor(GRID_COLOR);
                canvas.drawLine(content.left, py, content.right, py, mPaint);
            }
            drawYLabel(canvas, mAxisLeft, y, content.left - gap, py, Paint.Align.RIGHT);
            drawYLabel(canvas, mAxisRight, y, content.right + gap, py, Paint.Align.LEFT);
        }

        // X axis: grid lines at each step, labels under the bars.
        if (mXAxis.isEnabled()) {
            mPaint.setTextSize(mXAxis.getTextSize() * mDensity);
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (float x = (float) Math.ceil(xMin / xStep) * xStep; x <= xMax + xStep / 1000; x += xStep) {
                float px = content.left + (x - xMin) / (xMax - xMin) * content.width();
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(GRID_COLOR);
                    canvas.drawLine(px, content.top, px, content.bottom, mPaint);
                }
                float labelX = mXAxis.isCenterAxisLabelsEnabled() ? x + xStep / 2 : x;
                if (labelX <= xMax + xStep / 1000) {
                    mPaint.setColor(TEXT_COLOR);
                    canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(x),
                            content.left + (labelX - xMin) / (xMax - xMin) * content.width(),
                            content.bottom + gap - mPaint.ascent(), mPaint);
                }
            }
        }

        mPaint.setColor(LINE_COLOR);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, mPaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, mPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, mPaint);
        }

        // Bars, from the zero line (or the axis end nearest it) to their value, with the value over
        // each bar.
        canvas.save();
        canvas.clipRect(content);
        float base = Math.max(yMin, Math.min(yMax, 0f));
        float basePy = content.bottom - (base - yMin) / (yMax - yMin) * content.height();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mData.getValueTextSize() * mDensity);
        for (int setIndex = 0; setIndex < mData.getDataSets().size(); setIndex++) {
            BarDataSet set = mData.getDataSets().get(setIndex);
            for (BarEntry entry : set.getEntries()) {
                float left = content.left + (entry.getX() - halfBar - xMin) / (xMax - xMin) * content.width();
                float right = content.left + (entry.getX() + halfBar - xMin) / (xMax - xMin) * content.width();
                float top = content.bottom - (entry.getY() - yMin) / (yMax - yMin) * content.height();
                if (mDrawBarShadow) {
                    mPaint.setColor(BAR_SHADOW_COLOR);
                    canvas.drawRect(left, content.top, right, content.bottom, mPaint);
                }
                mPaint.setColor(set.getColor());
                canvas.drawRect(left, Math.min(top, basePy), right, Math.max(top, basePy), mPaint);
                mPaint.setColor(TEXT_COLOR);
                canvas.drawText(mData.getValueFormatter().getFormattedValue(entry.getY(), entry, setIndex, mViewPortHandler),
                        (left + right) / 2, Math.min(top, basePy) - gap / 2, mPaint);
            }
        }
        canvas.restore();

        if (mLegend.isEnabled()) {
            drawLegend(canvas, content.left, legendTop, content.right);
        }
    }

    /**
     * The step between two labels: 1, 2 or 5 times a power of ten, about a fifth of the range,
     * and no less than the axis' granularity.
     */
    private float step(float range, AxisBase axis) {
        double raw = range / 5.0;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double residual = raw / magnitude;
        double nice = residual > 5 ? 10 : residual > 2 ? 5 : residual > 1 ? 2 : 1;
        return Math.max((float) (nice * magnitude), axis.getGranularity());
    }

    private float labelWidth(YAxis axis, float min, float max, float step) {
        mPaint.setTextSize(axis.getTextSize() * mDensity);
        float width = 0;
        for (float y = (float) Math.ceil(min / step) * step; y <= max + step / 1000; y += step) {
            width = Math.max(width, mPaint.measureText(axis.getValueFormatter().getFormattedValue(y)));
        }
        return width;
    }

    private void drawYLabel(Canvas canvas, YAxis axis, float value, float x, float py, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        mPaint.setTextSize(axis.getTextSize() * mDensity);
        mPaint.setTextAlign(align);
        mPaint.setColor(TEXT_COLOR);
        canvas.drawText(axis.getValueFormatter().getFormattedValue(value), x,
                py - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
    }

    /**
     * Lays the legend's entries in rows from (left, top) and returns the height they take. With
     * no canvas it only measures.
     */
    private float drawLegend(Canvas canvas, float left, float top, float right) {
        mPaint.setTextSize(mLegend.getTextSize() * mDensity);
        mPaint.setTextAlign(Paint.Align.LEFT);
        float formSize = mLegend.getFormSize() * mDensity;
        float lineHeight = Math.max(formSize, mPaint.getFontSpacing());
        float startX = left + mLegend.getXOffset() * mDensity;
        float x = startX;
        float y = top + mLegend.getYOffset() * mDensity;
        for (BarDataSet set : mData.getDataSets()) {
            String label = set.getLabel() == null ? "" : set.getLabel();
            float entryWidth = formSize + mLegend.getFormToTextSpace() * mDensity + mPaint.measureText(label);
            if (x > startX && x + entryWidth > right) {
                x = startX;
                y += lineHeight + mLegend.getYEntrySpace() * mDensity;
            }
            if (canvas != null) {
                mPaint.setColor(set.getColor());
                float formTop = y + (lineHeight - formSize) / 2;
                canvas.drawRect(x, formTop, x + formSize, formTop + formSize, mPaint);
                mPaint.setColor(TEXT_COLOR);
                canvas.drawText(label, x + formSize + mLegend.getFormToTextSpace() * mDensity,
                        y + (lineHeight - mPaint.ascent() - mPaint.descent()) / 2, mPaint);
            }
            x += entryWidth + mLegend.getXEntrySpace() * mDensity;
        }
        return y + lineHeight - top;
    }
}
