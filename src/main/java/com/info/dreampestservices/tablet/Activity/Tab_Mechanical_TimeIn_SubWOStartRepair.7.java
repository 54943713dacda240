package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.R;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.SubWOIssueRepairPartDTO;
import com.info.dreampestservices.dto.SubWorkOrderIssueDTO;
import com.info.dreampestservices.utills.CommonFunction;
import java.util.ArrayList;
import org.json.JSONObject;

public class Tab_Mechanical_TimeIn_SubWOStartRepair extends AppCompatActivity implements OnClickListener {

	private Activity mcontext;
	int slot_width = 0, slot_height = 0;
	private String UsernName;
	private AppointmentInfoDto appointmentInfoDto;
	private DpsFunctionFlow dpsFunctionFlow;

	/**
	 * Builds one header row of read-only cells, one cell per entry of array; array2 must have at
	 * least as many entries as array.
	 */
	private void createHeaderofSlots(ArrayList<String> array, LinearLayout ll, String tech_name, boolean details, boolean IsworkorderClosed, ArrayList<String> array2) {
		// dynamically Adding Linear Layout and Textview widget to our View
		for (int i = 0; i < 1; i++) {
			LinearLayout linear_childview = CommonFunction.createHorizontalLinearLayout(100000000 + +i, 0, mcontext);;
			for (int j = 0; j < array.size(); j++) {
				EditText edittxt_child = new EditText(mcontext);
				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(slot_width, slot_height);
				params1.setMargins(0, 0, 0, 0);
				params1.gravity = Gravity.CENTER;
				edittxt_child.setLayoutParams(params1);
				CommonFunction.set_textsize(edittxt_child, mcontext);
				// Cells only display values, so focus, editing and clicks are all turned off.
				edittxt_child.setFocusable(false);
				edittxt_child.setEnabled(false);
				edittxt_child.setClickable(false);
				if (IsworkorderClosed)
					edittxt_child.setBackgroundResource(R.drawable.stopjobheaderbg);
				else
					edittxt_child.setBackgroundResource(R.drawable.stopjobheaderbg_white);
				edittxt_child.setTextColor(ContextCompat.getColor(mcontext, R.color.text_color));
				// Column 0 shows tech_name; column 1 and the last column always show the array2
				// value as given.
				if (i == 0 && j == 0) {
					edittxt_child.setText(tech_name);
				} else if (i > 0 && j == 0) {
					edittxt_child.setText("");
				} else if (j == 1 || j == array.size() - 1) {
					edittxt_child.setText(array2.get(j));
				} else if (details) {
					edittxt_child.setText(array2.get(j));
				} else {
					if (CommonFunction.checkString(array2.get(j), "").equals("")) {
						// With no array2 value, the slot label must look like "start - end": the
						// start time ends before " -" and the end time follows the last space.
						// Without " -", indexOf gives -1 and substring throws.
						String start_time = array.get(j).substring(0, array.get(j).indexOf(" -"));
						String end_time = array.get(j).substring(array.get(j).lastIndexOf(" ") + 1);
						start_time = CommonFunction.get_24toAMPM(start_time);
						end_time = CommonFunction.get_24toAMPM(end_time);
						edittxt_child.setText(start_time + " - " + "\n" + end_time);
					} else {
						edittxt_child.setText(array2.get(j));
					}
				}
				linear_childview.addView(edittxt_child);
			}
			ll.addView(linear_childview);
		}
		ll.invalidate();
	}

