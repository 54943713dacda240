package com.info.dreampestservices.utills;

import android.widget.DatePicker;
import android.widget.TextView;

import com.info.dreampestservices.fragment.ServiceWizardStepEquipmentFragments;
import com.info.dreampestservices.tablet.fragment.Tab_DatePickerFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The shared date picker: the tablet one's modes, but an equipment row's next service date (mode
 * 5) is written into the phone wizard's equipment list.
 */
public class DatePickerFragment extends Tab_DatePickerFragment {
    TextView txtNextServiceDate;
    int listIndex = -1;

    @Override
    public void setDatePickerFragment(TextView txtNextServiceDate, int position) {
        super.setDatePickerFragment(txtNextServiceDate, position);
        this.txtNextServiceDate = txtNextServiceDate;
        this.listIndex = position;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (txtNextServiceDate == null) {
            super.onDateSet(view, year, month, day);
            return;
        }
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);
        String dateStr = new SimpleDateFormat("MM/dd/yyyy").format(cal.getTime());
        ServiceWizardStepEquipmentFragments.woEquipmentList.get(listIndex).setStrNextServiceDate(dateStr);
        txtNextServiceDate.setText(dateStr);
    }
}
