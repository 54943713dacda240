package com.info.dreampestservices.tablet.Activity;

import com.info.dreampestservices.Activity.GraphImageEditActivity;

/** The tablet screens' graph editor: the same work as the phone's GraphImageEditActivity. */
public class Tab_GraphImageEditActivity extends GraphImageEditActivity {
}
