package com.info.dreampestservices.utills;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets a multi-line EditText inside a ScrollView scroll its own text: while the finger is down the
 * parents may not take the gesture, and lifting it hands scrolling back.
 */
public class EditTextTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }
}
