/*
 * Converts enums to and from an integer code in XML text. read parses the text as an int and, if
 * the enum declares getValue(), returns the constant whose getValue() equals it; otherwise it uses
 * the int as an index into the constants. write emits getValue() as text, or the constant's index
 * when there is no getValue().
 */
package com.info.dreampestservices.elementsupport;

import org.simpleframework.xml.transform.Transform;

public class convertEnumTransform implements Transform<Enum<?>> {
	
	private Class<?> type; 
	
	convertEnumTransform(){
		this(null);
	}
	
	convertEnumTransform(Class<?> type){
		this.type = type;
	}
	
	@Override
	public Enum<?> read(String value) {
		Enum<?>enumValue=null;
		try {
			// Non-numeric text such as "ABC" throws here, so read returns null.
			int key = Integer.parseInt(value);
			Object[] enumObjects = type.getEnumConstants(); // Get's a list of the enums for whatever type we're dealing with
	        try {
	        		// Throws when the enum has no getValue(), falling back to the ordinal
	        		type.getDeclaredMethod("getValue",(Class[]) null);
	        		// When getValue() exists but no constant matches, the index fallback is
	        		// skipped and null is returned.
	        		for(int lp=0 ; lp<enumObjects.length ;lp++){
	        			int rtnIntValue = ((Integer)type.getDeclaredMethod("getValue").invoke(enumObjects[lp],(Object[]) null));
	        			if(rtnIntValue==key){
	        				enumValue=(Enum)enumObjects[lp];
	        				break;
	        			}
	        		}
	        }catch(Exception e){
	        		// Index fallback: key 2 on a three-constant enum gives the third constant,
	        		// while -1 or 3 leaves null.
	        		if(0<=key && key<enumObjects.length){
	        			enumValue=(Enum)enumObjects[key];
	        		}
	        }
		}catch(Exception e){}
		return(enumValue);
	}

	@Override
	public String write(Enum<?> value) {
		String rtnValue;
		try{
			rtnValue=value.getDeclaringClass().getDeclaredMethod("getValue",(Class[]) null).invoke(value,(Object[]) null).toString();
		}catch(Exception e){
			Object[] enumObjects = value.getDeclaringClass().getEnumConstants(); 
			rtnValue=null;
			for(int lp=0;lp<enumObjects.length;lp++){
				if(enumObjects[lp].toString()==value.toString()){
					rtnValue=Integer.toString(lp);
					break;
				}
			}
		}
		
		return rtnValue;
	}
	
}
