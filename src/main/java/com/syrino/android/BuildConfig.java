package com.syrino.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.syrino.thisnakedmind";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "thisNakedMind";
  public static final int VERSION_CODE = 506735;
  public static final String VERSION_NAME = "8.292.40";
  public static final boolean IS_DEBUG = false;
  public static final boolean IS_PSEUDOLOCALE = false;
  public static final boolean IS_STAGING = false;
  public static final boolean IS_TEST = false;
}
