// Stand-in for MPAndroidChart's ViewPortHandler (MPAndroidChart is not served by any registry):
// the chart's drawing area as a value formatter is handed it; the app's formatter reads nothing
// from it.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
