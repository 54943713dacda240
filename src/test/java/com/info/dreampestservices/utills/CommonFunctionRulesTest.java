package com.info.dreampestservices.utills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shared rules the screens rest on: dates between the server's and the screen's formats, empty values, price input. */
@RunWith(RobolectricTestRunner.class)
public class CommonFunctionRulesTest {

    @Test
    public void serverDatesShowInTheScreensFormatsAndGoBack() {
        assertEquals("03/07/2026", CommonFunction.getDateStringFromString("2026-03-07T14:05:00"));
        assertEquals("03/07/2026 02:05 PM", CommonFunction.getDateStringFromStringWithTime("2026-03-07T14:05:00"));
        assertEquals("2026-03-07T14:05:00", CommonFunction.getDateTime_toServerFormat("03/07/2026 02:05 PM"));
        assertEquals("03/07/2026 02:05 PM", Date_Function.getMMDDYYYY("2026-03-07 14:05:00"));
        assertEquals("", CommonFunction.getDateStringFromString("not a date"));
    }

    @Test
    public void jsonNullsAndBlanksTakeTheDefault() {
        assertEquals("0", CommonFunction.checkStringisNull("null", "0"));
        assertEquals("0", CommonFunction.checkStringisNull("  ", "0"));
        assertEquals("0", CommonFunction.checkString("null", "0"));
        assertEquals("0", CommonFunction.checkString(" (NULL) ", "0"));
        assertEquals("12", CommonFunction.checkStringisNull("12", "0"));
    }

    @Test
    public void couponsAreValidFromTheirStartToTheirEnd() {
        assertTrue(CommonFunction.checkDatesfor_couponValidity("2026-03-07T14:05:00", "2026-03-01T00:00:00"));
        assertFalse(CommonFunction.checkDatesfor_couponValidity("2026-02-28T23:59:00", "2026-03-01T00:00:00"));
    }

    @Test
    public void priceFieldsKeepTheirDigitsBeforeAndAfterThePoint() {
        InputFilterClass.InputFilterDecimal price = new InputFilterClass.InputFilterDecimal(5, 2);
        assertNull(price.filter("5", 0, 1, new SpannedString("12.3"), 4, 4));
        assertEquals("", price.filter("5", 0, 1, new SpannedString("12.34"), 5, 5));
        assertEquals("", price.filter("7", 0, 1, new SpannedString("12345"), 5, 5));
        assertNull(new InputFilterClass.InputFilterDecimal_Residential(5, 2).filter("TBD", 0, 3, new SpannedString(""), 0, 0));
        assertNull(new InputFilterClass.InputFilterDecimal_initialPrice(5, 2).filter("-", 0, 1, new SpannedString(""), 0, 0));
    }
}
