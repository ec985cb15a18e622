package com.garvara;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garvara";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 161;
  public static final String VERSION_NAME = "2.4.82";
  public static final Boolean OPENPAY_MODE = true;
  public static final String SERVER_URL = "https://api.drugstore.example";
  public static final String UPDATE_LAMBDA_URL = "https://version-check.drugstore.example/v1/checkAppVersion";
}
