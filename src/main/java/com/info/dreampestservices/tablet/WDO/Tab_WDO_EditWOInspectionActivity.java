/*
 * Edits the ordered-by, property-owner and report-sent-to names and addresses of a work order's
 * inspection record. onCreate reads the work order ID from the intent, loads the appointment and
 * sets up the toolbar. initializationViews then binds the six fields, and setDetail fills them
 * from the stored inspection record. That order matters, because setDetail and onClick both use
 * the fields that initializationViews assigns. Saving checks that both ordered-by fields are
 * non-blank, copies all six trimmed values into the loaded record and writes it through
 * updateWDOInspectionDetail. On a positive row count it updates the work order status and returns
 * RESULT_OK.
 */
package com.info.dreampestservices.tablet.WDO;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.WDO_Inspection_DTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.CommonFunction_2;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.TopExceptionHandler;

import java.util.ArrayList;

public class Tab_WDO_EditWOInspectionActivity extends AppCompatActivity implements View.OnClickListener {

	private EditText OrderBy_Name, OrderBy_Address, PropertyOwner_Name, PropertyOwner_Address, ReportSendTo_Name,
			ReportSendTo_Address;
	private Button Savebtn;
	private Activity mcontext;
	private Toolbar toolbar;
	DpsFunctionFlow dpsFunctionFlow;
	String workOrderID = "";
	private TextView toolbarcustomtitle;
	WDO_Inspection_DTO inspectionDetailDTO;
	AppointmentInfoDto appointmentInfoDto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_WDO_EditWOInspectionActivity.this));
		setContentView(R.layout.tab_wdo_editwoinspection_activity);
		Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(Tab_WDO_EditWOInspectionActivity.this));
		mcontext = Tab_WDO_EditWOInspectionActivity.this;
		dpsFunctionFlow = new DpsFunctionFlow(mcontext);
		workOrderID = mcontext.getIntent().getExtras().getString(ParameterUtill.WorkorderId);
		// The appointment is loaded once here and later passed to updateWOStatus after a
		// successful save.
		appointmentInfoDto = dpsFunctionFlow.getServiceDTODetial(String.valueOf(workOrderID.trim()));
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbarcustomtitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		// The default title is blanked so that only the custom toolbar_title text is shown.
		getSupportActionBar().setTitle("");
		toolbarcustomtitle.setText("Edit WDO Inspection");
		initializationViews();
		setDetail();

	}

	private void setDetail() {
		// When no record exists the fields stay empty, and a later save finds no record to update.
		inspectionDetailDTO = dpsFunctionFlow.getWDOInspectionDetailDTO(String.valueOf(workOrderID.trim()));
		if (inspectionDetailDTO != null) {
			OrderBy_Name.setText(CommonFunction.checkString(inspectionDetailDTO.getOrderedBy(),""));
			OrderBy_Address.setText(CommonFunction.checkString(inspectionDetailDTO.getOrderedByAddress(),""));
			PropertyOwner_Name.setText(CommonFunction.checkString(inspectionDetailDTO.getPropertyOwner(),""));
			PropertyOwner_Address.setText(CommonFunction.checkString(inspectionDetailDTO.getPropertyOwnerAddress(),""));
			ReportSendTo_Name.setText(CommonFunction.checkString(inspectionDetailDTO.getReportSentTo(),""));
			ReportSendTo_Address.setText(CommonFunction.checkString(inspectionDetailDTO.getReportSentToAddress(),""));
		}
	}

	private void initializationViews() {
		OrderBy_Name = (EditText) findViewById(R.id.OrderBy_Name);
		OrderBy_Address = (EditText) findViewById(R.id.OrderBy_Address);
		PropertyOwner_Name = (EditText) findViewById(R.id.PropertyOwner_Name);
		PropertyOwner_Address = (EditText) findViewById(R.id.PropertyOwner_Address);
		ReportSendTo_Name = (EditText) findViewById(R.id.ReportSendTo_Name);
		ReportSendTo_Address = (EditText) findViewById(R.id.ReportSendTo_Address);
		Savebtn = (Button) findViewById(R.id.Savebtn);
		Savebtn.setOnClickListener(this);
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
	public void onClick(View v) {
		if (v == Savebtn) {
			String strOrderBy_Name = OrderBy_Name.getText().toString().trim();
			String strOrderBy_Address = OrderBy_Address.getText().toString().trim();
			String strPropertyOwner_Name = PropertyOwner_Name.getText().toString().trim();
			String strPropertyOwner_Address = PropertyOwner_Address.getText().toString().trim();
			String strReportSendTo_Name = ReportSendTo_Name.getText().toString().trim();
			String strReportSendTo_Address = ReportSendTo_Address.getText().toString().trim();

			// The empty list made here is replaced at once by the result of isvalidated.
			ArrayList<Object> list = new ArrayList<Object>();
			list = isvalidated();
			// Index 0 holds the overall Boolean result, and index 1 holds the list of error
			// messages.
			boolean check_validation = (Boolean) list.get(0);
			if (check_validation == true) {
				// With no loaded record, a save that passes validation does nothing and leaves the
				// screen open.
				if (inspectionDetailDTO != null) {
					inspectionDetailDTO.setOrderedBy(strOrderBy_Name);
					inspectionDetailDTO.setOrderedByAddress(strOrderBy_Address);
					inspectionDetailDTO.setPropertyOwner(strPropertyOwner_Name);
					inspectionDetailDTO.setPropertyOwnerAddress(strPropertyOwner_Address);
					inspectionDetailDTO.setReportSentTo(strReportSendTo_Name);
					inspectionDetailDTO.setReportSentToAddress(strReportSendTo_Address);
					// update DTO
					int row = dpsFunctionFlow.updateWDOInspectionDetail(inspectionDetailDTO,
							"TABLE_WDO_INSPECTION_DETAIL");
					// Only a positive row count shows the toast, updates the work order status and
					// closes the screen; zero rows leaves the screen open with no message.
					if (row > 0) {
						Toast.makeText(getApplicationContext(), "WDO inspection detail updated successfully.", Toast.LENGTH_LONG).show();
						 CommonFunction_2.updateWOStatus(appointmentInfoDto, dpsFunctionFlow);
						setResult(-1, new Intent());
						finish();

					}
				}
			} else {
				// Copies the messages into a CharSequence array for createMessageList; if both
				// ordered-by fields are blank, two messages are shown.
				ArrayList<String> arrlist = (ArrayList<String>) list.get(1);
				CharSequence[] msg = new CharSequence[arrlist.size()];
				for (int i = 0; i < arrlist.size(); i++) {
					msg[i] = arrlist.get(i).toString();
				}
				CommonFunction.createMessageList(msg, mcontext);
			}
		}
	}

	/**
	 * Returns a two-element list of a Boolean and the messages. Only the ordered-by name and
	 * address are required, so the owner and report-sent-to fields may be left blank.
	 */
	private ArrayList<Object> isvalidated() {
		ArrayList<Object> list = new ArrayList<Object>();
		ArrayList<String> arrlist = new ArrayList<String>();
		String strOrderBy_Name = OrderBy_Name.getText().toString().trim();
		String strOrderBy_Address = OrderBy_Address.getText().toString().trim();

		boolean flag = true;
		// Because the text is trimmed first, input of only spaces counts as empty.
		if (strOrderBy_Name.equals("")) {
			flag = false;
			arrlist.add("Please enter order name.");
		}
		if (strOrderBy_Address.equals("")) {
			flag = false;
			arrlist.add("Please enter order address.");
		}
		list.add(Boolean.valueOf(flag));
		list.add(arrlist);
		return list;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, so no menu item ever reaches the superclass handler.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;

		}
		return true;
	}
}
