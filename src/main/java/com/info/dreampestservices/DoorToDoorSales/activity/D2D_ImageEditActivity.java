package com.info.dreampestservices.DoorToDoorSales.activity;

import com.info.dreampestservices.tablet.Activity.Tab_ImageEditActivity;

/**
 * The image editor opened from the door-to-door image pager: the same drawing editor, with the
 * same extras (ImageName, From, IMAGE_TYPE, lead id).
 */
public class D2D_ImageEditActivity extends Tab_ImageEditActivity {
}
