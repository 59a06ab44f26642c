package com.galsatix.propertymanagement;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galsatix.propertymanagement";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jtq_online";
  public static final int VERSION_CODE = 3300;
  public static final String VERSION_NAME = "V3.3.0";
  // Field from build type: release
  public static final boolean LOG_DEBUG = false;
}
