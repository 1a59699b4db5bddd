package com.tencent.slugsdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tencent.slugsdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "allGameAllPlayVideo";
  public static final String FLAVOR_game = "allGame";
  public static final String FLAVOR_playVdieo = "allPlayVideo";
  public static final int VERSION_CODE = 155;
  public static final String VERSION_NAME = "2.18.9-19-g5ae3d41";
  public static final boolean USE_VIDEO_SDK = true;
}
