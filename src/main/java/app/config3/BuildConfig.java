package app.config3;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.example.app";
  public static final String BUILD_TYPE = "release";
}
