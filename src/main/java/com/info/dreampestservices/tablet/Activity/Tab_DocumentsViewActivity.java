package com.info.dreampestservices.tablet.Activity;

import com.info.dreampestservices.Activity.DocumentsViewActivity;

/** The tablet screens' document viewer: the same work as the phone's DocumentsViewActivity. */
public class Tab_DocumentsViewActivity extends DocumentsViewActivity {
}
