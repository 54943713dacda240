package com.info.dreampestservices.tags;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.info.dreampestservices.utills.PhoneNumber_Formater;

/**
 * An edit text for a phone number, shown in the app's 555-123-4567 form as it is typed.
 */
public class MaskedEditText extends EditText {

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the field up for a contact phone number: the phone keypad, at most ten digits and two
     * dashes, and the dashes put in by PhoneNumber_Formater. Returns the same field.
     */
    public static MaskedEditText initContactMasked(Context context, MaskedEditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        editText.addTextChangedListener(new PhoneNumber_Formater(editText));
        return editText;
    }
}
