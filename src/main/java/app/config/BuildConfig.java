package app.config;

public final class BuildConfig {

    public static final boolean  DEBUG                = false;
    public static final String   LIBRARY_PACKAGE_NAME = "com.ucloudrtclib";
    public static final String   BUILD_TYPE           = "release";
    public static final String   GIT_REVISION         = "2eda0bb2";
    public static final String   VERSION_NAME         = "2.1.5";
}