	// NON standard part dialog popup
	private void updatePartDialog_NonStandard(SubWOIssueRepairPartDTO partdto, final SubWorkOrderIssueDTO issuedto, LinearLayout parent_view) {
		final Dialog partDialog = new Dialog(mcontext);
		// Resize the window for the keyboard so the lower fields stay reachable while typing.
		partDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// requestWindowFeature must run before setContentView, or the platform throws.
		partDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		partDialog.setContentView(R.layout.tab_mechanical_update_part_dialog);
		final CheckBox iswarranty = (CheckBox) partDialog.findViewById(R.id.iswarranty);
		final EditText quantity_ed_text = (EditText) partDialog.findViewById(R.id.quantity_ed_text);
		final EditText unitprice_edtxt = (EditText) partDialog.findViewById(R.id.unitprice_edtxt);
		final EditText total_edtxt = (EditText) partDialog.findViewById(R.id.total_edtxt);
		final EditText serial_edtxt = (EditText) partDialog.findViewById(R.id.serial_edtxt);
		final EditText model_edtxt = (EditText) partDialog.findViewById(R.id.model_edtxt);
		final EditText manufacturer_edtxt = (EditText) partDialog.findViewById(R.id.manufacturer_edtxt);
		final EditText installationdate_edtxt = (EditText) partDialog.findViewById(R.id.installationdate_edtxt);
		final EditText Description_ed_text = (EditText) partDialog.findViewById(R.id.Description_ed_text);
		final EditText partname_edtxt = (EditText) partDialog.findViewById(R.id.partname_edtxt);
		final LinearLayout partname_lout = (LinearLayout) partDialog.findViewById(R.id.partname_lout);
		final TextView part_type = (TextView) partDialog.findViewById(R.id.part_type);
		Button Clearbtn = (Button) partDialog.findViewById(R.id.Clearbtn);
		TextView dialog_title = (TextView) partDialog.findViewById(R.id.dialog_title);
		final Button Savebtn = (Button) partDialog.findViewById(R.id.Savebtn);
		dialog_title.setText("Update Part");
		partname_lout.setVisibility(View.VISIBLE);
		// get the old part detail and show in dialog
		unitprice_edtxt.setFocusable(true);
		unitprice_edtxt.setFocusableInTouchMode(true);
		unitprice_edtxt.setClickable(true);
		quantity_ed_text.setText("" + partdto.getQty());
		quantity_ed_text.setSelection(quantity_ed_text.getText().length());
		unitprice_edtxt.setText("" + partdto.getUnitPrice());
		partname_edtxt.setText(partdto.getPartName());
		serial_edtxt.setText(partdto.getSerialNumber());
		model_edtxt.setText(partdto.getModelNumber());
		manufacturer_edtxt.setText(partdto.getManufacturer());
		installationdate_edtxt.setText(partdto.getInstallationDate());
		Description_ed_text.setText(partdto.getPartDesc());
		if (partdto.getIsWarranty()) {
			iswarranty.setChecked(true);
		} else {
			iswarranty.setChecked(false);
		}
		// Total is multiplier × quantity × unit price, rounded to 2 places. For example, a
		// multiplier of 1.5, quantity 2 and price 10.00 give 30.00. Here the multiplier comes from
		// the stored unit price; the watchers below use the edited one.
		Double newtotal = CommonFunction.getMultiplier(dpsFunctionFlow, appointmentInfoDto.getDepartmentSysName(), partdto.getUnitPrice()) * Double.parseDouble(quantity_ed_text.getText().toString()) * Double.parseDouble(unitprice_edtxt.getText().toString());
		total_edtxt.setText("" + CommonFunction.round_string(newtotal, 2));

		quantity_ed_text.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					// The multiplier is looked up again from the current unit price, so changing
					// the price can change the multiplier too. Empty or non-numeric text throws
					// and is only logged, which leaves the previous total on screen.
					Double newtotal = CommonFunction.getMultiplier(dpsFunctionFlow, appointmentInfoDto.getDepartmentSysName(), Double.parseDouble(unitprice_edtxt.getText().toString())) * Double.parseDouble(s.toString()) * Double.parseDouble(unitprice_edtxt.getText().toString());
					total_edtxt.setText("" + CommonFunction.round_string(newtotal, 2));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		unitprice_edtxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					// Here s is the unit price text itself, so quantity is the field read
					// separately.
					Double newtotal = CommonFunction.getMultiplier(dpsFunctionFlow, appointmentInfoDto.getDepartmentSysName(), Double.parseDouble(unitprice_edtxt.getText().toString())) * Double.parseDouble(s.toString()) * Double.parseDouble(quantity_ed_text.getText().toString());
					total_edtxt.setText("" + CommonFunction.round_string(newtotal, 2));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		Clearbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Setting these fields fires the watchers; price becomes 0.00 after quantity, so
				// the recomputed total ends at 0. Part name is kept.
				quantity_ed_text.setText("1");
				quantity_ed_text.setSelection(quantity_ed_text.getText().length());
				unitprice_edtxt.setText("0.00");
				// Set directly as well, so the total reads 0.00 in the same format as the other
				// reset values.
				total_edtxt.setText("0.00");
				serial_edtxt.setText("");
				model_edtxt.setText("");
				manufacturer_edtxt.setText("");
				installationdate_edtxt.setText("");
				Description_ed_text.setText("");
				iswarranty.setChecked(false);
			}
		});
		installationdate_edtxt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonFunction.getDatePickerIn_MMddyyyy_WithoutPreviousDate(mcontext, installationdate_edtxt);
			}
		});
		final Dialog dialogRef=partDialog;
		Savebtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// validate
				ArrayList<Object> validate_return = isvalidated();
				// isvalidated returns [Boolean ok, ArrayList<String> messages] in that order.
				if ((Boolean) validate_return.get(0)) {
					String part_name = partname_edtxt.getText().toString();
					if (iswarranty.isChecked()) {
						partdto.setIsWarranty(true);
					} else {
						partdto.setIsWarranty(false);
					}
					partdto.setPartDesc(Description_ed_text.getText().toString());
					partdto.setPartName(part_name);
					// Validation only checks for empty text, so quantity must already hold an
					// integer; Qty and ActualQty are both set from it.
					partdto.setQty(Integer.parseInt(quantity_ed_text.getText().toString()));
					partdto.setActualQty(Integer.parseInt(quantity_ed_text.getText().toString()));
					partdto.setUnitPrice(Double.parseDouble(unitprice_edtxt.getText().toString()));
					partdto.setSerialNumber(serial_edtxt.getText().toString());
					partdto.setModelNumber(model_edtxt.getText().toString());
					partdto.setManufacturer(manufacturer_edtxt.getText().toString());
					partdto.setInstallationDate(installationdate_edtxt.getText().toString());
					// Stores the multiplier for the edited price, the same one the live total
					// used.
					partdto.setMultiplier(CommonFunction.getMultiplier(dpsFunctionFlow, appointmentInfoDto.getDepartmentSysName(), Double.parseDouble(unitprice_edtxt.getText().toString())));
					partdto.setModifiedDate(CommonFunction.getCurrentDateTime());
					partdto.setModifiedBy(UsernName);
					partdto.setCreatedByDevice("Mobile");
					// update in local db partdto
					try {
						Gson gson = new Gson();
						String json = gson.toJson(partdto, SubWOIssueRepairPartDTO.class);
						// The part row is addressed by work order, sub work order, issue and part
						// ids together.
						String json_result = dpsFunctionFlow.updatePart(new JSONObject(json), partdto.getWorkorderId(), partdto.getSubWorkOrderId(), partdto.getSubWorkOrderIssueId(), partdto.getIssueRepairPartId());
						Log.e("----", "---update Non Standard Part---->" + json_result);
						loadPartsList(issuedto, parent_view);
					} catch (Exception e) {
						e.printStackTrace();
					}
					loadPartsList(issuedto, parent_view);
					dialogRef.dismiss();
				} else {
					// Index 1 always holds the message list built in isvalidated.
					ArrayList<String> ll = (ArrayList<String>) validate_return.get(1);
					final CharSequence[] list = ll.toArray(new CharSequence[ll.size()]);
					CommonFunction.createMessageList(list, mcontext);
				}
			}

			private ArrayList<Object> isvalidated() {
				ArrayList<Object> validation = new ArrayList<Object>();
				ArrayList<String> message = new ArrayList<String>();
				boolean isValidated = true;
				if (partname_edtxt.getText().toString().equals("")) {
					isValidated = false;
					message.add("Please enter part name");
				}
				if (quantity_ed_text.getText().toString().equals("")) {
					isValidated = false;
					message.add("Please enter quantity");
				}
				if (unitprice_edtxt.getText().toString().equals("")) {
					isValidated = false;
					message.add("Please enter unit price");
				}
				if (total_edtxt.getText().toString().equals("")) {
					isValidated = false;
					message.add("Please enter total price");
				}
				validation.add(isValidated);
				validation.add(message);
				return validation;
			}
		});
		((Button) dialogRef.findViewById(R.id.Cancelbtn)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogRef.dismiss();
			}
		});

		dialogRef.show();
	}

}
