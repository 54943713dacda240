package com.info.dreampestservices.adapter;

import android.content.Context;

import com.info.dreampestservices.tablet.adapter.Tab_PrimaryEmail_DividerItemDecoration;

/** The phone screens' list divider: the same drawing as the tablet's Tab_PrimaryEmail_DividerItemDecoration. */
public class PrimaryEmail_DividerItemDecoration extends Tab_PrimaryEmail_DividerItemDecoration {
    public PrimaryEmail_DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
