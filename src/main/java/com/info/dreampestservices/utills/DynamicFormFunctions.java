package com.info.dreampestservices.utills;

import android.text.InputType;

import java.util.HashMap;

/**
 * The form builder's text-like elements and the input type each gets on screen. Date and
 * date-time fields are filled through their pickers, so they take no keyboard focus.
 */
public class DynamicFormFunctions {

    public static final String MULTILINE_EDTEXT_PROPERTY = "el-textarea";

    public static final HashMap<String, Integer> editTextFamily = new HashMap<>();

    static {
        editTextFamily.put("el-textbox", InputType.TYPE_CLASS_TEXT);
        editTextFamily.put(MULTILINE_EDTEXT_PROPERTY, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editTextFamily.put("el-number", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editTextFamily.put("el-email", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        editTextFamily.put("el-phone", InputType.TYPE_CLASS_PHONE);
        editTextFamily.put("el-date", InputType.TYPE_NULL);
        editTextFamily.put("el-date-time", InputType.TYPE_NULL);
    }

    public static boolean isInEditTextFamily(String element) {
        return element != null && editTextFamily.containsKey(element);
    }

    public static boolean isFocusable(String element) {
        return !"el-date".equals(element) && !"el-date-time".equals(element);
    }
}
