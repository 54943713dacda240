/*
 * Edits the caption and description of one work-order image, identified by the work order ID and
 * image path passed in the intent. onCreate sets up the toolbar and looks up the image record
 * through DpsFunctionFlow. initializeViews then prefills the two fields from that record when one
 * is found. Save writes the trimmed text back through updateWDO_ImagesCaptionDescription, keyed by
 * the same ID and path, and returns RESULT_OK. Cancel and the home button simply close the screen
 * without setting a result.
 */
package com.info.dreampestservices.tablet.WDO;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.WDO_ProblemIdentificationImages_DTO;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.TopExceptionHandler;

public class Tab_WDO_Edit_Caption_Description extends AppCompatActivity implements View.OnClickListener {
	private Button Savebtn, Cancelbtn;
	private EditText edtxt_caption, edtxt_description;
	private Activity mcontext;
	private Toolbar toolbar;
	private Gson gson;
	private WDO_ProblemIdentificationImages_DTO ProblemIdentificationImageDTO;
	private DpsFunctionFlow dpsFunctionFlow;
	private TextView toolbarcustomtitle;
	private String workOrderID = "";
	private String Path = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_WDO_Edit_Caption_Description.this));
		// Keeps the soft keyboard hidden when the screen opens, until the user taps a field.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.tab_wdo_caption_description_edit);
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_WDO_Edit_Caption_Description.this));
		mcontext = Tab_WDO_Edit_Caption_Description.this;
		gson = new Gson();
		dpsFunctionFlow = new DpsFunctionFlow(Tab_WDO_Edit_Caption_Description.this);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbarcustomtitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		getSupportActionBar().setTitle("");
		toolbarcustomtitle.setText("Caption/Description");
		workOrderID = mcontext.getIntent().getExtras().getString(ParameterUtill.WorkorderId);
		Path = mcontext.getIntent().getExtras().getString("Path");
		// The lookup uses the trimmed work order ID and may return null, in which case both fields
		// start empty.
		ProblemIdentificationImageDTO = dpsFunctionFlow.WDO_ImagesCaptionDescriptionDTO(workOrderID.trim(), Path);
		initializeViews();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void initializeViews() {
		edtxt_caption = (EditText) findViewById(R.id.edtxt_caption);
		edtxt_description = (EditText) findViewById(R.id.edtxt_description);
		Savebtn = (Button) findViewById(R.id.Savebtn);
		Cancelbtn = (Button) findViewById(R.id.Cancelbtn);
		Savebtn.setOnClickListener(this);
		Cancelbtn.setOnClickListener(this);
		if (ProblemIdentificationImageDTO != null) {
			edtxt_caption.setText(ProblemIdentificationImageDTO.getImageCaption());
			edtxt_description.setText(ProblemIdentificationImageDTO.getImageDescription());
		}
	}

	@Override
	public void onClick(View v) {
		if (v == Cancelbtn) {
			finish();
		} else if (v == Savebtn) {
			String caption = edtxt_caption.getText().toString().trim();
			String description = edtxt_description.getText().toString().trim();
			// The database update runs inside this log call, so removing the log statement would
			// also remove the save.
			Log.e("--", "--->" + dpsFunctionFlow.updateWDO_ImagesCaptionDescription(workOrderID, Path, caption, description));
			// RESULT_OK (-1) is returned whatever the update call returned.
			setResult(-1, new Intent());
			finish();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home just finishes; returning true for every item keeps all menu items away from the
		// superclass handler.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return true;
	}
}
