package com.info.dreampestservices.image_util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holds an image button (its first child) and the word that names it: the word shows, hides and
 * turns invisible with the icon, wherever the code sets the icon's visibility (a change to or from
 * gone measures the holder again, one to or from invisible draws it again).
 */
public class IconWithWord extends LinearLayout {

    public IconWithWord(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        followIcon();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        followIcon();
        super.dispatchDraw(canvas);
    }

    private void followIcon() {
        int visibility = getChildAt(0).getVisibility();
        for (int i = 1; i < getChildCount(); i++)
            if (getChildAt(i).getVisibility() != visibility) getChildAt(i).setVisibility(visibility);
    }
}
