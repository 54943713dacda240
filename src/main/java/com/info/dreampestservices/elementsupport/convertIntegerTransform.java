package com.info.dreampestservices.elementsupport;

import org.simpleframework.xml.transform.Transform;

public class convertIntegerTransform implements Transform<Integer> {
    convertIntegerTransform(){
    }
    
	@Override
	public Integer read(String value) {
        Integer returnValue;
        try{
            // Spaces, decimals, null or out-of-range text make valueOf throw, so read returns
            // null.
            returnValue = (Integer.valueOf(value));
        }catch(Exception e){
            returnValue = null; // We don't want to throw an error anyways.  Just set it to null.
        }
        return(returnValue);
	}

	@Override
	public String write(Integer paramV) {
        try{
            // A null argument throws here and is written as null.
            return(paramV.toString());
        }catch(Exception e){
            return null; // We don't want to just blow up because of an error, so set it to null instead
        }
	}
	
}
