package com.prinonix.android.avatar.player;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.prinonix.android.avatar";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "AVATAR-IPTV";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "3";
}
