// Stand-in for MPAndroidChart's ValueFormatter (MPAndroidChart is not served by any registry):
// turns a value into the text a chart shows for it. By default a value is shown as
// String.valueOf gives it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class ValueFormatter {

    /**
     * The text for an axis label or a value.
     */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /**
     * The text drawn over a bar for the entry's value, dataSetIndex being the entry's data set.
     */
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return getFormattedValue(value);
    }
}
