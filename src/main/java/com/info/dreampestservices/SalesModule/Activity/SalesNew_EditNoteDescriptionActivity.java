/*
 * Lets the user edit a single note text passed in by the launching intent and hands it back to the
 * caller as an activity result. initViews reads a title and a text from the extras, shows the
 * title in the toolbar and preloads the text into the editor. Save returns the trimmed text under
 * the same Text key with RESULT_OK, while the toolbar home button returns RESULT_CANCELED with an
 * empty intent. The caller must start it for a result and supply the extras.
 */
package com.info.dreampestservices.SalesModule.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.TopExceptionHandler;

public class SalesNew_EditNoteDescriptionActivity extends AppCompatActivity implements View.OnClickListener {

    private Activity mcontext;
    private TextView toolbarcustomtitle;
    private EditText Notes_Description_edt;
    private Toolbar toolbar;
    private String Title = "",Text="";
    private Button Save_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed before any setup so that a crash during the rest of onCreate also reaches
        // TopExceptionHandler; it replaces the process-wide default handler for all threads.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        // The window resizes rather than pans when the soft keyboard opens over the note editor.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.salesnew_editnotesdescription_activity);
        mcontext = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarcustomtitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Clears the standard action bar title so only the custom toolbar_title text is visible.
        getSupportActionBar().setTitle("");
        toolbarcustomtitle.setText("");
        initViews();
    }

    private void initViews() {
        // getExtras returns null when the intent carries no extras, so the launcher must supply
        // them; a missing key only yields a null title or text.
        Bundle extras = getIntent().getExtras();
        Title = extras.getString(ParameterUtill.TITLE);
        Text = extras.getString(ParameterUtill.Text);
        toolbarcustomtitle.setText(Title);

        Save_btn = (Button)findViewById(R.id.Save_btn);
        Save_btn.setOnClickListener(this);

        Notes_Description_edt = (EditText)findViewById(R.id.Notes_Description_edt);
        Notes_Description_edt.setText(Text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View view) {
        // Matches the click by reference against the stored button rather than by view id.
        if(view == Save_btn){
            // Trimming means input such as "  note  " comes back as "note", and whitespace-only
            // input returns an empty string.
            String str = Notes_Description_edt.getText().toString().trim();
            Intent intent = new Intent();
            intent.putExtra(ParameterUtill.Text, str);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent();
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
                // After break the method returns true, marking the home click as handled; any
                // other item falls through to the superclass.
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
