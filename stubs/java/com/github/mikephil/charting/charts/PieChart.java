// Stand-in for MPAndroidChart's PieChart (MPAndroidChart is not served by any registry): the app
// only shows and hides it, and gives it no data, so it draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PieChart extends View {

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
