package com.info.dreampestservices.tablet.Activity;

import com.info.dreampestservices.Activity.BeforeAfterImages;

/** The tablet screens' before, after, graph and target images: the same work as the phone's BeforeAfterImages. */
public class Tab_BeforeAfterImages extends BeforeAfterImages {
}
