// Stand-in for MPAndroidChart's Description (MPAndroidChart is not served by any registry): the
// chart's description; the app gives it no text and turns it off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
