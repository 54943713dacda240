/*
 * Chooses custom string transforms for Simple XML. An enum gets an EnumTransform bound to its own
 * class, and Integer and BigDecimal get dedicated transforms. Returning null leaves every other
 * type to the defaults.
 */
package com.dravatix.TransForm.Mobile.SDK.Express;

import java.math.BigDecimal;

import org.simpleframework.xml.transform.Matcher;
import org.simpleframework.xml.transform.Transform;

class ExpressMatcher implements Matcher {

	@SuppressWarnings("rawtypes")
	@Override
	public Transform<?> match(Class pType) throws Exception {
		if (pType.isEnum()) {
			return new EnumTransform(pType);
		}
		
		if (pType == Integer.class) {
			return new IntegerTransform();
		}
		
		if (pType == BigDecimal.class) {
			return new BigDecimalTransform();
		}
		return null;
	}

}
