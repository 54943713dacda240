package com.info.dreampestservices.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.info.dreampestservices.tablet.Activity.Tab_LoginActivity;
import com.info.dreampestservices.utills.CompatibilityUtil;

/**
 * The app's start: opens the tablet or the phone login screen by the screen size.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CompatibilityUtil.isTablet(this)) {
            startActivity(new Intent(this, Tab_LoginActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
