package com.info.dreampestservices.ServiceAutomationFlow.utils;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dreampestservices.tablet.fragment.Tab_DividerItemDecoration;

/**
 * The theme's list divider between items, as Tab_DividerItemDecoration draws it, inset by a margin
 * at both ends: left and right for a vertical list, top and bottom for a horizontal one.
 */
public class MyDividerItemDecoration extends Tab_DividerItemDecoration {
    private final int mOrientation;
    private final int mMargin;

    public MyDividerItemDecoration(Context context, int orientation, int margin) {
        super(context, orientation);
        mOrientation = orientation;
        mMargin = margin;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.save();
        if (mOrientation == VERTICAL_LIST) {
            c.clipRect(parent.getPaddingLeft() + mMargin, 0,
                    parent.getWidth() - parent.getPaddingRight() - mMargin, parent.getHeight());
        } else {
            c.clipRect(0, parent.getPaddingTop() + mMargin,
                    parent.getWidth(), parent.getHeight() - parent.getPaddingBottom() - mMargin);
        }
        super.onDrawOver(c, parent, state);
        c.restore();
    }
}
