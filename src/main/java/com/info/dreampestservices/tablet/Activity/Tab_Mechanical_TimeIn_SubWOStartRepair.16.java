package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DisplaySubWOCompleteTimeDTO;
import com.info.dreampestservices.dto.MechanicalWOOtherDocument_DTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.MillisecindstoStrings;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.utills.SharedPreferencesUtility;
import com.info.dreampestservices.utills.Utility;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_Mechanical_TimeIn_SubWOStartRepair extends AppCompatActivity
		implements View.OnClickListener {



	private Gson gson;

	private Activity mcontext;

	EditText focusableedtxt = null;

	private DpsFunctionFlow dpsFunctionFlow;

	private AppointmentInfoDto appointmentInfoDto;

	private SubWorkOrderDetailDTO subworkorderInfoDto;

	private String companyKey;

	// List for add time
	List<DisplaySubWOCompleteTimeDTO> displaysubwotimeslots_list;



	int textlength = 0;

	/*
	 * text Watcher time which add ":" automatically and recalculates the billable amount
	 */
	class OnTextChange_TimeSlots implements TextWatcher {

		private boolean ishelper;
		private int columnindex, mainlistindex;
		private EditText editText;

		public OnTextChange_TimeSlots(int mainindex, int columnindex,
									  EditText editText, boolean ishelper) {
			this.mainlistindex = mainindex;
			this.columnindex = columnindex;
			this.editText = editText;
			this.ishelper = ishelper;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
			String input = editText.getText().toString();
			String filename;
			String removeexiesting;
			double Amount = 0.0;
			// textlength is a field of the activity, so every time-slot watcher writes to the same
			// value.
			textlength = editText.getText().length();
			if (input.startsWith(":")) {
				removeexiesting = editText.getText().toString()
						.replace(":", "");
				editText.setText(removeexiesting);
				editText.setSelection(editText.getText().length());
			}

			if (input.endsWith(":")) {
				removeexiesting = editText.getText().toString()
						.replace(":", "");
				editText.setText(removeexiesting);
				editText.setSelection(editText.getText().length());
			}

			// With three characters and no colon, a colon goes before the last digit, so "130"
			// becomes "13:0". The setText call fires this watcher again for the new text.
			if (textlength == 3 && !input.contains(":")) {
				filename = (new StringBuilder(input)).insert(input.length() - 1,
						":").toString();
				editText.setText(filename);
				editText.setSelection(editText.getText().length());
			}

			// With four characters and a colon, the character at index 3 is the first minutes
			// digit. If it is above 5 it is cut off, so "13:7" becomes "13:", because minutes only
			// run to 59.
			if (textlength == 4) {
				if (input.contains(":")) {
					filename = input.substring(3);
					int a = Integer.valueOf(filename);
					if (a > 5) {
						filename = input.substring(0, 3);
						editText.setText(filename);
						editText.setSelection(editText.getText().length());
					}
				}
			}

			// The text is read again because the steps above may have replaced it. Four digits
			// with no colon become HH:MM, so "1234" becomes "12:34".
			input = editText.getText().toString();
			if (input.length() == 4 && !input.contains(":")) {
				filename = input.substring(0, 2) + ":" + input.substring(2);
				editText.setText(filename);
				editText.setSelection(editText.getText().length());
			}

			// calculate price
			input = editText.getText().toString();
			int TotalHoursInMintue = CommonFunction
					.getTotalTimeInMinute_withoutsecond(CommonFunction
							.getformatedhours(input));

			ArrayList<Object> arrrate = CommonFunction.getHourlyRate_New(
					dpsFunctionFlow, appointmentInfoDto, subworkorderInfoDto,
					companyKey, false,2);

			String rate;
			// Working type "1" takes the rate at index 2, or index 3 for a helper. Type "3" takes
			// index 0, or index 1 for a helper. Any other type looks up a price from the slot's
			// time range, passing 2 for a helper and 1 otherwise.
			if (displaysubwotimeslots_list.get(mainlistindex).getEmployeeslots()
					.get(columnindex).getWorkingType().equals("1")) {

				if (ishelper)
					rate = (String) arrrate.get(3);
				else
					rate = (String) arrrate.get(2);

			} else if (displaysubwotimeslots_list.get(mainlistindex)
					.getEmployeeslots().get(columnindex).getWorkingType()
					.equals("3")) {

				if (ishelper)
					rate = (String) arrrate.get(1);
				else
					rate = (String) arrrate.get(0);

			}

			else {

				if(ishelper) {

					rate = CommonFunction
                            .getAfterHoursPriceByFromandTotime(
                                    displaysubwotimeslots_list
                                            .get(mainlistindex)
                                            .getEmployeeslots()
                                            .get(columnindex)
                                            .getTimeSlot(),
                                    dpsFunctionFlow, appointmentInfoDto,
                                    companyKey,2);
				}
				else
				{

					rate = CommonFunction
							.getAfterHoursPriceByFromandTotime(
									displaysubwotimeslots_list
											.get(mainlistindex)
											.getEmployeeslots()
											.get(columnindex)
											.getTimeSlot(),
									dpsFunctionFlow, appointmentInfoDto,
									companyKey,1);
				}

			}

			// The amount is rounded to 2 decimals. It is stored as a string on the same slot as
			// the billable minutes, so both always come from the same input.
			Amount = CommonFunction.round(
					CommonFunction
							.getTotalPriceByHours_WithOutSeconds(
									MillisecindstoStrings
											.minutesToString(TotalHoursInMintue),
									rate), 2);

			displaysubwotimeslots_list.get(mainlistindex).getEmployeeslots()
					.get(columnindex)
					.setBillableDurationInMin(String.valueOf(TotalHoursInMintue));

			displaysubwotimeslots_list.get(mainlistindex).getEmployeeslots().get(columnindex).setBillableAmt(""+Amount);

		}

	};

	/**
	 * Uploads a document as a multipart request. The DTO JSON goes in "woOtherDocExtSerDc" and the
	 * file goes in "document_image". A WOOtherDocId of "0" marks the record as new.
	 */
	public void uploadWorkOrderDocument(String filepath, String title,
										String description) {

		MechanicalWOOtherDocument_DTO dto = new MechanicalWOOtherDocument_DTO();

		dto.setWOOtherDocId("0");
		dto.setWorkOrderId(appointmentInfoDto.getWorkorderId());
		dto.setWorkOrderNo(appointmentInfoDto.getWorkOrderNo());
		dto.setCreatedDate(CommonFunction.getCurrentDateTime());
		dto.setCreatedBy(SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId"));
		dto.setModifiedBy(SharedPreferencesUtility.getStringPreferences(mcontext, "EmployeeId"));
		dto.setModifiedDate(CommonFunction.getCurrentDateTime());
		dto.setWOOtherDocTitle(title);
		dto.setWoOtherDocDescription(description);
		dto.setCreatedByDevice("Mobile");
		dto.setCompanyKey(companyKey);

		String DTO_json = new Gson().toJson(dto,
				MechanicalWOOtherDocument_DTO.class);

		String uploadprofileurl = Const.getWorkOrderOtherDoc(mcontext);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("woOtherDocExtSerDc", DTO_json);
		File file = new File(filepath);
		params.put("document_image", file);
		Log.e("----", "---->" + file.exists() + file.length());

		AQuery aq = new AQuery(mcontext);
		AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {

				if (json != null) {

					try {
						// This uses the gson field, which must be set before any upload response
						// arrives.
						MechanicalWOOtherDocument_DTO dto = gson.fromJson("" + json,
								MechanicalWOOtherDocument_DTO.class);
						// The row is saved locally only when the server returns a nonzero id. A
						// parse failure is only logged, with no message to the user.
						if (!dto.getWOOtherDocId().equals("0")) {

							dpsFunctionFlow.addWorkOrderOtherDocument(dto);
							Toast.makeText(Tab_Mechanical_TimeIn_SubWOStartRepair.this.getApplicationContext(),
									"Document Uploaded Successfully.",
									Toast.LENGTH_LONG).show();

						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					Toast.makeText(Tab_Mechanical_TimeIn_SubWOStartRepair.this.getApplicationContext(),
							"Please try again.", Toast.LENGTH_LONG).show();
				}

			}
		};

		cb.headers(Const.getBasicHeader1(mcontext));
		aq.progress(Utility.GetDialog("Please wait...", mcontext)).ajax(
				uploadprofileurl, params, JSONObject.class, cb);

	}

	/**
	 * Deletes a document on the server by its id, passed as a query parameter. The local row is
	 * removed only after the server replies "true", in any letter case.
	 */
	private void deleteWODocument(final MechanicalWOOtherDocument_DTO dto, final LinearLayout listofotherdocument,
			final LinearLayout layout_ofotherdocument) {

		RequestQueue queue = AppController.getInstance().getRequestQueue();

		// Showing progress dialog before making http request
		final AlertDialog progressDialog = new SpotsDialog(this,
				"Please wait...");
		progressDialog.show();

		// Creating volley request obj
		String Base_Url = Const.deleteUrlWorkOrderOtherDoc(mcontext);
		Uri builtUri = Uri.parse(Base_Url).buildUpon().appendQueryParameter("woOtherDocId", dto
				.getWOOtherDocId()).build();
		String final_URL = builtUri.toString();


		StringRequest movieReq = new StringRequest(final_URL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						Log.e("isQuoteNumberExist", "" + response.toString());

						if (!response.equals("null")|| !response.equals("")) {

							try {


								if (response.equalsIgnoreCase("true")) {

									dpsFunctionFlow.deleteSelectedTableData(
											"TABLE_MECHANICAL_WORKORDER_OTHER_DOCUMENT",
											ParameterUtill.WOOtherDocId,
											dto.getWOOtherDocId());

									Toast.makeText(Tab_Mechanical_TimeIn_SubWOStartRepair.this.getApplicationContext(),
											"Document deleted Successfully.",
											Toast.LENGTH_LONG).show();

									// The list is reloaded from the local database rather than
									// edited in place. The document section is hidden once no
									// documents remain.
									JSONArray jsonArray = dpsFunctionFlow
											.getMechanicalOtherDocument(companyKey,
													appointmentInfoDto
															.getWorkorderId());

									Gson gson = new Gson();
									List<MechanicalWOOtherDocument_DTO> list = gson
											.fromJson(
													jsonArray.toString(),
													new TypeToken<List<MechanicalWOOtherDocument_DTO>>() {
													}.getType());

									if (list.size() > 0)
										layout_ofotherdocument.setVisibility(View.VISIBLE);
									else
										layout_ofotherdocument.setVisibility(View.GONE);


									loadOtherDocumentList(list,listofotherdocument,layout_ofotherdocument);


								} else {
									Toast.makeText(Tab_Mechanical_TimeIn_SubWOStartRepair.this.getApplicationContext(),
											"Please try again.", Toast.LENGTH_LONG)
											.show();

								}

							} catch (Exception e) {
								e.printStackTrace();
							}

						}

						if (progressDialog != null && progressDialog.isShowing())
							progressDialog
									.dismiss();

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();

					}
				}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {

				// The basic auth headers are attached to this request.
				return Const.getBasicHeader(Tab_Mechanical_TimeIn_SubWOStartRepair.this);
			}

		};

		// Adding request to request queue
		queue.add(movieReq);

	}



	// Focus Change Listener Class
	private class MyFocusChangeListener implements View.OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				// Remembers the last field to gain focus. The cast means this listener must only
				// be set on EditText views.
				focusableedtxt = (EditText) v;
			}

		}

	}

	/*
	 * Rejects input while the current text does not match the decimal digits pattern.
	 */
	public class DecimalDigitsInputFilter implements InputFilter {

		Pattern mPattern;

		public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {

			// The counts are reduced by one when the pattern is built, so (5, 3) allows up to 4
			// digits before the point and up to 2 after it. A lone "." also matches.
			mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1)
					+ "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
								   Spanned dest, int dstart, int dend) {

			// The match is tested on dest, the text before this edit. Returning "" drops the
			// incoming characters, and returning null keeps them as typed.
			if (!mPattern.matcher(dest).matches()){

				return "";
			}else{
				return null;
			}

		}
	}

}
