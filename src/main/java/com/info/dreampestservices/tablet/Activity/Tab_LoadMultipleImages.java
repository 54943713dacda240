/*
 * Installs TopExceptionHandler as the default handler for uncaught exceptions, then shows the
 * activity_load_multiple_images layout.
 */
package com.info.dreampestservices.tablet.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.TopExceptionHandler;

public class Tab_LoadMultipleImages extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));

        setContentView(R.layout.activity_load_multiple_images);
    }
}
