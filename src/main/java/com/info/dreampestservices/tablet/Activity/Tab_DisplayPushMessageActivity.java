/*
 * Shows a pushed message's title and body, taken from the intent extras "messageTitle" and
 * "messageBody", and closes when OK is tapped.
 */
package com.info.dreampestservices.tablet.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.info.dreampestservices.R;

public class Tab_DisplayPushMessageActivity extends AppCompatActivity {
    TextView txtMsg, txtTitle;
    Button btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_activity_display_push_message);
        txtMsg = (TextView) findViewById(R.id.txtMsg);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        btnOk = (Button) findViewById(R.id.btnOk);

        // Needs an intent that carries extras. A missing key gives a null string, which shows as
        // an empty TextView.
        Bundle extras = getIntent().getExtras();
        String message = extras.getString("messageBody");
        String title = extras.getString("messageTitle");

        txtMsg.setText(message);
        txtTitle.setText(title);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
