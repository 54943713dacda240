/*
 * Shows a push message's title and body, taken from the launching intent's extras, and closes when
 * OK is tapped.
 */
package com.info.dreampestservices.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.info.dreampestservices.R;

public class DisplayPushMessageActivity extends AppCompatActivity {
    Button btnOk;
    TextView txtMsg, txtTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_push_message);
        txtMsg=(TextView)findViewById(R.id.txtMsg);
        txtTitle=(TextView)findViewById(R.id.txtTitle);
        btnOk=(Button)findViewById(R.id.btnOk);

        // A missing messageBody or messageTitle key gives a null string, which setText shows as
        // empty text.
        String msg=getIntent().getExtras().getString("messageBody");
        String title=getIntent().getExtras().getString("messageTitle");

        txtMsg.setText(msg);
        txtTitle.setText(title);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }
}
