/*
 * Holds three optional card-range results: a TypeCode category, its raw value text and a decorator
 * string, each null until set or read from XML.
 */
package com.dravatix.TransForm.Mobile.SDK.Express;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class BIN extends Base{
    
    /* Output Properties */
    @Element(name = "BINTypeCode", required = false)
    private TypeCode BINTypeCode = null;
    
    @Element(name = "BINTypeValue", required = false)
    private String BINTypeValue = null;
    
    @Element(name = "BINDecorator", required = false)
    private String BINDecorator = null;

    /* Output Properties */
    public TypeCode getBINTypeCode() { return BINTypeCode; }

    public void setBINTypeCode(TypeCode value) { BINTypeCode = value; }
    
    public String getBINTypeValue() { return BINTypeValue; }

    public void setBINTypeValue(String value) { BINTypeValue = value; }
    
    public String getBINDecorator() { return BINDecorator; }

    public void setBINDecorator(String value) { BINDecorator = value; }
    
  
    /* Output Properties */
    public static enum TypeCode {
        /**
         * NotFound is an ordinary constant, distinct from a null BINTypeCode, which means the
         * element was missing.
         */
        NotFound,
        Debit,
        HealthCare,
        Commercial,
        Other,
        PrepaidDebit,
    }

}
