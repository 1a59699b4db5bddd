package com.tencent.gcloud.httpdns;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean FOR_ONE_SDK = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.tencent.gcloud.httpdns";
  public static final String VERSION = "GCLOUD_VERSION_HttpDNS_1.3.02.192";
  public static final String VERSION_NAME = "1.3.02.192";
  public static final String REVISION = "2ee9856";
  public static final String BUILD_TYPE = "release";
}
