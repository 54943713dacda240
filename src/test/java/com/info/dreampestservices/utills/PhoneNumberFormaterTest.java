package com.info.dreampestservices.utills;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneNumberFormaterTest {

    @Test
    public void typedDigitsGetDashesAndBackspaceKeepsThemOff() {
        EditText phone = new EditText(RuntimeEnvironment.getApplication());
        phone.addTextChangedListener(new PhoneNumber_Formater(phone));
        phone.setText("555");
        assertEquals("555-", phone.getText().toString());
        phone.getText().append("1234567");
        assertEquals("555-123-4567", phone.getText().toString());
        phone.getText().delete(11, 12);
        assertEquals("555-123-456", phone.getText().toString());
    }
}
