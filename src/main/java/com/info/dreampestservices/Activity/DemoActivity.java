/*
 * Shows the demo layout and logs a fixed message when each Double field equals its copy by value,
 * which holds because the copies are initialised from those fields.
 */
package com.info.dreampestservices.Activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.info.dreampestservices.R;

public class DemoActivity extends AppCompatActivity {

    Double x = 40.67789977, y = -75.6777777;
    Double xCopy = x, yCopy = y;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        if (x.equals(xCopy) && y.equals(yCopy)) {
            Log.e("prine", "prine");
        }

    }
}
