/*
 * Shows the activity_load_multiple_images layout with no logic of its own, after routing uncaught
 * exceptions from threads without their own handler to TopExceptionHandler.
 */
package com.info.dreampestservices.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.TopExceptionHandler;

public class LoadMultipleImages extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.activity_load_multiple_images);
    }
}
