/*
 * Static helpers that strip a trailing character and hand an email address list or a phone number
 * to another app through an Intent. Address validation and number cleanup are done by the
 * CommonFunction in the utills package.
 */
package com.info.dreampestservices.DoorToDoorSales.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CommonFunction {

    /**
     * Drops the final character, so "a,b," becomes "a,b". A null or empty input returns "" instead
     * of throwing.
     */
    public static String removeLastCharacter(String str) {
        String result = "";
        if (str != null && str.length() > 0) {
            result = str.substring(0, str.length() - 1);
        }
        return result;
    }

    public static void sendEmail(String emailTo, Context mContext) {

        String[] arrEmail = null;
        String emails="";
        // The appended comma makes the split below run even for a single address. Only one
        // separator kind is normalised, and ':' is checked before ';', so "a:b;c" leaves "b;c" as
        // one entry.
        emailTo=emailTo+",";
        if (emailTo.contains(":")){
            emails=emailTo.replaceAll(":",",");
        }else if(emailTo.contains(";")){
            emails=emailTo.replaceAll(";",",");
        }else{
            emails=emailTo;
        }
        String[] emailArr = null;
        if (emails.contains(",")) {
            emailArr = emails.split(",");
        }
        String same_emails="";
        if (emailArr != null && emailArr.length > 0) {
            for (int i = 0; i < emailArr.length; i++) {
                if (com.info.dreampestservices.utills.CommonFunction.isValidEmail(emailArr[i])){
                    same_emails=same_emails+emailArr[i]+",";
                }
            }
        }
        // If no entry passes isValidEmail, arrEmail stays null and the mail app opens with no
        // recipients filled in.
        if (same_emails.contains(",")) {
            arrEmail = same_emails.split(",");
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, arrEmail);
        mContext.startActivity(intent);
    }


    public static void callToContactNumber(String phoneNumber, Context mContext) {
        try {
            String contactNo = com.info.dreampestservices.utills.CommonFunction.getValidPhoneNo(phoneNumber);
            // An empty cleaned number dials nothing. ACTION_CALL places the call directly and
            // needs the CALL_PHONE permission; a refusal is caught and printed below.
            if (!contactNo.equals("")) {
                Intent callIntent = new Intent(android.content.Intent.ACTION_CALL);
                String uri = "tel:" + contactNo;
                callIntent.setData(Uri.parse(uri));
                mContext.startActivity(callIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
