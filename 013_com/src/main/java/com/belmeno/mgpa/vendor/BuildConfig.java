package com.belmeno.mgpa.vendor;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.belmeno.mgpa.vendor";
    /**
     * @deprecated APPLICATION_ID is misleading in libraries. For the library package name use LIBRARY_PACKAGE_NAME
     */
    @Deprecated
    public static final String APPLICATION_ID = "com.belmeno.mgpa.vendor";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "common";
    public static final int VERSION_CODE = 7;
    public static final String VERSION_NAME = "1.0.7";
    public static final boolean INTERNATIONAL = false;
}
