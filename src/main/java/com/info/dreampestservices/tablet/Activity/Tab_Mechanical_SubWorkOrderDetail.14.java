package com.info.dreampestservices.tablet.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.dto.DisplaySubWOCompleteTimeDTO;
import com.info.dreampestservices.dto.InvoiceForm_MechanicalDTO;
import com.info.dreampestservices.dto.MechanicalWOOtherDocument_DTO;
import com.info.dreampestservices.dto.SubWOEmployeeWorkingTimeDTO;
import com.info.dreampestservices.dto.SubWorkOrderDetailDTO;
import com.info.dreampestservices.utills.CommonFunction;
import com.info.dreampestservices.utills.Const;
import com.info.dreampestservices.utills.MillisecindstoStrings;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.volley.AppController;

import dmax.dialog.SpotsDialog;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class Tab_Mechanical_SubWorkOrderDetail extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    private Activity mcontext;
    private DpsFunctionFlow dpsFunctionFlow;
    private AppointmentInfoDto appointmentInfoDto;
    private SubWorkOrderDetailDTO subworkorderInfoDto;
    private String companyKey;
    ArrayList<InvoiceForm_MechanicalDTO> invoiceMasterList;
    int textlength = 0;
    EditText focusableedtxt = null;

    List<DisplaySubWOCompleteTimeDTO> displaysubwotimeslots_list;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (this.focusableedtxt != null) {
            try {
                CommonFunction.hideSoftKeyboard(mcontext, focusableedtxt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning false leaves the touch event unconsumed, so the view still gets its normal
        // handling after the keyboard is hidden.
        return false;
    }

    class OnTextChange implements TextWatcher {
        int formIndex, sectionIndex, controlIndex;

        public OnTextChange(int formIndex, int sectionIndex, int controlIndex) {
            this.formIndex = formIndex;
            this.sectionIndex = sectionIndex;
            this.controlIndex = controlIndex;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Copies every edit straight into the matching control of invoiceMasterList. The three
            // indexes are fixed when the watcher is created, so they must stay valid for as long
            // as the field lives.
            invoiceMasterList.get(formIndex).getSections().get(sectionIndex).getControls().get(controlIndex).setValue(String.valueOf(s));
        }
    }

    public class DecimalDigitsInputFilter implements InputFilter {
        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            // Builds the pattern from the two limits, each reduced by one. For example, (5, 3)
            // gives "[0-9]{0,4}+((\.[0-9]{0,2})?)||(\.)?".
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // The match runs against dest, the text already in the field, not against the incoming
            // source. Returning "" drops the insertion and returning null keeps it as typed.
            Matcher matcher = mPattern.matcher(dest);
            if (!matcher.matches())
                return "";
            return null;
        }
    }

    private class MyFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // Remembers the last field that gained focus, so onTouch knows which field's
                // keyboard to hide.
                focusableedtxt = ((EditText) v);
            }
        }
    }

    class OnTextChange_TimeSlots implements TextWatcher {
        private int mainlistindex, columnindex;
        private boolean ishelper;
        private EditText editText;

        public OnTextChange_TimeSlots(int mainlistindex, int columnindex, EditText editText, boolean ishelper) {
            this.mainlistindex = mainlistindex;
            this.columnindex = columnindex;
            this.editText = editText;
            this.ishelper = ishelper;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Keep the entered duration in an hh:mm shape and recompute the billable values
            String startVal = editText.getText().toString();

            // textlength and startVal are captured before any of the edits below. The length
            // checks therefore look at the text as it was when the watcher fired, even after a
            // colon has been stripped.
            textlength = editText.getText().length();
            if (startVal.startsWith(":")) {
                String replaced = editText.getText().toString().replace(":", "");
                editText.setText(replaced);
                editText.setSelection(editText.getText().length());
            }
            if (startVal.endsWith(":")) {
                String replaced = editText.getText().toString().replace(":", "");
                editText.setText(replaced);
                editText.setSelection(editText.getText().length());
            }

            // A three-character entry with no colon gets one inserted before its last digit. For
            // example, "123" becomes "12:3".
            if (textlength == 3) {
                if (!startVal.contains(":")) {
                    startVal = new StringBuilder(startVal).insert(startVal.length() - 1, ":").toString();
                    editText.setText(startVal);
                    editText.setSelection(editText.getText().length());
                }
            }

            // With a colon at index 2, substring(3) is the tens digit of the minutes. For example,
            // "12:7" becomes "12:", which keeps the minutes below 60.
            if (textlength == 4) {
                if (startVal.contains(":")) {
                    int minutevalue = Integer.valueOf(startVal.substring(3));
                    if (minutevalue > 5) {
                        editText.setText(startVal.substring(0, 3));
                        editText.setSelection(editText.getText().length());
                    }
                }
            }

            // Re-reads the field because the steps above may have replaced its text. Four digits
            // with no colon are split after the second digit, so "1234" becomes "12:34".
            String entertext = editText.getText().toString();
            if (entertext.length() == 4) {
                if (!entertext.contains(":")) {
                    entertext = entertext.substring(0, 2) + ":" + entertext.substring(2);
                    editText.setText(entertext);
                    editText.setSelection(editText.getText().length());
                }
            }

            // Converts the hh:mm text into a whole-minute count. That count is stored as the
            // billable duration and also priced below.
            int total_time_in_minute = CommonFunction.getTotalTimeInMinute_withoutsecond(CommonFunction.getformatedhours(editText.getText().toString()));

            // Working type "1" reads the rate from slots 2 and 3, and type "3" reads it from slots
            // 0 and 1. In each pair the helper uses the second slot. Any other type is priced from
            // the slot's own time range, with 2 for a helper and 1 otherwise.
            ArrayList<Object> hourly_tmhm_value = CommonFunction.getHourlyRate_New(dpsFunctionFlow, appointmentInfoDto, subworkorderInfoDto, companyKey, false, 2);
            String rate;
            if (displaysubwotimeslots_list.get(mainlistindex).getEmployeeslots().get(columnindex).getWorkingType().equals("1")) {
                if (ishelper)
                    rate = (String) hourly_tmhm_value.get(3);
                else
                    rate = (String) hourly_tmhm_value.get(2);
            } else if (displaysubwotimeslots_list.get(mainlistindex).getEmployeeslots().get(columnindex).getWorkingType().equals("3")) {
                if (ishelper)
                    rate = (String) hourly_tmhm_value.get(1);
                else
                    rate = (String) hourly_tmhm_value.get(0);
            } else {
                String time_string = displaysubwotimeslots_list.get(mainlistindex).getEmployeeslots().get(columnindex).getTimeSlot();
                if (ishelper)
                    rate = CommonFunction.getAfterHoursPriceByFromandTotime(time_string, dpsFunctionFlow, appointmentInfoDto, companyKey, 2);
                else
                    rate = CommonFunction.getAfterHoursPriceByFromandTotime(time_string, dpsFunctionFlow, appointmentInfoDto, companyKey, 1);
            }
            // The minutes are turned back into a duration string for pricing, and the amount is
            // rounded to two decimals. Both values are written back to the same employee slot as
            // strings.
            double billableamt = CommonFunction.round(CommonFunction.getTotalPriceByHours_WithOutSeconds(MillisecindstoStrings.minutesToString(total_time_in_minute), rate), 2);
            displaysubwotimeslots_list.get(mainlistindex).getEmployeeslots().get(columnindex).setBillableDurationInMin(String.valueOf(total_time_in_minute));
            displaysubwotimeslots_list.get(mainlistindex).getEmployeeslots().get(columnindex).setBillableAmt(String.valueOf(billableamt));
        }
    }

    private void deleteWODocument(final MechanicalWOOtherDocument_DTO mwooDocument, final LinearLayout listofotherdocument, final LinearLayout layout_ofotherdocument) {

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        final AlertDialog alert = new SpotsDialog(this, "Please wait...");
        alert.show();

        String deleteurl = Const.deleteUrlWorkOrderOtherDoc(mcontext);

        Uri.Builder builder = Uri.parse(deleteurl).buildUpon();

        builder.appendQueryParameter("woOtherDocId", mwooDocument.getWOOtherDocId());

        String url = builder.build().toString();

        // This StringRequest constructor takes no method, so Volley sends a GET. The document id
        // travels as a query parameter.
        StringRequest postRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("isQuoteNumberExist", "" + response.toString());
                        // A body of "null" or an empty body skips all handling. Only an exact
                        // "true", ignoring case, removes the local row.
                        if (!response.equals("null") && !response.equals("")) {
                            JSONArray jsonArray = null;
                            try {
                                if (response.equalsIgnoreCase("true")) {
                                    dpsFunctionFlow.deleteSelectedTableData("TABLE_MECHANICAL_WORKORDER_OTHER_DOCUMENT", ParameterUtill.WOOtherDocId, mwooDocument.getWOOtherDocId());
                                    Toast.makeText(getApplicationContext(), "Document deleted Successfully.", Toast.LENGTH_LONG).show();
                                    // Reloads the document list from the local database after the
                                    // delete. The section is shown only when at least one document
                                    // remains.
                                    jsonArray = dpsFunctionFlow.getMechanicalOtherDocument(companyKey, appointmentInfoDto.getWorkorderId());
                                    List<MechanicalWOOtherDocument_DTO> MechanicalWOOtherDocument_DTO_list = new Gson().
                                            fromJson(jsonArray.toString(), new TypeToken<List<MechanicalWOOtherDocument_DTO>>() {
                                            }.getType());
                                    if (MechanicalWOOtherDocument_DTO_list.size() > 0)
                                        layout_ofotherdocument.setVisibility(View.VISIBLE);
                                    else
                                        layout_ofotherdocument.setVisibility(View.GONE);

                                    loadOtherDocumentList(MechanicalWOOtherDocument_DTO_list, listofotherdocument,layout_ofotherdocument);
                                } else {
                                    Toast.makeText(getApplicationContext(), "Please try again.", Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The wait dialog is closed once any response arrives, whatever the body
                        // was.
                        if (alert != null && alert.isShowing())
                            alert.dismiss();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Every delete call carries the shared basic headers from Const.
                return Const.getBasicHeader(Tab_Mechanical_SubWorkOrderDetail.this);
            }
        };
        requestQueue.add(postRequest);
    }

}
