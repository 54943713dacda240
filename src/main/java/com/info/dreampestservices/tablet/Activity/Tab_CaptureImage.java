package com.info.dreampestservices.tablet.Activity;

import com.info.dreampestservices.Activity.CaptureImage;

/** The tablet screens' camera or gallery pick: the same work as the phone's CaptureImage. */
public class Tab_CaptureImage extends CaptureImage {
}
