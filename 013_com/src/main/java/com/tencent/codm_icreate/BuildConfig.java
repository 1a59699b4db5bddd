package com.tencent.codm_icreate;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.tencent.codm_icreate";
  public static final String BUILD_TYPE = "debug";
  public static final String ICREATE_VERSION = "0.0.2";
}
