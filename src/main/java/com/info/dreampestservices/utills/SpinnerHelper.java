/*
 * Builds a spinner dropdown adapter whose items are the set's strings, in the set's own iteration
 * order.
 */
package com.info.dreampestservices.utills;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.Set;

public class SpinnerHelper {
    public static ArrayAdapter<String> getAdapter(Context context, Set<String> destination) {
        String[] arr = destination.toArray(new String[destination.size()]);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                context, android.R.layout.simple_spinner_dropdown_item, arr);
        return adapter;
    }
}
