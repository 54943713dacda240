package com.info.dreampestservices.GGQ;

public class CommanUtilities {
    /**
     * The survey host; the setting dps.surveyHost points it elsewhere (such as the web API stand-in).
     */
    static final String HOST = System.getProperty("dps.surveyHost", "http://www.survey-host.example/");
    public static final String FIMAGE_UPLOADER = HOST + "survey/FImageUploader.ashx";
    /**
     * The question fetch and the email send both post to this one handler address.
     */
    public static final String AllHandler_GetQuestions = HOST + "survey/GoHandler.ashx";
    public static final String AllHandler_GGQEmail = HOST + "survey/GoHandler.ashx";
}
