/*
 * Gives JavaScript running in a WebView a way to fetch a JSON document. An instance is built with
 * a context and a string, and getdata, callable from page script because of its
 * @JavascriptInterface mark, returns a fixed JSON object whose nested json map holds bracketed
 * field keys.
 */
package com.info.dreampestservices.Activity;

import android.content.Context;
import android.webkit.JavascriptInterface;

class Myobject {
    private Context mcontext;
    private  String data;

    /**
     * Keeps both arguments, but the data value is replaced the first time getdata runs.
     */
    public Myobject(Context mcontext,String data) {
        this.data=data;
        this.mcontext=mcontext;
    }

    @JavascriptInterface
    public String getdata(){
        // Assigns the field on every call before returning it, so the string passed to the
        // constructor never reaches the page, and each call returns the same text.
        data  = "{\n" +
                "\"templateKey\": \"f8666630-5ab4-4835-8671-98dcd5d44817\",\n" +
                "\"date\": \"2021-02-11 14:43:40\",\n" +
                "\"role\": \"1\",\n" +
                "\"contractorId\": \"11234\",\n" +
                "\"companyKey\": \"production\",\n" +
                "\"showBtnReview\": 0,\n" +
                "\"json\": {\n" +
                "\"[LastFirstName]\": \"Ln 20210127Fn1\",\n" +
                "\"[FullName]\": \"20210127Fn1 Ln\",\n" +
                "\"[FirstName]\": \"20210127Fn1\",\n" +
                "\"[LastName]\": \"Ln\",\n" +
                "\"[MiddleName]\": \"\",\n" +
                "\"[City]\": \"Houston\",\n" +
                "\"[ServiceAddressLine1]\": \"20210127Addr1\",\n" +
                "\"[ServiceAddressLine2]\": \"\",\n" +
                "\"[ServiceCity]\": \"Houston\",\n" +
                "\"[ServiceState]\": \"Texas\",\n" +
                "\"[ServiceZip]\": \"77006\",\n" +
                "\"[ServiceAddressLine1Line2]\": \"\",\n" +
                "\"[ServiceFullAddress]\": \"20210127Addr1 Houston\",\n" +
                "\"[District]\": \"\",\n" +
                "\"[Block]\": \"\",\n" +
                "\"[PhoneNumber]\": \"123-456-7890\",\n" +
                "\"[MobileNumber]\": \"\",\n" +
                "\"[Email]\": \"test@email.com\",\n" +
                "\"[AlternateEmail]\": \"\"\n" +
                "}\n" +
                "}";

        return data;
    }

}
