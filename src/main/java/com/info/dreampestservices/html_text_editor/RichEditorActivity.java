package com.info.dreampestservices.html_text_editor;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;

/**
 * Edits the HTML text handed in as HTML_EDITOR_TEXT with bold, italic and underline, and hands the
 * edited HTML back as EDITED_HTML_TEXT with RESULT_OK. Cancel returns RESULT_CANCELED and no text.
 */
public class RichEditorActivity extends AppCompatActivity implements View.OnClickListener {

    EditText editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rich_editor);
        editor = (EditText) findViewById(R.id.editor);
        editor.setText(Html.fromHtml(CommonFunction.checkString(getIntent().getStringExtra(ParameterUtill.HTML_EDITOR_TEXT), "")));
        findViewById(R.id.action_bold).setOnClickListener(this);
        findViewById(R.id.action_italic).setOnClickListener(this);
        findViewById(R.id.action_underline).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.action_bold) {
            style(new StyleSpan(Typeface.BOLD));
        } else if (id == R.id.action_italic) {
            style(new StyleSpan(Typeface.ITALIC));
        } else if (id == R.id.action_underline) {
            style(new UnderlineSpan());
        } else if (id == R.id.btn_save) {
            Intent data = new Intent();
            data.putExtra(ParameterUtill.EDITED_HTML_TEXT, Html.toHtml(editor.getText()));
            setResult(RESULT_OK, data);
            finish();
        } else if (id == R.id.btn_cancel) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /** Applies the span to the selected text; nothing happens without a selection. */
    private void style(Object span) {
        int start = editor.getSelectionStart(), end = editor.getSelectionEnd();
        if (start < end) {
            editor.getText().setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
