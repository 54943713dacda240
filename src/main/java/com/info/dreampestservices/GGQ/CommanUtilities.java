package com.info.dreampestservices.GGQ;

public class CommanUtilities {
    public static final String FIMAGE_UPLOADER = "http://www.survey-host.example/survey/FImageUploader.ashx";
    /**
     * The question fetch and the email send both post to this one handler address.
     */
    public static final String AllHandler_GetQuestions = "http://www.survey-host.example/survey/GoHandler.ashx";
    public static final String AllHandler_GGQEmail = "http://www.survey-host.example/survey/GoHandler.ashx";
}
