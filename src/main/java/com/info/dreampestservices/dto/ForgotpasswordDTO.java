/*
 * Holds three strings, an email or user name, a company key and a login user type, carried through
 * plain getters and setters with no checks.
 */
package com.info.dreampestservices.dto;

public class ForgotpasswordDTO {
    /**
     * These are package-private with no initializers, so each starts null.
     */
    String EmailOrUserName, CompanyKey,LoginUserType;

    public String getEmailOrUserName() {
        return EmailOrUserName;
    }

    public void setEmailOrUserName(String emailOrUserName) {
        EmailOrUserName = emailOrUserName;
    }

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String companyKey) {
        CompanyKey = companyKey;
    }

    public String getLoginUserType() {
        return LoginUserType;
    }

    public void setLoginUserType(String loginUserType) {
        LoginUserType = loginUserType;
    }



}
