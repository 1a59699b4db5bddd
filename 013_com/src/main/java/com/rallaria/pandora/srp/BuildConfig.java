package com.rallaria.pandora.srp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.rallaria.pandora.srp";
  public static final String BUILD_TYPE = "release";
    public static final String CUR_RES = "codm";

    public static final boolean GALLERY_PERMISSION = true;
    public static final boolean LOAD_LIBRARY_LAZY = false;


    public static final String Version_Name = "6.2.1";
}
