package com.info.dreampestservices.utills;

/**
 * The merchant's credentials at the payment gateway (account, token, acceptor and application ids),
 * read from settings like the gateway's addresses (system properties express.accountId,
 * express.accountToken, express.acceptorId, express.applicationId). None is issued with the app:
 * while one is unset the pay screens report the missing value and send no payment request.
 */
public class Element_Util {

    public static String credentialsAccountId = System.getProperty("express.accountId");
    public static String credentialsAccountToken = System.getProperty("express.accountToken");
    public static String credentialsAcceptorId = System.getProperty("express.acceptorId");
    public static String applicationApplicationId = System.getProperty("express.applicationId");
}
