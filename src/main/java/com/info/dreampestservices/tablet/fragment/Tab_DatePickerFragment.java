/*
 * Date-picker dialog that fills one of several caller-supplied text views in MM/dd/yyyy form, with
 * its behaviour chosen by the forWhich mode. A caller must call one of the setDatePickerFragment
 * overloads before the dialog is shown, because onCreateDialog reads the target field of that mode
 * to preselect a date and set bounds. Mode 0 is a plain single date, 1 and 2 are a from/to pair
 * checked against each other, 3 and 4 are limited by the fromDate and toDate strings, 5 also
 * writes into the equipment list of Tab_ServiceWizardStepEquipmentFragments, and 6 copies the pick
 * into a second field. Except for modes 3, 4 and 6, past days cannot be picked.
 */
package com.info.dreampestservices.tablet.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.info.dreampestservices.R;
import com.info.dreampestservices.utills.CommonFunction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Tab_DatePickerFragment extends DialogFragment  implements DatePickerDialog.OnDateSetListener {
    EditText edtFromDate,edtToDate;
    /**
     * Mode code set by the setter overloads; it selects both the source field in onCreateDialog
     * and the target in onDateSet.
     */
    int forWhich;
    String message;
    String fromDate, toDate;
    TextView txtNextServiceDate;
    /**
     * Index into the equipment list, used only by mode 5.
     */
    int listIndex = -1;
    EditText Warrantyedt;

    /**
     * From/to pair setup: forWhich should be 1 or 2 to get ordering checks, and message is the
     * error text shown by mode 1.
     */
    public void setDatePickerFragment(EditText edtFromDate, EditText edtToDate, int forWhich, String message) {


        this.edtFromDate=edtFromDate;
        this.edtToDate=edtToDate;
        this.forWhich=forWhich;
        this.message=message;
    }

    public void setDatePickerFragment(TextView txtNextServiceDate, int position) {


        this.txtNextServiceDate=txtNextServiceDate;
        forWhich = 5;
        this.listIndex=position;
    }

    public void setDatePickerFragment(EditText edtFromDate) {


        this.edtFromDate=edtFromDate;
        forWhich = 0;//Single Date Selection
    }

    public void setDatePickerFragment(EditText edtFromDate,EditText edt) {
        this.edtFromDate=edtFromDate;
        forWhich = 6;
        this.Warrantyedt=edt;
    }



    /**
     * Bounded setup for modes 3 and 4. fromDate and toDate must be in MM/dd/yyyy form, because
     * onCreateDialog parses them with the slash pattern only.
     */
    public void setDatePickerFragment(EditText edtFromDate, EditText edtToDate, int forWhich, String fromDate, String toDate) {
        this.edtFromDate=edtFromDate;
        this.edtToDate=edtToDate;
        this.forWhich=forWhich;
        this.fromDate=fromDate;
        this.toDate=toDate;
    }

    /**
     * Returns null for empty input or a parse failure. The pattern follows the separator: any
     * slash selects MM/dd/yyyy, and anything else is tried as MM-dd-yyyy. SimpleDateFormat is
     * lenient by default, so out-of-range parts roll over instead of failing.
     */
    public Date dateStringToDate(String dateStr){

        if(CommonFunction.checkString(dateStr,"").equals("")) {
            return null;
        }else {
            SimpleDateFormat sdf;
            if (dateStr.contains("/")) {
                sdf = new SimpleDateFormat("MM/dd/yyyy");
            } else {
                sdf = new SimpleDateFormat("MM-dd-yyyy");
            }

            try {
                return sdf.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set selected date into Datepicker also
        final Calendar c = Calendar.getInstance();
        String dateString="";
        // Picks the text to preselect; with no date or an unparseable one, the Calendar keeps the
        // current day.
        switch (forWhich){
            case 0:
                dateString = edtFromDate.getText().toString();
                break;
            case 1:
                dateString = edtFromDate.getText().toString();
                break;
            case 2:
                dateString = edtToDate.getText().toString();
                break;
            case 3:
                dateString = edtFromDate.getText().toString();
                break;
            case 4:
                dateString = edtToDate.getText().toString();
                break;
            case 5:
                dateString = txtNextServiceDate.getText().toString();
                break;
            case 6:
                dateString = edtFromDate.getText().toString();
                break;
            default: break;

        }

        Date selectedDate = dateStringToDate(dateString);

        if(selectedDate!=null){
            c.setTime(selectedDate);

        }

        int year = c.get(Calendar.YEAR);
        // Calendar months start at 0, which matches what DatePickerDialog expects, so no
        // conversion is needed.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        DpDialog_placeholder:
        ;
        DatePickerDialog DpDialog = new DatePickerDialog(getActivity(), this, year, month, day);


        // Modes 3 and 4 clamp the picker between the two given dates. If toDate fails to parse
        // after fromDate succeeded, the minimum is still applied and only the maximum is skipped.
        if(forWhich==3 || forWhich==4) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

            try {
                Date dFrom = sdf.parse(fromDate);
                DpDialog.getDatePicker().setMinDate(dFrom.getTime());


                Date dTo = sdf.parse(toDate);
                DpDialog.getDatePicker().setMaxDate(dTo.getTime());

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }else{
            if(forWhich==6){
                if (selectedDate != null) {
                    // Mode 6 uses the field's current date as the earliest choice, and sets no
                    // bound when the field is empty.
                    DpDialog.getDatePicker().setMinDate(selectedDate.getTime());
                }
            }else{
                // One second before now: earlier days are blocked, while today stays selectable.
                DpDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            }
        }

        return DpDialog;
    }

    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Do something with the date chosen by the user

        //Format Date as MM/dd/yyyy
        String dateStr="";
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
        // getInstance carries the current time of day, but only year, month and day reach the
        // MM/dd/yyyy output.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        dateStr = formatter.format(cal.getTime());

        Log.e("Date",dateStr);

        switch (forWhich){
            case 0:
                edtFromDate.setText(dateStr);
                break;
            case 1:

                // Mode 1 keeps the new from-date only if it is not after the to-field; an empty or
                // unparseable to-field makes checkDates return true, so the date is accepted.
                if(checkDates(dateStringToDate(dateStr),dateStringToDate(edtToDate.getText().toString()))){
                    edtFromDate.setText(dateStr);
                }else{
                    CommonFunction.showMessage(message,getActivity());
                }
                break;
            case 2:

                // Mode 2 rejects a to-date earlier than the from-field and shows the
                // date_validation string instead.
                if(checkDates(dateStringToDate(edtFromDate.getText().toString()),dateStringToDate(dateStr))){
                    edtToDate.setText(dateStr);
                }else{
                    CommonFunction.showMessage(getActivity().getString(R.string.date_validation),getActivity());

                }
                break;

            case 3:

                    edtFromDate.setText(dateStr);

                break;
            case 4:

                edtToDate.setText(dateStr);
                break;

            case 5:
                // The list element at listIndex is updated first, then the visible text, so both
                // stay the same.
                Tab_ServiceWizardStepEquipmentFragments.woEquipmentList.get(listIndex).setStrNextServiceDate(dateStr);
                txtNextServiceDate.setText(dateStr);


                break;


            case 6:
                // Mode 6 writes the pick into the second field rather than into edtFromDate.
                Warrantyedt.setText(dateStr);

                break;
        }
    }

    /**
     * True when either date is missing or d1 is on or before d2; equal dates pass, for example the
     * same day on both sides returns true.
     */
    public static boolean checkDates(Date d1, Date d2) {
        if(d1==null || d2==null)
            return true;
        return (d1.before(d2) || d1.equals(d2));
    }

}
