package com.info.dreampestservices.leadNow.Activity.leadDeatilSalesProcess;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The earlier name of the multi-select spinner, kept by the screens that still use it; it works
 * as MultiSelectionSpinner does.
 */
public class MultiSelectionSpinner_Old extends MultiSelectionSpinner {

    public MultiSelectionSpinner_Old(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
