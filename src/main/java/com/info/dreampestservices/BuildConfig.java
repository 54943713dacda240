package com.info.dreampestservices;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.info.dreampestservices";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "8.4";
    public static final int VERSION_CODE = 72;
}
