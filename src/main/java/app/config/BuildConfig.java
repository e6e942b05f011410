package app.config;

public final class BuildConfig {
    public static final boolean debugEnabled = false;
    public static final String packageName = "com.ixvevel.colombia.android";
    public static final String buildType = "release";
    public static final int unsetValue = -1;
    public static final String emptyString = "";
}
