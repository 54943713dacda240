package com.info.dreampestservices.utills;

/**
 * The merchant's credentials at the payment gateway (account, token, acceptor and application ids).
 * None is issued with the app: while they are unset the pay screens report the missing value and
 * send no payment request.
 */
public class Element_Util {

    public static String credentialsAccountId;
    public static String credentialsAccountToken;
    public static String credentialsAcceptorId;
    public static String applicationApplicationId;
}
