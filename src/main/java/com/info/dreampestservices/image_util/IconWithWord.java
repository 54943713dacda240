package com.info.dreampestservices.image_util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Holds an image button (its first child) and the word that names it: the word shows, hides and
 * turns invisible with the icon, wherever the code sets the icon's visibility.
 */
public class IconWithWord extends LinearLayout {

    public IconWithWord(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View icon = getChildAt(0);
        onChildVisibilityChanged(icon, VISIBLE, icon.getVisibility());
    }

    @Override
    protected void onChildVisibilityChanged(View child, int oldVisibility, int newVisibility) {
        super.onChildVisibilityChanged(child, oldVisibility, newVisibility);
        if (child != getChildAt(0)) return;
        for (int i = 1; i < getChildCount(); i++) getChildAt(i).setVisibility(newVisibility);
    }
}
