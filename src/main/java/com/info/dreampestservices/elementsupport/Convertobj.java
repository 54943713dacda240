/*
 * Chooses a Simple XML transform by field type: enums, Integer and BigDecimal get this package's
 * converters, and any other type gets null.
 */
package com.info.dreampestservices.elementsupport;

import java.math.BigDecimal;

import org.simpleframework.xml.transform.Matcher;
import org.simpleframework.xml.transform.Transform;

public class Convertobj implements Matcher {

	public Transform<?> match(Class type) throws Exception {
		return type.isEnum() ? new convertEnumTransform(type)
				: (type == Integer.class) ? new convertIntegerTransform()
						: (type == BigDecimal.class) ? new convertBigDecimalTransform() : null;
	}
}
