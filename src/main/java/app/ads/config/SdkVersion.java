/*
 * Constants that identify the SDK name, platform and version; VERSION_STRING is assembled from the
 * parts.
 */
package app.ads.config;

public class SdkVersion {

    public static final String SDK_FULL_NAME = "Col:aos:5.4.0";
    public static final String SDK_NAME = "Col";
    public static final String PLATFORM_PREFIX = "aos:";
    public static final int MAJOR_VERSION = 5;
    public static final int MINOR_VERSION = 4;
    public static final String PATCH_VERSION = "0";
    /**
     * Joins to "aos:5.4.0", the same text that follows "Col:" in SDK_FULL_NAME.
     */
    public static final String VERSION_STRING = PLATFORM_PREFIX + MAJOR_VERSION + "." + MINOR_VERSION + "." + PATCH_VERSION;
    public static final String BUILD_DATE = "2021-02-05";
}
