package com.info.dreampestservices.utills;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * A seek bar whose track is drawn as coloured segments laid left to right, each as wide as its
 * percentage of the track.
 */
public class CustomSeekBar extends SeekBar {
    private ArrayList<ProgressItem> mProgressItemsList = new ArrayList<>();
    private final Paint mPaint = new Paint();

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The segments are the track, so the stock track is not drawn over them.
        setProgressDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Each item's color is a colour resource id.
     */
    public void initData(ArrayList<ProgressItem> progressItemsList) {
        mProgressItemsList = progressItemsList;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int trackWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float x = left;
        for (ProgressItem item : mProgressItemsList) {
            float width = trackWidth * item.progressItemPercentage / 100f;
            mPaint.setColor(ContextCompat.getColor(getContext(), item.color));
            canvas.drawRect(x, getPaddingTop(), Math.min(x + width, left + trackWidth),
                    getHeight() - getPaddingBottom(), mPaint);
            x += width;
        }
        super.onDraw(canvas);
    }
}
