package com.info.dreampestservices.elementsupport;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import org.simpleframework.xml.transform.Transform;

public class convertBigDecimalTransform implements Transform<java.math.BigDecimal> {
	convertBigDecimalTransform() {
	}

	/**
	 * US currency layout with the symbol blanked and grouping off. For example, 1234.5 is written
	 * as "1234.50", always with two decimals.
	 */
	private DecimalFormat getDecimalFormat() {
		// Built fresh on each call, so no DecimalFormat instance is shared between calls.
		DecimalFormat format = (DecimalFormat) NumberFormat.getCurrencyInstance(Locale.US);
		DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
		symbols.setCurrencySymbol("");
		format.setGroupingUsed(false);
		format.setDecimalFormatSymbols(symbols);
		return (format);
	}

	@Override
	public BigDecimal read(String value) {
		BigDecimal returnValue = null;
		try {
			// The value passes through double, so digits beyond double precision are lost.
			returnValue = BigDecimal.valueOf(getDecimalFormat().parse(value).doubleValue());
		}
		catch (Exception e) {
			returnValue = null; // We don't want to throw an error anyways.
								// Just set it to null.
		}
		return (returnValue);
	}

	@Override
	public String write(BigDecimal value) {
		String returnValue = null;
		try {
			returnValue = getDecimalFormat().format(value);
		}
		catch (Exception e) {
			returnValue = null; // We don't want to throw an error anyways.
								// Just set it to null.
		}
		return (returnValue);
	}
}
