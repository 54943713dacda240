package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.transform.Transform;

class EnumTransform implements Transform<Enum<?>> {

	private Class<?> type;

	EnumTransform() {
		this(null);
	}
	
	EnumTransform(Class<?> pType) {
		type = pType;
	}
	
	@Override
	public Enum<?> read(String pValue) {
		try {
			// Translate to int...
			int j = Integer.parseInt(pValue);//throws NumberFormatException if pValue is not int
			Object[] enumValues = type.getEnumConstants();
			
			try {
				// Loop through values of the enumeration looking for matching getValue property
				type.getDeclaredMethod("getValue", (Class[]) null);
			
				for (int i = 0; i < enumValues.length; i++) {
					if (((Integer) enumValues[i].getClass().getDeclaredMethod("getValue", (Class[]) null).invoke(enumValues[i], (Object[]) null)).intValue() == j) {
						return (Enum<?>)enumValues[i];
					}
				}
			} catch (NoSuchMethodException e) {
				// The enumeration does not have a getValue method,
				// so the number is taken as the constant's position
				if (j >= 0) {
					Object[] enums = type.getEnumConstants();
					
					if (j < enums.length) {
						return (Enum<?>)enums[j];
					}
				} //index is negative or greater than count of enum values
			}
		} catch (Exception e) {
			// if read value not number
			return null;
		}
		//if tests failed that loop till the end without finding matches
		return null;
	}

	@Override
	public String write(Enum<?> pValue) {
		try {
			// look for getValue method in value
			return pValue.getClass().getDeclaredMethod("getValue", (Class[]) null).invoke(pValue, (Object[]) null)
					.toString();
		} catch (Exception e) {
			// Catch if there is no getValue, try number order...
			Object[] enumValues = pValue.getDeclaringClass().getEnumConstants();

			for (int i = 0; i < enumValues.length; i++) {
				if (enumValues[i].toString().equals(pValue.toString())) {
					return Integer.toString(i);
				}
			}
		}
		// if reaches here pValue does not exist in enum type
		return null;
	}
}
