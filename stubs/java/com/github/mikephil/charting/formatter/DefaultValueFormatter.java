// Stand-in for MPAndroidChart's DefaultValueFormatter (MPAndroidChart is not served by any
// registry): a value rounded half up to a fixed number of decimals, grouped by thousands, e.g.
// 1234.5 with 0 decimals gives "1,235".
package com.github.mikephil.charting.formatter;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DefaultValueFormatter extends ValueFormatter {
    private final DecimalFormat mFormat;

    public DefaultValueFormatter(int digits) {
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) {
                pattern.append('0');
            }
        }
        mFormat = new DecimalFormat(pattern.toString());
        mFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value);
    }
}
