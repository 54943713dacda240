package com.info.dreampestservices.utills;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Decimal filters for price and quantity fields. Each checks the text as it would read after the
 * edit and refuses the edit when that text has more than digitsBefore digits before the point or
 * more than digitsAfter after it. With (6, 2), "123456.78" is allowed and "1234567" or "1.234"
 * are not.
 */
public class InputFilterClass {

    public static class InputFilterDecimal implements InputFilter {
        final Pattern mPattern;

        public InputFilterDecimal(int digitsBefore, int digitsAfter) {
            this("", digitsBefore, digitsAfter);
        }

        InputFilterDecimal(String prefix, int digitsBefore, int digitsAfter) {
            mPattern = Pattern.compile(prefix + "[0-9]{0," + digitsBefore + "}(\\.[0-9]{0," + digitsAfter + "})?");
        }

        boolean accepts(String text) {
            return mPattern.matcher(text).matches();
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            // Returning "" drops the edit; null keeps it as typed.
            return accepts(result) ? null : "";
        }
    }

    /** Residential prices may also hold "TBD", the placeholder the price lookup writes. */
    public static class InputFilterDecimal_Residential extends InputFilterDecimal {

        public InputFilterDecimal_Residential(int digitsBefore, int digitsAfter) {
            super(digitsBefore, digitsAfter);
        }

        @Override
        boolean accepts(String text) {
            return text.equals("TBD") || super.accepts(text);
        }
    }

    /** Commercial initial and maintenance prices may be negative (a credit): one leading minus. */
    public static class InputFilterDecimal_initialPrice extends InputFilterDecimal {

        public InputFilterDecimal_initialPrice(int digitsBefore, int digitsAfter) {
            super("-?", digitsBefore, digitsAfter);
        }
    }
}
