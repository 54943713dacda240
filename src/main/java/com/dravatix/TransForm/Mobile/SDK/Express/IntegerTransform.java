/*
 * Converts between Integer and its decimal text. A failed parse or null input yields null instead
 * of throwing.
 */
package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.transform.Transform;

class IntegerTransform implements Transform<Integer> {
	@Override
	public Integer read(String pValue) {
		try {
			return Integer.valueOf(pValue);
		} catch (Exception e) {}
		
		return null;
	}

	@Override
	public String write(Integer pValue) {
		try {
			return pValue.toString();
		} catch (Exception e) {}
		
		return null;
	}
}
