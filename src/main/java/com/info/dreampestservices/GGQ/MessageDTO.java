/*
 * Carries one SMS message record: an int id and company id, the message text, and who created or
 * last changed it and when. Each value has a getter and a setter that only assign.
 */
package com.info.dreampestservices.GGQ;

public class MessageDTO {

    /**
     * Both int ids read 0 until they are set, so a stored 0 cannot be told apart from an id that
     * was never set.
     */
    private int SMS_ID;
    private int SMS_Company_ID;
    private String SMS_Message;
    private String SMS_Created_By;
    /**
     * The created and modified dates are Strings, so any text, including null, is accepted without
     * parsing or a format check.
     */
    private String SMS_Created_date;
    private String SMS_Modify_By;
    private String SMS_Modify_Date;


    public int getSMS_ID() {
        return SMS_ID;
    }

    public void setSMS_ID(int SMS_ID) {
        this.SMS_ID = SMS_ID;
    }

    public int getSMS_Company_ID() {
        return SMS_Company_ID;
    }

    public void setSMS_Company_ID(int SMS_Company_ID) {
        this.SMS_Company_ID = SMS_Company_ID;
    }

    public String getSMS_Message() {
        return SMS_Message;
    }

    public void setSMS_Message(String SMS_Message) {
        this.SMS_Message = SMS_Message;
    }

    public String getSMS_Created_By() {
        return SMS_Created_By;
    }

    public void setSMS_Created_By(String SMS_Created_By) {
        this.SMS_Created_By = SMS_Created_By;
    }

    public String getSMS_Created_date() {
        return SMS_Created_date;
    }

    public void setSMS_Created_date(String SMS_Created_date) {
        this.SMS_Created_date = SMS_Created_date;
    }

    public String getSMS_Modify_By() {
        return SMS_Modify_By;
    }

    public void setSMS_Modify_By(String SMS_Modify_By) {
        this.SMS_Modify_By = SMS_Modify_By;
    }

    public String getSMS_Modify_Date() {
        return SMS_Modify_Date;
    }

    public void setSMS_Modify_Date(String SMS_Modify_Date) {
        this.SMS_Modify_Date = SMS_Modify_Date;
    }
}
