/*
 * Shows the activity_pdf layout as a screen with no further setup or behaviour in code.
 */
package com.info.dreampestservices.SalesModule.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.info.dreampestservices.R;

public class OpenDocumentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
    }
}
