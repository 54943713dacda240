package com.info.dreampestservices.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.dreampestservices.R;
import com.info.dreampestservices.paint.PaintView;
import com.info.dreampestservices.paint.utils.BitMapUtils;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.ParameterUtill;

/**
 * Draws a graph on a blank sheet and keeps it as an image under the ImageName extra; the name goes
 * back to the caller under ParameterUtill.file_name with the IMAGE_TYPE it was started with.
 */
public class GraphImageEditActivity extends AppCompatActivity implements View.OnClickListener {
    PaintView mPaintView;
    RelativeLayout captured_screen;
    String ImageName, IMAGE_TYPE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.graph_image_edit_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Graph");
        mPaintView = findViewById(R.id.paintView);
        captured_screen = findViewById(R.id.captured_screen);
        for (int id : new int[]{R.id.btnPencil, R.id.btnErasor, R.id.btnUndo, R.id.btnRedo, R.id.btnClear, R.id.btnSave}) {
            findViewById(id).setOnClickListener(this);
        }
        ImageName = getIntent().getStringExtra("ImageName");
        IMAGE_TYPE = CommonFunction.checkString(getIntent().getStringExtra("IMAGE_TYPE"), ParameterUtill.GRAPH_IMAGE_TYPE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnPencil) {
            mPaintView.setCurrentPainterType(1);
        } else if (id == R.id.btnErasor) {
            mPaintView.setCurrentPainterType(2);
        } else if (id == R.id.btnUndo) {
            mPaintView.undo();
        } else if (id == R.id.btnRedo) {
            mPaintView.redo();
        } else if (id == R.id.btnClear) {
            mPaintView.clearAll(true);
        } else if (id == R.id.btnSave) {
            BitMapUtils.saveToSdCard(CommonFunction.getFileLocation(this, ImageName).getPath(),
                    BitMapUtils.getScreenShot(captured_screen));
            Intent result = new Intent();
            result.putExtra(ParameterUtill.file_name, ImageName);
            result.putExtra("IMAGE_TYPE", IMAGE_TYPE);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.paint_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.size_small) {
            mPaintView.setPenSize(4);
        } else if (id == R.id.size_med) {
            mPaintView.setPenSize(8);
        } else if (id == R.id.size_big) {
            mPaintView.setPenSize(12);
        } else if (id == R.id.black) {
            mPaintView.setPenColor(Color.BLACK);
        } else if (id == R.id.red) {
            mPaintView.setPenColor(Color.RED);
        } else if (id == R.id.green) {
            mPaintView.setPenColor(Color.GREEN);
        } else if (id == R.id.blue) {
            mPaintView.setPenColor(Color.BLUE);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
