/*
 * Converts BigDecimal values to and from plain decimal text using a US currency format stripped of
 * its symbol and grouping; a failure in either direction yields null.
 */
package com.dravatix.TransForm.Mobile.SDK.Express;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import org.simpleframework.xml.transform.Transform;

class BigDecimalTransform implements Transform<BigDecimal> {

	private DecimalFormat getDecimalFormat() {

		DecimalFormat decimalFormat = (DecimalFormat) NumberFormat
				.getCurrencyInstance(Locale.US);

		DecimalFormatSymbols customDFS = decimalFormat.getDecimalFormatSymbols();
		customDFS.setCurrencySymbol("");
		decimalFormat.setGroupingUsed(false);
		// getDecimalFormatSymbols returns a copy, so the edited symbols must be set back for the
		// empty currency symbol to take effect.
		decimalFormat.setDecimalFormatSymbols(customDFS);

		return decimalFormat;
	}

	@Override
	public BigDecimal read(String value) {

		try {

			DecimalFormat decimalFormat = getDecimalFormat();
			Number number = decimalFormat.parse(value);
			// Going through double loses digits beyond double precision, and "12.50" comes back as
			// 12.5.
			double result = number.doubleValue();

			return BigDecimal.valueOf(result);

		} catch (Exception ex) {
			return null;
		}

	}

	@Override
	public String write(BigDecimal value) {

		try {

			DecimalFormat decimalFormat = getDecimalFormat();
			// The US currency instance fixes two fraction digits, so 3.456 is written as 3.46 and
			// 7 as 7.00.
			return decimalFormat.format(value);

		} catch (Exception ex) {
			return null;
		}

	}

}
