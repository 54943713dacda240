package com.info.dreampestservices.utills;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a number field between min and max, both included: an edit that would leave a number
 * outside them, or text that is no number, is refused. Emptying the field is allowed.
 */
public class InputFilterMinMax implements InputFilter {
    private final float min, max;

    public InputFilterMinMax(float min, float max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        try {
            float value = Float.parseFloat(result);
            // Returning null keeps the edit; "" drops it.
            return value >= min && value <= max ? null : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
