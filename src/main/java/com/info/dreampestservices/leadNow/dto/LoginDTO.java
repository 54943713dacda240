/*
 * Gathers the values a login uses into one object: app version and version date, device id, name,
 * version and type, an email or user name, a company key, a password, a remember-me choice, a
 * login user type and a module system name. Each field is a private string with a pass-through
 * getter and setter. Nothing is defaulted, so unset values stay null, and the class holds no logic
 * tying the fields together.
 */
package com.info.dreampestservices.leadNow.dto;

public class LoginDTO {
    private String Version;

    private String VersionDate;

    private String DeviceId;

    private String DeviceName;

    private String DeviceVersion;

    private String DeviceType;

    /**
     * One field takes either form, and nothing here tells an email from a user name.
     */
    private String EmailOrUserName;

    private String CompanyKey;

    private String Password;

    /**
     * Text rather than a boolean; whatever string the caller sets is kept unchanged.
     */
    private String RememberMe;

    /**
     * Kept separate from ModuleSysName, and neither is checked against the other.
     */
    private String LoginUserType;

    private String ModuleSysName;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getVersionDate() {
        return VersionDate;
    }

    public void setVersionDate(String VersionDate) {
        this.VersionDate = VersionDate;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String DeviceId) {
        this.DeviceId = DeviceId;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String DeviceName) {
        this.DeviceName = DeviceName;
    }

    public String getDeviceVersion() {
        return DeviceVersion;
    }

    public void setDeviceVersion(String DeviceVersion) {
        this.DeviceVersion = DeviceVersion;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String DeviceType) {
        this.DeviceType = DeviceType;
    }

    public String getEmailOrUserName() {
        return EmailOrUserName;
    }

    public void setEmailOrUserName(String EmailOrUserName) {
        this.EmailOrUserName = EmailOrUserName;
    }

    public String getCompanyKey() {
        return CompanyKey;
    }

    public void setCompanyKey(String CompanyKey) {
        this.CompanyKey = CompanyKey;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getRememberMe() {
        return RememberMe;
    }

    public void setRememberMe(String RememberMe) {
        this.RememberMe = RememberMe;
    }

    public String getLoginUserType() {
        return LoginUserType;
    }

    public void setLoginUserType(String LoginUserType) {
        this.LoginUserType = LoginUserType;
    }

    public String getModuleSysName() {
        return ModuleSysName;
    }

    public void setModuleSysName(String ModuleSysName) {
        this.ModuleSysName = ModuleSysName;
    }
}
