package com.tencent.icreate_douyin;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.tencent.icreate_douyin";
  public static final String BUILD_TYPE = "debug";
}
