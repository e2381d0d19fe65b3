package app.startup;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zoho.livechat.android";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 374;
  public static final String VERSION_NAME = "8.0.9";
  public static final String ENV_DEVELOPMENT = "development";
  public static final String ENV_TESTING = "testing";
  public static final String ENV_PRODUCTION = "production";
  public static final String SERVER_ENV = "production";
}
